package com.mitetia.etax.common;

import java.util.Calendar;
import java.util.Date;

import com.mitetia.etp.gui.sb.sbf.wb.Toolkit;

/**
 * 日期工具。
 */
public class DateToolkit {

	/** yyyy-MM-dd转为日期 */
	public static Date toDate(String str) {
		return DateUtil.toDate(str);
	}

	/** 按纳税期限代码取date所在所属期的上一所属期起止 */
	public static Date[] genLastSSSQ(String nsqxdm, Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// Steps back one period: 30 goes back 3 months, 41 goes back 6, 40 goes back 12, and any
		// other code, null included, goes back 1.
		cal.add(Calendar.MONTH, "30".equals(nsqxdm) ? -3 : "41".equals(nsqxdm) ? -6 : "40".equals(nsqxdm) ? -12 : -1);
		return Toolkit.genSSSQ(nsqxdm, cal.getTime());
	}
}
