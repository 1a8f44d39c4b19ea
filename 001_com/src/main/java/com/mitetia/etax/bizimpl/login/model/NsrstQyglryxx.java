/*
 * Holds one record of text fields, two Date bounds and a Timestamp for a djxh string, exposed only
 * through direct getter and setter pairs. Many of its field names match NsrstRyxx: ryxxuuid, djxh,
 * rymc, ssgljg, ssgjbm, yddh, gddh, jtxxzz, yxrqq, yxrqz, yxbz and tbrq. It differs by carrying
 * rylx_bm and glry_bm where NsrstRyxx has nsrrylx_dm, and by adding sjgsd.
 */
package com.mitetia.etax.bizimpl.login.model;

import java.sql.Timestamp;
import java.util.Date;

public class NsrstQyglryxx {
    private String ryxxuuid;
    private String djxh;
    /**
     * rylx_bm and glry_bm are free text; no code here limits them to a set of values, and both
     * stay null until set.
     */
    private String rylx_bm;
    private String glry_bm;
    private String rymc;
    private String ssgljg;
    private String ssgjbm;
    private String yddh;
    private String gddh;
    private String yx;
    private String jtxxzz;
    /**
     * The getter returns the same Date object that was stored, so a caller changing it alters this
     * record's yxrqq too; the same holds for yxrqz.
     */
    private Date yxrqq;
    private Date yxrqz;
    private String yxbz;
    /**
     * Timestamp keeps the nanosecond part that a plain Date drops.
     */
    private Timestamp tbrq;
    private String sjgsd;

    public String getRyxxuuid() {
        return ryxxuuid;
    }

    public void setRyxxuuid(String ryxxuuid) {
        this.ryxxuuid = ryxxuuid;
    }

    public String getDjxh() {
        return djxh;
    }

    public void setDjxh(String djxh) {
        this.djxh = djxh;
    }

    public String getRylx_bm() {
        return rylx_bm;
    }

    public void setRylx_bm(String rylx_bm) {
        this.rylx_bm = rylx_bm;
    }

    public String getGlry_bm() {
        return glry_bm;
    }

    public void setGlry_bm(String glry_bm) {
        this.glry_bm = glry_bm;
    }

    public String getRymc() {
        return rymc;
    }

    public void setRymc(String rymc) {
        this.rymc = rymc;
    }

    public String getSsgljg() {
        return ssgljg;
    }

    public void setSsgljg(String ssgljg) {
        this.ssgljg = ssgljg;
    }

    public String getSsgjbm() {
        return ssgjbm;
    }

    public void setSsgjbm(String ssgjbm) {
        this.ssgjbm = ssgjbm;
    }

    public String getYddh() {
        return yddh;
    }

    public void setYddh(String yddh) {
        this.yddh = yddh;
    }

    public String getGddh() {
        return gddh;
    }

    public void setGddh(String gddh) {
        this.gddh = gddh;
    }

    public String getYx() {
        return yx;
    }

    public void setYx(String yx) {
        this.yx = yx;
    }

    public String getJtxxzz() {
        return jtxxzz;
    }

    public void setJtxxzz(String jtxxzz) {
        this.jtxxzz = jtxxzz;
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
}
