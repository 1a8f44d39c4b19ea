/*
 * Builds and runs the application's main window: a row of tab and action buttons with a user-info
 * block, a card-switched content area and a status bar with version, terminal and upload
 * indicators. The constructor builds the UI through initUI, then applies colours and opacity from
 * config and installs a global F1 key listener and a close handler that routes to exitEtp. Tab
 * presses reach showPane through the shared EtpMgr listener. showPane checks the data-sync state,
 * then initEtpPane creates each content pane lazily by reflection and shows it as a card. A
 * two-entry history stack lets a failed or blocked switch reselect the previous tab.
 * initFirstEtpPane picks the first content, and initGNMK enables tabs and relabels all buttons
 * from server-side lists.
 */
package com.mitetia.etp.gui;

import com.mitetia.etax.bizcall.pub.netca.CryptoForJava.NetCApkiHelper;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.bizimpl.xtsz.model.XtcsVO;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.dbtx.DbtxPane;
import com.mitetia.etp.gui.login.tyst.MainCaNetStatus;
import com.mitetia.etp.gui.pzmanage.PzManage;
import com.mitetia.etp.gui.pzsc.PzscUtil;
import com.mitetia.etp.gui.qyfp.QyfpPane;
import com.mitetia.etp.gui.qyxx.QyxxPane;
import com.mitetia.etp.gui.sbjn.SbjnPane;
import com.mitetia.etp.gui.skin.FixedSkin;
import com.mitetia.etp.gui.skin.SkinMenu;
import com.mitetia.etp.gui.sscx.ZhcxPane;
import com.mitetia.etp.gui.sssxbl.SssxblPane;
import com.mitetia.etp.gui.update.Slider;
import com.mitetia.etp.gui.widget.MouseInputHandler;
import com.mitetia.etp.gui.widget.MouseMotionHandler;
import com.sun.awt.AWTUtilities;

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
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class MainFrame extends JCFrame {
	private static final long serialVersionUID = -1008270690673070592L;
	private final Logger logger = Logger.getLogger(MainFrame.class);
	private EtpApp etpApp;
    /**
     * Created in the constructor before initUI, because every button, menu and status control
     * built there registers this object as its ActionListener.
     */
    public EtpMgr mgr;
    private Config config;
    private FixedSkin fixedSkin;
    private JImagePane titleContent;
    private JImagePane mainPane;
    private JImagePane statusBar;
    private CardLayout cardLayout;

    /**
     * User-info block placed at the right of the button row; its text areas and labels are kept in
     * infotexts and infolbs so setTabForeground can recolour them.
     */
    private EmptyComponent entinfo;

    
    private javax.swing.JTextArea[] infotexts;
    private JCLabel[] infolbs;


    private JCToggleButton btn_main_dbtx;
    private JCToggleButton btn_main_sbjn;
    private JCToggleButton btn_main_sssx;
    private JCToggleButton btn_main_fpzx;
    private JCToggleButton btn_main_qyxx;
    private JCToggleButton btn_main_zhcx;
    private JCToggleButton btn_main_pzgl;
    private JCButton btn_main_jszc;
    private JCButton btn_main_xtgl;

    private JCButton btn_main_cjwt;
    private JCButton casqrk;

    /**
     * All ten top buttons in display order; indices 0 to 6 are the toggle tabs and match
     * panesClass and etpPanes, while 7 to 9 are plain action buttons.
     */
    private AbstractButton[] buttons;

    /**
     * Parallel to buttons: for tabs the entry is the card name in mainPane and the code passed to
     * the sync check; for plain buttons it is the action command.
     */
    private String[] buttonNames;
    private Class<?>[] panesClass;
    /**
     * Content panes created on first use, indexed like panesClass; a null entry means the pane has
     * not been built yet or its construction failed.
     */
    private EtpPane[] etpPanes;
    private int currentIndex;
    /**
     * Recent tab indices, most recent first and capped at two by record, so comeback can return to
     * the tab that was selected before the current one.
     */
    private ArrayDeque<Integer> stack;
    private java.util.List<NsrzhYwgnmkdy> yhgnmkList;
    private Timer caTimer;
    private JCLabel cabz;
    private JCLabel dqbb;
    /**
     * Animated upload indicator in the status bar; hidden at build time unless an upload is
     * already running, and public so other code can change it.
     */
    public JCLabel pzsc;

    public MainFrame(EtpApp etpApp) {
        this.etpApp = etpApp;
        this.mgr = new EtpMgr(etpApp, this);
        this.config = etpApp.getConfig();
        this.titleContent = this.getTitleContentPane();
        this.yhgnmkList = etpApp.getNsrzhYwgnmkdyList();
        // The stack must exist before initUI, since later tab switches push onto it through
        // record.
        stack = new ArrayDeque<Integer>(1);
        this.initUI();

        // Applied after initUI because both setters walk controls that initUI creates; a colour
        // string that EtpUtil cannot parse leaves the defaults in place.
        this.setTabForegroundDes(config.getProperty("Tabs_Foreground", "255,255,255"));
        this.setStatusForegroundDes(config.getProperty("Status_Foreground", "255,255,255"));

        // Opacity is optional: if the value cannot be parsed or the platform rejects it, the error
        // is logged and the window stays opaque.
        try {
            AWTUtilities.setWindowOpacity(this, Float.valueOf(config.getProperty("Win_Alpha", "1.0")));
        } catch (Exception e) {
        	logger.error("AWTUtilities.setWindowOpacity出错"+e.getMessage());
        }
        // Registered on the toolkit, so F1 is caught in any window of the application, not only
        // while this frame has focus.
        Toolkit.getDefaultToolkit().addAWTEventListener(new MyKeyPressed(),AWTEvent.KEY_EVENT_MASK);
        // Closing the window does nothing by itself; the listener below hands control to exitEtp,
        // which may keep the window, log out or exit.
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                exitEtp();
            }
        });
    }
    
	/**
	 * Global key listener that opens the help web page whenever F1 is pressed; the cast is sound
	 * because it is only registered for key events.
	 */
	private class MyKeyPressed implements AWTEventListener {

		@Override
		public void eventDispatched(AWTEvent event) {
			if (((java.awt.event.KeyEvent)event).getID() == KeyEvent.KEY_PRESSED && ((java.awt.event.KeyEvent)event).getKeyCode() == KeyEvent.VK_F1){
                try {
					EtpUtil.openWebSite("http://www.gdltax.gov.cn/download/dzbsclient/download.html");
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
		}

	}

    /**
     * Order matters: the menu and buttons must exist before initEtpInfo and initPanes, which place
     * them, and initPanes builds the status bar that holds the CA button used right after.
     */
    private void initUI() {
        JPanel content = (JPanel) this.getContentPane();
        this.setIconImage(EtpUtil.getImage("etp_trayicon.png"));
        XtcsVO cs=new XtcsVO();
        cs.setCsbm("003");
        cs.setXybz("1");
        // The window title comes from the parameter with code "003": its value if non-empty,
        // otherwise its trimmed name; initGNMK uses the same rule for button labels.
        cs =  SpringBeanManager.yhsqService.queryXtcs_A(cs);
        CurrentUser.set_Appname("".equals(cs.getCsz())?cs.getCsmc().trim():cs.getCsz());
        setTitle(CurrentUser.get_Appname());
        content.setLayout(new BorderLayout());
        content.setBorder(new EmptyBorder(0, 1, 1, 1));
        this.setMinimumSize(new Dimension(900, 625));
        this.setLocationRelativeTo(null);
        this.setImageDisplayMode(CRootPaneUI.ImageDisplayMode.valueOf(config.getProperty("Skin_Mode", "SCALED")));
        this.setImageAlpha(Float.valueOf(config.getProperty("Skin_Alpha", "1.0")));

        titleContent.setLayout(new LineLayout(0, 0, 0, 2, 0, 11, 10, 0));
        this.initMenu();
        this.initButtons();
        this.initEtpInfo();
        this.initPanes();
    }

    /**
     * Builds a transparent one-row menu bar holding the skin menu, the application menu and a help
     * button, and docks it at the end of the title area.
     */
    private void initMenu() {
        JMenuBar bar = new JMenuBar();
        bar.setOpaque(false);
        bar.setBorder(new EmptyBorder(0, 0, 0, 0));
        bar.setBorderPainted(false);
        // One row with zero columns lets GridLayout give each of the three items an equal share of
        // the fixed 108-pixel width.
        GridLayout layout = new GridLayout(1,0);
        bar.setLayout(layout);
        bar.setPreferredSize(new Dimension(108, 17));
        bar.setFocusable(false);
        this.fixedSkin = new FixedSkin(this, bar);

        JCButton helpbut = new JCButton(EtpUtil.getIcon("help_button_icon.png"));
        helpbut.setCursor(new Cursor(Cursor.HAND_CURSOR));
        helpbut.setImage(null);
        helpbut.setToolTipText("操作手册");
        helpbut.addActionListener(mgr);
        // The help button has no own handler; EtpMgr reacts to the ETPHELP command.
        helpbut.setActionCommand("ETPHELP");
        bar.add(new SkinMenu(etpApp));
        bar.add(new EtpMenu(etpApp, mgr));
        bar.add(helpbut);
        titleContent.add(bar, "End");

    }

    /**
     * Creates the ten top buttons and the parallel arrays that the rest of the class indexes by
     * the same position.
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
        btn_main_fpzx = new JCToggleButton("发票在线");
        btn_main_qyxx = new JCToggleButton("企业信息");
        btn_main_zhcx = new JCToggleButton("我的查询");
        btn_main_pzgl = new JCToggleButton("凭证管理");
        btn_main_xtgl = new JCButton("系统管理");

        btn_main_cjwt = new JCButton("常见问题");
        btn_main_jszc = new JCButton("技术支持");
        buttons = new AbstractButton[]{
                btn_main_dbtx, btn_main_sbjn, btn_main_sssx,
                btn_main_fpzx, btn_main_qyxx, btn_main_zhcx, btn_main_pzgl,
                btn_main_xtgl, btn_main_cjwt, btn_main_jszc
        };
        String[] iconNames = new String[]{
                "menu/etp_dbtx.png", "menu/etp_sbjn.png",
                "menu/etp_sssx.png", "menu/etp_fpzx.png", "menu/etp_qyxx.png",
                "menu/etp_zhcx.png", "menu/etp_pzgl.png", "menu/etp_xtgl.png", "menu/etp_cjwt.png",
                "login/tyst/etp_tyst_web_zxkf.png"
        };
        
        // Ten codes for ten buttons, but only seven pane classes: the codes after the seventh are
        // used only as action commands of the plain buttons.
        this.buttonNames = new String[]{
                "004", "005",
                "012","007","006", "017", "008", "020"
                ,"021","011"
        };
        this.panesClass = new Class<?>[]{
                DbtxPane.class, SbjnPane.class,
                SssxblPane.class, QyfpPane.class, QyxxPane.class, ZhcxPane.class,PzManage.class
        };
        etpPanes = new EtpPane[panesClass.length];
        int index = 0;
        // The running index keeps buttons, iconNames and buttonNames aligned; it advances even for
        // a null slot so later entries do not shift.
        for (AbstractButton button : buttons) {
            if (button != null) {
                button.setIcon(EtpUtil.getIcon(iconNames[index]));
                button.setFocusable(false);
                button.setPreferredSize(buttonSize);
                button.setVerticalTextPosition(SwingConstants.BOTTOM);
                button.setHorizontalTextPosition(SwingConstants.CENTER);
                button.setIconTextGap(4);
                button.addActionListener(mgr);
                // Toggle tabs share the single command ShowEtpPane and carry their own position in
                // the LinkedComponent property, and the ButtonGroup keeps only one selected at a
                // time.
                if (button instanceof JCToggleButton) {
                    JCToggleButton ctb = (JCToggleButton) button;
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
            index++;
        }
    }

    /**
     * Builds three label-and-text rows for taxpayer name, tax id and user; text areas wrap long
     * values, and the user row appends the role name in brackets only when one is set.
     */
    private void initEtpInfo() {
        entinfo = new EmptyComponent();
        entinfo.setLayout(new LineLayout(1,5,5,0,1,0,10,1));
        String[] infos = new String[]{CurrentUser.get_Nsrmc(),
        		CurrentUser.get_Nsrsbh(),
        		CurrentUser.get_Dlmc()+(CurrentUser.get_Rylxmc()==null?"":" ["+CurrentUser.get_Rylxmc()+"]")
        		};
        
        String[] lbs=new String[]{
        		"纳税人名称：",
        		"纳税人识别号：",
        		"当前用户名："
        };
        		
        infotexts = new javax.swing.JTextArea[infos.length];
        infolbs =new JCLabel[infos.length];
        int index = 0;
        for (String info : infos) {
        	EmptyComponent ec = new EmptyComponent();
        	ec.setLayout(new BorderLayout());
        	
        	infolbs[index] = new JCLabel(lbs[index]);
        	infolbs[index].setVerticalAlignment(SwingConstants.TOP);
            infotexts[index] = new javax.swing.JTextArea(info);
            infotexts[index].setLineWrap(true);
            infotexts[index].setBorder(null);
            infotexts[index].setOpaque(false);
            infotexts[index].setFont(UIUtil.getDefaultFont());
            infotexts[index].setEditable(false);
            ec.add(infolbs[index], BorderLayout.WEST);
            ec.add(infotexts[index], BorderLayout.CENTER);
            // The third row is held to 25 pixels high and, for users whose CA flag is "1", also
            // gets the survey button at its right edge.
            if(index==2){
            	ec.setPreferredSize(new Dimension(-1,25));
            	if(CurrentUser.get_CAUser().trim().equals("1")){
            		ec.add(createRefreshBut(),BorderLayout.EAST);
            	}
            }
            entinfo.add(ec, "EedFill");
            index++;
        }
    }
    /**
     * Survey button that fires the WJDC command to EtpMgr, styled with its own normal, rollover
     * and pressed images.
     */
    private JCButton createRefreshBut(){
    	Image image=EtpUtil.getImage("dbtx/more/etp_dbtx_more_normal.png", true);
    	Image imagerollover=EtpUtil.getImage("dbtx/more/etp_dbtx_more_rollover.png", true);
    	Image imagepressd=EtpUtil.getImage("dbtx/more/etp_dbtx_more_pressed.png", true);
    	JCButton but=new JCButton("问卷调查");
    	but.setImage(image);
    	but.setFocusImage(image);
    	but.setRolloverImage(imagerollover);
    	but.setPressedImage(imagepressd);
    	but.setHorizontalTextPosition(SwingConstants.RIGHT);
    	but.setPreferredSize(new Dimension(68,21));
    	but.setForeground(new Color(200,87,10));
    	but.addActionListener(mgr);
    	but.setActionCommand("WJDC");
    	return but;
    }
    
    
    /**
     * Lays out the content pane: buttons and info block on top, status bar at the bottom, and the
     * card-switched mainPane in the centre.
     */
    private void initPanes() {
        mainPane = new JImagePane();
        EmptyComponent buttonPane = new EmptyComponent();
        buttonPane.setPreferredSize(new Dimension(-1, 78));
        buttonPane.setLayout(new LineLayout(0, 10, 10, 0));
        mainPane.setImageOnly(false);
        mainPane.setBackground(new Color(255,255,255,230));
        // Each content pane becomes a card in this CardLayout, named by its button code.
        mainPane.setLayout(cardLayout = new CardLayout());
        for (int i = 0;i < buttons.length;i++) {
            buttonPane.add(buttons[i], "Start");
        }
        buttonPane.add(entinfo, "MiddleFill");
        this.getContentPane().add(buttonPane, BorderLayout.NORTH);
        this.getContentPane().add(this.initStatusBar(), BorderLayout.SOUTH);
        this.getContentPane().add(mainPane, BorderLayout.CENTER);
        
        
        // The terminal polling timer starts only for CA users whose CA type is not "1"; the CA
        // button is shown on both paths.
        if(CurrentUser.get_CAUser().trim().equals("1")&&(!"1".equals(CurrentUser.getCaType()))){
        	initTimerAction();
        	initCaSqRk();
        }else{
        	initCaSqRk();
        }
        
    }
    

	/**
	 * Requires initStatusBar to have run first, since casqrk is only created there.
	 */
	private void initCaSqRk(){
    	this.casqrk.setVisible(true);
    }

    /**
     * Builds a two-column status bar whose first child holds version, environment and terminal
     * status and whose second holds the CA button, service icon and upload indicator;
     * setStatusForeground relies on exactly these two children.
     */
    private JComponent initStatusBar() {
        statusBar = new JImagePane();
        statusBar.setImageOnly(true);
        statusBar.setPreferredSize(new Dimension(-1, 30));
        
        if("02".equals(CurrentUser.getCientVersion())||"1".equals(CurrentUser.getCaType())){
        	statusBar.setLayout(new GridLayout(0,2));
        }else{
        	statusBar.setLayout(new GridLayout(0,2));
        }
        
        
        
        EmptyComponent ec1 = new EmptyComponent();        
        ec1.setLayout(new LineLayout(3, 0, 0, 0, 0, 0, 0, 0));
        ec1.add(new JCLabel(EtpUtil.getIcon("login/tyst/etp_chinatelcom.png")), "Start");
        String  versionString = "";
        // The environment label reads one of two texts, chosen by whether the login check URL
        // contains either of two hard-coded hosts.
        if(CurrentUser.getLoginCheckUrl().contains("203.0.113.10")||CurrentUser.getLoginCheckUrl().contains("203.0.113.20:9440")){
        	versionString="<html><font style=\"color:red\">预生产环境</font></html>";
        }else{
        	versionString="<html><font style=\"color:red\">生产环境</font></html>";
        }
        // Version text is the app version, with the resource version in brackets when non-empty:
        // app 3.1 with resource 12 shows as 3.1(12), and an empty resource version shows 3.1
        // alone.
        ec1.add(dqbb = new JCLabel("版本："+("".equals(CurrentUser.get_Resversion())?CurrentUser.get_Appversion():CurrentUser.get_Appversion()+"("+CurrentUser.get_Resversion()+")")),0);
        JCLabel versionLabel=new JCLabel(versionString);
        versionLabel.setFont(new java.awt.Font("微软雅黑",1,12));
        versionLabel.setBackground(Color.red);
        ec1.add(versionLabel,"StartFill");  

        EmptyComponent ec2 = new EmptyComponent();
        ec2.setLayout(new LineLayout(3, 0, 0, 0, 0, 0, 0, 0));
        cabz = new JCLabel();
        cabz.setIconTextGap(1);
        cabz.setIcon(EtpUtil.getIcon("login/ca_uk.png"));
        // Start state is taken from the login-time terminal check; the label stays hidden unless
        // initTimerAction later shows it.
        cabz.setEnabled(CurrentUser.hasUsekey());
        cabz.setText(CurrentUser.hasUsekey()?"终端已连接":"终端未连接");
        cabz.setVisible(false);
        ec2.add(cabz, "Start");
        // Client version "02" or CA type "1" selects the plain CA image; any other user gets the
        // plus variant and, further down, the network status panel.
        if("02".equals(CurrentUser.getCientVersion())||"1".equals(CurrentUser.getCaType())){
        	casqrk = new JCButton(EtpUtil.getIcon("login/bl_ca.png"));
        	this.casqrk.setForeground(Color.WHITE);
            this.casqrk.setImage(EtpUtil.getImage("login/bl_ca.png"));
            this.casqrk.setFocusImage(this.casqrk.getImage());
        }else{
        	casqrk = new JCButton(EtpUtil.getIcon("login/bl_ca_plus.png"));
        	this.casqrk.setForeground(Color.WHITE);
            this.casqrk.setImage(EtpUtil.getImage("login/bl_ca_plus.png"));
            this.casqrk.setFocusImage(this.casqrk.getImage());
        }
        casqrk.setActionCommand("CA_SQ");
        // AbstractButton ignores further presses within 1300 ms, so a double click does not fire
        // CA_SQ twice.
        casqrk.setMultiClickThreshhold(1300l);
        casqrk.addActionListener(mgr);
        casqrk.setCursor(new Cursor(Cursor.HAND_CURSOR));
        casqrk.setVisible(false);
        
        EmptyComponent ec3 = new EmptyComponent();
        ec3.setLayout(new LineLayout(0, 0, 0, 0, 0, 0, 0, 0));
        ec3.add(casqrk, "EedFill");  
        
        MainCaNetStatus netpane = new MainCaNetStatus(this);
        JCLabel zgdx=null;
        if("02".equals(CurrentUser.getCientVersion())||"1".equals(CurrentUser.getCaType())){
        	zgdx =new JCLabel(EtpUtil.getIcon("login/tyst/etp_tyst_zgdx_icon2.png"));
        	// Alignment 4 is SwingConstants.RIGHT; the icon is right-aligned in a box 135 or 270
        	// pixels wide depending on the branch.
        	zgdx.setHorizontalAlignment(4);
        	zgdx.setPreferredSize(new Dimension(135, 30));
        }else{
        	zgdx =new JCLabel(EtpUtil.getIcon("login/tyst/etp_tyst_zgdx_icon.png"));
        	zgdx.setHorizontalAlignment(4);
        	zgdx.setPreferredSize(new Dimension(270, 30));
        	ec2.add(netpane,"End"); 
        }
        ec3.add(zgdx, "End");
        this.pzsc = new JCLabel();
        pzsc.setToolTipText("系统正在为您后台上传凭证，点击可以查看详细。");
        pzsc.setIcon(EtpUtil.getIconBySize("run1.gif",new Dimension(87,24)));
        pzsc.setCursor(new Cursor(Cursor.HAND_CURSOR));
        ec3.add(this.pzsc, "End"); 
        this.pzsc.addMouseListener(new MouseAdapter() {
			
			@Override
			public void mouseClicked(MouseEvent e) {
				PzscUtil.showPzsc();
			}
		});
        
        
        // Shown from the start only when an upload is already running; clicking it opens the
        // upload progress view.
        if(!PzscUtil.isRun()){
        	this.pzsc.setVisible(false);
        }
        // In the first case ec2 is never added, so the terminal label is not in the bar; otherwise
        // ec1 and ec2 are wrapped in one panel to keep the grid at two columns.
        if("02".equals(CurrentUser.getCientVersion())||"1".equals(CurrentUser.getCaType())){
        	 statusBar.add(ec1);
        	 statusBar.add(ec3);
        }else{
        	JImagePane panel = new JImagePane();
	        panel.setImageOnly(true);
	        panel.setPreferredSize(new Dimension(-1, 30));
	        panel.add(ec1);
	        panel.add(ec2);
	        statusBar.add(panel);
	        statusBar.add(ec3);	        
        }
        return statusBar;
    }

    /**
     * Polls the certificate terminal every 60000 ms (one minute) on the Swing event thread, stores
     * the result in CurrentUser and updates the label; a failed check is logged and the label
     * keeps its last state.
     */
    private void initTimerAction(){
    	cabz.setVisible(true);
    	caTimer = new Timer(60000,new ActionListener(){

			public void actionPerformed(ActionEvent actionevent) {
				try{
					CurrentUser.setUsekey(NetCApkiHelper.testUKeyStatusFunction());
                    cabz.setEnabled(CurrentUser.hasUsekey());
                    cabz.setText(cabz.isEnabled()?"终端已连接":"终端未连接");
				}catch(Exception e){
					e.printStackTrace();
					logger.info("类：com.mitetia.etp.ctp.gui.MainFrame："+"定时检测智能办税终端证书："+e);
				}
				
			}

    	});
    	caTimer.start();  	
    }
    
    /**
     * Accepts a colour string as parsed by EtpUtil.stringToColor; an unparsable value is ignored
     * rather than clearing the current colour.
     */
    public void setTabForegroundDes(String colorDes) {
        Color color = EtpUtil.stringToColor(colorDes);
        if (color != null) {
            this.setTabForeground(color);
        }
    }

    public String getTabForegroundDes() {
        return EtpUtil.colorToString(getTabForeground());
    }

    /**
     * Recolours all top buttons and the user-info labels and texts, skipping null slots.
     */
    public void setTabForeground(Color fg) {
        for (AbstractButton button : buttons) {
            if (button != null) {
                button.setForeground(fg);
            }
        }
        for (javax.swing.JTextArea infotext : infotexts) {
            if (infotext != null) {
            	infotext.setForeground(fg);
            }
        }
        for (JCLabel infolb : infolbs) {
            if (infolb != null) {
            	infolb.setForeground(fg);
            }
        }
        
    }

    /**
     * The first tab's colour stands for all of them, since setTabForeground sets the same colour
     * on each.
     */
    public Color getTabForeground() {
        return btn_main_dbtx.getForeground();
    }

    public void setStatusForegroundDes(String colorDes) {
        Color color = EtpUtil.stringToColor(colorDes);
        if (color != null) {
            this.setStatusForeground(color);
        }
    }

    public String getStatusForegroundDes() {
        return EtpUtil.colorToString(getStatusForeground());
    }

    /**
     * Recolours only direct children of the status bar's two columns; in the wrapped layout the
     * first column's children are ec1 and ec2, not their labels.
     */
    public void setStatusForeground(Color fg) {
        statusBar.setForeground(fg);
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

    /**
     * Records the requested tab before any checks, so a blocked switch can be undone by comeback.
     * The sync checks run only when the pane has not been built yet; once a pane exists it is
     * shown without checking again.
     */
    public void showPane(int index) {
        this.currentIndex = index;
        this.record(currentIndex);
        
        if (etpPanes[currentIndex] == null) {
            int tbzt = SpringBeanManager.sjtbService.checkVersionByGnbm(buttonNames[currentIndex]);
            // Sync status 0, or the matching runner flag at 0 for the "005" and "012" tabs, means
            // data is still syncing: the previous tab is reselected and an info box is shown.
            if((0 == tbzt || (buttonNames[currentIndex].equals("005") && SjtbRunner.issbzttb == 0) || (buttonNames[currentIndex].equals("012") && SjtbRunner.iswsqxtb == 0))){
            	this.comeback();
            	JCMessageBox.createInformationMessageBox(this,"提示", "系统检测到后台数据正在同步，请尝试使用其它功能，谢谢！").open();
            	return;
            }
            
            // Status 2, or a runner flag of -1, means the sync failed. The warning box's buttons
            // are taken by position from its second content child and relabelled, so this depends
            // on JCMessageBox keeping that layout.
            if((2 == tbzt || (buttonNames[currentIndex].equals("005") && SjtbRunner.issbzttb == -1) || (buttonNames[currentIndex].equals("012") && SjtbRunner.iswsqxtb == -1))){
                this.comeback();
            	JCMessageBox box = JCMessageBox.createWarningMessageBox(this,"错误", "数据同步异常请使用一键修复优化网络，确定网络正常后重试。如果多次重试后仍无法解决，请联系客服人员！");
            	JCButton qxButton =(JCButton) ((JImagePane) box.getContentPane().getComponent(1)).getComponent(0);
            	JCButton csButton =(JCButton) ((JImagePane) box.getContentPane().getComponent(1)).getComponent(3);
            	qxButton.setText("取消");
            	csButton.setText("重试");
                // Results 0 and 1 just close the box; result 2 clears the stored sync results and
                // restarts the sync runner before closing.
                switch (box.open()) {
                case 0:
                case 1:
                	box.dispose();
                	break;
                case 2: 
                	// retry the data synchronisation
                	CurrentUser.setSjtbJgMap(new HashMap<>());
                	SjtbRunner.getInstance().start(true);
                	box.dispose();
                    break;
                }
            	return;
            }
        }
        
       // The returned box is non-null only when the pane could not be created; it is opened here,
       // after initEtpPane has reselected the previous tab.
       JCMessageBox box = initEtpPane();
       if(box!=null){
    	   box.open();
       }
    }
    
    /**
     * Shows the pane for currentIndex, building it first if needed, and returns an error box for
     * the caller to open instead of opening it itself.
     */
    public JCMessageBox initEtpPane(){
    	JCMessageBox box=null;
    	// Each tab code sets its own help outline key in CurrentUser. The "004" tab also refreshes
    	// its existing pane, while "017" and unknown codes leave the key unchanged.
    	if (buttonNames[currentIndex].equals("004")) {
            CurrentUser.setBzsy("outline_47");
            if (etpPanes[currentIndex] != null) {
                ((DbtxPane) etpPanes[currentIndex]).showDbtxPane();
            }
        } else if (buttonNames[currentIndex].equals("005")) {
            CurrentUser.setBzsy("outline_51");
        } else if (buttonNames[currentIndex].equals("012")) {
            CurrentUser.setBzsy("outline_66");
        } else if (buttonNames[currentIndex].equals("007")) {
            CurrentUser.setBzsy("outline_70");
        } else if (buttonNames[currentIndex].equals("006")) {
            CurrentUser.setBzsy("outline_76");
        } else if (buttonNames[currentIndex].equals("008")) {
            CurrentUser.setBzsy("outline_94");
        } else if (buttonNames[currentIndex].equals("017")) {
        } else {

        }

        if (null == etpPanes[currentIndex]) {
        	Exception ex=null;
        	try {
        		// Every pane class must have a public constructor taking EtpApp and EtpMgr; any
        		// reflection or constructor error is caught and logged, leaving the slot null.
        		Constructor<?> constructor = panesClass[currentIndex].getConstructor(new Class<?>[]{EtpApp.class, EtpMgr.class});
        		etpPanes[currentIndex] = (EtpPane) constructor.newInstance(new Object[]{etpApp, mgr});
            } catch (Exception e) {
            	ex=e;
            	e.printStackTrace();
            	logger.info("类：com.mitetia.etp.ctp.gui.MainFrame"+" 错误信息："+e.getCause());
			}
        	
            // On failure the error is stored in CurrentUser, the previous tab is reselected and
            // the box carries the cause as detail; because the slot stays null, the next click
            // tries again.
            if (null == etpPanes[currentIndex]) {
                logger.error("初始化"+buttons[currentIndex].getText()+"页面错误！");
                CurrentUser.setErrorMsg("初始化"+buttons[currentIndex].getText()+"页面失败！");
            	box =JCMessageBox.createErrorMessageBox(this,"错误", "初始化"+buttons[currentIndex].getText()+"页面错误！");
            	box.setDetailMess(ex.getCause().toString());
        		comeback();
        		return box;
            }else{
            	mainPane.add(etpPanes[currentIndex],buttonNames[currentIndex]);
            }
        }
        // Shown by the card name registered above; updateUI repaints the area after a new card has
        // been added.
        cardLayout.show(this.mainPane, buttonNames[currentIndex]);
		mainPane.updateUI();
		return box;
    }
    /**
     * Chooses the first content shown after login from isWelcome: 0 and 1 disable the tabs and add
     * an initialising or updating slider card; any other value opens the first tab. It returns any
     * pane error box for the caller.
     */
    public JCMessageBox initFirstEtpPane(){
    	JCMessageBox box=null;
    	if(EtpApp.etpApp.isWelcome==0){
    		//未初始化过的需要初始化
    		firstinitGNMK(false);
    		Slider slider = new Slider();
    		slider.setCshModel();
    		// Added without a cardLayout.show call, so it is visible only if it is the first card
    		// in mainPane, which CardLayout shows by default.
    		mainPane.add(slider,"slider");
    	}else if(EtpApp.etpApp.isWelcome==1){
    		//已经初始化过的，但是没有更新完成需要更新后再显示
    		firstinitGNMK(false);
    		Slider slider = new Slider();
    		slider.setGxModel();
    		mainPane.add(slider,"slider");
    	}else{
    		// Set directly rather than through showPane, so the first pane skips the sync checks;
    		// the function list is reloaded only when the "DL" check returns 1.
    		currentIndex=0;
    		this.record(currentIndex);
    		box=initEtpPane();
    		if(SpringBeanManager.sjtbService.checkVersionByGnbm("DL")==1){
    			initGNMK();
    		}
    	}
		return box;
    }

    /**
     * Enables or disables the seven toggle tabs together: true restores the normal image, false
     * enables nothing and clears the image so the tabs look inactive.
     */
    public void firstinitGNMK(boolean flag){
    	if(flag){
    		Image norImage = EtpUtil.getImage("tab_button_normal.png", true);
            this.btn_main_dbtx.setEnabled(flag);
            this.btn_main_dbtx.setImage(norImage);
            this.btn_main_sbjn.setEnabled(flag);
            this.btn_main_sbjn.setImage(norImage);
            this.btn_main_sssx.setEnabled(flag);
            this.btn_main_sssx.setImage(norImage);
            this.btn_main_fpzx.setEnabled(flag);
            this.btn_main_fpzx.setImage(norImage);
            this.btn_main_qyxx.setEnabled(flag);
            this.btn_main_qyxx.setImage(norImage);
            this.btn_main_zhcx.setEnabled(flag);
            this.btn_main_zhcx.setImage(norImage);
            this.btn_main_pzgl.setEnabled(flag);
            this.btn_main_pzgl.setImage(norImage);
    	}else{
    		this.btn_main_dbtx.setEnabled(flag);
            this.btn_main_dbtx.setImage(null);
            this.btn_main_sbjn.setEnabled(flag);
            this.btn_main_sbjn.setImage(null);
            this.btn_main_sssx.setEnabled(flag);
            this.btn_main_sssx.setImage(null);
            this.btn_main_fpzx.setEnabled(flag);
            this.btn_main_fpzx.setImage(null);
            this.btn_main_qyxx.setEnabled(flag);
            this.btn_main_qyxx.setImage(null);
            this.btn_main_zhcx.setEnabled(flag);
            this.btn_main_zhcx.setImage(null);
            this.btn_main_pzgl.setEnabled(flag);
            this.btn_main_pzgl.setImage(null);
    	}
    }
    /**
     * Enables the first tab unconditionally, reloads the function list (all functions when the
     * Zzhbs flag is "1", otherwise only the current user's) and enables each other tab only if its
     * field name appears among the returned glbm values.
     */
    public void initGNMK ( ) {
    	Image norImage = EtpUtil.getImage("tab_button_normal.png", true);
        this.btn_main_dbtx.setEnabled(true);
        this.btn_main_dbtx.setImage(norImage);
        if("1".equals(CurrentUser.get_Zzhbs())){
        	etpApp.setNsrzhYwgnmkdyList(SpringBeanManager
                    .nsrzhYwgnmkdyService.queryAllYwgnList());
        }else{
    	etpApp.setNsrzhYwgnmkdyList(SpringBeanManager
                .nsrzhYwgnmkdyService.queryNsrzhYwgnListByYhbh(
                        CurrentUser.get_Yhbh()));
        }
        yhgnmkList = etpApp.getNsrzhYwgnmkdyList();
        Iterator<NsrzhYwgnmkdy> it = yhgnmkList.iterator();
        java.util.List<String> list = new ArrayList<String>();
        while (it.hasNext()) {
            NsrzhYwgnmkdy ywgnmkdy = (NsrzhYwgnmkdy) it.next();
            String glbm = ywgnmkdy.getGlbm();
            list.add(glbm);
        }
        // Matching uses the literal field name, so a glbm value such as "btn_main_sbjn" enables
        // that tab; a tab missing from the list is disabled and loses its image.
        if (!list.contains("btn_main_sbjn")) {
            this.btn_main_sbjn.setEnabled(false);
            this.btn_main_sbjn.setImage(null);
        } else {
            this.btn_main_sbjn.setEnabled(true);
            this.btn_main_sbjn.setImage(norImage);
        }
        if (!list.contains("btn_main_sssx")) {
            this.btn_main_sssx.setEnabled(false);
            this.btn_main_sssx.setImage(null);
        } else {
            this.btn_main_sssx.setEnabled(true);
            this.btn_main_sssx.setImage(norImage);
        }
        if (!list.contains("btn_main_fpzx")) {
            this.btn_main_fpzx.setEnabled(false);
            this.btn_main_fpzx.setImage(null);
        } else {
            this.btn_main_fpzx.setEnabled(true);
            this.btn_main_fpzx.setImage(norImage);
        }
        if (!list.contains("btn_main_qyxx")) {
            this.btn_main_qyxx.setEnabled(false);
            this.btn_main_qyxx.setImage(null);
        } else {
            this.btn_main_qyxx.setEnabled(true);
            this.btn_main_qyxx.setImage(norImage);
        }
        if (!list.contains("btn_main_zhcx")) {
            this.btn_main_zhcx.setEnabled(false);
            this.btn_main_zhcx.setImage(null);
        } else {
            this.btn_main_zhcx.setEnabled(true);
            this.btn_main_zhcx.setImage(norImage);
        }
        if (!list.contains("btn_main_pzgl")) {
            this.btn_main_pzgl.setEnabled(false);
            this.btn_main_pzgl.setImage(null);
        } else {
            this.btn_main_pzgl.setEnabled(true);
            this.btn_main_pzgl.setImage(norImage);
        }
        list = null;
        // Every button, plain ones included, is relabelled from the parameter whose code is its
        // buttonNames entry: the value when non-empty, else the trimmed name.
        for(int i=0;i<buttons.length;i++){
        	XtcsVO cs=new XtcsVO();
        	cs.setCsbm(buttonNames[i]);
        	cs.setXybz("1");
        	cs =  SpringBeanManager.yhsqService.queryXtcs_A(cs);
        	buttons[i].setText("".equals(cs.getCsz())?cs.getCsmc().trim():cs.getCsz());
        }
    }

    /**
     * Keeps only the two newest indices: after tabs 1 then 3 the stack is [3, 1], and choosing 5
     * gives [5, 3].
     */
    private void record(int index) {
        stack.addFirst(index);
        if (stack.size() > 2) {
            stack.removeLast();
        }
    }

    /**
     * Drops the newest entry and selects the one before it; setSelected fires no action event, so
     * the visible card, not yet switched, stays as it was. After one undo only one entry remains,
     * so a second call does nothing.
     */
    public void comeback() {
        if (stack.size() > 1) {
            stack.removeFirst();
            buttons[stack.peekFirst()].setSelected(true);
        }
    }

    public EtpPane[] getEtpPanes(){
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
    


    /**
     * Restores a minimised frame so the dialog is visible, then asks according to upload state:
     * all done and none failed gives a plain exit (or exit/logout) question; done with failures
     * and still running give a warning whose second button opens the failed or running uploads.
     */
    public void exitEtp() {
        int i=0;
        if (etpApp.getMainFrame().getExtendedState() == MainFrame.ICONIFIED) {
        	etpApp.getMainFrame().setExtendedState(MainFrame.NORMAL);
        }
        Map<String,Boolean> map = PzscUtil.isFlag();
        boolean isover = map.get("isover").booleanValue();
        boolean isfail = map.get("isfail").booleanValue();
        // Only when vtype is not "0" is the logout choice offered, by relabelling the dialog's
        // second and third buttons by position.
        if(isover&&!isfail){
        	if(!"0".equals(CurrentUser.getVtype())){
    	        JCMessageBox box =JCMessageBox.createQuestionMessageBox(this,"退出", "您要退出"+CurrentUser.get_Appname()+"还是注销当前用户？");
    	        ((JCButton) ((JImagePane) box.getContentPane().getComponent(1)).getComponent(1)).setText("退出");
    	        ((JCButton) ((JImagePane) box.getContentPane().getComponent(1)).getComponent(2)).setText("注销");
    	        box.setModal(true);
    	        i= box.open();
	        }else{
	            JCMessageBox box = JCMessageBox.createQuestionMessageBox(this,"退出", "您要退出"+CurrentUser.get_Appname()+"吗？");
	            box.setModal(true);
	            i= box.open();
            }
        }else if(isover&&isfail){
        	JCMessageBox box = JCMessageBox.createQuestionMessageBox(this,"提示", "<font color='red'>您当前有凭证上传失败，本期申报表凭证没有上传成功的将影响下期该申报表的申报，建议您在上传所有凭证之后再退出本系统。</font><br/>点击【查看】按钮查看失败记录，点击【退出】按钮退出程序。");
            ((JCButton) ((JImagePane) box.getContentPane().getComponent(1)).getComponent(1)).setText("退出");
            JCButton cksb =(JCButton) ((JImagePane) box.getContentPane().getComponent(1)).getComponent(2);
            cksb.setText("查看");
            cksb.addActionListener(new ActionListener() {
    			@Override
    			public void actionPerformed(ActionEvent e) {
    				PzscUtil.showPzscsb();
    			}
    		});
            box.setModal(true);
            i=box.open();
        }else{
        	JCMessageBox box = JCMessageBox.createQuestionMessageBox(this,"提示", "<font color='red'>您当前有凭证正在上传，本期申报表凭证没有上传成功的将影响下期该申报表的申报，建议您在上传所有凭证之后再退出本系统。</font><br/>点击【查看】按钮查看正在上传记录，点击【退出】按钮退出程序。");
            ((JCButton) ((JImagePane) box.getContentPane().getComponent(1)).getComponent(1)).setText("退出");
            JCButton ck =(JCButton) ((JImagePane) box.getContentPane().getComponent(1)).getComponent(2);
            ck.setText("查看");
            ck.addActionListener(new ActionListener() {
    			@Override
    			public void actionPerformed(ActionEvent e) {
    				box.dispose();
    				PzscUtil.showPzscts();
    			}
    		});
            box.setModal(true);
        	i=box.open();
        }
       
        // A result of 4 stops the terminal timer, removes the tray icon and exits the application;
        // any other result leaves it running.
        if (i == 4) {
        	if(caTimer!=null){
        		caTimer.stop();
        	}
            
            EtpApp.etpTray.disposeTray();
            etpApp.exit();
        }
        // A result of 8 logs out only when vtype is not "0": the timer and tray are torn down,
        // this frame is disposed and the login dialog is shown again.
        if(("02".equals(CurrentUser.getCientVersion())&&i==8)||!"0".equals(CurrentUser.getVtype())&&i==8){
        	if(!"0".equals(CurrentUser.getVtype())){
        		if(caTimer!=null){
        			caTimer.stop();
        		}
        		
	            EtpApp.etpTray.disposeTray();
	            etpApp.getMainFrame().dispose();
	            etpApp.getNsrDialog().setVisible(true);
	            EtpApp.clearMsg();
           } 	
        }
    }

    /**
     * Must be called once the frame is built: it removes the frame's first mouse listener, so at
     * least one must be registered, and installs handlers on the frame and its title area.
     */
    public void visible() {
        setVisible(true);
        removeMouseListener(getMouseListeners()[0]);
        MouseMotionHandler mih = new MouseMotionHandler(this);
        addMouseListener(mih);
        addMouseMotionListener(mih);
        MouseInputHandler mth = new MouseInputHandler(this);
        getTitleContentPane().addMouseListener(mth);
        getTitleContentPane().addMouseMotionListener(mth);
    }
}
