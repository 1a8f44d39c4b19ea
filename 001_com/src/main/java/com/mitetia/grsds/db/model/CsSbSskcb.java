package com.mitetia.grsds.db.model;

/**
 * 速算扣除表（CS_SB_SSKCB）
 */
public class CsSbSskcb {
	/**
	 * Numeric columns are primitive doubles, so a missing value reads as 0 rather than null; only
	 * zspm_dm can be null.
	 */
	private double ljbzq;
	private double ljbzz;
	private double sskcs;
	private double sx_bhsje;
	private double sysl;
	private double xx_bhsje;
	private String zspm_dm;

	public double getLjbzq() {
		return ljbzq;
	}

	public void setLjbzq(double ljbzq) {
		this.ljbzq = ljbzq;
	}

	public double getLjbzz() {
		return ljbzz;
	}

	public void setLjbzz(double ljbzz) {
		this.ljbzz = ljbzz;
	}

	public double getSskcs() {
		return sskcs;
	}

	public void setSskcs(double sskcs) {
		this.sskcs = sskcs;
	}

	public double getSx_bhsje() {
		return sx_bhsje;
	}

	public void setSx_bhsje(double sx_bhsje) {
		this.sx_bhsje = sx_bhsje;
	}

	public double getSysl() {
		return sysl;
	}

	public void setSysl(double sysl) {
		this.sysl = sysl;
	}

	public double getXx_bhsje() {
		return xx_bhsje;
	}

	public void setXx_bhsje(double xx_bhsje) {
		this.xx_bhsje = xx_bhsje;
	}

	public String getZspm_dm() {
		return zspm_dm;
	}

	public void setZspm_dm(String zspm_dm) {
		this.zspm_dm = zspm_dm;
	}
}
