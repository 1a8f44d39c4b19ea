/*
 * Carries out the button commands for one declaration record. The summary and detail commands
 * build a query string from the record's lsh, plus yjfe and ksny for detail, and hand it to
 * DriectConnectWb. The void command asks for confirmation, stores lsh in zgsbxh, and lets
 * LoadingWorker run doSbfzfsb on this object. doSbfzfsb calls the service, builds a result box and
 * reloads SbfZfsbFrame's static table on success.
 */
package com.mitetia.etp.gui.sb.sbf.zfsb;

import com.mitetia.etax.biz.sbzfandbsb.service.SbzfAndBsbService;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.qyfp.DriectConnectWb;
import com.mitetia.etp.gui.sb.sbf.bean.WbSbxxVO;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.apache.log4j.Logger;

/**
 * 社保费作废申报操作
 * 
 */
public class SbfZfsbAction implements ActionListener {
	private Logger logger = Logger.getLogger(getClass());
	private WbSbxxVO vo;
	/**
	 * This field is set only by the void branch, just before the worker starts, and doSbfzfsb
	 * reads it.
	 */
	private String zgsbxh;

	public SbfZfsbAction(WbSbxxVO vo) {
		this.vo = vo;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("SBF_CKHZ")) {
			// 查看汇总
			String zgsbxh = vo.getLsh();
			String action = "sbfckhzsbb" + "&pzxh=" + zgsbxh;
			DriectConnectWb wb = new DriectConnectWb(EtpApp.etpApp, vo);
			wb.connectByAction(action);
		} else if (e.getActionCommand().equals("SBF_CKMX")) {
			// 查看明细
			String zgsbxh = vo.getLsh();
			// String concatenation turns the amount and start month into text for the query.
			String yjfe = vo.getYjfe() + "";
			String sfssny = vo.getKsny() + "";
			String action = "sbfckmxsbb" + "&pzxh=" + zgsbxh + "&yjfe=" + yjfe + "&sfssny="
					+ sfssny;
			DriectConnectWb wb = new DriectConnectWb(EtpApp.etpApp, vo);
			wb.connectByAction(action);
		} else if (e.getActionCommand().equals("SBF_ZFSBJL")) {
			// 作废申报记录
			JCMessageBox box = JCMessageBox.createQuestionMessageBox(EtpApp.etpApp.getMainFrame(), "社保费作废",
					"确定要作废申报该申报表吗？");
			int i = box.open();
			// Only a return value of 4 starts the void, and any other answer leaves the record
			// untouched.
			if (i == 4) {
				try {
					// 执行作废
					this.zgsbxh = vo.getLsh();
					// The worker is given this object and the method name as text, so renaming
					// doSbfzfsb breaks the void.
					LoadingWorker ld = new LoadingWorker(EtpApp.etpApp.getMainFrame(), this, "doSbfzfsb");
					ld.execute();
				} catch (Exception e1) {
					// A failure while starting the worker is only printed, and no message is
					// shown.
					e1.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns an error message box if the service call throws.
	 */
	public JCMessageBox doSbfzfsb() {
		JCMessageBox box = null;
		try {
			SbzfAndBsbService service = SpringBeanManager.sbzfAndBsbService;
			// On true a success box is built and the table reloaded. On false the text from
			// CurrentUser.getErrorMsg is shown. A thrown exception gives a fixed failure text. The
			// box is returned here, not opened.
			boolean result = service.doSbbZfNew(zgsbxh, "", "SXA069000005");
			if (result) {
				box = JCMessageBox.createInformationMessageBox(EtpApp.etpApp.getMainFrame(), "作废成功", "作废成功!");
				// updateTable works on the static pageTable, so a SbfZfsbFrame must have been
				// built first.
				SbfZfsbFrame.updateTable();
			} else {
				box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "提示",
						CurrentUser.getErrorMsg());
			}
		} catch (Exception e) {
			e.printStackTrace();
			box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "提示", "作废失败!");
		}
		return box;
	}
}
