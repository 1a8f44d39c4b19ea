package com.mitetia.etp.gui.sb.sbPub;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Node;
import org.eclipse.swt.ole.win32.Variant;

public class BDPublicMethod implements BDEvent {
	private Document formulaDoc;
	private String col = "0";
	private String row = "0";
	private int rcount = 0;// 行数
	
	String sheetname="";
	
	

	/**
	 * 按指定小数位数四舍五入
	 * 
	 * @param len
	 * @param str
	 * @return
	 */
	public String formatDouble(int len, String str) {
		// Throws NumberFormatException for a non-numeric str and NullPointerException for null.
		double f = Double.valueOf(str);
		// The BigDecimal is built from the double, not from str, so its exact binary value is what
		// gets rounded. For example "2.675" becomes 2.67499999..., which rounds to 2.67 at two
		// places.
		BigDecimal b = new BigDecimal(f);
		double f1 = b.setScale(len, BigDecimal.ROUND_HALF_UP).doubleValue();
		// The result is converted back through double, so trailing zeros are lost: 1.5 at two
		// places returns "1.5", not "1.50".
		return String.valueOf(f1);

	}

	public void ShowTopLabel() {
		// GetTotalSheets returns a count, so subtracting 1 gives the last zero-based sheet index;
		// the loop hides the top label on every sheet.
		int totalSheet = doMethod("GetTotalSheets", new Variant[] {}).getInt() - 1;
		for (int i = 0; i <= totalSheet; i++) {
			Variant show = new Variant(0);
			Variant sheet = new Variant(i);
			// Passing 0 as the first argument hides the label on the given sheet.
			doMethod("ShowTopLabel", new Variant[] { show, sheet });
		}

	}

	public void GetCellString(int icol, int irow, int isheet) {
		Variant col = new Variant(icol);
		Variant row = new Variant(irow);
		Variant sheet = new Variant(isheet);
		doMethod("ShowTopLabel", new Variant[] { col, row, sheet });
	}

	/**
	 * 获得单元格内容
	 * 
	 * @param icol
	 * @param irow
	 * @param isheet
	 * @return
	 */
	public String GetCellString2(int icol, int irow, int isheet) {
		Variant col = new Variant(icol);
		Variant row = new Variant(irow);
		Variant sheet = new Variant(isheet);
		return doMethod("GetCellString2", new Variant[] { col, row, sheet })
				.getString();
	}

	public void GetCellDouble() {
		Variant col = new Variant(5);
		Variant row = new Variant(1);
		Variant sheet = new Variant(0);
		doMethod("GetCellDouble", new Variant[] { col, row, sheet });
	}

	public void SetCellString() {
		Variant col = new Variant(1);
		Variant row = new Variant(1);
		Variant sheet = new Variant(0);
		Variant str = new Variant("asdsad");
		doMethod("SetCellString", new Variant[] { col, row, sheet, str });
	}

