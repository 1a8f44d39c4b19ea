/*
 * Sends requests to a web service for voiding filed declarations, for supplementary declarations
 * and for related record queries, one request per public method. Each method builds a
 * PubWebServiceImpl with a service name and "SBZS" and takes its default request XML. It strips
 * the notes under businesscontent/item, adds its fields under /tirippackage/businesscontent with
 * values passed through escapeXmlText, and sends the request with processRequest. The reply is
 * read by XPath under /tirippackage/returntype/body or turned into rows by getDefaultResult, and
 * several queries take the taxpayer identifiers from CurrentUser instead of parameters. doCwbbZf
 * stores its returned sssqlsh in a static field that every instance shares, and every method logs
 * any exception and rethrows it as a plain Exception with fixed text and no cause.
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
 * Holds no instance state, so one instance can serve any number of calls; the only mutable state
 * is the static cwbbZf_sssqlsh, which all instances share.
 */
public class SbzfAndBsb {
	
	private static  Logger logger = Logger.getLogger(SbzfAndBsb.class);
	
	//作废申报和补申报类型值
	private static final String type1="1";//申报错误，涉及金额出错，但逻辑没问题
	private static final String type2="2";//申报逻辑错误
	
	//财务会计报表作废申报返回值
	public static String cwbbZf_sssqlsh = "";	
	
	/**
	 * 财务会计报表申报作废
	 * @param nsrbm 纳税人识别号
	 * @param bblx 报表类型（1：资产负债表 2：利润表  3：现金流量表 4：所有者权益变动表） 
	 * @param ssqq 所属起期
	 * @param ssqz 所属止期
	 * @param zgsbxh
	 * @return
	 * @throws Exception
	 */
	public  int doCwbbZf(String nsrbm,String bblx,String ssqq,String ssqz,String zgsbxh) throws Exception{
		// Result codes: 0 when the reply is empty, 1 when the reply carries a non-blank sssqlsh, 2
		// when it does not, and 3 when processRequest reports failure.
		int result = 0;
		logger.info("doCwbbZf  调用webservice接口作废申报  start  zgsbxh : "+zgsbxh);
		try{
			//构建webservice调用对象
			PubWebServiceImpl impl = new PubWebServiceImpl("sbzfAndBsbService","SBZS");
			//获取输入XML（直接拿到已经替换好数据的XML）
			String reqxml = impl.getDefaultRequestXML(new HashMap());
			//去掉输入xml中businesscontent下面的注释信息
			reqxml = VtdXmlOperateUtil.removeNoteToInputXml(reqxml, "", "/tirippackage/businesscontent/item");
			//业务标志
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<methodtype>cwbbZf</methodtype>", "/tirippackage/businesscontent");
			// Every caller value goes through escapeXmlText, so a value such as "A&B" is sent as
			// "A&amp;B" and cannot break the request; a null parameter is sent as the text "null".
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<nsrbm>"+escapeXmlText(nsrbm)+"</nsrbm>", "/tirippackage/businesscontent");
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<bblx>"+escapeXmlText(bblx)+"</bblx>", "/tirippackage/businesscontent");
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<ssqq>"+escapeXmlText(ssqq)+"</ssqq>", "/tirippackage/businesscontent");
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<ssqz>"+escapeXmlText(ssqz)+"</ssqz>", "/tirippackage/businesscontent");
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<zgsbxh>"+escapeXmlText(zgsbxh)+"</zgsbxh>", "/tirippackage/businesscontent");
			impl.setRequestXml(reqxml);
			// A false return is treated as a service-side failure; the reason is not held here but
			// read from CurrentUser.getErrorMsg() for the log.
			boolean res = impl.processRequest();
			if (res) {
				String xml = impl.getResult();
				//如果返回空
				if ("".equals(xml)) {
					// An empty reply returns 0 at once and skips the end log line.
					return 0;
				}
				// selectByXpath returns Object and the cast expects a String; any other type
				// raises ClassCastException, which the catch wraps, while a null passes the cast
				// and gives result 2.
				String sssqlsh = (String) VtdXmlOperateUtil.selectByXpath(xml,
						"/tirippackage/returntype/body/sssqlsh");
				
				// isNotBlank also rejects whitespace, so a reply whose sssqlsh is "  " counts as
				// absent and gives 2.
				if(StringUtils.isNotBlank(sssqlsh)){
					// 能查询的到说明存在
					setCwbbZf_sssqlsh(sssqlsh);
					// Only this branch writes the static field, so after a 0, 2 or 3 it still
					// holds the value from an earlier successful call, or "" if there was none.
					result = 1;	
				}else{
					result = 2;
				}
				
			}else{
				result = 3;//局端处理失败
				logger.info("doCwbbZf 作废申报局端处理失败  "+CurrentUser.getErrorMsg());
			}
		}catch(Exception e){
			e.printStackTrace();
			logger.error("doCwbbZf 调用webservice接口作废申报异常！"+e.getMessage());
			// The original exception is printed and its message logged, then replaced by a new
			// Exception with fixed text and no cause.
			throw new Exception("调用webservice接口作废申报异常！");
		}
		logger.info("doCwbbZf  调用webservice接口作废申报  end ");
		return result;
	}
	
	
	/**
	 * 申报作废征收
	 * @param zgsbxh
	 * @param nsrbm
	 * @param nsrmc
	 * @param swjgdm
	 * @param swjgmc
	 * @return
	 * @throws Exception
	 */
	public  int doSbZf(String zgsbxh,String nsrbm,String nsrmc,String swjgdm,String swjgmc) throws Exception{
		// Unlike doCwbbZf, a failed call leaves the result at 0, so 0 covers both an empty reply
		// and a failure; 1 means a PDF was produced from pzbw and 2 means the reply had no pzbw.
		int result = 0;
		logger.info("sbZf  调用webservice接口作废申报  start ");
		try{
			//构建webservice调用对象
			PubWebServiceImpl impl = new PubWebServiceImpl("sbzfAndBsbService","SBZS");
			//获取输入XML（直接拿到已经替换好数据的XML）
			String reqxml = impl.getDefaultRequestXML(new HashMap());
			//去掉输入xml中businesscontent下面的注释信息
			reqxml = VtdXmlOperateUtil.removeNoteToInputXml(reqxml, "", "/tirippackage/businesscontent/item");
			//业务标志
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<methodtype>sbzf</methodtype>", "/tirippackage/businesscontent");
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<nsrbm>"+escapeXmlText(nsrbm)+"</nsrbm>", "/tirippackage/businesscontent");
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<nsrmc>"+escapeXmlText(nsrmc)+"</nsrmc>", "/tirippackage/businesscontent");
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<swjgdm>"+escapeXmlText(swjgdm)+"</swjgdm>", "/tirippackage/businesscontent");
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<swjgmc>"+escapeXmlText(swjgmc)+"</swjgmc>", "/tirippackage/businesscontent");
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<zgsbxh>"+escapeXmlText(zgsbxh)+"</zgsbxh>", "/tirippackage/businesscontent");
			impl.setRequestXml(reqxml);
			boolean res = impl.processRequest();
			if (res) {
				String xml = impl.getResult();
				//如果返回空
				if ("".equals(xml)) {
					return 0;
				}
				//判断是否调用征收系统
				String pzbw = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/pzbw");
				if(null==pzbw || "".equals(pzbw)){
					
					logger.info("sbZf 其他渠道已作废  "+CurrentUser.getErrorMsg());
					result = 2;
				}else{
					XmlToPdf fileTool = new XmlToPdf();
					// The output name is fixed, so every successful call targets the same
					// _yzmx.pdf path under EtpConst.downloadhzd.
					String path = EtpConst.downloadhzd+EtpConst.FILE_SEP+"_yzmx.pdf";
					String sbhz_pdfM = EtpConst.downloadhzd + EtpConst.FILE_SEP + "ZFHZ.pdf";
					// Trimmed so that whitespace around the reply text is not fed to the PDF step;
					// the bytes are encoded as UTF-8 whatever the platform default charset is.
					pzbw = pzbw.trim();
					// ZFHZ.pdf is passed first and the output path last; if this step throws, the
					// catch wraps the error and the method never reaches result 1.
					fileTool.InputStreamPdf(sbhz_pdfM,new ByteArrayInputStream(pzbw.getBytes("UTF-8")), path);
					result = 1;
				}
				
			}else{
				logger.info("sbZf 作废申报局端处理失败  "+CurrentUser.getErrorMsg());
			}
		}catch(Exception e){
			e.printStackTrace();
			logger.error("sbZf 调用webservice接口作废申报异常！"+e.getMessage());
			throw new Exception("调用webservice接口作废申报异常！");
		}
		
		logger.info("sbZf  调用webservice接口作废申报  end ");
		return result;
	}
	
	
	
