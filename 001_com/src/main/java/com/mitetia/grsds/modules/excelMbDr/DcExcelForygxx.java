/*
 * Exports two lists of employee records into one Excel workbook in the old binary .xls format,
 * using Apache POI HSSF, with one sheet for domestic staff and one for foreign staff.
 * dcExcelForYgxx creates a fresh workbook in the shared static field, then runs the domestic
 * export and, only if that succeeded, the foreign export. Each of these adds its own sheet to that
 * workbook and then writes the whole workbook to the same path, so the second write replaces the
 * file with a version holding both sheets. Coded fields are looked up in code tables held by
 * XxwhPane and written as the code followed by its name.
 */
package com.mitetia.grsds.modules.excelMbDr;

import com.mitetia.grsds.db.model.YgxxVO;
import com.mitetia.grsds.ui.ygxx.XxwhPane;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * @ClassName: Excel导出数据
 * @Description: 将员工信息导出至指定Excel文件
 */
public class DcExcelForygxx {

	/**
	 * Shared by both sheet methods, which do not create it themselves, so dcExcelForYgxx must set
	 * it before either runs; otherwise they would add sheets to whatever workbook an earlier call
	 * left here.
	 */
	private static HSSFWorkbook workbook ;

	/**
	 * 在代码表中按代码查找名称，找不到时返回null
	 */
	@SuppressWarnings("unchecked")
	private static String getMcbydm(Vector<Object> vc, String key) {
		// Scans the maps in order and returns the first hit, so a key found in several maps gets
		// the name from the earliest one. For example, with maps {"01":"A"} and {"02":"B"} and key
		// "02", the first map yields null and the loop continues to return "B". An empty vector or
		// an unknown key yields null. An element that is not a Map throws ClassCastException.
		String mc = null;
		Map<String, String> map;
		Enumeration<Object> e = vc.elements();
		while (e.hasMoreElements()) {
			map = (Map<String, String>) e.nextElement();
			mc = map.get(key);
			if (mc != null) {
				break;
			}
		}
		return mc;
	}

	/**
	 * @MethodsName: dcExcelForYgxx
	 * @Description: 将国内、国外人员信息导出至指定文件
	 * @param path 导出文件路径
	 * @param gnlist 国内人员列表
	 * @param gwlist 国外人员列表
	 * @return
	 */
	public static boolean dcExcelForYgxx(String path,List<YgxxVO> gnlist,List<YgxxVO> gwlist) {
		// Stays false unless both sheets were written; if the domestic export fails, the foreign
		// one is never attempted.
		boolean flag = false;
		// A new workbook per export keeps sheets from an earlier run from piling up and makes the
		// sheet indexes 0 and 1 used below line up with the two sheets.
		workbook = new HSSFWorkbook();
		if(dcExcelForGnYgxx(path,gnlist,gwlist)){
			if(dcExcelForGwYgxx(path,gnlist,gwlist)){
				flag = true;
			}
		}
		return flag;
	}
	
