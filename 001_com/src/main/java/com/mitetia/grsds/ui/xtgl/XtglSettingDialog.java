/*
 * Builds a modal settings dialog with a left button menu and a center area that is rebuilt each
 * time a menu button is selected. ButtonMenuAction reads the selected button's action command and
 * calls one of the *Search_Click methods. Each of those empties centerPane and fills it with a
 * freshly built panel, so all fields are reassigned on every switch. The proxy panel checks
 * connectivity through NetworkState, the browser panel writes a properties file, the password
 * panel hands its buttons to XtglMar, and the memory panel writes min/max values through
 * BufferedOutOfFile after checking them against system memory.
 */
package com.mitetia.grsds.ui.xtgl;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsConst;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.JButtonMenu;
import com.mitetia.grsds.ui.widget.JMapComboBox;
import com.mitetia.grsds.util.BufferedOutOfFile;
import com.mitetia.grsds.util.NetworkState;
import com.mitetia.grsds.util.ReaderInFile;
import com.mitetia.grsds.util.SystemUtil;

import craky.componentc.JCButton;
import craky.componentc.JCCheckBox;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCPasswordField;
import craky.componentc.JCRadioButton;
import craky.componentc.JCStringField;
import craky.componentc.JCTextField;
import craky.componentc.JCToggleButton;
import craky.layout.LineLayout;
import craky.util.Config;
import craky.util.UIResourceManager;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

/**
 * 系统参数设置对话框
 */
public class XtglSettingDialog extends JCDialog {
	private final Logger logger = Logger.getLogger(XtglSettingDialog.class);

	/**
	 * Kept from the constructor argument; nothing else in this class reads it.
	 */
	private GrsdsAPP etpApp;
	private JButtonMenu leftPane;
	private JPanel centerPane;
	/**
	 * Filled by leftPane.setButtonMenuModel, one button per entry in csszBtnNames; index 0 is
	 * clicked at startup and reselected when proxy validation fails.
	 */
	private JCToggleButton[] csszButton;
	final String sjfwqljname = "btnfwqlj_Click";
	final String sjfwqaddname = "btnfwqadd_Click";
	final String cgcsaddname = "btncgcsadd_Click";
	/**
	 * saveIp, savePort, saveUsername and savePassword hold the proxy field texts while "宽带连接" is
	 * selected, so switching back to "true" can restore them.
	 */
	private String saveIp;
	private String savePort;
	private String saveUsername;
	private String savePassword;
	private XtglMar xtglMar;
	protected JCPasswordField dqpassword;
	protected JCPasswordField newpassword;
	protected JCPasswordField qrpassword;
	private JCButton btnOk;
	private Vector<Object> dlfwqszData;

	private String[] csszBtnNames = { "网络参数设置", "系统参数配置" };
	private String wlsz1 = "宽带连接";
	private String dlfqqszbzt = "true";

	JCButton cslijiebut;

	/**
	 * Holds the result of the last proxy-mode connection test in celijie.
	 */
	private boolean dlfwqbz;// 判断网络是否设置正确

	private JCTextField wlxxsm;
	private JCStringField dlfwq_ip;
	private JCStringField dlfwq_dk;
	private JCStringField dlfwq_yhm;
	private JCStringField dlfwq_mm;
	private JMapComboBox dlfwqlx_cb;

	/**
	 * Because the dialog is modal, setVisible(true) blocks the constructor until the dialog is
	 * closed, so init and positioning must come before it.
	 */
	public XtglSettingDialog(GrsdsAPP etpApp) {
		setBackgroundImage(UIResourceManager.getImageByName(
				"default_skin.png", true));
		this.setTitle("系统参数设置");
		this.etpApp = etpApp;
		xtglMar = new XtglMar(this);
		this.setModal(true);
		this.setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		this.setSize(new Dimension(850, 450));
		this.setResizable(false);
		// The size must already be set here, because setLocationRelativeTo centers the dialog by
		// its current size.
		this.init();
		this.setLocationRelativeTo(getOwner());
		this.setVisible(true);
	}

