/*
 * Wraps calls to a remote social-insurance-fee web service. Each public method builds a small XML
 * request, sends it through callWebService under an operation code, and turns the reply into value
 * objects, lists or result maps. Replies are read either by XStream with per-call aliases or by
 * dom4j element walks, and a reply whose exCode is "0" counts as success. Code tables from
 * SpringBeanManager.sbfService turn codes into "code|name" labels. State is shared through the
 * public static callFlag, exCode and exMsg fields, and through CurrentUser, whose per-unit
 * assessment cache and hdmap/bxhdmap are filled by queryJfdjhdxxNoRequest.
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
 * 社保费申报接口调用
 */
public class Sbfsb {
	private static Logger logger = Logger.getLogger(Sbfsb.class);
	/**
	 * Set to true after a successful getSbqk, querySbsbcs, getWbSbxxVO or getWbSbxxBsbVO call and
	 * to false after a failed one. Being static, it is shared by every caller of this class.
	 */
	public static boolean callFlag = false;
	/**
	 * Holds the numeric exCode of the last failed getSbqk, getWbSbxxVO or getWbSbxxBsbVO reply. It
	 * is not reset on success, so it can still describe an earlier failure.
	 */
	public static int exCode = 0;
	/**
	 * Message paired with exCode; it is written in the same failure branches and is likewise kept
	 * across later successes.
	 */
	public static String exMsg = "";

	/**
	 * Each caller gets its own XStream with the default security framework switched on, which
	 * refuses to build types that are not allowed. Only classes under the bean package, including
	 * its subpackages through the double wildcard, are allowed. Callers register their own aliases
	 * on the returned instance.
	 */
	private static XStream newXStream() {
		XStream xs = new XStream();
		XStream.setupDefaultSecurity(xs);
		xs.allowTypesByWildcard(new String[] { "com.mitetia.etp.gui.sb.sbf.bean.**" });
		return xs;
	}

