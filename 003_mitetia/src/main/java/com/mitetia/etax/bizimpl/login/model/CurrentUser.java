/*
 * Keeps the current login session in static fields behind static getters and setters, so every
 * caller in the process shares one copy. Most accessors store or return a reference unchanged.
 * set_Gljgdm and set_Gljg seed _Wsgljgdm, _Fgljgdm and _Fgljg only while those are null,
 * setDjnsrList rebuilds the comma-joined djxhs, and some getters return a default or a new empty
 * list on null. getValueByXmlElement maps an XML element name to one of these getters and calls it
 * through ReflectUtil. Since seeding happens only on null, the first seeding call fixes those
 * values until they are set directly.
 */
package com.mitetia.etax.bizimpl.login.model;

import com.mitetia.etax.bizimpl.qyfp.model.Dkfpsfmx;
import com.mitetia.etax.bizimpl.qyfp.model.Dkfpsqd;
import com.mitetia.etax.bizimpl.sb.model.NfGsNysbze;
import com.mitetia.etax.bizimpl.sb.model.NfGsdkdjHzsbbVO;
import com.mitetia.etax.bizimpl.sb.model.NfQsTssqSpmx;
import com.mitetia.etax.bizimpl.sb.model.NfSbJmgrsdsmxfb;
import com.mitetia.etax.bizimpl.sb.model.WtdzHdxx;
import com.mitetia.etax.bizimpl.sfzh.model.SbjnVO;
import com.mitetia.etax.common.ReflectUtil;
import com.mitetia.etp.common.BszsGnVO;
import com.mitetia.etp.gui.model.DjNsrxx;
import com.mitetia.etp.gui.model.DqYsbxx;
import com.mitetia.etp.gui.model.QySqYh;
import com.mitetia.etp.gui.sb.sbf.bean.WbJfdwdjxxVO;
import com.mitetia.etp.gui.sb.sbf.bean.WbJfdwhdxxVO;
import com.mitetia.etp.gui.sb.sbf.bean.WbSbxxVO;
import com.mitetia.etp.gui.sb.sbf.bean.ZyRequestVo;
import com.mitetia.grsds.common.Gsnsrxx;
import com.itextpdf.text.Image;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import net.netca.pki.KeyPair;

import org.apache.log4j.Logger;

/**
 * All members are static and no constructor is declared, so nothing reads instance state and
 * callers use the class as a process-wide holder. Only keypair, chain and eseal are volatile; the
 * other fields get no visibility guarantee between threads from this class.
 */
public class CurrentUser {
	/**
	 * Used only by getValueByXmlElement, to record why a reflective lookup failed before it
	 * returns null.
	 */
	private static Logger logger = Logger.getLogger(CurrentUser.class);
	
	/**
	 * Backs getDlmc/setDlmc and is separate from _Dlmc, which get_Dlmc and the jbr, lxr, sblxr,
	 * jbrMc and bsr aliases of getValueByXmlElement read; setting one leaves the other untouched.
	 */
	private static String dlmc;
	/**
	 * Backs getYhmm/setYhmm; it is a different field from _Password and _encryptPassword, and none
	 * of their setters copies into the others.
	 */
	private static String yhmm;
	
	public static String getDlmc() {
		return dlmc;
	}

	public static void setDlmc(String dlmc) {
		CurrentUser.dlmc = dlmc;
	}

	public static String getYhmm() {
		return yhmm;
	}

	public static void setYhmm(String yhmm) {
		CurrentUser.yhmm = yhmm;
	}

	/**
	 * Written by set_Nstztid and read by get_Nsrztid; the setter is spelled differently from the
	 * getter, so search for both names when tracing writes.
	 */
	private static String _Nsrztid;
	/**
	 * Replaced by a new empty ArrayList in get_QySqYhList whenever it is null, so that getter
	 * never returns null even after set_QySqYhList(null).
	 */
	private static List<QySqYh> _QySqYhList;
	private static String _Qysqgn;
	private static String _Yhid;
	private static String _Zjjgbz;
	private static String _YhglBz;
	private static String _QhsfBz;
	private static String _Bssfxz_Djxh;
	private static String _Bssfxz_Qybdid;
	private static String _Qybdid;
	/**
	 * _Yhsfmc and _Yhsfdm stay null until set, but their getters return fixed defaults on null, so
	 * callers of those getters never see null.
	 */
	private static String _Yhsfmc;
	private static String _Yhsfdm;
	private static Map<String, Object> _smzxx;
	private static Map<String, Object> _yhxx;
	private static String loginbz;
	private static String QyOrGrBz;//企业或个人用户标志
	/**
	 * Returns the list stored by setNsrList, whose field nsrList is declared just below; it is
	 * null until set, and because the reference itself is shared, a caller's changes are seen by
	 * all others.
	 */
	public static List<Map<String, Object>> getNsrList() {
		return nsrList;
	}

	public static void setNsrList(List<Map<String, Object>> nsrList) {
		CurrentUser.nsrList = nsrList;
	}

	private static List<Map<String,Object>> nsrList;//登陆的纳税人的列表
	
	public static String getLoginbz() {
		return loginbz;
	}

	public static void setLoginbz(String loginbz) {
		CurrentUser.loginbz = loginbz;
	}

	/**
	 * Returns "DS", the initial value given where GDSCABZ is declared further down, until
	 * setGDSCABZ replaces it.
	 */
	public static String getGDSCABZ() {
		return GDSCABZ;
	}

	/**
	 * Assigns the static field directly from the parameter; a null argument is stored as is, so
	 * getGDSCABZ then returns null rather than the initial value.
	 */
	public static void setGDSCABZ(String gDSCABZ) {
		GDSCABZ = gDSCABZ;
	}

	/**
	 * 系统时间
	 */
	private static Date _ServerDate;

	/**
	 * A String kept apart from the map sssxdmObj and from cwbbsssxdm; each has its own setter and
	 * none updates the others.
	 */
	private static String sssxdm;//所属年份
	private static String cwbbsssxdm;//财务报表申报所属年份
	private static String _Email;//Email
	private static String _Yhbh;//用户编号
	private static String _Nsrsbh;//纳税人识别号
	private static String _Nsrmc;//纳税人名称
	/**
	 * Read by get_Dlmc, which getValueByXmlElement uses for the handler and contact elements jbr,
	 * lxr, sblxr, jbrMc and bsr.
	 */
	private static String _Dlmc;//登录名称
	private static String _Password;//登录密码
	private static String _Jsbm;//角色编码
	private static String _GsdjXh;  //国税登记序号
	private static String _DsdjXh;
	/**
	 * _GsdjXh, _DsdjXh, _Djxh and _Fdjxh are independent fields; no setter copies one into
	 * another, and djxhs is built from DjNsrxx entries, not from these.
	 */
	private static String _Djxh;  //登记序号
	private static String _Fdjxh;
	/**
	 * Source for eleven date-like XML elements in getValueByXmlElement, among them tbrq, sqrq,
	 * bbrq, bsrq and slrq, so every such form date gets this one value.
	 */
	private static String _Sbrq;  //申报日期
	/**
	 * _RqQ and _RqZ answer the ssqq/skssqq and ssqz/skssqz elements of getValueByXmlElement;
	 * nothing here checks that the start is not after the end.
	 */
	private static String _RqQ;  //申报开始日期
	private static String _RqZ;  //申报结束日期
	private static String _Hydm;  //行业代码
	private static String _Hymc;  //行业名称
	private static String _Hydmmc;  //行业代码以及名称
	private static String _Djzclxdm;  //登记注册类型代码
	private static String _Djzclxmc;  //登记注册类型名称
	private static String _Djzclxdmmc;  //登记注册类型代码以及名称
	private static String _Khyh; //开户银行
	private static String _Yhzh; //银行账号
	private static String _cwbb_nsqx; //财务报表纳税期限
	/**
	 * Returned for frdb, fddbr, fddbrqz and sqrqm through getValueByXmlElement.
	 */
	private static String _Frxm;//法人(负责人)姓名
	/**
	 * Answers skfzjlx in getValueByXmlElement; _Frsfzjhm below answers sfzjhm, frsfzhm and
	 * skfzjhm, and _Fryddh answers skfsjhm.
	 */
	private static String _Frsfzjlx ;//法人(负责人)证件类型
	private static String _Frsfzjhm;//法人(负责人)身份证号码
	private static String _Fryddh;   //法人移动电话
	private static String _Cwrymc;//财务人员名称_def
	private static String _Zcdz;//注册地址_def
	/**
	 * Answers sjjydz and scjjdz in getValueByXmlElement, while the separate _Sjjydzxx field
	 * answers sjjydzxx.
	 */
	private static String _Yydz;//经营地址
	/**
	 * Answers skfdz in getValueByXmlElement; the element lxdz would also reach it, since the
	 * default rule builds get_Lxdz from it.
	 */
	private static String _Lxdz;//联系地址
	private static String _Ssglydm;//税收管理员代码_def
	private static String _Dwlsgxdm;//隶属关系代码_def
	private static String _Dwlsgxmc;//隶属关系名称_def
	private static String _Jdxzdm;//街道乡镇代码_def
	private static String _Zzhbs;
	private static String _Yzpzzldm;//应征凭证种类代码
	private static String _UserType;//用户类型
	private static String _ManCertificateType;
	private static String _CAUser;
	private static String _Rylxmc;//人员类型名称
	private static String _Xzqhdm;//行政区划代码
	private static String _hdXzqhdm;//核定行政区划代码
	private static String _Nsqj;//纳税区间
	private static String _Sdqj;
	/**
	 * Written by set_Gljgdm, which also fills _Wsgljgdm and _Fgljgdm while they are null; see that
	 * setter for the order rules.
	 */
	private static String _Gljgdm;//管理机构代码
	/**
	 * Seeded from the first non-null value passed to set_Gljgdm, after which only set_Wsgljgdm
	 * changes it.
	 */
	private static String _Wsgljgdm;//申报征收管理机构代码
	/**
	 * Holds the name returned for the gljgdm and swgljg elements, so those element names yield
	 * this value rather than _Gljgdm.
	 */
	private static String _Gljg;//管理机构
	private static String _Djgljgdm;//登记管理机构代码
	/**
	 * _Fgljg and _Fgljgdm are copied from _Gljg and _Gljgdm by their setters only while still
	 * null, so they keep the first values seen unless set_Fgljg or set_Fgljgdm overwrite them.
	 */
	private static String _Fgljg;//访问管理机构
	private static String _Fgljgdm;//访问管理机构代码
	/**
	 * Read for zgdsjg and sdswgljg in getValueByXmlElement.
	 */
	private static String _Djgljg;//登记管理机构
	private static String _Zsjgdm;//征收机构代码
	private static  String _Zsjg;//征收机构
	private static String _Djzsjgdm;//登记征收机构代码
	private static  String _Djzsjg;//登记征收机构
	private static String _Sbfsdm;//申报方式代码
	private static String _Jkfsdm;//缴款方式
	/**
	 * Answers tel and dh in getValueByXmlElement.
	 */
	private static String _Lxdh;//联系电话
	private static String _Zcdzyb;//注册地址邮编
	private static String _Jjhyfldm;//	经济行业分类代码
	private static String _Jjlxdm;//经济类型代码
	private static boolean isViewCwkjzdjhsrjbabgs;//是否查看财务会计制度及核算软件备案等报表
	private static String _Cwbblx;//财务报表类型
	private static String sbqx;//申报期限
	private static String jkqx;//缴款期限
	/**
	 * autoLogin and savePassword start false and are plain flags; no logic in this class acts on
	 * them.
	 */
	private static boolean autoLogin;
	private static boolean savePassword;
	private static String errorCode;
	private static String errorMsg;
	/**
	 * Held until replaced; nothing here clears this or any other session field, so a later login
	 * changes only the fields its code sets again.
	 */
	private static String tokenid;
	private static String zdgx_fkxx;
	private static String gxjg_sj;
	/**
	 * Read by hasUsekey() and written by setUsekey(boolean); false until set.
	 */
	private static boolean hasUsekey;
	/**
	 * Answers nsrbm, nsbm, skfnsrbm and, compared in lower case, kjywrnsrbm in
	 * getValueByXmlElement.
	 */
	private static String nsrbm;
    private static boolean hasCAForMany;
    private static String effectiveCACertID;
    private static int _blbj;
	/**
	 * Reached from getValueByXmlElement for the element ryzs in any letter case.
	 */
	private static String ryzs;
	private static String _wljyywxm;

