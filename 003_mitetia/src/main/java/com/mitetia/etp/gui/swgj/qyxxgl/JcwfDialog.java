/*
 * Opens a fixed-size, document-modal dialog owned by the main frame, with read-only HTML in a
 * scrolling editor pane and a close button. The constructor builds the UI, sets the text and calls
 * setVisible(true), so constructing the object opens it. Both the close button and the window's
 * close box dispose it.
 */
package com.mitetia.etp.gui.swgj.qyxxgl;

import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.widget.JMButton;

import craky.componentc.JCDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public class JcwfDialog extends JCDialog implements ActionListener {
	private static final long serialVersionUID = 7727985225818364246L;
	private EmptyComponent centerPane;
	private JMButton qx;
	private JEditorPane content;

	public JcwfDialog() {
		// Document modality blocks input to the other windows under the same owner until this
		// dialog is disposed.
		super(EtpApp.etpApp.getMainFrame(), "税务检查通知书", Dialog.ModalityType.DOCUMENT_MODAL);
		setResizable(false);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(new Dimension(600, 500));
		((JComponent) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		setLayout(new BorderLayout());
		// Placed after setSize so centring on the owner uses the 600x500 size.
		setLocationRelativeTo(getOwner());
		// Must run before setPanelText, because content is created in initcenterpanel.
		initUI();
		setPanelText("12324444fdsfasfsafafdddddddddddddddddddddddddsssssafffffffffffffff");
		setBackground(Color.white);
		// Because the dialog is modal, this call blocks, and the constructor returns only after
		// the dialog closes.
		setVisible(true);
	}

	public void setPanelText(String text) {
		// The caller passes body markup without an html root. Any tags in the text are rendered,
		// not escaped.
		content.setText("<html>" + text + "</html>");
	}

	private void initUI() {
		centerPane = new EmptyComponent();
		centerPane.setPreferredSize(new Dimension(600, 400));
		centerPane.setLayout(new BorderLayout());
		centerPane.setBackground(Color.WHITE);
		initcenterpanel();
		initButton();
		add(centerPane, BorderLayout.CENTER);
	}

	private void initcenterpanel() {
		JScrollPane sp = new JScrollPane();
		content = new JEditorPane();
		content.setBorder(new EmptyBorder(10, 30, 10, 30));
		content.setEditable(false);
		// The HTML content type is what makes setText render markup instead of showing it
		// literally.
		content.setContentType("text/html;charset=utf-8");
		content.setBackground(Color.WHITE);
		sp.setViewportView(content);
		sp.setBackground(Color.white);
		centerPane.add(sp, BorderLayout.CENTER);
	}

	private void initButton() {
		final EmptyComponent label = new EmptyComponent();
		label.setLayout(new FlowLayout());
		label.setPreferredSize(new Dimension(-1, 25));
		qx = new JMButton("关闭");
		qx.setPreferredSize(new Dimension(60, 20));
		qx.addActionListener(this);
		// actionPerformed matches this exact string, so the two must change together.
		qx.setActionCommand("ETP_CANCEL");
		qx.setVisible(true);
		label.add(qx);
		centerPane.add(label, BorderLayout.SOUTH);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Any other command is ignored.
		if (e.getActionCommand().equals("ETP_CANCEL"))
			this.dispose();
	}
}
