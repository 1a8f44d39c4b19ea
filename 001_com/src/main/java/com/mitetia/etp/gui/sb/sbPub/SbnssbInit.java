/*
 * Base for the classes that prepare a declaration form in the cell control, with sbInit supplying
 * the subclass-specific work. It holds the cell pane and, when built by the service constructor,
 * the xml, ywgnbm and sbztvo values. Each helper packs its arguments into a Variant array and
 * passes it, with a method name, to the cell pane's doMethod. Column, row and sheet are passed in
 * that order throughout.
 */
package com.mitetia.etp.gui.sb.sbPub;

import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etp.gui.widget.CellPanel;

import org.apache.log4j.Logger;
import org.eclipse.swt.ole.win32.Variant;

/**
 *
 *项目名称：etp-gui
 * 类名称：SbnssbInit
 */
public abstract class SbnssbInit {

	private static Logger logger = Logger.getLogger(SbnssbInit.class);

	protected CellPanel cellPane;
	/**
	 * This field and the two below stay null when the one-argument constructor is used.
	 */
	protected String xml;
	protected String ywgnbm;
	protected SbztVO sbztvo;

	/**
	 *  手工创建初始化
	 */
	public SbnssbInit(CellPanel cellPane) {
		this.cellPane = cellPane;
	}

	/**
	 *  申报服务调用创建
	 */
	public SbnssbInit(CellPanel cellPane,String xml,String ywgnbm,SbztVO sbztvo) {
		this.cellPane = cellPane;
		this.xml = xml;
		this.ywgnbm = ywgnbm;
		this.sbztvo = sbztvo;
	}

	/**
	 *  期初数业务报文处理
	 */
	public abstract void sbInit();


	/*
	 *  调用局端接口 返回真
	 */
	protected boolean callSbbService() {
		logger.info("调用局端申报表接口");
		// Logs the call and returns true every time.
		return true;
	}

	/*
	 *  设置表单显示
	 */
	protected void setSheetVisible(int sheet,boolean flag) {
		// Sheet index first, then the visibility flag.
		Variant[] variant = new Variant[] { new Variant(sheet),new Variant(flag)};
		cellPane.getMethod().doMethod("SetSheetVisible", variant);
	}

	/*
	 * 设置单元格输入属性并设置背景
	 */
	protected void setCellInput(int col, int row, int sheet,int para) {
		// para is passed as the input setting for the cell.
		Variant[] variant = new Variant[] { new Variant(col),new Variant(row),new Variant(sheet), new Variant(para)};
		cellPane.getMethod().doMethod("SetCellInput", variant);
		// The background call always passes 1, whatever para was.
		variant = new Variant[] { new Variant(col),new Variant(row), new Variant(sheet), new Variant(1)};
		cellPane.getMethod().doMethod("SetCellBackColor", variant);
	}

	/**
	 * 设置单元格只读并设置背景
	 * @param col
	 * 		列
	 * @param row
	 * 		行
	 * @param sheet
	 * 		本
	 */
	protected void setCellReadOnlyAndBack(int col, int row, int sheet){
		// Input setting 5 and background value 2 are sent together as one pair.
		Variant[] variant = new Variant[] { new Variant(col),new Variant(row),new Variant(sheet), new Variant(5)};
		cellPane.getMethod().doMethod("SetCellInput", variant);
		variant = new Variant[] { new Variant(col),new Variant(row), new Variant(sheet), new Variant(2)};
		cellPane.getMethod().doMethod("SetCellBackColor", variant);
	}

	/**
	 * 设置单元格只读并设置背景
	 * @param col
	 * 		列
	 * @param row
	 * 		行
	 * @param sheet
	 * 		本
	 */
	protected void setCellReadOnly(int col, int row, int sheet){
		// Sends the same two calls, with the same values, as setCellReadOnlyAndBack.
		Variant[] variant = new Variant[] { new Variant(col),new Variant(row),new Variant(sheet), new Variant(5)};
		cellPane.getMethod().doMethod("SetCellInput", variant);
		variant = new Variant[] { new Variant(col),new Variant(row), new Variant(sheet), new Variant(2)};
		cellPane.getMethod().doMethod("SetCellBackColor", variant);
	}

	protected void setCellString(int col, int row, int sheet,String arg){
		// setNumTypeData takes the text first, then column, row and sheet.
		cellPane.getMethod().setNumTypeData(arg,col, row, sheet);
	}

	protected String getFormula(int col,int row,int sheet){
		Variant[] variant = new Variant[] { new Variant(col),new Variant(row),new Variant(sheet)};
		// The Variant returned by doMethod is read as a string.
		return cellPane.getMethod().doMethod("GetFormula", variant).getString();
	}

	protected void setCellNote(int col,int row,int sheet,String formula){
		Variant jycol = new Variant(col);
		Variant jyrow = new Variant(row);
		Variant jysheet = new Variant(sheet);
		Variant jytext = new Variant(formula);
		Variant[] jyvariant = new Variant[] { jycol , jyrow , jysheet , jytext};
		// The formula argument is sent as the note text.
		cellPane.getMethod().doMethod("SetCellNote", jyvariant);
	}

	protected void setFormula(int col,int row,int sheet,String formula){
		Variant jycol = new Variant(col);
		Variant jyrow = new Variant(row);
		Variant jysheet = new Variant(sheet);
		Variant jytext = new Variant(formula);
		Variant[] jyvariant = new Variant[] { jycol , jyrow , jysheet , jytext};
		cellPane.getMethod().doMethod("SetFormula", jyvariant);
	}

	protected void clearArea(int startCol,int startRow,int endCol,int endRow,int sheet,int option){
		Variant jycol = new Variant(startCol);
		Variant jyrow = new Variant(startRow);
		Variant endcol = new Variant(endCol);
		Variant endrow = new Variant(endRow);
		Variant jysheet = new Variant(sheet);
		Variant jyoption = new Variant(option);
		// Order is start column, start row, end column, end row, sheet, then option.
		Variant[] jyvariant = new Variant[] { jycol , jyrow , endcol , endrow , jysheet , jyoption};
		cellPane.getMethod().doMethod("ClearArea", jyvariant);
	}

	protected void setDroplistCell(int col,int row,int sheet,String listString){
		Variant lcol = new Variant(col);
		Variant lrow = new Variant(row);
		Variant lsheet = new Variant(sheet);
		Variant lvalue = new Variant(listString);
		// Every drop-down cell gets the fixed option value 4.
		Variant opt = new Variant(4);
		Variant[] variant1 = new Variant[] { lcol , lrow , lsheet , lvalue , opt};
		cellPane.getMethod().doMethod("SetDroplistCell", variant1);
	}

	protected String getCellString(int col,int row,int sheet){
		Variant[] variant1 = new Variant[] { new Variant(col),new Variant(row),new Variant(sheet)};
		// Reaches the method object through the cellPane.method field instead of getMethod().
		return cellPane.method.doMethod("GetCellString", variant1).getString();
	}
}
