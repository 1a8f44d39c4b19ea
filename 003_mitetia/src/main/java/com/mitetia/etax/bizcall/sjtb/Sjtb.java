/*
 * Each method wraps one remote data-sync operation in a single round trip through a
 * PubWebServiceImpl built for "sjtbService"/"SJTB". The method fetches the default request XML,
 * strips the template item node, and adds its own child elements under
 * /tirippackage/businesscontent. It then stores the request with setRequestXml, calls
 * processRequest, and reads getResult only when that call returns true. Replies are read by XPath
 * under /tirippackage/returntype/body and turned into entity lists, string-keyed maps, a boolean
 * or a local file path. There is no instance state: the shared pieces are the static logger and
 * CurrentUser, which supplies the error text logged on a false result and the prefix of unpacked
 * file names.
 */
package com.mitetia.etax.bizcall.sjtb;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sjtb.model.JgtbMxb;
import com.mitetia.etax.bizimpl.sjtb.model.SjtbMxb;
import com.mitetia.etax.bizimpl.sjtb.model.SjtbZb;
import com.mitetia.etax.bizimpl.sjtb.service.SjtbCommon;
import com.mitetia.etax.bizimpl.sjtb.service.SjtbServiceImpl;
import com.mitetia.etax.common.Base64Util;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Holds no fields besides the static logger, so one instance can serve any number of calls; each
 * method creates its own PubWebServiceImpl, and nothing carries over between calls.
 */
public class Sjtb {

	/**
	 * Shared by every method; entries are written under the SjtbServiceImpl logger category rather
	 * than this class's own.
	 */
	private static Logger logger = Logger.getLogger(SjtbServiceImpl.class);

	/**
	 * 描述<br>
	 * 获取局端数据同步主表版本
	 *
	 * @param djxh
	 * @param fristFlag
	 * @param fristTbFlag
	 * @throws Exception
	 */
	public List<SjtbZb> querySjtbzbXx(String djxh, boolean fristFlag, boolean fristTbFlag) throws Exception {
		// Stays null when processRequest returns false, so callers get null for a failed request
		// and for an empty reply, and an empty list only when the reply parses to no rows.
		List<SjtbZb> zbHcList = null;
		try{
			// Uses the two-argument constructor, unlike the file-transfer calls below, which pass
			// a third argument of 180000, 300000 or 360000.
			PubWebServiceImpl impl = new PubWebServiceImpl("sjtbService", "SJTB");
			//填写默认请求xml
			String reqxml = impl.getDefaultRequestXML(new HashMap());
			//删除预留的demo item标签
			reqxml = VtdXmlOperateUtil.removeNoteToInputXml(reqxml, "", "/tirippackage/businesscontent/item");
			//填充方法名称
			String methodtype = "<methodtype>querySjtbzbXx</methodtype>";
			// The methodtype element selects the remote operation, and each method puts its own
			// name here; every later fragment is inserted under the same businesscontent node.
			reqxml = VtdXmlOperateUtil.updateNode(reqxml, methodtype, "/tirippackage/businesscontent");
			// String concatenation turns a null djxh into the text null, so the nsrbm element is
			// always sent.
			String nsrbm = "<nsrbm>" + djxh + "</nsrbm>";
			reqxml = VtdXmlOperateUtil.updateNode(reqxml, nsrbm, "/tirippackage/businesscontent");
			//是否第一次同步数据接口标识
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<fristFlag>"+fristFlag+"</fristFlag>", "/tirippackage/businesscontent");
			//是否第一次同步数据标识
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<fristTbFlag>"+fristTbFlag+"</fristTbFlag>", "/tirippackage/businesscontent");
			// The fristFlag and fristTbFlag booleans were added as the text true or false; the
			// finished XML must be set on impl before processRequest, which takes no arguments.
			impl.setRequestXml(reqxml);
			//执行WebService调用，若执行失败，则显示错误信息
			boolean res = impl.processRequest();
			//执行WebService调用，如果结果为true,则获得WebService返回的结果
			if(res){
				String xml = impl.getResult();
				if("".equals(xml)){
					// Returns null here just as for a failed request, so the return value alone
					// does not tell the two cases apart.
					return null;
				}
				zbHcList = new ArrayList<SjtbZb>();

				// getDefaultResult yields one string map per returned row, and each map becomes
				// one SjtbZb; only nsrbm, table_type, version and type_sort are copied, so a key
				// missing from a row leaves that field null.
				List<Map<String,String>> tempList= impl.getDefaultResult(xml);
				for (int i = 0; i < tempList.size(); i++) {
					Map<String,String> temp = tempList.get(i);
					SjtbZb zb = new SjtbZb();
					zb.setNsrbm(temp.get("nsrbm"));
					zb.setTable_type(temp.get("table_type"));
					zb.setVersion(temp.get("version"));
					zb.setType_sort(temp.get("type_sort"));
					zbHcList.add(zb);
				}
				return zbHcList;
			}
			else{
				// A false result throws nothing: the error text from CurrentUser.getErrorMsg is
				// logged and the method falls through to return null.
				logger.info("querySjtbzbXx 获取局端数据同步主表信息失败   " + CurrentUser.getErrorMsg());
			}
		}catch ( Exception e){
			// Any exception is logged by its message only and replaced by a new Exception with a
			// fixed text, so the original cause and stack trace are not passed to the caller.
			logger.error("querySjtbzbXx 获取局端数据同步主表信息异常 " + e.getMessage());
			throw new Exception("调用webservice获取局端数据同步主表信息异常！");
		}

		return zbHcList;
	}

