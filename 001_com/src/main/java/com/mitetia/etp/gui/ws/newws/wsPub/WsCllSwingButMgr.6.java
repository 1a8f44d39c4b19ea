package com.mitetia.etp.gui.ws.newws.wsPub;
import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etax.common.DateUtil;

import java.awt.CardLayout;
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
 * Handles the bar's actions: validates the entered data, reports errors in a WsClljyxx window, and
 * either confirms success or builds a PDF and switches to the preview pane.
 */
public class WsCllSwingButMgr implements ActionListener {

	private WsCllSwingButBar bar;
	private Display display;
	private WsClljyxx wsjyxx;
	/**
	 * Shared with the asyncExec runnables, which read this field when they run rather than when
	 * they are queued, so a later call can replace the list first.
	 */
	private List<ErrorMessage> list = null;
	private List<String> validateMsgList;

	// 展示pdf文件页面
	public void showSecondPane() {
		CardLayout cardLayout = (CardLayout) (bar.getPane().getWsframe()
				.getCardLayout());
		cardLayout.show(bar.getPane().getWsframe().getCenterPane(), bar
				.getPane().getWsframe().getSecondPane().getName());
		bar.getPane().getWsframe().getFlowpane().setFlowStep(2);
		// If the top pane is hidden, clicking the up button brings it back when the preview opens.
		if (!bar.getPane().getWsframe().getTopPane().isVisible()) {
			bar.getPane().getUpBut().doClick();
		}
	}

