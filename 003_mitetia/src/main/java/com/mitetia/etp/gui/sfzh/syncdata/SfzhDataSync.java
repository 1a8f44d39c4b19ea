/*
 * Keeps local copies of filing status, filing data, vouchers, payments, files and levy records in
 * step with a remote query service. Each sync method builds a request XML through
 * PubWebServiceImpl (or Jk for payments), sends it, checks the reply with ResultXmlResolvingUtil,
 * turns the reply rows or dom4j elements into maps or model objects, and passes them to
 * SfzhService to save. syncAllData is the batch path. It makes one queryAllSbztData call, splits
 * the reply body by child element across the private sync helpers, and then sets several flags on
 * CurrentUser. The service is kept in a static field that the constructor sets, so an instance
 * must be built before any method that saves data is used.
 */
package com.mitetia.etp.gui.sfzh.syncdata;

import com.mitetia.etax.biz.sfzh.service.SfzhService;
import com.mitetia.etax.bizcall.jk.Jk;
import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.jk.model.Jksj;
import com.mitetia.etax.bizimpl.jk.model.Jkzt;
import com.mitetia.etax.bizimpl.jk.model.SbzsJkpz;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.NfSbzsGswj;
import com.mitetia.etax.bizimpl.sb.model.NfSbzsGswjgxb;
import com.mitetia.etax.bizimpl.sfzh.model.NfSbzsGswjInfo;
import com.mitetia.etax.bizimpl.sfzh.model.NfSbzsZsxx;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.UUIDUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.ResultXmlResolvingUtil;
import com.mitetia.etp.common.SpringBeanManager;

