package com.mitetia.grsds.db.model;

/**
 * 征收品目、所得项目、所得项目子目代码
 */
public class GrsdsZsxmpmzmDm {
	/**
	 * All six fields are Strings, the code fields included. Each starts as null, and a setter
	 * stores whatever it is given, null included.
	 */
	private String sdxmdm;
	private String sdxmmc;
	private String sdxmzmdm;
	private String sdxmzmmc;
	private String xybz;
	private String zspmdm;

	public String getSdxmdm() {
		return sdxmdm;
	}

	public void setSdxmdm(String sdxmdm) {
		this.sdxmdm = sdxmdm;
	}

	public String getSdxmmc() {
		return sdxmmc;
	}

	public void setSdxmmc(String sdxmmc) {
		this.sdxmmc = sdxmmc;
	}

	public String getSdxmzmdm() {
		return sdxmzmdm;
	}

	public void setSdxmzmdm(String sdxmzmdm) {
		this.sdxmzmdm = sdxmzmdm;
	}

	public String getSdxmzmmc() {
		return sdxmzmmc;
	}

	public void setSdxmzmmc(String sdxmzmmc) {
		this.sdxmzmmc = sdxmzmmc;
	}

	public String getXybz() {
		return xybz;
	}

	public void setXybz(String xybz) {
		this.xybz = xybz;
	}

	public String getZspmdm() {
		return zspmdm;
	}

	public void setZspmdm(String zspmdm) {
		this.zspmdm = zspmdm;
	}
}
