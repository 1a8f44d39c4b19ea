/*
 * Sends local files to a URL as one multipart POST using Commons HttpClient 3. Proxy settings are
 * read from cshxx_config.properties on each call. The method returns the response body on status
 * 200, returns null on any other status, and returns a fixed message when no file path is given.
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

public class HttpClientUtil
{
	private static final Logger logger = Logger.getLogger(HttpClientUtil.class);

	public String uploadFiles(String strUrl, String attachments) throws Exception
	{
		String strResponse = null;
		HttpClient httpClient = new HttpClient();
		Config cshxxconfig = new Config(EtpConst.CONFIG_DIR+"/cshxx_config.properties");
		String agency_ip=cshxxconfig.getProperty("agency_ip");
		String agency_port=cshxxconfig.getProperty("agency_port");
		String agency_username=cshxxconfig.getProperty("agency_username");
		String agency_password=cshxxconfig.getProperty("agency_password");
		// The proxy is used only when use_agency is "true" and both host and port are non-empty.
		// The port must be numeric, or Integer.valueOf throws.
		if(cshxxconfig.getProperty("use_agency")!=null
				&&"true".equals(cshxxconfig.getProperty("use_agency").trim())
				&&!agency_ip.equals("")
				&&!agency_port.equals(""))
		{
			logger.info("http进入代理设置开始");
			httpClient.getHostConfiguration().setProxy(agency_ip, Integer.valueOf(agency_port));
			// Proxy credentials, and the default User-Agent header, are set only when a proxy user
			// name is configured.
			if(!agency_username.equals(""))
			{
				UsernamePasswordCredentials creds = new UsernamePasswordCredentials(agency_username, agency_password);
				httpClient.getState().setProxyCredentials(AuthScope.ANY, creds);
				List<Header> headers = new ArrayList<Header>();
				headers.add(new Header("User-Agent", "Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 5.1)"));
				httpClient.getHostConfiguration().getParams().setParameter("http.default-headers", headers);
			}
			logger.info("http进入代理设置结束");
		}
		// Both the connect timeout and the socket read timeout are 180000 ms, which is three
		// minutes.
		httpClient.getHttpConnectionManager().getParams().setConnectionTimeout(180000);
		httpClient.getHttpConnectionManager().getParams().setSoTimeout(180000);
		MultipartPostMethod postMethod = new MultipartPostMethod(strUrl.trim());
		try
		{
			// An empty list returns a message string without sending anything. The finally block
			// still releases the connection.
			if ((attachments == null) || (attachments.trim().length() <= 0))
			{
				return "File can not be null";
			}
			// Paths are separated by "|". For "C:\docs\a.pdf|/tmp//b.txt" the parts are named
			// "a.pdf" and "b.txt", while each file is still opened from its full trimmed path.
			String[] strArr = attachments.trim().split("\\|");

			for (int i = 0; i < strArr.length; i++)
			{
				if ((strArr[i] == null) || (strArr[i].trim().length() <= 0))
					continue;
				String fileName = strArr[i].trim();

				fileName = fileName.replaceAll("\\\\", "/").replaceAll("//", "/");
				fileName = fileName.replaceAll("\\\\", "/").replaceAll("//", "/");
				String[] strTmpNameArr = fileName.split("/");
				// A path made only of slashes splits to an empty array and is skipped.
				if (strTmpNameArr.length <= 0) {
					continue;
				}
				fileName = strTmpNameArr[(strTmpNameArr.length - 1)];
				postMethod.addPart(new FilePart(fileName, new File(strArr[i].trim())));
			}

			httpClient.getParams().setContentCharset("UTF-8");

			logger.info("http执行方法之前");
			int statusCode = httpClient.executeMethod(postMethod);
			logger.info("http执行方法之后"+statusCode);
			// Any status other than 200 leaves strResponse null, and the body is not read.
			if (statusCode == 200) {
				strResponse = postMethod.getResponseBodyAsString();
			}

			return strResponse;
		}
		catch(Exception e)
		{
			// The exception is logged and then rethrown unchanged.
			logger.info("http异常信息"+e.getMessage());
			throw e;
		}
		finally
		{
			// This runs on every exit, including the early return, so the connection is freed and
			// idle connections are closed.
			postMethod.releaseConnection();
			httpClient.getHttpConnectionManager().closeIdleConnections(0);
		}
	}
}
