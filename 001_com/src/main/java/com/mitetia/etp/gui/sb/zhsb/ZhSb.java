/*
 * Static helpers for numeric strings: blank-safe parsing to float, addition rounded to two places
 * and blank-to-empty normalization.
 */
package com.mitetia.etp.gui.sb.zhsb;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.apache.commons.lang.StringUtils;

public class ZhSb {
	
	public final static DecimalFormat DF = new DecimalFormat("0.00");//设置精度
	
	/**
	 * Blank or unparsable input such as "abc" yields 0.0f instead of an exception.
	 */
	public static float getStrFloatValue(String str){
		float floatval = 0.0f;
		try{
			floatval = StringUtils.isBlank(str) ? 0.0f : Float.parseFloat(str);
		}
		catch(Exception ex){
			floatval = 0.0f;
		}
		return floatval;
	}
	
	/**
	 * Blank operands count as zero, but other non-numeric text makes the BigDecimal constructor
	 * throw; "1.005" plus "2" gives 3.005, which rounds half up to 3.01.
	 */
	public static BigDecimal addNum(String num1,String num2){
		if(StringUtils.isBlank(num1)){
			num1 = "0";
		}
		if(StringUtils.isBlank(num2)){
			num2 = "0";
		}
		BigDecimal bd1 = new BigDecimal(num1);
		BigDecimal bd2= new BigDecimal(num2);		
		return bd1.add(bd2).setScale(2, BigDecimal.ROUND_HALF_UP);
	}
		
	public static String toStr(String str){
		if(str==null||StringUtils.isBlank(str)){
			return "";
		}
		return str;
	}
	
	public static void main(String arg[]){
		
		// These add to 222222222224.045, which rounds half up to 222222222224.05.
		String num1 = "111111111111.055";
		String num2 = "111111111112.99";
		
		 BigDecimal bd = addNum(num1,num2);
		 bd.toPlainString();

		new DecimalFormat("0.00");
	}

}
