/*
 * Handles actions from WsThirdPane: only the SB_BUT_GB command is acted on, disposing the owning
 * WsFrame; any other command is ignored.
 */
package com.mitetia.etp.gui.ws;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class WsThirdMgr implements ActionListener {
	private WsThirdPane pane;
	public WsThirdMgr(WsThirdPane pane) {
		this.pane = pane;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if (cmd.equals("SB_BUT_GB")) {
			pane.getWsframe().disposeWsframe();
		}
	}
}
