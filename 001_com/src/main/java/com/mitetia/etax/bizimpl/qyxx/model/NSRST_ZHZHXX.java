package com.mitetia.etax.bizimpl.qyxx.model;

import java.util.Date;

/**
 * 纳税人银行账户信息.
 */
public class NSRST_ZHZHXX {

	/**
	 * The ..._dm and ..._mc fields form pairs (yhhb, yhyywd). Setting one never updates the other.
	 */
	private String yhhb_dm;

	private String yhhb_mc;

	private String zhmc;

	private String zh;

	private String yhyywd_dm;

	private String yhyywd_mc;

	/**
	 * jszhbz and tszhbz are flags held as strings. Nothing here restricts their values.
	 */
	private String jszhbz;

	private String xzqhsz_mc;

	private String bz_mc;

	/**
	 * Account numbers zh and yhkhdjzh are strings, so leading zeros are kept.
	 */
	private String yhkhdjzh;

	/**
	 * The dates are yxqq and yxqz, while the shown range is the separate string yxrqqz. Nothing
	 * keeps them in step.
	 */
	private Date yxqq;

	private Date yxqz;

	/**
	 * index is 0 until set.
	 */
	private int index;

	private String yxrqqz;

	private String tszhbz;

	private String yhzhxz_mc;

	public String getYhhb_dm() {
		return yhhb_dm;
	}

	public void setYhhb_dm(String yhhb_dm) {
		this.yhhb_dm = yhhb_dm;
	}

	public String getYhhb_mc() {
		return yhhb_mc;
	}

	public void setYhhb_mc(String yhhb_mc) {
		this.yhhb_mc = yhhb_mc;
	}

	public String getZhmc() {
		return zhmc;
	}

	public void setZhmc(String zhmc) {
		this.zhmc = zhmc;
	}

	public String getZh() {
		return zh;
	}

	public void setZh(String zh) {
		this.zh = zh;
	}

	public String getYhyywd_dm() {
		return yhyywd_dm;
	}

	public void setYhyywd_dm(String yhyywd_dm) {
		this.yhyywd_dm = yhyywd_dm;
	}

	public String getYhyywd_mc() {
		return yhyywd_mc;
	}

	public void setYhyywd_mc(String yhyywd_mc) {
		this.yhyywd_mc = yhyywd_mc;
	}

	public String getJszhbz() {
		return jszhbz;
	}

	public void setJszhbz(String jszhbz) {
		this.jszhbz = jszhbz;
	}

	public String getXzqhsz_mc() {
		return xzqhsz_mc;
	}

	public void setXzqhsz_mc(String xzqhsz_mc) {
		this.xzqhsz_mc = xzqhsz_mc;
	}

	public String getBz_mc() {
		return bz_mc;
	}

	public void setBz_mc(String bz_mc) {
		this.bz_mc = bz_mc;
	}

	public String getYhkhdjzh() {
		return yhkhdjzh;
	}

	public void setYhkhdjzh(String yhkhdjzh) {
		this.yhkhdjzh = yhkhdjzh;
	}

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

	public String getYxrqqz() {
		return yxrqqz;
	}

	public void setYxrqqz(String yxrqqz) {
		this.yxrqqz = yxrqqz;
	}

	public String getTszhbz() {
		return tszhbz;
	}

	public void setTszhbz(String tszhbz) {
		this.tszhbz = tszhbz;
	}

	public String getYhzhxz_mc() {
		return yhzhxz_mc;
	}

	public void setYhzhxz_mc(String yhzhxz_mc) {
		this.yhzhxz_mc = yhzhxz_mc;
	}
}
