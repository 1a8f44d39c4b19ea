/*
 * Holds one application's voucher record: header fields read from a query (item, status,
 * submitter, period dates) plus three attachment lists that the service layer fills by material
 * type. Each Date field that has a _str twin is paired with it only through its Date setter, which
 * also writes the formatted string. The lists start empty, so readers can iterate without a null
 * check until a setter replaces them.
 */
package com.mitetia.etax.bizimpl.pzmanage.model;

import com.mitetia.etax.common.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Pzxx carries one application record: its item, status and dates, plus the voucher attachments
 * split by material type into sqbList, fbzlList and pfwjList, which are empty until set.
 */
public class Pzxx {
	/**
	 * 申请编号
	 */
	private String uuid;
	/**
	 * 事项名称
	 */
	private String sxmc;
	/**
	 * 事项代码
	 */
	private String sxdm;
	/**
	 * 修正补正标志
	 */
	private boolean xzbz;
	/**
	 * 申请表凭证信息
	 */
	private List<Pzzlxx> sqbList = new ArrayList<Pzzlxx>();
	/**
	 * 附报资料凭证信息
	 */
	private List<Pzzlxx> fbzlList = new ArrayList<Pzzlxx>();
	/**
	 * 批复文件凭证信息
	 */
	private List<Pzzlxx> pfwjList = new ArrayList<Pzzlxx>();
	/**
	 * 事项大类编码
	 */
	private String flbm;
	/**
	 * 申请日期
	 */
	private String sqrq_str;
	/**
	 * 申请日期
	 */
	private Date sqrq;
	/**
	 * 申请状态代码
	 */
	private String sqztdm;
	/**
	 * 申请状态名称
	 */
	private String sqztmc;
	/**
	 * 回执日期
	 */
	private String hzrq_str;
	/**
	 * 回执日期
	 */
	private Date hzrq;
	/**
	 * 申请提交人代码
	 */
	private String sqtjrdm;
	/**
	 * 申请提交人名称
	 */
	private String sqtjrmc;
	/**
	 * 模块类型
	 */
	private String mklx;
	/**
	 * 凭证类别代码
	 */
	private String pzlxdm;
	/**
	 * 凭证序号
	 */
	private String pzxh;
	/**
	 * 所属期起
	 */
	private Date ssqq;
	/**
	 * 所属期止
	 */
	private Date ssqz;
	/**
	 * 资料类型
	 */
	private String zllx;
	
	public String getMklx() {
		return mklx;
	}
	public void setMklx(String mklx) {
		this.mklx = mklx;
	}
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public String getSxmc() {
		return sxmc;
	}
	public void setSxmc(String sxmc) {
		this.sxmc = sxmc;
	}
	public String getSxdm() {
		return sxdm;
	}
	public void setSxdm(String sxdm) {
		this.sxdm = sxdm;
	}
	public String getPzlxdm() {
		return pzlxdm;
	}
	public void setPzlxdm(String pzlxdm) {
		this.pzlxdm = pzlxdm;
	}
	/**
	 * Defaults to false, and the service in this module sets it to false on every record it
	 * returns.
	 */
	public boolean isXzbz() {
		return xzbz;
	}
	public void setXzbz(boolean xzbz) {
		this.xzbz = xzbz;
	}
	public List<Pzzlxx> getSqbList() {
		return sqbList;
	}
	/**
	 * Stores the given list reference as-is, so passing null replaces the empty default with null,
	 * and later changes to the caller's list show up here; the same holds for the other two list
	 * setters.
	 */
	public void setSqbList(List<Pzzlxx> sqbList) {
		this.sqbList = sqbList;
	}
	public List<Pzzlxx> getFbzlList() {
		return fbzlList;
	}
	public void setFbzlList(List<Pzzlxx> fbzlList) {
		this.fbzlList = fbzlList;
	}
	public List<Pzzlxx> getPfwjList() {
		return pfwjList;
	}
	public void setPfwjList(List<Pzzlxx> pfwjList) {
		this.pfwjList = pfwjList;
	}
	public String getSqrq_str() {
		return sqrq_str;
	}
	/**
	 * Writing the string directly does not touch sqrq, so the two can disagree; setSqrq keeps them
	 * in step.
	 */
	public void setSqrq_str(String sqrq_str) {
		this.sqrq_str = sqrq_str;
	}
	public Date getSqrq() {
		return sqrq;
	}
	public void setSqrq(Date sqrq) {
		this.sqrq = sqrq;
		// Derives the display string from the date at the same time, so callers that set the date
		// need not also set sqrq_str.
		this.setSqrq_str(DateUtil.format(sqrq));
	}
	public String getPzxh() {
		return pzxh;
	}
	public void setPzxh(String pzxh) {
		this.pzxh = pzxh;
	}
	public Date getSsqq() {
		return ssqq;
	}
	public void setSsqq(Date ssqq) {
		this.ssqq = ssqq;
	}
	public Date getSsqz() {
		return ssqz;
	}
	public void setSsqz(Date ssqz) {
		this.ssqz = ssqz;
	}
	public String getFlbm() {
		return flbm;
	}
	public void setFlbm(String flbm) {
		this.flbm = flbm;
	}
	public String getZllx() {
		return zllx;
	}
	public void setZllx(String zllx) {
		this.zllx = zllx;
	}
	public String getSqztdm() {
		return sqztdm;
	}
	public void setSqztdm(String sqztdm) {
		this.sqztdm = sqztdm;
	}
	public String getSqztmc() {
		return sqztmc;
	}
	public void setSqztmc(String sqztmc) {
		this.sqztmc = sqztmc;
	}
	public String getHzrq_str() {
		return hzrq_str;
	}
	public void setHzrq_str(String hzrq_str) {
		this.hzrq_str = hzrq_str;
	}
	public Date getHzrq() {
		return hzrq;
	}
	public void setHzrq(Date hzrq) {
		this.hzrq = hzrq;
		// Same pairing as setSqrq: hzrq_str follows every change made through this setter, but a
		// direct call to setHzrq_str leaves hzrq unchanged.
		this.setHzrq_str(DateUtil.format(hzrq));
	}
	public String getSqtjrdm() {
		return sqtjrdm;
	}
	public void setSqtjrdm(String sqtjrdm) {
		this.sqtjrdm = sqtjrdm;
	}
	public String getSqtjrmc() {
		return sqtjrmc;
	}
	public void setSqtjrmc(String sqtjrmc) {
		this.sqtjrmc = sqtjrmc;
	}
	
}
