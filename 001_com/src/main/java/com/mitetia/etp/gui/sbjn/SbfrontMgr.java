/*
 * Handles the buttons of the declaration front dialog by starting background work in a
 * LoadingWorker. The command "SBJN_FRONT_SX" runs sxProcess directly. Any other command first
 * posts a task to the SWT display thread, which checks that the OLE control can be created, stores
 * the selected record in vo and, depending on pane.type, starts openSb or openCwbb. These worker
 * methods are given to LoadingWorker by name as strings, so their names must match those strings;
 * each returns a message box to show, or null.
 */
package com.mitetia.etp.gui.sbjn;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.setting.EtpZxkf;
import com.mitetia.etp.gui.sfzh.syncdata.SfzhSjtb;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.ole.win32.OleControlSite;
import org.eclipse.swt.ole.win32.OleFrame;
import org.eclipse.swt.widgets.Shell;

public class SbfrontMgr implements ActionListener {

	/**
	 * Supplies the selected record, the type, the item name and the parent for each message box.
	 */
	private SbfrontDialog pane;

	/**
	 * Set on the display thread just before a worker starts, then read by openSb and openCwbb.
	 */
	private SbztVO vo;
	
	/**
	 * The current worker, which openSb and openCwbb pass on so the called code can report progress
	 * through it.
	 */
	private LoadingWorker loading;
	
	public SbfrontMgr(SbfrontDialog pane) {
		this.pane = pane;
	}

	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if ("SBJN_FRONT_SX".equals(cmd)) {
			this.loading = new LoadingWorker(this.pane, this, "sxProcess");
			this.loading.setProcessInfo("正在同步申报状态记录数据，请稍候...");
			this.loading.execute();
		} else {
			// SWT widgets must be created on the display thread, so the probe runs there and
			// actionPerformed returns without waiting.
			EtpApp.etpApp.getDisplayThread().getDisplay().asyncExec(new Runnable() {
				public void run(){
					// The temporary shell and OLE frame exist only to host the probe control; the
					// finally block disposes them.
					Shell shell = new Shell();
					OleFrame oleFrame = new OleFrame(shell, SWT.NONE);
					OleControlSite controlSite = null;
					try {
						// 先检测华表组件是否可用
						controlSite = new OleControlSite(oleFrame, SWT.NONE, "Cell.Cell50Ctrl.1");
						
						vo = pane.getSelectVo();
						// Types 1 and default open the declaration form through openSb; types 2
						// and 4 open the financial report through openCwbb, and type 4 uses
						// getQyqsVo in place of the selected record.
						switch(pane.type) {
						case 1:
							"02".equals(vo.getSbztdm());
							loading = new LoadingWorker(pane, SbfrontMgr.this, "openSb");
							loading.setProcessInfo("正在打开外来经营项目申报表，请稍候...");
							loading.execute();
							break;
						case 2:
							loading = new LoadingWorker(pane, SbfrontMgr.this, "openCwbb");
							loading.setProcessInfo("正在打开财务报表，请稍候...");
							loading.execute();
							break;
						case 4:
							vo = pane.getQyqsVo();
							loading = new LoadingWorker(pane, SbfrontMgr.this, "openCwbb");
							loading.setProcessInfo("正在打开"+pane.getSssxmc()+"，请稍候...");
							loading.execute();
							break;
						default:
							loading = new LoadingWorker(pane, SbfrontMgr.this, "openSb");
							loading.setProcessInfo("正在打开"+pane.getSssxmc()+"，请稍候...");
							loading.execute();
							break;
						}
					} catch (Exception e) {
						JCMessageBox box = JCMessageBox.createWarningMessageBox(pane,
								"一键修复","华表组件检测异常。是否运行一键修复？");
						if(box.open()==1){
							new EtpZxkf(pane,1);
						}
						return;
					} finally {
						if (controlSite != null) {
							controlSite.dispose();
						}
						if (shell != null) {
							shell.dispose();
						}
					}
				}
			});
		}
	}
	
	public JCMessageBox openSb() {
		JCMessageBox box = null;
		// SbjnAction.execute returns null or an empty string on success, so a blank result shows
		// no box and this method returns null.
		String info = SbjnAction.execute(vo, loading);
        if(StringUtils.isNotBlank(info)) {
        	box = JCMessageBox.createWarningMessageBox(pane, "警告", info,
        			1);
		}
		return box;
	}
	
	public JCMessageBox openCwbb() {
		JCMessageBox box = null;
		CwxxBsMgr mgr = new CwxxBsMgr();
		try {
			// Exceptions from CwxxBsMgr become an error box, with the exception text as its
			// detail.
			box = mgr.sbProcess(pane, loading, vo);
		} catch (Exception e1) {
			e1.printStackTrace();
			box = JCMessageBox.createErrorMessageBox(pane, "错误", "打开财务报表出错！");
			box.setDetailMess(e1+"");
		}
		return box;
	}

	public JCMessageBox sxProcess() {
		JCMessageBox box = null;
		// A false result from tbSbzt takes its message from CurrentUser.getErrorMsg; on success
		// the dialog's front pane is refreshed and setInvis is called.
		if(!SfzhSjtb.tbSbzt(pane.getPane().nsqj,"1","0","","")) {
			box = JCMessageBox.createErrorMessageBox(pane, "错误", CurrentUser.getErrorMsg());
		} else {
			pane.updateFrontPane();
			pane.setInvis(); 
		}
		return box;
	}
	
}
