/*
 * Abstract base for form screens that drive a spreadsheet cell control through cellPane. Most
 * helpers wrap column, row, sheet and any extra values as SWT Variants and pass them by command
 * name to doMethod on the panel's method object. Note the column-first order, except in the
 * row-first getWldz_control and the sheet-less SetRowHidden. The init, event and control hooks are
 * empty here so subclasses override only what a form needs. The class also holds helpers for
 * dictionary lists, writing back a logistics address, string length, character checks and
 * BigDecimal arithmetic.
 */
package com.mitetia.etp.gui.ws.newws.wsPub;

import com.mitetia.etax.bizimpl.qyfp.model.WlpsDzxx;
import com.mitetia.etax.bizimpl.sb.model.TyDmb;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.qyfp.WldzFrame;
import com.mitetia.etp.gui.widget.CellPanel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.eclipse.swt.ole.win32.Variant;

/**
 * 文书申报，界面控件初始化类
 * 
 */
@SuppressWarnings({ "unchecked", "unused" })
public abstract class WsSssqInit {
	
	/**
	 * LOG
	 */
	private static Logger logger = Logger.getLogger(WsSssqInit.class);
	
	/**
	 * 表格
	 */
	protected CellPanel cellPane;
	
	/**
	 * 申报数据
	 */
	protected String xml;
	
	/**
	 * 业务功能编码
	 */
	protected String ywgnbm;
	
	// This constructor leaves xml and ywgnbm null, so a subclass built with it must get its data
	// some other way, such as through wsInit(xml).
	public WsSssqInit(CellPanel cellPane) {
		this.cellPane = cellPane;
	}
	
	public WsSssqInit(CellPanel cellPane, String xml, String ywgnbm) {
		this.cellPane = cellPane;
		this.xml = xml;
		this.ywgnbm = ywgnbm;
	}
	
	/**
	 * 设置单元格可输入
	 * 
	 * @param col
	 * @param row
	 * @param sheet
	 */
	public void setCellNormal(int col, int row, int sheet) {
		// Sends input mode 0 to SetCellInput, where the read-only helpers send 5. No background
		// colour is set.
		Variant[] s = { new Variant(col), new Variant(row), new Variant(sheet), new Variant(0) };
		cellPane.getMethod().doMethod("SetCellInput", s);
	}
	
	/**
	 * 调用服务器端接口初始化
	 * 
	 * @return
	 */
	protected boolean callWsInitService() {
		// Only logs and always returns true, so a subclass must override it to do any real
		// initialisation.
		logger.info("调用文书局端接口");
		return true;
	}
	
	/**
	 * 设置页的隐藏显示
	 * 
	 * @param sheet
	 * @param flag
	 */
	protected void setSheetVisible(int sheet, boolean flag) {
		Variant[] variant = new Variant[] { new Variant(sheet), new Variant(flag) };
		cellPane.getMethod().doMethod("SetSheetVisible", variant);
	}
	
	/**
	 * 设置文件格式
	 * 
	 * @param col
	 * @param row
	 * @param sheet
	 * @param para
	 */
	protected void setCellInput(int col, int row, int sheet, int para) {
		// Applies whatever input mode the caller passes, then always sets background colour index
		// 1.
		Variant[] variant = new Variant[] { new Variant(col), new Variant(row), new Variant(sheet), new Variant(para) };
		cellPane.getMethod().doMethod("SetCellInput", variant);
		// 背景色为黄
		variant = new Variant[] { new Variant(col), new Variant(row), new Variant(sheet), new Variant(1) };
		cellPane.getMethod().doMethod("SetCellBackColor", variant);
	}
	
	/**
	 * 设置只读文件
	 * 
	 * @param col
	 * @param row
	 * @param sheet
	 */
	protected void setCellReadOnlyAndBack(int col, int row, int sheet) {
		// Sends exactly the same two commands as setCellReadOnly: input mode 5, then background
		// colour index 2.
		Variant[] variant = new Variant[] { new Variant(col), new Variant(row), new Variant(sheet), new Variant(5) };
		cellPane.getMethod().doMethod("SetCellInput", variant);
		// 背景色保持白色
		variant = new Variant[] { new Variant(col), new Variant(row), new Variant(sheet), new Variant(2) };
		cellPane.getMethod().doMethod("SetCellBackColor", variant);
	}
	
	/**
	 * 设置只读
	 * 
	 * @param col
	 * @param row
	 * @param sheet
	 */
	protected void setCellReadOnly(int col, int row, int sheet) {
		Variant[] variant = new Variant[] { new Variant(col), new Variant(row), new Variant(sheet), new Variant(5) };
		cellPane.getMethod().doMethod("SetCellInput", variant);
		// 背景色保持白色
		variant = new Variant[] { new Variant(col), new Variant(row), new Variant(sheet), new Variant(2) };
		cellPane.getMethod().doMethod("SetCellBackColor", variant);
	}
	
