package com.mitetia.etp.gui.ws.newws.wsPub;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etax.bizimpl.sb.model.Sbxx_pz_flzl;
import com.mitetia.etax.bizimpl.sb.util.DzbdFileUtil;
import com.mitetia.etax.bizimpl.sb.util.SaveOrUpdateForSbxx;
import com.mitetia.etax.bizimpl.ws.model.SssqSj;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.common.EnumUtil;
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

import org.apache.commons.lang.StringUtils;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.XMLWriter;
import org.eclipse.swt.ole.win32.Variant;
import org.springframework.util.FileCopyUtils;

public class WsCllBDPublicMethod implements WsCllBDEvent{
	private Document formulaDoc;
	private String col = "0";
	private String row = "0";
	private String ssbzt;
	private static String uuid;
	private String tsjg;

	/**
	 * 根据校验规则验证相关衔接单元格的合理性
	 * 
	 * @param formulaDoc
	 *            Document
	 * @return List
	 */
	public List<ErrorMessage> validateResult(Document formulaDoc) {
		List errorlist = new ArrayList();
		Element ele = formulaDoc.getRootElement();
		Iterator i = ele.elementIterator("Sheet");
		while (i.hasNext()) {
			Element element = (Element) i.next();
			// 获得当前Sheet索引号(名称)
			int index = Integer.valueOf(element.attribute("index")
					.getStringValue());
			int dthid = 0;
			int rstart = 0;
			ArrayList list = getSheetHdh(index);
			if (list.size() > 0) {
				for (int l = 0; l < list.size(); l++) {
					HashMap map = (HashMap) list.get(l);
					if (map.size() > 0) {
						int rowstart = Integer.valueOf(map.get("rowstart")
								.toString());// 行开始
						int colstart = Integer.valueOf(map.get("colstart")
								.toString());// 列开始
						int rowend = Integer.valueOf(map.get("rowend")
								.toString());// 行结束
						int colend = Integer.valueOf(map.get("colend")
								.toString());// 列结束
						String cellsname = (String) map.get("cellsname");// sheetformula.xml对应的Sheet表中重复行的名称
						// Only the last block's rowstart survives, so with several blocks the
						// shift for plain cells is measured from the last block's start row.
						rstart = rowstart;// 存储此sheet中重复行的起始行
						// dthid accumulates the "dthid" value of every repeat-row block on this
						// sheet; the total is later added to rows of plain cells lying below
						// rstart.
						dthid = Integer.valueOf(map.get("dthid")
								.toString()).intValue()
								+ dthid;// 重复行的次数
						for (int r = rowstart; r <= rowend; r++) {// 循环重复行开始行至结束行
							boolean novalue = true;// 该行是否没有有效数据
							for (int c = colstart; c <= colend; c++) {// 循环重复行开始列至结束列
								Variant[] variant = new Variant[] {
										new Variant(c),// 第c列
										new Variant(r),// 第r行
										new Variant(index)// 第index个sheet
								};
								String value = doMethod("GetCellString", variant).getString();
								// A cell counts as filled unless it is empty, the dropdown
								// placeholder "请选择", "0" or "0.00"; a row with every cell in that
								// set is skipped, so zero amounts never trigger validation.
								if (!("".equals(value)) && !("请选择".equals(value.trim())) && !("0".equals(value))&&!("0.00".equals(value))) {
									novalue = false;
									break;//不为空及请选择则跳出循环
								}
							}
							if(!novalue){ //为true，则该行没有数据，则不进行校验操作												
								for (int c = colstart; c <= colend; c++) {// 循环重复行开始列至结束列								
									Iterator i2 = ele.elementIterator("Sheet");
									while (i2.hasNext()) {
										Element element2 = (Element) i2.next();
										// 获得当前Sheet索引号
										int index2 = Integer.valueOf(element2
												.attribute("index")
												.getStringValue());
										// Only the Sheet element whose index matches the outer
										// sheet is used; the scan restarts from the root for every
										// column.
										if (index != index2)
											continue;
										Iterator hdhit = element2
												.elementIterator("Hdh");
										while (hdhit.hasNext()) {
											Element hdhelement = (Element) hdhit
													.next();
											String hdhcellsname = hdhelement
													.attribute("cellsname")
													.getStringValue();// sheetformula.xml对应的Sheet表中重复行的名称
											if (cellsname.equals(hdhcellsname)) {
												Iterator it2 = hdhelement
														.elementIterator("Cell");
												while (it2.hasNext()) {
													Element elementzi2 = (Element) it2
															.next();
													int col = Integer
															.valueOf(
																	elementzi2
																			.attribute(
																					"col")
																			.getStringValue())
															.intValue();
													int row = Integer
															.valueOf(
																	elementzi2
																			.attribute(
																					"row")
																			.getStringValue())
															.intValue();
													if (!elementzi2.elements()
															.isEmpty()) {
														// A rule applies only to the column it is declared
														// on, so each column c runs just its own
														// validations.
														if (col == c) {
															Iterator vaits = elementzi2
																	.elementIterator("validates");
															while (vaits
																	.hasNext()) {
																Element elementvas = (Element) vaits
																		.next();
																Iterator vait = elementvas
																		.elementIterator("validate");
																while (vait
																		.hasNext()) {
																	Element elementva = (Element) vait
																			.next();
																	String type = elementva
																			.attribute(
																					"type")
																			.getStringValue();
																	// Only types "1" and "2" are evaluated here; other
																	// rule types are ignored by this method.
																	if ("1"
																			.equals(type)
																			|| "2"
																					.equals(type)) {// 只进行前置和后置判断校验
																		String formula = elementva
																				.attribute(
																						"formula")
																				.getStringValue();
																		tsjg=formula;
																		// "~" in the formula is the row placeholder;
																		// replacing it with the current row makes one
																		// template formula check each repeated row in turn.
																		formula = ReplaceString(
																				formula,
																				"~",
																				String.valueOf(r));
																		// The formula is evaluated by writing it into cell
																		// (1,1) of the last sheet and reading the result
																		// back, so that sheet's cell (1,1) is overwritten on
																		// every check.
																		int totalSheet = doMethod("GetTotalSheets",
																				new Variant[] {})
																				.getInt() - 1;
																		Variant jycol = new Variant(
																				1);
																		Variant jyrow = new Variant(
																				1);
																		Variant jysheet = new Variant(
																				totalSheet);
																		Variant jytext = new Variant(
																				formula);
																		Variant[] jyvariant = {
																				jycol,
																				jyrow,
																				jysheet,
																				jytext };
																		doMethod(
																				"SetFormula",
																				jyvariant);
																		Variant[] strvariant = {
																				jycol,
																				jyrow,
																				jysheet };
																		String jg = doMethod(
																				"GetCellString",
																				strvariant)
																				.getString();// 获取计算结果（只需要考虑发公式Sheet的计算结果）
																		// An empty result means the formula produced nothing
																		// and is not reported; only a result of exactly "0"
																		// counts as a failed rule.
																		if ("".equals(jg)
																				|| jg == null) {// 如果为空则不进行错误提示
																		} else if ("0"
																				.equals(jg)) {// 计算结果中不包含前置条件设定的值，则进行错误提示

																			String errorstr = elementva
																					.attribute(
																							"error")
																					.getStringValue();
																			int errortype = Integer
																					.parseInt(elementva
																							.attribute(
																									"errortype")
																							.getStringValue());
																			ErrorMessage error = new ErrorMessage();
																			error.setSheet(index);
																			error.setCol(c);
																			error.setRow(r);
																			error.setMessage(errorstr);
																			error.setErrortype(errortype);
																			errorlist
																					.add(error);
																			// This break only leaves the current validate loop;
																			// the outer loops carry on for the remaining columns
																			// and rules of the row.
																			break;// 出现错误，跳出循环
																		}
																		// 添加下拉框未选择数据的判断
																		Variant[] variant1 = new Variant[] {
																				new Variant(
																						c),// 第c列
																				new Variant(
																						r),// 第r行
																				new Variant(
																						index)// 第index个sheet
																		};
																		String value = doMethod(
																				"GetCellString",
																				variant1)
																				.getString();
																		// A dropdown still showing "请选择" is reported with
																		// the same rule's message, even if the formula check
																		// passed.
																		if ("请选择".equals(value.trim())) {
																			String errorstr = elementva
																					.attribute(
																							"error")
																					.getStringValue();
																			int errortype = Integer
																					.parseInt(elementva
																							.attribute(
																									"errortype")
																							.getStringValue());
																			ErrorMessage error = new ErrorMessage();
																			error.setErrortype(errortype);
																			error.setSheet(index);
																			error.setCol(c);
																			error.setRow(r);
																			error.setMessage(errorstr);
																			errorlist
																					.add(error);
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
							// Returns after the first repeat row that produced any error, so later
							// rows and blocks are not checked in the same pass.
							if (errorlist.size() > 0) {
								return errorlist;
							}
						}

					}
				}

			}
			Iterator it = element.elementIterator("Cell");
			while (it.hasNext()) {
				Element elementzi = (Element) it.next();
				int col = Integer.valueOf(
						elementzi.attribute("col").getStringValue())
						.intValue();
				int row = Integer.valueOf(
						elementzi.attribute("row").getStringValue())
						.intValue();
				// Shift a template row down by the accumulated repeat-row count when it lies below
				// the repeat block; e.g. rstart 5, dthid 3, template row 8 reads from row 11.
				if (row > rstart) {
					row = row + dthid;// 如果此Cell位于重复行的下方，则需要在此Cell的行上加上重复行的长度
				}
				Iterator its = elementzi.elementIterator("validates");
				while (its.hasNext()) {
					Element elementvas = (Element) its.next();
					Iterator vait = elementvas.elementIterator("validate");
					while (vait.hasNext()) {
						Element elementva = (Element) vait.next();
						String type = elementva.attribute("type")
								.getStringValue();
						if ("1".equals(type) || "2".equals(type)) {// 只进行前置和后置判断校验
							String formula = elementva.attribute("formula")
									.getStringValue();
							formula = ReplaceString(formula, "~", String
									.valueOf(row));
							tsjg=formula;
							int totalSheet = doMethod("GetTotalSheets",
									new Variant[] {}).getInt() - 1;
							Variant jycol = new Variant(1);
							Variant jyrow = new Variant(1);
							Variant jysheet = new Variant(totalSheet);
							Variant jytext = new Variant(formula);
							Variant[] jyvariant = { jycol, jyrow, jysheet,
									jytext };
							doMethod("SetFormula", jyvariant);
							Variant[] strvariant = { jycol, jyrow, jysheet };
							String jg = doMethod("GetCellString", strvariant)
									.getString();
							if ("".equals(jg) || jg == null) {// 如果为空则不进行错误提示
							} else if ("0".equals(jg)) {// 计算结果中不包含前置条件设定的值，则进行错误提示

								String errorstr = elementva.attribute("error")
										.getStringValue();
								int errortype = Integer
										.parseInt(elementva
												.attribute("errortype")
												.getStringValue());
								ErrorMessage error = new ErrorMessage();
								error.setSheet(index);
								error.setCol(col);
								error.setRow(row);
								error.setMessage(errorstr);
								error.setErrortype(errortype);
								errorlist.add(error);
							}
							// 添加下拉框未选择数据的判断
							Variant[] variant1 = new Variant[] {
									new Variant(col),// 第c列
									new Variant(row),// 第r行
									new Variant(index)// 第index个sheet
							};
							String value = doMethod("GetCellString", variant1)
									.getString();
							if ("请选择".equals(value.trim())) {
								String errorstr = elementva.attribute("error")
										.getStringValue();
								int errortype = Integer
										.parseInt(elementva
												.attribute("errortype")
												.getStringValue());
								ErrorMessage error = new ErrorMessage();
								error.setSheet(index);
								error.setCol(col);
								error.setRow(row);
								error.setMessage(errorstr);
								error.setErrortype(errortype);
								errorlist.add(error);
							}
						}
					}
				}
			}
			// Stops at the first sheet that has errors; later sheets are only validated once this
			// one passes.
			if (errorlist.size() > 0) {
				return errorlist;
			}
		}

		return errorlist;
	}

	/**
	 * 设置默认选中单元格
	 */
	public void moveToCell(int sheet, int row, int col) {
		Variant cursheet = new Variant(sheet);
		Variant[] curvariant = { cursheet };
		doMethod("SetCurSheet", curvariant);
		Variant mcol = new Variant(col);
		Variant mrow = new Variant(row);
		Variant[] movevariant = { mcol, mrow };
		doMethod("MoveToCell", movevariant);
	}

	/**
	 * 设置默认选中单元格 - 基于当前工作表
	 */
	public void moveToCurSheetCell(int row, int col) {
		Variant mcol = new Variant(col);
		Variant mrow = new Variant(row);
		Variant[] movevariant = { mcol, mrow };
		doMethod("MoveToCell", movevariant);
	}

	/**
	 * 设置活动页签
	 */
	public void setCblSheet(int sheet) {
		Variant cursheet = new Variant(sheet);
		Variant[] curvariant = { cursheet };
		doMethod("SetCurSheet", curvariant);
	}

	/**
	 * 设置重复行内容，序号与重复行关联在一块
	 * 
	 * @param sheet
	 *            sheet的索引号
	 */
	public void setXh(int sheet, int dthid) {
		ArrayList list = getSheetHdh(sheet);
		if (list.size() > 0) {
			for (int l = 0; l < list.size(); l++) {
				HashMap map = (HashMap) list.get(l);
				if (map.size() > 0) {
					int rowstart = Integer.valueOf(map.get("rowstart")
							.toString());// 行开始
					int colstart = Integer.valueOf(map.get("colstart")
							.toString());// 列开始
					int rowend = Integer.valueOf(map.get("rowend").toString());// 行结束
					int colend = Integer.valueOf(map.get("colend").toString());// 列结束
					int count = 1;
					Variant[] strvariant = { new Variant(colstart),
							new Variant(rowstart - 2), new Variant(sheet) };
					String jg = doMethod("GetCellString", strvariant)
							.getString();
					Variant[] strvariant2 = { new Variant(colstart),
							new Variant(rowstart - 3), new Variant(sheet) };
					String jg2 = doMethod("GetCellString", strvariant2)
							.getString();
					// Numbering is written only when the header "序号" sits two or three rows above
					// the block's first row in its first column; numbers then run 1, 2, 3… down to
					// rowend.
					if ("序号".equals(jg) || "序号".equals(jg2)) {
						for (int i = rowstart; i <= rowend; i++) {
							setNumTypeData(String.valueOf(count), colstart, i,
									sheet);
							count++;
						}

					}
				}
			}
		}
	}

	/**
	 * 设置所有sheet的SelectMode
	 * 
	 * @param dthid
	 */
	public void setSelectMode(int dthid) {
		// 获取excel表中sheet数量
		int totalSheet = doMethod("GetTotalSheets",
				new Variant[] {}).getInt() - 1;
		// GetTotalSheets returns a count, so after the minus one the loop bound is the last
		// zero-based sheet index, inclusive.
		for (int i = 0; i <= totalSheet; i++) {
			Variant[] variant = new Variant[] { new Variant(i),// 第i个sheet
					new Variant(dthid) // 选择模式
			};
			doMethod("SetSelectMode", variant);
		}
	}

	/**
	 * 清除各sheet重复行中第1至2列的区域
	 */
	public void clearButton() {
		// 获取excel表中sheet数量
		int totalSheet = doMethod("GetTotalSheets",
				new Variant[] {}).getInt() - 1;
		for (int i = 0; i <= totalSheet; i++) {
			ArrayList list = getSheetHdh(i);
			if (list.size() > 0) {
				for (int l = 0; l < list.size(); l++) {
					HashMap map = (HashMap) list.get(l);
					if (map.size() > 0) {
						int rowstart = Integer.valueOf(map.get("rowstart")
								.toString());// 行开始
						int colstart = Integer.valueOf(map.get("colstart")
								.toString());// 列开始
						int rowend = Integer.valueOf(map.get("rowend")
								.toString());// 行结束
						int colend = Integer.valueOf(map.get("colend")
								.toString());// 列结束
						for (int r = rowstart; r <= rowend; r++) {
							Variant startcol = new Variant(1);
							Variant startrow = new Variant(r);
							Variant endcol = new Variant(2);
							Variant endrow = new Variant(r);
							// Clears columns 1 to 2 of every repeat row on every sheet; option 32
							// is passed through to ClearArea unchanged.
							Variant option = new Variant(32);
							Variant[] variant = new Variant[] { startcol,
									startrow, endcol, endrow,
									new Variant(i), option };
							doMethod("ClearArea", variant);
						}
					}
				}
			}
		}
	}

	/**
	 * 保存备案登记数据 (内部发起保存请参考此方法!)
	 * 
	 * @return boolean 成功或失败
	 * @throws Exception
	 */
	public boolean savaSqxx(String sbztdm,WsCllFirstPane pane) throws Exception {
		boolean jg = true;
		String path = EtpConst._temp + EtpConst.FILE_SEP + "ZC_XML" + ".xml";
		if (FileUtil.getState(path)) // 指定的文件是否存在
		{
			FileUtil.delFile(path);// 存在则删除此文件
		}
		XMLWriter output = null;
		byte[] cll_m = (byte[]) null;
		try {
			// save to file
			String cellpath = EtpConst._temp + EtpConst.FILE_SEP + "ZC_SBB"
					+ ".cll";

			if (FileUtil.getState(cellpath))
				FileUtil.delFile(cellpath);
			Variant sa = SaveFile(cellpath);
			// SaveFile reports success as the string "1"; any other value marks the save as
			// failed, but the file is still read and stored below.
			if (!"1".equals(sa.getString())) {
				jg = false;
			}
			FileInputStream cllinputStream = new FileInputStream(new File(
					cellpath));
			cll_m = FileCopyUtils.copyToByteArray(cllinputStream);
			// A non-blank sssquuid means the record already exists and is updated; otherwise a new
			// record is added, both with status "01".
			if (StringUtils.isNotBlank(pane.getSssquuid())) {
				// 直接更新申报数据
				SpringBeanManager.sssqCllZbService.updateSssqData(pane,pane.getSssquuid(),"01",cll_m);
				// These are substring checks on comma-joined code lists, so the current form code
				// matches if it appears anywhere inside a list string.
				if ("BDA0290004,BDA0290005".contains(WsCllCellEvent.getDzbdbm())
						|| "BDA0510210,BDA0710075".contains(WsCllCellEvent.getDzbdbm())
						|| "BDA0330015,BDA0340024".contains(WsCllCellEvent.getDzbdbm())
						||EnumUtil.getDzbdBM("CELL_ZCTJ_SAVE_DZBDBM").contains(WsCllCellEvent.getDzbdbm())) {// 这时，调用修改方法
					List<Sbxx_pz_flzl> Flzl = tsclZC(pane.getSssquuid());
					SpringBeanManager.sbxxService
					.updateSbxxPzFlzl(Flzl);
				}
			} else {
				SpringBeanManager.sssqCllZbService.addSssqData(pane,"01", cll_m);
				if ("BDA0290004,BDA0290005".contains(WsCllCellEvent.getDzbdbm())
					|| "BDA0510210,BDA0710075".contains(WsCllCellEvent.getDzbdbm())
					|| "BDA0330015,BDA0340024".contains(WsCllCellEvent.getDzbdbm())
					|| EnumUtil.getDzbdBM("CELL_ZCTJ_SAVE_DZBDBM").contains(WsCllCellEvent.getDzbdbm())) {
					// In the add branch the uuid is still read from the pane, where it was blank
					// when the branch was chosen.
					List<Sbxx_pz_flzl> Flzl = tsclZC(pane.getSssquuid());
					SpringBeanManager.sbxxService.addSbxxPzFlzl(Flzl);
				}
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return jg;
	}

	/**
	 * Builds one record per sheet that has repeat rows, using only the sheet's first block; flzlbm
	 * is the one-based sheet number, e.g. sheet index 2 gives "3".
	 */
	public List tsclZC(String uuid) {
		List<Sbxx_pz_flzl> Flzl = new ArrayList<Sbxx_pz_flzl>();
		Element ele = formulaDoc.getRootElement();
		Iterator i = ele.elementIterator("Sheet");
		while (i.hasNext()) {
			Element element = (Element) i.next();
			// 获得当前Sheet索引号(名称)
			int index = Integer.valueOf(element.attribute("index")
					.getStringValue());
			ArrayList hdhlist = getSheetHdh(index);
			if(hdhlist.isEmpty() || hdhlist.size()<=0)
			{
				continue;
			}
			Sbxx_pz_flzl flzlBean = new Sbxx_pz_flzl();
			String dthid ="";
			String dthfjd ="";
			HashMap map = (HashMap) hdhlist.get(0);
			if (map.size() > 0) {
				int rowstart = Integer.valueOf(map.get("rowstart")
						.toString());// 行开始
				int colstart = Integer.valueOf(map.get("colstart")
						.toString());// 列开始
				int rowend = Integer.valueOf(map.get("rowend")
						.toString());// 行结束
				int colend = Integer.valueOf(map.get("colend")
						.toString());// 列结束
				String cellsname = (String) map.get("cellsname");// sheetformula.xml对应的Sheet表中重复行的名称
				dthid = String.valueOf(getDthid(index, cellsname));
				dthfjd=cellsname;
				flzlBean.setUuid(uuid);
				flzlBean.setDthjsh(dthid);
				flzlBean.setDthfjd(dthfjd);
				flzlBean.setDzbdbm(WsCllCellEvent.getDzbdbm());
				flzlBean.setFlzlbm(String.valueOf(index+1));
				Flzl.add(flzlBean);
			}
		}
		return Flzl;
	}

	/**
	 * 保存申报信息 (内部发起保存请参考此方法!)
	 * 
	 * @return SssqSj 保存结果
	 * @throws Exception
	 */
	public SssqSj TjsavaSbxx(WsCllFirstPane pane) throws Exception {
		SssqSj sssqSj = null;
		String path = EtpConst._temp + EtpConst.FILE_SEP + "ZC_XML" + ".xml";
		if (FileUtil.getState(path)) // 指定的文件是否存在
		{
			FileUtil.delFile(path);// 存在则删除此文件
		}
		XMLWriter output = null;
		byte[] cll_m = (byte[]) null;
		try {
			// save to file
			String cellpath = EtpConst._temp + EtpConst.FILE_SEP + "ZC_SBB"
					+ ".cll";
			if (FileUtil.getState(cellpath))
				FileUtil.delFile(cellpath);
			SaveFile(cellpath);

			FileInputStream cllinputStream = new FileInputStream(new File(
					cellpath));
			cll_m = FileCopyUtils.copyToByteArray(cllinputStream);
			if (StringUtils.isNotBlank(pane.getSssquuid())) {
				// 直接更新申报数据
				sssqSj = SpringBeanManager.sssqCllZbService.updateSssqData(pane,pane.getSssquuid(),"11",cll_m);
				if ("BDA0290004,BDA0290005".contains(WsCllCellEvent.getDzbdbm())
					|| "BDA0510210,BDA0710075".contains(WsCllCellEvent.getDzbdbm())
					|| "BDA0330015,BDA0340024".contains(WsCllCellEvent.getDzbdbm())
					|| EnumUtil.getDzbdBM("CELL_ZCTJ_SAVE_DZBDBM").contains(WsCllCellEvent.getDzbdbm())) {// 这时，调用修改方法
					List<Sbxx_pz_flzl> Flzl = tsclZC(pane.getSssquuid());
					SpringBeanManager.sbxxService.updateSbxxPzFlzl(Flzl);
				}
			} else {
				sssqSj = SpringBeanManager.sssqCllZbService.addSssqData(pane,"11",cll_m);
				if ("BDA0290004,BDA0290005".contains(WsCllCellEvent.getDzbdbm())
					|| "BDA0510210,BDA0710075".contains(WsCllCellEvent.getDzbdbm())
					|| "BDA0330015,BDA0340024".contains(WsCllCellEvent.getDzbdbm())
					|| EnumUtil.getDzbdBM("CELL_ZCTJ_SAVE_DZBDBM").contains(WsCllCellEvent.getDzbdbm())) {
					List<Sbxx_pz_flzl> Flzl = tsclZC(pane.getSssquuid());
					SpringBeanManager.sbxxService.addSbxxPzFlzl(Flzl);
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sssqSj;
	}


	public ArrayList<Mlsy> getPageTableData() {
		String sbzt=this.ssbzt;
		ArrayList<Mlsy> data = new ArrayList<Mlsy>();
		// A status of null, "01" or "13", or a _blbj flag of 1, builds the page list from the form
		// configuration; any other status reads saved rows by the static uuid.
		if ("01".equals(sbzt) || sbzt == null
				|| CurrentUser.get_blbj() == 1 || "13".equals(sbzt)) {
			data = getPageTableData_NewInit();
		} else {
			data = getPageTableData_ZcInit();
		}
		return data;
	}

	public ArrayList<Mlsy> getPageTableData_NewInit() {
		ArrayList<Mlsy> data = new ArrayList<Mlsy>();
		DzbdFileUtil util = new DzbdFileUtil();
		DzbdGl dzbdGl = new DzbdGl();
		dzbdGl.setGlbm(WsCllFrame.getGnbm());
		List<DzbdGl> dzblflzl = util.queryFlzlByGlbm(dzbdGl);

		for (int i = 0; i < dzblflzl.size(); i++) {
			DzbdGl gl = (DzbdGl) dzblflzl.get(i);
			// Entries are numbered by list position (1., 2., …) and all start as "未填写".
			Mlsy sx = new Mlsy(Integer.valueOf(gl.getFlzlbm()), (i + 1) + "."
					+ gl.getFlzlmc(), gl.getFlzllx(), "未填写");
			data.add(sx);
		}
		return data;
	}

	public ArrayList<Mlsy> getPageTableData_ZcInit() {
		ArrayList<Mlsy> data = new ArrayList<Mlsy>();
		SaveOrUpdateForSbxx zc = new SaveOrUpdateForSbxx();
		List<Sbxx_pz_flzl> pzflzl = zc
				.querySbxxPz_flzl(uuid);
		for (int i = 0; i < pzflzl.size(); i++) {
			Sbxx_pz_flzl gl = (Sbxx_pz_flzl) pzflzl
					.get(i);
			// Here the label prefix is the stored flzlbm itself, not the list position, and it is
			// trimmed before parsing as the page number.
			Mlsy sx = new Mlsy(Integer.valueOf(gl.getFlzlbm().trim()), gl
					.getFlzlbm()
					+ "." + gl.getFlzlmc(), gl.getFlzlfl(), gl.getZt());
			data.add(sx);
		}
		return data;
	}

	public void BwxxInit(Document bwdoc, Document gzdoc) {
		Element bwele = bwdoc.getRootElement();
		Element gzele = gzdoc.getRootElement();
		setBwxxElement(bwele,gzele);
	}
}
