/*
 * Builds the undecorated, fixed-size login window: a title strip with its own minimize, close,
 * tools-menu and support buttons, a card area switched by three toggle buttons, and a status strip
 * showing the version. Cards are built lazily. A toggle click goes to TystLoginMgr, which calls
 * showPane, which recolors the toggles and builds and shows the selected card through
 * initCardPane. During construction initButPane clicks the second toggle, so the card holding the
 * login panel (etpLoginPane) exists before the constructor sets focus. Closing the window stops
 * the login panel's CA timer and exits the application, while disposeAfterSuccess stops it after a
 * login.
 */
package com.mitetia.etp.gui.login.tyst;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.login.EtpComponent;
import com.mitetia.etp.gui.login.EtpLogin;
import com.mitetia.etp.gui.login.EtpLoginFCA;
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

/**
 * description 登录面板
 */
public class TystLogin extends JCFrame {

	private static final long serialVersionUID = -4527181347487613966L;

	/**
	 * Folder prefix joined to image file names for the resources of this window.
	 */
	private final String TYST = "login/tyst/";

	private EtpApp etpApp;					// 应用对象
	private TystLoginMgr tystLoginMgr;		// 动作处理器
	private EmptyComponent contentPane;		// 主内容面板
	private CardLayout cardLayout;			// 中心面板布局管理器
	private JCToggleButton[] togBut;		// 功能按钮
	/**
	 * Three card slots, indexed like togBut; a slot stays null until its card is first shown.
	 */
	private EmptyComponent[] mainPane;		// 主面板
	private JCButton[] bsfwBut;				// 第三功能按钮
	private EtpComponent etpLoginPane;			// 登录面板
	private NetConnPane netPane;			// 网络连接面板

