/*
 * Dispatches the toolbar commands of the employee maintenance pane: opening the add, modify and
 * import dialogs, saving the template file, and running query, export and sync jobs on a
 * LoadingWorker. actionPerformed runs on the event thread and stores what the jobs need in fields
 * before starting them. file holds the export path that dcProcess reads, and sjsj and rzzt hold
 * the sync scope and status that doSjtbProcess reads. loading holds the worker whose label
 * doSjtbProcess passes to the sync service. After a successful sync, cxProcess reloads the current
 * tab.
 */
package com.mitetia.etp.gui.xxwh;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.model.YgxxVO;
import com.mitetia.etp.gui.widget.JMFileDialog;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCMessageBox;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.log4j.Logger;

public class XxwhMgr implements ActionListener {
	private final Logger logger = Logger.getLogger(XxwhMgr.class);
	private XxwhPane frame;
	private Window mainframe;
	/**
	 * Set just before a sync worker starts; doSjtbProcess reads its label, so it must be set by
	 * then.
	 */
	LoadingWorker loading = null;
	private JMFileDialog file;
	/**
	 * "1" or "0", set by the two sync commands before doSjtbProcess reads it.
	 */
	private String sjsj;
	/**
	 * Status taken from the sync combo box; doSjtbProcess replaces an empty value with "%".
	 */
	private String rzzt;

	public XxwhMgr(XxwhPane frame) {
		this.frame = frame;
		this.mainframe = frame.getFrame();
	}

	public String getSjsj() {
		return sjsj;
	}

