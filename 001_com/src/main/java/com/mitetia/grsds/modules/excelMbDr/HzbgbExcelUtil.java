/*
 * Builds an .xls workbook with Apache POI that lays out a withholding individual income tax
 * summary report on one 21-column sheet and writes it to a file path. writeExcel drives the work.
 * createHzbgbHeader fills rows 0–8 with the title, filing date, income period, filing type,
 * withholding agent details and column headings. createHzbgbBody writes one row per map entry from
 * row 9, then a total row and an attachment row. createHzbgbTail adds six declaration and
 * tax-office rows right after those. Every row is prefilled by createCell before any getCell
 * lookup, and the optional nsqj and sblxdm fields override header values otherwise read from
 * GrsdsCurrentUser and GrsdsSbTemplateVariable.
 */
package com.mitetia.grsds.modules.excelMbDr;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.GrsdsSbTemplateVariable;
import com.mitetia.grsds.db.model.NfSbzsGssbhzjl;
import com.mitetia.grsds.util.DateUtil;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFPrintSetup;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * Each writeExcel call builds a fresh workbook; the only state kept between calls is nsqj and
 * sblxdm.
 */
public class HzbgbExcelUtil {

	/**
	 * 表头的所得期间(yyyyMM)及申报类型，为null时取当前申报的
	 */
	private String nsqj;
	/**
	 * Neither field is reset after a write, so once the four-argument writeExcel has set them,
	 * later two-argument calls on the same instance keep using those header values.
	 */
	private String sblxdm;

	/**
	 * 导出已申报的汇总数据：表头的所得期间及申报类型取该申报的
	 * @param nsqj 所得期间(yyyyMM)
	 * @param sblxdm 申报类型代码
	 */
	public String writeExcel(String fileName, Map<String, NfSbzsGssbhzjl> real, String nsqj, String sblxdm) {
		// The fields must be set before delegating because createHzbgbHeader reads them while
		// building rows 3 and 5. Passing null for either one makes the header fall back to the
		// current-session value.
		this.nsqj = nsqj;
		this.sblxdm = sblxdm;
		return writeExcel(fileName, real);
	}

