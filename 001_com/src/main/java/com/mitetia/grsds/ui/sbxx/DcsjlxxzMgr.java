/*
 * Runs the confirm step of the export-type dialog for SbxxFrame. It refuses when both the domestic
 * (gn) and overseas (gw) page tables are empty, then asks for a save path with a default name
 * stamped with today's yyyyMMdd date. The selected radio button decides the route: normal export
 * goes through dcProcess and writeExcel, and in-person filing export goes through dcProcess2 and
 * writeExcel2. Both export methods read the path from the shared fileDialog, so they only work
 * after actionPerformed has had a save dialog accepted. Each one turns ExcelReaderUtil's result
 * into a message box: null gives the success text, and any other string is shown as a warning.
 */
package com.mitetia.grsds.ui.sbxx;

import com.mitetia.grsds.modules.excelMbDr.ExcelReaderUtil;
import com.mitetia.etp.gui.widget.JMFileDialog;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.filechooser.FileNameExtensionFilter;

public class DcsjlxxzMgr implements ActionListener {
	private JMFileDialog fileDialog;
	private SbxxFrame frame;
	private DcsjlxxzDialog dialog;
	
	public DcsjlxxzMgr(SbxxFrame frame,DcsjlxxzDialog dialog){
		this.frame=frame;
		this.dialog=dialog;
		fileDialog = new JMFileDialog();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if ("CONFIRM".equals(e.getActionCommand())) {
			if (dialog.getJrbtnzc().isSelected()) {
				// Export is refused only when both lists are empty. Returning here skips the
				// dispose at the end, so the export dialog stays open under the message.
				if (frame.getGnTableFrame().getGnPageTableData().size()==0 && 
						frame.getGwTableFrame().getGwPageTableData().size()==0) {
					JCMessageBox.createInformationMessageBox(dialog, "提示", "没有可导出的数据。").open();
					return;
				}
				fileDialog.setFileFilter(new FileNameExtensionFilter("excel文件", "xls","xlsx"));
				fileDialog.setAcceptAllFileFilterUsed(false);
				fileDialog.setDialogTitle("导出申报数据");
				// The default name always ends in .xls, even though this route's filter also
				// accepts .xlsx.
				fileDialog.setFileName(new StringBuilder("扣缴个人所得税报告表(广东)_")
						.append(new SimpleDateFormat("yyyyMMdd").format(new Date()))
						.append(".xls").toString());
				if (fileDialog.saveDialog(frame)) {
					fileDialog.getSelectedFile();
					// The worker gets this manager and the method name as a string, so the literal
					// has to match dcProcess if the method is renamed.
					LoadingWorker dkworker=new LoadingWorker(frame,this,"dcProcess");
					dkworker.setProcessInfo("正在处理excel数据，请稍候...");
					dkworker.execute();
				}
			} else { //导出门前申报
				if (frame.getGnTableFrame().getGnPageTableData().size()==0 && 
						frame.getGwTableFrame().getGwPageTableData().size()==0) {
					JCMessageBox.createInformationMessageBox(dialog, "提示", "没有可导出的数据。").open();
					return;
				}
				fileDialog.setFileFilter(new FileNameExtensionFilter("excel文件", "xls"));
				fileDialog.setAcceptAllFileFilterUsed(false);
				fileDialog.setDialogTitle("导出门前申报数据");
				fileDialog.setFileName(new StringBuilder("扣缴个人所得税报告表(广东门前申报)_")
						.append(new SimpleDateFormat("yyyyMMdd").format(new Date()))
						.append(".xls").toString());
				if (fileDialog.saveDialog(frame)) {
					fileDialog.getSelectedFile();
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
		// fileDialog still holds the file accepted in actionPerformed. The raw List casts pass
		// both page lists to writeExcel without generic checks.
		String msg=ExcelReaderUtil.writeExcel(fileDialog.getSelectedFile().getPath(),
				(List)frame.getGnTableFrame().getGnPageTableData(),
				(List)frame.getGwTableFrame().getGwPageTableData());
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
				(List)frame.getGnTableFrame().getGnPageTableData(),
				(List)frame.getGwTableFrame().getGwPageTableData());
		if (msg == null) {
			// On success the in-person route tells the user that more than 5000 records are split
			// into several workbooks, which must be completed and zipped before filing.
			box = JCMessageBox.createMessageBox(frame, "提示", "如果超过5000条申报记录，导出后会拆分成几个excel，请在导出的各个excel中补充好表头内容信息，检查数据无误后，压缩成一个ZIP文件，携带压缩文件到实体办税大厅进行申报。", 
					JCMessageBox.MessageType.INFORMATION,
	                1);
		} else {
			box = JCMessageBox.createMessageBox(frame, "提示", msg, JCMessageBox.MessageType.WARNING,
	                1);
		}
		return box;
	}
}
