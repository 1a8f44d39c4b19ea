/*
 * Holds the fixed web links and local program paths for the tax service and toolbox entries,
 * grouped under the heading comments. Every value is a public static final String.
 */
package com.mitetia.etp.gui.login.tyst;

import com.mitetia.etp.common.EtpConst;

/**
 * 
 * 通用常量定义类
 * 
 *
 */
public class TystConst {
	//办税服务
	public final static String URL_ZXKP = "https://fp.gdltax.gov.cn/fpzx/";    //在线开票系统
	public final static String URL_FPCYCJ = "http://www.gdltax.gov.cn/portal/gdsite/4VE9FVJCAWSJ32TJB88V19WV49I96XD6.htm";  //发票查验抽奖
	public final static String URL_CAZSBD = "http://www.gdltax.gov.cn/";        //CA证书绑定
	public final static String URL_XZZQ = "http://www.gdltax.gov.cn/download/dzbsclient/download.html";  //下载专区
	/**
	 * Built by concatenating EtpConst.USER_DIR when TystConst is initialized. The result is a path
	 * to an executable under that directory, not a web address.
	 */
	public final static String URL_YJXF = EtpConst.USER_DIR + "/onekeycheck/bin/OnekeyCheck.exe";    //一键修复
	public final static String URL_ZXKF = EtpConst.USER_DIR + "/zxkf/bin/Omni.exe";    //在线客服

	//涉税百宝箱
	public final static String URL_GSZJ = "http://www.chinatax.gov.cn/";        //国税总局
	public final static String URL_GDDS = "http://www.gdltax.gov.cn/";          //广东地税
	public final static String URL_ZCFG = "http://www.gdltax.gov.cn/policy/jsp/index.jsp";  //政策法规
	public final static String URL_YSW = "http://www.etaxcn.com";               //翼税网  
	public final static String URL_ZGDX = "http://www.chinatelecom.com.cn/";    //中国电信
	public final static String URL_SLJS = "http://www.ctaxnews.com.cn";         //税率计算
	public final static String URL_SSCX = "http://www.gdltax.gov.cn/portal/gdsite/L90RJZWIZRGJ4W0EQU68PGN2HEHODYNE.htm"; // 涉税查询
}
