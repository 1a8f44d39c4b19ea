/*
 * Stand-in for Aspose.Cells' com.aspose.cells.Workbook (a commercial spreadsheet library): opens
 * an Excel file (.xls or .xlsx) with Apache POI and hands its sheets on.
 */
package com.aspose.cells;

import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.WorkbookFactory;

public class Workbook {
	private org.apache.poi.ss.usermodel.Workbook workbook;

	public void open(InputStream stream) throws IOException {
		try {
			workbook = WorkbookFactory.create(stream);
		} catch (InvalidFormatException e) {
			throw new IOException(e);
		}
	}

	public Worksheets getWorksheets() {
		return new Worksheets(this);
	}

	/** The sheet at index, or null when the workbook has none there (or was not opened). */
	public Worksheet getSheet(int index) {
		return workbook == null || index < 0 || index >= workbook.getNumberOfSheets() ? null
				: new Worksheet(workbook.getSheetAt(index));
	}
}
