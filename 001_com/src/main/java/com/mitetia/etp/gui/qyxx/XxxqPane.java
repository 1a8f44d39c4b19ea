/*
 * Shows a caller-supplied component in a modal, fixed-size details dialog over the main frame; the
 * constructor builds, sizes and opens it in one go.
 */
package com.mitetia.etp.gui.qyxx;

import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.MainFrame;

import craky.componentc.JCDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/*
 * 弹出详细信息对话框
 */
public class XxxqPane extends JCDialog {
	private static final long serialVersionUID = -6660828812196500190L;

	public XxxqPane(final MainFrame mainframe,EmptyComponent commonPane) {				
		super(mainframe, "详细信息");
		this.setModal(true);
		((JComponent) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		this.setResizable(false);
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		JPanel pane = new JPanel();
		pane.setBackground(new Color(255, 255, 255, 225));
		pane.setLayout(new GridLayout());
		pane.add(commonPane);

		this.add(pane, BorderLayout.CENTER);
		// pack runs after the content is added so the dialog takes the panel's preferred size, and
		// centring follows so it uses that final size.
		this.pack();
		this.setLocationRelativeTo(mainframe);
		// The dialog is modal, so this call blocks the constructor until the dialog is closed and
		// disposed.
		this.setVisible(true);
	}
}
