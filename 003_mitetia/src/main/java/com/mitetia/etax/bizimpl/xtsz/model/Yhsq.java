/*
 * Plain bean holding seven String values in upper-case fields, each with a getter and setter that
 * store and return the value unchanged. Under JavaBeans naming, getUUID and setUUID give the
 * property name UUID, because a name whose first two letters are capitals is not decapitalised.
 */
package com.mitetia.etax.bizimpl.xtsz.model;

public class Yhsq {
    private String UUID;
    private String YHBH;
    private String JSBM;
    private String XYBZ;
    private String YXBZ;
    private String SJBM;
    private String JSMC;
    
    public String getJSMC() {
        return JSMC;
    }
    public void setJSMC(String jSMC) {
        // The parameter differs from the field only in case, so the assignment reaches the field
        // without this.
        JSMC = jSMC;
    }
    public String getSJBM() {
        return SJBM;
    }
    public void setSJBM(String sjbm) {
        SJBM = sjbm;
    }
    public String getJSBM() {
        return JSBM;
    }
    public void setJSBM(String jsbm) {
        JSBM = jsbm;
    }
    public String getUUID() {
        return UUID;
    }
    public void setUUID(String uuid) {
        UUID = uuid;
    }
    public String getXYBZ() {
        return XYBZ;
    }
    public void setXYBZ(String xybz) {
        XYBZ = xybz;
    }
    public String getYHBH() {
        return YHBH;
    }
    public void setYHBH(String yhbh) {
        YHBH = yhbh;
    }
    public String getYXBZ() {
        return YXBZ;
    }
    public void setYXBZ(String yxbz) {
        YXBZ = yxbz;
    }
  
   
}
