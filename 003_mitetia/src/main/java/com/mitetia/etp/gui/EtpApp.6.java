package com.mitetia.etp.gui;
import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.xtsz.model.Yhxx;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.agent.dlr.DlrDialog;
import com.mitetia.etp.gui.agent.vo.AgentClientVo;
import com.mitetia.etp.gui.login.tyst.TystLogin;
import com.mitetia.etp.gui.setting.EtpZxkf;
import com.mitetia.etp.gui.setting.SpalshDialog;
import com.mitetia.etp.gui.startupLogin.StartupLogin;
import com.mitetia.etp.gui.swry.NsrDialog;
import com.mitetia.etp.gui.update.BszsTxDialog;

import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.componentc.JCMessageBox;
import craky.util.Config;
import craky.util.UIResourceManager;
import craky.util.UIUtil;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 程序入口类
 */
public class EtpApp {
	public static Logger log = Logger.getLogger(EtpApp.class);
	private Config conwbconfig;// 接口
	public static Config cshxxconfig;// 程序初始化信息
	private static Config updateconfig;// 升级接口
	private TystLogin loginFrame;
	private static List<Yhxx> gsYhxxs;
	public SpalshDialog spalshPane;
	private NsrDialog nsrDialog;
	private DlrDialog dlrDialog;
	private static boolean allowCaProcess=false;
	
	public static String STARTFILEPATH = EtpConst.DATA_DIR + "/startupparam.txt";
	public static StartupLogin startupLogin = null;
	private static String sn = "";
	
	private  String type ;
	
	private int loginType ;
	
	
	public static EtpApp etpApp;
	
	public static AgentClientVo agent; // 区分代理申报
	