	public Document ExportXML(Document gzdoc, Document sjdoc) {
		Element ele = gzdoc.getRootElement();
		// 获取存在叶子的单数名称
		ArrayList dthidlist=getDthidlist();
		// 收集数据文档的节点路径
		Map sjmap = new HashMap();
		putXpathMap(sjdoc.getRootElement(), sjmap,dthidlist);
		
		putCurrentusertomap();
		Iterator i = ele.elementIterator("Sheet");
		while (i.hasNext()) {
			int srow = 0;
			int erow = 0;
			String hdhname = "";
			int scol = 0;
			int ecol = 0;
			Element element = (Element) i.next();
			int index = Integer.valueOf(element.attribute("index")
					.getStringValue());
			boolean visible = Boolean.valueOf(element.attribute("visible")
					.getStringValue());
			// This local shadows the sheetname field for the rest of the loop.
			String sheetname = element.attribute("bwname").getStringValue();
			// Hidden sheets are skipped entirely; their cells leave the data document unchanged.
			if (visible) {
				ArrayList hdhlist = getSheetHdh(index);
				for (int z = 0; z < hdhlist.size(); z++) {
					HashMap map = (HashMap) hdhlist.get(z);
					hdhname = (String) map.get("cellsname");
					String bwname = (String) map.get("bwname");
					srow = Integer.valueOf((String) map.get("rowstart"));
					erow = Integer.valueOf((String) map.get("rowend"));
					scol = Integer.valueOf((String) map.get("colstart"));
					ecol = Integer.valueOf((String) map.get("colend"));
					int dthrows = erow - srow;
					Element sbbroot = sjdoc.getRootElement();
					// rcount must be reset before each data-block fill because the set/get walkers
					// use it as the row offset from the block's first row.
					rcount = 0;
					setDhdElement(sbbroot, hdhname, dthrows, bwname);
					setDthValue(sbbroot, hdhname, dthrows, srow, erow, scol,
							ecol, index, bwname);
					// The total row is filled after the detail rows, with srow and erow from this
					// same Hdh entry.
					setHzValue(sbbroot, ele, "hjxx", dthrows, srow, erow, scol,
							ecol, index, bwname);

				}
				// 获取附加单的数据
				Iterator it = element.elementIterator("Gdh");
				while (it.hasNext()) {
					// bwname comes from the sheet element, not the Gdh element, so every Gdh block
					// on a sheet is matched against the sheet's unit name.
					String bwname = element.attribute("bwname").getStringValue();
					Element elementzi = (Element) it.next();
					String gdhcellsname = elementzi.attribute("cellsname")
							.getStringValue();
					String gdhname = elementzi.attribute("name")
							.getStringValue();
					srow = Integer.valueOf(elementzi.attribute("rowstart")
							.getStringValue());
					erow = Integer.valueOf(elementzi.attribute("rowend")
							.getStringValue());
					scol = Integer.valueOf(elementzi.attribute("colstart")
							.getStringValue());
					ecol = Integer.valueOf(elementzi.attribute("colend")
							.getStringValue());
					Element sbbroot = sjdoc.getRootElement();
					// Reset so the first matching node reads rowstart itself.
					rcount = 0;
					setGdhValue(sbbroot, ele, srow, erow, scol, ecol, index,
							bwname, gdhcellsname, gdhname);

				}
				getSheetHdh(index);
				getGdh(index);
				Iterator it1 = element.elementIterator("Cell");
				while (it1.hasNext()) {
					Element elementzi = (Element) it1.next();
					int col = Integer.valueOf(elementzi.attribute("col")
							.getStringValue());
					int row = Integer.valueOf(elementzi.attribute("row")
							.getStringValue());
					String name = elementzi.attribute("name").getStringValue();

					// srow here still holds the last value assigned in the Hdh or Gdh loops above,
					// or 0 when both are empty; the test is equivalent to row == srow, so only
					// cells on that exact row are skipped.
					if (row >= srow && row <= srow) {// 表头数据过滤
						continue;
					} else {
						// Keys in sjmap are the sheet's bwname concatenated with the cell name;
						// putXpathMap builds them from the data document.
						String xpath = (String) sjmap.get(sheetname + name);
						if (xpath != null && !"".equals(xpath)) {
							if (hdhlist.size() > 0) {
								for (int z = 0; z < hdhlist.size(); z++) {
									HashMap hdmap = (HashMap) hdhlist.get(z);
									int dthid = Integer.valueOf((String) hdmap
											.get("dthid"));
									String cellvalue = "";
									// Rows below srow are read shifted down by dthid from the
									// row's "dthid" entry, once per entry in hdhlist; every entry
									// writes to the same xpath nodes, so the last entry's value is
									// the one kept.
									if (row > srow) {// 按照行和列数获取单元格值
										Variant[] sjvariant = {
												new Variant(col),
												new Variant(row + dthid),
												new Variant(index) };
										cellvalue = doMethod("GetCellString",
												sjvariant).getString();
										Variant[] variant = {
												new Variant(col),
												new Variant(row + dthid),
												new Variant(index) };
										int type = doMethod("GetCellNumType",
												variant).getInt();
										// Numeric cell types 1 and 5 that read as empty text are
										// written as "0" so the XML never gets an empty value for
										// a number; other types keep the empty string.
										if ((type == 1 || type == 5)
												&& "".equals(cellvalue)) {
											cellvalue = "0";
										}
									} else {// 表头的公式等数据
										Variant[] sjvariant = {
												new Variant(col),
												new Variant(row),
												new Variant(index) };
										cellvalue = doMethod("GetCellString",
												sjvariant).getString();
										Variant[] variant = {
												new Variant(col),
												new Variant(row),
												new Variant(index) };
										int type = doMethod("GetCellNumType",
												variant).getInt();
										if ((type == 1 || type == 5)
												&& "".equals(cellvalue)) {
											cellvalue = "0";
										}
									}
									List nodes = sjdoc.selectNodes(xpath);
									for (Iterator it3 = nodes.iterator(); it3
											.hasNext();) {
										Node node = (Node) it3.next();
										node.setText(cellvalue);
									}
								}
							} else {
								Variant[] sjvariant = { new Variant(col),
										new Variant(row), new Variant(index) };
								String cellvalue = doMethod("GetCellString",
										sjvariant).getString();
								Variant[] variant = { new Variant(col),
										new Variant(row), new Variant(index) };
								int type = doMethod("GetCellNumType", variant)
										.getInt();
								if ((type == 1 || type == 5)
										&& "".equals(cellvalue)) {
									cellvalue = "0";
								}
								List nodes = sjdoc.selectNodes(xpath);
								for (Iterator it3 = nodes.iterator(); it3
										.hasNext();) {
									Node node = (Node) it3.next();
									node.setText(cellvalue);
								}
							}
						}
						// Cells without a direct path fall back to the sheetname + "Head" + name
						// key and take their value from currentmap, leaving the node unchanged
						// when currentmap has no entry.
						if (xpath == null || "".equals(xpath)) {
							xpath = (String) sjmap.get(sheetname + "Head"// 取得表头路径地址
									+ name);
							if (xpath != null && !"".equals(xpath)) {
								List nodes = sjdoc.selectNodes(xpath);
								for (Iterator it3 = nodes.iterator(); it3
										.hasNext();) {
									Node node = (Node) it3.next();
									if (currentmap.get(name) != null) {
										node.setText((String) currentmap
												.get(name));// 为表头有值数据赋值
									}
								}
							}

						}
						// The path found here is assigned but not used before the next cell.
						if (xpath == null || "".equals(xpath)) {
							xpath = (String) sjmap.get(sheetname + hdhname
									+ name);
						}
					}
				}
			}
		}
		return sjdoc;
	}

