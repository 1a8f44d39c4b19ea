package com.mitetia.etax.bizimpl.qyxx.model;

import java.util.Date;

/**
 * 联系人信息: a contact person of the taxpayer and the code names shown for it.
 */
public class LxrInfoVO {

	/**
	 * id is an int, so it reads 0 when never set, the same as a row whose id is 0.
	 */
	private int id;

	/**
	 * Each code field has a ...mc partner holding its shown name. Setting one never updates the
	 * other.
	 */
	private String hyzk;

	private String hyzkmc;

	private String ryzt;

	private String ryztmc;

	private String xm;

	private String xb;

	private String xbmc;

	/**
	 * csrq and yxrqq are Dates and null when unset. Everything else is text.
	 */
	private Date csrq;

	private String rylx;

	private String rylxmc;

	private String xl;

	private String xlmc;

	/**
	 * zjhm is read together with zjlx, so the two should be set as a pair.
	 */
	private String zjlx;

	private String zjlxmc;

	private String zjhm;

	private String gddh;

	private String tel;

	private String email;

	private String yb;

	private String dz;

	private String djxh;

	private String yhbh;

	private String yxbz;

	/**
	 * Only a start date is kept here. There is no matching end field.
	 */
	private Date yxrqq;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getHyzk() {
		return hyzk;
	}

	public void setHyzk(String hyzk) {
		this.hyzk = hyzk;
	}

	public String getHyzkmc() {
		return hyzkmc;
	}

	public void setHyzkmc(String hyzkmc) {
		this.hyzkmc = hyzkmc;
	}

	public String getRyzt() {
		return ryzt;
	}

	public void setRyzt(String ryzt) {
		this.ryzt = ryzt;
	}

	public String getRyztmc() {
		return ryztmc;
	}

	public void setRyztmc(String ryztmc) {
		this.ryztmc = ryztmc;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getXb() {
		return xb;
	}

	public void setXb(String xb) {
		this.xb = xb;
	}

	public String getXbmc() {
		return xbmc;
	}

	public void setXbmc(String xbmc) {
		this.xbmc = xbmc;
	}

	public Date getCsrq() {
		return csrq;
	}

	public void setCsrq(Date csrq) {
		this.csrq = csrq;
	}

	public String getRylx() {
		return rylx;
	}

	public void setRylx(String rylx) {
		this.rylx = rylx;
	}

	public String getRylxmc() {
		return rylxmc;
	}

	public void setRylxmc(String rylxmc) {
		this.rylxmc = rylxmc;
	}

	public String getXl() {
		return xl;
	}

	public void setXl(String xl) {
		this.xl = xl;
	}

	public String getXlmc() {
		return xlmc;
	}

	public void setXlmc(String xlmc) {
		this.xlmc = xlmc;
	}

	public String getZjlx() {
		return zjlx;
	}

	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}

	public String getZjlxmc() {
		return zjlxmc;
	}

	public void setZjlxmc(String zjlxmc) {
		this.zjlxmc = zjlxmc;
	}

	public String getZjhm() {
		return zjhm;
	}

	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}

	public String getGddh() {
		return gddh;
	}

	public void setGddh(String gddh) {
		this.gddh = gddh;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getYb() {
		return yb;
	}

	public void setYb(String yb) {
		this.yb = yb;
	}

	public String getDz() {
		return dz;
	}

	public void setDz(String dz) {
		this.dz = dz;
	}

	public String getDjxh() {
		return djxh;
	}

	public void setDjxh(String djxh) {
		this.djxh = djxh;
	}

	public String getYhbh() {
		return yhbh;
	}

	public void setYhbh(String yhbh) {
		this.yhbh = yhbh;
	}

	public String getYxbz() {
		return yxbz;
	}

	public void setYxbz(String yxbz) {
		this.yxbz = yxbz;
	}

	public Date getYxrqq() {
		return yxrqq;
	}

	public void setYxrqq(Date yxrqq) {
		this.yxrqq = yxrqq;
	}
}
