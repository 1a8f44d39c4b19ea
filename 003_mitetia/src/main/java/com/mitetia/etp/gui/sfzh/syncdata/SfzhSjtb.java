/*
 * Moves declaration-related data between remote services and local storage. Most public methods
 * build a request map or XML fragment, send it through PubWebServiceImpl, parse the dom4j response
 * body, and then either return the extracted values, persist them through services from
 * SpringBeanManager, or store them on the static CurrentUser state. Private helpers turn single
 * response sections (sbzt, sbsjpz, sbflzl, hdyjszsx, gswj, jfjsgz) into value objects or maps and
 * save them. tbWebYsbxxAndDjNsrxxByWb instead fetches a JSON function tree over HTTP and walks it
 * with InitTreeNode to rebuild the function lists kept on CurrentUser. Identifiers are read from
 * CurrentUser, so its login fields must be filled before these calls; many failures are printed
 * and turned into a false, null, zero or empty result.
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
 * Holds only static methods plus a logger and a template path; every piece of shared state lives
 * in CurrentUser and the Spring services.
 */
public class SfzhSjtb {
	private static Logger log =Logger.getLogger(SfzhSjtb.class);
	/**
	 * Location of the request template that querySbqzxx loads as UTF-8 before inserting its
	 * generated business content; built from EtpConst.DATA_DIR, a jkmb subdirectory and the
	 * platform file separator.
	 */
	private final static String WEBSERVICE_XMLFILEPATH=EtpConst.DATA_DIR+EtpConst.FILE_SEP+"jkmb"+EtpConst.FILE_SEP+"WebServiceXMLMB.xml" ;
	/**
	 * 接口：querywebservice
	 * 功能：获取企业认定信息
	 * **/
	public static List<Map<String,String>> queryQyrdxx(){
		// Stays null unless the response holds at least one rdxx element, so a null result means
		// either nothing was returned or the request failed.
		List<Map<String,String>> list =null;
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("queryData","CX");
			Map<String,String> map = new HashMap<String,String>();
			map.put("mtype", "queryQyrdxx");
			map.put("djxh", CurrentUser.get_Djxh());
			// getDefaultRequestXML wraps the map entries into the request envelope; the mtype
			// entry selects which query the service runs.
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			boolean res = impl.processRequest();
			// A false from processRequest skips parsing and leaves the list null.
			if(res){
				String result = impl.getResult();
				Document doc = DocumentHelper.parseText(result);
				// Expects returntype/body to exist; if either is absent the exception is caught
				// below and null is returned.
				Element body = doc.getRootElement().element("returntype").element("body");
				Element rdxxs = body.element("rdxxs");
				if(rdxxs!=null){
					List<Element> rds = rdxxs.elements("rdxx");
					if(rds!=null && !rds.isEmpty()){
						list = new ArrayList<Map<String,String>>();
						Map<String,String> item;
						for(Element rd : rds){
							item = new HashMap<String,String>();
							// Keys are upper-case copies of the element names, so zsxmdm becomes
							// ZSXMDM; a missing child yields a null value.
							item.put("ZSXMDM", rd.elementText("zsxmdm"));
							item.put("ZSPMDM", rd.elementText("zspmdm"));
							item.put("ZSFSDM", rd.elementText("zsfsdm"));
							list.add(item);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.error("sfzhsjtb 获取企业认定税种错误!"+e.getMessage());
		} 
		return list;
	}
	
	/**
	 * 接口：querywebservice
	 * 功能：获取申报期限、缴款期限等信息
	 * **/
	public static Map<String, Object> querySbqzxx(Map<String, String> params, String sfqqcs, Map<String, String> qcsMap ) throws SfzhSjtbException{
		// Starts as an empty map, so a failed request or a caught exception other than
		// SfzhSjtbException both return empty rather than null.
		Map<String,Object> result = new HashMap<String,Object>();
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("queryData","CX");
			// The template is read from disk on every call and then receives the fragment built
			// below.
			String reqxml = FileUtil.fileToString(WEBSERVICE_XMLFILEPATH,"UTF-8");
			StringBuffer sb = new StringBuffer();
			// Elements are appended in a fixed order and each parameter is trimmed, so a key
			// missing from params produces an empty element such as <glbm></glbm>.
			sb.append(new StringBuilder().append("<methodtype>doTbDzbd</methodtype><nsrbm>").append(CurrentUser.get_DsdjXh()).append("</nsrbm>")
					.append("<sftbdzbd>").append(StringUtils.trimToEmpty(params.get("sftbdzbd"))).append("</sftbdzbd>")
					.append("<bbh>").append(StringUtils.trimToEmpty(params.get("bbh"))).append("</bbh>")
					.append("<glbm>").append(StringUtils.trimToEmpty(params.get("glbm"))).append("</glbm>").toString());
			// nsrnbm comes from get_Djxh while nsrbm above comes from get_DsdjXh.
			sb.append("<nsrnbm>").append(CurrentUser.get_Djxh()).append("</nsrnbm>");
			sb.append(new StringBuilder().append("<hqsbqx>").append(StringUtils.trimToEmpty(params.get("hqsbqx"))).append("</hqsbqx>")		
					.append("<hqjkqx>").append(StringUtils.trimToEmpty(params.get("hqjkqx"))).append("</hqjkqx>").toString());
			sb.append(new StringBuilder().append("<qxitem><sbqxdm>").append(StringUtils.trimToEmpty(params.get("sbqxdm")))
					.append("</sbqxdm>").append("<jkqxdm>").append(StringUtils.trimToEmpty(params.get("jkqxdm")))
					.append("</jkqxdm>").append("<gljgdm>").append(StringUtils.trimToEmpty(params.get("gljgdm")))
					.append("</gljgdm>").append("<sssxbm>").append(StringUtils.trimToEmpty(params.get("sssxbm")))
					.append("</sssxbm>").append("<ssqq>").append(StringUtils.trimToEmpty(params.get("ssqq")))
					.append("</ssqq>").append("<ssqz>").append(StringUtils.trimToEmpty(params.get("ssqz"))).append("</ssqz></qxitem>").toString());
			
			sb.append(new StringBuilder().append("<checksbbsb>").append(StringUtils.trimToEmpty(params.get("checksbbsb"))).append("</checksbbsb>")
					.append("<sssqlsh>").append(StringUtils.trimToEmpty(params.get("sssqlsh"))).append("</sssqlsh>")						
					.append("<type>1</type>")
					.append("<xqssqq>").append(StringUtils.trimToEmpty(params.get("xqssqq"))).append("</xqssqq>")
					.append("<xqssqz>").append(StringUtils.trimToEmpty(params.get("xqssqz"))).append("</xqssqz>").toString());
			// sfqqcs is appended as given; getSbqzxxMap later calls equals on it, so it must not
			// be null.
			sb.append("<sfqqcs>").append(sfqqcs).append("</sfqqcs>");
			// A null qcsMap is replaced with a new map; a non-null one is changed in place, so the
			// caller's map gains mtype=querySbqzxx.
			qcsMap = qcsMap==null ? new HashMap<String,String>() : qcsMap;
			qcsMap.put("mtype", "querySbqzxx");
			// The qcs entries become one <item> element with CDATA children, built by
			// getQcsInitStr.
			sb.append(getQcsInitStr(qcsMap));
			
			// Places the whole fragment under /tirippackage/businesscontent of the template before
			// sending.
			reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, sb.toString(), "/tirippackage/businesscontent");
			impl.setRequestXml(reqxml);
			boolean processRes = impl.processRequest();
			if(processRes){
				// The flags in params decide which response sections getSbqzxxMap reads.
				result = getSbqzxxMap(impl.getResult(),params,sfqqcs,qcsMap);
			}
		} catch (SfzhSjtbException e){
			log.info(e.getMessage());
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return result;
	}
	/**
	 * Reads each response section only when the matching request flag was set, filling the keys
	 * sbqx, jkqx, sfcq, bdtb, newsbzt and initfile. A section absent from the body leaves its key
	 * unset.
	 */
	private static Map<String,Object> getSbqzxxMap(String resultxml,Map<String, String> params, String sfqqcs, Map<String, String> qcsMap) throws SfzhSjtbException{
		Map<String,Object> result = new HashMap<String,Object>();
		try {
			Document doc = DocumentHelper.parseText(resultxml);
			Element body = doc.getRootElement().element("returntype").element("body");
			// hqsbqx=1 means the sbqx lookup was requested.
			if(StringUtils.trimToEmpty(params.get("hqsbqx")).equals("1")){
				Element hqsbqx = body.element("hqsbqx");
				
				Element sfcq = body.element("sfcq");
				if(sfcq!=null && StringUtils.isNotEmpty(sfcq.getTextTrim())){
					result.put("sfcq", sfcq.getTextTrim());
				}if(result.get("sfcq")!=null && result.get("sfcq").toString().equals("true")){
					
				}
				// sbqx stays empty unless rtncode is 00000000, in which case it comes from
				// body/item/sbqx.
				if(hqsbqx!=null){
					String sbqx = "";
					String sbqxcode = hqsbqx.element("rtncode").getTextTrim();
					//判断是否能够获取到申报期限
					if(sbqxcode.equals("00000000")){
						sbqx = hqsbqx.element("body").element("item").elementText("sbqx");
					} 
					result.put("sbqx", sbqx);
				}
			}
			
			// Same rule as sbqx: jkqx is empty unless rtncode is 00000000.
			if(StringUtils.trimToEmpty(params.get("hqjkqx")).equals("1")){
				Element hqjkqx = body.element("hqjkqx");
				if(hqjkqx!=null){
					String jkqx = "";
					String jkqxcode = hqjkqx.element("rtncode").getTextTrim();
					if(jkqxcode.equals("00000000")){
						jkqx = hqjkqx.element("body").element("item").elementText("jkqx");
					}
					result.put("jkqx", jkqx);
				}
			}
			// With sftbdzbd=true the tbdzbd text and glbm go to Sjtb.getDoTbDzbdResult, and
			// SjtbServiceImpl.getTbDzbdRes turns that result into an int that is stored as a
			// string under bdtb.
			if(StringUtils.trimToEmpty(params.get("sftbdzbd")).equals("true")){
				Element tbdzbd = body.element("tbdzbd");	
				if(tbdzbd!=null){
					String tbdzbdxml = tbdzbd.getText();
					String dzbdtbres = Sjtb.getDoTbDzbdResult(tbdzbdxml, StringUtils.trimToEmpty(params.get("glbm")));
					int bdtb = SjtbServiceImpl.getTbDzbdRes(dzbdtbres,StringUtils.trimToEmpty(params.get("glbm")));
					result.put("bdtb", bdtb+"");
				}
			}
			// With checksbbsb=1 and rtncode 00000000, the returned sbzt item is saved locally with
			// zfbz 0 and then read back; any other code throws SfzhSjtbException carrying
			// returnmessage.
			if(StringUtils.trimToEmpty(params.get("checksbbsb")).equals("1")){
				Element sfbsb = body.element("sfbsb");
				SbztVO vo = null;
				if(sfbsb != null) {
					String sfbsbcode = sfbsb.elementTextTrim("rtncode");
					String sfbsbmsg = sfbsb.elementTextTrim("returnmessage");
					//判断查询字轨号返回成功否
					if(StringUtils.isNotBlank(sfbsbcode) && sfbsbcode.equals("00000000")){
						vo = getElementSbztVo(sfbsb.element("body").element("item"));
						if(vo == null){
							//接口正常返回而body/item节点缺失，提示用户选择对应机关重新申报
							throw new SfzhSjtbException("税务机关变更请选择对应的机关进行申报！<br>如果在其他渠道变更过机关,建议隔半天时间后再试！");
						}
						vo.setZfbz("0");
						List<SbztVO> volist = new ArrayList<SbztVO>();
						volist.add(vo);
						// Saved as a one-element list through the same batch method that syncSbzt
						// uses.
						boolean ins = SpringBeanManager.sfzhService.saveOrUpdateSbztData(volist);
						//如果保存失败，则不将新字轨信息传给下一步
						if(!ins){
							vo = null;
						}
						
						if(vo != null){
							// Reading back by sssqlsh makes newsbzt reflect the stored row rather
							// than the parsed item.
							vo = SpringBeanManager.sfzhService.querySbztByLsh(vo.getSssqlsh());
						}
					}else{
						throw new SfzhSjtbException(sfbsbmsg);
					}
				}
				// newsbzt is put even when sfbsb was missing or the save failed; in those cases
				// its value is null.
				result.put("newsbzt",vo);
			}
			
			
			
			// With sfqqcs=1 the cxqcs text is Base64-decoded into a nested response, and its body
			// is written to <_temp>/<DZBDBM>_init.xml; for example, DZBDBM ABC gives ABC_init.xml
			// in the temp folder.
			if(sfqqcs.equals("1")){
				Element cxqcs = body.element("cxqcs");
				if(cxqcs!= null){
					Map<String,String> bdinfo = SpringBeanManager.sfzhService.queryDzbdinfo(params);
					String dzbdbm = StringUtils.trimToEmpty(bdinfo.get("DZBDBM"));
					String initfile = EtpConst._temp+EtpConst.FILE_SEP+dzbdbm.trim()+"_init.xml";
					String reqInitXml = Base64Util.decode(cxqcs.getText());
					String rtncode = (String)VtdXmlOperateUtil.selectByXpath(reqInitXml, "/tirippackage/returntype/rtncode");
					String returnmessage = (String)VtdXmlOperateUtil.selectByXpath(reqInitXml, "/tirippackage/returntype/returnmessage");
					// Both 0 and 00000000 count as success for the nested response.
					if("0".equals(rtncode) || "00000000".equals(rtncode)){
						String filestr = (String)VtdXmlOperateUtil.selectByXpath(reqInitXml, "/tirippackage/returntype/body");
						//目录没有就创建
						if(!FileUtil.getState(EtpConst._temp)){
							FileUtil.createFolder(EtpConst._temp);
						}
						// initfile is returned only when the write succeeded.
						if(FileUtil.stringToFile(filestr, initfile, "UTF-8")){
							result.put("initfile", initfile);
						}
					}else{
						//查询期初数失败时清空结果并记录错误信息
						result.clear();
						// The clear on the preceding line also discards sbqx, jkqx, sfcq, bdtb and
						// newsbzt, so the caller gets an empty map and must read the error from
						// CurrentUser.
						CurrentUser.setErrorMsg(returnmessage);
					}
				}
				
			}
		} catch (SfzhSjtbException e) {
			// Rethrown unchanged; other exceptions are printed and the partly filled map is
			// returned.
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	/**
	 * 接口：querywebservice
	 * 功能：同步税种登记信息和申报方式
	 * **/
	public static boolean tbSbzt(String nsqj,String sfdyccgc,String sftbsz,String qsrq,String zzrq){
		// res carries only the outcome of the optional registration sync: it is true whenever
		// sftbsz is not 1 and the request succeeded.
		boolean res = false;
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("queryData","CX");
			Map<String,String> map = new HashMap<String,String>();
			map.put("mtype", "syncsbzt");			
			map.put("djxh", CurrentUser.get_Djxh());		
			map.put("nsrbm", CurrentUser.getNsrbm());
			map.put("qsrq",qsrq);
			map.put("zzrq", zzrq);
			map.put("sftbsz", sftbsz);//是否同步税种登记信息
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			boolean processRes = impl.processRequest();
			if(processRes){
				String resString = impl.getResult();
				Document doc = DocumentHelper.parseText(resString);
				Element body = doc.getRootElement().element("returntype").element("body");
				
				boolean sftbszres = true;
				// sftbsz must not be null.
				if(sftbsz.equals("1")) sftbszres = syncSzXmdjxx(body);
				res = sftbszres ;
				Element sbfsandnsrzt = body.element("sbfsAndnsrzt");
				// res is already assigned at this point, so an exception from here on (for example
				// a missing sbfsAndnsrzt) is printed but does not change the returned value.
				CurrentUser.set_Sbfsdm(sbfsandnsrzt.elementText("sbfs_dm"));
				CurrentUser.set_NsrztDm(sbfsandnsrzt.elementText("nsrzt_dm"));
				// Runs after the sbfs and nsrzt fields have been stored, and updates the cwbbsbfs
				// and sbfsbfs modes from the same body.
				setChangeSbfs(body);//更新申报方式
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return res;
	}
	
	
	/**
	 * Pulls sbzt and sbzssbsj records for the given djxh list and period, inserts them through
	 * sjtbService, then refreshes the filing modes, the grsdsxx data and the jfjsgz rules on
	 * CurrentUser. Returns true only when every step runs without an exception.
	 */
	public static boolean tbSbzt(String nsqj,String djxhArray,String pzxh){
		boolean res = false;
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("queryData","CX");
			Map<String,String> map = new HashMap<String,String>();
			map.put("mtype", "syncSbztSbsj");			
			map.put("djxh", djxhArray);
			map.put("zdjxh", CurrentUser.get_DsdjXh());		
			map.put("nsrsbh",CurrentUser.get_Nsrsbh());
			map.put("nsqj", nsqj);
			// A null pzxh is sent as an empty value.
			if(pzxh!=null){
				map.put("pzxh", pzxh);
			}else{
				map.put("pzxh", "");
			}
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			boolean processRes = impl.processRequest();
			if(processRes){
				String resString = impl.getResult();
				Document doc = DocumentHelper.parseText(resString);
				Element body = doc.getRootElement().element("returntype").element("body");
				//同步申报状态
				List<Element> sbztList = body.element("sbzt").elements("item");
				// Each item needs yyyy-MM-dd dates and a numeric djxh; a parse failure stops the
				// whole sync and the method returns false.
				for(Element sbzt : sbztList){
					String sssqlsh = sbzt.elementText("sssqlsh");
					Nf_sbzt _sbzt = new Nf_sbzt();
					DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
					_sbzt.setSssqlsh(sssqlsh);
					_sbzt.setSqzt_dm(sbzt.elementText("sqzt_dm"));
					_sbzt.setSssx_dm(sbzt.elementText("sssx_dm"));
					_sbzt.setYwfl_dm(sbzt.elementText("ywfl_dm"));
					_sbzt.setYwlc_dm(sbzt.elementText("ywlc_dm"));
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
					SpringBeanManager.sjtbService.insertSbztByLsh(_sbzt);//申报状态信息
					//同步申报数据
					List<Element> sbsjList = body.element("sbzssbsj").elements("item");
					for(Element sbsj : sbsjList){
						Nf_sbzs_sbsj _sbsj = new Nf_sbzs_sbsj();
						// sjfssj is read as epoch milliseconds; for example, 0 maps to
						// 1970-01-01T00:00:00Z.
						_sbsj.setSjfssj(new Timestamp(Long.parseLong(sbsj.elementText("sjfssj"))));
						_sbsj.setSssqlsh(sbsj.elementText("sssqlsh"));
						_sbsj.setSjlx_dm(sbsj.elementText("sjlx_dm"));
						_sbsj.setDzbzdszl_dm(sbsj.elementText("dzbzdszl_dm"));
						_sbsj.setPzbbh(sbsj.elementText("pzbbh"));
						_sbsj.setPzwj(sbsj.elementText("pzwj"));
						// jdlj receives the same pzwj text that was set on pzwj.
						_sbsj.setJdlj(sbsj.elementText("pzwj"));
						SpringBeanManager.sjtbService.insertSbsjByLsh(_sbsj);
					}
				}
				//设置财务报表申报方式
				Element rtnSbfs = body.element("sbfs");
				Element cwbbsbfs = rtnSbfs.element("cwbbsbfs");
				// A missing, blank or -1 value is stored as 0; any other value is stored trimmed.
				if(cwbbsbfs== null || StringUtils.isBlank(cwbbsbfs.getTextTrim()) || cwbbsbfs.getTextTrim().equals("-1"))
					CurrentUser.setCwbbsbfs("0");
				else CurrentUser.setCwbbsbfs(cwbbsbfs.getTextTrim());
				//设置社保费申报方式
				Element sbfsbfs = rtnSbfs.element("sbfsbfs");
				if(sbfsbfs== null || StringUtils.isBlank(sbfsbfs.getTextTrim()) || sbfsbfs.getTextTrim().equals("-1"))
					CurrentUser.setSbfsbfs("0");
				else CurrentUser.setSbfsbfs(sbfsbfs.getTextTrim());
				//同步个税纳税人信息
				Element item = body.element("grsdsxx").element("item");
				if(item!=null){
					Gsnsrxx xx = loadGrsdsQjbl(item);
					CurrentUser.setGsnsrxx(xx);
				}
				// Runs last, so the jfjsgz rules are stored only after all earlier steps
				// succeeded.
				setSbjfjsgz(body);
				
				res = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return res;
	}


	/**
	 * Builds a Gsnsrxx from one grsdsxx item plus login fields taken from CurrentUser; text values
	 * are trimmed, so missing elements become empty strings.
	 */
	private static Gsnsrxx loadGrsdsQjbl(Element item) {
		Gsnsrxx gsnsrxx = new Gsnsrxx();
		gsnsrxx.setDjxh(CurrentUser.get_DsdjXh());
		gsnsrxx.setNsrmc(StringUtils.trimToEmpty(item.elementText("nsrmc")));
		gsnsrxx.setNsrsbh(StringUtils.trimToEmpty(item.elementText("nsrsbh")));
		gsnsrxx.setDlyh(CurrentUser.get_Dlmc());
		// serverdate is epoch milliseconds; a blank or missing value makes Long.parseLong throw,
		// which ends tbSbzt with false.
		gsnsrxx.setServiceDate(new Date(Long.parseLong(StringUtils.trimToEmpty(item.elementText("serverdate")))));
		//行业等
		gsnsrxx.setHydm(StringUtils.trimToEmpty(item.elementText("hy_dm")));
		gsnsrxx.setLsgxdm(StringUtils.trimToEmpty(item.elementText("dwlsgx_dm")));
		gsnsrxx.setDjzclxdm(StringUtils.trimToEmpty(item.elementText("djzclx_dm")));
		
		gsnsrxx.setZgswskfjdm(StringUtils.trimToEmpty(item.elementText("zgswskfj_dm")));
		gsnsrxx.setZgswskfjmc(StringUtils.trimToEmpty(item.elementText("zgswskfj_mc")));
		//管理机关代码
		gsnsrxx.setZgswjgbm(StringUtils.trimToEmpty(item.elementText("gljgdm")));
		gsnsrxx.setZgswjgmc(StringUtils.trimToEmpty(item.elementText("gljgmc")));
		//征收机关
		String zsjgdm = StringUtils.trimToEmpty(item.elementText("zsjgdm"));
		// Fallback when zsjgdm is blank: the first seven characters of gljgdm plus 0000, so gljgdm
		// 12345678901 gives 12345670000; a gljgdm of seven characters or fewer leaves zsjgdm
		// blank.
		if(StringUtils.isBlank(zsjgdm) && StringUtils.isNotBlank(gsnsrxx.getZgswjgbm()) && gsnsrxx.getZgswjgbm().length()>7) 
			zsjgdm = gsnsrxx.getZgswjgbm().substring(0, 7)+"0000";
		gsnsrxx.setZgzsjgbm(zsjgdm);
		gsnsrxx.setSsglydm(StringUtils.trimToEmpty(item.elementText("ssgly_dm")));
		gsnsrxx.setLrrDm(StringUtils.trimToEmpty(item.elementText("lrr_dm")));
		String apptype = StringUtils.trimToEmpty(item.elementText("apptype"));
		gsnsrxx.setApptype(apptype);
		gsnsrxx.setVtype(CurrentUser.getVtype());
		gsnsrxx.setYhlx(CurrentUser.get_yhlx());
		gsnsrxx.setCientVersion(CurrentUser.getCientVersion());
		// swryzh is copied only when vtype is 1.
		if("1".equals(CurrentUser.getVtype())) gsnsrxx.setSwryzh(CurrentUser.getSwryzh());
		Element jyhlx = item.element("jyhlxs");
		// jyhlx stays unset when the jyhlxs element is missing or has no lx children.
		if(jyhlx!=null){
			List<Element> lxs = jyhlx.elements("lx");
			if(lxs!=null && !lxs.isEmpty()){
				List<String> lxsStr = new ArrayList<String>();
				for(Element lx : lxs){
					lxsStr.add(lx.getText());
				}
				gsnsrxx.setJyhlx(lxsStr);
			}
		}
		gsnsrxx.setYkwkbj(StringUtils.trimToEmpty(item.elementText("ykwkbj")));
		return gsnsrxx;
	}
	/**
	 * 接口：querywebservice
	 * 功能：获取网报预申报信息和登记纳税人信息
	 * **/
	public static int tbWebYsbxxAndDjNsrxx() throws Exception {
		int returnZt=0;
		// When DsdjXh is non-empty and Fdjxh has not been set, Fdjxh defaults to DsdjXh; the web
		// request and the list building below key on Fdjxh.
		if(CurrentUser.get_DsdjXh()!=null&&!"".equals(CurrentUser.get_DsdjXh())&&CurrentUser.get_Fdjxh()==null){
			CurrentUser.set_Fdjxh(CurrentUser.get_DsdjXh());
		}
		returnZt = tbWebYsbxxAndDjNsrxxByWb();
		return returnZt;
	}
	/**
	 * Fetches the JSON function tree and nsrList, then rebuilds the ysbxx, sbbzf and djnsr lists
	 * on CurrentUser; returns 1 when the rebuild completes and 0 when an exception is caught.
	 */
	public static int tbWebYsbxxAndDjNsrxxByWb() {
		int returnZt=0;
		String dlfStr = "DSDTKHD";
		if("1".equals(CurrentUser.getVtype())) dlfStr+="_SWRY";
		else if("02".equals(CurrentUser.getCientVersion())) dlfStr+="_FCA";
		else{
			if(1==CurrentUser.getCa_gdsbz()) dlfStr+="_GSCA";
			else dlfStr+="_DSCA";
		}
				
		// The session value is sent as a query parameter; the log call below cuts the URL at
		// &DZSWJ_TGC= and appends *** so the value is not written to the log.
		String url = CurrentUser.getLoginCheckUrl()+"/admin/qyYh.do?djxh="+CurrentUser.get_Fdjxh()+
				"&from=dzswj&DZSWJ_TGC="+CurrentUser.getDzswj_session();
		log.info("访问网报的菜单地址==============>"+url.substring(0, url.indexOf("&DZSWJ_TGC="))+"&DZSWJ_TGC=***");
		String menuAndDjnsrxx = EtpUtil.getResultFromWB(url);
		try {
			Map<String,Object> tempMap = new HashMap<String,Object>();
			try {
				Gson gson= new Gson();
				// On a parse error tempMap keeps its empty initial map, and a null JSON result
				// makes it null; either way the tree walks below are skipped.
				tempMap =gson.fromJson(menuAndDjnsrxx, Map.class);
			} catch (Exception e) {
				log.error("网报获取申报菜单失败！",e);
			}
			
			List<Object> objList = new ArrayList<Object>();
			List<SbjnVO> sbbzfList = new ArrayList<SbjnVO>();
			if(tempMap!=null && !tempMap.isEmpty()){
				Map<String, Object> nssbNodeList = (Map<String, Object>) tempMap.get("functionTree");
				// Collects DqYsbxx entries from the subtree below the node with this jdId; see
				// InitTreeNode for the walk order.
				InitTreeNode(nssbNodeList, objList,"ysbxx","C452CB47C7DB49B79A47F317E9DD8638",false);
			}
			List<DqYsbxx> delYsbList=new ArrayList<DqYsbxx>();
			List<DqYsbxx> ysbList = new  ArrayList<DqYsbxx>();

			// Every entry is added to ysbList and marked in delYsbList when it must go; the
			// removeAll after the loop then drops all marked entries in one pass.
			for (Object obj: objList ) {
				DqYsbxx ysb = (DqYsbxx) obj;
				ysbList.add(ysb);
				//作废和更正按钮的筛分
				if("D4E575FCE0664B5787C2654B06DDDDD8,0A39B05FE434578DE053FC1712969EB9".contains(ysb.getGnId())) {
					delYsbList.add(ysb);
					SbjnVO sbjn = new SbjnVO();
					sbjn.setAction(ysb.getGnId());
					sbjn.setBtnName("D4E575FCE0664B5787C2654B06DDDDD8".equals(ysb.getGnId())?"作废":"更正");
					// The display name gets a suffix chosen by which of the two IDs matched.
					if("D4E575FCE0664B5787C2654B06DDDDD8".equals(ysb.getGnId()))
						sbjn.setSxmc("D4E575FCE0664B5787C2654B06DDDDD8".equals(ysb.getGnId())?ysb.getGnMc()+"（非个税）":ysb.getGnMc());
					else sbjn.setSxmc("0A39B05FE434578DE053FC1712969EB9".equals(ysb.getGnId())?ysb.getGnMc()+"（通用申报）":ysb.getGnMc());
					sbjn.setYsbxx(ysb);
					//作废和更正统一放入sbbzfList
					sbbzfList.add(sbjn);
					continue;
				}
				//离线申报
				else if("1BD2B76F0B3D499CAA367A8AD31C61A9".equals(ysb.getGnId())){
					ysb.setLxsbBtn("离线申报");
				}
				//本地未配置的功能不显示
				List<SbgnWebVO> sbgnList = SpringBeanManager.sjtbService.getSbgnByGnid(ysb.getGnId());
				if(sbgnList.size() == 0 || "3F8354CA77FB49EB93E76AFC2C94460C".equals(ysb.getGnId())) {
					delYsbList.add(ysb);
					continue;
				}
			}
			ysbList.removeAll(delYsbList);
			
			// The taxpayer list is built only when CurrentUser has none, so later calls keep the
			// first list.
			if(CurrentUser.getDjnsrList()==null || CurrentUser.getDjnsrList().size()==0){
				List<DjNsrxx> djnsrxxList = new ArrayList<DjNsrxx>();
				if(tempMap!=null && tempMap.get("nsrList")!=null){
					@SuppressWarnings("unchecked")
					List<Map<String, Object>> subNodeList=(List<Map<String, Object>>)tempMap.get("nsrList");
					for (Map<String, Object> map : subNodeList) {
						DjNsrxx nsr = new DjNsrxx();
						nsr.setDjXh((String)map.get("djxh"));
						nsr.setNsrMc((String)map.get("nsrmc"));
						nsr.setKzztdjlxMc((String)map.get("kzztdjlxMc"));
						nsr.setScjydz((String)map.get("scjydz"));
						nsr.setSwjgMc((String)map.get("zgswskfjMc"));
						nsr.setSwjgDm((String)map.get("zgswskfjDm"));
						//如果是主账号，给默认管理机构赋值
						if(CurrentUser.get_Fdjxh().equals(nsr.getDjXh())){
							CurrentUser.set_Fgljg(nsr.getSwjgMc());
							CurrentUser.set_Fgljgdm(nsr.getSwjgDm());
							CurrentUser.setKzztdjlxdm((String)map.get("kzztdjlxDm"));
						}
						djnsrxxList.add(nsr);
					}
				}
				CurrentUser.setDjnsrList(djnsrxxList);
			}
			//获取申报界面：仅在列表为空时加载
			if(CurrentUser.getSbjnList()==null || CurrentUser.getSbjnList().size()==0){
				// objList is replaced so that the second walk, rooted at another jdId and typed
				// sbjn, does not mix with the ysbxx entries.
				objList = new ArrayList<Object>();
				if(tempMap!=null && !tempMap.isEmpty()){
					Map<String, Object> sbjnNodeList = (Map<String, Object>) tempMap.get("functionTree");
					InitTreeNode(sbjnNodeList, objList,"sbjn","F8ACC99C385A4E8FA86C9D67785EBC54",false);
				}
				
				List<SbjnVO> delGrsdsList =new ArrayList<SbjnVO>();
				List<SbjnVO> grsdsList =new ArrayList<SbjnVO>();
				
				for (Object obj : objList) {
					SbjnVO sbjn = (SbjnVO) obj;
					grsdsList.add(sbjn);
					//作废按钮的筛分
					if("D4E575FCE0664B5787C2654B06DDDDDB,4815163E526F460F88948E23FC3E5D3A".contains(sbjn.getAction())) {
						delGrsdsList.add(sbjn);
						sbjn.setBtnName("作废");
						sbbzfList.add(sbjn);
						continue;
					}
					//有个税申报权限
					else if("DEDB037F65624DE7A970ED0BF08CE2C0".equals(sbjn.getAction())){
						// Only sets the permission flag; the entry still goes through the
						// configuration check below.
						CurrentUser.setGrsdsPermission(true);
					}
					//本地未配置的功能不显示
					List<SbgnWebVO> sbgnList = SpringBeanManager.sjtbService.getSbgnByGnid(sbjn.getAction());
					if(sbgnList.size() == 0) {
						delGrsdsList.add(sbjn);
						continue;
					}
				}
				grsdsList.removeAll(delGrsdsList);
				//为申报表错误更正构建虚拟功能项
				
				DqYsbxx sbgzd = new DqYsbxx();
				//存放更正表功能码
				sbgzd.setGnId("0C6DF8FA-355D-11E7-00515699GZSB");
				// This correction entry is built in code, not taken from the web tree, and is
				// added to sbbzfList each time this block runs.
				sbgzd.setGnMc("申报表错误更正");
				sbgzd.setSsssxDm("SDB08080SBGZ");
				
				SbjnVO sbgzs = new SbjnVO();
				sbgzs.setAction("0C6DF8FA-355D-11E7-00515699GZSB");
				sbgzs.setBtnName("更正");
				sbgzs.setSxmc("申报表错误更正");
				sbgzs.setYsbxx(sbgzd);
				sbbzfList.add(sbgzs);
				
				// sbbzfList is stored only inside this block, so when the sbjn list already exists
				// the buttons collected from the ysbxx walk are not saved.
				CurrentUser.setSbbzfList(sbbzfList);
				// Each remaining sbjn entry is wrapped in a DqYsbxx so that both kinds share one
				// ysbList.
				for (SbjnVO sbjn : grsdsList) {
					DqYsbxx ysb = new DqYsbxx();
					ysb.setGnId(sbjn.getAction());
					ysb.setGnMc(sbjn.getSxmc());
					ysb.setSbjnVo(sbjn);
					ysbList.add(ysb);
				}
			} 
			
			// This entry and the one after it are appended on every call, regardless of the web
			// tree and the local configuration.
			SbjnVO svhbs = new SbjnVO();
			svhbs.setAction("HBS");
			svhbs.setSxmc("环境保护税申报B表");
			DqYsbxx dhbs = new DqYsbxx();
			dhbs.setGnId("0C6DF8FA-355D-11E7-00515699084E");
			dhbs.setGnMc("环境保护税申报B表");
			dhbs.setSsssxDm("SDB080808080");
			dhbs.setSbjnVo(svhbs);
			ysbList.add(dhbs);
			
			SbjnVO svhbsA = new SbjnVO();
			svhbsA.setAction("HBSＡ");
			svhbsA.setSxmc("环境保护税申报A表");
			DqYsbxx dhbsA = new DqYsbxx();
			dhbsA.setGnId("0c6df8fa-355d-11e7-00535699685e");
			dhbsA.setGnMc("环境保护税申报A表");
			dhbsA.setSsssxDm("SDB08080808A");
			dhbsA.setSbjnVo(svhbsA);
			ysbList.add(dhbsA);
			
			CurrentUser.setYsbxxList(ysbList);
			
			//本地配置了信息采集功能时加入列表
			List<SbgnWebVO> list = SpringBeanManager.sjtbService.getSbgnByGnid("0C6DF8FA-355D-11E7-005156996CJB");
			// Added only when the local configuration returns this exact ID as its first match;
			// setYsbxxList is then called again with the same list object.
			if(list != null && !list.isEmpty() && "0C6DF8FA-355D-11E7-005156996CJB".equals(list.get(0).getGnId())){
				SbjnVO svxxcj = new SbjnVO();
				svxxcj.setAction("0C6DF8FA-355D-11E7-005156996CJB");
				svxxcj.setSxmc("环保税基础信息采集");
				DqYsbxx dyxxcj = new DqYsbxx();
				dyxxcj.setGnId("0C6DF8FA-355D-11E7-005156996CJB");
				dyxxcj.setGnMc("环保税基础信息采集");
				dyxxcj.setSsssxDm("SDB08080XXCJ");
				
				ysbList.add(dyxxcj);
				CurrentUser.setYsbxxList(ysbList);
			}
			
			returnZt=1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnZt;
	}
	/**
	 * Depth-first walk of the JSON tree. isLoad is passed by value, so once a node's jdId equals
	 * the target, that node and all its descendants are collected while the target's siblings are
	 * not. Children are visited before their parent: a target T with leaf children A and B gives
	 * [A, B, T].
	 */
	public static void InitTreeNode(Map<String, Object> tempMap, List<Object> list,String type,String jdId, boolean isLoad) {
		// Every node is expected to carry jdId; its value is compared with the target before the
		// children are walked.
		if(jdId.equals((String)tempMap.get("jdId"))) isLoad=true;
		if(tempMap.containsKey("childrenNodes")){
			List<Map<String, Object>>  subNodeList = (List<Map<String, Object>>) tempMap.get("childrenNodes");
			if(subNodeList!=null){
				for (int i=0;i<subNodeList.size();i++) {
					Map<String, Object> subNodeMap = subNodeList.get(i);
					InitTreeNode(subNodeMap, list,type,jdId, isLoad);
				}	
			}
		}
		if(isLoad){
			String gnid =(String) tempMap.get("gnId");
			String jdmc =(String) tempMap.get("jdmc");
			String gnnr =(String) tempMap.get("gnNr");
			//申报预缴信息表
			if("ysbxx".equals(type) && ! "TGWV4Q04UO4I5154M0YT2PYSYE4QJC8X".equals(gnid) && !"-".equals(gnid)){
				DqYsbxx ysb = new DqYsbxx();
				ysb.setGnId(gnid);
				ysb.setGnMc(jdmc);
				ysb.setGnNr(gnnr);
				// Takes the text after the swsxDms= marker: for gnNr x?swsxDms=SDB1, indexOf gives
				// 2, and adding the 8 marker characters gives 10, so ssssxDm becomes SDB1.
				String swsxdm = gnnr==null?"":gnnr.substring(gnnr.indexOf("swsxDms=")+8,gnnr.length());
				ysb.setSsssxDm(swsxdm==null?"":swsxdm);
				list.add(ysb);
			}
			if("sbjn".equals(type) && ! "TGWV4Q04UO4I5154M0YT2PYSYE4QJC8X".equals(gnid) && !"-".equals(gnid)){
				SbjnVO sbjn = new SbjnVO();
				sbjn.setAction(gnid);
				sbjn.setSxmc(jdmc);
				// The sbjn variant keeps the raw gnNr as its url.
				sbjn.setUrl(gnnr);
				list.add(sbjn);
			}
		}
		
	}
	/**
	 * 接口：querywebservice
	 * 功能：获取网报登记纳税人信息
	 * **/
	
	public static void getWebDjNsrxx() throws Exception{
			// Unlike most other lookups here, this one does not catch anything, so exceptions
			// reach the caller.
			PubWebServiceImpl impl = new PubWebServiceImpl("conWeb","CX");
			Map<String,String> map = new HashMap<String,String>();
			map.put("nsrsbh", CurrentUser.get_Nsrsbh());	
			map.put("nsrbm", CurrentUser.getNsrbm());
			map.put("type", "queryDjNsrxx");
			String reqxml = impl.getDefaultRequestXML(map);			
			impl.setRequestXml(reqxml);
			boolean processRes = impl.processRequest();
			if(processRes){
				String resString = impl.getResult();
				Document doc = DocumentHelper.parseText(resString);
				// On success the djnsr list on CurrentUser is replaced outright; a failed request
				// leaves the old list in place.
				Element body = doc.getRootElement().element("returntype").element("body");
				List list = body.elements("nsrxx");
				List<DjNsrxx> djnsrxxList = new ArrayList<DjNsrxx>();
				int i=1;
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
					
					// Fdjxh must be non-null; the matching entry sets Gljg from its swjgmc.
					if(CurrentUser.get_Fdjxh().equals(nsr.getDjXh())){
						CurrentUser.set_Gljg(nsr.getSwjgMc());
					}						
				}
				CurrentUser.setDjnsrList(djnsrxxList);
			}
			
	}
	
	/**
	 * 接口：querywebservice
	 * 功能：下载报文
	 * **/
	
	public static String getWebGT3Bw(String tid, String sssxdm) throws Exception{
			// Returns the raw response string, or an empty string when processRequest reports
			// failure; exceptions propagate.
			PubWebServiceImpl impl = new PubWebServiceImpl("conWeb","CX");
			Map<String,String> map = new HashMap<String,String>();
			map.put("tid", tid);	
			map.put("nsrbm", CurrentUser.getNsrbm());		
			map.put("nsrsbh", CurrentUser.get_Nsrsbh());
			map.put("nsrmc", CurrentUser.get_Nsrmc());
			map.put("djxh", CurrentUser.get_Fdjxh());
			map.put("zgswjgdm", CurrentUser.get_Fgljgdm());
			map.put("type", "queryGT3Bw");
			// A null sssxdm is sent as an empty value.
			map.put("sssxdm", sssxdm!=null?sssxdm:"");
			String reqxml = impl.getDefaultRequestXML(map);			
			impl.setRequestXml(reqxml);
			boolean processRes = impl.processRequest();
			String resString = "";
			if(processRes){
				resString = impl.getResult();
			}
			return resString;
			
	}
	
	public static String updateSbztByPzxh(String pzxh) throws Exception{
		// Uses the SSSQ channel; the outcome of processRequest is ignored and getResult is
		// returned either way.
		PubWebServiceImpl impl = new PubWebServiceImpl("conWeb","SSSQ");
		Map<String,String> map = new HashMap<String,String>();
		map.put("pzxh", pzxh);	
		map.put("type", "updateSbztByPzxh");
		
		String reqxml = impl.getDefaultRequestXML(map);			
		impl.setRequestXml(reqxml);
		impl.processRequest();
		return impl.getResult();
	}
	
	
	/**
	 * 设置申报方式
	 * **/
	private static void setChangeSbfs(Element rtnbody){
		// jgbm is only read for the log line.
		String jgbm = rtnbody.element("jgbm")==null?"":StringUtils.trimToEmpty(rtnbody.element("jgbm").getTextTrim());
		log.info("局端返回jgbm: "+jgbm);
		Element cwbbsbfs = rtnbody.element("cwbbsbfs");
		// Only a missing or blank value maps to 0 here; unlike sbfsbfs below, a -1 is stored as
		// received.
		if(cwbbsbfs== null || StringUtils.isBlank(cwbbsbfs.getTextTrim()))
			CurrentUser.setCwbbsbfs("0");
		else CurrentUser.setCwbbsbfs(cwbbsbfs.getTextTrim());
		log.info("设置财务报表申报方式: "+CurrentUser.getCwbbsbfs());
		//设置社保费申报方式
		Element sbfsbfs = rtnbody.element("sbfsbfs");
		if(sbfsbfs== null || StringUtils.isBlank(sbfsbfs.getTextTrim()) || sbfsbfs.getTextTrim().equals("-1"))
			CurrentUser.setSbfsbfs("0");
		else CurrentUser.setSbfsbfs(sbfsbfs.getTextTrim());
		log.info("设置社保费申报方式: "+CurrentUser.getSbfsbfs());
	}
	
	/**
	 * 接口：querywebservice
	 * 功能：同步单个申报信息
	 * **/
	public static boolean syncSingleSbzt(String sssqlsh){
		// Refreshes one sssqlsh in order: sbzt rows, then sbsjpz rows, then attached sbflzl.
		// Returns true only when all three succeed; a missing section counts as success.
		boolean res = false;
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("queryData","CX");
			Map<String,String> map = new HashMap<String,String>();
			map.put("mtype", "syncSinglesbzt");			
			map.put("sssqlsh", sssqlsh);
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			boolean processRes = impl.processRequest();
			if(processRes){
				String resString = impl.getResult();
				Document doc = DocumentHelper.parseText(resString);
				Element body = doc.getRootElement().element("returntype").element("body");

				Element sbzt = body.element("sbzt");
				// scsj 0 skips the delete step in syncSbzt, so the rows are saved or updated in
				// place.
				boolean sbztres = syncSbzt(sbzt,0,null);
				Element sbsjpz = body.element("sbsjpz");
				boolean sjpzres = syncSbsjPz(sbsjpz);
				//附列资料
				Element sbflzl = body.element("sbflzl");
				boolean flzlres = saveFlzl(sssqlsh, sbflzl);
				// All three helpers have already run before the results are combined, so a failed
				// sbzt save does not stop the later syncs.
				res = sbztres && sjpzres && flzlres;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return res;
	}
	
	/**
	 * 接口：querywebservice
	 * 功能：单独同步附件
	 * **/
	public static boolean tbFlzl(String sssqlsh){
		// Same request shape as syncSingleSbzt, but with mtype syncpzxx and without the sbzt step.
		boolean res = false;
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("queryData","CX");
			Map<String,String> map = new HashMap<String,String>();
			map.put("mtype", "syncpzxx");			
			map.put("sssqlsh", sssqlsh);
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			boolean processRes = impl.processRequest();
			if(processRes){
				String resString = impl.getResult();
				Document doc = DocumentHelper.parseText(resString);
				Element body = doc.getRootElement().element("returntype").element("body");

				Element sbsjpz = body.element("sbsjpz");
				boolean sjpzres = syncSbsjPz(sbsjpz);
				//附列资料
				Element sbflzl = body.element("sbflzl");
				boolean flzlres = saveFlzl(sssqlsh, sbflzl);
				res =  sjpzres && flzlres;
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.error("tbFlzl 失败!"+e.getMessage());
		} 
		return res;
	}
	
	/**
	 * Converts every item, rewrites sqzt_dm 32 to 01, optionally deletes the existing rows for the
	 * collected sssqlsh values, then saves the list in one batch. A null section or no items
	 * returns true without touching storage.
	 */
	private static boolean syncSbzt(Element sbzt,int scsj,String nsqj){
		if(sbzt == null)return true;
		List<Element> items = sbzt.elements("item");
		if(items == null || items.isEmpty())return true;
		List<SbztVO> vos = new ArrayList<SbztVO>();
		List<String> lshs = new ArrayList<String>();
		for(Element item : items){
			SbztVO vo = getElementSbztVo(item);
			if(vo == null) continue;
			//申请状态32按01处理
			if(vo.getSbztdm().equals("32")){
				vo.setSbztdm("01");
			}
			String lsh = StringUtils.trimToEmpty(item.elementTextTrim("sssqlsh"));
			lshs.add(lsh);
			vos.add(vo);
		}
		log.info("syncSbzt 记录条数:             "+vos.size());
		//scsj为1时先删除这些流水号的数据
		Map<String,Object> lshmap = new HashMap<String,Object>();
		// The delete filter carries the collected sssqlsh list, the current djxh and nsqj, which
		// may be null.
		lshmap.put("lshs",lshs);
		lshmap.put("djxh", CurrentUser.get_Djxh());
		lshmap.put("nsqj",nsqj);
		if(scsj == 1){
			SpringBeanManager.sfzhService.deleteSbztBylsh(lshmap);
		}
		log.info("syncSbzt saveorupdate 条数:             "+vos.size()+"开始时间:"+DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss.SSS"));
		// One batch save for all items; its boolean is the method's result.
		boolean res = SpringBeanManager.sfzhService.saveOrUpdateSbztData(vos);
		log.info("syncSbzt saveorupdate 条数:             "+vos.size()+"结束时间:"+DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss.SSS"));
		return res;
	}
	/**
	 * Maps one sbzt item to a SbztVO. Every text is trimmed to empty, djxh always comes from
	 * CurrentUser rather than the item, and only a null item returns null.
	 */
	private static SbztVO getElementSbztVo(Element item){
		if(item == null) return null;
		SbztVO vo = new SbztVO();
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
		
		//zgsbxh非空且不属于以下事项时取返回值，否则置0
		if(!"".equals(StringUtils.trimToEmpty(item.elementTextTrim("zgsbxh"))) && !
				"SXA069000010,SXA069000011,SXA069000012,SXA069000013,SXA069000014,SXA069000015,SXA069000016,SXA069000017,SXA069000018,SXA069000019,SXA069000020,SXA069000021,SXA069000022,SXA069000030,SXA069000031,SXA069000032,SXA069000033,SXA069000034,SXA069000035,SXA069000036,SXA061008116"
				.contains(sssxbm)){
			vo.setZgsbxh(StringUtils.trimToEmpty(item.elementTextTrim("zgsbxh")));
		}else vo.setZgsbxh("0");
		vo.setZsjgdm(StringUtils.trimToEmpty(item.elementTextTrim("zsjg_dm")));
		vo.setXzqhszdm(StringUtils.trimToEmpty(item.elementTextTrim("xzqhsz_dm")));
		vo.setSwjgdm(StringUtils.trimToEmpty(item.elementTextTrim("swjg_dm")));
		vo.setNsqxdm(StringUtils.trimToEmpty(item.elementTextTrim("nsqx_dm")));
		vo.setSbqxdm(StringUtils.trimToEmpty(item.elementTextTrim("sbqx_dm")));
		vo.setJkqxdm(StringUtils.trimToEmpty(item.elementTextTrim("jkqx_dm")));
		vo.setZfbz(StringUtils.trimToEmpty(item.elementTextTrim("zf_bz")));
		vo.setQdbm(StringUtils.trimToEmpty(item.elementTextTrim("qd_bm")));
		// A blank sb_rq is stored as null rather than as an empty string.
		if("".equals(StringUtils.trimToEmpty(item.elementTextTrim("sb_rq")))){
			vo.setSbrq(null);
		}else{
			vo.setSbrq(StringUtils.trimToEmpty(item.elementTextTrim("sb_rq")));
		}
		return vo;
	}
	
	/**
	 * Builds one map per item and writes the same list through two batch saves. Both saves run
	 * even if the first fails, and the result is true only if both succeed.
	 */
	private static boolean syncSbsjPz(Element sbsjpz){
		boolean res;
		if(sbsjpz == null)return true;
		// dom4j returns an empty list when there are no item children, and that empty list is
		// still passed to both saves.
		List<Element> items = sbsjpz.elements("item");
		if(items == null) return true;
		List<Map<String,String>> resList=new ArrayList<Map<String,String>>();
		for(Element item : items){
			// Items with sqztdm 32 are left out here, whereas syncSbzt rewrites the same code to
			// 01.
			if(item.elementTextTrim("sqztdm").equals("32")) continue;
			Map<String,String> itemMap = new HashMap<String,String>();
			itemMap.put("sssqlsh",StringUtils.trimToEmpty(item.elementTextTrim("sssqlsh")));
			itemMap.put("zfbz",StringUtils.trimToEmpty(item.elementTextTrim("zfbz")));
			itemMap.put("pzxh", StringUtils.trimToEmpty(item.elementTextTrim("pzxh")));
			itemMap.put("sqztdm",StringUtils.trimToEmpty(item.elementTextTrim("sqztdm")));
			itemMap.put("sjfssj",StringUtils.trimToEmpty(item.elementTextTrim("sjfssj")));
			itemMap.put("sjlx_dm",StringUtils.trimToEmpty(item.elementTextTrim("sjlx_dm")));
			itemMap.put("qdbm",StringUtils.trimToEmpty(item.elementTextTrim("qdbm")));
			itemMap.put("dzbzdszl_dm",StringUtils.trimToEmpty(item.elementTextTrim("dzbzdszl_dm")));
			itemMap.put("pzbbh",StringUtils.trimToEmpty(item.elementTextTrim("pzbbh")));
			itemMap.put("ry_dm", StringUtils.trimToEmpty(item.elementTextTrim("ry_dm")));
			itemMap.put("ryjs_lx", StringUtils.trimToEmpty(item.elementTextTrim("ryjs_lx")));
			// pzwj is saved empty and the received pzwj text goes to jdlj instead.
			itemMap.put("pzwj","");
			itemMap.put("djxh", CurrentUser.get_Djxh());
			itemMap.put("jdlj",StringUtils.trimToEmpty(item.elementTextTrim("pzwj")));
			itemMap.put("nsrsbh", CurrentUser.get_Nsrsbh());
			// Each row gets a fresh UUID, and all rows share one tb_sj formatted from
			// CurrentUser's server date with millisecond precision.
			itemMap.put("uuid", UUIDUtil.getUUID());
			itemMap.put("tb_sj", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(CurrentUser.get_ServerDate()));
			String jc_bz = StringUtils.trimToEmpty(item.elementTextTrim("jc_bz"));
			//局端传回的jc_bz为1时记为2，否则记为1
			itemMap.put("jc_bz",jc_bz.equals("1") ? "2" : "1");
			resList.add(itemMap);
		}
		boolean sbsjres = SpringBeanManager.sfzhService.saveOrUpdateSbzsSbsj(resList);
		boolean sbpzres = SpringBeanManager.sfzhService.saveOrUpdateSbxxPz(resList);
		
		res = sbsjres && sbpzres;
		return res;
	}
	
	/**
	 * Replaces all sbflzl rows for one sssqlsh: deletes the existing rows, inserts each item, and
	 * if anything throws deletes them again so no partial set remains, then returns false. A null
	 * section returns true without deleting.
	 */
	private static boolean saveFlzl(String sssqlsh,Element sbflzl){
		boolean res =true;
		if(sbflzl == null) return true;
		List<Element> items = sbflzl.elements("item");
		if(items == null) return true;
		try {
			//先删除该流水号下所有附列资料再插入
			SpringBeanManager.sbFlzlService.deleteSbFlzl(sssqlsh);
			for(Element item : items){
				Map<String,String> itemMap = new HashMap<String,String>();
				itemMap.put("flzlfs",StringUtils.trimToEmpty(item.elementTextTrim("flzlfs")));
				Sb_flzl flzl = new Sb_flzl();
				flzl.setFlzluuid(StringUtils.trimToEmpty(item.elementTextTrim("flzluuid")));
				flzl.setFlzl_bm(StringUtils.trimToEmpty(item.elementTextTrim("flzl_bm")));
				// sssqlsh comes from the argument, not from the item.
				flzl.setSssqlsh(sssqlsh);
				// sjfssj and tb_sj are parsed with six fractional-second digits.
				flzl.setSjfssj(DateUtil.string2Time(StringUtils.trimToEmpty(item.elementTextTrim("sjfssj")),"yyyy-MM-dd HH:mm:ss.SSSSSS"));
				//tb_sj可能为空
				if(StringUtils.isNotBlank(StringUtils.trimToEmpty(item.elementTextTrim("tb_sj")))) {
					flzl.setTb_sj(DateUtil.string2Time(StringUtils.trimToEmpty(item.elementTextTrim("tb_sj")),"yyyy-MM-dd HH:mm:ss.SSSSSS"));
				}
				flzl.setFlzl_fjm(StringUtils.trimToEmpty(item.elementTextTrim("flzl_fjm")));
				flzl.setZllx_dm(StringUtils.trimToEmpty(item.elementTextTrim("zllx_dm")));
				//sxrq、jzrq可能为空
				if(StringUtils.isNotBlank(StringUtils.trimToEmpty(item.elementTextTrim("sxrq")))) { 
					flzl.setSxrq(DateUtil.toDate(StringUtils.trimToEmpty(item.elementTextTrim("sxrq"))));
				}
				if(StringUtils.isNotBlank(StringUtils.trimToEmpty(item.elementTextTrim("jzrq")))) {
					flzl.setJzrq(DateUtil.toDate(StringUtils.trimToEmpty(item.elementTextTrim("jzrq"))));
				}
				flzl.setQd_bm(StringUtils.trimToEmpty(item.elementTextTrim("qd_bm")));
				flzl.setBz(StringUtils.trimToEmpty(item.elementTextTrim("bz")));
				flzl.setBb_bz(StringUtils.trimToEmpty(item.elementTextTrim("bb_bz")));
				flzl.setZf_bz(StringUtils.trimToEmpty(item.elementTextTrim("zf_bz")));
				flzl.setZsjg_dm(StringUtils.trimToEmpty(item.elementTextTrim("zsjg_dm")));
				flzl.setXzqhsz_dm(StringUtils.trimToEmpty(item.elementTextTrim("xzqhsz_dm")));
				// djxh is taken from the item here, unlike syncSbsjPz, which uses CurrentUser.
				flzl.setDjxh(StringUtils.trimToEmpty(item.elementTextTrim("djxh")));
				// jdlj copies flzl_fjm.
				flzl.setJdlj(StringUtils.trimToEmpty(item.elementTextTrim("flzl_fjm")));
				SpringBeanManager.sbFlzlService.addSbFlzl(flzl);
			}
		} catch (Exception e) {
			res = false;
			SpringBeanManager.sbFlzlService.deleteSbFlzl(sssqlsh);
			log.error("saveFlzl 失败!"+e.getMessage());
		}
		return res;
	}
	
	/**
	 * 
	 * 获取  非单独户税种登记项目信息
	 * **/
	private static boolean syncSzXmdjxx(Element body){
		boolean syncres = true;
		Map<String,Object> szxmdjxx = new HashMap<String,Object>();
		try {
			List<NfHdYjszsx> szlist = new ArrayList<NfHdYjszsx>();//核定预缴税种
			List<String> swjglist = new ArrayList<String>();//项目登记
			List<String> dkdjbzlist = new ArrayList<String>();//抵扣登记
			Element hdyjszsx = body.element("hdyjszsx");
			if(hdyjszsx !=null){
				 List<Element> items = hdyjszsx.elements("item");
				if(items !=null && items.size()>0){
					for(Element el:items){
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
			Element xmdjxx = body.element("xmdjxx");
			if(xmdjxx !=null){
				List<Element> items = xmdjxx.elements("item");
				if(items !=null && items.size()>0){
					for(Element el:items){
						swjglist.add(StringUtils.trimToEmpty(el.elementText("gljg_dm")));
					}
				}
			}
			Element dkdjbz = body.element("dkdjbz");
			if(dkdjbz !=null){
				List<Element> items = dkdjbz.elements("item");
				if(items !=null && items.size()>0){
					for(Element el:items){
						dkdjbzlist.add(StringUtils.trimToEmpty(el.elementText("dkdjbz")));
					}
				}
			}
			// The three lists are put only after all parsing has finished, so after an exception
			// the stored map holds just syncres=false.
			szxmdjxx.put("dkdjbzlist", dkdjbzlist);
			szxmdjxx.put("swjglist", swjglist);
			szxmdjxx.put("szlist", szlist);
		} catch (Exception e) {
			log.error("syncSzXmdjxx 出错 "+e.getMessage());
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
	 * 服务器请求初始化参数，放在<item></item>中
	 */
	private static String getQcsInitStr(Map<String, String> params) {
		StringBuffer sb = new StringBuffer();
		sb.append("<item>");
		Iterator<Map.Entry<String, String>> it =params.entrySet().iterator();
		while(it.hasNext()){
			Map.Entry<String, String> entry = it.next();
			sb.append("<").append(entry.getKey()).append("><![CDATA[")
				.append(entry.getValue()).append("]]></").append(entry.getKey()).append(">");
		}
		sb.append("</item>");
		return sb.toString();
	}
	
	/**
	 * 个税手工申报表
	 * **/
	private static boolean syncGswj(Element gswj){
		if(gswj == null)return true;
		List<Element> items = gswj.elements("item");
		if(items == null) return true;
		List<NfSbzsGswj> wjs = new ArrayList<NfSbzsGswj>();
		for(Element gxitem : items){
			NfSbzsGswj gxb = getElementGswj(gxitem);
			wjs.add(gxb);
		}
		return SpringBeanManager.sfzhService.insertNfSbzsGswj(wjs);
	}
/**
 * 个税手工申报表
 * 
 */
private static NfSbzsGswj getElementGswj(Element item){
	// gswjlsh is parsed without a blank check, so a missing or non-numeric value throws
	// NumberFormatException; the other numeric and date fields are set only when non-blank.
	if(item == null)return null;
	NfSbzsGswj gswj = new NfSbzsGswj();
	gswj.setGswjlsh(Long.parseLong(item.elementTextTrim("gswjlsh")));
	gswj.setNsrbm(item.elementTextTrim("nsrbm"));
	if(!StringUtils.isBlank(item.elementTextTrim("nsrnbm"))){
		gswj.setNsrnbm(Long.parseLong(item.elementTextTrim("nsrnbm")));
	}
	gswj.setSfblmx(item.elementTextTrim("sfblmx"));
	gswj.setSbsxDm(item.elementTextTrim("sbsx_dm"));
	gswj.setGswjZt(item.elementTextTrim("gswj_zt"));
	if(!StringUtils.isBlank(item.elementTextTrim("sdqq"))){
		gswj.setSdqq(DateUtil.toDate(item.elementTextTrim("sdqq")));
	}
	if(!StringUtils.isBlank(item.elementTextTrim("sdqz"))){
		gswj.setSdqz(DateUtil.toDate(item.elementTextTrim("sdqz")));
	}
	gswj.setGljgDm(item.elementTextTrim("gljg_dm"));
	gswj.setJcjgDm(item.elementTextTrim("jcjg_dm"));
	gswj.setZsjgDm(item.elementTextTrim("zsjg_dm"));
	gswj.setHsjgDm(item.elementTextTrim("hsjg_dm"));
	if(!StringUtils.isBlank(item.elementTextTrim("gs_xh"))){
		gswj.setGsXh(Long.parseLong(item.elementTextTrim("gs_xh")));
	}
	if(!StringUtils.isBlank(item.elementTextTrim("sbrs"))){
		gswj.setSbrs(Long.parseLong(item.elementTextTrim("sbrs")));
	}
	if(!StringUtils.isBlank(item.elementTextTrim("zje"))){
		gswj.setZje(Double.parseDouble(item.elementTextTrim("zje")));
	}
	if(!StringUtils.isBlank(item.elementTextTrim("gswj_nr"))){
		// gswj_nr is Base64-decoded into raw bytes, while ccxx below is decoded and read as UTF-8
		// text.
		byte[] nr = Base64Utils.decode(item.elementTextTrim("gswj_nr"));
		gswj.setGswjNr(nr);
	}
	if(!StringUtils.isBlank(item.elementTextTrim("ccxx"))){
		try {
			gswj.setCcxx(new String(Base64Utils.decode(item.elementTextTrim("ccxx")),"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	if(!StringUtils.isBlank(item.elementTextTrim("lr_sj"))){
		// lr_sj and xg_sj are epoch milliseconds.
		gswj.setLrSj(new Timestamp(Long.parseLong(item.elementTextTrim("lr_sj"))));
	}
	if(!StringUtils.isBlank(item.elementTextTrim("xg_sj"))){
		gswj.setXgSj(new Timestamp(Long.parseLong(item.elementTextTrim("xg_sj"))));
	}
	if(!StringUtils.isBlank(item.elementTextTrim("sbfs_dm"))){
		gswj.setSbfsDm(item.elementTextTrim("sbfs_dm"));
	}
	return gswj;
}

	/**
	 * Replaces CurrentUser's jfjsgz list only when at least one gz element exists; otherwise the
	 * previous list is kept. Each map holds gljgdm, taken from sbgljg_dm, and csz.
	 */
	private static void setSbjfjsgz(Element rtnbody) {
		Element jfjsgz = rtnbody.element("jfjsgz");
		if (jfjsgz != null) {
			List<Element> gzes = jfjsgz.elements("gz");
			if (gzes != null && !gzes.isEmpty()) {
				List<Map<String, String>> gzlist = new ArrayList<Map<String, String>>();
				Map<String, String> map;
				for (Element gze : gzes) {
					map = new HashMap<String, String>();
					map.put("gljgdm", gze.elementText("sbgljg_dm"));
					map.put("csz", gze.elementText("csz"));
					gzlist.add(map);
				}
				CurrentUser.setSbjfjsgzList(gzlist);
			}
		}
	}
	
}
