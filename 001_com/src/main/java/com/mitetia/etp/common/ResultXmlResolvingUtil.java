/*
 * Reads rtncode and returnmessage from a response XML under /tirippackage/returntype and reduces
 * them to a status, storing failure details on CurrentUser. Both methods treat 0 or 00000000 as
 * success and turn any exception from reading or casting into code 90000004 with its ExceptionUtil
 * text. The string variant differs by reporting three outcomes and by leaving CurrentUser
 * unchanged for 77777777.
 */
package com.mitetia.etp.common;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.VtdXmlOperateUtil;

/**
 * <p>
 * 用于处理应答的xml内容
 * </p>
 */
public class ResultXmlResolvingUtil {

    /**
     * 返回类型1为交易成功，2为交易失败，3为报文解析错误
     * @param resultXML
     * @return
     */
    public static String resolvingResultXmlAsString(String resultXML) {
        String rtncode = null;
        String returnmessage = null;
        try {

            rtncode = (String)VtdXmlOperateUtil.selectByXpath(resultXML, "/tirippackage/returntype/rtncode");
            returnmessage = (String)VtdXmlOperateUtil.selectByXpath(resultXML, "/tirippackage/returntype/returnmessage");
            // Literal-first equals means a null rtncode is a failure rather than an exception, and
            // that null is then stored as the error code.
            if (("0".equals(rtncode)) || "00000000".equals(rtncode)) {
                return "1";
            } else if (!"77777777".equals(rtncode)) {
                // 77777777 视为失败，但不记录错误信息
                CurrentUser.setErrorCode(rtncode);
                CurrentUser.setErrorMsg(returnmessage);
            }
            // Recorded failures and 77777777 both end here, so the return value alone does not
            // tell them apart.
            return "2";
        } catch (Exception e) {
            CurrentUser.setErrorCode("90000004");
            CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000004"));
            return "3";
        }

    }

    /**
     * 交易成功返回true，否则记录错误信息并返回false
     * @param resultXML
     * @return
     */
    public static boolean resolvingResultXml(String resultXML) {
        String rtncode = null;
        String returnmessage = null;
        try {

            rtncode = (String)VtdXmlOperateUtil.selectByXpath(resultXML, "/tirippackage/returntype/rtncode");
            returnmessage = (String)VtdXmlOperateUtil.selectByXpath(resultXML, "/tirippackage/returntype/returnmessage");
            if (("0".equals(rtncode)) || "00000000".equals(rtncode)) {
                return true;
            }
            else {

                CurrentUser.setErrorCode(rtncode);
                CurrentUser.setErrorMsg(returnmessage);
                return false;
            }
        } catch (Exception e) {
            CurrentUser.setErrorCode("90000004");
            CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000004"));
            return false;
        }

    }
}
