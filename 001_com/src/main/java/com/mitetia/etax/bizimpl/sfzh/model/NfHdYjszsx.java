package com.mitetia.etax.bizimpl.sfzh.model;

/**
 * 核定应缴税种事项 as sent by the server.
 */
public class NfHdYjszsx {

	private String dkdjbz;

	private String gljg_dm;

	/**
	 * hd_qsrq and sj_zzrq are dates held as text. Nothing here parses them or checks their format.
	 */
	private String hd_qsrq;

	private String jkfs_dm;

	private String jkqx_dm;

	/**
	 * Amounts and rates such as jsje and sl are Strings. Compared as text, "9" sorts after "10",
	 * so parse them before comparing or adding.
	 */
	private String jsje;

	private String jsyj_bz;

	private String jyxm_dm;

	private String nsqx_dm;

	private String pm_dm;

	private String sbfs_dm;

	private String sbqx_dm;

	private String sj_zzrq;

	/**
	 * No setter here checks that text is numeric. Converting it later, for instance with new
	 * BigDecimal, throws NumberFormatException on empty or non-numeric text.
	 */
	private String sl;

	private String sz_dm;

	private String yjfs;

	private String zsfs;

	private String zssz_dm;

	public String getDkdjbz() {
		return dkdjbz;
	}

	public void setDkdjbz(String dkdjbz) {
		this.dkdjbz = dkdjbz;
	}

	public String getGljg_dm() {
		return gljg_dm;
	}

	public void setGljg_dm(String gljg_dm) {
		this.gljg_dm = gljg_dm;
	}

	public String getHd_qsrq() {
		return hd_qsrq;
	}

	public void setHd_qsrq(String hd_qsrq) {
		this.hd_qsrq = hd_qsrq;
	}

	public String getJkfs_dm() {
		return jkfs_dm;
	}

	public void setJkfs_dm(String jkfs_dm) {
		this.jkfs_dm = jkfs_dm;
	}

	public String getJkqx_dm() {
		return jkqx_dm;
	}

	public void setJkqx_dm(String jkqx_dm) {
		this.jkqx_dm = jkqx_dm;
	}

	public String getJsje() {
		return jsje;
	}

	public void setJsje(String jsje) {
		this.jsje = jsje;
	}

	public String getJsyj_bz() {
		return jsyj_bz;
	}

	public void setJsyj_bz(String jsyj_bz) {
		this.jsyj_bz = jsyj_bz;
	}

	public String getJyxm_dm() {
		return jyxm_dm;
	}

	public void setJyxm_dm(String jyxm_dm) {
		this.jyxm_dm = jyxm_dm;
	}

	public String getNsqx_dm() {
		return nsqx_dm;
	}

	public void setNsqx_dm(String nsqx_dm) {
		this.nsqx_dm = nsqx_dm;
	}

	public String getPm_dm() {
		return pm_dm;
	}

	public void setPm_dm(String pm_dm) {
		this.pm_dm = pm_dm;
	}

	public String getSbfs_dm() {
		return sbfs_dm;
	}

	public void setSbfs_dm(String sbfs_dm) {
		this.sbfs_dm = sbfs_dm;
	}

	public String getSbqx_dm() {
		return sbqx_dm;
	}

	public void setSbqx_dm(String sbqx_dm) {
		this.sbqx_dm = sbqx_dm;
	}

	public String getSj_zzrq() {
		return sj_zzrq;
	}

	public void setSj_zzrq(String sj_zzrq) {
		this.sj_zzrq = sj_zzrq;
	}

	public String getSl() {
		return sl;
	}

	public void setSl(String sl) {
		this.sl = sl;
	}

	public String getSz_dm() {
		return sz_dm;
	}

	public void setSz_dm(String sz_dm) {
		this.sz_dm = sz_dm;
	}

	public String getYjfs() {
		return yjfs;
	}

	public void setYjfs(String yjfs) {
		this.yjfs = yjfs;
	}

	public String getZsfs() {
		return zsfs;
	}

	public void setZsfs(String zsfs) {
		this.zsfs = zsfs;
	}

	public String getZssz_dm() {
		return zssz_dm;
	}

	public void setZssz_dm(String zssz_dm) {
		this.zssz_dm = zssz_dm;
	}
}
