package com.mitetia.etax.bizimpl.sfzh.model;

/**
 * 征期日历: one month row of the filing calendar.
 */
public class Zqrl {

	/**
	 * All fields are text, so ordering rows by yf as Strings puts "10" before "9".
	 */
	private String yf;

	private String qt;

	private String fjqj;

	private String sbnszhqx;

	public String getYf() {
		return yf;
	}

	public void setYf(String yf) {
		this.yf = yf;
	}

	public String getQt() {
		return qt;
	}

	public void setQt(String qt) {
		this.qt = qt;
	}

	public String getFjqj() {
		return fjqj;
	}

	public void setFjqj(String fjqj) {
		this.fjqj = fjqj;
	}

	public String getSbnszhqx() {
		return sbnszhqx;
	}

	public void setSbnszhqx(String sbnszhqx) {
		this.sbnszhqx = sbnszhqx;
	}
}
