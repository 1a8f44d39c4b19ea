/*
 * Checks and converts resident ID numbers of 15 or 18 characters. Static methods convert between
 * the two lengths and derive the gender flag and birth date. The instance method validateSfzhmjy,
 * reached through singleton(), runs a full check and returns one of the four error-code constants,
 * or null when the number is valid. convert15To18 and checkSFZMHM compute the 18-character check
 * character the same way: a weighted sum of the first 17 digits, taken modulo 11, indexes the
 * validate table.
 */
package com.mitetia.etax.common;

import com.mitetia.etax.bizimpl.exception.TaxBaseBizException;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * 身份证号码验证和15->18，18->15转换
 * 
 */
public class SfzmhmHelper {
	
	/**
	 * Eagerly created shared instance; the class has no instance fields, so one object serves
	 * every caller of the instance methods.
	 */
	private static SfzmhmHelper helper = new SfzmhmHelper();

	/** 校验码不符 */
	public static final String BFGABJY = "303844";
	/**	非法证件*/
	public static final String FFZF = "303839";
	/**	身份证号码错误*/
	public static final String SFZMHMCDCW = "303838";
	/**	出生日期错误*/
	public static final String CSRQCW = "303840";

	private static Logger log = Logger.getLogger(SfzmhmHelper.class);
	
	public static SfzmhmHelper singleton() {
		return helper;
	}
	
	/**
	 * Checks only presence and length, so any 15 or 18 characters pass, digits or not.
	 */
	public static boolean validateSfzmhm(String sfzmhm) {
		if( sfzmhm == null || sfzmhm.trim().equals("") ) {
			return false;
		}
		if( sfzmhm.length() == 15 ) {
			return true;
		} else if( sfzmhm.length() == 18 ) {
			return true;
		} else {
			return false;
		}
	}
	
	public static String getSfzmhm18(String sfzmhm) throws TaxBaseBizException {
		if( sfzmhm == null || sfzmhm.equals("")) {
			throw new TaxBaseBizException("sfzmhm is null！");
		}
		if( sfzmhm.length() == 18 ) {
			return sfzmhm;
		} else if( sfzmhm.length() == 15 ) {
			return convert15To18(sfzmhm);
		} else {
			throw new TaxBaseBizException("sfzmhm error！");
		}
	}
	
	public static String getSfzmhm15(String sfzmhm) throws TaxBaseBizException {
		if( sfzmhm == null || sfzmhm.equals("")) {
			throw new TaxBaseBizException("sfzmhm is null！");
		}
		if( sfzmhm.length() == 15 ) {
			return sfzmhm;
		} else if( sfzmhm.length() == 18 ) {
			return convert18To15(sfzmhm);
		} else {
			throw new TaxBaseBizException( "sfzmhm error");
		}
	}
	
	private static String convert18To15(String sfzmhm) throws TaxBaseBizException {
		// Keeps the six-character area code and drops the two century digits at positions 6 and 7
		// and the final check character, so "11010519491231002X" becomes "110105491231002".
		return sfzmhm.substring(0, 6) + sfzmhm.substring(8, sfzmhm.length() - 1);
	}
	
	private static String convert15To18(String sfzmhm) throws TaxBaseBizException {
		String result = "";
		// A 15-character number carries a two-digit year, so "19" is inserted after the area code
		// to form the 17-character body.
		String sfzmhm17 = sfzmhm.substring(0, 6)+ "19" +sfzmhm.substring(6, sfzmhm.length());
		char[] cid = sfzmhm17.toCharArray();
	    int[] weight = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	    String[] validate = { "1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2" };
		int cidi = 0;
		int s = 0;
		try {
			for (int i = 0; i < weight.length; i++) {
				cidi = Integer.valueOf(String.valueOf(cid[i]));
				s += cidi * weight[i];
			}
		} catch(NumberFormatException nfe) {
			log.error(nfe.getMessage(), nfe);
			throw new TaxBaseBizException("sfzmhm error:" + sfzmhm);
		}
		// Example: for the body "11010519491231002" the weighted sum is 167, and 167 % 11 = 2.
		// validate[2] is "X", so the result is "11010519491231002X".
		int verify = s % 11;
		String verifyId = validate[verify];
		result = sfzmhm17 + verifyId;
		return result;
	}
	
