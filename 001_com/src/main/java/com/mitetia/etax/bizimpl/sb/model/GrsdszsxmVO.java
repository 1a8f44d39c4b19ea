package com.mitetia.etax.bizimpl.sb.model;

/**
 * 个人所得税所得项目: argument and result of queryGsSdxmmc.
 */
public class GrsdszsxmVO {

	/**
	 * The same type is used as query argument and result, so a caller can leave any of these four
	 * fields null.
	 */
	private String sdxmzm_dm;

	private String sdxmzmmc;

	private String zspm_dm;

	private String zspmmc;

	public String getSdxmzm_dm() {
		return sdxmzm_dm;
	}

	public void setSdxmzm_dm(String sdxmzm_dm) {
		this.sdxmzm_dm = sdxmzm_dm;
	}

	public String getSdxmzmmc() {
		return sdxmzmmc;
	}

	public void setSdxmzmmc(String sdxmzmmc) {
		this.sdxmzmmc = sdxmzmmc;
	}

	public String getZspm_dm() {
		return zspm_dm;
	}

	public void setZspm_dm(String zspm_dm) {
		this.zspm_dm = zspm_dm;
	}

	public String getZspmmc() {
		return zspmmc;
	}

	public void setZspmmc(String zspmmc) {
		this.zspmmc = zspmmc;
	}
}
