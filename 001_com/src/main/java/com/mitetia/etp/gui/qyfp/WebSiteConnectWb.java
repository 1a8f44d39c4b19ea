/*
 * Opens the online filing system in a browser. A single shared instance extends ConnectWebIntImpl.
 * The inherited createWBURL turns an action into a base URL. For two actions, query parameters
 * read from a BcpzVO are appended to that URL. EtpUtil.openWebSite then opens the result. A null
 * URL or any exception shows an error box, whose owner is the app's main frame when an app is
 * given and none otherwise.
 */
package com.mitetia.etp.gui.qyfp;

import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.pzmanage.BcpzVO;

import craky.componentc.JCMessageBox;

import org.apache.log4j.Logger;

public class WebSiteConnectWb extends ConnectWebIntImpl  {

	private static Logger logger = Logger.getLogger(WebSiteConnectWb.class);
	
	/**
	 * 私有构造方法
	 */
	private WebSiteConnectWb() {
		super();
	}
	/**
	 * 唯一实例变量
	 */
	private static final WebSiteConnectWb single = new WebSiteConnectWb();

	/**
	 * 取得唯一实例，单件模式
	 */
	public static WebSiteConnectWb getInstance() {
		return single;
	}
	/**
	 * 网报系统联接
	 */
	@Override
	public void connectWbUrl(String title,String action) {
		// Passes a null app and a null vo. This works only on the success path when action is
		// neither "sbbxxcx" nor "cwbbmxcx". Any error dialog is then shown without an owner frame.
		connectWbxtByUrlAndAction(null, null, action);
	}
	
	/**
	 * 网报系统联接
	 */
	@Override
	public void connectWbxtByUrlAndAction(EtpApp etpApp,Object vo,String action){
		// The start and end log lines bracket every call, because the end line sits after the
		// try/catch and runs on both the success and error paths.
		logger.info("connectWbxtByUrlAndAction start");
		String url = null;
		try {
			url = createWBURL(action);
			if (url == null) {
				JCMessageBox box = JCMessageBox.createErrorMessageBox(etpApp == null ? null : etpApp.getMainFrame(), "错误", "获取网报系统连接地址失败！");
				box.open();
			} else {
				// Calling equals on the literal means a null action matches neither branch, and
				// the base URL is opened unchanged.
				if("sbbxxcx".equals(action)){
					// vo is cast to BcpzVO and each getter result is joined as plain text, so a
					// null value appears as the text "null". A vo of another type throws
					// ClassCastException into the catch below.
					url += "&sbblx=" + ((BcpzVO) vo).getSbblxdm() + "&yzpzh=" + ((BcpzVO) vo).getSblsh() + "&sbrq=" + ((BcpzVO) vo).getSbrq() + "&ssqz=" + ((BcpzVO) vo).getSfssrqz();
				}else if("cwbbmxcx".equals(action)){
					url += "&id=" + ((BcpzVO) vo).getSblsh()+ "&bblxdm=" + ((BcpzVO) vo).getCwblx() + "&tbrq=" + ((BcpzVO) vo).getSbrq()
						+ "&ssrqq=" + ((BcpzVO) vo).getSfssrqq() + "&ssrqz=" + ((BcpzVO) vo).getSfssrqz() + "&type=" + ((BcpzVO) vo).getCwbbCxType();
				}
				EtpUtil.openWebSite(url);
			}
		} catch (Exception ex) {
			// Catches any exception from building or opening the URL, prints its stack trace, and
			// puts its toString in the message box's detail text.
			ex.printStackTrace();
			JCMessageBox box = JCMessageBox.createErrorMessageBox(etpApp == null ? null : etpApp.getMainFrame(), "错误", "打开网页出现异常，请稍候重试！");
			box.setDetailMess(ex + "");
			box.open();
		}
		logger.info("connectWbxtByUrlAndAction end");
	}
}
