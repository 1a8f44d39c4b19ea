package com.mitetia.etax.bizimpl.sb.model;

import java.util.Date;

/**
 * 暂存申报: a saved but not yet sent form.
 */
public class Nf_sbzs_zc {

	/**
	 * The array passed in is kept as is, and the getter returns that same array to every caller.
	 */
	private byte[] cellmb;

	private String dzbdbm;

	private String bbh;

	/**
	 * A String here, while Nf_sbzt holds djxh as a BigDecimal.
	 */
	private String djxh;

	/**
	 * The Date returned is the stored one, so setTime on it moves this period.
	 */
	private Date sssq_q;

	private Date sssq_z;

	private String swjg_dm;

	private String sssx_dm;

	public byte[] getCellmb() {
		return cellmb;
	}

	public void setCellmb(byte[] cellmb) {
		this.cellmb = cellmb;
	}

	public String getDzbdbm() {
		return dzbdbm;
	}

	public void setDzbdbm(String dzbdbm) {
		this.dzbdbm = dzbdbm;
	}

	public String getBbh() {
		return bbh;
	}

	public void setBbh(String bbh) {
		this.bbh = bbh;
	}

	public String getDjxh() {
		return djxh;
	}

	public void setDjxh(String djxh) {
		this.djxh = djxh;
	}

	public Date getSssq_q() {
		return sssq_q;
	}

	public void setSssq_q(Date sssq_q) {
		this.sssq_q = sssq_q;
	}

	public Date getSssq_z() {
		return sssq_z;
	}

	public void setSssq_z(Date sssq_z) {
		this.sssq_z = sssq_z;
	}

	public String getSwjg_dm() {
		return swjg_dm;
	}

	public void setSwjg_dm(String swjg_dm) {
		this.swjg_dm = swjg_dm;
	}

	public String getSssx_dm() {
		return sssx_dm;
	}

	public void setSssx_dm(String sssx_dm) {
		this.sssx_dm = sssx_dm;
	}
}
