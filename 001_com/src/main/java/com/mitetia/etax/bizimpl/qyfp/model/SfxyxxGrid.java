/*
 * Data holder for one SfxyxxGrid row: nineteen String fields, each labelled by its own comment,
 * and a boolean selected flag, all reached through plain getters and setters with no further
 * behaviour.
 */
package com.mitetia.etax.bizimpl.qyfp.model;

public class SfxyxxGrid {
	private String djxh;// 登记序号
	private String jkzh;// 缴款账号
	private String jkzhmc;// 缴款账号名称
	private String khyhhh;// 开户银行行号
	private String lrrDm;// 录入人代码
	private String pkbz;// 批扣标志
	private String qsyhhh;// 清算银行行号
	private String sfxydjuuid;// 收费协议登记标识UUID
	private String xgrDm;// 修改人代码
	/**
	 * No field is a date or number type; xgrq and sfxyyztgRq, for example, are plain Strings whose
	 * format is whatever the setter received, and nothing here parses or checks it.
	 */
	private String xgrq;// 修改日期
	private String xzqhszDm;// 行政区划
	private String sfxyh;// 收费协议号
	private String sfxyyztgRq;// 收费协议验证通过日期
	private String sfxyyzxx;// 收费协议验证信息
	private String sfxyztDm;// 收费协议状态
	private String sjgsdq;// 数据归属地区
	private String skssswjgDm;// 税款所属税务机关
	private String yhhbDm;// 银行行别
	private String yhyywdDm;// 银行营业网点
	/**
	 * Primitive boolean, so it defaults to false and can never be null, unlike the Boolean select
	 * field in Dkfpsqd.
	 */
	private boolean selected;

	/**
	 * Getters return stored references untouched; nothing is copied or defaulted, so a field never
	 * set reads as null.
	 */
	public String getDjxh() {
		return djxh;
	}

	public void setDjxh(String djxh) {
		this.djxh = djxh;
	}

	public String getJkzh() {
		return jkzh;
	}

	public void setJkzh(String jkzh) {
		this.jkzh = jkzh;
	}

	public String getJkzhmc() {
		return jkzhmc;
	}

	public void setJkzhmc(String jkzhmc) {
		this.jkzhmc = jkzhmc;
	}

	public String getKhyhhh() {
		return khyhhh;
	}

	public void setKhyhhh(String khyhhh) {
		this.khyhhh = khyhhh;
	}

	public String getLrrDm() {
		return lrrDm;
	}

	public void setLrrDm(String lrrDm) {
		this.lrrDm = lrrDm;
	}

	public String getPkbz() {
		return pkbz;
	}

	public void setPkbz(String pkbz) {
		this.pkbz = pkbz;
	}

	public String getQsyhhh() {
		return qsyhhh;
	}

	public void setQsyhhh(String qsyhhh) {
		this.qsyhhh = qsyhhh;
	}

	public String getSfxydjuuid() {
		return sfxydjuuid;
	}

	public void setSfxydjuuid(String sfxydjuuid) {
		this.sfxydjuuid = sfxydjuuid;
	}

	public String getXgrDm() {
		return xgrDm;
	}

	public void setXgrDm(String xgrDm) {
		this.xgrDm = xgrDm;
	}

	public String getXgrq() {
		return xgrq;
	}

	public void setXgrq(String xgrq) {
		this.xgrq = xgrq;
	}

	public String getXzqhszDm() {
		return xzqhszDm;
	}

	public void setXzqhszDm(String xzqhszDm) {
		this.xzqhszDm = xzqhszDm;
	}

	public String getSfxyh() {
		return sfxyh;
	}

	public void setSfxyh(String sfxyh) {
		this.sfxyh = sfxyh;
	}

	public String getSfxyyztgRq() {
		return sfxyyztgRq;
	}

	public void setSfxyyztgRq(String sfxyyztgRq) {
		this.sfxyyztgRq = sfxyyztgRq;
	}

	public String getSfxyyzxx() {
		return sfxyyzxx;
	}

	public void setSfxyyzxx(String sfxyyzxx) {
		this.sfxyyzxx = sfxyyzxx;
	}

	public String getSfxyztDm() {
		return sfxyztDm;
	}

	public void setSfxyztDm(String sfxyztDm) {
		this.sfxyztDm = sfxyztDm;
	}

	public String getSjgsdq() {
		return sjgsdq;
	}

	public void setSjgsdq(String sjgsdq) {
		this.sjgsdq = sjgsdq;
	}

	public String getSkssswjgDm() {
		return skssswjgDm;
	}

	public void setSkssswjgDm(String skssswjgDm) {
		this.skssswjgDm = skssswjgDm;
	}

	public String getYhhbDm() {
		return yhhbDm;
	}

	public void setYhhbDm(String yhhbDm) {
		this.yhhbDm = yhhbDm;
	}

	public String getYhyywdDm() {
		return yhyywdDm;
	}

	public void setYhyywdDm(String yhyywdDm) {
		this.yhyywdDm = yhyywdDm;
	}

	/**
	 * java.beans.Introspector recognises the is prefix only for primitive boolean, so changing the
	 * field to Boolean would hide the selected property from it unless a getSelected method is
	 * added.
	 */
	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
