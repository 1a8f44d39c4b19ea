/*
 * A modal settings dialog with a left-hand menu of toggle buttons; selecting a button throws away
 * the centre panel and rebuilds it from scratch with one of the builder methods. The network pane
 * lets the user pick broadband, 3G or proxy and test the connection. It can also dial or hang up
 * 3G and polls the 3G device every three seconds. The common-parameter pane loads and saves three
 * parameter records (codes 001, 002, 003) through the service bean, and the system pane writes a
 * memory profile to file after checking free memory. The fields netConn, dlfwqbz and yzwlbs
 * outlive each rebuild, so a rebuilt network pane starts from the results of earlier tests and
 * dial attempts.
 */
package com.mitetia.etp.gui.setting;

import com.mitetia.etax.bizcall.pub.netca.CryptoForJava.NetCApkiHelper;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyxx.util.StringUtil;
import com.mitetia.etax.bizimpl.xtsz.model.XtcsVO;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.login.tyst.TystConnImpl;
import com.mitetia.etp.gui.qyxx.EventHandler;
import com.mitetia.etp.gui.setting.xtcsUtil.BufferedOutOfFile;
import com.mitetia.etp.gui.setting.xtcsUtil.ReaderInFile;
import com.mitetia.etp.gui.setting.xtcsUtil.SystemUtil;
import com.mitetia.etp.gui.widget.JButtonMenu;
import com.mitetia.etp.gui.widget.JMapComboBox;

import craky.componentc.JCButton;
import craky.componentc.JCCheckBox;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCStringField;
import craky.componentc.JCTextField;
import craky.componentc.JCToggleButton;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

/**
 * <b>功能说明</b>：菜单系统参数配置<br>
 */
public class CsSettingDialog extends JCDialog {
	private static final long serialVersionUID = -5171427061113371808L;
	/**
	 * Instance logger; only the 3G polling timer writes to it, when the device status check
	 * throws.
	 */
	private final Logger logger = Logger.getLogger(CsSettingDialog.class);
	private EtpApp etpApp;
	private JButtonMenu leftPane;// 左边的按钮
	private JPanel centerPane;// 中间面板
	private JCToggleButton csszButton[];
	final String sjfwqljname = "btnfwqlj_Click";
	final String sjfwqaddname = "btnfwqadd_Click";
	/**
	 * Method name handed to EventHandler for the common-parameter save button; it matches the
	 * public method btncgcsadd_Click below, so renaming one means renaming the other.
	 */
	final String cgcsaddname = "btncgcsadd_Click";
	private String yxbz = "1";
	private JCStringField fwqdz;
	private JCStringField fwqdk;
	private JCStringField tbsj;
	private JCCheckBox box;
	private JCCheckBox fkbox;
	/**
	 * Combo items for the network type, filled by initdlfwqtype: three single-entry maps from key
	 * to display text, in the order broadband, 3G, proxy.
	 */
	private Vector<Object> dlfwqszData;
	private String[] csszBtnNames = { "网络参数设置", "常用参数设置", "系统参数配置", "CA姆印获取" };
	/**
	 * Status label for the 3G device; its enabled flag doubles as the last status the polling
	 * timer saw, so the timer acts only when the status changes.
	 */
	private JCLabel cabz1;
	private Timer wlTimer;
	private String wlsz1 = "宽带连接";
	private String wlsz2 = "3g网络";
	/**
	 * Combo key for the proxy option; it is the string "true", the same value the use_agency
	 * config property holds when the proxy is on, and it is written back under that name in
	 * celijie.
	 */
	private String dlfqqszbzt = "true";
	JCButton cslijiebut;
	JCButton wlbhbut;
	JCButton wlszsavebBut;
	/**
	 * Result of the latest reachability check, set as a side effect of xyhznyz and of the proxy
	 * test in celijie; initgzPane reads it to choose the initial selection and enabled states.
	 */
	private boolean yzwlbs;
	/**
	 * True only after a proxy test in celijie has succeeded; initgzPane gives it priority over a
	 * fresh broadband test when the pane is rebuilt.
	 */
	private boolean dlfwqbz;
	private JCTextField wlxxsm;
	private JCStringField dlfwq_ip;
	private JCStringField dlfwq_dk;
	private JCStringField dlfwq_yhm;
	private JCStringField dlfwq_mm;
	private JMapComboBox dlfwqlx_cb;
	/**
	 * Tracks whether 3G is currently dialled; netConnUtil flips it, and the polling timer clears
	 * it when the device disappears.
	 */
	private boolean netConn = false;

	public CsSettingDialog(EtpApp etpApp) {
		// The title is the dialog caption; a setModal(true) call follows, and per the AWT Dialog
		// contract it replaces the document modality given here with the default application
		// modality.
		super(etpApp.getMainFrame(), "系统参数设置", Dialog.ModalityType.DOCUMENT_MODAL);
		this.etpApp = etpApp;
		this.setModal(true);
		this.setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		this.setSize(new Dimension(850, 450));
		this.setResizable(false);
		// init builds both panes before the dialog is laid out; because setVisible(true) on a
		// modal dialog blocks, the constructor returns only after the dialog closes.
		this.init();
		this.setLocationRelativeTo(this.getOwner());
		this.setVisible(true);
	}

	/**
	 * @Description 代理服务器是否启用类型初始化
	 */
	private void initdlfwqtype() {
		// A fresh vector is built on every call, so each rebuild of the network pane gets its own
		// item list rather than appended duplicates.
		dlfwqszData = new Vector<>();
		HashMap<String, String> zclj = new HashMap<String, String>();
		zclj.put("宽带连接", "宽带连接");
		dlfwqszData.add(zclj);

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("3g网络", "3G网络");
		dlfwqszData.add(map);

		HashMap<String, String> mappass = new HashMap<String, String>();
		// The proxy entry uses dlfqqszbzt's value as its key, so a stored use_agency value of
		// "true" selects it directly.
		mappass.put("true", "代理服务器");
		dlfwqszData.add(mappass);
	}