	/**
	 * 文档内容
	 * 
	 * @param col
	 * @param row
	 * @param sheet
	 * @param arg
	 */
	protected void setCellString(int col, int row, int sheet, String arg) {
		// Goes through setNumTypeData rather than doMethod, and that call takes the value first
		// and then col, row, sheet.
		cellPane.getMethod().setNumTypeData(arg, col, row, sheet);
	}
	
	/**
	 * 公式
	 * 
	 * @param col
	 * @param row
	 * @param sheet
	 */
	protected String getFormula(int col, int row, int sheet) {
		Variant[] variant = new Variant[] { new Variant(col), new Variant(row), new Variant(sheet) };
		// The formula text is read from the returned Variant with getString.
		return cellPane.getMethod().doMethod("GetFormula", variant).getString();
	}
	
	/**
	 * 注释
	 * 
	 * @param col
	 * @param row
	 * @param sheet
	 * @param formula
	 */
	protected void setCellNote(int col, int row, int sheet, String formula) {
		Variant jycol = new Variant(col);
		Variant jyrow = new Variant(row);
		Variant jysheet = new Variant(sheet);
		Variant jytext = new Variant(formula);
		Variant[] jyvariant = { jycol, jyrow, jysheet, jytext };
		// The parameter named formula is sent as the note text, not as a formula.
		cellPane.getMethod().doMethod("SetCellNote", jyvariant);
	}
	
	/**
	 * 公式
	 * 
	 * @param col
	 * @param row
	 * @param sheet
	 * @param formula公式
	 */
	protected void setFormula(int col, int row, int sheet, String formula) {
		Variant jycol = new Variant(col);
		Variant jyrow = new Variant(row);
		Variant jysheet = new Variant(sheet);
		Variant jytext = new Variant(formula);
		Variant[] jyvariant = { jycol, jyrow, jysheet, jytext };
		cellPane.getMethod().doMethod("SetFormula", jyvariant);
	}
	
	/**
	 * 删除区域
	 * 
	 * @param startCol
	 * @param startRow
	 * @param endCol
	 * @param endRow
	 * @param sheet
	 * @param option
	 */
	protected void clearArea(int startCol, int startRow, int endCol, int endRow, int sheet, int option) {
		Variant jycol = new Variant(startCol);
		Variant jyrow = new Variant(startRow);
		Variant endcol = new Variant(endCol);
		Variant endrow = new Variant(endRow);
		Variant jysheet = new Variant(sheet);
		Variant jyoption = new Variant(option);
		Variant[] jyvariant = { jycol, jyrow, endcol, endrow, jysheet, jyoption };
		// ClearArea receives the start corner, the end corner, the sheet and the option in that
		// order.
		cellPane.getMethod().doMethod("ClearArea", jyvariant);
	}
	
	/**
	 * 设置下拉列表 4:可输入 2不可输入
	 * 
	 * @param col
	 * @param row
	 * @param sheet
	 * @param listString
	 */
	protected void setDroplistCell(int col, int row, int sheet, String listString) {
		Variant lcol = new Variant(col);
		Variant lrow = new Variant(row);
		Variant lsheet = new Variant(sheet);
		Variant lvalue = new Variant(listString);
		// Mode 4 is sent here. setDroplistCell2 is identical except that it sends 2.
		Variant opt = new Variant(4);
		Variant[] variant1 = new Variant[] { lcol, lrow, lsheet, lvalue, opt };
		cellPane.getMethod().doMethod("SetDroplistCell", variant1);
	}
	
	/**
	 * 设置下拉列表 4:可输入 2不可输入
	 * 
	 * @param col
	 * @param row
	 * @param sheet
	 * @param listString
	 */
	protected void setDroplistCell2(int col, int row, int sheet, String listString) {
		Variant lcol = new Variant(col);
		Variant lrow = new Variant(row);
		Variant lsheet = new Variant(sheet);
		Variant lvalue = new Variant(listString);
		Variant opt = new Variant(2);
		Variant[] variant1 = new Variant[] { lcol, lrow, lsheet, lvalue, opt };
		cellPane.getMethod().doMethod("SetDroplistCell", variant1);
	}
	
	/**
	 * 隐藏行
	 * 
	 * @param rowstart
	 * @param rowend
	 */
	protected void SetRowHidden(int rowstart, int rowend) {
		Variant lrowstart = new Variant(rowstart);
		Variant lrowend = new Variant(rowend);
		Variant[] hiddenvariant = { lrowstart, lrowend };
		// Only a start and end row are sent; no sheet argument is passed.
		cellPane.getMethod().doMethod("SetRowHidden", hiddenvariant);
	}
	
