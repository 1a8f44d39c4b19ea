package com.mitetia.etp.gui.ws.newws.wsPub;

import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;
import org.eclipse.swt.ole.win32.Variant;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;

public class WsCllSwingButMgr implements ActionListener
{
	private WsCllSwingButBar bar;

	private Display display;

	private List<ErrorMessage> list = null;

	private WsClljyxx wsjyxx;

	private List<ErrorMessage> errorList;

	public void fpyxYLProcess(int bz)
	{

		boolean flag = true;
		int gxcount = 0;
		int jlcount = 0;
		list = bar.getPane().getCellPane().getWsmethod()
				.validateResult(bar.getPane().getCellPane().getWsmethod().getFormulaDoc());
		errorList = new ArrayList<ErrorMessage>();
		// 取出从何处起行
		ArrayList _list = bar.getPane().getCellPane().getWsmethod().getSheetHdh(0);
		int rowstart = 0;
		int rowend = 0;
		int colstart = 0;
		int colend = 0;
		// If several entries are non-empty, the last one wins. If none are, all bounds stay 0 and
		// only row 0 is scanned.
		for (int l = 0; l < _list.size(); l++)
		{
			HashMap map = (HashMap) _list.get(l);
			if (map.size() > 0)
			{
				rowstart = Integer.valueOf((String) map.get("rowstart"));
				colstart = Integer.valueOf((String) map.get("colstart"));
				rowend = Integer.valueOf((String) map.get("rowend"));
				colend = Integer.valueOf((String) map.get("colend"));
			}
		}
		for (int r = rowstart; r <= rowend; r++)
		{
			// Column 2 holds the selection flag; a row counts as chosen only when the cell reads
			// "1".
			Variant[] _gx = { new Variant(2), new Variant(r), new Variant(0) };
			String xzzt = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellDouble", _gx).getString();
			jlcount++;
			if ("1".equals(xzzt))
			{
				gxcount++;
			}
		}
		// jlcount is the number of rows in the range, not the number of filled rows, so this
		// branch only fails when rowstart is greater than rowend.
		if (jlcount > 0)
		{
			if (gxcount > 0)
			{
				flag = true;
				String djxh = CurrentUser.get_Fdjxh();
				Map<String, List<Map>> remap = getFplwslbwxx(djxh, WsCllFrame.getNsrzhYwgnmkdy().getGlbm());
				/**
				 * 当前所填入的发票信息
				 */
				List<Map> dqfpxxList = new ArrayList<Map>();
				for (int h = rowstart; h <= rowend; h++)
				{
					Variant[] _gx = { new Variant(2), new Variant(h), new Variant(0) };
					String gxzt = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellDouble", _gx).getString();
					if ("1".equals(gxzt))
					{
						Variant[] _kprqq = { new Variant(9), new Variant(h), new Variant(0) };
						Variant[] _kprqz = { new Variant(10), new Variant(h), new Variant(0) };
						Variant[] _tkje = { new Variant(11), new Variant(h), new Variant(0) };
						Variant[] _fpzldm = { new Variant(3), new Variant(h), new Variant(0) };
						Variant[] _fppc = { new Variant(5), new Variant(h), new Variant(0) };
						Variant[] _sl = { new Variant(6), new Variant(h), new Variant(0) };
						Variant[] _fpqshm = { new Variant(7), new Variant(h), new Variant(0) };
						Variant[] _fpzzhm = { new Variant(8), new Variant(h), new Variant(0) };
						// 读取数据
						String kprqq = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString", _kprqq)
								.getString();
						String kprqz = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString", _kprqz)
								.getString();
						double tkje = Double.parseDouble(bar.getPane().getCellPane().getWsmethod()
								.doMethod("GetCellDouble", _tkje).getString());
						String fpzldmStr = bar.getPane().getCellPane().getWsmethod()
								.doMethod("GetCellString", _fpzldm).getString();
						String fpzldm = "";
						if (null != fpzldmStr && !"".equals(fpzldmStr) && !"null".equals(fpzldmStr))
						{
							// Only the first 8 characters of the cell are kept as the invoice type
							// code, so a shorter non-empty value throws
							// StringIndexOutOfBoundsException.
							fpzldm = fpzldmStr.substring(0, 8);
						}
						String fppc = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString", _fppc)
								.getString().trim();
						String sl = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellDouble", _sl)
								.getString();
						String fpqshm = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString", _fpqshm)
								.getString();
						String fpzzhm = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString", _fpzzhm)
								.getString();
						// 验证逻辑
						Map map = new HashMap();
						// xh is the 1-based row number within the table, as shown in messages. The
						// overlap pass later turns it back into a sheet row.
						map.put("xh", h - rowstart + 1);
						map.put("fpzldm", fpzldm);
						map.put("fppc", fppc);
						map.put("fpqshm", fpqshm);
						map.put("fpzzhm", fpzzhm);
						dqfpxxList.add(map);

						if ("".equals(fpzldm) || null == fpzldm || "null".equals(fpzldm))
						{
							ErrorMessage em = new ErrorMessage();
							em.setMessage("第" + (h - rowstart + 1) + "行发票名称不能为空");
							em.setCol(3);
							em.setRow(h);
							em.setSheet(0);
							em.setErrortype(1);
							errorList.add(em);
							flag = false;
						}
						if ("".equals(fppc) || null == fppc || "null".equals(fppc))
						{
							ErrorMessage em = new ErrorMessage();
							em.setMessage("第" + (h - rowstart + 1) + "行发票批次不能为空");
							em.setCol(5);
							em.setRow(h);
							em.setSheet(0);
							em.setErrortype(1);
							errorList.add(em);
							flag = false;
						}
						if (!"".equals(sl) && null != sl && !"null".equals(sl))
						{
							// sl comes from GetCellDouble; Integer.parseInt throws if the returned
							// text has a decimal part.
							if (Integer.parseInt(sl) <= 0)
							{
								ErrorMessage em = new ErrorMessage();
								em.setMessage("第" + (h - rowstart + 1) + "行数量应大于0");
								em.setCol(6);
								em.setRow(h);
								em.setSheet(0);
								em.setErrortype(1);
								errorList.add(em);
								flag = false;
							}
						}
						else
						{
							ErrorMessage em = new ErrorMessage();
							em.setMessage("第" + (h - rowstart + 1) + "行数量不能为空");
							em.setCol(6);
							em.setRow(h);
							em.setSheet(0);
							em.setErrortype(1);
							errorList.add(em);
							flag = false;
						}

						// Both dates empty is allowed. If exactly one is filled, the missing one
						// is reported.
						if (("".equals(kprqq) || null == kprqq || "null".equals(kprqq))
								&& ("".equals(kprqz) || null == kprqz || "null".equals(kprqz)))
						{

						}
						else
						{
							if ("".equals(kprqq) || null == kprqq || "null".equals(kprqq))
							{
								ErrorMessage em = new ErrorMessage();
								em.setMessage("第" + (h - rowstart + 1) + "行开票日期起不能为空");
								em.setCol(9);
								em.setRow(h);
								em.setSheet(0);
								em.setErrortype(1);
								errorList.add(em);
								flag = false;
							}
							if ("".equals(kprqz) || null == kprqz || "null".equals(kprqz))
							{
								ErrorMessage em = new ErrorMessage();
								em.setMessage("第" + (h - rowstart + 1) + "行开票日期止不能为空");
								em.setCol(10);
								em.setRow(h);
								em.setSheet(0);
								em.setErrortype(1);
								errorList.add(em);
								flag = false;
							}
						}

						// The order check runs only when both dates are present. An end date
						// before the start is an error, and equal dates pass.
						if ("".equals(kprqq) || null == kprqq || "null".equals(kprqq) || "".equals(kprqz)
								|| null == kprqz || "null".equals(kprqz))
						{

						}
						else
						{
							// 截止日期应大于等于起始日期
							if (DateUtil.toDate(kprqz).before(DateUtil.toDate(kprqq)))
							{
								ErrorMessage em = new ErrorMessage();
								em.setMessage("第" + (h - rowstart + 1) + "行开票日期止不能小于开票日期起");
								em.setCol(10);
								em.setRow(h);
								em.setSheet(0);
								em.setErrortype(1);
								errorList.add(em);
								flag = false;
							}
						}

						// tkje is a double, so these string comparisons are always false and only
						// the check for a value of zero or less can fire. An empty cell fails
						// earlier in Double.parseDouble.
						if ("".equals(tkje) || "null".equals(tkje))
						{
							ErrorMessage em = new ErrorMessage();
							em.setMessage("第" + (h - rowstart + 1) + "行填开金额不能为空");
							em.setCol(11);
							em.setRow(h);
							em.setSheet(0);
							em.setErrortype(1);
							errorList.add(em);
							flag = false;
						}
						else if (tkje <= 0)
						{
							ErrorMessage em = new ErrorMessage();
							em.setMessage("第" + (h - rowstart + 1) + "行填开金额应大于0");
							em.setCol(11);
							em.setRow(h);
							em.setSheet(0);
							em.setErrortype(1);
							errorList.add(em);
							flag = false;
						}

						// The stock and duplicate checks need all four identifying fields. Without
						// them the row skips the service calls.
						if (null == fpzldm || "".equals(fpzldm) || "null".equals(fpzldm) || null == fppc
								|| "".equals(fppc) || "null".equals(fppc) || null == fpqshm || "".equals(fpqshm)
								|| "null".equals(fpqshm) || null == fpzzhm || "".equals(fpzzhm)
								|| "null".equals(fpzzhm))
						{

						}
						else
						{
							Map<String, String> paramMap = new HashMap<String, String>();
							paramMap.put("sssx_dm", WsCllFrame.getNsrzhYwgnmkdy().getGlbm());
							paramMap.put("djxh", djxh);
							// 发票种类代码
							paramMap.put("fpzldm", fpzldm);
							// 发票批次、号码段起始号码
							paramMap.put("fppc", fppc);
							paramMap.put("fpqshm", fpqshm);
							// 发票号码段终止号码
							paramMap.put("fpzzhm", fpzzhm);
							paramMap.put("dqsxmc", "isFphdczkcz");
							String kcsl = "";
							Ws ws = new Ws();
							String xml = "";
							boolean res = ws.queryWsjdDataXml(paramMap);
							if (res)
							{
								xml = ws.getReturnxml();
								try
								{
									// The item list must be non-empty as well as the sl node
									// existing before the stock quantity is read.
									if (VtdXmlOperateUtil.selectByXpath(xml,
											"/tirippackage/returntype/argument/item/sl") != null
											&& ((List) VtdXmlOperateUtil.selectByXpath(xml,
													"/tirippackage/returntype/argument/item")).size() > 0)
									{
										// 库存数量
										kcsl = (String) VtdXmlOperateUtil.selectByXpath(xml,
												"/tirippackage/returntype/argument/item/sl");
									}
								}
								catch (Exception e)
								{

									e.printStackTrace();
								}

							}
							// 如果未查询到即代表该号码段不存在
							if ("".equals(kcsl))
							{
								ErrorMessage em = new ErrorMessage();
								em.setMessage("第" + (h - rowstart + 1) + "行号码段在库存中不存在");
								em.setCol(7);
								em.setRow(h);
								em.setSheet(0);
								em.setErrortype(1);
								errorList.add(em);
								flag = false;
							}
							// 获取完库存数量作下一步的验证
							// 填的数量不能大于库存数量
							if (!"".equals(sl) && null != sl && !"null".equals(sl) && !"".equals(kcsl))
							{
								if (Integer.parseInt(sl) > Integer.parseInt(kcsl))
								{
									ErrorMessage em = new ErrorMessage();
									em.setMessage("第" + (h - rowstart + 1) + "行数量不能大于库存数量");
									em.setCol(6);
									em.setRow(h);
									em.setSheet(0);
									em.setErrortype(1);
									errorList.add(em);
									flag = false;
								}
							}

							/**
							 * 已经领受过还没缴销过的发票信息
							 */
							if (null != remap)
							{
								boolean isFphdyx = false;
								for (Map.Entry<String, List<Map>> entry : remap.entrySet())
								{
									// After the first hit, the remaining map entries are skipped,
									// so each row gets at most one duplicate-submission error.
									if (!isFphdyx)
									{
										String key = entry.getKey();
										List<Map> value = entry.getValue();

										for (int p = 0; p < value.size(); p++)
										{
											Map lsmap = value.get(p);
											String lsfpzldm = (String) lsmap.get("fpzldm");
											String lsfppc = ((String) lsmap.get("fppc")).trim();
											// The stored bounds and the row's own numbers are
											// parsed as int, so a non-numeric or oversized value
											// throws NumberFormatException and aborts the whole
											// validation.
											int lsfpqshm = Integer.parseInt((String) lsmap.get("fphmlshqshm"));
											int lsfpzzhm = Integer.parseInt((String) lsmap.get("fphmlshzzhm"));
											// Ranges overlap when the new start is at or below the
											// stored end and the new end is at or above the stored
											// start. Example: 150-250 hits a stored 200-300.
											if (fpzldm.equals(lsfpzldm) && fppc.equals(lsfppc)
													&& Integer.parseInt(fpqshm) <= lsfpzzhm
													&& Integer.parseInt(fpzzhm) >= lsfpqshm)
											{
												isFphdyx = true;
												ErrorMessage em = new ErrorMessage();
												em.setMessage("第" + (h - rowstart + 1)
														+ "行发票号码段有号码已在其他发票缴销验销类文书中提交，不能重复提交，请确认");
												em.setCol(7);
												em.setRow(h);
												em.setSheet(0);
												em.setErrortype(1);
												errorList.add(em);
												flag = false;
												break;
											}
										}

									}
								}
							}

						}

					}

				}

				// 验证当前填入发票信息是否和之前已经填入的发票信息重合
				List<Map> dqfpxxListfb = dqfpxxList;
				for (int m = 0; m < dqfpxxList.size(); m++)
				{
					Map fpmap = dqfpxxList.get(m);
					String fpzldm = (String) fpmap.get("fpzldm");
					String fppc = (String) fpmap.get("fppc");
					for (int n = m + 1; n < dqfpxxListfb.size(); n++)
					{
						Map fpmapfb = dqfpxxListfb.get(n);
						String fpzldmfb = (String) fpmapfb.get("fpzldm");
						String fppcfb = (String) fpmapfb.get("fppc");
						if (null != fpzldm && !"".equals(fpzldm) && !"null".equals(fpzldm) && null != fppc
								&& !"".equals(fppc) && !"null".equals(fppc))
						{
							if (fpzldm.equals(fpzldmfb) && fppc.equals(fppcfb))
							{
								int fpqshm = Integer.parseInt((String) fpmap.get("fpqshm"));
								int fpzzhm = Integer.parseInt((String) fpmap.get("fpzzhm"));
								int fpqshmfb = Integer.parseInt((String) fpmapfb.get("fpqshm"));
								int fpzzhmfb = Integer.parseInt((String) fpmapfb.get("fpzzhm"));
								// Two ranges with the same code and batch count as separate only
								// when one ends strictly below the other's start; touching ends
								// count as overlap. Example: 100-199 against 200-299 passes,
								// 100-200 against 200-299 is reported.
								if (((fpqshm < fpqshmfb) && (fpzzhm < fpzzhmfb) && (fpzzhm < fpqshmfb))
										|| ((fpqshm > fpqshmfb) && (fpzzhm > fpzzhmfb) && (fpqshm > fpzzhmfb)))
								{
									// 表示没有交叉
									break;
								}
								else
								{
									ErrorMessage em = new ErrorMessage();
									em.setMessage("第" + fpmap.get("xh") + "行与第" + fpmapfb.get("xh") + "行号码段有交叉");
									em.setCol(7);
									// The row index is rebuilt from the 1-based sequence number:
									// with rowstart 5 and xh 3, the error lands on sheet row 7.
									em.setRow((Integer) fpmapfb.get("xh") + rowstart - 1);
									em.setSheet(0);
									em.setErrortype(1);
									errorList.add(em);
									flag = false;
								}
							}
							else
							{
								// Likewise, the first later row with a different code or batch
								// ends the inner loop, so only the run of rows directly after row
								// m is compared.
								break;
							}
						}
					}
				}

			}
			else
			{
				ErrorMessage em = new ErrorMessage();
				em.setMessage("请先选择需要验销的记录！");
				em.setCol(8);
				em.setRow(6);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
				flag = false;
			}
		}
		else
		{
			ErrorMessage em = new ErrorMessage();
			em.setMessage("无有效的发票验销记录！");
			em.setCol(8);
			em.setRow(6);
			em.setSheet(0);
			em.setErrortype(1);
			errorList.add(em);
			flag = false;
		}
		// Formula validation errors take priority. The method returns here, and the errors from
		// this method are neither shown nor allow the success path.
		if (list.size() > 0)
		{
			display.asyncExec(new Runnable()
			{
				public void run()
				{
					// A new dialog is opened only if none is open. The error-list branch below
					// always opens a new one.
					if (wsjyxx == null || !wsjyxx.isVisible())
					{
						wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
						wsjyxx.setCwxxList(list);

					}
				}
			});
			return;
		}
		else if (errorList.size() > 0)
		{
			display.asyncExec(new Runnable()
			{
				public void run()
				{
					// The dialog is a Swing window, so it is built on the Swing event thread even
					// though the call starts on the SWT display thread.
					SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
							wsjyxx.setCwxxList(errorList);
						}
					});

				}
			});
		}
		else
		{
			// No errors of either kind forces success, even if flag was cleared earlier.
			flag = true;
		}
		if (flag)
		{
			// When bz is 0 the method only checks and confirms. Any other value generates the PDF
			// and switches to the second pane.
			if (bz == 0)
			{
				display.asyncExec(new Runnable()
				{
					public void run()
					{
						bar.getErrmsgBut().setVisible(false);
						// 校验成功，弹出提示框
						MessageBox messageBox = new MessageBox(bar.getPane().getCellPane().getShell(), 64);
						messageBox.setText("提示");
						messageBox.setMessage("校验成功，可以预览或是提交申报数据！");
						messageBox.open();
					}
				});
			}
			else
			{
				// 填充右边栏,生成pdf等
				bar.getPane().getWsframe();// 文书
				String pdf = "";
				// 用方法填充pdf
				pdf = bar.getPane().getCellPane().getWsmethod()
						.manipulatePdf(bar.getPane().getCellPane().getWsmethod().getYwgnbm());
				// The second pane is shown before its centre pane receives the file. The same path
				// is also stored on the first pane's manager.
				showSecondPane();
				bar.getPane().getWsframe().getSecondPane().getCenterPane().setPdfFile(pdf);
				bar.getPane().getWsframe().getFirstPane().getWsmgr().setPdfFilePath(pdf);

			}

		}

	}

}
