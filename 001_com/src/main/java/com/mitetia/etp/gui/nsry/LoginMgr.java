/*
 * Handles the login button: it checks that a taxpayer code and a password were typed, then runs
 * the named method nsrydlProcess in a LoadingWorker. That method sends the code and the encoded
 * password in one web-service request. On success it reads the taxpayer code and server date from
 * the reply XML, records them in CurrentUser, and starts the app for that taxpayer. The fields
 * zhanghu, mima and loading are shared between the two methods and must be set in actionPerformed
 * before the worker runs.
 */
package com.mitetia.etp.gui.nsry;

import java.io.File;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.SecurityUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class LoginMgr implements ActionListener {
	private final Logger logger = Logger.getLogger(LoginMgr.class);
	private Login pane;
	
	private String zhanghu;
	private String mima;
	
	private LoadingWorker loading;
	private EtpApp etpApp;
	
	public LoginMgr(Login pane) {
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		// Any other action command is ignored.
		if ("LOGIN_BUT_DL".equals(cmd)) {
			zhanghu = pane.getZhanghu().getText();
			mima = pane.getMima().getText();
			// Only the code is checked after trimming: "  " is rejected, but a code that passes is
			// sent untrimmed. A password of spaces only passes the check.
			if (zhanghu==null||"".equals(zhanghu.trim())) {
				JCMessageBox.createErrorMessageBox(pane.getFrame(), "警告", "请输入纳税人编码！").open();
			} else if (mima==null||"".equals(mima)) {
				JCMessageBox.createErrorMessageBox(pane.getFrame(), "警告", "请输入密码！").open();
			} else {
				loading = new LoadingWorker(pane.getFrame(), this,
						"nsrydlProcess");
				loading.execute();
			}
		}
	}

	/**
	 * Runs under the LoadingWorker started above. It returns null when the login finished and the
	 * frame has been closed, or else the message box to show: an error box, or whatever box the
	 * user-init call returned.
	 */
	public JCMessageBox nsrydlProcess() {
		JCMessageBox box = null;
		loading.setProcessInfo("正在验证纳税人员信息，请稍候...");
		try {
			// The request carries one record: business type "1", the typed code as djxh, and the
			// password as encoded by SecurityUtil.
			PubWebServiceImpl qyxximpl = new PubWebServiceImpl("queryNsrxxData", "QYXXTB");
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			Map<String, String> map = new HashMap<String, String>();
			map.put("ywlx", "1");
			map.put("djxh", zhanghu);
			map.put("yhmm", SecurityUtil.encode(mima));
			list.add(map);
			String reqxml = qyxximpl.getDefaultRequestXML(list);
			qyxximpl.setRequestXml(reqxml);
			boolean res = qyxximpl.processRequest();
			// From here on the code taken from the reply's nsrnbm element is used, not the text
			// the user typed.
			if (res) {
				String djxh = (String) VtdXmlOperateUtil.selectByXpath(qyxximpl.getResult(),
						"/tirippackage/returntype/body/item/nsrnbm");//纳税人编码
				String serverDate = (String) VtdXmlOperateUtil.selectByXpath(qyxximpl.getResult(),
						"/tirippackage/returntype/body/item/serverdate");
				// The reply's serverdate must match yyyy-MM-dd HH:mm:ss; if it does not, the catch
				// below shows the error box.
				CurrentUser.set_ServerDate(DateUtil.toDate(serverDate, "yyyy-MM-dd HH:mm:ss"));
				CurrentUser.setVtype("1");
				etpApp = pane.getEtpApp();
				etpApp.nsryProcess(djxh);
				// the client edition 02 starts no background work there: the taxpayer's database is opened (or made)
				// and the main window loaded here, as the staff login's NsrDialog does
				box = new File(EtpConst.USER_DIR + "/" + CurrentUser.get_Etpname()).isDirectory() ? etpApp.InitOldUserInfo(loading)
						: etpApp.InitNewUserInfo(loading);
				// Only a null box counts as full success and disposes the login frame; a returned
				// box leaves the frame open.
				if (box == null) {
					pane.getFrame().disposeAfterSuccess();
				}
			} else {
				box = JCMessageBox.createErrorMessageBox(pane.getFrame(),
						"错误", CurrentUser.getErrorMsg());
			}
		} catch (Exception ce) {
			// Any exception, including a failed reply parse, shows the same CurrentUser error
			// message, and the exception is logged at info level.
			box = JCMessageBox.createErrorMessageBox(pane.getFrame(), "错误",
					CurrentUser.getErrorMsg());
			logger.info("正在验证纳税人信息："+ce);
		}
		return box;
	}

	public Login getPane() {
		return pane;
	}
}
