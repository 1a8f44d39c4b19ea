/*
 * Shows a titled HTML text in a fixed 800x520 document-modal dialog centred on its owner. The
 * constructor builds a bold title strip above a scrolling read-only editor pane, fills both
 * through setContent, then shows itself. Because the dialog is modal, setVisible blocks, so the
 * constructor returns only after the dialog is hidden.
 */
package com.mitetia.etp.gui.agent;

import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;

import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCScrollPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

/**
 * 委托协议查看栏
 * 
 */
public class WtxyDialog extends JCDialog {

	private static final long serialVersionUID = -5931128216658192076L;

	private JCLabel title;

	private JEditorPane content;

	private EmptyComponent contentec;

	private JCScrollPane scroll = new JCScrollPane();

	public WtxyDialog(Window window, String title, String content) {
		super(window, "协议查看", Dialog.ModalityType.DOCUMENT_MODAL);
		setBackground(Color.WHITE);
		setSize(new Dimension(800, 520));
		setResizable(false);
		// Follows setSize so the centring uses the final 800x520 size.
		setLocationRelativeTo(window);
		setLayout(new BorderLayout());
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		mainPanel.add(initTitlePane(), BorderLayout.NORTH);
		mainPanel.add(initContentPane(), BorderLayout.CENTER);
		add(mainPanel, BorderLayout.CENTER);
		// Must follow the init methods, which create the title, content and contentec fields that
		// setContent uses.
		setContent(title, content);
		setVisible(true);
	}

	private JPanel initTitlePane() {
		JPanel bp = new JPanel();
		bp.setPreferredSize(new Dimension(-1, 50));
		bp.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 20));
		title = new JCLabel();
		title.setFont(EtpUtil.getEtpfont("新宋体", Font.BOLD, 14));
		bp.add(title);
		return bp;
	}

	private EmptyComponent initContentPane() {
		contentec = new EmptyComponent();
		contentec.setLayout(new GridLayout());
		// Outer 20px side margins, with a light gray rule inside them, 2px above and 5px below the
		// text.
		contentec.setBorder(new CompoundBorder(new EmptyBorder(0, 20, 0, 20),
				new MatteBorder(2, 0, 5, 0, Color.LIGHT_GRAY)));
		scroll.setHeaderVisible(false);
		content = new JEditorPane();
		content.setBorder(new EmptyBorder(10, 30, 10, 30));
		content.setEditable(false);
		// Set before any setText so the text is parsed as HTML rather than shown as plain text.
		content.setContentType("text/html;charset=utf-8");
		scroll.setViewportView(content);
		contentec.add(scroll);
		return contentec;
	}

	/**
	 * 页面显示内容
	 * 
	 * @param titlestr
	 * @param contentstr
	 */
	public void setContent(String titlestr, String contentstr) {
		contentec.setVisible(true);
		title.setText(titlestr);
		// contentstr must not be null. Each double quote gets a backslash before it and the result
		// is wrapped in html tags, so a"b becomes <html>a\"b</html>.
		content.setText(new StringBuilder("<html>")
				.append(contentstr.replace("\"", "\\\""))
				.append("</html>").toString());
	}

}
