/*
 * Central store of the client's constants, read by other code through static access. A few values
 * are computed once, when the class is first loaded: disk paths are built from the user.dir and
 * file.separator system properties, and a Config object is created for connectWb.properties under
 * the config folder so that conWebUrl, and the download-page link built from it, are fixed from
 * then on. Most other fields are string literals: parameter, menu, status and period codes,
 * SXA-style function codes, BDA-style form codes, comma-joined code lists, Chinese prompt texts
 * and report field lists. A small group of non-final static fields, among them a map and a list
 * with get and set methods, is mutable state shared by all code that reads them.
 */
package com.mitetia.etp.common;

import com.mitetia.etp.gui.model.Djjgnsr;

import craky.util.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广东省电子税务局 常量类
 */
public class EtpConst {

    /**
     * log4j与modelXml配置文件路径
     */
	public static final String log4jCtx = "com/mitetia/etax/config/log4j.properties";
	/**
	 * This and log4jCtx are slash-separated relative strings with no USER_DIR prefix, unlike the
	 * disk paths below that are joined with FILE_SEP, so their text is the same on every platform.
	 * Being plain literals they are compile-time constants that javac copies into the classes that
	 * read them, so after editing one of them those classes must be recompiled as well.
	 */
	public static final String modelXml = "com/mitetia/etax/config/modelXml.xml";
	    
    /**
     * 最大皮肤数量
     */
    public static final int MAX_SKIN_COUNT = 14;
    
    /** 税费申报 */
  	public static final String SSQL_SB = "A06";
  	/** 文书申请 */
  	public static final String SSQL_WS = "A01,A02,A03,A04,A05,A07";
    /**
     * 文件分隔符
     */  
    public static final String FILE_SEP = System.getProperty("file.separator");
    
    /**
     * 当前工作路径
     */
    public static final String USER_DIR = System.getProperty("user.dir");

    /**
     * 皮肤路径
     */
    public static final String SKIN_DIR = USER_DIR+FILE_SEP+"skin";

    /**
     * data文件夹路径
     */
    public static final String DATA_DIR = USER_DIR+FILE_SEP+"data";
    
    /**
   	 * formService文件夹路径
   	 */
    public static final String FORMSERVICE_DIR = USER_DIR+FILE_SEP+"formService";
    
   	/**
   	 * 接口模版存储路径
   	 */
   	public static final String _jkmb = "jkmb";
    /**
     * Built at class load from system properties, so it is not a compile-time constant and is
     * evaluated at run time. Example: with user.dir "/opt/etp" and separator "/", DATA_DIR is
     * "/opt/etp/data" and this becomes "/opt/etp/data/jkmb/WebServiceXMLMB.xml". The folder name
     * comes from _jkmb just above, so renaming that folder means changing _jkmb, and this path
     * follows it.
     */
    public static final String XMLMB_DIR = DATA_DIR+FILE_SEP+_jkmb+FILE_SEP+"WebServiceXMLMB.xml";
    
   	/**
   	 * 电子表单配置存储路径
   	 */
   	public static final String DZBDPZ_DIR = DATA_DIR+FILE_SEP+"dzpz";
    
   	/**
   	 * 表单初始化数据存储路径
   	 */
   	public static final String INITDATA_DIR = DATA_DIR+FILE_SEP+"initFormData";
   	
   	/**
   	 * 附列资料临时文件存储路径
   	 */
   	public static final String temp_flzl = DATA_DIR+FILE_SEP+"_temp_flzl";
   	
   	/**
   	 * 回执单下载后存放的文件路径
   	 */
   	public static final String downloadhzd = DATA_DIR+FILE_SEP+"hzd_file";
   	/**
   	 * 临时文件路径
   	 */
   	public static final String _temp = DATA_DIR+FILE_SEP+"_temp";
   	
   	/**
   	 * _bcpz文件夹路径
   	 */
   	public static final String _bcpz = DATA_DIR+FILE_SEP+"_bcpz";
   	/**
   	 * Same text as temp_flzl a few fields above, since both are DATA_DIR, FILE_SEP and
   	 * "_temp_flzl". Code using either name reaches one folder, so if the folder moves, both
   	 * expressions must be edited together or readers of the two names will point at different
   	 * places.
   	 */
   	public static final String _temp_flzl = DATA_DIR+FILE_SEP+"_temp_flzl";
   	
   	/**
     * 电子表单配置目录名
     */
    public static final String _dzpz="dzpz";
    
    /**
     * 程序根目录
     */
    public static final String CONFIG_ETPROOT = USER_DIR+FILE_SEP;
    /**
     * config文件夹路径
     */
    public static final String CONFIG_DIR = USER_DIR+FILE_SEP+"config";
    
    /**
     * config.properties文件路径
     */
    public static final String CONFIG_PATH = CONFIG_DIR + FILE_SEP + "config.properties";

    /**
     * 事件键
     */
    public static final String EVENT_KEY = "EventKey";
    /**
     * 皮肤实时预览
     */
    public static final String SKIN_MODE_PREVIEW = "SkinModePreview";
    /**
     * 皮肤透明度改变
     */
    public static final String SKIN_ALPHA_CHANGED = "SkinAlphaChanged";
    /**
     * 窗口透明度改变
     */
    public static final String WINDOW_ALPHA_CHANGED = "WinAlphaChanged";
    /**
     * 皮肤模式
     */
    public static final String SKIN_MODE_VALUE = "SkinModeValue";
    /**
     * 大皮肤预览
     */
    public static final String BIG_IMAGE_KEY = "BigImage";
    /**
     * 删除皮肤(OK)
     */
    public static final String DELETE_SKIN_OK = "DelSkinOK";
    /**
     * 删除皮肤(Cancel)
     */
    public static final String DELETE_SKIN_CANCEL = "DelSkinCancel";
    /**
     * 默认皮肤
     */
    public static final String DEFAULT_SKIN_NAME = "默认皮肤";
    /**
     * 设置命令
     */
    public static final String CMD_SETTING = "Setting";
    /**
     * 显示电子税务局面板
     */
    public static final String CMD_SHOW_ETP_PANE = "ShowEtpPane";

    /**
     * 关联的组件
     */
    public static final String LINKED_COMPONENT = "LinkedComponent";

    /**
     * 皮肤文件后缀名
     */
    public static final String PNG = "png";
    /**
     * 普通状态图片名称
     */
    public static final String SKIN_NORMAL_FILE_NAME = "normal.png";
    /**
     * 模糊状态图片名称
     */
    public static final String SKIN_BLUR_FILE_NAME = "blur.png";
    /**
     * 预览图片名称
     */
    public static final String SKIN_PREVIEW_FILE_NAME = "preview.png";
    /**
     * 皮肤名称
     */
    public static final String SKIN_NAME = "Skin_Name";
    /**
     * 首选皮肤名称
     */
    public static final String PREFERRED_SKIN = "Preferred_Skin";
    /**
     * 窗口透明度
     */
    public static final String WINDOW_ALPHA = "Win_Alpha";
    /**
     * 皮肤显示模式
     */
    public static final String SKIN_MODE = "Skin_Mode";
    /**
     * 皮肤透明度
     */
    public static final String SKIN_ALPHA = "Skin_Alpha";
    /**
     * 垃圾回收周期
     */
    public static final String GC_PERIOD = "GC_Period";
    /**
     * Tabs前景色
     */
    public static final String TABS_FOREGROUND = "Tabs_Foreground";
    /**
     * Status前景色
     */
    public static final String STATUS_FOREGROUND = "Status_Foreground";
    /**
     * 窗口大小
     */
    public static final String WINDOW_SIZE = "Win_Size";
    /**
     * 窗口是否最大化
     */
    public static final String WINDOW_MAXIMIZED = "Win_Maximized";
    
    /**
     * 数据同步文件夹路径
     */
    public static final String ETP_SJTB = DATA_DIR + FILE_SEP + "sjtb"; 
    /**
     * wsbs文件夹路径
     */
    public static final String ETP_WSBS=DATA_DIR+FILE_SEP+"wsbs";

    /** 参数标志 */
    public static final String CSXYBZ = "1";
    
    /** 参数有效标志 */
    public static final String CSYXBZ = "1";
    
    /**
     * 配置表中 更新间隔时间 参数编码 
     */
    public static final String CSBM_GXJGSJ = "002";
    
    /**
     * 配置表中 是否自动更新反馈数据 参数编码 
     */
    public static final String CSBM_SFZDGXFKSJ = "003";
    
    /**
     * 配置表中 参数编码 
     */
    public static final String CSBM = "001";
    /**
     * 系统参数表中参数值 false
     */
    public static final String CSZNO="false";
    
    /**
     * 系统参数表中参数值 true
     */
    public static final String CSZYES="true";
    /**
     * 获取本地webService配置文件信息
     */
    public static Config conwbconfig = new Config(CONFIG_DIR+"/connectWb.properties");
    /**
	 * 电子税务局服务器地址参数
	 */
	public static final String conWebUrl=conwbconfig.getProperty("conWebUrl");
	
    /**
     * 客户端初始化参数编码 更新url和端口
     */
    public static final String CSH_UPDATE_URL = "Update_url";
    /**
     * Key text paired with CSH_UPDATE_URL under one heading. Like the other CSH_ values it is a
     * mixed-case name, whereas UPDATE_URL and UPDATE_PORT further down hold three-digit codes; the
     * two kinds of key have different text and never equal each other.
     */
    public static final String CSH_UPDATE_PORT = "Update_port";
    
    /**
     * 版本号
     */
    public static final String CSH_APP_VERSION = "App_version";
    /**
     * Second of three version keys under the heading above; App_version, Update_version and
     * Resource_version are distinct strings, so values stored under one of them stay apart from
     * the other two.
     */
    public static final String CSH_UPDATE_VERSION = "Update_version";
    /**
     * Third version key, for resources. Compare _RES, the "_res" folder prefix further down, which
     * is a separate string with different case and is not this key.
     */
    public static final String CSH_RES_VERSION = "Resource_version";
	
	//配置文件参数信息
	public static final String LATESTFILE = "latest.properties";
	/**
	 * Bare file name with no directory part, like LATESTFILE and VERSIONS_XML; nothing here joins
	 * it to USER_DIR or DATA_DIR, so the code that opens it has to supply the folder.
	 */
	public static final String WARNMESSAGE ="warnmessage.txt";
	//配置文件参数信息
    public static final String VERSIONS_XML = "versions.xml";
	
	/**
	 * 备份临时文件读取路径
	 */
	public static final String UPDATE_BACK = EtpConst.USER_DIR+"/_update/back/"; 
	/**
	 * 文件夹前缀
	 */
	public static final String _RES="_res";
	/**
	 * 更新临时文件路径
	 */
	public static final String UPDATE_TEMP = EtpConst.USER_DIR+"/_update/front/";
	/**
	 * 软件更新文件列表
	 */
	public static final String ETPWHATSNEW = "ETPWhatsnew.txt";
    /**
     * 常见问题链接
     */
    public static final String ETP_CJWT_URL = "http://www.clientsite.example/portal/site/site/portal/tyst/category.portal?categoryId=G7CKQ6AFLVTK4OFICPV4QP2S19PIJGGK";
    /**
     * 客户端下载页面
     */
    public static final String ETP_CZSC_URL = conWebUrl+"/download/dzbsclient/download.html";

    /**
     * 广东省电子税务局临时文件夹
     */
    public static final String ETP_TEMP = USER_DIR + FILE_SEP + "_etp_temp" + FILE_SEP;
   
    /**
     * dll文件夹路径
     */
    public static final String DLLUPDATE_URL = USER_DIR + FILE_SEP+"dll";
    
    /**
     * ca.bat路径
     */
    public static final String CABAT_URL = USER_DIR + FILE_SEP+"ca.bat";

    /**
     * 客户端标题参数编码
     */
    public static final String APP_TITLE = "003";
    /**
     * 客户端上次登录用户
     */
    public static final String RECENT_USER = "004";
    
    /**
     * 客户端更新相关地址和端口
     */
    public static final String UPDATE_URL = "001";
    /**
     * Three-digit parameter codes repeat across groups in this class: "002" is also CSBM_GXJGSJ,
     * "003" is both APP_TITLE and CSBM_SFZDGXFKSJ, "004" is RECENT_USER and the menu code DBTX,
     * and "005" to "010" appear twice, as the DLFWQ_ names and as the AGENCY_, HTTP_VERSION_CSBM
     * and USE_AGENCY_CSBM names. Equal strings compare equal, so the value alone cannot tell these
     * meanings apart.
     */
    public static final String UPDATE_PORT = "002";
  //代理服务器ip参数编码
    public static final String DLFWQ_IP="005";
    //代理服务器port参数编码
    public static final String DLFWQ_PORT="006";
    //代理服务器用户名参数编码
    public static final String DLFWQ_YHM="007";
    //代理服务器密码参数编码
    public static final String DLFWQ_MM="008";
    //代理服务器协议号参数编码
    public static final String DLFWQ_XYH="009";
    //代理服务器设置参数编码
    public static final String DLFWQ_SZ="010";
    //全局变量设置表中 数据同步标记编码
    public static final String SJTB_BJ="011";
    /**
     * 全局变量设置 申报状态同步编码
     */
    public static final String SBZTTB_BJ ="030";
    //pdf打印时所用的地址编码
    public static final String PDF_URL="013";
    //默认的国籍地区：中国
    public static final String GJDQ_ZG="156";
    // 菜单编码
    /*** 待办提醒 */
    public static final String DBTX="004";
    /*** 申报缴纳 */
    public static final String SBJN="005";
	/*** 涉税事项 */
    public static final String SSSX="012";
    /*** 发票中心 */
    public static final String FPZX="007";
    /*** 企业信息 */
    public static final String QYXX="006";
    /*** 综合查询 */
    public static final String ZHCX="017";
    /*** 票证管理 */
    public static final String PZGL="008";
    /*** 系统管理 */
    public static final String XTGL="020";
    /*** 常见问题 */
    public static final String CJWT="021";
    /** 技术支持 */
    public static final String JSZC="011";
    /** 操作手册 */
    public static final String CZSC="014";
    /** 业务指引 */
    public static final String YWZY="015";
    /*** 常见问题 */
    public static final String CJWT_F="016";

    // 菜单树 业务分类代码
    /** 登记 */
    public static final String YWFL_DJ = "A01";
    /** 发票 */
    public static final String YWFL_FP = "A02";
    /** 优惠 */
    public static final String YWFL_YH = "A03";
    /** 认定 */
    public static final String YWFL_RD = "A04";
    /** 证明 */
    public static final String YWFL_ZM = "A05";
    /** 申报 */
    public static final String YWFL_SB = "A06";
    /** 征收 */
    public static final String YWFL_ZS = "A07";

    // 业务流程代码
    public static final String YWLC_A061001 = "LCA061001";
    /**
     * Flow codes are "LC" followed by the text after YWLC_ in the name: YWLC_A061001 holds
     * "LCA061001" and this one "LCA061008". Keeping that match lets a reader derive the value from
     * the constant name; the later invoice-issue flow value "LCA062017" is a plain literal outside
     * this pair.
     */
    public static final String YWLC_A061008 = "LCA061008";

    // 申请状态代码
    /** 申请状态 暂存 */
    public static final String SQZT_DM_ZC = "01";
    /** 申请状态 提交 */
    public static final String SQZT_DM_TJ = "11";
    /** 申请状态 提交失败 */
    public static final String SQZT_DM_TJSB = "12";
    /** 申请状态 已作废 */
    public static final String SQZT_DM_YZF = "13";
    /** 申请状态 23 */
    public static final String SQZT_DM_DBZ = "23";
    /** 申请状态 31 */
    public static final String SQZT_DM_YSB = "31";
    /** 申请状态 32 */
    public static final String SQZT_DM_SBSB = "32";
    /** 申请状态 51 */
    public static final String SQZT_DM_SDZ = "51";
    /** 申请状态 回执成功 */
    public static final String SQZT_DM_HZCG = "52";
    /** 申请状态 回执失败 */
    public static final String SQZT_DM_HZSB = "53";

    // 渠道编码
    /** 渠道编码 客户端 */
    public static final String QD_BM_KHD = "11";

    // 申报状态
    /** 申报状态 未申报 */
    public static final String SBZT_DM_WSB = "01";
    /** 申报状态 暂存 */
    public static final String SBZT_DM_ZC = "02";
    /** 申报状态 已申报（其他渠道） */
    public static final String SBZT_DM_YSB_QTQD = "33";

