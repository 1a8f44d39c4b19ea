/*
 * Turns a button's action command into one of the TystConst web addresses and opens it with
 * EtpUtil.openWebSite. An unmatched command, including the online-service one, does nothing. Any
 * exception while opening is logged and then shown in an error box owned by the login window.
 */
package com.mitetia.grsds.ui.login;

import com.mitetia.etp.common.EtpUtil;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

import org.apache.log4j.Logger;

/**
 * 模拟登陆事件处理管理器
 * 
 */
public class TystLoginMgr implements ActionListener {

	private final Logger logger = Logger.getLogger(TystLoginMgr.class);

	/**模拟登陆界面*/
	private TystLogin tyst;

	public TystLoginMgr(TystLogin tyst) {
		this.tyst = tyst;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		// Every event source must be an AbstractButton, or this cast throws ClassCastException.
		AbstractButton but = (AbstractButton) e.getSource();

		if ("ETP_TYST_BSFW_ZXKP".equals(cmd)) {
			// 执行开票
			linkWebsite(TystConst.URL_ZXKP, but);
			
		} else if ("ETP_TYST_BSFW_FPCYCJ".equals(cmd)) {
			// 发票查验采集
			linkWebsite(TystConst.URL_FPCYCJ, but);
		} else if ("ETP_TYST_BSFW_CAZSBD".equals(cmd)) {
			// CA证书补单
			linkWebsite(TystConst.URL_CAZSBD, but);
			
		}else if ("ETP_TYST_SSBBX_ZXKF".equals(cmd)) {
			//在线客服：不做处理
			
		}else if ("ETP_TYST_SSBBX_GSZJ".equals(cmd)) {
			//国家税务总局
			linkWebsite(TystConst.URL_GSZJ, but);
			
		}else if ("ETP_TYST_SSBBX_GDDS".equals(cmd)) {
			//广东地税
			linkWebsite(TystConst.URL_GDDS, but);
			
			
		}else if ("ETP_TYST_SSBBX_ZCFG".equals(cmd)) {
			//政策法规
			linkWebsite(TystConst.URL_ZCFG, but);
			
		}else if ("ETP_TYST_SSBBX_YSW".equals(cmd)) {
			//etaxcn网站
			linkWebsite(TystConst.URL_YSW, but);
			
		}else if ("ETP_TYST_SSBBX_ZGDX".equals(cmd)) {
			//中国电信地址
			linkWebsite(TystConst.URL_ZGDX, but);
			
		}else if ("ETP_TYST_SSBBX_SLJS".equals(cmd)) {
			//计算器
			linkWebsite(TystConst.URL_SLJS, but);
			
		}else if ("ETP_TYST_SSBBX_SSCX".equals(cmd)) {
			//查询页面
			linkWebsite(TystConst.URL_SSCX, but);
			
		}

	}

	/**
	 * 网页连接
	 */
	private void linkWebsite(String url, AbstractButton but) {
		try {
			// Blank or whitespace-only addresses are skipped silently. A null url throws inside
			// the try block and so ends in the error box.
			if (!"".equals(url.trim())) {
				EtpUtil.openWebSite(url);
			} 
		} catch (Exception ex) {
			logger.info("类TystLoginMgr，打开网页错误信息：" + ex);
			JCMessageBox box = JCMessageBox.createErrorMessageBox(tyst, "错误", "打开网页出现异常，请稍候重试！");
			// The exception text goes into the box's detail area, apart from the short user
			// message.
			box.setDetailMess(ex + "");
			box.open();
		}
	}

	
	

}
