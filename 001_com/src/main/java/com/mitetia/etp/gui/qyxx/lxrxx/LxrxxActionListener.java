/*
 * Handles the contact panel's button commands and owns a helper that writes contact rows to an
 * Excel sheet with jxl. Each command is read from the event: add and modify open an
 * AddLxrxxDialog, delete asks for confirmation and then calls the service, and query builds a
 * filter LxrInfoVO and puts the results into the paging table. All widgets, services, the dialog
 * and the selected record (xgdata) are reached through the LxrxxFrame given to the constructor.
 * Modify and delete rely on the frame's selection listener having already stored xgdata.
 */
package com.mitetia.etp.gui.qyxx.lxrxx;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyxx.model.LxrInfoVO;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

import jxl.Workbook;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.write.Label;
import jxl.write.NumberFormats;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.apache.log4j.Logger;

/**
 * @类描述：联系人信息
 */
public class LxrxxActionListener implements ActionListener {

	/**
	 * Used only by exportSheetData to log failures.
	 */
	private Logger logger = Logger.getLogger(LxrxxActionListener.class);
	/**
	 * The owning frame; every widget, service and selected record this class touches is read or
	 * replaced through it.
	 */
	private LxrxxFrame frame;

	public LxrxxActionListener(LxrxxFrame frame) {
		super();
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The four commands are tested with separate ifs, and each string matches one branch; any
		// other command does nothing.
		String cmd = e.getActionCommand();
		if (cmd.equals("ETP_LXRXX_TJ")) {
			// A fresh dialog with an empty LxrInfoVO replaces the one the frame holds, so
			// frame.getAddLxrxxDialog returns this new instance.
			frame.setAddLxrxxDialog(new AddLxrxxDialog(frame, "保存",new LxrInfoVO()));
			frame.getAddLxrxxDialog().setVisible(true);
		}
		if (cmd.equals("ETP_LXRXX_SC")) {
			// getSelectedRow returns -1 when no row is selected.
			if (frame.getSelectedRow()!=-1) {
				JCMessageBox box = JCMessageBox.createQuestionMessageBox(frame.getQyxxPane().getEtpApp().getMainFrame(), "确认", "确定要删除该行记录？");
				// The delete runs only when open returns 4; any other result leaves the data
				// unchanged.
				if (box.open()==4) {
					// Passes the record last stored by the frame's selection listener, not a row
					// index.
					boolean result =  frame.getLxrxxService().deleteLxrByYhbh(frame.getXgdata());
					// The table is reloaded only when the service reports success; a false result
					// shows nothing.
					if (result) {
						frame.updatePageTableData();
					}
				}
			}else {
				JCMessageBox box = JCMessageBox.createErrorMessageBox(frame.getQyxxPane().getEtpApp().getMainFrame(), "错误", "请选择要删除的记录行！");
				box.open();
			}
		}
		if (cmd.equals("ETP_LXRXX_XG")) {
			if (frame.getSelectedRow()!=-1) {
				// The dialog gets the selected record itself rather than a new empty one.
				frame.setAddLxrxxDialog(new AddLxrxxDialog(frame, "修改",frame.getXgdata()));
				frame.getAddLxrxxDialog().setVisible(true);
			}else {
				JCMessageBox box = JCMessageBox.createErrorMessageBox(frame.getQyxxPane().getEtpApp().getMainFrame(), "错误", "请选择要修改的记录行！");
				box.open();
			}
		}
		if (cmd.equals("ETP_LXRXX_CX")) {
			// Name and ID number are trimmed; server date and djxh are set the same way as in the
			// frame's getPageTableData, so a query with empty fields follows the same criteria as
			// the initial load.
			LxrInfoVO lxrxx = new LxrInfoVO();
			lxrxx.setXm(frame.getXmtf().getText().trim());
			lxrxx.setRylx(frame.getLxrlx().getSelectedKey());
			lxrxx.setZjhm(frame.getSfztf().getText().trim());
			lxrxx.setYxrqq(CurrentUser.get_ServerDate());
			lxrxx.setDjxh(CurrentUser.get_Djxh());
			List<LxrInfoVO> list = frame.getLxrxxService().queryLxrxx(lxrxx);
			// The query results replace the table's data.
			frame.getPagingTable().setPageData(list);
		}
	}
	
