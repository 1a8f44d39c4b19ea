/*
 * Sends payment-related web-service requests through PubWebServiceImpl, one method per remote
 * operation, and stores the response XML in returnXml for callers to read afterwards with
 * getReturnXml. Each method builds a default request XML from its map, in some cases adds
 * certificate or signature nodes, sends it with processRequest and returns that call's result.
 * Handled failures are logged, usually stored with CurrentUser.setErrorMsg under an error code,
 * and reported as false. Because returnXml is instance state, call one of the request methods
 * first and then read getReturnXml on the same instance.
 */
package com.mitetia.etax.bizcall.jk;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizcall.pub.netca.CryptoForJava.NetCApkiHelper;
import com.mitetia.etax.bizcall.sbb.Sbb;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.Base64Util;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.ExceptionUtil;
import com.mitetia.etp.common.XmlToPdf;
import com.mitetia.etp.gui.pzmanage.gddseaivo.PzUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.axis2.AxisFault;
import org.apache.log4j.Logger;

/**
 * 缴款WebService调用
 */
public class Jk {
	
	/**
	 * 日志记录
	 */
	private static Logger logger = Logger.getLogger(Jk.class);
	
	/**
	 * Null until a request method reaches its assignment. In the methods that check "res &&
	 * empty", a failed request still overwrites it with whatever getResult returned.
	 */
	private String returnXml;
	
