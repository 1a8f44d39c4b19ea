package com.mitetia.etp.gui.qyfp;

import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.pzmanage.BcpzVO;

import craky.componentc.JCMessageBox;

import org.apache.log4j.Logger;

/**
 * Singleton that opens the built URL in the external web browser rather than an embedded frame.
 */
public class WebSiteConnectWb extends ConnectWebIntImpl{

	private static Logger logger = Logger.getLogger(WebSiteConnectWb.class);
	
	private WebSiteConnectWb() {
		
	}
	
	private static final WebSiteConnectWb single = new WebSiteConnectWb();
	public static WebSiteConnectWb getInstance(){
		return single;
	}
	
	@Override
	public void connectWbUrl(String title, String action) {
		// Both etpApp and obj are passed as null, so only actions that need no BcpzVO work through
		// this entry point, and an error dialog here is shown without an owner frame.
		this.connectWbxtByUrlAndAction(null, null, action);
	}

	@Override
	public void connectWbxtByUrlAndAction(EtpApp etpApp, Object obj,
			String action) {
		logger.info("connectWbxtByUrlAndAction start");
		
		try {
			
			// 根据功能动作生成连接地址
			String url = this.createWBURL(action);
			if (null != url) {
				// The sbbxxcx and cwbbmxcx actions require obj to be a BcpzVO; any other object
				// causes a ClassCastException that the catch block reports.
				if ("sbbxxcx".equals(action)) {// 申报信息查询
					// sbblx=5&yzpzh=SBB2013031519192940840&sbrq=2013-4-23&ssqz=2012-12-31
					url += "&sbblx=" + ((BcpzVO) obj).getSbblxdm()
							+ "&yzpzh=" + ((BcpzVO) obj).getSblsh()
							+ "&sbrq=" + ((BcpzVO) obj).getSbrq()
							+ "&ssqz="+ ((BcpzVO) obj).getSfssrqz();

				}else if("cwbbmxcx".equals(action)){
					url += "&id=" + ((BcpzVO) obj).getSblsh()
							+ "&bblxdm=" + ((BcpzVO) obj).getCwblx()
							+ "&tbrq=" + ((BcpzVO) obj).getSbrq()
							+ "&ssrqq=" + ((BcpzVO) obj).getSfssrqq()
							+ "&ssrqz=" + ((BcpzVO) obj).getSfssrqz()
							+ "&type=" + ((BcpzVO) obj).getCwbbCxType();
				}
				EtpUtil.openWebSite(url);
			} else {
				// A null URL means no address exists for the action; without etpApp the dialog
				// has no owner frame.
				JCMessageBox mess = JCMessageBox.createErrorMessageBox(
						etpApp == null ? null : etpApp.getMainFrame(), "错误", "获取电子税务局系统连接地址失败！");
				mess.open();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			JCMessageBox mess=JCMessageBox.createErrorMessageBox(etpApp == null ? null : etpApp.getMainFrame(),
						 	"错误", "打开网页出现异常，请稍候重试！");
			mess.setDetailMess(ex+"");
			mess.open();
		}
		
		logger.info("connectWbxtByUrlAndAction end");
	}

}
