package com.mitetia.etax.bizimpl.login.model;

/**
 * 纳税人账户业务分类: a business category (flbm, flmc) and its parent category sjflbm.
 */
public class NsrzhYwfl {

	private String flbm;

	private String flmc;

	/**
	 * sjflbm holds another category's flbm, which forms a tree. Nothing here checks that the
	 * parent exists.
	 */
	private String sjflbm;

	/**
	 * The bean also serves as the query condition in queryNsrzhYwflListByBeanClause, so any set
	 * field narrows the result.
	 */
	private String xybz;

	public String getFlbm() {
		return flbm;
	}

	public void setFlbm(String flbm) {
		this.flbm = flbm;
	}

	public String getFlmc() {
		return flmc;
	}

	public void setFlmc(String flmc) {
		this.flmc = flmc;
	}

	public String getSjflbm() {
		return sjflbm;
	}

	public void setSjflbm(String sjflbm) {
		this.sjflbm = sjflbm;
	}

	public String getXybz() {
		return xybz;
	}

	public void setXybz(String xybz) {
		this.xybz = xybz;
	}
}
