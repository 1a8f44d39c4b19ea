/*
 * Builds the undecorated, fixed-size login window: a custom title strip, a center area whose card
 * panels are switched by two toggle buttons, and a status strip showing the version. Every content
 * button and toggle reports to one SwryLoginMgr, which calls back into showPane when a toggle is
 * clicked. Cards are built lazily: showPane calls initCardPane, which creates a card the first
 * time it is selected and then shows it under its index name. Closing the window exits the
 * application through EtpApp, while disposeAfterSuccess only disposes the frame.
 */
package com.mitetia.etp.gui.swry;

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
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * @description 统一登录窗口
 */
public class SwryLogin extends JCFrame {
	private static final long serialVersionUID = -4527181347487613966L;
	/**
	 * Resource folder prefix added in front of image names for this window's own artwork.
	 */
	private final String TYST = "login/tyst/";
	private EtpApp etpApp;
	private SwryLoginMgr tystLoginMgr;
	private EmptyComponent contentPane;
	private CardLayout cardLayout;
	/**
	 * togBut[i] selects the card registered under the name String.valueOf(i).
	 */
	private JCToggleButton[] togBut;
	/**
	 * Cache of built cards by index; a null slot means that card has not been created yet.
	 */
	private EmptyComponent[] mainPane;
	private JCButton[] bsfwBut;

	/**
	 * Set only when card 0 is built; the constructor relies on it being non-null once initUI
	 * returns.
	 */
	private Login etpLoginPane;

