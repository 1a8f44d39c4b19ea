package com.mitetia.etax.bizimpl.sb.model;

import java.sql.Timestamp;

/**
 * 申报数据 record used by querySbsj/addSbsj/updateSbsj.
 */
public class Sbsj {

	private String sssqlsh;

	private Timestamp sjfssj;

	private String sjlx_dm;

	private String pzwj;

	private String dzbzdszl_dm;

	private String pzbbh;

	private byte[] pzbw;

	private String jdlj;

	public String getSssqlsh() {
		return sssqlsh;
	}

	public void setSssqlsh(String sssqlsh) {
		this.sssqlsh = sssqlsh;
	}

	public Timestamp getSjfssj() {
		return sjfssj;
	}

	public void setSjfssj(Timestamp sjfssj) {
		this.sjfssj = sjfssj;
	}

	public String getSjlx_dm() {
		return sjlx_dm;
	}

	public void setSjlx_dm(String sjlx_dm) {
		this.sjlx_dm = sjlx_dm;
	}

	public String getPzwj() {
		return pzwj;
	}

	public void setPzwj(String pzwj) {
		this.pzwj = pzwj;
	}

	public String getDzbzdszl_dm() {
		return dzbzdszl_dm;
	}

	public void setDzbzdszl_dm(String dzbzdszl_dm) {
		this.dzbzdszl_dm = dzbzdszl_dm;
	}

	public String getPzbbh() {
		return pzbbh;
	}

	public void setPzbbh(String pzbbh) {
		this.pzbbh = pzbbh;
	}

	public byte[] getPzbw() {
		return pzbw;
	}

	public void setPzbw(byte[] pzbw) {
		this.pzbw = pzbw;
	}

	public String getJdlj() {
		return jdlj;
	}

	public void setJdlj(String jdlj) {
		this.jdlj = jdlj;
	}
}
