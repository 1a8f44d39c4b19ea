package com.mitetia.etp.gui.sb.sbPub;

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
 * Fills drop-down lists in a sheet from code tables, using the cell layout held in formulaDoc. A
 * Cell with a jlcol attribute is a child whose choices depend on the code in its parent cell.
 */
public class BDPublicMethod implements BDEvent {
	
	/**
	 * Cell layout, read by both public methods; it must be set before either is called, since
	 * neither reads from the doc argument.
	 */
	private Document formulaDoc;
	/** 代码表列表 **/ 
	private List<TyDmb> dmblist;

	/**
	 * 根据公式生成下拉选中数据
	 * @param doc
	 * @param col 当前列
	 * @param row 当前行
	 * @param sheet 当前标页
	 */
	public void setDmbList(Document doc, int col, int row, int sheet) {
		// The layout is formulaDoc, not doc: each Sheet carries an integer "index", and its Cell
		// elements carry col, row, datasource, type and jlcol. A missing attribute gives null from
		// dom4j and so a NullPointerException here, and a non-numeric one gives a
		// NumberFormatException.
		Element ele = formulaDoc.getRootElement();
		boolean cbflagx = false;
		// Pass one: fixed cells matched by exact column and row.
		for (Iterator i = ele.elementIterator("Sheet"); i.hasNext();) {
			Element element = (Element) i.next();
			int index = Integer.valueOf(element
					.attribute("index").getStringValue());
			if (sheet==index) {
				for (Iterator it = element.elementIterator("Cell"); it
						.hasNext();) {
					Element elementzi = (Element) it.next();
					// 表格的当前列
					int zicol = Integer.valueOf(elementzi.attribute("col")
							.getStringValue());
					// 表格的当前行
					int zirow = Integer.valueOf(elementzi.attribute("row")
							.getStringValue());
					String datasource = elementzi.attribute("datasource").getStringValue();
					
					String type = elementzi.attribute("type").getStringValue();

					// Only type 1 cells with a non-empty datasource get a drop-down.
					if (col == zicol && row == zirow)	
						if (!"".equals(elementzi.attribute("datasource").getStringValue())&&Integer
								.valueOf(type).intValue()==1) {
							// An empty jlcol marks a top-level list, so the whole code table is
							// loaded.
							if ("".equals(elementzi.attribute("jlcol")
									.getStringValue())) {
								String jldm = "";
								
								List<TyDmb> rst = SpringBeanManager.tyDmbService
										.queryDmb(datasource);
								dmblist = rst;
								// The list text starts with a "  请选择" placeholder, then one line
								// per code as "dm mc", with dm trimmed and mc not. For example,
								// codes 01/A and 02/B give "  请选择\n01 A\n02 B".
								String dmbListString = "  请选择";
								for (int z = 0; z < rst.size(); z++) {
									TyDmb dmb = rst.get(z);
									dmbListString += "\n" + dmb.getDm().trim() + " "
											+ dmb.getMc();
								}
								Variant lcol=new Variant(zicol);
								Variant lrow=new Variant(zirow);
								Variant lsheet=new Variant(sheet);
								Variant lvalue=new Variant(dmbListString);
								// Every SetDroplistCell call in this class passes 6 as the fifth
								// argument.
								Variant opt=new Variant(6);
								Variant[] variant1={lcol,lrow,lsheet,lvalue,opt};								
								doMethod("SetDroplistCell",variant1);
								cbflagx = true;
								if (cbflagx) {
									// Leaves the Cell loop; cbflagx then ends the Sheet loop at
									// the check after it. The Hdh pass below still runs either
									// way.
									break;
								}
							} else {
								if (!"".equals(elementzi.attribute("jlcol")
										.getStringValue())) {
									int jlcol = Integer.valueOf(elementzi
											.attribute("jlcol").getStringValue());
									// The parent cell is read from the same row as this cell, so
									// jlrow is not used here.
									int jlrow =row;
									Variant pcol=new Variant(jlcol);
									Variant prow=new Variant(jlrow);
									Variant psheet=new Variant(sheet);
									Variant[] pvariant={pcol,prow,psheet};
									String parent = doMethod("GetCellString",pvariant).getString();
									// With no parent value the child shows only the placeholder,
									// because the list is filtered by the parent's code.
									if ("".equals(parent) || parent == null) {
										String dmbListString = "  请选择";
										Variant lcol=new Variant(zicol);
										Variant lrow=new Variant(zirow);
										Variant lsheet=new Variant(sheet);
										Variant lvalue=new Variant(dmbListString);
										Variant opt=new Variant(6);
										Variant[] variant1={lcol,lrow,lsheet,lvalue,opt};								
										doMethod("SetDroplistCell",variant1);
										cbflagx = true;
										if (cbflagx) {
											break;
										}
										dmblist=null;
									} else {
										// The parent text has the form "dm mc", so the first token
										// split on tabs, spaces or newlines is the code. For
										// example, "01 A" gives "01". Text that starts with
										// whitespace gives an empty first token.
										String[] parentarray = parent.split("[\\t \\n]+");
										String parentdm = parentarray[0];
										String jldm = parentdm;
															
										List<TyDmb> rst = SpringBeanManager.tyDmbService
												.queryDmbByjldm(datasource,jldm);
										dmblist = rst;
										String dmbListString = "  请选择";
										
										for (int z = 0; z < rst.size(); z++) {
											TyDmb dmb = rst.get(z);
											dmbListString += "\n" + dmb.getDm().trim() + " "
													+ dmb.getMc();
										}
										Variant lcol=new Variant(zicol);
										Variant lrow=new Variant(zirow);
										Variant lsheet=new Variant(sheet);
										Variant lvalue=new Variant(dmbListString);
										Variant opt=new Variant(6);
										Variant[] variant1={lcol,lrow,lsheet,lvalue,opt};								
										doMethod("SetDroplistCell",variant1);
										cbflagx = true;
										if (cbflagx) {
											break;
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
		// Pass two: the row ranges returned by getHdh. Each map must hold rowstart, colstart,
		// rowend, colend and cellsname, or toString fails on null. Only the row range is tested
		// here, and colstart and colend are read but never compared.
		ArrayList list=getHdh(sheet);
		if(list.size()>0)
		{
			for(int l=0;l<list.size();l++)
			{
				HashMap map=(HashMap) ((HashMap)list.get(l));
				if(map.size()>0)
				{
					
					int rowstart=Integer.valueOf(map.get("rowstart")
							.toString());
					int colstart=Integer.valueOf(map.get("colstart")
							.toString());
					int rowend=Integer.valueOf(map.get("rowend").toString());
					int colend=Integer.valueOf(map.get("colend").toString());
					String cellsname=(String)map.get("cellsname");
					// Inside a range, a cell is matched by column alone from the Hdh element with
					// the same cellsname. The drop-down is written at the caller's row, so one
					// Cell entry serves every row of the range.
					if(row>=rowstart && row<=rowend)
					{
						for (Iterator i = ele.elementIterator("Sheet"); i
								.hasNext();) {
							Element element = (Element) i.next();
							int index = Integer.valueOf(element
									.attribute("index").getStringValue());
							if (sheet==index) {
								for (Iterator hdhit = element.elementIterator("Hdh"); hdhit
								.hasNext();) {
									Element hdhelement = (Element) hdhit.next();
									String hdhcellsname=hdhelement.attribute("cellsname").getStringValue();
									if(cellsname.equals(hdhcellsname))
									{
										for (Iterator it = hdhelement.elementIterator("Cell"); it
										.hasNext();) {
											 Element elementzi = (Element) it.next();
											// 表格的当前列
											int zicol = Integer.valueOf(elementzi.attribute("col")
													.getStringValue());
											// 表格的当前行
											int zirow = Integer.valueOf(elementzi.attribute("row")
													.getStringValue());
											String datasource = elementzi.attribute("datasource").getStringValue();
											//解析类型
											String type = elementzi.attribute("type").getStringValue();
											//从source 定义中获取数据
											if (!"".equals(elementzi.attribute("datasource").getStringValue())&&Integer
													.valueOf(type).intValue()==1) {
												// Repeats the logic of pass one, with the matched
												// column and the current row.
												if (zicol==col) {
													if ("".equals(elementzi.attribute("jlcol")
															.getStringValue())) {
														List<TyDmb> rst = SpringBeanManager.tyDmbService
																.queryDmb(datasource);
														dmblist = rst;
														String dmbListString = "  请选择";
														for (int z = 0; z < rst.size(); z++) {
															TyDmb dmb = rst.get(z);
															dmbListString += "\n" + dmb.getDm().trim() + " "
																	+ dmb.getMc();
														}
														Variant lcol=new Variant(col);
														Variant lrow=new Variant(row);
														Variant lsheet=new Variant(sheet);
														Variant lvalue=new Variant(dmbListString);
														Variant opt=new Variant(6);
														Variant[] variant1={lcol,lrow,lsheet,lvalue,opt};								
														doMethod("SetDroplistCell",variant1);
														cbflagx = true;
														if (cbflagx) {
															break;
														}
													} else {
														if (!"".equals(elementzi.attribute("jlcol")
																.getStringValue())) {
															int jlcol = Integer.valueOf(elementzi
																	.attribute("jlcol").getStringValue());
															// The parent is read from the same row of the range.
															int jlrow =row;
															Variant pcol=new Variant(jlcol);
															Variant prow=new Variant(jlrow);
															Variant psheet=new Variant(sheet);
															Variant[] pvariant={pcol,prow,psheet};
															String parent = doMethod("GetCellString",pvariant).getString();
															if ("".equals(parent) || parent == null) {
																String dmbListString = "  请选择";
																Variant lcol=new Variant(col);
																Variant lrow=new Variant(row);
																Variant lsheet=new Variant(sheet);
																Variant lvalue=new Variant(dmbListString);
																Variant opt=new Variant(6);
																Variant[] variant1={lcol,lrow,lsheet,lvalue,opt};								
																doMethod("SetDroplistCell",variant1);
																cbflagx = true;
																if (cbflagx) {
																	break;
																}
															} else {
																String[] parentarray = parent.split("[\\t \\n]+");
																String parentdm = parentarray[0];
																String jldm = parentdm;
																	
																List<TyDmb> rst = SpringBeanManager.tyDmbService
																		.queryDmbByjldm(datasource,jldm);
																dmblist = rst;
																String dmbListString = "  请选择";
																
																for (int z = 0; z < rst.size(); z++) {
																	TyDmb dmb = rst.get(z);
																	dmbListString += "\n" + dmb.getDm().trim() + " "
																			+ dmb.getMc();
																}
																Variant lcol=new Variant(col);
																Variant lrow=new Variant(row);
																Variant lsheet=new Variant(sheet);
																Variant lvalue=new Variant(dmbListString);
																Variant opt=new Variant(6);
																Variant[] variant1={lcol,lrow,lsheet,lvalue,opt};								
																doMethod("SetDroplistCell",variant1);
																cbflagx = true;
																if (cbflagx) {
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
		}	
			
	}
	
	/**
	 * 根据上级单元格的值刷新下级单元格的下拉列表或数据
	 * @param doc
	 * @param col
	 * @param row
	 * @param sheet
	 */
	public void setChildDmbList(Document doc, int col, int row, int sheet) {
		Element ele = formulaDoc.getRootElement();
		boolean cbflagx = false;
		for (Iterator i = ele.elementIterator("Sheet"); i.hasNext();) {
			Element element = (Element) i.next();
			int index = Integer.valueOf(element
					.attribute("index").getStringValue());
			if (sheet==index) {
				for (Iterator it = element.elementIterator("Cell"); it
						.hasNext();) {
					Element elementzi = (Element) it.next();
					// 表格的当前列
					int zicol = Integer.valueOf(elementzi.attribute("col")
							.getStringValue());
					// 表格的当前行
					int zirow = Integer.valueOf(elementzi.attribute("row")
							.getStringValue());
					String datasource = elementzi.attribute("datasource").getStringValue();
					// The changed cell acts as a parent only when it has a datasource.
					if (col == zicol && row == zirow)	
						if (!"".equals(elementzi.attribute("datasource").getStringValue())) {
							
							for (Iterator ii = ele.elementIterator("Sheet"); ii
							.hasNext();) {
								Element element2 = (Element) ii.next();
								int index2 = Integer.valueOf(element2
										.attribute("index").getStringValue());
								if (sheet==index2) {
				
									for (Iterator it2 = element2.elementIterator("Cell"); it2
											.hasNext();) {
										Element elementzi2 = (Element) it2.next();
										// Finds every Cell on the same sheet whose jlcol and jlrow
										// point at the changed cell. jlrow must be present and
										// numeric whenever jlcol is set.
										if (!"".equals(elementzi2.attribute("jlcol")
												.getStringValue()) && elementzi2.attribute("jlcol")
												.getStringValue()!=null) {
											// 上级单元格的列
											int zicol2 = Integer.valueOf(elementzi2.attribute("jlcol")
													.getStringValue());
											// 上级单元格的行
											int zirow2 = Integer.valueOf(elementzi2.attribute("jlrow")
													.getStringValue());
											
											int zicol3 = Integer.valueOf(elementzi2.attribute("col")
													.getStringValue());
											// 表格的当前行
											int zirow3 = Integer.valueOf(elementzi2.attribute("row")
													.getStringValue());
											int type = Integer.valueOf(elementzi2.attribute("type")
													.getStringValue());
											// The child's own datasource replaces the parent's, so
											// the query below uses the child's code table.
											datasource = elementzi2.attribute("datasource").getStringValue();
											if(zicol==zicol2 && zirow==zirow2)
											{
												Variant pcol=new Variant(zicol);
												Variant prow=new Variant(zirow);
												Variant psheet=new Variant(sheet);
												Variant[] pvariant={pcol,prow,psheet};
												// The value is read from the parent, which is the
												// changed cell.
												String parent = doMethod("GetCellString",pvariant).getString();
												// Type 1 children are drop-downs; any other type
												// gets one value through setNumTypeData.
												if(type==1)	{
													if ("".equals(parent) || parent == null) {
														String dmbListString = "  请选择";
														Variant lcol=new Variant(zicol3);
														Variant lrow=new Variant(zirow3);
														Variant lsheet=new Variant(sheet);
														Variant lvalue=new Variant(dmbListString);
														Variant opt=new Variant(6);
														Variant str=new Variant("");
														Variant[] variant1={lcol,lrow,lsheet,str};								
														// Clears the child first, so that it does not keep a
														// code chosen under the old parent, then resets its
														// list.
														doMethod("SetCellString",variant1);
														Variant[] variant2={lcol,lrow,lsheet,lvalue,opt};
														doMethod("SetDroplistCell",variant2);	
													} else {
														// Takes the first token of "dm mc" as the parent's
														// code, as in setDmbList.
														String[] parentarray = parent.split("[\\t \\n]+");
														String parentdm = parentarray[0];
														String jldm = parentdm;
																			
														List<TyDmb> rst = SpringBeanManager.tyDmbService
																.queryDmbByjldm(datasource,jldm);
														String dmbListString = "  请选择";
														for (int z = 0; z < rst.size(); z++) {
															TyDmb dmb = rst.get(z);
															dmbListString += "\n" + dmb.getDm().trim() + " "
																	+ dmb.getMc();
														}
														Variant lcol=new Variant(zicol3);
														Variant lrow=new Variant(zirow3);
														Variant lsheet=new Variant(sheet);
														Variant lvalue=new Variant(dmbListString);
														Variant opt=new Variant(6);
														Variant str=new Variant("");
														Variant[] variant1={lcol,lrow,lsheet,str};								
														doMethod("SetCellString",variant1);
														Variant[] variant2={lcol,lrow,lsheet,lvalue,opt};
														doMethod("SetDroplistCell",variant2);
													}
												}
												else	{
													if ("".equals(parent) || parent == null) {
														// An empty parent sends an empty value to the child.
														setNumTypeData("", zicol3,zirow3,sheet);
													}
													else {
														String[] parentarray = parent.split("[\\t \\n]+");
														String parentdm = parentarray[0];
														String jldm = parentdm;
																			
														List<TyDmb> rst = SpringBeanManager.tyDmbService
																.queryDmbByjldm(datasource,jldm);
														String str = "";
														// Only the mc of the last row returned is kept, so
														// more than one match leaves the last one. No match
														// leaves "".
														for (int z = 0; z < rst.size(); z++) {
															TyDmb dmb = rst.get(z);
															str = dmb.getMc();
														}
														if(!"null".equals(str) && str!=null && !"".equals(str))
														{
															Variant lcol=new Variant(zicol3);
															Variant lrow=new Variant(zirow3);
															Variant lsheet=new Variant(sheet);
															setNumTypeData(str,zicol3,zirow3,sheet);
														}
														else
														{
															setNumTypeData(str,zicol3,zirow3,sheet);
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
			if(cbflagx){
				break;
			}
		}
		// The same work for the row ranges, where parent and child are matched by column within
		// the same cellsname group and at the caller's row.
		ArrayList list=getHdh(sheet);
		if(list.size()>0)
		{
			for(int l=0;l<list.size();l++)
			{
				HashMap map=(HashMap) ((HashMap)list.get(l));
				if(map.size()>0)
				{
					int rowstart=Integer.valueOf(map.get("rowstart")
							.toString());
					int colstart=Integer.valueOf(map.get("colstart")
							.toString());
					int rowend=Integer.valueOf(map.get("rowend").toString());
					int colend=Integer.valueOf(map.get("colend").toString());
					String cellsname=(String)map.get("cellsname");
					if(row>=rowstart && row<=rowend)
					{
						for (Iterator i = ele.elementIterator("Sheet"); i
								.hasNext();) {
							Element element = (Element) i.next();
							int index = Integer.valueOf(element
									.attribute("index").getStringValue());
							if (sheet==index) {
								for (Iterator hdhit = element.elementIterator("Hdh"); hdhit
								.hasNext();) {
									Element hdhelement = (Element) hdhit.next();
									String hdhcellsname=hdhelement.attribute("cellsname").getStringValue();
									// Child cells must be looked up in the same Hdh group as the
									// changed cell.
									if(cellsname.equals(hdhcellsname))
									{
										for (Iterator it = hdhelement.elementIterator("Cell"); it
										.hasNext();) {
											 Element elementzi = (Element) it.next();
											// 表格的当前列
											int zicol = Integer.valueOf(elementzi.attribute("col")
													.getStringValue());
											// 表格的当前行
											int zirow = Integer.valueOf(elementzi.attribute("row")
													.getStringValue());
											String datasource = elementzi.attribute("datasource").getStringValue();
											if (!"".equals(elementzi.attribute("datasource").getStringValue())) {
												
												if (zicol==col) {
													
													for (Iterator ii = ele.elementIterator("Sheet"); ii
													.hasNext();) {
														Element element2 = (Element) ii.next();
														int index2 = Integer.valueOf(element2
																.attribute("index").getStringValue());
														if (sheet==index2) {
															for (Iterator hdhit2 = element2.elementIterator("Hdh"); hdhit2
															.hasNext();) {
																Element hdhelement2 = (Element) hdhit2.next();
																String hdhcellsname2=hdhelement2.attribute("cellsname").getStringValue();
																if(cellsname.equals(hdhcellsname2))
																{
																	for (Iterator it2 = hdhelement2.elementIterator("Cell"); it2
																			.hasNext();) {
																		Element elementzi2 = (Element) it2.next();
																		if (!"".equals(elementzi2.attribute("jlcol")
																				.getStringValue()) && elementzi2.attribute("jlcol")
																				.getStringValue()!=null) {
																			// 上级单元格的列
																			int zicol2 = Integer.valueOf(elementzi2.attribute("jlcol")
																					.getStringValue());
																			// 上级单元格的行
																			int zirow2 = Integer.valueOf(elementzi2.attribute("jlrow")
																					.getStringValue());
																			
																			int zicol3 = Integer.valueOf(elementzi2.attribute("col")
																					.getStringValue());
																			// 表格的当前行
																			int zirow3 = Integer.valueOf(elementzi2.attribute("row")
																					.getStringValue());
																			int type = Integer.valueOf(elementzi2.attribute("type")
																					.getStringValue());
																			datasource = elementzi2.attribute("datasource").getStringValue();
																			// The parent is matched by column only, and both the
																			// parent value and the child cell use the current
																			// row.
																			if(zicol==zicol2)
																			{
																				Variant pcol=new Variant(zicol2);
																				Variant prow=new Variant(row);
																				Variant psheet=new Variant(sheet);
																				Variant[] pvariant={pcol,prow,psheet};
																				String parent = doMethod("GetCellString",pvariant).getString();
																				if(type==1)	{
																					if ("".equals(parent) || parent == null) {
																						String dmbListString = "  请选择";
																						Variant lcol=new Variant(zicol3);
																						Variant lrow=new Variant(row);
																						Variant lsheet=new Variant(sheet);
																						Variant lvalue=new Variant(dmbListString);
																						Variant opt=new Variant(6);
																						Variant str=new Variant("");
																						Variant[] variant1={lcol,lrow,lsheet,str};								
																						doMethod("SetCellString",variant1);
																						Variant[] variant2={lcol,lrow,lsheet,lvalue,opt};
																						doMethod("SetDroplistCell",variant2);	
																					} else {
																						String[] parentarray = parent.split("[\\t \\n]+");
																						String parentdm = parentarray[0];
																						String jldm = parentdm;
																											
																						List<TyDmb> rst = SpringBeanManager.tyDmbService
																								.queryDmbByjldm(datasource,jldm);
																						String dm="";
																						String mc="";
																						String dmbListString = "  请选择";
																						for (int z = 0; z < rst.size(); z++) {
																							TyDmb dmb = rst.get(z);
																							dmbListString += "\n" + dmb.getDm().trim() + " "
																									+ dmb.getMc();
																							// dm and mc end up holding the last row but are not
																							// used after the loop.
																							dm=dmb.getDm().trim();
																							mc=dmb.getMc();
																						}
																						Variant lcol=new Variant(zicol3);
																						Variant lrow=new Variant(row);
																						Variant lsheet=new Variant(sheet);
																						Variant lvalue=new Variant(dmbListString);
																						Variant opt=new Variant(6);
																						Variant str=new Variant("");
																						Variant[] variant1={lcol,lrow,lsheet,str};								
																						doMethod("SetCellString",variant1);
																						Variant[] variant2={lcol,lrow,lsheet,lvalue,opt};
																						doMethod("SetDroplistCell",variant2);
																					}
																				}
																				// Unlike the fixed-cell case, only type 5 children
																				// get a value here. Types other than 1 and 5 are
																				// left unchanged.
																				if(type==5)	{
																					if ("".equals(parent) || parent == null) {
																						setNumTypeData("",zicol3,row,sheet);
																					}
																					else {
																						String[] parentarray = parent.split("[\\t \\n]+");
																						String parentdm = parentarray[0];
																						String jldm = parentdm;
																							
																						List<TyDmb> rst = SpringBeanManager.tyDmbService
																								.queryDmbByjldm(datasource,jldm);
																						String str = "";
																						for (int z = 0; z < rst.size(); z++) {
																							TyDmb dmb = rst.get(z);
																							str = dmb.getMc();
																						}
																						// Sends the mc of the last matching row, or "" when
																						// nothing matches.
																						setNumTypeData(str,zicol3,row,sheet);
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

}
