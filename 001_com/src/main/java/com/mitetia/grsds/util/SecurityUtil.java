package com.mitetia.grsds.util;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 本地登录口令的加密：DES（ECB/PKCS5Padding），密文以Base64串保存
 */
public class SecurityUtil {

	private static final String DES_KEY = "DES_KEY_PLACEHOLDER";

	public static String encoderDES(String str) {
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE,
					SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(DES_KEY.getBytes("UTF-8"))));
			// ECB with a fixed key, so the same input always gives the same text. A null input
			// ends up as IllegalStateException.
			return Base64.getEncoder().encodeToString(cipher.doFinal(str.getBytes("UTF-8")));
		} catch (Exception e) {
			// DES和UTF-8是每个JRE都有的，不会走到这里
			throw new IllegalStateException(e);
		}
	}
}
