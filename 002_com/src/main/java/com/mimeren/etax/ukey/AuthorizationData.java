/*
 * Immutable pair of an app key and a token, set once in the constructor and read through getters.
 */
package com.mimeren.etax.ukey;

public class AuthorizationData {
	private final String _appKey;
	private final String _token;

	public AuthorizationData(String appKey, String token) {
	    this._appKey = appKey;
	    this._token = token;
	}

	public String getAppKey() {
	    return _appKey;
	}

	public String getToken() {
	    return _token;
	}
}
