/*
 * Client-side calls to tax web services for returns: submitting a return, uploading attachments,
 * downloading a certificate file and querying opening data or invoice totals. Each method creates
 * a `PubWebServiceImpl` for a matter code, builds or fills a request XML, runs `processRequest`
 * and reads the result. Submission first signs the request through `spelCANode`. Results, the
 * saved file path and its extension go into static fields, so every instance shares the last value
 * written. Failures log an error code message, set `CurrentUser`'s error message and return false
 * instead of throwing.
 */
package com.mitetia.etax.bizcall.sbb;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizcall.pub.netca.CryptoForJava.NetCApkiHelper;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.Nf_sbzs_flzl;
import com.mitetia.etax.common.Base64Util;
import com.mitetia.etax.common.FileType;
import com.mitetia.etax.common.FileTypeJudge;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.SecurityUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.ExceptionUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.netca.pki.PkiException;

import org.apache.axis2.AxisFault;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 申报
 */
public class Sbb {

	private static Logger logger = Logger.getLogger(Sbb.class);

	/**
	 * Static, so successive calls on any instance overwrite it; callers must read it right after
	 * the call that set it.
	 */
	private static String returnxml;//远程接口调用后返回到本地的报文内容

	private static String returnxml_webservice;
	
	private static String filePath;//文件路径


	public static final String TASKTYPE_SBZS = "sbzs";

	public static final String sbSubmit_TaxMatter = "sxa061001012";

	public static final String upload_TaxMatter = "uploadattach";

	public static final String downLoad_TaxMatter = "downloadAttach";

	private static final String WEBSERVICE_XMLFILEPATH = EtpConst.XMLMB_DIR;
	private static final String initDataNode = "/tirippackage/returntype/body";
	private static final String bodyNode_content = "/tirippackage/returntype/body/content";

	private static final String type1 = "1";
	private static final String type2 = "2";
	
	/**
	 * Extension picked by the last `uploadFile`, shared statically and readable through `getWjgs`.
	 */
	private static String wjgs;

