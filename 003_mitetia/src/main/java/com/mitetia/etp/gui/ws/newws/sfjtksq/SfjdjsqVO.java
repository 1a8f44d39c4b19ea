/*
 * Holds one electronic payment voucher as plain strings: codes with their names, the tax period,
 * dates, amounts and treasury and budget codes. The static list li is shared across the program.
 * It is filled outside this class and read by WsSfjtksqInit.wsInit to build the application rows,
 * one row per element in list order. The flag field overrides SelectVo's selection flag and starts
 * as false. Dates and amounts stay strings here, so this class does no parsing or formatting, and
 * values reach the sheet exactly as stored.
 */
package com.mitetia.etp.gui.ws.newws.sfjtksq;

import com.mitetia.etp.gui.widget.SelectVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子缴款凭证数据定义
 */
public class SfjdjsqVO extends SelectVo {

	/**
	 * Being static, this one list serves every caller in the process. The init class reads it
	 * directly, so it must be filled before that sheet is initialised.
	 */
	public static List<SfjdjsqVO> li = new ArrayList<SfjdjsqVO>();/* 电子缴款凭证列表集合 */
    /**
     * Each new instance starts unselected. Only setFlag changes it.
     */
    private boolean flag = false;

    /**
     * wsInit does not write this field. It numbers rows itself from 1 in list order.
     */
    private String xh;
    private String yzpzxh; 
    private String yzpzzlDm; 
    /**
     * The name fields below fill the visible columns 4 and 5, and the matching code fields fill
     * the hidden columns 19 and 20.
     */
    private String zsxmDm;  
    private String zsxmMc;  
    private String zspmDm; 
    private String zspmMc; 
    private String sl;
    private String skssqq;
    private String skssqz;
    private String dzsph;
    private String pzzlDm;
    private String pzzlMc;
    private String pzzgDm;
    private String pzzgMc;
    private String pzhm;
    /**
     * Written into column 10 unparsed, so whatever text is stored here is what the sheet shows.
     */
    private String rkse;
    private String rkrq;
    private String jkfsrq;
    private String sksxDm;
    private String sksxMc;
    private String skzlDm;
    private String skzlMc;
    private String yskmDm;
    private String ysfpblDm;
    private String skgkDm;
    private String djsjsxDm;
    /**
     * Written into hidden column 31, next to the treasury and registration-order codes.
     */
    private String je;
    
	/**
	 * Overrides SelectVo so the selection state lives in this instance's own field.
	 */
	@Override
	public boolean getFlag() {
		return flag;
	}
	@Override
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	public String getXh() {
		return xh;
	}
	public void setXh(String xh) {
		this.xh = xh;
	}
	public String getYzpzxh() {
		return yzpzxh;
	}
	public void setYzpzxh(String yzpzxh) {
		this.yzpzxh = yzpzxh;
	}
	public String getYzpzzlDm() {
		return yzpzzlDm;
	}
	public void setYzpzzlDm(String yzpzzlDm) {
		this.yzpzzlDm = yzpzzlDm;
	}
	public String getZsxmDm() {
		return zsxmDm;
	}
	public void setZsxmDm(String zsxmDm) {
		this.zsxmDm = zsxmDm;
	}
	public String getZsxmMc() {
		return zsxmMc;
	}
	public void setZsxmMc(String zsxmMc) {
		this.zsxmMc = zsxmMc;
	}
	public String getZspmDm() {
		return zspmDm;
	}
	public void setZspmDm(String zspmDm) {
		this.zspmDm = zspmDm;
	}
	public String getZspmMc() {
		return zspmMc;
	}
	public void setZspmMc(String zspmMc) {
		this.zspmMc = zspmMc;
	}
	public String getSl() {
		return sl;
	}
	public void setSl(String sl) {
		this.sl = sl;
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
	public String getDzsph() {
		return dzsph;
	}
	public void setDzsph(String dzsph) {
		this.dzsph = dzsph;
	}
	public String getPzzlDm() {
		return pzzlDm;
	}
	public void setPzzlDm(String pzzlDm) {
		this.pzzlDm = pzzlDm;
	}
	public String getPzzlMc() {
		return pzzlMc;
	}
	public void setPzzlMc(String pzzlMc) {
		this.pzzlMc = pzzlMc;
	}
	public String getPzzgDm() {
		return pzzgDm;
	}
	public void setPzzgDm(String pzzgDm) {
		this.pzzgDm = pzzgDm;
	}
	public String getPzzgMc() {
		return pzzgMc;
	}
	public void setPzzgMc(String pzzgMc) {
		this.pzzgMc = pzzgMc;
	}
	public String getPzhm() {
		return pzhm;
	}
	public void setPzhm(String pzhm) {
		this.pzhm = pzhm;
	}
	public String getRkse() {
		return rkse;
	}
	public void setRkse(String rkse) {
		this.rkse = rkse;
	}
	public String getRkrq() {
		return rkrq;
	}
	public void setRkrq(String rkrq) {
		this.rkrq = rkrq;
	}
	public String getJkfsrq() {
		return jkfsrq;
	}
	public void setJkfsrq(String jkfsrq) {
		this.jkfsrq = jkfsrq;
	}
	public String getSksxDm() {
		return sksxDm;
	}
	public void setSksxDm(String sksxDm) {
		this.sksxDm = sksxDm;
	}
	public String getSksxMc() {
		return sksxMc;
	}
	public void setSksxMc(String sksxMc) {
		this.sksxMc = sksxMc;
	}
	public String getSkzlDm() {
		return skzlDm;
	}
	public void setSkzlDm(String skzlDm) {
		this.skzlDm = skzlDm;
	}
	public String getSkzlMc() {
		return skzlMc;
	}
	public void setSkzlMc(String skzlMc) {
		this.skzlMc = skzlMc;
	}
	public String getYsfpblDm() {
		return ysfpblDm;
	}
	public void setYsfpblDm(String ysfpblDm) {
		this.ysfpblDm = ysfpblDm;
	}
	public String getYskmDm() {
		return yskmDm;
	}
	public void setYskmDm(String yskmDm) {
		this.yskmDm = yskmDm;
	}
	
	public String getSkgkDm() {
		return skgkDm;
	}
	public void setSkgkDm(String skgkDm) {
		this.skgkDm = skgkDm;
	}
	public String getDjsjsxDm() {
		return djsjsxDm;
	}
	public void setDjsjsxDm(String djsjsxDm) {
		this.djsjsxDm = djsjsxDm;
	}
	public String getJe() {
		return je;
	}
	public void setJe(String je) {
		this.je = je;
	}
	/**
	 * Returns the live shared list, so changes made through it are seen by every other reader.
	 */
	public static List<SfjdjsqVO> getLi() {
		return li;
	}
	/**
	 * Replaces the shared reference. Later getLi calls return the new list, while anyone still
	 * holding the old list keeps it.
	 */
	public static void setLi(List<SfjdjsqVO> li) {
		SfjdjsqVO.li = li;
	}
	
    
    
    
}
