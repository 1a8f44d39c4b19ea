/*
 * Sends one request to a remote web service and turns its reply into a flat map of status strings.
 * zftj loads an XML envelope template from a file and inserts a fragment under
 * /tirippackage/businesscontent. The fragment holds the task type, the Base64 payload built by
 * getJkbw, the current user's djxh and a service id. It then sends the envelope through
 * PubWebServiceImpl and, on a success return code, hands the decoded reply body to parseResult.
 * parseResult uses parseXml, which turns off external entity loading, to read the outer return
 * state, the business head and, when present, a nested body document. Every failure is caught and
 * printed, so callers always get a map back, possibly empty.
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

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class GrsdsZfUtil {
	private static Logger log = Logger.getLogger(GrsdsZfUtil.class);
	/**
	 * The keys show how far the call got: an empty map means an exception or a non-success return
	 * code, and "jkres"="1" means the service accepted the request. After that, parseResult adds
	 * either "nfzcMsg" or "ywreason"/"ywmessage"/"ywcode", plus "cljgDm" when the nested body
	 * carries it.
	 */
	public static Map<String, String> zftj(String yzpzxh, String lrrdm){
		Map<String, String> resultMap = new HashMap<String, String>();
		try{
			PubWebServiceImpl impl = new PubWebServiceImpl("GrsdsDataService","CX");
			// The template is read from disk on every call, so each request starts from a fresh
			// envelope.
			String reqxml = FileUtil.fileToString(GrsdsConst.WEBSERVICE_XMLFILEPATH, "UTF-8");
			StringBuffer sb = new StringBuffer();
			sb.append("<tasktype>GSZF</tasktype>");
			// The payload is Base64-encoded so its own XML markup travels inside the envelope
			// element as plain text.
			sb.append("<ywbw>"+Base64Util.encode(getJkbw(yzpzxh,lrrdm))+"</ywbw>");
			sb.append("<ywcs></ywcs>");
			// Reads the djxh held by GrsdsCurrentUser, so that value must be set before this call,
			// as main does.
			sb.append("<djxh>"+GrsdsCurrentUser.getDjxh()+"</djxh>");
			sb.append("<sid>Nfzh.SWZJ.GSGL.SB.JSWWXTSBZF</sid>");			
			reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml,sb.toString(), "/tirippackage/businesscontent");
			impl.setRequestXml(reqxml);
			impl.processRequest();
			String result = impl.getResult();
			
			
			String returncode = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/rtncode");
			String returnmessage = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/returnmessage");
			String body = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/body");
			// Only the exact code "00000000" leads to parsing; any other code returns the map
			// still empty.
			if(returncode.equals("00000000")){
				resultMap.put("jkres", "1");//接口调用成功
				log.info("返回报文:=================");
				log.info(Base64Util.decode(body));
				// The decoded body is the service's own XML reply, which is parsed separately from
				// the envelope.
				parseResult(resultMap, Base64Util.decode(body));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return resultMap;
	}
	
	// Parses XML without resolving external entities
	private static Document parseXml(String xml) throws DocumentException {
		SAXReader reader = new SAXReader();
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			throw new DocumentException(e);
		}
		return reader.read(new StringReader(xml));
	}
	
	/**
	 * Checks two levels of the reply. If the outer returnState/returnCode is not "00000", only its
	 * message is stored. Otherwise the head rtnMsg fields are stored trimmed, and only when their
	 * code is "000" is the body text parsed as a second document. Fills and returns the same map
	 * it is given, and keeps whatever was stored before a DocumentException.
	 */
	private static Map<String, String> parseResult(Map<String, String> resultMap, String returnMsg){
		try {
	        Document doc = parseXml(returnMsg);
	        String nfzccode = doc.getRootElement().element("returnState").element("returnCode").getTextTrim();
	        String nfzcMsg = doc.getRootElement().element("returnState").element("returnMessage").getTextTrim();
	        if(!nfzccode.equals("00000")){
	        	resultMap.put("nfzcMsg", nfzcMsg);
	        	return resultMap;
	        }
	        Element reason = doc.getRootElement().element("bizContent").element("bizResult").element("head").element("rtnMsg").element("reason");
	        Element message =doc.getRootElement().element("bizContent").element("bizResult").element("head").element("rtnMsg").element("message");
	        Element code = doc.getRootElement().element("bizContent").element("bizResult").element("head").element("rtnMsg").element("code");
	        resultMap.put("ywreason", StringUtils.trimToEmpty(reason.getTextTrim()));
	        resultMap.put("ywmessage", StringUtils.trimToEmpty(message.getTextTrim()));	
	        resultMap.put("ywcode", StringUtils.trimToEmpty(code.getTextTrim()));
	        log.info("reason:"+reason.getTextTrim());
	        log.info("message:"+message.getTextTrim());
	        log.info("code:"+code.getTextTrim());
	        if(StringUtils.trimToEmpty(code.getTextTrim()).equals("000")){
	        	Element body = doc.getRootElement().element("bizContent").element("bizResult").element("body");
	        	log.info("body:"+body.getText());
	        	// The body element carries a whole XML document as text content, which is why it
	        	// goes through parseXml again.
	        	if(StringUtils.isNotBlank(body.getText())){
	        		String bodyxml = body.getText();
	        		Element cljgDm =parseXml(bodyxml).getRootElement().element("cljgDm");
	        		parseXml(bodyxml).getRootElement().element("yzpzxh");
	        		// cljgDm is optional; when it is absent, no "cljgDm" key is added.
	        		if(cljgDm!=null){
	        			String cljgDmText = cljgDm.getText();
		        		resultMap.put("cljgDm", cljgDmText);
	        		}
	        	}
	        }	        
        }catch (DocumentException e) {
			e.printStackTrace();
		}
		
		return resultMap;
		
	}
	
	
	/**
	 * Builds the payload document: a taxML root with fixed namespace and schema attributes and two
	 * child elements. Both values are XML-escaped so markup characters can't break the document,
	 * e.g. "a&b" becomes "a&amp;b".
	 */
	private static String getJkbw(String yzpzxh,String lrrdm){
		StringBuffer sb = new StringBuffer();	
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?><taxML xsi:type=\"sbbzftjrequest\" xmlbh=\"String\" bbh=\"String\" xmlmc=\"String\" xsi:schemaLocation=\"http://www.chinatax.gov.cn/dataspec/ TaxMLBw_GSGL_SB_340_Request_V1.0.xsd\" xmlns=\"http://www.chinatax.gov.cn/dataspec/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");
		sb.append("<yzpzxh>").append(StringEscapeUtils.escapeXml(yzpzxh)).append("</yzpzxh>");
		sb.append("<lrrDm>").append(StringEscapeUtils.escapeXml(lrrdm)).append("</lrrDm>");
		sb.append("</taxML>");
		log.info("zf 报文 ------------------ ");
		log.info(sb.toString());
		return sb.toString();
	}
	
	
	/**
	 * Manual run harness: it loads the config and sets the current-user fields before calling
	 * zftj, because zftj reads djxh from GrsdsCurrentUser.
	 */
	public static void main(String[] args) {
		GrsdsAPP.setCshxxconfig(new Config(GrsdsConst.CONFIG_DIR + "/cshxx_config.properties"));
		String djxh = "10124401020000000766";
		String nsrsbh = "440104557160482";
		String lrrDm = "99999999999";
		GrsdsCurrentUser.setDjxh(djxh);
		GrsdsCurrentUser.setNsrsbh(nsrsbh);
		GrsdsCurrentUser.setLrrDm(lrrDm);
		zftj("10024414000022715102", lrrDm);

	}
}
