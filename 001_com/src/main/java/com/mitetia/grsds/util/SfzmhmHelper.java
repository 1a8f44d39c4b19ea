/*
 * Validates and converts identity numbers in their 15-character and 18-character forms.
 * Conversions between the forms insert or drop the two century digits and the final check
 * character, which comes from a weighted digit sum modulo 11. Other helpers read the sex digit and
 * the birth date at fixed offsets. validateSfzhmjy returns a message constant for the first rule a
 * number breaks, or null when the number passes. Every method is static, and the class holds no
 * state besides the logger and the singleton.
 */
package com.mitetia.grsds.util;

import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

@SuppressWarnings("static-access")
public class SfzmhmHelper {

    /**
     * Eager instance handed out by singleton(); every method is static, so the instance carries no
     * state.
     */
    private static SfzmhmHelper helper = new SfzmhmHelper();

    public final static String BFGABJY = "身份证号码最后一位不符合公安部校验";
    /**
     * FFZF, SFZMHMCDCW and CSRQCW are what validateSfzhmjy returns for a bad character, a bad
     * length and a bad birth date.
     */
    public final static String FFZF = "身份证号码中含有非法字符";

    public final static String SFZMHMCDCW = "身份证号码长度错误";

    public final static String CSRQCW = "身份证号码中出身日期错误";

    private static Logger log = Logger.getLogger(SfzmhmHelper.class);

    public static SfzmhmHelper singleton() {
        return helper;
    }

    /**
     * Checks only that the number is non-blank and exactly 15 or 18 characters long; the content
     * is not inspected, and surrounding spaces count toward the length.
     */
    public static boolean validateSfzmhm(String sfzmhm) {
        if ((sfzmhm == null) || (sfzmhm.trim().equals(""))) {
            return false;
        }
        if (sfzmhm.length() == 15) {
        	return true;
        } else if (sfzmhm.length() == 18) {
        	return true;
        } else {
            return false;
        }
    }

    /**
     * Returns an 18-character number unchanged and upgrades a 15-character one; any other length,
     * or a null or empty value, throws TaxBaseBizException.
     */
    public static String getSfzmhm18(String sfzmhm) throws TaxBaseBizException {
        if ((sfzmhm != null) && (!sfzmhm.equals(""))) {
            if (sfzmhm.length() == 18) {
                return sfzmhm;
            } else if (sfzmhm.length() == 15) {
                return SfzmhmHelper.convert15To18(sfzmhm);
            } else {
                throw new TaxBaseBizException("sfzmhm error！");

            }

        } else {
            throw new TaxBaseBizException("sfzmhm is null！");
        }

    }

    /**
     * Mirrors getSfzmhm18: 15 characters pass through, 18 are shortened, and anything else throws.
     */
    public static String getSfzmhm15(String sfzmhm) throws TaxBaseBizException {
        if ((sfzmhm != null) && (!sfzmhm.equals(""))) {
            if (sfzmhm.length() == 15) {
                return sfzmhm;

            } else if (sfzmhm.length() == 18) {
                return SfzmhmHelper.convert18To15(sfzmhm);
            } else {
                throw new TaxBaseBizException("sfzmhm error");
            }

        } else {
            throw new TaxBaseBizException("sfzmhm is null！");
        }

    }

    /**
     * Drops the two century digits at offsets 6-7 and the trailing check character, so 18
     * characters minus 3 leaves 15; the check character is discarded without being compared.
     */
    private static String convert18To15(String sfzmhm) throws TaxBaseBizException {
        return (sfzmhm.substring(0, 6) + sfzmhm.substring(8, sfzmhm.length() - 1));
    }

    // Inserts the century "19" and appends the weighted mod-11 check digit
    private static String convert15To18(String sfzmhm) throws TaxBaseBizException {
        // The 17-character result is weighted position by position; for example, a weighted sum of
        // 200 gives 200 % 11 = 2, which selects check character X.
        String sfzmhm17 = sfzmhm.substring(0, 6) + "19"
                + sfzmhm.substring(6, sfzmhm.length());
        char[] cid = sfzmhm17.toCharArray();
        int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String[] verify = {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};

        int s = 0;
        try {
            for (int i = 0; i < weight.length; i++) {
                // Each character must be a decimal digit; a letter raises NumberFormatException,
                // which is rethrown as TaxBaseBizException with the input.
                int cidi = Integer.valueOf(String.valueOf(cid[i])).intValue();
                s += cidi * weight[i];
            }
        } catch (NumberFormatException nfe) {
            log.error(nfe.getMessage(), nfe);
            throw new TaxBaseBizException("sfzmhm error:" + sfzmhm);
        }
        int verifyIndex = s % 11;
        String verifyId = verify[verifyIndex];

        return sfzmhm17 + verifyId;
    }

