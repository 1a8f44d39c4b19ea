package com.mitetia.grsds.db.model;

import java.util.Date;

/**
 * 查询库：申报状态
 */
public class GSCxtjSbSbzt {
	/**
	 * Dates are java.util.Date and amounts are double, unlike the string-only view objects
	 * elsewhere, so no parsing is needed when reading them.
	 */
	private String cwlx_dm;
	private String jylsh;
	private String yzpzxh;
	private String btfdwbh;
	private String djxh;
	private String jywysbh;
	private String lrr_dm;
	/**
	 * Date getters return the stored instance and setters keep the caller's instance. Mutating
	 * either side changes this object.
	 */
	private Date lrrq;
	private String nsrlx_dm;
	private String sbfs_dm;
	private String sblx_dm;
	private Date sbrq_1;
	private String sbxh;
	private String sbztms;
	/**
	 * se, ykse_1 and yrkse_1 are primitive doubles: an absent value reads as 0 and cannot be told
	 * apart from a real zero.
	 */
	private double se;
	private String sjgsdq;
	/**
	 * Period start and end are set independently; nothing here ensures skssqq is not after skssqz.
	 */
	private Date skssqq;
	private Date skssqz;
	private String swjg_dm;
	private String xgr_dm;
	private Date xgrq;
	private double ykse_1;
	private double yrkse_1;
	private String yzpzzl_dm;

	public String getCwlx_dm() {
		return cwlx_dm;
	}

	public void setCwlx_dm(String cwlx_dm) {
		this.cwlx_dm = cwlx_dm;
	}

	public String getJylsh() {
		return jylsh;
	}

	public void setJylsh(String jylsh) {
		this.jylsh = jylsh;
	}

	public String getYzpzxh() {
		return yzpzxh;
	}

	public void setYzpzxh(String yzpzxh) {
		this.yzpzxh = yzpzxh;
	}

	public String getBtfdwbh() {
		return btfdwbh;
	}

	public void setBtfdwbh(String btfdwbh) {
		this.btfdwbh = btfdwbh;
	}

	public String getDjxh() {
		return djxh;
	}

	public void setDjxh(String djxh) {
		this.djxh = djxh;
	}

	public String getJywysbh() {
		return jywysbh;
	}

	public void setJywysbh(String jywysbh) {
		this.jywysbh = jywysbh;
	}

	public String getLrr_dm() {
		return lrr_dm;
	}

	public void setLrr_dm(String lrr_dm) {
		this.lrr_dm = lrr_dm;
	}

	public Date getLrrq() {
		return lrrq;
	}

	public void setLrrq(Date lrrq) {
		this.lrrq = lrrq;
	}

	public String getNsrlx_dm() {
		return nsrlx_dm;
	}

	public void setNsrlx_dm(String nsrlx_dm) {
		this.nsrlx_dm = nsrlx_dm;
	}

	public String getSbfs_dm() {
		return sbfs_dm;
	}

	public void setSbfs_dm(String sbfs_dm) {
		this.sbfs_dm = sbfs_dm;
	}

	public String getSblx_dm() {
		return sblx_dm;
	}

	public void setSblx_dm(String sblx_dm) {
		this.sblx_dm = sblx_dm;
	}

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

	public String getSbztms() {
		return sbztms;
	}

	public void setSbztms(String sbztms) {
		this.sbztms = sbztms;
	}

	public double getSe() {
		return se;
	}

	public void setSe(double se) {
		this.se = se;
	}

	public String getSjgsdq() {
		return sjgsdq;
	}

	public void setSjgsdq(String sjgsdq) {
		this.sjgsdq = sjgsdq;
	}

	public Date getSkssqq() {
		return skssqq;
	}

	public void setSkssqq(Date skssqq) {
		this.skssqq = skssqq;
	}

	public Date getSkssqz() {
		return skssqz;
	}

	public void setSkssqz(Date skssqz) {
		this.skssqz = skssqz;
	}

	public String getSwjg_dm() {
		return swjg_dm;
	}

	public void setSwjg_dm(String swjg_dm) {
		this.swjg_dm = swjg_dm;
	}

	public String getXgr_dm() {
		return xgr_dm;
	}

	public void setXgr_dm(String xgr_dm) {
		this.xgr_dm = xgr_dm;
	}

	public Date getXgrq() {
		return xgrq;
	}

	public void setXgrq(Date xgrq) {
		this.xgrq = xgrq;
	}

	public double getYkse_1() {
		return ykse_1;
	}

	public void setYkse_1(double ykse_1) {
		this.ykse_1 = ykse_1;
	}

	public double getYrkse_1() {
		return yrkse_1;
	}

	public void setYrkse_1(double yrkse_1) {
		this.yrkse_1 = yrkse_1;
	}

	public String getYzpzzl_dm() {
		return yzpzzl_dm;
	}

	public void setYzpzzl_dm(String yzpzzl_dm) {
		this.yzpzzl_dm = yzpzzl_dm;
	}
}
