package com.mitetia.etax.bizimpl.sb.model;

import java.sql.Timestamp;
import java.util.Date;

/**
 * 个税申报文件 as sent by the server.
 */
public class NfSbzsGswj {

	/**
	 * Stored as a long, while NfSbzsGswjgxb and NfSbzsGswjInfo hold gswjlsh as a String. Moving it
	 * across needs String.valueOf one way and Long.parseLong the other.
	 */
	private long gswjlsh;

	private String nsrbm;

	/**
	 * The long fields start at 0 and cannot be null, so a record that was never given a value
	 * looks the same as one sent with 0.
	 */
	private long nsrnbm;

	private String sfblmx;

	private String sbsxDm;

	private String gswjZt;

	private Date sdqq;

	private Date sdqz;

	private String gljgDm;

	private String jcjgDm;

	private String zsjgDm;

	private String hsjgDm;

	private long gsXh;

	private long sbrs;

	/**
	 * Binary floating point: adding 0.1 and 0.2 gives 0.30000000000000004, so compare totals after
	 * rounding.
	 */
	private double zje;

	/**
	 * The setter keeps the caller's array and the getter returns it unchanged. Writing into either
	 * array changes this object.
	 */
	private byte[] gswjNr;

	private String ccxx;

	/**
	 * lrSj and xgSj are Timestamps, but sdqq and sdqz are plain Dates. Timestamp.equals returns
	 * false for a plain Date, even at the same instant.
	 */
	private Timestamp lrSj;

	private Timestamp xgSj;

	private String sbfsDm;

	public long getGswjlsh() {
		return gswjlsh;
	}

	public void setGswjlsh(long gswjlsh) {
		this.gswjlsh = gswjlsh;
	}

	public String getNsrbm() {
		return nsrbm;
	}

	public void setNsrbm(String nsrbm) {
		this.nsrbm = nsrbm;
	}

	public long getNsrnbm() {
		return nsrnbm;
	}

	public void setNsrnbm(long nsrnbm) {
		this.nsrnbm = nsrnbm;
	}

	public String getSfblmx() {
		return sfblmx;
	}

	public void setSfblmx(String sfblmx) {
		this.sfblmx = sfblmx;
	}

	public String getSbsxDm() {
		return sbsxDm;
	}

	public void setSbsxDm(String sbsxDm) {
		this.sbsxDm = sbsxDm;
	}

	public String getGswjZt() {
		return gswjZt;
	}

	public void setGswjZt(String gswjZt) {
		this.gswjZt = gswjZt;
	}

	public Date getSdqq() {
		return sdqq;
	}

	public void setSdqq(Date sdqq) {
		this.sdqq = sdqq;
	}

	public Date getSdqz() {
		return sdqz;
	}

	public void setSdqz(Date sdqz) {
		this.sdqz = sdqz;
	}

	public String getGljgDm() {
		return gljgDm;
	}

	public void setGljgDm(String gljgDm) {
		this.gljgDm = gljgDm;
	}

	public String getJcjgDm() {
		return jcjgDm;
	}

	public void setJcjgDm(String jcjgDm) {
		this.jcjgDm = jcjgDm;
	}

	public String getZsjgDm() {
		return zsjgDm;
	}

	public void setZsjgDm(String zsjgDm) {
		this.zsjgDm = zsjgDm;
	}

	public String getHsjgDm() {
		return hsjgDm;
	}

	public void setHsjgDm(String hsjgDm) {
		this.hsjgDm = hsjgDm;
	}

	public long getGsXh() {
		return gsXh;
	}

	public void setGsXh(long gsXh) {
		this.gsXh = gsXh;
	}

	public long getSbrs() {
		return sbrs;
	}

	public void setSbrs(long sbrs) {
		this.sbrs = sbrs;
	}

	public double getZje() {
		return zje;
	}

	public void setZje(double zje) {
		this.zje = zje;
	}

	public byte[] getGswjNr() {
		return gswjNr;
	}

	public void setGswjNr(byte[] gswjNr) {
		this.gswjNr = gswjNr;
	}

	public String getCcxx() {
		return ccxx;
	}

	public void setCcxx(String ccxx) {
		this.ccxx = ccxx;
	}

	public Timestamp getLrSj() {
		return lrSj;
	}

	public void setLrSj(Timestamp lrSj) {
		this.lrSj = lrSj;
	}

	public Timestamp getXgSj() {
		return xgSj;
	}

	public void setXgSj(Timestamp xgSj) {
		this.xgSj = xgSj;
	}

	public String getSbfsDm() {
		return sbfsDm;
	}

	public void setSbfsDm(String sbfsDm) {
		this.sbfsDm = sbfsDm;
	}
}
