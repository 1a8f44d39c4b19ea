/*
 * Fetches a reminder notice for the current taxpayer from the "TZTX" web service
 * ("querytzggDate"), sending tax number, tax office code and business type "3". It keeps the first
 * returned item as a TxxxVo in the static datas field. Callers run getWxtsInfo first and then read
 * getDatas. datas is cleared at the start of each call, so a failed or empty fetch leaves null
 * rather than an earlier notice.
 */
package com.mitetia.etp.gui.update;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyxx.util.StringUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.ExceptionUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class WxtsUtil

{

	static Logger logger = Logger.getLogger(WxtsUtil.class);

	private static TxxxVo datas;

	/**
	 * 获取提醒信息
	 */
	public static boolean getWxtsInfo() {
		// Reflects only whether the request was processed. It can be true while datas stays null,
		// for example when the reply has no item nodes or parsing fails.
		boolean flag = false;

		String XML = null;
		datas = null;
		try {
			// 获取接口返回内容
			Map<String, String> map = new HashMap<String, String>();
			map.put("nsrsbh",  StringUtil.toStr(CurrentUser.get_Nsrsbh()));
			map.put("swjgdm", StringUtil.toStr(CurrentUser.getZgswj_dm()));
			map.put("ywlx",StringUtil.toStr("3"));
			
			PubWebServiceImpl impl = new PubWebServiceImpl("querytzggDate", "TZTX", 5000);
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			flag = impl.processRequest();
			if (flag) {
				XML = impl.getResult();
				// An empty reply counts as a failure: the generic error message is logged and
				// stored on CurrentUser, and false is returned.
				if (XML == null || "".equals(XML)) {
					logger.error(ExceptionUtil.getExceptionMsg("99999999"));
					CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("99999999"));
					return false;
				}
				// Parse only when at least one item node exists; otherwise datas stays null.
				boolean itemrst=VtdXmlOperateUtil.queryByXpath(XML, "/tirippackage/returntype/body/item");
				if(itemrst){
					datas = getwxts(XML);
				}
				
			} else {
				logger.info(new StringBuilder("从局端取提示信息失败：").append(
						CurrentUser.getErrorMsg()).toString());
			}

		} catch (Exception e) {
			// Exceptions never propagate; they are recorded on CurrentUser and logged, and flag
			// keeps its last value.
			CurrentUser.setErrorMsg(new StringBuilder("加载用户提示信息失败：").append(e).toString());
			logger.info(new StringBuilder("从局端取用户提示信息失败：").append(e).toString());
		}

		return flag;

	}

	/**
	 * 解析返回报文中的第一条提醒信息
	 */
	private static TxxxVo getwxts(String XML) {
		TxxxVo vo = new TxxxVo();
		try {
			List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
					.selectByXpath(XML, "/tirippackage/returntype/body/item");
			Iterator iterator = rst.iterator();

			VtdSelectResultWrapper temp = null;

			if (iterator.hasNext()) {
				temp = (VtdSelectResultWrapper) iterator.next();
				String context = (String) VtdXmlOperateUtil.selectByXpath(
						temp.getText(), "/item/content");
				String date = (String) VtdXmlOperateUtil.selectByXpath(
						temp.getText(), "/item/lrrq");
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String dateStr = sdf.format(new Date(Long.parseLong(date)));
				String title = (String) VtdXmlOperateUtil.selectByXpath(
						temp.getText(), "/item/txbt");
				vo.setContext(context);
				vo.setDate(dateStr);
				vo.setTitle(title);
				return vo;
			}
		} catch (Exception ce) {
			logger.error(new StringBuilder("获取温馨提示信息出错")
					.append(ce.getMessage()).toString());
			return null;
		}
		// Reached when the item list is empty.
		return null;
	}

	/**
	 * @return the datas
	 */
	public static TxxxVo getDatas() {
		return datas;
	}

}
