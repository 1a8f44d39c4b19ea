/*
 * Fetches reminder messages for the logged-in taxpayer from a remote service and keeps the parsed
 * result in static state. `getWxtsInfo` sends the taxpayer number, the authority code and business
 * type "3". It turns each reply `item` node into a `TxxxVo` and sets the CA flag when no `ca_item`
 * node exists. Call `getWxtsInfo` first, then read `getDatas` and `isShowCAPanel`. `datas` is
 * cleared on each call, while `isShowCAPanel` is only ever set to true.
 */
package com.mitetia.etp.gui.update;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyxx.util.StringUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.ExceptionUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class WxtsUtil {
	static Logger logger = Logger.getLogger(WxtsUtil.class);
	private static List<TxxxVo> datas;
	private static boolean isShowCAPanel;
	/***
	 * 调用接口获取提示信息
	 * @return
	 */
	public static boolean getWxtsInfo(){
		// Holds the result of processRequest; it is returned unless the reply turns out to be
		// empty.
		boolean flag = false;
		// Cleared first, so a failed or item-less call leaves getDatas() returning null.
		datas=null;
		try{
			Map<String, String> map = new HashMap<String, String>();
			// 纳税人识别号
			map.put("nsrsbh", StringUtil.toStr(CurrentUser.get_Nsrsbh()));
			// 主管税务机关代码
			map.put("swjgdm", StringUtil.toStr(CurrentUser.getZgswj_dm()));
			//业务类型
			map.put("ywlx", StringUtil.toStr("3"));
			PubWebServiceImpl impl = new PubWebServiceImpl("querytzggDate", "TZTX", 5000);
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			flag = impl.processRequest();
			if (flag) {
				String xml = impl.getResult();
				// An empty reply counts as failure even though the request succeeded, and the
				// error text is stored on CurrentUser.
				if(xml==null || "".equals(xml)){
					logger.error(ExceptionUtil.getExceptionMsg("99999999"));
					CurrentUser.setErrorMsg((ExceptionUtil.getExceptionMsg("99999999")));
					return false;
				}
				boolean itemrst = VtdXmlOperateUtil.queryByXpath(xml,"/tirippackage/returntype/body/item");//自定义消息集合
				// Items are parsed only when at least one item node exists; otherwise datas stays
				// null.
				if(itemrst){
					datas=getwxts(xml);		
				}
				boolean itemrst_ca= VtdXmlOperateUtil.queryByXpath(xml,"/tirippackage/returntype/body/ca_item");
			    if(!itemrst_ca){//无ca_item节点时显示CA面板
		    		isShowCAPanel=true;
		    	}
			}
			else{
				logger.info("从局端取提示信息失败：" + CurrentUser.getErrorMsg());
			}
		}catch(Exception e){
			// An exception after a successful request leaves flag true, so the method can return
			// true while datas is still null.
			CurrentUser.setErrorMsg("加载用户提示信息失败：" + e);
			logger.info("从局端取用户提示信息失败：" + e);
		}		
		return flag;
	}
 	/**
 	 * For each item node it reads content, lrrq and txbt. lrrq is parsed as a millisecond count
 	 * and formatted as yyyy-MM-dd in the default time zone.
 	 */
 	private static List<TxxxVo> getwxts(String XML){
 		List<TxxxVo> list=new ArrayList<TxxxVo>();
 		try {
 			List<VtdSelectResultWrapper> rst = 
 			(List<VtdSelectResultWrapper>)VtdXmlOperateUtil.selectByXpath(XML,"/tirippackage/returntype/body/item");
 			for(VtdSelectResultWrapper temp:rst){
 				TxxxVo vo=new TxxxVo();
 				String context=(String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/content");
 				String date=(String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/lrrq");
 				SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd" );
 		    	// A non-numeric lrrq throws NumberFormatException, caught below, which stops the
 		    	// loop but keeps the items already added.
 		    	String dateStr=sdf.format(new Date(Long.parseLong(date)));
 				String title=(String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/txbt");
 				vo.setContext(context);
 				vo.setDate(dateStr);
 				vo.setTitle(title);
 				list.add(vo);
 			}
 		} catch (Exception ce) {
 			logger.error("获取温馨提示信息出错"+ce.getMessage());
 		}
 		if(list.isEmpty()){
 			// Null stands for both "no items" and "parsing failed before any item was added".
 			return null;
 		}
 		return list;
 	}
 	public static List<TxxxVo> getDatas() {
		return datas;
	}

	public static boolean isShowCAPanel(){
		return isShowCAPanel;
	}
}
