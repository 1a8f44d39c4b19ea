/*
 * Stand-in for SWT's org.eclipse.swt.ole.win32.OleAutomation (Windows OLE automation of the
 * spreadsheet form control "Cell.Cell50Ctrl.1"): answers getIDsOfNames / invoke / getProperty /
 * setProperty for the control members the program calls, on the workbook its OleControlSite keeps
 * (CellBook). Member names are matched ignoring case, as OLE does; an unknown name has no id
 * (null). Layout and view settings that the stand-in does not draw are accepted and kept where
 * the program reads them back.
 */
package org.eclipse.swt.ole.win32;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class OleAutomation {
	private static final String[] NAMES = { "OpenFile", "SaveFile", "SaveAsFile", "SaveSheet", "CloseFile",
			"GetFileName", "IsFileProtected", "SetFilePassword", "ExportSheetToImage", "GetTotalSheets", "GetCurSheet",
			"SetCurSheet", "GetSheetLabel", "SetSheetVisible", "ShowSheetLabel", "SetCellString", "SetCellDateTime",
			"SetCellDouble", "InsertString", "GetCellString", "GetCellString2", "GetCellDouble", "GetCellDouble2",
			"SetFormula", "GetFormula", "IsFormulaCell", "SetCellInput", "GetCellInput", "SetCellBackColor",
			"SetCellTextColor", "GetCellTextColor", "SetCellTip", "GetCellTip", "SetCellNote", "GetCellNote",
			"GetCellNumType", "GetCellType", "GetCellDigital", "SetCellBorder", "GetCellBorder", "SetCellBorderClr",
			"GetCellBorderClr", "SetNormalCell", "SetButtonCell", "GetBtnCellString", "SetRadioCell",
			"GetRadioCellString", "GetCheckCellString", "SetDroplistCell", "SetDroplistCell2",
			"GetDroplistCellItemString", "SetDropwndCell", "ClearArea", "CopyRange", "Paste", "MergeCells",
			"UnmergeCells", "InsertRow", "InsertCleanRow", "DeleteRow", "InsertCol", "DeleteCol", "GetRows", "GetCols",
			"SetRows", "SetCols", "SetRowHidden", "SetRowUnhidden", "IsRowHidden", "SetColHidden", "SetColUnhidden",
			"IsColHidden", "SetRowPageBreak", "IsRowPageBreak", "SetColPageBreak", "IsColPageBreak", "SetColWidth",
			"GetColWidth", "SetRowHeight", "GetRowHeight", "SetDefaultColWidth", "SetDefaultRowHeight", "MoveToCell",
			"StartEdit", "SelectRange", "Goto", "GetCurrentCol", "GetCurrentRow", "SetTopRow", "GetTopRow", "SetLeftCol",
			"GetLeftCol", "CellToLabel", "AreaToLabel", "SaveEdit", "SetCellNextPos", "ClearSelection", "SetSelectMode",
			"ShowTopLabel", "GetTopLabelState", "ShowSideLabel", "ShowGridLine", "GetGridLineState", "ShowFixedLines",
			"GetFixedLinesState", "ShowPageBreak", "ShowChartMainGrid", "ShowChartHypGrid", "DrawGridLine",
			"ClearGridLine", "SetFixedRow", "SetFixedCol", "AddRowCompages", "AddColCompages", "DeleteRowCompages",
			"DeleteColCompages", "RemoveRowCompages", "RemoveColCompages", "RemoveAllCompages", "AddImage",
			"DefineFunctions", "GetFuncStringPara", "SetFuncResult", "FindColorIndex" };
	/** Members whose arguments are (col, row, sheet, value): the value is kept as this cell attribute. */
	private static final Map<String, String> CELL_SETTERS = new HashMap<String, String>();
	/** Members whose arguments are (col, row, sheet): they read this cell attribute. */
	private static final Map<String, String> CELL_GETTERS = new HashMap<String, String>();
	private static final Map<String, Integer> IDS = new HashMap<String, Integer>();
	private static final Map<Integer, String> BY_ID = new HashMap<Integer, String>();
	static {
		String[] setters = { "SetFormula", "Formula", "SetCellInput", "Input", "SetCellBackColor", "BackColor",
				"SetCellTextColor", "TextColor", "SetCellTip", "Tip", "SetCellNote", "Note", "SetRadioCell", "Radio",
				"SetDroplistCell", "Droplist", "SetDroplistCell2", "Droplist2", "SetDropwndCell", "Dropwnd" };
		String[] getters = { "GetCellString", CellBook.TEXT, "GetCellString2", CellBook.TEXT, "GetFormula", "Formula",
				"GetCellTextColor", "TextColor", "GetCellTip", "Tip", "GetCellNote", "Note", "GetBtnCellString", "Button",
				"GetRadioCellString", "Radio", "GetCheckCellString", "Check", "GetDroplistCellItemString", "Droplist" };
		for (int i = 0; i < setters.length; i += 2) CELL_SETTERS.put(setters[i], setters[i + 1]);
		for (int i = 0; i < getters.length; i += 2) CELL_GETTERS.put(getters[i], getters[i + 1]);
		for (int i = 0; i < NAMES.length; i++) {
			IDS.put(NAMES[i].toLowerCase(), 100 + i);
			BY_ID.put(100 + i, NAMES[i]);
		}
		// The program switches drag and drop off by this member's dispatch id, 32.
		IDS.put("allowdragdrop", 32);
		BY_ID.put(32, "AllowDragdrop");
	}

	private final OleControlSite site;
	private final CellBook book;

	public OleAutomation(OleControlSite site) {
		this.site = site;
		this.book = site.book;
	}

	public int[] getIDsOfNames(String[] names) {
		// More than one name, as for a member with named parameters, gives null here; SWT returns
		// an id for each name.
		Integer id = names == null || names.length != 1 ? null : IDS.get(names[0].toLowerCase());
		return id == null ? null : new int[] { id };
	}

	public Variant invoke(int dispIdMember) {
		return invoke(dispIdMember, null);
	}

	public Variant invoke(int dispIdMember, Variant[] rgvarg) {
		String name = BY_ID.get(dispIdMember);
		if (name == null) return null;
		Variant result = call(name, rgvarg == null ? new Variant[0] : rgvarg);
		site.changed();
		return result;
	}

	public Variant getProperty(int dispIdMember) {
		return invoke(dispIdMember, null);
	}

	public boolean setProperty(int dispIdMember, Variant rgvarg) {
		return invoke(dispIdMember, new Variant[] { rgvarg }) != null;
	}

	/**
	 * Nothing is released here; SWT's dispose releases the control's automation interface.
	 */
	public void dispose() {
	}

	private Variant call(String name, Variant[] a) {
		String attr = CELL_SETTERS.get(name);
		if (attr != null) {
			book.set(i(a, 2), i(a, 0), i(a, 1), attr, s(a, 3));
			return new Variant();
		}
		attr = CELL_GETTERS.get(name);
		if (attr == CellBook.TEXT) return new Variant(book.shown(i(a, 2), i(a, 0), i(a, 1)));
		if (attr != null) return new Variant(book.get(i(a, 2), i(a, 0), i(a, 1), attr));
		CellBook.Sheet sheet;
		switch (name) {
		case "OpenFile":
			return new Variant(book.load(s(a, 0)) ? 1 : 0);
		case "SaveFile":
		case "SaveAsFile":
			return new Variant(book.save(s(a, 0)) ? 1 : 0);
		case "SaveSheet":
			return new Variant(book.save(a.length > 1 ? s(a, 1) : book.fileName) ? 1 : 0);
		case "CloseFile":
			// the file is let go; the form stays on screen (暂存 saves and closes the file, then the user goes on)
			book.fileName = "";
			break;
		case "GetFileName":
			return new Variant(book.fileName);
		case "IsFileProtected":
			return new Variant(false);
		case "ExportSheetToImage":
			return new Variant(book.exportImage(i(a, 0), s(a, 1)) ? 1 : 0);
		case "GetTotalSheets":
			return new Variant(book.sheets.size());
		case "GetCurSheet":
			return new Variant(book.cur);
		case "SetCurSheet":
			book.sheetFor(i(a, 0));
			book.cur = i(a, 0);
			break;
		case "GetSheetLabel":
			sheet = book.sheet(i(a, 0));
			return new Variant(sheet == null ? "" : sheet.label);
		case "SetSheetVisible":
			book.sheetFor(i(a, 0)).visible = a.length > 1 && a[1].getBoolean();
			break;
		case "SetCellString":
		case "SetCellDateTime":
			site.setText(i(a, 0), i(a, 1), i(a, 2), s(a, 3));
			break;
		case "SetCellDouble":
			site.setText(i(a, 0), i(a, 1), i(a, 2), a.length > 3 ? Variant.format(a[3].getDouble()) : "");
			break;
		case "InsertString":
			site.setText(i(a, 0), i(a, 1), book.cur, s(a, 2));
			return new Variant(true);
		case "GetCellDouble":
		case "GetCellDouble2":
			return new Variant(number(book.get(i(a, 2), i(a, 0), i(a, 1), CellBook.TEXT)));
		case "IsFormulaCell":
			return new Variant(book.get(i(a, 2), i(a, 0), i(a, 1), "Formula").length() > 0 ? 1 : 0);
		case "GetCellInput":
		case "GetCellNumType":
		case "GetCellType":
		case "GetCellDigital":
			return new Variant((int) number(book.get(i(a, 2), i(a, 0), i(a, 1), name.substring(7))));
		case "SetCellBorder":
		case "SetCellBorderClr":
			book.set(i(a, 2), i(a, 0), i(a, 1), name.substring(3) + i(a, 3), s(a, 4));
			break;
		case "GetCellBorder":
		case "GetCellBorderClr":
			return new Variant((int) number(book.get(i(a, 2), i(a, 0), i(a, 1), name.substring(3) + i(a, 3))));
		case "SetButtonCell":
			book.set(i(a, 2), i(a, 0), i(a, 1), "Button", s(a, 5));
			break;
		case "SetNormalCell":
			for (String kind : new String[] { "Button", "Radio", "Droplist", "Droplist2", "Dropwnd" })
				book.set(i(a, 2), i(a, 0), i(a, 1), kind, null);
			break;
		case "ClearArea":
			book.clear(i(a, 4), i(a, 0), i(a, 1), i(a, 2), i(a, 3), i(a, 5));
			break;
		case "CopyRange":
			book.copy(book.cur, i(a, 0), i(a, 1), i(a, 2), i(a, 3));
			break;
		case "Paste":
			book.paste(book.cur, i(a, 0), i(a, 1));
			break;
		case "InsertRow":
		case "InsertCleanRow":
		case "DeleteRow":
		case "InsertCol":
		case "DeleteCol":
			book.sheetFor(i(a, 2)).shift(name.endsWith("Row"), i(a, 0), name.startsWith("Delete") ? -i(a, 1) : i(a, 1));
			book.dirty = true;
			break;
		case "GetRows":
			sheet = book.sheet(i(a, 0));
			return new Variant(sheet == null ? 0 : sheet.rows);
		case "GetCols":
			sheet = book.sheet(i(a, 0));
			return new Variant(sheet == null ? 0 : sheet.cols);
		case "SetRows":
			book.sheetFor(i(a, 1)).rows = i(a, 0);
			break;
		case "SetCols":
			book.sheetFor(i(a, 1)).cols = i(a, 0);
			break;
		case "SetRowHidden":
		case "SetRowUnhidden":
		case "SetColHidden":
		case "SetColUnhidden":
			sheet = book.sheetFor(book.cur);
			for (int p = i(a, 0); p <= i(a, 1); p++) {
				Set<Integer> hidden = name.startsWith("SetRow") ? sheet.hiddenRows : sheet.hiddenCols;
				if (name.endsWith("Unhidden")) hidden.remove(p); else hidden.add(p);
			}
			break;
		case "IsRowHidden":
		case "IsColHidden":
			sheet = book.sheet(i(a, 1));
			return new Variant(sheet != null && (name.startsWith("IsRow") ? sheet.hiddenRows : sheet.hiddenCols).contains(i(a, 0)) ? 1 : 0);
		case "SetRowPageBreak":
		case "SetColPageBreak":
			book.sheetFor(book.cur).props.put(name.substring(3) + "." + i(a, 0), s(a, 1));
			break;
		case "IsRowPageBreak":
		case "IsColPageBreak":
			return new Variant((int) number(prop(book.cur, name.substring(2) + "." + i(a, 0))));
		case "SetColWidth":
		case "SetRowHeight":
			book.sheetFor(i(a, 3)).props.put(name.substring(3) + "." + i(a, 2), s(a, 1));
			break;
		case "GetColWidth":
		case "GetRowHeight":
			return new Variant((int) number(prop(i(a, 2), name.substring(3) + "." + i(a, 1))));
		case "MoveToCell":
		case "StartEdit":
		case "SelectRange":
			book.curCol = i(a, 0);
			book.curRow = i(a, 1);
			break;
		case "Goto":
			String label = s(a, 0).toUpperCase();
			int col = 0, k = 0;
			for (; k < label.length() && Character.isLetter(label.charAt(k)); k++) col = col * 26 + label.charAt(k) - 'A' + 1;
			book.cur = i(a, 1);
			book.curCol = col;
			book.curRow = (int) number(label.substring(k));
			break;
		case "GetCurrentCol":
			return new Variant(book.curCol);
		case "GetCurrentRow":
			return new Variant(book.curRow);
		case "SetTopRow":
		case "SetLeftCol":
			book.props.put(name.substring(3), s(a, 0));
			break;
		case "GetTopRow":
		case "GetLeftCol":
			return new Variant((int) number(book.props.get(name.substring(3))));
		case "CellToLabel":
			return new Variant(CellBook.label(i(a, 0), i(a, 1)));
		case "AreaToLabel":
			return new Variant(CellBook.label(i(a, 0), i(a, 1)) + ":" + CellBook.label(i(a, 2), i(a, 3)));
		case "ShowTopLabel":
		case "ShowGridLine":
		case "ShowFixedLines":
			sheet = book.sheet(a.length > 1 ? i(a, 1) : book.cur);
			if (sheet != null) sheet.props.put(name.substring(4), s(a, 0));
			break;
		case "GetTopLabelState":
		case "GetGridLineState":
		case "GetFixedLinesState":
			String shown = prop(i(a, 0), name.substring(3, name.length() - 5));
			return new Variant(shown.length() == 0 ? 1 : (int) number(shown));
		case "SaveEdit":
			site.saveEdit();
			break;
		case "GetFuncStringPara":
			// Only meaningful while the control calls a custom function, which the stand-in never does.
			return new Variant("");
		case "FindColorIndex":
			int index = book.palette.indexOf(i(a, 0));
			if (index < 0 && i(a, 1) != 0) {
				book.palette.add(i(a, 0));
				index = book.palette.size() - 1;
			}
			return new Variant(index);
		default:
			// Members that only change how the real control draws or edits: accepted, nothing to keep.
			break;
		}
		return new Variant();
	}

	private String prop(int sheet, String key) {
		CellBook.Sheet s = book.sheet(sheet);
		String v = s == null ? null : s.props.get(key);
		return v == null ? "" : v;
	}

	private static int i(Variant[] a, int k) {
		return k < a.length && a[k] != null ? a[k].getInt() : 0;
	}

	private static String s(Variant[] a, int k) {
		return k < a.length && a[k] != null ? a[k].getString() : "";
	}

	private static double number(String text) {
		try {
			return text == null || text.trim().length() == 0 ? 0 : Double.parseDouble(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