	/**
	 * 描述<br>
	 * 提交同步数据子表与局端同步子表，返回同步类型与文件数据
	 *
	 * @param djxh
	 * @param sjtbMxbList
	 * @param jgtbMxList
	 * @throws Exception
	 */
	public Map<String,Object> doSjJgtb(String djxh, List<SjtbMxb> sjtbMxbList,List<JgtbMxb> jgtbMxList) throws Exception {
		// Null after a failed request or an empty reply; on success it holds the reply's tb_lx and
		// file_data strings under keys of the same names.
		Map<String,Object> retruntMap= null;
		try{
			// The third argument is 360000 (6 * 60 * 1000), twice the value used by getFileData
			// and doTbDzbd.
			PubWebServiceImpl impl = new PubWebServiceImpl("sjtbService", "SJTB",6 * 60 * 1000);
			//填写默认请求xml
			String reqxml = impl.getDefaultRequestXML(new HashMap());
			//删除预留的demo item标签
			reqxml = VtdXmlOperateUtil.removeNoteToInputXml(reqxml, "", "/tirippackage/businesscontent/item");
			//添加参数sjtbmxb            同步数据子表
			reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<sjtbmxb></sjtbmxb>", "/tirippackage/businesscontent");
			// The empty sjtbmxb wrapper was added first because each item is inserted under
			// /tirippackage/businesscontent/sjtbmxb; with an empty list the wrapper is sent empty,
			// and a null list throws inside the try and ends as the wrapped exception.
			for (int i = 0; i < sjtbMxbList.size(); i++) {
				StringBuffer sb = new StringBuffer();
				// Each SjtbMxb becomes one item with table_type, version, table_name_cli and
				// table_name_ser, in list order.
				sb.append("<item>");
				sb.append("<table_type>").append(sjtbMxbList.get(i).getTable_type()).append("</table_type>");
				sb.append("<version>").append(sjtbMxbList.get(i).getVersion()).append("</version>");
				sb.append("<table_name_cli>").append(sjtbMxbList.get(i).getTable_name_cli()).append("</table_name_cli>");
				sb.append("<table_name_ser>").append(sjtbMxbList.get(i).getTable_name_ser()).append("</table_name_ser>");
				sb.append("</item>");

				reqxml = VtdXmlOperateUtil.updateNode(reqxml, sb.toString(),
						"/tirippackage/businesscontent/sjtbmxb");
			}
			//添加参数jgtbmxb        局端同步子表
			reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<jgtbmxb></jgtbmxb>", "/tirippackage/businesscontent");
			// Same wrapper-then-items order as above, for the JgtbMxb list, with the same four
			// fields per item.
			for (int i = 0; i < jgtbMxList.size(); i++) {
				StringBuffer sb = new StringBuffer();
				sb.append("<item>");
				sb.append("<table_type>").append(jgtbMxList.get(i).getTable_type()).append("</table_type>");
				sb.append("<version>").append(jgtbMxList.get(i).getVersion()).append("</version>");
				sb.append("<table_name_cli>").append(jgtbMxList.get(i).getTable_name_cli()).append("</table_name_cli>");
				sb.append("<table_name_ser>").append(jgtbMxList.get(i).getTable_name_ser()).append("</table_name_ser>");
				sb.append("</item>");

				reqxml = VtdXmlOperateUtil.updateNode(reqxml, sb.toString(),
						"/tirippackage/businesscontent/jgtbmxb");
			}
			//填充方法名称
			String methodtype = "<methodtype>doSjJgtb</methodtype>";
			// The method name and nsrbm are inserted after both item sections.
			reqxml = VtdXmlOperateUtil.updateNode(reqxml, methodtype, "/tirippackage/businesscontent");
			String nsrbm = "<nsrbm>" + djxh + "</nsrbm>";
			reqxml = VtdXmlOperateUtil.updateNode(reqxml, nsrbm, "/tirippackage/businesscontent");
			impl.setRequestXml(reqxml);
			//执行WebService调用，若执行失败，则显示错误信息
			boolean res = impl.processRequest();
			//执行WebService调用，如果结果为true,则获得WebService返回的结果
			if(res){
				String xml = impl.getResult();
				if("".equals(xml)){
					return retruntMap;
				}
				retruntMap = new HashMap<String,Object>();
				// tb_lx and file_data are stored as received; file_data is not decoded here.
				String tb_lx = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/tb_lx");
				String file_data = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/file_data");
				retruntMap.put("file_data", file_data);
				retruntMap.put("tb_lx", tb_lx);
				return retruntMap;
			}
			else{
				// A false result is only logged, and the method returns null.
				logger.info("queryJgtbData 获取同步数据局端处理失败！   " + CurrentUser.getErrorMsg());
			}
		}catch ( Exception e){
			logger.error("queryJgtbData 调用webservice获取同步数据异常" + e.getMessage());
			throw new Exception("调用webservice获取同步数据异常！");
		}

		return retruntMap;
	}
	/**
	 * 描述<br>
	 * 提交同步数据子表，返回同步类型与文件数据
	 *
	 * @param djxh
	 * @param sjtbMxbList
	 * @param fristFlag
	 * @param fristTbFlag
	 * @param clientZbVersion
	 * @throws Exception
	 */
	public Map<String,Object> doSjwjTb(String djxh, List<SjtbMxb> sjtbMxbList, boolean fristFlag, boolean fristTbFlag,String clientZbVersion) throws Exception {
		// Same contract as doSjJgtb: null after a failure or an empty reply, otherwise a map with
		// tb_lx and file_data.
		Map<String,Object> retruntMap= null;
		try{
			PubWebServiceImpl impl = new PubWebServiceImpl("sjtbService", "SJTB",6 * 60 * 1000);
			//填写默认请求xml
			String reqxml = impl.getDefaultRequestXML(new HashMap());
			//删除预留的demo item标签
			reqxml = VtdXmlOperateUtil.removeNoteToInputXml(reqxml, "", "/tirippackage/businesscontent/item");
			//添加参数sjtbmxb            同步数据子表
			reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<sjtbmxb></sjtbmxb>", "/tirippackage/businesscontent");
			// Only the sync sub-table list is sent; this request has no jgtbmxb section.
			for (int i = 0; i < sjtbMxbList.size(); i++) {
				StringBuffer sb = new StringBuffer();
				sb.append("<item>");
				sb.append("<table_type>").append(sjtbMxbList.get(i).getTable_type()).append("</table_type>");
				sb.append("<version>").append(sjtbMxbList.get(i).getVersion()).append("</version>");
				sb.append("<table_name_cli>").append(sjtbMxbList.get(i).getTable_name_cli()).append("</table_name_cli>");
				sb.append("<table_name_ser>").append(sjtbMxbList.get(i).getTable_name_ser()).append("</table_name_ser>");
				sb.append("</item>");

				reqxml = VtdXmlOperateUtil.updateNode(reqxml, sb.toString(),
						"/tirippackage/businesscontent/sjtbmxb");
			}
			//填充方法名称
			String methodtype = "<methodtype>doSjwjTb</methodtype>";
			reqxml = VtdXmlOperateUtil.updateNode(reqxml, methodtype, "/tirippackage/businesscontent");
			String nsrbm = "<nsrbm>" + djxh + "</nsrbm>";
			reqxml = VtdXmlOperateUtil.updateNode(reqxml, nsrbm, "/tirippackage/businesscontent");
			//是否第一次同步数据接口标识
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<fristFlag>"+fristFlag+"</fristFlag>", "/tirippackage/businesscontent");
			//是否第一次同步数据标识
			reqxml = VtdXmlOperateUtil.updateNode(reqxml,"<fristTbFlag>"+fristTbFlag+"</fristTbFlag>", "/tirippackage/businesscontent");
			//添加参数clientZbVersion            客户端主表版本
			reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<clientZbVersion>"+clientZbVersion+"</clientZbVersion>", "/tirippackage/businesscontent");
			// fristFlag, fristTbFlag and clientZbVersion were added after nsrbm; the booleans
			// appear as the text true or false, and a null clientZbVersion appears as the text
			// null.
			impl.setRequestXml(reqxml);
			//执行WebService调用，若执行失败，则显示错误信息
			boolean res = impl.processRequest();
			//执行WebService调用，如果结果为true,则获得WebService返回的结果
			if(res){
				String xml = impl.getResult();
				if("".equals(xml)){
					return retruntMap;
				}
				retruntMap = new HashMap<String,Object>();
				// Read the same way as in doSjJgtb, so callers can treat both replies alike.
				String tb_lx = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/tb_lx");
				String file_data = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/file_data");
				retruntMap.put("file_data", file_data);
				retruntMap.put("tb_lx", tb_lx);
				return retruntMap;
			}
			else{
				logger.info("querySjtbData 获取同步数据局端处理失败！   " + CurrentUser.getErrorMsg());
			}
		}catch ( Exception e){
			logger.error("querySjtbData方法 调用webservice获取同步数据异常" + e.getMessage());
			throw new Exception("调用webservice获取同步数据异常！");
		}

		return retruntMap;
	}


