/*
 * Part of the stand-in for SWT's org.eclipse.swt.ole.win32 (Windows ActiveX hosting of the
 * spreadsheet form control "Cell.Cell50Ctrl.1"): the control's workbook, kept in memory as the
 * cells of each sheet, and saved and loaded in the stand-in's own plain file format, a UTF-8
 * properties file, whose first line names the control (the client takes a saved form by its start "Cell"):
 *   Cell.Cell50Ctrl.1=form cells
 *   book.sheets=N
 *   sheet.S.label / .visible / .cols / .rows / .hiddenRows / .hiddenCols (comma lists) / .p.NAME
 *   cell.S.COL.ROW.ATTR=value   (ATTR: Text, Formula, Input, NumType, Type, Digital, BackColor,
 *                                TextColor, Tip, Note, Droplist, ...)
 * Sheets are counted from 0, columns and rows from 1. Formulas are kept as text; a formula cell shows the
 * value of its formula as far as Calc reckons it (numbers, A1 references, optionally `label!A1` on another
 * sheet, + - * / and parentheses, and the comparisons = <> < > <= >= giving 1 or 0).
 */
package org.eclipse.swt.ole.win32;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import javax.imageio.ImageIO;

class CellBook {
	static final String TEXT = "Text";

	static class Sheet {
		String label;
		boolean visible = true;
		int cols = 10, rows = 20;
		Map<Long, Map<String, String>> cells = new HashMap<Long, Map<String, String>>();
		Set<Integer> hiddenRows = new TreeSet<Integer>(), hiddenCols = new TreeSet<Integer>();
		Map<String, String> props = new HashMap<String, String>();

		Sheet(int index) {
			label = "Sheet" + (index + 1);
		}

		static long key(int col, int row) {
			return ((long) row << 32) | (col & 0xffffffffL);
		}

		String get(int col, int row, String attr) {
			Map<String, String> cell = cells.get(key(col, row));
			String v = cell == null ? null : cell.get(attr);
			return v == null ? "" : v;
		}

		void set(int col, int row, String attr, String value) {
			Map<String, String> cell = cells.get(key(col, row));
			if (value == null || value.length() == 0) {
				if (cell != null) cell.remove(attr);
				return;
			}
			if (cell == null) cells.put(key(col, row), cell = new HashMap<String, String>());
			cell.put(attr, value);
			cols = Math.max(cols, col);
			rows = Math.max(rows, row);
		}

		/** Moves rows (or columns) from `at` on by n: n > 0 inserts n empty ones, n < 0 deletes -n. */
		void shift(boolean onRows, int at, int n) {
			Map<Long, Map<String, String>> moved = new HashMap<Long, Map<String, String>>();
			for (Map.Entry<Long, Map<String, String>> e : cells.entrySet()) {
				int row = (int) (e.getKey() >> 32), col = (int) (long) e.getKey();
				int p = shifted(onRows ? row : col, at, n);
				if (p > 0) moved.put(onRows ? key(col, p) : key(p, row), e.getValue());
			}
			cells = moved;
			Set<Integer> hidden = onRows ? hiddenRows : hiddenCols, kept = new TreeSet<Integer>();
			for (int p : hidden) if (shifted(p, at, n) > 0) kept.add(shifted(p, at, n));
			hidden.clear();
			hidden.addAll(kept);
			if (onRows) rows = Math.max(0, rows + n); else cols = Math.max(0, cols + n);
		}

		private static int shifted(int p, int at, int n) {
			if (p < at) return p;
			if (n < 0 && p < at - n) return 0;
			return p + n;
		}
	}

	final List<Sheet> sheets = new ArrayList<Sheet>();
	final Map<String, String> props = new HashMap<String, String>();
	final List<Integer> palette = new ArrayList<Integer>();
	int cur, curCol = 1, curRow = 1;
	String fileName = "";
	boolean dirty;
	private List<int[]> clipPos = new ArrayList<int[]>();
	private List<Map<String, String>> clipCells = new ArrayList<Map<String, String>>();

	CellBook() {
		reset();
	}

	void reset() {
		sheets.clear();
		props.clear();
		palette.clear();
		palette.add(0x000000);
		palette.add(0xFFFFFF);
		sheets.add(new Sheet(0));
		cur = 0;
		curCol = curRow = 1;
		fileName = "";
		dirty = false;
	}

	Sheet sheet(int index) {
		return index >= 0 && index < sheets.size() ? sheets.get(index) : null;
	}

	/** The sheet at index, added (with those before it) when the book has fewer. */
	Sheet sheetFor(int index) {
		while (index >= sheets.size()) sheets.add(new Sheet(sheets.size()));
		return sheets.get(Math.max(index, 0));
	}

	String get(int sheet, int col, int row, String attr) {
		Sheet s = sheet(sheet);
		return s == null ? "" : s.get(col, row, attr);
	}

