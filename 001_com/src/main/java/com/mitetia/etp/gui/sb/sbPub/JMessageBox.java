package com.mitetia.etp.gui.sb.sbPub;

import craky.componentc.JCMessageBox;
import craky.layout.LineLayout;

import java.awt.Color;
import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

/**
 * 消息框：同JCMessageBox，另可设置说明文字（readme），以灰色显示在消息下方。
 * open()的返回值同JCMessageBox：1确定 2取消 4是 8否 0关闭。
 */
public class JMessageBox {

	private final JCMessageBox box;
	private String readme;

	private JMessageBox(JCMessageBox box) {
		this.box = box;
	}

	public static JMessageBox createInformationMessageBox(Window parent, String title, String message) {
		return new JMessageBox(JCMessageBox.createInformationMessageBox(parent, title, message));
	}

	public static JMessageBox createErrorMessageBox(Window parent, String title, String message) {
		return new JMessageBox(JCMessageBox.createErrorMessageBox(parent, title, message));
	}

	public static JMessageBox createWarningMessageBox(Window parent, String title, String message) {
		return new JMessageBox(JCMessageBox.createWarningMessageBox(parent, title, message));
	}

	public static JMessageBox createQuestionMessageBox(Window parent, String title, String message) {
		return new JMessageBox(JCMessageBox.createQuestionMessageBox(parent, title, message));
	}

	/**
	 * 消息下方的说明文字
	 */
	public void setReadme(String readme) {
		this.readme = readme;
	}

	/**
	 * 显示消息框，关闭后返回所选按钮
	 */
	public int open() {
		if (StringUtils.isNotBlank(readme)) {
			// The text is embedded as HTML, so markup characters in readme are interpreted. The
			// 320px width makes long text wrap instead of widening the box.
			JLabel label = new JLabel("<html><div style='width:320px'>" + readme + "</div></html>");
			label.setForeground(Color.GRAY);
			label.setBorder(new EmptyBorder(0, 18, 12, 18));
			// 消息面板之后、按钮面板之前
			box.getContentPane().add(label, LineLayout.START_FILL, 1);
			// Cleared once added, so opening the same box again does not add the label a second
			// time. A later setReadme adds another label on the next open.
			readme = null;
		}
		return box.open();
	}
}
