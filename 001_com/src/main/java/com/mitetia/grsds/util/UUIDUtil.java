package com.mitetia.grsds.util;

import java.util.UUID;

public class UUIDUtil {

	/**
	 * 32位不带横线的UUID
	 */
	public static String getUUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
