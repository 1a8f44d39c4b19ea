/*
 * Holds the status and identifying data of one declaration as a mutable bean: taxpayer
 * identifiers, period bounds, filing date, state codes, channel, amount, and staff and office
 * codes. Each private field has a getter and setter that pass the value through with no checks or
 * conversions, so every field starts as null and the fields stay consistent with each other only
 * if callers keep them so. No equals or hashCode is defined, so instances compare by identity.
 */
package com.mitetia.etax.bizimpl.sb.model;

import java.sql.Timestamp;
import java.util.Date;

public class Sbzt {

    private String sssqlsh;//申报受理号
    private String pzbbh;//凭证版本号
    private String dzbdbm;//电子版单编码
    private String ywgnbm;//业务功能编码
    private String ywlc_dm;//业务流程代码
    private String ywfl_dm;//业务分类代码
    private String djxh;//登记序号
    private String nsrsbh;//纳税人识别号
    private String nsrmc;//纳税人名称
    private String nf_dm_zsdlfs;//年份代码
    /**
     * nsqj is a String while sssq_q and sssq_z are Dates; nothing here derives one from the
     * others, so setting the period bounds leaves nsqj unchanged, and setting nsqj leaves the
     * bounds unchanged.
     */
    private String nsqj;//纳税期间
    /**
     * java.util.Date is mutable and the setters keep the caller's object, so changing a Date after
     * passing it in also changes this bean's value; the same holds for the Date the getter
     * returns.
     */
    private Date sssq_q;//税款所属期起
    /**
     * No order is enforced between the start and end bounds; an end earlier than the start is
     * stored as given.
     */
    private Date sssq_z;//税款所属期止
    private Date sb_rq;//申报日期
    private String sqzt_dm;//申请状态代码
    private String qd_bm;//渠道编码
    /**
     * The amount is kept as text, so callers must parse it before doing arithmetic; compared as
     * Strings, "10.00" sorts before "9.00" because the comparison goes character by character.
     */
    private String bqynse;//本期应纳税额
    /**
     * java.sql.Timestamp extends java.util.Date and also keeps nanoseconds; it is set separately
     * from sb_rq, and nothing keeps the two in step.
     */
    private Timestamp tb_sj;//填表时间
    private String zf_bz;//作废标志
    private String zgsbxh;//主管申报序号
    /**
     * zsjg_dm and swjg_dm below are separate fields; setting one never fills the other.
     */
    private String zsjg_dm;//征收机关代码
    private String xzqhsz_dm;//行政区划代码
    private String sbqx_dm;//申报期限代码
    private String czdz_dm;
    private String ry_dm;//承办人
    private String ryjs_lx;//承办人角色

    public String getSwjg_mc() {
        return swjg_mc;
    }

    public void setSwjg_mc(String swjg_mc) {
        this.swjg_mc = swjg_mc;
    }

    public String getJkqx_dm() {
        return jkqx_dm;
    }

    public void setJkqx_dm(String jkqx_dm) {
        this.jkqx_dm = jkqx_dm;
    }

    public String getNsqx_dm() {
        return nsqx_dm;
    }

    public void setNsqx_dm(String nsqx_dm) {
        this.nsqx_dm = nsqx_dm;
    }

    public String getSwjg_dm() {
        return swjg_dm;
    }

    public void setSwjg_dm(String swjg_dm) {
        this.swjg_dm = swjg_dm;
    }

    /**
     * These four fields are declared after their accessors, which Java allows, so their placement
     * changes nothing; swjg_dm and swjg_mc are stored independently, so a code and its name may
     * disagree.
     */
    private String nsqx_dm;//纳税期限代码
    private String jkqx_dm;//缴款期限代码
    private String swjg_mc;//管理机关名称
    private String swjg_dm;//管理机关代码

    public String getPzbbh() {
        return pzbbh;
    }

    public void setPzbbh(String pzbbh) {
        this.pzbbh = pzbbh;
    }

