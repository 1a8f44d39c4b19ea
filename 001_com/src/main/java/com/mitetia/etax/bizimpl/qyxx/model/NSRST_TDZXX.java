package com.mitetia.etax.bizimpl.qyxx.model;

import java.util.Date;

/**
 * 纳税人地址信息.
 */
public class NSRST_TDZXX {

	/**
	 * dzfl is a code and dzflmc its shown name. Setting one never changes the other.
	 */
	private String dzfl;

	private String xxmc;

	private String ssbm_bm;

	private String xzqhmc;

	private String ssxzjd_dm;

	private String jdxzmc;

	/**
	 * yxrqq and yxrqz are Dates. yxrqqz is a separate string that nothing here keeps in step with
	 * them.
	 */
	private Date yxrqq;

	private Date yxrqz;

	/**
	 * index is 0 until set and is independent of any list order.
	 */
	private int index;

	private String yxrqqz;

	private String dzflmc;

	/**
	 * ssyb is text and is not checked here.
	 */
	private String ssyb;

	public String getDzfl() {
		return dzfl;
	}

	public void setDzfl(String dzfl) {
		this.dzfl = dzfl;
	}

	public String getXxmc() {
		return xxmc;
	}

	public void setXxmc(String xxmc) {
		this.xxmc = xxmc;
	}

	public String getSsbm_bm() {
		return ssbm_bm;
	}

	public void setSsbm_bm(String ssbm_bm) {
		this.ssbm_bm = ssbm_bm;
	}

	public String getXzqhmc() {
		return xzqhmc;
	}

	public void setXzqhmc(String xzqhmc) {
		this.xzqhmc = xzqhmc;
	}

	public String getSsxzjd_dm() {
		return ssxzjd_dm;
	}

	public void setSsxzjd_dm(String ssxzjd_dm) {
		this.ssxzjd_dm = ssxzjd_dm;
	}

	public String getJdxzmc() {
		return jdxzmc;
	}

	public void setJdxzmc(String jdxzmc) {
		this.jdxzmc = jdxzmc;
	}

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

	public String getDzflmc() {
		return dzflmc;
	}

	public void setDzflmc(String dzflmc) {
		this.dzflmc = dzflmc;
	}

	public String getSsyb() {
		return ssyb;
	}

	public void setSsyb(String ssyb) {
		this.ssyb = ssyb;
	}
}
