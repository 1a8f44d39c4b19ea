/*
 * Fetches agent application data and downloads attachments through PubWebServiceImpl, using one
 * shared instance from getInstance. Each call builds a request XML from the caller's map, sends it
 * and reads the result. queryDlsqxxData keeps a non-empty result in returnXml, so getReturnXml
 * only has something new to return after a successful query. downLoadAttach picks the base64
 * content out of the reply by XPath and hands it to uploadFile to be decoded and written. Failures
 * are logged and reported through CurrentUser's error message, and the method returns false.
 */
package com.mitetia.etp.gui.agent;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.Base64Util;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.ExceptionUtil;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.apache.axis2.AxisFault;
import org.apache.log4j.Logger;

/**
 * 
 * 代理明细信息查询工具类
 * 
 */
public class DlxxQueryUtil {

	private DlxxQueryUtil() {}

	private static Logger logger = Logger.getLogger(DlxxQueryUtil.class);
	/**
	 * Assigned only on a successful, non-empty query, so after a failed call it still holds the
	 * previous result.
	 */
	private String returnXml;
	private static DlxxQueryUtil instance;

	public static DlxxQueryUtil getInstance() {
		if (instance == null)
			instance = new DlxxQueryUtil();
		return instance;
	}
    
	/**
	 * 拉取代理申请信息
	 * 
	 * @param map
	 */
	public boolean queryDlsqxxData(Map<String, String> map) {
		// Clears any earlier error first. When processRequest returns false this method sets no
		// message, so the caller gets false with the message left null.
		CurrentUser.setErrorMsg(null);
		boolean res = false;
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("QueryDlxxData", "DLSQ", 15000);
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			res = impl.processRequest();
			if (res) {
				String xml = impl.getResult();
				if (!"".equals(xml)) {
					returnXml = xml;
					return res;
				} else {
					logger.error(ExceptionUtil.getExceptionMsg("99999999"));
					CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("99999999"));
					return false;
				}
			}
		} catch (AxisFault e) {
			// AxisFault has to be caught ahead of the general Exception handler, since a clause
			// placed after that handler could never be reached.
			logger.error(ExceptionUtil.getExceptionMsg("90000006"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000006"));
			return false;
		} catch (Exception e) {
			logger.error(ExceptionUtil.getExceptionMsg("99999999"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("99999999"));
			return false;
		}
		return res;
	}
    
	public String getReturnXml() {
		return returnXml;
	}

	/**
	 * Unlike queryDlsqxxData, this does not clear CurrentUser's error message first. It returns
	 * processRequest's result unless writing the file or the call itself fails.
	 */
	public boolean downLoadAttach(Map<String, String> map, String path) {
		boolean res = false;
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("downloadAttach",
					"sbzs");
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			res = impl.processRequest();

			String xml = impl.getResult();
			if (res) {
				/* 获取内容base64编码串 */
				String content = (String) VtdXmlOperateUtil
						.selectByXpath(xml,
								"/tirippackage/returntype/body/content");
				/* 上传文件到指定的位置 */
				if (!uploadFile(content, path)) {
					CurrentUser.setErrorMsg(ExceptionUtil
							.getExceptionMsg("90000004"));
					return false;
				}
			}
		} catch (AxisFault e) {
			logger.error("下载凭证异常:" + ExceptionUtil.getExceptionMsg("90000006"));
			CurrentUser.setErrorMsg(ExceptionUtil
					.getExceptionMsg("90000006"));
			return false;
		} catch (Exception e) {
			logger.error("下载凭证异常:" + ExceptionUtil.getExceptionMsg("90000004"));
			CurrentUser.setErrorMsg(ExceptionUtil
					.getExceptionMsg("90000004"));
			return false;
		}
		return res;
	}

	/**
	 * Decodes the base64 content and writes it to path, creating the file's folder when getState
	 * reports it missing.
	 */
	private boolean uploadFile(String content, String path) {
		byte[] decodeBuffer = null;
		try {
			// Only IOException is caught here, so other exceptions from decoding or writing reach
			// downLoadAttach's general handler.
			decodeBuffer = Base64Util.getFromBase64Str(content);
			String folder = new File(path).getParent();
			boolean flag = FileUtil.getState(folder);
			if (!flag) {
				FileUtil.createFolder(folder);
			}
			FileUtil.byteToFile(decodeBuffer, path);
			return true;
		} catch (IOException e) {
			logger.error("下载凭证异常：" + e.getMessage());
			return false;

		}
	}
}
