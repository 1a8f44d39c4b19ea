/*
 * Holds the signed-in session's details, the server time, session identifiers, permission flags,
 * the main window and several working lists in static fields shared by every caller, each with a
 * plain static getter and setter. No accessor validates, trims or copies anything: a setter
 * overwrites its field and the getter hands back exactly what was last stored, or null, 0 or false
 * if nothing was. The class has no method that clears the fields, so values stay until a later
 * setter replaces them. GrsdsSbTemplateVariable.loadVariable reads getServer_Date when given a
 * blank period, so the server date must be stored before that call.
 */
package com.mitetia.grsds.common;

import com.mitetia.grsds.db.model.NsrwqjxxGridlb;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.ui.workflow.SbjnVO;

import java.awt.Window;
import java.util.Date;
import java.util.List;

/**
 * @ClassName: GrsdsCurrentUser
 * @Description: 当前用户信息
 */
public class GrsdsCurrentUser {
	//服务器当前时间
	private static java.util.Date server_Date;				

	/**
	 * @param sbqzjmxzNsqj the sbqzjmxzNsqj to set
	 */
	public static void setSbqzjmxzNsqj(String sbqzjmxzNsqj) {
		// The field written here is declared just below; static fields are in scope across the
		// whole class body, so declaration order does not matter.
		GrsdsCurrentUser.sbqzjmxzNsqj = sbqzjmxzNsqj;
	}
	
	/**
	 * Null until setSbqzjmxzNsqj runs; it is read back through getSbqzjmxzNsqj, which sits much
	 * further down the class.
	 */
	private static String sbqzjmxzNsqj;
	/**
	 * This is a primitive int, so before setSyfsBz is called it reads as 0 rather than null, and a
	 * stored 0 looks the same as no value.
	 */
	private static int syfsBz;
	/**
	 * 登录信息
	 */
	
	private static String djxh;
	/**
	 * The String fields from here through skssswjgDm are stored and returned exactly as given,
	 * with no trimming, format check or null check on either path.
	 */
	private static String nsrmc;
	private static String nsrbm;
	private static String nsrsbh;
	/**
	 * Defaults to 0, and setVersionBz accepts any int, so no range is enforced here.
	 */
	private static int versionBz;
	/**
	 * setLxBz stores any int, so values other than the two listed in the note reach readers
	 * unchanged.
	 */
	private static int lxBz;//1 为授权，0为未授权
	private static String caBz;
	private static String dlyh;
	private static String czry;
	private static String swdjzh;
	private static String zgswjgmc;
	private static String zgswjgbm;
	private static String zgswskfjdm;
	private static String zgswskfjmc;
	private static String lsgxdm;
	private static String sbfsdm;
	private static String zsfsdm;
	private static String yjkrq; 
	private static String jdxzDm;
	private static String ssglyDm;
	private static String skssswjgDm;
	
	/**
	 * lrrDm, zgzsjgmc and zgzsjgbm have their accessors further down beside the other string
	 * pairs, and they are independent of the similarly named zgswjgmc and zgswjgbm.
	 */
	private static String lrrDm;
	private static String zgzsjgmc;
	private static String zgzsjgbm;
	
	private static String zzsnsrlxDm;//增值税纳税人类型代码
	
	private static String jkqx;//缴款期限
	
	
	/**
	 * 专用户信息
	 */
	private static String sjjydz;		//手机经营地址
	private static String yzbm;			//邮政编码
	/**
	 * As an int it starts at 0, so an unset count cannot be told apart from a stored count of
	 * zero.
	 */
	private static int zzryzs;			//职工人员总数
	private static String qysbh;		//企业社保号
	private static String djzclx;

	private static String frdb;			//法人代表
	private static String kjzg;			//会计主管
	private static String bsy;			//办税员
	private static String lxdh;			//联系电话
	private static String zcdz;			//注册地址
	private static String khyh;			//开户银行
	private static String email;
	private static String dlmm;
	private static String sbrq;
	private static String skssqs;		//税款所属期起
	private static String skssqz;		//税款所属期止
	private static String hydm;			//行业代码
	private static String hymc;			//行业名称
	private static String yhzh;			//银行帐号
	private static String frxm;			//法人姓名
	private static String frzjlx;		//法人证件类型
	private static String frzjhm;		//法人证件号码
	private static String frlxdh;		//法人联系电话
	private static String cwrymc;		//财务人员名称
	
