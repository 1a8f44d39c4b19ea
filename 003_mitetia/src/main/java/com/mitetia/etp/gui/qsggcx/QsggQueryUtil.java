/*
 * Sends the arrears-notice query through PubWebServiceImpl and keeps the response XML for the
 * caller. All callers share one lazily created instance, so the intended sequence is queryQsggData
 * followed by getReturnXml. A false result means failure; the message for the user is left in
 * CurrentUser.
 */
package com.mitetia.etp.gui.qsggcx;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.ExceptionUtil;

import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 欠税公告查询请求处理及返回XML报文保存
 */
public class QsggQueryUtil {

    private QsggQueryUtil() {

    }

    private static Logger logger = Logger.getLogger(QsggQueryUtil.class);

    /**
     * Assigned only on a successful, non-empty response, so after a failed call it still holds the
     * XML of the last successful call.
     */
    private String returnXml;

    private static QsggQueryUtil qsggQueryUtil;

    public static QsggQueryUtil getInstance() {
        // Creates the instance on first use; every later call returns the same object and
        // therefore the same returnXml.
        if (qsggQueryUtil == null) {
            qsggQueryUtil = new QsggQueryUtil();
        }
        return qsggQueryUtil;
    }

    /**
     * 欠税公告查询
     */
    public boolean queryQsggData(Map<String, String> map) {
        // Clears any earlier error so a message from a previous query is not reported for this
        // one.
        CurrentUser.setErrorMsg(null);
        boolean res = false;
        try {
            PubWebServiceImpl impl = new PubWebServiceImpl("QueryQsggData", "QSGG", 15000);
            String reqxml = impl.getDefaultRequestXML(map);
            impl.setRequestXml(reqxml);
            res = impl.processRequest();
            // A failed request is returned as is; no error message is set at this point.
            if (!res) {
                return res;
            }
            String xml = impl.getResult();
            // An empty response counts as a failure and leaves returnXml unchanged.
            if (!"".equals(xml)) {
                returnXml = xml;
            } else {
                logger.error(ExceptionUtil.getExceptionMsg("99999999"));
                CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("99999999"));
                return false;
            }
        } catch (Exception e) {
            // Any exception while building or sending the request produces the same generic error
            // as an empty response.
            logger.error(ExceptionUtil.getExceptionMsg("99999999"));
            CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("99999999"));
            return false;
        }

        return res;
    }

    public String getReturnXml() {
        return returnXml;
    }

}
