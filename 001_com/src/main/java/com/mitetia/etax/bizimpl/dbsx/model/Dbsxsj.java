/*
 * Row type for the list that getNsrdbsxsjlist fills from a Dbsx parameter. iBATIS sets its
 * properties through the setters. The Date sjsj and the String sjsjstr are independent, so filling
 * one leaves the other null unless the mapping or a caller sets both.
 */
package com.mitetia.etax.bizimpl.dbsx.model;

import java.util.Date;

public class Dbsxsj {
	
	/**
	 * Defaults to 0 when no column maps to it. This class never assigns it from a list position.
	 */
	private int index;
	
	private Date sjsj;
	
	private String sjsjstr;
	
	private String jdmc;
	
	private String jddm;
	
	private String pzxh;
	
	private String pzmc;
	
	private String sssqlsh;
	
	/**
	 * sqzt and sqztmc are stored separately, and setting one does not derive the other.
	 */
	private String sqzt;
	
	private String sqztmc;
	
	private String pzwjm;
	
	private String cz;

	public String getSqztmc() {
		return sqztmc;
	}

	public void setSqztmc(String sqztmc) {
		this.sqztmc = sqztmc;
	}
	
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getJddm() {
		return jddm;
	}

	public void setJddm(String jddm) {
		this.jddm = jddm;
	}

	public String getJdmc() {
		return jdmc;
	}

	public void setJdmc(String jdmc) {
		this.jdmc = jdmc;
	}

	public String getPzmc() {
		return pzmc;
	}

	public void setPzmc(String pzmc) {
		this.pzmc = pzmc;
	}

	public String getPzxh() {
		return pzxh;
	}

	public void setPzxh(String pzxh) {
		this.pzxh = pzxh;
	}

	public Date getSjsj() {
		return sjsj;
	}

	public void setSjsj(Date sjsj) {
		this.sjsj = sjsj;
	}

	public String getSjsjstr() {
		return sjsjstr;
	}

	public void setSjsjstr(String sjsjstr) {
		this.sjsjstr = sjsjstr;
	}

	public String getSssqlsh() {
		return sssqlsh;
	}

	public void setSssqlsh(String sssqlsh) {
		this.sssqlsh = sssqlsh;
	}

	public String getCz() {
		return cz;
	}

	public void setCz(String cz) {
		this.cz = cz;
	}

	public String getPzwjm() {
		return pzwjm;
	}

	public void setPzwjm(String pzwjm) {
		this.pzwjm = pzwjm;
	}

	public String getSqzt() {
		return sqzt;
	}

	public void setSqzt(String sqzt) {
		this.sqzt = sqzt;
	}

}
