/*
 * Builds the undecorated, fixed 500×351 login window. Its title strip has custom minimise and
 * close buttons, a tools menu (network settings and repair) and a support button; below it sits a
 * card area with two toggle buttons, and a version status bar runs along the bottom. Every toggle
 * and service button reports to one NsryLoginMgr. The public showPane recolours the toggles and
 * builds the selected card on first use through initCardPane. The Login panel is created only
 * inside card "0", so the constructor's closing focus request relies on that card being built
 * during initUI.
 */
package com.mitetia.etp.gui.nsry;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.setting.EtpZxkf;
import com.mitetia.etp.gui.setting.WlszSettingDialog;

import craky.componentc.JCButton;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMenuItem;
import craky.componentc.JCPopupMenu;
import craky.componentc.JCToggleButton;
import craky.layout.LineLayout;
import craky.util.UIResourceManager;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class NsryLogin extends JCFrame {
	private static final long serialVersionUID = -9159041909902087555L;

	/**
	 * Folder prefix for the window's own images, joined to each file name below.
	 */
	private final String TYST = "login/tyst/";
	private EtpApp etpApp;
	/**
	 * Created before initUI, because the toggle and service buttons built there register it as
	 * their listener.
	 */
	private NsryLoginMgr tystLoginMgr;
	
	private EmptyComponent contentPane;
	private CardLayout cardLayout;
	/**
	 * The toggle at index i, the slot mainPane[i] and the card named String.valueOf(i) all refer
	 * to the same page.
	 */
	private JCToggleButton[] togBut;
	private EmptyComponent[] mainPane;
	private JCButton[] bsfwBut;
	/**
	 * Assigned only when card "0" is built in initBsfwPane.
	 */
	private Login etpLoginPane;

	public NsryLogin(EtpApp etpApp) {
		this.etpApp = etpApp;
		setResizable(false);
		// The frame draws no system title bar, which is why initTitlePane supplies its own
		// minimise and close buttons.
		getRootPane().setWindowDecorationStyle(JRootPane.NONE);
		setTitle("电子办税服务厅-登录窗口");
		setBackgroundImage(UIResourceManager.getImageByName(
				"default_skin.png", true));
		setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		setSize(new Dimension(500, 351));
		EtpUtil.setScreenCenter(this);
		getContentPane().setLayout(new BorderLayout());
		((JPanel) getContentPane()).setBorder(new EmptyBorder(1, 1, 1, 1));
		tystLoginMgr = new NsryLoginMgr(this);
		initUI();
		// The system close does nothing by itself; the listener below routes every close request
		// to disposeLoginFrame, which exits the whole app.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				disposeLoginFrame();
			}
		});
		setVisible(true);
		// Requested after setVisible, since focus is only granted to a displayed component. This
		// needs etpLoginPane to exist, so card "0" must already have been built during initUI.
		etpLoginPane.getZhanghu().requestFocus();
	}

	private void initUI() {
		initTitlePane();
		initCenterPane();
		initStatusPane();
	}

	private void initTitlePane() {
		JCLabel titlePane = new JCLabel();
		titlePane.setLayout(null);
		
		JCButton btnIconify = new JCButton("最小化");
		JCButton btnClose = new JCButton("关闭");
		// Parallel to the three image-name arrays: index 0 is close and index 1 is minimise.
		JCButton[] buttons = { btnClose, btnIconify };
		String[] normalNames = { "WindowCloseImage", "WindowMinImage" };
		String[] rolloverNames = { "WindowCloseRolloverImage",
				"WindowMinRolloverImage" };
		String[] pressedNames = { "WindowClosePressedImage",
				"WindowMinPressedImage" };
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setToolTipText(buttons[i].getText());
			// The caption moves into the tooltip, so the button shows only its images.
			buttons[i].setText(null);
			buttons[i].setFocusable(false);
			buttons[i].setFocusPainted(false);
			buttons[i].setImage(UIResourceManager.getImage(normalNames[i]));
			buttons[i].setRolloverImage(UIResourceManager
					.getImage(rolloverNames[i]));
			buttons[i].setPressedImage(UIResourceManager
					.getImage(pressedNames[i]));
			buttons[i].setPreferredSize(new Dimension(buttons[i].getImage()
					.getWidth(null), buttons[i].getImage().getHeight(null)));
		}
		
		btnClose.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Raises the same WINDOW_CLOSING event as the system close, so both end in the
				// constructor's listener and app exit.
				NsryLogin.this
						.dispatchEvent(new WindowEvent(
								NsryLogin.this, WindowEvent.WINDOW_CLOSING));
			}
		});
		btnIconify.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Adds ICONIFIED to the frame's current state bits instead of replacing them.
				NsryLogin.this
						.setExtendedState(NsryLogin.this.getState()
								| JFrame.ICONIFIED);
			}
		});

		// Positions across the 500 px width: the close button spans 462–500, so it ends at the
		// right edge. Minimise spans 437–462, the menu button 412–437 and the support button
		// 330–410.
		btnIconify.setBounds(437, -1, 25, 18);
		btnClose.setBounds(462, -1, 38, 18);
		titlePane.add(btnIconify);
		titlePane.add(btnClose);

		final JCPopupMenu popmenu = new JCPopupMenu();
		final JCButton etpxz = new JCButton(EtpUtil.getIcon("menu_button_icon.png"));
		etpxz.setImage(null);
		etpxz.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Opens the menu under the button, moved 2 px left and 2 px up so it overlaps the
				// button edge.
				popmenu.show(etpxz, -2, etpxz.getHeight() - 2);
			}
		});
		
		JCMenuItem wlszItem = new JCMenuItem("网络设置",EtpUtil.getIcon("xtsz_2.png"));
		popmenu.add(wlszItem);
		wlszItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				new WlszSettingDialog(NsryLogin.this);
			}
		});
		
		JCMenuItem yjxfItem = new JCMenuItem("一键修复",EtpUtil.getIcon("menu_fixed.png"));
		popmenu.add(yjxfItem);
		yjxfItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The repair dialog is given the app's main frame as its owner, not this login
				// window; the support button below passes this window.
				new EtpZxkf(NsryLogin.this.etpApp.getMainFrame(), 1);
			}
		});
		etpxz.setBounds(412, 0, 25, 18);
		titlePane.add(etpxz);
		
		JCButton jszcBut = new JCButton("技术支持");
		jszcBut.setIcon(EtpUtil.getIconBySize(
				TYST + "etp_tyst_web_zxkf.png", new Dimension(12, 14)));
		jszcBut.setForeground(Color.WHITE);
		jszcBut.setImage(null);
		jszcBut.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				new EtpZxkf(NsryLogin.this, 2);
			}
		});
		jszcBut.setBounds(330, 0, 80, 18);
		titlePane.add(jszcBut);

		titlePane.setIcon(EtpUtil.getIcon(TYST + "etp_tyst_banner.jpg"));
		getContentPane().add(titlePane, BorderLayout.NORTH);
	}

	private void initCenterPane() {
		JCLabel ec = new JCLabel();
		ec.setIcon(EtpUtil.getIcon(TYST + "etp_tyst_bg.jpg"));
		ec.setLayout(new BorderLayout());
		ec.add(initContentPane(), BorderLayout.CENTER);
		ec.add(initButPane(), BorderLayout.SOUTH);
		getContentPane().add(ec, BorderLayout.CENTER);
	}

	private EmptyComponent initContentPane() {
		contentPane = new EmptyComponent();
		contentPane.setLayout(cardLayout = new CardLayout());
		// Both slots start null, and initCardPane fills each one the first time its toggle is
		// selected.
		mainPane = new EmptyComponent[2];
		return contentPane;
	}

	private EmptyComponent initBsfwPane() {
		EmptyComponent bsfw = new EmptyComponent();
		bsfw.setLayout(new BorderLayout());
		JCLabel sec = new JCLabel();
		sec.setIcon(EtpUtil.getIcon("login/bsfw_bg.png"));
		sec.setLayout(new LineLayout(0, 0, 0, 1));
		String[] names = { "发票在线系统", "发票查验抽奖", "CA证书绑定" };
		String[] images = { "etp_tyst_web_zxkp.png", "etp_tyst_web_fpcycj.png",
				"etp_tyst_ca_zsbd.png" };
		String[] actions = { "ETP_TYST_BSFW_ZXKP", "ETP_TYST_BSFW_FPCYCJ",
				"ETP_TYST_BSFW_CAZSBD" };
		bsfwBut = new JCButton[names.length];
		for (int i = 0; i < bsfwBut.length-1; i++) {
			bsfwBut[i] = createBut(names[i], images[i]);
			bsfwBut[i].setPreferredSize(new Dimension(80, 68));
			bsfwBut[i].addActionListener(tystLoginMgr);
			bsfwBut[i].setActionCommand(actions[i]);
			bsfwBut[i].setIconTextGap(1);
			sec.add(bsfwBut[i], "Start");
		}
		
		bsfw.add(sec, BorderLayout.EAST);

		// The login form is built here, which is the only place etpLoginPane gets its value.
		bsfw.add(etpLoginPane = new Login(this), BorderLayout.CENTER);

		// The name "0" must match String.valueOf(index) in initCardPane, or cardLayout.show would
		// not find this card.
		contentPane.add(bsfw, "0");
		return bsfw;
	}

	private EmptyComponent initSsbbxPane() {
		EmptyComponent ssbbx = new EmptyComponent();
		ssbbx.setLayout(new FlowLayout(FlowLayout.CENTER, 25, 10));
		String[] names = { "技术支持", "国税总局", "广东地税", "政策法规", "翼税网", "中国电信",
							"税率计算", "涉税查询" };
		String[] images = { "etp_tyst_web_zxkf.png", "etp_tyst_web_gszj.png",
							"etp_tyst_web_gdds.png", "etp_tyst_web_zcfg.png",
							"etp_tyst_web_ysw.png", "etp_tyst_web_zgdx.png",
							"etp_tyst_web_sljs.png", "etp_tyst_web_sscx.png" };
		String[] actions = { "ETP_TYST_SSBBX_ZXKF", "ETP_TYST_SSBBX_GSZJ",
				"ETP_TYST_SSBBX_GDDS", "ETP_TYST_SSBBX_ZCFG",
				"ETP_TYST_SSBBX_YSW", "ETP_TYST_SSBBX_ZGDX",
				"ETP_TYST_SSBBX_SLJS", "ETP_TYST_SSBBX_SSCX" };
		// Reassigns bsfwBut, so after this card is built the field holds these eight buttons
		// instead of card 0's.
		bsfwBut = new JCButton[names.length];
		for (int i = 0; i < bsfwBut.length; i++) {
			bsfwBut[i] = createBut(names[i], images[i]);
			bsfwBut[i].addActionListener(tystLoginMgr);
			bsfwBut[i].setActionCommand(actions[i]);
			ssbbx.add(bsfwBut[i]);
		}
		contentPane.add(ssbbx, "1");
		return ssbbx;
	}

	private EmptyComponent initButPane() {
		EmptyComponent ec = new EmptyComponent();
		// Zero rows and two columns: the two toggles share the strip side by side in one row.
		ec.setLayout(new GridLayout(0, 2));
		// The group lets only one toggle be selected at a time, which showPane relies on to show a
		// single card.
		ButtonGroup bg = new ButtonGroup();
		String[] names = { "办税服务", "涉税百宝箱" };
		String[] actions = { "ETP_TYST_BSFW", "ETP_TYST_SSBBX" };
		togBut = new JCToggleButton[names.length];
		for (int i = 0; i < togBut.length; i++) {
			togBut[i] = createToggleBut(names[i]);
			togBut[i].addActionListener(tystLoginMgr);
			togBut[i].setActionCommand(actions[i]);
			bg.add(togBut[i]);
			ec.add(togBut[i]);
		}
		// Selects the first toggle and fires its action to tystLoginMgr just as a real click
		// would, during construction.
		togBut[0].doClick();
		return ec;
	}

	private void initStatusPane() {
		JCLabel statusPane = new JCLabel(EtpUtil.getIconBySize(TYST
				+ "etp_tyst_status.png", new Dimension(500, 28)));
		statusPane.setLayout(new FlowLayout(FlowLayout.LEADING, 8, 0));

		JCLabel zgdxlb = new JCLabel(EtpUtil
				.getIcon(TYST + "etp_chinatelcom.png"));
		zgdxlb.setHorizontalAlignment(SwingConstants.LEFT);

		JCLabel fwrxlb = new JCLabel(EtpUtil.getIconBySize(TYST
				+ "etp_tyst_zgdx_icon.png", new Dimension(270, 30)));
		fwrxlb.setHorizontalAlignment(SwingConstants.RIGHT);

		// With an empty resource version the label shows only the app version; otherwise it shows
		// both, e.g. app "2.1" and resource "5" give "当前版本：2.1(5)".
		JCLabel syw = new JCLabel("当前版本："+("".equals(CurrentUser.get_Resversion())?CurrentUser.get_Appversion():(CurrentUser.get_Appversion() + "("+CurrentUser.get_Resversion())+")"));
		syw.setPreferredSize(new Dimension(133, 23));
		syw.setForeground(Color.WHITE);
		
		statusPane.add(zgdxlb);
		statusPane.add(syw);
		statusPane.add(fwrxlb);

		getContentPane().add(statusPane, BorderLayout.SOUTH);
	}

	private JCButton createBut(String name, String image) {
		// The same background serves as the rollover and pressed image, and the plain image as the
		// focus image. The 82×80 size is a default that card 0 overrides to 80×68.
		Image imagenormal = EtpUtil.getImage("tab_button_normal.png", true);
		Image imagemaniplate = EtpUtil.getImage(TYST + "etp_tyst_but_bg.png",
				true);
		JCButton but = new JCButton(name, EtpUtil.getIcon(TYST + image));
		but.setImage(imagenormal);
		but.setPressedImage(imagemaniplate);
		but.setRolloverImage(imagemaniplate);
		but.setFocusImage(imagenormal);
		but.setPreferredSize(new Dimension(82, 80));
		but.setVerticalTextPosition(SwingConstants.BOTTOM);
		but.setHorizontalTextPosition(SwingConstants.CENTER);
		return but;
	}

	private JCToggleButton createToggleBut(String name) {
		Image imagerollover = EtpUtil.getImage(TYST
				+ "etp_tyst_but_rollover.png", true);
		Image imagepressd = EtpUtil.getImage(TYST + "etp_tyst_but_pressed.png",
				true);
		JCToggleButton tb = new JCToggleButton(name);
		tb.setFont(EtpUtil.getEtpfont("微软雅黑", 0, 18));
		tb.setPreferredSize(new Dimension(142, 44));
		tb.setPaintPressDown(false);
		tb.setImage(imagerollover);
		tb.setRolloverImage(imagerollover);
		tb.setSelectedImage(imagepressd);
		return tb;
	}

	/**
	 * For each toggle, an unselected one turns blue (0x0F5E96). The selected one first has its
	 * card built or shown, then turns orange-red (0xFF3C02).
	 */
	public void showPane() {
		for (int i = 0; i < togBut.length; i++) {
			if (!togBut[i].isSelected()) {
				togBut[i].setForeground(new Color(0x0F, 0x5E, 0x96));
			} else {
				initCardPane(i);
				togBut[i].setForeground(new Color(0xFF, 0x3C, 0x02));
			}
		}
	}

	/**
	 * Each card is built at most once; selecting it again only shows the stored component. The
	 * index comes from the toggle loop, so it is 0 or 1.
	 */
	private void initCardPane(int index) {
		if (mainPane[index] == null) {
			switch (index) {
			case 0:
				mainPane[index] = initBsfwPane();
				break;
			case 1:
				mainPane[index] = initSsbbxPane();
				break;
			default:
				break;
			}
		}
		cardLayout.show(contentPane, String.valueOf(index));
	}

	/**
	 * Closes only this window, without the app exit that a user close triggers.
	 */
	public void disposeAfterSuccess() {
		dispose();
	}

	private void disposeLoginFrame() {
		etpApp.exit();
	}

	public EtpApp getEtpApp() {
		return etpApp;
	}
}
