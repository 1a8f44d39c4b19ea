/*
 * Shows and switches the wireless network mode from a button in the main frame. Clicking the
 * button opens a popup of connection choices, and each choice either shows an unavailable notice
 * or records the requested mode in connMode and starts a LoadingWorker that runs
 * netConnectProcess. The current mode lives on the frame's application object, so it is shared
 * beyond this button. netConnectProcess reads that mode with the live state from TystConnImpl,
 * dials or hangs up, stores the new mode and refreshes the icon through updateNetMenu.
 */
package com.mitetia.etp.gui.login.tyst;

import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.MainFrame;
import com.mitetia.etp.gui.setting.CshUtil;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCButton;
import craky.componentc.JCMenuItem;
import craky.componentc.JCMessageBox;
import craky.componentc.JCPopupMenu;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;

/**
* 银税网络设置按钮。
*/
public class MainCaNetStatus extends JCButton implements ActionListener {
	private static final long serialVersionUID = -6377054863411259124L;
	
	/**
	 * Owner window, used as the parent of every message box and as the holder of the application
	 * object whose current mode this class reads and writes.
	 */
	private MainFrame frame;
	
	/**
	 * Button icons; netoff appears only when the stored mode is 0 and yzwlxx() returns false.
	 */
	private Icon neton, netoff;
	/**
	 * Popup entries; adslBut, autoBut and settingBut are hidden, and if triggered they only show
	 * the unavailable notice through connectError.
	 */
	private JCMenuItem adslBut, thirdgBut, onexBut, autoBut, settingBut, disconnBut;
	/**
	 * Set by actionPerformed just before a worker starts and read by netConnectProcess, so it
	 * holds the requested mode, not the current one.
	 */
	private int connMode; // 断开：0，3G网络连接：1，1X网络连接：2
	/**
	 * Latest worker; netConnectProcess calls setProcessInfo on it, so each branch of
	 * actionPerformed assigns it before calling execute.
	 */
	private LoadingWorker netConn;
	
	public MainCaNetStatus(MainFrame frame) {
		this.frame = frame;
		this.neton = EtpUtil.getIcon("login/tyst/etp_tyst_neton.png");
		this.netoff = EtpUtil.getIcon("login/tyst/etp_tyst_netoff.png");
		setIconTextGap(1);
		setImage(null);
		setCursor(new Cursor(java.awt.Cursor.HAND_CURSOR));
		initAction();
	}
	
