/*
 * Sends two kinds of remote requests, a CA password search or reset through PubWebServiceImpl and
 * an SMS check code through SMSClientAxis. A successful search stores the body of the result XML
 * in the static camm field. A successful SMS send stores the returned code in the static
 * telMessageCode field. Callers read these values back through the getters after the call. Because
 * both fields are static, every instance and thread shares and overwrites them. On failure, a
 * message is recorded through CurrentUser.setErrorMsg and false is returned.
 */
package com.mitetia.etax.bizcall.login;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.ExceptionUtil;

import java.rmi.RemoteException;
import java.util.Map;

import org.apache.axis2.AxisFault;
import org.apache.axis2.databinding.types.URI;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

import sms.PolicyExceptionException;
import sms.ServiceExceptionException;
import sms.smsClientHelper.SMSClientAxis;

/**
 * 登陆相关业务
 * 
 */
public class Login {
    private static Logger logger = Logger.getLogger(Login.class);

    public static final String passwordSearch_TaxMatter = "passwordSearch";//密码找回、重置接口
    
    public static final String sendMessage_TaxMatter = "sendMessage";//发送手机短信接口
    
    public static final String TASKTYPE_SBZS = "sbzs";

    /**
     * Holds the code from the latest successful send; a blank reply from SMSClientAxis.send leaves
     * the previous value in place.
     */
    private static String telMessageCode = "";

    // 多户修改密码，可签字的caret
    private static String camm = "";
    /**
     * XPath into the result XML of a successful search; the text found there becomes camm.
     */
    private final static String cammPath = "/tirippackage/returntype/body";

    /**************************************** CA *******************************************************************************************************/
    /**
     * CA密码找回|重置
     * 
     */
    public boolean caPasswordSave(Map map) {
        // Stays false unless processRequest reports success.
        boolean res = false;
        try {
            String czbz = (String)map.get("czbz");
        	PubWebServiceImpl impl = new PubWebServiceImpl(passwordSearch_TaxMatter, TASKTYPE_SBZS);
            // The whole map is handed to the request builder, so any keys it carries besides czbz
            // are used there.
            String reqxml = impl.getDefaultRequestXML(map);
            impl.setRequestXml(reqxml);
            res = impl.processRequest();
            // equals is called on the literal, so a missing czbz does no harm; any value other
            // than "search" leaves camm unchanged.
            if (res && "search".equals(czbz)) {//查询操作需要整理camm
                String xml = impl.getResult();
                String content = (String)VtdXmlOperateUtil.selectByXpath(xml, cammPath);
                setCamm(content);
            }
            return res;
        } catch (AxisFault e) {
            logger.error("CA密码重置异常:" + ExceptionUtil.getExceptionMsg("90000006"));
            CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000006"));
            return false;
        } catch(Exception e) {
            logger.error("CA密码找回异常:" + ExceptionUtil.getExceptionMsg("90000004"));
            CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000004"));
            return false;
        }
    }

    /**
     * 发送手机短信校验码
     * 
     * @return
     */
    public static boolean sendTelMessage(Map<String, String> map) {
        boolean res = false;
        try {
            // Only the sjhm entry is sent, wrapped as a one-element array.
            String[] str = {map.get("sjhm")};
            String mesCode = SMSClientAxis.send(str);
            // Success needs a non-blank reply; an empty or blank code returns false and keeps the
            // old stored code.
            if (StringUtils.isNotBlank(mesCode)) {
                res = true;
                setTelMessageCode(mesCode);
            }
        } catch (AxisFault e) {
            logger.error(e.getMessage());
            CurrentUser.setErrorMsg(e.getMessage());
            return false;
        } catch (URI.MalformedURIException e) {
            CurrentUser.setErrorMsg(e.getMessage());
            logger.error(e.getMessage());
        } catch (RemoteException e) {
            CurrentUser.setErrorMsg(e.getMessage());
            logger.error(e.getMessage());
        } catch (PolicyExceptionException e) {
            CurrentUser.setErrorMsg(e.getMessage());
            logger.error(e.getMessage());
        } catch (ServiceExceptionException e) {
            CurrentUser.setErrorMsg(e.getMessage());
            logger.error(e.getMessage());
        }
        return res;
    }

    /**
     * Instance getter over a static field: returns the body of the latest successful search made
     * by any instance, or "" before one.
     */
    public String getCamm() {
        return camm;
    }

    public static void setCamm(String camm) {
        Login.camm = camm;
    }

    public static String getTelMessageCode() {
        return telMessageCode;
    }

    public static void setTelMessageCode(String telMessageCode) {
        Login.telMessageCode = telMessageCode;
    }

}
