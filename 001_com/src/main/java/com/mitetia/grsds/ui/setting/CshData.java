/*
 * Holds one record of thirty-five String values, each reached through a matching getter and setter
 * pair; nothing is computed, validated or converted. The class has only the implicit no-argument
 * constructor, so every field starts as null and stays null until its setter is called. Callers
 * fill the record field by field and read it back in any order. Setters store exactly what they
 * receive, including null or empty strings, and getters return that same reference.
 */
package com.mitetia.grsds.ui.setting;

/**
 * Equality and hashing are Object's defaults, so two records with identical values are still
 * unequal, and with no toString an instance logs only its identity.
 */
public class CshData {
	
	/**
	 * Every field is a String, so values that look numeric are stored as text and no parsing
	 * happens in this class; an empty string and null stay distinct values.
	 */
	private String zctype;
	private String sjfwqdz;
	private String sjfwqdk;
	private String sjwlxxsm;
	private String dlfwqsz;
	private String dlfwqxhh;
	private String dlfwqip;
	private String dlfwqdk;
	private String dlfwqyhm;
	private String dlfwqmm;
	private String nsrsbh;
	private String nsrmc;
	private String email;
	private String yhmc;
	private String zjlx;
	private String zjhm;
	private String gddh;
	private String yddh;
	private String txdz;
	private String yzbm;
	private String yhbh;
	private String gsdj_xh;
	private String dsdj_xh;
	private String yhmm;
	private String rylxbm;
	private String jfyxbz;
	private String dlfs;
	private String dyhbs;
	private String zzhbs;
	private String zsglxh;
	private String zjlxmc;
	/**
	 * Unlike every other field, xztype is public, so code can read or overwrite it directly
	 * without getXztype or setXztype; both routes touch the same value.
	 */
	public String xztype;
	private String fddbr;
	private String frzjhm;
	private String dyhyhbh;

	/**
	 * Accessors do nothing beyond a plain read or write, so a setter can be called at any time and
	 * any number of times, with the last call winning.
	 */
	public String getDyhyhbh() {
		return dyhyhbh;
	}

	/**
	 * The argument is stored as is; because a String is immutable, nothing the caller does
	 * afterwards can change the stored value.
	 */
	public void setDyhyhbh(String dyhyhbh) {
		this.dyhyhbh = dyhyhbh;
	}

	public String getFrzjhm() {
		return frzjhm;
	}

	public void setFrzjhm(String frzjhm) {
		this.frzjhm = frzjhm;
	}

	public String getSjfwqdz() {
		return sjfwqdz;
	}

	public void setSjfwqdz(String sjfwqdz) {
		this.sjfwqdz = sjfwqdz;
	}

	public String getSjfwqdk() {
		return sjfwqdk;
	}

	public void setSjfwqdk(String sjfwqdk) {
		this.sjfwqdk = sjfwqdk;
	}

	public String getSjwlxxsm() {
		return sjwlxxsm;
	}

	public void setSjwlxxsm(String sjwlxxsm) {
		this.sjwlxxsm = sjwlxxsm;
	}

	public String getDlfwqsz() {
		return dlfwqsz;
	}

	public void setDlfwqsz(String dlfwqsz) {
		this.dlfwqsz = dlfwqsz;
	}

	public String getDlfwqxhh() {
		return dlfwqxhh;
	}

	public void setDlfwqxhh(String dlfwqxhh) {
		this.dlfwqxhh = dlfwqxhh;
	}

	public String getDlfwqip() {
		return dlfwqip;
	}

	public void setDlfwqip(String dlfwqip) {
		this.dlfwqip = dlfwqip;
	}

	public String getDlfwqdk() {
		return dlfwqdk;
	}

	public void setDlfwqdk(String dlfwqdk) {
		this.dlfwqdk = dlfwqdk;
	}

	public String getDlfwqyhm() {
		return dlfwqyhm;
	}

	public void setDlfwqyhm(String dlfwqyhm) {
		this.dlfwqyhm = dlfwqyhm;
	}

	public String getDlfwqmm() {
		return dlfwqmm;
	}

	public void setDlfwqmm(String dlfwqmm) {
		this.dlfwqmm = dlfwqmm;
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

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getYhmc() {
		return yhmc;
	}

	public void setYhmc(String yhmc) {
		this.yhmc = yhmc;
	}

	public String getZjlx() {
		return zjlx;
	}

	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}

	public String getZjhm() {
		return zjhm;
	}

	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}

	public String getGddh() {
		return gddh;
	}

	public void setGddh(String gddh) {
		this.gddh = gddh;
	}

	public String getYddh() {
		return yddh;
	}

	public void setYddh(String yddh) {
		this.yddh = yddh;
	}

	public String getTxdz() {
		return txdz;
	}

	public void setTxdz(String txdz) {
		this.txdz = txdz;
	}

	public String getYzbm() {
		return yzbm;
	}

	public void setYzbm(String yzbm) {
		this.yzbm = yzbm;
	}

	public String getYhbh() {
		return yhbh;
	}

	public void setYhbh(String yhbh) {
		this.yhbh = yhbh;
	}

	/**
	 * Accessor names keep the field's underscore, giving getGsdj_xh and setGsdj_xh; anything that
	 * matches properties by name needs that exact spelling.
	 */
	public String getGsdj_xh() {
		return gsdj_xh;
	}

	public void setGsdj_xh(String gsdj_xh) {
		this.gsdj_xh = gsdj_xh;
	}

	public String getDsdj_xh() {
		return dsdj_xh;
	}

	public void setDsdj_xh(String dsdj_xh) {
		this.dsdj_xh = dsdj_xh;
	}

	public String getYhmm() {
		return yhmm;
	}

	public void setYhmm(String yhmm) {
		this.yhmm = yhmm;
	}

	public String getRylxbm() {
		return rylxbm;
	}

	public void setRylxbm(String rylxbm) {
		this.rylxbm = rylxbm;
	}

	public String getJfyxbz() {
		return jfyxbz;
	}

	public void setJfyxbz(String jfyxbz) {
		this.jfyxbz = jfyxbz;
	}

	public String getDlfs() {
		return dlfs;
	}

	public void setDlfs(String dlfs) {
		this.dlfs = dlfs;
	}

	public String getDyhbs() {
		return dyhbs;
	}

	public void setDyhbs(String dyhbs) {
		this.dyhbs = dyhbs;
	}

	public String getZzhbs() {
		return zzhbs;
	}

	public void setZzhbs(String zzhbs) {
		this.zzhbs = zzhbs;
	}

	public String getZsglxh() {
		return zsglxh;
	}

	public void setZsglxh(String zsglxh) {
		this.zsglxh = zsglxh;
	}

	public String getZjlxmc() {
		return zjlxmc;
	}

	public void setZjlxmc(String zjlxmc) {
		this.zjlxmc = zjlxmc;
	}

	/**
	 * Reads the public field, so the result reflects direct writes as well as setXztype calls.
	 */
	public String getXztype() {
		return xztype;
	}

	public void setXztype(String xztype) {
		this.xztype = xztype;
	}

	public String getFddbr() {
		return fddbr;
	}

	public void setFddbr(String fddbr) {
		this.fddbr = fddbr;
	}

	public String getZctype() {
		return zctype;
	}

	public void setZctype(String zctype) {
		this.zctype = zctype;
	}
	
}
