package com.mitetia.etp.gui.setting;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * 以边框布局放置内容的命名面板
 */
public class ButtonPanel extends JPanel {

	private static final long serialVersionUID = -4432185460718311946L;

	public ButtonPanel(String name) {
		super(new BorderLayout());
		// The name goes to Component.setName; it is not displayed.
		setName(name);
	}
}
