package com.mitetia.etp.gui.sbjn;

import craky.componentc.JCMessageBox;

class SbjnPaneClosure7 implements Runnable {

	final JCMessageBox box;
	final SbjnPane pane;

	SbjnPaneClosure7(SbjnPane pane, JCMessageBox box) {
		this.pane = pane;
		this.box = box;
	}

	public void run() {
		if (box != null) {
			box.open();
		}
	}
}
