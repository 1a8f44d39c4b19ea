package com.mitetia.etp.gui;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizcall.pub.netca.CryptoForJava.NetCApkiHelper;
import com.mitetia.etax.bizcall.zxkf.SendsmsServiceImpl;
import com.mitetia.etax.bizimpl.dfsq.model.DfsqUser;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYhxx;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.bizimpl.xtsz.model.XtcsVO;
import com.mitetia.etax.bizimpl.yhgl.model.YhglYhxxInfoVO;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.dfsq.DfsqSjtb;
import com.mitetia.etp.gui.login.LoginSyncTimer;
import com.mitetia.etp.gui.login.tyst.TystConnImpl;
import com.mitetia.etp.gui.login.tyst.TystLogin;
import com.mitetia.etp.gui.setting.EtpTray;
import com.mitetia.etp.gui.setting.SpalshDialog;
import com.mitetia.etp.gui.setting.TipWindow;
import com.mitetia.etp.gui.skin.Skin;
import com.mitetia.etp.gui.update.WbSjtxDialog;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.etp.gui.xy.XyFrame;
import com.mitetia.etp.gui.yhgl.AddYhDialog;
import com.mitetia.etp.gui.yhgl.YhglFrame;
import craky.componentc.JCMessageBox;
import craky.util.Config;
import craky.util.UIUtil;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class EtpApp {
	// log4j 日志
	public static Logger log = Logger.getLogger(EtpApp.class);

	// 配置管理类
	private Config config;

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

	private List<NsrzhYhxx> yhxxs;


    private List<NsrzhYwgnmkdy> nsrzhYwgnmkdyList;
	

	// 启动画面
	private SpalshDialog spalshPane;

	// 登陆Session定时验证
	private LoginSyncTimer sessionTimer;
	
	public static EtpApp etpApp;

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
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("", "DL", 6000);
			// 新建个包头
			String xml = FileUtil.fileToString(EtpConst.XMLMB_DIR, null);
			String reqxml = VtdXmlOperateUtil.updateNoteToInputXml(xml,
					"0", "/tirippackage/signdatatype/signtype");
			impl.setRequestXml(reqxml);
			boolean res = impl.processRequest();
			// A failed request returns false before any CurrentUser server fields are set. The
			// identity fields set above stay in place until zxmnLogin clears them.
			if (res == false) {
				return false;
			}

			String serverDate = impl.getValueByRgx(impl.getResult(),
					"<timestamp>(.+?)</timestamp>");
			// Needs a <timestamp> tag in the response. Only the first match of each pattern is
			// used.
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
			if ("true".equals(dzbsxyqd)) {
				CurrentUser.setQdDzbsxy(true);
				CurrentUser.setDzbsxyBh(impl.getValueByRgx(impl.getResult(),"<dzbsxybh>(.+?)</dzbsxybh>"));
				CurrentUser.setYztpl(impl.getValueByRgx(impl.getResult(),"<yztpl>(.+?)</yztpl>"));
			}else{
				CurrentUser.setQdDzbsxy(false);
			}
			
			//szsbz非空且不为0时标记为Szsqy
			String szsbz = impl.getValueByRgx(impl.getResult(),"<szsbz>(.+?)</szsbz>");
			if(!StringUtils.isBlank(szsbz)){
				 // Szsqy is only ever set to true here. A blank or "0" value leaves any earlier
				 // true value in place.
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
		// Clears the token and the fields analogLogin set. Server date and the flags read from the
		// response stay as they were.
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
			loadAllSkin();
			// 推送得法社区数据
			log.info("推送得法社区数据");
			dyDfsqyhjk();
			log.info("打开主界面并初始化系统托盘");
			mainFrame = new MainFrame(this);
			log.info("准备及进入initFirstEtpPane");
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
			

			// Tray, GC timer, session timer and showing the main frame run only when
			// initFirstEtpPane returned no message box. Otherwise that box is returned to the
			// caller.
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
				
				// Only Vtype "0" takes the multi-owner/CA branch. Every other type just closes the
				// splash screen and shows the main frame.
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
							// For a single-owner login that is not CA, the splash screen is what
							// gets closed here instead of the login frame.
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
						loginBox = JCMessageBox
								.createQuestionMessageBox(
										mainFrame,
										"用户主账户信息补全",
										"尊敬的纳税人，您好：<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;我局正大力构建以电子办税服务厅为涉税信息主通道的新型服务和管理体系，为了能及时了解您的办税需求，进一步提高服务质量，请您填写主账号的信息，谢谢您的支持。");
						int option = loginBox.open();
						// The profile-completion dialog opens only when the box returns 4. Any
						// other choice just goes on.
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

						// Cleared so the caller gets no box back after the prompt has been handled
						// here.
						loginBox = null;
					}
				} else {
					spalshPane.dispose();
					mainFrame.visible();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.error("afterLoginSuccess出错");
			// Every exception in the loading steps is reported as this error box. Its details text
			// holds the exception's toString.
			loginBox = JCMessageBox.createErrorMessageBox(loginFrame, "错误",
					"<br/>详情请点击<font color='blue'>&nbsp;[详细信息]&nbsp;</font>进行查看！");
			loginBox.setDetailMess(e + "");
		}
		return loginBox;
	}

	private void dyDfsqyhjk() {
		List<DfsqUser> users = new ArrayList<DfsqUser>();
		DfsqUser user = new DfsqUser();
		DfsqSjtb dfsqSjtb;

		user.setClientLogin(CurrentUser.get_Yhbh());
		user.setUserName(CurrentUser.get_Dlmc());
		// A null Rylxbm is sent as an empty string. Other fields are passed as they are, nulls
		// included.
		user.setUserType(CurrentUser.get_Rylxbm() == null ? "" : CurrentUser.get_Rylxbm());
		user.setCardType(CurrentUser.get_Zjlxbm());
		user.setCardID(CurrentUser.get_Sfzmhm());
		user.setUserPass(CurrentUser.get_Password());
		user.setEmail(CurrentUser.get_Email());
		user.setMobile(CurrentUser.get_Yhyddh());
		user.setAddress(CurrentUser.get_Yhdz());
		user.setCompanyID(CurrentUser.getNsrbm());

		users.add(user);

		// The third DfsqSjtb argument is true only when Sjtbbz equals 1. The sync starts on its
		// own so this call does not wait for it.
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
					int count = 30;
					// After a break count is still 0 or more. Only when all 30 polls return an
					// empty string does the post-decrement leave count at -1, which triggers the
					// timeout tip below.
					while (count-- > 0) {
						Thread t = new Thread();
						// Waits 1.5 s per poll for up to 30 polls, about 45 seconds. sleep is
						// static, so this blocks the calling thread; the new Thread object is
						// never started.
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
					// Negative only when the loop ran out without a non-empty reply. A break on
					// the last poll leaves count at 0, so no timeout tip is shown then.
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
		// The map is rebuilt on every call, and the default skin is always present. If the skin
		// root is missing, the default is the only entry.
		skinMap = new TreeMap<String, Skin>();
		Skin defaultSkin = new Skin("默认皮肤");
		// Keys are upper-cased so getSkin and changeSkin look up names without regard to case.
		// Folder names that differ only in case overwrite each other.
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
				// A folder counts as a skin only if normal.png, blur.png and preview.png are all
				// present as files. If any is missing the folder is skipped.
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
				// At most 13 skin folders are added on top of the default skin, so the map holds
				// 14 entries at most. Which 13 depends on the order listFiles returns.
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
		// A null skin falls back to the default entry, which loadAllSkin always adds. loadAllSkin
		// must therefore have run before this call.
		if (newSkin == null)
			newSkin = skinMap.get("默认皮肤".toUpperCase());
		Image image = newSkin.getImage();
		Image blurImage = newSkin.getBlurImage();
		// mainFrame is dereferenced here even though the check above allows it to be null, so a
		// null main frame fails at this line.
		mainFrame.setBackgroundImage(image, blurImage == null ? null : UIUtil.toBufferedImage(blurImage, null));
		image = null;
		blurImage = null;
		if (save) {
			for (Skin skin : skinMap.values()) {
				// Only the applied skin stays selected. Identity comparison is enough because
				// every entry comes from skinMap.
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
		// Calls System.gc every 20 seconds for as long as the app runs. exit stops this timer.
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
			config.setPropertie("Skin_Mode", String.valueOf(mainFrame.getImageDisplayMode()));
			// Falls back to the default skin name when no skin was ever applied with save.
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
			// The process exits whether or not certificate unregistration succeeds.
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

}
