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

/**
 * <p>
 * 电子申报客户端启动类
 */
@SuppressWarnings("all")
public class EtpApp {

	public static Logger log = Logger.getLogger(EtpApp.class);

	private DisplayThread displayThread;

	private Config config;

	private Config tbkgconfig; // 同步控关配置文件

	private Config conwbconfig;

	private Config clientconfig; // 客户端配置文件

	private static Config cshxxconfig; // 初始化信息配置文件

	private static Config updateconfig; // 客户端版本配置文件

	private static Config jdbcconfig; // jdbc配置文件

	private MainFrame mainFrame;

	public static EtpTray etpTray;

	private TystLogin loginFrame;

	private Map<String, Skin> skinMap;

	private Skin currentSkin;

	private Timer gcTimer;
	
	private List<NsrzhYhxx> yhxxs;

	private List<NsrzhYhxx> caYhxxs;
	
	private List<NsrzhYwgnmkdy> nsrzhYwgnmkdyList; //业务功能页面单元list

	private SpalshDialog spalshPane;

	private NsrDialog nsrDialog;

	private CshSettingDialog csDialog;

	public List<Map<String, String>> zhanghu; // 账户集合

	private int loginType;

	public int isWelcome; // 判断是否弹出问候语

	private LoginSyncTimer sessionTimer;

	private int currentMode;

	public static EtpApp etpApp;

	private boolean isca;

	/** 检测智能办税终端，成功后获取关联的纳税人登记序号 */
	private class CaCheckWorker extends SwingWorker<Void, Void> {

		/**
		 * Written on the worker thread in doInBackground and read in done() on the event thread;
		 * SwingWorker orders the two, so no extra synchronization is used.
		 */
		private boolean caflag;

		@Override
		protected Void doInBackground() throws Exception {
			caflag = NetCApkiHelper.registerCert();
			return null;
		}

		@Override
		protected void done() {
			if (caflag) {
				spalshPane.getLabel().setText("正在获取与智能办税终端关联的纳税人登记序号，请稍候...");
				checkDjxh();
			} else {
				String errinfo = "&nbsp;&nbsp;检测智能办税终端失败，可能原因以及解决方案如下：<br/><br/>"
						+ "1.智能办税终端设备未连接。请插入智能办税终端设备后再点击【重试】按钮。<br/>"
						+ "2.智能办税终端驱动安装失败。请点击【一键修复】按提示操作。";
				// getCxBut gains a new listener on every failure, so repeated failures attach one
				// listener per attempt to the same button.
				spalshPane.getCxBut(errinfo).addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						// The pane is switched back before the new worker starts, so the check
						// pane shows while the terminal is probed again.
						spalshPane.setLocalPane("capane");
						// A fresh worker is needed because a SwingWorker runs only once.
						new CaCheckWorker().execute();
					}
				});
				spalshPane.setLocalPane("errorpane");
			}
		}
	}

	private class SjtbWorker extends SwingWorker<Void, Void> {

		private JCMessageBox box = null;

		public SjtbWorker() {
		}

		@Override
		protected Void doInBackground() throws Exception {
			// The error message is cleared first so that a failure in this attempt does not repeat
			// the text from an earlier one.
			CurrentUser.setErrorMsg(null);
			// A null result from loaddl means initialization succeeded; any message box means it
			// failed.
			box = loaddl(spalshPane, spalshPane.getLabel());
			return null;
		}
		
		@Override
		protected void done() {
			if (box == null) {
				spalshPane.dispose();
			} else {
				
				// The reason stored by the failed attempt is wrapped into the numbered hint list
				// and stored back, so the error pane and the retry button show the same text.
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
								// Retrying runs loaddl again from the start with a new worker.
								new SjtbWorker().execute();
							}

						});
				spalshPane.setLocalPane("errorpane");
			}
		}
		
	}
	
	private class UpdateWorker extends SwingWorker<Void, Void> {
        private CheckUpdate cu;
        private int updateflag;
        private JCMessageBox box = null;
        
        public UpdateWorker() {
            super();
            cu = new CheckUpdate(EtpApp.this);
        }
        @Override
        protected Void doInBackground() throws Exception {
            updateflag = cu.autoUpdateCheck();
            return null;
        }

        @Override
        protected void done() {

            // The value comes from CheckUpdate.autoUpdateCheck(): -1 shows the retry pane, 0
            // continues startup, 1 offers the upgrade; any other value falls through and leaves
            // the splash pane unchanged.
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

                // Loaded here so the jdbc settings are read only after the update check reports no
                // new version.
                jdbcconfig = new Config(EtpConst.CONFIG_DIR + EtpConst.FILE_SEP + "jdbc.properties");

                // A missing vtype counts as "0", which first probes for a CA key; "2" opens the
                // taxpayer login and any other value opens the tax staff login.
                CurrentUser.setVtype(tbkgconfig.getProperty("vtype", "0"));

                if ("0".equals(CurrentUser.getVtype())) {

                    new SwingWorker<Void, Void>() {
                        @Override
                        protected Void doInBackground() throws Exception {

							// Written in the background and read in done(), which SwingWorker runs
							// after doInBackground completes.
							isca = NetCApkiHelper.testUKeyStatusFunction();
                            return null;
                        }

                        @Override
                        protected void done() {

                            // Only a CA key sets client_version to "01"; every other path stores
                            // "02".
                            if (isca) {
                            	//如果用户是CA用户，添加客户端版本信息到配置文件，01表明是CA客户端
                            	CurrentUser.setCientVersion("01");
                            	clientconfig.savePropertie("client_version", "01");
                            		
                        		caStartProcess(); // 增加CA客户端的登录验证

                            } else {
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
                    // The splash is hidden instead of disposed, so later steps can show it again.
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
                // Only a result of 1 from the box starts the update; any other answer quits the
                // client.
                if(box.open()==1) {
                    // A non-null result from startUpdate means the updater could not be launched,
                    // so the splash stays open showing the failure.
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
	
	private class InitData extends SwingWorker<Void, Void> {
		private boolean flag;

		@Override
		protected Void doInBackground() throws Exception {
			// False means the saved user data could not be read, and LoginData resynchronizes it
			// before the sync step.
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

			// When isNewVersion() is false, flag stays false and the failure branch in done()
			// runs.
			if (CurrentUser.isNewVersion()) {
				LoginUtil loginutil = new LoginUtil();
				flag = loginutil.ywcl();
			}
			return null;
		}

		@Override
		protected void done() {
			if (flag) {
				// The user lists are reloaded only after a successful sync, so that SjtbWorker
				// works on the fresh data.
				yhxxs = SpringBeanManager.nsrzhYhxxService.queryNsrzhYhxx();

				caYhxxs = SpringBeanManager.nsrzhYhxxService
						.queryCANsrzhYhxx();

				new SjtbWorker().execute();
			} else {
				log.info("初始化spring框架，读取用户信息失败，重新同步失败请退出重新登录试试！");
				// The retry button is hidden because a failed resync can only be recovered by
				// exiting and logging in again.
				spalshPane.getCxBut(CurrentUser.getErrorMsg()).setVisible(false);
				spalshPane.setLocalPane("errorpane");

			}
		}
	}
		
}
