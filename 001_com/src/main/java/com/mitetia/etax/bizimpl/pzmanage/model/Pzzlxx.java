/*
 * Describes one material entry of an application: ids, type, form code and name, material name,
 * path, item, date and receipt type. As in Pzxx, setSqrq also fills sqrq_str through
 * DateUtil.format, and getHzlx returns a trimmed form of the stored receipt type.
 */
package com.mitetia.etax.bizimpl.pzmanage.model;

import com.mitetia.etax.common.DateUtil;

import java.util.Date;

public class Pzzlxx {
	private String sssquuid; // 审核申请UUID,String
	private String zluuid; // 资料UUID,String
	private String zllx; // 资料类型,String
	private String dzbdbm; // 电子表单编码,String
	private String dzbdmc; // 电子表单名称,String
	private String zlmc; // 资料名称,String
	private String jdlj; // 解读路径,String
	private String sxdm;
	private String sxmc;
	
	private String sqrq_str;  //格式化后的申请日期
	private Date sqrq; // 申请日期
	private String dz_bm;   //代征编码
	private String pzxh;  //凭证序号
	private String hzlx; // 回执类型

	public String getHzlx() {
		// Trims only on read; the field keeps whatever setHzlx stored, so " 02 " is held as is and
		// read back as "02", and null stays null.
		return hzlx == null ? null : hzlx.trim();
	}

	public void setHzlx(String hzlx) {
		this.hzlx = hzlx;
	}

	public String getZllx() {
		return zllx;
	}

	public void setZllx(String zllx) {
		this.zllx = zllx;
	}

	public String getDzbdbm() {
		return dzbdbm;
	}

	public void setDzbdbm(String dzbdbm) {
		this.dzbdbm = dzbdbm;
	}

	public String getZlmc() {
		return zlmc;
	}

	public void setZlmc(String zlmc) {
		this.zlmc = zlmc;
	}

	public String getJdlj() {
		return jdlj;
	}

	public void setJdlj(String jdlj) {
		this.jdlj = jdlj;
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
		// A null date clears sqrq but skips formatting, so sqrq_str keeps its previous value
		// instead of being rewritten.
		if(sqrq!=null)
			setSqrq_str(DateUtil.format(sqrq));
	}
	
	public String getDzbdmc() {
		return dzbdmc;
	}

	public void setDzbdmc(String dzbdmc) {
		this.dzbdmc = dzbdmc;
	}
	
	public String getSssquuid() {
		return sssquuid;
	}

	public void setSssquuid(String sssquuid) {
		this.sssquuid = sssquuid;
	}

	public String getZluuid() {
		return zluuid;
	}

	public void setZluuid(String zluuid) {
		this.zluuid = zluuid;
	}

	public String getSxdm() {
		return sxdm;
	}

	public void setSxdm(String sxdm) {
		this.sxdm = sxdm;
	}

	public String getSxmc() {
		return sxmc;
	}

	public void setSxmc(String sxmc) {
		this.sxmc = sxmc;
	}

	public String getPzxh() {
		return pzxh;
	}

	public void setPzxh(String pzxh) {
		this.pzxh = pzxh;
	}

	public String getDz_bm() {
		return dz_bm;
	}

	/**
	 * The parameter is named dzBm and the field dz_bm, so the assignment needs no this prefix.
	 */
	public void setDz_bm(String dzBm) {
		dz_bm = dzBm;
	}
	
}
