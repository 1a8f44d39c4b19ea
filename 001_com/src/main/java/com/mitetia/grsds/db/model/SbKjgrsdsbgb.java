package com.mitetia.grsds.db.model;

import java.util.Date;

/**
 * 查询库：扣缴个人所得税报告表
 */
public class SbKjgrsdsbgb {
	/**
	 * gnsbrs, sbrs and wjsbrs are longs and read 0 when unset. sre, ybtse, jmse, ynse and ynssde
	 * are doubles and read 0.0. Every String and Date field starts as null.
	 */
	private long gnsbrs;
	private String jylsh;
	/**
	 * lrrq and lrrqstr are separate fields, and setting one never updates the other. The same
	 * holds for xgrq and xgrqstr, sksssqq and sksssqqstr, and sksssqz and sksssqzstr. Each pair
	 * stays consistent only if both are set.
	 */
	private Date lrrq;
	private String sblx_dm;
	private long sbrs;
	/**
	 * The name is spelled sksssqq here, while GsCxkMxclqk uses skssqq. The two classes therefore
	 * expose different property names for these fields.
	 */
	private Date sksssqq;
	private Date sksssqz;
	private double sre;
	private long wjsbrs;
	private Date xgrq;
	private double ybtse;
	private String yxbz;
	private String yzpzxh;
	private String djzclx_dm;
	private String dljbrzyzjhm;
	private String dljgmc;
	private Date dlsbrq;
	private String fddbrxm;
	private String hy_dm;
	private String jbrxm;
	private double jmse;
	private String kjywrdjxh;
	private String kjywrsbh;
	private String lrr_dm;
	private String lrrqstr;
	private String nsrsbh;
	private String sbfs_dm;
	private Date sbrq_1;
	private String sbxh;
	private String sjgsdq;
	private String slr_dm;
	private Date slrq;
	private String slswjg_dm;
	private String ssgly_dm;
	private Date tbrq_1;
	private String xgr_dm;
	private String xgrqstr;
	private String ykwk;
	private double ynse;
	private double ynssde;
	private String zgswskfj_dm;
	private String nsqj;
	private String sksssqqstr;
	private String sksssqzstr;

	public long getGnsbrs() {
		return gnsbrs;
	}

	public void setGnsbrs(long gnsbrs) {
		this.gnsbrs = gnsbrs;
	}

	public String getJylsh() {
		return jylsh;
	}

	public void setJylsh(String jylsh) {
		this.jylsh = jylsh;
	}

	/**
	 * Date getters return the held mutable object and Date setters keep the caller's object, so
	 * changing a returned Date changes this record.
	 */
	public Date getLrrq() {
		return lrrq;
	}

	public void setLrrq(Date lrrq) {
		this.lrrq = lrrq;
	}

	public String getSblx_dm() {
		return sblx_dm;
	}

	public void setSblx_dm(String sblx_dm) {
		this.sblx_dm = sblx_dm;
	}

	public long getSbrs() {
		return sbrs;
	}

	public void setSbrs(long sbrs) {
		this.sbrs = sbrs;
	}

	public Date getSksssqq() {
		return sksssqq;
	}

	public void setSksssqq(Date sksssqq) {
		this.sksssqq = sksssqq;
	}

	public Date getSksssqz() {
		return sksssqz;
	}

	public void setSksssqz(Date sksssqz) {
		this.sksssqz = sksssqz;
	}

	public double getSre() {
		return sre;
	}

	public void setSre(double sre) {
		this.sre = sre;
	}

	public long getWjsbrs() {
		return wjsbrs;
	}

	public void setWjsbrs(long wjsbrs) {
		this.wjsbrs = wjsbrs;
	}

	public Date getXgrq() {
		return xgrq;
	}

	public void setXgrq(Date xgrq) {
		this.xgrq = xgrq;
	}

	public double getYbtse() {
		return ybtse;
	}

	public void setYbtse(double ybtse) {
		this.ybtse = ybtse;
	}

	public String getYxbz() {
		return yxbz;
	}

	public void setYxbz(String yxbz) {
		this.yxbz = yxbz;
	}

	public String getYzpzxh() {
		return yzpzxh;
	}

	public void setYzpzxh(String yzpzxh) {
		this.yzpzxh = yzpzxh;
	}

	public String getDjzclx_dm() {
		return djzclx_dm;
	}

	public void setDjzclx_dm(String djzclx_dm) {
		this.djzclx_dm = djzclx_dm;
	}

	public String getDljbrzyzjhm() {
		return dljbrzyzjhm;
	}

	public void setDljbrzyzjhm(String dljbrzyzjhm) {
		this.dljbrzyzjhm = dljbrzyzjhm;
	}

	public String getDljgmc() {
		return dljgmc;
	}

	public void setDljgmc(String dljgmc) {
		this.dljgmc = dljgmc;
	}

