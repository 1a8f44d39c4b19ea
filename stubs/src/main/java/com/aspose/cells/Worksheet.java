/*
 * Stand-in for Aspose.Cells' com.aspose.cells.Worksheet (one sheet), over an Apache POI sheet.
 */
package com.aspose.cells;

import org.apache.poi.ss.usermodel.Sheet;

public class Worksheet {
	private final Sheet sheet;

	Worksheet(Sheet sheet) {
		this.sheet = sheet;
	}

	/** The row at index (from 0), or null when the sheet has no such row. */
	public Row getRow(int index) {
		org.apache.poi.ss.usermodel.Row row = sheet.getRow(index);
		return row == null ? null : new Row(row);
	}

	/** The cell at row and column (from 0); one with no value when the sheet has none there. */
	public Cell getCell(int row, int column) {
		org.apache.poi.ss.usermodel.Row r = sheet.getRow(row);
		return new Cell(r == null ? null : r.getCell(column));
	}
}
