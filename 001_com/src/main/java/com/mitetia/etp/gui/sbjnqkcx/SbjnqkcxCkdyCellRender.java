/*
 * Shows, per table row, a 查看打印, 缴款 or 作废 button, chosen by the column's header text, and runs that
 * action when the button is clicked. One instance acts as both renderer and editor for its column.
 * Both paths apply the same per-row visibility rules, so a cell can only be edited where a button
 * was drawn. The editor call records the model and view row in fields. The click listener reads
 * them back, asks the user to confirm, and hands jkProcess or zfProcess to a LoadingWorker. Those
 * methods reread the row from the same fields.
 */
package com.mitetia.etp.gui.sbjnqkcx;

import com.mitetia.etax.biz.sbzfandbsb.service.SbzfAndBsbService;
import com.mitetia.etax.bizcall.jk.Jk;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.pzmanage.BcpzVO;
import com.mitetia.etp.gui.qyfp.DriectConnectWb;
import com.mitetia.etp.gui.sbjnqkcx.ckpz.SbjnqkcxCkdyViewFrame;
import com.mitetia.etp.gui.sfzh.syncdata.SfzhSjtb;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.etp.gui.widget.MyTableModel;

import craky.componentc.JCButton;
import craky.componentc.JCMessageBox;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
  * classname : SbjnqkcxCkdyCellRender 
  * function: 查看打印、缴款和作废单元格渲染器。
 *
 */