    public static List<WtdzHdxx> getWtdzHdxxList() {
        return wtdzHdxxList;
    }

    public static void setWtdzHdxxList(List<WtdzHdxx> wtdzHdxxList) {
        CurrentUser.wtdzHdxxList = wtdzHdxxList;
    }
    /**
     * getWtdzHdxxList returns this reference as stored, so it stays null until set and a caller's
     * edits change the shared list.
     */
    private static List<WtdzHdxx> wtdzHdxxList;//委托代征核定信息
    private static boolean qcsIsNull;
    private static String cwkjzdba_pdf_path;
    private static boolean isSbJK;
    /**
     * A map supplied whole by setSbjkqx; this class neither creates it nor copies it.
     */
    private static Map<String,String> sbjkqx;
    private static String _Qylx; /*纳税人类型*/
    private static String _qysdsBBH;//企业所得税报表号
    private static String _qysdsYjs;//企业所得税申报预减税信息
    private static boolean _isXxwl;//是否信息网络传输工业企业
    private static boolean _isXxwl_FB;//是否信息网络传输工业企业、新出版企业分别判断
    private static String _sfxsxwqyjm;//是否小微企业减免
    private static String _hznsqylb;

    public static String get_zhsbxm() {
        return _zhsbxm;
    }

    public static void set_zhsbxm(String _zhsbxm) {
        CurrentUser._zhsbxm = _zhsbxm;
    }

    private static String _zhsbxm;//综合申报项目

    public static String getYhdrdatnr() {
        return yhdrdatnr;
    }

    public static void setYhdrdatnr(String yhdrdatnr) {
        CurrentUser.yhdrdatnr = yhdrdatnr;
    }

    private static String yhdrdatnr;
    private static String yhdrdatnrStr;
    private static String gssbfs;
    private static String cwbbsbfs;
    private static String sbfsbfs;
    private static String fhdsbfs;
    private static int gsckmxbj;
    private static int sfWjdc;//是否问卷调查
    private static int gsssbtjbz;
    private static int sfzhBtnUsing;
    private static boolean isOpenWs;//是否开通网上办税服务厅
    private static boolean isOpenCkdy;//是否开通查看打印模块
    private static String _Etpname;
    private static boolean isNewVersion;
    private static String _Appname;
    private static String _Appversion;
    private static String _Resversion;
    /**
     * May stay null; get_NsrztDm substitutes "03" for null, so reading the field directly and
     * reading the getter can differ.
     */
    private static String _NsrztDm; // 纳税人状态代码
    private static String _Qyxz; // 企业性质代码
    private static String _Qyclrq; // 企业成立日期
    private static String _nsqxdm; // 纳税期限代码
    private static String _sbqxdm; // 申报期限代码
    private static String _jkqxdm;//缴款期限代码

    public static void setQyglz(boolean isQyglz) {
        CurrentUser.isQyglz = isQyglz;
    }

    /**
     * Starts false; setQyglz and isQyglz are its only accessors.
     */
    private static boolean isQyglz = false;
    private static String _yjfsdm;
    private static String _Jyfw; //经营范围
    private static String _Txm;
    private static String _Sssqlsh;
    private static String _Rylxbm ;
    private static String  _Zjlxbm; //证件类型代码
    private static String _Sfzmhm; // 身份证号码
    private static String _Yhyddh; // 用户移动电话
    private static String _Yhgddh; // 固定电话
    private static String _Yhdz; // 用户地址
    /**
     * Starts at 0 and changes only through setSjtbbz.
     */
    private static int sjtbbz = 0;
    private static String caktsj;
    private static String yztpl;
    private static String vtype;
    private static String swryzh;//税务人员账号
    private static String _Cshdrsx;
    /**
     * Not the source for the zzjgdm XML element; getValueByXmlElement sends that name to
     * get_Nsrsbh.
     */
    private static String _Zzjgdm;
    /**
     * Answers swglry in getValueByXmlElement; its setter set_Zgy sits further down, apart from
     * get_Zgy.
     */
    private static String _Zgy;
    private static String _Sjjydzxx;//实际经营地址信息
    private static String _SjjydzxzqyjDm;//实际经营地址行政区域代码
    private static String _Sjjydzyzbm;//实际经营地址邮政编码
    private static String _Swdjzt;
    private static boolean _Dlbz;
    private static boolean _Zzhbqzt;
    private static boolean _Szsqy;
    private static String _Sfzjlx;
	private static String _Gjdq;
	
	/**
	 * ysbxxList and djnsrList hold whole lists from their setters; only djnsrList is filled
	 * lazily, by getDjnsrList.
	 */
	private static List<DqYsbxx> ysbxxList;
	private static List<DjNsrxx> djnsrList;
	/**
	 * Comma-joined djXh values derived by setDjnsrList; it has no setter of its own and is null
	 * until setDjnsrList receives a non-null list.
	 */
	private static String djxhs;
	
	/**
	 * Returns the string last built by setDjnsrList; it is not rebuilt when callers add to the
	 * list returned by getDjnsrList.
	 */
	public static String getDjxhs(){
		return djxhs;
	}

    public static List<SbjnVO> getSbbzfList() {
        return sbbzfList;
    }

    public static void setSbbzfList(List<SbjnVO> sbbzfList) {
        CurrentUser.sbbzfList = sbbzfList;
    }

    /**
     * sbbzfList and sbjnList are separate lists of the same SbjnVO type with their own accessors;
     * nothing here moves items between them.
     */
    private static List<SbjnVO> sbbzfList;
	private static List<SbjnVO> sbjnList;
	public static boolean isGrsdsPermission() {
		return isGrsdsPermission;
	}
	public static void setGrsdsPermission(boolean isGrsdsPermission) {
		CurrentUser.isGrsdsPermission = isGrsdsPermission;
	}
	private static boolean isGrsdsPermission = false;//true：有个人所得税申报权限
	private static String _yhlx;
	public static String get_yhlx() {
		return _yhlx;
	}
	public static void set_yhlx(String _yhlx) {
		CurrentUser._yhlx = _yhlx;
	}
	public static String get_encryptPassword() {
		return _encryptPassword;
	}
	/**
	 * Stores the string as given; no encryption or hashing happens in this setter.
	 */
	public static void set_encryptPassword(String _encryptPassword) {
		CurrentUser._encryptPassword = _encryptPassword;
	}

	private static String _encryptPassword;
	private static String CientVersion;
	public static String getCientVersion() {
		return CientVersion;
	}

	public static void setCientVersion(String cientVersion) {
		CientVersion = cientVersion;
	}

	/**
	 * Public as well as exposed through a getter and setter, so code elsewhere may assign it
	 * directly without going through setLoginCheckUrl.
	 */
	public static String loginCheckUrl;
	public static String getLoginCheckUrl() {
		return loginCheckUrl;
	}

	public static void setLoginCheckUrl(String loginCheckUrl) {
		CurrentUser.loginCheckUrl = loginCheckUrl;
	}

	private static String _zhanghu;//登录帐号
    private static String _Jsessionid;//cookie
    /**
     * Starts as "0"; setCaType can replace it with any string, null included.
     */
    private static String caType = "0";
    private static String warnmessage;
	public static String getCaType() {
		return caType;
	}

	public static void setCaType(String caType) {
		CurrentUser.caType = caType;
	}

	public static String get_Jsessionid() {
		return _Jsessionid;
	}

	public static void set_Jsessionid(String _Jsessionid) {
		CurrentUser._Jsessionid = _Jsessionid;
	}

	public static String get_zhanghu() {
		return _zhanghu;
	}

	public static void set_zhanghu(String _zhanghu) {
		CurrentUser._zhanghu = _zhanghu;
	}

	/**
	 * Read by getZhangIsChange and written by setZhangIsChange; false until set.
	 */
	private static boolean ZhangIsChange;
    private static String zgswj_dm;
    private static String zgswj_mc;
    private static String zgzsjg_mc;
    private static String zgzsjg_dm;
    
    private static String ca_sth;
	private static String qhgljgbz;
	private static String _gsnsrztdm;//国税纳税人状态代码
	private static int ca_gdsbz;
	private static String dzswj_session;
    private static String des_encrypt;
    private static String kzztdjlxdm;//扩展主体登记类型代码
    public static String getDes_encrypt() {
		return des_encrypt;
	}

    public static String getKzztdjlxdm() {
		return kzztdjlxdm;
	}

	public static void setKzztdjlxdm(String kzztdjlxdm) {
		CurrentUser.kzztdjlxdm = kzztdjlxdm;
	}

	public static void setDes_encrypt(String des_encrypt) {
		CurrentUser.des_encrypt = des_encrypt;
	}

	public static String getDzswj_session() {
		return dzswj_session;
	}

	public static void setDzswj_session(String string) {
		CurrentUser.dzswj_session = string;
	}

	public static int getCa_gdsbz() {
		return ca_gdsbz;
	}

	public static void setCa_gdsbz(int ca_gdsbz) {
		CurrentUser.ca_gdsbz = ca_gdsbz;
	}

	public static String getCa_sth() {
		return ca_sth;
	}

	public static void setCa_sth(String ca_sth) {
		CurrentUser.ca_sth = ca_sth;
	}

	public static String getZgzsjg_mc() {
		return zgzsjg_mc;
	}

	public static void setZgzsjg_mc(String zgzsjg_mc) {
		CurrentUser.zgzsjg_mc = zgzsjg_mc;
	}

	public static String getZgzsjg_dm() {
		return zgzsjg_dm;
	}

