/*
 * Fetches SMS content for a given cazw value from a remote web service through an Axis2 RPC
 * client. getSmsContent builds a fixed request XML with the escaped cazw value and creates a
 * client aimed at the configured URL with a 60-second timeout. It then applies the HTTP version
 * and optional proxy from configuration and calls getSms, which reads replyMessage when replyCode
 * is "0". The client, options and request XML live in static fields that getSmsContent must set
 * before getSms or changeHttpVersion run, and concurrent callers share them. If the first call
 * throws exactly AxisFault, the HTTP version is flipped and the call is retried once; other errors
 * are logged and null is returned.
 */
package com.mitetia.etax.bizcall.zxkf;

import com.mitetia.etax.common.PropertiesConfigManager;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.gui.EtpApp;

import javax.xml.namespace.QName;

import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.rpc.client.RPCServiceClient;
import org.apache.axis2.transport.http.HTTPConstants;
import org.apache.axis2.transport.http.HttpTransportProperties;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 类 名 称：SendsmsServiceImpl<br> 
 * 内容摘要：调用短信鉴权接口<br>
 */
public class SendsmsServiceImpl {
	
	 private static final Logger logger = Logger.getLogger(SendsmsServiceImpl.class);

	 /**
	  * These three settings are read once when the class loads and default to an empty string when
	  * the key is absent.
	  */
	 private static final String webserviceurl=PropertiesConfigManager.getZxkfProperty("webserviceurl2","");
	 private static final String webserviceMethod=PropertiesConfigManager.getZxkfProperty("webserviceMethod2","");
	 private static final String targetNamespace=PropertiesConfigManager.getZxkfProperty("targetNamespace2","");
	 /**
	  * Each getSmsContent call reassigns these fields, so they hold the state of the most recent
	  * call.
	  */
	 private static RPCServiceClient serviceClient;
	 private static Options options;
	 private static EndpointReference targetEPR;
	 private static String requestXml = null; 
	 
