/*
 * Handles every action from the login window's buttons by comparing the action command with fixed
 * strings. The navigation commands all call back SwryLogin.showPane, which reads the toggle
 * selection itself, so the command only picks this branch. The support command opens EtpZxkf with
 * the login window as owner, and the remaining commands each open one fixed web page through
 * linkWebsite. A command that matches none of the strings is ignored.
 */
package com.mitetia.etp.gui.swry;

import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.setting.EtpZxkf;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

import org.apache.log4j.Logger;

/*****************************************************
 * 事件处理监听类
 ****************************************************/
public class SwryLoginMgr implements ActionListener {
    private final Logger logger = Logger.getLogger(SwryLoginMgr.class);
    /**主窗体*/
    private SwryLogin tyst;

    public SwryLoginMgr(SwryLogin tyst){
            this.tyst = tyst;
    }
    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();
        // Every source is cast to AbstractButton, so this listener accepts events only from
        // buttons.
        AbstractButton but = (AbstractButton) e.getSource();
        if("ETP_TYST_TXGN".equals(cmd)){
            //通讯功能
            tyst.showPane();
        } else if("ETP_TYST_BSFW".equals(cmd)){
            //办税服务
            tyst.showPane();
        } else if("ETP_TYST_SSBBX".equals(cmd)){
            //涉税百宝箱
            tyst.showPane();
        } else if("ETP_TYST_BSFW_ZXKP".equals(cmd)){
            //发票在线开票系统
            linkWebsite("https://fp.gdltax.gov.cn/fpzx/", but);
        } else if("ETP_TYST_BSFW_FPCYCJ".equals(cmd)){
            //发票抽验采集
            linkWebsite("http://www.gdltax.gov.cn/portal/gdsite/4VE9FVJCAWSJ32TJB88V19WV49I96XD6.htm", but);
        } else if("ETP_TYST_BSFW_CAZSBD".equals(cmd)){
            //CA证书绑定
            linkWebsite("http://www.gdltax.gov.cn/", but);
        } else if("ETP_TYST_SSBBX_ZXKF".equals(cmd)){
            //在线客服
            new EtpZxkf(tyst, 2);
        } else if("ETP_TYST_SSBBX_GSZJ".equals(cmd)){
            //国家税务总局
            linkWebsite("http://www.chinatax.gov.cn/", but);
        } else if("ETP_TYST_SSBBX_GDDS".equals(cmd)){
            //广东地税门户网站
            linkWebsite("http://www.gdltax.gov.cn/", but);
        } else if("ETP_TYST_SSBBX_ZCFG".equals(cmd)){
            //地税政策法规
            linkWebsite("http://www.gdltax.gov.cn/policy/jsp/index.jsp", but);
        } else if("ETP_TYST_SSBBX_YSW".equals(cmd)){
            //翼税网
            linkWebsite("http://www.etaxcn.com", but);
        } else if("ETP_TYST_SSBBX_ZGDX".equals(cmd)){
            //中国电信
            linkWebsite("http://www.chinatelecom.com.cn/", but);
        } else if("ETP_TYST_SSBBX_SLJS".equals(cmd)){
            //税率计算
            linkWebsite("http://www.ctaxnews.com.cn", but);
        } else if("ETP_TYST_SSBBX_SSCX".equals(cmd)){
            //涉税查询
            linkWebsite("http://www.gdltax.gov.cn/portal/gdsite/L90RJZWIZRGJ4W0EQU68PGN2HEHODYNE.htm", but);
        }
    }
    
    /**
     * An empty or whitespace-only url is skipped silently. Any exception, including one from a
     * null url failing on trim inside the try, is logged at info level and shown in an error box
     * owned by the login window, with the exception text as detail.
     */
    private void linkWebsite(String url, AbstractButton but){
        try {
            if(!"".equals(url.trim())){
                EtpUtil.openWebSite(url);
            }
        } catch (Exception ex) {
            logger.info("类TystLoginMgr，打开网页错误信息：" + ex);
            JCMessageBox box = JCMessageBox.createErrorMessageBox(tyst, "错误", "打开网页出现异常，请稍候重试！");
            box.setDetailMess("" + ex);
            box.open();
        }
    }
}
