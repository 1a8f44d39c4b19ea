/*
 * Builds, sends and reads back SOAP calls to a remote tax web service through Axis2, with one
 * configured client per instance. A constructor records the task identifiers and calls initHeader,
 * which picks the endpoint, sets gzip, proxy, HTTP version and timeout on the shared options, and
 * attaches identity headers taken from CurrentUser. Callers build a request body from the template
 * with the getRequestXML family, pass it to setRequestXml, then call processRequest, which retries
 * with a toggled HTTP version and then toggled gzip and persists whichever setting worked. The raw
 * reply stays in result for getResult, getDefaultResult, getValueByRgx and getSingleNodeValue to
 * pick apart. processUpload and processDownLoad send document-style MTOM messages through a
 * separate client that reuses the same options.
 */
package com.mitetia.etax.bizcall.pub;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.xtsz.model.XtcsVO;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.PropertiesConfigManager;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.ExceptionUtil;
import com.mitetia.etp.common.ResultXmlResolvingUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;

import craky.util.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.xml.namespace.QName;

import org.apache.axiom.attachments.utils.IOUtils;
import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.om.OMText;
import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.rpc.client.RPCServiceClient;
import org.apache.axis2.transport.http.HttpTransportProperties;
import org.apache.commons.httpclient.ConnectTimeoutException;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Instances hold mutable call state: options is shared by invokeWs, processUpload and
 * processDownLoad, so a protocol, gzip, SOAP-version or MTOM change made by one call stays in
 * force for later calls on the same instance.
 */
public class PubWebServiceImpl {
	private final Logger logger = Logger.getLogger(PubWebServiceImpl.class);

	private RPCServiceClient serviceClient;
	private Options options;
	/**
	 * When non-null, initHeader takes proxy settings from this map instead of the config file or
	 * database; only the map constructor sets it, before initHeader runs.
	 */
	private HashMap<String, String> agency_map = null;
	private EndpointReference targetEPR;
	/**
	 * Raw first string returned by the last invokeWs call, kept before parsing so callers can read
	 * fields the status flag does not carry; null until a call returns.
	 */
	private String result;
	private String taxmatter;
	/**
	 * Must be set through setRequestXml before processRequestFlag; null or empty makes that method
	 * return "0" without contacting the service, and its tokenid element is rewritten before each
	 * send.
	 */
	private String requestXml;
	private String djxh;
	//任务类型
	private String tasktype;
	
	/**
	 * Request template under the data directory, read again from disk by every getRequestXML
	 * variant, so edits to the file take effect without a restart.
	 */
	private final static String WEBSERVICE_XMLFILEPATH = EtpConst.DATA_DIR
				+ EtpConst.FILE_SEP
				+ "jkmb"
				+ EtpConst.FILE_SEP
				+ "WebServiceXMLMB.xml";
	/**
	 * Read once when the class loads; webserviceurl_ws serves a few taxmatter values chosen in
	 * initHeader, webserviceurl all others.
	 */
	private final static String webserviceurl = PropertiesConfigManager.getProperty("webserviceurl", "");
	private final static String webserviceurl_ws = PropertiesConfigManager.getProperty("webserviceurl_ws", "");
	/**
	 * webserviceMethod and targetNamespace together form the QName of the RPC operation in
	 * invokeWs; targetNamespace also names the upload element in processUpload.
	 */
	private final static String webserviceMethod = PropertiesConfigManager.getProperty("webserviceMethod", "");
	private final static String targetNamespace = PropertiesConfigManager.getProperty("targetNamespace", "");
	/**
	 * 180000 ms, that is 180 seconds, passed unchanged to options.setTimeOutInMilliSeconds.
	 */
	public final static int DEFAULT_TIME_OUT = 180000;

	/**
	 * Leaves taxmatter, tasktype and djxh null, so initHeader selects webserviceurl as the
	 * endpoint.
	 */
	public PubWebServiceImpl() {
		initHeader(DEFAULT_TIME_OUT);
	}
	
	/**
	 * Takes djxh explicitly; the other constructors read it from CurrentUser. The nsrnbm header is
	 * always CurrentUser.get_Djxh(), so with this constructor the djxh and nsrnbm headers can
	 * differ.
	 */
	public PubWebServiceImpl(String taxmatter, String tasktype,
			String djxh) throws AxisFault {
		super();
		this.taxmatter = taxmatter;
		this.tasktype = tasktype;
		this.djxh = djxh;
		initHeader(DEFAULT_TIME_OUT);
	}


	public PubWebServiceImpl(String taxmatter, String tasktype) throws AxisFault {
		super();
		this.taxmatter = taxmatter;
		this.tasktype = tasktype;
		this.djxh = CurrentUser.get_Djxh();
		initHeader(DEFAULT_TIME_OUT);
	}
	
	public PubWebServiceImpl(String taxmatter, String tasktype,int timeOut) throws AxisFault {
		super();
		this.taxmatter = taxmatter;
		this.tasktype = tasktype;
		this.djxh = CurrentUser.get_Djxh();
		initHeader(timeOut);
	}
	
	/**
	 * Only constructor that sets agency_map, so only it can bypass the configured proxy source.
	 */
	public PubWebServiceImpl(String taxmatter, String tasktype,int timeOut,HashMap<String, String> map) throws AxisFault {
		super();
		this.taxmatter = taxmatter;
		this.tasktype = tasktype;
		this.djxh = CurrentUser.get_Djxh();
		this.agency_map = map;
		initHeader(timeOut);
	}

