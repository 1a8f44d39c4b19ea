/*
 * Stand-in for Aspose.Cells' com.aspose.cells.Cell (one cell), over an Apache POI cell.
 */
package com.aspose.cells;

import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;

public class Cell {
	private final org.apache.poi.ss.usermodel.Cell cell;

	Cell(org.apache.poi.ss.usermodel.Cell cell) {
		this.cell = cell;
	}

	/** The value as the sheet shows it ("" for no value); a formula shows its last result. */
	public String getStringValue() {
		DataFormatter formatter = new DataFormatter();
		if (cell == null || cell.getCellTypeEnum() != CellType.FORMULA) {
			return formatter.formatCellValue(cell);
		}
		switch (cell.getCachedFormulaResultTypeEnum()) {
		case NUMERIC:
			return formatter.formatRawCellContents(cell.getNumericCellValue(), cell.getCellStyle().getDataFormat(),
					cell.getCellStyle().getDataFormatString());
		case STRING:
			return cell.getStringCellValue();
		case BOOLEAN:
			return cell.getBooleanCellValue() ? "TRUE" : "FALSE";
		default:
			return "";
		}
	}
}
