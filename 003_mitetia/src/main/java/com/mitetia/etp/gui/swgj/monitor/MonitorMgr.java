/*
 * Switches the owning MonitorPanel's card layout back to its "main" card when the return action
 * arrives; any other command leaves the panel unchanged.
 */
package com.mitetia.etp.gui.swgj.monitor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 对账管理类
 *
 */
public class MonitorMgr implements ActionListener {

	private MonitorPanel mp;
	
	MonitorMgr(MonitorPanel mPanel) {
		this.mp = mPanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		String command = e.getActionCommand();
		if("RETURN_BUT".equals(command)) {
			mp.cLayout.show(mp, "main");
		}
	}
}
