package com.mitetia.etax.bizimpl.sb.model;

import java.sql.Timestamp;

/**
 * 个税申报文件与申请的关系.
 */
public class NfSbzsGswjgxb {

	/**
	 * Fields are nullable Strings with no checks.
	 */
	private String lsh;

	private String sssqlsh;

	/**
	 * Text here, while NfSbzsGswj uses a long. Long.parseLong throws NumberFormatException on null
	 * or non-digit text.
	 */
	private String gswjlsh;

	private String yxbz;

	private Timestamp lr_sj;

	public String getLsh() {
		return lsh;
	}

	public void setLsh(String lsh) {
		this.lsh = lsh;
	}

	public String getSssqlsh() {
		return sssqlsh;
	}

	public void setSssqlsh(String sssqlsh) {
		this.sssqlsh = sssqlsh;
	}

	public String getGswjlsh() {
		return gswjlsh;
	}

	public void setGswjlsh(String gswjlsh) {
		this.gswjlsh = gswjlsh;
	}

	public String getYxbz() {
		return yxbz;
	}

	public void setYxbz(String yxbz) {
		this.yxbz = yxbz;
	}

	public Timestamp getLr_sj() {
		return lr_sj;
	}

	public void setLr_sj(Timestamp lr_sj) {
		this.lr_sj = lr_sj;
	}
}
