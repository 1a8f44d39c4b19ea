/*
 * Builds the taxpayer login panel: a card-layout area whose single card "mmdl" holds the
 * taxpayer-code field and the password field, and a login button below it. The button sends
 * "LOGIN_BUT_DL" to a LoginMgr built around this panel, which reads both fields back through the
 * getters here. The button is also made the frame's default button, so Enter in either field fires
 * it. The LoginMgr must exist before the UI is built, because the button registers it as its
 * listener.
 */
package com.mitetia.etp.gui.nsry;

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

import javax.swing.SwingConstants;

public class Login extends EmptyComponent {
	private static final long serialVersionUID = 6005341631586083153L;
	private EtpApp etpApp;
	private NsryLogin frame;
	private LoginMgr loginMgr;
	private CardLayout cardlayout;

	private JCTextField zhanghu;
	private JCPasswordField mima;
	
	private JCButton dlbut;
	private EmptyComponent dlpane;
	
	private Map<String,NsrzhYhxx> usermap;

	public Login(NsryLogin frame) {
		this.etpApp = frame.getEtpApp();
		this.frame = frame;
		setLayout(null);
		// Created before initUI because the login button added there registers this manager as its
		// action listener; built later, the button would have no listener.
		loginMgr = new LoginMgr(this);
		initUI();
	}

	private void initUI() {
		dlpane = new EmptyComponent();
		// The card layout is kept in a field, but only the one card "mmdl" is ever added to it.
		dlpane.setLayout(cardlayout = new CardLayout());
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
		// Swing ignores clicks arriving within 1300 ms of the previous one, so a quick double
		// press starts only one login worker.
		dlbut.setMultiClickThreshhold(1300);
		// Makes Enter in the code or password field act as a click on this button.
		frame.getRootPane().setDefaultButton(dlbut);
		add(dlbut);
	}

	private void initDlPane() {
		EmptyComponent dlxxpane = new EmptyComponent();
		dlxxpane.setLayout(null);

		JCLabel lb1 = new JCLabel("纳税人编码：");
		lb1.setHorizontalAlignment(SwingConstants.RIGHT);
		lb1.setBounds(30, 5, 85, 27);
		dlxxpane.add(lb1);

		JCLabel lb2 = new JCLabel("密         码：");
		lb2.setHorizontalAlignment(SwingConstants.RIGHT);
		lb2.setBounds(30, 39, 85, 27);
		dlxxpane.add(lb2);

		zhanghu = new JCTextField();
		zhanghu.setBounds(120, 5, 160, 28);
		dlxxpane.add(zhanghu);

		mima = new JCPasswordField();
		mima.setBounds(120, 39, 160, 27);
		dlxxpane.add(mima);

		dlpane.add(dlxxpane, "mmdl");
	}
	
	public EtpApp getEtpApp() {
		return etpApp;
	}

	public NsryLogin getFrame() {
		return frame;
	}

	public JCPasswordField getMima() {
		return mima;
	}

	public JCTextField getZhanghu() {
		return zhanghu;
	}

	public Map<String,NsrzhYhxx> getUsermap() {
		return usermap;
	}
}
