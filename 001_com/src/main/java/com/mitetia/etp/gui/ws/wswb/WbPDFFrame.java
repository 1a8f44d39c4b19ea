/*
 * Opens a maximized window of at least 900 by 600 pixels, with one PDF pane in its center that
 * callers reach through getPdfPane.
 */
package com.mitetia.etp.gui.ws.wswb;

import com.mitetia.etp.gui.widget.PDFPane;

import craky.componentc.JCFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class WbPDFFrame extends JCFrame {

	private static final long serialVersionUID = 7161332172655849875L;
	private PDFPane pdfPane = new PDFPane(true);

	public WbPDFFrame() {
		this.add(pdfPane, BorderLayout.CENTER);
		this.setMinimumSize(new Dimension(900, 600));
		this.setExtendedState(JFrame.MAXIMIZED_BOTH);
		// Closing only hides the window, so the same frame and its pane can be shown again.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				WbPDFFrame.this.setVisible(false);
			}
		});
		this.setVisible(true);
	}

	public PDFPane getPdfPane() {
		return pdfPane;
	}
}
