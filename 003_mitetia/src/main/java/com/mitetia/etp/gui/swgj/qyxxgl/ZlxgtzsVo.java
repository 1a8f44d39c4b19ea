/*
 * Holds one record as a plain bean of eighteen String fields, each with a getter and a setter and
 * no other logic. No setter checks, trims or converts its argument, so whatever the caller stores,
 * including null, is returned as is.
 */
package com.mitetia.etp.gui.swgj.qyxxgl;

public class ZlxgtzsVo {
	/**
	 * Each field stays null until its setter runs, because no constructor or default value fills
	 * it.
	 */
	private String wssdsj;
	private String sdr_mc;
	private String wsmc;
	private String jcjmc;
	private String szmc;
	private String jch;
	private String nsrmc;
	private String jcry;
	private String jcrq;
	private String rqq;
	private String rqz;
	private String qfrq;
	/**
	 * These five fields, like the ones above, hold text only, so any date or deadline among them
	 * must be parsed before it is compared.
	 */
	private String wfsj;//违法时间
	private String wflx;//违法类型
	private String wfnr;//违法事件
	private String gzqx;//改正期限
	private String cljg;//处理结果
	/**
	 * Stored and returned like the other fields. Nothing in this class reads it or gives it a
	 * fixed set of values.
	 */
	private String action;
	
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public String getWssdsj() {
		return wssdsj;
	}
	public void setWssdsj(String wssdsj) {
		this.wssdsj = wssdsj;
	}
	public String getSdr_mc() {
		return sdr_mc;
	}
	public void setSdr_mc(String sdr_mc) {
		this.sdr_mc = sdr_mc;
	}
	public String getWsmc() {
		return wsmc;
	}
	public void setWsmc(String wsmc) {
		this.wsmc = wsmc;
	}
	public String getJcjmc() {
		return jcjmc;
	}
	public void setJcjmc(String jcjmc) {
		this.jcjmc = jcjmc;
	}
	public String getSzmc() {
		return szmc;
	}
	public void setSzmc(String szmc) {
		this.szmc = szmc;
	}
	public String getJch() {
		return jch;
	}
	public void setJch(String jch) {
		this.jch = jch;
	}
	public String getNsrmc() {
		return nsrmc;
	}
	public void setNsrmc(String nsrmc) {
		this.nsrmc = nsrmc;
	}
	public String getJcry() {
		return jcry;
	}
	public void setJcry(String jcry) {
		this.jcry = jcry;
	}
	public String getJcrq() {
		return jcrq;
	}
	public void setJcrq(String jcrq) {
		this.jcrq = jcrq;
	}
	public String getRqq() {
		return rqq;
	}
	public void setRqq(String rqq) {
		this.rqq = rqq;
	}
	public String getRqz() {
		return rqz;
	}
	public void setRqz(String rqz) {
		this.rqz = rqz;
	}
	public String getQfrq() {
		return qfrq;
	}
	public void setQfrq(String qfrq) {
		this.qfrq = qfrq;
	}
	 
	public String getWfsj() {
		return wfsj;
	}
	public void setWfsj(String wfsj) {
		this.wfsj = wfsj;
	}
	public String getWflx() {
		return wflx;
	}
	public void setWflx(String wflx) {
		this.wflx = wflx;
	}
	public String getWfnr() {
		return wfnr;
	}
	public void setWfnr(String wfnr) {
		this.wfnr = wfnr;
	}
	public String getGzqx() {
		return gzqx;
	}
	public void setGzqx(String gzqx) {
		this.gzqx = gzqx;
	}
	public String getCljg() {
		return cljg;
	}
	public void setCljg(String cljg) {
		this.cljg = cljg;
	}
}
