/*
 * Plain bean pairing an rzztdm string with an rzztmc string; the DAO's queryRzzt is typed to
 * return these.
 */
package com.mitetia.etax.bizimpl.xxwh.model;

public class RzztVO {
  private String rzztdm;
  private String rzztmc;
  
  public String getRzztdm() {
    return rzztdm;
  }
  public void setRzztdm(String rzztdm) {
    this.rzztdm = rzztdm;
  }
  public String getRzztmc() {
    return rzztmc;
  }
  public void setRzztmc(String rzztmc) {
    this.rzztmc = rzztmc;
  }
}
