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

public class EtpApp
{
  public static Logger log = Logger.getLogger(EtpApp.class);

  private DisplayThread displayThread;
  private Config config;
  private Config tbkgconfig;
  private Config conwbconfig;
  private Config clientconfig;
  public static Config cshxxconfig;
  private static Config updateconfig;
  private static Config jdbcconfig;
  private MainFrame mainFrame;
  public static EtpTray etpTray;
  private TystLogin loginFrame;
  private Map<String, Skin> skinMap;
  private Skin currentSkin;
  private Timer gcTimer;
  private List<NsrzhYhxx> yhxxs;
  private List<NsrzhYhxx> caYhxxs;
  private static List<Yhxx> gsYhxxs;
  private List<NsrzhYwgnmkdy> nsrzhYwgnmkdyList;
  public SpalshDialog spalshPane;
  private NsrDialog nsrDialog;
  private DlrDialog dlrDialog;
  private static boolean allowCaProcess;
  public static String STARTFILEPATH = EtpConst.DATA_DIR + "/startupparam.txt";
  public static StartupLogin startupLogin;
  private static String sn = "";

  private UserInfoDzswjDialog userInfoDzswjDialog;

  private String type;

  private CshSettingDialog csDialog;

  public List<Map<String, String>> zhanghu;
  public List<Map<String, String>> zjlxzhanghu;
  public List<Map<String, String>> sjhmzhanghu;

  private int loginType;
  public int isWelcome;
  private LoginSyncTimer sessionTimer;
  private int currentMode;
  public static EtpApp etpApp;
  private boolean isca;
  public static AgentClientVo agent;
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

      CurrentUser.set_Appversion(updateconfig.getProperty("App_version", ""));
      CurrentUser.set_Resversion(updateconfig.getProperty("Resource_version", ""));

      // Without a client_version entry the client starts as version "02".
      CurrentUser.setCientVersion(this.clientconfig.getProperty("client_version", "02"));

      // "/etax" is always appended, so an empty conWebUrl gives the check URL "/etax".
      CurrentUser.setLoginCheckUrl(this.conwbconfig.getProperty("conWebUrl", "") + "/etax");

      this.spalshPane = new SpalshDialog(this);
      boolean hasetp = false;
      File[] dirs = new File(EtpConst.USER_DIR).listFiles();
      Pattern pattern = Pattern.compile("^ETP_\\d+$");

      // One directory whose name is ETP_ followed only by digits (for example ETP_12) is enough,
      // so the loop stops at the first match.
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
      // The ETP_ directory check comes first, so a whatsnew file with no such directory still
      // gives 0.
      if (!hasetp)
        this.isWelcome = 0;
      else if ((file.exists()) && (file.isFile()))
        this.isWelcome = 1;
      else {
        this.isWelcome = -1;
      }

