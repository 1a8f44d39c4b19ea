/*
 * Builds the undecorated 500 by 351 login window with three parts: a banner with hand-placed menu,
 * support and window buttons on top; a card area with a two-toggle navigation bar in the middle;
 * and a version strip at the bottom. Every navigation and business button reports to one shared
 * SwryLoginMgr, which calls back showPane for the navigation commands. showPane colours the
 * toggles, and initCardPane builds the selected card the first time it is chosen and then shows
 * it. Closing through the title button or the window event ends the whole application through
 * EtpApp.exit, while disposeAfterSuccess only disposes this frame.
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
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.EmptyBorder;

/***************************************************************************
 * 广东省电子税务局纳税人登录窗口
 **************************************************************************/
public class SwryLogin extends JCFrame{
	private static final long serialVersionUID = -4527181347487613966L;

	/**
	 * Resource path prefix put in front of the image names used by this window, createBut and
	 * createToggleBut.
	 */
	private final String TYSTLOGINMGTKEY = "login/tyst/";
	/**主窗口有关类*/
	private EtpApp etpApp;
	/**
	 * Single listener for every navigation and business button of this window.
	 */
	private SwryLoginMgr tystLoginMgr;	//事件处理类
	
	private EmptyComponent contentPane;	//内容面板
	/**
	 * Cards are named "0" and "1", the same strings initCardPane builds from a toggle index.
	 */
	private CardLayout cardLayout;		//布局管理器
	private JCToggleButton[] togBut;	//主导航按钮
	
	/**
	 * Two slots indexed like togBut and filled lazily by initCardPane; null means that card has
	 * not been built yet.
	 */
	private EmptyComponent[] mainPane;	//两大内容面板

	/**
	 * Shared by both cards: each init method replaces the array, so it holds the buttons of
	 * whichever card was built last.
	 */
	private JCButton[] bsfwBut;			//业务按钮
	/**
	 * Assigned only when the first card is built, which happens during initUI through the default
	 * toggle click.
	 */
	private Login etpLoginPane;
	
