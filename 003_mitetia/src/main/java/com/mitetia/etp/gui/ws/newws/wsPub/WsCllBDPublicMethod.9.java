package com.mitetia.etp.gui.ws.newws.wsPub;

import com.mitetia.etp.common.PublicMethod;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.eclipse.swt.ole.win32.OleControlSite;
import org.eclipse.swt.ole.win32.OleEvent;
import org.eclipse.swt.ole.win32.OleListener;
import org.eclipse.swt.ole.win32.Variant;

/**
 * 表单公共方法
 */
public class WsCllBDPublicMethod implements WsCllBDEvent {

	private int dataType = 1;

	private OleControlSite controlSite;

	private int dthrow;

	private int currentpage = 1;

	private String tsjg;

	/**
	 * 初始化默认值
	 * 
	 * @param sheet
	 */
	public Map<Integer, String> initMrz(int sheet) {
		// Keys are column indexes of the new row. Values start empty and some are set to "0" by
		// sheet name; an empty hdh list or no entry for this sheet gives an empty map.
		Map<Integer, String> rowMap = new HashMap<Integer, String>();
		ArrayList hdhList = getHdh(sheet);
		if (hdhList.size() > 0) {
			for (int l = 0; l < hdhList.size(); l++) {
				HashMap map = (HashMap) hdhList.get(l);
				if (map.size() > 0) {
					// Every hdh entry must hold numeric strings for "colstart", "colend" and
					// "sheet". A missing key or non-numeric text throws here.
					int colstart = Integer.valueOf((String) map.get("colstart")).intValue();
					int colend = Integer.valueOf((String) map.get("colend")).intValue();
					int index = Integer.valueOf((String) map.get("sheet"));
					// Only entries whose "sheet" equals the argument fill the map. Several
					// matching entries just refill the same keys.
					if (sheet == index) {
						// 设置默认值
						for (int j = 0; j < 34; j++) {
							rowMap.put(j, "");
						}
						String sheetname = getSheetSx("bwname", sheet);
						if (sheetname.equals("sbbGrsdsGnryYdgzxj")) {
							rowMap.put(9, "0");
							rowMap.put(23, "0");
							rowMap.put(26, "0");
							rowMap.put(30, "0");
							if (dataType == 0) {
								rowMap.put(31, "");
							}
						}
						if (sheetname.equals("sbbGrsdsGnryQnycxjj")) {
							rowMap.put(9, "0");
							rowMap.put(23, "0");
							rowMap.put(26, "0");
							rowMap.put(30, "0");
							if (dataType == 0) {
								rowMap.put(31, "");
							}
						}
						if (sheetname.equals("sbbGrsdsGnryBfywyfgz")) {
							rowMap.put(9, "0");
							rowMap.put(23, "0");
							rowMap.put(26, "0");
							rowMap.put(30, "0");
							if (dataType == 0) {
								rowMap.put(31, "");
							}
						}
						if (sheetname.equals("sbbGrsdsGnryYjcldgxjjbc")) {
							rowMap.put(9, "0");
							rowMap.put(23, "0");
							rowMap.put(26, "0");
							rowMap.put(30, "0");
							if (dataType == 0) {
								rowMap.put(31, "");
							}
						}
						if (sheetname.equals("sbbGrsdsGnryGrtqtxqdbtsr")) {
							rowMap.put(9, "0");
							rowMap.put(23, "0");
							rowMap.put(26, "0");
							rowMap.put(30, "0");
							if (dataType == 0) {
								rowMap.put(31, "");
							}
						}
						if (sheetname.equals("sbbGrsdsGnryQynj")) {
							rowMap.put(9, "0");
							rowMap.put(23, "0");
							rowMap.put(26, "0");
							rowMap.put(30, "0");
							if (dataType == 0) {
								rowMap.put(31, "");
							}
						}
						if (sheetname.equals("sbbGrsdsGnryTdhygznzhsqj")) {
							rowMap.put(9, "0");
							rowMap.put(23, "0");
							rowMap.put(26, "0");
							rowMap.put(30, "0");
							if (dataType == 0) {
								rowMap.put(31, "");
							}
						}
						if (sheetname.equals("sbbGrsdsGnryFgzxjsd")) {
							rowMap.put(9, "0");
							rowMap.put(23, "0");
							rowMap.put(26, "0");
							rowMap.put(30, "0");
							if (dataType == 0) {
								rowMap.put(31, "");
							}
						}
						// This second reset runs for every sheet, so it wipes the "0" defaults
						// written above for the Gnry sheets; only the Gwry defaults below survive
						// into the returned map.
						for (int j = 0; j < 34; j++) {
							rowMap.put(j, "");
						}
						if (sheetname.equals("sbbGrsdsGwryYdgzxj")) {
							rowMap.put(26, "0");
							rowMap.put(29, "0");
							rowMap.put(33, "0");
							if (dataType == 0) {
								// Key 34 lies outside the 0..33 range of the reset loop, so it is
								// only present when dataType is 0.
								rowMap.put(34, "");
							}
						}
						if (sheetname.equals("sbbGrsdsGwryQnycxjj")) {
							rowMap.put(26, "0");
							rowMap.put(29, "0");
							rowMap.put(33, "0");
							if (dataType == 0) {
								rowMap.put(34, "");
							}
						}
						if (sheetname.equals("sbbGrsdsGwrySyjj")) {
							rowMap.put(26, "0");
							rowMap.put(29, "0");
							rowMap.put(33, "0");
							if (dataType == 0) {
								rowMap.put(34, "");
							}
						}
						if (sheetname.equals("sbbGrsdsGwryYjcldgxjjbc")) {
							rowMap.put(26, "0");
							rowMap.put(29, "0");
							rowMap.put(33, "0");
							if (dataType == 0) {
								rowMap.put(34, "");
							}
						}
						if (sheetname.equals("sbbGrsdsGwryFgzxjsd")) {
							rowMap.put(26, "0");
							rowMap.put(29, "0");
							rowMap.put(33, "0");
							if (dataType == 0) {
								rowMap.put(34, "");
							}
						}
					}
				}
			}
		}
		return rowMap;
	}

