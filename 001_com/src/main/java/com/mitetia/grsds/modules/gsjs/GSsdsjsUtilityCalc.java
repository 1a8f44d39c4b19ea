package com.mitetia.grsds.modules.gsjs;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 计税用的精确算术：金额先按十进制（BigDecimal）运算再转回 double，避免二进制浮点的误差。
 */
public final class GSsdsjsUtilityCalc {

	/**
	 * 除法未指定精度时保留的小数位数
	 */
	private static final int DEF_DIV_SCALE = 10;

	/**
	 * 金额保留的小数位数
	 */
	private static final int DEF_ROUND_SCALE = 2;

	private GSsdsjsUtilityCalc() {
	}

	/**
	 * 多个数相加（减数以负数传入）
	 */
	public static double addMany(double... values) {
		// With no arguments the sum is 0.0. valueOf goes through Double.toString, so addMany(0.1,
		// 0.2) gives 0.3 rather than 0.30000000000000004.
		BigDecimal sum = BigDecimal.ZERO;
		for (double value : values) {
			sum = sum.add(BigDecimal.valueOf(value));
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
	 * 两数相乘，结果四舍五入保留scale位小数
	 */
	public static double mul(double v1, double v2, int scale) {
		return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).setScale(scale, RoundingMode.HALF_UP)
				.doubleValue();
	}

	/**
	 * 两数相除，结果四舍五入保留10位小数；除数为0时抛出ArithmeticException
	 */
	public static double divide(double v1, double v2) {
		return divide(v1, v2, DEF_DIV_SCALE);
	}

	/**
	 * 两数相除，结果四舍五入保留scale位小数；除数为0时抛出ArithmeticException
	 */
	public static double divide(double v1, double v2, int scale) {
		return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).doubleValue();
	}

	/**
	 * 金额四舍五入保留两位小数
	 */
	public static double round(double v) {
		// round(2.675) gives 2.68, because valueOf sees exactly 2.675. A NaN or infinite argument
		// throws NumberFormatException here and in the other methods.
		return BigDecimal.valueOf(v).setScale(DEF_ROUND_SCALE, RoundingMode.HALF_UP).doubleValue();
	}
}