	/**
	 * 获取文档内容
	 * 
	 * @param col
	 * @param row
	 * @param sheet
	 */
	protected String getCellString(int col, int row, int sheet) {
		Variant[] variant1 = new Variant[] { new Variant(col), new Variant(row), new Variant(sheet) };
		// Uses the cellPane.method field directly instead of getMethod(); both reach doMethod.
		return cellPane.method.doMethod("GetCellString", variant1).getString();
	}
	
	/**
	 * 获取文档数值
	 * 
	 * @param col
	 * @param row
	 * @param sheet
	 */
	protected int getCellDouble(int col, int row, int sheet) {
		Variant[] variant1 = new Variant[] { new Variant(col), new Variant(row), new Variant(sheet) };
		// Sends the same GetCellDouble2 command as getCellDouble2 but reads the result with
		// Variant.getInt. Any fractional part is therefore not kept in the int returned.
		return cellPane.method.doMethod("GetCellDouble2", variant1).getInt();
	}
	
	/**
	 * 获取文档数值
	 * 
	 * @param col
	 * @param row
	 * @param sheet
	 */
	protected double getCellDouble2(int col, int row, int sheet) {
		Variant[] variant1 = new Variant[] { new Variant(col), new Variant(row), new Variant(sheet) };
		// The value is read with getDouble, so a cell holding 12.75 comes back as 12.75.
		return cellPane.method.doMethod("GetCellDouble2", variant1).getDouble();
	}
	
	/**
	 * 设置文档数值
	 * 
	 * @param col
	 * @param row
	 * @param sheet
	 * @param num
	 */
	protected void SetCellDouble(int col, int row, int sheet, double num) {
		Variant lcol = new Variant(col);
		Variant lrow = new Variant(row);
		Variant lsheet = new Variant(sheet);
		Variant lvalue = new Variant(num);
		Variant[] variant1 = new Variant[] { lcol, lrow, lsheet, lvalue };
		// The value is sent as a double Variant, so 3 is written as 3.0.
		cellPane.getMethod().doMethod("SetCellDouble", variant1);
	}
	
	/**
	 * 获取年份
	 * 
	 * @param date
	 * @return
	 */
	protected String getYear(Date date) {
		// Uses a calendar in the default time zone and locale. A null date makes setTime throw
		// NullPointerException.
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int year = cal.get(Calendar.YEAR);
		return String.valueOf(year);
	}
	
	/**
	 * 获取字典下拉列表数据
	 * 
	 * @param sql
	 * @return
	 */
	public String getDmList(String sql) {
		// Each code row becomes "dm mc" followed by CRLF. Rows (01, A) and (02, B) give "01
		// A\r\n02 B\r\n", and no rows give an empty string.
		StringBuffer sb = new StringBuffer();
		List<TyDmb> rst = SpringBeanManager.tyDmbService.queryDmb(sql);
		for (TyDmb dmb : rst) {
			sb.append(dmb.getDm()).append(" ").append(dmb.getMc());
			sb.append("\r\n");
		}
		return sb.toString();
	}
	
	public void getWldz_control(final int row, final int col, final int sheet, final String dzbdbm) {
		
		// The arguments are not used. The work runs later on the Swing event thread: it opens a
		// WldzFrame owned by WsCllFrame.wsframe and writes whatever getWlpsDzxx then returns back
		// into the sheet.
		SwingUtilities.invokeLater(new Runnable() {
			
			@Override
			public void run() {
				WldzFrame frame = new WldzFrame(WsCllFrame.wsframe);
				setWlpsDzxx(frame.getWlpsDzxx());
			}
		});
		
	}
	
	/** 文书界面初始化，子类按需实现 */
	public void wsInit(String xml) {
	}
	
	/** 按事项代码初始化文书界面，子类按需实现 */
	public void wsInit(String xml, String sssxDm) {
	}
	
	/** 单元格事件处理，子类按需实现 */
	public void wsEvent(int curRow, int curCol, int curSheet) {
	}
	
	/** cell页面控制，子类按需实现 */
	public void control(int curRow, int curCol, int curSheet) {
	}
	
	// These control hooks do nothing here; a subclass overrides the ones its form needs.
	public void setJcfzch_control(int row, int col, int sheet, String bzbdbm) {
	}
	
	public void setSsjmba_control(int row, int col, int sheet, String dzbdbm, WsCllBDPublicMethod wsmethod) {
	}
	
	public void setWbnsrbydjxx_control(int row, int col, int sheet, String dzbdbm, WsCllBDPublicMethod wsmethod) {
	}
	
	public void getYxbyqk_control(final int row, final int col, final int sheet, final String dzbdbm, final String xml) {
	}
	
