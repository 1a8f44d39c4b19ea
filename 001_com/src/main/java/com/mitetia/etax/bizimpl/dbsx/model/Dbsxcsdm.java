/*
 * Serves as both the parameter and the result of the DAO's getNsrdbsxcsxx and editcsdm. A lookup
 * that finds no row returns a new instance whose fields are all null.
 */
package com.mitetia.etax.bizimpl.dbsx.model;

public class Dbsxcsdm {
	
	private String csbm;
	
	private String csz;
	
	private String csmc;
	
	private String cssm;
	
	private String xybz;

	public String getXybz() {
		return xybz;
	}

	public void setXybz(String xybz) {
		this.xybz = xybz;
	}

	public String getCsbm() {
		return csbm;
	}

	public void setCsbm(String csbm) {
		this.csbm = csbm;
	}

	public String getCsz() {
		return csz;
	}

	public void setCsz(String csz) {
		this.csz = csz;
	}

	public String getCsmc() {
		return csmc;
	}

	public void setCsmc(String csmc) {
		this.csmc = csmc;
	}

	public String getCssm() {
		return cssm;
	}

	public void setCssm(String cssm) {
		this.cssm = cssm;
	}

	
}
