/*
 * Holds the application's shared values as public static final fields of a single class with no
 * methods, so nothing needs setting up and no call order matters. Directory and file paths are
 * built once, when the class is first loaded, by joining the JVM's user.dir and file.separator
 * properties with fixed folder names. The other fields are business codes kept as strings, such as
 * declaration, payment and document-type codes, along with menu and function codes, preference and
 * event keys, and user-facing message text. Fields built only from literals are compile-time
 * constants, so Java copies their values into each class that uses them, and changing one means
 * recompiling those users.
 */
package com.mitetia.grsds.common;

/**
 * 广东个税常量值
 *
 */
public class GrsdsConst {
	/**
	 * The path is written with forward slashes and is not built from FILE_SEP or USER_DIR, unlike
	 * the directory constants below, so it does not depend on the working directory.
	 */
	public static final String log4jCtx = "com/mitetia/biz/config/log4j.properties";

	public static final String APP_NAME = "广东省地方税务局电子办税服务厅(个税版)";

	/**
	 * The value is "\" on Windows and "/" on Unix-like systems, and every FILE_SEP-joined path
	 * below uses it, so those paths match the platform the JVM runs on.
	 */
	public static final String FILE_SEP = System.getProperty("file.separator");

	/**
	 * The value is the JVM's working directory when it starts, and every directory constant below
	 * is derived from it. Starting the program from another folder therefore moves all skin, data
	 * and config lookups to that folder.
	 */
	public static final String USER_DIR = System.getProperty("user.dir");

	/**
	 * For example, with user.dir set to C:\app on Windows, SKIN_DIR becomes C:\app\skin.
	 */
	public static final String SKIN_DIR = USER_DIR + FILE_SEP + "skin";

	/**
	 * Parent of most data paths below. With user.dir set to /opt/app it is /opt/app/data, and
	 * DATA_CONF_DIR and DATA_MB_DIR then become /opt/app/data/conf and /opt/app/data/mb.
	 */
	public static final String DATA_DIR = USER_DIR + FILE_SEP + "data";

	public static final String DATA_CONF_DIR = DATA_DIR + FILE_SEP + "conf";

	public static final String DATA_MB_DIR = DATA_DIR + FILE_SEP + "mb";

	/**
	 * 用于存放员工信息模板版本
	 */

	public static final String ygxxMbVersion = "V1.0";
	
	/**
	 * 用于存放申报信息模板版本
	 */
	public static final String sbxxMbVersion = "V1.0";

	//WebService的XML模板文件路径
	public static final String WEBSERVICE_XMLFILEPATH = DATA_DIR + FILE_SEP+"jkmb"+FILE_SEP+"WebServiceXMLMB.xml";

	/**
	 * The top-level codes here are three-digit strings. Equal strings are reused in unrelated
	 * groups further down ("003" is also APP_TITLE and "004" is also RECENT_USER), so a matching
	 * value does not show which group it came from.
	 */
	public static final String NAVI = "001";

	public static final String XTGL = "002";

	public static final String CJWT = "003";

	public static final String JSZC = "004";

	/**
	 * 企业情况登记
	 */
	public static final String QYQEKJMX = "A01";

	/**
	 * 企业情况登记--企业信息
	 */
	public static final String QYQEKJMX_QYXX = "A0101";

	/**
	 * 企业情况登记--员工信息
	 */
	public static final String QYQEKJMX_YGXX = "A0102";
	
	//  个税版      系统登录方式  00-固定登录
	public static final int XTDLFS_GSDL=0;
	
	//  个税版      系统登录方式  01-动态登录
	public static final int XTDLFS_DTDL=1;
	
	//  个税版      员工导入界面  00-普通版
	public static final int PTBB=0;
	
	//  个税版      员工导入界面  01-增加版
	public static final int ZJBB=1;
	
	//  个税版      登录方式   00-在线登录
	public static final int ZXDL=0;
	
	//  个税版      登录方式   01-离线登录
	public static final int LXDL=1;
	
	
	/**
	 * 企业情况--申报录入
	 */
	public static final String QYQEKJMX_SBLR = "A0103";

	/**
	 * Each sub-code under QYQEKJMX ("A01") is that code plus a two-digit suffix, running from
	 * A0101 to A0110 in this class.
	 */
	public static final String QYQEKJMX_LWSB = "A0104";

	public static final String QYQEKJMX_TJCX = "A0105";

	public static final String QYQEKJMX_FZGN = "A0106";

	/**
	 * 缴款、作废--申报录入
	 */
	public static final String QYQEKJMX_JKZF = "A0107";

	public static final String QYQEKJMX_SBSJZB = "A0108";

	public static final String QYQEKJMX_TDHYNDSB = "A0109";

	/**
	 * 缴款情况查询--申报录入
	 */
	public static final String QYQEKJMX_JKQKCX = "A0110";

	/**
	 * 其他涉税业务
	 */
	public static final String GSSEW = "A02";