	private JCButton lxrxxButton;
	
	
	/**
	 * Looks up the UKeyMonitor.exe path from the App Paths registry key and launches it. On a
	 * 64-bit JVM the key is read from the Wow6432Node view. Launch failures are logged and
	 * skipped, so startup continues either way.
	 */
	private static void StartUKeyMonitor() {
		try {
			String version = System.getProperties().getProperty("os.arch");
			String cmdStr = "";
			if ("x64".equals(version)) {// 64位操作系统
				cmdStr = "reg query \"HKLM\\software\\Wow6432Node\\Microsoft\\Windows\\CurrentVersion\\App Paths\\UKeyMonitor.exe\" /ve";
			} else {// 32位操作系统
				cmdStr = "reg query \"HKLM\\software\\Microsoft\\Windows\\CurrentVersion\\App Paths\\UKeyMonitor.exe\" /ve";
			}
			log.info("执行命令：" + cmdStr);
			InputStream inputStream = Runtime.getRuntime().exec(cmdStr).getInputStream();
			// 按GBK读取命令输出
			InputStreamReader reader = new InputStreamReader(inputStream, "GBK");
			BufferedReader bufferedReader = new BufferedReader(reader);
			String str = null;
			while ((str = bufferedReader.readLine()) != null) {
				if (str.contains("REG_SZ")) {
					// Takes the text after the "REG_SZ" token, which is 6 characters long, as the
					// executable path. Each matching line triggers its own launch.
					String path = str.substring(str.indexOf("REG_SZ") + 6).trim();
					try {
						Runtime.getRuntime().exec(path);
						log.info("UKeyMonitor启动"+"成功");
					} catch (Exception e) {
						e.printStackTrace();
						log.error("UKeyMonitor启动"+"失败");
					}
				}
			}
			inputStream.close();
			bufferedReader.close();
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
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


	public DlrDialog getDlrDialog() {
		return dlrDialog;
	}

	public static List<Yhxx> getGsYhxxs() {
		return gsYhxxs;
	}

	public static void setGsYhxxs(List<Yhxx> gsYhxxs) {
		EtpApp.gsYhxxs = gsYhxxs;
	}

	public void setDlrDialog(DlrDialog dlrDialog) {
		this.dlrDialog = dlrDialog;
	}

	public JCButton getLxrxxButton() {
		return lxrxxButton;
	}

	public void setLxrxxButton(JCButton lxrxxButton) {
		this.lxrxxButton = lxrxxButton;
	}

	/**
	 * Builds the modal login-error box. The component at index 1 of the content pane and its
	 * children at indices 0 and 3 are assumed to be buttons, and they are relabelled as support
	 * and close. Close exits the JVM.
	 */
	private JCMessageBox createCjtxBox() {
		JCMessageBox box = JCMessageBox.createWarningMessageBox(spalshPane, "警告", "登录系统异常，请点击\"技术支持\"联系服务人员处理。");
		final JCButton jszc = (JCButton) ((JImagePane) box.getContentPane().getComponent(1)).getComponent(0);
		final JCButton csButton = (JCButton) ((JImagePane) box.getContentPane().getComponent(1)).getComponent(3);
		jszc.setText("技术支持");
		csButton.setText("关闭");
		jszc.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				new EtpZxkf(box, 2);
			}
		});
		csButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				System.exit(0);
			}
		});
		box.setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		box.setBackgroundImage(UIResourceManager.getImageByName("default_skin.png", true));
		box.setModal(true);
		return box;
	}
	

	/**
	 * With no arguments, the saved startparam file supplies them. Its lines are joined without
	 * separators into a single argument.
	 */
	public static void main(String... args) {
		String startParam="";
		if (args.length==0){
			// 读取启动参数文件，如果存在读取内容作为启动参数
			File file = new File(STARTFILEPATH);
			if (file.exists()){
				try {
					StringBuilder param = new StringBuilder();
					BufferedReader read =new BufferedReader(new InputStreamReader(new FileInputStream(file)));
					String temp = read.readLine();
					while (temp != null ) {
						param.append(temp);
						temp = read.readLine();
					}
					System.out.println("读取到的启动参数是："+param.toString());
					startParam =param.toString();
					read.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (StringUtils.isNotBlank(startParam)){
				args = new String[]{startParam};
			}


		}

		if (args != null && args.length > 0) {
			for (String str : args) {
				log.info("arg:" + str);
				if (!StringUtils.isBlank(str)) {
					if ("agent".equals(str)) {
						agent = new AgentClientVo();
					}else if (str.contains("dzswj_startup_params")){
						try {
							boolean saveSuccess = EtpUtil.saveStartupParam(str);
							log.info("保存启动参数结果："+saveSuccess);

							int index = str.indexOf("=");
							// 获取从等号后面开始的子字符串
							String param = str.substring(index + 1);
							String[] paramList = param.split("&");
							String dzswj_session =paramList[0];
							if (StringUtils.isNotBlank(dzswj_session)) {
								startupLogin = new StartupLogin();
								startupLogin.setDzswjSession(dzswj_session);
								if (paramList.length>1){
									startupLogin.loginType = paramList[1];
								}

							}
						}catch (Exception e){
							e.printStackTrace();
						}
					}
				}
			}
		}
		
		// The process checks and the JRE switches below run before any Swing window is created.
		checkAndKillEtpExe();
		log.info("设置jre参数");
		System.setProperty("sun.java2d.noddraw", "true");
		UIUtil.setPopupMenuConsumeEventOnClose(false);
		UIUtil.initToolTipForSystemStyle();
		UIUtil.hideInputRect();

		try {
			Config tbkgconfig_zc = new Config(EtpConst.CONFIG_DIR + "/tbkg.properties");
			// In vtype 0 with no startup session, when the notice flag is "on", only the notice
			// dialog is shown and main returns before the main window is built. Any failure in
			// this check is swallowed, and normal startup continues.
			if ("0".equals(tbkgconfig_zc.getProperty("vtype", "0")) && startupLogin == null) {
				String bszspath = GetFTCSPLoaderPath();
				cshxxconfig = new Config(EtpConst.CONFIG_DIR + "/cshxx_config.properties");
				if (CurrentUser.getBszsgnVo()!=null&&"on".equals(CurrentUser.getBszsgnVo().getTzgg())) {
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							new BszsTxDialog(bszspath);
						}
					});
					return;
				}
			}
		} catch (Exception e) {
		}

		try {
			log.info("执行命令：regsvr32  /s \"" + EtpConst.USER_DIR + EtpConst.FILE_SEP + "cell/CellCtrl5.ocx\"");
			// Registers the cell OCX silently with regsvr32. Output is neither read nor waited
			// for, so registration may still be running when the window opens.
			Runtime.getRuntime().exec("regsvr32  /s \"" + EtpConst.USER_DIR + EtpConst.FILE_SEP + "cell/CellCtrl5.ocx\"").getInputStream();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// The main window is built on the event dispatch thread.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				new EtpApp();
			}
		});
	}

	public static boolean isAllowCaProcess() {
		return allowCaProcess;
	}

	public static void setAllowCaProcess(boolean allowCaProcess) {
		EtpApp.allowCaProcess = allowCaProcess;
	}

	public static String getSn() {
		return sn;
	}

	public static void setSn(String sn) {
		EtpApp.sn = sn;
	}

	
	
	
	

	/**
	 * 注销登录并清除申报缓存
	 */
	public static void QhsfClearMsg() {
		//注销登录
		String url=etpApp.conwbconfig.getProperty("conWebUrl", "")+"/etax/etax_logout.do"+";from=dzswj&DZSWJ_TGC="+CurrentUser.get_Jsessionid();
		EtpUtil.getResultFromWB(url);
		log.info("注销网报登录==============>" + url);
		//清空cookie
		JWebBrowser.clearSessionCookies();
		log.info("清空内置浏览器缓存");
	
		//清空报表及申报结果
		clearSjtbMsg();
		etpApp.yhxxs = null;
		etpApp.nsrzhYwgnmkdyList =null;
		Class clazz = CurrentUser.class;
		Method[] methods = clazz.getDeclaredMethods();
		String strParameterTypes = null;
		try {
			for (Method method : methods) {
				strParameterTypes = Arrays.toString(method.getParameterTypes());
				// Resets every static setter on CurrentUser except those named in this
				// pipe-delimited list, so login identity, version and server data survive logout.
				// Each name is matched with its surrounding pipes, so a setter whose name is only
				// a prefix of a listed one is still reset.
				if (method.getName().startsWith("set") && !"|set_Yhid|set_Jsessionid|setDzswj_session|set_Sfzmhm|set_Zjlxbm|setLoginbz|set_zhanghu|set_Sfzmhm|set_Zjlxbm|setDzswj_session|set_Jsessionid|setNsrList|set_yhxx|set_smzxx|set_ServerDate|setNewVersion|set_Appversion|set_Resversion|setCientVersion|setLoginCheckUrl|setVtype|setCientVersion|setSwryzh|".contains(method.getName())) {
					if (strParameterTypes.equals("[boolean]")) {
						// The setters are static, so the target argument is ignored. A boolean
						// parameter gets false.
						method.invoke(clazz, false);
					} else if (strParameterTypes.equals("[byte]") || strParameterTypes.equals("[short]") || strParameterTypes.equals("[int]") || strParameterTypes.equals("[long]") || strParameterTypes.equals("[float]") || strParameterTypes.equals("[double]")) {
						// The boxed Integer 0 only unwraps or widens into int, long, float and
						// double parameters. For byte or short it throws IllegalArgumentException,
						// which is caught below and ends the whole loop, leaving later setters
						// unreset.
						method.invoke(clazz, 0);
					} else {
						// An Object[1] holds one null element and passes null for any other single
						// parameter. A primitive type not listed above, such as char, fails here
						// the same way.
						method.invoke(clazz, new Object[1]);
					}
					//清空相关信息
					if(method.getName().equals("setCaType")){
						method.invoke(clazz ,"0");
					}else if(method.getName().equals("setJgtbJg")){
						method.invoke(clazz ,"0");
					}else if(method.getName().equals("setSjtbJg")){
						method.invoke(clazz ,"0");
					}else if(method.getName().equals("setSjtbJgMap")){
						method.invoke(clazz ,new HashMap<>());
					}else if(method.getName().equals("setZgsbxh")){
						method.invoke(clazz ,"");
					}else if(method.getName().equals("setCwbb_baxx_map")){
						method.invoke(clazz ,new HashMap<>());
					}else if(method.getName().equals("setBzsy")){
						method.invoke(clazz ,"outline_1");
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	

}
