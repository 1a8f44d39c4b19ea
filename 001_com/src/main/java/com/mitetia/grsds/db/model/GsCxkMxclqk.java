package com.mitetia.grsds.db.model;

import java.util.Date;

/**
 * 查询库：明细处理情况
 */
public class GsCxkMxclqk {
	private String cwxxyy;
	private String jghclbz;
	/**
	 * The Date fields hold mutable java.util.Date objects. The getters return the held object
	 * itself and the setters keep the caller's object, so changing either one changes this record.
	 */
	private Date sbrq_1;
	private Date skssqq;
	private Date skssqz;
	private String cwdldm;
	private String cwlx_dm;
	private String cwxldm;
	private String cwzyxx;
	private String djxh;
	private String id;
	private String jylsh;
	private String sblx_dm;
	private String sbxh;
	/**
	 * se is a primitive double and reads 0.0 when unset, while every String and Date field reads
	 * null.
	 */
	private double se;
	private String yzpzxh;

	public String getCwxxyy() {
		return cwxxyy;
	}

	public void setCwxxyy(String cwxxyy) {
		this.cwxxyy = cwxxyy;
	}

	public String getJghclbz() {
		return jghclbz;
	}

	public void setJghclbz(String jghclbz) {
		this.jghclbz = jghclbz;
	}

	/**
	 * The underscore is part of the name, so the bean property here is sbrq_1. Likewise,
	 * getCwlx_dm gives cwlx_dm and getSblx_dm gives sblx_dm.
	 */
	public Date getSbrq_1() {
		return sbrq_1;
	}

	public void setSbrq_1(Date sbrq_1) {
		this.sbrq_1 = sbrq_1;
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

	public String getCwdldm() {
		return cwdldm;
	}

	public void setCwdldm(String cwdldm) {
		this.cwdldm = cwdldm;
	}

	public String getCwlx_dm() {
		return cwlx_dm;
	}

	public void setCwlx_dm(String cwlx_dm) {
		this.cwlx_dm = cwlx_dm;
	}

	public String getCwxldm() {
		return cwxldm;
	}

	public void setCwxldm(String cwxldm) {
		this.cwxldm = cwxldm;
	}

	public String getCwzyxx() {
		return cwzyxx;
	}

	public void setCwzyxx(String cwzyxx) {
		this.cwzyxx = cwzyxx;
	}

	public String getDjxh() {
		return djxh;
	}

	public void setDjxh(String djxh) {
		this.djxh = djxh;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getJylsh() {
		return jylsh;
	}

	public void setJylsh(String jylsh) {
		this.jylsh = jylsh;
	}

	public String getSblx_dm() {
		return sblx_dm;
	}

	public void setSblx_dm(String sblx_dm) {
		this.sblx_dm = sblx_dm;
	}

	public String getSbxh() {
		return sbxh;
	}

	public void setSbxh(String sbxh) {
		this.sbxh = sbxh;
	}

	public double getSe() {
		return se;
	}

	public void setSe(double se) {
		this.se = se;
	}

	public String getYzpzxh() {
		return yzpzxh;
	}

	public void setYzpzxh(String yzpzxh) {
		this.yzpzxh = yzpzxh;
	}
}
