package com.mitetia.etax.bizimpl.xtsz.model;

/**
 * 系统参数: code (csbm), name, value (csz), note and flags.
 */
public class XtcsVO {

	private String csbm;

	/**
	 * xybz and yxbz are flags held as strings, not booleans, so compare them by value with equals.
	 */
	private String xybz;

	/**
	 * The value is kept as text; a caller needing a number or date has to parse it.
	 */
	private String csz;

	private String csmc;

	private String xtcsuuid;

	private String cssm;

	private String yxbz;

	public String getCsbm() {
		return csbm;
	}

	public void setCsbm(String csbm) {
		this.csbm = csbm;
	}

	public String getXybz() {
		return xybz;
	}

	public void setXybz(String xybz) {
		this.xybz = xybz;
	}

	public String getCsz() {
		return csz;
	}

	public void setCsz(String csz) {
		this.csz = csz;
	}

	public String getCsmc() {
		return csmc;
	}

	public void setCsmc(String csmc) {
		this.csmc = csmc;
	}

	public String getXtcsuuid() {
		return xtcsuuid;
	}

	public void setXtcsuuid(String xtcsuuid) {
		this.xtcsuuid = xtcsuuid;
	}

	public String getCssm() {
		return cssm;
	}

	public void setCssm(String cssm) {
		this.cssm = cssm;
	}

	public String getYxbz() {
		return yxbz;
	}

	public void setYxbz(String yxbz) {
		this.yxbz = yxbz;
	}
}
