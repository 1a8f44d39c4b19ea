/*
 * Action listener that ends the whole JVM with exit status 0 whenever any action event reaches it.
 */
package com.mitetia.etp.gui.qyfp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrameExitAction implements ActionListener
{
	MainFrameExitAction()
	{
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		System.exit(0);
	}
}
