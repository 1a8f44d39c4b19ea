/*
 * Handles clicks from the third pane: only the command SB_BUT_GB is acted on, closing the frame
 * through disposeWsframe, and any other command is ignored.
 */
package com.mitetia.etp.gui.ws.wswb;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class WsWbThirdMgr implements ActionListener {

	private WsWbThirdPane pane;

	public WsWbThirdMgr(WsWbThirdPane pane) {
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		// 按钮事件
		if (cmd.equals("SB_BUT_GB")) {
			pane.getWsframe().disposeWsframe();
		}
	}

}
