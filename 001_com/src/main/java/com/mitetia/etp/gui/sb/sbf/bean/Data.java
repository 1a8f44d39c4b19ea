/*
 * Mutable result holder of seven String fields and one raw List, each read and written through a
 * plain getter and setter with no checks, so any field never set reads back as null. Unlike the
 * other three beans shown, it is not Serializable.
 */
package com.mitetia.etp.gui.sb.sbf.bean;

import java.util.List;

public class Data {
	private String exCode;

	/**
	 * Raw List, so elements come back as Object and need a cast, and getList hands out this stored
	 * reference rather than a copy.
	 */
	private List list;//返回信息列表。

	private String exMsg;
	
	private String flag;
	
	private String pzXh;
	
	private String sbcs;
	
	private String jyjg;
	
	private String jgBj;
	

	
	public String getJgBj() {
		return jgBj;
	}

	public void setJgBj(String jgBj) {
		this.jgBj = jgBj;
	}

	public String getJyjg() {
		return jyjg;
	}

	public void setJyjg(String jyjg) {
		this.jyjg = jyjg;
	}

	public String getPzXh() {
		return pzXh;
	}

	public void setPzXh(String pzXh) {
		this.pzXh = pzXh;
	}

	public String getSbcs() {
		return sbcs;
	}

	public void setSbcs(String sbcs) {
		this.sbcs = sbcs;
	}

	public String getExCode() {
		return exCode;
	}

	public void setExCode(String exCode) {
		this.exCode = exCode;
	}

	public List getList() {
		return list;
	}

	public void setList(List list) {
		this.list = list;
	}

	public String getExMsg() {
		return exMsg;
	}

	public void setExMsg(String exMsg) {
		this.exMsg = exMsg;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

}
