/*
 * Builds the password login panel: a card-layout pane with an editable combo box of known entries,
 * a password field, grey hint labels laid over both fields, and a login button that is the frame's
 * default button. Button clicks go to an EtpLoginFCAMgr, which tells them apart by the action
 * commands LOGIN_BUT_DL and LOGIN_BUT_WJMM. The combo box is filled once from etpApp.zhanghu
 * during construction. Getters hand the widgets, usermap and sjdtm to the manager and other
 * callers.
 */
package com.mitetia.etp.gui.login;

import com.mitetia.etax.bizimpl.login.model.NsrzhYhxx;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.login.tyst.TystLogin;

import craky.componentc.JCButton;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCPasswordField;
import craky.util.UIUtil;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Timer;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import org.apache.log4j.Logger;

public class EtpLoginFCA extends EtpComponent {
	private static final long serialVersionUID = 3749609914713720218L;

	private final Logger logger = Logger.getLogger(EtpLoginFCA.class);
	private EtpApp etpApp;
	private TystLogin frame;
	private EtpLoginFCAMgr loginMgr;

	/**
	 * Kept in a field because initLoginData later switches dlpane to the "mmdl" card through it.
	 */
	private CardLayout cardlayout;// 卡片布局
	private JCLabel nsrbm;
	private JCLabel nsrmc;
	private LoginComboBox zhanghu;
	private Vector<Object> zhangHuVector;
	private JCPasswordField mima;
	private JCLabel cabz;
	private JCButton dlbut;// 登录按钮
	private JCButton hqdtm;
	private JCButton wjmm;
	private EmptyComponent dlpane;
	/**
	 * Created empty in initLoginData; nothing in this class adds entries, so any filling happens
	 * through getUsermap.
	 */
	private Map<String, NsrzhYhxx> usermap;

	private String dlfs;// 登录方式
	private String sjdtm;// 随机码
	private JCLabel mmts;
	private JCLabel zhanghus;

	private boolean ksdl = true;

	/**
	 * Shared hint texts shown in grey over the empty user and password fields.
	 */
	private static String mimaStr = "请输入密码";
	private static String zhanghuStr = "请输入用户名";

	/**
	 * Order matters: the frame must already hold its EtpApp, the manager must exist before initUI
	 * registers it as the buttons' listener, and initUI must build the combo box and card layout
	 * before initLoginData fills and shows them.
	 */
	public EtpLoginFCA(TystLogin frame) {
		this.etpApp = frame.getEtpApp();
		this.frame = frame;
		this.setLayout(null);
		this.loginMgr = new EtpLoginFCAMgr(this);

		initUI();
		initLoginData();

	}

	private void initUI() {

		this.dlpane = new EmptyComponent();
		this.dlpane.setLayout(cardlayout = new CardLayout());
		// Absolute bounds are needed because the constructor gives this panel a null layout.
		this.dlpane.setBounds(30, 20, 328, 120);

		this.initDlPane();// 登录密码卡片
		this.add(dlpane);
		this.dlbut = new JCButton(EtpUtil.getIcon("login/login.png"));
		dlbut.setForeground(Color.WHITE);
		dlbut.setImage(EtpUtil.getImage("login/blue_button.png"));
		dlbut.setFocusImage(dlbut.getImage());
		dlbut.setBounds(90, 142, 170, 38);
		dlbut.setActionCommand("LOGIN_BUT_DL");
		dlbut.addActionListener(loginMgr);
		// Swing drops a press that comes within 1300 ms of the previous one, so a fast double
		// click sends one login action, not two.
		dlbut.setMultiClickThreshhold(1300);
		// Pressing Enter anywhere in the login frame fires this button, and so the same
		// LOGIN_BUT_DL action.
		frame.getRootPane().setDefaultButton(dlbut);

		this.add(dlbut);

	}

