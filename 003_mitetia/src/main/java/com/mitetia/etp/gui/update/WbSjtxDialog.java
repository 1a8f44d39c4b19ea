/*
 * Shows a document-modal dialog over the main frame that embeds a native web browser. The page
 * address is the `conWebUrl` property from `connectWb.properties` plus a fixed path. A listener
 * links the page to the dialog. A page window-closing event disposes the dialog. An `openSqHtml`
 * command from the page launches the address built by `createWBURL("ccasq")` through `cmd.exe
 * start`.
 */
package com.mitetia.etp.gui.update;

import chrriis.dj.nativeswing.NSOption;
import chrriis.dj.nativeswing.swtimpl.NativeInterface;
import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserAdapter;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserCommandEvent;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserEvent;

import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.qyfp.ConnectWebIntImpl;

import craky.componentc.JCDialog;
import craky.util.Config;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * 优惠提醒
 *
 */
public class WbSjtxDialog extends JCDialog{
	private static final long serialVersionUID = -6276635087969690518L;
	private JComponent content;
	private EtpApp etpApp;
	public WbSjtxDialog(EtpApp etpApp){
		// DOCUMENT_MODAL blocks input to the owner frame and the windows sharing its root while
		// this dialog is open.
		super(etpApp.getMainFrame(),"优惠提醒",ModalityType.DOCUMENT_MODAL);
		this.etpApp = etpApp;
		this.initUI();
		this.setLocationRelativeTo(this.getOwner());
		// Because the dialog is modal, setVisible(true) blocks, so the constructor returns only
		// after the dialog is closed.
		this.setVisible(true);
	}
	private void initUI(){
		this.content = (JComponent)this.getContentPane();
		content.setPreferredSize(new Dimension(820,600));
		content.setMinimumSize(new Dimension(820,600));
		content.setLayout(new BorderLayout());
		content.setBorder(new EmptyBorder(0, 2, 2, 2));		
		content.add(this.createMainPane(),BorderLayout.CENTER);
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.pack();
		this.setResizable(false);
		this.setLocationRelativeTo(this.getOwner());
	}
	/**
	 * 创建主体面板.
	 * @return
	 */
	private JPanel createMainPane(){
		JPanel jPanel = new JPanel();
		try{
			// Built before the listener is created so the anonymous listener can capture it as an
			// effectively final local.
			String urlStr = new ConnectWebIntImpl().createWBURL("ccasq");
			Config conf_Web = new Config(EtpConst.CONFIG_DIR + "/connectWb.properties");
			String conWb = conf_Web.getProperty("conWebUrl");
			String url = conWb+"/download/dzbs/czsc/cayhtx.html"; 
			// The native interface must be opened before any JWebBrowser is constructed.
			NativeInterface.open();		
			final JWebBrowser webBrowser = new JWebBrowser(new NSOption[0]); 	 
			webBrowser.setBounds(0, 0, 0, 0);
			webBrowser.setBarsVisible(false);
			webBrowser.setPreferredSize(new Dimension(810, 595));
			webBrowser.addWebBrowserListener(new WebBrowserAdapter(){
			public void loadingProgressChanged(WebBrowserEvent e) {
				if(e.getWebBrowser().getLoadingProgress() == 100){
					webBrowser.getHTMLContent();
				}
			}
			public void windowClosing(WebBrowserEvent e) {
				WbSjtxDialog.this.dispose();
			}
			// Commands arrive from script running in the loaded page; any other command name is
			// ignored.
			public void commandReceived(WebBrowserCommandEvent e) {
				String command = e.getCommand();
				if("openSqHtml".equals(command)){
					try{
						Runtime.getRuntime().exec("cmd.exe /c start "+urlStr);
					}catch(IOException e1){ 
						e1.printStackTrace();
					}
				}		
			}
			});			
			webBrowser.navigate(url); 	
			jPanel.add(webBrowser); 
			}catch(Exception e){
			// Any failure while building the browser leaves the returned panel empty, so the
			// dialog still opens, blank.
			e.printStackTrace();
			}
		return jPanel;
	}
}
