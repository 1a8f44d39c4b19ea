/*
 * Holds public static address constants for web pages and local programs. Several are built by
 * appending paths to EtpConst.conWebUrl, and two by appending program paths to EtpConst.USER_DIR,
 * so their values are fixed when the class initializes.
 */
package com.mitetia.etp.gui.login.tyst;

import com.mitetia.etp.common.EtpConst;

/**
* 银税互联相关地址常量。
*/
public class TystConst {
	
	public static final String URL_ZXKP = "https://fp.gdltax.gov.cn/fpzx/";
	public static final String URL_FPCYCJ = EtpConst.conWebUrl+ "/portal/gdsite/4VE9FVJCAWSJ32TJB88V19WV49I96XD6.htm";//发票采集上传页面；
	public static final String URL_CAZSBD = EtpConst.conWebUrl + "/";
	public static final String URL_XZZQ = EtpConst.conWebUrl + "/download/dzbsclient/download.html";
	/**
	 * Despite the URL_ prefix, this constant and URL_ZXKF are local executable file paths, not web
	 * addresses.
	 */
	public static final String URL_YJXF = EtpConst.USER_DIR + "/onekeycheck/bin/OnekeyCheck.exe";
	public static final String URL_ZXKF = EtpConst.USER_DIR + "/zxkf/bin/Omni.exe";
	
	// 国家税务总局
	public static final String URL_GSZJ = "http://www.chinatax.gov.cn/";
	// 广东省地税
	public static final String URL_GDDS = "http://www.gd-n-tax.gov.cn/";
	// 政策法规
	public static final String URL_ZCFG = EtpConst.conWebUrl + "/gdsite/portal/gdsite/KJ16PK4LQGJQDZFRBCFKSUSB46UVF3IS.htm";
	public static final String URL_YSW = "http://www.etaxcn.com";// 易税网
	public static final String URL_ZGDX = "http://www.chinatelecom.com.cn/";// 中国电信链接地址
	public static final String URL_SLJS = "http://www.ctaxnews.com.cn";
	public static final String URL_SSCX = EtpConst.conWebUrl + "/portal/gdsite/L90RJZWIZRGJ4W0EQU68PGN2HEHODYNE.htm"; // 三方协议查询
}
