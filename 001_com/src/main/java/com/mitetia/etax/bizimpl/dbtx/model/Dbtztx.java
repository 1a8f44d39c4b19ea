/*
 * Row type returned by all four list queries and both by-id lookups in DbtxDaoImpl, so the same
 * class carries results for both record kinds. Every field is a String, including the time in
 * fbsjstr, which is kept as text.
 */
package com.mitetia.etax.bizimpl.dbtx.model;

public class Dbtztx {
	
	/**
	 * In the blank instance that getDbtxByid and getDbtzByid return for a missing row, every
	 * field, this one included, is null.
	 */
	private String lsh;
	private String bt;
	private String content;
	private String fbsjstr;
	private String tzbz;
	private String tzbj;
	private String type;


	public String getLsh() {
		return lsh;
	}

	public void setLsh(String lsh) {
		this.lsh = lsh;
	}

	public String getBt() {
		return bt;
	}

	public void setBt(String bt) {
		this.bt = bt;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getFbsjstr() {
		return fbsjstr;
	}

	public void setFbsjstr(String fbsjstr) {
		this.fbsjstr = fbsjstr;
	}

	public String getTzbz() {
		return tzbz;
	}

	public void setTzbz(String tzbz) {
		this.tzbz = tzbz;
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
}
