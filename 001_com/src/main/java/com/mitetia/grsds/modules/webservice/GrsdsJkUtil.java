/*
 * Sends two kinds of request through a PubWebServiceImpl: jktj submits payment (缴款) items, and
 * querySfxy fetches the current user's tripartite agreement (三方协议) rows. Each call builds a
 * business XML with getJkbw or getCxsfxyJkbw and Base64-encodes it into a businesscontent block.
 * That block is spliced into the template file at GrsdsConst.WEBSERVICE_XMLFILEPATH, sent, and
 * rtncode and body are read from the reply. A reply is checked at three levels: exchange code
 * 00000000, then returnState code 00000, then business code 000, and parsing stops at the first
 * level that fails. djxh and the other user fields come from GrsdsCurrentUser, which must be set
 * before either call.
 */
package com.mitetia.grsds.modules.webservice;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsConst;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.PubWebServiceImpl;
import com.mitetia.grsds.common.VtdXmlOperateUtil;
import com.mitetia.grsds.db.model.NsrwqjxxGridlb;
import com.mitetia.grsds.db.model.SfxyxxGridlb;
import com.mitetia.etax.common.Base64Util;
import com.mitetia.etax.common.FileUtil;

import craky.util.Config;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * 缴款提交
 */
public class GrsdsJkUtil {
	private static Logger log = Logger.getLogger(GrsdsJkUtil.class);

