/*
 * Gets a service number for the current taxpayer from a remote web service through an Axis2 RPC
 * client. getTaxcomEno builds a Packet with a handler, an action and two items: Customer, holding
 * the taxpayer name, configured region and tax number, and OmniUser, holding fixed values. It
 * serializes the packet and sets up the client with a 60-second timeout and the configured
 * protocol and proxy. It then calls getEno, which returns the eno node when the reply code is "0".
 * The client and options sit in static fields shared by these methods, so getTaxcomEno must set
 * them first. A failure of exactly class AxisFault flips the HTTP version and retries once;
 * anything else is logged and null is returned.
 */
package com.mitetia.etax.bizcall.zxkf;

import com.mitetia.common.packet.PGroup;
import com.mitetia.common.packet.Packet;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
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
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 类 名 称：TaxcomWebserviceImpl<br> 
 * 内容摘要：调用取服务号接口<br>
 */
public class TaxcomWebserviceImpl {
	
	private static final Logger logger = Logger.getLogger(TaxcomWebserviceImpl.class);
	private static RPCServiceClient serviceClient;
	private static Options options;
	private static EndpointReference targetEPR;
	/**
	 * These endpoint settings and the region ID are loaded once at class load, with an empty
	 * string when a key is missing.
	 */
	private static final String webserviceurl=PropertiesConfigManager.getZxkfProperty("webserviceurl","");
	private static final String webserviceMethod=PropertiesConfigManager.getZxkfProperty("webserviceMethod","");
	private static final String targetNamespace=PropertiesConfigManager.getZxkfProperty("targetNamespace","");
	private static final String regionId=PropertiesConfigManager.getZxkfProperty("regionId","");
	
	public static String getTaxcomEno(){
		
		String eno=null;
		// This is declared outside the try block so the retry in the catch block can resend the
		// same serialized packet.
		String requestXml = null;
		try {
			Packet packet = new Packet(); 
			packet.getHead().getService().setHandler("omni.gtaxclub.registerService");
			packet.getHead().getService().setAction("getEno");//接口名称
			PGroup items = packet.getBody().addItems();
			//客户信息
			PGroup item = items.addItem("Customer");
			item.addNode("customerName", CurrentUser.get_Nsrmc());
			item.addNode("regionId", regionId);
			item.addNode("taxNO", CurrentUser.get_Nsrsbh());//税号
			//坐席信息
	      	PGroup item2 = items.addItem("OmniUser");
	   		item2.addNode("password", "PASSWORD_PLACEHOLDER");
	   		item2.addNode("name", "办税员");
	   		
			serviceClient = new RPCServiceClient(); 
			targetEPR = new EndpointReference(webserviceurl);
			options = serviceClient.getOptions();
			options.setTo(targetEPR);
			options.setTimeOutInMilliSeconds(60000);
			requestXml = packet.toString();
			// This needs options to be assigned first, because it writes the protocol version and
			// proxy into that object.
			setPropertyFromConfig();
			eno=getEno(requestXml);
		} catch (Exception e) {
			try {
				// Only an exception whose class is exactly AxisFault is retried, so subclasses and
				// other errors fall through to the log line.
				if(e!=null && e.getClass() == AxisFault.class){
					changeHttpVersion();
					eno=getEno(requestXml);
				}else logger.info("类：com.mitetia.bizimpl.zxkf.TaxcomWebserviceImpl 错误信息"+e);
			} catch (Exception e1) {
				logger.info("类：com.mitetia.bizimpl.zxkf.TaxcomWebserviceImpl 错误信息"+e1);
			}
		}
		// This is null unless the first call or the retry returns reply code "0" with an eno node.
		return eno;
	}

	private static String getEno(String requestXml) throws Exception{
		String eno=null;
		// The service takes two arguments, the request XML and an empty second string.
		Object[] opArgs = {  requestXml,"" };
		// The reply is declared as a String array, and only its first element is parsed.
		Class[] opReturnType = { String[].class }; 
		Object[] response = serviceClient.invokeBlocking(new QName(targetNamespace,webserviceMethod), opArgs, opReturnType);
		String[] obj = (String[]) response[0];  
		// String.valueOf turns a null first element into the text "null", which then fails the
		// reply-code check instead of throwing.
		String result = String.valueOf(obj[0]);  


		// The reply code is read from the packet head, and only the string "0" counts as success.
		Object value = VtdXmlOperateUtil.selectByXpath(result, "/root/head/service/replyCode");
		if(value != null && "0".equals(value)){//成功
			// The eno is read from the first matching item in the reply body.
			eno = (String) VtdXmlOperateUtil.selectByXpath(result, "/root/body/items/item/eno");
		}
		return eno;
	}
	
