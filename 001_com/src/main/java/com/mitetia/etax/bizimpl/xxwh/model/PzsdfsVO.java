/*
 * Plain bean pairing an sdfsdm string with an sdfsmc string; the DAO's queryPzsdfs is typed to
 * return these.
 */
package com.mitetia.etax.bizimpl.xxwh.model;

public class PzsdfsVO {
  private String sdfsdm;
  private String sdfsmc;
  
  public String getSdfsdm() {
    return sdfsdm;
  }
  public void setSdfsdm(String sdfsdm) {
    this.sdfsdm = sdfsdm;
  }
  public String getSdfsmc() {
    return sdfsmc;
  }
  public void setSdfsmc(String sdfsmc) {
    this.sdfsmc = sdfsmc;
  }
}