    // 纳税期限
    /** 月报 */
    public static final String NSQX_YB="20";
    /** 季报 */
    public static final String NSQX_JB="30";
    /** 年报 */
    public static final String NSQX_NB="40";
    /** 半年报 */
    public static final String NSQX_BNB="41";
    
    // 界面按钮引用常量
    /**
     * 企业管理者
     */
    public static final String YHJS_QYGLZ ="btn_qyglz";
    /**
	 * 任务类型代码:查询
	 */
	public static final String TASKTYPE_CX = "CX";
	/**
	 * 任务类型代码:申报征收
	 */
	public static final String TASKTYPE_SBZS = "SBZS";
	/**
	 * 任务类型代码:文书申请
	 */
	public static final String TASKTYPE_SSSQ = "SSSQ";
	/**
	 * 任务类型代码:登录
	 */
	public static final String TASKTYPE_DL = "DL";
	/**
	 * 任务类型代码:接口任务
	 */
	public static final String TASKTYPE_JK = "JK";
	/**
	 * 任务类型代码:数据同步
	 */
	public static final String TASKTYPE_SJTB = "SJTB";
	/**
	 * 任务类型代码:企业信息同步
	 */
	public static final String TASKTYPE_QYXXTB = "QYXXTB";
	/**
	 * 任务类型代码:个人所得税
	 */
	public static final String TASKTYPE_GRSDS = "GRSDS";
	
    /**
     * 财务报表的事项代码
     */
    public static final String cwbb_sssxdms= "SXA069000010,SXA069000011,SXA069000012,SXA069000013,SXA069000014,SXA069000015,SXA069000016,SXA069000017,SXA069000018,SXA069000019,SXA069000020,SXA069000021,SXA069000022,SXA069000030,SXA069000031,SXA069000032,SXA069000033,SXA069000034,SXA069000035,SXA069000036,SXA061008116";
    /**
     * 财务报表的电子表单编码
     */
    public static final String cwbb_bdbms = "BDA0690010,BDA0690011,BDA0690012,BDA0690013,BDA0690014,BDA0690015,BDA0690016,BDA0690017,BDA0690018,BDA0690019,BDA0690020,BDA0690021,BDA0690022,BDA0690030,BDA0690031,BDA0690032,BDA0690033,BDA0690034,BDA0690035,BDA0690036";
    /**
     * Function code sharing the SXA011030 stem with YWGNBM_CWKJZDZZJHSRJBABG ("SXA011030002")
     * further down; the two differ only in the last digit, and each has its own form code in this
     * class.
     */
    public static final String cwkjzdba_sssxdm ="SXA011030001";
    /**
     * Form code for the function code above. Its name ends in S, unlike DZBDBM_CWKJZDZZJHSRJBABG
     * further down, which holds "BDA0130010", so two names that differ by one letter point to
     * different forms.
     */
    public static final String DZBDBM_CWKJZDZZJHSRJBABGS ="BDA0110135";
    /**
     * 申报财务报表提交时确认用户是否真的要提交
     */
    public static final String cwbb_tip = "您确认要提交您填写的报表吗？";
    
    /**
     * One comma-joined string of 21 form codes with no spaces; splitting on "," gives the codes
     * exactly, while spaces around the commas would leave a leading space on every code after the
     * first. Most entries are financial-report codes also found in cwbb_bdbms (for example
     * BDA0690010 and BDA0690036), but others such as BDA0610114 and BDA0690027 are not, so the two
     * lists must be edited separately.
     */
    public static final String NOADDORDELBUTTEN_BDBM = "BDA0610114,BDA0610118,BDA0690003,BDA0610106,BDA0610100,BDA0690002,BDA0690027,BDA0690028,BDA0690010,BDA0690017,BDA0690020,BDA0690021,BDA0690030,BDA0690022,BDA0690031,BDA0690032,BDA0690033,BDA0690034,BDA0690035,BDA0690036,BDA0690016";
    
    /**
     * Holds the name of the list constant just above, spelled the same, as a separate key string;
     * renaming that field does not change this literal, so the two texts can drift apart unless
     * edited together.
     */
    public static final String NOADDORDELBUTTEN_BDBM_ENUM  = "NOADDORDELBUTTEN_BDBM";
    /**
     * 社保费事项代码
     */
    public static final String SBF_DM = "SXA069000005";
    
    /**
     * 税收通用缴款书业务功能编码
     */
    public static final String ywgnbm_sstyjks = "SXA061014029";
    
    /**
     * 企业所得税月（季）度预缴纳税申报表（A类）业务功能编码
     */
    public static final String QYSDSYJDNSSBB_A = "SXA061001012";
    
    /**
     * 企业所得税月（季）度预缴纳税申报表（A类）电子表单编码
     */
    public static final String QYSDSYJDNSSBBA_BDBM = "BDA0610040";
        
    /**
     * 未报送上期财务报表提示
     */
    public static final String WGLCWBB = "尊敬的纳税人，根据征管法第26条及《网上申报纳税协议书》的约定，由于您现在还未报送上期的财务报表，系统暂不能接收您的网上报税操作。请您先报送上期财务报表的电子数据，再进行网上报税；或者可以亲临所属主管税务机关的前台进行纳税申报。";
    
    /**
     * 财务报表未按照顺序填报
     */
    public static final String WBSSQCWBB = "您选择的财务报表上期未报送，请您按时间顺序报送！";
    
    /**
     * 财务报表存在下一期已报送数据
     */
    public static final String YBSXQCWBB = "您选择的财务报表存在下一期已报送数据，不能重新报送，若需重新报送，请上门报送！";
    
    /**
     * 事项未按照顺序申报
     */
    public static final String WBSSQSSSX = "您选择的事项上期未申报，请您按时间顺序申报！";
    
    /**
     * 事项存在下一期已申报
     */
    public static final String YBSXQSSSX = "您选择的事项存在下一期已申报数据，不能重新申报，若需重新申报，请上门报送！";
    
    /**
     * 电子表单为空提示信息
     */
    public static final String NULL_DZBD_ERROR = "系统无此表单信息，请与系统管理员联系！";
    
    /**
     * 事项无权限提示
     */
    public static final String SFZH_SXWSQ = "当前用户没有操作权限，请与系统管理员联系！";
    
    /**
     * 子帐号提示
     */
    public static final String SFZH_ZSH = "当前帐号为子帐号，用户身份为：企业管理者，无法申报，请与系统管理员联系！";
    
    /**
     * 企业所得税无法申报提示
     */
    public static final String SFZH_QYSDS_WFSB = "当前事项只允许报本月和上月的数据！";
    
    /**
     * 作废标志-未作废
     */
    public static final String ZFBZ_WZF = "0";
    
    /**
     * 作废标志-已作废
     */
    public static final String ZFBZ_ZF = "1";
    
    /**
     * 申报期限 04
     */
    public static final String SBQX_04 = "04";
    
    /**
     * 缴款期限 04
     */
    public static final String JKQX_04 = "04";
    
    /**
     * 纳税期限 20
     */
    public static final String NSQX_20 = "20";
    
    /**
     * 征收代理方式 01
     */
    public static final String ZSDLFS_01 = "01";
    
    /**
     * 连接更新服务器失败提示
     */
    public static final String ERROR_WLCW = "连接更新服务器失败，如需代理网络或者3G网络请点击【网络设置】选择连接方式后重试！";
    
    /**
     * 新版本升级提示
     */
    public static final String INFO_XBB = "系统检测到有新版本发布，请点击【确定】按钮进行升级。注：如果遇到网络不稳定，可以点击【网络设置】选择3G拨号上网，拨号成功重新打开客户端。";
    
    /**
     * 连接服务器失败提示
     */
    public static final String ERROR_GXLJSB = "连接服务器失败,请检查网络连接正常后重试！";
    
    /**
     * 最新版本提示
     */
    public static final String INFO_ZXBB = "系统当前版本为最新版本！";
    
    /**
     * 有新升级版本提示
     */
    public static final String QUES_XBB = "系统检测到有新版本发布，是否立即更新？";
    
    /**
     * 打开更新失败提示
     */
    public static final String ERROR_DKGXSB = "打开更新程序失败，请稍候重试！";
    
    /**
     * 更新程序(update.exe)不存在提示
     */
    public static final String ERROR_GXCX = "更新程序(update.exe)文件缺失,请重新安装客户端！";
    
    /**
     * 安装程序下载地址
     */
    public static final String ETP_DOWNURL = "http://download.clientsite.example/ETPSetup.exe";
    
    /**
     * 下载提示
     */
    public static final String ETP_DOWNINFO = "尊敬的纳税人，如果您重新下载安装程序包，请您首先在“开始”菜单中找到“广东省电子税务局税（费）客户端 ”菜单，然后点击“卸载软件”卸载以前安装的程序包，在确认完成卸载之后重新安装下载的程序。";
    
    /**
     * adobe未安装提示
     */
    public static final String WARNING_ADOBE = "系统未检测到Adobe Reader软件，请下载并安装后重试！";
    
    /**
     * 网络不可用提示
     */
    public static final String ERROR_WLBKY = "请检查网络是否正常！";
    
    /**
     * CA驱动提示
     */
    public static final String ERROR_WLQD = "请检查CA驱动是否安装！";
    /**
     * 绑定账号错误提示
     */
    public static final String ERROR_BDZH = "绑定账号错误！请联系CA客服！";
    
    /**
     * 打开ca专区页面错误提示
     */
    public static final String ERROR_CAZQ = "打开CA专区页面失败！请稍后再试！";
    
    /**
     * 打开ca下载页面失败提示
     */
    public static final String ERROR_CAXZ = "打开CA下载页面失败！请稍后再试！";
    
    /**
     * 帐户为空提示
     */
    public static final String ERROR_ZHUANGHU = "帐户名为空，请输入账户名！";
    
    /**
     * 税务人员编码为空提示
     */
    public static final String ERROR_SWRYBM = "请输入税务人员编码！";
    
    /**
     * 纳税人编码为空提示
     */
    public static final String ERROR_NSRYBM = "请输入纳税人编码！";
    
    /**
     * 密码为空提示
     */
    public static final String ERROR_MIMA = "密码为空，请输入密码！";
    
    /**
     * 手机动态码为空提示
     */
    public static final String ERROR_DTM = "请输入手机动态码！";
    
    /**
     * 手机动态码错误提示
     */
    public static final String ERROR_DTMSB = "登录系统失败，手机动态码输入错误，请检查！";
    
    /**
     * 登录系统失败提示
     */
    public static final String ERROR_DLSB = "登录系统失败，帐号或密码错误，请检查！";
    
    /**
     * 智能办税终端证书验签失败提示
     */
    public static final String ERROR_CAYQ = "智能办税终端证书验签失败或者您未输入智能办税终端 PIN码，请检查后重试！";
    
    /**
     * 智能办税终端证书验证失败提示
     */
    public static final String ERROR_CAYZ = "智能办税终端证书验证失败，如果您是多企业用户，请点击【下载】按钮下载最新版本的客户端安装后重试，如果不是直接关闭后重试！";
    
    /**
     * 系统未检测到智能办税终端提示
     */
    public static final String ERROR_CAJC = "系统未检测到智能办税终端证书,请确认是否插入了智能办税终端硬件或者安装的智能办税终端驱动是否正常工作！";
    
    /**
     * 系统读取智能办税终端证书信息出错提示
     */
    public static final String ERROR_CAMY = "系统读取智能办税终端证书信息发生错误！请重新插入智能办税终端重试。";
    
    /**
     * 智能办税终端证书不匹配提示
     */
    public static final String ERROR_CAWX = "智能办税终端证书不匹配，请检查！";
    
    /**
     * 打开网页异常提示
     */
    public static final String ERROR_DKWY = "打开网页出现异常，请稍候重试！";
    
    /**
     * 无证书列表提示
     */
    public static final String ERROR_CALIST = "无证书列表！";
    
    /**
     * 系统初始化全局参数提示
     */
    public static final String LOADING_CSHCS = "系统正在初始化全局参数，请稍候...";
    
    /**
     * 系统检查软件版本提示
     */
    public static final String LOADING_CHECKVERSION ="系统正在检查和比对软件版本，请稍候...";
    
    /**
     * 系统同步数据提示
     */
    public static final String LOADING_TBSJ = "系统正在从服务器同步数据，可能需要3到5分钟，请稍候！（若出现长时间未完成，请重试或联系客服人员）";
    
    /**
     * 系统数据初始化提示
     */
    public static final String LOADING_TBSJF = "<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;系统正在进行数据初始化，数据初始化包含企业基本信息,各种认定信息，可能需要3到5分钟，请等待...（若出现长时间未完成，请重试或联系客服人员）</html>";
    
    /**
     * 系统初始化主界面数据提示
     */
    public static final String LOADING_CSHZJM = "系统正在初始化主界面数据，请稍候...";
    
    /**
     * 系统验证用户信息提示
     */
    public static final String LOADING_LOGINING = "系统正在验证用户信息，请稍候...";
    
    /**
     * 系统初始化用户信息提示
     */
    public static final String LOADING_INITDATA = "系统正在初始化用户信息，请稍候...";
    
    /**
     * 系统新增用户信息提示
     */
    public static final String LOADING_COPYSJ = "系统正在新增用户信息，请稍候...";
    
    /**
     * 未选择标记行提示
     */
    public static final String ERROR_XZBJH = "请选择需要标记的行！";
    
    /**
     * 检查是否阅读提示
     */
    public static final String WARNING_CKSSTX = "请认真读完通知公告以及涉税提醒！";
    
    /**
     * 数据备份成功提示
     */
    public static final String SUCC_SJBF = "数据备份成功！";
    
    /**
     * 数据备份失败提示
     */
    public static final String ERROR_SJBF = "数据备份失败！";
    
    /**
     * 数据恢复成功提示
     */
    public static final String SUCC_SJHF = "数据恢复成功！";
    
    /**
     * 数据恢复失败提示
     */
    public static final String ERROR_SJHF = "数据恢复失败！";
    
    /**
     * 数据正在备份提示
     */
    public static final String LOADING_SJBF = "数据正在备份，请耐心等候!";
    
    /**
     * 数据正在恢复提示
     */
    public static final String LOADING_SJHF = "数据恢复需要一段时间，请耐心等候!";
    /**
     * 系统正在查询可用更新提示
     */
    public static final String LOADING_CXGX = "系统正在查询可用更新，请稍候...";
    
    /**
     * 系统正在打开在线技术支持窗口提示
     */
    public static final String LOADING_ZXKF = "系统正在打开在线技术支持窗口，请稍候...";
    
    /**
     * 系统正在启动一键修复提示
     */
    public static final String LOADING_YJXF = "系统正在启动一键修复，请稍候...";
    
    /**
     * 在线客服注册失败提示
     */
    public static final String ERROR_ZXKF = "在线客服服务号注册失败，请联系广东省电子税务局税（费）客户端维护人员。";
    
    /**
     * 密码为空提示
     */
    public static final String ERROR_MMWK = "密码不能为空！";
    
    /**
     * 原密码为空提示
     */
    public static final String ERROR_OLD_MMWK = "原密码不能为空！";
    
    /**
     * 新密码为空提示
     */
    public static final String ERROR_NEW_MMWK = "新密码不能为空！";
    
    /**
     * 两次输入的新密码不一致提示
     */
    public static final String ERROR_MMBGZ = "两次输入的新密码不一致！";
    
    /**
     * 新密码格式有误提示
     */
    public static final String ERROR_GSCW = "新密码格式有误！";
    
    /**
     * 新旧密码不能相同提示
     */
    public static final String ERROR_MMCF = "新旧密码不能相同！";
    
    /**
     * 新密码与原密码不能相同提示
     */
    public static final String ERROR_XJMMXT = "新密码与原密码不能相同！";
    
    /**
     * 旧密码输入错误提示
     */
    public static final String ERROR_MMCW = "旧密码输入有误！";
    
    /**
     * 智能办税终端密码修改成功提示
     */
    public static final String SUCC_CAMMXGCG = "智能办税终端密码修改成功！";
    
    /**
     * 密码修改成功提示
     */
    public static final String SUCC_XGCG = "密码修改成功，请退出重新登录！";
    
    /**
     * 密码修改失败提示
     */
    public static final String ERROR_XGSB = "密码修改失败！";
    
