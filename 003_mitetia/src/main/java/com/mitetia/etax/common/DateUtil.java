/*
 * Converts between strings, Date, Calendar and Timestamp values, and derives tax-period ranges as
 * yyyy-MM-dd strings: month, quarter, half year, year, and the previous and next period. Within
 * this class the public dateFormat field is only ever cloned through copyOfDefault; every other
 * conversion builds a new SimpleDateFormat, so no formatter instance is shared between calls. The
 * period helpers copy the inputs into Calendars, move their month and day fields, and format the
 * result. The string-based variants first parse with toDate, which throws RuntimeException on
 * blank or unparseable input. All methods are static and keep no state apart from dateFormat and
 * the pattern list dateFormatall.
 */
package com.mitetia.etax.common;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DateUtil {

	/**
	 * The default SimpleDateFormat. Methods here work on copies of it, since SimpleDateFormat is
	 * not thread-safe. The pattern is lenient.
	 */
	public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Returns a clone of the public dateFormat field, so each caller gets its own instance while
	 * still picking up whatever pattern, leniency or time zone the field holds at the time of the
	 * call.
	 */
	private static DateFormat copyOfDefault() {
		return (DateFormat) dateFormat.clone();
	}

	/**
	 * 字符串转日期，使用默认格式"yyyy-MM-dd"
	 *
	 * @param dateStr
	 *            要转换的字符串
	 * @return Date 要转换的字符串的日期时间形式，如果字符串为null或是""，抛出异常。
	 */
	public static Date toDate(String dateStr) {
		// Delegates to toDate(String, DateFormat), so a null or blank string throws
		// RuntimeException, and so does text that does not parse as yyyy-MM-dd.
		return toDate(dateStr, copyOfDefault());
	}

	/**
	 * 字符串转日期
	 *
	 * @param dateStr
	 *            要转换的字符串
	 * @param dateFormatPattern
	 *            自定义的日期格式
	 * @return Date 要转换的字符串的日期时间形式
	 */
	public static Date toDate(String dateStr, String dateFormatPattern) {
		DateFormat dateFormat = getDateFormat(dateFormatPattern);
		return toDate(dateStr, dateFormat);
	}

	/**
	 * 日期转字符串
	 *
	 * @param date
	 *            要转换的日期
	 * @param dateFormatPattern
	 *            自定义的日期格式
	 * @return String 日期的字符串形式，日期为null时返回""
	 */
	public static String format(Date date, String dateFormatPattern) {
		DateFormat dateFormat = getDateFormat(dateFormatPattern);
		return format(date, dateFormat);
	}

	/**
	 * 日期转字符串，使用默认格式"yyyy-MM-dd"
	 *
	 * @param date
	 *            要转换的日期
	 * @return String 日期的字符串形式，日期为null时返回""
	 */
	public static String format(Date date) {
		return format(date, copyOfDefault());
	}

	/**
	 * 字符串转日期
	 *
	 * @param dateStr
	 *            要转换的字符串
	 * @param dateFormat
	 *            自定义的日期格式
	 * @return Date 要转换的字符串的日期时间形式，如果格式不正确抛出运行时异常。
	 */
	public static Date toDate(String dateStr, DateFormat dateFormat) {
		// Trim is used only for this blank check; the untrimmed string is what gets parsed.
		if (dateStr == null || dateStr.trim().length() == 0) {
			throw new RuntimeException("转换为日期的字符串不能为空！");
		}
		if (dateFormat == null) {
			dateFormat = copyOfDefault();
		}
		try {
			// DateFormat.parse(String) reads from the start and may stop before the end, so
			// trailing text as in "2015-03-05xyz" is accepted; with the lenient default,
			// "2015-13-01" rolls over to 2016-01-01.
			return dateFormat.parse(dateStr);
		} catch (ParseException e) {
			// The ParseException is printed and replaced by an unchecked RuntimeException, so
			// callers need no throws clause.
			e.printStackTrace();
			throw new RuntimeException("日期格式错误，转换出错！");
		}
	}

	/**
	 * 日期转字符串
	 *
	 * @param date
	 *            要转换的日期
	 * @param dateFormat
	 *            自定义的日期格式
	 * @return String 日期的字符串形式，日期为null时返回""
	 */
	private static String format(Date date, DateFormat dateFormat) {
		// A null date yields "" instead of throwing.
		if (date == null) {
			return "";
		}
		if (dateFormat == null) {
			dateFormat = copyOfDefault();
		}
		return dateFormat.format(date);
	}

	/**
	 * 得到日期格式
	 *
	 * @param dateFormatPattern
	 *            可以为null或""(使用默认格式yyyy-MM-dd)
	 * @return
	 */
	private static DateFormat getDateFormat(String dateFormatPattern) {
		DateFormat dateFormat = null;
		// A null or blank pattern uses a copy of the shared default. Any other pattern builds a new
		// formatter on each call.
		if (dateFormatPattern == null || dateFormatPattern.trim().length() == 0) {
			dateFormat = copyOfDefault();
		} else {
			dateFormat = new SimpleDateFormat(dateFormatPattern);
		}
		return dateFormat;
	}

	public static final Timestamp string2Time(String dateString, String format)
			throws ParseException {
		// The empty-string test comes first, and equals on a null argument returns false, so a
		// null format still reaches the null test.
		if ("".equals(format) || format == null) {
			// HH is hour 0-23, matching what time2String writes.
			format = "yyyy-MM-dd HH:mm:ss.SSS";
		}
		DateFormat dateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
		// Non-lenient parsing rejects out-of-range fields, so "2015-02-30 10:00:00.000" throws
		// ParseException instead of rolling into March; Locale.ENGLISH fixes month and day names
		// for patterns that use them.
		dateFormat.setLenient(false);
		java.util.Date timeDate = dateFormat.parse(dateString);// util类型
		// The Timestamp is built from epoch milliseconds, so the parsed milliseconds carry over
		// and nothing finer is set.
		Timestamp dateTime = new java.sql.Timestamp(timeDate.getTime());// Timestamp类型,timeDate.getTime()返回一个long型
		return dateTime;
	}

	public static final String time2String(Timestamp timestamp) {
		SimpleDateFormat sdfFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss.SSS");
		// Writes the same pattern that string2Time uses by default, so the two round-trip down to
		// the millisecond.
		return sdfFormat.format(timestamp);
	}

	public static String toStr(Object obj) {
		// Null becomes "" and any other value becomes its trimmed toString, e.g. "  2015 " becomes
		// "2015".
		return obj == null ? "" : obj.toString().trim();
	}
	
	/****
	 * 获取当前月份最后一天
	 * @return
	 */
	public static String getLastDayOfMonth(Date sDate1) {
		Calendar calendar = new GregorianCalendar();			
		calendar.setTime(sDate1);
		// 日期设为1号
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// roll changes only the day field without carrying into the month, so rolling back one
		// from day 1 wraps to that month's last day: 2015-02-10 gives 2015-02-28 and 2016-02-10
		// gives 2016-02-29.
		calendar.roll(Calendar.DAY_OF_MONTH, -1);// 日期向前回滚一天，也就是月末最后一天
		
		SimpleDateFormat simpleFormate=new SimpleDateFormat("yyyy-MM-dd");
		return simpleFormate.format(calendar.getTime());
	}
	
	/****
	 * 获取当前月份所在的第一天
	 * @return
	 */
	public static String getFirstDayOfMonth(Date sDate1) {
		Calendar calendar = new GregorianCalendar();			
		calendar.setTime(sDate1);
		// 日期设为1号
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		
		SimpleDateFormat simpleFormate=new SimpleDateFormat("yyyy-MM-dd");
		return simpleFormate.format(calendar.getTime());
	}
	
	public static String getBeforeYear(Date sDate1) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		// The year text is parsed and decremented, so any date in 2015 gives "2014".
		return String.valueOf(Integer.parseInt(sdf.format(sDate1)) - 1);
	}
	
	public static String getThisYear(Date sDate1) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		return sdf.format(sDate1);
	}
	
	
	/****
	 * Description：获取两个日期的月份差-不进行天的计算
	 */
	public static int getMonthBetweenTwoDate(Date startDate, Date endDate) {
		int result = 0;
		Calendar start = Calendar.getInstance();
		Calendar end = Calendar.getInstance();
		start.setTime(startDate);
		end.setTime(endDate);
		// Only year and month fields count and days are ignored: 2014-11-30 to 2015-02-01 gives
		// (2015-2014)*12 + 1 - 10 = 3. An end before the start gives a negative count.
		result = (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12
				+ end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
		return result;
	}
	
	/****
	 * 根据届期日获取纳税期限
	 */
	public static String getNsqjByDate(Date date) {
		SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
		SimpleDateFormat sdfMonth = new SimpleDateFormat("MM");

		// 界定是哪个月的期限
		if ("12".equals(sdfMonth.format(date))) {
			return new StringBuilder(String.valueOf(Integer.parseInt(sdfYear
					.format(date)) + 1)).append("01").toString();
		} else {
			int month = Integer.parseInt(sdfMonth.format(date)) + 1;
			// One-digit months get a leading zero, so 2015-03-05 gives month 4 and "201504", while
			// October and later already have two digits, e.g. "201511".
			if (String.valueOf(month).length() == 1) {
				return new StringBuilder(String.valueOf(sdfYear.format(date)))
						.append("0").append(String.valueOf(month)).toString();
			} else {
				return new StringBuilder(String.valueOf(sdfYear.format(date)))
						.append(String.valueOf(month)).toString();
			}
		}
	}

	/**
	 * 获取上一申报期的开始日期和结束日期的列表
	 * 
	 * @param ssqq
	 * @param ssqz
	 * @return List<String>
	 */
	public static List<String> getSq(Calendar ssqq, Calendar ssqz) {

		// The working copies come from cloneCalendar, so the caller's calendars are left unchanged
		// and the time of day starts at 00:00:00.
		Calendar lsSsqq = cloneCalendar(ssqq);
		Calendar lsSsqz = cloneCalendar(ssqz);
		
		List<String> al = new ArrayList<String>();
		int ssqqMonth = ssqq.get(Calendar.MONTH);
		int ssqzMonth = ssqz.get(Calendar.MONTH);
		// i is the number of months in the current period, taken from the month fields alone, so
		// both ends are expected to lie in the same year.
		int i = ssqzMonth - ssqqMonth + 1;

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		
		// Both ends move back by i months; the start is then set to day 1 and the end to its
		// month's last day. For 2015-04-01 to 2015-06-30, i is 3: the start becomes 2015-01-01,
		// and the end goes to 2015-03-30 and then to 2015-03-31.
		lsSsqq.add(Calendar.MONTH, -i);
		lsSsqq.set(Calendar.DAY_OF_MONTH, 1);
		lsSsqz.add(Calendar.MONTH, -i);
		lsSsqz.set(Calendar.DAY_OF_MONTH, lsSsqz.getActualMaximum(Calendar.DAY_OF_MONTH));
		
		// 上期申报期起
		al.add(sdf.format(lsSsqq.getTime()));
		// 上期申报期止
		al.add(sdf.format(lsSsqz.getTime()));
		return al;
	}
	
	/**
	 * 获取上一申报期的开始日期和结束日期的列表
	 * 
	 * @param _ssqq
	 *            yyyy-MM-dd
	 * @param _ssqz
	 *            yyyy-MM-dd
	 * @return List<String>
	 */
	public static List<String> getSq(String _ssqq, String _ssqz) {
		Calendar ssqq = Calendar.getInstance();
		// Both strings are parsed with the lenient yyyy-MM-dd default through toDate, which throws
		// RuntimeException on blank input.
		ssqq.setTime(DateUtil.toDate(_ssqq));
		Calendar ssqz = Calendar.getInstance();
		ssqz.setTime(DateUtil.toDate(_ssqz));
		return getSq(ssqq, ssqz);
	}
	
	/***************************************************************************
	 * 根据 yyyy-MM-dd 字符串返回下一申报期的开始日期和结束日期的列表
	 * @return
	 */
	public static List<String> getXq(String _ssqq, String _ssqz) {
		Calendar ssqq = Calendar.getInstance();
		ssqq.setTime(DateUtil.toDate(_ssqq));
		
		Calendar ssqz = Calendar.getInstance();
		ssqz.setTime(DateUtil.toDate(_ssqz));
		
		return getXq(ssqq, ssqz);
	}
	
	/**************************************************************************
	 * 根据 Calendar 对象返回下一申报期的开始日期和结束日期的列表
	 * @return
	 */
	public static List<String> getXq(Calendar ssqq, Calendar ssqz) {

		Calendar lsSsqq = cloneCalendar(ssqq);
		Calendar lsSsqz = cloneCalendar(ssqz);
		List<String> al = new ArrayList<String>();
		
		int ssqqMonth = ssqq.get(Calendar.MONTH);
		int ssqzMonth = ssqz.get(Calendar.MONTH);
		int i = ssqzMonth - ssqqMonth + 1;

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		
		// Same steps as getSq, but forward. For 2015-01-01 to 2015-03-31, i is 3 and the start
		// becomes 2015-04-01. The end, 2015-03-31 plus 3 months, is clamped by add to 2015-06-30,
		// which is already the month's last day.
		lsSsqq.add(Calendar.MONTH, i);
		lsSsqq.set(Calendar.DAY_OF_MONTH, 1);
		lsSsqz.add(Calendar.MONTH, i);
		lsSsqz.set(Calendar.DAY_OF_MONTH, lsSsqz.getActualMaximum(Calendar.DAY_OF_MONTH));
		
		// 下期申报期起
		al.add(sdf.format(lsSsqq.getTime()));

		// 下期申报期止
		al.add(sdf.format(lsSsqz.getTime()));
		
		return al;
	}
	
	
	/**
	 * 将一个 Calendar 对象进行克隆，不包含时分秒信息
	 * 
	 * @param date
	 *            克隆的对象
	 * @return
	 */
	public static Calendar cloneCalendar(Calendar date) {

		if (date == null) {
			return null;
		}

		Calendar temp = Calendar.getInstance();
		// Only year, month and day are copied into a calendar for the current moment, with hour,
		// minute and second set to zero; Calendar.getInstance supplies the default time zone and
		// locale.
		temp.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date
				.get(Calendar.DAY_OF_MONTH), 0, 0, 0);

		return temp;
	}
	
	/**
	 * 对日期按月增减,其他字段不变，若date为null仍返回null
	 */
	public static Date dateMonthAdd(final Date date, final int amount) {

		if (date == null) {
			return null;
		}
		Calendar temp = Calendar.getInstance();
		temp.setTime(date);
		// Calendar.add clamps the day when the target month is shorter, so 2015-01-31 plus 1 gives
		// 2015-02-28; negative amounts move back.
		temp.add(Calendar.MONTH, amount);
		return temp.getTime();
	}
	
	/***
	 * 获取上月时间 yyyy-MM-dd 封装成String
	 * @param date
	 * @return
	 */
	public static String getLastMonth(String date){
		String lastMonth = "";
		// The month is the text between the first and last dash, minus 1. The result is always the
		// first day of that month, e.g. "2015-11-20" gives "2015-10-01".
		String currentMM = String.valueOf(Integer.parseInt(
				date.substring(date.indexOf("-") + 1, date.lastIndexOf("-"))) - 1);
		if (currentMM.length() == 1) {
			currentMM = new StringBuilder("0").append(currentMM).toString();
		}
		// A month of "00" comes from January, so the year is decremented and December is used:
		// "2015-01-20" gives "2014-12-01".
		if ("00".equals(currentMM)) {
			//是否存在月份是0
			lastMonth = new StringBuilder(String.valueOf(Integer.parseInt(date
					.substring(0, date.indexOf("-"))) -1)).append("-12").append("-01").toString();
		} else {
			lastMonth = new StringBuilder(String.valueOf(date.substring(0,date.indexOf("-")))).append("-")
					.append(currentMM).append("-01").toString();
		}
		
		return lastMonth;
	} 
	
	/***
	 * 根据传入的时间距离前一个月的时间
	 * @param date
	 * @return
	 */
	public static Date getLastMonthDay(Date date){
		// The date is formatted with the default pattern and split into year, month and day text,
		// which are then rebuilt as the same day one month earlier.
		String dateString = copyOfDefault().format(date);
		String[] dateDetail = dateString.split("-");//YYYY-MM-DD[0]YYYY [1]MM [2]DD
		String lastMonthString = "";
		// For January the day is kept as is, since December has 31 days, so 2015-01-31 gives
		// "2014-12-31".
		if(Integer.valueOf(dateDetail[1]) == 1){
			// 一月时上个月为上一年的十二月
			lastMonthString = new StringBuilder(String.valueOf(Integer.valueOf(dateDetail[0]) -1))
				.append("-").append("12").append("-").append(dateDetail[2]).toString();
		}else{
			// A "0" is always put before the month number. This gives "2015-010-05" for November,
			// and the day is capped at the last day of that month, so March 31 becomes "02-28". The
			// text then goes to the lenient default parser.
			Calendar prev = Calendar.getInstance();
			prev.setTime(date);
			// Moving to day 1 before subtracting a month keeps add from clamping the day, so
			// getActualMaximum reads the previous month's length.
			prev.set(Calendar.DAY_OF_MONTH, 1);
			prev.add(Calendar.MONTH, -1);
			int lastDay = Math.min(Integer.valueOf(dateDetail[2]), prev.getActualMaximum(Calendar.DAY_OF_MONTH));
			lastMonthString = new StringBuilder(String.valueOf(dateDetail[0])).append("-").append("0")
					.append((Integer.valueOf(dateDetail[1]) - 1)).append("-").append(lastDay).toString();
		}
		Date lastDate = null;
		try {
			// A parse failure is printed and the method returns null.
			lastDate = copyOfDefault().parse(lastMonthString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return lastDate;
	}
	
	
	public static String getLastDayOfMonth(String yyyymm) {
		String year = "";
		String month = "";
		// Accepts "yyyy-MM" or "yyyyMM". The year is always the first four characters, and the
		// month is whatever follows the dash or the fourth character.
		if (yyyymm.contains("-")) {
			year = yyyymm.substring(0, 4);
			month = yyyymm.substring(5);
		} else {
			year = yyyymm.substring(0, 4);
			month = yyyymm.substring(4);
		}
		Calendar cal = Calendar.getInstance();
		// 年
		cal.set(Calendar.YEAR, Integer.parseInt(year));
		// 月，因为Calendar里的月是从0开始，所以要-1
		cal.set(Calendar.MONTH, Integer.parseInt(month) - 1);
		// 日，设为一号
		cal.set(Calendar.DAY_OF_MONTH, 1);
		// 月份加一，得到下个月的一号
		cal.add(Calendar.MONTH, 1);
		// 下一个月减一为本月最后一天
		cal.add(Calendar.DAY_OF_MONTH, -1);
		// The month text is echoed as given and only the day comes from the calendar: "201502"
		// gives "2015-02-28" and "2016-2" gives "2016-2-29".
		return new StringBuilder(String.valueOf(year)).append("-")
				.append(month).append("-")
				.append(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)))
				.toString();

	}
	
	
	/*****
	 * 获取当前月的月初时间
	 * @param date
	 * @return
	 */
	public static String getMonthStartTime(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		String now = null;
		try {
			// Setting day 1 keeps the year and month, and only yyyy-MM-dd is formatted, e.g.
			// 2015-03-18 gives "2015-03-01".
			c.set(Calendar.DAY_OF_MONTH, 1);
			now = copyOfDefault().format(c.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return now;
	}
	
	/*****
	 * 获取当前月的月底时间
	 * @param date
	 * @return
	 */
	public static String getMonthEndTime(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		String now = null;
		try {
			// Going to day 1, then to the next month's first day, then one day back gives this
			// month's last day: 2016-02-15 becomes 2016-03-01 and then "2016-02-29".
			c.set(Calendar.DAY_OF_MONTH, 1);
			c.add(Calendar.MONTH, 1);
			c.add(Calendar.DAY_OF_MONTH, -1);// 下月一号减一天即本月最后一天
			now = copyOfDefault().format(c.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return now;
	}
	/*****
	 * 获取本月所在季度的季度初时间
	 * @param date
	 * @return
	 */
	public static String getQuarterStartTime(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Calendar months are 0-based, so 1 is added to get 1 to 12 for the range tests, while the
		// set calls below use 0-based indexes again.
		int currentMonth = c.get(Calendar.MONTH) + 1;
		String now = null;
		try {
			// The quarter's first month is index 0, 3, 6 or 9; August (8) maps to index 6 and
			// gives July 1 of the same year.
			if (currentMonth >= 1 && currentMonth <= 3)
				c.set(Calendar.MONTH, 0);
			else if (currentMonth >= 4 && currentMonth <= 6)
				c.set(Calendar.MONTH, 3);
			else if (currentMonth >= 7 && currentMonth <= 9)
				c.set(Calendar.MONTH, 6);
			else if (currentMonth >= 10 && currentMonth <= 12)
				c.set(Calendar.MONTH, 9);
			c.set(Calendar.DAY_OF_MONTH, 1);
			now = copyOfDefault().format(c.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return now;
	}
	/*****
	 * 获取本月所在季度的季度最后时间
	 * @param date
	 * @return
	 */
	public static String getQuarterEndTime(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		int currentMonth = c.get(Calendar.MONTH) + 1;
		String now = null;
		try {
			// The quarter ends use fixed days, 31 for March and December and 30 for June and
			// September, which match those months' lengths. Month and day are both set before
			// getTime recomputes the fields, so a current day of 31 does not spill into the next
			// month.
			if (currentMonth >= 1 && currentMonth <= 3) {
				c.set(Calendar.MONTH, 2);
				c.set(Calendar.DAY_OF_MONTH, 31);
			} else if (currentMonth >= 4 && currentMonth <= 6) {
				c.set(Calendar.MONTH, 5);
				c.set(Calendar.DAY_OF_MONTH, 30);
			} else if (currentMonth >= 7 && currentMonth <= 9) {
				c.set(Calendar.MONTH, 8);
				c.set(Calendar.DAY_OF_MONTH, 30);
			} else if (currentMonth >= 10 && currentMonth <= 12) {
				c.set(Calendar.MONTH, 11);
				c.set(Calendar.DAY_OF_MONTH, 31);
			}
			now = copyOfDefault().format(c.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return now;
	}
	/*****
	 * 根据当前月获取本半年开始时间
	 * @param date
	 * @return
	 */
	public static String getHalfYearStartTime(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		int currentMonth = c.get(Calendar.MONTH) + 1;
		String now = null;
		try {
			// Months 1 to 6 map to January and months 7 to 12 map to July, e.g. 2015-09-10 gives
			// "2015-07-01".
			if (currentMonth >= 1 && currentMonth <= 6) {
				c.set(Calendar.MONTH, 0);
			} else if (currentMonth >= 7 && currentMonth <= 12) {
				c.set(Calendar.MONTH, 6);
			}
			c.set(Calendar.DAY_OF_MONTH, 1);
			now = copyOfDefault().format(c.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return now;
	}
	/******
	 * 根据当前月获取本半年最后时间
	 * @param date
	 * @return
	 */
	public static String getHalfYearEndTime(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		int currentMonth = c.get(Calendar.MONTH) + 1;
		String now = null;
		try {
			// June 30 and December 31 are the fixed half-year ends, e.g. 2015-03-31 gives
			// "2015-06-30".
			if (currentMonth >= 1 && currentMonth <= 6) {
				c.set(Calendar.MONTH, 5);
				c.set(Calendar.DAY_OF_MONTH, 30);
			} else if (currentMonth >= 7 && currentMonth <= 12) {
				c.set(Calendar.MONTH, 11);
				c.set(Calendar.DAY_OF_MONTH, 31);
			}
			now = copyOfDefault().format(c.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return now;
	}
	/****
	 * 根据当前年月 获取本年度年初时间
	 * @param date
	 * @return
	 */
	public static String getYearStartTime(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		String now = null;
		try {
			// Month index 0 and day 1 give January 1 of the date's year.
			c.set(Calendar.MONTH, 0);
			c.set(Calendar.DAY_OF_MONTH, 1);
			now = copyOfDefault().format(c.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return now;
	}
	/****
	 * 根据当前年月 获取本年度年末时间
	 * @param date
	 * @return
	 */
	public static String getYearEndTime(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		String now = null;
		try {
			// Month index 11 and day 31 give December 31 of the date's year.
			c.set(Calendar.MONTH, 11);
			c.set(Calendar.DAY_OF_MONTH, 31);
			now = copyOfDefault().format(c.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return now;
	}
	
	/****
	 * 获取计提月份 的申报期区间
	 * @param _ssqq 申报期起
	 * @param _ssqz 申报期至
	 * @return
	 */
	public static Map<String, String> getSqqj(String _ssqq, String _ssqz){
		Calendar ssqq = Calendar.getInstance();
		ssqq.setTime(DateUtil.toDate(_ssqq));
		Calendar ssqz = Calendar.getInstance();
		ssqz.setTime(DateUtil.toDate(_ssqz));
		
		Calendar lsSsqq = cloneCalendar(ssqq);
		Calendar lsSsqz = cloneCalendar(ssqz);
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Map<String, String> map = new HashMap<String, String>();
		int ssqqMonth = ssqq.get(Calendar.MONTH);
		int ssqzMonth = ssqz.get(Calendar.MONTH);
		int i = ssqzMonth - ssqqMonth + 1;// 申报期所含月数
		
		// The start month is set to i months before the period's first month, and the lenient
		// calendar normalises a negative value into the previous year. For 2015-01-01 to
		// 2015-03-31, i is 3, so month -3 becomes October 2014 and the start is "2014-10-01".
		lsSsqq.set(Calendar.MONTH, ssqqMonth - i);
		lsSsqq.set(Calendar.DAY_OF_MONTH, 1);
		// The day is set to 1 before the month, so an old day such as 31 cannot push
		// getActualMaximum into the wrong month. The end becomes the last day of the month before
		// the period: "2014-12-31" in the example above, and 2015-03-31 for a period of 2015-04-01
		// to 2015-06-30.
		lsSsqz.set(Calendar.DAY_OF_MONTH, 1);
		lsSsqz.set(Calendar.MONTH, ssqqMonth - 1);
		lsSsqz.set(Calendar.DAY_OF_MONTH,
				lsSsqz.getActualMaximum(Calendar.DAY_OF_MONTH));
		map.put("ssqq_ls", sdf.format(lsSsqq.getTime()));
		map.put("ssqz_ls", sdf.format(lsSsqz.getTime()));
		return map;
	}
	/***
	 * 根据缴款日期 判断出实际申报期 起止日期
	 * @param caKtsj 缴款日期
	 * @return
	 */
	public static Map<String,String> sjdssqq(String caKtsj){
		//缴款月份
		int caKtMM = Integer.parseInt(caKtsj.substring(
				caKtsj.indexOf("-") + 1,caKtsj.lastIndexOf("-")));
		//所属期年度
		int currentSsnd = Integer.parseInt(caKtsj.substring(0,caKtsj.indexOf("-")));
		String currentSsqq = "";
		String currentSsqz = ""; 
		Map<String,String> map = new HashMap<String, String>();
		// The year is the text before the first dash and the month the text between the dashes.
		// The payment month selects the quarter before it: months 1 to 3 give the previous year's
		// fourth quarter, 4 to 6 the first, 7 to 9 the second and 10 to 12 the third. For example,
		// "2015-05-10" gives 2015-01-01 and 2015-03-31. A month outside 1 to 12 matches no case,
		// and both values stay "".
		switch (caKtMM) {
		case 1:
			currentSsqq = new StringBuilder(String.valueOf(currentSsnd -1)).append("-10-01").toString();
			currentSsqz = new StringBuilder(String.valueOf(currentSsnd -1)).append("-12-31").toString();
			break;
		case 2:
			currentSsqq = new StringBuilder(String.valueOf(currentSsnd -1)).append("-10-01").toString();
			currentSsqz = new StringBuilder(String.valueOf(currentSsnd -1)).append("-12-31").toString();
			break;
		case 3:
			currentSsqq = new StringBuilder(String.valueOf(currentSsnd -1)).append("-10-01").toString();
			currentSsqz = new StringBuilder(String.valueOf(currentSsnd -1)).append("-12-31").toString();
			break;
		case 4:
			currentSsqq = new StringBuilder(String.valueOf(currentSsnd)).append("-01-01").toString();
			currentSsqz = new StringBuilder(String.valueOf(currentSsnd)).append("-03-31").toString();
			break;
		case 5:
			currentSsqq = new StringBuilder(String.valueOf(currentSsnd)).append("-01-01").toString();
			currentSsqz = new StringBuilder(String.valueOf(currentSsnd)).append("-03-31").toString();
			break;
		case 6:
			currentSsqq = new StringBuilder(String.valueOf(currentSsnd)).append("-01-01").toString();
			currentSsqz = new StringBuilder(String.valueOf(currentSsnd)).append("-03-31").toString();
			break;
		case 7:
			currentSsqq = new StringBuilder(String.valueOf(currentSsnd)).append("-04-01").toString();
			currentSsqz = new StringBuilder(String.valueOf(currentSsnd)).append("-06-30").toString();
			break;
		case 8:
			currentSsqq = new StringBuilder(String.valueOf(currentSsnd)).append("-04-01").toString();
			currentSsqz = new StringBuilder(String.valueOf(currentSsnd)).append("-06-30").toString();
			break;
		case 9:
			currentSsqq = new StringBuilder(String.valueOf(currentSsnd)).append("-04-01").toString();
			currentSsqz = new StringBuilder(String.valueOf(currentSsnd)).append("-06-30").toString();
			break;
		case 10:
			currentSsqq = new StringBuilder(String.valueOf(currentSsnd)).append("-07-01").toString();
			currentSsqz = new StringBuilder(String.valueOf(currentSsnd)).append("-09-30").toString();
			break;
		case 11:
			currentSsqq = new StringBuilder(String.valueOf(currentSsnd)).append("-07-01").toString();
			currentSsqz = new StringBuilder(String.valueOf(currentSsnd)).append("-09-30").toString();
			break;
		case 12:
			currentSsqq = new StringBuilder(String.valueOf(currentSsnd)).append("-07-01").toString();
			currentSsqz = new StringBuilder(String.valueOf(currentSsnd)).append("-09-30").toString();
			break;
		}
		map.put("currentSsqq", currentSsqq);
		map.put("currentSsqz", currentSsqz);
		return map;
	}
	
	/***
	 * 将字符串按照指定格式转换成指定格式字符串
	 * @param datestr 初始日期
	 * @param format 格式
	 * @return
	 */
	public static String formatToStr(String datestr, String format){
		// The input must be yyyy-MM-dd text. It is parsed with the default and re-formatted, so
		// "2015-03-05" with "yyyyMMdd" gives "20150305", and a null or blank pattern gives
		// yyyy-MM-dd again.
		Date date = toDate(datestr);
		return format(date, format);
	}
	
	/***
	 * 根据纳税期限 获取申报期
	 * @param nsqx
	 * @return
	 */
	public static Map<String,String> getSsqbyNsqx(String yyyymmdd, String nsqx){
		HashMap<String,String> map = new HashMap<String,String>();
		// Normalises the input to yyyy-MM-dd. Input without a dash, such as "20141001", is read as
		// yyyyMMdd, so the substring work below depends on that result.
		String date = yyyymmdd.indexOf("-") < 0 ? format(toDate(yyyymmdd, "yyyyMMdd"), "yyyy-MM-dd")
				: formatToStr(yyyymmdd, "yyyy-MM-dd");
		String currentSsqq = "";
		String currentSsqz = ""; 
		// nsqx "20" gives the month containing the date, "30" the quarter and "40" the year; any
		// other code leaves both values "". For "20141001" with "20" the result is 2014-10-01 to
		// 2014-10-31, via getLastDayOfMonth("2014-10").
		if("20".equals(nsqx)){// 月
			String yyyymm = date.substring(0,date.lastIndexOf("-"));
			currentSsqq = new StringBuilder(String.valueOf(yyyymm)).append("-01").toString();
			currentSsqz = getLastDayOfMonth(yyyymm);
		}else if("30".equals(nsqx)){// 季
			//月份
			int caKtMM = Integer.parseInt(date.substring(
					date.indexOf("-") + 1,date.lastIndexOf("-")));
			//所属期年度
			int currentSsnd = Integer.parseInt(date.substring(0,date.indexOf("-")));
			// Unlike sjdssqq, this switch returns the quarter that contains the month, e.g.
			// 2014-11 gives 2014-10-01 to 2014-12-31.
			switch (caKtMM) {
			case 1:
				currentSsqq = new StringBuilder(String.valueOf(currentSsnd)).append("-01-01").toString();
				currentSsqz = new StringBuilder(String.valueOf(currentSsnd)).append("-03-31").toString();
				break;
			case 2:
				currentSsqq = new StringBuilder(String.valueOf(currentSsnd)).append("-01-01").toString();
				currentSsqz = new StringBuilder(String.valueOf(currentSsnd)).append("-03-31").toString();
				break;
			case 3:
				currentSsqq = new StringBuilder(String.valueOf(currentSsnd)).append("-01-01").toString();
				currentSsqz = new StringBuilder(String.valueOf(currentSsnd)).append("-03-31").toString();
				break;
			case 4:
				currentSsqq = new StringBuilder(String.valueOf(currentSsnd)).append("-04-01").toString();
				currentSsqz = new StringBuilder(String.valueOf(currentSsnd)).append("-06-30").toString();
				break;
			case 5:
				currentSsqq = new StringBuilder(String.valueOf(currentSsnd)).append("-04-01").toString();
				currentSsqz = new StringBuilder(String.valueOf(currentSsnd)).append("-06-30").toString();
				break;
			case 6:
				currentSsqq = new StringBuilder(String.valueOf(currentSsnd)).append("-04-01").toString();
				currentSsqz = new StringBuilder(String.valueOf(currentSsnd)).append("-06-30").toString();
				break;
			case 7:
				currentSsqq = new StringBuilder(String.valueOf(currentSsnd)).append("-07-01").toString();
				currentSsqz = new StringBuilder(String.valueOf(currentSsnd)).append("-09-30").toString();
				break;
			case 8:
				currentSsqq = new StringBuilder(String.valueOf(currentSsnd)).append("-07-01").toString();
				currentSsqz = new StringBuilder(String.valueOf(currentSsnd)).append("-09-30").toString();
				break;
			case 9:
				currentSsqq = new StringBuilder(String.valueOf(currentSsnd)).append("-07-01").toString();
				currentSsqz = new StringBuilder(String.valueOf(currentSsnd)).append("-09-30").toString();
				break;
			case 10:
				currentSsqq = new StringBuilder(String.valueOf(currentSsnd)).append("-10-01").toString();
				currentSsqz = new StringBuilder(String.valueOf(currentSsnd)).append("-12-31").toString();
				break;
			case 11:
				currentSsqq = new StringBuilder(String.valueOf(currentSsnd)).append("-10-01").toString();
				currentSsqz = new StringBuilder(String.valueOf(currentSsnd)).append("-12-31").toString();
				break;
			case 12:
				currentSsqq = new StringBuilder(String.valueOf(currentSsnd)).append("-10-01").toString();
				currentSsqz = new StringBuilder(String.valueOf(currentSsnd)).append("-12-31").toString();
				break;
			}
		}else if("40".equals(nsqx)){// 年
			// The first four characters are the year, since date was normalised to yyyy-MM-dd
			// above.
			String yyyy = date.substring(0, 4);
			currentSsqq = new StringBuilder(String.valueOf(yyyy)).append("-01-01").toString();
			currentSsqz = new StringBuilder(String.valueOf(yyyy)).append("-12-31").toString();
		}
		
		map.put("currentSsqq", currentSsqq);
		map.put("currentSsqz", currentSsqz);
		return map;
	}
	
	
	
	
	/**
	 * 常用的格式
	 */
	private static String[] dateFormatall = { "yyyy-MM-dd HH:mm:ss",
			"yyyy/MM/dd HH:mm:ss", "yyyy年MM月dd日HH时mm分ss秒", "yy-MM-dd", "yy/MM/dd",
			"yyyy-MM-dd", "yyyy/MM/dd", "yyyy年MM月dd日", "HH:mm:ss",
			"yyyyMMddHHmmss", "yyyyMMdd", "yy.MM.dd", "yyyy.MM.dd" };

	/**
	 * 按常用格式依次尝试将字符串解析为日期
	 * @param dateStr
	 * @return Calendar 字符串为空或"null"时返回null
	 */
	public static Calendar parseDate(String dateStr)
	{
		// Null, blank and any upper or lower case form of "null" return null before parsing;
		// otherwise the patterns are tried from the first one.
		if (dateStr == null || dateStr.trim().length() == 0
				|| "null".equals(dateStr.toLowerCase()))
		{
			return null;
		}

		// The first pattern in dateFormatall that parses wins, so the order of that list decides
		// how ambiguous text is read. Each attempt uses a new lenient SimpleDateFormat that need
		// not consume the whole string.
		Date result = parseDate(dateStr, 0);
		Calendar cal = Calendar.getInstance();
		cal.setTime(result);
		return cal;
	}

	public static Date parseDate(String dateStr, int index)
	{
		DateFormat df = null;
		try
		{
			df = new SimpleDateFormat(dateFormatall[index]);
			return df.parse(dateStr);
		}
		catch (ParseException pe)
		{
			// Each ParseException retries with the next pattern. Once index passes the last of the
			// 13 patterns, the array access throws and null is returned; the same happens for a
			// negative index.
			return parseDate(dateStr, index + 1);
		}
		catch (ArrayIndexOutOfBoundsException aioe)
		{
			return null;
		}
	}
	/***
	 * 计算两个时间之间所含月数
	 * @param ssqq 所属期起
	 * @param ssqz 所属期止
	 * @return
	 */
	public static int spanSsq(Calendar ssqq, Calendar ssqz)
	{
		int iStart = ssqq.get(Calendar.MONTH);
		int iEnd = ssqz.get(Calendar.MONTH);
		// Only the MONTH fields enter, so both calendars must be in the same year: January to
		// March gives 2 - 0 + 1 = 3.
		return iEnd - iStart + 1;
	}
	
	//格式化日期字符串
	public static String formatDateStr(String dateStr){
		// Returns the text before the first space, e.g. "2015-03-05 10:20:00" gives "2015-03-05";
		// a string without a space makes substring throw StringIndexOutOfBoundsException.
		return dateStr.substring(0, dateStr.indexOf(" "));
	}
	
	/**
	  * 校验日期是否合法
	  * @return
	 */
	public static boolean isValidDate(String year,String month,String day) {
		if (((year == null) || (year.trim().equals("")))
				|| ((month == null) || (month.trim().equals("")))
				|| ((day == null) || (day.trim().equals("")))) {
			return false;
		} 
		try {
			// Non-numeric text throws NumberFormatException, which is caught below and gives
			// false.
			int d = Integer.parseInt(day);
			int m = Integer.parseInt(month);
			int y = Integer.parseInt(year);
 			boolean leapyear = false;
			// Years outside 1900 to 2200 are rejected. Within that range, a day above the month's
			// length fails, and February allows 29 only in leap years: 2000-02-29 is valid and
			// 1900-02-29 is not.
			if (y >= 1900 && y <= 2200) {// 年限判断
				// 闰年的判断
				if (y % 4 == 0 && (y % 400 == 0 || y % 100 != 0)) {
					leapyear = true;
				}
				// Days below 1 and months outside 1 to 12 fail before the per-month checks.
				if (d < 1 || m < 1 || m > 12)
					return false;
				else {
					if (m == 2) {
						if (leapyear) {
							if (d <= 29)
								return true;
							else
								return false;
						} else {
							if (d <= 28)
								return true;
							else
								return false;
						}
					} else if (m == 4 || m == 6 || m == 9 || m == 11) {
						if (d <= 30)
							return true;
						else
							return false;
					} else {
						if (d <= 31)
							return true;
						else
							return false;
					}
				} 
			} else// 都不成立返回false
				return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}
	
	public static boolean isLeapYear(int y) {
		// Gregorian rule: a year divisible by 4 and either divisible by 400 or not by 100, so 2016
		// and 2000 are leap years and 1900 is not.
		if(y%4 == 0 && (y%400 == 0 || y%100 != 0))
			return true;
		else
			return false;
	}
	
	public static boolean isDateBeforeToday(String time){
		if(time!=null && !"".equals(time)){
			// The text parses to local midnight and is compared with this moment minus 24 hours.
			// At 2015-03-05 10:00 the cutoff is 2015-03-04 10:00, so "2015-03-04" gives true and
			// "2015-03-05" false. Null or empty text gives false, and other unparseable text
			// throws from toDate.
			Date date=DateUtil.toDate(time);
			//与时区有关
			return date.before(new Date(new Date().getTime()-24*60*60*1000));	
		}
		return false;
	}
	
	public static Date dateDayAdd(final Date date, final int amount) {
		 if (date == null) {
		       return null;
		    }
		    Calendar temp = Calendar.getInstance();
		    temp.setTime(date);
		    // Adding to DAY_OF_MONTH carries into month and year, so 2015-01-31 plus 1 gives
		    // 2015-02-01 and 2015-01-01 minus 1 gives 2014-12-31; the time of day is kept.
		    temp.add(Calendar.DAY_OF_MONTH, amount);
		    return temp.getTime();
		
	}
	
	
	public static void main(String[] args) throws ParseException {
		
		// Prints the monthly period for 2014-10-01, that is currentSsqq 2014-10-01 and currentSsqz
		// 2014-10-31.
		System.out.println(getSsqbyNsqx("20141001", "20"));
	}
}
