package com.mitetia.etax.common;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加密（ECB/PKCS5Padding），密钥取key的UTF-8字节，密文以十六进制串输出。
 */
public class DES {

	private final String key;

	public DES(String key) {
		this.key = key;
	}

	/** 加密为十六进制串 */
	public String encrypt(String str) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE,
				SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
		byte[] data = cipher.doFinal(str.getBytes("UTF-8"));
		StringBuilder sb = new StringBuilder();
		for (byte b : data) {
			// Two upper-case hex digits per byte; with 8-byte padded blocks, a 5-byte input gives
			// 16 characters.
			sb.append(String.format("%02X", b & 0xff));
		}
		return sb.toString();
	}
}
