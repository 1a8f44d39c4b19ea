package com.mitetia.etp.gui.setting;

import com.mitetia.etax.bizcall.pub.netca.CryptoForJava.NetCApkiHelper;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.login.tyst.TystConnImpl;
import com.mitetia.etp.gui.widget.JButtonMenu;
import com.mitetia.etp.gui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCButton;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCPasswordField;
import craky.componentc.JCStringField;
import craky.componentc.JCTextField;
import craky.componentc.JCToggleButton;
import craky.util.UIResourceManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Vector;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;
import org.apache.log4j.Logger;

public class CshSettingDialog extends JCFrame {

	private final Logger logger = Logger.getLogger(CshSettingDialog.class);
	private EtpApp etpApp;
	private JButtonMenu leftPane;// 左侧菜单屏
	private JPanel centerPane;
	private String xzfs = "";// 下载方式
	private boolean sfym;
	private JCLabel cabz1;
	private Timer wlTimer;
	private String wlsz1 = "宽带连接";
	private String wlsz2 = "3g网络";
	private String dlfqqszbzt = "true";// 代理服务器选项的键
	private JCToggleButton[] csszButton; // 初始化设置按钮
	private JCButton onexybBut;// 下一步按钮
	private JCButton cslijiebut;
	private JCButton wlbhbut;// 拨号按钮
	private boolean passyzbz;// 信息是否校验通过
	private boolean cayzbs;
	private boolean yzwlbs;// 校验网络连接成功标志
	private boolean dyhbs;
	private boolean zzhbs;
	private boolean dlfwqbz;// 代理服务器校验成功标志
	private boolean timerzt;

	private JCButton qyxybBut;
	private String cshtitle = "初始化设置";
	@SuppressWarnings("unused")
	private JCStringField nsrsbh_tf;// 关键信息配置部分
	@SuppressWarnings("unused")
	private JCStringField nsrmc_tf;
	@SuppressWarnings("unused")
	private JCStringField fddbr_tf;
	@SuppressWarnings("unused")
	private JCStringField frzjhm_tf;
	@SuppressWarnings("unused")
	private JCStringField usermc_tf;
	@SuppressWarnings("unused")
	private JCStringField zjhm_tf;
	@SuppressWarnings("unused")
	private JCStringField gddh_tf;
	@SuppressWarnings("unused")
	private JCStringField sj_tf;
	@SuppressWarnings("unused")
	private JCStringField email_tf;
	@SuppressWarnings("unused")
	private JCStringField yb_tf;
	@SuppressWarnings("unused")
	private JCStringField dz_tf;
	private JCTextField wlxxsm;// 网络设置校验信息注释，
	private JCStringField dlfwq_ip;
	private JCStringField dlfwq_dk;
	private JCStringField dlfwq_yhm;
	private JCStringField dlfwq_mm;
	@SuppressWarnings("unused")
	private JCPasswordField mm_tf;
	@SuppressWarnings("unused")
	private JMapComboBox useremail_cb;
	@SuppressWarnings("unused")
	private Vector<Object> usertypeData;
	@SuppressWarnings("unused")
	private JMapComboBox zjlx_cb;
	@SuppressWarnings("unused")
	private Vector<Object> zjlxData;
	@SuppressWarnings("unused")
	private JMapComboBox zclx_cb;
	@SuppressWarnings("unused")
	private Vector<Object> zctypeData;
	private JMapComboBox dlfwqlx_cb;
	private Vector<Object> dlfwqszData;
	public static final String CSZNO = "false";
	public static final String CSZYES = "true";
	private String[] csszBtnNames = { "网络参数设置", "企业账户设置", "完成" };
	EmptyComponent mainComponent = new EmptyComponent();
	EmptyComponent zzhComponent = new EmptyComponent();
	private boolean netConn = false;

	CshData cshdata = new CshData();
	JCLabel password;

	private LoadingWorker dlloading;

	public CshSettingDialog() {

	}

