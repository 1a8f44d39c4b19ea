/*
 * Opens one fixed page of the site in an embedded native browser inside a modal dialog, showing a
 * loading label until the page is ready. The address joins the "dzswjurl" base from
 * smzyzconfig.properties with a fixed path and a DZSWJ_TGC query taken from
 * CurrentUser.getDzswj_session. One listener swaps in the page at full progress, disposes the
 * dialog when the page closes its window, and on a login redirect disposes it and asks the user to
 * log in to the client again.
 */
package com.mitetia.etp.gui.setting;

import chrriis.dj.nativeswing.NSOption;
import chrriis.dj.nativeswing.swtimpl.NativeInterface;
import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserAdapter;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserCommandEvent;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserEvent;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserNavigationEvent;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EtpApp;

import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.util.Config;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class DzswjSmzSqDialog extends JCDialog {
	private static final long serialVersionUID = 1094038783889330077L;
	private static Logger logger = Logger.getLogger(DzswjSmzSqDialog.class);
	
	// 主页面
	private JWebBrowser webBrowser;
	private JCLabel loadlb;
	
	/**
	 * The loading card and browser card are built before setVisible(true), which blocks for this
	 * modal dialog until it is closed.
	 */
	public DzswjSmzSqDialog(EtpApp etpApp, 
			Window window) { 
		super(window, "实名制申请",
				ModalityType.DOCUMENT_MODAL);
		setMinimumSize(new Dimension(1000, 650));
		setLocationRelativeTo(getOwner());
		setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		
		
		
		setLayout(new CardLayout());
		
		
		
		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		JPanel panel = new JPanel();
		panel.setBackground(new Color(255, 255, 255));
		panel.setLayout(new BorderLayout());
		loadlb = new JCLabel(EtpUtil.getIcon("loading.gif"));
		
		loadlb.setText("正在加载实名制申请页面，请稍候...");
		loadlb.setHorizontalTextPosition(SwingConstants.CENTER);
		loadlb.setVerticalTextPosition(SwingConstants.BOTTOM);
		panel.add(loadlb, BorderLayout.CENTER);
		// This panel is added first, so CardLayout shows it until the browser card is selected.
		add(panel, "loaing");
		
		// 主窗口
		this.createMainPane();
		setVisible(true);
	}
	
	private void createMainPane() {
		logger.info("connectDzswjUrl start");
		try {
			// Must run before the JWebBrowser is created, since DJ Native Swing needs its native
			// interface open.
			NativeInterface.open();
			webBrowser = new JWebBrowser(new NSOption[0]);
			webBrowser.setBarsVisible(false);
			webBrowser.setBounds(0, 0, 0, 0);
			// 设置首选大小
			webBrowser.setPreferredSize(new Dimension(800, 700));
			webBrowser.addWebBrowserListener(new WebBrowserAdapter() {
				@Override
				public void loadingProgressChanged(WebBrowserEvent e) {
					// Only exactly 100 selects the browser card; repeated loads just reselect it.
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
					DzswjSmzSqDialog.this.dispose();
				}

				@Override
				public void commandReceived(WebBrowserCommandEvent e) {
				}

				@Override
				public void locationChanged(WebBrowserNavigationEvent e) {
					String urlStr = e.getWebBrowser().getResourceLocation();
					// Any address containing "sso/login" ends the dialog as an expired session,
					// and the notice is parented to the main frame because this dialog is already
					// disposed.
					if (urlStr != null && urlStr.contains("sso/login")) {
						logger.error("电子税务局链接超时，提示用户重新登录！");
						setVisible(false);
						DzswjSmzSqDialog.this.dispose();
						JCMessageBox.createInformationMessageBox(
								EtpApp.etpApp.getMainFrame(),
								"提醒",
								"该功能已超时，请重新登录客户端！").open();
					}
				}
			});
			
			Config config = new Config(EtpConst.CONFIG_DIR
					+ EtpConst.FILE_SEP + "smzyzconfig.properties");

			// The session value is captured here, when the dialog is built; an open dialog keeps
			// the value it started with.
			String url = config.getProperty("dzswjurl")
					+ "/yhgl/service/um/smz/index?DZSWJ_TGC="
					+ CurrentUser.getDzswj_session();

			webBrowser.navigate(url);
			// Hidden behind the loading card until the first load reaches 100.
			add(webBrowser, "webbrowser");
		} catch (Exception ex) {
			ex.printStackTrace();
			loadlb.setIcon(null);
			loadlb.setText("<html>打开网页出现异常，请稍候重试！<br/>错误详情：" + ex + "</html>");
		}
	}
}
