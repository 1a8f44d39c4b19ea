/*
 * Queries a remote service for personal income tax declaration data and turns each reply into
 * model objects; one query also merges its results into the local database. Every call loads a
 * template request from GrsdsConst.WEBSERVICE_XMLFILEPATH, places a task fragment under
 * /tirippackage/businesscontent, sends it through PubWebServiceImpl, and checks rtncode. On
 * success it Base64-decodes, gunzips and UTF-8-decodes the body, then reads the root's child
 * elements with dom4j. The static block builds two code-to-name maps used by the special-industry
 * detail parser. Callers must set GrsdsCurrentUser first, since several requests read djxh, tdhy
 * or nsrsbh from it.
 */
package com.mitetia.grsds.modules.webservice;

import com.mitetia.grsds.common.GrsdsConst;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.PubWebServiceImpl;
import com.mitetia.grsds.common.VtdXmlOperateUtil;
import com.mitetia.grsds.db.dao.gsjs.GsjsDAO;
import com.mitetia.grsds.db.model.GSCxtjSbSbzt;
import com.mitetia.grsds.db.model.GrsdsZsxmpmzmDm;
import com.mitetia.grsds.db.model.GsCxkMxclqk;
import com.mitetia.grsds.db.model.Jmsxx;
import com.mitetia.grsds.db.model.NfSbzsGssbhzjl;
import com.mitetia.grsds.db.model.SbKjgrsdsbgb;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.modules.gsjs.jsvo.JmfbmxVO;
import com.mitetia.grsds.ui.sbxx.GrsdsUtil;
import com.mitetia.grsds.ui.tdhyndsb.TdhyVO;
import com.mitetia.grsds.util.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.GZipUtils;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * <p>
 * 功能描述:个人所得税纯小客缴税调用接口工具类
 * </p>
 */
public class GrsdscxkSjtbUtil {
    private static Logger log = Logger.getLogger(GrsdscxkSjtbUtil.class);
    //证件类型
    private static Map<String, String> sfzjlxDMtoMC = new HashMap<String, String>();
    //所得项目品目注明
    private static Map<String, String> sdxmDMtoMC;
    
    static {
        //加载证件类型代码到map
        if(GrsdsUtil.GnsfzjlxVector == null){
            // The vector is loaded only when it is still null. Both loops below then iterate
            // GnsfzjlxVector and GwsfzjlxVector, so both must be non-null by this point, or class
            // initialisation throws and the class cannot be used.
            GrsdsUtil.loadSfzjlx();
        }
        // Each vector element is a small map, and all of its entries are copied. The Gw vector is
        // copied after the Gn vector, so a code present in both ends up with the Gw name.
        for(Map<String, String> map : GrsdsUtil.GnsfzjlxVector){
            for(String key : map.keySet()){
                sfzjlxDMtoMC.put(key, map.get(key));
            }
        }
        for(Map<String, String> map : GrsdsUtil.GwsfzjlxVector){
            for(String key : map.keySet()){
                sfzjlxDMtoMC.put(key, map.get(key));
            }
        }
        
        //加载所得项目品目注明到map
        sdxmDMtoMC = new HashMap<String, String>();
        // The DAO runs once, at class load, so the map does not see later changes to the table.
        // Each key joins zspmdm and sdxmdm with a bar; for example, zspmdm 101 and sdxmdm 0101
        // give the key "101|0101".
        List<GrsdsZsxmpmzmDm> sdxmpmzmList =  GsjsDAO.queryGrsdsZsxmpmzmDm();
        for(int i=0; i < sdxmpmzmList.size(); i++){
            GrsdsZsxmpmzmDm dm = sdxmpmzmList.get(i);
            // String.valueOf turns a null zspmdm into the text "null" in the key.
            // parseTdhySbmxResult builds its lookup key the same way, so the two keys match.
            String key = new StringBuilder(String.valueOf(dm.getZspmdm())).append("|").append(dm.getSdxmdm()).toString();
            String value = dm.getSdxmmc();
            
            // Rows whose xybz is "N" are left out, and a null xybz throws here during class
            // initialisation. Only the two item names checked below are stored, so a lookup for
            // any other item returns null.
            if(!dm.getXybz().equals("N")){
                if("外籍人员正常工资薪金".equals(value) || "正常工资薪金".equals(value)){
                    sdxmDMtoMC.put(key, value);
                }
            }
        }
    }
    