	public Date getDlsbrq() {
		return dlsbrq;
	}

	public void setDlsbrq(Date dlsbrq) {
		this.dlsbrq = dlsbrq;
	}

	public String getFddbrxm() {
		return fddbrxm;
	}

	public void setFddbrxm(String fddbrxm) {
		this.fddbrxm = fddbrxm;
	}

	public String getHy_dm() {
		return hy_dm;
	}

	public void setHy_dm(String hy_dm) {
		this.hy_dm = hy_dm;
	}

	public String getJbrxm() {
		return jbrxm;
	}

	public void setJbrxm(String jbrxm) {
		this.jbrxm = jbrxm;
	}

	public double getJmse() {
		return jmse;
	}

	public void setJmse(double jmse) {
		this.jmse = jmse;
	}

	public String getKjywrdjxh() {
		return kjywrdjxh;
	}

	public void setKjywrdjxh(String kjywrdjxh) {
		this.kjywrdjxh = kjywrdjxh;
	}

	public String getKjywrsbh() {
		return kjywrsbh;
	}

	public void setKjywrsbh(String kjywrsbh) {
		this.kjywrsbh = kjywrsbh;
	}

	public String getLrr_dm() {
		return lrr_dm;
	}

	public void setLrr_dm(String lrr_dm) {
		this.lrr_dm = lrr_dm;
	}

	public String getLrrqstr() {
		return lrrqstr;
	}

	public void setLrrqstr(String lrrqstr) {
		this.lrrqstr = lrrqstr;
	}

	public String getNsrsbh() {
		return nsrsbh;
	}

	public void setNsrsbh(String nsrsbh) {
		this.nsrsbh = nsrsbh;
	}

	public String getSbfs_dm() {
		return sbfs_dm;
	}

	public void setSbfs_dm(String sbfs_dm) {
		this.sbfs_dm = sbfs_dm;
	}

	/**
	 * The suffix is part of the name, so the properties are sbrq_1 here and tbrq_1 below. The same
	 * holds for the _dm fields such as sblx_dm and zgswskfj_dm.
	 */
	public Date getSbrq_1() {
		return sbrq_1;
	}

	public void setSbrq_1(Date sbrq_1) {
		this.sbrq_1 = sbrq_1;
	}

	public String getSbxh() {
		return sbxh;
	}

	public void setSbxh(String sbxh) {
		this.sbxh = sbxh;
	}

	public String getSjgsdq() {
		return sjgsdq;
	}

	public void setSjgsdq(String sjgsdq) {
		this.sjgsdq = sjgsdq;
	}

	public String getSlr_dm() {
		return slr_dm;
	}

	public void setSlr_dm(String slr_dm) {
		this.slr_dm = slr_dm;
	}

	public Date getSlrq() {
		return slrq;
	}

	public void setSlrq(Date slrq) {
		this.slrq = slrq;
	}

	public String getSlswjg_dm() {
		return slswjg_dm;
	}

	public void setSlswjg_dm(String slswjg_dm) {
		this.slswjg_dm = slswjg_dm;
	}

	public String getSsgly_dm() {
		return ssgly_dm;
	}

	public void setSsgly_dm(String ssgly_dm) {
		this.ssgly_dm = ssgly_dm;
	}

	public Date getTbrq_1() {
		return tbrq_1;
	}

	public void setTbrq_1(Date tbrq_1) {
		this.tbrq_1 = tbrq_1;
	}

	public String getXgr_dm() {
		return xgr_dm;
	}

	public void setXgr_dm(String xgr_dm) {
		this.xgr_dm = xgr_dm;
	}

	public String getXgrqstr() {
		return xgrqstr;
	}

	public void setXgrqstr(String xgrqstr) {
		this.xgrqstr = xgrqstr;
	}

	public String getYkwk() {
		return ykwk;
	}

	public void setYkwk(String ykwk) {
		this.ykwk = ykwk;
	}

	public double getYnse() {
		return ynse;
	}

	public void setYnse(double ynse) {
		this.ynse = ynse;
	}

	public double getYnssde() {
		return ynssde;
	}

	public void setYnssde(double ynssde) {
		this.ynssde = ynssde;
	}

	public String getZgswskfj_dm() {
		return zgswskfj_dm;
	}

	public void setZgswskfj_dm(String zgswskfj_dm) {
		this.zgswskfj_dm = zgswskfj_dm;
	}

	public String getNsqj() {
		return nsqj;
	}

	public void setNsqj(String nsqj) {
		this.nsqj = nsqj;
	}

	public String getSksssqqstr() {
		return sksssqqstr;
	}

	public void setSksssqqstr(String sksssqqstr) {
		this.sksssqqstr = sksssqqstr;
	}

	public String getSksssqzstr() {
		return sksssqzstr;
	}

	public void setSksssqzstr(String sksssqzstr) {
		this.sksssqzstr = sksssqzstr;
	}
}
