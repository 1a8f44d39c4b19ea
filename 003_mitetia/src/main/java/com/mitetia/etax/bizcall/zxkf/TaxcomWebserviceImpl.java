/*
 * Fetches a service number (eno) from a remote SOAP service through an Axis2 RPCServiceClient.
 * getTaxcomEno first builds a fresh client with the configured endpoint and a timeout. It then
 * builds the request XML for the current taxpayer code, applies the HTTP version and optional
 * proxy settings from EtpApp's config, and invokes the service. If the call fails with exactly an
 * AxisFault, it flips the HTTP protocol version and tries once more. The client, options and
 * endpoint are static fields that each call to getTaxcomEno replaces, so getEno and
 * changeHttpVersion rely on getTaxcomEno having set them first.
 */
package com.mitetia.etax.bizcall.zxkf;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.PropertiesConfigManager;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.gui.EtpApp;

import javax.xml.namespace.QName;

import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.rpc.client.RPCServiceClient;
import org.apache.axis2.transport.http.HttpTransportProperties;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 功    能：调用在线技术支持服务获取服务号接口
 */
public class TaxcomWebserviceImpl {
	private static final Logger logger = Logger
			.getLogger(TaxcomWebserviceImpl.class);
	private static RPCServiceClient serviceClient;
	
	private static Options options;
	private static EndpointReference targetEPR;

	/**
	 * Endpoint, method name, namespace and regionId are read once, when the class loads, from the
	 * zxkf properties, with empty strings as defaults.
	 */
	private static final String webserviceurl = PropertiesConfigManager
			.getZxkfProperty("webserviceurl", "");
	//webservice远程调用方法
	private static final String webserviceMethod = PropertiesConfigManager
			.getZxkfProperty("webserviceMethod", "");
	
	private static final String targetNamespace = PropertiesConfigManager
			.getZxkfProperty("targetNamespace", "");
	private static final String regionId = PropertiesConfigManager
			.getZxkfProperty("regionId", "");
	
	public static String getTaxcomEno(){
		String eno = null;
		String requestXml = null;
		try {
			serviceClient = new RPCServiceClient();
			targetEPR = new EndpointReference(webserviceurl);
			options = serviceClient.getOptions();
			options.setTo(targetEPR);
			// 60000 ms means each blocking call may wait up to one minute.
			options.setTimeOutInMilliSeconds(60000);
			
			//创建请求报文内容
			requestXml = requestXml();
			
			//设置http版本和是否使用代理
			setPropertyFromConfig();
			
			// Yields null rather than throwing when the reply's replyCode is not 0.
			eno = getEno(requestXml);
			
		} catch (Exception e) {
			try {
				// Only an exception whose class is exactly AxisFault, not a subclass, triggers the
				// single retry. The retry reuses the options already set, with only the protocol
				// version switched.
				if (e != null&&e.getClass()==AxisFault.class) {
					//修改http版本号后再次尝试调用
					changeHttpVersion();
					//再次调用获取服务号
					eno = getEno(requestXml);
				}else{
					logger.info("类：com.mitetia.bizimpl.zxkf.TaxcomWebserviceImpl 错误信息"+e);
				}
			} catch (Exception e1) {
				// A failure during the retry is only logged, and eno stays null.
				logger.info("类：com.mitetia.bizimpl.zxkf.TaxcomWebserviceImpl 错误信息"+e1);
			}
		}
		
		// Null whenever both attempts fail or the reply's replyCode is not 0.
		return eno;
	}

	/**
	 * 功       能：创建请求报文内容
	 * @return
	 */
	public static String requestXml() {
		StringBuffer sb = new StringBuffer();
		// The taxpayer code from CurrentUser is inserted as-is inside nsrCode; the handler and
		// action are fixed.
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
				.append("<root identity=\"YOUR_SERVICE_IDENTITY\">")
				.append("<head><service><handler>ftcsp.queryEncode</handler><action>queryEno</action></service></head>")
				.append("<body><item><nsrCode>").append(CurrentUser.getNsrbm())
				.append("</nsrCode></item></body>").append("</root>");
		return sb.toString();
	}

