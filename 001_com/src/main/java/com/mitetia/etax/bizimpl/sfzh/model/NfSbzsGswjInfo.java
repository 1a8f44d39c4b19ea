package com.mitetia.etax.bizimpl.sfzh.model;

/**
 * 个税申报文件信息.
 */
public class NfSbzsGswjInfo {

	/**
	 * Text here, but a long in NfSbzsGswj.
	 */
	private String gswjlsh;

	public String getGswjlsh() {
		return gswjlsh;
	}

	public void setGswjlsh(String gswjlsh) {
		this.gswjlsh = gswjlsh;
	}
}
