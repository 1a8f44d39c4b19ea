package com.mitetia.etax.bizimpl.sfzh.model;

/**
 * 申报凭证文件信息 of a filing (querySbpzwjInfo).
 */
public class SbpzwjInfoVO {

	private String sssqlsh;

	/**
	 * pzxh is text here but a long in NfSbzsZsxx. Converting it with Long.parseLong throws on null
	 * or non-digit text.
	 */
	private String pzxh;

	private String pzwjm;

	/**
	 * jdlj is stored exactly as given.
	 */
	private String jdlj;

	private String dzbdbm;

	private String dzbdmc;

	public String getSssqlsh() {
		return sssqlsh;
	}

	public void setSssqlsh(String sssqlsh) {
		this.sssqlsh = sssqlsh;
	}

	public String getPzxh() {
		return pzxh;
	}

	public void setPzxh(String pzxh) {
		this.pzxh = pzxh;
	}

	public String getPzwjm() {
		return pzwjm;
	}

	public void setPzwjm(String pzwjm) {
		this.pzwjm = pzwjm;
	}

	public String getJdlj() {
		return jdlj;
	}

	public void setJdlj(String jdlj) {
		this.jdlj = jdlj;
	}

	public String getDzbdbm() {
		return dzbdbm;
	}

	public void setDzbdbm(String dzbdbm) {
		this.dzbdbm = dzbdbm;
	}

	public String getDzbdmc() {
		return dzbdmc;
	}

	public void setDzbdmc(String dzbdmc) {
		this.dzbdmc = dzbdmc;
	}
}
