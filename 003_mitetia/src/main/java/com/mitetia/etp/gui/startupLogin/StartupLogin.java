/*
 * Runs the startup login as a sequence of stages keyed by the static loginStatus, and each
 * successful stage moves it forward so the next stage runs in the same call. The stages are: fetch
 * the taxpayer's registration from the tax bureau session; exchange the encrypted session for a
 * web filing session; check for warnings; prepare the local database; then load or create the
 * local user, start data sync, and wait for sync to finish. Stages share results and error text
 * through static CurrentUser state, and jbxx carries registration data from initUserInfo to
 * AddUser. On failure, a retry button reruns login, resuming at the stored stage.
 */
package com.mitetia.etp.gui.startupLogin;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.Nsrjbxx;
import com.mitetia.etax.bizimpl.login.model.NsrzhYhxx;
import com.mitetia.etax.bizimpl.xtsz.model.Yhxx;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.SjtbRunner;
import com.mitetia.etax.common.DES;
import com.mitetia.etp.gui.setting.CshSettingDialog;
import com.google.gson.Gson;

import craky.componentc.JCMessageBox;
import craky.util.Config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingWorker;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 启动登录流程
 */
public class StartupLogin {
	public static Logger log=Logger.getLogger(StartupLogin.class);
	public EtpApp etpApp;
	public String dzswjSession;
	public String loginType="0";
	
	/**
	 * Being static, the value survives between attempts, so a retry resumes at the stage that
	 * failed instead of starting again at 0.
	 */
	public static  int loginStatus=0;//0:电子税务局验证并获取用户登记信息;1:网报登录;2:网报登录提示检查;3:本地数据库初始化;4:用户信息初始化;5:等待数据同步;100:完成
	private Nsrjbxx jbxx;
	