	public void init() {

		// centerPane must exist before initLeftPane, because initLeftPane clicks the first menu
		// button and its listener adds a panel to centerPane.
		initContextPane();
		initLeftPane();
		((JPanel) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		this.add(this.leftPane, BorderLayout.WEST);
		this.add(this.centerPane, BorderLayout.CENTER);
	}

	/**
	 * The combo items are single-entry maps whose keys are "宽带连接" (same as wlsz1) and "true" (same
	 * as dlfqqszbzt). celijie and the combo listener compare getSelectedKey against exactly these
	 * two values.
	 */
	private void initdlfwqtype() {
		dlfwqszData = new Vector<Object>();
		HashMap<String, String> kdlj = new HashMap<String, String>();
		kdlj.put("宽带连接", "宽带连接");
		dlfwqszData.add(kdlj);
		HashMap<String, String> dlfwq = new HashMap<String, String>();
		dlfwq.put("true", "代理服务器");
		dlfwqszData.add(dlfwq);
	}

	/**
	 * 现有网络是否有效
	 */
	private boolean xyhznyz() {
		// Tests the connection without proxy settings, using a new NetworkState on each call.
		NetworkState networkState = new NetworkState();
		return networkState.isConnect();
	}

	/**
	 * 重新连接测试
	 */
	public void celijie() {
		// The two ifs are exclusive, since the selected key can equal only one of wlsz1 or
		// dlfqqszbzt. In direct mode the proxy fields are unlocked only when the plain connection
		// fails.
		if (dlfwqlx_cb.getSelectedKey().equals(wlsz1)) {
			String wlxx = "";
			if (xyhznyz()) {
				wlxx = "连接服务器成功，不需要设置代理服务器";
				dlfwqlx_cb.setSelectedValue(wlsz1);

				dlfwqlx_cb.setEnabled(true);
				dlfwq_ip.setEnabled(false);
				dlfwq_dk.setEnabled(false);
				dlfwq_yhm.setEnabled(false);
				dlfwq_mm.setEnabled(false);

			} else {
				wlxx = "连接服务器不成功，用户需要设置代理服务器";

				dlfwqlx_cb.setSelectedValue(wlsz1);

				dlfwqlx_cb.setEnabled(true);
				dlfwq_ip.setEnabled(true);
				dlfwq_dk.setEnabled(true);
				dlfwq_yhm.setEnabled(true);
				dlfwq_mm.setEnabled(true);
			}
			this.wlxxsm.setText(wlxx);
			this.wlxxsm.setPreferredSize(new Dimension(400, 50));
			this.wlxxsm.setEditable(false);
		}
		// Proxy mode validates the fields first. On failure it reselects the first menu button,
		// shows the message and returns with the status text unchanged.
		if (dlfwqlx_cb.getSelectedKey().equals(dlfqqszbzt)) {

			// 校验填写的信息
			String validateresult = yzwlcsxx();

			if (!"".equals(validateresult)) {
				csszButton[0].setSelected(true);
				JCMessageBox.createErrorMessageBox(this, this.getTitle(),
						validateresult).open();
				return;
			}

			// These keys carry the proxy choice and field values that NetworkState.isConnect(map)
			// uses.
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("use_agency", dlfwqlx_cb.getSelectedKey());
			map.put("agency_ip", dlfwq_ip.getText());
			map.put("agency_port", dlfwq_dk.getText());
			map.put("agency_username", dlfwq_yhm.getText());
			map.put("agency_password", dlfwq_mm.getText());

			String wlxx = "";

			// In proxy mode the result message follows the connection check through the proxy
			// settings in the map.
			dlfwqbz = new NetworkState().isConnect(map);
			if (dlfwqbz) {
				wlxx = "连接服务器成功，代理服务器设置已经有效";
				// When the test succeeds, the proxy fields are locked so the working values stay
				// as they are. When it fails, they are unlocked for correction.
				dlfwqbz = true;
				dlfwqlx_cb.setSelectedValue(dlfqqszbzt);

				dlfwqlx_cb.setEnabled(true);
				dlfwq_ip.setEnabled(false);
				dlfwq_dk.setEnabled(false);
				dlfwq_yhm.setEnabled(false);
				dlfwq_mm.setEnabled(false);

			} else {
				dlfwqbz = false;
				wlxx = "连接服务器不成功，请重新设置代理服务器";
				dlfwqlx_cb.setSelectedValue(dlfqqszbzt);

				dlfwqlx_cb.setEnabled(true);
				dlfwq_ip.setEnabled(true);
				dlfwq_dk.setEnabled(true);
				dlfwq_yhm.setEnabled(true);
				dlfwq_mm.setEnabled(true);
			}

			this.wlxxsm.setText(wlxx);
			this.wlxxsm.setPreferredSize(new Dimension(400, 50));
			this.wlxxsm.setEditable(false);
		}

	}

	/**
	 * 校验网络参数信息
	 */
	private String yzwlcsxx() {
		// Returns "" when the input is acceptable or direct mode is selected. Otherwise it returns
		// the message for the first failed check: empty IP, bad IP format, then empty port.
		String result = "";

		// 判断用网络类型编码
		if (dlfwqlx_cb.getSelectedKey().equals(dlfqqszbzt)) {
			if ("".equals(dlfwq_ip.getText().trim())) {
				result = "代理服务器的IP不能为空!";
				return result;
			}
			final Pattern pattern = Pattern
					.compile("\\b((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\."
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

	private void initContextPane() {
		centerPane = new JPanel();
		centerPane.setLayout(new BorderLayout());
		centerPane.setBackground(Color.WHITE);
	}

	private void initLeftPane() {
		leftPane = new JButtonMenu();
		// icons and actions run parallel to csszBtnNames. "XTGL_CSSZ-1" opens the proxy panel and
		// "XTGL_CSSZ-4" opens the memory panel.
		String[] icons = { "xtsz_2.png", "xtsz_2.png" };
		String[] actions = { "XTGL_CSSZ-1", "XTGL_CSSZ-4", };
		csszButton = new JCToggleButton[csszBtnNames.length];
		leftPane.setButtonMenuModel(csszButton, csszBtnNames, icons,
				new ButtonMenuAction(), actions);
		// 默认选中第一个按钮
		csszButton[0].doClick();
	}

	/**
	 * Splits an action command such as "XTGL_CSSZ-4" at "-" into a prefix and a number. The number
	 * chooses the panel: 1 proxy, 2 browser, 3 password, 4 memory.
	 */
	class ButtonMenuAction implements ItemListener {

		@Override
		public void itemStateChanged(ItemEvent e) {
			// Only SELECTED events are handled, so the event for the button being deselected does
			// not rebuild the panel.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				String[] cmd = ((JCToggleButton) e.getSource())
						.getActionCommand().split("-");
				if (cmd[0].equals("XTGL_CSSZ")) {
					if (cmd[1].equals("1")) {
						btndlfwqSearch_Click();
					} else if (cmd[1].equals("2")) {
						btncgcsSearch_Click();
					} else if (cmd[1].equals("3")) {
						btnxgmmSearch_Click();
						// Focus can be requested only after btnxgmmSearch_Click, because
						// dqpassword is created while that panel is built.
						dqpassword.requestFocusInWindow();
					} else if (cmd[1].equals("4")) {
						btnxtcspzSearch_Click();
					}

				}
			}
		}
	}

	/**
	 * 代理服务器设置命令
	 */
	public void btndlfwqSearch_Click() {
		// 代理服务器设置
		centerPane.removeAll();
		// validate lays out the newly added panel, and repaint clears what the removed panel left
		// on screen.
		centerPane.add(initgzPane());
		centerPane.validate();
		centerPane.repaint();
	}

	/**
	 * 代理服务器设置
	 */
	private EmptyComponent initgzPane() {
		// The combo data is rebuilt here because dlfwqlx_cb below is a new combo box each time the
		// panel is built.
		initdlfwqtype();
		EmptyComponent wljcqkComponent = new EmptyComponent();
		EmptyComponent dlcsPanel = new EmptyComponent();
		EmptyComponent wlcsallPanel = new EmptyComponent();
		// A null layout means the two bordered boxes keep the absolute bounds set below.
		wlcsallPanel.setLayout(null);
		wlcsallPanel.add(wljcqkComponent);
		wlcsallPanel.add(dlcsPanel);

		wljcqkComponent.setBounds(41, 30, 620, 80);
		TitledBorder type = BorderFactory.createTitledBorder("网络检测情况说明");
		type.setTitleFont(UIUtil.getDefaultFont());
		wljcqkComponent.setBorder(type);

		dlcsPanel.setBounds(41, 114, 620, 180);
		TitledBorder wlsz = BorderFactory.createTitledBorder("网络设置");
		wlsz.setTitleFont(UIUtil.getDefaultFont());
		dlcsPanel.setBorder(wlsz);

		// 标签尺寸
		Dimension ztbq = new Dimension(120, 25);

		// 网络检测情况说明
		wljcqkComponent.setLayout(new GridLayout(1, 0));
		JCLabel wlfirstRow = new JCLabel();
		wlfirstRow.setLayout(new LineLayout(0, 0, 10, 0));
		wlfirstRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel wlqk = new JCLabel("网络情况说明：");
		wlqk.setPreferredSize(ztbq);
		wlqk.setHorizontalAlignment(SwingConstants.RIGHT);
		wlfirstRow.add(wlqk);
		wlxxsm = new JCTextField();
		String wlxx = "";// 用户的网络信息

		// 代理服务器设置
		dlcsPanel.setLayout(new GridLayout(4, 0));
		JCLabel dlfwqtypeRow = new JCLabel();
		dlfwqtypeRow.setLayout(new LineLayout(0, 0, 10, 0));
		dlfwqtypeRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel dlfwqlx = new JCLabel("选择类型：");
		dlfwqlx.setPreferredSize(ztbq);
		dlfwqlx.setHorizontalAlignment(SwingConstants.RIGHT);
		dlfwqtypeRow.add(dlfwqlx);

		dlfwqlx_cb = new JMapComboBox();
		dlfwqlx_cb.setPreferredSize(new Dimension(120, 25));

		dlfwqlx_cb.updateData(dlfwqszData);
		dlfwqtypeRow.add(dlfwqlx_cb);
		dlcsPanel.add(dlfwqtypeRow);

		JCLabel dlfwqtwoRow = new JCLabel();
		dlfwqtwoRow.setLayout(new LineLayout(0, 0, 10, 0));
		dlfwqtwoRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel dlfwqip = new JCLabel("代理服务器IP：");
		dlfwqip.setPreferredSize(ztbq);
		dlfwqip.setHorizontalAlignment(SwingConstants.RIGHT);
		dlfwqtwoRow.add(dlfwqip);
		dlfwq_ip = new JCStringField();
		dlfwq_ip.setPreferredSize(new Dimension(120, 22));

		dlfwqtwoRow.add(dlfwq_ip);
		JCLabel dlfwqdk = new JCLabel("代理服务器端口：");
		dlfwqdk.setPreferredSize(ztbq);
		dlfwqdk.setHorizontalAlignment(SwingConstants.RIGHT);
		dlfwqtwoRow.add(dlfwqdk);
		dlfwq_dk = new JCStringField();
		dlfwq_dk.setPreferredSize(new Dimension(120, 22));
		dlfwqtwoRow.add(dlfwq_dk);
		dlcsPanel.add(dlfwqtwoRow);

		JCLabel dlfwqthreeRow = new JCLabel();
		dlfwqthreeRow.setLayout(new LineLayout(0, 0, 10, 0));
		dlfwqthreeRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel dlfwqyhm = new JCLabel("代理服务器用户名：");
		dlfwqyhm.setPreferredSize(ztbq);
		dlfwqyhm.setHorizontalAlignment(SwingConstants.RIGHT);
		dlfwqthreeRow.add(dlfwqyhm);
		dlfwq_yhm = new JCStringField();
		dlfwq_yhm.setPreferredSize(new Dimension(120, 22));
		dlfwqthreeRow.add(dlfwq_yhm);

		JCLabel dlfwqmm = new JCLabel("代理服务器密码：");
		dlfwqmm.setPreferredSize(ztbq);
		dlfwqmm.setHorizontalAlignment(SwingConstants.RIGHT);
		dlfwqthreeRow.add(dlfwqmm);
		dlfwq_mm = new JCStringField();
		dlfwq_mm.setPreferredSize(new Dimension(120, 22));
		dlfwqthreeRow.add(dlfwq_mm);
		dlcsPanel.add(dlfwqthreeRow);

		// 测试连接按钮
		cslijiebut = new JCButton("测试连接");
		// This size is replaced by the 80x30 set after the listener is added.
		cslijiebut.setPreferredSize(new Dimension(40, 20));
		// 默认状态
		if (GrsdsCurrentUser.getLxBz() == 1) {
			wlxx = "您当前的登陆方式为离线登陆，没有与服务器建立连接。";// 用户的网络信息
			dlfwq_ip.setEnabled(false);
			dlfwq_dk.setEnabled(false);
			dlfwq_yhm.setEnabled(false);
			dlfwq_mm.setEnabled(false);

			cslijiebut.setEnabled(false);
			dlfwqlx_cb.setEnabled(false);
		} else {
			// 联网登陆
			if (xyhznyz()) {
				wlxx = "连接服务器成功，用户不需要设置代理服务器";
				dlfwq_ip.setEnabled(false);
				dlfwq_dk.setEnabled(false);
				dlfwq_yhm.setEnabled(false);
				dlfwq_mm.setEnabled(false);
			} else {
				wlxx = "连接服务器不成功，用户需要重新设置代理服务器";
			}
		}
		// wlxxsm is created before the branches and filled afterwards, so every path leaves a
		// status text and a read-only field.
		this.wlxxsm.setText(wlxx);
		this.wlxxsm.setPreferredSize(new Dimension(400, 50));
		this.wlxxsm.setEditable(false);
		wlfirstRow.add(wlxxsm);
		wlfirstRow.add(cslijiebut);
		cslijiebut.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				celijie();

			}
		});
		cslijiebut.setPreferredSize(new Dimension(80, 30));
		wljcqkComponent.add(wlfirstRow);

		// 增加网络类型选择事件
		ItemListener itemListener = new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					Object obj = e.getSource();
					if (obj == dlfwqlx_cb) {
						String wllx = dlfwqlx_cb.getSelectedKey();
						if (wllx.equals(wlsz1)) {
							saveIp = dlfwq_ip.getText();
							dlfwq_ip.setText("");
							dlfwq_ip.setEnabled(false);
							dlfwq_dk.setEnabled(false);
							savePort = dlfwq_dk.getText();
							dlfwq_dk.setText("");
							dlfwq_yhm.setEnabled(false);
							saveUsername = dlfwq_yhm.getText();
							dlfwq_yhm.setText("");

							dlfwq_mm.setEnabled(false);
							savePassword = dlfwq_mm.getText();
							dlfwq_mm.setText("");
						}
						if (wllx.equals(dlfqqszbzt)) {

							dlfwq_ip.setEnabled(true);
							dlfwq_ip.setText(saveIp);
							dlfwq_dk.setEnabled(true);
							dlfwq_dk.setText(savePort);
							dlfwq_yhm.setEnabled(true);
							dlfwq_yhm.setText(saveUsername);
							dlfwq_mm.setEnabled(true);
							dlfwq_mm.setText(savePassword);
						}
					}
				}
			}
		};
		// The listener is registered after updateData, so loading the items above does not pass
		// through it.
		dlfwqlx_cb.addItemListener(itemListener);
		return wlcsallPanel;
	}

	public void btncgcsSearch_Click() {
		centerPane.removeAll();
		centerPane.add(initcgCenterPane());
		centerPane.validate();
		centerPane.repaint();
	}

	/**
	 * 浏览器设置
	 */
	protected EmptyComponent initcgCenterPane() {
		EmptyComponent cgcsPanel = new EmptyComponent();

		EmptyComponent outer = new EmptyComponent();
		outer.setBounds(150, 10, 400, 180);
		TitledBorder tb = BorderFactory.createTitledBorder("浏览器设置");
		// Unlike the other panels, this border uses a font requested by name from EtpUtil rather
		// than UIUtil.getDefaultFont().
		tb.setTitleFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 12));
		outer.setBorder(tb);
		outer.setLayout(null);

		cgcsPanel.add(outer);

		ButtonGroup bg = new ButtonGroup();
		JCRadioButton radioButton = new JCRadioButton("电子办税厅浏览器");
		// The action commands "1" and "0" are the exact values stored under connectwb.
		radioButton.setActionCommand("1");
		radioButton.setBounds(25, 29, 180, 23);
		outer.add(radioButton);

		JCRadioButton rdbtnNewRadioButton = new JCRadioButton("操作系统默认浏览器");
		rdbtnNewRadioButton.setActionCommand("0");
		rdbtnNewRadioButton.setBounds(25, 63, 180, 23);
		outer.add(rdbtnNewRadioButton);

		bg.add(radioButton);
		bg.add(rdbtnNewRadioButton);

		JCButton button = new JCButton("保存");
		button.setBounds(58, 110, 68, 23);
		outer.add(button);

		final Config config = new Config(GrsdsConst.CONFIG_DIR
				+ "/tbkg.properties");

		// When connectwb is missing, it defaults to "1", which preselects the first radio button.
		// One button is therefore always selected, and bg.getSelection() in the save handler has a
		// value.
		String connectwb = config.getProperty("connectwb", "1");
		if ("1".equals(connectwb)) {
			radioButton.setSelected(true);
		} else {
			rdbtnNewRadioButton.setSelected(true);
		}

		button.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Writes the selected command back to tbkg.properties and saves the file at once,
				// then confirms with a message box.
				String cmd = bg.getSelection().getActionCommand();
				config.setPropertie("connectwb", cmd);
				config.saveConfig();
				logger.info("打开浏览器类型connectwb保存为：" + cmd);
				JCMessageBox.createInformationMessageBox(XtglSettingDialog.this,
						"提示", "浏览器设置保存成功。").open();
			}
		});

		return cgcsPanel;
	}

	public void btnxgmmSearch_Click() {
		centerPane.removeAll();
		centerPane.add(initxgmmPane());
		centerPane.validate();
		centerPane.repaint();
	}

	protected EmptyComponent initxgmmPane() {
		EmptyComponent totalPane = new EmptyComponent();
		totalPane.setLayout(null);

		EmptyComponent oldpassPane = new EmptyComponent();
		oldpassPane.setBounds(41, 30, 620, 280);
		TitledBorder mmsz = BorderFactory.createTitledBorder("密码设置");
		mmsz.setTitleFont(UIUtil.getDefaultFont());
		oldpassPane.setBorder(mmsz);

		oldpassPane.setLayout(new GridLayout(5, 0));

		// 标签尺寸
		Dimension mimafield = new Dimension(120, 25);

		// 当前密码：
		JCLabel firstRow = new JCLabel();
		firstRow.setLayout(new LineLayout(0, 0, 10, 0));
		firstRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel dqpassText = new JCLabel("当前密码：");
		dqpassText.setPreferredSize(mimafield);
		dqpassText.setHorizontalAlignment(SwingConstants.RIGHT);
		firstRow.add(dqpassText);

		dqpassword = new JCPasswordField();
		dqpassword.setPreferredSize(new Dimension(120, 22));
		// Enter moves focus from the current password to the new password, then to the
		// confirmation, where Enter clicks btnOk. That chain needs all three fields and btnOk
		// built in this same method.
		dqpassword.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				char c = e.getKeyChar();
				if (c == '\n') {
					newpassword.requestFocusInWindow();
				}
			}
		});
		firstRow.add(dqpassword);
		// 新密码：
		JCLabel secondRow = new JCLabel();
		secondRow.setLayout(new LineLayout(0, 0, 10, 0));
		secondRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel newpassText = new JCLabel("新密码：");
		newpassText.setPreferredSize(mimafield);
		newpassText.setHorizontalAlignment(SwingConstants.RIGHT);
		secondRow.add(newpassText);

		newpassword = new JCPasswordField();
		newpassword.setPreferredSize(new Dimension(120, 22));
		newpassword.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				char c = e.getKeyChar();
				if (c == '\n') {
					qrpassword.requestFocusInWindow();
				}
			}
		});
		secondRow.add(newpassword);

		// 确认新密码
		JCLabel thirdRow = new JCLabel();
		thirdRow.setLayout(new LineLayout(0, 0, 10, 0));
		thirdRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel qrpassText = new JCLabel("确认新密码：");
		qrpassText.setPreferredSize(mimafield);
		qrpassText.setHorizontalAlignment(SwingConstants.RIGHT);
		thirdRow.add(qrpassText);

		qrpassword = new JCPasswordField();
		qrpassword.setPreferredSize(new Dimension(120, 22));
		qrpassword.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				char c = e.getKeyChar();
				if (c == '\n') {
					btnOk.doClick();
				}
			}
		});
		thirdRow.add(qrpassword);

		// 提示
		JCLabel forthRow = new JCLabel();
		forthRow.setLayout(new LineLayout(0, 0, 10, 0));
		forthRow.setBorder(new EmptyBorder(4, 4, 4, 4));

		// Only shows the 6-16 character rule to the user; this panel does not check it.
		JCLabel tsxx = new JCLabel("新密码由6-16个字母或数字组成,密码区分大小写");

		tsxx.setForeground(Color.GRAY);

		qrpassText.setPreferredSize(mimafield);
		qrpassText.setHorizontalAlignment(SwingConstants.RIGHT);

		forthRow.add(tsxx);

		// 保存和取消按钮

		JCLabel fithRow = new JCLabel();
		fithRow.setLayout(new LineLayout(0, 0, 10, 0));
		fithRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		EmptyComponent ecButton = new EmptyComponent();
		// Insets and gaps come from LineLayout's arguments; the 200 sets how far the button group
		// is pushed along the row.
		ecButton.setLayout(new LineLayout(5, 200, 10, 5, 5,
				0, 0, 0));

		btnOk = new JCButton("保存");
		// XtglMar receives both buttons and tells them apart by the commands "BC_MIMA" and
		// "BC_CANCEL".
		btnOk.setActionCommand("BC_MIMA");
		btnOk.addActionListener(xtglMar);
		btnOk.setPreferredSize(new Dimension(60, 20));
		JCButton btnCancle = new JCButton("取消");
		btnCancle.setActionCommand("BC_CANCEL");
		btnCancle.addActionListener(xtglMar);
		btnCancle.setPreferredSize(new Dimension(60, 20));
		// Adding at index 0 puts each new button in front, so the cancel button comes before btnOk
		// in component order.
		ecButton.add(btnOk, 0);
		ecButton.add(btnCancle, 0);
		fithRow.add(ecButton);

		oldpassPane.add(firstRow);
		oldpassPane.add(secondRow);
		oldpassPane.add(thirdRow);
		oldpassPane.add(forthRow);
		oldpassPane.add(fithRow);

		totalPane.add(oldpassPane);
		return totalPane;
	}

	private void btnxtcspzSearch_Click() {
		centerPane.removeAll();

		centerPane.add(initxgxtcsPane());
		centerPane.validate();
		centerPane.repaint();

	}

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

		// 标签尺寸
		Dimension titleSize = new Dimension(360, 25);
		Dimension buttonSize = new Dimension(55, 25);

		// 第一行的内容
		JCLabel firstRow = new JCLabel();
		firstRow.setLayout(new LineLayout(0, 0, 10, 0));
		firstRow.setBorder(new EmptyBorder(4, 100, 4, 4));
		JCCheckBox pzxxbox1 = new JCCheckBox();

		JCLabel pzxxText1 = new JCLabel("适用于单次申报两万条以下数据(系统空闲内存512兆以上)");
		pzxxText1.setPreferredSize(titleSize);
		pzxxText1.setHorizontalAlignment(SwingConstants.CENTER);

		firstRow.add(pzxxbox1);
		firstRow.add(pzxxText1);

		// 第二行
		JCLabel secondRow = new JCLabel();
		secondRow.setLayout(new LineLayout(0, 0, 10, 0));
		secondRow.setBorder(new EmptyBorder(4, 100, 4, 4));
		JCCheckBox pzxxbox2 = new JCCheckBox();

		JCLabel pzxxText2 = new JCLabel("适用于单次申报两万条以上数据(系统空闲内存1024兆以上)");
		pzxxText2.setPreferredSize(titleSize);
		pzxxText2.setHorizontalAlignment(SwingConstants.CENTER);

		secondRow.add(pzxxbox2);
		secondRow.add(pzxxText2);

		// 默认进入系统选中当前的设置
		ReaderInFile in = new ReaderInFile();
		if ("256".equals(in.getDeploy())) {
			pzxxbox1.setSelected(true);
		}

		if ("512".equals(in.getDeploy())) {
			pzxxbox2.setSelected(true);
		}

		// 第三行
		JCLabel thirdRow = new JCLabel();
		thirdRow.setLayout(new LineLayout(0, 0, 10, 0));
		thirdRow.setBorder(new EmptyBorder(4, 250, 4, 4));

		JCButton commitBtn = new JCButton("保存");
		commitBtn.setPreferredSize(buttonSize);
		commitBtn.setHorizontalAlignment(SwingConstants.CENTER);
		thirdRow.add(commitBtn);

		// 将checkBox放到一个buttonGroup中
		ButtonGroup bg = new ButtonGroup();
		bg.add(pzxxbox1);
		bg.add(pzxxbox2);

		// 组件填充
		contentPane.add(firstRow);
		contentPane.add(secondRow);
		contentPane.add(thirdRow);

		// 事件

		commitBtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				BufferedOutOfFile boof = new BufferedOutOfFile();

				// The pairs are min/max memory values: 256/512 for the first option and
				// 1024/512... the second option uses 512/1024. If neither box is selected, both
				// stay 0 and nothing is written.
				int min = 0;
				int max = 0;

				if (pzxxbox1.isSelected()) {
					min = 256;
					max = 512;
				}

				if (pzxxbox2.isSelected()) {
					min = 512;
					max = 1024;
				}
				// Nothing is written unless a box is selected and checkArugment accepts the max.
				// For example, with box 2 selected, max 1024 must fit within both total and free
				// memory.
				if (max > 0 && checkArugment(min, max)) {
					boof.setDeploy(min, max);
					JCMessageBox
							.createInformationMessageBox(
									XtglSettingDialog.this,
									"提示",
									"<font style='color:red'>设置成功！请退出客户端，重新登录！</font>")
							.open();
				}

			}
		});

		// 第四行 温馨提示
		JCLabel fourthRow = new JCLabel();
		fourthRow.setLayout(new LineLayout(0, 0, 10, 0));
		fourthRow.setBorder(new EmptyBorder(4, 40, 4, 4));
		// The hint is split between this label and wxtsx on the next row, which finishes the
		// quoted option name.
		String s = "当扣缴个人所得税 单次申报数据量超出两万条无法提交时,请选择 '适用于单次申报两万条以上数据";
		JCLabel wxts = new JCLabel(s);
		wxts.setPreferredSize(new Dimension(720, 25));
		wxts.setHorizontalAlignment(SwingConstants.LEFT);
		fourthRow.add(wxts);

		JCLabel fifth = new JCLabel();
		fifth.setLayout(new LineLayout(0, 0, 10, 0));
		fifth.setBorder(new EmptyBorder(4, 40, 4, 4));
		JCLabel wxtsx = new JCLabel("(系统空闲内存1024兆以上)'保存后重新登录再进行申报。");
		wxtsx.setPreferredSize(new Dimension(680, 25));
		wxtsx.setHorizontalAlignment(SwingConstants.LEFT);
		fifth.add(wxtsx);

		attentionPane.add(fourthRow);
		attentionPane.add(fifth);

		mainPane.add(contentPane);
		mainPane.add(attentionPane);

		return mainPane;
	}

	/**
	 * Rejects the max value with a warning first if it exceeds total memory, and otherwise if it
	 * exceeds free memory. For example, with total 8192 and free 700, a max of 1024 passes the
	 * first check. It then fails the second, which reports 700 MB free and returns false.
	 */
	public boolean checkArugment(int min, int max) {
		int totalMemorySize = SystemUtil.getTotalSystemMemorySize();
		int freeMemorySize = SystemUtil.getFreeSystemMemorySize();

		if (max > totalMemorySize) {
			JCMessageBox
					.createWarningMessageBox(this, "警告",
							"您选择的配置信息超出当前操作电脑的配置，为不影响您的正常使用建议更换电脑！")
					.open();
			return false;
		}

		if (max > freeMemorySize) {
			JCMessageBox
					.createWarningMessageBox(
							this,
							"警告",
							"您当前系统剩余的物理内存为【" + freeMemorySize
									+ "兆】，请尝试关闭部分不需要使用的应用程序，再次尝试！").open();
			return false;
		}

		return true;
	}

}