    /**
     * 智能办税终端密码修改失败提示
     */
    public static final String ERROR_CAMMXGSB = "密码修改失败，允许重试次数：";
    
    /**
     * 原密码输入错误，不能修改CA密码提示
     */
    public static final String ERROR_ZSZCSB = "原密码输入错误，不能修改CA密码！";
    
    /**
     * 记录已存在提示
     */
    public static final String ERROR_JLCZ = "数据已存在，请检查员工姓名、证件类型、证件号码以及国籍";
    
    /**
     * 未选择员工信息提示
     */
    public static final String ERROR_XZYGXX = "您没有选择员工信息，请选择后重新导入！";
    
    /**
     * 未选择要删除的员工信息提示
     */
    public static final String ERROR_SCJL = "请选择要删除的员工信息行！";
    
    /**
     * 未选择要修改的员工信息提示
     */
    public static final String ERROR_XGJL = "请选择要修改的员工信息行！";
    
    /**
     * 没有需要保存的数据提示
     */
    public static final String ERROR_BCSJ = "没有需要保存的数据";
    
    /**
     * 没有校验失败记录提示
     */
    public static final String ERROR_JYSBJL = "没有校验失败记录";
    
    /**
     * 没有要导出的数据提示
     */
    public static final String ERROR_YGXXDC = "没有要导出的数据";
    
    /**
     * 导出excel文件失败提示
     */
    public static final String ERROR_DCXLS = "导出excel文件失败！";
    
    /**
     * 导出错误信息文件失败提示
     */
    public static final String ERROR_DCCWXX = "导出错误信息文件失败！";
    
    /**
     * 员工信息模板下载失败提示
     */
    public static final String ERROR_XZXGXX = "员工信息模板下载失败！";
    
    /**
     * 导入校验通过提示
     */
    public static final String SUCC_JYTG = "导入的数据校验通过，请点击右下角【保存】按钮保存员工信息！";
    
    /**
     * 导入数据完成提示
     */
    public static final String SUCC_JY = "导入数据完成，请点击右下角【保存】按钮保存员工信息！";
    
    /**
     * 无数据检验提示
     */
    public static final String WARNING_SJJY = "表格没有数据需要检验";
    
    /**
     * 导出错误信息文件成功提示
     */
    public static final String SUCC_DCCWXX = "导出错误信息文件成功！";
    
    /**
     * 员工信息添加成功提示
     */
    public static final String SUCC_YGXXTJCG = "添加成功";
    
    /**
     * 导出excel成功提示
     */
    public static final String SUCC_DCXLS = "导出excel文件成功！";
    
    /**
     * 员工信息修改成功提示
     */
    public static final String SUCC_YGXXXGCG = "修改成功";
    
    /**
     * 个人登记成功提示
     */
    public static final String SUCC_GRDJCG = "个人登记成功";
    
    /**
     * 重新导入数据询问
     */
    public static final String QUES_CXDR = "重新导入数据将清空原来导入的数据，您确定导入吗？";
    
    /**
     * 员工信息模板下载成功提示
     */
    public static final String SUCC_XZXGXX = "员工信息模板下载成功！";
    
    /**
     * 删除行询问
     */
    public static final String QUES_SCJL = "确定要删除该行信息？";
    
    /**
     * 处理excel数据提示
     */
    public static final String LOADING_CLXLS = "正在处理excel数据，请稍候...";
    
    /**
     * 检验数据提示
     */
    public static final String LOADING_JY = "正在检验数据，请稍候...";
    
    /**
     * 保存数据提示
     */
    public static final String LOADING_BCSJ = "正在保存数据，请稍候...";
    
    /**
     * 查询员工信息提示
     */
    public static final String LOADING_CXYGXX = "正在查询员工信息,请稍候...";
    
    /**
     * 员工信息未同步提示
     */
    public static final String INFO_TBYGXX = "您还没有同步员工信息，请选择【同步条件】后点击【同步上期员工】或【同步全部员工】按钮进行同步！";
    
    /**
     * 业务功能编码 SXA031011001-SXA031011017
     */
    public static final String yjqbas = "SXA031011001,SXA031011002,SXA031011003,SXA031011004,SXA031011005,SXA031011006,SXA031011007,SXA031011008,SXA031011009,SXA031011010,SXA031011011,SXA031011012,SXA031011013,SXA031011014,SXA031011015,SXA031011016,SXA031011017";
    
    /**
     * 业务功能编码 SXA031012001-SXA031012026
     */
    public static final String hjqbas = "SXA031012001,SXA031012002,SXA031012003,SXA031012004,SXA031012005,SXA031012006,SXA031012007,SXA031012008,SXA031012009,SXA031012010,SXA031012011,SXA031012012,SXA031012013,SXA031012014,SXA031012015,SXA031012016,SXA031012017,SXA031012018,SXA031012019,SXA031012020,SXA031012021,SXA031012022,SXA031012023,SXA031012024,SXA031012025,SXA031012026";
    
    /**
     * 业务功能编码 SXA031013027-SXA031013029
     */
    public static final String ybsxs = "SXA031013027,SXA031013028,SXA031013029";
    
    /**
     * 查询HTTP通讯协议版本号,参数编码"009"
     */
    public static final String HTTP_VERSION_CSBM = "009";
    
    /**
     * HTTP 协议版本1.0
     */
    public static final String HTTP_VERSION_CSBM_1_0 = "1.0";
    
    /**
     * HTTP 协议版本1.1
     */
    public static final String HTTP_VERSION_CSBM_1_1 = "1.1";

    /**
     * 查询是否使用代理参数编码，"010"
     */
    public static final String USE_AGENCY_CSBM = "010";

    /**
     * 查询代理IP参数编码，"005"
     */
    public static final String AGENCY_IP_CSBM = "005";
    
    /**
     * 查询代理端口参数编码，"006"
     */
    public static final String AGENCY_PORT_CSBM = "006";
    
    /**
     * 查询代理用户名参数编码，"007"
     */
    public static final String AGENCY_USERNAME_CSBM = "007";

    /**
     * 查询代理密码参数编码，"008"
     */
    public static final String AGENCY_PASSWORD_CSBM = "008";
    
    /**
     * 企业性质名称"法人"
     */
    public static final String QYXZ_MC_FR = "法人";
    
    /**
     * 企业性质名称"总机构"
     */
    public static final String QYXZ_MC_ZJG = "总机构";
    
    /**
     * 企业性质名称"分支机构"
     */
    public static final String QYXZ_MC_FZJG = "分支机构";
    
    /**
     * 总机构企业性质代码
     */
    public static final String QYXZ_DM_ZJG = "A0,A1,A2,A6,A7,A8";
    
    /**
     * 分支机构企业性质代码
     */
    public static final String QYXZ_DM_FZJG = "A3,A4,A5,A9";
    
    /**
     * 作废事项异常提示
     */
    public static final String ERROR_ZFWZ = "作废应般事项出现异常！";

    /**
     * 单证编码
     */
    public static final String DZBM_BZ = "130105";

    /**
     * 单证编码
     */
    public static final String DZBM_BZTJ = "110104";

    /**
     * 单证编码
     */
    public static final String DZBM_TJ = "110101";

    /**
     * 节点编码
     */
    public static final String JD_BM_1 = "1101";

    /**
     * gsbz.chm帮助文件路径
     */
    public static final String PATH_GSBZ = DATA_DIR + FILE_SEP + "gsbz.chm";
    /**
     * 操作手册文件路径
     */
    public static final String PATH_CZSC = DATA_DIR + FILE_SEP + "czsc.chm";

    /**
     * 年度需校验的行
     */
    public static final int[] SCJY_ROWS_ND =  {9,10,11,12,16,17,18,19,20,21,22,23,24,25,26,28,29,30,31,32,33,34,35,36,37,39,40,42,43,44,45};
    
    /**
     * 季度需校验的行
     */
    public static final int[] SCJY_ROWS_JD =  {9,10,11,12,14,15};

    /**
     * 纳税人状态代码 正常
     */
    public static final String NSRZT_DM_ZC = "03";
    /**
     * 非正常纳税人状态代码（CA登录）
     */
    public static final String NSRZT_DM_FZC_DL_CA = "07,08";
    /**
     * 非正常纳税人状态代码（非CA登录）
     */
    public static final String NSRZT_DM_FZC_DL_FCA = "03,06,09,10,11,12";
    /**
     * 非正常纳税人状态代码
     */
    public static final String NSRZT_DM_FZC = "04,05,07,08,10,11";

    /*
     * 申请状态操作名称
     * 包括查看、办理、原因、作废、补正
     */
    public static final String SSSQ_SBSQZT_MC_CK = "查看";
    /**
     * Label for the handle action. These five labels are whole Chinese words stored as literals,
     * and matching against them is exact text, so changing a label's wording changes what equals
     * it wherever it is compared.
     */
    public static final String SSSQ_SBSQZT_MC_BL = "办理";
    /**
     * Label "原因" for the reason action; like the other four it is a two-character word and carries
     * no code, so the text itself is what identifies the action.
     */
    public static final String SSSQ_SBSQZT_MC_YY = "原因";
    /**
     * Label "作废" for voiding. The same idea appears in coded form elsewhere here, with ZFBZ_ZF
     * marking voided as "1" and SQZT_DM_YZF giving status "13"; this label is display text, not
     * one of those codes, and does not equal them.
     */
    public static final String SSSQ_SBSQZT_MC_ZF = "作废";
    /**
     * Last label, "补正", closing the five-item set named in the block comment, of which
     * SSSQ_SBSQZT_MC_CK is the first.
     */
    public static final String SSSQ_SBSQZT_MC_BZ = "补正";
 
    /**
     * 财务报表 SXA069000010 字段列表
     */
    public static final String SXA069000010
   = "ldzcncye,hbzjncye,jyxjrzcncye,yspjncye,yszkncye,yufkxncye,ysglncye,yslxncye,qtYskncye,chncye,ynndqFldzcncye,qtLdzcncye,ldzcHjncye,fldzcncye,kgcsJrzcncye,cyzdqtzncye,cqyskncye,cqgqtzncye,tzxfdcncye,gdzcncye,zjgcncye,gcwzncye,gdzcqlncye,scxswzcncye,yqzcncye,wxzcncye,kfzcncye,syncye,cqdtfyncye,dysdszcncye,qtFldzcncye,fldzcHjncye,zcZjncye,ldfzncye,dqjkncye,jyxJrfzncye,yfpjncye,yfzkncye,yuskxncye,yfzgxcncye,yjsfncye,yflxncye,yfglncye,qtYfkncye,ynndqFldfzncye,qtLdfzncye,ldfzHjncye,fldfzncye,cqjkncye,yfzqncye,cqyfkncye,zxyfkncye,yjfzncye,dysdsfzncye,qtFldfzncye,fldfzHjncye,fzHjncye,syzqyncye,sszbncye,zbgjncye,jKcgncye,yygjncye,wfplrncye,syzqyHjncye,fzhSyzZjncye,yysrsqje,jYycbsqje,yysjjfjsqje,xsfysqje,glfysqje,cwfysqje,zcjzsssqje,jGyjzbdsysqje,tzsysqje,yylrsqje,jYywsrsqje,jYywzcsqje,qzFldzcczsssqje,lrzesqje,jSdsfysqje,jlrsqje,mgsysqje,jbmgsysqje,xsmgsysqje";
  
    /**
     * 财务报表 SXA069000011 字段列表
     */
    public static final String SXA069000011
    = "hbzjncye,cczjncye,jyxjrzcncye,ysjrzcncye,mrfsjrzcncye,yslxncye,ysbfncye,ysdwzckncye,ysfbzkncye,ysfbwdqzrzbjncye,ysfbwjpkzbjncye,ysfbsxzrzbjncye,ysfbcqjkxzrzbjncye,bhzydkncye,dqckncye,kgcsJrzcncye,cyzdqtzncye,cqgqtzncye,cczbbzjncye,tzxfdcncye,gdzcncye,wxzcncye,dlzhzcncye,dysdszcncye,qtzcncye,zcxmqt1ncye,zcxmqt2ncye,zcxmqt3ncye,zcxmqt4ncye,zcxmqt5ncye,zcxmqt6ncye,zczjncye,dqjkncye,crzjncye,jyxJrfzncye,ysjrfzncye,mchgjrzckncye,yusbfncye,yfsxfjyjncye,yffbzkncye,yfzgxcncye,yjsfncye,yfpfkncye,yfbdhlncye,bhcjjtzkncye,wdqzrzbjncye,wjpkzbjncye,sxzrzbjncye,cqjkxzrzbjncye,cqjkncye,yfzqncye,dlzhfzncye,dysdsfzncye,qtfzncye,fzHjncye,syzqyncye,sszbncye,zbgjncye,jKcgncye,yygjncye,ybfxzbncye,wfplrncye,syzqyHjncye,fzhSyzZjncye,yysrsqje,yzbfsqje,bxywsrsqje,qzfbfsrsqje,jfcbfsqje,tqwdqzrzbjsqje,tzsysqje,qzLyhyqytzsysqje,gyjzbdsysqje,hdsysqje,dqtywsrsqje,yyzcsqje,tbjsqje,pfzcsqje,jthpfzcsqje,tqbxzrzbjsqje,jthbxzrzbjsqje,bdhlzcsqje,fbfysqje,yysjjfjsqje,sxfjyjzcsqje,ywjglfsqje,jthfbfysqje,qtywcbsqje,zcjzsssqje,yylrsqje,jyywsrsqje,jyywzcsqje,lrzesqje,jsdsfysqje,jlrsqje,mgsysqje,jbmgsysqje,xsmgsysqje";
    
    /**
    * 财务报表 SXA069000012 字段列表
    */
    public static final String SXA069000012
    = "zjjcfzyyhkxncye,cftykxncye,gjsncye,cczjncye,jyxjrzcncye,ysjrzcncye,mrfsjrzcncye,yslxncye,ffdkhdkncye,kgcsjezcncye,cyzdqtzncye,cqgqtzncye,tzxfdcncye,gdzcncye,wxzcncye,dysdszcncye,qtzcncye,qtzcxm1ncye,qtzcxm2ncye,qtzcxm3ncye,qtzcxm4ncye,qtzcxm5ncye,qtzcxm6ncye,zczjncye,xzyyhjkncye,tyjqtjrjgcfkxncye,crzjncye,jyxJrfzncye,ysjrfzncye,mchgjrzckncye,xsckncye,yfzgxcncye,yjsfncye,yflxncye,yjfzncye,yfzqncye,dysdsfzncye,qtfzncye,fzHjncye,syzqyncye,sszbncye,zbgjncye,jKcgncye,yygjncye,ybfxzbncye,wfplrncye,syzqyHjncye,fzhSyzZjncye,yysrsqje,lxjsrsqje,lxsrsqje,lxzcsqje,sxfjyjjsrsqje,sxfjyjsrsqje,sxfjyjzcsqje,tzsysqje,qzLyhyqytzsysqje,gyjzbdsysqje,hdsysqje,dqtywsrsqje,yyzcsqje,yysjjfjsqje,ywjglfsqje,zcjzsssqje,qtywcbsqje,yylrsqje,yywsrsqje,yywzcsqje,lrzesqje,sdsfysqje,jlrsqje,mgsysqje,jbmgsysqje,xsmgsysqje";
    
    /**
    * 财务报表 SXA069000013 字段列表
    */
   public static final String SXA069000013
   = "ldzcncs,hbzjncs,dqtzncs,yspjncs,ysgxncs,yszkncs,qtyskncs,chncs,dtfyncs,ynndqdcqzqtzncs,qtldzcncs,ldzchjncs,cqtzncs,cqgqtzncs,cqzqtzncs,cqzthjncs,gdzcncs,gdzcyjncs,jljzjncs,gdzcjzncs,gcwzncs,zjgcncs,gdzcqlncs,gdzchjncs,wxzcjqtzcncs,wxzcncs,cqdtfyncs,qtcqzcncs,wxzcjqtzchjncs,zchjncs,ldfzncs,dqjkncs,yfpjncs,yfzkncs,yfgzncs,yfflfncs,yflrncs,yjsjncs,qtyjkncs,qtyfkncs,ytfyncs,ynndqdcqfzncs,qtldfzncs,ldfzHjncs,cqfzncs,cqjkncs,cqyfkncs,qtcqfzncs,cqfzhjncs,fzhjncs,syzqyncs,sszbncs,zbgjncs,yygjncs,qzfdgyjncs,wfplrncs,syzqyhjncs,fzhsyzqyzjncs,zyywsrbnljsqs,zyywcbbnljsqs,zyywsjbnljsqs,zyywlrbnljsqs,qtywlrbnljsqs,yyfybnljsqs,glfybnljsqs,cwfybnljsqs,yylrbnljsqs,tzsybnljsqs,yywsrbnljsqs,yywzcbnljsqs,lrzebnljsqs,sdsbnljsqs,jlrbnljsqs";
   
