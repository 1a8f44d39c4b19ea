/*
 * Builds an undecorated 500x351 login window with four parts. At the top is a banner with its own
 * minimize, close, settings-menu and support buttons. In the middle is a CardLayout area with
 * three toggle buttons beneath it, and at the bottom is a status strip. Toggle clicks go to
 * TystLoginMgr. showPane colours the toggles, and initCardPane builds the selected card once,
 * caches it in mainPane and shows it by its index name. Closing the window stops the login pane's
 * CA timer and exits the application. A successful login disposes the window only for client
 * version "01".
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

public class TystLogin extends JCFrame {
	
	private static final long serialVersionUID = -4527181347487613966L;
	private final String TYST = "login/tyst/";
	private EtpApp etpApp;				//主程序
	private TystLoginMgr tystLoginMgr;  //监听类
	
	/**
	 * Cards are named "0", "1" and "2", which match the indexes of togBut and mainPane.
	 */
	private EmptyComponent contentPane; //0-通信功能；1-办税服务 ；2-涉税百宝箱
	private CardLayout cardLayout;
	private JCToggleButton[] togBut;   //通信功能、办税服务、涉税百宝箱按钮集
	/**
	 * Each slot stays null until initCardPane builds that card, and later selections reuse it.
	 */
	private EmptyComponent[] mainPane;
	private JCButton[] bsfwBut;       //办税服务、涉税百宝箱按钮集
	/**
	 * Stays null until the tax service card is built. That card holds an EtpLoginFCA when the
	 * login type is 1, and an EtpLogin otherwise.
	 */
	private EtpComponent etpLoginPane;        //办税服务登录Pane
	private NetConnPane netPane;         //通信功能数据卡状态界面
	
	public TystLogin(EtpApp etpApp) {
		this.etpApp = etpApp;
		setResizable(false);
		// With no decoration, the system title bar is hidden; the custom title pane supplies the
		// minimize and close buttons.
		getRootPane().setWindowDecorationStyle(JRootPane.NONE);
		setTitle("电子办税服务厅-登录窗口");
		setBackgroundImage(UIResourceManager.getImageByName(
				"default_skin.png", true));
		setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		setSize(new Dimension(500, 351));
		EtpUtil.setScreenCenter(this);
		getContentPane().setLayout(new BorderLayout());
		((JPanel) getContentPane()).setBorder(new EmptyBorder(1, 1, 1, 1));
		// Must be created before initUI, because initUI registers it as the action listener on the
		// buttons it builds.
		tystLoginMgr = new TystLoginMgr(this);
		initUI();
		// Closing does nothing by default, so every close request, including the custom close
		// button, goes through windowClosing and disposeLoginFrame, which exits the application.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				disposeLoginFrame();
			}
		});
		setVisible(true);
		/*
		 * 三合一客户端且已有账户时，光标进入[密码]行
		 */
		if((etpLoginPane != null) && (CurrentUser.getCientVersion().equals("02") && !etpApp.zhanghu.isEmpty())){
			etpLoginPane.getMima().requestFocus();
		}
	}
	
	/**
	 * 初始化UI
	 * 
		 */
	private void initUI() {
		initTitlePane();
		initCenterPane();
		initStatusPane();
	}
	
	
	/**
	 * 初始化上部分面板
	 * 最小化、关闭按钮、设置菜单、技术支持按钮设置，以及面板添加
	 */
	private void initTitlePane() {
		JCLabel titlePane = new JCLabel();
		titlePane.setLayout(null);
		
		/* 最小化按钮，关闭按钮 */
		final JCButton btnIconify = new JCButton("最小化");
		final JCButton btnClose = new JCButton("关闭");
		JCButton[] buttons = { btnClose, btnIconify };
		String[] normalNames = { "WindowCloseImage", "WindowMinImage" };
		String[] rolloverNames = { "WindowCloseRolloverImage",
				"WindowMinRolloverImage" };
		String[] pressedNames = { "WindowClosePressedImage",
				"WindowMinPressedImage" };
		// The arrays are index-aligned: slot 0 is the close button with the close images, and slot
		// 1 is minimize. The text becomes the tooltip and is then cleared, so only the image
		// shows, sized to the normal image.
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setToolTipText(buttons[i].getText());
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
		/* 关闭按钮触发窗口关闭事件 */
		btnClose.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Sending WINDOW_CLOSING makes the button follow the same path as a system close
				// request.
				dispatchEvent(new WindowEvent(TystLogin.this,
						WindowEvent.WINDOW_CLOSING));
			}
		});
		/* 最小化按钮设置 */
		btnIconify.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// ICONIFIED is ORed into the current state instead of replacing it.
				setExtendedState(getState() | Frame.ICONIFIED);
			}
		});
		/* 最小化、关闭按钮摆设、添加到上部分面板 */
		btnIconify.setBounds(437, -1, 25, 18);
		btnClose.setBounds(462, -1, 38, 18);
		titlePane.add(btnIconify);
		titlePane.add(btnClose);
		
		/**
		 * 设置按钮菜单：网络设置、一键修复
		 */
		final JCPopupMenu popmenu = new JCPopupMenu();
		final JCButton etpxz = new JCButton(
				EtpUtil.getIcon("menu_button_icon.png"));
		etpxz.setImage(null);
		etpxz.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
					// The popup opens just under the button: 2 pixels left of it and 2 pixels
					// above its bottom edge.
					popmenu.show(etpxz, -2, etpxz.getHeight() - 2);
				}
			});
		/* 网络设置 */
		JCMenuItem wlszItem = new JCMenuItem("网络设置",
				EtpUtil.getIcon("xtsz_2.png"));
		popmenu.add(wlszItem);
		wlszItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				new WlszSettingDialog(TystLogin.this);
			}
		});
		/* 一键修复 */
		JCMenuItem yjxfItem = new JCMenuItem("一键修复", EtpUtil
				.getIcon("menu_fixed.png"));
		popmenu.add(yjxfItem);
		yjxfItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The menu item passes the main application frame with 1; the support button
				// passes this window with 2.
				new EtpZxkf(etpApp.getMainFrame(), 1);
			}
		});
		etpxz.setBounds(412, 0, 25, 18);
		titlePane.add(etpxz);
		
		/**
		 * 在线客服设置
		 */
		JCButton jszcBut = new JCButton("技术支持");
        jszcBut.setIcon(EtpUtil.getIconBySize("login/tyst/etp_tyst_web_zxkf.png", new Dimension(12, 14)));
        jszcBut.setForeground(Color.WHITE);
        jszcBut.setImage(null);
        jszcBut.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				new EtpZxkf(TystLogin.this, 2);
			}
		});
        jszcBut.setBounds(330, 0, 80, 18);
        titlePane.add(jszcBut);
		
		
		/**
		 * 面板设置到最顶层
		 */
		
        titlePane.setIcon(EtpUtil.getIcon("login/tyst/etp_tyst_banner.jpg"));
		getContentPane().add(titlePane, BorderLayout.NORTH);
	}
	
	/**
	 * 初始化中间面板
	 */
	private void initCenterPane () {
		
		JCLabel ec = new JCLabel();
		ec.setIcon(EtpUtil.getIcon("login/tyst/etp_tyst_bg.jpg"));
		ec.setLayout(new BorderLayout());
		// initContentPane runs before initButPane. This means contentPane, cardLayout and mainPane
		// already exist when initButPane's simulated click reaches the listener.
		ec.add(initContentPane(), BorderLayout.CENTER);
		ec.add(initButPane(), BorderLayout.SOUTH);
		/* 背景上面板，下按钮设置到最顶层上 */
		getContentPane().add(ec, BorderLayout.CENTER);
	}
	
	/**
	 * 初始化内容面板
	 * @return 
	 */
	private EmptyComponent initContentPane () {
		contentPane = new EmptyComponent();
		contentPane.setLayout(cardLayout = new CardLayout());
		// One slot for each of the three toggle buttons.
		mainPane = new EmptyComponent[3];
		return contentPane;
	}
	
	/**
	 * 初始化通信功能界面
	 */
	private EmptyComponent initTxgnPane () {
		EmptyComponent txgnPane = new EmptyComponent();
		txgnPane.setLayout(null);
		netPane = new NetConnPane(this);
		// The communication card uses a null layout, so every child is placed with fixed bounds.
		netPane.setBounds(152, 6, 193, 193);
		JCLabel txgninfo = new JCLabel(EtpUtil.getIcon("login/tyst/etp_tyst_word.png"));
		txgninfo.setBounds(20, 5, 100, 174);
		JCLabel txgnicon = new JCLabel(EtpUtil.getIcon("login/tyst/etp_tyst_icon.png"));
		txgnicon.setBounds(370, 108, 105, 96);
		txgnPane.add(netPane);
		txgnPane.add(txgninfo);
		txgnPane.add(txgnicon);
		// The name "0" must equal String.valueOf(index) in initCardPane, or cardLayout.show will
		// not find the card.
		contentPane.add(txgnPane, "0"); // 添加到内容面板
		return txgnPane;
	}
	
	/**
	 * 初始化办税服务界面
	 */
	private EmptyComponent initBsfwPane () {
		EmptyComponent bsfw = new EmptyComponent();
		bsfw.setLayout(new BorderLayout());
		JCLabel sec = new JCLabel();
		sec.setIcon(EtpUtil.getIcon("login/bsfw_bg.png"));
		sec.setLayout(new LineLayout(0, 0, 0, 1));
		String[] names = { "发票在线系统", "发票查验抽奖", "CA证书绑定" };
		String[] images = { "etp_tyst_web_zxkp.png", "etp_tyst_web_fpcycj.png", "etp_tyst_ca_zsbd.png" };
		String[] actions = { "ETP_TYST_BSFW_ZXKP", "ETP_TYST_BSFW_FPCYCJ", "ETP_TYST_BSFW_CAZSBD" };
		bsfwBut = new JCButton[names.length];
		for(int i = 0; i < bsfwBut.length - 1; i++) {
			bsfwBut[i] = createBut(names[i], images[i]);
			bsfwBut[i].setPreferredSize(new Dimension(80, 68));
			bsfwBut[i].addActionListener(tystLoginMgr);
			bsfwBut[i].setActionCommand(actions[i]);
			bsfwBut[i].setIconTextGap(1);
			sec.add(bsfwBut[i], "Start");
		}
		bsfw.add(sec, BorderLayout.EAST);
		// The login type decides which login component fills the centre of this card and is stored
		// in etpLoginPane.
		if (etpApp.getLoginType() == 1) {
			bsfw.add(etpLoginPane = new EtpLoginFCA(this), BorderLayout.CENTER);
		} else {
			bsfw.add(etpLoginPane = new EtpLogin(this), BorderLayout.CENTER);
		}
		contentPane.add(bsfw, "1"); // 添加到内容面板
		return bsfw;
	}
	
	/**
	 * 初始化税涉百宝箱界面
	 */
	private EmptyComponent initSsbbxPane () {
		EmptyComponent ssbbx = new EmptyComponent();
		ssbbx.setLayout(new FlowLayout(FlowLayout.CENTER, 25, 10));
		String[] names = { "技术支持", "国税总局", "广东地税", "政策法规",
				"翼税网", "中国电信", "税率计算", "涉税查询" };
		String[] images = { "etp_tyst_web_zxkf.png", "etp_tyst_web_gszj.png", "etp_tyst_web_gdds.png",
				"etp_tyst_web_zcfg.png", "etp_tyst_web_ysw.png", "etp_tyst_web_zgdx.png", "etp_tyst_web_sljs.png",
				"etp_tyst_web_sscx.png" };
		String[] actions = { "ETP_TYST_SSBBX_ZXKF", "ETP_TYST_SSBBX_GSZJ", "ETP_TYST_SSBBX_GDDS", "ETP_TYST_SSBBX_ZCFG",
				"ETP_TYST_SSBBX_YSW", "ETP_TYST_SSBBX_ZGDX", "ETP_TYST_SSBBX_SLJS", "ETP_TYST_SSBBX_SSCX" };
		// Reassigns the shared bsfwBut field, so it now refers to these eight buttons, not the tax
		// service ones.
		bsfwBut = new JCButton[names.length];
		for(int i = 0; i < bsfwBut.length; i++) {
			bsfwBut[i] = createBut(names[i], images[i]);
			bsfwBut[i].addActionListener(tystLoginMgr);
			bsfwBut[i].setActionCommand(actions[i]);
			ssbbx.add(bsfwBut[i]);
		}
		contentPane.add(ssbbx, "2"); // 添加到内容面板
		return ssbbx;
	}
	
	/**
	 * 初始化按钮面板（最底下的一面板，含3个按钮：通信功能、办税服务、涉税百宝箱）
	 */
	private EmptyComponent initButPane () {
		EmptyComponent ec = new EmptyComponent();
		// Zero rows with three columns lays the three toggles out in a single row.
		ec.setLayout(new GridLayout(0, 3));
		// The group keeps at most one toggle selected, which showPane relies on when it picks the
		// card to show.
		ButtonGroup bg = new ButtonGroup();
		String[] names = { "通讯功能", "办税服务", "涉税百宝箱" };
		String[] actions = { "ETP_TYST_TXGN", "ETP_TYST_BSFW", "ETP_TYST_SSBBX" };
		togBut = new JCToggleButton[names.length];
		for (int i = 0; i < togBut.length; i++) {
			togBut[i] = createToggleBut(names[i]);
			togBut[i].addActionListener(tystLoginMgr);
			togBut[i].setActionCommand(actions[i]);
			bg.add(togBut[i]);
			ec.add(togBut[i]);
		}
		
		// 默认选中办税服务
		togBut[1].doClick(); // 模拟点击
		return ec;
	}
	
	/**
	 * 初始化状态面板 包括电信合作说明、版本号以及服务热线
	 */
	private void initStatusPane () {
		JCLabel statusPane = new JCLabel(EtpUtil.getIconBySize(
				"login/tyst/etp_tyst_status.png", new Dimension(500, 28)));
		statusPane.setLayout(new FlowLayout(FlowLayout.LEADING, 8, 0));
		/* 通信合作说明 */
		JCLabel zgdxlb = new JCLabel(EtpUtil
				.getIcon("login/tyst/etp_chinatelcom.png"));
		zgdxlb.setHorizontalAlignment(SwingConstants.LEFT);
		/* 电信提供客服热线 */
		JCLabel fwrxlb =null;      
        // Client version "02" gets the icon2 hotline image; any other value gets the default
        // image.
        if("02".equals(CurrentUser.getCientVersion()))        
        	fwrxlb = new JCLabel(EtpUtil.getIconBySize("login/tyst/etp_tyst_zgdx_icon2.png", new Dimension(270, 30)));
        else
        	fwrxlb = new JCLabel(EtpUtil.getIconBySize("login/tyst/etp_tyst_zgdx_icon.png", new Dimension(270, 30)));
		fwrxlb.setHorizontalAlignment(SwingConstants.RIGHT);
		/* 显示系统版本号 */
		JCLabel syw = new JCLabel("当前版本："
				+ ("".equals(CurrentUser.get_Resversion()) ? CurrentUser
						.get_Appversion() : CurrentUser.get_Appversion() + "("
						+ CurrentUser.get_Resversion() + ")"));
		syw.setPreferredSize(new Dimension(133, 23));
		syw.setForeground(Color.WHITE); // 设置版本号为白色颜色
		statusPane.add(zgdxlb);
		statusPane.add(syw);
		statusPane.add(fwrxlb);
		/* 状态面板加到底部面板 */
		getContentPane().add(statusPane, BorderLayout.SOUTH);
	}
	
	private JCButton createBut (String name , String image) {
		// Both background images are loaded again on every call; the resulting button is 82x80
		// with its text below the icon.
		Image imagenormal = EtpUtil.getImage("tab_button_normal.png", true);
		Image imagemaniplate = EtpUtil.getImage("login/tyst/etp_tyst_but_bg.png", true);
		JCButton but = new JCButton(name, EtpUtil
				.getIcon("login/tyst/" + image));
		but.setImage(imagenormal);
		but.setPressedImage(imagemaniplate);
		but.setRolloverImage(imagemaniplate);
		but.setFocusImage(imagenormal);
		but.setPreferredSize(new Dimension(82, 80));
		but.setVerticalTextPosition(SwingConstants.BOTTOM);
		but.setHorizontalTextPosition(SwingConstants.CENTER);
		return but;
	}
	
	private JCToggleButton createToggleBut (String name) {
		Image imagerollover = EtpUtil
				.getImage("login/tyst/etp_tyst_but_rollover.png", true);
		Image imagepressd = EtpUtil.getImage(
				"login/tyst/etp_tyst_but_pressed.png", true);
		JCToggleButton tb = new JCToggleButton(name);
		tb.setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 18));
		tb.setPreferredSize(new Dimension(142, 44));
		tb.setPaintPressDown(false);
		tb.setImage(imagerollover);
		tb.setRolloverImage(imagerollover);
		tb.setSelectedImage(imagepressd);
		return tb;
	}
	
	/**
	 * 窗体主面板切换：0-通信功能；1-办税服务 ；2-涉税百宝箱
	 */
	public void showPane () {
		
		// Unselected toggles get the (15,94,150) colour. The selected toggle gets (255,60,2), and
		// its card is built if needed and shown.
		for (int i = 0; i < togBut.length; i++) {
			if (!togBut[i].isSelected()) {
				togBut[i].setForeground(new Color(15, 94, 150));
			} else {
				initCardPane(i);
				togBut[i].setForeground(new Color(255, 60, 2));
			}
		}
	}
	
	private void initCardPane (int index) {
		
		// index must be 0 to 2, since mainPane[index] throws for any other value before the switch
		// is reached. Each card is built only on its first selection.
		if(mainPane[index] == null) {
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
		cardLayout.show(contentPane, String.valueOf(index));
	}
	
	/**
	 * Expects etpLoginPane to be set, because it is dereferenced without a null check. The CA
	 * timer is stopped for every version, but the window is disposed only for "01".
	 */
	public void disposeAfterSuccess() {
		if(etpLoginPane.getCaTimer()!=null) etpLoginPane.getCaTimer().stop();
		if(CurrentUser.getCientVersion().equals("01")){			
			dispose();// 释放登录界面
		}
	}
	
	private void disposeLoginFrame() {
		// The null checks let the window close before the tax service card exists; exiting goes
		// through etpApp.exit.
		if(etpLoginPane!=null && etpLoginPane.getCaTimer()!=null) etpLoginPane.getCaTimer().stop();
		etpApp.exit();
	}

	public EtpApp getEtpApp() {
		return etpApp;
	}

	public EtpComponent getEtpLoginPane() {
		return etpLoginPane;
	}

	/**
	 * Only replaces the reference used for focus, disposal and the getter; the component already
	 * added to the card stays where it is.
	 */
	public void setEtpLoginPane(EtpComponent etpLoginPane) {
		this.etpLoginPane = etpLoginPane;
	}


}