	/**
	 * 功       能：调用webservice，返回成功时取出服务号
	 * 参       数：@param requestXml
	 * 参       数：@return
	 * 参       数：@throws Exception
	 */
	private static String getEno(String requestXml) throws Exception {
		
		String eno = null;
		
		//待传入客户端的数值，参数1：请求报文，参数2：置空
		Object[] opArgs = new Object[] { requestXml, "" };
		//设置返回参数类型
		Class[] opReturnType = new Class[] { String[].class };
		//根据命名空间和方法名调用webservice
		Object[] response = serviceClient.invokeBlocking(new QName(
				targetNamespace, webserviceMethod), opArgs, opReturnType);
		// The return type is declared as a String array, and only its first element is read as the
		// reply XML.
		String[] obj = (String[]) response[0];
		
		//返回参数
		String result = String.valueOf(obj[0]);

		//获取返回的xml状态值
		Object value = VtdXmlOperateUtil.selectByXpath(result, "/root/head/service/replyCode");

		// Only replyCode 0 counts as success, and then the encode element is the eno. For example,
		// replyCode 0 with encode present returns that encode, while replyCode 1 returns null.
		if (value != null && "0".equals(value)) {
			eno = (String) VtdXmlOperateUtil.selectByXpath(result, "/root/body/item/encode");
		}

		return eno;
	}
	
	/**
	 * 
	 * 功       能：设置http版本和是否使用代理
	 */
	private static void setPropertyFromConfig(){
		//设置http版本
		if (EtpApp.getCshxxconfig().getProperty("http_version")!=null&&
				StringUtils.isNotBlank(EtpApp.getCshxxconfig().getProperty("http_version"))){
			// A non-blank http_version entry overrides the HTTP/1.1 default.
			options.setProperty("__HTTP_PROTOCOL_VERSION__", EtpApp.getCshxxconfig().getProperty("http_version"));
		}else{
			//默认为1.1
			options.setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.1");
		}
		
		HttpTransportProperties.ProxyProperties proxyProperties = new HttpTransportProperties.ProxyProperties();
		// Proxy settings apply only when use_agency is exactly the string true.
		if (EtpApp.getCshxxconfig().getProperty("use_agency")!=null&&
				"true".equals(EtpApp.getCshxxconfig().getProperty("use_agency"))){
			logger.info("------在线技术支持取服务号调用webservice设置代理开始---------");
			proxyProperties.setProxyName(EtpApp.getCshxxconfig().getProperty("agency_ip"));
			// A blank agency_port gives port 0. A non-numeric port throws NumberFormatException,
			// which getTaxcomEno only logs because it is not an AxisFault.
			proxyProperties.setProxyPort(StringUtils.isNotBlank(EtpApp.
					getCshxxconfig().getProperty("agency_port"))?Integer.parseInt(EtpApp.
							getCshxxconfig().getProperty("agency_port")):0);
			proxyProperties.setUserName(EtpApp.getCshxxconfig().getProperty("agency_username"));
			proxyProperties.setPassWord(EtpApp.getCshxxconfig().getProperty("agency_password"));
			// Authentication is attached only when a password is configured; its host is the proxy
			// host name.
			if (StringUtils.isNotBlank(EtpApp.getCshxxconfig().getProperty("agency_password"))){
				HttpTransportProperties.Authenticator authenticator =
						new HttpTransportProperties.Authenticator();
				authenticator.setUsername(proxyProperties.getUserName());
				authenticator.setPassword(proxyProperties.getPassWord());
				authenticator.setHost(proxyProperties.getProxyHostName());
				options.setProperty("_NTLM_DIGEST_BASIC_AUTHENTICATION_", authenticator);
			}
			options.setProperty("PROXY",proxyProperties);
			// With a proxy the protocol is forced to HTTP/1.0, overriding any http_version set
			// above.
			options.setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
			logger.info("------在线技术支持取服务号调用webservice设置代理结束---------");
		}
	}
	
	/**
	 * 
	 * 功       能：修改http版本号
	 */
	private static void changeHttpVersion(){
		logger.info("====使用HTTP版本"+options.getProperty("__HTTP_PROTOCOL_VERSION__")
				+"调用在线技术支持服务号接口失败，修改后再次尝试调用====");
		// Toggles between the two versions: HTTP/1.0 becomes HTTP/1.1, and any other value,
		// including HTTP/1.1 or a custom configured string, becomes HTTP/1.0.
		if ("HTTP/1.0".equals(options.getProperty("__HTTP_PROTOCOL_VERSION__"))){
			options.setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.1");
		}else{
			options.setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
		}
	}
}
