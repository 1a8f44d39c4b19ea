/*
 * Builds the fixed-size, undecorated login window from three parts: a self-drawn title bar with
 * menu, minimise and close buttons, a centre that holds an EtpLogin pane over a background image,
 * and a status bar showing the version. The constructor creates TystLoginMgr, lays out the window,
 * replaces normal closing with a confirmation, then shows the window and focuses the password
 * field. The title-bar close button and the system close both end in exit, which either disposes
 * this frame or stops the JVM depending on GrsdsCurrentUser.getSyfsBz().
 */
package com.mitetia.grsds.ui.login;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.common.EtpUtil;

import craky.componentc.JCButton;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMenuItem;
import craky.componentc.JCMessageBox;
import craky.componentc.JCPopupMenu;
import craky.componentc.JCToggleButton;
import craky.util.UIResourceManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.EmptyBorder;

/**
 * 模拟登陆窗口
 * 
 */
public class TystLogin extends JCFrame {

	private static final long serialVersionUID = -4527181347487613966L;

	private final String TYST = "login/tyst/";

	/** 应用实例 */
	private GrsdsAPP etpApp;

	/** 模拟登陆管理器 */
	private TystLoginMgr tystLoginMgr;
	
	/**登陆面板*/
	private EtpLogin etpLoginPane;

	/**网络链接面板*/
	private NetConnPane netPane;