	/** The text a cell shows: its formula's value for a formula cell, else its text. */
	String shown(int sheet, int col, int row) {
		String f = get(sheet, col, row, "Formula");
		return f.length() == 0 ? get(sheet, col, row, TEXT) : new Calc(sheet, f).value();
	}

	/** Reckons a formula on a sheet of the book. */
	class Calc {
		private final int sheet;
		private final String f;
		private int at;

		Calc(int sheet, String formula) {
			this.sheet = sheet;
			this.f = formula.startsWith("=") ? formula.substring(1) : formula;
		}

		String value() {
			try {
				BigDecimal v = compare();
				return at < f.length() ? "" : v.stripTrailingZeros().toPlainString();
			} catch (RuntimeException e) {
				return "";
			}
		}

		private boolean take(String op) {
			while (at < f.length() && f.charAt(at) == ' ') at++;
			if (!f.startsWith(op, at)) return false;
			at += op.length();
			return true;
		}

		private BigDecimal compare() {
			BigDecimal a = sum();
			for (String op : new String[] { "<>", "<=", ">=", "=", "<", ">" }) {
				if (take(op)) {
					int c = a.compareTo(sum());
					boolean r = op.equals("<>") ? c != 0 : op.equals("<=") ? c <= 0 : op.equals(">=") ? c >= 0
							: op.equals("=") ? c == 0 : op.equals("<") ? c < 0 : c > 0;
					return r ? BigDecimal.ONE : BigDecimal.ZERO;
				}
			}
			return a;
		}

		private BigDecimal sum() {
			BigDecimal v = term();
			while (true) {
				if (take("+")) v = v.add(term());
				else if (take("-")) v = v.subtract(term());
				else return v;
			}
		}

		private BigDecimal term() {
			BigDecimal v = factor();
			while (true) {
				if (take("*")) v = v.multiply(factor());
				else if (take("/")) v = v.divide(factor(), 10, RoundingMode.HALF_UP);
				else return v;
			}
		}

		private BigDecimal factor() {
			if (take("-")) return factor().negate();
			if (take("(")) {
				BigDecimal v = compare();
				if (!take(")")) throw new IllegalArgumentException(f);
				return v;
			}
			int start = at;
			while (at < f.length() && "()+-*/<>= ".indexOf(f.charAt(at)) < 0) at++;
			String t = f.substring(start, at);
			if (t.matches("[0-9.]+")) return new BigDecimal(t);
			int s = sheet, bang = t.lastIndexOf('!');
			if (bang >= 0) {
				String name = t.substring(0, bang).replace("'", "");
				for (s = 0; s < sheets.size() && !sheets.get(s).label.equals(name); s++);
				t = t.substring(bang + 1);
			}
			if (!t.matches("[A-Za-z]+[0-9]+") || sheet(s) == null) throw new IllegalArgumentException(f);
			int col = 0, i = 0;
			for (; Character.isLetter(t.charAt(i)); i++) col = col * 26 + Character.toUpperCase(t.charAt(i)) - 'A' + 1;
			String v = shown(s, col, Integer.parseInt(t.substring(i))).trim();
			return v.length() == 0 ? BigDecimal.ZERO : new BigDecimal(v.replace(",", ""));
		}
	}

	void set(int sheet, int col, int row, String attr, String value) {
		sheetFor(sheet).set(col, row, attr, value);
		dirty = true;
	}

	/** Option bits: 1 content, 32 content and formula, 2 format, 4 note. */
	void clear(int sheet, int c1, int r1, int c2, int r2, int option) {
		Sheet s = sheet(sheet);
		if (s == null) return;
		for (int r = r1; r <= r2; r++) {
			for (int c = c1; c <= c2; c++) {
				Map<String, String> cell = s.cells.get(Sheet.key(c, r));
				if (cell == null) continue;
				if ((option & 33) != 0) cell.remove(TEXT);
				if ((option & 32) != 0) cell.remove("Formula");
				if ((option & 4) != 0) cell.remove("Note");
				if ((option & 2) != 0) cell.keySet().retainAll(java.util.Arrays.asList(TEXT, "Formula", "Note"));
			}
		}
		dirty = true;
	}

	void copy(int sheet, int c1, int r1, int c2, int r2) {
		clipPos = new ArrayList<int[]>();
		clipCells = new ArrayList<Map<String, String>>();
		Sheet s = sheet(sheet);
		for (int r = r1; s != null && r <= r2; r++) {
			for (int c = c1; c <= c2; c++) {
				Map<String, String> cell = s.cells.get(Sheet.key(c, r));
				clipPos.add(new int[] { c - c1, r - r1 });
				clipCells.add(cell == null ? new HashMap<String, String>() : new HashMap<String, String>(cell));
			}
		}
	}

