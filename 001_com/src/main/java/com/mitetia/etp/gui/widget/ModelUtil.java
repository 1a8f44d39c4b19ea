/*
 * Links an owner window to a parent window so that the owner acts as modal. While the owner is
 * open, the parent is disabled, and activating the parent restores the owner from its iconified
 * state and brings it forward. Closing the owner removes that listener, then re-enables and raises
 * the parent.
 */
package com.mitetia.etp.gui.widget;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class ModelUtil {

	private Window parentWindow;

	private Window ownerWindow;

	public static ModelUtil newInstance() {
		return new ModelUtil();
	}

	/**
	 * Call this before the owner opens, because the parent is only disabled from the owner's
	 * windowOpened event.
	 */
	public void setModel(Window parent, Window owner) {
		parentWindow = parent;
		ownerWindow = owner;
		ownerWindow.addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				parentWindow.setEnabled(false);
				ownerWindow.toFront();
			}

			public void windowClosed(WindowEvent e) {
				parentWindow.removeWindowListener(activationListener);
				parentWindow.setEnabled(true);
				parentWindow.toFront();
			}
		});
		parent.addWindowListener(activationListener);
	}

	/**
	 * Casts the owner to JFrame, so the owner passed to setModel must be a JFrame. An iconified
	 * owner goes back to NORMAL, and an iconified maximized owner goes back to MAXIMIZED_BOTH.
	 */
	private WindowAdapter activationListener = new WindowAdapter() {

		@Override
		public void windowActivated(WindowEvent e) {
			if (((JFrame) ownerWindow).getExtendedState() == JFrame.ICONIFIED) {
				((JFrame) ownerWindow).setExtendedState(JFrame.NORMAL);
			} else {
				if (((JFrame) ownerWindow).getExtendedState() == (JFrame.ICONIFIED | JFrame.MAXIMIZED_BOTH)) {
					((JFrame) ownerWindow)
							.setExtendedState(JFrame.MAXIMIZED_BOTH);
				}
			}
			ownerWindow.toFront();
		}
	};
}
