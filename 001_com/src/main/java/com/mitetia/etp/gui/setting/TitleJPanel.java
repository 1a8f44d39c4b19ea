package com.mitetia.etp.gui.setting;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.border.MatteBorder;

/**
 * 信息框的标题栏：浅蓝底色，底部一条分隔线
 */
public class TitleJPanel extends JPanel {

	private static final long serialVersionUID = 2960271531863460472L;

	public TitleJPanel() {
		super(new BorderLayout());
		// Light blue background with a single 1px line along the bottom only (insets top, left,
		// bottom, right = 0, 0, 1, 0).
		setBackground(new Color(220, 235, 250));
		setBorder(new MatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY));
	}
}
