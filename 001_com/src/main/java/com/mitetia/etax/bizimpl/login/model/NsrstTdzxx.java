/*
 * Holds one dated record under a djxh string, with text fields and two Date bounds, read and
 * written through plain accessors. Unlike the other dated classes in this package it has no tbrq
 * Timestamp, so it imports only java.util.Date.
 */
package com.mitetia.etax.bizimpl.login.model;

import java.util.Date;

public class NsrstTdzxx {
    private String dzuuid;
    private String dzfl;   //地址分类
    private String djxh;
    private String xxmc;
    /**
     * xzqhsz_dm is a field name also held by NsrstZhzhxx, with the same String type, so a value
     * can be copied across without conversion.
     */
    private String xzqhsz_dm;
    private String ssyb;
    private String ssxzjd_dm;
    private Date yxrqq;
    private Date yxrqz;
    /**
     * yxbz is free text and yxrqq and yxrqz are unchecked Dates; no method here combines them, so
     * any rule on which record counts as current lives with the caller.
     */
    private String yxbz;
    private String lxdh;    // 联系电话

    public String getDzuuid() {
        return dzuuid;
    }

    public void setDzuuid(String dzuuid) {
        this.dzuuid = dzuuid;
    }

    public String getDzfl() {
        return dzfl;
    }

    public void setDzfl(String dzfl) {
        this.dzfl = dzfl;
    }

    public String getDjxh() {
        return djxh;
    }

    public void setDjxh(String djxh) {
        this.djxh = djxh;
    }

    public String getXxmc() {
        return xxmc;
    }

    public void setXxmc(String xxmc) {
        this.xxmc = xxmc;
    }

    public String getSsyb() {
        return ssyb;
    }

    public void setSsyb(String ssyb) {
        this.ssyb = ssyb;
    }

    public String getSsxzjd_dm() {
        return ssxzjd_dm;
    }

    public void setSsxzjd_dm(String ssxzjd_dm) {
        this.ssxzjd_dm = ssxzjd_dm;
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

    public String getXzqhsz_dm() {
        return xzqhsz_dm;
    }

    public void setXzqhsz_dm(String xzqhsz_dm) {
        this.xzqhsz_dm = xzqhsz_dm;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }
}
