/*
 * Builds and runs the client's main window: a title bar with skin, application and help menus plus
 * a web-portal link; a row of tab buttons beside a block of user details; a CardLayout content
 * area; and a status bar with version, environment, terminal and voucher-upload indicators. The
 * arrays buttons, buttonNames, panesClass and etpPanes share one index, and the code in
 * buttonNames doubles as the card name and the system-parameter key for each tab. Every button
 * reports to the single EtpMgr held in mgr. Tab panes are built lazily by reflection in
 * initEtpPane. A two-entry history lets comeback restore the previous tab when a pane cannot be
 * shown. exitEtp reads the voucher-upload state, asks the user, then exits or returns to a login
 * dialog.
 */
package com.mitetia.etp.gui;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizcall.pub.netca.CryptoForJava.NetCApkiHelper;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.bizimpl.xtsz.model.XtcsVO;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.common.StringEx;
import com.mitetia.etp.gui.dbtx.DbtxPane;
import com.mitetia.etp.gui.ghgljg.GhgljgFrame;
import com.mitetia.etp.gui.login.TxlxgDialog;
import com.mitetia.etp.gui.login.tyst.MainCaNetStatus;
import com.mitetia.etp.gui.pzsc.PzscUtil;
import com.mitetia.etp.gui.qyfp.DriectConnectWb;
import com.mitetia.etp.gui.qyfp.GrsfWbWebFrame;
import com.mitetia.etp.gui.qyxx.QyxxPane;
import com.mitetia.etp.gui.sbjn.DywsbPane;
import com.mitetia.etp.gui.sbjn.SbjnPane;
import com.mitetia.etp.gui.setting.UserInfoDzswjDialog;
import com.mitetia.etp.gui.skin.FixedSkin;
import com.mitetia.etp.gui.skin.SkinMenu;
import com.mitetia.etp.gui.sscx.ZhcxPane;
import com.mitetia.etp.gui.sssxbl.SssxblPane;
import com.mitetia.etp.gui.swgj.SwgjPanel;
import com.mitetia.etp.gui.update.Slider;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.etp.gui.widget.MouseInputHandler;
import com.mitetia.etp.gui.widget.MouseMotionHandler;

import craky.component.JImagePane;
import craky.componentc.CRootPaneUI;
import craky.componentc.JCButton;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCToggleButton;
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
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.Constructor;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;

import org.apache.axis2.AxisFault;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Main frame of the client. Construction builds every component, but access rights are applied to
 * the tabs only later, through initFirstEtpPane or initGNMK.
 */
public class MainFrame extends JCFrame {
	
	private static final long serialVersionUID = -1008270690673070592L;
	private final Logger logger = Logger.getLogger(MainFrame.class);

	private EtpApp etpApp;
	/**
	 * Shared action listener for menus, tab buttons and status-bar buttons. It is created with
	 * this frame before initUI so those components can register it.
	 */
	public EtpMgr mgr;
	private Config config;
	private FixedSkin fixedSkin;

	private JImagePane titleContent;
	private JImagePane mainPane;
	private JImagePane statusBar;
	private CardLayout cardLayout;
	private EmptyComponent entinfo;
	/**
	 * One read-only wrapping text area per user-detail row. It runs parallel to infolbs and holds
	 * the value while infolbs holds the caption.
	 */
	public JTextArea[] infotexts;
	private JCLabel[] infolbs;
	/**
	 * Right-hand labels of the user-detail rows. The array has five slots, but initEtpInfo fills
	 * only indexes 0 to 3, and only rows 1 and 3 get text and an action.
	 */
	public JCLabel[] btns;
	private JCToggleButton btn_main_dbtx;
	private JCToggleButton btn_main_sbjn;
	private JCToggleButton btn_main_sssx;
	private JCToggleButton btn_main_fpzx;
	private JCToggleButton btn_main_qyxx;
	private JCToggleButton btn_main_zhcx;
	private JCToggleButton btn_main_swgj;
	private JCButton btn_main_jszc;
	private JCButton btn_main_xtgl;
	private JCButton btn_main_cjwt;
	private JCButton casqrk;
	/**
	 * Tab and function buttons in display order. Index i matches buttonNames[i], and for the
	 * toggle tabs it also matches panesClass[i] and etpPanes[i].
	 */
	private AbstractButton[] buttons;
	private String[] buttonNames;
	/**
	 * Pane classes for the toggle tabs only. Each must have a public constructor taking (EtpApp,
	 * EtpMgr), because initEtpPane looks it up with getConstructor.
	 */
	private Class<?>[] panesClass;
	/**
	 * Lazily built tab panes. A null slot means the pane has not been created yet, which is what
	 * makes showPane run its data-sync checks.
	 */
	private EtpPane[] etpPanes;
	/**
	 * Index of the tab being shown. showPane and initFirstEtpPane set it, and initEtpPane reads
	 * it.
	 */
	private int currentIndex;
	@SuppressWarnings("unused")
	private JCLabel cxbtn;

	/**
	 * Recent tab indexes with the newest at the front. record keeps at most two entries, so
	 * comeback can step back exactly one tab.
	 */
	private ArrayDeque<Integer> stack;
	private List<NsrzhYwgnmkdy> yhgnmkList;
	private Timer caTimer;
	private JCLabel cabz;
	private JCLabel dqbb;
	
	public JCLabel pzsc;
	/**
	 * Static result of the last checkLxr call. initGNMK keeps the filing tab disabled while it is
	 * true.
	 */
	public static boolean unSbjn = false;
	private UserInfoDzswjDialog userInfoDzswjDialog;
	
	private DywsbPane dywsbPane;
	private GhgljgFrame ghgljgFrame;
	/**
	 * Portal window, replaced by a new instance on every click of the portal link in the title
	 * bar.
	 */
	public static GrsfWbWebFrame wb;

	public void setUserInfoDzswjDialog(UserInfoDzswjDialog userInfoDzswjDialog) {
		this.userInfoDzswjDialog = userInfoDzswjDialog;
	}

	public UserInfoDzswjDialog getUserInfoDzswjDialog() {
		return userInfoDzswjDialog;
	}

	public EmptyComponent getEntinfo() {
		return entinfo;
	}

