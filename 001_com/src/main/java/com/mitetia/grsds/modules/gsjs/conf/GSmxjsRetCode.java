/*
 * Defines the return codes of a tax calculation as public string constants and keeps a static map
 * from each code to a readable message. The leading digit groups the codes: 1xxx for failed
 * base-data matches, 2xxx for missing data, 3xxx for lookup errors, 4xxx for input validation,
 * 5xxx for prerequisites tied to other declarations, and 999x for internal states. A static
 * initializer builds the map when the class loads. retCode2RetMsg formats a code as "code :
 * message", and getRetCodeMap returns a copy of the map.
 */
package com.mitetia.grsds.modules.gsjs.conf;

import java.util.HashMap;

public class GSmxjsRetCode {
	/**
	 * "0000" marks a successful calculation. Because these fields are not final, the map keys are
	 * the values they held when initRetCodeMap last ran.
	 */
	public static String NORMAL = "0000";//正常
	
	//获取的基础信息验证异常 1000-1999
	public static String EX_UNMATCH_ZSPMDM ="1001";//获取不到征收品目
	public static String EX_UNMATCH_FDFSDM ="1002";//获取不到负担方式
	public static String EX_UNMATCH_GJDM ="1003";//获取不到国籍
	public static String EX_UNMATCH_SDXMZMDM ="1004";//获取不到所得子目
	public static String EX_UNMATCH_NSRNBM ="1005";//获取不到纳税人
	public static String EX_UNMATCH_JSGZ ="1006";//获取不到计税规则
	
	//获取相关数据过程异常 2000-2999
	public static String EX_NOFOUND_GLJG ="2001";//获取不到管理机关
	
	//获取相关数据过程异常 3000-3999
	public static String EX_SEARCHERR_SLSSKCS ="3001";//获取税率速扣数错误
	public static String EX_SEARCHERR_BQSBLS ="3002";//获取当期申报历史数据错误
	public static String EX_SEARCHERR_GZNX ="3003";//获取工作年限错误
	public static String EX_SEARCHERR_QNLJSBLS ="3004";//获取全年累计申报历史数据错误
	public static String EX_SEARCHERR_JM ="3005";//获取减免数据错误
	public static String EX_SEARCHERR_DJ ="3006";//获取抵缴数据错误
	public static String EX_SEARCHERR_YJ ="3007";//获取已缴数据错误
	public static String EX_SEARCHERR_GDJS ="3008";//获取国内是否固定居所错误
	public static String EX_SEARCHERR_SSXDG ="3009";//获取是否税收协定国错误
	public static String EX_SEARCHERR_GJ ="3010";//获取国籍错误
	public static String EX_SEARCHERR_QNGZYFS ="3011";//获取全年工作月份数错误
	public static String EX_SEARCHERR_JOB ="3012";//获取任职信息错误
	/**
	 * 3013 and 3014 report data the taxpayer never registered, not a failed query, but they still
	 * use the 3000 range.
	 */
	public static String EX_UNFOUND_GZNX ="3013";//未登记工作年限
	public static String EX_SEARCHERR_SSGJ ="3014";//未登记税收居民国家地区
	
	//验证填写错误 4000-4999
	public static String EX_VALIDATA_SSQJ ="4001";//所属期间错误
	public static String EX_VALIDATA_YSBJE ="4002";//少于已申报金额
	public static String EX_VALIDATA_DJJE_ONE ="4003";//抵缴金额大于应纳、减免、已纳三者差额
	public static String EX_VALIDATA_SYJJ ="4004";//收益所得应为月度工资薪金，流程错误
	public static String EX_VALIDATA_YDGX_EXIST ="4005";//没有对应月度工资薪金数据
	public static String EX_VALIDATA_YCJJ ="4006";//一次奖金只能申报一次
	public static String EX_VALIDATA_QNGZYFS ="4007";//全年工作月份数错误
	public static String EX_VALIDATA_SSQJ_QND ="4008";//所属期间错误,需要全年度
	public static String EX_VALIDATA_SSQJ_YD ="4009";//所属期间错误,需要同一个月
	public static String EX_VALIDATA_DJJE_TOTAL ="4010";//单个品目对应的抵缴金额累计大于文书
	
