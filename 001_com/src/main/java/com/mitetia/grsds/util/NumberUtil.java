/*
 * Converts amount strings to doubles, with blank strings read as 0, and doubles back to
 * two-decimal text.
 */
package com.mitetia.grsds.util;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;

public class NumberUtil {

    public static double strToDouble(String value) {
        double d = 0;
        if (StringUtils.isNotBlank(value)) {
            d = Double.parseDouble(value);
        }
        return d;
    }

    public static String doubleToStr(double value) {
        // Mode 4 is ROUND_HALF_UP applied to the exact binary value, so 1.005 yields 1.00.
        return new BigDecimal(value).setScale(2, 4).toPlainString();
    }

}
