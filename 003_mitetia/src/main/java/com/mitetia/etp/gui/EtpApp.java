/*
 * Starts the desktop tax client and runs its login. main reads arguments or the saved
 * startup-parameter file, kills other ETP processes and builds EtpApp on the Swing thread; the
 * constructor loads the property files and starts UpdateWorker. A chain of SwingWorkers then does
 * the slow steps in doInBackground and picks the next step in done: update check, CA terminal
 * check, taxpayer lookup, opening or creating the ETP_<djxh> Derby database, user sync, and
 * afterLoginSuccess, which opens MainFrame and the tray. State is shared through static
 * CurrentUser setters and the static etpApp, which the logout helpers reset by reflection;
 * failures go to the splash error pane, mostly with a retry button.
 */
package com.mitetia.etp.gui;

import chrriis.dj.nativeswing.swtimpl.NativeInterface;
import com.mitetia.etax.bizcall.pub.netca.CryptoForJava.NetCApkiHelper;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYhxx;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.bizimpl.xtsz.model.Yhxx;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.agent.dlr.DlrDialog;
import com.mitetia.etp.gui.agent.vo.AgentClientVo;
import com.mitetia.etp.gui.login.LoginSyncTimer;
import com.mitetia.etp.gui.login.YjtxDialog;
import com.mitetia.etp.gui.login.tyst.TystLogin;
import com.mitetia.etp.gui.nsry.NsryLogin;
import com.mitetia.etp.gui.setting.CshSettingDialog;
import com.mitetia.etp.gui.setting.EtpTray;
import com.mitetia.etp.gui.setting.SpalshDialog;
import com.mitetia.etp.gui.setting.UserInfoDzswjDialog;
import com.mitetia.etp.gui.skin.Skin;
import com.mitetia.etp.gui.startupLogin.StartupLogin;
import com.mitetia.etp.gui.swry.NsrDialog;
import com.mitetia.etp.gui.swry.SwryLogin;
import com.mitetia.etp.gui.update.BgUpdateWorker;
import com.mitetia.etp.gui.update.CheckUpdate;
import com.mitetia.etp.gui.widget.DisplayThread;

import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.componentc.JCMessageBox;
import craky.util.Config;
import craky.util.UIResourceManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import javax.swing.SwingWorker;
import javax.swing.Timer;
import org.apache.log4j.Logger;
import com.mitetia.etax.bizcall.signature.LocalNetCACertProvider;
import com.mitetia.etax.bizimpl.login.model.Nsrjbxx;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.common.yypt.FtcspRestClient;
import com.mitetia.etax.common.DES;
import com.google.gson.Gson;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import net.netca.pki.KeyPair;
import org.apache.commons.lang.StringUtils;
import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.sjtb.model.SjtbMxb;
import com.mitetia.etax.bizimpl.xtsz.model.XtcsVO;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.gui.setting.WlszSettingDialog;
import craky.componentc.JCLabel;
import java.awt.Window;
import com.mitetia.etax.bizcall.zxkf.SendsmsServiceImpl;
import com.mitetia.etax.bizimpl.dfsq.model.DfsqUser;
import com.mitetia.etax.bizimpl.yhgl.model.YhglYhxxInfoVO;
import com.mitetia.etp.gui.dfsq.DfsqSjtb;
import com.mitetia.etp.gui.login.EtpLoginFCAMgr;
import com.mitetia.etp.gui.login.QyYhSq;
import com.mitetia.etp.gui.login.tyst.TystConnImpl;
import com.mitetia.etp.gui.qyfp.GrsfWbWebFrame;
import com.mitetia.etp.gui.setting.EtpZxkf;
import com.mitetia.etp.gui.setting.LxrxxTxBox;
import com.mitetia.etp.gui.setting.TipWindow;
import com.mitetia.etp.gui.update.WbSjtxDialog;
import com.mitetia.etp.gui.update.WbtxDialogForNanSha;
import com.mitetia.etp.gui.update.WxtsUtil;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.etp.gui.xy.XyFrame;
import com.mitetia.etp.gui.yhgl.AddYhDialog;
import com.mitetia.etp.gui.yhgl.YhglFrame;
import com.mimeren.etax.ukey.GdctUkey;
import craky.util.UIUtil;
import java.awt.Dimension;
import java.awt.Image;
import java.util.TreeMap;
import java.util.UUID;
import javax.swing.SwingUtilities;
import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;
import com.mitetia.etp.gui.login.EtpLoginFCA;
import com.mitetia.etp.gui.widget.LoadingWorker;
import java.io.BufferedReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.management.ManagementFactory;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import com.mitetia.etp.gui.update.BszsTxDialog;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * 应用程序
* 可以在此做一些初始化操作 <font color='red'>并且启动各个独立线程</font>
 * 程序入口类
 */
public class EtpApp
{
  /**
   * Static so the static helpers (logout, process killing, main) can log before or without an
   * instance.
   */
  public static Logger log = Logger.getLogger(EtpApp.class);

  /**
   * SWT display thread; it is started as the constructor's first step, before any config file is
   * read, and handed out through getDisplayThread.
   */
  private DisplayThread displayThread;
  /**
   * UI settings at EtpConst.CONFIG_PATH; changeSkin writes Skin_Name into it, and exit writes
   * Skin_Name and Skin_Mode and saves it.
   */
  private Config config;
  /**
   * tbkg.properties; its vtype value (default "0") chooses the login path in UpdateWorker.done.
   */
  private Config tbkgconfig;
  /**
   * connectWb.properties; conWebUrl is the base for the login-check URL, the getCatxm.jsp lookup
   * in getBccazl and both logout URLs.
   */
  private Config conwbconfig;
  /**
   * client_version.properties; client_version is read once at startup (default "02") and is
   * rewritten to "01" on the CA path or "02" on the other paths in UpdateWorker.done.
   */
  private Config clientconfig;
  /**
   * Static because main loads it before any instance exists; the constructor loads it again from
   * the same file.
   */
  public static Config cshxxconfig;
  /**
   * dzbsql_update.properties, source of the App_version and Resource_version values copied into
   * CurrentUser.
   */
  private static Config updateconfig;
  /**
   * Only created when the update check returns 0; startDbByDjxh writes jdbc.url into it, so that
   * method must not run before that branch.
   */
  private static Config jdbcconfig;
  private MainFrame mainFrame;
  public static EtpTray etpTray;
  private TystLogin loginFrame;
  /**
   * TreeMap keyed by the upper-cased skin name, so it iterates in key order; filled by loadAllSkin
   * and read by getSkin, changeSkin and getAllSkins.
   */
  private Map<String, Skin> skinMap;
  private Skin currentSkin;
  /**
   * Swing timer created by startGC after a successful login and stopped by exit.
   */
  private Timer gcTimer;
	
	//查询出来的用户
	private List<NsrzhYhxx> yhxxs;
  /**
   * CA user rows read from the local database next to yhxxs; dlProcess copies both lists onto the
   * static etpApp.
   */
  private List<NsrzhYhxx> caYhxxs;
  /**
   * Rows built by initNsrxx for a CA login; CaNsrxxWorker reads the NSRSBH of the first row after
   * a successful lookup.
   */
  private static List<Yhxx> gsYhxxs;
  /**
   * Function-module list loaded by dlProcess; a module whose glbm is "btn_qyglz" turns on
   * CurrentUser.setQyglz, and both logout helpers set it to null.
   */
  private List<NsrzhYwgnmkdy> nsrzhYwgnmkdyList;
  public SpalshDialog spalshPane;
  private NsrDialog nsrDialog;
  private DlrDialog dlrDialog;
  /**
   * While false, CaNsrxxWorker asks getBccazl whether supplementary materials are outstanding
   * before starting the database.
   */
  private static boolean allowCaProcess;
  /**
   * Read by main when started without arguments, and deleted by UpdateWorker.done before
   * StartupLogin runs so a later plain start does not reuse it.
   */
  public static String STARTFILEPATH = EtpConst.DATA_DIR + "/startupparam.txt";
  /**
   * Set only by main, when an argument containing dzswj_startup_params carries a non-blank
   * session; when set, UpdateWorker skips the CA check, main skips the notice dialog, and
   * afterLoginSuccess skips the FTCSP kill and EtpZxkf.
   */
  public static StartupLogin startupLogin;
  /**
   * Value passed to logout, which also hands it to GdctUkey.setSN before restarting the CA check.
   */
  private static String sn = "";

  private UserInfoDzswjDialog userInfoDzswjDialog;

  private String type;

  private CshSettingDialog csDialog;
	//存放多个登陆过的账户
	public List<Map<String, String>> zhanghu;
  /**
   * Remembered accounts for the "ZJHM" login kind; AddUser moves the current account to the front
   * and saves the list.
   */
  public List<Map<String, String>> zjlxzhanghu;
  /**
   * Remembered accounts for the "SJHM" login kind, kept the same way as zjlxzhanghu.
   */
  public List<Map<String, String>> sjhmzhanghu;

  /**
   * Set to 1 by loginTyst; otherwise only changed through setLoginType.
   */
  private int loginType;
  /**
   * Read by updateMainFrame, which rebuilds the main frame modules only when the value is -1.
   */
  public int isWelcome;
  /**
   * Started in afterLoginSuccess with 600000 ms, that is a run every ten minutes.
   */
  private LoginSyncTimer sessionTimer;
  private int currentMode;
  /**
   * Assigned as the constructor's last step; the static helpers (clearMsg, QhsfClearMsg, logout,
   * getBccazl) and dlProcess go through it, so they need a constructed EtpApp.
   */
  public static EtpApp etpApp;
  /**
   * Whether a CA key is present; set true without probing when an agent is configured, otherwise
   * by NetCApkiHelper.testUKeyStatusFunction.
   */
  private boolean isca;
	//代理端类
	public static AgentClientVo agent;
  /**
   * Made visible by afterLoginSuccess when the contact-information check answers gxBz "N".
   */
  private JCButton lxrxxButton;

  public void setUserInfoDzswjDialog(UserInfoDzswjDialog userInfoDzswjDialog) {
    this.userInfoDzswjDialog = userInfoDzswjDialog;
  }

  public UserInfoDzswjDialog getUserInfoDzswjDialog() {
    return this.userInfoDzswjDialog;
  }

