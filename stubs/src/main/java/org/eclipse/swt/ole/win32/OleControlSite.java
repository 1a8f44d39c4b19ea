/*
 * Stand-in for SWT's org.eclipse.swt.ole.win32.OleControlSite (Windows ActiveX site of the
 * spreadsheet form control "Cell.Cell50Ctrl.1"): a plain Composite on SWT for GTK that keeps the
 * control's workbook (CellBook), draws the cells of the current sheet, and fires to the listeners
 * added here the events of the cells it changes.
 */
package org.eclipse.swt.ole.win32;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Composite;

public class OleControlSite extends Composite {
	/** Event the control fires when a cell's content changes: arguments col, row, new text. */
	static final int EVENT_CHANGE_CELL = 34;
	private static final int COL_WIDTH = 90, ROW_HEIGHT = 22;

	final CellBook book = new CellBook();
	private final Map<Integer, List<OleListener>> listeners = new HashMap<Integer, List<OleListener>>();
	private boolean firing, repaintPending;

	public OleControlSite(Composite parent, int style, String progId) {
		super(parent, style | SWT.BORDER);
		setBackground(getDisplay().getSystemColor(SWT.COLOR_WHITE));
		addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				paintSheet(e.gc);
			}
		});
	}

	public int doVerb(int verb) {
		setVisible(true);
		return 0;
	}

	public boolean isDirty() {
		return book.dirty;
	}

	public void addEventListener(int eventID, OleListener listener) {
		List<OleListener> list = listeners.get(eventID);
		if (list == null) listeners.put(eventID, list = new ArrayList<OleListener>());
		list.add(listener);
	}

	public void removeEventListener(int eventID, OleListener listener) {
		List<OleListener> list = listeners.get(eventID);
		if (list != null) list.remove(listener);
	}

	/** Fires an event to its listeners; an event raised by a listener itself is not fired again. */
	void fire(int eventID, Variant... arguments) {
		List<OleListener> list = listeners.get(eventID);
		if (list == null || firing) return;
		firing = true;
		try {
			for (OleListener l : new ArrayList<OleListener>(list)) {
				OleEvent event = new OleEvent();
				event.type = eventID;
				event.widget = this;
				event.arguments = arguments;
				l.handleEvent(event);
			}
		} finally {
			firing = false;
		}
	}

	/** Asks for a repaint on the SWT thread after the workbook changed. */
	void changed() {
		if (isDisposed() || repaintPending) return;
		repaintPending = true;
		getDisplay().asyncExec(new Runnable() {
			public void run() {
				repaintPending = false;
				if (!isDisposed()) redraw();
			}
		});
	}

	private void paintSheet(GC gc) {
		CellBook.Sheet sheet = book.sheet(book.cur);
		if (sheet == null) return;
		int y = 0;
		for (int r = 1; r <= sheet.rows && y < getSize().y; r++) {
			if (sheet.hiddenRows.contains(r)) continue;
			int x = 0;
			for (int c = 1; c <= sheet.cols && x < getSize().x; c++) {
				if (sheet.hiddenCols.contains(c)) continue;
				gc.drawRectangle(x, y, COL_WIDTH, ROW_HEIGHT);
				gc.drawText(sheet.get(c, r, CellBook.TEXT), x + 3, y + 3, true);
				x += COL_WIDTH;
			}
			y += ROW_HEIGHT;
		}
	}
}
