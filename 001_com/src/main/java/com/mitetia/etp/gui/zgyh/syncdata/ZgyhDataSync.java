/*
 * Fetches tax-incentive records from a remote web service and stores them locally. A sync call
 * builds request XML from a parameter map, sends it, checks the reply for errors, parses it into
 * rows and, for queryYxsyh, inserts those rows through the service. A failed request, an error
 * reply, no rows or an Axis fault all end as a false return instead of an exception.
 */
package com.mitetia.etp.gui.zgyh.syncdata;

import com.mitetia.etax.biz.zgyh.service.ZgyhService;
import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.ResultXmlResolvingUtil;
import com.mitetia.etp.common.SpringBeanManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.axis2.AxisFault;

public class ZgyhDataSync {

	private ZgyhService zgyhService;
	
	public ZgyhDataSync(){
		this.zgyhService = SpringBeanManager.zgyhService;
	}
	
	/**
	 * Returns true only when both sync calls succeed, the first for the national-tax registration
	 * number, the second for the local-tax one.
	 */
	public boolean syncYsxyhData(){
		boolean res = false;
		String gsdjxh = CurrentUser.get_GsdjXh();
		// An empty string is sent as the tax-item code.
		boolean gsres = syncYxsyhData("",gsdjxh);
		String dsdjxh = CurrentUser.get_DsdjXh();
		boolean dsres = syncYxsyhData("",dsdjxh);
		// Both calls run even when the first fails, because each result is stored before this
		// check.
		if(gsres&&dsres){
			res = true;
		}
		return res;
	}
	
	public boolean syncYxsyhData(String zsxm_dm,String djxh){
		boolean res = false;
		try {
			// The arguments are the service name, the "CX" code and the registration number,
			// passed through as given.
			PubWebServiceImpl impl = new PubWebServiceImpl( "queryYxsyh", "CX",djxh);
			Map<String, String> map = new HashMap<String, String>();
			map.put("zsxm_dm", zsxm_dm);
			map.put("djxh", djxh);
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			// A false result skips parsing and leaves res false.
			boolean processRes = impl.processRequest();
			if(processRes){
				String resString = impl.getResult();
				boolean chkResString = ResultXmlResolvingUtil.resolvingResultXml(resString);
				//检查返回报文内容是否有错误
				if(chkResString){
					List<Map<String,String>> resList = impl.getDefaultResult(resString);
					// A null or empty row list also yields false even when the call worked,
					// because nothing is inserted.
					if(resList != null && !resList.isEmpty()){
						// The method's result is whatever the insert reports.
						res = this.zgyhService.insertJmsSpjg(resList);
					}
				}
			}
		} catch (AxisFault e) {
			// The fault is only printed, so the caller sees false.
			e.printStackTrace();
		}
		return res;
	}
	
	public boolean syncKsqyhData(String zsxm_dm,String djxh){
		boolean res = false;
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl( "queryKsqyh", "CX",djxh);
			Map<String, String> map = new HashMap<String, String>();
			map.put("zsxm_dm", zsxm_dm);
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			boolean processRes = impl.processRequest();
			if(processRes){
				String resString = impl.getResult();
				boolean chkResString = ResultXmlResolvingUtil.resolvingResultXml(resString);
				//检查返回报文内容是否有错误
				if(chkResString){
					List<Map<String,String>> resList = impl.getDefaultResult(resString);
					if(resList != null && !resList.isEmpty()){
					}
				}
			}
		} catch (AxisFault e) {
			e.printStackTrace();
		}
		return res;
	}
}
