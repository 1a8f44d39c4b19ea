package com.mitetia.etp.gui.ws.newws.wsPub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import org.dom4j.Document;
import org.dom4j.Element;
import org.eclipse.swt.ole.win32.Variant;

/**
 * Runs cell validation for a spreadsheet view from the rule document in formulaDoc. Rules live in
 * Sheet elements (matched by the "index" attribute), Cell elements ("col", "row", "glcell") and
 * Hdh row groups ("cellsname"). Every formula is evaluated by the spreadsheet itself through
 * doMethod, and the outcome is shown as a cell tip.
 */
public class WsCllBDPublicMethod implements WsCllBDEvent {

	/**
	 * Read by every method without a null check, so it must be set before any of them is called.
	 */
	private Document formulaDoc;
	
	/**
	 * Kept as strings that getHdh parses with Integer.parseInt, so they must always hold decimal
	 * digits; "0" is the starting value.
	 */
	private String col = "0";
	private String row = "0";
	/**
	 * Holds the formula last evaluated in the fixed-cell pass of setSsValidate. The row-group pass
	 * does not update it.
	 */
	private String tsjg;
	//获取格式化单元素的window中的提示
	public void setSsValidate(int curCol, int curRow, String text) {
		
		// The pass over fixed cells runs first, then the pass over row groups. A tip written by
		// the first pass can be overwritten by the second when the same cell matches both.
		Element ele = formulaDoc.getRootElement();
		Variant[] variant = new Variant[0];
		// This sheet index is compared with each Sheet "index" attribute and is also where the tip
		// is written.
		int cursheet = doMethod("GetCurSheet", variant).getInt();
		boolean flagx = false;//判断是否跳出（校验）
		boolean flagjl = false;//判断是否跳出（关联校验）


		//校验
		for (Iterator i = ele.elementIterator("Sheet"); i.hasNext();) {// 循环工作簿
			Element element = (Element) i.next();
			// dom4j attribute() returns null for a missing attribute, so every Sheet needs "index"
			// or this line throws. Non-numeric text throws NumberFormatException.
			int index = Integer.valueOf(element.attribute("index").getStringValue());


			if (index == cursheet) {// 如果sheetIndex等于这个页签则取出此页签下面的所有cell
				for (Iterator it = element.elementIterator("Cell"); it.hasNext();) {//循环单元格
					Element elementzi = (Element) it.next();
					int col = Integer.valueOf(elementzi.attribute("col").getStringValue());
					int row = Integer.valueOf(elementzi.attribute("row").getStringValue());
					String glcell = elementzi.attribute("glcell").getStringValue();
					// "~" stands for the row being edited. For example, with curRow 7, "C~"
					// becomes "C7". Every Cell must carry "glcell", even an empty one.
					glcell=ReplaceString(glcell,"~",String.valueOf(curRow));

					// Only the Cell whose col and row both equal the edited position is checked.
					if (curCol == col && curRow == row) {//判断是否跳出这一页的循环页签
						
						//关联单元格校验
						if(!"".equals(glcell)&&glcell!=null){
							// The related reference splits into column letters, row number and
							// target sheet name. The sheet is found by the "name" attribute, not
							// by index.
							String[] glname=SubStringcell(glcell);
							int glcol = MoreCharToInt(glname[0]);
							int glrow = Integer.valueOf(glname[1]);
							String glbdname=glname[2];
							
							for (Iterator ii = ele.elementIterator("Sheet"); ii.hasNext();) {//循环gz簿
								Element element2 = (Element) ii.next();
								int index2 = Integer.valueOf(element2.attribute("index").getStringValue());
								String index2name = element2.attribute("name").getStringValue();

								if (glbdname.equals(index2name)) {

									for (Iterator it2 = element2.elementIterator("Cell"); it2.hasNext();) {//循环z单元格
										Element elementzi2 = (Element) it2.next();
										int zicol2 = Integer.valueOf(elementzi2.attribute("col").getStringValue());
										int zirow2 = Integer.valueOf(elementzi2.attribute("row").getStringValue());
										
										// A matching related cell with no child elements has no
										// rules and is passed over.
										if (glcol == zicol2 && glrow == zirow2&&!elementzi2.elements().isEmpty()) {
											for (Iterator vaits = elementzi2.elementIterator("validates"); vaits.hasNext();) {//循环校验
												Element elementvas = (Element) vaits.next();
												for (Iterator vait = elementvas.elementIterator("validate"); vait.hasNext();) {//循环警示
												Element elementva = (Element) vait.next();
												 String errorType = elementva.attribute("errortype").getStringValue();
												 //过滤掉不是警示的
												if(!"1".equals(errorType)){
													continue;
												}
												 
												String formula = elementva.attribute("formula").getStringValue();
												formula=ReplaceString(formula,"~",String.valueOf(curRow));
												 tsjg=formula;
												 

												//执行公式计算
												 //获得sheet总数
												 int totalSheet = doMethod("GetTotalSheets", new Variant[0]).getInt()-1;

												 Variant jycol = new Variant(1);
												 Variant jyrow = new Variant(1);
												 Variant jysheet = new Variant(totalSheet);
												 Variant jytext = new Variant(formula);
												//设置公式
												 Variant[] jyvariant = { jycol, jyrow, jysheet,jytext};
												 doMethod("SetFormula", jyvariant);

												 //获得单元格内容
												 Variant[] strvariant = { jycol, jyrow, jysheet};
												 String jg = doMethod("GetCellString", strvariant).getString();//获得校验运行结果

												 //判断校验结果，若是0则
												 //取出校验代码
												 
												 if("".equals(jg) ||jg==null ){
													continue ;
												 }
												 // Any result other than "0" counts as a pass and
												 // clears the tip. Only "0" sets the "error" text as
												 // the tip.
												 if(!"0".equals(jg)){
													 //走验证通过方法
												     Variant editcol = new Variant(curCol);
													 Variant editrow = new Variant(curRow);
													 Variant editsheet = new Variant(cursheet);
													 Variant strtip = new Variant("");
														
												     Variant[] editvariant1 = { editcol,editrow,editsheet,strtip };
												     doMethod("SetCellTip", editvariant1);
													continue;
												}

											     
										//设置错误提示
										String dfa = elementva.attribute("error").getStringValue();
									    //定义单元格
									    Variant editcol = new Variant(curCol);
										Variant editrow = new Variant(curRow);
										Variant editsheet = new Variant(cursheet);
										Variant strtip = new Variant(dfa);

									    Variant[] editvariant1 = { editcol,editrow,editsheet,strtip };
									    //设置备注
									    doMethod("SetCellTip", editvariant1);
												//跳出循环
												 flagjl=true;
												 
												 // The first failing rule stops all loops, so later
												 // rules for the cell are not evaluated and their
												 // tips are not written.
												 if(flagjl){
												 break;
												 }
												}
											if(flagjl){
												break;
											}
											}

										}
										if(flagjl){
											break;
										}

									}
								}
							}
							}
						
						//跳出循环验证循环
						if(flagjl){
							// A failed related check skips the cell's own rules entirely.
							break;
						}
						
						
						//校验   内部校验
						//循环z单元格
						if(!elementzi.elements().isEmpty()){
							for (Iterator vaits = elementzi.elementIterator("validates"); vaits.hasNext();) {//循环校验
								Element elementvas = (Element) vaits.next();
								for (Iterator vait = elementvas.elementIterator("validate"); vait.hasNext();) {//循环警示
								Element elementva = (Element) vait.next();
								 String type = elementva.attribute("type").getStringValue();
								 //过滤掉不是警示的
								if(!"1".equals(type)){
									continue;
								}
								 
								String formula = elementva.attribute("formula").getStringValue();
								formula=ReplaceString(formula,"~",String.valueOf(curRow));
								 tsjg=formula;
								 

								//执行公式计算
								 //获得sheet总数
								 int totalSheet = doMethod("GetTotalSheets", new Variant[0]).getInt()-1;

								 Variant jycol = new Variant(1);
								 Variant jyrow = new Variant(1);
								 Variant jysheet = new Variant(totalSheet);
								 Variant jytext = new Variant(formula);
								//设置公式
								 Variant[] jyvariant = { jycol, jyrow, jysheet,jytext};
								 doMethod("SetFormula", jyvariant);

								 //获得单元格内容
								 Variant[] strvariant = { jycol, jyrow, jysheet};
								 String jg = doMethod("GetCellString", strvariant).getString();//获得校验运行结果

								 //判断校验结果，若是0则
								 //取出校验代码
								 
								 if("".equals(jg) ||jg==null ){
									continue ;
								 }
								 if(!"0".equals(jg)){
									 //走验证通过方法
								     Variant editcol = new Variant(curCol);
									 Variant editrow = new Variant(curRow);
									 Variant editsheet = new Variant(cursheet);
									 Variant strtip = new Variant("");
										
								     Variant[] editvariant1 = { editcol,editrow,editsheet,strtip };
								     doMethod("SetCellTip", editvariant1);
									continue;
								}

							     
						//设置错误提示
						String dfa = elementva.attribute("error").getStringValue();
					    //定义单元格
					    Variant editcol = new Variant(curCol);
						Variant editrow = new Variant(curRow);
						Variant editsheet = new Variant(cursheet);
						Variant strtip = new Variant(dfa);

					    Variant[] editvariant1 = { editcol,editrow,editsheet,strtip };
					    //设置备注
					    doMethod("SetCellTip", editvariant1);
								//跳出循环
								 flagx=true;
								 
								 if(flagx){
								 break;
								 }
								}
							// Set after the first "validates" element whether or not a rule
							// failed. From here only the first "validates" element of the matched
							// cell is evaluated, and the cell and sheet loops then end.
							flagx=true;
							if(flagx){
								break;
							}
							}

						}
			
					
					}
					
				// 此循环是单元格循环
					if(flagx){
					break;
					}
			}
			}
			
			
			// Ends the sheet loop once the matched cell has been handled by either check.
			if(flagx||flagjl){
				break;
			}
		}
	
		
	boolean flagxdh = false;//判断是否跳出
	boolean flagxdhjl = false;//判断是否跳出（Hdh）
		//校验  加行校验
		
        //循环当前工作簿含行的数组
        
		ArrayList list = getHdh(cursheet);
		if(list.size()>0){
			
			for(int l=0;l<list.size();l++){


			HashMap map=(HashMap) list.get(l);
			// Each map must hold "rowstart", "colstart", "rowend" and "colend" as numeric text,
			// otherwise valueOf throws.
			if(map.size()>0){
				int rowstart = Integer.valueOf(map.get("rowstart").toString());
				int colstart = Integer.valueOf(map.get("colstart").toString());
				int rowend = Integer.valueOf(map.get("rowend").toString());
				int colend = Integer.valueOf(map.get("colend").toString());
				String cellsname = (String) map.get("cellsname");
				
				// Row groups cover a row range. Inside the group a cell matches on column alone,
				// because every row of the group shares the same rules.
				if(curRow>=rowstart&&curRow<=rowend){//如果校验行在取到行组数组内
					
					//循环所有工作簿


					for (Iterator i1 = ele.elementIterator("Sheet"); i1.hasNext();) {// 循环工作簿
						Element element = (Element) i1.next();
						int index = Integer.valueOf(element.attribute("index").getStringValue());


						if (cursheet == index) {// 如果sheetIndex是当前工作簿则取出此页签下面的所有cell
							for (Iterator hdhit = element.elementIterator("Hdh"); hdhit.hasNext();) {//循环行单元格
								Element hdhelement = (Element) hdhit.next();
								String hdhcellsname = hdhelement.attribute("cellsname").getStringValue();
								if(cellsname.equals(hdhcellsname)){
								for (Iterator it = hdhelement.elementIterator("Cell"); it.hasNext();) {//循环z单元格
									Element elementzi = (Element) it.next();
									int col = Integer.valueOf(elementzi.attribute("col").getStringValue());
									int row = Integer.valueOf(elementzi.attribute("row").getStringValue());
									String glcell = elementzi.attribute("glcell").getStringValue();
									// In row groups "~" in glcell becomes the group's first row,
									// while "~" in formulas becomes curRow. For example, with
									// rowstart 10 and curRow 12, glcell "B~" becomes "B10" and
									// formula "A~>0" becomes "A12>0".
									glcell=ReplaceString(glcell,"~",String.valueOf(rowstart));

									if (col==curCol) {//判断是否在行组内的列集
										//关联单元格校验
										if(!"".equals(glcell)&&glcell!=null){
											String[] glname=SubStringcell(glcell);
											int glcol = MoreCharToInt(glname[0]);
											int glrow = Integer.valueOf(glname[1]);
											String glbdname=glname[2];
											
											for (Iterator ii = ele.elementIterator("Sheet"); ii.hasNext();) {//循环gz簿
												Element element2 = (Element) ii.next();
												int index2 = Integer.valueOf(element2.attribute("index").getStringValue());
												String index2name = element2.attribute("name").getStringValue();

												if (glbdname.equals(index2name)) {
													for (Iterator hdhit2 = element2.elementIterator("Hdh"); hdhit2.hasNext();) {//循环行单元格
														Element hdhelement2 = (Element) hdhit2.next();
														String hdhcellsname2 = hdhelement2.attribute("cellsname").getStringValue();
														// The related sheet's Hdh group is matched by the
														// same cellsname as the current group.
														if(cellsname.equals(hdhcellsname2)){
														for (Iterator it2 = hdhelement2.elementIterator("Cell"); it2.hasNext();) {//循环z单元格
															Element elementzi2 = (Element) it2.next();
															int zicol2 = Integer.valueOf(elementzi2.attribute("col").getStringValue());
															int zirow2 = Integer.valueOf(elementzi2.attribute("row").getStringValue());
															
															// Matching here is by column only; the related row
															// number is not compared.
															if (glcol == zicol2&&!elementzi2.elements().isEmpty()) {
																//循环校验
																for (Iterator vaits = elementzi2.elementIterator("validates"); vaits.hasNext();) {//循环校验
																	Element elementvas = (Element) vaits.next();
																	//循环警示
															for (Iterator vait = elementvas.elementIterator("validate"); vait.hasNext();) {//循环警示
																Element elementva = (Element) vait.next();
																 String errorType = elementva.attribute("errortype").getStringValue();
																 //过滤掉不是警示的
																if(!"1".equals(errorType)){
																	continue;
																}
																		 
															String formula = elementva.attribute("formula").getStringValue();
															formula=ReplaceString(formula,"~",String.valueOf(curRow));


															//执行公式计算
															 //获得sheet总数
															 int totalSheet = doMethod("GetTotalSheets", new Variant[0]).getInt()-1;
	
															 Variant jycol = new Variant(1);
															 Variant jyrow = new Variant(1);
															 Variant jysheet = new Variant(totalSheet);
															 Variant jytext = new Variant(formula);
															//设置公式
															 Variant[] jyvariant = { jycol, jyrow, jysheet,jytext};
															 doMethod("SetFormula", jyvariant);

															 //获得单元格内容
															 Variant[] strvariant = { jycol, jyrow, jysheet};
															 String jg = doMethod("GetCellString", strvariant).getString();//获得校验运行结果

															 //判断校验结果，若是0则
															 //取出校验代码
															 
															 if("".equals(jg) ||jg==null ){
																continue ;
															 }
															 if(!"0".equals(jg)){
																 //走验证通过方法
															     Variant editcol = new Variant(curCol);
																 Variant editrow = new Variant(curRow);
																 Variant editsheet = new Variant(cursheet);
																 Variant strtip = new Variant("");
																	
															     Variant[] editvariant1 = { editcol,editrow,editsheet,strtip };
															     doMethod("SetCellTip", editvariant1);
																continue;
															}

														     
													//设置错误提示
													String dfa = elementva.attribute("error").getStringValue();
												    //定义单元格
												    Variant editcol = new Variant(curCol);
													Variant editrow = new Variant(curRow);
													Variant editsheet = new Variant(cursheet);
													Variant strtip = new Variant(dfa);

												    Variant[] editvariant1 = { editcol,editrow,editsheet,strtip };
												    //设置备注
												    doMethod("SetCellTip", editvariant1);
												//跳出循环
												    flagxdhjl=true;
												 
												 if(flagxdhjl){
												 break;
												 }
															 }

															//循环警示结束
															 if(flagxdhjl){
																 break;
																 }
															}
														//循环校验结束
														}
													
														 	if(flagxdhjl){
														 		break;
														 	}
														}
														}
													}
												}
											}
										}
								 
										 // A failed related check in a row group skips that
										 // column's own rules.
										 if (flagxdhjl) {
								    		break;
								    	   }
								    
										//内部校验循环
									   if(!elementzi.elements().isEmpty()){
										for (Iterator vaits = elementzi.elementIterator("validates"); vaits.hasNext();) {//循环校验
											Element elementvas = (Element) vaits.next();
											//循环警示
											for (Iterator vait = elementvas.elementIterator("validate"); vait.hasNext();) {//循环警示
												Element elementva = (Element) vait.next();
											    String type = elementva.attribute("type").getStringValue();
											    //过滤掉不是警示的
											    if(!"1".equals(type)){
												      continue;
											          }
											     
											    String formula = elementva.attribute("formula").getStringValue();
											    formula=ReplaceString(formula,"~",String.valueOf(curRow));

											    //执行公式计算
												 //获得sheet总数
												 int totalSheet = doMethod("GetTotalSheets", new Variant[0]).getInt()-1;


												 Variant jycol = new Variant(1);
												 Variant jyrow = new Variant(1);
												 Variant jysheet = new Variant(totalSheet);
												 Variant jytext = new Variant(formula);
												//设置公式
												 Variant[] jyvariant = { jycol, jyrow, jysheet,jytext};
												 doMethod("SetFormula", jyvariant);

												 //获得单元格内容
												 Variant[] strvariant = { jycol, jyrow, jysheet};
												 String jg = doMethod("GetCellString", strvariant).getString();//获得校验运行结果

												 //判断校验结果，若是0则
												 //取出校验代码
												 
												 if("".equals(jg) ||jg==null ){
													continue ;
												 }
												 if(!"0".equals(jg)){
													 //走验证通过方法
												     Variant editcol = new Variant(curCol);
													 Variant editrow = new Variant(curRow);
													 Variant editsheet = new Variant(cursheet);
													 Variant strtip = new Variant("");
														
												     Variant[] editvariant1 = { editcol,editrow,editsheet,strtip };
												     doMethod("SetCellTip", editvariant1);
													continue;
												}

										     
										//设置错误提示
										String dfa = elementva.attribute("error").getStringValue();
									    //定义单元格
									    Variant editcol = new Variant(curCol);
										Variant editrow = new Variant(curRow);
										Variant editsheet = new Variant(cursheet);
										Variant strtip = new Variant(dfa);

									    Variant[] editvariant1 = { editcol,editrow,editsheet,strtip };
									    //设置备注
									    doMethod("SetCellTip", editvariant1);
									    
									    
									    // As in the fixed-cell pass, the first failing rule stops
									    // evaluation for this cell.
									    flagxdh=true;
									    if(flagxdh){
										break;
									    }
												
											}
											//警示循环
											flagxdh=true;
											if(flagxdh){
											break;
											}
										}
									    }
									
									}
								}
								}
							}
						}
					
					    // Stops scanning further row groups after the first group that reached a
					    // matching column.
					    if (flagxdh||flagxdhjl) {
					    	break;
					    }
					}
				}
			}
			}
		}

	}
	