	/**
	 * 描述<br>
	 * getFileData 获取数据同步文件
	 *
	 * @param tb_lx
	 * @param file_name
	 * @param djxh
	 * @throws Exception
	 */
	public String getFileData(String tb_lx,String file_name,String djxh) throws Exception {
		// Logs the file name on entry; the end entry below is skipped when an empty reply returns
		// early or an exception is thrown.
		logger.info("getFileData 获取数据同步文件 start file_name "+file_name);
		String result= null;
		try{
			// The third argument is 180000 (3 * 60 * 1000).
			PubWebServiceImpl impl = new PubWebServiceImpl("sjtbService", "SJTB",3 * 60 * 1000);
			//填写默认请求xml
			String reqxml = impl.getDefaultRequestXML(new HashMap());
			//删除预留的demo item标签
			reqxml = VtdXmlOperateUtil.removeNoteToInputXml(reqxml, "", "/tirippackage/businesscontent/item");
			//填充方法名称
			String methodtype = "<methodtype>getFileData</methodtype>";
			reqxml = VtdXmlOperateUtil.updateNode(reqxml, methodtype, "/tirippackage/businesscontent");
			String nsrbm = "<nsrbm>" + djxh + "</nsrbm>";
			reqxml = VtdXmlOperateUtil.updateNode(reqxml, nsrbm, "/tirippackage/businesscontent");
			// Despite the local name table_type, the element sent is tb_lx and carries the tb_lx
			// argument.
			String table_type = "<tb_lx>" + tb_lx + "</tb_lx>";
			reqxml = VtdXmlOperateUtil.updateNode(reqxml, table_type, "/tirippackage/businesscontent");
			//添加文件名称 file_name
			String file = "<file_name>" + file_name + "</file_name>";
			reqxml = VtdXmlOperateUtil.updateNode(reqxml, file, "/tirippackage/businesscontent");

			impl.setRequestXml(reqxml);
			//执行WebService调用，若执行失败，则显示错误信息
			boolean res = impl.processRequest();
			//执行WebService调用，如果结果为true,则获得WebService返回的结果
			if(res){
				String xml = impl.getResult();
				if("".equals(xml)){
					// Returns null early, which also skips the end log entry.
					return result;
				}

				// The file_data text is returned as received, with no Base64 decoding, whereas
				// getDoTbDzbdResult decodes and writes it to disk.
				result = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/file_data");
			}
			else{
				// On a false result, result stays null and the end log entry is still written.
				logger.info("getFile 方法获取数据同步文件失败！   " + CurrentUser.getErrorMsg());
			}
		}catch ( Exception e){
			logger.error("getFile 方法获取数据同步文件 调用webservice更新局端同步结果异常！" + e.getMessage());
			// The caught exception is logged by message and rethrown as a new Exception with a
			// fixed text.
			throw new Exception("调用webservice更新局端同步结果异常！！");
		}
		logger.info("getFileData 获取数据同步文件 end ");
		return result;
	}