   /**
    * 财务报表 SXA069000014 字段列表
    */
   public static final String SXA069000014
 = "hbzjncye,khzjckncye,jsbfjncye,khbfjncye,cczjncye,jyxjrzcncye,ysjrzcncye,mrfsjrzcncye,yslxncye,ccbzjncye,kgcsjrzcncye,cyzdqtzncye,cqgqtzncye,tzxfdcncye,gdzcncye,wxzcncye,jyxwfncye,dysdszcncye,qtzcncye,qtzcxm1ncye,qtzcxm2ncye,qtzcxm3ncye,qtzcxm4ncye,qtzcxm5ncye,qtzcxm6ncye,zczjncye,dqjkncye,zyjkncye,crzjncye,jyxJrfzncye,ysjrfzncye,mchgjrzckncye,dlmmzqkncye,dlcxzqkncye,yfzgxcncye,yjsfncye,yflxncye,yjfzncye,cqjkncye,yfzqncye,dysdsfzncye,qtfzncye,fzHjncye,syzqyncye,sszbncye,zbgjncye,jKcgncye,yygjncye,ybfxzbncye,wfplrncye,syzqyHjncye,fzhSyzZjncye,yysrsqje,sxfjyjsrsqje,dlmmzqywjsrsqje,zqcxywjsrsqje,stkhzcglywjsrsqje,lxjsrsqje,tzsysqje,qzLyhyqytzsysqje,gyjzbdsysqje,hdsysqje,dqtywsrsqje,yyzcsqje,yysjjfjsqje,ywjglfsqje,zcjzsssqje,qtywcbsqje,yylrsqje,jyywsrsqje,jyywzcsqje,lrzesqje,jsdsfysqje,jlrsqje,mgsysqje,jbmgsysqje,xsmgsysqje";

   /**
   * 财务报表 SXA069000015 字段列表
   */
  public static final String SXA069000015
  = "ldzcncs,hbzjncs,dqtzncs,yspjncs,ysgxncs,yslxncs,yszkncs,qtyskncs,yufzkncs,ysbtkncs,chncs,dtfyncs,ynndqdcqzqtzncs,qtldzcncs,zcncs1,ldzchjncs,cqtzncs,cqgqtzncs,cqzqtzncs,cqzthjncs,gdzcncs,gdzcyjncs,jljzjncs,gdzcjzncs,jgdzcjzzbncs,gdzcjencs,gcwzncs,zjgcncs,gdzcqlncs,zcncs2,zcncs3,gdzchjncs,wxzcjqtzcncs,wxzcncs,cqdtfyncs,qtcqzcncs,wxzcjqtzchjncs,dysxncs,dyskjxncs,zchjncs,ldfzncs,dqjkncs,yfpjncs,yfzkncs,yuszkncs,yfgzncs,yfflfncs,yflrncs,yjsjncs,qtyjkncs,qtyfkncs,ytfyncs,yjfzncs,ynndqdcqfzncs,qtldfzncs,ldfzHjncs,cqfzncs,cqjkncs,yfzqncs,cqyfkncs,zxyfkncs,qtcqfzncs,cqfzhjncs,dysxncs,dyskdxncs,fzhjncs,syzqyncs,sszbncs,jyghtzncs,sszbhgbjencs,zbgjncs,yygjncs,qzfdgyjncs,wfplrncs,syzqyhjncs,fzhsyzqyzjncs,zyywsrbnljsqs,zyywcbbnljsqs,zyywsjbnljsqs,zyywlrbnljsqs,qtywlrbnljsqs,yyfybnljsqs,glfybnljsqs,cwfybnljsqs,yylrbnljsqs,tzsybnljsqs,btsrbnljsqs,yywsrbnljsqs,yywzcbnljsqs,lrzebnljsqs,sdsbnljsqs,jlrbnljsqs";
  
  /**
   * 财务报表 SXA069000016 字段列表
   */
  public static final String SXA069000016
 = "xjncs,yhckncs,yspjncs,yinszkncs,yufzkncs,qtyfkncs,clncs,ccpncs,dwtzncs,gdzcncs,wxzcncs,zichjncs,bcjfncs,bczkncs,zkzcncs,syzcncs,jyzcncs,cbfyncs,xssjncs,sjsjzcncs,dfsdwbzncs,jzzcjjncs,zchjncs,zcblzjncs,jrkxncs,yfpjncs,yfzkncs,yszkncs,fzqtyfkncs,yjyskncs,yjczzhkncs,yjsjncs,fzhjncs,syjjncs,qzybjjncs,tzjjncs,gdjjncs,zyjjncs,syjyncs,jyjyncs,jzchjncs,czbzsrncs,sjbzsrncs,brzkncs,sysrncs,jysrncs,fsdwjkncs,qtsrncs,srhjncs,fzblzjncs,czbzsrljsqs,sjbzsrljsqs,fsdwjkljsqs,srxmmc1ljsqs,srxmmc2ljsqs,sysrljsqs,qzyszjsrljsqs,srxmmc3ljsqs,srxmmc4ljsqs,qtsrljsqs,srxmmc5ljsqs,srxmmc6ljsqs,xj1ljsqs,jysrljsqs,srxmmc7ljsqs,srxmmc8ljsqs,srxmmc9ljsqs,xj2ljsqs,brzkljsqs,srxmmc10ljsqs,srxmmc11ljsqs,srxmmc12ljsqs,xj3ljsqs,zjljsqs,bcjfljsqs,sjsjzcljsqs,dfsdwbzljsqs,zcxmmc1ljsqs,zcxmmc2ljsqs,syzcljsqs,qzczbzljsqs,yswzjzcljsqs,xssjfjyywljsqs,jzzcjjljsqs,zcxmmc3ljsqs,zcxmmc4ljsqs,zcxj1ljsqs,jyzcljsqs,xssjjyywljsqs,zcxmmc5ljsqs,zcxmmc6ljsqs,zcxj2ljsqs,bczkljsqs,zkzcljsqs,zcxmmc7ljsqs,zcxj3ljsqs,zczjljsqs,syjyljsqs,zcszjyljsqs,shyqndzcljsqs,jyjyljsqs,yqndjyksljsqs,jyfpljsqs,yjsdsljsqs,tqzyjjljsqs,zrsyjjljsqs,qtljsqs";
  
  /**
   * 财务报表 SXA069000017 字段列表
   */
  public static final String SXA069000017
 = "hbzjncs,dqtzncs,yinskxncs,yfzkncs,chncs,dtfyncs,ynndqdcqzqtzncs,qtldzcncs,ldzchjncs,cqgqtzncs,cqzqtzncs,cqtzhjncs,gdzcyjncs,jljzjncs,gdzcjzncs,zjghncs,wwwhzcncs,gdzcqlncs,gdzchjncs,wxzcncs,stdlzcncs,zczjncs,dqjkncs,yfkxncs,yfgzncs,yjsjncs,yszkncs,ytfyncs,yjfzncs,ynndqdcqfzncs,qtldfzncs,ldfzhjncs,cqjkncs,cqyfkncs,qtcqfzncs,cqfzhjncs,stdlfzncs,fzhjncs,fxdxjzcncs,xdxjzcncs,jzchjncs,fzhjzczjncs,qzjzsrfxdxbnljsqs,hfsrfxdxbnljsqs,tgfwsrfxdxbnljsqs,spxssrfxdxbnljsqs,zfbzsrfxdxbnljsqs,tzsrfxdxbnljsqs,qtsrfxdxbnljsqs,srhjfxdxbnljsqs,ywhscbfxdxbnljsqs,qzfxdxbnljsqs,qz1fxdxbnljsqs,qz2fxdxbnljsqs,qz3fxdxbnljsqs,glfyfxdxbnljsqs,czfyfxdxbnljsqs,qtfyfxdxbnljsqs,fyhjfxdxbnljsqs,xdxjzczwfxdxzcfxdxbnljsqs,jzcbdefxdxbnljsqs,qzjzsrxdxbnljsqs,hfsrxdxbnljsqs,tgfwsrxdxbnljsqs,spxssrxdxbnljsqs,zfbzsrxdxbnljsqs,tzsrxdxbnljsqs,qtsrxdxbnljsqs,srhjxdxbnljsqs,ywhscbxdxbnljsqs,qz1xdxbnljsqs,qz2xdxbnljsqs,qz3xdxbnljsqs,qzxdxbnljsqs,glfyxdxbnljsqs,czfyxdxbnljsqs,qtfyxdxbnljsqs,fyhjxdxbnljsqs,xdxjzczwfxdxzcxdxbnljsqs,jzcbdexdxbnljsqs";
             
  /**
   * 财务报表 SXA069000018 字段列表
   */
  public static final String SXA069000018
   = "hbzjncs,dqtzncs,yinskxncs,dtfyncs,ccbzjncs,ynndqdcqzqtzncs,qtldzcncs,ldzchjncs,cqgqtzncs,cqzqtzncs,cqtzhjncs,gdzcyjncs,jljzjncs,gdzcjzncs,jgdzcjzzbncs,gdzcjencs,gdzcqlncs,gdzchjncs,zcnckg1,wxzcncs,cqdtfyncs,dzzcncs,qtcqzcncs,wxzcjqtzchjncs,zczjncs,dqjkncs,yfkxncs,crbzjncs,yfgzjflfncs,jjsjjfjncs,ytfyncs,dbfczbncs,dqzrzbncs,yjfzncs,ynndqdcqfzncs,qtldfzncs,ldfzhjncs,cqjkncs,yfzqncs,cqyfkncs,zxyfkncs,cqzrzbncs,qtcqfzncs,cqfzhjncs,fzhjncs,sszbncs,zbgjncs,dbfcjjncs,yygjncs,ybfxzbncs,wfplrncs,syzqyhjncs,fzjsyzqyhjncs,dbywsrbnljsqs,dbfsrbnljsqs,srfsrbnljsqs,psfsrbnljsqs,zcsrbnljsqs,qtsrbnljsqs,dbywcbbnljsqs,dbpczcbnljsqs,fdbfzcbnljsqs,sxfzcbnljsqs,yysjjfjbnljsqs,qtzcbnljsqs,dbywlrbnljsqs,jjlxsrbnljsqs,jqtywlrbnljsqs,jyyfybnljsqs,jtzsybnljsqs,yylrbnljsqs,jyywjsrbnljsqs,kczcjzssqlrzebnljsqs,jzcjzssbnljsqs,kczcsshlrzebnljsqs,jsdsbnljsqs,jlrbnljsqs";
            
  /**
   * 财务报表 SXA069000019 字段列表
   */
  public static final String SXA069000019
 = "xjjyhckncs,gjsncs,cfzyyhkxncs,cftykxncs,cflhkxncs,cftyncs,cfjrxgsncs,dqdkncs,ysjckyhncs,yszkncs,jhszbncs,qtyskncs,txncs,dqtzncs,wtdkjwttzncs,zyzqncs,dlzqncs,mrfszqncs,dclldzcjssncs,ynndqCqzqtzncs,ldzchjncs,zcqdkncs,yqdkncs,yszlkncs,jwszlsyncs,yszzlkncs,zlzcncs,jdzzlzcncs,jyzlzcncs,jjyzlzczjncs,cqtzncs,jtzfxzbncs,gdzcyzncs,jljzjncs,gdzcjzncs,gdzcqlncs,zjgcncs,dclgdzcjssncs,cqzchjncs,wxzcncs,dyzcncs,qtzcncs,qtzchjncs,zczjncs,dqckncs,dqcxckncs,czxckncs,xzyyhjkncs,tycfkxncs,lhcfkxncs,tycrncs,jrxgscrncs,crdqbzjncs,yjhkncs,hchkncs,wtckncs,yfdlzqkxncs,mchgzqkncs,yfzkncs,qtyfkncs,yfgzncs,yfflfncs,yjsjncs,yflrncs,yzfyncs,fxdqzqncs,ynndqCqfzncs,qtldfzncs,ldfzhjncs,cqckncs,cqzxckncs,crcqbzjncs,yfzzlzjncs,fxcqzqncs,cqjkncs,cqyfkncs,qtcqfzncs,qzzfzzjncs,cqfzhjncs,fzhjncs,sszbncs,zbgjncs,yjgjncs,qzgyjncs,wfplrncs,syzqyhjncs,fzjsyzqyzjncs,yysrbnljsqs,lxjrbnljsqs,jrjgwlsrbnljsqs,sxfsrbnljsqs,zqxscjsrbnljsqs,zqfxcjsrbnljsqs,zlsybnljsqs,hdsybnljsqs,qtyysrbnljsqs,yyzcbnljsqs,lxzcbnljsqs,jrjgwlzcbnljsqs,sxfzcbnljsqs,yyfybnljsqs,hdssbnljsqs,qtyyzcbnljsqs,yysjjfjbnljsqs,yylrbnljsqs,jtzsybnljsqs,jyywsrbnljsqs,jyywzcbnljsqs,jyqndsytzbnljsqs,lrzebnljsqs,jsdsbnljsqs,jlrbnljsqs";

  /**
   * 财务报表 SXA069000020 字段列表
   */
  public static final String SXA069000020
  = "xjncs,yhckncs,yskxncs,chncs,dtfyncs,dclccssncs,gdzcyjncs,jljzjncs,gdzcjzncs,gdzcqlncs,zjgcncs,wxzcncs,zczjncs,jrkxncs,yfkxncs,yfgzncs,wjsjncs,fzhjncs,yztzncs,jymbKsncs,lclrncs,yzqyhjncs,fzjyzqyhjncs,yysrbnljsqs,jyysjbnljsqs,yycbbnljsqs,yyfybnljsqs,yywzcbnljsqs,bnjysdbnljsqs,jymbYqndksbnljsqs,bnyssdbnljsqs";

  /**
   * 财务报表 SXA069000021 字段列表
   */
  public static final String SXA069000021
  = "hbzjncs,dqtzncs,yskxncs,chncs,ldzchjncs,sczcncs,lmzcncs,nyzchjncs,cqtzncs,gdzcyjncs,jljzjncs,gdzcjzncs,gdzcqlncs,zjgcncs,gdzchjncs,zchjncs,dqjkncs,yfkxncs,yfgzncs,yfflfncs,ldfzhjncs,cqjkjyfkncs,ysyyzjncs,cqfzhjncs,fzhjncs,zbncs,gjgyjncs,wfpsyncs,syzqyhjncs,fzhsyzqyhjncs,jysrbnljsqs,jfbjsjsrbnljsqs,tzsybnljsqs,jjyzcbnljsqs,glfybnljsqs,jysybnljsqs,jnysfjfhsrbnljsqs,bzsrbnljsqs,qtsrbnljsqs,jqtzcbnljsqs,bnsybnljsqs,jsdsbnljsqs,bnjsybnljsqs";

  /**
   * 财务报表 SXA069000022 字段列表
   */
  public static final String SXA069000022
  = "ldzcncye,hbzjncye,dqtzncye,yspjncye,zcyfzkncye,zcyszkncye,ysglncye,yslxncye,qtyskncye,chncye,yclncye,zcpncye,kcspncye,zzclncye,qtldzcncye,ldzchjncye,fldzcncye,cqzqtzncye,cqgqtzncye,gdzcyjncye,ljzjncye,gdzczmjzncye,zjgcncye,gcwzncye,gdzcqlncye,wcxswzcncye,wxzcncye,kfzcncye,cqdtfyncye,qtfldzcncye,fldzchencye,zczjncye,yysrbnljsqs,yycbbnljsqs,yysjjfjbnljsqs,qzxfsbnljsqs,yysbnljsqs,cswhjssbnljsqs,zysbnljsqs,tdzzsbnljsqs,cztdsysfcsccsyhsbnljsqs,jyffjkczybcfpwfbnljsqs,xsfybnljsqs,qzspwxfbnljsqs,ggfhywxcfbnljsqs,glfybnljsqs,qzkbfbnljsqs,ywzdfbnljsqs,yjfybnljsqs,cwfybnljsqs,qzlxfybnljsqs,tzsybnljsqs,yylrbnljsqs,yywsrbnljsqs,qzzfbzbnljsqs,yywzcbnljsqs,hzssbnljsqs,wfshdcqzqutzssbnljsqs,wfshdcqzqtzssbnljsqs,zrzhdbkklyszcdssbnljsqs,ssznjbnljsqs,lrzebnljsqs,sdsfybnljsqs,jlrbnljsqs";
      
