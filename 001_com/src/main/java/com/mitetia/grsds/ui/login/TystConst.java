/*
 * Holds fixed string constants for the login screen. Most are web addresses that TystLoginMgr
 * opens from button commands through linkWebsite. The one-key repair tool and the online service
 * client are paths built from GrsdsConst.USER_DIR and point at local executables, not web pages.
 */
package com.mitetia.grsds.ui.login;

import com.mitetia.grsds.common.GrsdsConst;

/**
 * Every member is public static final, so callers read values as TystConst.URL_... without
 * creating an instance, and the class keeps no state.
 */
public class TystConst {
	
	/**
	 * 纳税人执行开票软件连接地址
	 */
	public static final String URL_ZXKP = "https://fp.gdltax.gov.cn/fpzx/";
	/**
	 * 纳税人发票查验连接地址
	 */
	public static final String URL_FPCYCJ = "http://www.gdltax.gov.cn/portal/gd/A7P0TD5H9GTI442P4WNM2VHRG2X495YD.htm";
	/**
	 * CA证书补单连接地址
	 */
	public static final String URL_CAZSBD = "http://www.gdltax.gov.cn/";
	/**
	 * 一键修复工具
	 */
	public static final String URL_YJXF=GrsdsConst.USER_DIR +"/onekeycheck/bin/OnekeyCheck.exe";
	/**
	 * 在线客服程序
	 */
	public static final String URL_ZXKF=GrsdsConst.USER_DIR+"/zxkf/bin/Omni.exe";
	/**
	 * 国家税务总局网址
	 */
	public static final String URL_GSZJ = "http://www.chinatax.gov.cn/";
	/**
	 * 广东地税网址
	 */
	public static final String URL_GDDS = "http://www.gdltax.gov.cn/";
	/**
	 * 政策法规
	 */
	 public static final String URL_ZCFG="http://www.gdltax.gov.cn/policy/jsp/index.jsp";
	/**
	 * etaxcn网站地址
	 */
	public static final String URL_YSW = "http://www.etaxcn.com";
	
	/**
	 * 中国电信地址
	 */
	public static final String URL_ZGDX="http://www.chinatelecom.com.cn/";
	/**
	 * 计算器地址
	 */
	public static final String URL_SLJS="http://www.ctaxnews.com.cn/temp/jsq/";
	
	/**
	 * 查询页面地址
	 */
	public static final String URL_SSCX="http://www.gdltax.gov.cn/portal/gd/ITPZ32AT5ZO3I178EJWQ73F2CNO5I64S.htm";
	
}
