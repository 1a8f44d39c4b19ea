/*
 * Opens invoice functions through the online-filing connections. openWbfp maps four business codes
 * to command names and passes them to openWb. openWb picks the route by command: the browser link
 * for "FPZX_FPZX", an embedded WbWebFrame for the four form commands, and DriectConnectWb for any
 * other command. If any route throws, it shows an error box.
 */
package com.mitetia.etp.gui.qyfp;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.setting.CatxDialog;
import com.mitetia.etp.gui.widget.ModelUtil;

import craky.componentc.JCMessageBox;

import org.apache.log4j.Logger;

/**
 * 企业发票网报连接
 *
 */
public class QyfpWbUtil {
	private static Logger logger = Logger.getLogger(QyfpWbUtil.class);

	public static void openWbfp(String ywgnbm) {
		String cmd = "";
		// Codes other than these four leave cmd as "".
		if (ywgnbm.equalsIgnoreCase("SXA029000001")) {
			cmd = "fpsxsqb";
		}
		if (ywgnbm.equalsIgnoreCase("SXA029000002")) {
			cmd = "tzfphdsqb";
		}
		if (ywgnbm.equalsIgnoreCase("SXA029000003")) {
			cmd = "fplgsqb";
		}
		if (ywgnbm.equalsIgnoreCase("SXA021005001")) {
			cmd = "fphdsqb";
		}
		QyfpWbUtil.openWb(cmd);
	}

	public static void openWb(String cmd) {
		try {
			if (cmd.equals("FPZX_FPZX")) {
				logger.info("发票在线连接使用浏览器打开！");
				WebSiteConnectWb.getInstance().connectWbxtByUrlAndAction(
						EtpApp.etpApp, null, cmd);
			} else if ("fpsxsqb,tzfphdsqb,fplgsqb,fphdsqb".indexOf(cmd) >= 0) {
				logger.info(cmd + "使用jweb浏览器打开！");
				if ("fplgsqb".equals(cmd)) {
					// fplgsqb opens only when the trimmed CA user flag is "1" or Gljgdm is "24406"
					// followed by at least one digit; otherwise CatxDialog opens with "2".
					if(CurrentUser.get_CAUser().trim().equals("1")
							|| CurrentUser.get_Gljgdm().matches("24406\\d+")){
						ConnectWbInt wb = (ConnectWbInt) new WbWebFrame(EtpApp.etpApp);
						// The frame is registered through ModelUtil over the main frame before the
						// connection call.
						ModelUtil.newInstance().setModel(EtpApp.etpApp.getMainFrame(),(WbWebFrame) wb);
						wb.connectWbxtByUrlAndAction(EtpApp.etpApp, null, cmd);
					} else {
						new CatxDialog(EtpApp.etpApp, EtpApp.etpApp.getMainFrame(), "2");
					}
				} else {
					ConnectWbInt wb = (ConnectWbInt) new WbWebFrame(EtpApp.etpApp);
					ModelUtil.newInstance().setModel(EtpApp.etpApp.getMainFrame(),(WbWebFrame) wb);
					wb.connectWbxtByUrlAndAction(EtpApp.etpApp, null, cmd);
				}
			} else {
				new DriectConnectWb(EtpApp.etpApp,null).connectByAction(cmd);
			}
		} catch (Exception ex) {
			logger.info("连接对应的功能模块异常！" + ex.getMessage());
			JCMessageBox box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "提示", "连接网报系统异常！");
			box.open();
		}
	}

}
