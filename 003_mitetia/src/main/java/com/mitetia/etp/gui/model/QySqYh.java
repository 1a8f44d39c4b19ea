/*
 * Carries one record of fifteen String values, each with a getter and a setter that only read or
 * assign the field. No value is checked or converted, every field starts as null, and instances
 * compare by identity.
 */
package com.mitetia.etp.gui.model;

public class QySqYh {
	/**
	 * All values are kept as plain text, including tgrq, so this class does no date or number
	 * handling.
	 */
	private String nsrztid;
	private String qxnr;
	private String sfDm;
	private String sjh;
	private String smxxid;
	private String sqlx;
	private String sqsqzt;
	private String sqxxid;
	private String tgrq;
	private String xm;
	private String yhid;
	private String yhm;
	private String zjhm;
	private String sfmc;
	private String sfzjlxmc;
	
	public String getNsrztid() {
		return nsrztid;
	}
	public void setNsrztid(String nsrztid) {
		this.nsrztid = nsrztid;
	}
	public String getQxnr() {
		return qxnr;
	}
	public void setQxnr(String qxnr) {
		this.qxnr = qxnr;
	}
	public String getSfDm() {
		return sfDm;
	}
	public void setSfdm(String sfDm) {
		this.sfDm = sfDm;
	}
	public String getSjh() {
		return sjh;
	}
	public void setSjh(String sjh) {
		this.sjh = sjh;
	}
	public String getSmxxid() {
		return smxxid;
	}
	public void setSmxxid(String smxxid) {
		this.smxxid = smxxid;
	}
	public String getSqlx() {
		return sqlx;
	}
	public void setSqlx(String sqlx) {
		this.sqlx = sqlx;
	}
	public String getSqsqzt() {
		return sqsqzt;
	}
	public void setSqsqzt(String sqsqzt) {
		this.sqsqzt = sqsqzt;
	}
	public String getSqxxid() {
		return sqxxid;
	}
	public void setSqxxid(String sqxxid) {
		this.sqxxid = sqxxid;
	}
	public String getTgrq() {
		return tgrq;
	}
	public void setTgrq(String tgrq) {
		this.tgrq = tgrq;
	}
	public String getXm() {
		return xm;
	}
	public void setXm(String xm) {
		this.xm = xm;
	}
	public String getYhid() {
		return yhid;
	}
	public void setYhid(String yhid) {
		this.yhid = yhid;
	}
	public String getYhm() {
		return yhm;
	}
	public void setYhm(String yhm) {
		this.yhm = yhm;
	}
	/**
	 * Returns the stored text unchanged, with no masking or trimming, or null if it was never set.
	 */
	public String getZjhm() {
		return zjhm;
	}
	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}
	public String getSfmc() {
		return sfmc;
	}
	public void setSfmc(String sfmc) {
		this.sfmc = sfmc;
	}
	public String getSfzjlxmc() {
		return sfzjlxmc;
	}
	public void setSfzjlxmc(String sfzjlxmc) {
		this.sfzjlxmc = sfzjlxmc;
	}
}