	/**
	 * 根据配置文件中配置的参数设置相应的属性.
	 */
	private static void setPropertyFromConfig(){		
	    // A non-blank configured http_version is used as is; otherwise HTTP 1.1 is the default.
	    if(EtpApp.getCshxxconfig().getProperty("http_version") != null && StringUtils.isNotBlank(EtpApp.getCshxxconfig().getProperty("http_version")))
	    	options.setProperty(HTTPConstants.HTTP_PROTOCOL_VERSION, EtpApp.getCshxxconfig().getProperty("http_version")) ;
	    else options.setProperty(HTTPConstants.HTTP_PROTOCOL_VERSION, HTTPConstants.HEADER_PROTOCOL_11);
	    	
	    //proxy start
	    HttpTransportProperties.ProxyProperties proxyProperties = new HttpTransportProperties.ProxyProperties();
	    
		// The proxy branch runs only when use_agency equals "true" exactly.
		if(EtpApp.getCshxxconfig().getProperty("use_agency") != null && "true".equals(EtpApp.getCshxxconfig().getProperty("use_agency"))){ 
			logger.info("------在线技术支持取服务号调用webservice设置代理开始---------");
			proxyProperties.setProxyName(EtpApp.getCshxxconfig().getProperty("agency_ip"));
			// An empty port becomes 0, while a non-numeric value throws and ends with a null eno.
			proxyProperties.setProxyPort(StringUtils.isNotBlank(EtpApp.getCshxxconfig().getProperty("agency_port")) ? Integer.parseInt(EtpApp.getCshxxconfig().getProperty("agency_port")) : 0);
			proxyProperties.setUserName(EtpApp.getCshxxconfig().getProperty("agency_username"));
			proxyProperties.setPassWord(EtpApp.getCshxxconfig().getProperty("agency_password"));
			// The authenticator is added only when the proxy password is non-blank.
			if(StringUtils.isNotBlank(EtpApp.getCshxxconfig().getProperty("agency_password"))){
				HttpTransportProperties.Authenticator authenticator = new HttpTransportProperties.Authenticator();
				//代理认证信息
				authenticator.setUsername(proxyProperties.getUserName());
				authenticator.setPassword(proxyProperties.getPassWord());
				authenticator.setHost(proxyProperties.getProxyHostName());
				options.setProperty(org.apache.axis2.transport.http.HTTPConstants.AUTHENTICATE, authenticator);
		    }
			 options.setProperty("PROXY", proxyProperties); 
			 // A proxy forces 1.0 for the first attempt, replacing any configured version, so the
			 // retry uses 1.1.
			 options.setProperty(HTTPConstants.HTTP_PROTOCOL_VERSION, HTTPConstants.HEADER_PROTOCOL_10);//使用代理时HTTP协议用1.0
			 logger.info("------在线技术支持取服务号调用webservice设置代理结束---------");

		}
	}
	    
	    /**
    	 * 在HTTP1.0、1.1之间切换协议版本，供调用失败后重试
    	 */
	private static void changeHttpVersion() {
		logger.info("====使用HTTP版本"+options.getProperty(HTTPConstants.HTTP_PROTOCOL_VERSION)+"调用在线技术支持服务号接口失败，修改后再次尝试调用====");
		// An exact 1.0 setting switches to 1.1, and every other value switches to 1.0.
		if(HTTPConstants.HEADER_PROTOCOL_10.equals(options.getProperty(HTTPConstants.HTTP_PROTOCOL_VERSION))) 
			options.setProperty(HTTPConstants.HTTP_PROTOCOL_VERSION, HTTPConstants.HEADER_PROTOCOL_11);
		else options.setProperty(HTTPConstants.HTTP_PROTOCOL_VERSION, HTTPConstants.HEADER_PROTOCOL_10);
	}
}
