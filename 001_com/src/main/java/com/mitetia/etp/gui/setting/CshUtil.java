package com.mitetia.etp.gui.setting;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 网络初始化设置的检测：向服务器发送连接检测请求，服务器正常应答即网络可用
 */
public class CshUtil {

	private static Logger logger = Logger.getLogger(CshUtil.class);

	/** 连接检测的超时时间（毫秒） */
	private static final int TIME_OUT = 15000;

	/**
	 * 按已保存的网络设置（cshxx_config.properties）检测能否连接服务器
	 */
	public boolean yzwlxx() {
		try {
			// Any exception from building or sending the request counts as unreachable: it is
			// logged and false is returned.
			return checkConn(new PubWebServiceImpl("conWeb", "CX", TIME_OUT));
		} catch (Exception e) {
			logger.error("验证网络信息异常：" + e);
			return false;
		}
	}

	/**
	 * 按给定的代理服务器设置（use_agency、agency_ip、agency_port、agency_username、agency_password）
	 * 检测能否连接服务器
	 */
	public boolean dlfwqyzwlxx(HashMap<String, String> map) {
		try {
			return checkConn(new PubWebServiceImpl("conWeb", "CX", TIME_OUT, map));
		} catch (Exception e) {
			logger.error("验证代理服务器网络信息异常：" + e);
			return false;
		}
	}

	/**
	 * The request carries only type=checkConn. processRequest's result is the answer.
	 */
	private boolean checkConn(PubWebServiceImpl impl) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("type", "checkConn");
		impl.setRequestXml(impl.getDefaultRequestXML(param));
		return impl.processRequest();
	}
}
