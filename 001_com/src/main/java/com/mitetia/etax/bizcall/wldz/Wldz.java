/*
 * Sends a map of fields as a web-service request under the current user and keeps the reply XML
 * for reading through getReturnXml. On failure, an error is logged and set on CurrentUser, and
 * false is returned.
 */
package com.mitetia.etax.bizcall.wldz;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.ExceptionUtil;

import java.util.Map;

import org.apache.axis2.AxisFault;
import org.apache.log4j.Logger;

public class Wldz{
    private static Logger logger = Logger.getLogger(Wldz.class);
    
    /**
     * Assigned whenever processRequest returns without throwing, unless it succeeds with an empty
     * reply; otherwise it keeps its earlier value.
     */
    private String returnXml;
    
    private static final String type1 = "1";
    private static final String type2 = "2";
    
    public boolean submitWldz(Map<String, String> map){
        boolean res = false;
        try{
            PubWebServiceImpl impl = new PubWebServiceImpl("sssqSubmitWldz","SSSQ",CurrentUser.get_Fdjxh());
            String reqxml =impl.getDefaultRequestXML(map);
            impl.setRequestXml(reqxml);
            res = impl.processRequest();
            String xml = impl.getResult();
            // A successful call with an empty reply counts as a failure and reports code 99999999.
            if(res&&"".equals(xml)){
                logger.error(ExceptionUtil.getExceptionMsg("99999999"));
                CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("99999999"));
                return false;
            }
            returnXml = xml;
        } catch (AxisFault e) {
            // A fault thrown during the request maps to code 90000006.
            logger.error(ExceptionUtil.getExceptionMsg("90000006"));
            CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000006"));
            return false;
        }
        return res;
    }

    /**
     * Null until a submit stores a reply.
     */
    public String getReturnXml() {
        return returnXml;
    }
    
}
