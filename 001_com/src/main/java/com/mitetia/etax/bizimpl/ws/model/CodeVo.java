package com.mitetia.etax.bizimpl.ws.model;

/**
 * 代码表行: code (dm) and name (mc).
 */
public class CodeVo {

	/**
	 * Both fields may be null, since nothing sets them by default.
	 */
	private String dm;

	private String mc;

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
