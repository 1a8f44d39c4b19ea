/*
 * Plain JavaBean for one NSRST_HYXX record: private fields with getter/setter pairs that store and
 * return values without checking. All fields are Strings except the Dates yxrqq and yxrqz.
 */
package com.mitetia.etax.bizimpl.qyxx.model;

import java.util.Date;

public class NSRST_HYXX {
	private String hyuuid;
	private String djxh;
	private String hyml;	
	private String hydl;	
	private String hyxl;	
	private String hymc;	
	/**
	 * zhybz and yxbz are Strings, so whatever text is set is kept, and no boolean conversion
	 * happens here.
	 */
	private String zhybz;	
	private Date yxrqq;	
	private Date yxrqz;	
	private String yxbz;
	/**
	 * yxrqqz is independent of yxrqq and yxrqz, and setting either Date leaves it unchanged.
	 */
	private String yxrqqz;
	
	
	public String getDjxh() {
		return djxh;
	}
	public void setDjxh(String djxh) {
		this.djxh = djxh;
	}
	public String getHydl() {
		return hydl;
	}
	public void setHydl(String hydl) {
		this.hydl = hydl;
	}
	public String getHymc() {
		return hymc;
	}
	public void setHymc(String hymc) {
		this.hymc = hymc;
	}
	public String getHyml() {
		return hyml;
	}
	public void setHyml(String hyml) {
		this.hyml = hyml;
	}
	public String getHyuuid() {
		return hyuuid;
	}
	public void setHyuuid(String hyuuid) {
		this.hyuuid = hyuuid;
	}
	public String getHyxl() {
		return hyxl;
	}
	public void setHyxl(String hyxl) {
		this.hyxl = hyxl;
	}
	public String getYxbz() {
		return yxbz;
	}
	public void setYxbz(String yxbz) {
		this.yxbz = yxbz;
	}
	/**
	 * Returns the stored Date itself, so a caller that changes it also changes this record.
	 */
	public Date getYxrqq() {
		return yxrqq;
	}
	public void setYxrqq(Date yxrqq) {
		this.yxrqq = yxrqq;
	}
	public String getYxrqqz() {
		return yxrqqz;
	}
	public void setYxrqqz(String yxrqqz) {
		this.yxrqqz = yxrqqz;
	}
	public Date getYxrqz() {
		return yxrqz;
	}
	public void setYxrqz(Date yxrqz) {
		this.yxrqz = yxrqz;
	}
	public String getZhybz() {
		return zhybz;
	}
	public void setZhybz(String zhybz) {
		this.zhybz = zhybz;
	}

	
}
