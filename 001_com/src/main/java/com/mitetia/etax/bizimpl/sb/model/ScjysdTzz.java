/*
 * Carries one investor's income figures for a prefilled declaration as a mutable bean of String
 * fields, each with a plain getter and setter and no validation.
 */
package com.mitetia.etax.bizimpl.sb.model;

/**
 *@Description: 生产经营所得投资者信息
 */
public class ScjysdTzz {

	/*预填申报用数据字段*/
	private String djxh;			//登记序号
	/**
	 * The YYYYMMDD form is not checked and any String is stored; comparing the two bounds as text
	 * gives date order only when each is exactly eight digits.
	 */
	private String skssq_q;			//本期申请开始时间 YYYYMMDD
	private String skssq_z;			//本期申请结束时间 YYYYMMDD
	
	private String nsgrnbm;			//纳税个人纳税识别号
	private String tzzmc;			//投资人名称
	private String xh;			    //序号
	private String nsrmc;			//纳税人名称
    /**
     * nsrnbm and nsgrnbm carry the same description but are separate fields; setting one leaves
     * the other null.
     */
    private String nsrnbm;			//纳税个人纳税识别号
    /**
     * The income amount is held as text, so callers parse it before any arithmetic.
     */
    private String scjysde;			//生产经营所得额
    
    
	public String getDjxh() {
		return djxh;
	}
	public void setDjxh(String djxh) {
		this.djxh = djxh;
	}
	public String getSkssq_q() {
		return skssq_q;
	}
	public void setSkssq_q(String skssq_q) {
		this.skssq_q = skssq_q;
	}
	public String getSkssq_z() {
		return skssq_z;
	}
	public void setSkssq_z(String skssq_z) {
		this.skssq_z = skssq_z;
	}
	public String getNsgrnbm() {
		return nsgrnbm;
	}
	public void setNsgrnbm(String nsgrnbm) {
		this.nsgrnbm = nsgrnbm;
	}
	public String getTzzmc() {
		return tzzmc;
	}
	public void setTzzmc(String tzzmc) {
		this.tzzmc = tzzmc;
	}
	public String getXh() {
		return xh;
	}
	public void setXh(String xh) {
		this.xh = xh;
	}
	
	public String getNsrmc() {
		return nsrmc;
	}
	public void setNsrmc(String nsrmc) {
		this.nsrmc = nsrmc;
	}
	public String getNsrnbm() {
		return nsrnbm;
	}
	public void setNsrnbm(String nsrnbm) {
		this.nsrnbm = nsrnbm;
	}
	public String getScjysde() {
		return scjysde;
	}
	public void setScjysde(String scjysde) {
		this.scjysde = scjysde;
	}

}
