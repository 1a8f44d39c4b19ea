/*
 * Stand-in for Aspose.Cells' com.aspose.cells.Row (one row of a sheet), over an Apache POI row.
 */
package com.aspose.cells;

public class Row {
	private final org.apache.poi.ss.usermodel.Row row;

	Row(org.apache.poi.ss.usermodel.Row row) {
		this.row = row;
	}

	/** The cell at column (from 0); one with no value when the row has none there. */
	public Cell getCell(int column) {
		return new Cell(row.getCell(column));
	}

	/** Index (from 0) of the last cell of the row, -1 when it has none. */
	public int getLastCellIndex() {
		return Math.max(row.getLastCellNum(), 0) - 1;
	}
}
