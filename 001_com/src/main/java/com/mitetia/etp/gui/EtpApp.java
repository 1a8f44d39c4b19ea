/*
 * Boots the desktop tax client and runs its start-up and login sequence on the Swing event thread.
 * The constructor loads the property files, works out the welcome state and starts UpdateWorker.
 * The update result branches on the vtype setting into a CA key check, a taxpayer login or a
 * tax-staff login. The public *Process methods pass a registration number to startDbByDjxh, which
 * points jdbc.properties at the per-account Derby directory and chains InitData or LoginData into
 * SjtbWorker. SjtbWorker's loaddl picks the account, fills the static CurrentUser and ends in
 * afterLoginSuccess, which opens MainFrame; a failed step switches the splash to its error pane,
 * where a retry button starts a fresh worker.
 */
package com.mitetia.etp.gui;

import com.mitetia.etax.bizcall.pub.netca.CryptoForJava.NetCApkiHelper;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYhxx;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.login.LoginSyncTimer;
import com.mitetia.etp.gui.login.YjtxDialog;
import com.mitetia.etp.gui.login.tyst.TystLogin;
import com.mitetia.etp.gui.nsry.NsryLogin;
import com.mitetia.etp.gui.setting.CshSettingDialog;
import com.mitetia.etp.gui.setting.EtpTray;
import com.mitetia.etp.gui.setting.SpalshDialog;
import com.mitetia.etp.gui.skin.Skin;
import com.mitetia.etp.gui.swry.NsrDialog;
import com.mitetia.etp.gui.swry.SwryLogin;
import com.mitetia.etp.gui.update.BgUpdateWorker;
import com.mitetia.etp.gui.update.CheckUpdate;
import com.mitetia.etp.gui.widget.DisplayThread;
import craky.componentc.JCMessageBox;
import craky.util.Config;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Map;
import javax.swing.SwingWorker;
import javax.swing.Timer;
import org.apache.log4j.Logger;
import chrriis.dj.nativeswing.swtimpl.NativeInterface;
import com.mitetia.etp.common.EtpUtil;
import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.util.UIResourceManager;
import java.io.File;
import java.util.regex.Pattern;
import com.mitetia.etax.bizcall.signature.LocalNetCACertProvider;
import com.mitetia.etax.bizimpl.sjtb.model.SjtbMxb;
import com.mitetia.etax.bizimpl.xtsz.model.XtcsVO;
import com.mitetia.etp.gui.setting.WlszSettingDialog;
import craky.componentc.JCLabel;
import java.awt.Window;
import java.security.cert.X509Certificate;
import net.netca.pki.KeyPair;
import org.apache.commons.lang.StringUtils;
import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizcall.zxkf.SendsmsServiceImpl;
import com.mitetia.etax.bizimpl.dfsq.model.DfsqUser;
import com.mitetia.etax.bizimpl.yhgl.model.YhglYhxxInfoVO;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.gui.dfsq.DfsqSjtb;
import com.mitetia.etp.gui.login.tyst.TystConnImpl;
import com.mitetia.etp.gui.setting.TipWindow;
import com.mitetia.etp.gui.update.WbSjtxDialog;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.etp.gui.xy.XyFrame;
import com.mitetia.etp.gui.yhgl.AddYhDialog;
import com.mitetia.etp.gui.yhgl.YhglFrame;
import craky.util.UIUtil;
import java.awt.Image;
import java.util.ArrayList;
import java.util.TreeMap;
import javax.swing.SwingUtilities;
import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;
import com.mitetia.etax.bizimpl.login.model.Nsrjbxx;
import com.mitetia.etax.bizimpl.xtsz.model.Yhxx;
import com.mitetia.etp.gui.widget.LoadingWorker;
import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.lang.management.ManagementFactory;

/**
 * <p>
 * 电子申报客户端启动类
 */
@SuppressWarnings("all")
public class EtpApp {
	// log4j 日志
	public static Logger log = Logger.getLogger(EtpApp.class);

	/**
	 * Started at the very beginning of the constructor, before any window is built or
	 * NativeInterface is opened.
	 */
	private DisplayThread displayThread;

	// 配置管理类
	private Config config;

	private Config tbkgconfig; // 同步控关配置文件

	/**
	 * Holds conWebUrl, which is the base of both the login-check URL set in the constructor and
	 * the logout URL built in clearMsg.
	 */
	private Config conwbconfig;

	/**
	 * Its client_version key is rewritten to 01 or 02 once UpdateWorker knows which login path
	 * applies.
	 */
	private Config clientconfig; // 客户端配置文件

	private static Config cshxxconfig; // 初始化信息配置文件

	/**
	 * Its App_version and Resource_version values are copied into CurrentUser by the constructor,
	 * with empty strings as defaults.
	 */
	private static Config updateconfig; // 客户端版本配置文件

	/**
	 * Assigned only in UpdateWorker's no-update branch, so startDbByDjxh and getJdbcconfig depend
	 * on that branch having run first.
	 */
	private static Config jdbcconfig; // jdbc配置文件

	// 程序主界面
	private MainFrame mainFrame;

	// 托盘图标
	public static EtpTray etpTray;

	// 登陆窗口
	private TystLogin loginFrame;

	// 所有皮肤的Map集合，键是皮肤名称的大写形式
	private Map<String, Skin> skinMap;

	// 当前皮肤
	private Skin currentSkin;

	// 定时回收垃圾内存
	private Timer gcTimer;
	
	/**
	 * Accounts read from the local database. InitDataInBackground, LoginData, loaddl and
	 * InitNewUserInfo all refill it, and its size decides between direct login and the account
	 * chooser.
	 */
	private List<NsrzhYhxx> yhxxs;

	/**
	 * CA-login accounts, queried together with yhxxs on the paths that are not client version 02.
	 */
	private List<NsrzhYhxx> caYhxxs;
	
	private List<NsrzhYwgnmkdy> nsrzhYwgnmkdyList; //业务功能页面单元list
	

	// 启动画面
	private SpalshDialog spalshPane;

	private NsrDialog nsrDialog;

	/**
	 * Holds the most recent initial-setup dialog; openCshDialog, openNcaCshDialog and
	 * InitNewUserInfo each replace it.
	 */
	private CshSettingDialog csDialog;

	/**
	 * Saved account list. AddUser writes maps with the keys djxh, zhanghu, dlmc and nsrmc, and the
	 * current account is moved to index 0 before EtpUtil.SaveZhangHu persists the list.
	 */
	public List<Map<String, String>> zhanghu; // 账户集合

	/**
	 * Set to 1 by loginTyst; otherwise it changes only through setLoginType.
	 */
	private int loginType;

	/**
	 * 0 when USER_DIR holds no ETP_<digits> directory, -1 when one exists but ETPWhatsnew.txt is
	 * absent, and 1 when both exist; updateMainFrame acts only on -1.
	 */
	public int isWelcome; // 判断是否弹出问候语

	// 登陆Session定时验证
	private LoginSyncTimer sessionTimer;

	private int currentMode;

	/**
	 * Set as the last step of the constructor. Static methods such as clearMsg, and dlProcess and
	 * InitNewUserInfo, reach the instance through it.
	 */
	public static EtpApp etpApp;

	/**
	 * Written by a worker thread in doInBackground and read in that worker's done method on the
	 * event thread.
	 */
	private boolean isca;

	/** 检测智能办税终端，成功后获取关联的纳税人登记序号 */
	private class CaCheckWorker extends SwingWorker<Void, Void> {

		/**
		 * Set in doInBackground and read in done, which SwingWorker runs only after the background
		 * step has finished.
		 */
		private boolean caflag;

		@Override
		protected Void doInBackground() throws Exception {
			// Certificate registration can take time, so it runs off the event thread.
			caflag = NetCApkiHelper.registerCert();
			return null;
		}