  /**
   * 事项单元格业务功能编码 枚举
   */
  public static final String CELL_YWGNBMS_ENUM ="CELL_YWGNBMS";  
  /**
   * 快批业务功能编码 枚举
   */
  public static final String KP_YWGNBMS_ENUM ="KP_YWGNBMS";
  /**
   * 事项单元格信息 枚举
   */
  public static final String CELL_INFO_ENUM ="CELL_INFO_ENUM";  
  
  /**
   * 业务功能编码 枚举
   */
  public static final String YWGNBM_QCHJCSH_ENUM ="YWGNBM_QCHJCSH";  
  
  /**
   * 暂存提交保存的电子表单编码 枚举
   */
  public static final String CELL_ZCTJ_SAVE_DZBDBM_ENUM ="CELL_ZCTJ_SAVE_DZBDBM";
  
  /**
   * 事项单元格打开时不需要初始化的业务功能 枚举
   */
  public static final String CELL_NotInitWhenOpenInCellFrame_YWGNBMS_ENUM ="CELL_NotInitWhenOpenInCellFrame_YWGNBMS";  
  /**
   * 事项单元格业务功能编码 枚举
   */
  public static final String CELL_WSFRAME_YWGNBM_ENUM ="CELL_WSFRAME_YWGNBM";  
  /**
   * 事项单元格 枚举
   */
  public static final String CELL_WBSQ ="CELL_WBSQ";
  
  /**
   * 纳税人税收减免备案 业务功能编码
   */
  public static final String CELL_NSRSSJMBA_YWGNBM 
  = "SXA031900002,SXA031900004,SXA031900006,SXA031900007,SXA031900008,SXA031900009,SXA031900013,SXA031900016,SXA031900018,SXA031900019,SXA031900020,SXA031900022,SXA031900023,SXA031900024,SXA031900025,SXA031900026,SXA031900027,SXA031900028,SXA031900029,SXA031900030,SXA031900031,SXA031900032,SXA031900033,SXA031900034,SXA031900036,SXA031900037,SXA031900039,SXA031900040,SXA031900041,SXA031900043,SXA031900044,SXA031900045,SXA031900046,SXA031900048,SXA031900049,SXA031900050,SXA031900051,SXA031900052,SXA031900053,SXA031900054,SXA031900056,SXA031900057,SXA031900058,SXA031900059,SXA031900060,SXA031900061,SXA031900062,SXA031900063,SXA031900064,SXA031900065,SXA031900066,SXA031900067,SXA031900068,SXA031900069,SXA031900070,SXA031900071,SXA031900072,SXA031900073,SXA031900074,SXA031900075,SXA031900078,SXA031900079,SXA031900080,SXA031900081,SXA031900082,SXA031900083,SXA031900084,SXA031900085,SXA031900086,SXA031900088,SXA031900089,SXA031900090,SXA031900091,SXA031900092,SXA031900093,SXA031900094,SXA031900095,SXA031900096,SXA031900097,SXA031900098,SXA031900099,SXA031900100,SXA031900101,SXA031900102,SXA031900103,SXA031900104,SXA031900105,SXA031900106,SXA031900107,SXA031900108,SXA031900109,SXA031900110,SXA031900111,SXA031900112,SXA031900113,SXA031900114,SXA031900115,SXA031900116,SXA031900117,SXA031900118,SXA031900119,SXA031900120,SXA031900122,SXA031900123,SXA031900124,SXA031900125,SXA031900126,SXA031900127,SXA031900128,SXA031900129,SXA031900130,SXA031900132,SXA031900133,SXA031900134,SXA031900135,SXA031900136,SXA031900137,SXA031900138,SXA031900139,SXA031900140,SXA031900141,SXA031900142,SXA031900143,SXA031900144,SXA031900146,SXA031900147,SXA031900148,SXA031900149,SXA031900150,SXA031900151,SXA031900152,SXA031900153,SXA031900154,SXA031900155,SXA031900156,SXA031900158,SXA031900159,SXA031900160,SXA031900161,SXA031900162,SXA031900163,SXA031900164,SXA031900165,SXA031900166,SXA031900167,SXA031900168,SXA031900169,SXA031900170,SXA031900171,SXA031900172,SXA031900173,SXA031900175,SXA031900176,SXA031900177,SXA031900178,SXA031900179,SXA031900180,SXA031900181,SXA031900182,SXA031900183,SXA031900185,SXA031900186,SXA031900187,SXA031900188,SXA031900192,SXA031900194,SXA031900195,SXA031900196,SXA031900197,SXA031900198,SXA031900199,SXA031900200,SXA031900201,SXA031900202,SXA031900203,SXA031900204,SXA031900205,SXA031900206,SXA031900207,SXA031900208,SXA031900209,SXA031900210,SXA031900211,SXA031900212,SXA031900213,SXA031900214,SXA031900215,SXA031900216,SXA031900217,SXA031900218,SXA031900219,SXA031900220,SXA031900221,SXA031900222,SXA031900223,SXA031900224,SXA031900225,SXA031900226,SXA031900227,SXA031900228,SXA031900229,SXA031900230,SXA031900231,SXA031900232,SXA031900233,SXA031900234,SXA031900235,SXA031900236,SXA031900237,SXA031900238,SXA031900240,SXA031900241,SXA031900242,SXA031900243,SXA031900244,SXA031900245,SXA031900246,SXA031900247,SXA031900248,SXA031900249,SXA031900250,SXA031900251,SXA031900252,SXA031900254,SXA031900255,SXA031900256,SXA031900257,SXA031900258,SXA031900259,SXA031900260,SXA031900261,SXA031900262,SXA031900263,SXA031900264,SXA031900265,SXA031900266,SXA031900267,SXA031900268,SXA031900269,SXA031900271,SXA031900272,SXA031900273,SXA031900274,SXA031900275,SXA031900276,SXA031900277,SXA031900278,SXA031900279,SXA031900280,SXA031900281,SXA031900282,SXA031900284,SXA031900286,SXA031900287,SXA031900288,SXA031900289,SXA031900290,SXA031900292,SXA031900293,SXA031900294,SXA031900295,SXA031900296,SXA031900297,SXA031900298,SXA031900299,SXA031900300,SXA031900301,SXA031900302,SXA031900303,SXA031900304,SXA031900305,SXA031900306,SXA031900307,SXA031900308,SXA031900309,SXA031900310,SXA031900311,SXA031900312,SXA031900313,SXA031900314,SXA031900315,SXA031900316,SXA031900317,SXA031900318,SXA031900319,SXA031900320,SXA031900321,SXA031900322,SXA031900323,SXA031900324,SXA031900325,SXA031900328,SXA031900329,SXA031900330,SXA031900331,SXA031900332,SXA031900333,SXA031900334,SXA031900335,SXA031900336,SXA031900337,SXA031900338,SXA031900339,SXA031900340,SXA031900341,SXA031900342,SXA031900343,SXA031900344,SXA031900345,SXA031900346,SXA031900347,SXA031900348,SXA031900349,SXA031900350,SXA031900351,SXA031900352,SXA031900354,SXA031900355,SXA031900356,SXA031900358,SXA031900359,SXA031900360,SXA031900361,SXA031900362,SXA031900363,SXA031900364,SXA031900366,SXA031900367,SXA031900368,SXA031900369,SXA031900370,SXA031900371,SXA031900372,SXA031900373,SXA031900374,SXA031900375,SXA031900376,SXA031900377,SXA031900379,SXA031900380,SXA031900381,SXA031900382,SXA031900383,SXA031900384,SXA031900385,SXA031900386,SXA031900387,SXA031900388,SXA031900389,SXA031900390,SXA031900391,SXA031900392,SXA031900393,SXA031900394,SXA031900395,SXA031900396,SXA031900397,SXA031900398,SXA031900399,SXA031900400,SXA031900402,SXA031900404,SXA031900406,SXA031900407,SXA031900408,SXA031900409,SXA031900410,SXA031900411,SXA031900412,SXA031900413,SXA031900414,SXA031900415,SXA031900416,SXA031900417,SXA031900418,SXA031900419,SXA031900420,SXA031900421,SXA031900422,SXA031900423,SXA031900424,SXA031900425,SXA031900426,SXA031900427,SXA031900428,SXA031900429,SXA031900431,SXA031900432,SXA031900434,SXA031900436,SXA031900438,SXA031900440,SXA031900442,SXA031900443,SXA031900444,SXA031900445,SXA031900448,SXA031900449,SXA031900450,SXA031900452,SXA031900453,SXA031900454,SXA031900455,SXA031900456,SXA031900457,SXA031900458,SXA031900459,SXA031900460,SXA031900461,SXA031900462,SXA031900463,SXA031900464,SXA031900465,SXA031900466,SXA031900467,SXA031900468,SXA031900469,SXA031900470,SXA031900471,SXA031900472,SXA031900473,SXA031900474,SXA031900475,SXA031900476,SXA031900477,SXA031900478,SXA031900479,SXA031900480,SXA031900481,SXA031900482,SXA031900483,SXA031900484,SXA031900485,SXA031900486,SXA031900487,SXA031900488,SXA031900489,SXA031900490,SXA031900491,SXA031900492,SXA031900493,SXA031900494,SXA031900495,SXA031900496,SXA031900497,SXA031900498,SXA031900499,SXA031900500,SXA031900501,SXA031900502,SXA031900503,SXA031900504,SXA031900505,SXA031900506,SXA031900507,SXA031900508,SXA031900509,SXA031900510,SXA031900511,SXA031900512,SXA031900513,SXA031900514,SXA031900515,SXA031900517,SXA031900519,SXA031900520,SXA031900522,SXA031900523,SXA031900524,SXA031900525,SXA031900526,SXA031900527,SXA031900528,SXA031900529,SXA031900530,SXA031900531,SXA031900532,SXA031900533,SXA031900534,SXA031900535,SXA031900537,SXA031900538,SXA031900539,SXA031900540,SXA031900541,SXA031900542,SXA031900543,SXA031900544,SXA031900545,SXA031900546,SXA031900547,SXA031900548,SXA031900549,SXA031900550,SXA031900551,SXA031900552,SXA031900553,SXA031900554,SXA031900555,SXA031900557,SXA031900558,SXA031900559,SXA031900560,SXA031900561,SXA031900562,SXA031900563,SXA031900564,SXA031900565,SXA031900566,SXA031900567,SXA031900568,SXA031900569,SXA031900570,SXA031900571,SXA031900572,SXA031900573,SXA031900574,SXA031900575,SXA031900576,SXA031900577,SXA031900578,SXA031900579,SXA031900580,SXA031900581,SXA031900582,SXA031900583,SXA031900584,SXA031900585,SXA031900586,SXA031900588,SXA031900589,SXA031900591,SXA031900592,SXA031900593,SXA031900594,SXA031900595,SXA031900596,SXA031900597,SXA031900598,SXA031900599,SXA031900600,SXA031900601,SXA031900602,SXA031900603,SXA031900604,SXA031900605,SXA031900606,SXA031900607,SXA031900608,SXA031900609,SXA031900610,SXA031900611,SXA031900612,SXA031900613,SXA031900614,SXA031900615,SXA031900616,SXA031900617,SXA031900618,SXA031900619,SXA031900620,SXA031900621,SXA031900622,SXA031900623,SXA031900624,SXA031900625,SXA031900626,SXA031900627,SXA031900628,SXA031900630,SXA031900631,SXA031900632,SXA031900633,SXA031900634,SXA031900635,SXA031900636,SXA031900637,SXA031900638,SXA031900639,SXA031900640,SXA031900641,SXA031900642,SXA031900643,SXA031900644,SXA031900645,SXA031900646,SXA031900647,SXA031900648,SXA031900649,SXA031900650,SXA031900651,SXA031900652,SXA031900653,SXA031900654,SXA031900655,SXA031900656,SXA031900657,SXA031900658,SXA031900659,SXA031900660,SXA031900661,SXA031900662,SXA031900663,SXA031900664,SXA031900665,SXA031900666,SXA031900667,SXA031900668,SXA031900669,SXA031900670,SXA031900671,SXA031900672,SXA031900673,SXA031900674,SXA031900675,SXA031900676,SXA031900677,SXA031900678,SXA031900679,SXA031900680,SXA031900681,SXA031900682,SXA031900683,SXA031900684,SXA031900685,SXA031900686,SXA031900687,SXA031900688,SXA031900689,SXA031900690,SXA031900691,SXA031900692,SXA031900693,SXA031900694,SXA031900695,SXA031900696,SXA031900697,SXA031900698,SXA031900699,SXA031900700,SXA031900701,SXA031900702,SXA031900703,SXA031900704,SXA031900705,SXA031900706,SXA031900707,SXA031900708,SXA031900709,SXA031900710,SXA031900711,SXA031900712,SXA031900713,SXA031900714,SXA031900715,SXA031900716,SXA031900717,SXA031900718,SXA031900721,SXA031900722,SXA031900724,SXA031900725,SXA031900726,SXA031900727,SXA031900728,SXA031900729,SXA031900730,SXA031900731,SXA031900732,SXA031900733,SXA031900734,SXA031900735,SXA031900737,SXA031900738,SXA031900740,SXA031900741,SXA031900742,SXA031900743,SXA031900744,SXA031900745,SXA031900746,SXA031900747,SXA031990002,SXA031999999";
  /**
   * 纳税人税收减免备案 电子表单编码
   */
  public static final String CELL_NSRSSJMBA_DZBDBM
 = "BDA9500002,BDA9500004,BDA9500006,BDA9500007,BDA9500008,BDA9500009,BDA9500013,BDA9500016,BDA9500018,BDA9500019,BDA9500020,BDA9500022,BDA9500023,BDA9500024,BDA9500025,BDA9500026,BDA9500027,BDA9500028,BDA9500029,BDA9500030,BDA9500031,BDA9500032,BDA9500033,BDA9500034,BDA9500036,BDA9500037,BDA9500039,BDA9500040,BDA9500041,BDA9500043,BDA9500044,BDA9500045,BDA9500046,BDA9500048,BDA9500049,BDA9500050,BDA9500051,BDA9500052,BDA9500053,BDA9500054,BDA9500056,BDA9500057,BDA9500058,BDA9500059,BDA9500060,BDA9500061,BDA9500062,BDA9500063,BDA9500064,BDA9500065,BDA9500066,BDA9500067,BDA9500068,BDA9500069,BDA9500070,BDA9500071,BDA9500072,BDA9500073,BDA9500074,BDA9500075,BDA9500078,BDA9500079,BDA9500080,BDA9500081,BDA9500082,BDA9500083,BDA9500084,BDA9500085,BDA9500086,BDA9500088,BDA9500089,BDA9500090,BDA9500091,BDA9500092,BDA9500093,BDA9500094,BDA9500095,BDA9500096,BDA9500097,BDA9500098,BDA9500099,BDA9500100,BDA9500101,BDA9500102,BDA9500103,BDA9500104,BDA9500105,BDA9500106,BDA9500107,BDA9500108,BDA9500109,BDA9500110,BDA9500111,BDA9500112,BDA9500113,BDA9500114,BDA9500115,BDA9500116,BDA9500117,BDA9500118,BDA9500119,BDA9500120,BDA9500122,BDA9500123,BDA9500124,BDA9500125,BDA9500126,BDA9500127,BDA9500128,BDA9500129,BDA9500130,BDA9500132,BDA9500133,BDA9500134,BDA9500135,BDA9500136,BDA9500137,BDA9500138,BDA9500139,BDA9500140,BDA9500141,BDA9500142,BDA9500143,BDA9500144,BDA9500146,BDA9500147,BDA9500148,BDA9500149,BDA9500150,BDA9500151,BDA9500152,BDA9500153,BDA9500154,BDA9500155,BDA9500156,BDA9500158,BDA9500159,BDA9500160,BDA9500161,BDA9500162,BDA9500163,BDA9500164,BDA9500165,BDA9500166,BDA9500167,BDA9500168,BDA9500169,BDA9500170,BDA9500171,BDA9500172,BDA9500173,BDA9500175,BDA9500176,BDA9500177,BDA9500178,BDA9500179,BDA9500180,BDA9500181,BDA9500182,BDA9500183,BDA9500185,BDA9500186,BDA9500187,BDA9500188,BDA9500192,BDA9500194,BDA9500195,BDA9500196,BDA9500197,BDA9500198,BDA9500199,BDA9500200,BDA9500201,BDA9500202,BDA9500203,BDA9500204,BDA9500205,BDA9500206,BDA9500207,BDA9500208,BDA9500209,BDA9500210,BDA9500211,BDA9500212,BDA9500213,BDA9500214,BDA9500215,BDA9500216,BDA9500217,BDA9500218,BDA9500219,BDA9500220,BDA9500221,BDA9500222,BDA9500223,BDA9500224,BDA9500225,BDA9500226,BDA9500227,BDA9500228,BDA9500229,BDA9500230,BDA9500231,BDA9500232,BDA9500233,BDA9500234,BDA9500235,BDA9500236,BDA9500237,BDA9500238,BDA9500240,BDA9500241,BDA9500242,BDA9500243,BDA9500244,BDA9500245,BDA9500246,BDA9500247,BDA9500248,BDA9500249,BDA9500250,BDA9500251,BDA9500252,BDA9500254,BDA9500255,BDA9500256,BDA9500257,BDA9500258,BDA9500259,BDA9500260,BDA9500261,BDA9500262,BDA9500263,BDA9500264,BDA9500265,BDA9500266,BDA9500267,BDA9500268,BDA9500269,BDA9500271,BDA9500272,BDA9500273,BDA9500274,BDA9500275,BDA9500276,BDA9500277,BDA9500278,BDA9500279,BDA9500280,BDA9500281,BDA9500282,BDA9500284,BDA9500286,BDA9500287,BDA9500288,BDA9500289,BDA9500290,BDA9500292,BDA9500293,BDA9500294,BDA9500295,BDA9500296,BDA9500297,BDA9500298,BDA9500299,BDA9500300,BDA9500301,BDA9500302,BDA9500303,BDA9500304,BDA9500305,BDA9500306,BDA9500307,BDA9500308,BDA9500309,BDA9500310,BDA9500311,BDA9500312,BDA9500313,BDA9500314,BDA9500315,BDA9500316,BDA9500317,BDA9500318,BDA9500319,BDA9500320,BDA9500321,BDA9500322,BDA9500323,BDA9500324,BDA9500325,BDA9500328,BDA9500329,BDA9500330,BDA9500331,BDA9500332,BDA9500333,BDA9500334,BDA9500335,BDA9500336,BDA9500337,BDA9500338,BDA9500339,BDA9500340,BDA9500341,BDA9500342,BDA9500343,BDA9500344,BDA9500345,BDA9500346,BDA9500347,BDA9500348,BDA9500349,BDA9500350,BDA9500351,BDA9500352,BDA9500354,BDA9500355,BDA9500356,BDA9500358,BDA9500359,BDA9500360,BDA9500361,BDA9500362,BDA9500363,BDA9500364,BDA9500366,BDA9500367,BDA9500368,BDA9500369,BDA9500370,BDA9500371,BDA9500372,BDA9500373,BDA9500374,BDA9500375,BDA9500376,BDA9500377,BDA9500379,BDA9500380,BDA9500381,BDA9500382,BDA9500383,BDA9500384,BDA9500385,BDA9500386,BDA9500387,BDA9500388,BDA9500389,BDA9500390,BDA9500391,BDA9500392,BDA9500393,BDA9500394,BDA9500395,BDA9500396,BDA9500397,BDA9500398,BDA9500399,BDA9500400,BDA9500402,BDA9500404,BDA9500406,BDA9500407,BDA9500408,BDA9500409,BDA9500410,BDA9500411,BDA9500412,BDA9500413,BDA9500414,BDA9500415,BDA9500416,BDA9500417,BDA9500418,BDA9500419,BDA9500420,BDA9500421,BDA9500422,BDA9500423,BDA9500424,BDA9500425,BDA9500426,BDA9500427,BDA9500428,BDA9500429,BDA9500431,BDA9500432,BDA9500434,BDA9500436,BDA9500438,BDA9500440,BDA9500442,BDA9500443,BDA9500444,BDA9500445,BDA9500448,BDA9500449,BDA9500450,BDA9500452,BDA9500453,BDA9500454,BDA9500455,BDA9500456,BDA9500457,BDA9500458,BDA9500459,BDA9500460,BDA9500461,BDA9500462,BDA9500463,BDA9500464,BDA9500465,BDA9500466,BDA9500467,BDA9500468,BDA9500469,BDA9500470,BDA9500471,BDA9500472,BDA9500473,BDA9500474,BDA9500475,BDA9500476,BDA9500477,BDA9500478,BDA9500479,BDA9500480,BDA9500481,BDA9500482,BDA9500483,BDA9500484,BDA9500485,BDA9500486,BDA9500487,BDA9500488,BDA9500489,BDA9500490,BDA9500491,BDA9500492,BDA9500493,BDA9500494,BDA9500495,BDA9500496,BDA9500497,BDA9500498,BDA9500499,BDA9500500,BDA9500501,BDA9500502,BDA9500503,BDA9500504,BDA9500505,BDA9500506,BDA9500507,BDA9500508,BDA9500509,BDA9500510,BDA9500511,BDA9500512,BDA9500513,BDA9500514,BDA9500515,BDA9500517,BDA9500519,BDA9500520,BDA9500522,BDA9500523,BDA9500524,BDA9500525,BDA9500526,BDA9500527,BDA9500528,BDA9500529,BDA9500530,BDA9500531,BDA9500532,BDA9500533,BDA9500534,BDA9500535,BDA9500537,BDA9500538,BDA9500539,BDA9500540,BDA9500541,BDA9500542,BDA9500543,BDA9500544,BDA9500545,BDA9500546,BDA9500547,BDA9500548,BDA9500549,BDA9500550,BDA9500551,BDA9500552,BDA9500553,BDA9500554,BDA9500555,BDA9500557,BDA9500558,BDA9500559,BDA9500560,BDA9500561,BDA9500562,BDA9500563,BDA9500564,BDA9500565,BDA9500566,BDA9500567,BDA9500568,BDA9500569,BDA9500570,BDA9500571,BDA9500572,BDA9500573,BDA9500574,BDA9500575,BDA9500576,BDA9500577,BDA9500578,BDA9500579,BDA9500580,BDA9500581,BDA9500582,BDA9500583,BDA9500584,BDA9500585,BDA9500586,BDA9500588,BDA9500589,BDA9500591,BDA9500592,BDA9500593,BDA9500594,BDA9500595,BDA9500596,BDA9500597,BDA9500598,BDA9500599,BDA9500600,BDA9500601,BDA9500602,BDA9500603,BDA9500604,BDA9500605,BDA9500606,BDA9500607,BDA9500608,BDA9500609,BDA9500610,BDA9500611,BDA9500612,BDA9500613,BDA9500614,BDA9500615,BDA9500616,BDA9500617,BDA9500618,BDA9500619,BDA9500620,BDA9500621,BDA9500622,BDA9500623,BDA9500624,BDA9500625,BDA9500626,BDA9500627,BDA9500628,BDA9500630,BDA9500631,BDA9500632,BDA9500633,BDA9500634,BDA9500635,BDA9500636,BDA9500637,BDA9500638,BDA9500639,BDA9500640,BDA9500641,BDA9500642,BDA9500643,BDA9500644,BDA9500645,BDA9500646,BDA9500647,BDA9500648,BDA9500649,BDA9500650,BDA9500651,BDA9500652,BDA9500653,BDA9500654,BDA9500655,BDA9500656,BDA9500657,BDA9500658,BDA9500659,BDA9500660,BDA9500661,BDA9500662,BDA9500663,BDA9500664,BDA9500665,BDA9500666,BDA9500667,BDA9500668,BDA9500669,BDA9500670,BDA9500671,BDA9500672,BDA9500673,BDA9500674,BDA9500675,BDA9500676,BDA9500677,BDA9500678,BDA9500679,BDA9500680,BDA9500681,BDA9500682,BDA9500683,BDA9500684,BDA9500685,BDA9500686,BDA9500687,BDA9500688,BDA9500689,BDA9500690,BDA9500691,BDA9500692,BDA9500693,BDA9500694,BDA9500695,BDA9500696,BDA9500697,BDA9500698,BDA9500699,BDA9500700,BDA9500701,BDA9500702,BDA9500703,BDA9500704,BDA9500705,BDA9500706,BDA9500707,BDA9500708,BDA9500709,BDA9500710,BDA9500711,BDA9500712,BDA9500713,BDA9500714,BDA9500715,BDA9500716,BDA9500717,BDA9500718,BDA9500721,BDA9500722,BDA9500724,BDA9500725,BDA9500726,BDA9500727,BDA9500728,BDA9500729,BDA9500730,BDA9500731,BDA9500732,BDA9500733,BDA9500734,BDA9500735,BDA9500737,BDA9500738,BDA9500740,BDA9500741,BDA9500742,BDA9500743,BDA9500744,BDA9500745,BDA9500746,BDA9500747,BDA9590002,BDA9599999";
  
