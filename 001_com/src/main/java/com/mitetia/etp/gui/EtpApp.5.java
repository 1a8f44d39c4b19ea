package com.mitetia.etp.gui;
import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.Nsrjbxx;
import com.mitetia.etax.bizimpl.login.model.NsrzhYhxx;
import com.mitetia.etax.bizimpl.xtsz.model.Yhxx;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.login.tyst.TystLogin;
import com.mitetia.etp.gui.setting.CshSettingDialog;
import com.mitetia.etp.gui.setting.SpalshDialog;
import com.mitetia.etp.gui.swry.NsrDialog;
import com.mitetia.etp.gui.widget.DisplayThread;
import com.mitetia.etp.gui.widget.LoadingWorker;
import craky.componentc.JCMessageBox;
import craky.util.Config;
import craky.util.UIUtil;

import java.awt.Dimension;
import java.awt.Image;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;
import org.apache.log4j.Logger;

import sun.management.ManagementFactory;

@SuppressWarnings("rawtypes")
public class EtpApp {
	public static Logger log = Logger.getLogger(EtpApp.class);							// 日志
	private DisplayThread displayThread;
	
	private Config conwbconfig;
	private Config clientconfig;
	private static  Config cshxxconfig;										//初始化配置
	private static  Config updateconfig;
	private static  Config jdbcconfig;
	private TystLogin   loginFrame;
	private List<NsrzhYhxx> yhxxs;											//非超账户登录
	private List<NsrzhYhxx> caYhxxs;											//超账户登录
	private SpalshDialog spalshPane;
	private NsrDialog nsrDialog;
	private CshSettingDialog csDialog;
	private int loginType;
	private int currentMode;
	
  	public List<Map<String, String>> zhanghu;
  	public static EtpApp etpApp;
	
	public Image getBannerImg() {
		return EtpUtil.getImageBySize("login/tyst/etp_tyst_banner.jpg", new Dimension(500, 72));
	}
	public DisplayThread getDisplayThread() {
		return displayThread;
	}
	
	public List<NsrzhYhxx> getYhxxs() {
		return yhxxs;
	}

	public void setYhxxs(List<NsrzhYhxx> yhxxs) {
		this.yhxxs = yhxxs;
	}

	public List<NsrzhYhxx> getCaYhxxs() {
		return caYhxxs;
	}

	public void setCaYhxxs(List<NsrzhYhxx> caYhxxs) {
		this.caYhxxs = caYhxxs;
	}

	public static Config getCshxxconfig() {
		return cshxxconfig;
	}
	public static Config getJdbcconfig() {
		return jdbcconfig;
	}

	public SpalshDialog getSpalshPane() {
		return spalshPane;
	}

	public void setSpalshPane(SpalshDialog spalshPane) {
		this.spalshPane = spalshPane;
	}

	public Config getClientconfig() {
		return clientconfig;
	}

	public void setClientconfig(Config clientconfig) {
		this.clientconfig = clientconfig;
	}
	
