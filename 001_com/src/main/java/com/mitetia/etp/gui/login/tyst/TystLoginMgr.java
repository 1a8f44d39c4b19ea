/*
 * Turns action commands from buttons on a TystLogin window into actions. Three commands reveal the
 * window's pane, one opens an EtpZxkf with that window and the value 2, and the rest open fixed
 * web addresses through EtpUtil.openWebSite. A failed open is logged at info level and shown in an
 * error message box owned by the same window, with the exception text as its detail. The window
 * given to the constructor is used by every branch, so it should be non-null before events arrive.
 */
package com.mitetia.etp.gui.login.tyst;

import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.setting.EtpZxkf;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

import org.apache.log4j.Logger;

public class TystLoginMgr implements ActionListener {

    private final Logger logger = Logger.getLogger(TystLoginMgr.class);

    private TystLogin tyst;

    public TystLoginMgr(TystLogin tyst) {
        this.tyst = tyst;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();
        // The cast runs before any command is checked, so an event whose source is not an
        // AbstractButton throws ClassCastException, even for commands that never use the button.
        AbstractButton but = (AbstractButton) e.getSource();
        // Each constant calls equals on the command, so a null command matches no branch instead
        // of throwing, and an unknown command does nothing.
        if ("ETP_TYST_TXGN".equals(cmd)) {
            tyst.showPane();
        }else if ("ETP_TYST_BSFW".equals(cmd)) {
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
            linkWebsite("http://www.etax-site.example", but);
        } else if ("ETP_TYST_SSBBX_ZGDX".equals(cmd)) {
            linkWebsite("http://www.chinatelecom.com.cn/", but);
        }else if ("ETP_TYST_SSBBX_SLJS".equals(cmd)) {
            linkWebsite("http://www.ctaxnews.com.cn", but);
        }else if ("ETP_TYST_SSBBX_SSCX".equals(cmd)) {
            linkWebsite("http://www.gdltax.gov.cn/portal/gd/ITPZ32AT5ZO3I178EJWQ73F2CNO5I64S.htm", but);
        }

    }

    /**
     * A url that is empty or only whitespace is skipped without opening anything. Because trim
     * runs inside the try, a null url raises a NullPointerException that ends in the error box
     * like any other failure.
     */
    private void linkWebsite(String url, AbstractButton but) {
        try {
            if (!"".equals(url.trim())) {

                EtpUtil.openWebSite(url);
            }
        } catch (Exception ex) {
            logger.info("类TystLoginMgr，打开网页错误信息：" + ex);
            JCMessageBox box = JCMessageBox.createErrorMessageBox(tyst, "错误",
                "打开网页出现异常，请稍候重试！");
            box.setDetailMess(ex + "");
            box.open();
        }
    }
}
