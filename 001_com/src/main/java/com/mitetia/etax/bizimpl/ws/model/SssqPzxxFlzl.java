/*
 * Mutable bean holding a flzluuid, a sssquuid, a djxh, String codes and flags, the Timestamps
 * sjfssj and tb_sj, and two java.util.Date fields. Every accessor pair stores or returns its field
 * as given, so Date and Timestamp objects stay shared with the caller, and any field may be null.
 */
package com.mitetia.etax.bizimpl.ws.model;

import java.sql.Timestamp;
import java.util.Date;

/**
 * 凭证信息附件资料
 */
public class SssqPzxxFlzl {
    private String flzluuid;
    private String sssquuid;
    /**
     * Timestamp extends java.util.Date, so a Timestamp may also be passed to setSxrq or setJzrq,
     * while setSjfssj and setTb_sj accept only a Timestamp.
     */
    private Timestamp sjfssj;
    private String flzl_bm;
    private String flzl_fjm;
    private String zllx_dm;
    /**
     * sxrq and jzrq are plain java.util.Date values. Nothing here checks that one falls before the
     * other, so callers that need a range must compare them themselves.
     */
    private Date sxrq;
    private Date jzrq;
    /**
     * Flag fields such as jc_bz, bb_bz and zf_bz are Strings, not booleans, so an unset flag reads
     * null rather than false.
     */
    private String jc_bz;
    private String qd_bm;
    private String bz;
    private String bb_bz;
    private Timestamp tb_sj;
    private String zf_bz;
    private String zsjg_dm;
    private String gljg_dm;
    private String xzqh_dm;
    private String jdlj;

    /**
     * These four fields are declared after the rest and have no link to them; djxh here is
     * independent of sssquuid.
     */
    private String fs;
    private String bzlx;
    private String bzyy;
    private String djxh;

    public String getFlzluuid() {
        return flzluuid;
    }

    public void setFlzluuid(String flzluuid) {
        this.flzluuid = flzluuid;
    }

    public String getSssquuid() {
        return sssquuid;
    }

    public void setSssquuid(String sssquuid) {
        this.sssquuid = sssquuid;
    }

    public Timestamp getSjfssj() {
        return sjfssj;
    }

    public void setSjfssj(Timestamp sjfssj) {
        this.sjfssj = sjfssj;
    }

    public String getFlzl_bm() {
        return flzl_bm;
    }

    public void setFlzl_bm(String flzl_bm) {
        this.flzl_bm = flzl_bm;
    }

    public String getFlzl_fjm() {
        return flzl_fjm;
    }

    public void setFlzl_fjm(String flzl_fjm) {
        this.flzl_fjm = flzl_fjm;
    }

    public String getZllx_dm() {
        return zllx_dm;
    }

    public void setZllx_dm(String zllx_dm) {
        this.zllx_dm = zllx_dm;
    }

    public Date getSxrq() {
        return sxrq;
    }

    /**
     * Stores the caller's Date object, so mutating it afterwards, for example with setTime,
     * changes what getSxrq returns.
     */
    public void setSxrq(Date sxrq) {
        this.sxrq = sxrq;
    }

    public Date getJzrq() {
        return jzrq;
    }

    public void setJzrq(Date jzrq) {
        this.jzrq = jzrq;
    }

    public String getJc_bz() {
        return jc_bz;
    }

    public void setJc_bz(String jc_bz) {
        this.jc_bz = jc_bz;
    }

    public String getQd_bm() {
        return qd_bm;
    }

    public void setQd_bm(String qd_bm) {
        this.qd_bm = qd_bm;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getBb_bz() {
        return bb_bz;
    }

    public void setBb_bz(String bb_bz) {
        this.bb_bz = bb_bz;
    }

    public Timestamp getTb_sj() {
        return tb_sj;
    }

    public void setTb_sj(Timestamp tb_sj) {
        this.tb_sj = tb_sj;
    }

    public String getZf_bz() {
        return zf_bz;
    }

    public void setZf_bz(String zf_bz) {
        this.zf_bz = zf_bz;
    }

    public String getZsjg_dm() {
        return zsjg_dm;
    }

    public void setZsjg_dm(String zsjg_dm) {
        this.zsjg_dm = zsjg_dm;
    }

    public String getGljg_dm() {
        return gljg_dm;
    }

    public void setGljg_dm(String gljg_dm) {
        this.gljg_dm = gljg_dm;
    }

    public String getXzqh_dm() {
        return xzqh_dm;
    }

    public void setXzqh_dm(String xzqh_dm) {
        this.xzqh_dm = xzqh_dm;
    }

    public String getJdlj() {
        return jdlj;
    }

    public void setJdlj(String jdlj) {
        this.jdlj = jdlj;
    }

    public String getFs() {
        return fs;
    }

    public void setFs(String fs) {
        this.fs = fs;
    }

    public String getBzlx() {
        return bzlx;
    }

    public void setBzlx(String bzlx) {
        this.bzlx = bzlx;
    }

    public String getBzyy() {
        return bzyy;
    }

    public void setBzyy(String bzyy) {
        this.bzyy = bzyy;
    }

    public String getDjxh() {
        return djxh;
    }

    public void setDjxh(String djxh) {
        this.djxh = djxh;
    }
}
