package com.mitetia.grsds.db.model;

/**
 * 减免事项对应的减免性质
 */
public class Jmsxx {
	/**
	 * All three fields start as null. Nothing here links jmxzDm to swsxDm, so whoever fills the
	 * object decides the pairing.
	 */
	private String jmxzDm;
	private String jmxzMc;
	private String swsxDm;

	public String getJmxzDm() {
		return jmxzDm;
	}

	public void setJmxzDm(String jmxzDm) {
		this.jmxzDm = jmxzDm;
	}

	public String getJmxzMc() {
		return jmxzMc;
	}

	public void setJmxzMc(String jmxzMc) {
		this.jmxzMc = jmxzMc;
	}

	public String getSwsxDm() {
		return swsxDm;
	}

	public void setSwsxDm(String swsxDm) {
		this.swsxDm = swsxDm;
	}
}