	/**
	 * The order matters here. mgr and config must exist before initUI attaches listeners and reads
	 * skin settings, and the colour setters run afterwards because they iterate over components
	 * that initUI creates.
	 */
	public MainFrame(EtpApp etpApp) {
		this.etpApp = etpApp;
		this.mgr = new EtpMgr(etpApp, this);
		this.config = etpApp.getConfig();
		this.titleContent = getTitleContentPane();
		this.yhgnmkList = etpApp.getNsrzhYwgnmkdyList();
		// The deque grows as needed; record trims it to two entries.
		this.stack = new ArrayDeque<Integer>(1);
		initUI();
		setTabForegroundDes(config.getProperty("Tabs_Foreground", "255,255,255"));
		setStatusForegroundDes(config.getProperty("Status_Foreground", "255,255,255"));
		// An unparsable Win_Alpha value, or a platform that refuses opacity, is only logged, and
		// the window stays opaque.
		try {
			setOpacity(Float.valueOf(config.getProperty("Win_Alpha", "1.0")));
		} catch (Exception e) {
			logger.error("AWTUtilities.setWindowOpacity出错"+e.getMessage());
		}
        // The key listener is registered with the toolkit, so it sees key events from every window
        // of the application, not only this frame.
        Toolkit.getDefaultToolkit().addAWTEventListener(new MyKeyPressed(), AWTEvent.KEY_EVENT_MASK);
        
        // Closing the window does nothing by itself. Every close goes through exitEtp, which can
        // keep the window open if the user cancels.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
    		@Override  
            public void windowClosing(WindowEvent e) {
    			exitEtp();
    		}
    	});
	}

	/**
	 * initPanes must run last. It places the buttons from initButtons and the entinfo block from
	 * initEtpInfo, and it shows casqrk, which is created inside initStatusBar.
	 */
	private void initUI() {
		JPanel content = (JPanel) getContentPane();
		setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		XtcsVO cs=new XtcsVO();
		cs.setCsbm("003");
		cs.setXybz("1");
		// Reads system parameter 003 with flag 1. The application name is its csz value, or the
		// trimmed csmc when csz is empty; initGNMK labels the buttons with the same rule.
		cs=SpringBeanManager.yhsqService.queryXtcs_A(cs);
		CurrentUser.set_Appname(("".equals(cs.getCsz())?cs.getCsmc().trim():cs.getCsz()));
		setTitle(CurrentUser.get_Appname());
		content.setLayout(new BorderLayout());
		content.setBorder(new EmptyBorder(0, 1, 1, 1));
		setMinimumSize(new Dimension(900, 625));
		// A null reference component centres the window on the screen.
		setLocationRelativeTo(null);
		// Skin_Mode must name an ImageDisplayMode constant and defaults to SCALED. An unknown name
		// makes valueOf throw.
		setImageDisplayMode(CRootPaneUI.ImageDisplayMode.valueOf(config.getProperty("Skin_Mode", "SCALED")));
		setImageAlpha(Float.valueOf(config.getProperty("Skin_Alpha", "1.0")));
		titleContent.setLayout(new LineLayout(0, 0, 0, 2, 0, 11, 10, 0));
		initMenu();
		initButtons();
		initEtpInfo();
		initPanes();
	}

	private void initMenu() {
		// A transparent, borderless menu bar of one row, where GridLayout(1, 0) gives each added
		// item an equal column. It holds the skin menu, the application menu and the help button.
		JMenuBar bar = new JMenuBar();
		bar.setOpaque(false);
		bar.setBorder(new EmptyBorder(0, 0, 0, 0));
		bar.setBorderPainted(false);
		bar.setLayout(new GridLayout(1, 0));
		bar.setPreferredSize(new Dimension(108, 17));
		bar.setFocusable(false);
		fixedSkin = new FixedSkin(this, bar);
		final JCButton helpbut = new JCButton(EtpUtil.getIcon("help_button_icon.png"));
		helpbut.setCursor(new Cursor(Cursor.HAND_CURSOR));
		helpbut.setImage(null);
		helpbut.setToolTipText("操作手册");
		helpbut.addActionListener(this.mgr);
		// The help button sends ETPHELP to mgr, like every other command in this frame.
		helpbut.setActionCommand("ETPHELP");
		bar.add(new SkinMenu(etpApp));
		bar.add(new EtpMenu(etpApp, this.mgr));
		bar.add(helpbut);
		titleContent.add(bar, "End");
		EmptyComponent titleCompont = new EmptyComponent();
		titleCompont.setPreferredSize(new Dimension(324, 20));
		titleCompont.setLayout(new LineLayout(0, 0, 0, 2, 0, 11, 10, 0));
		final JCLabel btn1 = new JCLabel("电子税务局网页版");
		btn1.setForeground(Color.WHITE);
		UIUtil.actionLabel(btn1, new AbstractAction() {
			private static final long serialVersionUID = 2553154616496262073L;

			public void actionPerformed(ActionEvent e) {
				// The portal address is read from smzyzconfig.properties and carries the current
				// session ticket, so it is rebuilt on every click.
				Config config = new Config(EtpConst.CONFIG_DIR + EtpConst.FILE_SEP + "smzyzconfig.properties");
	        	String url=config.getProperty("dzswj2url")+"/xxmh/html/index.html?DZSWJ_TGC="+CurrentUser.getDzswj_session()+"&from=dzswj_khd";	//从环境变量配置文件中获取

	        	wb = new GrsfWbWebFrame(etpApp,"3");
				// On the first click, while DriectConnectWb has not been initialised, two hidden
				// frames load the SSO info page and the password page in mode 2, and then the flag
				// is set. Only later clicks reach openDzswjWeb on the static frame.
				if(!DriectConnectWb.isInitDzswj()){
					// This local frame hides the static wb field for the rest of the block, so the
					// hidden loads never touch the frame stored in wb.
					final GrsfWbWebFrame wb = new GrsfWbWebFrame();
					wb.setVisible(false);
					final String url1 = config.getProperty("dzswjurl")+"/sso/auth/getSsoLoginInfo.do?"+"DZSWJ_TGC="+CurrentUser.getDzswj_session();					
					final String url2 = CurrentUser.getLoginCheckUrl()+"/security/nsr/modifyPwdPage.do?from=dzswj&DZSWJ_TGC="+CurrentUser.getDzswj_session();
					try {
						wb.connectNotShow(url1,"2");
						GrsfWbWebFrame.isEnd=false;
						final GrsfWbWebFrame wb2 = new GrsfWbWebFrame();
						wb2.setVisible(false);
						wb2.connectNotShow(url2,"2");
					} catch (Exception e2) {
						e2.printStackTrace();
					}
					DriectConnectWb.setInitDzswj(true);
				}else{
					wb.openDzswjWeb(url);
				}
				// The main frame is hidden in both branches, so the only way back to it is
				// whatever the portal frames provide.
				MainFrame.this.etpApp.getMainFrame().setVisible(false);
			}
		});
		titleCompont.add(btn1, "End");
		titleContent.add(titleCompont);
		//非标准版本或用户类型为01、02、03时隐藏电子税务局入口
		if(("01".equals(CurrentUser.getCientVersion())&&!"1".equals(CurrentUser.get_Zzhbs())) || 
				(CurrentUser.get_yhlx()!=null&&"01,02,03".contains(CurrentUser.get_yhlx()))){
			btn1.setVisible(false);
		}
	}

	/**
	 * Builds nine buttons. The six toggle tabs share a ButtonGroup so only one is selected at a
	 * time, and the first is pre-selected. The three plain buttons send their code from
	 * buttonNames as the action command.
	 */
	private void initButtons() {
		Dimension buttonSize = new Dimension(65, 75);
		ButtonGroup group = new ButtonGroup();
		Image selImage = EtpUtil.getImage("tab_button_chosen.png", true);
		Image rolImage = EtpUtil.getImage("tab_button_chosen_2.png", true);
		Image norImage = EtpUtil.getImage("tab_button_normal.png", true);
		btn_main_dbtx = new JCToggleButton("待办提醒", true);
		btn_main_sbjn = new JCToggleButton("申报缴纳");
		btn_main_sssx = new JCToggleButton("涉税事项");
		btn_main_qyxx = new JCToggleButton("企业信息");
		btn_main_zhcx = new JCToggleButton("我的查询");
		btn_main_swgj = new JCToggleButton("税务管家");
		btn_main_xtgl = new JCButton("用户管理");
		btn_main_cjwt = new JCButton("常见问题");
		btn_main_jszc = new JCButton("技术支持");
		
		buttons = new AbstractButton[]{btn_main_dbtx, btn_main_sbjn, btn_main_sssx, 
				                       btn_main_qyxx, btn_main_zhcx, 
				                       btn_main_swgj,
				                       btn_main_xtgl, btn_main_cjwt, btn_main_jszc};
		String[] iconNames = {"menu/etp_dbtx.png", "menu/etp_sbjn.png", "menu/etp_sssx.png", "menu/etp_qyxx.png",
				              "menu/etp_zhcx.png",  "menu/etp_swgj.png",  
				              "menu/etp_xtgl.png", "menu/etp_cjwt.png", "login/tyst/etp_tyst_web_zxkf.png"};
		// These codes are also the CardLayout card names and the csbm keys used to look up each
		// button's label in initGNMK.
		buttonNames = new String[] {"004", "005", "012", "006", "017", "008","020","021","011"};
		panesClass = new Class[] {DbtxPane.class, SbjnPane.class, SssxblPane.class,QyxxPane.class,
				                  ZhcxPane.class,SwgjPanel.class};
		//登录类型为0时只显示申报缴纳
		if(EtpApp.startupLogin!=null && "0".equals(EtpApp.startupLogin.loginType)){
			buttons = new AbstractButton[]{btn_main_sbjn};
			iconNames = new String[]{"menu/etp_sbjn.png"};
			buttonNames = new String[]{"005"};
			panesClass = new Class[]{SbjnPane.class};
		}
		// Sized from panesClass, so only the toggle tabs can ever hold a pane.
		etpPanes = new EtpPane[panesClass.length];
		int index = 0;
		for (AbstractButton button : buttons) {
			if (null!=button) {
				button.setIcon(EtpUtil.getIcon(iconNames[index]));
				button.setFocusable(false);
				button.setPreferredSize(buttonSize);
				button.setVerticalTextPosition(SwingConstants.BOTTOM);
				button.setHorizontalTextPosition(SwingConstants.CENTER);
				button.setIconTextGap(4);
				button.addActionListener(this.mgr);
				if (button instanceof JCToggleButton) {
					JCToggleButton ctb = (JCToggleButton) button;
					// The stored index is the same index used in buttonNames, panesClass and
					// etpPanes.
					ctb.putClientProperty("LinkedComponent", index);
					ctb.setImage(norImage);
					ctb.setRolloverImage(rolImage);
					ctb.setSelectedImage(selImage);
					ctb.setActionCommand("ShowEtpPane");
					group.add(button);
				} else if (button instanceof JCButton) {
					JCButton cb = (JCButton) button;
					cb.setActionCommand(buttonNames[index]);
					cb.setRolloverImage(rolImage);
					cb.setImage(norImage);
					cb.setFocusImage(norImage);
					cb.setPressedImage(selImage);
				}
			}
			// The index advances even for null entries, which keeps iconNames and buttonNames
			// aligned with buttons.
			index++;
		}
	}

	/**
	 * Builds one row per user detail: a caption on the left, the value in the middle and, for rows
	 * 1 and 3, a clickable label on the right.
	 */
	private void initEtpInfo() {
		entinfo = new EmptyComponent();
		entinfo.setLayout(new LineLayout(0, 0, 0, 0, 0, 0, 10, LineLayout.VERTICAL));
		String[] infos=null;
		String[] lbs = null;

		// There are three layouts. A certificate holder with caType 0 gets six rows, including the
		// certificate number. A CA user gets five rows, greeted by dlmc or the taxpayer name.
		// Everyone else gets five rows, greeted by the name in yhxx.
		if(CurrentUser.getCa_sth()!=null && !"".equals(CurrentUser.getCa_sth()) &&
				"0".equals(CurrentUser.getCaType())){
			infos = new String[]{CurrentUser.get_yhxx()==null?"":(String)CurrentUser.get_yhxx().get("xm"),
					CurrentUser.get_Nsrmc(),CurrentUser.get_Nsrsbh(),CurrentUser.get_Fgljg(),CurrentUser.getCa_sth(),CurrentUser.get_Yhsfmc()};
			lbs = new String[] { "欢迎您：", "纳税人名称：",	"纳税人识别号：", "管理机关：","税通号码：", "办税身份：" };
		}else if(CurrentUser.get_CAUser()!=null && "1".equals(CurrentUser.get_CAUser())){
			infos = new String[]{CurrentUser.getDlmc()==null?CurrentUser.get_Nsrmc():CurrentUser.getDlmc(),
					CurrentUser.get_Nsrmc(),CurrentUser.get_Nsrsbh(),CurrentUser.get_Fgljg(),CurrentUser.get_Rylxmc()};
			lbs = new String[] { "欢迎您：", "纳税人名称：",	"纳税人识别号：", "管理机关：", "办税身份：" };
		}else{
			infos = new String[]{CurrentUser.get_yhxx()==null?"":(String)CurrentUser.get_yhxx().get("xm"),
					CurrentUser.get_Nsrmc(),CurrentUser.get_Nsrsbh(),CurrentUser.get_Fgljg(),CurrentUser.get_Yhsfmc()};
		lbs = new String[] { "欢迎您：", "纳税人名称：",	"纳税人识别号：", "管理机关：", "办税身份：" };
		}
		
		String[] btninfos = { "", "切换身份", "","切换管理机关", "" };
		btns = new JCLabel[btninfos.length];
		infotexts = new JTextArea[infos.length];
		infolbs = new JCLabel[infos.length];
		int index = 0;
		for (String info : infos) {
			Boolean isTooLong=false;
			// Keeps the untruncated value, with null turned into an empty string, for the tooltip.
			String tempString=new String(info==null?"":info);
			int pxLen = SwingUtilities.computeStringWidth(getFontMetrics(UIUtil.getDefaultFont()), info);
			// A value wider than 220 pixels is cut at the first prefix wider than 180 pixels and
			// then gets "...". For example, a 300-pixel name keeps characters up to just past the
			// 180-pixel mark.
			if (pxLen>220) {
				for(int i=0;i<info.length();i++)
				{
					if (SwingUtilities.computeStringWidth(getFontMetrics(UIUtil.getDefaultFont()), info.substring(0, i))>180) {
						info=info.substring(0, i)+"...";
						isTooLong=true;
						break;
					}
				}
			}
			EmptyComponent ec = new EmptyComponent();
			ec.setLayout(new BorderLayout());
			infolbs[index] = new JCLabel(lbs[index]);
			infolbs[index].setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 11));
			infolbs[index].setVerticalAlignment(SwingConstants.TOP);
			infotexts[index] = new JTextArea(info);
			infotexts[index].setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 11));
			infotexts[index].setLineWrap(true);
			infotexts[index].setBorder(null);
			infotexts[index].setOpaque(false);
			infotexts[index].setEditable(false);
			ec.add(infolbs[index], BorderLayout.WEST);
			ec.add(infotexts[index], BorderLayout.CENTER);
			// Only rows 0 to 3 get a right-hand label, because the last slot of btninfos is
			// skipped.
			if (index < btninfos.length - 1) {
				btns[index] = new JCLabel(btninfos[index]);
				if(index==1)				//总分机构和政府单位不显示切换身份按钮
				{
					// The identity-switch label shows only when qyOrGrBz is blank and the user is
					// not a CA user.
					if(!StringUtils.isNotBlank(CurrentUser.getQyOrGrBz())&&!"1".equals(CurrentUser.get_CAUser())){
						btns[1].setVisible(true);
					}else{
						btns[1].setVisible(false);
					}
				}
				btns[index].setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 11));
				btns[index].setForeground(Color.WHITE);
				ec.add(btns[index], BorderLayout.EAST);
				final MainFrame mf = this;
				if(index==3)
					UIUtil.actionLabel(btns[3], new AbstractAction() {
						private static final long serialVersionUID = 2553154616496262073L;
						public void actionPerformed(ActionEvent e) {
							// Switching the tax office is refused while the filing data sync has
							// not finished, which is when SjtbRunner.issbzttb is anything other
							// than 1.
							if(1!=SjtbRunner.issbzttb){	
								JCMessageBox.createInformationMessageBox(EtpApp.etpApp.getMainFrame(), "提醒", "系统检测到后台数据正在同步，请尝试使用其它功能，谢谢!").open();
								return ;
							}
							
							// The DywsbPane is created once per frame, on the first click, and
							// reused afterwards.
							if(dywsbPane == null){
								dywsbPane = new DywsbPane(mf);
							}
							
							openGhgljg();
						}
					});
				if(index==1)
					UIUtil.actionLabel(btns[1], new AbstractAction() {
						private static final long serialVersionUID = 2553154616496262073L;
						public void actionPerformed(ActionEvent e) {
							openQhsf();
						}
					});
			}
			// The tooltip shows the full value only for truncated rows.
			if(isTooLong){
				infotexts[index].setToolTipText("<html><a>"+tempString+"</a></html>");
			}
			// The last row is fixed at 20 pixels high. For CA users it also carries the survey
			// button on its right.
			if (index == infos.length - 1) {
				ec.setPreferredSize(new Dimension(-1, 20));
				//问卷调查只对CA用户显示
				if(CurrentUser.get_CAUser().trim().equals("1")){
					ec.add(createRefreshBut(), BorderLayout.EAST);
				}
			}
			entinfo.add(ec, "EedFill");
			index++;
		}
	}
	
	
	/**
	 * Each call creates a new office-change frame and passes it, with the main frame, to
	 * ModelUtil.setModel.
	 */
	public void openGhgljg(){
		ghgljgFrame = new GhgljgFrame(etpApp);
		ModelUtil.newInstance().setModel(etpApp.getMainFrame(), ghgljgFrame);
	}
	
	public void openQhsf(){
		// Mode "1" is passed to the dialog, and the dialog is handed this frame so it can refer
		// back to it.
		userInfoDzswjDialog = new UserInfoDzswjDialog(etpApp,"1");
		userInfoDzswjDialog.setMainFrame(this);
		ModelUtil.newInstance().setModel(etpApp.getMainFrame(), userInfoDzswjDialog);
	}
	
	/**
	 * The survey button sends WJDC to mgr. It is added only in initEtpInfo, for CA users.
	 */
	private JCButton createRefreshBut() {
		Image image = EtpUtil.getImage("dbtx/more/etp_dbtx_more_normal.png", true);
		Image imagerollover = EtpUtil.getImage("dbtx/more/etp_dbtx_more_rollover.png", true);
		Image imagepressd = EtpUtil.getImage("dbtx/more/etp_dbtx_more_pressed.png", true);
		JCButton but = new JCButton("问卷调查");
		but.setImage(image);
		but.setFocusImage(image);
		but.setRolloverImage(imagerollover);
		but.setPressedImage(imagepressd);
		but.setHorizontalTextPosition(SwingConstants.RIGHT);
		but.setPreferredSize(new Dimension(68, 21));
		but.setForeground(new Color(200, 87, 10));
		but.addActionListener(this.mgr);
		but.setActionCommand("WJDC");
		return but;
	}

	/**
	 * Places a 78-pixel button row in the North, the status bar in the South, and the CardLayout
	 * area in the Center. The area is white with alpha 230, so the skin image shows through
	 * faintly.
	 */
	private void initPanes() {
		mainPane = new JImagePane();
		EmptyComponent buttonPane = new EmptyComponent();
		buttonPane.setPreferredSize(new Dimension(-1, 78));
		buttonPane.setLayout(new LineLayout(0, 10, 10, 0));
		mainPane.setImageOnly(false);
		mainPane.setBackground(new Color(255, 255, 255, 230));
		mainPane.setLayout(cardLayout = new CardLayout());
		// The buttons keep their array order from left to right, and entinfo fills the remaining
		// width.
		for (int i = 0; i < buttons.length; i++) {
			buttonPane.add(buttons[i], "Start");
		}
		buttonPane.add(entinfo, "MiddleFill");
		getContentPane().add(buttonPane, "North");
		getContentPane().add(initStatusBar(), "South");
		getContentPane().add(mainPane, "Center");

		// Both branches show the CA entry button. Only a CA user whose caType is not 1 also gets
		// the 60-second terminal check.
		if(!CurrentUser.get_CAUser().trim().equals("1") || "1".equals(CurrentUser.getCaType())){
			initCaSqRk();
		}else{
			//CA用户定时检测终端有效性
			initTimerAction();
			initCaSqRk();
		}
	}
	
	/**
	 * Relies on initStatusBar having created casqrk already.
	 */
	private void initCaSqRk() {
		casqrk.setVisible(true);
	}

	/**
	 * Two containers split the bar. ec1, on the left, holds the version, environment, terminal and
	 * network items; ec3, on the right, holds the CA buttons, the service icon and the upload
	 * indicator.
	 */
	private JComponent initStatusBar() {
		GridBagLayout layout = new GridBagLayout();
		statusBar = new JImagePane();
		statusBar.setImageOnly(true);
		statusBar.setPreferredSize(new Dimension(-1, 30));
		statusBar.setLayout(layout);
		EmptyComponent ec1 = new EmptyComponent();
		ec1.setLayout(new LineLayout(0, 0, 0, 0, 0, 0, 0,0 ));
		//标注当前版本和运行环境
		String versionString = "";
		// Both branches apply the same host test to the login-check URL. Only the fonts and icons
		// chosen below differ between client version 02 or caType 1 and the other cases.
		if(("02".equals(CurrentUser.getCientVersion()))||"1".equals(CurrentUser.getCaType())){
			if(CurrentUser.getLoginCheckUrl().contains("203.0.113.106")||CurrentUser.getLoginCheckUrl().contains("preprod.example")
		          	||CurrentUser.getLoginCheckUrl().contains("203.0.113.130:9440")){
				versionString="<html><font style=\"color:red\">预生产环境</font></html>";
		    }else{
		    	versionString="<html><font style=\"color:red\">生产环境</font></html>";
		    }
		}else{
			//根据登录校验地址判断是否为预生产环境
			if(CurrentUser.getLoginCheckUrl().contains("203.0.113.106")||CurrentUser.getLoginCheckUrl().contains("preprod.example")
          			||CurrentUser.getLoginCheckUrl().contains("203.0.113.130:9440")){
          		versionString="<html><font style=\"color:red\">预生产环境</font></html>";
			}else{
				versionString="<html><font style=\"color:red\">生产环境</font></html>";
			}
		}
		// Shows appversion alone when resversion is empty; otherwise it shows
		// "appversion(resversion)", for example A(B).
		ec1.add(dqbb = new JCLabel("   版本：" + ((("".equals(CurrentUser.get_Resversion())))? CurrentUser.get_Appversion():
			CurrentUser.get_Appversion()+"("+CurrentUser.get_Resversion()
			+")")), "StartFill");
		JCLabel versionLabel=new JCLabel(versionString);
		if(("02".equals(CurrentUser.getCientVersion()))||"1".equals(CurrentUser.getCaType())){
			versionLabel.setFont(new Font("微软雅黑", Font.BOLD, 12));
		}else{
			versionLabel.setFont(new Font("微软雅黑", Font.BOLD, 10));
		}
		versionLabel.setBackground(Color.red);
		ec1.add(versionLabel,"StartFill");
		
		cabz = new JCLabel();
		cabz.setIconTextGap(1);
		cabz.setIcon(EtpUtil.getIcon("login/ca_uk.png"));
		//获取终端有效性判断
		cabz.setEnabled(CurrentUser.hasUsekey());
		cabz.setText("");
		cabz.setVisible(false);
		cabz.setToolTipText(CurrentUser.hasUsekey() ? "终端已连接" : "终端未连接");
		ec1.add(cabz, "StartFill");
		casqrk = new JCButton(EtpUtil.getIcon("login/bt_ca_rk.png"));
		casqrk.setForeground(Color.WHITE);
		casqrk.setImage(EtpUtil.getImage("login/bt_ca_rk.png"));
		casqrk.setFocusImage(casqrk.getImage());
		casqrk.setActionCommand("CA_SQ");
		// Presses that come within 1300 ms of the previous press produce no action event, so a
		// double click sends CA_SQ only once.
		casqrk.setMultiClickThreshhold(1300l);
		casqrk.addActionListener(this.mgr);
		casqrk.setCursor(new Cursor(Cursor.HAND_CURSOR));
		casqrk.setVisible(false);
		casqrk.setPreferredSize(new Dimension(210, 30));
		EmptyComponent ec3 = new EmptyComponent();
		ec3.setLayout(new LineLayout(0, 0, 0, 0,0, 0, 0,0));
		ec3.add(casqrk, "End");	
		JCButton gdcalczy = new JCButton(EtpUtil.getIcon("login/more_ca_lczy.png"));
		gdcalczy.setForeground(Color.WHITE);
		gdcalczy.setImage(EtpUtil.getImage("login/more_ca_lczy.png"));
		gdcalczy.setFocusImage(gdcalczy.getImage());
		gdcalczy.setActionCommand("CA_GDLCZY");
		gdcalczy.setMultiClickThreshhold(1300l);
		gdcalczy.addActionListener(this.mgr);
		gdcalczy.setCursor(new Cursor(Cursor.HAND_CURSOR));
		gdcalczy.setVisible(true);
		gdcalczy.setPreferredSize(new Dimension(150, 30));
		ec3.add(gdcalczy, "End");	
		// The network status pane is always created, but it is added only for clients that are not
		// version 02 and not caType 1.
		MainCaNetStatus netpane= new MainCaNetStatus(this);
		JCLabel zgdx=null; 
		if(("02".equals(CurrentUser.getCientVersion()))||"1".equals(CurrentUser.getCaType())){
			 zgdx = new JCLabel(EtpUtil.getIcon("login/tyst/etp_tyst_zgdx_icon2.png"));
			zgdx.setHorizontalAlignment(SwingConstants.RIGHT);
			zgdx.setPreferredSize(new Dimension(135, 30));
		}else{
			zgdx = new JCLabel(EtpUtil.getIcon("login/tyst/etp_tyst_zgdx_icon.png"));
			zgdx.setHorizontalAlignment(SwingConstants.RIGHT);
			zgdx.setPreferredSize(new Dimension(270, 30));
			ec1.add(netpane, "StartFill");						
		}
		ec3.add(zgdx, "End");	
		//凭证上传状态
		pzsc = new JCLabel();
		pzsc.setToolTipText("系统正在为您后台上传凭证，点击可以查看详细。");
		pzsc.setIcon(EtpUtil.getIconBySize("run1.gif",new Dimension(87, 24)));	
		pzsc.setCursor(new Cursor(Cursor.HAND_CURSOR));
		ec3.add(pzsc, "End");
		pzsc.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				PzscUtil.showPzsc();
			}
		});
		// The upload indicator reflects the upload state only at build time. Other code has to
		// show or hide pzsc later, which is why the field is public.
		if(!PzscUtil.isRun()){
			pzsc.setVisible(false);
		}
		
		// ec1 becomes component 0 and ec3 becomes component 1. setStatusForeground depends on that
		// order. With equal weightx and horizontal fill, the two share the width evenly.
		statusBar.add(ec1);
		statusBar.add(ec3);
		GridBagConstraints merge = new GridBagConstraints();
		merge.weightx = 1.0;
		merge.fill = GridBagConstraints.HORIZONTAL;
		layout.setConstraints(ec1, merge);
		layout.setConstraints(ec3, merge);
		return statusBar;
	}

	/**
	 * 定时检测终端有效性
	 */
	private void initTimerAction() {
		cabz.setVisible(true);
		// The Swing timer fires on the event thread every 60 seconds, with the first check one
		// interval after start. Each tick polls the key, stores the result in CurrentUser and
		// refreshes the icon and tooltip. An exception is logged, and the timer keeps running
		// until exitEtp stops it.
		caTimer = new Timer(60000, new ActionListener() {
			public void actionPerformed(ActionEvent actionevent) {
				try {
					CurrentUser.setUsekey(NetCApkiHelper.testUKeyStatusFunction());
					cabz.setEnabled(CurrentUser.hasUsekey());
					cabz.setText("");
					cabz.setToolTipText(cabz.isEnabled() ? "终端已连接" : "终端未连接");
				} catch (Exception e) {
					e.printStackTrace();
					logger.info("类：com.mitetia.etp.ctp.gui.MainFrame：定时检测智能办税终端证书：" + e);
				}
			}
		});
		caTimer.start();
	}

	/**
	 * An unparsable description gives a null colour, which is ignored, so the current colours
	 * stay.
	 */
	public void setTabForegroundDes(String colorDes) {
		Color color = EtpUtil.stringToColor(colorDes);
		if (null != color) {
			setTabForeground(color);
		}
	}

	public String getTabForegroundDes() {
		return EtpUtil.colorToString(getTabForeground());
	}

	/**
	 * Colours the tab buttons and both columns of the user-detail rows. Null checks skip empty
	 * slots.
	 */
	public void setTabForeground(Color fg) {
		for (AbstractButton button : buttons) {
			if (null != button) {
				button.setForeground(fg);
			}
		}
		for (JTextArea infotext : infotexts) {
			if (null != infotext) {
				infotext.setForeground(fg);
			}
		}
		for (JCLabel infolb : infolbs) {
			if (null != infolb) {
				infolb.setForeground(fg);
			}
		}
	}

	//按F1打开下载页面
    private class MyKeyPressed implements AWTEventListener {
        public void eventDispatched(AWTEvent event) {
            // The cast holds because the listener is registered only for KEY_EVENT_MASK. Only a
            // press of F1 reacts, not its release or typed events.
            if(((KeyEvent)event).getID()== KeyEvent.KEY_PRESSED && ((KeyEvent)event).getKeyCode()== KeyEvent.VK_F1){
                try {
                	EtpUtil.openWebSite("http://www.gdltax.gov.cn/download/dzbsclient/download.html");
				} catch (Exception e1) {
					e1.printStackTrace();
				}
            }
        }
    }
    
	/**
	 * The first tab button stands in for the whole tab row.
	 */
	public Color getTabForeground() {
		return btn_main_dbtx.getForeground();
	}

	public void setStatusForegroundDes(String colorDes) {
		Color color = EtpUtil.stringToColor(colorDes);
		if (null != color) {
			setStatusForeground(color);
		}
	}

	public String getStatusForegroundDes() {
		return EtpUtil.colorToString(getStatusForeground());
	}

	/**
	 * Colours only the direct children of the two status-bar containers, so nested children such
	 * as those inside the network pane keep their own colours.
	 */
	public void setStatusForeground(Color fg) {
		statusBar.setForeground(fg);
		for (Component c : ((JComponent) statusBar.getComponent(0))
				.getComponents()) {
			c.setForeground(fg);
		}
		for (Component c : ((JComponent) statusBar.getComponent(1))
				.getComponents()) {
			c.setForeground(fg);
		}
	}

	public Color getStatusForeground() {
		return statusBar.getForeground();
	}

	/**
	 * The index is recorded before the checks run. For example, with history [1,0], showPane(2)
	 * makes it [2,1]; a failed check then calls comeback, which leaves [1] and reselects tab 1.
	 */
	public void showPane(int index) {
		currentIndex = index;
		record(currentIndex);
		
		/** 页面未初始化时检查结果表和业务表的同步状态 */
		if(null==this.etpPanes[currentIndex]){
			int tbzt = SpringBeanManager.sjtbService.checkVersionByGnbm(buttonNames[currentIndex]);
			// A state of 0 means the data is still syncing. The filing and matters tabs also wait
			// for their own flags in SjtbRunner to leave 0.
			if(0==tbzt 
			  || (buttonNames[currentIndex].equals("005") && 0==SjtbRunner.issbzttb)
			  || (buttonNames[currentIndex].equals("012") && 0==SjtbRunner.iswsqxtb)){
				comeback();
				JCMessageBox.createInformationMessageBox(this, "提示", "系统检测到后台数据正在同步，请尝试使用其它功能，谢谢！").open();
				return;
			}
			if((2==tbzt)
					|| (buttonNames[currentIndex].equals("012") && -1 == SjtbRunner.iswsqxtb )){
				comeback();
				JCMessageBox box = JCMessageBox.createWarningMessageBox(this, "错误",
						"数据同步异常请使用一键修复优化网络，确定网络正常后重试。如果多次重试后仍无法解决，请联系客服人员！");
				// The button panel is child 1 of the box content. Buttons 0 and 3 are relabelled
				// cancel and retry, and open returns 2 for retry, which clears the sync results
				// and restarts SjtbRunner.
				JCButton qxButton = (JCButton)((JImagePane)box.getContentPane().getComponent(1)).getComponent(0);
				JCButton csButton = (JCButton)((JImagePane)box.getContentPane().getComponent(1)).getComponent(3);
				qxButton.setText("取消");
				csButton.setText("重试");
				switch (box.open()) {
					case 0:
					case 1:{
						box.dispose();
						break;}
					case 2:{ 
						CurrentUser.setSjtbJgMap(new HashMap<>());
						SjtbRunner.getInstance().start(true); 
						box.dispose();
						break;}
					default:
						break ;
				}
				return;	
			}
		}
		JCMessageBox box = initEtpPane();
		if(null!=box) box.open();
	}
	
	/**
	 * Sets the help anchor for the chosen tab, builds its pane if needed, then shows its card. On
	 * failure it reverts the tab and returns an error box for the caller to open.
	 */
	public JCMessageBox initEtpPane() {
		JCMessageBox box = null;
		if(buttonNames[currentIndex].equals("004")){
			CurrentUser.setBzsy("outline_47");
			// An existing to-do pane is refreshed each time its tab is shown again.
			if(etpPanes[currentIndex]!=null){
				((DbtxPane)etpPanes[currentIndex]).showDbtxPane();
			}
	    }else if(buttonNames[currentIndex].equals("005")){
	    	CurrentUser.setBzsy("outline_51");
	    }else if(buttonNames[currentIndex].equals("012")){
	    	CurrentUser.setBzsy("outline_66");
		}else if(buttonNames[currentIndex].equals("007")){
			CurrentUser.setBzsy("outline_70");
		}else if(buttonNames[currentIndex].equals("006")){
			CurrentUser.setBzsy("outline_76");
		}else if(buttonNames[currentIndex].equals("008")){
			CurrentUser.setBzsy("outline_94");
		}else if(buttonNames[currentIndex].equals("017")){
		}
		// In login type 0, the splash text changes and the calling thread polls up to 300 times at
		// 500 ms, which is at most 150 seconds, until SjtbRunner.isDzswjtb becomes 1.
		if(EtpApp.startupLogin!=null && "0".equals(EtpApp.startupLogin.loginType)){
			etpApp.spalshPane.getLabel().setText("正在进行系统数据同步，请稍候...");
			for(int i=0;i<300;i++){
				if(SjtbRunner.isDzswjtb==1){
					break;
				}
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		if (etpPanes[currentIndex] == null) {
			Exception ex=null;
			try {
				// Every pane is built through the same (EtpApp, EtpMgr) constructor, so a new tab
				// class must declare it publicly.
				Constructor<?> constructor = panesClass[currentIndex].getConstructor(EtpApp.class, EtpMgr.class);
				etpPanes[currentIndex] = (EtpPane) constructor.newInstance(this.etpApp, this.mgr);
				
			} catch (Exception e) {
				ex=e;
				e.printStackTrace();
				logger.info("类：com.mitetia.etp.ctp.gui.MainFrame 错误信息：" + e.getCause());
			}
			// On failure, the message goes both to the log and to CurrentUser, and the tab
			// highlight returns to the previous tab.
			if (null == etpPanes[currentIndex]) {
				logger.error("初始化" + buttons[currentIndex].getText() + "页面错误！");
				CurrentUser.setErrorMsg("初始化" + buttons[currentIndex].getText() + "页面失败！");
				box = JCMessageBox.createErrorMessageBox(this, "错误","初始化" + buttons[currentIndex].getText() + "页面错误！");
				box.setDetailMess(ex.getCause().toString());
				comeback();
				return box;
			}
			// The pane is registered under its code, which lets cardLayout.show find it by that
			// name.
			mainPane.add(etpPanes[currentIndex], buttonNames[currentIndex]);
		}
		cardLayout.show(mainPane, buttonNames[currentIndex]);
		// updateUI re-applies the current look and feel to mainPane and everything inside it.
		mainPane.updateUI();
		return box;
	}

	/**
	 * For the welcome states 0 and 1, the tabs are disabled and a Slider card is added in one of
	 * two modes. No pane has been added to mainPane on these paths, so the slider is its only
	 * card. Otherwise tab 0 is shown, and tab rights are applied once the login sync check returns
	 * 1.
	 */
	public JCMessageBox initFirstEtpPane() {
		JCMessageBox box = null;
		if (EtpApp.etpApp.isWelcome == 0) {
			firstinitGNMK(false);
			Slider slider = new Slider();
			slider.setCshModel();
			mainPane.add(slider, "slider");
		}else if(EtpApp.etpApp.isWelcome == 1){
			firstinitGNMK(false);
			Slider slider = new Slider();
			slider.setGxModel();
			mainPane.add(slider, "slider");

		} else {
			currentIndex = 0;
			record(currentIndex);
			
			box = initEtpPane();
			
			int tbzt = SpringBeanManager.sjtbService.checkVersionByGnbm("DL");
			if(1==tbzt)
			{
				initGNMK();
			}
		}
		
		return box;
	}

	/**
	 * true enables the six tabs with the normal background, and false disables them and removes
	 * it. It works on the button fields rather than the buttons array, so all six are affected
	 * even in login type 0.
	 */
	public void firstinitGNMK(boolean flag) {	
		if (flag) {
			Image norImage = EtpUtil.getImage("tab_button_normal.png", true);
			btn_main_dbtx.setEnabled(flag);
			btn_main_dbtx.setImage(norImage);
			btn_main_sbjn.setEnabled(flag);
			btn_main_sbjn.setImage(norImage);
			btn_main_sssx.setEnabled(flag);
			btn_main_sssx.setImage(norImage);
			btn_main_qyxx.setEnabled(flag);
			btn_main_qyxx.setImage(norImage);
			btn_main_zhcx.setEnabled(flag);
			btn_main_zhcx.setImage(norImage);
			btn_main_swgj.setEnabled(flag);
			btn_main_swgj.setImage(norImage);
		} else {
			btn_main_dbtx.setEnabled(flag);
			btn_main_dbtx.setImage(null);
			btn_main_sbjn.setEnabled(flag);
			btn_main_sbjn.setImage(null);
			btn_main_sssx.setEnabled(flag);
			btn_main_sssx.setImage(null);
			btn_main_qyxx.setEnabled(flag);
			btn_main_qyxx.setImage(null);
			btn_main_zhcx.setEnabled(flag);
			btn_main_zhcx.setImage(null);
			btn_main_swgj.setEnabled(flag);
			btn_main_swgj.setImage(null);
		}
	}
	//判断联系人信息是否正常
	public boolean checkLxr(){
		// Stored in the static unSbjn, which initGNMK reads when it enables the filing tab.
		unSbjn = checkLxrxx();
		return unSbjn;
	}

	/**
	 * Disables the filing tab and returns the notice unopened. Its first button becomes a confirm
	 * action that closes the notice and opens the contact-edit dialog.
	 */
	public JCMessageBox lxrDialog() {
		final JCMessageBox box = JCMessageBox.createInformationMessageBox(
				this, "重要提示", "尊敬的纳税人，我们无法通过您登记的联系方式联系到您，请先行到【企业信息】--【通讯录维护】中填写有效联系方式。"
				+ "保存后重新登录广东省电子税务局税（费）客户端方可继续使用申报缴纳功能。谢谢您的配合！");
		//设置申报缴纳不可用
		btn_main_sbjn.setEnabled(false);
		btn_main_sbjn.setImage(null);
		//增加一个确认修改按钮
		JCButton qrxg = (JCButton)((JImagePane)box.getContentPane().getComponent(1)).getComponent(0);//第0个是确定按钮
		qrxg.setText("确认修改");
		qrxg.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				box.dispose();
				new TxlxgDialog(EtpApp.etpApp);
			}
		}
		);
		return box;
	}
	//请求服务判断联系人电话是否正常
	public boolean checkLxrxx(){
		try {
			PubWebServiceImpl checklxrimpl= new PubWebServiceImpl("lxrCheckService", "SBZS");
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			Map<String, String> map = new HashMap<String, String>();
			map.put("nsrsbh", CurrentUser.get_Nsrsbh());
 			list.add(map);
			String reqxml = PubWebServiceImpl.getRequestXML(list,
					"/tirippackage/businesscontent", "condition");
			checklxrimpl.setRequestXml(reqxml);
			if (!checklxrimpl.processRequest()) {
				return false;
			}
			String result=StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(checklxrimpl.getResult(), "/tirippackage/returntype/body/resultcount"));
			if("".equals(result)||"0".equals(result)){
				return false;
			}
			return true;
			
		} catch (AxisFault e){
			e.printStackTrace();
			return false;
		}catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Reloads the user's function list and enables each tab whose field name appears among the
	 * glbm values. It then applies the registration-grant override and finally relabels every
	 * button from system parameters.
	 */
	public void initGNMK() {
		Image norImage = EtpUtil.getImage("tab_button_normal.png", true);
		btn_main_dbtx.setEnabled(true);
		btn_main_dbtx.setImage(norImage);
		
		//添加纳税人用户功能维护数据
		if(("1").equals(CurrentUser.get_Zzhbs()))
			etpApp.setNsrzhYwgnmkdyList(SpringBeanManager.nsrzhYwgnmkdyService.queryAllYwgnList());
		else
			etpApp.setNsrzhYwgnmkdyList(SpringBeanManager.nsrzhYwgnmkdyService.queryNsrzhYwgnListByYhbh(CurrentUser.get_Yhbh()));
		
		yhgnmkList=etpApp.getNsrzhYwgnmkdyList();
		Iterator<NsrzhYwgnmkdy> it = yhgnmkList.iterator();
		List<String> list = new ArrayList<String>();
		while(it.hasNext()){
			String glbm = it.next().getGlbm();
			list.add(glbm);
		}
		//当联系人信息不符合要求的时候把申报缴纳功能屏蔽掉
		if(list.contains("btn_main_sbjn") && !unSbjn){
			btn_main_sbjn.setEnabled(true);
			btn_main_sbjn.setImage(norImage);
		}else{
			btn_main_sbjn.setEnabled(false);
			btn_main_sbjn.setImage(null);
		}
		if(!list.contains("btn_main_sssx")){
			btn_main_sssx.setEnabled(false);
			btn_main_sssx.setImage(null);
		}else{
			btn_main_sssx.setEnabled(true);
			btn_main_sssx.setImage(norImage);
		}
		if(!list.contains("btn_main_qyxx")){
			btn_main_qyxx.setEnabled(false);
			btn_main_qyxx.setImage(null);
		}else{
			btn_main_qyxx.setEnabled(true);
			btn_main_qyxx.setImage(norImage);
		}
		// User type 01 always gets the query tab, whether or not it was granted.
		if(StringUtils.isNotBlank(CurrentUser.get_yhlx()) && "01".equals(CurrentUser.get_yhlx())){
			list.add("btn_main_zhcx");
		}
		if(!list.contains("btn_main_zhcx")){
			btn_main_zhcx.setEnabled(false);
			btn_main_zhcx.setImage(null);
		}else{
			btn_main_zhcx.setEnabled(true);
			btn_main_zhcx.setImage(norImage);
		}
		if(!list.contains("btn_main_swgj")){
			btn_main_swgj.setEnabled(false);
			btn_main_swgj.setImage(null);
		}else{
			btn_main_swgj.setEnabled(true);
			btn_main_swgj.setImage(norImage);
		}	
		// Uses the same rule that hides the portal link in initMenu.
		if(("01".equals(CurrentUser.getCientVersion())&&!"1".equals(CurrentUser.get_Zzhbs())) || 
				(CurrentUser.get_yhlx()!=null&&"01,02,03".contains(CurrentUser.get_yhlx()))){
			btn_main_xtgl.setEnabled(false);
			btn_main_xtgl.setImage(null);
		}
		//按登记授权功能控制申报缴纳和涉税事项
		if(CurrentUser.get_Yhsfmc()!=null && !"01".equals(CurrentUser.get_yhlx()) && !"1".equals(CurrentUser.get_CAUser()) 
				&& !"01,02,04,05".contains(CurrentUser.get_Yhsfdm()) && StringUtils.isBlank(CurrentUser.getQyOrGrBz())){
			String djsq=CurrentUser.get_Qysqgn();
			if(StringUtils.isNotBlank(djsq)){
				//包含标准增值税申报 和 申报缴纳则不禁用
				if(!djsq.contains("001")&&!djsq.contains("申报缴税")&&!djsq.contains("005")&&!djsq.contains("社保费管理")
						&&!djsq.contains("006")&&!djsq.contains("个人所得税代扣代缴申报")){
					btn_main_sbjn.setEnabled(false);
					btn_main_sbjn.setImage(null);
				}else{
					btn_main_sbjn.setEnabled(true);
					btn_main_sbjn.setImage(norImage);
				}
				//涉税事项
				if(!djsq.contains("002")&&!djsq.contains("涉税事项办理")){
					btn_main_sssx.setEnabled(false);
					btn_main_sssx.setImage(null);
				}else{
					btn_main_sssx.setEnabled(true);
					btn_main_sssx.setImage(norImage);
				}
			}else{
				btn_main_sbjn.setEnabled(false);
				btn_main_sbjn.setImage(null);
				btn_main_sssx.setEnabled(false);
				btn_main_sssx.setImage(null);
			}
		}
		
		list=null;
		// Loops over the buttons array, so in login type 0 only the filing button is relabelled.
		for (int i = 0; i < buttons.length; i++) {
			XtcsVO cs=new XtcsVO();
			cs.setCsbm(buttonNames[i]);
			cs.setXybz("1");
			cs=SpringBeanManager.yhsqService.queryXtcs_A(cs);
			buttons[i].setText(("".equals(cs.getCsz())?cs.getCsmc().trim():cs.getCsz()));	
		}
	}

	/**
	 * Pushes the newest index and drops the oldest, so the history never exceeds two entries.
	 */
	private void record(int index) {
		stack.addFirst(index);
		if (stack.size() > 2) {
			stack.removeLast();
		}
	}

	/**
	 * Steps back only when there is a previous entry. setSelected fires no action event, and the
	 * failure paths never switched the card, so only the tab highlight needs restoring.
	 */
	public void comeback() {
		if (stack.size() > 1) {
			stack.removeFirst();
			buttons[stack.peekFirst()].setSelected(true);
		}
	}

	public EtpPane[] getEtpPanes() {
		return etpPanes;
	}

	public EtpApp getEtpApp() {
		return etpApp;
	}

	public FixedSkin getFixedSkin() {
		return fixedSkin;
	}

	public JCLabel getDqbb() {
		return dqbb;
	}

	public void exitEtp() {
		// Restores a minimised window first so the question dialog appears over a visible frame.
		if(etpApp.getMainFrame().getExtendedState()==JFrame.ICONIFIED){
			etpApp.getMainFrame().setExtendedState(JFrame.NORMAL);
		}
		// Both keys must be present, because their values are unboxed into booleans. There are
		// three cases: all uploads finished, finished with failures, or still running.
		Map<String, Boolean> map = PzscUtil.isFlag();
		boolean isover = map.get("isover");
		boolean isfail = map.get("isfail");
		int i = 0;
		//所有凭证上传完毕
		if(isover && !isfail) {
			// For vtype 0 without an agent, only a plain exit question is asked. Otherwise buttons
			// 1 and 2 of the box are relabelled exit and logout.
			if("0".equals(CurrentUser.getVtype())){
				if(EtpApp.agent!=null){
					JCMessageBox box = JCMessageBox.createQuestionMessageBox(this, "退出","您要退出"+CurrentUser.get_Appname()+"还是注销当前用户？");
					((JCButton)((JImagePane)box.getContentPane().getComponent(1)).getComponent(1)).setText("退出");
					((JCButton)((JImagePane)box.getContentPane().getComponent(1)).getComponent(2)).setText("注销");
					box.setModal(true);
					i = box.open();
				}else{
					JCMessageBox box = JCMessageBox.createQuestionMessageBox(this, "退出","您要退出"+CurrentUser.get_Appname()+"吗？");
					box.setModal(true);
					i = box.open();
				}
			}else{
				JCMessageBox box = JCMessageBox.createQuestionMessageBox(this, "退出","您要退出"+CurrentUser.get_Appname()+"还是注销当前用户？");
				((JCButton)((JImagePane)box.getContentPane().getComponent(1)).getComponent(1)).setText("退出");
				((JCButton)((JImagePane)box.getContentPane().getComponent(1)).getComponent(2)).setText("注销");
				box.setModal(true);
				i = box.open();
			}
		}else if(isover && isfail){
			JCMessageBox box = JCMessageBox.createQuestionMessageBox(this, "提示", 
					"<font color='red'>您当前有凭证上传失败，本期申报表凭证没有上传成功的将影响下期该申报表的申报，" +
					"建议您在上传所有凭证之后再退出本系统。</font><br/>" +
					"点击【查看】按钮查看失败记录，点击【退出】按钮退出程序。");
			((JCButton)((JImagePane)box.getContentPane().getComponent(1)).getComponent(1)).setText("退出");
			JCButton cksb = (JCButton)((JImagePane)box.getContentPane().getComponent(1)).getComponent(2);
			cksb.setText("查看");
			cksb.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Viewing the failure list leaves the question open, so the user can still
					// choose to exit.
					PzscUtil.showPzscsb();
				}
			});
			box.setModal(true);
			i = box.open();
		}else {
			final JCMessageBox box = JCMessageBox.createQuestionMessageBox(this, "提示", 
				"<font color='red'>您当前有凭证正在上传，本期申报表凭证没有上传成功的将影响下期该申报表的申报，" +
				"建议您在上传所有凭证之后再退出本系统。</font><br/>" +
				"点击【查看】按钮查看正在上传记录，点击【退出】按钮退出程序。");
			((JCButton)((JImagePane)box.getContentPane().getComponent(1)).getComponent(1)).setText("退出");
			JCButton ck = (JCButton)((JImagePane)box.getContentPane().getComponent(1)).getComponent(2);
			ck.setText("查看");
			ck.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Viewing the in-progress list closes the question first.
					box.dispose();
					PzscUtil.showPzscts();
				}
			});
			box.setModal(true);
			i = box.open();
		}
		// A return of 4 quits the application and a return of 8 logs out. Logging out returns to
		// the staff edition's taxpayer choice or the taxpayer edition's login, or to the agent
		// login dialog when vtype is 0 and an agent is set. Any other value leaves the window open.
		if (i == 4) {
			// The terminal timer and the tray icon are released before leaving, so no 60-second
			// poll outlives the frame.
			if (null != caTimer) {
				caTimer.stop();
			}
			EtpApp.etpTray.disposeTray();
			this.etpApp.exit();
		}else if (!"0".equals(CurrentUser.getVtype()) && i == 8) {
			if (null != caTimer) {
				caTimer.stop();
			}
			EtpApp.etpTray.disposeTray();
			this.etpApp.getMainFrame().dispose();
			if (this.etpApp.getNsrDialog() != null) {
				this.etpApp.getNsrDialog().setVisible(true);
			} else { // the taxpayer edition (vtype 1 once logged in) made no NsrDialog: back to its own login
				new com.mitetia.etp.gui.nsry.NsryLogin(this.etpApp);
			}
			EtpApp.clearMsg();
		}else if(null!=EtpApp.agent && i == 8){
			if (null != caTimer) {
				caTimer.stop();
			}
			EtpApp.etpTray.disposeTray();
			this.etpApp.getMainFrame().dispose();
			this.etpApp.getDlrDialog().setVisible(true);
			EtpApp.clearMsg();
		}
	}

	// /////////////////////////////////////////////////
	// 拖拽窗体处理
	// /////////////////////////////////////////////////
	public void visible() {
		// Must be used instead of a plain setVisible(true). It swaps the first mouse listener the
		// frame has after showing for a drag handler, and adds another handler to the title pane.
		setVisible(true);
		// 显示窗体后，以拖拽处理替换父类的鼠标事件监听
		removeMouseListener(getMouseListeners()[0]);
		MouseMotionHandler mih = new MouseMotionHandler(this);
		addMouseListener(mih);
		addMouseMotionListener(mih);
		// 为窗体顶部的面板添加事件侦听器
		MouseInputHandler mth = new MouseInputHandler(this);
		getTitleContentPane().addMouseListener(mth);
		getTitleContentPane().addMouseMotionListener(mth);
	}
}
