package sms.smsClientHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date text for the SMS client and the forms that fill in today's date.
 */
public class DateUtil {
	/** The date in the pattern, e.g. "yyyy-MM-dd HH:mm:ss"; "" for no date. */
	public static String format(Date date, String pattern) {
		// A new format per call, because SimpleDateFormat must not be shared between threads.
		return date == null ? "" : new SimpleDateFormat(pattern).format(date);
	}

	/** The same as format: the date in the pattern, "" for no date. */
	public static String dateToDateString(Date date, String pattern) {
		return format(date, pattern);
	}

	/** Today as yyyy-MM-dd. */
	public static String getCurrentDate() {
		return format(new Date(), "yyyy-MM-dd");
	}
}
