/*
 * Syncs end-user records with a remote service through PubWebServiceImpl, with one method each for
 * create, update and delete. Each method puts an operation code, the current user's registration
 * number and fields from the given VO into a string map. It turns the map into the default request
 * XML, sets that XML back on the same service object and calls processRequest. It returns true
 * only when processRequest reports success. If anything throws, the stack trace is printed and
 * false is returned instead of the exception propagating. The three methods differ in the
 * operation code and in how many fields they send.
 */
package com.mitetia.etax.bizcall.yhxxtb;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyxx.util.StringUtil;
import com.mitetia.etax.bizimpl.yhgl.model.YhglYhxxInfoVO;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 类 名 称：Yhxxtb<br> 
 * 内容摘要：电子税务局-最终用户信息同步<br>
 */
public class Yhxxtb {
	private static Logger logger = Logger.getLogger(Yhxxtb.class);
	private String returnXml;
	
	

	private String servicname="tbQyxxUSer";
	final String delywlx="3";//操作类型 3--删除
	final String editywlx="2";//操作类型 2--修改
	final String addywlx="1";//操作类型 1--新增
	
	
	

	/**
	 * A delete needs only the operation code, the user number and the taxpayer code, so the other
	 * VO fields are ignored.
	 */
	public boolean delqyxx(YhglYhxxInfoVO lxr){
		boolean flag=false;
		try {
			PubWebServiceImpl  qyxximpl=new PubWebServiceImpl(servicname,"QYXXTB");
			Map<String, String> map = new HashMap();
			map.put("ywlx",delywlx);
			map.put("yhbh",StringUtil.toStr(lxr.getYhbh()));
			map.put("nsrbm", StringUtil.toStr(CurrentUser.get_Djxh()));
			// The XML built here must be passed to setRequestXml before processRequest, because
			// processRequest sends whatever request XML is set on the object.
			String reqxml=qyxximpl.getDefaultRequestXML(map);
			qyxximpl.setRequestXml(reqxml);
			boolean res1=qyxximpl.processRequest();
			if(res1){
				flag=true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			flag=false;
		}
		return flag;
	}
	/**
	 * An update sends the login, identity and contact fields. It does not send the taxpayer
	 * number, name, registration numbers or the flags that addqyxx sends.
	 */
	public boolean editqyxx(YhglYhxxInfoVO lxr){
		boolean flag=false;
		try {
			PubWebServiceImpl  qyxximpl=new PubWebServiceImpl("tbQyxxUSer","qyxxtb",CurrentUser.get_Djxh());
			Map<String, String> map = new HashMap();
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
			String reqxml=qyxximpl.getDefaultRequestXML(map);
			qyxximpl.setRequestXml(reqxml);
			boolean res1=qyxximpl.processRequest();
			if(res1){
				flag=true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			flag=false;
		}
		return flag;
	}
	/**
	 * An add sends the full record: the fields of an update plus taxpayer number and name, both
	 * registration numbers, the login-mode and account flags, and a fixed "1" for yxbz.
	 */
	public boolean addqyxx(YhglYhxxInfoVO lxr) {
		boolean flag=false;
		try {
			PubWebServiceImpl  qyxximpl=new PubWebServiceImpl("tbQyxxUSer","qyxxtb");
			Map<String, String> map = new HashMap();
			map.put("ywlx", addywlx);
			map.put("nsrbm", StringUtil.toStr(CurrentUser.get_Djxh()));
			map.put("yhbh", StringUtil.toStr(lxr.getYhbh()));
			map.put("nsrsbh", StringUtil.toStr(lxr.getNsrsbh()));
			map.put("nsrmc", StringUtil.toStr(lxr.getNsrmc()));
			map.put("gsdj_xh", StringUtil.toStr(lxr.getGsdjxh()));
			map.put("dsdj_xh", StringUtil.toStr(lxr.getDsdjxh()));
			map.put("rylxbm", StringUtil.toStr(lxr.getRylx() ));
			map.put("dlmc", StringUtil.toStr(lxr.getXm()));
			map.put("yhmm", StringUtil.toStr(lxr.getYhmm()));
			map.put("zjlx_dm", StringUtil.toStr(lxr.getZjlx()));
			map.put("zj_hm", StringUtil.toStr(lxr.getZjhm()));
			map.put("yddh", StringUtil.toStr(lxr.getTel()));
			map.put("gddh", StringUtil.toStr(lxr.getGddh()));
			map.put("email", StringUtil.toStr(lxr.getEmail()));
			map.put("txdz", StringUtil.toStr(lxr.getDz()));
			map.put("yz_bm", StringUtil.toStr(lxr.getYb()));
			map.put("yxbz", "1");
			map.put("dlfs", StringUtil.toStr(lxr.getDlfs()));
			map.put("dyhbs", StringUtil.toStr(lxr.getDyhbs()));
			map.put("zzhbs", StringUtil.toStr(lxr.getZzhbs()));
			map.put("zsglxh", StringUtil.toStr(lxr.getZsglxh()));
			String reqxml=qyxximpl.getDefaultRequestXML(map);
			qyxximpl.setRequestXml(reqxml);
			boolean res1=qyxximpl.processRequest();
			if(res1){
				flag=true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			flag=false;
		}
		return flag;
	}
	
}
