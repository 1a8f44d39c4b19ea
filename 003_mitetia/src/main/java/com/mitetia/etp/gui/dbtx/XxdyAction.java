/*
 * Opens the subscription screen. Client version "02" or CA type "1" gets CatxDialog with "5"; all
 * other users get XxdyFrame. This is the same test that makes gettbdata skip reminders.
 */
package com.mitetia.etp.gui.dbtx;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.gui.dbtx.xxdy.XxdyFrame;
import com.mitetia.etp.gui.setting.CatxDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class XxdyAction implements ActionListener{
	final DbtxPane pane;

	XxdyAction(DbtxPane pane) {
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if ("02".equals(CurrentUser.getCientVersion())||"1".equals(CurrentUser.getCaType())) {
			new CatxDialog(this.pane.getEtpApp(), this.pane.getEtpApp().getMainFrame(), "5");
		} else {
			new XxdyFrame(this.pane.getEtpApp());
		}
	}

}