	/**
	 * 将联系人信息导出到excel文件
	 */
	private void exportSheetData(List<LxrInfoVO> list, String url) {
		WritableWorkbook workbook = null;
		try {
			// Creates the workbook at the given path; nothing reaches the file until write is
			// called.
			workbook = Workbook.createWorkbook(new File(url));

			WritableSheet sheet = workbook.createSheet("联系人信息", 0);
			// The blue Arial 10 font is applied only to the first four header cells; the other
			// headers use the default format.
			WritableFont wf = new WritableFont(WritableFont.ARIAL, 10,
					WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE,
					Colour.BLUE);// 定义格式字体
			WritableCellFormat wcf = new WritableCellFormat(wf);// 单元格定义
			// The text format set through setColumnView applies to columns 1 to 13 by default;
			// column 0 gets only a width.
			WritableCellFormat wcf1 = new WritableCellFormat(
					NumberFormats.TEXT);// 单元格定义
			
			sheet.setColumnView(0, 6);
			sheet.setColumnView(1, 10, wcf1);
			sheet.setColumnView(2, 10, wcf1);
			sheet.setColumnView(3, 10, wcf1);
			sheet.setColumnView(4, 10, wcf1);
			sheet.setColumnView(5, 10, wcf1);
			sheet.setColumnView(6, 15, wcf1);
			sheet.setColumnView(7, 15, wcf1);
			sheet.setColumnView(8, 8, wcf1);
			sheet.setColumnView(9, 12, wcf1);
			sheet.setColumnView(10, 12, wcf1);
			sheet.setColumnView(11, 8, wcf1);
			sheet.setColumnView(12, 8, wcf1);
			sheet.setColumnView(13, 8, wcf1);
			
			sheet.addCell(new Label(0, 0, "序号",wcf));
			sheet.addCell(new Label(1, 0, "姓名",wcf));
			sheet.addCell(new Label(2, 0, "性别",wcf));
			sheet.addCell(new Label(3, 0, "婚姻状况",wcf));
			sheet.addCell(new Label(4, 0, "人员类型"));
			sheet.addCell(new Label(5, 0, "人员状态"));
			sheet.addCell(new Label(6, 0, "证件类型"));
			sheet.addCell(new Label(7, 0, "证件号码"));
			sheet.addCell(new Label(8, 0, "学历"));
			sheet.addCell(new Label(9, 0, "移动电话"));
			sheet.addCell(new Label(10, 0, "固定电话"));
			sheet.addCell(new Label(11, 0, "EMAIL"));
			sheet.addCell(new Label(12, 0, "地址"));
			sheet.addCell(new Label(13, 0, "邮编"));

			// Data starts on row 1 below the header, and i is both the sheet row and the 1-based
			// serial number; for a list of 3, rows 1 to 3 get serials 1, 2, 3 from list.get(0) to
			// list.get(2).
			for (int i = 1; i <= list.size(); i++) {
				LxrInfoVO ygxx = list.get(i - 1);
				sheet.addCell(new jxl.write.Number(0, i, i));
				sheet.addCell(new Label(1, i, ygxx.getXm()));
				sheet.addCell(new Label(2, i, ygxx.getXb()));
				sheet.addCell(new Label(3, i, ygxx.getHyzk()));
				sheet.addCell(new Label(4, i, ygxx.getRylx()));
				sheet.addCell(new Label(5, i, ygxx.getRyzt()));
				sheet.addCell(new Label(6, i, ygxx.getZjlx()));
				sheet.addCell(new Label(7, i, ygxx.getZjhm()));
				sheet.addCell(new Label(8, i, ygxx.getXl()));
				sheet.addCell(new Label(9, i, ygxx.getTel()));
				sheet.addCell(new Label(10, i, ygxx.getGddh()));
				sheet.addCell(new Label(11, i, ygxx.getEmail()));
				sheet.addCell(new Label(12, i, ygxx.getDz()));
				sheet.addCell(new Label(13, i, ygxx.getYb()));
			}
			// write must come before close, which is called in the finally block.
			workbook.write();
		} catch (Exception e) {
			// Only the exception message is logged.
			logger.error("类："
					+ "com.mitetia.etp.ctp.gui.qyxx.lxrxx.LxrxxActionListener"
					+ " 方法：" + "exportSheetData" + " 原因："
					+ e.getMessage());
		} finally {
			try {
				// The information box opens only after close returns; if close or the box throws,
				// the error box opens instead.
				workbook.close();
				JCMessageBox box = JCMessageBox.createInformationMessageBox(frame.getQyxxPane().getEtpApp().getMainFrame(), "提示", "导出excel文件成功！");
				box.open();
			} catch (Exception e1) {
				logger.error("类："
						+ "com.mitetia.etp.ctp.gui.qyxx.lxrxx.LxrxxActionListener"
						+ " 方法：" + "exportSheetData" + " 原因："
						+ e1.getMessage());
				JCMessageBox box = JCMessageBox.createErrorMessageBox(frame.getQyxxPane().getEtpApp().getMainFrame(), "提示", "导出excel文件失败！");
				box.open();
			}
		}
	}
}
