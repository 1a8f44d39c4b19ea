/*
 * Handles the login button of the Login pane for tax staff. It checks that the staff code and
 * password fields are filled, then runs swrydlProcess in a LoadingWorker, which sends both values
 * to the queryQyxxData service as business type 4. On success the login frame is closed and a
 * NsrDialog is opened carrying the staff code, which that dialog later sends when querying
 * taxpayers. zhanghu and mima carry the typed values from actionPerformed to swrydlProcess.
 */
package com.mitetia.etp.gui.swry;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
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
	public LoginMgr(Login pane) {
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if ("LOGIN_BUT_DL".equals(cmd)) {
			zhanghu = pane.getZhanghu().getText();
			mima = pane.getMima().getText();
			// The code is checked after trimming but sent as typed; the password is not trimmed,
			// so a password made only of spaces passes this check.
			if(zhanghu==null || "".equals(zhanghu.trim())){
				JCMessageBox.createErrorMessageBox(pane.getFrame(), "警告", "请输入税务人员编码！").open();
			}else if(mima==null || "".equals(mima)){
				JCMessageBox.createErrorMessageBox(pane.getFrame(), "警告", "请输入密码！").open();
			}else{
				// The string must stay equal to the name of swrydlProcess, the work this worker
				// runs; the loading field is kept because swrydlProcess writes its progress text
				// through it.
				loading = new LoadingWorker(pane.getFrame(), this, "swrydlProcess");
				loading.execute();
			}
		}
	}
	/**
	 * Returns null when the service accepts the login, else an error box whose text comes from
	 * CurrentUser.getErrorMsg(), both for a rejected login and for any exception.
	 */
	public JCMessageBox swrydlProcess(){
		JCMessageBox box = null;
		loading.setProcessInfo("正在验证税务人员信息，请稍候...");
		try {
			PubWebServiceImpl qyxximpl = new PubWebServiceImpl("queryQyxxData",
					"QYXXTB");
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			Map<String, String> map = new HashMap<String, String>();
			map.put("ywlx", "4");
			map.put("djxh", zhanghu);
			map.put("yhmm", mima);
			list.add(map);
			String reqxml = qyxximpl.getDefaultRequestXML(list);
			qyxximpl.setRequestXml(reqxml);
			boolean res = qyxximpl.processRequest();
			if (res) {		
				pane.getFrame().disposeAfterSuccess();
				EtpApp.etpApp
						.setNsrDialog(new NsrDialog(pane.getEtpApp()));
				// The staff code reaches the dialog only after its constructor has already shown
				// it; it is first read when the user runs a taxpayer query there.
				EtpApp.etpApp.getNsrDialog().setSwrybm(zhanghu);
				CurrentUser.setSwryzh(zhanghu);
			} else {	
				box = JCMessageBox.createErrorMessageBox(pane.getFrame(), "错误",CurrentUser.getErrorMsg());
			}
		} catch (Exception ce) {
			box = JCMessageBox.createErrorMessageBox(pane.getFrame(), "错误", CurrentUser.getErrorMsg());
			logger.info("正在验证税务人员信息：" + ce);
		}
		return box;
	}
	public Login getPane() {
		return pane;
	}
}
