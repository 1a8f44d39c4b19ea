/*
 * JrTableCellRender gets an instance and passes it the app, the menu action and the full URL.
 */
package com.mitetia.etp.gui.sfzh;

import com.mitetia.etp.gui.EtpApp;

/**
 * 按地址打开网页的接口
 */
public interface IWebBrowserFrameConnect {
	public void connectByUrlAction(EtpApp etpApp,String action, String url);
}
