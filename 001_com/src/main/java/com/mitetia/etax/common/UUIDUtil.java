package com.mitetia.etax.common;

import java.util.Random;
import java.util.UUID;

/**
 * 主键、序号生成。
 */
public class UUIDUtil {

	/** 32位无分隔符的UUID */
	public static String getUUID() {
		// Removing the four dashes turns 36 characters into 32 hex digits.
		return UUID.randomUUID().toString().replace("-", "");
	}

	/** 生成len位随机数字串 */
	public static String createXh(int len) {
		Random random = new Random();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < len; i++) {
			// Leading zeros are kept; a len of zero or less yields no digits.
			sb.append(random.nextInt(10));
		}
		return sb.toString();
	}
}
