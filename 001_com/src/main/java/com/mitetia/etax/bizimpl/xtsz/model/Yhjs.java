package com.mitetia.etax.bizimpl.xtsz.model;

/**
 * 用户角色: role code (JSBM) and name (JSMC).
 */
public class Yhjs {

	/**
	 * With upper-case names the getters are getJSMC and getJSBM, whose JavaBeans property names
	 * stay JSMC and JSBM.
	 */
	private String JSMC;

	private String JSBM;

	public String getJSMC() {
		return JSMC;
	}

	public void setJSMC(String JSMC) {
		this.JSMC = JSMC;
	}

	public String getJSBM() {
		return JSBM;
	}

	public void setJSBM(String JSBM) {
		this.JSBM = JSBM;
	}
}