	public SwryLogin(EtpApp etpApp) {
		this.etpApp = etpApp;
		setResizable(false);
		// Removes the look-and-feel window decoration; initTitlePane supplies its own minimise and
		// close buttons.
		getRootPane().setWindowDecorationStyle(JRootPane.NONE);
		setTitle("电子办税服务厅-登录窗口");
		setBackgroundImage(UIResourceManager.getImageByName("default_skin.png",
				true));
		setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		setSize(new Dimension(500, 351));
		EtpUtil.setScreenCenter(this);
		getContentPane().setLayout(new BorderLayout());
		((JPanel) getContentPane()).setBorder(new EmptyBorder(1, 1, 1, 1));
		// Must exist before initUI, because every button registers it as its listener and the
		// first toggle is clicked during construction.
		tystLoginMgr = new SwryLoginMgr(this);
		initUI();
		// Closing goes only through the listener below, so both the title close button and the
		// system close end in etpApp.exit().
		setDefaultCloseOperation(JCFrame.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				disposeLoginFrame();
			}
		});
		setVisible(true);
		// etpLoginPane is non-null here because initButPane clicked the first toggle, which built
		// card 0 synchronously.
		etpLoginPane.getZhanghu().requestFocus();
	}

	/**
	 * @description UI图形初始化
	 */
	private void initUI() {
		initTitlePane();
		initCenterPane();
		initStatusPane();
	}

	/**
	 * @description 初始化标题栏
	 */
	private void initTitlePane() {
		JCLabel titlePane = new JCLabel();
		titlePane.setLayout(null);

		final JCButton btnIconify = new JCButton("最小化");
		final JCButton btnClose = new JCButton("关闭");

		// The three image-name arrays below are parallel to this one: index 0 is close and index 1
		// is minimise.
		JCButton[] buttons = { btnClose, btnIconify };
		String[] normalNames = { "WindowCloseImage", "WindowMinImage" };
		String[] rolloverNames = { "WindowCloseRolloverImage",
				"WindowMinRolloverImage" };
		String[] pressedNames = { "WindowClosePressedImage",
				"WindowMinPressedImage" };

		for (int i = 0; i < buttons.length; i++) {
			// Moves the label into the tooltip so the button shows only its images.
			buttons[i].setToolTipText(buttons[i].getText());
			buttons[i].setText(null);
			buttons[i].setFocusable(false);
			buttons[i].setFocusPainted(false);
			buttons[i].setImage(UIResourceManager.getImage(normalNames[i]));
			buttons[i].setRolloverImage(UIResourceManager
					.getImage(rolloverNames[i]));
			buttons[i].setPressedImage(UIResourceManager
					.getImage(pressedNames[i]));
			// Preferred size follows the normal image's pixel size; with the null layout, the
			// bounds set below are what actually place the buttons.
			buttons[i].setPreferredSize(new Dimension(buttons[i].getImage()
					.getWidth(null), buttons[i].getImage().getHeight(null)));
		}
		btnClose.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Posts a closing event instead of exiting directly, so the click takes the same
				// path as the system close.
				dispatchEvent(new WindowEvent(SwryLogin.this,
						WindowEvent.WINDOW_CLOSING));
			}
		});
		btnIconify.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// ORs the iconified bit into the current state.
				setExtendedState(getState() | Frame.ICONIFIED);
			}
		});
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
				// Opens the menu just below the button, shifted 2 pixels left and overlapping its
				// bottom edge by 2.
				popmenu.show(etpxz, -2, etpxz.getHeight() - 2);
			}

		});
		JCMenuItem wlszItem = new JCMenuItem("网络设置", EtpUtil.getIcon("xtsz_2.png"));
		popmenu.add(wlszItem);
		wlszItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new WlszSettingDialog(SwryLogin.this);
			}
		});
		JCMenuItem yjxfItem = new JCMenuItem("一键修复", EtpUtil.getIcon("menu_fixed.png"));
		popmenu.add(yjxfItem);
		yjxfItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new EtpZxkf(etpApp.getMainFrame(), 1);
			}
		});
		etpxz.setBounds(412, 0, 25, 18);
		titlePane.add(etpxz);

		JCButton jszcBut = new JCButton("技术支持");
		jszcBut.setIcon(EtpUtil.getIconBySize(TYST
				+ "etp_tyst_web_zxkf.png", new Dimension(12, 14)));
		jszcBut.setForeground(Color.WHITE);
		jszcBut.setImage(null);
		jszcBut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new EtpZxkf(SwryLogin.this, 2);
			}
		});
		jszcBut.setBounds(330, 0, 80, 18);
		titlePane.add(jszcBut);

		titlePane.setIcon(EtpUtil.getIcon(TYST + "etp_tyst_banner.jpg"));
		getContentPane().add(titlePane, BorderLayout.NORTH);
	}

	/**
	 * @description 初始化中间面板
	 */
	private void initCenterPane() {
		JCLabel ec = new JCLabel();
		ec.setIcon(EtpUtil.getIcon(TYST + "etp_tyst_bg.jpg"));
		ec.setLayout(new BorderLayout());
		// initContentPane must run before initButPane, since the first toggle's click needs
		// contentPane, cardLayout and mainPane to build and show a card.
		ec.add(initContentPane(), BorderLayout.CENTER);
		ec.add(initButPane(), BorderLayout.SOUTH);
		getContentPane().add(ec, BorderLayout.CENTER);
	}

	/**
	 * @description 初始化内容面板
	 */
	private EmptyComponent initContentPane() {
		contentPane = new EmptyComponent();
		contentPane.setLayout(cardLayout = new CardLayout());
		// Two slots, one per toggle button; initCardPane fills them on first selection.
		mainPane = new EmptyComponent[2];
		return contentPane;
	}

	/**
	 * @description 办税服务面板
	 */
	private EmptyComponent initBsfwPane() {
		EmptyComponent bsfw = new EmptyComponent();
		bsfw.setLayout(new BorderLayout());

		JCLabel sec = new JCLabel();
		sec.setIcon(EtpUtil.getIcon("login/bsfw_bg.png"));
		sec.setLayout(new LineLayout(0, 0, 0, 1));
		// names, images and actions are parallel; each action string is the command SwryLoginMgr
		// matches to decide what the button opens.
		String[] names = new String[] { "发票在线系统", "发票查验抽奖", "CA证书绑定" };
		String[] images = new String[] { "etp_tyst_web_zxkp.png",
				"etp_tyst_web_fpcycj.png", "etp_tyst_ca_zsbd.png" };
		String[] actions = new String[] { "ETP_TYST_BSFW_ZXKP",
				"ETP_TYST_BSFW_FPCYCJ", "ETP_TYST_BSFW_CAZSBD" };
		bsfwBut = new JCButton[names.length];
		for (int i = 0; i < bsfwBut.length - 1; i++) {
			bsfwBut[i] = createBut(names[i], images[i]);
			bsfwBut[i].setPreferredSize(new Dimension(80, 68));
			bsfwBut[i].addActionListener(tystLoginMgr);
			bsfwBut[i].setActionCommand(actions[i]);
			bsfwBut[i].setIconTextGap(1);
			sec.add(bsfwBut[i], "Start");
		}
		bsfw.add(sec, BorderLayout.EAST);
		// Places the login form in the center; this is where etpLoginPane gets its value.
		bsfw.add(etpLoginPane = new Login(SwryLogin.this),
				BorderLayout.CENTER);
		// Registered under "0" so initCardPane can show it with String.valueOf(0).
		contentPane.add(bsfw, "0");
		return bsfw;
	}

	/**
	 * @description 涉税百宝箱面板
	 */
	private EmptyComponent initSsbbxPane() {
		EmptyComponent ssbbx = new EmptyComponent();
		ssbbx.setLayout(new FlowLayout(FlowLayout.CENTER, 25, 10));
		String[] names = new String[] { "技术支持", "国税总局", "广东地税", "政策法规",
				"翼税网", "中国电信", "税率计算", "涉税查询" };
		String[] images = new String[] { "etp_tyst_web_zxkf.png",
				"etp_tyst_web_gszj.png", "etp_tyst_web_gdds.png",
				"etp_tyst_web_zcfg.png", "etp_tyst_web_ysw.png",
				"etp_tyst_web_zgdx.png", "etp_tyst_web_sljs.png",
				"etp_tyst_web_sscx.png" };
		String[] actions = new String[] { "ETP_TYST_SSBBX_ZXKF",
				"ETP_TYST_SSBBX_GSZJ", "ETP_TYST_SSBBX_GDDS",
				"ETP_TYST_SSBBX_ZCFG", "ETP_TYST_SSBBX_YSW",
				"ETP_TYST_SSBBX_ZGDX", "ETP_TYST_SSBBX_SLJS",
				"ETP_TYST_SSBBX_SSCX" };
		bsfwBut = new JCButton[names.length];
		for (int i = 0; i < bsfwBut.length; i++) {
			bsfwBut[i] = createBut(names[i], images[i]);
			bsfwBut[i].addActionListener(tystLoginMgr);
			bsfwBut[i].setActionCommand(actions[i]);
			ssbbx.add(bsfwBut[i]);
		}
		// Registered under "1" to match String.valueOf(1) in initCardPane.
		contentPane.add(ssbbx, "1");
		return ssbbx;
	}

	/**
	 * @description 初始化底部切换按钮面板
	 */
	private EmptyComponent initButPane() {
		EmptyComponent ec = new EmptyComponent();
		// Zero rows and two columns puts the two toggles side by side, one per cell.
		ec.setLayout(new GridLayout(0, 2));
		ButtonGroup bg = new ButtonGroup();
		String[] names = new String[] { "办税服务", "涉税百宝箱" };
		String[] actions = new String[] { "ETP_TYST_BSFW", "ETP_TYST_SSBBX" };
		togBut = new JCToggleButton[names.length];

		for (int i = 0; i < togBut.length; i++) {
			togBut[i] = createToggleBut(names[i]);
			togBut[i].addActionListener(tystLoginMgr);
			togBut[i].setActionCommand(actions[i]);
			// The ButtonGroup keeps at most one toggle selected, which showPane relies on to
			// choose a single card.
			bg.add(togBut[i]);
			ec.add(togBut[i]);
		}
		// doClick fires the action listeners synchronously, so SwryLoginMgr calls showPane now and
		// card 0 is built and shown before the constructor continues.
		togBut[0].doClick();
		return ec;
	}

	/**
	 * @description 初始化状态面板
	 */
	private void initStatusPane() {
		JCLabel statusPane = new JCLabel(EtpUtil.getIconBySize(TYST
				+ "etp_tyst_status.png", new Dimension(500, 28)));
		statusPane.setLayout(new FlowLayout(FlowLayout.LEADING, 8, 0));
		JCLabel zgdxlb = new JCLabel(EtpUtil.getIcon("login/tyst/etp_chinatelcom.png"));
		zgdxlb.setHorizontalAlignment(SwingConstants.LEFT);
		JCLabel fwrxlb = new JCLabel(EtpUtil.getIconBySize(TYST
				+ "etp_tyst_zgdx_icon.png", new Dimension(270, 30)));
		fwrxlb.setHorizontalAlignment(SwingConstants.RIGHT);
		// Shows only the app version when the resource version is the empty string; otherwise the
		// resource version is appended in brackets, so app A and resource R give A(R).
		JCLabel syw = new JCLabel("当前版本："
				+ ("".equals(CurrentUser.get_Resversion()) ? CurrentUser
						.get_Appversion() : CurrentUser.get_Appversion() + "("
						+ CurrentUser.get_Resversion() + ")"));
		syw.setPreferredSize(new Dimension(133, 23));
		syw.setForeground(Color.WHITE);
		statusPane.add(zgdxlb);
		statusPane.add(syw);
		statusPane.add(fwrxlb);
		// "South" is the string value of BorderLayout.SOUTH.
		getContentPane().add(statusPane, "South");
	}

	/**
	 * @description 创建按钮
	 */
	private JCButton createBut(String name, String image) {
		// Loads the shared background images on each call; the rollover and pressed states reuse
		// one image.
		Image imagenormal = EtpUtil.getImage("tab_button_normal.png", true);
		Image imagemaniplate = EtpUtil.getImage(TYST + "etp_tyst_but_bg.png",
				true);
		JCButton but = new JCButton(name, EtpUtil.getIcon(TYST + image));
		but.setImage(imagenormal);
		but.setPressedImage(imagemaniplate);
		but.setRolloverImage(imagemaniplate);
		but.setFocusImage(imagenormal);
		but.setPreferredSize(new Dimension(82, 80));
		but.setVerticalTextPosition(JCButton.BOTTOM);
		but.setHorizontalTextPosition(JCButton.CENTER);
		return but;
	}

	/**
	 * @description 创建切换按钮
	 */
	private JCToggleButton createToggleBut(String name) {
		Image imagerollover = EtpUtil.getImage(
				TYST + "etp_tyst_but_rollover.png", true);
		Image imagepressd = EtpUtil.getImage(TYST + "etp_tyst_but_pressed.png",
				true);
		final JCToggleButton tb = new JCToggleButton(name);
		tb.setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 18));
		tb.setPreferredSize(new Dimension(142, 44));
		tb.setPaintPressDown(false);
		tb.setImage(imagerollover);
		tb.setRolloverImage(imagerollover);
		tb.setSelectedImage(imagepressd);
		return tb;
	}

	/**
	 * @description 切换面板
	 */
	public void showPane() {
		// Called from SwryLoginMgr after a toggle is clicked: the selected toggle gets orange-red
		// text and has its card shown, and the others get blue text. If no toggle is selected, the
		// shown card does not change.
		for (int i = 0; i < togBut.length; i++) {
			if (!togBut[i].isSelected()) {
				togBut[i].setForeground(new Color(15, 94, 150));
			} else {
				initCardPane(i);
				togBut[i].setForeground(new Color(255, 60, 2));
			}
		}
	}

	private void initCardPane(int index) {
		// Builds the card only on first use; later calls just switch to it. An index other than 0
		// or 1 leaves the slot null, and CardLayout ignores a show request for a name that was
		// never added.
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
	 * Closes only this window and does not call etpApp.exit(), unlike the close path.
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
