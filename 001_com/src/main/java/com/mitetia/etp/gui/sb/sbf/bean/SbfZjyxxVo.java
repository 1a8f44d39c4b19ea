package com.mitetia.etp.gui.sb.sbf.bean;

import java.util.Date;

/**
 * 社保费增减员信息（减员导入、校验后提交）
 */
public class SbfZjyxxVo {

	/** 变动类型代码 */
	private String bdlxdm;

	/** 变动原因代码 */
	private String bdyydm;

	/** 个人社保号 */
	private String grsbh;

	/** 身份证件类别代码 */
	private String sfzjlbdm;

	/** 身份证件号码 */
	private String sfzjhm;

	/** 姓名 */
	private String xm;

	/** 性别代码 */
	private String xbdm;

	/** 国籍代码 */
	private String gjdm;

	/** 缴费工资 */
	private int jfgz;

	/** 出生日期 */
	private Date csrq;

	/** 人员类别代码 */
	private String rylbdm;

	/** 人员状态代码 */
	private String ryztdm;

	/** 用工形式代码 */
	private String ygxsdm;

	/** 户籍类型代码 */
	private String hjlxdm;

	/** 参保月开始时间 */
	private Date cbykssj;

	/** 手机号码 */
	private String sjhm;

	public String getBdlxdm() {
		return bdlxdm;
	}

	public void setBdlxdm(String bdlxdm) {
		this.bdlxdm = bdlxdm;
	}

	public String getBdyydm() {
		return bdyydm;
	}

	public void setBdyydm(String bdyydm) {
		this.bdyydm = bdyydm;
	}

	public String getGrsbh() {
		return grsbh;
	}

	public void setGrsbh(String grsbh) {
		this.grsbh = grsbh;
	}

	public String getSfzjlbdm() {
		return sfzjlbdm;
	}

	public void setSfzjlbdm(String sfzjlbdm) {
		this.sfzjlbdm = sfzjlbdm;
	}

	public String getSfzjhm() {
		return sfzjhm;
	}

	public void setSfzjhm(String sfzjhm) {
		this.sfzjhm = sfzjhm;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getXbdm() {
		return xbdm;
	}

	public void setXbdm(String xbdm) {
		this.xbdm = xbdm;
	}

	public String getGjdm() {
		return gjdm;
	}

	public void setGjdm(String gjdm) {
		this.gjdm = gjdm;
	}

	/**
	 * jfgz is an int, so an unset value reads 0 and cannot be told apart from a real zero. Wages
	 * are whole units only.
	 */
	public int getJfgz() {
		return jfgz;
	}

	public void setJfgz(int jfgz) {
		this.jfgz = jfgz;
	}

	/**
	 * The Date object is returned and stored by reference. Changing it outside changes this
	 * record.
	 */
	public Date getCsrq() {
		return csrq;
	}

	public void setCsrq(Date csrq) {
		this.csrq = csrq;
	}

	public String getRylbdm() {
		return rylbdm;
	}

	public void setRylbdm(String rylbdm) {
		this.rylbdm = rylbdm;
	}

	public String getRyztdm() {
		return ryztdm;
	}

	public void setRyztdm(String ryztdm) {
		this.ryztdm = ryztdm;
	}

	public String getYgxsdm() {
		return ygxsdm;
	}

	public void setYgxsdm(String ygxsdm) {
		this.ygxsdm = ygxsdm;
	}

	public String getHjlxdm() {
		return hjlxdm;
	}

	public void setHjlxdm(String hjlxdm) {
		this.hjlxdm = hjlxdm;
	}

	public Date getCbykssj() {
		return cbykssj;
	}

	/**
	 * Like csrq, the given Date is kept by reference.
	 */
	public void setCbykssj(Date cbykssj) {
		this.cbykssj = cbykssj;
	}

	public String getSjhm() {
		return sjhm;
	}

	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}
}
