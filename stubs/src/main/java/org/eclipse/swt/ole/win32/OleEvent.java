/*
 * Stand-in for SWT's org.eclipse.swt.ole.win32.OleEvent (Windows only): an event of the stand-in
 * form control, with its arguments.
 */
package org.eclipse.swt.ole.win32;

import org.eclipse.swt.widgets.Widget;

public class OleEvent {
	public int type;
	public Widget widget;
	public int detail;
	public boolean doit = true;
	public Variant[] arguments;
}