	/**
	 * Returns null when the reply code is not "0", when the reply code is missing, or when both
	 * the first attempt and the retry fail.
	 */
	public static String getSmsContent(String cazw) {
		  
		String sms=null;
		try{
			//调用手机短信鉴权接口
				requestXml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
					+ "<root><head><service><handler>caXyServiceHandler</handler><action></action></service></head>"
					+ "<body><item><nsrbm>nsrCode</nsrbm><caSn></caSn>"
					+"<caZw>"+StringEscapeUtils.escapeXml(cazw)+"</caZw>"
					+"<loginTime></loginTime><phoneNumber></phoneNumber><msg>msg</msg></item></body></root>";
			serviceClient = new RPCServiceClient();
			options = serviceClient.getOptions();
			targetEPR = new EndpointReference(webserviceurl);
			options.setTo(targetEPR);
			options.setTimeOutInMilliSeconds(60000);
			// Must run after options is assigned above, because it writes the protocol and proxy
			// settings into that object.
			setPropertyFromConfig(); 
			sms=getSms();
		}catch (Exception e) {
			try {
				// The exact class comparison means only a plain AxisFault triggers the retry. Any
				// other exception, such as a NumberFormatException from a bad proxy port, is just
				// logged.
				if(e!=null && e.getClass() == AxisFault.class){
					changeHttpVersion();
					// The retry reuses the same client and request XML, changing only the protocol
					// version. If it also fails, sms stays null.
					sms=getSms();
				}else logger.info("调用短信鉴权接口出错：" + e);
			} catch (Exception e1) {
				logger.info("调用短信鉴权接口出错：" + e1);
			}
		}
		return sms;
		
		
	}
	/*调用接口并解析返回的短信内容*/
	private static String getSms() throws Exception{
		String sms=null;
		/*
		 * 使用该方法调用WebService时，返回的result1String类型并不是String类型，而是数组，
		 * 数组的长度为1，因此指定result1String取response的第0条数据
		 */
	    String result1String="";
		Object[] opArgs = { requestXml };
		// The reply is read as a String, and only the first element of the response array is used.
		Class[] opReturnType = { String.class }; 
		Object[] response = serviceClient.invokeBlocking(new QName(targetNamespace,webserviceMethod), opArgs, opReturnType);
		result1String = (String) response[0]; 
	 
		
		Object value = VtdXmlOperateUtil.selectByXpath(result1String, "/response/replyCode");
		// The reply code is compared as the string "0", so a missing node or any other code leaves
		// sms null.
		if(value != null && "0".equals(value)){//成功
			sms = (String) VtdXmlOperateUtil.selectByXpath(result1String, "/response/replyMessage");//短信内容
		}
		return sms;
	}
	
	
	/**
	 * 根据配置文件中配置的参数设置相应的属性.
	 */
	private static void setPropertyFromConfig(){		
	    // A non-blank http_version from the startup configuration is used as the protocol value;
	    // otherwise HTTP 1.1 is the default.
	    if(EtpApp.getCshxxconfig().getProperty("http_version") != null && StringUtils.isNotBlank(EtpApp.getCshxxconfig().getProperty("http_version")))
	    	options.setProperty(HTTPConstants.HTTP_PROTOCOL_VERSION, EtpApp.getCshxxconfig().getProperty("http_version")) ;
	    else options.setProperty(HTTPConstants.HTTP_PROTOCOL_VERSION, HTTPConstants.HEADER_PROTOCOL_11);
	    	
	    //proxy start
	    HttpTransportProperties.ProxyProperties proxyProperties = new HttpTransportProperties.ProxyProperties();
	    
		// A proxy is set only when use_agency is exactly "true", so values such as "TRUE" leave
		// the direct connection in place.
		if(EtpApp.getCshxxconfig().getProperty("use_agency") != null && "true".equals(EtpApp.getCshxxconfig().getProperty("use_agency"))){ 
			logger.info("------短信鉴权调用webservice设置代理开始---------");
			proxyProperties.setProxyName(EtpApp.getCshxxconfig().getProperty("agency_ip"));
			// A blank port gives 0, while a non-numeric port throws here and the whole call
			// returns null.
			proxyProperties.setProxyPort(StringUtils.isNotBlank(EtpApp.getCshxxconfig().getProperty("agency_port")) ? Integer.parseInt(EtpApp.getCshxxconfig().getProperty("agency_port")) : 0);
			proxyProperties.setUserName(EtpApp.getCshxxconfig().getProperty("agency_username"));
			proxyProperties.setPassWord(EtpApp.getCshxxconfig().getProperty("agency_password"));
			// Proxy authentication is attached only when a password is configured; the user name
			// alone does not add it.
			if(StringUtils.isNotBlank(EtpApp.getCshxxconfig().getProperty("agency_password"))){
				HttpTransportProperties.Authenticator authenticator = new HttpTransportProperties.Authenticator();
				//代理认证信息
				authenticator.setUsername(proxyProperties.getUserName());
				authenticator.setPassword(proxyProperties.getPassWord());
				authenticator.setHost(proxyProperties.getProxyHostName());
				options.setProperty(org.apache.axis2.transport.http.HTTPConstants.AUTHENTICATE, authenticator);
		    }
			 options.setProperty("PROXY", proxyProperties); 
			 // This overrides the version chosen above, so with a proxy the first attempt always
			 // uses 1.0 and a retry switches to 1.1.
			 options.setProperty(HTTPConstants.HTTP_PROTOCOL_VERSION, HTTPConstants.HEADER_PROTOCOL_10);//使用代理时HTTP协议用1.0
			 logger.info("------短信鉴权调用webservice设置代理结束---------");

		}
	}
	    
	    /**
    	 * 在HTTP1.0、1.1之间切换协议版本，供调用失败后重试
    	 */
	private static void changeHttpVersion() {
		logger.info("====使用HTTP版本"+options.getProperty(HTTPConstants.HTTP_PROTOCOL_VERSION)+"调用短信鉴权接口失败，修改后再次尝试调用====");
		// Only an exact 1.0 value becomes 1.1. Any other value, including a custom configured
		// string, becomes 1.0.
		if(HTTPConstants.HEADER_PROTOCOL_10.equals(options.getProperty(HTTPConstants.HTTP_PROTOCOL_VERSION))) 
			options.setProperty(HTTPConstants.HTTP_PROTOCOL_VERSION, HTTPConstants.HEADER_PROTOCOL_11);
		else options.setProperty(HTTPConstants.HTTP_PROTOCOL_VERSION, HTTPConstants.HEADER_PROTOCOL_10);
	}
}
