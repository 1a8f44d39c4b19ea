/*
 * Confirms the export-type dialog of LwsbFrame. It refuses when both detail lists are empty, opens
 * a save dialog with a date-stamped default name, and hands the write to a LoadingWorker that
 * names dcProcess or dcProcess2 according to the selected radio button. The accepted file stays in
 * the shared fileDialog, which both export methods read, so they only work after a save dialog has
 * been accepted. Each export method maps ExcelReaderUtil's return value to a message box: null
 * gives the success text, and any other string becomes a warning.
 */
package com.mitetia.grsds.ui.sbxx;

import com.mitetia.grsds.modules.excelMbDr.ExcelReaderUtil;
import com.mitetia.grsds.ui.lwsb.LwsbFrame;
import com.mitetia.etp.gui.widget.JMFileDialog;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Same export flow as DcsjlxxzMgr, but for LwsbFrame, using its domestic and overseas detail lists
 * directly instead of table page data.
 */
public class LwsbDcsjlxxzMgr implements ActionListener {
	private JMFileDialog fileDialog;
	private LwsbFrame frame;
	private LwsbDcsjlxxzDialog dialog;
	
	public LwsbDcsjlxxzMgr(LwsbFrame frame,LwsbDcsjlxxzDialog dialog){
		this.frame=frame;
		this.dialog=dialog;
		fileDialog = new JMFileDialog();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if ("CONFIRM".equals(e.getActionCommand())) {
			if (dialog.getJrbtnzc().isSelected()) {
				// The sizes are read straight from the frame's lists, so both getters must return
				// non-null lists here.
				if (frame.getGnmxvos().size()==0 && 
						frame.getGwmxvos().size()==0) {
					JCMessageBox.createInformationMessageBox(dialog, "提示", "没有可导出的数据。").open();
					// Returning skips the dispose at the end, which leaves the dialog open under
					// the message.
					return;
				}
				fileDialog.setFileFilter(new FileNameExtensionFilter("excel文件", "xls","xlsx"));
				fileDialog.setAcceptAllFileFilterUsed(false);
				fileDialog.setDialogTitle("导出申报数据");
				fileDialog.setFileName(new StringBuilder("扣缴个人所得税报告表(广东)_")
						.append(new SimpleDateFormat("yyyyMMdd").format(new Date()))
						.append(".xls").toString());
				if (fileDialog.saveDialog(frame)) {
					fileDialog.getSelectedFile();
					LoadingWorker dkworker=new LoadingWorker(frame,this,"dcProcess");
					dkworker.setProcessInfo("正在处理excel数据，请稍候...");
					dkworker.execute();
				}
			} else { //导出门前申报
				if (frame.getGnmxvos().size()==0 && 
						frame.getGwmxvos().size()==0) {
					JCMessageBox.createInformationMessageBox(dialog, "提示", "没有可导出的数据。").open();
					return;
				}
				// The in-person route offers only .xls, while the normal route also accepts .xlsx.
				fileDialog.setFileFilter(new FileNameExtensionFilter("excel文件", "xls"));
				fileDialog.setAcceptAllFileFilterUsed(false);
				fileDialog.setDialogTitle("导出门前申报数据");
				fileDialog.setFileName(new StringBuilder("扣缴个人所得税报告表(广东门前申报)_")
						.append(new SimpleDateFormat("yyyyMMdd").format(new Date()))
						.append(".xls").toString());
				if (fileDialog.saveDialog(frame)) {
					fileDialog.getSelectedFile();
					// The method is named by a string, so renaming dcProcess2 means changing this
					// literal too.
					LoadingWorker dkworker=new LoadingWorker(frame,this,"dcProcess2");
					dkworker.setProcessInfo("正在处理excel数据，请稍候...");
					dkworker.execute();
				}
			}
		}
		this.dialog.dispose();
	}
	
	public JCMessageBox dcProcess() {
		JCMessageBox box = null;
		// The lists go to writeExcel without casts. The path comes from the save dialog accepted
		// in actionPerformed.
		String msg=ExcelReaderUtil.writeExcel(fileDialog.getSelectedFile().getPath(),
				frame.getGnmxvos(),
				frame.getGwmxvos());
		if (msg == null) {
			box = JCMessageBox.createMessageBox(frame, "提示", "数据导出成功！", JCMessageBox.MessageType.INFORMATION,
	                1);
		} else {
			box = JCMessageBox.createMessageBox(frame, "提示", msg, JCMessageBox.MessageType.WARNING,
	                1);
		}
		return box;
	}
	
	public JCMessageBox dcProcess2() {
		JCMessageBox box = null;
		String msg=ExcelReaderUtil.writeExcel2(fileDialog.getSelectedFile().getPath(),
				frame.getGnmxvos(),
				frame.getGwmxvos());
		if (msg == null) {
			// This success text differs from DcsjlxxzMgr's in-person route, which also warns about
			// splitting above 5000 records.
			box = JCMessageBox.createMessageBox(frame, "提示", "导出成功！请检查导出的EXCEL文件数据，确认无误后携带EXCEL文件到实体办税大厅进行申报。", 
					JCMessageBox.MessageType.INFORMATION,
	                1);
		} else {
			box = JCMessageBox.createMessageBox(frame, "提示", msg, JCMessageBox.MessageType.WARNING,
	                1);
		}
		return box;
	}
}
