package com.mitetia.etax.bizimpl.dbsx.model;

import java.util.Date;

/**
 * 待办事宜种类: a row of getNsrdbsxzllist. Its columns come from that statement's result map.
 */
public class Dbsxzl {

	/**
	 * Property names must match the result map of getNsrdbsxzllist. Renaming a field or accessor
	 * leaves that column unset.
	 */
	private String zlbm;

	private String zlmc;

	private String zllx_dm;

	/**
	 * sxrq is the only Date field. The others are strings.
	 */
	private Date sxrq;

	public String getZlbm() {
		return zlbm;
	}

	public void setZlbm(String zlbm) {
		this.zlbm = zlbm;
	}

	public String getZlmc() {
		return zlmc;
	}

	public void setZlmc(String zlmc) {
		this.zlmc = zlmc;
	}

	public String getZllx_dm() {
		return zllx_dm;
	}

	public void setZllx_dm(String zllx_dm) {
		this.zllx_dm = zllx_dm;
	}

	public Date getSxrq() {
		return sxrq;
	}

	public void setSxrq(Date sxrq) {
		this.sxrq = sxrq;
	}
}