	/**
	 * 增加一行
	 */
	public void addRow() {
		int col = Integer.valueOf(getCol());
		int row = Integer.valueOf(getRow());
		int sheet = getCurSheet();
		ArrayList hdhList = getHdh(sheet);
		int rowstart = 0;
		int fyhs = 0;
		if (hdhList.size() > 0) {
			for (int l = 0; l < hdhList.size(); l++) {
				HashMap map = (HashMap) hdhList.get(l);
				if (map.size() > 0) {
					rowstart = Integer.valueOf(map.get("rowstart").toString());
					fyhs = Integer.valueOf((String) map.get("fyhs"));
					String cellsname = (String) map.get("cellsname");
					int colstart = Integer.valueOf((String) map.get("colstart")).intValue();
					int colend = Integer.valueOf((String) map.get("colend")).intValue();
					// 增加一页
					if (dataType == -1 || dataType == 1) {
						dataType = 1;
						Map<Integer, String> rowMap = new HashMap<Integer, String>();
						// 设置默认值
						for (int j = 0; j < 34; j++) {
							rowMap.put(j, "");
						}
						String sheetname = getSheetSx("bwname", sheet);
						// Absolute position of the cursor row across pages. For example, page 2,
						// fyhs 10, rowstart 5 and row 7 give (2-1)*10+7-5+1 = 13.
						int index = (currentpage - 1) * fyhs + row - rowstart + 1;
						if (index < 0) {
							index = 0;
						}
						sheetname = getSheetSx("bwname", getCurSheet());
						// The page advances only when index is an exact multiple of fyhs. The fyhs
						// != 0 check avoids a division by zero when no page size is set.
						if (fyhs != 0 && index % fyhs == 0) {
							currentpage++;
						}
						switchPage(currentpage);
					}
				}
			}
		}
	}

