/*
 * Handles the toolbar and button commands of the first step of a two-step filing screen. Toolbar
 * commands toggle the frame's top pane and the tab pane, then refresh the toolbar icons.
 * Validation walks the attachment table and keeps its messages in validateMsgList, which the
 * error-list command reads later. A clean preview run renders the PDF, switches to the second card
 * and fills its attachment table.
 */
package com.mitetia.etp.gui.ws.wswb;

import com.mitetia.etax.bizimpl.sb.model.DzbdflzlGl;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.RowRenderer;

import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.table.TableModel;

import org.apache.commons.lang.StringUtils;

/**
 * 电子报盘网上申报扩展变更Mgr(控制层)
 * @category 电子报盘网上申报扩展变更Mgr
 */
public class WsWbFirstMgr implements ActionListener {

	private WsWbFirstPane pane;
	private WsWbJyxx wsjyxx;
	/**
	 * Null until the first validation, then replaced on each run; the error-list command reads
	 * null as not yet validated and empty as no errors.
	 */
	private List<String> validateMsgList;
	/**
	 * Created once and reused by every preview of the attachment list.
	 */
	private JMNorTable jmNorTable;

	/**
	 * Constructor
	 * @param pane
	 */
	public WsWbFirstMgr(WsWbFirstPane pane) {
		this.pane = pane;
		jmNorTable = new JMNorTable();
	}