	/** API接口类型证书为 1 */
	private static final String type1 = "1";
	/** API接口类型NC签名为 2 */
	private static final String type2 = "2";
	/**
	 * 缴款处理
	 * @param map
	 * @return
	 */
	public boolean submitJk(Map<String, String> map,Map<String, String> maincertificateMap){
		// maincertificateMap must contain content, dzbdbm and pzbbh. A missing key makes toString
		// throw NullPointerException, which this method does not catch.
		boolean res = false;
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("submitJkxx","JK");
			String content = maincertificateMap.get("content").toString();
			String reqxml = impl.getDefaultRequestXML(map);
			// The three certificate values are written into the themaincertificate nodes of the
			// default request before any signing, so the signature node is added to the completed
			// request.
			reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, maincertificateMap.get("dzbdbm").toString(), "/tirippackage/themaincertificate/dzbdbm");
			reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, maincertificateMap.get("pzbbh").toString(), "/tirippackage/themaincertificate/pzbbh");
			reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, content, "/tirippackage/themaincertificate/certificatecontent");
			
			String sSource = "";// 待测试源串
			/*
			 * 1-证书,2-NC签名
			 */
			if (type1.equals(CurrentUser.get_CAUser())){//证书用户
				//base64编码
				sSource = XmlToPdf.getPdfContent(content);
				reqxml = Sbb.spelCANode(sSource, type1, reqxml);
			}else{
				sSource = UUID.randomUUID().toString();
				reqxml = Sbb.spelCANode(sSource, type2, reqxml);
			}
			impl.setRequestXml(reqxml);
			res = impl.processRequest();
			String xml = impl.getResult();
			
			// A successful call with an empty result counts as failure with code 99999999. A
			// failed call skips this check, stores its result and returns false.
			if (res&& "".equals(xml)) {	
				logger.error(ExceptionUtil.getExceptionMsg("99999999"));
				CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("99999999"));
				return false;
			}
			this.returnXml = xml;
		} catch (AxisFault e) {
			logger.error(ExceptionUtil.getExceptionMsg("90000006"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000006"));
			return false;
		}catch(UnsupportedEncodingException e){
			logger.error(ExceptionUtil.getExceptionMsg("90000004"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000004"));
			return false;
		}
		return res;
	}
	
	/**
	 * 缴款缴税凭证信息查询
	 * @param map
	 * @return
	 */
	public boolean queryJksjpzxx(List<Map<String, String>> map,String djxh){
		// Passes djxh to the service constructor. It returns early when processRequest fails, so
		// returnXml keeps the previous response in that case. A success with an empty result
		// becomes error 99999999.
		boolean res = false;
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("queryJksjpzxx","JK",djxh);
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			res = impl.processRequest();
			if(!res){
				return res;
			}
			String xml = impl.getResult();
			
			if (!"".equals(xml)) {
				this.returnXml = xml;
			}else{
				logger.error(ExceptionUtil.getExceptionMsg("99999999"));
				CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("99999999"));
				return false;
			}
		} catch (AxisFault e) {
			logger.error(ExceptionUtil.getExceptionMsg("90000006"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000006"));
			return false;
		}
		return res;
	}
	
	/**
	 * 缴款缴税凭证创建
	 * @param map
	 * @return
	 */
	public boolean jkpzCreate(Map<String, String> map,String djxh){
		boolean res = false;
		try {
			// Same flow as queryJksjpzxx, but calls createPaymentCertificate with a single map.
			PubWebServiceImpl impl = new PubWebServiceImpl("createPaymentCertificate","JK",djxh);
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			res = impl.processRequest();
			if(!res){
				return res;
			}
			String xml = impl.getResult();
			
			if (!"".equals(xml)) {
				this.returnXml = xml;
			}else{
				logger.error(ExceptionUtil.getExceptionMsg("99999999"));
				CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("99999999"));
				return false;
			}
		} catch (AxisFault e) {
			logger.error(ExceptionUtil.getExceptionMsg("90000006"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000006"));
			return false;
		}
		return res;
	}

	/**
	 * 申报表缴费新接口
	 * @param map 缴费要素
	 * @return
	 */
	public boolean submitSbbJkNew(Map<String, String> map){
		boolean res = false;
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("submitSbbJkNew","JK");
			String reqxml = impl.getDefaultRequestXML(map);
			
			String sSource = "";
			/*
			 * 1-证书,2-NC签名
			 */
			if (type1.equals(CurrentUser.get_CAUser())){//证书用户
				// Certificate users sign a random UUID locally with the effective CA certificate,
				// instead of going through Sbb.spelCANode.
				sSource = UUID.randomUUID().toString();
				
				String signedStr = null;
				
				// 使用证书对源串签名
				try{
					signedStr = NetCApkiHelper.testClientCertFunction(sSource,CurrentUser.getEffectiveCACertID());
				}catch(Exception e){
					// If signing throws, only an info message is logged. The finally block still
					// writes sign type "1", the source and a null signedStr into the signdatatype
					// nodes, and the request is still sent.
					signedStr = null;
					logger.info("智能办税终端签名失败，异常信息："+e);
				}finally{
					reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml,"1","/tirippackage/signdatatype/signtype");
					reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml,sSource,"/tirippackage/signdatatype/signsource");
					reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml,signedStr,"/tirippackage/signdatatype/signvalue");
				}
				
			}else{
				sSource = UUID.randomUUID().toString();
				reqxml = Sbb.spelCANode(sSource, type2, reqxml);
			}
			impl.setRequestXml(reqxml);
			res = impl.processRequest();
			String xml = impl.getResult();
			
			if (res&& "".equals(xml)) {	
				logger.error(ExceptionUtil.getExceptionMsg("99999999"));
				CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("99999999"));
				return false;
			}
			this.returnXml = xml;
		} catch (AxisFault e) {
			logger.error(ExceptionUtil.getExceptionMsg("90000006"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000006"));
			return false;
		}catch(UnsupportedEncodingException e){
			logger.error(new StringBuilder("缴款拼装签名值失败，异常信息：").append(e.getMessage()).append("，原因：").append(e.getCause()).toString());
			return false;
		}
		return res;
	}

	/**
	 * 销户时代扣划分申请
	 * @param map 代扣划分条件
	 * @return
	 */
	public boolean submitDkfpJk(Map<String, String> map){
		boolean res = false;
		try {
			// Always uses type "2" signing over a random UUID, whatever the user's CA type, and
			// passes CurrentUser.get_Fdjxh() as the third constructor argument.
			PubWebServiceImpl impl = new PubWebServiceImpl("sssqDkfpJk","JK",CurrentUser.get_Fdjxh());
			String reqxml = impl.getDefaultRequestXML(map);
			String sSource = UUID.randomUUID().toString();
			reqxml = Sbb.spelCANode(sSource, type2, reqxml);
			impl.setRequestXml(reqxml);
			res = impl.processRequest();
			String xml = impl.getResult();
			
			if (res&& "".equals(xml)) {	
				logger.error(ExceptionUtil.getExceptionMsg("99999999"));
				CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("99999999"));
				return false;
			}
			this.returnXml = xml;
		} catch (AxisFault e) {
			logger.error(ExceptionUtil.getExceptionMsg("90000006"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000006"));
			return false;
		}
		return res;
	}

	/**
	 * 获取申报滞纳金
	 * @param zgsbxh
	 * @return
	 */
	public boolean getZnj(String zgsbxh) {
		boolean res = false;
		// The inner query is built from the "sbbznjcx" template rather than from a map. Existing
		// property cells are removed, and two new cells, nsrbm and pzxh, are inserted under
		// /rootVo/properties. For example, zgsbxh "A1" adds <cell name="pzxh" value="A1" />.
		String inputXml = PzUtil.transXml("sbbznjcx");
		String params = "";
		try {
			inputXml = VtdXmlOperateUtil.removeNoteToInputXml(inputXml, "", "/rootVo/properties/cell");
			params = new StringBuilder("<cell name=\"nsrbm\" value=\"").append(CurrentUser.getNsrbm()).append("\" />")
				    .append("<cell name=\"pzxh\" value=\"").append(zgsbxh).append("\" />").toString();
			inputXml = VtdXmlOperateUtil.updateNoteToInputXml(inputXml, params, "/rootVo/properties");
			PubWebServiceImpl impl = new PubWebServiceImpl("sbbznjcx","JK");
			Map<String,String> map = new HashMap<String,String>();
			// The finished inner XML is Base64-encoded and sent as the xmlcontent element of the
			// outer request.
			map.put("xmlcontent", Base64Util.encode(inputXml));
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			res = impl.processRequest();
			String xml = impl.getResult();
			
			if (res&& "".equals(xml)) {	
				logger.error(ExceptionUtil.getExceptionMsg("99999999"));
				CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("99999999"));
				return false;
			}
			this.returnXml = xml;
		} catch (AxisFault e) {
			logger.error(ExceptionUtil.getExceptionMsg("90000006"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000006"));
			return false;
		}catch (UnsupportedEncodingException e) {
			logger.error(ExceptionUtil.getExceptionMsg("90000004"));
			CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000004"));
			return false;
		}
		return res;
	}

	/**
	 * Returns the last stored response. This is null if no request method has stored one yet, and
	 * it may come from an earlier call when a later one returned early.
	 */
	public String getReturnXml() {
		return returnXml;
	}
	
	

}
