/*
 * Fetches the tax overview data from the SWGJ web service through PubWebServiceImpl, building the
 * request XML from a key-value map. querySwgjData reports success as a boolean and leaves the
 * reply in returnXml for getReturnXml. querySwgjDataResult returns the reply directly. On failure
 * both log an ExceptionUtil message and store it with CurrentUser.setErrorMsg for the page to
 * show, except when processRequest itself returns false.
 */
package com.mitetia.etp.gui.swgj;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.ExceptionUtil;

import java.util.Map;

import org.apache.axis2.AxisFault;
import org.apache.log4j.Logger;

public class SwgjTb {

    private static Logger logger = Logger.getLogger(SwgjTb.class);
    
    //返回信息xml
    private String returnXml;
    
    /**
     * Shared instance, created on the first getInstance call. Because returnXml is shared by every
     * caller, read it right after querySwgjData.
     */
    private static SwgjTb tb;
    
    /**
     * 获取实例
     * @return
     */
    public static SwgjTb getInstance(){
        if(null == tb){
            tb = new SwgjTb();
        }
        return tb;
    }
    

    /**
     * 查询税务概览数据
     * 
     * @param map
     */
    public boolean querySwgjData(Map<String, String> map) {
        boolean res = false;
        try {
            PubWebServiceImpl impl = new PubWebServiceImpl("queryswgjData","SWGJ", 50000);
            String reqxml = impl.getDefaultRequestXML(map);
            impl.setRequestXml(reqxml);
            res = impl.processRequest();
            // A failed request returns false without setting an error message, and returnXml keeps
            // any earlier reply.
            if (!res) {
                return res;
            } else {
                String xml = impl.getResult();
                // An empty reply counts as failure even though the request itself succeeded.
                if (!"".equals(xml)) {
                    returnXml = xml;
                    return res;
                } else {// 未取到数据，把异常信息放入跳页面
                    logger.error(ExceptionUtil.getExceptionMsg("99999999"));
                    CurrentUser.setErrorMsg(ExceptionUtil
                            .getExceptionMsg("99999999"));
                    return false;
                }
            }
        } catch (AxisFault e) { 
            logger.error(ExceptionUtil.getExceptionMsg("90000006"));
            CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000006"));
            return false;
        }catch (Exception e){
            logger.error(ExceptionUtil.getExceptionMsg("99999999"));
            CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("99999999"));
            return false;
        }

    }
    
    /**
     * 查询税务概览数据
     * 
     * @param map
     */
    public String querySwgjDataResult(Map<String, String> map) {
        // Returns null on each failure path, so callers must check before parsing.
        String xml = null;
        try {
            PubWebServiceImpl impl = new PubWebServiceImpl("queryswgjData","SWGJ", 50000);
            String reqxml = impl.getDefaultRequestXML(map);
            impl.setRequestXml(reqxml);
            boolean res = impl.processRequest();
            if (!res) {
                return xml;
            } else {
                xml = impl.getResult();
                if (!"".equals(xml)) {
                    return xml;
                } else {// 未取到数据，把异常信息放入跳页面
                    logger.error(ExceptionUtil.getExceptionMsg("99999999"));
                    CurrentUser.setErrorMsg(ExceptionUtil
                            .getExceptionMsg("99999999"));
                    return null;
                }
            }
        }  catch (AxisFault e) { 
            logger.error(ExceptionUtil.getExceptionMsg("90000006"));
            CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000006"));
            return null;
        }catch (Exception e){
            logger.error(ExceptionUtil.getExceptionMsg("99999999"));
            CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("99999999"));
            return null;
        }
    }
    
    /**
     * 获取xml
     * @return
     */
    public String getReturnXml() {
        return returnXml;
    }
}
