package com.mitetia.etax.bizimpl.qyxx.model;

/**
 * 性别代码及名称.
 */
public class XbVO {

	/**
	 * A plain code and name pair. Nothing ties xbmc to xbdm.
	 */
	private String xbdm;

	private String xbmc;

	public String getXbdm() {
		return xbdm;
	}

	public void setXbdm(String xbdm) {
		this.xbdm = xbdm;
	}

	public String getXbmc() {
		return xbmc;
	}

	public void setXbmc(String xbmc) {
		this.xbmc = xbmc;
	}
}
