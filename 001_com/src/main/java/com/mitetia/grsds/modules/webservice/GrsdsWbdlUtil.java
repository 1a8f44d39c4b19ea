/*
 * Talks to the online tax service to log a user in, load taxpayer details and fetch the user's
 * permitted menu. checkDLByWB posts the credentials, turns the reply into a message and code,
 * picks one taxpayer record and stores the session id, user type and djxh in GrsdsCurrentUser.
 * tbWebYsbxxAndDjNsrxxByWb later reads those stored values to build its menu URL, so it depends on
 * an earlier successful login. GetKhxxybNsrjbxx sends an XML request through PubWebServiceImpl and
 * turns the reply item into NfGsQyxx. getResultFromWB is the shared GET helper that returns the
 * response body or null.
 */
package com.mitetia.grsds.modules.webservice;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsConst;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.PropertiesConfigManager;
import com.mitetia.grsds.common.PubWebServiceImpl;
import com.mitetia.grsds.common.VtdXmlOperateUtil;
import com.mitetia.grsds.db.model.NfGsQyxx;
import com.mitetia.grsds.ui.workflow.SbjnVO;
import com.mitetia.etax.common.FileUtil;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class GrsdsWbdlUtil {
	private static Logger log = Logger.getLogger(GrsdsWbdlUtil.class); //log4j日志
	/**
	 * Read once when the class loads. Every request URL in this class starts with it, so if the
	 * key is missing no URL has a protocol, the URL constructor throws, and each caller takes its
	 * failure path.
	 */
	private static final String webserviceurl = PropertiesConfigManager.getProperty("conWebUrl", "");
	
	/**
	 * Runs the calls in the order they depend on each other: login stores the session and djxh
	 * that the menu fetch reads.
	 */
	public static void main(String[] args){
		checkDLByWB("440600000000000","PASSWORD_PLACEHOLDER");
		GetKhxxybNsrjbxx("10100000000000000000");
		tbWebYsbxxAndDjNsrxxByWb();
	}
	
	/**
	 * 通过网报登录，执行登录
	 * @param zhanghuStr
	 * @param mimaStr
	 * @return
	 */
	public static Map<String, String> checkDLByWB(String zhanghuStr,String mimaStr){
		// The returned map always holds msg and code; djxh is added only when no exception occurs,
		// and it is non-empty only on success. code is "000" on success and "999" for the failures
		// set below; for every other reply it keeps the raw reply text, such as "E001".
		Map<String, String> map = new HashMap<String, String>();
		String msg = "";
		String code = "";
		String djxh = "";
		StringBuilder jsonBuilder = new StringBuilder();
		try {  
			String urlStr = webserviceurl + "/etax/etax_login";
			// The form body is URL-encoded. String.valueOf turns a null account into the text
			// "null" instead of throwing.
			String params = "username=" + URLEncoder.encode(String.valueOf(zhanghuStr), "UTF-8") + "&password=" + URLEncoder.encode(mimaStr, "UTF-8") + "&userType=UP";
			URL urlObject = new URL(urlStr);  
			HttpURLConnection conn = (HttpURLConnection) urlObject.openConnection(); 
			conn.setConnectTimeout(10000);
			// Enabling output makes HttpURLConnection send the request as a POST with this body.
			conn.setDoOutput(true);
			conn.connect();  
			conn.getOutputStream().write(params.getBytes("UTF-8"));
			
			// The reply is decoded with the platform default charset, unlike getResultFromWB,
			// which uses UTF-8.
			BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));  
			String inputLine = null;  
			while ((inputLine = in.readLine()) != null) {  
				jsonBuilder.append(inputLine);   
			}  
			code = new String(jsonBuilder);
			log.info("checkDLByWB:"+code);
			in.close();  
			
			// An empty reply, or the literal text null, is reported as a bad account or password.
			if(code == null || code.length() == 0 || code.trim().toLowerCase().equals("null")){
				msg="登录系统失败，帐号或密码错误，请检查！";
			}else if("E001".equals(code)){
				msg="登录系统失败，该帐号不存在，请检查！";
			}else if("E002".equals(code)){
				msg="该用户为CA用户，请使用CA登录！";
			}else if("E003".equals(code)){
				msg="CA校验失败！";
			}else if("E004".equals(code)){
				msg="该帐号没有绑定到有效的纳税人！";
			}else if("E005".equals(code)){
				msg="登录帐号已变更，请在主账户后添加对应序号,网报:00，社保:01,大企业:02！";
			}else if("E006".equals(code)){
				msg="登录系统失败，用户不存在！";
			}else if("E007".equals(code)){
				msg="登录系统失败，密码为空，请检查！";
			}else if("E008".equals(code)){
				msg="登录系统失败，密码错误，请检查！";
			}else if("E011".equals(code)){
				msg="您的税务登记信息均为非正常状态，不能使用网上办税系统！";
			}else if("E012".equals(code)){
				msg="登录系统失败，生成随机数出错！";
			}else if("E013".equals(code)){
				msg="登录系统失败，证书未绑定！";
			}else if("E014".equals(code)){
				msg="登录系统失败，证书未激活！";
			}else if("E015".equals(code)){
				msg="证书无效或有效期已过！";
			}else if("E016".equals(code)){
				msg="获取纳税人认定信息出错！";
			}else if("E099".equals(code)){
				msg="服务器内部异常！";
			}else if(code.charAt(0) == 'E'){
				msg="登录系统失败，未知错误！";
			}else if(code.contains("code\":\"E009")){
				msg="登录系统失败，用户不存在！";
			} else{
				// A successful reply is a JSON object: gt3nf_etax holds the session id, yhlx the
				// user type and nsrList the taxpayer records.
				Gson gson = new Gson();
				Map<String,Object> resultMap = gson.fromJson(code, Map.class);
				String jsessionid = (String) resultMap.get("gt3nf_etax");
				String yhlx = (String) resultMap.get("yhlx");
				// The user type is stored even when the check below rejects it.
				GrsdsCurrentUser.setYhlx(yhlx);
				if(!"00".equals(yhlx) && !"03".equals(yhlx)){
					msg="非个税用户，登录失败！";
				} else {
					List<Map<String,String>> nsrList = (List<Map<String,String>>) resultMap.get("nsrList");
					if(nsrList == null || nsrList.size() == 0){
						code="999";
						msg="登录系统失败，帐号或密码错误，请检查！";
					} else {
						GrsdsCurrentUser.set_Jsessionid(jsessionid);
						
						Map<String, String> nsrZhuMap = null;
						
						// With several records, the loop takes the first one in list order that
						// passes the status and branch filter and whose kzztdjlxDm is one of the
						// eight listed codes. The eight codes have equal rank, so list order alone
						// decides. The status test is a substring check on "07,08": "08" is
						// excluded, and so is an empty status.
						if(nsrList.size() != 1){
							for(int i = 0; i < nsrList.size(); i ++){
								Map<String, String> temp = nsrList.get(i);
								if(temp != null){
									String zgswskfjDm = temp.get("zgswskfjDm");
									String ztdm = temp.get("nsrztDm");//排除状态代码为07、08的纳税人
									if((ztdm == null || !"07,08".contains(ztdm)) && zgswskfjDm != null && !zgswskfjDm.startsWith("244009")){
										if("1110".equals(temp.get("kzztdjlxDm"))){
											nsrZhuMap = nsrList.get(i);
											break;
										}else if("1120".equals(temp.get("kzztdjlxDm"))){
											nsrZhuMap = nsrList.get(i);
											break;
										}else if("2110".equals(temp.get("kzztdjlxDm"))){
											nsrZhuMap = nsrList.get(i);
											break;
										}else if("1200".equals(temp.get("kzztdjlxDm"))){
											nsrZhuMap = nsrList.get(i);
											break;
										}else if("1300".equals(temp.get("kzztdjlxDm"))){
											nsrZhuMap = nsrList.get(i);
											break;
										}else if("1137".equals(temp.get("kzztdjlxDm"))){
											nsrZhuMap = nsrList.get(i);
											break;
										}else if("1400".equals(temp.get("kzztdjlxDm"))){
											nsrZhuMap = nsrList.get(i);
											break;
										}else if("1500".equals(temp.get("kzztdjlxDm"))){
											nsrZhuMap = nsrList.get(i);
											break;
										}
									}
								}
							}
						}else{
							nsrZhuMap = nsrList.get(0);
						}
						
						// If no record passes the filter, the first record is used whatever its
						// status.
						if(nsrZhuMap == null){//如果一个都没找到则就上送第一个
							nsrZhuMap = nsrList.get(0);
						}
						// 给当前登陆用户赋值
						if(zhanghuStr != null){
							// This step is reached only for a non-null account. Otherwise code
							// keeps the raw JSON reply and msg stays empty.
							if(nsrZhuMap.get("djxh") != null && !"".equals(nsrZhuMap.get("djxh").trim())){
								code = "000";
								msg = "登录系统成功！";
								djxh = nsrZhuMap.get("djxh");
								GrsdsCurrentUser.setDjxh(djxh);//设置登记序号
							}else{
								code = "999";
								msg="登录系统失败，登记序号为空！";
							}
							
						}
					}
				}
			}
		} catch (Exception e) {
			// Network errors, malformed JSON and unexpected field types all end here, and the
			// returned map then has no djxh entry.
			e.printStackTrace();
			code="999";
			msg="登录系统失败，请稍候重试！";	
			map.put("msg", msg);
			map.put("code", code);
			return map;
		}
		map.put("msg", msg);
		map.put("code", code);
		map.put("djxh",djxh);
		return map;
	}
	
	/**
	 * 根据登记序号获取纳税人信息
	 * 
	 * @param djxhStr
	 * @return
	 */
	public static NfGsQyxx GetKhxxybNsrjbxx(String djxhStr) {
		// Returns null when the return code is not the success value or when an exception occurs
		// before the mapping step. An exception after the mapping step, for example while saving
		// the config, still returns the filled object.
		NfGsQyxx jbxx = null;
		try{
			PubWebServiceImpl impl = new PubWebServiceImpl("GrsdsDataService", "CX");
			String reqxml = FileUtil.fileToString(GrsdsConst.WEBSERVICE_XMLFILEPATH, "UTF-8");
			
			StringBuffer sb = new StringBuffer();
				sb.append("<tasktype>QYJBXXCX</tasktype>");
				sb.append("<djxh>"+djxhStr+"</djxh>");
			// Inserts the task type and djxh into the template under businesscontent. djxh goes in
			// as raw text, with no escaping.
			reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, sb.toString() ,"/tirippackage/businesscontent");
			//进行webservice请求
			impl.setRequestXml(reqxml);
			impl.processRequest();
			String result = impl.getResult();
			log.info("查询基本信息:"+StringUtils.trimToEmpty(result));
			String returncode = (String)VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/rtncode");
			if(!returncode.equals("00000000")){
				return jbxx;
			}
			// Parses the same reply again with dom4j and walks returntype/body/item. If any of
			// these is missing, the resulting exception is caught below and null is returned.
			Document doc = DocumentHelper.parseText(impl.getResult());
			Element item = doc.getRootElement().element("returntype").element("body").element("item");
			jbxx = getNfGsQyxxByElement(item,djxhStr);
			String gljgdm = StringUtils.trimToEmpty(item.elementText("gljgdm_update"));
			log.info("===管理机关代码==="+gljgdm);
			String updateurl = StringUtils.trimToEmpty(item.elementText("updateurl"));
			log.info("===更新服务器地址==="+updateurl);
			// The update server settings are written only while no Swjg_dm is stored yet and the
			// reply has an update URL. After that, later calls leave the saved values untouched.
			if (StringUtils.isBlank(GrsdsAPP.getUpdateconfig().getProperty("Swjg_dm","")) 
					&& StringUtils.isNotBlank(updateurl)){
				GrsdsAPP.getUpdateconfig().setPropertie("Update_url", updateurl);//设置更新服务器地址;
				GrsdsAPP.getUpdateconfig().setPropertie("Swjg_dm", gljgdm);//设置管理机关代码
				GrsdsAPP.getUpdateconfig().saveConfig();
			}
		} catch(Exception ce) {
			log.info("GetNsrxxWorker：根据djxh取纳税人信息："+ce);
		} 
		return jbxx;
	}
	
	public static NfGsQyxx getNfGsQyxxByElement(Element item,String djxh) {
		// Each field is the trimmed child text, and a missing child becomes an empty string. djxh
		// comes from the caller, not from the XML.
		NfGsQyxx jbxx = new NfGsQyxx();
			jbxx.setNsrmc(StringUtils.trimToEmpty(item.elementText("nsrmc")));
			jbxx.setGdslx_dm(StringUtils.trimToEmpty(item.elementText("gdslx_dm")));
			jbxx.setDjxh(djxh);
			jbxx.setZclx(StringUtils.trimToEmpty(item.elementText("djzclx_dm")));
			jbxx.setNsrsbh(StringUtils.trimToEmpty(item.elementText("nsrsbh")));
			jbxx.setHydm(StringUtils.trimToEmpty(item.elementText("hy_dm")));
			jbxx.setZgswjgdm(StringUtils.trimToEmpty(item.elementText("gljgdm")));
			jbxx.setZgswjgmc(StringUtils.trimToEmpty(item.elementText("gljgmc")));
			jbxx.setZgswskfjdm(StringUtils.trimToEmpty(item.elementText("zgswskfj_dm")));
			jbxx.setZgswskfjmc(StringUtils.trimToEmpty(item.elementText("zgswskfj_mc")));
			jbxx.setSsglydm(StringUtils.trimToEmpty(item.elementText("ssgly_dm")));
			//如果征收机关为空，征收机关代码由管理机关代码前7位+4个0组成
			String zsjgdm = StringUtils.trimToEmpty(item.elementText("zsjgdm"));
			// Example: gljgdm "14406001234" has length 11, so zsjgdm becomes "1440600" + "0000" =
			// "14406000000". Codes of 7 characters or fewer leave zsjgdm empty.
			if(StringUtils.isBlank(zsjgdm) && StringUtils.isNotBlank(jbxx.getZgswjgdm()) && jbxx.getZgswjgdm().length() > 7)
				zsjgdm = jbxx.getZgswjgdm().substring(0, 7)+"0000";
			jbxx.setZgzsjgdm(StringUtils.trimToEmpty(zsjgdm));
			jbxx.setLrrdm(StringUtils.trimToEmpty(item.elementText("lrr_dm")));
			jbxx.setLsgxdm(StringUtils.trimToEmpty(item.elementText("dwlsgx_dm")));
			// serverdate must be numeric. If it is missing, parsing the empty string throws
			// NumberFormatException to the caller.
			jbxx.setServerdate(Long.parseLong(StringUtils.trimToEmpty(item.elementText("serverdate"))));
			Element jyhlx = item.element("jyhlxs");
			if(jyhlx != null)
			{
				// jyhlx stays unset when there is no jyhlxs element or it has no lx children.
				List<Element> lxs = (List<Element>) jyhlx.elements("lx");
				if(lxs != null && !lxs.isEmpty())
				{
					List<String> lxsStr = new ArrayList<String>();
					for(Element lx : lxs)
					{
						lxsStr.add(lx.getText());
					}
					jbxx.setJyhlx(lxsStr);;
				}
			}
			jbxx.setYkwkbj(StringUtils.trimToEmpty(item.elementText("ykwkbj")));
			return jbxx;
	}
	
	/**
	 * 通过网报获取菜单页面数据以及登记纳税人信息，获取权限菜单
	 * @return
	 */
	public static int tbWebYsbxxAndDjNsrxxByWb(){
		// Returns 1 unless an exception escapes the menu building. A failed fetch gives a null
		// body, Gson returns null for null input, and the null check then skips the tree, so the
		// result is still 1.
		int returnZt = 0;
		
		// The session id travels as a ;gt3nf_etax path parameter, and the log line below leaves it
		// out.
		String url = webserviceurl+"/admin/qyYh.do;gt3nf_etax="+GrsdsCurrentUser.get_Jsessionid()+"?djxh="+GrsdsCurrentUser.getDjxh();
		log.info("访问网报的菜单地址==============>"+webserviceurl+"/admin/qyYh.do?djxh="+GrsdsCurrentUser.getDjxh());
		String menuAndDjnsrxx = getResultFromWB(url);
		//获取权限菜单
		try{
			Map<String, Object> tempMap = new HashMap<String,Object>();
			try{
				Gson gson = new Gson();
				tempMap = gson.fromJson(menuAndDjnsrxx, Map.class);
			}catch (Exception e) {
				log.error("网报获取申报菜单失败！",e);
			}
			List<Object> objList = new ArrayList<Object>();
			// The menu is built only when no list is cached yet, so later calls keep the first
			// list.
			if(GrsdsCurrentUser.getSbjnList() == null || GrsdsCurrentUser.getSbjnList().size() == 0){
				
				objList = new ArrayList<Object>();
				if (tempMap != null && !tempMap.isEmpty()) {
					Map<String, Object> sbjnNodeList = (Map<String, Object>)tempMap.get("functionTree");
					// If functionTree is absent, InitTreeNode gets a null map and throws. The
					// outer catch then makes the method return 0.
					InitTreeNode(sbjnNodeList, objList, "sbjn", "F8ACC99C385A4E8FA86C9D67785EBC54", false);
				}
				List<SbjnVO> delGrsdsList = new ArrayList<SbjnVO>();
				List<SbjnVO> grsdsList = new ArrayList<SbjnVO>();
				
				// Every node is kept except those with one particular action id, which are removed
				// after the loop. A node with another particular id turns on the permission flag.
				for(Object obj : objList){
					SbjnVO sbjn = (SbjnVO) obj;
					grsdsList.add(sbjn);
					if("D4E575FCE0664B5787C2654B06DDDDD8".equals(sbjn.getAction())){
						delGrsdsList.add(sbjn);
						continue;
					}else if("DEDB037F65624DE7A970ED0BF08CE2C0".equals(sbjn.getAction())){
						GrsdsCurrentUser.setGrsdsPermission(true);
					}
				}
				grsdsList.removeAll(delGrsdsList);
				GrsdsCurrentUser.setSbjnList(grsdsList);
			}
			returnZt = 1;
		}catch (Exception e) {
			e.printStackTrace();
		}
		return returnZt;
	}
	
	/**
	 * 根据菜单数据生成节点列表
	 * 
	 * @param tempMap
	 * @param list
	 *            节点列表
	 * @param type
	 *            调用方类型
	 * @param jdId
	 *            tree最外层节点
	 * @param isLoad
	 *            是否显示
	 */
	public static void InitTreeNode(Map<String, Object> tempMap, List<Object> list, String type, String jdId,
			boolean isLoad) {
		// isLoad is passed by value, so matching jdId switches collection on only for this node
		// and its descendants, never for its siblings.
		if (jdId.equals(tempMap.get("jdId"))) {
			isLoad = true;
		}
		// 先递归阶段
		if (tempMap.containsKey("childrenNodes")) {
			// Children are visited before the parent is added, which gives post-order output.
			// Example: if B has id jdId and children C and D, the list gets C, D, B.
			List<Map<String, Object>> subNodeList = (List<Map<String, Object>>) tempMap.get("childrenNodes");
			if (subNodeList != null) {
				for (int i = 0; i < subNodeList.size(); i++) {
					Map<String, Object> subNodeMap = subNodeList.get(i);
					InitTreeNode(subNodeMap, list, type, jdId, isLoad);
				}
			}
		}
		if (isLoad) {
			String gnid = (String) tempMap.get("gnId");
			String jdmc = (String) tempMap.get("jdmc");
			String gnnr = (String) tempMap.get("gnNr");
			if ("sbjn".equals(type)) {
				// 跳过指定的节点
				if (!"TGWV4Q04UO4I5154M0YT2PYSYE4QJC8X".equals(gnid) && !"-".equals(gnid)) {
					SbjnVO sbjn = new SbjnVO();
					sbjn.setAction(gnid);
					sbjn.setSxmc(jdmc);
					sbjn.setUrl(gnnr);
					list.add(sbjn);
				}
			}
		}
	}
	
	/**
	 * 查询税务人员的菜单权限，返回"0"表示没有权限，查询失败时返回null
	 */
	public static String querySwrycdqx(String swryzh) {
		// With a null cdbm the cdbm parameter is left out of the query.
		return querySwrycdqx(swryzh, null);
	}

	/**
	 * 查询税务人员对菜单cdbm的权限，返回"0"表示没有权限，查询失败时返回null
	 */
	public static String querySwrycdqx(String swryzh, String cdbm) {
		try {
			// A null swryzh is sent as the text "null".
			String url = webserviceurl + "/etax/swry_cdqx?swryzh=" + URLEncoder.encode(String.valueOf(swryzh), "UTF-8");
			if (cdbm != null) {
				url += "&cdbm=" + URLEncoder.encode(cdbm, "UTF-8");
			}
			return getResultFromWB(url);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 访问网报查询数据
	 * @param url
	 * @return
	 */
	public static String getResultFromWB(String url){
  		 // Plain GET with a 10-second connect timeout and no read timeout. Lines are joined
  		 // without separators and decoded as UTF-8, and any exception gives null.
  		 StringBuilder jsonBuilder = new StringBuilder();  
  		 try {  
			URL urlObject = new URL(url);  
			HttpURLConnection conn = (HttpURLConnection) urlObject.openConnection(); 
			conn.setConnectTimeout(10000);
			conn.connect();  
			BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(),"UTF-8"));  
			String inputLine = null;  
			while ((inputLine = in.readLine()) != null) {  
				jsonBuilder.append(inputLine);   
  			}  
  			
			String jsonString = new String(jsonBuilder);
			in.close();  
			return jsonString;
		} catch(Exception e){
			return null;
		}  
	}
}
