/*
 * Holds one row of the SbfsbxxyPanel table as eight strings taken unchanged from an sbf_item
 * element, so sbrs and yzsf_je stay text rather than numbers. Fields are public but also have
 * accessors. The panel binds its columns to these getter names and fixes their order, so a renamed
 * getter loses its column.
 */
package com.mitetia.etp.gui.swgj.bszj;

public class SbfsbVo {

	public String sbrq;//申报日期
	public String dwsbh;//单位社保号
	public String ssqrq;//所属期的开始日期
	public String sbfs_dm;//申报方式代码
	public String sbrs;//申报人数
	public String yzsf_je;//申报金额
	public String zf_bj;//是否作废
	public String pz_xh;//应征凭证序号
	public String getSbrq() {
		return sbrq;
	}
	public void setSbrq(String sbrq) {
		this.sbrq = sbrq;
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
	
	public String getSbfs_dm() {
		return sbfs_dm;
	}
	public void setSbfs_dm(String sbfs_dm) {
		this.sbfs_dm = sbfs_dm;
	}
	public String getSbrs() {
		return sbrs;
	}
	public void setSbrs(String sbrs) {
		this.sbrs = sbrs;
	}
	public String getYzsf_je() {
		return yzsf_je;
	}
	public void setYzsf_je(String yzsf_je) {
		this.yzsf_je = yzsf_je;
	}
	public String getZf_bj() {
		return zf_bj;
	}
	public void setZf_bj(String zf_bj) {
		this.zf_bj = zf_bj;
	}
	public String getPz_xh() {
		return pz_xh;
	}
	public void setPz_xh(String pz_xh) {
		this.pz_xh = pz_xh;
	}
	
}
