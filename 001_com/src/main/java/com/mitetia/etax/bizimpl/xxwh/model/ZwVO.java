package com.mitetia.etax.bizimpl.xxwh.model;

/**
 * 职务代码及名称.
 */
public class ZwVO {

	/**
	 * Without equals and hashCode, a lookup by a new ZwVO with the same code finds nothing in a
	 * HashSet.
	 */
	private String zwdm;

	private String zwmc;

	public String getZwdm() {
		return zwdm;
	}

	public void setZwdm(String zwdm) {
		this.zwdm = zwdm;
	}

	public String getZwmc() {
		return zwmc;
	}

	public void setZwmc(String zwmc) {
		this.zwmc = zwmc;
	}
}
