/*
 * Handles the search and navigation commands of the tax-handling footprint view. On the search
 * command it copies the panel's date range and checkbox states into its public fields and
 * validates them, then passes itself and the name bazjcxProcess to a LoadingWorker. bazjcxProcess
 * turns the saved flags into a category list, asks BszjPanel for the records, fills the summary
 * table and shows the "main" card. Any other command whose second underscore-separated part is
 * "main" just switches back to that card.
 */
package com.mitetia.etp.gui.swgj.bszj;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 办税足迹
 * 
 * */
public class BszjMgr implements ActionListener {
	private static Logger logger = Logger.getLogger(BszjMgr.class);
	private BszjPanel bszjPanel;
	/**
	 * Set on each accepted search; bazjcxProcess uses it to end the loading display when nothing
	 * is found.
	 */
	LoadingWorker loading;

	public String sbrqzDate;
	public String sbrqqDate;
	public boolean jc1Checked;
	public boolean jc2Checked;
	public boolean jc3Checked;
	public boolean jc4Checked;

	public BszjMgr(BszjPanel bszjPanel) {
		super();
		this.bszjPanel = bszjPanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if ("CX_BUT".equals(command)) {

			sbrqqDate = bszjPanel.getComb1().getDateString();
			sbrqzDate = bszjPanel.getComb2().getDateString();
			jc1Checked = bszjPanel.getJc1().isSelected();
			jc2Checked = bszjPanel.getJc2().isSelected();
			jc4Checked = bszjPanel.getJc4().isSelected();

			if (StringUtils.isBlank(sbrqqDate) || StringUtils.isBlank(sbrqzDate)) {
				JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "错误", "申报日期起止日期未输入完整！").open();
				return;
			}
			// Date.valueOf needs yyyy-mm-dd text and throws otherwise; after is strict, so equal
			// start and end dates pass this check.
			if (Date.valueOf(sbrqqDate).after(Date.valueOf(sbrqzDate))) {
				JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "错误", "截止日期不能小于起始日期！").open();
				return;
			}
			// 查询时间是否晚于2015-01-01
			if (Date.valueOf("2015-01-01").after(Date.valueOf(sbrqqDate))) {
				JCMessageBox.createWarningMessageBox(EtpApp.etpApp.getMainFrame(), "提示", "起始日期不能早于2015年1月1日！").open();
				return;
			}
			if (!jc1Checked && !jc2Checked && !jc4Checked) {
				JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "错误", "请至少选择一个查询范围！").open();
				return;
			}
			loading = new LoadingWorker(EtpApp.etpApp.getMainFrame(), this,
					"bazjcxProcess");
			loading.setProcessInfo("正在查询办税足迹信息，请稍候...");
			loading.execute();

		} else {
			// For example a command "X_main" splits into [X, main] and returns to the main card,
			// while a command without an underscore changes nothing.
			String[] commandArr = command.split("_");
			if (commandArr.length > 1 && "main".equals(commandArr[1])) {
				bszjPanel.getCardLayout().show(bszjPanel, "main");
			}
		}
	}

	public void bazjcxProcess() {

		String cxlb = "";

		// Joins the selected categories with commas, so jc1 plus jc4 gives
		// "NSSB,SBF_SB,SBF_JK,SBF_DJ"; the social insurance box adds three codes at once.
		if (jc1Checked) {
			cxlb += "NSSB";
		}
		if (jc2Checked) {
			if (!"".equals(cxlb)) {
				cxlb += ",";
			}
			cxlb += "ZSJK";
		}
		if (jc4Checked) {
			if (!"".equals(cxlb)) {
				cxlb += ",";
			}
			cxlb += "SBF_SB,SBF_JK,SBF_DJ";
		}

		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("cxlb", cxlb);
		paramMap.put("blrqq", sbrqqDate);
		paramMap.put("blrqz", sbrqzDate);
		paramMap.put("djxh", CurrentUser.getDjxhs());
		paramMap.put("ywlx", "1");
		List<BszjhzVo> list = bszjPanel.getBszjData(paramMap);
		// The table is filled even with an empty list, which clears earlier results before the
		// message appears.
		bszjPanel.getBszjHzTable().setPageData(list);
		bszjPanel.getCardLayout().show(bszjPanel, "main");
		if (list == null || list.isEmpty()) {
			loading.getLoading().end();
			JCMessageBox.createInformationMessageBox(
					EtpApp.etpApp.getMainFrame(), "提示", "未找到符合条件的办税足迹！").open();
		}
	}

}
