/*
 * Builds and shows the fixed-size, undecorated login frame and sends its button actions to an
 * NsryLoginMgr, which is created before any widget. A title strip holds custom minimize and close
 * buttons, a menu and a support button. The centre holds a CardLayout whose two cards are built
 * lazily when their toggle button is selected, and a status bar shows the version. initCenterPane
 * adds the card container before the toggle row, because the toggle row ends by clicking its first
 * button, and that action reaches the manager while the container already exists. Closing the
 * window ends the whole application through EtpApp.exit, while disposeAfterSuccess only disposes
 * this frame.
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

/**
 * 登录窗口。
 */
public class NsryLogin extends JCFrame {
	private static final long serialVersionUID = -9159041909902087555L;

	private final String TYST="login/tyst/";
	private EtpApp etpApp;
	private NsryLoginMgr tystLoginMgr;
	private EmptyComponent contentPane;
	private CardLayout cardLayout;
	private JCToggleButton[] togBut;
	private EmptyComponent[] mainPane;
	private JCButton[] bsfwBut;
	private Login etpLoginPane;
	
	/**
	 * Steps run in a fixed order: the manager must exist before initUI so every button can
	 * register it, and the frame is made visible before focus is requested, because Swing only
	 * gives focus to a showing component.
	 */
	public NsryLogin(EtpApp etpApp){
		this.etpApp=etpApp;
		setResizable(false);
		getRootPane().setWindowDecorationStyle(JRootPane.NONE);
		setTitle("广东省电子税务局税(费)客户端-登录窗口");
		setBackgroundImage(UIResourceManager.getImageByName("default_skin.png", true));
		setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		setSize(new Dimension(500, 351));
		EtpUtil.setScreenCenter(this);
		getContentPane().setLayout(new BorderLayout());
		((JPanel)this.getContentPane()).setBorder(new EmptyBorder(1, 1, 1, 1));
		tystLoginMgr=new NsryLoginMgr(this);
		initUI();
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);//去掉默认关闭按钮
		// Because the default close does nothing, this listener handles every close, so both the
		// system close and the custom close button end in disposeLoginFrame.
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				disposeLoginFrame();
			}
		});
		setVisible(true);
		// etpLoginPane is assigned only in initBsfwPane, so this call depends on card 0 having
		// been built during initUI; if it was not, this throws NullPointerException.
		etpLoginPane.getZhanghu().requestFocus();
	}

	/**
	 * 初始化界面。
	 */
	private void initUI(){
		initTitlePane();
		initCenterPane();
		initStatusPane();
	}
	
	/**
	 * 初始化顶部面板。
	 */
	private void initTitlePane(){
		JCLabel titlePane=new JCLabel();
		titlePane.setLayout(null);
		JCButton btnIconify = new JCButton("最小化"); 
		JCButton btnClose = new JCButton("关闭");
		// The order here, close then minimize, must match the three image-name arrays below,
		// because the loop pairs them by index.
		JCButton[] buttons = {btnClose,btnIconify};
		String[] normalNames={"WindowCloseImage","WindowMinImage"};
		String[] rolloverNames={"WindowCloseRolloverImage","WindowMinRolloverImage"};
		String[] pressedNames={"WindowClosePressedImage","WindowMinPressedImage"};
		for(int i = 0; i < buttons.length; ++ i) {
			buttons[i].setToolTipText(buttons[i].getText());
			buttons[i].setText(null);
			buttons[i].setFocusable(false);
			buttons[i].setFocusPainted(false);
			buttons[i].setImage(UIResourceManager.getImage(normalNames[i]));
			buttons[i].setRolloverImage(UIResourceManager.getImage(rolloverNames[i]));
			buttons[i].setPressedImage(UIResourceManager.getImage(pressedNames[i]));
			// Each button's preferred size is the width and height of its normal image, so the
			// images set the clickable area.
			buttons[i].setPreferredSize(new Dimension(buttons[i].getImage().getWidth(null), buttons[i].getImage().getHeight(null)));
		}
		btnClose.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				// Posting WINDOW_CLOSING instead of disposing directly sends this button through
				// the same listener as the system close, so it ends in etpApp.exit.
				dispatchEvent(new WindowEvent(NsryLogin.this, WindowEvent.WINDOW_CLOSING));
			}
		});
		
		btnIconify.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// getState returns only NORMAL or ICONIFIED, so the OR always yields ICONIFIED;
				// for example, 0 | 1 gives 1.
				setExtendedState(getState() | JFrame.ICONIFIED);
			}
		});
		// The title pane has a null layout, so these are absolute pixels: minimize spans x 437 to
		// 462 and close spans 462 to 500, and y -1 lifts both one pixel.
		btnIconify.setBounds(437,-1 , 25, 18);
		btnClose.setBounds(462, -1, 38, 18);
		titlePane.add(btnIconify);
		titlePane.add(btnClose);
		
		final JCPopupMenu popmenu=new JCPopupMenu();
		final JCButton etpxz=new JCButton(EtpUtil.getIcon("menu_button_icon.png"));
		etpxz.setImage(null);
		etpxz.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Opens the menu just under the button, at y equal to its height minus 2 and
				// shifted 2 pixels left, so the menu slightly overlaps the button's lower corner.
				popmenu.show(etpxz, -2, etpxz.getHeight()-2);
			}
		});
		JCMenuItem wlszItem=new JCMenuItem("网络设置",EtpUtil.getIcon("xtsz_2.png"));
		popmenu.add(wlszItem);
		wlszItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new WlszSettingDialog(NsryLogin.this);
			}
		});
		JCMenuItem yjxfItem=new JCMenuItem("一键修复",EtpUtil.getIcon("menu_fixed.png"));
		popmenu.add(yjxfItem);
		yjxfItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Unlike the support button, this dialog gets the application's main frame as its
				// parent, and mode 1 instead of 2.
				new EtpZxkf(NsryLogin.this.etpApp.getMainFrame(), 1);
			}
		});
		// Sits at x 412 to 437, right against minimize; the support button at 330 to 410 leaves a
		// two-pixel gap.
		etpxz.setBounds(412, 0, 25, 18);
		titlePane.add(etpxz);
		
		JCButton jszcBut=new JCButton("技术支持");
		jszcBut.setIcon(EtpUtil.getIconBySize(TYST+"etp_tyst_web_zxkf.png", new Dimension(12, 14)));
		jszcBut.setForeground(Color.WHITE);
		jszcBut.setImage(null);
		jszcBut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new EtpZxkf(NsryLogin.this, 2);
			}
		});
		jszcBut.setBounds(330, 0, 80, 18);
		titlePane.add(jszcBut);
		
		titlePane.setIcon(EtpUtil.getIcon(TYST+"etp_tyst_banner.jpg"));
		getContentPane().add(titlePane,BorderLayout.NORTH);
	}
	
	/**
	 * 初始化中央面板。
	 */
	private void initCenterPane(){
		JCLabel ec = new JCLabel();
		ec.setIcon(EtpUtil.getIcon(TYST+"etp_tyst_bg.jpg"));
		ec.setLayout(new BorderLayout());
		ec.add(initContentPane(), BorderLayout.CENTER);
		ec.add(initButPane(), BorderLayout.SOUTH);
		getContentPane().add(ec, BorderLayout.CENTER);
	}
	
	/**
	 * 初始化内容面板。
	 * @return 面板组件。
	 */
	private EmptyComponent initContentPane(){
		contentPane=new EmptyComponent();
		// Cards are added later under the names "0" and "1", which initCardPane looks up with
		// String.valueOf(index).
		contentPane.setLayout(cardLayout=new CardLayout());
		// Two slots, one per toggle button; each stays null until its card is first shown.
		mainPane=new EmptyComponent[2];
		return contentPane;
	}
	
	/**
	 * 初始化办税服务界面
	 */
	private EmptyComponent initBsfwPane(){
		EmptyComponent bsfw=new EmptyComponent();
		bsfw.setLayout(new BorderLayout());
		
		JCLabel sec=new JCLabel();
		sec.setIcon(EtpUtil.getIcon("login/bsfw_bg.png"));
		sec.setLayout(new LineLayout(0, 0, 0, LineLayout.VERTICAL));
		String[] names={"发票在线系统","发票查验","CA证书绑定"};
		String[] images={"etp_tyst_web_zxkp.png","etp_tyst_web_fpcycj.png","etp_tyst_ca_zsbd.png"};
		String[] actions={"ETP_TYST_BSFW_ZXKP","ETP_TYST_BSFW_FPCYCJ","ETP_TYST_BSFW_CAZSBD"};
		bsfwBut=new JCButton[names.length];
		for(int i=0;i<bsfwBut.length-1;i++){
			bsfwBut[i]=createBut(names[i], images[i]);
			bsfwBut[i].setPreferredSize(new Dimension(80, 68));
			bsfwBut[i].addActionListener(tystLoginMgr);
			bsfwBut[i].setActionCommand(actions[i]);
			bsfwBut[i].setIconTextGap(1);
			sec.add(bsfwBut[i], "Start");
		}
		
		bsfw.add(sec,BorderLayout.EAST);
		bsfw.add((etpLoginPane=new Login(this)),BorderLayout.CENTER);
		contentPane.add(bsfw, "0");
		return bsfw;
	}
	/**
	 * 初始化涉税百宝箱界面
	 */
	private EmptyComponent initSsbbxPane(){
		EmptyComponent  ssbbx=new EmptyComponent();
		ssbbx.setLayout(new FlowLayout(FlowLayout.CENTER,25,10));
		String[] names={"技术支持","国家税务总局","门户网站","政策法规","翼税网","中国电信","税率计算","涉税查询"};
		String[] images={"etp_tyst_web_zxkf.png","etp_tyst_web_gszj.png","etp_tyst_web_gdds.png","etp_tyst_web_zcfg.png","etp_tyst_web_ysw.png","etp_tyst_web_zgdx.png","etp_tyst_web_sljs.png","etp_tyst_web_sscx.png"};
		String[] actions={"ETP_TYST_SSBBX_ZXKF","ETP_TYST_SSBBX_GSZJ","ETP_TYST_SSBBX_GDDS","ETP_TYST_SSBBX_ZCFG","ETP_TYST_SSBBX_YSW","ETP_TYST_SSBBX_ZGDX","ETP_TYST_SSBBX_SLJS","ETP_TYST_SSBBX_SSCX"};
		// Reassigns the shared bsfwBut field, so once this card is built the field holds these
		// eight buttons instead of the service buttons.
		bsfwBut=new JCButton[names.length];
		for(int i=0;i<bsfwBut.length;i++){
			bsfwBut[i]=createBut(names[i], images[i]);
			bsfwBut[i].addActionListener(tystLoginMgr);
			bsfwBut[i].setActionCommand(actions[i]);
			ssbbx.add(bsfwBut[i]);
		}
		contentPane.add(ssbbx, "1");
		return ssbbx;
	}
	
	/**
	 * 初始化按钮面板。
	 * @return 面板组件。
	 */
	private EmptyComponent initButPane(){
		EmptyComponent ec=new EmptyComponent();
		// Zero rows with two columns lets the rows grow as needed, so the two toggles sit side by
		// side, each taking half the width.
		ec.setLayout(new GridLayout(0, 2));
		ButtonGroup bg=new ButtonGroup();
		String[] names={"办税服务","涉税百宝箱"};
		String[] actions={"ETP_TYST_BSFW","ETP_TYST_SSBBX"};
		togBut=new JCToggleButton[names.length];
		for(int i=0;i<togBut.length;i++){
			togBut[i]=createToggleBut(names[i]);
			togBut[i].addActionListener(tystLoginMgr);
			togBut[i].setActionCommand(actions[i]);
			bg.add(togBut[i]);
			ec.add(togBut[i]);
		}
		// Selects the first toggle and fires its action to the manager; this must run after every
		// toggle has joined the group and after the card container exists.
		togBut[0].doClick();
		return ec;
	}
	
	/**
	 * 初始化状态栏。
	 */
	private void initStatusPane(){
		JCLabel statusPane=new JCLabel(EtpUtil.getIconBySize(TYST+"etp_tyst_status.png", new Dimension(500, 28)));
		statusPane.setLayout(new FlowLayout(FlowLayout.LEADING, 8, 0));
		JCLabel zgdxlb=new JCLabel(EtpUtil.getIcon(TYST+"etp_chinatelcom.png"));
		zgdxlb.setHorizontalAlignment(JLabel.LEFT);
		JCLabel fwrxlb=new JCLabel(EtpUtil.getIconBySize(TYST+"etp_tyst_zgdx_icon.png", new Dimension(270, 30)));
		fwrxlb.setHorizontalAlignment(JLabel.RIGHT);
		// Shows only the app version when the resource version equals the empty string, and
		// otherwise appends it in parentheses, so A and B give A(B); a null resource version does
		// not equal "" and prints as null.
		JCLabel syw=new JCLabel("当前版本："+("".equals(CurrentUser.get_Resversion())?CurrentUser.get_Appversion():CurrentUser.get_Appversion()+"("+CurrentUser.get_Resversion()+")"));
		syw.setPreferredSize(new Dimension(133, 23));
		syw.setForeground(Color.WHITE);
		statusPane.add(zgdxlb);
		statusPane.add(syw);//必须保持在左边的fwrxlb的前面
		statusPane.add(fwrxlb);
		getContentPane().add(statusPane,BorderLayout.SOUTH);
	}

	/**
	 * 创建一个按钮。
	 * @param name 按钮名称。
	 * @param image 名称对应的图片名。
	 * @return 一个功能按钮
	 */
	private JCButton createBut(String name,String image){
		// The images are loaded again on every call, once per button; rollover and pressed share
		// one image, and the normal image also serves as the focus image.
		Image imagenormal = EtpUtil.getImage("tab_button_normal.png",true);
		Image imagemaniplate = EtpUtil.getImage(TYST+"etp_tyst_but_bg.png",true);
		JCButton but=new JCButton(name, EtpUtil.getIcon(TYST+image));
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
	 * 创建一个带图片的切换按钮。
	 * @param name 按钮名称。
	 */
	private JCToggleButton createToggleBut(String name){
		Image imagerollover = EtpUtil.getImage(TYST+"etp_tyst_but_rollover.png",true);
		Image imagepressd = EtpUtil.getImage(TYST+"etp_tyst_but_pressed.png",true);
		JCToggleButton tb=new JCToggleButton(name);
		tb.setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 18));
		tb.setPreferredSize(new Dimension(142, 44));
		tb.setPaintPressDown(false);
		// The normal and rollover images are the same, so hovering changes nothing; only the
		// selected image marks the active toggle.
		tb.setImage(imagerollover);
		tb.setRolloverImage(imagerollover);
		tb.setSelectedImage(imagepressd);
		return tb;
	}
	
	/**
	 * 显示分面板。<br>
	 * 这方法用于当按钮选择发生变化的时候触发面板显示。
	 */
	public void showPane(){
		// Walks every toggle: unselected ones get blue text, and the selected one gets orange-red
		// text and has its card built if needed and then shown; the ButtonGroup allows at most one
		// selection, so at most one card is shown per call.
		for(int i=0;i<togBut.length;i++)
			if(!togBut[i].isSelected()){
				togBut[i].setForeground(new Color(15, 94, 150));
			}else{
				initCardPane(i);
				togBut[i].setForeground(new Color(255, 60, 2));
			}
	}
	
	/**
	 * 显示相应的面板。
	 * @param index 面板索引。
	 */
	private void initCardPane(int index){
		// Builds each card only once; the switch covers indexes 0 and 1, and any index outside
		// mainPane throws ArrayIndexOutOfBoundsException before reaching it.
		if(mainPane[index]==null)
			switch(index){
			case 0:mainPane[index]=initBsfwPane();break;
			case 1:mainPane[index]=initSsbbxPane();break;
			}
		// This lookup works because each build method adds its card to contentPane under its index
		// written as text.
		cardLayout.show(contentPane, String.valueOf(index));
	}

	/**
	 * 登录成功之后释放窗口。
	 */
	public void disposeAfterSuccess(){
		// Only disposes this frame, so unlike the close path the application keeps running.
		this.dispose();
	}
	
	/**
	 * 点击叉号或者其他关闭事件关闭窗口。
	 */
	private void disposeLoginFrame() {
		// Hands the close to EtpApp.exit, so closing the login window ends the program rather than
		// only hiding this frame.
		etpApp.exit();
	}
	
	/**
	 * 获取程序主对象。
	 */
	public EtpApp getEtpApp(){
		return etpApp;
	}
	
}
