package com.mitetia.etp.gui.ws.newws.wsPub;

import com.mitetia.etax.bizimpl.sb.model.TyDmb;
import com.mitetia.etp.common.SpringBeanManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.dom4j.Document;
import org.dom4j.Element;
import org.eclipse.swt.ole.win32.Variant;

/**
 * Fills drop-down cells and linked child cells of the workbook from code tables, driven by the
 * Sheet, Cell and Hdh entries of formulaDoc. formulaDoc must be set before either method runs,
 * since both read it and ignore their doc argument.
 */
public class WsCllBDPublicMethod implements WsCllBDEvent {
	private Document formulaDoc;
	/**
	 * Holds the code rows behind the last drop-down built. It is replaced on each build and left
	 * unchanged when a cell gets only the placeholder entry.
	 */
	private List<TyDmb> dmblist;

	// 设置dmb的下拉选项列表
	public void setDmbList(Document doc, int col, int row, int sheet) {
		// 获取公式文档元素
		Element ele = this.formulaDoc.getRootElement();
		// Set once a drop-down has been written. Only the outer Sheet loop at 131 reads it, so the
		// Hdh pass below still runs after a fixed cell has matched.
		boolean cbflagx = false;
		Iterator i = ele.elementIterator("Sheet");
		while (i.hasNext()) {
			Element element = (Element) i.next();
			// Each Sheet, Cell and Hdh entry must carry every attribute read here. A missing
			// attribute or a value that is not a number throws before any match is tried.
			int index = Integer.valueOf(element.attribute("index")
					.getStringValue());
			if (sheet == index) {
				Iterator it = element.elementIterator("Cell");
				while (it.hasNext()) {
					Element elementzi = (Element) it.next();
					int zicol = 0;
					int zirow = 0;
					String datasource = null;
					String type = null;
					zicol = Integer.valueOf(elementzi.attribute("col")
							.getStringValue());
					zirow = Integer.valueOf(elementzi.attribute("row")
							.getStringValue());
					datasource = elementzi.attribute("datasource")
							.getStringValue();
					type = elementzi.attribute("type").getStringValue();
					// Only type 1 cells with a datasource get a list. An empty jlcol means a plain
					// list, and a set jlcol means the list depends on a parent cell.
					if (col == zicol
							&& row == zirow
							&& !"".equals(elementzi.attribute("datasource")
									.getStringValue())
							&& Integer.valueOf(type) == 1) {
						if ("".equals(elementzi.attribute("jlcol")
								.getStringValue())) {
							String jldm = "";
							List<TyDmb> rst = SpringBeanManager.tyDmbService
									.queryDmb(datasource);
							this.dmblist = rst;
							// The list always starts with the placeholder entry, so the cell can
							// be reset even when the query returns no rows.
							String dmbListString = "  请选择";
							for (int z = 0; z < rst.size(); z++) {
								TyDmb dmb = rst.get(z);
								// Each line is the trimmed code, a space and the name. For rows
								// (01, A) and (02, B) the list reads "  请选择\n01 A\n02 B". A null
								// code throws here.
								dmbListString = dmbListString + "\n"
										+ dmb.getDm().trim() + " "
										+ dmb.getMc();
							}
							Variant lcol = new Variant(zicol);// 列
							Variant lrow = new Variant(zirow);// 行
							Variant lsheet = new Variant(sheet);// sheet数据
							Variant lvalue = new Variant(dmbListString);// 内容（字符串）
							// The same option value 4 is passed with every SetDroplistCell call in
							// this class.
							Variant opt = new Variant(4);
							Variant[] variant1 = { lcol, lrow, lsheet, lvalue,
									opt };
							this.doMethod("SetDroplistCell", variant1);
							cbflagx = true;
						  // cbflagx was just set, so this always leaves the Cell loop after the
						  // first match.
						  if(cbflagx){
						      break;
						  }
						} else if (!"".equals(elementzi.attribute("jlcol")
								.getStringValue())) {
							// The parent cell's position comes from the fixed jlcol and jlrow
							// attributes.
							int jlcol = Integer.valueOf(elementzi.attribute(
									"jlcol").getStringValue());
							int jlrow = Integer.valueOf(elementzi.attribute(
									"jlrow").getStringValue());
							Variant pcol = new Variant(jlcol);
							Variant prow = new Variant(jlrow);
							Variant psheet = new Variant(sheet);
							Variant[] pvariant = { pcol, prow, psheet };
							String parent = this.doMethod("GetCellString",
									pvariant).getString();
							// An empty parent gives a list holding only the placeholder, because
							// there is no code to filter on yet.
							if ("".equals(parent) || parent == null) {
								String dmbListString = "  请选择";
								Variant lcol = new Variant(zicol);// 列
								Variant lrow = new Variant(zirow);// 行
								Variant lsheet = new Variant(sheet);// sheet数据
								Variant lvalue = new Variant(dmbListString);// 内容（字符串）
								Variant opt = new Variant(4);
								Variant[] variant1 = { lcol, lrow, lsheet,
										lvalue, opt };
								this.doMethod("SetDroplistCell", variant1);
								cbflagx = true;
							  if(cbflagx){
							      break;
							  }
								this.dmblist = null;
							} else {
								// The first whitespace-separated token of the parent text is taken
								// as its code, so "01 A" gives "01". If the text starts with a
								// tab, space or newline, split returns an empty first token, and
								// that empty string is what gets queried.
								String[] parentarray = parent.split("[\\t \\n]+");
								String parentdm = parentarray[0];
								String jldm = parentdm;
								// The child list is narrowed to rows linked to the parent code
								// within the child's own datasource.
								List<TyDmb> rst = SpringBeanManager.tyDmbService
										.queryDmbByjldm(datasource, jldm);
								this.dmblist = rst;
								String dmbListString = "  请选择";
								for (int z = 0; z < rst.size(); z++) {
									TyDmb dmb = rst.get(z);
									dmbListString = dmbListString + "\n"
											+ dmb.getDm().trim() + " "
											+ dmb.getMc();
								}
								Variant lcol = new Variant(zicol);// 列
								Variant lrow = new Variant(zirow);// 行
								Variant lsheet = new Variant(sheet);// sheet数据
								Variant lvalue = new Variant(dmbListString);// 内容（字符串）
								Variant opt = new Variant(4);
								Variant[] variant1 = { lcol, lrow, lsheet,
										lvalue, opt };
								this.doMethod("SetDroplistCell", variant1);
								cbflagx = true;
                              if(cbflagx){
                                  break;
                              }
							}
						} 
					}
				}
			}
          if(cbflagx){
              break;
          }
		}
		// HDH
		ArrayList list = this.getHdh(sheet);
		if (list.size() > 0) {
			for (int l = 0; l < list.size(); l++) {
				HashMap map = (HashMap) list.get(l);
				if (map.size() > 0) {
					int rowstart = 0;
					int colstart = 0;
					int rowend = 0;
					int colend = 0;
					String cellsname = null;
					rowstart = Integer.valueOf(map.get("rowstart").toString());
					colstart = Integer.valueOf(map.get("colstart").toString())
							.intValue();
					rowend = Integer.valueOf(map.get("rowend").toString());
					colend = Integer.valueOf(map.get("colend").toString())
							.intValue();
					cellsname = (String) map.get("cellsname");
					// Only the row range is tested. colstart and colend are read but never
					// compared.
					if (row >= rowstart && row <= rowend) {
						// 获得hdh子元素
						Iterator i1 = ele.elementIterator("Sheet");
						while (i1.hasNext()) {
							Element element = (Element) i1.next();
							int index = Integer.valueOf(element
									.attribute("index").getStringValue());
							if (sheet == index) {
								Iterator hdhit = element.elementIterator("Hdh");
								while (hdhit.hasNext()) {
									Element hdhelement = (Element) hdhit.next();
									String hdhcellsname = hdhelement.attribute(
											"cellsname").getStringValue();
									// A block's Cell entries are found by matching cellsname
									// between the getHdh map and the Hdh element.
									if (cellsname.equals(hdhcellsname)) {
										Iterator it = hdhelement
												.elementIterator("Cell");
										while (it.hasNext()) {
											Element elementzi = (Element) it
													.next();
											int zicol = 0;
											int zirow = 0;
											String datasource = null;
											String type = null;
											zicol = Integer
													.valueOf(elementzi
															.attribute("col")
															.getStringValue());
											zirow = Integer
													.valueOf(elementzi
															.attribute("row")
															.getStringValue());
											datasource = elementzi.attribute(
													"datasource")
													.getStringValue();
											type = elementzi.attribute("type")
													.getStringValue();
											// Inside a block the Cell row is not compared. One
											// template cell serves every row in the range, which
											// is why the calls below use col and row rather than
											// zicol and zirow.
											if (!"".equals(elementzi
													.attribute("datasource")
													.getStringValue())
													&& Integer.valueOf(type) == 1
													&& zicol == col) {
												if ("".equals(elementzi
														.attribute("jlcol")
														.getStringValue())) {
													List<TyDmb> rst = SpringBeanManager.tyDmbService
															.queryDmb(datasource);
													this.dmblist = rst;
													String dmbListString = "  请选择";
													for (int z = 0; z < rst
															.size(); z++) {
														TyDmb dmb = rst.get(z);
														dmbListString = dmbListString
																+ "\n"
																+ dmb.getDm()
																		.trim()
																+ " "
																+ dmb.getMc();
													}
													Variant lcol = new Variant(
															col);// 列
													Variant lrow = new Variant(
															row);// 行
													Variant lsheet = new Variant(
															sheet);// sheet数据
													Variant lvalue = new Variant(
															dmbListString);// 内容（字符串）
													Variant opt = new Variant(4);
													Variant[] variant1 = {
															lcol, lrow, lsheet,
															lvalue, opt };
													this.doMethod(
															"SetDroplistCell",
															variant1);
													cbflagx = true;
                                                  // This leaves only the block's Cell loop. Later Hdh
                                                  // elements and later maps are still checked.
                                                  if(cbflagx){
                                                      break;
                                                  }
												} else if (!"".equals(elementzi
														.attribute("jlcol")
														.getStringValue())) {
													int jlcol = Integer
															.valueOf(elementzi
																	.attribute(
																			"jlcol")
																	.getStringValue());

													// In a repeating block the parent sits on the same
													// row as the edited cell, so only jlcol is taken
													// from the template. jlrow is not used here.
													int jlrow = row;
													Variant pcol = new Variant(
															jlcol);
													Variant prow = new Variant(
															jlrow);
													Variant psheet = new Variant(
															sheet);
													Variant[] pvariant = {
															pcol, prow, psheet };
													String parent = this
															.doMethod(
																	"GetCellString",
																	pvariant)
															.getString();
													if ("".equals(parent)
															|| parent == null) {
														String dmbListString = "  请选择";
														Variant lcol = new Variant(
																col);// 列
														Variant lrow = new Variant(
																row);// 行
														Variant lsheet = new Variant(
																sheet);// sheet数据
														Variant lvalue = new Variant(
																dmbListString);// 内容（字符串）
														Variant opt = new Variant(4);
														Variant[] variant1 = {
																lcol, lrow,
																lsheet, lvalue,
																opt };
														this.doMethod(
																"SetDroplistCell",
																variant1);
														cbflagx = true;
                                                        if(cbflagx){
                                                            break;
                                                        }
														
													} else {
														String[] parentarray = parent
																.split("[\\t \\n]+");
														String parentdm = parentarray[0];
														String jldm = parentdm;
														List<TyDmb> rst = SpringBeanManager.tyDmbService
																.queryDmbByjldm(
																		datasource,
																		jldm);
														this.dmblist = rst;
														String dmbListString = "  请选择";
														for (int z = 0; z < rst
																.size(); z++) {
															TyDmb dmb = rst
																	.get(z);
															dmbListString = dmbListString
																	+ "\n"
																	+ dmb.getDm()
																			.trim()
																	+ " "
																	+ dmb.getMc();
														}
													
														Variant lcol = new Variant(
																col);// 列
														Variant lrow = new Variant(
																row);// 行
														Variant lsheet = new Variant(
																sheet);// sheet数据
														Variant lvalue = new Variant(
																dmbListString);// 内容（字符串）
														Variant opt = new Variant(4);
														Variant[] variant1 = {
																lcol, lrow,
																lsheet, lvalue,
																opt };
														this.doMethod(
																"SetDroplistCell",
																variant1);
														cbflagx = true;
                                                      if(cbflagx){
                                                          break;
                                                      }
													}
												} 
											}
										}
									}
								}
							}
						}
					}

				}
			}

		}

	}

