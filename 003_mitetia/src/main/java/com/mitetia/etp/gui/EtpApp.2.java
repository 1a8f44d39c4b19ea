package com.mitetia.etp.gui;

import com.mitetia.etax.bizcall.pub.netca.CryptoForJava.NetCApkiHelper;
import com.mitetia.etax.bizcall.signature.LocalNetCACertProvider;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.Nsrjbxx;
import com.mitetia.etax.bizimpl.login.model.NsrzhYhxx;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.bizimpl.xtsz.model.Yhxx;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.common.yypt.FtcspRestClient;
import com.mitetia.etp.gui.qyfp.DES;
import com.mitetia.etp.gui.setting.CshSettingDialog;
import com.mitetia.etp.gui.setting.SpalshDialog;
import com.google.gson.Gson;
import craky.componentc.JCMessageBox;
import craky.util.Config;
import java.io.File;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.SwingWorker;

import net.netca.pki.KeyPair;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 应用程序
 */
public class EtpApp {
	public static Logger log = Logger.getLogger(EtpApp.class);
	private Config config;
	private static Config jdbcconfig;
	private MainFrame mainFrame;
	private List<NsrzhYhxx> yhxxs;
	private List<NsrzhYhxx> caYhxxs;
	private static List<Yhxx> gsYhxxs;

	public SpalshDialog spalshPane;

	private CshSettingDialog csDialog;
	public int isWelcome;
	public static EtpApp etpApp;

	/**
	 * 电子税务局验证登录
	 * 
	 * @param sSource
	 *            待签名的原文信息
	 * @param type
	 *            1: 只获取电子税务局session；其他：同时获取并初始化纳税人信息
	 * @param djxh 登记序号
	 * @return
	 */
	public boolean loginFromDzssj(String sSource, String type, String djxh, String cazw) {
		Config config = new Config(EtpConst.CONFIG_DIR + EtpConst.FILE_SEP + "smzyzconfig.properties");
		String url = config.getProperty("dzswjurl") + "/web-gddskhd/loginWithCAPK1.do";
		String result = null;
		try {
			// 把待签名的原文sSource利用CA签名，然后通过电子税务局接口获得登录电子税务局的session
			String signedStr = NetCApkiHelper.signPk1CertFunction(sSource, CurrentUser.getEffectiveCACertID());
			Map<String, String> paramMap = new HashMap<String, String>();
			String signCertStr = NetCApkiHelper.getSignCert(CurrentUser.getEffectiveCACertID());
			paramMap.put("randomNum", sSource);
			paramMap.put("vertifyData", signedStr);
			paramMap.put("signCert", signCertStr);
			paramMap.put("signAlgo", "sha1WithRsa");
			Gson gson = new Gson();
			result = EtpUtil.sendPost(url, "jsonStr="
					+ new DES("DES_KEY_PLACEHOLDER").encrypt(gson.toJson(paramMap)));
			Map<String, Object> resultMap = gson.fromJson(result, Map.class);
			String errCode = (String) resultMap.get("errCode");
			if (!"0".equals(errCode)) {
				String errMsg = (String) resultMap.get("errMsg");
				if ("2".equals(errCode)) {
					CurrentUser.setErrorMsg("您的账号由于密码错误登录广东省电子税务局失败，建议您使用【系统管理】-【修改用户密码】功能进行密码修改，修改密码后，广东省电子税务局的密码会同步修改。【"
							+ errMsg + "】");
				} else if ("10".equals(errCode) || "11".equals(errCode)
						|| "12".equals(errCode) || "14".equals(errCode)) {
					CurrentUser.setErrorMsg("您的CA登录广东省电子税务局失败，请使用“技术支持”功能，联系在线客服确认您的CA信息是否已在广东省电子税务局注册。【"
							+ errMsg + "】");
				} else if ("13".equals(errCode)) {
					CurrentUser.setErrorMsg("您使用的登录账号登录广东省电子税务局失败，建议更换登录账号，尝试使用纳税人识别号或新的社会信用代码进行登录。【"
							+ errMsg + "】");
				} else {
					CurrentUser.setErrorMsg("您的账号登录广东省电子税务局失败。【"
							+ errMsg + "】");
				}
				log.error("电子税务局返回错误信息：" + errMsg);
				return false;
			}
			if ("1".equals(type)) {
				CurrentUser.setDzswj_session((String) resultMap.get("ssoSessionId"));
				log.info("电子税务局验证登录成功");
				return true;
			} else {
				log.info("电子税务局验证登录成功");
				CurrentUser.setDzswj_session((String) resultMap.get("ssoSessionId"));
				String userInfoUrl = config.getProperty("dzswjurl") + "/web-gddskhd/getLoginInfoBySessionId.do?sessionId="
						+ new DES("DES_KEY_PLACEHOLDER").encrypt(CurrentUser.getDzswj_session());
				String userInfoString = EtpUtil.getResultFromWB(userInfoUrl);
				Map<String, Object> userInfoResultMap = gson.fromJson(userInfoString, Map.class);
				@SuppressWarnings("unchecked")
				Map<String, Object> yhxxMap = (Map<String, Object>) userInfoResultMap.get("nsr");
				if (yhxxMap == null) {
					return true;
	            }
				return initNsrxx(yhxxMap, djxh, cazw);
			}
		} catch (Exception e) {
			e.printStackTrace();
			CurrentUser.setErrorMsg("您使用的登录账号登录电子税务局失败，请检查网络是否正常，您可以打开电子税务局首页确认是否能够正常访问。【"
					+ CurrentUser.getErrorMsg() + "】");
			log.error("电子税务局验证异常信息：" + result);
			log.error("解析报错：" + e);
			return false;
		}
	}

