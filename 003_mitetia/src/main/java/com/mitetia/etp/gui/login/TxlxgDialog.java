/*
 * Opens a document-modal dialog that shows, in an embedded native browser, the page whose address
 * the sjtbService returns for a fixed function id. The constructor builds the content through
 * initUI and createMainPane, then calls setVisible(true). For a modal dialog that call blocks the
 * caller until the dialog closes.
 */
package com.mitetia.etp.gui.login;

import chrriis.dj.nativeswing.NSOption;
import chrriis.dj.nativeswing.swtimpl.NativeInterface;
import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserAdapter;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserEvent;

import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;

import craky.componentc.JCDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class TxlxgDialog extends JCDialog {

	private static final long serialVersionUID = -6276635087969690518L;
	private JComponent content;
	private EtpApp etpApp;

	public TxlxgDialog(EtpApp etpApp) {
		super(etpApp.getMainFrame(), "通讯录修改 ", ModalityType.DOCUMENT_MODAL);
		this.etpApp = etpApp;
		initUI();
		setLocationRelativeTo(getOwner());
		setVisible(true);		
	}

	private void initUI() {
		content = (JComponent) this.getContentPane();
		// The fixed 820 by 600 content size, which pack below uses, leaves room for the 810 by 595
		// browser inside the 2-pixel side and bottom borders.
		content.setPreferredSize(new Dimension(820, 600));
		content.setMinimumSize(new Dimension(820, 600));
		content.setLayout(new BorderLayout());
		content.setBorder(new EmptyBorder(0, 2, 2, 2));
		content.add(createMainPane(), BorderLayout.CENTER);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.pack();
		setResizable(false);
		this.setLocationRelativeTo(getOwner());
	}

	private JPanel createMainPane() {
		JPanel jPanel = new JPanel();
		try {
			String url = SpringBeanManager.sjtbService.getActionByGnid("E4E575FCE0664B5787C2654B06DDDDD1");
			// The native interface is opened before the JWebBrowser is built, because DJ Native
			// Swing needs it running before it can create native components.
			NativeInterface.open();
			final JWebBrowser webBrowser = new JWebBrowser(new NSOption[0]);
			webBrowser.setBounds(0, 0, 0, 0);
			webBrowser.setBarsVisible(false);
			webBrowser.setPreferredSize(new Dimension(810, 595));
			webBrowser.addWebBrowserListener(new WebBrowserAdapter() {
				@Override
				public void loadingProgressChanged(WebBrowserEvent e) {
					// Wait for the page to load
					if (e.getWebBrowser().getLoadingProgress() == 100) {
						webBrowser.getHTMLContent();
					}
				}
				// When the page closes its own window, the dialog is disposed as well.
				public void windowClosing(WebBrowserEvent e) {
					TxlxgDialog.this.dispose();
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
