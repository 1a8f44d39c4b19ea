package com.mitetia.etp.gui.swgj.bszj;

/**
 * Row bean for the payment table; values stay as raw strings from the response, including amounts
 * and codes, with no parsing or formatting.
 */
public class SbfjkVo {

	/**
	 * Fields are public as well as having getters; the table reads them through the getter names
	 * listed in the panel.
	 */
	public String jkrq;//缴款日期
	public String dwsbh;//单位社保号
	public String ssqrq;//所属期
	public String pz_xh;//应征凭证序号
	public String sj_je;//缴款金额
	public String jkfs_dm;//缴款方式代码
	public String ykp_bj;//缴款结果标记
	
	public String getJkrq() {
		return jkrq;
	}
	public void setJkrq(String jkrq) {
		this.jkrq = jkrq;
	}
	public String getDwsbh() {
		return dwsbh;
	}
	public void setDwsbh(String dwsbh) {
		this.dwsbh = dwsbh;
	}
	public String getSsqrq() {
		return ssqrq;
	}
	public void setSsqrq(String ssqrq) {
		this.ssqrq = ssqrq;
	}
	public String getPz_xh() {
		return pz_xh;
	}
	
	public void setPz_xh(String pz_xh) {
		this.pz_xh = pz_xh;
	}
	
	public String getSj_je() {
		return sj_je;
	}
	public void setSj_je(String sj_je) {
		this.sj_je = sj_je;
	}
	public String getJkfs_dm() {
		return jkfs_dm;
	}
	public void setJkfs_dm(String jkfs_dm) {
		this.jkfs_dm = jkfs_dm;
	}
	public String getYkp_bj() {
		return ykp_bj;
	}
	public void setYkp_bj(String ykp_bj) {
		this.ykp_bj = ykp_bj;
	}
	
}
