/*
 * Handles the button commands of the first form-filling page: it toggles the top and side panels,
 * switches between the form card and the attachment card, saves a draft, and validates. Validation
 * runs the page's JavaScript checks first, then row rules on the attachment table. It keeps the
 * messages in validateMsgList, which the error-list command reads later. When a submit-preview run
 * passes, the browser turns the page data into XML, the XML is rendered to a PDF, and the second
 * page is filled with that PDF and a table of collected attachments before it is shown.
 */
package com.mitetia.etp.gui.ws;

import com.mitetia.etax.bizimpl.sb.model.DzbdflzlGl;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.XmlFileUtil;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.RowRenderer;

import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.table.TableModel;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * <p>
 * Title: WsFirstMgr.java
 * </p>
 * <p>
 * Description: 文书填写第一个面板事件处理器
 * </p>
 * 
 */
public class WsFirstMgr implements ActionListener {

	private static Logger logger = Logger.getLogger(WsFirstMgr.class);
	private WsFirstPane pane;
	private WsJyxx wsjyxx;
	/**
	 * Stays null until the first validation, which lets the error-list command tell "never
	 * validated" apart from "validated with no errors". Each validation that gets past the
	 * JavaScript checks replaces it with a new list.
	 */
	private List<String> validateMsgList;// 保存申报表校验例外信息
	private String pdfFilePath;// PDF文件地址

	/**
	 * Created once per manager and reused by every attachment preview.
	 */
	private JMNorTable jmNorTable;// 申报资料表格

	public WsFirstMgr(WsFirstPane pane) {
		this.pane = pane;
		jmNorTable = new JMNorTable();
	}

