/*
 * Handles clicks from the third pane: the close command "SB_BUT_GB" disposes the pane's frame, and
 * any other command is ignored.
 */
package com.mitetia.etp.gui.ws.newws.wsPub;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class WsCllThirdMgr implements ActionListener {
	private WsCllThirdPane pane;
	
	public WsCllThirdMgr(WsCllThirdPane pane){
		this.pane = pane;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if(cmd.equals("SB_BUT_GB")){
			pane.getWsCllframe().disposeWsframe();
		}
	}

}
