package com.mitetia.etax.bizimpl.sfzh.model;

/**
 * 来源项目菜单: a menu entry (xh, cdmc, cdurl).
 */
public class LyxmVO {

	private String cdurl;

	/**
	 * xh is text, so sorting on it as a String puts "10" before "9".
	 */
	private String xh;

	private String cdmc;

	public String getCdurl() {
		return cdurl;
	}

	public void setCdurl(String cdurl) {
		this.cdurl = cdurl;
	}

	public String getXh() {
		return xh;
	}

	public void setXh(String xh) {
		this.xh = xh;
	}

	public String getCdmc() {
		return cdmc;
	}

	public void setCdmc(String cdmc) {
		this.cdmc = cdmc;
	}
}
