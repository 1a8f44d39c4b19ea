/*
 * Row type for getNsrdbsxdmlist, with two String properties bound by iBATIS through these
 * accessors.
 */
package com.mitetia.etax.bizimpl.dbsx.model;

public class Dbsxdm {
	
	private String swsx_dm;
	
	private String swsx_mc;

	public String getSwsx_dm() {
		return swsx_dm;
	}

	public void setSwsx_dm(String swsx_dm) {
		this.swsx_dm = swsx_dm;
	}

	public String getSwsx_mc() {
		return swsx_mc;
	}

	public void setSwsx_mc(String swsx_mc) {
		this.swsx_mc = swsx_mc;
	}

}
