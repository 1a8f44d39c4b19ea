/*
 * Fixed set of CA types, each with a numeric code and a description, which can be looked up by
 * code.
 */
package com.mimeren.etax.ukey;

public class CaType {
	public static final CaType Netca = new CaType(1, "网证通");
	public static final CaType Gdca = new CaType(2, "广东CA");
	private final int _code;
	private final String _desc;
	/**
	 * This is declared after Netca and Gdca, so static initialization fills the array with both;
	 * getCaType scans it and returns null for any other code.
	 */
	public static final CaType[] caTypes = new CaType[] { Netca, Gdca };

	public static CaType getCaType(int code) {
		for (CaType caType : caTypes) {
			if (caType.getCode() == code) {
				return caType;
			}
		}
		return null;
	}

	private CaType(int code, String desc) {
		this._code = code;
		this._desc = desc;
	}

	public int getCode() {
		return _code;
	}

	public String getDesc() {
		return _desc;
	}

	@Override
	public String toString() {
		return this._code + ":" + this._desc;
	}
}
