package com.mitetia.etp.gui.dfsq;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.dfsq.model.DfsqUser;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 得法社区用户同步：在自己的线程里把新增(add)、修改(edit)或删除(del)的用户信息推送到得法社区，
 * 调用方不等待结果，失败只记日志
 */
public class DfsqSjtb extends Thread {
	/**
	 * Use start(); calling run() directly blocks the caller on the web service call.
	 */
	private static Logger logger = Logger.getLogger(DfsqSjtb.class);
	private List<DfsqUser> users;
	/** 操作：add 新增，edit 修改，del 删除 */
	private String action;
	/** 数据同步标志，登录推送时取 CurrentUser.getSjtbbz()==1 */
	private boolean sjtbbz;

	public DfsqSjtb(List<DfsqUser> users, String action) {
		// The two-argument form always sends sjtbbz "0".
		this(users, action, false);
	}

	public DfsqSjtb(List<DfsqUser> users, String action, boolean sjtbbz) {
		this.users = users;
		this.action = action;
		this.sjtbbz = sjtbbz;
	}

	public void run() {
		try {
			PubWebServiceImpl dfsqimpl = new PubWebServiceImpl("dfsqUserService", "SBZS");
			Map<String, String> map = new HashMap<String, String>();
			map.put("action", action);
			map.put("sjtbbz", sjtbbz ? "1" : "0");
			String reqxml = dfsqimpl.getRequestXML(map, "/tirippackage/businesscontent", "condition");
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			// An empty list still sends a request with no item nodes; a null list throws and is
			// caught below.
			for (DfsqUser user : users) {
				Map<String, String> item = new HashMap<String, String>();
				item.put("clientLogin", user.getClientLogin());
				item.put("userName", user.getUserName());
				item.put("userType", user.getUserType());
				item.put("cardType", user.getCardType());
				item.put("cardID", user.getCardID());
				item.put("userPass", user.getUserPass());
				item.put("email", user.getEmail());
				item.put("mobile", user.getMobile());
				item.put("address", user.getAddress());
				item.put("companyID", user.getCompanyID());
				list.add(item);
			}
			// User items are appended under businesscontent, after the condition node.
			reqxml = dfsqimpl.addXmlNode(reqxml, list, "/tirippackage/businesscontent", "item");
			dfsqimpl.setRequestXml(reqxml);
			if (!dfsqimpl.processRequest()) {
				logger.info("推送得法社区用户信息失败：" + CurrentUser.getErrorMsg());
			}
		} catch (Exception e) {
			logger.info("推送得法社区用户信息失败：" + e);
		}
	}
}
