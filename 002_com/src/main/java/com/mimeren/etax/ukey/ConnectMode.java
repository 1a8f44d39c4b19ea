/*
 * Fixed set of connection modes with codes 2, 4 and 8, looked up by code and printed as
 * "code:desc".
 */
package com.mimeren.etax.ukey;

public class ConnectMode {
	public static final ConnectMode ConnectMode_1X = new ConnectMode(2, "1X");
	public static final ConnectMode ConnectMode_3G = new ConnectMode(4, "3G");
	public static final ConnectMode ConnectMode_HYBRID = new ConnectMode(8, "HYBRID");
	private final int _code;
	private final String _desc;
	/**
	 * The array must come after the three constants so they are already built when it is filled;
	 * getConnectMode returns null for any code outside 2, 4 and 8, and toString gives text such as
	 * "4:3G".
	 */
	public static final ConnectMode[] ConnectModes = new ConnectMode[] { ConnectMode_3G, ConnectMode_1X,
			ConnectMode_HYBRID };

	public static ConnectMode getConnectMode(int code) {
		for (ConnectMode connectMode : ConnectModes) {
			if (connectMode.getCode() == code) {
				return connectMode;
			}
		}
		return null;
	}

	private ConnectMode(int code, String desc) {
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
