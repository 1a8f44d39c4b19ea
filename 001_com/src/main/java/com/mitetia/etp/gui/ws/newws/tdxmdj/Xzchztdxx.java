/*
 * Holds one land record as eight string fields with plain getters and setters. It does no
 * validation, and every field stays null until it is set.
 */
package com.mitetia.etp.gui.ws.newws.tdxmdj;

/**
 * 土地信息
 *
 */
public class Xzchztdxx {

	private String tdsybh;
	private String tdzldz;
	private String ssswjg_dm;
	private String xzqhsz_dm;
	private String jdxz_dm;
	private String tddj_dm;
	private String tdjbxxuuid;
	private String tdqsuuid;
	
	//土地基本信息UUID
	public String getTdjbxxuuid() {
		return tdjbxxuuid;
	}
	public void setTdjbxxuuid(String tdjbxxuuid) {
		this.tdjbxxuuid = tdjbxxuuid;
	}
	
	//土地权属UUID
	public String getTdqsuuid() {
		return tdqsuuid;
	}
	public void setTdqsuuid(String tdqsuuid) {
		this.tdqsuuid = tdqsuuid;
	}
	//土地税源编号
	public String getTdsybh() {
		return tdsybh;
	}
	public void setTdsybh(String tdsybh) {
		this.tdsybh = tdsybh;
	}
	//土地坐落地址
	public String getTdzldz() {
		return tdzldz;
	}
	public void setTdzldz(String tdzldz) {
		this.tdzldz = tdzldz;
	}
	//主管税务机关
	public String getSsswjg_dm() {
		return ssswjg_dm;
	}
	/**
	 * The setters store the argument directly, so null or empty codes are kept as given.
	 */
	public void setSsswjg_dm(String ssswjgDm) {
		ssswjg_dm = ssswjgDm;
	}
	//行政区划代码
	public String getXzqhsz_dm() {
		return xzqhsz_dm;
	}
	public void setXzqhsz_dm(String xzqhszDm) {
		xzqhsz_dm = xzqhszDm;
	}
	//街道乡镇代码
	public String getJdxz_dm() {
		return jdxz_dm;
	}
	public void setJdxz_dm(String jdxzDm) {
		jdxz_dm = jdxzDm;
	}
	//土地等级代码
	public String getTddj_dm() {
		return tddj_dm;
	}
	public void setTddj_dm(String tddjDm) {
		tddj_dm = tddjDm;
	}

}
