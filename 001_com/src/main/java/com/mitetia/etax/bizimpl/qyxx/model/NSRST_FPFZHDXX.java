/*
 * Plain JavaBean with one private field per property and a getter/setter pair for each that does
 * no checking or conversion. It holds the NSRST_FPFZHDXX values together with an int index.
 */
package com.mitetia.etax.bizimpl.qyxx.model;

import java.util.Date;

public class NSRST_FPFZHDXX {
	/**
	 * A primitive int reads 0 until it is set and can never be null, unlike the String and Date
	 * fields, which start as null.
	 */
	private int      index       ;
	private String 	fppzuuid	;//发票票证uuid
	private String 	djxh		;
	private String 	fpzl_dm		;
	private String 	fp_gpfs_dm	;
	/**
	 * cpzgsl, mclgsl, mygpsl and dzkpje are Strings, so no numeric parsing or range checking
	 * happens here.
	 */
	private String 	cpzgsl		;
	private String 	mclgsl		;
	private String 	mygpsl		;
	private String 	dzkpje		;
	/**
	 * yxrqq and yxrqz are Dates stored and returned by reference. yxrqqz is a separate String
	 * field, and setting either Date does not update it.
	 */
	private Date 	yxrqq		;
	private Date 	yxrqz		;
	private String 	fpzl_mc		;
	private String 	fp_gpfs_mc		;
	private String yxrqqz;
	
	public String getCpzgsl() {
		return cpzgsl;
	}

	public void setCpzgsl(String cpzgsl) {
		this.cpzgsl = cpzgsl;
	}

	public String getDjxh() {
		return djxh;
	}

	public void setDjxh(String djxh) {
		this.djxh = djxh;
	}

	public String getDzkpje() {
		return dzkpje;
	}

	public void setDzkpje(String dzkpje) {
		this.dzkpje = dzkpje;
	}

	public String getFp_gpfs_dm() {
		return fp_gpfs_dm;
	}

	public void setFp_gpfs_dm(String fp_gpfs_dm) {
		this.fp_gpfs_dm = fp_gpfs_dm;
	}

	public String getFppzuuid() {
		return fppzuuid;
	}

	public void setFppzuuid(String fppzuuid) {
		this.fppzuuid = fppzuuid;
	}

	public String getFpzl_dm() {
		return fpzl_dm;
	}

	public void setFpzl_dm(String fpzl_dm) {
		this.fpzl_dm = fpzl_dm;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getMclgsl() {
		return mclgsl;
	}

	public void setMclgsl(String mclgsl) {
		this.mclgsl = mclgsl;
	}

	public String getMygpsl() {
		return mygpsl;
	}

	public void setMygpsl(String mygpsl) {
		this.mygpsl = mygpsl;
	}

	public Date getYxrqq() {
		return yxrqq;
	}

	public void setYxrqq(Date yxrqq) {
		this.yxrqq = yxrqq;
	}

	public String getYxrqqz() {
		return yxrqqz;
	}

	public void setYxrqqz(String yxrqqz) {
		this.yxrqqz = yxrqqz;
	}

	public Date getYxrqz() {
		return yxrqz;
	}

	public void setYxrqz(Date yxrqz) {
		this.yxrqz = yxrqz;
	}

	public String getFp_gpfs_mc() {
		return fp_gpfs_mc;
	}

	public void setFp_gpfs_mc(String fp_gpfs_mc) {
		this.fp_gpfs_mc = fp_gpfs_mc;
	}

	public String getFpzl_mc() {
		return fpzl_mc;
	}

	public void setFpzl_mc(String fpzl_mc) {
		this.fpzl_mc = fpzl_mc;
	}

	


}
