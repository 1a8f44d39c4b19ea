package com.mitetia.etax.bizimpl.xxwh.model;

/**
 * 学历代码及名称.
 */
public class XlVO {

	/**
	 * No equals or hashCode, so two instances with the same code are different keys in a set or
	 * map.
	 */
	private String xldm;

	private String xlmc;

	public String getXldm() {
		return xldm;
	}

	public void setXldm(String xldm) {
		this.xldm = xldm;
	}

	public String getXlmc() {
		return xlmc;
	}

	public void setXlmc(String xlmc) {
		this.xlmc = xlmc;
	}
}