	//分页
	public boolean setFyl(){
		Element ele = formulaDoc.getRootElement();
		boolean flagx = false;
		for (Iterator i = ele.elementIterator("Sheet"); i.hasNext();) {// 循环工作簿
			Element element = (Element) i.next();
			int index = Integer.valueOf(element.attribute("index").getStringValue());

			for (Iterator it = element.elementIterator("Hdh"); it.hasNext();) {//循环z单元格
				HashMap map = new HashMap();
				Element elementzi = (Element) it.next();
				String rowstart = elementzi.attribute("rowstart").getStringValue();
				String rowend = elementzi.attribute("rowend").getStringValue();
				String colstart = elementzi.attribute("colstart").getStringValue();
				String colend = elementzi.attribute("colend").getStringValue();
				String cellsname = elementzi.attribute("cellsname").getStringValue();
				String fy = elementzi.attribute("fy").getStringValue();
				String fyhs = elementzi.attribute("fyhs").getStringValue();
				if("true".equals(fy)){//若果分页属性是true 
					flagx=true;
					return flagx;
				}

			 }
			}
		return flagx;
	}
	/**
	 * 获取这个页签下的哪些是行组
	 * */
	public ArrayList getHdh(int sheet){
		int row = Integer.parseInt(getRow());
		ArrayList dthidlist=getDthidlist();
		//取行
		ArrayList relist = new ArrayList();
		for(int i=0;i<dthidlist.size();i++){
			HashMap map=(HashMap) dthidlist.get(i);
			String msheet=(String) map.get("sheet");
			String cellsname=(String) map.get("cellsname");
			int rowstart=Integer.parseInt((String) map.get("rowstart"));
			int rowend=Integer.parseInt((String) map.get("rowend"));
			int colstart=Integer.parseInt((String) map.get("colstart"));
			int colend=Integer.parseInt((String) map.get("colend"));
			if(msheet.equals(String.valueOf(sheet))){
				//判断cell是否在行组里
				if(row>=rowstart&&row<=rowend){
					relist.add(map);
					
				}
			}

		}
		return relist;
	}
	/**
	 * 获取这个页签下的哪些是行组
	 * */
	public ArrayList getSheetHdh(int sheet){

		ArrayList dthidlist=getDthidlist();
		//取行
		ArrayList relist = new ArrayList();
		for(int i=0;i<dthidlist.size();i++){
			HashMap map=(HashMap) dthidlist.get(i);
			String msheet=(String) map.get("sheet");
			if(msheet.equals(String.valueOf(sheet))){
					relist.add(map);
					
				}
		}
		return relist;
	}
	

