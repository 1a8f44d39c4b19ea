/*
 * Mutable holder for one file row in a download list; every field is set and read only through its
 * getter and setter pair, with no checks or derived values.
 */
package com.mitetia.etax.bizimpl.pzmanage.model;

public class PzDownLoadVO {

	/**
	 * Primitive int, so a row never given a number reads 0, while the String fields read null
	 * until set.
	 */
	private int xh;
	private String wjmc;
	private String hideenWjmc;
	private String wjlx;
	private String uuid;
	private String jdlj;
	
	public int getXh() {
		return xh;
	}
	public void setXh(int xh) {
		this.xh = xh;
	}
	public String getWjmc() {
		return wjmc;
	}
	public void setWjmc(String wjmc) {
		this.wjmc = wjmc;
	}
	public String getWjlx() {
		return wjlx;
	}
	public void setWjlx(String wjlx) {
		this.wjlx = wjlx;
	}
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public String getJdlj() {
		return jdlj;
	}
	public void setJdlj(String jdlj) {
		this.jdlj = jdlj;
	}
	public String getHideenWjmc() {
		return hideenWjmc;
	}
	public void setHideenWjmc(String hideenWjmc) {
		this.hideenWjmc = hideenWjmc;
	}
	
	
	
}
