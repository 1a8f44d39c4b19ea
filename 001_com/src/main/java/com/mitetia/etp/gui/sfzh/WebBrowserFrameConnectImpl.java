/*
 * Shows web pages in one lazily created, reused frame that holds an embedded browser. getInstance
 * builds the frame on the first call, copies the main frame's icon and background, and makes
 * closing the window hide the frame and re-enable the main frame. connectByUrlAction disables the
 * main frame, shows a non-modal loading indicator and replaces any earlier browser with a new one
 * that navigates to the URL. It re-enables the main frame when loading reaches 100, when the page
 * closes, or when the URL is null or an exception is thrown. The static instance, the current
 * browser and the current indicator are shared across calls.
 */
package com.mitetia.etp.gui.sfzh;

import chrriis.dj.nativeswing.NSOption;
import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserAdapter;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserEvent;

import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.widget.Loading;

import craky.componentc.JCFrame;
import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class WebBrowserFrameConnectImpl extends JCFrame implements IWebBrowserFrameConnect {
	private static final long serialVersionUID = 1L;
	private static Logger logger = Logger.getLogger(WebBrowserFrameConnectImpl.class);
	/**
	 * Created by the first getInstance call and reused afterwards, so the close listener keeps the
	 * etpApp passed on that first call.
	 */
	private static WebBrowserFrameConnectImpl single = null;
	private JWebBrowser webBrowser;
	/**
	 * The current progress indicator, replaced on each connectByUrlAction call and ended from the
	 * browser listener callbacks.
	 */
	Loading loading = null;

	//静态工厂方法
	public static WebBrowserFrameConnectImpl getInstance(final EtpApp etpApp) {
		if (single == null) {
			single = new WebBrowserFrameConnectImpl();
			single.setMinimumSize(new Dimension(900, 600));
			single.setLocationRelativeTo(single.getOwner());
			single.setLayout(new BorderLayout());
			single.setExtendedState(JFrame.MAXIMIZED_BOTH);
			single.setIconImage(etpApp.getMainFrame().getIconImage());
			single.setBackgroundImage(etpApp.getMainFrame().getBackgroundImage());
			single.setImageDisplayMode(etpApp.getMainFrame().getImageDisplayMode());
			((JPanel) single.getContentPane()).setBorder(new EmptyBorder(0,2,2,2));

			// Closing is handled by the listener below, which only hides the frame so the same
			// instance can be shown again.
			single.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
			single.getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);

			single.addWindowListener(new WindowAdapter(){
				@Override
				public void windowClosing(WindowEvent e) {
					single.setVisible(false);
					etpApp.getMainFrame().setEnabled(true);
				}
			});
			single.setLayout(new BorderLayout());
			((JPanel) single.getContentPane()).setBorder(new EmptyBorder(0,2,2,2));

			// The frame starts hidden; connectByUrlAction shows it once a URL is loaded.
			single.setVisible(false);
		}
		return single;
	}

	@Override
	public void connectByUrlAction(final EtpApp etpApp, String action, final String url) {
		// Ends any indicator left over from an earlier call before a new one is created.
		if(loading!= null){
			loading.end();
		}
		loading = new Loading(this);
		loading.setModal(false);
		loading.getLabel().setText("正在加载申请页面，请稍候...");
		loading.start();
		// The main frame stays disabled until a load finishes, the page closes, or one of the
		// error paths below re-enables it.
		etpApp.getMainFrame().setEnabled(false);

		try {
			this.setTitle("建筑业项目信息报送");
			if(url!=null){
				logger.info("connectByUrlAction 链接最终地址为================>"+url);
				// A new browser is built for each URL, and the old component is removed first so
				// the CENTER slot holds only one.
				if(webBrowser!=null){
					remove(webBrowser);
				}
				webBrowser = new JWebBrowser(new NSOption[0]);
				webBrowser.setBarsVisible(false);
				webBrowser.setBounds(0, 0, 0, 0);
				webBrowser.setPreferredSize(new Dimension(800, 700));
				webBrowser.addWebBrowserListener(new WebBrowserAdapter(){
					public void loadingProgressChanged(final WebBrowserEvent event){
						// Only reaching 100 counts as loaded; lower progress values leave the
						// indicator running.
						if (event.getWebBrowser().getLoadingProgress() == 100) {
							logger.info("页面装载完毕！");
							loading.end();
							etpApp.getMainFrame().setEnabled(true);
							logger.info("connectByUrlAction 页面加载结束 关闭进度条!");
						}
					}
					@Override
					public void windowClosing(WebBrowserEvent e) {
						loading.end();
						etpApp.getMainFrame().setEnabled(true);
						WebBrowserFrameConnectImpl.this.setVisible(false);
					}

				});
				webBrowser.navigate(url);
				this.add(webBrowser,BorderLayout.CENTER);
				this.setBackgroundImage(etpApp.getMainFrame().getBackgroundImage());
				this.setVisible(true);

			}else{
				// A null URL means no address was obtained, so an error is shown and the main
				// frame is re-enabled without showing this frame.
				loading.end();
				JCMessageBox box = JCMessageBox.createErrorMessageBox(etpApp.getMainFrame(), "错误", "获取系统连接地址失败！");
				box.open();
				etpApp.getMainFrame().setEnabled(true);
			}
		} catch (Exception e) {
			// Any failure while building or showing the browser ends the indicator and re-enables
			// the main frame, so the application is not left locked.
			loading.end();
			e.printStackTrace();
			JCMessageBox box = JCMessageBox.createErrorMessageBox(etpApp.getMainFrame(), "错误", "打开网页出现异常，请稍候重试！");
			box.setDetailMess("" + e);
			box.open();
			etpApp.getMainFrame().setEnabled(true);
		}
	}
}