	/**
	 * @Description 检查网络参数配置是否可以上网
	 */
	private boolean xyhznyz() {
		// Runs the reachability check from CshUtil and keeps its result in yzwlbs as well as
		// returning it, so callers that only branch on the return still update the shared state.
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
	 * @Description 网络时间控制器
	 */
	private void wltimestart() {
		if (wlTimer != null) {
			wlTimer.stop();
		}
		// A javax.swing Timer fires on the event dispatch thread, so the listener may update
		// components directly; the 3000 ms period sets how often the device status is polled.
		wlTimer = new Timer(3000, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Once the dialog has been disposed it is no longer displayable, so the timer
				// stops itself here instead of polling forever.
				if (!CsSettingDialog.this.isDisplayable()) {
					((Timer) e.getSource()).stop();
					return;
				}
				try {
					String wllx = dlfwqlx_cb.getSelectedKey();
					// Polling does real work only while 3G is the selected type; with broadband or
					// proxy selected each tick does nothing.
					if (wllx.equals(wlsz2)) {
						// Refreshes the shared USB-key flag on CurrentUser from the device test,
						// so other code reading CurrentUser sees the same status.
						CurrentUser.setUsekey(NetCApkiHelper.testUKeyStatusFunction());
						if (CurrentUser.hasUsekey()) {
							// Device just appeared: enable the label and the dial button, but only
							// on the transition, so repeated ticks don't redo the work.
							if (!cabz1.isEnabled()) {
								cabz1.setEnabled(true);
								cabz1.setText("智能办税终端已连接");
								wlbhbut.setVisible(true);
								wlbhbut.setEnabled(true);
							}
						} else {
							// Device just disappeared: mark 3G as not connected and reset the form
							// to its undialled 3G state (the same state netConnUtil shows after a
							// hang-up).
							if (cabz1.isEnabled()) {
								cabz1.setEnabled(false);
								cabz1.setText("智能办税终端未连接");
								wlbhbut.setEnabled(false);
								netConn = false;
								wlbhbut.setText("3G连接");
								String wlxx = "连接服务器不成功，用户需要3G拨号";
								dlfwqlx_cb.setSelectedValue(wlsz2);//选中3g网络
								dlfwqlx_cb.setEnabled(true);
								dlfwq_ip.setEnabled(false);
								dlfwq_dk.setEnabled(false);
								dlfwq_yhm.setEnabled(false);
								dlfwq_mm.setEnabled(false);
								wlxxsm.setText(wlxx);
								wlxxsm.setPreferredSize(new Dimension(400, 50));
								wlxxsm.setEditable(false);
							}
						}
					}
				} catch (Exception e2) {
					e2.printStackTrace();
					logger.info("类：com.mitetia.etp.ctp.gui.setting.CshSettingDialog：方法wltimestart()："
							+ e2.getMessage());
				}
			}
		});
		wlTimer.start();
	}

	/**
	 * @Description 3G网络连接与断开
	 */
	private void netConnUtil() {
		// Toggles on netConn: when not connected it dials, otherwise it hangs up, and the button
		// caption is switched to the opposite action on success.
		if (!netConn) {
			// A return code of 0 means success; any other code leaves netConn false and shows the
			// matching message, for example -2 means no dial-up device has been detected yet.
			int cflag = TystConnImpl.netConnect(2, "", "");
			if (cflag == 0) {
				netConn = true;
				JCMessageBox.createInformationMessageBox(this, "提示", "3G网络连接成功！").open();
				wlbhbut.setText("3G断开");
			} else {
				String error = null;
				switch (cflag) {
				case -3:
					error = "通讯设备检测失败，请电话联系服务专员12300000000，或去纳税服务大厅咨询处理，给您带来的不便敬请谅解！";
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
				// For a code not listed in the switch, error stays null when the box is opened.
				JCMessageBox.createErrorMessageBox(this, "提示", error).open();
			}
		} else {
			// Only a successful hang-up clears netConn and resets the form; a failed hang-up
			// leaves netConn true, so the next click tries to hang up again.
			boolean flag = TystConnImpl.netDisconnect();
			if (flag) {
				netConn = false;
				JCMessageBox.createInformationMessageBox(this, "提示", "3G网络断开成功！").open();
				wlbhbut.setText("3G连接");
				String wlxx = "连接服务器不成功，用户需要3G拨号";
				dlfwqlx_cb.setSelectedValue(wlsz2);//选中3g网络
				dlfwqlx_cb.setEnabled(true);
				dlfwq_ip.setEnabled(false);
				dlfwq_dk.setEnabled(false);
				dlfwq_yhm.setEnabled(false);
				dlfwq_mm.setEnabled(false);
				wlxxsm.setText(wlxx);
				wlxxsm.setPreferredSize(new Dimension(400, 50));
				wlxxsm.setEditable(false);
			} else {
				JCMessageBox.createErrorMessageBox(this, "提示", "3G网络断开失败！").open();
			}
		}
	}

	/**
	 * @Description 测试连接方法
	 */
	public void celijie() {
		// Three separate checks on the selected key; each branch reselects the option it was
		// entered on, so for a given key only one branch does its work.
		if (dlfwqlx_cb.getSelectedKey().equals(wlsz1)) {
			String wlxx = "";
			// Broadband: a passing test locks the proxy fields, and a failing test unlocks them so
			// the user can enter a proxy.
			if (xyhznyz()) {
				wlxx = "连接服务器成功，代理服务器和3G网络不需要设置";
				dlfwqlx_cb.setSelectedValue(wlsz1);//选中宽带连接
				dlfwqlx_cb.setEnabled(true);
				dlfwq_ip.setEnabled(false);
				dlfwq_dk.setEnabled(false);
				dlfwq_yhm.setEnabled(false);
				dlfwq_mm.setEnabled(false);
			} else {
				wlxx = "连接服务器不成功，用户需要设置代理服务器或3G网络";
				dlfwqlx_cb.setSelectedValue(wlsz1);//选中宽带连接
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
		if (dlfwqlx_cb.getSelectedKey().equals(wlsz2)) {
			// 3G can only be tested after dialling; until then the user is told to press the dial
			// button first.
			if (netConn) {
				String wlxx = "";
				if (xyhznyz()) {
					wlxx = "连接服务器成功，3G网络设置已经有效";
					dlfwqlx_cb.setSelectedValue(wlsz2);//选中3g网络
					dlfwqlx_cb.setEnabled(true);
					dlfwq_ip.setEnabled(false);
					dlfwq_dk.setEnabled(false);
					dlfwq_yhm.setEnabled(false);
					dlfwq_mm.setEnabled(false);
				} else {
					wlxx = "连接服务器不成功，用户需要设置代理服务器";
					dlfwqlx_cb.setSelectedValue(wlsz2);//选中3g网络
					dlfwqlx_cb.setEnabled(true);
					dlfwq_ip.setEnabled(false);
					dlfwq_dk.setEnabled(false);
					dlfwq_yhm.setEnabled(false);
					dlfwq_mm.setEnabled(false);
				}
				wlxxsm.setText(wlxx);
				wlxxsm.setPreferredSize(new Dimension(400, 50));
				wlxxsm.setEditable(false);
			} else {
				JCMessageBox.createInformationMessageBox(this, "提示", "请先拨号点击3G拨号按钮！").open();
			}
		}
		if (dlfwqlx_cb.getSelectedKey().equals(dlfqqszbzt)) {
			// Proxy input is validated before any network test; on an error the first menu button
			// is set selected, the message is shown and no test runs.
			String validateresult = yzwlcsxx();
			if (!"".equals(validateresult)) {
				csszButton[0].setSelected(true);
				JCMessageBox.createErrorMessageBox(this, this.getTitle(),
						validateresult).open();
				return;
			}
			CshUtil cshutil = new CshUtil();
			HashMap<String, String> map = new HashMap<>();
			// The key names match the config properties read in initgzPane, so the same names
			// describe both stored and tested proxy settings.
			map.put("use_agency", dlfwqlx_cb.getSelectedKey());
			map.put("agency_ip", dlfwq_ip.getText());
			map.put("agency_port", dlfwq_dk.getText());
			map.put("agency_username", dlfwq_yhm.getText());
			map.put("agency_password", dlfwq_mm.getText());
			yzwlbs = cshutil.dlfwqyzwlxx(map);

			String wlxx = "";
			if (yzwlbs) {
				wlxx = "连接服务器成功，代理服务器设置已经有效";
				// Remembered so that rebuilding the network pane shows the proxy as the working
				// setup.
				dlfwqbz = true;
				dlfwqlx_cb.setSelectedValue(dlfqqszbzt);//选中代理服务器
				dlfwqlx_cb.setEnabled(true);
				dlfwq_ip.setEnabled(true);
				dlfwq_dk.setEnabled(true);
				dlfwq_yhm.setEnabled(true);
				dlfwq_mm.setEnabled(true);
			} else {
				dlfwqbz = false;
				wlxx = "连接服务器不成功，用户需要设置代理服务或3G网络";
				dlfwqlx_cb.setSelectedValue(dlfqqszbzt);//选中代理服务器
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

	/**
	 * @Description 初始化网络参数配置界面
	 */
	@SuppressWarnings("unchecked")
	private EmptyComponent initgzPane() {
		// The item list must be ready before the combo is filled with it further down.
		initdlfwqtype();
		EmptyComponent wlxxComponent = new EmptyComponent();
		EmptyComponent wlcsPanel = new EmptyComponent();
		EmptyComponent dl3gcsPanel = new EmptyComponent();
		EmptyComponent wlcsallPanel = new EmptyComponent();
		// Absolute positioning: each sub-panel is placed by setBounds, so changing a size means
		// adjusting the neighbouring bounds by hand.
		wlcsallPanel.setLayout(null);
		wlcsallPanel.add(wlxxComponent);
		wlcsallPanel.add(dl3gcsPanel);
		wlcsallPanel.add(wlcsPanel);
		wlxxComponent.setBounds(41, 30, 620, 80);
		TitledBorder wlxxborder = BorderFactory.createTitledBorder("网络检测情况说明");
		wlxxborder.setTitleFont(UIUtil.getDefaultFont());
		wlxxComponent.setBorder(wlxxborder);
		dl3gcsPanel.setBounds(41, 114, 620, 180);
		TitledBorder dlfwqborder = BorderFactory.createTitledBorder("网络设置");
		dlfwqborder.setTitleFont(UIUtil.getDefaultFont());
		dl3gcsPanel.setBorder(dlfwqborder);
		Dimension ztbq = new Dimension(120, 25);
		wlxxComponent.setLayout(new GridLayout(1, 0));

		JCLabel wlfirstRow = new JCLabel();
		wlfirstRow.setLayout(new LineLayout(0, 0, 10, 0));
		wlfirstRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel wlqk = new JCLabel("网络情况说明：");
		wlqk.setPreferredSize(ztbq);
		wlqk.setHorizontalAlignment(JCLabel.RIGHT);
		wlfirstRow.add(wlqk);
		wlxxsm = new JCTextField();
		String wlxx = "";
		String dlzt = "";
		String dlip = "";
		String dlport = "";
		String dluser = "";
		String dlpass = "";
		// Stored proxy settings are read only for the new client version; otherwise all five stay
		// empty strings, so the proxy is not preselected and the fields start blank.
		if(CurrentUser.isNewVersion()){
			dlzt = EtpApp.getCshxxconfig().getProperty("use_agency");
			dlip = EtpApp.getCshxxconfig().getProperty("agency_ip");
			dlport = EtpApp.getCshxxconfig().getProperty("agency_port");
			dluser = EtpApp.getCshxxconfig().getProperty("agency_username");
			dlpass = EtpApp.getCshxxconfig().getProperty("agency_password");
		}
		dl3gcsPanel.setLayout(new GridLayout(4, 0));
		JCLabel dlfwqtypeRow = new JCLabel();
		dlfwqtypeRow.setLayout(new LineLayout(0, 0, 10, 0));
		dlfwqtypeRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel dlfwqlx = new JCLabel("选择类型：");
		dlfwqlx.setPreferredSize(ztbq);
		dlfwqlx.setHorizontalAlignment(JCLabel.RIGHT);
		dlfwqtypeRow.add(dlfwqlx);
		dlfwqlx_cb = new JMapComboBox();
		dlfwqlx_cb.setPreferredSize(new Dimension(120, 25));
		dlfwqlx_cb.updateData(dlfwqszData);
		dlfwqtypeRow.add(dlfwqlx_cb);
		// 判断服务器是否启用状态
		if (dlzt.equals("true")) {
			dlfwqlx_cb.setSelectedValue(dlfqqszbzt);
		}
		wlbhbut = new JCButton("3G连接");
		wlbhbut.setVisible(false);
		wlbhbut.setPreferredSize(new Dimension(40, 20));
		dlfwqtypeRow.add(wlbhbut);
		wlbhbut.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				netConnUtil();
			}
		});
		wlbhbut.setPreferredSize(new Dimension(80, 30));
		wlxxComponent.add(wlfirstRow);
		cabz1 = new JCLabel();
		cabz1.setIcon(EtpUtil.getIcon("login/ca_uk.png"));
		cabz1.setEnabled(false);
		cabz1.setText("智能办税终端未连接");
		cabz1.setPreferredSize(new Dimension(300, 25));
		cabz1.setVisible(false);
		dlfwqtypeRow.add(cabz1);
		dl3gcsPanel.add(dlfwqtypeRow);

		JCLabel dlfwqtwoRow = new JCLabel();
		dlfwqtwoRow.setLayout(new LineLayout(0, 0, 10, 0));
		dlfwqtwoRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel dlfwqip = new JCLabel("代理服务器IP：");
		dlfwqip.setPreferredSize(ztbq);
		dlfwqip.setHorizontalAlignment(JCLabel.RIGHT);
		dlfwqtwoRow.add(dlfwqip);
		dlfwq_ip = new JCStringField();
		dlfwq_ip.setText(dlip);
		dlfwq_ip.setPreferredSize(new Dimension(120, 22));
		dlfwqtwoRow.add(dlfwq_ip);

		JCLabel dlfwqdk = new JCLabel("代理服务器端口：");
		dlfwqdk.setPreferredSize(ztbq);
		dlfwqdk.setHorizontalAlignment(JCLabel.RIGHT);
		dlfwqtwoRow.add(dlfwqdk);
		dlfwq_dk = new JCStringField();
		dlfwq_dk.setText(dlport);
		dlfwq_dk.setPreferredSize(new Dimension(120, 22));
		dlfwqtwoRow.add(dlfwq_dk);
		dl3gcsPanel.add(dlfwqtwoRow);

		JCLabel dlfwqthreeRow = new JCLabel();
		dlfwqthreeRow.setLayout(new LineLayout(0, 0, 10, 0));
		dlfwqthreeRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel dlfwqyhm = new JCLabel("代理服务器用户名：");
		dlfwqyhm.setPreferredSize(ztbq);
		dlfwqyhm.setHorizontalAlignment(JCLabel.RIGHT);
		dlfwqthreeRow.add(dlfwqyhm);
		dlfwq_yhm = new JCStringField();
		dlfwq_yhm.setText(dluser);
		dlfwq_yhm.setPreferredSize(new Dimension(120, 22));
		dlfwqthreeRow.add(dlfwq_yhm);

		JCLabel dlfwqmm = new JCLabel("代理服务器密码：");
		dlfwqmm.setPreferredSize(ztbq);
		dlfwqmm.setHorizontalAlignment(JCLabel.RIGHT);
		dlfwqthreeRow.add(dlfwqmm);
		dlfwq_mm = new JCStringField();
		dlfwq_mm.setText(dlpass);
		dlfwq_mm.setPreferredSize(new Dimension(120, 22));
		dlfwqthreeRow.add(dlfwq_mm);
		dl3gcsPanel.add(dlfwqthreeRow);

		// 判断应该显示那些内容
		if (netConn) {
			wlbhbut.setVisible(true);
			cabz1.setVisible(true);
			if (xyhznyz()) {
				wlxx = "连接服务器成功，3G网络设置已经有效";
				wlbhbut.setText("3G断开");
			} else {
				wlxx = "连接服务器不成功，用户需要设置代理服务或3G网络";
				wlbhbut.setText("3G连接");
			}
		} else {
			if (dlfwqbz) {
				wlxx = "连接服务器成功，代理服务器设置已经有效";
				wlbhbut.setVisible(false);
				cabz1.setVisible(false);
			} else {
				if (xyhznyz()) {
					wlxx = "连接服务器成功，代理服务器和3G网络不需要设置";
					wlbhbut.setVisible(false);
					cabz1.setVisible(false);
				} else {
					wlxx = "连接服务器不成功，用户需要设置代理服务或3G网络";
					wlbhbut.setVisible(false);
					cabz1.setVisible(false);
				}

			}
		}
		wlxxsm.setText(wlxx);
		wlxxsm.setPreferredSize(new Dimension(400, 50));
		wlxxsm.setEditable(false);
		wlfirstRow.add(wlxxsm);
		cslijiebut = new JCButton("测试连接");
		cslijiebut.setPreferredSize(new Dimension(40, 20));
		wlfirstRow.add(cslijiebut);
		cslijiebut.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				celijie();
			}
		});
		cslijiebut.setPreferredSize(new Dimension(80, 30));
		wlxxComponent.add(wlfirstRow);
		// 判断应该显示那些内容
		if (yzwlbs) {
			dlfwqlx_cb.setSelectedValue(wlsz1);//选中宽带连接
			cslijiebut.setEnabled(false);
			if (netConn) {
				dlfwqlx_cb.setSelectedValue(wlsz2);//选中3g网络
				cslijiebut.setEnabled(true);
			}
			if (dlfwqbz) {
				dlfwqlx_cb.setSelectedValue(dlfqqszbzt);//选中代理服务器
				cslijiebut.setEnabled(true);
			}
		} else {
			dlfwqlx_cb.setSelectedValue(wlsz1);//选中宽带连接
			cslijiebut.setEnabled(true);
		}
		// 判断网络配置情况显示的结果来展示各种参数
		if (yzwlbs) {
			dlfwqlx_cb.setEnabled(false);
			dlfwq_ip.setEnabled(false);
			dlfwq_dk.setEnabled(false);
			dlfwq_yhm.setEnabled(false);
			dlfwq_mm.setEnabled(false);

			if (netConn) {
				dlfwqlx_cb.setEnabled(true);
			}
			if (dlfwqbz) {
				dlfwqlx_cb.setEnabled(true);
				dlfwq_ip.setEnabled(true);
				dlfwq_dk.setEnabled(true);
				dlfwq_yhm.setEnabled(true);
				dlfwq_mm.setEnabled(true);
			}
		} else {
			String wllx = dlfwqlx_cb.getSelectedKey();
			dlfwqlx_cb.setEnabled(true);
			if (wllx.equals(wlsz1)) {
				dlfwq_ip.setEnabled(false);
				dlfwq_dk.setEnabled(false);
				dlfwq_yhm.setEnabled(false);
				dlfwq_mm.setEnabled(false);
			}
			if (wllx.equals(wlsz2)) {
				dlfwq_ip.setEnabled(false);
				dlfwq_dk.setEnabled(false);
				dlfwq_yhm.setEnabled(false);
				dlfwq_mm.setEnabled(false);
			}
			if (wllx.equals(dlfqqszbzt)) {
				dlfwq_ip.setEnabled(true);
				dlfwq_dk.setEnabled(true);
				dlfwq_yhm.setEnabled(true);
				dlfwq_mm.setEnabled(true);
			}
		}
		// The network save button is created disabled and no listener is attached to it.
		wlszsavebBut = new JCButton("保存");
		wlszsavebBut.setEnabled(false);
		wlszsavebBut.setPreferredSize(new Dimension(40, 20));
		wlcsallPanel.add(wlszsavebBut);
		wlszsavebBut.setBounds(120, 300, 69, 22);
		if (!yzwlbs) {
			wlszsavebBut.setEnabled(false);
		}

		// Keeps the form in step with the selected type: broadband hides the 3G controls and locks
		// the proxy fields, 3G shows them and starts polling, and proxy unlocks the fields.
		ItemListener listener = new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					Object obj = e.getSource();
					if (obj == dlfwqlx_cb) {
						// 获取选中的值
						String wllx = dlfwqlx_cb.getSelectedKey();
						if (wllx.equals(wlsz1)) {
							wlbhbut.setVisible(false);
							dlfwq_ip.setEnabled(false);
							dlfwq_dk.setEnabled(false);
							dlfwq_yhm.setEnabled(false);
							dlfwq_mm.setEnabled(false);
							cabz1.setVisible(false);
						}
						if (wllx.equals(wlsz2)) {
							wlbhbut.setVisible(true);
							dlfwq_ip.setEnabled(false);
							dlfwq_dk.setEnabled(false);
							dlfwq_yhm.setEnabled(false);
							dlfwq_mm.setEnabled(false);
							cabz1.setVisible(true);
							// Each selection of the 3G type starts a new timer from wltimestart,
							// which stops the earlier timer first, so only one timer runs.
							wltimestart();
						}
						if (wllx.equals(dlfqqszbzt)) {
							wlbhbut.setVisible(false);
							dlfwq_ip.setEnabled(true);
							dlfwq_dk.setEnabled(true);
							dlfwq_yhm.setEnabled(true);
							dlfwq_mm.setEnabled(true);
							cabz1.setVisible(false);
						}
					}
				}
			}
		};
		// Registered after the initial selections above, so building the pane does not fire it and
		// does not start the polling timer.
		dlfwqlx_cb.addItemListener(listener);
		return wlcsallPanel;
	}

	/**
	 * @Description 验证代理服务器数据
	 */
	private String yzwlcsxx() {
		// An empty result means valid; a non-proxy type is always valid, and for the proxy type
		// the first failing check returns its message.
		String result = "";
		if (dlfwqlx_cb.getSelectedKey().equals(dlfqqszbzt)) {
			if ("".equals(dlfwq_ip.getText().trim())) {
				result = "代理服务器的IP不能为空!";
				return result;
			}
			// 判断是否为IP
			Pattern pattern = Pattern.compile("\\b((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\."
							+ "((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\."
							+ "((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\."
							+ "((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\b");
			Matcher m = pattern.matcher(dlfwq_ip.getText().trim());
			if (!m.matches()) {
				result = "代理服务器的IP格式不对!";
				return result;
			}
			if ("".equals(dlfwq_dk.getText().trim())) {
				result = "代理服务器的端口不能为空!";
				return result;
			}
		}
		return result;
	}

	public void init() {
		// The centre panel must exist before initLeftPane, because the click that initLeftPane
		// triggers on the first menu button immediately fills the centre panel.
		initFirstPane();
		initLeftPane();
		((JPanel) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		this.add(leftPane, BorderLayout.WEST);
		this.add(centerPane, BorderLayout.CENTER);
	}

	/**
	 * @Description：CENTER主面板
	 */
	private void initFirstPane() {
		// A plain container whose single child is swapped by the menu buttons; BorderLayout lets
		// that child fill it.
		centerPane = new JPanel();
		centerPane.setLayout(new BorderLayout());
		centerPane.setBackground(Color.WHITE);
	}

	/**
	 * @Description 常规参数配置界面初始化
	 */
	protected EmptyComponent initcgCenterPane() {
		// 获取参数
		XtcsVO csdm = new XtcsVO();
		// Each parameter record is looked up by its code together with the flag value "1": 001
		// holds auto delivery, 003 auto feedback and 002 the sync interval.
		csdm.setCsbm("001");
		csdm.setXybz("1");
		// These lookups run on every rebuild of the pane, so switching back to it shows the values
		// currently stored.
		XtcsVO zdsdcsxx = SpringBeanManager.yhsqService.queryXtcs(csdm);
		// 获取自动反馈
		XtcsVO fkcsdm = new XtcsVO();
		fkcsdm.setCsbm("003");
		fkcsdm.setXybz("1");
		XtcsVO zdfkcsxx = SpringBeanManager.yhsqService.queryXtcs(fkcsdm);

		XtcsVO tbsjcsdm = new XtcsVO();
		tbsjcsdm.setCsbm("002");
		tbsjcsdm.setXybz("1");
		XtcsVO tbsjxx = SpringBeanManager.yhsqService.queryXtcs(tbsjcsdm);

		EmptyComponent outer = new EmptyComponent();
		EmptyComponent cgcsPanel = new EmptyComponent();
		cgcsPanel.setLayout(null);
		cgcsPanel.add(outer);
		outer.setBounds(41, 10, 400, 180);
		TitledBorder tb = BorderFactory.createTitledBorder("常规参数设置");
		tb.setTitleFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 12));
		outer.setBorder(tb);
		outer.setLayout(null);
		// 自动送达
		box = new JCCheckBox();
		// A check box is ticked unless the stored value is exactly "false"; any other value,
		// including "true", counts as on.
		if (zdsdcsxx.getCsz().equals("false")) {
			box.setSelected(false);
		} else {
			box.setSelected(true);
		}
		outer.add(box);
		box.setBounds(44, 56, 70, 15);
		// 自动反馈
		fkbox = new JCCheckBox();
		if (zdfkcsxx.getCsz().equals("false")) {
			fkbox.setSelected(false);
		} else {
			fkbox.setSelected(true);
		}
		outer.add(fkbox);
		fkbox.setBounds(44, 90, 70, 15);
		JCLabel two = new JCLabel();
		outer.add(two);
		two.setText("同步时间");
		two.setBounds(44, 104, 69, 15);

		JCLabel one = new JCLabel();
		outer.add(one);
		one.setText("自动送达");
		one.setBounds(115, 52, 59, 22);

		JCLabel one1 = new JCLabel();
		outer.add(one1);
		one1.setText("自动反馈");
		one1.setBounds(115, 82, 59, 22);

		tbsj = new JCStringField();
		outer.add(tbsj);
		// Shows the stored sync interval in minutes, passed through StringUtil.toStr before
		// display.
		tbsj.setText(StringUtil.toStr(tbsjxx.getCsz()));
		tbsj.setBounds(119, 102, 30, 22);

		JCLabel three = new JCLabel();
		outer.add(three);
		three.setText("分钟");
		three.setBounds(150, 102, 30, 22);

		JCButton btnOk = new JCButton("保存");
		btnOk.setPreferredSize(new Dimension(40, 20));
		outer.add(btnOk);
		// Saving is dispatched through EventHandler with this dialog and the method name in
		// cgcsaddname.
		btnOk.addActionListener(new EventHandler(this, cgcsaddname));
		btnOk.setBounds(100, 130, 69, 22);
		return cgcsPanel;
	}

	/**
	 * @Description 添加常规参数配置
	 */
	public void btncgcsadd_Click(ActionEvent e) {
		// Rejects an empty interval first, so the digits-only pattern below never sees an empty
		// string even though it would match one.
		if ("".equals(tbsj.getText().trim())) {
			JCMessageBox.createErrorMessageBox(this, this.getTitle(),
					"请输入同步时间的参数数据!").open();
			return;
		}
		if (!"".equals(tbsj.getText().trim())) {
			// 判断是否为数字
			Pattern pattern = Pattern
					.compile("[0-9]*");
			// Digits only: "15" passes, while "1.5" or "-5" are rejected before anything is
			// written.
			Matcher m = pattern.matcher(tbsj.getText().trim());
			if (!m.matches()) {
				JCMessageBox.createErrorMessageBox(this, this.getTitle(),
						"输入的数据有错请输入数字!").open();
				return;
			}
		}
		// 更新自动送达
		XtcsVO zdsdcsdm = new XtcsVO();
		zdsdcsdm.setCsbm("001");
		if (box.isSelected()) {
			zdsdcsdm.setCsz("true");
		} else {
			zdsdcsdm.setCsz("false");
		}
		// The three updates are sent one after another whatever the earlier results; a false from
		// any of them gives the single failure message, and the updates already sent are not
		// reversed here.
		boolean zdsdret = SpringBeanManager.yhsqService
				.updateXtcs(zdsdcsdm);
		// 更新同步时间
		XtcsVO tbsjcsdm = new XtcsVO();
		tbsjcsdm.setCsbm("002");
		// The raw field text is written, not the trimmed text that was validated.
		tbsjcsdm.setCsz(tbsj.getText());
		boolean tbsjret = SpringBeanManager.yhsqService.updateXtcs(tbsjcsdm);
		// 更新自动反馈
		XtcsVO fkcsdm = new XtcsVO();
		fkcsdm.setCsbm("003");
		if (fkbox.isSelected()) {
			fkcsdm.setCsz("true");
		} else {
			fkcsdm.setCsz("false");
		}
		boolean zdfkret = SpringBeanManager.yhsqService.updateXtcs(fkcsdm);
		if (zdsdret && tbsjret && zdfkret) {
			JCMessageBox.createInformationMessageBox(this, this.getTitle(),
					"保存成功!").open();
		} else {
			JCMessageBox.createErrorMessageBox(this, this.getTitle(), "保存失败!")
					.open();
		}
	}

	/**
	 * @Description 系统参数配置
	 */
	protected EmptyComponent initxgxtcsPane() {
		EmptyComponent mainPane = new EmptyComponent();
		mainPane.setLayout(null);
		EmptyComponent contentPane = new EmptyComponent();
		contentPane.setBounds(41, 30, 620, 150);
		TitledBorder xtcspz = BorderFactory.createTitledBorder("系统参数配置");
		xtcspz.setTitleFont(UIUtil.getDefaultFont());
		contentPane.setBorder(xtcspz);
		contentPane.setLayout(new GridLayout(3, 0));

		EmptyComponent attentionPane = new EmptyComponent();
		attentionPane.setBounds(41, 200, 620, 90);
		TitledBorder wxtsBorder = BorderFactory.createTitledBorder("温馨提示");
		wxtsBorder.setTitleFont(UIUtil.getDefaultFont());
		attentionPane.setBorder(wxtsBorder);
		attentionPane.setLayout(new GridLayout(2, 0));
		Dimension titleSize = new Dimension(360, 25);
		Dimension buttonSize = new Dimension(55, 25);
		// 定义每一行
		JCLabel firstRow = new JCLabel();
		firstRow.setLayout(new LineLayout(0, 0, 10, 0));
		firstRow.setBorder(new EmptyBorder(4, 100, 4, 4));
		JCCheckBox pzxxbox1 = new JCCheckBox();
		JCLabel pzxxText1 = new JCLabel(
				"适用于单次申报两万条以下数据(系统空闲内存512兆以上)");
		pzxxText1.setPreferredSize(titleSize);
		pzxxText1.setHorizontalAlignment(JCLabel.CENTER);
		firstRow.add(pzxxbox1);
		firstRow.add(pzxxText1);

		JCLabel secondRow = new JCLabel();
		secondRow.setLayout(new LineLayout(0, 0, 10, 0));
		secondRow.setBorder(new EmptyBorder(4, 100, 4, 4));
		JCCheckBox pzxxbox2 = new JCCheckBox();
		JCLabel pzxxText2 = new JCLabel(
				"适用于单次申报两万条以上数据(系统空闲内存1024兆以上)");
		pzxxText2.setPreferredSize(titleSize);
		pzxxText2.setHorizontalAlignment(JCLabel.CENTER);
		secondRow.add(pzxxbox2);
		secondRow.add(pzxxText2);

		// 加载系统配置数据，并自动选中
		ReaderInFile in = new ReaderInFile();
		// Preselects the profile whose lower memory bound matches the stored deploy value: "256"
		// is the first row and "512" the second.
		if ("256".equals(in.getDeploy())) {
			pzxxbox1.setSelected(true);
		}
		if ("512".equals(in.getDeploy())) {
			pzxxbox2.setSelected(true);
		}
		
		JCLabel thirdRow = new JCLabel();
		thirdRow.setLayout(new LineLayout(0, 0, 10, 0));
		thirdRow.setBorder(new EmptyBorder(4, 250, 4, 4));
		JCButton commitBtn = new JCButton("保存");
		commitBtn.setPreferredSize(buttonSize);
		commitBtn.setHorizontalAlignment(JCLabel.CENTER);
		thirdRow.add(commitBtn);

		// 配置组件
		ButtonGroup bg = new ButtonGroup();
		// The group makes the two check boxes mutually exclusive, so at most one profile is
		// selected when saving.
		bg.add(pzxxbox1);
		bg.add(pzxxbox2);
		// 添加至面板中
		contentPane.add(firstRow);
		contentPane.add(secondRow);
		contentPane.add(thirdRow);
		// 为按钮注册事件
		commitBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				BufferedOutOfFile boof = new BufferedOutOfFile();
				// With no row selected, min and max stay 0 and nothing is written.
				int min = 0;
				int max = 0;
				// The first profile maps to 256/512 and the second to 512/1024; only max is
				// checked against the machine's memory.
				if (pzxxbox1.isSelected()) {
					min = 256;
					max = 512;
				}
				if (pzxxbox2.isSelected()) {
					min = 512;
					max = 1024;
				}
				if (max > 0 && checkArugment(min, max)) {
					// The settings apply only after the user logs in again, as the message that
					// follows says.
					boof.setDeploy(min, max);
					// 设置必须重新登陆后才有效
					JCMessageBox
							.createInformationMessageBox(
									CsSettingDialog.this,
									"提示",
									"<font style='color:red'>设置成功！请退出客户端，重新登录！</font>")
							.open();
				}
			}
		});
		// 配置第四行温馨提示
		JCLabel fourthRow = new JCLabel();
		fourthRow.setLayout(new LineLayout(0, 0, 10, 0));
		fourthRow.setBorder(new EmptyBorder(4, 40, 4, 4));
		String s = "当扣缴个人所得税 单次申报数据量超出两万条无法提交时,请选择 '适用于单次申报两万条以上数据";
		JCLabel wxts = new JCLabel(s);
		wxts.setPreferredSize(new Dimension(720, 25));
		wxts.setHorizontalAlignment(JCLabel.LEFT);
		fourthRow.add(wxts);

		JCLabel fifth = new JCLabel();
		fifth.setLayout(new LineLayout(0, 0, 10, 0));
		fifth.setBorder(new EmptyBorder(4, 40, 4, 4));
		JCLabel wxtsx = new JCLabel("(系统空闲内存1024兆以上)'保存后重新登录再进行申报。");
		wxtsx.setPreferredSize(new Dimension(680, 25));
		wxtsx.setHorizontalAlignment(JCLabel.LEFT);
		fifth.add(wxtsx);
		attentionPane.add(fourthRow);
		attentionPane.add(fifth);
		// 添加主面板
		mainPane.add(contentPane);
		mainPane.add(attentionPane);
		return mainPane;
	}

	/**
	 * 进行参数校验
	 * @param min
	 * @param max
	 */
	protected boolean checkArugment(int min, int max) {
		// Both sizes come from SystemUtil and are compared in the same unit as max, megabytes
		// going by the messages.
		int totalMemorySize = SystemUtil.getTotalSystemMemorySize();
		int freeMemorySize = SystemUtil.getFreeSystemMemorySize();
		// Total memory is checked before free memory. For example, with max 1024, total 8192 and
		// free 900, the first check passes and the second shows a warning with 900 and returns
		// false.
		if (max > totalMemorySize) {
			JCMessageBox
					.createWarningMessageBox(this,"警告",
							"您选择的配置信息超出当前操作电脑的配置，为不影响您的正常使用建议更换电脑！")
					.open();
			return false;
		} else if (max > freeMemorySize) {
			JCMessageBox.createWarningMessageBox(
					this,"警告","您当前系统剩余的物理内存为【"+ freeMemorySize + "兆】，请尝试关闭部分不需要使用的应用程序，再次尝试！")
					.open();
			return false;
		} else {
			return true;
		}
	}

	private void initLeftPane() {
		leftPane = new JButtonMenu();
		// Icons and action commands are paired by index with csszBtnNames, so all three arrays
		// must keep four entries in the same order.
		String[] icons = { "xtsz_2.png", "xtsz_3.png", "xtsz_3.png", "xtsz_3.png" };
		// The number after the dash selects the panel in ButtonMenuAction; 3 is not used here.
		String[] actions = { "ETP_XTGL_CSSZ-1", "ETP_XTGL_CSSZ-2", "ETP_XTGL_CSSZ-4", "ETP_XTGL_CSSZ-5" };
		csszButton = new JCToggleButton[csszBtnNames.length];
		leftPane.setButtonMenuModel(csszButton, csszBtnNames, icons, new ButtonMenuAction(), actions);
		// Client version "02" hides the fourth button, whose panel comes from WlszSettingDialog.
		if("02".equals(CurrentUser.getCientVersion())){
			csszButton[3].setVisible(false);
		}
		// Selecting the first button fires ButtonMenuAction, so the dialog opens showing the
		// network pane.
		csszButton[0].doClick();
	}

	class ButtonMenuAction implements ItemListener {
		@Override
		public void itemStateChanged(ItemEvent e) {
			// Only SELECTED events are handled; the DESELECTED event from the previously chosen
			// button is ignored, so each switch rebuilds the panel once.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				// The command is split on "-" into a prefix and a number, for example
				// "ETP_XTGL_CSSZ-4" gives "ETP_XTGL_CSSZ" and "4", which opens the system pane.
				String[] cmd = (((JCToggleButton) e.getSource()).getActionCommand()).split("-");
				if (cmd[0].equals("ETP_XTGL_CSSZ") && !cmd[1].equals("0")) {
					if (cmd[1].equals("1")) {// 网络参数
						btndlfwqSearch_Click();
					} else if (cmd[1].equals("2")) {// 常用参数
						btncgcsSearch_Click();
					} else if (cmd[1].equals("4")) {// 系统参数
						btnxtcspzSearch_Click();
					}else if(cmd[1].equals("5")){
						centerPane.removeAll();
						centerPane.add(WlszSettingDialog.initCamy(CsSettingDialog.this));
						centerPane.validate();
						centerPane.repaint();
					}
				}
			}
		}
	}

	/**
	 * @Description 网络参数配置
	 */
	public void btndlfwqSearch_Click() {
		// Rebuilding replaces the combo, fields and buttons held in this dialog's fields, while
		// the connection flags carry over; validate and repaint are needed because children change
		// on a container that is already visible.
		centerPane.removeAll();
		centerPane.add(initgzPane());
		centerPane.validate();
		centerPane.repaint();
	}

	/**
	 * @Description 常规参数
	 */
	public void btncgcsSearch_Click() {
		// Rebuilt on each visit, so the stored parameters are queried again every time.
		centerPane.removeAll();
		centerPane.add(initcgCenterPane());
		centerPane.validate();
		centerPane.repaint();
	}

	/**
	 * @Description 系统参数配置
	 */
	private void btnxtcspzSearch_Click() {
		// A new pane is built on each visit, which rereads the stored deploy value to preselect
		// the profile.
		centerPane.removeAll();
		centerPane.add(initxgxtcsPane());
		centerPane.validate();
		centerPane.repaint();
	}
}
