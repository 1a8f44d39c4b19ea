package com.mitetia.etax.bizimpl.qyxx.model;

/**
 * 纳税人人员信息 (registration person record) as read into the change forms.
 */
public class NSRST_RYXX {

	/**
	 * Holds shown names (gjhdqmc, sfzjlxmc), not their codes. Code-based forms can't rebuild codes
	 * from this bean.
	 */
	private String rymc;

	private String gjhdqmc;

	private String sfzjlxmc;

	/**
	 * All values are strings and none is checked here. The phone, mail and postcode fields take
	 * any text.
	 */
	private String sfzjhm;

	private String yddh;

	private String gddh;

	private String yx;

	private String yzbm;

	private String jtxxzz;

	public String getRymc() {
		return rymc;
	}

	public void setRymc(String rymc) {
		this.rymc = rymc;
	}

	public String getGjhdqmc() {
		return gjhdqmc;
	}

	public void setGjhdqmc(String gjhdqmc) {
		this.gjhdqmc = gjhdqmc;
	}

	public String getSfzjlxmc() {
		return sfzjlxmc;
	}

	public void setSfzjlxmc(String sfzjlxmc) {
		this.sfzjlxmc = sfzjlxmc;
	}

	public String getSfzjhm() {
		return sfzjhm;
	}

	public void setSfzjhm(String sfzjhm) {
		this.sfzjhm = sfzjhm;
	}

	public String getYddh() {
		return yddh;
	}

	public void setYddh(String yddh) {
		this.yddh = yddh;
	}

	public String getGddh() {
		return gddh;
	}

	public void setGddh(String gddh) {
		this.gddh = gddh;
	}

	public String getYx() {
		return yx;
	}

	public void setYx(String yx) {
		this.yx = yx;
	}

	public String getYzbm() {
		return yzbm;
	}

	public void setYzbm(String yzbm) {
		this.yzbm = yzbm;
	}

	public String getJtxxzz() {
		return jtxxzz;
	}

	public void setJtxxzz(String jtxxzz) {
		this.jtxxzz = jtxxzz;
	}
}
