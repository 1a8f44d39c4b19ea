package com.mitetia.etp.gui.widget;

import craky.componentc.JCMenuItem;

/**
 * 合并按钮下拉菜单中的一项
 */
public class MyMenuItem extends JCMenuItem {

	private static final long serialVersionUID = 2291530564417326318L;

	/**
	 * Only passes the text to JCMenuItem.
	 */
	public MyMenuItem(String text) {
		super(text);
	}
}