	public int getCurrentMode() {
		return currentMode;
	}
	public void setCurrentMode(int currentMode) {
		this.currentMode = currentMode;
	}
	public int getLoginType() {
		return loginType;
	}
	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}
	
	/**
	 * Login type 1 is set before the login frame is built, which receives this app; the splash is
	 * disposed only afterwards.
	 */
	public void loginTyst() {
		this.loginType = 1;
		loginFrame=new TystLogin(this);
		spalshPane.dispose();
	}
	public JCMessageBox InitNewUserInfo(LoadingWorker loading)
	{
		JCMessageBox box = null;
		String errString = "";
		String title = "";
		
		// A failed probe only sets an error box; the steps below still run and can overwrite it,
		// so a later success returns null.
		boolean testServerflag = etpApp.analogLogin("440100000000001");
		if(!testServerflag)
		{
			box = JCMessageBox.createErrorMessageBox(loginFrame, "服务器错误", "服务器数据数据获取失败!");
		}
		
		loading.setProcessInfo("系统正在新增用户信息，请稍候...");
		csDialog=new CshSettingDialog();
		if(csDialog.copysj())
		{
			// The steps run in order, database copy, database start, user add, list load; the
			// first one that fails picks the error message returned.
			boolean initData = startDbByDjxh(CurrentUser.get_Djxh());
			if(initData)
			{
				boolean addUser = AddUser();
				if(addUser)
				{
					//初始化主界面业务列表
					yhxxs = SpringBeanManager.nsrzhYhxxService.queryFcaNsrzhYhxx(CurrentUser.get_yhlx());
					loading.setProcessInfo("系统正在初始化主界面数据，请稍候...");
					
					box = loaddlFCA(spalshPane,spalshPane.getLabel());
					// A box from loaddlFCA is rebuilt so that it is owned by the login frame.
					if(box!=null)
					{
						title = box.getTitle();
						errString = box.getWarningString();
						box = JCMessageBox.createErrorMessageBox(loginFrame, title,errString );
					}
				}
				else
				{
					box = JCMessageBox.createErrorMessageBox(loginFrame, "初始化错误", "系统初始时未找到该用户信息，请联系专管员核实您的用户信息!");
				}
				
			}
			else
			{
				box = JCMessageBox.createErrorMessageBox(loginFrame, "初始化错误", "系统初始时用户信息保存出错!");
			}
		}
		else
		{
			box = JCMessageBox.createErrorMessageBox(loginFrame, "初始化错误", "系统初始化时copy数据库或者修改数据库出错，请联系客服人员解决!");
		}
		return box;
	}
	public boolean AddUser()
	{
		try {
			Nsrjbxx jbxx = EtpUtil.GetKhxxybNsrjbxx(CurrentUser.get_Djxh());
			if(jbxx==null)
			{
				return false;
			}
			List<Yhxx> yhxxlist = new ArrayList<Yhxx>();
			Yhxx yhxx = new Yhxx();
			yhxx.setDSDJ_XH(jbxx.getDjxh());
			String jyxm = "管理员";
			// Account types "01", "02" and "03" get flag "2" and their own display name; every
			// other type gets flag "1" and keeps "管理员".
			yhxx.setZZHBS("2");
			if ("01".equals(CurrentUser.get_yhlx())) {
				jyxm = "社保账户";
			} else if ("02".equals(CurrentUser.get_yhlx())) {
				jyxm = "大企业账户";
			} else if ("03".equals(CurrentUser.get_yhlx())) {
				jyxm = "个税账户";
			}else{
				yhxx.setZZHBS("1");
			}
			
			yhxx.setDLMC(jyxm);
			yhxx.setNSRMC(jbxx.getNsrmc());
			yhxx.setYXBZ("1");
			yhxx.setYHBH(CurrentUser.get_yhlx());
			yhxx.setDLFS("0");
			yhxx.setNSRSBH(jbxx.getNsrsbh());
			yhxx.setYHMM(CurrentUser.get_encryptPassword());
			yhxxlist.add(yhxx);
			CurrentUser.setNsrbm(jbxx.getNsrbm());
			CurrentUser.set_Nsrsbh(jbxx.getNsrsbh());
			Map<String, String> newUser = new HashMap<String, String>();
			newUser.put("djxh", CurrentUser.get_Djxh());
			newUser.put("zhanghu", CurrentUser.get_zhanghu());
			newUser.put("dlmc", jyxm);
			newUser.put("nsrmc", CurrentUser.get_Nsrmc());
			// Walking backwards lets entries be removed by index without skipping any; every entry
			// for the current account is dropped before it is put back at index 0, so it appears
			// only once and first.
			for (int i = zhanghu.size()-1;i>=0;i--) {
				final Map<String, String> tempMap = zhanghu.get(i);
				if (CurrentUser.get_zhanghu().equals(tempMap.get("zhanghu"))) {
					zhanghu.remove(i);
				}
			}
			zhanghu.add(0, newUser);
			EtpUtil.SaveZhangHu(zhanghu);
			return SpringBeanManager.yhsqService.addFcaYhxx(yhxxlist);
		} catch (Exception e) {
			return false;
		}
	}
	public JCMessageBox InitOldUserInfo(LoadingWorker loading)
	{
		JCMessageBox box = null;
		String errString = "";
		String title = "";
		boolean startFlag = startDbByDjxh(CurrentUser.get_Djxh());
		if(startFlag)
		{
			boolean initFlag = InitDataInBackground();
			if(initFlag)
			{
				loading.setProcessInfo("系统正在初始化主界面数据，请稍候...");
				box = loaddlFCA(spalshPane,spalshPane.getLabel());
				if(box!=null)
				{
					title = box.getTitle();
					errString = box.getWarningString();
					box = JCMessageBox.createErrorMessageBox(loginFrame, title,errString );
				}
			}
			else
			{
				startFlag = false;
			}
		}
		
		// The fallback login runs only for the new version, and only when the database failed to
		// start or the background init failed; an error box from loaddlFCA on the first path does
		// not trigger it.
		if(!startFlag && CurrentUser.isNewVersion()){
			LoginUtil loginutil = new LoginUtil();
			boolean loginDataflag = loginutil.ywcl();
			if(loginDataflag){
				yhxxs = SpringBeanManager.nsrzhYhxxService.queryFcaNsrzhYhxx(CurrentUser.get_yhlx());
				loading.setProcessInfo("系统正在初始化主界面数据，请稍候...");				
				//初始化主界面业务列表
				box = loaddlFCA(spalshPane,spalshPane.getLabel());
				if(box!=null)
				{
					title = box.getTitle();
					errString = box.getWarningString();
					box = JCMessageBox.createErrorMessageBox(loginFrame, title,errString );
				}
			}else{
				box = JCMessageBox.createErrorMessageBox(loginFrame, "警告",CurrentUser.getErrorMsg());
			}
		}
		return box;
	}
	public static void main(final String ...args){
		// Other ETP processes are killed before any UI starts, so only one instance runs.
		checkAndKillEtpExe();
		log.info("设置jre参数");
		// This property must be set before any Swing window exists, so it comes before the UI is
		// built on the event thread.
		System.setProperty("sun.java2d.noddraw", "true");
		UIUtil.setPopupMenuConsumeEventOnClose(false);
		UIUtil.initToolTipForSystemStyle();
		UIUtil.hideInputRect();  // 文本输入框激活状态的样式处理
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				new EtpApp();
			}
		});
	}
	
	public static void clearSjtbMsg(){
		SjtbRunner.isjcsjtb=false;
		SjtbRunner.issbzttb=0;
		SjtbRunner.iswsqxtb=0;
		SjtbRunner.iscftztb=0;
		SjtbRunner.isyzmxtb=0;
		SjtbRunner.isGssjtb = 0;
	}
	
	public static void clearMsg(){
		
		String conWebUrl = etpApp.conwbconfig.getProperty("conWebUrl","");
		// The session id is appended as a path parameter after ";gt3nf_etax=" rather than as a
		// cookie.
		final String url = conWebUrl + "/etax/etax_logout.do".concat(";gt3nf_etax=") + CurrentUser.get_Jsessionid();
		EtpUtil.getResultFromWB(url); // 网报注销
		log.info("注销网报登录==============>"+conWebUrl + "/etax/etax_logout.do");

		JWebBrowser.clearSessionCookies();
		log.info("清空内置浏览器缓存");
		clearSjtbMsg();
		etpApp.yhxxs = null;						//非超账户登录
		etpApp.nsrzhYwgnmkdyList = null;	
		// 通过反射调用CurrentUser的静态set方法，将用户信息重置为默认值
		Class clazz = CurrentUser.class;
		// getDeclaredMethods returns no particular order, so the resets must not depend on one
		// setter running before another.
		Method method[] = clazz.getDeclaredMethods();  
		String methodNameString = null;
		try {
		    for (Method method1 : method) {
		    	methodNameString = Arrays.toString(method1.getParameterTypes());  
			    // CurrentUser setters named in this list keep their values across logout; every
			    // other static setter is reset, so a new setter is cleared unless its name is
			    // added here.
			    if (method1.getName().startsWith("set") && !"|set_ServerDate|setNewVersion|set_Appversion|set_Resversion|setCientVersion|setLoginCheckUrl|setVtype|setCientVersion|".contains(method1.getName()))
			    {
			        // The parameter list is matched on its Arrays.toString form, e.g. "[boolean]";
			        // a primitive setter with any other single type falls through to the null
			        // branch.
			        if (methodNameString.equals("[boolean]"))
			            method1.invoke(clazz,false);
			        else if (methodNameString.equals("[byte]") || methodNameString.equals("[short]") || methodNameString.equals("[int]") || methodNameString.equals("[long]") || methodNameString.equals("[float]") || methodNameString.equals("[double]"))
			            method1.invoke(clazz, 0);
			        else
			            method1.invoke(clazz, new Object[1]);
			        // These setters were already cleared above and are then invoked a second time
			        // with a non-null default, so after logout they hold "0", an empty map, "" or
			        // "outline_1" rather than null.
			        if(method1.getName().equals("setCaType"))
			        	method1.invoke(clazz, "0");
			        else if(method1.getName().equals("setJgtbJg"))
			            method1.invoke(clazz, "0");
			        else if(method1.getName().equals("setSjtbJg"))
			            method1.invoke(clazz, "0");
			        else if(method1.getName().equals("setSjtbJgMap"))
			            method1.invoke(clazz, new HashMap<String, String>());
			        else if(method1.getName().equals("setZgsbxh"))
			            method1.invoke(clazz, "");
			        else if(method1.getName().equals("setCwbb_baxx_map"))
			            method1.invoke(clazz, new HashMap<String, String>());
			        else if(method1.getName().equals("setBzsy"))
			            method1.invoke(clazz, "outline_1");
			    }
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	    log.info("注销用户成功");
	}
	
	private static void killCscript(){

        String cmd = "cmd /c taskkill /IM cscript.exe /f";
        Process p = null;
              
		try {
			p = Runtime.getRuntime().exec(cmd);
			p.waitFor();
			
		}catch (Exception e) {
			e.printStackTrace();
			log.error("killCscript()终止：cscript.exe, 异常:" + e.getMessage());
			
		}finally{
			log.info("killCscript()终止：cscript.exe "+ "结束");
			if(p != null){
				p.destroy();
			}
		}
	}
	
	 /** 
	  * 检查同名的ETP进程（当前进程除外）并杀死
	  */  
	private static void checkAndKillEtpExe(){
		log.info("进入checkAndKillEtpExe（）方法：kill and update ETP.exe...");
		try{
			// Any failure in the lookup or the kills is logged only, so startup always goes on.
			ArrayList<String> lst =	getCountByPName("ETP");
			for(String temp : lst){
				
					 //注意windows下的命令  
					Process p = Runtime.getRuntime().exec("cmd /c taskkill /PID " + temp + " /f");
					
					// A non-zero taskkill exit means that process survived; it is logged and the
					// next PID is still tried.
					if(p.waitFor() != 0){
						log.info("kill ETP.exe 进程ID："+temp+"失败!");
						continue;
					}
					
					log.info("kill ETP.exe 进程ID："+temp+"成功!");
			}
		}catch(Throwable t){
			log.error("ETP.exe相关操作失败，原因："+t.getCause());
		}
			
		log.info("退出checkAndKillEtpExe（）方法!");
	}

	  public static  ArrayList<String> getCountByPName(String PNAME)  
	  {  
	    String[] ss = (String[])null;  
	    ArrayList<String> result = new ArrayList<String>();  
	    String path = System.getProperty("user.dir");
	    File createFileName = new File(path+"\\mytempscript.vbe");  
	    try  
	    {  
	      // An existing script is deleted and not recreated; the FileWriter below, in append mode,
	      // creates it again, so the script never carries lines from an earlier run.
	      if (createFileName.exists())  
	      {
	    	  
	          createFileName.delete();
	       
	      }  
	      else   
	      {
	          createFileName.createNewFile();
	      }  
	  
	      PrintWriter pw = new PrintWriter(new FileWriter(createFileName, true), true);  
	  
	      pw.println("for each ps in getobject(\"winmgmts:\\\\.\\root\\cimv2:win32_process\").instances_");  
	      pw.println("wscript.echo ps.handle&vbtab&ps.name");  
	      pw.println("next");  
	  
	      pw.close();  
	      String name = ManagementFactory.getRuntimeMXBean().getName();
	      // The runtime name has the form "pid@host", e.g. "4312@PC01", so the part before "@" is
	      // this process's PID.
	      String currentPid = name.split("@")[0];
	      log.info("当前程序进程的PID:"+currentPid);
	      InputStream ii = Runtime.getRuntime().exec("cscript \"" + path + "\\mytempscript.vbe" + "\"").getInputStream();  
	      log.info("cscript \"" + path + "\\mytempscript.vbe" + "\"");
	      InputStreamReader ir = new InputStreamReader(ii);  
	      BufferedReader br = new BufferedReader(ir);  
	  
	      String str = null;
	      // This runs while the cscript output is still being read, so lines already buffered are
	      // all the loop will see.
	      killCscript();
	      while((str = br.readLine())!=null){
	    	
	        // A line counts only if the name occurs after the first character and it ends in
	        // ".exe"; the echoed line is "handle<tab>name", so the name never sits at index 0.
	        if (str.indexOf(PNAME) > 0 && str.endsWith(".exe"))  
	        {  
	          // Splitting on single whitespace turns "1234<tab>ETP.exe" into ["1234", "ETP.exe"];
	          // taking every second token keeps the handles, and the current PID is skipped so the
	          // launcher does not kill itself.
	          ss = str.split("\\s");  
	          for (int i = 0; i < ss.length; i += 2)  
	          {  
	            if ((ss[i] == null) || (ss[i].equals(currentPid)))  
	              continue;  
	            result.add(ss[i]);  
	          }  
	        }  
	      }  
	  
	      ir.close();  
	      ii.close();  
	      br.close();
	      
	      log.info("获取待kill进程的ID列表结束。");
	    }  
	    catch (IOException e)  
	    {  
	      log.error("获取待kill进程的ID列表失败，原因"+e.getCause());  
	    }  

	    return result;  
	  } 

	public static Config getUpdateconfig() {
		return updateconfig;
	}

	public Config getConwbconfig() {
		return conwbconfig;
	}

	public void setConwbconfig(Config conwbconfig) {
		this.conwbconfig = conwbconfig;
	}

	public NsrDialog getNsrDialog() {
		return nsrDialog;
	}

	public void setNsrDialog(NsrDialog nsrDialog) {
		this.nsrDialog = nsrDialog;
	}
	public TystLogin getLoginFrame() {
		return loginFrame;
	}

	public void setLoginFrame(TystLogin loginFrame) {
		this.loginFrame = loginFrame;
	}

}
