package com.mitetia.etp.gui;

import chrriis.dj.nativeswing.swtimpl.NativeInterface;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.setting.SpalshDialog;
import com.mitetia.etp.gui.widget.DisplayThread;

import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.componentc.JCMessageBox;
import craky.util.Config;
import craky.util.UIResourceManager;
import java.io.File;
import java.util.regex.Pattern;
import org.apache.log4j.Logger;

public class EtpApp {
	
	public static Logger log = Logger.getLogger(EtpApp.class);

	private DisplayThread displayThread;

	private Config config;

	private Config tbkgconfig;

	private Config conwbconfig;

	private Config clientconfig;

	private static Config cshxxconfig;

	private static Config updateconfig;

    private SpalshDialog spalshPane;

    public int isWelcome;

    public static EtpApp etpApp;

	 
	public EtpApp() {
		// 初始化SWT Display类
		log.info("初始化SWT Display类");
		displayThread = new DisplayThread();
		displayThread.start();
		log.info("加载界面config信息");
		config = new Config(EtpConst.CONFIG_PATH);
		String cshstr = EtpConst.CONFIG_DIR + "/cshxx_config.properties";
        File cshfile = new File(cshstr);
        // The new-version path is chosen only when cshxx_config.properties exists as a regular
        // file; otherwise the user is told to reinstall and the app exits.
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
			// The client version defaults to "02" when the key is absent.
			CurrentUser.setCientVersion(clientconfig.getProperty("client_version", "02"));
			// An absent conWebUrl still yields the URL "/etax".
			CurrentUser.setLoginCheckUrl(conwbconfig.getProperty("conWebUrl", "")+"/etax");
			spalshPane = new SpalshDialog(this);
			boolean hasetp = false;
			// listFiles returns null if USER_DIR is missing or unreadable, and the loop below
			// would then throw a NullPointerException.
			File[] files = new File(EtpConst.USER_DIR).listFiles();
			// Matches only names like ETP_123: the prefix, then one or more digits and nothing
			// else.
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
			// isWelcome is 0 when no ETP_<digits> folder exists, -1 when such a folder exists but
			// ETPWhatsnew.txt is absent, and 1 when both exist.
			File file = new File(EtpConst.USER_DIR + "/" + "ETPWhatsnew.txt");
			if (!hasetp) {
				isWelcome = 0;
			} else if (!file.exists() || !file.isFile()) {
				isWelcome = -1;
			} else {
				isWelcome = 1;
			}
			this.initEtpApp();
		}else{
			JCMessageBox box=JCMessageBox.createInformationMessageBox(null, "通知", "尊敬的纳税人：" +
					"<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;由于电子办税厅此次升级变动较大，在使用升级程序时" +
					"会占用您较长时间，综合考虑后此次须安装最新程序方可使用，由此带来的" +
					"不便，敬请谅解！新版本更新内容请查看【详细信息】。<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
					"点击【下载】按钮进入电子办税页面下载最新程序后安装即可！");
			box.setIconImage(EtpUtil.getImage("etp_trayicon.png"));
			box.setBackgroundImage(UIResourceManager.getImageByName("default_skin.png", true));
			// The download button is found by position: the second child of the content pane, then
			// its first child. A change to the message box layout breaks these casts.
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
			// Only return value 1 opens the download page; any other choice falls through to exit.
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
		// The SWT native event pump runs here and blocks, so etpApp is assigned only after the
		// pump returns.
		NativeInterface.open();
		NativeInterface.runEventPump();
		etpApp=this;
	}

	private void initEtpApp() {
	      log.info("检测是否有可用更新");
	      // Update checking runs in a background worker so the splash dialog stays responsive.
	      spalshPane.getLabel().setText("正在查询是否有可用更新，请稍候...");
	      new UpdateWorker().execute();
	}
	
	public void caStartProcess(){
	    spalshPane.getLabel().setText("正在注册智能办税终端证书，请稍候...");
	    spalshPane.setLocalPane(spalshPane.capane);
	    new CaCheckWorker().execute();
	}

    public void ncaStartProcess(String djxh){
        spalshPane.setLocalPane(spalshPane.capane);
        startDbByDjxh(djxh);
  }
    
    /**
     * nsryProcess and swryProcess show the splash dialog and bring it to the front before
     * starting; ncaStartProcess does not.
     */
    public void nsryProcess(String djxh){
        spalshPane.setLocalPane(spalshPane.capane);
        spalshPane.setVisible(true);
        spalshPane.toFront();
        startDbByDjxh(djxh);
  }
    
    public void swryProcess(String djxh){
        spalshPane.setLocalPane(spalshPane.capane);
        spalshPane.setVisible(true);
        spalshPane.toFront();
        startDbByDjxh(djxh);
  }

	
}