	public SwryLogin(EtpApp etpApp){
		this.etpApp = etpApp;
		setResizable(false);		//设为不可调整大小
		// Native decoration is removed, so the close and minimise buttons drawn in the banner take
		// its place.
		getRootPane().setWindowDecorationStyle(JRootPane.NONE);
		setTitle("广东省电子税务局纳税(费)人客户端-登录窗口");
		setBackgroundImage(UIResourceManager.getImageByName("default_skin.png", true));
		setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		setSize(new Dimension(500, 351));			//设置窗体大小
		EtpUtil.setScreenCenter(this);
		//获取内部容器，设置为边界布局
		getContentPane().setLayout(new BorderLayout());
		((JPanel) getContentPane()).setBorder(new EmptyBorder(1,1,1,1));
		// Must exist before initUI, because initButPane attaches it to the toggles and then clicks
		// the first one at once.
		tystLoginMgr = new SwryLoginMgr(this);
		initUI();
		// Closing goes through the window listener below, so the system close and the banner close
		// button both end the application through etpApp.exit instead of just hiding the frame.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e) {
				disposeLoginFrame();
			}
		});
		setVisible(true);
		// etpLoginPane is non-null here only because togBut[0].doClick() in initButPane built card
		// 0 synchronously during initUI.
		etpLoginPane.getZhanghu().requestFocus();
	}

	/**
	 * 初始化用户界面
	 */
	private void initUI() {
		initTitlePane();
		initCenterPane();
		initStatusPane();
	}
	
	/**初始化LOGO和右上角按钮面板*/
	private void initTitlePane(){
		JCLabel titlePane = new JCLabel();
		// Null layout: the children below are placed with setBounds in pixel coordinates of the
		// 500-pixel-wide banner.
		titlePane.setLayout(null);

		//添加标题栏最小化和关闭等按钮
		final JCButton btnIconify = new JCButton("最小化");
		JCButton btnClose = new JCButton("关闭");
		// The three image-name arrays follow this order, close first and minimise second.
		JCButton[] buttons = new JCButton[]{btnClose,  btnIconify};
		String[] normalNames = new String[]{"WindowCloseImage",  "WindowMinImage"};
		String[] rolloverNames= new String[]{"WindowCloseRolloverImage", "WindowMinRolloverImage"};
		String[] pressedNames = new String[]{"WindowClosePressedImage", "WindowMinPressedImage"};
		for(int i = 0; i < buttons.length; i++){
			// The caption becomes the tooltip and is then cleared so only the skin images show;
			// the preferred size is taken from the normal image.
			buttons[i].setToolTipText(buttons[i].getText());
			buttons[i].setText(null);
			buttons[i].setFocusable(false);
			buttons[i].setFocusPainted(false);
			buttons[i].setImage(UIResourceManager.getImage(normalNames[i]));
			buttons[i].setRolloverImage(UIResourceManager.getImage(rolloverNames[i]));
			buttons[i].setPressedImage(UIResourceManager.getImage(pressedNames[i]));
			buttons[i].setPreferredSize(new Dimension(buttons[i].getImage().getWidth(null),  buttons[i].getImage().getHeight(null)));
		}
		btnClose.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// Sends WINDOW_CLOSING instead of closing directly, so the same windowClosing
				// handler, and with it etpApp.exit, runs.
				dispatchEvent(new WindowEvent(SwryLogin.this, WindowEvent.WINDOW_CLOSING));
			}
		});
		btnIconify.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// getState returns NORMAL or ICONIFIED, so OR-ing in ICONIFIED minimises the
				// frame.
				setExtendedState(getState() | JFrame.ICONIFIED);
			}
		});
		// The buttons sit flush right: menu at x 412 to 437, minimise 437 to 462, close 462 to
		// 500; a y of -1 lifts them one pixel.
		btnIconify.setBounds(437, -1, 25, 18);
		btnClose.setBounds(462, -1, 38, 18);
		titlePane.add(btnIconify);
		titlePane.add(btnClose);
		
		//菜单按钮
		final JCPopupMenu popmenu = new JCPopupMenu();
		final JCButton etpxz = new JCButton(EtpUtil.getIcon("menu_button_icon.png"));
		etpxz.setImage(null);
		etpxz.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// Opens the menu just under the button, shifted two pixels left and up.
				popmenu.show(etpxz, -2, etpxz.getHeight()- 2);
			}
		});
		JCMenuItem wlszItem = new JCMenuItem("网络设置", EtpUtil.getIcon("xtsz_2.png"));
		popmenu.add(wlszItem);
		wlszItem.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				new WlszSettingDialog(SwryLogin.this);
			}
		});
		
		JCMenuItem yjxfItem = new JCMenuItem("一键修复", EtpUtil.getIcon("menu_fixed.png"));
		popmenu.add(yjxfItem);
		yjxfItem.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// Owned by the application's main frame with argument 1, unlike the support
				// button, which passes this window and 2.
				new EtpZxkf(etpApp.getMainFrame(), 1);
			}
		});
		etpxz.setBounds(412, 0, 25, 18);
		titlePane.add(etpxz);
		
		JCButton jszcBut = new JCButton("技术支持");
		jszcBut.setIcon(EtpUtil.getIconBySize(TYSTLOGINMGTKEY + "etp_tyst_web_zxkf.png", new Dimension(12, 14)));
		jszcBut.setForeground(Color.WHITE);
		jszcBut.setImage(null);
		jszcBut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new EtpZxkf(SwryLogin.this, 2);
			}
		});
		// Occupies x 330 to 410, just left of the menu button.
		jszcBut.setBounds(330, 0, 80, 18);
		titlePane.add(jszcBut);
		titlePane.setIcon(EtpUtil.getIcon(TYSTLOGINMGTKEY + "etp_tyst_banner.jpg"));
		getContentPane().add(titlePane, BorderLayout.NORTH);
	}

	/**初始化中间面板*/
	private void initCenterPane(){
		JCLabel ec = new JCLabel();
		ec.setIcon(EtpUtil.getIcon(TYSTLOGINMGTKEY + "etp_tyst_bg.jpg"));
		ec.setLayout(new BorderLayout());
		ec.add(initContentPane(), BorderLayout.CENTER);
		// initContentPane must run first: initButPane clicks the first toggle, and the resulting
		// showPane uses contentPane, cardLayout and mainPane.
		ec.add(initButPane(), BorderLayout.SOUTH);
		getContentPane().add(ec, BorderLayout.CENTER);
	}
	
	/**初始化内容面板*/
	private EmptyComponent initContentPane(){
		contentPane = new EmptyComponent();
		//设置内容面板为卡片布局
		contentPane.setLayout(cardLayout = new CardLayout());
		// Only the array is made here; the panes themselves are built on demand by initCardPane.
		mainPane = new EmptyComponent[2];
		return contentPane;
	}
	
	/**初始化办税服务界面*/
	private EmptyComponent initBsfwPane(){
		EmptyComponent bsfw = new EmptyComponent();
		bsfw.setLayout(new BorderLayout());
		JCLabel sec = new JCLabel();
		sec.setIcon(EtpUtil.getIcon("login/bsfw_bg.png"));
		//收起一像素
		sec.setLayout(new LineLayout(0, 0, 0, LineLayout.VERTICAL));
		
		String[] names = new String[]{"发票在线系统", "发票查验", "CA证书绑定"};
		String[] images = new String[]{"etp_tyst_web_zxkp.png", "etp_tyst_web_fpcycj.png", "etp_tyst_ca_zsbd.png"};
		String[] actions = new String[]{"ETP_TYST_BSFW_ZXKP", "ETP_TYST_BSFW_FPCYCJ", "ETP_TYST_BSFW_CAZSBD"};
		bsfwBut = new JCButton[names.length];
		// The loop stops one short of the arrays, so only the first two entries get buttons and
		// the last slot of bsfwBut stays null.
		for(int i = 0; i < bsfwBut.length - 1; i++){
			bsfwBut[i] = createBut(names[i], images[i]);
			// Overrides the 82 by 80 default set in createBut.
			bsfwBut[i].setPreferredSize(new Dimension(80, 68));
			bsfwBut[i].addActionListener(tystLoginMgr);
			bsfwBut[i].setActionCommand(actions[i]);
			bsfwBut[i].setIconTextGap(1);
			sec.add(bsfwBut[i], "Start");
		}
		bsfw.add(sec, BorderLayout.EAST);
		// The credential form fills the centre beside the column of business buttons.
		bsfw.add(etpLoginPane = new Login(this), BorderLayout.CENTER);
		// Card name "0" must match String.valueOf(0) in initCardPane.
		contentPane.add(bsfw, "0");
		return bsfw;
	}
	
	/**初始化涉税宝箱*/
	private EmptyComponent initSsbbxPane(){
		EmptyComponent ssbbx = new EmptyComponent();
		ssbbx.setLayout(new FlowLayout(FlowLayout.CENTER, 25,10));
		// names, images and actions are index-aligned; each action string is matched in
		// SwryLoginMgr.
		String[] names = new String[]{"技术支持", "国家税务总局", "门户网站", "政策法规", "翼税网", "中国电信", "税率计算", "涉税查询"};
		String[] images = new String[]{"etp_tyst_web_zxkf.png", "etp_tyst_web_gszj.png", "etp_tyst_web_gdds.png", 
									   "etp_tyst_web_zcfg.png", "etp_tyst_web_ysw.png", "etp_tyst_web_zgdx.png", 
									   "etp_tyst_web_sljs.png", "etp_tyst_web_sscx.png"};
		String[] actions = new String[]{"ETP_TYST_SSBBX_ZXKF",	"ETP_TYST_SSBBX_GSZJ",	"ETP_TYST_SSBBX_GDDS",
										"ETP_TYST_SSBBX_ZCFG",	"ETP_TYST_SSBBX_YSW", 	"ETP_TYST_SSBBX_ZGDX", 
										"ETP_TYST_SSBBX_SLJS",	"ETP_TYST_SSBBX_SSCX"};
		bsfwBut = new JCButton[names.length];
		for(int i = 0; i < bsfwBut.length; i++){
			bsfwBut[i] = createBut(names[i], images[i]);
			bsfwBut[i].addActionListener(tystLoginMgr);
			bsfwBut[i].setActionCommand(actions[i]);
			ssbbx.add(bsfwBut[i]);
		}
		// Card name "1" matches index 1 in initCardPane.
		contentPane.add(ssbbx, "1");
		return ssbbx;
	}
	
	/**初始化按钮面板*/
	private EmptyComponent initButPane(){
		EmptyComponent ec = new EmptyComponent();
		// Zero rows with two columns lays the toggles side by side in equal halves.
		ec.setLayout(new GridLayout(0, 2));
		// The group keeps at most one toggle selected, which showPane relies on to pick a single
		// card.
		ButtonGroup bg = new ButtonGroup();
		String[] names = new String[]{"办税服务", "涉税百宝箱"};
		String[] actions = new String[]{"ETP_TYST_BSFW", "ETP_TYST_SSBBX"};
		//主导航按钮
		togBut = new JCToggleButton[names.length];
		for(int i = 0; i < togBut.length; i++){
			togBut[i] = createToggleBut(names[i]);
			// Registered before the default click below, so that click reaches the manager and
			// builds card 0.
			togBut[i].addActionListener(tystLoginMgr);
			togBut[i].setActionCommand(actions[i]);
			bg.add(togBut[i]);
			ec.add(togBut[i]);
		}
		//默认选中“办税服务”按钮
		togBut[0].doClick();
		return ec;
	}
	
	/**初始化状态面板*/
	private void initStatusPane(){
		// Status strip image scaled to the full 500-pixel window width.
		JCLabel statusPane = new JCLabel(EtpUtil.getIconBySize(TYSTLOGINMGTKEY + "etp_tyst_status.png", new Dimension(500, 28)));
		statusPane.setLayout(new FlowLayout(FlowLayout.LEADING, 8, 0));
		JCLabel zgdxlb = new JCLabel(EtpUtil.getIcon(TYSTLOGINMGTKEY + "etp_chinatelcom.png"));
		zgdxlb.setHorizontalAlignment(JLabel.LEFT);
		JCLabel fwrxlb = new JCLabel(EtpUtil.getIconBySize(TYSTLOGINMGTKEY + "etp_tyst_zgdx_icon.png", new Dimension(270,30)));
		fwrxlb.setHorizontalAlignment(JLabel.RIGHT);
		// Shows only the app version when the resource version equals the empty string; otherwise
		// it shows the app version followed by the resource version in parentheses, so app A with
		// resource R reads A(R).
		JCLabel syw = new JCLabel("当前版本："+( "".equals( CurrentUser.get_Resversion() ) ? CurrentUser.get_Appversion() : ( CurrentUser.get_Appversion() +"("+CurrentUser.get_Resversion()+")" ) ));
		syw.setPreferredSize(new Dimension(133, 23));
		syw.setForeground(Color.WHITE);
		statusPane.add(syw);
		statusPane.add(fwrxlb);
		getContentPane().add(statusPane, BorderLayout.SOUTH);
	}

	/**
	 * 创建业务办理按钮
	 * @param name 按钮文字
	 * @param image 图标文件名
	 */
	private JCButton createBut(String name, String image){
		// Both backgrounds are loaded on every call; the normal skin also serves as the focus
		// image, and one highlight image covers both rollover and press.
		Image imagenormal = EtpUtil.getImage("tab_button_normal.png", true);
		Image imagemaniplate = EtpUtil.getImage(TYSTLOGINMGTKEY + "etp_tyst_but_bg.png", true);
		JCButton but = new JCButton(name, EtpUtil.getIcon(TYSTLOGINMGTKEY + image));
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
	 * 创建导航按钮
	 * @param name 按钮文字
	 */
	private JCToggleButton createToggleBut(String name){
		Image imagerollover = EtpUtil.getImage(TYSTLOGINMGTKEY + "etp_tyst_but_rollover.png", true);
		Image imagepressd = EtpUtil.getImage(TYSTLOGINMGTKEY + "etp_tyst_but_pressed.png", true);
		JCToggleButton tb = new JCToggleButton(name);
		tb.setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 18));
		tb.setPreferredSize(new Dimension(142, 44));
		tb.setPaintPressDown(false);
		// Normal and rollover share one image, so hovering leaves an unselected toggle unchanged;
		// only selection switches to the pressed image.
		tb.setImage(imagerollover);
		tb.setRolloverImage(imagerollover);
		tb.setSelectedImage(imagepressd);
		return tb;
	}

	/*
	 * 显示页面，根据用户选择来进行显示
	 */
	public void showPane(){
		// Called after a navigation click, once the group already reflects the new selection.
		// Example: after the second toggle is clicked, index 0 gets blue (15,94,150) text, and
		// index 1 gets orange-red (255,60,2) text and card "1".
		for(int i = 0;i< togBut.length; i++ ){
			if( !togBut[i].isSelected() ){
				togBut[i].setForeground(new Color(15,94,150));
			}else{
				initCardPane(i);
				togBut[i].setForeground(new Color(255,60,2));
			}
		}
	}
	
	/**初始化两大板块界面*/
	private void initCardPane(int index){
		// Each card is built once and later calls only switch to it; indexes come from togBut, so
		// they are 0 or 1, the two slots of mainPane.
		if(mainPane[index] == null){
			switch(index){
			case 0 :
				mainPane[index] = initBsfwPane();
				break;
			case 1 :
				mainPane[index] = initSsbbxPane();
				break;
			}
		}
		// String.valueOf(index) gives "0" or "1", the names the init methods register their cards
		// under.
		cardLayout.show(contentPane, String.valueOf(index));
	}

	/**
	 * Closes only this frame without calling etpApp.exit, unlike the close path.
	 */
	public void disposeAfterSuccess(){
		dispose();
	}
	
	private void disposeLoginFrame(){
		etpApp.exit();
	}
	
	public EtpApp getEtpApp() {
		return etpApp;
	}
}
