/*
 * Sends notice queries to a web service through PubWebServiceImpl and keeps the returned XML for
 * getReturnXml. Both query methods build the default request XML from the map, send it, and count
 * a failed call, an empty result or an AxisFault as failure. In the last two cases they also write
 * an error message to CurrentUser. They differ only in the service method name and in queryTzgg
 * passing an extra constructor argument of 5*1000.
 */
package com.mitetia.etax.bizcall.tzgg;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.ExceptionUtil;

import java.util.Map;

import org.apache.axis2.AxisFault;
import org.apache.log4j.Logger;

/**
 * 
 * 类说明：通知公告同步
 * 类名称：Tzggtb
 */
public class Tzggtb {
	private static Logger logger = Logger.getLogger(Tzggtb.class);

	/**
	 * Holds the XML of the last successful query; a failed query leaves the earlier value, so
	 * callers should check the boolean first.
	 */
	private String returnXml;

	public boolean queryTzxx(Map<String, String> map) {
		boolean result = false;
		try {
			final PubWebServiceImpl work = new PubWebServiceImpl("querytzxxDate","TZTX");
			final String reqxml = work.getDefaultRequestXML(map);
			work.setRequestXml(reqxml);
			result = work.processRequest();
			// A false result from processRequest returns without setting any error message, unlike
			// the empty-result and AxisFault paths.
			if (!result) {
				return result;
			}
			String xml = work.getResult();
			// "".equals(xml) is false for null, so a null result is stored as returnXml and the
			// method returns true.
			if (!"".equals(xml)) {
				this.returnXml = xml;
			} else {
				logger.error(ExceptionUtil.getExceptionMsg("99999999"));
				CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("99999999"));
				return false;
			}
		} catch (final AxisFault e) {
			logger.error(ExceptionUtil.getExceptionMsg("90000006"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000006"));
			return false;
		}
		return result;
	}

	/**
	 * 查询通知公告
	 */
	public boolean queryTzgg(final Map<String, String> map) {
		boolean result = false;
		try {
			final PubWebServiceImpl work = new PubWebServiceImpl("querytzggDate","TZTX",5*1000);
			final String reqxml = work.getDefaultRequestXML(map);
			work.setRequestXml(reqxml);
			result = work.processRequest();
			if (!result) {
				return result;
			}
			String xml = work.getResult();
			if (!"".equals(xml)) {
				this.returnXml = xml;
			} else {
				logger.error(ExceptionUtil.getExceptionMsg("99999999"));
				CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("99999999"));
				return false;
			}
		} catch (final AxisFault e) {
			logger.error(ExceptionUtil.getExceptionMsg("90000006"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000006"));
			return false;
		}
		return result;
	}

	public String getReturnXml() {
		return this.returnXml;
	}

}
