/*
 * Synchronises a taxpayer's filing data between this client and remote web services, keeping the
 * results in CurrentUser and in local tables through the services that SpringBeanManager exposes.
 * Most public methods follow one path: they build a request with PubWebServiceImpl (either a
 * default request XML from a key map, or the template file with its business-content node
 * replaced), call processRequest, parse the reply with dom4j down to returntype/body, and hand
 * sub-elements to private helpers that map items to VOs and save them. The web-filing menu path
 * instead fetches JSON through EtpUtil and walks a function tree recursively. Several calls read
 * CurrentUser values that earlier calls must have set, such as the registration numbers and the
 * Fdjxh that tbWebYsbxxAndDjNsrxx fills in before delegating. Most methods swallow exceptions and
 * report failure as false, 0, null or an empty result, while querySbqzxx and its parser rethrow
 * SfzhSjtbException so callers can show the server's message.
 */
package com.mitetia.etp.gui.sfzh.syncdata;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizcall.sjtb.Sjtb;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.NfSbzsGswj;
import com.mitetia.etax.bizimpl.sb.model.Nf_sbzs_sbsj;
import com.mitetia.etax.bizimpl.sb.model.Nf_sbzt;
import com.mitetia.etax.bizimpl.sb.model.Sb_flzl;
import com.mitetia.etax.bizimpl.sfzh.model.NfHdYjszsx;
import com.mitetia.etax.bizimpl.sfzh.model.SbgnWebVO;
import com.mitetia.etax.bizimpl.sfzh.model.SbjnVO;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.bizimpl.sjtb.service.SjtbServiceImpl;
import com.mitetia.etax.common.Base64Util;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.UUIDUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.model.DjNsrxx;
import com.mitetia.etp.gui.model.DqYsbxx;
import com.mitetia.grsds.common.Gsnsrxx;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.axiom.util.base64.Base64Utils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * @Description: 数据同步工具类
 */
public class SfzhSjtb {
    /**
     * Class-wide log4j logger shared by all the static methods below.
     */
    private static Logger log = Logger.getLogger(SfzhSjtb.class);
    /**
     * Path of the request template that querySbqzxx reads on each call, built from the data
     * directory, the jkmb folder and the file name joined with the platform separator.
     */
    private static final String WEBSERVICE_XMLFILEPATH = EtpConst.DATA_DIR
            + EtpConst.FILE_SEP
            + "jkmb" + EtpConst.FILE_SEP + "WebServiceXMLMB.xml";

