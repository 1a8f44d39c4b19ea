/*
 * Validates the invoice cancellation grid shown in a CellPanel and returns the problems it finds
 * as ErrorMessage entries. It reads the row ranges of two sheet areas, counts ticked rows in the
 * first area and rows in the second, then checks each ticked row. The row checks cover required
 * cells, a positive quantity and a non-negative amount. When the init XML file from the temp
 * folder has content, they also check that the row's number range lies in the taxpayer's stock
 * records. Rows that pass are then compared in pairs for crossing number ranges. Cells are read
 * and written through the panel's doMethod calls, with column, row and sheet index 0.
 */
package com.mitetia.etp.gui.ws.newws.fpjx;

import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpEnumConst;
import com.mitetia.etp.gui.widget.CellPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.ole.win32.Variant;

/**
 * Holds no state; each call of Jyxx works only on its locals and the panel passed in.
 */
public class WsfpjxJyxx {

	/**
	 * Returns at the first field or stock problem with a single entry, so the caller sees one
	 * error at a time. Only the final crossing check can add several entries. An empty list means
	 * every ticked row passed. The init file is read before any check, and when its text is null
	 * or empty the stock comparison is skipped.
	 */
	public List<ErrorMessage> Jyxx(CellPanel p) {
		// 加载初始化信息
		String initXml = FileUtil.fileToString(new StringBuilder(String.valueOf(EtpConst._temp)).append(EtpConst.FILE_SEP).
				append(EtpEnumConst.FPJX.getDzbd()).append("_init").append(".xml").toString(), null);

		List<ErrorMessage> errorList = new ArrayList<ErrorMessage>();

		// If the first area reports no non-empty range map, both stay 0. The selection count below
		// then stays 0 and the no-selection message is returned.
		int rowstart = 0;
		int rowend = 0;

		// With these defaults of 5, the second-area count below comes out as 1 when that area
		// reports no range.
		int rowstart2 = 5;
		int rowend2 = 5;

		int xzcount = 0;
		int jlcount0 = 0;

		// 开始行
		// *********获取xzZyxx所在页签之前的所有页签中最后一个页签的开始行和结束行*************//
		ArrayList hdhlist = p.getWsmethod().getSheetHdh(0);
		ArrayList hdhlist2 = p.getWsmethod().getSheetHdh(1);

		// 第一区域
		if (hdhlist.size() > 0) {
			for (int h = 0; h < hdhlist.size(); h++) {
				HashMap map = (HashMap) hdhlist.get(h);
				if (map.size() > 0) {
					rowstart = Integer.valueOf((String) map.get("rowstart"));
					rowend = Integer.valueOf((String) map.get("rowend"));
				}
			}
		}

		// Ticked rows are counted from fixed row 8 through rowend, where column 3 holds "1" for a
		// ticked row. For rowend 12, i runs 0 to 4 and rows 8 to 12 are read.
		for (int i = 0; i <= (rowend - 8); i++) {
			Variant[] _xz = { new Variant(3), new Variant(i + 8), new Variant(0) };
			String xz = p.getWsmethod().doMethod("GetCellDouble", _xz).getString();
			if ("1".equals(xz)) {
				xzcount = xzcount + 1;
			}
		}

		// 第二区域
		if (hdhlist2.size() > 0) {
			for (int h = 0; h < hdhlist2.size(); h++) {
				HashMap map = (HashMap) hdhlist2.get(h);
				if (map.size() > 0) {
					rowstart2 = Integer.valueOf((String) map.get("rowstart"));
					rowend2 = Integer.valueOf((String) map.get("rowend"));
				}
			}
		}

		// Leaves jlcount0 at rowend2 - 4 when rowend2 is at least 5, and at 0 otherwise; for
		// rowend2 9 that is 5.
		for (int i = 0; i <= rowend2 - 5; i++) {
			jlcount0 = jlcount0 + 1;
		}

		// A zero second-area count gives the no-stock message and a zero tick count gives the
		// select-first message. Both messages point at column 3, row 8.
		if (jlcount0 > 0) { // 说明该纳税人有存储信息，即有可用的发票
			if (xzcount > 0) {
				// 存放当前勾选发票的发票种类代码，发票代码，发票起始号码，发票终止号码，用于判断是否有内部交叉
				List<Map> dqfpxxList = new ArrayList<Map>();

				for (int h = rowstart; h <= rowend; h++) {
					// *******校验选择*********//
					Variant[] _xz = { new Variant(3), new Variant(h), new Variant(0) };
					String xz = p.getWsmethod().doMethod("GetCellDouble", _xz).getString();
					if ("1".equals(xz)) {
						// *******校验完整性*********//
						// 缴销对象
						Variant[] _jxdx = { new Variant(4), new Variant(h), new Variant(0) };
						String jxdx = p.getWsmethod().doMethod("GetCellString", _jxdx).getString();
						// 发票种类
						Variant[] _fpzl = { new Variant(5), new Variant(h), new Variant(0) };
						String fpzl = p.getWsmethod().doMethod("GetCellString", _fpzl).getString();

						String fpzldm = "";
						// Kind and code keep only their first 12 characters for the crossing
						// check. A non-empty value shorter than 12 characters makes substring
						// throw.
						if (fpzl != null && !"".equals(fpzl) && !"null".equals(fpzl))
							fpzldm = fpzl.substring(0, 12);

						// 发票代码
						Variant[] _fpDm = { new Variant(6), new Variant(h), new Variant(0) };
						String fpDm = p.getWsmethod().doMethod("GetCellString", _fpDm).getString();
						String fpdm = "";
						if (fpDm != null && !"".equals(fpDm) && !"null".equals(fpDm))
							fpdm = fpDm.substring(0, 12);

						// 缴销类型
						Variant[] _jxlx = { new Variant(7), new Variant(h), new Variant(0) };
						String jxlx = p.getWsmethod().doMethod("GetCellString", _jxlx).getString();
						// 发票数量
						Variant[] _fpsl = { new Variant(9), new Variant(h), new Variant(0) };
						String fpsl = p.getWsmethod().doMethod("GetCellString", _fpsl).getString();

						long sl = 0;
						// 发票起始号码
						Variant[] _fpqshm = { new Variant(10), new Variant(h), new Variant(0) };
						String fpqshm = p.getWsmethod().doMethod("GetCellString", _fpqshm).getString();
						int qshm = 0;
						// 发票终止号码
						Variant[] _fpzzhm = { new Variant(11), new Variant(h), new Variant(0) };
						String fpzzhm = p.getWsmethod().doMethod("GetCellString", _fpzzhm).getString();
						long zzhm = 0;

						// The row's key values are recorded before the required-field checks.
						// Since any failed check returns at once, the list reaches the crossing
						// check only when every ticked row has passed.
						Map map = new HashMap();

						map.put("xh", h - rowstart + 1);
						map.put("fpzldm", fpzldm);
						map.put("fpdm", fpdm);
						map.put("fpqshm", fpqshm);
						map.put("fpzzhm", fpzzhm);

						dqfpxxList.add(map);

						// 缴销对象
						if ("".equals(jxdx)) {
							ErrorMessage em = new ErrorMessage();
							em.setMessage(new StringBuilder("第").append(h - rowstart + 1).append("行缴销对象不能为空").toString());
							em.setCol(4);
							em.setRow(h);
							em.setSheet(0);
							em.setErrortype(1);
							errorList.add(em);
							return errorList;
						}

						// 发票种类
						if ("".equals(fpzl)) {
							ErrorMessage em = new ErrorMessage();
							em.setMessage(new StringBuilder("第").append(h - rowstart + 1).append("行发票种类不能为空").toString());
							em.setCol(5);
							em.setRow(h);
							em.setSheet(0);
							em.setErrortype(1);
							errorList.add(em);
							return errorList;
						}

						// 发票代码
						if ("".equals(fpDm)) {
							ErrorMessage em = new ErrorMessage();
							em.setMessage(new StringBuilder("第").append(h - rowstart + 1).append("行发票代码不能为空").toString());
							em.setCol(6);
							em.setRow(h);
							em.setSheet(0);
							em.setErrortype(1);
							errorList.add(em);
							return errorList;
						}

						// 缴销类型
						if ("".equals(jxlx)) {
							ErrorMessage em = new ErrorMessage();
							em.setMessage(new StringBuilder("第").append(h - rowstart + 1).append("行缴销类型不能为空").toString());
							em.setCol(7);
							em.setRow(h);
							em.setSheet(0);
							em.setErrortype(1);
							errorList.add(em);
							return errorList;
						}

						// 发票数量
						if ("".equals(fpsl)) {
							ErrorMessage em = new ErrorMessage();
							em.setMessage(new StringBuilder("第").append(h - rowstart + 1).append("行发票数量不能为空").toString());
							em.setCol(6);
							em.setRow(h);
							em.setSheet(0);
							em.setErrortype(1);
							errorList.add(em);
							return errorList;
						}

						// A non-numeric quantity makes parseLong throw here, outside the try
						// below, so the exception leaves this method.
						sl = Long.parseLong(fpsl);
						if (sl <= 0) {
							ErrorMessage em = new ErrorMessage();
							em.setMessage(new StringBuilder("请正确填写第").append(h - rowstart + 1).append("行发票数量").toString());
							em.setCol(6);
							em.setRow(h);
							em.setSheet(0);
							em.setErrortype(1);
							errorList.add(em);
							return errorList;
						}

						// An empty end number leaves zzhm at 0. In the stock comparison it then
						// lies below any stock range starting above 0, so such a range counts as
						// outside.
						if (!"".equals(fpzzhm)) {
							zzhm = Long.parseLong(fpzzhm);
						}

						// 发票起始号码
						if ("".equals(fpqshm)) {
							ErrorMessage em = new ErrorMessage();
							em.setMessage(new StringBuilder("第").append(h - rowstart + 1).append("行发票起始号码不能为空").toString());
							em.setCol(10);
							em.setRow(h);
							em.setSheet(0);
							em.setErrortype(1);
							errorList.add(em);
							return errorList;
						}
						// 当起始号码和数量都不为空时判断起始号码和截至号码是否在结存中存在，不存在提示
						if (!"".equals(fpqshm) && !"".equals(fpsl)) {
							// The start number is parsed as int outside the try, so a non-numeric
							// or oversized value throws out of this method.
							qshm = Integer.parseInt(fpqshm);
							// 初始化判断
							if (initXml != null && !initXml.equals("")) {
								try {
									List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(initXml,
											"/taxML/nsrjc/body/nsrjcb/nsrjcbs");
									// With no stock nodes the row passes this check.
									if (rst.size() > 0) {
										int i = 0;
										boolean flag = true;
										int fh = 0;
										// 不合符初始化信息
										int bfh = 0;
										// 不符合部分发票
										int bffh = 0;
										// 匹配次数
										int ppcs = 0;
										// ppcs counts the nodes whose kind equals the row's kind
										// text and whose code, a space and its name equal the
										// row's code text. Among those, bfh counts nodes lying
										// wholly outside the row range and bffh counts partial
										// overlaps. fh becomes 1 when a node holds the whole
										// range, which stops the search.
										loop: for (i = 0; i < rst.size(); i++) {
											VtdSelectResultWrapper temp = rst.get(i);
											String initFpzl = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
													"/nsrjcbs/fpzlDm");
											String initfpDm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
													"/nsrjcbs/fpDm");
											String initfpDmmc = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
													"/nsrjcbs/fpDmmc");
											String initFpqshm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
													"/nsrjcbs/fpqshm");
											String initFpzzhm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
													"/nsrjcbs/fpzzhm");
											int initQshm = 0;
											if (!"".equals(initFpqshm)) {
												initQshm = Integer.parseInt(initFpqshm);
											}
											int initZzhm = 0;
											if (!"".equals(initFpzzhm)) {
												initZzhm = Integer.parseInt(initFpzzhm);
											}
											// 判断发票种类和发票代码是否匹配
											if (fpzl.equals(initFpzl) && fpDm.equals(new StringBuilder(String.valueOf(initfpDm)).append(" ").append(initfpDmmc).toString())) {
												ppcs++;
												// 前者小与后者
												if (zzhm < initQshm || qshm > initZzhm) {
													// 发票不合符
													bfh++;
												} else {
													// Example with stock 100..199: row 150..180 is held
													// fully, so the search stops. Row 150..250 passes
													// the outside test but meets the middle condition,
													// so it is a partial overlap. Row 200..250 has a
													// start above 199 and is counted as outside before
													// this line.
													if ((qshm < initQshm && zzhm > initZzhm) || (qshm >= initQshm && zzhm > initZzhm) || (qshm < initQshm && zzhm <= initZzhm)) {
														bffh++;
														flag = false;
													} else {
														// 号段完全在结存中，停止查找
														fh++;
														break loop;
													}
												}
											}
										}
										// 抛出
										if (fh < 0) {
											Variant[] nullSl = { new Variant(9), new Variant(h), new Variant(0), new Variant("") };
											p.getWsmethod().doMethod("SetCellString", nullSl);
											Variant[] nullQshm = { new Variant(10), new Variant(h), new Variant(0), new Variant("") };
											p.getWsmethod().doMethod("SetCellString", nullQshm);
											Variant[] nullZzhm = { new Variant(11), new Variant(h), new Variant(0), new Variant("") };
											p.getWsmethod().doMethod("SetCellString", nullZzhm);

											ErrorMessage em = new ErrorMessage();
											em.setMessage(new StringBuilder("第").append(h - rowstart + 1).append("行号段发票信息不在纳税人发票结存中").toString());
											em.setCol(10);
											em.setRow(h);
											em.setSheet(0);
											em.setErrortype(1);
											errorList.add(em);
											return errorList;
										} else if ((bfh == ppcs)) {
											// Reached when every matching node lies outside the
											// range, including when no node matched, since both
											// counts are then 0. The row's quantity, start and end
											// cells are cleared before the error is returned.
											Variant[] nullSl = { new Variant(9), new Variant(h), new Variant(0), new Variant("") };
											p.getWsmethod().doMethod("SetCellString", nullSl);
											Variant[] nullQshm = { new Variant(10), new Variant(h), new Variant(0), new Variant("") };
											p.getWsmethod().doMethod("SetCellString", nullQshm);
											Variant[] nullZzhm = { new Variant(11), new Variant(h), new Variant(0), new Variant("") };
											p.getWsmethod().doMethod("SetCellString", nullZzhm);

											ErrorMessage em = new ErrorMessage();
											em.setMessage(new StringBuilder("第").append(h - rowstart + 1).append("行号段发票信息不在纳税人发票结存中").toString());
											em.setCol(10);
											em.setRow(h);
											em.setSheet(0);
											em.setErrortype(1);
											errorList.add(em);
											return errorList;
										} else if (!flag && fh == 0) {
											// Reached when at least one node overlaps only in part
											// and none holds the whole range. The same three cells
											// are cleared.
											Variant[] nullSl = { new Variant(9), new Variant(h), new Variant(0), new Variant("") };
											p.getWsmethod().doMethod("SetCellString", nullSl);
											Variant[] nullQshm = { new Variant(10), new Variant(h), new Variant(0), new Variant("") };
											p.getWsmethod().doMethod("SetCellString", nullQshm);
											Variant[] nullZzhm = { new Variant(11), new Variant(h), new Variant(0), new Variant("") };
											p.getWsmethod().doMethod("SetCellString", nullZzhm);

											ErrorMessage em = new ErrorMessage();
											em.setMessage(new StringBuilder("第").append(h - rowstart + 1).append("行号段发票信息一部分在纳税人发票结存中").toString());
											em.setCol(10);
											em.setRow(h);
											em.setSheet(0);
											em.setErrortype(1);
											errorList.add(em);
											return errorList;
										}
									}
								} catch (Exception e) {
									// A failure in the XPath reads or number parsing inside the
									// try is only printed. The row then goes on to the amount
									// check as if it had passed.
									e.printStackTrace();
								}
							}
						}