    /**
     * 解析xml文本,不允许DOCTYPE声明以防止外部实体注入
     * @param text
     * @return
     * @throws DocumentException
     */
    private static Document parseXml(String text) throws DocumentException {
        // A new reader is created for each call, so the feature setting below applies only to this
        // parse.
        SAXReader reader = new SAXReader();
        try {
            // If the parser does not recognise this feature, setFeature throws SAXException.
            // Parsing then goes on with the parser's default settings and only a warning is
            // logged. When the feature is on, a body containing a DOCTYPE fails with
            // DocumentException, which every caller catches.
            reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (SAXException e) {
            log.warn("xml parser does not support disabling DOCTYPE", e);
        }
        // Reading from a StringReader means the text is already decoded, so any encoding named in
        // the XML prolog does not change how the characters are read.
        return reader.read(new StringReader(text));
    }
    
    /**
     * 查询申报状态的接口
     * 
     * @param skssqq
     * @param skssqz
     * @param sbrqq
     * @param sbrqz
     * @return
     */
    public static List<GSCxtjSbSbzt> tbGscxkSbzt(String skssqq,String skssqz,
            String sbrqq,String sbrqz) {
        // The list starts empty rather than null. A failed call, a non-success code or any
        // exception therefore gives the caller an empty list, unlike the other public query
        // methods here, which return null.
        List<GSCxtjSbSbzt> list = new ArrayList<GSCxtjSbSbzt>();
        PubWebServiceImpl impl = null;
        try {
            // Every query in this class uses the same service name and the same "CX" argument.
            // Only the task fragment differs.
            impl = new PubWebServiceImpl("GrsdsCxkService","CX");
            // The template is read from disk on every call, so edits to that file take effect
            // without a restart.
            String reqxml = FileUtil.fileToString(GrsdsConst.WEBSERVICE_XMLFILEPATH,"UTF-8");
            
            StringBuffer sb = new StringBuffer();
            sb.append("<tasktype>tbSbzt</tasktype>");
            // djxh comes from the current user, which must already be set. Null date arguments
            // become empty elements because of trimToEmpty.
            sb.append("<djxh>").append(GrsdsCurrentUser.getDjxh()).append("</djxh>");
            sb.append("<skssqq>").append(StringUtils.trimToEmpty(skssqq)).append("</skssqq>");
            sb.append("<skssqz>").append(StringUtils.trimToEmpty(skssqz)).append("</skssqz>");
            sb.append("<sbrqq>").append(StringUtils.trimToEmpty(sbrqq)).append("</sbrqq>");
            sb.append("<sbrqz>").append(StringUtils.trimToEmpty(sbrqz)).append("</sbrqz>");
            
            // The fragment is placed under the businesscontent path of the template. The template
            // must contain that path for the task to reach the service.
            reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, sb.toString(),
                    "/tirippackage/businesscontent");
            impl.setRequestXml(reqxml);         
            impl.processRequest();
            String result = impl.getResult();
			
            //处理返回的xml
            String returncode = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/rtncode");
            String returnmessage = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/returnmessage");
            String body = (String)VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/body");
            
            // Only return code "00000000" counts as success. The body is Base64 text of gzip data
            // and is turned back into a String as UTF-8 text.
            if(returncode.equals("00000000")){ //接口调用成功
            	log.info("返回报文:=================");
            	body = new String(GZipUtils.decompress((new Base64().decode(body.getBytes("UTF-8")))), "UTF-8");
            	log.info(body);
            	// The list is replaced only on success, so the empty list from the start is what
            	// is returned in every other case.
            	list = parseResult(body);
            }

        } catch (Exception e) {
            // Exceptions are printed, not rethrown. These include a NumberFormatException that
            // escapes parseResult, which drops every row parsed so far.
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 解析申报状态xml数据到数据库实体
     * @param body
     * @return
     */
    private static List<GSCxtjSbSbzt> parseResult(String body) {
    	// The result holds one GSCxtjSbSbzt for each direct child of the root named sbzt. Deeper
    	// sbzt elements are ignored.
    	List<GSCxtjSbSbzt> list = new ArrayList<GSCxtjSbSbzt>();
        try {
			Document doc = parseXml(body);
			List<Element> sbzts = doc.getRootElement().elements("sbzt");
			if(sbzts==null||sbzts.isEmpty()){
				return list;
			}
			for(Element el: sbzts){
				GSCxtjSbSbzt zt = new GSCxtjSbSbzt();
				// dom4j's elementText returns null for a missing child, and trimToEmpty turns that
				// into "". An absent text field is therefore stored as an empty string, never
				// null.
				zt.setBtfdwbh(StringUtils.trimToEmpty(el.elementText("btfdwbh")));
				zt.setCwlx_dm(StringUtils.trimToEmpty(el.elementText("cwlx_dm")));
				zt.setDjxh(StringUtils.trimToEmpty(el.elementText("djxh")));
				zt.setJylsh(StringUtils.trimToEmpty(el.elementText("jylsh")));
				zt.setJywysbh(StringUtils.trimToEmpty(el.elementText("jywysbh")));
				zt.setLrr_dm(StringUtils.trimToEmpty(el.elementText("lrr_dm")));
				// Date fields are set only when their text is non-blank, so a blank or missing
				// date leaves the field unset. The timestamps use a pattern with time of day,
				// while skssqq and skssqz below are date-only.
				if(StringUtils.isNotBlank(StringUtils.trimToEmpty(el.elementText("lrrq")))){
					zt.setLrrq(DateUtil.toDate(el.elementText("lrrq"),"yyyy-MM-dd HH:mm:ss"));
				}
				zt.setNsrlx_dm(StringUtils.trimToEmpty(el.elementText("nsrlx_dm")));
				zt.setSbfs_dm(StringUtils.trimToEmpty(el.elementText("sbfs_dm")));
				zt.setSblx_dm(StringUtils.trimToEmpty(el.elementText("sblx_dm")));
				if(StringUtils.isNotBlank(StringUtils.trimToEmpty(el.elementText("sbrq_1")))){
					zt.setSbrq_1(DateUtil.toDate(el.elementText("sbrq_1"),"yyyy-MM-dd HH:mm:ss"));
				}
				zt.setSbxh(StringUtils.trimToEmpty(el.elementText("sbxh")));
				zt.setSbztms(StringUtils.trimToEmpty(el.elementText("sbztms")));
				// Blank amounts become 0. Non-numeric text throws NumberFormatException, which the
				// DocumentException catch below does not handle, so it reaches tbGscxkSbzt and the
				// whole reply is dropped.
				zt.setSe(getStrToDouble(el.elementText("se")));
				zt.setSjgsdq(StringUtils.trimToEmpty(el.elementText("sjgsdq")));
				zt.setSwjg_dm(StringUtils.trimToEmpty(el.elementText("swjg_dm")));
				zt.setXgr_dm(StringUtils.trimToEmpty(el.elementText("xgr_dm")));
				if(StringUtils.isNotBlank(StringUtils.trimToEmpty(el.elementText("xgrq")))){
					zt.setXgrq(DateUtil.toDate(el.elementText("xgrq"),"yyyy-MM-dd HH:mm:ss"));
				}
				if(StringUtils.isNotBlank(StringUtils.trimToEmpty(el.elementText("skssqq")))){
					zt.setSkssqq(DateUtil.toDate(el.elementText("skssqq"),"yyyy-MM-dd"));
				}
				if(StringUtils.isNotBlank(StringUtils.trimToEmpty(el.elementText("skssqz")))){
					zt.setSkssqz(DateUtil.toDate(el.elementText("skssqz"),"yyyy-MM-dd"));
				}
				zt.setYkse_1(getStrToDouble(el.elementText("ykse_1")));
				zt.setYrkse_1(getStrToDouble(el.elementText("yrkse_1")));
				zt.setYzpzxh(StringUtils.trimToEmpty(el.elementText("yzpzxh")));
				zt.setYzpzzl_dm(StringUtils.trimToEmpty(el.elementText("yzpzzl_dm")));
				list.add(zt);
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
        
        return list;
    }
    
	
    /**
     * 调用查询本单位扣缴个人所得税申报汇总接口
     * 
     * @param skssqq
     * @param skssqz
     * @return
     */
	public static List<SbKjgrsdsbgb> tbGscxkKjgrsdsbgb(String skssqq, String skssqz) {
		// The list stays null when the code is not success or an exception occurs before parsing.
		// If mergeLocal throws after parsing, the parsed list has already been assigned and is
		// still returned.
		List<SbKjgrsdsbgb> list = null;
        try {
        	PubWebServiceImpl impl = new PubWebServiceImpl("GrsdsCxkService","CX");
        	String reqxml = FileUtil.fileToString(GrsdsConst.WEBSERVICE_XMLFILEPATH,"UTF-8");
        	
        	StringBuffer sb = new StringBuffer();
        	sb.append("<tasktype>tbGscxkKjgrsdsbgb</tasktype>");
        	// isTdhy is written as the text true or false. The same flag later picks the nsqj
        	// format in mergeLocal.
        	sb.append("<tdhy>").append(GrsdsCurrentUser.isTdhy()).append("</tdhy>");
        	sb.append("<djxh>").append(GrsdsCurrentUser.getDjxh()).append("</djxh>");
        	sb.append("<skssqq>").append(StringUtils.trimToEmpty(skssqq)).append("</skssqq>");
        	sb.append("<skssqz>").append(StringUtils.trimToEmpty(skssqz)).append("</skssqz>");
        	
        	reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, sb.toString(), "/tirippackage/businesscontent");
        	impl.setRequestXml(reqxml);
        	impl.processRequest();
        	
        	//处理返回的xml
        	String result = impl.getResult();
        	String returncode = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/rtncode");
            String returnmessage = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/returnmessage");
            String body = (String)VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/body");
        	if(returncode.equals("00000000")){ //接口调用成功
        		log.info("返回报文:=================");
        		body = new String(GZipUtils.decompress((new Base64().decode(body.getBytes("UTF-8")))), "UTF-8");
        		log.info(body);
        		// mergeLocal changes the same objects in place by setting nsrsbh, nsqj and the
        		// string date fields. The returned list therefore carries those values.
        		// mergeLocal's boolean result is ignored.
        		list = parseBgbResult(body);
        		//将获取的数据合并到本地数据库
        		mergeLocal(list);
        	}
        } catch(Exception e) {
        	e.printStackTrace();
        }
        
        return list;
	}
	
	/**
	 * 解析扣缴个人所得税报告表xml到数据库实体
	 * @param body
	 * @return
	 */
	private static List<SbKjgrsdsbgb> parseBgbResult(String body) {
		// The result holds one SbKjgrsdsbgb for each root child named bgb, in document order.
		List<SbKjgrsdsbgb> list = new ArrayList<SbKjgrsdsbgb>();
        try {
			Document doc = parseXml(body);
			List<Element> sbzts = doc.getRootElement().elements("bgb");
			if(sbzts==null||sbzts.isEmpty()){
				return list;
			}
			for(Element el: sbzts){
				SbKjgrsdsbgb zt = new SbKjgrsdsbgb();
				zt.setYzpzxh(StringUtils.trimToEmpty(el.elementText("yzpzxh")));
				// Blank counts become 0. Other text goes to Long.parseLong as it is, without
				// trimming, so it must be a plain integer. Otherwise NumberFormatException escapes
				// to tbGscxkKjgrsdsbgb, which then returns null.
				zt.setSbrs(StringUtils.isBlank(el.elementText("sbrs")) ? 0 :Long.parseLong(el.elementText("sbrs")));
				zt.setGnsbrs(StringUtils.isBlank(el.elementText("gnsbrs")) ? 0 :Long.parseLong(el.elementText("gnsbrs")));
				zt.setWjsbrs(StringUtils.isBlank(el.elementText("wjsbrs")) ? 0 :Long.parseLong(el.elementText("wjsbrs")));
				zt.setJylsh(StringUtils.trimToEmpty(el.elementText("jylsh")));
				zt.setSbxh(StringUtils.trimToEmpty(el.elementText("sbxh")));
				zt.setSbfs_dm(StringUtils.trimToEmpty(el.elementText("sbfs_dm")));
				zt.setSblx_dm(StringUtils.trimToEmpty(el.elementText("sblx_dm")));
				zt.setHy_dm(StringUtils.trimToEmpty(el.elementText("hy_dm")));
				zt.setDjzclx_dm(StringUtils.trimToEmpty(el.elementText("djzclx_dm")));
				zt.setKjywrdjxh(StringUtils.trimToEmpty(el.elementText("kjywrssxybz")));
				zt.setKjywrdjxh(StringUtils.trimToEmpty(el.elementText("kjywrdjxh")));
				zt.setKjywrsbh(StringUtils.trimToEmpty(el.elementText("kjywrsbh")));
				// These dates use the one-argument DateUtil.toDate, whose format is set by
				// DateUtil. sbrq_1, lrrq and xgrq further down use an explicit date-time pattern.
				if(StringUtils.isNotBlank(StringUtils.trimToEmpty(el.elementText("sksssqq")))){
					zt.setSksssqq(DateUtil.toDate(el.elementText("sksssqq")));
				}
				if(StringUtils.isNotBlank(StringUtils.trimToEmpty(el.elementText("sksssqz")))){
					zt.setSksssqz(DateUtil.toDate(el.elementText("sksssqz")));
				}
				if(StringUtils.isNotBlank(StringUtils.trimToEmpty(el.elementText("tbrq_1")))){
					zt.setTbrq_1(DateUtil.toDate(el.elementText("tbrq_1")));
				}
				zt.setFddbrxm(StringUtils.trimToEmpty(el.elementText("fddbrxm")));
				zt.setSlswjg_dm(StringUtils.trimToEmpty(el.elementText("slswjg_dm")));
				zt.setSlr_dm(StringUtils.trimToEmpty(el.elementText("slr_dm")));
				zt.setJbrxm(StringUtils.trimToEmpty(el.elementText("jbrxm")));
				zt.setDljgmc(StringUtils.trimToEmpty(el.elementText("dljgmc")));
				zt.setDljbrzyzjhm(StringUtils.trimToEmpty(el.elementText("dljbrzyzjhm")));
				if(StringUtils.isNotBlank(StringUtils.trimToEmpty(el.elementText("dlsbrq")))){
					zt.setDlsbrq(DateUtil.toDate(el.elementText("dlsbrq")));
				}
				if(StringUtils.isNotBlank(StringUtils.trimToEmpty(el.elementText("slrq")))){
					zt.setSlrq(DateUtil.toDate(el.elementText("slrq")));
				}
				// Amounts go through getStrToDouble, so blank means 0 and non-numeric text throws.
				zt.setSre(getStrToDouble(el.elementText("sre")));
				zt.setYnssde(getStrToDouble(el.elementText("ynssde")));
				zt.setYnse(getStrToDouble(el.elementText("ynse")));
				zt.setJmse(getStrToDouble(el.elementText("jmse")));
				zt.setYbtse(getStrToDouble(el.elementText("ybtse")));
				zt.setZgswskfj_dm(StringUtils.trimToEmpty(el.elementText("zgswskfj_dm")));
				zt.setSsgly_dm(StringUtils.trimToEmpty(el.elementText("ssgly_dm")));
				zt.setYxbz(StringUtils.trimToEmpty(el.elementText("yxbz")));
				if(StringUtils.isNotBlank(StringUtils.trimToEmpty(el.elementText("sbrq_1")))){
					zt.setSbrq_1(DateUtil.toDate(el.elementText("sbrq_1"),"yyyy-MM-dd HH:mm:ss"));
				}
				if(StringUtils.isNotBlank(StringUtils.trimToEmpty(el.elementText("lrrq")))){
					zt.setLrrq(DateUtil.toDate(el.elementText("lrrq"),"yyyy-MM-dd HH:mm:ss"));
				}
				if(StringUtils.isNotBlank(StringUtils.trimToEmpty(el.elementText("xgrq")))){
					zt.setXgrq(DateUtil.toDate(el.elementText("xgrq"),"yyyy-MM-dd HH:mm:ss"));
				}
				zt.setLrr_dm(StringUtils.trimToEmpty(el.elementText("lrr_dm")));
				zt.setXgr_dm(StringUtils.trimToEmpty(el.elementText("xgr_dm")));
				zt.setSjgsdq(StringUtils.trimToEmpty(el.elementText("sjgsdq")));
				zt.setYkwk(StringUtils.trimToEmpty(el.elementText("ykwk")));

				list.add(zt);
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		
        return list;
    }
    
    /**
     * 将接口查询到的数据合并到本地数据库表
     * @param bgbs
     */
    private static boolean mergeLocal(List<SbKjgrsdsbgb> bgbs){
    	// A null or empty input counts as merged and leaves the database untouched.
    	if(bgbs == null || bgbs.isEmpty()){
    		log.info("bgbs 为空,不需要更新本地记录!");
    		return true;
    	}
    	
    	// merge stays false only when every returned row matched a local record, even if some of
    	// those records were replaced.
    	boolean merge = false;//是否合并了本地数据库记录
    	//取所有需要查找的应征凭证序号
    	List<String> yzpzxhs = new ArrayList<String>();
    	//得到应征凭证序号与接口返回数据 一对一的对应关系
    	Map<String, SbKjgrsdsbgb> bgbMap = new HashMap<String, SbKjgrsdsbgb>();
    	for(SbKjgrsdsbgb bgb : bgbs){
    		// nsqj is the year alone for tdhy users and year followed by month otherwise. A period
    		// starting in March of a year gives the four-digit year, or that year followed by
    		// "03".
    		bgb.setNsrsbh(GrsdsCurrentUser.getNsrsbh());
    		if(GrsdsCurrentUser.isTdhy()){
    			bgb.setNsqj(DateUtil.format(bgb.getSksssqq(), "yyyy"));
    		}else{
    			bgb.setNsqj(DateUtil.format(bgb.getSksssqq(), "yyyyMM"));
    		}
    		bgb.setSksssqqstr(DateUtil.format(bgb.getSksssqq()));
    		bgb.setSksssqzstr(DateUtil.format(bgb.getSksssqz()));
    		// lrrq and xgrq are stored as epoch milliseconds in text form, or "" when the date is
    		// absent.
    		bgb.setLrrqstr(bgb.getLrrq() == null ? "" : bgb.getLrrq().getTime()+"");
    		bgb.setXgrqstr(bgb.getXgrq() == null ? "" : bgb.getXgrq().getTime()+"");
    		// If two rows share a yzpzxh, the map keeps only the last one while the list keeps
    		// both. The insert-all branch below inserts both; the matching branch handles only the
    		// map's copy.
    		yzpzxhs.add(bgb.getYzpzxh());
    		bgbMap.put(bgb.getYzpzxh(), bgb);
    	}
    	//按本地查询,得到本地需要修改的记录list
    	List<NfSbzsGssbhzjl> jls = GsjsDAO.queryHzjlByYzpzxh(yzpzxhs);
    	// When no local record exists, every row in bgbs is inserted, duplicates included, and the
    	// method returns true.
    	if(jls == null || jls.isEmpty()){
    		log.info("本地未找到应征凭证序号对应的记录,开始插入全部数据.");
    		for(SbKjgrsdsbgb bgb : bgbs){
    			GsjsDAO.insertNfSbzsGssbhzjlByBgb(bgb);//插入
    		}
			merge = true;//已合并本地数据库
			return merge;
    	}else{
    		for(NfSbzsGssbhzjl jl : jls){
    			//找到本地记录,比较删除
    			if(bgbMap.containsKey(jl.getZgsbxh())){
    				// A local record that already has a dzsphm is kept as it is, and the server
    				// row is discarded.
    				if(StringUtils.isBlank(StringUtils.trimToEmpty(jl.getDzsphm()))){//电子税票号码为空时才用服务器数据替换
    					List<NfSbzsGssbhzjl> temp = new ArrayList<NfSbzsGssbhzjl>();
    					temp.add(jl);
    					// The old record is deleted before the server row is inserted, so the two
    					// never exist side by side. deleteHzMxjls takes a list, hence the
    					// single-element wrapper.
    					GsjsDAO.deleteHzMxjls(temp);//先删除本地数据
    					GsjsDAO.insertNfSbzsGssbhzjlByBgb( bgbMap.get(jl.getZgsbxh()));//插入服务器数据
    				}
    				// The key is removed whether or not a replacement happened, so matched rows
    				// are never inserted again below. A second local record with the same zgsbxh
    				// is then not replaced.
    				bgbMap.remove(jl.getZgsbxh());
    			}
    		}
    		
    		if(bgbMap==null || bgbMap.isEmpty()){
    			return merge;
    		}
    		
    		//余下的是本地库原来没有的记录，直接插入
    		log.info("开始插入数据 "+bgbMap.size()+" 条!");
    		// Only the rows left in the map, those with no local match, are inserted here. Then
    		// merge becomes true.
    		Iterator<Map.Entry<String, SbKjgrsdsbgb>> it = bgbMap.entrySet().iterator();
			while(it.hasNext()){
				Map.Entry<String, SbKjgrsdsbgb> en = it.next();
				GsjsDAO.insertNfSbzsGssbhzjlByBgb(en.getValue());
			}
			merge = true;//已合并本地数据库
    	}

    	return merge;
    }
    
    /**
     * 根据交易流水号查询申报明细接口
     * @param yzpzxh
     * @param jylsh
     * @return
     */
	public static List<GSmxjsVO> tbGscxkSbmx(String yzpzxh, String jylsh){
		// Returns null on failure, on a non-success code, or when no local summary record exists
		// for yzpzxh.
		List<GSmxjsVO> list = null;
        try {
        	PubWebServiceImpl impl = new PubWebServiceImpl("GrsdsCxkService","CX");
        	String reqxml = FileUtil.fileToString(GrsdsConst.WEBSERVICE_XMLFILEPATH,"UTF-8");
        	
        	StringBuffer sb = new StringBuffer();
        	sb.append("<tasktype>tbSbmx</tasktype>");
        	// This uses the same tbSbmx task as tbGscxTdhykSbmx but sends tdhy false, so the two
        	// methods ask for different detail layouts.
        	sb.append("<tdhy>false</tdhy>");
        	// jylsh is appended without trimming. A null value becomes the text "null" through
        	// StringBuffer.append.
        	sb.append("<jylsh>").append(jylsh).append("</jylsh>");
        	reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, sb.toString(), "/tirippackage/businesscontent");
        	impl.setRequestXml(reqxml);
        	log.info("调用局端接口查询开始");
        	impl.processRequest();
        	log.info("调用局端接口查询结束");
        	//处理返回的xml
        	String result = impl.getResult();
        	String returncode = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/rtncode");
            String returnmessage = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/returnmessage");
            String body = (String)VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/body");
        	if(returncode.equals("00000000")){ //接口调用成功
        		body = new String(GZipUtils.decompress((new Base64().decode(body.getBytes("UTF-8")))), "UTF-8");
        		// The yzpzxh is not sent to the service. It is used only to find the local summary
        		// record whose xh goes onto each detail.
        		list = parseSbmxResultWithYzpzxh(yzpzxh, body);
        	}
        } catch(Exception e) {
        	e.printStackTrace();
        }
        
        return list;
	}
	
    /**
     * 根据交易流水号查询申报的减免附表明细，每条明细记上该申报的主表申报序号zgsbxh
     */
	public static List<JmfbmxVO> tbGscxkJmmx(String zgsbxh, String jylsh){
		// Returns null when the call fails or the code is not success. Returns an empty list when
		// the call succeeds but the body has no jmmx elements.
		List<JmfbmxVO> list = null;
        try {
        	// cxkRequest returns null on a non-success code. Its other exceptions land in the
        	// catch below.
        	String body = cxkRequest("<tasktype>tbJmmx</tasktype><jylsh>" + jylsh + "</jylsh>");
        	if(body != null){
        		list = new ArrayList<JmfbmxVO>();
        		List<Element> jmmxs = parseXml(body).getRootElement().elements("jmmx");
        		for(Element el : jmmxs){
        			JmfbmxVO vo = new JmfbmxVO();
        			// Every record is stamped with the caller's zgsbxh, since the reply itself
        			// does not supply it here.
        			vo.setZgsbxh(zgsbxh);
        			// elementTextTrim returns null for a missing child, so absent fields stay null
        			// rather than "".
        			vo.setBgry(el.elementTextTrim("bgry"));
        			vo.setXm(el.elementTextTrim("xm"));
        			vo.setZjlxDm(el.elementTextTrim("zjlxDm"));
        			// Name lookups are skipped when a GrsdsUtil map is null. The code is still
        			// stored and only the name stays null.
        			vo.setZjlx(GrsdsUtil.sfzjlxMap == null ? null : GrsdsUtil.sfzjlxMap.get(vo.getZjlxDm()));
        			vo.setZjhm(el.elementTextTrim("zjhm"));
        			vo.setJmsxDm(el.elementTextTrim("jmsxDm"));
        			vo.setJmxzDm(el.elementTextTrim("jmxzDm"));
        			vo.setSdlxDm(el.elementTextTrim("sdlxDm"));
        			vo.setSdlx(GrsdsUtil.zspmMap == null ? null : GrsdsUtil.zspmMap.get(vo.getSdlxDm()));
        			vo.setXdgjjdqDm(el.elementTextTrim("xdgjjdqDm"));
        			vo.setXdgjjdq(GrsdsUtil.gjdqMap == null ? null : GrsdsUtil.gjdqMap.get(vo.getXdgjjdqDm()));
        			vo.setSsxdmcjtk(el.elementTextTrim("ssxdmcjtk"));
        			vo.setJmse(NumberUtils.toDouble(el.elementTextTrim("jmse")));
        			list.add(vo);
        		}
        	}
        } catch(Exception e) {
        	e.printStackTrace();
        }
        return list;
	}

    /**
     * 查询减免事项对应的减免性质
     */
	public static List<Jmsxx> tbJmsxx(){
		// The request sends only the task type, with no user or period, so the reply does not
		// depend on GrsdsCurrentUser.
		List<Jmsxx> list = null;
        try {
        	String body = cxkRequest("<tasktype>tbJmsxx</tasktype>");
        	if(body != null){
        		list = new ArrayList<Jmsxx>();
        		// Each jmsxx element becomes one Jmsxx. Missing children give null fields through
        		// elementTextTrim.
        		List<Element> jmsxxs = parseXml(body).getRootElement().elements("jmsxx");
        		for(Element el : jmsxxs){
        			Jmsxx jmsxx = new Jmsxx();
        			jmsxx.setSwsxDm(el.elementTextTrim("swsxDm"));
        			jmsxx.setJmxzDm(el.elementTextTrim("jmxzDm"));
        			jmsxx.setJmxzMc(el.elementTextTrim("jmxzMc"));
        			list.add(jmsxx);
        		}
        	}
        } catch(Exception e) {
        	e.printStackTrace();
        }
        return list;
	}

	/**
	 * 调用查询库接口，返回解压后的返回数据；调用不成功时返回null
	 */
	private static String cxkRequest(String content) throws Exception {
		// The steps match the inline requests in the other methods. Exceptions are not caught here
		// but passed to the caller.
		PubWebServiceImpl impl = new PubWebServiceImpl("GrsdsCxkService","CX");
		String reqxml = FileUtil.fileToString(GrsdsConst.WEBSERVICE_XMLFILEPATH,"UTF-8");
		reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, content, "/tirippackage/businesscontent");
		impl.setRequestXml(reqxml);
		impl.processRequest();
		String result = impl.getResult();
		String returncode = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/rtncode");
		// Comparing from the constant side means a null rtncode also returns null instead of
		// throwing.
		if(!"00000000".equals(returncode)){
			return null;
		}
		String body = (String)VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/body");
		// Base64 decoding comes first, then gunzip, then UTF-8 decoding. Changing the order would
		// break the body.
		return new String(GZipUtils.decompress(new Base64().decode(body.getBytes("UTF-8"))), "UTF-8");
	}

    /**
     * 根据交易流水号查询特定行业申报明细接口
     * @param yzpzxh
     * @param jylsh
     * @return
     */
	public static List<TdhyVO> tbGscxTdhykSbmx(String yzpzxh, String jylsh){
		// Returns null on failure or a non-success code. The tdhy flag below is fixed to true.
		List<TdhyVO> list = null;
        try {
        	PubWebServiceImpl impl = new PubWebServiceImpl("GrsdsCxkService","CX");
        	String reqxml = FileUtil.fileToString(GrsdsConst.WEBSERVICE_XMLFILEPATH,"UTF-8");
        	
        	StringBuffer sb = new StringBuffer();
        	sb.append("<tasktype>tbSbmx</tasktype>");
        	sb.append("<tdhy>true</tdhy>");
        	sb.append("<jylsh>").append(jylsh).append("</jylsh>");
        	reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, sb.toString(), "/tirippackage/businesscontent");
        	impl.setRequestXml(reqxml);
        	log.info("调用局端接口查询开始");
        	impl.processRequest();
        	log.info("调用局端接口查询结束");
        	//处理返回的xml
        	String result = impl.getResult();
        	String returncode = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/rtncode");
            String body = (String)VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/body");
        	if(returncode.equals("00000000")){ //接口调用成功
        		body = new String(GZipUtils.decompress((new Base64().decode(body.getBytes("UTF-8")))), "UTF-8");
        		// Any NullPointerException or NumberFormatException from this parser reaches the
        		// catch below, leaving list null.
        		list = parseTdhySbmxResult(body); //解析获取到的xml明细数据
        	}
        } catch(Exception e) {
        	e.printStackTrace();
        }
        
        return list;
	}
	
    /**
     * 根据税款所属期查询申报明细接口
     * @param skssqq
     * @param skssqz
     * @return
     */
	public static List<GSmxjsVO> tbGscxkSbmxBySkssq(String skssqq, String skssqz){
		// Returns null on failure or a non-success code. Otherwise each detail has names filled in
		// by parseSbmxResult.
		List<GSmxjsVO> list = null;
        try {
        	PubWebServiceImpl impl = new PubWebServiceImpl("GrsdsCxkService","CX");
        	String reqxml = FileUtil.fileToString(GrsdsConst.WEBSERVICE_XMLFILEPATH,"UTF-8");
        	
        	StringBuffer sb = new StringBuffer();
        	sb.append("<tasktype>tbSbmxWithDjxhSsq</tasktype>");
        	// The period bounds are appended without trimming, and null values become the text
        	// "null". djxh comes from the current user.
        	sb.append("<skssqq>").append(skssqq).append("</skssqq>");
        	sb.append("<skssqz>").append(skssqz).append("</skssqz>");
        	sb.append("<djxh>").append(GrsdsCurrentUser.getDjxh()).append("</djxh>");
        	
        	reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, sb.toString(), "/tirippackage/businesscontent");
        	impl.setRequestXml(reqxml);
        	impl.processRequest();
        	
        	//处理返回的xml
        	String result = impl.getResult();
        	String returncode = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/rtncode");
            String returnmessage = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/returnmessage");
            String body = (String)VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/body");
        	if(returncode.equals("00000000")){ //接口调用成功
        		body = new String(GZipUtils.decompress((new Base64().decode(body.getBytes("UTF-8")))), "UTF-8");
        		list = parseSbmxResult(body);
        	}
        } catch(Exception e) {
        	e.printStackTrace();
        }
        
        return list;
	}
    
    
    /**
     * 解析申报明细接口返回数据xml (纯小版)
     * @param yzpzxh
     * @param body
     * @return
     */
	private static List<GSmxjsVO> parseSbmxResultWithYzpzxh(String yzpzxh,
			String body) {
		// An empty list means the body had no sbmx elements. A null result means no local summary
		// record exists for yzpzxh.
		List<GSmxjsVO> list = new ArrayList<GSmxjsVO>();
		
		List<String> yzpzxhs = new ArrayList<String>();
		yzpzxhs.add(yzpzxh);
		// The local lookup runs before the body is parsed, so with no local record the body is
		// never read.
		List<NfSbzsGssbhzjl> jls = GsjsDAO.queryHzjlByYzpzxh(yzpzxhs);
		long hzxh = 0; //汇总序号
		if(jls == null || jls.isEmpty()){			
			return null;
		}else{
			// Only the first record's xh is used, so with several matches the DAO's result order
			// decides the hzxh.
			hzxh = jls.get(0).getXh();
		}
		
        try {
			Document doc = parseXml(body);
			List<Element> sbzts = doc.getRootElement().elements("sbmx");
			if(sbzts==null||sbzts.isEmpty()){
				return list;
			}
			for(Element el: sbzts){
				// Unlike parseSbmxResult, no code names are filled in and jsjg keeps the bz text.
				GSmxjsVO zt = getVoByElment(el);
				zt.setHzxh(hzxh);
				list.add(zt);
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
        
        return list;
    }
	
	/**
	 * 解析申报明细接口返回数据xml (特定行业版)
	 * @param body
	 * @return
	 */
	private static List<TdhyVO> parseTdhySbmxResult(String body) {
		// Each sbmx child of the root becomes one TdhyVO. Every listed child element must be
		// present and numeric where parsed.
		List<TdhyVO> list = new ArrayList<TdhyVO>();
        try {
			Document doc = parseXml(body);
			List<Element> sbzts = doc.getRootElement().elements("sbmx");
			if(sbzts==null||sbzts.isEmpty()){
				return list;
			}
			for(Element el: sbzts){
				TdhyVO zt = new TdhyVO();
				// element(...) returns null for a missing child, so getText throws
				// NullPointerException. That exception, like a NumberFormatException from the
				// parse calls, is not caught here.
				zt.setXh(Long.parseLong(el.element("mxxh").getText()));
				zt.setXm(el.element("xm").getText());
				zt.setZzlxdm(el.element("sfzjlx_dm").getText());
				// The name comes from the static map built at class load, not from GrsdsUtil's
				// maps.
				zt.setZzlxmc(sfzjlxDMtoMC.get(zt.getZzlxdm()));
				zt.setZzhm(el.element("sfzjhm").getText());
				zt.setSdxmdm(el.element("grsdssdxm_dm").getText());
				zt.setZspmDm(el.element("zspm_dm").getText());
				// The key is built the same way as in the static block. Only the two item names
				// kept there resolve, and others give null.
				zt.setSdxmmc(sdxmDMtoMC.get(new StringBuilder(String.valueOf(zt.getZspmDm())).append("|").append(zt.getSdxmdm()).toString()));
				zt.setSdqjq(el.element("sdqjq").getText());
				zt.setSdqjz(el.element("sdqjz").getText());
				zt.setQnsre(Double.parseDouble(el.element("sre").getText()));
				zt.setQnmssdje(Double.parseDouble(el.element("mssdje").getText()));
				zt.setQnylbxje(Double.parseDouble(el.element("ylbxje").getText()));
				zt.setQnyilbxje(Double.parseDouble(el.element("yilbxje").getText()));
				zt.setQnsybxje(Double.parseDouble(el.element("sybxje").getText()));
				zt.setQnzfgjjje(Double.parseDouble(el.element("zfgjjje").getText()));
				zt.setQnsqkcxmqtje(Double.parseDouble(el.element("sqkcxmqtje").getText()));
				zt.setQnjcfye(Double.parseDouble(el.element("jcfye").getText()));
				zt.setZykcdjze(Double.parseDouble(el.element("zykcdjze").getText()));
				zt.setYpjynssde(Double.parseDouble(el.element("ynssde").getText()));
				zt.setSl(Double.parseDouble(el.element("sl_1").getText()));
				zt.setSskcs(Double.parseDouble(el.element("sskcs").getText()));
				// The value is computed locally as ynssde times sl minus sskcs. For example, 10000
				// × 0.2 − 1410 gives 590.
				zt.setYpjynse(zt.getYpjynssde() * zt.getSl() - zt.getSskcs());
				zt.setQnyingkjse(Double.parseDouble(el.element("yingkjse").getText()));
				zt.setJmse(Double.parseDouble(el.element("jmse").getText()));
				zt.setQnyujse(Double.parseDouble(el.element("ykjse").getText()));
				zt.setYbtse(Double.parseDouble(el.element("ybtse").getText()));
				zt.setBz(el.element("bz").getText());
				// Every parsed row is marked as calculated successfully, whatever the reply
				// contains.
				zt.setJsjg("计税成功");

				list.add(zt);
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
        
        return list;
	}

	/**
     * 解析申报明细接口返回数据xml (普通版)
     * @param body
     * @return
     */
	private static List<GSmxjsVO> parseSbmxResult(String body) {
		// Returns one GSmxjsVO per sbmx child with code names added. It does not call
		// GrsdsUtil.loadData, so the GrsdsUtil maps must already be filled.
		List<GSmxjsVO> list = new ArrayList<GSmxjsVO>();
        try {
			Document doc = parseXml(body);
			List<Element> sbzts = doc.getRootElement().elements("sbmx");
			if(sbzts==null||sbzts.isEmpty()){
				return list;
			}
			for(Element el: sbzts){
				//得到申报明细实体
				GSmxjsVO zt = getVoByElment(el);
				
				//填充数据名称
				if(StringUtils.isNotBlank(zt.getSdxmdm())){
					// sdxmdm and sdxmzmdm below are both resolved through sdxmpmzmMap.
					zt.setSdxmmc(GrsdsUtil.sdxmpmzmMap.get(zt.getSdxmdm()));
				}
				if(StringUtils.isNotBlank(zt.getSfzmlbdm())){
					zt.setSfzmlbmc(GrsdsUtil.sfzjlxMap.get(zt.getSfzmlbdm()));
				}
				if(StringUtils.isNotBlank(zt.getSdxmzmdm())){
					zt.setSdxmzmmc(GrsdsUtil.sdxmpmzmMap.get(zt.getSdxmzmdm()));
				}
				if(StringUtils.isNotBlank(zt.getFdfsdm())){
					zt.setFdfsmc(GrsdsUtil.skfdfsMap.get(zt.getFdfsdm()));
				}
				if(StringUtils.isNotBlank(zt.getSfssxdgdm())){
					// "0" maps to 否 and any other non-blank code to 是. A blank code leaves the
					// name unset.
					zt.setSfssxdgmc(zt.getSfssxdgdm().equals("0") ? "否" : "是");
				}
				if(StringUtils.isNotBlank(zt.getJnsfyjsdm())){
					zt.setJnsfyjsmc(zt.getJnsfyjsdm().equals("0") ? "否" : "是");
				}
				if(StringUtils.isNotBlank(zt.getZwdm())){
					zt.setZwmc(GrsdsUtil.zwMap.get(zt.getZwdm()));
				}
				if(StringUtils.isNotBlank(zt.getZhjzqkdm())){
					zt.setZhjzqkmc(GrsdsUtil.zwMap.get(zt.getZhjzqkdm()));
				}
				if(StringUtils.isNotBlank(zt.getGjdm())){
					zt.setGjmc(GrsdsUtil.gjdqMap.get(zt.getGjdm()));
				}
				
				//未接受，计算结果为空
				zt.setJsbj("");
				zt.setJsjg("");

				list.add(zt);
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
        
        return list;
	}

	/**
	 * 根据申报明细节点创建明细实体
	 * 
	 * @param el
	 * @return
	 */
	private static GSmxjsVO getVoByElment(Element el) {
		// Builds a detail record from one sbmx element without looking up any names. The caller
		// decides on names and on jsjg.
		GSmxjsVO zt = new GSmxjsVO();
		zt.setJylsh(StringUtils.trimToEmpty(el.elementText("jylsh")));
		zt.setMxxh(StringUtils.trimToEmpty(el.elementText("mxxh")));
		zt.setSbxh(StringUtils.trimToEmpty(el.elementText("sbxh")));
		zt.setSfmxsb(StringUtils.trimToEmpty(el.elementText("sfmxsb")));
		// The raw text is kept in sdqqStr. The parsed date feeds both a Calendar and the
		// year-month string sdqj.
		if(StringUtils.isNotBlank(el.elementText("sdqjq"))){
			Calendar ca = Calendar.getInstance();
    		ca.setTime(DateUtil.toDate(el.elementText("sdqjq")));
    		zt.setSdqq_ca(ca);
			zt.setSdqj(DateUtil.format(DateUtil.toDate(el.elementText("sdqjq")),"yyyyMM"));
			zt.setSdqqStr(el.elementText("sdqjq"));
		}
		if(StringUtils.isNotBlank(el.elementText("sdqjz"))){
			Calendar ca = Calendar.getInstance();
    		ca.setTime(DateUtil.toDate(el.elementText("sdqjz")));
    		zt.setSdqz_ca(ca);
			zt.setSdqzStr(el.elementText("sdqjz"));
		}
		// The bgry flag comes from sfbgry and drives the name split below.
		zt.setBgry(StringUtils.trimToEmpty(el.elementText("sfbgry")));
		zt.setSfzmlbdm(StringUtils.trimToEmpty(el.elementText("sfzjlx_dm")));
		zt.setSfzmhm(StringUtils.trimToEmpty(el.elementText("sfzjhm")));
		zt.setGjdm(StringUtils.trimToEmpty(el.elementText("gjdqsz_dm")));
		
		//提取中文姓名
		String zwxm =  StringUtils.trimToEmpty(el.elementText("xm"));
		//提取证件类型
		String sfzjlx = StringUtils.trimToEmpty(el.elementText("sfzjlx_dm"));
		
		// When bgry is "1", xm is the Chinese name and wjrzwmc the other name. Otherwise, for
		// sfzjlx 208 or 233, the two are swapped. For any other type, xm pairs with wjrwwmc. A
		// literal "null" in xm becomes "".
		if("1".equals(zt.getBgry())){
			zt.setZwxm("null".equals(zwxm)?"":zwxm);
			zt.setYwxm(StringUtils.trimToEmpty(el.elementText("wjrzwmc")));
		}else{
			if(sfzjlx.equals("208") || sfzjlx.equals("233")){
				zt.setZwxm(StringUtils.trimToEmpty(el.elementText("wjrzwmc")));
				zt.setYwxm("null".equals(zwxm)?"":zwxm);
			}else{
				zt.setZwxm("null".equals(zwxm)?"":zwxm);
				zt.setYwxm(StringUtils.trimToEmpty(el.elementText("wjrwwmc")));
			}
		}
		zt.setDjxh(StringUtils.trimToEmpty(el.elementText("djxh")));
		zt.setSdxmdm(StringUtils.trimToEmpty(el.elementText("grsdssdxm_dm")));
		zt.setZspmdm(StringUtils.trimToEmpty(el.elementText("zspm_dm")));
		zt.setSrze(getStrToDouble(el.elementText("sre")));
		zt.setMssre(getStrToDouble(el.elementText("mssdje")));
		zt.setJbyanglaobxje(getStrToDouble(el.elementText("ylbxje")));
	    zt.setJbyiliaobxje(getStrToDouble(el.elementText("yilbxje")));
		zt.setSybxje(getStrToDouble(el.elementText("sybxje")));
		zt.setZfgjjje(getStrToDouble(el.elementText("zfgjjje")));
		zt.setCcyzje(getStrToDouble(el.elementText("ccyzje")));
		zt.setYxkcfye(getStrToDouble(el.elementText("yxkcdfye")));
		zt.setQtje(getStrToDouble(el.elementText("qtkce")));
		zt.setHjje(getStrToDouble(el.elementText("sqkcxmhj")));
		zt.setFdjcfye(getStrToDouble(el.elementText("jcfye")));
		zt.setZykcjze(getStrToDouble(el.elementText("zykcdjze")));
		zt.setYingnssde(getStrToDouble(el.elementText("ynssde")));
		zt.setSl(getStrToDouble(el.elementText("sl_1")));
		zt.setSskcsje(getStrToDouble(el.elementText("sskcs")));
		zt.setYingnseje(getStrToDouble(el.elementText("ynse")));
		zt.setPzjmje(getStrToDouble(el.elementText("jmse")));
		zt.setYingkjse(getStrToDouble(el.elementText("yingkjse")));
		zt.setYikjse(getStrToDouble(el.elementText("ykjse")));
		zt.setBqybtseje(getStrToDouble(el.elementText("ybtse")));
		if(StringUtils.isNotBlank(el.elementText("lrrq"))){
			zt.setLrrq(DateUtil.toDate(el.elementText("lrrq")));
		}
		zt.setLrr_dm(StringUtils.trimToEmpty(el.elementText("lrr_dm")));
		if(StringUtils.isNotBlank(el.elementText("xgrq"))){
			zt.setXgrq(DateUtil.toDate(el.elementText("xgrq")));
		}
		zt.setXgr_dm(StringUtils.trimToEmpty(el.elementText("xgr_dm")));
		zt.setSjgsdq(StringUtils.trimToEmpty(el.elementText("sjgsdq")));
		// jsjg holds the bz text here. parseSbmxResult later clears it, while
		// parseSbmxResultWithYzpzxh keeps it.
		zt.setJsjg(StringUtils.trimToEmpty(el.elementText("bz")));
		zt.setSdxmzmdm(StringUtils.trimToEmpty(el.elementText("sdzm_dm")));
		if(StringUtils.isNotBlank(el.elementText("srssqq"))){
			Calendar ca = Calendar.getInstance();
    		ca.setTime(DateUtil.toDate(el.elementText("srssqq")));
    		zt.setSrssqq_ca(ca);
			zt.setSrssqq(el.elementText("srssqq"));
		}
		if(StringUtils.isNotBlank(el.elementText("srssqz"))){
			Calendar ca = Calendar.getInstance();
    		ca.setTime(DateUtil.toDate(el.elementText("srssqz")));
    		zt.setSrssqz_ca(ca);
			zt.setSrssqz(el.elementText("srssqz"));
		}
		zt.setHssreje(getStrToDouble(el.elementText("hssre")));
		// This code is not trimmed and is null when the element is missing. Callers must check
		// before looking it up.
		zt.setFdfsdm(el.elementText("skfdfs_dm"));
		zt.setGzfdbl(getStrToDouble(el.elementText("gzfdbl")));
		zt.setGzfdse(getStrToDouble(el.elementText("gzfdse")));
		zt.setSfssxdgdm(StringUtils.trimToEmpty(el.elementText("sfssxdghdq")));
		zt.setJnsfyjsdm(StringUtils.trimToEmpty(el.elementText("jnsfygdjzcs")));
		// Day counts use getStrToInt, so they must be plain integers with no surrounding spaces.
		zt.setByzhgzts(getStrToInt(el.elementText("byzhgzts")));
		zt.setYcljzcts(getStrToInt(el.elementText("ycljzcts")));
		zt.setSrjnqyzf(getStrToDouble(el.elementText("srejnqyzf")));
		zt.setSrjwqyzf(getStrToDouble(el.elementText("srejwqyzf")));
		zt.setJnhssreje(getStrToDouble(el.elementText("hssrejnqyzf")));
		zt.setJwhssreje(getStrToDouble(el.elementText("hssrejwqyzf")));
		zt.setYgyingnse(getStrToDouble(el.elementText("ygynse")));
		
		zt.setZhjzqkdm(StringUtils.trimToEmpty(el.elementText("zhjzqk_dm")));
		zt.setZwdm(StringUtils.trimToEmpty(el.elementText("zw_dm")));
		zt.setNjje(getStrToDouble(el.elementText("njkce")));
		zt.setQtje(getStrToDouble(el.elementText("qtkce")));
		zt.setBnljxqsr(getStrToDouble(el.elementText("bnljxqsr")));
		zt.setBnljynse(getStrToDouble(el.elementText("bnljynse")));
		zt.setByjwgzts(getStrToInt(el.elementText("byjwgzts")));
		
		return zt;
	}
	
	/**
     * 查询明细处理情况接口
     * 
     * @param skssqq
     * @param skssqz
     * @param sbrqq
     * @param sbrqz
     * @return
     */
	public static List<GsCxkMxclqk> tbGscxkClqk(String skssqq,String skssqz,
            String sbrqq,String sbrqz){
		// Returns null on failure or a non-success code.
		List<GsCxkMxclqk> list = null;
        try {
        	PubWebServiceImpl impl = new PubWebServiceImpl("GrsdsCxkService","CX");
        	String reqxml = FileUtil.fileToString(GrsdsConst.WEBSERVICE_XMLFILEPATH,"UTF-8");
        	
        	StringBuffer sb = new StringBuffer();
        	sb.append("<tasktype>tbGscxkMxclqk</tasktype>");
        	// djxh comes from the current user. Null date arguments become empty elements.
        	sb.append("<djxh>").append(GrsdsCurrentUser.getDjxh()).append("</djxh>");
        	sb.append("<skssqq>").append(StringUtils.trimToEmpty(skssqq)).append("</skssqq>");
        	sb.append("<skssqz>").append(StringUtils.trimToEmpty(skssqz)).append("</skssqz>");
        	sb.append("<sbrqq>").append(StringUtils.trimToEmpty(sbrqq)).append("</sbrqq>");
        	sb.append("<sbrqz>").append(StringUtils.trimToEmpty(sbrqz)).append("</sbrqz>");
        	
        	reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, sb.toString(), "/tirippackage/businesscontent");
        	impl.setRequestXml(reqxml);
        	impl.processRequest();
        	
        	//处理返回的xml
        	String result = impl.getResult();
        	String returncode = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/rtncode");
            String returnmessage = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/returnmessage");
            String body = (String)VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/body");
        	if(returncode.equals("00000000")){ //接口调用成功
        		body = new String(GZipUtils.decompress((new Base64().decode(body.getBytes("UTF-8")))), "UTF-8");
        		list = parseClqkResult(body);
        	}
        } catch(Exception e) {
        	e.printStackTrace();
        }
        
        return list;
	}
	
	/**
	 * 解析明细处理情况接口返回xml数据
	 * @param body
	 * @return
	 */
	private static List<GsCxkMxclqk> parseClqkResult(String body) {
		// Returns the rows that remain after filtering, numbered from 1 in document order.
		List<GsCxkMxclqk> list = new ArrayList<GsCxkMxclqk>();
        try {
			Document doc = parseXml(body);
			List<Element> sbzts = doc.getRootElement().elements("clqk");
			if(sbzts==null||sbzts.isEmpty()){
				return list;
			}
			int i = 1;
			for(Element el: sbzts){
				// Rows whose cwlx_dm is "9", or whose yzpzxh is blank, are skipped and do not use
				// up an id.
				if(StringUtils.trimToEmpty(el.elementText("cwlx_dm")).equals("9") ||
						 StringUtils.isBlank(StringUtils.trimToEmpty(el.elementText("yzpzxh")))){
					continue;
				}
				GsCxkMxclqk zt = new GsCxkMxclqk();
				// Ids count only kept rows. With rows A (cwlx_dm "9"), B and C, B gets "1" and C
				// gets "2".
				zt.setId(i+"");
				i++;
				zt.setDjxh(StringUtils.trimToEmpty(el.elementText("djxh")));
				zt.setJylsh(StringUtils.trimToEmpty(el.elementText("jylsh")));
				zt.setSbxh(StringUtils.trimToEmpty(el.elementText("sbxh")));
				zt.setYzpzxh(StringUtils.trimToEmpty(el.elementText("yzpzxh")));
				zt.setCwlx_dm(StringUtils.trimToEmpty(el.elementText("cwlx_dm")));
				zt.setSblx_dm(StringUtils.trimToEmpty(el.elementText("sblx_dm")));
				if(StringUtils.isNotBlank(StringUtils.trimToEmpty(el.elementText("skssqq")))){
					zt.setSkssqq(DateUtil.toDate(el.elementText("skssqq"), "yyyy-MM-dd"));
				}
				if(StringUtils.isNotBlank(StringUtils.trimToEmpty(el.elementText("skssqz")))){
					zt.setSkssqz(DateUtil.toDate(el.elementText("skssqz"), "yyyy-MM-dd"));
				}
				if(StringUtils.isNotBlank(StringUtils.trimToEmpty(el.elementText("sbrq_1")))){
					zt.setSbrq_1(DateUtil.toDate(el.elementText("sbrq_1"), "yyyy-MM-dd HH:mm:ss"));
				}
				zt.setSe(getStrToDouble(el.elementText("se")));
				zt.setJghclbz(StringUtils.trimToEmpty(el.elementText("jghclbz")));
				zt.setCwzyxx(StringUtils.trimToEmpty(el.elementText("cwzyxx")));
				zt.setCwdldm(StringUtils.trimToEmpty(el.elementText("cwdldm")));
				zt.setCwxldm(StringUtils.trimToEmpty(el.elementText("cwxldm")));
				
				//错误信息为Base64编码的压缩数据
				if(StringUtils.isNotBlank(el.elementText("cwxxyy"))){
			        String cwxxyy;
					try {
						// This path uses GZipUtils.unzip on the decoded element text, while the
						// reply body uses decompress.
						cwxxyy = new String(GZipUtils.unzip(new Base64().decode(el.elementText("cwxxyy"))), "UTF-8");
						zt.setCwxxyy(cwxxyy);
					} catch (UnsupportedEncodingException e) {
						// When decoding fails, cwxxyy is left unset rather than "", and the row is
						// still added.
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}else{
					zt.setCwxxyy("");
				}
				
				list.add(zt);
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
        
        return list;
	}
    
    /**
     * Null or blank text gives 0. Double.parseDouble ignores surrounding whitespace, but
     * non-numeric text throws NumberFormatException to the caller.
     */
    private static double getStrToDouble(String je){
    	double d = 0;
    	if(StringUtils.isNotBlank(je)){
    		d = Double.parseDouble(je);
    	}
    	return d;
    }
    
    /**
     * Null or blank text gives 0. Integer.parseInt does not trim, so text with spaces around the
     * digits throws NumberFormatException.
     */
    private static int getStrToInt(String je){
    	int d = 0;
    	if(StringUtils.isNotBlank(je)){
    		d = Integer.parseInt(je);
    	}
    	return d;
    } 
    
    /**
     * 查询个人申报明细接口
     * 
     * @param vo  个人信息
     * @return
     */
    public static List<GSmxjsVO> tbGscxkSbgrmx(GSmxjsVO vo) {
    	// Returns null on failure or a non-success code.
    	List<GSmxjsVO> list = null;
    	try {
    		PubWebServiceImpl impl = new PubWebServiceImpl("GrsdsCxkService","CX");
    		String reqxml = FileUtil.fileToString(GrsdsConst.WEBSERVICE_XMLFILEPATH,"UTF-8");
    		
    		StringBuffer sb = new StringBuffer();
    		sb.append("<tasktype>tbSbmxgr</tasktype>");
    		// The period bounds come from the vo's srssqq and srssqz but are sent as skssqq and
    		// skssqz. Null fields become the text "null".
    		sb.append("<skssqq>").append(vo.getSrssqq()).append("</skssqq>");
    		sb.append("<skssqz>").append(vo.getSrssqz()).append("</skssqz>");
    		sb.append("<sfzmlbdm>").append(vo.getSfzmlbdm()).append("</sfzmlbdm>");
    		sb.append("<sfzmhm>").append(vo.getSfzmhm()).append("</sfzmhm>");
    		sb.append("<xm>").append(vo.getXm()).append("</xm>");
    		sb.append("<zwxm>").append(vo.getZwxm()).append("</zwxm>");
    		sb.append("<ywxm>").append(vo.getYwxm()).append("</ywxm>");
    		// djxh is taken from the vo, not from the current user.
    		sb.append("<djxh>").append(vo.getDjxh()).append("</djxh>");
    		reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, sb.toString(), "/tirippackage/businesscontent");
    		impl.setRequestXml(reqxml);
    		impl.processRequest();
    		
    		//处理返回的xml
    		String result = impl.getResult();
    		String returncode = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/rtncode");
            String returnmessage = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/returnmessage");
            String body = (String)VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/body");
    		if(returncode.equals("00000000")){ //接口调用成功
    			body = new String(GZipUtils.decompress((new Base64().decode(body.getBytes("UTF-8")))), "UTF-8");
    			log.info(body);
    			list = parseSbmxgrResult(body);
    		}
    		
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return list;
    }
	
	/**
	 * Maps each sbmx child like getVoByElment and fills in names inline, and jsjg keeps the bz
	 * text. GrsdsUtil.loadData runs on every call before parsing, so the name maps are ready for
	 * the lookups.
	 */
	private static List<GSmxjsVO> parseSbmxgrResult(String body) {
		List<GSmxjsVO> list = new ArrayList<GSmxjsVO>();
	    //加载数据
	    GrsdsUtil.loadData();
	        
        try {
			Document doc = parseXml(body);
			List<Element> sbzts = doc.getRootElement().elements("sbmx");
			if(sbzts==null||sbzts.isEmpty()){
				return list;
			}
			for(Element el: sbzts){
				GSmxjsVO zt = new GSmxjsVO();
				zt.setBgry(StringUtils.trimToEmpty(el.elementText("sfbgry")));
				zt.setJylsh(StringUtils.trimToEmpty(el.elementText("jylsh")));
				zt.setMxxh(StringUtils.trimToEmpty(el.elementText("mxxh")));
				zt.setSbxh(StringUtils.trimToEmpty(el.elementText("sbxh")));
				zt.setSfmxsb(StringUtils.trimToEmpty(el.elementText("sfmxsb")));
				if(StringUtils.isNotBlank(el.elementText("sdqjq"))){
					Calendar ca = Calendar.getInstance();
					ca.setTime(DateUtil.toDate(el.elementText("sdqjq")));
					zt.setSdqq_ca(ca);
					zt.setSdqj(DateUtil.format(DateUtil.toDate(el.elementText("sdqjq")),"yyyyMM"));
					zt.setSdqqStr(el.elementText("sdqjq"));
				}
				if(StringUtils.isNotBlank(el.elementText("sdqjz"))){
					Calendar ca = Calendar.getInstance();
					ca.setTime(DateUtil.toDate(el.elementText("sdqjz")));
					zt.setSdqz_ca(ca);
					zt.setSdqzStr(el.elementText("sdqjz"));
				}
				zt.setSfzmlbdm(StringUtils.trimToEmpty(el.elementText("sfzjlx_dm")));
				// Here an empty check guards each lookup. Because trimToEmpty is used, an absent
				// code skips its lookup.
				if(!"".equals(zt.getSfzmlbdm())){
					zt.setSfzmlbmc(GrsdsUtil.sfzjlxMap.get(zt.getSfzmlbdm()));
				}
				zt.setSfzmhm(StringUtils.trimToEmpty(el.elementText("sfzjhm")));
				zt.setGjdm(StringUtils.trimToEmpty(el.elementText("gjdqsz_dm")));
				if(!"".equals(zt.getGjdm())){
					zt.setGjmc(GrsdsUtil.gjdqMap.get(zt.getGjdm()));
				}
				
				//提取中文姓名
				String zwxm =  StringUtils.trimToEmpty(el.elementText("xm"));
				//提取证件类型
				String sfzjlx = StringUtils.trimToEmpty(el.elementText("sfzjlx_dm"));
				
				// The name split follows the same rule as getVoByElment.
				if("1".equals(zt.getBgry())){
					zt.setZwxm("null".equals(zwxm)?"":zwxm);
					zt.setYwxm(StringUtils.trimToEmpty(el.elementText("wjrzwmc")));
				}else{
					if(sfzjlx.equals("208") || sfzjlx.equals("233")){
						zt.setZwxm(StringUtils.trimToEmpty(el.elementText("wjrzwmc")));
						zt.setYwxm("null".equals(zwxm)?"":zwxm);
					}else{
						zt.setZwxm("null".equals(zwxm)?"":zwxm);
						zt.setYwxm(StringUtils.trimToEmpty(el.elementText("wjrwwmc")));
					}
				}
				zt.setDjxh(StringUtils.trimToEmpty(el.elementText("djxh")));
				zt.setSdxmdm(StringUtils.trimToEmpty(el.elementText("grsdssdxm_dm")));
				if(!"".equals(zt.getSdxmdm())){
					zt.setSdxmmc(GrsdsUtil.sdxmpmzmMap.get(zt.getSdxmdm()));
				}
				zt.setZspmdm(StringUtils.trimToEmpty(el.elementText("zspm_dm")));
				zt.setSrze(getStrToDouble(el.elementText("sre")));
				zt.setMssre(getStrToDouble(el.elementText("mssdje")));
				zt.setJbyanglaobxje(getStrToDouble(el.elementText("ylbxje")));
				zt.setJbyiliaobxje(getStrToDouble(el.elementText("yilbxje")));
				zt.setSybxje(getStrToDouble(el.elementText("sybxje")));
				zt.setZfgjjje(getStrToDouble(el.elementText("zfgjjje")));
				zt.setCcyzje(getStrToDouble(el.elementText("ccyzje")));
				zt.setYxkcfye(getStrToDouble(el.elementText("yxkcdfye")));
				zt.setQtje(getStrToDouble(el.elementText("qtkce")));
				zt.setHjje(getStrToDouble(el.elementText("sqkcxmhj")));
				zt.setFdjcfye(getStrToDouble(el.elementText("jcfye")));
				zt.setZykcjze(getStrToDouble(el.elementText("zykcdjze")));
				zt.setYingnssde(getStrToDouble(el.elementText("ynssde")));
				zt.setSl(getStrToDouble(el.elementText("sl_1")));
				zt.setSskcsje(getStrToDouble(el.elementText("sskcs")));
				zt.setYingnseje(getStrToDouble(el.elementText("ynse")));
				zt.setPzjmje(getStrToDouble(el.elementText("jmse")));
				zt.setYingkjse(getStrToDouble(el.elementText("yingkjse")));
				zt.setYikjse(getStrToDouble(el.elementText("ykjse")));
				zt.setBqybtseje(getStrToDouble(el.elementText("ybtse")));
				if(StringUtils.isNotBlank(el.elementText("lrrq"))){
					zt.setLrrq(DateUtil.toDate(el.elementText("lrrq")));
				}
				zt.setLrr_dm(StringUtils.trimToEmpty(el.elementText("lrr_dm")));
				if(StringUtils.isNotBlank(el.elementText("xgrq"))){
					zt.setXgrq(DateUtil.toDate(el.elementText("xgrq")));
				}
				zt.setXgr_dm(StringUtils.trimToEmpty(el.elementText("xgr_dm")));
				zt.setSjgsdq(StringUtils.trimToEmpty(el.elementText("sjgsdq")));
				zt.setJsjg(StringUtils.trimToEmpty(el.elementText("bz")));
				zt.setSdxmzmdm(StringUtils.trimToEmpty(el.elementText("sdzm_dm")));
				if(!"".equals(zt.getSdxmzmdm())){
					zt.setSdxmzmmc(GrsdsUtil.sdxmpmzmMap.get(zt.getSdxmzmdm()));
				}
				if(StringUtils.isNotBlank(el.elementText("srssqq"))){
					Calendar ca = Calendar.getInstance();
					ca.setTime(DateUtil.toDate(el.elementText("srssqq")));
					zt.setSrssqq_ca(ca);
					zt.setSrssqq(el.elementText("srssqq"));
				}
				if(StringUtils.isNotBlank(el.elementText("srssqz"))){
					Calendar ca = Calendar.getInstance();
					ca.setTime(DateUtil.toDate(el.elementText("srssqz")));
					zt.setSrssqz_ca(ca);
					zt.setSrssqz(el.elementText("srssqz"));
				}
				zt.setHssreje(getStrToDouble(el.elementText("hssre")));
				// skfdfs_dm is not trimmed here either, and a null value passes the empty-string
				// check.
				zt.setFdfsdm(el.elementText("skfdfs_dm"));
				if(!"".equals(zt.getFdfsdm())){
					zt.setFdfsmc(GrsdsUtil.skfdfsMap.get(zt.getFdfsdm()));
				}
				zt.setGzfdbl(getStrToDouble(el.elementText("gzfdbl")));
				zt.setGzfdse(getStrToDouble(el.elementText("gzfdse")));
				zt.setSfssxdgdm(StringUtils.trimToEmpty(el.elementText("sfssxdghdq")));
				zt.setJnsfyjsdm(StringUtils.trimToEmpty(el.elementText("jnsfygdjzcs")));
				zt.setByzhgzts(getStrToInt(el.elementText("byzhgzts")));
				zt.setYcljzcts(getStrToInt(el.elementText("ycljzcts")));
				zt.setSrjnqyzf(getStrToDouble(el.elementText("srejnqyzf")));
				zt.setSrjwqyzf(getStrToDouble(el.elementText("srejwqyzf")));
				zt.setJnhssreje(getStrToDouble(el.elementText("hssrejnqyzf")));
				zt.setJwhssreje(getStrToDouble(el.elementText("hssrejwqyzf")));
				zt.setYgyingnse(getStrToDouble(el.elementText("ygynse")));
				
				zt.setZhjzqkdm(StringUtils.trimToEmpty(el.elementText("zhjzqk_dm")));
				zt.setZwdm(StringUtils.trimToEmpty(el.elementText("zw_dm")));
				if(!"".equals(zt.getZwdm())){
					zt.setZwmc(GrsdsUtil.zwMap.get(zt.getZwdm()));
				}
				
				zt.setNjje(getStrToDouble(el.elementText("njkce")));
				zt.setQtje(getStrToDouble(el.elementText("qtkce")));
				zt.setBnljxqsr(getStrToDouble(el.elementText("bnljxqsr")));
				zt.setBnljynse(getStrToDouble(el.elementText("bnljynse")));
				zt.setByjwgzts(getStrToInt(el.elementText("byjwgzts")));
				
				list.add(zt);
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
        
        return list;
	}

	/**
	 * Sets a djxh on the current user and runs the processing-status query for a one-year period
	 * with empty declaration-date bounds. The result is discarded.
	 */
	public static void main(String args[]){
		GrsdsCurrentUser.setDjxh("10100000000000000001");
		tbGscxkClqk("2014-01-01", "2014-12-31", "", "");
	}
	
}
