/*
 * Holds four string values, swjg_dm, dkfpszlx, kpxm_dm and kpxmsm, with a getter and setter for
 * each and no checks or defaults, so every field stays null until it is set.
 */
package com.mitetia.etax.bizimpl.sb.model;

public class DkfpdzbVO {

	private String swjg_dm;// 税务机关代码
	private String dkfpszlx;// 代开发票的类型
	private String kpxm_dm; //开票项目代码
	private String kpxmsm;// 开票项目说明

	public String getSwjg_dm() {
		return swjg_dm;
	}

	public void setSwjg_dm(String swjgDm) {
		swjg_dm = swjgDm;
	}

	public String getDkfpszlx() {
		return dkfpszlx;
	}

	public void setDkfpszlx(String dkfpszlx) {
		this.dkfpszlx = dkfpszlx;
	}

	public String getKpxm_dm() {
		return kpxm_dm;
	}

	public void setKpxm_dm(String kpxmDm) {
		kpxm_dm = kpxmDm;
	}

	public String getKpxmsm() {
		return kpxmsm;
	}

	public void setKpxmsm(String kpxmsm) {
		this.kpxmsm = kpxmsm;
	}

}