      // The update check starts only after the config and welcome state above are set, since
      // UpdateWorker reads tbkgconfig and clientconfig.
      initEtpApp();
    }
    else
    {
      JCMessageBox box = JCMessageBox.createInformationMessageBox(null, "通知", "尊敬的纳税人：<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;由于广东省电子税务局税（费）客户端此次升级变动较大，在使用升级程序时会占用您较长时间，综合考虑后此次须安装最新程序方可使用，由此带来的不便，敬请谅解！新版本更新内容请查看【详细信息】。<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;点击【下载】按钮进入电子办税页面下载最新程序后安装即可！");

      box.setIconImage(EtpUtil.getImage("etp_trayicon.png"));
      box.setBackgroundImage(UIResourceManager.getImageByName("default_skin.png", true));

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
    NativeInterface.open();
    NativeInterface.runEventPump();

    // The static instance is published only after the native interface has been opened, so code
    // reading EtpApp.etpApp sees null until construction has passed this point.
    etpApp = this;
  }

  private void initEtpApp()
  {
    log.info("检测是否有可用更新");
    this.spalshPane.getLabel().setText("正在查询是否有可用更新，请稍候...");
    new UpdateWorker().execute();
  }

  /**
   * Unlike nsryProcess and swryProcess, this does not make the splash visible or bring it to the
   * front.
   */
  public void ncaStartProcess(String djxh)
  {
    this.spalshPane.setLocalPane("capane");
    startDbByDjxh(djxh);
  }

  public void nsryProcess(String djxh)
  {
    this.spalshPane.setLocalPane("capane");
    this.spalshPane.setVisible(true);
    this.spalshPane.toFront();
    startDbByDjxh(djxh);
  }

  public void swryProcess(String djxh)
  {
    this.spalshPane.setLocalPane("capane");
    this.spalshPane.setVisible(true);
    this.spalshPane.toFront();
    startDbByDjxh(djxh);
  }

  /**
   * Checks for an update in the background, then either shows the retry pane, starts the login
   * flow chosen by vtype, or offers the upgrade.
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
      // The flag is computed off the event thread. done() handles only -1 (check failed), 0 (no
      // update needed) and 1 (update available); any other value leaves the splash as it is.
      this.updateflag = this.cu.autoUpdateCheck();
      return null;
    }

    protected void done()
    {
      // done() runs on the event thread, so all splash changes below happen there rather than in
      // doInBackground.
      switch (this.updateflag)
      {
      case -1:
        String errinfo = "&nbsp;&nbsp;检查程序更新失败，可能原因以及解决方案如下：<br/><br/>1.连接服务器失败。如需代理网络或者3G网络请点击【网络设置】选择连接方式后再点击【重试】按钮。<br/>2.更新服务器网络链路不通、程序没有管理员权限或者被安全软件阻止。请点击【一键修复】修复并重启广东省电子税务局税(费)客户端重试。<br/>3.参照前两点后没有成功请点击【技术支持】联系客服人员。";

        EtpApp.this.spalshPane.getCxBut(errinfo).addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            EtpApp.this.spalshPane.setLocalPane("capane");
            // A SwingWorker can execute only once, so each retry builds a fresh UpdateWorker
            // instead of re-running this one.
            new UpdateWorker().execute();
          }
        });
        EtpApp.this.spalshPane.setLocalPane("errorpane");

        break;
      case 0:
        new BgUpdateWorker(EtpApp.this).execute();

        // The JDBC settings are loaded only once no update is pending, so an upgrade run never
        // reaches them.
        EtpApp.jdbcconfig = new Config(EtpConst.CONFIG_DIR + EtpConst.FILE_SEP + "jdbc.properties");

        // vtype defaults to "0". "0" takes the startup-login or CA path, "2" opens taxpayer login,
        // and any other value opens staff login.
        CurrentUser.setVtype(EtpApp.this.tbkgconfig.getProperty("vtype", "0"));
        if ("0".equals(CurrentUser.getVtype())) {
          if (EtpApp.startupLogin != null) {
            // The startup parameter file is removed before the saved startup login runs.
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
                // When an agent is present, the client is treated as CA without probing the UKey.
                if (EtpApp.agent != null)
                {
                  EtpApp.this.isca = true;
                } else {
                  // The UKey probe runs in the background; its result is read in done() on the
                  // event thread.
                  EtpApp.this.isca = NetCApkiHelper.testUKeyStatusFunction();
                }return null;
              }
              protected void done()
              {
                if (EtpApp.this.isca) {
                  // The CA path saves client_version "01". Every non-CA path in this method saves
                  // "02", and that value is also the default read at startup.
                  CurrentUser.setCientVersion("01");
                  EtpApp.this.clientconfig.savePropertie("client_version", "01");

                  EtpApp.this.caStartProcess();
                } else {
                  EtpApp.this.spalshPane.setLocalPane("startpane");
                  // With no CA, the plain start pane is shown, and the warning dialog appears only
                  // when a warning message was set.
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

          EtpApp.this.analogLogin("91440101000000000X");

          new SwryLogin(EtpApp.this);

          EtpApp.this.spalshPane.setVisible(false);
        }
        break;
      case 1:
        this.box = EtpApp.this.createNormalBox("系统检测到有新版本发布，请点击【确定】按钮进行升级。注：如果遇到网络不稳定，可以点击【网络设置】选择3G拨号上网，拨号成功重新打开客户端。", true);
        // A return of 1 means the user confirmed. Any other answer exits the application rather
        // than continuing with the old version.
        if (this.box.open() == 1) {
          String result = this.cu.startUpdate();
          // A null result means the updater started, so the splash is left unchanged. A non-null
          // result shows the failure text with the icon cleared.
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
   * Shows the CA pane and starts the certificate check. The label text is set before the pane
   * switches.
   */
  public void caStartProcess()
  {
    this.spalshPane.getLabel().setText("正在注册智能办税终端证书，请稍候...");
    this.spalshPane.setLocalPane("capane");
    new CaCheckWorker().execute();
  }

  /**
   * Detects the UKey and registers its certificate when needed, then moves on to the taxpayer
   * lookup or shows the retry pane.
   */
  private class CaCheckWorker extends SwingWorker<Void, Void>
  {
    private boolean caflag;

    protected Void doInBackground()
      throws Exception
    {
      // isca may already be true from the agent check or the earlier probe, and in that case the
      // UKey is not probed again.
      if (!EtpApp.this.isca) {
        EtpApp.this.isca = NetCApkiHelper.testUKeyStatusFunction();
      }
      if (EtpApp.this.isca) {
        int gds_type = CurrentUser.getCa_gdsbz();
        // Ca_gdsbz 0 registers the certificate here. Any other value skips registration, sets
        // CaType to "1" and counts as success.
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
        // This branches on the same Ca_gdsbz value as doInBackground: 0 continues with checkDjxh,
        // any other value with getGscaYhxx.
        if (gds_type == 0) {
          EtpApp.this.checkDjxh();
        } else {
          EtpApp.this.getGscaYhxx();
        }
      } else {
        String errinfo = "&nbsp;&nbsp;检测智能办税终端失败，可能原因以及解决方案如下：<br/><br/>1.智能办税终端设备未连接。请插入智能办税终端设备后再点击【重试】按钮。<br/>2.智能办税终端驱动安装失败。请您点击【CA驱动下载】按钮，下载最新的CA驱动，安装完成后重启广东省电子税务局税（费）客户端。";

        EtpApp.this.spalshPane.getCxBut(errinfo).addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            EtpApp.this.spalshPane.setLocalPane("capane");
            // The retry uses a new worker for the same single-use reason as the update retry.
            new CaCheckWorker().execute();
          }
        });
        EtpApp.this.spalshPane.setLocalPane("errorpane");
      }
    }
  }
}
