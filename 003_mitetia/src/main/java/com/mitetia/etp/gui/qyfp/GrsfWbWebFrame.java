/*
 * Shows a maximized frame with a loading card first, then swaps to an embedded native browser once
 * a page finishes loading. Each constructor builds the same two-card layout: a white panel holding
 * the loading label under the card name "loaing", and later a JWebBrowser added under "webbrowser"
 * by connectNotShow or openDzswjWeb. The constructors differ mainly in what closing the window
 * does. Some just clear the CurrentUser flags and dispose. Others block the default close and open
 * a modal question box whose buttons exit the JVM or return to another window. A browser-opening
 * method must be called after construction, because only those methods create and navigate the
 * browser.
 */
package com.mitetia.etp.gui.qyfp;

import chrriis.dj.nativeswing.NSOption;
import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserAdapter;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserCommandEvent;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserEvent;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserNavigationEvent;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.MainFrame;
import com.mitetia.etp.gui.login.EtpLoginFCA;
import com.mitetia.etp.gui.setting.UserInfoDzswjDialog;
import com.mitetia.etp.gui.widget.ModelUtil;

import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.util.Config;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class GrsfWbWebFrame extends JCFrame {		   
	private static final long serialVersionUID = 2664611331532517329L;
	private static Logger logger = Logger.getLogger(GrsfWbWebFrame.class);
	
	private JWebBrowser webBrowser;
	private JCLabel loadlb; 
	
	private EtpApp etpApp;
	private String bz;
	private EtpLoginFCA pane;
	private String url;
	/**
	 * Static, so it is shared by every frame. It is set to true only after connectNotShow sees a
	 * fully loaded page, and nothing here resets it.
	 */
	public static boolean isEnd = false;
	
	/**
	 * The pane argument is not stored. etpApp is captured by the close listener, so it must be
	 * non-null by the time the window is closed.
	 */
	public GrsfWbWebFrame(final EtpLoginFCA pane,final EtpApp etpApp) {
		this.setIconImage(EtpUtil.getImage("etp_trayicon.png"));  
		this.setBackgroundImage(EtpUtil.getImage("default_skin.png"));
		this.setExtendedState(MAXIMIZED_BOTH);
		this.setMinimumSize(new Dimension(900, 600));
		this.setLocationRelativeTo(this.getOwner());
		// CardLayout shows the first card added, so the loading panel stays visible until a
		// browser card is added and shown by name.
		this.setLayout(new CardLayout());
		((JPanel)this.getContentPane()).setBorder(new EmptyBorder(0,2,2,2));
		JPanel panel = new JPanel();
		panel.setBackground(new Color(255,255,255));
		panel.setLayout(new BorderLayout());
		loadlb = new JCLabel(EtpUtil.getIcon("loading.gif"));
		loadlb.setText("正在加载申请页面，请稍候...");
		loadlb.setHorizontalTextPosition(JLabel.CENTER);
		loadlb.setVerticalTextPosition(JLabel.BOTTOM);
		panel.add(loadlb,BorderLayout.CENTER);
		add(panel,"loaing");
		 
		setVisible(true);
		// With DO_NOTHING_ON_CLOSE the decision is left to the listener below, and the frame stays
		// open unless a box button disposes it or exits.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosing(WindowEvent e) {
				
				// The flags are cleared before asking, so they stay false even if the user then
				// returns instead of exiting.
				CurrentUser.setOpenWs(false);
				CurrentUser.setOpenCkdy(false);
				// Example: client version "01" takes this branch whatever the user type; with any
				// other version, only user type "USER_TYPE_NSR" does.
				if("01".equals(CurrentUser.getCientVersion())||(StringUtils.isNotBlank(CurrentUser.getQyOrGrBz()) && "USER_TYPE_NSR".equals(CurrentUser.getQyOrGrBz()))){
					JCMessageBox box = JCMessageBox.createQuestionMessageBox(etpApp.getMainFrame(),"提示","<font color='red'>您是否要退出广东省电子税务局！</font>");
					// This reaches into the message box's layout: the second child of the content
					// pane is taken as the button bar, and its child at index 1 becomes the exit
					// button. A different JCMessageBox layout would break these casts.
					JCButton tc = (JCButton) ((JImagePane)box.getContentPane().getComponent(1)).getComponent(1);
					tc.setText("是");
					tc.addActionListener(new ActionListener() {
						
						@Override
						public void actionPerformed(ActionEvent e) {
							System.exit(0);
						}}
					);
					// In this branch a listener is added only to the exit button.
					box.setModal(true);
					box.open();
				}else{
					JCMessageBox box = JCMessageBox.createQuestionMessageBox(etpApp.getMainFrame(),"提示","<font color='red'>您是否要退出广东省电子税务局！</font><br/>点击【返回】按钮重新选择身份进入广东省电子税务局税（费）客户端，点击【退出】按钮退出程序。");
					box.setBackgroundImage(EtpUtil.getImage("default_skin.png"));
					JCButton tc = (JCButton) ((JImagePane)box.getContentPane().getComponent(1)).getComponent(1);
					JCButton fh = (JCButton) ((JImagePane)box.getContentPane().getComponent(1)).getComponent(2);
					fh.setText("返回");
					fh.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {
							// The return path shows the app's stored user-info dialog and logs out
							// only when that dialog exists; the frame is disposed either way.
							if(etpApp.getUserInfoDzswjDialog()!=null){
								etpApp.getUserInfoDzswjDialog().show();
								EtpUtil.etax_logout(true);
							}
							dispose();
						}}
					);
					tc.setText("退出");
					tc.addActionListener(new ActionListener() {
						
						@Override
						public void actionPerformed(ActionEvent e) {
							System.exit(0);
						}}
					);
					box.setModal(true);
					box.open();
				}
			}
		});
	}

	/**
	 * A plain frame whose close ends the whole program.
	 */
	public GrsfWbWebFrame() {
		this.setIconImage(EtpUtil.getImage("etp_trayicon.png"));  
		this.setBackgroundImage(EtpUtil.getImage("default_skin.png"));
		this.setExtendedState(MAXIMIZED_BOTH);
		this.setMinimumSize(new Dimension(900, 600));
		this.setLocationRelativeTo(this.getOwner());
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.addWindowListener(new WindowAdapter() {
			
			@Override
			public void windowClosing(WindowEvent e) {
				CurrentUser.setOpenWs(false);
				CurrentUser.setOpenCkdy(false);
			}
		});
		this.setLayout(new CardLayout());
		((JPanel)this.getContentPane()).setBorder(new EmptyBorder(0,2,2,2));
		JPanel panel = new JPanel();
		panel.setBackground(new Color(255,255,255));
		panel.setLayout(new BorderLayout());
		loadlb = new JCLabel(EtpUtil.getIcon("loading.gif"));
		loadlb.setText("正在加载申请页面，请稍候...");
		loadlb.setHorizontalTextPosition(JLabel.CENTER);
		loadlb.setVerticalTextPosition(JLabel.BOTTOM);
		panel.add(loadlb,BorderLayout.CENTER);
		add(panel,"loaing");
		setVisible(true);
		// This is the second close listener, and both run: the flags are cleared, then System.exit
		// ends the program despite DISPOSE_ON_CLOSE.
		this.addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
	}
	
	/**
	 * Stores etpApp and bz. bz decides which of the two close boxes appears.
	 */
	public GrsfWbWebFrame(final EtpApp etpApp,final  String bz) {
		this.etpApp = etpApp;
		this.bz = bz;
		this.setIconImage(EtpUtil.getImage("etp_trayicon.png"));  
		this.setBackgroundImage(EtpUtil.getImage("default_skin.png"));
		this.setExtendedState(MAXIMIZED_BOTH);
		this.setMinimumSize(new Dimension(900, 600));
		this.setLocationRelativeTo(this.getOwner());
		this.setLayout(new CardLayout());
		((JPanel)this.getContentPane()).setBorder(new EmptyBorder(0,2,2,2));
		JPanel panel = new JPanel();
		panel.setBackground(new Color(255,255,255));
		panel.setLayout(new BorderLayout());
		loadlb = new JCLabel(EtpUtil.getIcon("loading.gif"));
		loadlb.setText("正在加载申请页面，请稍候...");
		loadlb.setHorizontalTextPosition(JLabel.CENTER);
		loadlb.setVerticalTextPosition(JLabel.BOTTOM);
		panel.add(loadlb,BorderLayout.CENTER);
		add(panel,"loaing");
		setVisible(true);
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		// The copy is passed to a newly created UserInfoDzswjDialog when none exists on the return
		// path.
		final String bz1 = bz;
		this.addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosing(WindowEvent e) {
				CurrentUser.setOpenWs(false);
				CurrentUser.setOpenCkdy(false);
				// Because && binds tighter than ||, the test reads as (bz is "3") or client
				// version "01" or user type "USER_TYPE_NSR". For example, bz "3" takes this branch
				// with any version.
				if(StringUtils.isNotBlank(bz) && "3".equals(bz) || "01".equals(CurrentUser.getCientVersion())||(StringUtils.isNotBlank(CurrentUser.getQyOrGrBz()) && "USER_TYPE_NSR".equals(CurrentUser.getQyOrGrBz()))){
					JCMessageBox box = JCMessageBox.createQuestionMessageBox(etpApp.getMainFrame(),"提示","<font color='red'>您是否要退出广东省电子税务局！</font><br/>点击【返回】按钮返回广东省电子税务局税（费）客户端，点击【退出】按钮退出程序。");
					JCButton tc = (JCButton) ((JImagePane)box.getContentPane().getComponent(1)).getComponent(1);
					JCButton fh = (JCButton) ((JImagePane)box.getContentPane().getComponent(1)).getComponent(2);
					fh.setText("返回");
					fh.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {
							// Return here shows the main frame again instead of the identity
							// dialog.
							etpApp.getMainFrame().setVisible(true);
							dispose();
						}}
					);
					tc.setText("退出");
					tc.addActionListener(new ActionListener() {
						
						@Override
						public void actionPerformed(ActionEvent e) {
							System.exit(0);
						}}
					);
					box.setModal(true);
					box.open();
				}else{
					JCMessageBox box = JCMessageBox.createQuestionMessageBox(etpApp.getMainFrame(),"提示","<font color='red'>您是否要退出广东省电子税务局！</font><br/>点击【返回】按钮重新选择身份进入广东省电子税务局税（费）客户端，点击【退出】按钮退出程序。");
					JCButton tc = (JCButton) ((JImagePane)box.getContentPane().getComponent(1)).getComponent(1);
					JCButton fh = (JCButton) ((JImagePane)box.getContentPane().getComponent(1)).getComponent(2);
					fh.setText("返回");
					fh.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {
							// If the main frame already has a dialog, it is reused, flagged with
							// setBz2("1"), and shown. Otherwise a new one is built with bz1 and
							// stored on the main frame, so the next return reuses it, and it is
							// shown through ModelUtil.
							if(etpApp.getMainFrame().getUserInfoDzswjDialog()!=null){
								etpApp.getMainFrame().getUserInfoDzswjDialog().setBz2("1");
								etpApp.getMainFrame().getUserInfoDzswjDialog().show();
							}else{
								UserInfoDzswjDialog uidd = new UserInfoDzswjDialog(etpApp, bz1);
								etpApp.getMainFrame().setUserInfoDzswjDialog(uidd);
								ModelUtil.newInstance().setModel(etpApp.getMainFrame(), uidd);
							}
							dispose();
						}}
					);
					tc.setText("退出");
					tc.addActionListener(new ActionListener() {
						
						@Override
						public void actionPerformed(ActionEvent e) {
							System.exit(0);
						}}
					);
					box.setModal(true);
					box.open();
				}
			}
		});
	}

	/**
	 * Loads url in a browser card and disposes the frame as soon as the page has fully loaded. The
	 * url is kept in the field so the listener can check it. A blank url only clears the loading
	 * icon, and any exception thrown during setup is caught with nothing further done.
	 */
	public void connectNotShow(String url, final String bz) {
		logger.info("ssoSessionUrl:" + url);		
			this.url = url;
		try {
			this.setTitle("");
			if (StringUtils.isNotBlank(url)) {				
				webBrowser = new JWebBrowser();
				webBrowser.setBarsVisible(false);
				// The bounds are zero and the preferred size is 800x700, but CardLayout sizes each
				// card to the content pane when it lays out.
				webBrowser.setBounds(0, 0, 0, 0);
				webBrowser.setPreferredSize(new Dimension(800, 700));

				webBrowser.addWebBrowserListener(new WebBrowserAdapter() {
					@Override
					public void loadingProgressChanged(WebBrowserEvent e) {
						logger.info("connectNotShow 页面加载中 ");
						// This fires on every progress change; only the value 100 switches to the
						// browser card and ends the frame.
						if (e.getWebBrowser().getLoadingProgress() == 100) {
							CardLayout cd = (CardLayout) getContentPane().getLayout();
							cd.show(getContentPane(), "webbrowser");
							logger.info("connectNotShow------------------ 页面加载结束 ");
							// The field is named explicitly because the local url declared below
							// shadows it. Only a password-change page triggers the follow-up
							// navigation.
							if(GrsfWbWebFrame.this.url!=null && GrsfWbWebFrame.this.url.contains("modifyPwdPage")){
								Config config = new Config(EtpConst.CONFIG_DIR+EtpConst.FILE_SEP+"smzyzconfig.properties");
								// Builds the follow-up address from the dzswj2url property in
								// smzyzconfig.properties under the config directory, then appends
								// the current session value.
								String url = config.getProperty("dzswj2url")+"/xxmh/html/index.html?DZSWJ_TGC="+CurrentUser.getDzswj_session()+"&from=dzswj_khd";;
								// bz must be non-null here. "1" sends the page to the browser
								// frame held statically by UserInfoDzswjDialog; any other value
								// sends it to the one on MainFrame.
								if(bz.equals("1")){
									UserInfoDzswjDialog.wb.openDzswjWeb(url);
								}else{
									MainFrame.wb.openDzswjWeb(url);
								}
								
							}
							// Set before dispose, so code reading the static flag sees completion.
							// The frame is disposed whether or not a follow-up page was opened.
							isEnd = true;
							dispose();
						}
					}

					@Override
					public void windowClosing(final WebBrowserEvent webbrowserevent) {
						// A close request from the page disposes the whole frame.
						dispose();
					}

					@Override
					public void commandReceived(WebBrowserCommandEvent e) {
						e.getCommand();
						Object[] parameters = e.getParameters();
						logger.info("CommandReceived: param:" + Arrays.toString(parameters));
					}

					@Override
					public void locationChanged(WebBrowserNavigationEvent e) {
					}
				});

				// Navigation starts before the browser is added as a card; the switch to it
				// happens only in the progress listener.
				webBrowser.navigate(url);
				add(webBrowser,"webbrowser");
			} else {
				// For a blank url only the spinner icon is removed, and the loading text stays.
				loadlb.setIcon(null);
			}
		} catch (Exception e) {

		}
	}
	
	
	/**
	 * Unlike connectNotShow, the frame stays open after loading, and the browser card is just
	 * shown. A blank url replaces the loading text with a failure message.
	 */
	public void openDzswjWeb(final String url){
		if(StringUtils.isNotBlank(url)){
			logger.info("logingUrl:"+url);
			webBrowser = new JWebBrowser();
			webBrowser.setBarsVisible(false); 
			webBrowser.setBounds(0, 0, 0,0);
			webBrowser.setPreferredSize(new Dimension(800, 700));
			
			webBrowser.addWebBrowserListener(new WebBrowserAdapter() {
				
				@Override
				public void loadingProgressChanged(WebBrowserEvent e) {
					if(e.getWebBrowser().getLoadingProgress()==100){
						logger.info("页面装载完毕！");
						CardLayout cd = (CardLayout)getContentPane().getLayout();
						cd.show(getContentPane(), "webbrowser");
						logger.info("connectDzswjByUrl 页面加载结束 ");
					}
				}

				@Override
				public void windowClosing(final WebBrowserEvent webbrowserevent) {
							dispose();
				}
				
				@Override
				public void commandReceived(WebBrowserCommandEvent e) {
					System.out.println("-----");
					e.getCommand();
					Object[] parameters = e.getParameters();
					logger.info("CommandReceived: param:"+Arrays.toString(parameters));
				}

				@Override
				public void locationChanged(WebBrowserNavigationEvent e) {
				}
			});
			
			webBrowser.navigate(url);
			add(webBrowser,"webbrowser");
		}else{
			loadlb.setIcon(null);
			loadlb.setText("获取电子税务局链接地址失败！");
		}
	}
	
	
	/**
	 * Closing only clears the CurrentUser flags and disposes the frame, through both
	 * DISPOSE_ON_CLOSE and the second listener.
	 */
	public GrsfWbWebFrame(final String yhzc) {
		this.setIconImage(EtpUtil.getImage("etp_trayicon.png"));  
		this.setBackgroundImage(EtpUtil.getImage("default_skin.png"));
		this.setExtendedState(MAXIMIZED_BOTH);
		this.setMinimumSize(new Dimension(900, 600));
		this.setLocationRelativeTo(this.getOwner());
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.addWindowListener(new WindowAdapter() {
			
			@Override
			public void windowClosing(WindowEvent e) {
				CurrentUser.setOpenWs(false);
				CurrentUser.setOpenCkdy(false);
			}
		});
		this.setLayout(new CardLayout());
		((JPanel)this.getContentPane()).setBorder(new EmptyBorder(0,2,2,2));
		JPanel panel = new JPanel();
		panel.setBackground(new Color(255,255,255));
		panel.setLayout(new BorderLayout());
		loadlb = new JCLabel(EtpUtil.getIcon("loading.gif"));
		loadlb.setText("正在加载申请页面，请稍候...");
		loadlb.setHorizontalTextPosition(JLabel.CENTER);
		loadlb.setVerticalTextPosition(JLabel.BOTTOM);
		panel.add(loadlb,BorderLayout.CENTER);
		add(panel,"loaing");
		setVisible(true);
		this.addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosing(WindowEvent e) {
				dispose();
			}

		});
	}
	
	/**
	 * Sets a fixed title. Closing always asks for confirmation, with the given window as the box's
	 * parent.
	 */
	public GrsfWbWebFrame(Window window) {
		this.setIconImage(EtpUtil.getImage("etp_trayicon.png"));  
		this.setBackgroundImage(EtpUtil.getImage("default_skin.png"));
		this.setExtendedState(MAXIMIZED_BOTH);
		this.setMinimumSize(new Dimension(900, 600));
		this.setLocationRelativeTo(this.getOwner());
		this.setLayout(new CardLayout());
		this.setTitle("广东省电子税务局税（费）客户端");
		((JPanel)this.getContentPane()).setBorder(new EmptyBorder(0,2,2,2));
		JPanel panel = new JPanel();
		panel.setBackground(new Color(255,255,255));
		panel.setLayout(new BorderLayout());
		loadlb = new JCLabel(EtpUtil.getIcon("loading.gif"));
		loadlb.setText("正在加载申请页面，请稍候...");
		loadlb.setHorizontalTextPosition(JLabel.CENTER);
		loadlb.setVerticalTextPosition(JLabel.BOTTOM);
		panel.add(loadlb,BorderLayout.CENTER);
		add(panel,"loaing"); 
		 
		setVisible(true);
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosing(WindowEvent e) {
				CurrentUser.setOpenWs(false);
				CurrentUser.setOpenCkdy(false);
				JCMessageBox box = JCMessageBox.createQuestionMessageBox(window,"提示","<font color='red'>您是否要退出广东省电子税务局！");
				JCButton tc = (JCButton) ((JImagePane)box.getContentPane().getComponent(1)).getComponent(1);
				JCButton fh = (JCButton) ((JImagePane)box.getContentPane().getComponent(1)).getComponent(2);
				fh.setText("取消");
				// The cancel listener is empty, so the frame stays open because its close
				// operation is DO_NOTHING_ON_CLOSE; confirm ends the JVM.
				fh.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {}}
				);
				tc.setText("确认");
				tc.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						System.exit(0);
					}}
				);
				box.setModal(true);
				box.open();
			}
		});
	}
}
