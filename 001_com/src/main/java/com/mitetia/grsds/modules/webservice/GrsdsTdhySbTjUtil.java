/*
 * Turns a list of detail rows into a declaration submission, sends it through a web-service
 * request and returns the outcome as a string map. tdhySbtj calls getTdhySbtjXml, which builds two
 * documents. getTdhySbMxStr writes the header, one element per row and the totals. getSbHzStr then
 * writes one summary element per group of rows. Both documents are compressed into one payload,
 * wrapped again, sent, and the reply is decoded and read by parseResult. The rows leave their
 * results in three static fields (totals, groups, a flag), so the detail document must be built
 * before the summary and totals that read those fields.
 */
package com.mitetia.grsds.modules.webservice;

import com.mitetia.grsds.common.GrsdsConst;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.GrsdsSbTemplateVariable;
import com.mitetia.grsds.common.PubWebServiceImpl;
import com.mitetia.grsds.common.VtdXmlOperateUtil;
import com.mitetia.grsds.db.model.GrsdsHzjsVO;
import com.mitetia.grsds.db.model.NfSbbYzxx;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.ui.tdhyndsb.TdhyVO;
import com.mitetia.etax.common.Base64Util;
import com.mitetia.grsds.util.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.GZipUtils;
import com.mitetia.grsds.util.NumberUtil;

import gov.gt3.iitms.base.app.comp.nfjr.IitmsNfjrMessageCompressor;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.axis2.AxisFault;
import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Every member is static, so the three state fields below are shared by all callers of every
 * method here.
 */
public class GrsdsTdhySbTjUtil {
    private static Logger log = Logger.getLogger(GrsdsTdhySbTjUtil.class);
    /**
     * Replaced with a new object at the start of each detail build, summed row by row in
     * getTdhyXmlMx, and read back by getTdhyXmlHj in the same build.
     */
    private static GrsdsHzjsVO hzjsVO;//申报信息_合计及应缴信息
    /**
     * Rebuilt at the end of getTdhyXmlMx with one entry per distinct group key, in HashMap
     * iteration order, and read by getSbHzStr. It stays null until the first detail build has
     * finished.
     */
    private static List<NfSbbYzxx> yzxxList;//申报信息_征收项目信息
    /**
     * Set to true by getTdhyXmlMx when any row's sfmxsb is "0". getSbHzStr reads it to choose the
     * sfmxsb value of the summary head.
     */
    private static boolean hzsfmxbj = false;
    //WebService请求报文模板路径
    private static final String WEBSERVICE_XMLFILEPATH = GrsdsConst.DATA_DIR
            + GrsdsConst.FILE_SEP + "jkmb" + GrsdsConst.FILE_SEP + "WebServiceXMLMB.xml";