	//申报类型代码
	public static final String SBLXDM_ZCSB = "0";
	/**
	 * Together with SBLXDM_ZCSB ("0") this makes a two-value declaration-type code.
	 */
	public static final String SBLXDM_GZSB = "1";
	//申报方式代码 32
	public static final String SBFSDM_WLSB = "32";
	//征收代理方式 2
	public static final String ZSDLFS_DKDJ = "2";
	//税款负担方式  01：纳税人自行负担		
	public static final String SKFDFS_NSRZXFD = "01";
	/**
	 * Each tax-bearing code from "01" to "05" is followed by a matching ...MC constant with its
	 * display name, so the code and its label can be looked up side by side.
	 */
	public static final String SKFDFS_NSRZXFDMC = "个人负担";
	//税款负担方式  02：雇主全额负担		
	public static final String SKFDFS_GZQEFD = "02";
	public static final String SKFDFS_GZQEFDMC = "雇主全额负担";
	//税款负担方式  03：雇主定额负担		
	public static final String SKFDFS_GZDEFD = "03";
	public static final String SKFDFS_GZDEFDMC = "雇主定额负担";
	//税款负担方式  04：雇主比例负担		
	public static final String SKFDFS_GZBLFD = "04";
	public static final String SKFDFS_GZBLFDMC = "雇主比例负担";
	//税款负担方式  05：雇主为其雇员负担超过原居住国的税款		
	public static final String SKFDFS_GZWGYFDCGYJZG = "05";
	public static final String SKFDFS_GZWGYFDCGYJZGMC = "雇主为其雇员负担超过原居住国的税款";
	
	
	// 证件类型：居民身份证--201
	public static final String ZJLX_SFZ = "201";
	// 证件类型：中国护照--227
	public static final String ZJLX_ZGHZ = "227";
	//证件类型：外国护照--208
	public static final String ZJLX_WGHZ = "208";
	//证件类型：外国人居留证--233
	public static final String ZJLX_WGRYJJLZ = "233";
	//证件类型：港澳居民来往内地通行证--210
	public static final String ZJLX_GAJMLWNDTXZ = "210";
	//证件类型：台湾居民来往内地通行证--213
	public static final String ZJLX_TWJMLWNDTXZ = "213";
	//证件类型：香港身份证--219
	public static final String ZJLX_XGSFZ = "219";
	//证件类型：台湾省居民身份证--220
	public static final String ZJLX_TWSFZ = "220";
	//证件类型：澳门身份证--221
	public static final String ZJLX_OMSFZ = "221";
	//证件类型：军官证--202
	public static final String ZJLX_JGZ = "202";
	//证件类型：士兵证--204
	public static final String ZJLX_SBZ = "204";

	// 个人所得税其他财产转让所得
	public static final String ZSPM_QTCCZRSD = "101060900";
	/**
	 * Nine-digit item code that shares its first six digits, "101060", with ZSPM_QTCCZRSD above.
	 */
	public static final String ZSPM_GRYJCLDGXYCXBCSR = "101060108";

	/**
	 * 申报状态--正常
	 */
	public static final String SBZT_ZC = "01";
	/**
	 * 申报状态--已申报未作废
	 */
	public static final String SBZT_YSB_WZF = "03";

	/**
	 * 申报状态--已申报已作废
	 */
	public static final String SBZT_YSB_YZF = "02";

	/**
	 * 缴款状态--未缴交
	 */
	public static final String JKZT_WQJ = "01";

	/**
	 * 缴款状态--已缴交
	 */
	public static final String JKZT_YQJ = "02";

	/**
	 * 在华居住情况--不满90天
	 */
	public static final String ZHJZQK_XY90 = "01";

	/**
	 * 在华居住情况--满90天不满1年
	 */
	public static final String ZHJZQK_DY90XY1N = "02";

	/**
	 * 在华居住情况--满1年不满5年
	 */
	public static final String ZHJZQK_DY1NXY5N = "03";
	
	
	/**
	 * 在华居住情况--满5年不满6年，天数不满90天
	 */
	public static final String ZHJZQK_DY5NXY6N_TSXY90 = "04";
	
	/**
	 * 在华居住情况--满5年不满6年，天数满90天
	 */
	public static final String ZHJZQK_DY5NXY6N_TSDY90 = "05";


	/**
	 * 在华居住情况--满6年
	 */
	public static final String ZHJZQK_DY6N = "06";


	
	
	// 人员职务代码：1、2区分职务，普通为9
	
	public static final String ZWDM_GC = "1";
	/**
	 * Only the ordinary code "9" has a display name here (ZWDM_PTMC). Codes "1" and "2" have no
	 * name constant in this class.
	 */
	public static final String ZWDM_ZC = "2";
	public static final String ZWDM_PTMC = "普通";
	public static final String ZWDM_PT = "9";
	
	/**
	 * The yes/no flag uses "1" for yes and "0" for no, the same pattern as SFMXSB and YKWKBJ
	 * below.
	 */
	public static final String BGRY_YES = "1"; 
	public static final String BGRY_NO = "0"; 
	