  /**
   * 纳税人税收减免申请 业务功能编码
   */
  public static final String CELL_NSRSSJMSQ_YWGNBM = "SXA031900010,SXA031900014,SXA031900015,SXA031900017,SXA031900042,SXA031900047,SXA031900076,SXA031900077,SXA031900283,SXA031900326,SXA031900327,SXA031900353,SXA031900365,SXA031900401,SXA031900403,SXA031900446,SXA031900447,SXA031900516,SXA031900518,SXA031900521,SXA031900590,SXA031900719,SXA031990001,SXA031990003";
  /**
   * 纳税人税收减免申请 电子表单编码
   */
  public static final String CELL_NSRSSJMSQ_DZBDBM = "BDA9300010,BDA9300014,BDA9300015,BDA9300017,BDA9300042,BDA9300047,BDA9300076,BDA9300077,BDA9300283,BDA9300326,BDA9300327,BDA9300353,BDA9300365,BDA9300401,BDA9300403,BDA9300446,BDA9300447,BDA9300516,BDA9300518,BDA9300521,BDA9300590,BDA9300719,BDA9390001,BDA9390003";
  
  /**
   * 企业所得税优惠事项
   */
  public static final String CELL_QYSDSYHSX_YWGNBM 	= "SXA030228001,SXA030228003";
  /**
   * Form codes paired with the two function codes just above; both strings hold two entries in the
   * same order. Unlike the relief-filing lists above, where "SXA031900002" matches "BDA9500002" by
   * its trailing digits, these codes share no suffix, so within the strings only position links
   * SXA030228001 to BDA0310080 and SXA030228003 to BDA0310093.
   */
  public static final String CELL_QYSDSYHSX_DZBDBM 	= "BDA0310080,BDA0310093";
  
  /**
   * 备案类减免税事项登记表业务功能编码
   */
  public static final String YWGNBM_SFBAJMSXDJB = "SXA031005431";
  
  /**
   * 社保缴费登记申请业务功能编码
   */
  public static final String YWGNBM_SBJFDJSQ = "SXA012020001";
  
  /**
   * 社保缴费登记注销申请业务功能编码
   */
  public static final String YWGNBM_SBJFDJZXSQ = "SXA012020002";
  
  /**
   * 缴费资料变更业务功能编码
   */
  public static final String YWGNBM_JFZLBG = "SXA012020003";
  
  /**
   * 年检证明申请业务功能编码
   */
  public static final String YWGNBM_KJQYNJZM = "SXA051021001";
  
  /**
   * 社保缴费单位申请业务功能编码
   */
  public static final String YWGNBM_SBJFDWYZSCZSQ = "SXA071007002";
  
  /**
   * 解除非正常户业务功能编码
   */
  public static final String YWGNBM_JCFZCH = "SXA012003001";

  
  /**
   * 省内外出经营项目信息报告业务功能编码
   */
  public static final String YWGNBM_SNWCJYXMXXBG = "SXA012027001";
  
  /**
   * 房屋项目登记
   */
  public static final String YWGNBM_FWXMDJ = "SXA012021001";
  
  /**
   * 土地项目登记
   */
  public static final String YWGNBM_TDXMDJ = "SXA012021002";
  
  /**
   * 变更房屋项目登记
   */
  public static final String YWGNBM_BGFWXMDJ = "SXA012022001";
  
  /**
   * 变更土地项目登记
   */
  public static final String YWGNBM_BGTDXMDJ = "SXA012022002";
  
  /**
   * 注销房屋项目登记
   */
  public static final String YWGNBM_ZXFWXMDJ = "SXA012023001";
  
  /**
   * 注销土地项目登记
   */
  public static final String YWGNBM_ZXTDXMDJ = "SXA012023002";
  
  /**
   * 变更、注销房屋、土地业务功能编码
   */
  public static final String YWGNBM_BGZXFWTDXMDJ = YWGNBM_BGFWXMDJ+","+YWGNBM_BGTDXMDJ+","+ YWGNBM_ZXFWXMDJ+","+ YWGNBM_ZXTDXMDJ;
  
  /**
   * 委托扣缴相关申请
   * 电子表单编码
   */
  public static final String DZBDBM_SQDYWTKJSFKZF = "BDA0130011";
  
  /**
   * 委托扣缴相关申请
   * 业务功能编码
   */
  public static final String YWGNBM_SQDYWTKJSFKZF = "SXA012029001";
  
  /**
   * 委托扣缴相关提交
   * 电子表单编码
   */
  public static final String DZBDBM_TJWTKJSZHSFXYS = "BDA0130012";
  /**
   * 委托扣缴相关提交
   * 业务功能编码
   */
  public static final String YWGNBM_TJWTKJSZHSFXYS = "SXA012029002";
  
  /**
   * 委托扣缴收款账户
   * 电子表单编码
   */
  public static final String DZBDBM_WTKJSKZHSFXYSTIPS = "BDA0130013";
  
  /**
   * 委托扣缴收款账户
   * 业务功能编码
   */
  public static final String YWGNBM_WTKJSKZHSFXYSTIPS = "SXA012029003";
  
  /**
   * 取消委托扣缴收款账户
   * 电子表单编码
   */
  public static final String DZBDBM_QXWTKJSKZHSFXYSTIPS = "BDA0130014";
  
  /**
   * 取消委托扣缴收款账户
   * 业务功能编码
   */
  public static final String YWGNBM_QXWTKJSKZHSFXYSTIPS = "SXA012029004";
  
  /**
   * 个人信息变更 电子表单编码
   */
  public static final String DZBDBM_GRXXBGFGJXX = "BDA0130015";
  
  /**
   * 个人信息变更 业务功能编码
   */
  public static final String YWGNBM_GRXXBGFGJXX = "SXA012030001";
  
  /**
   * 财务会计制度备案变更
   * 电子表单编码
   */
  public static final String DZBDBM_CWKJZDZZJHSRJBABG = "BDA0130010";
  
  /**
   * 财务会计制度备案变更
   * 业务功能编码
   */
  public static final String YWGNBM_CWKJZDZZJHSRJBABG = "SXA011030002";
  
  /**
   * 停业登记 电子表单编码、业务功能编码
   */
  public static final String DZBDBM_SDHTY = "BDA0130028";
  /**
   * Function code for the form code above, both under one heading. The pairs from here to the
   * social-insurance pair below put the form code first and the function code right after it;
   * their form codes span BDA0130025 to BDA0130031 but are not declared in numeric order.
   */
  public static final String YWGNBM_SDHTY = "SXA011003002";
  
  /**
   * 停业管理 电子表单编码、业务功能编码
   */
  public static final String DZBDBM_ZJXTYGL = "BDA0130029";
  /**
   * Shares the SXA011003 stem with YWGNBM_SDHTY ("SXA011003002") just above and differs only in
   * the ending, 003 against 002; its form code BDA0130029 is likewise one more than BDA0130028.
   */
  public static final String YWGNBM_ZJXTYGL = "SXA011003003";
  
  /**
   * 复业登记 电子表单编码、业务功能编码
   */
  public static final String DZBDBM_SDHFY = "BDA0130030";
  /**
   * Uses the SXA011004 stem, one above the SXA011003 stem of the two codes before it; its form
   * code BDA0130030 continues the run 28, 29, 30.
   */
  public static final String YWGNBM_SDHFY = "SXA011004002";
  