	public static void setZgzsjg_dm(String zgzsjg_dm) {
		CurrentUser.zgzsjg_dm = zgzsjg_dm;
	}

	public static String getZgswj_mc() {
		return zgswj_mc;
	}

	public static void setZgswj_mc(String zgswj_mc) {
		CurrentUser.zgswj_mc = zgswj_mc;
	}

    private static Gsnsrxx gsnsrxx;

    public static Gsnsrxx getGsnsrxx() {
        return gsnsrxx;
    }

    public static void setGsnsrxx(Gsnsrxx gsnsrxx) {
        CurrentUser.gsnsrxx = gsnsrxx;
    }

	public static String getZgswj_dm() {
		return zgswj_dm;
	}

	public static void setZgswj_dm(String zgswj_dm) {
		CurrentUser.zgswj_dm = zgswj_dm;
	}

	public static String getWarnmessage() {
		return warnmessage;
	}

	public static void setWarnmessage(String warnmessage) {
		CurrentUser.warnmessage = warnmessage;
	}

	public static KeyPair getKeypair() {
		return keypair;
	}

	public static void setKeypair(KeyPair keypair) {
		CurrentUser.keypair = keypair;
	}

	public static X509Certificate[] getChain() {
		return chain;
	}

	public static void setChain(X509Certificate[] chain) {
		CurrentUser.chain = chain;
	}

    /**
     * keypair, chain and eseal are the only volatile fields, so a reference set on one thread is
     * seen by a later read on another; for chain this covers the array reference, not later writes
     * to its elements.
     */
    private volatile static KeyPair keypair;
    private volatile static X509Certificate[] chain;
    public static Image getEseal() {
        return eseal;
    }

    public static void setEseal(Image eseal) {
        CurrentUser.eseal = eseal;
    }

    /**
     * Explicitly null, so getEseal returns null until setEseal runs.
     */
    private volatile static Image eseal = null;
    
    public static boolean is_Szsqy() {
    	return _Szsqy;
    }
    
    public static void set_Szsqy(boolean _Szsqy) {
    	CurrentUser._Szsqy = _Szsqy;
    }

    private static boolean _SDFBZ;
    
    public static boolean is_SDFBZ() {
		return _SDFBZ;
	}

	public static void set_SDFBZ(boolean _SDFBZ) {
		CurrentUser._SDFBZ = _SDFBZ;
	}

    private static String _gzzysbdm;

    public static String get_gzzysbdm() {
        return _gzzysbdm;
    }

    public static void set_gzzysbdm(String gzzysbdm) {
        _gzzysbdm = gzzysbdm;
    }
    
    /**
     * Initial value returned by getGDSCABZ; static initialisers run when the class loads, so
     * declaring it after the accessor does not matter.
     */
    private static String GDSCABZ="DS";//国地税CA标识

    private static boolean _SFYQCF;
    private static boolean _SFTBSBZT;
    
	public static boolean is_SFYQCF() {
		return _SFYQCF;
	}

	public static void set_SFYQCF(boolean _SFYQCF) {
		CurrentUser._SFYQCF = _SFYQCF;
	}

	public static boolean is_SFTBSBZT() {
		return _SFTBSBZT;
	}

	public static void set_SFTBSBZT(boolean _SFTBSBZT) {
		CurrentUser._SFTBSBZT = _SFTBSBZT;
	}
	
	/**
	 * jgtbJg and sjtbJg both start as the string "0", so getJgtbJg and getSjtbJg return "0" rather
	 * than null until a setter runs.
	 */
	private static String jgtbJg = "0";
	private static String sjtbJg = "0";

	public static String getJgtbJg() {
		return jgtbJg;
	}

	public static void setJgtbJg(String jgtbJg) {
		CurrentUser.jgtbJg = jgtbJg;
	}

	public static String getSjtbJg() {
		return sjtbJg;
	}

	public static void setSjtbJg(String sjtbJg) {
		CurrentUser.sjtbJg = sjtbJg;
	}
	/**
	 * Starts as an empty HashMap, so getSjtbJgMap returns a usable map before any set;
	 * setSjtbJgMap swaps the whole map, and HashMap itself gives no safety for concurrent writers.
	 */
	private static Map<String,String> sjtbJgMap = new HashMap<>();
	public static Map<String, String> getSjtbJgMap() {
		return sjtbJgMap;
	}
	public static void setSjtbJgMap(Map<String, String> sjtbJgMap) {
		CurrentUser.sjtbJgMap = sjtbJgMap;
	}

	private static String _initDoc;
	public static String get_initDoc() {
		return _initDoc;
	}

	public static void set_initDoc(String _initDoc) {
		CurrentUser._initDoc = _initDoc;
	}
	
	public static boolean is_Zzhbqzt() {
		return _Zzhbqzt;
	}

	public static void set_Zzhbqzt(boolean _Zzhbqzt) {
		CurrentUser._Zzhbqzt = _Zzhbqzt;
	}

	public static boolean is_Dlbz() {
		return _Dlbz;
	}
	
	public static String get_Bssfxz_Djxh() {
		return _Bssfxz_Djxh;
	}

	public static void set_Bssfxz_Djxh(String _Bssfxz_Djxh) {
		CurrentUser._Bssfxz_Djxh = _Bssfxz_Djxh;
	}
	
	public static void set_Dlbz(boolean _Dlbz) {
		CurrentUser._Dlbz = _Dlbz;
	}
	
	public static String get_Swdjzt() {
		return _Swdjzt;
	}
	public static void set_Swdjzt(String swdjzt) {
		_Swdjzt = swdjzt;
	}
	public static String get_Zgy() {
		return _Zgy;
	}
	
	//申报人数、申报金额
	private static int sbzrs = 0;
	/**
	 * Counts and amounts start at zero and zgsbxh at the empty string; each has only a plain
	 * setter, so totals are computed by callers and stored whole.
	 */
	private static int hzsbzrs = 0;
	/**
	 * Held as double, so amounts carry binary rounding; for example 0.1 plus 0.2 stored here reads
	 * back as 0.30000000000000004.
	 */
	private static double hzsbzje = 0;
	private static double sbzje = 0;
	private static String zgsbxh = "";
	private static String gsdatzclj;
	private static List<NfQsTssqSpmx> grsdsDjxxs;
	private static List<NfQsTssqSpmx> tmpGrsdsDjxxs;
	private static Map<String, List<NfSbJmgrsdsmxfb>> grsdsJmxxs;
	private static Map<String, NfGsNysbze> tmpGsNysbzes;
	private static List<NfGsdkdjHzsbbVO> gsHzsbbList;
	private static Map<String,Object> szxmdjxx;
	
	
	public static Map<String, Object> getSzxmdjxx() {
		return szxmdjxx;
	}
	public static void setSzxmdjxx(Map<String, Object> szxmdjxx) {
		CurrentUser.szxmdjxx = szxmdjxx;
	}
	private static String cwbb_bsqsrq;//选择所属期，操作报表的所属期字段
	private static String cwbb_scbsrqq;//当前上传暂存文件的所属期起
	private static String cwbb_scbsrqz;//当前上传暂存文件的所属期止
	/**
	 * Starts as an empty HashMap, so getCwbb_baxx_map returns null only after setCwbb_baxx_map
	 * stores null.
	 */
	private static Map<String, String> cwbb_baxx_map = new HashMap<String, String>();
	
	private static String _Kpxmdmmc;
	private static String _Bydjuuid;
	private static String _DkfpsbbBz;
	
	public static String get_DkfpsbbBz() {
		return _DkfpsbbBz;
	}

	public static void set_DkfpsbbBz(String dkfpsbbBz) {
		_DkfpsbbBz = dkfpsbbBz;
	}

	private static List<Dkfpsfmx> dkfpsfmxList;
	private static List<Dkfpsqd> dkfpsqdList;
	public static List<Dkfpsfmx> getDkfpsfmxList() {
		return dkfpsfmxList;
	}
	public static void setDkfpsfmxList(List<Dkfpsfmx> dkfpsfmxList) {
		CurrentUser.dkfpsfmxList = dkfpsfmxList;
	}
	public static List<Dkfpsqd> getDkfpsqdList() {
		return dkfpsqdList;
	}
	public static void setDkfpsqdList(List<Dkfpsqd> dkfpsqdList) {
		CurrentUser.dkfpsqdList = dkfpsqdList;
	}
	
	private static String _NSRTYPE;
	private static String _LrryDm;
	
	public static String get_NSRTYPE() {
		return _NSRTYPE;
	}
	public static void set_NSRTYPE(String _NSRTYPE) {
		CurrentUser._NSRTYPE = _NSRTYPE;
	}

	public static String get_Cshdrsx() {
		return _Cshdrsx;
	}
	public static void set_Cshdrsx(String cshdrsx) {
		_Cshdrsx = cshdrsx;
	}
	public static void set_Zgy(String zgy) {
		_Zgy = zgy;
	}
	public static String get_Sjjydzxx() {
		return _Sjjydzxx;
	}
	public static void set_Sjjydzxx(String sjjydzxx) {
		_Sjjydzxx = sjjydzxx;
	}
	public static String get_SjjydzxzqyjDm() {
		return _SjjydzxzqyjDm;
	}
	public static void set_SjjydzxzqyjDm(String sjjydzxzqyjDm) {
		_SjjydzxzqyjDm = sjjydzxzqyjDm;
	}
	public static String get_Sjjydzyzbm() {
		return _Sjjydzyzbm;
	}
	public static void set_Sjjydzyzbm(String sjjydzyzbm) {
		_Sjjydzyzbm = sjjydzyzbm;
	}
	public static String get_Zzjgdm() {
		return _Zzjgdm;
	}
	public static void set_Zzjgdm(String zzjgdm) {
		_Zzjgdm = zzjgdm;
	}
	
	private static boolean isQdDzbsxy;//是否签订电子办税协议
	
	public static boolean isQdDzbsxy() {
		return isQdDzbsxy;
	}
	public static void setQdDzbsxy(boolean isQdDzbsxy) {
		CurrentUser.isQdDzbsxy = isQdDzbsxy;
	}
	
	private static String dzbsxyBh;//电子办税协议编号
	
	public static String getDzbsxyBh() {
		return dzbsxyBh;
	}
	public static void setDzbsxyBh(String dzbsxyBh) {
		CurrentUser.dzbsxyBh = dzbsxyBh;
	}
	