		@Override
		protected void done() {
			if (caflag) {
				spalshPane.getLabel().setText("正在获取与智能办税终端关联的纳税人登记序号，请稍候...");
				// On success the setup dialog takes over and disposes the splash.
				openCshDialog();
			} else {
				String errinfo = "&nbsp;&nbsp;检测智能办税终端失败，可能原因以及解决方案如下：<br/><br/>"
						+ "1.智能办税终端设备未连接。请插入智能办税终端设备后再点击【重试】按钮。<br/>"
						+ "2.智能办税终端驱动安装失败。请点击【一键修复】按提示操作。";
				spalshPane.getCxBut(errinfo).addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						spalshPane.setLocalPane("capane");
						// A SwingWorker can execute only once, so each retry builds a new worker.
						new CaCheckWorker().execute();
					}
				});
				spalshPane.setLocalPane("errorpane");
			}
		}
	}

	/**
	 * Runs loaddl off the event thread. A null result means the login completed and the splash can
	 * be disposed; a box means failure, so the error pane with a retry button is shown.
	 */
	private class SjtbWorker extends SwingWorker<Void, Void> {

		private JCMessageBox box = null;

		public SjtbWorker() {
		}

		@Override
		protected Void doInBackground() throws Exception {
			// Clears any earlier error so the message composed in done holds only the reason
			// loaddl reported in this run.
			CurrentUser.setErrorMsg(null);
			box = loaddl(spalshPane, spalshPane.getLabel());
			return null;
		}
		
		@Override
		protected void done() {
			if (box == null) {
				spalshPane.dispose();
			} else {
				
				// Wraps loaddl's short reason as item 1 of a numbered help text, stores the
				// combined text back into CurrentUser, and getCxBut then displays it.
				CurrentUser
						.setErrorMsg(
								new StringBuilder()
										.append(
												"&nbsp;&nbsp;初始化失败，可能原因以及解决方案如下：<br/>")
										.append("1.")
										.append(
												CurrentUser.getErrorMsg())
										.append(
												"&nbsp;&nbsp;请重试。<br/>")
										.append(
												"2.应用服务器网络链路不通，请点击【一键修复】修复并重启电子办税服务厅重试。<br/>")
										.append(
												"3.参照前两点后没有成功请点击【技术支持】联系客服人员。")
										.toString());
				spalshPane.getCxBut(CurrentUser.getErrorMsg())
						.addActionListener(new ActionListener() {
							@Override
							public void actionPerformed(ActionEvent e) {
								spalshPane.setLocalPane("capane");
								// Retry uses a new SjtbWorker, because a SwingWorker instance
								// cannot be executed twice.
								new SjtbWorker().execute();
							}

						});
				spalshPane.setLocalPane("errorpane");
			}
		}
		
	}
	
	/**
	 * Runs the automatic update check and turns its result code into the next start-up step: -1 is
	 * a failed check, 0 continues to login and 1 offers the update.
	 */
	private class UpdateWorker extends SwingWorker<Void, Void> {
        private CheckUpdate cu;
        private int updateflag;
        private JCMessageBox box = null;
        
        public UpdateWorker() {
            super();
            // CheckUpdate is created on the calling thread when the worker is built, before
            // execute.
            cu = new CheckUpdate(EtpApp.this);
        }
        @Override
        protected Void doInBackground() throws Exception {
            updateflag = cu.autoUpdateCheck();
            return null;
        }

        @Override
        protected void done() {

            // Codes other than -1, 0 and 1 match no case, so the splash is left unchanged.
            switch(updateflag) {
            case-1:
                String errinfo = "&nbsp;&nbsp;检查程序更新失败，可能原因以及解决方案如下：<br/><br/>"
                                 +"1.连接服务器失败。如需代理网络或者3G网络请点击【网络设置】选择连接方式后再点击【重试】按钮。<br/>"
                                 +"2.更新服务器网络链路不通、程序没有管理员权限或者被安全软件阻止。请点击【一键修复】修复并重启电子办税服务厅重试。<br/>"
                                 +"3.参照前两点后没有成功请点击【技术支持】联系客服人员。";
                spalshPane.getCxBut(errinfo).addActionListener(new ActionListener(){
                    public void actionPerformed(ActionEvent e) {
                        spalshPane.setLocalPane("capane");
                        new UpdateWorker().execute();
                    }
                });
                spalshPane.setLocalPane("errorpane");
                break;
            case 0:

                //升级内容
                new BgUpdateWorker(EtpApp.this).execute();

                // jdbcconfig is created only here, when no update is pending; startDbByDjxh later
                // writes jdbc.url into it.
                jdbcconfig = new Config(EtpConst.CONFIG_DIR + EtpConst.FILE_SEP + "jdbc.properties");

                // vtype comes from tbkg.properties with 0 as the default. 0 is the key-capable
                // path, 2 is the taxpayer login and any other value is the tax-staff login.
                CurrentUser.setVtype(tbkgconfig.getProperty("vtype", "0"));

                if ("0".equals(CurrentUser.getVtype())) {

                    new SwingWorker<Void, Void>() {
                        @Override
                        protected Void doInBackground() throws Exception {

							// The UKey test runs in a nested worker so the event thread is not
							// blocked; isca carries the result into done.
							isca = NetCApkiHelper.testUKeyStatusFunction();
                            return null;
                        }

                        @Override
                        protected void done() {

                            if (isca) {
                            	//如果用户是CA用户，添加客户端版本信息到配置文件，01表明是CA客户端
                            	CurrentUser.setCientVersion("01");
                            	clientconfig.savePropertie("client_version", "01");
                            		
                        		// A detected key marks the client as 01 in both CurrentUser and
                        		// the config file before certificate registration begins.
                        		caStartProcess(); // 增加CA客户端的登录验证

                            } else {
                                // Without a key the splash switches to its start pane, and a
                                // warning dialog follows only when CurrentUser holds a warning
                                // message.
                                spalshPane.setLocalPane("startpane");
                                if(CurrentUser.getWarnmessage() != null)
                                    new YjtxDialog(spalshPane);
                            }
                        }
                    }.execute();
                } else if ("2".equals(CurrentUser.getVtype())) {
                    log.info("实例化纳税人登录界面");
                    //纳税人用户，我们默认是电子用户，添加客户端版本信息到配置文件，02表明是电子本地客户端
                    CurrentUser.setCientVersion("02");
                    clientconfig.savePropertie("client_version", "02");
                    new NsryLogin(EtpApp.this);
                    spalshPane.setVisible(false);
                } else {
                    log.info("实例化税务人员登录界面");
                    //税务人员用户，我们默认是电子用户，添加客户端版本信息到配置文件，02表明是电子本地客户端
                    
                    CurrentUser.setCientVersion("02");
                    clientconfig.savePropertie("client_version", "02");
                    //以下是模拟登陆
                    analogLogin("000000000000000");
                    new SwryLogin(EtpApp.this);
                    spalshPane.setVisible(false);

                }
                break;
            case 1:
                box = createNormalBox("系统检测到有新版本发布，请点击【确定】按钮进行升级。<br/><font color='red'>注：如果遇到网络不稳定，可以点击【网络设置】选择3G拨号上网，拨号成功重新打开客户端。</font>", true);
                // open() returning 1 means the user confirmed. A non-null result from startUpdate
                // is treated as a launch failure and leaves a message on the splash. Declining
                // calls exit, which ends the JVM.
                if(box.open()==1) {
                    if(cu.startUpdate()!=null) {
                        spalshPane.getLabel().setIcon(null);
                        spalshPane.getLabel().setText("启动更新程序失败，请联系电子办税厅维护人员！");
                    }
                } else {
                    exit();
                }
                break;
            }

        }
    }
	
	/**
	 * Loads the Spring context and the user records in the background. On success it proceeds to
	 * SjtbWorker; otherwise it falls back to the full first-login sync in LoginData.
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

	private class LoginData extends SwingWorker<Void, Void> {
		private boolean flag;

		@Override
		protected Void doInBackground() throws Exception {

			log.info("初始化第一次登录的数据业务处理开始");

			// The sync runs only for the new-version layout; otherwise flag stays false and done
			// shows the error pane.
			if (CurrentUser.isNewVersion()) {
				LoginUtil loginutil = new LoginUtil();
				flag = loginutil.ywcl();
			}
			return null;
		}

		@Override
		protected void done() {
			if (flag) {
				// Both account lists are reloaded from the freshly synced database before loaddl
				// reads them.
				yhxxs = SpringBeanManager.nsrzhYhxxService.queryNsrzhYhxx();

				caYhxxs = SpringBeanManager.nsrzhYhxxService
						.queryCANsrzhYhxx();

				new SjtbWorker().execute();
			} else {
				log.info("初始化spring框架，读取用户信息失败，重新同步失败请退出重新登录试试！");
				// The retry button is hidden, so this failure offers no in-place retry.
				spalshPane.getCxBut(CurrentUser.getErrorMsg()).setVisible(false);
				spalshPane.setLocalPane("errorpane");

			}
		}
	}

	 
	public EtpApp() {
		// 初始化SWT Display类
		log.info("初始化SWT Display类");
		displayThread = new DisplayThread();
		displayThread.start();
		log.info("加载界面config信息");
		config = new Config(EtpConst.CONFIG_PATH);
		String cshstr = EtpConst.CONFIG_DIR + "/cshxx_config.properties";
        File cshfile = new File(cshstr);
        // The existence of cshxx_config.properties as a regular file marks a new-version install,
        // and the whole start-up branches on it.
        CurrentUser.setNewVersion(cshfile.exists()&&cshfile.isFile() ? true : false);
		if (CurrentUser.isNewVersion()) {
			log.info("初始化更新服务器和代理服务器信息");
			tbkgconfig = new Config(EtpConst.CONFIG_DIR + "/tbkg.properties");
			cshxxconfig = new Config(EtpConst.CONFIG_DIR + "/cshxx_config.properties");
			conwbconfig = new Config(EtpConst.CONFIG_DIR + "/connectWb.properties");
			clientconfig = new Config(EtpConst.CONFIG_DIR + "/client_version.properties");
			updateconfig = new Config(EtpConst.CONFIG_DIR + "/dzbsql_update.properties");
			CurrentUser.set_Appversion(updateconfig.getProperty("App_version", ""));
			CurrentUser.set_Resversion(updateconfig.getProperty("Resource_version", ""));
			CurrentUser.setCientVersion(clientconfig.getProperty("client_version", "02"));
			// The login-check URL is conWebUrl followed by /etax; an empty default leaves just
			// /etax.
			CurrentUser.setLoginCheckUrl(conwbconfig.getProperty("conWebUrl", "")+"/etax");
			spalshPane = new SpalshDialog(this);
			boolean hasetp = false;
			// Looks for a directory whose name is ETP_ followed only by digits. For example,
			// ETP_123 matches, while ETP_abc or a plain file named ETP_123 does not; one match is
			// enough.
			File[] files = new File(EtpConst.USER_DIR).listFiles();
			Pattern pt = Pattern.compile("^ETP_\\d+$");
			for (File file : files) {
				if (file.exists() && file.isDirectory()) {
					String fname = file.getName();
					if (pt.matcher(fname).matches()) {
						hasetp = true;
						break;
					}
				}
			}
			File file = new File(EtpConst.USER_DIR + "/" + "ETPWhatsnew.txt");
			if (!hasetp) {
				isWelcome = 0;
			} else if (!file.exists() || !file.isFile()) {
				isWelcome = -1;
			} else {
				isWelcome = 1;
			}
			// Only this branch starts the update chain; the other branch ends in exit.
			this.initEtpApp();
		}else{
			JCMessageBox box=JCMessageBox.createInformationMessageBox(null, "通知", "尊敬的纳税人：" +
					"<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;由于电子办税厅此次升级变动较大，在使用升级程序时" +
					"会占用您较长时间，综合考虑后此次须安装最新程序方可使用，由此带来的" +
					"不便，敬请谅解！新版本更新内容请查看【详细信息】。<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
					"点击【下载】按钮进入电子办税页面下载最新程序后安装即可！");
			box.setIconImage(EtpUtil.getImage("etp_trayicon.png"));
			box.setBackgroundImage(UIResourceManager.getImageByName("default_skin.png", true));
			// Reaches into the box by component index: content component 1 is taken as the button
			// pane and its component 0 as the button relabelled for download.
			JImagePane imgpane=(JImagePane) box.getContentPane().getComponent(1);
			JCButton xzbut=(JCButton) imgpane.getComponent(0);
			xzbut.setText("下载");
			StringBuilder mess=new StringBuilder();
			mess.append("1)支持多企业（集团用户）\n");
			mess.append("2)实时获取预缴、减免金额\n");
			mess.append("3)其他系统操作实时更新\n");
			mess.append("4)文书增加作废、补正功能\n");
			mess.append("5)修改了申报按钮显示\n");
			mess.append("6)表单的更新采用增量方式");
			box.setDetailMess(mess.toString());
			// Only choice 1 opens the download page, and a failure to open it shows the address in
			// the details of an error box. Every path then calls exit, which terminates the JVM.
			switch(box.open()){
			 case 1:
				 try {
					EtpUtil.openWebSite("http://www.gdltax.gov.cn/download/dzbsclient/download.html");
				} catch (Exception e) {
					JCMessageBox cwbox=JCMessageBox.createErrorMessageBox(box, "错误", "打开下载页面错误，请在【详细信息】里面复制链接到浏览器中打开并下载！");
					cwbox.setDetailMess("下载地址：http://www.gdltax.gov.cn/download/dzbsclient/download.html");
					cwbox.open();
				}
				 break;
			}
			exit();
		}
		// These calls come after UpdateWorker has already been queued by initEtpApp, and etpApp is
		// assigned only after them.
		NativeInterface.open();
		NativeInterface.runEventPump();
		etpApp=this;
	}

	private void initEtpApp() {
	      log.info("检测是否有可用更新");
	      // Entry to the start-up chain: updates the splash text and hands off to UpdateWorker.
	      spalshPane.getLabel().setText("正在查询是否有可用更新，请稍候...");
	      new UpdateWorker().execute();
	}
	
	/**
	 * Called from UpdateWorker's done method when a UKey is present; it shows the CA pane and
	 * starts certificate registration.
	 */
	public void caStartProcess(){
	    spalshPane.getLabel().setText("正在注册智能办税终端证书，请稍候...");
	    spalshPane.setLocalPane("capane");
	    new CaCheckWorker().execute();
	}

    /**
     * Shows the splash CA pane and hands the registration number to startDbByDjxh without bringing
     * the splash forward.
     */
    public void ncaStartProcess(String djxh){
        spalshPane.setLocalPane("capane");
        startDbByDjxh(djxh);
  }
    
    /**
     * Used by the taxpayer and tax-staff logins, which hid the splash, so it is made visible and
     * raised before startDbByDjxh runs; swryProcess does the same.
     */
    public void nsryProcess(String djxh){
        spalshPane.setLocalPane("capane");
        spalshPane.setVisible(true);
        spalshPane.toFront();
        startDbByDjxh(djxh);
  }
    
    public void swryProcess(String djxh){
        spalshPane.setLocalPane("capane");
        spalshPane.setVisible(true);
        spalshPane.toFront();
        startDbByDjxh(djxh);
  }

	// 签名密钥对生成锁
	public static final Object lock = new Object();

	/**
	 * Fetches the signing key pair, certificate chain and seal image and stores all three in
	 * CurrentUser. Holding the shared static lock means two threads cannot interleave their three
	 * assignments.
	 */
	class SignThread extends Thread {
		@Override
		public void run() {
			// 生成签名密钥
			synchronized (lock) {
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
	 * Sets the account name to ETP_ plus djxh; for example, djxh 123 gives ETP_123. If that
	 * directory exists under USER_DIR, jdbc.url becomes jdbc:derby: plus CONFIG_ETPROOT plus
	 * ETP_123 and the file is saved. InitData then runs, or, for a missing directory, LoginData
	 * runs.
	 */
	public boolean startDbByDjxh(String djxh) {
		// 设置当前账户信息
		CurrentUser.set_Etpname("ETP_" + djxh);
		CurrentUser.set_DsdjXh(djxh);
		CurrentUser.set_Djxh(djxh);
		log.info("当前数据库名称为: " + CurrentUser.get_Etpname());
		File etpfile = new File(EtpConst.USER_DIR + "/"
				+ CurrentUser.get_Etpname());
		if (etpfile.isDirectory() && etpfile.exists()) {
			// 全局配置jdbc.url
			String jdbcurl = "jdbc:derby:" + EtpConst.CONFIG_ETPROOT
					+ CurrentUser.get_Etpname();
			jdbcconfig.setPropertie("jdbc.url", jdbcurl);
			jdbcconfig.saveConfig();
			spalshPane.getLabel().setText("正在登录系统，请稍候...");
			// For client version 02 the method returns true with no worker started; callers such
			// as InitOldUserInfo then run InitDataInBackground themselves.
			if ("02".equals(CurrentUser.getCientVersion())) {// CA登录不能启动后台处理业务数据
				return true;
			}
			InitData init = new InitData();
			init.execute();
		} else {
			log.info("startDbByDjxh:调用后台第一次同步数据业务");
			// For 02 with no account directory it returns false, which InitOldUserInfo treats as
			// the signal for a full sync.
			if ("02".equals(CurrentUser.getCientVersion())) {// CA登录不能启动后台处理业务数据
				return false;
			}
			LoginData loginData = new LoginData();
			loginData.execute();
			// Marks a first login; afterLoginSuccess checks this flag before prompting for
			// main-account details.
			CurrentUser.set_Dlbz(true);
		}
		return true;
	}

	/**
	 * 用户登录成功
	 * 
	 */
	private JCMessageBox dlProcess(NsrzhYhxx rst) {
		// Loads the function list for the logged-in user, sets the enterprise-group flag and hands
		// both account lists to afterLoginSuccess, returning its box. It relies on setQjbl having
		// filled CurrentUser first, since the main-account test reads Zzhbs from there.
		JCMessageBox box = null;

		// 主账户查询全部业务功能
		if ("1".equals(CurrentUser.get_Zzhbs())) {
			etpApp.setNsrzhYwgnmkdyList(SpringBeanManager.nsrzhYwgnmkdyService
					.queryAllYwgnList());
		} else {
			etpApp.setNsrzhYwgnmkdyList(SpringBeanManager.nsrzhYwgnmkdyService
					.queryNsrzhYwgnListByYhbh(rst.getYhbh()));
		}
		if (etpApp.getNsrzhYwgnmkdyList() != null
				&& !etpApp.getNsrzhYwgnmkdyList().isEmpty()) {
			for (NsrzhYwgnmkdy mkdy : etpApp.getNsrzhYwgnmkdyList()) {
				// glbm is trimmed before the comparison. The first btn_qyglz entry sets the flag
				// and stops the scan, and this method never clears the flag.
				if (mkdy.getGlbm().trim().equals("btn_qyglz")) {
					CurrentUser.setQyglz(true);
					break;
				}
			}
		}
		spalshPane.getLabel().setText("系统正在初始化主界面数据，请稍候...");

		etpApp.setYhxxs(this.yhxxs);
		etpApp.setCaYhxxs(this.caYhxxs);
		box = etpApp.afterLoginSuccess();
		return box;
	}

	/**
	 * 刷新主界面功能模块
	 */
	public void updateMainFrame() {
		// Reloads the function modules only when a main frame exists and isWelcome is -1.
		if (this.mainFrame != null && this.isWelcome == -1) {
			this.mainFrame.initGNMK();
		}
	}

	/**
	 * 调用初始化设置
	 */
	public void openCshDialog() {
		this.csDialog = new CshSettingDialog(this);
		spalshPane.dispose();
	}

	public void openNcaCshDialog(boolean isUpdate) {// CA新增详情
		// Same hand-over, but the dialog is built with mode 1 and the caller's update flag.
		this.csDialog = new CshSettingDialog(this, "1", isUpdate);
		spalshPane.dispose();
	}

	/**
	 * Runs on a worker thread or directly from InitOldUserInfo. It loads Spring, reads the
	 * accounts and re-syncs them when the stored registration number differs from the current one
	 * or a version sync applies. It then re-queries the accounts and returns true only if at least
	 * one record exists.
	 */
	protected boolean InitDataInBackground() {

		log.info("加载spring配置文件");

		SpringBeanManager.loadConfigFile();
		log.info("初始化spring容器");
		SpringBeanManager.setServiceBean();

		log.info("根据用户表判断是否需要初始化");
		// Client version 02 reads only the accounts of the current user type; when none exist,
		// AddUser recreates one and the query is repeated once.
		if ("02".equals(CurrentUser.getCientVersion())) {// CA专用
			this.yhxxs = SpringBeanManager.nsrzhYhxxService
					.queryFcaNsrzhYhxx(CurrentUser.get_yhlx());
			if (yhxxs.isEmpty()) {// 数据库用户信息被清空了 需再次添加用户
				boolean addFlag = AddUser();
				if (addFlag == false) {
					return false;
				}
				yhxxs = SpringBeanManager.nsrzhYhxxService
						.queryFcaNsrzhYhxx(CurrentUser.get_yhlx());
				if (yhxxs.isEmpty()) {
					return false;
				}
			} else {

				// Moves the current account to the front of the saved list. For example, with [A,
				// B, C] and current B, idx is 1, so B is removed and reinserted to give [B, A, C],
				// which is then saved; idx 0 saves nothing.
				int idx = 0;
				for (; idx < zhanghu.size(); idx++) {
					Map<String, String> temp = zhanghu.get(idx);
					if (CurrentUser.get_zhanghu().equals(temp.get("zhanghu")))
						break;
				}
				if (idx != 0) {// 把当前用户设置为第一个用户
					Map<String, String> zhMap = zhanghu.get(idx);
					zhanghu.remove(idx);
					zhanghu.add(0, zhMap);
					EtpUtil.SaveZhangHu(zhanghu);
				}
			}

		} else {
			this.yhxxs = SpringBeanManager.nsrzhYhxxService.queryNsrzhYhxx();
			this.caYhxxs = SpringBeanManager.nsrzhYhxxService.queryCANsrzhYhxx();
		}
		if (yhxxs == null || yhxxs.isEmpty()) {
			return false;
		}

		// 判断数据是否更新,如果false则重新同步数据库
		String dqsjkdjxh = yhxxs.get(0).getDsdj_xh();
		// A mismatch between the first record's registration number and the current one clears the
		// database tables and re-syncs the users before the reload below.
		if (!dqsjkdjxh.equals(CurrentUser.get_DsdjXh())) {
			log.info("根据用户表判断获取到的djxh与数据库中的用户表数据不一致需要重新同步数据");
			LoginUtil loginutil = new LoginUtil();
			loginutil.etpclear();// 清空数据库表
			loginutil.ywcluser();
		} else {
			if (!"02".equals(CurrentUser.getCientVersion())) {
				// 检查当前数据同步状态
				SjtbMxb sjtbmx = new SjtbMxb();
				// The version recorded for the user table drives an incremental user sync; when no
				// record is found, the step is skipped.
				sjtbmx.setTable_name_cli("NF_NSRQX_NSRYHXX");
				sjtbmx.setTable_name_ser("NF_NSRQX_NSRYHXX");
				SjtbMxb versjtb = SpringBeanManager.nsrjbxxService
						.querySjtbMxbByYhxx(sjtbmx);
				if (versjtb != null) {
					String version = versjtb.getVersion();
					// 根据版本号同步用户信息
					LoginUtil loginutil = new LoginUtil();
					loginutil.tbyhxxywcl(version);
				}
			}
		}

		// 重新加载用户信息
		if ("02".equals(CurrentUser.getCientVersion())) {// CA专用

			this.yhxxs = SpringBeanManager.nsrzhYhxxService
					.queryFcaNsrzhYhxx(CurrentUser.get_yhlx());
		} else {
			this.yhxxs = SpringBeanManager.nsrzhYhxxService.queryNsrzhYhxx();
			this.caYhxxs = SpringBeanManager.nsrzhYhxxService.queryCANsrzhYhxx();
		}
		// The return value reflects the reload just above, not the earlier queries.
		boolean flag = yhxxs != null && yhxxs.size() > 0;
		return flag;
	}

	/**
	 * With flag set, the box is built with the extra argument 3 and the button pane's component 3
	 * is relabelled to open the network settings over the splash. Both variants are modal and
	 * carry the tray icon and default skin.
	 */
	private JCMessageBox createNormalBox(String info, boolean flag) {
		JCMessageBox box = null;
		if (flag) {
			box = JCMessageBox.createInformationMessageBox(spalshPane, "提示",
					info, 3);
			JImagePane imageP = (JImagePane) box.getContentPane().getComponent(
					1);
			JCButton wlsz = (JCButton) imageP.getComponent(3);
			wlsz.setText("网络设置");
			wlsz.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					new WlszSettingDialog(spalshPane);
				}
			});
		} else {
			box = JCMessageBox.createInformationMessageBox(spalshPane, "提示",
					info);
		}
		box.setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		box.setBackgroundImage(UIResourceManager.getImageByName(
				"default_skin.png", true));
		box.setModal(true);
		return box;
	}

	/**
	 * 加载正常登录方式
	 */
	public JCMessageBox loaddl(Window frame, JCLabel label) {
		JCMessageBox box = null;
		String nsrsbh = null;
		// An empty or missing account list fails at once with an error box and a short reason that
		// SjtbWorker later expands.
		if (yhxxs == null || yhxxs.isEmpty()) {
			box = JCMessageBox.createErrorMessageBox(frame, "错误",
					"初始化有误,获取用户信息失败,请联系客服重新初始化!");
			CurrentUser.setErrorMsg("获取用户信息失败");
			return box;
		}
		// Uses the first record's nsrsbh, or the second record's when the first is null. For
		// example, with records [null, X] the code becomes X; a single record with null fails.
		if (yhxxs.get(0).getNsrsbh() == null) {
			// 个别用户的纳税人识别号可能返回是为null的情况--NF_JDSJK
			log.info("============================数据库中用户信息NSRSBH字段为空===========================");
			if (yhxxs.size() > 1) {
				nsrsbh = yhxxs.get(1).getNsrsbh();
			}

		} else {
			nsrsbh = yhxxs.get(0).getNsrsbh();
		}
		if (nsrsbh == null) {
			box = JCMessageBox.createErrorMessageBox(frame, "错误",
					"初始化有误,获取用户信息失败,请联系客服重新初始化!");
			CurrentUser.setErrorMsg("获取用户信息失败");
			return box;
		}
		CurrentUser.setNsrbm(nsrsbh);
		log.info("从数据库中取出登录用户");
		// Both lists are queried again after the code is chosen, and a blank nsrbm on the new
		// first record is filled with that code.
		yhxxs = SpringBeanManager.nsrzhYhxxService.queryNsrzhYhxx();
		caYhxxs = SpringBeanManager.nsrzhYhxxService.queryCANsrzhYhxx();
		if (StringUtils.isBlank(yhxxs.get(0).getNsrbm())) {
			yhxxs.get(0).setNsrbm(CurrentUser.getNsrbm());
		}
		
		// For any vtype other than "0", the main account (zzhbs "1") is used directly. If none
		// exists, rst stays null and setQjbl throws. The sync starts where an account logs in at once;
		// for the account chosen in TystLogin, EtpLoginMgr starts it once that login has succeeded.
		if (!"0".equals(CurrentUser.getVtype())) {
			log.info("税管员版本直接用主帐号登录到主窗口");
			NsrzhYhxx rst = null;
			// 通过循环查找主帐号信息
			for (NsrzhYhxx yhxx : yhxxs) {
				if (yhxx.getZzhbs().equals("1")) {
					rst = yhxx;
					break;
				}
			}
			// 启动自动同步信息
			SjtbRunner.getInstance().start(false);
			setQjbl(rst);// 设置纳税人信息到当前用户
			box = dlProcess(rst);
			return box;
		} else {
			// Exactly one account logs in directly. With more accounts, the chooser window opens
			// and the method returns null, so SjtbWorker disposes the splash.
			if (this.yhxxs.size() == 1) {
				log.info("直接登录到主窗口");
				NsrzhYhxx rst = this.yhxxs.get(0);
				SjtbRunner.getInstance().start(false);
				setQjbl(rst);// 设置纳税人信息到当前用户
				box = dlProcess(rst);
			} else {
				log.info("实例化登录界面");
				this.loginFrame = new TystLogin(this);
				if (CurrentUser.getWarnmessage() != null) {
					new YjtxDialog(loginFrame);//登录弹出预警提醒框
				}
			}
			return box;
		}
	}

	/**
	 * 加载CA登录方式
	 */
	public JCMessageBox loaddlFCA(Window frame, JCLabel label) {
		JCMessageBox box = null;
		// The given window is disposed first, whatever the outcome.
		frame.dispose();
		
		String nsrsbh = null;
		// nsrsbh is still null here, so the test passes when the list is not empty and its first
		// record has a non-null nsrsbh.
		if (!yhxxs.isEmpty() && yhxxs.get(0).getNsrsbh() != nsrsbh) {
			log.info("从数据库中取出登录用户");
			// 启动自动同步信息
			SjtbRunner.getInstance().start(false);
			NsrzhYhxx rst = this.yhxxs.get(0);
			// Forces the standard login mode, so setQjbl takes its non-CA branch.
			rst.setDlfs("0");// 标准版方式登录
			setQjbl(rst);// 设置纳税人信息到当前用户
			box = dlProcess(rst);
			return box;
		}
		box = JCMessageBox.createErrorMessageBox(frame, "错误",
				"初始化有误,获取用户信息失败,请联系客服重新初始化!");
		return box;
	}

	// 设置启用信息
	private void setQjbl(NsrzhYhxx rst) {
		// 放入CurrentUser 全局变量中
		CurrentUser.set_Yhbh(rst.getYhbh());
		// Copies the chosen record into the static CurrentUser. Every later step reads the user
		// from there, so this must run before dlProcess.
		CurrentUser.set_Password(rst.getYhmm());
		CurrentUser.set_Nsrmc(rst.getNsrmc());
		CurrentUser.set_Dlmc(rst.getDlmc());
		CurrentUser.set_Rylxmc(rst.getRylxmc());
		CurrentUser.set_Rylxbm(rst.getRylxbm());
		CurrentUser.set_Zjlxbm(rst.getZjlx_dm());
		CurrentUser.set_Sfzmhm(rst.getZj_hm());
		CurrentUser.set_Yhyddh(rst.getYddh());
		CurrentUser.set_Yhdz(rst.getTxdz());
		CurrentUser.set_DsdjXh(rst.getDsdj_xh());
		CurrentUser.set_GsdjXh(rst.getGsdj_xh());
		CurrentUser.set_UserType("0");
		CurrentUser.set_ManCertificateType("1");
		CurrentUser.set_Zzhbs(rst.getZzhbs());// 主副帐号识别位
		CurrentUser.set_Djxh(rst.getDsdj_xh());
		CurrentUser.set_Email(rst.getEmail());

		// 申请缴款开关
		CurrentUser.setSbJK(true);

		// 是否开通了场景
		CurrentUser.setOpenWs(false);

		// 根据登录方式设置CA用户标识
		if ("1".equals(rst.getDlfs().trim())) {
			// Login mode 1 marks a CA user. An nsrsbh already in CurrentUser is kept, and the
			// record's NSRSBH_ value is used only when none is set.
			CurrentUser.set_CAUser("1");
			CurrentUser.setNsrbm(rst.getNsrsbh());
			if (CurrentUser.get_Nsrsbh() == null) {
				CurrentUser.set_Nsrsbh(rst.getNsrsbh_());// CA登录纳税识别号 为NSRSBH_
			}
		} else {
			CurrentUser.set_CAUser("0");
			// 纳税人编码(纳税人身份识别号码或统一社会信用代码)
			if (rst.getNsrbm() != null) {
				// A null nsrbm on the record keeps whatever code CurrentUser already holds.
				CurrentUser.setNsrbm(rst.getNsrbm());
			}
			CurrentUser.set_Nsrsbh(rst.getNsrsbh());
		}
		// 查询系统参数002
		XtcsVO cs = new XtcsVO();
		cs.setCsbm("002");
		cs.setXybz("1");
		XtcsVO newcs = SpringBeanManager.yhsqService.queryXtcs(cs);
		CurrentUser.setGxjg_sj(newcs.getCsz());
		// 查询系统参数003
		cs = new XtcsVO();
		cs.setCsbm("003");
		cs.setXybz("1");
		newcs = SpringBeanManager.yhsqService.queryXtcs(cs);
		CurrentUser.setZdgx_fkxx(newcs.getCsz());
	}

	/**
	 * 模拟登陆，同步数据时调用webservice用到
	 * 
	 * @param nsrsbh
	 *            :纳税人识别号/纳税人编码
	 * 
	 * @return true:模拟登陆成功；false：模拟登陆失败；
	 */
	public boolean analogLogin(String nsrsbh) {
		// 模拟登陆
		CurrentUser.set_Yhbh("999999");// 个人登录编号
		CurrentUser.set_UserType("0"); // 0是企高，1是个人
		CurrentUser.set_ManCertificateType("1");
		CurrentUser.set_CAUser("1"); // 0是CA,1是用户名密码
		CurrentUser.set_Password(nsrsbh); // 纳税人编码
		// Builds the request from the XML template with its signtype node set to 0 and sends it
		// through PubWebServiceImpl. The reply is then read with regular expressions, and any
		// exception returns false.
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("", "DL", 6000);
			// 新建个包头
			String xml = FileUtil.fileToString(EtpConst.XMLMB_DIR, null);
			String reqxml = VtdXmlOperateUtil.updateNoteToInputXml(xml,
					"0", "/tirippackage/signdatatype/signtype");
			impl.setRequestXml(reqxml);
			boolean res = impl.processRequest();
			if (res == false) {
				return false;
			}

			// Each tag is read with a non-greedy pattern, so only the first occurrence of the tag
			// in the reply is used.
			String serverDate = impl.getValueByRgx(impl.getResult(),
					"<timestamp>(.+?)</timestamp>");
			CurrentUser.set_ServerDate(DateUtil.toDate(serverDate, "yyyy-MM-dd HH:mm:ss"));
			// 根据bscwbbdfwmd标识设置是否显示相关报告
			String bscwbbdfwmd = impl.getValueByRgx(impl.getResult(),
					"<bscwbbdfwmd>(.+?)</bscwbbdfwmd>");
			if ("true".equals(bscwbbdfwmd)) {
				CurrentUser.setViewCwkjzdjhsrjbabgs(true);
			} else {
				CurrentUser.setViewCwkjzdjhsrjbabgs(false);
			}
			
			//电子办税协议签订标识
			String dzbsxyqd = impl.getValueByRgx(impl.getResult(),
					"<dzbsxyqd>(.+?)</dzbsxyqd>");
			// The agreement number and the yztpl value are read only when the agreement flag is
			// true.
			if ("true".equals(dzbsxyqd)) {
				CurrentUser.setQdDzbsxy(true);
				CurrentUser.setDzbsxyBh(impl.getValueByRgx(impl.getResult(),"<dzbsxybh>(.+?)</dzbsxybh>"));
				CurrentUser.setYztpl(impl.getValueByRgx(impl.getResult(),"<yztpl>(.+?)</yztpl>"));
			}else{
				CurrentUser.setQdDzbsxy(false);
			}
			
			//szsbz非空且不为0时标记为Szsqy
			String szsbz = impl.getValueByRgx(impl.getResult(),"<szsbz>(.+?)</szsbz>");
			// This only ever sets Szsqy to true; a blank or 0 value leaves the earlier setting
			// unchanged.
			if(!StringUtils.isBlank(szsbz)){
				 if(!szsbz.equals("0")){
					 CurrentUser.set_Szsqy(true);
				 }
			}
			return true;
		} catch (Exception e) {
			log.info("同步数据模拟登录取tokenid：错误信息：" + e);
			return false;
		}
	}
	
	// 清除模拟登陆信息
	public void zxmnLogin() {
		// Resets the identity fields that analogLogin set and also clears the token.
		CurrentUser.setTokenid(null);
		CurrentUser.set_Yhbh(null);// 个人登录编号
		CurrentUser.set_UserType(null); // 0是企高，1是个人
		CurrentUser.set_ManCertificateType(null);
		CurrentUser.set_CAUser(null); // 0是CA,1是用户名密码
		CurrentUser.set_Password(null); // 纳税人编码
		
	}
	
	
	/**
	 * 登录成功后的加载工作
	 * 
	 * @return 出错或需要提示时的消息框，否则为null
	 */
	public JCMessageBox afterLoginSuccess() {
		JCMessageBox loginBox = null;
		try {

			// 加载皮肤资源
			log.info("登录成功加载皮肤资源");
			// Skins load first because initSkin and the frame's background later draw on the skin
			// map.
			loadAllSkin();
			// 推送得法社区数据
			log.info("推送得法社区数据");
			dyDfsqyhjk();
			log.info("打开主界面并初始化系统托盘");
			mainFrame = new MainFrame(this);
			log.info("准备及进入initFirstEtpPane");
			// A non-null box from initFirstEtpPane skips the tray, the timers and showing the
			// frame, and is returned to the caller as a failure.
			loginBox = mainFrame.initFirstEtpPane();
			
			//签定电子办税厅协议
			if(CurrentUser.isQdDzbsxy()){
				XyFrame xyframe = new XyFrame(mainFrame.getEtpApp());
				ModelUtil.newInstance().setModel(mainFrame, xyframe);
			}
			
			//多户主时以当前邮箱更新系统参数004
			if(yhxxs.size()>1){
				XtcsVO cs = new XtcsVO();
				cs.setCsbm("004");
				cs.setXybz("1");
				cs.setCsz(CurrentUser.get_Email());
				SpringBeanManager.yhsqService.updateXtcs(cs);
			}
			

			// The session check runs every 1000 * 60 * 10 = 600,000 ms, which is ten minutes.
			if (loginBox == null) {
				// 初始化托盘
				etpTray = new EtpTray(this);
				// 启动回收垃圾线程
				startGC();
				// 每10分钟同步一次登陆Session
				sessionTimer = new LoginSyncTimer(1000 * 60 * 10);
				// 设置启动计时线程获取session
				sessionTimer.startSchedule();
				mainFrame.getFixedSkin().initSkin();
				log.info("关闭登录窗口");
				//加载系统消息提醒窗口
				SwingUtilities.invokeLater(new Runnable() {

					@Override
					public void run() {
						new WbSjtxDialog(etpApp);
						
					}
					
				});
				
				// For vtype 0, a multi-account or CA-flag-0 login closes the chooser window, while
				// a single account with another CA flag disposes the splash. Other vtypes always
				// dispose the splash before showing the frame.
				if ("0".equals(CurrentUser.getVtype())) {
					// 登陆账号是多户主
					if (yhxxs.size() > 1) {
						if (null != loginFrame) {
							loginFrame.disposeAfterSuccess();
						}
					} else {
						// CA账号登陆
						if (String.valueOf(CurrentUser.get_CAUser()).equals(
								"0")) {
							mainFrame.getFixedSkin().initSkin();
							if (null != loginFrame) {
								loginFrame.disposeAfterSuccess();
							}
						} else {
							spalshPane.dispose();

						}
					}
					mainFrame.visible();
					// 主账号以用户名密码登录且未填写手机号时，提示补全主账号信息
					if (String.valueOf(CurrentUser.get_Zzhbs()).equals("1")
							&& String.valueOf(CurrentUser.get_CAUser()).equals(
									"1")
							&& String.valueOf(CurrentUser.get_Yhyddh()).equals(
									"") && CurrentUser.is_Dlbz()) {
						// String.valueOf turns null into the text null, so a null phone number
						// does not count as empty. The prompt appears only for a main account with
						// CA flag 1, an empty phone and a first login.
						loginBox = JCMessageBox
								.createQuestionMessageBox(
										mainFrame,
										"用户主账户信息补全",
										"尊敬的纳税人，您好：<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;我局正大力构建以电子办税服务厅为涉税信息主通道的新型服务和管理体系，为了能及时了解您的办税需求，进一步提高服务质量，请您填写主账号的信息，谢谢您的支持。");
						int option = loginBox.open();
						// Option 4 opens account management with an edit dialog prefilled from
						// CurrentUser.
						if (option == 4) {
							// 显示个人账号管理信息
							YhglFrame yhgl = new YhglFrame(this, false);
							YhglYhxxInfoVO yhxxvo = new YhglYhxxInfoVO();
							yhxxvo.setYhbh(CurrentUser.get_Yhbh());
							yhxxvo.setEmail(CurrentUser.get_Email());
							yhxxvo.setNsrmc(CurrentUser.get_Nsrmc());
							yhxxvo.setDsdjxh(CurrentUser.get_Djxh());
							yhxxvo.setYhmm(CurrentUser.get_Password());
							yhxxvo.setXm(CurrentUser.get_Dlmc());
							yhxxvo.setZzhbs(CurrentUser.get_Zzhbs());
							yhgl.setAddYhDialog(new AddYhDialog(yhgl, "修改", yhxxvo));
							yhgl.getAddYhDialog().setVisible(true);
						}

						// The prompt box is cleared so the caller sees a successful login.
						loginBox = null;
					}
				} else {
					spalshPane.dispose();
					mainFrame.visible();
				}
			}
		} catch (Exception e) {
			// Any exception becomes an error box parented to loginFrame, which may be null here,
			// with the exception text as its details.
			e.printStackTrace();
			log.error("afterLoginSuccess出错");
			loginBox = JCMessageBox.createErrorMessageBox(loginFrame, "错误",
					"<br/>详情请点击<font color='blue'>&nbsp;[详细信息]&nbsp;</font>进行查看！");
			loginBox.setDetailMess(e + "");
		}
		return loginBox;
	}

	private void dyDfsqyhjk() {
		// Sends one record of the logged-in user, built from CurrentUser, to DfsqSjtb as an add. A
		// null person type becomes an empty string, and Sjtbbz 1 selects the true flag; the thread
		// is started and not awaited.
		List<DfsqUser> users = new ArrayList<DfsqUser>();
		DfsqUser user = new DfsqUser();
		DfsqSjtb dfsqSjtb;

		user.setClientLogin(CurrentUser.get_Yhbh());
		user.setUserName(CurrentUser.get_Dlmc());
		user.setUserType(CurrentUser.get_Rylxbm() == null ? "" : CurrentUser.get_Rylxbm());
		user.setCardType(CurrentUser.get_Zjlxbm());
		user.setCardID(CurrentUser.get_Sfzmhm());
		user.setUserPass(CurrentUser.get_Password());
		user.setEmail(CurrentUser.get_Email());
		user.setMobile(CurrentUser.get_Yhyddh());
		user.setAddress(CurrentUser.get_Yhdz());
		user.setCompanyID(CurrentUser.getNsrbm());

		users.add(user);

		if (CurrentUser.getSjtbbz() == 1) {
			dfsqSjtb = new DfsqSjtb(users, "add", true);						
		} else {
			dfsqSjtb = new DfsqSjtb(users, "add", false);
		}
		dfsqSjtb.start();
	}

	/**
	 * 身份认证短信验证
	 */
	private void smsAuthentication() {

		TipWindow tw;

		// A negative result shows the insert-terminal tip, 0 goes on to the SMS check, 1 shows the
		// insert-card tip, and any other value does nothing.
		int flag = TystConnImpl.checkUimExists();

		log.info("短信鉴权checkUimExists值：" + flag);
		if (flag < 0) {
			tw = new TipWindow(mainFrame);
			tw.run("【温馨提示】请插入智能终端，以免影响相关业务正常办理。");
		} else if (flag == 0) {

			try {
				String sms = SendsmsServiceImpl.getSmsContent(NetCApkiHelper
						.getCertThumbprint(CurrentUser.getEffectiveCACertID()));
				if (sms == null) {
					// 不做处理
				} else {
					// Polls up to 30 times at 1.5 s, about 45 s in all. A reply on the first poll
					// leaves count at 29. If all 30 polls come back empty, the final test of
					// count-- leaves count at -1, which triggers the not-received tip.
					int count = 30;
					while (count-- > 0) {
						Thread t = new Thread();
						// sleep is static, so this pauses the calling thread; the new Thread
						// object is never started.
						t.sleep(1500);
						String cont = TystConnImpl.queryAllSms();
						if (!"".equals(cont)) {
							tw = new TipWindow(mainFrame);
							tw.run("【温馨提示】" + sms + "："
									+ "<br/>1、网速慢，可使用3G上网；"
									+ "<br/>2、遇到使用问题，点击“技术支持”咨询；"
									+ "<br/>3、遇到税收业务问题，拨打12366-2咨询。");
							break;
						}
					}
					if (count < 0) {
						tw = new TipWindow(mainFrame);
						tw.run("【温馨提示】您的天翼税通3G UIM卡未能及时接受信息，可能影响你的下次正常使用，请检查。");
					}
				}
			} catch (InterruptedException e) {
				log.info("smsAuthentication异常：" + e);
				
			}
		} else if (flag == 1) {
			tw = new TipWindow(mainFrame);
			tw.run("【温馨提示】请插入3G UIM卡，以免影响正常使用。");
		}

	}

	/**
	 * 重新加载皮肤
	 */
	public void loadAllSkin() {
		// Keys are upper-cased names in a TreeMap, so lookups ignore case. The default skin is
		// added first and stays even when SKIN_DIR is missing.
		skinMap = new TreeMap<String, Skin>();
		Skin defaultSkin = new Skin("默认皮肤");
		skinMap.put(defaultSkin.getName().toUpperCase(), defaultSkin);
		// 皮肤根目录
		File skinRoot = new File(EtpConst.SKIN_DIR);
		// 检查文件夹是否存在
		if (!skinRoot.exists() || !(skinRoot.isDirectory()))
			return;
		File[] skinDirs = skinRoot.listFiles();
		int count = 0;
		for (File skinDir : skinDirs) {
			if (skinDir.isDirectory()) {
				String name = skinDir.getName();
				String path = skinDir.getPath();
				// A directory counts as a skin only if normal.png, blur.png and preview.png all
				// exist as files.
				File file = new File(path + EtpConst.FILE_SEP + "normal.png");
				if (!file.exists() || !(file.isFile()))
					continue;
				file = new File(path + EtpConst.FILE_SEP + "blur.png");
				if (!file.exists() || !(file.isFile()))
					continue;
				file = new File(path + EtpConst.FILE_SEP + "preview.png");
				if (!file.exists() || !(file.isFile()))
					continue;

				skinMap.put(name.toUpperCase(), new Skin(name));
				// At most 13 directories are added beside the default. listFiles order is
				// unspecified, so which ones are kept when more qualify depends on the file
				// system.
				if (++count >= 13)
					break;
			}
		}
	}

	/*
	 * 皮肤换肤
	 */
	public void changeSkin(Skin newSkin, boolean save) {
		if (mainFrame != null)
			mainFrame.getFixedSkin().clearSelected();
		// A null skin falls back to the default entry that loadAllSkin always adds.
		if (newSkin == null)
			newSkin = skinMap.get("默认皮肤".toUpperCase());
		Image image = newSkin.getImage();
		Image blurImage = newSkin.getBlurImage();
		// The blur image is converted to a BufferedImage for the frame; a skin without one passes
		// null.
		mainFrame.setBackgroundImage(image, blurImage == null ? null : UIUtil.toBufferedImage(blurImage, null));
		image = null;
		blurImage = null;
		if (save) {
			for (Skin skin : skinMap.values()) {
				// Selection is marked by identity, so only the exact Skin object passed in becomes
				// selected before its name is saved.
				skin.setSelected(skin == newSkin);
			}
			currentSkin = newSkin;
			config.savePropertie("Skin_Name", currentSkin.getName());
		}
	}

	/*
	 * 开启垃圾内存回收
	 */
	private void startGC() {
		// A Swing Timer fires on the event thread every 20,000 ms; exit stops it.
		gcTimer = new Timer(20000, new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				System.gc();
			}
		});
		gcTimer.start();
	}

	/*
	 * 系统退出
	 */
	public void exit() {
		if (gcTimer != null) {
			gcTimer.stop();
		}
		if (mainFrame != null) {
			// The skin mode and name are saved only when a main frame exists; a missing current
			// skin is stored as the default name.
			config.setPropertie("Skin_Mode", String.valueOf(mainFrame.getImageDisplayMode()));
			config.setPropertie("Skin_Name", currentSkin == null ? "默认皮肤" : currentSkin.getName());
		}
		if (config != null) {
			config.saveConfig();
		}
		
		// 退出反注册证书
		try {
			NetCApkiHelper.unregisterCert();
		} catch (Exception e) {
			log.info("退出反注册证书失败：" + e);
			
		}finally {
			// In finally, so the JVM ends even when unregistering the certificate throws.
			System.exit(0);
		}
	}

	public Config getConfig() {
		return config;
	}

	public MainFrame getMainFrame() {
		return mainFrame;
	}

	public Skin getCurrentSkin() {
		return currentSkin;
	}

	public Skin getSkin(String name) {
		// Matches loadAllSkin's upper-cased keys.
		return skinMap.get(name.toUpperCase());
	}

	public Map<String, Skin> getAllSkins() {
		return skinMap;
	}


	public List<NsrzhYwgnmkdy> getNsrzhYwgnmkdyList() {
		return nsrzhYwgnmkdyList;
	}

	public void setNsrzhYwgnmkdyList(List<NsrzhYwgnmkdy> nsrzhYwgnmkdyList) {
		this.nsrzhYwgnmkdyList = nsrzhYwgnmkdyList;
	}
	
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
	 * Switches to the TystLogin window with login type 1 and disposes the splash.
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
		
		// Checks the server with a simulated login. A failure creates an error box here, but a
		// later step that assigns a box replaces it.
		boolean testServerflag = etpApp.analogLogin("440100000000001");
		if(!testServerflag)
		{
			box = JCMessageBox.createErrorMessageBox(loginFrame, "服务器错误", "服务器数据数据获取失败!");
		}
		
		loading.setProcessInfo("系统正在新增用户信息，请稍候...");
		csDialog=new CshSettingDialog();
		// copysj must succeed before the account database is used; startDbByDjxh then returns true
		// for client 02 only when the account directory now exists.
		if(csDialog.copysj())
		{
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
					if(box!=null)
					{
						// Any box from loaddlFCA is rebuilt with the same title and text, but
						// parented to the login window.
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
	/**
	 * Builds one local user from the remote basic record and moves the current account to the
	 * front of the saved list. It returns the insert result, and a null record or any exception
	 * returns false.
	 */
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
			// User types 01, 02 and 03 become sub-accounts with zzhbs 2 and their own display
			// names; any other type becomes main account 1 named as administrator.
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
			// Walks backwards so that removing an entry does not shift entries still to be
			// checked, and drops every earlier copy of the current account.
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
	/**
	 * Tries the existing local database first and falls back to a full sync when startDbByDjxh or
	 * InitDataInBackground fails, but only for the new-version layout.
	 */
	public JCMessageBox InitOldUserInfo(LoadingWorker loading)
	{
		JCMessageBox box = null;
		String errString = "";
		String title = "";
		boolean startFlag = startDbByDjxh(CurrentUser.get_Djxh());
		if(startFlag)
		{
			// Runs synchronously on the calling thread, unlike the InitData worker.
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
		
		// A failed sync returns a warning box carrying CurrentUser's last error message.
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
		// Other ETP processes are killed before any window is created.
		checkAndKillEtpExe();
		log.info("设置jre参数");
		// Sets the DirectDraw property and the UI tweaks before the first component is built, then
		// constructs the app on the event thread.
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
	
	/**
	 * Resets the static sync-state flags of SjtbRunner to their idle values.
	 */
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
		// The logout URL is conWebUrl plus the logout path, with the session id appended as a path
		// parameter.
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
		// Calls every static set method of CurrentUser except the ones listed, passing false for
		// boolean parameters, 0 for numeric primitives and null otherwise. A few setters then get
		// defaults such as "0", an empty map or "outline_1".
		Method method[] = clazz.getDeclaredMethods();  
		String methodNameString = null;
		try {
		    for (Method method1 : method) {
		    	methodNameString = Arrays.toString(method1.getParameterTypes());  
			    // The excluded names sit in one pipe-separated string, and the test is a substring
			    // check on it.
			    if (method1.getName().startsWith("set") && !"|set_ServerDate|setNewVersion|set_Appversion|set_Resversion|setCientVersion|setLoginCheckUrl|setVtype|setCientVersion|".contains(method1.getName()))
			    {
			        if (methodNameString.equals("[boolean]"))
			            method1.invoke(clazz,false);
			        else if (methodNameString.equals("[byte]") || methodNameString.equals("[short]") || methodNameString.equals("[int]") || methodNameString.equals("[long]") || methodNameString.equals("[float]") || methodNameString.equals("[double]"))
			            method1.invoke(clazz, 0);
			        else
			            method1.invoke(clazz, new Object[1]);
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
			// The try encloses the whole loop, so the first exception stops all remaining resets.
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	    log.info("注销用户成功");
	}
	
	private static void killCscript(){

        // Force-kills every cscript.exe process and waits for taskkill to finish; the process
        // handle is destroyed in finally.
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
		// Kills each PID returned by getCountByPName. A non-zero taskkill exit is logged and
		// skipped, and any Throwable is caught so start-up continues.
		log.info("进入checkAndKillEtpExe（）方法：kill and update ETP.exe...");
		try{
			ArrayList<String> lst =	getCountByPName("ETP");
			for(String temp : lst){
				
					 //注意windows下的命令  
					Process p = Runtime.getRuntime().exec("cmd /c taskkill /PID " + temp + " /f");
					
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

	  /**
	   * Writes a VBScript into user.dir that echoes each process as handle, tab, name, and runs it
	   * with cscript. It collects the PIDs of lines naming PNAME, skipping the current process,
	   * and returns an empty list when an IOException occurs.
	   */
	  public static  ArrayList<String> getCountByPName(String PNAME)  
	  {  
	    String[] ss = (String[])null;  
	    ArrayList<String> result = new ArrayList<String>();  
	    String path = System.getProperty("user.dir");
	    File createFileName = new File(path+"\\mytempscript.vbe");  
	    try  
	    {  
	      // An existing script is deleted and a missing one is created; the FileWriter opens the
	      // file afresh in both cases.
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
	      // The runtime name has the form pid@host, so splitting at @ gives the PID; for example,
	      // 4321@host yields 4321.
	      String name = ManagementFactory.getRuntimeMXBean().getName();
	      String currentPid = name.split("@")[0];
	      log.info("当前程序进程的PID:"+currentPid);
	      InputStream ii = Runtime.getRuntime().exec("cscript \"" + path + "\\mytempscript.vbe" + "\"").getInputStream();  
	      log.info("cscript \"" + path + "\\mytempscript.vbe" + "\"");
	      InputStreamReader ir = new InputStreamReader(ii);  
	      BufferedReader br = new BufferedReader(ir);  
	  
	      String str = null;
	      while((str = br.readLine())!=null){
	    	
	        // PNAME must appear after the first character and the line must end with .exe. For
	        // example, 1234 tab ETP.exe splits into 1234 and ETP.exe, and the token at index 0,
	        // 1234, is kept unless it equals the current PID.
	        if (str.indexOf(PNAME) > 0 && str.endsWith(".exe"))  
	        {  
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
	      // Any cscript left running is killed only once its whole output has been read, so the
	      // list is complete.
	      killCscript();
	      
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
