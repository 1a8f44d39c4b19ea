/*
 * Builds the main application window from several parts: a title bar with a help button and skin
 * control, a top row of tab buttons beside the taxpayer's details, a card-layout centre area and a
 * two-column status bar. The constructor creates the EtpMgr first, because the help and tab
 * buttons register it as their action listener. It then builds the UI and applies text colors and
 * opacity read from the app's Config. Tab clicks reach the manager as action commands, and content
 * panes go into mainPane as named cards. A two-entry stack of button indexes allows one step back,
 * and a global key listener opens the manual on F1.
 */
package com.mitetia.grsds;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.grsds.ui.widget.MouseInputHandler;
import com.mitetia.grsds.ui.widget.MouseMotionHandler;
import com.mitetia.grsds.ui.widget.skin.FixedSkin;
import com.mitetia.grsds.ui.workflow.KjMxsbFlowPane;
import com.mitetia.grsds.ui.workflow.KjMxsbMainPane;

import craky.component.JImagePane;
import craky.componentc.CRootPaneUI;
import craky.componentc.JCButton;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.layout.LineLayout;
import craky.util.Config;
import craky.util.UIUtil;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayDeque;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class MainFrame extends JCFrame {

	private static final long serialVersionUID = -1008270690673070592L;

	private final Logger logger = Logger.getLogger(MainFrame.class);

	private GrsdsAPP etpApp;

	public EtpMgr mgr;

	private Config config;

	private FixedSkin fixedSkin;

	private JImagePane titleContent;

	private JImagePane mainPane;
	/** 状态栏 */
	private JImagePane statusBar;
	/** 主面板的卡片布局 */
	private CardLayout cardLayout;

	/**
	 * Holds the three label and value rows of taxpayer details shown to the right of the tab
	 * buttons.
	 */
	private EmptyComponent entinfo;
	/** 显示纳税人基本信息 */
	private JTextArea[] infotexts;
	/** 显示纳税人基本信息标签 */
	private JCLabel[] infolbs;

	private JCButton btn_main_navi;
	private JCButton btn_main_jszc;
	private JCButton btn_main_xtgl;
	private JCButton btn_main_cjwt;

	/**
	 * Tab buttons laid out in the top row; null entries are skipped, and each position pairs by
	 * index with normalImages and buttonNames.
	 */
	private AbstractButton[] buttons;
	/** 面板名字，用于区分不同的按钮功能 */
	private String buttonNames[];
	/** 面板的类描述 */
	private Class<?>[] panesClass;

	/**
	 * Sized from panesClass in initButtons, so it has six slots.
	 */
	private EtpPane[] etpPanes;
	// 当前索引面板。
	private int currentIndex;
	// index stack
	private ArrayDeque<Integer> stack;
	// 状态栏的纳税人CA标志以及版本号
	private JCLabel cabz, dqbb;
	public JCLabel pzsc;
	
	public MainFrame(GrsdsAPP etpApp) {
		this.etpApp = etpApp;
		// The manager must exist before initUI, since initMenu and initButtons add it as a
		// listener.
		mgr = new EtpMgr(etpApp, this);
		config = etpApp.getConfig();
		titleContent = getTitleContentPane();
		stack = new ArrayDeque<Integer>(1);
		// initUI must run before the color setters below, because they walk the buttons, info rows
		// and status bar it creates.
		initUI();
		// 设置Tab等文字的显示颜色等等；
		this.setTabForegroundDes(config.getProperty("Tabs_Foreground", "255,255,255"));
		this.setStatusForegroundDes(config.getProperty("Status_Foreground", "255,255,255"));
		// 设置窗口的透明度
		setOpacity(Float.valueOf(config.getProperty("Win_Alpha", "1.0")));
		// Registered on the default Toolkit, so F1 is caught in any window of the application, not
		// only this frame.
		Toolkit.getDefaultToolkit().addAWTEventListener(new MyKeyPressed(), AWTEvent.KEY_EVENT_MASK);
		
		// Closing skips Swing's default handling and goes through exitEtp, so the tray icon is
		// removed before the app exits.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
            	exitEtp();
            }
        });
	}

	private void initUI() {
		JPanel content = (JPanel) getContentPane();
		setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		setTitle("广东省地方税务局电子办税服务厅(个税版)");
		content.setLayout(new BorderLayout());
		content.setBorder(new EmptyBorder(0, 1, 1, 1));
		setMinimumSize(new Dimension(900, 625));
		setResizable(false);
		setLocationRelativeTo(null);
		// valueOf needs Skin_Mode to match an ImageDisplayMode constant name exactly, or it throws
		// IllegalArgumentException.
		setImageDisplayMode(CRootPaneUI.ImageDisplayMode.valueOf(config.getProperty("Skin_Mode", "SCALED")));
		setImageAlpha(Float.valueOf(config.getProperty("Skin_Alpha", "1.0")));
		titleContent.setLayout(new LineLayout(0, 0, 0, 2, 0, 11, 10, 0));
		initMenu();
		initButtons();
		initEtpInfo();
		// initPanes comes last because it lays out the buttons and entinfo made by the two calls
		// before it.
		initPanes();
	}

	private void initMenu() {
		JMenuBar bar = new JMenuBar();
		bar.setOpaque(false);
		bar.setBorder(new EmptyBorder(0, 0, 0, 0));
		bar.setBorderPainted(false);
		bar.setLayout(new GridLayout(1, 0));
		bar.setPreferredSize(new Dimension(30, 17));
		bar.setFocusable(false);
		fixedSkin = new FixedSkin(this, bar);
		JCButton helpbut = new JCButton(EtpUtil.getIcon("help_button_icon.png"));
		helpbut.setCursor(new Cursor(Cursor.HAND_CURSOR));
		helpbut.setImage(null);
		helpbut.setToolTipText("操作手册");
		// The help button shares the manager listener; its ETPHELP action command lets the manager
		// tell it apart from the tab buttons.
		helpbut.addActionListener(mgr);
		helpbut.setActionCommand("ETPHELP");
		bar.add(helpbut);
		titleContent.add(bar, "End");
	}

	private void initButtons() {
		Dimension buttonSize = new Dimension(65, 75);
		Image selImage = EtpUtil.getImage("tab_button_chosen.png", true);
		Image rolImage = EtpUtil.getImage("tab_button_chosen_2.png", true);
		Image norImage = EtpUtil.getImage("tab_button_normal.png", true);

		btn_main_navi = new JCButton();
		btn_main_navi.setDefaultCapable(true);

		btn_main_xtgl = new JCButton();

		btn_main_cjwt = new JCButton();

		btn_main_jszc = new JCButton();

		// Only these two buttons are laid out; btn_main_navi and btn_main_jszc are created but not
		// placed here, and btn_main_navi serves getTabForeground and the GNMK methods.
		buttons = new AbstractButton[] { btn_main_xtgl, btn_main_cjwt};
		String normalImages[] = { "menu/xtgl_normal.png", "menu/cjwt_normal.png",
				"menu/jszc_normal.png" };
		buttonNames = new String[] { 
				"002", "003"};

		panesClass = new Class<?>[] { KjMxsbFlowPane.class, KjMxsbFlowPane.class, KjMxsbFlowPane.class, KjMxsbFlowPane.class,
				KjMxsbFlowPane.class, KjMxsbFlowPane.class };

		etpPanes = new EtpPane[panesClass.length];
		
		int index = 0;
		for (AbstractButton button : buttons) {
			if (button != null) {
				button.setIcon(EtpUtil.getIcon(normalImages[index]));
				button.setFocusable(false);
				button.setPreferredSize(buttonSize);
				button.setVerticalTextPosition(JCButton.BOTTOM);
				button.setHorizontalTextPosition(JCButton.CENTER);
				button.setIconTextGap(4);
				button.addActionListener(mgr);
				if (button instanceof JCButton) {
					JCButton cb = (JCButton) button;
					// The manager receives this command, e.g. 002 for the first button and 003 for
					// the second, to choose what to open.
					cb.setActionCommand(buttonNames[index]);
					cb.setRolloverImage(rolImage);
					cb.setImage(norImage);
					cb.setFocusImage(norImage);
					cb.setPressedImage(selImage);
				}
			}
			// Advances even for null entries so each later button still gets its own image and
			// command.
			index++;
		}
	}

	private void initEtpInfo() {
		entinfo = new EmptyComponent();
		entinfo.setLayout(new LineLayout(0, 480, 60, 10, 10, 0, 10, LineLayout.VERTICAL));
		// The values may be null; the length check below then falls back to the single-line size.
		String infos[] = { GrsdsCurrentUser.getNsrmc(), GrsdsCurrentUser.getNsrsbh(), GrsdsCurrentUser.getDlyh() };
		
		String lbs[] = { "纳税人名称：", "纳税人识别号：", "当前用户名：" };
		infotexts = new JTextArea[infos.length];
		infolbs = new JCLabel[infos.length];
		
		int index = 0;		
		for (String info : infos) {
			EmptyComponent ec = new EmptyComponent();
			ec.setLayout(new BorderLayout());
			
			infolbs[index] = new JCLabel(lbs[index]);
			infolbs[index].setVerticalAlignment(JCLabel.TOP);
			infotexts[index] = new JTextArea(info);
			infotexts[index].setLineWrap(true);
			infotexts[index].setBorder(null);
			infotexts[index].setOpaque(false);
			infotexts[index].setFont(UIUtil.getDefaultFont());
			infotexts[index].setEditable(false);
			ec.add(infolbs[index],BorderLayout.WEST);
			ec.add(infotexts[index],BorderLayout.CENTER);
			if (index == 2) {
				ec.setPreferredSize(new Dimension(-1, 25));
			}
			entinfo.add(ec,"EedFill");
			// Length is counted in bytes of the platform default charset, so a long value gets a
			// wider, taller two-line row. For example, a 20-character Chinese name is 40 bytes in
			// GBK or 60 in UTF-8, both over 37, giving 290 by 32. This size replaces the one set
			// for the third row above.
			if (info != null && info.getBytes().length>37) {
				ec.setPreferredSize(new Dimension(290, 32));
			} else
				ec.setPreferredSize(new Dimension(280, 19));
			index++;
		}
	}

	private void initPanes() {
		mainPane = new JImagePane();

		EmptyComponent buttonPane = new EmptyComponent();
		buttonPane.setPreferredSize(new Dimension(-1, 78));
		buttonPane.setLayout(new LineLayout(0, 10, 10, 0));
		mainPane.setImageOnly(false);
		mainPane.setBackground(new Color(255, 255, 255, 230));
		// The centre shows one card at a time; cards are added by name, as A01 in
		// initFirstEtpPane, and switched through getCardLayout.
		mainPane.setLayout(cardLayout = new CardLayout());
		for (int i = 0; i < buttons.length; i++) {
			buttonPane.add(buttons[i], "Start");
		}

		buttonPane.add(entinfo, "Start");
		this.getContentPane().add(buttonPane, BorderLayout.NORTH);
		this.getContentPane().add(initStatusBar(), BorderLayout.SOUTH);
		this.getContentPane().add(mainPane, BorderLayout.CENTER);
	}

	private JComponent initStatusBar() {
		statusBar = new JImagePane();
		statusBar.setImageOnly(true);
		statusBar.setPreferredSize(new Dimension(-1, 30));
		// Two equal columns, component 0 for version and CA mark and component 1 for the right
		// icon; setStatusForeground relies on this order.
		statusBar.setLayout(new GridLayout(0, 2));

		EmptyComponent ec1 = new EmptyComponent();
		ec1.setLayout(new LineLayout(3, 0, 0, 0, 0, 0, 0, 0));
		JCLabel tys5t = new JCLabel(EtpUtil.getIcon("login/tyst/etp_chinatelcom.png"));
		ec1.add(tys5t, "Start");
		dqbb = new JCLabel("当前版本：" + GrsdsCurrentUser.getApp_version() + "("
				+ GrsdsCurrentUser.getResource_version() + ")");
		dqbb.setPreferredSize(new Dimension(210, 21));
		// This cyan is replaced when the constructor applies Status_Foreground, because that
		// colors every component in ec1 unless the configured color fails to parse.
		dqbb.setForeground(Color.CYAN);
		ec1.add(dqbb, "End");
		cabz=new JCLabel();
        cabz.setIconTextGap(1);
        cabz.setIcon(EtpUtil.getIcon("login/ca_uk.png"));
        cabz.setVisible(false);
        ec1.add(cabz,"End");
		

		EmptyComponent ec3 = new EmptyComponent();
		ec3.setLayout(new LineLayout(3, 0, 0, 0, 0, 0, 0, 0));
		JCLabel zgdx = new JCLabel(EtpUtil.getIcon("login/tyst/etp_tyst_zgdx_icon.png"));
		zgdx.setHorizontalAlignment(JCLabel.RIGHT);
		zgdx.setPreferredSize(new Dimension(270, 30));
		ec3.add(zgdx, "End");

		statusBar.add(ec1);
		statusBar.add(ec3);

		return statusBar;
	}

	public void setTabForegroundDes(String colorDes) {
		Color color = EtpUtil.stringToColor(colorDes);
		// A null from stringToColor leaves the current colors unchanged; the same holds in
		// setStatusForegroundDes.
		if (color != null) {
			this.setTabForeground(color);
		}
	}

	public String getTabForegroundDes() {
		return EtpUtil.colorToString(this.getTabForeground());
	}

	/**
	 * Applies one color to the tab buttons, info values and info labels, skipping null slots.
	 */
	public void setTabForeground(Color fg) {
		for (AbstractButton button : buttons) {
			if (button != null) {
				button.setForeground(fg);
			}
		}
		
		for (JTextArea infotext : infotexts) {
			if(infotext != null) {
				infotext.setForeground(fg);
			}
		}
		
		for (JCLabel infolb : infolbs) {
			if(infolb != null) {
				infolb.setForeground(fg);
			}
		}
	}

	public Color getTabForeground() {
		// The tab text color is read back from btn_main_navi.
		return btn_main_navi.getForeground();
	}

	public void setStatusForegroundDes(String colorDes) {
		Color color = EtpUtil.stringToColor(colorDes);
		if (color != null) {
			this.setStatusForeground(color);
		}
	}

	public String getStatusForegroundDes() {
		return EtpUtil.colorToString(this.getStatusForeground());
	}

	public void setStatusForeground(Color fg) {
		statusBar.setForeground(fg);
		// The casts depend on both status bar children being the JComponents added in
		// initStatusBar.
		for (Component c : ((JComponent) statusBar.getComponent(0)).getComponents()) {
			c.setForeground(fg);
		}
		for (Component c : ((JComponent) statusBar.getComponent(1)).getComponents()) {
			c.setForeground(fg);
		}
	}

	public Color getStatusForeground() {
		return statusBar.getForeground();
	}

	public JCMessageBox initFirstEtpPane() {
		JCMessageBox box = null;
		// Builds the first content pane with no app or manager and adds it as card A01 through the
		// static app instance; box is never assigned, so callers get null.
		KjMxsbMainPane fp = new KjMxsbMainPane(null,null);
		GrsdsAPP.grsdsAPP.getMainFrame().getMainPane().add(fp, "A01");
		return box;
	}
	
	public void firstinitGNMK(boolean flag){
		// True enables btn_main_navi and restores its normal background image; false disables it
		// and clears the image.
		if(flag==true){
			Image norImage = EtpUtil.getImage("tab_button_normal.png", true);
			btn_main_navi.setEnabled(flag);
			btn_main_navi.setImage(norImage);
		}else{
			btn_main_navi.setEnabled(flag);
			btn_main_navi.setImage(null);
		}
	}

	public void initGNMK() {
		Image norImage = EtpUtil.getImage("tab_button_normal.png", true);

		btn_main_navi.setEnabled(true);
		btn_main_navi.setImage(norImage);

		for (int i = 0; i < buttons.length; i++) {
		}
	}

	private void record(int index) {
		// Keeps only the two newest indexes, e.g. record(0), record(1), record(2) leaves [2, 1].
		stack.addFirst(index);
		if (stack.size() > 2) {
			stack.removeLast();
		}
	}

	/**
	 * 流程返回
	 */
	public void comeback() {
		// 大于1说明有流程，否则返回
		if (stack.size() > 1) {
			// Drops the current index and selects the previous button, e.g. [2, 1] becomes [1] and
			// buttons[1] is selected; stored indexes must be valid for buttons.
			stack.removeFirst();
			buttons[stack.peekFirst()].setSelected(true);
		}
	}

	public EtpPane[] getEtpPanes() {
		return etpPanes;
	}

	public GrsdsAPP getEtpApp() {
		return etpApp;
	}

	public FixedSkin getFixedSkin() {
		return fixedSkin;
	}
	
	public JCLabel getDqbb() {
		return dqbb;
	}

	public void exitEtp() {
		// Restores an iconified frame to normal first, then removes the tray icon if one exists,
		// and only then asks the app to exit.
		if (etpApp.getMainFrame().getExtendedState() == JFrame.ICONIFIED) {
			etpApp.getMainFrame().setExtendedState(JFrame.NORMAL);
		}
		if (GrsdsAPP.etpTray != null) {
			GrsdsAPP.etpTray.disposeTray();
		}
		etpApp.exit();

	}

	public void visible() {
		this.setVisible(true);
		// Needs at least one mouse listener already registered; that first listener is swapped for
		// a handler on the frame, and the title pane gets its own handler below.
		this.removeMouseListener(this.getMouseListeners()[0]);
		MouseMotionHandler mih = new MouseMotionHandler(this);
		addMouseListener(mih);
		addMouseMotionListener(mih);
		MouseInputHandler mth = new MouseInputHandler(this);
		getTitleContentPane().addMouseListener(mth);
		getTitleContentPane().addMouseMotionListener(mth);
	}
	

	public JImagePane getMainPane() {
		return mainPane;
	}
	
	public CardLayout getCardLayout() {
		return cardLayout;
	}

	/** 按下F1时打开操作手册页面 */
	private class MyKeyPressed implements AWTEventListener {
        public void eventDispatched(AWTEvent event) {
            // Registered for key events only, so the cast holds; the KEY_PRESSED check stops one
            // F1 press from acting again on its release.
            if (((KeyEvent) event).getID() != KeyEvent.KEY_PRESSED) {
                return;
            }
            if (((KeyEvent) event).getKeyCode() == KeyEvent.VK_F1) {
				// A failure to open the manual is only printed, and the key press is otherwise
				// ignored.
				try {
					EtpUtil.openWebSite("http://www.gdltax.gov.cn/download/dzbsdt/czsc/index.html");
				} catch (Exception e1) {
					e1.printStackTrace();
				}
            }
        }
    }
}
