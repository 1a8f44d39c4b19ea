package com.mitetia.etax.bizimpl.ws.model;

/**
 * 政策引导与办理期限结果.
 */
public class ZcydJgz {

	/**
	 * Both fields stay null until set; this is the result type of
	 * ZcydJgzServiceImpl.queryZcgzByClause.
	 */
	private String zcyd;

	private String blqxjgc;

	public String getZcyd() {
		return zcyd;
	}

	public void setZcyd(String zcyd) {
		this.zcyd = zcyd;
	}

	public String getBlqxjgc() {
		return blqxjgc;
	}

	public void setBlqxjgc(String blqxjgc) {
		this.blqxjgc = blqxjgc;
	}
}
