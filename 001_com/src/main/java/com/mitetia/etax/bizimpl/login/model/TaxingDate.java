/*
 * Holds one tax-period record for a levy item: its item code and name, monitoring year and month,
 * the tax-period start and end dates, the filing and payment windows, the deadline code and the
 * collecting tax office code. Each accessor reads or writes one field with no checks, so a start
 * date can lie after its end date, and year and month stay strings.
 */
package com.mitetia.etax.bizimpl.login.model;

import java.util.Date;

public class TaxingDate {
	// 序号
	private String xh;
	// 征收项目代码
	private String zsxm_dm;
	// 征收项目名称
	private String zsxmmc;
	// 监控年度
	private String nd;
	// 监控月度
	private String yd;
	// 税款所属日期起
	private Date skssrqq;
	// 税款所属日期止
	private Date skssrqz;
	// 纳税期限代码
	private String nsqx_dm;
	// 申报日期起
	private Date sbrqq;
	// 申报日期止
	private Date sbrqz;
	// 缴款起始日期
	private Date jkrqq;
	// 缴款日期止
	private Date jkrqz;
	// 征收税务机关代码
	private String zsswjg_dm;

	public String getXh() {
		return xh;
	}

	public void setXh(String xh) {
		this.xh = xh;
	}

	public String getZsxm_dm() {
		return zsxm_dm;
	}

	public void setZsxm_dm(String zsxm_dm) {
		this.zsxm_dm = zsxm_dm;
	}

	public String getZsxmmc() {
		return zsxmmc;
	}

	public void setZsxmmc(String zsxmmc) {
		this.zsxmmc = zsxmmc;
	}

	public String getNd() {
		return nd;
	}

	public void setNd(String nd) {
		this.nd = nd;
	}

	public String getYd() {
		return yd;
	}

	public void setYd(String yd) {
		this.yd = yd;
	}

	/**
	 * Date getters and setters hand over the same Date object rather than a copy, so changing it
	 * afterwards changes the value held here too.
	 */
	public Date getSkssrqq() {
		return skssrqq;
	}

	public void setSkssrqq(Date skssrqq) {
		this.skssrqq = skssrqq;
	}

	public Date getSkssrqz() {
		return skssrqz;
	}

	public void setSkssrqz(Date skssrqz) {
		this.skssrqz = skssrqz;
	}

	public String getNsqx_dm() {
		return nsqx_dm;
	}

	public void setNsqx_dm(String nsqx_dm) {
		this.nsqx_dm = nsqx_dm;
	}

	public Date getSbrqq() {
		return sbrqq;
	}

	public void setSbrqq(Date sbrqq) {
		this.sbrqq = sbrqq;
	}

	public Date getSbrqz() {
		return sbrqz;
	}

	public void setSbrqz(Date sbrqz) {
		this.sbrqz = sbrqz;
	}

	public Date getJkrqq() {
		return jkrqq;
	}

	public void setJkrqq(Date jkrqq) {
		this.jkrqq = jkrqq;
	}

	public Date getJkrqz() {
		return jkrqz;
	}

	public void setJkrqz(Date jkrqz) {
		this.jkrqz = jkrqz;
	}

	public String getZsswjg_dm() {
		return zsswjg_dm;
	}

	public void setZsswjg_dm(String zsswjg_dm) {
		this.zsswjg_dm = zsswjg_dm;
	}

}