	/**
	 * @MethodsName: dcExcelForGnYgxx
	 * @Description: 将国内人员信息导出至指定文件
	 * @param path 导出文件路径
	 * @param gnlist 国内人员列表
	 * @param gwlist 国外人员列表
	 * @return
	 */
	public static boolean dcExcelForGnYgxx(String path,List<YgxxVO> gnlist,List<YgxxVO> gwlist) {
		boolean flag = false;
		HSSFCellStyle cellStyle1 = null;
		HSSFCellStyle cellStyle2 = null;
		HSSFCell cellXls = null;
		try {
			// 在workbook中添加一个sheet
			HSSFSheet sheet = workbook.createSheet();
			// Index 0 names the first sheet, which holds only if this runs first on a fresh
			// workbook, as dcExcelForYgxx arranges.
			workbook.setSheetName(0,"国内人员");
			//设置列宽
			sheet.setColumnWidth((short)0, (short)(15*200));
			sheet.setColumnWidth((short)1, (short)(20*200));
			sheet.setColumnWidth((short)2, (short)(30*200));
			sheet.setColumnWidth((short)3, (short)(15*200));
			sheet.setColumnWidth((short)4, (short)(10*200));
			sheet.setColumnWidth((short)5, (short)(20*200));
			sheet.setColumnWidth((short)6, (short)(20*200));
			sheet.setColumnWidth((short)7, (short)(20*200));
			sheet.setColumnWidth((short)8, (short)(20*200));
			sheet.setColumnWidth((short)9, (short)(20*200));
			sheet.setColumnWidth((short)10, (short)(20*200));
			sheet.setColumnWidth((short)11, (short)(20*200));
			sheet.setColumnWidth((short)12, (short)(15*200));
			sheet.setColumnWidth((short)13, (short)(20*200));
			sheet.setColumnWidth((short)14, (short)(20*200));
			sheet.setColumnWidth((short)15, (short)(15*200));
			sheet.setColumnWidth((short)16, (short)(15*200));
			sheet.setColumnWidth((short)17, (short)(35*200));
			sheet.setColumnWidth((short)18, (short)(15*200));
			sheet.setColumnWidth((short)19, (short)(20*200));
			String[] headers = null;

			// 表头单元格样式
			cellStyle1 = workbook.createCellStyle();
			// 设置单元格水平对齐类型，这里为居中
			cellStyle1.setAlignment(HSSFCellStyle.ALIGN_CENTER);
			//设置单元格内容是否自动换行
			cellStyle1.setWrapText(true);

			cellStyle1.setBorderBottom(HSSFCellStyle.BORDER_THIN);
			cellStyle1.setBorderLeft(HSSFCellStyle.BORDER_THIN);
			cellStyle1.setBorderTop(HSSFCellStyle.BORDER_THIN);
			cellStyle1.setBorderRight(HSSFCellStyle.BORDER_THIN);
			// 普通单元格样式
			cellStyle2 = workbook.createCellStyle();
			cellStyle2.setWrapText(true);
			cellStyle2.setBorderBottom(HSSFCellStyle.BORDER_THIN);
			cellStyle2.setBorderLeft(HSSFCellStyle.BORDER_THIN);
			cellStyle2.setBorderTop(HSSFCellStyle.BORDER_THIN);
			cellStyle2.setBorderRight(HSSFCellStyle.BORDER_THIN);

			// 设定Excel字体样式
			HSSFFont font = workbook.createFont();
			// This bold font goes only into the header style cellStyle1; data cells keep the
			// workbook default.
			font.setFontName("仿宋_GB2312");
			font.setFontHeightInPoints((short)10);//设置字体大小
			font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);//粗体显示
			cellStyle1.setFont(font);
			
			HSSFRow headRow = sheet.createRow(0);
			headers = new String[] { "登记状态","证件类型","证件号码","纳税人姓名","性别","入职日期","月薪",
					"基本养老保险","基本医疗保险","失业保险","住房公积金","其他","年金","工资收入是否采用年薪制", 
					"职务","职业","通讯地址","邮政编码","联系电话"};
			// Header cells take indexes 0 to 18, the same 19 columns the data rows fill below.
			for (short i = 0; i < headers.length; i++) {
				HSSFCell headRowcell = headRow.createCell(i);
				HSSFRichTextString text = new HSSFRichTextString(
						headers[i]);  
				headRowcell.setCellValue(text);
				headRowcell.setCellStyle(cellStyle1);
			}
			
			//创建数据行
			String temp = "",tp = "";
			// Row 0 is the header, so list entry n goes to sheet row n + 1.
			for (int row = 0; row < gnlist.size(); row++) {
				YgxxVO ygxx = gnlist.get(row);
				HSSFRow rowXls = sheet.createRow(row + 1);
				// Creating all 19 cells first lets the getCell calls below return the cells just
				// made.
				for(int col = 0; col <19 ; col++){
					cellXls = rowXls.createCell(col);
				}
				//登记状态
				cellXls = rowXls.getCell(0);
				temp = getMcbydm(XxwhPane.rzztData,ygxx.getZhdjzt_dm());
				// A coded field is written as the raw code joined to its name, e.g. code "1" with
				// name "X" gives "1X". A code missing from the table leaves the cell empty even
				// though the record has a code.
				tp = temp==null?"":(ygxx.getZhdjzt_dm()+temp);
				cellXls.setCellValue(tp);
				//证件类型
				cellXls = rowXls.getCell(1);
				temp = getMcbydm(XxwhPane.zjlxData,ygxx.getSfzmlb_dm());
				tp = temp==null?"":(ygxx.getSfzmlb_dm()+temp);
				cellXls.setCellValue(tp);
				//证件号码
				cellXls = rowXls.getCell(2);
				temp = ygxx.getSfzmhm();
				// A missing ID number becomes an empty cell rather than being passed to POI as
				// null.
				tp = temp==null?"":temp;
				cellXls.setCellValue(tp);
				//姓名
				cellXls = rowXls.getCell(3);
				cellXls.setCellValue(ygxx.getXm());
				//性别
				cellXls = rowXls.getCell(4);
				temp = getMcbydm(XxwhPane.xbData,ygxx.getXbdm());
				tp = temp==null?"":(ygxx.getXbdm()+temp);
				cellXls.setCellValue(tp);
				//入职日期
				cellXls = rowXls.getCell(5);
				cellXls.setCellValue(ygxx.getRz_rq());
				//月薪
				cellXls = rowXls.getCell(6);
				// toPlainString writes the amount without exponent form, e.g. 1.0E7 becomes
				// "10000000". The value is written as text, not as a number.
				cellXls.setCellValue(String.valueOf(BigDecimal.valueOf(ygxx.getYx()).toPlainString()));
				//基本养老保险
				cellXls = rowXls.getCell(7);
				// These amounts go through String.valueOf without toPlainString, so they keep
				// whatever text form String.valueOf gives, and like the salary they are stored as
				// text, not numbers.
				cellXls.setCellValue(String.valueOf(ygxx.getJbyanglaobx()));
				//基本医疗保险
				cellXls = rowXls.getCell(8);
				cellXls
						.setCellValue(String.valueOf(ygxx.getJbyiliaobx()));
				//失业保险
				cellXls = rowXls.getCell(9);
				cellXls.setCellValue(String.valueOf(ygxx.getSybxf()));
				//住房公积金
				cellXls = rowXls.getCell(10);
				cellXls.setCellValue(String.valueOf(ygxx.getZfgjj()));
				//其他
				cellXls = rowXls.getCell(11);
				cellXls.setCellValue(String.valueOf(ygxx.getQthnj()));
				//年金
				cellXls = rowXls.getCell(12);
				cellXls.setCellValue(String.valueOf(ygxx.getNjzy()));
				//工资收入是否采用年薪制
				cellXls = rowXls.getCell(13);
				temp = getMcbydm(XxwhPane.gznxzData,ygxx.getNxz_dm());
				tp = temp==null?"":(ygxx.getNxz_dm()+temp);
				cellXls.setCellValue(tp);
				//职务
				cellXls = rowXls.getCell(14);
				temp = getMcbydm(XxwhPane.zwData,ygxx.getZw_dm());
				tp = temp==null?"":(ygxx.getZw_dm()+temp);
				cellXls.setCellValue(tp);
				//职业
				cellXls = rowXls.getCell(15);
				temp = getMcbydm(XxwhPane.zyData,ygxx.getZy_dm());
				tp = temp==null?"":(ygxx.getZy_dm()+temp);
				cellXls.setCellValue(tp);
				//通讯地址
				cellXls = rowXls.getCell(16);
				cellXls.setCellValue(ygxx.getTx_dz());
				//邮政编码
				cellXls = rowXls.getCell(17);
				cellXls.setCellValue(ygxx.getYzbm());
				//联系电话
				cellXls = rowXls.getCell(18);
				cellXls.setCellValue(ygxx.getLx_dh());
				
				cellXls = rowXls.getCell(19);
			}
			// At this point the file holds only the domestic sheet; dcExcelForGwYgxx later
			// rewrites the same path with both sheets.
			FileOutputStream fos = new FileOutputStream(path);
			workbook.write(fos);
			fos.close();
			// Set only after the write and close both returned without an exception.
			flag = true;
		} catch (FileNotFoundException e) {
			// Errors are printed and the method returns false. FileNotFoundException must be
			// caught before IOException because it is a subclass of it.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return flag;
	}
	
