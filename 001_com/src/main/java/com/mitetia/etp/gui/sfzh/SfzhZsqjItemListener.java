/*
 * Handles item changes of the collection-period selector in SfzhPane: on a selection it runs a
 * full sync and then refreshes the pane's tax-authority data and menu panel, while deselection
 * events are ignored.
 */
package com.mitetia.etp.gui.sfzh;

import com.mitetia.etax.biz.sfzh.service.SfzhService;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.sfzh.syncdata.SfzhSyncTimer;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Map;

public class SfzhZsqjItemListener implements ItemListener {
	private SfzhPane pane;
	private SfzhService sfzhService;

	public SfzhZsqjItemListener(SfzhPane pane){
		this.pane = pane;
		this.sfzhService = SpringBeanManager.sfzhService;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// 选中征收期间时
		if(e.getStateChange() == ItemEvent.SELECTED){
			// 同步数据后更新税务机关数据和菜单面板
			String zsqj = pane.getZsqjTimeStr();// 征收期间
			Map<String, String> map = new HashMap<String, String>();
			map.put("zsqj", zsqj);
			map.put("djxh", CurrentUser.get_Djxh());
			SfzhSyncTimer sync = new SfzhSyncTimer();
			sync.doAllSync();

			// The refreshes read the period now selected in the pane, after the sync call has
			// returned.
			pane.updateSwjgData();
			pane.updateMenuPane();
		}
	}
}
