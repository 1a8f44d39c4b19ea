package com.mitetia.grsds.modules.lsmbdr;

import com.mitetia.grsds.util.DateUtil;

import java.io.FileInputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * 逐行读取旧版模板（Excel 2003），每行的单元格按文本交给IRowReader处理：
 * 日期为yyyy-MM-dd，数字去掉多余的小数位（3.0为"3"），空单元格为""。
 */
public class LsExcelReaderUtil {

	public static void readExcel(IRowReader reader, String fileName) throws Exception {
		// The stream is closed in finally once HSSFWorkbook has loaded it, even when the file is
		// not a valid .xls.
		FileInputStream in = new FileInputStream(fileName);
		HSSFWorkbook workbook;
		try {
			workbook = new HSSFWorkbook(in);
		} finally {
			in.close();
		}
		for (int sheetIndex = 0; sheetIndex < workbook.getNumberOfSheets(); sheetIndex++) {
			Sheet sheet = workbook.getSheetAt(sheetIndex);
			for (int curRow = 0; curRow <= sheet.getLastRowNum(); curRow++) {
				Row row = sheet.getRow(curRow);
				// Rows absent from the sheet get no callback, so curRow can jump. Readers must not
				// assume consecutive indexes.
				if (row == null) {
					continue;
				}
				List<String> rowlist = new ArrayList<String>();
				// getLastCellNum is one past the last cell, or -1 for a row without cells, which
				// gives an empty list. A missing cell becomes "", so list positions always equal
				// column indexes.
				for (int i = 0; i < row.getLastCellNum(); i++) {
					rowlist.add(getCellText(row.getCell(i)));
				}
				reader.getRows(sheetIndex, curRow, rowlist);
			}
		}
	}

	private static String getCellText(Cell cell) {
		if (cell == null) {
			return "";
		}
		// A formula cell is read through its cached result and is never evaluated here.
		CellType type = cell.getCellTypeEnum() == CellType.FORMULA ? cell.getCachedFormulaResultTypeEnum() : cell.getCellTypeEnum();
		switch (type) {
		case STRING:
			return cell.getStringCellValue().trim();
		case NUMERIC:
			if (org.apache.poi.ss.usermodel.DateUtil.isCellDateFormatted(cell)) {
				return DateUtil.format(cell.getDateCellValue());
			}
			// toPlainString prints 10000000.0 as "10000000" instead of the "1E+7" that
			// stripTrailingZeros alone would give.
			return BigDecimal.valueOf(cell.getNumericCellValue()).stripTrailingZeros().toPlainString();
		case BOOLEAN:
			return String.valueOf(cell.getBooleanCellValue());
		default:
			return "";
		}
	}
}
