package com.mitetia.grsds;

import com.mitetia.etp.common.EtpUtil;
import com.mitetia.grsds.common.GrsdsConst;
import com.mitetia.grsds.ui.xtgl.XtglSettingDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 主界面的菜单及按钮事件处理
 */
public class EtpMgr implements ActionListener {

	private GrsdsAPP etpApp;

	public EtpMgr(GrsdsAPP etpApp, MainFrame mainFrame) {
		this.etpApp = etpApp;
	}

	public void setting() {
		// A new settings dialog is created on every XTGL command.
		new XtglSettingDialog(etpApp);
	}

	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		// Commands other than XTGL and ETPHELP are ignored.
		if (GrsdsConst.XTGL.equals(cmd)) {
			setting();
		} else if ("ETPHELP".equals(cmd)) {
			// 操作手册，与主界面按F1打开的页面相同
			try {
				// A failure to open the page is printed and otherwise ignored.
				EtpUtil.openWebSite(GrsdsConst.ETP_CZSC_URL);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}
}