	/**
	 * 计税标记：0正确计税  1错误计税
	 */
	public static final String JSBJ_ZQSJ="0";    //正确计税
	/**
	 * JSBJ_ZQSJ and this value form a two-state calculation flag, and the texts that follow are
	 * the messages shown for each state.
	 */
	public static final String JSBJ_CWSJ="1";   //错误计税
	
	
	/**
	 * Only the success text matches JSBJ_ZQSJ. The three texts after it all report the error
	 * state, each for a different kind of duplicate record in the same income period.
	 */
	public static final String JSBJ_ZQSJ_SM = "计税成功";
	public static final String JSBJ_CWSJ_CFSM="该纳税人在收入所属期内有重复记录，请修改数据或删除重复数据。";
	public static final String JSBJ_CWSJ_CFYDGX = "相同纳税人同一所得期间不可重复录入月度工资";
	public static final String JSBJ_CWSJ_CFYCJJ = "相同纳税人同一所得期间不可重复录入全年一次性奖金";
	
	
	/**
	 * Three-state employment-status code, "1" to "3".
	 */
	public static final String RZZT_XDJZZ ="1";
	public static final String RZZT_YDJZZ ="2";
	public static final String RZZT_LZ="3";

	/**
	 * Application-type codes are the strings "1" and "2". These differ from the int pair
	 * PTBB/ZJBB, which use 0 and 1.
	 */
	public static final String APPTYPE_PTBB = "1";

	public static final String APPTYPE_CZTZYB = "2";

	/**
	 * Detail-declaration flag. "1" means yes and "0" means no.
	 */
	public static final String SFMXSB_YES = "1";

	public static final String SFMXSB_NO = "0";

	/**
	 * Network states are 1 and 2, so an int field left at its default of 0 matches neither of
	 * them.
	 */
	public static final int NETSTATE_OK = 1;

	public static final int NETSTATE_ERROR = 2;

	/**
	 * Bare file name with no directory, so whoever opens it must resolve it against some folder.
	 */
	public static final String WARNMESSAGE = "warnmessage.txt";

	public static final String YKWKBJ_YES = "1";

	public static final String YKWKBJ_NO = "0";

	/**
	 * Uses forward slashes like log4jCtx and is not joined with FILE_SEP.
	 */
	public static final String modelXml = "com/mitetia/biz/config/modelXml.xml";
	
	
	/**
	 * Built directly under USER_DIR, not under DATA_DIR like most data folders.
	 */
	public static final String FORMSERVICE_DIR = USER_DIR + FILE_SEP + "formService";

	/**
	 * The same "jkmb" folder name is joined into WEBSERVICE_XMLFILEPATH and XMLMB_DIR.
	 */
	public static final String _jkmb = "jkmb";
	
	/**
	 * Built by the same concatenation as WEBSERVICE_XMLFILEPATH, so both constants name the same
	 * file, data/jkmb/WebServiceXMLMB.xml under the working directory.
	 */
	public static final String XMLMB_DIR = DATA_DIR + FILE_SEP + "jkmb" + FILE_SEP + "WebServiceXMLMB.xml";
	
	/**
	 * Its last path segment is the same "dzpz" string that _dzpz holds.
	 */
	public static final String DZBDPZ_DIR = DATA_DIR + FILE_SEP + "dzpz";

	public static final String INITDATA_DIR = DATA_DIR + FILE_SEP + "initFormData";

	/**
	 * Equal string to _temp_flzl below. Both are DATA_DIR joined with "_temp_flzl".
	 */
	public static final String temp_flzl = DATA_DIR + FILE_SEP + "_temp_flzl";

	public static final String _temp = DATA_DIR + FILE_SEP + "_temp";
	
	/**
	 * Folder inside DATA_DIR, next to _temp.
	 */
	public static final String _bcpz = DATA_DIR + FILE_SEP + "_bcpz";
	
	/**
	 * Same value as temp_flzl above.
	 */
	public static final String _temp_flzl = DATA_DIR + FILE_SEP + "_temp_flzl";

	public static final String _dzpz = "dzpz";	

	/**
	 * Ends with a trailing separator, so a file name can be appended directly: with C:\app as
	 * user.dir, adding "x.txt" gives C:\app\x.txt.
	 */
	public static final String CONFIG_ETPROOT = USER_DIR + FILE_SEP;

	public static final String CONFIG_DIR = USER_DIR + FILE_SEP + "config";

	/**
	 * With user.dir set to /opt/app this becomes /opt/app/config/config.properties.
	 */
	public static final String CONFIG_PATH = CONFIG_DIR + FILE_SEP + "config.properties";

	/**
	 * The key names from here to BIG_IMAGE_KEY are plain string identifiers. Their values are
	 * case-sensitive when compared with equals.
	 */
	public static final String EVENT_KEY = "EventKey";

	public static final String SKIN_MODE_PREVIEW = "SkinModePreview";

	public static final String SKIN_ALPHA_CHANGED = "SkinAlphaChanged";

	public static final String WINDOW_ALPHA_CHANGED = "WinAlphaChanged";
	
	public static final String SKIN_MODE_VALUE = "SkinModeValue";

	public static final String BIG_IMAGE_KEY = "BigImage";

	/**
	 * 删除皮肤成功后的消息常量
	 */
	public final static String DELETE_SKIN_OK = "DelSkinOK";

	/**
	 * 取消删除皮肤的消息常量
	 */
	public final static String DELETE_SKIN_CANCEL = "DelSkinCancel";

	/**
	 * 默认皮肤名称
	 */
	public final static String DEFAULT_SKIN_NAME = "默认皮肤";


