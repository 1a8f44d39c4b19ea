/*
 * Plain bean pairing a yglxdm string with a yglxmc string; the DAO's queryYglx is typed to return
 * these.
 */
package com.mitetia.etax.bizimpl.xxwh.model;

public class YglxVO {
  private String yglxdm;
  private String yglxmc;
  
  public String getYglxdm() {
    return yglxdm;
  }
  public void setYglxdm(String yglxdm) {
    this.yglxdm = yglxdm;
  }
  public String getYglxmc() {
    return yglxmc;
  }
  public void setYglxmc(String yglxmc) {
    this.yglxmc = yglxmc;
  }
}