  /**
   * 车船情况登记 电子表单编码、业务功能编码
   */
  public static final String DZBDBM_CCQKDJ = "BDA0130025";
  /**
   * Registration code in the SXA012021 group, which also holds YWGNBM_FWXMDJ ("SXA012021001") and
   * YWGNBM_TDXMDJ ("SXA012021002"); this is the third member, ending 003, and its form code is
   * BDA0130025.
   */
  public static final String YWGNBM_CCQKDJ = "SXA012021003";
  
  /**
   * 变更车船情况登记 电子表单编码、业务功能编码
   */
  public static final String DZBDBM_BGCCQKDJ = "BDA0130026";
  /**
   * Change code in the SXA012022 group, where 001 and 002 are YWGNBM_BGFWXMDJ and YWGNBM_BGTDXMDJ
   * and this is 003. Those first two are also joined into YWGNBM_BGZXFWTDXMDJ, but this code is
   * not part of that joined list.
   */
  public static final String YWGNBM_BGCCQKDJ = "SXA012022003";
    
  /**
   * 注销车船情况登记 电子表单编码、业务功能编码
   */
  public static final String DZBDBM_ZXCCQKDJ = "BDA0130027";
  /**
   * Cancellation code in the SXA012023 group, third after YWGNBM_ZXFWXMDJ and YWGNBM_ZXTDXMDJ; its
   * form code BDA0130027 follows BDA0130025 and BDA0130026 of the registration and change pairs
   * above.
   */
  public static final String YWGNBM_ZXCCQKDJ = "SXA012023003";
  
  /**
   * 社保单位信息变更 电子表单编码、业务功能编码
   */
  public static final String DZBDBM_SBDWXXBG = "BDA0130031";
  /**
   * Fourth member of the SXA012020 group, after YWGNBM_SBJFDJSQ (001), YWGNBM_SBJFDJZXSQ (002) and
   * YWGNBM_JFZLBG (003); its form code BDA0130031 stands apart from their BDA0130001 to
   * BDA0130003.
   */
  public static final String YWGNBM_SBDWXXBG = "SXA012020004";
  
  /**
   * 个人所得税减免业务功能编码
   */
  public static final String YWGNBM_GRSDSJM_CJR_GGLRKBDQY = "SXA031015001";
  /**
   * Second code of the SXA031015 group opened by YWGNBM_GRSDSJM_CJR_GGLRKBDQY ("SXA031015001").
   * The matching DZBDBM_GRSDSJM_ form codes further down end in the same digit, so "SXA031015002"
   * goes with "BDA0380002".
   */
  public static final String YWGNBM_GRSDSJM_ZSZRZHSSGR = "SXA031015002";
  /**
   * Third code, ending 003, matched by DZBDBM_GRSDSJM_CJGGLRLSLWGCTXQ ("BDA0380003"); the name
   * after GRSDSJM_ is the same in both constants, which is how these pairs line up in this file.
   */
  public static final String YWGNBM_GRSDSJM_CJGGLRLSLWGCTXQ = "SXA031015003";
  /**
   * Fourth and last code of the group, ending 004, paired with "BDA0380004"; a further relief type
   * would need a new constant here and a matching DZBDBM_GRSDSJM_ one below, since nothing builds
   * these codes from a pattern.
   */
  public static final String YWGNBM_GRSDSJM_CJGGLRLSGZSD = "SXA031015004";
  
  /**
   * 延期申报申请 - 业务功能编码
   */
  public static final String YWGNBM_YQSBSQ = "SXA071007003";

  /** 
   * 代扣代收代征税款手续费申请表 - 业务功能编码
   */
  public static final String YWGNBM_DKDSDZSKSXFSQB = "SXA079004001";

  /**
   * 业务功能编码
   */
  public static final String YWGNBM_GRCBBG = "SXA079003001";

  /**
   * 业务功能编码
   */
  public static final String YWGNBM_SCSQYZYYBDWMCFP = "SXA029001002";

  /**
   * 业务功能编码
   */
  public static final String YWGNBM_SQXYYYBDWMCFP = "SXA029001003";

  /**
   * 定期定额户调整定额业务功能编码
   */
  public static final String YWGNBM_DQDEHTZDE = "SXA072001001";

  /**
   * 企业所得税核定申请业务功能编码
   */
  public static final String YWGNBM_QYSDSHDSQ = "SXA079005001";

  /**
   * 增值税纳税人核定征收申请业务功能编码
   */
  public static final String YWGNBM_ZZSNSRHDZSSQ = "SXA079005002";

  /**
   * 营业税纳税人核定征收申请业务功能编码
   */
  public static final String YWGNBM_YYSNSRHDZSSQ = "SXA079005003";

  /**
   * 个人所得税定率征收申请业务功能编码
   */
  public static final String YWGNBM_GRSDSDLZSSQ = "SXA079005004";

  /**
   * 其他税种核定申请业务功能编码
   */
  public static final String YWGNBM_QTSZHDSQ = "SXA079005005";

  /**
   * 定期定额户调整定额电子表单编码
   */
  public static final String DZBDBM_DQDEHTZDE = "BDA0720069";

  /**
   * 企业所得税核定申请电子表单编码
   */
  public static final String DZBDBM_QYSDSHDSQ = "BDA0720070";

  /**
   * 增值税纳税人核定征收申请电子表单编码
   */
  public static final String DZBDBM_ZZSNSRHDZSSQ = "BDA0720071";

  /**
   * 营业税纳税人核定征收申请电子表单编码
   */
  public static final String DZBDBM_YYSNSRHDZSSQ = "BDA0720072";

  /**
   * 个人所得税定率征收申请电子表单编码
   */
  public static final String DZBDBM_GRSDSDLZSSQ = "BDA0720073";

  /**
   * 其他税种核定申请电子表单编码
   */
  public static final String DZBDBM_QTSZHDSQ = "BDA0720074";

  /**
   * 电子发票数据补录
   */
  public static final String YWGNBM_DZFPSJBL = "SXA029006001";

  /**
   * 重置发票综合应用系统用户密码
   */
  public static final String YWGNBM_CZFPZXYYXTYHMM = "SXA029007001";

  /**
   *电子发票数据补录
   */
  public static final String DZBDBM_DZFPSJBL = "BDA0290017";

  /**
   *发票综合应用系统用户密码重置
   */
  public static final String DZBDBM_CZFPZXYYXTYHMM = "BDA0290018";

  /**
   * 汇总纳税企业信息维护电子表单编码
   */
  public static final String DZBDBM_HZNSQYXXWH = "BDA0110141";

  /**
   * 汇总纳税企业信息维护业务功能编码
   */
  public static final String YWGNBM_HZNSQYXXWH = "SXA011032002";

  /**
   * 发票挂失登记业务功能编码
   */
  public static final String YWGNBM_FPGSDJ = "SXA029008003";

  /**
   * 发票挂失登记电子表单编码
   */
  public static final String DZBDBM_FPGSDJ = "BDA0290016";

  /**
   * 发票遗失登记电子表单编码
   */
  public static final String DZBDBM_FPYXDJ = "BDA0290014";
  /**
   * 发票遗失登记业务功能编码
   */
  public static final String YWGNBM_FPYXDJ = "SXA029008001";

  /**
   * 发票缴销登记电子表单编码
   */
  public static final String DZBDBM_FPJXDJ = "BDA0290015";
  /**
   * 发票缴销登记业务功能编码
   */
  public static final String YWGNBM_FPJXDJ = "SXA029008002";

  /**
   * 发票超期未使用核销登记电子表单编码
   */
  public static final String DZBDBM_FPCQWSYHXDJ = "BDA0290020";
 /**
  * 发票超期未使用核销登记业务功能编码
  */
  public static final String YWGNBM_FPCQWSYHXDJ = "SXA029008005";

  /**
   * 业务功能编码
   */
  public static final String CELL_ZFYHC_YWGNBMS = "SXA029001004,SXA029001005";

  /**
   * 社保费相关业务功能编码
   */
  public static final String CELL_SBFCX_YWGNBMS = YWGNBM_KJQYNJZM + "," + YWGNBM_SBJFDWYZSCZSQ;
  
  /**
   * 业务功能编码
   */
  public static final String CELL_YHBAHQXQ_YWGNBMS = "SXA031011017,SXA031012026";

  /**
   * 业务功能编码列表
   */
  public static final String CELL_GZXBHS_YWGNBMS = "SXA031014001,SXA031014002,SXA031014003,SXA031014004,SXA031014005,SXA031014006,SXA031014007,SXA031014008,SXA031014009,SXA031014010,SXA031014011,SXA031014012,SXA031014013,SXA031014014,SXA031014015,SXA031014016,SXA031014017,SXA031014018,SXA031014019,SXA031014020,SXA031014021,SXA031014022,SXA031014023,SXA031014024,SXA031014025,SXA031014026,SXA031014027,SXA031014028,SXA031014029,SXA031014030,SXA031014031,SXA031014032,SXA031014033,SXA031014034,SXA031014035,SXA031014036,SXA031014037,SXA031014038,SXA031014039,SXA031014040,SXA031014041,SXA031014042,SXA031014043,SXA031014044,SXA031014045,SXA031014046,SXA031014047,SXA031014048,SXA031014049,SXA031014050,SXA031014051,SXA031014052,SXA031014053,SXA031014054,SXA031014055,SXA031014056,SXA031014057,SXA031014058,SXA031014059,SXA031014060,SXA031014061,SXA031014062,SXA031014063,SXA031014064,SXA031014065,SXA031014066,SXA031014067,SXA031014068,SXA031014069,SXA031014070,SXA031014071,SXA031014072,SXA031014073,SXA031014074,SXA031014075,SXA031014076,SXA031014077,SXA031014078,SXA031014079,SXA031014080,SXA031014081,SXA031014082,SXA031014083,SXA031014084,SXA031014085,SXA031014086,SXA031014087,SXA031014088,SXA031014089,SXA031014090,SXA031014091,SXA031014092,SXA031014093,SXA031014094,SXA031014095,SXA031014096,SXA031014097,SXA031014098,SXA031014099,SXA031014100,SXA031014101,SXA031014102,SXA031014103,SXA031014104,SXA031014105,SXA031014106,SXA031014107,SXA031014108,SXA031014109,SXA031014110,SXA031014111,SXA031014112,SXA031014113,SXA031014114,SXA031014115,SXA031014116,SXA031014117,SXA031014118,SXA031014119,SXA031014120,SXA031014121,SXA031014122,SXA031014123,SXA031014124,SXA031014125,SXA031014128,SXA031014129,SXA031014132,SXA031014134,SXA031014135,SXA031014136,SXA031014137,SXA031014138,SXA031014139,SXA031014140,SXA031014141,SXA031014142,SXA031014143,SXA031014144,SXA031014145,SXA031014146,SXA031014147,SXA031014148,SXA031014149,SXA031014150,SXA031014151,SXA031014152,SXA031014153,SXA031014154,SXA031014155,SXA031014156,SXA031014157,SXA031014158,SXA031014159,SXA031014160,SXA031014161,SXA031014162,SXA031014163,SXA031014164,SXA031014165,SXA031014166,SXA031014167,SXA031014168,SXA031014169,SXA031014170,SXA031014171,SXA031014172,SXA031014173,SXA031014174,SXA031014175,SXA031014176,SXA031014177,SXA031014178,SXA031014179,SXA031014126,SXA031014127,SXA031014130,SXA031014131,SXA031014133";

  /**
   * 电子表单编码
   */
  public static final String CELL_ZFYHC_DZBDBMS = "BDA0290004,BDA0290005";

  /**
   * 电子表单编码、业务功能编码
   */
  public static final String CELL_ZFYX_DZBDBM = "BDA0290004";
  /**
   * Single-item pair taken from the two-item lists above it: "SXA029001004" is the first entry of
   * CELL_ZFYHC_YWGNBMS, and "BDA0290004" on the line before is the first of CELL_ZFYHC_DZBDBMS.
   * These are separate literals, not read from those lists, so an edit in one place does not reach
   * the other.
   */
  public static final String CELL_ZFYX_YWGNBM = "SXA029001004";

  /**
   * 税种认定申请业务功能编码
   */
  public static final String CELL_SZSRDSQ_YWGNBM = "SXA043001001";

  /**
   * 备案类减免税事项登记表 电子表单编码
   */
  public static final String DZBDBM_SFBAJMSXDJB      = "BDA0360001";
  /**
   * 社保缴费登记申请 电子表单编码
   */
  public static final String DZBDBM_SBJFDDJ          = "BDA0130001";
  /**
   * 社保缴费登记注销申请 电子表单编码
   */
  public static final String DZBDBM_SBJFDDJZX        = "BDA0130002";
  /**
   * 缴费资料变更 电子表单编码
   */
  public static final String DZBDBM_JFZLBG           = "BDA0130003";
  /**
   * 年检证明申请 电子表单编码
   */
  public static final String DZBDBM_KJQYNJZM         = "BDA0510210";
  /**
   * 社保缴费单位申请 电子表单编码
   */
  public static final String DZBDBM_SBJFDWYZSCZSQ    = "BDA0710075";
  /**
   * 电子表单编码
   */
  public static final String DZBDBM_YJQBAHQXQ        = "BDA0330015";
  /**
   * 电子表单编码
   */
  public static final String DZBDBM_HJQBAHQXQ        = "BDA0340024";
  /**
   * 解除非正常户 电子表单编码
   */
  public static final String DZBDBM_JCFZCH           = "BDA0130009";
  /**
   * 省内外出经营项目信息报告 电子表单编码
   */
  public static final String DZBDBM_SNWCJYXMXXBG     = "BDA0130007";


  /**
   * 房屋项目登记电子表单编码
   */
  public static final String DZBDBM_FWXMDJ = "BDA0130016";
  /**
   * 土地项目登记电子表单编码
   */
  public static final String DZBDBM_TDXMDJ = "BDA0130017";
  /**
   * 变更房屋项目登记电子表单编码
   */
  public static final String DZBDBM_BGFWXMDJ = "BDA0130018";
  /**
   * 变更土地项目登记电子表单编码
   */
  public static final String DZBDBM_BGTDXMDJ = "BDA0130019";
	
	
  /**
   * 注销房屋项目登记电子表单编码
   */
  public static final String DZBDBM_ZXFWXMDJ = "BDA0130020";
	
	/**
	 * 注销土地项目登记电子表单编码
	 */
	public static final String DZBDBM_ZXTDXMDJ = "BDA0130021";
	
	/**
	 * 注销房屋、土地项目登记电子表单编码
	 */
  public static final String CELL_ZXFWTD_DZBDBM = DZBDBM_ZXFWXMDJ+","+DZBDBM_ZXTDXMDJ;	 
  
  /**电子表单编码*/
  public static final String CELL_YHBAHQXQ_DZBDBMS = DZBDBM_YJQBAHQXQ + "," + DZBDBM_HJQBAHQXQ;
  
  /**
   * 个人所得税减免电子表单编码
   */
  public static final String DZBDBM_GRSDSJM_CJR_GGLRKBDQY = "BDA0380001";
  /**
   * Form code for the second relief type, matching YWGNBM_GRSDSJM_ZSZRZHSSGR ("SXA031015002") by
   * its last digit; the four DZBDBM_GRSDSJM_ constants share the BDA038000 stem with endings 1 to
   * 4.
   */
  public static final String DZBDBM_GRSDSJM_ZSZRZHSSGR = "BDA0380002";
  /**
   * Third form code, going with function code "SXA031015003"; the pair is linked only by matching
   * name suffix and trailing digit, and nothing in this class maps one to the other.
   */
  public static final String DZBDBM_GRSDSJM_CJGGLRLSLWGCTXQ = "BDA0380003";
  /**
   * Fourth form code, closing the run; its function code partner is YWGNBM_GRSDSJM_CJGGLRLSGZSD
   * ("SXA031015004").
   */
  public static final String DZBDBM_GRSDSJM_CJGGLRLSGZSD = "BDA0380004";

  /**
   * 延期申报申请电子表单编码
   */
  public static final String DZBDBM_YQSBSQ = "BDA0720065";

  /**
   * 代扣代收代征税款手续费申请表-电子表单编码
   */
  public static final String DZBDBM_DKDSDZSKSXFSQB = "BDA0720066";

