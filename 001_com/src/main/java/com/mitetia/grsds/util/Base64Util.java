package com.mitetia.grsds.util;

import java.io.UnsupportedEncodingException;
import java.util.Base64;

/**
 * 业务报文的Base64编码、解码（文本按UTF-8）
 */
public class Base64Util {

	public static String encode(String str) throws UnsupportedEncodingException {
		return Base64.getEncoder().encodeToString(str.getBytes("UTF-8"));
	}

	public static String decode(String str) throws UnsupportedEncodingException {
		return new String(Base64.getMimeDecoder().decode(str), "UTF-8");
	}
}
