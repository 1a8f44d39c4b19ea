/*
 * Stand-in for SWT's org.eclipse.swt.ole.win32.OleFrame (Windows ActiveX container): a plain
 * Composite on SWT for GTK that holds the stand-in OleControlSite. On Windows a MessageBox on the
 * frame's shell belongs to the window that embeds the shell and opens in front of it; GTK makes the
 * box transient for the embedded shell, which the window manager does not know, so the box could
 * open behind the Swing window (fluxbox keeps that window above once an always-on-top dialog of its
 * own has shown). Such a box is kept above.
 */
package org.eclipse.swt.ole.win32;

import java.lang.reflect.Field;

import org.eclipse.swt.SWT;
import org.eclipse.swt.internal.gtk3.GTK3;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;

public class OleFrame extends Composite {
	/** Display's modal dialog and the box's GTK window: looked up once, read on every event. */
	private static final Field MODAL, HANDLE;
	static {
		try {
			MODAL = Display.class.getDeclaredField("modalDialog");
			HANDLE = MessageBox.class.getDeclaredField("handle");
			MODAL.setAccessible(true);
			HANDLE.setAccessible(true);
		} catch (NoSuchFieldException x) {
			throw new IllegalStateException(x);
		}
	}

	public OleFrame(Composite parent, int style) {
		super(parent, style);
		setLayout(new FillLayout());
		// MessageBox.open sends this just before its dialog shows
		final Listener front = new Listener() {
			public void handleEvent(Event e) {
				try {
					Object box = MODAL.get(getDisplay());
					if (box instanceof MessageBox && ((MessageBox) box).getParent() == getShell()) {
						GTK3.gtk_window_set_keep_above(HANDLE.getLong(box), true);
					}
				} catch (IllegalAccessException x) {
					throw new IllegalStateException(x);
				}
			}
		};
		getDisplay().addListener(SWT.PreExternalEventDispatch, front);
		addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event e) {
				getDisplay().removeListener(SWT.PreExternalEventDispatch, front);
			}
		});
	}
}
