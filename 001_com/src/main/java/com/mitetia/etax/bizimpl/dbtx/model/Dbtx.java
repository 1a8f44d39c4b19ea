/*
 * Mutable bean for one record, handed to DbtxDaoImpl.saveDbtxxx, where the insert statement reads
 * its fields by property name. It has no logic of its own: each field has a plain getter and
 * setter with no checks.
 */
package com.mitetia.etax.bizimpl.dbtx.model;

import java.util.Date;

public class Dbtx {
	/**
	 * index is a primitive int, so a record that never had it set reads as 0 rather than null.
	 */
	private int index;
	private String lsh;
	private String content;
	private String tzbz;
	private String title;
	private String swjgdm;
	private String fbr;
	/**
	 * fbsj, yxsjq and yxsjz hold times as plain text, so nothing here parses or checks their
	 * format; only tbsj is typed as a Date.
	 */
	private String fbsj;
	private String yxsjq;
	private String yxsjz;
	private String nsrbm;
	private String type;
	private String tzbj;

	private String zfbz;
	private Date tbsj;

	public String getZfbz() {
		return zfbz;
	}



	public void setZfbz(String zfbz) {
		this.zfbz = zfbz;
	}



	public String getTzbj() {
		return tzbj;
	}



	public void setTzbj(String tzbj) {
		this.tzbj = tzbj;
	}



	public String getType() {
		return type;
	}



	public void setType(String type) {
		this.type = type;
	}



	public String getNsrbm() {
		return nsrbm;
	}



	public void setNsrbm(String nsrbm) {
		this.nsrbm = nsrbm;
	}



	/**
	 * The getter hands back the same mutable Date that was set, so changing it outside also
	 * changes this record.
	 */
	public Date getTbsj() {
		return tbsj;
	}



	public void setTbsj(Date tbsj) {
		this.tbsj = tbsj;
	}



	public String getContent() {
		return content;
	}



	public void setContent(String content) {
		this.content = content;
	}



	public String getTitle() {
		return title;
	}



	public void setTitle(String title) {
		this.title = title;
	}



	public String getSwjgdm() {
		return swjgdm;
	}



	public void setSwjgdm(String swjgdm) {
		this.swjgdm = swjgdm;
	}



	public String getFbr() {
		return fbr;
	}



	public void setFbr(String fbr) {
		this.fbr = fbr;
	}



	public String getFbsj() {
		return fbsj;
	}



	public void setFbsj(String fbsj) {
		this.fbsj = fbsj;
	}



	public String getYxsjq() {
		return yxsjq;
	}



	public void setYxsjq(String yxsjq) {
		this.yxsjq = yxsjq;
	}



	public String getYxsjz() {
		return yxsjz;
	}



	public void setYxsjz(String yxsjz) {
		this.yxsjz = yxsjz;
	}



	public String getTzbz() {
		return tzbz;
	}



	public void setTzbz(String tzbz) {
		this.tzbz = tzbz;
	}



	public int getIndex() {
		return index;
	}



	public void setIndex(int index) {
		this.index = index;
	}



	public String getLsh() {
		return lsh;
	}



	public void setLsh(String lsh) {
		this.lsh = lsh;
	}
}