	void paste(int sheet, int col, int row) {
		Sheet s = sheetFor(sheet);
		for (int i = 0; i < clipPos.size(); i++) {
			int c = col + clipPos.get(i)[0], r = row + clipPos.get(i)[1];
			s.cells.put(Sheet.key(c, r), new HashMap<String, String>(clipCells.get(i)));
			s.cols = Math.max(s.cols, c);
			s.rows = Math.max(s.rows, r);
		}
		dirty = true;
	}

	boolean load(String file) {
		reset();
		Properties p = new Properties();
		try {
			Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8");
			try {
				p.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return false;
		}
		fileName = file;
		if (p.getProperty("book.sheets") == null) return false;
		sheets.clear();
		int n = Integer.parseInt(p.getProperty("book.sheets"));
		for (int i = 0; i < n; i++) {
			Sheet s = new Sheet(i);
			String pre = "sheet." + i + ".";
			s.label = p.getProperty(pre + "label", s.label);
			s.visible = Boolean.parseBoolean(p.getProperty(pre + "visible", "true"));
			s.cols = Integer.parseInt(p.getProperty(pre + "cols", "10"));
			s.rows = Integer.parseInt(p.getProperty(pre + "rows", "20"));
			readList(p.getProperty(pre + "hiddenRows", ""), s.hiddenRows);
			readList(p.getProperty(pre + "hiddenCols", ""), s.hiddenCols);
			sheets.add(s);
		}
		for (String k : p.stringPropertyNames()) {
			String[] part = k.split("\\.", 5);
			if (part.length == 5 && "cell".equals(part[0])) {
				sheetFor(Integer.parseInt(part[1])).set(Integer.parseInt(part[2]), Integer.parseInt(part[3]), part[4], p.getProperty(k));
			} else if (part.length >= 4 && "sheet".equals(part[0]) && "p".equals(part[2])) {
				sheetFor(Integer.parseInt(part[1])).props.put(k.substring(k.indexOf(".p.") + 3), p.getProperty(k));
			}
		}
		dirty = false;
		return true;
	}

	boolean save(String file) {
		Properties p = new Properties();
		p.setProperty("book.sheets", String.valueOf(sheets.size()));
		for (int i = 0; i < sheets.size(); i++) {
			Sheet s = sheets.get(i);
			String pre = "sheet." + i + ".";
			p.setProperty(pre + "label", s.label);
			p.setProperty(pre + "visible", String.valueOf(s.visible));
			p.setProperty(pre + "cols", String.valueOf(s.cols));
			p.setProperty(pre + "rows", String.valueOf(s.rows));
			p.setProperty(pre + "hiddenRows", writeList(s.hiddenRows));
			p.setProperty(pre + "hiddenCols", writeList(s.hiddenCols));
			for (Map.Entry<String, String> e : s.props.entrySet()) p.setProperty(pre + "p." + e.getKey(), e.getValue());
			for (Map.Entry<Long, Map<String, String>> e : s.cells.entrySet()) {
				String at = "cell." + i + "." + (int) (long) e.getKey() + "." + (int) (e.getKey() >> 32) + ".";
				for (Map.Entry<String, String> a : e.getValue().entrySet()) p.setProperty(at + a.getKey(), a.getValue());
			}
		}
		try {
			File f = new File(file);
			if (f.getParentFile() != null) f.getParentFile().mkdirs();
			Writer out = new OutputStreamWriter(new FileOutputStream(f), "UTF-8");
			try {
				out.write("Cell.Cell50Ctrl.1=form cells\n");
				p.store(out, null);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			return false;
		}
		fileName = file;
		dirty = false;
		return true;
	}

	/** Draws the cells' text of one sheet on a grid and writes it as a PNG picture. */
	boolean exportImage(int sheet, String file) {
		Sheet s = sheet(sheet);
		if (s == null) return false;
		BufferedImage img = new BufferedImage(Math.max(1, s.cols) * 90, Math.max(1, s.rows) * 22, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		g.setColor(Color.BLACK);
		for (int r = 1; r <= s.rows; r++) {
			for (int c = 1; c <= s.cols; c++) {
				g.drawRect((c - 1) * 90, (r - 1) * 22, 90, 22);
				g.drawString(s.get(c, r, TEXT), (c - 1) * 90 + 3, r * 22 - 6);
			}
		}
		g.dispose();
		try {
			return ImageIO.write(img, "png", new File(file));
		} catch (IOException e) {
			return false;
		}
	}

	private static void readList(String list, Set<Integer> into) {
		for (String v : list.split(",")) if (v.trim().length() > 0) into.add(Integer.valueOf(v.trim()));
	}

	private static String writeList(Set<Integer> list) {
		StringBuilder b = new StringBuilder();
		for (Iterator<Integer> it = list.iterator(); it.hasNext();) b.append(it.next()).append(it.hasNext() ? "," : "");
		return b.toString();
	}

	/** "A1"-style label of a cell. */
	static String label(int col, int row) {
		String letters = "";
		for (int c = col; c > 0; c = (c - 1) / 26) letters = (char) ('A' + (c - 1) % 26) + letters;
		return letters + row;
	}
}
