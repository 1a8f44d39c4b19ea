/*
 * Plain bean carrying eight String values, each with a getter and setter that store and return it
 * unchanged. Nothing validates, derives or links the fields, so every one is null until its setter
 * runs and any combination of values may be set.
 */
package com.mitetia.etp.common;

public class BszsGnVO {

	private String cdyd;

	private String cwtxyd;

	private String tbth;

	private String ggtx;

	private String kjfs;
	
	private String ljtg;
	
	private String tzgg;
	
	private String tzggsm;

	public String getTzggsm() {
		return tzggsm;
	}

	public void setTzggsm(String tzggsm) {
		this.tzggsm = tzggsm;
	}

	public String getTzgg() {
		return tzgg;
	}

	public void setTzgg(String tzgg) {
		this.tzgg = tzgg;
	}

	public String getCdyd() {
		return cdyd;
	}

	public void setCdyd(String cdyd) {
		this.cdyd = cdyd;
	}

	public String getCwtxyd() {
		return cwtxyd;
	}

	public void setCwtxyd(String cwtxyd) {
		this.cwtxyd = cwtxyd;
	}

	public String getTbth() {
		return tbth;
	}

	public void setTbth(String tbth) {
		this.tbth = tbth;
	}

	public String getGgtx() {
		return ggtx;
	}

	public void setGgtx(String ggtx) {
		this.ggtx = ggtx;
	}

	public String getKjfs() {
		return kjfs;
	}

	public void setKjfs(String kjfs) {
		this.kjfs = kjfs;
	}

	public String getLjtg() {
		return ljtg;
	}

	public void setLjtg(String ljtg) {
		this.ljtg = ljtg;
	}
	
}