  public EtpApp() {
    log.info("初始化SWT Display类");

    this.displayThread = new DisplayThread();
    this.displayThread.start();

    log.info("加载界面config信息");
    // Loaded before anything else reads config, because exit and changeSkin write to this object.
    this.config = new Config(EtpConst.CONFIG_PATH);

    CurrentUser.setNewVersion(true);

    if (CurrentUser.isNewVersion())
    {
      log.info("初始化更新服务器和代理服务器信息");
      this.tbkgconfig = new Config(EtpConst.CONFIG_DIR + "/tbkg.properties");
      cshxxconfig = new Config(EtpConst.CONFIG_DIR + "/cshxx_config.properties");

      this.conwbconfig = new Config(EtpConst.CONFIG_DIR + "/connectWb.properties");
      this.clientconfig = new Config(EtpConst.CONFIG_DIR + "/client_version.properties");
      updateconfig = new Config(EtpConst.CONFIG_DIR + "/dzbsql_update.properties");

      // Both version strings default to empty when the update file lacks them.
      CurrentUser.set_Appversion(updateconfig.getProperty("App_version", ""));
      CurrentUser.set_Resversion(updateconfig.getProperty("Resource_version", ""));

      // The default "02" applies when the key is absent; the CA branch later stores "01".
      CurrentUser.setCientVersion(this.clientconfig.getProperty("client_version", "02"));

      // The login check URL is conWebUrl with "/etax" appended, so a conWebUrl of "X" gives
      // "X/etax".
      CurrentUser.setLoginCheckUrl(this.conwbconfig.getProperty("conWebUrl", "") + "/etax");

      // The splash dialog has to exist before the directory scan and initEtpApp, because every
      // later step writes its progress or error into it.
      this.spalshPane = new SpalshDialog(this);
      boolean hasetp = false;
      // Looks for any directory in USER_DIR whose name matches ETP_ followed by digits, the same
      // name form startDbByDjxh builds from a djxh.
      File[] dirs = new File(EtpConst.USER_DIR).listFiles();
      // "ETP_4401" matches; "ETP_", "ETP_44a" and "etp_4401" do not, since the whole name must
      // match.
      Pattern pattern = Pattern.compile("^ETP_\\d+$");

      for (File dir : dirs) {
        if (dir.exists() && dir.isDirectory()) {
          String dirname = dir.getName();
          if (pattern.matcher(dirname).matches()) {
            hasetp = true;
            break;
          }
        }
      }

      // 0: no ETP_ directory yet, 1: whatsnew file present, -1: otherwise
      File file = new File(EtpConst.USER_DIR + "/" + "ETPWhatsnew.txt");
      // The checks run in order, so a missing ETP_ directory gives 0 even when the whatsnew file
      // exists.
      if (!hasetp)
        this.isWelcome = 0;
      else if ((file.exists()) && (file.isFile()))
        this.isWelcome = 1;
      else {
        this.isWelcome = -1;
      }

      // Runs after isWelcome is settled, because the workers it starts can open the main frame,
      // which reads that flag.
      initEtpApp();
    }
    else
    {
      // Notice shown when the new-version flag is off; after the dialog closes, exit ends the
      // process whatever button was chosen.
      JCMessageBox box = JCMessageBox.createInformationMessageBox(null, "通知", "尊敬的纳税人：<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;由于广东省电子税务局税（费）客户端此次升级变动较大，在使用升级程序时会占用您较长时间，综合考虑后此次须安装最新程序方可使用，由此带来的不便，敬请谅解！新版本更新内容请查看【详细信息】。<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;点击【下载】按钮进入电子办税页面下载最新程序后安装即可！");

      box.setIconImage(EtpUtil.getImage("etp_trayicon.png"));
      box.setBackgroundImage(UIResourceManager.getImageByName("default_skin.png", true));

      // Reaches into JCMessageBox's layout: component 1 of the content pane is the button bar, and
      // its first button is relabelled as the download button.
      JImagePane buttonPane = (JImagePane)box.getContentPane().getComponent(1);
      JCButton xzbut = (JCButton)buttonPane.getComponent(0);
      xzbut.setText("下载");

      StringBuilder mess = new StringBuilder();
      mess.append("1)支持多企业（集团用户）\n");
      mess.append("2)实时获取预缴、减免金额\n");
      mess.append("3)其他系统操作实时更新\n");
      mess.append("4)文书增加作废、补正功能\n");
      mess.append("5)修改了申报按钮显示\n");
      mess.append("6)表单的更新采用增量方式");

      box.setDetailMess(mess.toString());
      // Only a return of 1 opens the download page; if opening fails, an error box shows the
      // address in its details instead.
      switch (box.open()) {
      case 1:
        try {
          EtpUtil.openWebSite("http://www.gdltax.gov.cn/download/dzbsclient/download.html");
        } catch (Exception ex) {
          JCMessageBox cwbox = JCMessageBox.createErrorMessageBox(box, "错误", "打开下载页面错误，请在【详细信息】里面复制链接到浏览器中打开并下载！");
          cwbox.setDetailMess("下载地址：http://www.gdltax.gov.cn/download/dzbsclient/download.html");
          cwbox.open();
        }
      }

      exit();
    }
    // Opens the DJ Native Swing native interface and runs its event pump, which the embedded
    // JWebBrowser used by clearMsg and the web frames needs.
    NativeInterface.open();
    NativeInterface.runEventPump();

    // Published only here, after initEtpApp has already started UpdateWorker; that worker's done
    // runs later on the event thread.
    etpApp = this;
  }

  /**
   * Puts the progress text on the splash, then checks for updates in the background; every later
   * startup step follows from UpdateWorker.done.
   */
  private void initEtpApp()
  {
    log.info("检测是否有可用更新");
    this.spalshPane.getLabel().setText("正在查询是否有可用更新，请稍候...");
    new UpdateWorker().execute();
  }

  /**
   * Called by CaNsrxxWorker while the splash is already showing, so unlike nsryProcess and
   * swryProcess it neither shows nor raises it.
   */
  public void ncaStartProcess(String djxh)
  {
    this.spalshPane.setLocalPane("capane");
    startDbByDjxh(djxh);
  }

  /**
   * Shows and raises the splash before starting the database by the given djxh.
   */
  public void nsryProcess(String djxh)
  {
    this.spalshPane.setLocalPane("capane");
    this.spalshPane.setVisible(true);
    this.spalshPane.toFront();
    startDbByDjxh(djxh);
  }

  /**
   * Same steps as nsryProcess.
   */
  public void swryProcess(String djxh)
  {
    this.spalshPane.setLocalPane("capane");
    this.spalshPane.setVisible(true);
    this.spalshPane.toFront();
    startDbByDjxh(djxh);
  }

  /**
   * Runs CheckUpdate.autoUpdateCheck off the event thread; done treats -1 as failure (error pane
   * with retry), 0 as up to date (continue with login) and 1 as a new version (offer the upgrade);
   * any other value leaves the splash as it is.
   */
  private class UpdateWorker extends SwingWorker<Void, Void>
  {
    private CheckUpdate cu;
    private int updateflag;
    private JCMessageBox box = null;

    public UpdateWorker()
    {
      this.cu = new CheckUpdate(EtpApp.this);
    }

    protected Void doInBackground()
      throws Exception
    {
      // The flag is kept in a field because done, which reads it, always runs after doInBackground
      // has returned.
      this.updateflag = this.cu.autoUpdateCheck();
      return null;
    }

    protected void done()
    {
      switch (this.updateflag)
      {
      case -1:
        String errinfo = "&nbsp;&nbsp;检查程序更新失败，可能原因以及解决方案如下：<br/><br/>1.连接服务器失败。如需代理网络或者3G网络请点击【网络设置】选择连接方式后再点击【重试】按钮。<br/>2.更新服务器网络链路不通、程序没有管理员权限或者被安全软件阻止。请点击【一键修复】修复并重启广东省电子税务局税(费)客户端重试。<br/>3.参照前两点后没有成功请点击【技术支持】联系客服人员。";

        // The retry button starts a fresh UpdateWorker, since a SwingWorker runs only once.
        EtpApp.this.spalshPane.getCxBut(errinfo).addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            EtpApp.this.spalshPane.setLocalPane("capane");
            new UpdateWorker().execute();
          }
        });
        EtpApp.this.spalshPane.setLocalPane("errorpane");

        break;
      case 0:
        // The background update worker runs alongside the login that follows.
        new BgUpdateWorker(EtpApp.this).execute();

        // jdbc.properties is loaded here, before any branch that can reach startDbByDjxh.
        EtpApp.jdbcconfig = new Config(EtpConst.CONFIG_DIR + EtpConst.FILE_SEP + "jdbc.properties");