import java.io.UnsupportedEncodingException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.axiom.util.base64.Base64Utils;
import org.apache.axis2.AxisFault;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class SfzhDataSync {

	private Logger log = Logger.getLogger(SfzhDataSync.class);
	
	/**
	 * Shared by all instances and overwritten by each constructor call with the bean from
	 * SpringBeanManager. It stays null until the first instance is built.
	 */
	private  static SfzhService sfzhService;
	
	/**
	 * Only the static getter and setter below read or write this field.
	 */
	private static List<SbztVO> latestServerSbzts;
	
	public SfzhDataSync(){
		sfzhService = SpringBeanManager.sfzhService;
	}
	
	/**
	 * Used only for parsing in eleToZsxx. DecimalFormat.parse reads a fraction whatever the
	 * pattern says, so df.parse("12.5").longValue() gives 12 by dropping the fraction, not by
	 * rounding.
	 */
	private final static DecimalFormat df = new DecimalFormat("0");
	
	/**
	 * Also used only for parsing. The two decimal places in the pattern do not limit input, so
	 * "3.456" parses to 3.456.
	 */
	private final static DecimalFormat df_2 = new DecimalFormat("0.00"); 
	
	/**
	 * Parses rates and bases in eleToZsxx. An empty string fails here with ParseException.
	 */
	private final static DecimalFormat df_6 = new DecimalFormat("0.000000"); 
	
	 /** 
	 * 功能描述：按凭证序号更新申报主表的作废标志
	 * @param pzxh
	 * @return
	 */
	public boolean  gsInvokeUpdateSbzt(String pzxh){		
		// The method returns true once the service call returns. An exception from the service
		// passes straight through to the caller.
		sfzhService.updateSbztZfbzByPzxh(pzxh);
		return true;
	}
	
	
	/** 
	 * 功能描述：同步申报主数据状态表主数据信息
	 * @param zsqj
	 * @return
	 */
	public boolean syncSbztData(String zsqj){
		
	
		boolean res = false;
		// Each status serial number stored locally for this period and taxpayer becomes one map,
		// e.g. ["A","B"] gives [{sssqlsh=A},{sssqlsh=B}]. The overload adds each map to the
		// request as a noitem node.
		List<String> sbztLshs = sfzhService.querySbztLsh(zsqj, CurrentUser.get_Djxh());
		List<Map<String, String>> noitems = new ArrayList<Map<String,String>>();
		if(sbztLshs !=null && !sbztLshs.isEmpty()){
			for(String item:sbztLshs){
				Map<String, String> map = new HashMap<String, String>();
				map.put("sssqlsh",item);
				noitems.add(map);
			}
			// The source list is cleared once it has been copied, so the maps in noitems are the
			// only copy kept.
			sbztLshs.clear();
			
		}			
		
		// Passes an empty sssx_dm, then clears noitems after the call returns.
		res = syncSbztData(zsqj, CurrentUser.get_Djxh(), "", noitems); 
		noitems.clear();
		return res;
	}
	
	public boolean syncSbztData(String zsqj,String djxh,String sssx_dm,List<Map<String, String>> noitems){
		// Returns true only when the request succeeds, the reply passes ResultXmlResolvingUtil, at
		// least one row comes back and the service saves the rows. An empty reply list gives
		// false, and a caught AxisFault is printed and also gives false.
		boolean res = false;
		/*************************************************
		 * 调用web接口获取主表数据
		 *************************************************/
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("querySbztData","CX",djxh);
			Map<String, String> map = new HashMap<String, String>();
			map.put("zsqj",zsqj);
			map.put("sssx_dm",sssx_dm);
			String reqxml = impl.getDefaultRequestXML(map);
			// Adds one noitem node per map under the item element of the default request, which is
			// built from the zsqj and sssx_dm keys above.
			reqxml = impl.addXmlNode(reqxml,  noitems, "/tirippackage/businesscontent/item", "noitem") ;
			
			impl.setRequestXml(reqxml);			
			boolean processRes = impl.processRequest();
			if(processRes){
				String resString = impl.getResult();				
				boolean chkResString = ResultXmlResolvingUtil.resolvingResultXml(resString);			
				if(chkResString){
					List<Map<String,String>> resList = impl.getDefaultResult(resString);
					List<SbztVO> insList = new ArrayList<SbztVO>();
					if(resList != null && !resList.isEmpty()){
						for(Map<String,String> m:resList){
							SbztVO vo = getVoFromMap(m);
							// Each row gets the djxh of the logged-in taxpayer, not the djxh
							// argument used for the request.
							vo.setDjxh(CurrentUser.get_Djxh());
							insList.add(vo);
						}						
						res = sfzhService.saveOrUpdateSbztData(insList);
						
					}
				}
			}
		} catch (AxisFault e) { 
			e.printStackTrace();
		}
		return res;
	}
	
	
	/**
	 * 
	 * 功能描述：同步单个申报主表的状态
	 * @param sssqlsh
	 * @param sjfssj
	 * @param djxh
	 * @return
	 */
	public boolean syncSbztZtData(String sssqlsh,String sjfssj,String djxh){
		// Wraps one serial number and its send time into the single-entry list that the batch
		// overload expects.
		List<Map<String, String>> params = new ArrayList<Map<String,String>>();
		Map<String,String> map = new HashMap<String, String>();
		map.put("sssqlsh", sssqlsh);
		map.put("sjfssj", sjfssj);
		params.add(map);
		return syncSbztZtData(params, djxh);
	}
	
	
	/***
	 * 
	 * 功能描述：同步申报主数据的状态表数据信息
	 * @param params
	 * @param djxh
	 * @return true 同步成功，false 同步失败
	 */
	public boolean syncSbztZtData(List<Map<String, String>> params,String djxh){
		// A null or empty list returns false before any remote call is made.
		if(params == null || params.isEmpty()){ return false; }
		boolean res = false; 
		try{
			
			List<Map<String,String>> resList = getSyncData(params,djxh);
			if(resList != null && !resList.isEmpty()){
				/*************************************************
				 * 包含申报主表状态更新，同步事件更新,申报详细信息
				 *************************************************/
				Iterator<Map<String,String>> resIt = resList.iterator();
				while(resIt.hasNext()){
					Map<String,String> m = resIt.next();
					// Rows with sqztdm 31 are dropped through the iterator, which allows removal
					// while looping. A row without sqztdm throws on equals, and the catch below
					// turns that into false.
					if(m.get("sqztdm").equals("31")){
						resIt.remove(); continue;
					}else{
						// Missing ry_dm and ryjs_lx become empty strings. Each kept row then gets
						// the djxh argument, the current user's nsrsbh, a new uuid, the local time
						// as tb_sj and jc_bz 2 before it is saved.
						if(m.get("ry_dm") == null){ m.put("ry_dm",""); }
						if(m.get("ryjs_lx") == null){ m.put("ryjs_lx",""); }
						m.put("djxh", djxh);
						m.put("nsrsbh", CurrentUser.get_Nsrsbh());
						m.put("uuid", UUIDUtil.getUUID());
						m.put("tb_sj", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()));
						m.put("jc_bz", "2");						
					}
				}
				// All three saves run on the same filtered list, even when an earlier one fails,
				// and the result is true only when all three report success. If every row was 31,
				// each save receives an empty list.
				boolean sbztztres = sfzhService.updateSbztZt(resList);
				boolean sbsjres = sfzhService.saveOrUpdateSbzsSbsj(resList); 
				boolean sbpzres = sfzhService.saveOrUpdateSbxxPz(resList); 
				if(sbztztres && sbsjres && sbpzres){ res = true; }				
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return res;
	}
	

	
	/**
	 * Sends the entries as querySbsjztData and returns the reply rows. It returns null when the
	 * call fails, when the reply check fails or when an AxisFault is caught, so callers must test
	 * for null as syncSbztZtData does.
	 */
	public List<Map<String,String>> getSyncData(List<Map<String, String>> params,String djxh){
		
		
		/*************************************************
		 * 包含申报主表状态更新 事件更新,申报详细信息
		 *************************************************/
		List<Map<String, String>> resList = null;
		try{
			PubWebServiceImpl impl = new PubWebServiceImpl("querySbsjztData","CX",djxh);
			String reqxml = impl.getDefaultRequestXML(params);
			impl.setRequestXml(reqxml);		
			boolean processRes = impl.processRequest();
			if(processRes){
				String resString = impl.getResult();			
				boolean chkResString = ResultXmlResolvingUtil.resolvingResultXml(resString);			
				if(chkResString){				
					resList = impl.getDefaultResult(resString);								
				}
			}
		}catch(AxisFault e){
			e.printStackTrace();
		}	
		
		return resList;
	}
	
	
	/**
	 * Follows the same request steps and null-on-failure rule as getSyncData, but calls the
	 * querySbztData service, which syncSbztData also uses.
	 */
	public List<Map<String,String>> getSyncZtData(List<Map<String, String>> params,String djxh){
		/*************************************************
		 * 包含申报主表状态更新 事件更新,申报详细信息
		 *************************************************/
		List<Map<String, String>> resList = null;
		try{
			PubWebServiceImpl impl = new PubWebServiceImpl("querySbztData","CX",djxh);
			String reqxml = impl.getDefaultRequestXML(params);
			impl.setRequestXml(reqxml);
			boolean processRes = impl.processRequest();
			if(processRes){
				String resString = impl.getResult();						
				boolean chkResString = ResultXmlResolvingUtil.resolvingResultXml(resString);			
				if(chkResString){				
					resList = impl.getDefaultResult(resString);					
				}
			}
		}catch(AxisFault e){
			e.printStackTrace();
		}
		
		return resList;
	}
	
	
	
	public boolean syncJkztData(List<Map<String, String>> params ,String djxh){
	    // Queries payments through Jk rather than PubWebServiceImpl, and creates a new
	    // PubWebServiceImpl only to parse the reply rows. Any exception is logged without its
	    // trace and gives false, and an empty reply also gives false.
	    boolean res = false; 
		try{
			Jk jk = new Jk();			
			if(jk.queryJksjpzxx(params,djxh)){
				String resString = jk.getReturnXml();
				boolean chkResString = ResultXmlResolvingUtil.resolvingResultXml(resString);			
				if(chkResString){
					List<Map<String,String>> resList = new PubWebServiceImpl().getDefaultResult(resString);
					/*************************************************
					 * 缴款数据、缴款凭证信息保存
					 *************************************************/
					if(resList != null && !resList.isEmpty()){
						boolean jksjpzxxres = sfzhService.addJksjpzxx(resList); 
						if(jksjpzxxres){ res = true; }					
					}
				}
			}
		}catch(Exception e){
			log.error("同步缴款数据异常！");
		}
		return res;
	}

	public static SbztVO getVoFromMap(Map<String,String> map){
		// Static and independent of the service field, so it works without an instance. Every
		// value is trimmed, and a missing key becomes an empty string. A null or empty map returns
		// null.
		if(map==null || map.isEmpty()) return null;
		SbztVO vo = new SbztVO();
		vo.setSssqlsh(StringUtils.trimToEmpty(map.get("sssqlsh")));
		vo.setSssxbm( StringUtils.trimToEmpty(map.get("sssx_dm")));
		vo.setSbztdm(StringUtils.trimToEmpty(map.get("sqzt_dm")));
		vo.setYwlcdm(StringUtils.trimToEmpty(map.get("ywlc_dm")));
		vo.setYwfldm(StringUtils.trimToEmpty(map.get("ywfl_dm")));
		vo.setNsrsbh(StringUtils.trimToEmpty(map.get("nsrsbh")));
		vo.setNsrmc(StringUtils.trimToEmpty(map.get("nsrmc")));
		vo.setZsdlfs(StringUtils.trimToEmpty(map.get("zsdlfs_dm")));
		vo.setNsqj( StringUtils.trimToEmpty( map.get("nsqj")));
		vo.setSssqqStr(StringUtils.trimToEmpty(map.get("sssq_q")));
		vo.setSssqzStr(StringUtils.trimToEmpty(map.get("sssq_z")));
		vo.setDjxh( StringUtils.trimToEmpty(map.get("djxh")));
		// zgsbxh becomes 0 when it is blank or when sssx_dm occurs anywhere in the comma-joined
		// code list. The test is a substring search, so an empty sssx_dm matches at index 0 and
		// also gives 0.
		if("".equals(StringUtils.trimToEmpty(map.get("zgsbxh"))) || "SXA069000010,SXA069000011,SXA069000012,SXA069000013,SXA069000014,SXA069000015,SXA069000016,SXA069000017,SXA069000018,SXA069000019,SXA069000020,SXA069000021,SXA069000022,SXA069000030,SXA069000031,SXA069000032,SXA069000033,SXA069000034,SXA069000035,SXA069000036".indexOf(StringUtils.trimToEmpty(map.get("sssx_dm")))>-1){
			vo.setZgsbxh("0");
		}else{
			vo.setZgsbxh(StringUtils.trimToEmpty(map.get("zgsbxh")));
		}
		vo.setZsjgdm(StringUtils.trimToEmpty(map.get("zsjg_dm")));
		vo.setXzqhszdm(StringUtils.trimToEmpty(map.get("xzqhsz_dm")));
		vo.setSwjgdm(StringUtils.trimToEmpty(map.get("swjg_dm")));
		vo.setNsqxdm(StringUtils.trimToEmpty(map.get("nsqx_dm")));
		vo.setSbqxdm(StringUtils.trimToEmpty(map.get("sbqx_dm")));
		vo.setJkqxdm(StringUtils.trimToEmpty(map.get("jkqx_dm")));
		vo.setZfbz(StringUtils.trimToEmpty(map.get("zf_bz")));
		vo.setQdbm(StringUtils.trimToEmpty(map.get("qd_bm")));
		// A blank sb_rq is stored as null, not as an empty string.
		if("".equals(StringUtils.trimToEmpty(map.get("sb_rq")))){
			vo.setSbrq(null);
		}else{
			vo.setSbrq(StringUtils.trimToEmpty(map.get("sb_rq")));
		}
		return vo;
	}
	
	
	/***
	 * 
	 * 批量同步接口
	 * @return  true 同步成功
	 */
	public boolean syncAllData(Map<String, Object> parammap){
		// Reads zsqj, noitems, tbsjpzvos, tbgswjzt, sbztgssxlshs, gswjlshs, gxlshs and jkparam
		// from parammap. A missing list produces an empty wrapper element, but a missing zsqj
		// becomes the text "null" through String.valueOf. Returns true only if the status, file,
		// voucher and void-flag saves all succeed.
		boolean syncres = false;
		try {
		     //申报主数据批量查询接口调用
		    String reqxml = PubWebServiceImpl.getEmptyRequestXML();
		    String zsqj = String.valueOf( parammap.get("zsqj"));
		    List<String> noitems = ( List<String> ) parammap.get("noitems");
		     //同步的申报主数据 中间表记录的时间戳
		    List<Map<String, String>> tbsjpzvos = ( List<Map<String, String>> )parammap.get("tbsjpzvos");
		    // The item is built by string concatenation, and every value is appended as given,
		    // without XML escaping.
		    StringBuffer sb = new StringBuffer();
		    sb.append("<item>");
		    sb.append("<zsqj>").append(zsqj).append("</zsqj>");
		    sb.append("<noitems>");
		    sb.append( getListStr( noitems,"sssqlsh") );
		    sb.append( "</noitems>");
		    sb.append("<tbsjpzitems>");
		    if(tbsjpzvos != null && !tbsjpzvos.isEmpty() ){
				// Null or empty maps are skipped. Every other map adds one item with its sssqlsh
				// and sjfssj, each blank when missing.
				for( Map<String,String> vo :tbsjpzvos){
				     if( vo!= null && !vo.isEmpty()  ){
				           sb.append("<item>");
				           sb.append("<sssqlsh>").append( StringUtils.trimToEmpty(vo.get("sssqlsh"))).append("</sssqlsh>");
				           sb.append("<sjfssj>").append( StringUtils.trimToEmpty(vo.get("sjfssj"))).append("</sjfssj>");
				           sb.append("</item>");
				     }
				}  
		    }
		    sb.append("</tbsjpzitems>");
		    //需同步状态的文件列表
		    List<NfSbzsGswjInfo> gswjinfos = ( List<NfSbzsGswjInfo> )parammap.get("tbgswjzt");
		    sb.append("<tbgswjzt>");
		    if( gswjinfos != null && !gswjinfos.isEmpty() ){
				  for( NfSbzsGswjInfo info :gswjinfos){  
					  // Only the gswjlsh of each file info goes into the request.
					  sb.append("<gswjlsh>").append(info.getGswjlsh()).append("</gswjlsh>"); 
				  }  
			}
			sb.append("</tbgswjzt>");
			
			//批量查询接口的条件
			List<String> sbztgssxlshs = (List<String>)parammap.get("sbztgssxlshs");
			List<String> gswjlshs = ( List<String> )parammap.get("gswjlshs");
			List<String> gxlshs =  ( List<String> )parammap.get("gxlshs");
			sb.append("<sbztgssxlshs>");
			sb.append( getListStr(sbztgssxlshs,"sbztgssxlsh") );
			sb.append("</sbztgssxlshs>");
			sb.append("<gswjlshs>");
			sb.append( getListStr(gswjlshs,"gswjlsh") );
			sb.append("</gswjlshs>");
			sb.append("<gxlshs>");
			sb.append( getListStr(gxlshs,"gxlsh") );
			sb.append("</gxlshs>");
			
			//缴款同步参数
		    List<Map<String, String>> jkparams = ( List<Map<String, String>> )parammap.get("jkparam");
		    
		    if( jkparams != null && !jkparams.isEmpty() ){
				
		    	StringBuffer jksb = new StringBuffer();  
				for( Map<String,String> jkitem :jkparams){
					// One jkparam wrapper is added to the request per map. The key/value tags
					// are built in jksb and appended to sb before the wrapper closes.
					sb.append("<jkparam>");  
					Iterator<Map.Entry<String, String>> it = jkitem.entrySet().iterator();
					while (it.hasNext()) {
						Map.Entry<String, String> entry = it.next();
						// A value that is null, or that trims to the text <NULL>, is sent as an
						// empty element. Keys are lower-cased for the tag names, e.g. SSSQLSH=A
						// gives <sssqlsh>A</sssqlsh>.
						String val = "";
						if( entry.getValue()!=null && !entry.getValue().trim().equals("<NULL>"))
							val = entry.getValue();
						jksb.append("<").append(entry.getKey()
								.toLowerCase()).append(">").append(val).append("</").append(entry.getKey()
										.toLowerCase()).append(">");
					}
					sb.append(jksb);
					// Resetting jksb keeps each jkparam to the entries of its own map.
					jksb.setLength(0);
					sb.append("</jkparam>");  
				}
			}else {
				// When there are no payment parameters, an empty jkparam element is still sent.
				sb.append("<jkparam>") ;  
				sb.append("" ) ;
				sb.append("</jkparam>") ;  
			}
			
			sb.append("</item>");
			String paramsNode = sb.toString();			
			try {
				// If this step throws an encoding error, the error is printed and the empty
				// request is sent unchanged.
				reqxml = VtdXmlOperateUtil.updateNode(reqxml, paramsNode, "/tirippackage/businesscontent");
			} catch (UnsupportedEncodingException e) { 
				e.printStackTrace();
			}
			// Unlike the other requests in this class, this service is created without a djxh.
			PubWebServiceImpl impl = new PubWebServiceImpl("queryAllSbztData","CX");
			impl.setRequestXml(reqxml);
			boolean res = impl.processRequest();
			if(res){
				String resxml = impl.getResult();  
				// The reply is parsed directly with dom4j and is not checked by
				// ResultXmlResolvingUtil. returntype and its body must both exist, or the lookup
				// throws.
				Document doc = DocumentHelper.parseText(resxml);
				
				Element root = doc.getRootElement();
				Element rtnbody = root.element("returntype").element("body");
				//本次返回的所有状态
				Element sbzt = rtnbody.element("sbzt");
				// Each helper receives a child element that may be missing. Most helpers treat a
				// missing element as nothing to do and return true.
				boolean sbztres = syncSbzt(sbzt);
				//文件状态
				Element gswjzt = rtnbody.element("gswjzt");
				syncGswjzt(gswjzt,zsqj);
				//申报数据凭证
				Element sbsjpz = rtnbody.element("sbsjpz");
				boolean sjpzres = syncSbsjPz(sbsjpz);
				//返回主表作废标志更新的
				Element ztzfbz = rtnbody.element("ztzfbz");
				boolean ztzfbzres  = syncZtzfbz(ztzfbz);
				//征收信息更新
				Element zsxxlist = rtnbody.element("zsxxlist");
				syncZsxx(zsqj, zsxxlist);
				
				//文件关系表数据
				Element gswjgx = rtnbody.element("gswjgx");
				syncGswjgx(gswjgx);
				
				Element gswj = rtnbody.element("gswj");
				boolean gswjres = syncGswj( gswj);
				//按流水号删除申报状态
				Element sssqlshs = rtnbody.element("sbztlshs");
				syncSbztlshs( sssqlshs,zsqj );
				
				//缴款信息更新
				syncjkxx(rtnbody);
				
				// Only these four outcomes decide the result. File status, levy records, file
				// links, serial deletions, payments and noitems are saved without affecting it.
				syncres = ztzfbzres&&sbztres&&gswjres&&sjpzres;
				//noitems 对应的申报状态信息更新
				syncNoitems(rtnbody);
				
				Element gssbfs = rtnbody.element("gssbfs");
				Map<String,String> cxjg = new HashMap<String,String>();
				cxjg.put("djxh", CurrentUser.get_Djxh());
				Map<String,String> jgxx = SpringBeanManager.sfzhService.querySwjgbginfo( cxjg );
				String jgbm = jgxx.get("JGBM");
				//-1 时按机构编码判断
				if(gssbfs.getTextTrim().equals("-1")){ 
					if(jgbm.matches("24407.*") || jgbm.matches("24409.*") || jgbm.matches("2440606.*")){
						CurrentUser.setGssbfs("0");
					}else{
						CurrentUser.setGssbfs("1");
					}
								
				}else{
					CurrentUser.setGssbfs(gssbfs.getTextTrim());
				}
				Element cwbbsbfs = rtnbody.element("cwbbsbfs"); 
				// The three flags below follow one rule: a present, non-blank element sets the
				// flag from its trimmed text, and anything else sets the flag to 0.
				if(cwbbsbfs != null && !StringUtils.isBlank(cwbbsbfs.getTextTrim())){
					CurrentUser.setCwbbsbfs(cwbbsbfs.getTextTrim());
				}else{
					CurrentUser.setCwbbsbfs("0");
				}
				
				Element sbfsbfs = rtnbody.element("sbfsbfs"); 
				if(sbfsbfs != null && !StringUtils.isBlank(sbfsbfs.getTextTrim())){
					CurrentUser.setSbfsbfs(sbfsbfs.getTextTrim());
				}else{
					CurrentUser.setSbfsbfs("0");
				}
				
				Element fhdsbfs = rtnbody.element("fhdsbfs"); 
				if(fhdsbfs != null && !StringUtils.isBlank(fhdsbfs.getTextTrim())){
					CurrentUser.setFhdsbfs(fhdsbfs.getTextTrim());
				}else{
					CurrentUser.setFhdsbfs("0");
				}
			}
		} catch (AxisFault e) { 
			e.printStackTrace();
		}catch(DocumentException e){
			e.printStackTrace();
		}
		return syncres;
	}
	
	private boolean syncjkxx( Element rtnbody ){
		// Saves payment status first, and only after that payment data and vouchers. If the status
		// save fails, the other two are skipped and an error is logged.
		boolean res = false;
		/*******************************************************************
		 * 
		 * 		<jkzts><jkzt></jkzt><jkzt></jkzt></jkzts>
		 *      <jksjs><jksj></jksj><jksj></jksj></jksjs>
		 * 		<jkpzs><jkpz></jkpz><jkpz></jkpz></jkpzs>
		 * 
		 *******************************************************************/
		Element jkzts = rtnbody.element("jkzts");
		// jkzts must be present in the body, because syncJkzt calls elements on it without a null
		// check.
		boolean ztres = syncJkzt(jkzts); 	
		if(ztres){ 
			Element jksjs = rtnbody.element("jksjs");
			syncJksj(jksjs);
			Element jkpzs = rtnbody.element("jkpzs");
			syncJkpz(jkpzs);
		}else{
			log.error("同步缴款数据失败!"); 
		} 
		return res;
	}
	
	/**
	 * 
	 * 功能描述： 同步状态表中的缴款状态表
	 * @param jkzts
	 */
	private boolean syncJkzt(Element jkzts){		
		boolean res = false;
		List<Element> items = jkzts.elements("jkzt");
		// An empty list returns true, which lets syncjkxx go on to save payment data and vouchers.
		if(items==null || items.isEmpty()) { 
			res = true; return res; 
		}else{
			List<Jkzt> jkztlist = new ArrayList<Jkzt>();
			for(Element je:items){
				Jkzt jkzt = new Jkzt();
				jkzt.setQdjkxh(je.elementTextTrim("qdjkxh")); 
				jkzt.setSssqlsh(je.elementTextTrim("sssqlsh"));
				jkzt.setZgsbxh(je.elementTextTrim("zgsbxh"));
				jkzt.setYwgnbm(je.elementTextTrim("sssx_dm"));
				jkzt.setYwlc_dm(je.elementTextTrim("ywlc_dm"));
				jkzt.setYwfl_dm(je.elementTextTrim("ywfl_dm"));
				jkzt.setDjxh(je.elementTextTrim("djxh"));
				jkzt.setNsrsbh(je.elementTextTrim("nsrsbh"));
				jkzt.setNsrmc(je.elementTextTrim("nsrmc"));
				jkzt.setNsqj(je.elementTextTrim("nsqj"));
				jkzt.setZsdlfs(je.elementTextTrim("zsdlfs"));
				jkzt.setZsfs_dm(je.elementTextTrim("zsfs_dm"));
				jkzt.setDjje(je.elementTextTrim("djje"));
				jkzt.setYjje( je.elementTextTrim("yjje") );
				jkzt.setZtje(je.elementTextTrim("ztje"));
				jkzt.setDjieje(je.elementTextTrim("djieje"));
				jkzt.setRkje(je.elementTextTrim("rkje"));
				jkzt.setJk_rq(DateUtil.toDate(je.elementTextTrim("jk_rq")));
				jkzt.setJkzt_dm(je.elementTextTrim("jkzt_dm"));
				jkzt.setQd_bm(je.elementTextTrim("qd_bm"));
				jkzt.setZsjg_dm(je.elementTextTrim("zsjg_dm"));
				jkzt.setXzqh_dm(je.elementTextTrim("xzqh_dm"));
				jkzt.setZf_bz(je.elementTextTrim("zf_bz"));
				// jk_rq is converted by DateUtil.toDate. tb_sj comes from the server date held by
				// CurrentUser, not from the local clock.
				jkzt.setTb_sj(new Timestamp(CurrentUser.get_ServerDate().getTime()));
				jkztlist.add(jkzt);
			}
			res = sfzhService.addNfJkzt(jkztlist);
		}
		return res;
	}
	
	
	/**
	 * 
	* @Description: 功能描述 同步缴款数据
	 */
	private boolean syncJksj(Element jksjs){
		boolean res = false;
		List<Element> items = jksjs.elements("jksj");
		// Follows the same empty-list rule as syncJkzt: no rows returns true without a save.
		if(items==null || items.isEmpty()) { 
			res = true; return res; 
		}else{
			List<Jksj> jksjlist = new ArrayList<Jksj>();
			for(Element je:items){
				Jksj jksj = new Jksj();
				jksj.setQdjkxh(je.elementTextTrim("qdjkxh"));
				// Timestamp.valueOf needs the form yyyy-mm-dd hh:mm:ss with an optional fraction.
				// A missing or differently shaped sjfssj throws, and nothing in this call chain
				// catches it.
				jksj.setSjfssj(Timestamp.valueOf(je.elementTextTrim("sjfssj")));
				jksj.setSjlx_dm(je.elementTextTrim("sjlx_dm"));
				jksj.setQdbm(je.elementTextTrim("qdbm"));
				jksj.setDjxh(je.elementTextTrim("djxh"));
				jksj.setNsrsbh(je.elementTextTrim("nsrsbh"));
				jksj.setNsrmc(je.elementTextTrim("nsrmc"));
				jksj.setNsqj(je.elementTextTrim("nsqj"));
				jksj.setZsdlfs(je.elementTextTrim("zsdlfs"));
				jksj.setZsfs_dm(je.elementTextTrim("zsfs_dm"));
				jksj.setRy_dm(je.elementTextTrim("ry_dm"));
				jksj.setRyjs_lx( je.elementTextTrim("ryjs_lx"));
				jksj.setJg_dm(je.elementTextTrim("jg_dm"));
				jksj.setZsjg_dm(je.elementTextTrim("zsjg_dm"));
				jksj.setXzqh_dm(je.elementTextTrim("xzqh_dm"));
				jksj.setTb_sj(new Timestamp(CurrentUser.get_ServerDate().getTime()));
				jksjlist.add(jksj);
			}
			res = sfzhService.addNfJksj(jksjlist);
		}
		return res;
	}
	
	private boolean syncJkpz( Element jkpzs){
		boolean res = false;
		List<Element> items = jkpzs.elements("jkpz");
		if(items==null || items.isEmpty())  {
			res = true; return res;
		}else{
			List<SbzsJkpz> jkpzlist = new ArrayList<SbzsJkpz>();
			for(Element je:items){
				SbzsJkpz sbzsJkpz = new SbzsJkpz();
				sbzsJkpz.setQdjkxh(je.elementTextTrim("qdjkxh"));
				// sjfssj must use the same Timestamp.valueOf format as in syncJksj.
				sbzsJkpz.setSjfssj(Timestamp.valueOf(je.elementTextTrim("sjfssj")));
				sbzsJkpz.setSjlx_dm(je.elementTextTrim("sjlx_dm"));
				sbzsJkpz.setDzbzdszl_dm(je.elementTextTrim("dzbzdszl_dm")); 
				sbzsJkpz.setPzbbh(je.elementTextTrim("pzbbh"));
				sbzsJkpz.setPzwj( je.elementTextTrim("pzwj"));
				// Every voucher is saved with a null signature body and a void flag of 0, whatever
				// the reply holds.
				sbzsJkpz.setQm_bw( null );
				sbzsJkpz.setJc_bz(je.elementTextTrim("jc_bz"));
				sbzsJkpz.setZfbz("0"); 
				sbzsJkpz.setXzqh_dm(je.elementTextTrim("xzqh_dm"));
				sbzsJkpz.setZsjg_dm(je.elementTextTrim("zsjg_dm"));
				sbzsJkpz.setPzxh(je.elementTextTrim("pzxh")); 
				jkpzlist.add(sbzsJkpz);
			}
			res = sfzhService.addNfJkpz(jkpzlist);
		}
		return res;
	}
	/**
	 * 
	 * 功能描述：同步申报状态
	 * @param sbzt
	 * @return
	 */
	private boolean syncSbzt( Element sbzt){
		// A missing element or an empty item list returns true without a save.
		if(sbzt==null) return true;
		List<Element> items = sbzt.elements("item");
		if(items==null || items.isEmpty())return true;
		List<SbztVO> vos = new ArrayList<SbztVO>();
		for(Element item:items){
			SbztVO vo = getElementSbztVo(item);
			if(vo==null) continue;
			//状态 32 按 01 保存
			if(vo.getSbztdm().equals("32")){
				vo.setSbztdm("01");
			}
			vos.add(vo);
		}
		return sfzhService.saveOrUpdateSbztData(vos);
	}

	/***
	 * 功能描述：更新文件状态
	 * @param gswj
	 * @return
	 */
	private boolean syncGswjzt( Element gswj,String zsqj){
		// Converts each item with getElementGswj and sends the list to a status update, where
		// syncGswj inserts instead.
		if(gswj==null) return true;
		
		List<Element> items  = gswj.elements("item");
		if(items==null || items.isEmpty() )return true;
		List<NfSbzsGswj> ingswjs = new ArrayList<NfSbzsGswj>();
		for(Element item:items){
			NfSbzsGswj tgswj = getElementGswj(item);
			if(tgswj==null) continue; 
			ingswjs.add(tgswj);
		}
		return sfzhService.updateNfSbzsGswjzt(ingswjs); 
	} 
	/***
	 * 功能描述：更新主表作废标志
	 * @param ztzfbz
	 * @return
	 */
	private boolean syncZtzfbz(Element ztzfbz){
		// Rows with status 32 are skipped, and the rest carry only sssqlsh, zfbz and sqztdm. An
		// empty item list still reaches the service, whereas syncSbzt returns early in that case.
		if(ztzfbz==null) return true;		 
		List<Element> items  = ztzfbz.elements("item");
		if(items==null) return true;
		List<Map<String,String>> resList = new ArrayList<Map<String,String>>();
		for(Element item:items){
			if( "32".equals( StringUtils.trimToEmpty(item.elementTextTrim("sqztdm")) )) continue;
			Map<String,String> itemMap = new HashMap<String,String>();
			itemMap.put("sssqlsh", StringUtils.trimToEmpty( item.elementTextTrim("sssqlsh")));
			itemMap.put("zfbz",StringUtils.trimToEmpty( item.elementTextTrim("zfbz") ));
			itemMap.put("sqztdm",StringUtils.trimToEmpty( item.elementTextTrim("sqztdm")) );
			resList.add(itemMap);
		}
		return sfzhService.updateSbztZt(resList);
	}
	
	private boolean syncSbsjPz( Element sbsjpz){
		// Each row is saved twice, as filing data and as a voucher, and the method returns true
		// only when both saves succeed.
		if(sbsjpz==null) return true;
		List<Element> items  = sbsjpz.elements("item");
		if(items==null) return true;
		List<Map<String,String>> resList = new ArrayList<Map<String,String>>();
		for(Element item:items){
			// Status 32 rows are skipped. An item without sqztdm throws here, because its text is
			// compared without a null check.
			if(item.elementTextTrim("sqztdm").equals("32")) continue;
			Map<String,String> itemMap = new HashMap<String,String>();
			itemMap.put("sssqlsh", StringUtils.trimToEmpty(item.elementTextTrim("sssqlsh")));
			itemMap.put("zfbz", StringUtils.trimToEmpty(item.elementTextTrim("zfbz") ));
			itemMap.put("pzxh",StringUtils.trimToEmpty( item.elementTextTrim("pzxh")));
			itemMap.put("sqztdm", StringUtils.trimToEmpty(item.elementTextTrim("sqztdm")));
			itemMap.put("sjfssj",StringUtils.trimToEmpty( item.elementTextTrim("sjfssj")));
			itemMap.put("sjlx_dm", StringUtils.trimToEmpty(item.elementTextTrim("sjlx_dm")));
			itemMap.put("qdbm", StringUtils.trimToEmpty( item.elementTextTrim("qdbm")));
			itemMap.put("dzbzdszl_dm", StringUtils.trimToEmpty(item.elementTextTrim("dzbzdszl_dm")));
			itemMap.put("pzbbh",StringUtils.trimToEmpty( item.elementTextTrim("pzbbh")));
			itemMap.put("ry_dm", StringUtils.trimToEmpty(item.elementTextTrim("ry_dm")));
			itemMap.put("ryjs_lx", StringUtils.trimToEmpty(item.elementTextTrim("ryjs_lx")));
        	// pzwj is sent empty, and the element's pzwj text is kept under jdlj instead. The
        	// other keys added below match those added by syncSbztZtData, except that tb_sj here
        	// comes from the server date rather than the local clock.
        	itemMap.put("pzwj", "");
			itemMap.put("djxh", CurrentUser.get_Djxh());
			itemMap.put("jdlj", StringUtils.trimToEmpty( item.elementTextTrim("pzwj")));
			itemMap.put("nsrsbh",  CurrentUser.get_Nsrsbh() );
			itemMap.put("uuid", UUIDUtil.getUUID());
			itemMap.put("tb_sj", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format( CurrentUser.get_ServerDate() ));
			itemMap.put("jc_bz", "2");	
			resList.add(itemMap);
		}
		boolean sbsjres = sfzhService.saveOrUpdateSbzsSbsj(resList); 
		boolean sbpzres = sfzhService.saveOrUpdateSbxxPz(resList); 
		if(sbsjres && sbpzres){
			return true;
		}else{
			return false;			
		}
	}
	
	private boolean syncGswjgx( Element gswjgx){
		// Inserts one link row per item. A blank lrsj is skipped. An lrsj that fails to parse is
		// printed and leaves lr_sj unset, but the row is still inserted.
		if(gswjgx==null) return true;
		List<Element> items  = gswjgx.elements("item");
		if(items==null) return true;
		List<NfSbzsGswjgxb> gxbs = new ArrayList<NfSbzsGswjgxb>();
		for(Element gxitem:items){
			NfSbzsGswjgxb gxb = new NfSbzsGswjgxb();
			gxb.setLsh( gxitem.elementTextTrim("lsh")); 
			gxb.setSssqlsh( gxitem.elementTextTrim("sssqlsh"));
			gxb.setGswjlsh(gxitem.elementTextTrim("gswjlsh"));
			gxb.setYxbz( gxitem.elementTextTrim("yxbz"));
			try {
				if(!StringUtils.isBlank(gxitem.elementTextTrim("lrsj"))){
					gxb.setLr_sj(DateUtil.string2Time(gxitem.elementTextTrim("lrsj"),""));
				}
			} catch (ParseException e) { 
				e.printStackTrace();
			}
			gxbs.add(gxb);
		}
		return sfzhService.insertNfsbzsGswjgxb(gxbs);
	} 
	
	private boolean syncGswj(Element gswj){
		// Every item becomes an inserted file record. A missing or non-numeric gswjlsh makes
		// getElementGswj throw NumberFormatException, and nothing here catches it.
		if(gswj==null) return true;
		List<Element> items  = gswj.elements("item");
		if(items==null) return true;
		List<NfSbzsGswj> wjs = new ArrayList<NfSbzsGswj>();
		for(Element gxitem:items){
			NfSbzsGswj gxb = getElementGswj(gxitem);
			wjs.add(gxb);
		}
		return sfzhService.insertNfSbzsGswj(wjs);		
	}
	
	
	private boolean syncSbztlshs(Element item ,String nsqj){
		// The zsqj from syncAllData arrives here as nsqj and is sent under that key, with the
		// current djxh and the trimmed text of each sssqlsh child. An element with no such
		// children still calls the delete, with an empty list.
		if(item==null) return true;
		List<Element> items  = item.elements("sssqlsh");
		if(items==null)  return true;		
		List<String> lshs = new ArrayList<String>();		
		for(Element lshitem:items){
			String lsh = StringUtils.trimToEmpty(lshitem.getTextTrim());
			lshs.add(lsh);			
		}
		Map<String, Object> lshmap = new HashMap<String, Object>();
		lshmap.put("lshs", lshs);
		lshmap.put("nsqj", nsqj);
		lshmap.put("djxh", CurrentUser.get_Djxh());
		return sfzhService.deleteSbztBylsh(lshmap);
	}

	
	
	
	
	private SbztVO getElementSbztVo(Element item){
		// Does the same work as getVoFromMap, but for a dom4j element. djxh always comes from
		// CurrentUser, and the item code is read once into sssxbm; the zgsbxh and sb_rq rules are
		// unchanged.
		if(item==null) return null;
		SbztVO vo = new SbztVO();
		String sssxbm = StringUtils.trimToEmpty(item.elementTextTrim("sssx_dm"));
		vo.setSssqlsh(StringUtils.trimToEmpty(item.elementTextTrim("sssqlsh")));
		vo.setSssxbm(sssxbm);
		vo.setSbztdm(StringUtils.trimToEmpty(item.elementTextTrim("sqzt_dm")));
		vo.setYwlcdm(StringUtils.trimToEmpty(item.elementTextTrim("ywlc_dm")));
		vo.setYwfldm(StringUtils.trimToEmpty(item.elementTextTrim("ywfl_dm")));
		vo.setNsrsbh(StringUtils.trimToEmpty(item.elementTextTrim("nsrsbh")));
		vo.setNsrmc( StringUtils.trimToEmpty(item.elementTextTrim("nsrmc")));
		vo.setZsdlfs(StringUtils.trimToEmpty(item.elementTextTrim("zsdlfs_dm")));
		vo.setNsqj(StringUtils.trimToEmpty( item.elementTextTrim("nsqj")));
		vo.setSssqqStr( StringUtils.trimToEmpty(item.elementTextTrim("sssq_q")));
		vo.setSssqzStr(StringUtils.trimToEmpty(item.elementTextTrim("sssq_z")));
		vo.setDjxh(CurrentUser.get_Djxh());
		if("".equals(StringUtils.trimToEmpty(item.elementTextTrim("zgsbxh"))) || "SXA069000010,SXA069000011,SXA069000012,SXA069000013,SXA069000014,SXA069000015,SXA069000016,SXA069000017,SXA069000018,SXA069000019,SXA069000020,SXA069000021,SXA069000022,SXA069000030,SXA069000031,SXA069000032,SXA069000033,SXA069000034,SXA069000035,SXA069000036".indexOf(sssxbm)>-1){
			vo.setZgsbxh("0");
		}else{
			vo.setZgsbxh(StringUtils.trimToEmpty(item.elementTextTrim("zgsbxh")));
		}
        
		vo.setZsjgdm(StringUtils.trimToEmpty(item.elementTextTrim("zsjg_dm")));
		vo.setXzqhszdm(StringUtils.trimToEmpty(item.elementTextTrim("xzqhsz_dm")));
		vo.setSwjgdm(StringUtils.trimToEmpty(item.elementTextTrim("swjg_dm")));
		vo.setNsqxdm(StringUtils.trimToEmpty(item.elementTextTrim("nsqx_dm")));
		vo.setSbqxdm(StringUtils.trimToEmpty(item.elementTextTrim("sbqx_dm")));
		vo.setJkqxdm(StringUtils.trimToEmpty(item.elementTextTrim("jkqx_dm")));
		vo.setZfbz(StringUtils.trimToEmpty(item.elementTextTrim("zf_bz")));
		vo.setQdbm(StringUtils.trimToEmpty(item.elementTextTrim("qd_bm")));
		if("".equals(StringUtils.trimToEmpty(item.elementTextTrim("sb_rq")))){
			vo.setSbrq(null);
		}else{
			vo.setSbrq(StringUtils.trimToEmpty(item.elementTextTrim("sb_rq")));
		}
		return vo;
	}
	
	private NfSbzsGswj getElementGswj(Element item){
		if(item==null) return null;
		NfSbzsGswj gswj = new NfSbzsGswj();
		// gswjlsh is the only numeric field parsed without a blank check. Every optional field is
		// left unset when blank.
		gswj.setGswjlsh( Long.parseLong( item.elementTextTrim("gswjlsh")));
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
			gswj.setSdqz( DateUtil.toDate(item.elementTextTrim("sdqz")));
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
			// gswj_nr is Base64-decoded and stored as raw bytes. ccxx is decoded the same way and
			// then read as UTF-8 text.
			byte[] nr = Base64Utils.decode(item.elementTextTrim("gswj_nr"));
			gswj.setGswjNr(nr);
		}
		if(!StringUtils.isBlank(item.elementTextTrim("ccxx") )){
			try {
				gswj.setCcxx(new String( Base64Utils.decode(item.elementTextTrim("ccxx")),"UTF-8" ));
			} catch (UnsupportedEncodingException e) { 
				e.printStackTrace();
			}
		}
		if(!StringUtils.isBlank(item.elementTextTrim("lr_sj"))){
			// lr_sj and xg_sj are read as millisecond counts since the epoch, not as formatted
			// date text.
			gswj.setLrSj(new Timestamp(Long.parseLong(item.elementTextTrim("lr_sj"))));
		}
		if(!StringUtils.isBlank(item.elementTextTrim("xg_sj"))){
			gswj.setXgSj(new Timestamp( Long.parseLong(item.elementTextTrim("xg_sj"))));
		}
		if(!StringUtils.isBlank( item.elementTextTrim("sbfs_dm"))){
			gswj.setSbfsDm( item.elementTextTrim("sbfs_dm"));
		}
		return gswj;
	}
	
	private boolean syncZsxx( String zsqj , Element zsxxlist){
		
		// If any record fails to convert, the loop stops and returns false before anything is
		// saved. A service exception is printed and also gives false.
		if(zsxxlist==null) return true;
		List<Element> zsxxitems = zsxxlist.elements("zsxx"); 
		if(zsxxitems == null || zsxxitems.isEmpty()) return true;
		
			List<NfSbzsZsxx> zsxxList = new ArrayList<NfSbzsZsxx>();
			for(Element ze: zsxxitems){
				NfSbzsZsxx xx = eleToZsxx(ze);
				if(xx==null) return false;
				zsxxList.add(xx);
			}		
			boolean res = false; 
			try {
				res = sfzhService.updateSbzsZsxx(zsqj,zsxxList);
			} catch (Exception e) { 
				e.printStackTrace();
			} 
			return res;
	}
	
	private String getListStr(List<String> list,String nodeName){
		// Wraps each value in a tag with the given name, e.g. (["A","B"], "gxlsh") gives
		// <gxlsh>A</gxlsh><gxlsh>B</gxlsh>. A null or empty list gives an empty string, so the
		// caller's wrapper element stays empty.
		if(list==null || list.isEmpty()) {
			return  "";	
		}else{
			StringBuffer sb = new StringBuffer();
			for(String str:list){
				sb.append("<").append(nodeName).append(">").
				append(str).append("</").append(nodeName).append(">");
			}
			return sb.toString();
		}
	}
	public static List<SbztVO> getLatestServerSbzts() {
		// One list is shared by every instance, and it is null until the setter is called.
		return latestServerSbzts;
	}


	public static void setLatestServerSbzts(List<SbztVO> latestServerSbzts) {
		SfzhDataSync.latestServerSbzts = latestServerSbzts;
	}
	
	private NfSbzsZsxx eleToZsxx(Element ze){
			// Fills a levy record field by field. jkqx, pzxh, sl, glyzmx_xh, sjje, znje and tb_sj
			// are optional. jsyj, kssl_je, the three tax amounts and znts must parse, because an
			// empty string fails DecimalFormat.parse.
			NfSbzsZsxx xx = new NfSbzsZsxx();  
			try {
				xx.setSssqlsh(ze.elementTextTrim("sssqlsh"));
				xx.setDjxh(StringUtils.trimToEmpty( ze.elementTextTrim("djxh")));
				xx.setZsxm_dm(  StringUtils.trimToEmpty(ze.elementTextTrim("zsxm_dm")));
				xx.setZspm_dm( StringUtils.trimToEmpty(ze.elementTextTrim("zspm_dm")));
				xx.setSfssq_qsrq( DateUtil.toDate( ze.elementTextTrim("sfssq_qsrq") ));
				xx.setSfssq_zzrq( DateUtil.toDate( ze.elementTextTrim("sfssq_zzrq") ));
				xx.setSsnd(StringUtils.trimToEmpty(ze.elementTextTrim("ssnd")));
				xx.setSsyf(StringUtils.trimToEmpty(ze.elementTextTrim("ssyf")));
				xx.setSsyf(StringUtils.trimToEmpty(ze.elementTextTrim("ssyf")));
				xx.setJkqx(StringUtils.isBlank(ze.elementTextTrim("jkqx")) ? null : DateUtil.toDate(ze.elementTextTrim("jkqx")));
				xx.setSkzl_dm(StringUtils.trimToEmpty(ze.elementTextTrim("skzl_dm")));
				xx.setSksx_dm(StringUtils.trimToEmpty(ze.elementTextTrim("sksx_dm")));
				xx.setSkzt_dm(StringUtils.trimToEmpty(ze.elementTextTrim("skzt_dm")));
				// A ParseException on any field stops filling the record and null is returned,
				// so no part-filled record is saved. A missing sbmxxh gives a
				// NullPointerException.
				xx.setSbmxxh( df.parse( ze.elementTextTrim("sbmxxh")).longValue() );
				String pzxh = StringUtils.trimToEmpty(ze.elementTextTrim("pzxh")) ;
				if(!StringUtils.isBlank(pzxh)){
					xx.setPzxh( df.parse(pzxh).longValue());
				}
				// For example, a jsyj of "1000.5" gives 1000.5, because the six-decimal pattern
				// does not round parsed values.
				xx.setJsyj( df_6.parse(StringUtils.trimToEmpty(ze.elementTextTrim("jsyj"))).doubleValue() );

				if( StringUtils.isNotBlank( ze.elementTextTrim("sl"))){xx.setSl( df_6.parse( ze.elementTextTrim("sl")).doubleValue() );}
				xx.setKssl_je(  df_2.parse(StringUtils.trimToEmpty(ze.elementTextTrim("kssl_je"))).doubleValue() );
				xx.setYzsf_je(df_2.parse(StringUtils.trimToEmpty( ze.elementTextTrim("yzsf_je") )).doubleValue() );		
				xx.setYjsf_je(df_2.parse(StringUtils.trimToEmpty( ze.elementTextTrim("yjsf_je") )).doubleValue() );
				xx.setWjsf_je(df_2.parse(StringUtils.trimToEmpty( ze.elementTextTrim("wjsf_je") )).doubleValue() );
				
				if(!"".equals(StringUtils.trimToEmpty(  ze.elementTextTrim("glyzmx_xh") ))){
					xx.setGlyzmx_xh( df.parse(StringUtils.trimToEmpty( ze.elementTextTrim("glyzmx_xh"))).longValue() );
				}	
				if(!"".equals(StringUtils.trimToEmpty( ze.elementTextTrim("sjje"))) ){
					xx.setSjje( df_2.parse(StringUtils.trimToEmpty(ze.elementTextTrim("sjje"))).doubleValue() );
				}
				if( !"".equals(StringUtils.trimToEmpty( ze.elementTextTrim("znje"))) ){
					xx.setZnje( df_2.parse(StringUtils.trimToEmpty(ze.elementTextTrim("znje"))).doubleValue() );
				}
				xx.setZnts( df.parse(StringUtils.trimToEmpty( ze.elementTextTrim("znts")) ).longValue() );
				xx.setYskm_dm(StringUtils.trimToEmpty(ze.elementTextTrim("yskm_dm")));
				xx.setYsfpbl_dm(StringUtils.trimToEmpty(ze.elementTextTrim("ysfpbl_dm")));
				xx.setYsjc(StringUtils.trimToEmpty(ze.elementTextTrim("ysjc")));
				xx.setQd_bm(StringUtils.trimToEmpty(ze.elementTextTrim("qd_bm")));
				if(!StringUtils.isBlank( ze.elementTextTrim("tb_sj") )){
					// When tb_sj is present, it must match yyyy-MM-dd HH:mm:ss.SSS.
					long tbsj =  DateUtil.toDate( ze.elementTextTrim("tb_sj"), "yyyy-MM-dd HH:mm:ss.SSS" ).getTime() ;
					xx.setTb_sj(new Timestamp(tbsj));
				}
				xx.setZf_bz(StringUtils.trimToEmpty( ze.elementTextTrim("zf_bz")));
				xx.setXzqhdm(StringUtils.trimToEmpty( ze.elementTextTrim("xzqhdm")));
			} catch (ParseException e) { 
				e.printStackTrace();
				return null;
			}
			return xx;
	}
		
	/**
	 * 同步 noitemsinfo 中的申报状态信息
	 * @param rtnbody
	 */
	private void syncNoitems(Element rtnbody){
		// Fills only sssqlsh, zsjg_dm, xzqhsz_dm, zgsbxh, swjg_dm, nsqx_dm, sbqx_dm, jkqx_dm,
		// zf_bz and sb_rq. A missing noitemsinfo element or an empty item list returns without an
		// update.
		Element noitemsinfo = rtnbody.element("noitemsinfo");
		if(noitemsinfo==null){return;}
		List<Element> items  = noitemsinfo.elements("item");
		if(items==null || items.isEmpty() )return ;
		List<SbztVO> vos = new ArrayList<SbztVO>();
		for(Element item:items){
			SbztVO vo = new SbztVO();
			vo.setSssqlsh( StringUtils.trimToEmpty(item.elementTextTrim("sssqlsh"))  );
			vo.setZsjgdm( StringUtils.trimToEmpty(item.elementTextTrim("zsjg_dm")));
			vo.setXzqhszdm( StringUtils.trimToEmpty(item.elementTextTrim("xzqhsz_dm")));
			String zgsbxh = StringUtils.trimToEmpty(item.elementTextTrim("zgsbxh"));
			// zgsbxh is kept only when it is all digits: "12" stays 12, while "" or "1a" becomes
			// 0. A blank sb_rq stays an empty string here, whereas getElementSbztVo stores null.
			if( ! zgsbxh.matches("\\d+")) {
				vo.setZgsbxh("0");
			}else{
				vo.setZgsbxh( StringUtils.trimToEmpty(item.elementTextTrim("zgsbxh")));
			} 
			vo.setSwjgdm( StringUtils.trimToEmpty(item.elementTextTrim("swjg_dm")));
			vo.setNsqxdm( StringUtils.trimToEmpty(item.elementTextTrim("nsqx_dm")));
			vo.setSbqxdm( StringUtils.trimToEmpty(item.elementTextTrim("sbqx_dm")));
			vo.setJkqxdm( StringUtils.trimToEmpty(item.elementTextTrim("jkqx_dm")));
			vo.setZfbz( StringUtils.trimToEmpty(item.elementTextTrim("zf_bz")));
			vo.setSbrq( StringUtils.trimToEmpty(item.elementTextTrim("sb_rq")) );
			vos.add(vo);
		}
		
		// Calls the bean from SpringBeanManager directly instead of the static field. The update's
		// return value is ignored, so syncAllData cannot see its outcome.
		SpringBeanManager.sfzhService.updatenoitems(vos);
	}
	
}