  /**
   * 电子表单编码
   */
  public static final String DZBDBM_GRCBBG = "BDA0720067";

  /**
   * 电子表单编码
   */
  public static final String DZBDBM_SCSQYZYYBDWMCFP = "BDA0290006";
  /**
   * Form code for YWGNBM_SQXYYYBDWMCFP ("SXA029001003"). With DZBDBM_SCSQYZYYBDWMCFP
   * ("BDA0290006") above, function endings 002 and 003 map to form endings 006 and 007, so the
   * digits here do not match one to one as they do in other pairs.
   */
  public static final String DZBDBM_SQXYYYBDWMCFP = "BDA0290007";

  /**
   * 社保费相关电子表单编码
   */
  public static final String CELL_SBFCX_DZBDBMS = DZBDBM_KJQYNJZM + "," + DZBDBM_SBJFDWYZSCZSQ;

  /**
   * 代开发票相关编码
   */
  public static final String CELL_DKFPSQYB_YWGNBM = "SXA021011001";
  /**
   * Despite the singular DZBDBM prefix this value is a comma-joined list of three form codes,
   * BDA0290009 to BDA0290011, all for the one function code on the line above; an equals test
   * against a single form code will not match it, so it has to be split or searched.
   */
  public static final String DZBDBM_DKFPYBSQB = "BDA0290009,BDA0290010,BDA0290011";
  /**
   * Function code for the form on the next line; it shares the SXA021011 stem with
   * CELL_DKFPSQYB_YWGNBM ("SXA021011001") and ends in 002.
   */
  public static final String CELL_DYDKFPQSD_YWGNBM = "SXA021011002";
  /**
   * Single form code for the function code above; unlike the three-code value two lines up it
   * holds just one code, so an equals test works on it directly.
   */
  public static final String DZBDBM_DYDKFPQSD = "BDA0290012";
  /**
   * Function code on the SXA911 stem, unlike the SXA0 codes around it, and it has no paired form
   * code in this class.
   */
  public static final String YWGNBM_BGSWDJ = "SXA911005001";
  /**
   * Two form codes in one comma-joined string, paired by position with the two function codes in
   * SSSXDM_SKTD on the next line; their endings, 0064 and 0068, do not track the 007 and 008
   * endings of those function codes.
   */
  public static final String DZBDBM_SKTD = "BDA0720064,BDA0720068";
  /**
   * Two function codes in the same order as DZBDBM_SKTD above; the name uses the SSSXDM prefix
   * rather than YWGNBM, although the values have the same SXA shape as the function codes
   * elsewhere.
   */
  public static final String SSSXDM_SKTD = "SXA071008007,SXA071008008";
  /**
   * Code ending 025001 in the SXA012 family; SSSXDM_ZXDKDJDJ on the next line has 026 in the same
   * place.
   */
  public static final String SSSXDM_DKDJDJBG = "SXA012025001";
  /**
   * Next code after SSSXDM_DKDJDJBG, with 026 where that one has 025; neither has a form code in
   * this class.
   */
  public static final String SSSXDM_ZXDKDJDJ = "SXA012026001";

  /**
   * 发票相关事项代码
   */
  public static final String wsblfpsxsqb = "SXA029000001";
  /**
   * Second of the invoice codes under the heading above. This code, wsblfpsxsqb, fplgsq and fppzhd
   * are repeated as literals inside fpsxglbms below, so a new value here must be copied there by
   * hand.
   */
  public static final String tzfpsqhd = "SXA029000002";
  /**
   * Third code of the SXA029000 run; it is in fpsxglbms but not in fpsxJtyhGlbms, which stops
   * after the first two.
   */
  public static final String fplgsq = "SXA029000003";
  /**
   * Uses the SXA021005 stem rather than SXA029000, and is the fourth and last entry written into
   * fpsxglbms.
   */
  public static final String fppzhd = "SXA021005001";
  /**
   * Not listed in fpsxglbms or in any other list in this class, so code that needs it has to read
   * this constant directly.
   */
  public static final String fpyjj = "SXA021013001";
  /**
   * Continues the SXA029000 run with 007 but, like fpyjj, is left out of fpsxglbms.
   */
  public static final String ktpsfpcx = "SXA029000007";
  /**
   * Comma-joined copy of the four codes above in declaration order, written as a literal rather
   * than built from those constants the way YWGNBM_BGZXFWTDXMDJ is, so it does not follow edits
   * made to them.
   */
  public static final String fpsxglbms = "SXA029000001,SXA029000002,SXA029000003,SXA021005001";
  /**
   * Two form codes, BDA0290001 and BDA0290002, matching by position the two function codes in
   * fpsxJtyhGlbms on the next line; the form endings 001 and 002 echo the function endings.
   */
  public static final String fpsxJtyhDzbdbms = "BDA0290001,BDA0290002";
  /**
   * First two entries of fpsxglbms repeated as their own literal; every code here is also in
   * fpsxglbms, but fplgsq and fppzhd are in fpsxglbms and not here.
   */
  public static final String fpsxJtyhGlbms = "SXA029000001,SXA029000002";
  /**
   * Thirteen two-digit codes kept in the order written, which is not numeric: 10, 12 and 11 come
   * before 01. Code that splits this string and relies on position gets that order; a membership
   * test is not affected by it.
   */
  public static final String EAICwbblx = "10,12,11,01,13,02,03,04,05,06,07,08,14";

  /**
   * 社保费相关编码
   */
  public static final String SBF_SBBDDM = "BDA0690005";
  /**
   * Function code ending 24, paired with SBF_ZYBDDM on the next line, which also ends 24. The
   * three SBF pairs here use endings 24, 25 and 26 on both the function and form codes, just as
   * SBF_SBBDDM above ends 05 like SBF_DM ("SXA069000005").
   */
  public static final String SBF_ZYSXDM = "SXA069000024";
  /**
   * Form code for SBF_ZYSXDM, sharing its last two digits, 24.
   */
  public static final String SBF_ZYBDDM = "BDA0690024";
  /**
   * Next function code, ending 25; its form code follows on the next line.
   */
  public static final String SBF_JYSXDM = "SXA069000025";
  /**
   * Form code ending 25, paired with SBF_JYSXDM above.
   */
  public static final String SBF_JYBDDM = "BDA0690025";
  /**
   * Third pair, ending 26 in both the function code here and the form code below.
   */
  public static final String SBF_JFGZTZSXDM = "SXA069000026";
  /**
   * Form code ending 26 for SBF_JFGZTZSXDM, closing the three SBF pairs.
   */
  public static final String SBF_JFGZTZBDDM = "BDA0690026";
  /**
   * Fixed 18-character code stored as a literal; as a compile-time constant it is copied into the
   * classes that use it when they are compiled, so changing it means rebuilding those classes too.
   */
  public static final String DL_NSRBM = "91440101708358833M";
  /**
   * An int set to 1000, used as a number rather than a code string; an int literal is a
   * compile-time constant, so callers keep the old value until they are rebuilt.
   */
  public static final int GSYBRS = 1000;
  /**
   * Chinese button text; the separator "、" inside it is a full-width character, so code matching
   * this text must use that exact character.
   */
  public static final String YSBJMDJBTNNAME = "获取减免、低缴、已申报金额";
  /**
   * Function code on the SXA061005 stem; CKDY_YES_PZZL on the next line holds codes of a different
   * shape, five digits with no prefix.
   */
  public static final String FDTSB_CKDY = "SXA061005005";
  /**
   * Twenty five-digit codes joined by commas, in no numeric order (10191 first, then 61502). All
   * entries have the same length, so after splitting on "," each compares as a whole code.
   */
  public static final String CKDY_YES_PZZL = "10191,61502,10197,10203,10151,10161,10129,10130,10136,10301,10193,10201,10121,10123,10122,10143,10144,10145,10137,10142";

  /**
   * 代开发票相关申报编码
   */
  public static final String YWGNBM_DKFPJYSQB = "SXA069000027";
  /**
   * Flow code for the first invoice-issue filing; same text as YWGNBM_DKFPSBB_YWLC below, with the
   * same LCA prefix as YWLC_A061001.
   */
  public static final String YWGNBM_DKFPJYSQB_YWLC = "LCA062017";
  /**
   * Category "A06", the same text as YWFL_SB and SSQL_SB but written as a literal, so changing
   * YWFL_SB would not change this value.
   */
  public static final String YWGNBM_DKFPJYSQB_YWFL = "A06";
  /**
   * Form code whose last digits, 0027, match the function code "SXA069000027" two lines up; it is
   * also listed in NOADDORDELBUTTEN_BDBM.
   */
  public static final String DZBDBM_DKFPJYSQB = "BDA0690027";
  /**
   * Second filing function code, ending 28, right after YWGNBM_DKFPJYSQB's 27; its three companion
   * constants follow in the same order as for that code.
   */
  public static final String YWGNBM_DKFPSBB = "SXA069000028";
  /**
   * Same flow code as YWGNBM_DKFPJYSQB_YWLC; the two filings share one flow value but keep
   * separate constants, so either can be changed without touching the other.
   */
  public static final String YWGNBM_DKFPSBB_YWLC = "LCA062017";
  /**
   * Category "A06" again as a literal; both companion YWFL constants equal YWFL_SB by value only.
   */
  public static final String YWGNBM_DKFPSBB_YWFL = "A06";
  /**
   * Form code ending 0028 to match "SXA069000028"; like BDA0690027 it appears in
   * NOADDORDELBUTTEN_BDBM.
   */
  public static final String DZBDBM_DKFPSBB = "BDA0690028";
  /**
   * Filing-period code "99", set beside SBQX_04 ("04"); these compare as text, so "04" and "4" are
   * different values.
   */
  public static final String SBQX_BCSZDSBQX = "99";
  /**
   * Payment-period code with the same "99" text as SBQX_BCSZDSBQX; its "04" counterpart is
   * JKQX_04.
   */
  public static final String JKQX_BCSZDSBQX = "99";
  /**
   * Tax-period code "50", beside NSQX_YB "20", NSQX_JB "30", NSQX_NB "40" and NSQX_BNB "41"
   * declared earlier; as strings they sort in numeric order only because each has exactly two
   * digits.
   */
  public static final String NSQX_C = "50";
  /**
   * Function code ending 0007 on the SXA06900 stem shared with the SBF and report codes above; it
   * has no matching form code in this class.
   */
  public static final String DIS_CONNECT_WB_SSSX = "SXA069000007";
  /**
   * Bare folder name, not joined to DATA_DIR or USER_DIR the way ETP_SJTB and ETP_WSBS are, so the
   * code using it supplies the parent path itself.
   */
  public static final String ZHANGHU_DIR = "yhzh";
  /**
   * Short failure text stored as exact Chinese characters; WBLJSB two lines down is the text for a
   * connection failure.
   */
  public static final String WBYQSB = "验签失败";
  /**
   * Notice text for features not yet opened, ending with the full-width exclamation mark used in
   * the prompts throughout this class.
   */
  public static final String GNWKT = "功能尚未开通，敬请期待！";
  /**
   * Connection-failure text; shorter than ERROR_GXLJSB, which adds a request to check the network
   * and retry.
   */
  public static final String WBLJSB = "连接失败！";
  /**
   * Function code starting "SXB" among the many SXA codes in this class, so a test for the "SXA"
   * prefix would not match it.
   */
  public static final String SBTJB = "SXB061001005";

  /**
   * 功能使用条件提示
   */
  public static final String MESSAGE_FIRST = "此功能使用需依托智能办税终端，如需使用，请办理。";
  /**
   * Second of four usage-condition texts; this one names the digital certificate (CA), whereas
   * MESSAGE_FIRST and MESSAGE_FOURTH name the smart tax terminal.
   */
  public static final String MESSAGE_SECOND = "此功能使用需依托数字证书（CA），如需使用，请办理。";
  /**
   * Third text, stating the feature serves CA certificate users only, with no request to apply.
   */
  public static final String MESSAGE_THIRD = "此功能仅服务于CA证书用户。";
  /**
   * Fourth text; it differs from MESSAGE_FIRST only by dropping "如需使用，", so choosing between the
   * two decides whether that phrase is shown.
   */
  public static final String MESSAGE_FOURTH = "此功能使用需依托智能办税终端，请办理。";
  /**
   * Public static but not final, so any class can reassign it and all later reads see the new
   * value; unlike the final literals above it is read at run time rather than copied into callers.
   * It starts as "0", beside js_user's "1".
   */
  public static String djz_user = "0";
  /**
   * Same non-final status as djz_user; the two start as "0" and "1" and, while nobody reassigns
   * them, differ only in that character.
   */
  public static String js_user = "1";

  /**
   * 总分机构类型名称
   */
  public static String ZFJGLXDM1 = "总机构";
  /**
   * Non-final like the other ZFJGLXDM labels, so reassigning any of the four changes it for all
   * later readers. The numbering is not in declaration order, since ZFJGLXDM0 comes after
   * ZFJGLXDM3.
   */
  public static String ZFJGLXDM2 = "分支机构";
  /**
   * The label "分总机构" contains the ZFJGLXDM1 text "总机构" as a substring, so a contains test for
   * "总机构" matches both, while equals tells them apart.
   */
  public static String ZFJGLXDM3 = "分总机构";
  /**
   * Label numbered 0 though declared last; its text "非总分机构" does not contain "总机构", so a contains
   * test for the ZFJGLXDM1 text does not match it.
   */
  public static String ZFJGLXDM0 = "非总分机构";

  /**
   * 跨地区转移类型名称
   */
  public static String KDQZYLX1 = "非跨地区税收转移企业";
  /**
   * Second cross-region label; the four KDQZYLX strings are non-final and numbered 1 to 4 in
   * declaration order.
   */
  public static String KDQZYLX2 = "跨省、自治区、直辖市、计划单列市";
  /**
   * Third label, "跨地市". A contains test for "跨" matches all four labels, since KDQZYLX1 has it as
   * its second character, while a startsWith test for "跨" matches only KDQZYLX2 to KDQZYLX4.
   */
  public static String KDQZYLX3 = "跨地市";
  /**
   * Fourth and narrowest label, "跨县（区）", with full-width parentheses; text built with ASCII
   * parentheses would not equal it.
   */
  public static String KDQZYLX4 = "跨县（区）";
  /**
   * Public, static and non-final: readers can use the field directly or through the get and set
   * methods below, and both see whichever map was last assigned. It starts as an empty HashMap,
   * which does no locking of its own, so access from several threads needs outside
   * synchronization.
   */
  public static Map<String, String> bdlrsmzxx = new HashMap<>();

  /**
   * Returns the field's current map itself, not a copy, so entries a caller adds or removes
   * through the result are seen by every other reader; after setBdlrsmzxx(null) it returns null.
   */
  public static Map<String, String> getBdlrsmzxx() {
      // Reads the static field at call time, so a map fetched before a later set call remains the
      // old map for whoever holds it.
      return bdlrsmzxx;
  }

  /**
   * Replaces the shared map reference with the argument; the earlier map is neither cleared nor
   * merged, so anyone still holding it keeps its entries. Passing the map already held changes
   * nothing, and passing null leaves the field null until it is set again.
   */
  public static void setBdlrsmzxx(Map<String, String> bdlrsfzhm) {
      // No EtpConst qualifier is needed here because the parameter name bdlrsfzhm differs from the
      // field name, unlike the parameter of setSbfdjxxList below.
      bdlrsmzxx = bdlrsfzhm;
  }

  /**
   * Shared list that starts empty; like the map above it is public and non-final, so it can be
   * replaced either by direct assignment or through setSbfdjxxList.
   */
  public static List<Djjgnsr> sbfdjxxList = new ArrayList<>();

  /**
   * Hands back the live list, so add and remove calls through the result change the one list every
   * other caller reads.
   */
  public static List<Djjgnsr> getSbfdjxxList() {
      // Returns whatever list the field holds at call time, which may be one passed to
      // setSbfdjxxList rather than the initial ArrayList.
      return sbfdjxxList;
  }

  /**
   * Stores the given list by reference; the caller still holds it, so later changes the caller
   * makes to that list show through getSbfdjxxList.
   */
  public static void setSbfdjxxList(List<Djjgnsr> sbfdjxxList) {
      // The parameter has the same name as the field and shadows it, so the EtpConst. prefix is
      // what makes this assign the static field; without it the parameter would be assigned to
      // itself and the field would keep its old list.
      EtpConst.sbfdjxxList = sbfdjxxList;
  }
}
