/*
 * Imports the rows of the "明细" sheet of an .xls workbook into TdhyVO objects, and exports a list
 * of TdhyVO into a copy of a template workbook. A static initializer first builds two reverse
 * lookups, from display name to code, for certificate types and income items; row parsing uses
 * them to turn sheet text into codes. On import, readExcel checks the extension, DrExcel03 opens
 * the workbook and finds the sheet, and setDateList turns each row from the third onward into a
 * VO. Problems are stored in the VO's jsjg field instead of stopping the import. On export,
 * writeExcel calls DcExcel03, which loads the template; outputDataToExcel then fills rows from the
 * third onward and saves the result to the target path.
 */
package com.mitetia.grsds.modules.excelMbDr;

import com.mitetia.grsds.common.GrsdsConst;
import com.mitetia.grsds.common.GrsdsSbTemplateVariable;
import com.mitetia.grsds.db.dao.gsjs.GsjsDAO;
import com.mitetia.grsds.db.model.GrsdsZsxmpmzmDm;
import com.mitetia.grsds.ui.sbxx.GrsdsUtil;
import com.mitetia.grsds.ui.tdhyndsb.TdhyVO;
import com.mitetia.grsds.util.DateUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class TdhyExcelReader {

	/**
	 * Matched with a case-sensitive endsWith, so a name ending in ".XLS" is rejected just like
	 * ".xlsx".
	 */
	public final static String EXCEL03_EXTENSION = ".xls";
	
	/**
	 * Base workbook for every export; it is only read, and the filled copy is saved to the
	 * caller's path.
	 */
	public static String SBXXMB03 =GrsdsConst.DATA_MB_DIR+"/tdhysbxxmb.xls";
	
	/**
	 * Accepts text that starts with a 4-digit year beginning with 1 or 2, then a 1–2 digit month
	 * and day separated by hyphens, followed by anything. Month values up to 19 and day values up
	 * to 39 still pass, so this checks only the shape.
	 */
	public static Pattern pattern = Pattern.compile("[1-2][0-9]{3}-[0-1]?[0-9]-[0-3]?[0-9].*");
	/**
	 * Matches a positive integer written without leading zeros.
	 */
	public static Pattern zzsPattern = Pattern.compile("[1-9]\\d*");
	
	/**
	 * Matches a non-negative number with an optional fractional part; a leading sign or a bare "."
	 * does not match.
	 */
	public static Pattern zssPattern = Pattern.compile("(\\d+)(\\.\\d+)?");
	
	/**
	 * Certificate type display name to code, built by inverting GnsfzjlxVector; if two codes share
	 * one name, the one seen last wins.
	 */
	public static Map<String,String> zzmcTodm;
	/**
	 * Income item name to a composite "zspmdm|sdxmdm" key, holding only the entries kept by
	 * loadAllSdxmpmzm.
	 */
	public static Map<String,String> sdxmmcTodm;
	
	static{
		// The static block runs once when the class loads, so both maps hold whatever the source
		// data contained at that moment.
		if(GrsdsUtil.GnsfzjlxVector==null){
			GrsdsUtil.loadSfzjlx();
		}
		zzmcTodm = new HashMap<String,String>();
		for(Map<String,String> map : GrsdsUtil.GnsfzjlxVector ){
			for(String key : map.keySet()){
				zzmcTodm.put(map.get(key), key);
			}
		}
		sdxmmcTodm = new HashMap<String,String>();
		for(Map<String,String> map :loadAllSdxmpmzm()){
			for(String key : map.keySet()){
				sdxmmcTodm.put(map.get(key), key);
			}
		}
	}
	
	
	/**
	 * Returns one single-entry map per kept row, the same shape as GnsfzjlxVector, so the static
	 * block can invert both with the same nested loop.
	 */
	private static Vector<Map<String,String>> loadAllSdxmpmzm(){
		Vector<Map<String,String>> sdxmpmzmVector = new Vector<Map<String,String>>();
		List<GrsdsZsxmpmzmDm> sdxmpmzmList = GsjsDAO.queryGrsdsZsxmpmzmDm();
		Map<String,String> temp = new HashMap<String,String>();
		for (int i=0;i<sdxmpmzmList.size();i++){
			GrsdsZsxmpmzmDm dm=sdxmpmzmList.get(i);
			Map<String,String> map = new HashMap<String,String>();
			// The pin code and item code are joined with "|", so two rows differ only if either
			// part differs.
			String key = new StringBuilder(String.valueOf(dm.getZspmdm())).append("|")
	         .append(dm.getSdxmdm()).toString();
			String value = dm.getSdxmmc();

			// Rows with xybz "N" are dropped, and temp remembers keys already taken, so the first
			// active row for each key is kept.
			if (dm.getXybz().equals("N")||StringUtils.isNotBlank(temp.get(key)))
				continue;

			// Only the two wage item names get through, so any other income item name in the sheet
			// will fail lookup in sdxmmcTodm.
			if (!"外籍人员正常工资薪金".equals(value)&&!"正常工资薪金".equals(value))
				continue;
			temp.put(key, value);
			map.put(key,value);

			sdxmpmzmVector.add(map);
		}
		return sdxmpmzmVector;
	}

	
	/**
	 * 读取表格数据
	 */
	public static String readExcel(String filePath, List<TdhyVO> data) throws Exception{
		// Stays null on success; otherwise it carries a user-facing message. Parsed rows are
		// appended to the caller's list.
		String cwxx=null;
		if(filePath.endsWith(EXCEL03_EXTENSION)){
			cwxx = DrExcel03(filePath,data);
		} else {
			cwxx="请确认选择的是Excel文件！";
		}
		return cwxx;
	}
	
	private static String DrExcel03(String filePath, List<TdhyVO> data){
		String msg=null;
		try {
			// HSSFWorkbook reads the whole stream into memory, so the stream can be closed as soon
			// as the workbook is built.
			FileInputStream excelFile = new FileInputStream(filePath);
			HSSFWorkbook workbook=new HSSFWorkbook(excelFile);
			excelFile.close();
			// The sheet is found by its exact name, not by position.
			HSSFSheet sheet = workbook.getSheet("明细");
			if(sheet==null){
				return "缺失明细表，请下载模板填写。";
			}

			// Rows 0 and 1 are skipped, so data starts at the third row. Exceptions below are only
			// printed, which leaves msg null.
			msg=setDateList(sheet, 2, data);
		}catch(Exception e){
			e.printStackTrace();
		}	
		return msg;
	}
	
	
	
	/**
	 * Always returns null. Each non-null row from index from to the last row becomes a VO appended
	 * to data, unless its name, type and number are all empty. Cell-type mismatches anywhere in a
	 * row are caught per row, so one bad row does not stop the others.
	 */
	public static String  setDateList(Sheet sheet,int from ,List<TdhyVO> data) throws FileNotFoundException, IOException {
		//判断是否为空，为空返回null
		int rowCount = sheet.getLastRowNum();
		if(rowCount < 1 ){
			return null;
		} 
		Calendar calendar = Calendar.getInstance();
		Row row = null; 
		Cell cell = null;
		// Inclusive, because getLastRowNum is the zero-based index of the last row, not a count.
		for(int i = from;i<=rowCount;i++){
			row = sheet.getRow(i);
			if(row!=null){
				TdhyVO vo = new TdhyVO();
				try{
					// Set first so the VO still carries it if a later cell throws.
					vo.setSfmxsb("1");
				cell=row.getCell(0);
				if(cell!=null){
					// A text cell here makes getNumericCellValue throw, and the whole row becomes
					// "格式错误" in the catch block.
					vo.setXh(new Double(cell.getNumericCellValue()).intValue());
				}
				
				cell=row.getCell(1);
				if(cell!=null&& StringUtils.isNotEmpty(cell.getStringCellValue())){
					vo.setXm(cell.getStringCellValue());
				}else{
					vo.setJsjg("请输入姓名");
				}

				cell=row.getCell(2);
				if(cell!=null&& StringUtils.isNotEmpty(cell.getStringCellValue())){
					String temp = cell.getStringCellValue();
					vo.setZzlxmc(temp);
					// Exact text lookup; an unknown name overwrites an earlier message such as a
					// missing name.
					vo.setZzlxdm(zzmcTodm.get(vo.getZzlxmc()));
					if(vo.getZzlxdm()==null){
						vo.setJsjg("证照类型错误！");
					}
				}else if(vo.getJsjg()==null){
					vo.setJsjg("请输入身份证类型");
				}
				
				cell=row.getCell(3);
				if(cell!=null){
					
					if(cell.getCellType()== Cell.CELL_TYPE_NUMERIC||    
			                 cell.getCellType()== Cell.CELL_TYPE_FORMULA){  
						
						// A numeric or formula cell is cut to a whole number, so certificate
						// numbers with leading zeros do not survive, and numbers too long to be
						// held exactly get an error; they must be typed as text in the sheet.
						double zzhm = cell.getNumericCellValue();
						// Math.ulp exceeds 1 once the value reaches 2^53 (about 9.007e15), that
						// is, for numbers of 16 or more digits.
						if(Math.ulp(zzhm) > 1 && vo.getJsjg()==null){
							vo.setJsjg("请以文本格式输入身份证件号");
						}
						// The cast drops any fraction, so 123.9 becomes "123".
						vo.setZzhm(""+(long)zzhm);
					}else{    
			                 if(StringUtils.isNotEmpty(cell.getStringCellValue())){
			                	 vo.setZzhm(cell.getStringCellValue());
							}else if(vo.getJsjg()==null){
							   vo.setJsjg("请输入身份证件号");
							}
					} 
				}else if(vo.getJsjg()==null){
					vo.setJsjg("请输入身份证件号");
				}
				
				// Tested after columns 0–3 are read, so a row holding only a serial number is
				// dropped without ever reaching data.
				if(StringUtils.isEmpty(vo.getXm())&&StringUtils.isEmpty(vo.getZzlxmc())&&StringUtils.isEmpty(vo.getZzhm())){
					continue;
				}
				
				cell=row.getCell(4);
				if(cell==null){
					// A missing cell defaults to the wage item with code "0101".
					vo.setSdxmmc("正常工资薪金");
					vo.setSdxmdm("0101");
				}else{
					// An empty text cell looks up "" in sdxmmcTodm and gets null, which gives the
					// error below.
					String temp = cell.getStringCellValue();
					vo.setSdxmmc(temp);
					vo.setSdxmdm(sdxmmcTodm.get(vo.getSdxmmc()));
					if(vo.getSdxmdm()==null){
						//目前只支持正常薪金类型
						vo.setJsjg("所得项目错误！");
					}
				}
				

				cell=row.getCell(5);
				// A missing start date takes the template's period start, formatted yyyy-MM-dd.
				if(cell==null){
					vo.setSdqjq(DateUtil.format(GrsdsSbTemplateVariable.getSdqq(), "yyyy-MM-dd"));
				}else if(cell.getCellType()== Cell.CELL_TYPE_NUMERIC){
					vo.setSdqjq(DateUtil.format(cell.getDateCellValue()));
				}else{
					vo.setSdqjq(cell.getStringCellValue());
					// Text that does not fit pattern is replaced by the default date without any
					// error message.
					if(!pattern.matcher(vo.getSdqjq()).matches()){
						vo.setSdqjq(DateUtil.format(GrsdsSbTemplateVariable.getSdqq(), "yyyy-MM-dd"));
					}
				}
				
				cell=row.getCell(6);
				if(cell==null){
					// The end date follows the same rules as the start date, with the template's
					// period end as the default.
					vo.setSdqjz(DateUtil.format(GrsdsSbTemplateVariable.getSdqz(), "yyyy-MM-dd"));
				}else if(cell.getCellType()== Cell.CELL_TYPE_NUMERIC){
					vo.setSdqjz(DateUtil.format(cell.getDateCellValue()));
				}else{
					vo.setSdqjz(cell.getStringCellValue());
					if(!pattern.matcher(vo.getSdqjz()).matches()){
						vo.setSdqjz(DateUtil.format(GrsdsSbTemplateVariable.getSdqz(), "yyyy-MM-dd"));
					}
				}
				
				cell=row.getCell(7);
				// Columns 7–13, 15, 16, 22 and 23 share one scheme. Numeric and formula cells are
				// read directly, and blank text leaves the field unset. Unparseable text sets
				// "格式错误" only when no earlier message exists. Columns 14, 17–21 and 24 are not
				// read; they are only written on export.
				if(cell!=null){
					if(cell.getCellType()== Cell.CELL_TYPE_NUMERIC||    
			                 cell.getCellType()== Cell.CELL_TYPE_FORMULA){  
						// For a formula cell this reads the cached numeric result; a formula whose
						// result is text throws and marks the row as a format error.
						vo.setQnsre(cell.getNumericCellValue());
					} else {
						String temp = cell.getStringCellValue();
						if(!StringUtils.isEmpty(temp)){
							try {  
								vo.setQnsre(Double.parseDouble(temp));
					        } catch (NumberFormatException e) {  
					        	if(vo.getJsjg()==null){ vo.setJsjg("格式错误"); }
					        	e.printStackTrace();
					        }
							
						}
					}
				}
				
				cell=row.getCell(8);
				if(cell!=null){
					if(cell.getCellType()== Cell.CELL_TYPE_NUMERIC||    
			                 cell.getCellType()== Cell.CELL_TYPE_FORMULA){  
						vo.setQnmssdje(cell.getNumericCellValue());
					} else {
						String temp = cell.getStringCellValue();
						if(!StringUtils.isEmpty(temp)){
							try {  
								vo.setQnmssdje(Double.parseDouble(temp));
					        } catch (NumberFormatException e) {  
					        	if(vo.getJsjg()==null){ vo.setJsjg("格式错误"); }
					        	e.printStackTrace();
					        }
							
						}
					}
				}
						

				cell=row.getCell(9);
				if(cell!=null){
					if(cell.getCellType()== Cell.CELL_TYPE_NUMERIC||    
			                 cell.getCellType()== Cell.CELL_TYPE_FORMULA){  
						vo.setQnylbxje(cell.getNumericCellValue());
					} else {
						String temp = cell.getStringCellValue();
						if(!StringUtils.isEmpty(temp)){
							try {  
								vo.setQnylbxje(Double.parseDouble(temp));
					        } catch (NumberFormatException e) {  
					        	if(vo.getJsjg()==null){ vo.setJsjg("格式错误"); }
					        	e.printStackTrace();
					        }
							
						}
					}
				}

				cell=row.getCell(10);
				if(cell!=null){
					if(cell.getCellType()== Cell.CELL_TYPE_NUMERIC||    
			                 cell.getCellType()== Cell.CELL_TYPE_FORMULA){  
						vo.setQnyilbxje(cell.getNumericCellValue());
					} else {
						String temp = cell.getStringCellValue();
						if(!StringUtils.isEmpty(temp)){
							try {  
								vo.setQnyilbxje(Double.parseDouble(temp));
					        } catch (NumberFormatException e) {  
					        	if(vo.getJsjg()==null){ vo.setJsjg("格式错误"); }
					        	e.printStackTrace();
					        }
							
						}
					}
				}
						

				cell=row.getCell(11);
				if(cell!=null){
					if(cell.getCellType()== Cell.CELL_TYPE_NUMERIC||    
			                 cell.getCellType()== Cell.CELL_TYPE_FORMULA){  
						vo.setQnsybxje(cell.getNumericCellValue());
					} else {
						String temp = cell.getStringCellValue();
						if(!StringUtils.isEmpty(temp)){
							try {  
								vo.setQnsybxje(Double.parseDouble(temp));
					        } catch (NumberFormatException e) {  
					        	if(vo.getJsjg()==null){ vo.setJsjg("格式错误"); }
					        	e.printStackTrace();
					        }
							
						}
					}
				}
						

				cell=row.getCell(12);
				if(cell!=null){
					if(cell.getCellType()== Cell.CELL_TYPE_NUMERIC||    
			                 cell.getCellType()== Cell.CELL_TYPE_FORMULA){  
						vo.setQnzfgjjje(cell.getNumericCellValue());
					} else {
						String temp = cell.getStringCellValue();
						if(!StringUtils.isEmpty(temp)){
							try {  
								vo.setQnzfgjjje(Double.parseDouble(temp));
					        } catch (NumberFormatException e) {  
					        	if(vo.getJsjg()==null){ vo.setJsjg("格式错误"); }
					        	e.printStackTrace();
					        }
							
						}
					}
				}
						

				cell=row.getCell(13);
				if(cell!=null){
					if(cell.getCellType()== Cell.CELL_TYPE_NUMERIC||    
			                 cell.getCellType()== Cell.CELL_TYPE_FORMULA){  
						vo.setQnsqkcxmqtje(cell.getNumericCellValue());
					} else {
						String temp = cell.getStringCellValue();
						if(!StringUtils.isEmpty(temp)){
							try {  
								vo.setQnsqkcxmqtje(Double.parseDouble(temp));
					        } catch (NumberFormatException e) {  
					        	if(vo.getJsjg()==null){ vo.setJsjg("格式错误"); }
					        	e.printStackTrace();
					        }
							
						}
					}
				}

				cell=row.getCell(15);
				if(cell!=null){
					if(cell.getCellType()== Cell.CELL_TYPE_NUMERIC||    
			                 cell.getCellType()== Cell.CELL_TYPE_FORMULA){  
						vo.setQnjcfye(cell.getNumericCellValue());
					} else {
						String temp = cell.getStringCellValue();
						if(!StringUtils.isEmpty(temp)){
							try {  
								vo.setQnjcfye(Double.parseDouble(temp));
					        } catch (NumberFormatException e) {  
					        	if(vo.getJsjg()==null){ vo.setJsjg("格式错误"); }
					        	e.printStackTrace();
					        }
							
						}
					}
				}
						
				cell=row.getCell(16);
				if(cell!=null){
					if(cell.getCellType()== Cell.CELL_TYPE_NUMERIC||    
			                 cell.getCellType()== Cell.CELL_TYPE_FORMULA){  
						vo.setZykcdjze(cell.getNumericCellValue());
					} else {
						String temp = cell.getStringCellValue();
						if(!StringUtils.isEmpty(temp)){
							try {  
								vo.setZykcdjze(Double.parseDouble(temp));
					        } catch (NumberFormatException e) {  
					        	if(vo.getJsjg()==null){ vo.setJsjg("格式错误"); }
					        	e.printStackTrace();
					        }
							
						}
					}
				}
				
				cell=row.getCell(22);
				if(cell!=null){
					if(cell.getCellType()== Cell.CELL_TYPE_NUMERIC||    
			                 cell.getCellType()== Cell.CELL_TYPE_FORMULA){  
						vo.setJmse(cell.getNumericCellValue());
					} else {
						String temp = cell.getStringCellValue();
						if(!StringUtils.isEmpty(temp)){
							try {  
								vo.setJmse(Double.parseDouble(temp));
					        } catch (NumberFormatException e) {  
					        	if(vo.getJsjg()==null){ vo.setJsjg("格式错误"); }
					        	e.printStackTrace();
					        }
							
						}
					}
						
				}
				
				cell=row.getCell(23);
				if(cell!=null){
					if(cell.getCellType()== Cell.CELL_TYPE_NUMERIC||    
			                 cell.getCellType()== Cell.CELL_TYPE_FORMULA){  
						vo.setQnyujse(cell.getNumericCellValue());
					} else {
						String temp = cell.getStringCellValue();
						if(!StringUtils.isEmpty(temp)){
							try {  
								vo.setQnyujse(Double.parseDouble(temp));
					        } catch (NumberFormatException e) {  
					        	if(vo.getJsjg()==null){ vo.setJsjg("格式错误"); }
					        	e.printStackTrace();
					        }
							
						}
					}
						
				}
				
				cell=row.getCell(25);
				if(cell!=null){
					// A numeric remark cell makes getStringCellValue throw, so the whole row is
					// marked as a format error.
					vo.setBz(cell.getStringCellValue());
				}
				}catch(Exception e){
					// Overwrites any earlier message, then fills the income code, both dates and
					// sfmxsb if they are still unset, so later code does not meet nulls there.
					vo.setJsjg("格式错误");
					if(vo.getSdxmdm()==null){
						vo.setSdxmdm("");
					}
					if(vo.getSdqjq()==null){
						vo.setSdqjq(DateUtil.format(GrsdsSbTemplateVariable.getSdqq(), "yyyy-MM-dd"));
					}
					if(vo.getSdqjz()==null){
						vo.setSdqjz(DateUtil.format(GrsdsSbTemplateVariable.getSdqz(), "yyyy-MM-dd"));
					}
					if(vo.getSfmxsb()==null){
						vo.setSfmxsb("1");
					}
					e.printStackTrace();
				}
				// Rows with errors are still added; callers must check jsjg to tell valid rows
				// from invalid ones.
				data.add(vo) ; //添加单条数据
			}
	      } // 循环结束
		return null;
	}

	/**
	 * 写表格数据
	 */
	public static String writeExcel(String filePath, List<TdhyVO> data){
		// Null on success; otherwise the exception's message.
		String cwxx=null;
		try {
			DcExcel03(filePath,data);
		} catch (FileNotFoundException e) {
			cwxx = e.getMessage();
			e.printStackTrace();
		} catch (IOException e) {
			cwxx = e.getMessage();
			e.printStackTrace();
		}
		// Swaps the phrase found in the message when the target file is held open elsewhere for a
		// hint to close that file.
		if(cwxx!=null&&cwxx.contains("进程无法访问")){
			cwxx = cwxx.replace("进程无法访问", "请先关闭该文件");
		}
		return cwxx;
	}
	
	private static void DcExcel03(String filePath, List<TdhyVO> data) throws FileNotFoundException, IOException {

		// The template is read again for every export, so earlier exports leave no data in it.
		FileInputStream fis = new FileInputStream(SBXXMB03);

        HSSFWorkbook workbook=new HSSFWorkbook(fis);
        fis.close();
        outputDataToExcel(workbook,filePath,data);
		
		
	}

	/**
	 * Writes into the first sheet by position, placing list item r in row r+2. Template rows past
	 * the end of the list are left as they are. Output goes to filePath, replacing any existing
	 * file there.
	 */
	public static void outputDataToExcel(Workbook workbook,String filePath, List<TdhyVO> data) 
            throws IOException {
        // 取第一个sheet
        Sheet sheet = workbook.getSheetAt(0);
        
        Row rowXls = null;
        Cell cell = null;
        // 遍历集合数据，产生数据行
        for (int r = 0; r < data.size(); r++) {
        	TdhyVO vo = data.get(r);
            rowXls = sheet.getRow(r + 2);
            if(rowXls==null){
            	// 建立新行
                rowXls = sheet.createRow(r + 2);
                // Cells 0–26 are created up front because setDataToCell calls getCell and would
                // get null for a missing cell.
                for (int c = 0; c <=26; c++) {
                	cell = rowXls.createCell(c);
                }
            }else{
            	for(int c = 0;c<=26;c++){
            		// Existing cells keep their style; only missing ones are created.
            		if(rowXls.getCell(c)==null){
            			cell = rowXls.createCell(c);
            		}

            	}
            	
            }
            setDataToCell(vo, rowXls,r);
        }
        
        FileOutputStream fos = new FileOutputStream(filePath);
		workbook.write(fos);
		fos.close();
    }

	/**
	 * Fills cells 0–25 of one row from the VO; every cell must already exist.
	 */
	private static void setDataToCell(TdhyVO vo, Row rowXls,int r) {

		// 序号
		Cell cell = rowXls.getCell(0);
		// The serial number is renumbered from list position, so the first item gets 1, whatever
		// xh was read on import.
		cell.setCellValue(r+1);
		
		cell = rowXls.getCell(1);
		cell.setCellValue(vo.getXm());
				
		cell = rowXls.getCell(2);
		cell.setCellValue(vo.getZzlxmc());

		// 身份证件号码
		cell = rowXls.getCell(3);
		// Written as a string cell, so leading zeros survive a round trip and import takes the
		// text branch.
		cell.setCellValue(vo.getZzhm());
		

		// 所得项目名称
		cell = rowXls.getCell(4);
		cell.setCellValue(vo.getSdxmmc());


		// 所得期间起
		cell = rowXls.getCell(5);
		// Dates are written as text, so re-importing them goes through the pattern check.
		cell.setCellValue(vo.getSdqjq());

		// 所得期间止
		cell = rowXls.getCell(6);
		cell.setCellValue(vo.getSdqjz());
		

		// 全年收入
		cell = rowXls.getCell(7);
		cell.setCellValue(vo.getQnsre());
		

		// 全年免税所得额
		cell = rowXls.getCell(8);
		cell.setCellValue(vo.getQnmssdje());
		
		cell = rowXls.getCell(9);
		cell.setCellValue(vo.getQnylbxje());

		cell = rowXls.getCell(10);
		cell.setCellValue(vo.getQnyilbxje());
		
		//分项扣除失业保险费金额合计
		cell = rowXls.getCell(11);
		cell.setCellValue(vo.getQnsybxje());

		//分项扣除住房公积金金额合计
		cell = rowXls.getCell(12);
		cell.setCellValue(vo.getQnzfgjjje());
		

		//分项扣除其他项目金额合计
		cell = rowXls.getCell(13);
		cell.setCellValue(vo.getQnsqkcxmqtje());
		

		//允许扣除的项目金额合计
		cell = rowXls.getCell(14);
		// Column 14 is exported but skipped on import.
		cell.setCellValue(vo.getQnsqkcxmjehj());
		

		//基本减除费用
		cell = rowXls.getCell(15);
		cell.setCellValue(vo.getQnjcfye());
		

		//准予扣除的捐赠额
		cell = rowXls.getCell(16);
		cell.setCellValue(vo.getZykcdjze());
		

		//应纳税所得额
		cell = rowXls.getCell(17);
		cell.setCellValue(vo.getYpjynssde());
		

		//税率
		cell = rowXls.getCell(18);
		// The rate is scaled to a percentage, so 0.2 is written as 20.
		cell.setCellValue(vo.getSl()*100);
		

		//速算扣除数
		cell = rowXls.getCell(19);
		cell.setCellValue(vo.getSskcs());
		

		//应纳税额
		cell = rowXls.getCell(20);
		cell.setCellValue(vo.getYpjynse());
	
		
		cell = rowXls.getCell(21);
		cell.setCellValue(vo.getQnyingkjse());
		
		//减免税额
		cell = rowXls.getCell(22);
		cell.setCellValue(vo.getJmse());
		
		//已预缴税额
		cell = rowXls.getCell(23);
		cell.setCellValue(vo.getQnyujse());
		
		//应补（退）税额
		cell = rowXls.getCell(24);
		// Column 24 is exported but not read back on import.
		cell.setCellValue(vo.getYbtse());
		

		//备注
		cell = rowXls.getCell(25);
		cell.setCellValue(vo.getBz());
      
	}
	

}