	/**
	 * 增加一行
	 */
	public void addRowAndCopy(int currentCol, int currentRow, int currentSheet, int precol, int nextcol) {
		int col = Integer.valueOf(getCol());
		int row = Integer.valueOf(getRow());
		int sheet = currentSheet;
		int rowstart = 0; 
		String fy = "";
		String cellsname = "";
		int colstart = 0;
		int colend = 0;
		ArrayList hdhList = getHdh(sheet);
		if (hdhList.size() > 0) {
			for (int l = 0; l < hdhList.size(); l++) {
				HashMap map = (HashMap) hdhList.get(l);
				if (map.size() > 0) {
					cellsname = (String) map.get("cellsname");
					rowstart = Integer.valueOf(map.get("rowstart").toString());
					colstart = Integer.valueOf(map.get("colstart").toString());
					int rowend =   Integer.valueOf(map.get("rowend").toString());
					colend =   Integer.valueOf(map.get("colend").toString());
					int zjrow = row + 1;
					// The rest runs only when the cursor row lies inside the entry's
					// rowstart..rowend band; other entries are skipped.
					if (rowstart <= row && rowend >= row) {
						// 保存输入类型单元格
						ArrayList list = new ArrayList();
						for (int c = colstart; c <= colend; c++) {
							Variant[] variantin = { new Variant(c), new Variant(row), new Variant(sheet) };
							int ctype = doMethod("GetCellInput", variantin).getInt();
							HashMap cellMap = new HashMap();
							// Input type 5 cells are set to type 0 before the copy, and their
							// types are kept in list so the loop below can restore them on both
							// rows.
							if (ctype == 5) {
								Variant[] variantg = { new Variant(c), new Variant(row), new Variant(sheet),
										new Variant(0) };
								doMethod("SetCellInput", variantg);
							}
							cellMap.put("col", String.valueOf(c));
							cellMap.put("type", String.valueOf(ctype));
							list.add(cellMap);
						}
						// 插入
						Variant startrow = new Variant(row + 1);
						Variant count = new Variant(1);
						Variant sheetindex = new Variant(sheet);
						Variant variant2[] = { startrow, count, sheetindex };
						doMethod("InsertRow", variant2);
						
						// The band grows by one row, so its end moves to rowend + 1 and the dthid
						// counter goes up by one before the row numbers are refreshed.
						setDthid((getDthid(sheet, cellsname) + 1), rowend + 1, sheet, 1, cellsname);
						
						Variant qunhiddenvariant[] = { new Variant(zjrow), new Variant(zjrow) };
						doMethod("SetRowUnhidden", qunhiddenvariant);
						
						int qcol = colstart;
						int qrow = rowstart;
						int zzcol = colend;
						int zrow = rowstart;
						int zzcol1 = precol;
						int zzcol2 = nextcol;
						
						Variant qc = new Variant(qcol);
						Variant qr = new Variant(row);
						Variant zc = new Variant(zzcol);
						Variant zr = new Variant(row);
						Variant zc1 = new Variant(zzcol1);
						Variant zc2 = null;
						// zc2 is only created when nextcol lies left of colend. The second clear
						// below uses the same condition, so zc2 is never used while null.
						if(zzcol2 < colend){
							zc2 = new Variant(zzcol2);
						}
						
						Variant copyvariant[] = { qc, qr, zc, zr };
						doMethod("CopyRange", copyvariant);
						
						Variant cc = new Variant(qcol);
						Variant r = new Variant(row + 1);
						Variant type = new Variant(0);
						Variant samesize = new Variant(1);
						Variant skipblank = new Variant(0);
						Variant pastevariant[] = { cc, r, type, samesize, skipblank };
						// 清除插入行数据
						Variant option = new Variant(32);
						// The new row is cleared over colstart..colend with option 32 before
						// pasting, so nothing from the inserted row remains under the copied
						// values.
						Variant clearvariant[] = { cc, startrow, zc, startrow, sheetindex, option };
						doMethod("ClearArea", clearvariant);
						
						//粘贴数据
						doMethod("Paste", pastevariant);
						//清除不需要的数据
						Variant option1 = new Variant(1);
						// After the paste, columns colstart..precol of the new row are cleared
						// with option 1. Only the columns between precol and nextcol keep copied
						// data.
						Variant clear1[] = {cc, startrow, zc1, startrow, sheetindex,option1};
						doMethod("ClearArea", clear1);
						
						if(zzcol2 < colend ){
							Variant clear2[] = {zc2, startrow, zc, startrow, sheetindex,option1};
							doMethod("ClearArea", clear2);
						}
						// 恢复单元格输入类型
						for (int c = colstart; c <= colend; c++) {
							for (int i = 0; i < list.size(); i++) {
								HashMap map2 = (HashMap) list.get(i);
								if ((!((String) map2.get("col")).equals(String.valueOf(c)))) {
									continue;
								}
								if (("5".equals((String) map2.get("type")))) {
									Variant variantg2[] = { new Variant(c), new Variant(zjrow), new Variant(sheet),
											new Variant(5) };
									doMethod("SetCellInput", variantg2);
									// The restore is applied to both the original row and the
									// inserted row (zjrow).
									variantg2 = new Variant[] { new Variant(c), new Variant(row), new Variant(sheet), new Variant(5) };
									doMethod("SetCellInput", variantg2);
								}
							}
						}
						// 分页类型
						fy = (String) map.get("fy");
						dthrow = row;
						setXh(sheet, getDthid(sheet, cellsname));
						// This runs once for each hdh entry whose band holds the cursor row.
						new WsCllPostProcess(getCellPane());
					}
				}
			}
		}
	}

