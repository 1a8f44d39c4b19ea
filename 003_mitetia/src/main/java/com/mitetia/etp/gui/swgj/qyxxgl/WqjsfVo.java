/*
 * Holds one row of string data as a plain bean: fourteen private String fields, each with a getter
 * and a setter and no other logic. Nothing is validated, converted or computed, so a null or
 * unparsed value set here comes back unchanged from its getter.
 */
package com.mitetia.etp.gui.swgj.qyxxgl;

public class WqjsfVo {
	private String zgswjg;
	private String jkqx;
	private String sbrq;
	private String yzpzxh;
	private String pzmxxh;
	private String zsxm;
	private String zspm;
	private String zszm;
	private String skssqq;
	private String skssqz;
	/**
	 * ybtse and wqjsfe are stored as Strings like every other field, so any sum or comparison of
	 * them must parse them first.
	 */
	private String ybtse;
	private String wqjsfe;
	private String color;
	/**
	 * In the sibling VOs filled by YsbwsbPanel this field holds 逾期 or 未逾期; here it is only stored.
	 */
	private String sfyq;
	
	public String getSfyq() {
		return sfyq;
	}
	public void setSfyq(String sfyq) {
		this.sfyq = sfyq;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public String getZgswjg() {
		return zgswjg;
	}
	public void setZgswjg(String zgswjg) {
		this.zgswjg = zgswjg;
	}
	public String getJkqx() {
		return jkqx;
	}
	public void setJkqx(String jkqx) {
		this.jkqx = jkqx;
	}
	public String getSbrq() {
		return sbrq;
	}
	public void setSbrq(String sbrq) {
		this.sbrq = sbrq;
	}
	public String getYzpzxh() {
		return yzpzxh;
	}
	public void setYzpzxh(String yzpzxh) {
		this.yzpzxh = yzpzxh;
	}
	public String getPzmxxh() {
		return pzmxxh;
	}
	public void setPzmxxh(String pzmxxh) {
		this.pzmxxh = pzmxxh;
	}
	public String getZsxm() {
		return zsxm;
	}
	public void setZsxm(String zsxm) {
		this.zsxm = zsxm;
	}
	public String getZspm() {
		return zspm;
	}
	public void setZspm(String zspm) {
		this.zspm = zspm;
	}
	public String getZszm() {
		return zszm;
	}
	public void setZszm(String zszm) {
		this.zszm = zszm;
	}
	
	public String getSkssqq() {
		return skssqq;
	}
	public void setSkssqq(String skssqq) {
		this.skssqq = skssqq;
	}
	public String getSkssqz() {
		return skssqz;
	}
	public void setSkssqz(String skssqz) {
		this.skssqz = skssqz;
	}
	public String getWqjsfe() {
		return wqjsfe;
	}
	public void setWqjsfe(String wqjsfe) {
		this.wqjsfe = wqjsfe;
	}
	public String getYbtse() {
		return ybtse;
	}
	public void setYbtse(String ybtse) {
		this.ybtse = ybtse;
	}
}
