/*
 * Moves employee records between two-sheet Excel workbooks and lists of YgxxVO using the jxl
 * library. Sheet 0 holds the first list and sheet 1 the second. importSheetData parses rows into
 * the caller's lists and returns an error message or null. exportSheetData writes the lists back,
 * taking headers, column widths and a third rules sheet from the template file YGXXMB. Coded
 * columns hold a code followed directly by its display name: import splits them by a fixed code
 * length, and export rebuilds them with getMcbydm from the shared code tables held by XxwhPane.
 */
package com.mitetia.etp.gui.xxwh;

import com.mitetia.etax.bizimpl.exception.TaxBaseBizException;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.SfzmhmHelper;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.gui.model.YgxxVO;

import java.io.File;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Pattern;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.NumberFormats;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.apache.log4j.Logger;

public class ExcelHelper {
	private static final Logger logger = Logger.getLogger(ExcelHelper.class);
	/**
	 * Template workbook read by exportSheetData; its first three sheets supply the copied headers,
	 * the column widths and the rules sheet.
	 */
	public static String YGXXMB = EtpConst.downloadhzd + "/ygxxmb_new.xls";
	// 日期格式 yyyy-mm-dd
	public static  Pattern pattern = Pattern.compile("[1-2][0-9]{3}-[0-1][0-9]-[0-3][0-9].*");