	/**
	 * Command names for settings and the ETP pane. Like the keys above, they match only on exact
	 * string equality.
	 */
	public static final String CMD_SETTING = "Setting";

	public static final String CMD_SHOW_ETP_PANE = "ShowEtpPane";

	public static final String LINKED_COMPONENT = "LinkedComponent";

	/**
	 * Extension without the leading dot, while the three skin file names below already include
	 * ".png".
	 */
	public static final String PNG = "png";

	public static final String SKIN_NORMAL_FILE_NAME = "normal.png";

	public static final String SKIN_BLUR_FILE_NAME = "blur.png";

	public static final String SKIN_PREVIEW_FILE_NAME = "preview.png";

	/**
	 * Preference key names. Each value is a mixed-case string such as "Skin_Name", so a lookup has
	 * to use exactly this spelling.
	 */
	public static final String SKIN_NAME = "Skin_Name";

	public static final String PREFERRED_SKIN = "Preferred_Skin";

	public static final String WINDOW_ALPHA = "Win_Alpha";

	public static final String SKIN_MODE = "Skin_Mode";

	public static final String SKIN_ALPHA = "Skin_Alpha";

	public static final String GC_PERIOD = "GC_Period";

	public static final String TABS_FOREGROUND = "Tabs_Foreground";

	public static final String STATUS_FOREGROUND = "Status_Foreground";

	public static final String WINDOW_SIZE = "Win_Size";

	public static final String WINDOW_MAXIMIZED = "Win_Maximized";

	/**
	 * The upper limit on skins is held as an int so it can be compared with a count directly.
	 */
	public static final int MAX_SKIN_COUNT = 14;

	/**
	 * Same value, "A06", as YWFL_SB below.
	 */
	public static final String SSQL_SB = "A06";

	/**
	 * Two data folders under DATA_DIR, "sjtb" and "wsbs".
	 */
	public static final String ETP_SJTB = DATA_DIR + FILE_SEP + "sjtb";

	public static final String ETP_WSBS = DATA_DIR + FILE_SEP + "wsbs";

	/**
	 * CSXYBZ and CSYXBZ are separate constants that both hold "1".
	 */
	public static final String CSXYBZ = "1";

	public static final String CSYXBZ = "1";

	/**
	 * Parameter codes "001" to "003"; "001" (CSBM) is declared last.
	 */
	public static final String CSBM_GXJGSJ = "002";

	public static final String CSBM_SFZDGXFKSJ = "003";

	public static final String CSBM = "001";

	/**
	 * Boolean values kept as the strings "false" and "true". Boolean.parseBoolean reads both, and
	 * any other text parses as false.
	 */
	public static final String CSZNO = "false";

	public static final String CSZYES = "true";

	/**
	 * Key names for update and version settings.
	 */
	public static final String CSH_UPDATE_URL = "Update_url";

	public static final String CSH_UPDATE_PORT = "Update_port";

	public static final String CSH_APP_VERSION = "App_version";

	public static final String CSH_UPDATE_VERSION = "Update_version";

	public static final String CSH_RES_VERSION = "Resource_version";

	/**
	 * Bare file names with no directory attached.
	 */
	public static final String LATESTFILE = "latest.properties";

	public static final String VERSIONS_XML = "versions.xml";

	/**
	 * Joined with a literal "/" instead of FILE_SEP and ends with "/", so names can be appended
	 * directly. UPDATE_TEMP follows the same form under _update/front/.
	 */
	public static final String UPDATE_BACK = USER_DIR + "/_update/back/";

	/**
	 * Bare folder-name segment, not a full path.
	 */
	public static final String _RES = "_res";

	public static final String UPDATE_TEMP = USER_DIR + "/_update/front/";

	public static final String ETPWHATSNEW = "ETPWhatsnew.txt";

	/**
	 * A full http address held as a literal, so a change on the server side needs this string and
	 * a rebuild to follow.
	 */
	public static final String ETP_CJWT_URL = "http://www.etaxcn.com/portal/site/site/portal/tyst/category.portal?categoryId=G7CKQ6AFLVTK4OFICPV4QP2S19PIJGGK";

	/**
	 * A full http address of a page, stored as a literal.
	 */
	public static final String ETP_CZSC_URL = "http://www.gdltax.gov.cn/download/dzbsdt/czsc/index.html";

	/**
	 * A full http address of a download page, stored as a literal.
	 */
	public static final String GRSDSAPP_XXMB_URL = "http://www.gdltax.gov.cn/download/dzbsclient/download.html";

	/**
	 * Starts with USER_DIR and FILE_SEP on both sides of the folder name, so it ends with a
	 * separator ready for a file name.
	 */
	public static final String ETP_TEMP = USER_DIR + FILE_SEP + "_etp_temp" + FILE_SEP;

	/**
	 * Despite its name, the value is a local folder path under USER_DIR, not a network address.
	 */
	public static final String DLLUPDATE_URL = USER_DIR + FILE_SEP + "dll";

	/**
	 * Local file path to a batch file in the working directory, built the same way as
	 * DLLUPDATE_URL.
	 */
	public static final String CABAT_URL = USER_DIR + FILE_SEP + "ca.bat";