    public String getDzbdbm() {
        return dzbdbm;
    }

    public void setDzbdbm(String dzbdbm) {
        this.dzbdbm = dzbdbm;
    }

    public String getRy_dm() {
        return ry_dm;
    }

    public void setRy_dm(String ry_dm) {
        this.ry_dm = ry_dm;
    }

    public String getRyjs_lx() {
        return ryjs_lx;
    }

    public void setRyjs_lx(String ryjs_lx) {
        this.ryjs_lx = ryjs_lx;
    }

    public String getCzdz_dm() {
        return czdz_dm;
    }

    public void setCzdz_dm(String czdz_dm) {
        this.czdz_dm = czdz_dm;
    }

    public String getSssqlsh() {
        return sssqlsh;
    }

    public void setSssqlsh(String sssqlsh) {
        this.sssqlsh = sssqlsh;
    }

    public String getYwgnbm() {
        return ywgnbm;
    }

    public void setYwgnbm(String ywgnbm) {
        this.ywgnbm = ywgnbm;
    }

    public String getYwlc_dm() {
        return ywlc_dm;
    }

    public void setYwlc_dm(String ywlc_dm) {
        this.ywlc_dm = ywlc_dm;
    }

    public String getYwfl_dm() {
        return ywfl_dm;
    }

    public void setYwfl_dm(String ywfl_dm) {
        this.ywfl_dm = ywfl_dm;
    }

    public String getDjxh() {
        return djxh;
    }

    public void setDjxh(String djxh) {
        this.djxh = djxh;
    }

    public String getNsrsbh() {
        return nsrsbh;
    }

    public void setNsrsbh(String nsrsbh) {
        this.nsrsbh = nsrsbh;
    }

    public String getNsrmc() {
        return nsrmc;
    }

    public void setNsrmc(String nsrmc) {
        this.nsrmc = nsrmc;
    }

    public String getNf_dm_zsdlfs() {
        return nf_dm_zsdlfs;
    }

    public void setNf_dm_zsdlfs(String nf_dm_zsdlfs) {
        this.nf_dm_zsdlfs = nf_dm_zsdlfs;
    }

    public String getNsqj() {
        return nsqj;
    }

    public void setNsqj(String nsqj) {
        this.nsqj = nsqj;
    }

    public Date getSssq_q() {
        return sssq_q;
    }

    public void setSssq_q(Date sssq_q) {
        this.sssq_q = sssq_q;
    }

    public Date getSssq_z() {
        return sssq_z;
    }

    public void setSssq_z(Date sssq_z) {
        this.sssq_z = sssq_z;
    }

    public Date getSb_rq() {
        return sb_rq;
    }

    public void setSb_rq(Date sb_rq) {
        this.sb_rq = sb_rq;
    }

    public String getSqzt_dm() {
        return sqzt_dm;
    }

    public void setSqzt_dm(String sqzt_dm) {
        this.sqzt_dm = sqzt_dm;
    }

    public String getQd_bm() {
        return qd_bm;
    }

    public void setQd_bm(String qd_bm) {
        this.qd_bm = qd_bm;
    }

    public String getBqynse() {
        return bqynse;
    }

    public void setBqynse(String bqynse) {
        this.bqynse = bqynse;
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

    public String getZgsbxh() {
        return zgsbxh;
    }

    public void setZgsbxh(String zgsbxh) {
        this.zgsbxh = zgsbxh;
    }

    public String getZsjg_dm() {
        return zsjg_dm;
    }

    public void setZsjg_dm(String zsjg_dm) {
        this.zsjg_dm = zsjg_dm;
    }

    public String getXzqhsz_dm() {
        return xzqhsz_dm;
    }

    public void setXzqhsz_dm(String xzqhsz_dm) {
        this.xzqhsz_dm = xzqhsz_dm;
    }

    public String getSbqx_dm() {
        return sbqx_dm;
    }

    public void setSbqx_dm(String sbqx_dm) {
        this.sbqx_dm = sbqx_dm;
    }
}
