/*
 * Shows a maximised window that first displays a loading label, then an embedded web browser
 * opened at the given URL, swapping the two through a CardLayout. The constructor makes the window
 * visible before calling createMainPane, so the label is on screen while the browser starts. When
 * loading reaches 100 percent the browser card is shown. If navigation reaches a login page URL,
 * the window closes and a message box on the main frame asks the user to log in again.
 */
package com.mitetia.etp.common;

import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserAdapter;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserCommandEvent;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserEvent;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserNavigationEvent;

import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.qyfp.WbWebFrame;
import com.mitetia.etp.gui.widget.ModelUtil;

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

public class ConWbFrame extends JCFrame {

	private static final long serialVersionUID = 1094038783889330077L;

	/**
	 * Messages from this frame are logged under WbWebFrame's logger name.
	 */
	private static Logger logger = Logger.getLogger(WbWebFrame.class);
	
	private JWebBrowser webBrowser;
	
	private JCLabel loadlb;
	

	public ConWbFrame(EtpApp etpApp, String  url, String title) {
		setIconImage(etpApp.getMainFrame().getIconImage());

		ModelUtil.newInstance().setModel(etpApp.getMainFrame(), this);
		
		setBackgroundImage(etpApp.getMainFrame().getBackgroundImage());//设置背景
		setExtendedState(JCFrame.MAXIMIZED_BOTH); // 设置窗口最大化
		setMinimumSize(new Dimension(900, 600));

		setLocationRelativeTo(getOwner());
		setDefaultCloseOperation(JCFrame.DISPOSE_ON_CLOSE);

		// CardLayout shows the first card added, the loading panel, until the listener switches
		// cards.
		setLayout(new CardLayout());
		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		JPanel panel = new JPanel();
		panel.setBackground(new Color(255, 255, 255));
		panel.setLayout(new BorderLayout());

		loadlb = new JCLabel(EtpUtil.getIcon("loading.gif"));
		loadlb.setText("正在加载"+title+"页面，请稍候...");
		loadlb.setHorizontalTextPosition(SwingConstants.CENTER);
		loadlb.setVerticalTextPosition(SwingConstants.BOTTOM);
		panel.add(loadlb, BorderLayout.CENTER);

		add(panel, "loaing");
		
		setVisible(true);
		
		setTitle(title);

		// The returned boolean is ignored; on failure the window stays open with the error text in
		// the label.
		createMainPane(url);

	}

	
	/**
	 * 构建页面
	 */
	private boolean createMainPane(String  url) {
		logger.info("connectDzswjUrl start" );
		try { 
			
			if(null != url){
				
				webBrowser = new JWebBrowser();
				
				
				webBrowser.setBarsVisible(false);
				webBrowser.setBounds(0, 0, 0, 0);
				webBrowser.setPreferredSize(new Dimension(800, 700));
				
				webBrowser.addWebBrowserListener(new WebBrowserAdapter() {
					String tid = "";
					public void loadingProgressChanged(WebBrowserEvent e) {
						// Runs whenever a page finishes loading, so later navigations show the
						// same card again.
						if (e.getWebBrowser().getLoadingProgress() == 100) {
							logger.info("页面装载完毕！");
							CardLayout cd = (CardLayout) (getContentPane()
									.getLayout());
							cd.show(ConWbFrame.this.getContentPane(), "webbrowser");
							logger.info("connectDzswjByUrlAndAction 页面加载结束 ");
							
						}
					}

					public void windowClosing(WebBrowserEvent e) {
						dispose();

					}

					public void commandReceived(WebBrowserCommandEvent e) {
						
					}
					
					@Override
					public void locationChanged(WebBrowserNavigationEvent e) {
						
						String urlStr = e.getWebBrowser().getResourceLocation();
						// Matches by substring, so any location containing this path closes the
						// window.
						if(urlStr != null && urlStr.contains("etax/login.html")){
							logger.error("电子税务局链接超时，提示用户重新登录！");
							// The window is hidden and disposed before the message box opens, so
							// the box belongs to the main frame.
							setVisible(false);
							dispose();
							JCMessageBox
							.createInformationMessageBox(
									EtpApp.etpApp.getMainFrame(),
									"提醒",
									"该功能已超时，请重新登录客户端！").open();
							dispose();
						}
					}
				});
				
				
				// Navigation starts before the browser joins the layout; its card stays hidden
				// until progress reaches 100.
				webBrowser.navigate(url);
				
				add(webBrowser, "webbrowser");
				return true;
					
				
			}else{
				loadlb.setIcon(null);
				loadlb.setText("获取电子税务局链接地址失败！");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			loadlb.setIcon(null);
			loadlb.setText("<html>打开网页出现异常，请稍候重试！<br/>错误详情："+ex+"</html>");
		}
		
		// Reached for a null URL or an exception; only a started navigation returns true.
		return false;
	}

}
