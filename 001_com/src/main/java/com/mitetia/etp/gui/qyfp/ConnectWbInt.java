/*
 * Declares the calls a screen uses to reach external web systems: from an application and action
 * code, from a URL and action, or from a declaration record with its function settings.
 */
package com.mitetia.etp.gui.qyfp;

import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.model.DqYsbxx;

import java.util.Map;

public interface ConnectWbInt {
	/**
	 * 连接外部系统，及反馈处理
	 * @param etpApp
	 * @param obj
	 * @param action
	 */
	void connectWbxtByUrlAndAction(EtpApp etpApp, Object obj,String action);
	
	void connectWbUrl(String url, String action);
	
	void conWebUrl(DqYsbxx qyYsbxx, Map<String, String> sbgnInfo);

}