	// 根据父级单元格的值刷新联动的子单元格
	public void setChildDmbList(Document doc, int col, int row, int sheet) {
		// 获取公式文档元素
		Element ele = this.formulaDoc.getRootElement();
		// Never set to true in this method, so the check at 532 never breaks.
		boolean cbflagx = false;
		Iterator i = ele.elementIterator("Sheet");
		while (i.hasNext()) {
			Element element = (Element) i.next();
			int index = Integer.valueOf(element.attribute("index")
					.getStringValue());
			if (sheet == index) {
				Iterator it = element.elementIterator("Cell");
				while (it.hasNext()) {
					Element elementzi = (Element) it.next();
					int zicol = 0;
					int zirow = 0;
					String datasource = null;
					zicol = Integer.valueOf(elementzi.attribute("col")
							.getStringValue());
					zirow = Integer.valueOf(elementzi.attribute("row")
							.getStringValue());
					datasource = elementzi.attribute("datasource")
							.getStringValue();
					// The changed cell must itself have a datasource before its children are
					// looked for. Its type is not checked.
					if (col == zicol
							&& row == zirow
							&& !"".equals(elementzi.attribute("datasource")
									.getStringValue())) {
						// 2级联动 找到被联动的值
						Iterator ii = ele.elementIterator("Sheet");
						while (ii.hasNext()) {
							Element element2 = (Element) ii.next();
							int index2 = Integer.valueOf(element2.attribute(
									"index").getStringValue());
							if (sheet == index2) {
								Iterator it2 = element2.elementIterator("Cell");
								while (it2.hasNext()) {
									Element elementzi2 = (Element) it2.next();
									int zicol2 = 0;
									int zirow2 = 0;
									String datasource2 = null;
									int type2 = 0;
									// Only Cell entries with a non-empty jlcol are children. They
									// must also carry jlrow, or parsing throws.
									if (!"".equals(elementzi2.attribute(
											"jlcol").getStringValue())
											&& elementzi2
													.attribute("jlcol")
													.getStringValue() != null) {
										zicol2 = Integer.valueOf(elementzi2
												.attribute("jlcol")
												.getStringValue());
										zirow2 = Integer.valueOf(elementzi2
												.attribute("jlrow")
												.getStringValue());
										int zicol3 = Integer.valueOf(elementzi2
												.attribute("col")
												.getStringValue());
										int zirow3 = Integer.valueOf(elementzi2
												.attribute("row")
												.getStringValue());
										type2 = Integer.valueOf(elementzi2
												.attribute("type")
												.getStringValue());
										datasource2 = elementzi2.attribute(
												"datasource").getStringValue();
										// A fixed child is tied to its parent by both column and
										// row.
										if (zicol == zicol2 && zirow == zirow2) {
											Variant pcol = new Variant(zicol);
											Variant prow = new Variant(zirow);
											Variant psheet = new Variant(sheet);
											Variant[] pvariant = { pcol, prow,
													psheet };
											String parent = this.doMethod(
													"GetCellString", pvariant)
													.getString();
											if (type2 == 1) {
												if (!"".equals(parent)
														&& parent != null) {
													String[] parentarray = parent
															.split("[\\t \\n]+");
													String parentdm = parentarray[0];
													String jldm = parentdm;
													List<TyDmb> rst = SpringBeanManager.tyDmbService
															.queryDmbByjldm(
																	datasource2,
																	jldm);
													String dmbListString = "  请选择";
													for (int z = 0; z < rst
															.size(); z++) {
														TyDmb dmb = rst.get(z);
														dmbListString = dmbListString
																+ "\n"
																+ dmb.getDm()
																		.trim()
																+ " "
																+ dmb.getMc();
													}
													Variant lcol = new Variant(
															zicol3);// 列
													Variant lrow = new Variant(
															zirow3);// 行
													Variant lsheet = new Variant(
															sheet);// sheet数据
													Variant lvalue = new Variant(
															dmbListString);// 内容（字符串）
													Variant opt = new Variant(4);
													// The child's text is blanked before the new list is
													// set, so a value picked under the old parent code
													// does not remain.
													Variant str = new Variant("");
													Variant[] variant1 = {
															lcol, lrow, lsheet,
															str };
													this.doMethod(
															"SetCellString",
															variant1);
													Variant[] variant2 = {
															lcol, lrow, lsheet,
															lvalue, opt };
													this.doMethod(
															"SetDroplistCell",
															variant2);
												} else {
													String dmbListString = "  请选择";
													Variant lcol = new Variant(
															zicol3);// 列
													Variant lrow = new Variant(
															zirow3);// 行
													Variant lsheet = new Variant(
															sheet);// sheet数据
													Variant lvalue = new Variant(
															dmbListString);// 内容（字符串）
													Variant opt = new Variant(4);
													Variant str = new Variant("");
													Variant[] variant1 = {
															lcol, lrow, lsheet,
															str };
													this.doMethod(
															"SetCellString",
															variant1);
													Variant[] variant2 = {
															lcol, lrow, lsheet,
															lvalue, opt };
													this.doMethod(
															"SetDroplistCell",
															variant2);
												}

											} else {

												if (!"".equals(parent)
														&& parent != null) {
													String[] parentarray = parent
															.split("[\\t \\n]+");
													String parentdm = parentarray[0];
													String jldm = parentdm;
													List<TyDmb> rst = SpringBeanManager.tyDmbService
															.queryDmbByjldm(
																	datasource2,
																	jldm);
													// For non-list children, str ends up as the name in
													// the last returned row. An empty result leaves it
													// as "".
													String str = "";
													for (int z = 0; z < rst
															.size(); z++) {
														TyDmb dmb = rst.get(z);
														str = dmb.getMc();
													}

													// Both branches make the same call. The test only
													// separates the literal text "null" and empty names
													// from real ones.
													if (!"null".equals(str)
															&& str != null
															&& !"".equals(str)) {
														Variant lcol = new Variant(
																zicol3);// 列
														Variant lrow = new Variant(
																zirow3);// 行
														Variant lsheet = new Variant(
																sheet);// sheet数据
														this.setNumTypeData(str,
																zicol3, zirow3,
																sheet);
													} else {
														this.setNumTypeData(str,
																zicol3, zirow3,
																sheet);

													}
												} else {
													// An empty parent passes "" to the child, again
													// through setNumTypeData.
													this.setNumTypeData("",
															zicol3, zirow3,
															sheet);
												}
											}
										}
									}

								}
							}
						}

					}
				}
			}
          if(cbflagx){
              break;
          }
		}

		// HDH
		ArrayList list = this.getHdh(sheet);
		if (list.size() > 0) {
			for (int l = 0; l < list.size(); l++) {
				HashMap map = (HashMap) list.get(l);
				if (map.size() > 0) {
					int rowstart = 0;
					int colstart = 0;
					int rowend = 0;
					int colend = 0;
					String cellsname = null;
					rowstart = Integer.valueOf(map.get("rowstart").toString());
					colstart = Integer.valueOf(map.get("colstart").toString())
							.intValue();
					rowend = Integer.valueOf(map.get("rowend").toString());
					colend = Integer.valueOf(map.get("colend").toString())
							.intValue();
					cellsname = (String) map.get("cellsname");
					// Same Hdh pass as in setDmbList, with the same row-only range test and the
					// same map keys.
					if (row >= rowstart && row <= rowend) {
						// 获得hdh子元素
						Iterator i1 = ele.elementIterator("Sheet");
						while (i1.hasNext()) {
							Element element = (Element) i1.next();
							int index = Integer.valueOf(element
									.attribute("index").getStringValue());
							if (sheet == index) {
								Iterator hdhit = element.elementIterator("Hdh");
								while (hdhit.hasNext()) {
									Element hdhelement = (Element) hdhit.next();
									String hdhcellsname = hdhelement.attribute(
											"cellsname").getStringValue();
									if (cellsname.equals(hdhcellsname)) {
										Iterator it = hdhelement
												.elementIterator("Cell");
										while (it.hasNext()) {
											Element elementzi = (Element) it
													.next();
											int zicol = 0;
											int zirow = 0;
											String datasource = null;
											zicol = Integer
													.valueOf(elementzi
															.attribute("col")
															.getStringValue());
											zirow = Integer
													.valueOf(elementzi
															.attribute("row")
															.getStringValue());
											datasource = elementzi.attribute(
													"datasource")
													.getStringValue();
											// Matches the changed cell by column only. Its row is
											// the row argument.
											if (!"".equals(elementzi
													.attribute("datasource")
													.getStringValue())
													&& zicol == col) {
												// 2级联动 找到被联动的值

												Iterator ii = ele
														.elementIterator("Sheet");
												while (ii.hasNext()) {
													Element element2 = (Element) ii
															.next();
													int index2 = Integer
															.valueOf(element2
																	.attribute("index")
																	.getStringValue());
													if (sheet == index2) {
														Iterator hdhit2 = element2
																.elementIterator("Hdh");
														while (hdhit2.hasNext()) {
															Element hdhelement2 = (Element) hdhit2
																	.next();
															String hdhcellsname2 = hdhelement2
																	.attribute(
																			"cellsname")
																	.getStringValue();
															if (cellsname
																	.equals(hdhcellsname2)) {
																Iterator it2 = hdhelement2
																		.elementIterator("Cell");
																while (it2
																		.hasNext()) {
																	Element elementzi2 = (Element) it2
																			.next();
																	int zicol2 = 0;
																	int zirow2 = 0;
																	String datasource2 = null;
																	int type2 = 0;
																	if (!"".equals(elementzi2
																			.attribute(
																					"jlcol")
																			.getStringValue())
																			&& elementzi2
																					.attribute(
																							"jlcol")
																					.getStringValue() != null) {
																		zicol2 = Integer
																				.valueOf(elementzi2
																						.attribute(
																								"jlcol")
																						.getStringValue());
																		zirow2 = Integer
																				.valueOf(elementzi2
																						.attribute(
																								"jlrow")
																						.getStringValue());
																		int zicol3 = Integer
																				.valueOf(elementzi2
																						.attribute(
																								"col")
																						.getStringValue());
																		int zirow3 = Integer
																				.valueOf(elementzi2
																						.attribute(
																								"row")
																						.getStringValue());
																		type2 = Integer
																				.valueOf(elementzi2
																						.attribute(
																								"type")
																						.getStringValue());
																		datasource2 = elementzi2
																				.attribute(
																						"datasource")
																				.getStringValue();
																		// Inside a block, a child is tied to its parent by
																		// column alone. The parent is read at the edited
																		// row, and the child is written at that same row,
																		// not at its template row.
																		if (zicol == zicol2) {
																			Variant pcol = new Variant(
																					zicol2);
																			Variant prow = new Variant(
																					row);
																			Variant psheet = new Variant(
																					sheet);
																			Variant[] pvariant = {
																					pcol,
																					prow,
																					psheet };
																			String parent = this
																					.doMethod(
																							"GetCellString",
																							pvariant)
																					.getString();
																			// Type 1 children get a rebuilt drop-down, type 5
																			// children get a value, and any other type is left
																			// unchanged here.
																			if (type2 == 1) {
																				if (!"".equals(parent)
																						&& parent != null) {
																					String[] parentarray = parent
																							.split("[\\t \\n]+");
																					String parentdm = parentarray[0];
																					String jldm = parentdm;
																					List<TyDmb> rst = SpringBeanManager.tyDmbService
																							.queryDmbByjldm(
																									datasource2,
																									jldm);
																					String dm = "";
																					String mc = "";
																					String dmbListString = "  请选择";
																					for (int z = 0; z < rst
																							.size(); z++) {
																						TyDmb dmb = rst
																								.get(z);
																						dmbListString = dmbListString
																								+ "\n"
																								+ dmb.getDm()
																										.trim()
																								+ " "
																								+ dmb.getMc();
																						// dm and mc keep the last row's values but are not
																						// used afterward.
																						dm = dmb.getDm()
																								.trim();
																						mc = dmb.getMc();
																					}
																					Variant lcol = new Variant(
																							zicol3);// 列
																					Variant lrow = new Variant(
																							row);// 行
																					Variant lsheet = new Variant(
																							sheet);// sheet数据
																					Variant lvalue = new Variant(
																							dmbListString);// 内容（字符串）
																					Variant opt = new Variant(4);

																					// The child is blanked before its list is replaced,
																					// for the same reason as at 440.
																					Variant str = new Variant(
																							"");
																					Variant[] variant1 = {
																							lcol,
																							lrow,
																							lsheet,
																							str };
																					this.doMethod(
																							"SetCellString",
																							variant1);
																					Variant[] variant2 = {
																							lcol,
																							lrow,
																							lsheet,
																							lvalue,
																							opt };
																					this.doMethod(
																							"SetDroplistCell",
																							variant2);

																				} else {
																					String dmbListString = "  请选择";
																					Variant lcol = new Variant(
																							zicol3);// 列
																					Variant lrow = new Variant(
																							row);// 行
																					Variant lsheet = new Variant(
																							sheet);// sheet数据
																					Variant lvalue = new Variant(
																							dmbListString);// 内容（字符串）
																					Variant opt = new Variant(4);
																					Variant str = new Variant(
																							"");
																					Variant[] variant1 = {
																							lcol,
																							lrow,
																							lsheet,
																							str };
																					this.doMethod(
																							"SetCellString",
																							variant1);
																					Variant[] variant2 = {
																							lcol,
																							lrow,
																							lsheet,
																							lvalue,
																							opt };
																					this.doMethod(
																							"SetDroplistCell",
																							variant2);
																				}
																			}
																			if (type2 == 5) {
																				if (!"".equals(parent)
																						&& parent != null) {
																					String[] parentarray = parent
																							.split("[\\t \\n]+");
																					String parentdm = parentarray[0];
																					String jldm = parentdm;
																					List<TyDmb> rst = SpringBeanManager.tyDmbService
																							.queryDmbByjldm(
																									datasource2,
																									jldm);
																					// As at 491, this holds the name from the last
																					// returned row, or "" when there are none.
																					String str = "";
																					for (int z = 0; z < rst
																							.size(); z++) {
																						TyDmb dmb = rst
																								.get(z);
																						str = dmb.getMc();
																					}
																					this.setNumTypeData(
																							str,
																							zicol3,
																							row,
																							sheet);

																				} else {
																					this.setNumTypeData(
																							"",
																							zicol3,
																							row,
																							sheet);

																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}

											}
										}
									}
								}
							}
						}
					}

				}
			}

		}

	}
}
