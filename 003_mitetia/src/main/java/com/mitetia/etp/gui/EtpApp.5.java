package com.mitetia.etp.gui;
import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.Nsrjbxx;
import com.mitetia.etax.bizimpl.login.model.NsrzhYhxx;
import com.mitetia.etax.bizimpl.xtsz.model.Yhxx;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.login.EtpLoginFCA;
import com.mitetia.etp.gui.login.tyst.TystLogin;
import com.mitetia.etp.gui.setting.CshSettingDialog;
import com.mitetia.etp.gui.setting.SpalshDialog;
import com.mitetia.etp.gui.setting.UserInfoDzswjDialog;
import com.mitetia.etp.gui.widget.DisplayThread;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mimeren.etax.ukey.GdctUkey;
import craky.componentc.JCMessageBox;
import craky.util.Config;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.management.ManagementFactory;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class EtpApp {
	public static Logger log = Logger.getLogger(EtpApp.class);
	private DisplayThread displayThread;
	private Config clientconfig;
	public static  Config cshxxconfig;
	private static Config jdbcconfig;
	private TystLogin loginFrame;
	private List<NsrzhYhxx> yhxxs;
	private List<NsrzhYhxx> caYhxxs;
	public SpalshDialog spalshPane;
	private UserInfoDzswjDialog userInfoDzswjDialog;
	private CshSettingDialog csDialog;
	public List<Map<String, String>> zhanghu;
	public List<Map<String, String>> zjlxzhanghu;
	public List<Map<String, String>> sjhmzhanghu;
	private int loginType;
	
	private int currentMode; 
	public static EtpApp etpApp;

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
	 * 进入系统
	 */
	public void loginTyst(){
		loginType = 1;
		loginFrame = new TystLogin(this);
		spalshPane.dispose();
	}
	
	public JCMessageBox InitNewUserInfo(LoadingWorker loading){
		JCMessageBox box =null;
		// A failed simulated login only sets the error box. The box is always overwritten by a
		// later branch, so initialisation carries on regardless.
		if(!etpApp.analogLogin("910000000000000000")){
			box = JCMessageBox.createErrorMessageBox(loginFrame, "服务器错误", "服务器数据数据获取失败!");
		}
		loading.setProcessInfo("系统正在新增用户信息，请稍候...");
		csDialog = new CshSettingDialog();
		if(csDialog.copysj()){
			// The per-taxpayer database must be started before the user row is inserted into it
			// and before the user list is queried from it.
			if(startDbByDjxh(CurrentUser.get_Djxh())){
				if(AddUser()){
					yhxxs=SpringBeanManager.nsrzhYhxxService.queryFcaNsrzhYhxx(CurrentUser.get_yhlx());
					loading.setProcessInfo("系统正在初始化主界面数据，请稍候...");
					box=loaddlFCA(spalshPane,spalshPane.getLabel());
					if(box != null){
						String title=box.getTitle();
						String errString=box.getWarningString();
						box = JCMessageBox.createErrorMessageBox(loginFrame, title, errString);
					}
				}else{
					box = JCMessageBox.createErrorMessageBox(loginFrame, "初始化错误", "系统初始时未找到该用户信息，请联系专管员核实您的用户信息!");
				}
			}else{
				box = JCMessageBox.createErrorMessageBox(loginFrame, "初始化错误", "系统初始时用户信息保存出错!");
			}
		}else{
			box = JCMessageBox.createErrorMessageBox(loginFrame, "初始化错误", "系统初始化时copy数据库或者修改数据库出错，请联系客服人员解决!");
		}
		return box;
	}
	
	/**
	 * Returns false on any exception or when no basic taxpayer record exists for the current djxh,
	 * so callers cannot tell the failure causes apart.
	 */
	public boolean AddUser(){
		try {
			Nsrjbxx jbxx=EtpUtil.GetKhxxybNsrjbxx(CurrentUser.get_Djxh());
			if(jbxx==null){
				return false;
			}
			List<Yhxx> yhxxlist=new ArrayList<Yhxx>();
			Yhxx yhxx=new Yhxx();
			yhxx.setDSDJ_XH(jbxx.getDjxh());
			String dlmc="管理员";
			yhxx.setZZHBS("2");
			// Account types other than 01, 02 and 03 are normalised to "00" and marked with ZZHBS
			// "1"; the three named types keep ZZHBS "2".
			if("01".equals(CurrentUser.get_yhlx())){
				dlmc="社保账户";
			}else if("02".equals(CurrentUser.get_yhlx())){
				dlmc="大企业账户";
			}else if("03".equals(CurrentUser.get_yhlx())){
				dlmc="个税账户";
			}else{
				CurrentUser.set_yhlx("00");
				yhxx.setZZHBS("1");
			}
			yhxx.setDLMC(dlmc);
			yhxx.setNSRMC(jbxx.getNsrmc());
			yhxx.setYXBZ("1");
			yhxx.setYHBH(CurrentUser.get_yhlx());
			yhxx.setDLFS("0");
			yhxx.setNSRSBH(jbxx.getNsrsbh());
			yhxx.setYHMM(CurrentUser.get_encryptPassword());
			yhxxlist.add(yhxx);
			CurrentUser.setNsrbm(jbxx.getNsrbm());
			CurrentUser.set_Nsrsbh(jbxx.getNsrsbh());
			// The remembered-account list that gets updated depends on the login mode. Any other
			// mode skips this bookkeeping but still saves the user record.
			if("YHMM".equals(CurrentUser.getLoginbz())){
				Map<String, String> newUser = new HashMap<String, String>();
				newUser.put("djxh", CurrentUser.get_Djxh());
				newUser.put("zhanghu", CurrentUser.get_zhanghu());
				newUser.put("dlmc", dlmc);
				newUser.put("nsrmc", CurrentUser.get_Nsrmc());
				// Iterating backwards lets remove(i) run without skipping the element that shifts
				// into slot i. Every entry with the same account and djxh is dropped before the
				// new entry is put at the front, so the saved list holds each account once, newest
				// first.
				for (int i=zhanghu.size()-1;i>=0;i--) {
					Map<String, String> tempMap = zhanghu.get(i);
					// This throws NullPointerException if the current account or djxh is null; the
					// catch below then turns it into a false result.
					if(CurrentUser.get_zhanghu().equals(tempMap.get("zhanghu"))&&CurrentUser.get_Djxh().equals(tempMap.get("djxh"))){
						zhanghu.remove(i);
					}
				}
				zhanghu.add(0, newUser);
				EtpUtil.SaveZhangHu(zhanghu);
			}else if("ZJHM".equals(CurrentUser.getLoginbz())){
				Map<String, String> newUser = new HashMap<String, String>();
				newUser.put("djxh", CurrentUser.get_Djxh());
				newUser.put("zhanghu", CurrentUser.get_zhanghu());
				newUser.put("dlmc", dlmc);
				newUser.put("nsrmc", CurrentUser.get_Nsrmc());
				newUser.put("zjlx", CurrentUser.get_Zjlxbm());
				newUser.put("zjhm", CurrentUser.get_Sfzmhm());
				for (int i=zjlxzhanghu.size()-1;i>=0;i--) {
					Map<String, String> tempMap = zjlxzhanghu.get(i);
					if(CurrentUser.get_zhanghu().equals(tempMap.get("zhanghu"))&&CurrentUser.get_Djxh().equals(tempMap.get("djxh"))){
						zjlxzhanghu.remove(i);
					}
				}
				zjlxzhanghu.add(0, newUser);
				EtpUtil.SaveZjlxZhangHu(zjlxzhanghu);
			}else if("SJHM".equals(CurrentUser.getLoginbz())){
				Map<String, String> newUser = new HashMap<String, String>();
				newUser.put("djxh", CurrentUser.get_Djxh());
				newUser.put("zhanghu", CurrentUser.get_zhanghu());
				newUser.put("dlmc", dlmc);
				newUser.put("nsrmc", CurrentUser.get_Nsrmc());
				newUser.put("sjhm", CurrentUser.getDlmc());
				for (int i=sjhmzhanghu.size()-1;i>=0;i--) {
					Map<String, String> tempMap = sjhmzhanghu.get(i);
					if(CurrentUser.get_zhanghu().equals(tempMap.get("zhanghu"))&&CurrentUser.get_Djxh().equals(tempMap.get("djxh"))){
						sjhmzhanghu.remove(i);
					}
				}
				sjhmzhanghu.add(0, newUser);
				EtpUtil.SaveSjhmZhangHu(sjhmzhanghu);
			}
			return SpringBeanManager.yhsqService.addFcaYhxx(yhxxlist);
		} catch (Exception e) {
			return false;
		}
	}
	
	public JCMessageBox InitOldUserInfo(LoadingWorker loading){
		JCMessageBox box =null;
		boolean startFlag=startDbByDjxh(CurrentUser.get_Djxh());
		if(startFlag){
			boolean initFlag=InitDataInBackground();
			if(initFlag){
				loading.setProcessInfo("系统正在初始化主界面数据，请稍候...");
				box=loaddlFCA(spalshPane,spalshPane.getLabel());
				if(box != null){
					String title=box.getTitle();
					String errString=box.getWarningString();
					box = JCMessageBox.createErrorMessageBox(loginFrame, title, errString);
				}
			}else{
				startFlag=false;
			}
		}
		// With an older client version, a failure to start or initialise the database returns no
		// box at all, so the caller sees success-like null.
		if(!startFlag&&CurrentUser.isNewVersion()){
			box = JCMessageBox.createErrorMessageBox(loginFrame, "警告", CurrentUser.getErrorMsg());
		}
		return box;
	}
	
	public void InitOldUserInfo_Dzswj(EtpLoginFCA pane){
		userInfoDzswjDialog = new UserInfoDzswjDialog(this,"");
		userInfoDzswjDialog.setPane(pane);
		ModelUtil.newInstance().setModel(pane.getFrame(), userInfoDzswjDialog);
	}
	
	/**
	 * Logging out stores the new serial number in the app and the UKey layer before restarting the
	 * CA flow, so that flow reads the new value.
	 */
	public static void logout(String order){
		clearMsg();
		setSn(order);
		GdctUkey.setSN(order);
		etpApp.caStartProcess();
	}
	
	public static void clearSjtbMsg(){
		SjtbRunner.isjcsjtb=false;
		SjtbRunner.issbzttb=0;
		SjtbRunner.iswsqxtb=0;
		SjtbRunner.iscftztb=0;
		SjtbRunner.isyzmxtb=0;
		SjtbRunner.isGssjtb=0;
	}
	
	public static void clearMsg(){
		// The server logout request must go out before the session id is cleared further down,
		// because the TGC parameter reads CurrentUser.get_Jsessionid().
		String url = etpApp.conwbconfig.getProperty("conWebUrl", "")+"/etax/etax_logout.do";
		url +=";from=dzswj"+"&DZSWJ_TGC="+CurrentUser.get_Jsessionid();
		EtpUtil.getResultFromWB(url);
		log.info("注销网报登录==============>"+url);
		JWebBrowser.clearSessionCookies();
		log.info("清空内置浏览器缓存");
		clearSjtbMsg();
		etpApp.yhxxs=null;
		etpApp.nsrzhYwgnmkdyList=null;
		
		// The reset relies on getDeclaredMethods, which returns methods in no fixed order. That is
		// harmless only because each setter is handled independently.
		Class clazz=CurrentUser.class;
		Method methods[] = clazz.getDeclaredMethods();
		String  methodNameString  = null;
		try {
			for (Method method :     methods) {
				// 获取方法的参数类型数组
			    methodNameString  =   Arrays.toString(method.getParameterTypes());
			    // Only setters whose name is absent from this pipe-delimited list are reset; the
			    // pipes keep a short name from matching inside a longer one, since each listed
			    // name is wrapped in "|". The listed values (server date, versions, check URL and
			    // similar) survive logout.
			    if(method.getName().startsWith("set")&&!"|set_ServerDate|setNewVersion|set_Appversion|set_Resversion|setCientVersion|setLoginCheckUrl|setVtype|setCientVersion|setSwryzh|".contains(method.getName())){
			    	// Parameter types are compared by their Arrays.toString form, so a single
			    	// boolean parameter prints as "[boolean]". Setters with more than one
			    	// parameter fall to the last branch and make invoke throw
			    	// IllegalArgumentException, which ends the whole loop.
			    	if(methodNameString.equals("[boolean]")){
			    		// The setters are invoked with the Class object as the receiver, which
			    		// only works for static methods; an instance setter would throw and stop
			    		// the remaining resets.
			    		method.invoke(clazz, false);
			    	}else if(methodNameString.equals("[byte]")||methodNameString.equals("[short]")||methodNameString.equals("[int]")
					    	||methodNameString.equals("[long]")||methodNameString.equals("[float]")
					    	||methodNameString.equals("[double]")){
			    		// The boxed Integer 0 is unboxed and widened by reflection for int, long,
			    		// float and double; for byte or short parameters invoke throws
			    		// IllegalArgumentException.
			    		method.invoke(clazz, 0);
			    	}else{
			    		// An Object array of length one passes a single null argument, so
			    		// object-typed fields become null. A primitive char parameter would fail
			    		// here.
			    		method.invoke(clazz, new Object[1]);
			    	}
			    	// These setters were just cleared to null and are immediately set again, so
			    	// after logout these fields hold "0", empty maps, "" or "outline_1" rather
			    	// than null.
			    	if(method.getName().equals("setCaType")){
			    		method.invoke(clazz, "0");
			    	}else if(method.getName().equals("setJgtbJg")){
			    		method.invoke(clazz, "0");
			    	}else if(method.getName().equals("setSjtbJg")){
			    		method.invoke(clazz, "0");
			    	}else if(method.getName().equals("setSjtbJgMap")){
			    		method.invoke(clazz, new HashMap<String, List<String>>());
			    	}else if(method.getName().equals("setZgsbxh")){
			    		method.invoke(clazz, "");
			    	}else if(method.getName().equals("setCwbb_baxx_map")){
			    		method.invoke(clazz, new HashMap<String, String>());
			    	}else if(method.getName().equals("setBzsy")){
			    		method.invoke(clazz, "outline_1");
			    	}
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
	
	/**
	 * 终止cscript.exe进程的方法
	 */
	private static void killCscript(){
		log.info("进入killCscript方法");
		String cmd = "cmd /c taskkill /IM cscript.exe /f";
		Process p = null;
		try {
			p = Runtime.getRuntime().exec(cmd);
			p.waitFor();
		} catch (Exception e) {
			e.printStackTrace();
			log.error("killCscript()终止：cscript.exe, 异常:" + e.getMessage());
		} finally {
			log.info("killCscript()终止：cscript.exe 结束");
			if (p!=null) {
				p.destroy();
			}
		}
	}
	private static void checkAndKillEtpExe() {
		log.info("进入checkAndKillEtpExe（）方法：kill and update ETP.exe...");
		Process p        = null;
		try {
			ArrayList<String> lst = getCountByPName("ETP");
			for (String temp : lst) {
				p = Runtime.getRuntime().exec("cmd /c taskkill /PID "+temp+" /f");
				if (p.waitFor() != 0) {
					log.info("kill ETP.exe 进程ID："+temp+"失败!");
				} else {
					log.info("kill ETP.exe 进程ID："+temp+"成功!");
				}
			}
		} catch (Throwable e1) {
			log.error("ETP.exe相关操作失败，原因："+e1.getCause());
		}
		log.info("退出checkAndKillEtpExe（）方法!");
	}

	private static void checkAndKillExe(String name) {
		log.info("进入checkAndKillExe（）方法：kill and update "+name+".exe...");
		Process p        = null;
		try {
			ArrayList<String> lst = getCountByPName(name);
			for (String temp : lst) {
				p = Runtime.getRuntime().exec("cmd /c taskkill /PID "+temp+" /f");
				if (p.waitFor() != 0) {
					log.info("kill "+name+".exe 进程ID："+temp+"失败!");
				} else {
					log.info("kill "+name+".exe 进程ID："+temp+"成功!");
				}
			}
		} catch (Throwable e1) {
			log.error("FTCSP.exe相关操作失败，原因："+e1.getCause());
		}
		log.info("退出checkAndKill"+name+"Exe（）方法!");
	}
    public static  ArrayList<String> getCountByPName(String PNAME) {
    	String[] ss                 = null;
    	ArrayList<String> result = new ArrayList<String>();
    	String path                 = System.getProperty("user.dir");//用户目录(即当前目录);
    	// The script is written to the working directory on each call, overwriting a leftover
    	// copy; its output lines are a process handle and a name separated by a tab.
    	File createFileName         = new File(path+"\\mytempscript.vbe");
        InputStream ii                = null;
        InputStreamReader ir        = null;
        BufferedReader br            = null;
        try {
            if (createFileName.exists()){
                if(createFileName.delete()){
                }
            }else{
                if(createFileName.createNewFile()){
                }
            }
            PrintWriter pw = new PrintWriter(new FileWriter(createFileName, true), true);
            pw.println("for each ps in getobject(\"winmgmts:\\\\.\\root\\cimv2:win32_process\").instances_");
            pw.println("wscript.echo ps.handle&vbtab&ps.name");
            pw.println("next");
            pw.close();
            String name = ManagementFactory.getRuntimeMXBean().getName();  
            // The RuntimeMXBean name usually has the form "pid@host", so this takes the JVM's own
            // pid and keeps this process out of the kill list.
            String currentPid = name.split("@")[0];
            log.info("当前程序进程的PID:"+currentPid);

        	// The /T:1 option limits the script to one second of run time, so a hung WMI query
        	// cannot block startup for long.
        	Process process=Runtime.getRuntime().exec("cscript /T:1 " + "\"" + path+"\\mytempscript.vbe\"");
            ii        = process.getInputStream();
            log.info("cscript /T:1 " + "\"" + path+"\\mytempscript.vbe\"");
            process.getErrorStream().close();
            process.getOutputStream().close();
            // The output is read as GBK to match the Chinese Windows console code page that
            // cscript writes with.
            ir        = new InputStreamReader(ii,"GBK");
            br        = new BufferedReader(ir);
            String str    = null;
            boolean isUkeyStart=false;
            while ((str=br.readLine()) != null){
            	if(StringUtils.isBlank(str)){
            		continue;
            	}
            	if(str.endsWith("UKeyMonitor.exe")){
            		log.info("已启动UKeyMonitor.exe进程");
            		isUkeyStart=true;
            	}
                // A match needs PNAME after the first character, which is true for a name field
                // that follows the pid. The pairs are read as pid and name, which assumes the name
                // has no spaces; a name containing spaces gives an odd token count and ss[i+1] can
                // go out of bounds.
                if(str.indexOf(PNAME)>0&&str.endsWith(".exe")){
                    ss = str.split("\\s");
                    for(int i=0;i<ss.length;i=i+2){
                        log.info("******进程名："+ss[i+1]+"，进程ID："+ss[i]);
                        if(null!=ss[i]){
                        	if(!ss[i].equals(currentPid)){
	                           	result.add(ss[i]);
                            }
                        }
                    }
                }
            }
            log.info("读取进程列表完毕");
            if(null!=ir) {ir.close();}
            if(null!=ii) {ii.close();}
            if(null!=br) {br.close();}
            log.info("获取待kill进程的ID列表结束。");
            // Any cscript instances left running are killed once the list is read, and UKeyMonitor
            // is started only when it was not seen in the listing.
            killCscript();
            log.info("killCscript方法执行完毕");
            if(!isUkeyStart){
            	StartUKeyMonitor();
            }
        } catch (IOException e) {
            log.error("获取待kill进程的ID列表失败，原因" + e.getCause());
        }
        return result;
    }

    private static String GetFTCSPLoaderPath() {
		try{
			String cmdStr = "reg query \"HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\App Paths\\ContainerJmsjjc-Omni.exe\" /ve";
			InputStream ii = Runtime.getRuntime().exec(cmdStr).getInputStream();
			InputStreamReader ir = new InputStreamReader(ii,"GBK");
			BufferedReader br = new BufferedReader(ir);
			String str = null;
			while ((str=br.readLine()) != null){
				if(str.contains("REG_SZ")){
					// "REG_SZ" is 6 characters, so this skips the type marker and trims to the
					// default value, for example "    (Default)    REG_SZ    C:\\x.exe" gives
					// "C:\\x.exe".
					String path = str.substring(str.indexOf("REG_SZ")+6).trim();
					if(path!=null && !"".equals(path)){
						return path;
					}
				}
			}
			ii.close();
			br.close();
			ir.close();
		}catch(IOException e1){
		}
		return null;
	}

}