	/**
	 * 描述<br>
	 * updateSjtbtbsj 同步数据成功后更新用户主表的同步时间
	 *
	 * @param djxh
	 * @param exportDataSucess
	 * @throws Exception
	 */
	public boolean updateSjtbtbsj(String djxh,boolean exportDataSucess) throws Exception {
		// Stays false unless the reply carries a non-blank serviceupdateresult that parses as
		// true.
		boolean returnValue=false;
		try{
			PubWebServiceImpl impl = new PubWebServiceImpl("sjtbService", "SJTB");
			//填写默认请求xml
			String reqxml = impl.getDefaultRequestXML(new HashMap());
			//删除预留的demo item标签
			reqxml = VtdXmlOperateUtil.removeNoteToInputXml(reqxml, "", "/tirippackage/businesscontent/item");
			//填充方法名称
			String methodtype = "<methodtype>updateSjtbtbsj</methodtype>";
			reqxml = VtdXmlOperateUtil.updateNode(reqxml, methodtype, "/tirippackage/businesscontent");
			String nsrbm = "<nsrbm>" + djxh + "</nsrbm>";
			reqxml = VtdXmlOperateUtil.updateNode(reqxml, nsrbm, "/tirippackage/businesscontent");
			// exportDataSucess is sent as the text true or false.
			String export_data_result = "<exportdataresult>" + exportDataSucess + "</exportdataresult>";
			reqxml = VtdXmlOperateUtil.updateNode(reqxml, export_data_result, "/tirippackage/businesscontent");

			impl.setRequestXml(reqxml);
			//执行WebService调用，若执行失败，则显示错误信息
			boolean res = impl.processRequest();
			//执行WebService调用，如果结果为true,则获得WebService返回的结果
			if(res){
				String xml = impl.getResult();

				if("".equals(xml)){

					// An empty reply gives false, the same value as a failed request.
					return false;

				}
				String serviceUpdateResult = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/serviceupdateresult");


				// Boolean.parseBoolean is true only for "true" in any letter case: "TRUE" gives
				// true, while "1" or "yes" give false; a null or blank value keeps the default
				// false without parsing.
				if(serviceUpdateResult!=null&&!"".equals(serviceUpdateResult)){
					returnValue=Boolean.parseBoolean(serviceUpdateResult);
				}
			}
			else{
				logger.info("updateSjtbtbsj 方法 更新局端同步结果失败！   " + CurrentUser.getErrorMsg());
			}
			// The return sits inside the try, so only exceptions reach the catch; a false
			// processRequest result returns false instead of throwing.
			return returnValue;
		}catch ( Exception e){
			logger.error("updateSjtbtbsj 方法 调用webservice更新局端同步结果异常！" + e.getMessage());
			throw new Exception("调用webservice更新局端同步结果异常！！");
		}

	}

