package com.mitetia.etax.bizimpl.qyxx.model;

import java.util.Date;

/**
 * 纳税人税费种认定信息: a levied tax item and its period settings.
 */
public class NSRST_SFZRDHZXXB {

	/**
	 * yxqq and yxqz are Dates. The shown range is the separate string yxqqz.
	 */
	private Date yxqq;

	private Date yxqz;

	/**
	 * index is 0 until set and is not tied to the bean's list position.
	 */
	private int index;

	/**
	 * Nothing here derives yxqqz from yxqq and yxqz, so it must be set whenever either changes.
	 */
	private String yxqqz;

	private String zsxm_mc;

	private String zspm_mc;

	/**
	 * The rate sl is text, and the ..._mc fields hold names only.
	 */
	private String sl;

	private String nsqx_mc;

	private String sbqx_mc;

	private String jkqx_mc;

	public Date getYxqq() {
		return yxqq;
	}

	public void setYxqq(Date yxqq) {
		this.yxqq = yxqq;
	}

	public Date getYxqz() {
		return yxqz;
	}

	public void setYxqz(Date yxqz) {
		this.yxqz = yxqz;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getYxqqz() {
		return yxqqz;
	}

	public void setYxqqz(String yxqqz) {
		this.yxqqz = yxqqz;
	}

	public String getZsxm_mc() {
		return zsxm_mc;
	}

	public void setZsxm_mc(String zsxm_mc) {
		this.zsxm_mc = zsxm_mc;
	}

	public String getZspm_mc() {
		return zspm_mc;
	}

	public void setZspm_mc(String zspm_mc) {
		this.zspm_mc = zspm_mc;
	}

	public String getSl() {
		return sl;
	}

	public void setSl(String sl) {
		this.sl = sl;
	}

	public String getNsqx_mc() {
		return nsqx_mc;
	}

	public void setNsqx_mc(String nsqx_mc) {
		this.nsqx_mc = nsqx_mc;
	}

	public String getSbqx_mc() {
		return sbqx_mc;
	}

	public void setSbqx_mc(String sbqx_mc) {
		this.sbqx_mc = sbqx_mc;
	}

	public String getJkqx_mc() {
		return jkqx_mc;
	}

	public void setJkqx_mc(String jkqx_mc) {
		this.jkqx_mc = jkqx_mc;
	}
}
