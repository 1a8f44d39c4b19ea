package com.mitetia.etax.bizimpl.ws.model;

import java.sql.Timestamp;
import java.util.Date;

/**
 * 税收申请主表: an application sent to the server and its state.
 */
public class SssqZb {

	private String sssquuid;

	private String zf_bz;

	private String ywgnbm;

	private String ywlc_dm;

	private String ywfl_dm;

	/**
	 * djxh is text here, as in most records, but a BigDecimal in Nf_sbzt.
	 */
	private String djxh;

	private String nsrsbh;

	private String nsrmc;

	/**
	 * sq_rq, a Date, and sqrq, a String, are set separately. Nothing here keeps them in step.
	 */
	private Date sq_rq;

	private String yjbjts;

	private String sssqlsh;

	private String ywgnmc;

	/**
	 * sqzt_dmmc is likewise set on its own, so it can disagree with sqzt_dm unless the caller sets
	 * both together.
	 */
	private String sqzt_dm;

	private String qd_bm;

	private String zsjg_dm;

	private String gljg_dm;

	private String xzqh_dm;

	/**
	 * sjfssj and tb_sj are Timestamps, while sq_rq and sjbj_rq are plain Dates. Timestamp.equals
	 * returns false for a plain Date, and every getter returns the stored, mutable instance.
	 */
	private Timestamp sjfssj;

	private String zgsssqlsh;

	private Date sjbj_rq;

	private Timestamp tb_sj;

	private String sqzt_dmmc;

	private String sqrq;

	private String czmc;

	public String getSssquuid() {
		return sssquuid;
	}

	public void setSssquuid(String sssquuid) {
		this.sssquuid = sssquuid;
	}

	public String getZf_bz() {
		return zf_bz;
	}

	public void setZf_bz(String zf_bz) {
		this.zf_bz = zf_bz;
	}

	public String getYwgnbm() {
		return ywgnbm;
	}

	public void setYwgnbm(String ywgnbm) {
		this.ywgnbm = ywgnbm;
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

	public String getDjxh() {
		return djxh;
	}

	public void setDjxh(String djxh) {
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

	public Date getSq_rq() {
		return sq_rq;
	}

	public void setSq_rq(Date sq_rq) {
		this.sq_rq = sq_rq;
	}

	public String getYjbjts() {
		return yjbjts;
	}

	public void setYjbjts(String yjbjts) {
		this.yjbjts = yjbjts;
	}

	public String getSssqlsh() {
		return sssqlsh;
	}

	public void setSssqlsh(String sssqlsh) {
		this.sssqlsh = sssqlsh;
	}

	public String getYwgnmc() {
		return ywgnmc;
	}

	public void setYwgnmc(String ywgnmc) {
		this.ywgnmc = ywgnmc;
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

	public String getZsjg_dm() {
		return zsjg_dm;
	}

	public void setZsjg_dm(String zsjg_dm) {
		this.zsjg_dm = zsjg_dm;
	}

	public String getGljg_dm() {
		return gljg_dm;
	}

	public void setGljg_dm(String gljg_dm) {
		this.gljg_dm = gljg_dm;
	}

	public String getXzqh_dm() {
		return xzqh_dm;
	}

	public void setXzqh_dm(String xzqh_dm) {
		this.xzqh_dm = xzqh_dm;
	}

	public Timestamp getSjfssj() {
		return sjfssj;
	}

	public void setSjfssj(Timestamp sjfssj) {
		this.sjfssj = sjfssj;
	}

	public String getZgsssqlsh() {
		return zgsssqlsh;
	}

	public void setZgsssqlsh(String zgsssqlsh) {
		this.zgsssqlsh = zgsssqlsh;
	}

	public Date getSjbj_rq() {
		return sjbj_rq;
	}

	public void setSjbj_rq(Date sjbj_rq) {
		this.sjbj_rq = sjbj_rq;
	}

	public Timestamp getTb_sj() {
		return tb_sj;
	}

	public void setTb_sj(Timestamp tb_sj) {
		this.tb_sj = tb_sj;
	}

	public String getSqzt_dmmc() {
		return sqzt_dmmc;
	}

	public void setSqzt_dmmc(String sqzt_dmmc) {
		this.sqzt_dmmc = sqzt_dmmc;
	}

	public String getSqrq() {
		return sqrq;
	}

	public void setSqrq(String sqrq) {
		this.sqrq = sqrq;
	}

	public String getCzmc() {
		return czmc;
	}

	public void setCzmc(String czmc) {
		this.czmc = czmc;
	}
}
