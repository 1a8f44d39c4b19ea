/*
 * Stand-in for Aspose.Cells' com.aspose.cells.Cell (one cell), over an Apache POI cell.
 */
package com.aspose.cells;

import org.apache.poi.ss.usermodel.DataFormatter;

public class Cell {
	private final org.apache.poi.ss.usermodel.Cell cell;

	Cell(org.apache.poi.ss.usermodel.Cell cell) {
		this.cell = cell;
	}

	/** The value as the sheet shows it ("" for no value); a formula shows its last result. */
	public String getStringValue() {
		DataFormatter formatter = new DataFormatter();
		formatter.setUseCachedValuesForFormulaCells(true);
		return cell == null ? "" : formatter.formatCellValue(cell);
	}
}
