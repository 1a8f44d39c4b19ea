/*
 * Holds one record as plain mutable state: twenty-six String fields and one SbjnVO, each with a
 * getter and a setter that only read or assign it. Nothing is validated, converted or defaulted,
 * so every field starts as null, and dates, codes and periods keep whatever text the caller set.
 * There is only the implicit constructor and no equals or hashCode, so instances are filled field
 * by field and compared by identity.
 */
package com.mitetia.etp.gui.model;

import com.mitetia.etax.bizimpl.sfzh.model.SbjnVO;

public class DqYsbxx {

	/**
	 * 数据库主键
	 */
	private String sysguId;
	
	private String rdpzuuId;
	
	/**
	 * 登记序号
	 */
	private String djXh;
	/**
	 * 纳税人识别号
	 */
	private String nsrsbh;
	/**
	 * 税务机关代码
	 */
	private String swjgDm;
	
	private String sjgsdq;
	
	/**
	 * 征收项目代码
	 */
	private String zsxmDm;
	
	/**
	 * 征收品目代码
	 */
	private String zspmDm;
	
	private String yzpzzlDm;
	
	/**
	 * 纳税期限代码
	 */
	private String nsqxDm;
		
	/**
	 * 税款所属期起
	 */
	private String skssqq;
	
	/**
	 * 税款所属期止
	 */
	private String skssqz;
	
	/**
	 * 申报期限
	 */
	private String sbqx;
		
	/**
	 * 税务事项代码
	 */
	private String swsxDm;
	
	private String gnId;
	
	
	/**
	 * 申报日期
	 */
	private String sbrq;
	
	private String hdblYhs;
	
	/**
	 * 录入日期
	 */
	private String lrRq;
	
	
	private String hdjsyj;
	
	private String gnMc;
	
	private String gnNr;
	
	private String ssssxDm;
	
	/**
	 * 电子表单编码
	 */
	private String dzbdbm;

	/**
	 * 申报结果
	 */
	private SbjnVO sbjnVo;

	private String lxsbBtn;

	private String lxGnId;

	private String bz;

	public String getLxsbBtn() {
		return lxsbBtn;
	}

	public void setLxsbBtn(String lxsbBtn) {
		this.lxsbBtn = lxsbBtn;
	}

	/**
	 * Returns the stored key text, or null if setSysguId was never called; the class itself never
	 * assigns a key.
	 */
	public String getSysguId() {
		return sysguId;
	}

	public void setSysguId(String sysguId) {
		this.sysguId = sysguId;
	}

	public String getRdpzuuId() {
		return rdpzuuId;
	}

	public void setRdpzuuId(String rdpzuuId) {
		this.rdpzuuId = rdpzuuId;
	}

	public String getDjXh() {
		return djXh;
	}

	public void setDjXh(String djXh) {
		this.djXh = djXh;
	}

	public String getNsrsbh() {
		return nsrsbh;
	}

	public void setNsrsbh(String nsrsbh) {
		this.nsrsbh = nsrsbh;
	}

	public String getSwjgDm() {
		return swjgDm;
	}

	public void setSwjgDm(String swjgDm) {
		this.swjgDm = swjgDm;
	}

	public String getSjgsdq() {
		return sjgsdq;
	}

	public void setSjgsdq(String sjgsdq) {
		this.sjgsdq = sjgsdq;
	}

	public String getZsxmDm() {
		return zsxmDm;
	}

	public void setZsxmDm(String zsxmDm) {
		this.zsxmDm = zsxmDm;
	}

	public String getZspmDm() {
		return zspmDm;
	}

	public void setZspmDm(String zspmDm) {
		this.zspmDm = zspmDm;
	}

	public String getYzpzzlDm() {
		return yzpzzlDm;
	}

	public void setYzpzzlDm(String yzpzzlDm) {
		this.yzpzzlDm = yzpzzlDm;
	}

	public String getNsqxDm() {
		return nsqxDm;
	}

	public void setNsqxDm(String nsqxDm) {
		this.nsqxDm = nsqxDm;
	}

	public String getSkssqq() {
		return skssqq;
	}

	/**
	 * Takes the text as given; the start and end of the period are set separately and are never
	 * checked against each other here.
	 */
	public void setSkssqq(String skssqq) {
		this.skssqq = skssqq;
	}

	public String getSkssqz() {
		return skssqz;
	}

	public void setSkssqz(String skssqz) {
		this.skssqz = skssqz;
	}

	public String getSbqx() {
		return sbqx;
	}

	public void setSbqx(String sbqx) {
		this.sbqx = sbqx;
	}

	public String getSwsxDm() {
		return swsxDm;
	}

	public void setSwsxDm(String swsxDm) {
		this.swsxDm = swsxDm;
	}

	public String getGnId() {
		return gnId;
	}

	public void setGnId(String gnId) {
		this.gnId = gnId;
	}

	/**
	 * Returned exactly as stored, with no date parsing or format applied, so callers get the same
	 * text that was set.
	 */
	public String getSbrq() {
		return sbrq;
	}

	public void setSbrq(String sbrq) {
		this.sbrq = sbrq;
	}

	public String getHdblYhs() {
		return hdblYhs;
	}

	public void setHdblYhs(String hdblYhs) {
		this.hdblYhs = hdblYhs;
	}

	public String getLrRq() {
		return lrRq;
	}

	public void setLrRq(String lrRq) {
		this.lrRq = lrRq;
	}

	public String getHdjsyj() {
		return hdjsyj;
	}

	public void setHdjsyj(String hdjsyj) {
		this.hdjsyj = hdjsyj;
	}

	public String getGnMc() {
		return gnMc;
	}

	public void setGnMc(String gnMc) {
		this.gnMc = gnMc;
	}

	public String getSsssxDm() {
		return ssssxDm;
	}

	public void setSsssxDm(String ssssxDm) {
		this.ssssxDm = ssssxDm;
	}

	public String getDzbdbm() {
		return dzbdbm;
	}

	public void setDzbdbm(String dzbdbm) {
		this.dzbdbm = dzbdbm;
	}

	public String getGnNr() {
		return gnNr;
	}

	public void setGnNr(String gnNr) {
		this.gnNr = gnNr;
	}

	public SbjnVO getSbjnVo() {
		return sbjnVo;
	}

	/**
	 * Stores the caller's SbjnVO reference itself, so changes made through either reference are
	 * seen by both; null is accepted, and getSbjnVo then returns null.
	 */
	public void setSbjnVo(SbjnVO sbjnVo) {
		this.sbjnVo = sbjnVo;
	}

	public String getLxGnId() {
		return lxGnId;
	}

	public void setLxGnId(String lxGnId) {
		this.lxGnId = lxGnId;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

}
