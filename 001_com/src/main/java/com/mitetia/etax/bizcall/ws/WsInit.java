/*
 * Asks a web service which tax matters the current user's tax authority can handle, and stores the
 * result on CurrentUser. The sub-authority code is used when it is not blank; otherwise the main
 * authority code is used. The argument XML and the list of matter codes taken from it are saved.
 * The method returns true whenever the service call succeeds, even if the later parsing throws,
 * and it logs the elapsed time in every case.
 */
package com.mitetia.etax.bizcall.ws;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.util.SpelXml;
import com.mitetia.etax.common.VtdXmlOperateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 初始化查询接口.
 * 类 名 称：WsInit<br>
 * 内容摘要：WS初始化的逻辑<br>
 * 
 */
public class WsInit {

	private static Logger logger = Logger.getLogger(WsInit.class);
	//查询税务事项权限
	public static boolean queryWsSssxdmQx(){
		boolean flag=false;
		String initDoc="";
		Long startTime = System.currentTimeMillis(); //获取开始时间
		Map<String, String> param = new HashMap();
		param.put("sssx_dm", "SXA000000001");
		//有分管理机关时优先使用分管理机关
		param.put("swjg_dm", StringUtils.isNotBlank(CurrentUser.get_Fgljgdm())? 
				CurrentUser.get_Fgljgdm() : CurrentUser.get_Gljgdm());
		Ws ws = new Ws();
		boolean res = ws.querySwsxBySwjgInitDataXml(param);
		if(res){
			initDoc = ws.getReturnxml();
			// The flag is set before parsing, so an exception in the try block below is only
			// logged and the method still returns true.
			flag=true;
			logger.info("获取当前管理机关可以办理的事项列表成功！");
			try{
				Map<String, Object> map = new HashMap();
				// Only the argument node of the reply is kept, and that node is what gets stored
				// as the init document.
				initDoc = (String) VtdXmlOperateUtil.selectByXpath(
						initDoc, "/tirippackage/returntype/argument");
				//初始化基础信息
				CurrentUser.set_initDoc(initDoc);
				// When the extracted node is null, the map still gets an empty list under
				// "sssxdm", so readers always find the key.
				List<String> sssxdm = new ArrayList<String>();
				if (initDoc != null) {
					sssxdm = SpelXml.getSssxDMForList(initDoc);
					
				}
				map.put("sssxdm", sssxdm);
				CurrentUser.setSssxdmObj(map);
			}catch(Exception e){
				logger.error("初始化系统后设置此机关下展现是否可以办理事项的权限，异常："+e.getMessage());
				e.printStackTrace();
			}
		}
		long endTime = System.currentTimeMillis();
		long costTime = endTime - startTime;
		logger.info("@@@@@@@@@文书同步时间：" + costTime);
		return flag;
	}
}