	public TystLogin(GrsdsAPP etpApp) {
		this.etpApp = etpApp;
		setResizable(false);
		// No native decorations are drawn, because initTitlePane supplies its own title bar and
		// buttons.
		getRootPane().setWindowDecorationStyle(JRootPane.NONE);
		setTitle("电子办税服务厅纯个税版-登录窗口");
		setBackgroundImage(UIResourceManager.getImageByName("default_skin.png", true));
		setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		
		// The 500-pixel width matches the title-bar layout: the close button spans x 462 to 500,
		// so it ends exactly at the right edge.
		setSize(new Dimension(500, 351));
		EtpUtil.setScreenCenter(this);

		getContentPane().setLayout(new BorderLayout());
		((JPanel) getContentPane()).setBorder(new EmptyBorder(1, 1, 1, 1));
		tystLoginMgr = new TystLoginMgr(this);
		initUI();
		
		// Nothing closes automatically; the window listener sends every close request to exit, so
		// cancelling the question leaves the window open.
		setDefaultCloseOperation(JCFrame.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				disposeLoginFrame();
			}
		});
		
		setVisible(true);
		// Focus is requested after setVisible, because a Swing component cannot take focus until
		// its window is showing.
		etpLoginPane.getMima().requestFocus();
	}
	
	
	 
	/**
	 * 界面布局
	 */
	private void initUI() {
		initTitlePane();
		initCenterPane();
		initStatusPane();
	}

	
	/**
	       * 初始化标题栏面板
	 */
	private void initTitlePane() {
		JCLabel titlePane=new JCLabel();		
		titlePane.setLayout(null);
		JCButton btnIconify = new JCButton("最小化");
		JCButton btnClose = new JCButton("关闭");			
		// Parallel arrays: index 0 is close and index 1 is minimise, so the three image-name
		// arrays below must keep that same order.
		JCButton[] buttons={btnClose,btnIconify};
        String[] normalNames=new String[]{"WindowCloseImage","WindowMinImage"};
        String[] rolloverNames=new String[]{"WindowCloseRolloverImage","WindowMinRolloverImage"};
        String[]pressedNames=new String[]{"WindowClosePressedImage","WindowMinPressedImage"};
		for (int i=0 ;i<buttons.length;i++) {			
			// The caption is copied into the tooltip before the text is cleared, so the image-only
			// buttons still show a hint.
			buttons[i].setToolTipText(buttons[i].getText());
			buttons[i].setText(null);
			buttons[i].setFocusable(false);
			buttons[i].setFocusPainted(false);
			buttons[i].setImage(UIResourceManager.getImage(normalNames[i]));
			buttons[i].setRolloverImage(UIResourceManager.getImage(rolloverNames[i]));
			buttons[i].setPressedImage(UIResourceManager.getImage(pressedNames[i]));			
			// Size comes from the normal image, so UIResourceManager must return an image for each
			// name in normalNames or this line fails.
			buttons[i].setPreferredSize(new Dimension(buttons[i].getImage().getWidth(null),buttons[i].getImage().getHeight(null)));
        }

		btnClose.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if(e.getSource()!=null){
					System.out.println(e.getSource().toString());
				}
				// Closing is sent as a WINDOW_CLOSING event rather than a direct exit call, so it
				// follows the same confirmation path as the system close.
				dispatchEvent(new WindowEvent(TystLogin.this, WindowEvent.WINDOW_CLOSING));
			}
		});

		btnIconify.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// ORs the iconified bit into the current frame state to minimise the window.
				setExtendedState(getState() | JCFrame.ICONIFIED);
			}
		});
		// The menu button (412–437), minimise (437–462) and close (462–500) sit edge to edge at
		// the right end of the bar.
		btnIconify.setBounds(437, -1, 25, 18);
		btnClose.setBounds(462, -1, 38, 18);		
		titlePane.add(btnIconify);
		titlePane.add(btnClose);
		
			final JCPopupMenu popmenu=new JCPopupMenu();
			final JCButton etpxz = new JCButton(EtpUtil.getIcon("menu_button_icon.png"));
		    etpxz.setImage(null);
			etpxz.addActionListener(new ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	            	// The popup opens just under the menu button, 2 pixels left of it and
	            	// overlapping it by 2 pixels.
	            	popmenu.show(etpxz, -2, etpxz.getHeight() - 2);
	            }
	        });	

			JCMenuItem wlszItem = new JCMenuItem("网络设置", EtpUtil.getIcon("xtsz_2.png"));			
			popmenu.add(wlszItem);
			wlszItem.addActionListener(new ActionListener(){

				@Override
				public void actionPerformed(ActionEvent e) {
					
					
				}});
		    JCMenuItem yjxfItem = new JCMenuItem("一键修复", EtpUtil.getIcon("menu_fixed.png"));			
			popmenu.add(yjxfItem);	
			yjxfItem.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
	
					
				}});

			etpxz.setBounds(412, 0, 25, 18);
		    titlePane.add(etpxz);
		    titlePane.setIcon(EtpUtil.getIcon(TYST + "top.png"));
		    
		getContentPane().add(titlePane, BorderLayout.NORTH);
	}

	private void initCenterPane() {
		JCLabel ec = new JCLabel();
		ec.setIcon(EtpUtil.getIcon(TYST + "etp_tyst_bg.jpg"));
		ec.setLayout(new BorderLayout());
		// initcontentPane also sets the etpLoginPane field as a side effect, and the constructor
		// relies on that field.
		ec.add(initcontentPane(), BorderLayout.CENTER);
		getContentPane().add(ec, BorderLayout.CENTER);
	}
	private EmptyComponent initcontentPane() {
		EmptyComponent contentPane = new EmptyComponent();
		contentPane.setLayout(new BorderLayout());
		etpLoginPane=new EtpLogin(this);
		contentPane.add(etpLoginPane, BorderLayout.CENTER);
		return contentPane;
	}

	
	/**
	 * 初始化状态栏面板
	 */
	private void initStatusPane() {
		JCLabel bottom = new JCLabel(EtpUtil.getIcon(TYST + "bottom.png"));
		bottom.setHorizontalAlignment(JCLabel.LEFT);
		bottom.setLayout(new FlowLayout(FlowLayout.LEADING, 5, 5));		
		// Shows the app version followed by the resource version in brackets, e.g. 当前版本：A(B).
		JCLabel syw = new JCLabel("当前版本：" + GrsdsCurrentUser.getApp_version()+"("+GrsdsCurrentUser.getResource_version()+")");
		syw.setPreferredSize(new Dimension(210, 21));
		syw.setForeground(Color.WHITE);
		syw.setHorizontalAlignment(JCLabel.RIGHT);
		bottom.add(syw);
		getContentPane().add(bottom, BorderLayout.SOUTH);
	}

	/**
	 * 创建按钮
	 */
	private JCButton createBut(String name, String image) {
		// Normal and focus states use the shared tab image, while pressed and rollover use the
		// tyst button background. The text sits centred under the icon in an 82 by 80 button.
		Image imagenormal = EtpUtil.getImage("tab_button_normal.png", true);
		Image imagemaniplate = EtpUtil.getImage(TYST+"etp_tyst_but_bg.png", true);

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
	 * 创建对话框切换按钮
	 */
	private JCToggleButton createToggleBut(String name) {
		// Normal and rollover share one image and only the selected state shows the pressed image,
		// so the toggle's look follows its selection.
		Image imagerollover = EtpUtil.getImage(TYST + "etp_tyst_but_rollover.png", true);
		Image imagepressd = EtpUtil.getImage(TYST + "etp_tyst_but_pressed.png", true);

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
	 * 登录成功后,释放当前界面
	 */
	public void disposeAfterSuccess() {
		// Closes the window with no confirmation, unlike exit.
		dispose();
	}
	

	/**
	 * 退出应用
	 */
	private void disposeLoginFrame()
	{
		// Reached from windowClosing, so every close request goes through the exit question.
		exit();
	}

	/**
	 * NetConnPane reads the app instance through this getter.
	 */
	public GrsdsAPP getEtpApp() {
		return etpApp;
	}

	public void exit() {
		JCMessageBox box = JCMessageBox.createQuestionMessageBox(this, "退出", "您确认退出广东省地方税务局电子办税服务厅(个税版)吗？");
		int result = box.open();
		// 4: 用户确认退出
		if (result == 4) {
			// A flag of 1 disposes only this frame and keeps the JVM running; any other value ends
			// the process with status 0.
			if(GrsdsCurrentUser.getSyfsBz()==1){
				dispose();
			}else{
				System.exit(0);
			}
			
		}
	}

	
}