	/**
	 * These two are separate from appversion and resversion, which are declared later. Each pair
	 * has its own getter and setter, so setting app_version leaves appversion untouched, and the
	 * reverse.
	 */
	private static String app_version;
	private static String resource_version;
	
	private static String jbr;
	private static String kjywrsshy;	
	
	//查询明细权限
	private static boolean cxmxqx;
	/**
	 * 用户类型
	 */
	private static String yhlx;
	
	/**
	 * Starts false. Its getter is isTdhy, named after the field, and its setter is setTdhy.
	 */
	private static boolean isTdhy;//是否土地增值税房地产开发企业
	/**申报类型代码*/
	private static String sblxdm;
	
	
	/**
	 * 综合信息
	 */
	private static String vtype;			//确定提示语
	private static String swryzh;//税务人员账号
	private static String swrycdqx;//税务人员菜单权限
	
	private static String warnmessage;		//警告或提示信息	
	
	private static String tokenid;			//token
	
	private static String xzqhdm;			//行政区划代码
	
	private static String sfxyh;
	
	/**
	 * 注销js 专用变量
	 */
	private static String sdqj;
	/**
	 * The setter keeps the very list it is given, so later edits by whoever holds that list are
	 * visible through getTempJsList too.
	 */
	private static List<GSmxjsVO> tempJsList;
 
	public static String getZgswskfjmc() {
		return zgswskfjmc;
	}
 
	public static void setZgswskfjmc(String zgswskfjmc) {
		GrsdsCurrentUser.zgswskfjmc = zgswskfjmc;
	}
	
	/**
	 * This static strong reference keeps the window reachable until setEtpWindow replaces it, for
	 * example with null.
	 */
	private static Window etpWindow; //登录后生成的主窗体Window

    /**
     * Returns null until setEtpWindow has been called.
     */
    public static Window getEtpWindow() {
        return etpWindow;
    }
 
    public static void setEtpWindow(Window etpWindow) {
        GrsdsCurrentUser.etpWindow = etpWindow;
    }

    public static int getLxBz() {
		return lxBz;
	}
 
	public static void setLxBz(int lxBz) {
		GrsdsCurrentUser.lxBz = lxBz;
	}

	/**
	 * Independent of app_version and resource_version above; getAppversion never returns the value
	 * passed to setApp_version.
	 */
	private static String appversion;
	private static String resversion;
	
	public static String getAppversion() {
		return appversion;
	}

	
	public static void setAppversion(String appversion) {
		GrsdsCurrentUser.appversion = appversion;
	}

	
	public static String getResversion() {
		return resversion;
	}

	
	public static void setResversion(String resversion) {
		GrsdsCurrentUser.resversion = resversion;
	}
	
	 /**
	  * One slot only: each setErrorMsg call replaces the previous text, so only the latest message
	  * can be read back.
	  */
	 private static String errorMsg;
	  public static String getErrorMsg()
	    {
	        return errorMsg;
	    }
	 
	    public static void setErrorMsg(String errorMsg)
	    {
	    	GrsdsCurrentUser.errorMsg = errorMsg;
	    }

	    private static String loginCheckUrl;
	    
	    /**
	     * These two are reached only through get_Jsessionid, set_Jsessionid, get_Fdjxh and
	     * set_Fdjxh, whose names keep the leading underscore.
	     */
	    private static String _Jsessionid;
	    private static String _Fdjxh;
	    
	    public static String get_Jsessionid()
	    {
	        return _Jsessionid;
	    }

	    public static void set_Jsessionid(String _Jsessionid)
	    {
	    	GrsdsCurrentUser._Jsessionid = _Jsessionid;
	    }


	    public static String get_Fdjxh() {
			return _Fdjxh;
		}


		/**
		 * The parameter is fdjxh, not _Fdjxh, so the bare name on the left already means the
		 * static field and no class prefix is needed.
		 */
		public static void set_Fdjxh(String fdjxh) {
			_Fdjxh = fdjxh;
		}	