	/**
	 * Parameter codes from here to SJTB_BJ are three-digit strings running from "001" to "011",
	 * listed out of order.
	 */
	public static final String APP_TITLE = "003";

	public static final String RECENT_USER = "004";

	public static final String UPDATE_URL = "001";

	public static final String UPDATE_PORT = "002";

	public static final String DLFWQ_IP = "005";

	public static final String DLFWQ_PORT = "006";

	public static final String DLFWQ_YHM = "007";

	public static final String DLFWQ_MM = "008";

	public static final String DLFWQ_XYH = "009";

	public static final String DLFWQ_SZ = "010";

	public static final String SJTB_BJ = "011";

	/**
	 * Stands apart from the run above with "030".
	 */
	public static final String SBZTTB_BJ = "030";

	/**
	 * The name ends in URL, but the value is only the three-digit code "013".
	 */
	public static final String PDF_URL = "013";

	public static final String GJDQ_ZG = "156";

	/**
	 * Reuses values from other groups: "005" matches DLFWQ_IP, "007" matches DLFWQ_YHM and "008"
	 * matches DLFWQ_MM.
	 */
	public static final String SBJN = "005";

	public static final String SSSX = "012";

	public static final String FPZX = "007";

	public static final String QYXX = "006";

	public static final String ZHCX = "017";

	public static final String PZGL = "008";

	/**
	 * Business-category codes from "A01" to "A07". "A01" and "A02" equal QYQEKJMX and GSSEW above.
	 */
	public static final String YWFL_DJ = "A01";

	public static final String YWFL_FP = "A02";

	public static final String YWFL_YH = "A03";

	public static final String YWFL_RD = "A04";

	public static final String YWFL_ZM = "A05";

	public static final String YWFL_SB = "A06";

	public static final String YWFL_ZS = "A07";

	/**
	 * Process codes are the prefix "LC" followed by a business code, such as "LC" plus "A061001".
	 */
	public static final String YWLC_A061001 = "LCA061001";

	public static final String YWLC_A061008 = "LCA061008";

	/**
	 * Application-status codes are two-digit strings, and the first digit groups them: 0x, 1x, 2x,
	 * 3x and 5x.
	 */
	public static final String SQZT_DM_ZC = "01";

	public static final String SQZT_DM_TJ = "11";

	public static final String SQZT_DM_TJSB = "12";

	public static final String SQZT_DM_YZF = "13";

	public static final String SQZT_DM_DBZ = "23";

	public static final String SQZT_DM_YSB = "31";

	public static final String SQZT_DM_SBSB = "32";

	public static final String SQZT_DM_SDZ = "51";

	public static final String SQZT_DM_HZCG = "52";

	public static final String SQZT_DM_HZSB = "53";

	/**
	 * Single channel code, "11".
	 */
	public static final String QD_BM_KHD = "11";

	/**
	 * Period codes "20", "30", "40" and "41". NSQX_20 further down holds the same "20" as NSQX_YB.
	 */
	public static final String NSQX_YB = "20";

	public static final String NSQX_JB = "30";

	public static final String NSQX_NB = "40";

	public static final String NSQX_BNB = "41";

	/**
	 * Holds a button name string, not a numeric code.
	 */
	public static final String YHJS_QYGLZ = "btn_qyglz";

	/**
	 * Task-type names are short upper-case strings, so they match only on exact equality.
	 */
	public static final String TASKTYPE_CX = "CX";

	public static final String TASKTYPE_SBZS = "SBZS";

	public static final String TASKTYPE_SSSQ = "SSSQ";

	public static final String TASKTYPE_DL = "DL";

	public static final String TASKTYPE_JK = "JK";

	public static final String TASKTYPE_SJTB = "SJTB";

	public static final String TASKTYPE_QYXXTB = "QYXXTB";

	public static final String TASKTYPE_GRSDS = "GRSDS";
	
	// 个税明细申报业务功能编码
	public static final String GRSDS_MXSB = "SXA069000008";
	
	/**
	 * Pairs with GRSDS_MXSB. The function code "SXA069000008" and the form code "BDA0690008" share
	 * the digits 069 and the ending 0008. Not every pair follows this pattern: YWGNBM_KJQYSDS ends
	 * in 005 while its form code ends in 0134, so a form code cannot be derived from its function
	 * code by rewriting.
	 */
	public static final String GRSDS_MXSB_DZBDBM = "BDA0690008";

	// 复核代缴个税征收报表业务功能编码
	public static final String YWGNBM_FHDSZSB = "SXA069000009";

	// 复核代缴个税征收报表电子表单编码
	public static final String DZBDBM_FHDSZSB = "BDA0690009";

	// 扣缴企业所得税业务功能编码
	public static final String YWGNBM_KJQYSDS = "SXA061005005";

	// 扣缴企业所得税电子表单编码
	public static final String DZBDBM_KJQYSDS = "BDA0610134";

	// 代扣代缴汇总电子表单编码
	public static final String DZBDBM_DKDJHZ = "BDA0610136";

	// 综合申报明细申报业务功能码
	public static final String ZHSB_MXSB = "SXA061001020";

