/*
 * When fired, builds a new UserInfoDzswjDialog with an empty second argument and hands it to
 * ModelUtil against the login pane's frame. It then hides the given frame rather than disposing
 * it. Both pane and frame must be non-null when the action runs.
 */
package com.mitetia.etp.gui.qyfp;

import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.login.EtpLoginFCA;
import com.mitetia.etp.gui.setting.UserInfoDzswjDialog;
import com.mitetia.etp.gui.widget.ModelUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoginReturnAction implements ActionListener{

	final GrsfWbWebFrame frame;
	final EtpApp etpApp;
	final EtpLoginFCA pane;

	LoginReturnAction(GrsfWbWebFrame frame, EtpApp etpApp, EtpLoginFCA pane) {
		this.frame = frame;
		this.etpApp = etpApp;
		this.pane = pane;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		UserInfoDzswjDialog uidd = new UserInfoDzswjDialog(etpApp,"");
		ModelUtil.newInstance().setModel(pane.getFrame(), uidd);
		frame.setVisible(false);
	}
}