	public static String get_Txm() {
		return _Txm;
	}
	public static void set_Txm(String _Txm) {
		CurrentUser._Txm = _Txm;
	}
	public static String get_Sssqlsh() {
		return _Sssqlsh;
	}
	public static void set_Sssqlsh(String _Sssqlsh) {
		CurrentUser._Sssqlsh = _Sssqlsh;
	}
	public static String get_Jyfw() {
		return _Jyfw;
	}
	public static void set_Jyfw(String _Jyfw) {
		CurrentUser._Jyfw = _Jyfw;
	}
	public static String get_yjfsdm() {
		return _yjfsdm;
	}
	public static void set_yjfsdm(String _yjfsdm) {
		CurrentUser._yjfsdm = _yjfsdm;
	}
	public static String get_Cwrymc() {
		return _Cwrymc;
	}
	public static void set_Cwrymc(String cwrymc) {
		_Cwrymc = cwrymc;
	}
	public static Date get_ServerDate() {
		return _ServerDate;
	}
	public static void set_ServerDate(Date _ServerDate) {
		CurrentUser._ServerDate = _ServerDate;
	}
	public static String get_Yhbh() {
		return _Yhbh;
	}
	public static void set_Yhbh(String _Yhbh) {
		CurrentUser._Yhbh = _Yhbh;
	}
	public static String get_Nsrsbh() {
		return _Nsrsbh;
	}
	public static void set_Nsrsbh(String _Nsrsbh) {
		CurrentUser._Nsrsbh = _Nsrsbh;
	}
	public static String get_Nsrmc() {
		return _Nsrmc;
	}
	public static void set_Nsrmc(String _Nsrmc) {
		CurrentUser._Nsrmc = _Nsrmc;
	}
	public static String get_GsdjXh() {
		return _GsdjXh;
	}
	public static void set_GsdjXh(String _GsdjXh) {
		CurrentUser._GsdjXh = _GsdjXh;
	}
	public static String get_DsdjXh() {
		return _DsdjXh;
	}
	public static void set_DsdjXh(String _DsdjXh) {
		CurrentUser._DsdjXh = _DsdjXh;
	}
	public static String get_Djxh() {
		return _Djxh;
	}
	public static void set_Djxh(String _Djxh) {
		CurrentUser._Djxh = _Djxh;
	}
	public static String get_Fdjxh() {
		return _Fdjxh;
	}
	public static void set_Fdjxh(String _Fdjxh) {
		CurrentUser._Fdjxh = _Fdjxh;
	}
	public static String get_Sbrq() {
		return _Sbrq;
	}
	public static void set_Sbrq(String _Sbrq) {
		CurrentUser._Sbrq = _Sbrq;
	}
	public static String get_RqQ() {
		return _RqQ;
	}
	public static void set_RqQ(String _RqQ) {
		CurrentUser._RqQ = _RqQ;
	}
	public static String get_RqZ() {
		return _RqZ;
	}
	public static void set_RqZ(String _RqZ) {
		CurrentUser._RqZ = _RqZ;
	}
	public static String get_Hydm() {
		return _Hydm;
	}
	public static void set_Hydm(String _Hydm) {
		CurrentUser._Hydm = _Hydm;
	}
	public static String get_Hymc() {
		return _Hymc;
	}
	public static void set_Hymc(String _Hymc) {
		CurrentUser._Hymc = _Hymc;
	}
	public static String get_Djzclxdm() {
		return _Djzclxdm;
	}
	public static void set_Djzclxdm(String _Djzclxdm) {
		CurrentUser._Djzclxdm = _Djzclxdm;
	}
	public static Map<String, Object> get_smzxx() {
		return _smzxx;
	}
	public static void set_smzxx(Map<String, Object> _smzxx) {
		CurrentUser._smzxx = _smzxx;
	}
	public static Map<String, Object> get_yhxx() {
		return _yhxx;
	}
	public static void set_yhxx(Map<String, Object> _yhxx) {
		CurrentUser._yhxx = _yhxx;
	}
	public static String get_Djzclxmc() {
		return _Djzclxmc;
	}
	public static void set_Djzclxmc(String _Djzclxmc) {
		CurrentUser._Djzclxmc = _Djzclxmc;
	}
	public static String get_Khyh() {
		return _Khyh;
	}
	public static void set_Khyh(String _Khyh) {
		CurrentUser._Khyh = _Khyh;
	}
	public static String get_Yhzh() {
		return _Yhzh;
	}
	public static void set_Yhzh(String _Yhzh) {
		CurrentUser._Yhzh = _Yhzh;
	}
	public static String get_Frxm() {
		return _Frxm;
	}
	public static void set_Frxm(String _Frxm) {
		CurrentUser._Frxm = _Frxm;
	}
	public static String get_Frsfzjhm() {
		return _Frsfzjhm;
	}
	public static void set_Frsfzjhm(String _Frsfzjhm) {
		CurrentUser._Frsfzjhm = _Frsfzjhm;
	}
	
	public static String get_Zcdz() {
		return _Zcdz;
	}
	public static void set_Zcdz(String _Zcdz) {
		CurrentUser._Zcdz = _Zcdz;
	}
	public static String get_Yydz() {
		return _Yydz;
	}
	public static void set_Yydz(String _Yydz) {
		CurrentUser._Yydz = _Yydz;
	}
	public static String get_Ssglydm() {
		return _Ssglydm;
	}
	public static void set_Ssglydm(String _Ssglydm) {
		CurrentUser._Ssglydm = _Ssglydm;
	}
	public static String get_Dwlsgxdm() {
		return _Dwlsgxdm;
	}
	public static void set_Dwlsgxdm(String _Dwlsgxdm) {
		CurrentUser._Dwlsgxdm = _Dwlsgxdm;
	}
	public static String get_Jdxzdm() {
		return _Jdxzdm;
	}
	public static void set_Jdxzdm(String _Jdxzdm) {
		CurrentUser._Jdxzdm = _Jdxzdm;
	}
	public static String get_Yzpzzldm() {
		return _Yzpzzldm;
	}
	public static void set_Yzpzzldm(String _Yzpzzldm) {
		CurrentUser._Yzpzzldm = _Yzpzzldm;
	}
	public static boolean isAutoLogin() {
		return autoLogin;
	}
	public static void setAutoLogin(boolean autoLogin) {
		CurrentUser.autoLogin = autoLogin;
	}
	public static boolean isSavePassword() {
		return savePassword;
	}
	public static void setSavePassword(boolean savePassword) {
		CurrentUser.savePassword = savePassword;
	}
	public static String get_UserType() {
		return _UserType;
	}
	public static void set_UserType(String _UserType) {
		CurrentUser._UserType = _UserType;
	}
	public static String get_ManCertificateType() {
		return _ManCertificateType;
	}
	public static void set_ManCertificateType(String _ManCertificateType) {
		CurrentUser._ManCertificateType = _ManCertificateType;
	}
	public static String get_CAUser() {
		return _CAUser;
	}
	public static void set_CAUser(String _CAUser) {
		CurrentUser._CAUser = _CAUser;
	}
	public static String get_Dlmc() {
		return _Dlmc;
	}
	public static void set_Dlmc(String _Dlmc) {
		CurrentUser._Dlmc = _Dlmc;
	}
	public static String get_Password() {
		return _Password;
	}
	public static void set_Password(String _Password) {
		CurrentUser._Password = _Password;
	}
	public static String getErrorCode() {
		return errorCode;
	}
	public static void setErrorCode(String errorCode) {
		CurrentUser.errorCode = errorCode;
	}
	public static String getErrorMsg() {
		return errorMsg;
	}
	public static void setErrorMsg(String errorMsg) {
		CurrentUser.errorMsg = errorMsg;
	}
	public static String getTokenid() {
		return tokenid;
	}
	public static void setTokenid(String tokenid) {
		CurrentUser.tokenid = tokenid;
	}
	public static String get_Jsbm() {
		return _Jsbm;
	}
	public static void set_Jsbm(String _Jsbm) {
		CurrentUser._Jsbm = _Jsbm;
	}
	public static String get_Rylxmc() {
		return _Rylxmc;
	}
	public static void set_Rylxmc(String _Rylxmc) {
		CurrentUser._Rylxmc = _Rylxmc;
	}
	public static String getZdgx_fkxx() {
		return zdgx_fkxx;
	}
	public static void setZdgx_fkxx(String zdgx_fkxx) {
		CurrentUser.zdgx_fkxx = zdgx_fkxx;
	}
	public static String getGxjg_sj() {
		return gxjg_sj;
	}
	public static void setGxjg_sj(String gxjg_sj) {
		CurrentUser.gxjg_sj = gxjg_sj;
	}
	public static String get_Xzqhdm() {
		return _Xzqhdm;
	}
	public static void set_Xzqhdm(String _Xzqhdm) {
		CurrentUser._Xzqhdm = _Xzqhdm;
	}
	public static String get_Nsqj() {
		return _Nsqj;
	}
	public static void set_Nsqj(String _Nsqj) {
		CurrentUser._Nsqj = _Nsqj;
	}
	
	public static String get_Lxdh() {
		return _Lxdh;
	}
	public static void set_Lxdh(String _Lxdh) {
		CurrentUser._Lxdh = _Lxdh;
	}
	public static String get_Zcdzyb() {
		return _Zcdzyb;
	}
	public static void set_Zcdzyb(String _Zcdzyb) {
		CurrentUser._Zcdzyb = _Zcdzyb;
	}
	public static String get_Gljgdm() {
		return _Gljgdm;
	}
	public static void set_Gljgdm(String _Gljgdm) {
		// The parameter shadows the field, so these checks read the argument, not the old _Gljgdm.
		// _Wsgljgdm is seeded only when it is still null and the argument is not null, so the
		// first non-null code stays until set_Wsgljgdm changes it.
		if(_Wsgljgdm == null && _Gljgdm != null){
			_Wsgljgdm = _Gljgdm;
		}
		// This check ignores the argument, so set_Gljgdm(null) leaves _Fgljgdm null and a later
		// non-null call still seeds it; e.g. set_Gljgdm("A") then set_Gljgdm("B") leaves _Gljgdm
		// "B" but _Wsgljgdm and _Fgljgdm "A".
		if (_Fgljgdm==null) _Fgljgdm = _Gljgdm;
		// Assigned after the seeding checks; those checks test only the target fields and the
		// argument, so moving this line up would not change what gets seeded.
		CurrentUser._Gljgdm = _Gljgdm;
	}
	public static String get_Sdqj() {
		return _Sdqj;
	}
	public static void set_Sdqj(String _Sdqj) {
		CurrentUser._Sdqj = _Sdqj;
	}
	/**
	 * 用户是否有CA
	 */
	public static boolean hasUsekey() {
		return hasUsekey;
	}

	public static void setUsekey(boolean hasUsekey) {
		CurrentUser.hasUsekey = hasUsekey;
	}
	public static String get_NsrztDm() {
		return _NsrztDm == null ? "03" : _NsrztDm;  // 若未初始化，其值默认为正常
	}
	public static void set_NsrztDm(String _NsrztDm) {
		CurrentUser._NsrztDm = _NsrztDm;
	}
	
	public static String getBzsy(){
		
		return bzsy;
	}
	public static void setBzsy(String bzsy){
	
		CurrentUser.bzsy=bzsy;
	}
	/**
	 * Initial value "outline_1", returned by getBzsy until setBzsy replaces it.
	 */
	private static String bzsy="outline_1";
	
