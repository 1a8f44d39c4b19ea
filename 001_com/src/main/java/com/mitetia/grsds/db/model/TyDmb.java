package com.mitetia.grsds.db.model;

/**
 * 通用代码表：代码及名称
 */
public class TyDmb {
	private String dm;
	private String mc;

	/**
	 * Leaves dm and mc null until their setters run. The two-argument form sets both at once.
	 */
	public TyDmb() {
	}

	public TyDmb(String dm, String mc) {
		this.dm = dm;
		this.mc = mc;
	}

	public String getDm() {
		return dm;
	}

	public void setDm(String dm) {
		this.dm = dm;
	}

	public String getMc() {
		return mc;
	}

	public void setMc(String mc) {
		this.mc = mc;
	}
}