	/**
	 * 增加一行
	 */
	public void addRow(int currentCol, int currentRow, int currentSheet) {
		int col = Integer.valueOf(getCol());
		int row = Integer.valueOf(getRow());
		int sheet = currentSheet;
		int rowstart = 0; 
		String fy = "";
		String cellsname = "";
		int colstart = 0;
		int colend = 0;
		ArrayList hdhList = getHdh(sheet);
		if (hdhList.size() > 0) {
			for (int l = 0; l < hdhList.size(); l++) {
				HashMap map = (HashMap) hdhList.get(l);
				if (map.size() > 0) {
					cellsname = (String) map.get("cellsname");
					rowstart = Integer.valueOf(map.get("rowstart").toString());
					colstart = Integer.valueOf(map.get("colstart").toString());
					int rowend =   Integer.valueOf(map.get("rowend").toString());
					colend =   Integer.valueOf(map.get("colend").toString());
					int zjrow = row + 1;
					if (rowstart <= row && rowend >= row) {
						// 保存输入类型单元格
						ArrayList list = new ArrayList();
						for (int c = colstart; c <= colend; c++) {
							Variant[] variantin = { new Variant(c), new Variant(row), new Variant(sheet) };
							int ctype = doMethod("GetCellInput", variantin).getInt();
							HashMap cellMap = new HashMap();
							if (ctype == 5) {
								Variant[] variantg = { new Variant(c), new Variant(row), new Variant(sheet),
										new Variant(0) };
								doMethod("SetCellInput", variantg);
							}
							cellMap.put("col", String.valueOf(c));
							cellMap.put("type", String.valueOf(ctype));
							list.add(cellMap);
						}
						// 插入
						Variant startrow = new Variant(row + 1);
						Variant count = new Variant(1);
						Variant sheetindex = new Variant(sheet);
						Variant variant2[] = { startrow, count, sheetindex };
						doMethod("InsertRow", variant2);
						
						setDthid((getDthid(sheet, cellsname) + 1), rowend + 1, sheet, 1, cellsname);
						
						Variant qunhiddenvariant[] = { new Variant(zjrow), new Variant(zjrow) };
						doMethod("SetRowUnhidden", qunhiddenvariant);
						
						int qcol = colstart;
						int qrow = rowstart;
						int zzcol = colend;
						int zrow = rowstart;
						
						Variant qc = new Variant(qcol);
						Variant qr = new Variant(row);
						Variant zc = new Variant(zzcol);
						Variant zr = new Variant(row);
						
						Variant copyvariant[] = { qc, qr, zc, zr };
						doMethod("CopyRange", copyvariant);
						
						Variant cc = new Variant(qcol);
						Variant r = new Variant(row + 1);
						Variant type = new Variant(0);
						Variant samesize = new Variant(1);
						Variant skipblank = new Variant(0);
						Variant pastevariant[] = { cc, r, type, samesize, skipblank };
						// 清除插入行数据
						Variant option = new Variant(32);
						Variant clearvariant[] = { cc, startrow, zc, startrow, sheetindex, option };
						doMethod("ClearArea", clearvariant);
						
						//粘贴数据
						doMethod("Paste", pastevariant);
						Variant option1 = new Variant(1);
						// Unlike addRowAndCopy, the clear with option 1 covers the whole
						// colstart..colend span of the new row after the paste.
						Variant clear1[] = {cc, startrow, zc, startrow, sheetindex,option1};
						doMethod("ClearArea", clear1);
						// 恢复单元格输入类型
						for (int c = colstart; c <= colend; c++) {
							for (int i = 0; i < list.size(); i++) {
								HashMap map2 = (HashMap) list.get(i);
								if ((!((String) map2.get("col")).equals(String.valueOf(c)))) {
									continue;
								}
								if (("5".equals((String) map2.get("type")))) {
									Variant variantg2[] = { new Variant(c), new Variant(zjrow), new Variant(sheet),
											new Variant(5) };
									doMethod("SetCellInput", variantg2);
									variantg2 = new Variant[] { new Variant(c), new Variant(row), new Variant(sheet), new Variant(5) };
									doMethod("SetCellInput", variantg2);
								}
							}
						}
						// 分页类型
						fy = (String) map.get("fy");
						dthrow = row;
						setXh(sheet, getDthid(sheet, cellsname));
						new WsCllPostProcess(getCellPane());
					}
				}
			}
		}
	}

