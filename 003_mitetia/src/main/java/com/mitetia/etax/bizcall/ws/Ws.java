/*
 * Wraps calls to remote XML web services. Each method builds a request, sends it through
 * PubWebServiceImpl and reports success as a boolean or an int. Most instance methods follow one
 * pattern. They create a client with a service name, the "SSSQ" task type and
 * CurrentUser.get_Fdjxh(), build the request from the caller's map, process it, and keep the
 * response in returnxml for a later getReturnxml() call. Failures are logged by message code and,
 * in most methods, also set as CurrentUser's error message, so callers check that instead of
 * catching exceptions. The static callWebService returns its answer directly, and the form-sync
 * methods import a downloaded file into the database and report 1 or 2.
 */
package com.mitetia.etax.bizcall.ws;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizcall.sbb.Sbb;
import com.mitetia.etax.bizcall.sjtb.Sjtb;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sjtb.service.DdlUtilsCline;
import com.mitetia.etax.bizimpl.ws.model.SssqPzxxFlzl;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.ExceptionUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.common.XmlToPdf;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.axis2.AxisFault;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 
 * 类描述 调用web service 表 入口
 * 
 */
public class Ws {

	/**
	 * Shared by every instance and by the static methods.
	 */
	private static Logger logger = Logger.getLogger(Ws.class);

	/**
	 * Each Ws instance keeps its own result. Each call that stores a response overwrites
	 * whatever an earlier call on this instance left here.
	 */
	private String returnxml;

	/**
	 * Marker passed to Sbb.spelCANode by submitWs when CurrentUser.get_CAUser() is "1"; the source
	 * passed with it is PDF content made from the form XML.
	 */
	private static final String type1 = "1";// CA用户标识

	/**
	 * Marker passed to Sbb.spelCANode for every other user, whose source is a random UUID instead
	 * of a PDF.
	 */
	private static final String type2 = "2";// CA用户标识

	/**
	 * Service name used by uploadAttach; public, so other code can refer to the same name.
	 */
	public static final String upload_TaxMatter = "uploadattach";// 附列资料上传

	/**
	 * Resolved once when the class loads; uploadAttach reads its request template from this path
	 * on each call.
	 */
	private static final String WEBSERVICE_XMLFILEPATH = EtpConst.XMLMB_DIR;// 获取webservice接口模板路径

	/**
	 * Task type given to the client by uploadAttach, in place of the "SSSQ" used by the other
	 * instance methods.
	 */
	public static final String TASKTYPE_SBZS = "sbzs"; // 申报征收
	
