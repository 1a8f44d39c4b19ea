/*
 * Holds the error codes for rows read from an import template, along with two ways of turning them
 * into messages. updateCwmap builds a map from error code to a comma-separated list of row
 * numbers, and getAllErrorMsg renders that map as lines joined by <BR>. getErrorMsg handles a
 * different input, a comma list of decimal code strings, and merges it into one "please check"
 * sentence. In that list "12", "15", "16", "98" and "99" are the decimal values of CW_SFZMHMGS,
 * CW_CBXZWK, CW_ZNSYSFZ, CW_GZXJ and CW_CFSJ.
 */
package com.mitetia.etp.gui.sb.sbf;

import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class SbfDrmbCwxxUtil {
	
	//模版类型错误
	public static final int CW_MBLX = 0x01;
	//身份证件类别、号码、姓名为空
	public static final int CW_SFZJLBHMXM_NULL = 0x02;
	//基础信息，姓名不符合规范
	public static final int CW_XM = 0x03;
	//基础信息，人员类别不符合规范
	public static final int CW_RYLB = 0x04;
	//基础信息，人员状态不符合规范
	public static final int CW_RYZT = 0x05;
	//基础信息，用工形式不符合规范
	public static final int CW_YGXS = 0x06;
	//基础信息，户籍类型不符合规范
	public static final int CW_HJLX = 0x07;
	//基础信息，身份证明类别不符合规范
	public static final int CW_SFZMLB = 0x08;
	//基础信息，身份证明号码不符合规范
	public static final int CW_SFZMHM = 0x09;
	//基础信息，性别不符合规范
	public static final int CW_XB = 0x0A;
	//基础信息，出生日期不符合规范
	public static final int CW_CSRQ = 0x0B;
	//基础信息，身份证明号码格式不正确
	public static final int CW_SFZMHMGS = 0x0C;
	//基础信息，工资薪金错误
	public static final int CW_GZXJ = 0x62;
	//基础信息，一个人在EXCEL中有多条记录
	public static final int CW_CFSJ = 0x63;
	//模板为空，请检查模板后重试！
	public static final int CW_SJWK = 0x0D;
	//最多只能提交1000条记录，请分多次提交!
	public static final int CW_SJTD = 0x0E;
	//参保险种类型为空
	public static final int CW_CBXZWK = 0x0F;
	//自然人税源管理证件类型只能为居民身份证	
	public static final int CW_ZNSYSFZ = 0x10;
	
	
	/**更新错误信息
	 */
	public static void updateCwmap(Map<Integer, String> msgMap, int cwlx ,int row ) {
		// A null or whitespace-only entry starts a new list. For example, rows 3 and then 7 under
		// CW_XM give "3" and then "3,7". The map must not be null.
		if(StringUtils.isBlank(msgMap.get(cwlx))){
			msgMap.put(cwlx, row + "");//传一个错误类型，产生新的，否则在后面叠加
		}else{
			msgMap.put(cwlx, msgMap.get(cwlx) + ","+row);
		}
	}
	
	/**
	 * A null or empty map returns "". Lines come out in the map's own iteration order.
	 */
	public static String getAllErrorMsg(Map<Integer, String> msgMap){
		StringBuffer sb = new StringBuffer();
		if(msgMap!=null&&!msgMap.isEmpty()){
			
			Iterator<Map.Entry<Integer, String>> it= msgMap.entrySet().iterator();
			while(it.hasNext()){
				Map.Entry<Integer, String> en = it.next();
				// The Integer key is unboxed here, so the test compares values. Keys with no
				// branch below, such as CW_MBLX or CW_XM, add no text.
				if(en.getKey() == CW_SJTD){
					sb.append("每次只能提交1000条记录，请分多次提交!<BR>");
				}else if(en.getKey() == CW_SJWK){
					sb.append("模版中没找到数据，请检查模版后重试！<BR>");
				}else if(en.getKey() == CW_SFZJLBHMXM_NULL){
						sb.append("第 ").append(en.getValue()).append(" 行数据有问题，请检查身份证明类别、身份证明号码、姓名是否为空!<BR>");
				}else if(en.getKey() == CW_GZXJ){
					sb.append("第 ").append(en.getValue()).append(" 行数据有问题，请检查工资薪金是否填写或是否是整数格式!<BR>");
				}else if(en.getKey() == CW_RYLB){
					sb.append("第 ").append(en.getValue()).append(" 行数据有问题，请检查人员类别是否正确!<BR>");
				}else if(en.getKey() == CW_RYZT){
					sb.append("第 ").append(en.getValue()).append(" 行数据有问题，请检查人员状态是否正确!<BR>");
				}else if(en.getKey() == CW_YGXS){
					sb.append("第 ").append(en.getValue()).append(" 行数据有问题，请检查用工形式是否正确!<BR>");
				}else if(en.getKey() == CW_HJLX){	
					sb.append("第 ").append(en.getValue()).append(" 行数据有问题，请检查户籍类型是否正确!<BR>");
				}else if(en.getKey() == CW_SFZMLB){	
					sb.append("第 ").append(en.getValue()).append(" 行数据有问题，请检查身份证明类别是否正确!<BR>");
				}else if(en.getKey() == CW_SFZMHM){	
					sb.append("第 ").append(en.getValue()).append(" 行数据有问题，请检查身份证明号码是否正确!<BR>");
				}else if(en.getKey() == CW_XB){	
					sb.append("第 ").append(en.getValue()).append(" 行数据有问题，请检查性别是否正确!<BR>");
				}else if(en.getKey() == CW_CSRQ){	
					sb.append("第 ").append(en.getValue()).append(" 行数据有问题，请检查出生日期是否正确!<BR>");
				}else if(en.getKey() == CW_CFSJ){	
					sb.append("第 ").append(en.getValue()).append(" 行数据有问题，该人员在EXCEL中有多条重复记录!<BR>");
				}
				
			}
		}else{
			return "";
		}
		return sb.toString();
	}
	
	/***
	 * 得到错误信息
	 */
	public static String getErrorMsg(String errorCodes){
		// A null or blank input returns "" before any parsing.
		if(StringUtils.isBlank(errorCodes)) return "";
		String msg = "";
		StringBuffer sb = new StringBuffer();
		String[] es = errorCodes.split(",");
		sb.append("请检查 ");
		// Each code must match exactly, so a code with spaces around it adds nothing.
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
			}
		}
		sb.append("!");
		// With no recognised field code the buffer is just "请检查 !", which is 5 characters, and msg
		// becomes "请检查 ". Otherwise the trailing ",!" is removed: "3,9" gives "请检查
		// 姓名,身份证明号码是否正确!".
		if(sb.toString().length()>5){
			msg = sb.toString().replaceAll(",\\!", "").concat("是否正确!");
		}else{
			msg = msg.concat("请检查 ");
		}
		// These are substring tests on the raw input, and only the first one that matches adds a
		// suffix: "3,98,99" gives the name sentence followed by the salary suffix only.
		if(errorCodes.contains("98")){
			msg = msg.concat(" 工资薪金是否填写或是否为整数!");
		}else if(errorCodes.contains("99")){
			msg = msg.concat(" 该人员是否重复!");
		}else if(errorCodes.contains("15")){
			msg = msg.concat(" 参保险种是否为空!");
		}else if(errorCodes.contains("16")){	//自然人税源管理证件类型只能为居民身份证	
			msg = msg.concat(" 证件类型只能为身份证!");
		}
		return msg;
	}
	
}