	public static String get_Appversion() {
		return _Appversion;
	}
	public static void set_Appversion(String _Appversion) {
		CurrentUser._Appversion = _Appversion;
	}
	public static String get_Resversion() {
		return _Resversion;
	}
	public static void set_Resversion(String _Resversion) {
		CurrentUser._Resversion = _Resversion;
	}
	public static String get_Appname() {
		return _Appname;
	}
	public static void set_Appname(String _Appname) {
		CurrentUser._Appname = _Appname;
	}
	public static String get_Etpname() {
		return _Etpname;
	}
	public static void set_Etpname(String _Etpname) {
		CurrentUser._Etpname = _Etpname;
	}
	public static String get_qysdsYjs() {
		return _qysdsYjs;
	}
	public static void set_qysdsYjs(String _qysdsYjs) {
		CurrentUser._qysdsYjs = _qysdsYjs;
	}
    public static boolean is_isXxwl() {
        return _isXxwl;
    }
    public static void set_isXxwl(boolean _isXxwl) {
        CurrentUser._isXxwl = _isXxwl;
    }
	public static String get_qysdsBBH() {
		return _qysdsBBH;
	}
	public static void set_qysdsBBH(String _qysdsBBH) {
		CurrentUser._qysdsBBH = _qysdsBBH;
	}
	public static String get_Qylx() {
		return _Qylx;
	}
	public static void set_Qylx(String _Qylx) {
		CurrentUser._Qylx = _Qylx;
	}
    public static String getCwkjzdba_pdf_path() {
        return cwkjzdba_pdf_path;
    }

    public static void setCwkjzdba_pdf_path(String cwkjzdba_pdf_path) {
        CurrentUser.cwkjzdba_pdf_path = cwkjzdba_pdf_path;
    }

    public static String get_wljyywxm() {
        return _wljyywxm;
    }

    public static void set_wljyywxm(String _wljyywxm) {
        CurrentUser._wljyywxm = _wljyywxm;
    }

    public static String get_Gljg() {
		return _Gljg;
	}
	public static void set_Gljg(String _Gljg) {
		// Copies the name into _Fgljg only while _Fgljg is null, so the first name given here
		// stays until set_Fgljg changes it; a null argument leaves _Fgljg null.
		if(_Fgljg==null)_Fgljg =_Gljg;
		CurrentUser._Gljg = _Gljg;
	}
	public static String get_Zzhbs() {
		return _Zzhbs;
	}
	public static void set_Zzhbs(String _Zzhbs) {
		CurrentUser._Zzhbs = _Zzhbs;
	}
	public static String getNsrbm() {
		return nsrbm;
	}
	public static void setNsrbm(String nsrbm) {
		CurrentUser.nsrbm = nsrbm;
	}
	public static boolean isHasCAForMany() {
		return hasCAForMany;
	}
	public static void setHasCAForMany(boolean hasCAForMany) {
		CurrentUser.hasCAForMany = hasCAForMany;
	}
	public static String getEffectiveCACertID() {
		return effectiveCACertID;
	}
	public static void setEffectiveCACertID(String effectiveCACertID) {
		CurrentUser.effectiveCACertID = effectiveCACertID;
	}
	public static String get_Zsjgdm() {
		return _Zsjgdm;
	}
	public static void set_Zsjgdm(String _Zsjgdm) {
		CurrentUser._Zsjgdm = _Zsjgdm;
	}
	public static String get_Zsjg() {
		return _Zsjg;
	}
	public static void set_Zsjg(String _Zsjg) {
		CurrentUser._Zsjg = _Zsjg;
	}
	public static String get_Sbfsdm() {
		return _Sbfsdm;
	}
	public static void set_Sbfsdm(String _Sbfsdm) {
		CurrentUser._Sbfsdm = _Sbfsdm;
	}
	public static String get_Jkfsdm() {
		return _Jkfsdm;
	}
	public static void set_Jkfsdm(String _Jkfsdm) {
		CurrentUser._Jkfsdm = _Jkfsdm;
	}
	public static String get_Jjhyfldm() {
		return _Jjhyfldm;
	}
	public static void set_Jjhyfldm(String _Jjhyfldm) {
		CurrentUser._Jjhyfldm = _Jjhyfldm;
	}
	public static String get_Jjlxdm() {
		return _Jjlxdm;
    }
    public static void set_Jjlxdm(String _Jjlxdm) {
		CurrentUser._Jjlxdm = _Jjlxdm;
    }
	public static int get_blbj() {
		return _blbj;
	}
	public static void set_blbj(int _blbj) {
		CurrentUser._blbj = _blbj;
	}
	public static boolean isViewCwkjzdjhsrjbabgs() {
		return isViewCwkjzdjhsrjbabgs;
	}
	public static void setViewCwkjzdjhsrjbabgs(boolean isViewCwkjzdjhsrjbabgs) {
		CurrentUser.isViewCwkjzdjhsrjbabgs = isViewCwkjzdjhsrjbabgs;
	}
	public static String get_Cwbblx() {
		return _Cwbblx;
	}
	public static void set_Cwbblx(String _Cwbblx) {
		CurrentUser._Cwbblx = _Cwbblx;
	}
	public static String getRyzs() {
		return ryzs;
	}
	public static void setRyzs(String ryzs) {
		CurrentUser.ryzs = ryzs;
	}
	public static String get_nsqxdm() {
		return _nsqxdm;
	}
	public static void set_nsqxdm(String _nsqxdm) {
		CurrentUser._nsqxdm = _nsqxdm;
	}
	public static String get_sbqxdm() {
		return _sbqxdm;
	}
	public static void set_sbqxdm(String _sbqxdm) {
		CurrentUser._sbqxdm = _sbqxdm;
	}
	public static String getSbqx() {
		return sbqx;
	}
	public static void setSbqx(String sbqx) {
		CurrentUser.sbqx = sbqx;
	}
	public static String getJkqx() {
		return jkqx;
	}
	public static void setJkqx(String jkqx) {
		CurrentUser.jkqx = jkqx;
	}
	public static String get_Djgljgdm() {
		return _Djgljgdm;
	}
	public static void set_Djgljgdm(String _Djgljgdm) {
		CurrentUser._Djgljgdm = _Djgljgdm;
	}
	public static String get_Djgljg() {
		return _Djgljg;
	}
	public static void set_Djgljg(String _Djgljg) {
		CurrentUser._Djgljg = _Djgljg;
	}
	public static String get_Djzsjgdm() {
		return _Djzsjgdm;
	}
	public static void set_Djzsjgdm(String _Djzsjgdm) {
		CurrentUser._Djzsjgdm = _Djzsjgdm;
	}
	public static String get_Djzsjg() {
		return _Djzsjg;
	}
	public static void set_Djzsjg(String _Djzsjg) {
		CurrentUser._Djzsjg = _Djzsjg;
	}
	/**
	 * @param qcsIsNull the qcsIsNull to set
	 */
	public static void setQcsIsNull(boolean qcsIsNull) {
		CurrentUser.qcsIsNull = qcsIsNull;
	}
	/**
	 * @return the qcsIsNull
	 */
	public static boolean isQcsIsNull() {
		return qcsIsNull;
	}
	/**
	 * @return the qyglz
	 */
	public static boolean isQyglz() {
		return isQyglz;
	}
	public static String get_Email() {
		return _Email;
	}
	public static void set_Email(String _Email) {
		CurrentUser._Email = _Email;
	}
	public static boolean isSbJK() {
		return isSbJK;
	}
	public static void setSbJK(boolean isSbJK) {
		CurrentUser.isSbJK = isSbJK;
	}
	public static String get_hdXzqhdm() {
		return _hdXzqhdm;
	}
	public static void set_hdXzqhdm(String _hdXzqhdm) {
		CurrentUser._hdXzqhdm = _hdXzqhdm;
	}
	public static Map<String, String> getSbjkqx() {
		return sbjkqx;
	}
	public static void setSbjkqx(Map<String, String> sbjkqx) {
		CurrentUser.sbjkqx = sbjkqx;
	}
	/**
	 * @return the sssxdm
	 */
	public static String getSssxdm() {
		return sssxdm;
	}
	/**
	 * @param sssxdm the sssxdm to set
	 */
	public static void setSssxdm(String sssxdm) {
		CurrentUser.sssxdm = sssxdm;
	}
	/**
	 * @return the _jkqxdm
	 */
	public static String get_jkqxdm() {
		return _jkqxdm;
	}
	/**
	 * @param _jkqxdm the _jkqxdm to set
	 */
	public static void set_jkqxdm(String _jkqxdm) {
		CurrentUser._jkqxdm = _jkqxdm;
	}
	public static String getGssbfs() {
		return gssbfs;
	}
	public static void setGssbfs(String gssbfs) {
		CurrentUser.gssbfs = gssbfs;
	}
	/**
	 * @return the sfzhBtnUsing
	 */
	public static int getSfzhBtnUsing() {
		return sfzhBtnUsing;
	}
	/**
	 * @param sfzhBtnUsing the sfzhBtnUsing to set
	 */
	public static void setSfzhBtnUsing(int sfzhBtnUsing) {
		CurrentUser.sfzhBtnUsing = sfzhBtnUsing;
	}
	
