/*
 * Plain bean holding a gjdm string and a gjdqjc string, each with a getter and setter.
 */
package com.mitetia.etax.bizimpl.xxwh.model;

public class GjdqVO {
  private String gjdm;
  private String gjdqjc;
  
  public String getGjdm() {
    return gjdm;
  }
  public void setGjdm(String gjdm) {
    this.gjdm = gjdm;
  }
  public String getGjdqjc() {
    return gjdqjc;
  }
  public void setGjdqjc(String gjdqjc) {
    this.gjdqjc = gjdqjc;
  }
  
}
