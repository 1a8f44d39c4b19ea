/*
 * Plain bean holding five String values, with one getter and setter per field. Each setter stores
 * its argument as given and each getter returns it, so a field stays null until set and nothing
 * validates or converts the values.
 */
package com.mitetia.etax.bizimpl.xtsz.model;

public class QyxxUserqx {
    private String uuid;
    private String yhbh;
    private String jsbm;
    private String xybz;
    private String yxbz;
    public String getYhbh() {
        return yhbh;
    }
    public void setYhbh(String yhbh) {
        this.yhbh = yhbh;
    }
    public String getUuid() {
        return uuid;
    }
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
    public String getJsbm() {
        return jsbm;
    }
    public void setJsbm(String jsbm) {
        this.jsbm = jsbm;
    }
    public String getXybz() {
        return xybz;
    }
    public void setXybz(String xybz) {
        this.xybz = xybz;
    }
    public String getYxbz() {
        return yxbz;
    }
    public void setYxbz(String yxbz) {
        this.yxbz = yxbz;
    }
}
