/*
 * Sends user records to a remote service through PubWebServiceImpl. Each public method fills a
 * string map with a ywlx code plus fields read from a YhglYhxxInfoVO and CurrentUser, turns the
 * map into request XML with getDefaultRequestXML, sets that XML and calls processRequest. The
 * method returns true only when processRequest returns true. Each call builds its own
 * PubWebServiceImpl, so the methods share no mutable state. Any exception is printed and turned
 * into false, and only delqyxx writes to CurrentUser's error message.
 */
package com.mitetia.etax.bizcall.yhxxtb;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyxx.util.StringUtil;
import com.mitetia.etax.bizimpl.yhgl.model.YhglYhxxInfoVO;
import com.mitetia.etax.common.VtdXmlOperateUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 功 能: 用户信息同步
 */
public class Yhxxtb {
	private static Logger logger = Logger.getLogger(Yhxxtb.class);

	private String returnXml;

	private String servicname = "tbQyxxUSer";

	/**
	 * ywlx codes placed in the request map: 3 by delqyxx, 2 by editqyxx and 1 by addqyxx.
	 */
	final String delywlx = "3";
	final String editywlx = "2";
	final String addywlx = "1";

	public boolean delqyxx(YhglYhxxInfoVO lxr) {
		// Clears any earlier message first, so after a successful delete CurrentUser carries no
		// error left over from a previous call.
		CurrentUser.setErrorMsg(null);
		boolean flag = false;
		try {
			PubWebServiceImpl qyxximpl = new PubWebServiceImpl(this.servicname,
					"QYXXTB");
			Map<String, String> map = new HashMap<String, String>();
			map.put("ywlx", delywlx);
			map.put("yhbh", StringUtil.toStr(lxr.getYhbh()));
			// In all three methods nsrbm comes from the current user's djxh, not from lxr.
			map.put("nsrbm", StringUtil.toStr(CurrentUser.get_Djxh()));
			String reqxml = qyxximpl.getDefaultRequestXML(map);
			qyxximpl.setRequestXml(reqxml);
			boolean res1 = qyxximpl.processRequest();
			if (res1) {
				flag = true;
			} else {
				// On a false result, the returnmessage element of the service's reply XML becomes
				// the error message, cast to String from selectByXpath's result.
				CurrentUser.setErrorMsg((String) VtdXmlOperateUtil.selectByXpath(qyxximpl.getResult(), "/tirippackage/returntype/returnmessage"));
			}
		} catch (Exception e) {
			// Any exception here, including one from building the map or from the XPath lookup,
			// replaces the message with this fixed text.
			CurrentUser.setErrorMsg("删除该用户失败，请检查您的网络，并确认该用户未被代理！");
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	public boolean editqyxx(YhglYhxxInfoVO lxr) {
		boolean flag = false;
		try {
			// Unlike the other two methods, this constructor also receives the current djxh.
			PubWebServiceImpl qyxximpl = new PubWebServiceImpl("tbQyxxUSer",
					"qyxxtb", CurrentUser.get_Djxh());
			Map<String, String> map = new HashMap<String, String>();
			map.put("ywlx", editywlx);
			map.put("nsrbm", StringUtil.toStr(CurrentUser.get_Djxh()));
			map.put("yhbh", StringUtil.toStr(lxr.getYhbh()));
			map.put("rylxbm", StringUtil.toStr(lxr.getRylx()));
			map.put("dlmc", StringUtil.toStr(lxr.getXm()));
			map.put("yhmm", StringUtil.toStr(lxr.getYhmm()));
			map.put("zjlx_dm", StringUtil.toStr(lxr.getZjlx()));
			map.put("zj_hm", StringUtil.toStr(lxr.getZjhm()));
			map.put("yddh", StringUtil.toStr(lxr.getTel()));
			map.put("gddh", StringUtil.toStr(lxr.getGddh()));
			map.put("email", StringUtil.toStr(lxr.getEmail()));
			map.put("txdz", StringUtil.toStr(lxr.getDz()));
			map.put("yz_bm", StringUtil.toStr(lxr.getYb()));
			String reqxml = qyxximpl.getDefaultRequestXML(map);
			qyxximpl.setRequestXml(reqxml);
			boolean res1 = qyxximpl.processRequest();
			// On false no error message is recorded, unlike in delqyxx.
			if (res1) {
				flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	public boolean addqyxx(YhglYhxxInfoVO lxr) {
		boolean flag = false;
		try {
			PubWebServiceImpl qyxximpl = new PubWebServiceImpl("tbQyxxUSer",
					"qyxxtb");
			Map<String, String> map = new HashMap<String, String>();
			map.put("ywlx", addywlx);
			map.put("nsrbm", StringUtil.toStr(CurrentUser.get_Djxh()));
			map.put("yhbh", StringUtil.toStr(lxr.getYhbh()));
			map.put("nsrsbh", StringUtil.toStr(lxr.getNsrsbh()));
			map.put("nsrmc", StringUtil.toStr(lxr.getNsrmc()));
			map.put("gsdj_xh", StringUtil.toStr(lxr.getGsdjxh()));
			map.put("dsdj_xh", StringUtil.toStr(lxr.getDsdjxh()));
			map.put("rylxbm", StringUtil.toStr(lxr.getRylx()));
			map.put("dlmc", StringUtil.toStr(lxr.getXm()));
			map.put("yhmm", StringUtil.toStr(lxr.getYhmm()));
			map.put("zjlx_dm", StringUtil.toStr(lxr.getZjlx()));
			map.put("zj_hm", StringUtil.toStr(lxr.getZjhm()));
			map.put("yddh", StringUtil.toStr(lxr.getTel()));
			map.put("gddh", StringUtil.toStr(lxr.getGddh()));

			map.put("email", StringUtil.toStr(lxr.getEmail()));
			map.put("txdz", StringUtil.toStr(lxr.getDz()));
			map.put("yz_bm", StringUtil.toStr(lxr.getYb()));
			// yxbz is always sent as 1 for a new user; the edit request carries no yxbz.
			map.put("yxbz", "1");
			map.put("dlfs", StringUtil.toStr(lxr.getDlfs()));
			map.put("dyhbs", StringUtil.toStr(lxr.getDyhbs()));
			map.put("zzhbs", StringUtil.toStr(lxr.getZzhbs()));
			map.put("zsglxh", StringUtil.toStr(lxr.getZsglxh()));
			String reqxml = qyxximpl.getDefaultRequestXML(map);
			qyxximpl.setRequestXml(reqxml);
			boolean res1 = qyxximpl.processRequest();
			if (res1) {
				flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

}
