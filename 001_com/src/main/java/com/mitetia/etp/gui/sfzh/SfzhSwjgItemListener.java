/*
 * When a new swjg combo entry becomes selected, rebuilds the SfzhPane menu through updateMenuPane;
 * deselection events are ignored.
 */
package com.mitetia.etp.gui.sfzh;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * 税务机关选中监听器类.
 */
public class SfzhSwjgItemListener implements ItemListener {
	private SfzhPane pane;

	public SfzhSwjgItemListener(SfzhPane pane) {
		super();
		this.pane = pane;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			// 刷新综合申报菜单的按钮列表
			pane.updateMenuPane();
		}
	}
}
