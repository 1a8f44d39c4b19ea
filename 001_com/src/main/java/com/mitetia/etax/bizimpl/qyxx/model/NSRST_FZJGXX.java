/*
 * Plain JavaBean holding one NSRST_FZJGXX record's values in private fields, each reached through
 * a getter/setter pair that stores or returns the value without checking. Most fields are Strings;
 * index is an int, and yxrqq and yxrqz are Dates. Fields ending in _dm and fields ending in mc are
 * independent properties, and nothing in this class fills one from the other.
 */
package com.mitetia.etax.bizimpl.qyxx.model;

import java.util.Date;

public class NSRST_FZJGXX {
	
	/**
	 * A primitive int reads 0 until it is set and can never be null.
	 */
	private int index ;
	private String fzjgxx ; // 法人信息ID
	private String djxh ; // 登记序号
	private String fzjgmc ; // 法人名称
	private String fzjgzcdz ; // 法人注册地址
	private String fzjgsbh ; // 法人身份号
	private String fzjgdh ; //  法人电话
	private String fzjgssdlwz ; //  法人行政区划
	private String fzjgsscs ; //  法人地市
	private String fzjgcc ; //  法人固话
	private String fzjg_hy_dm ; //  法人行业
	private String fzjgfzrmc ; //  法人联系人姓名
	private String fzjgfzrsfzjlx_dm ; //  法人联系人身份证件
	/**
	 * Stored as text, so leading zeros and letters are kept exactly as given.
	 */
	private String fzjgfzrsfzjhm ; //  法人身份证件号码
	private String fzjg_zgswjg_dm ; //  法人主管税务地区
	/**
	 * Both Dates are kept by reference: the setter stores the caller's object and the getter
	 * returns it uncopied, so later changes to that Date outside this class show here.
	 */
	private Date yxrqq ; //  有效日期起
	private Date yxrqz ; //  有效日期止
	/**
	 * yxbz is a String, not a boolean, and any value the caller sets is kept as it is.
	 */
	private String yxbz ; //  是否有效
	/**
	 * yxrqqz is a property of its own; setting yxrqq or yxrqz never updates it, so a caller that
	 * needs them to agree must set all three.
	 */
	private String yxrqqz;
	
	/**
	 * Setting fzjg_zgswjg_dm leaves fzjg_zgswjg_mc untouched, and the same holds for the other mc
	 * fields here and below; each must be set on its own.
	 */
	private String fzjg_zgswjg_mc;
	private String fzjgssdlwzmc;
	private String fzjgsscsmc;
	private String fzjgccmc;
	

	private String fzjg_hy_mc;
	private String fzjgfzrsfzjlx_mc;

	/**
	 * getFzjg_hy_mc maps to the JavaBean property fzjg_hy_mc with its underscores kept, and that
	 * is the name a mapped statement must use.
	 */
	public String getFzjg_hy_mc() {
		return fzjg_hy_mc;
	}

	public void setFzjg_hy_mc(String fzjg_hy_mc) {
		this.fzjg_hy_mc = fzjg_hy_mc;
	}

	public String getFzjgccmc() {
		return fzjgccmc;
	}

	public void setFzjgccmc(String fzjgccmc) {
		this.fzjgccmc = fzjgccmc;
	}

	public String getFzjgfzrsfzjlx_mc() {
		return fzjgfzrsfzjlx_mc;
	}

	public void setFzjgfzrsfzjlx_mc(String fzjgfzrsfzjlx_mc) {
		this.fzjgfzrsfzjlx_mc = fzjgfzrsfzjlx_mc;
	}

	public String getFzjgsscsmc() {
		return fzjgsscsmc;
	}

	public void setFzjgsscsmc(String fzjgsscsmc) {
		this.fzjgsscsmc = fzjgsscsmc;
	}

	public String getFzjgssdlwzmc() {
		return fzjgssdlwzmc;
	}

	public void setFzjgssdlwzmc(String fzjgssdlwzmc) {
		this.fzjgssdlwzmc = fzjgssdlwzmc;
	}

	public String getFzjg_zgswjg_mc() {
		return fzjg_zgswjg_mc;
	}

	public void setFzjg_zgswjg_mc(String fzjg_zgswjg_mc) {
		this.fzjg_zgswjg_mc = fzjg_zgswjg_mc;
	}

	public String getDjxh() {
		return djxh;
	}

	public void setDjxh(String djxh) {
		this.djxh = djxh;
	}

	public String getFzjg_hy_dm() {
		return fzjg_hy_dm;
	}

	public void setFzjg_hy_dm(String fzjg_hy_dm) {
		this.fzjg_hy_dm = fzjg_hy_dm;
	}

	public String getFzjg_zgswjg_dm() {
		return fzjg_zgswjg_dm;
	}

	public void setFzjg_zgswjg_dm(String fzjg_zgswjg_dm) {
		this.fzjg_zgswjg_dm = fzjg_zgswjg_dm;
	}

	public String getFzjgcc() {
		return fzjgcc;
	}

	public void setFzjgcc(String fzjgcc) {
		this.fzjgcc = fzjgcc;
	}

	public String getFzjgdh() {
		return fzjgdh;
	}

	public void setFzjgdh(String fzjgdh) {
		this.fzjgdh = fzjgdh;
	}

	public String getFzjgfzrmc() {
		return fzjgfzrmc;
	}

	public void setFzjgfzrmc(String fzjgfzrmc) {
		this.fzjgfzrmc = fzjgfzrmc;
	}

	public String getFzjgfzrsfzjhm() {
		return fzjgfzrsfzjhm;
	}

	public void setFzjgfzrsfzjhm(String fzjgfzrsfzjhm) {
		this.fzjgfzrsfzjhm = fzjgfzrsfzjhm;
	}

	public String getFzjgfzrsfzjlx_dm() {
		return fzjgfzrsfzjlx_dm;
	}

	public void setFzjgfzrsfzjlx_dm(String fzjgfzrsfzjlx_dm) {
		this.fzjgfzrsfzjlx_dm = fzjgfzrsfzjlx_dm;
	}

	public String getFzjgmc() {
		return fzjgmc;
	}

	public void setFzjgmc(String fzjgmc) {
		this.fzjgmc = fzjgmc;
	}

	public String getFzjgsbh() {
		return fzjgsbh;
	}

	public void setFzjgsbh(String fzjgsbh) {
		this.fzjgsbh = fzjgsbh;
	}

	public String getFzjgsscs() {
		return fzjgsscs;
	}

	public void setFzjgsscs(String fzjgsscs) {
		this.fzjgsscs = fzjgsscs;
	}

	public String getFzjgssdlwz() {
		return fzjgssdlwz;
	}

	public void setFzjgssdlwz(String fzjgssdlwz) {
		this.fzjgssdlwz = fzjgssdlwz;
	}

	public String getFzjgxx() {
		return fzjgxx;
	}

	public void setFzjgxx(String fzjgxx) {
		this.fzjgxx = fzjgxx;
	}

	public String getFzjgzcdz() {
		return fzjgzcdz;
	}

	public void setFzjgzcdz(String fzjgzcdz) {
		this.fzjgzcdz = fzjgzcdz;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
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

	public Date getYxrqz() {
		return yxrqz;
	}

	public void setYxrqz(Date yxrqz) {
		this.yxrqz = yxrqz;
	}

	public String getYxrqqz() {
		return yxrqqz;
	}

	public void setYxrqqz(String yxrqqz) {
		this.yxrqqz = yxrqqz;
	}
	

}
