/*
 * Reads a legacy .xls workbook with Apache POI and turns sheet rows into GSmxjsVO objects or into
 * plain lists of cell values. The constructor loads the whole workbook into the workbook field,
 * and all three reading methods work on that in-memory copy, so they can be called in any order
 * and more than once. The two fixed-layout methods read set column indexes from each non-empty row
 * and add one VO per row to a list the caller supplies. For dropdown text they split on
 * underscores into a code and a name. The generic method returns every cell as a formatted value
 * through getCellValue.
 */
package com.mitetia.grsds.modules.excelMbDr;

import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.util.DateUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class Excel2003Parser  {

	private Logger logger = Logger.getLogger(Excel2003Parser.class);
	
	/**
	 * Filled once by the constructor and shared by every reading method for the parser's lifetime.
	 */
	private HSSFWorkbook workbook;

	// 初始化方法
	public Excel2003Parser(String fileName) throws FileNotFoundException,
			IOException {
		// 初始化读取的Excel文件
		FileInputStream excelFile = new FileInputStream(fileName);
		// 建立HSSFWorkbook
		workbook = new HSSFWorkbook(excelFile);
		// The HSSFWorkbook constructor has already read the entire stream, so closing it here does
		// not affect later sheet reads.
		excelFile.close();
	}

	/**
	 * Fills gwList with rows from the wider layout, tagging each VO with bgry "0". Rows already
	 * added stay in the list if a later row throws.
	 */
	public void setDateListGw(int sheetNumber,int startRow, List<GSmxjsVO> gwList)throws FileNotFoundException, IOException {
		HSSFSheet sheet = workbook.getSheetAt(sheetNumber);
		int rowCount = sheet.getLastRowNum();// 获取总记录数
		logger.info("found excel rows count: " + rowCount);
		// getLastRowNum is the zero-based index of the last row, so 0 means the sheet has at most
		// one row, and that case adds nothing.
		if (rowCount < 1) {// 如果<1表示表中无数据
			return;
		}
		// 构造data
		HSSFRow row = null;
		HSSFCell cell = null;
		// The bound is inclusive because rowCount is an index, not a count; startRow is zero-based
		// as well.
		for (int rowIndex = startRow; rowIndex <= rowCount; rowIndex++) {
			row = sheet.getRow(rowIndex);
			// getRow returns null for rows that were never created, and those are skipped.
			if (row != null) {
				// 判断为空行即判断第二列数据为空即可
				if (row.getCell(1) != null) {
					// Column 1 must be a text cell, because getStringCellValue throws on numeric
					// cells; an empty string marks the end of real data for that row.
					if (!"".equals(row.getCell(1).getStringCellValue())) {
						
						GSmxjsVO vo = new GSmxjsVO();
						vo.setBgry("0");
						// None of the cells read below is null-checked, so a row with any of these
						// cells missing throws NullPointerException and stops the whole read.
						vo.setZwxm(row.getCell(2).getStringCellValue());
						vo.setYwxm(row.getCell(3).getStringCellValue());
						
						// 下拉值按"_"分隔，第二段为代码，第三段为名称
						String temp = row.getCell(4).getStringCellValue();// 证件类别
						// The regex escapes the underscore, so "x_01_Name" gives the tokens x, 01
						// and Name: code 01, name Name. Any other token count leaves both fields
						// unset.
						String[] tokens = temp.split("\\_");
						if(tokens!=null && tokens.length==3){
							vo.setSfzmlbmc(tokens[2]);
							vo.setSfzmlbdm(tokens[1]);
						}
						vo.setSfzmhm(row.getCell(5).getStringCellValue());// 证件号码
						temp = row.getCell(6).getStringCellValue();
						tokens = temp.split("\\_");
						if(tokens!=null && tokens.length==3){
							vo.setSfssxdgmc(tokens[2]);
							vo.setSfssxdgdm(tokens[1]);
						}
						temp = row.getCell(7).getStringCellValue();
						tokens = temp.split("\\_");
						if(tokens!=null && tokens.length==3){
							vo.setJnsfyjsmc(tokens[2]);
							vo.setJnsfyjsdm(tokens[1]);
						}
						temp = row.getCell(8).getStringCellValue();// 任职
						tokens = temp.split("\\_");
						if(tokens!=null && tokens.length==3){
							vo.setZwmc(tokens[2]);
							vo.setZwdm(tokens[1]);
						}
						
						temp = row.getCell(9).getStringCellValue();
						tokens = temp.split("\\_");
						if(tokens!=null && tokens.length==3){
							vo.setZhjzqkmc(tokens[2]);
							vo.setZhjzqkdm(tokens[1]);
						}
						// The day counts are truncated toward zero by intValue, so 21.9 becomes
						// 21.
						vo.setByzhgzts(((Double)row.getCell(10).getNumericCellValue()).intValue());
						vo.setByjwgzts(((Double)row.getCell(11).getNumericCellValue()).intValue());
						vo.setYcljzcts(((Double)row.getCell(12).getNumericCellValue()).intValue());
						
						temp = row.getCell(13).getStringCellValue();
						tokens = temp.split("\\_");
						if(tokens!=null && tokens.length==3){
							vo.setSdxmmc(tokens[2]);
							vo.setSdxmdm(tokens[1]);
						}
						
						
						temp = row.getCell(14).getStringCellValue();
						tokens = temp.split("\\_");
						if(tokens!=null && tokens.length==3){
							vo.setSdxmzmmc(tokens[2]);
							vo.setSdxmzmdm(tokens[1]);
						}
						
						
						// For a blank cell POI returns a null Date, which is stored as an empty
						// string.
						Date sdqq = row.getCell(15).getDateCellValue();
						vo.setSdqqStr(sdqq == null ? "" : DateUtil.format(sdqq));
						
						Date sdqz = row.getCell(16).getDateCellValue();
						vo.setSdqzStr(sdqz == null ? "" : DateUtil.format(sdqz));
						
						Date srssqq = row.getCell(17).getDateCellValue();
						vo.setSrssqq(srssqq == null ? "" : DateUtil.format(srssqq));
						
						Date srssqz = row.getCell(18).getDateCellValue();
						vo.setSrssqz(srssqz == null ? "" : DateUtil.format(srssqz));
						// Columns 19 to 21, 24, 34, 41 to 43 and 46 are not read in this layout.
						vo.setSrjnqyzf(row.getCell(22).getNumericCellValue());
						vo.setSrjwqyzf(row.getCell(23).getNumericCellValue());
						
						vo.setMssre(row.getCell(25).getNumericCellValue());
						
						vo.setJbyanglaobxje(row.getCell(26).getNumericCellValue());
						vo.setJbyiliaobxje(row.getCell(27).getNumericCellValue());
						vo.setSybxje(row.getCell(28).getNumericCellValue());
						
						vo.setZfgjjje(row.getCell(29).getNumericCellValue());
						
						vo.setCcyzje(row.getCell(30).getNumericCellValue());
						vo.setYxkcfye(row.getCell(31).getNumericCellValue());						
						vo.setNjje(row.getCell(32).getNumericCellValue());						
						vo.setQtje(row.getCell(33).getNumericCellValue());						
						
						
						vo.setFdjcfye(row.getCell(35).getNumericCellValue());
						vo.setZykcjze(row.getCell(36).getNumericCellValue());
						
						temp = row.getCell(37).getStringCellValue();
						tokens = temp.split("\\_");
						if(tokens!=null && tokens.length==3){
							vo.setFdfsmc(tokens[2]);
							vo.setFdfsdm(tokens[1]);
						}
						
						// The sheet holds the ratio as a fraction, and it is stored as a
						// percentage: 0.25 becomes 25.0.
						vo.setGzfdbl((row.getCell(38).getNumericCellValue())*100);
						vo.setGzfdse(row.getCell(39).getNumericCellValue());
						vo.setYgyingnse(row.getCell(40).getNumericCellValue());
						
						vo.setYingnseje(row.getCell(44).getNumericCellValue());						
						vo.setPzjmje(row.getCell(45).getNumericCellValue());						
						vo.setYikjse(row.getCell(47).getNumericCellValue());						
						
						gwList.add(vo);
					}
				}
			}
		}
	}
	
	
	/**
	 * Same flow as setDateListGw for the narrower layout, tagging each VO with bgry "1". It has a
	 * single name column, which shifts the later columns left, and it stores one income total from
	 * column 12 where the other layout stores two income fields.
	 */
	public void setDateListGn(int sheetNumber,int startRow, List<GSmxjsVO> gnList)throws FileNotFoundException, IOException {
		HSSFSheet sheet = workbook.getSheetAt(sheetNumber);
		int rowCount = sheet.getLastRowNum();// 获取总记录数
		logger.info("found excel rows count: " + rowCount);
		if (rowCount < 1) {// 如果<1表示表中无数据
			return;
		}
		// 构造data
		HSSFRow row = null;
		HSSFCell cell = null;
		for (int rowIndex = startRow; rowIndex <= rowCount; rowIndex++) {
			row = sheet.getRow(rowIndex);
			if (row != null) {
				// 判断为空行即判断第二列数据为空即可
				if (row.getCell(1) != null) {
					if (!"".equals(row.getCell(1).getStringCellValue())) {
						
						GSmxjsVO vo = new GSmxjsVO();
						vo.setBgry("1");
						vo.setZwxm(row.getCell(2).getStringCellValue());//姓名
						
						// 下拉值按"_"分隔，第二段为代码，第三段为名称
						String temp = row.getCell(3).getStringCellValue();// 证件类别
						String[] tokens = temp.split("\\_");
						if(tokens!=null && tokens.length==3){
							vo.setSfzmlbmc(tokens[2]);
							vo.setSfzmlbdm(tokens[1]);
						}
						vo.setSfzmhm(row.getCell(4).getStringCellValue());// 证件号码
						temp = row.getCell(5).getStringCellValue();
						tokens = temp.split("\\_");
						if(tokens!=null && tokens.length==3){
							vo.setSdxmmc(tokens[2]);
							vo.setSdxmdm(tokens[1]);
						}						
						temp = row.getCell(6).getStringCellValue();
						tokens = temp.split("\\_");
						if(tokens!=null && tokens.length==3){
							vo.setSdxmzmmc(tokens[2]);
							vo.setSdxmzmdm(tokens[1]);
						}
						Date sdqq = row.getCell(7).getDateCellValue();
						vo.setSdqqStr(sdqq == null ? "" : DateUtil.format(sdqq));
						Date sdqz = row.getCell(8).getDateCellValue();
						vo.setSdqzStr(sdqz == null ? "" : DateUtil.format(sdqz));
						Date srssqq = row.getCell(9).getDateCellValue();
						Date srssqz = row.getCell(10).getDateCellValue();
						vo.setSrssqq(srssqq == null ? "" : DateUtil.format(srssqq));
						vo.setSrssqz(srssqz == null ? "" : DateUtil.format(srssqz));
						// Columns 11, 22 and 28 to 30 are skipped here.
						vo.setSrze(row.getCell(12).getNumericCellValue());
						vo.setMssre(row.getCell(13).getNumericCellValue());				
						vo.setJbyanglaobxje(row.getCell(14).getNumericCellValue());
						vo.setJbyiliaobxje(row.getCell(15).getNumericCellValue());
						vo.setSybxje(row.getCell(16).getNumericCellValue());						
						vo.setZfgjjje(row.getCell(17).getNumericCellValue());						
						vo.setCcyzje(row.getCell(18).getNumericCellValue());
						vo.setYxkcfye(row.getCell(19).getNumericCellValue());						
						vo.setNjje(row.getCell(20).getNumericCellValue());						
						vo.setQtje(row.getCell(21).getNumericCellValue());						
						vo.setFdjcfye(row.getCell(23).getNumericCellValue());
						vo.setZykcjze(row.getCell(24).getNumericCellValue());
						temp = row.getCell(25).getStringCellValue();
						tokens = temp.split("\\_");
						if(tokens!=null && tokens.length==3){
							vo.setFdfsmc(tokens[2]);
							vo.setFdfsdm(tokens[1]);
						}
						vo.setGzfdbl((row.getCell(26).getNumericCellValue())*100);
						vo.setGzfdse(row.getCell(27).getNumericCellValue());
						
						vo.setYingnseje(row.getCell(31).getNumericCellValue());						
						vo.setPzjmje(row.getCell(32).getNumericCellValue());						
						vo.setYikjse(row.getCell(34).getNumericCellValue());									
						gnList.add(vo);
					}
				}
			}
		}
	}

	/**
	 * 按照指定Sheet页序号读取该sheet下数据
	 * @param sheetNumber sheet页序号
	 * @param startRow 开始读取的行号
	 * @param endColumn 读取的列数
	 * @return 第3至5列均不为空的各行数据
	 */
	public List<List<Object>> getDatasInSheet(int sheetNumber,int startRow, int endColumn)
			throws FileNotFoundException, IOException {
		// Each inner list holds exactly endColumn entries, in column order.
		List<List<Object>> result = new ArrayList<List<Object>>();// 对应excel中的所有数据
		HSSFSheet sheet = workbook.getSheetAt(sheetNumber);
		int rowCount = sheet.getLastRowNum();// 获取总行数
		logger.info("found excel rows count: " + rowCount);
		if (rowCount < 1) {// 如果<1表示表中无数据
			return result;
		}
		// 构造result的每一行
		for (int rowIndex = startRow; rowIndex <=rowCount; rowIndex++) {
			HSSFRow row = sheet.getRow(rowIndex);
			if (row != null) {
				List<Object> rowData = new ArrayList<Object>();// 一行数据集
				// A cell index past the row's last cell gives a null cell, so getCellValue adds
				// null and the list keeps its full length.
				for (int columnIndex = 0; columnIndex < endColumn; columnIndex++) {
					HSSFCell cell = row.getCell(columnIndex);
					// For column 0 this call changes the cell's type to string in the in-memory
					// workbook, and that change is visible to later reads of the same workbook.
					Object cellStr = getCellValue(cell);
					rowData.add(cellStr);
				}
				// The row is kept only if columns 2, 3 and 4 all exist and have non-empty text; a
				// blank cell's toString is empty, so blank cells count as missing.
				if(row.getCell(2)!=null && !row.getCell(2).toString().equals("") 
						&& row.getCell(3)!=null && !row.getCell(3).toString().equals("") 
					    && row.getCell(4)!=null && !row.getCell(4).toString().equals("") ){
					result.add(rowData);
				}
				
			}
		}
		return result;
	}

	/**
	 * Converts one cell to a display value. The checks run as independent ifs rather than
	 * else-ifs, so each applies to whatever type the cell has after the column-0 conversion. A
	 * null cell gives null, and booleans come back as Boolean; the other cases give Strings.
	 */
	protected Object getCellValue(HSSFCell cell) {
		Object result = null;
		if (cell != null) {

            // 第一列统一按字符串读取
            if(cell.getColumnIndex()==0){
                // Forcing the string type turns numeric content such as IDs into text, so the
                // STRING branch at the end returns it as read rather than as a two-decimal number.
                cell.setCellType(HSSFCell.CELL_TYPE_STRING);
                result = cell.getStringCellValue();
            }
			// 判断当前Cell的Type
			if (cell.getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
				if (HSSFDateUtil.isCellDateFormatted(cell)) {
					// 如果当前Cell的Type为NUMERIC,再判断日期格式
					Date d = cell.getDateCellValue();
					DateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
					// Date-formatted numeric cells are returned as dates: a cell showing 5 March
					// 2021 gives "2021-03-05".
					result = formater.format(d);
				} else {
					// 默认按照double处理，保留两位小数点
					double value = cell.getNumericCellValue();
					DecimalFormat df = new DecimalFormat("0.00");
					// Plain numbers keep exactly two decimals: 2.5 gives "2.50" and 1234.567 gives
					// "1234.57".
					result = df.format(value);
				}
			}
			// 取得当前Cell的Type为空时
			if (HSSFCell.CELL_TYPE_BLANK == cell.getCellType()) {
				// A blank cell yields "0.00" rather than an empty string.
				result = "0.00";
			}
			// 如果当前Cell的Type为BOOLEAN
			if (HSSFCell.CELL_TYPE_BOOLEAN == cell.getCellType()) {
				result = cell.getBooleanCellValue();
			}

			// 取得当前Cell的Type为ERROR
			if (HSSFCell.CELL_TYPE_ERROR == cell.getCellType()) {
				result = "0.00";
			}

			// 公式按0.00处理
			if (HSSFCell.CELL_TYPE_FORMULA == cell.getCellType()) {
				// The formula result is not evaluated; any formula cell outside column 0 yields
				// this fixed text.
				result = "0.00";
			}
			// 如果当前Cell的Type为STRING，取得当前的Cell字符串
			if (HSSFCell.CELL_TYPE_STRING == cell.getCellType()) {
				result = cell.getStringCellValue();
			}
		}

		return result;
	}

	
}
