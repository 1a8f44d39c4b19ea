/*
 * Mutable holder of one application's display values, all Strings except dateList; the accessors
 * store and return values as given, with no formatting or checks.
 */
package com.mitetia.etax.bizimpl.pzmanage.model;

import java.util.List;

public class PzViewVO {

	/**
	 * Typed as List<Object>, so any element type can be stored; the setter keeps the list it is
	 * given, so later changes by the caller show through getDateList.
	 */
	private List<Object> dateList;
	private String sxmc;
	private String sqrq;
	private String hzrq;
	private String sqtjr;
	private String sqzt;
	private String zllz;
	
	public String getZllz() {
		return zllz;
	}
	public void setZllz(String zllz) {
		this.zllz = zllz;
	}
	public String getSqzt() {
		return sqzt;
	}
	public void setSqzt(String sqzt) {
		this.sqzt = sqzt;
	}
	public List<Object> getDateList() {
		return dateList;
	}
	public void setDateList(List<Object> dateList) {
		this.dateList = dateList;
	}
	public String getSxmc() {
		return sxmc;
	}
	public void setSxmc(String sxmc) {
		this.sxmc = sxmc;
	}
	public String getSqrq() {
		return  sqrq;
	}
	public void setSqrq(String sqrq) {
		this.sqrq = sqrq;
	}
	public String getHzrq() {
		return hzrq;
	}
	public void setHzrq(String hzrq) {
		this.hzrq = hzrq;
	}
	public String getSqtjr() {
		return sqtjr;
	}
	public void setSqtjr(String sqtjr) {
		this.sqtjr = sqtjr;
	}
	
	
	
}