	/**
	 * 
	 * @param buzType
	 *            操作码
	 * @param xmlData
	 *            发送范围数据
	 * @param nsrbm
	 *            纳税人编码
	 * @param dwsbh
	 *            单位识别号
	 * @param sbgljgdm
	 *            申报管理机关代码
	 * @return
	 */
	public static String callWebService(String buzType, String xmlData, String nsrbm, String dwsbh, String sbgljgdm) {
		// The empty string is returned whenever processRequest reports failure or any exception is
		// thrown, so callers read a blank reply as a transport error.
		String responseXml = "";
		try {
			// The two constructor arguments select the service configuration, and a new client is
			// created on every call.
			PubWebServiceImpl impl = new PubWebServiceImpl("sbfService", "SBZS");
			Map<String, String> params = new HashMap<String, String>();
			params.put("buztype", buzType);
			params.put("xmldata", xmlData);
			params.put("nsrbm", nsrbm);
			params.put("dwsbh", dwsbh);
			params.put("sbgljgdm", sbgljgdm);
			// The five parameters are wrapped into the request envelope. The XML body travels as
			// the xmldata value alongside the identifying codes.
			String reqxml = impl.getDefaultRequestXML(params);
			impl.setRequestXml(reqxml);
			boolean processRes = impl.processRequest();
			if (processRes) {
				String resString = impl.getResult();
				// Only the text at returnmessage is kept, trimmed, and turned into empty when
				// absent. This inner payload is the data document that the other methods parse.
				responseXml = StringUtils.trimToEmpty(VtdXmlOperateUtil.selectByXpath(resString,
						"/tirippackage/returntype/returnmessage").toString());
			}
		} catch (AxisFault e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseXml;
	}

	/**
	 * 获取申报情况
	 * 
	 * @param nsrbm
	 * @param dwsbh
	 * @param sbgljgDm
	 * @param fkssq_q
	 * @param fkssq_z
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static List<WbSbxxVO> getSbqk(String nsrbm, String dwsbh, String sbgljgDm, Long fkssq_q, Long fkssq_z)
			throws Exception {
		logger.info("开始调用申报情况查询");
		long begin = System.currentTimeMillis();
		// The aliases map the data root to Data and the wbSbxxVOList element onto Data's list
		// field. Any exception from fromXML propagates to the caller through the throws clause.
		XStream xs = newXStream();
		Data data = new Data();
		String datastr = callWebService("findSbqk", "<data><nsrbm>" + nsrbm + "</nsrbm><dwsbh>" + dwsbh + "</dwsbh><sbgljgDm>"
				+ sbgljgDm + "</sbgljgDm><fkssqQ>" + fkssq_q + "</fkssqQ><fkssqZ>" + fkssq_z + "</fkssqZ></data>",
				nsrbm, dwsbh, sbgljgDm);
		xs.alias("data", Data.class);
		xs.alias("WbSbxxVO", WbSbxxVO.class);
		xs.aliasField("wbSbxxVOList", Data.class, "list");
		data = (Data) xs.fromXML(datastr);
		// 定义数据返回列表
		List<WbSbxxVO> sbqkList = new ArrayList<WbSbxxVO>();
		// Success means exactly the string "0". On any other code, Integer.parseInt runs in the
		// else branch, so a non-numeric code throws NumberFormatException.
		if ("0".equals(data.getExCode())) {
			callFlag = true;
			List<WbSbxxVO> datalist = data.getList();
			long end = System.currentTimeMillis();
			logger.info("调用申报情况查询 耗时：" + (end - begin));
			logger.info("调用申报情况查询结束");
			// A success reply with no list gives an empty list, not null.
			if (datalist == null) {
				logger.debug("获取申报情况查询,返回为空");
				return sbqkList;
			}
			WbSbxxVO vo = null;
			// Copies the rows into a fresh ArrayList built in this method.
			for (int i = 0; i < datalist.size(); i++) {
				vo = datalist.get(i);
				sbqkList.add(vo);
			}
		} else {
			callFlag = false;
			exCode = Integer.parseInt(data.getExCode());
			exMsg = data.getExMsg();
			String exMessage = data.getExCode() + "：" + data.getExMsg();
			logger.debug("错误提示：" + exMessage);
		}
		return sbqkList;
	}

	/**
	 * 解析增员登记返回的xml
	 * 
	 * @param xmlvo
	 * @return
	 */
	public static Map<String, Object> sbfZydjProcess(String xmlvo) {
		// The map holds exCode whenever the input is blank or parses, volist and errnum on
		// success, and exMsg on failure when that element exists. A parse error is printed and
		// leaves the map empty.
		Map<String, Object> result = new HashMap<String, Object>();
		if (StringUtils.isBlank(xmlvo)) {
			result.put("exCode", "-1");
		} else {
			Document doc;
			try {
				int error = 0;
				doc = DocumentHelper.parseText(xmlvo);
				Element exCode = doc.getRootElement().element("exCode");
				if ("0".equals(exCode.getTextTrim())) {
					result.put("exCode", "0");
					Element voList = doc.getRootElement().element("wbZjyVOList");
					// A missing wbZjyVOList is treated as zero rows rather than as an error.
					List<Element> vos = voList != null ? (List<Element>) voList.elements("WbZjyVO") : new ArrayList<Element>();
					List<ZyRequestVo> succList = new ArrayList<ZyRequestVo>();
					for (Element el : vos) {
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
						String jfgz = StringUtils.trimToEmpty(el.elementTextTrim("jfgz"));
						// Strips a trailing ".0" from the wage text, so "3000.0" becomes "3000".
						// The escaped dot makes the regex match a literal dot.
						if (jfgz.endsWith(".0")) {
							jfgz = jfgz.replaceAll("\\.0", "");
						}
						vo.setJfgz(jfgz);
						vo.setSjhm(StringUtils.trimToEmpty(el.elementTextTrim("sjhm")));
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
						// ssq is a start/end pair that Toolkit.genSSSQ computes from today with
						// type "20". The new Date[2] is replaced at once.
						Date[] ssq = new Date[2];
						ssq = Toolkit.genSSSQ("20", new Date());
						String ssqQ = null;
						String ssqZ = null;
						// An sxnyDm of "0" keeps the period computed from today. An sxnyDm of "1"
						// sets day 1 of ssq[0]'s month and then subtracts one day, landing on the
						// last day of the previous month, and reruns genSSSQ on that date. Any
						// other value leaves ssqq and ssqz null.
						if ("0".equals(vo.getSxnyDm())) {						  
						  ssqQ = DateUtil.format(ssq[0], "yyyyMMdd");
						  ssqZ = DateUtil.format(ssq[1], "yyyyMMdd");
						} else if ("1".equals(vo.getSxnyDm())) {
						  Calendar calArg = Calendar.getInstance();
						  calArg.setTime(ssq[0]);
						  calArg.set(Calendar.DATE, 1);
						  calArg.add(Calendar.DATE, -1);
						  ssq = Toolkit.genSSSQ("20", calArg.getTime());
						  ssqQ = DateUtil.format(ssq[0], "yyyyMMdd");
						  ssqZ = DateUtil.format(ssq[1], "yyyyMMdd");
						}
						vo.setSsqq(ssqQ);
						vo.setSsqz(ssqZ);
						succList.add(vo);
						// Every row goes into volist, but rows whose jyBj is not "1" are counted
						// into errnum. A missing jyBj becomes empty and is counted too.
						if (!vo.getJyBj().equals("1")) {
							error++;
						}
					}
					result.put("volist", succList);
					result.put("errnum", error + "");
				} else {
					// On failure, the service's own exCode text is passed through unchanged
					// instead of being replaced by "-1".
					result.put("exCode", exCode.getTextTrim());
					Element exMsg = doc.getRootElement().element("exMsg");
					if (exMsg != null) {
						result.put("exMsg", StringUtils.trimToEmpty(exMsg.getTextTrim()));
					}
				}
			} catch (DocumentException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 增员登记
	 * 
	 * @param zyxml
	 * @param nsrbm
	 * @param dwsbh
	 * @param sbgljgdm
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> sbfZydj(String zyxml, String nsrbm, String dwsbh, String sbgljgdm) {
		// Sends the caller's XML unchanged under saveZy. A transport failure gives a blank reply,
		// which sbfZydjProcess turns into exCode "-1".
		String xmlvo = callWebService("saveZy", zyxml, nsrbm, dwsbh, sbgljgdm);
		return sbfZydjProcess(xmlvo);
	}

	/**
	 * 查询个人缴费基数,只需要 个人编号 申报管理机关代码，用户代码，单位代码
	 * 
	 * @param volist
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> getFindGrjfjsBf(List<ZyRequestVo> volist) {
		// volist is both the request source and the result. Matching rows get xzlxc and jfjsc set
		// in place, and the same list object is returned under "list".
		Map<String, Object> jfjsmap = new HashMap<String, Object>();
		StringBuffer dataXml = new StringBuffer("<data><wbGrjfjsVOList>");
		// Writes one WbGrjfjsVO block per row. nsrbm always comes from CurrentUser, while dwsbh,
		// sbgljgDm, grsbh and the period come from the row, so ssqq and ssqz should be filled, as
		// sbfZydjProcess does, before this call.
		for (int i = 0; i < volist.size(); i++) {
			ZyRequestVo vo = volist.get(i);
			dataXml.append("<WbGrjfjsVO>").append("<nsrbm>").append(CurrentUser.getNsrbm()).append("</nsrbm>").append(
					"<dwsbh>").append(vo.getDwsbh()).append("</dwsbh>").append("<sbgljgDm>").append(vo.getSbgljgDm())
					.append("</sbgljgDm>").append("<grsbh>").append(vo.getGrsbh()).append("</grsbh>").append("<ssqQ>")
					.append(vo.getSsqq()).append("</ssqQ>").append("<ssqZ>").append(vo.getSsqz()).append("</ssqZ>")
					.append("</WbGrjfjsVO>");
		}
		dataXml.append("</wbGrjfjsVOList></data>");
		String datastr2 = null;
		try {
			// The envelope's unit and authority codes come from CurrentUser's registration data,
			// not from the rows.
			datastr2 = callWebService("findGrjfjsBf", dataXml.toString(), CurrentUser.getNsrbm(), CurrentUser
					.getDwsbdjxx().getDwsbh(), CurrentUser.getDwsbdjxx().getSbgljgDm());
			if (StringUtils.isNotBlank(datastr2)) {
				Document doc = DocumentHelper.parseText(datastr2);
				Element root = doc.getRootElement();
				String exCode = root.elementText("exCode");
				String exMsg = StringUtils.trimToEmpty(root.elementText("exMsg"));
				if (exCode.equals("0")) {
					Element wbGrjfjsVOListEle = root.element("wbGrjfjsVOList");
					if (wbGrjfjsVOListEle != null) {
						List<Element> voseleList = wbGrjfjsVOListEle.elements("WbGrjfjsVO");
						if (voseleList != null && !voseleList.isEmpty()) {
							for (Element voel : voseleList) {
								String grsbh = StringUtils.trimToEmpty(voel.elementTextTrim("grsbh"));
								String xzlxc = StringUtils.trimToEmpty(voel.elementTextTrim("xzlxc"));
								String jfjsc = StringUtils.trimToEmpty(voel.elementTextTrim("jfjsc"));
								if (StringUtils.isNotBlank(grsbh)) {
									// Each reply row updates only the first request row with the
									// same grsbh. Later duplicates keep their old values, and
									// reply rows with a blank grsbh are skipped.
									for (ZyRequestVo vo : volist) {
										if (vo.getGrsbh().equals(grsbh)) {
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
				// exCode and exMsg are stored for any parsed reply, whether it succeeded or not. A
				// blank reply gives "-1" without exMsg, and an exception leaves the map without
				// "list".
				jfjsmap.put("exCode", exCode);
				jfjsmap.put("exMsg", exMsg);
			} else {
				jfjsmap.put("exCode", "-1");
			}
			jfjsmap.put("list", volist);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jfjsmap;
	}

	/**
	 * 
	 * 调用保存核定缴纳情况 saveJy
	 * 
	 * @return
	 */
	public static String saveJy(String requestXml, String nsrbm, String dwsbh, String sbgljgdm) {
		// Passes the call straight through and returns the raw reply payload for the caller to
		// parse; the payload is empty on failure.
		return callWebService("saveJy", requestXml, nsrbm, dwsbh, sbgljgdm);
	}

	/**
	 * 
	 * 调用保存缴费工资调整 jfgztzStr
	 * 
	 * @return
	 */
	public static String saveJfgztz(String requestXml, String nsrbm, String dwsbh, String sbgljgdm) {
		// Same pass-through as saveJy, under the operation code jfgztzStr.
		return callWebService("jfgztzStr", requestXml, nsrbm, dwsbh, sbgljgdm);
	}

	/**
	 * 
	 * 调用继续交费的所有缴费人员信息的查询
	 * 
	 * @param
	 * @return
	 */
	public static Map<String, Object> getZcry(String nsrbm, String dwsbh, String sbgljgdm) {
		String rs = callWebService("findDqzcryjbxxAll", new StringBuilder("<data><nsrbm>").append(nsrbm).append(
				"</nsrbm><dwsbh>").append(dwsbh).append("</dwsbh><sbgljgDm>").append(sbgljgdm).append(
				"</sbgljgDm></data>").toString(), nsrbm, dwsbh, sbgljgdm);
		Map<String, Object> map = new HashMap<String, Object>();
		List<ZyRequestVo> list = new ArrayList<ZyRequestVo>();
		// A blank reply and any non-"0" code both map to "-1". The service's own message is not
		// carried over here.
		if (StringUtils.isBlank(rs)) {
			map.put("exCode", "-1");// 链接请求返回出错
		} else {
			try {
				Document doc = DocumentHelper.parseText(rs);
				Element root = doc.getRootElement();
				String exCode = root.elementText("exCode");
				if ("0".equals(exCode)) {
					map.put("exCode", "0");
					// 人员状态
					Map<String, String> ryztMap = new HashMap<String, String>();
					// Code-table dm values take the form prefix@@code. An entry is used only when
					// sbgljgdm starts with its prefix, and it is keyed by the part after "@@". For
					// example, dm "A@@1" with sbgljgdm "A01" maps "1" to the entry's trimmed short
					// name.
					List<SbfDmVO> ryzts = SpringBeanManager.sbfService.querySbfRyzt(sbgljgdm);
					for (SbfDmVO vo : ryzts) {
						String[] ar = vo.getDm().trim().split("@@");
						if (sbgljgdm.startsWith(ar[0])) {
							ryztMap.put(ar[1], vo.getMc_j().trim());
						}
					}
					// 人员类别封装
					Map<String, String> rylbMap = new HashMap<String, String>();
					List<SbfDmVO> rylbs = SpringBeanManager.sbfService.querySbfRylb(sbgljgdm);
					for (SbfDmVO vo : rylbs) {
						String[] ar = vo.getDm().trim().split("@@");
						if (sbgljgdm.startsWith(ar[0])) {
							rylbMap.put(ar[1], vo.getMc_j().trim());
						}
					}
					// 用工形式
					Map<String, String> ygxsMap = new HashMap<String, String>();
					List<SbfDmVO> ygxss = SpringBeanManager.sbfService.querySbfYgxs(sbgljgdm);
					for (SbfDmVO vo : ygxss) {
						String[] ar = vo.getDm().trim().split("@@");
						if (sbgljgdm.startsWith(ar[0])) {
							ygxsMap.put(ar[1], vo.getMc_j().trim());
						}
					}
					// 户籍类别
					Map<String, String> hjlbMap = new HashMap<String, String>();
					List<SbfDmVO> hjlbs = SpringBeanManager.sbfService.querySbfHjlb(sbgljgdm);
					for (SbfDmVO vo : hjlbs) {
						// Unlike the three tables above, the household and proof-type tables also
						// accept plain codes without "@@". These plain codes apply to every
						// authority.
						if (vo.getDm().trim().contains("@@")) {
							String[] ar = vo.getDm().trim().split("@@");
							if (sbgljgdm.startsWith(ar[0])) {
								hjlbMap.put(ar[1], vo.getMc_j().trim());
							}
						} else {
							hjlbMap.put(vo.getDm().trim(), vo.getMc_j().trim());
						}
					}
					// 国家地区
					Map<String, String> gjdqMap = new HashMap<String, String>();
					List<SbfDmVO> gjdqs = SpringBeanManager.sbfService.querySbfGjxx();
					for (SbfDmVO vo : gjdqs) {
						gjdqMap.put(vo.getDm().trim(), vo.getMc_j().trim());
					}
					// 证明类别
					Map<String, String> sfzmlbMap = new HashMap<String, String>();
					List<SbfDmVO> zmlbs = SpringBeanManager.sbfService.querySbfSfzmlb(sbgljgdm);
					for (SbfDmVO vo : zmlbs) {
						if (vo.getDm().trim().contains("@@")) {
							String[] ar = vo.getDm().trim().split("@@");
							if (sbgljgdm.startsWith(ar[0])) {
								sfzmlbMap.put(ar[1], vo.getMc_j().trim());
							}
						} else {
							sfzmlbMap.put(vo.getDm().trim(), vo.getMc_j().trim());
						}
					}
					ZyRequestVo vo;
					// People arrive here as one string, with records separated by ";" and fields
					// by ",". Limit -1 keeps trailing empty fields, so the fixed positions 0 to 13
					// stay aligned even when the last fields are blank.
					String dqzcryjbxxStr = root.elementText("dqzcryjbxxStr");
					if (StringUtils.isNotEmpty(dqzcryjbxxStr)) {
						String[] vos = dqzcryjbxxStr.split(";");
						// Ids are 1-based positions in reply order.
						int i = 1;
						for (String str : vos) {
							String[] ss = str.split(",", -1);
							vo = new ZyRequestVo();
							vo.setId(i + "");
							i++;
							vo.setNsrbm(ss[0]);
							vo.setDwsbh(ss[1]);
							vo.setXm(ss[2]);
							vo.setSfzmhm(ss[3]);
							vo.setXbDm(ss[4]);
							// Any sex code other than "0" is labelled "1|女".
							vo.setXbmc(vo.getXbDm().equals("0") ? "0|男" : "1|女");
							vo.setGrsbh(ss[5]);// 个人识别号
							// 户籍类型
							vo.setHjlxDm(ss[6]);
							// Labels read "code|name". A code missing from its table produces the
							// text null after the bar, through string concatenation.
							vo.setHjlxmc(vo.getHjlxDm() + "|" + hjlbMap.get(vo.getHjlxDm()));
							// 用工形式
							vo.setYgxsDm(ss[7]);
							vo.setYgxsmc(vo.getYgxsDm() + "|" + ygxsMap.get(vo.getYgxsDm()));
							// 人员类别
							vo.setRylbDm(ss[8]);
							vo.setRylbmc(vo.getRylbDm() + "|" + rylbMap.get(vo.getRylbDm()));
							// 人员状态
							vo.setRyztDm(ss[9]);
							vo.setRyztmc(vo.getRyztDm() + "|" + ryztMap.get(vo.getRyztDm()));
							vo.setNsgrnbm(ss[10]);
							vo.setSfzmlbDm(ss[11]);
							vo.setSfzmlbmc(vo.getSfzmlbDm() + "|" + sfzmlbMap.get(vo.getSfzmlbDm()));
							vo.setJfgz(ss[12]);
							vo.setGjDm(ss[13]);			
							list.add(vo);
						}
					}
					// list is put even when the people string is empty; in that case it is an
					// empty list.
					map.put("list", list);
				} else {
					map.put("exCode", "-1");
				}
			} catch (DocumentException e) {
				e.printStackTrace();
				map.put("exCode", "-1");
			}
		}
		return map;
	}

	/**
	 * 
	 * 调用查询当前参保人员信息
	 * 
	 * @return
	 */
	public static Map<String, Object> getQuerData(String requestXml, String nsrbm, String dwsbh, String sbgljgdm) {
		// Unlike getZcry, the caller supplies the request body, and parseXml reads the reply as
		// structured elements instead of a delimited string.
		String rs = callWebService("findDqzcryjbxx", requestXml, nsrbm, dwsbh, sbgljgdm);
		return parseXml(rs, nsrbm, dwsbh, sbgljgdm);
	}

	/**
	 * 解析返回的xml文件
	 * 
	 * @param rs
	 * @param sbgljgdm
	 * @param dwsbh
	 * @param nsrbm
	 */
	private static Map<String, Object> parseXml(String rs, String nsrbm, String dwsbh, String sbgljgdm) {

		Map<String, Object> map = new HashMap<String, Object>();
		List<ZyRequestVo> list = new ArrayList<ZyRequestVo>();
		if (StringUtils.isBlank(rs)) {
			map.put("exCode", "-1");// 链接请求返回出错
		} else {
			try {
				Document doc = DocumentHelper.parseText(rs);
				Element root = doc.getRootElement();
				String exCode = root.elementText("exCode");
				if ("0".equals(exCode)) {
					map.put("exCode", "0");
					Element wbListEle = root.element("wbDqzcryjbxxVOList");
					if (wbListEle != null) {
						List<Element> vos = wbListEle.elements("WbDqzcryjbxxVO");
						// Code tables are fetched only when at least one person element exists.
						// With none, exCode is "0" and no "list" key is set.
						if (vos != null && !vos.isEmpty()) {
							// 人员状态
							Map<String, String> ryztMap = new HashMap<String, String>();
							List<SbfDmVO> ryzts = SpringBeanManager.sbfService.querySbfRyzt(sbgljgdm);
							for (SbfDmVO vo : ryzts) {
								String[] ar = vo.getDm().trim().split("@@");
								if (sbgljgdm.startsWith(ar[0])) {
									ryztMap.put(ar[1], vo.getMc_j().trim());
								}
							}
							// 人员类别封装
							Map<String, String> rylbMap = new HashMap<String, String>();
							List<SbfDmVO> rylbs = SpringBeanManager.sbfService.querySbfRylb(sbgljgdm);
							for (SbfDmVO vo : rylbs) {
								String[] ar = vo.getDm().trim().split("@@");
								if (sbgljgdm.startsWith(ar[0])) {
									rylbMap.put(ar[1], vo.getMc_j().trim());
								}
							}
							// 用工形式
							Map<String, String> ygxsMap = new HashMap<String, String>();
							List<SbfDmVO> ygxss = SpringBeanManager.sbfService.querySbfYgxs(sbgljgdm);
							for (SbfDmVO vo : ygxss) {
								String[] ar = vo.getDm().trim().split("@@");
								if (sbgljgdm.startsWith(ar[0])) {
									ygxsMap.put(ar[1], vo.getMc_j().trim());
								}
							}
							// 户籍类别
							Map<String, String> hjlbMap = new HashMap<String, String>();
							List<SbfDmVO> hjlbs = SpringBeanManager.sbfService.querySbfHjlb(sbgljgdm);
							for (SbfDmVO vo : hjlbs) {
								if (vo.getDm().trim().contains("@@")) {
									String[] ar = vo.getDm().trim().split("@@");
									if (sbgljgdm.startsWith(ar[0])) {
										hjlbMap.put(ar[1], vo.getMc_j().trim());
									}
								} else {
									hjlbMap.put(vo.getDm().trim(), vo.getMc_j().trim());
								}
							}
							// 国家地区
							Map<String, String> gjdqMap = new HashMap<String, String>();
							List<SbfDmVO> gjdqs = SpringBeanManager.sbfService.querySbfGjxx();
							for (SbfDmVO vo : gjdqs) {
								gjdqMap.put(vo.getDm().trim(), vo.getMc_j().trim());
							}
							// 证明类别
							Map<String, String> sfzmlbMap = new HashMap<String, String>();
							List<SbfDmVO> zmlbs = SpringBeanManager.sbfService.querySbfSfzmlb(sbgljgdm);
							for (SbfDmVO vo : zmlbs) {
								if (vo.getDm().trim().contains("@@")) {
									String[] ar = vo.getDm().trim().split("@@");
									if (sbgljgdm.startsWith(ar[0])) {
										sfzmlbMap.put(ar[1], vo.getMc_j().trim());
									}
								} else {
									sfzmlbMap.put(vo.getDm().trim(), vo.getMc_j().trim());
								}
							}
							ZyRequestVo vo;
							int i = 1;
							for (Element evo : vos) {
								vo = new ZyRequestVo();
								vo.setId(i + "");
								i++;
								vo.setNsrbm(StringUtils.trimToEmpty(evo.elementText("nsrbm")));
								vo.setDwsbh(StringUtils.trimToEmpty(evo.elementText("dwsbh")));
								vo.setXm(StringUtils.trimToEmpty(evo.elementText("xm")));
								vo.setSfzmhm(StringUtils.trimToEmpty(evo.elementText("sfzmhm")));
								// 证明类别，关联到身份证号码码表
								String sfzmlbDm = StringUtils.trimToEmpty(evo.elementText("sfzmlbDm"));
								vo.setSfzmlbDm(sfzmlbDm);
								// Optional codes get a label only when they are non-blank, leaving
								// the name unset otherwise.
								if (StringUtils.isNotBlank(sfzmlbDm)) {
									vo.setSfzmlbmc(sfzmlbDm + "|" + sfzmlbMap.get(sfzmlbDm));
								}
								// 国家地区代码，关联码表
								String gjdqdm = StringUtils.trimToEmpty(evo.elementText("gjdqDm"));
								vo.setGjDm(gjdqdm);
								// The country label is set for every row, even for an empty code.
								vo.setGjmc(gjdqdm + "|" + gjdqMap.get(gjdqdm));
								// 性别代码，关联码表
								String xbDm = StringUtils.trimToEmpty(evo.elementText("xbDm"));
								vo.setXbDm(xbDm);
								if (StringUtils.isNotBlank(xbDm)) {
									// The label is built from the actual code, so "2" becomes
									// "2|女".
									vo.setXbmc(xbDm + "|" + (xbDm.equals("0") ? "男" : "女"));
								}
								vo.setGrsbh(StringUtils.trimToEmpty(evo.elementText("grsbh")));
								// 户籍类型代码，关联户籍类别码表
								String hjlxdm = StringUtils.trimToEmpty(evo.elementText("hjlxDm"));
								vo.setHjlxDm(hjlxdm);
								if (StringUtils.isNotBlank(hjlxdm)) {
									vo.setHjlxmc(hjlxdm + "|" + hjlbMap.get(hjlxdm));
								}
								// 用工形式，关联码表
								String ygxsDm = StringUtils.trimToEmpty(evo.elementText("ygxsDm"));
								vo.setYgxsDm(ygxsDm);
								if (StringUtils.isNotBlank(ygxsDm)) {
									vo.setYgxsmc(ygxsDm + "|" + ygxsMap.get(ygxsDm));
								}
								// 人员类别，关联码表
								String rylbDm = StringUtils.trimToEmpty(evo.elementText("rylbDm"));
								vo.setRylbDm(rylbDm);
								if (StringUtils.isNotBlank(rylbDm)) {
									vo.setRylbmc(rylbDm + "|" + rylbMap.get(rylbDm));
								}
								// 人员状态代码，关联码表
								String ryztDm = StringUtils.trimToEmpty(evo.elementText("ryztDm"));
								vo.setRyztDm(ryztDm);
								if (StringUtils.isNotBlank(ryztDm)) {
									vo.setRyztmc(ryztDm + "|" + ryztMap.get(ryztDm));
								}
								vo.setNsgrnbm(StringUtils.trimToEmpty(evo.elementText("nsgrnbm")));
								vo.setJfgz(StringUtils.trimToEmpty(evo.elementText("jfgz")));
								list.add(vo);
							}
							map.put("list", list);
						}
					}
				} else {
					map.put("exCode", "-1");
				}
			} catch (DocumentException e) {
				e.printStackTrace();
				map.put("exCode", "-1");
			}
		}
		return map;
	}

	/**
	 * 缴费登记缴费单位信息
	 * 
	 * @return
	 */
	public static Map<String, Object> getJfdwdjxx() {
		// The map uses the lower-case key "excode", unlike the exCode key of the other result
		// maps, plus "djxx" for the list. Both keys are absent when the reply is blank or when an
		// exception is logged.
		Map<String, Object> map = new HashMap<String, Object>();
		List<WbJfdwdjxxVO> list = null;
		try {
			// Only the taxpayer code is sent. The unit and authority codes in the envelope are
			// empty strings.
			String jfdwdjxx = callWebService("findJfdwdjxx", "<data><nsrbm>" + CurrentUser.getNsrbm() + "</nsrbm></data>",
					CurrentUser.getNsrbm(), "", "");
			if (StringUtils.isNotBlank(jfdwdjxx)) {
				XStream xs = newXStream();
				Data data = new Data();
				xs.alias("data", data.getClass());
				xs.alias("WbJfdwdjxxVO", WbJfdwdjxxVO.class);
				xs.aliasField("wbJfdwdjxxVOList", data.getClass(), "list");
				data = (Data) xs.fromXML(jfdwdjxx);
				list = data.getList();
				map.put("excode", data.getExCode());
				map.put("djxx", list);
			}
		} catch (Exception e) {
			logger.error("获取缴费单位登记信息出错!" + e.getMessage());
		}
		return map;
	}

	/**
	 * 验证征收方式
	 * 
	 * @param hdxx
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static String verifySbsbfsdm(List<WbJfdwhdxxVO> hdxx) {
		// An empty string means the unit passes. Only the first assessment row is checked, and a
		// null or empty list fails.
		String res = "";
		if (hdxx != null && !hdxx.isEmpty()) {
			WbJfdwhdxxVO vo = hdxx.get(0);
			if (!"32".equals(vo.getSbfsDm())) {
				res = "征收方式不是:查帐征收 或 申报方式不是:网上申报的缴费单位,不需要网上申报！";
			}
		} else {
			res = "征收方式不是:查帐征收 或 申报方式不是:网上申报的缴费单位,不需要网上申报！";
		}
		return res;
	}

	/**
	 * 验证征收方式
	 * 
	 * @param xmlvo
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static String verifySbsbfsdm(String xmlvo) {
		XStream xs = newXStream();
		Data data = new Data();
		xs.alias("data", data.getClass());
		xs.alias("WbJfdwhdxxVO", WbJfdwhdxxVO.class);
		xs.aliasField("wbJfdwhdxxVOList", data.getClass(), "list");
		// Parses a raw findJfdwhdxx reply. A non-"0" exCode or an empty list fails the same way as
		// in the list overload.
		data = (Data) xs.fromXML(xmlvo);
		String res = "";
		if ("0".equals(data.getExCode()) && data.getList() != null && data.getList().size() > 0) {
			WbJfdwhdxxVO vo = (WbJfdwhdxxVO) data.getList().get(0);
			if (!"32".equals(vo.getSbfsDm())) {
				res = "征收方式不是:查帐征收 或 申报方式不是:网上申报的缴费单位,不需要网上申报！";
			}
		} else {
			res = "征收方式不是:查帐征收 或 申报方式不是:网上申报的缴费单位,不需要网上申报！";
		}
		return res;
	}

	/**
	 * 查询单位核定信息
	 * 
	 * @param nsrbm
	 * @param dwsbh
	 * @param gljgdm
	 * @return
	 */
	public static String getJfdwhdxx(String nsrbm, String dwsbh, String gljgdm) {
		// The period bounds come from SbglToolkit for the authority, and each is sent as an
		// eight-digit yyyyMMdd number. Returns null if formatting or number parsing throws before
		// the call, and empty when the call itself fails.
		Date[] ssq = SbglToolkit.querySbglSsqNoRequest(gljgdm);
		String str = null;
		try {
			str = callWebService("findJfdwhdxx", new StringBuilder("<data><skssqQ>").append(
					new Long(DateUtil.format(ssq[0], "yyyyMMdd"))).append("</skssqQ>").append("<skssqZ>").append(
					new Long(DateUtil.format(ssq[1], "yyyyMMdd"))).append("</skssqZ>").append("<nsrbm>").append(nsrbm)
					.append("</nsrbm><dwsbh>").append(dwsbh).append("</dwsbh></data>").toString(), nsrbm, dwsbh, "");
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * Returns the unit's assessment rows. It reads the per-unit cache in CurrentUser first and
	 * calls SbsbBo.getJfdwhdxx for the current period only when the cached list is absent or
	 * empty. The fetched list is stored under dwsbh even when it is empty. After that, every call
	 * rebuilds CurrentUser's hdmap and bxhdmap.
	 */
	public static List<WbJfdwhdxxVO> queryJfdjhdxxNoRequest(String nsrbm, String dwsbh, String gljgdm) throws Exception {
		List<WbJfdwhdxxVO> hdxxResult = null;
		if (CurrentUser.getJfdwsbhdxxMap() != null && !CurrentUser.getJfdwsbhdxxMap().isEmpty()) {
			hdxxResult = CurrentUser.getJfdwsbhdxxMap().get(dwsbh);
		}
		if (hdxxResult == null || hdxxResult.isEmpty()) {
			Date[] ssq = SbglToolkit.querySbglSsqNoRequest(gljgdm);
			int ssqq = Integer.parseInt(DateUtil.format(ssq[0], "yyyyMMdd"));
			int ssqz = Integer.parseInt(DateUtil.format(ssq[1], "yyyyMMdd"));
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("dwsbh", dwsbh);
			param.put("djxh", CurrentUser.get_DsdjXh());
			param.put("ssqq", ssq[0]);
			param.put("ssqz", ssq[1]);
			hdxxResult = SbsbBo.getJfdwhdxx(ssqq, ssqz, nsrbm, dwsbh);
			// The cache map is created the first time a result has to be stored.
			if (CurrentUser.getJfdwsbhdxxMap() == null) {
				Map<String, List<WbJfdwhdxxVO>> map = new HashMap<String, List<WbJfdwhdxxVO>>();
				CurrentUser.setJfdwsbhdxxMap(map);
			}
			CurrentUser.getJfdwsbhdxxMap().put(dwsbh, hdxxResult);
		}
		// 获取核定缴费项目及其中的必选项目
		HashMap hdMap = new HashMap();
		HashMap bxhdMap = new HashMap();
		HashSet bxhdSet = new HashSet();
		// hdmap holds all assessed items from SbsbTookit.queryHdsz, and bxhdmap keeps the subset
		// whose codes are in the required-items set.
		hdMap = SbsbTookit.queryHdsz(nsrbm, dwsbh, gljgdm);
		CurrentUser.setHdmap(hdMap);
		bxhdSet = SbsbTookit.getBxHdpm(nsrbm, dwsbh, gljgdm);

		// Keys are walked in sorted order, but bxhdMap is a HashMap, so that order is not kept.
		TreeSet hddm = new TreeSet(hdMap.keySet());
		Iterator it = hddm.iterator();
		while (it.hasNext()) {
			String dm = (String) it.next();
			if (bxhdSet.contains(dm)) {
				bxhdMap.put(dm, hdMap.get(dm));
			}
		}

		CurrentUser.setBxhdmap(bxhdMap);
		return hdxxResult;
	}

	/**
	 * 遍历list，取得对应的核定缴费信息 return map key为单位核定项编号,value为项目名称即Jfpmmc
	 */
	public static HashMap getHdszCal(List list) {
		// Only rows with zsxmDm "66" count. For each distinct zspmDm, the name is looked up once
		// through PzUtil.getPmmc, and the first row wins. A null list returns an empty map without
		// the "hdxx" key.
		HashMap map = new HashMap();
		HashMap hdMap = new HashMap();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				WbJfdwhdxxVO vo = (WbJfdwhdxxVO) list.get(i);
				String zsxmDm = vo.getZsxmDm();
				if (zsxmDm.equals("66")) {
					String zspmDm = vo.getZspmDm();
					if (!hdMap.containsKey(zspmDm)) {
						String zspmMc = PzUtil.getPmmc(zsxmDm, zspmDm);
						hdMap.put(zspmDm, zspmMc);
					}
				}
			}
			map.put("hdxx", hdMap);
		}
		return map;
	}

	/**
	 * 遍历list，取得对应的核定缴费信息 return 为必选项目的代码
	 */
	public static HashSet getBxHdpm(String nsrbm, String dwsbh, String gljgdm) throws Exception {
		// Goes through queryJfdjhdxxNoRequest, so it may call the remote service, and it also
		// refreshes CurrentUser's hdmap and bxhdmap.
		List list = queryJfdjhdxxNoRequest(nsrbm, dwsbh, gljgdm);
		HashMap hdMap = new HashMap();
		HashSet bxSet = new HashSet();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				WbJfdwhdxxVO vo = (WbJfdwhdxxVO) list.get(i);
				String zsxmDm = vo.getZsxmDm();
				String bxbz = vo.getBxbz();
				if (zsxmDm.equals("66")) {
					String zspmDm = vo.getZspmDm();
					// Only the first row for a zspmDm decides. If that row lacks bxbz "1", a later
					// duplicate row with "1" is ignored.
					if (!hdMap.containsKey(zspmDm)) {
						hdMap.put(zspmDm, "");
						if (bxbz != null && bxbz.equals("1")) {
							bxSet.add(zspmDm);
						}

					}
				}
			}
		}
		return bxSet;
	}

	/**
	 * 获取申报次数
	 * 
	 * @param nsrbm
	 * @param dwsbh
	 * @param sfssq
	 * @param sfssz
	 * @return
	 */
	public static int querySbsbcs(String nsrbm, String dwsbh, int sfssq, int sfssz) {
		logger.info("开始调用获取申报次数");
		long begin = System.currentTimeMillis();
		XStream xs = newXStream();
		Data data = new Data();
		String datastr = callWebService("findSbcs", "<data><nsrbm>" + nsrbm + "</nsrbm><dwsbh>" + dwsbh + "</dwsbh><sfssqQ>"
				+ sfssq + "</sfssqQ>" + "<sfssqZ>" + sfssz + "</sfssqZ></data>", nsrbm, dwsbh, "");
		xs.alias("data", Data.class);
		// Only the data alias is registered, because this reply carries a count instead of a list.
		data = (Data) xs.fromXML(datastr);
		// Zero is returned on failure, which callFlag alone tells apart from a real count of zero.
		// Unlike the list queries, this method does not update exCode and exMsg.
		Long sbcs = new Long(0);
		if ("0".equals(data.getExCode())) {
			callFlag = true;
			sbcs = new Long(data.getSbcs());
			long end = System.currentTimeMillis();
			logger.info("获取申报次数 耗时：" + (end - begin));
			logger.info("调用获取申报次数结束");
		} else {
			callFlag = false;
			String exMessage = data.getExCode() + "：" + data.getExMsg();
			logger.debug("错误提示：" + exMessage);
		}
		return sbcs.intValue();
	}

	/**
	 * 获取分险种明细申请信息
	 * 
	 * @param nsrbm
	 * @param dwsbh
	 * @param sbssq
	 * @param sbfsDm
	 * @param fkssq
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static List<WbSbxxVO> getWbSbxxVO(String nsrbm, String dwsbh, String sbgljgDm, int sbssq, String sbfsDm,
			int fkssq) {
		XStream xs = newXStream();
		Data data = new Data();
		// Submits under commitFxzmxsb with sbssq and fkssq as integers. The reply is read the same
		// way as in getSbqk.
		String datastr = callWebService("commitFxzmxsb",
				"<data><nsrbm>" + nsrbm + "</nsrbm><dwsbh>" + dwsbh + "</dwsbh><sbgljgDm>" + sbgljgDm
						+ "</sbgljgDm><sbssq>" + sbssq + "</sbssq><sbfsDm>" + sbfsDm + "</sbfsDm><fkssq>" + fkssq
						+ "</fkssq></data>", nsrbm, dwsbh, sbgljgDm);
		xs.alias("data", Data.class);
		xs.alias("WbSbxxVO", WbSbxxVO.class);
		xs.aliasField("wbSbxxVOList", Data.class, "list");
		data = (Data) xs.fromXML(datastr);
		List<WbSbxxVO> list = new ArrayList<WbSbxxVO>();
		if ("0".equals(data.getExCode())) {
			callFlag = true;
			List<WbSbxxVO> datalist = data.getList();
			logger.info("调用获取分险种明细申报请求结束");
			if (datalist == null) {
				logger.debug("获取分险种明细申报请求,返回为空");
				return list;
			}
			WbSbxxVO vo = null;
			for (int i = 0; i < datalist.size(); i++) {
				vo = datalist.get(i);
				list.add(vo);
			}
		} else {
			callFlag = false;
			exCode = Integer.parseInt(data.getExCode());
			exMsg = data.getExMsg();
			String exMessage = data.getExCode() + "：" + data.getExMsg();
			logger.debug("错误提示：" + exMessage);
		}
		return list;
	}

	/**
	 * 获取分险种明细补申报信息
	 * 
	 * @param nsrbm
	 * @param dwsbh
	 * @param sbssq
	 * @param sbfsDm
	 * @param fkssq
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static List<WbSbxxVO> getWbSbxxBsbVO(String nsrbm, String dwsbh, String sbgljgDm, int sbssq, String sbfsDm,
			int fkssq) {
		logger.info("开始调用分险种明细补申报请求");
		long begin = System.currentTimeMillis();
		XStream xs = newXStream();
		Data data = new Data();
		String datastr = "";
		// The make-up variant sends only sbfsDm and fkssq for the period, with no sbssq.
		datastr = callWebService("commitFxzmxsbBsb",
				"<data><nsrbm>" + nsrbm + "</nsrbm><dwsbh>" + dwsbh + "</dwsbh><sbgljgDm>" + sbgljgDm
						+ "</sbgljgDm><sbfsDm>" + sbfsDm + "</sbfsDm><fkssq>" + fkssq + "</fkssq></data>", nsrbm,
				dwsbh, sbgljgDm);
		xs.alias("data", Data.class);
		xs.alias("WbSbxxVO", WbSbxxVO.class);
		xs.aliasField("wbSbxxVOList", Data.class, "list");
		data = (Data) xs.fromXML(datastr);
		List<WbSbxxVO> list = new ArrayList<WbSbxxVO>();
		if ("0".equals(data.getExCode())) {
			callFlag = true;
			List<WbSbxxVO> datalist = data.getList();
			long end = System.currentTimeMillis();
			logger.info("获取分险种明细补申报请求 耗时：" + (end - begin));
			logger.info("调用获取分险种明细补申报请求结束");
			if (datalist == null) {
				logger.debug("获取分险种明细补申报请求,返回为空");
				return list;
			}
			WbSbxxVO vo = null;
			for (int i = 0; i < datalist.size(); i++) {
				vo = datalist.get(i);
				list.add(vo);
			}
		} else {
			callFlag = false;
			exCode = Integer.parseInt(data.getExCode());
			exMsg = data.getExMsg();
			String exMessage = data.getExCode() + "：" + data.getExMsg();
			logger.debug("错误提示：" + exMessage);
		}
		return list;
	}

	/**
	 * 判断管理机关是否可以补申报
	 * 
	 * @param sbgljgdm
	 *            社会保险登记时的管理机关
	 * @param gljgdm
	 *            税务管理机关代码
	 * @return 1 可以补申报 0 不可以补申报
	 */
	public static String querySbglLimitBsb(String sbgljgdm, String gljgdm) {
		// Authority "440000" always allows a make-up declaration. Otherwise the first five
		// characters of gljgdm decide: "2445301" gives "0", and any other prefix gives "1". A code
		// shorter than five characters also allows; gljgdm must not be null.
		if ("440000".equals(sbgljgdm)) {
			return "1";
		}
		String res = "1";
		String gljg = "";
		if (gljgdm.length() >= 5) {
			gljg = gljgdm.substring(0, 5);
			try {
				if (gljg.equals("24453")) {
					res = "0";
				}

			} catch (Exception e) {

			}
			if (logger.isDebugEnabled()) {
				logger.debug("读取税务机关：" + gljgdm + "的是否可以补申报的配置是" + res);
			}
			return res;
		} else {
			return "1";
		}
	}

	/**
	 * Runs one getJfdwdjxx call and discards the map. The call reads the taxpayer code from
	 * CurrentUser.
	 */
	public static void main(String[] args) {
		Sbfsb.getJfdwdjxx();
	}
}