	/**
	 * 业务处理
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if (cmd.equals("SB_TOOL_UP")) {
			if (pane.getWsframe().getTopPane().isVisible()) {
				pane.getWsframe().getTopPane().setVisible(false);
			} else {
				pane.getWsframe().getTopPane().setVisible(true);
			}
			updateButState();
		} else if (cmd.equals("SB_TOOL_RIGHT")) {
			if (pane.getTabPane().isVisible()) {
				pane.getTabPane().setVisible(false);
			} else {
				pane.getTabPane().setVisible(true);
			}
			updateButState();
		} else if (cmd.equals("SB_TOOL_FILL")) {
			// Fill is one switch for both panes: both are shown only when both are hidden,
			// otherwise both are hidden, so top shown and tabs hidden ends with both hidden.
			if (!pane.getWsframe().getTopPane().isVisible()
					&& !pane.getTabPane().isVisible()) {
				pane.getWsframe().getTopPane().setVisible(true);
				pane.getTabPane().setVisible(true);
			} else {
				pane.getWsframe().getTopPane().setVisible(false);
				pane.getTabPane().setVisible(false);
			}
			updateButState();
		} else if (cmd.equals("SB_BUT_GB")) {
			pane.getWsframe().disposeWsframe();
		} else if (cmd.equals("SB_BUT_JY")) {
			// Mode "0" only reports the outcome; mode "1", used by the preview command, also
			// builds the preview when no errors are found.
			validate("0");
		} else if (cmd.equals("SB_BUT_CWXX")) {
			if (validateMsgList == null) {
				JCMessageBox box = JCMessageBox.createInformationMessageBox(pane.getWsframe(), "提示",
						"请先校验表单！");
				box.open();
			} else if (validateMsgList.size() <= 0) {
				JCMessageBox box = JCMessageBox.createInformationMessageBox(pane.getWsframe(), "提示",
						"没有错误信息，可以预览或是提交申报数据！");
				box.open();
			} else {
				wsjyxx = new WsWbJyxx(pane.getWsframe());
				wsjyxx.setCwxxList(validateMsgList);
			}
		} else if (cmd.equals("SB_BUT_TJYL")) {
			validate("1");
		}
	}

	/*
	 * 校验表单
	 */
	private void validate(String jyType) {
		// A fresh list each run, so messages never carry over from an earlier validation.
		validateMsgList = new ArrayList<String>();
		TableModel tm = pane.getJmTable().getModel();
		if (tm != null) {
			for (int i = 0; i < tm.getRowCount(); i++) {
				// A row whose column 5 reads "是" (yes) is required, and its column 8 must then be
				// non-blank; column 9 gives the name used in the message.
				if (tm.getValueAt(i, 5) != null
						&& "是".equals(String.valueOf(tm.getValueAt(i, 5)))) {
					if (tm.getValueAt(i, 8) == null
							|| StringUtils.isBlank(String.valueOf(tm.getValueAt(i, 8)))) {
						validateMsgList.add(String.valueOf(tm.getValueAt(i, 9)) + " 是必报资料，请采集！");
					}
				}
				// When columns 11 and 12 both hold non-blank text, they are parsed as start and
				// end dates, and a start later than the end is reported; equal dates pass.
				if (tm.getValueAt(i, 5) != null && tm.getValueAt(i, 12) != null && tm.getValueAt(i, 11) != null) {
					if (StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i, 12)))
							&& StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i, 11)))) {
						Calendar startDate = Calendar.getInstance();
						startDate.setTime(DateUtil.toDate(String.valueOf(tm.getValueAt(i, 11))));
						Calendar endDate = Calendar.getInstance();
						endDate.setTime(DateUtil.toDate(String.valueOf(tm.getValueAt(i, 12))));
						if (startDate.after(endDate)) {
							validateMsgList.add(String.valueOf(tm.getValueAt(i, 9)) + " 生效日期不能大于截止日期！");
						}
					}
				}
			}
		}
		// Any message opens the error dialog instead, so a preview is only built from a table with
		// no errors.
		if (validateMsgList.size() > 0) {
			wsjyxx = new WsWbJyxx(pane.getWsframe());
			wsjyxx.setCwxxList(validateMsgList);
		} else {
			if ("0".equals(jyType)) {
				JCMessageBox box = JCMessageBox.createInformationMessageBox(pane.getWsframe(), "提示",
						"校验成功，可以预览或是提交申报数据！");
				box.open();
			} else if ("1".equals(jyType)) {
				previewHtml(pane.getWsframe().getXmlString());
				previewFlzl();
			}
		}
	}

	private void previewHtml(String xmlString) {
		// The file util turns the frame's PDF model and the XML into a PDF file and returns its
		// path, which is stored on the frame and then loaded into the second pane's viewer.
		String path = pane.getWsframe().getWsDzbdFileUtil().maniwbwsPdf(pane.getWsframe().getPdfModel(), xmlString);
		pane.getWsframe().setPdfFilePath(path);
		showSecondPane();
		pane.getWsframe().getSecondPane().getPdfvPane().setPdfFile(path);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void previewFlzl() {
		// The three arrays are parallel, one entry per displayed column, and must keep the same
		// length and order.
		String[] columnsName = new String[] { "附报资料名称", "附报资料地址", "缩略图", "大小", "生效日期", "截止日期", "份数" };
		Class[] columnsClass = new Class[] { RowRenderer.class, RowRenderer.class, WsWbMgeTableSltCellRender.class, RowRenderer.class, RowRenderer.class, RowRenderer.class, RowRenderer.class };
		String[] getMethodsName = new String[] { "getFlzlmc", "getFlzl_dz", "getSlt", "getDx", "getSxrq", "getJzrq", "getFlzlfs" };
		int[] columnsWidth = new int[] { 200, 0, 150, 100, 80, 80, 10 };
		ArrayList previewFlzlList = new ArrayList();
		TableModel tm = pane.getJmTable().getModel();
		if (tm != null) {
			for (int i = 0; i < tm.getRowCount(); i++) {
				// Only rows with a non-blank column 8 are listed; null cells become empty strings
				// rather than "null".
				if (tm.getValueAt(i, 8) != null
						&& StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i, 8)))) {
					DzbdflzlGl dzbdflzlGl = new DzbdflzlGl();
					dzbdflzlGl.setFlzlmc(String.valueOf(tm.getValueAt(i, 9) == null ? "" : tm.getValueAt(i, 9)));
					dzbdflzlGl.setFlzl_dz(String.valueOf(tm.getValueAt(i, 1) == null ? "" : tm.getValueAt(i, 1)));
					dzbdflzlGl.setDx(String.valueOf(tm.getValueAt(i, 3) == null ? "" : tm.getValueAt(i, 3)));
					dzbdflzlGl.setSxrq(String.valueOf(tm.getValueAt(i, 11) == null ? "" : tm.getValueAt(i, 11)));
					dzbdflzlGl.setJzrq(String.valueOf(tm.getValueAt(i, 12) == null ? "" : tm.getValueAt(i, 12)));
					dzbdflzlGl.setFlzlfs(String.valueOf(tm.getValueAt(i, 14) == null ? "" : tm.getValueAt(i, 14)));
					previewFlzlList.add(dzbdflzlGl);
				}
			}
		}
		jmNorTable.setPreferredSize(new Dimension(1024, 450));
		jmNorTable.getTable().setRowHeight(80);
		jmNorTable.setTableModel(columnsName, columnsClass, getMethodsName,previewFlzlList);
		jmNorTable.setColumnsWidthData(columnsWidth, null);
		// The table fills the center of the attachment pane; the two blank labels below pad it by
		// 5 pixels at the top and 15 on the left.
		pane.getWsframe().getSecondPane().getFbzlPane().add(jmNorTable, BorderLayout.CENTER);
		new WsWbMgeTableSltCellRender(jmNorTable.getTable().getColumn("缩略图"));
		// 修改table边距
		JLabel topLabel = new JLabel();
		topLabel.setBackground(Color.WHITE);
		topLabel.setPreferredSize(new Dimension(-1, 5));
		pane.getWsframe().getSecondPane().getFbzlPane().add(topLabel, BorderLayout.NORTH);
		JLabel leftLabel = new JLabel();
		leftLabel.setBackground(Color.WHITE);
		leftLabel.setPreferredSize(new Dimension(15, -1));
		pane.getWsframe().getSecondPane().getFbzlPane().add(leftLabel, BorderLayout.WEST);
	}

	private void updateButState() {
		// Icons follow the current visibility and are refreshed after every toggle: the fill icon
		// marks the both-hidden state, while the up and right icons track their own panes.
		if (!pane.getWsframe().getTopPane().isVisible()
				&& !pane.getTabPane().isVisible()) {
			pane.getFillBut().setIcon(EtpUtil.getBlue("020.png"));
		} else {
			pane.getFillBut().setIcon(EtpUtil.getBlue("031.png"));
		}
		if (pane.getWsframe().getTopPane().isVisible()) {
			pane.getUpBut().setIcon(EtpUtil.getBlue("025.png"));
		} else {
			pane.getUpBut().setIcon(EtpUtil.getBlue("026.png"));
		}
		if (pane.getTabPane().isVisible()) {
			pane.getRightBut().setIcon(EtpUtil.getBlue("024.png"));
		} else {
			pane.getRightBut().setIcon(EtpUtil.getBlue("021.png"));
		}
	}

	/**
	 * 显示第二个内容面板
	 */
	public void showSecondPane() {
		CardLayout cardLayout = pane.getWsframe().getCardLayout();
		// CardLayout picks the card by the second pane's name, which must match the name it was
		// added under.
		cardLayout.show(pane.getWsframe().getCenterPane(), pane.getWsframe().getSecondPane().getName());
		pane.getWsframe().getFlowpane().setFlowStep(2);
		// A programmatic click on the up button runs its listeners as if the user had pressed it.
		if (!pane.getWsframe().getTopPane().isVisible()) {
			pane.getUpBut().doClick();
		}
	}
}