	// 预览
	public void sqyzbdwmcfpYLProcess(int bz) {
		boolean flag = true;
		list = bar
				.getPane()
				.getCellPane()
				.getWsmethod()
				.validateResult(
						bar.getPane().getCellPane().getWsmethod()
								.getFormulaDoc());
		if (list.size() > 0) {
			display.asyncExec(new Runnable() {
				public void run() {
					// A new error window is opened only when none is showing; while one is
					// visible, this batch of messages is not displayed.
					if (wsjyxx == null || !wsjyxx.isVisible()) {
						wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
						wsjyxx.setCwxxList(list);
					}
				}
			});
		} else {
			// 检查是否已填报数据
			Variant[] _yxqsrq = { new Variant(2), new Variant(7),
					new Variant(0) };
			String yxqsrqStr = bar.getPane().getCellPane().getWsmethod()
					.doMethod("GetCellString", _yxqsrq).getString();
			// An empty cell text means no row has been filled in, so checking stops here with a
			// single message.
			if ("".equals(yxqsrqStr)) {
				flag = false;
				List<ErrorMessage> MsgList = new ArrayList<ErrorMessage>();
				ErrorMessage error = new ErrorMessage();
				error.setMessage("至少要填报一行发票资料!");
				MsgList.add(error);
				if (MsgList.size() > 0) {
					display.asyncExec(new Runnable() {
						public void run() {
							if (wsjyxx == null || !wsjyxx.isVisible()) {
								wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
								wsjyxx.setCwxxList(MsgList);
							}
						}
					});
					return ;
				}
			} else {
				// Rebuilt on every call so messages from an earlier run never carry over.
				validateMsgList = new ArrayList<String>();
				// Table rows are checked only while the fbzl button is visible; otherwise this
				// list stays empty and validation passes.
				if (bar.getPane().getFbzlBut().isVisible()) {
					// 发表资料值验证
					TableModel tm = bar.getPane().getJmTable().getModel();
					if (tm != null) {
						for (int i = 0; i < tm.getRowCount(); i++) {
							
							// A row marked "是" in column 5 must have a non-blank value in column
							// 8; column 9 names the row in the message.
							if ((tm.getValueAt(i, 5) != null
									&& "是".equals(String.valueOf(tm
											.getValueAt(i, 5))))
									&& (tm.getValueAt(i, 8) == null || StringUtils
											.isBlank(String.valueOf(tm
													.getValueAt(i, 8))))) {
								validateMsgList.add(String.valueOf(tm
										.getValueAt(i, 9))
										+ " 是必报资料，请采集！");
							}
							
							// The date order is checked only when both dates are present and
							// non-blank. after() is strict, so equal start and end dates pass.
							if (tm.getValueAt(i, 5) != null
									&& tm.getValueAt(i, 12) != null
									&& tm.getValueAt(i, 11) != null
									&& StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i,
													12)))
									&& StringUtils.isNotBlank(String.valueOf(tm
													.getValueAt(i, 11)))) {
								
								Calendar startDate = Calendar.getInstance();
								startDate.setTime(DateUtil.toDate(String.valueOf(tm.getValueAt(i, 11))));

								Calendar endDate = Calendar.getInstance();
								endDate.setTime(DateUtil.toDate(String.valueOf(tm.getValueAt(i, 12))));

								if (startDate.after(endDate)) {
									validateMsgList.add(String.valueOf(tm
											.getValueAt(i, 9))
											+ " 生效日期不能大于截止日期！");
								}
							}
							
						}
					}
				}
				// Table errors are shown together, one entry per failed check, so a row can add
				// two messages.
				if (validateMsgList.size() > 0) {
					display.asyncExec(new Runnable() {
						public void run() {
							if (wsjyxx == null || !wsjyxx.isVisible()) {
								wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
								wsjyxx.setCwxxsList(validateMsgList);
							}
						}
					});
					return ;
				} else {
					// 验证通过
					if (bz == 0) {
						display.asyncExec(new Runnable() {
							public void run() {
								bar.getErrmsgBut().setVisible(false);
								MessageBox messageBox = new MessageBox(bar
										.getPane().getCellPane().getShell(),
										64);
								messageBox.setText("提示");
								messageBox.setMessage("校验成功，可以预览或是提交申报数据！");
								messageBox.open();
							}
						});
					} else {
						// 验证成功输出PDF文件
						bar.getPane().getWsframe();
						String pdf = "";
						// The PDF is built before switching screens, and the resulting path is
						// passed to both panes so they refer to the same file.
						pdf = bar.getPane().getCellPane().getWsmethod()
								.manipulatePdf(
										bar.getPane().getCellPane().getWsmethod().getYwgnbm());
						// 进入第二屏幕
						showSecondPane();
						// 设置SWT加载pdf文件路径
						bar.getPane().getWsframe().getSecondPane().getCenterPane().setPdfFile(pdf);
						bar.getPane().getWsframe().getFirstPane().getWsmgr().setPdfFilePath(pdf);
					}
				}
			}
		}
	}
	
	// 预览
		public void yqsbsqYLProcess(int bz) {
			boolean flag = true;
			list = bar
					.getPane()
					.getCellPane()
					.getWsmethod()
					.validateResult(
							bar.getPane().getCellPane().getWsmethod()
									.getFormulaDoc());
			if (list.size() > 0) {
				display.asyncExec(new Runnable() {
					public void run() {
						if (wsjyxx == null || !wsjyxx.isVisible()) {
							wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
							wsjyxx.setCwxxList(list);
						}
					}
				});
			} else {
				// 检查是否已填报数据
				Variant[] _yxqsrq = { new Variant(2), new Variant(6),
						new Variant(0) };
				// Same flow as the method above, but it checks a different cell for the "at least
				// one row" rule and uses a different message.
				String yxqsrqStr = bar.getPane().getCellPane().getWsmethod()
						.doMethod("GetCellString", _yxqsrq).getString();
				if ("".equals(yxqsrqStr)) {
					flag = false;
					List<ErrorMessage> MsgList = new ArrayList<ErrorMessage>();
					ErrorMessage error = new ErrorMessage();
					error.setMessage("至少要填报一行申请资料!");
					MsgList.add(error);
					if (MsgList.size() > 0) {
						display.asyncExec(new Runnable() {
							public void run() {
								if (wsjyxx == null || !wsjyxx.isVisible()) {
									wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
									wsjyxx.setCwxxList(MsgList);
								}
							}
						});
						return ;
					}
				} else {
					validateMsgList = new ArrayList<String>();
					if (bar.getPane().getFbzlBut().isVisible()) {
						// 发表资料值验证
						TableModel tm = bar.getPane().getJmTable().getModel();
						if (tm != null) {
							for (int i = 0; i < tm.getRowCount(); i++) {
								
								if ((tm.getValueAt(i, 5) != null
										&& "是".equals(String.valueOf(tm
												.getValueAt(i, 5))))
										&& (tm.getValueAt(i, 8) == null || StringUtils
												.isBlank(String.valueOf(tm
														.getValueAt(i, 8))))) {
									validateMsgList.add(String.valueOf(tm
											.getValueAt(i, 9))
											+ " 是必报资料，请采集！");
								}
								
								if (tm.getValueAt(i, 5) != null
										&& tm.getValueAt(i, 12) != null
										&& tm.getValueAt(i, 11) != null
										&& StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i,
														12)))
										&& StringUtils.isNotBlank(String.valueOf(tm
														.getValueAt(i, 11)))) {
									
									Calendar startDate = Calendar.getInstance();
									startDate.setTime(DateUtil.toDate(String.valueOf(tm.getValueAt(i, 11))));

									Calendar endDate = Calendar.getInstance();
									endDate.setTime(DateUtil.toDate(String.valueOf(tm.getValueAt(i, 12))));

									if (startDate.after(endDate)) {
										validateMsgList.add(String.valueOf(tm
												.getValueAt(i, 9))
												+ " 生效日期不能大于截止日期！");
									}
								}
								
							}
						}
					}
					if (validateMsgList.size() > 0) {
						display.asyncExec(new Runnable() {
							public void run() {
								if (wsjyxx == null || !wsjyxx.isVisible()) {
									wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
									wsjyxx.setCwxxsList(validateMsgList);
								}
							}
						});
						return ;
					} else {
						// 验证通过
						if (bz == 0) {
							display.asyncExec(new Runnable() {
								public void run() {
									bar.getErrmsgBut().setVisible(false);
									MessageBox messageBox = new MessageBox(bar
											.getPane().getCellPane().getShell(),
											64);
									messageBox.setText("提示");
									messageBox.setMessage("校验成功，可以预览或是提交申报数据！");
									messageBox.open();
								}
							});
						} else {
							// 验证成功输出PDF文件
							bar.getPane().getWsframe();
							String pdf = "";
							pdf = bar.getPane().getCellPane().getWsmethod()
									.manipulatePdf(
											bar.getPane().getCellPane().getWsmethod().getYwgnbm());
							// 进入第二屏幕
							showSecondPane();
							// 设置SWT加载pdf文件路径
							bar.getPane().getWsframe().getSecondPane().getCenterPane().setPdfFile(pdf);
							bar.getPane().getWsframe().getFirstPane().getWsmgr().setPdfFilePath(pdf);
						}
					}
				}
			}
		}

	
	// 电子发票数据补录(预览)
	public void dzfpsjblYLProcess(int bz) {
		List<ErrorMessage> MsgList = new ArrayList<ErrorMessage>();
		boolean flag = true;
		int gxcount = 0;// 勾选数量
		int jlcount = 0;
		list = bar
				.getPane()
				.getCellPane()
				.getWsmethod()
				.validateResult(
						bar.getPane().getCellPane().getWsmethod()
								.getFormulaDoc());
		// 获取指定单元的主表的合并单元格信息
		ArrayList _list = bar.getPane().getCellPane().getWsmethod().getSheetHdh(0);
		int rowstart = 0;
		int rowend = 0;
		int colstart = 0;
		int colend = 0;
		// Only the bounds of the last non-empty map are kept. If every map is empty, all bounds
		// stay 0 and the scan below reads row 0 only.
		for (int l = 0; l < _list.size(); l++) {
			HashMap map = (HashMap) _list.get(l);
			if (map.size() <= 0) {
				continue;
			}
			rowstart = Integer.valueOf((String) map.get("rowstart")); // 开始行
			colstart = Integer.valueOf((String) map.get("colstart")); // 开始列
			rowend = Integer.valueOf((String) map.get("rowend")); // 结束行
			colend = Integer.valueOf((String) map.get("colend")); // 结束列
		}
		// Every row in the range is counted, so jlcount equals rowend - rowstart + 1. For example,
		// rows 3 to 7 give 5.
		for (int r = rowstart; r <= rowend; r++) {
			Variant[] _gx = { new Variant(2), new Variant(r), new Variant(0) };
			String xzzt = bar.getPane().getCellPane().getWsmethod()
					.doMethod("GetCellDouble", _gx).getString();
			jlcount++;
			// A row counts as selected only when the cell's text is exactly "1".
			if ("1".equals(xzzt)) {
				gxcount++;
			}
		}
		// When the range is empty (rowend < rowstart), both selection checks are skipped and
		// validation goes straight to the table checks.
		if (jlcount > 0) {
			if (gxcount > 0) {
				flag = true;
				List<String> dfpG = new ArrayList<String>();// 电子发票勾选
				for (int h = rowstart; h <= rowend; h++) {
					Variant[] _gx = { new Variant(2), new Variant(h),
							new Variant(0) };
					String gxzt = bar.getPane().getCellPane().getWsmethod()
							.doMethod("GetCellDouble", _gx).getString();
					if ("1".equals(gxzt)) {
						Variant[] _fphm = { new Variant(4), new Variant(h),
								new Variant(0) };
						String fphm = bar.getPane().getCellPane().getWsmethod()
								.doMethod("GetCellString", _fphm).getString();
						// An invoice number counts as missing when it is empty or the literal text
						// "null".
						if ("".equals(fphm) || fphm == null
								|| "null".equals(fphm)) {
							ErrorMessage error = new ErrorMessage();
							// The row number is relative to the start of the range. With rowstart
							// 3 and h 5, the message names row 3.
							error.setMessage("第" + (h - rowstart + 1) + "行"
									+ "必须有一笔发票数据才能进行补录！");
							MsgList.add(error);
							flag = false;
							if (MsgList.size() > 0) {
								display.asyncExec(new Runnable() {
									public void run() {
										if (wsjyxx == null || !wsjyxx.isVisible()) {
											wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
											wsjyxx.setCwxxList(MsgList);
										}
									}
								});
								// Checking stops at the first selected row whose invoice number is
								// empty, so only that one row is reported.
								return ;
							}
						}
					}
				}
			} else {
				ErrorMessage error = new ErrorMessage();
				error.setMessage("请先选择需要补录的发票数据！");
				MsgList.add(error);
				if (MsgList.size() > 0) {
					display.asyncExec(new Runnable() {
						public void run() {
							if (wsjyxx == null || !wsjyxx.isVisible()) {
								wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
								wsjyxx.setCwxxList(MsgList);
							}
						}
					});
					// Having no selected row at all is an error and stops processing.
					return ;
				}
			}
		}
		// The table checks run even when formula errors exist. Those errors are reported first and
		// the table messages are then not shown.
		validateMsgList = new ArrayList<String>();
		if (bar.getPane().getFbzlBut().isVisible()) {
			// 发表资料值验证
			@SuppressWarnings("static-access")
			TableModel tm = bar.getPane().getJmTable().getModel();
			if (tm != null) {
				for (int i = 0; i < tm.getRowCount(); i++) {
					if ((tm.getValueAt(i, 5) != null
							&& "是".equals(String.valueOf(tm.getValueAt(i, 5))))
							&& (tm.getValueAt(i, 8) == null || StringUtils
									.isBlank(String.valueOf(tm
											.getValueAt(i, 8))))) {
						validateMsgList.add(String.valueOf(tm.getValueAt(i, 9))
								+ " 是必报资料，请采集！");
					}

					if (tm.getValueAt(i, 5) != null
							&& tm.getValueAt(i, 12) != null
							&& tm.getValueAt(i, 11) != null
							&& StringUtils.isNotBlank(String.valueOf(tm
									.getValueAt(i, 12)))
							&& StringUtils.isNotBlank(String.valueOf(tm
									.getValueAt(i, 11)))) {

						Calendar startDate = Calendar.getInstance();
						startDate.setTime(DateUtil.toDate(String.valueOf(tm
								.getValueAt(i, 11))));

						Calendar endDate = Calendar.getInstance();
						endDate.setTime(DateUtil.toDate(String.valueOf(tm
								.getValueAt(i, 12))));

						if (startDate.after(endDate)) {
							validateMsgList
									.add(String.valueOf(tm.getValueAt(i, 9))
											+ " 生效日期不能大于截止日期！");
						}
					}

				}
			}
		}
		// Formula errors take priority over table errors, and each kind returns before success is
		// reported.
		if (list.size() > 0) {
			display.asyncExec(new Runnable() {
				public void run() {
					if (wsjyxx == null || !wsjyxx.isVisible()) {
						wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
						wsjyxx.setCwxxList(list);
					}
				}
			});
			return ;
		} else if (validateMsgList.size() > 0) {
			display.asyncExec(new Runnable() {
				public void run() {
					if (wsjyxx == null || !wsjyxx.isVisible()) {
						wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
						wsjyxx.setCwxxsList(validateMsgList);
					}
				}
			});
			return ;
		} else if (flag) {
			// 验证通过
			if (bz == 0) {
				display.asyncExec(new Runnable() {
					public void run() {
						if (validateMsgList != null && validateMsgList.size() > 0) {
							SwingUtilities.invokeLater(new Runnable(){
								@Override
								public void run() {
									wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
									wsjyxx.setCwxxsList(validateMsgList);
								}
							});
						} else {
							bar.getErrmsgBut().setVisible(false);
							MessageBox messageBox = new MessageBox(bar.getPane()
									.getCellPane().getShell(),
									64);
							messageBox.setText("提示");
							messageBox.setMessage("校验成功，可以预览或是提交申报数据！");
							messageBox.open();
						}
					}
				});
			} else {
				// 验证成功输出PDF文件
				bar.getPane().getWsframe();
				String pdf = "";
				pdf = bar.getPane()
						.getCellPane()
						.getWsmethod()
						.manipulatePdf(
								bar.getPane().getCellPane().getWsmethod().getYwgnbm());
				// 进入第二屏幕
				showSecondPane();
				// 设置SWT加载pdf文件路径
				bar.getPane().getWsframe().getSecondPane().getCenterPane().setPdfFile(pdf);
				bar.getPane().getWsframe().getFirstPane().getWsmgr().setPdfFilePath(pdf);
			}

		}

	}

}
