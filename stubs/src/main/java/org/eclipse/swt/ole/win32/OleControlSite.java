/*
 * Stand-in for SWT's org.eclipse.swt.ole.win32.OleControlSite (Windows ActiveX site of the
 * spreadsheet form control "Cell.Cell50Ctrl.1"): a plain Composite on SWT for GTK that keeps the
 * control's workbook (CellBook), draws the cells of the current sheet, and fires to the listeners
 * added here the events of the cells it changes. A click on a cell fires the click events (11, and
 * 13 for a double click); on a cell that takes input (no formula, input type other than 5, the
 * read-only one) it opens a text field: Enter or leaving the field sets the cell and fires edit-finish
 * (15) and change-cell (34), Escape drops the edit. Hosted in a Swing window through
 * SWT_AWT.new_Shell, it shows only when AWT embeds the shell by XEmbed: the JVM needs
 * -Dsun.awt.xembedserver=true.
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
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

public class OleControlSite extends Composite {
	/** Event the control fires when a cell's content changes: arguments col, row, new text. */
	private static final int EVENT_CHANGE_CELL = 34;
	/** Events of a click (arguments col, row, 0), a double click (col, row) and an edit's end (the text). */
	private static final int EVENT_CLICK = 11, EVENT_DOUBLE_CLICK = 13, EVENT_EDIT_FINISH = 15;
	private static final int COL_WIDTH = 90, ROW_HEIGHT = 22;

	final CellBook book = new CellBook();
	private final Map<Integer, List<OleListener>> listeners = new HashMap<Integer, List<OleListener>>();
	private boolean firing, repaintPending;
	/** The open edit of a cell: its field, its cell (col, row, sheet) and the text it started with. */
	private Text editor;
	private int[] editing;
	private String editStart;

	public OleControlSite(Composite parent, int style, String progId) {
		// The progId is ignored and no ActiveX control is created; SWT creates the control it
		// names and throws an SWTException when it cannot.
		super(parent, style | SWT.BORDER);
		setBackground(getDisplay().getSystemColor(SWT.COLOR_WHITE));
		addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				paintSheet(e.gc);
			}
		});
		addListener(SWT.MouseDown, new Listener() {
			public void handleEvent(Event e) {
				if (e.button == 1) click(e.x, e.y);
			}
		});
		addListener(SWT.MouseDoubleClick, doubleClick);
	}

	private final Listener doubleClick = new Listener() {
		public void handleEvent(Event e) {
			if (e.button == 1) fire(EVENT_DOUBLE_CLICK, new Variant(book.curCol), new Variant(book.curRow));
		}
	};

	/** A click at x, y: ends an open edit, makes the cell there the current one, fires the click and opens its edit. */
	private void click(int x, int y) {
		saveEdit();
		int[] cell = cellAt(x, y);
		if (cell == null) return;
		book.curCol = cell[0];
		book.curRow = cell[1];
		redraw();
		fire(EVENT_CLICK, new Variant(cell[0]), new Variant(cell[1]), new Variant(0));
		int sheet = book.cur;
		if (isDisposed() || book.get(sheet, cell[0], cell[1], "Formula").length() > 0
				|| "5".equals(book.get(sheet, cell[0], cell[1], "Input"))) return;
		editing = new int[] { cell[0], cell[1], sheet };
		editStart = book.get(sheet, cell[0], cell[1], CellBook.TEXT);
		editor = new Text(this, SWT.SINGLE | SWT.BORDER);
		editor.setText(editStart);
		editor.selectAll();
		editor.setBounds(cellBounds(cell[0], cell[1]));
		editor.addListener(SWT.DefaultSelection, new Listener() {
			public void handleEvent(Event e) {
				saveEdit();
			}
		});
		editor.addListener(SWT.FocusOut, new Listener() {
			public void handleEvent(Event e) {
				saveEdit();
			}
		});
		editor.addListener(SWT.Traverse, new Listener() {
			public void handleEvent(Event e) {
				if (e.detail == SWT.TRAVERSE_ESCAPE) {
					e.doit = false;
					endEdit();
				}
			}
		});
		editor.addListener(SWT.MouseDoubleClick, doubleClick);
		editor.setFocus();
	}

	/** Ends an open edit; text the user changed is set in its cell and fires edit-finish and change-cell. */
	void saveEdit() {
		if (editor == null) return;
		String text = editor.getText();
		int[] cell = editing;
		boolean changed = !text.equals(editStart);
		endEdit();
		if (!changed) return;
		fire(EVENT_EDIT_FINISH, new Variant(text));
		setText(cell[0], cell[1], cell[2], text);
		changed();
	}

	private void endEdit() {
		Text t = editor;
		editor = null;
		if (t != null && !t.isDisposed()) t.dispose();
	}

	/** Writes a cell's text and fires the control's change-cell event when it differs. */
	void setText(int col, int row, int sheet, String text) {
		if (book.get(sheet, col, row, CellBook.TEXT).equals(text)) return;
		book.set(sheet, col, row, CellBook.TEXT, text);
		fire(EVENT_CHANGE_CELL, new Variant(col), new Variant(row), new Variant(text));
	}

	public int doVerb(int verb) {
		// The verb is ignored and the result is always 0; SWT passes the verb to the control and
		// returns its result code.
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
				gc.drawText(book.shown(book.cur, c, r), x + 3, y + 3, true);
				if (c == book.curCol && r == book.curRow) gc.drawRectangle(x + 1, y + 1, COL_WIDTH - 2, ROW_HEIGHT - 2);
				x += COL_WIDTH;
			}
			y += ROW_HEIGHT;
		}
	}

	/** The cell (col, row) of the current sheet drawn at x, y, or null. */
	private int[] cellAt(int x, int y) {
		CellBook.Sheet sheet = book.sheet(book.cur);
		if (sheet == null || x < 0 || y < 0) return null;
		int col = visible(sheet.cols, sheet.hiddenCols, x / COL_WIDTH);
		int row = visible(sheet.rows, sheet.hiddenRows, y / ROW_HEIGHT);
		return col == 0 || row == 0 ? null : new int[] { col, row };
	}

	/** Where a cell of the current sheet is drawn. */
	private Rectangle cellBounds(int col, int row) {
		CellBook.Sheet sheet = book.sheet(book.cur);
		int x = 0, y = 0;
		for (int c = 1; c < col; c++) if (!sheet.hiddenCols.contains(c)) x += COL_WIDTH;
		for (int r = 1; r < row; r++) if (!sheet.hiddenRows.contains(r)) y += ROW_HEIGHT;
		return new Rectangle(x, y, COL_WIDTH + 1, ROW_HEIGHT + 1);
	}

	/** The n-th (from 0) shown one of the columns or rows 1..count, or 0. */
	private static int visible(int count, java.util.Set<Integer> hidden, int n) {
		for (int p = 1; p <= count; p++) {
			if (hidden.contains(p)) continue;
			if (n-- == 0) return p;
		}
		return 0;
	}
}
