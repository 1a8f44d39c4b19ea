/*
 * Plain data holder for one intermediary-agency record linked to a taxpayer registration. It has
 * twelve private fields, each exposed through a public getter and setter pair. There is no
 * validation or defaulting, so every field stays null until it is set, and each setter stores
 * exactly the reference it is given.
 */
package com.mitetia.etax.bizimpl.qyxx.model;

import java.util.Date;

/**
 * 
 * <p>文件名称:         NSRST_ZJGXX.java
 *
 */
public class NSRST_ZJGXX {
	//主键UUID
	private String zjguuid;	
	//登记序号
	private String djxh;
	//中介机构名称
	private String zjgmc;
	//中介机构纳税人识别号
	private String zjgnsrsbh;
	//中介机构电话
	private String zjgdh;
	//中介机构邮编
	private String zjgyb;
	//中介机构法人
	private String zjgfr;
	//中介机构经营范围
	private String zjgjyfw;
	//有效日期始
	private Date yxrqq;
	//有效日期止
	private Date yxrqz;
	//有效标志
	private String yxbz;
	/**
	 * Unlike yxrqq and yxrqz, this value is a String, and nothing here derives it from those two
	 * Date fields. Setting either date leaves it unchanged, so callers must keep the two forms in
	 * step themselves.
	 */
	private String yxrqqz;
	
	public String getDjxh()
	{
		return djxh;
	}

	public void setDjxh(String djxh)
	{
		this.djxh = djxh;
	}


	public String getYxbz()
	{
		return yxbz;
	}

	public void setYxbz(String yxbz)
	{
		this.yxbz = yxbz;
	}

	/**
	 * The stored Date object is handed out as is, so a caller that mutates the returned Date
	 * changes this record's value too.
	 */
	public Date getYxrqq() {
		return yxrqq;
	}

	/**
	 * The caller's Date reference is stored directly, so later changes to that object show up
	 * here.
	 */
	public void setYxrqq(Date yxrqq) {
		this.yxrqq = yxrqq;
	}

	public String getYxrqqz()
	{
		return yxrqqz;
	}

	public void setYxrqqz(String yxrqqz)
	{
		this.yxrqqz = yxrqqz;
	}

	public Date getYxrqz()
	{
		return yxrqz;
	}

	public void setYxrqz(Date yxrqz)
	{
		this.yxrqz = yxrqz;
	}

	public String getZjgdh() {
		return zjgdh;
	}

	public void setZjgdh(String zjgdh) {
		this.zjgdh = zjgdh;
	}

	public String getZjgfr() {
		return zjgfr;
	}

	public void setZjgfr(String zjgfr) {
		this.zjgfr = zjgfr;
	}

	public String getZjgjyfw() {
		return zjgjyfw;
	}

	public void setZjgjyfw(String zjgjyfw) {
		this.zjgjyfw = zjgjyfw;
	}

	public String getZjgmc() {
		return zjgmc;
	}

	public void setZjgmc(String zjgmc) {
		this.zjgmc = zjgmc;
	}

	public String getZjgnsrsbh() {
		return zjgnsrsbh;
	}

	public void setZjgnsrsbh(String zjgnsrsbh) {
		this.zjgnsrsbh = zjgnsrsbh;
	}

	public String getZjguuid() {
		return zjguuid;
	}

	public void setZjguuid(String zjguuid) {
		this.zjguuid = zjguuid;
	}

	public String getZjgyb() {
		return zjgyb;
	}

	public void setZjgyb(String zjgyb) {
		this.zjgyb = zjgyb;
	}
}
