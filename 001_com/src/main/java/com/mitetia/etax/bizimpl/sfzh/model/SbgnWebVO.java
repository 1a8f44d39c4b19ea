package com.mitetia.etax.bizimpl.sfzh.model;

/**
 * 申报功能网页配置: the page path (gnNr) of a filing function.
 */
public class SbgnWebVO {

	/**
	 * The setters store values exactly as given, with no trimming or checks, so gnNr may be null
	 * or blank.
	 */
	private String gnNr;

	private String ssssxDm;

	private String gnId;

	private String gnMc;

	private String gnDm;

	public String getGnNr() {
		return gnNr;
	}

	public void setGnNr(String gnNr) {
		this.gnNr = gnNr;
	}

	public String getSsssxDm() {
		return ssssxDm;
	}

	public void setSsssxDm(String ssssxDm) {
		this.ssssxDm = ssssxDm;
	}

	public String getGnId() {
		return gnId;
	}

	public void setGnId(String gnId) {
		this.gnId = gnId;
	}

	public String getGnMc() {
		return gnMc;
	}

	public void setGnMc(String gnMc) {
		this.gnMc = gnMc;
	}

	public String getGnDm() {
		return gnDm;
	}

	public void setGnDm(String gnDm) {
		this.gnDm = gnDm;
	}
}