	public void setGdhValue(Element sbbroot, Element gzele, int rowstart,
			int rowend, int colstart, int colend, int sheet, String bwname,
			String fjdname, String gdhname) {
		// The cast holds only if elements() returns an ArrayList at runtime; otherwise it throws
		// ClassCastException.
		ArrayList<Element> elements = (ArrayList<Element>) sbbroot.elements();
		if (!elements.isEmpty()) {
			Iterator it = elements.iterator();
			while (it.hasNext()) {
				Element elem = (Element) it.next();
				String xpath = elem.getPath();
				String flag = "']/*[name()='";
				ArrayList<String> list = new ArrayList<String>();
				chag(list, xpath, flag);
				// Index 1 of the split path is compared with bwname as the per-unit node; a path
				// with fewer than two parts makes get(1) throw.
				String bwname1 = list.get(1);// xml中预算单位节点
				if (gdhname != null && !"".equals(gdhname)) {
					if (gdhname.equals(elem.getName())
							&& fjdname.equals(elem.getParent().getName())
							&& bwname1.equals(bwname)) {
						Iterator ita = elem.elements().iterator();
						while (ita.hasNext()) {
							boolean flagx = false;
							Element elema = (Element) ita.next();
							Iterator i = gzele.elementIterator("Sheet");
							while (i.hasNext()) {
								Element element = (Element) i.next();
								int index = Integer.valueOf(element.attribute(
										"index").getStringValue());
								String visible = element.attribute("visible")
										.getStringValue();
								// The template is only consulted for the given sheet index when
								// that sheet is marked visible.
								if (index == sheet && "true".equals(visible)) {
									Iterator gdhit = element
											.elementIterator("Gdh");
									while (gdhit.hasNext()) {
										Element gdhelement = (Element) gdhit
												.next();
										String gdhcellsname = gdhelement
												.attribute("cellsname")
												.getStringValue();
										if (fjdname.equals(gdhcellsname)) {
											Iterator gzit = gdhelement
													.elementIterator("Cell");
											while (gzit.hasNext()) {
												Element elementzi = (Element) gzit
														.next();
												String cell = elementzi
														.attribute("name")
														.getStringValue();
												int col = Integer
														.valueOf(elementzi
																.attribute(
																		"col")
																.getStringValue());
												int row = Integer
														.valueOf(elementzi
																.attribute(
																		"row")
																.getStringValue());

												// The template row attribute is overridden by
												// rowstart + rcount, so every child of the n-th
												// matching node reads from row rowstart + n.
												// Example: rowstart 12 and rcount 3 reads row 15.
												row = rowstart + rcount;
												if (elema.getName().equals(
														cell)) {
													Variant sjcol = new Variant(
															col);
													Variant sjrow = new Variant(
															row);
													Variant sjsheet = new Variant(
															sheet);
													Variant[] sjvariant = {
															sjcol, sjrow,
															sjsheet };
													String str = doMethod(
															"GetCellString",
															sjvariant)
															.getString();
													Variant[] variant = {
															sjcol, sjrow,
															sjsheet };
													int type = doMethod(
															"GetCellNumType",
															variant).getInt();
													if ((type == 1 || type == 5)
															&& "".equals(str)) {
														str = "0";
													}

													elema.setText(str);
													flagx = true;
													break;
												}
											}
										}
									}
									// Stops scanning further sheets once this child has been
									// filled.
									if (flagx)
										break;
								}
							}
						}
						// Counted once per matching node, not per child, so each node moves one
						// sheet row down.
						rcount++;
					} else {
						setGdhValue(elem, gzele, rowstart, rowend, colstart,
								colend, sheet, bwname, fjdname, gdhname);
					}
				} else {
					if (fjdname.equals(elem.getName())
							&& bwname1.equals(bwname)) {
						Iterator ita = elem.elements().iterator();
						while (ita.hasNext()) {
							boolean flagx = false;
							Element elema = (Element) ita.next();
							Iterator i = gzele.elementIterator("Sheet");
							while (i.hasNext()) {
								Element element = (Element) i.next();
								int index = Integer.valueOf(element.attribute(
										"index").getStringValue());
								String visible = element.attribute("visible")
										.getStringValue();
								if (index == sheet && "true".equals(visible)) {
									Iterator gdhit = element
											.elementIterator("Gdh");
									while (gdhit.hasNext()) {
										Element gdhelement = (Element) gdhit
												.next();
										String gdhcellsname = gdhelement
												.attribute("cellsname")
												.getStringValue();
										if (fjdname.equals(gdhcellsname)) {
											Iterator gzit = gdhelement
													.elementIterator("Cell");
											while (gzit.hasNext()) {
												Element elementzi = (Element) gzit
														.next();
												String cell = elementzi
														.attribute("name")
														.getStringValue();
												int col = Integer
														.valueOf(elementzi
																.attribute(
																		"col")
																.getStringValue());
												int row = Integer
														.valueOf(elementzi
																.attribute(
																		"row")
																.getStringValue());

												// Unlike the named branch above, this branch keeps
												// the template row and only accepts a template cell
												// whose row equals rowstart + rcount, so a node with
												// no template cell on that row gets no value.
												if (elema.getName().equals(
														cell)
														&& row == rowstart
																+ rcount) {
													Variant sjcol = new Variant(
															col);
													Variant sjrow = new Variant(
															row);
													// Uses the template sheet's index, which equals
													// sheet here because of the check above.
													Variant sjsheet = new Variant(
															index);
													Variant[] sjvariant = {
															sjcol, sjrow,
															sjsheet };
													String str = doMethod(
															"GetCellString",
															sjvariant)
															.getString();
													Variant[] variant = {
															sjcol, sjrow,
															sjsheet };
													int type = doMethod(
															"GetCellNumType",
															variant).getInt();
													if ((type == 1 || type == 5)
															&& "".equals(str)) {
														str = "0";
													}

													elema.setText(str);
													flagx = true;
													break;
												}
											}
										}
									}
									if (flagx)
										break;
								}
							}
						}
						rcount++;
					} else {
						setGdhValue(elem, gzele, rowstart, rowend, colstart,
								colend, sheet, bwname, fjdname, gdhname);
					}
				}
			}
		}
	}

