/*
 * Handles the add-row and delete-row buttons of the cell form. The handler first chooses by button
 * label and then by the form's business code from getYwgnbm(). Adding calls addRow or
 * addRowAndCopy with fixed numbers per form, plus one extra step for the entrustment form.
 * Deleting applies per-form rules first: a history-row guard, a search for linked rows on the land
 * project sheets, and marked rows handed to form-specific handlers. Everything uses the current
 * column, row and sheet held by WsCllBDPublicMethod, and nothing happens when no column is
 * selected.
 */
package com.mitetia.etp.gui.ws.newws.wsPub;

import com.mitetia.etp.common.EtpEnumConst;
import com.mitetia.etp.gui.ws.newws.tdxmdj.WstdxmdjbuttonJyxx;
import com.mitetia.etp.gui.ws.newws.wtdzxysqd.WswtdzxysqdEvent;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.ole.win32.Variant;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.MessageBox;

/**增加行删除行菜单响应事件
 *
 */
public class WsCllToolManiMgr extends SelectionAdapter {

	private WsCllToolBar bar;

	public WsCllToolManiMgr(WsCllToolBar bar) {
		this.bar = bar;
	}

	public void widgetSelected(SelectionEvent e) {
		// Only exact Button sources are handled, as in the other toolbar handlers.
		if (e.getSource().getClass() == Button.class) {
			Button but = (Button) e.getSource();
			WsCllBDPublicMethod method = this.bar.getPane().getCellPane().getWsmethod();
			int cursheet = method.getCurSheet();
			if (but.getText().equals("增加行")) {
				// A null or empty current column means no cell is selected, and the click does
				// nothing. When a column is set, getCol and getRow must be numeric strings for the
				// Integer.valueOf calls below.
				if (!"".equals(method.getCol()) && method.getCol() != null) {
					int rowend = 0;
					ArrayList<HashMap<String, String>> list = method.getSheetHdh(cursheet);
					if (list.size() > 0) {
						HashMap<String, String> map = list.get(0);
						if (map.size() > 0) {
							rowend = Integer.valueOf(map.get("rowend").toString());
						}
					}
					// These forms copy the row instead of adding a blank one; each passes its own
					// fixed pair of numbers after column, row and sheet.
					if ("BDA0720066".equals(method.getYwgnbm())) {
						method.addRowAndCopy(Integer.valueOf(method.getCol()), Integer.valueOf(method.getRow()), method.getCurSheet(), 12, 14);
					} else if ("BDA0290014".equals(method.getYwgnbm())) {
						method.addRowAndCopy(Integer.valueOf(method.getCol()), Integer.valueOf(method.getRow()), method.getCurSheet(), 11, 13);
					} else if (EtpEnumConst.FPJX.getDzbd().equals(method.getYwgnbm())) {
						method.addRowAndCopy(Integer.valueOf(method.getCol()), Integer.valueOf(method.getRow()), method.getCurSheet(), 3, 5);
					} else if (EtpEnumConst.WTDZXYSQD.getDzbd().equals(method.getYwgnbm())) {// 委托代征协议申请单
						method.addRow(Integer.valueOf(method.getCol()), Integer.valueOf(method.getRow()), method.getCurSheet());
						// GetCellString takes column, row and sheet, so this reads column 19 of
						// the current row on sheet 0. Only when that cell is empty does
						// WswtdzxysqdEvent.addRow run for the same row.
						Variant[] _bz = { new Variant(19), new Variant(method.getRow()), new Variant(0) };// 备注
						Variant rtnval = method.doMethod("GetCellString", _bz);
						String bz = rtnval.getString();
						if ("".equals(bz)) {
							WswtdzxysqdEvent event = new WswtdzxysqdEvent(method.getCellPane());
							event.addRow(Integer.valueOf(method.getRow()));
						}
					} else {
						method.addRow(Integer.valueOf(method.getCol()), Integer.valueOf(method.getRow()), method.getCurSheet());
					}
				}
			} else if (but.getText().equals("删除行")) {
				if (!"".equals(method.getCol()) && method.getCol() != null) {
					// This rule applies only on sheet 0 and uses only the first region map. A row
					// outside rowstart..rowend, an empty list or an empty first map deletes
					// nothing. With rowstart 5 and rowend 10, row 12 is ignored.
					if (EtpEnumConst.HZNSQYXXBA.getDzbd().equals(method.getYwgnbm()) && method.getCurSheet() == 0) {// 已有数据的行不能删除，只能作废
						ArrayList<HashMap<String, String>> list = method.getSheetHdh(cursheet);
						if (list.size() > 0) {
							HashMap<String, String> map = list.get(0);
							if (map.size() > 0) {
								int rowend = Integer.valueOf(map.get("rowend").toString());
								int rowstart = Integer.valueOf(map.get("rowstart").toString());
								if (Integer.valueOf(method.getRow()).intValue() >= rowstart && Integer.valueOf(method.getRow()).intValue() <= rowend) {
									Variant[] _uuid = { new Variant(16), new Variant(method.getRow()), new Variant(0) };
									Variant rtnval = method.doMethod("GetCellString", _uuid);
									String uuid = rtnval.getString();
									if (StringUtils.isNotBlank(uuid)) {// 第16列不为空则不能删除，只能作废
										MessageBox messageBox = new MessageBox(this.bar.getPane().getCellPane().getShell(), SWT.ICON_INFORMATION);
										messageBox.setText("提示");
										messageBox.setMessage("此行数据为历史数据，不能删除，只能作废！");
										messageBox.open();
									} else {
										method.delRow(Integer.valueOf(method.getCol()), Integer.valueOf(method.getRow()), method.getCurSheet());
									}
								}
							}
						}
					} else if (EtpEnumConst.TDXMDJ.getDzbd().equals(method.getYwgnbm())) {// 土地项目登记
						// Column 16 is read on sheet 0 whatever the current sheet is; the marker
						// check below uses it only for sheets 0 to 2.
						Variant[] _bz = { new Variant(16), new Variant(method.getRow()), new Variant(0) };
						Variant rtnval = method.doMethod("GetCellString", _bz);
						String bz = rtnval.getString();
						if (method.getCurSheet() == 0 || method.getCurSheet() == 1 || method.getCurSheet() == 2) {
							// A row without the "0 带出行" marker is first checked for rows on sheets
							// 1 and 2 that carry the same land-use code in column 3.
							if (!bz.contains("0 带出行")) {
								// Defaults to row 5 when sheet 1 has no region. Otherwise the last
								// non-empty map sets the end row, and rows 5 to rowend1 inclusive
								// are scanned.
								int rowend1 = 5;
								ArrayList<HashMap<String, String>> list1 = method.getSheetHdh(1);
								if (list1.size() > 0) {
									for (int j = 0; j < list1.size(); j++) {
										HashMap<String, String> map = list1.get(j);
										if (map.size() > 0) {
											rowend1 = Integer.valueOf(map.get("rowend").toString());
										}
									}
								}
								int rowend2 = 5;
								ArrayList<HashMap<String, String>> list2 = method.getSheetHdh(2);
								if (list2.size() > 0) {
									for (int j = 0; j < list2.size(); j++) {
										HashMap<String, String> map = list2.get(j);
										if (map.size() > 0) {
											rowend2 = Integer.valueOf(map.get("rowend").toString());
										}
									}
								}
								// Set once a linked row is found; delxzRow then does the deleting,
								// and the plain delRow below is skipped.
								boolean isExsit = false;
								Variant[] _zttdsybh = { new Variant(3), new Variant(method.getRow()), new Variant(0) };// 土地使用编号
								Variant rtnval3 = method.doMethod("GetCellString", _zttdsybh);
								String zttdsybh = rtnval3.getString();
								for (int i = 5; i <= rowend1; i++) {
									Variant[] _zytdsybh = { new Variant(3), new Variant(i), new Variant(1) };// 转让房地产行的土地使用编号
									Variant rtnval2 = method.doMethod("GetCellString", _zytdsybh);
									String zytdsybh = rtnval2.getString();
									// The two codes must be equal and not both empty, so a current
									// row with an empty code never matches. For "A1" on both
									// sheets the rows match, but for "" and "" they do not.
									if (zttdsybh.equals(zytdsybh) && !(zttdsybh.equals("") && zytdsybh.equals(""))) {// 如果转让房地产行与当前行中的土地使用编号相等，则删除相关行
										WstdxmdjbuttonJyxx jyxx = new WstdxmdjbuttonJyxx();
										jyxx.delxzRow(Integer.valueOf(method.getCol()), method.getCellPane());
										isExsit = true;
										break;
									}
								}
								// Sheet 2 is searched only when sheet 1 gave no match.
								if (!isExsit) {
									for (int i = 5; i <= rowend2; i++) {
										Variant[] _cztdsybh = { new Variant(3), new Variant(i), new Variant(2) };
										Variant rtnval2 = method.doMethod("GetCellString", _cztdsybh);
										String cztdsybh = rtnval2.getString();
										if (zttdsybh.equals(cztdsybh) && !(zttdsybh.equals("") && cztdsybh.equals(""))) {
											WstdxmdjbuttonJyxx jyxx = new WstdxmdjbuttonJyxx();
											jyxx.delxzRow(Integer.valueOf(method.getCol()), method.getCellPane());
											isExsit = true;
											break;
										}
									}
								}
								if (!isExsit) {
									method.delRow(Integer.valueOf(method.getCol()), Integer.valueOf(method.getRow()), method.getCurSheet());
								}
							} else {
								// Rows carrying the marker are not removed with delRow but passed
								// to WstdxmdjbuttonJyxx.delRow.
								WstdxmdjbuttonJyxx jyxx = new WstdxmdjbuttonJyxx();
								jyxx.delRow(Integer.valueOf(method.getCol()), method.getCellPane());
							}
						}
						// Sheet 3 reads its marker from column 27 on sheet 3 itself. Sheets above
						// 3 match neither block, so delete does nothing there for this form.
						if (method.getCurSheet() == 3) {
							Variant[] _scbz = { new Variant(27), new Variant(method.getRow()), new Variant(3) };
							Variant rtnval2 = method.doMethod("GetCellString", _scbz);
							String scbz = rtnval2.getString();
							if (scbz.contains("0 带出行")) {
								WstdxmdjbuttonJyxx jyxx = new WstdxmdjbuttonJyxx();
								jyxx.delRow(Integer.valueOf(method.getCol()), method.getCellPane());
							} else {
								method.delRow(Integer.valueOf(method.getCol()), Integer.valueOf(method.getRow()), method.getCurSheet());
							}
						}
					} else if (EtpEnumConst.WTDZXYSQD.getDzbd().equals(method.getYwgnbm())) {// 委托代征协议申请单
						Variant[] _bz = { new Variant(19), new Variant(method.getRow()), new Variant(0) };// 备注
						Variant rtnval = method.doMethod("GetCellString", _bz);
						String bz = rtnval.getString();
						// A remark in column 19 holding the marker sends the row to the
						// entrustment form's own delete; any other row is deleted normally.
						if (bz.contains("0 带出行")) {
							new WswtdzxysqdEvent(method.getCellPane()).delRow(Integer.valueOf(method.getCol()), method.getCellPane());
						} else {
							method.delRow(Integer.valueOf(method.getCol()), Integer.valueOf(method.getRow()), method.getCurSheet());
						}
					} else {
						// Forms without a special rule delete the current row directly.
						method.delRow(Integer.valueOf(method.getCol()), Integer.valueOf(method.getRow()), method.getCurSheet());
					}
				}
			}
		}
	}
}