	/**
	 * Swaps the length: a 15-character number becomes 18 characters and an 18-character number
	 * becomes 15. Null or any other length yields the empty string.
	 */
	public static String convertSfzhm(String sfzhm) throws TaxBaseBizException{
		String newSfzhm = "";
		
		if( sfzhm != null ){
			if( sfzhm.length() == 15 ) {
				try {
					newSfzhm = SfzmhmHelper.getSfzmhm18(sfzhm);
				} catch(Exception ex) {
					log.error(ex.getMessage(), ex);
					throw new TaxBaseBizException("sfzmhm error:" + sfzhm);
				}
			} else if( sfzhm.length() == 18 ) {
				try {
					newSfzhm = SfzmhmHelper.getSfzmhm15(sfzhm);
				} catch(Exception ex) {
					log.error(ex.getMessage(), ex);
					throw new TaxBaseBizException("18sfzmhm error:" + sfzhm);
				}
			}
		}
		return newSfzhm;
	}
	
	
	/**
	 * 做身份证号码规则与性别匹配校验
	 * 返回结果，true - 校验通过				
	 * 			false - 校验不通过
	 * @throws Exception 
	 */
	public static boolean checkXbBySfzmhm(String sfzmhm, String xb) throws Exception{
		String xbSubstring = null;
		String xbT = "";
		
		// A missing gender counts as a match, so the ID number is not inspected at all.
		if( xb == null || xb.trim().equals("") ) {
			return true;
		}
		
		// The gender digit is the last character of a 15-character number, and in an 18-character
		// number it is the one just before the check character.
		if( sfzmhm != null && !"".equals(sfzmhm) && sfzmhm.length() == 15 ){
			xbSubstring = sfzmhm.substring(14, 15);
		} else if ( sfzmhm != null && !"".equals(sfzmhm) && sfzmhm.length() == 18) {
			xbSubstring = sfzmhm.substring(16, 17);
		} else {
			log.error("无效的身份证号码:" + sfzmhm);
			throw new Exception();
		}
		
		try{
			// An even digit maps to "1" and an odd digit maps to "0". A non-digit makes parseInt
			// throw, and the exception is logged and rethrown.
			int xbNum = Integer.parseInt(xbSubstring)%2;
			if(xbNum == 0){
				xbT = "1"; //女
			}else{
				xbT = "0"; //男
			}
		}catch (Exception e) {
			log.error("无效的身份证明号码=" + sfzmhm, e);
			throw e;
		}
		if(xbT.equals(xb)){
			return true;
		}
		return false;
	}	
	
	/***
	 * 通过身份证号码，获取性别，1：女，0：男
	 * @param sfzmhm
	 * @return
	 * @throws Exception 
	 */
	public static String  getXbBySfzhm(String sfzmhm) throws Exception{
		String xbSubstring = null;
		String xbT = "";
		// Unlike checkXbBySfzmhm, blank or wrong-length input quietly yields "0" instead of
		// throwing.
		if( sfzmhm == null || sfzmhm.trim().equals("") ) {
			return "0";
		}
		if( sfzmhm != null && !"".equals(sfzmhm) && sfzmhm.length() == 15 ){
			xbSubstring = sfzmhm.substring(14, 15);
		} else if ( sfzmhm != null && !"".equals(sfzmhm) && sfzmhm.length() == 18) {
			xbSubstring = sfzmhm.substring(16, 17);
		} else {
			return "0";
		}
		
		try{
			int xbNum = Integer.parseInt(xbSubstring)%2;
			if(xbNum == 0){
				xbT = "1"; //女
			}else{
				xbT = "0"; //男
			}
		}catch (Exception e) {
			log.error("无效的身份证明号码=" + sfzmhm, e);
			throw e;
		}
		return xbT;
	}

	
	/**
	 * 根据省份证号码通过程序计算生日
	 * */
	public static Calendar getCsrqBySfzhm(String sfzmhm ) throws Exception{
		
		Calendar csrq = Calendar.getInstance();
		// The defaults give 1900-01-01, which is returned for null or empty input and for
		// non-empty input whose length is neither 15 nor 18.
		int year=1900,month=0,date=1;
		
		if(sfzmhm != null && !"".equals(sfzmhm) ){
			if( sfzmhm.length() ==18 ){
				year =new Integer(sfzmhm.substring(6, 10));
				// Calendar months are zero-based, so "05" becomes 4 here, and the range check
				// below uses 0 to 11.
				month =new Integer(sfzmhm.substring(10, 12))-1;
				date =new Integer(sfzmhm.substring(12, 14));
			}else if( sfzmhm.length() ==15 ){
				year =new Integer("19"+sfzmhm.substring(6, 8));
				month =new Integer(sfzmhm.substring(8, 10))-1;
				date =new Integer(sfzmhm.substring(10, 12));
			}
			
			if( month>11 || month<0 ){
				log.error("无效的身份证号码:" + sfzmhm);
				throw new Exception();
			}
			
			Calendar cTemp = Calendar.getInstance();
			cTemp.set(Calendar.YEAR, year);
			cTemp.set(Calendar.MONTH, month);
			
			if( date<0 || date>cTemp.getActualMaximum(Calendar.DATE) ){
				log.error("无效的身份证号码:" + sfzmhm);
				throw new Exception();
			}
		}
		// Hours, minutes and seconds are set to zero. Non-numeric date digits have already
		// surfaced above as a NumberFormatException from new Integer.
		csrq.set(year,month,date,0,0,0);	
		return csrq;
	}
	/***
	 * 效验证件
	 * */
	public String validateSfzhmjy(String sfzmhm )throws TaxBaseBizException{
		// Trimming first keeps surrounding whitespace out of the length check.
		sfzmhm = sfzmhm.trim();
		String message = "";
		
		//判断长度是否合法
		if(sfzmhm.length() != 18){
			return  message = SFZMHMCDCW;
		}
		
		String numericPart = "";			//证件号码数字部分 默认为17位
		String lastChar = "";				//身份证号最后一字符的处理
		
		if(sfzmhm.length() == 18){
			numericPart = sfzmhm.substring(0, 17);
			//判断前17为证件数字是否合法
			if(!isNumeric(numericPart)){
				return message = FFZF;
			}

			// These parses cannot fail because the first 17 characters were just confirmed to be
			// digits.
			int year =Integer.parseInt(sfzmhm.substring(6, 10));
			int month =Integer.parseInt(sfzmhm.substring(10, 12));
			int day =Integer.parseInt(sfzmhm.substring(12, 14));
			
				lastChar = sfzmhm.substring(17,18);		
			// The final character may be a digit or an upper- or lower-case X.
			if( lastChar.equals("X") || lastChar.equals("x") || isNumeric(lastChar) == true){
				
			}else{
				return message = FFZF;		//非法证件	
			}

			//判断出生日期是否合法
			if(!validateBirthdate(year,month,day)){
				return message = CSRQCW;
			}
			
			//判断是否是中国的身份证号码
			if(!checkSFZMHM(sfzmhm)){
				return message = BFGABJY;
			}
		}else{
			numericPart = sfzmhm.substring(0, 15);
			if(!isNumeric(numericPart)){
				return message = FFZF;
			}

			int year =Integer.parseInt("19" + sfzmhm.substring(6, 8));
			int month =Integer.parseInt(sfzmhm.substring(8, 10));
			int day =Integer.parseInt(sfzmhm.substring(10, 12));

			if(!validateBirthdate(year,month,day)){
				return message = CSRQCW;
			}
		}
		
		// When every check passes, message is still empty and null is returned, so null means the
		// number is valid.
		if( !"".equals(message)){
			return message;
		}else{
			return null;
		}	
	}
	
