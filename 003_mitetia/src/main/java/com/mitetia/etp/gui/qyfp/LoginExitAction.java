/*
 * Ends the JVM with status 0 whenever the action fires.
 */
package com.mitetia.etp.gui.qyfp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoginExitAction implements ActionListener{

	LoginExitAction() {
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		System.exit(0);
	}

}
