/*
 * Computes the first and last day of the filing period that contains a given date, chosen by a
 * period code. Codes "20" and "50" give the month itself, "30" its quarter, "41" its half-year and
 * "40" its year. Any other code, or a null argument, logs a warning and returns null.
 */
package com.mitetia.etp.gui.sb.sbf.wb;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;

public class Toolkit {
	private static Logger logger = Logger.getLogger(Toolkit.class);
	
	private static final DateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
	private static TreeMap versionMap = null;
	private static long queryDataUpperLimit;
	@SuppressWarnings("unchecked")
	private static Map sbglkkgljg = null;
	
	private static final DateFormat dateFormaterYM = new SimpleDateFormat("yyyy-MM");

	
	/**
	 * 根据纳税期限代码，返回指定日期所在所属期的起止日期
	 * @param nsqxdm		纳税期限代码
	 * @param date		指定日期，为null时返回null
	 * @return		起止日期，无法识别时返回null
	 */
	public static Date[] genSSSQ(String nsqxdm, Date date) {
		
		if(nsqxdm == null){
			logger.warn("纳税期限为null，无法处理");
			return null;
		}
		if(date == null){
			logger.warn("指定日期为null，无法处理");
			return null;
		}

		Calendar calArg = Calendar.getInstance();
		calArg.setTime(date);
		// Moving to day 1 first keeps the later month changes from rolling over: setting month
		// index 1 on day 31 would otherwise land in March.
		calArg.set(Calendar.DAY_OF_MONTH, 1);

		// Both ends are clones, so they keep the input's year and time of day, and only month and
		// day change.
		Calendar calStart = (Calendar) calArg.clone();
		Calendar calEnd = (Calendar) calArg.clone();

		if (nsqxdm.equals("20")
				|| nsqxdm.equals("50")) {
			// 所属期为当月，无需调整月份
		} else if (nsqxdm.equals("30")) {// 按季申报
			int field = Calendar.MONTH;
			// Month indexes start at 0: any day in May (index 4) falls in the second case, which
			// gives April 1 to June 30.
			switch (calArg.get(Calendar.MONTH)) {
			case 0:
			case 1:
			case 2:
				calStart.set(field, Calendar.JANUARY);
				calEnd.set(field, Calendar.MARCH);
				break;
			case 3:
			case 4:
			case 5:
				calStart.set(field, Calendar.APRIL);
				calEnd.set(field, Calendar.JUNE);
				break;
			case 6:
			case 7:
			case 8:
				calStart.set(field, Calendar.JULY);
				calEnd.set(field, Calendar.SEPTEMBER);
				break;
			default:
				calStart.set(field, Calendar.OCTOBER);
				calEnd.set(field, Calendar.DECEMBER);
			}
		} else if (nsqxdm.equals("41")) {// 按半年申报
			if (calArg.get(Calendar.MONTH) < 6) {
				calStart.set(Calendar.MONTH, Calendar.JANUARY);
				calEnd.set(Calendar.MONTH, Calendar.JUNE);
			} else {
				calStart.set(Calendar.MONTH, Calendar.JULY);
				calEnd.set(Calendar.MONTH, Calendar.DECEMBER);
			}
		} else if (nsqxdm.equals("40")) {// 按年申报
			calStart.set(Calendar.MONTH, Calendar.JANUARY);
			calEnd.set(Calendar.MONTH, Calendar.DECEMBER);
		} else {
			logger.warn("指定纳税期限无法识别：" + nsqxdm);
			return null;
		}

		calStart.set(Calendar.DAY_OF_MONTH, 1);
		// The last day depends on the end month and year, so a monthly period in a leap-year
		// February ends on the 29th.
		calEnd.set(Calendar.DAY_OF_MONTH, calEnd
				.getActualMaximum(Calendar.DAY_OF_MONTH));		
	
		return new Date[]{calStart.getTime(), calEnd.getTime()};
	}
	
	public static void main(String[] args) throws ParseException {
		
	}

}