	/**
	 * 初始化登录人信息
	 * @param yhxxMap 电子税务局返回的用户信息
	 * @param djxh 登记序号
	 * @param cazw CA用户的证书关联信息
	 * @return true 成功   false 失败
	 */
	public boolean initNsrxx(Map<String, Object> yhxxMap,String djxh, String cazw) {
    	CurrentUser.set_yhlx("00");
    	String djxh_value = (String)yhxxMap.get("dszdjxh");
		if (StringUtils.isNotBlank(djxh_value)) {
			djxh = djxh_value;
		}
		List<Yhxx> yhxxlist = new ArrayList<Yhxx>();
		try {
			Nsrjbxx jbxx = null;
			String nsrsbh = null;
			jbxx = EtpUtil.GetKhxxybNsrjbxx(djxh);
			CurrentUser.set_Djxh(djxh);
			if (jbxx == null) {
				djxh = null;
				CurrentUser.setErrorMsg("用户登记信息获取失败");
				return false;
			} else {
				nsrsbh = jbxx.getNsrbm();
			}
			String nsrsbh_ = (String)yhxxMap.get("dsnsrsbh");
			CurrentUser.set_Nsrsbh(nsrsbh_);
			String nsrmc = (String)yhxxMap.get("dsNsrmc");
			
			for (int i = 0; i < 2; i++) {
				Yhxx qyxxuser = new Yhxx();
				qyxxuser.setZJLXMC("");
				qyxxuser.setNSRSBH(nsrsbh == null ? "" : nsrsbh);
				qyxxuser.setNSRSBH_(nsrsbh_);
				qyxxuser.setNSRMC(nsrmc);
				qyxxuser.setGSDJ_XH(null);
				qyxxuser.setDSDJ_XH(djxh);
				qyxxuser.setRYLXBM("");
				qyxxuser.setDLMC("管理员");
				qyxxuser.setYHMM(null);
				qyxxuser.setZJLX_DM(null);
				qyxxuser.setZJ_HM("");
				qyxxuser.setYDDH("88888888888");
				qyxxuser.setGDDH("88888888888");
				qyxxuser.setEMAIL("");
				qyxxuser.setTXDZ("");
				qyxxuser.setYZ_BM("");
				qyxxuser.setYXBZ("1");
				qyxxuser.setDLFS("1");
				qyxxuser.setDYHBS("0");
				qyxxuser.setZZHBS("1");
				if (i == 0) {
					qyxxuser.setYHBH("CA99999999");
					qyxxuser.setZSGLXH(cazw);
				} else {
					qyxxuser.setYHBH("YH99999999");
					qyxxuser.setZSGLXH(null);
				}
				yhxxlist.add(qyxxuser);
			}
		} catch (Exception ce) {
			ce.printStackTrace();
			CurrentUser.setErrorMsg("用户登记信息获取失败");
			return false;
		}
		gsYhxxs = yhxxlist;
		return true;
	}	
	/**
	 * 获取补充资料map
	 * @param nsrbm
	 * @return
	 */
	private Map<String,String> getBccazl(String nsrbm){
		Map<String,String> map = null;
		try {
			Gson gson = new Gson();
			String key = "BCZL_DES_KEY_PLACEHOLDER";
			DES des = new DES(key);
			String encryptString = des.encrypt(nsrbm);
			String txmurl = etpApp.getConwbconfig().getProperty("conWebUrl", "")
					+ "/wssw/jsp/getCatxm.jsp?nsrbm=" + des.encrypt(nsrbm);
			String result = EtpUtil.getResultFromWB(txmurl);
			Map<String, Object> txmMap = gson.fromJson(result, Map.class);
			String xybh = (String) txmMap.get("txmStr");
			if (StringUtils.isBlank(xybh)) {
				return null;
			}

			Config config = new Config(EtpConst.CONFIG_DIR + EtpConst.FILE_SEP + "smzyzconfig.properties");
			String url = config.getProperty("yypturl")+"/cloud/ftcsp/rest/security/td/queryMaterialState";
			String jsString = "{\"txm\":\""+xybh+"\"}";
			FtcspRestClient ftcspRestClient = new FtcspRestClient();
		    ftcspRestClient.post(url, jsString);
			String jsonString = ftcspRestClient.getResponseContent();
			Map<String, Object> resultMap = gson.fromJson(jsonString, Map.class);
			Map<String,Object> dataMap =  (Map<String,Object>)resultMap.get("data");
			if(dataMap.isEmpty()){
				log.info("未取到资料上传数据");
				return null;
			}
			String s1 = (String)dataMap.get("uploadMaterial");
			String s2 = (String)dataMap.get("examineState");
			double s3 = (Double)dataMap.get("terminalNum");
			if("1".equals(s1)&&"1|2".contains(s2)){
				return null;
			}else{
				map = new HashMap();
				map.put("uploadMaterial", s1);
				map.put("examineState", s2);
				int num = (int)s3;
				map.put("terminalNum", String.valueOf((int)s3));
				map.put("nsrbm", nsrbm);
				map.put("txm", xybh);
				map.put("encryptnsrbm", encryptString);
				map.put("loginnum", EtpUtil.queryLoginNum(nsrbm));
				return map;
			} 
		} catch (Exception e) {
			CurrentUser.setErrorMsg("补充资料流程异常");
			log.error("报错："+e);
		}
		
		return map;
	}
	public static final Object lock = new Object();

