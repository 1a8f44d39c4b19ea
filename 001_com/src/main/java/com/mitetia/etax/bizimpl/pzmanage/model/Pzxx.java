/*
 * Carries one application record: codes and names of its item, status and submitter, dates, and
 * three lists of Pzzlxx material entries. Each of sqrq and hzrq has a String partner; setSqrq and
 * setHzrq store the date and then format it into sqrq_str or hzrq_str through DateUtil.format, so
 * the two stay in step when the date setter is used. The String setters can also be called alone,
 * and whichever setter runs last decides the String value.
 */
package com.mitetia.etax.bizimpl.pzmanage.model;

import com.mitetia.etax.common.DateUtil;

import java.util.Date;
import java.util.List;

public class Pzxx {
	private String uuid;// 审核申请UUID
	private String sxmc;
	private String sxdm; // 事项,String
	private boolean xzbz; // 选择标志
	/**
	 * The getters and setters of all three lists hand over the stored list itself, so an edit made
	 * through either side shows in the record.
	 */
	private List<Pzzlxx> sqbList; // 申请表
	private List<Pzzlxx> fbzlList; // 附报资料
	private List<Pzzlxx> pfwjList; // 批复文件
	private String flbm;  //凭证分类编码
	/**
	 * Written by setSqrq on every call, so a value set here directly is replaced by the next
	 * setSqrq.
	 */
	private String sqrq_str;
	private Date sqrq; // 申请日期
	private String sqztdm; // 申请状态代码ID
	private String sqztmc; // 申请状态名称
	private String hzrq_str;
	private Date hzrq; // 回执日期
	private String sqtjrdm; // 申请提交人代码ID
	private String sqtjrmc; // 申请提交人名称
	private String pzlxdm;  //凭证类型代码
	private String pzxh;
	/**
	 * ssqq and ssqz have no String partner, so their setters only store the Date.
	 */
	private Date ssqq;
	private Date ssqz;
	private String zllx;  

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

	public boolean isXzbz() {
		return xzbz;
	}

	public void setXzbz(boolean xzbz) {
		this.xzbz = xzbz;
	}

	public List<Pzzlxx> getSqbList() {
		return sqbList;
	}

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
	
	public void setSqrq_str(String sqrq_str) {
		this.sqrq_str = sqrq_str;
	}

	public Date getSqrq() {
		return sqrq;
	}

	public void setSqrq(Date sqrq) {
		this.sqrq = sqrq;
		// Runs after the field is written, so right after this call sqrq_str is the formatted form
		// of the date just passed in.
		setSqrq_str(DateUtil.format(sqrq));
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
		// Same pairing as setSqrq: hzrq_str is rewritten on every call.
		setHzrq_str(DateUtil.format(hzrq));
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
