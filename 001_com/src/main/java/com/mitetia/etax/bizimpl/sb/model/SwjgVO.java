/*
 * Pairs a tax office code with its parent office code and level code as a plain bean; the setters
 * store values unchanged, and nothing checks that the parent differs from the office itself.
 */
package com.mitetia.etax.bizimpl.sb.model;

public class SwjgVO {
	
	private String sjswjg_dm;//上级税务机关代码
	private String swjg_dm;//税务机关代码
	private String jgjc_dm;//机构级次代码
	
	public String getSjswjg_dm() {
		return sjswjg_dm;
	}
	public void setSjswjg_dm(String sjswjg_dm) {
		this.sjswjg_dm = sjswjg_dm;
	}
	public String getSwjg_dm() {
		return swjg_dm;
	}
	public void setSwjg_dm(String swjg_dm) {
		this.swjg_dm = swjg_dm;
	}
	public String getJgjc_dm() {
		return jgjc_dm;
	}
	public void setJgjc_dm(String jgjc_dm) {
		this.jgjc_dm = jgjc_dm;
	}
	
	
	
}