	/**
	 * 导入Excel信息
	 */
	public static String importSheetData(List<YgxxVO> gnlist,List<YgxxVO> gwlist,String url) {
		// Fills gnlist from sheet 0 and gwlist from sheet 1, appending to whatever the lists
		// already hold. Returns null when both sheets parse and a user-facing message otherwise;
		// rows added before a failure stay in the lists.
		Workbook workbook = null;
		String cwxx = null;
		try {
			workbook = Workbook.getWorkbook(new File(url));
			Sheet sheet =  workbook.getSheet(0); // 含有国内员工信息的表
			YgxxVO ygxx = null;
			// Row 0 is the header, so data starts at row 1; the first row whose column 0 is empty
			// ends the sheet, and any rows after that gap are ignored.
			for (int i = 1; i < sheet.getRows(); i++) {
				String str = sheet.getCell(0, i).getContents(); // 注册登记状态
				if(!"".equals(str)){
					ygxx = new YgxxVO();
					// The id is the sheet row index, not a running count of rows read.
					ygxx.setId(i);
					// The current user's registration number must parse as an integer; if it does
					// not, the NumberFormatException ends in the generic catch message.
					ygxx.setNsrnbm(Integer.valueOf(CurrentUser.get_Djxh()));
					// A coded cell holds the code followed by its name with no separator, and
					// column 0 uses a one-character code: "2ABC" gives code "2" and name "ABC". A
					// cell shorter than the code length throws and ends the import with the
					// generic message.
					ygxx.setZhdjzt_dm(sheet.getCell(0, i).getContents().substring(0,1)); // 注册登记状态代码
					ygxx.setZhdjzt_mc(sheet.getCell(0, i).getContents().substring(1)); // 注册登记状态名称
					ygxx.setSfzmlb_dm(sheet.getCell(1, i).getContents().substring(0,1)); // 证件类型代码
					ygxx.setSfzmlb_mc(sheet.getCell(1, i).getContents().substring(1)); // 证件类型名称
					// Only for certificate type code "6" is the number passed through
					// SfzmhmHelper.getSfzmhm18; a TaxBaseBizException from it becomes the
					// certificate-number message in the catch.
					if("6".equals(ygxx.getSfzmlb_dm())){
						ygxx.setSfzmhm(SfzmhmHelper.getSfzmhm18(sheet.getCell(2, i).getContents().trim())); // 证件号码
					}else{
						ygxx.setSfzmhm(sheet.getCell(2, i).getContents().trim()); // 证件号码
					}
					ygxx.setXm(sheet.getCell(3, i).getContents().trim()); // 姓名
					ygxx.setXb_dm(sheet.getCell(4, i).getContents().substring(0, 1)); // 性别代码
					ygxx.setXb(sheet.getCell(4, i).getContents().substring(1)); // 性别名称
					ygxx.setYgfs_dm(sheet.getCell(5, i).getContents().substring(0, 1)); // 员工方式代码
					ygxx.setYgfs_mc(sheet.getCell(5, i).getContents().substring(1)); // 员工方式名称
					ygxx.setNxz_dm(sheet.getCell(6, i).getContents().substring(0, 1)); // 年薪制代码
					ygxx.setNxz(sheet.getCell(6, i).getContents().substring(1)); // 年薪制名称
					// Job and specialty columns use two-character codes, so "01ABC" splits into
					// "01" and "ABC".
					ygxx.setZw_dm(sheet.getCell(7, i).getContents().substring(0, 2)); // 职务代码
					ygxx.setZw_mc(sheet.getCell(7, i).getContents().substring(2)); // 职务名称
					ygxx.setZy_dm(sheet.getCell(8, i).getContents().substring(0, 2)); // 专业代码
					ygxx.setZy_mc(sheet.getCell(8, i).getContents().substring(2)); // 专业名称
					ygxx.setRz_rq(sheet.getCell(9, i).getContents()); // 入职日期
					// The pattern needs four digits starting with 1 or 2, then dash-separated
					// month and day, and allows trailing text. So "2013-01-01 00:00:00" passes
					// while "2013/01/01" fails; the value is tested untrimmed.
					if (ygxx.getRz_rq() == null || !pattern.matcher(ygxx.getRz_rq()).matches()) {
						cwxx = "国内员工信息入职日期格式有误，格式应为yyyy-mm-dd（例：2013-01-01）,请在EXCEL中修改后重新导入！";
						// break leaves only the sheet 0 loop: this row is not added, earlier rows
						// are kept, and sheet 1 is still read, where a later error message
						// replaces this one.
						break;
					}
					ygxx.setPzsdfs_dm(sheet.getCell(10, i).getContents().substring(0, 1)); // 批准时点方式代码
					ygxx.setPzsdfs_mc(sheet.getCell(10, i).getContents().substring(1)); // 批准时点方式名称
					ygxx.setTx_dz(sheet.getCell(11, i).getContents()); // 通讯地址
					ygxx.setYzbm(sheet.getCell(12, i).getContents()); // 邮政编码
					ygxx.setLx_dh(sheet.getCell(13, i).getContents()); // 联系电话
					// These values do not come from sheet 0 and are fixed for every imported row.
					ygxx.setGrcxmm("123456"); // 个人查询密码
					ygxx.setGjdq_dm("156"); // 国籍代码
					ygxx.setSsgjdq_dm("156"); // 所属国家代码
					ygxx.setXybz("1");// 协议标志默认为可采集
					ygxx.setYxbz("1");
					gnlist.add(ygxx);
				}else{
					break;
				}
			}		
			// Sheet 1 has its own column layout, with a foreign name and a birth date added, so
			// its column numbers differ from sheet 0.
			sheet =  workbook.getSheet(1); // 含有国外员工信息的表
			for (int i = 1; i < sheet.getRows(); i++) {
				String str = sheet.getCell(0, i).getContents();
				if(!"".equals(str)){
					ygxx = new YgxxVO();
					ygxx.setId(i);
					ygxx.setNsrnbm(Integer.valueOf(CurrentUser.get_Djxh()));
					ygxx.setZhdjzt_dm(sheet.getCell(0, i).getContents().substring(0, 1)); // 注册登记状态代码
					ygxx.setZhdjzt_mc(sheet.getCell(0, i).getContents().substring(1)); // 注册登记状态名称
					ygxx.setSfzmlb_dm(sheet.getCell(1, i).getContents().substring(0, 1)); // 证件类型代码
					ygxx.setSfzmlb_mc(sheet.getCell(1, i).getContents().substring(1)); // 证件类型名称
					ygxx.setSfzmhm(sheet.getCell(2, i).getContents().trim()); // 证件号码
					ygxx.setXm(sheet.getCell(3, i).getContents().trim()); // 姓名
					ygxx.setXm_e(sheet.getCell(4, i).getContents().trim()); // 姓名外文
					ygxx.setXb_dm(sheet.getCell(5, i).getContents().substring(0, 1)); // 性别代码
					ygxx.setXb(sheet.getCell(5, i).getContents().substring(1)); // 性别
					ygxx.setCs_rq(sheet.getCell(6, i).getContents()); // 出生日期
					// The birth date is trimmed for the check but stored as read.
					if (ygxx.getCs_rq() == null || !pattern.matcher(ygxx.getCs_rq().trim()).matches()) {
						cwxx = "国外员工信息出生日期格式有误，格式应为yyyy-mm-dd（例：2013-01-01）,请在EXCEL中修改后重新导入！";
						break;
					}
					// Nationality columns use three-character codes.
					ygxx.setGjdq_dm(sheet.getCell(7, i).getContents().substring(0, 3)); // 国籍代码
					ygxx.setGjdq_mc(sheet.getCell(7, i).getContents().substring(3)); // 国籍名称
					ygxx.setSsgjdq_dm(sheet.getCell(8, i).getContents().substring(0, 3)); // 所属国家代码
					ygxx.setSsgjdq_mc(sheet.getCell(8, i).getContents().substring(3)); // 所属国家名称
					ygxx.setSfjs_dm(sheet.getCell(9, i).getContents().substring(0, 1)); // 是否境税代码
					ygxx.setSfjs(sheet.getCell(9, i).getContents().substring(1)); // 是否境税
					ygxx.setNxz_dm(sheet.getCell(10, i).getContents().substring(0, 1)); // 年薪制代码
					ygxx.setNxz(sheet.getCell(10, i).getContents().substring(1)); // 年薪制
					ygxx.setZw_dm(sheet.getCell(11, i).getContents().substring(0, 2)); // 职务代码
					ygxx.setZw_mc(sheet.getCell(11, i).getContents().substring(2)); // 职务
					ygxx.setZy_dm(sheet.getCell(12, i).getContents().substring(0, 2)); // 专业代码
					ygxx.setZy_mc(sheet.getCell(12, i).getContents().substring(2)); // 专业
					ygxx.setPzsdfs_dm(sheet.getCell(13, i).getContents().substring(0, 1)); // 批准时点方式代码
					ygxx.setPzsdfs_mc(sheet.getCell(13, i).getContents().substring(1)); // 批准时点方式
					ygxx.setJwzz_dz(sheet.getCell(14, i).getContents()); // 境外住址
					ygxx.setJwfwdw(sheet.getCell(15, i).getContents()); // 境外服务单位
					ygxx.setTx_dz(sheet.getCell(16, i).getContents()); // 通讯地址
					ygxx.setYzbm(sheet.getCell(17, i).getContents()); // 邮政编码
					ygxx.setLx_dh(sheet.getCell(18, i).getContents()); // 联系电话
					ygxx.setRz_rq(sheet.getCell(19, i).getContents()); // 入职日期
					if (ygxx.getRz_rq() == null || !pattern.matcher(ygxx.getRz_rq()).matches()) {
						cwxx = "国外员工信息入职日期格式有误，格式应为yyyy-mm-dd（例：2013-01-01）,请在EXCEL中修改后重新导入！";
						break;
					}
					ygxx.setGrcxmm("123456"); // 个人查询密码
					ygxx.setXybz("1");// 协议标志默认为可采集
					ygxx.setYxbz("1");
					gwlist.add(ygxx);
				}else{
					break;
				}
			}		
		} catch (Exception e) {
			// An exception from opening the file, a missing sheet or a short cell lands here and
			// replaces any message set earlier.
			if (e.getClass() != null && e.getClass() == TaxBaseBizException.class) {
				cwxx = "国内员工身份证号码格式有误，请检查";
			}else{
				cwxx = "导入excel失败，请根据excel模板的填表说明检查excel每列值的格式是否正确！";
			}
		} finally{
			// Closing in finally releases the file even after a parse error or an early break.
			if (workbook != null) {
				workbook.close();
			}
		}
		return cwxx;
	}
	/**
	 * 导出EXCEL信息
	 */
	public static boolean exportSheetData(List<YgxxVO> gnlist,List<YgxxVO> gwlist,String url) {
		// Returns true only if every step through the final close succeeded; any exception is
		// logged and false is returned.
		boolean flag =  false;
		WritableWorkbook workbook = null;
		Workbook tempwb = null;
		try {
			/**
			 * 创建和模板Excel一样的单元格格式
			 */
			workbook = Workbook.createWorkbook(new File(url));
			tempwb = Workbook.getWorkbook(new File(YGXXMB));
			
			final int S0 = 0; // 含有国内员工信息的表
			final int S1 = 1; // 含有国外员工信息的表
			final int S2 = 2; // 录入规则
			/**
			 * 国内员工信息填充
			 */
			WritableSheet gnsheet = createSheet(workbook, tempwb.getSheet(S0), S0);
			// List element i-1 goes to sheet row i because row 0 holds the copied header.
			for (int i = 1; i <= gnlist.size(); i++) {
				YgxxVO ygxx = gnlist.get(i - 1);
				// The code followed by its looked-up name rebuilds the combined text that
				// importSheetData splits, so an exported file can be read back by the import.
				gnsheet.addCell(new Label(0, i, ygxx.getZhdjzt_dm() + getMcbydm(XxwhPane.rzztData, ygxx.getZhdjzt_dm())));
				gnsheet.addCell(new Label(1, i, ygxx.getSfzmlb_dm() + getMcbydm(XxwhPane.zjlxData, ygxx.getSfzmlb_dm())));
				gnsheet.addCell(new Label(2, i, ygxx.getSfzmhm()));
				gnsheet.addCell(new Label(3, i, ygxx.getXm()));
				gnsheet.addCell(new Label(4, i, ygxx.getXb_dm() + getMcbydm(XxwhPane.xbData, ygxx.getXb_dm())));
				gnsheet.addCell(new Label(5, i, ygxx.getYgfs_dm() + getMcbydm(XxwhPane.ygfsData,ygxx.getYgfs_dm())));
				gnsheet.addCell(new Label(6, i, ygxx.getNxz_dm() + getMcbydm(XxwhPane.gznxzData, ygxx.getNxz_dm())));
				gnsheet.addCell(new Label(7, i, ygxx.getZw_dm() + getMcbydm(XxwhPane.zwData, ygxx.getZw_dm())));
				gnsheet.addCell(new Label(8, i, ygxx.getZy_dm() + getMcbydm(XxwhPane.zyData, ygxx.getZy_dm())));
				gnsheet.addCell(new Label(9, i, ygxx.getRz_rq().toString()));
				gnsheet.addCell(new Label(10, i, ygxx.getPzsdfs_dm() + getMcbydm(XxwhPane.pzsdfsData, ygxx.getPzsdfs_dm())));
				gnsheet.addCell(new Label(11, i, ygxx.getTx_dz()));
				gnsheet.addCell(new Label(12, i, ygxx.getYzbm()));
				gnsheet.addCell(new Label(13, i, ygxx.getLx_dh()));
			}
			
			/**
			 * 国外员工信息填充
			 */
			WritableSheet gwsheet = createSheet(workbook, tempwb.getSheet(S1), S1);
			for (int i = 1; i <= gwlist.size(); i++) {
				YgxxVO ygxx = gwlist.get(i - 1);
				gwsheet.addCell(new Label(0, i, ygxx.getZhdjzt_dm() + getMcbydm(XxwhPane.rzztData, ygxx.getZhdjzt_dm())));
				gwsheet.addCell(new Label(1, i, ygxx.getSfzmlb_dm() + getMcbydm(XxwhPane.zjlxData, ygxx.getSfzmlb_dm())));
				gwsheet.addCell(new Label(2, i, ygxx.getSfzmhm()));
				gwsheet.addCell(new Label(3, i, ygxx.getXm()));
				gwsheet.addCell(new Label(4, i, ygxx.getXm_e()));
				gwsheet.addCell(new Label(5, i, ygxx.getXb_dm() + getMcbydm(XxwhPane.xbData, ygxx.getXb_dm())));
				gwsheet.addCell(new Label(6, i, ygxx.getCs_rq()));
				gwsheet.addCell(new Label(7, i, ygxx.getGjdq_dm() + getMcbydm(XxwhPane.gjdqData, ygxx.getGjdq_dm())));
				gwsheet.addCell(new Label(8, i, ygxx.getSsgjdq_dm() + getMcbydm(XxwhPane.gjdqData, ygxx.getSsgjdq_dm())));
				gwsheet.addCell(new Label(9, i, ygxx.getSfjs_dm() + getMcbydm(XxwhPane.jsData, ygxx.getSfjs_dm())));
				gwsheet.addCell(new Label(10, i, ygxx.getNxz_dm() + getMcbydm(XxwhPane.gznxzData, ygxx.getNxz_dm())));
				gwsheet.addCell(new Label(11, i, ygxx.getZw_dm() + getMcbydm(XxwhPane.zwData, ygxx.getZw_dm())));
				gwsheet.addCell(new Label(12, i, ygxx.getZy_dm() + getMcbydm(XxwhPane.zyData, ygxx.getZy_dm())));
				gwsheet.addCell(new Label(13, i, ygxx.getPzsdfs_dm() + getMcbydm(XxwhPane.pzsdfsData, ygxx.getPzsdfs_dm())));
				gwsheet.addCell(new Label(14, i, ygxx.getJwzz_dz()));
				gwsheet.addCell(new Label(15, i, ygxx.getJwfwdw()));
				gwsheet.addCell(new Label(16, i, ygxx.getTx_dz()));
				gwsheet.addCell(new Label(17, i, ygxx.getYzbm()));
				gwsheet.addCell(new Label(18, i, ygxx.getLx_dh()));
				gwsheet.addCell(new Label(19, i, ygxx.getRz_rq()));
			}
			
			/**
			 * 录入规则拷贝
			 */
			workbook.importSheet(tempwb.getSheet(S2).getName(), S2, tempwb.getSheet(S2));
			
			// 写入Excel工作表
			workbook.write();	
			// The template is only read from, so closing it after the write just releases its
			// file.
			tempwb.close();
			workbook.close();
			flag =true;
		} catch (Exception e) {
			logger.info("类com.foresee.etp.ctp.gui.xxwh.ExcelHelper，错误信息："+e);
		}
		return flag;
	}

