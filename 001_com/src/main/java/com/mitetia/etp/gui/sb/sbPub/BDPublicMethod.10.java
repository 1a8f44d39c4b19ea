package com.mitetia.etp.gui.sb.sbPub;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.common.SpringBeanManager;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jxl.Sheet;
import jxl.Workbook;

import org.apache.commons.lang.StringUtils;
import org.dom4j.Document;
import org.dom4j.Element;
import org.eclipse.swt.ole.win32.Variant;

public class BDPublicMethod implements BDEvent {
	private String openFName;

	private Document formulaDoc;

	private String col = "0";

	private String row = "0";

	private int dataType = 1;

	private int fyjsh = 0;

	private int fyksh = 0;

	private int ys = 1;

	private int currentpage = 1;

	String sheetname = "";

	// 导入财务报表
	public String ImportCwbbExcel(String filename, String dzbdbm) {
		String message = "导入成功！";
		openFName = filename;
		String flag = "false";
		// A null or empty file name returns the success text without reading anything.
		if ((filename == null) || ("".equals(filename))) {
			return message;
		}
		String jg = "";
		String mes = "";
		Workbook workbook = null;
		InputStream inputStream = null;
		try {

			inputStream = new FileInputStream(filename);
			workbook = Workbook.getWorkbook(inputStream);

			// 校验财务报表
			HashMap<String, String> map = jyCwbbmb(workbook, dzbdbm);
			jg = map.get("jg");
			mes = map.get("message");

			if (jg.equals("true")) {
				// Sheet 0 holds only the header checked by jyCwbbmb, so workbook sheet sh+1 maps
				// to formula-doc Sheet index sh; a workbook with one sheet imports nothing.
				for (int sh = 0; sh < workbook.getSheets().length - 1; sh++) {
					Sheet se = workbook.getSheet(sh + 1);
					Element ele = this.formulaDoc.getRootElement();
					for (Iterator<?> it = ele.elementIterator("Sheet"); it
							.hasNext();) {
						Element ele2 = (Element) it.next();
						int index = Integer.valueOf(ele2.attribute("index")
								.getStringValue());
						int rowpyl = 0, colpyl = 0;
						if (index == sh) {
							for (Iterator<?> it1 = ele2.elementIterator("Gdh"); it1
									.hasNext();) {
								Element ele3 = (Element) it1.next();
								// The Gdh row ranges come from getGdh(index) and are re-read for
								// every Gdh element; each Cell under it is filled once for every
								// row from rowstart to rowend inclusive.
								ArrayList<HashMap<String, String>> gdhList = getGdh(index);
								for (int i = 0; i < gdhList.size(); i++) {
									HashMap<String, String> gdhMap = gdhList
											.get(i);
									int rs = Integer.parseInt(gdhMap.get(
											"rowstart").toString());
									int re = Integer.parseInt(gdhMap.get(
											"rowend").toString());
									for (int r = rs; r <= re; r++) {
										for (Iterator<?> it2 = ele3
												.elementIterator("Cell"); it2
												.hasNext();) {
											Element ele4 = (Element) it2.next();
											int col = Integer.valueOf(ele4
													.attribute("col")
													.getStringValue());
											int row = r;

											// jxl cells are zero-based (column, row) while
											// formula-doc col/row are one-based, hence the -1;
											// with both offsets at 0, col 3 row 5 reads cell
											// (2,4).
											String result = se.getCell(
													col - 1 + colpyl,
													r - 1 + rowpyl).getContents();

											Variant[] variant = {
													new Variant(col),
													new Variant(row),
													new Variant(sh) };
											// GetCellInput type 5 cells are skipped, so locked
											// cells keep their existing value and are never
											// overwritten from the file.
											int ctype = doMethod("GetCellInput",
													variant).getInt();

											if (ctype == 5)
												continue;
											// flag is "true" only while setNumTypeData runs, so
											// the catch block can tell a failure while writing a
											// cell from one elsewhere.
											flag = "true";
											setNumTypeData(result, col, row, sh);
											flag = "false";
										}

									}
								}
							}

							for (Iterator<?> it1 = ele2.elementIterator("Cell"); it1
									.hasNext();) {// cell节点
								Element ele3 = (Element) it1.next();
								int col = Integer.valueOf(ele3.attribute("col")
										.getStringValue());
								int row = Integer.valueOf(ele3.attribute("row")
										.getStringValue());
								ele3.attribute("name").getStringValue();
								String result = se.getCell(col - 1 + colpyl,
										row - 1 + rowpyl).getContents();

								Variant[] variant = { new Variant(col),
										new Variant(row), new Variant(sh) };
								int ctype = doMethod("GetCellInput", variant)
										.getInt();

								if (ctype == 5)
									continue;
								flag = "true";
								setNumTypeData(result, col, row, sh);
								flag = "false";
							}
						}
					}
				}
			}
			// Even when validation fails, message becomes the validation text and no data is
			// written, because the fill loops only run when jg is "true".
			message = mes;
		} catch (Exception e) {
			// A custom failure message is set only when the error came from writing a cell or
			// before validation produced a result (jg still ""); otherwise the validation message
			// or the default success text stands.
			if (("true".equals(flag)) || ("".equals(jg))) {
				message = "财务报表导入异常【" + e.getMessage() + "】";
			}
			e.printStackTrace();
		} finally {
			try {
				if (workbook != null) {
					workbook.close();
					workbook = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (inputStream != null) {
					inputStream.close();
					inputStream = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return message;
	}

	/**
	 * Validates the header sheet (sheet 0) against the current user and period. Returns "jg"
	 * ("true"/"false") and "message", which lists every failed check, not just the first, followed
	 * by a retry hint.
	 */
	public HashMap<String, String> jyCwbbmb(Workbook workbook,
			String businessFunctionCode) {
		String jg = "true";
		HashMap<String, String> map = new HashMap<String, String>();
		String mes = "";

		String bbh = "";
		String bblx = "";
		String nsrsbh = "";
		String ssqqnian = "";
		String ssqqyue = "";
		String ssqznian = "";
		String ssqzyue = "";

		try {
			Sheet se = workbook.getSheet(0);
			// Fixed header layout in (column, row), zero-based: version at (1,2), type at (1,3),
			// taxpayer id at (1,4), period start year/month at (1,6)/(3,6), end year/month at
			// (1,7)/(3,7), and a label at (0,8).
			bbh = se.getCell(1, 2).getContents();
			bblx = se.getCell(1, 3).getContents();
			nsrsbh = se.getCell(1, 4).getContents();
			ssqqnian = se.getCell(1, 6).getContents();
			ssqqyue = se.getCell(3, 6).getContents();
			ssqznian = se.getCell(1, 7).getContents();
			ssqzyue = se.getCell(3, 7).getContents();
			String zcfzrValueCn = se.getCell(0, 8).getContents();
			String zcfzrCn = "资产负债日";
			String sfssq = CurrentUser.get_RqQ();
			String sfssz = CurrentUser.get_RqZ();
			// 截取税款所属起止时间
			String year = sfssq.substring(0, 4).trim();
			String sub_q_month = sfssq.substring(5, 7);
			// Parsing to int drops a leading zero, so "03" becomes 3 and the sheet must hold "3",
			// not "03".
			int q_month = Integer.parseInt(sub_q_month);
			String sub_z_month = sfssz.substring(5, 7);
			int z_month = Integer.parseInt(sub_z_month);

			String queriedBbh = SpringBeanManager.sbxxService.queryCwbbBBH(CurrentUser
					.getSssxdm());

			// 校验信息
			if (!(StringUtils.trim(bblx).equals(businessFunctionCode))) {
				jg = "false";
				String m = mes + "财务报表类型错误  \n";
				mes = m;
			}
			if (!(StringUtils.trim(bbh).equals(StringUtils.trim(queriedBbh)))) {
				jg = "false";
				String m = mes + "财务报表版本号错误  \n";
				mes = m;
			}
			if (!StringUtils.trim(nsrsbh).equals(CurrentUser.get_Nsrsbh().trim())) {
				jg = "false";
				String m1 = mes + "纳税人识别号错误;  \n";
				mes = m1;
			}
			if (!StringUtils.trim(ssqqnian).equals(year)
					|| !StringUtils.trim(ssqqyue).equals(
							String.valueOf(q_month))) {
				jg = "false";
				String m3 = mes + "所属期起始日期错误;  \n";
				mes = m3;
			}
			if (!StringUtils.trim(ssqznian).equals(year)
					|| !StringUtils.trim(ssqzyue).equals(
							String.valueOf(z_month))) {
				jg = "false";
				String m3 = mes + "所属期终止日期错误;  \n";
				mes = m3;
			}
			// The balance-sheet date at (1,8)/(3,8)/(5,8) is checked only when the label cell
			// reads exactly 资产负债日 after trimming.
			if (zcfzrValueCn != null && zcfzrValueCn.trim().equals(zcfzrCn)) {
				String date1 = se.getCell(1, 8).getContents();
				String date2 = se.getCell(3, 8).getContents();
				String date3 = se.getCell(5, 8).getContents();
				boolean zcfzrValid = DateUtil.isValidDate(date1, date2, date3);
				if (!zcfzrValid) {
					jg = "false";
					String m3 = mes + zcfzrCn + "错误; \n";
					mes = m3;
				}
			}
			if (!"".equals(mes)) {
				mes = mes + "\n" + "请修改错误信息或者选择正确的文件重新上传 ！";
			}
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
			jg = "false";
			mes = "校验异常：【请检查导入文件是否正确!】";
		}

		map.put("jg", jg);
		map.put("message", mes);
		return map;
	}

	/**
	 * allvolist entry b is a map whose list of row maps is stored under the key String.valueOf(b);
	 * the sheet argument is overwritten with b, so entry index equals sheet index.
	 */
	public void importExcelList(ArrayList allvolist, int sheet) {
		if (allvolist.size() <= 0) {
			return;
		}
		for (int b = 0; b < allvolist.size(); b++) {
			HashMap mlist = (HashMap) allvolist.get(b);
			ArrayList volist = (ArrayList) ((ArrayList) mlist.get(String
					.valueOf(b)));
			sheet = b;

			// 区域属性：rowstart, colstart, rowend, colend, cellsname, fyhs, dthid, fy
			if (volist.size() <= 0) {
				volist = null;
				continue;
			}

			ArrayList list = getSheetHdh(sheet);

			if (list.size() > 0) {
				for (int l = 0; l < list.size(); l++) {
					HashMap map = (HashMap) list.get(l);
					if (map.size() > 0) {
						int rowstart = Integer.valueOf((String) map
								.get("rowstart"));
						int colstart = Integer.valueOf((String) map
								.get("colstart"));
						int rowend = Integer.valueOf((String) map
								.get("rowend"));
						int colend = Integer.valueOf((String) map.get("colend"));
						String cellsname = (String) map.get("cellsname");
						String dthid = (String) map.get("dthid");
						String fy = (String) map.get("fy");
						int fyhs = Integer.valueOf((String) map.get("fyhs"));

						if ("true".equals(fy)) {
							ArrayList celltypelist = new ArrayList();
							// Records each column's input type on the template row and unlocks
							// type-5 cells so data can be written; the recorded types are
							// reapplied to the copied rows below.
							for (int c = colstart; c <= colend; c++) {// 判断下列是否有锁定单元格
								int ctype;
								HashMap map1;
								Variant[] variantin = { new Variant(c),
										new Variant(rowstart),
										new Variant(sheet) };
								ctype = doMethod("GetCellInput", variantin)
										.getInt();

								map1 = new HashMap();

								if (ctype == 5) {
									Variant[] variantg = { new Variant(c),
											new Variant(rowstart),
											new Variant(sheet),
											new Variant(0) };
									doMethod("SetCellInput", variantg);

								}
								map1.put("col", String.valueOf(c));
								map1.put("type", String.valueOf(ctype));
								celltypelist.add(map1);

							}

							Variant[] unhiddenvariant1 = {
									new Variant(rowstart + fyjsh + 1),
									new Variant(rowstart + fyjsh + 1) };
							doMethod("SetRowUnhidden", unhiddenvariant1);// 显示

							// 尚无动态行时插入数据行数-1，否则插入数据行数
							if (getDthid(sheet, cellsname) == 0) {
								Variant startrow1 = new Variant(rowstart + 1
										+ getDthid(sheet, cellsname));
								Variant count1 = new Variant(volist.size() - 1);
								Variant sheetindex1 = new Variant(sheet);
								Variant[] variant2 = { startrow1, count1,
										sheetindex1 };
								this.doMethod("InsertRow", variant2);// 在数据开始行下及数据最后一行的数据隐藏行的上一行所在的行插入要插入的个数的行

							} else {
								Variant startrow1 = new Variant(rowstart + 1
										+ getDthid(sheet, cellsname));
								Variant count1 = new Variant(volist.size());
								Variant sheetindex1 = new Variant(sheet);
								Variant[] variant2 = { startrow1, count1,
										sheetindex1 };
								this.doMethod("InsertRow", variant2);// 在隐藏行的上一行所在的行插入要插入的个数的行
							}

							for (int i = 0; i < volist.size(); i++) {// 向Excel填充数据
								HashMap rs = (HashMap) volist.get(i);
								for (int c = colstart + 1; c <= colend; c++) {
									int rsc = c - colstart - 1;
									String str = (String) rs.get(String
											.valueOf(rsc));
									// With no dynamic rows yet, data starts on the template row;
									// otherwise it starts after the rows already added, e.g. dthid
									// 4 and rowstart 10 puts the first row at 15.
									if (getDthid(sheet, cellsname) == 0) {
										setNumTypeData(str, c, rowstart + i,
												sheet);// 填充数据（数字自动对齐功能）
									} else {
										setNumTypeData(str, c, rowstart + i
												+ getDthid(sheet, cellsname)
												+ 1, sheet);// 填充数据（数字自动对齐功能）
									}

								}

							}

							// Copies the template range's formulas into every added row; type 1
							// with skipblank 0 overwrites blanks as well.
							for (int r = rowstart + 1; r < rowstart
									+ volist.size() + getDthid(sheet, cellsname) ; r++) {
								for (int c = colstart; c <= colend; c++) {// 复制

									Variant qc = new Variant(c);
									Variant qr = new Variant(rowstart);
									Variant zc = new Variant(c);
									Variant zr = new Variant(rowend);
									Variant[] variant3 = { qc, qr, zc, zr };
									this.doMethod("CopyRange", variant3);// 复制行公式

									Variant cc = new Variant(c);
									Variant rr = new Variant(r);
									Variant type = new Variant(1);
									// allows the copy and paste operation to occur between
									// this range and the range being copied, even though
									// the copy and paste ranges are of different sizes
									Variant samesize = new Variant(1);
									// ignores blank cells in the copied range instead of
									// overwriting cells in the paste range
									Variant skipblank = new Variant(0);
									Variant[] variant4 = { cc, rr, type,
											samesize, skipblank };

									this.doMethod("Paste", variant4);// 复制行公式

								}
								for (int c = colstart; c <= colend; c++) {
									for (int i = 0; i < celltypelist.size(); i++) {
										HashMap map2 = (HashMap) celltypelist.get(i);
										if (Integer.valueOf((String) map2.get("col"))
												.intValue() == c) {
											if ("5".equals((String) map2.get("type"))) {
												Variant[] variantg2 = {
														new Variant(c),
														new Variant(r),
														new Variant(sheet),
														new Variant(5) };
												this.doMethod("SetCellInput",
														variantg2);
												// Note this call passes 0 in the sheet position and
												// the lock flag 5 for the template row.
												Variant[] variantg = {
														new Variant(c),
														new Variant(rowstart),
														new Variant(0),
														new Variant(5) };
												this.doMethod("SetCellInput",
														variantg);
											}
										}
									}
								}

							}

							Variant[] hiddenvariant = {
									new Variant(rowstart + getDthid(sheet, cellsname)
											+ 1),
									new Variant(rowstart + getDthid(sheet, cellsname)
											+ fyhs - 1) };
							doMethod("SetRowHidden", hiddenvariant);// 隐藏的行数和原模板起始行比

							// fyjsh is 0 only before the first paged import; that branch sets
							// paging state and stores size-1 added rows, matching the size-1
							// insert above.
							if (fyjsh == 0) {
								fyksh = 1;
								fyjsh = fyhs;

								setDthid(getDthid(sheet, cellsname)+ volist.size()	 - 1, rowend + volist.size()
										- 1, sheet,volist.size() - 1, cellsname);
							} else {
								setDthid(getDthid(sheet, cellsname)+ volist.size(),
										rowend + volist.size(), sheet, volist.size(), cellsname);
							}

							// Page count from added rows: 25 rows with fyhs 10 gives 25/10+1 = 3
							// pages.
							ys = getDthid(sheet, cellsname) / fyhs + 1;

							setYs(ys);
							switchPage(1);

							setXh(sheet, getDthid(sheet,cellsname));

						}

					}
				}

			}

			volist = null;
		}

	}

	// 末页
	public void lastPage() {
		int sheet = getCurSheet();
		ArrayList list = getSheetHdh(sheet);

		if (list.size() > 0) {
			for (int l = 0; l < list.size(); l++) {
				HashMap map = (HashMap) list.get(l);
				if (map.size() > 0) {
					int rowstart = Integer.valueOf((String) map.get("rowstart"))
							.intValue();
					int colstart = Integer.valueOf((String) map.get("colstart"))
							.intValue();
					int rowend = Integer.valueOf((String) map.get("rowend"))
							.intValue();
					int colend = Integer.valueOf((String) map.get("colend"))
							.intValue();
					String fy = (String) map.get("fy");
					int fyhs = Integer.valueOf((String) map.get("fyhs"))
							.intValue();

				}
			}
		}

	}

	// 下一页
	public void nextPage() {
		int sheet = getCurSheet();
		ArrayList list = getSheetHdh(sheet);

		if (list.size() > 0) {
			for (int l = 0; l < list.size(); l++) {
				HashMap map = (HashMap) list.get(l);
				if (map.size() > 0) {
					int rowstart = Integer.valueOf((String) map.get("rowstart"))
							.intValue();
					int colstart = Integer.valueOf((String) map.get("colstart"))
							.intValue();
					int rowend = Integer.valueOf((String) map.get("rowend"))
							.intValue();
					int colend = Integer.valueOf((String) map.get("colend"))
							.intValue();

					String cellsname = (String) map.get("cellsname");
					String fy = (String) map.get("fy");
					int fyhs = Integer.valueOf((String) map.get("fyhs"))
							.intValue();

				}
			}
		}

	}

	// 页码数
	public int pageNum() {
		int sheet = getCurSheet();
		ArrayList list = getSheetHdh(sheet);

		if (list.size() > 0) {
			for (int l = 0; l < list.size(); l++) {
				HashMap map = (HashMap) list.get(l);
				if (map.size() > 0) {
					int rowstart = Integer.valueOf((String) map.get("rowstart"))
							.intValue();
					int colstart = Integer.valueOf((String) map.get("colstart"))
							.intValue();
					int rowend = Integer.valueOf((String) map.get("rowend"))
							.intValue();
					int colend = Integer.valueOf((String) map.get("colend"))
							.intValue();
					String cellsname = (String) map.get("cellsname");
					String fy = (String) map.get("fy");
					int fyhs = Integer.valueOf((String) map.get("fyhs"))
							.intValue();

				}
			}
		}

		return ys;
	}

	// 切换跳转指定页数
	public void switchPage(int page) {
		int sheet = getCurSheet();
		ArrayList list = getSheetHdh(sheet);

		if (list.size() > 0) {
			for (int l = 0; l < list.size(); l++) {
				HashMap map = (HashMap) list.get(l);
				if (map.size() > 0) {
					int rowstart = Integer.valueOf((String) map.get("rowstart"))
							.intValue();
					int colstart = Integer.valueOf((String) map.get("colstart"))
							.intValue();
					int rowend = Integer.valueOf((String) map.get("rowend"))
							.intValue();
					int colend = Integer.valueOf((String) map.get("colend"))
							.intValue();
					String cellsname = (String) map.get("cellsname");
					String fy = (String) map.get("fy");
					int fyhs = Integer.valueOf((String) map.get("fyhs"))
							.intValue();

				}
			}
		}

	}

	/*
	 * 初始化默认行
	 */
	public Map<Integer, String> initMrz(int sheet) {
		Map<Integer, String> rowMap = new HashMap<Integer, String>();

		ArrayList list = getHdh(sheet);

		if (list.size() > 0) {
			for (int l = 0; l < list.size(); l++) {
				HashMap map = (HashMap) list.get(l);
				if (map.size() > 0) {
					int colstart = Integer
							.valueOf((String) map.get("colstart"));
					int colend = Integer.valueOf((String) map.get("colend"));

					int index = Integer.valueOf((String) map.get("sheet"));
					if (sheet != index) {
						continue;
					}

					for (int j = 0; j < 34; j++) {
						rowMap.put(j, "");
					}

					getSheetSx("bwname", sheet);

					for (int j = 0; j < 35; j++) {
						rowMap.put(j, "");
					}
				}

			}
		}

		return rowMap;

	}

	public void addRow() {
		int col = Integer.valueOf(getCol());
		int row = Integer.valueOf(getRow());
		int sheet = getCurSheet();

		ArrayList list = getHdh(sheet);
		int rs = 0, fyhs = 0;
		if (list.size() > 0) {
			for (int l = 0; l < list.size(); l++) {
				HashMap map = (HashMap) list.get(l);
				if (map.size() > 0) {
					rs = Integer.valueOf(map.get("rowstart").toString());
					fyhs = Integer.valueOf((String) map.get("fyhs"));
					String cellsname = (String) map.get("cellsname");
					int cs = Integer.valueOf((String) map.get("colstart"))
							.intValue();
					int ce = Integer.valueOf((String) map.get("colend"))
							.intValue();
					if (dataType == -1 || dataType == 1) {
						dataType = 1;
						Map<Integer, String> rowMap = new HashMap<Integer, String>();

						for (int j = 0; j < 35; j++) {
							rowMap.put(j, "");
						}

						String sheetname = getSheetSx("bwname", sheet);

						for (int j = 0; j < 38; j++) {
							rowMap.put(j, "");
						}

						// Absolute data-row number across pages: page 2, fyhs 10, cursor 3 rows
						// below rowstart gives 10+4 = 14; negatives clamp to 0.
						int hangshu = (currentpage - 1) * fyhs
								+ (row - rs + 1);
						hangshu = hangshu < 0 ? 0 : hangshu;
						sheetname = getSheetSx("bwname", getCurSheet());

						// 当前行为本页最后一行时翻到下一页
						if (fyhs == 0 ? false : hangshu % fyhs == 0) {
							currentpage++;
						}
						switchPage(currentpage);

					}

				}
			}

		}
	}

}
