/*
 * Carries one agent transaction record as a bag of String fields with getters and setters and no
 * logic. Every value, including codes, flags and times, is stored as a String with no parsing,
 * defaults or validation, so each getter returns null until its setter is called. The class keeps
 * no link between fields such as the pair jyzt and jyztdm, so callers have to fill each one
 * themselves.
 */
package com.mitetia.etp.gui.agent.vo;

public class DljybVo {
	private	String jylsh;		     
	private	String dlyhbh;
	private	String bdlrdjxh;	       
	private	String bdlrmc;	   
	private	String bdlrnsrsbh;	     
	private	String dlrdjxh;
	private	String dlrmc;
	private	String jyzt;	     
	private	String yxrqq;	
	private	String yxrqz;	
	private	String dlsq;	
	private	String yxbz;	
	private	String cjsj;
	
	/**
	 * Accepts any string; nothing here limits its values.
	 */
	private	String action;
	private	String yhmc;
	private	String jyztdm;
	private	String dlpzlj;//代理凭证路径
	private	String dlrsbh;//代理人识别号
	
	/**
	 * Like every other field, it is set and returned unchanged with no checks.
	 */
	private String jbrmc;
	private String yhmm;
	
	public String getDlrsbh() {
		return dlrsbh;
	}
	public void setDlrsbh(String dlrsbh) {
		this.dlrsbh = dlrsbh;
	}
	public String getDlpzlj() {
		return dlpzlj;
	}
	public void setDlpzlj(String dlpzlj) {
		this.dlpzlj = dlpzlj;
	}
	/**
	 * 代理状态代码
	 * @return
	 */
	public String getJyztdm() {
		return jyztdm;
	}
	public void setJyztdm(String jyztdm) {
		this.jyztdm = jyztdm;
	}
	/**
	 * 授权通过后用户名
	 * @return
	 */
	public String getYhmc() {
		return yhmc;
	}
	public void setYhmc(String yhmc) {
		this.yhmc = yhmc;
	}
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
	/**
	 * 交易流水号
	 * @return
	 */
	public String getJylsh() {
		return jylsh;
	}
	public void setJylsh(String jylsh) {
		this.jylsh = jylsh;
	}
	public String getDlyhbh() {
		return dlyhbh;
	}
	public void setDlyhbh(String dlyhbh) {
		this.dlyhbh = dlyhbh;
	}
	public String getBdlrdjxh() {
		return bdlrdjxh;
	}
	public void setBdlrdjxh(String bdlrdjxh) {
		this.bdlrdjxh = bdlrdjxh;
	}
	public String getBdlrmc() {
		return bdlrmc;
	}
	public void setBdlrmc(String bdlrmc) {
		this.bdlrmc = bdlrmc;
	}
	public String getBdlrnsrsbh() {
		return bdlrnsrsbh;
	}
	public void setBdlrnsrsbh(String bdlrnsrsbh) {
		this.bdlrnsrsbh = bdlrnsrsbh;
	}
	public String getDlrdjxh() {
		return dlrdjxh;
	}
	public void setDlrdjxh(String dlrdjxh) {
		this.dlrdjxh = dlrdjxh;
	}
	public String getDlrmc() {
		return dlrmc;
	}
	public void setDlrmc(String dlrmc) {
		this.dlrmc = dlrmc;
	}
	public String getJyzt() {
		return jyzt;
	}
	public void setJyzt(String jyzt) {
		this.jyzt = jyzt;
	}
	public String getYxrqq() {
		return yxrqq;
	}
	public void setYxrqq(String yxrqq) {
		this.yxrqq = yxrqq;
	}
	public String getYxrqz() {
		return yxrqz;
	}
	public void setYxrqz(String yxrqz) {
		this.yxrqz = yxrqz;
	}
	public String getDlsq() {
		return dlsq;
	}
	public void setDlsq(String dlsq) {
		this.dlsq = dlsq;
	}
	public String getYxbz() {
		return yxbz;
	}
	public void setYxbz(String yxbz) {
		this.yxbz = yxbz;
	}
	public String getCjsj() {
		return cjsj;
	}
	public void setCjsj(String cjsj) {
		this.cjsj = cjsj;
	}
	public String getJbrmc() {
		return jbrmc;
	}
	public void setJbrmc(String jbrmc) {
		this.jbrmc = jbrmc;
	}

	public String getYhmm() {
		return yhmm;
	}
	public void setYhmm(String yhmm) {
		this.yhmm = yhmm;
	}
}
