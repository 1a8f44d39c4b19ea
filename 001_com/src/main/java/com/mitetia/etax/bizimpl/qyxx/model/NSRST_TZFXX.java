package com.mitetia.etax.bizimpl.qyxx.model;

import java.util.Date;

/**
 * 纳税人投资方信息.
 */
public class NSRST_TZFXX {

	/**
	 * Each ..._dm code has a name partner (sfzjlxmc, gjhdqmc). The two are set separately and
	 * never synced.
	 */
	private String sfzjlx_dm;

	private String sfzjlxmc;

	private String tzfhhhrzjhm;

	private String gjhdqsz_dm;

	private String gjhdqmc;

	private String tzfhhhrmc;

	/**
	 * tzje, tzbl and fpbl are text. Sums or ratio checks must parse them first.
	 */
	private String tzje;

	private String tzbl;

	private String fpbl;

	private String dz;

	/**
	 * The dates are yxqq and yxqz while the shown string is yxrqqz. Templates must use these exact
	 * names.
	 */
	private Date yxqq;

	private Date yxqz;

	/**
	 * index is 0 until set.
	 */
	private int index;

	private String yxrqqz;

	public String getSfzjlx_dm() {
		return sfzjlx_dm;
	}

	public void setSfzjlx_dm(String sfzjlx_dm) {
		this.sfzjlx_dm = sfzjlx_dm;
	}

	public String getSfzjlxmc() {
		return sfzjlxmc;
	}

	public void setSfzjlxmc(String sfzjlxmc) {
		this.sfzjlxmc = sfzjlxmc;
	}

	public String getTzfhhhrzjhm() {
		return tzfhhhrzjhm;
	}

	public void setTzfhhhrzjhm(String tzfhhhrzjhm) {
		this.tzfhhhrzjhm = tzfhhhrzjhm;
	}

	public String getGjhdqsz_dm() {
		return gjhdqsz_dm;
	}

	public void setGjhdqsz_dm(String gjhdqsz_dm) {
		this.gjhdqsz_dm = gjhdqsz_dm;
	}

	public String getGjhdqmc() {
		return gjhdqmc;
	}

	public void setGjhdqmc(String gjhdqmc) {
		this.gjhdqmc = gjhdqmc;
	}

	public String getTzfhhhrmc() {
		return tzfhhhrmc;
	}

	public void setTzfhhhrmc(String tzfhhhrmc) {
		this.tzfhhhrmc = tzfhhhrmc;
	}

	public String getTzje() {
		return tzje;
	}

	public void setTzje(String tzje) {
		this.tzje = tzje;
	}

	public String getTzbl() {
		return tzbl;
	}

	public void setTzbl(String tzbl) {
		this.tzbl = tzbl;
	}

	public String getFpbl() {
		return fpbl;
	}

	public void setFpbl(String fpbl) {
		this.fpbl = fpbl;
	}

	public String getDz() {
		return dz;
	}

	public void setDz(String dz) {
		this.dz = dz;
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
}
