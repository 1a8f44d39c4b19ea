package com.mitetia.etax.common;

import java.security.MessageDigest;

/**
 * 口令、签名原文的加密与摘要。
 */
public class SecurityUtil {

	private static final String DES_KEY = "DES_KEY_PLACEHOLDER";

	/** DES加密（见DES） */
	public static String encoderDES(String str) {
		try {
			return new DES(DES_KEY).encrypt(str);
		} catch (Exception e) {
			// Checked crypto failures become IllegalStateException, so callers need not declare
			// Exception.
			throw new IllegalStateException(e);
		}
	}

	/** MD5摘要，十六进制串 */
	public static String encode(String str) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
		StringBuilder sb = new StringBuilder();
		for (byte b : digest) {
			// Lower-case hex here, unlike DES's upper case; MD5 always gives 32 characters.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
