/*
 * Wraps one remote service for social-insurance declaration and registration work, plus a few
 * checks that read session data. callWebService is the single transport. It puts a business type
 * string and the taxpayer identifiers into a request, sends it, and hands back the inner reply
 * XML, or an empty string on failure. Each public method builds its own XML payload, picks a
 * business type, and parses the reply with XStream into Data beans or with dom4j into maps keyed
 * by "exCode". The static callFlag, exCode and exMsg fields are shared by every caller and are
 * overwritten by whichever query ran last. Some methods also read or fill caches held in
 * CurrentUser.
 */
package com.mitetia.etp.gui.sb.sbf;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.SbfDmVO;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.pzmanage.gddseaivo.PzUtil;
import com.mitetia.etp.gui.sb.sbf.bean.Data;
import com.mitetia.etp.gui.sb.sbf.bean.WbJfdwdjxxVO;
import com.mitetia.etp.gui.sb.sbf.bean.WbJfdwhdxxVO;
import com.mitetia.etp.gui.sb.sbf.bean.WbSbxxVO;
import com.mitetia.etp.gui.sb.sbf.bean.ZyRequestVo;
import com.mitetia.etp.gui.sb.sbf.wb.SbglToolkit;
import com.mitetia.etp.gui.sb.sbf.wb.SbsbBo;
import com.mitetia.etp.gui.sb.sbf.wb.SbsbTookit;
import com.mitetia.etp.gui.sb.sbf.wb.Toolkit;
import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.apache.axis2.AxisFault;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * 分险种申报系列Webservice调用
 */
public class Sbfsb {
	private static Logger logger = Logger.getLogger(Sbfsb.class);

	//是否有webservice错误，用于校验是否能分险种登记 --true 说明无错误可以继续登记 false 说明有webservice错误 需要显示错误并停止登记操作
	public static boolean callFlag = false;
	/**
	 * Written only when a query's reply code is not "0", together with exMsg. A successful call
	 * leaves the previous failure values in place.
	 */
	public static int exCode=0;
	public static String exMsg ="";
	
