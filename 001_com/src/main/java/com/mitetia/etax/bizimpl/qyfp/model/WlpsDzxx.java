/*
 * Holds one WlpsDzxx record as seventeen String fields with getters and setters and no logic.
 * QyfpDaoImpl passes instances as the parameter object to its add, update, delete and two
 * updateDefault statements, where the SQL map can read these properties by name.
 */
package com.mitetia.etax.bizimpl.qyfp.model;

public class WlpsDzxx {
	/**
	 * Nothing here requires any field to be set, so a DAO call with this object relies on the
	 * caller having filled whatever fields the chosen statement reads.
	 */
	private String dzlsh;
	private String djxh;
	private String xzqhszxs_dm;
	private String xzqhds_dm;
	private String xzqhxq_dm;
	private String jddz;
	private String mrbz;
	private String lxr;
	private String gddh;
	private String yddh;
	private String sfzjhm;
	private String sypl;
	private String yb;
	private String szxsmc;
	private String dsmc;
	private String xqmc;
	private String dzxx;

	public String getDzlsh() {
		return dzlsh;
	}

	public void setDzlsh(String dzlsh) {
		this.dzlsh = dzlsh;
	}

	public String getDjxh() {
		return djxh;
	}

	public void setDjxh(String djxh) {
		this.djxh = djxh;
	}

	/**
	 * Getter and setter names keep the underscore, so the bean property is xzqhszxs_dm; the same
	 * holds for xzqhds_dm and xzqhxq_dm.
	 */
	public String getXzqhszxs_dm() {
		return xzqhszxs_dm;
	}

	public void setXzqhszxs_dm(String xzqhszxs_dm) {
		this.xzqhszxs_dm = xzqhszxs_dm;
	}

	public String getXzqhds_dm() {
		return xzqhds_dm;
	}

	public void setXzqhds_dm(String xzqhds_dm) {
		this.xzqhds_dm = xzqhds_dm;
	}

	public String getXzqhxq_dm() {
		return xzqhxq_dm;
	}

	public void setXzqhxq_dm(String xzqhxq_dm) {
		this.xzqhxq_dm = xzqhxq_dm;
	}

	public String getJddz() {
		return jddz;
	}

	public void setJddz(String jddz) {
		this.jddz = jddz;
	}

	public String getMrbz() {
		return mrbz;
	}

	public void setMrbz(String mrbz) {
		this.mrbz = mrbz;
	}

	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public String getGddh() {
		return gddh;
	}

	public void setGddh(String gddh) {
		this.gddh = gddh;
	}

	public String getYddh() {
		return yddh;
	}

	public void setYddh(String yddh) {
		this.yddh = yddh;
	}

	public String getSfzjhm() {
		return sfzjhm;
	}

	public void setSfzjhm(String sfzjhm) {
		this.sfzjhm = sfzjhm;
	}

	public String getSypl() {
		return sypl;
	}

	public void setSypl(String sypl) {
		this.sypl = sypl;
	}

	public String getYb() {
		return yb;
	}

	public void setYb(String yb) {
		this.yb = yb;
	}

	public String getSzxsmc() {
		return szxsmc;
	}

	public void setSzxsmc(String szxsmc) {
		this.szxsmc = szxsmc;
	}

	public String getDsmc() {
		return dsmc;
	}

	public void setDsmc(String dsmc) {
		this.dsmc = dsmc;
	}

	public String getXqmc() {
		return xqmc;
	}

	public void setXqmc(String xqmc) {
		this.xqmc = xqmc;
	}

	public String getDzxx() {
		return dzxx;
	}

	/**
	 * Like every setter here it stores its argument as given, null included, replacing any earlier
	 * value.
	 */
	public void setDzxx(String dzxx) {
		this.dzxx = dzxx;
	}

}
