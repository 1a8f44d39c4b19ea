/*
 * Sends a credit-rating query to the "QueryNsxyData" web service through one shared instance and
 * keeps the latest non-empty response XML for getReturnXml. A failed request, an empty response
 * and an exception all return false and store the same error message on CurrentUser, which is
 * cleared at the start of each call.
 */
package com.mitetia.etp.gui.nsxyjbcx;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.ExceptionUtil;

import java.util.Map;

import org.apache.log4j.Logger;

public class NsxyQueryUtil {


	private NsxyQueryUtil() {
	}

	private static Logger logger = Logger.getLogger(NsxyQueryUtil.class);

	/**
	 * Overwritten only on success, so a failed call leaves the earlier response in place; check
	 * the boolean result before reading it.
	 */
	private String returnXml;

	private static NsxyQueryUtil nsxyQueryUtil;

	/**
	 * Creates the instance on first use and returns the same one afterwards.
	 */
	public static NsxyQueryUtil getInstance() {

		if (nsxyQueryUtil == null) {
			nsxyQueryUtil = new NsxyQueryUtil();
		}

		return nsxyQueryUtil;
	}
	
	
	/***
	 *查询纳税信用等级
	 * @param map 请求参数
	 * @return 查询成功并有返回结果时为true
	 */
	public boolean queryNsxyData(Map<String,String> map) {
		// Clears any message left by an earlier call, so afterwards it holds only this call's
		// failure text.
		CurrentUser.setErrorMsg(null);
		boolean res = false;
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("QueryNsxyData",
					"NSXY", 15000);
			String reqxml = impl
					.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			res = impl.processRequest();
			if (res) {
				String xml = impl.getResult();
				// Counts an empty response as a failure even though processRequest reported
				// success.
				if ("".equals(xml)) {
					logger.error(ExceptionUtil.getExceptionMsg("99999999"));
					CurrentUser.setErrorMsg(ExceptionUtil
							.getExceptionMsg("99999999"));
					return false;
				} else {
					this.returnXml = xml;
					return res;
				}
			}else{
				logger.error(ExceptionUtil.getExceptionMsg("99999999"));
				CurrentUser.setErrorMsg(ExceptionUtil
						.getExceptionMsg("99999999"));
				return false;
			}
			
		} catch (Exception e) {
			logger.error(ExceptionUtil.getExceptionMsg("99999999"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("99999999"));
		}
		return false;
	}
	
	
	
	public String getReturnXml() {
		return returnXml;
	}

	
	

}