	public static boolean isOpenWs() {
		return isOpenWs;
	}
	public static void setOpenWs(boolean isOpenWs) {
		CurrentUser.isOpenWs = isOpenWs;
	}
	/**
	 * @return the _Qyxz
	 */
	public static String get_Qyxz() {
		return _Qyxz;
	}
	/**
	 * @param _Qyxz the _Qyxz to set
	 */
	public static void set_Qyxz(String _Qyxz) {
		CurrentUser._Qyxz = _Qyxz;
	}
	/**
	 * @return the _Qyclrq
	 */
	public static String get_Qyclrq() {
		return _Qyclrq;
	}
	/**
	 * @param _Qyclrq the _Qyclrq to set
	 */
	public static void set_Qyclrq(String _Qyclrq) {
		CurrentUser._Qyclrq = _Qyclrq;
	}
	public static boolean isNewVersion() {
		return isNewVersion;
	}
	/**
	 * @param isNewVersion the isNewVersion to set
	 */
	public static void setNewVersion(boolean isNewVersion) {
		CurrentUser.isNewVersion = isNewVersion;
	}
	public static int getGsckmxbj() {
		return gsckmxbj;
	}
	public static void setGsckmxbj(int gsckmxbj) {
		CurrentUser.gsckmxbj = gsckmxbj;
	}
	public static int getGsssbtjbz() {
		return gsssbtjbz;
	}
	public static void setGsssbtjbz(int gsssbtjbz) {
		CurrentUser.gsssbtjbz = gsssbtjbz;
	}
	public static String get_Sfzjlx() {
		return _Sfzjlx;
	}
	public static void set_Sfzjlx(String sfzjlx) {
		_Sfzjlx = sfzjlx;
	}
	// 将XML元素名映射为本类的getter，并通过反射取值
	public static String getValueByXmlElement(String xmlElement){
		// Every failure below, from a null or empty name to a failed lookup, invocation or cast,
		// lands in the catch and gives null.
		try {
			// Default rule: get_ plus the name with its first letter upper-cased, e.g. "nsrmc"
			// gives "get_Nsrmc" and "zsjg" gives "get_Zsjg"; an empty name makes substring(0, 1)
			// throw. The built name always has an upper-case letter after get_, so getters such as
			// get_nsqxdm are not built this way.
			String method_name="get_"+xmlElement.substring(0, 1).toUpperCase()
					+xmlElement.substring(1,xmlElement.length());
			// Aliases are tested in order and the first match replaces the default name; each
			// alias target is a String getter of this class.
			if("ssqq".equals(xmlElement) || "skssqq".equals(xmlElement)){		
				method_name="get_RqQ";
			}else if("ssqz".equals(xmlElement) || "skssqz".equals(xmlElement)){
				method_name="get_RqZ";
			}else if("nsrqz".equals(xmlElement) || "bzdw".equals(xmlElement) || "jfdwmc".equals(xmlElement) || "skfmc".equals(xmlElement)){
				// nsrqz, bzdw, jfdwmc and skfmc all return the taxpayer name from _Nsrmc.
				method_name="get_Nsrmc";
			}else if("tbrq".equals(xmlElement) || "nsrrq".equals(xmlElement) 
					|| "kjzgrq".equals(xmlElement) || "nsjbrrq".equals(xmlElement) 
					|| "sqrq".equals(xmlElement) || "bbrq".equals(xmlElement) 
					|| "fddbrrq".equals(xmlElement) || "bsrq".equals(xmlElement) 
					|| "sqrqmrq".equals(xmlElement) || "zcfzbr".equals(xmlElement)
					|| "slrq".equals(xmlElement)){		
				method_name="get_Sbrq";
			}else if("gljgdm".equals(xmlElement) || "swgljg".equals(xmlElement) ){
				method_name="get_Gljg";
			}else if("ryzs".equals(xmlElement.toLowerCase()) ){
				method_name="getRyzs";
			}else if("nsrbm".equals(xmlElement) || "kjywrnsrbm".equals(xmlElement.toLowerCase())
					|| "nsbm".equals(xmlElement) || "skfnsrbm".equals(xmlElement)){
				method_name="getNsrbm";
			}else if("tel".equals(xmlElement) || "dh".equals(xmlElement)){
				method_name="get_Lxdh";
			}else if("sjjydz".equals(xmlElement) || "scjjdz".equals(xmlElement)){
				method_name="get_Yydz";
			}else if("zh".equals(xmlElement)){
				method_name="get_Yhzh";
			}else if("frdb".equals(xmlElement) || "fddbr".equals(xmlElement)
					|| "fddbrqz".equals(xmlElement) || "sqrqm".equals(xmlElement)){
				method_name="get_Frxm";
			}else if("jbr".equals(xmlElement) || "lxr".equals(xmlElement)
					|| "sblxr".equals(xmlElement) || "jbrMc".equals(xmlElement)
					|| "bsr".equals(xmlElement)|| "jbrMc".equals(xmlElement)){
				// Handler and contact elements read _Dlmc, not the separate dlmc field behind
				// getDlmc.
				method_name="get_Dlmc";
			}else if("sfzjhm".equals(xmlElement) || "frsfzhm".equals(xmlElement)||"skfzjhm".equals(xmlElement)){
				method_name="get_Frsfzjhm";
			}else if("skfsjhm".equals(xmlElement)){
				method_name="get_Fryddh";
			}else if("nsrswdjh".equals(xmlElement)){
				method_name="get_Nsrsbh";
			}else if("zgdsjg".equals(xmlElement)){
				method_name="get_Djgljg";
			}else if("zcdzyzbm".equals(xmlElement)){
				method_name="get_Zcdzyb";
			}else if("zclx".equals(xmlElement)){
				method_name="get_Djzclxmc";
			} else if("sshy".equals(xmlElement)){
				method_name="get_Hymc";
			} else if("zzjgdm".equals(xmlElement)){
				// zzjgdm is answered from _Nsrsbh, the same field as nsrswdjh, not from _Zzjgdm.
				method_name="get_Nsrsbh";
			} else if("zcdzxzqyjdm".equals(xmlElement)){
				method_name="get_Xzqhdm";
			} else if("sdswgljg".equals(xmlElement)){
				method_name="get_Djgljg";
			} else if("gz".equals(xmlElement)){
				// gz is answered by getYztpl, a target without the get_ prefix that the default
				// rule would not build.
				method_name="getYztpl";
			} else if("swglry".equals(xmlElement)){
				method_name="get_Zgy";
			} else if("sjjydzxx".equals(xmlElement)){
				method_name="get_Sjjydzxx";
			} else if("sjjydzxzqyjdm".equals(xmlElement)){
				method_name="get_SjjydzxzqyjDm";
			} else if("sjjydzyzbm".equals(xmlElement)){
				method_name="get_Sjjydzyzbm";
			} else if("swdjzt".equals(xmlElement)){
				method_name="get_Swdjzt";
			} else if("skfdz".equals(xmlElement) ){
				method_name="get_Lxdz";
			} else if("jbrSfzHm".equals(xmlElement) ){
				// jbrSfzHm, jbrDh, bsrlxdh and jbrSjhm are compared exactly, so "jbrsfzhm" in
				// lower case falls to the default rule and builds get_Jbrsfzhm instead.
				method_name="get_Sfzmhm";
			}else if("jbrDh".equals(xmlElement) ){
				method_name="get_Yhgddh";
			}else if("bsrlxdh".equals(xmlElement) ||"jbrSjhm".equals(xmlElement)){
				method_name="get_Yhyddh";
			}else if("skfzjlx".equals(xmlElement) ){
				method_name="get_Frsfzjlx";
			}

			// Invokes the chosen getter with no arguments, e.g. "ssqq" goes to get_RqQ and returns
			// _RqQ. A getter returning a non-String, such as get_ServerDate built from
			// "serverDate", fails the cast and ends in the catch. The class is named by a literal
			// string, so renaming or moving it means changing that string too.
			return (String) ReflectUtil.invokeMethodHasParame("com.mitetia.etax.bizimpl.login.model.CurrentUser", method_name, new Object[0]);
		} catch (Exception e) {
			// Logs only the exception message and returns null, so callers cannot tell a failed
			// lookup from a getter that returned null.
			logger.error("类：com.mitetia.etax.bizimpl.login.model.CurrentUser 方法：getValueByXmlElement 原因："+ e.getMessage());
			return null;
		}
	}
	public static String getCwbbsbfs() {
		return cwbbsbfs;
	}
	public static boolean is_isXxwl_FB() {
		return _isXxwl_FB;
	}
	public static void set_isXxwl_FB(boolean _isXxwl_FB) {
		CurrentUser._isXxwl_FB = _isXxwl_FB;
	}
    public static String get_sfxsxwqyjm() {
        return _sfxsxwqyjm;
    }
    public static void set_sfxsxwqyjm(String _sfxsxwqyjm) {
        CurrentUser._sfxsxwqyjm = _sfxsxwqyjm;
    }
	
	public static void setCwbbsbfs(String cwbbsbfs) {
		CurrentUser.cwbbsbfs = cwbbsbfs;
	}
	public static String get_Rylxbm() {
		return _Rylxbm;
	}
	public static void set_Rylxbm(String _Rylxbm) {
		CurrentUser._Rylxbm = _Rylxbm;
	}
	public static String get_Zjlxbm() {
		return _Zjlxbm;
	}
	public static void set_Zjlxbm(String _Zjlxbm) {
		CurrentUser._Zjlxbm = _Zjlxbm;
	}
	public static String get_Sfzmhm() {
		return _Sfzmhm;
	}
	public static void set_Sfzmhm(String _Sfzmhm) {
		CurrentUser._Sfzmhm = _Sfzmhm;
	}
	public static String get_Yhyddh() {
		return _Yhyddh;
	}
	public static void set_Yhyddh(String _Yhyddh) {
		CurrentUser._Yhyddh = _Yhyddh;
	}
	/**
	 * @return the _Yhdz
	 */
	public static String get_Yhdz() {
		return _Yhdz;
	}
	/**
	 * @param _Yhdz the _Yhdz to set
	 */
	public static void set_Yhdz(String _Yhdz) {
		CurrentUser._Yhdz = _Yhdz;
	}
	public static int getSjtbbz() {
		return sjtbbz;
	}
	public static void setSjtbbz(int sjtbbz) {
		CurrentUser.sjtbbz = sjtbbz;
	}
	public static String getCaktsj() {
		return caktsj;
	}
	public static void setCaktsj(String caktsj) {
		CurrentUser.caktsj = caktsj;
	}
	
	public static String getYztpl() {
		return yztpl;
	}
	public static void setYztpl(String yztpl) {
		CurrentUser.yztpl = yztpl;
	}
	public static String get_Dwlsgxmc() {
		return _Dwlsgxmc;
	}
	public static void set_Dwlsgxmc(String _Dwlsgxmc) {
		CurrentUser._Dwlsgxmc = _Dwlsgxmc;
	}
	public static String getVtype() {
		return vtype;
	}
	public static void setVtype(String vtype) {
		CurrentUser.vtype = vtype;
	}
	public static String getSwryzh() {
		return swryzh;
	}
	public static void setSwryzh(String swryzh) {
		CurrentUser.swryzh = swryzh;
	}
	public static int getSfWjdc() {
		return sfWjdc;
	}
	public static void setSfWjdc(int sfWjdc) {
		CurrentUser.sfWjdc = sfWjdc;
	}
	public static String getFhdsbfs() {
		return fhdsbfs;
	}
	public static void setFhdsbfs(String fhdsbfs) {
		CurrentUser.fhdsbfs = fhdsbfs;
	}
	/**
	 * Separate from the String sssxdm; setSssxdmObj does not update sssxdm, nor the reverse.
	 */
	private static Map<String, Object> sssxdmObj;
	/**
	 * @return the sssxdmObj
	 */
	public static Map<String, Object> getSssxdmObj() {
		return sssxdmObj;
	}
	/**
	 * @param sssxdmObj the sssxdmObj to set
	 */
	public static void setSssxdmObj(Map<String, Object> sssxdmObj) {
		CurrentUser.sssxdmObj = sssxdmObj;
	}
	/**
	 * 社保费缴费单位登记注册信息
	 */
	private static List<WbJfdwdjxxVO> jfdwsbfdjxx;
	/**
	 * 社保费缴费单位登记注册信息
	 */
	private static WbJfdwdjxxVO dwsbdjxx;
	/**
	 * 社保费缴费单位核定信息
	 */
	private static Map<String,List<WbJfdwhdxxVO>> jfdwsbhdxxMap;
	/**
	 * hdmap and bxhdmap are independent maps set whole by their setters and null until set.
	 */
	private static Map<String, String> hdmap;
	private static Map<String, String> bxhdmap;
	public static List<WbJfdwdjxxVO> getJfdwsbfdjxx() {
		return jfdwsbfdjxx;
	}
	public static void setJfdwsbfdjxx(List<WbJfdwdjxxVO> jfdwsbfdjxx) {
		CurrentUser.jfdwsbfdjxx = jfdwsbfdjxx;
	}
	public static WbJfdwdjxxVO getDwsbdjxx() {
		return dwsbdjxx;
	}
	public static void setDwsbdjxx(WbJfdwdjxxVO dwsbdjxx) {
		CurrentUser.dwsbdjxx = dwsbdjxx;
	}
	public static Map<String, String> getHdmap() {
		return hdmap;
	}
	public static void setHdmap(Map<String, String> hdmap) {
		CurrentUser.hdmap = hdmap;
	}
	public static Map<String, String> getBxhdmap() {
		return bxhdmap;
	}
	public static void setBxhdmap(Map<String, String> bxhdmap) {
		CurrentUser.bxhdmap = bxhdmap;
	}
	
