/*
 * Plain bean pairing a ygfsdm string with a ygfsmc string; the DAO's queryYgfs is typed to return
 * these.
 */
package com.mitetia.etax.bizimpl.xxwh.model;

public class YgfsVO {
  private String ygfsdm;
  private String ygfsmc;
  
  public String getYgfsdm() {
    return ygfsdm;
  }
  public void setYgfsdm(String ygfsdm) {
    this.ygfsdm = ygfsdm;
  }
  public String getYgfsmc() {
    return ygfsmc;
  }
  public void setYgfsmc(String ygfsmc) {
    this.ygfsmc = ygfsmc;
  }
}
