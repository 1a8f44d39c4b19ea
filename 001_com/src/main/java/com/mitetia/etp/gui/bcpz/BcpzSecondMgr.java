/*
 * Handles clicks from the success pane: SB_BUT_GB closes the frame without asking through
 * disposeframeWithoutAsk, and any other command is ignored.
 */
package com.mitetia.etp.gui.bcpz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 提交成功窗口按钮事件监听控制器
 * 
 */
public class BcpzSecondMgr implements ActionListener {

	private BcpzSecondPane pane;

	public BcpzSecondMgr(BcpzSecondPane pane) {
		super();
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if (cmd.equals("SB_BUT_GB")) {// 关闭
			pane.getBcpzframe().disposeframeWithoutAsk();  //电子申报模块关闭提交成功窗口关闭该补充申报窗口
			
		}

	}

}