	/**
	 * 获取签名私钥、证书链和电子印章
	 */
	class SignThread extends Thread {
		@Override
		public void run() {
			synchronized (EtpApp.lock) {
				LocalNetCACertProvider lncp = new LocalNetCACertProvider();
				KeyPair pk = lncp.getPK4Siganture();
				X509Certificate[] chain = lncp.getCERTCHAIN4PK4Signature();
				com.itextpdf.text.Image eseal = lncp.getMYESEALIMG();
				CurrentUser.setKeypair(pk);
				CurrentUser.setChain(chain);
				CurrentUser.setEseal(eseal);
			}
		}
	}

	/**
	 * 根据djxh启动DB
	 * 
	 * @param djxh
	 * @return 成功， true 失败 ：false
	 */
	public boolean startDbByDjxh(String djxh) {
		CurrentUser.set_Etpname("ETP_" + djxh);
		CurrentUser.set_DsdjXh(djxh);
		CurrentUser.set_Djxh(djxh);
		log.info("当前数据库名称为: " + CurrentUser.get_Etpname());
		File etpfile = new File(EtpConst.USER_DIR + "/" + CurrentUser.get_Etpname());
		if (etpfile.isDirectory() && etpfile.exists()) {
			String jdbcurl = "jdbc:derby:" + EtpConst.CONFIG_ETPROOT + CurrentUser.get_Etpname();
			jdbcconfig.setPropertie("jdbc.url", jdbcurl);
			jdbcconfig.saveConfig();
			spalshPane.getLabel().setText("正在登录系统，请稍候...");
			if ("02".equals(CurrentUser.getCientVersion())) {
				return true;
			}

			new InitData().execute();
		} else {
			log.info("startDbByDjxh:调用后台第一次同步数据业务");
			if ("02".equals(CurrentUser.getCientVersion())) {
				return false;
			}
			new LoginData().execute();
			CurrentUser.set_Dlbz(true);
		}
		return true;
	}