	    /**
	     * Returns the URL text exactly as stored; nothing here checks that it is well formed.
	     */
	    public static String getLoginCheckUrl()
	    {
	        return loginCheckUrl;
	    }
	 
	    public static void setLoginCheckUrl(String loginCheckUrl)
	    {
	    	GrsdsCurrentUser.loginCheckUrl = loginCheckUrl;
	    }
	    
	    
	    /**
	     * The list reference is kept as passed, so adding to or removing from that list elsewhere
	     * changes what getSbjnList returns.
	     */
	    private static List<SbjnVO> sbjnList;
	    
		/**
		 * Null until setSbjnList runs, so an empty list and no list are different results.
		 */
		public static List<SbjnVO> getSbjnList() {
			return sbjnList;
		}

		
		public static void setSbjnList(List<SbjnVO> sbjnList) {
			GrsdsCurrentUser.sbjnList = sbjnList;
		}

		//是否有个人所得税权限
		private static boolean isGrsdsPermission = false;

        

        
        public static String getSbqzjmxzNsqj() {
        	return sbqzjmxzNsqj;
        }
        
        /**
         * Returns false until setGrsdsPermission(true) is called, since the field starts false and
         * nothing else writes it.
         */
        public static boolean isGrsdsPermission() {
			return isGrsdsPermission;
		}

		
		public static void setGrsdsPermission(boolean isGrsdsPermission) {
			GrsdsCurrentUser.isGrsdsPermission = isGrsdsPermission;
		}
		
		public static String getApp_version() {
			return app_version;
		}

		
		public static void setApp_version(String app_version) {
			GrsdsCurrentUser.app_version = app_version;
		}

		
		public static String getResource_version() {
			return resource_version;
		}

		
		public static void setResource_version(String resource_version) {
			GrsdsCurrentUser.resource_version = resource_version;
		}
		
		private static String appType;//判断确定被点击重新加载的是哪个按钮
		public static String getAppType() {
			return appType;
		}

		
		public static void setAppType(String appType) {
			GrsdsCurrentUser.appType = appType;
		}
		/**
		 * Any int is accepted; this class defines no constants for the values it may hold.
		 */
		private static int netWorkState;//网络状态
		/**
		 * @return the netWorkState
		 */
		public static int getNetWorkState() {
			return netWorkState;
		}
		/**
		 * @param netWorkState the netWorkState to set
		 */
		public static void setNetWorkState(int netWorkState) {
			GrsdsCurrentUser.netWorkState = netWorkState;
		}
		
		private static List<NsrwqjxxGridlb> wqjxxTemp; //存储唯一标示id对象
        /**
         * @param wqjxxTemp the wqjxxTemp to set
         */
        public static void setWqjxxTemp(List<NsrwqjxxGridlb> wqjxxTemp) 
        {
            // Stores the caller's list itself, so later changes through either reference are
            // shared.
            GrsdsCurrentUser.wqjxxTemp = wqjxxTemp;
        }

        /**
         * @return the wqjxxTemp
         */
        public static List<NsrwqjxxGridlb> getWqjxxTemp() 
        {
            return wqjxxTemp;
        }
        
        //查询明细填充权限
        public static void setCxmxqx(boolean dkqx) {
        	// The dkqx parameter is written to cxmxqx, the same field getCxmxqx reads.
        	GrsdsCurrentUser.cxmxqx = dkqx;
        }
        /**
         * Uses a get prefix instead of is, unlike isTdhy and isGrsdsPermission, so callers find it
         * as getCxmxqx.
         */
        public static boolean getCxmxqx() {
        	return GrsdsCurrentUser.cxmxqx;
        }
        public static String getYhlx() {
			return yhlx;
		}

		
		public static void setYhlx(String yhlx) {
			GrsdsCurrentUser.yhlx = yhlx;
		}
		
		private static String ykwkbj;//1已开业；0未开业；
		public static String getYkwkbj() {
			return ykwkbj;
		}
		
