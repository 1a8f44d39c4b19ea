package com.mitetia.etax.bizimpl.qyfp.model;

/**
 * 作废发票验销信息: one row of the void-invoice check reply; property names match the reply's tags.
 */
public class Zffpyxxx {

	/**
	 * Property names match the reply's tags. Renaming a field or its accessors leaves that value
	 * unfilled.
	 */
	private String fpzldm;

	private String fpzlmc;

	private String fpdm;

	private String fphm;

	private String fplsh;

	private String fppc;

	private String kpxmdm;

	private String kpxmmc;

	/**
	 * hjje is kept as text from the reply. Totals must parse it first.
	 */
	private String hjje;

	/**
	 * kprq and zfrq are strings in the reply's own format. They are not parsed into dates here.
	 */
	private String kprq;

	private String zfrq;

	private String swry;

	public String getFpzldm() {
		return fpzldm;
	}

	public void setFpzldm(String fpzldm) {
		this.fpzldm = fpzldm;
	}

	public String getFpzlmc() {
		return fpzlmc;
	}

	public void setFpzlmc(String fpzlmc) {
		this.fpzlmc = fpzlmc;
	}

	public String getFpdm() {
		return fpdm;
	}

	public void setFpdm(String fpdm) {
		this.fpdm = fpdm;
	}

	public String getFphm() {
		return fphm;
	}

	public void setFphm(String fphm) {
		this.fphm = fphm;
	}

	public String getFplsh() {
		return fplsh;
	}

	public void setFplsh(String fplsh) {
		this.fplsh = fplsh;
	}

	public String getFppc() {
		return fppc;
	}

	public void setFppc(String fppc) {
		this.fppc = fppc;
	}

	public String getKpxmdm() {
		return kpxmdm;
	}

	public void setKpxmdm(String kpxmdm) {
		this.kpxmdm = kpxmdm;
	}

	public String getKpxmmc() {
		return kpxmmc;
	}

	public void setKpxmmc(String kpxmmc) {
		this.kpxmmc = kpxmmc;
	}

	public String getHjje() {
		return hjje;
	}

	public void setHjje(String hjje) {
		this.hjje = hjje;
	}

	public String getKprq() {
		return kprq;
	}

	public void setKprq(String kprq) {
		this.kprq = kprq;
	}

	public String getZfrq() {
		return zfrq;
	}

	public void setZfrq(String zfrq) {
		this.zfrq = zfrq;
	}

	public String getSwry() {
		return swry;
	}

	public void setSwry(String swry) {
		this.swry = swry;
	}
}
