/*
 * Checks whether the tax web service can be reached by sending a GRSDSCKECKCONN request and
 * treating return code 00000000 as connected. The request template is read from a UTF-8 file, the
 * type item is inserted under /tirippackage/businesscontent, and the reply is read by XPath. Any
 * exception during building, sending or parsing yields false.
 */
package com.mitetia.grsds.util;

import com.mitetia.etax.common.FileUtil;
import com.mitetia.grsds.common.GrsdsConst;
import com.mitetia.grsds.common.PubWebServiceImpl;
import com.mitetia.grsds.common.VtdXmlOperateUtil;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class NetworkState {

    private static Logger log = Logger.getLogger(NetworkState.class);

    public boolean isConnect() {
        return isConnect(null);
    }

    /**
     * The same check through the given proxy settings (use_agency, agency_ip, agency_port,
     * agency_username, agency_password); null takes the saved ones.
     */
    public boolean isConnect(HashMap<String, String> map) {
        boolean flag = false;
        try {
            // The 5000 argument goes to the service wrapper together with the caller's proxy map,
            // which may be null.
            PubWebServiceImpl impl = new PubWebServiceImpl("conWeb", "", 5000, map);
            String reqxml = FileUtil.fileToString(GrsdsConst.WEBSERVICE_XMLFILEPATH,
                    "UTF-8");
            StringBuffer sb = new StringBuffer();
            sb.append("<item>");
            sb.append("<type>GRSDSCKECKCONN</type>");
            sb.append("</item>");
            reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, sb
                    .toString(), "/tirippackage/businesscontent");
            impl.setRequestXml(reqxml);
            log.info("==============验证是否连接服务器开始。");
            impl.processRequest();
            String result = impl.getResult();

            log.info("--------------验证是否连接服务器结束。");
            String returncode = (String) VtdXmlOperateUtil.selectByXpath(result,
                    "/tirippackage/returntype/rtncode");
            String returnmessage = (String) VtdXmlOperateUtil.selectByXpath(result,
            "/tirippackage/returntype/returnmessage");
            // Any other code gives false; if the lookup yields null because the reply has no
            // rtncode, equals throws and the catch returns false.
            if(returncode.equals("00000000")){
                flag = true;
            }else{
                flag = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            log.info("类：package com.mitetia.grsds.util;：方法isConn：" + e.getMessage());
            return false;
        }
        return flag;
    }
}
