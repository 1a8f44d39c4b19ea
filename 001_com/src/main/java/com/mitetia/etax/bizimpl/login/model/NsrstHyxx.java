/*
 * Stores one row of string fields, two Date bounds and a Timestamp against a djxh string, with
 * every accessor a direct read or write of its field. Values are kept exactly as given: no
 * trimming, null checks or cross-field rules apply, so hyml, hydl, hyxl and hyzl are not checked
 * against each other or against hymc.
 */
package com.mitetia.etax.bizimpl.login.model;

import java.sql.Timestamp;
import java.util.Date;

public class NsrstHyxx {
    private String hyuuid;
    private String djxh;
    private String hyml;
    private String hydl;
    private String hyxl;
    private String hymc;

    /**
     * hyzl is declared apart from the other hy fields and its accessors sit at the end of the
     * class; neither placement changes behaviour.
     */
    private String hyzl;
    private String zhybz;
    private Date yxrqq;
    private Date yxrqz;
    private String yxbz;
    private Timestamp tbrq;
    /**
     * sjgsd is also present on NsrstQyglryxx but not on NsrstRyxx, so copying between those two
     * classes by matching names drops it.
     */
    private String sjgsd;

    public String getHyuuid() {
        return hyuuid;
    }

    public void setHyuuid(String hyuuid) {
        this.hyuuid = hyuuid;
    }

    public String getDjxh() {
        return djxh;
    }

    public void setDjxh(String djxh) {
        this.djxh = djxh;
    }

    public String getHyml() {
        return hyml;
    }

    public void setHyml(String hyml) {
        this.hyml = hyml;
    }

    public String getHydl() {
        return hydl;
    }

    public void setHydl(String hydl) {
        this.hydl = hydl;
    }

    public String getHyxl() {
        return hyxl;
    }

    public void setHyxl(String hyxl) {
        this.hyxl = hyxl;
    }

    public String getHymc() {
        return hymc;
    }

    public void setHymc(String hymc) {
        this.hymc = hymc;
    }

    public String getZhybz() {
        return zhybz;
    }

    public void setZhybz(String zhybz) {
        this.zhybz = zhybz;
    }

    public Date getYxrqq() {
        return yxrqq;
    }

    public void setYxrqq(Date yxrqq) {
        this.yxrqq = yxrqq;
    }

    public Date getYxrqz() {
        return yxrqz;
    }

    public void setYxrqz(Date yxrqz) {
        this.yxrqz = yxrqz;
    }

    public String getYxbz() {
        return yxbz;
    }

    public void setYxbz(String yxbz) {
        this.yxbz = yxbz;
    }

    public Timestamp getTbrq() {
        return tbrq;
    }

    public void setTbrq(Timestamp tbrq) {
        this.tbrq = tbrq;
    }

    public String getSjgsd() {
        return sjgsd;
    }

    public void setSjgsd(String sjgsd) {
        this.sjgsd = sjgsd;
    }

    public String getHyzl() {
        return hyzl;
    }

    public void setHyzl(String hyzl) {
        this.hyzl = hyzl;
    }
}
