/*
 * Sends notice and reminder queries to the TZTX web service through PubWebServiceImpl and keeps
 * the reply XML in returnXml, which callers read with getReturnXml after a query returns true. All
 * three query methods follow one flow: build request XML from a parameter map, send it, and treat
 * a false result or an empty reply as failure. Empty replies and Axis faults are reported through
 * CurrentUser.setErrorMsg.
 */
package com.mitetia.etax.bizcall.tzgg;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.ExceptionUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.axis2.AxisFault;
import org.apache.log4j.Logger;

public class Tzggtb {
	
	private static Logger logger = Logger.getLogger(Tzggtb.class);
     //返回报文
	private String returnXml;
	/**
	 * 获取通知信息
	 * @return 是否成功
	 */
	public boolean queryTzxx(Map<String, String> map){
		//返回标志
		boolean res = false;
		//接口调用
		try{
			// Unlike the two methods below, no timeout is passed here.
			PubWebServiceImpl impl = new PubWebServiceImpl("querytzxxDate","TZTX");
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			res = impl.processRequest();
			// A false result returns at once without setting an error message here, and returnXml
			// keeps its earlier value.
			if(!res){
				return res;
			}
			 
			String xml = impl.getResult();
			// A null reply is not equal to the empty string, so it is stored and counted as
			// success.
			if(!"".equals(xml)){
				returnXml = xml;
				return res;
			}else{
				logger.error(ExceptionUtil.getExceptionMsg("99999999"));
				CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("99999999"));
				return false;
			}
		}catch( AxisFault e){
			logger.error(ExceptionUtil.getExceptionMsg("90000006"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000006"));
			return false;
		}
	}
	/**
	 * 获取通知
	 * @return 是否成功
	 */
	public boolean queryTzgg(Map<String, String> map){
		//返回标志
		boolean res = false;
		//接口调用
		try{
			// 接口服务超时时间为5秒钟
			PubWebServiceImpl impl = new PubWebServiceImpl("querytzggDate","TZTX", 5*1000);
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			res = impl.processRequest();
			if(!res){
				return res;
			}
			 
			String xml = impl.getResult();
			if(!"".equals(xml)){
				returnXml = xml;
				return res;
			}else{
				logger.error(ExceptionUtil.getExceptionMsg("99999999"));
				CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("99999999"));
				return false;
			}
		}catch( AxisFault e){
			logger.error(ExceptionUtil.getExceptionMsg("90000006"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000006"));
			return false;
		}
	}
	
	/**
	 * 获取申报提醒
	 * @return 是否成功
	 */
	public boolean queryNsdbtx(){
		//返回标志
		boolean res = false;
		//接口调用
		try{
			// Builds its own parameters from the current user, with an empty date range and type
			// 4, then calls the same service as queryTzgg.
			Map<String, String> map = new HashMap<String, String>();
			map.put("nsrsbh", CurrentUser.get_Nsrsbh());
			map.put("djxhs", CurrentUser.getDjxhs());
			map.put("tbrqq", "");
			map.put("tbrqz", "");
			map.put("ywlx", "4");
			// 接口服务超时时间为5秒钟
			PubWebServiceImpl impl = new PubWebServiceImpl("querytzggDate","TZTX", 5*1000);
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			res = impl.processRequest();
			if(!res){
				return res;
			}
			 
			String xml = impl.getResult();
			if(!"".equals(xml)){
				returnXml = xml;
				return res;
			}else{
				logger.error(ExceptionUtil.getExceptionMsg("99999999"));
				CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("99999999"));
				return false;
			}
		}catch( AxisFault e){
			logger.error(ExceptionUtil.getExceptionMsg("90000006"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000006"));
			return false;
		}
	}

	/**
	 * Holds the reply of the last successful query on this instance, or null if none has
	 * succeeded.
	 */
	public String getReturnXml() {
		return returnXml;
	}
	
	
}