	private void initDlPane() {
		EmptyComponent dlxxpane = new EmptyComponent();
		// Null layout: every child is placed by setBounds, and the hint labels overlap the fields
		// at x=70, just inside the fields that start at x=60.
		dlxxpane.setLayout(null);

		JCLabel lb1 = new JCLabel("用户名:");
		lb1.setBounds(10, 5, 65, 28);
		dlxxpane.add(lb1);

		JCLabel lb2 = new JCLabel("密   码:");
		lb2.setBounds(10, 39, 65, 28);
		dlxxpane.add(lb2);

		JCLabel lb = new JCLabel("说明：1.可使用原网上办税系统用户名和密码直接登录");
		lb.setBounds(10, 50, 322, 56);
		lb.setForeground(Color.GRAY);

		JCLabel lb_2 = new JCLabel("2.支持新登记纳税人使用纳税人识别号登录(密码");
		lb_2.setBounds(46, 63, 322, 56);
		lb_2.setForeground(Color.GRAY);

		JCLabel lb_3 = new JCLabel("为开户时密码)");
		lb_3.setBounds(46, 76, 322, 56);
		lb_3.setForeground(Color.GRAY);

		dlxxpane.add(lb);
		dlxxpane.add(lb_2);
		dlxxpane.add(lb_3);
		mmts = new JCLabel();
		mmts.setCursor(new Cursor(Cursor.TEXT_CURSOR));
		mmts.setForeground(Color.GRAY);
		mmts.setBounds(70, 46, 100, 15);
		mmts.setText(mimaStr);
		dlxxpane.add(mmts);
		zhanghus = new JCLabel();
		zhanghus.setCursor(new Cursor(Cursor.TEXT_CURSOR));
		zhanghus.setForeground(Color.GRAY);
		zhanghus.setBounds(70, 12, 100, 15);
		zhanghus.setText(zhanghuStr);
		dlxxpane.add(zhanghus);

		zhanghu = new LoginComboBox();
		zhanghu.setEditable(true);
		zhanghu.setBounds(60, 5, 170, 28);
		// The listener goes on the editor's text component, not the combo box, because that is
		// what takes focus; the hint hides on focus and comes back only if the edit text is empty
		// when focus leaves.
		zhanghu.getEditor().getEditorComponent()
				.addFocusListener(new FocusListener() {

					@Override
					public void focusLost(FocusEvent e) {
						if ("".equals(zhanghu.getEditText())) {
							zhanghus.setVisible(true);
						}

					}

					@Override
					public void focusGained(FocusEvent e) {
						zhanghus.setVisible(false);
					}
				});
		dlxxpane.add(zhanghu);

		mima = new JCPasswordField();
		mima.setBounds(60, 39, 170, 27);

		// Handles text changes made while the field is not focused, such as clearing it from code:
		// the hint shows only if the field is both empty and unfocused, so typing never reveals
		// it.
		mima.addCaretListener(new CaretListener() {

			@Override
			public void caretUpdate(CaretEvent e) {
				if ("".equals(mima.getText()) && !mima.isFocusOwner()) {
					mmts.setVisible(true);
				} else {
					mmts.setVisible(false);
				}
			}

		});
		// Same hint rule for focus moves, which fire no caret event.
		mima.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				if ("".equals(mima.getText()))
					mmts.setVisible(true);
			}

