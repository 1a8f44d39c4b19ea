package com.mitetia.etax.bizimpl.qyxx.util;

import java.util.Date;

import com.mitetia.etax.common.DateUtil;

/**
 * 字符串工具。
 */
public class StringUtil {

	/** null转为""，其余取toString */
	public static String toStr(Object obj) {
		// Turns null into "". Any other object gives its own toString.
		return obj == null ? "" : obj.toString();
	}

	/** 取“代码 名称”中的代码 */
	public static String getCode(String str) {
		if (str == null) {
			return null;
		}
		// Trims first, so "  A01 Name" gives "A01", not "". A string without a space is returned
		// whole after trimming, and null stays null.
		str = str.trim();
		int i = str.indexOf(' ');
		return i == -1 ? str : str.substring(0, i);
	}

	/** 日期格式化为yyyy-MM-dd */
	public static String getStringDate(Date date) {
		return DateUtil.format(date);
	}
}
