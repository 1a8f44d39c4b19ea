/*
 * Button listener that switches the pane's card layout to its "sbhxz" card inside sbfec.
 */
package com.mitetia.etp.gui.sbjn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowSbhxzAction implements ActionListener {
	
	final SbjnPane pane;

	ShowSbhxzAction(SbjnPane pane) {
		this.pane = pane;
	}

	public void actionPerformed(ActionEvent e) {
		pane.cardsbf.show(pane.sbfec, "sbhxz");
	}
}
