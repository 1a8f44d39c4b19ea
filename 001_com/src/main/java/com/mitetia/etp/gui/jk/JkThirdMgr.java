/*
 * Passes the result panel's SB_BUT_GB command to JkFrame.disposeJkframe, which asks before
 * closing; other commands are ignored.
 */
package com.mitetia.etp.gui.jk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 缴款结果面板的关闭事件处理
 */
public class JkThirdMgr implements ActionListener {
	private JkThirdPane pane;

	public JkThirdMgr(JkThirdPane pane) {
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if (cmd.equals("SB_BUT_GB")) {
			pane.getJkframe().disposeJkframe();
		}


	}

}