	public TystLogin(EtpApp etpApp) {
		this.etpApp = etpApp;
		setResizable(false);
		// The system title bar is removed, so the buttons built in initTitlePane are the only way
		// to minimize or close.
		getRootPane().setWindowDecorationStyle(JRootPane.NONE);
		setTitle("广东省电子税务局税(费)客户端-登录窗口");
		
		setBackgroundImage(UIResourceManager.getImageByName("default_skin.png", true));
		setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		setSize(new Dimension(500, 351));
		EtpUtil.setScreenCenter(this);
		getContentPane().setLayout(new BorderLayout());
		((JPanel)getContentPane()).setBorder(new EmptyBorder(1, 1, 1, 1));
		// Must be created before initUI, because initButPane registers this handler on the toggles
		// and its doClick already fires it.
		tystLoginMgr = new TystLoginMgr(this);
		initUI();
		// Closing is left to the windowClosing handler below, which stops the CA timer and exits
		// the whole application instead of just hiding the frame.
		setDefaultCloseOperation(JCFrame.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosing(WindowEvent e) {
				// 关闭窗口，系统退出
				disposeLoginFrame();
			}
		});
		// The window is shown before focus is requested, since Swing generally ignores focus
		// requests for components of a window that is not yet visible.
		setVisible(true);
		// etpLoginPane was set when initButPane clicked the second toggle; the field given focus
		// depends on the application's type, falling back to getMima for any type other than the
		// two named ones.
		if (etpLoginPane != null && CurrentUser.getCientVersion().equals("02")) {
			String type = etpApp.getType();
			if ("SJHM".equals(type)) {
				etpLoginPane.getYzm().requestFocus();
			} else if ("ZJHM".equals(type)) {
				etpLoginPane.getMima1().requestFocus();
			} else {
				etpLoginPane.getMima().requestFocus();
			}
		}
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
		// Parallel with the three name arrays below: index 0 is close, index 1 is minimize.
		JCButton[] buttons = {btnClose, btnIconify};
		String[] normalNames = {"WindowCloseImage", "WindowMinImage"};
		String[] rolloverNames = {"WindowCloseRolloverImage", "WindowMinRolloverImage"};
		String[] pressedNames = {"WindowClosePressedImage", "WindowMinPressedImage"};
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setToolTipText(buttons[i].getText());
			buttons[i].setText(null);
			buttons[i].setFocusable(false);
			buttons[i].setFocusPainted(false);
			buttons[i].setImage(UIResourceManager.getImage(normalNames[i]));
			buttons[i].setRolloverImage(UIResourceManager.getImage(rolloverNames[i]));
			buttons[i].setPressedImage(UIResourceManager.getImage(pressedNames[i]));
			// Each button is sized to its normal image, so the rollover and pressed images are
			// expected to match it.
			buttons[i].setPreferredSize(new Dimension(buttons[i].getImage()
					.getWidth(null), buttons[i].getImage().getHeight(null)));
		}
		btnClose.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Sending WINDOW_CLOSING runs the same listener as a system close, so both paths
				// share the timer stop and exit.
				dispatchEvent(new WindowEvent(TystLogin.this,
						WindowEvent.WINDOW_CLOSING));
			}
		});
		btnIconify.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Adds ICONIFIED to the current state bits rather than replacing them.
				setExtendedState(getState() | JFrame.ICONIFIED);
			}
		});
		// The title strip uses a null layout, so positions are absolute in the 500-pixel-wide
		// frame: close spans 462 to 500, minimize 437 to 462, the tools menu 412 to 437 and
		// support 330 to 410.
		btnIconify.setBounds(437, -1, 25, 18);
		btnClose.setBounds(462, -1, 38, 18);
		titlePane.add(btnIconify);
		titlePane.add(btnClose);
		
		/**加入配置工具*/
		final JCPopupMenu popmenu=new JCPopupMenu();
		final JCButton etpxz =new JCButton(EtpUtil.getIcon("menu_button_icon.png"));
		etpxz.setImage(null);
		etpxz.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Opens the menu just under the button, 2 pixels left and up, so it lines up with
				// the button's edge.
				popmenu.show(etpxz,-2,etpxz.getHeight() - 2);
			}
		});
		JCMenuItem wlszItem=new JCMenuItem("网络设置",EtpUtil.getIcon("xtsz_2.png"));
		popmenu.add(wlszItem);
		wlszItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				//弹出网络设置界面
				new WlszSettingDialog(TystLogin.this);
			}
		});
		/**紧急修复*/
		JCMenuItem yjxfItem=new JCMenuItem("一键修复",EtpUtil.getIcon("menu_fixed.png"));
		popmenu.add(yjxfItem);
		yjxfItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Uses the application's main frame as owner with mode 1, while the support button
				// below passes this window with mode 2.
				new EtpZxkf(etpApp.getMainFrame(),1);
			}
		});
		
		etpxz.setBounds(412,0,25,18);
		titlePane.add(etpxz);
		
		JCButton jszcBut = new JCButton("技术支持");
		jszcBut.setIcon(EtpUtil.getIconBySize("login/tyst/etp_tyst_web_zxkf.png",
				new Dimension(12, 14)));
		jszcBut.setForeground(Color.WHITE);
		jszcBut.setImage(null);
		jszcBut.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				new EtpZxkf(TystLogin.this, 2);
			}
		});
		jszcBut.setBounds(330, 0, 80, 18);
		titlePane.add(jszcBut);
		titlePane.setIcon(EtpUtil.getIcon("login/tyst/etp_tyst_banner.jpg"));
		getContentPane().add(titlePane, BorderLayout.NORTH);
	}

	private void initCenterPane() {
		JCLabel ec = new JCLabel();
		ec.setIcon(EtpUtil.getIcon("login/tyst/etp_tyst_bg.jpg"));
		ec.setLayout(new BorderLayout());
		// The card area is added before initButPane runs, because the doClick inside it needs
		// contentPane, cardLayout and mainPane to exist already.
		ec.add(initContentPane(), BorderLayout.CENTER);
		ec.add(initButPane(), BorderLayout.SOUTH);
		getContentPane().add(ec, BorderLayout.CENTER);
	}

	private EmptyComponent initContentPane() {
		contentPane = new EmptyComponent();
		// Cards are registered under the names "0", "1" and "2", matching String.valueOf(index) in
		// initCardPane.
		contentPane.setLayout(cardLayout = new CardLayout());
		mainPane = new EmptyComponent[3];
		return contentPane;
	}

	private EmptyComponent initTxgnPane() {
		EmptyComponent txgnPane = new EmptyComponent();
		txgnPane.setLayout(null);
		netPane = new NetConnPane(this);
		// Null layout: the network panel is a 193-pixel square placed between the text image on
		// the left and the icon on the right.
		netPane.setBounds(152, 6, 193, 193);
		JCLabel txgninfo = new JCLabel(EtpUtil.getIcon(TYST
				+ "etp_tyst_word.png"));
		txgninfo.setBounds(20, 5, 100, 174);
		JCLabel txgnicon = new JCLabel(EtpUtil.getIcon(TYST
				+ "etp_tyst_icon.png"));
		txgnicon.setBounds(370, 108, 105, 96);

		txgnPane.add(netPane);
		txgnPane.add(txgninfo);
		txgnPane.add(txgnicon);
		contentPane.add(txgnPane, "0");
		return txgnPane;
	}

	private EmptyComponent initBsfwPane() {
		EmptyComponent bsfw = new EmptyComponent();
		bsfw.setLayout(new BorderLayout());
		JCLabel sec = new JCLabel();
		sec.setIcon(EtpUtil.getIcon("login/bsfw_bg.png"));
		sec.setLayout(new LineLayout(0, 0, 0, LineLayout.VERTICAL));
		String[] names = {"发票在线系统", "发票查验", "CA证书绑定"};
		String[] images = {"etp_tyst_web_zxkp.png", "etp_tyst_web_fpcycj.png",
			"etp_tyst_ca_zsbd.png", };
		String[] actions = {"ETP_TYST_BSFW_ZXKP", "ETP_TYST_BSFW_FPCYCJ",
			"ETP_TYST_BSFW_CAZSBD"};
		bsfwBut = new JCButton[names.length];
		for (int i = 0; i < bsfwBut.length - 1; i++) {
			bsfwBut[i] = createBut(names[i], images[i]);
			bsfwBut[i].setPreferredSize(new Dimension(80, 68));
			bsfwBut[i].addActionListener(tystLoginMgr);
			bsfwBut[i].setActionCommand(actions[i]);
			bsfwBut[i].setIconTextGap(1);
			sec.add(bsfwBut[i], "Start");
		}
		// A login type of 1 selects EtpLoginFCA, and any other value selects EtpLogin; the field
		// assigned here is what the constructor's focus logic and both dispose methods read.
		if(etpApp.getLoginType() == 1){
			bsfw.add((etpLoginPane = new EtpLoginFCA(this)),
					BorderLayout.CENTER);
		} else {
			bsfw.add((etpLoginPane = new EtpLogin(this)),
					BorderLayout.CENTER);
		}
		contentPane.add(bsfw, "1");
		return bsfw;
	}

	private EmptyComponent initSsbbxPane() {
		EmptyComponent ssbbx = new EmptyComponent();
		// Two rows of three cells hold the six buttons, filled row by row in array order.
		ssbbx.setLayout(new GridLayout(2, 3));
		String[] names = {"技术支持", "国家税务总局", "门户网站", "翼税网", "中国电信", "税率计算"};
		String[] images = {"etp_tyst_web_zxkf.png", "etp_tyst_web_gszj.png",
			"etp_tyst_web_gdds.png", "etp_tyst_web_ysw.png",
			"etp_tyst_web_zgdx.png", "etp_tyst_web_sljs.png", };
		String[] actions = {"ETP_TYST_SSBBX_ZXKF", "ETP_TYST_SSBBX_GSZJ",
			"ETP_TYST_SSBBX_GDDS", "ETP_TYST_SSBBX_YSW",
			"ETP_TYST_SSBBX_ZGDX", "ETP_TYST_SSBBX_SLJS", };
		bsfwBut = new JCButton[names.length];
		// Each command set here has to equal a branch in TystLoginMgr.actionPerformed, or the
		// click does nothing.
		for (int i = 0; i < bsfwBut.length; i++) {
			bsfwBut[i] = createBut(names[i], images[i]);
			bsfwBut[i].addActionListener(tystLoginMgr);
			bsfwBut[i].setActionCommand(actions[i]);
			ssbbx.add(bsfwBut[i]);
		}
		contentPane.add(ssbbx, "2");
		return ssbbx;
	}

	private EmptyComponent initButPane() {
		EmptyComponent ec = new EmptyComponent();
		// Zero rows with three columns puts all three toggles in one row.
		ec.setLayout(new GridLayout(0, 3));
		// The group keeps exactly one toggle selected, so showPane always finds a single selected
		// index.
		ButtonGroup bg = new ButtonGroup();
		String[] names = {"通讯功能", "办税服务", "涉税百宝箱"};
		String[] actions = {"ETP_TYST_TXGN", "ETP_TYST_BSFW", "ETP_TYST_SSBBX"};
		togBut = new JCToggleButton[names.length];
		for (int i = 0; i < togBut.length; i++) {
			togBut[i] = createToggleBut(names[i]);
			togBut[i].addActionListener(tystLoginMgr);
			togBut[i].setActionCommand(actions[i]);
			bg.add(togBut[i]);
			ec.add(togBut[i]);
		}
		// Selects "办税服务" and fires its action: TystLoginMgr calls showPane, which builds card 1
		// and with it the login panel.
		togBut[1].doClick();
		return ec;
	}

	private void initStatusPane() {
		JCLabel statusPane = new JCLabel(EtpUtil.getIconBySize(TYST
				+ "etp_tyst_status.png", new Dimension(500, 28)));
		statusPane.setLayout(new FlowLayout(FlowLayout.LEADING, 8, 0));
		JCLabel zgdxlb = new JCLabel(EtpUtil.getIcon(TYST
				+ "etp_chinatelcom.png"));
		zgdxlb.setHorizontalAlignment(SwingConstants.LEFT);
		JCLabel fwrxlb = null;
		// The right-hand icon depends on whether the client version is "02".
		if("02".equals(CurrentUser.getCientVersion())){
			 fwrxlb = new JCLabel(EtpUtil.getIconBySize(TYST
						+ "etp_tyst_zgdx_icon2.png", new Dimension(270, 30)));
		} else {
			 fwrxlb = new JCLabel(EtpUtil.getIconBySize(TYST
						+ "etp_tyst_zgdx_icon.png", new Dimension(270, 30)));
		}
		fwrxlb.setHorizontalAlignment(SwingConstants.RIGHT);
		// Shows the application version alone when the resource version is empty, otherwise the
		// application version followed by the resource version in parentheses.
		JCLabel syw = new JCLabel("当前版本："+(("".equals(CurrentUser.get_Resversion()))?CurrentUser.get_Appversion():(CurrentUser.get_Appversion()+"("+CurrentUser.get_Resversion()+")")));
		syw.setPreferredSize(new Dimension(133, 23));
		syw.setForeground(Color.WHITE);
		statusPane.add(syw);
		statusPane.add(fwrxlb);
		getContentPane().add(statusPane, BorderLayout.SOUTH);
	}

	private JCButton createBut(String name, String image) {
		// The normal image doubles as the focus image, and one shared image serves as both the
		// pressed and the rollover look.
		Image imagenormal = EtpUtil.getImage("tab_button_normal.png", true);
		Image imagemaniplate = EtpUtil.getImage(
				"login/tyst/etp_tyst_but_bg.png", true);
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
		Image imagerollover = EtpUtil.getImage(
				"login/tyst/etp_tyst_but_rollover.png", true);
		Image imagepressd = EtpUtil.getImage(
				"login/tyst/etp_tyst_but_pressed.png", true);
		JCToggleButton tb = new JCToggleButton(name);
		tb.setFont(EtpUtil.getEtpfont("微软雅黑",Font.PLAIN,18));
		tb.setPreferredSize(new Dimension(142, 44));
		// Pressed-down painting is turned off, so the selected image alone marks the active
		// toggle.
		tb.setPaintPressDown(false);
		tb.setImage(imagerollover);
		tb.setRolloverImage(imagerollover);
		tb.setSelectedImage(imagepressd);
		return tb;
	}

	/**
	 * 打开功能按钮
	 */
	public void showPane() {
		// Unselected toggles get a blue text color, and the selected one gets an orange-red color
		// while its card is built if needed and shown.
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
		// Each card is built at most once and then reused from mainPane, so its panels keep their
		// state when the user switches away and back.
		if (mainPane[index] == null) {
			switch (index) {
				case 0:
					mainPane[index] = initTxgnPane();
					break;
				case 1:
					mainPane[index] = initBsfwPane();
					break;
				case 2:
					mainPane[index] = initSsbbxPane();
					break;
				default:
					break;
			}
		}
		// Runs after the build so the named card is already registered when it is shown.
		cardLayout.show(contentPane, String.valueOf(index));
	}

	public void disposeAfterSuccess() {
		// Stops the login panel's CA timer if it has one. The window is disposed only when the
		// client version is "01"; in any other version it stays open.
		if (etpLoginPane.getCaTimer() != null) {
			etpLoginPane.getCaTimer().stop();
		}
		// 仅01版本执行dispose操作
		if (CurrentUser.getCientVersion().equals("01")) {
			this.dispose();
		}
	}

	private void disposeLoginFrame() {
		// Both the panel and its timer are null-checked before stopping, then the application
		// exits whether or not a timer existed.
		if (etpLoginPane != null && etpLoginPane.getCaTimer() != null) {
			etpLoginPane.getCaTimer().stop();
		}
		etpApp.exit();
	}

	public EtpApp getEtpApp() {
		return etpApp;
	}

	public EtpComponent getEtpLoginPane() {
		return etpLoginPane;
	}

	/**
	 * Replacing the panel changes which component the timer-stopping methods act on.
	 */
	public void setEtpLoginPane(EtpComponent etpLoginPane) {
		this.etpLoginPane = etpLoginPane;
	}
}