public class SbjnqkcxCkdyCellRender extends AbstractCellEditor implements TableCellEditor,
		TableCellRenderer {

	/**
	 * serialVersionUID 
	 */
	private static final long serialVersionUID = 1213133132414342L;

	private final Logger logger = Logger.getLogger(SbjnqkcxCkdyCellRender.class);

	/**
	 * Rebuilt on every renderer call, so it only ever holds the panel for the cell painted last.
	 */
	private JPanel render;

	private JPanel edit;

	/**
	 * Set by both the renderer and the editor. The listener and the two process methods read the
	 * current row from it.
	 */
	private MyTableModel<?> dtm;

	/**
	 * Set only by the editor call. It is a view index, and it stays valid for the listener and the
	 * worker as long as no other cell of this column starts editing.
	 */
	private int row;

	private EtpApp etpApp;

	/**
	 * Fixed at construction. It is both the button label and the key that picks the action branch.
	 */
	private String headerValue;
	
	/**
	 * Overwritten on each render and edit. The listener and the process methods fetch their own
	 * row object from dtm and row instead.
	 */
	private BcpzVO vo;

	/**
	 * Registers itself as both editor and renderer on the given column, so each button column
	 * needs its own instance. SbjnqkcxFrame.sbjnqkcxFrame must already exist, because etpApp is
	 * read from it here.
	 */
	public SbjnqkcxCkdyCellRender(TableColumn tc) {
		this.headerValue = String.valueOf(tc.getHeaderValue());
		this.etpApp = SbjnqkcxFrame.sbjnqkcxFrame.getEtpApp();
		tc.setCellEditor(this);
		tc.setCellRenderer(this);
	}

	/**
	 * When the row does not qualify for the button, returns an empty panel that still carries the
	 * selection colour and bottom border. The row then paints evenly across columns.
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		this.dtm = (MyTableModel<?>) table.getModel();
		this.vo = (BcpzVO) dtm.getRowDataOnViewAt(row);
		
		JMButton btn = new JMButton(headerValue);
		btn.setForeground(new Color(200, 87, 10));
		render = new JPanel();
		// 只设置下边框
		render.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		if (isSelected) {
			render.setBackground(new Color(192, 226, 247));
		} else {
			render.setBackground(Color.WHITE);
		}

		// Both tests use String.contains on the literal, so a code passes if it appears anywhere
		// inside the listed text.
		if ("查看打印".equals(headerValue)) {
			if (StringUtils.isNotBlank(vo.getGnbm()) && "SXA061005005".contains(vo.getGnbm())) {
				return render;
			}
			if (!"10191,61502,10197,10203,10151,10161,10129,10130,10136,10301,10193,10201,10121,10123,10122,10143,10144,10145,10137,10142"
					.contains(vo.getSbblxdm())) {
				return render;
			}
			btn.setPreferredSize(new Dimension(60, 25));
			render.add(btn);
		} else if ("缴款".equals(headerValue)) {
			// A current user whose vtype is "1" gets no 缴款 or 作废 buttons on any row.
			if ("1".equals(CurrentUser.getVtype())) {
				return render;
			}
			// The button shows only when sfqj is "否" and the amount is not written exactly "0.00"
			// or "0". For example, sbje "100" with sfqj "否" shows the button, while sfqj "1" hides
			// it.
			if ("否".equals(vo.getSfqj()) && !"0.00".equals(vo.getSbje()) && !"0".equals(vo.getSbje())) {
				btn.setPreferredSize(new Dimension(30, 25));
				render.add(btn);
			}
		} else if ("作废".equals(headerValue)) {
			if ("1".equals(CurrentUser.getVtype())) {
				return render;
			}
			if ("否".equals(vo.getSfqj())
					&& ("网络申报(Internet)".equals(vo.getSbfs()) || "电子申报(专网)".equals(vo.getSbfs()))) {
				btn.setPreferredSize(new Dimension(30, 25));
				render.add(btn);
			}
		}
		return render;
	}

	/**
	 * Uses the same rules as the renderer, but only buttons built here get an action command and a
	 * listener. The button the user clicks is therefore always this editor copy.
	 */
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
			int row, int column) {
		this.dtm = (MyTableModel<?>) table.getModel();
		this.row = row;
		this.vo = (BcpzVO) dtm.getRowDataOnViewAt(row);
		JMButton btn = new JMButton(headerValue);
		btn.setPreferredSize(new Dimension(60, 25));
		btn.setFocusable(true);
		// 按钮事件监听
		btn.addActionListener(new SbjnqkcxCkdyCellRenderMgr());
		edit = new JPanel();
		// 只设置下边框
		edit.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		// 编辑状态下,按钮单元格颜色与选择颜色一致
		edit.setBackground(new Color(192, 226, 247));
		if ("查看打印".equals(headerValue)) {
			// This single condition combines the renderer's two early returns for the 查看打印 column.
			if (StringUtils.isNotBlank(vo.getGnbm()) && "SXA061005005".contains(vo.getGnbm())
					|| !"10191,61502,10197,10203,10151,10161,10129,10130,10136,10301,10193,10201,10121,10123,10122,10143,10144,10145,10137,10142"
							.contains(vo.getSbblxdm())) {
				return edit;
			}
			btn.setActionCommand("OpenCkdy");
			btn.setPreferredSize(new Dimension(60, 25));
			edit.add(btn);
		} else if ("缴款".equals(headerValue)) {
			if ("1".equals(CurrentUser.getVtype())) {
				return edit;
			}
			if (!("否".equals(vo.getSfqj()) && !"0.00".equals(vo.getSbje()) && !"0".equals(vo
					.getSbje()))) {
				return edit;
			}
			btn.setActionCommand("OpenJk");
			btn.setPreferredSize(new Dimension(30, 25));
			edit.add(btn);
		} else if ("作废".equals(headerValue)) {
			if ("1".equals(CurrentUser.getVtype())) {
				return edit;
			}
			if (!("否".equals(vo.getSfqj())
					&& ("网络申报(Internet)".equals(vo.getSbfs()) || "电子申报(专网)".equals(vo.getSbfs())))) {
				return edit;
			}
			btn.setActionCommand("OpenZf");
			btn.setPreferredSize(new Dimension(30, 25));
			edit.add(btn);
		}
		return edit;
	}

	/**
	 * The column stores no value. Editing exists only so that the button can receive the click.
	 */
	@Override
	public Object getCellEditorValue() {
		return null;
	}

	/**
	 * Dispatches on the action command set by the editor. Each editor call attaches a fresh
	 * instance to a fresh button.
	 */
	private class SbjnqkcxCkdyCellRenderMgr implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			String cmd = ((JCButton) e.getSource()).getActionCommand();
			BcpzVO vo = (BcpzVO) dtm.getRowDataOnViewAt(row);
			if (("OpenCkdy").equals(cmd)) {
				// A row with an sssqlsh opens the in-app view frame. Without one, it goes through
				// DriectConnectWb with the action "sbbxxcx".
				if (StringUtils.isNotBlank(vo.getSssqlsh())) {
					// Acts as a shared flag, so that repeated clicks do not open a second view. It
					// is set to true here, before the sync and the frame construction.
					if (CurrentUser.isOpenCkdy()) {
						return;
					} else {
						CurrentUser.setOpenCkdy(true);
						// Syncs the status for this sssqlsh before the view frame is built from
						// it.
						SfzhSjtb.syncSingleSbzt(vo.getSssqlsh());
						SbztVO svo = new SbztVO();
						svo.setSssqlsh(vo.getSssqlsh());
						svo.setSssxbm(vo.getGnbm());
						SbjnqkcxCkdyViewFrame sbjnqkcxCkdyViewFrame = new SbjnqkcxCkdyViewFrame(
								svo, etpApp);
						ModelUtil.newInstance().setModel(SbjnqkcxFrame.sbjnqkcxFrame,
								sbjnqkcxCkdyViewFrame);
					}
				} else {
					DriectConnectWb dconn = new DriectConnectWb(etpApp, vo);
					dconn.connectByAction("sbbxxcx");
				}
				return;
			}
			if (("OpenJk").equals(cmd)) {
				// Amounts of 1 yuan or less are refused with an information box. For example, sbje
				// "0.50" parses to 0.5, so no payment starts.
				if (Double.parseDouble(vo.getSbje()) <= 1) {
					JCMessageBox box = JCMessageBox.createInformationMessageBox(
							SbjnqkcxFrame.sbjnqkcxFrame, "提示", "您本次申报的金额小于等于1元，无需缴款！");
					box.open();
					return;
				}
				Jk jk = new Jk();
				String[] jkqxArray = null;
				// jkqx can hold several deadlines separated by commas. A single value is wrapped
				// in a one-element array, so the loop handles both cases.
				if (vo.getJkqx().indexOf(",") != -1) {
					jkqxArray = vo.getJkqx().split(",");
				} else {
					jkqxArray = new String[]{vo.getJkqx()};
				}
				boolean sfgq = false;
				// The server date, not the local clock, is cut to midnight and compared with each
				// deadline. The first deadline that the server day lies after marks the row
				// overdue, and the loop stops.
				for (String tmp : jkqxArray) {
					Calendar serverDate = Calendar.getInstance();
					serverDate.setTime(CurrentUser.get_ServerDate());
					// 将比较时间归零
					serverDate.set(Calendar.HOUR_OF_DAY, 0);
					serverDate.clear(Calendar.MINUTE);
					serverDate.clear(Calendar.SECOND);
					serverDate.clear(Calendar.MILLISECOND);
					Calendar jkqxCal = Calendar.getInstance();
					// Blank entries, such as one left by a trailing comma, are skipped.
					if (StringUtils.isNotBlank(tmp)) {
						jkqxCal.setTime(DateUtil.toDate(tmp));
						if (serverDate.after(jkqxCal)) {
							sfgq = true;
							break;
						}
					}
				}
				DecimalFormat df = new DecimalFormat("0.00");
				JCMessageBox box;
				if (sfgq) {
					// 已过缴款期限:查询滞纳金,并与申报金额合并计算
					if (!jk.getZnj(vo.getSblsh())) {
						box = JCMessageBox.createErrorMessageBox(SbjnqkcxFrame.sbjnqkcxFrame, "错误",
								CurrentUser.getErrorMsg());
						box.open();
						return;
					}

					try {
						// A blank znj counts as zero. For example, znj "12.5" with sbje "100"
						// gives yjnze 112.5, which the dialog shows as "112.50".
						String znj = (String) VtdXmlOperateUtil.selectByXpath(
								jk.getReturnXml(), "/tirippackage/returntype/body/item/znj");
						Double yjnze = Double.parseDouble(StringUtils.isNotBlank(znj) ? znj : "0.00")
								+ Double.parseDouble(StringUtils.isNotBlank(vo.getSbje()) ? vo
										.getSbje() : "0.00");
						box = JCMessageBox.createQuestionMessageBox(SbjnqkcxFrame.sbjnqkcxFrame,
								"提示", "申报流水号：" + vo.getSblsh() + "，已过缴款期限，需缴纳滞纳金合计:"
										+ df.format(Double.parseDouble(StringUtils.isNotBlank(znj) ? znj : "0.00"))
										+ "元；实际应缴纳税额合计:"
										+ df.format(Double.parseDouble(StringUtils.isNotBlank(vo.getSbje()) ? vo.getSbje() : "0.00"))
										+ "元；本次缴款应扣税额合计:" + df.format(yjnze) + "元,确定需要缴款吗？");
						box.setModal(true);
						int res = box.open();
						// 4: 用户确认
						if (res != 4) {
							return;
						}
					} catch (Exception e1) {
						box = JCMessageBox.createErrorMessageBox(SbjnqkcxFrame.sbjnqkcxFrame, "错误",
								"查询滞纳金数据失败。");
						box.open();
						return;
					}
				} else {
					// Not overdue: only the declared amount is shown, and a blank amount is
					// treated as zero.
					box = JCMessageBox.createQuestionMessageBox(SbjnqkcxFrame.sbjnqkcxFrame, "提示",
							"申报流水号：" + vo.getSblsh() + "，本次缴款应扣税额合计:"
									+ df.format(Double.parseDouble(StringUtils.isNotBlank(vo.getSbje()) ? vo.getSbje() : "0.0"))
									+ "元，确定需要缴款吗？");
					box.setModal(true);
					int res = box.open();
					if (res != 4) {
						return;
					}
				}

				// The worker is given this instance and the method name "jkProcess", which is the
				// public method below.
				LoadingWorker worker = new LoadingWorker(SbjnqkcxFrame.sbjnqkcxFrame,
						SbjnqkcxCkdyCellRender.this, "jkProcess");

				worker.execute();
				return;
			}
			if (("OpenZf").equals(cmd)) {
				JCMessageBox box = JCMessageBox.createQuestionMessageBox(
						SbjnqkcxFrame.sbjnqkcxFrame, "作废", "该事项已申报,确定需要作废吗?");
				box.setModal(true);
				int res = box.open();
				if (res != 4) {
					return;
				}
				LoadingWorker worker = new LoadingWorker(SbjnqkcxFrame.sbjnqkcxFrame,
						SbjnqkcxCkdyCellRender.this, "zfProcess");

				worker.execute();
			}
		}

	}

	/**
	 * Voids the declaration via doSbbZfNew, using sblsh, sssqlsh and gnbm. On success it removes
	 * the row from the frame's table model and refreshes the page. It returns the message box
	 * either way, for the caller to show.
	 */
	public JCMessageBox zfProcess() throws Exception {
		JCMessageBox box = null;
		BcpzVO vo = (BcpzVO) dtm.getRowDataOnViewAt(row);
		SbzfAndBsbService service = SpringBeanManager.sbzfAndBsbService;
		boolean result = service.doSbbZfNew(vo.getSblsh(), vo.getSssqlsh(), vo.getGnbm());
		if (result) {
			box = JCMessageBox.createInformationMessageBox(SbjnqkcxFrame.sbjnqkcxFrame, "信息",
					"作废成功！");
			SbjnqkcxFrame.sbjnqkcxFrame.ssbTable.getModel().delRowAt(row);
			SbjnqkcxFrame.sbjnqkcxFrame.ssbTable.updateCurPage();
		} else {
			box = JCMessageBox.createErrorMessageBox(SbjnqkcxFrame.sbjnqkcxFrame, "提示",
					CurrentUser.getErrorMsg());
		}
		return box;
	}

	/**
	 * Submits the payment with sblsh sent as zgsbxh, the row's sssqlsh, the user's djgljgdm and an
	 * empty dwsbh. On success it sets sfqj to "1", so after the refresh the renderer's "否" test
	 * fails and both the 缴款 and 作废 buttons disappear for that row.
	 */
	public JCMessageBox jkProcess() throws Exception {
		JCMessageBox box = null;
		BcpzVO vo = (BcpzVO) dtm.getRowDataOnViewAt(row);

		Jk jk = new Jk();
		Map<String, String> param = new HashMap<String, String>();
		param.put("zgsbxh", vo.getSblsh());
		param.put("sssqlsh", vo.getSssqlsh());
		param.put("djgljgdm", CurrentUser.get_Djgljgdm());
		param.put("dwsbh", "");
		boolean result = jk.submitSbbJkNew(param);
		if (result) {
			box = JCMessageBox.createInformationMessageBox(SbjnqkcxFrame.sbjnqkcxFrame, "信息",
					"缴款成功,本次缴款金额为:" + vo.getSbje() + "元");
			vo.setSfqj("1");
			SbjnqkcxFrame.sbjnqkcxFrame.ssbTable.updateCurPage();
		} else {
			box = JCMessageBox.createErrorMessageBox(SbjnqkcxFrame.sbjnqkcxFrame, "提示",
					CurrentUser.getErrorMsg());
		}
		return box;
	}
}
