/*
 * Hosts a given URL in a resizable, document-modal dialog with an embedded native browser, and
 * turns commands sent by the page into calls on other open dialogs. The commands wxreturn, wxLogin
 * and wxUserInfo carry a real-name verification result, a login identity and user details. Each is
 * forwarded to the static instance JbrzjDialog.jbrzjDialog, JbrdlDialog.jbrdlDialog or
 * EtpMenu.etpMenu, and then the dialog closes. The first constructor also stores itself in the
 * static dialog field before showing, because setVisible(true) blocks until the modal dialog
 * closes.
 */
package com.mitetia.etp.gui.login;

import chrriis.dj.nativeswing.NSOption;
import chrriis.dj.nativeswing.swtimpl.NativeInterface;
import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserAdapter;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserCommandEvent;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserEvent;

import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.EtpMenu;
import com.mitetia.etp.gui.agent.dlr.JbrdlDialog;
import com.mitetia.etp.gui.agent.dlr.JbrzjDialog;
import com.google.gson.Gson;

import craky.componentc.JCDialog;
import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class WebBrowserDialog extends JCDialog {

	private static final long serialVersionUID = -6276635087969690518L;
	private JComponent content;
	private EtpApp etpApp;
	private String url;
	/**
	 * length is the content's horizontal size and width its vertical size, as they are passed to
	 * Dimension in initUI.
	 */
	private int length;
	private int width;
	private final Logger logger = Logger.getLogger(WebBrowserDialog.class);
	public static WebBrowserDialog dialog;

	public WebBrowserDialog(EtpApp etpApp, String title, String url, int length, int width) {
		super(etpApp.getMainFrame(), title, ModalityType.DOCUMENT_MODAL);
		this.etpApp = etpApp;
		this.url = url;
		this.length = length;
		this.width = width;
		initUI();
		setLocationRelativeTo(getOwner());
		
		// Assigned before setVisible, because that call does not return until the dialog closes.
		dialog = this;
		setVisible(true);
	}
	
	/**
	 * Accepts any owner window; this form sets neither etpApp nor the static dialog field.
	 */
	public WebBrowserDialog(Window window, String title, String url, int length, int width) {
		super(window, title, ModalityType.DOCUMENT_MODAL);
		this.url = url;
		this.length = length;
		this.width = width;
		initUI();
		setLocationRelativeTo(getOwner());
		
		setVisible(true);
	}

	private void initUI() {
		content = (JComponent) this.getContentPane();
		content.setPreferredSize(new Dimension(length, width));
		content.setLayout(new BorderLayout());
		content.setBorder(new EmptyBorder(0, 2, 2, 2));
		content.add(createMainPane(), BorderLayout.CENTER);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.pack();
		setResizable(true);
		this.setLocationRelativeTo(getOwner());
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// Closing the real-name check window by hand clears the flag on the open
				// JbrzjDialog and warns that saving cannot finish without verification.
				if(WebBrowserDialog.this.getTitle().equals("实名制认证")){
					if(JbrzjDialog.jbrzjDialog!=null){
						JbrzjDialog.jbrzjDialog.setFlag(false);
					}
					JCMessageBox.createInformationMessageBox(WebBrowserDialog.this, "提示", "请进行实名制验证！否则无法完成保存操作！").open();
				}
				WebBrowserDialog.this.dispose();
			}
		});
	}

	private JPanel createMainPane() {
		JPanel jPanel = new JPanel();
		try {
			NativeInterface.open();
			final JWebBrowser webBrowser = new JWebBrowser(new NSOption[0]);
			webBrowser.setBounds(0, 0, 0, 0);
			webBrowser.setBarsVisible(false);
			// Example: a length of 800 and a width of 600 give a 790 by 580 browser inside 800 by
			// 600 content.
			webBrowser.setPreferredSize(new Dimension(length - 10, width - 20));
			webBrowser.addWebBrowserListener(new WebBrowserAdapter() {
				@Override
				public void loadingProgressChanged(WebBrowserEvent e) {
					// Wait for the page to load
					if (e.getWebBrowser().getLoadingProgress() == 100) {
						webBrowser.getHTMLContent();
					}
				}
				public void commandReceived(WebBrowserCommandEvent e) {
					String command = e.getCommand();
					Object[] parameters = e.getParameters();
					// The first parameter, if there is one, is taken as a String; with none, the
					// argument stays empty.
					String agrument = "";
					if (parameters != null && parameters.length >= 1) {
						agrument = (String) parameters[0];
					}
					// The argument "true" marks verification as passed and starts the save on
					// JbrzjDialog; any other value marks it as failed.
					if ("wxreturn".equals(command)) {
						if ("true".equals(agrument)) {
							JbrzjDialog.jbrzjDialog.setFlag(true);
							logger.info("实名制验证通过，即将执行信息保存操作");
							JbrzjDialog.jbrzjDialog.bcczjd();
						}else{
							JbrzjDialog.jbrzjDialog.setFlag(false);
							logger.info("实名制校验失败");
							JbrzjDialog.jbrzjDialog.smzFalse();
						}
						WebBrowserDialog.this.dispose();
					}
					if("wxLogin".equals(command)){
						String json = agrument;
						Gson gson = new Gson();
						// Parses the JSON argument into a string map and logs in with its sfzhm
						// value.
						Map<String, String> smzxx = gson.fromJson(json, new HashMap<String, String>().getClass()); //要转成的对象类型
						JbrdlDialog.jbrdlDialog.setDlxx(smzxx.get("sfzhm"));
						JbrdlDialog.jbrdlDialog.checkDlUser();
						logger.info("登录系统成功");
						WebBrowserDialog.this.dispose();
					}
					if("wxUserInfo".equals(command)){
						String json = agrument;
						Gson gson = new Gson();
						// An empty argument makes Gson return null, which the log line allows for;
						// the map is stored in EtpConst either way, and bcsmzxx runs only for a
						// non-empty argument.
						Map<String, String> smzxx = gson.fromJson(json, new HashMap<String, String>().getClass()); //要转成的对象类型
						logger.info("身份证号码"+(smzxx == null ? null : smzxx.get("sfzhm")));
						EtpConst.setBdlrsmzxx(smzxx);
						if(!"".equals(json)){
							EtpMenu.etpMenu.bcsmzxx();
							logger.info("实名制验证通过");
						}
						WebBrowserDialog.this.dispose();
					}
				}
			});
			webBrowser.navigate(url);
			jPanel.add(webBrowser);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return jPanel;
	}
}
