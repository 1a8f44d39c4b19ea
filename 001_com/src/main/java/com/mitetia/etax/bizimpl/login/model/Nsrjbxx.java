/*
 * Holds one record of strings plus a single Date, each behind a plain getter and setter pair with
 * no validation, conversion or defaulting. Every field starts as null after the implicit
 * no-argument constructor and keeps whatever a caller last assigned. Several other classes in this
 * package carry a djxh field of the same name and type, so values can be compared or copied
 * between them without conversion.
 */
package com.mitetia.etax.bizimpl.login.model;

import java.util.Date;

public class Nsrjbxx {
    /**
     * djxh is a String here as in every sibling class; keep the name and type identical so values
     * copied between them stay comparable.
     */
    private String djxh;
    private String nsrbm;
    private String gdslx_dm;

    private String nsrsbh;
    private String nsrmc;
    private String djzclx_dm;
    private String djzclxmc;
    private String hy_dm;
    private String hymc;
    private String zzjglx_dm;
    private String zzjg_dm;
    private String dwlsgx_dm;
    private String dwlsgxmc;
    private String jyfw;
    /**
     * djrq is the only Date in this class; the getter returns the stored instance itself, so
     * changing it through the returned reference also changes this object.
     */
    private Date djrq;
    /**
     * zczbze is kept as text, so nothing here parses or range-checks it; any arithmetic on it must
     * convert first and handle null and non-numeric text.
     */
    private String zczbze;
    private String hsfs_dm;
    private String kjzdzz_dm;
    private String qywz;
    private String zfjglx_dm;
    private String xzqhdm;
    private String lrr_dm;

    private String zgswj_dm;  //管辖税务机关
    private String ssgly_dm;

    /**
     * Accessor names keep the underscore of the field, so JavaBeans introspection derives the
     * property name zgzsjg_dm from getZgzsjg_dm by lowering only its first letter; renaming either
     * side breaks that match for any tool that maps by property name.
     */
    public String getZgzsjg_dm() {
        return zgzsjg_dm;
    }

    public void setZgzsjg_dm(String zgzsjg_dm) {
        this.zgzsjg_dm = zgzsjg_dm;
    }

    /**
     * Declared after its accessors; Java field order has no effect on these methods, which resolve
     * the field by name.
     */
    private String zgzsjg_dm; //主管税务所（科、分局）

    public String getSsgly_dm() {
        return ssgly_dm;
    }

    public void setSsgly_dm(String ssgly_dm) {
        this.ssgly_dm = ssgly_dm;
    }

    public String getZgswj_dm() {
        return zgswj_dm;
    }

    public void setZgswj_dm(String zgswj_dm) {
        this.zgswj_dm = zgswj_dm;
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

    public String getDjzclx_dm() {
        return djzclx_dm;
    }

    public void setDjzclx_dm(String djzclx_dm) {
        this.djzclx_dm = djzclx_dm;
    }

    public String getDjzclxmc() {
        return djzclxmc;
    }

    public void setDjzclxmc(String djzclxmc) {
        this.djzclxmc = djzclxmc;
    }

    public String getZzjglx_dm() {
        return zzjglx_dm;
    }

    public void setZzjglx_dm(String zzjglx_dm) {
        this.zzjglx_dm = zzjglx_dm;
    }

    public String getZzjg_dm() {
        return zzjg_dm;
    }

    public void setZzjg_dm(String zzjg_dm) {
        this.zzjg_dm = zzjg_dm;
    }

    public String getJyfw() {
        return jyfw;
    }

    public void setJyfw(String jyfw) {
        this.jyfw = jyfw;
    }

    public String getZczbze() {
        return zczbze;
    }

    public void setZczbze(String zczbze) {
        this.zczbze = zczbze;
    }

    public String getQywz() {
        return qywz;
    }

    public void setQywz(String qywz) {
        this.qywz = qywz;
    }

    public String getXzqhdm() {
        return xzqhdm;
    }

    public void setXzqhdm(String xzqhdm) {
        this.xzqhdm = xzqhdm;
    }

    public String getGdslx_dm() {
        return gdslx_dm;
    }

    public void setGdslx_dm(String gdslx_dm) {
        this.gdslx_dm = gdslx_dm;
    }

    public String getHy_dm() {
        return hy_dm;
    }

    public void setHy_dm(String hy_dm) {
        this.hy_dm = hy_dm;
    }

    public String getDwlsgx_dm() {
        return dwlsgx_dm;
    }

    public void setDwlsgx_dm(String dwlsgx_dm) {
        this.dwlsgx_dm = dwlsgx_dm;
    }

    public String getHsfs_dm() {
        return hsfs_dm;
    }

    public void setHsfs_dm(String hsfs_dm) {
        this.hsfs_dm = hsfs_dm;
    }

    public String getKjzdzz_dm() {
        return kjzdzz_dm;
    }

    public void setKjzdzz_dm(String kjzdzz_dm) {
        this.kjzdzz_dm = kjzdzz_dm;
    }

    public String getZfjglx_dm() {
        return zfjglx_dm;
    }

    public void setZfjglx_dm(String zfjglx_dm) {
        this.zfjglx_dm = zfjglx_dm;
    }

    public String getNsrbm() {
        return nsrbm;
    }

    public void setNsrbm(String nsrbm) {
        this.nsrbm = nsrbm;
    }

    public String getHymc() {
        return hymc;
    }

    public void setHymc(String hymc) {
        this.hymc = hymc;
    }

    public Date getDjrq() {
        return djrq;
    }

    public void setDjrq(Date djrq) {
        this.djrq = djrq;
    }

    public String getDwlsgxmc() {
        return dwlsgxmc;
    }

    public void setDwlsgxmc(String dwlsgxmc) {
        this.dwlsgxmc = dwlsgxmc;
    }

    public String getLrr_dm() {
        return lrr_dm;
    }

    public void setLrr_dm(String lrr_dm) {
        this.lrr_dm = lrr_dm;
    }

}
