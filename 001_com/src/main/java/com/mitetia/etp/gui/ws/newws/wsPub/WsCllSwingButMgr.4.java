package com.mitetia.etp.gui.ws.newws.wsPub;

import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etax.common.DateUtil;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.ole.win32.Variant;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;

/**
 * Validation and preview handler for a form. Checks run first, then results are reported by
 * priority: validateResult errors, then attachment warnings, then the special-check errors.
 * Preview or the success box only happens when all three are empty.
 */
public class WsCllSwingButMgr implements ActionListener {

	private WsClljyxx wsjyxx;
	private WsCllSwingButBar bar;
	private Display display;
	private List<ErrorMessage> list = null;//错误信息集合
	private List<String> validateMsgList;
	private List<ErrorMessage> errorList;

	/**
	 * bz == 0 means validate only and report. Any other value builds the PDF from dzbdbm and
	 * switches to the second pane when every check passes.
	 */
	public void bgfwtdYLProcess(String dzbdbm,
			final int bz) {

	 	//错误vs警告提示区分
		//重新得到校验list
		list = bar.getPane().getCellPane().getWsmethod()
				.validateResult(bar.getPane().getCellPane().getWsmethod().getFormulaDoc());
		// Only set to true by the final else branch, which is reached when list, validateMsgList
		// and errorList are all empty.
		boolean flag = false;
		errorList = new ArrayList<ErrorMessage>();

		validateMsgList = new ArrayList<String>();

		//特殊校验：读取各表的行列范围
		java.util.ArrayList _list0 = bar.getPane().getCellPane().getWsmethod()
				.getSheetHdh(0);
		java.util.ArrayList _list1 = bar.getPane().getCellPane().getWsmethod()
				.getSheetHdh(1);
		java.util.ArrayList _list2 = bar.getPane().getCellPane().getWsmethod()
				.getSheetHdh(2);
		HashMap map;
		int rowstart0 = 0;
		int rowend0 = 0;
		int colstart0 = 0;
		int colend0 = 0;
		int rowstart1 = 0;
		int rowend1 = 0;
		int colstart1 = 0;
		int colend1 = 0;
		int rowstart2 = 0;
		int rowend2 = 0;
		int colstart2 = 0;
		int colend2 = 0;
		// When a sheet returns several non-empty maps, the last one wins. An empty list leaves the
		// bounds at 0..0, so the loops below still visit row 0. A missing or non-numeric key
		// throws here.
		for (int l = 0; l < _list0.size(); l++) {
			map = (HashMap) _list0.get(l);
			if (map.size() > 0) {
				rowstart0 = Integer.valueOf((String) map.get("rowstart"));
				colstart0 = Integer.valueOf((String) map.get("colstart"));
				rowend0 = Integer.valueOf((String) map.get("rowend"));
				colend0 = Integer.valueOf((String) map.get("colend"));
			}
		}
		for (int l = 0; l < _list1.size(); l++) {
			map = (HashMap) _list1.get(l);
			if (map.size() > 0) {
				rowstart1 = Integer.valueOf((String) map.get("rowstart"));
				colstart1 = Integer.valueOf((String) map.get("colstart"));
				rowend1 = Integer.valueOf((String) map.get("rowend"));
				colend1 = Integer.valueOf((String) map.get("colend"));
			}
		}
		for (int l = 0; l < _list2.size(); l++) {
			map = (HashMap) _list2.get(l);
			if (map.size() > 0) {
				rowstart2 = Integer.valueOf((String) map.get("rowstart"));
				colstart2 = Integer.valueOf((String) map.get("colstart"));
				rowend2 = Integer.valueOf((String) map.get("rowend"));
				colend2 = Integer.valueOf((String) map.get("colend"));
			}
		}

			Variant[] _gx = null;
			Variant[] _xmm = null;
			String xzzt = "";
			Variant[] _czf = null;
			Variant[] _czrmc = null;
			// Both form codes run the same selection checks. Only the check on column 5 of sheet 1
			// differs between them.
			if ("BDA0130018".equals(dzbdbm) || "BDA0130019".equals(dzbdbm)){
				int czgxcount = 0;
				// Each row of sheet 1 whose flag in column 2 reads "1" must have its linked item
				// on sheet 0 ticked as well.
				for (int r = rowstart1; r <= rowend1; r++) {
					_gx = new Variant[] { new Variant(2),
							new Variant(r), new Variant(1) };
					xzzt = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellDouble",_gx).getString();
					_xmm = new Variant[] { new Variant(3),
							new Variant(r), new Variant(1) };
					_czf = new Variant[] { new Variant(5),
							new Variant(r), new Variant(1) };
					if ("1".equals(xzzt)) {
						String czxmm = bar.getPane().getCellPane().getWsmethod()
								.doMethod("GetCellString", _xmm).getString();
						if ("BDA0130018".equals(dzbdbm)){//房产变更
							String czf = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString",_czf).getString();
							if(StringUtils.isBlank(czf)){
								//租赁房屋承租方纳税人编码不能为空！
								ErrorMessage em = new ErrorMessage();
								em.setMessage("变更出租房屋承租方纳税人编码不能为空!");
								em.setCol(5);
								em.setRow(r);
								em.setSheet(1);
								em.setErrortype(1);
								errorList.add(em);
							}
						}else{
							String czf = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellDouble",_czf).getString();
							// A blank or non-numeric cell value throws NumberFormatException here
							// instead of adding an error entry.
							float mj = Float.parseFloat(czf);
							if(mj<=0){
								//出租土地应税面积必须大于0
								ErrorMessage em = new ErrorMessage();
								em.setMessage("变更出租土地其中应税面积不能为空!");
								em.setCol(5);
								em.setRow(r);
								em.setSheet(1);
								em.setErrortype(1);
								errorList.add(em);
							}
						}
						
						if (!StringUtils.isBlank(czxmm)) {
							czgxcount++;
							// Matching is by item name in column 3. Every row of sheet 0 with the
							// same name is checked, so duplicate names can each add an error.
							for (int k = rowstart0; k <= rowend0; k++) {
								_xmm = new Variant[] { new Variant(3),
										new Variant(k), new Variant(0) };
								String xmm0 = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString",_xmm).getString();
								if (xmm0.equals(czxmm)) {
									_gx = new Variant[] { new Variant(2),
											new Variant(k), new Variant(0) };
									String xzzt0 = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellDouble",_gx).getString();
									//租赁房产或者土地记录及承租方，对应的地产房产也需要打勾
									if (!"1".equals(xzzt0)) {
										ErrorMessage em = new ErrorMessage();
										em.setMessage("变更出租房屋/土地记录，对应的自用房屋/土地项目也需要打勾!");
										em.setCol(2);
										em.setRow(k);
										em.setSheet(0);
										em.setErrortype(1);
										errorList.add(em);
										flag = false;
										}
									}
								}
							}
						}
				}
				// chzgxcount and zygxcount only feed the "at least one record" check. czgxcount is
				// counted but never read.
				int chzgxcount = 0;
				for (int r = rowstart2; r <= rowend2; r++) {
					_gx = new Variant[] { new Variant(2),
							new Variant(r), new Variant(2) };
					xzzt = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellDouble",_gx).getString();
					_czrmc = new Variant[] { new Variant(4),new Variant(r), new Variant(2) };
					if ("1".equals(xzzt)) {
						chzgxcount++;
						String czrmc = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString",_czrmc).getString();
						if(StringUtils.isBlank(czrmc)){
							ErrorMessage em = new ErrorMessage();
							em.setMessage("出租人名称不能为空!");
							em.setCol(4);
							em.setRow(r);
							em.setSheet(2);
							em.setErrortype(1);
							errorList.add(em);
						}
					}
				}
				int zygxcount = 0;
				for (int r = rowstart0; r <= rowend0; r++) {
					_gx = new Variant[] { new Variant(2),
							new Variant(r), new Variant(0) };
					xzzt = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellDouble",_gx).getString();
					if ("1".equals(xzzt)) {
						zygxcount++;
					}
				}
				// Sheet 1 rows are not counted here. A form whose only ticked rows are on sheet 1
				// still gets this error.
				if(zygxcount==0&&chzgxcount==0){
					// No row or column is set, so this error points at sheet 0 as a whole.
					ErrorMessage em = new ErrorMessage();
					em.setMessage("至少需要选择一笔自用或者承租记录！");
					em.setSheet(0);
					em.setErrortype(1);
					errorList.add(em);
				}
				
			}
		

		//附报资料的校验
		if (bar.getPane().getFbzlBut().isVisible()) {
			//获取表格的model
			TableModel tm = bar.getPane().getJmTable().getModel();
			if (tm != null) {
				for (int i = 0; i < tm.getRowCount(); i++) {
					// Column 5 marks a required attachment, column 8 holds the collected file and
					// column 9 its name. The value null is checked separately because
					// String.valueOf would turn it into the text "null", which is not blank.
					if ((tm.getValueAt(i, 5) != null)  //是必报资料
							&& ("是".equals(String.valueOf(tm.getValueAt(i, 5))))
						    && ((tm.getValueAt(i, 8) == null )|| (StringUtils.isBlank(String.valueOf(tm.getValueAt(i, 8)))))){
						validateMsgList.add(String.valueOf(tm.getValueAt(i, 9))+" 是必报资料，请采集！");
					}

					//生效日期不能大于截止日期
					if ((tm.getValueAt(i, 5) != null)&&(tm.getValueAt(i, 12) !=null)
							&&(tm.getValueAt(i, 11) !=null) 
							&&(StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i, 12))))
							&&(StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i, 11))))
							){
						Calendar startDate = Calendar.getInstance();
						startDate.setTime(DateUtil.toDate(String.valueOf(tm.getValueAt(i, 11))));
						Calendar endDate = Calendar.getInstance();
						endDate.setTime(DateUtil.toDate(String.valueOf(tm.getValueAt(i, 12))));
						//生效日期不能大于截止日期
						if(startDate.after(endDate)){
							validateMsgList.add(String.valueOf(tm.getValueAt(i, 9))+" 生效日期不能大于截止日期！");
						}
					}
				}
			}
		}

		
		//区分错误与警告提示
		if (list.size() > 0) { //是错误
			// Each reporting branch runs on the SWT display thread. The first two reuse a dialog
			// that is still visible, so a repeat click opens no second window.
			display.asyncExec(new Runnable() {
				public void run() {
					if (wsjyxx == null
							|| !wsjyxx.isVisible()) {
						wsjyxx = new WsClljyxx(  //这里错误消息提示框
						bar.getPane().getWsframe());
						wsjyxx.setCwxxList(list);
					}
			}});
		} else if (validateMsgList.size() > 0)  {
			//警告消息
			display.asyncExec(new Runnable() {
				public void run() {
					if (wsjyxx == null
							|| !wsjyxx.isVisible()) {
						wsjyxx = new WsClljyxx(  //这里警告消息提示框
						bar.getPane().getWsframe());
						wsjyxx.setCwxxsList(validateMsgList);
					}
			}});
		}else if (errorList.size() > 0)  {
			//简单校验错误消息
			display.asyncExec(new Runnable() {
				public void run() {
					// Unlike the branches above, this one always creates a new dialog and hops
					// back to the Swing thread.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							wsjyxx = new WsClljyxx(
							bar.getPane().getWsframe());
							wsjyxx.setCwxxList(errorList);
						}
					});
				};
			});
		}  else {
			flag = true;
		}

			//自检结束，区分校验提示与pdf预览
			if (flag) {
				//格式校验通过，系统弹出对话框，提示“格式等校验通过，可以进行申报数据的提交或是预览...”
				if (bz == 0) {
					display.asyncExec(new Runnable() {
						public void run() {
							// When flag is true, validateMsgList is always empty at this point, so
							// the success box is what shows.
							if ((validateMsgList !=null) && (validateMsgList.size() > 0)){
								SwingUtilities.invokeLater(new Runnable() {
									public void run() {
										wsjyxx = new WsClljyxx(
												bar.getPane().getWsframe());
										wsjyxx.setCwxxsList(validateMsgList);
									}
								});
							}else{
								bar.getErrmsgBut().setVisible(false);
								MessageBox messageBox = new MessageBox(bar.getPane().getCellPane()
				                		.getShell(), 64);
								
								messageBox.setText("提示");
								messageBox.setMessage("校验成功，可以预览或是提交申报数据！");
								messageBox.open();
								}
						}
					});
				} else {
				//这里走的是预览
				bar.getPane().getWsframe();
				String pdf = "";
				
				// This call and the pane updates run on the calling thread, not through
				// display.asyncExec.
				pdf = bar.getPane().getCellPane().getWsmethod().manipulatePdf(dzbdbm);
				
				showSecondPane();
				bar.getPane().getWsframe().getSecondPane().getCenterPane().setPdfFile(pdf);
				bar.getPane().getWsframe().getFirstPane().getWsmgr().setPdfFilePath(pdf);
			}
		}
	}
}
