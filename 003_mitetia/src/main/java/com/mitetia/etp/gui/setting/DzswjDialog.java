/*
 * Shows a web page in an embedded native browser inside a modal dialog, with a loading card first
 * and the page swapped in once it has loaded. The constructor sets up a CardLayout with two cards,
 * the loading panel and then the browser from createMainPane, and only then shows the dialog. The
 * page address is a base from smzyzconfig.properties, chosen by urlGdsbz, followed by the url
 * suffix passed in. One browser listener switches cards at full progress, closes the dialog when
 * the page closes its window, and ends the dialog with a re-login notice if the page goes to a
 * login address.
 */
package com.mitetia.etp.gui.setting;

import chrriis.dj.nativeswing.NSOption;
import chrriis.dj.nativeswing.swtimpl.NativeInterface;
import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserAdapter;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserCommandEvent;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserEvent;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserNavigationEvent;

import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EtpApp;

import craky.componentc.CRootPaneUI;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.util.Config;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Window;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class DzswjDialog extends JCDialog {
	private static final long serialVersionUID = 1094038783889330077L;
	private static Logger logger = Logger.getLogger(DzswjDialog.class);
	
	// 主页面
	private JWebBrowser webBrowser;
	private JCLabel loadlb;
	
	/**
	 * Path suffix that createMainPane appends to the configured base; the local variable of the
	 * same name there holds the full address.
	 */
	private String url;
	/**
	 * Selects the base address key: true reads "dzswjurl" and false reads "gsdzswjurl".
	 */
	boolean  urlGdsbz;
	
	public DzswjDialog(EtpApp etpApp, 
			Window window, String winName, 
			String url, boolean urlGdsbz) {
		super(window, winName,
				ModalityType.DOCUMENT_MODAL);
		this.url = url;
		this.urlGdsbz = urlGdsbz;
		setMinimumSize(new Dimension(1024, 720));
		setLocationRelativeTo(getOwner());
		setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		setLayout(new CardLayout());
		
		String preferedskin = EtpApp.etpApp.getConfig().getProperty(
				"Preferred_Skin", "");
		// An empty or absent Preferred_Skin keeps the default background; otherwise the image
		// <name>.png is loaded from SKIN_DIR.
		if (!"".equals(preferedskin)) {
			String path = EtpConst.SKIN_DIR + "/" + preferedskin + ".png";
			Image image = new ImageIcon(path).getImage();
			setBackgroundImage(image);
		}
		// Skin_Mode must exactly match an ImageDisplayMode constant name, or valueOf throws
		// IllegalArgumentException out of the constructor; it defaults to SCALED when unset.
		setImageDisplayMode(CRootPaneUI.ImageDisplayMode.valueOf(EtpApp.etpApp
				.getConfig().getProperty("Skin_Mode", "SCALED")));
		//自定义窗口图标
		setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		
		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		JPanel panel = new JPanel();
		panel.setBackground(new Color(255, 255, 255));
		panel.setLayout(new BorderLayout());
		loadlb = new JCLabel(EtpUtil.getIcon("loading.gif"));
		
		loadlb.setText("正在加载" + winName + "页面，请稍候...");
		loadlb.setHorizontalTextPosition(SwingConstants.CENTER);
		loadlb.setVerticalTextPosition(SwingConstants.BOTTOM);
		panel.add(loadlb, BorderLayout.CENTER);
		// CardLayout shows the first card added, so this loading panel is visible until the
		// browser card is selected.
		add(panel, "loaing");
		
		// 主窗口
		this.createMainPane();
		// For a modal dialog this call blocks until the dialog is closed, so navigation must
		// already have been started above.
		setVisible(true);
	}
	
	private void createMainPane() {
		logger.info("connectDzswjUrl start");
		try {
			// DJ Native Swing needs the native interface open before any JWebBrowser is created.
			NativeInterface.open();
			webBrowser = new JWebBrowser(new NSOption[0]);
			webBrowser.setBarsVisible(false);
			webBrowser.setBounds(0, 0, 0, 0);
			// 设置首选大小
			webBrowser.setPreferredSize(new Dimension(800, 700));
			webBrowser.addWebBrowserListener(new WebBrowserAdapter() {
				@Override
				public void loadingProgressChanged(WebBrowserEvent e) {
					// Only a value of exactly 100 switches cards; later page loads that reach 100
					// simply reselect the same card.
					if (e.getWebBrowser().getLoadingProgress() == 100) {
						logger.info("页面装载完毕！");
						CardLayout cd = (CardLayout) getContentPane()
								.getLayout();
						cd.show(getContentPane(), "webbrowser");
						logger.info("connectDzswjByUrlAndAction 页面加载结束 ");
					}
				}

				@Override
				public void windowClosing(WebBrowserEvent webbrowserevent) {
					DzswjDialog.this.dispose();
				}

				@Override
				public void commandReceived(WebBrowserCommandEvent e) {
				}

				@Override
				public void locationChanged(WebBrowserNavigationEvent e) {
					String urlStr = e.getWebBrowser().getResourceLocation();
					// A navigation to any address containing "sso/login" counts as an expired
					// session; because the dialog is disposed first, the notice is parented to the
					// main frame.
					if (urlStr != null && urlStr.contains("sso/login")) {
						logger.error("电子税务局链接超时，提示用户重新登录！");
						setVisible(false);
						DzswjDialog.this.dispose();
						JCMessageBox.createInformationMessageBox(
								EtpApp.etpApp.getMainFrame(),
								"提醒",
								"该功能已超时，请重新登录客户端！").open();
					}
				}
			});
			
			Config config = new Config(EtpConst.CONFIG_DIR
					+ EtpConst.FILE_SEP + "smzyzconfig.properties");
			String url = "";
			if(urlGdsbz) {
				 // Base and suffix are joined as they are, with no separator added between them.
				 url = config.getProperty("dzswjurl") + this.url;
			} else {
				 url = config.getProperty("gsdzswjurl")+this.url;
			}
			webBrowser.navigate(url);
			// Added after navigate, this card stays hidden behind the loading card until progress
			// reaches 100.
			add(webBrowser, "webbrowser");
		} catch (Exception ex) {
			ex.printStackTrace();
			loadlb.setIcon(null);
			loadlb.setText("<html>打开网页出现异常，请稍候重试！<br/>错误详情：" + ex + "</html>");
		}
	}
}
