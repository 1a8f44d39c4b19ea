/*
 * Defines the integer event IDs that CellEvent passes to the control site's addEventListener to
 * attach listeners to the embedded spreadsheet control's OLE events. As interface fields they are
 * implicitly public, static and final. A listener fires only if its number equals the dispatch ID
 * the control raises.
 */
package com.mitetia.etp.gui.sb.sbPub;

public interface BDEvent {

	int Event_EditFinish = 15;
	int Event_ButtonCellClicked = 30;
	int Event_MouseLClick = 11;
	int Event_MouseRClick = 12;
	int Event_DropCellSelected = 1;
	int Event_MouseDClick = 13;
	int Event_AllowChartGuide = 8;
	int Event_AllowDelCell = 7;
	int Event_AllowDrop = 32;
	int Event_AllowEditCell = 6;
	int Event_AllowEditSheetLabel = 33;
	int Event_AllowInputFormula = 5;
	int Event_AllowMerge = 31;
	int Event_AllowMove = 3;
	int Event_AllowSizeCol = 4;
	int Event_AllowSizeRow = 16;
	int Event_MouseMoving = 14;
	int Event_CalcFunc = 29;
	int Event_CalcFuncEx = 40;
	int Event_ChangeCell = 34;
	int Event_ChartItemActived = 36;
	int Event_ChartSeriesActived = 37;
	int Event_CheckCellChanged = 2;
	int Event_CompageExpanded = 35;
	int Event_DroptreeItemSelected = 41;
	int Event_EndPrintDoc = 21;
	int Event_FuncGuide = 27;
	int Event_FormulaEdit = 42;
	int Event_InputFormula = 18;
	int Event_KeyDown = -602;
	int Event_LeftColChange = 9;
	int Event_MenuCommand = 26;
	int Event_MenuStart = 25;
	int Event_PrintFromPreview = 24;
	/**
	 * Shares the value 27 with Event_FuncGuide, so registering under either name attaches to the
	 * same event.
	 */
	int Event_QueryFuncGuide = 27;
	int Event_RadioCellChanged = 22;
	int Event_SelChanged = 23;
	int Event_SheetChanged = 17;
	int Event_SpinCellScrolled = 19;
	int Event_StartPrintDoc = 20;
	int Event_OnAfterPrintOnePage = 39;
	int Event_OnBeforePrintOnePage = 38;
	int Event_TopRowChange = 10;

}
