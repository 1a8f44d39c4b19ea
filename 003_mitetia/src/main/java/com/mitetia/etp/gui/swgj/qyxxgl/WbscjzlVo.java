/*
 * Plain holder of seven string fields that are read and written only through getters and setters,
 * with no checks or conversion. No code in these files creates or reads it.
 */
package com.mitetia.etp.gui.swgj.qyxxgl;

public class WbscjzlVo {
	private String sjssjg_dm;// 上级税务机关代码
	private String bszl_dm;
	private String ssqq;// 所属期起
	private String ssqz;// 所属期止
	private String bsqx;// 办税期限
	/**
	 * Stored as a free string; no format is enforced.
	 */
	private String color;
	/**
	 * Free string, like the others; no values are checked here.
	 */
	private String sfyq;//是否逾期
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public String getSjssjg_dm() {
		return sjssjg_dm;
	}
	public void setSjssjg_dm(String sjssjg_dm) {
		this.sjssjg_dm = sjssjg_dm;
	}
	public String getBszl_dm() {
		return bszl_dm;
	}
	public void setBszl_dm(String bszl_dm) {
		this.bszl_dm = bszl_dm;
	}
	public String getSsqq() {
		return ssqq;
	}
	public void setSsqq(String ssqq) {
		this.ssqq = ssqq;
	}
	public String getSsqz() {
		return ssqz;
	}
	public void setSsqz(String ssqz) {
		this.ssqz = ssqz;
	}
	public String getBsqx() {
		return bsqx;
	}
	public void setBsqx(String bsqx) {
		this.bsqx = bsqx;
	}
    public String getSfyq() {
        return sfyq;
    }
    public void setSfyq(String sfyq) {
        this.sfyq = sfyq;
    }
	

}
