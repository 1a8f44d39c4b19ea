package com.mitetia.etp.gui.sb.sbPub;

import com.mitetia.etax.biz.sb.service.SbxxService;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.bizimpl.sb.model.DzbdflzlGl;
import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etax.bizimpl.sb.model.Nf_sbzs_zc;
import com.mitetia.etax.bizimpl.sb.model.Sbxx_pz_flzl;
import com.mitetia.etax.bizimpl.sb.util.DzbdFileUtil;
import com.mitetia.etax.bizimpl.sb.util.SaveOrUpdateForSbxx;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.model.Mlsy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.dom4j.Document;
import org.dom4j.Element;
import org.eclipse.swt.ole.win32.Variant;
import org.springframework.util.FileCopyUtils;

/**
 * Spreadsheet-control helper for a tax form: validation, cursor moves, numbering of repeating
 * rows, saving the form, and filling it from XML. It calls doMethod, getSheetHdh, getDthidlist,
 * setNumTypeData, SaveFile and ReplaceString, none of which is defined in this class body.
 */
public class BDPublicMethod implements BDEvent {

	private String col = "0";//列	
	private String row = "0";//行
	private String ssbzt;
	private static String uuid;
	
	private String tsjg;//提示结果
	private String ywgnbm;
	//后台申报提示错误信息
	public List<ErrorMessage> validateResult(Document formulaDoc){
		List errorlist = new ArrayList();
		Element ele = formulaDoc.getRootElement();
		Iterator i = ele.elementIterator("Sheet");//获得所有Sheet元素
		while(i.hasNext()){
			Element element = (Element) i.next();
			int index = Integer.valueOf(element.attribute("index").getStringValue());
			//循环行列
			int dthid = 0;
			int rstart = 0;
			ArrayList list = getSheetHdh(index);
			if(list.size() > 0){
				for(int l = 0; l<list.size();l++){
					HashMap map = (HashMap) list.get(l);
					if(map.size() >0){
						int rowstart = Integer.valueOf(map.get("rowstart").toString());//开始ROW
						int colstart = Integer.valueOf(map.get("colstart").toString());//开始COL
						int rowend = Integer.valueOf(map.get("rowend").toString());//结束ROW
						int colend = Integer.valueOf(map.get("colend").toString().toString());//结束COL
						String cellsname = (String) map.get("cellsname");
						rstart = rowstart;
						// dthid accumulates over all blocks of this sheet, while rstart keeps only
						// the last block's rowstart; the fixed-cell pass below depends on both
						// values.
						dthid = Integer.valueOf(map.get("dthid").toString()) + dthid;
						
						for(int r = rowstart;r <= rowend;r++){
							//判断单元格是不是无输入
							boolean novalue = true;
							
							for(int c = colstart;c <= colend;c++){
								
								Variant[] variant = new Variant[]{new Variant(c),new Variant(r),new Variant(index)};
								String value = doMethod("GetCellString", variant).getString();
								// A row counts as blank when every column in the block is empty,
								// "请选择", "0" or "0.00". Blank rows are skipped so unused repeating
								// rows raise no errors.
								if("".equals(value) || "请选择".equals(value.trim()) || "0".equals(value) || "0.00".equals(value)){
									;
								}else{
									novalue = false;
									break;
								}
							}
							if(novalue){						
								continue;
							}else{
								for(int c = colstart;c <= colend;c++){
									
									// The formula document is scanned again for the Sheet whose
									// index matches, then for the Hdh block whose cellsname
									// matches, and only that block's cells are checked in column
									// c.
									Iterator i2 = ele.elementIterator("Sheet");//获得所有Sheet元素
									while(i2.hasNext()){
										Element element2 = (Element) i2.next();
										int index2 = Integer.valueOf(element2.attribute("index").getStringValue());
										if(index != index2){
											continue;
										}else{
											Iterator hdhit = element2.elementIterator("Hdh");
											while(hdhit.hasNext()){
												Element hdhelement = (Element) hdhit.next();
												String hdhcellsname = hdhelement.attribute("cellsname").getStringValue();
												if(!cellsname.equals(hdhcellsname)){
													continue;
												}else{
													Iterator it2 = hdhelement.elementIterator("Cell");
													while(it2.hasNext()){
														Element elementzi2 = (Element) it2.next();
														int col = Integer.valueOf(elementzi2.attribute("col").getStringValue());
														int row = Integer.valueOf(elementzi2.attribute("row").getStringValue());
														if(elementzi2.elements().isEmpty()){
															continue;
														}else{
															if(col != c){
																continue;
															}else{
																Iterator vaits = elementzi2.elementIterator("validates");
																while(vaits.hasNext()){
																	Element elementvas = (Element) vaits.next();
																	Iterator vait = elementvas.elementIterator("validate");
																	while(vait.hasNext()){
																		Element elementva = (Element) vait.next();
																		String type = elementva.attribute("type").getStringValue();
																		if("1".equals(type) || "2".equals(type)){//都有关联,跨表判断
																			String formula = elementva.attribute("formula").getStringValue();
																			tsjg = formula;
																			// "~" in the formula template is replaced by the
																			// current row number, so one rule can be checked on
																			// every repeating row. Example: with r = 7, "A~>0"
																			// becomes "A7>0".
																			formula = ReplaceString(formula, "~", String.valueOf(r));
																			//跨表
																			int totalSheet = doMethod("GetTotalSheets", new Variant[0]).getInt();
																			Variant jycol = new Variant(1);
																			Variant jyrow = new Variant(1);
																			// The last sheet serves as scratch space. The
																			// formula goes into its cell (1,1), and reading that
																			// cell back gives the result. A result of exactly
																			// "0" counts as a failed rule.
																			Variant jysheet = new Variant(totalSheet -1);
																			Variant jytext = new Variant(formula);															
																			Variant[] jyvariant = new Variant[]{jycol,jyrow,jysheet,jytext};
																			doMethod("SetFormula", jyvariant);
																			Variant[] strvariant = new Variant[]{jycol,jyrow,jysheet};
																			String jg = doMethod("GetCellString", strvariant).getString();
																			if(!"".equals(jg) && jg != null && "0".equals(jg)){
																				String errorstr = elementva.attribute("error").getStringValue();
																				int errortype = Integer.parseInt(elementva.attribute("errortype").getStringValue());	
																				ErrorMessage error = new ErrorMessage();
																				error.setSheet(index);
																				error.setCol(c);
																				error.setRow(r);
																				error.setMessage(errorstr);
																				error.setErrortype(errortype);
																				errorlist.add(error);
																				// The first failure stops the remaining rules of
																				// this validates group for this column, so each
																				// group reports at most one error per cell.
																				break;
																			}
																			Variant[] variant1 = new Variant[]{new Variant(c),new Variant(r),new Variant(index)};
																			String value = doMethod("GetCellString", variant1).getString();
																			if("请选择".equals(value.trim())){
																				String errorstr = elementva.attribute("error").getStringValue();
																				int errortype = Integer.parseInt(elementva.attribute("errortype").getStringValue());	
																				ErrorMessage error = new ErrorMessage();
																				error.setSheet(index);
																				error.setCol(c);
																				error.setRow(r);
																				error.setMessage(errorstr);
																				error.setErrortype(errortype);
																				errorlist.add(error);
																				break;
																			}
																		}else{
																			continue;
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
						
							// Checked after every row of a repeating block: the method returns as
							// soon as any error exists, so later rows and sheets are not checked.
							if(errorlist.size()>0){
								return errorlist;
							}
						}
					}
				}
			}
			
			//非循环行列
			Iterator it = element.elementIterator("Cell");//获得表下面的所有Cell元素
			while(it.hasNext()){
				Element elementzi = (Element) it.next();//获得下级Cell元素
				int col = Integer.valueOf(elementzi.attribute("col").getStringValue());
				int row = Integer.valueOf(elementzi.attribute("row").getStringValue());
				// Rows below the start of the last repeating block move down by the accumulated
				// dthid, so fixed cells keep their place once repeating rows are added. Example:
				// rstart 10, dthid 3, a cell at row 12 is read at row 15, while row 8 stays at 8.
				if(row > rstart){
					row += dthid;
				}
				Iterator its = elementzi.elementIterator("validates");
				while(its.hasNext()){
					Element elementvas = (Element) its.next();
					Iterator vait = elementvas.elementIterator("validate");
					while(vait.hasNext()){
						Element elementva = (Element) vait.next();
						String type = elementva.attribute("type").getStringValue();
						if("1".equals(type) || "2".equals(type)){//都有关联,跨表判断
							String formula = elementva.attribute("formula").getStringValue();
							formula = ReplaceString(formula, "~", String.valueOf(row));
							tsjg = formula;
							//跨表
							int totalSheet = doMethod("GetTotalSheets", new Variant[0]).getInt();
							Variant jycol = new Variant(1);
							Variant jyrow = new Variant(1);
							Variant jysheet = new Variant(totalSheet -1);
							
							Variant jytext = new Variant(formula);
							Variant[] jyvariant = new Variant[]{jycol,jyrow,jysheet,jytext};
							doMethod("SetFormula", jyvariant);
							Variant[] strvariant = new Variant[]{jycol,jyrow,jysheet};
							String jg = doMethod("GetCellString", strvariant).getString();
							// Unlike the repeating-block pass, there is no break here, so a fixed
							// cell can record both a formula error and a "请选择" error for the same
							// rule.
							if(!"".equals(jg) && jg != null && "0".equals(jg)){
								String errorstr = elementva.attribute("error").getStringValue();
								int errortype = Integer.parseInt(elementva.attribute("errortype").getStringValue());	
								ErrorMessage error = new ErrorMessage();
								error.setSheet(index);
								error.setCol(col);
								error.setRow(row);
								error.setMessage(errorstr);
								error.setErrortype(errortype);
								errorlist.add(error);
							}	
							Variant[] variant1 = new Variant[]{new Variant(col),new Variant(row),new Variant(index)};
							String value = doMethod("GetCellString", variant1).getString();
							if("请选择".equals(value.trim())){
								String errorstr = elementva.attribute("error").getStringValue();
								int errortype = Integer.parseInt(elementva.attribute("errortype").getStringValue());
								ErrorMessage error = new ErrorMessage();
								error.setSheet(index);
								error.setCol(col);
								error.setRow(row);
								error.setMessage(errorstr);
								error.setErrortype(errortype);
								errorlist.add(error);
							}
							
						}else{
							continue;
						}
					}
				}
			}
			// Errors are gathered for one sheet at a time. The first sheet that has any error ends
			// validation, and its errors are returned.
			if(errorlist.size()>0){
				return errorlist;
			}
		}
		return errorlist;
		
	}
	
	//定位单元格
	public void moveToCell(int sheet, int row, int col) {
		Variant cursheet = new Variant(sheet);
		Variant[] curvariant = new Variant[]{cursheet};
		doMethod("SetCurSheet", curvariant);
		Variant mcol = new Variant(col);
		Variant mrow = new Variant(row);
		Variant[] movevariant = new Variant[]{mcol,mrow};
		doMethod("MoveToCell", movevariant);
	}
	
	//定位当前表单元格
	public void moveToCurSheetCell(int row, int col) {
		Variant mcol = new Variant(col);
		Variant mrow = new Variant(row);
		Variant[] movevariant = new Variant[]{mcol,mrow};
		doMethod("MoveToCell", movevariant);
	}
	
	public void setCblSheet(int sheet){
		Variant cursheet = new Variant(sheet);
		Variant[] curvariant = new Variant[]{cursheet};
		doMethod("SetCurSheet", curvariant);
	}
	
	public void setXh(int sheet,int dthid){
		ArrayList list = getSheetHdh(sheet);
		if(list.size() > 0){
			for(int l = 0; l<list.size();l++){
				HashMap map = (HashMap) list.get(l);
				if(map.size() >0){
					int rowstart = Integer.valueOf(map.get("rowstart").toString());//开始ROW
					int colstart = Integer.valueOf(map.get("colstart").toString());//开始COL
					int rowend = Integer.valueOf(map.get("rowend").toString());//结束ROW
					int colend = Integer.valueOf(map.get("colend").toString().toString());//结束COL
					int count = 1;
					//序号结果
					String jg;
					String jg2;
					Variant[] strvariant = new Variant[]{new Variant(colstart),new Variant(rowstart-2),new Variant(sheet)};
					jg = doMethod("GetCellString", strvariant).getString();
					Variant[] strvariant2 = new Variant[]{new Variant(colstart),new Variant(rowstart-3),new Variant(sheet)};
					jg2 = doMethod("GetCellString", strvariant2).getString();
					// Numbers the rows only when the header "序号" sits two or three rows above the
					// block's first row. Numbering starts at 1 on rowstart. Example: rows 5 to 7
					// receive 1, 2, 3.
					if("序号".equals(jg) || "序号".equals(jg2)){
						for(int i = rowstart; i <= rowend; i++){
							setNumTypeData(String.valueOf(count),colstart,i,sheet);
							count ++;
						}
					}
				}
			}
		}
	}

	
	//设置各表的选择模式
	public void setSelectMode(int dthid){
		int totalSheet = doMethod("GetTotalSheets", new Variant[0]).getInt();
		// Applies the same mode to every sheet, indexes 0 through totalSheet-1.
		for(int i = 0; i<= totalSheet-1; i++){
			Variant[] variant = new Variant[]{new Variant(i),new Variant(dthid)};
			doMethod("SetSelectMode", variant);
		}
	}
	
	//清除按钮
	public void clearButton(){
		int totalSheet = doMethod("GetTotalSheets", new Variant[0]).getInt();
		for(int i = 0; i<totalSheet; i++){
			ArrayList list = getSheetHdh(i);
			if(list.size() > 0){
				for(int l = 0; l<list.size();l++){
					HashMap map = (HashMap) list.get(l);
					if(map.size() >0){
						int rowstart = Integer.valueOf(map.get("rowstart").toString());//开始ROW
						int colstart = Integer.valueOf(map.get("colstart").toString());//开始COL
						int rowend = Integer.valueOf(map.get("rowend").toString());//结束ROW
						int colend = Integer.valueOf(map.get("colend").toString().toString());//结束COL
						
						//清除每行第1至2列的内容
						for(int r = rowstart; r <= rowend; r++){
							Variant startcol = new Variant(1);
							Variant startrow = new Variant(r);
							Variant endcol = new Variant(2);
							Variant endrow = new Variant(r);
							Variant option = new Variant(32);
							Variant[] variant = new Variant[]{startcol,startrow,endcol,endrow,new Variant(i),option};
							doMethod("ClearArea", variant);
						}
					}
				}
			}
		}
	}
	

	/**
	 * 申报提交
	 * @param sbztvo
	 * @param glbmList
	 * @return
	 */
	public boolean TjsaveSbxx(SbztVO sbztvo,List<DzbdflzlGl> glbmList){
		boolean result = false;
		String sbyl_p = new StringBuilder().append(EtpConst._temp).append(EtpConst.FILE_SEP).append("SBYL.xml").toString();
		byte[] cll_m =  null;
		try
		{
			String cellpath = new StringBuilder().append(EtpConst._temp).append(EtpConst.FILE_SEP).append("ZC_SBB.cll").toString();
			// The old temp file is deleted first, so the bytes read below come only from this
			// save.
			FileUtil.delFile(cellpath);
			Variant sa = SaveFile(cellpath);		
			// This stream is not closed in this method.
			FileInputStream cllinputStream = new FileInputStream(new File(cellpath));
			cll_m = FileCopyUtils.copyToByteArray(cllinputStream);
			sbztvo._nfSbzsZc.setCellmb(cll_m);
			SaveOrUpdateForSbxx saveSbxx = new SaveOrUpdateForSbxx();
			// The record is stored only when SaveFile returns "1". The file bytes are read and
			// placed on the VO before that check, even when the save failed.
			if("1".equals(sa.getString())){
				result = saveSbxx.saveSbxx(sbztvo,glbmList);				
			}
		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		return result;
	}
	

	/**
	 * 暂存申报信息
	 */
	public boolean ZcsaveSbxx(List<DzbdflzlGl> glbmList){
		boolean result = false;
		byte[] cll_m =  null;
		Nf_sbzs_zc zcData = null;
		SbxxService sbxxService = SpringBeanManager.sbxxService;
		try
		{
			String cellpath = new StringBuilder().append(EtpConst._temp).append(EtpConst.FILE_SEP).append("ZC_SBB.cll").toString();
			FileUtil.delFile(cellpath);
			Variant sa = SaveFile(cellpath);
			FileInputStream cllinputStream = new FileInputStream(new File(cellpath));
			cll_m = FileCopyUtils.copyToByteArray(cllinputStream);	
			zcData = SbFrame.getSbztvo()._nfSbzsZc;
			zcData.setCellmb(cll_m);
			if("1".equals(sa.getString())){
				if(sbxxService.isExistCellZcdata(zcData)){
					sbxxService.updateCellZcData(zcData);
					result = true;
				}else{
					sbxxService.addCellZcData(zcData);
					result = true;
				}
			}
		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		return result;
	}	
	
	public ArrayList<Mlsy> getPageTableData(){
		String sbzt = ssbzt;
		// For this business code no page table is built, and callers receive null instead of a
		// list. ywgnbm must be set, or this line throws.
		if(ywgnbm.equals("BDA0690005")){
			return null;
		}
		ArrayList<Mlsy> data = new ArrayList();
		// A null status, status "01" or "13", or _blbj equal to 1 selects a fresh list. Any other
		// status reloads the staged list.
		if("01".equals(sbzt) || sbzt == null || CurrentUser.get_blbj() == 1 || "13".equals(sbzt)){
			data = this.getPageTableData_NewInit();
		}else{
			data = this.getPageTableData_ZcInit();
		}
		return data;
	}
	
	//首次评估申报
	public ArrayList<Mlsy> getPageTableData_NewInit(){
		ArrayList<Mlsy> data = new ArrayList();
		DzbdFileUtil util = new DzbdFileUtil();
		DzbdGl dzbdGl = new DzbdGl();
		dzbdGl.setGlbm(SbFrame.getGnbm());
		List<DzbdGl> dzblflzl = util.queryFlzlByGlbm(dzbdGl);
		for(int i = 0; i< dzblflzl.size(); i++){
			DzbdGl gl = dzblflzl.get(i);
			// Fresh entries are numbered by their position from 1, and each starts as "未填写".
			Mlsy sx = new Mlsy(Integer.valueOf(gl.getFlzlbm()),(i + 1)+"."+gl.getFlzlmc(),gl.getFlzllx(),"未填写");
			data.add(sx);
		}
		return data;
		
	}
	
	//暂存
	public ArrayList<Mlsy> getPageTableData_ZcInit(){
		ArrayList<Mlsy> data = new ArrayList();
		SaveOrUpdateForSbxx zc = new SaveOrUpdateForSbxx();
		List<Sbxx_pz_flzl> pzflzl = zc.querySbxxPz_flzl(uuid);
		for(int i = 0; i< pzflzl.size(); i++){
			Sbxx_pz_flzl gl = pzflzl.get(i);
			// Staged entries use flzlbm as their label prefix and keep their saved status. flzlbm
			// is trimmed before it is parsed as an int.
			Mlsy sx = new Mlsy(Integer.valueOf(gl.getFlzlbm().trim()),gl.getFlzlbm()+"."+gl.getFlzlmc(),gl.getFlzlfl(),gl.getZt());
			data.add(sx);
		}
		return data;
		
	}

	
	//不完整提示信息窗口内容初始化
	public void BwxxInit(Document bwdoc,Document gzdoc){
		Element bwele = bwdoc.getRootElement();
		Element gzele = gzdoc.getRootElement();
		setBwxxElement(bwele,gzele);
	}
	
	//将xml值赋给单元格
	public void setBwxxElement(Element sbbroot, Element gzele){
		//一级元素递归
		ArrayList<Element> elements = (ArrayList) sbbroot.elements();
		if(!elements.isEmpty()){
			Iterator it = elements.iterator();
			while(it.hasNext()){// 判断是否有子元素
				Element elem = (Element) it.next();// 获取下一个子元素
				// 遍历所有一级子节点
				if("trail".equals(elem.getName())){
					//二级元素递归
					Iterator ita = elem.elements().iterator();//获得trail节点下的子元素
					while(ita.hasNext()){// 判断trail是否有子元素
						Element elema = (Element) ita.next();
						if(elema.elements().isEmpty()){
							String bwname = elema.getName();
							String bwstr = CurrentUser.getValueByXmlElement(elema.getName());
							if(bwstr == null){
								bwstr = "";
							}
							//Cell循环
							boolean cbflagx = false;
							Iterator i = gzele.elementIterator("Sheet");
							while(i.hasNext()){
								Element element = (Element) i.next();
								int index = Integer.valueOf(element.attribute("index").getStringValue());
								if(!elem.getParent().getName().equals(element.attribute("bwname").getStringValue())){
									continue;
								}else{
									Iterator gz = element.elementIterator("Cell");
									label2:
									while(gz.hasNext()){
										Element elementzi = (Element) gz.next();
										if(!elementzi.attribute("name").getStringValue().equals(bwname)){
											continue label2;
										}else{
											int col = Integer.valueOf(elementzi.attribute("col").getStringValue());
											int row = Integer.valueOf(elementzi.attribute("row").getStringValue());
											// When there are repeating blocks, the value is
											// written once for every block on the same sheet, each
											// time shifted by that block's own dthid, not by the
											// sum.
											ArrayList hdhList = getDthidlist();
											if(hdhList.size() >0){
												for(int m = 0; m < hdhList.size(); m++){
													HashMap map = (HashMap) hdhList.get(m);
													int rowstart = Integer.valueOf(map.get("rowstart").toString());//开始ROW
													int colstart = Integer.valueOf(map.get("colstart").toString());//开始COL
													int rowend = Integer.valueOf(map.get("rowend").toString());//结束ROW
													int colend = Integer.valueOf(map.get("colend").toString().toString());//结束COL
													String gdhname = (String) map.get("cellsname");
													int sheet = Integer.valueOf(map.get("sheet").toString());
													int dthid = Integer.valueOf(map.get("dthid").toString());
													if(sheet == index){
														setNumTypeData(bwstr,col,row + dthid,index);
													}
												}
											}else{
												setNumTypeData(bwstr,col,row,index);
											}
											cbflagx = true;
											if(cbflagx){
												// After the first matching Cell on a sheet the loop
												// stops, so a duplicate name later on the same sheet
												// is ignored. Other sheets are still searched.
												break;
											}
										}
									}
								}
							}
						}else{
							Iterator itb = elema.elements().iterator();
							while(itb.hasNext()){// 判断该元素是否有子元素
								Element elemb = (Element) itb.next();
								String bwname = elemb.getName();
								String bwstr = CurrentUser.getValueByXmlElement(elemb.getName());
								if(bwstr == null){
									bwstr = "";
								}
								//Cell循环
								boolean cbflagx = false;
								Iterator i = gzele.elementIterator("Sheet");
								while(i.hasNext()){
									Element element = (Element) i.next();
									int index = Integer.valueOf(element.attribute("index").getStringValue());
									if(!elem.getParent().getName().equals(element.attribute("bwname").getStringValue())){
										continue;
									}else{
										Iterator gz = element.elementIterator("Cell");
										label2:
										while(gz.hasNext()){
											Element elementzi = (Element) gz.next();
											if(!elementzi.attribute("name").getStringValue().equals(bwname)){
												continue label2;
											}else{
												int col = Integer.valueOf(elementzi.attribute("col").getStringValue());
												int row = Integer.valueOf(elementzi.attribute("row").getStringValue());
												ArrayList hdhList = getDthidlist();
												if(hdhList.size() >0){
													for(int m = 0; m < hdhList.size(); m++){
														HashMap map = (HashMap) hdhList.get(m);
														int rowstart = Integer.valueOf(map.get("rowstart").toString());//开始ROW
														int colstart = Integer.valueOf(map.get("colstart").toString());//开始COL
														int rowend = Integer.valueOf(map.get("rowend").toString());//结束ROW
														int colend = Integer.valueOf(map.get("colend").toString().toString());//结束COL
														String gdhname = (String) map.get("cellsname");
														int sheet = Integer.valueOf(map.get("sheet").toString());
														int dthid = Integer.valueOf(map.get("dthid").toString());
														if(sheet == index){
															setNumTypeData(bwstr,col,row + dthid,index);
														}
													}
												}else{
													setNumTypeData(bwstr,col,row,index);
												}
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
				//递归
				setBwxxElement(elem,gzele);
			}
		}
	}

}
