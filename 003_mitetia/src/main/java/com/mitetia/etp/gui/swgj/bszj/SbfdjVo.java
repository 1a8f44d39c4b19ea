/*
 * Holds one row of the SbfdjxxyPanel table as six strings copied unchanged from an sbf_item
 * element of the returned XML. That panel binds its columns to these getters by name, so renaming
 * a getter breaks its column.
 */
package com.mitetia.etp.gui.swgj.bszj;

public class SbfdjVo {
	
	private String blrq;//参保办理日期
	private String dwsbh;//单位社保号
	private String bglx_dm;//变更类型代码
	private String sxnr;//调整内容
	private String bljg;//办理结果
	private String mxid;//明细ID
	
	
	public String getBlrq() {
		return blrq;
	}
	public void setBlrq(String blrq) {
		this.blrq = blrq;
	}
	public String getDwsbh() {
		return dwsbh;
	}
	public void setDwsbh(String dwsbh) {
		this.dwsbh = dwsbh;
	}
	public String getBglx_dm() {
		return bglx_dm;
	}
	public void setBglx_dm(String bglx_dm) {
		this.bglx_dm = bglx_dm;
	}
	public String getSxnr() {
		return sxnr;
	}
	public void setSxnr(String sxnr) {
		this.sxnr = sxnr;
	}
	public String getBljg() {
		return bljg;
	}
	public void setBljg(String bljg) {
		this.bljg = bljg;
	}
	public String getMxid() {
		return mxid;
	}
	public void setMxid(String mxid) {
		this.mxid = mxid;
	}

}