	/**
	 * 
	 * @Description: 申报提交接口方法
	 * @param map
	 * @param pzmap
	 * @param list_flzl
	 * @return boolean
	 *
	 */
	public boolean submitSb(List map, Map pzmap,List<Nf_sbzs_flzl> list_flzl) {
		// Flow: default request from `map`, certificate fields from `pzmap`, one `items` node per
		// attachment, an optional extra block, then the signature nodes, then the call. `pzmap`
		// must hold "content", "dzbdbm" and "pzbbh", or `toString` throws into the generic catch.
		boolean res = false;
		try {
			logger.info("进入提交接口方法：submitSb()");
			PubWebServiceImpl impl = new PubWebServiceImpl(sbSubmit_TaxMatter, TASKTYPE_SBZS);
			String content = pzmap.get("content").toString();
			String reqxml= impl.getDefaultRequestXML(map);			
			reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml,pzmap.get("dzbdbm").toString(), "/tirippackage/themaincertificate/dzbdbm");
			reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, pzmap.get("pzbbh").toString(), "/tirippackage/themaincertificate/pzbbh");
			reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, content, "/tirippackage/themaincertificate/certificatecontent");	
			// Each attachment adds a separate `items` node under businesscontent carrying its code
			// and its stored path as filename.
			if(list_flzl != null && list_flzl.size() > 0){
				for(Nf_sbzs_flzl flzl:list_flzl){
					Map<String,String> flzlmap = new HashMap<String,String>();
					flzlmap.put("code", flzl.getFlzl_bm());
					flzlmap.put("filename", flzl.getJdlj());
					reqxml= PubWebServiceImpl.addXmlNode(reqxml, flzlmap, "/tirippackage/businesscontent","items"); 
				}
			}
			// Reads the first list element as a Map; an empty list or a missing "sssx_dm" throws
			// and ends in the generic catch, returning false.
			if(((Map)map.get(0)).get("sssx_dm").equals("SXA069000005")){
				HashMap<String,String> param=new HashMap<String,String>();
				param.put("dwsbh", CurrentUser.getDwsbdjxx().getDwsbh());
				param.put("sbgljgdm", CurrentUser.getDwsbdjxx().getSbgljgDm());
				param.put("sbfsdm", "32");
				param.put("jslsh", CurrentUser.getSbfSbxxList().get(0).getLsh());
				param.put("sbfsbssq", CurrentUser.getSbfSbssq());
				param.put("nsrbm", CurrentUser.getNsrbm());
				reqxml= PubWebServiceImpl.addXmlNode(reqxml, param,  "/tirippackage/businesscontent","sbfitem"); 
			}
			String sSource = "";
			// CA users sign the Base64-decoded certificate content as UTF-8 text (type "1");
			// others sign a fresh random UUID with type "2".
			if("1".equals(CurrentUser.get_CAUser())){
				reqxml = spelCANode(new String(Base64Util.getFromBase64Str(content),"UTF-8"),"1",reqxml);
			}else{
				sSource = UUID.randomUUID().toString();
				reqxml = spelCANode(sSource,"2",reqxml);
			}	
			// `spelCANode` returns "" on any signing failure, and it has already set the user
			// error message, so this just stops.
			if(StringUtils.isBlank(reqxml)) {
				logger.error("Sbb.java submitSb()方法：接口交互报文为空!");
				return false;
			}
			logger.info("开始调用局端webservice接口：PubWebServiceImpl.processRequest()");
			impl.setRequestXml(reqxml);
			res = impl.processRequest();
			String xml = impl.getResult();
			setReturnxml(xml);
			// A call that reports success but returns empty text is still treated as a failure.
			if(res && "".equals(xml)){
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
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(ExceptionUtil.getExceptionMsg("90000000"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000000"));
			return false;
		}
		logger.info("退出提交接口方法：submitSb()");
		return res;
	}

	/**
	 * 
	 * @Description: 附列资料上传
	 * @param map
	 * @return boolean
	 *
	 */
	public boolean uploadAttachSb(Map map) {
		boolean res = false;
		try {

			PubWebServiceImpl impl = new PubWebServiceImpl(upload_TaxMatter,
					TASKTYPE_SBZS);
			// Starts from a template file in the XML template directory rather than the service's
			// default request, and fixes the attachment code to "sbFlzl".
			String xml = FileUtil.fileToString(WEBSERVICE_XMLFILEPATH, null);
			xml = VtdXmlOperateUtil.updateNoteToInputXml(xml,"sbFlzl", "/tirippackage/attachedinformation/code");
			xml = VtdXmlOperateUtil.updateNoteToInputXml(xml,map.get("content").toString(), "/tirippackage/attachedinformation/content");
			impl.setRequestXml(xml);
			res = impl.processRequest();
			if (res) {
				xml = impl.getResult();
				setReturnxml(xml);
			}
		} catch (AxisFault e) {
			logger.error("附列资料上传异常:" + ExceptionUtil.getExceptionMsg("90000006"));
			CurrentUser.setErrorMsg(ExceptionUtil
					.getExceptionMsg("90000006"));
			return false;
		} catch (Exception e) {
			logger.error("附列资料上传异常:" + ExceptionUtil.getExceptionMsg("90000004"));
			CurrentUser.setErrorMsg(ExceptionUtil
					.getExceptionMsg("90000004"));
			return false;
		}
		return res;
	}

	/**
	 * 
	 * @Description: 下载凭证
	 * @param map
	 * @return boolean
	 *
	 */
	public boolean downLoadAttach(Map map) {

		boolean res = false;
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl(downLoad_TaxMatter,
					TASKTYPE_SBZS);
			// On success the Base64 file in body/content is saved by `uploadFile` under the
			// concatenation of "pzxh" and "zlxx". For example "P01" and "A" give "P01A" plus an
			// extension.
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			res = impl.processRequest();
			String xml = impl.getResult();
			if (res) {
				String content = (String)VtdXmlOperateUtil.selectByXpath(xml, bodyNode_content);
				uploadFile(content,(String) map.get("pzxh")+(String)map.get("zlxx"));
			}
		} catch (AxisFault e) {
			logger.error("下载凭证异常:" + ExceptionUtil.getExceptionMsg("90000006"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000006"));
			return false;
		} catch (Exception e) {
			logger.error("下载凭证异常:" + ExceptionUtil.getExceptionMsg("90000004"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000004"));
			return false;
		}
		return res;
	}

	/**
	 * 
	 * @Description: 获取期初数数据
	 * @param map
	 * @return boolean
	 *
	 */
	public boolean queryInitData(Map  map) {
		// Adds taxpayer name, code and ID into the caller's map, so the caller sees these entries
		// after the call.
		boolean res = false;
		map.put("nsrmc", CurrentUser.get_Nsrmc());
		map.put("nsrbm",  CurrentUser.getNsrbm());
		map.put("nsrsbh",  CurrentUser.get_Nsrsbh());
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("querySxInitData",
					TASKTYPE_SBZS);
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			res = impl.processRequest();
			if (res) {
				String xml = impl.getResult();
				// Keeps both the full response (`returnxml_webservice`) and just the body node
				// (`returnxml`).
				String content = (String)VtdXmlOperateUtil.selectByXpath(xml, initDataNode);
				setReturnxml_webservice(xml);
				setReturnxml(content);
			}
		} catch (AxisFault e) {
			logger.error("期初数接口调用异常:" + ExceptionUtil.getExceptionMsg("90000006"));
			CurrentUser.setErrorMsg(ExceptionUtil
					.getExceptionMsg("90000006"));
			return false;
		} catch (Exception e) {
			logger.error("期初数接口调用异常:" + ExceptionUtil
					.getExceptionMsg("90000004"));
			CurrentUser.setErrorMsg(ExceptionUtil
					.getExceptionMsg("90000004"));
			return false;
		}
		return res;
	}

	/**
	 * 
	 * @Description: 获取财务会计制度备案凭证
	 * @param map
	 * @return boolean
	 *
	 */
	public boolean getCwkjzdzzbaPz(Map map) {
		// Same query service as `queryInitData` with a fixed matter code and blank period and
		// authority fields; only `returnxml` is updated here.
		map.put("sssx_dm", "SXA011030001");
		map.put("nsrmc", CurrentUser.get_Nsrmc());
		map.put("nsrbm", CurrentUser.getNsrbm());
		map.put("djxh", CurrentUser.get_Djxh());
		map.put("skssqq", "");
		map.put("skssqz", "");
		map.put("gljg_dm","");
		boolean res = false;
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("querySxInitData",
					TASKTYPE_SBZS);
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			res = impl.processRequest();
			if (res) {
				String xml = impl.getResult();
				String content = (String)VtdXmlOperateUtil.selectByXpath(xml, initDataNode);
				setReturnxml(content);
			}
		} catch (AxisFault e) {
			logger.error("期初数接口调用异常:" + ExceptionUtil
					.getExceptionMsg("90000006"));
			CurrentUser.setErrorMsg(ExceptionUtil
					.getExceptionMsg("90000006"));
			return false;
		} catch (Exception e) {
			logger.error("期初数接口调用异常:" + ExceptionUtil
					.getExceptionMsg("90000004"));
			CurrentUser.setErrorMsg(ExceptionUtil
					.getExceptionMsg("90000004"));
			return false;
		}
		return res;
	}

	/**
	 * 
	 * @Description: 文件下载base64解码存储方法
	 * @param str base64
	 * @param fileName 文件名
	 * @return boolean
	 *
	 */
	public boolean uploadFile(String str,String fileName){
		// Decodes Base64, detects the real file type from the bytes and saves the file under a
		// per-taxpayer folder. The full path goes into the static `filePath` and the extension
		// into `wjgs`.
		byte[] buffer = null;
		String data = "";
		String wjlx = "";
		try {
			buffer = Base64Util.getFromBase64Str(str);
			FileType filetype = FileTypeJudge.getType(buffer);
			// Images are converted to PDF before saving. Any type not listed here also gets
			// ".pdf", so only DOC, ZIP and RAR keep other extensions.
			if(filetype.equals(FileType.BMP)||filetype.equals(FileType.JPEG)||filetype.equals(FileType.PNG)){
				buffer = FileUtil.imgToPdf(buffer);
				wjlx = ".pdf";
			   wjgs = wjlx;
			}else if(filetype.equals(FileType.XLS_DOC)){
				wjlx = ".doc";
				wjgs = wjlx;
			}else if(filetype.equals(FileType.ZIP)){
				wjlx = ".zip";
				wjgs = wjlx;
			}else if(filetype.equals(FileType.RAR)){
				wjlx = ".rar";
				wjgs = wjlx;
			}else if(filetype.equals(FileType.PDF)){
				wjlx = ".pdf";
				wjgs = wjlx;
			}else{
				wjlx = ".pdf";
				wjgs = wjlx;
			}
			
			// Folder is the certificate directory plus `CurrentUser.get_DsdjXh()`, created on
			// first use. For example a PNG named "P01A" ends up as `<dir>/<id>/P01A.pdf`.
			data = EtpConst.DZBDPZ_DIR + EtpConst.FILE_SEP + CurrentUser.get_DsdjXh();
		    boolean flag = FileUtil.getState(data);
		    if(flag==false){
		      FileUtil.createFolder(data);
		    }
			data = data +EtpConst.FILE_SEP+ fileName+wjlx;
			FileUtil.byteToFile(buffer, data);
			Sbb.setFilePath(data);
		} catch (IOException e) {
			logger.error("下载凭证异常："+e.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * 拼接CA信息及签名值
	 * @param signSource
	 * @param signType
	 * @param xml
	 * @return
	 */
	public static String spelCANode(String signSource, String signType, String xml){
		// An empty `xml` is only logged; processing continues and the updates below work on the
		// empty text.
		if("".equals(xml)){
			logger.error("类：Sbb-方法：spelCANode进入前参数xml为空：");
		}
		String signedStr = "";
		String thumbprint = "";
		try {
			// Type "2" stores the plain source in the request and signs it with DES. Any other
			// type signs with the CA certificate and adds its thumbprint to the request.
			if("2".equals(signType)){
				xml = VtdXmlOperateUtil.updateNoteToInputXml(xml,signSource, "/tirippackage/signdatatype/signsource");
				signedStr = SecurityUtil.encoderDES(signSource);
			}else{
				// When the user has several CA certificates, the chosen certificate ID is passed
				// explicitly; otherwise the helper's default is used.
				if(CurrentUser.isHasCAForMany()){
					signedStr = NetCApkiHelper.testClientCertFunction(signSource, CurrentUser.getEffectiveCACertID());
				}else{
					signedStr = NetCApkiHelper.testClientCertFunction(signSource);
				}		
				// A null certificate ID is replaced with "0" before asking for the thumbprint.
				thumbprint = NetCApkiHelper.getCertThumbprint(CurrentUser.getEffectiveCACertID()==null?"0":CurrentUser.getEffectiveCACertID());
				xml = VtdXmlOperateUtil.updateNoteToInputXml(xml,thumbprint, "/tirippackage/signdatatype/cazw");
			}						
			// Both branches end up writing `signtype` and `signvalue`. Any failure returns ""
			// instead of partially signed XML.
			xml = VtdXmlOperateUtil.updateNoteToInputXml(xml,signType, "/tirippackage/signdatatype/signtype");
			xml = VtdXmlOperateUtil.updateNoteToInputXml(xml,signedStr, "/tirippackage/signdatatype/signvalue");
		} catch (UnsupportedEncodingException e) {
			logger.error(ExceptionUtil.getExceptionMsg("90000004"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000004"));
			return "";
		} catch (PkiException e) {
			// A PKI error is reported as the signing hardware or driver not being found.
			CurrentUser.setErrorMsg("系统未检测到智能办税终端证书,请确认是否插入了智能办税终端硬件或者安装的智能办税终端驱动是否正常工作！");
			logger.error("CA签名失败：系统未检测到智能办税终端证书,请确认是否插入了智能办税终端硬件或者安装的智能办税终端驱动是否正常工作！");
			return ""; 
		}catch (Exception e) {
			e.printStackTrace();
			logger.error(ExceptionUtil.getExceptionMsg("90000000"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000000"));
			return "";
		}
		return xml;
	}

	public String getfpsum () {
		// Stays "0" when the call reports failure or the XPath lookup throws; an AxisFault is
		// logged and also leaves "0".
		String fpsum = "0";
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("zhsbinit", "SBZS");
			Map<String, String> params = new HashMap<String, String>();
			params.put("ywlx", "3");
			params.put("nsrbm", CurrentUser.getNsrbm());
			params.put("ssqq", CurrentUser.get_RqQ());
			params.put("ssqz", CurrentUser.get_RqZ());
			String reqxml = impl.getDefaultRequestXML(params);
			impl.setRequestXml(reqxml);
			boolean processRes = impl.processRequest();
			if(processRes) {
				String resString = impl.getResult();			
				try {
					fpsum = (String) VtdXmlOperateUtil.selectByXpath(resString, "/tirippackage/returntype/body/item/fpxxsum");
				} catch (Exception e) {
					logger.error("方法：getfpsum()------xml解析异常!");
				}
			}
		} catch (AxisFault e) {
			logger.error("期初数接口调用异常:" + ExceptionUtil.getExceptionMsg("90000006"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000006"));
		}
		return fpsum;
	}

    public String getReturnxml_webservice() {
		return returnxml_webservice;
	}

	public void setReturnxml_webservice(String returnxml_webservice) {
		Sbb.returnxml_webservice = returnxml_webservice;
	}

	public String getReturnxml() {
		return returnxml;
	}

	public void setReturnxml(String returnxml) {
		Sbb.returnxml = returnxml;
	}

	public static String getFilePath() {
		return filePath;
	}

	public static void setFilePath(String filePath) {
		Sbb.filePath = filePath;
	}

	public static String getWjgs() {
		return wjgs;
	}

	public static void setWjgs(String wjgs) {
		Sbb.wjgs = wjgs;
	}

}