	/** 反写物流数据 */
	public void setWlpsDzxx(WlpsDzxx wlpsDzxx) {
		// A null address leaves the sheet unchanged.
		if (wlpsDzxx != null) {
			ArrayList list = cellPane.wsmethod.getSheetHdh(0);
			// rowend defaults to 22 and each non-empty map in sheet 0's list overwrites it, so the
			// last non-empty entry wins. With entries of 30 and then 41, rowend is 41.
			int rowend = 22;
			if (list.size() > 0) {
				for (int l = 0; l < list.size(); l++) {
					HashMap map = (HashMap) list.get(l);
					if (map.size() > 0) {
						rowend = Integer.valueOf((map.get("rowend").toString())).intValue();
					}
				}
			}
			// All address cells sit at fixed offsets below rowend on sheet 0. With the default of
			// 22 they land on rows 41, 42 and 44.
			setCellString(3, rowend + 19, 0, wlpsDzxx.getDzxx());
			setCellString(15, rowend + 19, 0, wlpsDzxx.getYb());
			setCellString(3, rowend + 20, 0, wlpsDzxx.getLxr());
			setCellString(6, rowend + 20, 0, wlpsDzxx.getGddh());
			setCellString(11, rowend + 20, 0, wlpsDzxx.getYddh());
			setCellString(15, rowend + 20, 0, wlpsDzxx.getSfzjhm());
			setCellString(3, rowend + 22, 0, wlpsDzxx.getXzqhszxs_dm());
			setCellString(6, rowend + 22, 0, wlpsDzxx.getXzqhds_dm());
			setCellString(11, rowend + 22, 0, wlpsDzxx.getXzqhxq_dm());
			setCellString(15, rowend + 22, 0, wlpsDzxx.getJddz());
			// This rewrites cell (3, rowend + 19) set a few lines above, replacing the plain
			// address with the joined place names plus the street address.
			setCellString(3, rowend + 19, 0,
					wlpsDzxx.getSzxsmc() + wlpsDzxx.getDsmc() + wlpsDzxx.getXqmc() + wlpsDzxx.getJddz());
		}
	}
	
	public String replaceNull(String str) {
		if (str == null) {
			return "";
		} else {
			// Removes every "null" substring and every space, so "ab null c" becomes "abc" and
			// "nullable" becomes "able".
			str = str.replace("null", "").replace(" ", "");
		}
		return str;
	}
	
	/** 删除文本框数值 */
	public void clearCellString(int col, int row, int sheet) {
		// Clears the cell by writing an empty string through setCellString.
		setCellString(col, row, sheet, "");
	}
	
	/**
	 * 获取字符串的真实长度（双字节字符按照3位）
	 * 
	 * @param value
	 * @return
	 */
	public static int strRealLength(String value) {
		int strLenthCn = 0;
		char c[] = value.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// A char whose binary form is longer than 8 digits, meaning a code above 255, gets 2
			// extra. So "ab中" counts 3 + 2 = 5. A null value throws NullPointerException.
			if (Integer.toBinaryString(c[i]).length() > 8) {
				strLenthCn++;
			}
		}
		return value.length() + strLenthCn * 2;
	}
	
	/**
	 * 检测特殊字符
	 * 
	 * @param value
	 * @return
	 */
	public static boolean isContainRegExp(String value) {
		// matches() needs the whole value to be one or more characters, none of them in the listed
		// set. So "abc" gives true, "a#b" gives false and an empty string gives false.
		String regex = "[^~?!@#$%^&*\\\\/\\,<>}{)(\\[\\]+=;:|'\"～｀＊︿！＠＆＃￥％……—×－＿＋＝［］（）｛｝【】｜＼：；“‘《》，。？／]{1,}";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(value);
		return m.matches();
	}
	
	/**
	 * 乘法运算
	 * 
	 */
	public double mul(double v1, double v2, int scale) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		// The product is exact before rounding. For example, 2.5 times 0.3 gives 0.75, and with a
		// scale of 1 that rounds half up to 0.8.
		BigDecimal b3 = b1.multiply(b2);
		BigDecimal temp = new BigDecimal("1");
		// Dividing by 1 only rounds the exact product to scale decimal places, half up; mul(1.005, 1,
		// 2) gives 1.01 because Double.toString avoids binary error.
		return b3.divide(temp, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	
	/**
	 * 除法运算
	 * 
	 */
	public double divide(double v1, double v2, int scale) {
		// divide(10, 3, 2) gives 3.33 and divide(2, 3, 2) gives 0.67, because the quotient is
		// rounded half up at scale places.
		BigDecimal a1 = new BigDecimal(Double.toString(v1));
		BigDecimal a2 = new BigDecimal(Double.toString(v2));
		// A v2 of 0 makes BigDecimal.divide throw ArithmeticException; a negative scale rounds to
		// tens, hundreds and so on.
		return a1.divide(a2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
		
	}
	
}