	/**
	 * Create the dialog
	 */
	public CshSettingDialog(EtpApp etp) {
		setTitle(this.cshtitle);
		setResizable(false); // 设置不可调整大小
		setSize(new Dimension(850, 500));
		etpApp = etp;

		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		setBackgroundImage(UIResourceManager.getImageByName("default_skin.png",
				true));

		init();
		setLocationRelativeTo(getOwner());
		// Closing the window does not dispose it directly; windowClosing passes control to
		// disposeCshFrame.
		setDefaultCloseOperation(JCFrame.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				disposeCshFrame();
			}
		});
		setVisible(true);
	}

	/**
	 * Same setup as the single-argument constructor, but it first stores xzfs and sfym so they are
	 * set before init runs.
	 */
	public CshSettingDialog(EtpApp pra, String xzfs, boolean sfym) {
		this.xzfs = xzfs;
		this.sfym = sfym;
		setTitle(this.cshtitle);
		setResizable(false); // 设置不可调整大小
		setSize(new Dimension(850, 500));
		etpApp = pra;
		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		setBackgroundImage(UIResourceManager.getImageByName("default_skin.png",
				true));
		init();
		setLocationRelativeTo(getOwner());
		setDefaultCloseOperation(JCFrame.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				disposeCshFrame();
			}
		});
		setVisible(true);
	}

	public void init() {
		setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		setBackground(Color.WHITE);
		// 主界面其他部分初始化
		initFirstPane();
		// 界面的其他部分初始化
		initLeftPane();
		add(leftPane, BorderLayout.WEST);
		add(centerPane, java.awt.BorderLayout.CENTER);
		// 信息设置验证页面的按钮设置
		csszButton[0].setEnabled(false);
		csszButton[1].setEnabled(false);
		csszButton[2].setEnabled(false);

	}

	private void initFirstPane() {
		centerPane = new JPanel();
		centerPane.setLayout(new BorderLayout());
		centerPane.setBackground(Color.WHITE);
	}

	/**
	 * 连接方式选项初始化
	 */
	private void initdlfwqtype() {
		// Each entry is a one-pair map from key to shown text. The keys match wlsz1, wlsz2 and
		// dlfqqszbzt, which the rest of the class compares with getSelectedKey.
		dlfwqszData = new Vector<Object>();
		HashMap<String, String> zclj = new HashMap<String, String>();
		zclj.put("宽带连接", "宽带连接");
		dlfwqszData.add(zclj);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("3g网络", "3G网络");
		dlfwqszData.add(map);
		HashMap<String, String> mappass = new HashMap<String, String>();
		mappass.put("true", "代理服务器");
		dlfwqszData.add(mappass);
	}

	/**
	 * Returns the result of CshUtil.yzwlxx and also stores it in yzwlbs.
	 */
	private boolean xyhznyz() {
		boolean result = false;
		CshUtil cshutil = new CshUtil();

		yzwlbs = cshutil.yzwlxx();
		if (yzwlbs) {
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * 网络检测定时器
	 */
	private void wltimestart() {
		// Polls every 3000 ms on the Swing event thread, so each tick blocks the UI for as long as
		// testUKeyStatusFunction takes. Only the 3G choice (key wlsz2) is checked; for the other
		// connection types a tick does nothing.
		wlTimer = new Timer(3000, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent actionevent) {
				try {
					String wllx = dlfwqlx_cb.getSelectedKey();
					if (wllx.equals(CshSettingDialog.this.wlsz2)) {
						CurrentUser.setUsekey(NetCApkiHelper
								.testUKeyStatusFunction());
						if (CurrentUser.hasUsekey()) {
							// Acts only when the label's enabled state differs from the device
							// state, so a steady state does not rewrite the UI every 3 seconds.
							// cabz1's enabled flag doubles as the last seen device state.
							if (!cabz1.isEnabled()) {
								cabz1.setEnabled(true);
								cabz1.setText("智能办税终端已连接");
								wlbhbut.setVisible(true);
								wlbhbut.setEnabled(true);
							}
						} else {
							if (cabz1.isEnabled()) {
								cabz1.setEnabled(false);
								cabz1.setText("智能办税终端未连接");
								wlbhbut.setEnabled(false);
								// Losing the device drops the 3G session flag, so celijie then
								// asks for dialing again instead of testing the link, and the
								// button returns to "3G连接".
								netConn = false;
								wlbhbut.setText("3G连接");
								String wlxx = "";
								wlxx = "连接服务器不成功，用户需要3G拨号";
								dlfwqlx_cb.setSelectedValue(wlsz2);
								dlfwqlx_cb.setEnabled(true);
								dlfwq_ip.setEnabled(false);
								dlfwq_dk.setEnabled(false);
								dlfwq_yhm.setEnabled(false);
								dlfwq_mm.setEnabled(false);
								onexybBut.setEnabled(false);
								wlxxsm.setText(wlxx);
								wlxxsm.setPreferredSize(new Dimension(400, 50));
								wlxxsm.setEditable(false);
							}

						}

					}

				} catch (Exception e) {
					e.printStackTrace();
					logger.error("类：com.mitetia.etp.ctp.gui.setting.CshSettingDialog："
							+ "方法wltimestart()" + e.getMessage());
					logger.info("网络定时器方法出现异常请立即检查定时器");
				}

			}
		});
		wlTimer.start();
	}

	private void netConnUtil() {
		// netConn toggles the one dial button between connect and disconnect; it is set true only
		// when netConnect returns 0 and false only on a successful disconnect or when the device
		// is lost.
		if (!netConn) {
			int cflag = TystConnImpl.netConnect(1, "", "");
			if (cflag == 0) {
				netConn = true;
				JCMessageBox.createInformationMessageBox(this, "提示", "3G网络连接成功！")
						.open();
				wlbhbut.setText("3G断开");
			} else {
				String error = null;
				// Codes other than -3, -2, -1, 1 and 2 leave error null, so the error box opens
				// with no message text.
				switch (cflag) {
				case -3:
					error = "通讯设备检测失败，请电话联系服务专员13000000000，或去纳税服务大厅咨询处理，给您带来的不便敬请谅解！";
					break;
				case -2:
					error = "尚未检测到3G拨号设备，请稍等几秒再进行拨号。";
					break;
				case -1:
					error = "3G网络连接失败。";
					break;
				case 1:
					error = "未打开3G端口，请联系客服人员。";
					break;
				case 2:
					error = "未检测到UIM手机卡，请确认UIM手机卡是否插入。";
					break;
				default:
					break;
				}
				JCMessageBox.createErrorMessageBox(this, "提示", error).open();
			}
		} else {
			boolean flag = TystConnImpl.netDisconnect();
			if (flag) {
				netConn = false;
				JCMessageBox.createInformationMessageBox(this, "提示", "3G网络断开成功！")
						.open();
				wlbhbut.setText("3G连接");
				String wlxx = "";
				wlxx = "连接服务器不成功，用户需要3G拨号";
				// After a disconnect the panel returns to the same state the timer sets when the
				// device is lost: 3G still selected, proxy fields off and the next step blocked
				// until a new dial and test.
				dlfwqlx_cb.setSelectedValue(wlsz2);
				dlfwqlx_cb.setEnabled(true);
				dlfwq_ip.setEnabled(false);
				dlfwq_dk.setEnabled(false);
				dlfwq_yhm.setEnabled(false);
				dlfwq_mm.setEnabled(false);
				onexybBut.setEnabled(false);
				wlxxsm.setText(wlxx);
				wlxxsm.setPreferredSize(new Dimension(400, 50));
				wlxxsm.setEditable(false);
			} else {
				JCMessageBox.createErrorMessageBox(this, "提示", "3G网络断开失败！")
						.open();
			}
		}
	}

	// 测试－> 初始化校验连接
	public void celijie() {
		// The three checks below compare the selected key against wlsz1, wlsz2 and dlfqqszbzt, the
		// keys built in initdlfwqtype; at most one of them matches. getSelectedKey is called again
		// for each check, so a null selection throws here.
		if (dlfwqlx_cb.getSelectedKey().equals(wlsz1)) {
			String wlxx = "";
			// 据选择类型，判断不同种类选择下的连接服务器
			if (xyhznyz()) {
				wlxx = "连接服务器成功，代理服务器和3G网络不需要设置";
				dlfwqlx_cb.setSelectedValue(wlsz1);
				dlfwqlx_cb.setEnabled(true);
				dlfwq_ip.setEnabled(false);
				dlfwq_dk.setEnabled(false);
				dlfwq_yhm.setEnabled(false);
				dlfwq_mm.setEnabled(false);
				onexybBut.setEnabled(true);
			} else {
				wlxx = "连接服务器不成功，用户需要设置代理服务器或3G网络";
				dlfwqlx_cb.setSelectedValue(wlsz1);
				dlfwqlx_cb.setEnabled(true);
				dlfwq_ip.setEnabled(true);
				dlfwq_dk.setEnabled(true);
				dlfwq_yhm.setEnabled(true);
				dlfwq_mm.setEnabled(true);
				onexybBut.setEnabled(false);
			}
			wlxxsm.setText(wlxx);
			wlxxsm.setPreferredSize(new Dimension(400, 50));
			wlxxsm.setEditable(false);
		}

		if (dlfwqlx_cb.getSelectedKey().equals(wlsz2)) {
			// For 3G, no server test is run until the dial has succeeded; without it only a prompt
			// is shown and the panel state stays as it was.
			if (netConn) {

				String wlxx = "";
				// 据选择类型，判断不同种类选择下的连接服务器
				if (xyhznyz()) {
					wlxx = "连接服务器成功，3G网络设置已经有效";
					dlfwqlx_cb.setSelectedValue(wlsz2);
					dlfwqlx_cb.setEnabled(true);
					dlfwq_ip.setEnabled(false);
					dlfwq_dk.setEnabled(false);
					dlfwq_yhm.setEnabled(false);
					dlfwq_mm.setEnabled(false);
					onexybBut.setEnabled(true);
				} else {
					wlxx = "连接服务器不成功，用户需要设置代理服务器";
					dlfwqlx_cb.setSelectedValue(wlsz2);
					dlfwqlx_cb.setEnabled(true);
					dlfwq_ip.setEnabled(false);
					dlfwq_dk.setEnabled(false);
					dlfwq_yhm.setEnabled(false);
					dlfwq_mm.setEnabled(false);
					onexybBut.setEnabled(false);
				}
				wlxxsm.setText(wlxx);
				wlxxsm.setPreferredSize(new Dimension(400, 50));
				wlxxsm.setEditable(false);
			} else {
				JCMessageBox.createInformationMessageBox(this, "提示",
						"请先拨号点击3G拨号按钮！").open();
			}
		}
		// 选了代理服务器的上网设置
		if (dlfwqlx_cb.getSelectedKey().equals(dlfqqszbzt)) {
			// 校验并测试代理服务器连接配置信息
			String validateresult = yzwlcsxx();
			// yzwlcsxx returns an empty string when the proxy input is valid; any other text is
			// its error message. On error the network settings tab is reselected and no connection
			// test is made.
			if (!"".equals(validateresult)) {
				csszButton[0].setSelected(true);
				JCMessageBox.createErrorMessageBox(this, getTitle(),
						validateresult).open();
				return;
			}

			CshUtil cshutil = new CshUtil();
			// Keys sent to dlfwqyzwlxx. use_agency carries the selected key, which is "true" in
			// this branch.
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("use_agency", dlfwqlx_cb.getSelectedKey());
			map.put("agency_ip", dlfwq_ip.getText());
			map.put("agency_port", dlfwq_dk.getText());
			map.put("agency_username", dlfwq_yhm.getText());
			map.put("agency_password", dlfwq_mm.getText());
			yzwlbs = cshutil.dlfwqyzwlxx(map);
			String wlxx = "";
			// The proxy fields stay editable whether the test passes or fails, so the values can
			// be changed and tested again. dlfwqbz records the result of the last proxy test.
			if (yzwlbs) {
				wlxx = "连接服务器成功，代理服务器设置已经有效";
				onexybBut.setEnabled(true);
				dlfwqbz = true;
				dlfwqlx_cb.setSelectedValue(dlfqqszbzt);
				dlfwqlx_cb.setEnabled(true);
				dlfwq_ip.setEnabled(true);
				dlfwq_dk.setEnabled(true);
				dlfwq_yhm.setEnabled(true);
				dlfwq_mm.setEnabled(true);
			} else {
				onexybBut.setEnabled(false);
				dlfwqbz = false;
				wlxx = "连接服务器不成功，用户需要设置代理服务或3G网络";
				dlfwqlx_cb.setSelectedValue(dlfqqszbzt);
				dlfwqlx_cb.setEnabled(true);
				dlfwq_ip.setEnabled(true);
				dlfwq_dk.setEnabled(true);
				dlfwq_yhm.setEnabled(true);
				dlfwq_mm.setEnabled(true);
			}
			wlxxsm.setText(wlxx);
			wlxxsm.setPreferredSize(new Dimension(400, 50));
			wlxxsm.setEditable(false);
		}
	}
}