	public static Map<String, List<WbJfdwhdxxVO>> getJfdwsbhdxxMap() {
		return jfdwsbhdxxMap;
	}
	public static void setJfdwsbhdxxMap(
			Map<String, List<WbJfdwhdxxVO>> jfdwsbhdxxMap) {
		CurrentUser.jfdwsbhdxxMap = jfdwsbhdxxMap;
	}

	/**
	 * Each sbf_ pair holds a Vector of row maps and a lookup Map; the two are set independently,
	 * so nothing here keeps a pair in step.
	 */
	private static Vector<Map<String, String>> sbf_sfzmlbData;
	private static Map<String, String> sbf_sfzmlbMap;
	public static Vector<Map<String, String>> getSbf_sfzmlbData() {
		return sbf_sfzmlbData;
	}
	public static void setSbf_sfzmlbData(Vector<Map<String, String>> sbf_sfzmlbData) {
		CurrentUser.sbf_sfzmlbData = sbf_sfzmlbData;
	}
	public static Map<String, String> getSbf_sfzmlbMap() {
		return sbf_sfzmlbMap;
	}
	public static void setSbf_sfzmlbMap(Map<String, String> sbf_sfzmlbMap) {
		CurrentUser.sbf_sfzmlbMap = sbf_sfzmlbMap;
	}
	private static Vector<Map<String,String>> sbf_bgyyData;
	private static Map<String, String> sbf_bgyyMap;
	public static Vector<Map<String, String>> getSbf_bgyyData() {
		return sbf_bgyyData;
	}
	public static void setSbf_bgyyData(Vector<Map<String, String>> sbf_bgyyData) {
		CurrentUser.sbf_bgyyData = sbf_bgyyData;
	}
	public static Map<String, String> getSbf_bgyyMap() {
		return sbf_bgyyMap;
	}
	public static void setSbf_bgyyMap(Map<String, String> sbf_bgyyMap) {
		CurrentUser.sbf_bgyyMap = sbf_bgyyMap;
	}
	private static Vector<Map<String,String>> sbf_gjdqData;
	private static Map<String, String> sbf_gjdqMap;
	public static Vector<Map<String, String>> getSbf_gjdqData() {
		return sbf_gjdqData;
	}
	public static void setSbf_gjdqData(Vector<Map<String, String>> sbf_gjdqData) {
		CurrentUser.sbf_gjdqData = sbf_gjdqData;
	}
	public static Map<String, String> getSbf_gjdqMap() {
		return sbf_gjdqMap;
	}
	public static void setSbf_gjdqMap(Map<String, String> sbf_gjdqMap) {
		CurrentUser.sbf_gjdqMap = sbf_gjdqMap;
	}
	private static Vector<Map<String,String>> sbf_hjlbData;
	private static Map<String, String> sbf_hjlbMap;
	public static Vector<Map<String, String>> getSbf_hjlbData() {
		return sbf_hjlbData;
	}
	public static void setSbf_hjlbData(Vector<Map<String, String>> sbf_hjlbData) {
		CurrentUser.sbf_hjlbData = sbf_hjlbData;
	}
	public static Map<String, String> getSbf_hjlbMap() {
		return sbf_hjlbMap;
	}
	public static void setSbf_hjlbMap(Map<String, String> sbf_hjlbMap) {
		CurrentUser.sbf_hjlbMap = sbf_hjlbMap;
	}
	private static Vector<Map<String,String>> sbf_ygxsData;
	private static Map<String, String> sbf_ygxsMap;
	public static Vector<Map<String, String>> getSbf_ygxsData() {
		return sbf_ygxsData;
	}
	public static void setSbf_ygxsData(Vector<Map<String, String>> sbf_ygxsData) {
		CurrentUser.sbf_ygxsData = sbf_ygxsData;
	}
	public static Map<String, String> getSbf_ygxsMap() {
		return sbf_ygxsMap;
	}
	public static void setSbf_ygxsMap(Map<String, String> sbf_ygxsMap) {
		CurrentUser.sbf_ygxsMap = sbf_ygxsMap;
	}
	private static Vector<Map<String,String>> sbf_rylbData;
	private static Map<String, String> sbf_rylbMap;
	public static Vector<Map<String, String>> getSbf_rylbData() {
		return sbf_rylbData;
	}
	public static void setSbf_rylbData(Vector<Map<String, String>> sbf_rylbData) {
		CurrentUser.sbf_rylbData = sbf_rylbData;
	}
	public static Map<String, String> getSbf_rylbMap() {
		return sbf_rylbMap;
	}
	public static void setSbf_rylbMap(Map<String, String> sbf_rylbMap) {
		CurrentUser.sbf_rylbMap = sbf_rylbMap;
	}
	private static Vector<Map<String,String>> sbf_ryztData;
	private static Map<String, String> sbf_ryztMap;
	public static Vector<Map<String, String>> getSbf_ryztData() {
		return sbf_ryztData;
	}
	public static void setSbf_ryztData(Vector<Map<String, String>> sbf_ryztData) {
		CurrentUser.sbf_ryztData = sbf_ryztData;
	}
	public static Map<String, String> getSbf_ryztMap() {
		return sbf_ryztMap;
	}
	public static void setSbf_ryztMap(Map<String, String> sbf_ryztMap) {
		CurrentUser.sbf_ryztMap = sbf_ryztMap;
	}
	private static List<WbSbxxVO> sbfSbxxList;
	public static List<WbSbxxVO> getSbfSbxxList() {
		return sbfSbxxList;
	}
	public static void setSbfSbxxList(List<WbSbxxVO> sbfSbxxList) {
		CurrentUser.sbfSbxxList = sbfSbxxList;
	}
	/**
	 * Held as one string; this class does not parse it.
	 */
	private static String sbfInitXml;
	public static String getSbfInitXml() {
		return sbfInitXml;
	}
	public static void setSbfInitXml(String sbfInitXml) {
		CurrentUser.sbfInitXml = sbfInitXml;
	}
	/**
	 * 申报所属期起止时间
	 */
	private static String sbfSbssq;
	public static String getSbfSbssq() {
		return sbfSbssq;
	}
	public static void setSbfSbssq(String sbfSbssq) {
		CurrentUser.sbfSbssq = sbfSbssq;
	}
	private static List<ZyRequestVo> zydjList;
	public static List<ZyRequestVo> getZydjList() {
		return zydjList;
	}
	public static void setZydjList(List<ZyRequestVo> zydjList) {
		CurrentUser.zydjList = zydjList;
	}
	/**
	 * 社保缴费基数规则
	 */
	private static List<Map<String, String>> sbjfjsgzList;
	public static List<Map<String, String>> getSbjfjsgzList() {
		return sbjfjsgzList;
	}
	public static void setSbjfjsgzList(List<Map<String, String>> sbjfjsgzList) {
		CurrentUser.sbjfjsgzList = sbjfjsgzList;
	}
	public static String get_cwbb_nsqx() {
		return _cwbb_nsqx;
	}
	public static void set_cwbb_nsqx(String _cwbb_nsqx) {
		CurrentUser._cwbb_nsqx = _cwbb_nsqx;
	}
	public static String getCwbbsssxdm() {
		return cwbbsssxdm;
	}
	public static void setCwbbsssxdm(String cwbbsssxdm) {
		CurrentUser.cwbbsssxdm = cwbbsssxdm;
	}
	public static String getSbfsbfs() {
		return sbfsbfs;
	}
	public static void setSbfsbfs(String sbfsbfs) {
		CurrentUser.sbfsbfs = sbfsbfs;
	}
	
	private static String gswjlsh;
	public static String getGswjlsh() {
		return gswjlsh;
	}
	public static void setGswjlsh(String gswjlsh) {
		CurrentUser.gswjlsh = gswjlsh;
	}
	public static String getCwbb_bsqsrq() {
		return cwbb_bsqsrq;
	}
	public static void setCwbb_bsqsrq(String cwbb_bsqsrq) {
		CurrentUser.cwbb_bsqsrq = cwbb_bsqsrq;
	}
	public static int getSbzrs() {
		return sbzrs;
	}
	public static void setSbzrs(int sbzrs) {
		CurrentUser.sbzrs = sbzrs;
	}
	
