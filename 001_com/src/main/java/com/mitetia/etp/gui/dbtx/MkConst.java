/*
 * Holds package-private static final string keys in lower case. Because each one is a compile-time
 * constant, the compiler copies its value into every class that uses it, so only code in this
 * package can reach them.
 */
package com.mitetia.etp.gui.dbtx;

public class MkConst {

	//申请受理编号
	final static String SSSQLSH = "sssqlsh";
	
	final static String SJFSSJ = "sjfssj";
	
	final static String JD_BM = "jd_bm";
	
	final static String CYRY_JS = "cyry_js";
	
	//从业人员代码
	final static String CYRY_DM = "cyry_dm";
	
	//从业机构代码
	final static String CYJG_DM = "cyjg_dm";
	
	//送件标志
	final static String SJ_BZ = "sj_bz";
	
	//申请状态代码
	final static String SQZT_DM = "sqzt_dm";
	
	//接收标志
	final static String JS_BZ = "js_bz";
	
	//渠道编码
	final static String QD_BM = "qd_bm";
	
	//凭证序号
	final static String PZXH = "pzxh";
	
	final static String DZBZDSZL_DM = "dzbzdszl_dm";
	
	final static String DZBZDSZL_MC = "dzbzdszl_mc";
	
	//凭证版本号
	final static String PZBBH = "pzbbh";
	
	final static String QMBW = "qmbw";
	
	final static String JC_BZ = "jc_bz";
	
	//凭证文件名
	final static String PZWJM = "pzwjm";
}
