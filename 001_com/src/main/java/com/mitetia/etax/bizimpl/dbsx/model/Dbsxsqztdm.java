/*
 * Used on both sides of getNsrsxztdmlist: an instance is the query parameter, and each returned
 * row is another instance of this class. The fields are plain Strings with no defaults, so unset
 * criteria reach the statement as null.
 */
package com.mitetia.etax.bizimpl.dbsx.model;

public class Dbsxsqztdm {
	
	private String ztbm;
	
	private String sbztmc;
	
	private String sm;
	
	private String xybz;
	
	private String hjbz;
	
	private String sbsqztbz;
	
	private String dz;

	public String getDz() {
		return dz;
	}

	public void setDz(String dz) {
		this.dz = dz;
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

	public String getSbztmc() {
		return sbztmc;
	}

	public void setSbztmc(String sbztmc) {
		this.sbztmc = sbztmc;
	}

	public String getSm() {
		return sm;
	}

	public void setSm(String sm) {
		this.sm = sm;
	}

	public String getXybz() {
		return xybz;
	}

	public void setXybz(String xybz) {
		this.xybz = xybz;
	}

	public String getZtbm() {
		return ztbm;
	}

	public void setZtbm(String ztbm) {
		this.ztbm = ztbm;
	}

}