	/** 将模板中的单元格格式和原excel一致
	 */
	private static WritableSheet createSheet(WritableWorkbook workbook, Sheet sheet, int n) throws Exception {
		// One text format is shared by every copied column, so values typed into these columns
		// later are kept as text.
		WritableCellFormat wcf1 = new WritableCellFormat(NumberFormats.TEXT); // 单元格格式
		WritableSheet ws = workbook.createSheet(sheet.getName(), n);
		// Only the template's header row is copied; the new sheet takes its contents and widths
		// but not its cell styles.
		Cell[] cell = sheet.getRow(0);
		for (int i = 0; i < cell.length; i++) {
			ws.addCell(new Label(cell[i].getColumn(), 0, cell[i].getContents()));
			ws.setColumnView(i, sheet.getColumnView(i).getDimension(), wcf1);
		} 
		return ws;
	}

	/**
	 * 根据代码获取名称
	 * @param key 代码
	 * @return String 名称
	 */
	private static String getMcbydm(Vector<Object> vc,String key){
		// Returns the first non-null name for key while walking the maps in order, or null if no
		// map has it or the vector is empty. With maps {"1"→A} then {"1"→B}, key "1" gives A. Each
		// element must be a Map<String,String>, or the cast throws ClassCastException.
		String mc = null;
		Enumeration e = vc.elements();
		while (e.hasMoreElements()) {
			Map<String,String> map = (Map<String,String>) e.nextElement();
			mc = map.get(key);
			if (mc != null){
				break;
			}
		}
		return mc;
	}
}
