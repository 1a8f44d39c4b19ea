/*
 * Stand-in for Aspose.Cells' com.aspose.cells.Worksheets (the sheets of a workbook), over
 * Apache POI.
 */
package com.aspose.cells;

public class Worksheets {
	private final Workbook workbook;

	Worksheets(Workbook workbook) {
		this.workbook = workbook;
	}

	public Worksheet getSheet(int index) {
		return workbook.getSheet(index);
	}
}
