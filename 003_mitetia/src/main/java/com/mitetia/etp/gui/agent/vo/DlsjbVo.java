/*
 * Carries one agent event record as String fields with plain getters and setters. Besides its own
 * keys, it repeats the names of both parties, a description and the handler's details. Its handler
 * fields jbrmc, lxdz, lxfs, dljglxfs and jbrzzzsh share names with the map keys ModifyJbrxxRender
 * builds. The identity number is called sfzhm here, but that map uses the key sfzjhm.
 */
package com.mitetia.etp.gui.agent.vo;

public class DlsjbVo {
	/**
	 * All fields start null and are never filled from one another; each is set only through its
	 * own setter.
	 */
	private String sjlsh;
	private String jylsh;
	private String sjlx;
	private String sjfssj;
	private String bz;
	private String yxbz;
	private String cjsj;
	
	private String bdlrmc;
	private String dlrmc;
	private String ms;
	
	private String jbrmc;
	private String sfzhm;
	private String lxdz;
	private String lxfs;
	private String dljglxfs;
	private String jbrzzzsh;
	
	public String getSjlsh() {
		return sjlsh;
	}
	public void setSjlsh(String sjlsh) {
		this.sjlsh = sjlsh;
	}
	public String getJylsh() {
		return jylsh;
	}
	public void setJylsh(String jylsh) {
		this.jylsh = jylsh;
	}
	public String getSjlx() {
		return sjlx;
	}
	public void setSjlx(String sjlx) {
		this.sjlx = sjlx;
	}
	public String getSjfssj() {
		return sjfssj;
	}
	public void setSjfssj(String sjfssj) {
		this.sjfssj = sjfssj;
	}
	public String getBz() {
		return bz;
	}
	public void setBz(String bz) {
		this.bz = bz;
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
	public String getBdlrmc() {
		return bdlrmc;
	}
	public void setBdlrmc(String bdlrmc) {
		this.bdlrmc = bdlrmc;
	}
	public String getDlrmc() {
		return dlrmc;
	}
	public void setDlrmc(String dlrmc) {
		this.dlrmc = dlrmc;
	}
	public String getJbrmc() {
		return jbrmc;
	}
	public void setJbrmc(String jbrmc) {
		this.jbrmc = jbrmc;
	}
	public String getMs() {
		return ms;
	}
	public void setMs(String ms) {
		this.ms = ms;
	}
	public String getSfzhm() {
		return sfzhm;
	}
	public void setSfzhm(String sfzhm) {
		this.sfzhm = sfzhm;
	}
	public String getLxdz() {
		return lxdz;
	}
	public void setLxdz(String lxdz) {
		this.lxdz = lxdz;
	}
	public String getLxfs() {
		return lxfs;
	}
	public void setLxfs(String lxfs) {
		this.lxfs = lxfs;
	}
	public String getDljglxfs() {
		return dljglxfs;
	}
	public void setDljglxfs(String dljglxfs) {
		this.dljglxfs = dljglxfs;
	}
	public String getJbrzzzsh() {
		return jbrzzzsh;
	}
	public void setJbrzzzsh(String jbrzzzsh) {
		this.jbrzzzsh = jbrzzzsh;
	}
}