    /**
     * Returns an empty map if the request could not be built or sent. It returns jkres "1" plus
     * the keys set by parseResult when the gateway accepted the request, and jkres "0" with
     * jkresMsg when the gateway rejected it.
     */
    public static Map<String, String> tdhySbtj(List<TdhyVO> temp, boolean isYkwk) {
        String result = "";
        Map<String, String> resultMap = new HashMap<String, String>();
        try {
            PubWebServiceImpl impl = new PubWebServiceImpl("GrsdsDataService", "CX", 1200000);
            String reqxml = FileUtil.fileToString(WEBSERVICE_XMLFILEPATH, "UTF-8");
            // Reset before the XML is built, because getTdhyXmlMx only ever sets this flag to
            // true. Only this method resets it, so a direct call to getTdhySbtjXml keeps whatever
            // value the previous build left.
            hzsfmxbj = false;
            StringBuffer sb = new StringBuffer();
            sb.append("<tasktype>" + "SBTJ" + "</tasktype>");
            log.info("开始封装报文-----");
            // The submission XML is turned into UTF-8 bytes, gzipped and Base64-encoded. Its inner
            // ywbw was already compressed by processYwbw, so that part is encoded twice.
            String compressbw = new String(new Base64().encode(GZipUtils.compress(getTdhySbtjXml(temp, isYkwk).getBytes("UTF-8"))));
            sb.append("<ywbw>" + compressbw + "</ywbw>");
            log.info("结束封装报文-----");
            sb.append("<ywcs>");
            // The row count is the list size. It must
            // match the <kjrs> that getTdhyXmlHeader writes.
            sb.append("<kjrs>" + temp.size() + "</kjrs>");
            sb.append("<skssqq>" + DateUtil.format(GrsdsSbTemplateVariable.getSdqq()) + "</skssqq>");
            sb.append("<skssqz>" + DateUtil.format(GrsdsSbTemplateVariable.getSdqz()) + "</skssqz>");
            sb.append("<sblxdm>" + GrsdsCurrentUser.getSblxdm() + "</sblxdm>");
            sb.append("<userId>" + "" + "</userId>");
            sb.append("<nsrsbh>" + StringUtils.trimToEmpty(GrsdsCurrentUser.getNsrsbh()) + "</nsrsbh>");
            sb.append("<djxh>" + StringUtils.trimToEmpty(GrsdsCurrentUser.getDjxh()) + "</djxh>");
            sb.append("<zgswjgDm>" + StringUtils.trimToEmpty(GrsdsCurrentUser.getZgswjgbm()) + "</zgswjgDm>");
            sb.append("<yzpzzlDm>BDA0610355</yzpzzlDm>");
            sb.append("<sid>Nfzh.SWZJ.GSGL.DSJSB.JSWWXTSBXX</sid>");
            sb.append("</ywcs>");

            // Places the tasktype, ywbw and ywcs fragment inside the businesscontent node of the
            // template read from WEBSERVICE_XMLFILEPATH. The fragment is built as raw text, so
            // values from GrsdsCurrentUser go in unescaped.
            reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml,
                    sb.toString(), "/tirippackage/businesscontent");
            impl.setRequestXml(reqxml);
            impl.processRequest();
            result = impl.getResult();
            log.info("申报提交返回报文:=================" + result);
            String returncode = (String) VtdXmlOperateUtil.selectByXpath(
                    result, "/tirippackage/returntype/rtncode");
            String returnmessage = (String) VtdXmlOperateUtil.selectByXpath(
                    result, "/tirippackage/returntype/returnmessage");
            String body = (String) VtdXmlOperateUtil.selectByXpath(
                    result, "/tirippackage/returntype/body");
            // Only the gateway code "00000000" counts as success. The body is then Base64-decoded
            // and parsed for the business result.
            if (returncode.equals("00000000")) {// ------------------------------------申报接口返回 成功
                resultMap.put("jkres", "1");
                log.info("申报提交返回报文:=================");
                log.info(Base64Util.decode(body));
                // parseResult adds keys to this same map and returns it, so jkres "1" stays in
                // place even when the business result is a refusal.
                resultMap = parseResult(resultMap, Base64Util.decode(body));
            } else {// ------------------------------------申报接口返回 失败
                resultMap.put("jkres", "0");
                resultMap.put("jkresMsg", returnmessage);
            }
        } catch (AxisFault e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Runs after every call, whether it succeeded or failed. Any error raised here is
                // only logged, so it never replaces the result.
                System.gc();
            } catch (Exception cleanup) {
                log.error("gc error:" + cleanup.getMessage());
            }
        }
        return resultMap;
    }

    /**
     * Prints the detail document for one row that has only a name and an id number set. All other
     * fields of that row keep their defaults.
     */
    public static void main(String args[]) {
        List<TdhyVO> temp = new ArrayList<TdhyVO>();
        TdhyVO vo = new TdhyVO();
        vo.setXm("zs");
        vo.setZzhm("123456123");
        temp.add(vo);
        System.out.println(getTdhySbMxStr(temp, false));
    }

    /**
     * Checks go from outer to inner, and each failing check returns early. A platform code other
     * than "00000" gives nfzcMsg. A business code other than "000" gives ywreason, ywmessage and
     * ywcode. After that, the body text decides between the queued notice (nfzcyb), yzpzxh with
     * sbsk, or hxfhxx.
     */
    private static Map<String, String> parseResult(Map<String, String> resultMap, String returnMsg) {
        Document doc;
        try {
            doc = DocumentHelper.parseText(returnMsg);
            // dom4j's element returns null for a missing child, so a reply without these nodes
            // throws NullPointerException here. That is not a DocumentException, so it goes up to
            // the catch in tdhySbtj.
            String nfzccode = doc.getRootElement().element("returnState").element("returnCode").getTextTrim();
            String nfzcMsg = doc.getRootElement().element("returnState").element("returnMessage").getTextTrim();
            if (!nfzccode.equals("00000")) {
                resultMap.put("nfzcMsg", nfzcMsg);
                return resultMap;
            }
            Element reason = doc.getRootElement().element("bizContent").element("bizResult").element("head").element("rtnMsg").element("reason");
            Element message = doc.getRootElement().element("bizContent").element("bizResult").element("head").element("rtnMsg").element("message");
            Element code = doc.getRootElement().element("bizContent").element("bizResult").element("head").element("rtnMsg").element("code");
            resultMap.put("ywreason", StringUtils.trimToEmpty(reason.getTextTrim()));
            resultMap.put("ywmessage", StringUtils.trimToEmpty(message.getTextTrim()));
            resultMap.put("ywcode", StringUtils.trimToEmpty(code.getTextTrim()));
            // The three yw keys are already in the map before this check, so a caller receives
            // them both on refusal and on success.
            if (!StringUtils.trimToEmpty(code.getTextTrim()).equals("000")) {
                return resultMap;
            }
            Element body = doc.getRootElement().element("bizContent").element("bizResult").element("body");
            String bodyxml = body.getText();
            // When the body contains this acceptance sentence, the request has been queued rather
            // than completed, so only the notice is returned.
            if (StringUtils.isNotBlank(bodyxml) && bodyxml.contains("纳服支撑平台系统已经受理本次请求")) {
                resultMap.put("nfzcyb", "系统已经接收本次申报。<br>建议5分钟后在【查询打印】--【申报情况查询】中查询本次申报是否成功。");
                return resultMap;
            }
            // String.matches must match the whole body, and "." does not cross line breaks.
            // "<nfxx><rwztdm>0</rwztdm></nfxx>" goes to the regex branch below, while any body
            // that does not match exactly is parsed as an XML document here.
            if (!bodyxml.matches("<nfxx>(.+?)</nfxx>")) {
                String yzpzxh = DocumentHelper.parseText(bodyxml).getRootElement().elementText("yzpzxh");
                String sbsk = DocumentHelper.parseText(bodyxml).getRootElement().elementText("sbsk");
                resultMap.put("yzpzxh", yzpzxh);
                resultMap.put("sbsk", sbsk);
                return resultMap;
            }
            // A tag that is missing yields "", not null, so the isNotBlank checks below treat it
            // as absent.
            String rwztdm = getValueByRgx(bodyxml, "<rwztdm>(.+?)</rwztdm>");
            String hxfhdm = getValueByRgx(bodyxml, "<hxfhdm>(.+?)</hxfhdm>");
            String hxfhxx = getValueByRgx(bodyxml, "<hxfhxx>(.+?)</hxfhxx>");
            // This is a substring test on the literal text "1,2,3,4", so each of the codes 1 to 4
            // passes and is reported as queued.
            if (StringUtils.isNotBlank(rwztdm) && "1,2,3,4".contains(rwztdm.trim())) {
                resultMap.put("nfzcyb", "系统已经接收本次申报。<br>建议5分钟后在【查询打印】--【申报情况查询】中查询本次申报是否成功。");
                resultMap.put("rwztdm", rwztdm);
                return resultMap;
            }
            if (StringUtils.isNotBlank(rwztdm) && "5".equals(rwztdm.trim())) {
                resultMap.put("nfzcyb", "当前税款所属期内没有正常申报记录，无法更正申报。");
                resultMap.put("rwztdm", rwztdm);
                return resultMap;
            }
            // Code 0 has three outcomes. hxfhdm "0000" means hxfhxx holds XML with yzpzxh and
            // sbsk. A blank or "null" hxfhdm is reported as queued, with rwztdm forced to "1". Any
            // other hxfhdm passes the raw hxfhxx text back. A rwztdm outside 0 to 5 adds nothing
            // beyond the yw keys.
            if (StringUtils.isNotBlank(rwztdm) && "0".equals(rwztdm.trim())) {
                if (StringUtils.isNotBlank(hxfhdm) && "0000".equals(hxfhdm.trim())) {
                    String yzpzxh = DocumentHelper.parseText(hxfhxx).getRootElement().elementText("yzpzxh");
                    String sbsk = DocumentHelper.parseText(hxfhxx).getRootElement().elementText("sbsk");
                    resultMap.put("yzpzxh", yzpzxh);
                    resultMap.put("sbsk", sbsk);
                    log.info("yzpzxh:" + yzpzxh + ",sbsk:" + sbsk);
                } else if (StringUtils.isBlank(hxfhdm) || "null".equals(hxfhdm)) {
                    resultMap.put("nfzcyb", "系统已经接收本次申报。<br>请稍后在【查询打印】--【个税明细处理情况查询】中查询本次申报是否成功。");
                    resultMap.put("rwztdm", "1");
                } else {
                    resultMap.put("hxfhxx", hxfhxx);
                    log.info("hxfhxx:" + hxfhxx);
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return resultMap;
    }

    /**
     * Returns group 1 of the first match, or "" when nothing matches. For example,
     * "<a><rwztdm>0</rwztdm></a>" with "<rwztdm>(.+?)</rwztdm>" gives "0". The pattern has no
     * DOTALL flag, so a value spanning lines is not found.
     */
    private static String getValueByRgx(String content, String regex) {
        String value = "";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(content);
        if (m.find()) {
            value = m.group(1);
        }
        return value;
    }

    /**
     * The detail document must be built before the summary, because getSbHzStr reads the yzxxList
     * and hzsfmxbj that getTdhySbMxStr leaves behind.
     */
    public static String getTdhySbtjXml(List<TdhyVO> temp, boolean isYkwk) {
        //申报明细
        String sbmx = getTdhySbMxStr(temp, isYkwk);

        //拟制上报文
        String sbhz = getSbHzStr();

        //转成需要的报文格式
        HashMap<String, String> bizParams = new HashMap<String, String>();
        // Each map key is the name under which its document is packed into the compressed payload.
        bizParams.put("TaxMLBd_BDA0610355_v1.1.xml", sbmx);//申报明细
        bizParams.put("TaxML_I_GS_SB_010_Request.xml", sbhz);//拟制上报文
        String bse64Reuqust = processYwbw(bizParams);
        // The compressed payload is wrapped in one CDATA section before it goes into <ywbw>.
        bse64Reuqust = "<![CDATA[" + bse64Reuqust + "]]>";

        //信息提交xml
        StringBuffer sb = new StringBuffer();
        // The two period dates use the yyyyMMdd pattern here, while the other documents call
        // DateUtil.format without a pattern. djxh and sblxDm are inserted without escaping.
        sb.append("<taxML xsi:type=\"sbxxbcrequest\" xmlbh=\"String\" xmlmc=\"String\" bbh=\"String\" " +
                "xsi:schemaLocation=\"http://www.chinatax.gov.cn/dataspec/ TaxMLBw_GSGL_SB_079_Request_V1.1.xsd\" " +
                "xmlns=\"http://www.chinatax.gov.cn/dataspec/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">" +
                "<jywysbh></jywysbh>" +
                "<yzpzzlDm>BDA0610355</yzpzzlDm>" +
                "<djxh>" + GrsdsCurrentUser.getDjxh() + "</djxh>" +
                "<sblxDm>" + GrsdsCurrentUser.getSblxdm() + "</sblxDm>" +
                "<sssqq>" + DateUtil.format(GrsdsSbTemplateVariable.getSdqq(), "yyyyMMdd") + "</sssqq>" +
                "<sssqz>" + DateUtil.format(GrsdsSbTemplateVariable.getSdqz(), "yyyyMMdd") + "</sssqz>" +
                "<ywbw>");
        sb.append(bse64Reuqust + "</ywbw></taxML>");
        return sb.toString();
    }

    /**
     * The single place where the named documents are turned into the compressed, Base64 string
     * embedded in ywbw.
     */
    protected static String processYwbw(Map<String, String> messages) {
        return IitmsNfjrMessageCompressor.compressAndBase64(messages);
    }

    /**
     * 生成纳税人清册报文
     *
     * @param temp
     * @param isYkwk
     * @return
     */
    private static String getTdhySbMxStr(List<TdhyVO> temp, boolean isYkwk) {
        // The initial capacity of about 1000 characters per row only sizes the buffer. A null list
        // throws here, before any XML is built.
        StringBuffer sb = new StringBuffer(temp.size() * 1000);
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
                "<!--Sample XML file generated by XMLSpy v2011 (http://www.altova.com)-->" +
                "<taxML xsi:type=\"tdhyndsdssbbYwbw\" xmlbh=\"String\" bbh=\"String\" xmlmc=\"String\" " +
                "xsi:schemaLocation=\"http://www.chinatax.gov.cn/dataspec/ TaxMLBd_BDA0610355_v1.1.xsd\" " +
                "xmlns=\"http://www.chinatax.gov.cn/dataspec/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">" +
                "<tdhyndsdssbbBzds>" +
                "<head>");
        sb.append(getTdhyXmlHeader(temp, isYkwk));//头集
        sb.append("</head>" +
                "<body>" +
                "<tdhyndsdssbb>");//明细集begin
        // Must come before getTdhyXmlMx, which adds every row into this object. Without the reset,
        // totals from an earlier build would carry over.
        hzjsVO = new GrsdsHzjsVO();
        try {
            // If a row throws, the exception is passed on, so no detail XML with partial rows,
            // partial totals or an old yzxxList is built.
            sb.append(getTdhyXmlMx(temp));//明细
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        sb.append("</tdhyndsdssbb>" +     //明细集end
                "<tdhyndsdssbbHj>");
        // Written only after the rows, because the totals exist only once every row has been
        // summed.
        sb.append(getTdhyXmlHj());//合计及应缴信息
        sb.append("</tdhyndsdssbbHj>" +
                "</body>" +
                "<bodyAffix>text</bodyAffix>" +
                "<!--预留：附属表体-->" +
                "</tdhyndsdssbbBzds>" +
                "</taxML>");
        return sb.toString();
    }

    /**
     * 生成纳税申报汇总报文
     *
     * @return
     */
    private static String getSbHzStr() {
        // Needs a detail build to have run first; otherwise yzxxList is null and the loop throws.
        // An empty row list gives a head with no sbbyzxx elements.
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
                "<taxML xsi:type=\"sbbyzxxbcrequest\" xmlbh=\"String\" xmlmc=\"String\" bbh=\"String\" " +
                "xsi:schemaLocation=\"http://www.chinatax.gov.cn/dataspec/ TaxMLBw_GSGL_SB_010_Request_V1.0.xsd\" " +
                "xmlns=\"http://www.chinatax.gov.cn/dataspec/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");
        sb.append("<sbbyzxxHead>");
        // Any single row with sfmxsb "0" makes the whole summary "0"; otherwise it is "1".
        if (hzsfmxbj) {
            sb.append("<sfmxsb>0</sfmxsb>");//0：否
        } else {
            sb.append("<sfmxsb>1</sfmxsb>");//1：是
        }
        sb.append("</sbbyzxxHead>");
        // The name is escaped once and reused for every group.
        String kjywrmc = tszfzy(GrsdsCurrentUser.getNsrmc());
        // The xh numbers 1, 2, ... follow yzxxList's HashMap order, not the order of the input
        // rows.
        for (int i = 0; i < yzxxList.size(); i++) {
            sb.append("<sbbyzxx>");
            NfSbbYzxx yzxx = yzxxList.get(i);
            sb.append("<xh>" + (i + 1) + "</xh>");
            sb.append("<kjywrdjxh>" + GrsdsCurrentUser.getDjxh() + "</kjywrdjxh>");
            sb.append("<kjywrsbh>" + GrsdsCurrentUser.getNsrsbh() + "</kjywrsbh>");
            sb.append("<kjywrmc>" + kjywrmc + "</kjywrmc>");//纳税人信息
            sb.append("<zsjgDm>" + GrsdsCurrentUser.getZgzsjgbm() + "</zsjgDm>");
            sb.append("<zgswjgDm>" + GrsdsCurrentUser.getZgswjgbm() + "</zgswjgDm>");
            sb.append("<zgswskfjDm>" + GrsdsCurrentUser.getZgswskfjdm() + "</zgswskfjDm>");
            sb.append("<djzclxDm>" + GrsdsCurrentUser.getDjzclx() + "</djzclxDm>");
            sb.append("<dwlsgxDm>" + GrsdsCurrentUser.getLsgxdm() + "</dwlsgxDm>");
            sb.append("<zsxmDm>" + "10106" + "</zsxmDm>");//征收信息
            // If a getter returns null, String.valueOf turns it into the text "null", so tszfzy
            // gets a string rather than throwing.
            sb.append("<grsdssdxmDm>" + tszfzy(String.valueOf(yzxx.getGrsdssdxmDm())) + "</grsdssdxmDm>");
            sb.append("<zspmDm>" + tszfzy(String.valueOf(yzxx.getZspmDm())) + "</zspmDm>");
            sb.append("<skssqq>" + DateUtil.format(GrsdsSbTemplateVariable.getSdqq()) + "</skssqq>");
            sb.append("<skssqz>" + DateUtil.format(GrsdsSbTemplateVariable.getSdqz()) + "</skssqz>");
            // sl1, kjskrc and zfsrrc are written as Java prints them. The money amounts go through
            // NumberUtil.doubleToStr.
            sb.append("<sl1>" + yzxx.getSl1() + "</sl1>");
            sb.append("<yjse>" + NumberUtil.doubleToStr(yzxx.getYjse()) + "</yjse>");
            sb.append("<ybtse>" + NumberUtil.doubleToStr(yzxx.getYbtse()) + "</ybtse>");
            sb.append("<ynssde>" + NumberUtil.doubleToStr(yzxx.getYnssde()) + "</ynssde>");
            sb.append("<ynse>" + NumberUtil.doubleToStr(yzxx.getYnse()) + "</ynse>");
            sb.append("<mssre>" + NumberUtil.doubleToStr(yzxx.getMssre()) + "</mssre>");
            sb.append("<sre>" + NumberUtil.doubleToStr(yzxx.getSre()) + "</sre>");
            sb.append("<yzpzzlDm>" + "BDA0619908" + "</yzpzzlDm>");//申报信息
            sb.append("<jkqx>" + StringUtils.trimToEmpty(GrsdsCurrentUser.getJkqx()) + "</jkqx>");
            sb.append("<yskmDm>" + "" + "</yskmDm>");
            sb.append("<ysfpblDm>" + "" + "</ysfpblDm>");
            sb.append("<skgkDm>" + "102" + "</skgkDm>");
            sb.append("<zsdlfsDm>" + "" + "</zsdlfsDm>");
            sb.append("<nssbrq>" + DateUtil.format(GrsdsCurrentUser.getServer_Date()) + "</nssbrq>");
            sb.append("<skzlDm>" + "110" + "</skzlDm>");
            sb.append("<sksxDm>" + "" + "</sksxDm>");
            sb.append("<sbfsDm>" + "32" + "</sbfsDm>");
            sb.append("<yjkqx>" + StringUtils.trimToEmpty(GrsdsCurrentUser.getJkqx()) + "</yjkqx>");
            sb.append("<yzfsrq>" + DateUtil.format(GrsdsCurrentUser.getServer_Date()) + "</yzfsrq>");
            sb.append("<hyDm>" + StringUtils.trimToEmpty(GrsdsCurrentUser.getHydm()) + "</hyDm>");//纳税人信息
            sb.append("<zsfsDm>" + StringUtils.trimToEmpty(GrsdsCurrentUser.getZsfsdm()) + "</zsfsDm>");
            sb.append("<zzsnsrlxDm>" + StringUtils.trimToEmpty(GrsdsCurrentUser.getZzsnsrlxDm()) + "</zzsnsrlxDm>");
            sb.append("<kssl>" + NumberUtil.doubleToStr(yzxx.getKssl()) + "</kssl>");//征收信息
            // These are the row counts of the group, so a group built from three rows writes 3 for
            // both.
            sb.append("<kjskrc>" + yzxx.getKjskrc() + "</kjskrc>");
            sb.append("<zfsrrc>" + yzxx.getZfsrrc() + "</zfsrrc>");
            sb.append("<jsyj>" + NumberUtil.doubleToStr(yzxx.getJsyj()) + "</jsyj>");
            sb.append("<kcse>" + NumberUtil.doubleToStr(yzxx.getKcse()) + "</kcse>");
            sb.append("<jdxzDm>" + StringUtils.trimToEmpty(GrsdsCurrentUser.getJdxzDm()) + "</jdxzDm>");//纳税人信息
            sb.append("<ssglyDm>" + StringUtils.trimToEmpty(GrsdsCurrentUser.getSsglyDm()) + "</ssglyDm>");
            sb.append("<skssswjgDm>" + StringUtils.trimToEmpty(GrsdsCurrentUser.getSkssswjgDm()) + "</skssswjgDm>");
            String lrrdm = "24400009999";
            sb.append("<lrrDm>" + lrrdm + "</lrrDm>");//征收信息
            sb.append("<zcbbtzsxh><zxbztzsuuid></zxbztzsuuid></zcbbtzsxh>");
            sb.append("</sbbyzxx>");
        }
        sb.append("</taxML>");
        return sb.toString();
    }

    /**
     * Reads the sums left in hzjsVO by getTdhyXmlMx for the same build and writes 16 total
     * elements in a fixed order.
     */
    private static String getTdhyXmlHj() {
        StringBuffer sb = new StringBuffer();
        sb.append("<hjQnsre>" + NumberUtil.doubleToStr(hzjsVO.getHjSre()) + "</hjQnsre>");
        sb.append("<hjQnmssdje>" + NumberUtil.doubleToStr(hzjsVO.getHjMssdje()) + "</hjQnmssdje>");
        sb.append("<hjQnylbxje>" + NumberUtil.doubleToStr(hzjsVO.getHjYlbxje()) + "</hjQnylbxje>");
        sb.append("<hjQnyilbxje>" + NumberUtil.doubleToStr(hzjsVO.getHjYilbxje()) + "</hjQnyilbxje>");
        sb.append("<hjQnsybxje>" + NumberUtil.doubleToStr(hzjsVO.getHjSybxje()) + "</hjQnsybxje>");
        sb.append("<hjQnzfgjjje>" + NumberUtil.doubleToStr(hzjsVO.getHjZfgjjje()) + "</hjQnzfgjjje>");
        sb.append("<hjQnsqkcxmqtje>" + NumberUtil.doubleToStr(hzjsVO.getHjSqkcxmqtje()) + "</hjQnsqkcxmqtje>");
        sb.append("<hjQnsqkcxmjehj>" + NumberUtil.doubleToStr(hzjsVO.getHjSqkcxmjehj()) + "</hjQnsqkcxmjehj>");
        sb.append("<hjQnjcfye>" + NumberUtil.doubleToStr(hzjsVO.getHjJcfye()) + "</hjQnjcfye>");
        sb.append("<hjZykcdjze>" + NumberUtil.doubleToStr(hzjsVO.getHjZykcdjze()) + "</hjZykcdjze>");
        // Tag names and getter names differ here: hjYpjynssde comes from getHjYnssde, and
        // hjQnyujse below comes from getHjYkjse.
        sb.append("<hjYpjynssde>" + NumberUtil.doubleToStr(hzjsVO.getHjYnssde()) + "</hjYpjynssde>");
        sb.append("<hjYpjynse>" + NumberUtil.doubleToStr(hzjsVO.getHjYnse()) + "</hjYpjynse>");
        sb.append("<hjQnYingkjse>" + NumberUtil.doubleToStr(hzjsVO.getHjYingkjse()) + "</hjQnYingkjse>");
        sb.append("<hjJmse>" + NumberUtil.doubleToStr(hzjsVO.getHjJmse()) + "</hjJmse>");
        sb.append("<hjQnyujse>" + NumberUtil.doubleToStr(hzjsVO.getHjYkjse()) + "</hjQnyujse>");
        sb.append("<hjYbtse>" + NumberUtil.doubleToStr(hzjsVO.getHjYbtse()) + "</hjYbtse>");
        return sb.toString();
    }

    /**
     * 明细
     *
     * @param mxlist
     * @return
     */
    private static String getTdhyXmlMx(List<TdhyVO> mxlist) {
        // Each row is rendered with a running xh and also folded into two accumulators. The first
        // is a per-group map that becomes yzxxList; the second is the overall totals in hzjsVO.
        StringBuffer sb = new StringBuffer();
        int i = 1;
        Map<String, NfSbbYzxx> map = new HashMap<String, NfSbbYzxx>();
        for (TdhyVO vo : mxlist) {
            //填充征收项目信息集合yzxxList
            String key = vo.getZspmDm() + vo.getSdxmdm() + vo.getSl();
            // The first row of a group sets every field and starts both counts at 1.
            if (map.get(key) == null) {
                NfSbbYzxx yzxx = new NfSbbYzxx();
                yzxx.setZspmDm(vo.getZspmDm());
                yzxx.setZsxmDm("10106");
                yzxx.setGrsdssdxmDm(vo.getSdxmdm());
                // The group's period is taken from its first row only; later rows in the same
                // group do not change it.
                yzxx.setSkssqq(vo.getSdqjq());
                yzxx.setSkssqz(vo.getSdqjz());
                yzxx.setSl1(vo.getSl());
                yzxx.setKssl(vo.getSl());
                yzxx.setYjse(vo.getQnyujse());
                yzxx.setYbtse(vo.getYbtse());
                yzxx.setYnssde(vo.getYpjynssde());
                yzxx.setYnse(vo.getYpjynse());
                yzxx.setMssre(vo.getQnmssdje());
                yzxx.setSre(vo.getQnsre());
                yzxx.setKjskrc(1);
                yzxx.setZfsrrc(1);
                yzxx.setJkqx(GrsdsCurrentUser.getJkqx());
                map.put(key, yzxx);
            } else {
                // Later rows add their amounts through GSsdsjsUtilityCalc.addMany. For example,
                // yjse 100 followed by a row with 50 gives 150, and both counts go from 1 to 2.
                NfSbbYzxx yzxx = map.get(key);
                yzxx.setYjse(GSsdsjsUtilityCalc.addMany(new double[]{vo.getQnyujse(), yzxx.getYjse()}));
                yzxx.setYbtse(GSsdsjsUtilityCalc.addMany(new double[]{vo.getYbtse(), yzxx.getYbtse()}));
                yzxx.setYnssde(GSsdsjsUtilityCalc.addMany(new double[]{vo.getYpjynssde(), yzxx.getYnssde()}));
                yzxx.setYnse(GSsdsjsUtilityCalc.addMany(new double[]{vo.getYpjynse(), yzxx.getYnse()}));
                yzxx.setMssre(GSsdsjsUtilityCalc.addMany(new double[]{vo.getQnmssdje(), yzxx.getMssre()}));
                yzxx.setSre(GSsdsjsUtilityCalc.addMany(new double[]{vo.getQnsre(), yzxx.getSre()}));
                yzxx.setZfsrrc(yzxx.getZfsrrc() + 1);
                yzxx.setKjskrc(yzxx.getKjskrc() + 1);
            }
            //明细信息填充，同时也填充了征收项目信息
            sb.append("<tdhyndsdssbbMx>");
            sb.append("<xh>" + i + "</xh>");
            // A blank sfmxsb is written back as "1" on the caller's row object. The value itself
            // is never put into the row XML; it only drives hzsfmxbj.
            if (StringUtils.isBlank(vo.getSfmxsb())) {
                vo.setSfmxsb("1");
            }
            if (vo.getSfmxsb().equals("0")) {
                hzsfmxbj = true;
            }
            sb.append("<nsrxm>" + tszfzy(String.valueOf(vo.getXm())) + "</nsrxm>");
            sb.append("<zzlxdm>" + tszfzy(String.valueOf(vo.getZzlxdm())) + "</zzlxdm>");
            sb.append("<zzlxmc>" + tszfzy(String.valueOf(vo.getZzlxmc())) + "</zzlxmc>");
            // StringUtils.trim returns null for null, which String.valueOf then writes as "null".
            sb.append("<zzhm>" + tszfzy(String.valueOf(StringUtils.trim(vo.getZzhm()))) + "</zzhm>");
            // Taxpayer number and registration number are left empty for each row.
            sb.append("<nsrsbh></nsrsbh>");
            sb.append("<djxh></djxh>");
            sb.append("<sdxmdm>" + tszfzy(String.valueOf(vo.getSdxmdm())) + "</sdxmdm>");
            sb.append("<sdxmmc>" + tszfzy(String.valueOf(vo.getSdxmmc())) + "</sdxmmc>");
            sb.append("<sdqjq>" + tszfzy(String.valueOf(vo.getSdqjq())) + "</sdqjq>");
            sb.append("<sdqjz>" + tszfzy(String.valueOf(vo.getSdqjz())) + "</sdqjz>");
            sb.append("<qnsre>" + NumberUtil.doubleToStr(vo.getQnsre()) + "</qnsre>");
            sb.append("<qnmssdje>" + NumberUtil.doubleToStr(vo.getQnmssdje()) + "</qnmssdje>");
            sb.append("<qnylbxje>" + NumberUtil.doubleToStr(vo.getQnylbxje()) + "</qnylbxje>");
            sb.append("<qnyilbxje>" + NumberUtil.doubleToStr(vo.getQnyilbxje()) + "</qnyilbxje>");
            sb.append("<qnsybxje>" + NumberUtil.doubleToStr(vo.getQnsybxje()) + "</qnsybxje>");
            sb.append("<qnzfgjjje>" + NumberUtil.doubleToStr(vo.getQnzfgjjje()) + "</qnzfgjjje>");
            sb.append("<qnsqkcxmqtje>" + NumberUtil.doubleToStr(vo.getQnsqkcxmqtje()) + "</qnsqkcxmqtje>");
            sb.append("<qnsqkcxmjehj>" + NumberUtil.doubleToStr(vo.getQnsqkcxmjehj()) + "</qnsqkcxmjehj>");
            sb.append("<qnjcfye>" + NumberUtil.doubleToStr(vo.getQnjcfye()) + "</qnjcfye>");
            sb.append("<zykcdjze>" + NumberUtil.doubleToStr(vo.getZykcdjze()) + "</zykcdjze>");
            sb.append("<ypjynssde>" + NumberUtil.doubleToStr(vo.getYpjynssde()) + "</ypjynssde>");
            // sl and sskcs are printed as Java prints them, not through doubleToStr.
            sb.append("<sl1>" + vo.getSl() + "</sl1>");
            sb.append("<sskcs>" + vo.getSskcs() + "</sskcs>");
            sb.append("<zspmDm>" + tszfzy(String.valueOf(vo.getZspmDm())) + "</zspmDm>");
            sb.append("<ypjynse>" + NumberUtil.doubleToStr(vo.getYpjynse()) + "</ypjynse>");
            sb.append("<qnyingkjse>" + NumberUtil.doubleToStr(vo.getQnyingkjse()) + "</qnyingkjse>");
            sb.append("<jmse>" + NumberUtil.doubleToStr(vo.getJmse()) + "</jmse>");
            sb.append("<qnyujse>" + NumberUtil.doubleToStr(vo.getQnyujse()) + "</qnyujse>");
            sb.append("<ybtse>" + NumberUtil.doubleToStr(vo.getYbtse()) + "</ybtse>");
            sb.append("<bz></bz>");
            sb.append("</tdhyndsdssbbMx>");
            //填充所有组的总和hzjsVO
            hzjsVO.setHjSre(hzjsVO.getHjSre() + vo.getQnsre());
            hzjsVO.setHjMssdje(hzjsVO.getHjMssdje() + vo.getQnmssdje());
            hzjsVO.setHjYlbxje(hzjsVO.getHjYlbxje() + vo.getQnylbxje());
            hzjsVO.setHjYilbxje(hzjsVO.getHjYilbxje() + vo.getQnyilbxje());
            hzjsVO.setHjSybxje(hzjsVO.getHjSybxje() + vo.getQnsybxje());
            hzjsVO.setHjZfgjjje(hzjsVO.getHjZfgjjje() + vo.getQnzfgjjje());
            hzjsVO.setHjSqkcxmqtje(hzjsVO.getHjSqkcxmqtje() + vo.getQnsqkcxmqtje());
            hzjsVO.setHjSqkcxmjehj(hzjsVO.getHjSqkcxmjehj() + vo.getQnsqkcxmjehj());
            hzjsVO.setHjJcfye(hzjsVO.getHjJcfye() + vo.getQnjcfye());
            hzjsVO.setHjZykcdjze(hzjsVO.getHjZykcdjze() + vo.getZykcdjze());
            hzjsVO.setHjYnssde(hzjsVO.getHjYnssde() + vo.getYpjynssde());
            hzjsVO.setHjYnse(hzjsVO.getHjYnse() + vo.getYpjynse());
            hzjsVO.setHjJmse(hzjsVO.getHjJmse() + vo.getJmse());
            hzjsVO.setHjYingkjse(hzjsVO.getHjYingkjse() + vo.getQnyingkjse());
            hzjsVO.setHjYkjse(hzjsVO.getHjYkjse() + vo.getQnyujse());
            hzjsVO.setHjYbtse(hzjsVO.getHjYbtse() + vo.getYbtse());
            i++;
        }
        // Replaced only after the loop ends, so getSbHzStr sees the groups of this build alone, in
        // HashMap order.
        yzxxList = new ArrayList<NfSbbYzxx>();
        for (Iterator<Map.Entry<String, NfSbbYzxx>> it = map.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, NfSbbYzxx> entry = it.next();
            yzxxList.add(entry.getValue());
        }
        return sb.toString();
    }

    /**
     * Writes the header fields. Each date except the period bounds comes from
     * GrsdsCurrentUser.getServer_Date. The header does not depend on the content of the rows, only
     * on their count.
     */
    private static String getTdhyXmlHeader(List<TdhyVO> temp, boolean isYkwk) {
        StringBuffer sb = new StringBuffer();
        String kjywrmc = tszfzy(GrsdsCurrentUser.getNsrmc());
        sb.append("<kjywrsbh>" + GrsdsCurrentUser.getNsrsbh() + "</kjywrsbh>" +
                "<kjywrmc>" + kjywrmc + "</kjywrmc>" +
                "<hyDm>" + GrsdsCurrentUser.getHydm() + "</hyDm>" +
                "<djzclxDm>" + GrsdsCurrentUser.getDjzclx() + "</djzclxDm>" +
                "<kjywrdjxh>" + GrsdsCurrentUser.getDjxh() + "</kjywrdjxh>" +
                "<skssqq>" + DateUtil.format(GrsdsSbTemplateVariable.getSdqq()) + "</skssqq>" +
                "<skssqz>" + DateUtil.format(GrsdsSbTemplateVariable.getSdqz()) + "</skssqz>" +
                "<tbrq1>" + DateUtil.format(GrsdsCurrentUser.getServer_Date()) + "</tbrq1>" +
                "<sbrq>" + DateUtil.format(GrsdsCurrentUser.getServer_Date()) + "</sbrq>" +
                "<dlsbrq>" + DateUtil.format(GrsdsCurrentUser.getServer_Date()) + "</dlsbrq>");
        // kjrs is the number of rows in the list, not the number of groups.
        sb.append("<kjrs>" + temp.size() + "</kjrs>" +
                "<fddbrfzrxm></fddbrfzrxm>" +
                "<jbrxm></jbrxm>" +
                "<slrxm></slrxm>" +
                "<slrDm></slrDm>" +
                "<dljgbsrxm></dljgbsrxm>" +
                "<dljbrzyzjhm></dljbrzyzjhm>" +
                "<slrq>" + DateUtil.format(GrsdsCurrentUser.getServer_Date()) + "</slrq>" +
                "<lrrq>" + DateUtil.format(GrsdsCurrentUser.getServer_Date()) + "</lrrq>" +
                "<slswjgDm>" + GrsdsCurrentUser.getZgswjgbm() + "</slswjgDm>" +
                "<slswjgMc></slswjgMc>" +
                "<sblxDm>" + GrsdsCurrentUser.getSblxdm() + "</sblxDm>" +
                "<dljg></dljg>");
        return sb.toString();
    }

    /**
     * Escapes the five XML special characters for element text. "&" must be replaced first;
     * otherwise the "&" in the entities added afterwards would be escaped again. For example,
     * "a<b&c" becomes "a&lt;b&amp;c". A null argument throws NullPointerException.
     */
    private static String tszfzy(String str) {
        // None of these patterns or replacements contain regex or replacement metacharacters, so
        // each replaceAll call acts as a literal replace-all.
        String sb = str.replaceAll("&", "&amp;");
        sb = sb.replaceAll(">", "&gt;");
        sb = sb.replaceAll("<", "&lt;");
        sb = sb.replaceAll("'", "&apos;");
        sb = sb.replaceAll("\"", "&quot;");
        return sb;
    }

}
