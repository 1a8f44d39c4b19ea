/*
 * Turns a list of per-person calculation rows into a nested declaration XML, submits it through a
 * web-service request template, and flattens the reply into a string map. sbtj drives the flow.
 * getSbtjXml calls getSbMxStr, whose getXmlMx writes one detail element per row while adding
 * amounts into hzjsVO totals and grouping rows into yzxxList summaries; getSbHzStr then renders
 * those summaries. The two inner documents are packed together by a library component inside an
 * outer taxML, and that text is gzipped and Base64-encoded again into the request. Because hzjsVO,
 * yzxxList and hzsfmxbj are static, the detail document must be built before the totals and the
 * summary document within the same call, and parseResult walks the decoded reply through a cascade
 * of status codes.
 */
package com.mitetia.grsds.modules.webservice;

import com.mitetia.grsds.common.GrsdsConst;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.GrsdsSbTemplateVariable;
import com.mitetia.grsds.common.PubWebServiceImpl;
import com.mitetia.grsds.common.VtdXmlOperateUtil;
import com.mitetia.grsds.db.model.GrsdsHzjsVO;
import com.mitetia.grsds.db.model.NfSbbYzxx;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.etax.common.Base64Util;
import com.mitetia.grsds.util.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.GZipUtils;
import com.mitetia.grsds.util.NumberUtil;

import gov.gt3.iitms.base.app.comp.nfjr.IitmsNfjrMessageCompressor;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.axis2.AxisFault;
import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
* @ClassName: GrsdsSbTjUtil
* @Description: 申报提交接口，向税局提交申报
 */
public class GrsdsSbTjUtil {

	/**
	 * Logs the start and end of document assembly, the raw reply and the decoded reply body;
	 * exceptions inside sbtj are printed to standard error rather than logged here.
	 */
	private static Logger log =  Logger.getLogger(GrsdsSbTjUtil.class);
	/**模板文件路径**/
	private static final String WEBSERVICE_XMLFILEPATH = GrsdsConst.DATA_DIR + GrsdsConst.FILE_SEP +"jkmb"+ GrsdsConst.FILE_SEP +"WebServiceXMLMB.xml";	