	/**
	 * 第一次登录同步数据业务
	 */
	private class LoginData extends SwingWorker<Void, Void> {
		private boolean flag;

		@Override
		protected Void doInBackground() throws Exception {
			log.info("初始化第一次登录的数据业务处理开始");
			if (CurrentUser.isNewVersion()) {
				LoginUtil loginutil = new LoginUtil();
				flag = loginutil.ywcl();
			}
			return null;
		}

		@Override
		protected void done() {
			if (flag) {
				yhxxs = SpringBeanManager.nsrzhYhxxService.queryNsrzhYhxx();
				caYhxxs = SpringBeanManager.nsrzhYhxxService.queryCANsrzhYhxx();
				new SjtbWorker().execute();
			} else {
				log.info("初始化spring框架，读取用户信息失败，重新同步失败请退出重新登录试试！");
				spalshPane.getCxBut(CurrentUser.getErrorMsg()).setVisible(false);
				spalshPane.setLocalPane("errorpane");
			}
		}
	}

	/**
	 * 登录成功后加载功能权限并初始化主界面
	 * 
	 * @param rst
	 */
	public JCMessageBox dlProcess(NsrzhYhxx rst) {
		JCMessageBox box = null;
		// 权限控制
		if ("1".equals(CurrentUser.get_Zzhbs())) {
			etpApp.setNsrzhYwgnmkdyList(SpringBeanManager.nsrzhYwgnmkdyService.queryAllYwgnList());
		} else {
			etpApp.setNsrzhYwgnmkdyList(SpringBeanManager.nsrzhYwgnmkdyService
					.queryNsrzhYwgnListByYhbh(rst.getYhbh()));
		}

		if (etpApp.getNsrzhYwgnmkdyList() != null && !etpApp.getNsrzhYwgnmkdyList().isEmpty()) {
			for (NsrzhYwgnmkdy mkdy : etpApp.getNsrzhYwgnmkdyList()) {
				if (mkdy.getGlbm().trim().equals("btn_qyglz")) {
					CurrentUser.setQyglz(true);
					break;
				}
			}
		}
		spalshPane.getLabel().setText("系统正在初始化主界面数据，请稍候...");
		etpApp.setYhxxs(yhxxs);
		etpApp.setCaYhxxs(caYhxxs);
		box = etpApp.afterLoginSuccess();
		return box;
	}

	/**
	 * 更新主窗口功能模块
	 */
	public void updateMainFrame() {
		if (null != mainFrame && isWelcome == -1) {
			mainFrame.initGNMK();
		}
	}

	/**
	 * 打开初始化设置对话框
	 */
	public void openCshDialog() {
		csDialog = new CshSettingDialog(this);
		spalshPane.dispose();
	}

	/**
	 * 打开NCA初始化设置对话框
	 */
	public void openNcaCshDialog(boolean flag) {
		csDialog = new CshSettingDialog(this, "1", flag);
		spalshPane.dispose();
	}

	/**
	 * 已有数据库时初始化数据，失败则重新同步
	 */
	private class InitData extends SwingWorker<Void, Void> {
		private boolean flag;

		@Override
		protected Void doInBackground() throws Exception {
			flag = InitDataInBackground();
			return null;
		}

		@Override
		protected void done() {
			if (flag) {
				new SjtbWorker().execute();
			} else {
				log.info("初始化spring框架，读取用户信息失败，重新同步用户信息请稍等！");
				new LoginData().execute();
			}
		}
	}
}