		public static void setYkwkbj(String ykwkbj) {
			// Any string is stored, including values other than the two described at the field.
			GrsdsCurrentUser.ykwkbj = ykwkbj;
		}
		public static boolean isTdhy() {
			return isTdhy;
		}
		public static void setTdhy(boolean isTdhy) {
			GrsdsCurrentUser.isTdhy = isTdhy;
		}
		public static String getJbr() {
			return jbr;
		}
		public static void setJbr(String jbr) {
			GrsdsCurrentUser.jbr = jbr;
		}
		public static String getKjywrsshy() {
			return kjywrsshy;
		}
		public static void setKjywrsshy(String kjywrsshy) {
			GrsdsCurrentUser.kjywrsshy = kjywrsshy;
		}
		public static String getVtype() {
			return vtype;
		}
		public static void setVtype(String vtype) {
			GrsdsCurrentUser.vtype = vtype;
		}
		public static String getSwryzh() {
			return swryzh;
		}
		public static void setSwryzh(String swryzh) {
			GrsdsCurrentUser.swryzh = swryzh;
		}
		public static String getSwrycdqx() {
			return swrycdqx;
		}
		public static void setSwrycdqx(String swrycdqx) {
			GrsdsCurrentUser.swrycdqx = swrycdqx;
		}
		public static String getWarnmessage() {
			return warnmessage;
		}
		public static void setWarnmessage(String warnmessage) {
			GrsdsCurrentUser.warnmessage = warnmessage;
		}
	/**
	 * syfsBz was declared near the top; its accessors sit here at the start of the long block of
	 * plain pairs.
	 */
	public static int getSyfsBz() {
		return syfsBz;
	}
	public static void setSyfsBz(int syfsBz) {
		GrsdsCurrentUser.syfsBz = syfsBz;
	}
	/**
	 * Each getter below returns the current static value directly, so two reads can differ if a
	 * setter runs between them. The fields are not volatile and nothing here synchronizes, so
	 * callers on different threads need their own locking to be sure of seeing updates.
	 */
	public static String getDjxh() {
		return djxh;
	}
	public static void setDjxh(String djxh) {
		GrsdsCurrentUser.djxh = djxh;
	}
	public static String getNsrmc() {
		return nsrmc;
	}
	public static void setNsrmc(String nsrmc) {
		GrsdsCurrentUser.nsrmc = nsrmc;
	}
	public static String getNsrbm() {
		return nsrbm;
	}
	public static void setNsrbm(String nsrbm) {
		GrsdsCurrentUser.nsrbm = nsrbm;
	}
	public static String getNsrsbh() {
		return nsrsbh;
	}
	public static void setNsrsbh(String nsrsbh) {
		GrsdsCurrentUser.nsrsbh = nsrsbh;
	}
	public static int getVersionBz() {
		return versionBz;
	}
	public static void setVersionBz(int versionBz) {
		GrsdsCurrentUser.versionBz = versionBz;
	}
	public static String getCaBz() {
		return caBz;
	}
	public static void setCaBz(String caBz) {
		GrsdsCurrentUser.caBz = caBz;
	}
	public static String getDlyh() {
		return dlyh;
	}
	public static void setDlyh(String dlyh) {
		GrsdsCurrentUser.dlyh = dlyh;
	}
	public static String getCzry() {
		return czry;
	}
	public static void setCzry(String czry) {
		GrsdsCurrentUser.czry = czry;
	}
	public static String getSwdjzh() {
		return swdjzh;
	}
	public static void setSwdjzh(String swdjzh) {
		GrsdsCurrentUser.swdjzh = swdjzh;
	}
	public static String getZgswjgmc() {
		return zgswjgmc;
	}
	public static void setZgswjgmc(String zgswjgmc) {
		GrsdsCurrentUser.zgswjgmc = zgswjgmc;
	}
	public static String getZgswjgbm() {
		return zgswjgbm;
	}
	public static void setZgswjgbm(String zgswjgbm) {
		GrsdsCurrentUser.zgswjgbm = zgswjgbm;
	}
	public static String getZgzsjgmc() {
		return zgzsjgmc;
	}
	public static void setZgzsjgmc(String zgzsjgmc) {
		GrsdsCurrentUser.zgzsjgmc = zgzsjgmc;
	}
	public static String getZgzsjgbm() {
		return zgzsjgbm;
	}
	public static void setZgzsjgbm(String zgzsjgbm) {
		GrsdsCurrentUser.zgzsjgbm = zgzsjgbm;
	}
	public static String getSjjydz() {
		return sjjydz;
	}
	public static void setSjjydz(String sjjydz) {
		GrsdsCurrentUser.sjjydz = sjjydz;
	}
	public static String getYzbm() {
		return yzbm;
	}
	public static void setYzbm(String yzbm) {
		GrsdsCurrentUser.yzbm = yzbm;
	}
	public static int getZzryzs() {
		return zzryzs;
	}
	public static void setZzryzs(int zzryzs) {
		GrsdsCurrentUser.zzryzs = zzryzs;
	}
	public static String getQysbh() {
		return qysbh;
	}
	public static void setQysbh(String qysbh) {
		GrsdsCurrentUser.qysbh = qysbh;
	}
	public static String getFrdb() {
		return frdb;
	}
	public static void setFrdb(String frdb) {
		GrsdsCurrentUser.frdb = frdb;
	}
	public static String getKjzg() {
		return kjzg;
	}
	public static void setKjzg(String kjzg) {
		GrsdsCurrentUser.kjzg = kjzg;
	}
	public static String getBsy() {
		return bsy;
	}
	public static void setBsy(String bsy) {
		GrsdsCurrentUser.bsy = bsy;
	}
	public static String getLxdh() {
		return lxdh;
	}
	public static void setLxdh(String lxdh) {
		GrsdsCurrentUser.lxdh = lxdh;
	}
	public static String getZcdz() {
		return zcdz;
	}
	public static void setZcdz(String zcdz) {
		GrsdsCurrentUser.zcdz = zcdz;
	}
	public static String getKhyh() {
		return khyh;
	}
	public static void setKhyh(String khyh) {
		GrsdsCurrentUser.khyh = khyh;
	}
	public static String getEmail() {
		return email;
	}
	public static void setEmail(String email) {
		GrsdsCurrentUser.email = email;
	}
	public static String getDlmm() {
		return dlmm;
	}
	public static void setDlmm(String dlmm) {
		GrsdsCurrentUser.dlmm = dlmm;
	}
	public static String getSbrq() {
		return sbrq;
	}
	public static void setSbrq(String sbrq) {
		GrsdsCurrentUser.sbrq = sbrq;
	}
	public static String getSkssqs() {
		return skssqs;
	}
	public static void setSkssqs(String skssqs) {
		GrsdsCurrentUser.skssqs = skssqs;
	}
	public static String getSkssqz() {
		return skssqz;
	}
	public static void setSkssqz(String skssqz) {
		GrsdsCurrentUser.skssqz = skssqz;
	}
	public static String getHydm() {
		return hydm;
	}
	public static void setHydm(String hydm) {
		GrsdsCurrentUser.hydm = hydm;
	}
	public static String getHymc() {
		return hymc;
	}
	public static void setHymc(String hymc) {
		GrsdsCurrentUser.hymc = hymc;
	}
	public static String getYhzh() {
		return yhzh;
	}
	public static void setYhzh(String yhzh) {
		GrsdsCurrentUser.yhzh = yhzh;
	}
	public static String getFrxm() {
		return frxm;
	}
	public static void setFrxm(String frxm) {
		GrsdsCurrentUser.frxm = frxm;
	}
	public static String getFrzjlx() {
		return frzjlx;
	}
	public static void setFrzjlx(String frzjlx) {
		GrsdsCurrentUser.frzjlx = frzjlx;
	}
	public static String getFrzjhm() {
		return frzjhm;
	}
	public static void setFrzjhm(String frzjhm) {
		GrsdsCurrentUser.frzjhm = frzjhm;
	}
	public static String getFrlxdh() {
		return frlxdh;
	}
	public static void setFrlxdh(String frlxdh) {
		GrsdsCurrentUser.frlxdh = frlxdh;
	}
	public static String getCwrymc() {
		return cwrymc;
	}
	public static void setCwrymc(String cwrymc) {
		GrsdsCurrentUser.cwrymc = cwrymc;
	}
	/**
	 * Returns the stored Date instance itself. Since Date is mutable, calling setTime on it
	 * changes the server time that every later reader sees, including loadVariable when given a
	 * blank period.
	 */
	public static Date getServer_Date() {
		return server_Date;
	}
	/**
	 * Keeps the caller's Date object rather than a copy, so the caller can still change it
	 * afterwards.
	 */
	public static void setServer_Date(Date server_Date) {
		GrsdsCurrentUser.server_Date = server_Date;
	}
	public static String getZgswskfjdm() {
		return zgswskfjdm;
	}
	public static void setZgswskfjdm(String zgswskfjdm) {
		GrsdsCurrentUser.zgswskfjdm = zgswskfjdm;
	}
	public static String getDjzclx() {
		return djzclx;
	}
	public static void setDjzclx(String djzclx) {
		GrsdsCurrentUser.djzclx = djzclx;
	}
	public static String getLsgxdm() {
		return lsgxdm;
	}
	public static void setLsgxdm(String lsgxdm) {
		GrsdsCurrentUser.lsgxdm = lsgxdm;
	}
	public static String getSbfsdm() {
		return sbfsdm;
	}
	public static void setSbfsdm(String sbfsdm) {
		GrsdsCurrentUser.sbfsdm = sbfsdm;
	}
	public static String getZsfsdm() {
		return zsfsdm;
	}
	public static void setZsfsdm(String zsfsdm) {
		GrsdsCurrentUser.zsfsdm = zsfsdm;
	}
	public static String getYjkrq() {
		return yjkrq;
	}
	public static void setYjkrq(String yjkrq) {
		GrsdsCurrentUser.yjkrq = yjkrq;
	}
	public static String getJdxzDm() {
		return jdxzDm;
	}
	public static void setJdxzDm(String jdxzDm) {
		GrsdsCurrentUser.jdxzDm = jdxzDm;
	}
	public static String getSsglyDm() {
		return ssglyDm;
	}
	public static void setSsglyDm(String ssglyDm) {
		GrsdsCurrentUser.ssglyDm = ssglyDm;
	}
	public static String getSkssswjgDm() {
		return skssswjgDm;
	}
	public static void setSkssswjgDm(String skssswjgDm) {
		GrsdsCurrentUser.skssswjgDm = skssswjgDm;
	}
	public static String getLrrDm() {
		return lrrDm;
	}
	public static void setLrrDm(String lrrDm) {
		GrsdsCurrentUser.lrrDm = lrrDm;
	}
	public static String getZzsnsrlxDm() {
		return zzsnsrlxDm;
	}
	public static void setZzsnsrlxDm(String zzsnsrlxDm) {
		GrsdsCurrentUser.zzsnsrlxDm = zzsnsrlxDm;
	}
	public static String getSblxdm() {
		return sblxdm;
	}
	public static void setSblxdm(String sblxdm) {
		GrsdsCurrentUser.sblxdm = sblxdm;
	}
	public static String getJkqx() {
		return jkqx;
	}
	public static void setJkqx(String jkqx) {
		GrsdsCurrentUser.jkqx = jkqx;
	}
	public static String getTokenid() {
		return tokenid;
	}
	/**
	 * Overwrites any earlier token; only the last one set is kept.
	 */
	public static void setTokenid(String tokenid) {
		GrsdsCurrentUser.tokenid = tokenid;
	}
	public static String getXzqhdm() {
		return xzqhdm;
	}
	public static void setXzqhdm(String xzqhdm) {
		GrsdsCurrentUser.xzqhdm = xzqhdm;
	}
	public static String getSfxyh() {
		return sfxyh;
	}
	public static void setSfxyh(String sfxyh) {
		GrsdsCurrentUser.sfxyh = sfxyh;
	}
	public static String getSdqj() {
		return sdqj;
	}
	/**
	 * sdqj and tempJsList are grouped under the note at their declarations, and nothing else in
	 * this class reads them.
	 */
	public static void setSdqj(String sdqj) {
		GrsdsCurrentUser.sdqj = sdqj;
	}

	/**
	 * Returns the shared list itself, or null if none was set, so callers must handle null before
	 * iterating.
	 */
	public static List<GSmxjsVO> getTempJsList() {
		return tempJsList;
	}

	/**
	 * Replacing the list here does not alter the list stored before; readers holding the old
	 * reference keep seeing that one.
	 */
	public static void setTempJsList(List<GSmxjsVO> tempJsList) {
		GrsdsCurrentUser.tempJsList = tempJsList;
	}
		
}
