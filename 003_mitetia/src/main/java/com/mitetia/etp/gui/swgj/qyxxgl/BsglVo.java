/*
 * Plain data holder of thirteen String properties, each with a getter and setter and no other
 * logic.
 */
package com.mitetia.etp.gui.swgj.qyxxgl;

public class BsglVo {

	/**
	 * Every field starts null and each setter stores its argument unchanged, with no parsing,
	 * trimming or validation, so callers must handle empty, null or badly formatted values
	 * themselves.
	 */
	private String sfe;
	private String yhe;
	private String wbszh;
	private String wbssf;
	private String wbssb;
	private String wbszl;
	private String yqsfsb;
	private String wqjsf;
	private String wqjsb;
	private String wqjzh;
	private String wfsl;
	private String cjsj;
	/**
	 * Uses the same key name that NszcpjPanel.queryPjdj sends in its request, but nothing here
	 * links the two.
	 */
	private String nsrsbh;
	public String getSfe() {
		return sfe;
	}
	public void setSfe(String sfe) {
		this.sfe = sfe;
	}
	public String getYhe() {
		return yhe;
	}
	public void setYhe(String yhe) {
		this.yhe = yhe;
	}
	public String getWbszh() {
		return wbszh;
	}
	public void setWbszh(String wbszh) {
		this.wbszh = wbszh;
	}
	public String getWbssf() {
		return wbssf;
	}
	public void setWbssf(String wbssf) {
		this.wbssf = wbssf;
	}
	public String getWbssb() {
		return wbssb;
	}
	public void setWbssb(String wbssb) {
		this.wbssb = wbssb;
	}
	public String getWbszl() {
		return wbszl;
	}
	public void setWbszl(String wbszl) {
		this.wbszl = wbszl;
	}
	public String getYqsfsb() {
		return yqsfsb;
	}
	public void setYqsfsb(String yqsfsb) {
		this.yqsfsb = yqsfsb;
	}
	public String getWqjsf() {
		return wqjsf;
	}
	public void setWqjsf(String wqjsf) {
		this.wqjsf = wqjsf;
	}
	public String getWqjsb() {
		return wqjsb;
	}
	public void setWqjsb(String wqjsb) {
		this.wqjsb = wqjsb;
	}
	public String getWqjzh() {
		return wqjzh;
	}
	public void setWqjzh(String wqjzh) {
		this.wqjzh = wqjzh;
	}
	public String getWfsl() {
		return wfsl;
	}
	public void setWfsl(String wfsl) {
		this.wfsl = wfsl;
	}
	public String getCjsj() {
		return cjsj;
	}
	public void setCjsj(String cjsj) {
		this.cjsj = cjsj;
	}
	public String getNsrsbh() {
		return nsrsbh;
	}
	public void setNsrsbh(String nsrsbh) {
		this.nsrsbh = nsrsbh;
	}
}
