/*
 * Holds one row of the detail table in MonitorPanel, which reads it through the getters listed for
 * that table's columns.
 */
package com.mitetia.etp.gui.swgj.monitor;

/**
 * 监控模块 监控明细信息
 */
public class MonitorMxVo {

	private String xmmc;
	
	private String js;
	
	private String sb;
	
	private String fp;
	
	private String dt;
	
	/**
	 * MonitorPanel.getMxVo sets this to "NO" when the month's map holds the mismatch key for the
	 * item, otherwise "OK".
	 */
	private String result;

	public String getXmmc() {
		return xmmc;
	}

	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}

	public String getJs() {
		return js;
	}

	public void setJs(String js) {
		this.js = js;
	}

	public String getSb() {
		return sb;
	}

	public void setSb(String sb) {
		this.sb = sb;
	}

	public String getFp() {
		return fp;
	}

	public void setFp(String fp) {
		this.fp = fp;
	}

	public String getDt() {
		return dt;
	}

	public void setDt(String dt) {
		this.dt = dt;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
