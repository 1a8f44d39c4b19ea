package com.mitetia.etax.bizimpl.dbtx.model;

/**
 * 待办通知、提醒的查询和修改条件 (by lsh, read flag tzbz, void flag zfbz, title text zt).
 */
public class Dbtztxcj {

	/**
	 * All four fields are strings and null when unset. They serve both as query and as update
	 * conditions.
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
