/*
 * Forwards two kinds of Swing events to the SsfxtxPanel it was built with. A selected item
 * switches that panel's sjfw type and refreshes it, and an action command is translated into a
 * panel key before showPanel runs.
 */
package com.mitetia.etp.gui.swgj.ssfxtx;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class SsfxtxMgr implements ItemListener, ActionListener {

	public SsfxtxPanel ssfxtxPanel;
	
	public SsfxtxMgr(SsfxtxPanel ssfxtxPanel){
		this.ssfxtxPanel = ssfxtxPanel;
	}
	
	@Override
	public void itemStateChanged(ItemEvent e) {
		// Only SELECTED counts, so deselection does nothing. The item must be a HashMap<String,
		// String> or the cast throws. refreshData runs once per key, and the last key wins.
		if (ItemEvent.SELECTED == e.getStateChange()) {
			@SuppressWarnings("unchecked")
			HashMap<String, String> map = (HashMap<String, String>) e.getItem();
			Set<String> set = map.keySet();
			Iterator<String> it = set.iterator();
			String id = null;
			while (it.hasNext()) {
				id = it.next();
				ssfxtxPanel.setSjfwType(id);
				ssfxtxPanel.refreshData();
			}
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		String action = e.getActionCommand();
		//查询类别
		boolean bFlag = false;
		// The paired arrays map a command equal to the i-th label to the i-th action. The fxdj
		// labels are checked only when no lxmc label matched, and a command that matches neither
		// reaches showPanel unchanged.
		for (int i = 0; i < ssfxtxPanel.lxmcArr.length; i++) {
			if (ssfxtxPanel.lxmcArr[i].equals(action)) {
				action = ssfxtxPanel.actionArr[i];
				bFlag = true;
				break;
			}
		}
		if (!bFlag) {
			//风险等级
			for (int i = 0; i < ssfxtxPanel.fxdjmcArr.length; i++) {
				if (ssfxtxPanel.fxdjmcArr[i].equals(action)) {
					action = ssfxtxPanel.actionFxdjArr[i];
					break;
				}
			}
		}
		ssfxtxPanel.showPanel(action);
	}
}
