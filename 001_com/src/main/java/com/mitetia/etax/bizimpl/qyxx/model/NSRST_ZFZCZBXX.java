package com.mitetia.etax.bizimpl.qyxx.model;

import java.util.Date;

/**
 * 纳税人注册资本信息.
 */
public class NSRST_ZFZCZBXX {

	/**
	 * yxrqq and yxrqz are Dates. yxrqqz is set separately and not derived from them here.
	 */
	private Date yxrqq;

	private Date yxrqz;

	private int index;

	private String yxrqqz;

	/**
	 * bzmc is a name only, with no code, and je is the amount as text.
	 */
	private String bzmc;

	private String je;

	public Date getYxrqq() {
		return yxrqq;
	}

	public void setYxrqq(Date yxrqq) {
		this.yxrqq = yxrqq;
	}

	public Date getYxrqz() {
		return yxrqz;
	}

	public void setYxrqz(Date yxrqz) {
		this.yxrqz = yxrqz;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getYxrqqz() {
		return yxrqqz;
	}

	public void setYxrqqz(String yxrqqz) {
		this.yxrqqz = yxrqqz;
	}

	public String getBzmc() {
		return bzmc;
	}

	public void setBzmc(String bzmc) {
		this.bzmc = bzmc;
	}

	public String getJe() {
		return je;
	}

	public void setJe(String je) {
		this.je = je;
	}
}