	/**
	 * The function code paired with SBF_SBBDDM ("BDA0690005") further down.
	 */
	public static final String SBF_DM = "SXA069000005";
	
	
	/**
	 * Messages for declaring out of period order: one for an earlier period that was not declared,
	 * one for a later period that already was.
	 */
	public static final String WBSSQSSSX="您选择的事项上期未申报，请您按时间顺序申报！";
	
	public static final String YBSXQSSSX="您选择的事项存在下一期已申报数据，不能重新申报，若需重新申报，请上门报送！";
	
	//系统无此表单信息，请与系统管理员联系！
	public static final String NULL_DZBD_ERROR="系统无此表单信息，请与系统管理员联系！";
	
	//当前用户没有操作权限，请与系统管理员联系！
	public static final String SFZH_SXWSQ = "当前用户没有操作权限，请与系统管理员联系！";
	
	/**
	 * Message texts are full sentences stored as literals, so they are shown exactly as written.
	 */
	public static final String SFZH_ZSH = "当前帐号为子帐号，用户身份为：企业管理者，无法申报，请与系统管理员联系！";
	
	public static final String SFZH_QYSDS_WFSB = "当前事项只允许报本月和上月的数据！";
	
	/**
	 * 作废标志：0未作废，1作废
	 */
	public static final String ZFBZ_WZF = "0";
	/**
	 * Cancellation flag. "1" means cancelled and "0" means not cancelled, as the comment above
	 * says.
	 */
	public static final String ZFBZ_ZF = "1";
	/**
	 * SBQX_04 and JKQX_04 are separate constants with the same value "04".
	 */
	public static final String SBQX_04 = "04";
	public static final String JKQX_04 = "04";
	public static final String NSQX_20 = "20";
	/**
	 * A two-digit "01", which differs from the one-digit ZSDLFS_DKDJ ("2") above.
	 */
	public static final String ZSDLFS_01 = "01";
	
	public static final String ERROR_WLCW = "连接更新服务器失败，如需代理网络或者3G网络请点击【网络设置】选择连接方式后重试！";

	/**
	 * Contains inline markup (<br/> and a font tag) but does not start with <html>, unlike
	 * LOADING_TBSJF below.
	 */
	public static final String INFO_XBB = "系统检测到有新版本发布，请点击【确定】按钮进行升级。<br/><font color='red'>注：如果遇到网络不稳定，可以点击【网络设置】选择3G拨号上网，拨号成功重新打开客户端。</font>";

	public static final String ERROR_GXLJSB = "连接服务器失败,请检查网络连接正常后重试！";

	public static final String INFO_ZXBB = "系统当前版本为最新版本！";

	public static final String QUES_XBB = "系统检测到有新版本发布，是否立即更新？";

	public static final String ERROR_DKGXSB = "打开更新程序失败，请稍候重试！";

	/**
	 * Names the updater executable in the message text only. No path constant for it is defined
	 * here.
	 */
	public static final String ERROR_GXCX = "更新程序(update.exe)不存在,请检查安装目录重试！";

	/**
	 * A full http address of an installer, stored as a literal.
	 */
	public static final String ETP_DOWNURL = "http://www.gdltax.gov.cn/download/dzbsdt/ETPSetup.exe";

	public static final String ETP_DOWNINFO = "尊敬的纳税人，如果您重新下载安装程序包，请您首先在“开始”菜单中找到“广东省地方税务局电子办税服务厅 ”菜单，然后点击“卸载软件”卸载以前安装的程序包，在确认完成卸载之后重新安装下载的程序，如果您在操作中遇到问题，请您拨打以下电话：13800000000（张三） 13900000000（李四)";

	public static final String ERROR_CJLSWJ = "创建更新临时文件失败，请稍候重试！";

	public static final String WARNING_ADOBE = "系统未检测到Adobe Reader软件，请下载并安装后重试！";

	public static final String ERROR_WLBKY = "此网络连接方式暂不可用，请使用3G或者1X网络！";

	public static final String ERROR_WLQD = "连接3G(1X)网络失败，请检查CA驱动是否安装！";

	public static final String ERROR_BDZH = "绑定账号错误！";

	public static final String ERROR_CAZQ = "打开CA专区页面失败！";

	public static final String ERROR_CAXZ = "打开CA下载页面失败！";

	public static final String ERROR_ZHUANGHU = "帐户名为空，用户数据错误，请联系客户端维护人员！";

	public static final String ERROR_SWRYBM = "请输入税务人员编码！";

	public static final String ERROR_NSRYBM = "请输入纳税人编码！";

	public static final String ERROR_MIMA = "请输入密码！";

	public static final String ERROR_DTM = "请输入手机动态码！";

	public static final String ERROR_DTMSB = "登录系统失败，手机动态码输入错误，请检查！";

	public static final String ERROR_DLSB = "登录系统失败，帐号或密码错误，请检查！";

	/**
	 * The messages from here to ERROR_CALIST cover separate certificate failures: signing,
	 * verification, detection, reading and mismatch.
	 */
	public static final String ERROR_CAYQ = "智能办税终端证书验签失败或者您未输入智能办税终端 PIN码，请检查后重试！";

	public static final String ERROR_CAYZ = "智能办税终端证书验证失败，如果您是多企业用户，请点击【下载】按钮下载最新版本的客户端安装后重试，如果不是直接关闭后重试！";

