/*
 * Converts between lists of GSmxjsVO rows and two-sheet withholding report workbooks, a domestic
 * sheet with 38 columns and a foreign-staff sheet with 52, in both directions. Export loads a
 * template from GrsdsConst.DATA_MB_DIR, fills header cells on row index 2 from GrsdsCurrentUser
 * and GrsdsSbTemplateVariable, writes one list entry per sheet row from row index 9 through the
 * setGn/setGw cell writers, and saves to the caller's path. Variants add two relief sheets, split
 * .xls output into files of at most 5000 entries, or only stamp a fill-in date on a summary
 * template. Import picks a reader by extension; for .xls, setDateListGn and setDateListGw turn
 * each non-skipped row into a GSmxjsVO, parse "_code_name" text, fill defaults and record the
 * first problem in jsbj/jsjg instead of throwing. The top-level methods report failure as a
 * returned message string, null when no exception occurred, so callers must test the result.
 */
package com.mitetia.grsds.modules.excelMbDr;

import com.mitetia.grsds.common.GrsdsConst;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.GrsdsSbTemplateVariable;
import com.mitetia.grsds.db.model.NfSbzsGssbhzjl;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.modules.gsjs.jsvo.JmfbmxVO;
import com.mitetia.grsds.util.DateUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelReaderUtil {

	/**
	 * Writers match these suffixes case-sensitively with endsWith, while readGnExcel lowercases
	 * the file name first, so ".XLS" can be imported but not exported.
	 */
	public final static String EXCEL03_EXTENSION = ".xls";
	public final static String EXCEL07_EXTENSION = ".xlsx";
	/**
	 * Template paths are resolved once, when the class loads, from GrsdsConst.DATA_MB_DIR. This
	 * one is read only by DcExcel03_2, SBXXMB03 by DcExcel03 and SBXXMB07 by DcExcel07. They are
	 * not final, so any reassignment changes every later export.
	 */
	public static String SBXXMB03_2 = GrsdsConst.DATA_MB_DIR
			+ "/sbxxmb03_2.xls";
	public static String SBXXMB03 = GrsdsConst.DATA_MB_DIR + "/sbxxmb03.xls";
	public static String SBXXMB07 = GrsdsConst.DATA_MB_DIR + "/sbxxmb07.xlsx";
	/**
	 * Summary template read by DcExcel for the Map-based writeExcel overload.
	 */
	public static String SBHZMB = GrsdsConst.DATA_MB_DIR + "/sbhzmb.xls";
	
	/**
	 * Accepts text that starts with a four-digit year beginning 1 or 2, then a month of one or two
	 * digits and a day of one or two digits, separated by hyphens; anything may follow. Callers
	 * replace "/" with "-" first where they want slashes accepted. A match only checks shape and
	 * does not prove the date is valid.
	 */
	public static Pattern pattern = Pattern.compile("[1-2][0-9]{3}-[0-1]?[0-9]-[0-3]?[0-9].*");
	public static int gnError;
	public static int gwError;

	@SuppressWarnings({ "resource", "unused" })
	public static void main(String[] args) throws Exception
	{
		
		System.out.println("开始"+StringUtils.trim("  aa1 s ")+"结束");
	}

	/*
	 * 将申报表数据写入EXCEL打印
	 */
	public static String writeExcel(String fileName, List<GSmxjsVO> gnList,
			List<GSmxjsVO> gwList) {
		// Stays null both on success and when the name ends with neither extension, in which case
		// nothing is written.
		String cwxx = null;
		// 判断Excel的版本
		if (fileName.endsWith(EXCEL03_EXTENSION)) {// Excel 2003
			try {
				DcExcel03(fileName, gnList, gwList);
			} catch (FileNotFoundException e) {
				cwxx = e.getMessage();
				e.printStackTrace();
			} catch (IOException e) {
				cwxx = e.getMessage();
				e.printStackTrace();
			}
		} else if (fileName.endsWith(EXCEL07_EXTENSION)) {// Excel 2007
			try {
				DcExcel07(fileName, gnList, gwList);
			} catch (FileNotFoundException e) {
				cwxx = e.getMessage();
				e.printStackTrace();
			} catch (IOException e) {
				cwxx = e.getMessage();
				e.printStackTrace();
			}
		}
		// The exception text for an output file held open elsewhere contains this phrase; it is
		// swapped for a prompt to close the file first, so the user sees an actionable message.
		if (cwxx != null && cwxx.contains("进程无法访问")) {
			cwxx = cwxx.replace("进程无法访问", "请先关闭该文件");
		}
		return cwxx;
	}

	/**
	 * 导出申报明细：国内、外籍明细同writeExcel(Excel 2007)，另加减免事项附表、税收协定附表两页
	 */
	public static String mxwriteExcel(String fileName, List<GSmxjsVO> gnList, List<GSmxjsVO> gwList,
			List<JmfbmxVO> jmList, List<JmfbmxVO> ssList) {
		// The two report sheets are written first and the file is then reopened, so a failure here
		// returns before the relief sheets are added.
		String cwxx = writeExcel(fileName, gnList, gwList);
		if (cwxx != null) {
			return cwxx;
		}
		try {
			// The file just written is read back as an XSSFWorkbook, so adding the relief sheets
			// depends on fileName ending in ".xlsx", the path writeExcel saves through DcExcel07.
			FileInputStream fis = new FileInputStream(fileName);
			XSSFWorkbook workbook = new XSSFWorkbook(fis);
			fis.close();
			// The new sheets are appended after the template's two report sheets, and the workbook
			// is then written over the same file.
			Sheet sheet = workbook.createSheet("减免事项附表");
			setJmDataToSheet(sheet, new String[] { "序号", "姓名", "证件类型", "证件号码", "减免事项", "减免性质名称", "减免税额" }, jmList, true);
			sheet = workbook.createSheet("税收协定附表");
			setJmDataToSheet(sheet, new String[] { "序号", "姓名", "证件类型", "证件号码", "所得类型", "协定国家及地区", "税收协定名称及条款", "减免税额" }, ssList, false);
			FileOutputStream fos = new FileOutputStream(fileName);
			workbook.write(fos);
			fos.close();
		} catch (IOException e) {
			cwxx = e.getMessage();
			e.printStackTrace();
		}
		if (cwxx != null && cwxx.contains("进程无法访问")) {
			cwxx = cwxx.replace("进程无法访问", "请先关闭该文件");
		}
		return cwxx;
	}

	private static void setJmDataToSheet(Sheet sheet, String[] titles, List<JmfbmxVO> list, boolean jmsx) {
		// Row 0 holds the titles; entry i goes to row i + 1, so the header never shifts data.
		Row row = sheet.createRow(0);
		for (int i = 0; i < titles.length; i++) {
			row.createCell(i).setCellValue(titles[i]);
		}
		for (int i = 0; i < list.size(); i++) {
			JmfbmxVO vo = list.get(i);
			row = sheet.createRow(i + 1);
			// jmsx selects which five or six text fields follow the serial column. With jmsx true,
			// five values fill columns 1 to 5 and the amount lands in column 6, matching the seven
			// titles; with false, six values fill columns 1 to 6 and the amount lands in column 7,
			// matching the eight titles.
			String[] values = jmsx ? new String[] { vo.getXm(), vo.getZjlx(), vo.getZjhm(), vo.getJmsx(), vo.getJmxzmc() }
					: new String[] { vo.getXm(), vo.getZjlx(), vo.getZjhm(), vo.getSdlx(), vo.getXdgjjdq(), vo.getSsxdmcjtk() };
			// Serial numbers are 1-based in list order.
			row.createCell(0).setCellValue(i + 1);
			for (int j = 0; j < values.length; j++) {
				row.createCell(j + 1).setCellValue(StringUtils.trimToEmpty(values[j]));
			}
			// The amount always follows the last text column, so its position moves with the
			// length of values.
			row.createCell(values.length + 1).setCellValue(vo.getJmse());
		}
	}

	public static String writeExcel2(String fileName, List<GSmxjsVO> gnList,
			List<GSmxjsVO> gwList) {
		// Only the .xls path is supported here; any other name yields a fixed not-supported
		// message and no file is written.
		String cwxx = null;
		// 判断Excel的版本
		if (fileName.endsWith(EXCEL03_EXTENSION)) {// Excel 2003
			try {
				DcExcel03_2(fileName, gnList, gwList);
			} catch (FileNotFoundException e) {
				cwxx = e.getMessage();
				e.printStackTrace();
			} catch (IOException e) {
				cwxx = e.getMessage();
				e.printStackTrace();
			}
		} else {
			cwxx = "暂不支持Excel2007导出";
		}
		if (cwxx != null && cwxx.contains("进程无法访问")) {
			cwxx = cwxx.replace("进程无法访问", "请先关闭该文件");
		}
		return cwxx;
	}

	public static void outputDataToExcel(Workbook workbook, String fileName,
			List<GSmxjsVO> gnList, List<GSmxjsVO> gwList) throws IOException {

		// An XSSF workbook takes the capped-row path with a streaming fallback below; any other
		// workbook type, in practice HSSF, writes every entry through the in-memory sheet model.
		boolean isExcel2007 = false;
		if (workbook instanceof XSSFWorkbook)
			isExcel2007 = true;
		Sheet sheet;
		Row rowXls;
		GSmxjsVO vo;
		
		// The header cells on row index 2 (columns 3, 6, 14, 17, 23 and 28) are taken from the
		// template; getRow and getCell return null for absent entries, so the template must
		// already hold them. The fill-in date is the moment of export.
		if (isExcel2007) {
			// 第一页个人所得税报告表(国内)
			sheet = workbook.getSheetAt(0);
			// 纳税人识别号
			sheet.getRow(2).getCell(3).setCellValue(GrsdsCurrentUser.getNsrsbh());
			// 纳税人名称
			sheet.getRow(2).getCell(6).setCellValue(GrsdsCurrentUser.getNsrmc());
			// 申报起日期
			sheet.getRow(2).getCell(14)
					.setCellValue(
							DateUtil.format(GrsdsSbTemplateVariable.getSdqq(),
									"yyyy-MM-dd"));
			// 申报至日期
			sheet.getRow(2).getCell(17)
					.setCellValue(
							DateUtil.format(GrsdsSbTemplateVariable.getSdqz(),
									"yyyy-MM-dd"));
			// 所属行业
			sheet.getRow(2).getCell(23).setCellValue(GrsdsCurrentUser.getHymc());
			// 填表日
			sheet.getRow(2)
					.getCell(28)
					.setCellValue(
							DateUtil.format(new Date(), "yyyy-MM-dd"));

			// 从第十行开始
			int maxRowIndex = gnList.size();
			// Caps how many entries go through the XSSF model at the template's row count.
			// Example: template last row index 999 and 1500 entries gives a cap of 1000, so
			// entries 0 to 999 land on rows 9 to 1008 and the remaining 500 are written later by
			// the streaming workbook.
			if(sheet.getLastRowNum()+1 < maxRowIndex){
				maxRowIndex = sheet.getLastRowNum()+1;
			}
			// Entry n always goes to sheet row n + 9, below the template's heading rows.
			for (int row=0; row < maxRowIndex; row++) {
				vo = gnList.get(row);
				rowXls = sheet.getRow(row + 9);
				// All 38 cells, indices 0 to 37, must exist because setGnDataToCell calls getCell
				// and then setCellValue with no null check.
				if (rowXls == null) {
					rowXls = sheet.createRow(row + 9);
					for (int column = 0; column <= 37; column++) {
						rowXls.createCell(column);
					}
				} else {
					// Existing template rows may lack some cells, so missing ones are created to
					// keep the same 38-cell guarantee.
					for (int i = 0; i <= 37; i++) {
						if (rowXls.getCell(i) == null) {
							rowXls.createCell(i);
						}else{
							// Clears any formula the template cell holds, so the value written
							// next is stored as a plain value.
							rowXls.getCell(i).setCellFormula(null);
						}
					}
				}
				// Passing the list index, not the sheet row, makes the serial column count from 1.
				setGnDataToCell(vo, rowXls,row);
				
			}
			
			
			// 第二页个人所得税报告表(外籍人员)
			sheet = workbook.getSheetAt(1);
			// The foreign sheet gets the same cap; its rows need 52 cells, indices 0 to 51, for
			// setGwDataToCell.
			int gwMaxRowIndex = gwList.size();
			if(sheet.getLastRowNum()+1 < gwMaxRowIndex){
				gwMaxRowIndex = sheet.getLastRowNum()+1;
			}
			// Same row layout as the domestic loop, with entry n on row n + 9.
			for (int row = 0; row < gwMaxRowIndex; row++) {

				vo = gwList.get(row);
				rowXls = sheet.getRow(row + 9);
				if (rowXls == null) {
					rowXls = sheet.createRow(row + 9);
					for (int column = 0; column <= 51; column++) {
						rowXls.createCell(column);
					}
				} else {
					for (int i = 0; i <= 51; i++) {
						if (rowXls.getCell(i) == null) {
							rowXls.createCell(i);
						}else{
							rowXls.getCell(i).setCellFormula(null);
						}
					}
				}
				setGwDataToCell(vo, rowXls,row);
				
			}
			// 模板行数不足时，其余行改用流式工作簿写入
			if (maxRowIndex < gnList.size() || gwMaxRowIndex < gwList.size()) {
				// Wraps the filled workbook in an SXSSFWorkbook for the overflow entries, and the
				// reassignment makes the final write go through the streaming workbook. The
				// streamed rows start right after the last row written through the XSSF model.
				workbook = new SXSSFWorkbook((XSSFWorkbook)workbook);
				// Each sheet is only streamed when its own list exceeded its cap; a sheet that fit
				// keeps what the XSSF loop wrote.
				if (maxRowIndex < gnList.size()) {
					sheet = workbook.getSheetAt(0);
					for (int row=maxRowIndex; row < gnList.size(); row++) {
						vo = gnList.get(row);
						// Rows here are always created fresh, since they lie past every row the
						// XSSF model touched.
						rowXls = sheet.createRow(row + 9);
						for (int column = 0; column <= 37; column++) {
							rowXls.createCell(column);
						}
						setGnDataToCell(vo, rowXls,row);
					}
				}
				if (gwMaxRowIndex < gwList.size()) {
					sheet = workbook.getSheetAt(1);
					for (int row=gwMaxRowIndex; row < gwList.size(); row++) {
						vo = gwList.get(row);
						rowXls = sheet.createRow(row + 9);
						for (int column = 0; column <= 51; column++) {
							rowXls.createCell(column);
						}
						setGwDataToCell(vo, rowXls,row);
					}
				}
			}
			
		} else {
			// 第一页个人所得税报告表(国内)
			sheet = workbook.getSheetAt(0);
			// 纳税人识别号
			sheet.getRow(2).getCell(3).setCellValue(GrsdsCurrentUser.getNsrsbh());
			// 纳税人名称
			sheet.getRow(2).getCell(6).setCellValue(GrsdsCurrentUser.getNsrmc());
			// 申报起日期
			sheet.getRow(2).getCell(14)
					.setCellValue(
							DateUtil.format(GrsdsSbTemplateVariable.getSdqq(),
									"yyyy-MM-dd"));
			// 申报至日期
			sheet.getRow(2).getCell(17)
					.setCellValue(
							DateUtil.format(GrsdsSbTemplateVariable.getSdqz(),
									"yyyy-MM-dd"));
			// 所属行业
			sheet.getRow(2).getCell(23).setCellValue(GrsdsCurrentUser.getHymc());
			// 填表日
			sheet.getRow(2)
					.getCell(28)
					.setCellValue(
							DateUtil.format(new Date(), "yyyy-MM-dd"));

			// 从第十行开始
			for (int row = 0; row < gnList.size(); row++) {
				// No row cap on this path: every entry is written through the sheet model,
				// creating rows beyond the template as needed.
				vo = gnList.get(row);
				rowXls = sheet.getRow(row + 9);
				if (rowXls == null) {
					rowXls = sheet.createRow(row + 9);
					for (int column = 0; column <= 37; column++) {
						rowXls.createCell(column);
					}
				} else {
					for (int i = 0; i <= 37; i++) {
						if (rowXls.getCell(i) == null) {
							rowXls.createCell(i);
						}else{
							rowXls.getCell(i).setCellFormula(null);
						}
					}
				}
				setGnDataToCell(vo, rowXls,row);
			}
			// 第二页个人所得税报告表(外籍人员)
			sheet = workbook.getSheetAt(1);
			for (int row = 0; row < gwList.size(); row++) {
				vo = gwList.get(row);
				rowXls = sheet.getRow(row + 9);
				if (rowXls == null) {
					rowXls = sheet.createRow(row + 9);
					for (int column = 0; column <= 51; column++) {
						rowXls.createCell(column);
					}
				} else {
					for (int i = 0; i <= 51; i++) {
						if (rowXls.getCell(i) == null) {
							rowXls.createCell(i);
						}else{
							rowXls.getCell(i).setCellFormula(null);
						}
					}
				}
				// Same cell preparation as the domestic sheet, with 52 cells per row.
				setGwDataToCell(vo, rowXls,row);
			}
		}

		// 生成EXCEL文件
		FileOutputStream fos = new FileOutputStream(fileName);
		// The stream only closes when the write succeeds; an IOException propagates to the
		// caller's message handling.
		workbook.write(fos);
		fos.close();
	}

	/**
	 * Used only by DcExcel03_2 for each split file. It matches the HSSF branch of
	 * outputDataToExcel but calls the "2" cell writers.
	 */
	public static void outputDataToExcel2(Workbook workbook, String fileName,
			List<GSmxjsVO> gnList, List<GSmxjsVO> gwList) throws IOException {

		GSmxjsVO vo;
		Sheet sheet;
		Row rowXls;

		// 第一页个人所得税报告表(国内)
		sheet = workbook.getSheetAt(0);
		// 纳税人识别号
		sheet.getRow(2).getCell(3).setCellValue(GrsdsCurrentUser.getNsrsbh());
		// 纳税人名称
		sheet.getRow(2).getCell(6).setCellValue(GrsdsCurrentUser.getNsrmc());
		// 申报起日期
		sheet.getRow(2).getCell(14)
				.setCellValue(
						DateUtil.format(GrsdsSbTemplateVariable.getSdqq(),
								"yyyy-MM-dd"));
		// 申报至日期
		sheet.getRow(2).getCell(17)
				.setCellValue(
						DateUtil.format(GrsdsSbTemplateVariable.getSdqz(),
								"yyyy-MM-dd"));
		// 所属行业
		sheet.getRow(2).getCell(23).setCellValue(GrsdsCurrentUser.getHymc());
		// 填表日
		sheet.getRow(2)
				.getCell(28)
				.setCellValue(
						DateUtil.format(new Date(), "yyyy-MM-dd"));

		// 从第十行开始
		for (int row = 0; row < gnList.size(); row++) {
			vo = gnList.get(row);
			rowXls = sheet.getRow(row + 9);
			if (rowXls == null) {
				rowXls = sheet.createRow(row + 9);
				for (int column = 0; column <= 37; column++) {
					rowXls.createCell(column);
				}
			} else {
				// Unlike outputDataToExcel, existing cells keep whatever formula they hold; only
				// missing cells are created.
				for (int i = 0; i <= 37; i++) {
					if (rowXls.getCell(i) == null) {
						rowXls.createCell(i);
					}
				}
			}
			setGnDataToCell2(vo, rowXls,row);
		}
		// 第二页个人所得税报告表(外籍人员)
		sheet = workbook.getSheetAt(1);
		for (int row = 0; row < gwList.size(); row++) {
			vo = gwList.get(row);
			rowXls = sheet.getRow(row + 9);
			if (rowXls == null) {
				rowXls = sheet.createRow(row + 9);
				for (int column = 0; column <= 51; column++) {
					rowXls.createCell(column);
				}
			} else {
				for (int i = 0; i <= 51; i++) {
					if (rowXls.getCell(i) == null) {
						rowXls.createCell(i);
					}
				}
			}
			setGwDataToCell2(vo, rowXls,row);
		}

		// 生成EXCEL文件
		FileOutputStream fos = new FileOutputStream(fileName);
		workbook.write(fos);
		fos.close();
	}

	/**
	 * 导出整张申报表的数据(国内)
	 * 
	 * @param vo
	 * @param rowXls
	 * @param row
	 */
	private static void setGnDataToCell(GSmxjsVO vo, Row rowXls,int row) {
		// Writes one domestic entry into cells 0 to 37 of a row whose cells already exist.
		// Code-and-name pairs are written as "_code_name" so setDateListGn can split them back.
		Cell cell;
		
		// 序号
		cell = rowXls.getCell(0);
		cell.setCellValue(row+1);

		// Mutates the caller's VO: an empty sfmxsb becomes "1", and that value is then shown in
		// column 1.
		if (StringUtils.isEmpty(vo.getSfmxsb()))
			vo.setSfmxsb("1");
		// 是否明细申报
		cell = rowXls.getCell(1);
		cell.setCellValue("1".equals(vo.getSfmxsb()) ? "是" : "否");

		cell = rowXls.getCell(2);
		cell.setCellValue(vo.getZwxm());

		// With a blank sfzmlbdm, column 3 is left as the template had it rather than cleared.
		if (StringUtils.isNotBlank(vo.getSfzmlbdm())) {
			cell = rowXls.getCell(3);
			cell.setCellValue("_" + vo.getSfzmlbdm() + "_"
					+ vo.getSfzmlbmc());
		}

		cell = rowXls.getCell(4);
		cell.setCellValue(vo.getSfzmhm());

		cell = rowXls.getCell(5);
		// Example: code 0101 with its name becomes "_0101_" plus the name; splitting on "_" gives
		// an empty first token, the code and the name, the three tokens the readers require.
		cell.setCellValue("_" + vo.getSdxmdm() + "_" + vo.getSdxmmc());

		// 代码有对应的值(重点)
		cell = rowXls.getCell(6);
		// With a code the cell gets "_code_name"; with only a name it gets the name alone, which
		// the reader will not recognise as a code because it does not split into three tokens;
		// with neither it gets "".
		cell.setCellValue(StringUtils.isNotEmpty(vo.getSdxmzmdm()) ? "_"
				+ vo.getSdxmzmdm() + "_" + vo.getSdxmzmmc() : StringUtils
				.isNotEmpty(vo.getSdxmzmmc()) ? vo.getSdxmzmmc() : "");

		cell = rowXls.getCell(7);
		cell.setCellValue(vo.getSdqqStr());

		cell = rowXls.getCell(8);
		cell.setCellValue(vo.getSdqzStr());

		cell = rowXls.getCell(9);
		cell.setCellValue(vo.getSrssqq());

		cell = rowXls.getCell(10);
		cell.setCellValue(vo.getSrssqz());

		cell = rowXls.getCell(11);
		cell.setCellValue(vo.getHssreje());

		cell = rowXls.getCell(12);
		cell.setCellValue(vo.getSrze());

		cell = rowXls.getCell(13);
		cell.setCellValue(vo.getMssre());

		cell = rowXls.getCell(14);
		cell.setCellValue(vo.getJbyanglaobxje());

		cell = rowXls.getCell(15);
		cell.setCellValue(vo.getJbyiliaobxje());

		cell = rowXls.getCell(16);
		cell.setCellValue(vo.getSybxje());

		cell = rowXls.getCell(17);
		cell.setCellValue(vo.getZfgjjje());

		cell = rowXls.getCell(18);
		cell.setCellValue(vo.getCcyzje());

		cell = rowXls.getCell(19);
		cell.setCellValue(vo.getYxkcfye());

		cell = rowXls.getCell(20);
		cell.setCellValue(vo.getQtje());

		cell = rowXls.getCell(21);
		cell.setCellValue(vo.getHjje());

		cell = rowXls.getCell(22);
		cell.setCellValue(vo.getFdjcfye());

		cell = rowXls.getCell(23);
		cell.setCellValue(vo.getZykcjze());

		cell = rowXls.getCell(24);
		cell.setCellValue("_" + vo.getFdfsdm() + "_"
				+ vo.getFdfsmc());

		// Columns 25 and 26 are filled only for the matching burden mode name; otherwise they keep
		// the template's content.
		if ("雇主比例负担".equals(vo.getFdfsmc())) {
			cell = rowXls.getCell(25);
			cell.setCellValue(vo.getGzfdbl());
		}
		if ("雇主定额负担".equals(vo.getFdfsmc())) {
			cell = rowXls.getCell(26);
			cell.setCellValue(vo.getGzfdse());
		}

		cell = rowXls.getCell(27);
		cell.setCellValue(vo.getYingnssde());

		cell = rowXls.getCell(28);
		// Shows rate and quick deduction together as "rate(deduction)", each rounded half-up to
		// two places. Example: rate 0.2 and deduction 555 give "0.20(555.00)". The readers take
		// the first four characters of such text, "0.20", back as the rate.
		cell.setCellValue(new BigDecimal(vo.getSl()).setScale(2,
				BigDecimal.ROUND_HALF_UP).toPlainString()
				+ "("
				+ (new BigDecimal(vo.getSskcsje()).setScale(2,
						BigDecimal.ROUND_HALF_UP).toPlainString()) + ")");

		cell = rowXls.getCell(29);
		cell.setCellValue(vo.getSskcsje());

		cell = rowXls.getCell(30);
		cell.setCellValue(vo.getYingnseje());

		cell = rowXls.getCell(31);
		cell.setCellValue(vo.getPzjmje());

		cell = rowXls.getCell(32);
		cell.setCellValue(vo.getYingkjse());

		cell = rowXls.getCell(33);
		cell.setCellValue(vo.getYikjse());

		cell = rowXls.getCell(34);
		cell.setCellValue(vo.getBqybtseje());

		cell = rowXls.getCell(35);
		cell.setCellValue(vo.getJsjg());

		cell = rowXls.getCell(36);
		cell.setCellValue(vo.getBnljxqsr());

		cell = rowXls.getCell(37);
		cell.setCellValue(vo.getBnljynse());
	}

	/**
	 * 导出整张申报表的数据(国内)
	 * 
	 * @param vo
	 * @param rowXls
	 * @param row
	 */
	private static void setGnDataToCell2(GSmxjsVO vo, Row rowXls,int row) {
		// Writes exactly the same cells and values as setGnDataToCell, including the sfmxsb
		// default; only the caller, outputDataToExcel2, differs.
		Cell cell;
		
		// 序号
		cell = rowXls.getCell(0);
		cell.setCellValue(row+1);

		if (StringUtils.isEmpty(vo.getSfmxsb()))
			vo.setSfmxsb("1");
		// 是否明细申报
		cell = rowXls.getCell(1);
		cell.setCellValue("1".equals(vo.getSfmxsb()) ? "是" : "否");

		cell = rowXls.getCell(2);
		cell.setCellValue(vo.getZwxm());

		if (StringUtils.isNotBlank(vo.getSfzmlbdm())) {
			cell = rowXls.getCell(3);
			cell.setCellValue("_" + vo.getSfzmlbdm() + "_"
					+ vo.getSfzmlbmc());
		}

		cell = rowXls.getCell(4);
		cell.setCellValue(vo.getSfzmhm());

		cell = rowXls.getCell(5);
		cell.setCellValue("_" + vo.getSdxmdm() + "_" + vo.getSdxmmc());

		// 代码有对应的值(重点)
		cell = rowXls.getCell(6);
		cell.setCellValue(StringUtils.isNotEmpty(vo.getSdxmzmdm()) ? "_"
				+ vo.getSdxmzmdm() + "_" + vo.getSdxmzmmc() : StringUtils
				.isNotEmpty(vo.getSdxmzmmc()) ? vo.getSdxmzmmc() : "");

		cell = rowXls.getCell(7);
		cell.setCellValue(vo.getSdqqStr());

		cell = rowXls.getCell(8);
		cell.setCellValue(vo.getSdqzStr());

		cell = rowXls.getCell(9);
		cell.setCellValue(vo.getSrssqq());

		cell = rowXls.getCell(10);
		cell.setCellValue(vo.getSrssqz());

		cell = rowXls.getCell(11);
		cell.setCellValue(vo.getHssreje());

		cell = rowXls.getCell(12);
		cell.setCellValue(vo.getSrze());

		cell = rowXls.getCell(13);
		cell.setCellValue(vo.getMssre());

		cell = rowXls.getCell(14);
		cell.setCellValue(vo.getJbyanglaobxje());

		cell = rowXls.getCell(15);
		cell.setCellValue(vo.getJbyiliaobxje());

		cell = rowXls.getCell(16);
		cell.setCellValue(vo.getSybxje());

		cell = rowXls.getCell(17);
		cell.setCellValue(vo.getZfgjjje());

		cell = rowXls.getCell(18);
		cell.setCellValue(vo.getCcyzje());

		cell = rowXls.getCell(19);
		cell.setCellValue(vo.getYxkcfye());

		cell = rowXls.getCell(20);
		cell.setCellValue(vo.getQtje());

		cell = rowXls.getCell(21);
		cell.setCellValue(vo.getHjje());

		cell = rowXls.getCell(22);
		cell.setCellValue(vo.getFdjcfye());

		cell = rowXls.getCell(23);
		cell.setCellValue(vo.getZykcjze());

		cell = rowXls.getCell(24);
		cell.setCellValue("_" + vo.getFdfsdm() + "_"
				+ vo.getFdfsmc());

		if ("雇主比例负担".equals(vo.getFdfsmc())) {
			cell = rowXls.getCell(25);
			cell.setCellValue(vo.getGzfdbl());
		}
		if ("雇主定额负担".equals(vo.getFdfsmc())) {
			cell = rowXls.getCell(26);
			cell.setCellValue(vo.getGzfdse());
		}

		cell = rowXls.getCell(27);
		cell.setCellValue(vo.getYingnssde());

		cell = rowXls.getCell(28);
		cell.setCellValue(new BigDecimal(vo.getSl()).setScale(2,
				BigDecimal.ROUND_HALF_UP).toPlainString()
				+ "("
				+ (new BigDecimal(vo.getSskcsje()).setScale(2,
						BigDecimal.ROUND_HALF_UP).toPlainString()) + ")");

		cell = rowXls.getCell(29);
		cell.setCellValue(vo.getSskcsje());

		cell = rowXls.getCell(30);
		cell.setCellValue(vo.getYingnseje());

		cell = rowXls.getCell(31);
		cell.setCellValue(vo.getPzjmje());

		cell = rowXls.getCell(32);
		cell.setCellValue(vo.getYingkjse());

		cell = rowXls.getCell(33);
		cell.setCellValue(vo.getYikjse());

		cell = rowXls.getCell(34);
		cell.setCellValue(vo.getBqybtseje());

		cell = rowXls.getCell(35);
		cell.setCellValue(vo.getJsjg());

		cell = rowXls.getCell(36);
		cell.setCellValue(vo.getBnljxqsr());

		cell = rowXls.getCell(37);
		cell.setCellValue(vo.getBnljynse());
	}

	/**
	 * 导出整张申报表的数据(外国)
	 * 
	 * @param vo
	 * @param rowXls
	 * @param row
	 */
	private static void setGwDataToCell(GSmxjsVO vo, Row rowXls,int row) {
		// Writes one foreign-staff entry into cells 0 to 51; the columns after 13 are shifted from
		// the domestic layout by the extra personal and income-split fields.
		Cell cell;
		
		// 序号
		cell = rowXls.getCell(0);
		cell.setCellValue(row+1);

		if (StringUtils.isEmpty(vo.getSfmxsb()))
			vo.setSfmxsb("1");
		// 是否明细申报
		cell = rowXls.getCell(1);
		cell.setCellValue("1".equals(vo.getSfmxsb()) ? "是" : "否");

		cell = rowXls.getCell(2);
		cell.setCellValue(vo.getZwxm());

		cell = rowXls.getCell(3);
		cell.setCellValue(vo.getYwxm());

		cell = rowXls.getCell(4);
		cell.setCellValue("_" + vo.getSfzmlbdm() + "_"
				+ vo.getSfzmlbmc());

		cell = rowXls.getCell(5);
		cell.setCellValue(vo.getSfzmhm());

		// Column 6 is written unless the code or the name equals the empty string, which is what
		// setDateListGw stores for a missing or malformed nationality.
		if (!"".equals(vo.getGjdm()) && !"".equals(vo.getGjmc())) {
			cell = rowXls.getCell(6);
			cell.setCellValue("_" + vo.getGjdm() + "_" + vo.getGjmc());
		}

		cell = rowXls.getCell(7);
		// Only a code of exactly "1" shows as the yes text; null or any other code shows as no.
		cell.setCellValue("1".equals(vo.getSfssxdgdm()) ? "是" : "否");

		cell = rowXls.getCell(8);
		cell.setCellValue("1".equals(vo.getJnsfyjsdm()) ? "是" : "否");

		cell = rowXls.getCell(9);
		cell.setCellValue("_" + vo.getZwdm() + "_" + vo.getZwmc());

		cell = rowXls.getCell(10);
		cell.setCellValue("_" + vo.getZhjzqkdm() + "_"
				+ vo.getZhjzqkmc());

		cell = rowXls.getCell(11);
		cell.setCellValue(vo.getByzhgzts());

		cell = rowXls.getCell(12);
		cell.setCellValue(vo.getByjwgzts());

		cell = rowXls.getCell(13);
		cell.setCellValue(vo.getYcljzcts());

		cell = rowXls.getCell(14);
		String sdxmmc = vo.getSdxmmc();
		// Two income item names get a suffix appended before writing, so the exported text differs
		// from the stored name for those items only.
		if ("特许权使用费所得".equals(sdxmmc) || "利息、股息、红利所得".equals(sdxmmc))
			sdxmmc = sdxmmc + "国外";
		cell.setCellValue("_" + vo.getSdxmdm() + "_" + sdxmmc);

		// 代码有对应的值(重点)
		cell = rowXls.getCell(15);
		// Unlike the domestic writer, a missing code writes the bare name, whatever it holds, with
		// no empty-string fallback.
		cell.setCellValue(StringUtils.isNotEmpty(vo.getSdxmzmdm()) ? "_"
				+ vo.getSdxmzmdm() + "_" + vo.getSdxmzmmc() : vo
				.getSdxmzmmc());

		cell = rowXls.getCell(16);
		cell.setCellValue(vo.getSdqqStr());

		cell = rowXls.getCell(17);
		cell.setCellValue(vo.getSdqzStr());

		cell = rowXls.getCell(18);
		cell.setCellValue(vo.getSrssqq());

		cell = rowXls.getCell(19);
		cell.setCellValue(vo.getSrssqz());

		cell = rowXls.getCell(20);
		cell.setCellValue(vo.getJnhssreje());

		cell = rowXls.getCell(21);
		cell.setCellValue(vo.getJwhssreje());

		cell = rowXls.getCell(22);
		cell.setCellValue(vo.getHssreje());

		cell = rowXls.getCell(23);
		cell.setCellValue(vo.getSrjnqyzf());

		cell = rowXls.getCell(24);
		cell.setCellValue(vo.getSrjwqyzf());

		cell = rowXls.getCell(25);
		cell.setCellValue(vo.getSrze());

		cell = rowXls.getCell(26);
		cell.setCellValue(vo.getMssre());

		cell = rowXls.getCell(27);
		cell.setCellValue(vo.getJbyanglaobxje());

		cell = rowXls.getCell(28);
		cell.setCellValue(vo.getJbyiliaobxje());

		cell = rowXls.getCell(29);
		cell.setCellValue(vo.getSybxje());

		cell = rowXls.getCell(30);
		cell.setCellValue(vo.getZfgjjje());

		cell = rowXls.getCell(31);
		cell.setCellValue(vo.getCcyzje());

		cell = rowXls.getCell(32);
		cell.setCellValue(vo.getYxkcfye());

		cell = rowXls.getCell(33);
		cell.setCellValue(vo.getQtje());

		cell = rowXls.getCell(34);
		cell.setCellValue(vo.getHjje());

		cell = rowXls.getCell(35);
		cell.setCellValue(vo.getFdjcfye());

		cell = rowXls.getCell(36);
		cell.setCellValue(vo.getZykcjze());

		cell = rowXls.getCell(37);
		cell.setCellValue("_" + vo.getFdfsdm() + "_"
				+ vo.getFdfsmc());

		// Same conditional burden columns as the domestic sheet, shifted to 38 and 39.
		if ("雇主比例负担".equals(vo.getFdfsmc())) {
			cell = rowXls.getCell(38);
			cell.setCellValue(vo.getGzfdbl());
		}
		if ("雇主定额负担".equals(vo.getFdfsmc())) {
			cell = rowXls.getCell(39);
			cell.setCellValue(vo.getGzfdse());
		}

		cell = rowXls.getCell(40);
		cell.setCellValue(vo.getYgyingnse());

		cell = rowXls.getCell(41);
		cell.setCellValue(vo.getYingnssde());

		cell = rowXls.getCell(42);
		cell.setCellValue(new BigDecimal(vo.getSl()).setScale(2,
				BigDecimal.ROUND_HALF_UP).toPlainString()
				+ "("
				+ (new BigDecimal(vo.getSskcsje()).setScale(2,
						BigDecimal.ROUND_HALF_UP).toPlainString()) + ")");

		cell = rowXls.getCell(43);
		cell.setCellValue(vo.getSskcsje());

		cell = rowXls.getCell(44);
		cell.setCellValue(vo.getYingnseje());

		cell = rowXls.getCell(45);
		cell.setCellValue(vo.getPzjmje());

		cell = rowXls.getCell(46);
		cell.setCellValue(vo.getYingkjse());

		cell = rowXls.getCell(47);
		cell.setCellValue(vo.getYikjse());

		cell = rowXls.getCell(48);
		cell.setCellValue(vo.getBqybtseje());

		cell = rowXls.getCell(49);
		cell.setCellValue(vo.getJsjg());

		cell = rowXls.getCell(50);
		cell.setCellValue(vo.getBnljxqsr());

		cell = rowXls.getCell(51);
		cell.setCellValue(vo.getBnljynse());
	}

	/**
	 * 导出整张申报表的数据(外国)
	 * 
	 * @param vo
	 * @param rowXls
	 * @param row
	 */
	private static void setGwDataToCell2(GSmxjsVO vo, Row rowXls,int row) {
		// Same as setGwDataToCell except in two cells: column 6 is written unconditionally as
		// "_code_name", and column 15 becomes "" when there is no designated code instead of the
		// bare name.
		Cell cell;
		
		// 序号
		cell = rowXls.getCell(0);
		cell.setCellValue(row+1);

		if (StringUtils.isEmpty(vo.getSfmxsb()))
			vo.setSfmxsb("1");
		// 是否明细申报
		cell = rowXls.getCell(1);
		cell.setCellValue("1".equals(vo.getSfmxsb()) ? "是" : "否");

		cell = rowXls.getCell(2);
		cell.setCellValue(vo.getZwxm());

		cell = rowXls.getCell(3);
		cell.setCellValue(vo.getYwxm());

		cell = rowXls.getCell(4);
		cell.setCellValue("_" + vo.getSfzmlbdm() + "_"
				+ vo.getSfzmlbmc());

		cell = rowXls.getCell(5);
		cell.setCellValue(vo.getSfzmhm());

		cell = rowXls.getCell(6);
		cell.setCellValue("_" + vo.getGjdm() + "_" + vo.getGjmc());

		cell = rowXls.getCell(7);
		cell.setCellValue("1".equals(vo.getSfssxdgdm()) ? "是" : "否");

		cell = rowXls.getCell(8);
		cell.setCellValue("1".equals(vo.getJnsfyjsdm()) ? "是" : "否");

		cell = rowXls.getCell(9);
		cell.setCellValue("_" + vo.getZwdm() + "_" + vo.getZwmc());

		cell = rowXls.getCell(10);
		cell.setCellValue("_" + vo.getZhjzqkdm() + "_"
				+ vo.getZhjzqkmc());

		cell = rowXls.getCell(11);
		cell.setCellValue(vo.getByzhgzts());

		cell = rowXls.getCell(12);
		cell.setCellValue(vo.getByjwgzts());

		cell = rowXls.getCell(13);
		cell.setCellValue(vo.getYcljzcts());

		cell = rowXls.getCell(14);
		String sdxmmc = vo.getSdxmmc();
		if ("特许权使用费所得".equals(sdxmmc) || "利息、股息、红利所得".equals(sdxmmc))
			sdxmmc = sdxmmc + "国外";
		cell.setCellValue("_" + vo.getSdxmdm() + "_" + sdxmmc);

		// 代码有对应的值(重点)
		cell = rowXls.getCell(15);
		cell.setCellValue(StringUtils.isNotEmpty(vo.getSdxmzmdm()) ? "_"
				+ vo.getSdxmzmdm() + "_" + vo.getSdxmzmmc() : "");

		cell = rowXls.getCell(16);
		cell.setCellValue(vo.getSdqqStr());

		cell = rowXls.getCell(17);
		cell.setCellValue(vo.getSdqzStr());

		cell = rowXls.getCell(18);
		cell.setCellValue(vo.getSrssqq());

		cell = rowXls.getCell(19);
		cell.setCellValue(vo.getSrssqz());

		cell = rowXls.getCell(20);
		cell.setCellValue(vo.getJnhssreje());

		cell = rowXls.getCell(21);
		cell.setCellValue(vo.getJwhssreje());

		cell = rowXls.getCell(22);
		cell.setCellValue(vo.getHssreje());

		cell = rowXls.getCell(23);
		cell.setCellValue(vo.getSrjnqyzf());

		cell = rowXls.getCell(24);
		cell.setCellValue(vo.getSrjwqyzf());

		cell = rowXls.getCell(25);
		cell.setCellValue(vo.getSrze());

		cell = rowXls.getCell(26);
		cell.setCellValue(vo.getMssre());

		cell = rowXls.getCell(27);
		cell.setCellValue(vo.getJbyanglaobxje());

		cell = rowXls.getCell(28);
		cell.setCellValue(vo.getJbyiliaobxje());

		cell = rowXls.getCell(29);
		cell.setCellValue(vo.getSybxje());

		cell = rowXls.getCell(30);
		cell.setCellValue(vo.getZfgjjje());

		cell = rowXls.getCell(31);
		cell.setCellValue(vo.getCcyzje());

		cell = rowXls.getCell(32);
		cell.setCellValue(vo.getYxkcfye());

		cell = rowXls.getCell(33);
		cell.setCellValue(vo.getQtje());

		cell = rowXls.getCell(34);
		cell.setCellValue(vo.getHjje());

		cell = rowXls.getCell(35);
		cell.setCellValue(vo.getFdjcfye());

		cell = rowXls.getCell(36);
		cell.setCellValue(vo.getZykcjze());

		cell = rowXls.getCell(37);
		cell.setCellValue("_" + vo.getFdfsdm() + "_"
				+ vo.getFdfsmc());

		if ("雇主比例负担".equals(vo.getFdfsmc())) {
			cell = rowXls.getCell(38);
			cell.setCellValue(vo.getGzfdbl());
		}
		if ("雇主定额负担".equals(vo.getFdfsmc())) {
			cell = rowXls.getCell(39);
			cell.setCellValue(vo.getGzfdse());
		}

		cell = rowXls.getCell(40);
		cell.setCellValue(vo.getYgyingnse());

		cell = rowXls.getCell(41);
		cell.setCellValue(vo.getYingnssde());

		cell = rowXls.getCell(42);
		cell.setCellValue(new BigDecimal(vo.getSl()).setScale(2,
				BigDecimal.ROUND_HALF_UP).toPlainString()
				+ "("
				+ (new BigDecimal(vo.getSskcsje()).setScale(2,
						BigDecimal.ROUND_HALF_UP).toPlainString()) + ")");

		cell = rowXls.getCell(43);
		cell.setCellValue(vo.getSskcsje());

		cell = rowXls.getCell(44);
		cell.setCellValue(vo.getYingnseje());

		cell = rowXls.getCell(45);
		cell.setCellValue(vo.getPzjmje());

		cell = rowXls.getCell(46);
		cell.setCellValue(vo.getYingkjse());

		cell = rowXls.getCell(47);
		cell.setCellValue(vo.getYikjse());

		cell = rowXls.getCell(48);
		cell.setCellValue(vo.getBqybtseje());

		cell = rowXls.getCell(49);
		cell.setCellValue(vo.getJsjg());

		cell = rowXls.getCell(50);
		cell.setCellValue(vo.getBnljxqsr());

		cell = rowXls.getCell(51);
		cell.setCellValue(vo.getBnljynse());
	}

	/**
	 * 2003版的Excel
	 * 
	 * @param fileName
	 * @param gnList
	 * @param gwList
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	private static void DcExcel03_2(String fileName, List<GSmxjsVO> gnList,
			List<GSmxjsVO> gwList) throws FileNotFoundException, IOException {

		// Splits the export into files of at most 5000 entries per sheet, each built from a fresh
		// copy of SBXXMB03_2.
		String path = "";
		List<GSmxjsVO> gnsjList;
		List<GSmxjsVO> gwsjList;
		HSSFWorkbook workbook;
		FileInputStream fis;
		int cs = 1;

		// 判断导出文件总数量
		if ((gnList.size() / 5000) >= (gwList.size() / 5000)) {
			// File count is the larger of the two quotients plus one. Example: 12000 domestic and
			// 3000 foreign give 2 and 0, so three files. A count that is an exact multiple, such
			// as 10000, also gives three files, the last holding no data rows.
			cs = (gnList.size() / 5000) + 1;
		} else {
			cs = (gwList.size() / 5000) + 1;
		}
		for (int i = 0; i < cs; i++) { // 创建几个文件
			gnsjList = new ArrayList<GSmxjsVO>();
			gwsjList = new ArrayList<GSmxjsVO>();
			// Output names insert "_n" before the extension, e.g. report.xls becomes report_1.xls,
			// report_2.xls and so on; writeExcel2 only calls this for names ending ".xls", so
			// lastIndexOf always finds a dot.
			path = fileName.substring(0, fileName.lastIndexOf("."));
			path += "_" + (i + 1) + EXCEL03_EXTENSION; // 创建文件路径
			// The template is reloaded for every file so each output starts from a clean workbook
			// with no rows left from the previous slice.
			fis = new FileInputStream(SBXXMB03_2);// 输入文件流(申报表模板)
			workbook = new HSSFWorkbook(fis);
			fis.close();
			// File i takes list entries 5000*i to 5000*i + 4999; the size checks stop at the end
			// of each list, so a shorter list simply yields fewer rows in later files.
			for (int n = 0; n < 5000; n++) { // 每个文件最多装5000行

				if (gnList.size() > 0 && gnList.size() > (5000 * i + n)) {
					gnsjList.add(n, gnList.get(5000 * i + n));
				}
				if (gwList.size() > 0 && gwList.size() > (5000 * i + n)) {
					gwsjList.add(n, gwList.get(5000 * i + n));
				}
			}
			// Entries in each slice are renumbered from 1 because outputDataToExcel2 passes the
			// slice index as the serial.
			outputDataToExcel2(workbook, path, gnsjList, gwsjList);
		}
	}

	/**
	 * 2003版的Excel
	 * 
	 * @param fileName
	 * @param gnList
	 * @param gwList
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	private static void DcExcel03(String fileName, List<GSmxjsVO> gnList,
			List<GSmxjsVO> gwList) throws FileNotFoundException, IOException {

		// Single-file .xls export: the whole template is read into memory and the stream closed
		// before any cell is touched.
		FileInputStream fis = new FileInputStream(SBXXMB03);// 输入文件流(申报表模板)
		HSSFWorkbook workbook = new HSSFWorkbook(fis);
		fis.close();
		outputDataToExcel(workbook, fileName, gnList, gwList);
	}

	/**
	 * 2007版的Excel
	 * 
	 * @param fileName
	 * @param gnList
	 * @param gwList
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	private static void DcExcel07(String fileName, List<GSmxjsVO> gnList,
			List<GSmxjsVO> gwList) throws FileNotFoundException, IOException {
		// The .xlsx route; outputDataToExcel switches to streaming for rows beyond the template's
		// size.
		FileInputStream fis = new FileInputStream(SBXXMB07);// 输入文件流(申报表模板)
		XSSFWorkbook workbook = new XSSFWorkbook(fis);
		fis.close();
		outputDataToExcel(workbook, fileName, gnList, gwList);
	}

	/*
	 * 从EXCEL读取申报表数据
	 */
	public static String readGnExcel(final String fileName,
			List<GSmxjsVO> gnList, List<GSmxjsVO> gwList) throws Exception {
		// Returns null without touching the lists when the extension is neither .xls nor .xlsx,
		// ignoring case.
		String cwxx = null;
		// 判断Excel的版本
		if (fileName.toLowerCase().endsWith(EXCEL03_EXTENSION)) {// Excel 2003
			cwxx = DrExcel03(fileName, gnList, gwList);
		} else if (fileName.toLowerCase().endsWith(EXCEL07_EXTENSION)) {// Excel 2007
			cwxx = DrExcel07(fileName, gnList, gwList);
		}
		return cwxx;
	}

	public static String setDateListGn(Sheet sheet, int rowStartIndex,
			List<GSmxjsVO> gnList) throws FileNotFoundException, IOException {
		// getLastRowNum is zero-based, so a value below 1 means the sheet holds at most a single
		// row and nothing is read.
		int rowCount = sheet.getLastRowNum();
		if (rowCount < 1) {
			return null;
		}

		Calendar ca = Calendar.getInstance();
		// 从第十行开始
		Row row = null;
		Cell cell = null;
		String temp = "";
		// Reads from rowStartIndex through the last row inclusive; rows the sheet does not contain
		// come back null and are skipped.
		for (int rowIndex = rowStartIndex; rowIndex <= rowCount; rowIndex++) {
			row = sheet.getRow(rowIndex);
			if (null != row) {
				GSmxjsVO vo = new GSmxjsVO();

				// Fixed flags marking the VO as built from the domestic sheet; setDateListGw sets
				// both the other way round.
				vo.setBgry("1");
				vo.setSdlyd("0");
				try {
					// 是否明细申报
					if (GrsdsCurrentUser.getAppType().equals("2")) {
						cell = row.getCell(1);
						if (null != cell
								&& StringUtils
										.isNotEmpty(cell.getStringCellValue())) {
							temp = StringUtils.trimToEmpty(cell
									.getStringCellValue());
							String[] tokens = temp.split("\\_");
							if (tokens != null && tokens.length == 3) {
								vo.setSfmxsb(tokens[1]);
							} else {
								vo.setSfmxsb("是".equals(temp) ? "1" : "0");
							}
						} else {
							vo.setSfmxsb("1");
						}
					} else {
						vo.setSfmxsb("1");
					}
					// 从明细申报表头信息开始写
					if ("1".equals(vo.getSfmxsb())) {

						// 姓名
						cell = row.getCell(2);
						// Header fields are read only for detailed rows. A numeric cell here makes
						// getStringCellValue throw, which the outer catch turns into the
						// format-error flag.
						if (null != cell
								&& StringUtils.isNotEmpty(cell
										.getStringCellValue())) {
							vo.setZwxm(cell.getStringCellValue()); // zwxm姓名
						} else {
							// The name check runs first and sets the flag unconditionally; every
							// later check sets jsbj and jsjg only while jsbj is still null, so a
							// row keeps its first problem.
							vo.setJsbj("1");
							vo.setJsjg("请输入姓名");
						}
						// 身份证件类型
						cell = row.getCell(3);

						if (null != cell
								&& StringUtils.isNotEmpty(cell
										.getStringCellValue())) {
							temp = cell.getStringCellValue();
							String[] tokens = temp.split("\\_");
							if (tokens != null && tokens.length == 3) {
								vo.setSfzmlbmc(tokens[2]); // sfzmlbmc证件名称
								vo.setSfzmlbdm(tokens[1]); // sfzmlbdm证件类型代码
							} else {
								// Text that does not split into exactly three tokens is treated
								// the same as a missing ID type.
								if (null == vo.getJsbj()) {
									vo.setJsbj("1");
									vo.setJsjg("请输入身份证类型");
								}
							}
						} else {
							if (null == vo.getJsbj()) {
								vo.setJsbj("1");
								vo.setJsjg("请输入身份证类型");
							}
						}
						// 身份证件号码
						cell = row.getCell(4);
						if (null != cell) {
							if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC
									|| cell.getCellType() == Cell.CELL_TYPE_FORMULA) {
								// A number or formula in the ID cell is turned into the text of
								// its integer part, so the fractional part is dropped and no
								// decimal point appears. A number too long to be held exactly
								// gets an error; it must be typed as text.
								vo.setSfzmhm(new Double(cell
										.getNumericCellValue()).longValue()
										+ "");
								// Math.ulp passes 1 once the magnitude reaches 2^53, about 9.0e15.
								// An 18-digit number near 1.1e17 has a spacing of 16 between
								// adjacent doubles, so the converted text above cannot be relied
								// on.
								if (null == vo.getJsbj()
										&& Math.ulp(cell.getNumericCellValue()) > 1) {
									vo.setJsbj("1");
									vo.setJsjg("请以文本格式输入身份证件号");
								}
							} else if (StringUtils.isNotEmpty(cell
									.getStringCellValue())) {
								vo.setSfzmhm(cell.getStringCellValue()); // sfzmhm证件号码
							} else {
								if (null == vo.getJsbj()) {
									vo.setJsbj("1");
									vo.setJsjg("请输入身份证件号");
								}
							}
						} else {
							if (null == vo.getJsbj()) {
								vo.setJsbj("1");
								vo.setJsjg("请输入身份证件号");
							}
						}

						// 如果头信息都为空，说明当前行为空行，应该跳过
						if (StringUtils.isEmpty(vo.getZwxm())
								&& StringUtils.isEmpty(vo.getSfzmlbdm())
								&& StringUtils.isEmpty(vo.getSfzmhm())) {
							// A detailed row with no name, ID type code or ID number is taken as
							// blank and dropped without being added to the list; rows with sfmxsb
							// "0" never take this check.
							continue;
						}
					}

					// 所得项目
					cell = row.getCell(5);
					// A missing or malformed income item falls back to code "0101" and its name.
					if (null == cell) {
						vo.setSdxmmc("正常工资薪金"); // 所得项目名称
						vo.setSdxmdm("0101"); // 所得项目代码
					} else {
						temp = cell.getStringCellValue();
						String[] tokens = temp.split("\\_");
						if (tokens != null && tokens.length == 3) {
							vo.setSdxmmc(tokens[2]); // 所得项目名称
							vo.setSdxmdm(tokens[1]); // 所得项目代码
						} else {
							vo.setSdxmmc("正常工资薪金"); // 所得项目名称
							vo.setSdxmdm("0101"); // 所得项目代码
						}
					}

					// 指定所得项目
					cell = row.getCell(6);
					// A missing or malformed designated item leaves both fields null here, whereas
					// setDateListGw stores "".
					if (null != cell) {
						temp = cell.getStringCellValue();
						String[] tokens = temp.split("\\_");
						if (tokens != null && tokens.length == 3) {
							vo.setSdxmzmmc(tokens[2]); // 指定所得项目名称
							vo.setSdxmzmdm(tokens[1]); // 指定所得项目代码
						}
					}

					// 申报期起
					vo.setSdqqStr(DateUtil.format(GrsdsSbTemplateVariable
							.getSdqq(), "yyyy-MM-dd"));
					// 申报期至
					vo.setSdqzStr(DateUtil.format(GrsdsSbTemplateVariable
							.getSdqz(), "yyyy-MM-dd"));

					// 收入所属期起
					cell = row.getCell(9);
					// Income period start: an absent cell takes the template default; a numeric
					// cell is read as a date; text is normalised and validated below.
					if (cell == null) {
						vo.setSrssqq(DateUtil.format(
								GrsdsSbTemplateVariable.getSrssqq(),
								"yyyy-MM-dd"));
					} else if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
						vo
								.setSrssqq(DateUtil.format(cell
										.getDateCellValue()));
						ca.setTime(cell.getDateCellValue());
						// A start later than GrsdsSbTemplateVariable.getSdqq() is flagged; equal
						// or earlier passes.
						if (ca.getTimeInMillis() > GrsdsSbTemplateVariable
								.getSdqq().getTime()
								&& null == vo.getJsbj()) {
							vo.setJsbj("1");
							vo.setJsjg("收入所属期超出本次申报的纳税期间");
						}
					} else {
						vo.setSrssqq(cell.getStringCellValue());
						// Slashes become hyphens so slash-separated dates can pass the pattern.
						if (null != vo.getSrssqq()
								&& vo.getSrssqq().contains("/"))
							vo.setSrssqq(vo.getSrssqq().replaceAll("/", "-"));

						// Text that fails the pattern is silently replaced by the default, with no
						// error flag.
						if (!pattern.matcher(vo.getSrssqq()).matches()) {
							vo.setSrssqq(DateUtil.format(
									GrsdsSbTemplateVariable.getSrssqq(),
									"yyyy-MM-dd"));
						} else {
							ca.setTime(DateUtil.toDate(vo.getSrssqq()));
							if ((ca.getTimeInMillis() > GrsdsSbTemplateVariable
									.getSdqq().getTime())
									&& (null == vo.getJsbj())) {
								vo.setJsbj("1");
								vo.setJsjg("收入所属期超出本次申报的纳税期间");
							}
							// Text shorter than 10 characters, such as a date with a single-digit
							// month or day, is re-rendered through DateUtil.format's default form
							// after parsing.
							if (vo.getSrssqq().length() < 10) {
								vo.setSrssqq(DateUtil.format(ca.getTime()));
							}
						}
					}
					// 收入所属期止
					cell = row.getCell(10);
					// The period end gets the same cell handling but no range check.
					if (cell == null) {
						vo.setSrssqz(DateUtil.format(
								GrsdsSbTemplateVariable.getSrssqz(),
								"yyyy-MM-dd"));
					} else if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
						vo
								.setSrssqz(DateUtil.format(cell
										.getDateCellValue()));
					} else {
						vo.setSrssqz(cell.getStringCellValue());
						if (null != vo.getSrssqz()
								&& vo.getSrssqz().contains("/"))
							vo.setSrssqz(vo.getSrssqz().replaceAll("/", "-"));
						if (!pattern.matcher(vo.getSrssqz()).matches()) {
							vo.setSrssqz(DateUtil.format(
									GrsdsSbTemplateVariable.getSrssqz(),
									"yyyy-MM-dd"));
						}
						// This runs even after a default was substituted, so the default is parsed
						// and re-rendered when it is short.
						if (vo.getSrssqz().length() < 10) {
							ca.setTime(DateUtil.toDate(vo.getSrssqz()));
							vo.setSrssqz(DateUtil.format(ca.getTime()));
						}
					}

					// 收入额
					cell = row.getCell(12);
					// Column 12 fills both srze and srjnqyzf; the foreign reader keeps these in
					// separate columns.
					if (null != cell) {
						if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
								|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
							vo.setSrze(cell.getNumericCellValue());
							vo.setSrjnqyzf(cell.getNumericCellValue());
						} else {
							// Text is parsed as a double; empty text is skipped, and unparsable
							// text is logged and leaves the field at whatever value the new VO
							// started with. The numeric fields below all follow this rule.
							temp = cell.getStringCellValue();
							if (StringUtils.isNotEmpty(temp)) {
								try {
									vo.setSrze(Double.parseDouble(temp));
									vo.setSrjnqyzf(Double.parseDouble(temp));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}
					}
					// 免税收入额
					cell = row.getCell(13);
					if (null != cell) {
						if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
								|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
							vo.setMssre(cell.getNumericCellValue());
						} else {
							temp = cell.getStringCellValue();
							if (StringUtils.isNotEmpty(temp)) {
								try {
									vo.setMssre(Double.parseDouble(temp));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}
					}
					// 基本养老保险费
					cell = row.getCell(14);
					if (null != cell) {
						if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
								|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
							vo.setJbyanglaobxje(cell.getNumericCellValue());
						} else {
							temp = cell.getStringCellValue();
							if (StringUtils.isNotEmpty(temp)) {
								try {
									vo.setJbyanglaobxje(Double
											.parseDouble(temp));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}
					}
					// 基本医疗保险费
					cell = row.getCell(15);
					if (null != cell) {
						if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
								|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
							vo.setJbyiliaobxje(cell.getNumericCellValue());
						} else {
							temp = cell.getStringCellValue();
							if (StringUtils.isNotEmpty(temp)) {
								try {
									vo.setJbyiliaobxje(Double
											.parseDouble(temp));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}
					}
					// 失业保险费
					cell = row.getCell(16);
					if (null != cell) {
						if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
								|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
							vo.setSybxje(cell.getNumericCellValue());
						} else {
							temp = cell.getStringCellValue();
							if (StringUtils.isNotEmpty(temp)) {
								try {
									vo.setSybxje(Double.parseDouble(temp));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}
					}
					// 住房公积金
					cell = row.getCell(17);
					if (null != cell) {
						if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
								|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
							vo.setZfgjjje(cell.getNumericCellValue());
						} else {
							temp = cell.getStringCellValue();
							if (StringUtils.isNotEmpty(temp)) {
								try {
									vo.setZfgjjje(Double.parseDouble(temp));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}
					}
					// 财产原值
					cell = row.getCell(18);
					if (null != cell) {
						if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
								|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
							vo.setCcyzje(cell.getNumericCellValue());
						} else {
							temp = cell.getStringCellValue();
							if (StringUtils.isNotEmpty(temp)) {
								try {
									vo.setCcyzje(Double.parseDouble(temp));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}
					}
					// 允许扣除的费用
					cell = row.getCell(19);
					if (null != cell) {
						if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
								|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
							vo.setYxkcfye(cell.getNumericCellValue());
						} else {
							temp = cell.getStringCellValue();
							if (StringUtils.isNotEmpty(temp)) {
								try {
									vo.setYxkcfye(Double.parseDouble(temp));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}
					}
					// 其他
					cell = row.getCell(20);
					if (null != cell) {
						if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
								|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
							vo.setQtje(cell.getNumericCellValue());
						} else {
							temp = cell.getStringCellValue();
							if (StringUtils.isNotEmpty(temp)) {
								try {
									vo.setQtje(Double.parseDouble(temp));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}
					}
					// 允许扣除的捐赠中属于'优抚对象，慈善活动，公益事业捐赠'的金额
					cell = row.getCell(23);
					// Columns 21 and 22 are skipped here; column 21 is read only for non-detailed
					// rows and column 22 is not read at all.
					if (null != cell) {
						if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
								|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
							vo.setZykcjze(cell.getNumericCellValue());
						} else {
							temp = cell.getStringCellValue();
							if (StringUtils.isNotEmpty(temp)) {
								try {
									vo.setZykcjze(Double.parseDouble(temp));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}
					}
					// 负担方式dm代码
					cell = row.getCell(24);
					// A missing or malformed burden mode falls back to code "01" and its name.
					if (null == cell) {
						vo.setFdfsmc("个人负担"); // 负担方式名称
						vo.setFdfsdm("01"); // 负担方式代码
					} else {
						temp = cell.getStringCellValue();
						String[] tokens = temp.split("\\_");
						if (tokens != null && tokens.length == 3) {
							vo.setFdfsmc(tokens[2]); // 负担方式名称
							vo.setFdfsdm(tokens[1]); // 负担方式代码
						} else {
							vo.setFdfsmc("个人负担"); // 负担方式名称
							vo.setFdfsdm("01"); // 负担方式代码
						}
					}
					// 雇主负担比例
					cell = row.getCell(25);
					if (null != cell) {
						if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
								|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
							vo.setGzfdbl(cell.getNumericCellValue());
						} else {
							temp = cell.getStringCellValue();
							if (StringUtils.isNotEmpty(temp)) {
								try {
									vo.setGzfdbl(Double.parseDouble(temp));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}
						// Values above 1 are taken as percentages. Example: 20 becomes 0.2, while
						// 0.5 and exactly 1.0 are kept as fractions.
						if (vo.getGzfdbl() > 1.0) {
							// 如果负担比例大于1，需要除以100
							vo.setGzfdbl(GSsdsjsUtilityCalc.divide(vo
									.getGzfdbl(), 100.0));
						}
					}
					// 雇主负担定额
					cell = row.getCell(26);
					if (null != cell) {
						if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
								|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
							vo.setGzfdse(cell.getNumericCellValue());
						} else {
							temp = cell.getStringCellValue();
							if (StringUtils.isNotEmpty(temp)) {
								try {
									vo.setGzfdse(Double.parseDouble(temp));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}
					}
					// 批准减免金额
					cell = row.getCell(31);
					if (null != cell) {
						if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
								|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
							vo.setPzjmje(cell.getNumericCellValue());
						} else {
							temp = cell.getStringCellValue();
							if (StringUtils.isNotEmpty(temp)) {
								try {
									vo.setPzjmje(Double.parseDouble(temp));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}
					}
					// 已缴应扣税额
					cell = row.getCell(33);
					if (null != cell) {
						if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
								|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
							vo.setYikjse(cell.getNumericCellValue());
						} else {
							temp = cell.getStringCellValue();
							if (StringUtils.isNotEmpty(temp)) {
								try {
									vo.setYikjse(Double.parseDouble(temp));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}
					}
					// 本年累计已缴纳税额
					cell = row.getCell(37);
					if (null != cell) {
						if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
								|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
							vo.setBnljynse(cell.getNumericCellValue());
						} else {
							temp = cell.getStringCellValue();
							// Uses isNotBlank, so whitespace-only text is skipped here, where most
							// columns use isNotEmpty and would try to parse it.
							if (StringUtils.isNotBlank(temp)) {
								try {
									vo.setBnljynse(Double.parseDouble(temp));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}
					}
					// Only rows marked "0" carry their own computed totals, rate and tax amounts;
					// for detailed rows these columns are not read.
					if ("0".equals(vo.getSfmxsb())) {
						// 税后收入额
						cell = row.getCell(11);
						if (null != cell) {
							if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
									|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
								vo.setHssreje(cell.getNumericCellValue());
							} else if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
								temp = cell.getStringCellValue();
								if (StringUtils.isNotEmpty(temp)) {
									try {
										vo.setHssreje(Double.parseDouble(temp));
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}
								}
							}
						}
						// 合计金额
						cell = row.getCell(21);
						if (null != cell) {
							if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
									|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
								vo.setHjje(cell.getNumericCellValue());
							} else if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
								temp = cell.getStringCellValue();
								if (StringUtils.isNotEmpty(temp)) {
									try {
										vo.setHjje(Double.parseDouble(temp));
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}
								}
							}
						}
						// 应纳税所得额
						cell = row.getCell(27);
						if (null != cell) {
							if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
									|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
								vo.setYingnssde(cell.getNumericCellValue());
							} else if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
								temp = cell.getStringCellValue();
								if (StringUtils.isNotEmpty(temp)) {
									try {
										vo.setYingnssde(Double
												.parseDouble(temp));
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}
								}
							}
						}
						// 税率
						cell = row.getCell(28);
						if (null != cell) {
							// A formula cell is read as text, expected in the writer's
							// "rate(deduction)" form; its first four characters are parsed, e.g.
							// "0.20(555.00)" gives 0.2. Text shorter than four characters is
							// ignored.
							if (cell.getCellType() == Cell.CELL_TYPE_FORMULA) {
								temp = cell.getStringCellValue();
								if (StringUtils.isNotBlank(temp)
										&& temp.length() >= 4) {
									try {
										vo.setSl(Double.parseDouble(temp
												.substring(0, 4)));
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}
								}
							} else if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
								vo.setSl(cell.getNumericCellValue());
							}
						}
						// 速算扣除数
						cell = row.getCell(29);
						if (null != cell) {
							if (cell.getCellType() == Cell.CELL_TYPE_FORMULA) {
								temp = cell.getStringCellValue();
								if (StringUtils.isNotBlank(temp)) {
									// Thousands separators are removed before parsing, e.g.
									// "1,005" gives 1005.
									temp = temp.replaceAll(",", "");
									try {
										vo.setSskcsje(Double.parseDouble(temp));
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}
								}
							} else if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
								vo.setSskcsje(cell.getNumericCellValue());
							}
						}
						// 应纳税额
						cell = row.getCell(30);
						if (null != cell) {
							if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
									|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
								vo.setYingnseje(cell.getNumericCellValue());
							} else if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
								temp = cell.getStringCellValue();
								if (StringUtils.isNotBlank(temp)) {
									try {
										vo.setYingnseje(Double
												.parseDouble(temp));
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}
								}
							}
						}
						// 应扣缴税额
						cell = row.getCell(32);
						if (null != cell) {
							if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
									|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
								vo.setYingkjse(cell.getNumericCellValue());
							} else if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
								temp = cell.getStringCellValue();
								if (StringUtils.isNotBlank(temp)) {
									try {
										vo.setYingkjse(Double
												.parseDouble(temp));
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}
								}
							}
						}
						// 应补（退）税额
						cell = row.getCell(34);
						if (null != cell) {
							if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
									|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
								vo.setBqybtseje(cell.getNumericCellValue());
							} else if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
								temp = cell.getStringCellValue();
								if (StringUtils.isNotBlank(temp)) {
									try {
										vo.setBqybtseje(Double
												.parseDouble(temp));
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}
								}
							}
						}
					}
				} catch (Exception e) {
					// Any other failure in the row marks it with the format-error text and fills
					// the codes still null with "" and the dates with template defaults, so the VO
					// added below carries no null in those fields.
					vo.setJsbj("1");
					vo.setJsjg("格式错误");
					if (null == vo.getSdxmdm())
						vo.setSdxmdm("");
					if (null == vo.getSdxmzmdm())
						vo.setSdxmzmdm("");
					if (null == vo.getSrssqq())
						vo.setSrssqq(DateUtil.format(
								GrsdsSbTemplateVariable.getSrssqq(),
								"yyyy-MM-dd"));
					if (null == vo.getSrssqz())
						vo.setSrssqz(DateUtil.format(
								GrsdsSbTemplateVariable.getSrssqz(),
								"yyyy-MM-dd"));
					if (null == vo.getFdfsdm())
						vo.setFdfsdm("");
					if (null == vo.getSfmxsb())
						vo.setSfmxsb("1");

					e.printStackTrace();
				}

				// Rows with problems are still added; only the blank-row continue keeps a row out
				// of the list.
				gnList.add(vo);
			}
		}
		// Always returns null; problems are reported per row through jsbj and jsjg, never through
		// the return value.
		return null;
	}

	public static String setDateListGw(Sheet sheet, int rowStartIndex,
			List<GSmxjsVO> gwList) throws FileNotFoundException, IOException {
		// Same walk as setDateListGn for the foreign sheet, with shifted columns and extra
		// personal fields.
		int rowCount = sheet.getLastRowNum();
		if (rowCount < 1) {
			return null;
		}

		Calendar ca = Calendar.getInstance();
		// 从第十行开始
		Row row = null;
		Cell cell = null;
		String temp = "";
		sheet.getSheetName();
		for (int rowIndex = rowStartIndex; rowIndex <= rowCount; rowIndex++) {
			row = sheet.getRow(rowIndex);
			if (null != row) {
				GSmxjsVO vo = new GSmxjsVO();

				// Flags reversed from the domestic reader to mark foreign-sheet rows.
				vo.setBgry("0");
				vo.setSdlyd("1");

				try {

					// 是否明细申报
					if (GrsdsCurrentUser.getAppType().equals("2")) {
						cell = row.getCell(1);
						if (null != cell
								&& StringUtils.isNotEmpty(cell
										.getStringCellValue())) {
							temp = StringUtils.trimToEmpty(cell
									.getStringCellValue());
							String[] tokens = temp.split("\\_");
							if (tokens != null && tokens.length == 3) {
								vo.setSfmxsb(tokens[1]);
							} else {
								vo.setSfmxsb("是".equals(temp) ? "1" : "0");
							}
						} else {
							vo.setSfmxsb("1");
						}
					} else {
						vo.setSfmxsb("1");
					}

					// Header and personal fields are read only for detailed rows, in the fixed
					// order that decides which problem is recorded first.
					if ("1".equals(vo.getSfmxsb())) {
						// 中文姓名
						cell = row.getCell(2);
						if (null != cell
								&& StringUtils.isNotEmpty(cell
										.getStringCellValue())) {
							vo.setZwxm(cell.getStringCellValue());
						} else {
							vo.setJsbj("1");
							vo.setJsjg("请输入中文姓名");
						}

						// 英文姓名
						cell = row.getCell(3);
						if (null != cell
								&& StringUtils.isNotEmpty(cell
										.getStringCellValue())) {
							vo.setYwxm(cell.getStringCellValue());
						} else {
							if (null == vo.getJsbj()) {
								vo.setJsbj("1");
								vo.setJsjg("请输入英文姓名");
							}
						}

						// 身份证件类型
						cell = row.getCell(4);
						// Here a null cell and a malformed value give the same message.
						if (null == cell) {
							if (null == vo.getJsbj()) {
								vo.setJsbj("1");
								vo.setJsjg("请输入身份证类型");
							}
						} else {
							temp = cell.getStringCellValue();
							String[] tokens = temp.split("\\_");
							if (tokens != null && tokens.length == 3) {
								vo.setSfzmlbmc(tokens[2]); // sfzmlbmc证件名称
								vo.setSfzmlbdm(tokens[1]); // sfzmlbdm证件类型代码
							} else {
								if (null == vo.getJsbj()) {
									vo.setJsbj("1");
									vo.setJsjg("请输入身份证类型");
								}
							}
						}

						// 身份证件号码
						cell = row.getCell(5);
						if (null == cell) {
							if (null == vo.getJsbj()) {
								vo.setJsbj("1");
								vo.setJsjg("请输入身份证号");
							}
						} else {
							// Only a numeric cell takes the integer path; formula and text cells
							// go through getStringCellValue.
							if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
								vo.setSfzmhm(new Double(cell
										.getNumericCellValue()).longValue()
										+ "");
								if (null == vo.getJsbj()
										&& Math.ulp(cell.getNumericCellValue()) > 1) {
									vo.setJsbj("1");
									vo.setJsjg("请以文本格式输入身份证件号");
								}
							} else if (StringUtils.isNotEmpty(cell
									.getStringCellValue())) {
								vo.setSfzmhm(cell.getStringCellValue());
							} else {
								if (null == vo.getJsbj()) {
									vo.setJsbj("1");
									vo.setJsjg("请输入身份证号");
								}
							}
						}

						// 如果头信息都为空，说明当前行为空行，应该跳过
						if (StringUtils.isEmpty(vo.getZwxm())
								&& StringUtils.isEmpty(vo.getYwxm())
								&& StringUtils.isEmpty(vo.getSfzmlbdm())
								&& StringUtils.isEmpty(vo.getSfzmhm())) {
							// A row with all four identity fields empty is dropped before
							// nationality and the later checks are reached.
							continue;
						}
						// 国籍地区
						cell = row.getCell(6);
						// A missing or malformed nationality stores "" for both fields, which
						// setGwDataToCell uses to leave column 6 alone.
						if (null == cell) {
							vo.setGjmc("");
							vo.setGjdm("");
						} else {
							temp = cell.getStringCellValue();
							String[] tokens = temp.split("\\_");
							if (tokens != null && tokens.length == 3) {
								vo.setGjmc(tokens[2]);
								vo.setGjdm(tokens[1]);
							}else{
								vo.setGjmc("");
								vo.setGjdm("");
							}
						}

						// 是否税收协定国或地区
						cell = row.getCell(7);
						if (null == cell) {
							if (null == vo.getJsbj()) {
								vo.setJsbj("1");
								vo.setJsjg("请填写是否税收协定国或地区");
							}
						} else {
							// Three tokens give code and name; otherwise only the yes text counts
							// as yes, and any other text, even empty, becomes "0".
							temp = cell.getStringCellValue();
							String[] tokens = temp.split("\\_");
							if (tokens != null && tokens.length == 3) {
								vo.setSfssxdgmc(tokens[2]);
								vo.setSfssxdgdm(tokens[1]);
							} else {
								vo.setSfssxdgmc("是".equals(temp) ? "是" : "否");
								vo.setSfssxdgdm("是".equals(temp) ? "1" : "0");
							}
						}

						// 境内是否有居所
						cell = row.getCell(8);
						if (null == cell) {
							if (null == vo.getJsbj()) {
								vo.setJsbj("1");
								vo.setJsjg("请填写境内是否有固定居住场所");
							}
						} else {
							temp = cell.getStringCellValue();
							String[] tokens = temp.split("\\_");
							if (tokens != null && tokens.length == 3) {
								vo.setJnsfyjsmc(tokens[2]);
								vo.setJnsfyjsdm(tokens[1]);
							} else {
								vo.setJnsfyjsmc("是".equals(temp) ? "是" : "否");
								vo.setJnsfyjsdm("是".equals(temp) ? "1" : "0");
							}
						}

						// 职务
						cell = row.getCell(9);
						// A missing or malformed duty is recorded as a problem, unlike
						// nationality.
						if (null == cell) {
							if (null == vo.getJsbj()) {
								vo.setJsbj("1");
								vo.setJsjg("请填写职务");
							}
						} else {
							temp = cell.getStringCellValue();
							String[] tokens = temp.split("\\_");
							if (tokens != null && tokens.length == 3) {
								vo.setZwmc(tokens[2]);
								vo.setZwdm(tokens[1]);
							} else {
								if (null == vo.getJsbj()) {
									vo.setJsbj("1");
									vo.setJsjg("请填写职务");
								}
							}
						}

						// 在华居住情况
						cell = row.getCell(10);
						if (null == cell) {
							if (null == vo.getJsbj()) {
								vo.setJsbj("1");
								vo.setJsjg("请填写在华居住情况");
							}
						} else {
							temp = cell.getStringCellValue();
							String[] tokens = temp.split("\\_");
							if (tokens != null && tokens.length == 3) {
								vo.setZhjzqkmc(tokens[2]);
								vo.setZhjzqkdm(tokens[1]);
							} else {
								if (null == vo.getJsbj()) {
									vo.setJsbj("1");
									vo.setJsjg("请填写在华居住情况");
								}
							}
						}

						// 当月任职受雇天数
						cell = row.getCell(11);
						// A numeric cell is passed on as a Double, while text is parsed and
						// truncated to an int, e.g. "20.5" gives 20.
						if (null != cell) {
							if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC)
								vo.setByzhgzts(new Double(cell
										.getNumericCellValue()));
							else {
								temp = cell.getStringCellValue();
								if (StringUtils.isNotEmpty(temp)) {
									try {
										vo.setByzhgzts(new Double(temp)
												.intValue());
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}
								}
							}

						}

						// 当月境外工作天数
						cell = row.getCell(12);
						if (null != cell) {
							if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC)
								vo.setByjwgzts(new Double(cell
										.getNumericCellValue()));
							else {
								temp = cell.getStringCellValue();
								if (StringUtils.isNotEmpty(temp)) {
									try {
										vo.setByjwgzts(new Double(temp)
												.intValue());
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}
								}
							}

						}

						// 预测离境（回国）时间
						cell = row.getCell(13);
						if (null != cell) {
							if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC)
								vo.setYcljzcts(new Double(cell
										.getNumericCellValue()));
							else {
								temp = cell.getStringCellValue();
								if (StringUtils.isNotEmpty(temp)) {
									try {
										vo.setYcljzcts(new Double(temp)
												.intValue());
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}
								}
							}
						}

					}

					// 所得项目
					cell = row.getCell(14);
					// A missing or malformed income item falls back to code "0102" and its name.
					if (null == cell) {
						vo.setSdxmmc("外籍人员正常工资薪金"); // 所得项目名称
						vo.setSdxmdm("0102"); // 所得项目代码
					} else {
						temp = cell.getStringCellValue();
						String[] tokens = temp.split("\\_");
						if (tokens != null && tokens.length == 3) {
							vo.setSdxmmc(tokens[2]); // 所得项目名称
							vo.setSdxmdm(tokens[1]); // 所得项目代码
						} else {
							vo.setSdxmmc("外籍人员正常工资薪金"); // 所得项目名称
							vo.setSdxmdm("0102"); // 所得项目代码
						}
					}

					// 指定所得项目
					cell = row.getCell(15);
					// Missing or malformed designated items store "" rather than null.
					if (null == cell) {
						vo.setSdxmzmmc(""); // 指定所得项目名称
						vo.setSdxmzmdm("");
					} else {
						temp = cell.getStringCellValue();
						String[] tokens = temp.split("\\_");
						if (tokens != null && tokens.length == 3) {
							vo.setSdxmzmmc(tokens[2]); // 指定所得项目名称
							vo.setSdxmzmdm(tokens[1]); // 指定所得项目代码
						}else{
							vo.setSdxmzmmc(""); // 指定所得项目名称
							vo.setSdxmzmdm("");
						}
					}

					// 申报期起
					vo.setSdqqStr(DateUtil.format(GrsdsSbTemplateVariable
							.getSdqq(), "yyyy-MM-dd"));
					// 申报期至
					vo.setSdqzStr(DateUtil.format(GrsdsSbTemplateVariable
							.getSdqz(), "yyyy-MM-dd"));

					// 收入所属期起
					cell = row.getCell(18);
					if (cell == null) {
						vo.setSrssqq(DateUtil.format(
								GrsdsSbTemplateVariable.getSrssqq(),
								"yyyy-MM-dd"));
					} else if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
						vo
								.setSrssqq(DateUtil.format(cell
										.getDateCellValue()));
						ca.setTime(cell.getDateCellValue());
						// The same range check as the domestic reader, against getSdqq().
						if (ca.getTimeInMillis() > GrsdsSbTemplateVariable
								.getSdqq().getTime()
								&& null == vo.getJsbj()) {
							vo.setJsbj("1");
							vo.setJsjg("收入所属期超出本次申报的纳税期间");
						}
					} else {
						// No slash normalisation or short-date re-rendering here; slash-separated
						// text fails the pattern and is replaced by the default.
						vo.setSrssqq(cell.getStringCellValue());
						if (!pattern.matcher(vo.getSrssqq()).matches()) {
							vo.setSrssqq(DateUtil.format(
									GrsdsSbTemplateVariable.getSrssqq(),
									"yyyy-MM-dd"));
						} else {
							ca.setTime(DateUtil.toDate(vo.getSrssqq()));
							if ((ca.getTimeInMillis() > GrsdsSbTemplateVariable
									.getSdqq().getTime())
									&& (null == vo.getJsbj())) {
								vo.setJsbj("1");
								vo.setJsjg("收入所属期超出本次申报的纳税期间");
							}
						}
					}
					// 收入所属期止
					cell = row.getCell(19);
					if (cell == null) {
						vo.setSrssqz(DateUtil.format(
								GrsdsSbTemplateVariable.getSrssqz(),
								"yyyy-MM-dd"));
					} else {
						if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
							vo.setSrssqz(DateUtil.format(cell
									.getDateCellValue()));
						} else {
							vo.setSrssqz(cell.getStringCellValue());
							if (!pattern.matcher(vo.getSrssqz()).matches()) {
								vo.setSrssqz(DateUtil.format(
										GrsdsSbTemplateVariable.getSrssqz(),
										"yyyy-MM-dd"));
							}
						}
						// Also applies when a date cell's formatted value or the cell text comes
						// back empty.
						if (StringUtils.isEmpty(vo.getSrssqz())) {
							vo.setSrssqz(DateUtil.format(GrsdsSbTemplateVariable.getSrssqz(),
									"yyyy-MM-dd"));
						}
					}

					// 境内收入额
					cell = row.getCell(23);
					// Columns 23 and 24 hold the two income sources separately; the combined
					// columns 20 to 22 and 25 are read only for non-detailed rows.
					if (null != cell) {
						if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
								|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
							vo.setSrjnqyzf(cell.getNumericCellValue());
						} else {
							temp = cell.getStringCellValue();
							if (StringUtils.isNotEmpty(temp)) {
								try {
									vo.setSrjnqyzf(Double.parseDouble(temp));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}
					}
					// 境外收入额
					cell = row.getCell(24);
					if (null != cell) {
						if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
								|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
							vo.setSrjwqyzf(cell.getNumericCellValue());
						} else {
							temp = cell.getStringCellValue();
							if (StringUtils.isNotEmpty(temp)) {
								try {
									vo.setSrjwqyzf(Double.parseDouble(temp));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}
					}

					// 免税收入额
					cell = row.getCell(26);
					if (null != cell) {
						if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
								|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
							vo.setMssre(cell.getNumericCellValue());
						} else {
							temp = cell.getStringCellValue();
							if (StringUtils.isNotEmpty(temp)) {
								try {
									vo.setMssre(Double.parseDouble(temp));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}
					}

					// 基本养老保险费
					cell = row.getCell(27);
					if (null != cell) {
						if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
								|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
							vo.setJbyanglaobxje(cell.getNumericCellValue());
						} else {
							temp = cell.getStringCellValue();
							if (StringUtils.isNotEmpty(temp)) {
								try {
									vo.setJbyanglaobxje(Double
											.parseDouble(temp));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}
					}
					// 基本医疗保险费
					cell = row.getCell(28);
					if (null != cell) {
						if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
								|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
							vo.setJbyiliaobxje(cell.getNumericCellValue());
						} else {
							temp = cell.getStringCellValue();
							if (StringUtils.isNotEmpty(temp)) {
								try {
									vo.setJbyiliaobxje(Double
											.parseDouble(temp));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}
					}
					// 失业保险费
					cell = row.getCell(29);
					if (null != cell) {
						if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
								|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
							vo.setSybxje(cell.getNumericCellValue());
						} else {
							temp = cell.getStringCellValue();
							if (StringUtils.isNotEmpty(temp)) {
								try {
									vo.setSybxje(Double.parseDouble(temp));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}
					}
					// 住房公积金
					cell = row.getCell(30);
					if (null != cell) {
						if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
								|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
							vo.setZfgjjje(cell.getNumericCellValue());
						} else {
							temp = cell.getStringCellValue();
							if (StringUtils.isNotEmpty(temp)) {
								try {
									vo.setZfgjjje(Double.parseDouble(temp));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}
					}
					// 财产原值
					cell = row.getCell(31);
					if (null != cell) {
						if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
								|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
							vo.setCcyzje(cell.getNumericCellValue());
						} else {
							temp = cell.getStringCellValue();
							if (StringUtils.isNotEmpty(temp)) {
								try {
									vo.setCcyzje(Double.parseDouble(temp));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}
					}
					// 允许扣除的费用
					cell = row.getCell(32);
					if (null != cell) {
						if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
								|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
							vo.setYxkcfye(cell.getNumericCellValue());
						} else {
							temp = cell.getStringCellValue();
							if (StringUtils.isNotEmpty(temp)) {
								try {
									vo.setYxkcfye(Double.parseDouble(temp));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}
					}
					// 其他
					cell = row.getCell(33);
					if (null != cell) {
						if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
								|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
							vo.setQtje(cell.getNumericCellValue());
						} else {
							temp = cell.getStringCellValue();
							if (StringUtils.isNotEmpty(temp)) {
								try {
									vo.setQtje(Double.parseDouble(temp));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}
					}
					// 允许扣除的捐赠中属于“优抚对象，慈善活动，公益事业捐赠”的金额
					cell = row.getCell(36);
					if (null != cell) {
						if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
								|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
							vo.setZykcjze(cell.getNumericCellValue());
						} else {
							temp = cell.getStringCellValue();
							if (StringUtils.isNotEmpty(temp)) {
								try {
									vo.setZykcjze(Double.parseDouble(temp));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}
					}
					// 负担方式dm代码
					cell = row.getCell(37);
					if (null == cell) {
						vo.setFdfsmc("个人负担"); // 负担方式名称
						vo.setFdfsdm("01"); // 负担方式代码
					} else {
						temp = cell.getStringCellValue();
						String[] tokens = temp.split("\\_");
						if (tokens != null && tokens.length == 3) {
							vo.setFdfsmc(tokens[2]); // 负担方式名称
							vo.setFdfsdm(tokens[1]); // 负担方式代码
						} else {
							vo.setFdfsmc("个人负担"); // 负担方式名称
							vo.setFdfsdm("01"); // 负担方式代码
						}
					}
					// 雇主负担比例
					cell = row.getCell(38);
					if (null != cell) {
						if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
								|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
							vo.setGzfdbl(cell.getNumericCellValue());
						} else {
							temp = cell.getStringCellValue();
							if (StringUtils.isNotEmpty(temp)) {
								try {
									vo.setGzfdbl(Double.parseDouble(temp));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}
						// Same percentage rule as the domestic reader: above 1 is divided by 100.
						if (vo.getGzfdbl() > 1.0) {
							// 如果负担比例大于1，需要除以100
							vo.setGzfdbl(GSsdsjsUtilityCalc.divide(vo
									.getGzfdbl(), 100.0));
						}
					}
					// 雇主负担定额
					cell = row.getCell(39);
					if (null != cell) {
						if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
								|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
							vo.setGzfdse(cell.getNumericCellValue());
						} else {
							temp = cell.getStringCellValue();
							if (StringUtils.isNotEmpty(temp)) {
								try {
									vo.setGzfdse(Double.parseDouble(temp));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}
					}

					// 雇主应纳税额
					cell = row.getCell(40);
					// Column 40 is read for every row, not only non-detailed ones.
					if (null != cell) {
						if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
								|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
							vo.setYgyingnse(cell.getNumericCellValue());
						} else {
							temp = cell.getStringCellValue();
							if (StringUtils.isNotEmpty(temp)) {
								try {
									vo.setYgyingnse(Double.parseDouble(temp));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}
					}

					// 批准减免金额
					cell = row.getCell(45);
					if (null != cell) {
						if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
								|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
							vo.setPzjmje(cell.getNumericCellValue());
						} else {
							temp = cell.getStringCellValue();
							if (StringUtils.isNotEmpty(temp)) {
								try {
									vo.setPzjmje(Double.parseDouble(temp));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}
					}
					// 已缴应扣税额
					cell = row.getCell(47);
					if (null != cell) {
						if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
								|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
							vo.setYikjse(cell.getNumericCellValue());
						} else {
							temp = cell.getStringCellValue();
							if (StringUtils.isNotEmpty(temp)) {
								try {
									vo.setYikjse(Double.parseDouble(temp));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}
					}

					// 本年累计已缴纳税额
					cell = row.getCell(51);
					if (null != cell) {
						if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
								|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
							vo.setBnljynse(cell.getNumericCellValue());
						} else {
							temp = cell.getStringCellValue();
							if (StringUtils.isNotEmpty(temp)) {
								try {
									vo.setBnljynse(Double.parseDouble(temp));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}
					}

					// Non-detailed foreign rows supply their own totals, including srze from
					// column 25, which detailed rows never set here.
					if ("0".equals(vo.getSfmxsb())) {
						// 境内合计收入额
						cell = row.getCell(20);
						if (null != cell) {
							if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
									|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
								vo.setJnhssreje(cell.getNumericCellValue());
							} else if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
								temp = cell.getStringCellValue();
								if (StringUtils.isNotEmpty(temp)) {
									try {
										vo.setJnhssreje(Double
												.parseDouble(temp));
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}
								}
							}
						}
						// 境外合计收入额
						cell = row.getCell(21);
						if (null != cell) {
							if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
									|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
								vo.setJwhssreje(cell.getNumericCellValue());
							} else if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
								temp = cell.getStringCellValue();
								if (StringUtils.isNotEmpty(temp)) {
									try {
										vo.setJwhssreje(Double
												.parseDouble(temp));
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}
								}
							}
						}
						// 税后收入额
						cell = row.getCell(22);
						if (null != cell) {
							if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
									|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
								vo.setHssreje(cell.getNumericCellValue());
							} else if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
								temp = cell.getStringCellValue();
								if (StringUtils.isNotEmpty(temp)) {
									try {
										vo.setHssreje(Double.parseDouble(temp));
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}
								}
							}
						}
						// 收入额
						cell = row.getCell(25);
						if (null != cell) {
							if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
									|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
								vo.setSrze(cell.getNumericCellValue());
							} else if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
								temp = cell.getStringCellValue();
								if (StringUtils.isNotEmpty(temp)) {
									try {
										vo.setSrze(Double.parseDouble(temp));
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}
								}
							}
						}
						// 合计金额
						cell = row.getCell(34);
						if (null != cell) {
							if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
									|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
								vo.setHjje(cell.getNumericCellValue());
							} else if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
								temp = cell.getStringCellValue();
								if (StringUtils.isNotEmpty(temp)) {
									try {
										vo.setHjje(Double.parseDouble(temp));
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}
								}
							}
						}
						// 应纳税所得额
						cell = row.getCell(41);
						if (null != cell) {
							if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
									|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
								vo.setYingnssde(cell.getNumericCellValue());
							} else if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
								temp = cell.getStringCellValue();
								if (StringUtils.isNotEmpty(temp)) {
									try {
										vo.setYingnssde(Double
												.parseDouble(temp));
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}
								}
							}
						}
						// 税率
						cell = row.getCell(42);
						if (null != cell) {
							// Same four-character rate parsing as the domestic reader.
							if (cell.getCellType() == Cell.CELL_TYPE_FORMULA) {
								temp = cell.getStringCellValue();
								if (StringUtils.isNotBlank(temp)
										&& temp.length() >= 4) {
									try {
										vo.setSl(Double.parseDouble(temp
												.substring(0, 4)));
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}
								}
							} else if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
								vo.setSl(cell.getNumericCellValue());
							}
						}
						// 速算扣除数
						cell = row.getCell(43);
						if (null != cell) {
							if (cell.getCellType() == Cell.CELL_TYPE_FORMULA) {
								temp = cell.getStringCellValue();
								if (StringUtils.isNotBlank(temp)) {
									temp = temp.replaceAll(",", "");
									try {
										vo.setSskcsje(Double.parseDouble(temp));
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}
								}
							} else if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
								vo.setSskcsje(cell.getNumericCellValue());
							}
						}
						// 应纳税额
						cell = row.getCell(44);
						if (null != cell) {
							if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
									|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
								vo.setYingnseje(cell.getNumericCellValue());
							} else if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
								temp = cell.getStringCellValue();
								if (StringUtils.isNotBlank(temp)) {
									try {
										vo.setYingnseje(Double
												.parseDouble(temp));
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}
								}
							}
						}
						// 应扣缴税额
						cell = row.getCell(46);
						if (null != cell) {
							if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
									|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
								vo.setYingkjse(cell.getNumericCellValue());
							} else if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
								temp = cell.getStringCellValue();
								if (StringUtils.isNotBlank(temp)) {
									try {
										vo.setYingkjse(Double
												.parseDouble(temp));
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}
								}
							}
						}

						// 应补（退）税额
						cell = row.getCell(48);
						if (null != cell) {
							if (cell.getCellType() == Cell.CELL_TYPE_FORMULA
									|| cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
								vo.setBqybtseje(cell.getNumericCellValue());
							} else if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
								temp = cell.getStringCellValue();
								if (StringUtils.isNotBlank(temp)) {
									try {
										vo.setBqybtseje(Double
												.parseDouble(temp));
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}
								}
							}
						}
					}
				} catch (Exception e) {
					// Fills more codes than the domestic catch (ID type, treaty and residence) so
					// the VO still carries strings in those fields after a failure.
					vo.setJsbj("1");
					vo.setJsjg("格式错误");
					if (null == vo.getSfmxsb())
						vo.setSfmxsb("1");
					if (null == vo.getSfzmlbdm())
						vo.setSfzmlbdm("");
					if (null == vo.getSfssxdgdm())
						vo.setSfssxdgdm("");
					if (null == vo.getJnsfyjsdm())
						vo.setJnsfyjsdm("");
					if (null == vo.getSdxmdm())
						vo.setSdxmdm("");
					if (null == vo.getSdxmzmdm())
						vo.setSdxmzmdm("");
					if (null == vo.getSrssqq())
						vo.setSrssqq(DateUtil.format(
								GrsdsSbTemplateVariable.getSrssqq(),
								"yyyy-MM-dd"));
					if (null == vo.getSrssqz())
						vo.setSrssqz(DateUtil.format(
								GrsdsSbTemplateVariable.getSrssqz(),
								"yyyy-MM-dd"));
					if (null == vo.getFdfsdm())
						vo.setFdfsdm("");

					e.printStackTrace();
				}
				// Added whether or not the row failed.
				gwList.add(vo);
			}
		}
		return null;
	}

	private static String DrExcel07(String fileName, List<GSmxjsVO> gnList,
			List<GSmxjsVO> gwList) {
		String msg = null;
		// All the work happens in the Excel2007Parser constructor, which is given both lists; the
		// instance is not kept, and any exception's message becomes the result.
		try {
			new Excel2007Parser(fileName, gnList, gwList);
		} catch (Exception e) {
			msg = e.getMessage();
			e.printStackTrace();
		}
		return msg;
	}

	private static String DrExcel03(String fileName, List<GSmxjsVO> gnList,
			List<GSmxjsVO> gwList) {
		String msg = null;
		try {
			// The whole file is read into memory and the stream closed before the sheets are
			// looked up.
			FileInputStream excelFile07 = new FileInputStream(fileName);
			HSSFWorkbook workbook07 = new HSSFWorkbook(excelFile07);
			excelFile07.close();
		
			// Sheets are found by exact name, not position, so a renamed sheet gives the
			// missing-sheet message.
			HSSFSheet sheetGn = workbook07.getSheet("扣缴个人所得税报告表（国内）");

			if (null == sheetGn) {
				return "缺失扣缴个人所得税报告表（国内），请下载模板填写。";
			}
			// Data starts at row index 9, the same row the writers use for the first entry.
			msg = setDateListGn(sheetGn, 9, gnList);
			if (msg != null) {
				return msg;
			}

			// 第二页个人所得税报告表(外籍人员)
			HSSFSheet sheetGw = workbook07.getSheet("扣缴个人所得税报告表（外籍）");
			if (null == sheetGw) {
				return "缺失扣缴个人所得税报告表（外籍），请下载模板填写。";
			}
			msg = setDateListGw(sheetGw, 9, gwList);
			// The version check runs after both lists are filled, so the caller gets the
			// old-template message with rows already added. Cell A2 must hold exactly the text
			// "v1.102"; a missing row or cell also counts as old.
			if (msg == null) {
				// 模板版本号不符时提示使用新模板
				if (sheetGn.getRow(1) == null
						|| sheetGn.getRow(1).getCell(0) == null
						|| !"v1.102".equals(sheetGn.getRow(1).getCell(0).getStringCellValue()) ) {
					msg = "您使用模板是旧模板，因本次升级申报表变动比较大，正常工资薪金增加了子目，并且申报表字段也发生了变化，请您下载最新的模板使用。";
				}
			}
		} catch (Exception e) {
			msg = e.getMessage();
			e.printStackTrace();
		}
		return msg;
	}

	/**
	 * 将所得税汇缴数据写入EXCEL打印
	 * 
	 * @param fileName
	 * @param data
	 */
	public static String writeExcel(String fileName, Map<String, NfSbzsGssbhzjl> data) {
		// The Map overload always uses the SBHZMB .xls template, whatever the extension of
		// fileName.
		String cwxx = null;

		try {
			DcExcel(fileName, data);

		} catch (FileNotFoundException e) {
			cwxx = e.getMessage();
			e.printStackTrace();
		} catch (IOException e) {
			cwxx = e.getMessage();
			e.printStackTrace();
		}

		if (cwxx != null && cwxx.contains("进程无法访问")) {
			cwxx = cwxx.replace("进程无法访问", "请先关闭该文件");
		}

		return cwxx;
	}

	/**
	 * 所得税汇缴导出Excel
	 * 
	 * @param fileName
	 * @param data
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	private static void DcExcel(String fileName, Map<String, NfSbzsGssbhzjl> data) throws FileNotFoundException,
			IOException {

		// The template is loaded whole and the stream closed before the date is written.
		FileInputStream fis = new FileInputStream(SBHZMB);// 输入文件流(申报表模板)
		HSSFWorkbook workbook = new HSSFWorkbook(fis);
		fis.close();
		outputDataToExcel(workbook, fileName, data);
	}

	/**
	 * 所得税汇缴导出Excel
	 * 
	 * @param workbook
	 * @param fileName
	 * @param data
	 * @throws IOException
	 */
	public static void outputDataToExcel(Workbook workbook, String fileName, Map<String, NfSbzsGssbhzjl> data)
			throws IOException {

		// Fills only cell A4 of the first sheet with a prefix and the current date in yyyy年MM月dd日
		// form; the template row 3 and its first cell must exist.
		Sheet sheet;

		// 第一页申报汇总表
		sheet = workbook.getSheetAt(0);
		// 填表日期(从按钮点下去的时候算)
		sheet.getRow(3).getCell(0).setCellValue(("填表日" + DateUtil.format(new Date(), "yyyy年MM月dd日")));

		// 生成EXCEL文件
		FileOutputStream fos = new FileOutputStream(fileName);
		workbook.write(fos);
		fos.close();
	}

}
