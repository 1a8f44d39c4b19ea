/*
 * Static helpers that parse and format dates and work out calendar period boundaries, mostly as
 * yyyy-MM-dd strings. Parsing and formatting go through the private toDate(String, DateFormat) and
 * format(Date, DateFormat). Both fall back to the shared dateFormat and lock on whichever
 * formatter they use, because a SimpleDateFormat holds mutable state while it parses or formats.
 * The period methods load a Date or Calendar, move its fields with set, add or roll, then format
 * the result. Several string-based methods first parse with toDate and then hand off to a Calendar
 * overload. Nothing is kept between calls apart from the two static fields: the shared formatter
 * and the pattern list tried by parseDate.
 */
package com.mitetia.grsds.util;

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
     * Shared yyyy-MM-dd formatter, used whenever a pattern or formatter is null or blank. Every
     * use in this class goes through the locking private toDate or format. It keeps
     * SimpleDateFormat's default lenient mode, so "2024-13-01" parses as 2025-01-01 instead of
     * failing.
     */
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * <p/>
     * 将字符串转换为日期。日期格式采用yyyy-MM-dd格式，如果转换不成功，抛出异常。
     *
     * @param dateStr 要转换为日期类型的字符串
     * @return java.util.Date 转换后的日期对象
     */
    public static Date toDate(String dateStr) {
        // Delegates with the shared formatter. Blank input and unparsable text both surface as
        // RuntimeException, never as a checked ParseException.
        return toDate(dateStr, dateFormat);
    }

    /**
     * <p/>
     * 将字符串转换为日期。日期格式采用dateFormatPattern格式，如果转换不成功，抛出异常。
     *
     * @param dateStr           要转换为日期类型的字符串
     * @param dateFormatPattern 转换采用的日期格式
     * @return java.util.Date 转换后的日期对象
     */
    public static Date toDate(String dateStr, String dateFormatPattern) {
        // A null or blank pattern selects the shared formatter; any other pattern gets a new
        // SimpleDateFormat that lives only for this call.
        DateFormat dateFormat = getDateFormat(dateFormatPattern);
        return toDate(dateStr, dateFormat);
    }

    /**
     * <p/>
     * 将日期转换为字符串，日期格式采用dateFormatPattern格式。
     *
     * @param date              要转换为字符串的日期对象
     * @param dateFormatPattern 转换日期采用的日期模式
     * @return java.lang.String 日期对象表示的字符串
     */
    public static String format(Date date, String dateFormatPattern) {
        // A null date yields "" rather than an exception; for example, 2024-03-05 with pattern
        // "yyyyMM" gives "202403".
        DateFormat dateFormat = getDateFormat(dateFormatPattern);
        return format(date, dateFormat);
    }

    /**
     * <p/>
     * 将日期转换为yyyy-MM-dd格式
     *
     * @param date 要转换为字符串的日期对象
     * @return java.lang.String 日期对象表示的字符串
     */
    public static String format(Date date) {
        return format(date, dateFormat);
    }

    /**
     * 日期转long型
     *
     * @param date
     * @return
     */
    public static long getLongDate(Date date) {
        return date.getTime();
    }

    /**
     * long型转日期
     *
     * @param date
     * @return
     */
    public static Date getLongDate(long date) {
        return new Date(date);
    }

    /**
     * long型日期转yyyy-MM-dd格式字符串
     *
     * @param date
     * @return
     */
    public static String getLongDateStr(long date) {
        // The millisecond value is rendered in the default time zone, so 0 gives "1970-01-01" only
        // where that zone is at or ahead of UTC.
        return format(new Date(date));
    }

    /**
     * long型日期转yyyy-MM-dd HH:mm:ss格式字符串
     *
     * @param date
     * @return
     */
    public static String getLongDateStrDm(long date) {
        return formatDm(new Date(date));
    }

    /**
     * <p/>
     * 将日期转换为yyyy-MM-dd HH:mm:ss格式
     *
     * @param date 要转换为字符串的日期对象
     * @return java.lang.String 日期对象表示的字符串
     */
    public static String formatDm(Date date) {
        // Each call builds a new formatter for the date-time pattern through getDateFormat.
        return format(date, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * The blank check uses trim, so "   " is rejected before parsing. DateFormat.parse(String)
     * only needs a leading match, so text after a valid date is ignored. A parse failure is
     * printed and rethrown as an unchecked exception without the original as its cause.
     */
    private static Date toDate(String dateStr, DateFormat dateFormat) {
        if (dateStr == null || dateStr.trim().length() == 0) {
            throw new RuntimeException("转换为日期的字符串不能为空！");
        }

        if (dateFormat == null) {
            dateFormat = DateUtil.dateFormat;
        }
        try {
            // The lock only contends for the shared instance; a formatter made by getDateFormat
            // for a non-blank pattern is local to the calling thread.
            synchronized (dateFormat) {
                return dateFormat.parse(dateStr);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            throw new RuntimeException("日期格式错误，转换出错！");
        }
    }

    private static String format(Date date, DateFormat dateFormat) {
        // A null date short-circuits to "" before any formatter is touched. The shared formatter
        // is locked for the same reason as in toDate.
        if (date == null) {
            return "";
        }
        if (dateFormat == null) {
            dateFormat = DateUtil.dateFormat;
        }
        synchronized (dateFormat) {
            return dateFormat.format(date);
        }
    }

    /**
     * Returns either the shared instance or a new one. A caller that changes settings on the
     * result, such as leniency, would change them for every user of the shared formatter whenever
     * the pattern was blank.
     */
    private static DateFormat getDateFormat(String dateFormatPattern) {
        DateFormat dateFormat = null;
        if (dateFormatPattern == null || dateFormatPattern.trim().length() == 0) {
            dateFormat = DateUtil.dateFormat;
        } else {
            dateFormat = new SimpleDateFormat(dateFormatPattern);
        }
        return dateFormat;
    }


    /**
     * <P>
     * Title: string2Time
     * </p>
     * <p>
     * Description: 字符串转时间
     * </p>
     *
     * @param dateString 输入的字符串
     * @param format     目标格式
     * @return Timestamp
     */
    public static final Timestamp string2Time(String dateString, String format) throws java.text.ParseException {
        // Unlike toDate, this builds its own formatter and lets ParseException reach the caller.
        // An empty or null format falls back to a pattern with milliseconds. Locale.ENGLISH fixes
        // the language of any text month or weekday fields.
        DateFormat dateFormat;
        if ("".equals(format) || format == null) // 如果没有指定字符串转换的格式，使用默认模式
            format = "yyyy-MM-dd HH:mm:ss.SSS";
        dateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
        // Non-lenient parsing makes out-of-range fields throw ParseException instead of rolling
        // over: "2024-02-30 10:00:00.000" fails under the default pattern.
        dateFormat.setLenient(false);
        java.util.Date timeDate = dateFormat.parse(dateString);// util类型
        // The epoch milliseconds are copied, so the Timestamp keeps the precision parsed from the
        // SSS field.
        java.sql.Timestamp dateTime = new java.sql.Timestamp(timeDate.getTime());// Timestamp类型,timeDate.getTime()返回一个long型
        return dateTime;
    }

    /**
     * <P>
     * Title: time2String
     * </p>
     * <p>
     * Description: 时间转字符串
     * </p>
     *
     * @param dateTime 要转换的时间
     * @return String 字符串
     */
    public static final String time2String(java.sql.Timestamp dateTime) {
        // A new formatter is made per call, so no lock is needed. The output always carries
        // three-digit milliseconds, e.g. "2024-01-05 08:30:00.000".
        SimpleDateFormat sdfFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        return sdfFormat.format(dateTime);
    }


    /**
     * <p>
     * Title: toStr
     * </p>
     * <p>
     * Description: 将各类型对象转为String类型
     * Description: 1.如果object==null,将 ""(空值) 值返回.
     * Description: 2.将object转拿成String,用trim()函数過滤，如果过滤完后有效值为空，就返回""(空值),否则返回过滤完后有效值.
     * </p>
     *
     * @param obj 要转换的对象,一般为String类
     * @return String 返回已过滤完后有效值.
     */
    public static String toStr(Object obj) {
        // Returns "" for null and otherwise the trimmed toString, so " abc " becomes "abc" and a
        // whitespace-only string becomes "".
        if (obj == null) {
            return "";
        }
        return obj.toString().trim();

    }


    /**
     * 取得当前日期所在月的最后一天
     *
     * @param sDate1 日期
     * @return
     */
    public static String getLastDayOfMonth(Date sDate1) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(sDate1);
        calendar.set(Calendar.DATE, 1);
        // Rolling DATE back from the 1st wraps within the same month to its last day without
        // touching month or year: for 2024-02-10, day 1 rolls to 2024-02-29.
        calendar.roll(Calendar.DATE, -1);
        SimpleDateFormat simpleFormate = new SimpleDateFormat("yyyy-MM-dd");
        return simpleFormate.format(calendar.getTime());
    }

    /**
     * 取得当前日期所在月的第一天
     *
     * @param sDate1 日期
     * @return
     */
    public static String getFirstDayOfMonth(Date sDate1) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(sDate1);
        // Only the day changes; the time of day is dropped later by the yyyy-MM-dd pattern.
        calendar.set(Calendar.DATE, 1);
        SimpleDateFormat simpleFormate = new SimpleDateFormat("yyyy-MM-dd");
        return simpleFormate.format(calendar.getTime());
    }

    /**
     * 取上个月的最后一天
     *
     * @param sDate1 日期
     * @return
     */
    public static String getLastDayOfLastMonth(Date sDate1) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(sDate1);
        // Adding -1 month clamps the day to the previous month's length, then the day is pushed to
        // that month's maximum: 2024-03-31 becomes 2024-02-29 and stays there. The final format
        // goes through the shared, locked formatter.
        calendar.add(calendar.MONTH, -1);
        calendar.set(calendar.DATE, calendar.getActualMaximum(calendar.DATE));
        return format(calendar.getTime());
    }

    /**
     * 取上个月的第一天
     *
     * @param sDate1 日期
     * @return
     */
    public static String getFirstDayOfLastMonth(Date sDate1) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(sDate1);
        calendar.add(calendar.MONTH, -1);
        // The month step crosses year boundaries, so 2024-01-15 gives "2023-12-01".
        calendar.set(calendar.DATE, 1);
        return format(calendar.getTime());
    }

    /**
     * 获取上一年度
     *
     * @param sDate1
     * @return
     */
    public static String getBeforeYear(Date sDate1) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        // The year is taken as text and then decremented as a number, so 2024 gives "2023".
        return String.valueOf(Integer.parseInt(sdf.format(sDate1)) - 1);
    }

    /**
     * 获取当前年份
     *
     * @param sDate1
     * @return
     */
    public static String getThisYear(Date sDate1) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        return sdf.format(sDate1);
    }


    /**
     * 获取两个日期之间的月份差
     *
     * @param startDate
     * @param endDate
     * @return
     */
    public static int getMonthBetweenTwoDate(Date startDate, Date endDate) {
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        start.setTime(startDate);
        end.setTime(endDate);
        // Compares year*12+month on each side and ignores days. For example, 2023-11-30 to
        // 2024-02-01 gives (2024*12+1)-(2023*12+10)=3. The result is negative when endDate comes
        // before startDate.
        return end.get(Calendar.YEAR) * 12 + end.get(Calendar.MONTH) - (start.get(Calendar.YEAR) * 12 + start.get(Calendar.MONTH));
    }

    /**
     * 获取下一适用期间
     *
     * @param date
     * @return
     */
    public static String getNsqjByDate(Date date) {
        SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy"); // 年份
        SimpleDateFormat sdfMonth = new SimpleDateFormat("MM"); // 月份
        // December wraps to January of the next year, so 2023-12-05 gives "202401"; the year is
        // incremented as a number.
        if ("12".equals(sdfMonth.format(date))) {
            return new StringBuilder().append(Integer.parseInt(sdfYear.format(date)) + 1).append("01").toString();
        } else {
            // Other months add one and are padded to two digits: 2023-05-20 gives "202306", while
            // 2023-10-20 gives "202311" with no padding.
            int month = (Integer.parseInt(sdfMonth.format(date)) + 1);
            if (String.valueOf(month).length() == 1) {
                return new StringBuilder().append(sdfYear.format(date)).append("0").append(String.valueOf(month)).toString();
            } else {
                return new StringBuilder().append(sdfYear.format(date)).append(String.valueOf(month)).toString();
            }
        }
    }

    /**
     * 根据给出的所属期获取上一期的申报期间
     *
     * @param ssqq 税款所属期起
     * @param ssqz 税款所属期止
     * @return 计算出来的起止期[起止日期，截止日期]
     */
    public static List<String> getSq(Calendar ssqq, Calendar ssqz) {
        // Works on copies, so the caller's calendars are left unchanged. The span i comes from the
        // month fields alone, and both ends move back by i months. For 2024-04-01 to 2024-06-30,
        // i=3, the start becomes 2024-01-01, and the end becomes 2024-03-30, later widened to
        // 2024-03-31.
        Calendar lsSsqq = cloneCalendar(ssqq);
        Calendar lsSsqz = cloneCalendar(ssqz);
        List<String> al = new ArrayList<String>();
        int ssqqMonth = ssqq.get(Calendar.MONTH);
        int ssqzMonth = ssqz.get(Calendar.MONTH);
        int i = ssqzMonth - ssqqMonth + 1;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        lsSsqq.add(Calendar.MONTH, -i);
        // The start is forced to day 1 and the end to its month's last day, so the result covers
        // whole months whatever the input days were.
        lsSsqq.set(Calendar.DATE, 1);
        lsSsqz.add(Calendar.MONTH, -i);
        lsSsqz.set(Calendar.DATE, lsSsqz.getActualMaximum(Calendar.DATE));
        al.add(sdf.format(lsSsqq.getTime()));
        al.add(sdf.format(lsSsqz.getTime()));
        return al;
    }

    /**
     * 根据给出的所属期获取上一期的申报期间
     *
     * @param _ssqq 税款所属期起
     * @param _ssqz 税款所属期止
     * @return 计算出来的起止期[起止日期，截止日期]
     */
    public static List<String> getSq(String _ssqq, String _ssqz) {
        Calendar ssqq = Calendar.getInstance();
        // Both strings are parsed with the shared yyyy-MM-dd formatter, so blank or bad input
        // throws RuntimeException from toDate.
        ssqq.setTime(toDate(_ssqq));
        Calendar ssqz = Calendar.getInstance();
        ssqz.setTime(toDate(_ssqz));
        return getSq(ssqq, ssqz);
    }

    /**
     * 根据给出的所属期获取下一期的申报期间
     *
     * @param _ssqq 税款所属期起
     * @param _ssqz 税款所属期止
     * @return 计算出来的起止期[起止日期，截止日期]
     */
    public static List<String> getXq(String _ssqq, String _ssqz) {
        Calendar ssqq = Calendar.getInstance();
        // Same parsing as getSq(String, String) before handing off to the Calendar overload.
        ssqq.setTime(toDate(_ssqq));
        Calendar ssqz = Calendar.getInstance();
        ssqz.setTime(toDate(_ssqz));
        return getXq(ssqq, ssqz);
    }

    /**
     * 根据给出的所属期获取下一期的申报期间
     *
     * @param ssqq 税款所属期起
     * @param ssqz 税款所属期止
     * @return 计算出来的起止期[起止日期，截止日期]
     */
    public static List<String> getXq(Calendar ssqq, Calendar ssqz) {
        // Mirrors getSq but shifts forward by the span. For 2024-04-01 to 2024-06-30, i=3 and the
        // result is ["2024-07-01", "2024-09-30"]. A single month, 2024-01-01 to 2024-01-31, gives
        // i=1: the end add clamps January 31 to 2024-02-29, so the result is ["2024-02-01",
        // "2024-02-29"].
        Calendar lsSsqq = cloneCalendar(ssqq);
        Calendar lsSsqz = cloneCalendar(ssqz);
        List<String> al = new ArrayList<String>();
        int ssqqMonth = ssqq.get(Calendar.MONTH);
        int ssqzMonth = ssqz.get(Calendar.MONTH);
        int i = ssqzMonth - ssqqMonth + 1;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        lsSsqq.add(Calendar.MONTH, i);
        lsSsqq.set(Calendar.DATE, 1);
        lsSsqz.add(Calendar.MONTH, i);
        lsSsqz.set(Calendar.DATE, lsSsqz.getActualMaximum(Calendar.DATE));
        al.add(sdf.format(lsSsqq.getTime()));
        al.add(sdf.format(lsSsqz.getTime()));
        return al;
    }

    /**
     * 复制日历（只保留年月日，时分秒置为0）
     *
     * @param date 要复制的日历
     * @return 复制后的日历
     */
    public static Calendar cloneCalendar(Calendar date) {
        if (date == null)
            return null;
        // Builds a new calendar in the default time zone and copies only year, month and day.
        // Hours, minutes and seconds become 0, while the millisecond field keeps the value
        // getInstance gave it.
        Calendar temp = Calendar.getInstance();
        temp.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH),
                date.get(Calendar.DATE), 0, 0, 0);
        return temp;
    }

    /**
     * 日期加减月份
     *
     * @param date   日期
     * @param amount 增加的月数
     * @return 计算后的日期
     */
    public static Date dateMonthAdd(Date date, int amount) {
        if (date == null)
            return null;
        // Calendar.add clamps to the target month's length, so 2024-01-31 plus 1 gives 2024-02-29;
        // a negative amount moves backwards the same way.
        Calendar temp = Calendar.getInstance();
        temp.setTime(date);
        temp.add(Calendar.MONTH, amount);
        return temp.getTime();
    }

    /**
     * 根据日期获取当月的最后一天
     *
     * @param yyyymm
     * @return
     */
    public static String getLastDayOfMonth(String yyyymm) {
        String year = "";
        String month = "";
        // Accepts "yyyy-MM" or "yyyyMM" and echoes the month text unchanged into the result.
        // "2024-02" gives "2024-02-29", but "2024-2" gives "2024-2-29".
        if (yyyymm.contains("-")) {
            year = yyyymm.substring(0, 4);
            month = yyyymm.substring(5);
        } else {
            year = yyyymm.substring(0, 4);
            month = yyyymm.substring(4);
        }
        Calendar cal = Calendar.getInstance();
        //加一个月，变成下月的1号
        //减一天，变成当月最后一天
        cal.set(Calendar.YEAR, Integer.parseInt(year));
        cal.set(Calendar.MONTH, Integer.parseInt(month) - 1);
        // Setting day 1 before the month moves matters: set is applied lazily, so today's day (say
        // the 31st) would otherwise spill into the next month. The steps +1 month and then -1 day
        // then land on the last day: for 2024-02 they reach March 1 and then February 29.
        cal.set(Calendar.DATE, 1);
        cal.add(Calendar.MONTH, 1);
        cal.add(Calendar.DATE, -1);
        return new StringBuilder(year).append("-").append(month).append("-").append(String.valueOf(cal.get(Calendar.DATE))).toString();
    }

    /**
     * 获取月开始时间
     *
     * @param date
     * @return
     */
    public static String getMonthStartTime(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        String now = null;
        try {
            // Keeps the year and month of the input and formats day 1. If anything inside the try
            // throws, the trace is printed and null is returned.
            c.set(Calendar.DATE, 1);

            now = format(c.getTime());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return now;
    }

    /**
     * 获取月结束时间
     *
     * @param date
     * @return
     */
    public static String getMonthEndTime(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        String now = null;
        try {
            // Day 1, plus a month, minus a day gives the month's last day: 2023-04-15 becomes
            // 2023-05-01 and then "2023-04-30".
            c.set(Calendar.DATE, 1);
            c.add(Calendar.MONTH, 1);
            c.add(Calendar.DATE, -1);

            now = format(c.getTime());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return now;
    }

    /**
     * 获取季度开始时间
     *
     * @param date
     * @return
     */
    public static String getQuarterStartTime(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        // Calendar.MONTH is zero-based, so +1 gives 1–12. The branches then set the zero-based
        // first month of the quarter (0, 3, 6 or 9) and day 1; for example, 2024-08-20 gives
        // "2024-07-01".
        int currentMonth = c.get(Calendar.MONTH) + 1;
        String now = null;
        try {
            if (currentMonth >= 1 && currentMonth <= 3)
                c.set(Calendar.MONTH, 0);
            else if (currentMonth >= 4 && currentMonth <= 6)
                c.set(Calendar.MONTH, 3);
            else if (currentMonth >= 7 && currentMonth <= 9)
                c.set(Calendar.MONTH, 6);
            else if (currentMonth >= 10 && currentMonth <= 12)
                c.set(Calendar.MONTH, 9);
            c.set(Calendar.DATE, 1);

            now = format(c.getTime());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return now;
    }

    /**
     * 获取季度结束时间
     *
     * @param date
     * @return
     */
    public static String getQuarterEndTime(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        // Quarter ends are fixed days: March 31, June 30, September 30 and December 31. Month and
        // day are both set before the calendar recomputes, so a source day such as the 31st never
        // spills over; 2024-05-31 gives "2024-06-30".
        int currentMonth = c.get(Calendar.MONTH) + 1;
        String now = null;
        try {
            if (currentMonth >= 1 && currentMonth <= 3) {
                c.set(Calendar.MONTH, 2);
                c.set(Calendar.DATE, 31);
            } else if (currentMonth >= 4 && currentMonth <= 6) {
                c.set(Calendar.MONTH, 5);
                c.set(Calendar.DATE, 30);
            } else if (currentMonth >= 7 && currentMonth <= 9) {
                c.set(Calendar.MONTH, 8);
                c.set(Calendar.DATE, 30);
            } else if (currentMonth >= 10 && currentMonth <= 12) {
                c.set(Calendar.MONTH, 11);
                c.set(Calendar.DATE, 31);
            }
            now = format(c.getTime());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return now;
    }

    /**
     * 获取半年开始时间
     *
     * @param date
     * @return
     */
    public static String getHalfYearStartTime(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        // Months 1–6 map to January 1 and months 7–12 to July 1 of the same year.
        int currentMonth = c.get(Calendar.MONTH) + 1;
        String now = null;
        try {
            if (currentMonth >= 1 && currentMonth <= 6)
                c.set(Calendar.MONTH, 0);
            else if (currentMonth >= 7 && currentMonth <= 12)
                c.set(Calendar.MONTH, 6);
            c.set(Calendar.DATE, 1);

            now = format(c.getTime());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return now;
    }

    /**
     * 获取半年结束时间
     *
     * @param date
     * @return
     */
    public static String getHalfYearEndTime(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        // The first half ends on June 30 and the second on December 31, so 2024-03-31 gives
        // "2024-06-30"; both fields are set before recomputation.
        int currentMonth = c.get(Calendar.MONTH) + 1;
        String now = null;
        try {
            if (currentMonth >= 1 && currentMonth <= 6) {
                c.set(Calendar.MONTH, 5);
                c.set(Calendar.DATE, 30);
            } else if (currentMonth >= 7 && currentMonth <= 12) {
                c.set(Calendar.MONTH, 11);
                c.set(Calendar.DATE, 31);
            }
            now = format(c.getTime());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return now;
    }

    /**
     * 获取年开始时间
     *
     * @param date
     * @return
     */
    public static String getYearStartTime(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        String now = null;
        try {
            // Gives January 1 of the input's year, formatted with the shared formatter.
            c.set(Calendar.MONTH, 0);
            c.set(Calendar.DATE, 1);

            now = format(c.getTime());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return now;
    }

    /**
     * 获取年结束时间
     *
     * @param date
     * @return
     */
    public static String getYearEndTime(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        String now = null;
        try {
            // Gives December 31 of the input's year; month and day are set together, so no day
            // overflow occurs.
            c.set(Calendar.MONTH, 11);
            c.set(Calendar.DATE, 31);

            now = format(c.getTime());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return now;
    }

    /**
     * 获取上期期间
     * @return Map中ssqq_ls为上期起期，ssqz_ls为上期止期
     */
    public static Map<String, String> getSqqj(String _ssqq, String _ssqz) {

        Calendar ssqq = Calendar.getInstance();
        ssqq.setTime(toDate(_ssqq));
        Calendar ssqz = Calendar.getInstance();

        ssqz.setTime(toDate(_ssqz));
        Calendar lsSsqq = DateUtil.cloneCalendar(ssqq);
        Calendar lsSsqz = DateUtil.cloneCalendar(ssqz);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Map<String, String> map = new HashMap<String, String>();
        int ssqqMonth = ssqq.get(Calendar.MONTH);
        int ssqzMonth = ssqz.get(Calendar.MONTH);
        // Unlike getSq, the previous period's months are set directly rather than added. The start
        // month becomes start month − span and the end month becomes start month − 1, and lenient
        // rollover carries negative months into the previous year. For 2024-01-01 to 2024-03-31
        // the span is 3: month −3 gives "2023-10-01" and month −1 gives "2023-12-31".
        int i = ssqzMonth - ssqqMonth + 1;
        lsSsqq.set(Calendar.MONTH, ssqqMonth - i);
        lsSsqq.set(Calendar.DATE, 1);
        // Moving the end copy to day 1 before changing its month stops a day such as 31 from
        // pushing into the following month. Otherwise getActualMaximum would read the wrong
        // month's length.
        lsSsqz.set(Calendar.DATE, 1);
        lsSsqz.set(Calendar.MONTH, ssqqMonth - 1);
        lsSsqz.set(Calendar.DATE, lsSsqz.getActualMaximum(Calendar.DATE));
        map.put("ssqq_ls", sdf.format(lsSsqq.getTime()));
        map.put("ssqz_ls", sdf.format(lsSsqz.getTime()));

        return map;
    }

    /**
     * 根据输入的时间计算上一季度的所属期起、所属期止
     *
     * @return Map
     */
    public static Map<String, String> sjdssqq(String caKtsj) {
        // Reads the month from between the first and last '-' and the year from before the first
        // '-', so the input must be year-month-day. Months 1–3 map to October–December of the
        // previous year, 4–6 to January–March, 7–9 to April–June, and 10–12 to July–September. Any
        // other month leaves both values "". For example, "2024-02-10" gives "2023-10-01" and
        // "2023-12-31".
        int caKtMM = Integer.parseInt(caKtsj.substring(caKtsj.indexOf("-") + 1, caKtsj.lastIndexOf("-")));
        int currentSsnd = Integer.parseInt(caKtsj.substring(0, caKtsj.indexOf("-")));
        String currentSsqq = "";
        String currentSsqz = "";
        Map<String, String> map = new HashMap<String, String>();
        switch (caKtMM) {
            case 1:
                currentSsqq = new StringBuilder().append(currentSsnd - 1).append("-10-01").toString();
                currentSsqz = new StringBuilder().append(currentSsnd - 1).append("-12-31").toString();
                break;
            case 2:
                currentSsqq = new StringBuilder().append(currentSsnd - 1).append("-10-01").toString();
                currentSsqz = new StringBuilder().append(currentSsnd - 1).append("-12-31").toString();
                break;
            case 3:
                currentSsqq = new StringBuilder().append(currentSsnd - 1).append("-10-01").toString();
                currentSsqz = new StringBuilder().append(currentSsnd - 1).append("-12-31").toString();
                break;
            case 4:
                currentSsqq = new StringBuilder().append(currentSsnd).append("-01-01").toString();
                currentSsqz = new StringBuilder().append(currentSsnd).append("-03-31").toString();
                break;
            case 5:
                currentSsqq = new StringBuilder().append(currentSsnd).append("-01-01").toString();
                currentSsqz = new StringBuilder().append(currentSsnd).append("-03-31").toString();
                break;
            case 6:
                currentSsqq = new StringBuilder().append(currentSsnd).append("-01-01").toString();
                currentSsqz = new StringBuilder().append(currentSsnd).append("-03-31").toString();
                break;
            case 7:
                currentSsqq = new StringBuilder().append(currentSsnd).append("-04-01").toString();
                currentSsqz = new StringBuilder().append(currentSsnd).append("-06-30").toString();
                break;
            case 8:
                currentSsqq = new StringBuilder().append(currentSsnd).append("-04-01").toString();
                currentSsqz = new StringBuilder().append(currentSsnd).append("-06-30").toString();
                break;
            case 9:
                currentSsqq = new StringBuilder().append(currentSsnd).append("-04-01").toString();
                currentSsqz = new StringBuilder().append(currentSsnd).append("-06-30").toString();
                break;
            case 10:
                currentSsqq = new StringBuilder().append(currentSsnd).append("-07-01").toString();
                currentSsqz = new StringBuilder().append(currentSsnd).append("-09-30").toString();
                break;
            case 11:
                currentSsqq = new StringBuilder().append(currentSsnd).append("-07-01").toString();
                currentSsqz = new StringBuilder().append(currentSsnd).append("-09-30").toString();
                break;
            case 12:
                currentSsqq = new StringBuilder().append(currentSsnd).append("-07-01").toString();
                currentSsqz = new StringBuilder().append(currentSsnd).append("-09-30").toString();
                break;
            default:
                break;
        }
        map.put("currentSsqq", currentSsqq);
        map.put("currentSsqz", currentSsqz);
        return map;
    }

    /**
     * 把String类型的日期转换成字符串类型的日期
     *
     * @param datestr
     * @param format
     * @return
     */
    public static String formatToStr(String datestr, String format) {
        // Parses with the shared yyyy-MM-dd formatter and re-renders with the given pattern; a
        // null or blank pattern keeps yyyy-MM-dd. For example, ("2024-3-5", "yyyyMMdd") gives
        // "20240305".
        Date date = toDate(datestr);
        return format(date, format);
    }

    public static Map<String, String> getSsqbyNsqx(String yyyymmdd, String nsqx) {
        HashMap<String, String> map = new HashMap<String, String>();
        // Normalising through formatToStr gives a yyyy-MM-dd string, which the substring positions
        // below depend on.
        String date = DateUtil.formatToStr(yyyymmdd, "yyyy-MM-dd");
        String currentSsqq = "";
        String currentSsqz = "";
        if ("20".equals(nsqx)) {//月初1号到月终时间
            // Code "20" gives the month containing the date: "2024-02-15" yields "2024-02-01", and
            // getLastDayOfMonth("2024-02") yields "2024-02-29".
            currentSsqq = new StringBuilder().append(date.substring(0, date.lastIndexOf("-") + 1)).append("01").toString();
            currentSsqz = getLastDayOfMonth(date.substring(0, date.lastIndexOf("-")));
        } else if ("30".equals(nsqx)) {//季初到季末时间,根据当前所属期计算季初以及季末,
            // Code "30" gives the calendar quarter containing the date, so month 8 maps to
            // "-07-01" through "-09-30". Any other code leaves both values "".
            int caKtMM = Integer.parseInt(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-")));
            int currentSsnd = Integer.parseInt(date.substring(0, date.indexOf("-")));
            switch (caKtMM) {
                case 1:
                    currentSsqq = new StringBuilder().append(currentSsnd).append("-01-01").toString();
                    currentSsqz = new StringBuilder().append(currentSsnd).append("-03-31").toString();
                    break;
                case 2:
                    currentSsqq = new StringBuilder().append(currentSsnd).append("-01-01").toString();
                    currentSsqz = new StringBuilder().append(currentSsnd).append("-03-31").toString();
                    break;
                case 3:
                    currentSsqq = new StringBuilder().append(currentSsnd).append("-01-01").toString();
                    currentSsqz = new StringBuilder().append(currentSsnd).append("-03-31").toString();
                    break;
                case 4:
                    currentSsqq = new StringBuilder().append(currentSsnd).append("-04-01").toString();
                    currentSsqz = new StringBuilder().append(currentSsnd).append("-06-30").toString();
                    break;
                case 5:
                    currentSsqq = new StringBuilder().append(currentSsnd).append("-04-01").toString();
                    currentSsqz = new StringBuilder().append(currentSsnd).append("-06-30").toString();
                    break;
                case 6:
                    currentSsqq = new StringBuilder().append(currentSsnd).append("-04-01").toString();
                    currentSsqz = new StringBuilder().append(currentSsnd).append("-06-30").toString();
                    break;
                case 7:
                    currentSsqq = new StringBuilder().append(currentSsnd).append("-07-01").toString();
                    currentSsqz = new StringBuilder().append(currentSsnd).append("-09-30").toString();
                    break;
                case 8:
                    currentSsqq = new StringBuilder().append(currentSsnd).append("-07-01").toString();
                    currentSsqz = new StringBuilder().append(currentSsnd).append("-09-30").toString();
                    break;
                case 9:
                    currentSsqq = new StringBuilder().append(currentSsnd).append("-07-01").toString();
                    currentSsqz = new StringBuilder().append(currentSsnd).append("-09-30").toString();
                    break;
                case 10:
                    currentSsqq = new StringBuilder().append(currentSsnd).append("-10-01").toString();
                    currentSsqz = new StringBuilder().append(currentSsnd).append("-12-31").toString();
                    break;
                case 11:
                    currentSsqq = new StringBuilder().append(currentSsnd).append("-10-01").toString();
                    currentSsqz = new StringBuilder().append(currentSsnd).append("-12-31").toString();
                    break;
                case 12:
                    currentSsqq = new StringBuilder().append(currentSsnd).append("-10-01").toString();
                    currentSsqz = new StringBuilder().append(currentSsnd).append("-12-31").toString();
                    break;
                default:
                    break;
            }
        }

        // 税款所属期起/止
        map.put("currentSsqq", currentSsqq);
        map.put("currentSsqz", currentSsqz);

        return map;
    }


    /**
     * Patterns are tried by parseDate in this order, and the first one whose parse succeeds wins.
     * Reordering the entries can change which date a string yields.
     */
    private static String[] dateFormatall = {"yyyy-MM-dd HH:mm:ss",
            "yyyy/MM/dd HH:mm:ss", "yyyy年MM月dd日HH时mm分ss秒",
            "yyyy-MM-dd", "yyyy/MM/dd",
            "yy-MM-dd", "yy/MM/dd", "yyyy年MM月dd日",
            "HH:mm:ss", "yyyyMMddHHmmss", "yyyyMMdd", "yyyy.MM.dd", "yy.MM.dd"};


    /**
     * 按预置的多种日期格式依次尝试解析字符串
     *
     * @param dateStr
     * @return 解析得到的日历，字符串为空或"null"时返回null
     */
    public static java.util.Calendar parseDate(String dateStr) {
        // Null, blank, or the text "null" in any letter case return null; otherwise the search
        // starts at the first pattern.
        if (dateStr == null || dateStr.trim().length() == 0 || "null".equals(dateStr.toLowerCase())) {
            return null;
        } else {
            java.util.Date result = parseDate(dateStr, 0);
            Calendar cal = Calendar.getInstance();
            cal.setTime(result);
            return cal;
        }
    }

    /**
     * 从第index个预置格式开始尝试解析，失败则递归尝试下一个格式
     *
     * @param dateStr
     * @param index
     * @return 解析得到的日期，所有格式都失败时返回null
     */
    public static java.util.Date parseDate(String dateStr, int index) {
        DateFormat df = null;
        try {
            // Each failed pattern recurses to the next index. Running past the end of the 13
            // patterns raises ArrayIndexOutOfBoundsException, which ends the search with null, so
            // recursion depth is bounded by the list length.
            df = new SimpleDateFormat(dateFormatall[index]);
            return df.parse(dateStr);
        } catch (ParseException pe) {
            return parseDate(dateStr, index + 1);
        } catch (ArrayIndexOutOfBoundsException aioe) {
            return null;
        }
    }

    /**
     * 得到两个日期之间跨几个适用期
     *
     * @param ssqq
     * @param ssqz
     * @return
     */
    public static int spanSsq(java.util.Calendar ssqq, java.util.Calendar ssqz) {
        int iStart = ssqq.get(Calendar.MONTH);
        int iEnd = ssqz.get(Calendar.MONTH);
        // Uses month fields only, plus one: April to June gives 3, and the year does not take
        // part.
        return iEnd - iStart + 1;
    }

    /**
     * 根据当前日期获取所属期，取上个月
     *
     * @param date
     * @return
     */
    public static String getSyssq(Date date) {
        Calendar dqrq = Calendar.getInstance();
        dqrq.setTime(date);
        // One month back, rendered as yyyyMM: 2024-01-15 gives "202312".
        dqrq.add(Calendar.MONTH, -1);
        Date d = dqrq.getTime();
        return DateUtil.format(d, "yyyyMM");
    }

    /**
     * 获取征缴数关于DateRange中的DATE_START,DATE_END 根据以上计算规则,执行语句,算周期内缴款二个月内
     *
     * @param ssqq
     * @return
     */
    public static List<String> getZjsgy(String ssqq, String ssqz) {
        List<String> list = new ArrayList();
        Calendar calendarQ = Calendar.getInstance();
        // The start moves back 2 months from ssqq while the end is ssqz as given, both reformatted
        // as yyyy-MM-dd. "2024-03-01" and "2024-03-31" give ["2024-01-01", "2024-03-31"], a
        // three-month window.
        calendarQ.setTime(toDate(ssqq, dateFormat));
        calendarQ.add(Calendar.MONTH, -2);
        Date ksrq = calendarQ.getTime();
        list.add(format(ksrq, "yyyy-MM-dd"));

        Calendar calendarZ = Calendar.getInstance();
        calendarZ.setTime(toDate(ssqz, dateFormat));
        Date jsrq = calendarZ.getTime();
        list.add(format(jsrq, "yyyy-MM-dd"));
        return list;
    }

    /**
     * 获取征缴数关于DateRange中的DATE_START,DATE_END 根据以上计算规则,执行语句,算周期内缴款半年内
     *
     * @param ssqq
     * @return
     */
    public static List<String> getBn(String ssqq, String ssqz) {
        List<String> list = new ArrayList();
        Calendar calendarQ = Calendar.getInstance();
        calendarQ.setTime(toDate(ssqq, dateFormat));
        // Like getZjsgy but five months back: "2024-06-01" gives a start of "2024-01-01", a
        // six-month window ending at ssqz.
        calendarQ.add(Calendar.MONTH, -5);
        Date ksrq = calendarQ.getTime();
        list.add(format(ksrq, "yyyy-MM-dd"));

        Calendar calendarZ = Calendar.getInstance();
        calendarZ.setTime(toDate(ssqz, dateFormat));
        Date jsrq = calendarZ.getTime();
        list.add(format(jsrq, "yyyy-MM-dd"));
        return list;
    }

    /**
     * 获取征缴数关于DateRange中的DATE_START,DATE_END 根据以上计算规则,执行语句,算周期内缴款一年内
     *
     * @param ssqq
     * @return
     */
    public static List<String> getYn(String ssqq, String ssqz) {
        List<String> list = new ArrayList();
        Calendar calendarQ = Calendar.getInstance();
        calendarQ.setTime(toDate(ssqq, dateFormat));
        // Eleven months back: "2024-12-01" gives a start of "2024-01-01", a twelve-month window
        // ending at ssqz.
        calendarQ.add(Calendar.MONTH, -11);
        Date ksrq = calendarQ.getTime();
        list.add(format(ksrq, "yyyy-MM-dd"));

        Calendar calendarZ = Calendar.getInstance();
        calendarZ.setTime(toDate(ssqz, dateFormat));
        Date jsrq = calendarZ.getTime();
        list.add(format(jsrq, "yyyy-MM-dd"));
        return list;
    }

    public static void main(String[] args) throws ParseException {
        // Prints "2000-06-12": the day-month-year input is split, given the "20" century prefix,
        // parsed leniently and reformatted.
        System.out.println(changeStyle("12-6月 -00"));
    }

    //29-2月 -00
    public static String changeStyle(String str) {
        String result = "";
        String yearFirstDate = "";
        // A four-character first segment is returned untouched. Otherwise the input is read as
        // day, a month such as "6月 ", and a two-digit year; a year whose first digit is below 2
        // gets "20", and any other gets "19". For example, "29-2月 -00" becomes "2000-2-29", which
        // toDate parses and format rewrites as "2000-02-29".
        String[] dateStr = str.split("-");
        if (dateStr[0].length() == 4) {
            result = str;
        } else {
            int yearFirstDigit = Integer.parseInt(dateStr[2].substring(0, 1));
            if (yearFirstDigit < 2) {
                yearFirstDate = new StringBuilder("20").append(dateStr[2]).append("-").append(dateStr[1].trim().replace("月", "")).append("-").append(dateStr[0]).toString();
            } else {
                yearFirstDate = new StringBuilder("19").append(dateStr[2]).append("-").append(dateStr[1].trim().replace("月", "")).append("-").append(dateStr[0]).toString();
            }
            result = format(toDate(yearFirstDate));
        }

        return result;

    }


}
