package com.mitetia.etax.bizimpl.sfzh.model;

import java.sql.Timestamp;

/**
 * 申报状态、申报数据与凭证 joined (queryForSbztSbsjinfo).
 */
public class SbztSbsjPzVO {

	private String sssqlsh;

	/**
	 * djxh is text here but a BigDecimal in Nf_sbzt, so copying needs an explicit conversion.
	 */
	private String djxh;

	private String nsqj;

	private String sssx_dm;

	private String sqzt_dm;

	private String zf_bz;

	private String sjlx_dm;

	/**
	 * sjfssj is a Timestamp, and Timestamp.equals returns false for a plain Date at the same
	 * instant.
	 */
	private Timestamp sjfssj;

	private String pzwj;

	private String jdlj;

	private String dzbzdszl_dm;

	/**
	 * Unlike Nf_sbzs_sbsj, this class has no pzbw byte array. Copying from that class carries
	 * pzbbh but leaves the bytes behind.
	 */
	private String pzbbh;

	public String getSssqlsh() {
		return sssqlsh;
	}

	public void setSssqlsh(String sssqlsh) {
		this.sssqlsh = sssqlsh;
	}

	public String getDjxh() {
		return djxh;
	}

	public void setDjxh(String djxh) {
		this.djxh = djxh;
	}

	public String getNsqj() {
		return nsqj;
	}

	public void setNsqj(String nsqj) {
		this.nsqj = nsqj;
	}

	public String getSssx_dm() {
		return sssx_dm;
	}

	public void setSssx_dm(String sssx_dm) {
		this.sssx_dm = sssx_dm;
	}

	public String getSqzt_dm() {
		return sqzt_dm;
	}

	public void setSqzt_dm(String sqzt_dm) {
		this.sqzt_dm = sqzt_dm;
	}

	public String getZf_bz() {
		return zf_bz;
	}

	public void setZf_bz(String zf_bz) {
		this.zf_bz = zf_bz;
	}

	public String getSjlx_dm() {
		return sjlx_dm;
	}

	public void setSjlx_dm(String sjlx_dm) {
		this.sjlx_dm = sjlx_dm;
	}

	public Timestamp getSjfssj() {
		return sjfssj;
	}

	public void setSjfssj(Timestamp sjfssj) {
		this.sjfssj = sjfssj;
	}

	public String getPzwj() {
		return pzwj;
	}

	public void setPzwj(String pzwj) {
		this.pzwj = pzwj;
	}

	public String getJdlj() {
		return jdlj;
	}

	public void setJdlj(String jdlj) {
		this.jdlj = jdlj;
	}

	public String getDzbzdszl_dm() {
		return dzbzdszl_dm;
	}

	public void setDzbzdszl_dm(String dzbzdszl_dm) {
		this.dzbzdszl_dm = dzbzdszl_dm;
	}

	public String getPzbbh() {
		return pzbbh;
	}

	public void setPzbbh(String pzbbh) {
		this.pzbbh = pzbbh;
	}
}
