/*
 * Plain bean carrying six String values from the queryYhcdYhxx list, each with a getter and setter
 * that pass the value through unchanged. The accessor pair getYh_jsuuid and setYh_jsuuid yields
 * the bean property yh_jsuuid, matching the underscored field name.
 */
package com.mitetia.etax.bizimpl.yhgl.model;

public class YhglYhcdVo {
	
	private String yh_jsuuid;
	private String yhbh;
	private String jsbm;
	private String glmc;
	private String xybz;
	private String yxbz;
	
	public String getYh_jsuuid() {
		return yh_jsuuid;
	}
	public void setYh_jsuuid(String yh_jsuuid) {
		this.yh_jsuuid = yh_jsuuid;
	}
	public String getYhbh() {
		return yhbh;
	}
	public void setYhbh(String yhbh) {
		this.yhbh = yhbh;
	}
	public String getJsbm() {
		return jsbm;
	}
	public void setJsbm(String jsbm) {
		this.jsbm = jsbm;
	}
	public String getGlmc() {
		return glmc;
	}
	public void setGlmc(String glmc) {
		this.glmc = glmc;
	}
	public String getXybz() {
		return xybz;
	}
	public void setXybz(String xybz) {
		this.xybz = xybz;
	}
	public String getYxbz() {
		return yxbz;
	}
	public void setYxbz(String yxbz) {
		this.yxbz = yxbz;
	}

}
