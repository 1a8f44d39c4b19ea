/*
 * Handles button actions from the login panel: three top-level commands re-show the panel, one
 * opens the online-service window, and the rest open a fixed web page in the browser. The panel
 * given to the constructor is both the target of showPane and the owner of any error box, so it
 * must be set before the listener is used.
 */
package com.mitetia.etp.gui.nsry;

import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.setting.EtpZxkf;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

import org.apache.log4j.Logger;

public class NsryLoginMgr implements ActionListener {

	private final Logger logger = Logger.getLogger(NsryLoginMgr.class);
	/**
	 * Panel this listener drives; it also parents the error box so the box appears over it.
	 */
	private NsryLogin tyst;

	public NsryLoginMgr(NsryLogin tyst) {
		this.tyst = tyst;
	}

	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		// The cast runs before any command is compared, so attaching this listener to a source
		// that is not an AbstractButton throws ClassCastException for every command.
		AbstractButton but = (AbstractButton) e.getSource();
		// The three top-level commands all make the same call, showPane, so the listener does not
		// choose which content the panel displays.
		if ("ETP_TYST_TXGN".equals(cmd)) { // 通行功能
			tyst.showPane();

		} else if ("ETP_TYST_BSFW".equals(cmd)) { // 办税服务
			tyst.showPane();

		} else if ("ETP_TYST_SSBBX".equals(cmd)) {// 税收帮帮我
			tyst.showPane();

		} else if ("ETP_TYST_BSFW_ZXKP".equals(cmd)) { // 栏目：网上开票
			linkWebsite("https://fp.gdltax.gov.cn/fpzx/", but);

		} else if ("ETP_TYST_BSFW_FPCYCJ".equals(cmd)) { // 栏目：发票查验
			linkWebsite("http://www.gdltax.gov.cn/portal/gdsite/4VE9FVJCAWSJ32TJB88V19WV49I96XD6.htm", but);

		} else if ("ETP_TYST_BSFW_CAZSBD".equals(cmd)) {// 栏目：CA证书绑定
			linkWebsite("http://www.gdltax.gov.cn/", but);

		} else if ("ETP_TYST_SSBBX_ZXKF".equals(cmd)) {// 栏目：在线客服
			// Opens the online-service window with the panel as its parent and the argument 2; no
			// web page is involved for this command.
			new EtpZxkf(tyst, 2);
		} else if ("ETP_TYST_SSBBX_GSZJ".equals(cmd)) {// 栏目：国税总局
			linkWebsite("http://www.chinatax.gov.cn/", but);

		} else if ("ETP_TYST_SSBBX_GDDS".equals(cmd)) {// 栏目：广东地税
			linkWebsite("http://www.gdltax.gov.cn/", but);

		} else if ("ETP_TYST_SSBBX_ZCFG".equals(cmd)) {// 栏目：政策法规
			linkWebsite("http://www.gdltax.gov.cn/policy/jsp/index.jsp", but);

		} else if ("ETP_TYST_SSBBX_YSW".equals(cmd)) {
			linkWebsite("http://www.vendor-portal.example", but);

		} else if ("ETP_TYST_SSBBX_ZGDX".equals(cmd)) {// 栏目：中国电信
			linkWebsite("http://www.chinatelecom.com.cn/", but);

		} else if ("ETP_TYST_SSBBX_SLJS".equals(cmd)) {// 栏目：税力界
			linkWebsite("http://www.ctaxnews.com.cn", but);

		} else if ("ETP_TYST_SSBBX_SSCX".equals(cmd)) {// 栏目：税收查询
			linkWebsite("http://www.gdltax.gov.cn/portal/gdsite/L90RJZWIZRGJ4W0EQU68PGN2HEHODYNE.htm", but);
		}
	}

	/**
	 * Skips the call when the URL is blank after trimming. Any exception, including a
	 * NullPointerException from a null URL, is caught here, logged, and shown in an error box with
	 * the exception text as detail, so it never reaches the event thread.
	 */
	private void linkWebsite(String url, AbstractButton but) {
		try {
			if (!"".equals(url.trim())) {
				EtpUtil.openWebSite(url);

			}
		} catch (Exception ex) {
			logger.info("类TystLoginMgr，打开网页错误信息：" + ex);
			final JCMessageBox messageBox = JCMessageBox.createErrorMessageBox(tyst, "错误",
					"打开网页出现异常，请稍候重试！");
			messageBox.setDetailMess(ex + "");
			messageBox.open();
		}
	}

}
