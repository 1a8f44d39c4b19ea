/*
 * Pairs a name with a value as two independent String fields; both start null and are set without
 * checks.
 */
package com.mitetia.etp.gui.agent.vo;

/**
 * 授权输入框中的select的值实体模型
 */
public class SqcdListVo {
	private String gnmc;//授权操作名称
	private String zgnx;//授权操作权限
	public String getGnmc() {
		return gnmc;
	}
	public void setGnmc(String gnmc) {
		this.gnmc = gnmc;
	}
	public String getZgnx() {
		return zgnx;
	}
	public void setZgnx(String zgnx) {
		this.zgnx = zgnx;
	}
}
