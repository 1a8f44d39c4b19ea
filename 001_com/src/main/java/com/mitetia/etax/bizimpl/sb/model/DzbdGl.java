/*
 * Holds form metadata: string codes and flags, five byte-array template bodies, two Dates, and
 * sssqlsh and sbzt_dm values, each exposed through a plain getter and setter with no checks or
 * defaults. Array and Date fields are stored and returned by reference, so a caller that mutates
 * an object it passed in or got back also changes this object's contents.
 */
package com.mitetia.etax.bizimpl.sb.model;

import java.util.Date;

/**
 * 电子表单和申报表关联表
 * 
 *
 */
public class DzbdGl {
	private String dzbdbm; // 电子表单编码
	private String jdlx; // 表单节点类型
	private String bbh; // 版本号
	private String glbm; // 申报表关联编码
	private String dzbdmc; // 电子表单名称
	/**
	 * The setters keep the caller's array without copying, and the getters hand back that same
	 * array, as with the four arrays below; none of them checks for null or empty content.
	 */
	private byte[] bbys; // 版本样式
	private byte[] pdfmb; // PDF模板
	private byte[] excelmb;//Excel模板
	private byte[] xmlmb; // XML模板
	private byte[] xmlgs; // XML格式文档
	/**
	 * Date is mutable and kept by reference, like the arrays; nothing here checks that qyrq comes
	 * before sxrq.
	 */
	private Date qyrq; // 启用日期
	private Date sxrq; // 失效日期
	private String lx; // 类型
	private String gxbz; // 共享标识
	private String zxbz; // 暂存标识
	private String xybz; // XY标识
	private String flzlbm;	//分类资料编码
	private String flzlmc;	//分类资料名称
	private String flzllx;
	private String blbz;
	
	/**
	 * hxbz, sfbl and the flags above are free-form Strings, not booleans; no value set is enforced
	 * here, so any text, including null, can be stored.
	 */
	private String hxbz;
	private String sfbl;
	private String sbj;	//申报机关代码
	private String xbj;	//下拨机关代码
	private String zbj;	//征收机关代码
	private String ybj;	//预算机关代码
	
	/**
	 * sssqlsh and sbzt_dm sit alongside the form fields with no link to them in code; setting one
	 * does not change any other field.
	 */
	private String sssqlsh;
	private String sbzt_dm;

	/**
	 * Kept as a String rather than a boolean, so code comparing it must agree on the exact text;
	 * this class does not normalise it.
	 */
	private String isinitdata;

	public String getIsinitdata() {
		return isinitdata;
	}
	public void setIsinitdata(String isinitdata) {
		this.isinitdata = isinitdata;
	}
	public String getSssqlsh() {
		return sssqlsh;
	}
	public void setSssqlsh(String sssqlsh) {
		this.sssqlsh = sssqlsh;
	}
	public String getSbzt_dm() {
		return sbzt_dm;
	}
	public void setSbzt_dm(String sbzt_dm) {
		this.sbzt_dm = sbzt_dm;
	}
	
	public String getJdlx() {
		return jdlx;
	}
	public void setJdlx(String jdlx) {
		this.jdlx = jdlx;
	}
	public byte[] getExcelmb() {
		return excelmb;
	}
	public void setExcelmb(byte[] excelmb) {
		this.excelmb = excelmb;
	}
	public String getHxbz() {
		return hxbz;
	}
	public void setHxbz(String hxbz) {
		this.hxbz = hxbz;
	}
	public String getSfbl() {
		return sfbl;
	}
	public void setSfbl(String sfbl) {
		this.sfbl = sfbl;
	}
	public String getSbj() {
		return sbj;
	}
	public void setSbj(String sbj) {
		this.sbj = sbj;
	}
	public String getXbj() {
		return xbj;
	}
	public void setXbj(String xbj) {
		this.xbj = xbj;
	}
	public String getZbj() {
		return zbj;
	}
	public void setZbj(String zbj) {
		this.zbj = zbj;
	}
	public String getYbj() {
		return ybj;
	}
	public void setYbj(String ybj) {
		this.ybj = ybj;
	}
	public String getFlzllx() {
		return flzllx;
	}
	public void setFlzllx(String flzllx) {
		this.flzllx = flzllx;
	}
	public String getFlzlbm() {
		return flzlbm;
	}
	public void setFlzlbm(String flzlbm) {
		this.flzlbm = flzlbm;
	}
	public String getFlzlmc() {
		return flzlmc;
	}
	public void setFlzlmc(String flzlmc) {
		this.flzlmc = flzlmc;
	}
	public String getBlbz() {
		return blbz;
	}
	public void setBlbz(String blbz) {
		this.blbz = blbz;
	}
	public String getDzbdbm() {
		return dzbdbm;
	}
	public void setDzbdbm(String dzbdbm) {
		this.dzbdbm = dzbdbm;
	}
	public String getBbh() {
		return bbh;
	}
	public void setBbh(String bbh) {
		this.bbh = bbh;
	}
	public String getGlbm() {
		return glbm;
	}
	public void setGlbm(String glbm) {
		this.glbm = glbm;
	}
	public String getDzbdmc() {
		return dzbdmc;
	}
	public void setDzbdmc(String dzbdmc) {
		this.dzbdmc = dzbdmc;
	}
	public byte[] getBbys() {
		return bbys;
	}
	public void setBbys(byte[] bbys) {
		this.bbys = bbys;
	}
	public byte[] getPdfmb() {
		return pdfmb;
	}
	public void setPdfmb(byte[] pdfmb) {
		this.pdfmb = pdfmb;
	}
	public byte[] getXmlmb() {
		return xmlmb;
	}
	public void setXmlmb(byte[] xmlmb) {
		this.xmlmb = xmlmb;
	}
	public byte[] getXmlgs() {
		return xmlgs;
	}
	public void setXmlgs(byte[] xmlgs) {
		this.xmlgs = xmlgs;
	}
	public Date getQyrq() {
		return qyrq;
	}
	public void setQyrq(Date qyrq) {
		this.qyrq = qyrq;
	}
	public Date getSxrq() {
		return sxrq;
	}
	public void setSxrq(Date sxrq) {
		this.sxrq = sxrq;
	}
	public String getLx() {
		return lx;
	}
	public void setLx(String lx) {
		this.lx = lx;
	}
	public String getGxbz() {
		return gxbz;
	}
	public void setGxbz(String gxbz) {
		this.gxbz = gxbz;
	}
	public String getZxbz() {
		return zxbz;
	}
	public void setZxbz(String zxbz) {
		this.zxbz = zxbz;
	}
	public String getXybz() {
		return xybz;
	}
	public void setXybz(String xybz) {
		this.xybz = xybz;
	}
	
	
}
