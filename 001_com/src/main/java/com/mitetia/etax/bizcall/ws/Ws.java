/*
 * Wraps calls to a remote XML service through PubWebServiceImpl. Most instance methods build a
 * request from a map, send it with processRequest, and keep the raw response in the returnxml
 * field, which the caller reads with getReturnxml after a true result. Failures come back as
 * false; most of these methods also put a message on CurrentUser. submitWs also adds an attachment
 * list, the certificate content and a signature node to the request. The form sync methods fetch a
 * file through Sjtb, then delete the matching rows and import the file through DdlUtilsCline,
 * returning 1 for done or nothing to do and 2 for failure.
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

public class Ws {

	private static Logger logger = Logger.getLogger(Ws.class);

	/**
	 * Holds the response from the last call that stored one, and is never cleared. Calls on the
	 * same instance overwrite it, and paths that return before storing leave the earlier value in
	 * place.
	 */
	private String returnxml;

	/**
	 * Passed to Sbb.spelCANode when the user is a CA user and the source is the PDF content; type2
	 * goes with a random UUID source instead.
	 */
	private static final String type1 = "1";
	private static final String type2 = "2";

    /**
     * Service name used by uploadAttach; it is paired with TASKTYPE_SBZS rather than "SSSQ".
     */
    public static final String upload_TaxMatter = "uploadattach";

	/**
	 * Template file that uploadAttach reads as its base request instead of calling
	 * getDefaultRequestXML.
	 */
	private static final String WEBSERVICE_XMLFILEPATH = EtpConst.XMLMB_DIR;

	public static final String TASKTYPE_SBZS = "sbzs";

	/**
	 * Builds the submit request from map, adds the attachment list and content, sends it, and
	 * stores the response even when processRequest returns false.
	 */
	public boolean submitWs(List<SssqPzxxFlzl> flzlLst, Map<String, String> map, String content) {

		boolean res = false;

		try {

			// 开始提交流程
			PubWebServiceImpl impl = new PubWebServiceImpl(
					"clientsqCoreService",
					"SSSQ", CurrentUser.get_Fdjxh());
			String reqxml = impl.getDefaultRequestXML(map);

			// 拼装附列资料节点
			StringBuffer sb = new StringBuffer();
			// The flzlitem wrapper is always written, while flzls appears only for a non-empty
			// list. A null or empty list gives "<flzlitem></flzlitem>".
			sb.append("<flzlitem>");
			if (null != flzlLst && flzlLst.size() > 0) {
				sb.append("<flzls>");

				for (SssqPzxxFlzl temp : flzlLst) {
					sb.append("<flzl>");
					// Code and path go inside CDATA so markup characters in them can't break the
					// XML. fs and bb_bz below are appended as they are, without CDATA.
					sb.append("<flzl_dm>").append("<![CDATA[").append(
							temp.getFlzl_bm()).append("]]>").append(
							"</flzl_dm>");
					sb.append("<flzl_fjm>").append("<![CDATA[").append(
							temp.getJdlj()).append("]]>").append(
							"</flzl_fjm>");
					// flzllx_dm is always sent as an empty element.
					sb.append("<flzllx_dm>").append("").append(
							"</flzllx_dm>");
					sb.append("<flzlfs>").append(temp.getFs()).append("</flzlfs>");
					// A null date gives an empty element; otherwise DateUtil.format fills it, and
					// jzrq below follows the same rule.
					sb.append("<sxrq>").append(
							temp.getSxrq() == null ? ""
									: DateUtil.format(temp.getSxrq())).append(
							"</sxrq>");
					sb.append("<jzrq>").append(
							temp.getJzrq() == null ? ""
									: DateUtil.format(temp.getJzrq())).append(
							"</jzrq>");
					sb.append("<bb_bz>").append(temp.getBb_bz()).append("</bb_bz>");
					sb.append("</flzl>");

				}
				sb.append("</flzls>");
			}
			sb.append("</flzlitem>");

			HashMap<String, String> param = new HashMap<String, String>();
			param.put("flzls", sb.toString());

			// Adds the whole flzlitem fragment under the item node of the default request.
			reqxml = VtdXmlOperateUtil.insertNoteToInputXml(reqxml, sb.toString(),"/tirippackage/businesscontent/item");

			// Puts the caller's content into the main certificate node. This must happen before
			// spelCANode, because the CA branch takes its PDF source from the same content.
			reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, content,"/tirippackage/themaincertificate/certificatecontent");

			String sSource = "";

			// 申报类型
			if ("1".equals(CurrentUser.get_CAUser())) { //如果是ca用户
				sSource = XmlToPdf.getPdfContent(content);
				reqxml = Sbb.spelCANode(sSource, type1, reqxml);
			} else {
				sSource = UUID.randomUUID().toString();
				reqxml = Sbb.spelCANode(sSource, type2, reqxml);
			}

			// An empty request from spelCANode stops the submit before anything is sent, and no
			// CurrentUser message is set here.
			if ("".equals(reqxml)) {

				return false;
			}

			impl.setRequestXml(reqxml);
			res = impl.processRequest();
			String xml = impl.getResult();
			setReturnxml(xml);

			// A call that succeeds but returns an empty body counts as a failure, so callers never
			// see true with an empty returnxml.
			if (res && "".equals(xml)) {
				logger.error(ExceptionUtil.getExceptionMsg("90000004"));
				CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000004"));
				return false;
			}

		} catch (AxisFault e) {
			logger.error(ExceptionUtil.getExceptionMsg("90000006"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000006"));
			return false;
		} catch (UnsupportedEncodingException e) {
			logger.error(ExceptionUtil.getExceptionMsg("90000004"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000004"));
			return false;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return res;
	}

	// 获取申请事项
	public boolean sssqSxTb(List<Map<String, String>> map) {

		boolean res = false;

		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("querySqdbsxData",
					"SSSQ", CurrentUser.get_Fdjxh());
			String reqxml = impl.getDefaultRequestXML(map);

			impl.setRequestXml(reqxml);
			res = impl.processRequest();

			if (!res) {
				return res;
			}

			String xml = impl.getResult();

			if (!"".equals(xml)) {
				setReturnxml(xml);
				return res;
			}

			logger.error(ExceptionUtil.getExceptionMsg("99999999"));

			return false;

		} catch (AxisFault e) {
			logger.error(ExceptionUtil.getExceptionMsg("90000006"));
			return false;
		}

	}

	// 获取所有申请事项
	public boolean sssqSxAllTb(Map<String, String> map) {

		boolean res = false;

		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("queryAllSqData",
					"SSSQ", CurrentUser.get_Fdjxh());
			String reqxml = impl.getDefaultRequestXML(map);

			impl.setRequestXml(reqxml);
			res = impl.processRequest();

			if (!res) {
				return res;
			}

			String xml = impl.getResult();

			if (!"".equals(xml)) {
				setReturnxml(xml);
				return res;
			}

			logger.error(ExceptionUtil.getExceptionMsg("99999999"));

			return false;

		} catch (AxisFault e) {
			logger.error(ExceptionUtil.getExceptionMsg("90000006"));
			return false;
		}

	}

	// 提交作废
	public boolean wsZf(Map<String, String> map) {

		boolean res = false;

		try {
			PubWebServiceImpl impl = new PubWebServiceImpl(
					"sssqCancelDbsxData", "SSSQ", CurrentUser.get_Fdjxh());
			String reqxml = impl.getDefaultRequestXML(map);

			impl.setRequestXml(reqxml);
			res = impl.processRequest();

			String xml = impl.getResult();

			if (res && "".equals(xml)) {
				logger.error(ExceptionUtil.getExceptionMsg("99999999"));
				CurrentUser.setErrorMsg(ExceptionUtil
						.getExceptionMsg("99999999"));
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
	 * Common pattern shared by the query methods that follow: send, read the result, treat true
	 * with an empty body as an error, otherwise store the body and return the flag.
	 */
	public boolean queryWsInitDataXml(Map<String, String> map) {

		boolean res = false;

		try {
			PubWebServiceImpl impl = new PubWebServiceImpl(
					"queryWsInitDataService", "SSSQ", CurrentUser
							.get_Fdjxh());
			String reqxml = impl.getDefaultRequestXML(map);

			impl.setRequestXml(reqxml);
			res = impl.processRequest();

			String xml = impl.getResult();

			if (res && "".equals(xml)) {
				logger.error(ExceptionUtil.getExceptionMsg("99999999"));
				CurrentUser.setErrorMsg(ExceptionUtil
						.getExceptionMsg("99999999"));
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
	 * Same pattern as queryWsInitDataXml, for the sssqSwsxBySwjgService call.
	 */
	public boolean querySwsxBySwjgInitDataXml(Map<String, String> map) {

		boolean res = false;

		try {
			PubWebServiceImpl impl = new PubWebServiceImpl(
					"sssqSwsxBySwjgService", "SSSQ", CurrentUser.get_Fdjxh());
			String reqxml = impl.getDefaultRequestXML(map);

			impl.setRequestXml(reqxml);
			res = impl.processRequest();

			String xml = impl.getResult();

			if (res && "".equals(xml)) {
				logger.error(ExceptionUtil.getExceptionMsg("99999999"));
				CurrentUser.setErrorMsg(ExceptionUtil
						.getExceptionMsg("99999999"));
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
	 * Same pattern, but the two-argument constructor is used, so CurrentUser.get_Fdjxh is not
	 * passed.
	 */
	public boolean sssqInitDataTdXml(Map<String, String> map) {

		boolean res = false;

		try {
			PubWebServiceImpl impl = new PubWebServiceImpl(
					"sssqXzchztdxxDataService", "SSSQ");
			String reqxml = impl.getDefaultRequestXML(map);

			impl.setRequestXml(reqxml);
			res = impl.processRequest();

			String xml = impl.getResult();

			if (res && "".equals(xml)) {
				logger.error(ExceptionUtil.getExceptionMsg("99999999"));
				CurrentUser.setErrorMsg(ExceptionUtil
						.getExceptionMsg("99999999"));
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
	 * Same pattern as queryWsInitDataXml, for the sssqNsrxxDataService call.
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
				CurrentUser.setErrorMsg(ExceptionUtil
						.getExceptionMsg("99999999"));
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
	 * 调用WebService，返回结果中 returnmessage 节点的内容
	 * @param buzType
	 * @param xmlData
	 * @param nsrbm
	 * @param dwsbh
	 * @param sbgljgdm
	 * @return
	 */
	public static String callWebService(String buzType,String xmlData,String nsrbm,String dwsbh, String sbgljgdm) {
		String responseXml = "";

		try{
			PubWebServiceImpl impl = new PubWebServiceImpl("sbfService", "SBZS");
			Map<String, String> params = new HashMap<String, String>();
			params.put("buztype", buzType);
			params.put("xmldata", xmlData);
			params.put("nsrbm",nsrbm);
			params.put("dwsbh",dwsbh);
			params.put("sbgljgdm",sbgljgdm);
			// Uses the static CDATA variant, so the raw xmldata value can be embedded without
			// breaking the request.
			String reqxml = PubWebServiceImpl.getDefaultRequestXMLWithCDATA(params);
			impl.setRequestXml(reqxml);
			boolean processRes = impl.processRequest();
			if(processRes) {
				String resString = impl.getResult();
				// trimToEmpty turns a whitespace-only message into "".
				responseXml = StringUtils.trimToEmpty(VtdXmlOperateUtil.selectByXpath(resString, "/tirippackage/returntype/returnmessage").toString());
			}

		}catch (AxisFault e) {
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}

		return responseXml;

	}

	/**
	 * Picks the sync scope from dzbdbm. A blank dzbdbm (for example "") fetches and replaces every
	 * form for glbm; a value such as "A1" limits both the fetch and the delete to that form. Any
	 * exception gives 2.
	 */
	public int tbTableDzbdData(Map<String, String> param){
		int result = 0;
		String bbh = param.get("bbh");
		String glbm = param.get("glbm");
		String dzbdbm = param.get("dzbdbm");
		try {
			Sjtb sjtb = new Sjtb();
			String fileName = "";
			if( StringUtils.isBlank(dzbdbm)){
				// Keyed by CurrentUser.get_Djxh rather than get_Fdjxh, as used by the service
				// calls.
				fileName = sjtb.doTbDzbd(CurrentUser.get_Djxh(),bbh,glbm);
				result = getTbDzbdRes(fileName,glbm);
			}else{
				fileName = sjtb.doTbDzbd(CurrentUser.get_Djxh(),bbh,glbm,dzbdbm);
				result = getTbDzbdRes(fileName,glbm,dzbdbm);
			}
		} catch (Exception e) {
			logger.error("tbTableDzbdData 同步电子表单异常："+e.getMessage());
			e.printStackTrace();
			result = 2;
		}
		return result;

	}

	/**
	 * A null fileName from doTbDzbd means the versions match, so nothing is imported and 1 is
	 * returned. Otherwise the rows for glbm are deleted and the file is imported; 1 means the
	 * import succeeded, 2 means it failed or threw.
	 */
	public static int getTbDzbdRes(String fileName,String glbm){
		int result = 0;
		try {
			if(fileName != null){
				logger.info("getTbDzbdRes方法 需要同步 获取文件成功 开始导入数据! ");
				DdlUtilsCline ddlutils = SpringBeanManager.ddlutilsCline;
				// 单引号转义，防止拼接进 SQL 字面量时被截断
				String deleteSql = "delete  FROM NF_ETP_SYS_DZBDGL G WHERE G.GLBM = '"+ StringUtils.replace(glbm, "'", "''") +"'";
				// The delete statement goes together with the file, so replacing the existing rows
				// with the fetched ones is left to exportDzbdData.
				if (ddlutils.exportDzbdData(null, deleteSql, fileName)) {
					result = 1;
					logger.info("getTbDzbdRes方法 需要同步 获取文件成功 导入数据成功! ");
				} else {
					logger.info("getTbDzbdRes方法 需要同步 获取文件失败 导入文件失败！");
					result = 2;
				}
			}else{
				logger.info("getTbDzbdRes方法 版本号相同 不需要同步！");
				result = 1;
			}
		} catch (Exception e) {
			logger.error("getTbDzbdRes 同步电子表单异常："+e.getMessage());
			e.printStackTrace();
			result = 2;
		}
		return result;

	}

	/**
	 * Same as the two-argument form, but the delete also matches DZBDBM, so rows for other forms
	 * under the same glbm are kept.
	 */
	public static int getTbDzbdRes(String fileName,String glbm,String dzbdbm){
		int result = 0;
		try {
			if(fileName != null){
				logger.info("getTbDzbdRes方法 需要同步 获取文件成功 开始导入数据! ");
				DdlUtilsCline ddlutils = SpringBeanManager.ddlutilsCline;
				// 单引号转义，防止拼接进 SQL 字面量时被截断
				String deleteSql = "delete  FROM NF_ETP_SYS_DZBDGL G WHERE G.GLBM = '"+ StringUtils.replace(glbm, "'", "''") +"' AND G.DZBDBM = '"+ StringUtils.replace(dzbdbm, "'", "''") +"'";
				if (ddlutils.exportDzbdData(null, deleteSql, fileName)) {
					result = 1;
					logger.info("getTbDzbdRes方法 需要同步 获取文件成功 导入数据成功! ");
				} else {
					logger.info("getTbDzbdRes方法 需要同步 获取文件失败 导入文件失败！");
					result = 2;
				}
			}else{
				logger.info("getTbDzbdRes方法 版本号相同 不需要同步！");
				result = 1;
			}
		} catch (Exception e) {
			logger.error("getTbDzbdRes 同步电子表单异常："+e.getMessage());
			e.printStackTrace();
			result = 2;
		}
		return result;

	}


	/**
	 * Same pattern with the fixed queryWsjdData service; the overload below takes the service name
	 * from the caller.
	 */
	public boolean queryWsjdDataXml(Map<String, String> map) {

		boolean res = false;

		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("queryWsjdData",
					"SSSQ", CurrentUser.get_Fdjxh());
			String reqxml = impl.getDefaultRequestXML(map);

			impl.setRequestXml(reqxml);
			res = impl.processRequest();

			String xml = impl.getResult();

			if (res && "".equals(xml)) {
				logger.error(ExceptionUtil.getExceptionMsg("99999999"));
				CurrentUser.setErrorMsg(ExceptionUtil
						.getExceptionMsg("99999999"));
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
	 * taxmatter is passed straight to the constructor as the service name, so the caller decides
	 * which call is made.
	 */
	public boolean queryWsjdDataXml(String taxmatter,Map<String, String> map) {

		boolean res = false;

		try {
			PubWebServiceImpl impl = new PubWebServiceImpl(taxmatter,
					"SSSQ", CurrentUser.get_Fdjxh());
			String reqxml = impl.getDefaultRequestXML(map);

			impl.setRequestXml(reqxml);
			res = impl.processRequest();

			String xml = impl.getResult();

			if (res && "".equals(xml)) {
				logger.error(ExceptionUtil.getExceptionMsg("99999999"));
				CurrentUser.setErrorMsg(ExceptionUtil
						.getExceptionMsg("99999999"));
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
     * 附列资料上传 WebService
     * @return 调用状态
     */
    public boolean uploadAttach(Map map) {
        boolean res = false;
        try {
            PubWebServiceImpl impl = new PubWebServiceImpl(Ws.upload_TaxMatter,TASKTYPE_SBZS, CurrentUser.get_Fdjxh());
            // The second argument is passed as null.
            String xml = FileUtil.fileToString(WEBSERVICE_XMLFILEPATH,null);
            xml = VtdXmlOperateUtil.updateNoteToInputXml(xml, map.get("content").toString(), "/tirippackage/attachedinformation/content");
            impl.setRequestXml(xml);
            res = impl.processRequest();
            if (res){
                setReturnxml(impl.getResult());
            }
        }catch(AxisFault e){
            logger.error("附列资料上传异常:" + ExceptionUtil.getExceptionMsg("90000006"));
            CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000006"));
            return false;
        }catch(Exception e){
            logger.error("附列资料上传异常:"+ExceptionUtil.getExceptionMsg("90000004"));
            CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000004"));
            return false;
        }
        return res;
    }

	public void setReturnxml(String returnxml) {
		this.returnxml = returnxml;
	}

	/**
	 * Returns null until some call has stored a response on this instance.
	 */
	public String getReturnxml() {
		return returnxml;
	}

	/**
	 * Same pattern with the two-argument constructor, so no get_Fdjxh value is passed.
	 */
	public boolean sssqInitDataTdsybhXml(Map<String, String> map) {
		boolean res = false;

		try {
			PubWebServiceImpl impl = new PubWebServiceImpl(
					"sssqqueryTdsybhDataService", "SSSQ");
			String reqxml = impl.getDefaultRequestXML(map);

			impl.setRequestXml(reqxml);
			res = impl.processRequest();

			String xml = impl.getResult();

			if (res && "".equals(xml)) {
				logger.error(ExceptionUtil.getExceptionMsg("99999999"));
				CurrentUser.setErrorMsg(ExceptionUtil
						.getExceptionMsg("99999999"));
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
	 * Same pattern as queryWsInitDataXml, for sssqQuerySbqxService.
	 */
	public boolean querySbqxInitDataXml(Map<String, String> map) {

		boolean res = false;

		try {
			PubWebServiceImpl impl = new PubWebServiceImpl(
					"sssqQuerySbqxService", "SSSQ", CurrentUser
							.get_Fdjxh());
			String reqxml = impl.getDefaultRequestXML(map);

			impl.setRequestXml(reqxml);
			res = impl.processRequest();

			String xml = impl.getResult();

			if (res && "".equals(xml)) {
				logger.error(ExceptionUtil.getExceptionMsg("99999999"));
				CurrentUser.setErrorMsg(ExceptionUtil
						.getExceptionMsg("99999999"));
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
	 * Same pattern as queryWsInitDataXml, for sssqQueryLastService.
	 */
	public boolean queryLastDateDataXml(Map<String, String> map) {
		boolean res = false;

		try {
			PubWebServiceImpl impl = new PubWebServiceImpl(
					"sssqQueryLastService", "SSSQ", CurrentUser.get_Fdjxh());
			String reqxml = impl.getDefaultRequestXML(map);

			impl.setRequestXml(reqxml);
			res = impl.processRequest();

			String xml = impl.getResult();

			if (res && "".equals(xml)) {
				logger.error(ExceptionUtil.getExceptionMsg("99999999"));
				CurrentUser.setErrorMsg(ExceptionUtil
						.getExceptionMsg("99999999"));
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
	 * Same pattern as queryWsInitDataXml, for sssqQuerySfzrdxxService.
	 */
	public boolean querySfzrdInitDataXml(Map<String, String> map) {

		boolean res = false;

		try {
			PubWebServiceImpl impl = new PubWebServiceImpl(
					"sssqQuerySfzrdxxService", "SSSQ", CurrentUser.get_Fdjxh());
			String reqxml = impl.getDefaultRequestXML(map);

			impl.setRequestXml(reqxml);
			res = impl.processRequest();

			String xml = impl.getResult();

			if (res && "".equals(xml)) {
				logger.error(ExceptionUtil.getExceptionMsg("99999999"));
				CurrentUser.setErrorMsg(ExceptionUtil
						.getExceptionMsg("99999999"));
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