	/**
	 * Each command string is tested in its own if rather than an else-if chain, and each known
	 * command matches only one branch. A null action command would throw at the first equals.
	 */
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if (cmd.equals("SB_TOOL_UP")) {
			if (pane.getWsframe().getTopPane().isVisible()) {
				pane.getWsframe().getTopPane().setVisible(false);
			} else {
				pane.getWsframe().getTopPane().setVisible(true);
			}
			updateButState();
		}
		if (cmd.equals("SB_TOOL_RIGHT")) {
			if (pane.getTabPane().isVisible()) {
				pane.getTabPane().setVisible(false);
			} else {
				pane.getTabPane().setVisible(true);
			}
			updateButState();
		}
		if (cmd.equals("SB_TOOL_FILL")) {
			// Both panels toggle together: if either one is showing, both are hidden, otherwise
			// both are shown. For example, top visible and tab hidden leads to both hidden.
			if (pane.getWsframe().getTopPane().isVisible() || pane.getTabPane().isVisible()) {
				pane.getWsframe().getTopPane().setVisible(false);
				pane.getTabPane().setVisible(false);
			} else {
				pane.getWsframe().getTopPane().setVisible(true);
				pane.getTabPane().setVisible(true);
			}
			updateButState();
		}
		if (cmd.equals("SB_TOOL_SQB")) {
			pane.getCardlayout().show(pane.getContextPane(), pane.getHtmlPane().getName());
		}
		if (cmd.equals("SB_TOOL_FBZL")) {
			pane.getCardlayout().show(pane.getContextPane(), pane.getFbzlPane().getName());
		}
		if (cmd.equals("SB_BUT_GB")) {
			pane.getWsframe().disposeWsframe();
		}
		if (cmd.equals("SB_BUT_ZC")) {
			try {
				// The page's doData script is run before saving, and its return value is not used.
				pane.getWebBrowser().executeJavascriptWithResult("return doData();");
				// A non-blank record id means the existing record is updated, otherwise a new one
				// is added. Both calls pass the status code "01".
				if (StringUtils.isNotBlank(pane.getSssquuid())) {
					SpringBeanManager.sssqZbService.updateSssqData(pane, pane.getSssquuid(), "01");
				} else {
					SpringBeanManager.sssqZbService.addSssqData(pane, "01");
				}
				JCMessageBox box = JCMessageBox.createInformationMessageBox(pane.getWsframe(), "提示", "您录入的申请信息保存成功！");
				box.open();
			} catch (Exception e1) {
				JCMessageBox box = JCMessageBox.createErrorMessageBox(pane.getWsframe(), "错误",
						"您录入的申请信息保存时发生错误，请稍后重试！");
				box.open();
			}
		}
		if (cmd.equals("SB_BUT_JY")) {
			validate("0");
		}
		if (cmd.equals("SB_BUT_CWXX")) {
			if (validateMsgList == null) {
				JCMessageBox box = JCMessageBox.createInformationMessageBox(pane.getWsframe(), "提示", "请先校验表单！");
				box.open();
			} else if (validateMsgList.size() <= 0) {
				JCMessageBox box = JCMessageBox.createInformationMessageBox(pane.getWsframe(), "提示",
						"没有错误信息，可以预览或是提交申报数据！");
				box.open();
			} else {
				wsjyxx = new WsJyxx(pane.getWsframe());
				wsjyxx.setCwxxList(validateMsgList);
			}
		}
		if (cmd.equals("SB_BUT_TJYL")) {
			validate("1");
		}

	}

	/**
	 * Only when the attachment button is not selected, it is clicked and then the form button is
	 * clicked, so their actions fire in that order.
	 */
	public void clickChange() {
		if (!pane.getFbzlBut().isSelected()) {
			pane.getFbzlBut().doClick();
			pane.getSqbBut().doClick();
		}
	}

	/**
	 * 校验表单
	 */
	private void validate(String jyType) {
		// ------------------------调用js脚本，检查表单格式信息是否正确------------------------
		pane.getWebBrowser().executeJavascriptWithResult("return doData();");
		// A null result from the check script ends validation silently and leaves any earlier
		// validateMsgList unchanged.
		Object globalObj = pane.getWebBrowser().executeJavascriptWithResult("return globalCheckMain();");
		Object submitObj = null;
		if (globalObj == null) {
			return;
		}
		boolean htmlValidate = false;
		if ((Boolean) globalObj) {
			// The submit script runs only when the global check passes. Its argument is the
			// getGlbm value of the module definition held statically by WsFrame.
			submitObj = pane.getWebBrowser().executeJavascriptWithResult(
					"return ucapSubmitData('" + WsFrame.getNsrzhYwgnmkdy().getGlbm() + "');");
			if (submitObj == null) {
				return;
			}
			// htmlValidate ends up true only when both script results are Boolean true.
			htmlValidate = ((Boolean) globalObj) && ((Boolean) submitObj) ? true : false;
		} else {
			htmlValidate = false;
		}
		// ------------------------检查表单逻辑信息是否正确------------------------
		validateMsgList = new ArrayList<String>();
		// Row rules use fixed column indexes: 5 marks a required item when it equals "是", 8 holds
		// the collected value, 9 is the item name used in messages, and 11 and 12 are the start
		// and end dates.
		TableModel tm = pane.getJmTable().getModel();
		if (tm != null) {
			for (int i = 0; i < tm.getRowCount(); i++) {
				// ---是否必报资料---
				if (tm.getValueAt(i, 5) != null && "是".equals(String.valueOf(tm.getValueAt(i, 5)))) {
					if (tm.getValueAt(i, 8) == null || StringUtils.isBlank(String.valueOf(tm.getValueAt(i, 8)))) {
						validateMsgList.add(String.valueOf(tm.getValueAt(i, 9)) + " 是必报资料，请采集！");
					}
				}
				// ---生效日期应该小于截止日期---
				if (tm.getValueAt(i, 5) != null && tm.getValueAt(i, 12) != null && tm.getValueAt(i, 11) != null) {
					// Dates are compared only when both are non-blank. Equal dates pass, while a
					// start one day after the end adds a message.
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
		// ------------------------校验成功------------------------
		if (htmlValidate) {
			// ---校验成功，并且有错误信息---
			if (validateMsgList.size() > 0) {
				// Row messages pop up only when the script checks also passed. If the scripts
				// fail, nothing is shown here, but the row messages remain in validateMsgList for
				// the error-list command.
				wsjyxx = new WsJyxx(pane.getWsframe());
				wsjyxx.setCwxxList(validateMsgList);
			} else {
				// ---校验成功，提交预览---
				if ("0".equals(jyType)) {
					JCMessageBox box = JCMessageBox.createInformationMessageBox(pane.getWsframe(), "提示", "校验成功，可以预览或是提交申报数据！");
					box.open();
				} else if ("1".equals(jyType)) {
					// ---清理输出xml---
					XmlFileUtil xfu = new XmlFileUtil();
					// The pane's initial XML document is flattened to one line, escaped for a
					// JavaScript string literal and passed to jsonParse, whose string result is
					// the XML to preview.
					xfu.setXmlContent(pane.getInitDoc());
					xfu.initByString();
					String xmlString = (String) pane.getWebBrowser().executeJavascriptWithResult(
							"return jsonParse('" + StringEscapeUtils.escapeJavaScript(
									xfu.getDocument().getRootElement().asXML().replaceAll("\n", "")) + "');");
					// ---去除特殊字符---
					xmlString = xmlString.replaceAll("\r", " ");
					xmlString = xmlString.replaceAll("\n", " ");
					previewHtml(xmlString);
					// With no attachments counted, the second page's attachment card and its
					// button are hidden and the form button is clicked. Otherwise previewFlzl
					// builds the attachment table.
					if (pane.getFlzlCount() > 0) {
						previewFlzl();
					} else {
						pane.getWsframe().getSecondPane().getFbzlPane().setVisible(false);
						pane.getWsframe().getSecondPane().getFbzlBut().setVisible(false);
						pane.getWsframe().getSecondPane().getSqbBut().doClick();
					}
				}
			}
		}
	}

	/**
	 * 预览HTML生成的PDF，显示在第二个面板
	 */
	private void previewHtml(String xmlString) {
		// Blank XML only logs an error, so the window stays on the first page and pdfFilePath
		// keeps its earlier value.
		if (StringUtils.isBlank(xmlString)) {
			logger.error("从HTML提取XML为空!");
			return;
		}
		// ----生成PDF---
		pdfFilePath = pane.getWsDzbdFileUtil().maniDynamicPdf(pane, xmlString);
		// ----跳转到第二个面板---
		showSecondPane();
		// ----显示PDF文件---
		pane.getWsframe().getSecondPane().getHtmlPane().setPdfFile(pdfFilePath);
	}

	/**
	 * 预览附报资料，显示在第二个面板
	 */
	private void previewFlzl() {
		// The count is read through the frame's first pane, not through this pane. The else branch
		// hides the attachment card the same way validate does.
		if (pane.getWsframe().getFirstPane().getFlzlCount() > 0) {
			// ---初始化JMNorTable---
			String[] columnsName = { "附报资料名称", "附报资料地址", "缩略图", "大小", "生效日期", "截止日期", "份数" };
			Class<?>[] columnsClass = { RowRenderer.class, RowRenderer.class, WsMgeTableSltCellRender.class,
					RowRenderer.class, RowRenderer.class, RowRenderer.class, RowRenderer.class };
			String[] getMethodsName = { "getFlzlmc", "getFlzl_dz", "getSlt", "getDx", "getSxrq", "getJzrq",
					"getFlzlfs" };
			// Widths, names, renderer classes and getter names line up by index, seven entries
			// each.
			int[] columnsWidth = { 200, 0, 150, 100, 80, 80, 10 };
			ArrayList<DzbdflzlGl> previewFlzlList = new ArrayList<DzbdflzlGl>();
			// 从表格提取数据
			TableModel tm = pane.getJmTable().getModel();
			if (tm != null) {
				for (int i = 0; i < tm.getRowCount(); i++) {
					// ---是否已经采集---
					if (tm.getValueAt(i, 8) != null && StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i, 8)))) {
						DzbdflzlGl dzbdflzlGl = new DzbdflzlGl();
						dzbdflzlGl.setFlzlmc(String.valueOf(tm.getValueAt(i, 9) == null ? "" : tm.getValueAt(i, 9)));
						dzbdflzlGl
								.setFlzl_dz(String.valueOf(tm.getValueAt(i, 1) == null ? "" : tm.getValueAt(i, 1)));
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
			jmNorTable.setTableModel(columnsName, columnsClass, getMethodsName, previewFlzlList);
			jmNorTable.setColumnsWidthData(columnsWidth, null);
			// The table is added to the attachment card on every run, then the thumbnail column
			// gets a WsMgeTableSltCellRender built on it.
			pane.getWsframe().getSecondPane().getFbzlPane().add(jmNorTable, BorderLayout.CENTER);
			new WsMgeTableSltCellRender(jmNorTable.getTable().getColumn("缩略图"));
		} else {
			pane.getWsframe().getSecondPane().getFbzlPane().setVisible(false);
			pane.getWsframe().getSecondPane().getFbzlBut().setVisible(false);
		}
		// ----跳转到申请表---
		pane.getWsframe().getSecondPane().getSqbBut().doClick();
	}

	/**
	 * 更新三个按钮的图标状态
	 */
	private void updateButState() {
		// The fill icon shows one state while either panel is visible and another when both are
		// hidden. The up and right icons each follow only their own panel.
		if (pane.getWsframe().getTopPane().isVisible() || pane.getTabPane().isVisible()) {
			pane.getFillBut().setIcon(EtpUtil.getBlue("031.png"));
		} else {
			pane.getFillBut().setIcon(EtpUtil.getBlue("020.png"));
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
	 * 显示下一个面板
	 */
	public void showSecondPane() {
		CardLayout cardLayout = pane.getWsframe().getCardLayout();
		// The second page is found in the frame's card layout by its component name, and the flow
		// indicator moves to step 2.
		cardLayout.show(pane.getWsframe().getCenterPane(), pane.getWsframe().getSecondPane().getName());
		pane.getWsframe().getFlowpane().setFlowStep(2);
		// A hidden top panel is reopened by clicking the up button, which also updates the icons
		// when that button is handled by actionPerformed.
		if (!pane.getWsframe().getTopPane().isVisible()) {
			pane.getUpBut().doClick();
		}
	}

	/**
	 * 获得PDF文件路径
	 * 
	 * @return pdfFilePath
	 */
	public String getPdfFilePath() {
		return pdfFilePath;
	}

	/**
	 * 设置PDF文件路径
	 * 
	 * @param pdfFilePath
	 */
	public void setPdfFilePath(String pdfFilePath) {
		this.pdfFilePath = pdfFilePath;
	}

}
