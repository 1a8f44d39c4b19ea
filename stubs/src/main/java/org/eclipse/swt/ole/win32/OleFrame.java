/*
 * Stand-in for SWT's org.eclipse.swt.ole.win32.OleFrame (Windows ActiveX container): a plain
 * Composite on SWT for GTK that holds the stand-in OleControlSite.
 */
package org.eclipse.swt.ole.win32;

import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

public class OleFrame extends Composite {
	public OleFrame(Composite parent, int style) {
		super(parent, style);
		setLayout(new FillLayout());
	}
}
