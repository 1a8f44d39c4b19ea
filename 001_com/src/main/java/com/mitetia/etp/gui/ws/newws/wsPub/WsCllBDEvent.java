/*
 * Integer event codes of the cell panel control, gathered as constants in an interface with no
 * methods so that code can compare a received event type against names instead of bare numbers.
 * Event_KeyDown is the only negative code; every other code falls between 1 and 42. Some comments
 * match while the codes differ, such as the two formula-input codes 5 and 18, so compare by the
 * constant, not by its description.
 */
package com.mitetia.etp.gui.ws.newws.wsPub;

/**
 *
 * 类名称：WsCllBDEvent
 * 类描述：定义[cellpane]控件事件
 */
public interface WsCllBDEvent {

	public static final int Event_EditFinish = 15; //单元格编辑完成事件
	public static final int Event_ButtonCellClicked = 30; //按钮单元格被单击事件
	public static final int Event_MouseLClick = 11; //左单击
	public static final int Event_MouseRClick = 12; //右单击
	public static final int Event_DropCellSelected = 1; //选中一个单元格并开始拖放。
	public static final int Event_MouseDClick = 13; //双单击
	public static final int Event_AllowChartGuide = 8; //画图向导
	public static final int Event_AllowDelCell = 7; //删除单元格
	public static final int Event_AllowDrop = 32; //放下
	public static final int Event_AllowEditCell = 6; //编辑单元格
	public static final int Event_AllowEditSheetLabel = 33; //编辑SHEET标签
	public static final int Event_AllowInputFormula = 5; //输入公式
	public static final int Event_AllowMerge = 31; //合并
	public static final int Event_AllowMove = 3; //移动
	public static final int Event_AllowSizeCol = 4; //改变列宽
	public static final int Event_AllowSizeRow = 16; //改变行高
	public static final int Event_MouseMoving = 14; //鼠标移动
	public static final int Event_CalcFunc = 29; //计算函数
	public static final int Event_CalcFuncEx = 40;
	public static final int Event_ChangeCell = 34; //改变单元格
	public static final int Event_ChartItemActived = 36; //图表项被激活
	public static final int Event_ChartSeriesActived = 37; //图表系列被激活
	public static final int Event_CheckCellChanged = 2;  //type设为2：选中的一个复选框单元格再次被点击。
	public static final int Event_CompageExpanded = 35; //伸展
	public static final int Event_DroptreeItemSelected = 41;
	public static final int Event_EndPrintDoc = 21; //结束打印
	/**
	 * Event_FuncGuide shares code 27 with Event_QueryFuncGuide, so a handler cannot tell the two
	 * apart, and a switch can list only one of them as a case label.
	 */
	public static final int Event_FuncGuide = 27; //函数向导
	public static final int Event_FormulaEdit = 42; //公式编辑
	public static final int Event_InputFormula = 18; //输入公式
	/**
	 * Event_KeyDown is far outside the 1 to 42 range of the other codes, so it cannot collide with
	 * them.
	 */
	public static final int Event_KeyDown = -602; //键盘按键消息
	public static final int Event_LeftColChange = 9; //左侧列改变
	public static final int Event_MenuCommand = 26; //菜单选项消息
	public static final int Event_MenuStart = 25; //菜单开始
	public static final int Event_PrintFromPreview = 24; //预览打印
	/**
	 * Event_QueryFuncGuide has the same value as Event_FuncGuide; a comparison against either name
	 * matches both events.
	 */
	public static final int Event_QueryFuncGuide = 27;
	public static final int Event_RadioCellChanged = 22; //单选按钮单元格改变
	public static final int Event_SelChanged = 23; //选择区改变
	public static final int Event_OnAfterPrintOnePage = 39; //打印每页之后
	public static final int Event_OnBeforePrintOnePage = 38; //打印每页之前
	public static final int Event_TopRowChange = 10; //顶行改变
	public static final int Event_SheetChanged = 17; //工作表改变
	public static final int Event_SpinCellScrolled = 19; //Spin微调按纽型单元格被单击消息。改变微调按纽型单元格值的代码。
	public static final int Event_StartPrintDoc = 20; //开始打印


}
