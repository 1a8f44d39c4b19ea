package com.mitetia.etax.bizimpl.sb.model;

import java.sql.Timestamp;
import java.util.Date;

/**
 * 申报附列资料 record of a filing.
 */
public class Sb_flzl {

	private String sssqlsh;

	/**
	 * Text here, while Nf_sbzt keeps djxh as a BigDecimal.
	 */
	private String djxh;

	private String flzl_bm;

	private String flzl_fjm;

	private String jdlj;

	/**
	 * sxrq and jzrq are plain Dates here but Timestamps in Nf_sbzs_flzl. The setters also accept a
	 * Timestamp, since Timestamp extends Date.
	 */
	private Date sxrq;

	/**
	 * For a plain Date d and a Timestamp t at the same millisecond, d.equals(t) is true but
	 * t.equals(d) is false. Mixing the two in sets or maps can therefore miss matches.
	 */
	private Date jzrq;

	private String flzluuid;

	private String qd_bm;

	private String bb_bz;

	private String zf_bz;

	/**
	 * sjfssj and tb_sj always hold Timestamps here.
	 */
	private Timestamp sjfssj;

	private Timestamp tb_sj;

	private String zllx_dm;

	private String bz;

	private String zsjg_dm;

	private String xzqhsz_dm;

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

	public String getFlzl_bm() {
		return flzl_bm;
	}

	public void setFlzl_bm(String flzl_bm) {
		this.flzl_bm = flzl_bm;
	}

	public String getFlzl_fjm() {
		return flzl_fjm;
	}

	public void setFlzl_fjm(String flzl_fjm) {
		this.flzl_fjm = flzl_fjm;
	}

	public String getJdlj() {
		return jdlj;
	}

	public void setJdlj(String jdlj) {
		this.jdlj = jdlj;
	}

	public Date getSxrq() {
		return sxrq;
	}

	public void setSxrq(Date sxrq) {
		this.sxrq = sxrq;
	}

	public Date getJzrq() {
		return jzrq;
	}

	public void setJzrq(Date jzrq) {
		this.jzrq = jzrq;
	}

	public String getFlzluuid() {
		return flzluuid;
	}

	public void setFlzluuid(String flzluuid) {
		this.flzluuid = flzluuid;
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

	public Timestamp getSjfssj() {
		return sjfssj;
	}

	public void setSjfssj(Timestamp sjfssj) {
		this.sjfssj = sjfssj;
	}

	public Timestamp getTb_sj() {
		return tb_sj;
	}

	public void setTb_sj(Timestamp tb_sj) {
		this.tb_sj = tb_sj;
	}

	public String getZllx_dm() {
		return zllx_dm;
	}

	public void setZllx_dm(String zllx_dm) {
		this.zllx_dm = zllx_dm;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public String getZsjg_dm() {
		return zsjg_dm;
	}

	public void setZsjg_dm(String zsjg_dm) {
		this.zsjg_dm = zsjg_dm;
	}

	public String getXzqhsz_dm() {
		return xzqhsz_dm;
	}

	public void setXzqhsz_dm(String xzqhsz_dm) {
		this.xzqhsz_dm = xzqhsz_dm;
	}
}