	/**
	 * 补申报(校验是否可以补申报，并更新清算年份)
	 * @param type 补申报类型 	1:申报错误，涉及金额出错，但逻辑没问题  
	 * 						2：申报逻辑错误
	 * @param sssqlsh		所属期流水号
	 * @param nsrbm	
	 * @param xqssqq	新起始日期yyyyMMdd
	 * @param xqssqz	新截止日期yyyyMMdd
	 * @return   
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public  Object doBsb(String type,String sssqlsh,String nsrbm,String xqssqq,String xqssqz) throws Exception{
		// The method returns Object. It gives null on an empty reply or a failed call, or a Map
		// with gljg_dm and gljg_mc when the reply carries a non-empty gljg_dm (logged as an
		// authority change). Otherwise it gives this list of rows, so callers must check the
		// runtime type.
		List<Map<String, String>> returnList = null;
		logger.info("doBsb 补申报 调用webservice接口补申报  start ");
		try{
			//构建webservice调用对象
			PubWebServiceImpl impl = new PubWebServiceImpl("sbzfAndBsbService","SBZS");
			//获取输入XML（直接拿到已经替换好数据的XML）
			String reqxml = impl.getDefaultRequestXML(new HashMap());
			//去掉输入xml中businesscontent下面的注释信息
			reqxml = VtdXmlOperateUtil.removeNoteToInputXml(reqxml, "", "/tirippackage/businesscontent/item");
			//业务标志
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<methodtype>bsb</methodtype>", "/tirippackage/businesscontent");
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<nsrbm>"+escapeXmlText(nsrbm)+"</nsrbm>", "/tirippackage/businesscontent");
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<sssqlsh>"+escapeXmlText(sssqlsh)+"</sssqlsh>", "/tirippackage/businesscontent");
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<type>"+escapeXmlText(type)+"</type>", "/tirippackage/businesscontent");
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<xqssqq>"+escapeXmlText(xqssqq)+"</xqssqq>", "/tirippackage/businesscontent");
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<xqssqz>"+escapeXmlText(xqssqz)+"</xqssqz>", "/tirippackage/businesscontent");
			impl.setRequestXml(reqxml);
			boolean res = impl.processRequest();
			if (res) {
				String xml = impl.getResult();
				//如果返回空
				if ("".equals(xml)) {
					// returnList is still null here, so an empty reply returns null, the same as a
					// failed call.
					return returnList;
				}
				Object objGljg =  VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/gljg_dm");
				String gljg_dm = null;
				// The instanceof test treats a missing node or a non-String result as no gljg_dm,
				// so both fall through to the success branch.
				if(null!=objGljg&& objGljg instanceof String){
					gljg_dm = (String)objGljg;
				}
				
				if(null!=gljg_dm &&!"".equals(gljg_dm)){
					logger.info("doBsb 补申报 调用webservice接口补申报 机关发生变更 GLJGDM ="+gljg_dm);
					// gljg_mc is cast directly; a non-String result throws ClassCastException,
					// which the catch wraps, while a missing node puts null into the map.
					String gljg_mc = (String)VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/gljg_mc");
					Map<String, String>  returMap = new HashMap<String, String>();
					returMap.put("gljg_mc", gljg_mc);
					returMap.put("gljg_dm", gljg_dm);
					return returMap;
				}else{
					logger.info("doBsb 补申报 调用webservice接口补申报 补充申报成功！");
					// getDefaultResult turns the reply into one map per row, and the whole list is
					// returned here, unlike the query methods below, which keep only the first
					// row.
					returnList = impl.getDefaultResult(xml);
					return returnList;
				}
			}else{
				logger.info("doBsb 补申报 局端处理失败  "+CurrentUser.getErrorMsg());
				return null;
			}
		}catch(Exception e){
			// This catch does not print the stack trace; only the message is logged before the
			// fixed-text exception replaces it.
			logger.error("doBsb 补申报 调用webservice接口补申报异常！"+e.getMessage());
			throw new Exception("补申报调用webservice接口补申报异常！");
		}
	}
	
	/**
	 * 根据申报所属期流水号判断是申报还是补申报
	 * @param sssqlsh	所属期流水号
	 * @param nsrbm		纳税人识别码
	 * @return	返回表示是申报还是补申报状态值。0：校验失败 1：可以申报 2：可以补申报 3：不可以申报也不可以补申报
	 * @throws Exception	
	 */
	public int isSbOrBsb(String sssqlsh,String nsrbm)throws Exception{
		logger.info("isSbOrBsb  调用webservice接口判断申报还是补申报 start ");
		// Starts at 0 and stays 0 when the reply is empty, when the result node is empty, or when
		// the service fails, so those cases read as "check failed". A non-numeric
		// result makes parseInt throw, and the catch turns that into the generic exception.
		int returnValue = 0;
		try{
			//构建webservice调用对象
			PubWebServiceImpl impl = new PubWebServiceImpl("sbzfAndBsbService","SBZS");
			//获取输入XML（直接拿到已经替换好数据的XML）
			String reqxml = impl.getDefaultRequestXML(new HashMap());
			//去掉输入xml中businesscontent下面的注释信息
			reqxml = VtdXmlOperateUtil.removeNoteToInputXml(reqxml, "", "/tirippackage/businesscontent/item");
			//业务标志
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<methodtype>isSbOrBsb</methodtype>", "/tirippackage/businesscontent");
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<nsrbm>"+escapeXmlText(nsrbm)+"</nsrbm>", "/tirippackage/businesscontent");
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<sssqlsh>"+escapeXmlText(sssqlsh)+"</sssqlsh>", "/tirippackage/businesscontent");
			impl.setRequestXml(reqxml);
			boolean res = impl.processRequest();
			if (res) {
				String xml = impl.getResult();
				//如果返回空
				if ("".equals(xml)) {
					return returnValue;
				}
				// The result text is parsed as an int, so "2" yields 2; the value is returned as
				// parsed, without checking it against the 0 to 3 range in the Javadoc.
				String result = (String)VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/result");
				if(null!=result&&!"".equals(result))
					returnValue = Integer.parseInt(result);
				
			}else{
				logger.info("isSbOrBsb  调用webservice接口判断申报还是补申报失败  "+CurrentUser.getErrorMsg());
			}
		}catch(Exception e){
			logger.error("isSbOrBsb  调用webservice接口判断申报还是补申报异常！"+e.getMessage());
			throw new Exception("调用webservice接口作废申报异常！");
		}
		logger.info("isSbOrBsb  调用webservice接口判断申报还是补申报  end ");
		return returnValue;
	}
	
	
	
	
	/**
	 * 调用webservice接口查询财务会计报表相关信息（备案相关）
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public  Map<String, String> queryCwbbBaxx()throws Exception{
		logger.info("queryCwbbBaxx  调用webservice接口sbzfAndBsbService start ");
		// The map is assigned only from the first row, or the method throws, so a normal return
		// always passes through that assignment.
		Map<String, String> map = null;
		try{
			//构建webservice调用对象
			PubWebServiceImpl impl = new PubWebServiceImpl("sbzfAndBsbService","SBZS");
			//获取输入XML（直接拿到已经替换好数据的XML）
			String reqxml = impl.getDefaultRequestXML(new HashMap());
			//去掉输入xml中businesscontent下面的注释信息
			reqxml = VtdXmlOperateUtil.removeNoteToInputXml(reqxml, "", "/tirippackage/businesscontent/item");
			//业务标志
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<methodtype>queryCwbbBaxx</methodtype>", "/tirippackage/businesscontent");
			//纳税人识别码
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<nsrbm>"+escapeXmlText(CurrentUser.getNsrbm())+"</nsrbm>", "/tirippackage/businesscontent");
			//登记序号
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<djxh>"+escapeXmlText(CurrentUser.get_Fdjxh())+"</djxh>", "/tirippackage/businesscontent");
			impl.setRequestXml(reqxml);
			boolean res = impl.processRequest();
			if (res) {
				String xml = impl.getResult();
				//如果返回空
				if ("".equals(xml)){
					// An empty reply is only logged and parsing still goes ahead; if
					// getDefaultResult then yields no rows, get(0) throws
					// IndexOutOfBoundsException, which the catch wraps.
					logger.error("queryCwbbBaxx 调用webservice接口sbzfAndBsbService 返回报文异常 ");
				}
				List<Map<String, String>> returnList = impl.getDefaultResult(xml);
				// Only the first row is kept, and any further rows in the reply are dropped.
				map = returnList.get(0);
			}else{
				logger.info("queryCwbbBaxx 调用webservice接口sbzfAndBsbService 返回报文异常  "+CurrentUser.getErrorMsg());
				// The surrounding catch replaces this exception with one that carries the same
				// text, so both failure paths look alike to callers.
				throw new Exception("调用webservice接口异常！");
			}
		}catch(Exception e){
			logger.error("queryCwbbBaxx 调用webservice接口sbzfAndBsbService 返回报文异常！"+e.getMessage());
			throw new Exception("调用webservice接口异常！");
		}
		return map;
	}
	
	
	/**
	 * 调用webservice接口查询财务会计报表相关信息
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public  Map<String, String> queryCwbbxx()throws Exception{
		logger.info("queryCwbbxx  调用webservice接口sbzfAndBsbService start ");
		// Sends the same fields as queryCwbbBaxx, nsrbm and djxh from CurrentUser, and handles the
		// reply the same way; only the methodtype differs.
		Map<String, String> map = null;
		try{
			//构建webservice调用对象
			PubWebServiceImpl impl = new PubWebServiceImpl("sbzfAndBsbService","SBZS");
			//获取输入XML（直接拿到已经替换好数据的XML）
			String reqxml = impl.getDefaultRequestXML(new HashMap());
			//去掉输入xml中businesscontent下面的注释信息
			reqxml = VtdXmlOperateUtil.removeNoteToInputXml(reqxml, "", "/tirippackage/businesscontent/item");
			//业务标志
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<methodtype>queryCwbbxx</methodtype>", "/tirippackage/businesscontent");
			//纳税人识别码
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<nsrbm>"+escapeXmlText(CurrentUser.getNsrbm())+"</nsrbm>", "/tirippackage/businesscontent");
			//登记序号
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<djxh>"+escapeXmlText(CurrentUser.get_Fdjxh())+"</djxh>", "/tirippackage/businesscontent");
			impl.setRequestXml(reqxml);
			boolean res = impl.processRequest();
			if (res) {
				String xml = impl.getResult();
				//如果返回空
				if ("".equals(xml)){
					logger.error("queryCwbbxx 调用webservice接口sbzfAndBsbService 返回报文异常 ");
				}
				List<Map<String, String>> returnList = impl.getDefaultResult(xml);
				// First row only, as in queryCwbbBaxx; an empty row list throws and is wrapped.
				map = returnList.get(0);
			}else{
				logger.info("queryCwbbxx 调用webservice接口sbzfAndBsbService 返回报文异常  "+CurrentUser.getErrorMsg());
				throw new Exception("调用webservice接口异常！");
			}
		}catch(Exception e){
			logger.error("queryCwbbxx 调用webservice接口sbzfAndBsbService 返回报文异常！"+e.getMessage());
			throw new Exception("调用webservice接口异常！");
		}
		return map;
	}
	
	
	
	
	
	
	/**
	 * 根据所属期起，所属期止查询报表信息
	 * @param ssqq
	 * @param ssqz
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public  Map<String, String> queryCwbbsbxx(String ssqq,String ssqz)throws Exception{
		// Log entries from this method carry the queryCwbbBaxx label, so search the log by that
		// name when tracing it.
		logger.info("queryCwbbBaxx  调用webservice接口sbzfAndBsbService start ");
		Map<String, String> map = null;
		try{
			//构建webservice调用对象
			PubWebServiceImpl impl = new PubWebServiceImpl("sbzfAndBsbService","SBZS");
			//获取输入XML（直接拿到已经替换好数据的XML）
			String reqxml = impl.getDefaultRequestXML(new HashMap());
			//去掉输入xml中businesscontent下面的注释信息
			reqxml = VtdXmlOperateUtil.removeNoteToInputXml(reqxml, "", "/tirippackage/businesscontent/item");
			//业务标志
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<methodtype>queryCwbbsbxx</methodtype>", "/tirippackage/businesscontent");
			//纳税人识别码
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<nsrbm>"+escapeXmlText(CurrentUser.getNsrbm())+"</nsrbm>", "/tirippackage/businesscontent");
			//登记序号
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<djxh>"+escapeXmlText(CurrentUser.get_Fdjxh())+"</djxh>", "/tirippackage/businesscontent");
			// The period bounds are sent as given after escaping; no format or order check is made
			// here, so a start after the end reaches the service unchanged.
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<ssqq>"+escapeXmlText(ssqq)+"</ssqq>", "/tirippackage/businesscontent");
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<ssqz>"+escapeXmlText(ssqz)+"</ssqz>", "/tirippackage/businesscontent");
			
			impl.setRequestXml(reqxml);
			boolean res = impl.processRequest();
			if (res) {
				String xml = impl.getResult();
				//如果返回空
				if ("".equals(xml)){
					logger.error("queryCwbbBaxx 调用webservice接口sbzfAndBsbService 返回报文异常 ");
				}
				List<Map<String, String>> returnList = impl.getDefaultResult(xml);
				map = returnList.get(0);
			}else{
				logger.info("queryCwbbBaxx 调用webservice接口sbzfAndBsbService 返回报文异常  "+CurrentUser.getErrorMsg());
				throw new Exception("调用webservice接口异常！");
			}
		}catch(Exception e){
			logger.error("queryCwbbBaxx 调用webservice接口sbzfAndBsbService 返回报文异常！"+e.getMessage());
			throw new Exception("调用webservice接口异常！");
		}
		return map;
	}
	
	/**
	 * 获取企业代码中的减免年度
	 * @param sssx_dm
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public  Map<String, String> queryCwbbBaxxAll(String sssx_dm)throws Exception{
		logger.info("queryCwbbBaxxAll  调用webservice接口sbzfAndBsbService start ");
		Map<String, String> map = null;
		try{
			//构建webservice调用对象
			PubWebServiceImpl impl = new PubWebServiceImpl("sbzfAndBsbService","SBZS");
			//获取输入XML（直接拿到已经替换好数据的XML）
			String reqxml = impl.getDefaultRequestXML(new HashMap());
			//去掉输入xml中businesscontent下面的注释信息
			reqxml = VtdXmlOperateUtil.removeNoteToInputXml(reqxml, "", "/tirippackage/businesscontent/item");
			//业务标志
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<methodtype>queryCwbbBaxxAll</methodtype>", "/tirippackage/businesscontent");
			//纳税人识别码
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<nsrbm>"+escapeXmlText(CurrentUser.getNsrbm())+"</nsrbm>", "/tirippackage/businesscontent");
			//登记序号
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<djxh>"+escapeXmlText(CurrentUser.get_Fdjxh())+"</djxh>", "/tirippackage/businesscontent");
			// sssx_dm is the only caller-supplied field; nsrbm and djxh come from static
			// CurrentUser getters, so CurrentUser must be populated before this runs.
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<sssx_dm>"+escapeXmlText(sssx_dm)+"</sssx_dm>", "/tirippackage/businesscontent");
			impl.setRequestXml(reqxml);
			boolean res = impl.processRequest();
			if (res) {
				String xml = impl.getResult();
				//如果返回空
				if ("".equals(xml)){
					logger.error("queryCwbbBaxxAll 调用webservice接口sbzfAndBsbService 返回报文异常 ");
				}
				List<Map<String, String>> returnList = impl.getDefaultResult(xml);
				map = returnList.get(0);
			}else{
				logger.info("queryCwbbBaxxAll 调用webservice接口sbzfAndBsbService 返回报文异常  "+CurrentUser.getErrorMsg());
				throw new Exception("调用webservice接口异常！");
			}
		}catch(Exception e){
			logger.error("queryCwbbBaxxAll 调用webservice接口sbzfAndBsbService 返回报文异常！"+e.getMessage());
			throw new Exception("调用webservice接口异常！");
		}
		return map;
	}
	
	
	
	/**
	 * 判断是否可以作废
	 * @param sssqlsh
	 * @throws Exception
	 */
	public  boolean checkIsSbzf(String sssqlsh)throws Exception{
		logger.info("checkIsSbzf  调用webservice接口判断是否可以作废申报记录 start "+" sssqlsh "+sssqlsh);
		// The reply content is never inspected: a successful call with any non-empty reply yields
		// true, and an empty reply or a failed call yields false.
		boolean returnValue = false;
		try{
			//构建webservice调用对象
			PubWebServiceImpl impl = new PubWebServiceImpl("sbzfAndBsbService","SBZS");
			//获取输入XML（直接拿到已经替换好数据的XML）
			String reqxml = impl.getDefaultRequestXML(new HashMap());
			//去掉输入xml中businesscontent下面的注释信息
			reqxml = VtdXmlOperateUtil.removeNoteToInputXml(reqxml, "", "/tirippackage/businesscontent/item");
			//业务标志
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<methodtype>checkIsSbzf</methodtype>", "/tirippackage/businesscontent");
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<sssqlsh>"+escapeXmlText(sssqlsh)+"</sssqlsh>", "/tirippackage/businesscontent");
			impl.setRequestXml(reqxml);
			boolean res = impl.processRequest();
			if (res) {
				String xml = impl.getResult();
				//如果返回空
				if ("".equals(xml)) {
					return returnValue;
				}
				returnValue = true;
			}else{
				logger.info("checkIsSbzf  调用webservice接口判断是否可以作废申报记录 失败  "+CurrentUser.getErrorMsg());
			}
		}catch(Exception e){
			logger.error("checkIsSbzf  调用webservice接口判断是否可以作废申报记录 异常！"+e.getMessage());
			throw new Exception("调用webservice接口作废申报异常！");
		}
		logger.info("checkIsSbzf  调用webservice接口判断是否可以作废申报记录   end ");
		return returnValue;
	}
	
	
	/**
	 * 更新其他系统相关申报记录状态
	 * @param nsrbm
	 * @param nsrnbm
	 * @param sssqlsh
	 * @param nsqj
	 * @param ssqq
	 * @param ssqz
	 * @param action
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public  Map<String, String> updateQtxtSbZt(String nsrbm,String nsrnbm,String sssqlsh,String nsqj,String ssqq,String ssqz,String action)throws Exception{
		logger.info("updateQtxtSbZt  调用webservice更新社保申报状态 start ");
		Map<String, String> result = null; 
		try {
			// Three action values map to a methodtype: sbfgl to updateSbsbZt, grsds to
			// updateGsSbsbZt, wtdzhsb to updateWtdzSbsbZt. Any other value leaves methodtype null,
			// and the concatenation sends the text "null". A null action throws
			// NullPointerException at the first equals, which the catch wraps.
			String methodtype = null;
			if (action.equals("sbfgl")) {
				//社保同步
				methodtype = "updateSbsbZt";
			} else if (action.equals("grsds")) {
				//个人所得税
				methodtype = "updateGsSbsbZt";
			} else if (action.equals("wtdzhsb")){
				//委托代征
				methodtype = "updateWtdzSbsbZt";
			}
			// 构建webservice调用对象
			PubWebServiceImpl impl = new PubWebServiceImpl(
					"sbzfAndBsbService", "SBZS");
			// 获取输入XML（直接拿到已经替换好数据的XML）
			String reqxml = impl.getDefaultRequestXML(new HashMap());
			// 去掉输入xml中businesscontent下面的注释信息
			reqxml = VtdXmlOperateUtil.removeNoteToInputXml(reqxml, "",
					"/tirippackage/businesscontent/item");
			// 业务标志
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,
					"<methodtype>" + methodtype + "</methodtype>",
					"/tirippackage/businesscontent");

			// 纳税人识别码
			reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<nsrbm>" + escapeXmlText(nsrbm)
					+ "</nsrbm>", "/tirippackage/businesscontent");
			// 组织机构代码
			reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<nsrnbm>" + escapeXmlText(nsrnbm)
					+ "</nsrnbm>", "/tirippackage/businesscontent");
			// 所属期起
			reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<ssqq>" + escapeXmlText(ssqq)
					+ "</ssqq>", "/tirippackage/businesscontent");
			// 所属期止
			reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<ssqz>" + escapeXmlText(ssqz)
					+ "</ssqz>", "/tirippackage/businesscontent");
			// 所属期流水号
			reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<sssqlsh>"
					+ escapeXmlText(sssqlsh) + "</sssqlsh>", "/tirippackage/businesscontent");
			// 纳税期间
			reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<nsqj>" + escapeXmlText(nsqj)
					+ "</nsqj>", "/tirippackage/businesscontent");
			impl.setRequestXml(reqxml);
			boolean res = impl.processRequest();
			if (res) {
				String xml = impl.getResult();
				//如果返回空
				if ("".equals(xml)) {
					// result is created only after a non-empty reply, so both an empty reply and a
					// failed call return null.
					return result;
				}
				// sbzt is stored as returned, possibly null; with action wtdzhsb a null sbzt makes
				// the equals test below throw NullPointerException, which the catch wraps.
				String sbztS = (String)VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/sbzt");
				result = new HashMap<String, String>();
				result.put("sbzt", sbztS);
				// Only action wtdzhsb with status "31" adds the period; ssqq and ssqz are added
				// together and only when ssqq is non-empty, though ssqz itself may still be null
				// or empty.
				if(action.equals("wtdzhsb")&&sbztS.equals("31")){
					//如果委托代征信息需要所属期起和所属期止
					String ssqqS=(String)VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/ssqq");
					//如果查询信息不为空,则放入map
					if(null != ssqqS && !"".equals(ssqqS)){
						result.put("ssqq", ssqqS);
						result.put("ssqz", (String)VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/ssqz"));
					}
				}
			}else{
				logger.info("updateQtxtSbZt  调用webservice接口更新社保申报状态失败  "+CurrentUser.getErrorMsg());
			}
		} catch (Exception e) {
			logger.error("updateQtxtSbZt  调用webservice接口更新社保申报状态异常！"+e.getMessage());
			throw new Exception("调用webservice更新社保申报状态异常！");
		}
		logger.info("updateQtxtSbZt  调用webservice更新社保申报状态 end ");
		return result;
	}
	
	/**
	 * 小企业会计准则申报作废征收
	 * @param zgsbxh
	 * @param sssqlsh
	 * @param sssxdm
	 * @return
	 * @throws Exception
	 */
	public  int doSbbZfNew(String zgsbxh,String sssqlsh,String sssxdm) throws Exception{
		// Returns 1 when the service replies with any non-empty text and 0 on an empty reply or a
		// failed call; the reply content is not read. Log lines use the sbZf label that doSbZf
		// also uses.
		int result = 0;
		logger.info("sbZf  调用webservice接口作废申报  start ");
		try{
			//构建webservice调用对象
			PubWebServiceImpl impl = new PubWebServiceImpl("sbbzfnew","SBZS");
			//获取输入XML（直接拿到已经替换好数据的XML）
			String reqxml = impl.getDefaultRequestXML(new HashMap());
			//去掉输入xml中businesscontent下面的注释信息
			reqxml = VtdXmlOperateUtil.removeNoteToInputXml(reqxml, "", "/tirippackage/businesscontent/item");
			// This request goes to the sbbzfnew service and gets no methodtype element; only the
			// three record fields are added.
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<sssqlsh>"+escapeXmlText(sssqlsh)+"</sssqlsh>", "/tirippackage/businesscontent");
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<zgsbxh>"+escapeXmlText(zgsbxh)+"</zgsbxh>", "/tirippackage/businesscontent");
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<sssxdm>"+escapeXmlText(sssxdm)+"</sssxdm>", "/tirippackage/businesscontent");
			
			// A new random UUID is made on each call and passed with "2" to Sbb.spelCANode, whose
			// returned XML becomes the request; it runs after the fields are added, so it receives
			// the complete request.
			String sSource=java.util.UUID.randomUUID().toString();
			reqxml =Sbb.spelCANode(sSource, "2", reqxml);
			
			impl.setRequestXml(reqxml);
			boolean res = impl.processRequest();
			if (res) {
				String xml = impl.getResult();
				//如果返回空
				if ("".equals(xml)) {
					return 0;
				}
				result = 1;
			}else{
				logger.info("sbZf 作废申报失败,原因： "+CurrentUser.getErrorMsg());
			}
		}catch(Exception e){
			logger.error("sbZf 调用webservice接口作废申报异常！"+e.getMessage());
			throw new Exception("调用webservice接口作废申报异常！");
		}
		logger.info("sbZf  调用webservice接口作废申报  end ");
		return result;
	}
	
	
	/**
	 * 根据所属期起，所属期止查询报表信息(专用于查询错账申报)
	 * @param sssxbm
	 * @param sssqq
	 * @param sssqz
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public  Map<String, String> queryCwbbCfsb(String sssxbm,String sssqq,String sssqz)throws Exception{
		logger.info("queryCwbbCfsb  调用webservice接口sbzfAndBsbService start ");
		// Unlike the other queries, a failed call only logs and returns null instead of throwing,
		// so callers must handle a null map.
		Map<String, String> map = null;
		try{
			//构建webservice调用对象
			PubWebServiceImpl impl = new PubWebServiceImpl("sbzfAndBsbService","SBZS");
			//获取输入XML（直接拿到已经替换好数据的XML）
			String reqxml = impl.getDefaultRequestXML(new HashMap());
			//去掉输入xml中businesscontent下面的注释信息
			reqxml = VtdXmlOperateUtil.removeNoteToInputXml(reqxml, "", "/tirippackage/businesscontent/item");
			//业务标志
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<methodtype>queryCwbbCfsb</methodtype>", "/tirippackage/businesscontent");
			//税收属性编码
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<sssxbm>"+escapeXmlText(sssxbm)+"</sssxbm>", "/tirippackage/businesscontent");
			//登记序号
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<djxh>"+escapeXmlText(CurrentUser.get_Fdjxh())+"</djxh>", "/tirippackage/businesscontent");
			//所属期起
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<sssqq>"+escapeXmlText(sssqq)+"</sssqq>", "/tirippackage/businesscontent");
			//所属期止
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<sssqz>"+escapeXmlText(sssqz)+"</sssqz>", "/tirippackage/businesscontent");
			
			// The period goes in sssqq and sssqz elements, not the ssqq and ssqz names that
			// queryCwbbsbxx uses, and sssxbm is sent with djxh from CurrentUser but without nsrbm.
			impl.setRequestXml(reqxml);
			boolean res = impl.processRequest();
			if (res) {
				String xml = impl.getResult();
				//如果返回空
				if ("".equals(xml)){
					logger.error("queryCwbbCfsb 调用webservice接口sbzfAndBsbService 返回报文异常 ");
				}
				List<Map<String, String>> returnList = impl.getDefaultResult(xml);
				map = returnList.get(0);
			}else{
				logger.info("queryCwbbCfsb 调用webservice接口sbzfAndBsbService 返回报文异常  "+CurrentUser.getErrorMsg());
			}
		}catch(Exception e){
			logger.error("queryCwbbCfsb 调用webservice接口sbzfAndBsbService 返回报文异常！"+e.getMessage());
			throw new Exception("调用webservice接口异常！");
		}
		
		logger.info("queryCwbbCfsb 调用webservice接口sbzfAndBsbService 返回报文异常  end ");
		return map;
	}
	
	
	
	/**
	 * 根据登记序号和主管税务机关名称查询报表信息
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public  Map<String, String> queryCwbbGDSxx()throws Exception{
		logger.info("queryCwbbGDSxx  调用webservice接口sbzfAndBsbService start ");
		// Takes no parameters: djxh and the zgswj_mc name both come from CurrentUser, and reply
		// handling matches queryCwbbBaxx, including a throw on a failed call.
		Map<String, String> map = null;
		try{
			//构建webservice调用对象
			PubWebServiceImpl impl = new PubWebServiceImpl("sbzfAndBsbService","SBZS");
			//获取输入XML（直接拿到已经替换好数据的XML）
			String reqxml = impl.getDefaultRequestXML(new HashMap());
			//去掉输入xml中businesscontent下面的注释信息
			reqxml = VtdXmlOperateUtil.removeNoteToInputXml(reqxml, "", "/tirippackage/businesscontent/item");
			//业务标志
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<methodtype>queryCwbbGDSxx</methodtype>", "/tirippackage/businesscontent");
			//登记序号
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<djxh>"+escapeXmlText(CurrentUser.get_Fdjxh())+"</djxh>", "/tirippackage/businesscontent");
			//主管税务机关名称
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<zgswjgmc>"+escapeXmlText(CurrentUser.getZgswj_mc())+"</zgswjgmc>", "/tirippackage/businesscontent");
			
			impl.setRequestXml(reqxml);
			boolean res = impl.processRequest();
			if (res) {
				String xml = impl.getResult();
				//如果返回空
				if ("".equals(xml)){
					logger.error("queryCwbbGDSxx 调用webservice接口sbzfAndBsbService 返回报文异常 ");
				}
				List<Map<String, String>> returnList = impl.getDefaultResult(xml);
				// First row only; an empty row list throws and is wrapped.
				map = returnList.get(0);
			}else{
				logger.info("queryCwbbGDSxx 调用webservice接口sbzfAndBsbService 返回报文异常  "+CurrentUser.getErrorMsg());
				throw new Exception("调用webservice接口异常！");
			}
		}catch(Exception e){
			logger.error("queryCwbbGDSxx 调用webservice接口sbzfAndBsbService 返回报文异常！"+e.getMessage());
			throw new Exception("调用webservice接口异常！");
		}
		return map;
	}
	
	
	
	
	/**
	 * 根据登记序号查询备案信息
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public  Map<String, String> querySfzrdBaxx()throws Exception{
		logger.info("querySfzrdBaxx  调用webservice接口sbzfAndBsbService start ");
		// djxh from CurrentUser is the only field sent besides methodtype; the empty-reply,
		// first-row and failure handling match queryCwbbBaxx.
		Map<String, String> map = null;
		try{
			//构建webservice调用对象
			PubWebServiceImpl impl = new PubWebServiceImpl("sbzfAndBsbService","SBZS");
			//获取输入XML（直接拿到已经替换好数据的XML）
			String reqxml = impl.getDefaultRequestXML(new HashMap());
			//去掉输入xml中businesscontent下面的注释信息
			reqxml = VtdXmlOperateUtil.removeNoteToInputXml(reqxml, "", "/tirippackage/businesscontent/item");
			//业务标志
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<methodtype>querySfzrdBaxx</methodtype>", "/tirippackage/businesscontent");
			//登记序号
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<djxh>"+escapeXmlText(CurrentUser.get_Fdjxh())+"</djxh>", "/tirippackage/businesscontent");
			
			impl.setRequestXml(reqxml);
			boolean res = impl.processRequest();
			if (res) {
				String xml = impl.getResult();
				//如果返回空
				if ("".equals(xml)){
					logger.error("querySfzrdBaxx 调用webservice接口sbzfAndBsbService 返回报文异常 ");
				}
				List<Map<String, String>> returnList = impl.getDefaultResult(xml);
				map = returnList.get(0);
			}else{
				logger.info("querySfzrdBaxx 调用webservice接口sbzfAndBsbService 返回报文异常  "+CurrentUser.getErrorMsg());
				throw new Exception("调用webservice接口异常！");
			}
		}catch(Exception e){
			logger.error("querySfzrdBaxx 调用webservice接口sbzfAndBsbService 返回报文异常！"+e.getMessage());
			throw new Exception("调用webservice接口异常！");
		}
		return map;
	}
	
	
	
	
	/**
	 * 查询居民所得事项备注内容
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public  Map<String, String> querySdsxBz()throws Exception{
		logger.info("querySdsxBz  调用webservice接口sbzfAndBsbService start ");
		// Sends the gljg code from CurrentUser.get_Fgljgdm() and djxh; the empty-reply log line
		// carries the querySfzrdBaxx label, while the other lines carry querySdsxBz.
		Map<String, String> map = null;
		try{
			//构建webservice调用对象
			PubWebServiceImpl impl = new PubWebServiceImpl("sbzfAndBsbService","SBZS");
			//获取输入XML（直接拿到已经替换好数据的XML）
			String reqxml = impl.getDefaultRequestXML(new HashMap());
			//去掉输入xml中businesscontent下面的注释信息
			reqxml = VtdXmlOperateUtil.removeNoteToInputXml(reqxml, "", "/tirippackage/businesscontent/item");
			//业务标志
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<methodtype>querySdsxBz</methodtype>", "/tirippackage/businesscontent");
			//管理机关
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<gljg>"+escapeXmlText(CurrentUser.get_Fgljgdm())+"</gljg>", "/tirippackage/businesscontent");
			//登记序号
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<djxh>"+escapeXmlText(CurrentUser.get_Fdjxh())+"</djxh>", "/tirippackage/businesscontent");
			
			impl.setRequestXml(reqxml);
			boolean res = impl.processRequest();
			if (res) {
				String xml = impl.getResult();
				//如果返回空
				if ("".equals(xml)){
					logger.error("querySfzrdBaxx 调用webservice接口sbzfAndBsbService 返回报文异常 ");
				}
				List<Map<String, String>> returnList = impl.getDefaultResult(xml);
				map = returnList.get(0);
			}else{
				logger.info("querySdsxBz 调用webservice接口sbzfAndBsbService 返回报文异常  "+CurrentUser.getErrorMsg());
				throw new Exception("调用webservice接口异常！");
			}
		}catch(Exception e){
			logger.error("querySdsxBz 调用webservice接口sbzfAndBsbService 返回报文异常！"+e.getMessage());
			throw new Exception("调用webservice接口异常！");
		}
		return map;
	}
	
	
	
	
	
	
	/**
	 * Escapes the five XML special characters so a value cannot break or add elements in the
	 * request. "&" is replaced first: done later, it would turn the "&lt;" just written into
	 * "&amp;lt;". String.valueOf turns a null argument into the four-character text "null", so a
	 * missing value is sent as that text, not as an empty element.
	 */
	private static String escapeXmlText(Object value) {
		// Example: a&<b>"x" becomes a&amp;&lt;b&gt;&quot;x&quot;, and an input with none of the
		// five characters comes back unchanged.
		return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
	}
	
	/**
	 * Returns the sssqlsh from the latest doCwbbZf call that gave result 1 on any instance, or ""
	 * if none has; the value is static and shared by all callers.
	 */
	public static String getCwbbZf_sssqlsh() {
		return cwbbZf_sssqlsh;
	}

	/**
	 * Public, so code outside doCwbbZf can also replace the stored value that getCwbbZf_sssqlsh
	 * returns.
	 */
	public static void setCwbbZf_sssqlsh(String cwbbZf_sssqlsh) {
		SbzfAndBsb.cwbbZf_sssqlsh = cwbbZf_sssqlsh;
	}
}
