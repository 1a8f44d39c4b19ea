/*
 * Receives the action events of every button in SwryLogin and dispatches on the action command
 * string. Toggle commands ask the window to switch cards, the support command opens a support
 * dialog, and the other known commands open a web page, with any failure reported in an error box.
 * Unknown commands are ignored.
 */
package com.mitetia.etp.gui.swry;

import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.setting.EtpZxkf;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

import org.apache.log4j.Logger;

public class SwryLoginMgr implements ActionListener {
	private final Logger logger = Logger.getLogger(SwryLoginMgr.class);
	/**
	 * The window this handler serves; used for card switching and as the owner of dialogs.
	 */
	private SwryLogin tyst;

	/**
	 * 
	 * @description 构造函数
	 */
	public SwryLoginMgr(SwryLogin tyst) {
		super();
		this.tyst = tyst;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		// Every source SwryLogin registers is a button, so the cast holds for them.
		AbstractButton but = (AbstractButton) e.getSource();
		// All three toggle commands call showPane, which reads the toggles' selection state itself
		// rather than the command.
		if ("ETP_TYST_TXGN".equals(cmd)) {
			tyst.showPane();
		} else if ("ETP_TYST_BSFW".equals(cmd)) {
			tyst.showPane();
		} else if ("ETP_TYST_SSBBX".equals(cmd)) {
			tyst.showPane();
		} else if ("ETP_TYST_BSFW_ZXKP".equals(cmd)) {
			linkWebsite("https://fp.gdltax.gov.cn/fpzx/", but);
		} else if ("ETP_TYST_BSFW_FPCYCJ".equals(cmd)) {
			linkWebsite("http://www.gdltax.gov.cn/portal/gd/A7P0TD5H9GTI442P4WNM2VHRG2X495YD.htm", but);
		} else if ("ETP_TYST_BSFW_CAZSBD".equals(cmd)) {
			linkWebsite("http://www.gdltax.gov.cn/", but);
		} else if ("ETP_TYST_SSBBX_ZXKF".equals(cmd)) {
			new EtpZxkf(tyst, 2);
		} else if ("ETP_TYST_SSBBX_GSZJ".equals(cmd)) {
			linkWebsite("http://www.chinatax.gov.cn/", but);
		} else if ("ETP_TYST_SSBBX_GDDS".equals(cmd)) {
			linkWebsite("http://www.gdltax.gov.cn/", but);
		} else if ("ETP_TYST_SSBBX_ZCFG".equals(cmd)) {
			linkWebsite("http://www.gdltax.gov.cn/policy/jsp/index.jsp", but);
		} else if ("ETP_TYST_SSBBX_YSW".equals(cmd)) {
			linkWebsite("http://www.etaxcn.com", but);
		} else if ("ETP_TYST_SSBBX_ZGDX".equals(cmd)) {
			linkWebsite("http://www.chinatelecom.com.cn/", but);
		} else if ("ETP_TYST_SSBBX_SLJS".equals(cmd)) {
			linkWebsite("http://www.ctaxnews.com.cn", but);
		} else if ("ETP_TYST_SSBBX_SSCX".equals(cmd)) {
			linkWebsite("http://www.gdltax.gov.cn/portal/gd/ITPZ32AT5ZO3I178EJWQ73F2CNO5I64S.htm", but);
		}
	}

	/**
	 * 
	 * @description 打开超链接网页
	 */
	private void linkWebsite(String url, AbstractButton but) {
		try {
			// A URL that is blank after trimming is skipped without any message.
			if (!"".equals(url.trim())) {
				EtpUtil.openWebSite(url);
			}
		} catch (Exception ex) {
			// Any failure is logged at info level and also shown to the user, with the exception
			// text in the box's detail section.
			logger.info("类TystLoginMgr，打开网页错误信息：" + ex);
			JCMessageBox box = JCMessageBox.createErrorMessageBox(tyst, "错误", "打开网页出现异常，请稍候重试！");
			box.setDetailMess(ex + "");
			box.open();
		}
	}
}
