package com.mitetia.etax.bizimpl.zgyh.model;

import java.util.Date;

/**
 * 享受优惠信息: a tax relief the taxpayer has, with its period.
 */
public class XsyhInfoVO {

	private String id;

	/**
	 * jmqxq and jmqxz are Date objects held by reference, so changing a Date taken from a getter
	 * changes this object too.
	 */
	private Date jmqxq;

	private Date jmqxz;

	private String yhlxmc;

	private String sxmc;

	private String sxdm;

	private String jmlxmc;

	/**
	 * sysj is a String, unlike the two Date fields, so its format is whatever the code that fills
	 * it writes.
	 */
	private String sysj;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Date getJmqxq() {
		return jmqxq;
	}

	public void setJmqxq(Date jmqxq) {
		this.jmqxq = jmqxq;
	}

	public Date getJmqxz() {
		return jmqxz;
	}

	public void setJmqxz(Date jmqxz) {
		this.jmqxz = jmqxz;
	}

	public String getYhlxmc() {
		return yhlxmc;
	}

	public void setYhlxmc(String yhlxmc) {
		this.yhlxmc = yhlxmc;
	}

	public String getSxmc() {
		return sxmc;
	}

	public void setSxmc(String sxmc) {
		this.sxmc = sxmc;
	}

	public String getSxdm() {
		return sxdm;
	}

	public void setSxdm(String sxdm) {
		this.sxdm = sxdm;
	}

	public String getJmlxmc() {
		return jmlxmc;
	}

	public void setJmlxmc(String jmlxmc) {
		this.jmlxmc = jmlxmc;
	}

	public String getSysj() {
		return sysj;
	}

	public void setSysj(String sysj) {
		this.sysj = sysj;
	}
}