						Variant[] _je = { new Variant(12), new Variant(h), new Variant(0) };
						// Column 12 holds the amount, and an empty cell skips the negative check.
						String je = p.getWsmethod().doMethod("GetCellDouble", _je).getString();
						double jee = 0;
						if (!"".equals(je)) {
							// A cell read with GetCellDouble may have a decimal part, such as
							// "12.5".
							jee = Double.parseDouble(je);
							if (jee < 0) {
								ErrorMessage em = new ErrorMessage();
								em.setMessage(new StringBuilder("第").append(h - rowstart + 1).append("行发票金额不能填负数！").toString());
								em.setCol(11);
								em.setRow(h);
								em.setSheet(0);
								em.setErrortype(1);
								errorList.add(em);
								return errorList;
							}
						}
					}
				}
				// 内部数据校验
				for (int m = 0; m < dqfpxxList.size(); m++) {
					// 获取某行
					Map fpmap = dqfpxxList.get(m);
					// Both values were stored as "" when the cell was empty or "null", and the
					// checks below then skip the row.
					String fpzldm = (String) fpmap.get("fpzldm");
					String fpdm = (String) fpmap.get("fpdm");

					// Only later rows are compared, so each pair is checked once. Rows with a
					// different kind or code are skipped, so rows of the same pair are compared
					// wherever they stand.
					for (int n = m + 1; n < dqfpxxList.size(); n++) {
						Map fpmapfb = dqfpxxList.get(n);
						String fpzldmfb = (String) fpmapfb.get("fpzldm");
						String fpdmfb = (String) fpmapfb.get("fpdm");

						if (fpzldm == null || "".equals(fpzldm) || "null".equals(fpzldm)) {
							continue;
						}

						if (fpdm == null || "".equals(fpdm) || "null".equals(fpdm)) {
							continue;
						}
						// 纵向循环相同的代码段填报
						if (fpzldm.equals(fpzldmfb) && fpdm.equals(fpdmfb)) {
							// An empty end number was stored as "", so such pairs are not compared.
							if ("".equals(fpmap.get("fpzzhm")) || "".equals(fpmapfb.get("fpzzhm"))) {
								continue;
							}
							int fpqshm = Integer.parseInt((String) fpmap.get("fpqshm"));
							int fpzzhm = Integer.parseInt((String) fpmap.get("fpzzhm"));
							int fpqshmfb = Integer.parseInt((String) fpmapfb.get("fpqshm"));
							int fpzzhmfb = Integer.parseInt((String) fpmapfb.get("fpzzhm"));

							// Two ranges count as separate only when one ends strictly before the
							// other starts. For example, 100..150 and 140..200 cross, and so do
							// 100..150 and 150..200, because sharing an end number counts. Start
							// numbers here come from non-empty cells, since a row with an empty
							// start returns earlier.
							if ((fpqshm < fpqshmfb && fpzzhm < fpzzhmfb && fpzzhm < fpqshmfb) || (fpqshm > fpqshmfb && fpzzhm > fpzzhmfb && fpqshm > fpzzhmfb)) {
								continue;
							} else {
								// The error is kept and both loops go on, so every crossing pair
								// is reported. The row is mapped back to the later entry's sheet
								// row by adding rowstart - 1 to its stored number.
								ErrorMessage em = new ErrorMessage();
								em.setMessage(new StringBuilder("第").append(fpmap.get("xh")).append("行与第").append(fpmapfb.get("xh")).append("行号码段有交叉，请重新选择！")
										.toString());
								em.setCol(10);
								em.setRow((Integer) fpmapfb.get("xh") + rowstart - 1);
								em.setSheet(0);
								em.setErrortype(1);
								errorList.add(em);
							}
						} else {
							// 代码不同的行跳过，继续向后比较
							continue;
						}
					}
				}
			} else {
				// Nothing in column 3 from row 8 on held "1".
				ErrorMessage em = new ErrorMessage();
				em.setMessage("请先选择需要缴销的记录！");
				em.setCol(3);
				em.setRow(8);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
				return errorList;
			}
		} else {
			ErrorMessage em = new ErrorMessage();
			em.setMessage("该纳税人无结存信息（即没有可进行缴销的发票）");
			em.setCol(3);
			em.setRow(8);
			em.setSheet(0);
			em.setErrortype(1);
			errorList.add(em);
			return errorList;
		}
		// Reaching here means every ticked row passed its own checks; the list holds only crossing
		// errors, if there are any.
		return errorList;
	}

}
