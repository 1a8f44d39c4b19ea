package com.mitetia.etax.bizimpl.sb.model;

import java.sql.Timestamp;

/**
 * 申报附列资料 sent with a filing.
 */
public class Nf_sbzs_flzl {

	private String flzl_bm;

	private String jdlj;

	private String flzluuid;

	/**
	 * These three are Timestamps, while Sb_flzl holds sxrq and jzrq as plain Dates.
	 */
	private Timestamp sjfssj;

	/**
	 * To copy a Date from Sb_flzl into this field, wrap it with new Timestamp(date.getTime()). The
	 * setter does not accept a plain Date.
	 */
	private Timestamp sxrq;

	private Timestamp jzrq;

	private String qd_bm;

	private String bb_bz;

	private String zf_bz;

	private String flzl_fjm;

	public String getFlzl_bm() {
		return flzl_bm;
	}

	public void setFlzl_bm(String flzl_bm) {
		this.flzl_bm = flzl_bm;
	}

	public String getJdlj() {
		return jdlj;
	}

	public void setJdlj(String jdlj) {
		this.jdlj = jdlj;
	}

	public String getFlzluuid() {
		return flzluuid;
	}

	public void setFlzluuid(String flzluuid) {
		this.flzluuid = flzluuid;
	}

	public Timestamp getSjfssj() {
		return sjfssj;
	}

	public void setSjfssj(Timestamp sjfssj) {
		this.sjfssj = sjfssj;
	}

	public Timestamp getSxrq() {
		return sxrq;
	}

	public void setSxrq(Timestamp sxrq) {
		this.sxrq = sxrq;
	}

	public Timestamp getJzrq() {
		return jzrq;
	}

	public void setJzrq(Timestamp jzrq) {
		this.jzrq = jzrq;
	}

	public String getQd_bm() {
		return qd_bm;
	}

	public void setQd_bm(String qd_bm) {
		this.qd_bm = qd_bm;
	}

	public String getBb_bz() {
		return bb_bz;
	}

	public void setBb_bz(String bb_bz) {
		this.bb_bz = bb_bz;
	}

	public String getZf_bz() {
		return zf_bz;
	}

	public void setZf_bz(String zf_bz) {
		this.zf_bz = zf_bz;
	}

	public String getFlzl_fjm() {
		return flzl_fjm;
	}

	public void setFlzl_fjm(String flzl_fjm) {
		this.flzl_fjm = flzl_fjm;
	}
}
