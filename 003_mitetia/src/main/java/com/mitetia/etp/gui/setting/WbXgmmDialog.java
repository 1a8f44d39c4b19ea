/*
 * Shows a document-modal dialog that loads the password-change web page in an embedded native
 * browser. The constructor first adds a loading label as the first card. createMainPane then adds
 * the browser as a second card and starts navigation, and a progress listener switches cards when
 * loading reaches 100. If navigation lands on the login page, the dialog closes and tells the user
 * to log in again. Because the dialog is modal and made visible in the constructor, the
 * constructor returns only after the dialog is closed.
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
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EtpApp;

import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 * 修改密码对话框
 */
public class WbXgmmDialog extends JCDialog {
	
	private static final long serialVersionUID = 1094038783889330077L;
	private static Logger logger = Logger.getLogger(WbXgmmDialog.class);
	
	private JWebBrowser webBrowser;
	private JCLabel loadlb;
	
	public WbXgmmDialog(EtpApp etpApp, Window window) {
		super(window, "修改密码", Dialog.ModalityType.DOCUMENT_MODAL);
		
		setMinimumSize(new Dimension(900, 290));
		setLocationRelativeTo(getOwner());
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// CardLayout shows the first card added, so the loading label stays visible until the
		// listener shows the "webbrowser" card.
		setLayout(new CardLayout());
		
		((JPanel)this.getContentPane()).setBorder(new EmptyBorder(0,2,2,2));
		
		JPanel panel = new JPanel();
		panel.setBackground(new Color(255,255,255));
		panel.setLayout(new BorderLayout());
		loadlb = new JCLabel(EtpUtil.getIcon("loading.gif"));
		loadlb.setText("正在加载修改密码页面，请稍候...");
		loadlb.setHorizontalTextPosition(SwingConstants.CENTER);
		loadlb.setVerticalTextPosition(SwingConstants.BOTTOM);
		panel.add(loadlb,BorderLayout.CENTER);
		add(panel, "loaing");
		
		createMainPane();
		
		setVisible(true);
	}

	/*
	 *   1、布局MainPanel区域
	 */
	private void createMainPane(){
		
		logger.info("connectWbUrl start");
		try {
			// The native interface is opened before any JWebBrowser is created, as the DJ Native
			// Swing browser component requires.
			NativeInterface.open();
			webBrowser = new JWebBrowser(new NSOption[0]);
			
			webBrowser.setBarsVisible(false); 	//设置是否显示导航条，地址栏，状态栏
			
			webBrowser.setBounds(0, 0, 0, 0);
			webBrowser.setPreferredSize(new Dimension(800, 700));
			webBrowser.addWebBrowserListener(new WebBrowserAdapter() {
				String tid = "";
				public void commandReceived(WebBrowserCommandEvent e) {}
				
				public void loadingProgressChanged(WebBrowserEvent e) {
					// Only a progress of exactly 100 swaps the cards; lower values leave the
					// loading label on screen.
					if(e.getWebBrowser().getLoadingProgress()==100){
						logger.info("页面装载完毕！");
						CardLayout  cd = (CardLayout)getContentPane().getLayout();
						cd.show(getContentPane(), "webbrowser");
					
					
						logger.info("connectWbxtByUrlAndAction 页面加载结束 ");
					}
				}
				@Override
				public void windowClosing(WebBrowserEvent arg0) {
					WbXgmmDialog.this.dispose();
				}
				@Override
				public void locationChanged(WebBrowserNavigationEvent e) {
					String urlStr = e.getWebBrowser().getResourceLocation();
					// A redirect to the login page is treated as an expired web session; a null
					// location is skipped before the check.
					if(null != urlStr && urlStr.contains("etax/login.html")){
						logger.error("网报链接超时，提示用户重新登录！");
						WbXgmmDialog.this.setVisible(false);
						WbXgmmDialog.this.dispose();
						JCMessageBox.createInformationMessageBox(EtpApp.etpApp.getMainFrame(), "提醒", "该功能已超时，请重新登录客户端！").open();
						
						WbXgmmDialog.this.dispose();	
					}
					
				}
			});
			
			// The address joins the login-check base address with the current user's session value
			// and account name, all read from CurrentUser.
			String url = CurrentUser.getLoginCheckUrl() + "/security/nsr/modifyPwdPage.do;from=dzswj&DZSWJ_TGC="+CurrentUser.getDzswj_session()+"?dlmc="+CurrentUser.get_zhanghu();
			webBrowser.navigate(url);
			
			add(webBrowser, "webbrowser");
		} catch(Exception ex){
			// On failure the browser card is never added, so the loading card stays and its label
			// shows the exception text instead of the spinner.
			ex.printStackTrace();
			loadlb.setIcon(null);
			loadlb.setText("<html>打开网页出现异常，请稍候重试！<br/>错误详情："+ex+"</html>");
		}
	}
}