	/**
	 * 删除一行
	 */
	public String delRow() {
		String flax = "0";
		int row = Integer.valueOf(getRow());
		int sheet = getCurSheet();
		ArrayList hdhList = getHdh(sheet);
		int rowstart = 0;
		int fyhs = 0;
		String cellsname = "";
		Map<Integer, String> rowMap;
		if (hdhList.size() > 0) {
			for (int l = 0; l < hdhList.size(); l++) {
				HashMap map = (HashMap) hdhList.get(l);
				if (map.size() > 0) {
					rowstart = Integer.valueOf(map.get("rowstart").toString());
					fyhs = Integer.valueOf((String) map.get("fyhs"));
					cellsname = (String) map.get("cellsname");
					String dthid = (String) map.get("dthid");
					rowMap = new HashMap<Integer, String>();
					//普通表
					if (getDataType() == 0) {
						// This is the zero-based position of the row across pages. An index of 0
						// on rowstart with dthid "0" means the single default header row, which is
						// kept instead of deleted.
						int index = (currentpage - 1) * fyhs + row - rowstart;
						// 删除表头默认行
						if (row == rowstart && "0".equals(dthid) && index == 0) {
							flax = "1";
							String sheetname = getSheetSx("bwname", getCurSheet());
						} else {
							String sheetname = getSheetSx("bwname", getCurSheet());
							switchPage(currentpage);
						}
					} else {
						int index = (currentpage - 1) * fyhs + row - rowstart;
						// 删除表头默认行,初始化默认值
						if (row == rowstart && "0".equals(dthid) && index == 0) {
						    flax = "1";
							String sheetname = getSheetSx("bwname", getCurSheet());
							rowMap = initMrz(sheet);
							switchPage(currentpage);
						} else {
							String sheetname = getSheetSx("bwname", getCurSheet());
							switchPage(currentpage);
						}
					}
				}
			}
		}
		// hdhList is already dereferenced above, so a null list would throw before this check. "2"
		// only reports an empty list.
		if(hdhList.size() == 0 || hdhList == null){
			flax = "2";
		}
		
		return flax;
	}