    /**
     * 方法:       queryQyrdxx
     * 描述:       获取企业认定信息
     *
     * @return List<Map<String , String>>
     */
    public static List<Map<String, String>> queryQyrdxx() {
        // Stays null unless at least one rdxx item is found, so callers get null both when no
        // recognised taxes come back and when anything fails.
        List<Map<String, String>> list = null;
        try {
            // The queryData/CX service with an mtype entry is the request pattern shared by the
            // queryData calls here; the map is handed to getDefaultRequestXML to build the
            // request.
            PubWebServiceImpl impl = new PubWebServiceImpl("queryData", "CX");
            Map<String, String> map = new HashMap<String, String>();
            map.put("mtype", "queryQyrdxx");
            map.put("djxh", CurrentUser.get_Djxh());
            String reqxml = impl.getDefaultRequestXML(map);
            impl.setRequestXml(reqxml);
            // A false result skips parsing and leaves list null.
            boolean res = impl.processRequest();
            if (res) {
                String result = impl.getResult();
                Document doc = DocumentHelper.parseText(result);
                // Assumes the reply root has returntype/body; a missing level throws
                // NullPointerException, which the catch below turns into a null return.
                Element body = doc.getRootElement().element("returntype").element("body");
                Element rdxxs = body.element("rdxxs");
                if (rdxxs != null) {
                    @SuppressWarnings("unchecked")
                    List<Element> rds = rdxxs.elements("rdxx");
                    if (rds != null && !rds.isEmpty()) {
                        list = new ArrayList<Map<String, String>>();
                        for (Element rd : rds) {
                            Map<String, String> item = new HashMap<String, String>();
                            // Map keys are upper-case while the XML tags are lower-case;
                            // elementText gives null for a missing child, so a map value can be
                            // null.
                            item.put("ZSXMDM", rd.elementText("zsxmdm"));
                            item.put("ZSPMDM", rd.elementText("zspmdm"));
                            item.put("ZSFSDM", rd.elementText("zsfsdm"));
                            list.add(item);
                        }
                        return list;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            log.error("sfzhsjtb 获取企业认定税种错误!" + e.getMessage());
        }
        return list;
    }


    /**
     * 方法:       querySbqzxx
     * 描述:       获取申报期资信息和初始化数据
     *
     * @param params
     * @param sfqqcs
     * @param qcsMap
     * @return Map<String , Object>  sbqx:申报期限  jkqx：缴款期限  newsbzt：申报状态
     * @throws SfzhSjtbException
     */
    public static Map<String, Object> querySbqzxx(Map<String, String> params, String sfqqcs, Map<String, String> qcsMap) throws SfzhSjtbException {
        // Starts empty and is replaced only when the request succeeds; an unexpected exception is
        // printed and this empty or partly filled map is returned instead of being thrown.
        Map<String, Object> result = new HashMap<String, Object>();
        try {
            // The template file is read again on every call, and its /tirippackage/businesscontent
            // node is later replaced by the fragment assembled below.
            PubWebServiceImpl impl = new PubWebServiceImpl("queryData", "CX");
            //1.获取请求报文文件
            String reqxml = FileUtil.fileToString(WEBSERVICE_XMLFILEPATH, "UTF-8");
            //2.组织业务报文内容
            StringBuffer sb = new StringBuffer();
            // Each params value passes through trimToEmpty, so a missing key yields an empty
            // element rather than the text null.
            sb.append("<methodtype>doTbDzbd</methodtype>" +
                    "<nsrbm>" + CurrentUser.get_DsdjXh() + "</nsrbm>" +
                    "<sftbdzbd>" + StringUtils.trimToEmpty((String) params.get("sftbdzbd")) + "</sftbdzbd>" +
                    "<bbh>" + StringUtils.trimToEmpty((String) params.get("bbh")) + "</bbh>" +
                    "<glbm>" + StringUtils.trimToEmpty((String) params.get("glbm")) + "</glbm>");
            // nsrnbm carries Djxh while nsrbm above carries DsdjXh; both come from CurrentUser,
            // which must already be populated.
            sb.append("<nsrnbm>" + CurrentUser.get_Djxh() + "</nsrnbm>");
            sb.append("<hqsbqx>" + StringUtils.trimToEmpty((String) params.get("hqsbqx")) + "</hqsbqx>" +
                    "<hqjkqx>" + StringUtils.trimToEmpty((String) params.get("hqjkqx")) + "</hqjkqx>" +
                    "<qxitem><sbqxdm>" + StringUtils.trimToEmpty((String) params.get("sbqxdm")) + "</sbqxdm>" +
                    "<jkqxdm>" + StringUtils.trimToEmpty((String) params.get("jkqxdm")) + "</jkqxdm>" +
                    "<gljgdm>" + StringUtils.trimToEmpty((String) params.get("gljgdm")) + "</gljgdm>" +
                    "<sssxbm>" + StringUtils.trimToEmpty((String) params.get("sssxbm")) + "</sssxbm>" +
                    "<ssqq>" + StringUtils.trimToEmpty((String) params.get("ssqq")) + "</ssqq>" +
                    "<ssqz>" + StringUtils.trimToEmpty((String) params.get("ssqz")) + "</ssqz></qxitem>");
            // The type element is fixed at 1 for this request.
            sb.append("<checksbbsb>" + StringUtils.trimToEmpty((String) params.get("checksbbsb")) + "</checksbbsb>" +
                    "<sssqlsh>" + StringUtils.trimToEmpty((String) params.get("sssqlsh")) + "</sssqlsh><type>1</type>" +
                    "<xqssqq>" + StringUtils.trimToEmpty((String) params.get("xqssqq")) + "</xqssqq>" +
                    "<xqssqz>" + StringUtils.trimToEmpty((String) params.get("xqssqz")) + "</xqssqz>");
            // sfqqcs is appended without trimming; getSbqzxxMap later compares it with 1 to decide
            // whether to look for the cxqcs init payload.
            sb.append("<sfqqcs>" + sfqqcs + "</sfqqcs>");
            // A null map is replaced so the mtype entry can be added; a map supplied by the caller
            // is changed in place and keeps mtype=querySbqzxx after the call.
            qcsMap = (qcsMap == null) ? new HashMap<String, String>() : qcsMap;
            qcsMap.put("mtype", "querySbqzxx");
            // Appends the initialisation parameters as one item element, e.g. {mtype=querySbqzxx}
            // becomes <item><mtype><![CDATA[querySbqzxx]]></mtype></item>.
            sb.append(getQcsInitStr(qcsMap));
            //3.更新业务报文内容
            reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, sb.toString(), "/tirippackage/businesscontent");
            //4.提交请求
            impl.setRequestXml(reqxml);
            // The fragment replaces the whole businesscontent node, so it needs no single root
            // element of its own.
            boolean processRes = impl.processRequest();
            // The same params and sfqqcs that shaped the request decide which reply sections
            // getSbqzxxMap reads, so the flags sent and the flags read match.
            if (processRes) {
                //5.返回结果处理
                result = getSbqzxxMap(impl.getResult(), params, sfqqcs, qcsMap);
            }
        } catch (SfzhSjtbException e) {
            // Business errors carrying a message for the user are logged at info level and
            // rethrown; every other exception is swallowed.
            log.info(e.getMessage());
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads only the sections whose request flag was set: hqsbqx=1 gives sbqx (and sfcq if
     * present), hqjkqx=1 gives jkqx, sftbdzbd=true gives bdtb, checksbbsb=1 gives newsbzt and
     * sfqqcs=1 gives initfile. Flags are compared after trimToEmpty, so a missing flag reads as
     * off.
     */
    private static Map<String, Object> getSbqzxxMap(String resultxml, Map<String, String> params, String sfqqcs, Map<String, String> qcsMap) throws SfzhSjtbException {
        Map<String, Object> result = new HashMap<String, Object>();
        try {
            Document doc = DocumentHelper.parseText(resultxml);
            // Same returntype/body path as the other parsers; a missing level throws
            // NullPointerException, which the generic catch swallows, returning an empty map.
            Element body = doc.getRootElement().element("returntype").element("body");
            //读取申报期和缴款期
            if (StringUtils.trimToEmpty((String) params.get("hqsbqx")).equals("1")) {
                Element hqsbqx = body.element("hqsbqx");
                Element sfcq = body.element("sfcq");
                if (sfcq != null && StringUtils.isNotEmpty(sfcq.getTextTrim())) {
                    result.put("sfcq", sfcq.getTextTrim());
                }
                if (result.get("sfcq") != null) {
                    result.get("sfcq").toString().equals("true");
                }
                if (hqsbqx != null) {
                    String sbqx = "";
                    String sbqxcode = hqsbqx.element("rtncode").getTextTrim();
                    // Only rtncode 00000000 counts as success; any other code still stores sbqx,
                    // but as an empty string, so callers can tell the section was requested.
                    if (sbqxcode.equals("00000000")) {
                        sbqx = hqsbqx.element("body").element("item").elementText("sbqx");
                    }
                    result.put("sbqx", sbqx);
                }
            }
            //缴款期限
            if (StringUtils.trimToEmpty((String) params.get("hqjkqx")).equals("1")) {
                Element hqjkqx = body.element("hqjkqx");
                if (hqjkqx != null) {
                    String jkqx = "";
                    String jkqxcode = hqjkqx.element("rtncode").getTextTrim();
                    // Same rule as for sbqx: a non-success code stores an empty jkqx.
                    if (jkqxcode.equals("00000000")) {
                        jkqx = hqjkqx.element("body").element("item").elementText("jkqx");
                    }
                    result.put("jkqx", jkqx);
                }
            }
            //同步电子表单
            if (StringUtils.trimToEmpty((String) params.get("sftbdzbd")).equals("true")) {
                Element tbdzbd = body.element("tbdzbd");
                if (tbdzbd != null) {
                    // The raw text of tbdzbd goes to Sjtb together with glbm, and the int from
                    // SjtbServiceImpl is stored as a string, e.g. 1 becomes "1".
                    String tbdzbdxml = tbdzbd.getText();
                    String dzbdtbres = Sjtb.getDoTbDzbdResult(tbdzbdxml, StringUtils.trimToEmpty((String) params.get("glbm")));
                    int bdtb = SjtbServiceImpl.getTbDzbdRes(dzbdtbres, StringUtils.trimToEmpty((String) params.get("glbm")));
                    result.put("bdtb", bdtb + "");
                }
            }
            //读取是否申报表申报
            if (StringUtils.trimToEmpty((String) params.get("checksbbsb")).equals("1")) {
                Element sfbsb = body.element("sfbsb");
                SbztVO vo = null;
                if (sfbsb != null) {
                    // elementTextTrim gives null for a missing child; isNotBlank guards the code
                    // check against that.
                    String sfbsbcode = sfbsb.elementTextTrim("rtncode");
                    String sfbsbmsg = sfbsb.elementTextTrim("returnmessage");
                    if (StringUtils.isNotBlank(sfbsbcode) && sfbsbcode.equals("00000000")) {
                        // getElementSbztVo returns null only for a null item, so the exception
                        // below fires when a success reply has a body but no item; a missing body
                        // throws NullPointerException first, which the generic catch swallows.
                        vo = getElementSbztVo(sfbsb.element("body").element("item"));
                        if (vo == null) {
                            throw new SfzhSjtbException("税务机关变更请选择对应的机关进行申报！<br>如果在其他渠道变更过机关,建议隔半天时间后再试！");
                        }
                        // Forces zfbz to 0 before saving, overriding the value read from the
                        // reply.
                        vo.setZfbz("0");
                        List<SbztVO> volist = new ArrayList<SbztVO>();
                        volist.add(vo);
                        // Saved as a one-element list through the same service method syncSbzt
                        // uses for bulk updates.
                        boolean ins = SpringBeanManager.sfzhService.saveOrUpdateSbztData(volist);
                        // On success the row is read back by serial number, so newsbzt holds the
                        // stored row rather than the parsed VO; a failed save leaves newsbzt null.
                        if (!ins) {
                            vo = null;
                        } else {
                            //新建数据 状态更新到客户端数据库
                            vo = SpringBeanManager.sfzhService.querySbztByLsh(vo.getSssqlsh());
                        }
                    } else {
                        // A blank or non-success code turns the server's returnmessage into an
                        // exception for the caller; the message is null if the reply carries none.
                        throw new SfzhSjtbException(sfbsbmsg);
                    }
                }
                // Put even when no sfbsb element came back, in which case newsbzt is null.
                result.put("newsbzt", vo);
            }
            //获取数据初始化
            if (sfqqcs.equals("1")) {
                // Reached only when sfqqcs equals 1; a null sfqqcs throws at that test and the
                // generic catch returns whatever was collected so far.
                Element cxqcs = body.element("cxqcs");
                if (cxqcs != null) {
                    // The form code from queryDzbdinfo names the init file, e.g. code ABC gives
                    // <temp dir>/ABC_init.xml.
                    Map<String, String> bdinfo = SpringBeanManager.sfzhService.queryDzbdinfo(params);
                    String dzbdbm = StringUtils.trimToEmpty(bdinfo.get("DZBDBM"));
                    String initfile = (EtpConst._temp) + EtpConst.FILE_SEP + dzbdbm.trim() + "_init.xml";
                    // cxqcs holds a whole base64-encoded reply document with its own rtncode and
                    // returnmessage, separate from the outer reply.
                    String reqInitXml = Base64Util.decode(cxqcs.getText());
                    String rtncode = (String) VtdXmlOperateUtil.selectByXpath(reqInitXml, "/tirippackage/returntype/rtncode");
                    String returnmessage = (String) VtdXmlOperateUtil.selectByXpath(reqInitXml, "/tirippackage/returntype/returnmessage");

                    // Both 0 and 00000000 are accepted as success for this inner reply.
                    if ("0".equals(rtncode) || "00000000".equals(rtncode)) {
                        String filestr = (String) VtdXmlOperateUtil.selectByXpath(reqInitXml, "/tirippackage/returntype/body");
                        // Creates the temp folder on first use so stringToFile has somewhere to
                        // write.
                        if (!FileUtil.getState(EtpConst._temp)) {
                            FileUtil.createFolder(EtpConst._temp);
                        }
                        // initfile is added only if the write reports success; a failed write
                        // leaves it absent without raising an error.
                        if (FileUtil.stringToFile(filestr, initfile, "UTF-8")) {
                            result.put("initfile", initfile);
                        }
                    } else {
                        // An inner failure discards everything gathered so far, including sbqx,
                        // jkqx and newsbzt, and leaves the message in CurrentUser for the caller
                        // to show.
                        result.clear();
                        CurrentUser.setErrorMsg(returnmessage);
                    }
                }
            }
        } catch (SfzhSjtbException e) {
            // Rethrown unchanged so querySbqzxx can log and pass it on.
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 方法:       tbSbzt
     * 描述:       申报状态和登录结果
     *
     * @param nsqj
     * @param sfdyccgc
     * @param sftbsz
     * @param qsrq
     * @param zzrq
     * @return boolean
     */
    public static boolean tbSbzt(String nsqj, String sfdyccgc, String sftbsz, String qsrq, String zzrq) {
        // Takes the outcome of the tax-item sync (or true when that step is skipped) before the
        // remaining steps run, so a later failure around sbfsAndnsrzt or setChangeSbfs does not
        // turn a true result into false.
        boolean res = false;
        try {
            PubWebServiceImpl impl = new PubWebServiceImpl("queryData", "CX");
            Map<String, String> map = new HashMap<String, String>();
            map.put("mtype", "syncsbzt");
            map.put("djxh", CurrentUser.get_Djxh());
            map.put("nsrbm", CurrentUser.getNsrbm());
            map.put("qsrq", qsrq);
            map.put("zzrq", zzrq);
            map.put("sftbsz", sftbsz);//是否同步涉税信息
            String reqxml = impl.getDefaultRequestXML(map);
            impl.setRequestXml(reqxml);
            boolean processRes = impl.processRequest();
            if (processRes) {
                String resString = impl.getResult();
                Document doc = DocumentHelper.parseText(resString);
                Element body = doc.getRootElement().element("returntype").element("body");
                // Defaults to true so that any sftbsz other than 1 counts as success; a null
                // sftbsz throws at the comparison below and the method returns false.
                boolean sftbszres = true;
                //涉税信息项目登记
                if (sftbsz.equals("1")) {
                    sftbszres = syncSzXmdjxx(body);
                }
                res = sftbszres;
                // The reply must contain sbfsAndnsrzt; if it is missing the next line throws and
                // neither the filing mode nor the taxpayer status is updated.
                Element sbfsandnsrzt = body.element("sbfsAndnsrzt");
                CurrentUser.set_Sbfsdm(sbfsandnsrzt.elementText("sbfs_dm"));
                CurrentUser.set_NsrztDm(sbfsandnsrzt.elementText("nsrzt_dm"));


                // Runs last, so the two filing modes it sets overwrite any earlier values in
                // CurrentUser.
                setChangeSbfs(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 方法:       tbSbzt
     * 描述:       状态信息初始化登陆
     *
     * @param nsqj
     * @param djxhArray
     * @return boolean
     */
    public static boolean tbSbzt(String nsqj, String djxhArray) {
        // Turns true only after every step below completes, including the sbzt and sbsj inserts,
        // the two filing modes, the personal income tax info and the fee rules; any exception
        // leaves earlier inserts in place and returns false.
        boolean res = false;
        try {
            PubWebServiceImpl impl = new PubWebServiceImpl("queryData", "CX");
            Map<String, String> map = new HashMap<String, String>();
            map.put("mtype", "syncSbztSbsj");
            // djxhArray is passed through unchanged under the djxh key, while zdjxh carries the
            // current user's DsdjXh.
            map.put("djxh", djxhArray);
            map.put("zdjxh", CurrentUser.get_DsdjXh());
            map.put("nsrsbh", CurrentUser.get_Nsrsbh());
            map.put("nsqj", nsqj);
            String reqxml = impl.getDefaultRequestXML(map);
            impl.setRequestXml(reqxml);
            boolean processRes = impl.processRequest();
            if (processRes) {
                String resString = impl.getResult();
                Document doc = DocumentHelper.parseText(resString);
                Element body = doc.getRootElement().element("returntype").element("body");
                //sbzt_body
                List<Element> sbztList = body.element("sbzt").elements("item");
                // Both the sbzt element and its items are read directly; a missing sbzt element
                // throws before anything is inserted, while an empty item list skips the loop.
                for (Element sbzt : sbztList) {
                    String sssqlsh = sbzt.elementText("sssqlsh");

                    Nf_sbzt _sbzt = new Nf_sbzt();
                    // Dates in sbzt items must be yyyy-MM-dd; a bad or missing sssq_q, sssq_z or
                    // sb_rq makes parse throw and stops the loop.
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

                    _sbzt.setSssqlsh(sssqlsh);
                    _sbzt.setSqzt_dm(sbzt.elementText("sqzt_dm"));
                    _sbzt.setSssx_dm(sbzt.elementText("sssx_dm"));
                    _sbzt.setYwfl_dm(sbzt.elementText("ywfl_dm"));
                    _sbzt.setYwlc_dm(sbzt.elementText("ywlc_dm"));
                    // djxh must be numeric text; BigDecimal rejects null or non-numeric input.
                    _sbzt.setDjxh(new BigDecimal(sbzt.elementText("djxh")));
                    _sbzt.setNsrsbh(sbzt.elementText("nsrsbh"));
                    _sbzt.setNsrmc(sbzt.elementText("nsrmc"));
                    _sbzt.setZsdlfs_dm(sbzt.elementText("zsdlfs_dm"));
                    _sbzt.setNsqj(sbzt.elementText("nsqj"));
                    _sbzt.setSssq_q(dateFormat.parse(sbzt.elementText("sssq_q")));
                    _sbzt.setSssq_z(dateFormat.parse(sbzt.elementText("sssq_z")));
                    _sbzt.setSbqx_dm(sbzt.elementText("sbqx_dm"));
                    _sbzt.setNsqx_dm(sbzt.elementText("nsqx_dm"));
                    _sbzt.setSwjg_dm(sbzt.elementText("swjg_dm"));
                    _sbzt.setXzqhsz_dm(sbzt.elementText("xzqhsz_dm"));
                    _sbzt.setZsjg_dm(sbzt.elementText("zsjg_dm"));
                    _sbzt.setZgsbxh(sbzt.elementText("zgsbxh"));
                    _sbzt.setZf_bz(sbzt.elementText("zf_bz"));
                    _sbzt.setJkqx_dm(sbzt.elementText("jkqx_dm"));
                    _sbzt.setQd_bm(sbzt.elementText("qd_bm"));
                    _sbzt.setSb_rq(dateFormat.parse(sbzt.elementText("sb_rq")));
                    // Each item is inserted as soon as it is read, so rows saved before a failing
                    // item stay saved.
                    SpringBeanManager.sjtbService.insertSbztByLsh(_sbzt);

                    List<Element> sbsjList = body.element("sbzssbsj").elements("item");
                    // sub sbsjitem
                    for (Element sbsj : sbsjList) {
                        Nf_sbzs_sbsj _sbsj = new Nf_sbzs_sbsj();
                        // sjfssj is read as epoch milliseconds, e.g. 1000 is one second after the
                        // epoch; a missing value makes parseLong throw.
                        _sbsj.setSjfssj(new Timestamp(Long.parseLong(sbsj.elementText("sjfssj"))));
                        _sbsj.setSssqlsh(sbsj.elementText("sssqlsh"));
                        _sbsj.setSjlx_dm(sbsj.elementText("sjlx_dm"));
                        _sbsj.setDzbzdszl_dm(sbsj.elementText("dzbzdszl_dm"));
                        _sbsj.setPzbbh(sbsj.elementText("pzbbh"));
                        _sbsj.setPzwj(sbsj.elementText("pzwj"));
                        _sbsj.setJdlj(sbsj.elementText("pzwj"));
                        SpringBeanManager.sjtbService.insertSbsjByLsh(_sbsj);
                    }

                }
                //设置财务报表及社保费申报方式
                Element rtnSbfs = body.element("sbfs");
                // A missing sbfs element throws here; for either mode a missing, blank or -1 value
                // is stored as 0.
                Element cwbbsbfs = rtnSbfs.element("cwbbsbfs");
                if (cwbbsbfs != null && !StringUtils.isBlank(cwbbsbfs.getTextTrim()) && !cwbbsbfs.getTextTrim().equals("-1")) {
                    CurrentUser.setCwbbsbfs(cwbbsbfs.getTextTrim());
                } else {
                    CurrentUser.setCwbbsbfs("0");
                }
                Element sbfsbfs = rtnSbfs.element("sbfsbfs");
                if (sbfsbfs != null && !StringUtils.isBlank(sbfsbfs.getTextTrim()) && !sbfsbfs.getTextTrim().equals("-1")) {
                    CurrentUser.setSbfsbfs(sbfsbfs.getTextTrim());
                } else {
                    CurrentUser.setSbfsbfs("0");
                }

                //grsdsxx
                Element item = body.element("grsdsxx").element("item");
                // Requires grsdsxx with an item child; a missing level or an unparsable serverdate
                // makes the whole method return false.
                Gsnsrxx xx = loadGrsdsQjbl(item);
                CurrentUser.setGsnsrxx(xx);
                //sbjf
                setSbjfjsgz(body);

                // Reached only after the fee rules are processed, so true means every earlier step
                // ran without an exception.
                res = true;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Copies the item's fields with trimToEmpty, so missing children become empty strings, and
     * mixes in session values from CurrentUser such as DsdjXh, Dlmc, Vtype, yhlx and the client
     * version.
     */
    private static Gsnsrxx loadGrsdsQjbl(Element item) {


        Gsnsrxx gsnsrxx = new Gsnsrxx();
        gsnsrxx.setDjxh(CurrentUser.get_DsdjXh());
        gsnsrxx.setNsrmc(StringUtils.trimToEmpty(item.elementText("nsrmc")));
        gsnsrxx.setNsrsbh(StringUtils.trimToEmpty(item.elementText("nsrsbh")));
        gsnsrxx.setDlyh(CurrentUser.get_Dlmc());
        // serverdate is epoch milliseconds; a missing or blank value becomes an empty string and
        // parseLong throws NumberFormatException, which propagates to the caller.
        gsnsrxx.setServiceDate(new Date(Long.parseLong(StringUtils.trimToEmpty(item.elementText("serverdate")))));
        gsnsrxx.setHydm(StringUtils.trimToEmpty(item.elementText("hy_dm")));
        gsnsrxx.setLsgxdm(StringUtils.trimToEmpty(item.elementText("dwlsgx_dm")));
        gsnsrxx.setDjzclxdm(StringUtils.trimToEmpty(item.elementText("djzclx_dm")));
        gsnsrxx.setZgswskfjdm(StringUtils.trimToEmpty(item.elementText("zgswskfj_dm")));
        gsnsrxx.setZgswskfjmc(StringUtils.trimToEmpty(item.elementText("zgswskfj_mc")));
        gsnsrxx.setZgswjgbm(StringUtils.trimToEmpty(item.elementText("gljgdm")));
        gsnsrxx.setZgswjgmc(StringUtils.trimToEmpty(item.elementText("gljgmc")));
        //征收机关代码缺省时由主管税务机关代码前7位补齐
        String zsjgdm = StringUtils.trimToEmpty(item.elementText("zsjgdm"));
        // Example: a blank zsjgdm with gljgdm 12345678901 gives the first seven characters plus
        // 0000, i.e. 12345670000; a gljgdm of seven characters or fewer leaves zsjgdm empty.
        if (StringUtils.isBlank(zsjgdm) && StringUtils.isNotBlank(gsnsrxx.getZgswjgbm()) && gsnsrxx.getZgswjgbm().length() > 7) {
            zsjgdm = gsnsrxx.getZgswjgbm().substring(0, 7) + "0000";
        }
        gsnsrxx.setZgzsjgbm(zsjgdm);

        gsnsrxx.setSsglydm(StringUtils.trimToEmpty(item.elementText("ssgly_dm")));
        gsnsrxx.setLrrDm(StringUtils.trimToEmpty(item.elementText("lrr_dm")));
        String apptype = StringUtils.trimToEmpty(item.elementText("apptype"));
        gsnsrxx.setApptype(apptype);

        gsnsrxx.setVtype(CurrentUser.getVtype());
        gsnsrxx.setYhlx(CurrentUser.get_yhlx());
        gsnsrxx.setCientVersion(CurrentUser.getCientVersion());

        //行业类型
        Element jyhlx = item.element("jyhlxs");
        // jyhlx is set only when at least one lx element exists; otherwise the Gsnsrxx default is
        // kept.
        if (jyhlx != null) {
            @SuppressWarnings("unchecked")
            List<Element> lxs = jyhlx.elements("lx");
            if (lxs != null && !lxs.isEmpty()) {
                List<String> lxsStr = new ArrayList<String>();
                for (Element lx : lxs) {
                    lxsStr.add(lx.getText());
                }
                gsnsrxx.setJyhlx(lxsStr);
            }
        }
        gsnsrxx.setYkwkbj(StringUtils.trimToEmpty(item.elementText("ykwkbj")));

        return gsnsrxx;
    }

    /**
     * Defaults Fdjxh to DsdjXh when Fdjxh is unset and DsdjXh is non-empty, since the web-filing
     * URL and the taxpayer matching below both use Fdjxh; an Fdjxh that is already set is kept.
     */
    public static int tbWebYsbxxAndDjNsrxx() throws Exception {
        int returnZt = 0;
        if (CurrentUser.get_DsdjXh() != null && !"".equals(CurrentUser.get_DsdjXh()) && CurrentUser.get_Fdjxh() == null) {
            CurrentUser.set_Fdjxh(CurrentUser.get_DsdjXh());
        }
        // Returns 1 on success and 0 on a caught failure, as reported by tbWebYsbxxAndDjNsrxxByWb.
        returnZt = tbWebYsbxxAndDjNsrxxByWb();
        return returnZt;
    }

    //网报
    public static int tbWebYsbxxAndDjNsrxxByWb() {
        int returnZt = 0;
        // The session id is embedded as a path parameter after a semicolon, with djxh as the query
        // string.
        String url = CurrentUser.getLoginCheckUrl() + "/admin/qyYh.do;gt3nf_etax=" + CurrentUser.get_Jsessionid() + "?djxh=" + CurrentUser.get_Fdjxh();
        // The logged copy replaces the session id with *** so the log line does not carry it.
        String logUrl = CurrentUser.getLoginCheckUrl() + "/admin/qyYh.do;gt3nf_etax=***?djxh=" + CurrentUser.get_Fdjxh();
        log.info("访问网报的菜单地址==============>" + logUrl);
        // Called outside the try block, so an unchecked exception from this fetch leaves the
        // method instead of producing 0.
        String menuAndDjnsrxx = EtpUtil.getResultFromWB(url);
        try {
            Map<String, Object> tempMap = new HashMap<String, Object>();
            try {
                Gson gson = new Gson();
                // Gson maps JSON objects to maps, arrays to lists and numbers to Double, which the
                // casts below depend on; a parse failure is logged and leaves tempMap empty, so no
                // menu items are produced.
                tempMap = gson.fromJson(menuAndDjnsrxx, Map.class);
            } catch (Exception e) {
                log.error("网报获取申报菜单失败！", e);
            }
            List<Object> objList = new ArrayList<Object>();
            List<SbjnVO> sbbzfList = new ArrayList<SbjnVO>();
            // Also covers Gson returning null for an empty response.
            if (tempMap != null && !tempMap.isEmpty()) {
                // A missing functionTree gives null, which makes InitTreeNode throw; the outer
                // catch then returns 0.
                Map<String, Object> nssbNodeList = (Map<String, Object>) tempMap.get("functionTree");
                //根据jdId获取该节点下的功能列表
                InitTreeNode(nssbNodeList, objList, "ysbxx", "C452CB47C7DB49B79A47F317E9DD8638", false);
            }
            List<DqYsbxx> delYsbList = new ArrayList<DqYsbxx>();

            List<DqYsbxx> ysbList = new ArrayList<DqYsbxx>();
            for (Object obj : objList) {
                DqYsbxx ysb = (DqYsbxx) obj;
                ysbList.add(ysb);
                // Membership is tested with contains on a comma-joined string of two function ids;
                // a match moves the entry out of the menu list and into the button list.
                if ("D4E575FCE0664B5787C2654B06DDDDD8,0A39B05FE434578DE053FC1712969EB9".contains(ysb.getGnId())) {
                    delYsbList.add(ysb);
                    //构造sbjnvo;
                    SbjnVO sbjn = new SbjnVO();
                    sbjn.setAction(ysb.getGnId());

                    // The first of the two ids gets the void button (作废) and a name suffixed with
                    // （非个税）; the other gets the correction button (更正) with the plain name.
                    sbjn.setBtnName("D4E575FCE0664B5787C2654B06DDDDD8".equals(ysb.getGnId()) ? "作废" : "更正");
                    sbjn.setSxmc("D4E575FCE0664B5787C2654B06DDDDD8".equals(ysb.getGnId()) ? ysb.getGnMc() + "（非个税）" : ysb.getGnMc());
                    sbjn.setYsbxx(ysb);
                    sbbzfList.add(sbjn);
                } else {
                    // Other entries stay only if the local service maps the function id to at
                    // least one row; one fixed id is dropped regardless.
                    List<SbgnWebVO> sbgnList = SpringBeanManager.sjtbService.getSbgnByGnid(ysb.getGnId());
                    if (sbgnList.size() == 0 || "3F8354CA77FB49EB93E76AFC2C94460C".equals(ysb.getGnId())) {
                        delYsbList.add(ysb);
                    }
                }

            }
            // Filters out the collected entries in one step after the loop has finished walking
            // objList.
            ysbList.removeAll(delYsbList);
            // The taxpayer list is built only while none is cached; a non-empty cached list is
            // kept even if this reply carries a different nsrList.
            if (CurrentUser.getDjnsrList() == null || CurrentUser.getDjnsrList().size() == 0) {
                List<DjNsrxx> djnsrxxList = new ArrayList<DjNsrxx>();
                if (tempMap != null && tempMap.get("nsrList") != null) {
                    // The (String) casts need string-valued JSON fields; a numeric djxh would
                    // arrive as Double and throw, making the method return 0.
                    List<Map<String, Object>> subNodeList = (List<Map<String, Object>>) tempMap.get("nsrList");
                    if (subNodeList != null) {
                        DjNsrxx nsr = null;
                        for (Map<String, Object> map : subNodeList) {
                            nsr = new DjNsrxx();
                            nsr.setDjXh((String) map.get("djxh"));
                            nsr.setNsrMc((String) map.get("nsrmc"));
                            nsr.setKzztdjlxMc((String) map.get("kzztdjlxMc"));
                            nsr.setScjydz((String) map.get("scjydz"));
                            nsr.setSwjgMc((String) map.get("zgswskfjMc"));
                            nsr.setSwjgDm((String) map.get("zgswskfjDm"));
                            // get_Fdjxh must be non-null here; the matching taxpayer's tax office
                            // name and code become Fgljg and Fgljgdm, which getWebGT3Bw later
                            // sends as zgswjgdm.
                            if (CurrentUser.get_Fdjxh().equals(nsr.getDjXh())) {
                                CurrentUser.set_Fgljg(nsr.getSwjgMc());
                                CurrentUser.set_Fgljgdm(nsr.getSwjgDm());

                            }
                            djnsrxxList.add(nsr);
                        }
                    }
                }
                CurrentUser.setDjnsrList(djnsrxxList);
            }

            // This section is built only while no sbjn list is cached; when it is skipped, the
            // void and correction buttons gathered above are not stored either, because
            // setSbbzfList is called only inside this branch.
            if (CurrentUser.getSbjnList() == null || CurrentUser.getSbjnList().size() == 0) {
                objList = new ArrayList<Object>();
                if (tempMap != null && !tempMap.isEmpty()) {
                    Map<String, Object> sbjnNodeList = (Map<String, Object>) tempMap.get("functionTree");
                    // Same tree walk as above but collecting SbjnVO items under a different root
                    // node.
                    InitTreeNode(sbjnNodeList, objList, "sbjn", "F8ACC99C385A4E8FA86C9D67785EBC54", false);
                }
                List<SbjnVO> delGrsdsList = new ArrayList<SbjnVO>();
                List<SbjnVO> grsdsList = new ArrayList<SbjnVO>();
                for (Object obj : objList) {
                    SbjnVO sbjn = (SbjnVO) obj;
                    grsdsList.add(sbjn);
                    // The two listed actions become void buttons and join the entries from the
                    // first pass in sbbzfList.
                    if ("D4E575FCE0664B5787C2654B06DDDDDB,4815163E526F460F88948E23FC3E5D3A".contains(sbjn.getAction())) {
                        delGrsdsList.add(sbjn);
                        //增加废除的申报信息按钮
                        sbjn.setBtnName("作废");
                        sbbzfList.add(sbjn);

                    } else {
                        // Finding this one action grants the personal income tax permission; this
                        // method only ever sets the flag to true.
                        if ("DEDB037F65624DE7A970ED0BF08CE2C0".equals(sbjn.getAction())) {
                            CurrentUser.setGrsdsPermission(true);
                        }
                        List<SbgnWebVO> sbgnList = SpringBeanManager.sjtbService.getSbgnByGnid(sbjn.getAction());
                        // As in the first pass, actions with no local function rows are dropped.
                        if (sbgnList.size() == 0) {
                            delGrsdsList.add(sbjn);
                        }
                    }

                }
                grsdsList.removeAll(delGrsdsList);

                CurrentUser.setSbbzfList(sbbzfList);
                // Remaining actions are wrapped as DqYsbxx and appended after the filed-return
                // entries, so one menu list holds both kinds.
                for (SbjnVO sbjn : grsdsList) {
                    DqYsbxx ysb = new DqYsbxx();
                    ysb.setGnId(sbjn.getAction());
                    ysb.setGnMc(sbjn.getSxmc());
                    ysb.setSbjnVo(sbjn);
                    ysbList.add(ysb);
                }
            }
            // Overwrites the cached menu list on every successful call, unlike the two lists above
            // that are kept once set.
            CurrentUser.setYsbxxList(ysbList);
            returnZt = 1;

        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return returnZt;
    }

    //递归遍历功能树，加载指定节点下的功能项
    public static void InitTreeNode(Map<String, Object> tempMap, List<Object> list, String type, String jdId, boolean isLoad) {
        // Depth-first walk over the Gson map tree; isLoad is passed by value, so once a node's
        // jdId matches, that node and all its descendants are collected while its siblings and
        // ancestors are not. Children are handled before their parent, so the matching node lands
        // in the list after its descendants. A node without jdId gives null, which never equals
        // the target, and a null tempMap throws.
        String jdid = (String) tempMap.get("jdId");
        if (jdId.equals(jdid)) {
            isLoad = true;
        }
        // childrenNodes is read as a list of maps, which is how Gson represents a JSON array of
        // objects.
        if (tempMap.containsKey("childrenNodes")) {
            List<Map<String, Object>> subNodeList = (List<Map<String, Object>>) tempMap.get("childrenNodes");
            if (subNodeList != null) {
                for (int i = 0; i < subNodeList.size(); i++) {
                    Map<String, Object> subNodeMap = subNodeList.get(i);
                    InitTreeNode(subNodeMap, list, type, jdId, isLoad);
                }
            }
        }
        if (isLoad) {
            String gnid = (String) tempMap.get("gnId");
            String jdmc = (String) tempMap.get("jdmc");
            String gnnr = (String) tempMap.get("gnNr");
            // Nodes carrying one fixed placeholder id or the id - are skipped; a node without gnId
            // gives null and is still collected.
            if ("ysbxx".equals(type) && !"TGWV4Q04UO4I5154M0YT2PYSYE4QJC8X".equals(gnid) && !"-".equals(gnid)) {
                DqYsbxx ysb = new DqYsbxx();
                ysb.setGnId(gnid);
                ysb.setGnMc(jdmc);
                ysb.setGnNr(gnnr);
                // swsxdm is the text after the 8-character marker swsxDms=, e.g.
                // list.do?swsxDms=A,B gives A,B; a null gnNr gives an empty string.
                String swsxdm = gnnr == null ? "" : gnnr.substring(gnnr.indexOf("swsxDms=") + 8, gnnr.length());
                ysb.setSsssxDm(swsxdm == null ? "" : swsxdm);
                list.add(ysb);
            }
            // For sbjn items the raw gnNr becomes the URL.
            if ("sbjn".equals(type) && !"TGWV4Q04UO4I5154M0YT2PYSYE4QJC8X".equals(gnid) && !"-".equals(gnid)) {
                SbjnVO sbjn = new SbjnVO();
                sbjn.setAction(gnid);
                sbjn.setSxmc(jdmc);
                sbjn.setUrl(gnnr);
                list.add(sbjn);

            }
        }
    }


    /**
     * Uses the conWeb service rather than queryData and lets every failure reach the caller; a
     * false processRequest leaves the cached list untouched, while success replaces it outright.
     */
    public static void getWebDjNsrxx() throws Exception {
        PubWebServiceImpl impl = new PubWebServiceImpl("conWeb", "CX");
        Map<String, String> map = new HashMap<String, String>();
        map.put("nsrsbh", CurrentUser.get_Nsrsbh());
        map.put("nsrbm", CurrentUser.getNsrbm());
        map.put("type", "queryDjNsrxx");
        String reqxml = impl.getDefaultRequestXML(map);
        impl.setRequestXml(reqxml);
        boolean processRes = impl.processRequest();
        if (processRes) {
            String resString = impl.getResult();
            Document doc = DocumentHelper.parseText(resString);
            Element body = doc.getRootElement().element("returntype").element("body");
            @SuppressWarnings("unchecked")
            List<Element> list = body.elements("nsrxx");
            List<DjNsrxx> djnsrxxList = new ArrayList<DjNsrxx>();
            int i = 1;
            for (Object obj : list) {
                Element nsrxx = (Element) obj;
                DjNsrxx nsr = new DjNsrxx();
                nsr.setDjXh(nsrxx.elementText("djxh"));
                nsr.setNsrMc(nsrxx.elementText("nsrmc"));
                nsr.setKzztdjlxMc(nsrxx.elementText("kzztdjlxmc"));
                nsr.setScjydz(nsrxx.elementText("scjydz"));
                nsr.setSwjgDm(nsrxx.elementText("swjgdm"));
                nsr.setSwjgMc(nsrxx.elementText("swjgmc"));
                nsr.setZgy(nsrxx.elementText("zgy"));
                djnsrxxList.add(nsr);
                // Only the matching tax office name is stored, as Gljg, unlike the web-filing
                // path, which stores Fgljg and Fgljgdm; get_Fdjxh must be set or this throws.
                if (CurrentUser.get_Fdjxh().equals(nsr.getDjXh())) {
                    CurrentUser.set_Gljg(nsr.getSwjgMc());
                }
            }
            CurrentUser.setDjnsrList(djnsrxxList);
        }
    }

    /**
     * Returns the raw reply text, or an empty string when the request fails; tid is sent with the
     * current taxpayer's identifiers, including the Fgljgdm set by the web-filing path.
     */
    public static String getWebGT3Bw(String tid) throws Exception {
        PubWebServiceImpl impl = new PubWebServiceImpl("conWeb", "CX");
        Map<String, String> map = new HashMap<String, String>();
        map.put("tid", tid);
        map.put("nsrbm", CurrentUser.getNsrbm());
        map.put("nsrsbh", CurrentUser.get_Nsrsbh());
        map.put("djxh", CurrentUser.get_Fdjxh());
        map.put("zgswjgdm", CurrentUser.get_Fgljgdm());
        map.put("type", "queryGT3Bw");
        String reqxml = impl.getDefaultRequestXML(map);
        impl.setRequestXml(reqxml);
        String resString = "";
        boolean processRes = impl.processRequest();
        if (processRes) {
            resString = impl.getResult();
        }
        return resString;
    }

    /**
     * Uses the SSSQ channel and returns the result whatever processRequest reported, so the caller
     * must inspect the reply itself.
     */
    public static String updateSbztByPzxh(String pzxh) throws Exception {
        PubWebServiceImpl impl = new PubWebServiceImpl("conWeb", "SSSQ");
        Map<String, String> map = new HashMap<String, String>();
        map.put("pzxh", pzxh);
        map.put("type", "updateSbztByPzxh");
        String reqxml = impl.getDefaultRequestXML(map);
        impl.setRequestXml(reqxml);
        impl.processRequest();
        return impl.getResult();
    }

    /**
     * 方法:       setChangeSbfs
     * 描述:       根据服务器返回数据设置申报方式
     *
     * @param rtnbody
     */
    private static void setChangeSbfs(Element rtnbody) {

        // jgbm is only logged; a missing element logs an empty value.
        String jgbm = rtnbody.element("jgbm") == null ? "" : StringUtils.trimToEmpty(rtnbody.element("jgbm").getTextTrim());
        log.info("局端返回jgbm: " + jgbm);
        Element cwbbsbfs = rtnbody.element("cwbbsbfs");
        // For the financial statement mode a blank value becomes 0 but -1 is stored as given; the
        // social insurance mode below maps both blank and -1 to 0.
        if (cwbbsbfs != null && !StringUtils.isBlank(cwbbsbfs.getTextTrim())) {
            CurrentUser.setCwbbsbfs(cwbbsbfs.getTextTrim());
        } else {
            CurrentUser.setCwbbsbfs("0");
        }
        log.info("设置财务报表申报方式: " + CurrentUser.getCwbbsbfs());
        Element sbfsbfs = rtnbody.element("sbfsbfs");
        if (sbfsbfs != null && !StringUtils.isBlank(sbfsbfs.getTextTrim()) && !sbfsbfs.getTextTrim().equals("-1")) {
            CurrentUser.setSbfsbfs(sbfsbfs.getTextTrim());
        } else {
            CurrentUser.setSbfsbfs("0");
        }
        log.info("设置社保费申报方式: " + CurrentUser.getSbfsbfs());
    }

    /**
     * 方法:       syncSingleSbzt
     * 描述:       单个申报状态更新
     *
     * @param sssqlsh
     * @return boolean
     */
    public static boolean syncSingleSbzt(String sssqlsh) {
        // True only if all three parts succeed; each helper treats a missing element as success,
        // so a reply lacking sbzt, sbsjpz and sbflzl still returns true.
        boolean res = false;
        try {
            PubWebServiceImpl impl = new PubWebServiceImpl("queryData", "CX");
            Map<String, String> map = new HashMap<String, String>();
            map.put("mtype", "syncSinglesbzt");
            map.put("sssqlsh", sssqlsh);
            String reqxml = impl.getDefaultRequestXML(map);
            impl.setRequestXml(reqxml);
            boolean processRes = impl.processRequest();
            if (processRes) {
                String resString = impl.getResult();
                Document doc = DocumentHelper.parseText(resString);
                Element body = doc.getRootElement().element("returntype").element("body");
                Element sbzt = body.element("sbzt");
                // scsj 0 skips the delete step, so existing rows are updated or added but none are
                // removed; nsqj is passed as null.
                boolean sbztres = syncSbzt(sbzt, 0, null);
                //sbsjpz
                Element sbsjpz = body.element("sbsjpz");
                boolean sjpzres = syncSbsjPz(sbsjpz);
                //sbflzl
                Element sbflzl = body.element("sbflzl");
                // Attachments for this serial number are replaced, since saveFlzl deletes the
                // existing ones before adding.
                boolean flzlres = saveFlzl(sssqlsh, sbflzl);
                res = sbztres && sjpzres && flzlres;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 方法:       tbFlzl
     * 描述:       同步附件资料信息以及申报数据凭证信息
     *
     * @param sssqlsh
     * @return
     */
    public static boolean tbFlzl(String sssqlsh) {
        // Same steps as syncSingleSbzt minus the status part, requested with mtype syncpzxx; a
        // failure is logged as well as printed.
        boolean res = false;
        try {
            PubWebServiceImpl impl = new PubWebServiceImpl("queryData", "CX");
            Map<String, String> map = new HashMap<String, String>();
            map.put("mtype", "syncpzxx");
            map.put("sssqlsh", sssqlsh);
            String reqxml = impl.getDefaultRequestXML(map);
            impl.setRequestXml(reqxml);
            boolean processRes = impl.processRequest();
            if (processRes) {
                String resString = impl.getResult();
                Document doc = DocumentHelper.parseText(resString);
                Element body = doc.getRootElement().element("returntype").element("body");
                //sbsjpz
                Element sbsjpz = body.element("sbsjpz");
                boolean sjpzres = syncSbsjPz(sbsjpz);
                //sbflzl
                Element sbflzl = body.element("sbflzl");
                boolean flzlres = saveFlzl(sssqlsh, sbflzl);
                res = sjpzres && flzlres;
            }

        } catch (Exception e) {
            e.printStackTrace();
            log.error("tbFlzl 失败!" + e.getMessage());
        }
        return res;
    }

    /**
     * 方法:       syncSbzt
     * 描述:       同步申报状态
     *
     * @param sbzt
     * @param scsj
     * @param nsqj
     * @return boolean
     */
    @SuppressWarnings("unchecked")
    private static boolean syncSbzt(Element sbzt, int scsj, String nsqj) {
        // A missing element or an empty item list counts as success and touches no rows.
        if (sbzt == null) {
            return true;
        }
        List<Element> items = sbzt.elements("item");
        if (items == null || items.isEmpty()) {
            return true;
        }
        List<SbztVO> vos = new ArrayList<SbztVO>();
        List<String> lshs = new ArrayList<String>();
        for (Element item : items) {
            SbztVO vo = getElementSbztVo(item);
            if (vo == null) {
                continue;
            }
            // Status 32 is stored as 01; getSbztdm cannot be null here because getElementSbztVo
            // trims every field to empty.
            if (vo.getSbztdm().equals("32")) {
                vo.setSbztdm("01");
            }
            String lsh = StringUtils.trimToEmpty(item.elementTextTrim("sssqlsh"));
            // lshs collects the serial numbers that are passed with Djxh and nsqj to
            // deleteSbztBylsh when scsj is 1.
            lshs.add(lsh);
            vos.add(vo);
        }
        log.info("syncSbzt 记录条数:             " + vos.size());
        Map<String, Object> lshmap = new HashMap<String, Object>();
        lshmap.put("lshs", lshs);
        lshmap.put("djxh", CurrentUser.get_Djxh());
        lshmap.put("nsqj", nsqj);
        //先删除
        if (scsj == 1) {
            // The delete runs before saveOrUpdate as a separate service call, so rows for these
            // serials are cleared first.
            SpringBeanManager.sfzhService.deleteSbztBylsh(lshmap);
        }
        // Start and end times are logged to millisecond precision around the bulk save.
        log.info("syncSbzt saveorupdate 条数:             " + vos.size() + "开始时间:" + DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss.SSS"));
        boolean res = SpringBeanManager.sfzhService.saveOrUpdateSbztData(vos);
        log.info("syncSbzt saveorupdate 条数:             " + vos.size() + "结束时间:" + DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss.SSS"));
        return res;
    }

    /**
     * 方法:       getElementSbztVo
     * 描述:       根据节点信息封装VO
     *
     * @param item
     * @return SbztVO
     */
    private static SbztVO getElementSbztVo(Element item) {
        // Returns null only for a null item; every other field defaults to an empty string through
        // trimToEmpty, and djxh comes from CurrentUser rather than the item.
        if (item == null) {
            return null;
        }
        SbztVO vo = new SbztVO();
        //事项代码
        String sssxbm = StringUtils.trimToEmpty(item.elementTextTrim("sssx_dm"));
        vo.setSssqlsh(StringUtils.trimToEmpty(item.elementTextTrim("sssqlsh")));
        vo.setSssxbm(sssxbm);
        vo.setSbztdm(StringUtils.trimToEmpty(item.elementTextTrim("sqzt_dm")));
        vo.setYwlcdm(StringUtils.trimToEmpty(item.elementTextTrim("ywlc_dm")));
        vo.setYwfldm(StringUtils.trimToEmpty(item.elementTextTrim("ywfl_dm")));
        vo.setNsrsbh(StringUtils.trimToEmpty(item.elementTextTrim("nsrsbh")));
        vo.setNsrmc(StringUtils.trimToEmpty(item.elementTextTrim("nsrmc")));
        vo.setZsdlfs(StringUtils.trimToEmpty(item.elementTextTrim("zsdlfs_dm")));
        vo.setNsqj(StringUtils.trimToEmpty(item.elementTextTrim("nsqj")));

        vo.setSssqqStr(StringUtils.trimToEmpty(item.elementTextTrim("sssq_q")));
        vo.setSssqzStr(StringUtils.trimToEmpty(item.elementTextTrim("sssq_z")));
        vo.setDjxh(CurrentUser.get_Djxh());

        //所得税 申报表编号
        if (!"".equals(StringUtils.trimToEmpty(item.elementTextTrim("zgsbxh"))) && !"SXA069000010,SXA069000011,SXA069000012,SXA069000013,SXA069000014,SXA069000015,SXA069000016,SXA069000017,SXA069000018,SXA069000019,SXA069000020,SXA069000021,SXA069000022,SXA069000030,SXA069000031,SXA069000032,SXA069000033,SXA069000034,SXA069000035,SXA069000036".contains(sssxbm)) {
            // Reached only when zgsbxh is non-blank and sssx_dm is not one of the listed codes;
            // every other case stores 0.
            vo.setZgsbxh(StringUtils.trimToEmpty(item.elementTextTrim("zgsbxh")));
        } else {
            vo.setZgsbxh("0");
        }

        vo.setZsjgdm(StringUtils.trimToEmpty(item.elementTextTrim("zsjg_dm")));
        vo.setXzqhszdm(StringUtils.trimToEmpty(item.elementTextTrim("xzqhsz_dm")));
        vo.setSwjgdm(StringUtils.trimToEmpty(item.elementTextTrim("swjg_dm")));
        vo.setNsqxdm(StringUtils.trimToEmpty(item.elementTextTrim("nsqx_dm")));
        vo.setSbqxdm(StringUtils.trimToEmpty(item.elementTextTrim("sbqx_dm")));
        vo.setJkqxdm(StringUtils.trimToEmpty(item.elementTextTrim("jkqx_dm")));
        vo.setZfbz(StringUtils.trimToEmpty(item.elementTextTrim("zf_bz")));
        vo.setQdbm(StringUtils.trimToEmpty(item.elementTextTrim("qd_bm")));
        // A blank sb_rq is stored as null rather than an empty string.
        if ("".equals(StringUtils.trimToEmpty(item.elementTextTrim("sb_rq")))) {
            vo.setSbrq(null);
        } else {
            vo.setSbrq(StringUtils.trimToEmpty(item.elementTextTrim("sb_rq")));
        }

        return vo;
    }

    /**
     * 方法:       syncSbsjPz
     * 描述:       同步申报数据凭证信息
     *
     * @param sbsjpz
     * @return boolean
     */
    @SuppressWarnings("unchecked")
    private static boolean syncSbsjPz(Element sbsjpz) {
        // A missing element counts as success; an empty item list still calls both save methods,
        // with an empty list.
        if (sbsjpz == null) {
            return true;
        }
        List<Element> items = sbsjpz.elements("item");
        if (items == null) {
            return true;
        }
        List<Map<String, String>> resList = new ArrayList<Map<String, String>>();
        // Items with sqztdm 32 are skipped; an item without sqztdm throws NullPointerException,
        // which leaves this method and makes the caller return false.
        for (Element item : items) {
            //申请状态
            if (item.elementTextTrim("sqztdm").equals("32")) {
                continue;
            }
            Map<String, String> itemMap = new HashMap<String, String>();
            itemMap.put("sssqlsh", StringUtils.trimToEmpty(item.elementTextTrim("sssqlsh")));
            itemMap.put("zfbz", StringUtils.trimToEmpty(item.elementTextTrim("zfbz")));
            itemMap.put("pzxh", StringUtils.trimToEmpty(item.elementTextTrim("pzxh")));
            itemMap.put("sqztdm", StringUtils.trimToEmpty(item.elementTextTrim("sqztdm")));
            itemMap.put("sjfssj", StringUtils.trimToEmpty(item.elementTextTrim("sjfssj")));
            itemMap.put("sjlx_dm", StringUtils.trimToEmpty(item.elementTextTrim("sjlx_dm")));
            itemMap.put("qdbm", StringUtils.trimToEmpty(item.elementTextTrim("qdbm")));
            itemMap.put("dzbzdszl_dm", StringUtils.trimToEmpty(item.elementTextTrim("dzbzdszl_dm")));
            itemMap.put("pzbbh", StringUtils.trimToEmpty(item.elementTextTrim("pzbbh")));
            itemMap.put("ry_dm", StringUtils.trimToEmpty(item.elementTextTrim("ry_dm")));
            itemMap.put("ryjs_lx", StringUtils.trimToEmpty(item.elementTextTrim("ryjs_lx")));
            // pzwj is stored empty and the item's pzwj text goes to jdlj instead.
            itemMap.put("pzwj", "");
            itemMap.put("djxh", CurrentUser.get_Djxh());
            itemMap.put("jdlj", StringUtils.trimToEmpty(item.elementTextTrim("pzwj")));
            itemMap.put("nsrsbh", CurrentUser.get_Nsrsbh());
            // Each map gets a newly generated uuid.
            itemMap.put("uuid", UUIDUtil.getUUID());
            // tb_sj is the server date from CurrentUser in yyyy-MM-dd HH:mm:ss.SSS form; it must
            // be set or format throws.
            itemMap.put("tb_sj", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(CurrentUser.get_ServerDate()));
            // jc_bz 1 is stored as 2, and every other value, blank included, as 1.
            itemMap.put("jc_bz", "1".equals(StringUtils.trimToEmpty(item.elementTextTrim("jc_bz"))) ? "2" : "1");
            resList.add(itemMap);

        }
        // Both saves run before the check, so the second runs even if the first fails; the result
        // is true only if both succeed.
        boolean sbsjres = SpringBeanManager.sfzhService.saveOrUpdateSbzsSbsj(resList);
        boolean sbpzres = SpringBeanManager.sfzhService.saveOrUpdateSbxxPz(resList);
        if (sbsjres && sbpzres) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 方法:       saveFlzl
     * 描述:       保存附件资料信息
     *
     * @param sssqlsh
     * @param sbflzl
     * @return boolean
     */
    @SuppressWarnings("unchecked")
    private static boolean saveFlzl(String sssqlsh, Element sbflzl) {
        // A missing element counts as success without touching stored rows; an empty item list
        // still deletes the existing attachments for sssqlsh and returns true.
        if (sbflzl == null) {
            return true;
        }
        List<Element> items = sbflzl.elements("item");
        if (items == null) {
            return true;
        }
        boolean res = false;
        try {
            // Existing rows for this serial number are removed first so the items below replace
            // them.
            SpringBeanManager.sbFlzlService.deleteSbFlzl(sssqlsh);
            for (Element item : items) {
                Map<String, String> itemMap = new HashMap<String, String>();
                itemMap.put("flzlfs", StringUtils.trimToEmpty(item.elementTextTrim("flzlfs")));
                Sb_flzl flzl = new Sb_flzl();
                flzl.setFlzluuid(StringUtils.trimToEmpty(item.elementTextTrim("flzluuid")));
                flzl.setFlzl_bm(StringUtils.trimToEmpty(item.elementTextTrim("flzl_bm")));
                flzl.setSssqlsh(sssqlsh);
                // sjfssj and tb_sj are parsed with the microsecond pattern yyyy-MM-dd
                // HH:mm:ss.SSSSSS; tb_sj, sxrq and jzrq are set only when non-blank.
                flzl.setSjfssj(DateUtil.string2Time(StringUtils.trimToEmpty(item.elementTextTrim("sjfssj")), "yyyy-MM-dd HH:mm:ss.SSSSSS"));
                if (StringUtils.isNotBlank(StringUtils.trimToEmpty(item.elementTextTrim("tb_sj")))) {
                    flzl.setTb_sj(DateUtil.string2Time(StringUtils.trimToEmpty(item.elementTextTrim("tb_sj")), "yyyy-MM-dd HH:mm:ss.SSSSSS"));
                }
                flzl.setFlzl_fjm(StringUtils.trimToEmpty(item.elementTextTrim("flzl_fjm")));
                flzl.setZllx_dm(StringUtils.trimToEmpty(item.elementTextTrim("zllx_dm")));
                if (StringUtils.isNotBlank(StringUtils.trimToEmpty(item.elementTextTrim("sxrq")))) {
                    flzl.setSxrq(DateUtil.toDate(StringUtils.trimToEmpty(item.elementTextTrim("sxrq"))));
                }
                if (StringUtils.isNotBlank(StringUtils.trimToEmpty(item.elementTextTrim("jzrq")))) {
                    flzl.setJzrq(DateUtil.toDate(StringUtils.trimToEmpty(item.elementTextTrim("jzrq"))));
                }
                flzl.setQd_bm(StringUtils.trimToEmpty(item.elementTextTrim("qd_bm")));
                flzl.setBz(StringUtils.trimToEmpty(item.elementTextTrim("bz")));
                flzl.setBb_bz(StringUtils.trimToEmpty(item.elementTextTrim("bb_bz")));
                flzl.setZf_bz(StringUtils.trimToEmpty(item.elementTextTrim("zf_bz")));
                flzl.setZsjg_dm(StringUtils.trimToEmpty(item.elementTextTrim("zsjg_dm")));
                flzl.setXzqhsz_dm(StringUtils.trimToEmpty(item.elementTextTrim("xzqhsz_dm")));
                // Unlike the other sync helpers, djxh comes from the item rather than CurrentUser,
                // and jdlj repeats flzl_fjm.
                flzl.setDjxh(StringUtils.trimToEmpty(item.elementTextTrim("djxh")));
                flzl.setJdlj(StringUtils.trimToEmpty(item.elementTextTrim("flzl_fjm")));

                SpringBeanManager.sbFlzlService.addSbFlzl(flzl);

            }
            res = true;
        } catch (Exception e) {
            res = false;
            // On any failure the rows added so far are deleted again, so no partial set remains
            // for this serial number; an exception from this delete itself leaves the method.
            SpringBeanManager.sbFlzlService.deleteSbFlzl(sssqlsh);
            log.error("saveFlzl 失败!" + e.getMessage());
        }
        return res;
    }

    /**
     * 方法:       syncSzXmdjxx
     * 描述:       项目添加入client_db,提供事项申报时的权限判断
     *
     * @param body
     * @return boolean
     */
    @SuppressWarnings("unchecked")
    private static boolean syncSzXmdjxx(Element body) {
        // The result is stored in CurrentUser as szxmdjxx on every path, with the key syncres
        // holding the outcome.
        boolean syncres = true;
        Map<String, Object> szxmdjxx = new HashMap<String, Object>();
        try {
            // XMDJXX  DKDJBZ HDYJSZSX
            List<NfHdYjszsx> szlist = new ArrayList<NfHdYjszsx>();
            List<String> swjglist = new ArrayList<String>();
            List<String> dkdjbzlist = new ArrayList<String>();
            //1. 核定应缴税种
            Element hdyjszsx = body.element("hdyjszsx");
            // Each of the three sections is optional; a missing element or empty item list leaves
            // its list empty.
            if (hdyjszsx != null) {
                List<Element> items = hdyjszsx.elements("item");
                if (items != null && items.size() > 0) {
                    for (Element el : items) {
                        NfHdYjszsx sx = new NfHdYjszsx();
                        sx.setDkdjbz(StringUtils.trimToEmpty(el.elementText("dkdjbz")));
                        sx.setGljg_dm(StringUtils.trimToEmpty(el.elementText("gljg_dm")));
                        sx.setHd_qsrq(StringUtils.trimToEmpty(el.elementText("hd_qsrq")));
                        sx.setJkfs_dm(StringUtils.trimToEmpty(el.elementText("jkfs_dm")));
                        sx.setJkqx_dm(StringUtils.trimToEmpty(el.elementText("jkqx_dm")));
                        sx.setJsje(StringUtils.trimToEmpty(el.elementText("jsje")));
                        sx.setJsyj_bz(StringUtils.trimToEmpty(el.elementText("jsyj_bz")));
                        sx.setJyxm_dm(StringUtils.trimToEmpty(el.elementText("jyxm_dm")));
                        sx.setNsqx_dm(StringUtils.trimToEmpty(el.elementText("nsqx_dm")));
                        sx.setPm_dm(StringUtils.trimToEmpty(el.elementText("pm_dm")));
                        sx.setSbfs_dm(StringUtils.trimToEmpty(el.elementText("sbfs_dm")));
                        sx.setSbqx_dm(StringUtils.trimToEmpty(el.elementText("sbqx_dm")));
                        sx.setSj_zzrq(StringUtils.trimToEmpty(el.elementText("sj_zzrq")));
                        sx.setSl(StringUtils.trimToEmpty(el.elementText("sl")));
                        sx.setSz_dm(StringUtils.trimToEmpty(el.elementText("sz_dm")));
                        sx.setYjfs(StringUtils.trimToEmpty(el.elementText("yjfs")));
                        sx.setZsfs(StringUtils.trimToEmpty(el.elementText("zsfs")));
                        sx.setZssz_dm(StringUtils.trimToEmpty(el.elementText("zssz_dm")));
                        szlist.add(sx);
                    }
                }
            }
            //2.主管税务机关代码
            Element xmdjxx = body.element("xmdjxx");
            if (xmdjxx != null) {
                List<Element> items = xmdjxx.elements("item");
                if (items != null && items.size() > 0) {
                    for (Element el : items) {
                        swjglist.add(StringUtils.trimToEmpty(el.elementText("gljg_dm")));
                    }
                }
            }
            //3.代扣代缴标志
            Element dkdjbz = body.element("dkdjbz");
            if (dkdjbz != null) {
                List<Element> items = dkdjbz.elements("item");
                if (items != null && items.size() > 0) {
                    for (Element el : items) {
                        dkdjbzlist.add(StringUtils.trimToEmpty(el.elementText("dkdjbz")));
                    }
                }
            }

            // The lists are added only after all three sections parse, so on an exception the
            // stored map holds just syncres=false.
            szxmdjxx.put("dkdjbzlist", dkdjbzlist);
            szxmdjxx.put("swjglist", swjglist);
            szxmdjxx.put("szlist", szlist);

        } catch (Exception e) {
            log.error("syncSzXmdjxx 出错 " + e.getMessage());
            e.printStackTrace();
            syncres = false;
            szxmdjxx.put("syncres", syncres);
            CurrentUser.setSzxmdjxx(szxmdjxx);
            return syncres;
        }

        szxmdjxx.put("syncres", syncres);
        CurrentUser.setSzxmdjxx(szxmdjxx);
        return syncres;
    }

    /**
     * 方法:       getQcsInitStr
     * 描述:       将参数组装为item报文
     *
     * @param params
     * @return String
     */
    private static String getQcsInitStr(Map<String, String> params) {
        // Keys become tag names and values go inside CDATA; the order follows the map's iteration
        // order, which for a HashMap is not fixed, and a null value is written as the text null.
        StringBuffer sb = new StringBuffer();
        sb.append("<item>");
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            sb.append("<").append(entry.getKey()).append("><![CDATA[").append(entry.getValue()).append("]]></").append(entry.getKey()).append(">");
        }
        sb.append("</item>");
        return sb.toString();
    }

    /**
     * A missing element or item list counts as success; otherwise every item is mapped and the
     * whole list is saved in one call.
     */
    private static boolean syncGswj(Element gswj) {
        if (gswj == null) {
            return true;
        }
        @SuppressWarnings("unchecked")
        List<Element> items = gswj.elements("item");
        if (items == null) {
            return true;
        }
        List<NfSbzsGswj> wjs = new ArrayList<NfSbzsGswj>();
        for (Element gxitem : items) {
            NfSbzsGswj gxb = getElementGswj(gxitem);
            wjs.add(gxb);
        }

        return SpringBeanManager.sfzhService.insertNfSbzsGswj(wjs);
    }


    private static NfSbzsGswj getElementGswj(Element item) {
        if (item == null) {
            return null;
        }
        NfSbzsGswj gswj = new NfSbzsGswj();
        // gswjlsh is required, so a missing or non-numeric value throws NumberFormatException; the
        // other numeric and date fields are set only when non-blank.
        gswj.setGswjlsh(Long.parseLong(item.elementTextTrim("gswjlsh")));
        gswj.setNsrbm(item.elementTextTrim("nsrbm"));
        if (!StringUtils.isBlank(item.elementTextTrim("nsrnbm"))) {
            gswj.setNsrnbm(Long.parseLong(item.elementTextTrim("nsrnbm")));
        }
        gswj.setSfblmx(item.elementTextTrim("sfblmx"));
        gswj.setSbsxDm(item.elementTextTrim("sbsx_dm"));
        gswj.setGswjZt(item.elementTextTrim("gswj_zt"));
        if (!StringUtils.isBlank(item.elementTextTrim("sdqq"))) {
            gswj.setSdqq(DateUtil.toDate(item.elementTextTrim("sdqq")));
        }
        if (!StringUtils.isBlank(item.elementTextTrim("sdqz"))) {
            gswj.setSdqz(DateUtil.toDate(item.elementTextTrim("sdqz")));
        }
        gswj.setGljgDm(item.elementTextTrim("gljg_dm"));
        gswj.setJcjgDm(item.elementTextTrim("jcjg_dm"));
        gswj.setZsjgDm(item.elementTextTrim("zsjg_dm"));
        gswj.setHsjgDm(item.elementTextTrim("hsjg_dm"));
        if (!StringUtils.isBlank(item.elementTextTrim("gs_xh"))) {
            gswj.setGsXh(Long.parseLong(item.elementTextTrim("gs_xh")));
        }
        if (!StringUtils.isBlank(item.elementTextTrim("sbrs"))) {
            gswj.setSbrs(Long.parseLong(item.elementTextTrim("sbrs")));
        }
        if (!StringUtils.isBlank(item.elementTextTrim("zje"))) {
            gswj.setZje(Double.parseDouble(item.elementTextTrim("zje")));
        }
        if (!StringUtils.isBlank(item.elementTextTrim("gswj_nr"))) {
            // gswj_nr is decoded from base64 into raw bytes, while ccxx below is decoded and read
            // as UTF-8 text.
            byte[] nr = Base64Utils.decode(item.elementTextTrim("gswj_nr"));
            gswj.setGswjNr(nr);
        }
        if (!StringUtils.isBlank(item.elementTextTrim("ccxx"))) {
            try {
                gswj.setCcxx(new String(Base64Utils.decode(item.elementTextTrim("ccxx")), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (!StringUtils.isBlank(item.elementTextTrim("lr_sj"))) {
            // lr_sj and xg_sj are epoch milliseconds turned into timestamps.
            gswj.setLrSj(new Timestamp(Long.parseLong(item.elementTextTrim("lr_sj"))));
        }
        if (!StringUtils.isBlank(item.elementTextTrim("xg_sj"))) {
            gswj.setXgSj(new Timestamp(Long.parseLong(item.elementTextTrim("xg_sj"))));
        }

        if (!StringUtils.isBlank(item.elementTextTrim("sbfs_dm"))) {
            gswj.setSbfsDm(item.elementTextTrim("sbfs_dm"));
        }

        return gswj;
    }

    /**
     * A missing jfjsgz or one with no gz children leaves the rule list already stored in
     * CurrentUser untouched.
     */
    private static void setSbjfjsgz(Element rtnbody) {
        Element jfjsgz = rtnbody.element("jfjsgz");
        if (jfjsgz != null) {
            @SuppressWarnings("unchecked")
            List<Element> gzes = jfjsgz.elements("gz");
            if (gzes != null && !gzes.isEmpty()) {
                List<Map<String, String>> gzlist = new ArrayList<Map<String, String>>();
                for (Element gze : gzes) {
                    Map<String, String> map = new HashMap<String, String>();
                    // sbgljg_dm is stored under the key gljgdm in each rule map.
                    map.put("gljgdm", gze.elementText("sbgljg_dm"));
                    map.put("csz", gze.elementText("csz"));
                    gzlist.add(map);
                }
                CurrentUser.setSbjfjsgzList(gzlist);
            }
        }
    }

}