	/**
	 * Returns an empty map when the send or the exchange fails. After exchange code 00000000 the
	 * map holds jkres=1 plus whatever parseJkfhResult adds. Every exception is printed and
	 * swallowed, so a null lbs, which throws inside getJkbw, also ends as an empty map.
	 */
	public static Map<String, Object> jktj(List<NsrwqjxxGridlb> lbs, String sfxyh) {

		Map<String, Object> resultMap = new HashMap<String, Object>();
		try {
			// 定义webserviceImpl
			PubWebServiceImpl impl = new PubWebServiceImpl("GrsdsDataService", "CX");
			// The template is reread from disk on every call, and the block built below is
			// inserted at /tirippackage/businesscontent of this text.
			String reqxml = FileUtil.fileToString(GrsdsConst.WEBSERVICE_XMLFILEPATH, "UTF-8");

			// 构建交换平台任务类型
			StringBuffer sb = new StringBuffer();
			sb.append("<tasktype>GSJK</tasktype>");
			// The taxML is Base64-encoded so its markup travels as text inside ywbw instead of
			// becoming child elements of the envelope.
			sb.append("<ywbw>" + Base64Util.encode(getJkbw(lbs, sfxyh)) + "</ywbw>");
			sb.append("<ywcs></ywcs>");
			sb.append("<djxh>" + GrsdsCurrentUser.getDjxh() + "</djxh>");
			sb.append("<sid>Nfzh.SWZJ.HXZG.ZS.SKYSKJN</sid>");

			reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, sb.toString(), "/tirippackage/businesscontent");

			// 发送请求，并填写反馈
			impl.setRequestXml(reqxml);
			impl.processRequest();
			String result = impl.getResult();
			// A reply without rtncode leaves returncode null, and the equals test below then
			// throws, which the catch turns into an empty map.
			String returncode = (String) VtdXmlOperateUtil.selectByXpath(result,
					"/tirippackage/returntype/rtncode");
			String returnmessage = (String) VtdXmlOperateUtil.selectByXpath(result,
					"/tirippackage/returntype/returnmessage");
			String body = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/body");
			// 判断返回状态
			if (returncode.equals("00000000")) {
				resultMap.put("jkres", "1");
				log.info("返回报文:=================");
				log.info(Base64Util.decode(body));
				// The body is Base64 text whose decoding is the platform XML with returnState and
				// bizContent. parseJkfhResult fills and returns this same map instance, so entries
				// it put before any exception are still returned.
				resultMap = parseJkfhResult(resultMap, Base64Util.decode(body));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
	}

	/**
	 * Returns null when the request, the exchange or the platform status fails, or when the
	 * business code is not 000. Returns a list, possibly empty, when the code is 000. The status
	 * texts parseSfxyResult writes into resultMap are not returned from here.
	 */
	public static List<SfxyxxGridlb> querySfxy() {

		List<SfxyxxGridlb> list = null;
		Map<String, String> resultMap = new HashMap<String, String>();
		try {
			// 定义webserviceImpl
			PubWebServiceImpl impl = new PubWebServiceImpl("GrsdsDataService", "CX");
			String reqxml = FileUtil.fileToString(GrsdsConst.WEBSERVICE_XMLFILEPATH, "UTF-8");

			// 构建交换平台任务类型
			StringBuffer sb = new StringBuffer();
			sb.append("<tasktype>CXSFXY</tasktype>");
			sb.append("<ywbw>" + Base64Util.encode(getCxsfxyJkbw()) + "</ywbw>");
			sb.append("<ywcs></ywcs>");
			sb.append("<djxh>" + GrsdsCurrentUser.getDjxh() + "</djxh>");
			sb.append("<sid>Nfzh.SWZJ.HXZG.ZS.CXSFXYXXBYDJXH</sid>");

			reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, sb.toString(), "/tirippackage/businesscontent");

			// 发送请求，并填写反馈
			impl.setRequestXml(reqxml);
			impl.processRequest();
			String result = impl.getResult();
			String returncode = (String) VtdXmlOperateUtil.selectByXpath(result,
					"/tirippackage/returntype/rtncode");
			String returnmessage = (String) VtdXmlOperateUtil.selectByXpath(result,
					"/tirippackage/returntype/returnmessage");
			String body = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/body");
			// 判断返回状态
			if (returncode.equals("00000000")) {
				resultMap.put("jkres", "1");
				log.info("返回报文:=================");
				log.info("querySfxy:" + Base64Util.decode(body));
				list = parseSfxyResult(resultMap, Base64Util.decode(body));
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 解析XML文本，不加载外部实体和外部DTD
	 */
	private static Document parseXml(String text) throws DocumentException {
		// External general and parameter entities and external DTD loading are switched off before
		// reading. A parser that rejects one of these features surfaces as DocumentException.
		SAXReader reader = new SAXReader();
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			throw new DocumentException(e);
		}
		return reader.read(new StringReader(text));
	}

	/**
	 * @Title: parseSfxyResult
	 * @Description: 三方协议明细查询解析
	 * @param: resultMap
	 * @param: returnMsg
	 * @return: List<SfxyxxGridlb>
	 */
	private static List<SfxyxxGridlb> parseSfxyResult(Map<String, String> resultMap, String returnMsg) {

		// list stays null unless the business code is 000. bodyxml is declared outside the try so
		// the error log can print the text that failed to parse.
		List<SfxyxxGridlb> list = null;
		String bodyxml = "";
		try {
			Document doc = parseXml(returnMsg);
			// Any returnState code other than 00000 records its message as nfzcMsg and returns
			// null. A missing returnState or bizContent makes these chains throw
			// NullPointerException, which the DocumentException catch does not cover, so it
			// reaches querySfxy's catch.
			String nfzccode = doc.getRootElement().element("returnState").element("returnCode").getTextTrim();
			String nfzcMsg = doc.getRootElement().element("returnState").element("returnMessage")
					.getTextTrim();
			if (!nfzccode.equals("00000")) {
				resultMap.put("nfzcMsg", nfzcMsg);
				return list;
			}

			Element reason = doc.getRootElement().element("bizContent").element("bizResult").element("head")
					.element("rtnMsg").element("reason");
			Element message = doc.getRootElement().element("bizContent").element("bizResult")
					.element("head").element("rtnMsg").element("message");
			Element code = doc.getRootElement().element("bizContent").element("bizResult").element("head")
					.element("rtnMsg").element("code");

			resultMap.put("ywreason", StringUtils.trimToEmpty(reason.getTextTrim()));
			resultMap.put("ywmessage", StringUtils.trimToEmpty(message.getTextTrim()));
			resultMap.put("ywcode", StringUtils.trimToEmpty(code.getTextTrim()));
			log.info("reason:" + reason.getTextTrim());
			log.info("message:" + message.getTextTrim());
			log.info("code:" + code.getTextTrim());
			// 税务返回成功才解析
			if (StringUtils.trimToEmpty(code.getTextTrim()).equals("000")) {
				// Creating the list only here lets querySfxy tell code 000 with no rows (empty
				// list) from a failure (null).
				list = new ArrayList<SfxyxxGridlb>();
				Element body = doc.getRootElement().element("bizContent").element("bizResult")
						.element("body");
				log.info("sfxybody:" + body.getText());
				// body holds a second XML document as text, which is parsed again below.
				bodyxml = body.getText();
				// 开始替换：转义缴款账户名称中的尖括号
				int start = bodyxml.indexOf("<jkzhmc>") + ("<jkzhmc>").length();
				int end = bodyxml.indexOf("</jkzhmc>");
				// A raw < or > inside the first jkzhmc value would break that second parse, so the
				// value is escaped first: A<B>C becomes A&lt;B&gt;C. Without the tag, indexOf
				// gives -1 and start would be 7, so the first check is needed. end >= start skips
				// a closing tag found before the opening one.
				if (bodyxml.indexOf("<jkzhmc>") >= 0 && end >= start) {
					String jkzhmcOld = bodyxml.substring(start, end);
					String jkzhmcNew = jkzhmcOld.replaceAll("<", "&lt;");
					jkzhmcNew = jkzhmcNew.replaceAll(">", "&gt;");
					if (!jkzhmcOld.equals(jkzhmcNew)) {
						bodyxml = bodyxml.replace(jkzhmcOld, jkzhmcNew);
					}
				}

				List<Element> sfxyxxGridlbs = parseXml(bodyxml).getRootElement()
						.element("sfxyxxGrid").elements("sfxyxxGridlb");

				if (sfxyxxGridlbs != null && !sfxyxxGridlbs.isEmpty()) {

					for (Element sfxyxxGridlb : sfxyxxGridlbs) {

						SfxyxxGridlb lb = new SfxyxxGridlb();
						// trimToEmpty turns a missing child, where elementText returns null, into
						// an empty string, so every field set on lb is non-null.
						String djxh = StringUtils.trimToEmpty(sfxyxxGridlb.elementText("djxh"));
						String jkzh = StringUtils.trimToEmpty(sfxyxxGridlb.elementText("jkzh"));
						String jkzhmc = StringUtils.trimToEmpty(sfxyxxGridlb.elementText("jkzhmc"));
						String khyhhh = StringUtils.trimToEmpty(sfxyxxGridlb.elementText("khyhhh"));
						String lrrDm = StringUtils.trimToEmpty(sfxyxxGridlb.elementText("lrrDm"));
						String pkbz = StringUtils.trimToEmpty(sfxyxxGridlb.elementText("pkbz"));
						String qsyhhh = StringUtils.trimToEmpty(sfxyxxGridlb.elementText("qsyhhh"));
						String sfxydjuuid = StringUtils.trimToEmpty(sfxyxxGridlb.elementText("sfxydjuuid"));
						String sfxyh = StringUtils.trimToEmpty(sfxyxxGridlb.elementText("sfxyh"));
						String sfxyyztgRq = StringUtils
								.trimToEmpty(sfxyxxGridlb.elementText("sfxyyztgRq"));
						String sfxyyzxx = StringUtils.trimToEmpty(sfxyxxGridlb.elementText("sfxyyzxx"));
						String sfxyztDm = StringUtils.trimToEmpty(sfxyxxGridlb.elementText("sfxyztDm"));
						String sjgsdq = StringUtils.trimToEmpty(sfxyxxGridlb.elementText("sjgsdq"));
						String skssswjgDm = StringUtils
								.trimToEmpty(sfxyxxGridlb.elementText("skssswjgDm"));
						String xgrDm = StringUtils.trimToEmpty(sfxyxxGridlb.elementText("xgrDm"));
						String xgrq = StringUtils.trimToEmpty(sfxyxxGridlb.elementText("xgrq"));
						String xzqhszDm = StringUtils.trimToEmpty(sfxyxxGridlb.elementText("xzqhszDm"));
						String yhhbDm = StringUtils.trimToEmpty(sfxyxxGridlb.elementText("yhhbDm"));
						String yhyywdDm = StringUtils.trimToEmpty(sfxyxxGridlb.elementText("yhyywdDm"));
						lb.setDjxh(djxh);
						lb.setJkzh(jkzh);
						lb.setJkzhmc(jkzhmc);
						lb.setKhyhhh(khyhhh);
						lb.setLrrDm(lrrDm);
						lb.setPkbz(pkbz);
						lb.setQsyhhh(qsyhhh);
						lb.setSfxydjuuid(sfxydjuuid);
						lb.setXgrDm(xgrDm);
						lb.setXgrq(xgrq);
						lb.setXzqhszDm(xzqhszDm);
						lb.setSfxyh(sfxyh);
						lb.setSfxyyztgRq(sfxyyztgRq);
						lb.setSfxyyzxx(sfxyyzxx);
						lb.setSfxyztDm(sfxyztDm);
						lb.setSjgsdq(sjgsdq);
						lb.setSkssswjgDm(skssswjgDm);
						lb.setYhhbDm(yhhbDm);
						lb.setYhyywdDm(yhyywdDm);
						list.add(lb);
					}
				}
			}
		} catch (DocumentException e) {
			// A parse failure after the code-000 check returns the empty list created above, not
			// null.
			e.printStackTrace();
			log.error("parse sfxybody error:" + bodyxml);
		}
		return list;
	}

	/**
	 * Fills and returns the same resultMap. It adds nfzcMsg when the platform code is not 00000;
	 * otherwise it adds ywreason, ywmessage and ywcode. When ywcode is 000 it also adds list, with
	 * one map per yzxxGridlb. A missing element in these chains throws NullPointerException up to
	 * jktj.
	 */
	private static Map<String, Object> parseJkfhResult(Map<String, Object> resultMap, String returnMsg) {
		try {
			Document doc = parseXml(returnMsg);
			String nfzccode = doc.getRootElement().element("returnState").element("returnCode").getTextTrim();
			String nfzcMsg = doc.getRootElement().element("returnState").element("returnMessage")
					.getTextTrim();
			if (!nfzccode.equals("00000")) {
				resultMap.put("nfzcMsg", nfzcMsg);
				return resultMap;
			}
			// 判断业务返回码
			Element reason = doc.getRootElement().element("bizContent").element("bizResult").element("head")
					.element("rtnMsg").element("reason");
			Element message = doc.getRootElement().element("bizContent").element("bizResult")
					.element("head").element("rtnMsg").element("message");
			Element code = doc.getRootElement().element("bizContent").element("bizResult").element("head")
					.element("rtnMsg").element("code");

			resultMap.put("ywreason", StringUtils.trimToEmpty(reason.getTextTrim()));
			resultMap.put("ywmessage", StringUtils.trimToEmpty(message.getTextTrim()));
			resultMap.put("ywcode", StringUtils.trimToEmpty(code.getTextTrim()));
			log.info("reason:" + reason.getTextTrim());
			log.info("message:" + message.getTextTrim());
			log.info("code:" + code.getTextTrim());

			// 税务返回成功才解析
			if (StringUtils.trimToEmpty(code.getTextTrim()).equals("000")) {

				// The body text is a second XML document, parsed without the jkzhmc escaping that
				// parseSfxyResult applies.
				Element body = doc.getRootElement().element("bizContent").element("bizResult")
						.element("body");
				log.info("body:" + body.getText());
				String bodyxml = body.getText();
				List<Element> yzxxGridlbs = parseXml(bodyxml).getRootElement()
						.element("yzxxGrid").elements("yzxxGridlb");
				// An empty yzxxGrid still stores an empty list under the list key.
				if (yzxxGridlbs != null) {
					List<Map<String, String>> list = new ArrayList<Map<String, String>>();
					for (Element yzxxGridlb : yzxxGridlbs) {
						Map<String, String> map = new HashMap<String, String>();
						String dzsphm = yzxxGridlb.elementText("dzsphm");
						// The sjse element is stored under the key sjje. Missing children give
						// null values here, unlike the trimmed values in parseSfxyResult.
						String sjje = yzxxGridlb.elementText("sjse");
						String kkfhmc = yzxxGridlb.elementText("kkfhmc");
						String kkfhDm = yzxxGridlb.elementText("kkfhDm");
						map.put("dzsphm", dzsphm);
						map.put("sjje", sjje);
						map.put("kkfhmc", kkfhmc);
						map.put("kkfhDm", kkfhDm);
						list.add(map);
					}
					resultMap.put("list", list);
					return resultMap;
				}
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return resultMap;

	}

	/**
	 * Builds the HXZGZS10025 taxML request with one yzpzxhGridlb per item. Each wraps a single
	 * yzpzmxxhGridlb whose kkje is the item's ybtse. An empty lbs yields an empty yzpzxhGrid.
	 */
	private static String getJkbw(List<NsrwqjxxGridlb> lbs, String sfxyh) {

		StringBuffer sb = new StringBuffer();
		sb.append(
				"<taxML xsi:type=\"HXZGZS10025Request\" xmlbh=\"String\" bbh=\"String\" xmlmc=\"String\" xsi:schemaLocation=\"http://www.chinatax.gov.cn/dataspec/ TaxMLBw_HXZG_ZS_10025_Request_V1.0.xsd\" xmlns=\"http://www.chinatax.gov.cn/dataspec/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");

		sb.append("<djxh>" + GrsdsCurrentUser.getDjxh() + "</djxh>");
		sb.append("<yzpzxhGrid>");
		for (NsrwqjxxGridlb tlb : lbs) {
			sb.append("<yzpzxhGridlb>");
			sb.append("<yzpzxh>" + tlb.getYzpzxh() + "</yzpzxh>");
			sb.append("<yzpzmxxhGrid>");
			sb.append("<yzpzmxxhGridlb>");
			sb.append("<yzpzmxxh>" + tlb.getYzpzmxxh() + "</yzpzmxxh>");
			sb.append("<zsuuid>" + tlb.getZsuuid() + "</zsuuid>");
			sb.append("<kkje>" + tlb.getYbtse() + "</kkje>");
			sb.append("</yzpzmxxhGridlb>");
			sb.append("</yzpzmxxhGrid>");
			sb.append("</yzpzxhGridlb>");
		}
		sb.append("</yzpzxhGrid>");

		// lrrDm falls back to the fixed code 99999999999 when the current user's value is null or
		// blank. sfxyh is the value passed into jktj.
		sb.append("<sfxyh>" + sfxyh + "</sfxyh>" + "<zgswjgDm>" + GrsdsCurrentUser.getZgswjgbm()
				+ "</zgswjgDm>" + "<lrrDm>" + (StringUtils.isBlank(StringUtils.trimToEmpty(GrsdsCurrentUser.getLrrDm())) ? "99999999999" : StringUtils.trimToEmpty(GrsdsCurrentUser.getLrrDm())) + "</lrrDm></taxML>");
		log.info("jktjbw:" + sb.toString());

		return sb.toString();
	}
	
	/**
	 * Builds the HXZGZS00996 query request, which carries only djxh and, unlike getJkbw, begins
	 * with an XML declaration.
	 */
	private static String getCxsfxyJkbw() {
		StringBuffer sb = new StringBuffer();
		sb.append(
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?><!--Sample XML file generated by XMLSpy v2011 (http://www.altova.com)--><taxML xsi:type=\"HXZGZS00996Request\" xmlbh=\"String\" bbh=\"String\" xmlmc=\"String\" xsi:schemaLocation=\"http://www.chinatax.gov.cn/dataspec/ TaxMLBw_HXZG_ZS_00996_Request_V1.0.xsd\" xmlns=\"http://www.chinatax.gov.cn/dataspec/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");
		sb.append("<djxh>" + GrsdsCurrentUser.getDjxh() + "</djxh>");
		sb.append("</taxML>");
		return sb.toString();
	}

	/**
	 * Loads the cshxx configuration, sets the current user's identifiers and submits one empty
	 * NsrwqjxxGridlb with sfxyh 123456. The result map is discarded.
	 */
	public static void main(String[] args) {

		List<NsrwqjxxGridlb> lbs = new ArrayList<NsrwqjxxGridlb>();
		lbs.add(new NsrwqjxxGridlb());
		GrsdsAPP.setCshxxconfig(new Config(GrsdsConst.CONFIG_DIR + "/cshxx_config.properties"));

		GrsdsCurrentUser.setDjxh("10000000000000000001");
		GrsdsCurrentUser.setNsrsbh("440100000000001");
		GrsdsCurrentUser.setLrrDm("99999999999");
		jktj(lbs, "123456");
	}
}
