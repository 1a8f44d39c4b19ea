/*
 * Handles the login button. It checks that the account and password are not empty, then passes
 * itself and the method name "swrydlProcess" to a LoadingWorker shown over the login frame.
 * swrydlProcess builds a one-entry request, sends it through PubWebServiceImpl and, on success,
 * closes the login frame and opens an NsrDialog carrying the account. On failure or exception it
 * returns an error box. The account, password and worker are stored in fields by actionPerformed,
 * so swrydlProcess relies on that call having run first.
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

/**
 * @Description: 用户登录管理类
 */
public class LoginMgr implements ActionListener {

	private final Logger logger = Logger.getLogger(LoginMgr.class);

	// 登录界面面板句柄
	private Login pane;

	// 用户登录账户
	private String zhanghu;

	// 用户登录密码
	private String mima;

	// 登录等待界面
	private LoadingWorker loading;

	/**
	 * @param pane
	 */
	public LoginMgr(Login pane) {
		this.pane = pane;
	}

	/*
	 * 税务人员登录事件管理器
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();

		// 若是税务人员通过编码和密码登录
		if ("LOGIN_BUT_DL".equals(cmd)) {
			zhanghu = pane.getZhanghu().getText();
			// Only the account is checked after trimming; the untrimmed value is stored and sent,
			// and a password made of spaces passes the check.
			mima = pane.getMima().getText();

			// 判断账户是否为空
			if (zhanghu != null && !"".equals(zhanghu.trim())) {
				// 判断密码是否为空
				if (mima != null && !"".equals(mima)) {
					// 弹出登录等待界面
					loading = new LoadingWorker(pane.getFrame(), this,
							"swrydlProcess");
					// Starts the worker; the error boxes below are opened at once on the event
					// thread instead.
					loading.execute();
				} else {
					JCMessageBox.createErrorMessageBox(pane.getFrame(), "警告",
							"请输入密码！").open();
				}
			} else {
				JCMessageBox.createErrorMessageBox(pane.getFrame(), "警告",
						"请输入税务人员编码！").open();
			}
		}

	}

	/**
	 * 税务人员通过密码登录
	 * 
	 * @return 出错时的提示框，成功时为null
	 */
	public JCMessageBox swrydlProcess() {
		JCMessageBox box = null;
		// Uses the worker created in actionPerformed, so this method needs that call to have run
		// first.
		loading.setProcessInfo("正在验证税务人员信息，请稍候...");

		try {
			final PubWebServiceImpl qyxximpl = new PubWebServiceImpl(
					"queryQyxxData", "QYXXTB");
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			Map<String, String> map = new HashMap<String, String>();

			// 数据库查询数据标识
			map.put("ywlx", "4");
			// 税务人员编码
			map.put("djxh", zhanghu);

			// The request carries three entries: a query type flag, the staff code under key
			// "djxh" and the password under "yhmm".
			map.put("yhmm", mima);

			list.add(map);

			String reqxml = qyxximpl.getDefaultRequestXML(list);
			qyxximpl.setRequestXml(reqxml);
			// A false result gives an error box whose text comes from CurrentUser.getErrorMsg.
			boolean res = qyxximpl.processRequest();
			if (res) {
				// The login frame is disposed before the main application's NsrDialog is created
				// and given the staff code.
				pane.getFrame().disposeAfterSuccess();
				EtpApp.etpApp.setNsrDialog(new NsrDialog(pane.getEtpApp()));
				EtpApp.etpApp.getNsrDialog().setSwrybm(zhanghu);
			} else {
				box = JCMessageBox.createErrorMessageBox(pane.getFrame(), "错误",
						CurrentUser.getErrorMsg());
			}
		} catch (Exception ce) {
			// Any exception produces the same error box as a refused login and is logged at info
			// level.
			box = JCMessageBox.createErrorMessageBox(pane.getFrame(), "错误",
					CurrentUser.getErrorMsg());
			logger.info("正在验证税务人员信息：" + ce);
		}
		// Null on success, the error box otherwise.
		return box;
	}

	public Login getPane() {
		return pane;
	}

}
