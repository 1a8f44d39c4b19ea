/*
 * Runnable that opens the given message box when it runs and does nothing if the box is null.
 */
package com.mitetia.etp.gui.sbjn;

import craky.componentc.JCMessageBox;

class OpenBoxTask implements Runnable {

	final JCMessageBox box;
	final SbjnPane pane;

	OpenBoxTask(SbjnPane pane, JCMessageBox box) {
		this.pane = pane;
		this.box = box;
	}

	public void run() {
		if (box != null) {
			box.open();
		}
	}
}
