package com.mitetia.etax.bizimpl.xxwh.model;

/**
 * 证件类型代码及名称.
 */
public class ZjlxVO {

	/**
	 * Identity equality only: equal codes do not make equal objects, since equals is not
	 * overridden.
	 */
	private String zjlxdm;

	private String zjlxmc;

	public String getZjlxdm() {
		return zjlxdm;
	}

	public void setZjlxdm(String zjlxdm) {
		this.zjlxdm = zjlxdm;
	}

	public String getZjlxmc() {
		return zjlxmc;
	}

	public void setZjlxmc(String zjlxmc) {
		this.zjlxmc = zjlxmc;
	}
}
