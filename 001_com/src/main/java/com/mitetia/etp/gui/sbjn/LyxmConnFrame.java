/*
 * Shows a web page for a given URL inside a maximized frame, with a loading picture shown until
 * the page has finished loading. The constructor builds the frame, adds the loading card and makes
 * the frame visible at once; connectByUrlAction must then be called to create the embedded
 * browser, start navigation and add the browser as a second card. A browser listener switches the
 * CardLayout to the browser card when loading progress reaches 100, and disposes the frame when
 * the page asks to close its window.
 */
package com.mitetia.etp.gui.sbjn;

import chrriis.dj.nativeswing.NSOption;
import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserAdapter;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserEvent;

import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EtpApp;

import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class LyxmConnFrame extends JCFrame {
	private static final long serialVersionUID = 1569403484362169435L;
	private static Logger logger = Logger.getLogger(LyxmConnFrame.class);
	private JWebBrowser webBrowser;
	private JCLabel loadlb;
	/**
	 * Supplies the main frame, whose icon and background this frame copies and which parents the
	 * error boxes.
	 */
	private EtpApp etpApp;

	public LyxmConnFrame(EtpApp etpApp) {
		this.etpApp = etpApp;
		
		// Reads the main frame here, so it must already exist when this frame is built.
		setIconImage(etpApp.getMainFrame().getIconImage());
		setBackgroundImage(etpApp.getMainFrame().getBackgroundImage());
		setExtendedState(JCFrame.MAXIMIZED_BOTH);
		setMinimumSize(new Dimension(900, 600));
		setLocationRelativeTo(getOwner());
		setDefaultCloseOperation(JCFrame.DISPOSE_ON_CLOSE);
		// The content pane holds two cards: "loaing" with the loading label, and "webbrowser",
		// which connectByUrlAction adds later.
		setLayout(new CardLayout());
		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));

		final JPanel panel = new JPanel();
		panel.setBackground(new Color(255, 255, 255));
		panel.setLayout(new BorderLayout());
		loadlb = new JCLabel(EtpUtil.getIcon("loading.gif"));
		loadlb.setText("正在加载申请页面，请稍候...");
		loadlb.setHorizontalTextPosition(SwingConstants.CENTER);
		loadlb.setVerticalTextPosition(SwingConstants.BOTTOM);
		panel.add(loadlb, BorderLayout.CENTER);
		// The first card added to a CardLayout is the visible one, so the loading label stays on
		// screen until the listener switches cards.
		add(panel, "loaing");
		setVisible(true);
	}
	
	/**
	 * @param title 窗口标题
	 * @param action 操作
	 * @param url 跳转地址
	 */
	public void connectByUrlAction(String title,String action,String url) {
		try {
			setTitle(title);

			// A null URL creates no browser; the frame keeps showing the loading card and an error
			// box parented to the main frame opens.
			if (url!=null) {
				logger.info("connectByUrlAction 链接最终地址为================>" + url);
				webBrowser = new JWebBrowser(new NSOption[0]);
				webBrowser.setBarsVisible(false);
				webBrowser.setBounds(0, 0, 0, 0);
				webBrowser.setPreferredSize(new Dimension(800, 700));
				// Progress events can arrive many times during a load; only the value 100 switches
				// to the browser card.
				webBrowser.addWebBrowserListener(new WebBrowserAdapter() {
					@Override
					public void loadingProgressChanged(WebBrowserEvent e) {
						if (e.getWebBrowser().getLoadingProgress() == 100) {
							logger.info("页面装载完毕！");
							final CardLayout cd = (CardLayout) getContentPane()
									.getLayout();
							cd.show(getContentPane(), "webbrowser");
							logger.info("connectWbxtByUrlAndAction 页面加载结束 ");
						}
					}
					@Override
					public void windowClosing(WebBrowserEvent event) {
						LyxmConnFrame.this.dispose();
					}
				});
				// Navigation starts before the browser is added as a card, and the loading card
				// stays visible while the page loads.
				webBrowser.navigate(url);
				add(webBrowser, "webbrowser");
				setVisible(true);
			} else {
				JCMessageBox box = JCMessageBox.createErrorMessageBox(this.etpApp.getMainFrame(),
						"错误", "获取系统连接地址失败！");
				box.open();
			}
		} catch (Exception e) {
			e.printStackTrace();
			JCMessageBox box = JCMessageBox.createErrorMessageBox(this.etpApp.getMainFrame(),
					"错误", "打开网页出现异常，请稍候重试！");
			box.setDetailMess(e + "");
			box.open();
		}
	}	
}
