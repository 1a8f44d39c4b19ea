/*
 * Opens a maximized window that holds one PDFPane and copies the main frame's icon, background
 * image and display mode. The constructor shows the window right away, callers load a document
 * through getPdfPane, and closing disposes only this window.
 */
package com.mitetia.etp.gui.ws;

import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.widget.PDFPane;

import craky.componentc.JCFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.border.EmptyBorder;

public class PDFFrame extends JCFrame {

	private static final long serialVersionUID = 7161332172655849875L;

	private PDFPane pdfPane = new PDFPane(true);

	public PDFFrame() {
		setTitle("附报资料查看");
		add(pdfPane, BorderLayout.CENTER);
		setMinimumSize(new Dimension(900, 600));
		this.setExtendedState(MAXIMIZED_BOTH);
		// EtpApp.etpApp and its main frame must already exist when this window is built, or these
		// lookups fail.
		setIconImage(EtpApp.etpApp.getMainFrame().getIconImage());
		setBackgroundImage(EtpApp.etpApp.getMainFrame().getBackgroundImage());
		setImageDisplayMode(EtpApp.etpApp.getMainFrame().getImageDisplayMode());
		((JComponent) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setVisible(true);
	}

	public PDFPane getPdfPane() {
		return pdfPane;
	}

}