	// 网络设置
	private void initAction() {
		initNetlinkMenu();
		// 获取当前网络状态
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Any state other than 1 is treated as no wireless link: mode 0 is stored and the
				// button gets the broadband tooltip with the on icon, while state 1 is taken as a
				// live 3G link.
				if (TystConnImpl.getConnectState() != 1) {
					frame.getEtpApp().setCurrentMode(0);
					setToolTipText("宽带连接");
					setText("");
					setIcon(neton);
				} else {
					frame.getEtpApp().setCurrentMode(1);
					updateNetMenu();
				}
			}
		}).start();
	}
	
	private void initNetlinkMenu() {
		final JCPopupMenu popmenu = new JCPopupMenu();
		adslBut = new JCMenuItem("宽带连接", EtpUtil.getBlue("039.png"));
		adslBut.setVisible(false);
		thirdgBut = new JCMenuItem("3G连接", EtpUtil.getBlue("027.png"));
		onexBut = new JCMenuItem("1X连接", EtpUtil.getBlue("027.png"));
		autoBut = new JCMenuItem("自动连接", EtpUtil.getBlue("072.png"));
		autoBut.setVisible(false);
		settingBut = new JCMenuItem("设置", EtpUtil.getBlue("041.png"));
		settingBut.setVisible(false);
		disconnBut = new JCMenuItem("断开");
		adslBut.addActionListener(this);
		thirdgBut.addActionListener(this);
		onexBut.addActionListener(this);
		autoBut.addActionListener(this);
		settingBut.addActionListener(this);
		disconnBut.addActionListener(this);
		popmenu.add(adslBut);
		popmenu.add(thirdgBut);
		popmenu.add(onexBut);
		popmenu.add(autoBut);
		popmenu.add(settingBut);
		popmenu.add(disconnBut);
		// The button's own click only opens the popup, placed left of and above the button's
		// origin.
		addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				popmenu.show(MainCaNetStatus.this, -6, -80);
			}
		});
	}
	
	/**
	 * Receives only menu item events, because the button's clicks go to the listener added in
	 * initNetlinkMenu.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof JCMenuItem) {
			JCMenuItem item = (JCMenuItem) e.getSource();
			if (item == adslBut) { // 宽带连接
				connectError();
			} else if (item == thirdgBut) { // 3G连接：1
				connMode = 1;
				netConn = new LoadingWorker(frame, this, "netConnectProcess");
				netConn.execute();
			} else if (item == onexBut) { // 1X连接：2
				connMode = 2;
				netConn = new LoadingWorker(frame, this, "netConnectProcess");
				netConn.execute();
			} else if (item == autoBut) {
				connectError();
			} else if (item == settingBut) {
				connectError();
			} else if (item == disconnBut) {
				connMode = 0;
				netConn = new LoadingWorker(frame, this, "netConnectProcess");
				netConn.execute();
			}
		}
	}
	
	private void connectError() {
		JCMessageBox.createInformationMessageBox(frame, "提示", "此网络连接方式暂不可用，请使用3G或者1X网络！").open();
	}
	
	// 网络连接过程
	public JCMessageBox netConnectProcess() {
		JCMessageBox box = null;
		int currentMode = frame.getEtpApp().getCurrentMode();
		int connectState = TystConnImpl.getConnectState(); // 获取无线网络连接状态
		if (connMode == 0) { // 断开网络
			if (currentMode != 0) {
				// 当系统中网络状态为已连接时才断开连接
				if (connectState == 1) {
					if (TystConnImpl.netDisconnect()) {
						frame.getEtpApp().setCurrentMode(0);
						box = JCMessageBox.createInformationMessageBox(frame, "提示", "无线网络断开成功");
					} else {
						frame.getEtpApp().setCurrentMode(currentMode);
						box = JCMessageBox.createErrorMessageBox(frame, "提示", "无线网络断开失败");
					}
				} else {
					// A stored mode with no live link is reset to 0 and reported as disconnected
					// without calling the driver.
					frame.getEtpApp().setCurrentMode(0);
					box = JCMessageBox.createInformationMessageBox(frame, "提示", "无线网络断开成功");
				}
			}
		} else if (connMode == 1) { // 3G连接
			int flag;
			switch (currentMode) {
				case 0: // 开始连接
					netConn.setProcessInfo("正在连接3G网络，请稍候...");
					if (connectState == 1) {
						TystConnImpl.netDisconnect();
					}
					flag = TystConnImpl.netConnect(connMode, "", "");
					if (flag == 0) { // 连接成功
						frame.getEtpApp().setCurrentMode(1);
						box = JCMessageBox.createInformationMessageBox(frame, "提示", "3G网络连接成功");
					} else { // 连接失败，检查具体原因
						String error = null;
						// Maps netConnect codes to messages: -3 device check failed, -2 dialer not
						// yet found, 1 port not opened, 2 and 1027 no UIM card, and anything else
						// a generic failure. The three other dialing branches repeat this table
						// with only the default text changed.
						switch (flag) {
							case -3:
								error = "通讯设备检测失败，请电话联系服务专线13000000000，或去纳税服务大厅咨询处理，给您带来的不便敬请谅解！";
								break;
							case -2:
								error = "尚未检测到3G拨号设备，请稍等几秒再进行拨号。";
								break;
							case 1:
								error = "未打开3G端口，请联系客服人员。";
								break;
							case 1027:
							case 2:
								error = "未检测到UIM手机卡，请确认UIM手机卡是否插入。";
								break;
							default:
								error = "3G网络连接失败。";
								break;
						}
						frame.getEtpApp().setCurrentMode(0);
						box = JCMessageBox.createErrorMessageBox(frame, "提示", error);
					}
					break;
				case 1: // 3G已经连接
					// The stored mode already matches, so only the live state is checked; a lost
					// link resets the mode to 0 instead of redialing.
					if (connectState == 1) {
						box = JCMessageBox.createInformationMessageBox(frame, "提示", "3G网络已连接");
					} else {
						frame.getEtpApp().setCurrentMode(0);
						box = JCMessageBox.createErrorMessageBox(frame, "提示", "3G网络连接失败,请检查CA和SIM卡是否插入！");
					}
					break;
				case 2: // 1X已经连接
					netConn.setProcessInfo("正在切换到3G网络，请稍候...");
					if (connectState == 1) {
						TystConnImpl.netDisconnect();
					}
					flag = TystConnImpl.netConnect(connMode, "", "");
					if (flag == 0) { // 连接成功
						frame.getEtpApp().setCurrentMode(1);
						box = JCMessageBox.createInformationMessageBox(frame, "提示", "3G网络切换成功");
					} else { // 连接失败，检查具体原因
						String error = null;
						switch (flag) {
							case -3:
								error = "通讯设备检测失败，请电话联系服务专线13000000000，或去纳税服务大厅咨询处理，给您带来的不便敬请谅解！";
								break;
							case -2:
								error = "尚未检测到3G拨号设备，请稍等几秒再进行拨号。";
								break;
							case 1:
								error = "未打开3G端口，请联系客服人员。";
								break;
							case 1027:
							case 2:
								error = "未检测到UIM手机卡，请确认UIM手机卡是否插入。";
								break;
							default:
								error = "3G网络切换失败。";
								break;
						}
						frame.getEtpApp().setCurrentMode(0);
						box = JCMessageBox.createErrorMessageBox(frame, "提示", error);
					}
					break;
			}
		} else if (connMode == 2) { // 1X连接
			int flag;
			switch (currentMode) {
				case 0: // 开始连接
					netConn.setProcessInfo("正在连接1X网络，请稍候...");
					if (connectState == 1) {
						TystConnImpl.netDisconnect();
					}
					flag = TystConnImpl.netConnect(connMode, "", "");
					if (flag == 0) { // 连接成功
						frame.getEtpApp().setCurrentMode(2);
						box = JCMessageBox.createInformationMessageBox(frame, "提示", "1X网络连接成功");
					} else { // 连接失败，检查具体原因
						String error = null;
						switch (flag) {
							case -3:
								error = "通讯设备检测失败，请电话联系服务专线13000000000，或去纳税服务大厅咨询处理，给您带来的不便敬请谅解！";
								break;
							case -2:
								error = "尚未检测到3G拨号设备，请稍等几秒再进行拨号。";
								break;
							case 1:
								error = "未打开3G端口，请联系客服人员。";
								break;
							case 1027:
							case 2:
								error = "未检测到UIM手机卡，请确认UIM手机卡是否插入。";
								break;
							default:
								error = "1X网络连接失败。";
								break;
						}
						frame.getEtpApp().setCurrentMode(0);
						box = JCMessageBox.createErrorMessageBox(frame, "提示", error);
					}
					break;
				case 1: // 3G已经连接
					netConn.setProcessInfo("正在切换到1X网络，请稍候...");
					if (connectState == 1) {
						TystConnImpl.netDisconnect();
					}
					flag = TystConnImpl.netConnect(connMode, "", "");
					if (flag == 0) { // 连接成功
						frame.getEtpApp().setCurrentMode(2);
						box = JCMessageBox.createInformationMessageBox(frame, "提示", "1X网络切换成功");
					} else { // 连接失败，检查具体原因
						String error = null;
						switch (flag) {
							case -3:
								error = "通讯设备检测失败，请电话联系服务专线13000000000，或去纳税服务大厅咨询处理，给您带来的不便敬请谅解！";
								break;
							case -2:
								error = "尚未检测到3G拨号设备，请稍等几秒再进行拨号。";
								break;
							case 1:
								error = "未打开3G端口，请联系客服人员。";
								break;
							case 1027:
							case 2:
								error = "未检测到UIM手机卡，请确认UIM手机卡是否插入。";
								break;
							default:
								error = "1X网络切换失败。";
								break;
						}
						frame.getEtpApp().setCurrentMode(0);
						box = JCMessageBox.createErrorMessageBox(frame, "提示", error);
					}
					break;
				case 2: // 1X已经连接
					if (connectState == 1) {
						box = JCMessageBox.createInformationMessageBox(frame, "提示", "1X网络已连接");
					} else {
						frame.getEtpApp().setCurrentMode(0);
						box = JCMessageBox.createErrorMessageBox(frame, "提示", "1X网络连接失败,请检查CA和SIM卡是否插入！");
					}
					break;
			}
		} else {
			// Reached when connMode is outside 0–2.
			box = JCMessageBox.createErrorMessageBox(frame, "提示", "连接3G(1X)网络失败，请检查CA驱动是否安装！");
		}
		// Runs on every path, including those returning null, so the icon always follows the mode
		// stored above.
		updateNetMenu();
		return box;
	}
	
	/**
	 * Sets the icon from the stored mode and clears the text. Modes 1 and 2 show neton, mode 0
	 * shows neton only when yzwlxx() returns true, and any other value leaves the button
	 * unchanged.
	 */
	private void updateNetMenu() {
		switch (frame.getEtpApp().getCurrentMode()) {
			case 0:
				if (new CshUtil().yzwlxx()) {
					setIcon(neton);
				} else {
					setIcon(netoff);
				}
				setText("");
				break;
			case 1:
				setText("");
				setIcon(neton);
				break;
			case 2:
				setText("");
				setIcon(neton);
				break;
		}
	}
	
}