	/**
	 * 税费种认定信息采集调用申报接口
	 * 
	 * @param flzlLst
	 *            附列资料信息bean列表,要上传文件则必须要有这个参数
	 * @param map
	 *            请求参数
	 * @param content
	 *            申报表信息 xml格式
	 * @return
	 */
	public boolean submitWs(List<SssqPzxxFlzl> flzlLst,
			Map<String, String> map, String content) {
		// Becomes true only through processRequest; the IOException branch returns whatever value
		// it held when the exception was thrown.
		boolean res = false;
		try {

			// A new client per call, tied to the current user's Fdjxh value, so nothing carries
			// over between submissions.
			PubWebServiceImpl impl = new PubWebServiceImpl(
					"clientsqCoreService", "SSSQ", CurrentUser
							.get_Fdjxh());
			// Starts from the standard request built from map; the steps below add the
			// attachments, the form content and the CA node, in that order.
			String reqxml = impl.getDefaultRequestXML(map);
			// S添加附件
			StringBuffer sb = new StringBuffer();
			// The wrapper is always added, so a null or empty list still sends an empty flzlitem
			// element.
			sb.append("<flzlitem>");
			// 文件
			if (null != flzlLst && flzlLst.size() > 0) {
				sb.append("<flzls>");
				for (SssqPzxxFlzl temp : flzlLst) {
					sb.append("<flzl>");
					// Code and file path go inside CDATA, so characters such as < or & in them do
					// not break the XML; the fields after them are appended as plain text.
					sb.append("<flzl_dm>").append("<![CDATA[").append(
							temp.getFlzl_bm()).append("]]>")
							.append("</flzl_dm>");
					sb.append("<flzl_fjm>").append("<![CDATA[").append(
							temp.getJdlj()).append("]]>").append(
							"</flzl_fjm>");
					// Always sent as an empty element.
					sb.append("<flzllx_dm>").append("").append("</flzllx_dm>");
					sb.append("<flzlfs>").append(temp.getFs()).append(
							"</flzlfs>");
					// A null date becomes an empty element; otherwise DateUtil.format renders it.
					// jzrq below follows the same rule.
					sb.append("<sxrq>").append(
							null == temp.getSxrq() ? "" : DateUtil
									.format(temp.getSxrq())).append("</sxrq>");
					sb
							.append("<jzrq>")
							.append(
									null == temp.getJzrq() ? "" : DateUtil
											.format(temp.getJzrq()))
							.append("</jzrq>");
					sb.append("<bb_bz>").append(temp.getBb_bz()).append(
							"</bb_bz>");
					sb.append("</flzl>");
				}
				sb.append("</flzls>");
			}
			sb.append("</flzlitem>");
			HashMap<String, String> param = new HashMap<String, String>();
			param.put("flzls", sb.toString());
			// Adds the attachment block as a new node under the request's item element.
			reqxml = VtdXmlOperateUtil.insertNoteToInputXml(reqxml, sb
					.toString(), "/tirippackage/businesscontent/item");
			// Puts the caller's form XML into the certificate content node.
			reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, content,
					"/tirippackage/themaincertificate/certificatecontent");
			// E添加附件
			String sSource = "";
			// CA users (flag "1") sign PDF content made from the form; all others get a random
			// UUID, so two submissions of the same form carry different values.
			if ("1".equals(CurrentUser.get_CAUser())) {
				sSource = XmlToPdf.getPdfContent(content);
				reqxml = Sbb.spelCANode(sSource, type1, reqxml);
			} else {
				sSource = UUID.randomUUID().toString();
				reqxml = Sbb.spelCANode(sSource, type2, reqxml);
			}
			// An empty string from spelCANode stops before anything is sent, and no error message
			// is set on CurrentUser in this case.
			if ("".equals(reqxml)) {
				return false;
			}
			impl.setRequestXml(reqxml);
			res = impl.processRequest();
			String xml = impl.getResult();
			// Stored even when processRequest returned false, so after a false return getReturnxml
			// may hold a failure response.
			setReturnxml(xml);
			// A reported success with an empty body is treated as a failure and flagged on
			// CurrentUser.
			if (res && "".equals(xml)) {
				logger.error(ExceptionUtil.getExceptionMsg("90000004"));
				CurrentUser
						.setErrorMsg(ExceptionUtil.getExceptionMsg("90000004"));
				return false;
			}
		} catch (AxisFault e) {
			// AxisFault extends java.rmi.RemoteException, which is an IOException, so this branch
			// must stay ahead of the IOException catch below. UnsupportedEncodingException is one
			// too.
			logger.error(ExceptionUtil.getExceptionMsg("90000006"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000006"));
			return false;
		} catch (UnsupportedEncodingException e) {
			logger.error(ExceptionUtil.getExceptionMsg("90000004"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000004"));
			return false;
		} catch (IOException e) {
			// Other IO failures only print the stack trace and set no error message; control falls
			// through to return res.
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * 税费种认定信息表采集
	 * 
	 * @param map
	 * @return
	 */
	public boolean sssqSxTb(List<Map<String, String>> map) {
		// Failures here only log: CurrentUser's error message is left alone, and a false
		// processRequest returns before any response is stored.
		boolean res = false;
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("querySqdbsxData",
					"SSSQ", CurrentUser.get_Fdjxh());
			// The list overload of getDefaultRequestXML builds the request from several parameter
			// maps.
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			res = impl.processRequest();
			if (!res)
			{
				return res;
			}
			String xml = impl.getResult();
			if ("".equals(xml))
			{
				logger.error(ExceptionUtil.getExceptionMsg("99999999"));				
				return false;
			}
			// Reached only after both checks pass, so any failure leaves the previous call's value
			// in returnxml.
			setReturnxml(xml);
		} catch (AxisFault e) {
			logger.error(ExceptionUtil.getExceptionMsg("90000006"));
			return false;
		}
		return res;
	}

	/**
	 * 税费种认定信息综合信息查询
	 * 
	 * @param map
	 * @return
	 */
	public boolean wsSxZbAllTb(Map<String, String> map) {
		// Same flow as sssqSxTb but with a single map: no CurrentUser error message, and returnxml
		// changes only on a non-empty successful response.
		boolean res = false;
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("queryAllSqData",
					"SSSQ", CurrentUser.get_Fdjxh());
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			res = impl.processRequest();
			if (!res)
			{
				return res;
			}
			String xml = impl.getResult();
			if ("".equals(xml))
			{
				logger.error(ExceptionUtil.getExceptionMsg("99999999"));				
				return false;
			}			
			setReturnxml(xml);			
		} catch (AxisFault e) {
			logger.error(ExceptionUtil.getExceptionMsg("90000006"));
			return false;
		}
		return res;
	}

	/**
	 * 税费种认定信息主表信息查询
	 * 
	 * @param map
	 * @return
	 */
	public boolean wsSxZbTb(Map<String, String> map) {
		// Same flow as wsSxZbAllTb, against the querySqData service.
		boolean res = false;
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("querySqData",
					"SSSQ", CurrentUser.get_Fdjxh());
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			res = impl.processRequest();
			if (!res)
			{
				return res;
			}
			String xml = impl.getResult();
			if ("".equals(xml))
			{
				logger.error(ExceptionUtil.getExceptionMsg("99999999"));				
				return false;
			}
			setReturnxml(xml);
		} catch (AxisFault e) {
			logger.error(ExceptionUtil.getExceptionMsg("90000006"));
			return false;
		}
		return res;
	}

	/**
	 * 税费种认定信息表作废
	 * 
	 * @param map
	 * @return
	 */
	public boolean wsZf(Map<String, String> map) {
		// Most methods below share this flow. An empty body after success sets code "99999999" on
		// CurrentUser and returns false. A failed processRequest still stores its result and
		// returns false.
		boolean res = false;
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("sssqCancelDbsxData",
					"SSSQ", CurrentUser.get_Fdjxh());
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			res = impl.processRequest();
			String xml = impl.getResult();
			if (res && "".equals(xml)) {
				logger.error(ExceptionUtil.getExceptionMsg("99999999"));
				CurrentUser
						.setErrorMsg(ExceptionUtil.getExceptionMsg("99999999"));
				return false;
			}
			// Also reached when res is false, so a failed call's result overwrites returnxml.
			setReturnxml(xml);
		} catch (AxisFault e) {
			logger.error(ExceptionUtil.getExceptionMsg("90000006"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000006"));
			return false;
		}
		return res;
	}

	/**
	 * 查询申报表初始数据
	 * 
	 * @param map
	 * @return
	 */
	public boolean queryWsInitDataXml(Map<String, String> map) {
		boolean res = false;
		try {
			// Same flow as wsZf, against the queryWsInitDataService service.
			PubWebServiceImpl impl = new PubWebServiceImpl(
					"queryWsInitDataService", "SSSQ", CurrentUser
							.get_Fdjxh());
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			res = impl.processRequest();
			String xml = impl.getResult();
			if (res && "".equals(xml)) {
				logger.error(ExceptionUtil.getExceptionMsg("99999999"));
				CurrentUser
						.setErrorMsg(ExceptionUtil.getExceptionMsg("99999999"));
				return false;
			}
			setReturnxml(xml);
		} catch (AxisFault e) {
			logger.error(ExceptionUtil.getExceptionMsg("90000006"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000006"));
			return false;
		}
		return res;
	}

	/**
	 * 税务文书通过税务机关代码查询 纳税人能够使用的税务文书
	 * 
	 * @param map
	 * @return
	 */
	public boolean querySwsxBySwjgInitDataXml(Map<String, String> map) {
		boolean res = false;
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl(
					"sssqSwsxBySwjgService", "SSSQ", CurrentUser
							.get_Fdjxh());
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			res = impl.processRequest();
			String xml = impl.getResult();
			if (res && "".equals(xml)) {
				logger.error(ExceptionUtil.getExceptionMsg("99999999"));
				CurrentUser
						.setErrorMsg(ExceptionUtil.getExceptionMsg("99999999"));
				return false;
			}
			setReturnxml(xml);
		} catch (AxisFault e) {
			logger.error(ExceptionUtil.getExceptionMsg("90000006"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000006"));
			return false;
		}
		return res;
	}

	/**
	 * 查询土地业务信息
	 * 
	 * @param map
	 * @return
	 */
	public boolean sssqInitDataTdXml(Map<String, String> map) {
		boolean res = false;
		try {
			// Built with the two-argument constructor, so, unlike most calls here, no Fdjxh value
			// is passed to the client.
			PubWebServiceImpl impl = new PubWebServiceImpl(
					"sssqXzchztdxxDataService", "SSSQ");
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			res = impl.processRequest();
			String xml = impl.getResult();
			if (res && "".equals(xml)) {
				logger.error(ExceptionUtil.getExceptionMsg("99999999"));
				CurrentUser
						.setErrorMsg(ExceptionUtil.getExceptionMsg("99999999"));
				return false;
			}
			setReturnxml(xml);
		} catch (AxisFault e) {
			logger.error(ExceptionUtil.getExceptionMsg("90000006"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000006"));
			return false;
		}
		return res;
	}

	/**
	 * 查询纳税人信息基础 信息小类申报常用
	 * 
	 * @param map
	 * @return
	 */
	public boolean sssqInitDataXml(Map<String, String> map) {
		boolean res = false;
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl(
					"sssqNsrxxDataService", "SSSQ", CurrentUser
							.get_Fdjxh());
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			res = impl.processRequest();
			String xml = impl.getResult();
			if (res && "".equals(xml)) {
				logger.error(ExceptionUtil.getExceptionMsg("99999999"));
				CurrentUser
						.setErrorMsg(ExceptionUtil.getExceptionMsg("99999999"));
				return false;
			}
			setReturnxml(xml);
		} catch (AxisFault e) {
			logger.error(ExceptionUtil.getExceptionMsg("90000006"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000006"));
			return false;
		}
		return res;
	}

	/**
	 * 调用申报费服务
	 * 
	 * @param buzType
	 *            buzType
	 * @param xmlData
	 *            inputXML xmldata
	 * @return String 返回信息，失败时为空串
	 */
	public static String callWebService(String buzType, String xmlData,
			String nsrbm, String dwsbh, String sbgljgdm) {
		// The empty string is the failure value on every path: a false processRequest, an
		// AxisFault or any other exception.
		String responseXml = "";// 返回的xml
		try {
			// Static and independent of any instance. It neither reads nor writes returnxml and
			// sets no error message on CurrentUser.
			PubWebServiceImpl impl = new PubWebServiceImpl(
					"sbfService", "SBZS");
			Map<String, String> params = new HashMap<String, String>();
			params.put("buztype", buzType);
			params.put("xmldata", xmlData);
			params.put("nsrbm", nsrbm);
			params.put("dwsbh", dwsbh);
			params.put("sbgljgdm", sbgljgdm);
			// Built with the static builder rather than the instance one; null arguments go into
			// the map as they are, since HashMap accepts null values.
			String reqxml = PubWebServiceImpl.getDefaultRequestXMLWithCDATA(params);

			impl.setRequestXml(reqxml);
			boolean processRes = impl.processRequest();

			if (processRes) {
				String resString = impl.getResult();
				// Only the returnmessage node is kept, trimmed, with blank turned into "". If the
				// lookup returns null, toString throws and the generic catch leaves "".
				responseXml = StringUtils
						.trimToEmpty(VtdXmlOperateUtil
								.selectByXpath(resString,
										"/tirippackage/returntype/returnmessage")
								.toString());
			}

		} catch (AxisFault e) {
			// Both catches only print the stack trace; nothing goes through logger.
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return responseXml;
	}

	/**
	 * 同步电子表单数据
	 * 
	 * @param param
	 *            bbh：版本号；glbm：关联编码；dzbdbm：电子表单编码
	 * @return
	 */
	public int tbTableDzbdData(Map<String, String> param) {
		// Always replaced, either by getTbDzbdRes (1 or 2) or by 2 in the catch, so callers never
		// see 0.
		int result = 0;

		// Read outside the try, so a null param throws instead of returning 2. Missing keys yield
		// null.
		String bbh = param.get("bbh");// 更新版本号
		String glbm = param.get("glbm");// 关联编码
		String dzbdbm = param.get("dzbdbm");// 电子表单编码
		try {
			Sjtb sjtb = new Sjtb();
			String fileName = "";
			// A blank dzbdbm syncs everything under glbm, passing false to doTbDzbd. Otherwise
			// only that form is synced, and its delete is narrowed to the form as well.
			if (StringUtils.isBlank(dzbdbm)) {
				fileName = sjtb.doTbDzbd(CurrentUser.get_Djxh(), bbh, glbm,
						false);
				result = getTbDzbdRes(fileName, glbm);// 表单与关联数据都同步
			} else {
				fileName = sjtb.doTbDzbd(CurrentUser.get_Djxh(), bbh, glbm,
						dzbdbm);
				result = getTbDzbdRes(fileName, glbm, dzbdbm);
			}

		} catch (Exception e) {
			// getMessage() may be null, which is logged as the text null.
			logger.error("tbTableDzbdData 同步电子表单异常：" + e.getMessage());
			e.printStackTrace();
			result = 2;
		}
		return result;
	}
	
	
	/**
	 * 同步电子表单方法 
	 * @param fileName
	 * @param glbm
	 * @return
	 */
	public static int getTbDzbdRes(String fileName,String glbm)
	{
		// A null fileName counts as success (1) with nothing imported; the log message treats it
		// as matching version numbers.
		int result = 0; // 1 导入成功或不需要同步;2 导入失败
		try { 
			if (null != fileName) { 
				logger.info("getTbDzbdRes方法 需要同步 获取文件成功 开始导入数据! ");
				DdlUtilsCline ddlutils = SpringBeanManager.ddlutilsCline;
				// Single quotes in glbm are doubled so the value stays one SQL literal; for
				// example, a'b gives WHERE G.GLBM = 'a''b'. A null glbm makes StringUtils.replace
				// return null, which the concatenation turns into the text null.
				String deleteSql = "delete  FROM NF_ETP_SYS_DZBDGL G WHERE G.GLBM = '"+StringUtils.replace(glbm, "'", "''")+"'"; 
				// The delete statement and the file go together to exportDzbdData, with null as
				// the first argument; true maps to 1, false to 2.
				if (ddlutils.exportDzbdData(null, deleteSql, fileName)) { 
					result = 1;
					logger.info("getTbDzbdRes方法 需要同步 获取文件成功 导入数据成功! ");
				} else {
					logger.info("getTbDzbdRes方法 需要同步 获取文件失败 导入文件失败！");
					result = 2;
				}
			} else { 
				logger.info("getTbDzbdRes方法 版本号相同 不需要同步！");
				result = 1;
			} 
		} catch (Exception e) {
			logger.error("getTbDzbdRes 同步电子表单异常：" + e.getMessage());
			e.printStackTrace();
			result = 2;
		}

		return result;
	}
	
	/**
	 * 同步电子表单方法 
	 * @param fileName
	 * @param glbm
	 * @param dzbdbm
	 * @return
	 */
	public static int getTbDzbdRes(String fileName,String glbm,String dzbdbm)
	{
		// Same result rules as the two-argument version.
		int result = 0;  // 1 导入成功或不需要同步;2 导入失败
		try { 
			if (null != fileName) {
				logger.info("getTbDzbdRes方法 需要同步 获取文件成功 开始导入数据! ");
				DdlUtilsCline ddlutils = SpringBeanManager.ddlutilsCline;
				// Both glbm and dzbdbm are quote-doubled, so only rows matching that pair are
				// deleted, rather than every row for glbm.
				String deleteSql = "delete  FROM NF_ETP_SYS_DZBDGL G WHERE G.GLBM = '"+StringUtils.replace(glbm, "'", "''")+"' AND G.DZBDBM = '"+StringUtils.replace(dzbdbm, "'", "''")+"'"; 
				if (ddlutils.exportDzbdData(null, deleteSql, fileName)) {
					result = 1;
					logger.info("getTbDzbdRes方法 需要同步 获取文件成功 导入数据成功! ");
				} else {
					logger.info("getTbDzbdRes方法 需要同步 获取文件失败 导入文件失败！");
					result =2;
				}
			} else {
				logger.info("getTbDzbdRes方法 版本号相同 不需要同步！");
				result = 1;
			}
		} catch (Exception e) {
			logger.error("getTbDzbdRes 同步电子表单异常：" + e.getMessage());
			e.printStackTrace();
			result =2;
		}
		return result;
	}
	
	
	/**
	 * 查询文书基础信息（综合查询和文书信息目录同步方法）
	 * 
	 * @param map
	 * @return
	 */
	public boolean queryWsjdDataXml(Map<String, String> map) {
		boolean res = false;
		try {
			// Fixed to the queryWsjdData service; the overload below lets the caller choose the
			// service.
			PubWebServiceImpl impl = new PubWebServiceImpl(
					"queryWsjdData", "SSSQ", CurrentUser
							.get_Fdjxh());
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			res = impl.processRequest();
			String xml = impl.getResult();
			if (res && "".equals(xml)) {
				logger.error(ExceptionUtil.getExceptionMsg("99999999"));
				CurrentUser
						.setErrorMsg(ExceptionUtil.getExceptionMsg("99999999"));
				return false;
			}
			setReturnxml(xml);
		} catch (AxisFault e) {
			logger.error(ExceptionUtil.getExceptionMsg("90000006"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000006"));
			return false;
		}
		return res;
	}
		

	/**
	 * 查询文书基础信息（综合查询和文书信息目录同步方法）
	 * 
	 * @param map
	 * @return
	 */
	public boolean queryWsjdDataXml(String taxmatter,Map<String, String> map) {
		boolean res = false;
		try {
			// The caller names the service in taxmatter; request building, checks and error codes
			// match the one-map version.
			PubWebServiceImpl impl = new PubWebServiceImpl(
					taxmatter, "SSSQ", CurrentUser
							.get_Fdjxh());
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			res = impl.processRequest();
			String xml = impl.getResult();
			if (res && "".equals(xml)) {
				logger.error(ExceptionUtil.getExceptionMsg("99999999"));
				CurrentUser
						.setErrorMsg(ExceptionUtil.getExceptionMsg("99999999"));
				return false;
			}
			setReturnxml(xml);
		} catch (AxisFault e) {
			logger.error(ExceptionUtil.getExceptionMsg("90000006"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000006"));
			return false;
		}
		return res;
	}

	/**
	 * 附列资料上传
	 * 
	 * @param map
	 *            content：附列资料内容
	 * @return
	 */
	public boolean uploadAttach(Map map) {
		// Any exception is caught here, so this method never throws; it returns from inside the
		// try.
		boolean res = false;
		try {
			// Uses the uploadattach service with the sbzs task type, tied to the current user's
			// Fdjxh value.
			PubWebServiceImpl impl = new PubWebServiceImpl(Ws.upload_TaxMatter,
					Ws.TASKTYPE_SBZS, CurrentUser.get_Fdjxh());
			// Starts from a template file instead of getDefaultRequestXML.
			String xml = FileUtil.fileToString(WEBSERVICE_XMLFILEPATH, null);
			// map must hold "content"; a missing key makes toString throw, which the generic catch
			// turns into code "90000004" and false. Because the map is raw, any object's toString
			// supplies the text.
			xml = VtdXmlOperateUtil.updateNoteToInputXml(xml, map.get("content")
					.toString(), "/tirippackage/attachedinformation/content");
			impl.setRequestXml(xml);
			res = impl.processRequest();
			// Stored only on success, so a failed upload leaves returnxml as it was.
			if (res) {
				setReturnxml(impl.getResult());
			}
			return res;
		} catch (AxisFault e) {
			logger.error("附列资料上传异常:"
					+ ExceptionUtil.getExceptionMsg("90000006"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000006"));
			return false;
		} catch (Exception e) {
			logger.error("附列资料上传异常:"
					+ ExceptionUtil.getExceptionMsg("90000004"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000004"));
			return false;
		}
	}

	/**
	 * Public, so callers can also overwrite or clear the stored response between calls.
	 */
	public void setReturnxml(String returnxml) {
		this.returnxml = returnxml;
	}

	/**
	 * Returns the response from the latest call that stored one, or null if none has.
	 */
	public String getReturnxml() {
		return returnxml;
	}

	/**
	 * 查询土地使用编号信息
	 * 
	 * @param map
	 * @return
	 */
	public boolean sssqInitDataTdsybhXml(Map<String, String> map) {
		boolean res = false;
		try {
			// Like sssqInitDataTdXml, uses the two-argument constructor and passes no Fdjxh value.
			PubWebServiceImpl impl = new PubWebServiceImpl(
					"sssqqueryTdsybhDataService", "SSSQ");
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			res = impl.processRequest();
			String xml = impl.getResult();
			if (res && "".equals(xml)) {
				logger.error(ExceptionUtil.getExceptionMsg("99999999"));
				CurrentUser
						.setErrorMsg(ExceptionUtil.getExceptionMsg("99999999"));
				return false;
			}
			setReturnxml(xml);
		} catch (AxisFault e) {
			logger.error(ExceptionUtil.getExceptionMsg("90000006"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000006"));
			return false;
		}
		return res;
	}
	
	/**
	 * 查询申报期限初始数据 
	 * 
	 * @param map
	 * @return
	 */
	public boolean querySbqxInitDataXml(Map<String, String> map) {
		boolean res = false;
		try {
			// Same flow as wsZf, against the sssqQuerySbqxService service.
			PubWebServiceImpl impl = new PubWebServiceImpl(
					"sssqQuerySbqxService", "SSSQ", CurrentUser
							.get_Fdjxh());
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			res = impl.processRequest();
			String xml = impl.getResult();
			if (res && "".equals(xml)) {
				logger.error(ExceptionUtil.getExceptionMsg("99999999"));
				CurrentUser
						.setErrorMsg(ExceptionUtil.getExceptionMsg("99999999"));
				return false;
			}
			setReturnxml(xml);
		} catch (AxisFault e) {
			logger.error(ExceptionUtil.getExceptionMsg("90000006"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000006"));
			return false;
		}
		return res;
	}
	
	/**
	 * 查询最近一次的数据
	 * 
	 * @param map
	 * @return
	 */
	public boolean queryLastDateDataXml(Map<String, String> map) {
		boolean res = false;
		try {
			// Same flow as wsZf, against the sssqQueryLastService service.
			PubWebServiceImpl impl = new PubWebServiceImpl(
					"sssqQueryLastService", "SSSQ", CurrentUser
							.get_Fdjxh());
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			res = impl.processRequest();
			String xml = impl.getResult();
			if (res && "".equals(xml)) {
				logger.error(ExceptionUtil.getExceptionMsg("99999999"));
				CurrentUser
						.setErrorMsg(ExceptionUtil.getExceptionMsg("99999999"));
				return false;
			}
			setReturnxml(xml);
		} catch (AxisFault e) {
			logger.error(ExceptionUtil.getExceptionMsg("90000006"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000006"));
			return false;
		}
		return res;
	}

	
	/**
	 * 查询税费种认定信息
	 * 
	 * @param map
	 * @return
	 */
	public boolean querySfzrdInitDataXml(Map<String, String> map) {
		boolean res = false;
		try {
			// Same flow as wsZf, against the sssqQuerySfzrdxxService service.
			PubWebServiceImpl impl = new PubWebServiceImpl(
					"sssqQuerySfzrdxxService", "SSSQ", CurrentUser
							.get_Fdjxh());
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			res = impl.processRequest();
			String xml = impl.getResult();
			if (res && "".equals(xml)) {
				logger.error(ExceptionUtil.getExceptionMsg("99999999"));
				CurrentUser
						.setErrorMsg(ExceptionUtil.getExceptionMsg("99999999"));
				return false;
			}
			setReturnxml(xml);
		} catch (AxisFault e) {
			logger.error(ExceptionUtil.getExceptionMsg("90000006"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000006"));
			return false;
		}
		return res;
	}
	
	/**
	 * 查询总机构项目表信息
	 * 
	 * @param map
	 * @return
	 */
	public boolean queryZjgXmbInitDataXml(Map<String, String> map) {
		boolean res = false;
		try {
			// Same flow as wsZf, against the sssqQueryZjgXmbxxService service.
			PubWebServiceImpl impl = new PubWebServiceImpl(
					"sssqQueryZjgXmbxxService", "SSSQ", CurrentUser
							.get_Fdjxh());
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			res = impl.processRequest();
			String xml = impl.getResult();
			if (res && "".equals(xml)) {
				logger.error(ExceptionUtil.getExceptionMsg("99999999"));
				CurrentUser
						.setErrorMsg(ExceptionUtil.getExceptionMsg("99999999"));
				return false;
			}
			setReturnxml(xml);
		} catch (AxisFault e) {
			logger.error(ExceptionUtil.getExceptionMsg("90000006"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000006"));
			return false;
		}
		return res;
	}
	
	/**
	 * 查询资料报送信息
	 * 
	 * @param map
	 * @return
	 */
	public boolean queryZlbsyqcsAndSaveZlbsxx(Map<String, String> map) {
		boolean res = false;
		try {
			// Sends one request to sssqQueryFCAInfoService and stores its response; nothing in
			// this method writes data itself.
			PubWebServiceImpl impl = new PubWebServiceImpl(
					"sssqQueryFCAInfoService", "SSSQ", CurrentUser
							.get_Fdjxh());
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			res = impl.processRequest();
			String xml = impl.getResult();
			if (res && "".equals(xml)) {
				logger.error(ExceptionUtil.getExceptionMsg("99999999"));
				CurrentUser
						.setErrorMsg(ExceptionUtil.getExceptionMsg("99999999"));
				return false;
			}
			setReturnxml(xml);
		} catch (AxisFault e) {
			logger.error(ExceptionUtil.getExceptionMsg("90000006"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000006"));
			return false;
		}
		return res;
	}
	
	
}