	public void setSjsj(String sjsj) {
		this.sjsj = sjsj;
	}

	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if (cmd.equals("ETP_XXWH_TJ")) {
			// The dialog is opened with a null record for adding.
			new ModifyDialog(frame, "保存", null);
		} else if (cmd.equals("ETP_XXWH_XG")) {
			if (frame.getSelectedRow() != -1) {
				// The tab index chooses the record: 0 takes the domestic selection, and any other
				// index takes the foreign one.
				int yglx = frame.getTabPane().getSelectedIndex();
				new ModifyDialog(frame, "修改", yglx == 0 ? frame.getGnxgdata()
						: frame.getGwxgdata());
			} else {
				JCMessageBox.createErrorMessageBox(mainframe, "错误",
						"请选择要修改的员工信息行！").open();
			}
		} else if (cmd.equals("ETP_XXWH_DRXX")) {
			new DrxxDialog(frame);
		} else if (cmd.equals("ETP_XXWH_TXMB")) {
			file = new JMFileDialog();
			file.setFileFilter(new FileNameExtensionFilter("*.xls", "xls"));
			file.setAcceptAllFileFilterUsed(false);
			file.setDialogTitle("下载员工信息模板");
			// The default name joins the fixed prefix, the current date as formatted by DateUtil,
			// and ".xls".
			file.setFileName(new StringBuilder("员工信息模板")
					.append(DateUtil.format(Calendar.getInstance().getTime()))
					.append(".xls").toString());
			if (file.saveDialog(mainframe)) {
				// The template is a plain file copy of ExcelHelper.YGXXMB, and the result only
				// chooses the message.
				boolean flag = FileUtil.copyFile(ExcelHelper.YGXXMB,
						file.getAbsolutePathName());
				if (flag) {
					JCMessageBox.createInformationMessageBox(mainframe, "提示",
							"员工信息模板下载成功！").open();
				} else {
					JCMessageBox.createErrorMessageBox(mainframe, "提示",
							"员工信息模板下载失败！").open();
				}
			}
		} else if (cmd.equals("ETP_XXWH_CX")) {
			// This local worker is separate from the loading field, which only the sync jobs use.
			LoadingWorker loading = new LoadingWorker(mainframe, this,
					"cxProcess");
			loading.setProcessInfo("正在查询员工信息,请稍候...");
			loading.execute();
		} else if (cmd.equals("ETP_XXWH_DC")) {
			List<YgxxVO> gnlist = (List<YgxxVO>) frame.getGnTable().getData();
			List<YgxxVO> gwlist = (List<YgxxVO>) frame.getGwTable().getData();
			// Export is refused only when both tables are null or empty; one non-empty table is
			// enough.
			if ((gnlist == null || gnlist.size() <= 0)
					&& (gwlist == null || gwlist.size() <= 0)) {
				JCMessageBox.createErrorMessageBox(mainframe, "错误", "没有要导出的数据")
						.open();
				return;
			} else {
				file = new JMFileDialog();
				file.setFileFilter(new FileNameExtensionFilter("*.xls", "xls"));
				file.setAcceptAllFileFilterUsed(false);
				file.setDialogTitle("导出员工信息");
				file.setFileName(new StringBuilder("员工信息")
						.append(DateUtil.format(Calendar.getInstance()
								.getTime())).append(".xls").toString());
				// file keeps the chosen path for dcProcess, so it is set before the worker runs.
				if (file.saveDialog(frame)) {
					LoadingWorker dcloading = new LoadingWorker(mainframe,
							this, "dcProcess");
					dcloading.setProcessInfo("正在导出员工信息，请稍候...");
					dcloading.execute();
				}
			}
		} else if (cmd.equals("ETP_XXWH_TBSQ")) {
			String tempStr = "";
			rzzt = frame.getTbztCbxValue();
			// An empty status adds a hint to the confirmation question.
			if (rzzt.equals("")) {
				tempStr = "（您可以根据员工在职状态选择相关操作以减少下载数量和节省下载时间）";
			}
			JCMessageBox box = JCMessageBox.createQuestionMessageBox(
					mainframe, "确认", "上期员工信息是指您最近一次通过个税申报模块申报过的员工信息"
							+ tempStr + ",您确认更新本地数据吗？");
			// Unless open() returns 4, nothing changes and no worker starts.
			if (box.open() != 4) {
				return;
			}
			setSjsj("1");// 1：上期；0：全部
			loading = new LoadingWorker(mainframe, this, "doSjtbProcess");
			loading.setProcessInfo("正在同步员工信息,员工数量多的情况下可能需要较长时间,请等待...");
			loading.execute();
		} else if (cmd.equals("ETP_XXWH_TBQB")) {
			String tempStr = "";
			rzzt = frame.getTbztCbxValue();
			if (rzzt.equals("")) {
				tempStr = "（你可以根据任职状态来选择操作,减少下载数量与时间）";
			}
			JCMessageBox box = JCMessageBox.createQuestionMessageBox(mainframe,
					"确认", "所有员工信息是指您通过个税申报模块申报过的所有员工信息" + tempStr
							+ ",您确认更新本地数据吗？");
			if (box.open() != 4) {
				return;
			}
			setSjsj("0");
			loading = new LoadingWorker(mainframe, this, "doSjtbProcess");
			loading.setProcessInfo("正在同步员工信息,员工数量多的情况下可能需要较长时间,请等待...");
			loading.execute();
		}
	}

	/**
	 * Writes both tables' data to the path chosen in the export command; the box reports
	 * ExcelHelper's result.
	 */
	public JCMessageBox dcProcess() {
		JCMessageBox box = null;
		List<YgxxVO> gnlist = (List<YgxxVO>) frame.getGnTable().getData();
		List<YgxxVO> gwlist = (List<YgxxVO>) frame.getGwTable().getData();
		String url = file.getAbsolutePathName();
		if (ExcelHelper.exportSheetData(gnlist, gwlist, url)) {
			box = JCMessageBox.createInformationMessageBox(mainframe, "提示",
					"导出excel文件成功！");
		} else {
			box = JCMessageBox.createErrorMessageBox(mainframe, "提示",
					"导出excel文件失败！");
		}
		return box;
	}

	public JCMessageBox doSjtbProcess() {
		logger.info("doSjtbProcess 同步员工信息 start");
		JCMessageBox box = null;
		boolean res = false;
		// The empty status becomes "%" and stays in the field until a sync command reads the combo
		// box again.
		if (this.getRzzt().equals("")) {
			this.setRzzt("%");
		}
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("djxh", CurrentUser.get_DsdjXh());
		param.put("sqsj", this.getSjsj());
		param.put("rzzt", this.getRzzt());
		logger.info("doSjtbProcess 同步员工信息 djxh  :" + CurrentUser.get_DsdjXh());
		logger.info("doSjtbProcess 同步员工信息 sqsj  :" + this.getSjsj());
		logger.info("doSjtbProcess 同步员工信息 rzzt  :" + rzzt);
		try {
			// An exception is printed and res stays false, so the general failure box below is the
			// one returned.
			res = SpringBeanManager.sjtbService.doYgxxTb(param, box,
					loading.getLabel());
		} catch (Exception ex) {
			ex.printStackTrace();
			box = JCMessageBox.createErrorMessageBox(mainframe, "提示",
					"同步员工信息失败，请稍后重试!");
			box.setDetailMess(ex + "");
		}
		if (!res) {
			box = JCMessageBox.createErrorMessageBox(mainframe, "提示",
					"同步员工信息失败，请稍后重试!");
		} else {
			box = JCMessageBox.createInformationMessageBox(mainframe, "提示",
					"同步员工信息成功!");
			// Reloads the current tab after a successful sync; the box it returns is dropped, so
			// only the success message is shown.
			this.cxProcess();
		}
		logger.info("doSjtbProcess 同步员工信息 end");
		return box;
	}

	/**
	 * Builds a query record from the search fields and reloads only the current tab, returning a
	 * hint box when nothing is found and null otherwise.
	 */
	public JCMessageBox cxProcess() {
		JCMessageBox box = null;
		YgxxVO ygxx = new YgxxVO();
		// Integer.valueOf throws NumberFormatException if get_Djxh() returns non-numeric text.
		ygxx.setNsrnbm(Integer.valueOf(CurrentUser.get_Djxh()));
		ygxx.setXm(frame.getCxxmText().getText());
		// The same name text fills both xm and xm_e.
		ygxx.setXm_e(frame.getCxxmText().getText());
		ygxx.setSfzmlb_dm(frame.getCxzjlxCom().getSelectedKey());
		ygxx.setSfzmhm(frame.getCxzjhmText().getText());
		ygxx.setZhdjzt_dm(frame.getCxztCom().getSelectedKey());
		if (frame.getTabPane().getSelectedIndex() == 0) {
			List<YgxxVO> gnlist = frame.getXxwhService().queryGnYgxx(ygxx);
			// The old rows are cleared before the new page data is set.
			frame.getGnTable().getData().clear();
			frame.getGnTable().setPageData(gnlist);
			if (gnlist == null || gnlist.size() == 0) {
				box = JCMessageBox.createInformationMessageBox(mainframe, "提示",
						"未查询到国内员工信息，请重新输入查询条件。");
			}
		} else {
			List<YgxxVO> gwlist = frame.getXxwhService().queryGwYgxx(ygxx);
			frame.getGwTable().getData().clear();
			frame.getGwTable().setPageData(gwlist);
			if (gwlist == null || gwlist.size() == 0) {
				box = JCMessageBox.createInformationMessageBox(mainframe, "提示",
						"未查询到国外员工信息，请重新输入查询条件。");
			}
		}
		return box;
	}

	public String getRzzt() {
		return rzzt;
	}

	public void setRzzt(String rzzt) {
		this.rzzt = rzzt;
	}
}
