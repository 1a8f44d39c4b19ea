/*
 * Holds one error message: a type code with its display name, the message's sequence number and
 * its text, each read and written through plain getters and setters.
 */
package com.mitetia.etp.gui.xxwh;

/**
 * 错误信息vo
 */
public class CwxxVO {
	//银关类型
	private String yglx;
	//银关类型名称
	private String yglxmc;
	//错误信息序号
	private int xh;
	//错误信息
	private String cwxx;
	public String getYglx() {
		return yglx;
	}
	public void setYglx(String yglx) {
		this.yglx = yglx;
	}
	public int getXh() {
		return xh;
	}
	public void setXh(int xh) {
		this.xh = xh;
	}
	public String getCwxx() {
		return cwxx;
	}
	public void setCwxx(String cwxx) {
		this.cwxx = cwxx;
	}
	public String getYglxmc() {
		return yglxmc;
	}
	public void setYglxmc(String yglxmc) {
		this.yglxmc = yglxmc;
	}
	
}
