package com.mitetia.grsds.db.model;

/**
 * 申报情况信息明细
 */
public class Sbqkxxmx {
	/**
	 * All fields, including ybtsehj and sbrq1, are plain strings kept as the caller set them.
	 * Nothing here parses, trims or checks a format, and an unset field reads as null.
	 */
	private String lrrDm;
	private String ybtsehj;
	private String yzpzxh;
	private String yzpzzlDm;
	private String sbrq1;
	private String yzpzzlMc;

	public String getLrrDm() {
		return lrrDm;
	}

	public void setLrrDm(String lrrDm) {
		this.lrrDm = lrrDm;
	}

	public String getYbtsehj() {
		return ybtsehj;
	}

	public void setYbtsehj(String ybtsehj) {
		this.ybtsehj = ybtsehj;
	}

	public String getYzpzxh() {
		return yzpzxh;
	}

	public void setYzpzxh(String yzpzxh) {
		this.yzpzxh = yzpzxh;
	}

	public String getYzpzzlDm() {
		return yzpzzlDm;
	}

	public void setYzpzzlDm(String yzpzzlDm) {
		this.yzpzzlDm = yzpzzlDm;
	}

	public String getSbrq1() {
		return sbrq1;
	}

	public void setSbrq1(String sbrq1) {
		this.sbrq1 = sbrq1;
	}

	public String getYzpzzlMc() {
		return yzpzzlMc;
	}

	public void setYzpzzlMc(String yzpzzlMc) {
		this.yzpzzlMc = yzpzzlMc;
	}
}