	/**明细合计数据**/
	private static GrsdsHzjsVO hzjsVO;
	/**要证信息**/
	private static List<NfSbbYzxx> yzxxList;
	/**明细中是否存在sfmxsb为0的记录**/
	private static boolean hzsfmxbj; 
	/**
	 * Returns a map in one of three shapes. When rtncode is 00000000 it holds jkres 1 plus
	 * whatever parseResult adds. For any other code it holds jkres 0 with the server's message in
	 * jkresMsg. If an exception escapes before the code is checked, the map comes back empty. If
	 * an exception is thrown while a successful reply is parsed, jkres stays 1 alongside the keys
	 * added so far. isYkwk only reaches the header as ykwk Y or N.
	 */
	public static Map<String, String>  sbtj(List<GSmxjsVO> temp, boolean isYkwk){
		
		String result = "";
		Map<String, String> resultMap = new HashMap<String, String>();
		try 
		{
			PubWebServiceImpl impl = new PubWebServiceImpl("GrsdsDataService", "CX", 1200000);	
			// The request template is read from the data directory as UTF-8 on every call, and the
			// business content built below is inserted under /tirippackage/businesscontent.
			String reqxml = FileUtil.fileToString(WEBSERVICE_XMLFILEPATH, "UTF-8");
			// Cleared before any document is built because getXmlMx only ever sets it to true;
			// without this, a row with sfmxsb 0 from an earlier submission would keep the summary
			// head at 0.
			hzsfmxbj = false;
			StringBuffer sb = new StringBuffer();
			sb.append("<tasktype>SBTJ</tasktype>");
			log.info("开始封装报文-----");
			// The whole outer taxML, which already carries a compressed Base64 payload in CDATA,
			// is encoded to UTF-8 bytes, gzipped and Base64-encoded again. The Base64 alphabet
			// contains none of the characters that are special in XML markup, so the text can sit
			// directly inside ywbw. Building the documents happens inside this expression, so the
			// static fields are filled here.
			String compressbw = new String(new Base64().encode(GZipUtils.compress(
					getSbtjXml(temp, isYkwk).getBytes("UTF-8"))));
			sb.append("<ywbw>" + compressbw + "</ywbw>");
			log.info("结束封装报文-----");
			sb.append("<ywcs>");
			
			// kjrs is the number of input rows, not of distinct people or groups; three rows give
			// 3, the same value written into the detail header.
			sb.append("<kjrs>").append(temp.size()).append("</kjrs>");
			// The period dates use DateUtil.format's default pattern here, while getSbtjXml
			// formats the same dates as yyyyMMdd.
			sb.append("<skssqq>").append(DateUtil.format(GrsdsSbTemplateVariable.getSdqq()))
				.append("</skssqq>");
			sb.append("<skssqz>").append(DateUtil.format(GrsdsSbTemplateVariable.getSdqz()))
				.append("</skssqz>");
			sb.append("<sblxdm>").append(GrsdsCurrentUser.getSblxdm()).append("</sblxdm>");
			sb.append("<userId>").append("").append("</userId>");
			// trimToEmpty turns a null user value into an empty element here, whereas getSbtjXml
			// appends djxh unguarded.
			sb.append("<nsrsbh>").append(StringUtils.trimToEmpty(GrsdsCurrentUser.getNsrsbh())).append("</nsrsbh>");
			sb.append("<djxh>").append(StringUtils.trimToEmpty(GrsdsCurrentUser.getDjxh())).append("</djxh>");
			sb.append("<zgswjgDm>").append(StringUtils.trimToEmpty(GrsdsCurrentUser.getZgswjgbm())).append("</zgswjgDm>");
			sb.append("<yzpzzlDm>").append("BDA0610135").append("</yzpzzlDm>");
			sb.append("<sid>Nfzh.SWZJ.GSGL.DSJSB.JSWWXTSBXX</sid>");
			sb.append("</ywcs>");
			
			//将业务内容写入请求模板
			reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, sb.toString(), "/tirippackage/businesscontent");
			// The request XML must be set on the client before processRequest, and getResult is
			// only read afterwards.
			impl.setRequestXml(reqxml);
			impl.processRequest();
			result = impl.getResult();
			log.info("申报提交返回报文:=================" + result);
			// All three values come from the envelope's returntype node; body holds Base64 text
			// that is decoded before parsing.
			String returncode = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/rtncode");
			String returnmessage = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/returnmessage");
			String body = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/body");
			
			// Only the exact string 00000000 counts as reached; any other code, including one with
			// surrounding spaces, takes the jkres 0 branch with the server's message.
			if (returncode.equals("00000000")) {
				resultMap.put("jkres", "1");
				log.info("申报提交返回报文:=================");
				log.info(Base64Util.decode(body));
				// parseResult adds to the same map instance it is given and returns it, so keys
				// put before an exception inside it are still visible to the caller.
				resultMap = parseResult(resultMap, Base64Util.decode(body));
			}else{
				resultMap.put("jkres", "0");
				resultMap.put("jkresMsg", returnmessage);
			}
		}catch (AxisFault e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			try {
				// Requests garbage collection after every submission, whether or not it succeeded;
				// a failure here is only logged and does not affect the returned map.
				System.gc();
			} catch (Exception e) {
				log.error("gc error:"+e.getMessage());
			}
		}
		return resultMap;
	}
	
	/**
	 * Runs parseResult on a reply body read from a local file; nothing is sent, and the resulting
	 * map is discarded.
	 */
	public static void main(String[] args) {
		Map<String, String> resultmap = new HashMap<String, String>();
		parseResult(resultmap, FileUtil.fileToString("G:\\111\\aaa.txt", "UTF-8"));
	}
	
	/**
	 * <p>Description: 解析接口返回的结果</p>
	 * @Title: parseResult
	 * @param resultMap
	 * @param returnMsg
	 * @return
	 */
	private static Map<String, String> parseResult(Map<String, String> resultMap, String returnMsg) {
		// Expects returnState/returnCode and returnMessage under the root and, past that check,
		// bizContent/bizResult/head/rtnMsg. dom4j's element() returns null for a missing child, so
		// the next call throws a NullPointerException. That is not caught here and reaches sbtj's
		// general handler.
		try {
			Document doc = DocumentHelper.parseText(returnMsg);
			String nfzccode = doc.getRootElement().element("returnState").element("returnCode").getTextTrim();
			String nfzcMsg = doc.getRootElement().element("returnState").element("returnMessage").getTextTrim();
			
			// This platform-level code is five zeros, distinct from the eight-zero envelope code;
			// on mismatch, only nfzcMsg is added and the business part is not read.
			if(!nfzccode.equals("00000")){
				resultMap.put("nfzcMsg", nfzcMsg);
				return resultMap;
			}
			Element reason = doc.getRootElement().
					element("bizContent").element("bizResult").element("head").element("rtnMsg").element("reason");
			Element message = doc.getRootElement().
					element("bizContent").element("bizResult").element("head").element("rtnMsg").element("message");
			Element code = doc.getRootElement().
					element("bizContent").element("bizResult").element("head").element("rtnMsg").element("code");
			
			//解析业务返回参数
			resultMap.put("ywreason", StringUtils.trimToEmpty(reason.getTextTrim()));
			resultMap.put("ywmessage", StringUtils.trimToEmpty(message.getTextTrim()));
			resultMap.put("ywcode", StringUtils.trimToEmpty(code.getTextTrim()));
			
			// Only business code 000 goes on to read the body; any other code returns with just
			// ywreason, ywmessage and ywcode recorded.
			if(StringUtils.trimToEmpty(code.getTextTrim()).equals("000")){
				Element body = doc.getRootElement().element("bizContent").element("bizResult").element("body");
				// getText yields only the element's own text, so the inner XML is expected to
				// arrive as escaped text or CDATA rather than as child elements.
				String bodyxml = body.getText();
				// The acceptance phrase gives the pending notice and no yzpzxh. An empty body
				// skips this test and fails to parse in the next branch, which ends in the
				// DocumentException handler with only the yw keys set.
				if(StringUtils.isNotBlank(bodyxml) && bodyxml.contains("纳服支撑平台系统已经受理本次请求")){
					resultMap.put("nfzcyb", "系统已经接收本次申报。<br>建议5分钟后在【查询打印】--【申报情况查询】中查询本次申报是否成功。");
					return resultMap;
				}else if( ! bodyxml.matches("<nfxx>(.+?)</nfxx>")){ //非nfxx格式，直接解析申报结果
					// The body is parsed twice to read the root's yzpzxh and sbsk children;
					// elementText gives null for an absent child, and that null is stored in the
					// map.
					String yzpzxh = DocumentHelper.parseText(bodyxml).getRootElement().elementText("yzpzxh");
					String sbsk = DocumentHelper.parseText(bodyxml).getRootElement().elementText("sbsk");
					resultMap.put("yzpzxh", yzpzxh);
					resultMap.put("sbsk", sbsk);
					return resultMap;
				}else{
					//提取相关因子
					String rwztdm = getValueByRgx(bodyxml,"<rwztdm>(.+?)</rwztdm>");
					String hxfhdm = getValueByRgx(bodyxml,"<hxfhdm>(.+?)</hxfhdm>");
					String hxfhxx = getValueByRgx(bodyxml,"<hxfhxx>(.+?)</hxfhxx>");
					// Each factor is the first tag match, or empty when absent. rwztdm is tested
					// as a substring of "1,2,3,4", so 3 passes and 6 does not; a match returns the
					// same pending notice as above together with rwztdm.
					if(StringUtils.isNotBlank(rwztdm) && ("1,2,3,4".contains(rwztdm.trim()))){
						resultMap.put("nfzcyb", "系统已经接收本次申报。<br>建议5分钟后在【查询打印】--【申报情况查询】中查询本次申报是否成功。");
						resultMap.put("rwztdm", rwztdm);
						return resultMap;
					}else if(StringUtils.isNotBlank(rwztdm) && ("5".equals(rwztdm.trim()))){
						resultMap.put("nfzcyb", "当前税款所属期内没有正常申报记录，无法更正申报。");
						resultMap.put("rwztdm", rwztdm);
						return resultMap;
					}else if(StringUtils.isNotBlank(rwztdm) && ("0".equals(rwztdm.trim()))){
						// With rwztdm 0 and hxfhdm 0000, the extracted hxfhxx text is itself
						// parsed as XML to read yzpzxh and sbsk.
						if(StringUtils.isNotBlank(hxfhdm) && "0000".equals(hxfhdm.trim())){
							String yzpzxh = DocumentHelper.parseText(hxfhxx).getRootElement().elementText("yzpzxh");
							String sbsk = DocumentHelper.parseText(hxfhxx).getRootElement().elementText("sbsk");
							resultMap.put("yzpzxh", yzpzxh);
							resultMap.put("sbsk", sbsk);
							log.info("yzpzxh:" + yzpzxh + ",sbsk:" + sbsk);
							return resultMap;
						} if(StringUtils.isBlank(hxfhdm) || "null".equals(hxfhdm)){
							resultMap.put("nfzcyb", "系统已经接收本次申报。<br>请稍后在【查询打印】--【个税明细处理情况查询】中查询本次申报是否成功。");
							resultMap.put("rwztdm", "1");
							return resultMap;
						}else{
							resultMap.put("hxfhxx", hxfhxx);
							log.info("hxfhxx:" + hxfhxx);
							return resultMap;
						}
					}
				}
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		// Reached after a DocumentException or when the body fits none of the branches, for
		// example an nfxx body whose rwztdm is 6 or missing; the map then carries only the keys
		// added so far.
		return resultMap;
	}
	/**
	 * <p>Description: 通过正则表达式提变量</p>
	 * @Title: getValueByRgx
	 * @param content  要提取变量待匹配字符串
	 * @param regex    变量名正则表达式
	 * @return
	 */
	private static String getValueByRgx(String content, String regex) {
		// Returns group 1 of the first match only, or the empty string when nothing matches. The
		// lazy .+? stops at the nearest closing tag, so "<a>x</a><a>y</a>" with "<a>(.+?)</a>"
		// yields x. The pattern is compiled anew on each call.
		String value = "";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(content);
        if (m.find()) {
        	value = m.group(1);
        }
		return value;
	}

	/**
	 * sbmx must be built before sbhz, because getSbMxStr fills yzxxList and sets hzsfmxbj, which
	 * getSbHzStr reads. Swapping the two lines would render the summary from the previous call's
	 * groups, or throw on the first call when yzxxList is still null.
	 */
	public static String getSbtjXml(List<GSmxjsVO> temp, boolean isYkwk) {
		String sbmx = getSbMxStr(temp, isYkwk);
		String sbhz = getSbHzStr();
		HashMap<String, String> bizParams = new HashMap<String,String>();
		// Both inner documents go to processYwbw in one map, keyed by a schema-style file name per
		// document, and come back as a single string.
		bizParams.put("TaxMLBd_BDA0619908_v1.0.xml", sbmx);
		bizParams.put("TaxML_I_GS_SB_010_Request.xml", sbhz);
        String bse64Reuqust = processYwbw(bizParams);    
		// The compressed Base64 text is wrapped in one CDATA section before it is placed inside
		// <ywbw>.
		bse64Reuqust = "<![CDATA["+bse64Reuqust+"]]>";
        StringBuffer sb = new StringBuffer();
        // djxh and sblxdm are appended unguarded, so a null shows up as the text null; the period
        // dates here use yyyyMMdd.
        sb.append("<taxML xsi:type=\"sbxxbcrequest\" xmlbh=\"String\" xmlmc=\"String\" bbh=\"String\" xsi:schemaLocation=\"http://www.chinatax.gov.cn/dataspec/ TaxMLBw_GSGL_SB_079_Request_V1.1.xsd\" xmlns=\"http://www.chinatax.gov.cn/dataspec/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");
		sb.append("<jywysbh></jywysbh>");
		sb.append("<yzpzzlDm>BDA0619908</yzpzzlDm>");
		sb.append("<djxh>").append(GrsdsCurrentUser.getDjxh()).append("</djxh>");
		sb.append("<sblxDm>").append(GrsdsCurrentUser.getSblxdm()).append("</sblxDm>");
		sb.append("<sssqq>")
				.append(DateUtil.format(GrsdsSbTemplateVariable.getSdqq(),	"yyyyMMdd"))
				.append("</sssqq>");
		sb.append("<sssqz>")
				.append(DateUtil.format(GrsdsSbTemplateVariable.getSdqz(),	"yyyyMMdd"))
				.append("</sssqz>");
		sb.append("<ywbw>");
		sb.append(bse64Reuqust).append("</ywbw></taxML>");
		return sb.toString();
	}
	/**
	 * Passes the map of document name to XML text to the library component and returns its string
	 * unchanged.
	 */
	protected static String processYwbw(Map<String, String> messages) {
        //调用压缩组件并进行Base64编码
        return IitmsNfjrMessageCompressor.compressAndBase64(messages);
    }
	

	private static String getSbMxStr(List<GSmxjsVO> temp, boolean isYkwk){
		// The capacity assumes roughly 1000 characters per row, so 200 rows preallocate 200,000;
		// this only avoids regrowth and places no limit on size. An empty list gives a document
		// with no detail elements and fresh totals.
		StringBuffer sb = new StringBuffer(temp.size() * 1000);
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?><!--Sample XML file generated by XMLSpy v2011 (http://www.altova.com)-->");
		sb.append("<taxML xsi:type=\"kjgrsdsbgbYwbw\" xmlbh=\"String\" bbh=\"String\" xmlmc=\"String\" xsi:schemaLocation=\"http://www.chinatax.gov.cn/dataspec/ TaxMLBd_BDA0619908_v1.0.xsd\" xmlns=\"http://www.chinatax.gov.cn/dataspec/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");
		sb.append("<kjgrsdsbgbBzds><head>");
		sb.append(getXmlHeader(temp, isYkwk));
		sb.append("</head><body>");		
		
		sb.append("<kjgrsdsbgbs>");
		// Replaced before getXmlMx because the loop adds to whatever totals it finds; reusing the
		// old object would carry sums over from an earlier submission.
		hzjsVO = new GrsdsHzjsVO();
		try {
			// If a row throws, the error is passed on to the caller and no document is built or
			// sent.
			sb.append(getXmlMx(temp));
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		sb.append("</kjgrsdsbgbs>");
				
		sb.append("<kjgrsdsbgbHj>");
		// Must come after getXmlMx so the totals it reads already include every row.
		sb.append(getXmlHj());
		sb.append("</kjgrsdsbgbHj>");
		sb.append("</body>");
		sb.append("<bodyAffix>text</bodyAffix><!--预留：附属表体-->");
		sb.append("</kjgrsdsbgbBzds></taxML>");
		return sb.toString();
	}
	private static String getSbHzStr(){

		// Depends on getXmlMx having run in this call. hzsfmxbj picks the head value (0 when any
		// row carried sfmxsb 0, otherwise 1), and yzxxList supplies one sbbyzxx element per group,
		// so an empty row list gives only the head.
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<taxML xsi:type=\"sbbyzxxbcrequest\" xmlbh=\"String\" xmlmc=\"String\" bbh=\"String\" xsi:schemaLocation=\"http://www.chinatax.gov.cn/dataspec/ TaxMLBw_GSGL_SB_010_Request_V1.0.xsd\" xmlns=\"http://www.chinatax.gov.cn/dataspec/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");
		sb.append("<sbbyzxxHead>");
		if(hzsfmxbj){
			sb.append("<sfmxsb>0</sfmxsb>");
		}else{
			sb.append("<sfmxsb>1</sfmxsb>");
		}
		sb.append("</sbbyzxxHead>");
		// Escaped once and reused for every group; getNsrmc must not return null because tszfzy
		// calls replaceAll on it.
		String kjywrmc = tszfzy(GrsdsCurrentUser.getNsrmc());
		for(int i=0;i<yzxxList.size();i++){
			sb.append("<sbbyzxx>");
			NfSbbYzxx yzxx = yzxxList.get(i);
			// xh numbers groups 1 to n in yzxxList order, which follows HashMap iteration rather
			// than the order rows first appeared.
			sb.append("<xh>").append(i+1).append("</xh>");
			sb.append("<kjywrdjxh>").append(GrsdsCurrentUser.getDjxh()).append("</kjywrdjxh>");
			sb.append("<kjywrsbh>").append(GrsdsCurrentUser.getNsrsbh()).append("</kjywrsbh>");
			sb.append("<kjywrmc>").append(kjywrmc).append("</kjywrmc>");
			sb.append("<zsjgDm>").append(GrsdsCurrentUser.getZgzsjgbm()).append("</zsjgDm>");
			sb.append("<zgswjgDm>").append(GrsdsCurrentUser.getZgswjgbm()).append("</zgswjgDm>");
			sb.append("<zgswskfjDm>").append(GrsdsCurrentUser.getZgswskfjdm()).append("</zgswskfjDm>");
			sb.append("<djzclxDm>").append(GrsdsCurrentUser.getDjzclx()).append("</djzclxDm>");
			sb.append("<dwlsgxDm>").append(GrsdsCurrentUser.getLsgxdm()).append("</dwlsgxDm>");
			sb.append("<zsxmDm>").append("10106").append("</zsxmDm>");
			sb.append("<grsdssdxmDm>").append(yzxx.getGrsdssdxmDm()).append("</grsdssdxmDm>");
			sb.append("<zspmDm>").append(yzxx.getZspmDm()).append("</zspmDm>");
			// Every group gets the same period dates from the template variables.
			sb.append("<skssqq>").append(DateUtil.format(GrsdsSbTemplateVariable.getSdqq())).append("</skssqq>");
			sb.append("<skssqz>").append(DateUtil.format(GrsdsSbTemplateVariable.getSdqz())).append("</skssqz>");
			sb.append("<sl1>").append(yzxx.getSl1()).append("</sl1>");
			sb.append("<yjse>").append(NumberUtil.doubleToStr(yzxx.getYjse())).append("</yjse>");
			sb.append("<ybtse>").append(NumberUtil.doubleToStr(yzxx.getYbtse())).append("</ybtse>");
			sb.append("<ynssde>").append(NumberUtil.doubleToStr(yzxx.getYnssde())).append("</ynssde>");
			sb.append("<ynse>").append(NumberUtil.doubleToStr(yzxx.getYnse())).append("</ynse>");
			sb.append("<mssre>").append(NumberUtil.doubleToStr(yzxx.getMssre())).append("</mssre>");
			sb.append("<sre>").append(NumberUtil.doubleToStr(yzxx.getSre())).append("</sre>");
			sb.append("<yzpzzlDm>").append("BDA0619908").append("</yzpzzlDm>");
			sb.append("<jkqx>").append(StringUtils.trimToEmpty(GrsdsCurrentUser.getJkqx())).append("</jkqx>");
			sb.append("<yskmDm>").append("").append("</yskmDm>");
			sb.append("<ysfpblDm>").append("").append("</ysfpblDm>");
			sb.append("<skgkDm>").append("102").append("</skgkDm>");
			sb.append("<zsdlfsDm>").append("").append("</zsdlfsDm>");
			// nssbrq and yzfsrq both take the server date.
			sb.append("<nssbrq>").append(DateUtil.format(GrsdsCurrentUser.getServer_Date())).append("</nssbrq>");	
			sb.append("<skzlDm>").append("110").append("</skzlDm>");
			sb.append("<sksxDm>").append("").append("</sksxDm>");
			sb.append("<sbfsDm>").append("32").append("</sbfsDm>");
			sb.append("<yjkqx>").append(StringUtils.trimToEmpty(GrsdsCurrentUser.getJkqx())).append("</yjkqx>");
			sb.append("<yzfsrq>").append(DateUtil.format(GrsdsCurrentUser.getServer_Date())).append("</yzfsrq>");			
			sb.append("<hyDm>").append(StringUtils.trimToEmpty(GrsdsCurrentUser.getHydm())).append("</hyDm>");
			sb.append("<zsfsDm>").append(StringUtils.trimToEmpty(GrsdsCurrentUser.getZsfsdm())).append("</zsfsDm>");
			sb.append("<zzsnsrlxDm>").append(StringUtils.trimToEmpty(GrsdsCurrentUser.getZzsnsrlxDm())).append("</zzsnsrlxDm>");
			// kssl and sl1 carry the same rate, both set from the first row's sl in getXmlMx.
			sb.append("<kssl>").append(NumberUtil.doubleToStr(yzxx.getKssl())).append("</kssl>");
			// kjskrc and zfsrrc are both the number of rows folded into this group, so three rows
			// sharing a key give 3 in each.
			sb.append("<kjskrc>").append(yzxx.getKjskrc()).append("</kjskrc>");
			sb.append("<zfsrrc>").append(yzxx.getZfsrrc()).append("</zfsrrc>");	
			sb.append("<jsyj>").append(NumberUtil.doubleToStr(yzxx.getJsyj())).append("</jsyj>");
			sb.append("<kcse>").append(NumberUtil.doubleToStr(yzxx.getKcse())).append("</kcse>");//速算扣除额
			sb.append("<jdxzDm>").append(StringUtils.trimToEmpty(GrsdsCurrentUser.getJdxzDm())).append("</jdxzDm>");
			sb.append("<ssglyDm>").append(StringUtils.trimToEmpty(GrsdsCurrentUser.getSsglyDm())).append("</ssglyDm>");
			sb.append("<skssswjgDm>").append(StringUtils.trimToEmpty(GrsdsCurrentUser.getSkssswjgDm())).append("</skssswjgDm>");
			String lrrdm = "24400009999"; //录入人代码
			sb.append("<lrrDm>").append(lrrdm).append("</lrrDm>");
			sb.append("<zcbbtzsxh><zxbztzsuuid></zxbztzsuuid></zcbbtzsxh>");
			sb.append("</sbbyzxx>");
		}	
		sb.append("</taxML>");
		return sb.toString();		
	}
	/**
	 * 计算"<kjgrsdsbgbHj>"节点下的内容
	 * @return
	 */
	private static String getXmlHj() {
		// Reads the sums getXmlMx left in hzjsVO, so it is only meaningful right after that loop.
		// The first block totals every row; Gn totals rows whose bgry is 1 and Wj the rest. For
		// each amount present in all three, Gn plus Wj equals the overall figure up to
		// floating-point rounding: sre sums of 5000 and 3000 give hjSre 8000.
		StringBuffer sb = new StringBuffer();
		sb.append("<hjSre>").append(NumberUtil.doubleToStr(hzjsVO.getHjSre())).append("</hjSre>");
		sb.append("<hjMssdje>").append(NumberUtil.doubleToStr(hzjsVO.getHjMssdje())).append("</hjMssdje>");
		sb.append("<hjYlbxje>").append(NumberUtil.doubleToStr(hzjsVO.getHjYlbxje())).append("</hjYlbxje>");
		sb.append("<hjYilbxje>").append(NumberUtil.doubleToStr(hzjsVO.getHjYilbxje())).append("</hjYilbxje>");
		sb.append("<hjSybxje>").append(NumberUtil.doubleToStr(hzjsVO.getHjSybxje())).append("</hjSybxje>");
		sb.append("<hjZfgjjje>").append(NumberUtil.doubleToStr(hzjsVO.getHjZfgjjje())).append("</hjZfgjjje>");
		sb.append("<hjCcyzje>").append(NumberUtil.doubleToStr(hzjsVO.getHjCcyzje())).append("</hjCcyzje>");
		sb.append("<hjYxkcdfye>").append(NumberUtil.doubleToStr(hzjsVO.getHjYxkcdfye())).append("</hjYxkcdfye>");
		sb.append("<hjSqkcxmqtje>").append(NumberUtil.doubleToStr(hzjsVO.getHjSqkcxmqtje())).append("</hjSqkcxmqtje>");
		sb.append("<hjSqkcxmjehj>").append(NumberUtil.doubleToStr(hzjsVO.getHjSqkcxmjehj())).append("</hjSqkcxmjehj>");
		sb.append("<hjJcfye>").append(NumberUtil.doubleToStr(hzjsVO.getHjJcfye())).append("</hjJcfye>");
		sb.append("<hjZykcdjze>").append(NumberUtil.doubleToStr(hzjsVO.getHjZykcdjze())).append("</hjZykcdjze>");
		sb.append("<hjYnssde>").append(NumberUtil.doubleToStr(hzjsVO.getHjYnssde())).append("</hjYnssde>");
		sb.append("<hjYnse>").append(NumberUtil.doubleToStr(hzjsVO.getHjYnse())).append("</hjYnse>");
		sb.append("<hjJmse>").append(NumberUtil.doubleToStr(hzjsVO.getHjJmse())).append("</hjJmse>");
		sb.append("<hjYingkjse>").append(NumberUtil.doubleToStr(hzjsVO.getHjYingkjse())).append("</hjYingkjse>");
		sb.append("<hjYkjse>").append(NumberUtil.doubleToStr(hzjsVO.getHjYkjse())).append("</hjYkjse>");
		sb.append("<hjYbtse>").append(NumberUtil.doubleToStr(hzjsVO.getHjYbtse())).append("</hjYbtse>");
		
		sb.append("<kjgrsdsbgbHjXpzd>");
		sb.append("<kjgrsdsbgbHjXpzdGn>");
		sb.append("<sreHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gn_sreHj())).append("</sreHj>");
		sb.append("<mssdjeHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gn_mssdjeHj())).append("</mssdjeHj>");
		sb.append("<ylbxjeHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gn_ylbxjeHj())).append("</ylbxjeHj>");
		sb.append("<yilbxjeHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gn_yilbxjeHj())).append("</yilbxjeHj>");
		sb.append("<sybxjeHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gn_sybxjeHj())).append("</sybxjeHj>");
		sb.append("<zfgjjjeHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gn_zfgjjjeHj())).append("</zfgjjjeHj>");	
		sb.append("<ccyzjeHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gn_ccyzjeHj())).append("</ccyzjeHj>");
		sb.append("<yxkcdfyeHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gn_yxkcdfyeHj())).append("</yxkcdfyeHj>");
		sb.append("<sqkcxmqtjeHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gn_sqkcxmqtjeHj())).append("</sqkcxmqtjeHj>");	
		sb.append("<sqkcxmjehjHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gn_sqkcxmjehjHj())).append("</sqkcxmjehjHj>");
		sb.append("<jcfyeHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gn_jcfyeHj())).append("</jcfyeHj>");
		sb.append("<zykcdjzeHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gn_zykcdjzeHj())).append("</zykcdjzeHj>");
		sb.append("<ynssdeHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gn_ynssdeHj())).append("</ynssdeHj>");
		sb.append("<ynseHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gn_ynseHj())).append("</ynseHj>");
		sb.append("<jmseHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gn_jmseHj())).append("</jmseHj>");
		sb.append("<yingkjseHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gn_yingkjseHj())).append("</yingkjseHj>");
		sb.append("<ykjseHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gn_ykjseHj())).append("</ykjseHj>");
		sb.append("<ybtseHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gn_ybtseHj())).append("</ybtseHj>");
		sb.append("<hssreHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gn_hssreHj())).append("</hssreHj>");
		sb.append("<gzfdskHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gn_gzfdskHj())).append("</gzfdskHj>");
		sb.append("<njkceHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gn_njkceHj())).append("</njkceHj>");
		sb.append("<qtkceHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gn_qtkceHj())).append("</qtkceHj>");
		sb.append("</kjgrsdsbgbHjXpzdGn>");
		
		
		// Besides the amounts shared with Gn, Wj carries six further sums that only rows with bgry
		// other than 1 feed.
		sb.append("<kjgrsdsbgbHjXpzdWj>");
		sb.append("<sreHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gw_sreHj())).append("</sreHj>");
		sb.append("<mssdjeHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gw_mssdjeHj())).append("</mssdjeHj>");
		sb.append("<ylbxjeHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gw_ylbxjeHj())).append("</ylbxjeHj>");
		sb.append("<yilbxjeHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gw_yilbxjeHj())).append("</yilbxjeHj>");
		sb.append("<sybxjeHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gw_sybxjeHj())).append("</sybxjeHj>");
		sb.append("<zfgjjjeHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gw_zfgjjjeHj())).append("</zfgjjjeHj>");	
		sb.append("<ccyzjeHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gw_ccyzjeHj())).append("</ccyzjeHj>");
		sb.append("<yxkcdfyeHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gw_yxkcdfyeHj())).append("</yxkcdfyeHj>");
		sb.append("<sqkcxmqtjeHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gw_sqkcxmqtjeHj())).append("</sqkcxmqtjeHj>");	
		sb.append("<sqkcxmjehjHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gw_sqkcxmjehjHj())).append("</sqkcxmjehjHj>");
		sb.append("<jcfyeHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gw_jcfyeHj())).append("</jcfyeHj>");
		sb.append("<zykcdjzeHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gw_zykcdjzeHj())).append("</zykcdjzeHj>");
		sb.append("<ynssdeHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gw_ynssdeHj())).append("</ynssdeHj>");
		sb.append("<ynseHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gw_ynseHj())).append("</ynseHj>");
		sb.append("<jmseHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gw_jmseHj())).append("</jmseHj>");
		sb.append("<yingkjseHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gw_yingkjseHj())).append("</yingkjseHj>");
		sb.append("<ykjseHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gw_ykjseHj())).append("</ykjseHj>");
		sb.append("<ybtseHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gw_ybtseHj())).append("</ybtseHj>");
		sb.append("<hssreHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gw_hssreHj())).append("</hssreHj>");
		sb.append("<gzfdskHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gw_gzfdskHj())).append("</gzfdskHj>");
		sb.append("<srejnqyzfHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gw_srejnqyzfHj())).append("</srejnqyzfHj>");
		sb.append("<srejwqyzfHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gw_srejwqyzfHj())).append("</srejwqyzfHj>");
		sb.append("<hssrejnqyzfHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gw_hssrejnqyzfHj())).append("</hssrejnqyzfHj>");
		sb.append("<hssrejwqyzfHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gw_hssrejwqyzfHj())).append("</hssrejwqyzfHj>");
		sb.append("<kdjseHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gw_kdjseHj())).append("</kdjseHj>");
		sb.append("<ygynseHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gw_ygynseHj())).append("</ygynseHj>");
		sb.append("<njkceHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gw_njkceHj())).append("</njkceHj>");
		sb.append("<qtkceHj>").append(NumberUtil.doubleToStr(hzjsVO.getXpzd_gw_qtkceHj())).append("</qtkceHj>");
		sb.append("</kjgrsdsbgbHjXpzdWj>");
		
		
		
		sb.append("</kjgrsdsbgbHjXpzd>");
		return sb.toString();
	}
	/**
	 * 计算每个人的申报明细相关字段
	 * @param mxlist
	 * @return
	 */
	private static String getXmlMx(List<GSmxjsVO> mxlist) {
		// One pass over the rows does three jobs: it writes a kjgrsdsbgbMx element, folds the row
		// into a group keyed by zspmdm, sdxmdm and sl concatenated, and adds its amounts to
		// hzjsVO. Every row needs a non-null bgry, since equals is called on it.
		StringBuffer sb = new StringBuffer();
		int i = 1;
		Map<String, NfSbbYzxx> map = new HashMap<String, NfSbbYzxx>();
		for(GSmxjsVO vo : mxlist){
			//计算要证信息--start---
			String key = vo.getZspmdm() + vo.getSdxmdm() + vo.getSl();
			// The first row of a key creates the group from its own amounts with both counters at
			// 1; the period strings and rate come from that first row only.
			if(map.get(key) == null){
				NfSbbYzxx yzxx = new NfSbbYzxx();
				yzxx.setZspmDm(vo.getZspmdm());
				yzxx.setZsxmDm("10106");
				yzxx.setGrsdssdxmDm(vo.getSdxmdm());
				yzxx.setSkssqq(vo.getSdqqStr());
				yzxx.setSkssqz(vo.getSdqzStr());
				yzxx.setSl1(vo.getSl());		
				yzxx.setKssl(vo.getSl());
				yzxx.setYjse(vo.getYikjse());
				yzxx.setYbtse(vo.getBqybtseje());
				yzxx.setYnssde(vo.getYingnssde());
				yzxx.setYnse(vo.getYingnseje());
				yzxx.setMssre(vo.getMssre());
				yzxx.setSre(vo.getSrze());
				yzxx.setKjskrc(1);
				yzxx.setZfsrrc(1);
				yzxx.setJkqx(GrsdsCurrentUser.getJkqx());
				map.put(key, yzxx);
			}else{
				// Later rows add six amounts through addMany and increment both counters; yjse 100
				// then 50 gives 150 with kjskrc 2.
				NfSbbYzxx yzxx = map.get(key); 
				yzxx.setYjse(GSsdsjsUtilityCalc.addMany(new double[]{vo.getYikjse(), yzxx.getYjse()}));
				yzxx.setYbtse(GSsdsjsUtilityCalc.addMany(new double[]{vo.getBqybtseje(), yzxx.getYbtse()}));
				yzxx.setYnssde(GSsdsjsUtilityCalc.addMany(new double[]{vo.getYingnssde(), yzxx.getYnssde()}));
				yzxx.setYnse(GSsdsjsUtilityCalc.addMany(new double[]{vo.getYingnseje(), yzxx.getYnse()}));
				yzxx.setMssre(GSsdsjsUtilityCalc.addMany(new double[]{vo.getMssre(), yzxx.getMssre()}));
				yzxx.setSre(GSsdsjsUtilityCalc.addMany(new double[]{vo.getSrze(), yzxx.getSre()}));
				yzxx.setZfsrrc(yzxx.getZfsrrc()+1);
				yzxx.setKjskrc(yzxx.getKjskrc()+1);
			}
			//计算要证信息--end---
			sb.append("<kjgrsdsbgbMx>");
			// xh counts rows from 1 in input order, unlike the summary numbering.
			sb.append("<xh>").append(i).append("</xh>");
			// A blank sfmxsb is replaced by 1 on the input object itself, so the caller's list
			// sees the change after submission.
			if(StringUtils.isBlank(vo.getSfmxsb())){
				vo.setSfmxsb("1");
 			}
			// Any row with 0 sets the flag for the summary head, and nothing in this loop clears
			// it again.
			if(vo.getSfmxsb().equals("0")){
				hzsfmxbj = true;
			}
			sb.append("<sfmxsb>").append(vo.getSfmxsb()).append("</sfmxsb>");
			// Rows with bgry 1 use zwxm. Other rows use zwxm only when their sfzmlbdm passes the
			// substring test on the listed codes (213 passes), and ywxm otherwise.
			if(vo.getBgry().equals("1")){
				sb.append("<nsrxm>").append(xmlText(vo.getZwxm())).append("</nsrxm>");
			}else if(! vo.getBgry().equals("1") && "210,213,219,220,221".contains(vo.getSfzmlbdm())){
				sb.append("<nsrxm>").append(xmlText(vo.getZwxm())).append("</nsrxm>");
			}else{
				sb.append("<nsrxm>").append(xmlText(vo.getYwxm())).append("</nsrxm>");
			}
			// Country code and name are written only for rows whose bgry is not 1.
			if(!vo.getBgry().equals("1")){
				sb.append("<gjhdqszdm>").append(xmlText(vo.getGjdm())).append("</gjhdqszdm>");
				sb.append("<gjhdqmc>").append(xmlText(vo.getGjmc())).append("</gjhdqmc>");
			} 
			sb.append("<zzlxdm>").append(xmlText(vo.getSfzmlbdm())).append("</zzlxdm>");
			sb.append("<zzlxmc>").append(xmlText(vo.getSfzmlbmc())).append("</zzlxmc>");
			// The identity number is trimmed before escaping; a null stays null through both and
			// is written as the text null.
			sb.append("<zzhm>").append(xmlText(StringUtils.trim(vo.getSfzmhm()))).append("</zzhm>");
			sb.append("<nsrsbh></nsrsbh>");
			sb.append("<djxh></djxh>");
			sb.append("<sdxmdm>").append(vo.getSdxmdm()).append("</sdxmdm>");
			sb.append("<sdxmmc>").append(xmlText(vo.getSdxmmc())).append("</sdxmmc>");
			sb.append("<sdqjq>").append(vo.getSdqqStr()).append("</sdqjq>");
			sb.append("<sdqjz>").append(vo.getSdqzStr()).append("</sdqjz>");
			sb.append("<sre>").append(NumberUtil.doubleToStr(vo.getSrze())).append("</sre>");
			sb.append("<mssdje>").append(NumberUtil.doubleToStr(vo.getMssre())).append("</mssdje>");
			sb.append("<ylbxje>").append(NumberUtil.doubleToStr(vo.getJbyanglaobxje())).append("</ylbxje>"); //基本养老保险金额
			sb.append("<yilbxje>").append(NumberUtil.doubleToStr(vo.getJbyiliaobxje())).append("</yilbxje>");//基本医疗保险费
			sb.append("<sybxje>").append(NumberUtil.doubleToStr(vo.getSybxje())).append("</sybxje>");//失业保险费
			sb.append("<zfgjjje>").append(NumberUtil.doubleToStr(vo.getZfgjjje())).append("</zfgjjje>");//住房公积金					
			sb.append("<ccyzje>").append(NumberUtil.doubleToStr(vo.getCcyzje())).append("</ccyzje>");//财产原值
			sb.append("<yxkcdfye>").append(NumberUtil.doubleToStr(vo.getYxkcfye())).append("</yxkcdfye>");
			// The per-row value is qtje plus njje through addMany, while njje and qtje also appear
			// separately as njkce and qtkce in the extension block.
			sb.append("<sqkcxmqtje>").append(NumberUtil.doubleToStr(GSsdsjsUtilityCalc.addMany(new double[]{vo.getQtje(), vo.getNjje()}))).append("</sqkcxmqtje>");//申请扣除项目其他金额
			sb.append("<sqkcxmjehj>").append(NumberUtil.doubleToStr(vo.getHjje())).append("</sqkcxmjehj>");//申请扣除项目金额合计
			sb.append("<jcfye>").append(NumberUtil.doubleToStr(vo.getFdjcfye())).append("</jcfye>");//减除费用
			sb.append("<zykcdjze>").append(NumberUtil.doubleToStr(vo.getZykcjze())).append("</zykcdjze>");
			sb.append("<ynssde>").append(NumberUtil.doubleToStr(vo.getYingnssde())).append("</ynssde>");	
			sb.append("<sl1>").append(vo.getSl()).append("</sl1>");
			// sl1 and sskcs are appended as their raw values, not through doubleToStr like the
			// other amounts.
			sb.append("<sskcs>").append(vo.getSskcsje()).append("</sskcs>");
			sb.append("<zspmDm>").append(vo.getZspmdm()).append("</zspmDm>");
			sb.append("<ynse>").append(NumberUtil.doubleToStr(vo.getYingnseje())).append("</ynse>");	
			sb.append("<jmse>").append(NumberUtil.doubleToStr(vo.getPzjmje())).append("</jmse>");
			sb.append("<yingkjse>").append(NumberUtil.doubleToStr(vo.getYingkjse())).append("</yingkjse>");
			sb.append("<ykjse>").append(NumberUtil.doubleToStr(vo.getYikjse())).append("</ykjse>");
			sb.append("<ybtse>").append(NumberUtil.doubleToStr(vo.getBqybtseje())).append("</ybtse>");
			sb.append("<bz></bz>");
			sb.append("<kjgrsdsbgbMxXpzd>");
			// sfgnry is Y exactly when bgry is 1, matching the Gn and Wj split of the totals.
			if(vo.getBgry().equals("1")){
				sb.append("<sfgnry>Y</sfgnry>");
			}else{
				sb.append("<sfgnry>N</sfgnry>");
			}
			sb.append("<srssqq>").append(vo.getSrssqq()).append("</srssqq>"); 
			sb.append("<srssqz>").append(vo.getSrssqz()).append("</srssqz>");  
			sb.append("<sdzmDm>").append(StringUtils.trimToEmpty(vo.getSdxmzmdm())).append("</sdzmDm>");
			sb.append("<sdzmMc>").append(xmlText(StringUtils.trimToEmpty(vo.getSdxmzmmc()))).append("</sdzmMc>");
			sb.append("<sre>").append(NumberUtil.doubleToStr(vo.getSrze())).append("</sre>");
			sb.append("<hssre>").append(NumberUtil.doubleToStr(vo.getHssreje())).append("</hssre>");
			sb.append("<skfdfsDm>").append(vo.getFdfsdm()).append("</skfdfsDm>");			
			sb.append("<skfdfsMc>").append(xmlText(vo.getFdfsmc())).append("</skfdfsMc>");			
			sb.append("<gzfdbl>").append(vo.getGzfdbl()).append("</gzfdbl>");
			sb.append("<gzfdsk>").append(NumberUtil.doubleToStr(vo.getGzfdse())).append("</gzfdsk>");
			sb.append("<njkce>").append(NumberUtil.doubleToStr(vo.getNjje())).append("</njkce>");
			sb.append("<qtkce>").append(NumberUtil.doubleToStr(vo.getQtje())).append("</qtkce>");
			sb.append("<bnljxqsr>").append(NumberUtil.doubleToStr(vo.getBnljxqsr())).append("</bnljxqsr>");
			// The two name fields swap roles by bgry: bgry 1 puts ywxm in wjrzwmc and writes no
			// wjrwwmc, and other rows put zwxm there and ywxm in wjrwwmc.
			if(vo.getBgry().equals("1")){
				sb.append("<wjrzwmc>").append(xmlText(StringUtils.trimToEmpty(vo.getYwxm()))).append("</wjrzwmc>");
			}else{
				sb.append("<wjrzwmc>").append(xmlText(StringUtils.trimToEmpty(vo.getZwxm()))).append("</wjrzwmc>");
			}
			if(! vo.getBgry().equals("1")){
				sb.append("<wjrwwmc>").append(xmlText(StringUtils.trimToEmpty(vo.getYwxm()))).append("</wjrwwmc>");
			}
			// Blank or 0 gives N; any other value, such as 1 or 2, gives Y. The next flag uses the
			// same rule.
			if(StringUtils.isBlank(vo.getSfssxdgdm()) || vo.getSfssxdgdm().equals("0")){
				sb.append("<sfssxdghdq>N</sfssxdghdq>");
			}else{
				sb.append("<sfssxdghdq>Y</sfssxdghdq>");
			}
			
			if(StringUtils.isBlank(vo.getJnsfyjsdm()) || vo.getJnsfyjsdm().equals("0")){
				sb.append("<jnsfygdjzcs>N</jnsfygdjzcs>");
			}else{
				sb.append("<jnsfygdjzcs>Y</jnsfygdjzcs>");
			}
			
			
			sb.append("<zwDm>").append(xmlText(StringUtils.trimToEmpty(vo.getZwdm()))).append("</zwDm>");//职务
			sb.append("<zwMc>").append(xmlText(StringUtils.trimToEmpty(vo.getZwmc()))).append("</zwMc>");			
			sb.append("<zhjzqkDm>").append(xmlText(StringUtils.trimToEmpty(vo.getZhjzqkdm()))).append("</zhjzqkDm>");
			// Angle brackets become their full-width forms before escaping, so the name reaches
			// the server without any &lt; or &gt; entities.
			String zhjzqkmc = StringUtils.trimToEmpty(vo.getZhjzqkmc()).replaceAll("<", "＜").replaceAll(">", "＞");
			sb.append("<zhjzqkMc>").append(xmlText(zhjzqkmc)).append("</zhjzqkMc>");
			sb.append("<byzhgzts>").append(vo.getByzhgzts()).append("</byzhgzts>");
			sb.append("<ycljzcts>").append(vo.getYcljzcts()).append("</ycljzcts>");
			
			sb.append("<srejnqyzf>").append(NumberUtil.doubleToStr(vo.getSrjnqyzf())).append("</srejnqyzf>");
			sb.append("<srejwqyzf>").append(NumberUtil.doubleToStr(vo.getSrjwqyzf())).append("</srejwqyzf>");
			sb.append("<hssrejnqyzf>").append(NumberUtil.doubleToStr(vo.getJnhssreje())).append("</hssrejnqyzf>");
			sb.append("<hssrejwqyzf>").append(NumberUtil.doubleToStr(vo.getJwhssreje())).append("</hssrejwqyzf>");
			sb.append("<kdjse>").append(NumberUtil.doubleToStr(vo.getDjje())).append("</kdjse>");//抵减额
			sb.append("<ygynse>").append(NumberUtil.doubleToStr(vo.getYgyingnse())).append("</ygynse>");
			sb.append("<bnljynse>").append(NumberUtil.doubleToStr(vo.getBnljynse())).append("</bnljynse>");
			// jsjg is appended raw, so a null appears as the text null.
			sb.append("<jsjg>").append(vo.getJsjg()).append("</jsjg>");			
			
			sb.append("</kjgrsdsbgbMxXpzd>");			
			sb.append("</kjgrsdsbgbMx>");
			i++;
			
			// Totals use plain double addition while group sums go through addMany, so 0.1 plus
			// 0.2 here gives 0.30000000000000004 before doubleToStr formats it.
			hzjsVO.setHjSre(hzjsVO.getHjSre() + vo.getSrze());
			hzjsVO.setHjMssdje(hzjsVO.getHjMssdje() + vo.getMssre());
			hzjsVO.setHjYlbxje(hzjsVO.getHjYlbxje() + vo.getJbyanglaobxje());
			hzjsVO.setHjYilbxje(hzjsVO.getHjYilbxje() + vo.getJbyiliaobxje());
			hzjsVO.setHjSybxje(hzjsVO.getHjSybxje() + vo.getSybxje());
			hzjsVO.setHjZfgjjje(hzjsVO.getHjZfgjjje() + vo.getZfgjjje());
			hzjsVO.setHjCcyzje(hzjsVO.getHjCcyzje() + vo.getCcyzje());
			hzjsVO.setHjYxkcdfye(hzjsVO.getHjYxkcdfye() + vo.getYxkcfye());
			hzjsVO.setHjSqkcxmqtje(hzjsVO.getHjSqkcxmqtje() + vo.getQtje());
			hzjsVO.setHjSqkcxmjehj(hzjsVO.getHjSqkcxmjehj() + vo.getHjje());
			hzjsVO.setHjJcfye(hzjsVO.getHjJcfye() + vo.getFdjcfye());
			hzjsVO.setHjZykcdjze(hzjsVO.getHjZykcdjze() + vo.getZykcjze());
			hzjsVO.setHjYnssde(hzjsVO.getHjYnssde() + vo.getYingnssde());
			hzjsVO.setHjYnse(hzjsVO.getHjYnse() + vo.getYingnseje());
			hzjsVO.setHjJmse(hzjsVO.getHjJmse() + vo.getPzjmje());
			hzjsVO.setHjYingkjse(hzjsVO.getHjYingkjse() + vo.getYingkjse());
			hzjsVO.setHjYkjse(hzjsVO.getHjYkjse() + vo.getYikjse());
			hzjsVO.setHjYbtse(hzjsVO.getHjYbtse() + vo.getBqybtseje());
			
			// bgry 1 rows go to the gn totals and all others to gw; the gw branch also adds the
			// six amounts that only the Wj block reports.
			if(vo.getBgry().equals("1")){
				hzjsVO.setXpzd_gn_sreHj(hzjsVO.getXpzd_gn_sreHj() + vo.getSrze());
				hzjsVO.setXpzd_gn_mssdjeHj(hzjsVO.getXpzd_gn_mssdjeHj() + vo.getMssre());
				hzjsVO.setXpzd_gn_ylbxjeHj(hzjsVO	.getXpzd_gn_ylbxjeHj() + vo.getJbyanglaobxje());
				hzjsVO.setXpzd_gn_yilbxjeHj(hzjsVO.getXpzd_gn_yilbxjeHj() + vo.getJbyiliaobxje());
				hzjsVO.setXpzd_gn_sybxjeHj(hzjsVO.getXpzd_gn_sybxjeHj() + vo.getSybxje());
				hzjsVO.setXpzd_gn_zfgjjjeHj(hzjsVO.getXpzd_gn_zfgjjjeHj() + vo.getZfgjjje());
				hzjsVO.setXpzd_gn_ccyzjeHj(hzjsVO.getXpzd_gn_ccyzjeHj() + vo.getCcyzje());
				hzjsVO.setXpzd_gn_yxkcdfyeHj(hzjsVO.getXpzd_gn_yxkcdfyeHj() + vo.getYxkcfye());
				hzjsVO.setXpzd_gn_sqkcxmqtjeHj(hzjsVO.getXpzd_gn_sqkcxmqtjeHj() + vo.getQtje());
				hzjsVO.setXpzd_gn_sqkcxmjehjHj(hzjsVO.getXpzd_gn_sqkcxmjehjHj() + vo.getHjje());
				hzjsVO.setXpzd_gn_jcfyeHj(hzjsVO.getXpzd_gn_jcfyeHj() + vo.getFdjcfye());
				hzjsVO.setXpzd_gn_zykcdjzeHj(hzjsVO.getXpzd_gn_zykcdjzeHj() + vo.getZykcjze());
				hzjsVO.setXpzd_gn_ynssdeHj(hzjsVO.getXpzd_gn_ynssdeHj() + vo.getYingnssde());
				hzjsVO.setXpzd_gn_ynseHj(hzjsVO.getXpzd_gn_ynseHj() + vo.getYingnseje());
				hzjsVO.setXpzd_gn_jmseHj(hzjsVO.getXpzd_gn_jmseHj() + vo.getPzjmje());
				hzjsVO.setXpzd_gn_yingkjseHj(hzjsVO.getXpzd_gn_yingkjseHj() + vo.getYingkjse());
				hzjsVO.setXpzd_gn_ykjseHj(hzjsVO.getXpzd_gn_ykjseHj() + vo.getYikjse());
				hzjsVO.setXpzd_gn_ybtseHj(hzjsVO.getXpzd_gn_ybtseHj() + vo.getBqybtseje());
				hzjsVO.setXpzd_gn_hssreHj(hzjsVO.getXpzd_gn_hssreHj() + vo.getHssreje());
				hzjsVO.setXpzd_gn_gzfdskHj(hzjsVO.getXpzd_gn_gzfdskHj() + vo.getGzfdse());
				hzjsVO.setXpzd_gn_njkceHj(hzjsVO.getXpzd_gn_njkceHj() + vo.getNjje());
				hzjsVO.setXpzd_gn_qtkceHj(hzjsVO.getXpzd_gn_qtkceHj() + vo.getQtje());
			}else{
				hzjsVO.setXpzd_gw_sreHj(hzjsVO.getXpzd_gw_sreHj() + vo.getSrze());
				hzjsVO.setXpzd_gw_mssdjeHj(hzjsVO.getXpzd_gw_mssdjeHj() + vo.getMssre());
				hzjsVO.setXpzd_gw_ylbxjeHj(hzjsVO.getXpzd_gw_ylbxjeHj() + vo.getJbyanglaobxje());
				hzjsVO.setXpzd_gw_yilbxjeHj(hzjsVO.getXpzd_gw_yilbxjeHj() + vo.getJbyiliaobxje());
				hzjsVO.setXpzd_gw_sybxjeHj(hzjsVO.getXpzd_gw_sybxjeHj() + vo.getSybxje());
				hzjsVO.setXpzd_gw_zfgjjjeHj(hzjsVO.getXpzd_gw_zfgjjjeHj() + vo.getZfgjjje());
				hzjsVO.setXpzd_gw_ccyzjeHj(hzjsVO.getXpzd_gw_ccyzjeHj() + vo.getCcyzje());
				hzjsVO.setXpzd_gw_yxkcdfyeHj(hzjsVO.getXpzd_gw_yxkcdfyeHj() + vo.getYxkcfye());
				hzjsVO.setXpzd_gw_sqkcxmqtjeHj(hzjsVO.getXpzd_gw_sqkcxmqtjeHj() + vo.getQtje());
				hzjsVO.setXpzd_gw_sqkcxmjehjHj(hzjsVO.getXpzd_gw_sqkcxmjehjHj() + vo.getHjje());
				hzjsVO.setXpzd_gw_jcfyeHj(hzjsVO.getXpzd_gw_jcfyeHj() + vo.getFdjcfye());
				hzjsVO.setXpzd_gw_zykcdjzeHj(hzjsVO.getXpzd_gw_zykcdjzeHj() + vo.getZykcjze());
				hzjsVO.setXpzd_gw_ynssdeHj(hzjsVO.getXpzd_gw_ynssdeHj() + vo.getYingnssde());
				hzjsVO.setXpzd_gw_ynseHj(hzjsVO.getXpzd_gw_ynseHj() + vo.getYingnseje());
				hzjsVO.setXpzd_gw_jmseHj(hzjsVO.getXpzd_gw_jmseHj() + vo.getPzjmje());
				hzjsVO.setXpzd_gw_yingkjseHj(hzjsVO.getXpzd_gw_yingkjseHj() + vo.getYingkjse());
				hzjsVO.setXpzd_gw_ykjseHj(hzjsVO.getXpzd_gw_ykjseHj() + vo.getYikjse());
				hzjsVO.setXpzd_gw_ybtseHj(hzjsVO.getXpzd_gw_ybtseHj() + vo.getBqybtseje());
				hzjsVO.setXpzd_gw_hssreHj(hzjsVO.getXpzd_gw_hssreHj() + vo.getHssreje());
				hzjsVO.setXpzd_gw_gzfdskHj(hzjsVO.getXpzd_gw_gzfdskHj() + vo.getGzfdse());
				hzjsVO.setXpzd_gw_srejnqyzfHj(hzjsVO.getXpzd_gw_srejnqyzfHj() + vo.getSrjnqyzf());
				hzjsVO.setXpzd_gw_srejwqyzfHj(hzjsVO.getXpzd_gw_srejwqyzfHj() + vo.getSrjwqyzf());
				hzjsVO.setXpzd_gw_hssrejnqyzfHj(hzjsVO.getXpzd_gw_hssrejnqyzfHj() + vo.getJnhssreje());
				hzjsVO.setXpzd_gw_hssrejwqyzfHj(hzjsVO.getXpzd_gw_hssrejwqyzfHj() + vo.getJwhssreje());
				hzjsVO.setXpzd_gw_kdjseHj(hzjsVO.getXpzd_gw_kdjseHj() + vo.getDjje());
				hzjsVO.setXpzd_gw_ygynseHj(hzjsVO.getXpzd_gw_ygynseHj() + vo.getYgyingnse());
				hzjsVO.setXpzd_gw_njkceHj(hzjsVO.getXpzd_gw_njkceHj() + vo.getNjje());
				hzjsVO.setXpzd_gw_qtkceHj(hzjsVO.getXpzd_gw_qtkceHj() + vo.getQtje());
			}
		}
		
		
		//计算要证信息--start---
		yzxxList = new ArrayList<NfSbbYzxx>();
		// yzxxList is rebuilt from the group map only after the loop, so a row that throws leaves
		// it holding the previous call's groups; its order is the map's iteration order.
		Set<Entry<String, NfSbbYzxx>> set = map.entrySet();
		Iterator<Entry<String, NfSbbYzxx>> it = set.iterator();
		while(it.hasNext()) {
			Entry<String, NfSbbYzxx> entry = it.next(); 
			yzxxList.add(entry.getValue());
		}
		//计算要证信息--end---
		return sb.toString();		
	}
	
	/**
	 * 将特殊转义字符转义
	 * @param text 待转换字符串
	 * @return	转义后字符串
	 */
	private static String tszfzy(String text) {
		// & is replaced first so the entities added by later steps are not escaped again: "A&B<C"
		// becomes "A&amp;B&lt;C", whereas escaping < first would give "A&amp;B&amp;lt;C". The text
		// must not be null.
		String result = text.replaceAll("&", "&amp;");
		result = result.replaceAll(">", "&gt;");
		result = result.replaceAll("<", "&lt;");
		result = result.replaceAll("'", "&apos;");
		result = result.replaceAll("\"", "&quot;");
		return result;
	}

	private static String xmlText(String text) {
		// Null passes through unchanged, and StringBuffer.append writes a null String as the text
		// null, so a missing value appears as null inside its element rather than as an empty
		// element.
		return text == null ? null : tszfzy(text);
	}
	private static String getXmlHeader(List<GSmxjsVO> temp, boolean isYkwk) {
		// kjywrmc is the only header value escaped; the other user values are appended unguarded.
		StringBuffer sb = new StringBuffer();
		String kjywrmc = tszfzy(GrsdsCurrentUser.getNsrmc());
		sb.append("<kjywrsbh>").append(GrsdsCurrentUser.getNsrsbh()).append("</kjywrsbh>");
		sb.append("<kjywrmc>").append(kjywrmc).append("</kjywrmc>");
		sb.append("<hyDm>").append(GrsdsCurrentUser.getHydm()).append("</hyDm>");
		sb.append("<djzclxDm>").append(GrsdsCurrentUser.getDjzclx()).append("</djzclxDm>");
		sb.append("<kjywrdjxh>").append(GrsdsCurrentUser.getDjxh()).append("</kjywrdjxh>");
		sb.append("<skssqq>").append(DateUtil.format(GrsdsSbTemplateVariable.getSdqq())).append("</skssqq>");
		sb.append("<skssqz>").append(DateUtil.format(GrsdsSbTemplateVariable.getSdqz())).append("</skssqz>");
		// tbrq1, sbrq, dlsbrq, slrq and lrrq all take the same server date.
		sb.append("<tbrq1>").append(DateUtil.format(GrsdsCurrentUser.getServer_Date())).append("</tbrq1>");
		sb.append("<sbrq>").append(DateUtil.format(GrsdsCurrentUser.getServer_Date())).append("</sbrq>");
		sb.append("<dlsbrq>").append(DateUtil.format(GrsdsCurrentUser.getServer_Date())).append("</dlsbrq>");
		// The same row count as kjrs in sbtj's business parameters.
		sb.append("<kjrs>").append(temp.size()).append("</kjrs>");
		sb.append("<fddbrfzrxm></fddbrfzrxm>");
		sb.append("<jbrxm></jbrxm>");
		sb.append("<slrxm></slrxm>");
		sb.append("<slrDm></slrDm>");
		sb.append("<dljgbsrxm></dljgbsrxm>");
		sb.append("<dljbrzyzjhm></dljbrzyzjhm>");
		sb.append("<slrq>").append(DateUtil.format(GrsdsCurrentUser.getServer_Date())).append("</slrq>");
		sb.append("<lrrq>").append(DateUtil.format(GrsdsCurrentUser.getServer_Date())).append("</lrrq>");
		sb.append("<slswjgDm>").append(GrsdsCurrentUser.getZgswjgbm()).append("</slswjgDm>");
		sb.append("<slswjgMc></slswjgMc>");
		sb.append("<sblxDm>").append(GrsdsCurrentUser.getSblxdm()).append("</sblxDm>");
		sb.append("<kjywrsshybz>0</kjywrsshybz>");
		sb.append("<dljg></dljg>");
		sb.append("<ssglyDm>").append(GrsdsCurrentUser.getSsglyDm()).append("</ssglyDm>");
		// Converts the isYkwk flag into Y or N; this element is the only place it is used.
		sb.append("<ykwk>").append(isYkwk?"Y":"N").append("</ykwk>");
		
		return sb.toString();
	}


}
