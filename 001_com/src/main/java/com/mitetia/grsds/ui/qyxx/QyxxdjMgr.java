/*
 * Routes the enterprise-information window's button commands. Adding opens an empty AddQyxxFrame.
 * Editing opens it with the selected row's NfGsQyxx. Online fetch first asks the user to confirm,
 * then opens OnlineGetFrame with the shared app object.
 */
package com.mitetia.grsds.ui.qyxx;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.db.model.NfGsQyxx;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class QyxxdjMgr implements ActionListener {
	private QyxxdjFrame frame;
	private GrsdsAPP grsdsapp;

	public QyxxdjMgr(QyxxdjFrame frame, GrsdsAPP grsdsapp) {
		this.frame = frame;
		this.grsdsapp = grsdsapp;
	}

	public void actionPerformed(ActionEvent e) {

		if (e.getActionCommand().equals("ADDQYXX")) {// 添加新的企业信息!
			new AddQyxxFrame(frame, null);
		} else if (e.getActionCommand().equals("ONLINEGET")) {// 在线获取企业信息!
			if (frame.pageTable.getTable() != null) {
				int option = JCMessageBox.createQuestionMessageBox(frame, "提示",
						"您当前企业信息已经存在，若使用在线获取，将会清空当前企业信息，是否继续？").open();
				// 4 表示用户选择了"是"
				if (option == 4) {
					new OnlineGetFrame(frame, grsdsapp);
				}
			}

		} else if (e.getActionCommand().equals("BJQYXX")) {//编辑!
			// A selected row index below zero means no row is selected, so the edit form opens
			// only for a real row; otherwise the user is asked to pick one.
			if(frame.pageTable.getTable().getSelectedRow()>=0){
				NfGsQyxx vo =(NfGsQyxx)frame.pageTable.getModel().getSelectedRowData();
				new AddQyxxFrame(frame, vo);
			}else{
				JCMessageBox.createInformationMessageBox(frame, "提示", "请先选择需要编辑的数据。").open();
			}
		}
	}
}
