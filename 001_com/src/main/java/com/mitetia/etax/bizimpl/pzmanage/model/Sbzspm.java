package com.mitetia.etax.bizimpl.pzmanage.model;

/**
 * 申报征收品目: an item code and its name.
 */
public class Sbzspm {

	/**
	 * A plain code and name pair. Two instances with the same code are still distinct objects.
	 */
	private String code;

	private String name;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
