/*
 * Mutable, serializable holder of String properties, each read and written only through its own
 * getter/setter pair with no validation, defaults or derived values, so every field stays null
 * until set. Several property names (dwsbh, nsrbm, jfdwnbm, jfdwlxDm, sbgljgDm, swgljgDm) also
 * appear on ZyRequestVo in the same package.
 */
package com.mitetia.etp.gui.sb.sbf.bean;

import java.io.Serializable;

public class WbJfdwdjxxVO implements Serializable {

	/**
	 * Kept at 1L as the stream version id. Changing it makes instances written under the old value
	 * fail to deserialize, while default Java serialization tolerates fields being added or
	 * removed as long as it stays the same.
	 */
	private static final long serialVersionUID = 1L;

	private String nsrnbm;//纳税人内部码

	private String dwsbh;//单位识别号
	
	private String jfdwlxDm;//缴费单位类型代码
	
	private String nsrbm;//纳税人编码
	
	private String sbdjztDm;//社保登记状态代码
	
	private String sbgljgDm;//社保管理机构代码
	
	/**
	 * Like the commented fields above, this and the uncommented fields below are plain Strings
	 * with no enforced format, length or non-null rule.
	 */
	private String sbjcDm;
	
	private String swgljgDm;//税务管理机构代码
	
	private String exCode;
	
	private String djxh;
	
	private String swdjzh;
	
	private String jfdwnbm;
	
	private String sblxsj;
	
	private String shxydm;

	private String fddbrMc;

	private String sjjyDz;

	private String dwmc;

	private String sblxr;

	private String lxDz;

	private String sblxdh;

	private String lxdhDh;

	private String frsjhm;
	
	/**
	 * Accessors follow the JavaBeans getX/setX naming, so a property's external name comes from
	 * the method name. Renaming a method changes the property name seen by any reflection-based
	 * binding, even if the field keeps its name.
	 */
	public String getNsrnbm() {
		return nsrnbm;
	}

	public void setNsrnbm(String nsrnbm) {
		this.nsrnbm = nsrnbm;
	}

	public String getDwsbh() {
		return dwsbh;
	}

	public void setDwsbh(String dwsbh) {
		this.dwsbh = dwsbh;
	}

	public String getJfdwlxDm() {
		return jfdwlxDm;
	}

	public void setJfdwlxDm(String jfdwlxDm) {
		this.jfdwlxDm = jfdwlxDm;
	}

	public String getNsrbm() {
		return nsrbm;
	}

	public void setNsrbm(String nsrbm) {
		this.nsrbm = nsrbm;
	}

	public String getSbdjztDm() {
		return sbdjztDm;
	}

	public void setSbdjztDm(String sbdjztDm) {
		this.sbdjztDm = sbdjztDm;
	}

	public String getSbgljgDm() {
		return sbgljgDm;
	}

	public void setSbgljgDm(String sbgljgDm) {
		this.sbgljgDm = sbgljgDm;
	}

	public String getSbjcDm() {
		return sbjcDm;
	}

	public void setSbjcDm(String sbjcDm) {
		this.sbjcDm = sbjcDm;
	}

	public String getSwgljgDm() {
		return swgljgDm;
	}

	public void setSwgljgDm(String swgljgDm) {
		this.swgljgDm = swgljgDm;
	}

	public String getExCode() {
		return exCode;
	}

	public void setExCode(String exCode) {
		this.exCode = exCode;
	}

	public String getDjxh() {
		return djxh;
	}

	public void setDjxh(String djxh) {
		this.djxh = djxh;
	}

	public String getSwdjzh() {
		return swdjzh;
	}

	public void setSwdjzh(String swdjzh) {
		this.swdjzh = swdjzh;
	}

	public String getJfdwnbm() {
		return jfdwnbm;
	}

	public void setJfdwnbm(String jfdwnbm) {
		this.jfdwnbm = jfdwnbm;
	}

	public String getSblxsj() {
		return sblxsj;
	}

	public void setSblxsj(String sblxsj) {
		this.sblxsj = sblxsj;
	}

	public String getShxydm() {
		return shxydm;
	}

	public void setShxydm(String shxydm) {
		this.shxydm = shxydm;
	}

	public String getFddbrMc() {
		return fddbrMc;
	}

	public void setFddbrMc(String fddbrMc) {
		this.fddbrMc = fddbrMc;
	}

	public String getSjjyDz() {
		return sjjyDz;
	}

	public void setSjjyDz(String sjjyDz) {
		this.sjjyDz = sjjyDz;
	}

	public String getDwmc() {
		return dwmc;
	}

	public void setDwmc(String dwmc) {
		this.dwmc = dwmc;
	}

	public String getSblxr() {
		return sblxr;
	}

	public void setSblxr(String sblxr) {
		this.sblxr = sblxr;
	}

	public String getLxDz() {
		return lxDz;
	}

	public void setLxDz(String lxDz) {
		this.lxDz = lxDz;
	}

	public String getSblxdh() {
		return sblxdh;
	}

	public void setSblxdh(String sblxdh) {
		this.sblxdh = sblxdh;
	}

	public String getLxdhDh() {
		return lxdhDh;
	}

	public void setLxdhDh(String lxdhDh) {
		this.lxdhDh = lxdhDh;
	}

	public String getFrsjhm() {
		return frsjhm;
	}

	public void setFrsjhm(String frsjhm) {
		this.frsjhm = frsjhm;
	}
}
