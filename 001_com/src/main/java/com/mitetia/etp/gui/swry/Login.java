/*
 * Login panel on an absolute layout, with a card panel holding the account and password fields and
 * a login button under it. The button's action command "LOGIN_BUT_DL" is handled by LoginMgr,
 * which reads both fields through the getters here. The button is also the frame's default button,
 * so pressing Enter triggers it.
 */
package com.mitetia.etp.gui.swry;

import com.mitetia.etax.bizimpl.login.model.NsrzhYhxx;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;

import craky.componentc.JCButton;
import craky.componentc.JCLabel;
import craky.componentc.JCPasswordField;
import craky.componentc.JCTextField;

import java.awt.CardLayout;
import java.awt.Color;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * @Description: 用户登录界面
 */
public class Login extends EmptyComponent {

	private static final long serialVersionUID = 1050361906728151217L;

	private final Logger logger = Logger.getLogger(Login.class);

	// 根窗体句柄
	private EtpApp etpApp;

	// 登录窗体句柄
	private SwryLogin frame;

	// 登录事件管理器
	private LoginMgr loginMgr;

	// 页面面板卡片切换器
	private CardLayout cardlayout;

	// 人员登录账号输入框
	private JCTextField zhanghu;

	// 人员登录密码输入框
	private JCPasswordField mima;

	private JCButton dlbut;

	// 人员登录界面
	private EmptyComponent dlpane;

	// 登录用户信息MAP
	private Map<String, NsrzhYhxx> usermap;

	/**
	 * @param frame
	 */
	public Login(SwryLogin frame) {
		// The frame must be stored before initUI, which registers the button on
		// frame.getRootPane().
		etpApp = frame.getEtpApp();
		this.frame = frame;
		setLayout(null);
		// The manager has to exist before initUI, since the button registers it as its action
		// listener.
		loginMgr = new LoginMgr(this);
		initUI();
	}

	private void initUI() {
		dlpane = new EmptyComponent();
		// The card layout holds a single card, "mmdl", added by initDlPane.
		dlpane.setLayout(cardlayout = new java.awt.CardLayout());
		dlpane.setBounds(15, 44, 330, 76);
		initDlPane();

		add(dlpane);

		dlbut = new JCButton(EtpUtil.getIcon("login/login.png"));
		dlbut.setForeground(Color.WHITE);
		dlbut.setImage(EtpUtil.getImage("login/blue_button.png"));
		dlbut.setFocusImage(dlbut.getImage());
		dlbut.setBounds(120, 122, 145, 48);
		dlbut.setActionCommand("LOGIN_BUT_DL");
		dlbut.addActionListener(loginMgr);
		// Presses arriving within 1300 ms of the previous one give no action event, so a quick
		// double click does not start two logins.
		dlbut.setMultiClickThreshhold(1300);
		// Enter anywhere in the frame fires this button.
		frame.getRootPane().setDefaultButton(dlbut);
		add(dlbut);

	}

	/**
	 * 税务人员登录界面
	 */
	private void initDlPane() {
		EmptyComponent dlxxpane = new EmptyComponent();
		dlxxpane.setLayout(null);
		/** 登录信息界面具体布局 **/
		JCLabel lb1 = new JCLabel("税务人员编码：");
		lb1.setHorizontalAlignment(JCLabel.RIGHT);
		// Labels span x 30 to 115 (30 plus width 85), and the fields start at x 120, leaving a
		// 5-pixel gap.
		lb1.setBounds(30, 5, 85, 27);
		dlxxpane.add(lb1);

		JCLabel lb2 = new JCLabel("密            码：");
		lb2.setHorizontalAlignment(JCLabel.RIGHT);
		lb2.setBounds(30, 39, 85, 27);
		dlxxpane.add(lb2);

		zhanghu = new JCTextField();
		zhanghu.setBounds(120, 5, 160, 28);
		dlxxpane.add(zhanghu);

		mima = new JCPasswordField();
		mima.setBounds(120, 39, 160, 27);
		dlxxpane.add(mima);

		/** 登录信息界面具体布局结束 **/

		// 将办税人员登录控件添加入卡片面板中
		dlpane.add(dlxxpane, "mmdl");
	}



	public EtpApp getEtpApp() {
		return etpApp;
	}

	public SwryLogin getFrame() {
		return frame;
	}

	public JCPasswordField getMima() {
		return mima;
	}

	public JCTextField getZhanghu() {
		return zhanghu;
	}

	public Map<String, NsrzhYhxx> getUsermap() {
		return usermap;
	}

}
