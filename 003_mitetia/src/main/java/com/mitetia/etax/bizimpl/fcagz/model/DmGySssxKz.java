/*
 * Serializable carrier for one dm_gy_sssx_kz row: six string columns, each exposed through a plain
 * getter and setter so a mapper can fill it by property name.
 */
package com.mitetia.etax.bizimpl.fcagz.model;

import java.io.Serializable;

public class DmGySssxKz implements Serializable{

	/**
	 * Fixed at 1 so serialized instances stay compatible across builds that keep these six fields.
	 */
	private static final long serialVersionUID = 1L;
	private String sssx_dm;
	private String fxdj;
	private String sfyxfca;
	private String bszlqxts;
	private String kyqwbzcs;
	private String kzzd1;
	public String getSssx_dm() {
		return sssx_dm;
	}
	/**
	 * The property name stays sssx_dm for mapping even though the parameter is camel-case.
	 */
	public void setSssx_dm(String sssxDm) {
		sssx_dm = sssxDm;
	}
	public String getFxdj() {
		return fxdj;
	}
	public void setFxdj(String fxdj) {
		this.fxdj = fxdj;
	}
	public String getSfyxfca() {
		return sfyxfca;
	}
	public void setSfyxfca(String sfyxfca) {
		this.sfyxfca = sfyxfca;
	}
	public String getBszlqxts() {
		return bszlqxts;
	}
	public void setBszlqxts(String bszlqxts) {
		this.bszlqxts = bszlqxts;
	}
	public String getKyqwbzcs() {
		return kyqwbzcs;
	}
	public void setKyqwbzcs(String kyqwbzcs) {
		this.kyqwbzcs = kyqwbzcs;
	}
	public String getKzzd1() {
		return kzzd1;
	}
	public void setKzzd1(String kzzd1) {
		this.kzzd1 = kzzd1;
	}
	
}
