package com.mitetia.etax.bizimpl.sb.model;

/**
 * 社保费代码表行: code (dm), name (mc) and short name (mc_j).
 */
public class SbfDmVO {

	/**
	 * Plain holder: nothing is filled in by default, so each field may be null.
	 */
	private String dm;

	private String mc_j;

	private String mc;

	public String getDm() {
		return dm;
	}

	public void setDm(String dm) {
		this.dm = dm;
	}

	public String getMc_j() {
		return mc_j;
	}

	public void setMc_j(String mc_j) {
		this.mc_j = mc_j;
	}

	public String getMc() {
		return mc;
	}

	public void setMc(String mc) {
		this.mc = mc;
	}
}
