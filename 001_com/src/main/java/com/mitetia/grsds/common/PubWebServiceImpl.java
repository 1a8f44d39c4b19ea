/*
 * Builds XML requests from a template file, sends them through an Axis2 RPC client and parses the
 * XML replies. Each constructor stores the tax matter, task type and registration number, then
 * initHeader picks the endpoint, sets gzip, HTTP version, proxy and timeout, and adds SOAP string
 * headers taken from the current user. A caller builds a request with the getRequestXML family,
 * stores it with setRequestXml and calls processRequest. processRequest calls processRequestFlag,
 * which calls invokeWs; on an AxisFault it retries once with the other HTTP version, and on flag
 * "0" or "3" it retries once with gzip switched. The HTTP version that worked is written to the
 * shared application config, where later instances read it back; getDefaultResult turns a reply
 * into a list of maps.
 */
package com.mitetia.grsds.common;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;

import craky.util.Config;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.rpc.client.RPCServiceClient;
import org.apache.axis2.transport.http.HttpTransportProperties;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class PubWebServiceImpl {

	private final Logger logger = Logger.getLogger(PubWebServiceImpl.class);

	/**
	 * Created in initHeader; carries the headers and options used by every invokeWs call on this
	 * instance.
	 */
	private RPCServiceClient serviceClient;

	/**
	 * The client's own Options object, so later changes made by changeHttpVersion and
	 * changeGzipType take effect on the next invokeBlocking call.
	 */
	private Options options;
	
	/**
	 * When null, the HTTP version and proxy come from the application config; when set, they come
	 * from this map through setTestProperty.
	 */
	private HashMap<String,String> agency_map = null;

	private EndpointReference targetEPR;

	/**
	 * 服务返回的结果
	 */
	private String result;

	/**
	 * 服务调用 所使用的参数
	 */
	private String taxmatter;

	/**
	 * 请求XML
	 */
	private String requestXml;

	/***
	 * 登记序号
	 */
	private String djxh;

	/**
	 * 任务类型
	 */
	private String tasktype;

	/**
	 * 服务注册的XML 模板地址
	 */
	private static final String WEBSERVICE_XMLFILEPATH = GrsdsConst.DATA_DIR + GrsdsConst.FILE_SEP + "jkmb"
			+ GrsdsConst.FILE_SEP + "WebServiceXMLMB.xml";

	/**
	 * Endpoint used for every tax matter except "clientsqCoreService".
	 */
	private static final String webserviceurl;

	private static final String webserviceurl_ws;

	private static final String webserviceMethod;

	private static final String targetNamespace;

	/**
	 * 默认的超时时间
	 */
	public static final int DEFAULT_TIME_OUT = 180000;

	static {
		// Read once at class load; a missing key leaves an empty string.
		webserviceurl = PropertiesConfigManager.getProperty("webserviceurl", "");
		webserviceurl_ws = PropertiesConfigManager.getProperty("webserviceurl_ws", "");
		webserviceMethod = PropertiesConfigManager.getProperty("webserviceMethod", "");
		targetNamespace = PropertiesConfigManager.getProperty("targetNamespace", "");
	}

	/**
	 * Leaves taxmatter, tasktype and djxh null, so initHeader picks webserviceurl.
	 */
	public PubWebServiceImpl() {
		agency_map = (null);
		initHeader(DEFAULT_TIME_OUT);
	}

	public PubWebServiceImpl(String taxmatter, String tasktype, String djxh) throws AxisFault {
		this.taxmatter = taxmatter;
		this.tasktype = tasktype;
		this.djxh = djxh;
		agency_map = null;
		initHeader(DEFAULT_TIME_OUT);
	}

	public PubWebServiceImpl(String taxmatter, String tasktype) throws AxisFault {
		this.taxmatter = taxmatter;
		this.tasktype = tasktype;
		// The current user's registration number, which initHeader also sends as the nsrnbm
		// header.
		this.djxh = GrsdsCurrentUser.getDjxh();
		agency_map = null;
		initHeader(DEFAULT_TIME_OUT);
	}

	/**
	 * timeOut is in milliseconds and is passed straight to setTimeOutInMilliSeconds.
	 */
	public PubWebServiceImpl(String taxmatter, String tasktype, int timeOut) throws AxisFault {
		this.taxmatter = taxmatter;
		this.tasktype = tasktype;
		this.djxh = GrsdsCurrentUser.getDjxh();
		agency_map = null;
		initHeader(timeOut);
	}

	/**
	 * A non-null map replaces the config-file proxy settings for this instance only.
	 */
	public PubWebServiceImpl(String taxmatter, String tasktype, int timeOut, HashMap<String, String> map) throws AxisFault {
		this.taxmatter = taxmatter;
		this.tasktype = tasktype;
		this.djxh = GrsdsCurrentUser.getDjxh();
		agency_map = map;
		initHeader(timeOut);
	}

	private void initHeader(int timeOut) {
		try {
			serviceClient = new RPCServiceClient();
			// Only this exact tax matter goes to webserviceurl_ws; a null taxmatter takes the else
			// branch.
			if ("clientsqCoreService".equals(taxmatter)) {
				targetEPR = new EndpointReference(PubWebServiceImpl.webserviceurl_ws);
			} else {
				targetEPR = new EndpointReference(PubWebServiceImpl.webserviceurl);
			}
			options = serviceClient.getOptions();
			// gzip stays on unless tbkg.properties holds exactly "false"; a missing key gives
			// null, which also means on. changeGzipType later reads the Boolean stored here.
			Config config = new Config(GrsdsConst.CONFIG_DIR + "/tbkg.properties");
			String gzip = config.getProperty("gzip");
			options.setProperty("transport.http.gzipRequest", "false".equals(gzip) ? false : true);
			options.setProperty("transport.http.acceptGzip", "false".equals(gzip) ? false : true);
			options.setProperty("__CHUNKED__", Boolean.valueOf(false));
			// Must come before setPropertyFromConfig (or setTestProperty for the proxy settings
			// given), which can replace the HTTP version and add a proxy. The timeout is applied after both.
			options.setTo(targetEPR);
			if (agency_map == null) {
				setPropertyFromConfig();
			} else {
				setTestProperty(agency_map);
			}
			// Set after the proxy step, so neither proxy path can override the timeout.
			options.setTimeOutInMilliSeconds(timeOut);
			// All headers share the same namespace, local prefix and "Ns" prefix; several go out
			// as empty strings and qdbm is always "11".
			serviceClient.addStringHeader(new QName("preifx", "username", "Ns"), "");
			serviceClient.addStringHeader(new QName("preifx", "password", "Ns"), "");
			serviceClient.addStringHeader(new QName("preifx", "taxmatter", "Ns"), taxmatter);
			serviceClient.addStringHeader(new QName("preifx", "tokenid", "Ns"), GrsdsCurrentUser.getTokenid());
			serviceClient.addStringHeader(new QName("preifx", "usertype", "Ns"), "");
			serviceClient.addStringHeader(new QName("preifx", "mancertificatetype", "Ns"), "");
			serviceClient.addStringHeader(new QName("preifx", "causer", "Ns"), "");
			serviceClient.addStringHeader(new QName("preifx", "djxh", "Ns"), djxh);
			serviceClient.addStringHeader(new QName("preifx", "nsrnbm", "Ns"), GrsdsCurrentUser.getDjxh());
			serviceClient.addStringHeader(new QName("preifx", "nsrbm", "Ns"), GrsdsCurrentUser.getNsrbm());
			serviceClient.addStringHeader(new QName("preifx", "nsrsbh", "Ns"), GrsdsCurrentUser.getNsrsbh());
			serviceClient.addStringHeader(new QName("preifx", "nsrmc", "Ns"), GrsdsCurrentUser.getNsrmc());
			serviceClient.addStringHeader(new QName("preifx", "tasktype", "Ns"), tasktype);
			serviceClient.addStringHeader(new QName("preifx", "qdbm", "Ns"), "11");
			serviceClient.addStringHeader(new QName("preifx", "xzqhdm", "Ns"), GrsdsCurrentUser.getXzqhdm());
		} catch (AxisFault e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param @param xml 原始xml
	 * @param @param xPath 节点的xpath
	 * @param @return 设定文件
	 * @return String 返回类型
	 * @throws @说明： 根据xpath 获取 节点的内容
	 */
	public String getSingleNodeValue(String xml, String xPath) {
		// Returns "" when selection throws; a null selection becomes the text "null" through
		// String.valueOf.
		String str = "";
		try {
			Object obj = VtdXmlOperateUtil.selectByXpath(xml, xPath);
			str = String.valueOf(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * 根据正则表达式 由代码控制
	 * 
	 * @param xml
	 * @param regex
	 * @return
	 */
	public String getValueByRgx(String xml, String regex) {
		// Returns group 1 of the first match, so the regex needs a capturing group; for example
		// "<code>(\\d+)</code>" on "<code>42</code>" gives "42". Blank xml or regex gives "".
		String res = "";
		if (StringUtils.isBlank(xml) || StringUtils.isBlank(regex)) {
			return res;
		}
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(xml);
		if (m.find()) {
			res = m.group(1);
		}
		return res;
	}

	/**
	 * 封装成 List<Map<String,String>> 格式
	 * 
	 * @param xml
	 * @return
	 */
	public List<Map<String, String>> getDefaultResult(String xml) {
		// Each item under /tirippackage/returntype/body becomes one map keyed by lowercased tag
		// name. Item text is split on closing tags by regex rather than parsed as XML.
		List<Map<String, String>> result = new ArrayList<Map<String, String>>();
		if (StringUtils.isBlank(xml)) {
			return result;
		}
		try {
			Object obj = VtdXmlOperateUtil.selectByXpathWithVTDNav(VtdXmlOperateUtil.getVTDNav(xml),
					"/tirippackage/returntype/body/item");
			if (obj != null) {
				// The selection result is taken to be a list of wrappers; each wrapper's text
				// holds one whole item element.
				List<VtdSelectResultWrapper> list = (List<VtdSelectResultWrapper>) obj;
				if (list != null && !list.isEmpty()) {
					for (VtdSelectResultWrapper wrap : list) {
						String str = wrap.getText();
						if (!StringUtils.isBlank(str)) {
							// 去除<item> </item>
							str = str.replaceAll("<\\/?item>", "");
							// 按结束标签拆分出各个节点
							String[] allnodes = str.split("</.+?>[<?]");
							Map<String, String> map = new HashMap<String, String>();
							for (String s : allnodes) {
								// 形如 name>[value]</
								String[] sss = s.split(">");
								if (sss.length == 1) {
									// 节点没有值
									map.put(sss[0].toLowerCase().trim(), null);
								} else if (sss.length > 1) {
									// "<code>1" gives key "code" and value "1"; "msg>ok</msg"
									// gives "msg" and "ok", with the trailing closing tag cut off.
									// An empty value is stored as null.
									map.put(sss[0].toLowerCase().trim().replaceAll("<", ""),
											sss[1].trim().replaceAll("</.*", "").equals("") ? null
													: sss[1].trim().replaceAll("</.*", ""));
								}
							}
							result.add(map);
						}
					}
					return result;
				}
			}
		} catch (Exception e) {
			// Maps added before the failure are still returned in the list.
			logger.error("getDefaultResult error! "+e.getMessage());
		}
		return result;
	}

	/**
	 * The flag is the service's reply text, or "0" when there was no request or both HTTP versions
	 * failed. "1" means true and "2" means false with no retry. "3" or "0" switch gzip and try
	 * once more; any other value returns false.
	 */
	public boolean processRequest() {
		String flag = processRequestFlag();
		if ("1".equals(flag)) {
			return true;
		}
		if ("2".equals(flag)){
			return false;
		}
		if ("3".equals(flag) || "0".equals(flag)) {
			// 以后调用都用改后的
			logger.info("修改压缩方式 尝试调用");
			// The switched gzip setting stays on this instance's options for all later calls.
			changeGzipType();
			flag = processRequestFlag();
			if ("1".equals(flag)) {
				saveGzipValue();
				return true;
			}
			if ("2".equals(flag)){
				return false;
			}
			if ("3".equals(flag)|| "0".equals(flag)) {
				logger.info("====尝试调用结束，服务连接超时！====");
				return false;
			}
		}
		return false;
	}

	/**
	 * Returns the service result, or "0" when there is nothing to send or both attempts fail.
	 */
	public String processRequestFlag() {
		String res = "0";
		try {
			if ("".equals(requestXml) || requestXml == null) {
				return "0";
			}
			// tokenid 重新设定
			this.requestXml = this.requestXml.replaceFirst("<tokenid>(.+?|\\s*)</tokenid>",
					"<tokenid>" + StringUtils.trimToEmpty(GrsdsCurrentUser.getTokenid()) + "</tokenid>");
			res = this.invokeWs();

			// Writes the HTTP version that just worked into the application config, where
			// setPropertyFromConfig reads it on the next construction.
			saveRealHttpVersion();

		} catch (AxisFault e) {
			// Switches between HTTP/1.0 and HTTP/1.1 and retries once. The switched version stays
			// on the options afterwards.
			logger.info("可能是协议版本号不正确  更换协议版本号再次调用");
			try {
				// 修改version
				changeHttpVersion();
				res = this.invokeWs();

				saveRealHttpVersion();

			} catch (AxisFault e1) {
				// A second fault is only printed, so res stays "0" and processRequest goes on to
				// its gzip retry.
				manageExceptionMsg(e1);

			} catch (UnsupportedEncodingException e2) {
				logger.error(e2.getCause());
			}
		} catch (UnsupportedEncodingException e5) {
			logger.error(e5.getCause());
		}
		return res;
	}

	public boolean updateStringHeader(String name, String value) {
		boolean res = false;
		try {
			// Uses the same namespace and prefix as the headers added in initHeader; failures are
			// printed only.
			serviceClient.addStringHeader(new QName("preifx", name, "Ns"), value);
		} catch (AxisFault e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * @param @param xml
	 * @param @param xpath
	 * @param @param nodeName
	 * @param @return 设定文件
	 * @return String 返回类型
	 * @throws @说明： 先拼装成node XML，再替换
	 */
	public String addXmlNode(String xml, List<Map<String, String>> params, String xpath, String nodeName) {
		try {
			String paramsNode = generateParamNodes(params, nodeName);
			// The generated fragment goes to updateNode at xpath; on any exception the input xml
			// is returned unchanged.
			xml = VtdXmlOperateUtil.updateNode(xml, paramsNode, xpath);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return xml;
	}

	/**
	 * 
	 * 作用：替换
	 * 
	 * @param xml
	 * @param param
	 * @param xpath
	 * @param nodeName
	 * @return
	 * 
	 */
	public static String addXmlNode(String xml, Map<String, String> param, String xpath, String nodeName) {
		try {
			List<Map<String, String>> params = new ArrayList<Map<String, String>>();
			params.add(param);
			String paramsNode = generateParamNodes(params, nodeName);
			// Wraps the single map in a one-element list, so a null or empty map yields no item
			// element (an empty string).
			xml = VtdXmlOperateUtil.updateNode(xml, paramsNode, xpath);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return xml;
	}

	public String getDefaultRequestXML(Map<String, String> param) {
		// Places the item elements under the template's businesscontent node.
		return getRequestXML(param, "/tirippackage/businesscontent", "item");
	}

	public String getDefaultRequestXML(List<Map<String, String>> params) {
		return getRequestXML(params, "/tirippackage/businesscontent", "item");
	}

	public static String getDefaultRequestXMLWithCDATA(Map<String, String> param) {
		return getRequestXMLWithCDATA(param, "/tirippackage/businesscontent", "item");
	}

	public String getRequestXML(Map<String, String> param, String xpath, String nodeName) {
		List<Map<String, String>> params = new ArrayList<Map<String, String>>();
		params.add(param);
		return getRequestXML(params, xpath, nodeName);
	}

	public static String getRequestXMLWithCDATA(Map<String, String> param, String xpath, String nodeName) {
		List<Map<String, String>> params = new ArrayList<>();
		params.add(param);
		return getRequestXMLWithCDATA(params, xpath, nodeName);
	}

	/**
	 * @param @param params
	 * @param @return 设定文件
	 * @return String 返回类型
	 * @throws @说明： 返回替换后的xml
	 */
	public static String getRequestXML(List<Map<String, String>> params, String xpath) {
		return getRequestXML(params, xpath, "item");
	}

	/**
	 * @param @param params
	 * @param @param nodeName
	 * @param @return 设定文件
	 * @return String 返回类型
	 * @throws @说明： 返回替换后的xml
	 */
	public static String getRequestXML(List<Map<String, String>> params, String xpath, String nodeName) {
		// Reads the template file again on each call, so changes to the returned string never
		// touch the template. On failure the unmodified template is returned.
		String xml = FileUtil.fileToString(WEBSERVICE_XMLFILEPATH, null);
		try {
			String paramsNode = generateParamNodes(params, nodeName);
			xml = VtdXmlOperateUtil.updateNode(xml, paramsNode, xpath);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return xml;
	}

	public static String getRequestXMLWithCDATA(List<Map<String, String>> params, String xpath, String nodeName) {

		String xml = FileUtil.fileToString(WEBSERVICE_XMLFILEPATH, null);
		try {
			// Gives the same fragment as generateParamNodes, since both wrap values in CDATA.
			String paramsNode = generateParamNodesWithCDATA(params, nodeName, true);
			xml = VtdXmlOperateUtil.updateNode(xml, paramsNode, xpath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return xml;
	}

	/**
	 * @param @return 设定文件
	 * @return String 返回类型
	 * @throws @说明： 返回参数都是空值的XML
	 */
	public static String getEmptyRequestXML() {
		return FileUtil.fileToString(WEBSERVICE_XMLFILEPATH, null);
	}

	/**
	 * @param @param params
	 * @param @param nodeName
	 * @param @return 设定文件
	 * @return String 返回类型
	 * @throws @说明： 根据Map的值生成 xml
	 */
	private static String generateParamNodes(List<Map<String, String>> params, String nodeName) {
		// Example: [{"Code":"1","Msg":null}] with "item" gives
		// "<item><code><![CDATA[1]]></code><msg><![CDATA[]]></msg></item>". Keys are lowercased,
		// and element order follows the map's iteration order.
		String nodeText = "";
		if (params != null && !params.isEmpty()) {
			for (Map<String, String> map : params) {
				// Null or empty maps add nothing, so a list holding only such maps yields "",
				// while a null or empty list yields one empty element.
				if (map == null || map.isEmpty()) {
					continue;
				}
				// <item>
				nodeText += "<" + nodeName + ">";

				Iterator<java.util.Map.Entry<String, String>> it = map.entrySet().iterator();
				while (it.hasNext()) {
					java.util.Map.Entry<String, String> entry = it.next();
					String val = "";
					// A null value, or one that trims to "<NULL>", is written as an empty value.
					if (entry.getValue() != null && !entry.getValue().trim().equals("<NULL>")) {
						val = entry.getValue();
					}
					nodeText += "<" + entry.getKey().toLowerCase() + "><![CDATA[" + val + "]]></"
							+ entry.getKey().toLowerCase() + ">";
				}

				nodeText += "</" + nodeName + ">";
			}
		} else {
			// <item></item>
			nodeText += "<" + nodeName + "></" + nodeName + ">";
		}

		return nodeText;
	}

	private static String generateParamNodesWithCDATA(List<Map<String, String>> params, String nodeName,
			boolean withCDATA) {
		String nodeText = "";
		if (params != null && !params.isEmpty()) {
			for (Map<String, String> map : params) {
				if (map == null || map.isEmpty()) {
					continue;
				}
				// <item>
				nodeText += ("<" + nodeName + ">");

				Iterator<java.util.Map.Entry<String, String>> it = map.entrySet().iterator();
				while (it.hasNext()) {
					java.util.Map.Entry<String, String> entry = it.next();
					String val = "";
					if (entry.getValue() != null && !entry.getValue().trim().equals("<NULL>")) {
						val = entry.getValue();
					}

					// With withCDATA false the value is written as is between the tags.
					if (withCDATA) {
						nodeText += ("<" + entry.getKey().toLowerCase() + "><![CDATA[" + val + "]]></"
								+ entry.getKey().toLowerCase() + ">");
					} else {
						nodeText += ("<" + entry.getKey().toLowerCase() + ">" + val + "</"
								+ entry.getKey().toLowerCase() + ">");
					}
				}

				nodeText += ("</" + nodeName + ">");
			}
		} else {
			// <item></item>
			nodeText += ("<" + nodeName + "></" + nodeName + ">");
		}

		return nodeText;
	}

	/**
	 * 初始化时设置
	 * 
	 * @param map 代理配置
	 */
	private void setTestProperty(HashMap<String,String> map) {
		// HTTP/1.1 is the default and holds when use_agency is not exactly "true".
		options.setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.1");// 默认配置
		HttpTransportProperties.ProxyProperties proxyProperties = new HttpTransportProperties.ProxyProperties();
		// 测试代理
		boolean use_proxypassword = false; // 标记是否使用密码
		if (StringUtils.isNotBlank(map.get("use_agency") )
				&& "true".equals(map.get("use_agency"))) {
			if (StringUtils.isNotBlank(map.get("agency_ip") )) {
				proxyProperties.setProxyName(map.get("agency_ip"));
				logger.info("test agency_ip:" + map.get("agency_ip"));
			}
			if (StringUtils.isNotBlank(map.get("agency_port"))) {
				// A non-numeric port throws NumberFormatException, which initHeader catches,
				// skipping the timeout and headers.
				proxyProperties.setProxyPort(Integer.parseInt(map.get("agency_port")));
				logger.info("test agency_port:" + map.get("agency_port"));
			}
			if (StringUtils.isNotBlank(map.get("agency_username"))) {
				proxyProperties.setUserName(map.get("agency_username"));
				logger.info("test agency_username:" + map.get("agency_username"));
			}
			if (StringUtils.isNotBlank(map.get("agency_password"))) {
				proxyProperties.setPassWord(map.get("agency_password"));
				logger.info("test agency_password:******");
				use_proxypassword = true;
			}
			// Basic authentication is set only when a password is given, using the map's username
			// and proxy host.
			if (use_proxypassword) {// 设置基本认证
				HttpTransportProperties.Authenticator authenticator = new HttpTransportProperties.Authenticator();
				authenticator.setUsername(map.get("agency_username"));
				authenticator.setPassword(map.get("agency_password"));
				authenticator.setHost(map.get("agency_ip"));

				logger.info("basic test agency_password:******name:" + authenticator.getUsername());
				options.setProperty("_NTLM_DIGEST_BASIC_AUTHENTICATION_", authenticator);
			}
			options.setProperty("PROXY", proxyProperties);
			// Whenever the proxy is used, HTTP/1.0 replaces the default set above.
			options.setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
		}
	}

	private void updateHttpVersion(String httpVersion) {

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
	 * @throws AxisFault
	 * @throws UnsupportedEncodingException
	 */
	public String invokeWs() throws UnsupportedEncodingException, AxisFault {
		// The request is URL-encoded as UTF-8 and sent as the only argument of the configured
		// operation. The reply is read as String[], and its first element becomes both the result
		// field and the return value. An AxisFault propagates to the retry in processRequestFlag.
		String res = "0";
		Object[] opArgs = new Object[] { URLEncoder.encode(this.requestXml, "UTF-8") };
		Class[] opReturnType = new Class[] { String[].class };
		Object[] response = serviceClient.invokeBlocking(new QName(targetNamespace, webserviceMethod), opArgs,
				opReturnType);
		String[] obj = (String[]) response[0];
		this.result = String.valueOf(obj[0]);
		return result;

	}

	public void changeHttpVersion() {
		System.out.println("====使用" + options.getProperty("__HTTP_PROTOCOL_VERSION__") + "调用接口失败，修改后再次尝试调用====");
		// Only "HTTP/1.0" turns into HTTP/1.1; any other value, including one read from config,
		// becomes HTTP/1.0.
		if ("HTTP/1.0".equals(options.getProperty("__HTTP_PROTOCOL_VERSION__"))) {
			options.setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.1");
		} else {
			options.setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
		}
	}

	private void setPropertyFromConfig() {
		// Starts from the version saved by saveRealHttpVersion after an earlier success, and falls
		// back to HTTP/1.1 when none is stored.
		if (GrsdsAPP.getCshxxconfig().getProperty("http_version")!=null
				&& StringUtils.isNotBlank(GrsdsAPP.getCshxxconfig().getProperty("http_version"))){
			options.setProperty("__HTTP_PROTOCOL_VERSION__", GrsdsAPP.getCshxxconfig().getProperty("http_version"));
		}else{
			options.setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.1");
		}
		
		HttpTransportProperties.ProxyProperties proxyProperties = new HttpTransportProperties.ProxyProperties();
		if (GrsdsAPP.getCshxxconfig().getProperty("use_agency") != null
				&& "true".equals(GrsdsAPP.getCshxxconfig().getProperty("use_agency"))) {
			logger.info("USER agency=------------------------");
			proxyProperties.setProxyName(GrsdsAPP.getCshxxconfig().getProperty("agency_ip"));
			logger.info("AGENCY_IP_CSBM:" + GrsdsAPP.getCshxxconfig().getProperty("agency_ip"));
			// A blank port becomes 0, while any other value must parse as an integer.
			proxyProperties.setProxyPort((StringUtils.isNotBlank(GrsdsAPP.getCshxxconfig().getProperty("agency_port")))
					? Integer.parseInt(GrsdsAPP.getCshxxconfig().getProperty("agency_port")) : 0);
			logger.info("AGENCY_PORT_CSBM:" + GrsdsAPP.getCshxxconfig().getProperty("agency_port"));
			proxyProperties.setUserName(GrsdsAPP.getCshxxconfig().getProperty("agency_username"));
			logger.info("AGENCY_USERNAME_CSBM:" + GrsdsAPP.getCshxxconfig().getProperty("agency_username"));
			proxyProperties.setPassWord(GrsdsAPP.getCshxxconfig().getProperty("agency_password"));
			logger.info("AGENCY_PASSWORD_CSBM:******");

			// The authenticator reuses the values just put into the proxy properties, so its host
			// is the proxy address.
			if (StringUtils.isNotBlank(GrsdsAPP.getCshxxconfig().getProperty("agency_password"))) {
				HttpTransportProperties.Authenticator authenticator = new HttpTransportProperties.Authenticator();
				authenticator.setUsername(proxyProperties.getUserName());
				authenticator.setPassword(proxyProperties.getPassWord());
				authenticator.setHost(proxyProperties.getProxyHostName());
				logger.info("basic conn agency_password:******name:"
						+ authenticator.getUsername() + "host:" + authenticator.getHost());
				options.setProperty("_NTLM_DIGEST_BASIC_AUTHENTICATION_", authenticator);// 设置基本认证
			}
			options.setProperty("PROXY", proxyProperties);
			// As in setTestProperty, using the proxy forces HTTP/1.0 whatever version the config
			// held.
			options.setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
		}
	}

	public void saveRealHttpVersion() {
		// Saves whatever version is on the options now, including one switched by
		// changeHttpVersion.
		updateHttpVersionToConfig((String) options.getProperty("__HTTP_PROTOCOL_VERSION__"));
	}

	/**
	 * @Description: 调用接口后更新配置文件
	 * @param http_version
	 */

	private void updateHttpVersionToConfig(String http_version) {

		// set / update value
		GrsdsAPP.getCshxxconfig().setPropertie("http_version", http_version);
		// Writes the config to storage so the version survives for later runs and instances.
		GrsdsAPP.getCshxxconfig().saveConfig();
	}

	public void manageExceptionMsg(AxisFault e) {
		e.printStackTrace();
	}

	public void changeGzipType() {

		// The cast relies on initHeader having stored a Boolean. Request and accept gzip are
		// always switched together to the opposite of the request setting.
		if ((Boolean) options.getProperty("transport.http.gzipRequest")) {
			logger.info("重置GZIP压缩方式为FLASE，再次尝试调用！==");
			options.setProperty("transport.http.gzipRequest", false);
			options.setProperty("transport.http.acceptGzip", false);
			logger.info("重置后的GZIP类型为：" + options.getProperty("transport.http.gzipRequest"));

		} else {
			logger.info("重置GZIP压缩方式为TRUE，再次尝试调用！");
			options.setProperty("transport.http.gzipRequest", true);
			options.setProperty("transport.http.acceptGzip", true);
			logger.info("重置后的GZIP类型为：" + options.getProperty("transport.http.gzipRequest"));
		}

	}

	private void saveGzipValue() {

	}

}
