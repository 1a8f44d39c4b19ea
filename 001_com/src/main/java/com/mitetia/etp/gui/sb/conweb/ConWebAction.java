/*
 * Prepares a filing for submission. It looks up the stored form code and version for a tax item
 * code, clears the temp folder and asks the sync service to update the electronic form. It then
 * fetches the PDF template path, version and form code through getpdfMb. The two-argument execute
 * also writes the filing XML to SBYL.xml in temp and adds its path under "xml". Both versions
 * return an empty map when sync returns 2 or throws, so callers check for a "pdf" entry before
 * going on.
 */
package com.mitetia.etp.gui.sb.conweb;

import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.bizimpl.sb.util.DzbdFileUtil;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class ConWebAction {
	public static Logger logger = Logger.getLogger(ConWebAction.class);
	/**
	 * 同步或更新电子表单，并把申报xml写到temp目录
	 * @param vo
	 * @param xml
	 * @return Map<String,String>
	 */
	
	public static Map<String,String> execute(SbztVO vo,String xml){
		Map<String,String> dzbdMap = new HashMap<String, String>();  //返回的结果map
		String xmlPath ="";
		Map<String, String> params = new HashMap<String, String>();  //查询的结果map
		params.put("glbm", vo.getSssxbm());
		// The lookup result is read with the upper-case column keys DZBDBM and BBH; String.valueOf
		// turns a missing value into the text "null" rather than null.
		Map<String, String> bdinfo = SpringBeanManager.sfzhService.queryDzbdinfo(params);
		if(bdinfo!=null && !bdinfo.isEmpty()){
			params.put("dzbdbm", String.valueOf(bdinfo.get("DZBDBM")));
			params.put("bbh", String.valueOf(bdinfo.get("BBH")));
		}else{
			// With no stored form info, the sync is asked for version "1.00" and no dzbdbm key is
			// sent.
			params.put("bbh", "1.00");
			params.put("glbm", vo.getSssxbm());
		}
		try{
			// The folder is cleared before the XML is written below, because ConWebManger reads
			// and writes fixed file names in it; clearing it afterwards would remove SBYL.xml.
			FileUtil.delFolder(EtpConst._temp);	 //先删除temp下面的数据	
			int temp = SpringBeanManager.sjtbService.doTbDzbd(params,null);//调用同步电子表单的接口	
			// Only the value 2 counts as failure; any other return value goes on to the template
			// lookup.
			if(temp == 2){
				logger.error("检查电子表单是否需要同步失败!");
			}else{
				dzbdMap = getpdfMb(vo.getSssxbm()); //获取pdf模板
				// This path must match XML_PATH in ConWebManger, which reads the file back for
				// submission.
				xmlPath= EtpConst._temp +EtpConst.FILE_SEP+"SBYL.xml";
				FileUtil.stringToFile(xml, xmlPath, "UTF-8"); //xml内容写到指定地址下面
				dzbdMap.put("xml", xmlPath);
			}
		}catch (Exception e) {
			logger.error("execute 同步电子表单异常："+e.getMessage());
			e.printStackTrace();
		}
		return dzbdMap;
	}
	
	
	/**
	 * 获取pdf模板及版本号
	 * @param glbm
	 * @return Map<String,String>
	 */
	public static Map<String,String> getpdfMb(String glbm){
		Map<String,String> params = new HashMap<String, String>(); //接收pdf模板相关属性的Map
		DzbdGl  dzbdGl = new DzbdGl();
		dzbdGl.setGlbm(glbm);
		DzbdFileUtil dzbdFileUtil = new DzbdFileUtil();
		String[] pdfInfo = dzbdFileUtil.dzbdPdfInit(dzbdGl);
		String pdfmodel="";
		String pzbbh="";
		String dzbdbm="";
		// A non-empty array is read at indexes 0 to 2 in the order path, version, form code;
		// otherwise the map comes back empty.
		if(pdfInfo!=null && pdfInfo.length>0){
			pdfmodel= pdfInfo[0]; //pdf路径
		    pzbbh=pdfInfo[1]; //表单版本号
		    dzbdbm = pdfInfo[2]; //电子表单编码
		    params.put("pdf", pdfmodel);
		    params.put("pzbbh", pzbbh);
		    params.put("dzbdbm", dzbdbm);
		}
		return params;
	}
	
	
	/**
	 * 同步或更新电子表单
	 * @param sssx_dm
	 * @return Map<String,String>
	 */
	
	public static Map<String,String> execute(String sssx_dm){
		Map<String,String> dzbdMap = new HashMap<String, String>();  //返回的结果map
		Map<String, String> params = new HashMap<String, String>();  //查询的结果map
		params.put("glbm", sssx_dm);
		Map<String, String> bdinfo = SpringBeanManager.sfzhService.queryDzbdinfo(params);
		if(bdinfo!=null && !bdinfo.isEmpty()){
			params.put("dzbdbm", String.valueOf(bdinfo.get("DZBDBM")));
			params.put("bbh", String.valueOf(bdinfo.get("BBH")));
		}else{
			params.put("bbh", "1.00");
			params.put("glbm", sssx_dm);
		}
		try{
			FileUtil.delFolder(EtpConst._temp);	 //先删除temp下面的数据	
			int temp = SpringBeanManager.sjtbService.doTbDzbd(params,null);//调用同步电子表单的接口	
			if(temp == 2){
				logger.error("检查电子表单是否需要同步失败!");
			}else{
				// Unlike the XML-writing version, this one still clears temp but leaves no
				// SBYL.xml behind.
				dzbdMap = getpdfMb(sssx_dm); //获取pdf模板
			}
		}catch (Exception e) {
			logger.error("execute 同步电子表单异常："+e.getMessage());
			e.printStackTrace();
		}
		return dzbdMap;
	}

}
