package com.mitetia.etax.common;

import java.util.List;

import com.google.gson.Gson;

/**
 * JSON转换。
 */
public class JsonUtil {

	/** 列表转为JSON数组串 */
	public static String listToJson(List<?> list) {
		// A null list gives the JSON text null.
		return new Gson().toJson(list);
	}
}
