/*
 * Holds one taxpayer account user's data as plain strings: user number, taxpayer identifiers and
 * name, registration numbers, person type, login name and password, certificate type and number,
 * phones, email, address, postal code and several flag fields. Nothing is computed or checked
 * here; each setter stores its argument as given, so every field is null until set and may hold
 * empty or malformed text. The class declares no constructor, no equals and no hashCode.
 */
package com.mitetia.etax.bizimpl.login.model;

public class NsrzhYhxx {

	// 用户编号
	private String yhbh;
	// 纳税人识别号
	private String nsrsbh;
	// 纳税人识别号_
	private String nsrsbh_;
	// 纳税人名称
	private String nsrmc;
	// 国税登记序号
	private String gsdj_xh;
	// 地税登记序号
	private String dsdj_xh;
	// 人员类型
	private String rylxbm;
	// 登录名称
	private String dlmc;
	// 用户密码
	private String yhmm;
	// 证件类型代码
	private String zjlx_dm;
	// 证件号码
	private String zj_hm;
	// 移动电话
	private String yddh;
	// 固定电话
	private String gddh;
	// 电子邮箱
	private String email;
	// 通讯地址
	private String txdz;
	// 邮政编码
	private String yz_bm;
	// 有效标志
	private String yxbz;
	// 登录方式
	private String dlfs;
	// 第一户标识
	private String dyhbs;
	// 主账户标识
	private String zzhbs;
	// 增值税一般纳税人资格证书字号
	private String zsglxh;
	// 人员类型名称
	private String rylxmc;
	// 纳税人编码
	private String nsrbm;

	public String getYhbh() {
		return yhbh;
	}

	public void setYhbh(String yhbh) {
		this.yhbh = yhbh;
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

	/**
	 * The two registration numbers are separate fields; setting one never fills or clears the
	 * other.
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

	public String getRylxbm() {
		return rylxbm;
	}

	public void setRylxbm(String rylxbm) {
		this.rylxbm = rylxbm;
	}

	public String getDlmc() {
		return dlmc;
	}

	public void setDlmc(String dlmc) {
		this.dlmc = dlmc;
	}

	public String getYhmm() {
		return yhmm;
	}

	/**
	 * Stores the password string exactly as passed, with no transformation.
	 */
	public void setYhmm(String yhmm) {
		this.yhmm = yhmm;
	}

	public String getZjlx_dm() {
		return zjlx_dm;
	}

	public void setZjlx_dm(String zjlx_dm) {
		this.zjlx_dm = zjlx_dm;
	}

	/**
	 * Returned independently of zjlx_dm; nothing here ties the number to its certificate type
	 * code.
	 */
	public String getZj_hm() {
		return zj_hm;
	}

	public void setZj_hm(String zj_hm) {
		this.zj_hm = zj_hm;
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

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTxdz() {
		return txdz;
	}

	public void setTxdz(String txdz) {
		this.txdz = txdz;
	}

	public String getYz_bm() {
		return yz_bm;
	}

	public void setYz_bm(String yz_bm) {
		this.yz_bm = yz_bm;
	}

	public String getYxbz() {
		return yxbz;
	}

	public void setYxbz(String yxbz) {
		this.yxbz = yxbz;
	}

	public String getDlfs() {
		return dlfs;
	}

	public void setDlfs(String dlfs) {
		this.dlfs = dlfs;
	}

	/**
	 * Flag values are free strings; no allowed set of values is enforced here.
	 */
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

	public String getRylxmc() {
		return rylxmc;
	}

	public void setRylxmc(String rylxmc) {
		this.rylxmc = rylxmc;
	}

	public String getNsrbm() {
		return nsrbm;
	}

	public void setNsrbm(String nsrbm) {
		this.nsrbm = nsrbm;
	}

	/**
	 * Returns nsrsbh_, a field separate from nsrsbh: setNsrsbh does not update it, so the two can
	 * differ.
	 */
	public String getNsrsbh_() {
		return nsrsbh_;
	}

	public void setNsrsbh_(String nsrsbh_) {
		this.nsrsbh_ = nsrsbh_;
	}

}