        // vtype "0" takes the startup-login or CA path, "2" opens NsryLogin, and any other value
        // logs in with analogLogin and opens SwryLogin.
        CurrentUser.setVtype(EtpApp.this.tbkgconfig.getProperty("vtype", "0"));
        if ("0".equals(CurrentUser.getVtype())) {
          // With startup parameters, the parameter file is deleted first and StartupLogin.login
          // then runs in its own background worker.
          if (EtpApp.startupLogin != null) {
            File file = new File(EtpApp.STARTFILEPATH);
            if (file.exists())
              file.delete();
            EtpApp.startupLogin.setEtpApp(EtpApp.this);
            new SwingWorker<Void, Void>()
            {
              protected Void doInBackground() throws Exception
              {
                EtpApp.startupLogin.login();
                return null;
              }
              @Override
              protected void done() {
              }
            }.execute();
          }
          else {
            new SwingWorker<Void, Void>() {
              protected Void doInBackground() throws Exception {
                // With an agent, the CA key counts as present without touching the device.
                if (EtpApp.agent != null)
                {
                  EtpApp.this.isca = true;
                } else {
                  EtpApp.this.isca = NetCApkiHelper.testUKeyStatusFunction();
                }return null;
              }
              protected void done()
              {
                // A present key switches the client to version "01", saves that choice and starts
                // the CA check; without one the start pane is shown, plus a warning dialog when
                // CurrentUser holds a warning message.
                if (EtpApp.this.isca) {
                  CurrentUser.setCientVersion("01");
                  EtpApp.this.clientconfig.savePropertie("client_version", "01");

                  EtpApp.this.caStartProcess();
                } else {
                  EtpApp.this.spalshPane.setLocalPane("startpane");
                  if (CurrentUser.getWarnmessage() != null)
                    new YjtxDialog(EtpApp.this.spalshPane);
                }
              }
            }
            .execute();
          }
        }
        else if ("2".equals(CurrentUser.getVtype())) {
          EtpApp.log.info("实例化纳税人登录界面");
          CurrentUser.setCientVersion("02");
          EtpApp.this.clientconfig.savePropertie("client_version", "02");
          new NsryLogin(EtpApp.this);

          EtpApp.this.spalshPane.setVisible(false);
        } else {
          EtpApp.log.info("实例化税务人员登录界面");
          CurrentUser.setCientVersion("02");
          EtpApp.this.clientconfig.savePropertie("client_version", "02");

          // A fixed identifier is passed to analogLogin before the SwryLogin window opens.
          EtpApp.this.analogLogin("91440101000000000X");

          new SwryLogin(EtpApp.this);

          EtpApp.this.spalshPane.setVisible(false);
        }
        break;
      case 1:
        // Passing true adds the network settings button, so the user can switch the connection
        // before upgrading.
        this.box = EtpApp.this.createNormalBox("系统检测到有新版本发布，请点击【确定】按钮进行升级。注：如果遇到网络不稳定，可以点击【网络设置】选择3G拨号上网，拨号成功重新打开客户端。", true);
        // Choosing the first button starts the update; startUpdate returns null when the updater
        // started, and any other result leaves a failure text on the splash; any other choice
        // exits.
        if (this.box.open() == 1) {
          JCMessageBox result = this.cu.startUpdate();
          if (result == null)
          {
            break;
          }
          EtpApp.this.spalshPane.getLabel().setIcon(null);
          EtpApp.this.spalshPane.getLabel().setText("启动更新程序失败，请尝试重启客户端！若仍无法更新，请联系运维人员！");
        }
        else {
          EtpApp.this.exit();
        }
        break;
      }
    }
  }

  /**
   * Entry point for the CA path, used after an update check finds a key and by logout; the label
   * text and pane are set before the worker starts.
   */
  public void caStartProcess()
  {
    this.spalshPane.getLabel().setText("正在注册智能办税终端证书，请稍候...");
    this.spalshPane.setLocalPane("capane");
    new CaCheckWorker().execute();
  }

  /**
   * Probes the key if isca is still false; with Ca_gdsbz 0 the certificate is registered through
   * NetCApkiHelper, any other value marks CaType "1" and skips registration; done then fetches the
   * taxpayer by checkDjxh for 0 or getGscaYhxx otherwise.
   */
  private class CaCheckWorker extends SwingWorker<Void, Void>
  {
    private boolean caflag;

    protected Void doInBackground()
      throws Exception
    {
      if (!EtpApp.this.isca) {
        EtpApp.this.isca = NetCApkiHelper.testUKeyStatusFunction();
      }
      if (EtpApp.this.isca) {
        int gds_type = CurrentUser.getCa_gdsbz();
        if (gds_type == 0) {
          this.caflag = NetCApkiHelper.registerCert();
        } else {
          CurrentUser.setCaType("1");
          this.caflag = true;
        }
      } else {
        this.caflag = false;
      }

      return null;
    }

    protected void done()
    {
      if (this.caflag) {
        EtpApp.this.spalshPane.getLabel().setText("正在获取与智能办税终端关联的纳税人登记序号，请稍候...");
        int gds_type = CurrentUser.getCa_gdsbz();
        if (gds_type == 0) {
          EtpApp.this.checkDjxh();
        } else {
          EtpApp.this.getGscaYhxx();
        }
      } else {
        String errinfo = "&nbsp;&nbsp;检测智能办税终端失败，可能原因以及解决方案如下：<br/><br/>1.智能办税终端设备未连接。请插入智能办税终端设备后再点击【重试】按钮。<br/>2.智能办税终端驱动安装失败。请您点击【CA驱动下载】按钮，下载最新的CA驱动，安装完成后重启广东省电子税务局税（费）客户端。";

        // Retrying runs a fresh CaCheckWorker, which probes the key again because isca is still
        // false after a failed check.
        EtpApp.this.spalshPane.getCxBut(errinfo).addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            EtpApp.this.spalshPane.setLocalPane("capane");
            new CaCheckWorker().execute();
          }
        });
        EtpApp.this.spalshPane.setLocalPane("errorpane");
      }
    }
  }

	/**
	 * 以智能办税终端证书登录电子税务局，取得与终端关联的纳税人信息后登录
	 */
	public void checkDjxh() {
		// Same worker as getGscaYhxx; false makes it log in to the tax bureau with the certificate
		// instead of reading the device.
		new CaNsrxxWorker(false).execute();
	}

	/**
	 * 从广东电信智能办税终端读取纳税人信息后登录
	 */
	public void getGscaYhxx() {
		// true makes the worker read taxpayer data from GdctUkey instead of signing a login.
		new CaNsrxxWorker(true).execute();
	}

	/**
	 * Gets the taxpayer linked to the CA terminal (from the tax bureau for a NetCA certificate,
	 * from the device for a GDCT key), then shows the material-upload pane when materials are
	 * missing and no deferral was chosen, otherwise starts the database by the taxpayer's djxh.
	 */
	private class CaNsrxxWorker extends SwingWorker<Void, Void> {
		/**
		 * Chooses the data source in doInBackground; set once by the constructor.
		 */
		private boolean gsca;
		/**
		 * True only when initNsrxx or loginFromDzssj succeeded; done shows the error pane
		 * otherwise.
		 */
		private boolean flag;
		/**
		 * Non-null only when getBccazl found outstanding materials; done then shows the supplement
		 * pane instead of starting the database.
		 */
		private Map<String, String> bczl;

		CaNsrxxWorker(boolean gsca) {
			this.gsca = gsca;
		}

		@SuppressWarnings("unchecked")
		protected Void doInBackground() throws Exception {
			// the terminal's signing certificate (the user picks one of several): its id is the one the login signs with
			String cazw = WlszSettingDialog.getCazw(spalshPane);
			if (gsca) {
				// Gson parses the device's JSON into a Map; the "nsr" entry must hold the keys
				// initNsrxx reads (dszdjxh, dsnsrsbh, dsNsrmc).
				Map<String, Object> info = new Gson().fromJson(GdctUkey.getTaxpayerInformation(), Map.class);
				Map<String, Object> nsr = info == null ? null : (Map<String, Object>) info.get("nsr");
				if (nsr == null) {
					CurrentUser.setErrorMsg("未能从智能办税终端读取纳税人信息");
				} else {
					flag = initNsrxx(nsr, null, cazw);
				}
			} else {
				// A random UUID is the text to sign, type "0" asks for the full taxpayer lookup,
				// and a null djxh leaves initNsrxx to take dszdjxh from the reply.
				flag = loginFromDzssj(UUID.randomUUID().toString(), "0", null, cazw);
			}
			if (flag) {
				// Both rows from initNsrxx carry the same NSRSBH, so the first one is enough.
				CurrentUser.setNsrbm(gsYhxxs.get(0).getNSRSBH());
				if (!allowCaProcess) {
					bczl = getBccazl(CurrentUser.getNsrbm());
				}
			}
			return null;
		}

		protected void done() {
			if (!flag) {
				// The retry button is hidden here, so the error pane shows only the message left
				// in CurrentUser.
				spalshPane.getCxBut(CurrentUser.getErrorMsg()).setVisible(false);
				spalshPane.setLocalPane("errorpane");
			} else if (bczl != null) {
				spalshPane.showZlbcPanel(bczl);
			} else {
				ncaStartProcess(CurrentUser.get_Djxh());
			}
		}
	}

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
		// Base address comes from dzswjurl in smzyzconfig.properties; the same key builds the
		// user-info URL below.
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
			// The parameter map is turned into JSON, DES-encrypted and posted as the jsonStr form
			// field.
			result = EtpUtil.sendPost(url, "jsonStr="
					+ new DES("DES_KEY_PLACEHOLDER").encrypt(gson.toJson(paramMap)));
			Map<String, Object> resultMap = gson.fromJson(result, Map.class);
			String errCode = (String) resultMap.get("errCode");
			// Any errCode other than "0" fails: "2" gives the password message, "10", "11", "12"
			// and "14" the CA-registration message, "13" the account message, anything else a
			// general one, each ending with the server's errMsg in brackets.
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
			// Type "1" only stores the session; every other type also fetches the taxpayer and
			// builds the user rows.
			if ("1".equals(type)) {
				CurrentUser.setDzswj_session((String) resultMap.get("ssoSessionId"));
				log.info("电子税务局验证登录成功");
				return true;
			} else {
				log.info("电子税务局验证登录成功");
				CurrentUser.setDzswj_session((String) resultMap.get("ssoSessionId"));
				// The session id just stored is DES-encrypted before going into the query string.
				String userInfoUrl = config.getProperty("dzswjurl") + "/web-gddskhd/getLoginInfoBySessionId.do?sessionId="
						+ new DES("DES_KEY_PLACEHOLDER").encrypt(CurrentUser.getDzswj_session());
				String userInfoString = EtpUtil.getResultFromWB(userInfoUrl);
				Map<String, Object> userInfoResultMap = gson.fromJson(userInfoString, Map.class);
				@SuppressWarnings("unchecked")
				Map<String, Object> yhxxMap = (Map<String, Object>) userInfoResultMap.get("nsr");
				if (yhxxMap == null) {
					CurrentUser.setErrorMsg("未能从电子税务局获取纳税人信息");
					return false;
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
    	// Marks the user kind as "00" before anything else, whether or not the lookup below
    	// succeeds.
    	CurrentUser.set_yhlx("00");
    	// A non-blank dszdjxh from the reply replaces the djxh argument; a null argument with
    	// dszdjxh "4401" gives "4401".
    	String djxh_value = (String)yhxxMap.get("dszdjxh");
		if (StringUtils.isNotBlank(djxh_value)) {
			djxh = djxh_value;
		}
		List<Yhxx> yhxxlist = new ArrayList<Yhxx>();
		try {
			Nsrjbxx jbxx = null;
			String nsrsbh = null;
			// The local taxpayer record must exist; CurrentUser gets the djxh before the check,
			// and a null record ends with "用户登记信息获取失败".
			jbxx = EtpUtil.GetKhxxybNsrjbxx(djxh);
			CurrentUser.set_Djxh(djxh);
			if (jbxx == null) {
				djxh = null;
				CurrentUser.setErrorMsg("用户登记信息获取失败");
				return false;
			} else {
				nsrsbh = jbxx.getNsrbm();
			}
			// dsnsrsbh from the reply goes to NSRSBH_ and CurrentUser, while NSRSBH comes from the
			// local record's nsrbm.
			String nsrsbh_ = (String)yhxxMap.get("dsnsrsbh");
			CurrentUser.set_Nsrsbh(nsrsbh_);
			String nsrmc = (String)yhxxMap.get("dsNsrmc");
			
			// Builds two rows: the first is the CA user CA99999999 linked to the chosen
			// certificate cazw, the second the user YH99999999 with no certificate link; both are
			// main accounts with login mode "1".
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
		// gsYhxxs is replaced only on success; a failed call leaves the previous list in place.
		gsYhxxs = yhxxlist;
		return true;
	}	
	/**
	 * 获取补充资料map
	 * @param nsrbm
	 * @return
	 */
	private Map<String,String> getBccazl(String nsrbm){
		// Returns null when nothing must be supplemented and a map for spalshPane.showZlbcPanel
		// otherwise; first the DES-encrypted nsrbm fetches a txmStr code, then that code queries
		// the material state service.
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
			// No code for this taxpayer means no supplement check.
			if (StringUtils.isBlank(xybh)) {
				return null;
			}

			Config config = new Config(EtpConst.CONFIG_DIR + EtpConst.FILE_SEP + "smzyzconfig.properties");
			String url = config.getProperty("yypturl")+"/cloud/ftcsp/rest/security/td/queryMaterialState";
			// Request body is a one-field JSON object, for example {"txm":"ABC"} for code "ABC".
			String jsString = "{\"txm\":\""+xybh+"\"}";
			FtcspRestClient ftcspRestClient = new FtcspRestClient();
		    ftcspRestClient.post(url, jsString);
			String jsonString = ftcspRestClient.getResponseContent();
			Map<String, Object> resultMap = gson.fromJson(jsonString, Map.class);
			Map<String,Object> dataMap =  (Map<String,Object>)resultMap.get("data");
			// An empty data object means the service has nothing on record, which also counts as
			// no supplement needed.
			if(dataMap.isEmpty()){
				log.info("未取到资料上传数据");
				return null;
			}
			String uploadMaterial = (String)dataMap.get("uploadMaterial");
			String examineState = (String)dataMap.get("examineState");
			// Gson reads JSON numbers in an untyped Map as Double, hence the cast; 3.0 is stored
			// as "3".
			double terminalNum = (Double)dataMap.get("terminalNum");
			// Materials uploaded ("1") with an examine state such as "1" or "2" need nothing more;
			// anything else returns the details for the supplement pane.
			if("1".equals(uploadMaterial)&&"1|2".contains(examineState)){
				return null;
			}else{
				map = new HashMap();
				map.put("uploadMaterial", uploadMaterial);
				map.put("examineState", examineState);
				int num = (int)terminalNum;
				map.put("terminalNum", String.valueOf((int)terminalNum));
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
	/**
	 * Shared monitor; SignThread holds it while loading the key, chain and seal, so code
	 * synchronizing on it sees all three set together.
	 */
	public static final Object lock = new Object();

	/**
	 * 获取签名私钥、证书链和电子印章
	 */
	class SignThread extends Thread {
		/**
		 * Loads the signing key pair, its certificate chain and the e-seal image from the local
		 * NetCA provider into CurrentUser.
		 */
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
		// Names the database after the djxh, so "4401" gives ETP_4401 under USER_DIR, and sets
		// both djxh fields in CurrentUser.
		CurrentUser.set_Etpname("ETP_" + djxh);
		CurrentUser.set_DsdjXh(djxh);
		CurrentUser.set_Djxh(djxh);
		log.info("当前数据库名称为: " + CurrentUser.get_Etpname());
		File etpfile = new File(EtpConst.USER_DIR + "/" + CurrentUser.get_Etpname());
		// An existing database folder gets its Derby URL saved into jdbc.properties before any
		// data access.
		if (etpfile.isDirectory() && etpfile.exists()) {
			String jdbcurl = "jdbc:derby:" + EtpConst.CONFIG_ETPROOT + CurrentUser.get_Etpname();
			jdbcconfig.setPropertie("jdbc.url", jdbcurl);
			jdbcconfig.saveConfig();
			spalshPane.getLabel().setText("正在登录系统，请稍候...");
			// Version "02" stops here with true and leaves loading to the caller, as
			// InitOldUserInfo does with InitDataInBackground.
			if ("02".equals(CurrentUser.getCientVersion())) {
				return true;
			}

			new InitData().execute();
		} else {
			log.info("startDbByDjxh:调用后台第一次同步数据业务");
			// Without a database, version "02" reports false; other versions run the first-time
			// sync and mark the first login with Dlbz.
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
			// With the new-version flag off, flag stays false and done shows the error pane.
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
		// Loads the function modules for the chosen user, then hands over to afterLoginSuccess,
		// whose box it returns; it works on the static etpApp rather than this.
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
				// glbm is trimmed before comparing, so stored padding does not hide the
				// group-manager module.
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
		// Needs a main frame and isWelcome -1, the case where an ETP_ directory exists and no
		// whatsnew file was found.
		if (null != mainFrame && isWelcome == -1) {
			mainFrame.initGNMK();
		}
	}

	/**
	 * 打开初始化设置对话框
	 */
	public void openCshDialog() {
		// The splash is disposed only after the settings dialog has been created.
		csDialog = new CshSettingDialog(this);
		spalshPane.dispose();
	}

	/**
	 * 打开NCA初始化设置对话框
	 */
	public void openNcaCshDialog(boolean flag) {
		// Same as openCshDialog, with mode "1" and the caller's flag passed to the dialog.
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
	
	
	/**
	 * 初始化系统数据在子线程中执行
	 */
	public boolean InitDataInBackground() {
		//加载spring的配置文件
		log.info("加载spring配置文件");
		// The Spring configuration and service beans must be set up before any SpringBeanManager
		// service below is used.
		SpringBeanManager.loadConfigFile();
		log.info("初始化spring容器");
		SpringBeanManager.setServiceBean();
		log.info("根据用户表判断是否需要初始化");
		
		// Version "02" reads the users of the current kind; an empty result adds one through
		// AddUser and reads again, and still empty means failure.
		if("02".equals(CurrentUser.getCientVersion())){
			yhxxs = SpringBeanManager.nsrzhYhxxService.queryFcaNsrzhYhxx(CurrentUser.get_yhlx());
			if(yhxxs.isEmpty()){
				boolean addFlag = AddUser();
				if(!addFlag)return false;
				yhxxs = SpringBeanManager.nsrzhYhxxService.queryFcaNsrzhYhxx(CurrentUser.get_yhlx());
				if(yhxxs.isEmpty()){
					return false;
				}
			}else{
				//改变默认登陆账户
				if(startupLogin == null){
					int idx = 0;
					for(int i=0; i<zhanghu.size(); i++){
						Map<String, String> temp = zhanghu.get(i);
						if(CurrentUser.get_zhanghu().equals(temp.get("zhanghu"))){
							idx = i;
							break;
						}
					}
					if(idx != 0 && idx < zhanghu.size()){
						Map<String, String> zhMap = zhanghu.get(idx);
						zhanghu.remove(idx);
						zhanghu.add(0, zhMap);
						EtpUtil.SaveZhangHu(zhanghu);
					}
				}
			}
		}else{
			//查询出来的用户
			yhxxs = SpringBeanManager.nsrzhYhxxService.queryNsrzhYhxx();
			//查询CA信息表
			caYhxxs = SpringBeanManager.nsrzhYhxxService.queryCANsrzhYhxx();
		}
		// The first user's djxh is compared with the one this login asked for; a different one
		// clears the database and syncs users again.
		if(yhxxs != null && !yhxxs.isEmpty()){
			String dqsjkdjxh = yhxxs.get(0).getDsdj_xh();
			if(!dqsjkdjxh.equals(CurrentUser.get_DsdjXh())){//djxh不一致
				log.info("根据用户表判断获取到的djxh与数据库中的用户表数据不一致需要重新同步数据");
				LoginUtil loginutil = new LoginUtil();
				loginutil.etpclear();
				loginutil.ywcluser();
			}else if(!"02".equals(CurrentUser.getCientVersion())){//非FCA版本同步用户信息
				SjtbMxb sjtbmx = new SjtbMxb();
				sjtbmx.setTable_name_cli("NF_NSRQX_NSRYHXX");
				sjtbmx.setTable_name_ser("NF_NSRQX_NSRYHXX");
				SjtbMxb versjtb = SpringBeanManager.nsrjbxxService.querySjtbMxbByYhxx(sjtbmx);
				if(versjtb != null){
					String  version = versjtb.getVersion();
					LoginUtil loginutil = new LoginUtil();
					loginutil.tbyhxxywcl(version);
				}
			}
			// Lists are read again after any sync; success means at least one user row.
			if("02".equals(CurrentUser.getCientVersion())){
				//查询FCA出来的用户
				yhxxs = SpringBeanManager.nsrzhYhxxService.queryFcaNsrzhYhxx(CurrentUser.get_yhlx());
			}else{
				//查询出来的用户
				yhxxs = SpringBeanManager.nsrzhYhxxService.queryNsrzhYhxx();
				//查询CA信息表
				caYhxxs = SpringBeanManager.nsrzhYhxxService.queryCANsrzhYhxx();
			}
			return (yhxxs != null && yhxxs.size()>0);
		}else{
			return false;
		}
	}
	
	/**
	 * Runs loaddl in the background and shows its result; a null box means the login went on and
	 * the splash can close, any other box means an error pane with a retry that starts a fresh
	 * SjtbWorker.
	 */
	private class SjtbWorker extends SwingWorker<Void, Void> {
		private JCMessageBox box;
		@Override
		protected Void doInBackground() throws Exception {
			// Clears old errors first, because done builds its message from CurrentUser's error
			// text.
			CurrentUser.setErrorMsg(null);//清空错误信息
			box = loaddl(spalshPane,spalshPane.getLabel());//初始化数据（登录）
			return null;
		}
		
		@Override
		protected void done() {
			// get rethrows anything doInBackground threw, wrapped in an ExecutionException, so
			// failures reach the error pane too.
			try {
				get();
			} catch (Exception e) {
				log.error("初始化数据（登录）异常：" + e);
				CurrentUser.setErrorMsg("获取用户信息失败");
				if (box == null) {
					box = JCMessageBox.createErrorMessageBox(spalshPane, "错误", "初始化有误,获取用户信息失败,请联系客服重新初始化!");
				}
			}
			if(box == null){
				// 隐藏splash框
				spalshPane.dispose();
			}else{
				// The earlier error text becomes item 1 of a numbered list of causes and remedies.
				CurrentUser.setErrorMsg("&nbsp;&nbsp;初始化失败，可能原因以及解决方案如下：<br/>1."+CurrentUser.getErrorMsg()+"&nbsp;&nbsp;请重试。<br/>2.应用服务器网络链路不通，"
						+ "请点击【一键修复】修复并重启广东省电子税务局税(费)客户端重试。<br/>3.参照前两点后没有成功请点击【技术支持】联系客服人员。");
				spalshPane.getCxBut(CurrentUser.getErrorMsg()).addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						spalshPane.setLocalPane(spalshPane.TIPPANE);
						SjtbWorker sjtbWorker = new SjtbWorker();
						sjtbWorker.execute();//后台执行（登录）
					}
				});
				spalshPane.setLocalPane(spalshPane.ERRORPANE);
			}
		}
	}
	
	/**
	 * Builds the modal notice box used by the update prompt; with flag true it is created with the
	 * extra-buttons argument 3 and the button at index 3 becomes "网络设置", opening
	 * WlszSettingDialog.
	 */
	private JCMessageBox createNormalBox(String info,boolean flag){
		JCMessageBox box = null;
		if(flag){
			box = JCMessageBox.createInformationMessageBox(spalshPane, "提示",
					info,3);
			JImagePane contentpane = (JImagePane)box.getContentPane().getComponent(1);
			JCButton wlsz = (JCButton)(contentpane.getComponent(3));
			wlsz.setText("网络设置");
			wlsz.addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					new WlszSettingDialog(spalshPane);
				}
			});
		}else{
			box = JCMessageBox.createInformationMessageBox(spalshPane, "提示",
					info);
		}
		box.setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		box.setBackgroundImage(UIResourceManager.getImageByName("default_skin.png",
				true));
		box.setModal(true);
		return box;
	}
	
	/**
	 * 初始化登陆
	 */
	public JCMessageBox loaddl(Window window,JCLabel label){
		JCMessageBox box = null;
		String nsrsbh = null;
		// NSRSBH comes from the first user, or from the second when the first has none; neither
		// gives an error box.
		if(yhxxs != null && !yhxxs.isEmpty()){
			//判断NSRSBH是否为空
			if(null == yhxxs.get(0).getNsrsbh()){
				log.info("============================数据库中用户信息NSRSBH字段为空===========================");
				if(yhxxs.size()>1){
					nsrsbh = yhxxs.get(1).getNsrsbh();
				}
			}else{
				nsrsbh = yhxxs.get(0).getNsrsbh();
			}
			if(null == nsrsbh){
				box = JCMessageBox.createErrorMessageBox(window, "错误", "初始化有误,获取用户信息失败,请联系客服重新初始化!");
				CurrentUser.setErrorMsg("获取用户信息失败");
				return box;
			}
			CurrentUser.setNsrbm(nsrsbh);
			log.info("从数据库中取出登录用户");
			// Lists are read again from the database before a user is picked.
			yhxxs = SpringBeanManager.nsrzhYhxxService.queryNsrzhYhxx();
			//查询CA信息表
			caYhxxs = SpringBeanManager.nsrzhYhxxService.queryCANsrzhYhxx();
		if(StringUtils.isBlank(yhxxs.get(0).getNsrbm())){
			yhxxs.get(0).setNsrbm(CurrentUser.getNsrbm());
		}
		// the sync starts with the login, once the CA user is set: here where the account logs in at once, in
		// EtpLoginMgr.dlProcess once the account chosen in TystLogin has logged in
				if("0".equals(CurrentUser.getVtype())){//普通版
					// Normal version: one user logs in at once; several users log in as the
					// agent's user when an agent is set, otherwise TystLogin lets the user choose.
					if(yhxxs.size()==1){
						log.info("直接登录到主窗口");
						NsrzhYhxx rst = yhxxs.get(0);
						SjtbRunner.getInstance().start(false);
						//设置相关变量
						setQjbl(rst);
						//普通版登录
						box = dlProcess(rst);
					}else{
						if(agent != null){//代理人登录主窗口
							log.info("代理人登录主窗口");
							NsrzhYhxx rst = null;
							for(NsrzhYhxx yh : yhxxs){
								// The agent's user is the one whose yhbh equals the dlyhbh held by
								// dlrDialog; no match is an error.
								if(dlrDialog.getXgdata().getDlyhbh().equals(yh.getYhbh())){
									rst = yh;
									break;
								}
							}
							if(rst == null){
								box = JCMessageBox.createErrorMessageBox(window, "错误", "初始化有误,代理用户信息匹配失败,请联系客服重新初始化!");
								CurrentUser.setErrorMsg("代理用户信息匹配失败");
								return box;
							}
							SjtbRunner.getInstance().start(false);
							setQjbl(rst);
							//普通版登录
							box = dlProcess(rst);
						}else{
							log.info("实例化登录界面");
							//直接实例化登录界面
							loginFrame = new TystLogin(this);
							if(CurrentUser.getWarnmessage() != null){
								new YjtxDialog(loginFrame);
							}
						}
					}
				}else{
					// Other versions log in with the first main-account user (zzhbs "1").
					log.info("税管员版本直接用主帐号登录到主窗口");
				    NsrzhYhxx rst = null;
				    for (NsrzhYhxx yhxx : yhxxs) {
						if(yhxx.getZzhbs().equals("1")){
							rst = yhxx;
							break;
						}
					}
				    SjtbRunner.getInstance().start(false);
				  //设置相关变量
				    setQjbl(rst);
				    box = dlProcess(rst);
				}
		}else{
			CurrentUser.setErrorMsg("获取用户信息失败");
			box = JCMessageBox.createErrorMessageBox(window, "错误", "初始化有误,获取用户信息失败,请联系客服重新初始化!");
			return box;
		}
		return box;
	}
	/**
	 * FCA模式初始化登录
	 * @param window
	 * @param label
	 */
	public JCMessageBox loaddlFCA(Window window,JCLabel label){
		// Login for the versions whose users were read by queryFcaNsrzhYhxx; it disposes the given
		// window before anything else.
		JCMessageBox box = null;
        window.dispose();
        
		String nsrsbh = null;
		if(!yhxxs.isEmpty()){
			//判断NSRSBH是否为空
			if(yhxxs.get(0).getNsrsbh() != nsrsbh){
			log.info("从数据库中取出登录用户");
			SjtbRunner.getInstance().start(false);
			NsrzhYhxx rst = yhxxs.get(0);
			// Forcing login mode "0" sends setQjbl down the non-CA branch.
			rst.setDlfs("0");//强制登录方式
			setQjbl(rst);
			box = dlProcess(rst);
			return box;
			}
		}else{
			box = JCMessageBox.createErrorMessageBox(window, "错误", "初始化有误,获取用户信息失败,请联系客服重新初始化!");
			return box;
		}
		box = JCMessageBox.createErrorMessageBox(window, "错误", "初始化有误,获取用户信息失败,请联系客服重新初始化!");
		return box;
	}
	/**
	 *设置相关变量 
	 */
	public void setQjbl(NsrzhYhxx rst){
		
		// Copies the chosen user's fields into CurrentUser; getDlfs is trimmed, so the row must
		// have a login mode.
		CurrentUser.set_Yhbh(rst.getYhbh());//用户编号
		CurrentUser.set_Password(rst.getYhmm());//用户密码
		CurrentUser.set_Nsrmc(rst.getNsrmc());//用户名称
		CurrentUser.set_Dlmc(rst.getDlmc());//代理名称
		CurrentUser.set_Rylxmc(rst.getRylxmc());//人员类型名称
		CurrentUser.set_Rylxbm(rst.getRylxbm());//人员类型代码
		CurrentUser.set_Zjlxbm(rst.getZjlx_dm());//证件类型代码
		CurrentUser.set_Sfzmhm(rst.getZj_hm());//身份证号码
		CurrentUser.set_Yhyddh(rst.getYddh());//电话
		CurrentUser.set_Yhdz(rst.getTxdz());//通讯地址
		CurrentUser.set_DsdjXh(rst.getDsdj_xh());//税务登记序号
		CurrentUser.set_GsdjXh(rst.getGsdj_xh());//工商登记序号
		CurrentUser.set_UserType("0");//用户类型
		CurrentUser.set_ManCertificateType("1");//是否强制使用证书
		CurrentUser.set_Zzhbs(rst.getZzhbs());//主帐户标识
		CurrentUser.set_Djxh(rst.getDsdj_xh());
		CurrentUser.set_Email(rst.getEmail());
		CurrentUser.setSbJK(true); 
		CurrentUser.setOpenWs(false);
		
		// CA mode ("1") takes nsrbm from NSRSBH and fills Nsrsbh from NSRSBH_ only when it is
		// still empty; other modes take nsrbm when present and always overwrite Nsrsbh.
		if("1".equals(rst.getDlfs().trim())){//用户登录方式CA
			CurrentUser.set_CAUser("1");//签名方式
			CurrentUser.setNsrbm(rst.getNsrsbh());
			if(CurrentUser.get_Nsrsbh()==null){
				CurrentUser.set_Nsrsbh(rst.getNsrsbh_());
			}
		}else{
			CurrentUser.set_CAUser("0");//签名方式
			if(rst.getNsrbm() != null){
				CurrentUser.setNsrbm(rst.getNsrbm());
			}
			CurrentUser.set_Nsrsbh(rst.getNsrsbh());
		}
		
		//查询系统参数002
		XtcsVO cs = new XtcsVO();
		// System parameter 002 with validity flag "1" feeds setGxjg_sj.
		cs.setCsbm("002");
		cs.setXybz("1");
		
		XtcsVO newcs = SpringBeanManager.yhsqService.queryXtcs(cs);
		
		CurrentUser.setGxjg_sj(newcs.getCsz());
		
		//查询系统参数003
				cs = new XtcsVO();
				// Parameter 003 with the same flag feeds setZdgx_fkxx.
				cs.setCsbm("003");
				cs.setXybz("1");
				
				newcs = SpringBeanManager.yhsqService.queryXtcs(cs);
				
				CurrentUser.setZdgx_fkxx(newcs.getCsz());
	}
	
	/**
	 * 模拟登录
	 * @param nsrsbh
	 * @return
	 */
	public boolean analogLogin(String nsrsbh){
		// Sets a fixed user number 999999 with the given code as password, sends a DL request and
		// copies the server reply into CurrentUser; false on a failed request or any exception.
		CurrentUser.set_Yhbh("999999");
		CurrentUser.set_UserType("0");
		CurrentUser.set_ManCertificateType("1");
		CurrentUser.set_CAUser("1");
		CurrentUser.set_Password(nsrsbh);
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("", "DL", 30000);
            String xml = FileUtil.fileToString(EtpConst.XMLMB_DIR, null);
			// The request template's signtype node is set to "0" before sending.
			String reqxml = VtdXmlOperateUtil.updateNoteToInputXml(xml, "0", "/tirippackage/signdatatype/signtype");
			impl.setRequestXml(reqxml);
			boolean res = impl.processRequest();
			if(!res)return false;
		    //设置服务器时间
            String serverDate = impl.getValueByRgx(impl.getResult(), "<timestamp>(.+?)</timestamp>");
            // Server time must be in yyyy-MM-dd HH:mm:ss form.
            CurrentUser.set_ServerDate(DateUtil.toDate(serverDate, "yyyy-MM-dd HH:mm:ss"));
            String bscwbbdfwmd = impl.getValueByRgx(impl.getResult(), "<bscwbbdfwmd>(.+?)</bscwbbdfwmd>");
            if("true".equals(bscwbbdfwmd)){
            	CurrentUser.setViewCwkjzdjhsrjbabgs(true);
            }else{
            	CurrentUser.setViewCwkjzdjhsrjbabgs(false);
            }
            //是否是电子报税协议签订人员
            String dzbsxyqd = impl.getValueByRgx(impl.getResult(), "<dzbsxyqd>(.+?)</dzbsxyqd>");
            if("true".equals(dzbsxyqd)){
            	CurrentUser.setQdDzbsxy(true);
            	CurrentUser.setDzbsxyBh(impl.getValueByRgx(impl.getResult(), "<dzbsxybh>(.+?)</dzbsxybh>"));
            	CurrentUser.setYztpl(impl.getValueByRgx(impl.getResult(), "<yztpl>(.+?)</yztpl>"));
            }else{
            	CurrentUser.setQdDzbsxy(false);
            }
           //判断下离线是否是深圳税企一体
            String szsbz = impl.getValueByRgx(impl.getResult(), "<szsbz>(.+?)</szsbz>");
    		// A non-blank value other than "0" sets the flag; this method never clears it.
    		if(!StringUtils.isBlank(szsbz)){
    			if(!szsbz.equals("0")){
    				CurrentUser.set_Szsqy(true);
    			}
    		}
		} catch (Exception e) {
			log.info("同步数据模拟登录取tokenid：错误信息："+e);
			return false;
		}
		return true;
	}
	
	/**
	 * 注销模拟登录
	 */
	public void zxmnLogin(){
		// Clears the token and the fields analogLogin set.
		CurrentUser.setTokenid(null);
		CurrentUser.set_Yhbh(null);
		CurrentUser.set_UserType(null);
		CurrentUser.set_ManCertificateType(null);
		CurrentUser.set_CAUser(null);
		CurrentUser.set_Password(null);
	}
    
    /**
     * 登录成功之后续处理
     */
    public JCMessageBox afterLoginSuccess() {
    	
        JCMessageBox box = null;
        try {
        	
        	// Order matters: global variables first, then skins (the home page shows them), the
        	// community push, and the main frame, whose initFirstEtpPane box decides whether the
        	// rest runs.
        	EtpLoginFCAMgr.setQjblAfterDl();
            log.info("登录成功加载皮肤资源");
            // 载入所有皮肤
            //首页要用皮肤展示
            this.loadAllSkin();
            // 推送得法社区信息
            log.info("推送得法社区数据");
            this.dyDfsqyhjk();
            // 打开主界面并初始化系统托盘
            log.info("打开主界面并初始化系统托盘");
            this.mainFrame = new MainFrame(this);
            log.info("准备及进入initFirstEtpPane");
            box = this.mainFrame.initFirstEtpPane();
            log.info("初始化完毕FirstEtpPane");
            //判断是否需要展现电子办税协议
            if (CurrentUser.isQdDzbsxy()) {
                    //启动电子办税须知（登录时的数据同步过了基础数据后）
                   XyFrame.open(this.mainFrame);
            }
            //多用户时更新系统参数
            if(this.yhxxs.size() > 1) {
            	// With several users, parameter 004 stores the current email.
            	XtcsVO cs = new XtcsVO();
            	cs.setCsbm("004");
            	cs.setXybz("1");
                cs.setCsz(CurrentUser.get_Email());
            	SpringBeanManager.yhsqService.updateXtcs(cs);
            }
            
            // A null box from initFirstEtpPane means the main pane is ready, so the tray, GC
            // timer, session sync and reminders start.
            if (box == null) {
                // 系统托盘初始化
                log.info("准备EtpTray初始化");
                etpTray = new EtpTray(this);
                // 启动垃圾回收
                this.startGC();
                
                //启动信息同步
                sessionTimer = new LoginSyncTimer(600000);
                sessionTimer.startSchedule();
                
                this.mainFrame.getFixedSkin().initSkin();
                log.info("温馨提醒消息获取开始");
                WxtsUtil.getWxtsInfo();
                Config config = new Config(EtpConst.CONFIG_DIR + "/uploadUrl.properties");
                String llbz = config.getProperty("llbz", "2");
                // The reminder dialog needs version "02", vtype "0", llbz "2" (the default), a tax
                // office code not starting with 24406 and WxtsUtil allowing the CA panel.
                if("02".equals(CurrentUser.getCientVersion()) && "0".equals(CurrentUser.getVtype()) && "2".equals(llbz) 
                		&& CurrentUser.getZgswj_dm() != null && !CurrentUser.getZgswj_dm().startsWith("24406") 
                		&& WxtsUtil.isShowCAPanel()) {
                	SwingUtilities.invokeLater(new Runnable(){
	                        public void run() {
	                         @SuppressWarnings("unused")
							WbSjtxDialog wbtx = new WbSjtxDialog(etpApp);
	                        }
               		 });
                } 
				if (WxtsUtil.getDatas() != null) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							@SuppressWarnings("unused")
							WbtxDialogForNanSha wtx = new WbtxDialogForNanSha(etpApp, WxtsUtil.getDatas());
						}
					});
				}
                // 获取联系人信息
                if (StringUtils.isNotBlank(CurrentUser.getKzztdjlxdm()) && "1110".equals(CurrentUser.getKzztdjlxdm()) && "0".equals(CurrentUser.getVtype())) {
                	String lxrUrl = CurrentUser.getLoginCheckUrl() + "/security/nsrlxfs/nsrlxfsGxBZ.do?from=dzswj&DZSWJ_TGC=" + CurrentUser.get_Jsessionid();
                	String lxrStr = EtpUtil.getResultFromWB(lxrUrl);
                	if (StringUtils.isNotBlank(lxrStr)) {
                		try {
	                		Gson gson = new Gson();
	                		final Map<String, String> map = gson.fromJson(lxrStr, HashMap.class);
	                		if ("N".equals(map.get("gxBz"))){
	                			if(lxrxxButton != null) lxrxxButton.setVisible(true);
	                			final String lxrxxqrUrl = CurrentUser.getLoginCheckUrl() + "/security/nsrlxfs/nsrlxfsGx.do?from=dzswj&DZSWJ_TGC=" + CurrentUser.get_Jsessionid();
		                		SwingUtilities.invokeLater(new Runnable(){
		                            public void run() {
		                		     new LxrxxTxBox(mainFrame, "提示", lxrxxqrUrl, map).open();
		                           }
		                		 });
	                		}
                		} catch (Exception e) {
                			log.error("联系人信息确认失败");
                		}
                	}
                }
                
                log.info("温馨提醒消息获取结束");
                // Normal version: several users close the login window; one non-CA user reapplies
                // the skin and closes it; one CA user disposes the splash.
                if ("0".equals(CurrentUser.getVtype())) {
                    if (yhxxs.size() > 1) {
                        if (this.loginFrame != null)
                            this.loginFrame.disposeAfterSuccess();
                    } else if (String.valueOf(CurrentUser.get_CAUser()).equals("0")) {
                        this.mainFrame.getFixedSkin().initSkin();
                        if (this.loginFrame != null)
                            this.loginFrame.disposeAfterSuccess();
                    } else {
                        this.spalshPane.dispose();
                    }
                    if (this.spalshPane != null) {
                        this.spalshPane.setVisible(false);
                    }
                    // 显示主界面
                    this.mainFrame.visible();

                    // USER_TYPE_NSR accounts see the enterprise authorisation list when there is
                    // one, otherwise a question box whose button 1 becomes "是" and opens the
                    // registration page.
                    if(StringUtils.isNotBlank(CurrentUser.getQyOrGrBz()) && "USER_TYPE_NSR".equals(CurrentUser.getQyOrGrBz())){
                        //企业授权信息列表
                        if(CurrentUser.get_QySqYhList().size()>0){
                            new QyYhSq(etpApp);
                        }else{
                            int i=0;//默认是否
                            JCMessageBox Msgbox = JCMessageBox.createQuestionMessageBox(getMainFrame(), "提示",
                                "尊敬的纳税人：<br>&nbsp;&nbsp;&nbsp;&nbsp;从2018年7月1日起，在广东省电子税务局需"+
                                "实名认证后才能办理涉税(费)业务。届时将停用此类账号登录方式，为了不影响您办理业务，"+
                                "您可点击“是”注册广东省电子税务局账号并完成实名，建立和纳税人的委托关系，"+
                                "感谢您的配合，谢谢。");
                            final JImagePane panel=(JImagePane) Msgbox.getContentPane().getComponent(1);
                           final JCButton tc=(JCButton) panel.getComponent(1);
                            tc.setText("是");
                            tc.addActionListener(new ActionListener(){
                                @Override
                                public void actionPerformed(ActionEvent e) {
                                    	GrsfWbWebFrame wb = new GrsfWbWebFrame(etpApp, "");
									Config config = new Config(EtpConst.CONFIG_DIR + EtpConst.FILE_SEP + "smzyzconfig.properties");
									String url = config.getProperty("dzswj2url") + "/xxmh/html/reg.html";
									wb.openDzswjWeb(url);
									etpApp.getMainFrame().dispose();
                                }
                            });
                            Msgbox.setModal(true);
                            i = Msgbox.open(); 
                        }
                        
                    }
                    // 需要时弹出联系人录入页面
                    if (this.mainFrame.checkLxr()){
                        this.mainFrame.lxrDialog().open();
                    }
                    //用户主账户信息补全
                    if (String.valueOf(CurrentUser.get_Zzhbs()).equals("1")
                            && String.valueOf(CurrentUser.get_CAUser()).equals("1")
                            && String.valueOf(CurrentUser.get_Yhyddh()).equals("")
                            && CurrentUser.is_Dlbz()) {
                        box = JCMessageBox
                                .createQuestionMessageBox(
                                        this.mainFrame,
                                        "用户主账户信息补全",
                                        "尊敬的纳税人，您好：<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;我局正大力构建以广东省电子税务局税(费)客户端为涉税信息主通道的新型服务和管理体系，为了能及时了解您的办税需求，进一步提高服务质量，请您填写主账号的信息，谢谢您的支持。");
                        int option = box.open();
                        // Button value 4 opens the user edit dialog filled from CurrentUser.
                        if (option == 4) {
                            // 弹窗打开用户修改页面
                            YhglFrame yhgl = new YhglFrame(this,false);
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
                        // The prompt's box is cleared so callers still read the login as
                        // successful.
                        box = null;
                    }
                    if (startupLogin == null) {
                        checkAndKillExe("FTCSP");
                        new EtpZxkf(this.mainFrame,3);
                    }
                } else {
                    
                    // Other versions hide the splash when an agent is set and dispose it
                    // otherwise.
                    if (EtpApp.agent != null) {
                        this.spalshPane.setVisible(false);
                    } else {
                        this.spalshPane.dispose();
                    }
                    // 显示主界面
                    this.mainFrame.visible();
                }
            }
        } catch (Exception e) {
            // Any exception becomes an error box with the exception text in its details.
            e.printStackTrace();
            log.error("afterLoginSuccess出错");
            box = JCMessageBox.createErrorMessageBox(this.loginFrame, "错误",
                    "<br/>详情请点击<font color='blue'>&nbsp;[详细信息]&nbsp;</font>进行查看！");
            box.setDetailMess(e+"");
        }
        // Runs even after an error: a known NSRSBH is saved with the tax office code.
        if (CurrentUser.get_Nsrsbh() != null && !"".equals(CurrentUser.get_Nsrsbh())) {
            Map<String, String> zhMap = new HashMap<String, String>();
            zhMap.put("nsrsbh", CurrentUser.get_Nsrsbh());
            zhMap.put("zgswjg", CurrentUser.getZgswj_dm());
            EtpUtil.Saveparam(zhMap);
        }
        return box;
    }
    /**
     * 登录状态下推送得法社区
     */
    private void dyDfsqyhjk() {
        // Pushes the current user to the community service as a one-element list; a null Rylxbm is
        // sent as "", and Sjtbbz 1 passes true to DfsqSjtb.
        DfsqUser user = new DfsqUser();
        user.setClientLogin(CurrentUser.get_Yhbh());
        user.setUserName(CurrentUser.get_Dlmc());
        user.setUserType(CurrentUser.get_Rylxbm() == null ? "" :
                CurrentUser.get_Rylxbm());
        user.setCardType(CurrentUser.get_Zjlxbm());
        user.setCardID(CurrentUser.get_Sfzmhm());
        user.setUserPass(CurrentUser.get_Password());
        user.setEmail(CurrentUser.get_Email());
        user.setMobile(CurrentUser.get_Yhyddh());
        user.setAddress(CurrentUser.get_Yhdz());
        user.setCompanyID(CurrentUser.getNsrbm());
        List<DfsqUser> users = new ArrayList<DfsqUser>();
        users.add(user);
        if (CurrentUser.getSjtbbz() == 1) {
            new DfsqSjtb(users, "add", true).start();
        } else {
            new DfsqSjtb(users, "add", false).start();
        }
    }

    /**
     * 企业短信鉴权
     */
    private void smsAuthentication() {
        // A negative value means no terminal, 0 a terminal with its card, 1 a missing card; only 0
        // goes on to wait for the SMS.
        int flag = TystConnImpl.checkUimExists();
        this.log.info("短信鉴权checkUimExists值：" + flag);
        if (flag < 0) {
            //智能终端未插入
            TipWindow tw = new TipWindow(this.mainFrame);
            tw.run("【温馨提示】请插入智能终端，以免影响相关业务正常办理。");
        } else if (flag == 0) {
            //智能终端已插入
            try {
                String sms = SendsmsServiceImpl.getSmsContent(
                        NetCApkiHelper.getCertThumbprint(CurrentUser.getEffectiveCACertID()));
                if (sms != null) {
                    // Polls up to 30 times, 1.5 s apart, about 45 s in all; count-- leaves -1 when
                    // every poll failed, while a break leaves 0 or more, so count < 0 flags the
                    // timeout.
                    int count = 30;
                    while (count-- > 0) {
                        new Thread();
                        Thread.sleep(1500);
                        if (!"".equals(TystConnImpl.queryAllSms())) {
                            TipWindow tw = new TipWindow(this.mainFrame);
                            tw.run("【温馨提示】" + sms
                                    + "："
                                    + "<br/>1、网速慢，可使用3G上网；<br/>2、遇到使用问题，点击“技术支持”咨询；<br/>3、遇到税收业务问题，拨打12366-2咨询。");
                            break;
                        }
                    }
                    if (count < 0) {
                        TipWindow tw = new TipWindow(this.mainFrame);
                        tw.run("【温馨提示】您的天翼税通3G UIM卡未能及时接受信息，可能影响你的下次正常使用，请检查。");
                    }
                    return;
                }
            } catch (InterruptedException e) {
                this.log.info("smsAuthentication异常：" + e);
            }
        } else if (flag == 1) {
            //3G卡未插入
            TipWindow tw = new TipWindow(this.mainFrame);
            tw.run("【温馨提示】请插入3G UIM卡，以免影响正常使用。");
        }
    }
    
    /**
     * Rebuilds the map with the default skin first, then adds at most 13 subfolders of SKIN_DIR
     * that contain normal.png, blur.png and preview.png; a folder lacking any of them is skipped.
     */
    public void loadAllSkin() {
        this.skinMap = new TreeMap<String, Skin>();
        
        Skin defaultSkin = new Skin("默认皮肤");
        skinMap.put(defaultSkin.getName().toUpperCase(), defaultSkin);
        
        File skinRoot = new File(EtpConst.SKIN_DIR);
        if(skinRoot.exists() && skinRoot.isDirectory()) {
            File [] skinDirs = skinRoot.listFiles();
            int count = 0;
            for(File skinDir : skinDirs) {
                if(skinDir.isDirectory()) {
                    String name = skinDir.getName();
                    String path = skinDir.getPath();
                    
                    File file = new File(path + EtpConst.FILE_SEP + "normal.png");
                    if(!file.exists() || !file.isFile())
                        continue;
                    file = new File(path + EtpConst.FILE_SEP + "blur.png");
                    if(!file.exists() || !file.isFile())
                        continue;
                    file = new File(path + EtpConst.FILE_SEP + "preview.png");
                    if(!file.exists() || !file.isFile())
                        continue;
                    // Keys are upper-cased, so a folder whose upper-case name equals the default's
                    // key replaces it.
                    skinMap.put(name.toUpperCase(), new Skin(name));
                    count ++;
                    
                    if(count >= 13)
                        break;
                }
            }   
        }
    }
    
    /**
     * A null skin means the default; setBackgroundImage uses mainFrame, so the main frame must
     * exist; with save the skin is marked selected, remembered and written as Skin_Name.
     */
    public void changeSkin(Skin newSkin, boolean save) {
        if(this.mainFrame != null) 
            this.mainFrame.getFixedSkin().clearSelected();
        
        if(newSkin == null)
            newSkin = skinMap.get("默认皮肤".toUpperCase());
        
        Image image = newSkin.getImage();
        Image blurImage = newSkin.getBlurImage();
        this.mainFrame.setBackgroundImage(image, blurImage == null ? null : UIUtil.toBufferedImage(blurImage, null));        
        image = null;
        blurImage = null;
        
        if(save) {
            for(Skin skin : skinMap.values()) {
                // Selection is by identity, so only the instance held in skinMap is marked.
                skin.setSelected(skin == newSkin);
            }
            this.currentSkin = newSkin;
            this.config.savePropertie("Skin_Name", currentSkin.getName());
        }
    }
    
    private void startGC() {
        // The Swing timer fires on the event thread every 20000 ms.
        this.gcTimer = new Timer(20000, new ActionListener() { // 二十秒回收一次

                    public void actionPerformed(ActionEvent e) {
                        System.gc();
                    }
                });
        this.gcTimer.start();
    }
    
    /**
     * Stops the GC timer, saves skin mode and name when a main frame exists, saves the config,
     * releases the GdctUkey device when Ca_gdsbz is 1, then ends the JVM.
     */
    public void exit() {
        if(gcTimer != null)
            gcTimer.stop();
        
        if(this.mainFrame != null) {
            this.config.setPropertie("Skin_Mode", String.valueOf(this.mainFrame.getImageDisplayMode()));
            this.config.setPropertie("Skin_Name", this.currentSkin == null ? 
                    "默认皮肤" : this.currentSkin.getName());
        }
        
        if(this.config != null)
            this.config.saveConfig();
        
        if(1 == CurrentUser.getCa_gdsbz()) {
            try {
                GdctUkey.destroyCom();
            } catch (Exception e) {
                log.info("comFree失败：" + e);
            }
        }
        
        System.exit(0);
    }
    
    public Config getConfig() {
        return config;
    }

    public MainFrame getMainFrame() {
        return mainFrame;
    }
    
    public Skin getCurrentSkin() {
        return this.currentSkin;
    }

    public Skin getSkin(String name) {
        // Lookup upper-cases the name, so "blue" finds the key "BLUE".
        return this.skinMap.get(name.toUpperCase());
    }
    
    public Map<String, Skin> getAllSkins() {
        return this.skinMap;
    }


    public List<NsrzhYwgnmkdy> getNsrzhYwgnmkdyList() {
        return nsrzhYwgnmkdyList;
    }


    public void setNsrzhYwgnmkdyList(List<NsrzhYwgnmkdy> nsrzhYwgnmkdyList) {
        this.nsrzhYwgnmkdyList = nsrzhYwgnmkdyList;
    }


    /**
     * 获取标题横幅背景图片
     */
    public Image getBannerImg() {
        // Banner image scaled to 500 by 72 pixels.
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
	 * 进入系统
	 */
	public void loginTyst(){
		loginType = 1;
		loginFrame = new TystLogin(this);
		spalshPane.dispose();
	}
	
	/**
	 * Sets up a new local user: analogLogin, copying the database through CshSettingDialog.copysj,
	 * starting it, adding the user and logging in through loaddlFCA; any failure returns an error
	 * box on loginFrame.
	 */
	public JCMessageBox InitNewUserInfo(LoadingWorker loading){
		JCMessageBox box =null;
		if(!etpApp.analogLogin("910000000000000000")){
			box = JCMessageBox.createErrorMessageBox(loginFrame, "服务器错误", "服务器数据数据获取失败!");
		}
		loading.setProcessInfo("系统正在新增用户信息，请稍候...");
		csDialog = new CshSettingDialog();
		if(csDialog.copysj()){
			if(startDbByDjxh(CurrentUser.get_Djxh())){
				if(AddUser()){
					yhxxs=SpringBeanManager.nsrzhYhxxService.queryFcaNsrzhYhxx(CurrentUser.get_yhlx());
					loading.setProcessInfo("系统正在初始化主界面数据，请稍候...");
					box=loaddlFCA(spalshPane,spalshPane.getLabel());
					// loaddlFCA's box is rebuilt with the same title and text but parented to
					// loginFrame.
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
	 * Builds one local user from the taxpayer record and saves it; yhlx "01", "02" and "03" give
	 * named sub-accounts with ZZHBS "2", any other value is reset to "00" and saved as the main
	 * account ZZHBS "1".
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
			// The user number is the user kind itself, for example "00" for the main account.
			yhxx.setYHBH(CurrentUser.get_yhlx());
			yhxx.setDLFS("0");
			yhxx.setNSRSBH(jbxx.getNsrsbh());
			yhxx.setYHMM(CurrentUser.get_encryptPassword());
			yhxxlist.add(yhxx);
			CurrentUser.setNsrbm(jbxx.getNsrbm());
			CurrentUser.set_Nsrsbh(jbxx.getNsrsbh());
			// The login kind picks the remembered-account list to update: YHMM uses zhanghu, ZJHM
			// zjlxzhanghu, SJHM sjhmzhanghu; the new entry goes first and the list is saved.
			if("YHMM".equals(CurrentUser.getLoginbz())){
				Map<String, String> newUser = new HashMap<String, String>();
				newUser.put("djxh", CurrentUser.get_Djxh());
				newUser.put("zhanghu", CurrentUser.get_zhanghu());
				newUser.put("dlmc", dlmc);
				newUser.put("nsrmc", CurrentUser.get_Nsrmc());
				// Walking backward lets entries with the same account and djxh be removed without
				// skipping the next one.
				for (int i=zhanghu.size()-1;i>=0;i--) {
					Map<String, String> tempMap = zhanghu.get(i);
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
			// Result comes from addFcaYhxx; any exception above returns false.
			return SpringBeanManager.yhsqService.addFcaYhxx(yhxxlist);
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Opens the existing database, loads it, then logs in through loaddlFCA; a failed start or
	 * load gives a warning box with the stored error when the new-version flag is on.
	 */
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
		if(!startFlag&&CurrentUser.isNewVersion()){
			box = JCMessageBox.createErrorMessageBox(loginFrame, "警告", CurrentUser.getErrorMsg());
		}
		return box;
	}
	
	/**
	 * Creates the electronic tax bureau user dialog for the pane and shows it modally over the
	 * pane's frame.
	 */
	public void InitOldUserInfo_Dzswj(EtpLoginFCA pane){
		userInfoDzswjDialog = new UserInfoDzswjDialog(this,"");
		userInfoDzswjDialog.setPane(pane);
		ModelUtil.newInstance().setModel(pane.getFrame(), userInfoDzswjDialog);
	}
	
	/**
	 * clearMsg runs first because it resets CurrentUser; the serial number is then set in EtpApp
	 * and GdctUkey before the CA check restarts.
	 */
	public static void logout(String order){
		clearMsg();
		setSn(order);
		GdctUkey.setSN(order);
		etpApp.caStartProcess();
	}
	
	/**
	 * Resets SjtbRunner's static sync flags so the next login syncs from scratch.
	 */
	public static void clearSjtbMsg(){
		SjtbRunner.isjcsjtb=false;
		SjtbRunner.issbzttb=0;
		SjtbRunner.iswsqxtb=0;
		SjtbRunner.iscftztb=0;
		SjtbRunner.isyzmxtb=0;
		SjtbRunner.isGssjtb=0;
	}
	
	public static void clearMsg(){
		// The logout URL is built before the reset below, while the session id is still in
		// CurrentUser.
		String url = etpApp.conwbconfig.getProperty("conWebUrl", "")+"/etax/etax_logout.do";
		url +=";from=dzswj"+"&DZSWJ_TGC="+CurrentUser.get_Jsessionid();
		EtpUtil.getResultFromWB(url);
		log.info("注销网报登录==============>"+url);
		JWebBrowser.clearSessionCookies();
		log.info("清空内置浏览器缓存");
		clearSjtbMsg();
		etpApp.yhxxs=null;
		etpApp.nsrzhYwgnmkdyList=null;
		
		// Calls every declared setter of CurrentUser except those named in the keep list: boolean
		// parameters get false, numeric ones 0, others one null argument; a few then get fixed
		// defaults such as "0", "" or "outline_1".
		Class clazz=CurrentUser.class;
		Method methods[] = clazz.getDeclaredMethods();
		String  methodNameString  = null;
		try {
			for (Method method :     methods) {
				// 获取方法的参数类型数组
			    methodNameString  =   Arrays.toString(method.getParameterTypes());
			    if(method.getName().startsWith("set")&&!"|set_ServerDate|setNewVersion|set_Appversion|set_Resversion|setCientVersion|setLoginCheckUrl|setVtype|setCientVersion|setSwryzh|".contains(method.getName())){
			    	if(methodNameString.equals("[boolean]")){
			    		// The receiver passed to invoke is ignored for static methods, so passing
			    		// the Class object works for these static setters.
			    		method.invoke(clazz, false);
			    	}else if(methodNameString.equals("[byte]")||methodNameString.equals("[short]")||methodNameString.equals("[int]")
					    	||methodNameString.equals("[long]")||methodNameString.equals("[float]")
					    	||methodNameString.equals("[double]")){
			    		method.invoke(clazz, 0);
			    	}else{
			    		method.invoke(clazz, new Object[1]);
			    	}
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
	/**
	 * Force-kills every process getCountByPName finds for "ETP", which already leaves out this
	 * JVM's own PID; each taskkill exit code is logged.
	 */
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

	/**
	 * Same as checkAndKillEtpExe for any process name.
	 */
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
    /**
     * Lists running processes through a VBScript run by cscript and returns the PIDs of .exe
     * processes whose name contains PNAME, excluding this JVM; it also starts UKeyMonitor when
     * absent and kills cscript.exe afterwards.
     */
    public static  ArrayList<String> getCountByPName(String PNAME) {
    	String[] ss                 = null;
    	ArrayList<String> result = new ArrayList<String>();
    	String path                 = System.getProperty("user.dir");//用户目录(即当前目录);
    	File createFileName         = new File(path+"\\mytempscript.vbe");
        InputStream ii                = null;
        InputStreamReader ir        = null;
        BufferedReader br            = null;
        try {
            // An existing script is deleted and a missing one created; either way the FileWriter
            // below writes it fresh.
            if (createFileName.exists()){
                if(createFileName.delete()){
                }
            }else{
                if(createFileName.createNewFile()){
                }
            }
            PrintWriter pw = new PrintWriter(new FileWriter(createFileName, true), true);
            // Each output line is the process handle, a tab and the process name.
            pw.println("for each ps in getobject(\"winmgmts:\\\\.\\root\\cimv2:win32_process\").instances_");
            pw.println("wscript.echo ps.handle&vbtab&ps.name");
            pw.println("next");
            pw.close();
            String name = ManagementFactory.getRuntimeMXBean().getName();  
            // The runtime name has the form pid@host, so the part before "@" is this JVM's PID.
            String currentPid = name.split("@")[0];
            log.info("当前程序进程的PID:"+currentPid);

        	// /T:1 limits the script run to one second.
        	Process process=Runtime.getRuntime().exec("cscript /T:1 " + "\"" + path+"\\mytempscript.vbe\"");
            ii        = process.getInputStream();
            log.info("cscript /T:1 " + "\"" + path+"\\mytempscript.vbe\"");
            process.getErrorStream().close();
            process.getOutputStream().close();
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

    /**
     * Asks the registry for the default value of the App Paths entry and returns the text after
     * "REG_SZ", trimmed; null when no line has a non-empty value or the command fails.
     */
    private static String GetFTCSPLoaderPath() {
		try{
			String cmdStr = "reg query \"HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\App Paths\\ContainerJmsjjc-Omni.exe\" /ve";
			InputStream ii = Runtime.getRuntime().exec(cmdStr).getInputStream();
			InputStreamReader ir = new InputStreamReader(ii,"GBK");
			BufferedReader br = new BufferedReader(ir);
			String str = null;
			while ((str=br.readLine()) != null){
				if(str.contains("REG_SZ")){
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
	
	
	/**
	 * Reads UKeyMonitor.exe's App Paths entry (under Wow6432Node when os.arch is "x64") and runs
	 * each path found after "REG_SZ".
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
	 * Modal warning box whose button 0 becomes "技术支持", opening EtpZxkf, and button 3 becomes "关闭",
	 * ending the JVM.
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
	

	public static void main(String... args) {
		String startParam="";
		// Without arguments, the startup file's lines are joined without separators and, if
		// non-blank, used as the only argument.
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
					// "agent" creates the agent record; an argument with dzswj_startup_params is
					// saved, then the text after the first "=" is split on "&": "p=abc&2" gives
					// session "abc" and login type "2".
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
		
		// Other ETP processes are killed before any window opens.
		checkAndKillEtpExe();
		log.info("设置jre参数");
		System.setProperty("sun.java2d.noddraw", "true");
		UIUtil.setPopupMenuConsumeEventOnClose(false);
		UIUtil.initToolTipForSystemStyle();
		UIUtil.hideInputRect();

		try {
			Config tbkgconfig_zc = new Config(EtpConst.CONFIG_DIR + "/tbkg.properties");
			// Normal version without startup parameters: when the notice switch tzgg is "on", only
			// BszsTxDialog opens and main returns without starting the client; errors here are
			// ignored.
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
			// regsvr32 /s registers CellCtrl5.ocx without showing a dialog.
			Runtime.getRuntime().exec("regsvr32  /s \"" + EtpConst.USER_DIR + EtpConst.FILE_SEP + "cell/CellCtrl5.ocx\"").getInputStream();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// EtpApp is created on the event thread because its constructor builds Swing windows.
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
				if (method.getName().startsWith("set") && !"|set_Yhid|set_Jsessionid|setDzswj_session|set_Sfzmhm|set_Zjlxbm|setLoginbz|set_zhanghu|set_Sfzmhm|set_Zjlxbm|setDzswj_session|set_Jsessionid|setNsrList|set_yhxx|set_smzxx|set_ServerDate|setNewVersion|set_Appversion|set_Resversion|setCientVersion|setLoginCheckUrl|setVtype|setCientVersion|setSwryzh|".contains(method.getName())) {
					if (strParameterTypes.equals("[boolean]")) {
						method.invoke(clazz, false);
					} else if (strParameterTypes.equals("[byte]") || strParameterTypes.equals("[short]") || strParameterTypes.equals("[int]") || strParameterTypes.equals("[long]") || strParameterTypes.equals("[float]") || strParameterTypes.equals("[double]")) {
						method.invoke(clazz, 0);
					} else {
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