	/**
	 * 初始化头部消息，不可变更的默认头部
	 * 
	 * @param timeOut
	 *
	 */
 	private void initHeader(int timeOut) {
		// An AxisFault here is only printed; the constructor still returns normally.
		try {
			serviceClient = new RPCServiceClient();
			// Example: taxmatter "clientsqCoreService", "queryWsInitDataService" or any value
			// starting with "sssq" goes to webserviceurl_ws; null or any other value goes to
			// webserviceurl. The null check keeps startsWith from throwing.
			if("clientsqCoreService".equals(this.taxmatter)){
				targetEPR = new EndpointReference(webserviceurl_ws);
			} else if ("queryWsInitDataService".equals(this.taxmatter) || (this.taxmatter != null && this.taxmatter.startsWith("sssq"))) {
				targetEPR = new EndpointReference(webserviceurl_ws);
			} else {
				targetEPR = new EndpointReference(webserviceurl);
			}
			options = serviceClient.getOptions();
			// Any gzip value other than exactly "false", including a missing key, turns on both
			// request compression and accepting compressed replies; saveGzipValue later writes the
			// working value back to the same key.
			Config config = new Config(EtpConst.CONFIG_DIR+"/tbkg.properties");
			String gzip = config.getProperty("gzip");
			options.setProperty("transport.http.gzipRequest", "false".equals(gzip) ? Boolean.FALSE : Boolean.TRUE);
			options.setProperty("transport.http.acceptGzip", "false".equals(gzip) ? Boolean.FALSE : Boolean.TRUE);
			options.setProperty("__CHUNKED__", Boolean.FALSE);
			options.setTo(targetEPR);
			/**
			 * 系统参数设置
			 */
			if (agency_map == null) {
				if (CurrentUser.isNewVersion()) { // 是否是新版本的环境
					setPropertyFromConfig();
				} else {
					setProperty();
				}
			} else {
				setTestProperty(agency_map);
			}
			//设定超时时间
			options.setTimeOutInMilliSeconds(timeOut);
				
			// Header values are read from CurrentUser once, here, so later changes such as a new
			// token do not reach the headers; processRequestFlag patches the token into the body
			// instead.
			serviceClient.addStringHeader(new QName("preifx", "username", "Ns"),
					CurrentUser.get_Yhbh());
			serviceClient.addStringHeader(new QName("preifx", "password", "Ns"),
					CurrentUser.get_Password());
			serviceClient.addStringHeader(new QName("preifx", "taxmatter", "Ns"), taxmatter);
			serviceClient.addStringHeader(new QName("preifx", "tokenid", "Ns"),
					CurrentUser.getTokenid());
			serviceClient.addStringHeader(new QName("preifx", "usertype", "Ns"),
					CurrentUser.get_UserType());
			serviceClient.addStringHeader(new QName("preifx",
					"mancertificatetype", "Ns"), CurrentUser
					.get_ManCertificateType());
			serviceClient.addStringHeader(new QName("preifx", "causer", "Ns"),
					CurrentUser.get_CAUser());
			serviceClient.addStringHeader(new QName("preifx", "djxh", "Ns"), djxh);
			serviceClient.addStringHeader(new QName("preifx", "nsrnbm", "Ns"), CurrentUser.get_Djxh());
			serviceClient.addStringHeader(new QName("preifx", "nsrbm", "Ns"), CurrentUser.getNsrbm());
			serviceClient.addStringHeader(new QName("preifx", "nsrsbh", "Ns"), CurrentUser.get_Nsrsbh());
			serviceClient.addStringHeader(new QName("preifx", "nsrmc", "Ns"), CurrentUser.get_Nsrmc());
			serviceClient.addStringHeader(new QName("preifx", "tasktype", "Ns"), tasktype);
			serviceClient.addStringHeader(new QName("preifx", "qdbm", "Ns"), "11");
			serviceClient.addStringHeader(new QName("preifx", "xzqhdm", "Ns"), CurrentUser.get_Xzqhdm());
		} catch (AxisFault e) {
			e.printStackTrace();
		}
	}
	/**
	 * 获得单节点信息
	 * @param xml
	 * @param xPath
	 * @return
	 */
	public String getSingleNodeValue(String xml, String xPath) {
		// Returns "" when the lookup throws; if the lookup returns null, String.valueOf yields the
		// text "null" rather than "".
		String str = "";
		Object obj;
		try {
			obj = VtdXmlOperateUtil.selectByXpath(xml, xPath);
			str = String.valueOf(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}
	
	/**
	 * 通过正则表达式提取xml返回值（NSRBM信息和错误信息）中的有用信息，截取的字段是第一个出现的值
	 * 如：[<nsrbm>123456789012345</nsrbm>]，截取结果为：123456789012345
	 * 如：[<errorcode>32</errorcode><errorType>Exception</errorType><errormsg>错误信息</errormsg>]，截取结果为：32
	 * @param xml
	 * @return
	 */
	public String getValueByRgx(String xml, String regex){
		// The regex needs at least one capturing group, since group(1) is read; only the first
		// match counts. Example: regex "<nsrbm>(.*?)</nsrbm>" on "<nsrbm>123</nsrbm>" gives "123";
		// no match gives "".
		String res = "";
		if(StringUtils.isBlank(xml) || StringUtils.isBlank(regex)){
			return res;
		}
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(xml);
		if(m.find()){
			res = m.group(1);
		}
		return res;
	}
	
	/**
	 * 获取默认格式的返回数据（Map格式的列表）
	 * @param xml
	 * @return
	 */
	public List<Map<String, String>> getDefaultResult(String xml){
		 // Builds one map per item under the returntype body using string splitting, not XML
		 // parsing; on any exception the error is logged and the items parsed so far are returned.
		 List<Map<String, String>> result = new ArrayList<Map<String, String>>();
		 if(StringUtils.isBlank(xml)){
			 return result;
		 }
		try {
			Object obj = VtdXmlOperateUtil.selectByXpathWithVTDNav(VtdXmlOperateUtil.getVTDNav(xml), "/tirippackage/returntype/body/item");
            if(obj != null){
            	@SuppressWarnings("unchecked")
				List<VtdSelectResultWrapper> list = (List<VtdSelectResultWrapper>) obj;
				if(list == null || list.isEmpty()) return result;
           		 String str = "";
           		for(VtdSelectResultWrapper wrap: list){
	           			 str = wrap.getText();
	           			 //生成map
	           			 if(!StringUtils.isBlank(str)){
	           				// Trace: "<item><a>1</a><b></b></item>" loses its item tags, then
	           				// splitting on a closing tag followed by one more character gives
	           				// "<a>1" and "b></b>"; these become a=1 and b=null (an empty value
	           				// maps to null).
	           				str = str.replaceAll("<\\/?item>", "");
	           				String[] allnodes = str.split("</.+?>[<?]");
	           				Map<String, String> map = new HashMap<String, String>();
	           				for(String s : allnodes){
	           					// Keys are lower-cased, so "NSRBM" and "nsrbm" collide and the
	           					// later one wins; a value that itself contains ">" is cut at that
	           					// character.
	           					String[] sss = s.split(">");
	           					if(sss.length == 1){
	           						map.put(sss[0].toLowerCase().trim(), null);
	           					} else if (sss.length > 1){
	           						map.put(sss[0].toLowerCase().trim().replaceAll("<", ""), sss[1].trim().replaceAll("</.*", "").equals("") ? null : sss[1].trim().replaceAll("</.*", ""));
	           					}
	           				}
	           				result.add(map);
           				 }
           			 }
             	}
            } catch (Exception e) {
        		logger.error("getDefaultResult error! " + e.getMessage());
        	}
		return result;
	}
	
	/**
	 * @param sssqlsh
	 * @param filePath 
	 * @return
	 */
	public Map<String, String> processUpload(String sssqlsh, String filePath){
		// Sends an upload element holding xzqhdm, sssqlsh, djxh and the file as an optimized
		// binary node, so the file travels as an MTOM attachment. Reply fields jdlj, returnCode
		// and returnMsg are matched case-insensitively; absent ones are simply missing from the
		// map, and an AxisFault leaves it empty.
		Map<String, String> map = new HashMap<String, String>();
		OMFactory fac = OMAbstractFactory.getOMFactory();
		OMNamespace omNs = fac.createOMNamespace(targetNamespace, "fd");
		OMElement data = fac.createOMElement("upload", omNs);
		
		OMElement fileContent = fac.createOMElement("fileContent", omNs);
		FileDataSource dataSource = new FileDataSource(new File(filePath));
		DataHandler expectedDH = new DataHandler(dataSource);
		OMText textData = fac.createOMText(expectedDH, true);
	 	fileContent.addChild(textData);
		
		OMElement sssqlshOm = fac.createOMElement("sssqlsh", omNs);
		sssqlshOm.setText(sssqlsh);
		OMElement djxhOm = fac.createOMElement("djxh", omNs);
		djxhOm.setText(CurrentUser.get_Djxh());
		OMElement xzqhdmOm = fac.createOMElement("xzqhdm", omNs);
		xzqhdmOm.setText(CurrentUser.get_Xzqhdm());
		data.addChild(xzqhdmOm);
		data.addChild(sssqlshOm);
		data.addChild(djxhOm);
		data.addChild(fileContent);
		OMElement ome;
		try {
			// These calls change the shared options in place, so the SOAP 1.1 envelope URI and
			// enableMTOM remain set for any later invokeWs on this instance.
			options.setSoapVersionURI("http://schemas.xmlsoap.org/soap/envelope/");
			options.setTo(targetEPR);
			options.setProperty("enableMTOM", "true");
			options.setTransportInProtocol("http");
			// The string headers added in initHeader belong to serviceClient, not to this new
			// client, so this message does not carry them.
			ServiceClient sender = new ServiceClient();
			sender.setOptions(options);
			ome = sender.sendReceive(data);
			// The fields are expected two levels down: the first child of the reply element, then
			// its first child, whose children are scanned.
			Iterator<OMElement> it = ome.getFirstElement().getFirstElement().getChildren();
			String jdlj = "";
			String returnCode = "";
			String returnMsg = "";
			while (it.hasNext()) {
				OMElement el = it.next();
				if(el.getLocalName().equalsIgnoreCase("jdlj")){
					jdlj = StringUtils.trimToEmpty(el.getText());
					map.put("jdlj", jdlj);
				} else if(el.getLocalName().equalsIgnoreCase("returnCode")){
					returnCode = StringUtils.trimToEmpty(el.getText());
					map.put("returnCode", returnCode);
				} else if(el.getLocalName().equalsIgnoreCase("returnMsg")){
					returnMsg = StringUtils.trimToEmpty(el.getText());
					map.put("returnMsg", returnMsg);
				}
			}
		} catch (AxisFault e) {
			e.printStackTrace();
		}
		return map;
	}
	
	/**
	 * @param jdlj
	 * @return
	 */
	public Map<String, String> processDownLoad(String jdlj, String bdlj){
		// Uses a fixed namespace rather than targetNamespace. Return codes go into the map; the
		// binary under the file element is written to the local path bdlj, replacing any existing
		// file there.
		Map<String, String> map = new HashMap<String, String>();
		OMFactory fac = OMAbstractFactory.getOMFactory();
		OMNamespace omNs = fac.createOMNamespace("http://webservice.com", "fd");
		OMElement data = fac.createOMElement("download", omNs);
		OMElement jdljOm = fac.createOMElement("jdlj", omNs);
		jdljOm.setText(jdlj);
		data.addChild(jdljOm);
		OMElement ome;
		try {
			options.setSoapVersionURI("http://schemas.xmlsoap.org/soap/envelope/");
			options.setTo(targetEPR);
			options.setProperty("enableMTOM", "true");
			options.setTransportInProtocol("http");
			ServiceClient sender = new ServiceClient();
			sender.setOptions(options);
			ome = sender.sendReceive(data);
			OMText binaryNode = null;
			String returnCode = "";
			String returnMsg = "";
			Iterator<OMElement> it = ome.getFirstElement().getFirstElement().getChildren();
			while (it.hasNext()) {
				OMElement el = it.next();
				if(el.getLocalName().equalsIgnoreCase("returnCode")){
					returnCode = StringUtils.trimToEmpty(el.getText());
					map.put("returnCode", returnCode);
				} else if(el.getLocalName().equalsIgnoreCase("returnMsg")){
					returnMsg = StringUtils.trimToEmpty(el.getText());
					map.put("returnMsg", returnMsg);
				} else if(el.getLocalName().equalsIgnoreCase("file")){
					binaryNode = (OMText) el.getFirstOMChild();
				}
			}
			// With no file element in the reply, only the return codes come back and nothing is
			// written.
			if (binaryNode == null) {
				return map;
			}
			binaryNode.setOptimize(true);
			DataHandler actualDH = (DataHandler) binaryNode.getDataHandler();
			// The whole attachment is read into memory as one byte array before it is written out.
			FileOutputStream imageOutStream = new FileOutputStream(bdlj);
			InputStream is = actualDH.getInputStream();
			imageOutStream.write(IOUtils.getStreamAsByteArray(is));
			imageOutStream.close();
		} catch (AxisFault e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * 调用Webservice接口（参数以@header标签形式传入，“requestxml”请求报文参数以字符串形式传入），返回是否调用失败的标志，true为成功调用并返回正常结果；
	 * 特别说明：调用接口异常时（调用接口通信失败），系统会自动更换Http Version后再次调用接口。
	 * @return
	 */
	public boolean processRequest(){
		// Trace: first flag "3" makes changeGzipType flip compression; a second flag "1" saves
		// that gzip value and returns true. Flag "2" returns false at once, without the gzip
		// retry. Because processRequestFlag already retries with the other HTTP version, one call
		// here can reach invokeWs up to four times. An empty requestXml gives "0" twice and ends
		// false.
		String flag = processRequestFlag();
		if("1".equals(flag)) {
			return true;
		}else if("2".equals(flag)){
			return false;
		}else if("3".equals(flag) || "0".equals(flag)){
			logger.info("修改压缩方式 尝试调用");
			changeGzipType();
			flag = processRequestFlag();
			if("1".equals(flag)) {
				//修改gzip成功后保存压缩类型
				saveGzipValue();
				return true;
			}else if("2".equals(flag)){
				return false;
			}else if("3".equals(flag) || "0".equals(flag)){
				logger.info("====尝试调用结束，服务连接超时！====");
				return false;
			}
		}
		return false;
	}
	
	/**
	 * 调用Webservice接口（参数以@header标签形式传入，“requestxml”请求报文参数以字符串形式传入）
	 * @return
	 */
	public String processRequestFlag(){
		// Returns the flag parsed from the reply, or "0" when requestXml is missing or both
		// HTTP-version attempts fail; failures set CurrentUser's error code and message as their
		// only report.
		String res = "0";
		try {
			if(!"".equals(requestXml) && requestXml != null){
				//更新xml中的tokenid为header中的tokenid
				requestXml = requestXml.replaceFirst("<tokenid>(.+?|\\s*)</tokenid>", "<tokenid>" + StringUtils.trimToEmpty(CurrentUser.getTokenid()) + "</tokenid>");
			} else {
				// Sets only the message, not the code, and returns "0", which processRequest
				// treats as a case to retry.
				CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000000"));
				return res;
			}
			res = invokeWs();
			//保存本次用到的HTTP版本号
			saveRealHttpVersion();
		} catch(AxisFault e){
			//重新请求时改变HTTP版本号
			logger.info("可能是协议版本号不正确  更换协议版本号再次调用");
			try {
				// A fault on the first attempt flips HTTP/1.0 and HTTP/1.1 and tries once more; a
				// second fault is mapped to an error code by manageExceptionMsg and res stays "0".
				changeHttpVersion();
				res = invokeWs();
				//保存本次用到的HTTP版本号
				saveRealHttpVersion();
			} catch (AxisFault e2) {
				manageExceptionMsg(e2);
			} catch (UnsupportedEncodingException e3) {
				// URLEncoder is only asked for UTF-8, a charset every Java runtime must support,
				// so this branch is not expected to run.
				logger.error(e3.getCause());
				CurrentUser.setErrorCode("90000008");
				CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000008"));
			}
		} catch (UnsupportedEncodingException e2) {
			logger.error(e2.getCause());
			CurrentUser.setErrorCode("90000008");
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000008"));
		}
		return res;
	}

	/**
	 * 添加Header参数信息
	 * @param name
	 * @param value
	 * @return
	 */
	public boolean updateStringHeader(String name, String value){
		boolean res = false;
		try {
			// Adds a header with the same namespace and prefix as those set in initHeader; a fault
			// is only printed.
			serviceClient.addStringHeader(new QName("preifx", name, "Ns"),
					value);
		} catch (AxisFault e) {
			e.printStackTrace();
		}
		return res;
	}
	
	/**
	 * 通过xpath向xml添加node
	 * @param xml
	 * @return
	 */
	public String addXmlNode(String xml, List<Map<String, String>> params, String xpath, String nodeName){
		// Builds CDATA-wrapped nodes from params and hands them to VtdXmlOperateUtil.updateNode at
		// xpath; on any exception the input xml comes back unchanged.
		try {
			//生成待插入的节点
			String paramsNode = generateParamNodes(params, nodeName);
			xml = VtdXmlOperateUtil.updateNode(xml, paramsNode, xpath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return xml;
	}
	
	/**
	 * 通过xpath向xml添加node(static)
	 * @param xml
	 * @return
	 */
	public static String addXmlNode(String xml, Map<String, String> param, String xpath, String nodeName){
		// Static single-map form of addXmlNode, wrapping param in a one-element list.
		try {
			List<Map<String, String>> params = new ArrayList<Map<String, String>>();
			params.add(param);
			//生成待插入的节点
			String paramsNode = generateParamNodes(params, nodeName);
			xml = VtdXmlOperateUtil.updateNode(xml, paramsNode, xpath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return xml;
	}
	
	/**
	 * 把给定的参数经过模板转化成请求报文(目前系统默认xpath值为：/tirippackage/businesscontent,默认nodeName为：item)
	 * @param param
	 * @return
	 */
	public String getDefaultRequestXML(Map<String, String> param){
		return getRequestXML(param, "/tirippackage/businesscontent", "item");
	}
	
	/**
	 * 给定模板格式的多组参数，生成请求报文（目前系统默认xpath值为：/tirippackage/businesscontent,默认nodeName为：item）
	 * @param params
	 * @return
	 */
	public String getDefaultRequestXML(List<Map<String, String>> params){
		return getRequestXML(params, "/tirippackage/businesscontent", "item");
	}
	
	/**
	 * 生成CDATA格式请求报文(目前系统默认xpath值为：/tirippackage/businesscontent,默认nodeName为：item)
	 * @param param
	 * @return
	 */
	public static String getDefaultRequestXMLWithCDATA(Map<String, String> param){
		return getRequestXMLWithCDATA(param, "/tirippackage/businesscontent", "item");
	}
	
	/**
	 * 把给定的参数经过模板转化成请求报文，param参数名请参照模板文件
	 * @param param
	 * @param xpath
	 * @return
	 */
	public String getRequestXML(Map<String, String> param, String xpath, String nodeName){
		List<Map<String, String>> params = new ArrayList<Map<String, String>>();
		params.add(param);
		return getRequestXML(params, xpath, nodeName);
	}
	
	/**
	 * 生成CDATA格式请求报文
	 * @param param
	 * @return
	 */
	public static String getRequestXMLWithCDATA(Map<String, String> param, String xpath, String nodeName){
		List<Map<String, String>> params = new ArrayList<Map<String, String>>();
		params.add(param);
		return getRequestXMLWithCDATA(params, xpath, nodeName);
	}
	
	/**
     * 给定模板格式的多组参数，生成请求报文，nodeName默认为：item
     * @param params
     * @param xpath
     * @return
     */
	public static String getRequestXML(List<Map<String, String>> params, String xpath) {
		return getRequestXML(params, xpath, "item");
	}
	
	/**
	 * 给定模板格式的多组参数，生成请求报文
	 * @param params
	 * @param xpath
	 * @param nodeName
	 * @return
	 */
	public static String getRequestXML(List<Map<String, String>> params, String xpath, String nodeName) {
		// On a generation or update failure the untouched template is returned, so callers cannot
		// tell failure apart from success by the result alone.
		String xml = FileUtil.fileToString(WEBSERVICE_XMLFILEPATH, null);
		try {
			//生成待插入的节点
			String paramsNode = generateParamNodes(params, nodeName);
			xml = VtdXmlOperateUtil.updateNode(xml, paramsNode, xpath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return xml;
	}

	/**
	 * 生成CDATA格式的请求报文
	 * @param params
	 * @param xpath
	 * @param nodeName
	 * @return
	 */
	public static String getRequestXMLWithCDATA(List<Map<String, String>> params, String xpath, String nodeName) {
		String xml = FileUtil.fileToString(WEBSERVICE_XMLFILEPATH, null);
		try {
		//生成待插入的节点
		String paramsNode = generateParamNodesWithCDATA(params, nodeName, true);
		xml = VtdXmlOperateUtil.updateNode(xml, paramsNode, xpath);
		} catch (Exception e) {
		e.printStackTrace();
		}
		return xml;
	}
	
	/**
	 * 获得标准的webservice请求模板报文
	 * @return
	 */
	public static String getEmptyRequestXML(){
		return FileUtil.fileToString(WEBSERVICE_XMLFILEPATH, null);
	}
	
	/**
	 * 生成接口调用参数节点，带CDATA标签
	 * @param params
	 * @return
	 */
	private static String generateParamNodes(List<Map<String, String>> params, String nodeName){
		// Example: [{"Nsrsbh":"x","Bz":"<NULL>"}] gives
		// "<item><nsrsbh><![CDATA[x]]></nsrsbh><bz><![CDATA[]]></bz></item>". A null or empty list
		// gives one empty item; a list holding only null or empty maps gives "". Child order
		// follows the map's own iteration order.
		String nodeText = "";
		if(params == null || params.isEmpty()){
			return "<" + nodeName + "></" + nodeName + ">";
		} else {
			for(Map<String, String> map : params){
				if(map == null || map.isEmpty()) continue;
				nodeText += "<" + nodeName + ">";
				for(Iterator<Map.Entry<String, String>> it = map.entrySet().iterator(); it.hasNext();){
	                Map.Entry<String, String> entry = it.next();
	                String val = "";
                	// Both null and the literal "<NULL>" (after trimming) become an empty value.
                	if(entry.getValue() != null && !entry.getValue().trim().equals("<NULL>"))
                		val = entry.getValue();
	                nodeText += "<" + entry.getKey().toLowerCase() + ">" + "<![CDATA[" + val + "]]>" + "</" + entry.getKey().toLowerCase() + ">";
				}
				nodeText += "</" + nodeName + ">";
			}
		}
		return nodeText;
	}
	
	/**
	 * 生成接口调用参数节点   withCDATA为true时带CDATA标签，为false时不带CDATA标签
	 * @param params
	 * @return
	 */
	private static String generateParamNodesWithCDATA(List<Map<String, String>> params, String nodeName,boolean withCDATA){
		// The one call site in this class passes true; with false, values would be written raw
		// between the tags.
		String nodeText = "";
		if(params == null || params.isEmpty()){
			return "<" + nodeName + "></" + nodeName + ">";
		} else {
			for(Map<String, String> map : params){
				if(map == null || map.isEmpty()) continue;
				nodeText += "<" + nodeName + ">";
				for(Iterator<Map.Entry<String, String>> it = map.entrySet().iterator(); it.hasNext();){
	                Map.Entry<String, String> entry = it.next();
	                String val = "";
                	if(entry.getValue() != null && !entry.getValue().trim().equals("<NULL>"))
                		val = entry.getValue();
                	if(withCDATA){
                		 nodeText += "<" + entry.getKey().toLowerCase() + ">" + "<![CDATA[" + val + "]]>" + "</" + entry.getKey().toLowerCase() + ">";
                	} else {
                		nodeText += "<" + entry.getKey().toLowerCase() + ">" +  val  + "</" + entry.getKey().toLowerCase() + ">";
                	}
	               
				}
				nodeText += "</" + nodeName + ">";
			}
		}
		return nodeText;
	}
	
	/**
	 * 读取系统配置信息
	 *
	 */
	private void setPropertyFromConfig() {
		//设置Http Protocol Version
		if(EtpApp.getCshxxconfig().getProperty("http_version") != null && StringUtils.isNotBlank(EtpApp.getCshxxconfig().getProperty("http_version"))){
			options.setProperty("__HTTP_PROTOCOL_VERSION__", EtpApp.getCshxxconfig().getProperty("http_version"));
		} else {
			options.setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.1");
		}
		HttpTransportProperties.ProxyProperties proxyProperties = new HttpTransportProperties.ProxyProperties();
		if (EtpApp.getCshxxconfig().getProperty("use_agency") != null && "true".equals(EtpApp.getCshxxconfig().getProperty("use_agency"))) {
			logger.info("USER agency=------------------------");
			//设置代理服务器IP
			proxyProperties.setProxyName(EtpApp.getCshxxconfig().getProperty("agency_ip"));
			logger.info("AGENCY_IP_CSBM:" + EtpApp.getCshxxconfig().getProperty("agency_ip"));
			
			//设置代理端口
			proxyProperties.setProxyPort(StringUtils.isNotBlank(EtpApp.getCshxxconfig().getProperty("agency_port")) ? Integer.parseInt(EtpApp.getCshxxconfig().getProperty("agency_port")) : 0);
			logger.info("AGENCY_PORT_CSBM:" + EtpApp.getCshxxconfig().getProperty("agency_port"));
			
			//设置认证用户名
			proxyProperties.setUserName(EtpApp.getCshxxconfig().getProperty("agency_username"));
			logger.info("AGENCY_USERNAME_CSBM:" + EtpApp.getCshxxconfig().getProperty("agency_username"));
			
			//设置认证密码
			proxyProperties.setPassWord(EtpApp.getCshxxconfig().getProperty("agency_password"));
			logger.info("AGENCY_PASSWORD_CSBM:******");
			
			//设置basic认证信息
			if(StringUtils.isNotBlank(EtpApp.getCshxxconfig().getProperty("agency_password"))){
				HttpTransportProperties.Authenticator authenticator = new HttpTransportProperties.Authenticator();
				authenticator.setUsername(proxyProperties.getUserName());
				authenticator.setPassword(proxyProperties.getPassWord());
				authenticator.setHost(proxyProperties.getProxyHostName());
				logger.info("basic conn agency_password:******" + "name:" + authenticator.getUsername() + "host:" + authenticator.getHost());
				options.setProperty("_NTLM_DIGEST_BASIC_AUTHENTICATION_", authenticator);
			}
			
			options.setProperty("PROXY", proxyProperties);
			// Any proxied call starts on HTTP/1.0, overriding the configured version.
			options.setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
		}
	}
	
	/**
	 * Database variant of setPropertyFromConfig: parameter 009 holds the HTTP version, 010 equal
	 * to "true" turns on the proxy, and 005 to 008 hold its settings, all read through
	 * yhsqService.
	 */
	private void setProperty(){
		//设置Http Protocol Version
		XtcsVO xtcsVO = new XtcsVO();
		xtcsVO.setCsbm("009");
		xtcsVO.setXybz("1");
		XtcsVO xtcsVos = SpringBeanManager.yhsqService.queryXtcs(xtcsVO);
		if (xtcsVos != null && StringUtils.isNotBlank(xtcsVos.getCsz())) {
			options.setProperty("__HTTP_PROTOCOL_VERSION__", xtcsVos.getCsz());
		} else {
			options.setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.1");
		}
		
		XtcsVO xtcsVO1 = new XtcsVO();
		xtcsVO1.setCsbm("010");
		xtcsVO1.setXybz("1");
		XtcsVO xtcsVos1 = SpringBeanManager.yhsqService.queryXtcs(xtcsVO1);
		HttpTransportProperties.ProxyProperties proxyProperties = new HttpTransportProperties.ProxyProperties();
		if (xtcsVos1 != null && "true".equals(xtcsVos1.getCsz())) {
			logger.info("USER agency=------------------------");
			List<XtcsVO> vos = SpringBeanManager.yhsqService.queryAllXtcs();
			boolean useProxyNameAndPassword = false;
			// 005 代理IP，006 代理端口，007 认证用户名，008 认证密码
			for (XtcsVO tmp : vos) {
				// Unlike port, user and password, the proxy host is applied even when blank.
				if ("005".equals(tmp.getCsbm())) {
					logger.info("AGENCY_IP_CSBM:" + tmp.getCsz());
					proxyProperties.setProxyName(tmp.getCsz());
					continue;
				}
				if ("006".equals(tmp.getCsbm())
						&& StringUtils.isNotBlank(tmp.getCsz())) {
					// A non-numeric port throws NumberFormatException out of initHeader, as in
					// setPropertyFromConfig.
					proxyProperties.setProxyPort(Integer.parseInt(tmp.getCsz()));
					logger.info("AGENCY_PORT_CSBM:" + tmp.getCsz());
					continue;
				}
				if ("007".equals(tmp.getCsbm())
						&& StringUtils.isNotBlank(tmp.getCsz())) {
					proxyProperties.setUserName(tmp.getCsz());
					logger.info("AGENCY_USERNAME_CSBM:" + tmp.getCsz());
					continue;
				}
				if ("008".equals(tmp.getCsbm())
						&& StringUtils.isNotBlank(tmp.getCsz())) {
					proxyProperties.setPassWord(tmp.getCsz());
					logger.info("AGENCY_PASSWORD_CSBM:******");
					useProxyNameAndPassword = true;
				}
			}
			
			//设置basic认证信息
			if(useProxyNameAndPassword){
				HttpTransportProperties.Authenticator authenticator = new HttpTransportProperties.Authenticator();
				authenticator.setUsername(proxyProperties.getUserName());
				authenticator.setPassword(proxyProperties.getPassWord());
				authenticator.setHost(proxyProperties.getProxyHostName());
				logger.info("basic conn agency_password:******" + "name:" + authenticator.getUsername() + "host:" + authenticator.getHost());
				options.setProperty("_NTLM_DIGEST_BASIC_AUTHENTICATION_", authenticator);
			}
			
			options.setProperty("PROXY", proxyProperties);
			options.setProperty(
					"__HTTP_PROTOCOL_VERSION__",
					"HTTP/1.0");
		}
	}
	
	/**
	 * 测试使用，传入map参数
	 * @param map
	 *
	 */
	private void setTestProperty(HashMap<String, String> map) {
		//设置Http Protocol Version
		options.setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.1");
		// Each proxy field is applied only when its map value is non-blank; the authenticator
		// reads the map directly rather than the proxy object.
		HttpTransportProperties.ProxyProperties proxyProperties = new HttpTransportProperties.ProxyProperties();
		boolean useProxyNameAndPassword = false;
		if (StringUtils.isNotBlank(map.get("use_agency")) && "true".equals(map.get("use_agency"))) {
			if(StringUtils.isNotBlank(map.get("agency_ip"))){
				proxyProperties.setProxyName(map.get("agency_ip"));
				logger.info("test agency_ip:" + map.get("agency_ip"));
			}
			if(StringUtils.isNotBlank(map.get("agency_port"))){
				proxyProperties.setProxyPort(Integer.parseInt(map.get("agency_port")));
				logger.info("test agency_port:" + map.get("agency_port"));
			}
			if(StringUtils.isNotBlank(map.get("agency_username"))){
				proxyProperties.setUserName(map.get("agency_username"));
				logger.info("test agency_username:" + map.get("agency_username"));
			}
			if(StringUtils.isNotBlank(map.get("agency_password"))){
				proxyProperties.setPassWord(map.get("agency_password"));
				logger.info("test agency_password:******");
				useProxyNameAndPassword = true;
			}
			//设置basic认证信息
			if(useProxyNameAndPassword){
				HttpTransportProperties.Authenticator authenticator = new HttpTransportProperties.Authenticator();
				authenticator.setUsername(map.get("agency_username"));
				authenticator.setPassword(map.get("agency_password"));
				authenticator.setHost(map.get("agency_ip"));
				logger.info("basic test agency_password:******" + "name:" + authenticator.getUsername());
				options.setProperty("_NTLM_DIGEST_BASIC_AUTHENTICATION_", authenticator);
			}
			options.setProperty("PROXY", proxyProperties);
			options.setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
		}
	}
	
	/**
	 * @param httpVersion
	 */
	private void updateHttpVersion(String httpVersion){
		//存储Http Protocol Version
		XtcsVO xtcsVO = new XtcsVO();
		// If the 009 row exists with a non-blank value, only its value is updated; otherwise a
		// full new row is inserted, including when a row exists but holds a blank value.
		xtcsVO.setCsbm("009");
		xtcsVO.setXybz("1");
		XtcsVO xtcsVos = SpringBeanManager.yhsqService.queryXtcs(xtcsVO);
		XtcsVO dlfwqcsdm = new XtcsVO();
		if (xtcsVos != null && StringUtils.isNotBlank(xtcsVos.getCsz())) {
			dlfwqcsdm.setCsbm("009");
			dlfwqcsdm.setCsz(httpVersion);
			SpringBeanManager.yhsqService.updateXtcs(dlfwqcsdm);
		} else {
			dlfwqcsdm.setXtcsuuid("0009");
			dlfwqcsdm.setCsbm("009");
			dlfwqcsdm.setCsz(httpVersion);
			dlfwqcsdm.setCssm("HTTP版本号");
			dlfwqcsdm.setXybz("1");
			dlfwqcsdm.setYxbz("1");
			SpringBeanManager.yhsqService.addXtcs(dlfwqcsdm);
		}
	}
	
	/**
	 * @param http_version
	 */
	private void updateHttpVersionToConfig(String http_version) {
		// Writes http_version to the config object and saves it to disk on every call.
		EtpApp.getCshxxconfig().setPropertie("http_version", http_version);
		EtpApp.getCshxxconfig().saveConfig();
	}

	public String getResult() {
		return result;
	}


	public void setResult(String result) {
		this.result = result;
	}


	public String getTaxmatter() {
		return taxmatter;
	}


	public void setTaxmatter(String taxmatter) {
		this.taxmatter = taxmatter;
	}


	public String getRequestXml() {
		return requestXml;
	}


	public void setRequestXml(String requestXml) {
		this.requestXml = requestXml;
	}
	
	/**
	 * The body is URL-encoded as UTF-8 (a space becomes "+") and sent as the single argument; the
	 * reply is read as String[] and only its first element is kept, with a null element stored as
	 * "null". requestXml must be non-null, which processRequestFlag checks.
	 */
	public String invokeWs() throws UnsupportedEncodingException, AxisFault{
		String res = "0";
		Object opArgs[] = { URLEncoder.encode(requestXml, "UTF-8") };
		Class opReturnType[] = { java.lang.String[].class };
		Object[] response = serviceClient.invokeBlocking(new QName(targetNamespace, webserviceMethod), opArgs,  
	             opReturnType);
		String[] obj = (String[])response[0];
		result = String.valueOf(obj[0]);
		//解析返回的xml
		res = ResultXmlResolvingUtil.resolvingResultXmlAsString(result);
		return res;
	}
	
/**
 * 修改http版本号再次调用
 */
	public void changeHttpVersion(){
		// Exactly "HTTP/1.0" becomes HTTP/1.1; any other value, including null, becomes HTTP/1.0.
		System.out.println("====使用" + options.getProperty("__HTTP_PROTOCOL_VERSION__") + "调用接口失败，修改后再次尝试调用====");
		if("HTTP/1.0".equals(options.getProperty("__HTTP_PROTOCOL_VERSION__"))){
			options.setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.1");
		} else {
			options.setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
		}
	}
	
	/**
	 * 保存本次用到的HTTP版本号
	 */
	public void saveRealHttpVersion(){
		// Stores to the same place initHeader reads from: the config file in new-version
		// environments, the database otherwise.
		if (CurrentUser.isNewVersion()) { // 是否是新版本的环境
			updateHttpVersionToConfig((String) options.getProperty("__HTTP_PROTOCOL_VERSION__"));
		} else {
			updateHttpVersion((String) options.getProperty("__HTTP_PROTOCOL_VERSION__"));
		}
	}
	
	public void manageExceptionMsg(AxisFault e){
		// Causes are matched by exact class, so a subclass of ConnectException falls to the last
		// branch; only NoRouteToHostException gets a code of its own.
		if(e.getCause() != null && e.getCause().getClass() == ConnectException.class){
			logger.error(ExceptionUtil.getExceptionMsg("90000008"));
			CurrentUser.setErrorCode("90000008");
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000008"));
		} else if(e.getCause() != null && e.getCause().getClass() == NoRouteToHostException.class){
			logger.error(ExceptionUtil.getExceptionMsg("90000006"));
			CurrentUser.setErrorCode("90000006");
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000006"));
		} else if(e.getCause() != null && e.getCause().getClass() == ConnectTimeoutException.class){
			logger.error(ExceptionUtil.getExceptionMsg("90000008"));
			CurrentUser.setErrorCode("90000008");
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000008"));
		} else {
			logger.error(e.getCause());
			e.printStackTrace();
			CurrentUser.setErrorCode("90000008");
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000008"));
		}
	}
	/**
	 * 重设GZIP压缩方式
	 */
	public void changeGzipType(){
		// The cast unboxes the Boolean set in initHeader; both the request and accept properties
		// are flipped together, so they never disagree.
		if((Boolean) options.getProperty("transport.http.gzipRequest")){//true
			logger.info("重置GZIP压缩方式为FLASE，再次尝试调用！==");
			options.setProperty("transport.http.gzipRequest", Boolean.FALSE);
			options.setProperty("transport.http.acceptGzip", Boolean.FALSE);
			logger.info("重置后的GZIP类型为：" + options.getProperty("transport.http.gzipRequest"));
		} else {//false
			logger.info("重置GZIP压缩方式为TRUE，再次尝试调用！");
			options.setProperty("transport.http.gzipRequest", Boolean.TRUE);
			options.setProperty("transport.http.acceptGzip", Boolean.TRUE);
			logger.info("重置后的GZIP类型为：" + options.getProperty("transport.http.gzipRequest"));
		}
	}
	/**
	 * Writes "true" or "false" under gzip; initHeader reads that key, so a later instance starts
	 * with the compression setting that last succeeded.
	 */
	private void saveGzipValue() {
		logger.info("进入保存GZIP类型方法。。。");
		Config config = new Config(EtpConst.CONFIG_DIR+"/tbkg.properties");
		config.setPropertie("gzip", String.valueOf(options.getProperty("transport.http.gzipRequest")));
		logger.info("保存的GZIP类型为：" + String.valueOf(options.getProperty("transport.http.gzipRequest")));
		config.saveConfig();
		logger.info("保存成功！");
	}
}