	/**
	 * 删除一行
	 */
	public void delRow(int col, int row, int currentSheet) {
		int sheet = currentSheet;
		ArrayList hdhList = getHdh(sheet);
		int rowstart = 0;
		int rowend = 0;
		int colstart = 0;
		int colend = 0;
		String cellsname = "";
		if (hdhList.size() > 0) {
			for (int l = 0; l < hdhList.size(); l++) {
				HashMap map = (HashMap) hdhList.get(l);
				if (map.size() > 0) {
					rowstart = Integer.valueOf(map.get("rowstart").toString());
					colstart = Integer.valueOf(map.get("colstart").toString());
					rowend =   Integer.valueOf(map.get("rowend").toString());
					colend =   Integer.valueOf(map.get("colend").toString());
					cellsname = (String) map.get("cellsname");
					// 修改显示行及标志
					if (rowstart + 1 <= row && rowend >= row) {
						// 删除
						Variant count = new Variant(1);
						Variant variant3[] = { new Variant(row), count, new Variant(sheet) };
						doMethod("DeleteRow", variant3);
						setCol(String.valueOf(col));
						// The cursor moves to the row above the deleted one and stays in the same
						// column.
						setRow(String.valueOf(row - 1));
						variant3 = new Variant[] { new Variant(col), new Variant(row - 1) };
						doMethod("MoveToCell", variant3);
						// This mirrors the insert: the band end and the dthid counter both shrink
						// by one, then the row numbers are recomputed.
						setDthid((getDthid(sheet, cellsname) - 1), rowend - 1, sheet, -1, cellsname);
						setXh(sheet, getDthid(sheet, cellsname));
					}
				}
			}
		}
	}

	/**
	 * 获取数据生成类型
	 * 
	 * @return the dataType
	 */
	public int getDataType() {
		// A dataType of -1 is normalised to 1 and stored back, so later reads and addRow see 1.
		if (dataType == -1) {
			dataType = 1;
		}
		return dataType;
	}

	/**
	 * 设置数据生成类型
	 * 
	 * @param dataType
	 *            the dataType to set
	 */
	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	/**
	 * 定义函数getCwValue
	 */
	public void calcFuncExEvent() {
		OleListener listener = new OleListener() {
			public void handleEvent(OleEvent e) {
				// Only calls to ETP_GetCwValue are handled. Argument 3 holds the function name and
				// arguments 4 and 5 hold row and column.
				if (e.arguments == null||!e.arguments[3].getString().equals("ETP_GetCwValue")) {
					return;
				}
				String row = e.arguments[4].getString();
				String col = e.arguments[5].getString();
				if (e.arguments[0].getString()==null) {
					return;
				}
				// The expression is taken from the tsjg field, not from the event arguments. When
				// tsjg is empty the event is ignored and no result is set.
				String cs = tsjg;
				
				if (cs == null || "".equals(cs)) {
					return;
				}
				//返回结果;
				float jgf = 0.0f;
				// Example: "ETP_GetCwValue(\"a/b\"),x" splits to "(\"a/b\")". The substring then
				// drops two leading and three trailing characters to reach the path.
				String cell1[] = cs.split("ETP_GetCwValue");

				if (cell1.length > 1) {
					cs = cell1[1];
					String cell2[] = cs.split(",");
					cs = cell2[0];				//	去掉开始符和结束符
					cs = cs.substring(2, cs.length()-3);
					String jg = PublicMethod.ETP_GetCwValue(cs);	
					if (jg != null && !"".equals(jg)) {
						// An empty or null result leaves jgf at 0. The raw text is still passed on
						// together with it.
						jgf = Float.parseFloat(jg);
					}
					setFuncResult(jgf, jg, 1);
				} 
			}
		};
		// Event id 40 of the control receives the custom function calls defined in
		// defineFunctions.
		controlSite.addEventListener(40, listener);
	}

	/**
	 * 定义函数
	 */
	public void defineFunctions(String cs) {
		// The cs argument is ignored and replaced by a fixed definition. The name ETP_GetCwValue
		// has to match the name checked in calcFuncExEvent.
		cs = "\"我的函数\" String ETP_GetCwValue( String xmlpath )";
		cs += "\r\nBEGIN_HELP";
		cs += "\r\nETP_GetCwValue( String xmlpath )";
		cs += "\r\n根据申报序号找到凭证表中的报文,解析报文根据xmlpath取值";
		cs += "\r\nEND_HELP";
		Variant variant[] = { new Variant(cs) };
		doMethod("DefineFunctions", variant);
	}

}
