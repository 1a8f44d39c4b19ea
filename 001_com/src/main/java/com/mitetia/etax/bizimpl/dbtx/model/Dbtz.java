/*
 * Mutable bean for one record, handed to DbtxDaoImpl.saveDbtzxx, where the insert statement reads
 * its fields by property name. Each field has a plain getter and setter with no checks. Several
 * fields also occur in Dbtx (lsh, fbr, tzbz, tzbj, zfbz, tbsj, index). Times are typed more
 * strictly here: dqrq and fbrq are Timestamps and tbsj is a Date.
 */
package com.mitetia.etax.bizimpl.dbtx.model;

import java.sql.Timestamp;
import java.util.Date;

public class Dbtz {
	
	/**
	 * index is a primitive int, so an unset value reads as 0, never null.
	 */
	private int index;
	private String lsh;
	private String xxbt;
	private String xxzt;
	private String fbfs;
	private Timestamp dqrq;
	private String fbdxbz;
	private String fbtj1;
	private String fbtj2;
	private String bz;
	private String fbr;
	/**
	 * fbrq and fbrqstr are separate fields, and setting one never updates the other, so a caller
	 * that fills only one leaves the other null.
	 */
	private Timestamp fbrq;
	private String fbrqstr;
	private String tzbz;
	private String zfbz;
	private String gljgdm;
	private Date tbsj;
	private String tzbj;
	
	
	
	public int getIndex() {
		return index;
	}



	public void setIndex(int index) {
		this.index = index;
	}



	public String getTzbj() {
		return tzbj;
	}



	public void setTzbj(String tzbj) {
		this.tzbj = tzbj;
	}



	public Date getTbsj() {
		return tbsj;
	}



	public void setTbsj(Date tbsj) {
		this.tbsj = tbsj;
	}



	public String getGljgdm() {
		return gljgdm;
	}



	public void setGljgdm(String gljgdm) {
		this.gljgdm = gljgdm;
	}



	public String getZfbz() {
		return zfbz;
	}



	public void setZfbz(String zfbz) {
		this.zfbz = zfbz;
	}



	public String getTzbz() {
		return tzbz;
	}



	public void setTzbz(String tzbz) {
		this.tzbz = tzbz;
	}



	public String getLsh() {
		return lsh;
	}



	public void setLsh(String lsh) {
		this.lsh = lsh;
	}



	public String getXxbt() {
		return xxbt;
	}



	public void setXxbt(String xxbt) {
		this.xxbt = xxbt;
	}



	public String getXxzt() {
		return xxzt;
	}



	public void setXxzt(String xxzt) {
		this.xxzt = xxzt;
	}



	public String getFbfs() {
		return fbfs;
	}



	public void setFbfs(String fbfs) {
		this.fbfs = fbfs;
	}



	/**
	 * Timestamp is mutable and is returned without a copy, so changes made by the caller show up
	 * in this record.
	 */
	public Timestamp getDqrq() {
		return dqrq;
	}



	public void setDqrq(Timestamp dqrq) {
		this.dqrq = dqrq;
	}



	public Timestamp getFbrq() {
		return fbrq;
	}



	public void setFbrq(Timestamp fbrq) {
		this.fbrq = fbrq;
	}



	public String getFbdxbz() {
		return fbdxbz;
	}



	public void setFbdxbz(String fbdxbz) {
		this.fbdxbz = fbdxbz;
	}



	public String getFbtj1() {
		return fbtj1;
	}



	public void setFbtj1(String fbtj1) {
		this.fbtj1 = fbtj1;
	}



	public String getFbtj2() {
		return fbtj2;
	}



	public void setFbtj2(String fbtj2) {
		this.fbtj2 = fbtj2;
	}



	public String getBz() {
		return bz;
	}



	public void setBz(String bz) {
		this.bz = bz;
	}



	public String getFbr() {
		return fbr;
	}



	public void setFbr(String fbr) {
		this.fbr = fbr;
	}



	public String getFbrqstr() {
		return fbrqstr;
	}



	public void setFbrqstr(String fbrqstr) {
		this.fbrqstr = fbrqstr;
	}
}
