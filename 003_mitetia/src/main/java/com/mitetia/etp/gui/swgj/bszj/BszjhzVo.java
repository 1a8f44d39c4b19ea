/*
 * Holds one handling-record summary row as plain strings behind getter/setter pairs. No value is
 * parsed, validated or defaulted, so every field is null until it is set.
 */
package com.mitetia.etp.gui.swgj.bszj;

public class BszjhzVo {
	
	private String blsj;//办理时间
	
	private String blr;//办理人
	
	private String cxlb;//查询类别
	
	private String sxlx;//申报种类
	
	private String ssqrq;//所属期日期
	
	private String sx_dm;//税务事项代码
	
	private String sxmc;//税务事项名称
	
	private String blqd;//办理渠道
	
	private String ywlsh;//业务流水号
	
	private String blzt;//办理状态
	
	private String ywy;//业务员
	
	private String bz;//备注说明
	
	/**
	 * Only a carrier: nothing here reads it back except its own getter.
	 */
	private String id; //用来查询办税明细的id
	
	/**
	 * Kept as a String, not a boolean, so the caller decides what the stored text means.
	 */
	private String sfe; // 是否多个月的申报

	/**
	 * The getter and setter pairs below do nothing beyond reading and writing the field, so a null
	 * set is a null read.
	 */
	public String getSfe() {
		return sfe;
	}

	public void setSfe(String sfe) {
		this.sfe = sfe;
	}

	public String getSsqrq() {
		return ssqrq;
	}

	public void setSsqrq(String ssqrq) {
		this.ssqrq = ssqrq;
	}

	public String getSxlx() {
		return sxlx;
	}

	public void setSxlx(String sxlx) {
		this.sxlx = sxlx;
	}

	public String getBlsj() {
		return blsj;
	}

	public void setBlsj(String blsj) {
		this.blsj = blsj;
	}

	public String getBlr() {
		return blr;
	}

	public void setBlr(String blr) {
		this.blr = blr;
	}

	public String getCxlb() {
		return cxlb;
	}

	public void setCxlb(String cxlb) {
		this.cxlb = cxlb;
	}

	public String getSx_dm() {
		return sx_dm;
	}

	public void setSx_dm(String sx_dm) {
		this.sx_dm = sx_dm;
	}

	public String getSxmc() {
		return sxmc;
	}

	public void setSxmc(String sxmc) {
		this.sxmc = sxmc;
	}

	public String getBlqd() {
		return blqd;
	}

	public void setBlqd(String blqd) {
		this.blqd = blqd;
	}

	public String getYwlsh() {
		return ywlsh;
	}

	public void setYwlsh(String ywlsh) {
		this.ywlsh = ywlsh;
	}

	public String getBlzt() {
		return blzt;
	}

	public void setBlzt(String blzt) {
		this.blzt = blzt;
	}

	public String getYwy() {
		return ywy;
	}

	public void setYwy(String ywy) {
		this.ywy = ywy;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
}