	/**
	 * 描述<br>
	 * 提交单个同步数据子表，返回同步类型与文件名称
	 *
	 * @param nsrbm
	 * @param sjtbMxb
	 * @param exportTimes
	 * @throws Exception
	 */
	public Map<String,String> queryOtherSjtbData(String nsrbm,SjtbMxb sjtbMxb,int exportTimes) throws Exception {
		// Unlike the other map-returning methods, this one has String values and returns file_name
		// rather than file_data.
		Map<String,String> retruntMap= null;
		try{
			// The third argument is 300000 (5 * 60 * 1000).
			PubWebServiceImpl impl = new PubWebServiceImpl("sjtbService", "SJTB",5 * 60 * 1000);
			//填写默认请求xml
			String reqxml = impl.getDefaultRequestXML(new HashMap());
			//删除预留的demo item标签
			reqxml = VtdXmlOperateUtil.removeNoteToInputXml(reqxml, "", "/tirippackage/businesscontent/item");
			//添加参数sjtbmxb            同步数据子表
			reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<sjtbmxb></sjtbmxb>", "/tirippackage/businesscontent");

			// Exactly one item is built from the single SjtbMxb, with the names, tb_lx, query_sql
			// and tb_sj but no table_type or version; a null sjtbMxb throws here and ends as the
			// wrapped exception.
			StringBuffer sb = new StringBuffer();
			sb.append("<item>");
			sb.append("<table_name_cli>").append(sjtbMxb.getTable_name_cli()).append("</table_name_cli>");
			sb.append("<table_name_ser>").append(sjtbMxb.getTable_name_ser()).append("</table_name_ser>");
			sb.append("<tb_lx>").append(sjtbMxb.getTb_lx()).append("</tb_lx>");
			sb.append("<query_sql>").append( sjtbMxb.getQuerySql()).append("</query_sql>");
			// The element is tb_sj, but its value comes from getTb_js; queryYgxxData reads tb_sj
			// back through setTb_js, so the two stay paired.
			sb.append("<tb_sj>").append(sjtbMxb.getTb_js()).append("</tb_sj>");
			sb.append("</item>");

			reqxml = VtdXmlOperateUtil.updateNode(reqxml, sb.toString(),
					"/tirippackage/businesscontent/sjtbmxb");

			//填充方法名称
			String methodtype = "<methodtype>queryOtherSjtbData</methodtype>";
			reqxml = VtdXmlOperateUtil.updateNode(reqxml, methodtype, "/tirippackage/businesscontent");
			String nsrbm0 = "<nsrbm>" + nsrbm + "</nsrbm>";
			reqxml = VtdXmlOperateUtil.updateNode(reqxml, nsrbm0, "/tirippackage/businesscontent");
			// The int is written as decimal text, so 3 becomes <exportTimes>3</exportTimes>.
			String export_times = "<exportTimes>" + exportTimes + "</exportTimes>";
			reqxml = VtdXmlOperateUtil.updateNode(reqxml, export_times, "/tirippackage/businesscontent");
			impl.setRequestXml(reqxml);
			//执行WebService调用，若执行失败，则显示错误信息
			boolean res = impl.processRequest();
			//执行WebService调用，如果结果为true,则获得WebService返回的结果
			if(res){
				String xml = impl.getResult();
				if("".equals(xml)){
					return retruntMap;
				}
				 // The map is filled only after a non-empty reply; there is no early return, so it
				 // reaches the final return.
				 retruntMap = new HashMap<String,String>();
				 String tb_lx = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/tb_lx");
				 String file_name = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/file_name");
				 retruntMap.put("tb_lx", tb_lx);
				 retruntMap.put("file_name", file_name);
			}
			else{
				logger.info("queryOtherSjtbData 获取同步数据局端处理失败！   " + CurrentUser.getErrorMsg());
			}
		}catch ( Exception e){
			logger.error("queryOtherSjtbData 调用webservice获取同步数据异常" + e.getMessage());
			throw new Exception("调用webservice获取同步数据异常！");
		}

		return retruntMap;
	}

