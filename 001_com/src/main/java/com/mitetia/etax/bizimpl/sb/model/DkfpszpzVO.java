/*
 * Holds nineteen string fields, each with a plain getter and setter. Nothing validates, converts
 * or relates the fields, so any mix of nulls and values can be stored and is returned exactly as
 * set.
 */
package com.mitetia.etax.bizimpl.sb.model;

public class DkfpszpzVO {
	/**
	 * Kept as a String, so sorting by it in Java compares text, with "10" coming before "9".
	 */
	private String xh; // 序号
	private String swjg_dm; // 税务机关代码
	private String dkfpszlx; // 代开发票的类型
	private String kpxm_dm; // 开票项目代码
	private String kpxmsm; // 开票项目说明
	private String zsxm_dm; // 征收项目代码
	private String zsxmmc;
	private String zspm_dm; // 征收品目代码
	private String zspmmc;
	private String zszm_dm; //征收子目代码
	private String zszmmc;
	private String sdxmzm_dm; // 申报项目子目代码
	private String sdxmzmmc;
	private String zsfs_dm; // 征收方式代码
	/**
	 * Stored as text; nothing in this class parses it, so any value, numeric or not, passes
	 * through unchanged.
	 */
	private String sl; // 税率
	private String zsbz; // 征收标志
	private String zhmc; // 组合名称
	/**
	 * Kept as a String like fsjsyj, so no arithmetic on these amounts happens in this class.
	 */
	private String zssz; //征收顺征(求和金额新增)
	private String fsjsyj; //计税依据（求和金额新增）

	public String getXh() {
		return xh;
	}

	public void setXh(String xh) {
		this.xh = xh;
	}

	public String getSwjg_dm() {
		return swjg_dm;
	}

	public void setSwjg_dm(String swjg_dm) {
		this.swjg_dm = swjg_dm;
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

	public void setKpxm_dm(String kpxm_dm) {
		this.kpxm_dm = kpxm_dm;
	}

	public String getKpxmsm() {
		return kpxmsm;
	}

	public void setKpxmsm(String kpxmsm) {
		this.kpxmsm = kpxmsm;
	}

	public String getZsxm_dm() {
		return zsxm_dm;
	}

	public void setZsxm_dm(String zsxm_dm) {
		this.zsxm_dm = zsxm_dm;
	}

	public String getZspm_dm() {
		return zspm_dm;
	}

	public void setZspm_dm(String zspm_dm) {
		this.zspm_dm = zspm_dm;
	}
	
	public String getSdxmzm_dm() {
		return sdxmzm_dm;
	}

	public void setSdxmzm_dm(String sdxmzm_dm) {
		this.sdxmzm_dm = sdxmzm_dm;
	}

	public String getZsfs_dm() {
		return zsfs_dm;
	}

	public void setZsfs_dm(String zsfs_dm) {
		this.zsfs_dm = zsfs_dm;
	}

	public String getSl() {
		return sl;
	}

	public void setSl(String sl) {
		this.sl = sl;
	}

	public String getZsbz() {
		return zsbz;
	}

	public void setZsbz(String zsbz) {
		this.zsbz = zsbz;
	}
	public String getZhmc() {
		return zhmc;
	}

	public void setZhmc(String zhmc) {
		this.zhmc = zhmc;
	}

	public String getZsxmmc() {
		return zsxmmc;
	}

	public void setZsxmmc(String zsxmmc) {
		this.zsxmmc = zsxmmc;
	}

	public String getZspmmc() {
		return zspmmc;
	}

	public void setZspmmc(String zspmmc) {
		this.zspmmc = zspmmc;
	}

	public String getSdxmzmmc() {
		return sdxmzmmc;
	}

	public void setSdxmzmmc(String sdxmzmmc) {
		this.sdxmzmmc = sdxmzmmc;
	}

	public String getZssz() {
		return zssz;
	}

	public void setZssz(String zssz) {
		this.zssz = zssz;
	}

	public String getFsjsyj() {
		return fsjsyj;
	}

	public void setFsjsyj(String fsjsyj) {
		this.fsjsyj = fsjsyj;
	}

	public String getZszm_dm() {
		return zszm_dm;
	}

	public void setZszm_dm(String zszmDm) {
		zszm_dm = zszmDm;
	}

	public String getZszmmc() {
		return zszmmc;
	}

	public void setZszmmc(String zszmmc) {
		this.zszmmc = zszmmc;
	}

}
