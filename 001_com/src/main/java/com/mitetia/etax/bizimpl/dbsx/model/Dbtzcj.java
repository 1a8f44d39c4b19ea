package com.mitetia.etax.bizimpl.dbsx.model;

/**
 * 通知/提醒查询条件 for the dbsx notice and reminder statements (getNsrtzlist, getZtlist, getcshtzxx ...).
 */
public class Dbtzcj {

	/**
	 * Has the same four fields as dbtx's Dbtztxcj, but is a separate type. A change to one is not
	 * seen by statements built on the other.
	 */
	private String lsh;

	private String tzbz;

	private String zt;

	private String zfbz;

	public String getLsh() {
		return lsh;
	}

	public void setLsh(String lsh) {
		this.lsh = lsh;
	}

	public String getTzbz() {
		return tzbz;
	}

	public void setTzbz(String tzbz) {
		this.tzbz = tzbz;
	}

	public String getZt() {
		return zt;
	}

	public void setZt(String zt) {
		this.zt = zt;
	}

	public String getZfbz() {
		return zfbz;
	}

	public void setZfbz(String zfbz) {
		this.zfbz = zfbz;
	}
}
