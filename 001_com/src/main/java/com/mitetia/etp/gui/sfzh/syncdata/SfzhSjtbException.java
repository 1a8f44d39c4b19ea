/*
 * Checked exception carrying an optional message; the no-argument form leaves the message null.
 */
package com.mitetia.etp.gui.sfzh.syncdata;

public class SfzhSjtbException  extends Exception {

    /**
	 * Long UID
	 */
	private static final long serialVersionUID = 1L;

	public SfzhSjtbException() {
    }

    public SfzhSjtbException(String msg) {
        super(msg);
    }
}
