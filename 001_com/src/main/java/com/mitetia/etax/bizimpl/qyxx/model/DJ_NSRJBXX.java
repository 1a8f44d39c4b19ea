/*
 * Plain JavaBean holding the properties that the DAOs shown here pass, as one parameter object, to
 * their mapped statements; the statement text decides which properties it reads. Every field is
 * private and reached only through a getter/setter pair that does no checking, so any property may
 * be null and setters accept any value, including empty strings. All fields are Strings except
 * djrq and fwqsj, which are java.util.Date.
 */
package com.mitetia.etax.bizimpl.qyxx.model;

import java.util.Date;

public class DJ_NSRJBXX {
	
	private String nsrbm; //纳税人编码
	
	private String djxh;			
	private String gsdjxh;			
	private String gdslxdm;			
	private String nsrsbh;			
	private String nsrmc;			
	private String swdjlx_dm;
	private String swdjlx_mc;
	private String djzclx_dm;		
	private String djzclxmc;		
	private String zzjglx_dm;	
	private String zzjg_dm;	
	private String lsgx_dm;	
	private String gdghlx_dm;
	private String jyfw;	
	/**
	 * Held as a Date. The setter stores the caller's object itself and the getter returns that
	 * same object, so changing the Date afterwards changes this bean too.
	 */
	private Date djrq;	
	/**
	 * Kept as a String, so this class does no number parsing, rounding or range checking; the text
	 * is stored exactly as given.
	 */
	private String zczbze;	
	private String jsfs;
	private String hsfsmc;
	private String syqyzdmc;
	private String sykjzd;	
	private String ujzzfl;	
	private String ejzzfl;
	private String qyyx;
	private String qywz;
	private String yhmc;
	private String zh;
	private String jkbz;
	private String yhxzdm;
	private String dzmc;
	private String qyyb;
	private String dzfl;
	private String rylx_dm;
	private String rymc;
	private String lxdh;
	private String jglx;
	private String zgjgmc;
	
	private Date fwqsj; //服务器时间
	
	/**
	 * zh_bj is a property separate from zh. Under JavaBean naming, getZh_bj maps to the property
	 * name zh_bj and getZh maps to zh, so a mapped statement must use the exact underscored name.
	 */
	private String zh_bj;
	
	public String getNsrbm() {
		return nsrbm;
	}

	public void setNsrbm(String nsrbm) {
		this.nsrbm = nsrbm;
	}

	/**
	 * Property names come from these accessor names: getSwdjlx_mc decapitalises to swdjlx_mc,
	 * which is the name a mapped statement or result map must use, so renaming an accessor changes
	 * the property name.
	 */
	public String getSwdjlx_mc() {
		return swdjlx_mc;
	}

	public void setSwdjlx_mc(String swdjlx_mc) {
		this.swdjlx_mc = swdjlx_mc;
	}

	public String getZh_bj() {
		return zh_bj;
	}

	public void setZh_bj(String zh_bj) {
		this.zh_bj = zh_bj;
	}

	/**
	 * Returns the stored Date reference without copying it.
	 */
	public Date getFwqsj() {
		return fwqsj;
	}

	public void setFwqsj(Date fwqsj) {
		this.fwqsj = fwqsj;
	}

	public String getZgjgmc() {
		return zgjgmc;
	}

	public void setZgjgmc(String zgjgmc) {
		this.zgjgmc = zgjgmc;
	}

	public String getJglx() {
		return jglx;
	}

	public void setJglx(String jglx) {
		this.jglx = jglx;
	}

