/*
 * Carries one unfiled social insurance fee row for YsbwsbPanel's second tab. The panel fills it
 * from one sbf_item XML node, and the table reads it back through the getters named in its column
 * setup.
 */
package com.mitetia.etp.gui.swgj.qyxxgl;

/**
 * 税务管家个性化应用之企业信息管理：未申报社保费vo
 *
 */
public class WsbsbfVo {
	private String dwsbh;// 单位社保号
	private String sbrq;// 申报日期
	private String sfssq_qsrq;// 所属期起
	private String sfssq_zzrq;// 所属期止
	/**
	 * Read by the table's first column through getColor; that column's width is set to 0.
	 */
	private String color;
	private String zspm;
	/**
	 * The panel sets this to 逾期 when DateUtil.isDateBeforeToday(sbrq) is true, otherwise to 未逾期.
	 */
	private String sfyq;//是否逾期
	
	public String getZspm() {
		return zspm;
	}

	public void setZspm(String zspm) {
		this.zspm = zspm;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getDwsbh() {
		return dwsbh;
	}

	public String getSbrq() {
		return sbrq;
	}

	public void setSbrq(String sbrq) {
		this.sbrq = sbrq;
	}

	public String getSfssq_qsrq() {
		return sfssq_qsrq;
	}

	public void setSfssq_qsrq(String sfssq_qsrq) {
		this.sfssq_qsrq = sfssq_qsrq;
	}

	public String getSfssq_zzrq() {
		return sfssq_zzrq;
	}

	public void setSfssq_zzrq(String sfssq_zzrq) {
		this.sfssq_zzrq = sfssq_zzrq;
	}

	public void setDwsbh(String dwsbh) {
		this.dwsbh = dwsbh;
	}

	public String getSfyq() {
		return sfyq;
	}

	public void setSfyq(String sfyq) {
		this.sfyq = sfyq;
	}

}