	private boolean isNumeric(String value){
		// The pattern uses *, so an empty string also counts as numeric.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher matcher = pattern.matcher(value);
		if(matcher.matches()){
			return true;
		}else{
			return false;
		}
	}
	
	private boolean validateBirthdate(int year,int month,int day){
		boolean flag = false;
		
		GregorianCalendar curDay = new GregorianCalendar();
		int curYear = curDay.get(Calendar.YEAR);

		// The year must be after 1900 and no later than the current calendar year. A month outside
		// 1 to 12 leaves flag false.
		if(year > 1900 && year <= curYear && month >= 1 && month <= 12){
			switch(month){
				case 1:
				case 3:
				case 5:
				case 7:
				case 8:
				case 10:
				case 12: flag = (day >= 1 && day <= 31);
					break;
				// Gregorian leap rule: 2000 and 2024 allow 29 days, while 2100 allows 28.
				case 2: if((year%4 == 0 && year%100 != 0) || (year%100 == 0 && year%400 == 0)){
							flag = (day >= 1 && day <= 29);
						}else{
							flag = (day >= 1 && day <= 28);
						}
					break;
				case 4:
				case 6:
				case 9:
				case 11: flag = (day >= 1 && day <= 30);
					break;
			}
		}
		
		if(flag){
			return true;
		}else{
			return false;
		}		
	}

	//判断身份证是否是中国的身份证号码
	private static boolean checkSFZMHM(String sfzmhm) throws TaxBaseBizException {
		String result = "";
		// Recomputes the check character from the first 17 digits, as convert15To18 does, then
		// compares the rebuilt string with the input as a whole.
		String sfzmhm17 = sfzmhm.substring(0, 17);
		char[] cid = sfzmhm17.toCharArray();
	    int[] weight = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	    String[] validate = { "1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2" };
		int cidi = 0;
		int s = 0;
		try {
			for (int i = 0; i < weight.length; i++) {
				cidi = Integer.valueOf(String.valueOf(cid[i]));
				s += cidi * weight[i];
			}
		} catch(NumberFormatException nfe) {
			log.error(nfe.getMessage(), nfe);
			throw new TaxBaseBizException("sfzmhm error:" + sfzmhm);
		}
		int verify = s % 11;
		String verifyId = validate[verify];
		result = sfzmhm17 + verifyId;
		if(sfzmhm.equals(result)){
			return true;
		}else{
			return false;
		}
	}
}
