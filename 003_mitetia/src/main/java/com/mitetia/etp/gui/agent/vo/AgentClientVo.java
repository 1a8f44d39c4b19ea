/*
 * Holds the fields of one agent client as plain getters and setters, plus a static admin flag that
 * every instance shares.
 */
package com.mitetia.etp.gui.agent.vo;

public class AgentClientVo {
	private String dlrdjxh;
	private String dlrmc;
	private String password;
	private String swjg;
	private String nsrbm;
	
	/**
	 * Static, so setamdin changes the flag for the whole JVM, not for one object; it starts as
	 * false.
	 */
	private static boolean amdin = false;//用于判断代理机构是否为管理员的标志位
	
	public String getSwjg() {
		return swjg;
	}
	public void setSwjg(String swjg) {
		this.swjg = swjg;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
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
	public static boolean Isamdin() {
		return amdin;
	}
	public static void setamdin(boolean amdin) {
		AgentClientVo.amdin = amdin;
	}
	public String getNsrbm() {
		return nsrbm;
	}
	public void setNsrbm(String nsrbm) {
		this.nsrbm = nsrbm;
	}
}
