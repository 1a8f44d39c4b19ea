package com.mitetia.etp.gui.widget;

import craky.componentc.JCPopupMenu;

/**
 * 合并按钮的下拉菜单
 */
public class JMPopupMenu extends JCPopupMenu {

	/**
	 * Adds no members beyond JCPopupMenu.
	 */
	private static final long serialVersionUID = -6742117902301736205L;
}
