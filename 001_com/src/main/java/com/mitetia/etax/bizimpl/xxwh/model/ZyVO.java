package com.mitetia.etax.bizimpl.xxwh.model;

/**
 * 职业代码及名称.
 */
public class ZyVO {

	/**
	 * Instances compare by identity only, because this class overrides neither equals nor
	 * hashCode.
	 */
	private String zydm;

	private String zymc;

	public String getZydm() {
		return zydm;
	}

	public void setZydm(String zydm) {
		this.zydm = zydm;
	}

	public String getZymc() {
		return zymc;
	}

	public void setZymc(String zymc) {
		this.zymc = zymc;
	}
}