	/**
	 * 将对象里面的数据写到Excel文件里
	 * @param fileName 输出文件路径
	 * @param real 汇总记录
	 * @return 出错时的异常信息，成功时为null
	 */
	public String writeExcel(String fileName, Map<String, NfSbzsGssbhzjl> real) {
		// Stays null unless opening, writing or closing the stream throws.
		String msg = null;
		FileOutputStream fileOutputStream = null;
		
		// A new in-memory workbook is built on each call, so nothing from an earlier export
		// carries over except the two header fields.
		HSSFWorkbook workbook = new HSSFWorkbook();  
        HSSFSheet sheet = workbook.createSheet("sheet1");  

        // The three builders must run in this order: the header owns rows 0–8, the body starts at
        // row 9, and the tail is placed from the row index passed below.
        createHzbgbHeader(workbook, sheet);
        createHzbgbBody(workbook, sheet, real);
        // The body uses real.size() data rows from row 9, plus a total row and an attachment row,
        // so the tail starts at 11 + size. For 3 entries, data sits on rows 9–11, the total on 12,
        // the attachment on 13 and the tail on 14–19. real must not be null, since the body reads
        // its key set before this line.
        createHzbgbTail(workbook, sheet, 11+real.size());
        
        //设置打印选项
        HSSFPrintSetup ps = sheet.getPrintSetup();
        //打印方向
        ps.setLandscape(true);
        //缩放比例
        ps.setScale((short)55);
        //纸张格式A4
        ps.setPaperSize((short)9); 
		// Everything above happens in memory, so only opening and writing the file can fail here.
		// FileNotFoundException must be caught before IOException because it is a subclass of it.
		try {
			fileOutputStream = new FileOutputStream(fileName);
			workbook.write(fileOutputStream);
		} catch (FileNotFoundException e) {
			msg = e.getMessage();
			e.printStackTrace();
		} catch (IOException e) {  
			msg = e.getMessage();
		    e.printStackTrace();  
		} finally {
			// The stream is still null when the constructor itself threw, and then there is
			// nothing to close.
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close(); 
				} catch (IOException e) {  
					// A close failure replaces any message already stored from a failed write, so
					// the caller sees only the last error.
					msg = e.getMessage();
				    e.printStackTrace();  
				}
			}
		}
		
		return msg;
	}
	
	/**
	 * Writes the fixed top of the form into rows 0–8 and sets all 21 column widths. It reads nsqj
	 * and sblxdm, so those fields must already hold the intended values or null.
	 */
	private void createHzbgbHeader(HSSFWorkbook workbook, HSSFSheet sheet) {
		
		//设置列宽
		sheet.setColumnWidth(0, 256*10);
		// Widths are in 1/256 of a character, so 256*16 makes column 1 about 16 characters wide.
		// The merged ranges here and in the body all assume these 21 columns (0–20).
		sheet.setColumnWidth(1, 256*16);
		sheet.setColumnWidth(2, 256*9);
		sheet.setColumnWidth(3, 256*6);
		sheet.setColumnWidth(4, 256*11);
		sheet.setColumnWidth(5, 256*4);
		
		sheet.setColumnWidth(6, 256*11);
		sheet.setColumnWidth(7, 256*14);
		sheet.setColumnWidth(8, 256*13);
		sheet.setColumnWidth(9, 256*10);
		sheet.setColumnWidth(10, 256*10);
		
		sheet.setColumnWidth(11, 256*15);
		sheet.setColumnWidth(12, 256*14);
		sheet.setColumnWidth(13, 256*5);
		sheet.setColumnWidth(14, 256*11);
		sheet.setColumnWidth(15, 256*8);
		
		sheet.setColumnWidth(16, 256*10);
		sheet.setColumnWidth(17, 256*11);
		sheet.setColumnWidth(18, 256*20);
		sheet.setColumnWidth(19, 256*9);
		sheet.setColumnWidth(20, 256*13);
		
		// 第0行 空行
		HSSFRow row = sheet.createRow(0);
		// Row heights are in twips (1/20 of a point), so 400 gives a 20-point blank spacer
		// spanning all 21 columns.
		sheet.addMergedRegion(new CellRangeAddress(0,0,0,20));
		row.setHeight((short) 400);
		
		// 第1行 扣缴个人所得税汇总报告表
		row = sheet.createRow(1);
		row.setHeight((short) 400);
		// Row 1 carries the title in bold 16-point type over columns 0–3, and row 2 repeats the
		// same text centred across the whole width with the same font.
		HSSFCell cell = row.createCell(0);  
		cell.setCellValue("扣缴个人所得税汇总报告表");
		Font font1 = workbook.createFont(); 
		font1.setBoldweight(Font.BOLDWEIGHT_BOLD);
		font1.setFontName("宋体");
		font1.setFontHeightInPoints((short) 16);
		CellStyle cellStyle = workbook.createCellStyle();
		cellStyle.setFont(font1);
		cell.setCellStyle(cellStyle);
		//第一列开始，共4列
		sheet.addMergedRegion(new CellRangeAddress(1,1,0,3));
		
		//第2行 标题 居中
		row = sheet.createRow(2);
		row.setHeight((short) 500);
		cell = row.createCell(0);
		CellStyle cellStyle2 = workbook.createCellStyle();
		cellStyle2.setFont(font1);
		cellStyle2.setAlignment(CellStyle.ALIGN_CENTER);
		cellStyle2.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		cell.setCellStyle(cellStyle2);
		cell.setCellValue("扣缴个人所得税汇总报告表");
		//21列
		sheet.addMergedRegion(new CellRangeAddress(2,2,0,20));
		
		//第3行 所得期间
		row = sheet.createRow(3);
		row.setHeight((short) 350);
	    Font font2 = workbook.createFont(); 
		font2.setFontName("宋体");
		font2.setFontHeightInPoints((short) 12);
		
		CellStyle cellStyle3 = workbook.createCellStyle();
		cellStyle3.setFont(font2);
		cellStyle3.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		cell = row.createCell(0);
		cell.setCellStyle(cellStyle3); 
		// The filing date is always the current date at the moment of export, not a stored one.
		cell.setCellValue("填表日  "+DateUtil.format(new Date(), "yyyy年MM月dd日"));
		sheet.addMergedRegion(new CellRangeAddress(3,3,0,3));
		
		cell = row.createCell(9);
		cell.setCellStyle(cellStyle3); 
		// When nsqj is set, it is parsed as yyyyMM and shown as year and month. When nsqj is null,
		// the period comes from GrsdsSbTemplateVariable.getSdqz().
		cell.setCellValue("所得期间  "+DateUtil.format(nsqj != null ? DateUtil.toDate(nsqj, "yyyyMM") : GrsdsSbTemplateVariable.getSdqz(), "yyyy年MM月"));
		sheet.addMergedRegion(new CellRangeAddress(3, 3, 9, 12));
		
		cell = row.createCell(18);
		cell.setCellStyle(cellStyle3); 
		cell.setCellValue("交易流水号：");
		cell = row.createCell(19);
		cell.setCellStyle(cellStyle3); 
		sheet.addMergedRegion(new CellRangeAddress(3, 3, 19, 20));
		
		//第4 行  空行
		row = sheet.createRow(4);
		row.setHeight((short) 290);
		
		//第5行	正常申报√更正  
		row = sheet.createRow(5);
		row.setHeight((short) 380);
		CellStyle cellStyle4 = workbook.createCellStyle();
		cellStyle4.setFont(font2);
		cellStyle4.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		cellStyle4.setAlignment(CellStyle.ALIGN_CENTER);
		cell = row.createCell(0);
		cell.setCellStyle(cellStyle4);
		// The field wins over the session value whenever it is non-null. Only the exact string "0"
		// ticks normal filing; any other code, including null from both sources, ticks correction.
		cell.setCellValue("0".equals(sblxdm != null ? sblxdm : GrsdsCurrentUser.getSblxdm())?"正常申报√更正申报□":"正常申报□更正申报√");
		sheet.addMergedRegion(new CellRangeAddress(5, 5, 0, 1));
		
		cell = row.createCell(18);
		cell.setCellStyle(cellStyle3); 
		cell.setCellValue("金额单位：人民币元（列至角分）");
		sheet.addMergedRegion(new CellRangeAddress(5, 5, 18, 20));
		
		// 第6 行
		row = sheet.createRow(6);
		row.setHeight((short) 500);
		
		//默认字号11  
		Font font3 = workbook.createFont(); 
		font3.setFontName("宋体");
		font3.setFontHeightInPoints((short) 11);

		CellStyle cellStyle5 = workbook.createCellStyle();
		cellStyle5.setFont(font3);
		cellStyle5.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		cellStyle5.setAlignment(CellStyle.ALIGN_CENTER);
		cellStyle5.setBorderTop(CellStyle.BORDER_THICK);
		cellStyle5.setBorderLeft(CellStyle.BORDER_THIN);
		
		CellStyle cellStyle6 = workbook.createCellStyle();
		cellStyle6.setFont(font3);
		cellStyle6.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		cellStyle6.setAlignment(CellStyle.ALIGN_CENTER);
		cellStyle6.setBorderTop(CellStyle.BORDER_THICK);
		cellStyle6.setBorderLeft(CellStyle.BORDER_THICK);
		
		CellStyle cellStyle7 = workbook.createCellStyle();
		cellStyle7.setFont(font3);
		cellStyle7.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		cellStyle7.setAlignment(CellStyle.ALIGN_CENTER);
		cellStyle7.setBorderTop(CellStyle.BORDER_THICK);
		cellStyle7.setBorderRight(CellStyle.BORDER_THICK);
		
		// createCell first gives all 21 cells the inner style (thick top, thin left), so borders
		// show on every cell, including those inside merged ranges. Columns 0 and 20 are then
		// restyled to give the table its thick outer frame.
		createCell(row,21,cellStyle5);
		cell = row.getCell(0);
		cell.setCellStyle(cellStyle6);  
		cell.setCellValue("扣缴义务人纳税人识别号");
		sheet.addMergedRegion(new CellRangeAddress(6, 6, 0, 1));
		
		cell = row.getCell(2);
		// The values in cells 2 and 13 of this row, and in cell 2 of the next row, are read from
		// GrsdsCurrentUser at export time.
		cell.setCellValue(GrsdsCurrentUser.getNsrsbh());
		sheet.addMergedRegion(new CellRangeAddress(6, 6, 2, 6));
		
		cell = row.getCell(7);
		cell.setCellValue("扣缴义务人税务登记证号码");
		sheet.addMergedRegion(new CellRangeAddress(6, 6, 7, 8));
		
		sheet.addMergedRegion(new CellRangeAddress(6, 6, 9, 11));
		
		cell = row.getCell(12);
		cell.setCellValue("管理机关");
		cell = row.getCell(13);
		cell.setCellValue(GrsdsCurrentUser.getZgzsjgmc());
		sheet.addMergedRegion(new CellRangeAddress(6, 6, 13, 17));
		
		cell = row.getCell(18);
		cell.setCellValue("联系电话");
		cell = row.getCell(20);
		// Only the last cell of the 19–20 merge gets the thick right border, because that edge is
		// the right side of the table.
		cell.setCellStyle(cellStyle7); 
		sheet.addMergedRegion(new CellRangeAddress(6, 6, 19, 20));
		
		// 第7 行
		row = sheet.createRow(7);
		row.setHeight((short) 500);
		
		CellStyle cellStyle8 = workbook.createCellStyle();
		cellStyle8.setFont(font3);
		cellStyle8.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		cellStyle8.setAlignment(CellStyle.ALIGN_CENTER);
		cellStyle8.setBorderTop(CellStyle.BORDER_THIN);
		cellStyle8.setBorderLeft(CellStyle.BORDER_THIN);
		cellStyle8.setWrapText(true);	

		CellStyle cellStyle9 = workbook.createCellStyle();
		cellStyle9.setFont(font3);
		cellStyle9.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		cellStyle9.setAlignment(CellStyle.ALIGN_CENTER);
		cellStyle9.setBorderTop(CellStyle.BORDER_THIN);
		cellStyle9.setBorderLeft(CellStyle.BORDER_THICK);
		
		CellStyle cellStyle10 = workbook.createCellStyle();
		cellStyle10.setFont(font3);
		cellStyle10.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		cellStyle10.setAlignment(CellStyle.ALIGN_CENTER);
		cellStyle10.setBorderTop(CellStyle.BORDER_THIN);
		cellStyle10.setBorderRight(CellStyle.BORDER_THICK);
		
		createCell(row,21,cellStyle8);
		cell = row.getCell(0);
		cell.setCellStyle(cellStyle9);  
		cell.setCellValue("扣缴义务人名称");
		sheet.addMergedRegion(new CellRangeAddress(7, 7, 0, 1));
		
		cell = row.getCell(2);
		cell.setCellValue(GrsdsCurrentUser.getNsrmc());
		//名称超过35字节时加大行高，便于换行显示
		if(GrsdsCurrentUser.getNsrmc()!=null&&GrsdsCurrentUser.getNsrmc().getBytes().length>35){
			row.setHeight((short) 600);
		}
		sheet.addMergedRegion(new CellRangeAddress(7, 7, 2, 6));
		
		cell = row.getCell(7);
		cell.setCellValue("注册地址");
		sheet.addMergedRegion(new CellRangeAddress(7, 7, 7, 8));
		
		sheet.addMergedRegion(new CellRangeAddress(7, 7, 9, 17));
		
		cell = row.getCell(18);
		cell.setCellValue("邮政编码");
		cell = row.getCell(20);
		cell.setCellStyle(cellStyle10); 
		sheet.addMergedRegion(new CellRangeAddress(7, 7, 19, 20));
		
		//第8 行
		row = sheet.createRow(8);
		// These headings fix the merge layout that every body row and the total row repeat: 0–1,
		// 2–3, 4–5, 8–9, 12–13, 14–15, 16–17 and 19–20. Changing a merge here without changing the
		// body misaligns the columns.
		row.setHeight((short) 600);
		
		createCell(row,21,cellStyle8);
		
		cell = row.getCell(0);
		cell.setCellStyle(cellStyle9);  
		cell.setCellValue("所得项目");
		sheet.addMergedRegion(new CellRangeAddress(8, 8, 0, 1));
		
		cell = row.getCell(2); 
		cell.setCellValue("收入所属期起");
		sheet.addMergedRegion(new CellRangeAddress(8, 8, 2, 3));
		
		cell = row.getCell(4); 
		cell.setCellValue("收入所属期止");
		sheet.addMergedRegion(new CellRangeAddress(8, 8, 4, 5));
		
		cell = row.getCell(6);
		cell.setCellValue("国内/外籍");
		
		cell = row.getCell(7);
		cell.setCellValue("汇总人数");
		
		cell = row.getCell(8);
		cell.setCellValue("应纳税所得额（汇总）");
		sheet.addMergedRegion(new CellRangeAddress(8, 8, 8, 9));
		
		cell = row.getCell(10);
		cell.setCellValue("税率 ");
		
		cell = row.getCell(11);
		cell.setCellValue("速算扣除数 ");
		
		cell = row.getCell(12);
		cell.setCellValue("应纳税额（汇总） ");
		sheet.addMergedRegion(new CellRangeAddress(8, 8, 12, 13));
		
		cell = row.getCell(14);
		cell.setCellValue("减免税额（汇总） ");
		sheet.addMergedRegion(new CellRangeAddress(8, 8, 14, 15));
		
		cell = row.getCell(16);
		cell.setCellValue("应扣缴税额（汇总）");
		sheet.addMergedRegion(new CellRangeAddress(8, 8, 16, 17));
		
		cell = row.getCell(18);
		cell.setCellValue("已扣缴税额（汇总）");
		
		cell = row.getCell(19);
		cell.setCellValue("应扣补（退）税额");
		cell = row.getCell(20);
		cell.setCellStyle(cellStyle10); 
		sheet.addMergedRegion(new CellRangeAddress(8, 8, 19, 20));
		
	}
	
	/**
	 * Writes one row per map entry starting at row 9, keeping running sums as it goes, then writes
	 * the total row and the attachment row directly below. Rows follow the map's key iteration
	 * order, and the key is used only for lookup.
	 */
	private void createHzbgbBody(HSSFWorkbook workbook, HSSFSheet sheet, Map<String, NfSbzsGssbhzjl> real) {
		//表体左右单元格外部是粗边框
		Font font1 = workbook.createFont(); 
		font1.setFontName("宋体");
		font1.setFontHeightInPoints((short) 9);
		// These styles are created once, outside the loop, so the workbook's style count stays
		// fixed however many rows are written. The .xls format limits how many cell styles a
		// workbook may hold.
		CellStyle cellStyle1 = workbook.createCellStyle();
		cellStyle1.setFont(font1);
		cellStyle1.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		cellStyle1.setAlignment(CellStyle.ALIGN_CENTER);
		cellStyle1.setBorderTop(CellStyle.BORDER_THIN);
		cellStyle1.setBorderLeft(CellStyle.BORDER_THIN);
		
		CellStyle cellStyle2 = workbook.createCellStyle();
		cellStyle2.setFont(font1);
		cellStyle2.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		cellStyle2.setAlignment(CellStyle.ALIGN_CENTER);
		cellStyle2.setBorderTop(CellStyle.BORDER_THIN);
		cellStyle2.setBorderLeft(CellStyle.BORDER_THICK);
		
		CellStyle cellStyle3 = workbook.createCellStyle();
		cellStyle3.setFont(font1);
		cellStyle3.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		cellStyle3.setAlignment(CellStyle.ALIGN_CENTER);
		cellStyle3.setBorderTop(CellStyle.BORDER_THIN);
		cellStyle3.setBorderRight(CellStyle.BORDER_THICK);
		
		HSSFRow row = null;
		HSSFCell cell = null;
		// Row 9 is the first row after the header's column-heading row 8. After the loop, count is
		// one past the last data row and becomes the total row index.
		int count = 9; //初始数据起始行
		int hzrs = 0; // 汇总人数
		double yingnssde = 0; // 应纳税所得额
		double yingnse = 0; // 应纳税额
		double jmse = 0; //减免税额
		double yingkjse = 0; //应扣缴税额
		double yikjse = 0; // 已扣缴税额
		double ybtse =0; //应扣补/退税额
		
		for(String sdxm :real.keySet()){
			NfSbzsGssbhzjl recode = real.get(sdxm);
			
			// Sums are plain double additions with no rounding, so a total may show binary
			// rounding noise; for example, 0.1 + 0.2 gives 0.30000000000000004.
			hzrs += recode.getSbzrs();
			yingnssde +=recode.getYingnssde();
			yingnse +=recode.getYingnse();
			jmse +=recode.getJmse();
			yingkjse +=recode.getYingkjse();
			yikjse +=recode.getYikjse();
			ybtse +=recode.getSkzeje();
		
			row = sheet.createRow(count);
			row.setHeight((short) 500);
			
			// Every data row gets all 21 cells before any getCell, since getCell returns null for
			// a column that was never created.
			createCell(row,21,cellStyle1);
			cell = row.getCell(0);
			cell.setCellStyle(cellStyle2);  
			cell.setCellValue(recode.getSdxmmc());
			sheet.addMergedRegion(new CellRangeAddress(count, count, 0, 1));
			
			cell = row.getCell(2);
			cell.setCellValue(recode.getSrssqq()); 
			sheet.addMergedRegion(new CellRangeAddress(count, count, 2, 3));
			
			cell = row.getCell(4); 
			cell.setCellValue(recode.getSrssqz());
			sheet.addMergedRegion(new CellRangeAddress(count, count, 4, 5));
			
			cell = row.getCell(6); 
			// Only the code "1" is shown as 国内; every other value, including null, is shown as 外籍.
			cell.setCellValue("1".equals(recode.getBgry())?"国内":"外籍");
			
			cell = row.getCell(7);
			cell.setCellValue(recode.getSbzrs());
			
			cell = row.getCell(8);
			cell.setCellValue(recode.getYingnssde());
			sheet.addMergedRegion(new CellRangeAddress(count, count, 8, 9));
			
			cell = row.getCell(10);
			cell.setCellValue(recode.getSl());
			
			cell = row.getCell(11);
			cell.setCellValue(recode.getSskcs());
			
			cell = row.getCell(12);
			cell.setCellValue(recode.getYingnse());
			sheet.addMergedRegion(new CellRangeAddress(count, count, 12, 13));
			
			cell = row.getCell(14);
			cell.setCellValue(recode.getJmse());
			sheet.addMergedRegion(new CellRangeAddress(count, count, 14, 15));
			
			cell = row.getCell(16);
			cell.setCellValue(recode.getYingkjse());
			sheet.addMergedRegion(new CellRangeAddress(count, count, 16, 17));
			
			cell = row.getCell(18);
			cell.setCellValue(recode.getYikjse());
			
			cell = row.getCell(19);
			// The amount under 应扣补（退）税额 comes from getSkzeje, the same value summed into ybtse for
			// the total row.
			cell.setCellValue(recode.getSkzeje());
			cell = row.getCell(20);
			cell.setCellStyle(cellStyle3); 
			sheet.addMergedRegion(new CellRangeAddress(count, count, 19, 20));
			count++;
		}
		
		// 合计
		Font font2 = workbook.createFont(); 
		font2.setFontName("宋体");
		font2.setFontHeightInPoints((short) 12);
		CellStyle cellStyle4 = workbook.createCellStyle();
		cellStyle4.setFont(font2);
		cellStyle4.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		cellStyle4.setAlignment(CellStyle.ALIGN_CENTER);
		cellStyle4.setBorderTop(CellStyle.BORDER_THIN);
		cellStyle4.setBorderLeft(CellStyle.BORDER_THICK);
		
		// With an empty map, no data rows are written, so this total row lands on row 9 with every
		// sum at zero.
		row = sheet.createRow(count);
		row.setHeight((short) 500);
		
		createCell(row,21,cellStyle1);
		cell = row.getCell(0);
		cell.setCellStyle(cellStyle4);  
		cell.setCellValue("合计");
		// The label spans columns 0–6, covering the item, both period columns and the nationality
		// column, none of which are summed.
		sheet.addMergedRegion(new CellRangeAddress(count, count, 0, 6));
		
		cell = row.getCell(7);
		cell.setCellValue(hzrs);
		
		cell = row.getCell(8);
		cell.setCellValue(yingnssde);
		sheet.addMergedRegion(new CellRangeAddress(count, count, 8, 9));
		
		cell = row.getCell(10);
		// Rate and quick deduction are per-item values, so the total row shows dashes instead of a
		// sum.
		cell.setCellValue("---------");
		
		cell = row.getCell(11);
		cell.setCellValue("---------");
		
		cell = row.getCell(12);
		cell.setCellValue(yingnse);
		sheet.addMergedRegion(new CellRangeAddress(count, count, 12, 13));
		
		cell = row.getCell(14);
		cell.setCellValue(jmse);
		sheet.addMergedRegion(new CellRangeAddress(count, count, 14, 15));
		
		cell = row.getCell(16);
		cell.setCellValue(yingkjse);
		sheet.addMergedRegion(new CellRangeAddress(count, count, 16, 17));
		
		cell = row.getCell(18);
		cell.setCellValue(yikjse);
		
		cell = row.getCell(19);
		cell.setCellValue(ybtse);
		cell = row.getCell(20);
		cell.setCellStyle(cellStyle3); 
		sheet.addMergedRegion(new CellRangeAddress(count, count, 19, 20));
		
		// 附表行
		Font font3 = workbook.createFont(); 
		font3.setFontName("宋体");
		font3.setFontHeightInPoints((short) 8);

		CellStyle cellStyle5 = workbook.createCellStyle();
		cellStyle5.setFont(font3);
		cellStyle5.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		cellStyle5.setAlignment(CellStyle.ALIGN_CENTER);
		cellStyle5.setBorderTop(CellStyle.BORDER_THIN);
		cellStyle5.setBorderLeft(CellStyle.BORDER_THICK);
		
		// The attachment row sits directly below the total at count+1, which is why writeExcel
		// starts the tail at 11 + size.
		row = sheet.createRow(count+1);
		row.setHeight((short) 300);
		createCell(row,21,cellStyle1);
		cell = row.getCell(0);
		cell.setCellStyle(cellStyle5);  
		// The number of attachments is left as blank spaces in the text, to be filled in by hand
		// on the printout.
		cell.setCellValue("附表共        份");
		cell = row.getCell(20);
		cell.setCellStyle(cellStyle3); 
		sheet.addMergedRegion(new CellRangeAddress(count+1, count+1, 0, 20));
	}

	/**
	 * Writes six rows from rowCount: the declarations, the seal line, the date line, the signature
	 * line, a tax-office heading and the acceptance line. It assumes rowCount is the first free
	 * row after the attachment row.
	 */
	private void createHzbgbTail(HSSFWorkbook workbook, HSSFSheet sheet, int rowCount) {  
		HSSFRow row = sheet.createRow(rowCount);
		row.setHeight((short) 600);
		// 第一行
		Font font1 = workbook.createFont(); 
		font1.setFontName("宋体");
		font1.setFontHeightInPoints((short) 11);
		CellStyle cellStyle1 = workbook.createCellStyle();
		cellStyle1.setFont(font1);
		cellStyle1.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		cellStyle1.setBorderTop(CellStyle.BORDER_THICK);
		cellStyle1.setBorderLeft(CellStyle.BORDER_THIN);
		cellStyle1.setWrapText(true);

		CellStyle cellStyle2 = workbook.createCellStyle();
		cellStyle2.setFont(font1);
		cellStyle2.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		cellStyle2.setAlignment(CellStyle.ALIGN_CENTER);
		cellStyle2.setBorderTop(CellStyle.BORDER_THICK);
		cellStyle2.setBorderLeft(CellStyle.BORDER_THICK);
		
		CellStyle cellStyle3 = workbook.createCellStyle();
		cellStyle3.setFont(font1);
		cellStyle3.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		cellStyle3.setAlignment(CellStyle.ALIGN_CENTER);
		cellStyle3.setBorderTop(CellStyle.BORDER_THICK);
		cellStyle3.setBorderRight(CellStyle.BORDER_THICK);
		
		CellStyle cellStyle6 = workbook.createCellStyle();
		cellStyle6.setFont(font1);
		cellStyle6.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		cellStyle6.setAlignment(CellStyle.ALIGN_CENTER);
		cellStyle6.setBorderRight(CellStyle.BORDER_THICK);
		
		CellStyle cellStyle16 = workbook.createCellStyle();
		cellStyle16.setFont(font1);
		cellStyle16.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		cellStyle16.setAlignment(CellStyle.ALIGN_CENTER);
		cellStyle16.setBorderTop(CellStyle.BORDER_THICK);
		cellStyle16.setBorderLeft(CellStyle.BORDER_THIN);
		
		// The thick top border in cellStyle1 separates the declaration block from the body above
		// it.
		createCell(row,21,cellStyle1);
		HSSFCell cell = row.getCell(0);
		cell.setCellStyle(cellStyle2);  
		cell.setCellValue("扣缴义务人声明");
		// Both declaration labels span four rows (rowCount to rowCount+3), covering the
		// declaration, seal, date and signature rows. That is why the following three rows leave
		// columns 0–1 and 11 without text.
		sheet.addMergedRegion(new CellRangeAddress(rowCount, rowCount+3, 0, 1));
		
		cell = row.getCell(2);
		cell.setCellValue("    我声明：此扣缴申报表是根据《中华人民共和国个人所得税法》及相关法律法规的规定填报的，我确信它是" +
				"真实的、可靠的、完整的。如有不实,我愿承担法律责任。");
		sheet.addMergedRegion(new CellRangeAddress(rowCount, rowCount, 2, 10));
		
		cell = row.getCell(11);
		cell.setCellValue("代理人声明");
		cell.setCellStyle(cellStyle16); 
		sheet.addMergedRegion(new CellRangeAddress(rowCount, rowCount+3, 11, 11));

		cell = row.getCell(12);
		cell.setCellValue("    我声明：此扣缴申报表是根据《中华人民共和国个人所得税法》及相关法律法规的规定填报的，我确信它是真实的、可靠的、完整的。如有不实,我愿承担法律责任。");
		cell = row.getCell(20);
		cell.setCellStyle(cellStyle3); 
		sheet.addMergedRegion(new CellRangeAddress(rowCount, rowCount, 12, 20));
		
		
		CellStyle cellStyle4 = workbook.createCellStyle();
		cellStyle4.setFont(font1);
		cellStyle4.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		cellStyle4.setBorderLeft(CellStyle.BORDER_THIN);
		cellStyle4.setWrapText(true);
		rowCount++;
		// 扣缴义务人（盖章）：    代理人（盖章）：
		row = sheet.createRow(rowCount);
		row.setHeight((short) 600);
		
		CellStyle cellStyle5 = workbook.createCellStyle();
		cellStyle5.setFont(font1);
		cellStyle5.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		cellStyle5.setAlignment(CellStyle.ALIGN_CENTER);
		cellStyle5.setBorderLeft(CellStyle.BORDER_THICK);
		cellStyle5.setWrapText(true);
		
		createCell(row,21,cellStyle4);
		// Column 0 of this row and the next two rows is restyled with a thick left border, so the
		// frame continues down beside the merged four-row label.
		row.getCell(0).setCellStyle(cellStyle5); 
		
		cell = row.getCell(2);
		cell.setCellValue("                               扣缴义务人（盖章）：");
		sheet.addMergedRegion(new CellRangeAddress(rowCount, rowCount, 2, 10));
		
		cell = row.getCell(12);
		cell.setCellValue("                               代理人（盖章）：");
		// Column 20 in these rows gets only a thick right border, keeping the outer frame without
		// drawing a top line inside the declaration block.
		row.getCell(20).setCellStyle(cellStyle6); 
		sheet.addMergedRegion(new CellRangeAddress(rowCount, rowCount, 12, 20));
		
		rowCount++;
		// 日期行 年 月 日
		row = sheet.createRow(rowCount);
		row.setHeight((short) 500);
		
		CellStyle cellStyle15 = workbook.createCellStyle();
		cellStyle15.setFont(font1);
		cellStyle15.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		cellStyle15.setAlignment(CellStyle.ALIGN_RIGHT);
		cellStyle15.setBorderLeft(CellStyle.BORDER_THIN);
		cellStyle15.setWrapText(true);
		
		// Unlike the seal and signature rows, the date row uses right alignment, so the year,
		// month and day placeholders sit at the right edge of their merges.
		createCell(row,21,cellStyle15);
		row.getCell(0).setCellStyle(cellStyle5); 
		
		cell = row.getCell(2);
		cell.setCellValue("  年            月          日");
		sheet.addMergedRegion(new CellRangeAddress(rowCount, rowCount, 2, 10));
		
		cell = row.getCell(12);
		cell.setCellValue("  年            月          日");
		row.getCell(20).setCellStyle(cellStyle6); 
		sheet.addMergedRegion(new CellRangeAddress(rowCount, rowCount, 12, 20));
		
		rowCount++;
		// 法人代表（签章）：      财务负责人（签章）：          填表人（签章）：
		row = sheet.createRow(rowCount);
		row.setHeight((short) 700);
		
		createCell(row,21,cellStyle4);
		row.getCell(0).setCellStyle(cellStyle5); 
		
		cell = row.getCell(2);
		cell.setCellValue("法人代表（签章）：                       财务负责人（签章）：            填表人（签章）：");
		sheet.addMergedRegion(new CellRangeAddress(rowCount, rowCount, 2, 10));

		CellStyle cellStyle7 = workbook.createCellStyle();
		cellStyle7.setFont(font1);
		cellStyle7.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		cellStyle7.setAlignment(CellStyle.ALIGN_CENTER);
		cellStyle7.setBorderLeft(CellStyle.BORDER_THIN);
		cellStyle7.setWrapText(true);
		
		cell = row.getCell(12);
		cell.setCellValue("经办人（签章）：");
		cell.setCellStyle(cellStyle7); 
		sheet.addMergedRegion(new CellRangeAddress(rowCount, rowCount, 12, 14));

		CellStyle cellStyle8 = workbook.createCellStyle();
		cellStyle8.setFont(font1);
		cellStyle8.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		cellStyle8.setAlignment(CellStyle.ALIGN_CENTER);
		cellStyle8.setWrapText(true);
		
		// Columns 15–20 stay blank as the space beside the 经办人 label; cellStyle8 has no border, so
		// no line splits that space.
		row.getCell(15).setCellStyle(cellStyle8); 
		row.getCell(20).setCellStyle(cellStyle6); 
		sheet.addMergedRegion(new CellRangeAddress(rowCount, rowCount, 15, 20));
		
		// 以下由税务机关填写
		Font font2 = workbook.createFont(); 
		font2.setFontName("宋体");
		font2.setBoldweight(Font.BOLDWEIGHT_BOLD);
		font2.setFontHeightInPoints((short) 9);
		CellStyle cellStyle9 = workbook.createCellStyle();
		cellStyle9.setFont(font2);
		cellStyle9.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		cellStyle9.setAlignment(CellStyle.ALIGN_CENTER);
		cellStyle9.setBorderTop(CellStyle.BORDER_THICK);
		cellStyle9.setBorderLeft(CellStyle.BORDER_THIN);
		
		CellStyle cellStyle10 = workbook.createCellStyle();
		cellStyle10.setFont(font2);
		cellStyle10.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		cellStyle10.setAlignment(CellStyle.ALIGN_CENTER);
		cellStyle10.setBorderTop(CellStyle.BORDER_THICK);
		cellStyle10.setBorderLeft(CellStyle.BORDER_THICK);
		
		CellStyle cellStyle11 = workbook.createCellStyle();
		cellStyle11.setFont(font2);
		cellStyle11.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		cellStyle11.setAlignment(CellStyle.ALIGN_CENTER);
		cellStyle11.setBorderTop(CellStyle.BORDER_THICK);
		cellStyle11.setBorderRight(CellStyle.BORDER_THICK);
		
		rowCount++;
		// The heading row starts with a thick top border, separating the part of the form filled
		// by the withholding agent from the part filled by the tax authority.
		row = sheet.createRow(rowCount);
		row.setHeight((short) 300);
		
		createCell(row,21,cellStyle9);
		cell = row.getCell(0);
		cell.setCellStyle(cellStyle10);  
		cell.setCellValue("以  下  由  税  务  机  关  填  写");
		cell = row.getCell(20);
		cell.setCellStyle(cellStyle11); 
		sheet.addMergedRegion(new CellRangeAddress(rowCount, rowCount, 0, 20));
		
		// 受理人（签章）：        受理人申报日期    录入人（签章）：      录入日期 
		Font font3 = workbook.createFont(); 
		font3.setFontName("宋体");
		font3.setFontHeightInPoints((short) 12);
		CellStyle cellStyle12 = workbook.createCellStyle();
		cellStyle12.setFont(font3);
		cellStyle12.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		cellStyle12.setBorderTop(CellStyle.BORDER_THIN);
		cellStyle12.setBorderLeft(CellStyle.BORDER_THIN);
		cellStyle12.setBorderBottom(CellStyle.BORDER_THICK);
		
		CellStyle cellStyle13 = workbook.createCellStyle();
		cellStyle13.setFont(font3);
		cellStyle13.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		cellStyle13.setBorderTop(CellStyle.BORDER_THIN);
		cellStyle13.setBorderLeft(CellStyle.BORDER_THICK);
		cellStyle13.setBorderBottom(CellStyle.BORDER_THICK);
		
		CellStyle cellStyle14 = workbook.createCellStyle();
		cellStyle14.setFont(font3);
		cellStyle14.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		cellStyle14.setBorderTop(CellStyle.BORDER_THIN);
		cellStyle14.setBorderRight(CellStyle.BORDER_THICK);
		cellStyle14.setBorderBottom(CellStyle.BORDER_THICK);
		
		rowCount++;
		row = sheet.createRow(rowCount);
		row.setHeight((short) 600);
		
		// cellStyle12 adds a thick bottom border, and this is the last row written, so it closes
		// the table frame. The whole row is one merge that holds the acceptance labels in a single
		// string.
		createCell(row,21,cellStyle12);
		cell = row.getCell(0);
		cell.setCellStyle(cellStyle13);
		cell.setCellValue("受理人（签章）                        受理人申报日期：                        录入人（签章）：                             录入日期：");
		row.getCell(20).setCellStyle(cellStyle14); 
		sheet.addMergedRegion(new CellRangeAddress(rowCount, rowCount, 0, 20));
	}
	
	 /*
	  * 创建Excel单元格
	  */
	private void createCell(HSSFRow row, int len, CellStyle cellStyle){
		// A null row is ignored rather than causing a failure; every caller here passes a freshly
		// created row.
		if(row==null){
			 return ;
		}
		
		// Creates cells 0 to len-1, so len 21 covers columns 0–20, matching the widths set in the
		// header. A null style leaves the cells unstyled.
		for(int i=0;i<len;i++){
			if(cellStyle==null){
				row.createCell(i);
			}else{
				 row.createCell(i).setCellStyle(cellStyle); 
			}
		}
	}

}
