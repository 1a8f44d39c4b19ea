/*
 * Holds one registration record as plain mutable state: an int xh and seven String fields, each
 * with a get/set pair that stores or returns the value with no checks or conversion.
 */
package com.mitetia.etp.gui.model;

/**
 * 登记信息
 */
public class DjNsrxx {

    /**
     * A primitive int, so an unset xh reads as 0, while the String fields read as null.
     */
    private int xh;
    private String djXh;
    private String nsrMc;
    private String swjgDm;
    private String swjgMc;
    private String kzztdjlxMc;
    private String scjydz;
    private String zgy;


    public int getXh() {
        return xh;
    }

    public void setXh(int xh) {
        this.xh = xh;
    }

    /**
     * djXh is a String here as in DqYsbxx, so values pass between the two classes unchanged.
     */
    public String getDjXh() {
        return djXh;
    }

    public void setDjXh(String djXh) {
        this.djXh = djXh;
    }

    public String getNsrMc() {
        return nsrMc;
    }

    public void setNsrMc(String nsrMc) {
        this.nsrMc = nsrMc;
    }

    public String getSwjgDm() {
        return swjgDm;
    }

    public void setSwjgDm(String swjgDm) {
        this.swjgDm = swjgDm;
    }

    public String getSwjgMc() {
        return swjgMc;
    }

    public void setSwjgMc(String swjgMc) {
        this.swjgMc = swjgMc;
    }

    public String getKzztdjlxMc() {
        return kzztdjlxMc;
    }

    public void setKzztdjlxMc(String kzztdjlxMc) {
        this.kzztdjlxMc = kzztdjlxMc;
    }

    public String getScjydz() {
        return scjydz;
    }

    public void setScjydz(String scjydz) {
        this.scjydz = scjydz;
    }

    public String getZgy() {
        return zgy;
    }

    public void setZgy(String zgy) {
        this.zgy = zgy;
    }
}
