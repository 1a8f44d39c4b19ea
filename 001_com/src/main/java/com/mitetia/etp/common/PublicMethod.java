/*
 * Wraps a spreadsheet OLE Automation control, held in the static field cell, so that Java code can
 * call the control's members as typed methods. Each instance wrapper boxes its Java arguments into
 * SWT Variants in declaration order and passes them with a member name to doMethod. doMethod looks
 * up the dispatch ID and invokes it. Getters then unwrap the returned Variant as int, String,
 * double or boolean. Because cell is static, every instance drives the same control, and it must
 * be assigned before any instance method runs. ETP_GetCwValue does not use the control: it picks a
 * sum by tag from a service or from Sbb.
 */
package com.mitetia.etp.common;

import com.mitetia.etax.bizcall.sbb.Sbb;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.Variant;

public class PublicMethod {
	/**
	 * Shared by every PublicMethod instance and null until some other code assigns it. doMethod
	 * dereferences it without a check, so calling any wrapper before assignment throws
	 * NullPointerException.
	 */
	public static OleAutomation cell=null;

	/**
	 * Resolves the member name v to its dispatch ID, then invokes that ID with the given
	 * arguments. The Variant array maps positionally onto the control member's parameters, and a
	 * null array means no arguments. It returns null when the name lookup yields nothing, and
	 * SWT's invoke also returns null when the call gives no result. Callers that unwrap the result
	 * with getInt or getString would then throw NullPointerException.
	 */
	public Variant doMethod(String v,Variant[] variant){
		Variant vv=null;
		// Only one name is resolved and no parameter names are asked for, so index 0 of the
		// returned array is the member's own dispatch ID.
		int[] iNameID=cell.getIDsOfNames(new String[]{v});
		// If the name is not found, the call is skipped rather than attempted, and vv stays null
		// for the caller.
		if(iNameID!=null){
			vv= cell.invoke(iNameID[0], variant);
		}
		
		// The raw Variant is returned so each wrapper can choose how to read it: as int, String,
		// double or boolean.
		return vv;
	}
	/* 导出工作表为图片
	 */
	public void ExportSheetToImage(int Sheet,String FileName){
		// The sheet index and file name are passed to ExportSheetToImage as its two arguments.
		Variant arg0=new Variant(Sheet);
		Variant arg1=new Variant(FileName);
		// The name string must match the control's member exactly. A mismatch makes getIDsOfNames
		// fail, and then nothing is invoked, with no error raised here.
		doMethod("ExportSheetToImage",new Variant[]{arg0,arg1});
	}
	/* 删除区域内容
	 */
	public void clearArea(int startcol,int startrow,int endcol,int endrow,int sheet,int option){
		// Argument order is start column, start row, end column, end row, sheet, option. The order
		// of the Variant array, not the Java parameter names, decides which control parameter gets
		// which value.
		Variant arg0=new Variant(startcol);
		Variant arg1=new Variant(startrow);
		Variant arg2=new Variant(endcol);
		Variant arg3=new Variant(endrow);
		Variant arg4=new Variant(sheet);
		Variant arg5=new Variant(option);
		doMethod("ClearArea",new Variant[]{arg0,arg1,arg2,arg3,arg4,arg5});
	}
	/* 设置指定工作表的列数
	 */
	public void setCols(int count,int isheet){
		// Count goes before the sheet index, the reverse of how getCols takes only the sheet.
		Variant arg0=new Variant(count);
		Variant arg1=new Variant(isheet);
		doMethod("SetCols",new Variant[]{arg0,arg1});
	}
	/* 设置指定工作表的行数
	 */
	public void setRows(int count,int isheet){
		Variant arg0=new Variant(count);
		Variant arg1=new Variant(isheet);
		doMethod("SetRows",new Variant[]{arg0,arg1});
	}
	/* 获取当前工作表的列数
	 */
	public int getCols(int isheet){
		Variant arg1=new Variant(isheet);
		// The int comes straight from the control. A failed lookup or invoke leaves result null,
		// and getInt then throws.
		Variant result=doMethod("GetCols",new Variant[]{arg1});
		return result.getInt();
		
	}
	/* 获取工作表行数
	 */
	public int getRows(int isheet){
		Variant arg1=new Variant(isheet);
		Variant result=doMethod("GetRows",new Variant[]{arg1});
		return result.getInt();
	}
	/* 插入列
	 */
	public void insertCol(int startcol,int count,int isheet){
		// Sends start column, count and sheet, in that order, to InsertCol.
		Variant arg1=new Variant(startcol);
		Variant arg2=new Variant(count);
		Variant arg3=new Variant(isheet);
		doMethod("InsertCol",new Variant[]{arg1,arg2,arg3});
	}
	/* 删除列
	 */
	public void deleteCol(int startcol,int count,int isheet){
		Variant arg1=new Variant(startcol);
		Variant arg2=new Variant(count);
		Variant arg3=new Variant(isheet);
		doMethod("DeleteCol",new Variant[]{arg1,arg2,arg3});
	}
	/* 插入不带格式的行
	 */
	public void insertCleanRow(int startcol,int count,int isheet){
		// Same three-argument layout as insertRow. Only the control member invoked differs.
		Variant arg1=new Variant(startcol);
		Variant arg2=new Variant(count);
		Variant arg3=new Variant(isheet);
		doMethod("InsertCleanRow",new Variant[]{arg1,arg2,arg3});
	}
	/* 插入行
	 */
	public void insertRow(int startcol,int count,int isheet){
		Variant arg1=new Variant(startcol);
		Variant arg2=new Variant(count);
		Variant arg3=new Variant(isheet);
		doMethod("InsertRow",new Variant[]{arg1,arg2,arg3});
	}
	/* 删除行
	 */
	public void deleteRow(int startcol,int count,int isheet){
		Variant arg1=new Variant(startcol);
		Variant arg2=new Variant(count);
		Variant arg3=new Variant(isheet);
		doMethod("DeleteRow",new Variant[]{arg1,arg2,arg3});
	}
	/* 设置工作表默认列宽
	 */
	public void setDefaultColWidth(int startcol,int count,int isheet){
		// The two ints are forwarded unchanged. No unit conversion or range check happens on the
		// Java side.
		Variant arg1=new Variant(startcol);
		Variant arg2=new Variant(count);
		Variant arg3=new Variant(isheet);
		doMethod("SetDefaultColWidth",new Variant[]{arg1,arg2,arg3});
	}
	/* 设置工作表默认行高
	 */
	public void setDefaultRowHeight(int startcol,int count,int isheet){
		Variant arg1=new Variant(startcol);
		Variant arg2=new Variant(count);
		Variant arg3=new Variant(isheet);
		doMethod("SetDefaultRowHeight",new Variant[]{arg1,arg2,arg3});
	}
	/* 获取当前单元格的列号
	 */
	public int getCurrentCol(){
		// A null argument array makes the control member run with no parameters. The current
		// column is read from the returned Variant.
		Variant result=doMethod("GetCurrentCol",null);
		return result.getInt();
	}
	/* 获取当前单元格的行号
	 */
	public int getCurrentRow(){
		Variant result=doMethod("GetCurrentRow",null);
		return result.getInt();
	}
	/* 获取指定列的列宽
	 */
	public int getColWidth(int type,int col,int isheet){
		
		// Three arguments (type, column, sheet), unlike setColWidth, which sends four.
		Variant arg1=new Variant(type);
		Variant arg2=new Variant(col);
		Variant arg3=new Variant(isheet);
		Variant result=doMethod("GetColWidth",new Variant[]{arg1,arg2,arg3});
		return result.getInt();
	}
	/* 获取指定列最佳宽度
	 */
	public int getColBestWidth(int col){
		Variant arg1=new Variant(col);
		Variant result=doMethod("GetColBestWidth",new Variant[]{arg1});
		return result.getInt();
	}
	/* 获取指定行的行高
	 */
	public int getRowHeight(int type,int col,int isheet){
		// Mirrors getColWidth, but invokes GetRowHeight with the same three-position layout.
		Variant arg1=new Variant(type);
		Variant arg2=new Variant(col);
		Variant arg3=new Variant(isheet);
		Variant result=doMethod("GetRowHeight",new Variant[]{arg1,arg2,arg3});
		return result.getInt();
	}
	/* 获取指定行最佳高度
	 */
	public int getRowBestHeight(int col){
		Variant arg1=new Variant(col);
		Variant result=doMethod("GetRowBestHeight",new Variant[]{arg1});
		return result.getInt();
	}
	/* 获取工作表中左边的列
	 */
	public int getLeftCol(){
		Variant result=doMethod("GetLeftCol",null);
		return result.getInt();
	}
	/* 获取工作表中上边的行
	 */
	public int getTopRow(){
		Variant result=doMethod("GetTopRow",null);
		return result.getInt();
	}
	/* 清除选择的区域
	 */
	public void clearSelection(){
		 // Any value the control returns is discarded.
		 doMethod("ClearSelection",null);
	}
	/* 合并单元格
	 */
	public void mergeCells(int col1,int row1,int col2,int row2){
		// Coordinates are passed column first, then row, for each corner: top-left pair, then
		// bottom-right pair.
		Variant arg1=new Variant(col1);
		Variant arg2=new Variant(row1);
		Variant arg3=new Variant(col2);
		Variant arg4=new Variant(row2);
		doMethod("MergeCells",new Variant[]{arg1,arg2,arg3,arg4});
	}
	/* 取消单元格合并
	 */
	public void unmergeCells(int col1,int row1,int col2,int row2){
		Variant arg1=new Variant(col1);
		Variant arg2=new Variant(row1);
		Variant arg3=new Variant(col2);
		Variant arg4=new Variant(row2);
		doMethod("UnmergeCells",new Variant[]{arg1,arg2,arg3,arg4});
		
	}
	/* 获取合并单元格的信息
	 */
	public int getMergeRange(int arg1,int arg2,int arg3,int arg4,int arg5,int arg6){
		// All six ints are sent by value, and the only output read back is the int the control
		// returns.
		Variant flag1=new Variant(arg1);
		Variant flag2=new Variant(arg2);
		Variant flag3=new Variant(arg3);
		Variant flag4=new Variant(arg4);
		Variant flag5=new Variant(arg5);
		Variant flag6=new Variant(arg6);
		Variant result=doMethod("GetMergeRange",new Variant[]{flag1,flag2,flag3,flag4,flag5,flag6});
		return result.getInt();
	}
	/* 获取列宽
	 */
	public int getMergeRangeJ(int arg1,int arg2,int arg3,int arg4){
		Variant flag1=new Variant(arg1);
		Variant flag2=new Variant(arg2);
		Variant flag3=new Variant(arg3);
		Variant flag4=new Variant(arg4);
		// Invokes the control's GetColWidth member with four arguments, whereas getColWidth sends
		// three. Its result is read as an int.
		Variant result=doMethod("GetColWidth",new Variant[]{flag1,flag2,flag3,flag4});
		return result.getInt();
	}
	/* 选中区域
	 */
	public void selectRange(int arg1,int arg2,int arg3,int arg4){
		Variant flag1=new Variant(arg1);
		Variant flag2=new Variant(arg2);
		Variant flag3=new Variant(arg3);
		Variant flag4=new Variant(arg4);
		doMethod("SelectRange",new Variant[]{flag1,flag2,flag3,flag4});
	}
	/* 获取选中的多行区域
	 */
	public int getSelectRangeJRows(int arg0){
		Variant flag=new Variant(arg0);
		// Invokes the member GetSelectRangeJ with a single argument and returns the int it gives
		// back.
		Variant result=doMethod("GetSelectRangeJ",new Variant[]{flag});
		return result.getInt();
	}
	/* 获取固定的行
	 */
	public int getFixedRow(int arg0,int arg1){
		Variant flag=new Variant(arg0);
		Variant flag1=new Variant(arg1);
		Variant result=doMethod("GetFixedRow",new Variant[]{flag,flag1});
		return result.getInt();
	}
	/* 获取固定的列
	 */
	public int getFixedCol(int arg0,int arg1){
		Variant flag=new Variant(arg0);
		Variant flag1=new Variant(arg1);
		Variant result=doMethod("GetFixedCol",new Variant[]{flag,flag1});
		return result.getInt();
	}
	/* 添加相应的行锁定
	 */
	public int addRowCompages(int arg0,int arg1){
		Variant flag=new Variant(arg0);
		Variant flag1=new Variant(arg1);
		// The int returned by AddRowCompages is passed through to the caller unchanged.
		Variant result=doMethod("AddRowCompages",new Variant[]{flag,flag1});
		return result.getInt();
	}
	/* 添加相应的列锁定
	 */
	public int addColCompages(int arg0,int arg1){
		Variant flag=new Variant(arg0);
		Variant flag1=new Variant(arg1);
		Variant result=doMethod("AddColCompages",new Variant[]{flag,flag1});
		return result.getInt();
	}
	/* 删除相应的列锁定
	 */
	public void deleteColCompages(int arg0,int arg1){
		Variant flag=new Variant(arg0);
		Variant flag1=new Variant(arg1);
		doMethod("DeleteColCompages",new Variant[]{flag,flag1});
		
	}
	/* 删除相应的行锁定
	 */
	public void deleteRowCompages(int arg0,int arg1){
		Variant flag=new Variant(arg0);
		Variant flag1=new Variant(arg1);
		doMethod("DeleteRowCompages",new Variant[]{flag,flag1});
	}
	/* 删除所有的列锁定
	 */
	public void removeColCompages(){
		// Takes no arguments, so it passes a null array, like removeRowCompages and
		// removeAllCompages.
		doMethod("RemoveColCompages",null);
		
	}
	/* 删除所有的行锁定
	 */
	public void removeRowCompages(){
		doMethod("RemoveRowCompages",null);
		
	}
	/* 删除所有的锁定
	 */
	public void removeAllCompages(){
		doMethod("RemoveAllCompages",null);
		
	}
	/* 获取顶端标签的状态
	 */
	public int getTopLabelState(int arg0){
		Variant flag=new Variant(arg0);
		Variant result=doMethod("GetTopLabelState",new Variant[]{flag});
		return result.getInt();
	}
	/* 判断指定列是否被隐藏
	 */
	public boolean isColHidden(int arg0,int arg1){
		boolean result=false;
		Variant flag=new Variant(arg0);
		Variant flag1=new Variant(arg1);
		Variant result2=doMethod("IsColHidden",new Variant[]{flag,flag1});
		// The result is read as a string and compared with "1". Any other value, including "0", an
		// empty string or an unexpected string, leaves result false. So the else-if branch does
		// not change the outcome. For example, a returned "1" gives true, and "2" gives false.
		if("1".equals(result2.getString())){
			result=true;
		}
		else if("0".equals(result2.getString())){
            result=false;
        }
		return result;
	}
	/* 判断指定行是否被隐藏
	 */
	public boolean isRowHidden(int arg0,int arg1){
	    boolean result=false;
		Variant flag=new Variant(arg0);
		Variant flag1=new Variant(arg1);
		Variant result2=doMethod("IsRowHidden",new Variant[]{flag,flag1});
		// Same string test as isColHidden, but against IsRowHidden.
		if("1".equals(result2.getString())){
			result=true;
		}
		else if("0".equals(result2.getString())){
            result=false;
        }
		return result;
	}
	/* 判断指定列后面是否分页
	 */
	public int isColPageBreak(int arg0){
		Variant flag=new Variant(arg0);
		Variant result=doMethod("IsColPageBreak",new Variant[]{flag});
		return result.getInt();
	}
	/* 判断指定行后面是否分页
	 */
	public int isRowPageBreak(int arg0){
		Variant flag=new Variant(arg0);
		Variant result=doMethod("IsRowPageBreak",new Variant[]{flag});
		return result.getInt();
	}
	/* 把区域转换为标签
	 */
	public String areaToLabel(int arg1,int arg2,int arg3,int arg4){
		Variant flag1=new Variant(arg1);
		Variant flag2=new Variant(arg2);
		Variant flag3=new Variant(arg3);
		Variant flag4=new Variant(arg4);
		// Four cell coordinates go in and the control's label text comes back as a String.
		Variant result=doMethod("AreaToLabel",new Variant[]{flag1,flag2,flag3,flag4});
		return result.getString();
	}
	/* 扩展后的区域到标签转换
	 */
	public String areaToLabel(int arg1,int arg2,int arg3,int arg4,int arg5){
		Variant flag1=new Variant(arg1);
		Variant flag2=new Variant(arg2);
		Variant flag3=new Variant(arg3);
		Variant flag4=new Variant(arg4);
		Variant flag5=new Variant(arg5);
		// This overload reaches a different member, AreaToLabelEx, which takes a fifth argument,
		// so the argument count selects the control member.
		Variant result=doMethod("AreaToLabelEx",new Variant[]{flag1,flag2,flag3,flag4,flag5});
		return result.getString();
	}
	/* 标签号到单元格号转换
	 */
	public boolean labelToCell(int arg0,int arg1,int arg2){
		boolean result=false;
		Variant flag=new Variant(arg0);
		Variant flag1=new Variant(arg1);
		Variant flag2=new Variant(arg2);
		Variant result2=doMethod("LabelToCell",new Variant[]{flag,flag1,flag2});
		// As in isColHidden, only a string result of "1" yields true. The three ints are sent by
		// value, so the converted cell position is not read back here.
		if("1".equals(result2.getString())){
			result=true;
		}
		else if("0".equals(result2.getString())){
            result=false;
        }
		return result;
	}
	/* 扩展后的标签号到单元格号转换
	 */
	public boolean labelToCellEx(int arg0,int arg1,int arg2,int arg3){
		boolean result=false;
		Variant flag=new Variant(arg0);
		Variant flag1=new Variant(arg1);
		Variant flag2=new Variant(arg2);
		Variant flag3=new Variant(arg3);
		Variant result2=doMethod("LabelToCellEx",new Variant[]{flag,flag1,flag2,flag3});
		// Same "1"-only test as labelToCell, with four arguments and the Ex member.
		if("1".equals(result2.getString())){
			result=true;
		}
		else if("0".equals(result2.getString())){
            result=false;
        }
		return result;
	}
	/* 设置顶端的行
	 */
	public void setTopRow(int row){
		Variant flag1=new Variant(row);
		// Sends the single row index to SetTopRow.
		doMethod("SetTopRow",new Variant[]{flag1});
	}
	/* 显示顶端标签
	 */
	public void showTopLabel(int show,int sheet){
		Variant flag1=new Variant(show);
		Variant flag2=new Variant(sheet);
		doMethod("ShowTopLabel",new Variant[]{flag1,flag2});
		
	}
	/* 显示左边标签
	 */
	public void showSideLabel(int show,int sheet){
		
		Variant flag1=new Variant(show);
		Variant flag2=new Variant(sheet);
		doMethod("ShowSideLabel",new Variant[]{flag1,flag2});
	}
	/* 设置工作表的左侧列
	 */
	public void setLeftCol(int show){
	
		Variant flag1=new Variant(show);
		doMethod("SetLeftCol",new Variant[]{flag1});
	}
	/* 隐藏列
	 */
	public void setColHidden(int col,int hidden){
	
		// Hiding and un-hiding are separate control members: SetColHidden here and SetColUnhidden
		// in setColUnhidden. Each takes a column and an int flag.
		Variant flag1=new Variant(col);
		Variant flag2=new Variant(hidden);
		doMethod("SetColHidden",new Variant[]{flag1,flag2});
	}
	/* 隐藏行
	 */
	public void setRowHidden(int row,int hidden){
		
		Variant flag1=new Variant(row);
		Variant flag2=new Variant(hidden);
		doMethod("SetRowHidden",new Variant[]{flag1,flag2});
	}
	/* 设置列分页
	 */
	public void setColPageBreak(int col,int set){
		
		Variant flag1=new Variant(col);
		Variant flag2=new Variant(set);
		doMethod("SetColPageBreak",new Variant[]{flag1,flag2});
	}
	/* 设置行分页
	 */
	public void setRowPageBreak(int col,int set){
	
		Variant flag1=new Variant(col);
		Variant flag2=new Variant(set);
		doMethod("SetRowPageBreak",new Variant[]{flag1,flag2});
	}
	/* 列取消隐藏
	 */
	public void setColUnhidden(int col,int unhidden){
	
		Variant flag1=new Variant(col);
		Variant flag2=new Variant(unhidden);
		doMethod("SetColUnhidden",new Variant[]{flag1,flag2});
	}
	/* 行取消隐藏
	 */
	public void setRowUnhidden(int row,int unhidden){
	
		Variant flag1=new Variant(row);
		Variant flag2=new Variant(unhidden);
		doMethod("SetRowUnhidden",new Variant[]{flag1,flag2});
	}
	/*设置列宽
	 */
	public void setColWidth(int arg1,int arg2,int arg3,int arg4){
	
		// Four ints in order to SetColWidth. This is one more than the read-side getColWidth uses.
		Variant flag1=new Variant(arg1);
		Variant flag2=new Variant(arg2);
		Variant flag3=new Variant(arg3);
		Variant flag4=new Variant(arg4);
		doMethod("SetColWidth",new Variant[]{flag1,flag2,flag3,flag4});
	}
	/* 设置行高
	 */
	public void setRowHeight(int arg1,int arg2,int arg3,int arg4){
		
		Variant flag1=new Variant(arg1);
		Variant flag2=new Variant(arg2);
		Variant flag3=new Variant(arg3);
		Variant flag4=new Variant(arg4);
		doMethod("SetRowHeight",new Variant[]{flag1,flag2,flag3,flag4});
	}
	/*设置锁定列
	 */
	public void setFixedCol(int col,int count){
	
		Variant flag1=new Variant(col);
		Variant flag2=new Variant(count);
		doMethod("SetFixedCol",new Variant[]{flag1,flag2});
	}
	/* 设置锁定行
	 */
	public void setFixedRow(int row,int count){

		Variant flag1=new Variant(row);
		Variant flag2=new Variant(count);
		doMethod("SetFixedRow",new Variant[]{flag1,flag2});
	}
	/* 根据列排序
	 */
	public void sortCol(int assending,int col,int startcol,int startrow,int endcol,int endrow){
		
		// Six positions: sort direction flag, key column, then the start column, start row, end
		// column and end row of the range. sortRow uses the same layout.
		Variant flag1=new Variant(assending);
		Variant flag2=new Variant(col);
		Variant flag3=new Variant(startcol);
		Variant flag4=new Variant(startrow);
		Variant flag5=new Variant(endcol);
		Variant flag6=new Variant(endrow);
		
		doMethod("SortCol",new Variant[]{flag1,flag2,flag3,flag4,flag5,flag6});
	}
	/* 根据行排序
	 */
	public void sortRow(int assending,int col,int startcol,int startrow,int endcol,int endrow){
		
		Variant flag1=new Variant(assending);
		Variant flag2=new Variant(col);
		Variant flag3=new Variant(startcol);
		Variant flag4=new Variant(startrow);
		Variant flag5=new Variant(endcol);
		Variant flag6=new Variant(endrow);
	
		doMethod("SortRow",new Variant[]{flag1,flag2,flag3,flag4,flag5,flag6});
	}
	/* 设置合并单元格打印属性
	 */
	public void setMergeRangePrintAttr(int arg1,int arg2){
		
		Variant flag1=new Variant(arg1);
		Variant flag2=new Variant(arg2);
		doMethod("SetMergeRangePrintAttr",new Variant[]{flag1,flag2});
	}
	/* 获取合并单元格打印属性
	 */
	public int getMergeRangePrintAttr(int arg0){
		
		Variant flag=new Variant(arg0);
		Variant result=doMethod("GetMergeRangePrintAttr",new Variant[]{flag});
		return result.getInt();
	}
	/* 画线对话框
	 */
	public int drawLineDlg(){
		Variant result=doMethod("DrawLineDlg",null);
		return result.getInt();
	}
	/* 设置单元格边线
	 */
	public void setCellBorder(int arg1,int arg2,int arg3,int arg4,int arg5){
		
		Variant flag1=new Variant(arg1);
		Variant flag2=new Variant(arg2);
		Variant flag3=new Variant(arg3);
		Variant flag4=new Variant(arg4);
		Variant flag5=new Variant(arg5);
	
		// Five ints are forwarded unchanged to SetCellBorder.
		doMethod("SetCellBorder",new Variant[]{flag1,flag2,flag3,flag4,flag5});
	}
	/*获取单元格边线
	 */
	public int getCellBorder(int arg1,int arg2,int arg3,int arg4){
		
		Variant flag1=new Variant(arg1);
		Variant flag2=new Variant(arg2);
		Variant flag3=new Variant(arg3);
		Variant flag4=new Variant(arg4);
		
		// The local named flag5 holds the control's result, not an argument, and its int value is
		// returned.
		Variant flag5=doMethod("GetCellBorder",new Variant[]{flag1,flag2,flag3,flag4});
		return flag5.getInt();
	}
	/* 设置单元格边线颜色
	 */
	public void setCellBorderClr(int arg1,int arg2,int arg3,int arg4,int arg5){
		Variant flag1=new Variant(arg1);
		Variant flag2=new Variant(arg2);
		Variant flag3=new Variant(arg3);
		Variant flag4=new Variant(arg4);
		Variant flag5=new Variant(arg5);
		doMethod("SetCellBorderClr",new Variant[]{flag1,flag2,flag3,flag4,flag5});
		
	}
	/* 获取单元格边线颜色
	 */
	public int getCellBorderClr(int arg1,int arg2,int arg3,int arg4){
		Variant flag1=new Variant(arg1);
		Variant flag2=new Variant(arg2);
		Variant flag3=new Variant(arg3);
		Variant flag4=new Variant(arg4);
		
		Variant flag5=doMethod("GetCellBorderClr",new Variant[]{flag1,flag2,flag3,flag4});
		return flag5.getInt();
	}
	/* 绘制网格线
	 */
	public void drawGridLine(int arg1,int arg2,int arg3,int arg4,int arg5,int arg6,int arg7){
		Variant flag1=new Variant(arg1);
		Variant flag2=new Variant(arg2);
		Variant flag3=new Variant(arg3);
		Variant flag4=new Variant(arg4);
		Variant flag5=new Variant(arg5);
		Variant flag6=new Variant(arg6);
		Variant flag7=new Variant(arg7);
	
		// Seven ints go to DrawGridLine in parameter order.
		doMethod("DrawGridLine",new Variant[]{flag1,flag2,flag3,flag4,flag5,flag6,flag7});
	}
	/* 清除网格线
	 */
	public void clearGridLine(int arg1,int arg2,int arg3,int arg4,int arg5){
		Variant flag1=new Variant(arg1);
		Variant flag2=new Variant(arg2);
		Variant flag3=new Variant(arg3);
		Variant flag4=new Variant(arg4);
		Variant flag5=new Variant(arg5);
	
		doMethod("ClearGridLine",new Variant[]{flag1,flag2,flag3,flag4,flag5});
	}
	/* 显示锁定线
	 */
	public void showFixedLines(int show,int sheet){
		Variant flag1=new Variant(show);
		Variant flag2=new Variant(sheet);
		doMethod("ShowFixedLines",new Variant[]{flag1,flag2});
	}
	/* 获取锁定线状态
	 */
	public int getFixedLinesState(int arg0){
		Variant flag=new Variant(arg0);
		Variant result=doMethod("GetFixedLinesState",new Variant[]{flag});
		return result.getInt();
	}
	/* 获取网格线状态
	 */
	public int getGridLineState(int arg0){
		Variant flag=new Variant(arg0);
		Variant result=doMethod("GetGridLineState",new Variant[]{flag});
		return result.getInt();
	}
	/* 获取按钮上的文字
	 */
	public String getBtnCellString(int col,int row,int sheet){
		Variant flag1=new Variant(col);
		Variant flag2=new Variant(row);
		Variant flag3=new Variant(sheet);
		// Column, row and sheet select the cell, and the button's text comes back as a String.
		Variant result=doMethod("GetBtnCellString",new Variant[]{flag1,flag2,flag3});
		return result.getString();
	}
	/* 获取复选框按钮的字符串
	 */
	public String getCheckCellString(int col,int row,int sheet){
		Variant flag1=new Variant(col);
		Variant flag2=new Variant(row);
		Variant flag3=new Variant(sheet);
		Variant result=doMethod("GetCheckCellString",new Variant[]{flag1,flag2,flag3});
		return result.getString();
	}
	/* 获取单选框按钮的字符串
	 */
	public String getRadioCellString(int col,int row,int sheet){
		Variant flag1=new Variant(col);
		Variant flag2=new Variant(row);
		Variant flag3=new Variant(sheet);
	
		Variant result=doMethod("GetRadioCellString",new Variant[]{flag1,flag2,flag3});
		return result.getString();
	}
	/* 获取组合框按钮字符串
	 */
	public String getDroplistCellItemString(int col,int row,int sheet){
		Variant flag1=new Variant(col);
		Variant flag2=new Variant(row);
		Variant flag3=new Variant(sheet);
	
		Variant result=doMethod("GetDroplistCellItemString",new Variant[]{flag1,flag2,flag3});
		return result.getString();
	}
	/* 设置普通单元格
	 */
	public void setNormalCell(int col,int row,int sheet){
		Variant flag1=new Variant(col);
		Variant flag2=new Variant(row);
		Variant flag3=new Variant(sheet);
		doMethod("SetNormalCell",new Variant[]{flag1,flag2,flag3});
	}
	/* 设置按钮单元格
	 */
	public void setButtonCell(int col,int row,int sheet,int type,int state,String text,int style){
		Variant flag1=new Variant(col);
		Variant flag2=new Variant(row);
		Variant flag3=new Variant(sheet);
		Variant flag4=new Variant(type);
		Variant flag5=new Variant(state);
		// Six ints and one string: the text is the only string and sits in the sixth of the seven
		// positions.
		Variant flag6=new Variant(text);
		Variant flag7=new Variant(style);
		doMethod("SetButtonCell",new Variant[]{flag1,flag2,flag3,flag4,flag5,flag6,flag7});
	}
	/* 设置单选框按钮
	 */
	public void setRadioCell(int col,int row,int sheet,String items){
		Variant flag1=new Variant(col);
		Variant flag2=new Variant(row);
		Variant flag3=new Variant(sheet);
		// All radio items are sent as one string Variant. Any splitting of that string into items
		// is left to the control.
		Variant flag4=new Variant(items);
		doMethod("SetRadioCell",new Variant[]{flag1,flag2,flag3,flag4});
	}
	/* 设置组合框按钮
	 */
	public void setDroplistCell(int col,int row,int sheet,String items,int index){
		Variant flag1=new Variant(col);
		Variant flag2=new Variant(row);
		Variant flag3=new Variant(sheet);
		Variant flag4=new Variant(items);
		Variant flag5=new Variant(index);
		doMethod("SetDroplistCell",new Variant[]{flag1,flag2,flag3,flag4,flag5});
	}
	/* 设置下拉增强的组合框按钮
	 */
	public void setDroplistCell2(int col,int row,int sheet,int type,int index){
		Variant flag1=new Variant(col);
		Variant flag2=new Variant(row);
		Variant flag3=new Variant(sheet);
		Variant flag4=new Variant(type);
		Variant flag5=new Variant(index);
		doMethod("SetDroplistCell2",new Variant[]{flag1,flag2,flag3,flag4,flag5});
	}
	/* 设置下拉窗口单元格
	 */
	public void setDropwndCell(int col,int row,int sheet,int type,int state,int style){
		Variant flag1=new Variant(col);
		Variant flag2=new Variant(row);
		Variant flag3=new Variant(sheet);
		Variant flag4=new Variant(type);
		Variant flag5=new Variant(state);
		Variant flag6=new Variant(style);
		doMethod("SetDropwndCell",new Variant[]{flag1,flag2,flag3,flag4,flag5,flag6});
	}
	/* 移动到指定的单元格
	 */
	public void moveToCell(int col,int row){
		Variant flag1=new Variant(col);
		Variant flag2=new Variant(row);
		doMethod("MoveToCell",new Variant[]{flag1,flag2});
	}
	/* 移动
	 */
	public void Goto(String position,int sheet){
		Variant flag1=new Variant(position);
		Variant flag2=new Variant(sheet);
		doMethod("Goto",new Variant[]{flag1,flag2});
	}
	/* 设置下一个单元格
	 */
	public void setCellNextPos(int col,int row,int sheet,int direction,int step){
		Variant flag1=new Variant(col);
		Variant flag2=new Variant(row);
		Variant flag3=new Variant(sheet);
		Variant flag4=new Variant(direction);
		Variant flag5=new Variant(step);
		doMethod("SetCellNextPos",new Variant[]{flag1,flag2,flag3,flag4,flag5});
	}
	/* 获取第一个选中的单元格
	 */
	public int getFirstSelectedCell(int col,int row){
		Variant flag1=new Variant(col);
		Variant flag2=new Variant(row);
		// Column and row are sent as value Variants, not by reference. Any position the control
		// might write into them is not visible to the caller, so the returned int is the only
		// output.
		Variant result=doMethod("GetFirstSelectedCell",new Variant[]{flag1,flag2});
		return result.getInt();
	}
	/* 获取下一个选中的单元格
	 */
	public int getNextSelectedCell(int col,int row){
		Variant flag1=new Variant(col);
		Variant flag2=new Variant(row);
		Variant result=doMethod("GetNextSelectedCell",new Variant[]{flag1,flag2});
		return result.getInt();
	}
	/* 打开文件
	 */
	public void openFile(String filename,String password){
		Variant flag1=new Variant(filename);
		Variant flag2=new Variant(password);
		// Filename and password are both passed as string Variants. No check is made here on
		// either value.
		doMethod("OpenFile",new Variant[]{flag1,flag2});
	}
	/* 判断文件是否被保护
	 */
	public boolean isFileProtected(String filename){
		Variant flag=new Variant(filename);
		Variant result=doMethod("IsFileProtected",new Variant[]{flag});
		// Unlike isColHidden, this reads the result with getBoolean instead of comparing a string
		// with "1".
		return result.getBoolean();
	}
	/* 上传文件
	 */
	public void uploadFile(String filename){
		Variant flag1=new Variant(filename);
		doMethod("UploadFile",new Variant[]{flag1});
	}
	/* 得到文件的名称
	 */
	public String getFileName(){
		Variant result=doMethod("GetFileName",null);
		return result.getString();
	}
	/* 设置文件打开密码
	 */
	public void setFilePassword(String pass){
		Variant flag1=new Variant(pass);
		doMethod("SetFilePassword",new Variant[]{flag1});
	}
	/* 保存编辑
	 */
	public void saveEdit(){
		doMethod("SaveEdit",null);
	}
	/* 保存工作表，可选参数
	 */
	public void saveSheet(int sheet,String filename){
		Variant flag1=new Variant(sheet);
		Variant flag2=new Variant(filename);
		
		// Both saveSheet overloads invoke the same SaveSheet member. They differ only in whether a
		// filename Variant is appended.
		doMethod("SaveSheet",new Variant[]{flag1,flag2});
	}
	/* 保存工作表
	 */
	public void saveSheet(int sheet){
		Variant flag1=new Variant(sheet);
		doMethod("SaveSheet",new Variant[]{flag1});
	}
	/* 保存文件
	 */
	public void saveFile(String filename,int format){
		Variant flag1=new Variant(filename);
		Variant flag2=new Variant(format);
		doMethod("SaveFile",new Variant[]{flag1,flag2});
	}
	/* 调用控件的SaveSheet方法，不带参数
	 */
	public void saveFile(){
		// SaveSheet is invoked with a null argument array. So saveFile() and saveFile(String, int)
		// reach different control members, and this overload sends no sheet index at all.
		doMethod("SaveSheet",null);
	}
	/* 保存成另存文件
	 */
	public void saveAsFile(String filename,int format){
		Variant flag1=new Variant(filename);
		Variant flag2=new Variant(format);
		doMethod("SaveAsFile",new Variant[]{flag1,flag2});
	}
	/* 保存到缓冲
	 */
	public void saveToBuffer(String data){
		Variant flag1=new Variant(data);
		doMethod("SaveToBuffer",new Variant[]{flag1});
	}
	/* 保存到杰表XML格式
	 */
	public String saveToXML(String data){
		Variant flag1=new Variant(data);
		// The string the control returns is handed back to the caller.
		Variant result=doMethod("SaveToXML",new Variant[]{flag1});
	    return result.getString();
	}
	/* 从Excel XML格式读数据
	 */
	public void readFromExcelXML(String data){
		Variant flag1=new Variant(data);
		doMethod("ReadFromExcelXML",new Variant[]{flag1});
	}
	/* 从缓冲读数据
	 */
	public void readFromBuffer(String data){
		Variant flag1=new Variant(data);
		doMethod("ReadFromBuffer",new Variant[]{flag1});
	}
	/* 从杰表XML格式读数据
	 */
	public void readFromXML(String data){
		Variant flag1=new Variant(data);
		doMethod("ReadFromXML",new Variant[]{flag1});
	}
	/* 获取单元格提示
	 */
	public String getCellTip(int col,int row,int sheet){
		Variant flag1=new Variant(col);
		Variant flag2=new Variant(row);
		Variant flag3=new Variant(sheet);
		Variant result=doMethod("GetCellTip",new Variant[]{flag1,flag2,flag3});
		return result.getString();
	}
	/* 插入单元格字符串
	 */
	public  Boolean insertString(int col,int row,String text){
		Variant flag1=new Variant(col);
		Variant flag2=new Variant(row);
		Variant flag3=new Variant(text);
		Variant result=doMethod("InsertString",new Variant[]{flag1,flag2,flag3});
		// The Boolean return is autoboxed from getBoolean, so it is never null when the invoke
		// succeeds.
		return result.getBoolean();
	}
	/* 把单元格号转化为标签号
	 */
	public String cellToLabel(int col,int row){
		Variant flag1=new Variant(col);
		Variant flag2=new Variant(row);
		Variant result=doMethod("CellToLabel",new Variant[]{flag1,flag2});
		return result.getString();
	}
	/* 单元格中取出双精度数据
	 */
	public Double getCellDouble(int col,int row,String sheet){
		// The sheet here is a String Variant, while most other wrappers send the sheet as an int.
		// The type of the Variant decides what the control receives.
		Variant flag1=new Variant(col);
		Variant flag2=new Variant(row);
		Variant flag3=new Variant(sheet);
		Variant result=doMethod("GetCellDouble",new Variant[]{flag1,flag2,flag3});
		// getDouble's primitive result is autoboxed into the Double return value.
		return result.getDouble();
	}
	/* 单元格中取出双精度数据
	 */
	public Double getCellDouble2(int col,int row,String sheet){
		Variant flag1=new Variant(col);
		Variant flag2=new Variant(row);
		Variant flag3=new Variant(sheet);
		Variant result=doMethod("GetCellDouble2",new Variant[]{flag1,flag2,flag3});
		return result.getDouble();
	}
	/* 得到字符串数据
	 */
	public String getCellString(int col,int row,String sheet){
		Variant flag1=new Variant(col);
		Variant flag2=new Variant(row);
		Variant flag3=new Variant(sheet);
		Variant result=doMethod("GetCellString",new Variant[]{flag1,flag2,flag3});
		return result.getString();
	}
	/* 得到注释数据
	 */
	public String getCellNote(int col,int row,String sheet){
		Variant flag1=new Variant(col);
		Variant flag2=new Variant(row);
		Variant flag3=new Variant(sheet);
		Variant result=doMethod("GetCellNote",new Variant[]{flag1,flag2,flag3});
		return result.getString();
	}
	/* 获取单元格类的数据类型
	 */
	public int getCellDataType(int col,int row,String sheet){
		Variant flag1=new Variant(col);
		Variant flag2=new Variant(row);
		Variant flag3=new Variant(sheet);
		Variant result=doMethod("GetCellDataType",new Variant[]{flag1,flag2,flag3});
		return result.getInt();
	}
	/* 按actionTag取合计值，取不到时返回"0"
	 */
	public static String ETP_GetCwValue(String actionTag){
		// Stays empty for any tag other than "0" or "1", including null, because "0".equals(null)
		// and "1".equals(null) are both false. Only those two tags get the "0" default.
		String returnValue = "";
		if ("0".equals(actionTag)) {
			// Tag "0" asks the Spring-managed sbxxService for a sum scoped by the current user's
			// Djxh and the RqQ to RqZ range held in CurrentUser. Those values are read at call
			// time.
			returnValue = SpringBeanManager.sbxxService.queryJsjeSum(CurrentUser.get_Djxh(),
					CurrentUser.get_RqQ(), CurrentUser.get_RqZ());
			// StringUtils.isBlank treats null, "" and whitespace-only strings alike, so any of
			// them becomes "0".
			if (StringUtils.isBlank(returnValue)) {
				returnValue = "0";
			} 
		}else if ("1".equals(actionTag)){
			// Tag "1" builds a fresh Sbb on each call and takes its getfpsum result, which gets
			// the same blank-to-"0" rule.
			Sbb sbb = new Sbb();
			returnValue = sbb.getfpsum();
			if (StringUtils.isBlank(returnValue)) {
				returnValue = "0";
			} 
		}
		
		// Either the looked-up sum, "0" when that sum was blank, or "" for an unrecognised tag.
		return returnValue;

	
	}
}
