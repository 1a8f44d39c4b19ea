package com.mitetia.etax.bizimpl.sb.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 申报状态 record.
 */
public class Nf_sbzt {

	private String sssqlsh;

	private String sssx_dm;

	private String ywlc_dm;

	private String ywfl_dm;

	/**
	 * A BigDecimal here, while most other records hold djxh as text. new BigDecimal(String) throws
	 * NumberFormatException on non-numeric text. toString can give exponent form: new
	 * BigDecimal("1E+3").toString() is "1E+3", while toPlainString is "1000".
	 */
	private BigDecimal djxh;

	private String nsrsbh;

	private String nsrmc;

	private String zsdlfs_dm;

	private String nsqj;

	/**
	 * Date getters return the stored instances, so changing a returned Date changes this record.
	 */
	private Date sssq_q;

	private Date sssq_z;

	/**
	 * Nothing here checks that sssq_q comes before sssq_z, or that sb_rq falls inside that range.
	 */
	private Date sb_rq;

	private String sqzt_dm;

	private String qd_bm;

	/**
	 * BigDecimal.equals also compares scale, so 1.0 and 1.00 are not equal, while compareTo
	 * returns 0 for them. Compare amounts with compareTo.
	 */
	private BigDecimal bqynse;

	private String zf_bz;

	private String zgsbxh;

	private String zsjg_dm;

	private String xzqhsz_dm;

	private String swjg_dm;

	private String nsqx_dm;

	private String sbqx_dm;

	private String jkqx_dm;

	public String getSssqlsh() {
		return sssqlsh;
	}

	public void setSssqlsh(String sssqlsh) {
		this.sssqlsh = sssqlsh;
	}

	public String getSssx_dm() {
		return sssx_dm;
	}

	public void setSssx_dm(String sssx_dm) {
		this.sssx_dm = sssx_dm;
	}

	public String getYwlc_dm() {
		return ywlc_dm;
	}

	public void setYwlc_dm(String ywlc_dm) {
		this.ywlc_dm = ywlc_dm;
	}

	public String getYwfl_dm() {
		return ywfl_dm;
	}

	public void setYwfl_dm(String ywfl_dm) {
		this.ywfl_dm = ywfl_dm;
	}

	public BigDecimal getDjxh() {
		return djxh;
	}

	public void setDjxh(BigDecimal djxh) {
		this.djxh = djxh;
	}

	public String getNsrsbh() {
		return nsrsbh;
	}

	public void setNsrsbh(String nsrsbh) {
		this.nsrsbh = nsrsbh;
	}

	public String getNsrmc() {
		return nsrmc;
	}

	public void setNsrmc(String nsrmc) {
		this.nsrmc = nsrmc;
	}

	public String getZsdlfs_dm() {
		return zsdlfs_dm;
	}

	public void setZsdlfs_dm(String zsdlfs_dm) {
		this.zsdlfs_dm = zsdlfs_dm;
	}

	public String getNsqj() {
		return nsqj;
	}

	public void setNsqj(String nsqj) {
		this.nsqj = nsqj;
	}

	public Date getSssq_q() {
		return sssq_q;
	}

	public void setSssq_q(Date sssq_q) {
		this.sssq_q = sssq_q;
	}

	public Date getSssq_z() {
		return sssq_z;
	}

	public void setSssq_z(Date sssq_z) {
		this.sssq_z = sssq_z;
	}

	public Date getSb_rq() {
		return sb_rq;
	}

	public void setSb_rq(Date sb_rq) {
		this.sb_rq = sb_rq;
	}

	public String getSqzt_dm() {
		return sqzt_dm;
	}

	public void setSqzt_dm(String sqzt_dm) {
		this.sqzt_dm = sqzt_dm;
	}

	public String getQd_bm() {
		return qd_bm;
	}

	public void setQd_bm(String qd_bm) {
		this.qd_bm = qd_bm;
	}

	public BigDecimal getBqynse() {
		return bqynse;
	}

	public void setBqynse(BigDecimal bqynse) {
		this.bqynse = bqynse;
	}

	public String getZf_bz() {
		return zf_bz;
	}

	public void setZf_bz(String zf_bz) {
		this.zf_bz = zf_bz;
	}

	public String getZgsbxh() {
		return zgsbxh;
	}

	public void setZgsbxh(String zgsbxh) {
		this.zgsbxh = zgsbxh;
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

	public String getSwjg_dm() {
		return swjg_dm;
	}

	public void setSwjg_dm(String swjg_dm) {
		this.swjg_dm = swjg_dm;
	}

	public String getNsqx_dm() {
		return nsqx_dm;
	}

	public void setNsqx_dm(String nsqx_dm) {
		this.nsqx_dm = nsqx_dm;
	}

	public String getSbqx_dm() {
		return sbqx_dm;
	}

	public void setSbqx_dm(String sbqx_dm) {
		this.sbqx_dm = sbqx_dm;
	}

	public String getJkqx_dm() {
		return jkqx_dm;
	}

	public void setJkqx_dm(String jkqx_dm) {
		this.jkqx_dm = jkqx_dm;
	}
}
