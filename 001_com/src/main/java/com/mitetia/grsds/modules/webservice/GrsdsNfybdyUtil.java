/*
 * Queries the GrsdsDataService web service for the processing status of the current user's filings
 * in a tax period, and turns the reply into a string map. cxNfybclxx places the period, nsrsbh,
 * djxh and sid inside ywcs of the template envelope. parseYbclResult either recognises an
 * acknowledgement text in the decoded body or parses the body as a second XML document for the
 * status fields.
 */
package com.mitetia.grsds.modules.webservice;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsConst;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.PubWebServiceImpl;
import com.mitetia.grsds.common.VtdXmlOperateUtil;
import com.mitetia.etax.common.Base64Util;
import com.mitetia.etax.common.FileUtil;

import craky.util.Config;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class GrsdsNfybdyUtil {

	private static Logger log = Logger.getLogger(GrsdsNfybdyUtil.class);

	public static void main(String[] args) {

		GrsdsAPP.setCshxxconfig(new Config(GrsdsConst.CONFIG_DIR + "/cshxx_config.properties"));
		GrsdsCurrentUser.setDjxh("10000000000000000001");
		cxNfybclxx("2014-12-01", "2014-12-31");
	}

	/**
	 * 查询申报处理情况
	 */
	public static Map<String, String> cxNfybclxx(String ssqq, String ssqz) {

		// Returns an empty map when the send or the exchange fails. After exchange code 00000000
		// it holds jkres=1 and whatever parseYbclResult adds. ssqq and ssqz are inserted as given.
		Map<String, String> resultMap = new HashMap<String, String>();
		try {
			// 定义webserviceImpl
			PubWebServiceImpl impl = new PubWebServiceImpl("GrsdsDataService", "CX");
			String reqxml = FileUtil.fileToString(GrsdsConst.WEBSERVICE_XMLFILEPATH, "UTF-8");

			// 构建交换平台任务类型
			StringBuffer sb = new StringBuffer();

			// Unlike the payment request, nothing goes into ywbw. All parameters, sid included,
			// are child elements of ywcs.
			sb.append("<tasktype>GSYBCLQKCX</tasktype>");
			sb.append("<ywcs>");
			sb.append("<skssqQ>" + ssqq + "</skssqQ>");
			sb.append("<skssqZ>" + ssqz + "</skssqZ>");
			sb.append("<nsrsbh>" + StringUtils.trimToEmpty(GrsdsCurrentUser.getNsrsbh()) + "</nsrsbh>");
			sb.append("<djxh>" + StringUtils.trimToEmpty(GrsdsCurrentUser.getDjxh()) + "</djxh>");
			sb.append("<sid>Nfzh.SWZJ.GSGL.DSJSB.QUERY</sid>");
			sb.append("</ywcs>");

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
				// parseYbclResult fills this map in place, so its return value is not needed.
				parseYbclResult(resultMap, Base64Util.decode(body));
			}

		} catch (Exception e) {
			e.printStackTrace();
			log.error("cxWqjsf 失败");
		}
		return resultMap;
	}

	/**
	 * 解析XML文本，不加载外部实体和外部DTD
	 */
	private static Document parseXml(String text) throws DocumentException {
		// External entities and external DTD loading are off before the reply is read.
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
	 * Adds nfzcMsg when the platform code is not 00000, nfzcyb when the body only acknowledges
	 * receipt, and otherwise rwztdm, hxfhdm and sbyy, each trimmed to empty when absent.
	 */
	private static Map<String, String> parseYbclResult(Map<String, String> resultMap, String body) {
		try {
			Document doc = parseXml(body);
			String nfzccode = doc.getRootElement().element("returnState").element("returnCode").getTextTrim();
			String nfzcMsg = doc.getRootElement().element("returnState").element("returnMessage")
					.getTextTrim();
			if (!nfzccode.equals("00000")) {
				resultMap.put("nfzcMsg", nfzcMsg);
				return resultMap;
			}

			Element bodyel = doc.getRootElement().element("bizContent").element("bizResult").element("body");
			String bodyxml = bodyel.getText();
			// A body saying the support platform has received this filing is not parsed further.
			// The user is told to check the result later under the statistics query.
			if (StringUtils.isNotBlank(bodyxml)
					&& bodyxml.contains("纳服支撑平台系统已经接收本次申报")) {
				resultMap.put("nfzcyb", "系统已经接收本次申报，请稍后在【统计查询】明细处理情况查询本次申报是否成功。");
				return resultMap;
			}
			log.info(bodyxml);
			doc = parseXml(bodyxml);
			String rwztdm = doc.getRootElement().elementText("rwztdm");
			String hxfhdm = doc.getRootElement().elementText("hxfhdm");
			String sbyy = doc.getRootElement().elementText("sbyy");
			resultMap.put("rwztdm", StringUtils.trimToEmpty(rwztdm));
			resultMap.put("hxfhdm", StringUtils.trimToEmpty(hxfhdm));
			resultMap.put("sbyy", StringUtils.trimToEmpty(sbyy));

		} catch (DocumentException e) {
			// Only DocumentException is caught here. A missing returnState or bizContent throws
			// NullPointerException up to cxNfybclxx's catch, and entries already put stay in the
			// map.
			e.printStackTrace();
			log.error("");
		}
		return resultMap;
	}
}
