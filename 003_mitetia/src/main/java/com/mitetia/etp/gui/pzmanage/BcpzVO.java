/*
 * Holds one row of declaration records as plain string fields with getters and setters.
 * BcpzCellRender reads sblsh, sbblxdm, dyff, sbrq and sbblx from it and writes sssqlsh back after
 * the detail query. Most accessors return their field unchanged; getSfqj instead maps the stored
 * code to a display label.
 */
package com.mitetia.etp.gui.pzmanage;

public class BcpzVO {
	private String djxh;//登记序号
	private String gljgdm;//管理机构代码
	private String gljg;//管理机构
	private String sbblxdm;//申报表类型代码
	/**
	 * Prefixed to the message shown when an early filing of the excluded report type cannot be
	 * supplemented.
	 */
	private String sbblx;//申报类型
	private String cwblx;//是否财务报表
	private String cwbbCxType;
	private String gnbm;//功能编码
	/**
	 * Passed as the first argument of the detail query.
	 */
	private String sblsh;//申报流水号
	/**
	 * Kept as text and parsed with DateUtil.toDate before the date comparison; if parsing fails,
	 * the date test is skipped.
	 */
	private String sbrq;//申报日期
	private String sfssrqq;//税费所属日期起
	private String sfssrqz;//税费所属日期止
	private String sbfs;//申报方式
	private String sbje;//申报金额
	/**
	 * Stored as a code, but read back through getSfqj as a label.
	 */
	private String sfqj;//0否，1是，2在途
	private String bdbm;//报单编码
	private String pzbbh;//凭证版本号
	/**
	 * Overwritten with the second element of the detail query result before the PDF opens.
	 */
	private String sssqlsh;//属性流水号
	private String jkqx;//缴款期限
	private String title;//小窗口标题
	private String buzType;//当前小窗口所对应的业务
	private String xmlData;//表头的数据
	private String sssxmc;//税收项目名称
	private String lsbbh;//历史版本号
	/**
	 * Passed to the detail query together with sblsh and sbblxdm.
	 */
	private String dyff;//打印用途代码

    public String getCwbbCxType() {
		return cwbbCxType;
	}

	public void setCwbbCxType(String cwbbCxType) {
		this.cwbbCxType = cwbbCxType;
	}

	public String getCwblx() {
		return cwblx;
	}

	public void setCwblx(String cwblx) {
		this.cwblx = cwblx;
	}

	public String getSbblxdm() {
		return sbblxdm;
	}

	public void setSbblxdm(String sbblxdm) {
		this.sbblxdm = sbblxdm;
	}

	public String getGljg() {
		return gljg;
	}

	public void setGljg(String gljg) {
		this.gljg = gljg;
	}

	public String getSbblx() {
		return sbblx;
	}

	public void setSbblx(String sbblx) {
		this.sbblx = sbblx;
	}

	public String getSblsh() {
		return sblsh;
	}

	public void setSblsh(String sblsh) {
		this.sblsh = sblsh;
	}

	public String getSbrq() {
		return sbrq;
	}

	public void setSbrq(String sbrq) {
		this.sbrq = sbrq;
	}

	public String getSfssrqq() {
		return sfssrqq;
	}

	public void setSfssrqq(String sfssrqq) {
		this.sfssrqq = sfssrqq;
	}

	public String getSfssrqz() {
		return sfssrqz;
	}

	public void setSfssrqz(String sfssrqz) {
		this.sfssrqz = sfssrqz;
	}

	public String getSbfs() {
		return sbfs;
	}
	/**
	 * Returns the same sbfs value as getSbfs; there is no separate code field.
	 */
	public String getSbfsdm() {
		return sbfs;
	}

	public void setSbfs(String sbfs) {
		this.sbfs = sbfs;
	}

	public String getSbje() {
		return sbje;
	}

	public void setSbje(String sbje) {
		this.sbje = sbje;
	}

	/**
	 * Maps the code to its label, for example "2" to "在途"; null or any other value gives "".
	 * Passing the result back through setSfqj would store the label, which then reads back as "".
	 */
	public String getSfqj() {
		String sfqjmc = "";
		if("0".equals(sfqj)){
			sfqjmc = "否";
		}else if("1".equals(sfqj)){
			sfqjmc = "是";
		}else if("2".equals(sfqj)){
			sfqjmc = "在途";
		}
		return sfqjmc;
	}

	public void setSfqj(String sfqj) {
		this.sfqj = sfqj;
	}

	public String getGljgdm() {
		return gljgdm;
	}

	public void setGljgdm(String gljgdm) {
		this.gljgdm = gljgdm;
	}

	public String getGnbm() {
		return gnbm;
	}

	public void setGnbm(String gnbm) {
		this.gnbm = gnbm;
	}

	public String getBdbm() {
		return bdbm;
	}

	public void setBdbm(String bdbm) {
		this.bdbm = bdbm;
	}

	public String getPzbbh() {
		return pzbbh;
	}

	public void setPzbbh(String pzbbh) {
		this.pzbbh = pzbbh;
	}

	public String getSssqlsh() {
		return sssqlsh;
	}

	public void setSssqlsh(String sssqlsh) {
		this.sssqlsh = sssqlsh;
	}

	public String getJkqx() {
		return jkqx;
	}

	public void setJkqx(String jkqx) {
		this.jkqx = jkqx;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBuzType() {
		return buzType;
	}

	public void setBuzType(String buzType) {
		this.buzType = buzType;
	}

	public String getXmlData() {
		return xmlData;
	}

	public void setXmlData(String xmlData) {
		this.xmlData = xmlData;
	}

	public String getSssxmc() {
		return sssxmc;
	}

	public void setSssxmc(String sssxmc) {
		this.sssxmc = sssxmc;
	}

	public String getDjxh() {
		return djxh;
	}

	public void setDjxh(String djxh) {
		this.djxh = djxh;
	}
	public String getLsbbh() {
		return lsbbh;
	}

	public void setLsbbh(String lsbbh) {
		this.lsbbh = lsbbh;
	}

	public String getDyff() {
		return dyff;
	}

	public void setDyff(String dyff) {
		this.dyff = dyff;
	}
	
	
}