	public String getLxdh() {
		return lxdh;
	}

	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}

	public String getRymc() {
		return rymc;
	}

	public void setRymc(String rymc) {
		this.rymc = rymc;
	}

	public String getDzfl() {
		return dzfl;
	}

	public void setDzfl(String dzfl) {
		this.dzfl = dzfl;
	}

	public String getRylx_dm() {
		return rylx_dm;
	}

	public void setRylx_dm(String rylx_dm) {
		this.rylx_dm = rylx_dm;
	}

	public String getDzmc() {
		return dzmc;
	}

	public void setDzmc(String dzmc) {
		this.dzmc = dzmc;
	}

	public String getQyyb() {
		return qyyb;
	}

	public void setQyyb(String qyyb) {
		this.qyyb = qyyb;
	}

	/**
	 * djxh and gsdjxh are two independent String properties, and setting one never touches the
	 * other.
	 */
	public String getDjxh() {
		return djxh;
	}

	public void setDjxh(String djxh) {
		this.djxh = djxh;
	}

	public String getDjzclx_dm() {
		return djzclx_dm;
	}

	public void setDjzclx_dm(String djzclx_dm) {
		this.djzclx_dm = djzclx_dm;
	}

	public String getDjzclxmc() {
		return djzclxmc;
	}

	public void setDjzclxmc(String djzclxmc) {
		this.djzclxmc = djzclxmc;
	}

	public String getEjzzfl() {
		return ejzzfl;
	}

	public void setEjzzfl(String ejzzfl) {
		this.ejzzfl = ejzzfl;
	}

	public String getGdghlx_dm() {
		return gdghlx_dm;
	}

	public void setGdghlx_dm(String gdghlx_dm) {
		this.gdghlx_dm = gdghlx_dm;
	}

	/**
	 * Spelled gdslxdm, with no underscore before dm, unlike gdghlx_dm; a mapped statement must use
	 * this exact spelling.
	 */
	public String getGdslxdm() {
		return gdslxdm;
	}

	public void setGdslxdm(String gdslxdm) {
		this.gdslxdm = gdslxdm;
	}

	public String getJsfs() {
		return jsfs;
	}

	public void setJsfs(String jsfs) {
		this.jsfs = jsfs;
	}

	public String getJyfw() {
		return jyfw;
	}

	public void setJyfw(String jyfw) {
		this.jyfw = jyfw;
	}

	/**
	 * Works like getFwqsj: the returned Date is the field itself, not a copy.
	 */
	public Date getDjrq() {
		return djrq;
	}

	public void setDjrq(Date djrq) {
		this.djrq = djrq;
	}

	public String getLsgx_dm() {
		return lsgx_dm;
	}

	public void setLsgx_dm(String lsgx_dm) {
		this.lsgx_dm = lsgx_dm;
	}

	public String getNsrmc() {
		return nsrmc;
	}

	public void setNsrmc(String nsrmc) {
		this.nsrmc = nsrmc;
	}

	public String getNsrsbh() {
		return nsrsbh;
	}

	public void setNsrsbh(String nsrsbh) {
		this.nsrsbh = nsrsbh;
	}

	public String getQywz() {
		return qywz;
	}

	public void setQywz(String qywz) {
		this.qywz = qywz;
	}

	public String getQyyx() {
		return qyyx;
	}

	public void setQyyx(String qyyx) {
		this.qyyx = qyyx;
	}

	public String getSwdjlx_dm() {
		return swdjlx_dm;
	}

	public void setSwdjlx_dm(String swdjlx_dm) {
		this.swdjlx_dm = swdjlx_dm;
	}

	public String getSykjzd() {
		return sykjzd;
	}

	public void setSykjzd(String sykjzd) {
		this.sykjzd = sykjzd;
	}

	public String getUjzzfl() {
		return ujzzfl;
	}

	public void setUjzzfl(String ujzzfl) {
		this.ujzzfl = ujzzfl;
	}

	public String getZczbze() {
		return zczbze;
	}

	public void setZczbze(String zczbze) {
		this.zczbze = zczbze;
	}

	public String getZzjg_dm() {
		return zzjg_dm;
	}

	public void setZzjg_dm(String zzjg_dm) {
		this.zzjg_dm = zzjg_dm;
	}

	public String getZzjglx_dm() {
		return zzjglx_dm;
	}

	public void setZzjglx_dm(String zzjglx_dm) {
		this.zzjglx_dm = zzjglx_dm;
	}

	public String getGsdjxh() {
		return gsdjxh;
	}

	public void setGsdjxh(String gsdjxh) {
		this.gsdjxh = gsdjxh;
	}

	public String getHsfsmc() {
		return hsfsmc;
	}

	public void setHsfsmc(String hsfsmc) {
		this.hsfsmc = hsfsmc;
	}

	public String getSyqyzdmc() {
		return syqyzdmc;
	}

	public void setSyqyzdmc(String syqyzdmc) {
		this.syqyzdmc = syqyzdmc;
	}

	public String getJkbz() {
		return jkbz;
	}

	public void setJkbz(String jkbz) {
		this.jkbz = jkbz;
	}

	public String getYhmc() {
		return yhmc;
	}

	public void setYhmc(String yhmc) {
		this.yhmc = yhmc;
	}

	public String getZh() {
		return zh;
	}

	public void setZh(String zh) {
		this.zh = zh;
	}

	/**
	 * Like gdslxdm, this name has no underscore before dm, so its property name is yhxzdm, not
	 * yhxz_dm.
	 */
	public String getYhxzdm() {
		return yhxzdm;
	}

	public void setYhxzdm(String yhxzdm) {
		this.yhxzdm = yhxzdm;
	}

	
}