	public static final String ERROR_CAJC = "系统未检测到智能办税终端证书,请确认是否插入了智能办税终端硬件或者安装的智能办税终端驱动是否正常工作！";

	public static final String ERROR_CAMY = "系统读取智能办税终端证书信息发生错误！";

	public static final String ERROR_CAWX = "智能办税终端证书不匹配，请检查！";

	public static final String ERROR_DKWY = "打开网页出现异常，请稍候重试！";
	
	public static final String ERROR_CALIST = "无证书列表！";
	
	/**
	 * Loading texts are shown while a long step runs and say nothing about whether it succeeded.
	 */
	public static final String LOADING_CSHCS = "系统正在初始化全局参数，请稍候...";

	public static final String LOADING_CHECKVERSION = "系统正在检查和比对软件版本，请稍候...";

	public static final String LOADING_TBSJ = "系统正在从服务器同步数据，可能需要3到5分钟，请稍候！（若出现长时间未完成，请重试或联系客服人员）";

	/**
	 * Starts with <html>, which Swing text components take as a sign to render HTML. The &nbsp;
	 * entities make its indent.
	 */
	public static final String LOADING_TBSJF = "<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;系统正在进行数据初始化，数据初始化包含企业基本信息,各种认定信息，可能需要3到5分钟，请等待...（若出现长时间未完成，请重试或联系客服人员）</html>";

	public static final String LOADING_CSHZJM = "系统正在初始化主界面数据，请稍候...";

	public static final String ERROR_XZBJH = "请选择需要标记的行。";

	public static final String WARNING_CKSSTX = "请认真读完通知公告以及涉税提醒。";

	public static final String SUCC_SJBF = "数据备份成功。";

	public static final String ERROR_SJBF = "数据备份失败。";

	public static final String SUCC_SJHF = "数据恢复成功。";

	public static final String ERROR_SJHF = "数据恢复失败。";

	public static final String LOADING_SJBF = "数据正在备份，请耐心等候!";

	public static final String LOADING_SJHF = "数据恢复需要一段时间，请耐心等候!";

	public static final String LOADING_CXGX = "系统正在查询可用更新，请稍候...";

	public static final String LOADING_ZXKF = "系统正在打开在线技术支持窗口，请稍候...";

	public static final String LOADING_YJXF = "系统正在启动一键修复，请稍候...";

	public static final String ERROR_ZXKF = "在线客服服务号注册失败，请联系电子办税服务厅维护人员。";

	/**
	 * The password messages separate an empty input, a mismatched repeat, a bad format and new
	 * equal to old.
	 */
	public static final String ERROR_MMWK = "密码不能为空。";

	public static final String ERROR_OLD_MMWK = "原密码不能为空。";

	public static final String ERROR_NEW_MMWK = "新密码不能为空。";

	public static final String ERROR_MMBGZ = "两次输入的新密码不一致。";

	public static final String ERROR_GSCW = "新密码格式有误。";

	public static final String ERROR_MMCF = "新旧密码不能相同。";

	public static final String ERROR_XJMMXT = "新密码与原密码不能相同。";

	public static final String ERROR_MMCW = "旧密码输入有误。";

	public static final String SUCC_CAMMXGCG = "智能办税终端密码修改成功。";

	public static final String SUCC_XGCG = "密码修改成功，请退出重新登录。";

	public static final String ERROR_XGSB = "密码修改失败。";
	
	/**
	 * The text ends at a colon with no count of its own.
	 */
	public static final String ERROR_CAMMXGSB = "密码修改失败，允许重试次数：";
	
	public static final String ERROR_ZSZCSB = "原密码输入错误，不能修改CA密码。";
	
	/**
	 * The duplicate check described here names four fields: name, document type, document number
	 * and nationality.
	 */
	public static final String ERROR_JLCZ = "数据已存在，请检查员工姓名、证件类型、证件号码以及国籍。";

	public static final String ERROR_XZYGXX = "您没有选择员工信息，请选择后重新导入。";

	public static final String ERROR_SCJL = "请选择要删除的员工信息行。";

	public static final String ERROR_XGJL = "请选择要修改的员工信息行。";

	/**
	 * Shown for features that are not available in offline login, the LXDL mode.
	 */
	public static final String LXDL_XX = "您当前是离线登陆本系统，不能使用此功能。";

	public static final String ERROR_BCSJ = "没有需要保存的数据。";

	public static final String ERROR_JYSBJL = "没有校验失败记录。";

	public static final String ERROR_YGXXDC = "没有要导出的数据。";

	public static final String ERROR_DCXLS = "导出excel文件失败。";

	public static final String ERROR_DCCWXX = "导出错误信息文件失败，请检查被替换的文件是否已经关闭。";

	public static final String ERROR_XZXGXX = "员工信息模板下载失败。";

	public static final String ERROR_XZSBMBXX = "申报信息模板下载失败。";

	/**
	 * SUCC_JY below breaks its line with an upper-case <BR/>, while this text has no markup.
	 */
	public static final String SUCC_JYTG = "导入的数据校验通过，请点击右下角【导入】按钮保存员工信息。";

	public static final String SUCC_JY = "导入数据完成，<BR/>请点击右下角【导入】按钮保存员工信息。";