	/**
	 * 描述<br>
	 * queryYgxxData 请求局端同步数据，返回同步方案列表或文件名称
	 *
	 * @param param
	 * @throws Exception
	 */
	public Map<String,Object> queryYgxxData(Map<String, Object> param) throws Exception {
		// param must hold String values under djxh, rzzt and sqsj; a value of another type fails
		// the cast and becomes the wrapped exception, while a missing key is sent as the text
		// null.
		Map<String,Object> retruntMap= null;
		try{
			String djxh = (String)param.get("djxh");
			String rzzt = (String)param.get("rzzt");
			String sqsj = (String)param.get("sqsj");
			// The third argument is 180000.
			PubWebServiceImpl impl = new PubWebServiceImpl("sjtbService", "SJTB",3 * 60 * 1000);
			//填写默认请求xml
			String reqxml = impl.getDefaultRequestXML(new HashMap());
			//删除预留的demo item标签
			reqxml = VtdXmlOperateUtil.removeNoteToInputXml(reqxml, "", "/tirippackage/businesscontent/item");
			//填充方法名称
			String methodtype = "<methodtype>queryYgxxData</methodtype>";
			reqxml = VtdXmlOperateUtil.updateNode(reqxml, methodtype, "/tirippackage/businesscontent");
			String nsrbm = "<nsrbm>" + djxh + "</nsrbm>";
			reqxml = VtdXmlOperateUtil.updateNode(reqxml, nsrbm, "/tirippackage/businesscontent");
			String rzztStr="<rzzt>"+rzzt+"</rzzt>";
			reqxml = VtdXmlOperateUtil.updateNode(reqxml, rzztStr, "/tirippackage/businesscontent");
			String sqsjStr="<sqsj>"+sqsj+"</sqsj>";
			reqxml = VtdXmlOperateUtil.updateNode(reqxml, sqsjStr, "/tirippackage/businesscontent");
			impl.setRequestXml(reqxml);
			//执行WebService调用，若执行失败，则显示错误信息
			boolean res = impl.processRequest();
			//执行WebService调用，如果结果为true,则获得WebService返回的结果
			if(res){
				String xml = impl.getResult();
				if("".equals(xml)){
					return retruntMap;
				}
				// The map always ends with tb_lx, plus either file_name or ygxxTbfaList depending
				// on the branch below.
				retruntMap = new HashMap<String,Object>();
				String tb_lx = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/tb_lx");
				// "ygxxAllData" gives a map of tb_lx and file_name; any other value parses the
				// item list into ygxxTbfaList. The reply must carry tb_lx, because a null here
				// throws and surfaces as the wrapped exception.
				if(!tb_lx.equals("ygxxAllData")){
					List<SjtbMxb> ygxxTbfaList=new ArrayList<SjtbMxb>();

					// The unchecked cast relies on selectByXpath returning a list of
					// VtdSelectResultWrapper for a multi-node path; each wrapper's getText is then
					// queried with paths rooted at /item.
					@SuppressWarnings("unchecked")
					List<VtdSelectResultWrapper> sjtbmxRst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/sjtbmxb/item");
					for(VtdSelectResultWrapper temp: sjtbmxRst){
						SjtbMxb sjtbmxb=new SjtbMxb();
						sjtbmxb.setTable_name_ser((String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/table_name_ser") );
						sjtbmxb.setTable_name_cli((String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/table_name_cli") );
						sjtbmxb.setTb_lx((String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/tb_lx") );
						sjtbmxb.setQuerySql((String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/query_sql") );
						sjtbmxb.setTb_js((String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/tb_sj") );
						// totalTimes must be decimal integer text; missing or non-numeric text
						// makes Integer.parseInt throw, which aborts the whole call as the wrapped
						// exception instead of skipping that item.
						sjtbmxb.setTotalTimes(Integer.parseInt((String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/totalTimes")));
						ygxxTbfaList.add(sjtbmxb);
					}
					retruntMap.put("ygxxTbfaList", ygxxTbfaList);
				}else{
					String file_name = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/file_name");
					retruntMap.put("file_name", file_name);
				}
				retruntMap.put("tb_lx", tb_lx);
			}
			else{
				logger.info("queryYgxxData 获取同步数据局端处理失败！   " + CurrentUser.getErrorMsg());
			}
		}catch ( Exception e){
			logger.error("queryYgxxData 调用webservice获取同步数据异常" + e.getMessage());
			throw new Exception("调用webservice获取同步数据异常！");
		}

		return retruntMap;
	}

	/**
	 * 描述<br>
	 * doTbDzbd 请求局端同步数据，解压返回的文件并返回xml文件路径
	 *
	 * @param nsrbm
	 * @param bbh
	 * @param glbm
	 * @param sfslsbb
	 * @throws Exception
	 */
	public String doTbDzbd(String nsrbm, String bbh, String glbm,boolean sfslsbb) throws Exception {
		// Entry log only; the file name is known only after the reply is processed.
		logger.info("doTbDzbd ");
		String result= null;
		try{
			// The third argument is 180000, the same as getFileData.
			PubWebServiceImpl impl = new PubWebServiceImpl("sjtbService", "SJTB",3 * 60 * 1000);
			//填写默认请求xml
			String reqxml = impl.getDefaultRequestXML(new HashMap());
			//删除预留的demo item标签
			reqxml = VtdXmlOperateUtil.removeNoteToInputXml(reqxml, "", "/tirippackage/businesscontent/item");
			//填充方法名称
			String methodtype = "<methodtype>doTbDzbd</methodtype>";
			reqxml = VtdXmlOperateUtil.updateNode(reqxml, methodtype, "/tirippackage/businesscontent");
			String nsrbm0 = "<nsrbm>" + nsrbm + "</nsrbm>";
			reqxml = VtdXmlOperateUtil.updateNode(reqxml, nsrbm0, "/tirippackage/businesscontent");

			// bbh is sent only when non-null; the other arguments are always sent, with a null one
			// written as the text null.
			if(bbh != null){
				String bbh0 = "<bbh>" + bbh + "</bbh>";
				reqxml = VtdXmlOperateUtil.updateNode(reqxml, bbh0, "/tirippackage/businesscontent");
			}

			String glbm0 = "<glbm>" + glbm + "</glbm>";
			reqxml = VtdXmlOperateUtil.updateNode(reqxml, glbm0, "/tirippackage/businesscontent");
			// true sends <sfslsbb>Y</sfslsbb>, and false sends an empty sfslsbb element, so the
			// element is always present.
			if(sfslsbb){
				reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<sfslsbb>Y</sfslsbb>", "/tirippackage/businesscontent");
			}else{
				reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<sfslsbb></sfslsbb>", "/tirippackage/businesscontent");
			}
			impl.setRequestXml(reqxml);
			//执行WebService调用，若执行失败，则显示错误信息
			boolean res = impl.processRequest();
			//执行WebService调用，如果结果为true,则获得WebService返回的结果
			if(res){
				String xml = impl.getResult();
				// There is no empty-reply check here, because getDoTbDzbdResult returns null for
				// "" and catches its own exceptions; decoding or file problems come back as a null
				// result rather than through the catch below.
				result = Sjtb.getDoTbDzbdResult(xml, glbm);
				}
			else{
				logger.info("doTbDzbd    " + CurrentUser.getErrorMsg());
			}
		}catch ( Exception e){
			logger.error("doTbDzbd 方法获取数据同步文件 调用webservice更新局端同步结果异常！" + e.getMessage());
			throw new Exception("调用webservice更新局端同步结果异常！！");
		}
		logger.info("doTbDzbd 获取数据同步文件 end ");
		return result;
	}

	/**
	 * 描述<br>
	 * doTbDzbd 请求局端同步数据，解压返回的文件并返回xml文件路径
	 *
	 * @param nsrbm
	 * @param bbh
	 * @param glbm
	 * @param dzbdbm
	 * @throws Exception
	 */
	public String doTbDzbd(String nsrbm, String bbh, String glbm,String dzbdbm) throws Exception {
		// Same request as the boolean overload, but it adds dzbdbm and sends no sfslsbb element;
		// the reply goes to the three-argument helper, so files are named by both glbm and dzbdbm.
		logger.info("doTbDzbd ");
		String result= null;
		try{
			PubWebServiceImpl impl = new PubWebServiceImpl("sjtbService", "SJTB",3 * 60 * 1000);
			//填写默认请求xml
			String reqxml = impl.getDefaultRequestXML(new HashMap());
			//删除预留的demo item标签
			reqxml = VtdXmlOperateUtil.removeNoteToInputXml(reqxml, "", "/tirippackage/businesscontent/item");
			//填充方法名称
			String methodtype = "<methodtype>doTbDzbd</methodtype>";
			reqxml = VtdXmlOperateUtil.updateNode(reqxml, methodtype, "/tirippackage/businesscontent");
			String nsrbm0 = "<nsrbm>" + nsrbm + "</nsrbm>";
			reqxml = VtdXmlOperateUtil.updateNode(reqxml, nsrbm0, "/tirippackage/businesscontent");
			// dzbdbm is always sent, after nsrbm and before bbh; a null value is written as the
			// text null.
			String dzbdbm0 = "<dzbdbm>" + dzbdbm + "</dzbdbm>";
			reqxml = VtdXmlOperateUtil.updateNode(reqxml, dzbdbm0, "/tirippackage/businesscontent");
			if(bbh != null){
				String bbh0 = "<bbh>" + bbh + "</bbh>";
				reqxml = VtdXmlOperateUtil.updateNode(reqxml, bbh0, "/tirippackage/businesscontent");
			}
			String glbm0 = "<glbm>" + glbm + "</glbm>";
			reqxml = VtdXmlOperateUtil.updateNode(reqxml, glbm0, "/tirippackage/businesscontent");

			impl.setRequestXml(reqxml);
			//执行WebService调用，若执行失败，则显示错误信息
			boolean res = impl.processRequest();
			//执行WebService调用，如果结果为true,则获得WebService返回的结果
			if(res){
				String xml = impl.getResult();
				// Both the zip and the returned xml path include dzbdbm.
				result = Sjtb.getDoTbDzbdResult(xml, glbm,dzbdbm);
			}
			else{
				logger.info("doTbDzbd    " + CurrentUser.getErrorMsg());
			}
		}catch ( Exception e){
			logger.error("doTbDzbd 方法获取数据同步文件 调用webservice更新局端同步结果异常！" + e.getMessage());
			throw new Exception("调用webservice更新局端同步结果异常！！");
		}
		logger.info("doTbDzbd 获取数据同步文件 end ");
		return result;
	}

	/**
	 * Downloads and unpacks the file from a doTbDzbd reply, then returns the expected xml path. It
	 * returns null for an empty reply, a tb_bz that is not true, missing file_data, a false unpack
	 * result or any exception.
	 */
	public static String getDoTbDzbdResult(String xml, String glbm) {
		String result= null;
		if("".equals(xml)){
			return result;
		}
		boolean tb_bz;
		try {
			// Boolean.parseBoolean returns false for null, so a reply without tb_bz is treated as
			// having no file and the method returns null without touching the disk.
			tb_bz = Boolean.parseBoolean((String)VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/tb_bz"));
			if(tb_bz){
				String path=EtpConst.ETP_SJTB;
				// With glbm "A01", the zip is ETP_SJTB + FILE_SEP + "A01.zip"; the same glbm
				// always maps to the same zip name.
				String zipFileName=path + EtpConst.FILE_SEP + glbm + ".zip";
				// The folder is created on demand, and any earlier zip with the same name is
				// deleted so the new download replaces it.
				boolean flag = FileUtil.getState(path);
				if (!flag) {
					FileUtil.createFolder(path);
				}
				if(FileUtil.getState(zipFileName)){
					FileUtil.delFile(zipFileName);
				}
				String content = (String)VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/file_data");
				// A null file_data skips writing and leaves result null, even though the old zip
				// was already deleted above.
				if(content != null){
					// file_data is Base64 text; the decoded bytes are written as the zip file and
					// then unpacked into the same folder.
					byte[]decodeBuffer = Base64Util.getFromBase64Str(content);
					FileUtil.byteToFile(decodeBuffer, zipFileName);
					boolean upPackflag = SjtbCommon.dataUnpack(zipFileName,path,null);
					// Only a true result from SjtbCommon.dataUnpack produces a path; otherwise
					// null is returned.
					if(upPackflag){
						// The path is built, not looked up: folder + separator +
						// CurrentUser.get_DsdjXh() + "_" + glbm + ".xml", so a prefix D with glbm
						// A01 gives .../D_A01.xml; whether a file exists there is not checked.
						result = path + EtpConst.FILE_SEP + CurrentUser.get_DsdjXh() + "_" + glbm + ".xml";
					}
				}
			}
		} catch (IOException e) {
			// Both catch blocks print the stack trace and fall through to return null, so callers
			// never receive an exception from this helper.
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Same steps as the two-argument helper, with dzbdbm added to both names: glbm A01 and dzbdbm
	 * B2 give A01_B2.zip and <prefix>_A01_B2.xml, so downloads for different dzbdbm values under
	 * one glbm do not overwrite each other.
	 */
	public static String getDoTbDzbdResult(String xml, String glbm, String dzbdbm) {
		String result= null;
		if("".equals(xml)){
			return result;
		}
		boolean tb_bz;
		try {
			// A missing tb_bz parses as false, so nothing is written and null is returned.
			tb_bz = Boolean.parseBoolean((String)VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/tb_bz"));
			if(tb_bz){
				String path=EtpConst.ETP_SJTB;
				String zipFileName=path + EtpConst.FILE_SEP + glbm + "_" + dzbdbm + ".zip";
				boolean flag = FileUtil.getState(path);
				if (!flag) {
					FileUtil.createFolder(path);
				}
				// Any earlier zip with the same glbm and dzbdbm pair is removed before the new
				// bytes are written.
				if(FileUtil.getState(zipFileName)){
					FileUtil.delFile(zipFileName);
				}
				String content = (String)VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/file_data");
				if(content != null){
					byte[]decodeBuffer = Base64Util.getFromBase64Str(content);
					FileUtil.byteToFile(decodeBuffer, zipFileName);
					boolean upPackflag = SjtbCommon.dataUnpack(zipFileName,path,null);
					if(upPackflag){
						result = path + EtpConst.FILE_SEP + CurrentUser.get_DsdjXh() + "_" + glbm + "_"
								+ dzbdbm + ".xml";
					}
				}
			}
		} catch (IOException e) {
			// As in the other helper, exceptions are printed and swallowed, and null is returned.
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
