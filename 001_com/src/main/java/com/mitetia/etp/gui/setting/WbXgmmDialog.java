/*
 * Shows a document-modal password-change dialog over the main frame, and the dialog's whole body
 * is an embedded native web browser. The browser loads the password-change page from the
 * login-check server, passing the current session id and account name in the URL. The constructor
 * builds the UI, centres the dialog and shows it, so it returns only after the dialog is disposed.
 */
package com.mitetia.etp.gui.setting;

import chrriis.dj.nativeswing.NSOption;
import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.gui.EtpApp;

import craky.componentc.JCDialog;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class WbXgmmDialog extends JCDialog {

	private static final long serialVersionUID = -7725060645970486857L;
	private JComponent content;

	public WbXgmmDialog(EtpApp etpApp) {
		super(etpApp.getMainFrame(), "修改密码", Dialog.ModalityType.DOCUMENT_MODAL);
		initUI();
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}

	private void initUI() {
		content = (JComponent) getContentPane();
		content.setPreferredSize(new Dimension(820, 230));
		content.setLayout(new BorderLayout());
		content.setBorder(new EmptyBorder(0, 2, 2, 2));
		content.add(createMainPane(), BorderLayout.CENTER);
		setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(getOwner());
	}

	private JPanel createMainPane() {
		JPanel mainPane = new JPanel();
		// If creating the browser or navigating throws, the empty panel is still returned, so the
		// dialog opens without a page.
		try {

			// The session id goes in as a path parameter after ';' and the account name as the
			// dlmc query parameter, all taken from CurrentUser at the moment the dialog opens.
			String getUrl = CurrentUser.getLoginCheckUrl()
					+ "/security/nsr/modifyPwdPage.do;gt3nf_etax="
					+ CurrentUser.get_Jsessionid() + "?dlmc="
					+ CurrentUser.get_zhanghu();
			JWebBrowser webBrowser  = new JWebBrowser(new NSOption[0]);
			// Hiding the bars leaves only the page, so the user cannot navigate elsewhere with
			// browser controls.
			webBrowser.setBarsVisible(false);
			webBrowser.setBounds(0, 0, 0, 0);
			webBrowser.setPreferredSize(new Dimension(810, 195));
			webBrowser.navigate(getUrl);
			mainPane.add(webBrowser);
		} catch (Exception e) {
		}
		return mainPane;
	}
}
