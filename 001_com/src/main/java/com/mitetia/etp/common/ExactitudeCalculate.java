package com.mitetia.etp.common;

import java.math.BigDecimal;

/**
 * 精确计算：金额按十进制（BigDecimal）运算后再转回 double
 */
public class ExactitudeCalculate {

    /**
     * 多个数相加
     */
    public static double addMany(double[] values) {
        // valueOf goes through the double's shortest decimal text, so 0.1 + 0.2 sums to exactly
        // 0.3; an empty array gives 0.0.
        BigDecimal sum = BigDecimal.ZERO;
        for (double v : values) {
            sum = sum.add(BigDecimal.valueOf(v));
        }
        return sum.doubleValue();
    }

    /**
     * 两数相乘
     */
    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * 四舍五入保留两位小数
     */
    public static double round(double v) {
        // Half-up at two places: 2.345 becomes 2.35 and -2.345 becomes -2.35.
        return BigDecimal.valueOf(v).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