	/**
	 * @MethodsName: dcExcelForGwYgxx
	 * @Description: 将国外人员信息导出至指定文件
	 * @param path 导出文件路径
	 * @param gnlist 国内人员列表
	 * @param gwlist 国外人员列表
	 * @return
	 */
	public static boolean dcExcelForGwYgxx(String path, List<YgxxVO> gnlist, List<YgxxVO> gwlist) {
		boolean flag = false;
		HSSFCellStyle cellStyle1 = null;
		HSSFCellStyle cellStyle2 = null;
		HSSFCell cellXls = null;
		try {
			// 在workbook中添加一个sheet
			HSSFSheet sheet = workbook.createSheet();
			// Index 1 assumes the domestic sheet already occupies index 0; called alone on a fresh
			// workbook this sheet would be the first and renaming index 1 would not match it.
			workbook.setSheetName(1,"国外人员");
			//设置列宽
			sheet.setColumnWidth((short)0, (short)(15*200));
			sheet.setColumnWidth((short)1, (short)(20*200));
			sheet.setColumnWidth((short)2, (short)(30*200));
			sheet.setColumnWidth((short)3, (short)(15*200));
			sheet.setColumnWidth((short)4, (short)(25*200));
			sheet.setColumnWidth((short)5, (short)(10*200));
			sheet.setColumnWidth((short)6, (short)(20*200));
			sheet.setColumnWidth((short)7, (short)(30*200));
			sheet.setColumnWidth((short)8, (short)(30*200));
			sheet.setColumnWidth((short)9, (short)(20*200));
			sheet.setColumnWidth((short)10, (short)(30*200));
			sheet.setColumnWidth((short)11, (short)(25*100));
			sheet.setColumnWidth((short)12, (short)(25*100));
			sheet.setColumnWidth((short)13, (short)(25*200));
			sheet.setColumnWidth((short)14, (short)(20*200));
			sheet.setColumnWidth((short)15, (short)(30*200));
			sheet.setColumnWidth((short)16, (short)(15*200));
			sheet.setColumnWidth((short)17, (short)(20*200));
			sheet.setColumnWidth((short)18, (short)(35*100));
			String[] headers = null;

			// 表头单元格样式
			cellStyle1 = workbook.createCellStyle();
			// 设置单元格水平对齐类型，这里为居中
			cellStyle1.setAlignment(HSSFCellStyle.ALIGN_CENTER);
			//设置单元格内容是否自动换行
			cellStyle1.setWrapText(true);

			cellStyle1.setBorderBottom(HSSFCellStyle.BORDER_THIN);
			cellStyle1.setBorderLeft(HSSFCellStyle.BORDER_THIN);
			cellStyle1.setBorderTop(HSSFCellStyle.BORDER_THIN);
			cellStyle1.setBorderRight(HSSFCellStyle.BORDER_THIN);
			// 普通单元格样式
			cellStyle2 = workbook.createCellStyle();
			cellStyle2.setWrapText(true);
			cellStyle2.setBorderBottom(HSSFCellStyle.BORDER_THIN);
			cellStyle2.setBorderLeft(HSSFCellStyle.BORDER_THIN);
			cellStyle2.setBorderTop(HSSFCellStyle.BORDER_THIN);
			cellStyle2.setBorderRight(HSSFCellStyle.BORDER_THIN);

			// 设定Excel字体样式
			HSSFFont font = workbook.createFont();
			font.setFontName("仿宋_GB2312");
			font.setFontHeightInPoints((short)10);//设置字体大小
			font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);//粗体显示
			cellStyle1.setFont(font);
			
			HSSFRow headRow = sheet.createRow(0);
			// The foreign sheet has its own 19-column layout, with separate Chinese and English
			// names, birth date and residence fields, and the entry date moved to the last column.
			headers = new String[] { "登记状态","证件类型","证件号码","纳税人姓名（中文）","纳税人姓名（英文）","性别","出生年月日","国籍/地区","何国/地区税收居民",
					"境内是否有居所","工资收入是否采用年薪制", 
					"职务","职业","境外住址通讯地址","境外服务单位","境内通讯地址","邮政编码","联系电话","入职日期"};
			for (short i = 0; i < headers.length; i++) {
				HSSFCell headRowcell = headRow.createCell(i);
				HSSFRichTextString text = new HSSFRichTextString(
						headers[i]);  
				headRowcell.setCellValue(text);
				headRowcell.setCellStyle(cellStyle1);
			}
			
			//创建数据行
			String temp = "",tp = "";
			for (int row = 0; row < gwlist.size(); row++) {
				YgxxVO ygxx = gwlist.get(row);
				HSSFRow rowXls = sheet.createRow(row + 1);
				// As on the domestic sheet, cells 0 to 18 are pre-created so every getCell below
				// finds one.
				for(int col = 0; col <19 ; col++){
					cellXls = rowXls.createCell(col);
				}
				//登记状态
				cellXls = rowXls.getCell(0);
				temp = getMcbydm(XxwhPane.rzztData,ygxx.getZhdjzt_dm());
				tp = temp==null?"":(ygxx.getZhdjzt_dm()+temp);
				cellXls.setCellValue(tp);
				//证件类型
				cellXls = rowXls.getCell(1);
				temp = getMcbydm(XxwhPane.zjlxData,ygxx.getSfzmlb_dm());
				tp = temp==null?"":(ygxx.getSfzmlb_dm()+temp);
				cellXls.setCellValue(tp);
				//证件号码
				cellXls = rowXls.getCell(2);
				temp = ygxx.getSfzmhm();
				tp = temp==null?"":temp;
				cellXls.setCellValue(tp);
				//姓名中文
				cellXls = rowXls.getCell(3);
				cellXls.setCellValue(ygxx.getXm());
				//英文姓名
				cellXls = rowXls.getCell(4);
				// The English name is written as the getter returns it, without the null check
				// used for the address fields further down.
				cellXls.setCellValue(ygxx.getXm_e());
				//性别
				cellXls = rowXls.getCell(5);
				temp = getMcbydm(XxwhPane.xbData,ygxx.getXbdm());
				tp = temp==null?"":(ygxx.getXbdm()+temp);
				cellXls.setCellValue(tp);
				//出生年月日
				cellXls = rowXls.getCell(6);
				cellXls.setCellValue(ygxx.getCs_rq());
				//国籍/地区
				cellXls = rowXls.getCell(7);
				// Nationality and tax residence (next field) are both resolved against the same
				// country/region table, gjdqData.
				temp = getMcbydm(XxwhPane.gjdqData,ygxx.getGjdq_dm());
				tp = temp==null?"":(ygxx.getGjdq_dm()+temp);
				cellXls.setCellValue(tp);
				//何国/地区税收居民
				cellXls = rowXls.getCell(8);
				temp = getMcbydm(XxwhPane.gjdqData,ygxx.getSsgjdq_dm());
				tp = temp==null?"":(ygxx.getSsgjdq_dm()+temp);
				cellXls.setCellValue(tp);
				//境内是否有居所
				cellXls = rowXls.getCell(9);
				// The residence flag uses its own code table, jsData, and falls back to an empty
				// cell the same way as the other codes.
				temp = getMcbydm(XxwhPane.jsData,ygxx.getSfjs_dm());
				tp = temp==null?"":(ygxx.getSfjs_dm()+temp);
				cellXls.setCellValue(tp);
				//工资收入是否采用年薪制
				cellXls = rowXls.getCell(10);
				temp = getMcbydm(XxwhPane.gznxzData,ygxx.getNxz_dm());
				tp = temp==null?"":(ygxx.getNxz_dm()+temp);
				cellXls.setCellValue(tp);
				//职务
				cellXls = rowXls.getCell(11);
				temp = getMcbydm(XxwhPane.zwData,ygxx.getZw_dm());
				tp = temp==null?"":(ygxx.getZw_dm()+temp);
				cellXls.setCellValue(tp);
				//职业
				cellXls = rowXls.getCell(12);
				temp = getMcbydm(XxwhPane.zyData,ygxx.getZy_dm());
				tp = temp==null?"":(ygxx.getZy_dm()+temp);
				cellXls.setCellValue(tp);
				//境外住址通讯地址
				cellXls = rowXls.getCell(13);
				// From here on, text fields are checked for null and written as "" instead, unlike
				// the matching address, postcode and phone fields on the domestic sheet.
				cellXls.setCellValue(ygxx.getJwzz_dz()==null?"":ygxx.getJwzz_dz());
				//境外服务单位
				cellXls = rowXls.getCell(14);
				cellXls.setCellValue(ygxx.getJwfwdw()==null?"":ygxx.getJwfwdw());
				//境内通讯地址
				cellXls = rowXls.getCell(15);
				cellXls.setCellValue(ygxx.getTx_dz()==null?"":ygxx.getTx_dz());
				//邮政编码
				cellXls = rowXls.getCell(16);
				cellXls.setCellValue(ygxx.getYzbm()==null?"":ygxx.getYzbm());
				//联系电话
				cellXls = rowXls.getCell(17);
				cellXls.setCellValue(ygxx.getLx_dh()==null?"":ygxx.getLx_dh());
				//入职日期
				cellXls = rowXls.getCell(18);
				// The entry date is guarded the same way; on the domestic sheet it is written
				// without a check.
				cellXls.setCellValue(ygxx.getRz_rq()==null?"":ygxx.getRz_rq());
			}
			// This second write overwrites the file from the domestic export with the complete
			// workbook, now holding both sheets.
			FileOutputStream fos = new FileOutputStream(path);
			workbook.write(fos);
			fos.close();
			// True only when this final write succeeded, which dcExcelForYgxx treats as the whole
			// export succeeding.
			flag = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return flag;
	}
}