	public void setHzValue(Element sbbroot, Element gzroot, String hjname,
			int dthid, int srow, int erow, int scol, int ecol, int sheet,
			String bwname) {
		ArrayList<Element> elements = (ArrayList<Element>) sbbroot.elements();
		if (!elements.isEmpty()) {
			Iterator it = elements.iterator();
			while (it.hasNext()) {
				Element elem = (Element) it.next();
				String xpath = elem.getPath();
				String flag = "']/*[name()='";
				ArrayList<String> list = new ArrayList<String>();
				chag(list, xpath, flag);
				String bwname1 = list.get(1);// xml中预算单位节点
				// A match fills its children and does not descend further; non-matching elements
				// are searched recursively, so nested nodes with the same name under a match are
				// never visited.
				if (hjname.equals(elem.getName()) && bwname1.equals(bwname)) {
					int ccount = 0;
					Iterator ita = elem.elements().iterator();
					while (ita.hasNext()) {
						Element elema = (Element) ita.next();
						Iterator i = gzroot.elementIterator("Sheet");
						while (i.hasNext()) {
							Element element = (Element) i.next();
							int index = Integer.valueOf(element.attribute(
									"index").getStringValue());
							if (index == sheet) {
								Iterator iter = element
										.elementIterator("Cell");
								while (iter.hasNext()) {
									Element elementzi = (Element) iter.next();
									int icol = Integer.valueOf(elementzi
											.attribute("col").getStringValue());// 单元格列号
									int irow = Integer.valueOf(elementzi
											.attribute("row").getStringValue());// 单元格行号
									String cellname = elementzi
											.attribute("name").getStringValue();// 单元格名称
									// Only template cells exactly two rows below srow are taken as
									// the column map for the total row; their value is read from
									// row erow + 2 in the same column. Example: srow 5, erow 10
									// maps cells on row 7 and reads row 12.
									if (srow + 2 == irow
											&& cellname.equals(elema.getName())) {// 数据表头到合计行间只有一行，不够灵活
										Variant sjcol = new Variant(icol);
										// erow + 2 assumes exactly one row lies between the last
										// data row and the total row, as the comment above notes.
										Variant sjrow = new Variant(erow + 2);
										Variant sjsheet = new Variant(sheet);
										Variant[] sjvariant = { sjcol, sjrow,
												sjsheet };
										String cellvalue = doMethod(
												"GetCellString", sjvariant)
												.getString();// 获取合计行数据
										Variant[] variant = { sjcol, sjrow,
												sjsheet };
										int type = doMethod("GetCellNumType",
												variant).getInt();
										if ((type == 1 || type == 5)
												&& "".equals(cellvalue)) {
											cellvalue = "0";
										}
										elema.setText(cellvalue);
									}
								}
							}
						}
						ccount++;
					}

				} else {
					setHzValue(elem, gzroot, hjname, dthid, srow, erow, scol,
							ecol, sheet, bwname);
				}
			}
		}
	}