	public static double getSbzje() {
		return sbzje;
	}
	public static void setSbzje(double sbzje) {
		CurrentUser.sbzje = sbzje;
	}
	public static String getYhdrdatnrStr() {
		return yhdrdatnrStr;
	}
	public static void setYhdrdatnrStr(String yhdrdatnrStr) {
		CurrentUser.yhdrdatnrStr = yhdrdatnrStr;
	}
	public static boolean isOpenCkdy() {
		return isOpenCkdy;
	}
	public static void setOpenCkdy(boolean isOpenCkdy) {
		CurrentUser.isOpenCkdy = isOpenCkdy;
	} 
	public static String getGsdatzclj() {
		return gsdatzclj;
	}
	public static void setGsdatzclj(String gsdatzclj) {
		CurrentUser.gsdatzclj = gsdatzclj;
	}
	public static String get_Yhgddh() {
		return _Yhgddh;
	}
	public static void set_Yhgddh(String _Yhgddh) {
		CurrentUser._Yhgddh = _Yhgddh;
	}
	public static String get_Fryddh() {
		return _Fryddh;
	}
	public static void set_Fryddh(String fryddh) {
		_Fryddh = fryddh;
	}
	public static String get_Lxdz() {
		return _Lxdz;
	}
	public static void set_Lxdz(String lxdz) {
		_Lxdz = lxdz;
	}
	public static String get_Hydmmc() {
		return _Hydmmc;
	}
	public static void set_Hydmmc(String hydmmc) {
		_Hydmmc = hydmmc;
	}
	public static String get_Djzclxdmmc() {
		return _Djzclxdmmc;
	}
	public static void set_Djzclxdmmc(String djzclxdmmc) {
		_Djzclxdmmc = djzclxdmmc;
	}
	public static List<NfQsTssqSpmx> getGrsdsDjxxs() {
		return grsdsDjxxs;
	}
	public static void setGrsdsDjxxs(List<NfQsTssqSpmx> grsdsDjxxs) {
		CurrentUser.grsdsDjxxs = grsdsDjxxs;
	}
	public static Map<String, NfGsNysbze> getTmpGsNysbzes() {
		return tmpGsNysbzes;
	}
	public static void setTmpGsNysbzes(Map<String, NfGsNysbze> tmpGsNysbzes) {
		CurrentUser.tmpGsNysbzes = tmpGsNysbzes;
	}
	public static Map<String, List<NfSbJmgrsdsmxfb>> getGrsdsJmxxs() {
		return grsdsJmxxs;
	}
	public static void setGrsdsJmxxs(Map<String, List<NfSbJmgrsdsmxfb>> grsdsJmxxs) {
		CurrentUser.grsdsJmxxs = grsdsJmxxs;
	}
	public static List<NfQsTssqSpmx> getTmpGrsdsDjxxs() {
		return tmpGrsdsDjxxs;
	}
	public static void setTmpGrsdsDjxxs(List<NfQsTssqSpmx> tmpGrsdsDjxxs) {
		CurrentUser.tmpGrsdsDjxxs = tmpGrsdsDjxxs;
	}
	public static String get_hznsqylb() {
		return _hznsqylb;
	}
	public static void set_hznsqylb(String _hznsqylb) {
		CurrentUser._hznsqylb = _hznsqylb;
	}
	public static String get_Kpxmdmmc() {
		return _Kpxmdmmc;
	}
	public static void set_Kpxmdmmc(String kpxmdmmc) {
		_Kpxmdmmc = kpxmdmmc;
	}
	public static List<NfGsdkdjHzsbbVO> getGsHzsbbList() {
		return gsHzsbbList;
	}
	public static void setGsHzsbbList(List<NfGsdkdjHzsbbVO> gsHzsbbList) {
		CurrentUser.gsHzsbbList = gsHzsbbList;
	}
	public static String getZgsbxh() {
		return zgsbxh;
	}
	public static void setZgsbxh(String zgsbxh) {
		CurrentUser.zgsbxh = zgsbxh;
	}
	public static int getHzsbzrs() {
		return hzsbzrs;
	}
	public static void setHzsbzrs(int hzsbzrs) {
		CurrentUser.hzsbzrs = hzsbzrs;
	}
	public static double getHzsbzje() {
		return hzsbzje;
	}
	public static void setHzsbzje(double hzsbzje) {
		CurrentUser.hzsbzje = hzsbzje;
	}
	public static String get_Gjdq() {
		return _Gjdq;
	}
	public static void set_Gjdq(String gjdq) {
		_Gjdq = gjdq;
	}
	public static String get_Frsfzjlx() {
		return _Frsfzjlx;
	}
	public static void set_Frsfzjlx(String frsfzjlx) {
		_Frsfzjlx = frsfzjlx;
	}
	public static List<DqYsbxx> getYsbxxList() {
		return ysbxxList;
	}
	public static void setYsbxxList(List<DqYsbxx> ysbxxList) {
		CurrentUser.ysbxxList = ysbxxList;
	}
	public static List<DjNsrxx> getDjnsrList() {
		// Creates and stores an empty ArrayList on first read, so this never returns null; djxhs
		// is not rebuilt here.
		if(djnsrList == null){
			djnsrList = new ArrayList<>();
		}
		return djnsrList;
	}
	public static void setDjnsrList(List<DjNsrxx> djnsrList) {
		// Stores the list reference first, even when null, and then rebuilds djxhs from it.
		CurrentUser.djnsrList = djnsrList;
		// A null list leaves djxhs holding the string from the previous non-null call; an empty
		// list sets it to "".
		if(djnsrList != null){
			String djxhString = "";
			for (int i = 0; i < djnsrList.size(); i++) {
				DjNsrxx nsrxx = djnsrList.get(i);
				// Skips null entries and entries whose djXh is null or empty, so they add neither
				// a value nor a comma.
				if(nsrxx == null || nsrxx.getDjXh() == null || "".equals(nsrxx.getDjXh())){
					continue;
				}
				// Adds a comma only once something is already in the string, so there is no
				// leading or trailing comma; e.g. djXh values "11", "", "22" give "11,22".
				if(!"".equals(djxhString)){
					djxhString = djxhString + ",";
				}
				djxhString = djxhString + nsrxx.getDjXh();
			}
			// Written once after the loop, so djxhs goes from the old joined string straight to
			// the new one.
			djxhs = djxhString;
		}
	}
	public static String get_Fgljg() {
		return _Fgljg;
	}
	/**
	 * Overwrites the value seeded by set_Gljg; once this holds a non-null value, set_Gljg no
	 * longer touches it.
	 */
	public static void set_Fgljg(String _Fgljg) {
		CurrentUser._Fgljg = _Fgljg;
	}
	public static String get_Fgljgdm() {
		return _Fgljgdm;
	}
	/**
	 * Overwrites the value seeded by set_Gljgdm; calling this with a non-null value before
	 * set_Gljgdm stops that seeding.
	 */
	public static void set_Fgljgdm(String _Fgljgdm) {
		CurrentUser._Fgljgdm = _Fgljgdm;
	}
	public static String get_LrryDm() {
		return _LrryDm;
	}
	public static void set_LrryDm(String _LrryDm) {
		CurrentUser._LrryDm = _LrryDm;
	}	
	public static String getCwbb_scbsrqq() {
		return cwbb_scbsrqq;
	}
	public static void setCwbb_scbsrqq(String cwbb_scbsrqq) {
		CurrentUser.cwbb_scbsrqq = cwbb_scbsrqq;
	}
	public static String getCwbb_scbsrqz() {
		return cwbb_scbsrqz;
	}
	public static void setCwbb_scbsrqz(String cwbb_scbsrqz) {
		CurrentUser.cwbb_scbsrqz = cwbb_scbsrqz;
	}
	public static List<SbjnVO> getSbjnList() {
		return sbjnList;
	}
	public static void setSbjnList(List<SbjnVO> sbjnList) {
		CurrentUser.sbjnList = sbjnList;
	}
	public static Map<String, String> getCwbb_baxx_map() {
		return cwbb_baxx_map;
	}
	public static void setCwbb_baxx_map(Map<String, String> cwbb_baxx_map) {
		CurrentUser.cwbb_baxx_map = cwbb_baxx_map;
	}
    /**
     * A boolean getter named with get rather than is; false until setZhangIsChange runs.
     */
    public static boolean getZhangIsChange() {
        return ZhangIsChange;
    }
	public static void setZhangIsChange(boolean b) {
		ZhangIsChange = b;
		
	}

    public static String get_Wsgljgdm() {
        return _Wsgljgdm;
    }

    /**
     * Setting a non-null value before set_Gljgdm stops that setter from seeding this field;
     * setting null lets the next non-null set_Gljgdm seed it again.
     */
    public static void set_Wsgljgdm(String _Wsgljgdm) {
        CurrentUser._Wsgljgdm = _Wsgljgdm;
    }
	public static String get_Bydjuuid() {
		return _Bydjuuid;
	}
	public static void set_Bydjuuid(String bydjuuid) {
		_Bydjuuid = bydjuuid;
	}
	public static String getQhgljgbz() {
		return qhgljgbz;
	}
	public static void setQhgljgbz(String qhgljgbz) {
		CurrentUser.qhgljgbz = qhgljgbz;
	}
	public static String get_gsnsrztdm() {
		return _gsnsrztdm;
	}
	public static void set_gsnsrztdm(String _gsnsrztdm) {
		CurrentUser._gsnsrztdm = _gsnsrztdm;
	}
	public static BszsGnVO getBszsgnVo() {
		return bszsgnVo;
	}
	public static void setBszsgnVo(BszsGnVO bszsgnVo) {
		CurrentUser.bszsgnVo = bszsgnVo;
	}
	public static String getQyOrGrBz() {
		return QyOrGrBz;
	}
	public static void setQyOrGrBz(String qyOrGrBz) {
		QyOrGrBz = qyOrGrBz;
	}

	private static BszsGnVO bszsgnVo;

    public static String get_QhsfBz() {
        return _QhsfBz;
    }

    public static void set_QhsfBz(String _QhsfBz) {
        CurrentUser._QhsfBz = _QhsfBz;
    }

    public static String get_Bssfxz_Qybdid() {
        return _Bssfxz_Qybdid;
    }

    public static void set_Bssfxz_Qybdid(String _Bssfxz_Qybdid) {
        CurrentUser._Bssfxz_Qybdid = _Bssfxz_Qybdid;
    }

    public static String get_Qybdid() {
        return _Qybdid;
    }

    public static void set_Qybdid(String _Qybdid) {
        CurrentUser._Qybdid = _Qybdid;
    }

    public static String get_Yhsfmc() {
        // Returns a fixed default name while _Yhsfmc is null, so callers always get a non-null
        // string; an empty string stored here is returned as is.
        if(_Yhsfmc==null)
            return "普通管理员";
        return _Yhsfmc;
    }

    public static void set_Yhsfmc(String _Yhsfmc) {
        CurrentUser._Yhsfmc = _Yhsfmc;
    }

    public static String get_Yhsfdm() {
        // Returns "05" while _Yhsfdm is null, like the default in get_Yhsfmc; set_Yhsfdm(null)
        // brings the default back on the next read.
        if(_Yhsfdm==null)
            return "05";
        return _Yhsfdm;
    }

    public static void set_Yhsfdm(String _Yhsfdm) {
        CurrentUser._Yhsfdm = _Yhsfdm;
    }
    public static String get_YhglBz() {
        return _YhglBz;
    }
    public static void set_YhglBz(String _YhglBz) {
        CurrentUser._YhglBz = _YhglBz;
    }
    public static String get_Zjjgbz() {
        return _Zjjgbz;
    }
    public static void set_Zjjgbz(String _Zjjgbz) {
        CurrentUser._Zjjgbz = _Zjjgbz;
    }
    public static String get_Yhid() {
        return _Yhid;
    }
    public static void set_Yhid(String _Yhid) {
        CurrentUser._Yhid = _Yhid;
    }
    public static String get_Qysqgn() {
        return _Qysqgn;
    }
    public static void set_Qysqgn(String _Qysqgn) {
        CurrentUser._Qysqgn = _Qysqgn;
    }
    public static List<QySqYh> get_QySqYhList() {
    	// Creates and stores a new ArrayList when null, so callers may add to the result and see
    	// those items on later calls.
    	if(_QySqYhList==null)
    		_QySqYhList =new ArrayList<QySqYh>();
        return _QySqYhList;
    }
    public static void set_QySqYhList(List<QySqYh> _QySqYhList) {
        CurrentUser._QySqYhList = _QySqYhList;
    }

	public static String get_Nsrztid() {
		return _Nsrztid;
	}

	/**
	 * Writes _Nsrztid, the field get_Nsrztid returns, although the method name is spelled Nstztid.
	 */
	public static void set_Nstztid(String _Nsrztid) {
		CurrentUser._Nsrztid = _Nsrztid;
	}

}
