package com.mitetia.grsds.modules.excelMbDr;

import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

import java.io.FileInputStream;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Reads a .xlsx declaration template: the domestic and foreign sheets are parsed into the two
 * lists by the constructor; a problem with the template is thrown as an Exception whose message
 * tells the user what to fix.
 */
public class Excel2007Parser {

	public Excel2007Parser(String fileName, List<GSmxjsVO> gnList, List<GSmxjsVO> gwList) throws Exception {
		// The stream is closed in finally once XSSFWorkbook has read it. The file handle is
		// released even when the file is not a valid .xlsx.
		FileInputStream excelFile = new FileInputStream(fileName);
		XSSFWorkbook workbook;
		try {
			workbook = new XSSFWorkbook(excelFile);
		} finally {
			excelFile.close();
		}
		XSSFSheet sheetGn = workbook.getSheet("扣缴个人所得税报告表（国内）");
		if (null == sheetGn) {
			throw new Exception("缺失扣缴个人所得税报告表（国内），请下载模板填写。");
		}
		// A non-null msg is the first problem found. In that case the foreign sheet is never read,
		// and a missing foreign sheet goes unreported.
		String msg = ExcelReaderUtil.setDateListGn(sheetGn, 9, gnList);
		if (msg == null) {
			XSSFSheet sheetGw = workbook.getSheet("扣缴个人所得税报告表（外籍）");
			if (null == sheetGw) {
				throw new Exception("缺失扣缴个人所得税报告表（外籍），请下载模板填写。");
			}
			msg = ExcelReaderUtil.setDateListGw(sheetGw, 9, gwList);
		}
		// 模板版本号不符时提示使用新模板
		if (msg == null && (sheetGn.getRow(1) == null || sheetGn.getRow(1).getCell(0) == null
				|| !"v1.102".equals(sheetGn.getRow(1).getCell(0).getStringCellValue()))) {
			msg = "您使用模板是旧模板，因本次升级申报表变动比较大，正常工资薪金增加了子目，并且申报表字段也发生了变化，请您下载最新的模板使用。";
		}
		// Sheet data errors win over the old-template message, because the version check only runs
		// when both readers returned null.
		if (msg != null) {
			throw new Exception(msg);
		}
	}
}
