/*
 * Holds the data of one declaration document as a mutable bean: each private field has a getter
 * and a setter that store and return the value unchanged, with no checks or conversions, so every
 * field starts as null until a caller sets it. Two fields, pdfModel and xmldata, have no access
 * modifier, so classes in the same package can also read and write them directly, bypassing the
 * accessors. No equals or hashCode is defined, so two instances compare by identity even when all
 * their fields match.
 */
package com.mitetia.etax.bizimpl.sb.model;

import java.sql.Timestamp;

public class Sbxx_pz {

    private String uuid;//主键
    private String sssqlsh;//申报受理号
    /**
     * Kept as a java.sql.Timestamp, while sb_sj below holds a time as a String; the class never
     * converts between them, so callers must set each one separately and can leave them
     * disagreeing.
     */
    private Timestamp sjfssj;//纳税人申报时间
    private String pzxh;//凭证序号
    private String dzbzdszl_dm;//电子版纸单种类代码
    private String pzbbh;//凭证版本号
    /**
     * The setter keeps the caller's array itself and the getter returns that same array, so bytes
     * changed through either reference change what this object holds.
     */
    private byte[] qm_bw;//签名报文
    /**
     * Has no descriptive comment, but is handled exactly like qm_bw: the array reference is shared
     * with callers, not copied.
     */
    private byte[] bbys;
    private String pzwjm;//凭证文件名
    private String jc_bz;//解诚标志
    private String yw_zt;//业务状态
    private String ryjs_lx;//认可角色类型
    private String ry_dm;//人员代码
    private String jg_dm;//机构代码
    private String sb_sj;//申报时间
    private String xzqhdm;//行政区划代码
    private String qz_bz;//签章标志
    private String yzmx_path;//验证文件路径


    private String jdlj;//解读路径
    private String nsqj;//同heardb
    private String djxh;//同heardb


    /**
     * Setting the code does not fill in or check sbzt_mc; the code and the name are stored
     * independently and can disagree.
     */
    private String sbzt_dm;//申报状态代码
    private String sbzt_mc;//申报状态名称
    /**
     * pdfModel and xmldata are package-private rather than private, so code in
     * com.mitetia.etax.bizimpl.sb.model can assign them without going through setPdfModel or
     * setXmldata; the accessors themselves only read and write the fields.
     */
    String pdfModel;
    String xmldata;

    public String getNsqj() {
        return nsqj;
    }

    public void setNsqj(String nsqj) {
        this.nsqj = nsqj;
    }

    public String getDjxh() {
        return djxh;
    }

    public void setDjxh(String djxh) {
        this.djxh = djxh;
    }

    public String getSbzt_mc() {
        return sbzt_mc;
    }

    public void setSbzt_mc(String sbzt_mc) {
        this.sbzt_mc = sbzt_mc;
    }

    public byte[] getBbys() {
        return bbys;
    }

    public void setBbys(byte[] bbys) {
        this.bbys = bbys;
    }

    public String getPdfModel() {
        return pdfModel;
    }

    public void setPdfModel(String pdfModel) {
        this.pdfModel = pdfModel;
    }

    public String getXmldata() {
        return xmldata;
    }

    public void setXmldata(String xmldata) {
        this.xmldata = xmldata;
    }

    public String getSbzt_dm() {
        return sbzt_dm;
    }
    public void setSbzt_dm(String sbzt_dm) {
        this.sbzt_dm = sbzt_dm;
    }
    
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSssqlsh() {
        return sssqlsh;
    }

    public void setSssqlsh(String sssqlsh) {
        this.sssqlsh = sssqlsh;
    }

    public Timestamp getSjfssj() {
        return sjfssj;
    }

    public void setSjfssj(Timestamp sjfssj) {
        this.sjfssj = sjfssj;
    }

    public String getPzxh() {
        return pzxh;
    }

    public void setPzxh(String pzxh) {
        this.pzxh = pzxh;
    }

    public String getDzbzdszl_dm() {
        return dzbzdszl_dm;
    }

    public void setDzbzdszl_dm(String dzbzdszl_dm) {
        this.dzbzdszl_dm = dzbzdszl_dm;
    }

    public String getPzbbh() {
        return pzbbh;
    }

    public void setPzbbh(String pzbbh) {
        this.pzbbh = pzbbh;
    }

    public byte[] getQm_bw() {
        return qm_bw;
    }

    public void setQm_bw(byte[] qm_bw) {
        this.qm_bw = qm_bw;
    }

    public String getPzwjm() {
        return pzwjm;
    }

    public void setPzwjm(String pzwjm) {
        this.pzwjm = pzwjm;
    }

    public String getJc_bz() {
        return jc_bz;
    }

    public void setJc_bz(String jc_bz) {
        this.jc_bz = jc_bz;
    }

    public String getYw_zt() {
        return yw_zt;
    }

    public void setYw_zt(String yw_zt) {
        this.yw_zt = yw_zt;
    }

    public String getRyjs_lx() {
        return ryjs_lx;
    }

    public void setRyjs_lx(String ryjs_lx) {
        this.ryjs_lx = ryjs_lx;
    }

    public String getRy_dm() {
        return ry_dm;
    }

    public void setRy_dm(String ry_dm) {
        this.ry_dm = ry_dm;
    }

    public String getJg_dm() {
        return jg_dm;
    }

    public void setJg_dm(String jg_dm) {
        this.jg_dm = jg_dm;
    }

    public String getSb_sj() {
        return sb_sj;
    }

    public void setSb_sj(String sb_sj) {
        this.sb_sj = sb_sj;
    }

    public String getXzqhdm() {
        return xzqhdm;
    }

    public void setXzqhdm(String xzqhdm) {
        this.xzqhdm = xzqhdm;
    }

    public String getQz_bz() {
        return qz_bz;
    }

    public void setQz_bz(String qz_bz) {
        this.qz_bz = qz_bz;
    }

    public String getYzmx_path() {
        return yzmx_path;
    }

    public void setYzmx_path(String yzmx_path) {
        this.yzmx_path = yzmx_path;
    }

    public String getJdlj() {
        return jdlj;
    }

    public void setJdlj(String jdlj) {
        this.jdlj = jdlj;
    }

}
