/*
 * Holds one row of an overdue-tax announcement query: taxpayer ID and name, legal representative,
 * levy item, arrears amounts, the period the announcement covers and its data source. Every field
 * is a String with a bare getter and setter, with no checks or conversion.
 */
package com.mitetia.etp.gui.qsggcx.vo;

/**
 * <p>欠税公告查询的实体类</p>
 */
public class QsggVo {
	private String nsrsbh;// 纳税人识别号
	private String nsrmc;// 纳税人名称
	private String fddbrxm;// 法定代表人姓名
	private String zsxmmc;// 征收项目名称
	/**
	 * Amounts are kept as text, so whatever format the source delivers passes through unchanged
	 * and any arithmetic must parse them first.
	 */
	private String qsje;// 欠税金额
	private String bqqse;// 其中本期发生的欠税金额
	private String qsggsjssq;// 欠税公告所属时期
	private String qsggsjly;// 欠税公告数据来源

	public String getNsrsbh() {
		return nsrsbh;
	}

	public void setNsrsbh(String nsrsbh) {
		this.nsrsbh = nsrsbh;
	}

	public String getNsrmc() {
		return nsrmc;
	}

	public void setNsrmc(String nsrmc) {
		this.nsrmc = nsrmc;
	}

	public String getFddbrxm() {
		return fddbrxm;
	}

	public void setFddbrxm(String fddbrxm) {
		this.fddbrxm = fddbrxm;
	}

	public String getZsxmmc() {
		return zsxmmc;
	}

	public void setZsxmmc(String zsxmmc) {
		this.zsxmmc = zsxmmc;
	}

	public String getQsje() {
		return qsje;
	}

	public void setQsje(String qsje) {
		this.qsje = qsje;
	}

	public String getBqqse() {
		return bqqse;
	}

	public void setBqqse(String bqqse) {
		this.bqqse = bqqse;
	}

	public String getQsggsjssq() {
		return qsggsjssq;
	}

	public void setQsggsjssq(String qsggsjssq) {
		this.qsggsjssq = qsggsjssq;
	}

	public String getQsggsjly() {
		return qsggsjly;
	}

	public void setQsggsjly(String qsggsjly) {
		this.qsggsjly = qsggsjly;
	}
}
