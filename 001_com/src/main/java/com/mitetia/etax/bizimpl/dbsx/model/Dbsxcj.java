/*
 * Carries filter criteria for the DAO's getNsrdbsxlist and getNsrdbsxBysqId statements. The object
 * is filled through its setters and read by iBATIS through its getters. Every field starts as
 * null, and the class applies no defaults or checks, so how an unset criterion is treated is
 * decided entirely by the mapped statement.
 */
package com.mitetia.etax.bizimpl.dbsx.model;

import java.util.Date;

public class Dbsxcj {
	
	/**
	 * sqrqq and sqrqz are independent Dates. Nothing here requires sqrqq to come before sqrqz, so
	 * a reversed range reaches the statement unchanged.
	 */
	private Date sqrqq;
	
	private Date sqrqz;
	
	private String sxlb;
	
	private String sxlsh;
	
	private String sxzt;
	
	private String fldm;
	
	private String sdztdm;
	
	private String zfbz;
	
	private String hjbz;
	
	private String sbsqztbz;
	
	private String xybz;
	
	/**
	 * Lower-case property sssquuid, unlike Dbsx, whose accessor getSSSQUUID exposes property
	 * SSSQUUID. Mapping files must use the name matching the class they bind.
	 */
	private String sssquuid;
	
	private String ksbz;
	
	public String getKsbz() {
		return ksbz;
	}

	public void setKsbz(String ksbz) {
		this.ksbz = ksbz;
	}

	public String getSssquuid() {
		return sssquuid;
	}

	public void setSssquuid(String sssquuid) {
		this.sssquuid = sssquuid;
	}

	public String getHjbz() {
		return hjbz;
	}

	public void setHjbz(String hjbz) {
		this.hjbz = hjbz;
	}

	public String getSbsqztbz() {
		return sbsqztbz;
	}

	public void setSbsqztbz(String sbsqztbz) {
		this.sbsqztbz = sbsqztbz;
	}

	public String getXybz() {
		return xybz;
	}

	public void setXybz(String xybz) {
		this.xybz = xybz;
	}

	public String getZfbz() {
		return zfbz;
	}

	public void setZfbz(String zfbz) {
		this.zfbz = zfbz;
	}

	public String getSdztdm() {
		return sdztdm;
	}

	public void setSdztdm(String sdztdm) {
		this.sdztdm = sdztdm;
	}

	public String getFldm() {
		return fldm;
	}

	public void setFldm(String fldm) {
		this.fldm = fldm;
	}

	public Date getSqrqq() {
		return sqrqq;
	}

	public void setSqrqq(Date sqrqq) {
		this.sqrqq = sqrqq;
	}

	public Date getSqrqz() {
		return sqrqz;
	}

	public void setSqrqz(Date sqrqz) {
		this.sqrqz = sqrqz;
	}

	public String getSxlb() {
		return sxlb;
	}

	public void setSxlb(String sxlb) {
		this.sxlb = sxlb;
	}

	public String getSxlsh() {
		return sxlsh;
	}

	public void setSxlsh(String sxlsh) {
		this.sxlsh = sxlsh;
	}

	public String getSxzt() {
		return sxzt;
	}

	public void setSxzt(String sxzt) {
		this.sxzt = sxzt;
	}

}
