package com.mitetia.etax.bizimpl.newws.model;

/**
 * 有效备验情况: one row of the registration check-list shown in YxbyqkFrame.
 */
public class Yxbyqk {

	/**
	 * All values are held as strings, exactly as the list shows them. Nothing here parses or
	 * checks them.
	 */
	private String ywjzbh;

	private String xmbh;

	private String xmmc;

	private String zgswksfj;

	private String yxqxz;

	/**
	 * The two uuid fields are plain strings. No format is checked here.
	 */
	private String wcjyzmuuid;

	private String bydjuuid;

	public String getYwjzbh() {
		return ywjzbh;
	}

	public void setYwjzbh(String ywjzbh) {
		this.ywjzbh = ywjzbh;
	}

	public String getXmbh() {
		return xmbh;
	}

	public void setXmbh(String xmbh) {
		this.xmbh = xmbh;
	}

	public String getXmmc() {
		return xmmc;
	}

	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}

	public String getZgswksfj() {
		return zgswksfj;
	}

	public void setZgswksfj(String zgswksfj) {
		this.zgswksfj = zgswksfj;
	}

	public String getYxqxz() {
		return yxqxz;
	}

	public void setYxqxz(String yxqxz) {
		this.yxqxz = yxqxz;
	}

	public String getWcjyzmuuid() {
		return wcjyzmuuid;
	}

	public void setWcjyzmuuid(String wcjyzmuuid) {
		this.wcjyzmuuid = wcjyzmuuid;
	}

	public String getBydjuuid() {
		return bydjuuid;
	}

	public void setBydjuuid(String bydjuuid) {
		this.bydjuuid = bydjuuid;
	}
}
