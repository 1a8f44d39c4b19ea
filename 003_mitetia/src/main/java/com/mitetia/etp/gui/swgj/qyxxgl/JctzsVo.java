/*
 * A mutable bean of twelve String properties, each with a plain getter and setter and no checks or
 * conversion. Date-like fields such as jcrq, rqq, rqz and qfrq therefore stay as unparsed text in
 * whatever format the caller supplies. No field has a default, so each one is null until set.
 */
package com.mitetia.etp.gui.swgj.qyxxgl;

public class JctzsVo {
	private String wssdsj;
	private String sdr_mc;	//送达人
	private String wsmc;	// 文书名称
	private String jcjmc;	//检查机关
	private String szmc;	//税种
	private String jch;		//检查号
	private String nsrmc;	//纳税人名称
	private String jcry;	//检查人员
	private String jcrq;	//检查日期
	private String rqq;		//日期起
	private String rqz;		//日期至
	private String qfrq;	//签发日期
	
	public String getWssdsj() {
		return wssdsj;
	}

	public void setWssdsj(String wssdsj) {
		this.wssdsj = wssdsj;
	}

	public String getSdr_mc() {
		return sdr_mc;
	}

	public void setSdr_mc(String sdr_mc) {
		this.sdr_mc = sdr_mc;
	}

	public String getWsmc() {
		return wsmc;
	}

	public void setWsmc(String wsmc) {
		this.wsmc = wsmc;
	}

	public String getJcjmc() {
		return jcjmc;
	}

	public void setJcjmc(String jcjmc) {
		this.jcjmc = jcjmc;
	}

	public String getSzmc() {
		return szmc;
	}

	public void setSzmc(String szmc) {
		this.szmc = szmc;
	}

	public String getJch() {
		return jch;
	}

	public void setJch(String jch) {
		this.jch = jch;
	}

	public String getNsrmc() {
		return nsrmc;
	}

	public void setNsrmc(String nsrmc) {
		this.nsrmc = nsrmc;
	}

	public String getJcry() {
		return jcry;
	}

	public void setJcry(String jcry) {
		this.jcry = jcry;
	}

	public String getJcrq() {
		return jcrq;
	}

	public void setJcrq(String jcrq) {
		this.jcrq = jcrq;
	}

	public String getRqq() {
		return rqq;
	}

	public void setRqq(String rqq) {
		this.rqq = rqq;
	}

	public String getRqz() {
		return rqz;
	}

	public void setRqz(String rqz) {
		this.rqz = rqz;
	}

	public String getQfrq() {
		return qfrq;
	}

	public void setQfrq(String qfrq) {
		this.qfrq = qfrq;
	}
	
	

}
