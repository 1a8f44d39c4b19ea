/*
 * Embeds a native web browser that shows the page whose address sjtbService returns for a fixed
 * function id. The constructor sets the layout and sizes, attaches a listener, navigates and adds
 * the browser, so the page starts loading before the component is shown. The listener logs when
 * loading completes. It also watches each navigation for the login page and treats reaching it as
 * an expired session.
 */
package com.mitetia.etp.gui.qyxx.lxrxx;

import chrriis.dj.nativeswing.NSOption;
import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserAdapter;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserEvent;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserNavigationEvent;

import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.qyxx.QyxxPane;

import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;

import org.apache.log4j.Logger;

public class TxlwhFrame extends JComponent{
	
	
	private static final long serialVersionUID = -9116006533450926612L;
	private QyxxPane qyxxPane;
	
	private JWebBrowser webBrowser;
	private static Logger logger = Logger.getLogger(TxlwhFrame.class);
	
	public TxlwhFrame(QyxxPane qyxxPane){
		this.qyxxPane=qyxxPane;
		setMinimumSize(new Dimension(800, 600));
		setLayout(new BorderLayout());
		
		// The gnid is a fixed key, and the returned string is used unchanged as the navigation
		// address.
		String url =SpringBeanManager.sjtbService.getActionByGnid("E4E575FCE0664B5787C2654B06DDDDD1");
		
		webBrowser = new JWebBrowser(new NSOption[0]);
		webBrowser.setBarsVisible(false);
		// BorderLayout replaces these zero bounds once the browser is added in the center. Only
		// the preferred size of 800 by 700 takes effect.
		webBrowser.setBounds(0, 0, 0, 0);
		webBrowser.setPreferredSize(new Dimension(800, 700));
		webBrowser.addWebBrowserListener(new WebBrowserAdapter() {
		      public void loadingProgressChanged(WebBrowserEvent e)
		      {
		        if (e.getWebBrowser().getLoadingProgress() == 100) {
		          TxlwhFrame.logger.info("页面装载完毕！");
		          TxlwhFrame.logger.info("connectWbxtByUrlAndAction 页面加载结束 ");
		        }
		      }

		      public void windowClosing(WebBrowserEvent webbrowserevent)
		      {
		      }
		      
		      public void locationChanged(WebBrowserNavigationEvent e) {
		    	  String urlStr=e.getWebBrowser().getResourceLocation();
		    	  // Landing on etax/login.html means the server sent the browser back to login.
		    	  // The component is therefore hidden and the user is told to log in to the client
		    	  // again.
		    	  if(urlStr!=null&&urlStr.contains("etax/login.html")){
		    		  logger.error("网报链接超时，提示用户重新登录！");
		    		  TxlwhFrame.this.setVisible(false);
		    		  JWebBrowser.destroyOnFinalization();
		    	      JCMessageBox.createInformationMessageBox(EtpApp.etpApp.getMainFrame(), "提醒", "该功能已超时，请重新登录客户端！").open();
		    		  return;
		    	  } 
		      }
		    });
		
		webBrowser.navigate(url);
		
		add(webBrowser);
		setVisible(true);
	}

	public QyxxPane getQyxxPane() {
		return qyxxPane;
	}

	static JWebBrowser access$1(TxlwhFrame frame) {
		return frame.webBrowser;
	}
}
