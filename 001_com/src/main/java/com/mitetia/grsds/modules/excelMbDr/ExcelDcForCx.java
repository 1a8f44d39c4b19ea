/*
 * Exports query results to legacy binary Excel workbooks with Apache POI's HSSF API, in two
 * independent methods: one for declaration summary records and one for per-person detail records.
 * Each call builds a new workbook with one sheet and creates a bold, centred, bordered header
 * style and a bordered body style. It writes titles into row 0 and one row per list element from
 * row 1, then streams the workbook to the given path. Each call returns null on success or the
 * message of a caught IOException; runtime exceptions propagate to the caller.
 */
package com.mitetia.grsds.modules.excelMbDr;

import com.mitetia.grsds.db.model.NfSbzsGssbhzjl;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.util.DateUtil;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class ExcelDcForCx {

	/**
	 * The file extension of the Excel 97-2003 binary format that HSSFWorkbook produces.
	 */
	public static final String EXCEL03_EXTENSION = ".xls";

	/**
	 * 导出申报汇总记录
	 * 
	 * @param path
	 * @param hzjlList
	 * @return 错误信息，成功时为null
	 */
	public static String writeExcelForHzjl(String path,
			List<NfSbzsGssbhzjl> hzjlList) {
		// Stays null unless an IOException is caught, so callers treat a null return as a
		// successful write.
		String cwxx = null;
		// One reference, reassigned for each body cell as the row is filled.
		HSSFCell cell = null;
		try {
			// 创建Excel文件薄
			HSSFWorkbook workbook = new HSSFWorkbook();
			// 创建工作表sheet,即第一个sheet
			HSSFSheet sheet = workbook.createSheet("申报情况信息");
			// 设置列宽，共9列
			sheet.setColumnWidth(((short) 0), ((short) 2000));
			// Widths are in 1/256 of a character width, so 6000 is about 23 characters wide.
			sheet.setColumnWidth(((short) 1), ((short) 6000));
			sheet.setColumnWidth(((short) 2), ((short) 3000));
			sheet.setColumnWidth(((short) 3), ((short) 5000));
			sheet.setColumnWidth(((short) 4), ((short) 3000));
			sheet.setColumnWidth(((short) 5), ((short) 4000));
			sheet.setColumnWidth(((short) 6), ((short) 4000));
			sheet.setColumnWidth(((short) 7), ((short) 4000));
			sheet.setColumnWidth(((short) 8), ((short) 4000));

			// 创建单元格样式1：用于表头的设置
			HSSFCellStyle cellStyle1 = workbook.createCellStyle();

			// Only header cells use this style; body cells are neither centred nor bold.
			cellStyle1.setAlignment(HSSFCellStyle.ALIGN_CENTER); // 居中

			cellStyle1.setWrapText(true);
			// 设置边框
			cellStyle1.setBorderBottom((short) 1);
			// A border value of 1 is the thin line style in HSSF.
			cellStyle1.setBorderLeft((short) 1);
			cellStyle1.setBorderTop((short) 1);
			cellStyle1.setBorderRight((short) 1);
			// 创建单元格样式2：用于主体部分的设置(主要是边框的设置)
			HSSFCellStyle cellStyle2 = workbook.createCellStyle();
			cellStyle2.setWrapText(true);
			// 设置边框
			cellStyle2.setBorderBottom((short) 1);
			cellStyle2.setBorderLeft((short) 1);
			cellStyle2.setBorderTop((short) 1);
			cellStyle2.setBorderRight((short) 1);

			// 创建字体样式
			HSSFFont font = workbook.createFont();
			// This bold font is attached only to the header style; body cells keep the workbook's
			// default font.
			font.setFontName("仿宋_GB2312");
			font.setFontHeightInPoints((short) 10);// 设置字体大小
			font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);// 粗体显示

			// 采用创建的字体
			cellStyle1.setFont(font);

			// 输出文件表头
			// 创建表头行
			HSSFRow headRow = sheet.createRow(0);

			// Seven titles fill columns 0-6, the same seven columns the body loop gives values.
			String headCell[] = { "序号", "应征凭证序号", "纳税期间", "申报时间", "申报类型",
					"收入总额", "税款总额" };
			for (short i = 0; i < headCell.length; i++) {
				// 创建表头单元格
				HSSFCell headRowcell = headRow.createCell(i);

				HSSFRichTextString text = new HSSFRichTextString(headCell[i]);
				headRowcell.setCellValue(text);
				// 设置单元格样式
				headRowcell.setCellStyle(cellStyle1);
			}
			// 输出文件主体部分
			for (int row = 0; row < hzjlList.size(); row++) {
				NfSbzsGssbhzjl vo = hzjlList.get(row);

				// The offset of one keeps data below the header, so list element 0 lands on sheet
				// row 1.
				HSSFRow rowXls = sheet.createRow(row + 1);
				// 预先设置好行的样式
				for (int col = 0; col < 9; col++) {
					// All nine cells, 0-8, are created and bordered first, so columns 7 and 8 show
					// empty bordered cells and the getCell calls below never return null.
					cell = rowXls.createCell(col);
					cell.setCellStyle(cellStyle2);
				}
				cell = rowXls.getCell(0);
				cell.setCellValue(vo.getId());
				cell = rowXls.getCell(1);
				cell.setCellValue(vo.getZgsbxh());
				cell = rowXls.getCell(2);
				cell.setCellValue(vo.getNsqj());

				// 申报时间
				cell = rowXls.getCell(3);
				// lr_sj is either the placeholder "----", copied unchanged, or a numeric string
				// read as a long and formatted by DateUtil. Any other text makes Long.valueOf
				// throw NumberFormatException, which is not caught here and leaves the method
				// without writing the file.
				String value = vo.getLr_sj().equals("----") ? "----"
						: DateUtil.getLongDateStrDm(Long.valueOf(vo.getLr_sj())
								.longValue());

				cell.setCellValue(value);

				cell = rowXls.getCell(4);
				// Only a trimmed code of "1" maps to 更正申报; anything else, including null
				// (trimToEmpty gives ""), maps to 正常申报.
				String sblxmc = StringUtils.trimToEmpty(vo.getSblxdm()).equals(
						"1") ? "更正申报" : "正常申报";
				// A row whose id is "合计" is a totals row, so its declaration type is replaced with
				// "----" whatever its code.
				if (vo.getId().equals("合计")) {
					sblxmc = "----";
				}
				cell.setCellValue(sblxmc);

				// 收入总额
				cell = rowXls.getCell(5);
				cell.setCellValue(vo.getSrehzje());

				// 税款总额
				cell = rowXls.getCell(6);
				cell.setCellValue(vo.getSkzeje());

			}

			// 创建文件流
			FileOutputStream fos = new FileOutputStream(path);
			// 写入数据
			workbook.write(fos);
			// 关闭文件流
			fos.close();
		} catch (FileNotFoundException e) {
			// Raised when the path cannot be opened for writing, for example when its folder does
			// not exist; the message becomes the return value.
			e.printStackTrace();
			cwxx = e.getMessage();
		} catch (IOException e) {
			// Catches any other failure while writing the workbook bytes.
			e.printStackTrace();
			cwxx = e.getMessage();
		}

		return cwxx;
	}
	
	/**
	 * Writes GSmxjsVO detail rows to path with the same styles, row layout and return rule as
	 * writeExcelForHzjl; the sheet takes POI's default name.
	 */
	public static String writeExcelForMxxx(String path,
			List<GSmxjsVO> mxxxList) {
		String cwxx = null;
		HSSFCell cell = null;
		try {
			// 创建Excel文件薄
			HSSFWorkbook workbook = new HSSFWorkbook();
			// 创建工作表sheet,即第一个sheet
			HSSFSheet sheet = workbook.createSheet();
			// 设置列宽，共29列
			sheet.setColumnWidth(((short) 0), ((short) 2000));
			// Widths are set for columns 0-28 only; columns 29-33 keep the default width.
			sheet.setColumnWidth(((short) 1), ((short) 6000));
			sheet.setColumnWidth(((short) 2), ((short) 6000));
			sheet.setColumnWidth(((short) 3), ((short) 6000));
			sheet.setColumnWidth(((short) 4), ((short) 3000));
			sheet.setColumnWidth(((short) 5), ((short) 4000));
			sheet.setColumnWidth(((short) 6), ((short) 5500));
			sheet.setColumnWidth(((short) 7), ((short) 5000));
			sheet.setColumnWidth(((short) 8), ((short) 4000));
			sheet.setColumnWidth(((short) 9), ((short) 4000));
			sheet.setColumnWidth(((short) 10), ((short) 4500));
			sheet.setColumnWidth(((short) 11), ((short) 4500));
			sheet.setColumnWidth(((short) 12), ((short) 4000));
			sheet.setColumnWidth(((short) 13), ((short) 3000));
			sheet.setColumnWidth(((short) 14), ((short) 4000));
			sheet.setColumnWidth(((short) 15), ((short) 4000));
			sheet.setColumnWidth(((short) 16), ((short) 4500));
			sheet.setColumnWidth(((short) 17), ((short) 4500));
			sheet.setColumnWidth(((short) 18), ((short) 4000));
			sheet.setColumnWidth(((short) 19), ((short) 4000));
			sheet.setColumnWidth(((short) 20), ((short) 4000));
			sheet.setColumnWidth(((short) 21), ((short) 4000));
			sheet.setColumnWidth(((short) 22), ((short) 2000));
			sheet.setColumnWidth(((short) 23), ((short) 4000));
			sheet.setColumnWidth(((short) 24), ((short) 4000));
			sheet.setColumnWidth(((short) 25), ((short) 4000));
			sheet.setColumnWidth(((short) 26), ((short) 4000));
			sheet.setColumnWidth(((short) 27), ((short) 4500));
			sheet.setColumnWidth(((short) 28), ((short) 4500));

			// 创建单元格样式1：用于表头的设置
			HSSFCellStyle cellStyle1 = workbook.createCellStyle();

			cellStyle1.setAlignment(HSSFCellStyle.ALIGN_CENTER); // 居中

			cellStyle1.setWrapText(true);
			// 设置边框
			cellStyle1.setBorderBottom((short) 1);
			cellStyle1.setBorderLeft((short) 1);
			cellStyle1.setBorderTop((short) 1);
			cellStyle1.setBorderRight((short) 1);
			// 创建单元格样式2：用于主体部分的设置(主要是边框的设置)
			HSSFCellStyle cellStyle2 = workbook.createCellStyle();
			cellStyle2.setWrapText(true);
			// 设置边框
			cellStyle2.setBorderBottom((short) 1);
			cellStyle2.setBorderLeft((short) 1);
			cellStyle2.setBorderTop((short) 1);
			cellStyle2.setBorderRight((short) 1);

			// 创建字体样式
			HSSFFont font = workbook.createFont();
			font.setFontName("仿宋_GB2312");
			font.setFontHeightInPoints((short) 10);// 设置字体大小
			font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);// 粗体显示

			// 采用创建的字体
			cellStyle1.setFont(font);

			// 输出文件表头
			// 创建表头行
			HSSFRow headRow = sheet.createRow(0);

			// There are 34 titles, for columns 0-33, which match the 34 cells created in each body
			// row.
			String headCell[] = { "序号  ", "证件类别", "证件号码", "国籍", "中文姓名",
					"英文姓名", "所得项目", "所得项目子目", "收入所属期起", "收入所属期止",
					"本次申报收入额", "免税收入额", "基本养老保险",
					"基本医疗保险", "失业保险", "住房公积金", "财产原值",
					"允许扣除税费", "其它扣除额", "合计", "法定减除费用额", "准予扣除的捐赠额",
					"税款负担方式", "雇主负担比例", "雇主负担税额", "应纳税所得额","税率", "速算扣除数","应纳税额",
					"批准减免税额","可抵缴税额","已申报应纳税额","应补（退）税款","本年累计已纳税额"};
			for (short i = 0; i < headCell.length; i++) {
				// 创建表头单元格
				HSSFCell headRowcell = headRow.createCell(i);

				HSSFRichTextString text = new HSSFRichTextString(headCell[i]);
				headRowcell.setCellValue(text);
				// 设置单元格样式
				headRowcell.setCellStyle(cellStyle1);
			}
			// 输出文件主体部分
			for (int row = 0; row < mxxxList.size(); row++) {
				GSmxjsVO vo = mxxxList.get(row);

				HSSFRow rowXls = sheet.createRow(row + 1);
				// 预先创建好行的单元格
				for (int col = 0; col < 34; col++) {
					// Body cells here get no style, so detail rows have no borders. Creating all
					// 34 cells up front means getCell(0) through getCell(33) never return null.
					cell = rowXls.createCell(col);

				}
				
				cell = rowXls.getCell(0);
				// String.valueOf turns the id into text, so column 0 always holds a string cell,
				// trimmed of surrounding spaces.
				cell.setCellValue(StringUtils.trimToEmpty(String.valueOf(vo.getId())));

				
				cell = rowXls.getCell(1);
				// Text columns 1-9 go through trimToEmpty, so a null from the getter writes an
				// empty string.
				cell.setCellValue(StringUtils.trimToEmpty(vo.getSfzmlbmc()));
				
				cell = rowXls.getCell(2);
				cell.setCellValue(StringUtils.trimToEmpty(vo.getSfzmhm()));
				
				cell = rowXls.getCell(3);
				cell.setCellValue(StringUtils.trimToEmpty(vo.getGjmc()));
				
				
				cell = rowXls.getCell(4);
				cell.setCellValue(StringUtils.trimToEmpty(vo.getZwxm()));
				
				cell = rowXls.getCell(5);
				cell.setCellValue(StringUtils.trimToEmpty(vo.getYwxm()));

				cell = rowXls.getCell(6);
				cell.setCellValue(StringUtils.trimToEmpty(vo.getSdxmmc()));
				
				cell = rowXls.getCell(7);
				cell.setCellValue(StringUtils.trimToEmpty(vo.getSdxmzmmc()));
				
				
				cell = rowXls.getCell(8);
				cell.setCellValue(StringUtils.trimToEmpty(vo.getSrssqq()));
				
				cell = rowXls.getCell(9);
				cell.setCellValue(StringUtils.trimToEmpty(vo.getSrssqz()));
				
				cell = rowXls.getCell(10);
				// Numeric columns are written straight from the getters, so each cell's type
				// follows the getter's return type.
				cell.setCellValue(vo.getSrze());
				
				cell = rowXls.getCell(11);
				cell.setCellValue(vo.getMssre());

				cell = rowXls.getCell(12);
				cell.setCellValue(vo.getJbyanglaobxje());
				
				cell = rowXls.getCell(13);
				cell.setCellValue(vo.getJbyiliaobxje());
				
				cell = rowXls.getCell(14);
				cell.setCellValue(vo.getSybxje());
				
				cell = rowXls.getCell(15);
				cell.setCellValue(vo.getZfgjjje());
				
				cell = rowXls.getCell(16);
				cell.setCellValue(vo.getCcyzje());
				
				cell = rowXls.getCell(17);
				cell.setCellValue(vo.getYxkcfye());
				
				cell = rowXls.getCell(18);
				cell.setCellValue(vo.getQtje());
				
				cell = rowXls.getCell(19);
				cell.setCellValue(vo.getHjje());
				
				cell = rowXls.getCell(20);
				cell.setCellValue(vo.getFdjcfye());
				
				cell = rowXls.getCell(21);
				cell.setCellValue(vo.getZykcjze());
				
				cell = rowXls.getCell(22);
				// Unlike the other text columns, this value is written without trimToEmpty.
				cell.setCellValue(vo.getFdfsmc());
				
				cell = rowXls.getCell(23);
				cell.setCellValue(vo.getGzfdbl());
				
				cell = rowXls.getCell(24);
				cell.setCellValue(vo.getGzfdse());
				
				cell = rowXls.getCell(25);
				cell.setCellValue(vo.getYingnssde());
				
				cell = rowXls.getCell(26);
				cell.setCellValue(vo.getSl());
				
				cell = rowXls.getCell(27);
				cell.setCellValue(vo.getSskcsje());
				
				cell = rowXls.getCell(28);
				cell.setCellValue(vo.getYingnseje());
				
				cell = rowXls.getCell(29);
				cell.setCellValue(vo.getPzjmje());
				
				
				cell = rowXls.getCell(30);
				cell.setCellValue(vo.getPzdjje());
				
				cell = rowXls.getCell(31);
				cell.setCellValue(vo.getYinseje());
				
				cell = rowXls.getCell(32);
				cell.setCellValue(vo.getBqybtseje());
				
				cell = rowXls.getCell(33);
				// Column 33 is the last one, matching the final title.
				cell.setCellValue(vo.getBnljynse());

			}

			// 创建文件流
			FileOutputStream fos = new FileOutputStream(path);
			// 写入数据
			workbook.write(fos);
			// 关闭文件流
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// Returns the message from the failed file open, just as the first method does.
			cwxx = e.getMessage();
		} catch (IOException e) {
			e.printStackTrace();
			cwxx = e.getMessage();
		}

		// A null return means the workbook was written to path.
		return cwxx;
	}
}