	//各种联动提示异常   5000-5999
	public static String EX_LINKED_YJ ="5001";//同期计税错误,不能获取已申报应纳税额
	public static String EX_LINKED_JS ="5002";//同期计税错误,不能获取历史申报记录
	public static String EX_LINKED_BQSBLS ="5003";//需要先作工资薪金申报
	/**
	 * 5004 and 5005 carry the EX_VALIDATA prefix but take codes from the 5000 range.
	 */
	public static String EX_VALIDATA_SYJJ_FQZGASSJM ="5004";// "该子目前必须先进行非全职港澳税收居民备案"
	public static String EX_VALIDATA_ANHJNJ_FTYFS ="5005";// "按年或按季申报年金的分摊月份数只能大于1，小于等于12"

	
	
	//未完成验证 9999
	
	public static String EX_INSTANCE ="9997";//初始化计税规则异常
	public static String EX_UNCOMPLETE ="9998";//校验未完成
	public static String EX_UNMATCH_WZYC ="9999";//未知异常
	
	/**
	 * Text appended for a code with no map entry: "1234" becomes "1234 : " followed by this text.
	 */
	private static String NO_DEFINED_CODE = "未定义的异常代码";
	/**
	 * Returned on its own for a null code, with no code prefix and no separator.
	 */
	private static String NO_CALC = "未记税";
	
	//转换RET_CODE到RET_MSG的分割信息
	private static String splitInfo =" : ";
	
	/**
	 * Raw HashMap with String codes as keys and String messages as values, so callers cast what
	 * they read.
	 */
	private static HashMap retCodeMap;
	static{
		initRetCodeMap();
	}
	
	/**
	 * 根据异常代码转换成异常消息
	 * @param retCode
	 * @return
	 */
	public static String retCode2RetMsg(String retCode){
		// Rebuilds the map if it is null before any lookup reads it.
		if(retCodeMap==null){
			initRetCodeMap();
		}
		if(retCode == null){
			return NO_CALC;//代表未记税
		}else if(retCodeMap.containsKey(retCode)){
			// Looks up a known code and joins it to its message, so "3001" gives "3001 : "
			// followed by the rate and quick-deduction lookup message.
			return new StringBuilder(retCode).append(splitInfo).append(retCodeMap.get(retCode).toString()).toString();
		}else{
			return new StringBuilder(retCode).append(splitInfo).append(NO_DEFINED_CODE).toString();
		}
	}
	

	public static HashMap getRetCodeMap() {
		// clone makes a shallow copy that shares the immutable String keys and values, so callers
		// can add or remove entries without changing the map used by retCode2RetMsg.
		return (HashMap)retCodeMap.clone();
	}

