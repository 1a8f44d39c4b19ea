package com.mimeren.etax.ukey;

/**
 * 设备主要状态：状态码与描述，由GetDeviceStatus的两个输出值构成。
 */
public class UkeyStatus {
	/**
	 * Both values are kept as given and may be null.
	 */
	private final String _code;
	private final String _description;

	public UkeyStatus(String code, String description) {
		this._code = code;
		this._description = description;
	}

	public String getCode() {
		return _code;
	}

	public String getDescription() {
		return _description;
	}
}
