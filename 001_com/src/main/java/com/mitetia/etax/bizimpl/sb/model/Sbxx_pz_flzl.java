/*
 * Holds one entry's codes, name, category, flag and state as a mutable bean of String fields, each
 * paired with a getter and setter that pass the value through unchanged; every field starts as
 * null and nothing is validated.
 */
package com.mitetia.etax.bizimpl.sb.model;

public class Sbxx_pz_flzl {

    private String uuid;
    private String dthfjd;//代填划分节点
    private String dthjsh;//待填税号
    /**
     * pzxh and dzbdbm share their names with fields in Sbxx_pz and Sbzt, but this class holds no
     * reference to either and does no matching itself.
     */
    private String pzxh;//凭证序号
    private String dzbdbm;//电子版单编码
    private String flzlbm;//附列资料编码
    private String flzlmc;//附列资料名称
    /**
     * Kept as free text with no fixed set of values, so any String, empty or null, is accepted.
     */
    private String blbz;//必录标志
    private String flzlfl;//附列资料类别

    public String getFlzlfl() {
        return flzlfl;
    }

    public void setFlzlfl(String flzlfl) {
        this.flzlfl = flzlfl;
    }

    /**
     * Declared after the flzlfl accessors, away from the other fields; Java allows this inside a
     * class body, so its position has no effect.
     */
    private String zt;//状态

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDthfjd() {
        return dthfjd;
    }

    public void setDthfjd(String dthfjd) {
        this.dthfjd = dthfjd;
    }

    public String getDthjsh() {
        return dthjsh;
    }

    public void setDthjsh(String dthjsh) {
        this.dthjsh = dthjsh;
    }

    public String getPzxh() {
        return pzxh;
    }

    public void setPzxh(String pzxh) {
        this.pzxh = pzxh;
    }

    public String getDzbdbm() {
        return dzbdbm;
    }

    public void setDzbdbm(String dzbdbm) {
        this.dzbdbm = dzbdbm;
    }

    public String getFlzlbm() {
        return flzlbm;
    }

    public void setFlzlbm(String flzlbm) {
        this.flzlbm = flzlbm;
    }

    public String getFlzlmc() {
        return flzlmc;
    }

    public void setFlzlmc(String flzlmc) {
        this.flzlmc = flzlmc;
    }

    public String getBlbz() {
        return blbz;
    }

    public void setBlbz(String blbz) {
        this.blbz = blbz;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }
    
    
}
