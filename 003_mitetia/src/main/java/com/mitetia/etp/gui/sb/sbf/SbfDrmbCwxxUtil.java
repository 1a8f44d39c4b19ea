/*
 * Collects import validation errors per row and turns them into message text. Callers record each
 * failing row under an integer error code with updateCwmap, which keeps a comma-separated row list
 * per code in a map the caller owns. getAllErrorMsg then walks that map and emits one
 * <BR>-terminated sentence per recognised code. getErrorMsg instead takes a comma-separated list
 * of codes and builds a single 请检查 sentence from it. The int constants are the codes shared by
 * both paths, and getErrorMsg matches them by their decimal text.
 */
package com.mitetia.etp.gui.sb.sbf;

import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class SbfDrmbCwxxUtil {
	
	/**
	 * getAllErrorMsg has no branch for codes 1, 3, 12, 15 and 16, so rows recorded under them add
	 * no text there; getErrorMsg does handle 3, 12, 15 and 16.
	 */
	public final static int CW_MBLX = 1;//模版类型错误 
	
	public final static int CW_SFZJLBHMXM_NULL = 2;//身份证件类别、号码、姓名为空 
	
	public final static int CW_XM = 3;//姓名格式不正确
	
	public final static int CW_RYLB = 4 ;//人员类别
	public final static int CW_RYZT = 5 ;//人员状态
	public final static int CW_YGXS = 6 ;//用工形式
	public final static int CW_HJLX = 7 ;//户籍类型
	
	
	
	public final static int CW_SFZMLB = 8 ;//身份证件类别
	public final static int CW_SFZMHM	 = 9 ;//身份证件号码
	public final static int CW_XB		 = 10 ;//性别
	public final static int CW_CSRQ	 = 11 ;//出生日期
	
	public final static int CW_SFZMHMGS = 12;//身份证件号码格式
	
	public final static int CW_GZXJ		 = 98 ;//工资薪金
	
	public final static int CW_CFSJ		 = 99 ;//重复记录
	
	public final static int CW_SJWK = 13;//模版中没有数据
	public final static int CW_SJTD = 14;//数据超过1000条
	
	public final static int CW_CBXZWK = 15;//参保险种
	
	public final static int CW_ZNSYSFZ = 16;//证件类型只能为身份证
	
	public final static int CW_SJHM = 17;//手机号码
	
	public final static int CW_GATSFZMHMGS = 18;//港澳台身份证件号码格式
	
	/**
	 * Appends row to the comma-separated list stored under cwlx, starting a new list when the
	 * current value is null, empty or whitespace. For example, rows 3 then 7 under CW_XB give
	 * "3,7". The map must be non-null and is changed in place; a row recorded twice appears twice,
	 * as "3,3".
	 */
	public static void updateCwmap(Map<Integer, String> msgMap, int cwlx , int row) {
		if(StringUtils.isBlank(msgMap.get(cwlx))) { 
			msgMap.put(cwlx, row+"");
		} else {
			msgMap.put(cwlx, msgMap.get(cwlx)+","+row );
		}
	}
	
	
	/**
	 * Returns "" for a null or empty map; otherwise it adds one sentence per entry in the map's
	 * own iteration order, so a HashMap gives no fixed message order. Keys compare by value
	 * because each Integer key is unboxed against an int constant. The CW_SJTD and CW_SJWK
	 * messages ignore the stored row list.
	 */
	public static String getAllErrorMsg(Map<Integer,String> msgMap) {
		StringBuffer sb = new StringBuffer();
		if(msgMap==null || msgMap.isEmpty()) 
			return "";
		
		for(Iterator<Map.Entry<Integer, String>> it = msgMap.entrySet().iterator() ; it.hasNext() ; ) {
			Map.Entry<Integer, String> en = it.next();
			
			if(en.getKey() == CW_SJTD) {
				sb.append("每次只能提交1000条记录，请分多次提交!<BR>");
			} else if(en.getKey() == CW_SJWK){
				sb.append("模版中没找到数据，请检查模版后重试！<BR>");
			} else if( en.getKey() == CW_SFZJLBHMXM_NULL ) {
				sb.append("第 "+en.getValue()+" 行数据有问题，请检查身份证明类别、身份证明号码、姓名是否为空!<BR>");
			} else if( en.getKey() == CW_GZXJ ) {
				sb.append("第 "+en.getValue()+" 行数据有问题，请检查工资薪金是否填写或是否是整数格式!<BR>");
			} else if( en.getKey() == CW_RYLB ) {
				sb.append("第 "+en.getValue()+" 行数据有问题，请检查人员类别是否正确!<BR>");
			} else if( en.getKey() == CW_RYZT ) {
				sb.append("第 "+en.getValue()+" 行数据有问题，请检查人员状态是否正确!<BR>");
			} else if( en.getKey() == CW_YGXS ) {
				sb.append("第 "+en.getValue()+" 行数据有问题，请检查用工形式是否正确!<BR>");
			} else if( en.getKey() == CW_HJLX ) {
				sb.append("第 "+en.getValue()+" 行数据有问题，请检查户籍类型是否正确!<BR>");
			} else if( en.getKey() == CW_SFZMLB ) {
				sb.append("第 "+en.getValue()+" 行数据有问题，请检查身份证明类别是否正确!<BR>");
			} else if( en.getKey() == CW_SFZMHM ) {
				sb.append("第 "+en.getValue()+" 行数据有问题，请检查身份证明号码是否正确!<BR>");
			} else if( en.getKey() == CW_XB ) {
				sb.append("第 "+en.getValue()+" 行数据有问题，请检查性别是否正确!<BR>");
			} else if( en.getKey() == CW_CSRQ ) {
				sb.append("第 "+en.getValue()+" 行数据有问题，请检查出生日期是否正确!<BR>");
			} else if( en.getKey() == CW_CFSJ ) {
				sb.append("第 "+en.getValue()+" 行数据有问题，该人员在EXCEL中有多条重复记录!<BR>");
			} else if( en.getKey() == CW_SJHM ) {
				sb.append("第 "+en.getValue()+" 行数据有问题，手机号码格式必须为11位且以1开头!<BR>");
			} else if( en.getKey() == CW_GATSFZMHMGS) {
				sb.append("第 "+en.getValue()+" 行数据有问题，港澳台通行证不符合规范，正确格式：三位行政区划代码+预留位（0）+通行证的8位终身号码，如：HKG012345678<BR>");
			}
		}
		
		return sb.toString();
	}


	/**
	 * Builds one sentence from a code list such as "4,9": each exact field code adds its label and
	 * a comma after the 请检查 prefix, then at most one extra hint is appended.
	 */
	public static String getErrorMsg(String errorCodes){
		if(StringUtils.isBlank(errorCodes)){
			return "";
		}else{
			String msg="";
			StringBuffer sb=new StringBuffer();
			String[] es=errorCodes.split(",");
			sb.append("请检查 ");
			for(String code:es){
				if(code.equals("4")){
					sb.append("人员类别,");
				}else if(code.equals("3")){
					sb.append("姓名,");
				}else if(code.equals("5")){
					sb.append("人员状态,");		
				}else if(code.equals("6")){
					sb.append("用工形式,");
				}else if(code.equals("7")){
					sb.append("户籍类型,");
				}else if(code.equals("8")){
					sb.append("身份证明类别,");
				}else if(code.equals("9")){
					sb.append("身份证明号码,");
				}else if(code.equals("12")){
					sb.append("身份证明号码格式,");
				}else if(code.equals("10")){
					sb.append("性别,");
				}else if(code.equals("11")){
					sb.append("出生日期,");
				}else if(code.equals("17")){
					sb.append("手机号码格式,");	
				}else if(code.equals("18")){
					sb.append("港澳台身份证明号码格式,");
				}		
			}
			// The prefix is four characters, so with the trailing "!" a length of exactly 5 means
			// no field label matched. Otherwise, removing ",!" drops the last label's comma: "4,9"
			// gives "请检查 人员类别,身份证明号码是否正确!".
			sb.append("!");
			if(sb.toString().length()>5){
				msg=sb.toString().replaceAll(",!", "").concat("是否正确!");
			}else{
				msg=msg.concat("请检查 ");
			}
			// These tests use substring containment on the raw input, not the split codes, and are
			// checked in the order 98, 99, 15, 16 with only the first match appended. So "3,99"
			// yields "请检查 姓名是否正确! 该人员是否重复!", and "98" alone yields "请检查 " followed by the wage
			// hint.
			if(errorCodes.contains("98")){
				msg=msg.concat(" 工资薪金是否填写或是否为整数!");
			}else if(errorCodes.contains("99")){
				msg=msg.concat(" 该人员是否重复!");
			}else if(errorCodes.contains("15")){
				msg=msg.concat(" 参保险种是否为空!");
			}else if(errorCodes.contains("16")){
				msg=msg.concat(" 证件类型只能为身份证!");
			}
			return msg;
		}			
	}

}
