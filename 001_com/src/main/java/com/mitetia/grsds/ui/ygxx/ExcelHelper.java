/*
 * Reads and writes the employee workbook used for bulk employee import and export, with domestic
 * staff on the first sheet and foreign staff on the second. importSheetData parses each data row
 * into a YgxxVO, checks code-prefixed cells and dates, and fills the two caller-supplied lists. It
 * returns null on success or a user-facing message on the first problem found. exportSheetData
 * rebuilds a workbook from the template: createSheet copies each template sheet's header row and
 * column widths, and getMcbydm turns stored codes back into "code+name" cell text so the file can
 * be imported again.
 */
package com.mitetia.grsds.ui.ygxx;

import com.mitetia.grsds.common.GrsdsConst;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.db.model.YgxxVO;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.util.SfzmhmHelper;

import java.io.File;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.NumberFormats;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class ExcelHelper {

	private static final Logger logger = Logger.getLogger(ExcelHelper.class);
	/**
	 * 员工信息模板路径
	 */
	public static String YGXXMB = GrsdsConst.DATA_MB_DIR + "/ygxxmb_new.xls";
	/**
	 * 日期验证规则
	 */
	public static Pattern pattern = Pattern
			.compile("[1-2][0-9]{3}-[0-1]?[0-9]-[0-3]?[0-9].*");
	/**
	 * 日期备用验证规则-支持2017/1/1格式
	 */
	public static Pattern pattern2 = Pattern
			.compile("[1-2][0-9]{3}/[0-1]?[0-9]/[0-3]?[0-9].*");
	/**
	 * 性别代码验证规则
	 */
	public static Pattern xbjyzz = Pattern.compile("[0-1]");

	/**
	 * 获得excel的数据
	 */
	public static String importSheetData(List<YgxxVO> gnlist,
			List<YgxxVO> gwlist, String url) {
		// Stays null while every row is valid; any validation failure or caught exception sets it
		// to the message returned to the caller.
		String cwxx = null;
		Workbook workbook = null;
		try {
			workbook = Workbook.getWorkbook(new File(url));
			Sheet sheet = workbook.getSheet(0);
			String sfzmlb_dm = null;
			String sfzmlb_mc = null;
			String sfzmhm = null;
			String xm = null;
			String xbdm = null;
			String xbmc = null;
			String rz_rq = null;
			String yx = null;
			String jbyanglaobx = null;
			String jbyiliaobx = null;
			String sybxf = null;
			String zfgjj = null;
			String qthnj = null;
			String njzy = null;
			String nxz_dm = null;
			String nxz_mc = null;
			String zw_dm = null;
			String zw_mc = null;
			String zydm = null;
			String zymc = null;
			String endZydm = null;
			String tx_dz = null;
			String yzbm = null;
			String lx_dh = null;

			//数据从第二行开始读取
			for (int i = 1; i < sheet.getRows(); i++) {
				String testNull = sheet.getCell(0, i).getContents();
				if ("".equals(testNull)) {
					break;
				}
				YgxxVO ygxx = new YgxxVO();
				ygxx.setId(i);

				// Code-prefixed cells hold a one-character code followed by its name, so the
				// string is split at index 1; an empty cell here cannot happen because empty rows
				// were already stopped above.
				ygxx.setZhdjzt_dm(sheet.getCell(0, i).getContents()
						.substring(0, 1));
				ygxx.setZhdjzt_mc(sheet.getCell(0, i).getContents()
						.substring(1));

				// Takes the first run of digits anywhere in the cell as the ID type code, e.g.
				// "201xxx" gives "201". The name is always taken from index 3 on, whatever the
				// code's length.
				Pattern p = Pattern.compile("(\\d+)");
				Matcher m = p.matcher(sheet.getCell(1, i).getContents());
				if (m.find()) {
						sfzmlb_dm = m.group(1);
					  
				} else {
					cwxx = "国内员工身份证明类别错误。";
					break;
				}
				ygxx.setSfzmlb_dm(sfzmlb_dm);
				ygxx.setSfzmlb_mc(sheet.getCell(1, i).getContents().substring(3));
				
				// 证件类别为6时取18位证件号码
				if("6".equals(ygxx.getSfzmlb_dm())){
					sfzmhm = SfzmhmHelper.getSfzmhm18(sheet.getCell(2, i).getContents().trim());
				}else{
					sfzmhm = sheet.getCell(2, i).getContents().trim();
				}
				ygxx.setSfzmhm(sfzmhm);
				//证件类别为201时，号码保存为大写
				if("201".equals(ygxx.getSfzmlb_dm()) && ygxx.getSfzmhm()!=null){
					ygxx.setSfzmhm(ygxx.getSfzmhm().toUpperCase());
				}
				ygxx.setXm(sheet.getCell(3, i).getContents().trim());
				// substring(0,1) throws on an empty gender cell, which ends the import with the
				// generic message from the catch block.
				String xbStr = sheet.getCell(4, i).getContents().substring(0,1);
				Matcher xbjyxx = xbjyzz.matcher(xbStr);
				if(xbjyxx.matches()){
					xbdm = sheet.getCell(4, i).getContents().substring(0, 1);
				}else{
					cwxx = "员工性别格式有误，格式应为0男或1女，请在EXCEL中修改";
					break;
				}
				ygxx.setXbdm(xbdm);
				xbmc = sheet.getCell(4, i).getContents().substring(1);
				ygxx.setXbmc(xbmc);
				rz_rq = sheet.getCell(5, i).getContents();
				// Domestic dates are normalised before checking: "/" becomes "-", and when the
				// first "-" sits at index 2 the year is taken as two digits and "20" is prepended.
				// Example: "17/1/1" becomes "17-1-1", then "2017-1-1", which matches pattern.
				if(StringUtils.isNotBlank(rz_rq)){
					rz_rq = rz_rq.replaceAll("/", "-");
					//两位年份的日期（如17-1-1）前面补上"20"
					if(rz_rq.indexOf("-")==2){
						rz_rq = "20" + rz_rq;
					}
				}
				if (StringUtils.isBlank(rz_rq) || !pattern.matcher(rz_rq).matches()) {
					cwxx = "国内员工信息入职日期格式有误，格式应为yyyy-mm-dd（例：2013-01-01），请在EXCEL中修改后重新导入。";
					break;
				}
				ygxx.setRz_rq(rz_rq);
				yx = sheet.getCell(6, i).getContents();
				jbyanglaobx = sheet.getCell(7, i).getContents();
				jbyiliaobx = sheet.getCell(8, i).getContents();
				sybxf = sheet.getCell(9, i).getContents();
				zfgjj = sheet.getCell(10, i).getContents();
				qthnj = sheet.getCell(11, i).getContents();
				njzy = sheet.getCell(12, i).getContents();
				// Empty amount cells become 0; any other text goes through Double.valueOf, so a
				// non-numeric value throws and produces the generic failure message.
				ygxx.setYx("".equals(yx) ? 0 : Double.valueOf(yx).doubleValue());
				ygxx.setJbyanglaobx("".equals(jbyanglaobx) ? 0 : Double
						.valueOf(jbyanglaobx).doubleValue());
				ygxx.setJbyiliaobx("".equals(jbyiliaobx) ? 0 : Double
						.valueOf(jbyiliaobx).doubleValue());
				ygxx.setSybxf("".equals(sybxf) ? 0 : Double.valueOf(sybxf)
						.doubleValue());
				ygxx.setZfgjj("".equals(zfgjj) ? 0 : Double.valueOf(zfgjj)
						.doubleValue());
				ygxx.setQthnj("".equals(qthnj) ? 0 : Double.valueOf(qthnj)
						.doubleValue());
				ygxx.setNjzy("".equals(njzy) ? 0 : Double.valueOf(njzy)
						.doubleValue());

				// Code and name come from the same cell: the first character is stored as the code
				// and the rest as the name, with an empty cell giving empty strings for both.
				nxz_dm = sheet.getCell(13, i).getContents();
				nxz_mc = sheet.getCell(13, i).getContents();
				zw_dm = sheet.getCell(14, i).getContents();
				zw_mc = sheet.getCell(14, i).getContents();
				ygxx.setNxz_dm("".equals(nxz_dm) ? "" : nxz_dm.substring(0, 1));
				ygxx.setNxz("".equals(nxz_mc) ? "" : nxz_mc.substring(1));
				ygxx.setZw_dm("".equals(zw_dm) ? "" : zw_dm.substring(0, 1));
				ygxx.setZw_mc("".equals(zw_mc) ? "" : zw_mc.substring(1));
				// The occupation code is the first two characters. If the second character takes
				// more than one byte in the platform default encoding, the code was probably a
				// single character followed directly by its name, so the row is rejected.
				if(sheet.getCell(15, i).getContents()!=null&&!sheet.getCell(15, i).getContents().equals("")){
					zydm = sheet.getCell(15, i).getContents().substring(0, 2);
					endZydm = zydm.substring(zydm.length() - 1, zydm.length());
					if (endZydm.getBytes().length > 1) {
					   cwxx = "请检查职业代码是否设置正确，并在EXCEL中修改后重新导入。";
					   break;
					}
					zymc = sheet.getCell(15, i).getContents().substring(2);
					ygxx.setZy_dm(zydm);
					ygxx.setZy_mc(zymc);
				}
			    tx_dz = sheet.getCell(16, i).getContents();
			    yzbm = sheet.getCell(17, i).getContents();
			    lx_dh = sheet.getCell(18, i).getContents();
			    ygxx.setTx_dz(tx_dz);
			    ygxx.setYzbm(yzbm);
				ygxx.setLx_dh(lx_dh);
				// Fields not in the sheet are filled here: the current user's identifier, a fixed
				// value for grcxmm, the fixed code "156" for both country fields, and "1" for the
				// two flags.
				ygxx.setNsrsbh(GrsdsCurrentUser.getDjxh());
				ygxx.setGrcxmm("123456");
				ygxx.setGjdq_dm("156");
				ygxx.setSsgjdq_dm("156");
				ygxx.setXy_bz("1");
				ygxx.setYx_bz("1");
				gnlist.add(ygxx);
			}
			/**
			 * 读取国外员工信息
			 */
			sheet = workbook.getSheet(1);
			String gjdq_dm = null;
			String gjdq_mc = null;
			String ssgjdq_dm = null;
			String ssgjdq_mc = null;
			String sfjs_dm = null;
			String sfjs = null;
			String xm_e = null;
			String csrq = null;
			String jwzz_dz = null;
			String jwfwdw = null;
			for (int i = 1; i < sheet.getRows(); i++) {
				String testNull = sheet.getCell(0, i).getContents();
				if ("".equals(testNull)) {
					break;
				}
				YgxxVO ygxx = new YgxxVO();
				ygxx.setId(i);
				ygxx.setZhdjzt_dm(sheet.getCell(0, i).getContents()
						.substring(0, 1));
				ygxx.setZhdjzt_mc(sheet.getCell(0, i).getContents()
						.substring(1));

				// Foreign ID type is taken as exactly the first three characters, unlike the digit
				// search used for domestic rows; a cell shorter than three characters throws.
				sfzmlb_dm = sheet.getCell(1, i).getContents()
						.substring(0, 3);
				ygxx.setSfzmlb_dm(sfzmlb_dm);
				sfzmlb_mc = sheet.getCell(1, i).getContents()
						.substring(3);
				ygxx.setSfzmlb_mc(sfzmlb_mc);
				sfzmhm = sheet.getCell(2, i).getContents().trim();
				ygxx.setSfzmhm(sfzmhm);
				xm = sheet.getCell(3, i).getContents().trim();
				ygxx.setXm(xm);
				xm_e = sheet.getCell(4, i).getContents().trim();
				ygxx.setXm_e(xm_e);
				String xbStr = sheet.getCell(5, i).getContents()
						.substring(0, 1);
				Matcher xbjyxx = xbjyzz.matcher(xbStr);
				if(xbjyxx.matches()){
					xbdm = sheet.getCell(5, i).getContents().substring(0, 1);
				}else{
					cwxx = "员工性别格式有误，格式应为0男或1女，请在EXCEL中修改";
					break;
				}
				ygxx.setXbdm(xbdm);
				ygxx.setXbmc(sheet.getCell(5, i).getContents().substring(1));
				csrq = sheet.getCell(6, i).getContents();
				// Foreign dates get no "/" conversion and must be exactly 10 characters, so
				// "2013-1-1" is rejected even though it matches pattern.
				if (StringUtils.isBlank(csrq) || !pattern.matcher(csrq).matches()
						|| csrq.length() != 10) {
					cwxx = "国外员工信息出生日期格式有误，格式应为yyyy-mm-dd（例：2013-01-01），请在EXCEL中修改后重新导入。";
					break;
				}
				ygxx.setCs_rq(csrq);
				
				// Country codes are the first three characters of the cell and the name is the
				// rest; the same split is used for both country columns.
				gjdq_dm = sheet.getCell(7, i).getContents()
						.substring(0, 3);
				gjdq_mc = sheet.getCell(7, i).getContents()
						.substring(3);
				ygxx.setGjdq_dm(gjdq_dm);
				ygxx.setGjdq_mc(gjdq_mc);
				ssgjdq_dm = sheet.getCell(8, i).getContents()
						.substring(0, 3);
				ssgjdq_mc = sheet.getCell(8, i).getContents()
						.substring(3);
				ygxx.setSsgjdq_dm(ssgjdq_dm);
				ygxx.setSsgjdq_mc(ssgjdq_mc);
				sfjs_dm = sheet.getCell(9, i).getContents().substring(0, 1);
				sfjs = sheet.getCell(9, i).getContents().substring(1);
				ygxx.setSfjs_dm(sfjs_dm);
				ygxx.setSfjs(sfjs);

				nxz_dm = sheet.getCell(10, i).getContents()
						.substring(0, 1);
				nxz_mc = sheet.getCell(10, i).getContents()
						.substring(1);
				ygxx.setNxz_dm(nxz_dm);
				ygxx.setNxz(nxz_mc);
				zw_dm = sheet.getCell(11, i).getContents()
						.substring(0, 1);
				zw_mc = sheet.getCell(11, i).getContents()
						.substring(1);
				ygxx.setZw_dm(zw_dm);
				ygxx.setZw_mc(zw_mc);
				// Unlike the domestic sheet, the occupation cell is required here; an empty cell
				// throws on substring and gives the generic message.
				zydm = sheet.getCell(12, i).getContents()
						.substring(0, 2);
				endZydm = zydm.substring(zydm.length() - 1, zydm.length());
				if (endZydm.getBytes().length > 1) {
				   cwxx = "请检查职业代码是否设置正确，并在EXCEL中修改后重新导入。";
				   break;
				}
				zymc = sheet.getCell(12, i).getContents().substring(2);
				ygxx.setZy_dm(zydm);
				ygxx.setZy_mc(zymc);
				jwzz_dz = sheet.getCell(13, i).getContents();
				jwfwdw = sheet.getCell(14, i).getContents();
				ygxx.setJwzz_dz(jwzz_dz);
				ygxx.setJwfwdw(jwfwdw);
				tx_dz = sheet.getCell(15, i).getContents();
				yzbm = sheet.getCell(16, i).getContents();
				lx_dh = sheet.getCell(17, i).getContents();
				ygxx.setTx_dz(tx_dz);
				ygxx.setYzbm(yzbm);
				ygxx.setLx_dh(lx_dh);
				rz_rq = sheet.getCell(18, i).getContents();
				if (StringUtils.isBlank(rz_rq) || !pattern.matcher(rz_rq).matches()
						|| rz_rq.length() != 10) {
					cwxx = "国外员工信息入职日期为空，或者格式有误，格式应为yyyy-mm-dd（例：2013-01-01），请在EXCEL中修改后重新导入。";
					break;
				}
				ygxx.setRz_rq(rz_rq);
				ygxx.setNsrsbh(GrsdsCurrentUser.getNsrsbh());
				ygxx.setGrcxmm("123456");
				ygxx.setXy_bz("1");
				ygxx.setYx_bz("1");
				gwlist.add(ygxx);
			}
			// The limit is checked only after both sheets are parsed, so the lists already hold
			// every row read when the over-5000 message is returned.
			int sbzrs=gnlist.size() + gwlist.size();
			if(sbzrs>5000){
            	cwxx="您好，一次性导入员工信息不能大于5000条，请分批导入。";
            }
		} catch (Exception e) {
              // Only an exception whose class is exactly TaxBaseBizException maps to the ID-number
              // message; subclasses fall to the generic message because the classes are compared
              // with ==.
              if(e.getClass()!=null && e.getClass()==TaxBaseBizException.class){
            	  cwxx = "国内员工身份证号码格式有误，请检查。";
              }else{
        	      cwxx="导入excel失败，请根据excel模板的填表说明检查excel每列值的格式是否正确。<br/>容易填错的列是前面带有数字代码的列，例如：性别列（0男），这种列可能会因为手动拖动Excel而被修改前面的代码。";
              }
              e.printStackTrace();
		} finally {
			// Closing in finally releases the workbook on success, on validation breaks and on
			// exceptions alike.
			if (workbook != null) {
				workbook.close();
			}
		}
		return cwxx;
	}

	/**
	 * 导出数据
	 */
	public static boolean exportSheetData(List<YgxxVO> gnlist,
			List<YgxxVO> gwlist, String url) {
		// Stays false unless every step up to closing both workbooks completes.
		boolean flag = false;
		WritableWorkbook workbook = null;
		Workbook tempwb = null;

		/* 设置导出的sheet页 */
		final int S0 = 0;
		final int S1 = 1;
		final int S2 = 2;
		try {
			workbook = Workbook.createWorkbook(new File(url));
			/*获得导出的模板*/
			tempwb = Workbook.getWorkbook(new File(YGXXMB));

			// Each output sheet takes the template sheet's name, header row and column widths, and
			// data starts at row 1 below the copied header.
			WritableSheet gnsheet = createSheet(workbook, tempwb.getSheet(S0),
					S0);
			String temp =null;
			for (int i = 1; i <= gnlist.size(); i++) {
				YgxxVO ygxx = gnlist.get((i - 1));
				// Coded columns are written as code followed by name, the same layout import
				// splits apart. When getMcbydm finds no name for the code, the cell is left empty
				// instead.
				gnsheet.addCell(new Label(0, i,(temp=getMcbydm(XxwhPane.rzztData,ygxx.getZhdjzt_dm()))==null?"":ygxx.getZhdjzt_dm()+temp));
				gnsheet.addCell(new Label(1, i, (temp=getMcbydm(XxwhPane.zjlxData,ygxx.getSfzmlb_dm()))==null?"":ygxx.getSfzmlb_dm()+temp));
				gnsheet.addCell(new Label(2, i, ygxx.getSfzmhm()));
				gnsheet.addCell(new Label(3, i, ygxx.getXm()));
				gnsheet.addCell(new Label(4, i, (temp=getMcbydm(XxwhPane.xbData,ygxx.getXbdm()))==null?"":ygxx.getXbdm()+temp));
				gnsheet.addCell(new Label(5, i, ygxx.getRz_rq()));
				// Income goes through BigDecimal.toPlainString to avoid exponent notation, e.g.
				// 1.0E7 becomes "10000000"; the other amounts use String.valueOf and can appear as
				// "1.0E7".
				gnsheet.addCell(new Label(6, i, String.valueOf(BigDecimal.valueOf(ygxx.getYx()).toPlainString())));
				gnsheet.addCell(new Label(7, i, String.valueOf(ygxx.getJbyanglaobx())));
				gnsheet.addCell(new Label(8, i, String.valueOf(ygxx.getJbyiliaobx())));
				gnsheet.addCell(new Label(9, i, String.valueOf(ygxx.getSybxf())));
				gnsheet.addCell(new Label(10, i, String.valueOf(ygxx.getZfgjj())));
				gnsheet.addCell(new Label(11, i, String.valueOf(ygxx.getQthnj())));
				gnsheet.addCell(new Label(12, i, String.valueOf(ygxx.getNjzy())));
				gnsheet.addCell(new Label(13, i, (temp=getMcbydm(XxwhPane.gznxzData,ygxx.getNxz_dm()))==null?"":ygxx.getNxz_dm()+temp));
				gnsheet.addCell(new Label(14, i, (temp=getMcbydm(XxwhPane.zwData,ygxx.getZw_dm()))==null?"":ygxx.getZw_dm()+temp));
				gnsheet.addCell(new Label(15, i, (temp=getMcbydm(XxwhPane.zyData,ygxx.getZy_dm()))==null?"":ygxx.getZy_dm()+temp));
				gnsheet.addCell(new Label(16, i, ygxx.getTx_dz()));
				gnsheet.addCell(new Label(17, i, ygxx.getYzbm()));
				gnsheet.addCell(new Label(18, i, ygxx.getLx_dh()));

			}
			// The foreign sheet replaces null text fields with empty strings, column for column in
			// the order importSheetData reads them, with the hire date last in column 18.
			WritableSheet gwsheet = createSheet(workbook, tempwb.getSheet(S1),S1);
			for (int j = 1; j <= gwlist.size(); j++) {
				YgxxVO ygxx = gwlist.get(j - 1);
				gwsheet.addCell(new Label(0, j,(temp=getMcbydm(XxwhPane.rzztData,ygxx.getZhdjzt_dm()))==null?"":ygxx.getZhdjzt_dm()+temp));
				gwsheet.addCell(new Label(1, j, (temp=getMcbydm(XxwhPane.zjlxData,ygxx.getSfzmlb_dm()))==null?"":ygxx.getSfzmlb_dm()+temp));
				gwsheet.addCell(new Label(2, j, ygxx.getSfzmhm() == null ? "" : ygxx.getSfzmhm()));
				gwsheet.addCell(new Label(3, j, ygxx.getXm()));
				gwsheet.addCell(new Label(4, j, ygxx.getXm_e()));
				gwsheet.addCell(new Label(5, j, (temp=getMcbydm(XxwhPane.xbData,ygxx.getXbdm()))==null?"":ygxx.getXbdm()+temp));
				gwsheet.addCell(new Label(6, j, ygxx.getCs_rq()));
				// Both country columns use the same code table, so a code resolves the same way in
				// either column.
				gwsheet.addCell(new Label(7, j, (temp=getMcbydm(XxwhPane.gjdqData,ygxx.getGjdq_dm()))==null?"":ygxx.getGjdq_dm()+temp));
				gwsheet.addCell(new Label(8, j, (temp=getMcbydm(XxwhPane.gjdqData,ygxx.getSsgjdq_dm()))==null?"":ygxx.getSsgjdq_dm()+temp));
				gwsheet.addCell(new Label(9, j, (temp=getMcbydm(XxwhPane.jsData,ygxx.getSfjs_dm()))==null?"":ygxx.getSfjs_dm()+temp));

				gwsheet.addCell(new Label(10, j, (temp=getMcbydm(XxwhPane.gznxzData,ygxx.getNxz_dm()))==null?"":ygxx.getNxz_dm()+temp));
				gwsheet.addCell(new Label(11, j, (temp=getMcbydm(XxwhPane.zwData,ygxx.getZw_dm()))==null?"":ygxx.getZw_dm()+temp));
				gwsheet.addCell(new Label(12, j, (temp=getMcbydm(XxwhPane.zyData,ygxx.getZy_dm()))==null?"":ygxx.getZy_dm()+temp));
			
				gwsheet.addCell(new Label(13, j, ygxx.getJwzz_dz() == null ? "" : ygxx.getJwzz_dz()));
				gwsheet.addCell(new Label(14, j, ygxx.getJwfwdw() == null ? "" : ygxx.getJwfwdw()));
				gwsheet.addCell(new Label(15, j, ygxx.getTx_dz() == null ? "" : ygxx.getTx_dz()));
				gwsheet.addCell(new Label(16, j, ygxx.getYzbm() == null ? "" : ygxx.getYzbm()));
				gwsheet.addCell(new Label(17, j, ygxx.getLx_dh() == null ? "" : ygxx.getLx_dh()));
				gwsheet.addCell(new Label(18, j, ygxx.getRz_rq() == null ? "" : ygxx.getRz_rq()));
			}
			/*复制模板的第三页*/
			workbook.importSheet(tempwb.getSheet(S2).getName(), S2, tempwb
					.getSheet(S2));
			// write must come before close, or the new file is not written out.
			workbook.write();
			tempwb.close();
			workbook.close();
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
			// Failures are only logged and signalled by the false return; the caller gets no
			// detail.
			logger.info("类com.foresee.etp.ctp.gui.xxwh.ExcelHelper，错误信息：" + e);
		}
		return flag;
	}

	/**
	 * 创建sheet页，并设置格式
	 */
	private static WritableSheet createSheet(WritableWorkbook workbook,
			Sheet sheet, int num) throws Exception {
		// One text cell format is shared by every column, so values typed later into these columns
		// stay text and are not turned into numbers or dates.
		WritableCellFormat wcf1 = new WritableCellFormat(NumberFormats.TEXT);
		WritableSheet ws = workbook.createSheet(sheet.getName(), num);

		// Only the template's header row decides how many columns get a header label and a copied
		// width.
		Cell[] cell = sheet.getRow(0);
		/*设置excel列的宽度，并设置单元格的格式*/
		for (int i = 0; i < cell.length; i++) {
			ws.addCell(new Label(cell[i].getColumn(), 0, cell[i].getContents()));
			ws.setColumnView(i, sheet.getColumnView(i).getDimension(), wcf1);
		}
		return ws;
	}
	
	/**
	 * 根据代码获取名称
	 */
	private static String getMcbydm(Vector<Object> vc,String key) {
		String mc=null;
		// Searches each map in the vector in order and returns the first non-null name for the
		// code, or null when no map has it.
		for (Enumeration<Object> e = vc.elements(); e.hasMoreElements();) {
			@SuppressWarnings("unchecked")
			Map<String,String> map=(Map<String, String>) e.nextElement();
			mc=map.get(key);
			if(mc!=null)
				break;
		}
		return mc;
	}
}