    /**
     * Toggles the form: 15 characters become 18, and 18 become 15. Null or any other length
     * returns an empty string instead of throwing, and conversion failures are logged and rethrown
     * with the input.
     */
    public static String convertSfzhm(String sfzhm) throws TaxBaseBizException {
        String newSfzhm = "";
        if (sfzhm != null) {
            if (sfzhm.length() == 15) {
                try {
                    newSfzhm = SfzmhmHelper.getSfzmhm18(sfzhm);
                } catch (Exception ex) {
                    log.error(ex.getMessage(), ex);
                    throw new TaxBaseBizException("sfzmhm error:" + sfzhm);

                }
            } else if (sfzhm.length() == 18) {

                try {
                    newSfzhm = SfzmhmHelper.getSfzmhm15(sfzhm);
                } catch (Exception ex) {
                    log.error(ex.getMessage(), ex);
                    throw new TaxBaseBizException("18sfzmhm error:" + sfzhm);
                }
            }
        }
        return newSfzhm;

    }

    /**
     * Compares a sex code with the sex digit, which is the 15th character of a 15-character number
     * or the 17th of an 18-character one. An even digit means 1 and an odd digit means 0, so a
     * digit 4 matches xb "1". A blank xb passes without any check, while a bad length or a
     * non-digit throws.
     */
    public static boolean checkXbBySfzmhm(String sfzmhm, String xb) throws Exception {
        String xbSubstring = null;
        String xbT = "";
        if (xb == null || xb.trim().equals("")) {
            return true;
        }
        if (sfzmhm != null && !"".equals(sfzmhm) && sfzmhm.length() == 15) {
            xbSubstring = sfzmhm.substring(14, 15);
        } else if (sfzmhm != null && !"".equals(sfzmhm) && sfzmhm.length() == 18) {
            xbSubstring = sfzmhm.substring(16, 17);
        } else {
            log.error("无效的身份证号码:" + sfzmhm);
            throw new Exception();
        }
        try {
            int xbNum = Integer.parseInt(xbSubstring) % 2;
            if (xbNum == 0) {
                xbT = "1";
            } else {
                xbT = "0";
            }
        } catch (Exception e) {
            log.error("无效的身份证明号码=" + sfzmhm, e);
            throw e;
        }
        if (xbT.equals(xb)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Uses the same digit rule as checkXbBySfzmhm, but a blank number or an unexpected length
     * returns "0" instead of throwing; a non-digit at the sex position still throws.
     */
    public static String getXbBySfzhm(String sfzmhm) throws Exception {
        String xbSubstring = null;
        String xbT = "";
        if (sfzmhm == null || sfzmhm.trim().equals("")) {
            return "0";
        }
        if (sfzmhm != null && !"".equals(sfzmhm) && sfzmhm.length() == 15) {
            xbSubstring = sfzmhm.substring(14, 15);
        } else if (sfzmhm != null && !"".equals(sfzmhm) && sfzmhm.length() == 18) {
            xbSubstring = sfzmhm.substring(16, 17);
        } else {
            return "0";
        }
        try {
            int xbNum = Integer.parseInt(xbSubstring) % 2;
            if (xbNum == 0) {
                xbT = "1";
            } else {
                xbT = "0";
            }
        } catch (Exception e) {
            log.error("无效的身份证明号码=" + sfzmhm, e);
            throw e;
        }
        return xbT;

    }

    /**
     * Reads the birth date at offsets 6-14 of an 18-character number or 6-12 of a 15-character
     * one, the latter taken as a 19xx year. Null, empty or other lengths give 1 January 1900. A
     * non-numeric date part throws NumberFormatException.
     */
    public static Calendar getCsrqBySfzhm(String sfzmhm) throws Exception {
        Calendar csrq = Calendar.getInstance();
        int year = 1900;
        int month = 0;
        int date = 1;
        if (sfzmhm != null && !"".equals(sfzmhm)) {
            if (sfzmhm.length() == 18) {
                year = new Integer(sfzmhm.substring(6, 10));
                month = new Integer(sfzmhm.substring(10, 12)) - 1;
                date = new Integer(sfzmhm.substring(12, 14));
            } else if (sfzmhm.length() == 15) {
                year = new Integer("19" + sfzmhm.substring(6, 8));
                month = new Integer(sfzmhm.substring(8, 10)) - 1;
                date = new Integer(sfzmhm.substring(10, 12));
            }

            // The month is already zero-based here, so 0-11 is the valid range; for example, 13 in
            // the number becomes 12 and throws.
            if (month > 11 || month < 0) {
                log.error("无效的身份证号码:" + sfzmhm);
                throw new Exception();
            }

            Calendar cTemp = Calendar.getInstance();
            cTemp.set(Calendar.YEAR, year);
            cTemp.set(Calendar.MONTH, month);
            if (date < 0 || date > cTemp.getActualMaximum(Calendar.DATE)) {
                log.error("无效的身份证号码:" + sfzmhm);
                throw new Exception();
            }
        }
        csrq.set(year, month, date, 0, 0, 0);

        return csrq;

    }

    /**
     * Returns the message for the first broken rule, checked in this order: length, non-digit
     * body, last character (a digit or X in either case), then birth date. It returns null when
     * all checks pass, and a null argument throws NullPointerException at trim.
     */
    public static String validateSfzhmjy(String sfzmhm) throws TaxBaseBizException {
        String sfzhm = sfzmhm.trim();

        String message = "";
        if (sfzhm.length() == 18 || sfzhm.length() == 15) {
            String str = "";
            String str2 = "";
            if (sfzhm.length() == 18) {
                str = sfzhm.substring(0, 17);
                if (!isNumeric(str)) {
                    message = FFZF;
                    return message;
                }

                // These parses cannot fail once the first 17 characters are known to be digits;
                // the birth date sits at offsets 6-14, so 19850230 is rejected as 30 February.
                int year = Integer.parseInt(sfzhm.substring(6, 10));
                int month = Integer.parseInt(sfzhm.substring(10, 12));
                int day = Integer.parseInt(sfzhm.substring(12, 14));
                str2 = sfzhm.substring(17, 18);

                if (str2.equals("X") || str2.equals("x") || isNumeric(str2)) {
                } else {
                    message = FFZF;
                    return message;
                }

                if (validateBirthdate(year, month, day)) {
                } else {
                    message = CSRQCW;
                    return message;
                }
            } else {
                str = sfzhm.substring(0, 15);
                if (!isNumeric(str)) {
                    message = FFZF;
                    return message;
                }
                // The six-digit date in a 15-character number is read as a 19xx year.
                int year = Integer.parseInt("19" + sfzhm.substring(6, 8));
                int month = Integer.parseInt(sfzhm.substring(8, 10));
                int day = Integer.parseInt(sfzhm.substring(10, 12));
                if (validateBirthdate(year, month, day)) {
                } else {
                    message = CSRQCW;
                    return message;
                }
            }
        } else {
            message = SFZMHMCDCW;
            return message;
        }

        // Reaching this point means every check passed, so message is still empty and null is
        // returned.
        if (!"".equals(message)) {
            return message;
        } else {
            return null;
        }
    }

    /**
     * Recomputes the check character from the first 17 digits with the same weights as
     * convert15To18 and compares the whole string. A lowercase x therefore compares unequal, and a
     * non-digit among the first 17 characters throws.
     */
    private static boolean checkSFZMHM(String sfzmhm) throws TaxBaseBizException {
        String sfzmhm17 = sfzmhm.substring(0, 17);
        char[] cid = sfzmhm17.toCharArray();
        int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String[] verify = {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};

        int s = 0;
        try {
            for (int i = 0; i < weight.length; i++) {
                int cidi = Integer.valueOf(String.valueOf(cid[i])).intValue();
                s += cidi * weight[i];
            }
        } catch (NumberFormatException nfe) {
            log.error(nfe.getMessage(), nfe);
            throw new TaxBaseBizException("sfzmhm error:" + sfzmhm);
        }
        int verifyIndex = s % 11;

        String result = sfzmhm17 + verify[verifyIndex];
        if (sfzmhm.equals(result)) {
            return true;
        } else {
            return false;
        }

    }


	/**
	 * The pattern allows zero digits, so an empty string counts as numeric.
	 */
	private static boolean isNumeric(String str) {
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		if (isNum.matches()) {
			return true;
		}
		return false;
	}

    /**
     * Accepts years after 1900 up to the current year, months 1-12 and days within the month,
     * using the Gregorian leap rule: February 2000 and February 2004 allow 29 days, February 2001
     * only 28.
     */
    private static boolean validateBirthdate(int year, int month, int day) {
        boolean flag = false;

        GregorianCalendar curDay = new GregorianCalendar();
        int curYear = curDay.get(Calendar.YEAR);

        if (year > 1900 && year <= curYear) {
            if (month >= 1 && month <= 12) {
                switch (month) {
                    case 1 :
                    case 3 :
                    case 5 :
                    case 7 :
                    case 8 :
                    case 10 :
                    case 12 :
                        if (day >= 1 && day <= 31) {
                            flag = true;
                        } else
                            flag = false;
                        break;
                    case 4 :
                    case 6 :
                    case 9 :
                    case 11 :
                        if (day >= 1 && day <= 30) {
                            flag = true;
                        } else
                            flag = false;
                        break;
                    case 2 :
                        if ((year % 4 == 0 && year % 100 != 0) || (year % 100 == 0 && year % 400 == 0)) {
                            if (day >= 1 && day <= 29) {
                                flag = true;
                            } else
                                flag = false;
                        }

                        else {
                            if (day >= 1 && day <= 28) {
                                flag = true;
                            } else
                                flag = false;
                        }

                        break;
                }

            } else
                flag = false;
        } else
            flag = false;

        if (flag) {
            return true;
        }
        return false;

    }
}
