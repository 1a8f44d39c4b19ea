package com.mitetia.etp.gui.model;

/**
 * 社保费登记机构的纳税人信息
 */
public class Djjgnsr {

	private String nsrbm;

	private String swdjzh;

	private String nsrmc;

	private String swdjlb;

	private String gljgMc;

	/**
	 * A plain holder with no checks; each field stays null until its setter is called.
	 */
	public String getNsrbm() {
		return nsrbm;
	}

	public void setNsrbm(String nsrbm) {
		this.nsrbm = nsrbm;
	}

	public String getSwdjzh() {
		return swdjzh;
	}

	public void setSwdjzh(String swdjzh) {
		this.swdjzh = swdjzh;
	}

	public String getNsrmc() {
		return nsrmc;
	}

	public void setNsrmc(String nsrmc) {
		this.nsrmc = nsrmc;
	}

	public String getSwdjlb() {
		return swdjlb;
	}

	public void setSwdjlb(String swdjlb) {
		this.swdjlb = swdjlb;
	}

	public String getGljgMc() {
		return gljgMc;
	}

	public void setGljgMc(String gljgMc) {
		this.gljgMc = gljgMc;
	}
}
