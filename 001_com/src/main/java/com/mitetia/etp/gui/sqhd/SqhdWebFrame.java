/*
 * Top-level window holding a native web browser without address, tool or status bars. The
 * constructor copies the icon, background image and display mode from the main frame of the given
 * pane's app. It then builds the browser and shows the window, so setUrl is called on an already
 * visible frame. setUrl defers navigation to the Swing event thread.
 */
package com.mitetia.etp.gui.sqhd;

import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;

import craky.componentc.JCFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public class SqhdWebFrame extends JCFrame {

	/**
	 * @Fields serialVersionUID
	 */
	private static final long serialVersionUID = 160559119503172423L;

	private JWebBrowser webBrowser;
	
	public SqhdWebFrame(SqhdPane sqhdPane, String title) {
		super();
		setTitle(title);
		setMinimumSize(new Dimension(900, 600));
		setLocationRelativeTo(getOwner());
		setLayout(new BorderLayout());
		// Starts maximized; the 900x600 minimum size only applies once the user restores the
		// window.
		setExtendedState(Frame.MAXIMIZED_BOTH);// 窗体最大化
		setIconImage(sqhdPane.getEtpApp().getMainFrame().getIconImage());
		setBackgroundImage(sqhdPane.getEtpApp().getMainFrame().getBackgroundImage());
		setImageDisplayMode(sqhdPane.getEtpApp().getMainFrame().getImageDisplayMode());
		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		// Closing disposes only this window, not the application.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);

		initUI();
		setVisible(true);
	}
	
	private void initUI() {
		// Create a native Web browser instance,不要地址栏与工具条和状态栏
		webBrowser = new JWebBrowser();
		webBrowser.setBarsVisible(false);
		webBrowser.setStatusBarVisible(false);
		add(webBrowser, BorderLayout.CENTER);
	}
	public void setUrl(final String url){

		// Queued with invokeLater, so navigation runs after the current event finishes, even when
		// setUrl is called from another thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				webBrowser.navigate(url);
			}
		});
		
	}

}
