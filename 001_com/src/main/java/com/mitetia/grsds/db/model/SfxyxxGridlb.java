package com.mitetia.grsds.db.model;

/**
 * 三方协议信息
 */
public class SfxyxxGridlb {
	/**
	 * Every field except selected is a String, stored and returned unchanged. The class does no
	 * trimming, defaulting or validation, so a getter returns null until its setter has run.
	 */
	private String jkzh;
	private String sfxyh;
	private String djxh;
	private String jkzhmc;
	private String khyhhh;
	private String lrrDm;
	private String pkbz;
	private String qsyhhh;
	/**
	 * selected is the only primitive field, so an unset row reads as false rather than null.
	 */
	private boolean selected;
	private String sfxydjuuid;
	private String sfxyyztgRq;
	private String sfxyyzxx;
	private String sfxyztDm;
	private String sjgsdq;
	private String skssswjgDm;
	private String xgrDm;
	private String xgrq;
	private String xzqhszDm;
	private String yhhbDm;
	private String yhyywdDm;

	public String getJkzh() {
		return jkzh;
	}

	public void setJkzh(String jkzh) {
		this.jkzh = jkzh;
	}

	public String getSfxyh() {
		return sfxyh;
	}

	public void setSfxyh(String sfxyh) {
		this.sfxyh = sfxyh;
	}

	public String getDjxh() {
		return djxh;
	}

	public void setDjxh(String djxh) {
		this.djxh = djxh;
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

	/**
	 * The getter is named getSelected, not isSelected. JavaBeans introspection still accepts a
	 * get-prefixed read method for a boolean, so property "selected" resolves here.
	 */
	public boolean getSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getSfxydjuuid() {
		return sfxydjuuid;
	}

	public void setSfxydjuuid(String sfxydjuuid) {
		this.sfxydjuuid = sfxydjuuid;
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
}