	/**
	 * 登陆
	 */
	public void login() {
		
		log.info("开始登录流程,当前状态："+loginStatus);
		boolean loginFlag=false;
        //显示加载登录动画 
		etpApp.spalshPane.setLocalPane(etpApp.spalshPane.TIPPANE);
		
		// These are separate ifs, not else-ifs, so one call falls through every stage that
		// succeeds. A failed stage leaves loginStatus unchanged, so no later block matches.
		if(loginStatus==0) {
			//显示登录
			etpApp.spalshPane.getLabel().setText("正在登录系统，请稍候...");
			loginFlag= initUserInfo();	
			log.info("initUserInfo："+loginFlag);
			
		}
		
		
		if(loginStatus==1) {
			//网报获取Session信息	
			loginFlag= loginFromWb();	
			log.info("loginFromWb："+loginFlag);
			
		}
		

		// Stage 2 makes no call: any warning left by the web login becomes the error and stops the
		// flow, with status kept at 2 so a retry checks it again.
		if(loginStatus==2) {
		  	//存在提示信息时作为错误信息显示
			if(CurrentUser.getWarnmessage()!=null) {
				CurrentUser.setErrorMsg(CurrentUser.getWarnmessage());
				loginFlag=false;
			} else 
				loginStatus=3;
		}
			
		
		if(loginStatus==3) {
		  	//本地数据库初始化	
			loginFlag= initDbInfo();		
			log.info("initDbInfo："+loginFlag);

		}
		
		
		if(loginStatus==4) {
		  	//系统信息初始化
			//显示登录
			etpApp.spalshPane.getLabel().setText("正在初始化用户信息，请稍候...");
			loginFlag= initSystemInfo();	
			log.info("initSystemInfo："+loginFlag);
		}
		
		if(loginStatus==5) {
		  	//状态等待
			try {
				log.info("登陆成功等待数据同步完成："+SjtbRunner.isDzswjtb);
				// Polls at most 300 times at 500 ms, about 150 seconds in all. If isDzswjtb never
				// reaches 1, loginStatus stays 5 and loginFlag keeps the value from stage 4.
				for(int i=0;i<300;i++) {
					if(SjtbRunner.isDzswjtb==1) {
						loginStatus=100;
						break;
					}else {
						Thread.sleep(500l);
					}					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}
		
		
		//登录失败提示
		if (loginFlag==false) {
			//显示登录失败信息，并加载登录按钮
			etpApp.spalshPane.getCxBut(CurrentUser.getErrorMsg()).addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					//重试按钮，重新登录
					//显示登录
					etpApp.spalshPane.setLocalPane(etpApp.spalshPane.TIPPANE);
					//重新登录（在后台执行，不占用界面线程）
					new SwingWorker<Void, Void>() {
						@Override
						protected Void doInBackground() throws Exception {
							login();
							return null;
						}
					}.execute();
				}
			});
			
			//显示登录失败窗口
			etpApp.spalshPane.setLocalPane(etpApp.spalshPane.ERRORPANE);
		}
	}
	
	
	//网报获取Session信息	
	private boolean loginFromWb() {
		log.info("loginFromWb:获取网报Session信息！");
		// Depends on the encrypted session that initUserInfo stored, so stage 0 must have
		// succeeded first.
		String url=CurrentUser.getLoginCheckUrl()+"/khddl.do?loginStr="+CurrentUser.getDes_encrypt()+"&userType="+"CA";
		String result=EtpUtil.getResultFromWB(url);
		Gson gson=new Gson();
		@SuppressWarnings("unchecked")
		Map<String,String> map=gson.fromJson(result, Map.class);
		if(map!=null) {
			String bz=map.get("bz");
			String session=map.get("gt3nf_etax");
			if("true".equals(bz)) {
				if(StringUtils.isNotBlank(session)) {
					CurrentUser.set_Jsessionid(session);
					loginStatus=2;
					return true;
				}
			} else {
				// On failure, the gt3nf_etax value is shown to the user as the reason.
				CurrentUser.setErrorMsg("&nbsp;&nbsp;电子税务局登录失败，可能原因以及解决方案如下：<br/><br/>"
						+"1.电子税务局登录失败："+session+"。<br/>"
						+"2.点击【重试】按钮，重新登录。");
			}
		} else {
			CurrentUser.setErrorMsg("&nbsp;&nbsp;电子税务局登录失败，可能原因以及解决方案如下：<br/><br/>"
					+"1.报文解析异常。<br/>"
					+"2.点击【重试】按钮，重新登录。");
		}
		return false;
	}
	

	//本地数据库初始化	
	private boolean initDbInfo() {
		//置空错误信息
		CurrentUser.setErrorMsg(null);	
		CurrentUser.setCientVersion("02");
		CurrentUser.set_yhlx("00");//默认管理员用户类型
		//初始化纳税人信息		
		etpApp.analogLogin("91440000000000000X");
		String djxh=CurrentUser.get_Djxh();
		// For example, djxh "123" gives CONFIG_ETPROOT + "ETP_123" + FILE_SEP. A missing folder
		// selects copying a fresh database; an existing one selects background initialization.
		String url= EtpConst.CONFIG_ETPROOT+"ETP_"+djxh+EtpConst.FILE_SEP;
		boolean etpzt=false;
		File EtpFile=new File(url);
		if(EtpFile.exists()&&EtpFile.isDirectory()){
		     etpzt=true;
		   }else{
		     etpzt=false;
		   }
		if(etpzt==false){//初始化本地数据库-拷贝数据库
			new CshSettingDialog().copysj();		
		} else{//初始化本地数据库-初始化数据库
			etpApp.InitDataInBackground();
		}
		//根据用户登记信息启动数据库
		if(etpApp.startDbByDjxh(CurrentUser.get_Djxh())) {
			loginStatus=4;
			return true;
		}else {
			CurrentUser.setErrorMsg("系统初始时用户信息保存出错!");
			return false;
		}
	}

	
	//初始化用户信息	
	private boolean initSystemInfo() {
		//从本地库读取登录人员信息
		List<NsrzhYhxx> yhxxs=SpringBeanManager.nsrzhYhxxService.queryFcaNsrzhYhxx(CurrentUser.get_yhlx());
		// Only when no user exists for the current type is one inserted and the list re-read and
		// handed to etpApp.
		if(yhxxs==null || yhxxs.isEmpty()) {//如果不存在用默认方式存一条，方便用户
			//初始化用户信息
			if(!AddUser()) {
				CurrentUser.setErrorMsg("系统初始时未找到该用户信息，请联系专管员核实您的用户信息!");
				return false;
			}
			yhxxs=SpringBeanManager.nsrzhYhxxService.queryFcaNsrzhYhxx(CurrentUser.get_yhlx());
			etpApp.setYhxxs(yhxxs);	
		}
		// Any message set after initDbInfo cleared it stops progress here.
		if(StringUtils.isBlank(CurrentUser.getErrorMsg())) {
			//启动数据同步
			SjtbRunner runner = SjtbRunner.getInstance();
			// Sync starts before the session login, so stage 5 has something to wait for.
			runner.start(false);
			NsrzhYhxx rst=yhxxs.get(0);//取第一个登录
			rst.setDlfs("0");
			etpApp.setQjbl(rst);
			// A non-null message box means the login failed, and its warning text becomes the
			// error shown on the retry pane.
			JCMessageBox errorBox=etpApp.dlProcess(rst);//登陆来获取session			
			if(errorBox!=null) {
				CurrentUser.setErrorMsg(errorBox.getWarningString());
				return false;
			} else {
				loginStatus=5;
				return true;
			}
		}else {
			return false;
		}
		
	}
		
	
	
	/***
	 * 新增专票用户
	 */
	public boolean AddUser() {
		try {
			
			// jbxx is set only by a successful initUserInfo on this instance.
			if (jbxx==null)
				return  false;
			List<Yhxx> yhxxlist=new ArrayList<Yhxx>();
			Yhxx yhxx=new Yhxx();
			yhxx.setDSDJ_XH(jbxx.getDjxh());
			String dlmc="管理员";	
			yhxx.setZZHBS("2");
			// Types 01, 02 and 03 keep ZZHBS "2" with their own display names. Any other type is
			// reset to "00" as administrator with ZZHBS "1".
			if ("01".equals(CurrentUser.get_yhlx())){
				//社保账户
				dlmc="社保账户";
			} else if("02".equals(CurrentUser.get_yhlx())){
				dlmc="大企业账户";
			} else if("03".equals(CurrentUser.get_yhlx())) {
				dlmc="个税账户";
			} else {
				CurrentUser.set_yhlx("00");//默认以管理员身份登录
				yhxx.setZZHBS("1");
			}
			yhxx.setDLMC(dlmc);
			yhxx.setNSRMC(jbxx.getNsrmc());
			yhxx.setYXBZ("1");
			yhxx.setYHBH(CurrentUser.get_yhlx());
			yhxx.setDLFS("0");
			yhxx.setNSRSBH(jbxx.getNsrsbh());
			
			//初始密码保存密文
			yhxx.setYHMM(CurrentUser.get_encryptPassword());						
			yhxxlist.add(yhxx);
			CurrentUser.setNsrbm(jbxx.getNsrbm());
			CurrentUser.set_Nsrsbh(jbxx.getNsrsbh());
			//新增用户信息（当前未使用）
			Map<String,String> newUser=new HashMap<String,String>();
			newUser.put("djxh", CurrentUser.get_Djxh());//登记序号
			newUser.put("zhanghu", CurrentUser.get_zhanghu());//登录账户
			newUser.put("dlmc", dlmc);//登录名称
			newUser.put("nsrmc", CurrentUser.get_Nsrmc());//用户名称
			return SpringBeanManager.yhsqService.addFcaYhxx(yhxxlist);
		} catch(Exception e) {
			return false;
		}
	}
	
	

	//用户信息初始化
	private boolean initUserInfo() {
		//获取用户的登记信息
		log.info("电子税务局验证登录成功");
		
		//电子税务局用户第三方验证登录
		CurrentUser.setDzswj_session(dzswjSession);		
		try {
			Config config = new Config(EtpConst.CONFIG_DIR+EtpConst.FILE_SEP+"smzyzconfig.properties");
			// the encrypted session: it asks for the user here and logs in to the web office (loginFromWb)
			CurrentUser.setDes_encrypt(new DES("DES_KEY_PLACEHOLDER").encrypt(CurrentUser.getDzswj_session()));
			// The encrypted session, not the plain one, is sent to the base URL configured as
			// dzswjurl in smzyzconfig.properties.
			String userInfoUrl=config.getProperty("dzswjurl")+"/web-gddskhd/getLoginInfoBySessionId.do?sessionId="+CurrentUser.getDes_encrypt();
			String userInfoString=EtpUtil.getResultFromWB(userInfoUrl);
			Gson gson=new Gson();
			@SuppressWarnings("unchecked")
  			Map<String,Object> userInfoResultMap=gson.fromJson(userInfoString, Map.class);
			// The nsr object's dszdjxh becomes the registration number used to fetch jbxx and
			// later to name the data folder. A null response makes the map null, and the resulting
			// exception is caught below, with its message appended.
			@SuppressWarnings("unchecked")
  			Map<String,Object> yhxxMap=(Map<String,Object>)userInfoResultMap.get("nsr");
			//从登录接口中获取用户信息
			if(yhxxMap!=null) {
				
				String djxh_value=(String)yhxxMap.get("dszdjxh");
				CurrentUser.set_Djxh(djxh_value);
				

				jbxx=EtpUtil.GetKhxxybNsrjbxx(CurrentUser.get_Djxh());
				if(jbxx!=null) {			
					loginStatus=1;
					return true;
				}else {
					CurrentUser.setErrorMsg("&nbsp;&nbsp;用户登记信息初始化失败，可能原因以及解决方案如下：<br/><br/>"
							+"1.用户登记信息获取失败，请联系在线客服；<br/>"
							+"2.点击【重试】按钮，重新登录。");
				}	
			}else {
				CurrentUser.setErrorMsg("&nbsp;&nbsp;电子税务局用户信息获取失败，可能原因以及解决方案如下：<br/><br/>"
						+"1.用户信息获取失败，请检查网络环境，是否能正常登录电子税务局；<br/>"
						+"2.点击【重试】按钮，重新登录。");
			}				
		} catch(Exception e) {
			//获取用户信息时异常
			e.printStackTrace();
			CurrentUser.setErrorMsg("&nbsp;&nbsp;广东省电子税务局用户信息获取失败，可能原因以及解决方案如下：<br/><br/>"
					+"1.用户信息获取失败，请检查网络环境，是否能正常登录广东电子税务局；"+e.getMessage()+"<br/>"
					+"2.点击【重试】按钮，重新登录。");
			return false;
		}
		// Reached only after one of the two branches above has set an error message.
		return false;
	}
	
	
	//get
	public EtpApp getEtpApp() {
		return etpApp;
	}

	//set
	public void setEtpApp(EtpApp etpApp) {
		this.etpApp = etpApp;
	}
	
	//get
	public String getDzswjSession() {
		return dzswjSession;
	}

	//set
	public void setDzswjSession(String dzswjSession) {
		this.dzswjSession = dzswjSession;
	}
}