			@Override
			public void focusGained(FocusEvent e) {
				mmts.setVisible(false);
			}

		});
		dlxxpane.add(mima);
		wjmm = new JCButton("忘记密码了?");
		wjmm.setCursor(new Cursor(Cursor.HAND_CURSOR));
		wjmm.setImage(null);
		wjmm.setForeground(Color.BLUE);
		wjmm.setBounds(220, 41, 100, 23);
		// Routed to the same manager as the login button; the command string is how the manager
		// tells the two apart. The button starts hidden.
		wjmm.setActionCommand("LOGIN_BUT_WJMM");
		wjmm.addActionListener(loginMgr);
		wjmm.setVisible(false);
		dlxxpane.add(wjmm);

		EmptyComponent cadlpane = new EmptyComponent();
		cadlpane.setLayout(null);
		JCLabel caxx = new JCLabel(
				"<html>欢迎您使用广东省地方税务局电子办税服务厅<br/>点击进入<br/></html>");
		caxx.setBounds(0, 5, dlpane.getWidth(), dlpane.getHeight());
		cadlpane.add(caxx);

		final JCLabel downlb = new JCLabel("下载专区");
		downlb.setCursor(new Cursor(Cursor.HAND_CURSOR));
		downlb.setForeground(Color.BLUE);
		downlb.setBounds(50, 26, 50, 50);
		UIUtil.actionLabel(downlb, new AbstractAction() {
			private static final long serialVersionUID = -2208966550860437654L;

			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					EtpUtil.openWebSite("http://www.gdltax.gov.cn/download/dzbsclient/download.html");
				} catch (Exception ex) {
					JCMessageBox box = JCMessageBox.createErrorMessageBox(
							frame, "错误", "打开网页出现异常，请稍候重试！");
					box.setDetailMess("" + ex);
					box.open();
				}
			}

		});

		cadlpane.add(downlb);
		// Only this card is registered, under the name that initLoginData shows.
		dlpane.add(dlxxpane, "mmdl");
	}

	/**
	 * Turns each map in etpApp.zhanghu into a one-entry map from its "zhanghu" value to
	 * "zhanghu(nsrmc)", e.g. {zhanghu=A1, nsrmc=X} becomes {A1=A1(X)}, the form LoginComboBox
	 * renders and selects by. etpApp.zhanghu must not be null.
	 */
	private void initLoginData() {

		usermap = new HashMap<String, NsrzhYhxx>();
		List<Map<String, String>> userList = etpApp.zhanghu;
		String zhanghuStr, nsrmc;
		zhangHuVector = new Vector<Object>();
		for (Map<String, String> narxx : userList) {
			Map<String, String> tempmap = new HashMap<String, String>();
			zhanghuStr = narxx.get("zhanghu");
			nsrmc = narxx.get("nsrmc");
			// A missing "nsrmc" entry yields text like "A1(null)", since string concatenation
			// turns null into "null"; the renderer still shows "A1".
			tempmap.put(zhanghuStr, zhanghuStr + "(" + nsrmc + ")");
			zhangHuVector.add(tempmap);
		}
		// 将数据更新到下拉框
		zhanghu.updateData(zhangHuVector);
		// With no entries the user-name hint stays visible; otherwise updateData has already
		// selected the first entry, so the hint is hidden and the cursor goes to the password
		// field.
		if (zhangHuVector.isEmpty()) {
			zhanghus.setVisible(true);
		} else {

			zhanghus.setVisible(false);
			mima.requestFocus();
		}
		cardlayout.show(dlpane, "mmdl");
	}

	public EtpApp getEtpApp() {
		return etpApp;
	}

	public TystLogin getFrame() {
		return frame;
	}

	public LoginComboBox getZhanghu() {
		return zhanghu;
	}

	@Override
	public JCPasswordField getMima() {
		return mima;
	}

	public Map<String, NsrzhYhxx> getUsermap() {
		return usermap;
	}

	public JCLabel getNsrbm() {
		return nsrbm;
	}

	public JCLabel getNsrmc() {
		return nsrmc;
	}

	public String getDlfs() {
		return dlfs;
	}

	public String getSjdtm() {
		return sjdtm;
	}

	public void setSjdtm(String sjdtm) {
		this.sjdtm = sjdtm;
	}

	public JCButton getDlbut() {
		return dlbut;
	}

	public JCButton getHqdtm() {
		return hqdtm;
	}

	public void setKsdl(boolean ksdl) {
		this.ksdl = ksdl;
	}

	/**
	 * This panel has no timer of its own and returns null to callers of the inherited getter.
	 */
	@Override
	public Timer getCaTimer() {
		return null;
	}

	public JCLabel getMmts() {
		return mmts;
	}

	public void setMmts(JCLabel mmts) {
		this.mmts = mmts;
	}

	public JCLabel getZhanghus() {
		return zhanghus;
	}

	public void setZhanghus(JCLabel zhanghus) {
		this.zhanghus = zhanghus;
	}

	public void setZhanghu(LoginComboBox zhanghu) {
		this.zhanghu = zhanghu;
	}

	public void setMima(JCPasswordField mima) {
		this.mima = mima;
	}

}
