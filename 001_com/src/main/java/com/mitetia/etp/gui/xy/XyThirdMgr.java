/*
 * Listens on the third agreement step and, on the close command, disposes that step's frame.
 */
package com.mitetia.etp.gui.xy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 协议第三界面逻辑后台
 */
public class XyThirdMgr implements ActionListener{
	private XyThirdPane pane;	
	public XyThirdMgr(XyThirdPane pane) {
		this.pane=pane;				
	}

	public void actionPerformed(ActionEvent e) {
		String cmd=e.getActionCommand();
		
		//关闭
		if(cmd.equals("SB_BUT_GB")){
			pane.getxyframe().dispose();
		}
		
	}
}