	/**
	 * 初始化异常上下对照表
	 */
		private static void initRetCodeMap() {
		// Each call replaces the map with a new one, so stale entries do not survive. Each public
		// code constant gets exactly one entry below, and all the keys differ.
		retCodeMap = new HashMap();
		
		retCodeMap.put(NORMAL, "计税成功");
		retCodeMap.put(EX_UNMATCH_JSGZ, "根据所填写的所得项目,所得项目子目,负担方式没有找到对应的计税规则");
		retCodeMap.put(EX_UNMATCH_ZSPMDM, "所得项目填写错误");
		retCodeMap.put(EX_UNMATCH_FDFSDM, "负担方式填写错误");
		retCodeMap.put(EX_UNMATCH_GJDM, "纳税人没有登记国籍代码");
		retCodeMap.put(EX_UNMATCH_SDXMZMDM, "所得项目子目填写错误");
		retCodeMap.put(EX_UNMATCH_NSRNBM, "没有此纳税人");
		retCodeMap.put(EX_NOFOUND_GLJG, "取管理机关出错");
		
		retCodeMap.put(EX_SEARCHERR_SLSSKCS, "取税率、速算扣除数出错");
		retCodeMap.put(EX_SEARCHERR_BQSBLS, "查找当月申报历史数据错误");
		retCodeMap.put(EX_SEARCHERR_GZNX, "查找工作年限错误");
		retCodeMap.put(EX_UNFOUND_GZNX, "纳税人未登记工作年限");
		retCodeMap.put(EX_SEARCHERR_QNLJSBLS, "查找全年累计申报历史数据错误");
		retCodeMap.put(EX_SEARCHERR_JM, "查找减免金额错误");
		retCodeMap.put(EX_SEARCHERR_DJ, "查找抵缴金额错误");
		retCodeMap.put(EX_SEARCHERR_YJ, "查找已申报应纳税额错误");
		retCodeMap.put(EX_SEARCHERR_GDJS, "查找国内是否有固定居所错误");
		retCodeMap.put(EX_SEARCHERR_SSXDG, "查找是否税收协定国错误");
		retCodeMap.put(EX_SEARCHERR_SSGJ, "纳税人没有登记何国地区税收居民");
		retCodeMap.put(EX_SEARCHERR_GJ, "纳税人没有登记国籍");
		retCodeMap.put(EX_SEARCHERR_QNGZYFS, "查找全年工作月份数错误");
		retCodeMap.put(EX_SEARCHERR_JOB, "纳税人没有在申报企业登记职务");
		
		retCodeMap.put(EX_VALIDATA_YSBJE, "填写金额不能小于本期已申报金额");
		retCodeMap.put(EX_VALIDATA_SSQJ, "所属期起止的年度必须相同");
		retCodeMap.put(EX_LINKED_JS, "当前纳税人同期税款计税错误导致不能正确获取历史申报记录");
		retCodeMap.put(EX_LINKED_YJ, "当前纳税人同期税款计税错误导致不能正确获取已申报应纳税额");
		retCodeMap.put(EX_LINKED_BQSBLS, "申报本条明细前必须先作工资薪金申报");
		retCodeMap.put(EX_UNCOMPLETE, "未完成的业务");
		retCodeMap.put(EX_UNMATCH_WZYC, "未知的计税过程异常代码");
		retCodeMap.put(EX_VALIDATA_DJJE_ONE, "填写的抵缴金额不能大于三者差额（应纳税额-减免税额-已纳税额）");
		retCodeMap.put(EX_VALIDATA_DJJE_TOTAL, "该品目对应的填写的抵缴总额大于文书批准的抵缴总额或者文书中无批准此抵缴");
		retCodeMap.put(EX_INSTANCE, "初始化计税规则异常");
		
		retCodeMap.put(EX_VALIDATA_SYJJ, "该条明细应该与月度工资薪金合并按月度工资薪金子目进行申报");
		retCodeMap.put(EX_VALIDATA_YDGX_EXIST, "申报该子目时必须先申报同所得期月度工资薪金");
		retCodeMap.put(EX_VALIDATA_YCJJ, "一个纳税年度内每个纳税人只能有一个所得期一个所属期申报全年一次性奖金");
		
		// 4007 covers a working-month count of zero, where no wage declaration exists for the
		// period.
		retCodeMap.put(EX_VALIDATA_QNGZYFS, "全年工作月份数为零，该所属期内没有申报工资薪金");
		retCodeMap.put(EX_VALIDATA_SSQJ_QND, "申报该子目时所属期必须从年头至年尾");
		retCodeMap.put(EX_VALIDATA_SSQJ_YD, "申报该子目时所属期必须从同一个月的月头至月尾");
		retCodeMap.put(EX_VALIDATA_SYJJ_FQZGASSJM, "申报该子目前必须先进行非全职港澳税收居民备案");
		retCodeMap.put(EX_VALIDATA_ANHJNJ_FTYFS, "按年或按季申报年金,分摊月份数只能大于1，小于等于12");
	}
}
