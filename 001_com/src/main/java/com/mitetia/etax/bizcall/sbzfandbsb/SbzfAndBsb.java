/*
 * Wraps one remote tax web service for voiding filings, supplementary filings, filing-status
 * updates and financial-statement queries. Every method builds a new PubWebServiceImpl, takes its
 * default request XML, passes the item path through removeNoteToInputXml and writes business
 * fields under /tirippackage/businesscontent. It then calls processRequest and reads fields from
 * /tirippackage/returntype/body by XPath. All methods except doSbbZfNew target sbzfAndBsbService
 * and select the operation with a methodtype element. Every method catches any failure, logs it
 * and rethrows a plain Exception with a fixed message. The only state kept between calls is the
 * static cwbbZf_sssqlsh, which doCwbbZf writes.
 */
package com.mitetia.etax.bizcall.sbzfandbsb;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizcall.sbb.Sbb;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.XmlToPdf;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Has no instance fields, so any instance can serve any call; nothing carries over between calls
 * except the static cwbbZf_sssqlsh.
 */
public class SbzfAndBsb {

    /**
     * Shared by all methods; start, end and failure lines use the method name as prefix, and
     * failed requests also log CurrentUser.getErrorMsg().
     */
    private static Logger logger = org.apache.log4j.Logger.getLogger(SbzfAndBsb.class);


    private static final String type1 = "1";
    /**
     * Passed with a fresh UUID to Sbb.spelCANode in doSbbZfNew.
     */
    private static final String type2 = "2";

    /**
     * Public and static, so one value is shared by every instance and thread. Each doCwbbZf that
     * gets a non-blank sssqlsh overwrites it. It keeps its previous value (initially empty) when a
     * later call fails or returns none, so readers should rely on it only after doCwbbZf returned
     * 1.
     */
    public static  String cwbbZf_sssqlsh = "";

    /**
     * 财务报表作废申报
     *
     * @param nsrbm    纳税人编码
     * @param bblx     报表类型
     * @param ssqq    所属期起
     * @param ssqz    所属期至
     * @param zgsbxh    申报序号
     */
    public int doCwbbZf(String nsrbm, String bblx, String ssqq, String ssqz, String zgsbxh) throws Exception {
        int result= 0;//0:返回报文为空 1:作废成功 2:未返回流水号 3:局端处理失败
        logger.info("doCwbbZf  " + ("调用webservice接口作废申报") + "  start "+" zgsbxh : "+zgsbxh);

        try {
            // The sbzfAndBsbService name is the same in most methods; the methodtype element
            // written below is what tells this call apart as cwbbZf.
            PubWebServiceImpl impl = new PubWebServiceImpl("sbzfAndBsbService", "SBZS");
            // The request starts from the client's default template built from an empty parameter
            // map. The item path goes through removeNoteToInputXml before any business fields are
            // added.
            String reqxml = impl.getDefaultRequestXML(new HashMap());
            reqxml = VtdXmlOperateUtil.removeNoteToInputXml(reqxml, "", "/tirippackage/businesscontent/item");
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<methodtype>cwbbZf</methodtype>", "/tirippackage/businesscontent");
            // Arguments are concatenated straight into the element text, so a null argument is
            // sent as the text null.
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<nsrbm>"+nsrbm+"</nsrbm>", "/tirippackage/businesscontent");
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<bblx>"+bblx+"</bblx>", "/tirippackage/businesscontent");
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<ssqq>"+ssqq+"</ssqq>", "/tirippackage/businesscontent");
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<ssqz>"+ssqz+"</ssqz>", "/tirippackage/businesscontent");
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<zgsbxh>"+zgsbxh+"</zgsbxh>", "/tirippackage/businesscontent");
            impl.setRequestXml(reqxml);
            // Success is reported only as a boolean. On false, the reason is available only
            // through CurrentUser.getErrorMsg, which the else branch logs before mapping the call
            // to code 3.
            boolean res = impl.processRequest();
            if (res){
                String xml = impl.getResult();
                // An empty response body returns 0 at once and skips the end log line.
                if("".equals(xml)){
                    return 0;
                }
                // The cast expects selectByXpath to give a String here; any other type raises
                // ClassCastException, which reaches the caller as the generic exception.
                String sssqlsh = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/sssqlsh");

                // Example: sssqlsh of only spaces is blank, so the result is 2 and the static
                // value stays unchanged; a non-blank value is stored and gives 1.
                if(StringUtils.isNotBlank(sssqlsh)){
                    setCwbbZf_sssqlsh(sssqlsh);
                    result = 1;
                }else{
                    result = 2 ;
                }

            } else {
                result = 3 ;
                logger.info("doCwbbZf " + "作废申报局端处理失败" + "  " + CurrentUser.getErrorMsg());
            }
        } catch (Exception e) {
            // The original exception is printed and logged, but the rethrown Exception has only a
            // fixed message and no cause attached.
            e.printStackTrace();
            logger.error("doCwbbZf " + "调用webservice接口作废申报异常！" + e.getMessage());
            throw new Exception("调用webservice接口作废申报异常！");
        }

        logger.info("doCwbbZf  " + ("调用webservice接口作废申报") + "  end ");
        return result;
    }