	/**
	 * Every remote call goes through here. The five arguments become named request parameters, and
	 * the business type selects the remote operation. The result is the trimmed text of the
	 * reply's returnmessage node, which is itself an XML document that callers parse. An empty
	 * string comes back when processRequest reports failure or any exception is thrown, so callers
	 * test for blank before parsing.
	 */
	public static String callWebService(String buzType,String xmlData,String nsrbm,String dwsbh,String sbgljgdm){
		String responseXml ="";
		try {
			PubWebServiceImpl pubWebService = new PubWebServiceImpl("sbfService", "SBZS");
			Map<String, String> map = new HashMap<String, String>();
			map.put("buztype", buzType);
			map.put("xmldata", xmlData);
			map.put("nsrbm", nsrbm);
			map.put("dwsbh", dwsbh);
			map.put("sbgljgdm", sbgljgdm);
		
			// The request XML must be built from the map and set before processRequest runs,
			// because processRequest sends whatever was set last.
			String reqxml = pubWebService.getDefaultRequestXML(map);
			pubWebService.setRequestXml(reqxml);
			boolean processRes = pubWebService.processRequest();
			if(processRes){
				String resString = pubWebService.getResult();
				// Only the returnmessage node is kept. The outer envelope and its status are
				// dropped after processRequest succeeds.
				responseXml = StringUtils.trimToEmpty(VtdXmlOperateUtil.selectByXpath(resString,"/tirippackage/returntype/returnmessage").toString());
			}
			
		} catch (AxisFault e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return responseXml;
	}
	
	

	/**
	 * 获取申报情况接口：
	 * @param nsrbm
	 * @param dwsbh
	 * @param sbgljgDm
	 * @param fkssqQ 开始时间----需要从外部参数传入
	 * @param fkssqZ 结束时间----需要从外部参数传入
	 * @return
	 * @throws Exception
	 */
	public static List<WbSbxxVO> getSbqk(String nsrbm, String dwsbh, String sbgljgDm, Long fkssqQ, Long fkssqZ) throws Exception{
		// Asks the remote side for the declarations in the fkssqQ..fkssqZ payment range. Success
		// sets callFlag to true and returns a copied list. Failure sets callFlag to false, records
		// exCode and exMsg, and returns an empty list.
		logger.info("开始调用申报情况查询");
		long begin = System.currentTimeMillis();
		XStream xs = new XStream();
		Data data = new Data();

		String datastr = "";

		// The values are concatenated straight into the XML without escaping. A null Long is
		// written as the text "null".
		datastr = callWebService("findSbqk", "<data>"+
				"<nsrbm>"+nsrbm+"</nsrbm>"+
				"<dwsbh>"+dwsbh+"</dwsbh>"+
				"<sbgljgDm>"+sbgljgDm+"</sbgljgDm>"+
				"<fkssqQ>"+fkssqQ+"</fkssqQ>"+
				"<fkssqZ>"+fkssqZ+"</fkssqZ>"+
				"</data>",nsrbm,dwsbh,sbgljgDm);

		// The aliases map the reply's data root to Data, each WbSbxxVO element to WbSbxxVO, and
		// the wbSbxxVOList element to Data's list field. All three must be set before fromXML, or
		// XStream cannot resolve those names.
		xs.alias("data",Data.class);//数据的返回类
		xs.alias("WbSbxxVO", WbSbxxVO.class);
		xs.aliasField("wbSbxxVOList",Data.class, "list");
		data = (Data) xs.fromXML(datastr);
		List<WbSbxxVO> sbqkList=new ArrayList<WbSbxxVO>();

		// The reply code is compared as text, so only the exact string "0" counts as success.
		if ("0".equals(data.getExCode())) {
			callFlag = true;//webservice调用正常
			List<WbSbxxVO> datalist = data.getList();
			long end = System.currentTimeMillis();
			logger.info("调用申报情况查询 耗时："+(end-begin));
			logger.info("调用申报情况查询结束");
			// A successful reply without a list still counts as success. The caller gets an empty
			// list and callFlag stays true.
			if (datalist==null) {
				logger.debug("获取申报情况查询,返回为空");
				return sbqkList;
			}
			WbSbxxVO vo = null;
			// Items are copied into a fresh ArrayList, so the caller does not hold Data's own
			// list.
			for (int i = 0; i < datalist.size(); i++) {
				vo = datalist.get(i);	
				sbqkList.add(vo);
			}
			return sbqkList;
		}else {
			callFlag = false;
			//ExCode、ExMsg接口错误代码，等于0表示ok
			exCode = Integer.parseInt(data.getExCode());
			exMsg = data.getExMsg();
			String exMessage=data.getExCode()+"："+data.getExMsg();
			logger.debug("错误提示："+exMessage);
			return sbqkList;
		}
			
	
	}
	
	/**
	 * 解析登记+扣税提醒比对接口返回的xml，生成人员信息列表并统计校验未通过的人数
	 * @param xmlvo
	 * @return
	 */
	public static Map<String,Object> sbfZydjProcess(String xmlvo) {
		// The result map carries "exCode" and, on success, "volist" (every person parsed) and
		// "errnum" (how many failed the check). A blank reply gives only exCode "-1".
		Map<String, Object> result = new HashMap<String, Object>();
		if(StringUtils.isBlank(xmlvo)) {
			result.put("exCode", "-1");
			return result;
		}else{
			try {
				Document doc = DocumentHelper.parseText(xmlvo);				
				// The reply must have an exCode element under its root, since its text is read
				// without a null check.
				Element exCode = doc.getRootElement().element("exCode");
				if("0".equals(exCode.getTextTrim())) {
					result.put("exCode", "0");
				}else {
					// Non-zero codes are passed back as received, with exMsg only when that
					// element exists. No person list is built.
					result.put("exCode", exCode.getTextTrim());
					Element exMsg = doc.getRootElement().element("exMsg");
					if(exMsg!=null){
						result.put("exMsg", StringUtils.trimToEmpty(exMsg.getTextTrim()));
					}
					return result;
				}
				Element voList = doc.getRootElement().element("wbZjyVOList");
				// A missing wbZjyVOList gives an empty list, so the result is volist empty and
				// errnum "0".
				List<Element> vos = voList != null ? voList.elements("WbZjyVO") : new ArrayList<Element>();
				List<ZyRequestVo> succList = new ArrayList<ZyRequestVo>();
				int error = 0;
				for(Element el : vos) {
					ZyRequestVo vo = new ZyRequestVo();				
					vo.setGrbdlxDm(StringUtils.trimToEmpty(el.elementTextTrim("grbdlxDm")));
					vo.setBgyyDm(StringUtils.trimToEmpty(el.elementTextTrim("bgyyDm")));
					vo.setNsrbm(StringUtils.trimToEmpty(el.elementTextTrim("nsrbm")));
					vo.setDwsbh(StringUtils.trimToEmpty(el.elementTextTrim("dwsbh")));
					vo.setSbgljgDm(StringUtils.trimToEmpty(el.elementTextTrim("sbgljgDm")));
					vo.setXbDm(StringUtils.trimToEmpty(el.elementTextTrim("xbDm")));
					vo.setRyztDm(StringUtils.trimToEmpty(el.elementTextTrim("ryztDm")));
					vo.setRylbDm(StringUtils.trimToEmpty(el.elementTextTrim("rylbDm")));					
					vo.setYgxsDm(StringUtils.trimToEmpty(el.elementTextTrim("ygxsDm")));
					vo.setHjlxDm(StringUtils.trimToEmpty(el.elementTextTrim("hjlxDm")));
					String jfgz =StringUtils.trimToEmpty(el.elementTextTrim("jfgz"));
					// A trailing ".0" on the contribution base is stripped, so "3500.0" becomes
					// "3500".
					if(jfgz.endsWith(".0")){
						jfgz =jfgz.replaceAll("\\.0","");
					}
					vo.setJfgz(jfgz);
					vo.setCbxz(StringUtils.trimToEmpty(el.elementTextTrim("cbxz")));
					vo.setJfdwnbm(StringUtils.trimToEmpty(el.elementTextTrim("jfdwnbm")));
					vo.setGrsbh(StringUtils.trimToEmpty(el.elementTextTrim("grsbh")));
					vo.setGjDm(StringUtils.trimToEmpty(el.elementTextTrim("gjDm")));				
					vo.setXm(StringUtils.trimToEmpty(el.elementTextTrim("xm")));
					vo.setSfzmlbDm(StringUtils.trimToEmpty(el.elementTextTrim("sfzmlbDm")));
					vo.setSfzmhm(StringUtils.trimToEmpty(el.elementTextTrim("sfzmhm")));
					vo.setJyBj(StringUtils.trimToEmpty(el.elementTextTrim("jyBj")));
					vo.setJySm(StringUtils.trimToEmpty(el.elementTextTrim("jySm")));
					vo.setSwgljgDm(StringUtils.trimToEmpty(el.elementTextTrim("swgljgDm")));
					vo.setNsgrnbm(StringUtils.trimToEmpty(el.elementTextTrim("nsgrnbm")));
					vo.setLsgxDm(StringUtils.trimToEmpty(el.elementTextTrim("lsgxDm")));
					vo.setJfdwlxDm(StringUtils.trimToEmpty(el.elementTextTrim("jfdwlxDm")));
					vo.setSxnyDm(StringUtils.trimToEmpty(el.elementTextTrim("sxnyDm")));
					// The period comes from Toolkit.genSSSQ for type "20" at today's date. The
					// Date[2] allocated here is replaced at once by that call.
					Date[] ssq = new Date[2];
					ssq =Toolkit.genSSSQ("20",new Date());
					String ssqQ=null;
					String ssqZ=null;
					// sxnyDm "0" uses the current period as computed. For any sxnyDm other than
					// "0" or "1", ssqq and ssqz stay null.
					if("0".equals(vo.getSxnyDm())){
						ssqQ=DateUtil.format(ssq[0],"yyyyMMdd");
						ssqZ=DateUtil.format(ssq[1],"yyyyMMdd");
					}else if("1".equals(vo.getSxnyDm())){
						// For sxnyDm "1", ssq[0] is moved to day 1 of its month and then back one
						// day, which lands on the last day of the previous month. genSSSQ is then
						// recomputed from that day, giving the preceding period.
						Calendar calArg =Calendar.getInstance();
						calArg.setTime(ssq[0]);
						calArg.set(Calendar.DAY_OF_MONTH, 1);
						calArg.add(Calendar.DAY_OF_MONTH, -1);
						ssq =Toolkit.genSSSQ("20",calArg.getTime());
						ssqQ=DateUtil.format(ssq[0],"yyyyMMdd");
						ssqZ=DateUtil.format(ssq[1],"yyyyMMdd");
					}
					vo.setSsqq(ssqQ);
					vo.setSsqz(ssqZ);
					succList.add(vo);
					// Every person goes into volist whether or not they passed. jyBj was trimmed
					// to empty, never null, so the check cannot throw, and any value other than
					// "1" adds to the count.
					if(!vo.getJyBj().equals("1")) {
						error ++;
					}
				}
				result.put("volist", succList);
				result.put("errnum", error+"");
				return result;
			} catch (DocumentException e) {				
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * 纳税人正式登记+分险种扣税提醒比对接口
	 * @param zyxml
	 * @return
	 */
	public static Map<String,Object> sbfZydj(String zyxml,String nsrbm,String dwsbh,String sbgljgdm) {
		// The caller's XML is sent unchanged as the "saveZy" operation, and the reply is
		// interpreted by sbfZydjProcess.
		String xmlvo = callWebService("saveZy", zyxml,nsrbm,dwsbh,sbgljgdm);
		return sbfZydjProcess(xmlvo);
	}
	
	/**
	 * 个人计费基数批量笔返
	 * 
	 * @param volist
	 * @return
	 */
	public static Map<String,Object> getFindGrjfjsBf(List<ZyRequestVo> volist) {		
		// Sends one request item per person and writes the returned xzlxc and jfjsc back onto the
		// matching input objects. The map's "list" is the same list the caller passed in. volist
		// must not be null.
		Map<String,Object> jfjsmap = new HashMap<String,Object>();
		StringBuffer dataXml = new StringBuffer();
		dataXml.append("<data><wbGrjfjsVOList>");
		for(int i=0;i<volist.size();i++) {
			ZyRequestVo vo = volist.get(i);
			dataXml.append("<WbGrjfjsVO>");
			// The taxpayer code in each item comes from CurrentUser, not from the person object.
			// dwsbh and sbgljgDm come from the person.
			dataXml.append("<nsrbm>").append(CurrentUser.getNsrbm()).append("</nsrbm>");
			dataXml.append("<dwsbh>").append(vo.getDwsbh()).append("</dwsbh>");
			dataXml.append("<sbgljgDm>").append(vo.getSbgljgDm()).append("</sbgljgDm>");
			dataXml.append("<grsbh>").append(vo.getGrsbh()).append("</grsbh>");
			dataXml.append("<ssqQ>").append(vo.getSsqq()).append("</ssqQ>");
			dataXml.append("<ssqZ>").append(vo.getSsqz()).append("</ssqZ>");
			dataXml.append("</WbGrjfjsVO>");			
		}
		dataXml.append("</wbGrjfjsVOList></data>");
		String datastr2 = null;
		try {
			// The envelope identifiers all come from the current session, so
			// CurrentUser.getDwsbdjxx() must be non-null before this runs.
			datastr2 = callWebService("findGrjfjsBf",dataXml.toString(),CurrentUser.getNsrbm(),CurrentUser.getDwsbdjxx().getDwsbh(),CurrentUser.getDwsbdjxx().getSbgljgDm());
			if(StringUtils.isNotBlank(datastr2)){
				Document doc = DocumentHelper.parseText(datastr2);
				Element root =doc.getRootElement();
				String exCode =root.elementText("exCode");
				String exMsg =StringUtils.trimToEmpty(root.elementText("exMsg"));
				// A reply without exCode makes this equals throw. The catch then returns a map
				// without "exCode", "exMsg" or "list".
				if(exCode.equals("0")){
					Element wbGrjfjsVOListEle =root.element("wbGrjfjsVOList");
					if(wbGrjfjsVOListEle!=null){
						List<Element> voseleList =wbGrjfjsVOListEle.elements("WbGrjfjsVO");
						if(voseleList!=null&&!voseleList.isEmpty()){
							for(Element voel :voseleList){
								String grsbh =StringUtils.trimToEmpty(voel.elementTextTrim("grsbh"));
								String xzlxc =StringUtils.trimToEmpty(voel.elementTextTrim("xzlxc"));
								String jfjsc =StringUtils.trimToEmpty(voel.elementTextTrim("jfjsc"));
								if(StringUtils.isNotBlank(grsbh)){
									// Matching is by grsbh, and only the first input person with
									// that number is updated. Returned items with a blank grsbh
									// are ignored.
									for(ZyRequestVo vo :volist){
										if(vo.getGrsbh().equals(grsbh)){
											vo.setXzlxc(xzlxc);
											vo.setJfjsc(jfjsc);
											break;
										}
									}
								}
							}
						}
					}
				}
				// The code and message are recorded whether or not they signal success, so the
				// caller checks exCode itself.
				jfjsmap.put("exCode", exCode);
				jfjsmap.put("exMsg", exMsg);
			}else{
				jfjsmap.put("exCode", "-1");
			}
			// The list is attached on both the blank-reply and parsed paths. Any person the reply
			// did not match keeps its previous xzlxc and jfjsc.
			jfjsmap.put("list", volist);
		} catch (Exception e) {			
			e.printStackTrace();
		}
		return jfjsmap;		
	}
	
	/**
	 * 该方法用于纳税人扣税提醒记录保存，在分险种登记完成之后调用
	 * 
	 * @param requestXml
	 * @return
	 */
	public static String saveJy(String requestXml,String nsrbm,String dwsbh,String sbgljgdm) {
		// Returns the raw inner reply, or an empty string if the call failed. The caller parses
		// it.
		String rs = callWebService("saveJy", requestXml,nsrbm,dwsbh,sbgljgdm);
		return rs;
	}
	
	/**
	 * 保存纳税人基本信息（每月最后一天）
	 * 
	 * @param requestXml
	 * @return
	 */
	public static String saveJfgztz(String requestXml,String nsrbm,String dwsbh,String sbgljgdm) {
		// Same pass-through as saveJy, but under the "jfgztzStr" business type.
		String rs = callWebService("jfgztzStr", requestXml,nsrbm,dwsbh,sbgljgdm);
		return rs;
	}

	/**
	 * 查询当前在册人员基本信息
	 * 
	 * @param nsrbm
	 * @param dwsbh
	 * @param sbgljgdm
	 * @return
	 */
	public static Map<String, Object> getZcry(String nsrbm, String dwsbh, String sbgljgdm) {
		
		// The reply packs all registered persons into one delimited text field. The code tables
		// loaded below turn each code into a "code|name" label.
		String rs = callWebService("findDqzcryjbxxAll", "<data>"+
				"<nsrbm>"+nsrbm+"</nsrbm>"+
				"<dwsbh>"+dwsbh+"</dwsbh>"+
				"<sbgljgDm>"+sbgljgdm+"</sbgljgDm>"+
				"</data>", nsrbm, dwsbh, sbgljgdm);
		Map<String, Object> map = new HashMap<String, Object>();
		List<ZyRequestVo> list = new ArrayList<ZyRequestVo>();
		if(StringUtils.isBlank(rs)){
			map.put("exCode", "-1");
			return map;
		}
		Document doc;
		try {
			doc = DocumentHelper.parseText(rs);
			Element root = doc.getRootElement();
			String exCode = root.elementText("exCode");
			// Any non-zero code is reduced to "-1". The remote code and message are not kept.
			if("0".equals(exCode)){
				map.put("exCode", "0");
			}else{
				map.put("exCode", "-1");
				return map;
			}
			// Each table entry's dm is expected as "prefix@@code". An entry is kept only when
			// sbgljgdm starts with the prefix, so "44@@01" with sbgljgdm "440100" maps key "01".
			// Entries without "@@" in these three tables have no ar[1].
			Map<String, String> ryztMap = new HashMap<String, String>();
			List<SbfDmVO> ryzts = SpringBeanManager.sbfService.querySbfRyzt(sbgljgdm);
			for (SbfDmVO vo : ryzts) {
				String dm = vo.getDm();
				dm = dm.trim();
				String[] ar = dm.split("@@");
				if (sbgljgdm.startsWith(ar[0])) {
					ryztMap.put(ar[1], vo.getMc_j().trim());
				}
			}
			
			Map<String, String> rylbMap = new HashMap<String, String>();
			List<SbfDmVO> rylbs = SpringBeanManager.sbfService.querySbfRylb(sbgljgdm);
			for (SbfDmVO vo : rylbs) {
				String dm = vo.getDm();
				dm = dm.trim();
				String[] ar = dm.split("@@");
				if (sbgljgdm.startsWith(ar[0])) {
					rylbMap.put(ar[1], vo.getMc_j().trim());
				}
			}
			
			Map<String, String> ygxsMap = new HashMap<String, String>();
			List<SbfDmVO> ygxss = SpringBeanManager.sbfService.querySbfYgxs(sbgljgdm);
			for (SbfDmVO vo : ygxss) {
				String dm = vo.getDm();
				dm = dm.trim();
				String[] ar = dm.split("@@");
				if (sbgljgdm.startsWith(ar[0])) {
					ygxsMap.put(ar[1], vo.getMc_j().trim());
				}
			}
			
			Map<String, String> hjlbMap = new HashMap<String, String>();
			List<SbfDmVO> hjlbs = SpringBeanManager.sbfService.querySbfHjlb(sbgljgdm);
			for (SbfDmVO vo : hjlbs) {
				// Residence-type and ID-type entries may be plain codes with no "@@", and those
				// are keyed by the whole trimmed dm.
				if (vo.getDm().trim().contains("@@")) {
					String dm = vo.getDm();
					dm = dm.trim();
					String[] ar = dm.split("@@");
					if (sbgljgdm.startsWith(ar[0])) {
						hjlbMap.put(ar[1], vo.getMc_j().trim());
					}
				} else {
					hjlbMap.put(vo.getDm().trim(), vo.getMc_j().trim());
				}
			}
			Map<String, String> gjdqMap = new HashMap<String, String>();
			List<SbfDmVO> gjdqs = SpringBeanManager.sbfService.querySbfGjxx();
			for (SbfDmVO vo : gjdqs) {
				gjdqMap.put(vo.getDm().trim(), vo.getMc_j().trim());
			}
			Map<String, String> sfzmlbMap = new HashMap<String, String>();
			List<SbfDmVO> zmlbs = SpringBeanManager.sbfService.querySbfSfzmlb(sbgljgdm);
			for (SbfDmVO vo : zmlbs) {
				if (vo.getDm().trim().contains("@@")) {
					String dm = vo.getDm();
					dm = dm.trim();
					String[] ar = dm.split("@@");
					if (sbgljgdm.startsWith(ar[0])) {
						sfzmlbMap.put(ar[1], vo.getMc_j().trim());
					}
				} else {
					sfzmlbMap.put(vo.getDm().trim(), vo.getMc_j().trim());
				}
			}
			String dqzcryjbxxStr =root.elementText("dqzcryjbxxStr");
				// 每个人员以";"分隔，字段以","分隔
				if(StringUtils.isNotEmpty(dqzcryjbxxStr)){
					String[] vos = dqzcryjbxxStr.split(";");
				
					int i=1;
					for(String str : vos) {
						// The -1 limit keeps trailing empty fields, so a record ending in blanks
						// still has all its positions. Each record needs at least 14 fields,
						// indexes 0 to 13, or the array access throws past the catch below.
						String[] ss = str.split(",", -1);
						ZyRequestVo vo = new ZyRequestVo();
						// Ids are numbered 1, 2, 3… in reply order and do not come from the data.
						vo.setId(String.valueOf(i));
						i++;
						vo.setNsrbm(ss[0]);
						vo.setDwsbh(ss[1]);
						vo.setXm(ss[2]);
						vo.setSfzmhm(ss[3]);						
						vo.setXbDm(ss[4]);
						// Only "0" maps to "0|男". Every other value, blank included, becomes
						// "1|女".
						vo.setXbmc(vo.getXbDm().equals("0")?"0|男" : "1|女");
						vo.setGrsbh(ss[5]);
						vo.setHjlxDm(ss[6]);
						// A code missing from its table still yields a label, with "null" as the
						// name, for example "01|null".
						vo.setHjlxmc(vo.getHjlxDm()+"|"+hjlbMap.get(vo.getHjlxDm()));
						vo.setYgxsDm(ss[7]);
						vo.setYgxsmc(vo.getYgxsDm()+"|"+ygxsMap.get(vo.getYgxsDm()));
						vo.setRylbDm(ss[8]);
						vo.setRylbmc(vo.getRylbDm()+"|"+rylbMap.get(vo.getRylbDm()));
						
						vo.setRyztDm(ss[9]);
						vo.setRyztmc(vo.getRyztDm()+"|"+ryztMap.get(vo.getRyztDm()));
						vo.setNsgrnbm(ss[10]);	
						vo.setSfzmlbDm(ss[11]);
						vo.setSfzmlbmc(vo.getSfzmlbDm()+"|"+sfzmlbMap.get(vo.getSfzmlbDm()));					
						vo.setJfgz(ss[12]);
						vo.setGjDm(ss[13]);				
						list.add(vo);
					}
				}
				map.put("list", list);
		} catch (DocumentException e) {
			e.printStackTrace();
			map.put("exCode", "-1");
			return map;
		}
		return map;
	}

	/**
	 * 该方法用于分险种中查询中断查询出来的人员信息用
	 * 
	 * @param requestXml
	 * @param nsrbm
	 * @param dwsbh
	 * @param sbgljgdm
	 * @return
	 */
	public static Map<String, Object> getQuerData(String requestXml,String nsrbm,String dwsbh,String sbgljgdm) {
		// Unlike getZcry, the caller supplies the request XML, and the reply lists persons as
		// elements, which parseXml reads.
		String rs = callWebService("findDqzcryjbxx", requestXml,nsrbm,dwsbh,sbgljgdm);
		return parseXml(rs,nsrbm,dwsbh,sbgljgdm);
	}
	/**
	 * 解析人员信息xml
	 * @param rs
	 * @param nsrbm
	 * @param dwsbh
	 * @param sbgljgdm
	 * @return
	 */
	private static Map<String, Object> parseXml(String rs,String nsrbm,String dwsbh,String sbgljgdm){
		// Yields "exCode" and, when the reply holds at least one person element, "list". A
		// successful reply with no persons has exCode "0" but no "list" key.
		Map<String, Object> map = new HashMap<String, Object>();
		List<ZyRequestVo> list = new ArrayList<ZyRequestVo>();
		if(StringUtils.isBlank(rs)){
			map.put("exCode", "-1");
			return map;
		}
		Document doc;
		try {
			doc = DocumentHelper.parseText(rs);
			Element root = doc.getRootElement();
			String exCode = root.elementText("exCode");
			if("0".equals(exCode)){
				map.put("exCode", "0");
			}else{
				map.put("exCode", "-1");
				return map;
			}
			// 如果人员信息不为空
			Element wbListEle = root.element("wbDqzcryjbxxVOList");
			if(wbListEle!=null){
				List<Element> vos = wbListEle.elements("WbDqzcryjbxxVO");
				if(vos!=null&&!vos.isEmpty()){
					Map<String, String> ryztMap = new HashMap<String, String>();
					List<SbfDmVO> ryzts = SpringBeanManager.sbfService.querySbfRyzt(sbgljgdm);
					for (SbfDmVO vo : ryzts) {
						String dm = vo.getDm();
						dm = dm.trim();
						String[] ar = dm.split("@@");
						if (sbgljgdm.startsWith(ar[0])) {
							ryztMap.put(ar[1], vo.getMc_j().trim());
						}
					}
					
					Map<String, String> rylbMap = new HashMap<String, String>();
					List<SbfDmVO> rylbs = SpringBeanManager.sbfService.querySbfRylb(sbgljgdm);
					for (SbfDmVO vo : rylbs) {
						String dm = vo.getDm();
						dm = dm.trim();
						String[] ar = dm.split("@@");
						if (sbgljgdm.startsWith(ar[0])) {
							rylbMap.put(ar[1], vo.getMc_j().trim());
						}
					}
					
					Map<String, String> ygxsMap = new HashMap<String, String>();
					List<SbfDmVO> ygxss = SpringBeanManager.sbfService.querySbfYgxs(sbgljgdm);
					for (SbfDmVO vo : ygxss) {
						String dm = vo.getDm();
						dm = dm.trim();
						String[] ar = dm.split("@@");
						if (sbgljgdm.startsWith(ar[0])) {
							ygxsMap.put(ar[1], vo.getMc_j().trim());
						}
					}
					
					Map<String, String> hjlbMap = new HashMap<String, String>();
					List<SbfDmVO> hjlbs = SpringBeanManager.sbfService.querySbfHjlb(sbgljgdm);
					for (SbfDmVO vo : hjlbs) {
						if (vo.getDm().trim().contains("@@")) {
							String dm = vo.getDm();
							dm = dm.trim();
							String[] ar = dm.split("@@");
							if (sbgljgdm.startsWith(ar[0])) {
								hjlbMap.put(ar[1], vo.getMc_j().trim());
							}
						} else {
							hjlbMap.put(vo.getDm().trim(), vo.getMc_j().trim());
						}
					}
					
					Map<String, String> gjdqMap = new HashMap<String, String>();
					List<SbfDmVO> gjdqs = SpringBeanManager.sbfService.querySbfGjxx();
					for (SbfDmVO vo : gjdqs) {
						gjdqMap.put(vo.getDm().trim(), vo.getMc_j().trim());
					}
					Map<String, String> sfzmlbMap = new HashMap<String, String>();
					List<SbfDmVO> zmlbs = SpringBeanManager.sbfService.querySbfSfzmlb(sbgljgdm);
					for (SbfDmVO vo : zmlbs) {
						if (vo.getDm().trim().contains("@@")) {
							String dm = vo.getDm();
							dm = dm.trim();
							String[] ar = dm.split("@@");
							if (sbgljgdm.startsWith(ar[0])) {
								sfzmlbMap.put(ar[1], vo.getMc_j().trim());
							}
						} else {
							sfzmlbMap.put(vo.getDm().trim(), vo.getMc_j().trim());
						}
					}
					
					int i=1;
					for(Element evo : vos) {
						ZyRequestVo vo = new ZyRequestVo();
						vo.setId(String.valueOf(i));
						i++;
						vo.setNsrbm(StringUtils.trimToEmpty(evo.elementText("nsrbm")));
						vo.setDwsbh(StringUtils.trimToEmpty(evo.elementText("dwsbh")));
						vo.setXm(StringUtils.trimToEmpty(evo.elementText("xm")));
						vo.setSfzmhm(StringUtils.trimToEmpty(evo.elementText("sfzmhm")));
						String sfzmlbDm = StringUtils.trimToEmpty(evo.elementText("sfzmlbDm"));
						vo.setSfzmlbDm(sfzmlbDm);
						// Each label field is set only when its code is non-blank. Otherwise it
						// keeps the value object's default.
						if(StringUtils.isNotBlank(sfzmlbDm)){
							vo.setSfzmlbmc(sfzmlbDm+"|"+sfzmlbMap.get(sfzmlbDm));
						}
						String gjdqdm = StringUtils.trimToEmpty(evo.elementText("gjdqDm"));
						vo.setGjDm(gjdqdm);
						// The country label is set even for a blank code, so an unknown or empty
						// code gives "|null".
						vo.setGjmc(gjdqdm+"|"+gjdqMap.get(gjdqdm));
						String xbDm = StringUtils.trimToEmpty(evo.elementText("xbDm"));
						vo.setXbDm(xbDm);
						if(StringUtils.isNotBlank(xbDm)){
							vo.setXbmc(xbDm + "|" + (xbDm.equals("0")?"男" : "女"));
						}
						vo.setGrsbh(StringUtils.trimToEmpty(evo.elementText("grsbh")));
						String hjlxdm =StringUtils.trimToEmpty(evo.elementText("hjlxDm"));
						vo.setHjlxDm(hjlxdm);
						if(StringUtils.isNotBlank(hjlxdm)){
						    vo.setHjlxmc(hjlxdm+"|"+hjlbMap.get(hjlxdm));
						}
						String ygxsDm =StringUtils.trimToEmpty(evo.elementText("ygxsDm"));
						vo.setYgxsDm(ygxsDm);
						if(StringUtils.isNotBlank(ygxsDm)){
						    vo.setYgxsmc(ygxsDm+"|"+ygxsMap.get(ygxsDm));
						}
						String rylbDm =StringUtils.trimToEmpty(evo.elementText("rylbDm"));
						vo.setRylbDm(rylbDm);
						if(StringUtils.isNotBlank(rylbDm)){
						    vo.setRylbmc(rylbDm+"|"+rylbMap.get(rylbDm));
						}
						String ryztDm =StringUtils.trimToEmpty(evo.elementText("ryztDm"));
						vo.setRyztDm(ryztDm);
						if(StringUtils.isNotBlank(ryztDm)){
						    vo.setRyztmc(ryztDm+"|"+ryztMap.get(ryztDm));
						}
						vo.setNsgrnbm(StringUtils.trimToEmpty(evo.elementText("nsgrnbm")));						
						vo.setJfgz(StringUtils.trimToEmpty(evo.elementText("jfgz")));						
						list.add(vo);
					}
					map.put("list", list);
				}
			}
			
		} catch (DocumentException e) {
			e.printStackTrace();
			map.put("exCode", "-1");
			return map;
		}
		return map;
	}
	
	public static Map<String,Object> getJfdwdjxx(){
		// Registration details are looked up for the session's taxpayer code only, with empty unit
		// and authority identifiers. The keys here are lowercase "excode" and "djxx", unlike the
		// "exCode" used elsewhere.
		Map<String, Object> map = new HashMap<String, Object>();
		List<WbJfdwdjxxVO> list = null;
		try {
			String jfdwdjxx = callWebService("findJfdwdjxx", "<data>" +
					"<nsrbm>"+CurrentUser.getNsrbm()+"</nsrbm>" +
					"</data>",CurrentUser.getNsrbm(),"","");
			// A blank reply returns an empty map. The list is stored whatever the reply code is,
			// so callers must check "excode".
			if(StringUtils.isNotBlank(jfdwdjxx)){
				XStream xs = new XStream();
				Data data = new Data();
				xs.alias("data",data.getClass());//数据的返回类
				xs.alias("WbJfdwdjxxVO", WbJfdwdjxxVO.class);
				xs.aliasField("wbJfdwdjxxVOList",data.getClass(), "list");
				data = (Data) xs.fromXML(jfdwdjxx);
				list = data.getList();
				map.put("excode", data.getExCode());
				map.put("djxx", list);
				
			}
		} catch (Exception e) {
			// Any failure is only logged, and the map holds whatever keys were set before the
			// exception.
			logger.error("获取缴费单位登记信息出错!"+e.getMessage());
		}
		return map;
	}
	
	/**
	 * 核对分险种申报税费种
	 * @param hdxx
	 * @return
	 */
	public static String verifySbsbfsdm(List<WbJfdwhdxxVO> hdxx) {
		// An empty result means the unit passes. Only the first record is checked, and it passes
		// when its sbfsDm is exactly "32". A null or empty list, or any other code, returns the
		// warning text.
		String res="";
		if(hdxx==null||hdxx.isEmpty()){
			res="征收方式不是:查帐征收 或 申报方式不是:网上申报的缴费单位,不需要网上申报！";
			return res;
		}
		WbJfdwhdxxVO vo =hdxx.get(0);
		if(!"32".equals(vo.getSbfsDm())){
			res="征收方式不是:查帐征收 或 申报方式不是:网上申报的缴费单位,不需要网上申报！";
			return res;
		}
		return res;
	}
	
	/**
	 * 核对分险种申报税费种
	 * @param xmlvo
	 * @return
	 */
	public static String verifySbsbfsdm(String xmlvo) {
		// Does the same check as the list overload, but first parses a raw reply. The list's
		// element alias must be set so that each WbJfdwhdxxVO element becomes that class.
		XStream xs = new XStream();
		Data data = new Data();
		xs.alias("data",data.getClass());//数据的返回类
		xs.alias("WbJfdwhdxxVO", WbJfdwhdxxVO.class);
		xs.aliasField("wbJfdwhdxxVOList",data.getClass(), "list");
		data = (Data) xs.fromXML(xmlvo);
		String res="";
		
		// The success case runs no code here and goes on to the "32" check. A non-zero code, or a
		// null or empty list, returns the warning at once.
		if( "0".equals(data.getExCode())&&data.getList()!=null&&data.getList().size()>0){
			
		}else {
			res="征收方式不是:查帐征收 或 申报方式不是:网上申报的缴费单位,不需要网上申报！";
			return res;
		}
		WbJfdwhdxxVO vo = (WbJfdwhdxxVO)data.getList().get(0);
		if(!"32".equals(vo.getSbfsDm())){
			res="征收方式不是:查帐征收 或 申报方式不是:网上申报的缴费单位,不需要网上申报！";
			return res;
		}
		return res;
	}
	
	/**
	 * @--- 该方法通过webservice获取缴费单位核定信息
	 * @param nsrbm
	 * @param dwsbh
	 * @return
	 */
	public static String getJfdwhdxx(String nsrbm,String dwsbh,String gljgdm){
		// The period comes from SbglToolkit for gljgdm and is sent as yyyyMMdd numbers. The result
		// is the raw reply, or null only if building the request throws, since callWebService
		// itself returns "" on failure.
		Date[] ssq =SbglToolkit.querySbglSsqNoRequest(gljgdm);
		String str=null;
		try {
			// The management authority parameter is sent empty for this operation.
			str = callWebService("findJfdwhdxx", "<data>" +
					"<skssqQ>"+new Long(DateUtil.format(ssq[0], "yyyyMMdd"))+"</skssqQ>" +
					"<skssqZ>"+new Long(DateUtil.format(ssq[1], "yyyyMMdd"))+"</skssqZ>" +
					"<nsrbm>"+nsrbm+"</nsrbm>" +
					"<dwsbh>"+dwsbh+"</dwsbh>" +
					"</data>",nsrbm,dwsbh,"");
		} catch (NumberFormatException e) {
			
			e.printStackTrace();
		} catch (Exception e) {
		
			e.printStackTrace();
		}
		return str;
	}
	/**
	 * @---- 该方法不发webservice 只是走bo的
	 * @param nsrbm
	 * @param dwsbh
	 * @return
	 * @throws Exception
	 */
	public static List<WbJfdwhdxxVO> queryJfdjhdxxNoRequest(String nsrbm,String dwsbh,String gljgdm) throws Exception{
		// Returns the verification records for dwsbh, using the per-unit cache in CurrentUser when
		// it holds a non-empty list. Whether or not the cache hits, it recomputes the session's
		// hdmap and bxhdmap on every call.
		List<WbJfdwhdxxVO> hdxxResult = null;
		if(CurrentUser.getJfdwsbhdxxMap()!=null&&!CurrentUser.getJfdwsbhdxxMap().isEmpty()){
			hdxxResult = CurrentUser.getJfdwsbhdxxMap().get(dwsbh);
		}
		//如果缴费单位核定消息为空，则重新查询
		if(hdxxResult==null||hdxxResult.isEmpty()){
			Date[] ssq =SbglToolkit.querySbglSsqNoRequest(gljgdm);
			// An eight-digit yyyyMMdd value is at most 99991231, which fits in an int, so parseInt
			// cannot overflow here.
			int ssqq = Integer.parseInt(DateUtil.format(ssq[0], "yyyyMMdd"));// 开始时间
			int ssqz = Integer.parseInt(DateUtil.format(ssq[1], "yyyyMMdd"));// 结束时间
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("dwsbh", dwsbh);
			param.put("djxh", CurrentUser.get_DsdjXh());
			param.put("ssqq", ssq[0]);// 开始时间
			param.put("ssqz", ssq[1]);// 结束时间
			hdxxResult = SbsbBo.getJfdwhdxx(ssqq, ssqz, nsrbm, dwsbh);
			// The cache map is created lazily the first time a result has to be stored.
			if(CurrentUser.getJfdwsbhdxxMap()==null){
				Map<String,List<WbJfdwhdxxVO>> map =new HashMap<String,List<WbJfdwhdxxVO>>();				
				CurrentUser.setJfdwsbhdxxMap(map);				
			}
			CurrentUser.getJfdwsbhdxxMap().put(dwsbh, hdxxResult);
		}	
		HashMap hdMap = new HashMap();
		HashMap bxhdMap = new HashMap();
		HashSet bxhdSet = new HashSet();
		hdMap = SbsbTookit.queryHdsz(nsrbm, dwsbh);
		CurrentUser.setHdmap(hdMap);
		bxhdSet = SbsbTookit.getBxHdpm(nsrbm, dwsbh, gljgdm);
		// bxhdMap keeps only the entries of hdMap whose code is also in bxhdSet. The TreeSet walks
		// those codes in ascending string order.
		TreeSet hddm = new TreeSet(hdMap.keySet());
		Iterator it = hddm.iterator();
		while(it.hasNext()) {
			String dm = (String) it.next();
			if(bxhdSet.contains(dm)) {
				bxhdMap.put(dm, hdMap.get(dm));
			}
		}
		CurrentUser.setBxhdmap(bxhdMap);
		return hdxxResult;
	}
	
	/**
	 * @--- 核定品目计算
	 * @param list
	 * @return
	 */
	public static HashMap getHdszCal(List list) {
		// Gathers distinct item codes from records whose zsxmDm is "66" and names each one through
		// PzUtil. A null list gives a map without "hdxx". Every record needs a non-null zsxmDm.
		HashMap map = new HashMap();
		HashMap hdMap = new HashMap();
		if(list != null) {
			for(int i=0;i<list.size();i++) {
				WbJfdwhdxxVO vo = (WbJfdwhdxxVO)list.get(i);
				String zsxmDm = vo.getZsxmDm();
				if(zsxmDm.equals("66")) {
					String zspmDm = vo.getZspmDm();					
					// The first record for an item code decides its name, and later duplicates are
					// skipped.
					if(!hdMap.containsKey(zspmDm)) {
						String zspmMc = PzUtil.getPmmc(zsxmDm, zspmDm);						
						hdMap.put(zspmDm,zspmMc);						
						
					}					
				}
			}
			map.put("hdxx", hdMap);
			return map;
		}
		return map;
	}
	/**
	 * @----不需要发请求，核定和补登用的
	 * @param nsrbm
	 * @param dwsbh
	 * @return
	 * @throws Exception
	 */
	public static HashSet getBxHdpm(String nsrbm,String dwsbh,String gljgdm) throws Exception {
		// Reuses queryJfdjhdxxNoRequest, so it also refreshes the session cache and maps, then
		// collects the "66" item codes whose bxbz is "1".
		List list = queryJfdjhdxxNoRequest(nsrbm, dwsbh,gljgdm);
		HashMap hdMap = new HashMap();
		HashSet bxSet = new HashSet();
		if(list != null) {
			for(int i=0;i<list.size();i++) {
				WbJfdwhdxxVO vo = (WbJfdwhdxxVO)list.get(i);
				String zsxmDm = vo.getZsxmDm();
				String bxbz = vo.getBxbz();
				if(zsxmDm.equals("66")) {
					String zspmDm = vo.getZspmDm();
					// Only the first record per item code is considered. Records (66, A, "0")
					// followed by (66, A, "1") leave A out of the set.
					if(!hdMap.containsKey(zspmDm)) {
						hdMap.put(zspmDm, "");
						if(bxbz!=null&&bxbz.equals("1")){
							bxSet.add(zspmDm);
						}
					}					
				}
			}
			return bxSet;
		}
		return bxSet;
	}
	
	/**
	 * 获取申报次数
	 * @return
	 */
	public static int querySbsbcs(String nsrbm,String dwsbh,int sfssq,int sfssz) {
		// Returns the declaration count for the sfssq..sfssz range, or 0 when the reply code is
		// not "0". It sets callFlag but, unlike getSbqk, does not record exCode or exMsg.
		logger.info("开始调用获取申报次数");
		long begin = System.currentTimeMillis();
		
		XStream xs = new XStream();
		Data data = new Data();
		
		String datastr = "";
		
		datastr = callWebService("findSbcs", "<data>"+
				"<nsrbm>"+nsrbm+"</nsrbm>"+
				"<dwsbh>"+dwsbh+"</dwsbh>"+
				"<sfssqQ>"+sfssq+"</sfssqQ>"+
				"<sfssqZ>"+sfssz+"</sfssqZ>"+
				"</data>",nsrbm,dwsbh,"");
		
		// Only the root alias is needed, because this reply carries a count field rather than a
		// list.
		xs.alias("data",Data.class);//数据的返回类
		data = (Data) xs.fromXML(datastr);
		Long sbcs = new Long(0l);
		if ("0".equals(data.getExCode())) {
			callFlag = true;
			sbcs = new Long(data.getSbcs());
			long end = System.currentTimeMillis();
			logger.info("获取申报次数"+" 耗时："+(end-begin));			
			logger.info("调用获取申报次数结束");
		}else {
			callFlag = false;
			String exMessage=data.getExCode()+"："+data.getExMsg();
			logger.debug("错误提示："+exMessage);
		}
		return sbcs.intValue();
	}
	/**
	 * 根据得到的申报情况进行分险种申报接口
	 * @param nsrbm
	 * @param dwsbh
	 * @param sbgljgDm
	 * @param sbssq
	 * @param sbfsDm
	 * @param fkssq -- 按本期还是按下期缴款
	 * @return
	 */
	public static List<WbSbxxVO> getWbSbxxVO(String nsrbm, String dwsbh, String sbgljgDm, int sbssq, String sbfsDm,int fkssq) {
		// Submits the detailed declaration for the period sbssq and payment option fkssq. It
		// follows the same success and failure handling as getSbqk: callFlag, exCode and exMsg are
		// set the same way, and a copied list is returned.
		XStream xs = new XStream();
		Data data = new Data();
		
		String datastr = "";
		
		datastr = callWebService("commitFxzmxsb", "<data>"+
				"<nsrbm>"+nsrbm+"</nsrbm>"+
				"<dwsbh>"+dwsbh+"</dwsbh>"+
				"<sbgljgDm>"+sbgljgDm+"</sbgljgDm>"+
				"<sbssq>"+sbssq+"</sbssq>"+
				"<sbfsDm>"+sbfsDm+"</sbfsDm>"+
				"<fkssq>"+fkssq+"</fkssq>"+					
				"</data>",nsrbm,dwsbh,sbgljgDm);
		xs.alias("data",Data.class);//数据的返回类
		xs.alias("WbSbxxVO", WbSbxxVO.class);
		xs.aliasField("wbSbxxVOList",Data.class, "list");
		data = (Data) xs.fromXML(datastr);
		List<WbSbxxVO> list=new ArrayList<WbSbxxVO>();
		if ("0".equals(data.getExCode())) {
			callFlag = true;
			List<WbSbxxVO> datalist = data.getList();
			logger.info("调用获取分险种明细申报请求结束");
			if (datalist==null) {
				logger.debug("获取分险种明细申报请求,返回为空");
				return list;
			}
			WbSbxxVO vo = null;
			for (int i = 0; i < datalist.size(); i++) {
				vo = datalist.get(i);	
				list.add(vo);
			}
			return list;
		}else {
			callFlag = false;
			//ExCode、ExMsg接口错误代码，等于0表示ok
			exCode = Integer.parseInt(data.getExCode());
			exMsg = data.getExMsg();
			String exMessage=data.getExCode()+"："+data.getExMsg();
			logger.debug("错误提示："+exMessage);
			return list;
		}
	}
	/**
	 * 分险种明细补申报请求
	 */
	public static List<WbSbxxVO> getWbSbxxBsbVO(String nsrbm, String dwsbh, String sbgljgDm, int sbssq, String sbfsDm,int fkssq) {
		// The supplementary version of getWbSbxxVO, sent as "commitFxzmxsbBsb". The sbssq argument
		// is accepted but is not written into the request.
		logger.info("开始调用分险种明细补申报请求");
		long begin = System.currentTimeMillis();
		XStream xs = new XStream();
		Data data = new Data();
		
		String datastr = "";
		
		datastr = callWebService("commitFxzmxsbBsb", "<data>"+
				"<nsrbm>"+nsrbm+"</nsrbm>"+
				"<dwsbh>"+dwsbh+"</dwsbh>"+
				"<sbgljgDm>"+sbgljgDm+"</sbgljgDm>"+
				"<sbfsDm>"+sbfsDm+"</sbfsDm>"+
				"<fkssq>"+fkssq+"</fkssq>"+					
				"</data>",nsrbm,dwsbh,sbgljgDm);
		xs.alias("data",Data.class);//数据的返回类
		xs.alias("WbSbxxVO", WbSbxxVO.class);
		xs.aliasField("wbSbxxVOList",Data.class, "list");
		data = (Data) xs.fromXML(datastr);
		List<WbSbxxVO> list=new ArrayList<WbSbxxVO>();
		if ("0".equals(data.getExCode())) {
			callFlag = true;
			List<WbSbxxVO> datalist = data.getList();
			long end = System.currentTimeMillis();
			logger.info("获取分险种明细补申报请求 耗时："+(end-begin));
			logger.info("调用获取分险种明细补申报请求结束");
			if (datalist==null) {
				logger.debug("获取分险种明细补申报请求,返回为空");
				return list;
			}
			WbSbxxVO vo = null;
			for (int i = 0; i < datalist.size(); i++) {
				vo = (WbSbxxVO)datalist.get(i);	
				list.add(vo);
			}
			return list;
		}else {
			callFlag = false;
			//ExCode、ExMsg接口错误代码，等于0表示ok
			exCode = Integer.parseInt(data.getExCode());
			exMsg = data.getExMsg();
			String exMessage=data.getExCode()+"："+data.getExMsg();
			logger.debug("错误提示："+exMessage);
			return list;
		}
	}
	
	/**
	 * 这个方法是根据gljgdm来检测该机构是否需要补申报
	 * @param sbgljgdm
	 * @param gljgdm
	 * @return
	 */
	public static String querySbglLimitBsb(String sbgljgdm,String gljgdm) {
		//申报管理机关代码为440000时直接允许补申报
		if("440000".equals(sbgljgdm)){
			return "1";
		}else{
			//根据纳税人的gljgdm来判断
			String res = "1";
			// gljgdm must not be null, because its length is read directly. Codes shorter than
			// five characters allow supplementary declaration.
			String gljg = "";
			if(gljgdm.length()>=5){
				gljg = gljgdm.substring(0, 5); 
				try{
					// Only the first five characters are compared, so "2445301" yields "24453" and
					// returns "0". Every other prefix returns "1".
					if(gljg.equals("24453")){
						res ="0";
					}
				}catch(Exception e){
					
				}
				if(logger.isDebugEnabled()){
					logger.debug("读取税务机关："+gljgdm+"的是否可以补申报的配置是"+res);
				}
				return res; 
			}else{
				return "1";
			}
			
		}
	}
	
	/**
	 * Runs the registration lookup and discards its result. It depends on CurrentUser already
	 * holding a taxpayer code.
	 */
	public static void main(String[] args){
		getJfdwdjxx();
	}
}
