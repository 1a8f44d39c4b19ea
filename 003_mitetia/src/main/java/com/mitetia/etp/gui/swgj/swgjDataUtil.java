/*
 * Runs a web service query through PubWebServiceImpl with request XML built from the given map.
 * When queryData returns true, the non-empty reply is kept in returnXml for getReturnXml. Each
 * instance keeps its own reply.
 */
package com.mitetia.etp.gui.swgj;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.ExceptionUtil;

import java.util.Map;

import org.apache.axis2.AxisFault;
import org.apache.log4j.Logger;

public class swgjDataUtil {

    private static Logger logger = Logger.getLogger(swgjDataUtil.class);
    
    //返回信息xml
    private String returnXml;

    public String getReturnXml() {
        return returnXml;
    }
    
    /**
     * 查询数据
     * 
     * @param map
     */
    public boolean queryData(Map<String, String> map) {
        boolean res = false;
        try {
            PubWebServiceImpl impl = new PubWebServiceImpl("", "");
            String reqxml = impl.getDefaultRequestXML(map);
            impl.setRequestXml(reqxml);
            // A false result from processRequest returns without an error message, while an empty
            // reply sets one and returns false. Only AxisFault is caught, so other exceptions
            // reach the caller.
            res = impl.processRequest();
            if (!res) {
                return res;
            } else {
                String xml = impl.getResult();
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
        }
    }
}
