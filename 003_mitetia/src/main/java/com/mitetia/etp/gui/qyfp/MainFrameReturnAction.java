/*
 * Disposes the message box first, then creates a new UserInfoDzswjDialog with "1" as its second
 * argument. That dialog is passed to ModelUtil against etpApp's main frame, whose getter must
 * return non-null.
 */
package com.mitetia.etp.gui.qyfp;

import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.setting.UserInfoDzswjDialog;
import com.mitetia.etp.gui.widget.ModelUtil;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrameReturnAction implements ActionListener{

	final EtpApp etpApp;
	final JCMessageBox box;
	
	MainFrameReturnAction(EtpApp etpApp,JCMessageBox box) {
		this.etpApp = etpApp;
		this.box = box;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		box.dispose();
		UserInfoDzswjDialog uidd = new UserInfoDzswjDialog(etpApp,"1");
		ModelUtil.newInstance().setModel(etpApp.getMainFrame(), uidd);
	}
}
