/*
 * Stand-in for SWT's org.eclipse.swt.ole.win32.OleListener (Windows only): receives the events of
 * the stand-in form control (see OleControlSite).
 */
package org.eclipse.swt.ole.win32;

public interface OleListener {
	public void handleEvent(OleEvent event);
}
