package com.mitetia.etax.bizimpl.sb.model;

import java.io.Serializable;

/**
 * Serializable, so every field type must stay serializable; all present fields are Strings.
 */
public class WtdzHdxx implements Serializable {

	/**
	 * Fixed serialVersionUID; changing it makes earlier serialized instances fail to deserialize
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 2787143436976212299L;

	private String djxh;//登记序号,MDM_JCB.DJXH
	private String gljg_dm;//征收机关代码
	private String dzmd_dm;//电子名单代码
	private String dzpm_dm;//电子名单代码对应的品目代码
	private String jyxm_dm;//经营项目
	/**
	 * Dates are plain Strings; this class neither parses nor compares them.
	 */
	private String yx_qsrq;//有效起始日期
	/**
	 * Nothing here ensures it is not before yx_qsrq.
	 */
	private String yx_zzrq;//有效终止日期
	private String zx_rq;//作废日期
	private String zspmmc;

	public String getZspmmc() {
		return zspmmc;
	}

	public void setZspmmc(String zspmmc) {
		this.zspmmc = zspmmc;
	}

	public String getZsxmmc() {
		return zsxmmc;
	}

	public void setZsxmmc(String zsxmmc) {
		this.zsxmmc = zsxmmc;
	}

	/**
	 * Declared after its accessors; being a String field it is also serialized.
	 */
	private String zsxmmc;

	/**
	 * @return the djxh
	 */
	public String getDjxh() {
		return djxh;
	}

	/**
	 * @param djxh the djxh to set
	 */
	public void setDjxh(String djxh) {
		this.djxh = djxh;
	}

	/**
	 * @return the gljg_dm
	 */
	public String getGljg_dm() {
		return gljg_dm;
	}

	/**
	 * @param gljg_dm the gljg_dm to set
	 */
	public void setGljg_dm(String gljg_dm) {
		this.gljg_dm = gljg_dm;
	}

	/**
	 * @return the dzmd_dm
	 */
	public String getDzmd_dm() {
		return dzmd_dm;
	}

	/**
	 * @param dzmd_dm the dzmd_dm to set
	 */
	public void setDzmd_dm(String dzmd_dm) {
		this.dzmd_dm = dzmd_dm;
	}

	/**
	 * @return the dzpm_dm
	 */
	public String getDzpm_dm() {
		return dzpm_dm;
	}

	/**
	 * @param dzpm_dm the dzpm_dm to set
	 */
	public void setDzpm_dm(String dzpm_dm) {
		this.dzpm_dm = dzpm_dm;
	}

	/**
	 * @return the jyxm_dm
	 */
	public String getJyxm_dm() {
		return jyxm_dm;
	}

	/**
	 * @param jyxm_dm the jyxm_dm to set
	 */
	public void setJyxm_dm(String jyxm_dm) {
		this.jyxm_dm = jyxm_dm;
	}

	/**
	 * @return the yx_qsrq
	 */
	public String getYx_qsrq() {
		return yx_qsrq;
	}

	/**
	 * @param yx_qsrq the yx_qsrq to set
	 */
	public void setYx_qsrq(String yx_qsrq) {
		this.yx_qsrq = yx_qsrq;
	}

	/**
	 * @return the yx_zzrq
	 */
	public String getYx_zzrq() {
		return yx_zzrq;
	}

	/**
	 * @param yx_zzrq the yx_zzrq to set
	 */
	public void setYx_zzrq(String yx_zzrq) {
		this.yx_zzrq = yx_zzrq;
	}

	/**
	 * @return the zx_rq
	 */
	public String getZx_rq() {
		return zx_rq;
	}

	/**
	 * @param zx_rq the zx_rq to set
	 */
	public void setZx_rq(String zx_rq) {
		this.zx_rq = zx_rq;
	}

	
	
}