	/**
	 * 循环格式化文件
	 * @param sheet
	 * 页签
	 * @return 所有格式化的行组
	 */
	public ArrayList getGdh(int sheet) {
		ArrayList list = new ArrayList();
		Element ele = formulaDoc.getRootElement();
		boolean flagx = false;
		for (Iterator i = ele.elementIterator("Sheet"); i.hasNext();) {
			Element element = (Element) i.next();
			int index = Integer.valueOf(element.attribute("index").getStringValue());

			if (index == sheet) {
				for (Iterator it = element.elementIterator("Gdh"); it.hasNext();) {//循环z单元格
					Element elementzi = (Element) it.next();
					HashMap map = new HashMap();
					String rowstart = elementzi.attribute("rowstart").getStringValue();
					String rowend = elementzi.attribute("rowend").getStringValue();
					String colstart = elementzi.attribute("colstart").getStringValue();
					String colend = elementzi.attribute("colend").getStringValue();
					String cellsname = elementzi.attribute("cellsname").getStringValue();
					String name = elementzi.attribute("name").getStringValue();
					map.put("rowstart",rowstart);
					map.put("rowend",rowend);
					map.put("colstart",colstart);
					map.put("colend",colend);
					map.put("cellsname",cellsname);
					map.put("name",name);
					list.add(map);

				 }
				}
			}
		return list;
		}
	
	
	/**
	 * 这个方法是循环所有格式化的XX
	 * @param col
	 * 列
	 * @param row
	 * 行
	 * @param sheet
	 * 页签
	 * @return 返回是XX详细的XX
	 */
	public String getValidateXX(int col,int row,int sheet){
		String error="";
		Element ele = formulaDoc.getRootElement();
		boolean flagx = false;
		for (Iterator i = ele.elementIterator("Sheet"); i.hasNext();) {
			Element element = (Element) i.next();
			int index = Integer.valueOf(element.attribute("index").getStringValue());

			if (index == sheet) {
				for (Iterator it = element.elementIterator("Cell"); it.hasNext();) {//循环z单元格
					Element elementzi = (Element) it.next();
					int zcol = Integer.valueOf(elementzi.attribute("col").getStringValue());
					int zrow = Integer.valueOf(elementzi.attribute("row").getStringValue());
					if (col == zcol && row == zrow) {
						if(!"".equals(elementzi.attribute("error").getStringValue())||elementzi.attribute("error").getStringValue()!=null){
							error=elementzi.attribute("error").getStringValue();
							flagx = true;
						if(flagx){
							break;
						}
						}
					}
				 }
				}
			// Set unconditionally, so only the first Sheet element is ever examined. A sheet index
			// that is not first returns "".
			flagx = true;
			if(flagx){
				break;
			}
			}
		return error;
		}
	/**
	 * 这个方法是循环所有格式化──校验
	 * @param col
	 * 列
	 * @param row
	 * 行
	 * @param sheet
	 * 页签
	 * @return 错误信息循环验证
	 */
	public String getValidate(int col,int row,int sheet){
		String error="";
		Element ele = formulaDoc.getRootElement();
		boolean flagx = false;
		for (Iterator i = ele.elementIterator("Sheet"); i.hasNext();) {
			Element element = (Element) i.next();
			int index = Integer.valueOf(element.attribute("index").getStringValue());

			if (index == sheet) {
				for (Iterator it = element.elementIterator("Cell"); it.hasNext();) {//循环z单元格
					Element elementzi = (Element) it.next();
					int zcol = Integer.valueOf(elementzi.attribute("col").getStringValue());
					int zrow = Integer.valueOf(elementzi.attribute("row").getStringValue());
					if (col == zcol && row == zrow) {
						if(!elementzi.elements().isEmpty()){
							for (Iterator vaits = elementzi.elementIterator("validates"); vaits.hasNext();) {//循环校验
								Element elementvas = (Element) vaits.next();
								for (Iterator vait = elementvas.elementIterator("validate"); vait.hasNext();) {//循环警示
									Element elementva = (Element) vait.next();
									String type=elementva.attribute("errortype").getStringValue();
									if("2".equals(type)){
										
										String formula = elementva.attribute("formula").getStringValue();
										flagx = true;
									if(flagx){
										break;
									}	
									}
							
								
								}
								
							}
						
						}
				}
				 }
				}
			flagx = true;
			if(flagx){
				break;
			}
			}
		return error;
		}

}