	public void setDthValue(Element sbbroot, String hdhname, int dthid,
			int srow, int erow, int scol, int ecol, int sheet, String bwname) {
		getHdhElement(sbbroot, hdhname, dthid, srow, erow, scol, ecol, sheet,
				bwname);
	}

	/**
	 * 同样大小的两张表互相回写，通过行列数确定数据地址，必须保证数据表头以上行列数是一致的
	 */
	public void getHdhElement(Element sbbroot, String hdhname, int dthid,
			int srow, int erow, int scol, int ecol, int sheet, String bwname) {
		ArrayList<Element> elements = (ArrayList<Element>) sbbroot.elements();
		if (!elements.isEmpty()) {
			Iterator it = elements.iterator();
			while (it.hasNext()) {
				Element elem = (Element) it.next();
				String xpath = elem.getPath();
				String flag = "']/*[name()='";
				ArrayList<String> list = new ArrayList<String>();
				chag(list, xpath, flag);
				String bwname1 = list.get(1);// xml中预算单位节点
				if (hdhname.equals(elem.getName()) && bwname1.equals(bwname)) {
					int ccount = 0;
					Iterator ita = elem.elements().iterator();// 列表头叶子
					// This loop runs exactly once, for r = rcount + srow; the row offset actually
					// applied to each read is rcount, added to the template row below.
					for (int r = rcount + srow; r <= rcount + srow; r++) {// 数据条数
						while (ita.hasNext()) {
							Element elema = (Element) ita.next();
							Element pelema = elema.getParent();
							// This is always true for direct children of elem, because elem's name
							// already equals hdhname.
							if (hdhname.equals(pelema.getName())) {// 部门表头
								// formulaDoc must be set before this runs, otherwise
								// getRootElement throws NullPointerException.
								Element ele = formulaDoc.getRootElement();
								Iterator i = ele.elementIterator("Sheet");
								while (i.hasNext()) {
									Element element = (Element) i.next();
									int index = Integer.valueOf(element
											.attribute("index")
											.getStringValue());
									if (sheet == index) {
										Iterator t = element
												.elementIterator("Hdh");
										while (t.hasNext()) {
											Element hdhelement = (Element) t
													.next();
											String hdhcellsname = hdhelement
													.attribute("cellsname")
													.getStringValue();
											if (hdhname.equals(hdhcellsname)) {
												Iterator it2 = hdhelement
														.elementIterator("Cell");
												while (it2.hasNext()) {
													Element elementzi2 = (Element) it2
															.next();
													int col = Integer
															.valueOf(elementzi2
																	.attribute(
																			"col")
																	.getStringValue());
													int row = Integer
															.valueOf(elementzi2
																	.attribute(
																			"row")
																	.getStringValue());
													String cellname = elementzi2
															.attribute("name")
															.getStringValue();
													if (cellname.equals(elema
															.getName())) {
														Variant sjcol = new Variant(
																col);

														// The template row is shifted by rcount, the number
														// of matching nodes already filled in this pass, so
														// the n-th matching node reads the n-th row below
														// the template. Example: template row 7 with rcount
														// 2 reads sheet row 9.
														Variant sjrow = new Variant(
																row+rcount);
														Variant sjsheet = new Variant(
																sheet);
														Variant[] sjvariant = {
																sjcol, sjrow,
																sjsheet };
														String cellvalue = doMethod(
																"GetCellString",
																sjvariant)
																.getString();
														Variant[] variant = {
																sjcol, sjrow,
																sjsheet };
														int type = doMethod(
																"GetCellNumType",
																variant)
																.getInt();
														if ((type == 1 || type == 5)
																&& "".equals(cellvalue)) {
															cellvalue = "0";
														}
														elema.setText(cellvalue);
													}
												}
											}
										}

									}
								}
							}
						}
					}
					// rcount counts matching nodes across the whole recursive walk; callers reset
					// it to 0 before each call so the offset starts at the template row.
					rcount++;
				} else {
					getHdhElement(elem, hdhname, dthid, srow, erow, scol, ecol,
							sheet, bwname);
				}
			}
		}
	}

	public void setNewSJxml(Document sjdoc, String cellName, int row, int col,
			int sheet, String hdhname, ArrayList hdhlist) {
		Element root = sjdoc.getRootElement();
		Element ele = formulaDoc.getRootElement();
		Map map = new HashMap();
	}
	Map currentmap=new HashMap();
}