	public static final String WARNING_SJJY = "表格没有数据需要检验。";

	public static final String SUCC_DCCWXX = "导出错误信息文件成功。";

	public static final String SUCC_YGXXTJCG = "添加成功";

	public static final String SUCC_DCXLS = "导出excel文件成功。";

	public static final String SUCC_YGXXXGCG = "修改成功。";
	
	public static final String SUCC_GRDJCG = "个人登记成功。";
	
	public static final String ERROR_GRDJCG = "个人登记失败。";

	public static final String QUES_CXDR = "重新导入数据将清空原来导入的数据，您确定导入吗。";

	public static final String SUCC_XZXGXX = "员工信息模板下载成功。";

	public static final String SUCC_SBXXMB = "申报表模板下载成功！";
	
	public static final String ERROR_SBXXMB = "申报信息模板下载失败。";

	public static final String SUCC_XZSBMBXX = "申报信息模板下载成功。";

	public static final String QUES_SCJL = "确定要删除该行信息？";

	public static final String LOADING_CLXLS = "正在处理excel数据，请稍候...";

	public static final String LOADING_JY = "正在检验数据，请稍候...";

	public static final String LOADING_BCSJ = "正在保存数据，请稍候...";

	public static final String LOADING_CXYGXX = "正在查询员工信息,请稍候...";

	public static final String LOADING_HZJLXX = "正在导出申报情况信息,请稍候...";

	public static final String LOADING_MXSJXX = "正在导出申报明细数据信息,请稍候...";

	public static final String LOADING_SBXXMB = "正在下载申报信息模板,请稍候...";

	/**
	 * Long hint that names the buttons in its text. If those button labels change, this text has
	 * to change with them.
	 */
	public static final String INFO_TBYGXX = "您还没有同步员工信息，请选择【同步条件】后点击【同步上期员工】或【同步全部员工】按钮进行同步。";

	public static final String WARN_CXMXQX = "系统检查到你已开通个税账户（登录名称+03），为了保证您数据的安全性。请使用个税账户登录后查看。";
	
	/**
	 * "009" is also DLFWQ_XYH. The two values that follow are HTTP version strings, "1.0" and
	 * "1.1".
	 */
	public static final String HTTP_VERSION_CSBM = "009";

	public static final String HTTP_VERSION_CSBM_1_0 = "1.0";

	public static final String HTTP_VERSION_CSBM_1_1 = "1.1";

	/**
	 * "010" equals DLFWQ_SZ, and the AGENCY_*_CSBM values "005" to "008" repeat DLFWQ_IP through
	 * DLFWQ_MM, so both sets name the same parameters.
	 */
	public static final String USE_AGENCY_CSBM = "010";

	public static final String AGENCY_IP_CSBM = "005";

	public static final String AGENCY_PORT_CSBM = "006";

	public static final String AGENCY_USERNAME_CSBM = "007";

	public static final String AGENCY_PASSWORD_CSBM = "008";

	/**
	 * Help-file paths directly under DATA_DIR.
	 */
	public static final String PATH_GSBZ = DATA_DIR + FILE_SEP + "gsbz.chm";

	public static final String PATH_CZSC = DATA_DIR + FILE_SEP + "czsc.chm";

	public static final String NSRZT_DM_ZC = "20";

	/**
	 * Operation labels shown to users. They are display text, not codes.
	 */
	public static final String SSSQ_SBSQZT_MC_CK = "查看";

	public static final String SSSQ_SBSQZT_MC_BL = "办理";

	public static final String SSSQ_SBSQZT_MC_YY = "原因";

	public static final String SSSQ_SBSQZT_MC_ZF = "作废";
	
	public static final String SSSQ_SBSQZT_MC_BZ = "补正";

	/**
	 * Form code that pairs with SBF_DM ("SXA069000005"). Both end in 0005.
	 */
	public static final String SBF_SBBDDM = "BDA0690005";
	
	/**
	 * 综合所得申报表 业务功能代码
	 */
	public static final String SBF_ZYSXDM="SXA069000024";
	
	/**
	 * 综合所得申报表 表单代码
	 */
	public static final String SBF_ZYBDDM = "BDA0690024";
	
	/**
	 * 经营所得申报表 业务功能代码
	 */
	public static final String SBF_JYSXDM ="SXA069000025";
	
	/**
	 * 经营所得申报表 表单代码
	 */
	public static final String  SBF_JYBDDM ="BDA0690025";
	
	/**
	 * 业务功能代码
	 */
	public static final String SBF_JFGZTZSXDM ="SXA069000026";
	
	/**
	 * 表单代码
	 */
	public static final String  SBF_JFGZTZBDDM ="BDA0690026";

	public static final String DL_NSRBM = "708358833";
	
	/*前台单次请求个税系统获取员工信息及其他数据的最大数量*/
	public static final int GSYBRS=1000;
	
	/*减免、低缴并已申报金额按钮的名字*/
	public static final String YSBJMDJBTNNAME="获取减免、低缴、已申报金额";
	
	/**
	 * Holds two codes, "07" and "08", in one comma-separated string rather than an array, so a
	 * reader has to split it or search the text to test a single code.
	 */
	public static final String NSRZT_DM_FZC_DL_CA = "07,08";
}