    /**
     * 申报作废，成功时生成作废回执PDF
     */
    public int doSbZf(String zgsbxh,String nsrbm,String nsrmc,String swjgdm,String swjgmc) throws Exception {
        // Codes: 0 for an empty response or a failed request (no separate failure code, unlike 3
        // in doCwbbZf), 1 when the receipt PDF is written, 2 when the body has no pzbw.
        int result = 0;
        logger.info("sbZf  " + ("调用webservice接口作废申报") + "  start ");

        try {
            PubWebServiceImpl impl = new PubWebServiceImpl("sbzfAndBsbService", "SBZS");
            String reqxml = impl.getDefaultRequestXML(new HashMap());
            reqxml = VtdXmlOperateUtil.removeNoteToInputXml(reqxml, "", "/tirippackage/businesscontent/item");
            // Besides nsrbm and zgsbxh, this call also sends nsrmc, swjgdm and swjgmc; its
            // methodtype is sbzf, not cwbbZf.
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<methodtype>sbzf</methodtype>", "/tirippackage/businesscontent");
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<nsrbm>"+nsrbm+"</nsrbm>", "/tirippackage/businesscontent");
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<nsrmc>"+nsrmc+"</nsrmc>", "/tirippackage/businesscontent");
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<swjgdm>"+swjgdm+"</swjgdm>", "/tirippackage/businesscontent");
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<swjgmc>"+swjgmc+"</swjgmc>", "/tirippackage/businesscontent");
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<zgsbxh>"+zgsbxh+"</zgsbxh>", "/tirippackage/businesscontent");
            impl.setRequestXml(reqxml);
            boolean res = impl.processRequest();
            if (res){
                String xml = impl.getResult();
                if("".equals(xml)){
                    return 0;
                }
                String pzbw = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/pzbw");//申报回执单内容。

                // A PDF is produced only when pzbw has content; a null or empty pzbw gives 2 and
                // writes nothing.
                if(pzbw != null && !"".equals(pzbw)){
                    XmlToPdf fileTool=new XmlToPdf();
                    // The output path is fixed, so each successful call writes the same _yzmx.pdf
                    // under downloadhzd and replaces the previous one.
                    String path = EtpConst.downloadhzd + EtpConst.FILE_SEP + "_yzmx" + ".pdf";
                    // ZFHZ.pdf in the same directory is the first argument to InputStreamPdf,
                    // passed along with the receipt bytes and the output path.
                    String sbhz_pdfM = EtpConst.downloadhzd + EtpConst.FILE_SEP + "ZFHZ.pdf";
                    // Trimming makes the stream start and end with the content itself; the text is
                    // then encoded as UTF-8 bytes.
                    pzbw = pzbw.trim();
                    fileTool.InputStreamPdf(sbhz_pdfM, new ByteArrayInputStream(pzbw.getBytes("UTF-8")), path);
                    result = 1;
                }else{
                    logger.info("sbZf " + "其他渠道已作废" + "  " + CurrentUser.getErrorMsg());
                    result = 2 ;
                }
            } else {
                // A failed request leaves result at 0 and is only logged.
                logger.info("sbZf " + "作废申报局端处理失败" + "  " + CurrentUser.getErrorMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("sbZf " + "调用webservice接口作废申报异常！" + e.getMessage());
            throw new Exception("调用webservice接口作废申报异常！");
        }

        logger.info("sbZf  " + ("调用webservice接口作废申报") + "  end ");
        return result;
    }

    /**
     * 补申报功能 webservice调用
     */
    public Object doBsb(String type,String sssqlsh,String nsrbm,String xqssqq,String xqssqz) throws Exception {

        // The return type is Object. It is null for an empty response or a failed request, the
        // parsed List of row maps when no gljg_dm comes back, or a Map with gljg_dm and gljg_mc
        // when one does, so callers must check the type.
        List<Map<String, String>> returnList = null;
        logger.info("doBsb 补申报 " + ("调用webservice接口补申报") + "  start ");

        try {
            PubWebServiceImpl impl = new PubWebServiceImpl("sbzfAndBsbService", "SBZS");
            String reqxml = impl.getDefaultRequestXML(new HashMap());
            reqxml = VtdXmlOperateUtil.removeNoteToInputXml(reqxml, "", "/tirippackage/businesscontent/item");
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<methodtype>bsb</methodtype>", "/tirippackage/businesscontent");
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<nsrbm>"+nsrbm+"</nsrbm>", "/tirippackage/businesscontent");
            // sssqlsh, type and the period xqssqq to xqssqz are sent exactly as given; none is
            // checked here.
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<sssqlsh>"+sssqlsh+"</sssqlsh>", "/tirippackage/businesscontent");
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<type>"+type+"</type>", "/tirippackage/businesscontent");
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<xqssqq>"+xqssqq+"</xqssqq>", "/tirippackage/businesscontent");
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<xqssqz>"+xqssqz+"</xqssqz>", "/tirippackage/businesscontent");

            impl.setRequestXml(reqxml);
            boolean res = impl.processRequest();
            if (res){
                String xml = impl.getResult();
                if("".equals(xml)){
                    return returnList;
                }
                // instanceof guards the cast, so a non-String result is handled the same as a
                // missing gljg_dm.
                Object objGljg = VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/gljg_dm");
                String gljg_dm =null;
                if(objGljg!=null && objGljg instanceof String){
                    gljg_dm = (String) objGljg;
                }

                // Without gljg_dm, the whole body is parsed by getDefaultResult into a list of row
                // maps and returned.
                if(gljg_dm==null || "".equals(gljg_dm)){
                    logger.info("doBsb 补申报 " + "调用webservice接口补申报 " + "补充申报成功！");
                    returnList = impl.getDefaultResult(xml);
                    return returnList;
                }else{
                    logger.info("doBsb 补申报 " + "调用webservice接口补申报 " + "机关发生变更 GLJGDM ="+gljg_dm);
                    // A non-empty gljg_dm is logged as an authority change. Only the code and name
                    // are returned, and the rest of the body is not parsed.
                    String gljg_mc = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/gljg_mc");
                    Map<String,String> returMap = new HashMap<String,String>();
                    returMap.put("gljg_mc",gljg_mc);
                    returMap.put("gljg_dm",gljg_dm);
                    return returMap;
                }

            } else {
                logger.info("doBsb 补申报 " + "局端处理失败" + "  " + CurrentUser.getErrorMsg());
            }
        } catch (Exception e) {
            logger.error("doBsb 补申报 " + "调用webservice接口补申报异常！" + e.getMessage());
            throw new Exception("补申报调用webservice接口补申报异常！");
        }
        // Reached only when processRequest returned false; the end log line is not written on this
        // path.
        return null;
    }

    /**
     * 判断申报还是补申报
     */
    public int isSbOrBsb(String sssqlsh,String nsrbm) throws Exception {

        logger.info("isSbOrBsb " + " 调用webservice接口判断申报还是补申报 start ");
        // The default 2 is returned for an empty response, a missing or empty result element, or a
        // failed request.
        int returnValue = 2 ;

        try {
            PubWebServiceImpl impl = new PubWebServiceImpl("sbzfAndBsbService", "SBZS");
            String reqxml = impl.getDefaultRequestXML(new HashMap());
            reqxml = VtdXmlOperateUtil.removeNoteToInputXml(reqxml, "", "/tirippackage/businesscontent/item");
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<methodtype>isSbOrBsb</methodtype>", "/tirippackage/businesscontent");
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<nsrbm>"+nsrbm+"</nsrbm>", "/tirippackage/businesscontent");
            // Only nsrbm and sssqlsh are sent; the server's answer alone decides between filing
            // and supplementary filing.
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<sssqlsh>"+sssqlsh+"</sssqlsh>", "/tirippackage/businesscontent");
            impl.setRequestXml(reqxml);
            boolean res = impl.processRequest();
            if (res){
                String xml = impl.getResult();
                if("".equals(xml)){
                    return returnValue;
                }
                String result = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/result");
                if(result != null && !"".equals(result)){
                    // Example: result "1" gives 1. Non-numeric text makes parseInt throw
                    // NumberFormatException, which the catch turns into the generic exception.
                    returnValue = Integer.parseInt(result);
                }
            } else {
                logger.info("isSbOrBsb " + " 调用webservice接口判断申报还是补申报失败" + "  " + CurrentUser.getErrorMsg());
            }
        } catch (Exception e) {
            logger.error("isSbOrBsb " + " 调用webservice接口判断申报还是补申报异常！" + e.getMessage());
            throw new Exception("调用webservice接口作废申报异常！");
        }

        logger.info("isSbOrBsb " + " 调用webservice接口判断申报还是补申报 " + " end ");
        return returnValue;

    }

    /**
     * 查询财务报表备案信息
     *
     */
    public Map<String,String> queryCwbbBaxx() throws Exception {
        logger.info("queryCwbbBaxx " + " 调用webservice接口" + "sbzfAndBsbService" + " start ");
        Map<String,String> map = null;
        try {
            PubWebServiceImpl impl = new PubWebServiceImpl("sbzfAndBsbService", "SBZS");
            String reqxml = impl.getDefaultRequestXML(new HashMap());
            reqxml = VtdXmlOperateUtil.removeNoteToInputXml(reqxml, "", "/tirippackage/businesscontent/item");
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<methodtype>queryCwbbBaxx</methodtype>", "/tirippackage/businesscontent");
            // Identity comes from CurrentUser, not from parameters, so a current user with nsrbm
            // and djxh must be set before calling.
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<nsrbm>"+CurrentUser.getNsrbm()+"</nsrbm>", "/tirippackage/businesscontent");
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<djxh>"+CurrentUser.get_Djxh()+"</djxh>", "/tirippackage/businesscontent");
            impl.setRequestXml(reqxml);
            boolean res = impl.processRequest();//调用webservice
            if (res) {
                String xml = impl.getResult();
                // An empty response is only logged; parsing still goes ahead on the empty string.
                if ("".equals(xml)) {
                    logger.error("queryCwbbBaxx " + "调用webservice接口" + "sbzfAndBsbService" + " 返回报文异常 ");
                }
                List<Map<String, String>> returnList = impl.getDefaultResult(xml);//解析报文
                // Only the first row map is returned. An empty list makes get(0) throw
                // IndexOutOfBoundsException, which the catch wraps like any other failure.
                map = returnList.get(0);
                return map;
            }else {
                logger.info("queryCwbbBaxx " + "调用webservice接口" + "sbzfAndBsbService" + " 返回报文异常  "+CurrentUser.getErrorMsg());
                // This throw is caught by the same method's catch, so a failed request and any
                // other error reach the caller with the same message.
                throw new Exception("调用webservice接口异常！");
            }
        } catch (Exception e) {
            logger.error("queryCwbbBaxx " + "调用webservice接口" + "sbzfAndBsbService" + " 返回报文异常！" + e.getMessage());
            throw new Exception("调用webservice接口异常！");
        }
    }

    /**
     * 查询财务报表信息
     *
     */
    public Map<String,String> queryCwbbxx() throws Exception {
        logger.info("queryCwbbxx " + " 调用webservice接口" + "sbzfAndBsbService" + " start ");
        Map<String,String> map = null;
        try {
            PubWebServiceImpl impl = new PubWebServiceImpl("sbzfAndBsbService", "SBZS");
            String reqxml = impl.getDefaultRequestXML(new HashMap());
            reqxml = VtdXmlOperateUtil.removeNoteToInputXml(reqxml, "", "/tirippackage/businesscontent/item");
            // Same flow as queryCwbbBaxx; only the methodtype queryCwbbxx differs.
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<methodtype>queryCwbbxx</methodtype>", "/tirippackage/businesscontent");
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<nsrbm>"+CurrentUser.getNsrbm()+"</nsrbm>", "/tirippackage/businesscontent");
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<djxh>"+CurrentUser.get_Djxh()+"</djxh>", "/tirippackage/businesscontent");
            impl.setRequestXml(reqxml);
            boolean res = impl.processRequest();//调用webservice
            if (res) {
                String xml = impl.getResult();
                if ("".equals(xml)) {
                    logger.error("queryCwbbxx " + "调用webservice接口" + "sbzfAndBsbService" + " 返回报文异常 ");
                }
                List<Map<String, String>> returnList = impl.getDefaultResult(xml);//解析报文
                // Same first-row rule as queryCwbbBaxx: zero rows end in the generic exception.
                map = returnList.get(0);
                return map;
            }else {
                logger.info("queryCwbbxx " + "调用webservice接口" + "sbzfAndBsbService" + " 返回报文异常  "+CurrentUser.getErrorMsg());
                throw new Exception("调用webservice接口异常！");
            }
        } catch (Exception e) {
            logger.error("queryCwbbxx " + "调用webservice接口" + "sbzfAndBsbService" + " 返回报文异常！" + e.getMessage());
            throw new Exception("调用webservice接口异常！");
        }
    }

    /**
     * 查询全部财务报表备案信息
     *
     */
    public Map<String,String> queryCwbbBaxxAll() throws Exception {
        logger.info("queryCwbbBaxxAll " + " 调用webservice接口" + "sbzfAndBsbService" + " start ");
        Map<String,String> map = null;
        try {
            PubWebServiceImpl impl = new PubWebServiceImpl("sbzfAndBsbService", "SBZS");
            String reqxml = impl.getDefaultRequestXML(new HashMap());
            reqxml = VtdXmlOperateUtil.removeNoteToInputXml(reqxml, "", "/tirippackage/businesscontent/item");
            // Differs from queryCwbbBaxx only in methodtype; only the first row map of the
            // response is returned here too.
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<methodtype>queryCwbbBaxxAll</methodtype>", "/tirippackage/businesscontent");
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<nsrbm>"+CurrentUser.getNsrbm()+"</nsrbm>", "/tirippackage/businesscontent");
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<djxh>"+CurrentUser.get_Djxh()+"</djxh>", "/tirippackage/businesscontent");
            impl.setRequestXml(reqxml);
            boolean res = impl.processRequest();//调用webservice
            if (res) {
                String xml = impl.getResult();
                if ("".equals(xml)) {
                    logger.error("queryCwbbBaxxAll " + "调用webservice接口" + "sbzfAndBsbService" + " 返回报文异常 ");
                }
                List<Map<String, String>> returnList = impl.getDefaultResult(xml);//解析报文
                map = returnList.get(0);
                return map;
            }else {
                logger.info("queryCwbbBaxxAll " + "调用webservice接口" + "sbzfAndBsbService" + " 返回报文异常  "+CurrentUser.getErrorMsg());
                throw new Exception("调用webservice接口异常！");
            }
        } catch (Exception e) {
            logger.error("queryCwbbBaxxAll " + "调用webservice接口" + "sbzfAndBsbService" + " 返回报文异常！" + e.getMessage());
            throw new Exception("调用webservice接口异常！");
        }
    }

    /**
     * 查询申报记录是否允许作废
     */
    public boolean checkIsSbzf(String sssqlsh) throws Exception {

        logger.info("checkIsSbzf  "+("调用webservice接口判断是否可以作废申报记录")+" start  sssqlsh "+ sssqlsh);

        boolean returnValue = false;

        try {
            PubWebServiceImpl impl = new PubWebServiceImpl("sbzfAndBsbService", "SBZS");
            String reqxml = impl.getDefaultRequestXML(new HashMap());
            reqxml = VtdXmlOperateUtil.removeNoteToInputXml(reqxml, "", "/tirippackage/businesscontent/item");
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<methodtype>checkIsSbzf</methodtype>", "/tirippackage/businesscontent");
            // sssqlsh is the only business field sent; no taxpayer identity is added.
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<sssqlsh>"+ sssqlsh +"</sssqlsh>", "/tirippackage/businesscontent");
            impl.setRequestXml(reqxml);
            boolean res = impl.processRequest();
            if (res){
                String xml = impl.getResult();
                if("".equals(xml)){
                    return returnValue;
                }
                // Any non-empty response counts as permission to void, and the body is not
                // inspected. false therefore means an empty response or a failed request.
                returnValue = true ;
            }else{
                logger.info("checkIsSbzf  "+("调用webservice接口判断是否可以作废申报记录")+ " 失败  "+CurrentUser.getErrorMsg());
            }
        }catch (Exception e){
            logger.error("checkIsSbzf  "+("调用webservice接口判断是否可以作废申报记录")+" 异常！"+e.getMessage());
            throw new Exception("调用webservice接口作废申报异常！");
        }

        logger.info("checkIsSbzf  "+("调用webservice接口判断是否可以作废申报记录")+"   end ");
        return returnValue;
    }

    /**
     * 更新社保费、个人所得税、委托代征户的申报状态
     */
    public Map<String,String> updateQtxtSbZt(String nsrbm,String nsrnbm,String sssqlsh,String nsqj, String ssqq, String ssqz, String action) throws Exception {

        logger.info("updateQtxtSbZt  "+("调用webservice更新社保申报状态")+" start ");
        Map<String,String> result = null;
        try {
            // action must be non-null. sbfgl maps to updateSbsbZt, grsds to updateGsSbsbZt and
            // wtdzhsb to updateWtdzSbsbZt; any other action leaves methodtype null, which is sent
            // as the text null.
            String methodtype = null;
            if(action.equals("sbfgl")){//社保费更新状态
                methodtype = "updateSbsbZt";
            }else if(action.equals("grsds")){//个人所得税更新状态
                methodtype = "updateGsSbsbZt";
            }else if(action.equals("wtdzhsb")){//委托代征户申报更新状态
                methodtype = "updateWtdzSbsbZt";
            }

            PubWebServiceImpl impl = new PubWebServiceImpl("sbzfAndBsbService", "SBZS");
            String reqxml = impl.getDefaultRequestXML(new HashMap());
            reqxml = VtdXmlOperateUtil.removeNoteToInputXml(reqxml, "", "/tirippackage/businesscontent/item");
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<methodtype>"+ methodtype +"</methodtype>", "/tirippackage/businesscontent");
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<nsrbm>"+nsrbm+"</nsrbm>", "/tirippackage/businesscontent");
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<nsrnbm>"+nsrnbm+"</nsrnbm>", "/tirippackage/businesscontent");
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<ssqq>"+ssqq+"</ssqq>", "/tirippackage/businesscontent");
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<ssqz>"+ssqz+"</ssqz>", "/tirippackage/businesscontent");
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<sssqlsh>"+sssqlsh+"</sssqlsh>", "/tirippackage/businesscontent");
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<nsqj>"+nsqj+"</nsqj>", "/tirippackage/businesscontent");
            impl.setRequestXml(reqxml);
            boolean res = impl.processRequest();
            if (res){
                String xml = impl.getResult();
                if("".equals(xml)){
                    return result;
                }
                String sbztS = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/sbzt");
                // A map is created only when a response body exists; null is returned for an empty
                // response or a failed request.
                result = new HashMap<String,String>();
                result.put("sbzt",sbztS);

                // Example: action wtdzhsb with sbzt 31 and a non-empty ssqq gives a map with sbzt,
                // ssqq and ssqz. An empty ssqq, another action or another status leaves only sbzt.
                if(action.equals("wtdzhsb") && sbztS.equals("31")){
                    //委托代征户申报状态为31时，一并返回所属期起止
                    String ssqqS =  (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/ssqq");
                    if(ssqqS != null && !"".equals(ssqqS)){
                        result.put("ssqq",ssqqS);
                        String ssqzS =  (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/ssqz");
                        // ssqz is copied as read, without the emptiness check applied to ssqq.
                        result.put("ssqz",ssqzS);
                    }
                }
            } else {
                logger.info("updateQtxtSbZt  "+("调用webservice接口更新社保申报状态失败")+ "  "+CurrentUser.getErrorMsg());
            }
        } catch (Exception e) {
            logger.error("updateQtxtSbZt  "+("调用webservice接口更新社保申报状态异常！")+e.getMessage());
            throw new Exception("调用webservice更新社保申报状态异常！");
        }

        logger.info("updateQtxtSbZt  "+("调用webservice更新社保申报状态")+" end ");

        return result;


    }

    /**
     * 通过sbbzfnew服务作废申报
     */
    public int doSbbZfNew(String zgsbxh, String sssqlsh, String sssxdm) throws Exception {
        // Returns 1 for any non-empty response and 0 otherwise. No methodtype is set, and the
        // service is sbbzfnew rather than sbzfAndBsbService.
        int result = 0;
        // Log lines here reuse the sbZf prefix, so they read like those of doSbZf.
        logger.info("sbZf  " + ("调用webservice接口作废申报") + "  start ");

        try {
            PubWebServiceImpl impl = new PubWebServiceImpl("sbbzfnew", "SBZS");
            String reqxml = impl.getDefaultRequestXML(new HashMap());
            reqxml = VtdXmlOperateUtil.removeNoteToInputXml(reqxml, "", "/tirippackage/businesscontent/item");
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<sssqlsh>" + sssqlsh + "</sssqlsh>", "/tirippackage/businesscontent");
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<zgsbxh>" + zgsbxh + "</zgsbxh>", "/tirippackage/businesscontent");
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<sssxdm>" + sssxdm + "</sssxdm>", "/tirippackage/businesscontent");
            String sSource = "";
            // A new random UUID is made per request and passed with type2 to Sbb.spelCANode. This
            // runs after the three business fields are set, and its returned XML is what gets
            // sent.
            sSource = UUID.randomUUID().toString();// 生成uuid
            reqxml = Sbb.spelCANode(sSource, type2, reqxml);
            impl.setRequestXml(reqxml);
            boolean res = impl.processRequest();
            if (res) {
                String xml = impl.getResult();
                if ("".equals(xml)) {
                    return 0;
                }
                result = 1;
            } else {

                logger.info("sbZf " + ("作废申报失败,原因： ") + CurrentUser.getErrorMsg());
            }
        } catch (Exception e) {

            logger.error("sbZf " + ("调用webservice接口作废申报异常！") + e.getMessage());
            throw new Exception("调用webservice接口作废申报异常！");
        }

        logger.info("sbZf  " + ("调用webservice接口作废申报") + "  end ");
        return result;
    }

    /**
     * 按所属期查询财务报表申报信息
     *
     */
    public Map<String,String> queryCwbbCfsb( String sssxbm ,String sssqq , String sssqz ) throws Exception {
        logger.info("queryCwbbCfsb " + " 调用webservice接口" + "sbzfAndBsbService" + " start ");
        Map<String,String> map = null;
        try {
            PubWebServiceImpl impl = new PubWebServiceImpl("sbzfAndBsbService", "SBZS");
            String reqxml = impl.getDefaultRequestXML(new HashMap());
            reqxml = VtdXmlOperateUtil.removeNoteToInputXml(reqxml, "", "/tirippackage/businesscontent/item");
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<methodtype>queryCwbbCfsb</methodtype>", "/tirippackage/businesscontent");
            // Here sssxbm and the period sssqq to sssqz come from parameters and only djxh from
            // CurrentUser; nsrbm is not sent.
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<sssxbm>"+sssxbm+"</sssxbm>", "/tirippackage/businesscontent");
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<djxh>"+CurrentUser.get_Djxh()+"</djxh>", "/tirippackage/businesscontent");
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<sssqq>"+sssqq+"</sssqq>", "/tirippackage/businesscontent");
            reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<sssqz>"+sssqz+"</sssqz>", "/tirippackage/businesscontent");
            impl.setRequestXml(reqxml);
            boolean res = impl.processRequest();//调用webservice
            if (res) {
                String xml = impl.getResult();
                if ("".equals(xml)) {
                    logger.error("queryCwbbCfsb " + "调用webservice接口" + "sbzfAndBsbService" + " 返回报文异常 ");
                }
                List<Map<String, String>> returnList = impl.getDefaultResult(xml);//解析报文
                map = returnList.get(0);
                return map;
            }else {
                // A failed request is only logged, not thrown, so the method falls through and
                // returns null; the other three query methods throw instead.
                logger.info("queryCwbbCfsb " + "调用webservice接口" + "sbzfAndBsbService" + " 返回报文异常  "+CurrentUser.getErrorMsg());
            }
        } catch (Exception e) {
            logger.error("queryCwbbCfsb " + "调用webservice接口" + "sbzfAndBsbService" + " 返回报文异常！" + e.getMessage());
            throw new Exception("调用webservice接口异常！");
        }
        logger.info("queryCwbbCfsb " + "调用webservice接口" + "sbzfAndBsbService" + " 返回报文异常  "+"end ");
        return map;
    }


    /**
     * 获取cwbbZf_sssqlsh属性
     * @return cwbbZf_sssqlsh
     */
    public static String getCwbbZf_sssqlsh() {
        // Returns the sssqlsh from the latest doCwbbZf that received one, on any instance or
        // thread; it is empty until then.
        return cwbbZf_sssqlsh;
    }

    /**
     * 设置cwbbZf_sssqlsh属性
     * @param cwbbZf_sssqlsh cwbbZf_sssqlsh
     */
    public static void setCwbbZf_sssqlsh(String cwbbZf_sssqlsh) {
        // Public static setter, so any caller, not only doCwbbZf, can overwrite the shared value.
        SbzfAndBsb.cwbbZf_sssqlsh = cwbbZf_sssqlsh;
    }
}
