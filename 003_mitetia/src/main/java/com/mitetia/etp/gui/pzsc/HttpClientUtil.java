/*
 * Sends local files named in a "|"-separated list as one multipart POST. It reads the proxy
 * settings fresh from cshxx_config.properties on each call. The result is the response body on
 * status 200, null on any other status, and "File can not be null" for a blank list. The finally
 * block releases the method's connection and closes idle connections whatever the outcome.
 */
package com.mitetia.etp.gui.pzsc;

import com.mitetia.etp.common.EtpConst;

import craky.util.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.MultipartPostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.log4j.Logger;

public class HttpClientUtil {
	private final static Logger logger = Logger.getLogger(HttpClientUtil.class);
	/**
	 * 上传以“|”分隔的附件文件
	 * 
	 * @param strUrl
	 * @param attachments
	 * @return 上传成功时的响应内容
	 * @throws Exception
	 */
	@SuppressWarnings("deprecation")
	public String uploadFiles(String strUrl, 
			String attachments
			) throws Exception {
		String strResponse = null;
 		HttpClient httpClient = new HttpClient();
		// The config file is reread on every call, so edits to the proxy settings apply to the
		// next upload.
		Config cshxxconfig = new Config(EtpConst.CONFIG_DIR+"/cshxx_config.properties");
		String agency_ip = cshxxconfig.getProperty("agency_ip");
		String agency_port = cshxxconfig.getProperty("agency_port");
		String agency_username = cshxxconfig.getProperty("agency_username");
		String agency_password = cshxxconfig.getProperty("agency_password");
		//使用代理防问
		if (null!=cshxxconfig.getProperty("use_agency")
				&&"true".equals(cshxxconfig.getProperty("use_agency").trim())
				&&!agency_ip.equals("")&&!agency_port.equals("")) {
			logger.info("http进入代理设置开始");
			httpClient.getHostConfiguration().setProxy(agency_ip, Integer.valueOf(agency_port));
			// Credentials for any scope and a browser User-Agent default header are added only
			// when a proxy username is configured.
			if (!agency_username.equals("")) {
				UsernamePasswordCredentials creds = new UsernamePasswordCredentials(
						agency_username, agency_password);
				httpClient.getState().setProxyCredentials(AuthScope.ANY,
						creds);
				List<Header> headers = new ArrayList<Header>();
				headers.add(new Header("User-Agent",
						"Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 5.1)"));
				httpClient.getHostConfiguration().getParams().setParameter(
						"http.default-headers", headers);
			}
			logger.info("http进入代理设置结束");
		}
		// Both connect and read timeouts are 600000 ms, which is ten minutes.
		httpClient.getHttpConnectionManager().getParams().setConnectionTimeout(600000);
		httpClient.getHttpConnectionManager().getParams().setSoTimeout(600000); 
		MultipartPostMethod postMethod = new MultipartPostMethod(strUrl.trim()); 
		 
		try {
			 if(null!=attachments&&attachments.trim().length()>0){
				 // Each non-blank entry becomes one part. Its name is the last path segment after
				 // backslashes become slashes, while the file is opened from the original trimmed
				 // path. For example, "C:\d\a.pdf|x/b.xml" yields parts "a.pdf" and "b.xml".
				 String[] strArr = attachments.trim().split("\\|");
				 for(int i=0;i<strArr.length;i++){
					 if(null!=strArr[i]&&strArr[i].trim().length()>0){
						String fileName= strArr[i].trim();
						fileName = fileName.replaceAll("\\\\", "/").replaceAll("//", "/");
						fileName = fileName.replaceAll("\\\\", "/").replaceAll("//", "/");
						String[] strTmpNameArr = fileName.split("/");
						if(strTmpNameArr.length>0){
							fileName = strTmpNameArr[strTmpNameArr.length-1];
							postMethod.addPart(new FilePart(fileName, new File(strArr[i].trim())));
						}
					}
				 }
			 }else{
				 // This return still passes through the finally block, although no request was
				 // sent.
				 return "File can not be null";
			 }
			 
			 
			httpClient.getParams().setContentCharset("UTF-8");
			logger.info("http执行方法之前");
			int statusCode = httpClient.executeMethod(postMethod);
			logger.info("http执行方法之后"+statusCode);
			if (statusCode == 200) {
				strResponse = postMethod.getResponseBodyAsString();
			}
		}catch(Exception e){
			logger.info("http异常信息"+e.getMessage());
			throw e;			
		}  finally {
			postMethod.releaseConnection();
			httpClient.getHttpConnectionManager().closeIdleConnections(0);
		}
		return strResponse;
	}
}
