/*
 * Prepares the PDF form template for a tax item and, in the SbztVO variant, saves the submitted
 * XML. Each execute first asks sfzhService for the item's form record to fill the version and form
 * code. It then clears the temp folder, has sjtbService.doTbDzbd sync the form, and reads the
 * template data through DzbdFileUtil. A sync result of 2, or any exception, leaves the returned
 * map empty, and ConWebTjRunner treats an empty map as failure.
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

	public static Map<String,String> execute(SbztVO vo, String xml) {
		Map<String, String> dzbdMap = new HashMap<String, String>();
		String xmlPath = "";
		// 同步申报表单pdf
		Map<String, String> params = new HashMap<String, String>();
		params.put("glbm", vo.getSssxbm());
		Map<String, String> bdinfo = SpringBeanManager.sfzhService
				.queryDzbdinfo(params);
		// With no stored record, the sync is requested for version 1.00 without a form code. When
		// a record exists but lacks a column, String.valueOf turns the missing value into the text
		// "null".
		if (null == bdinfo || bdinfo.isEmpty()) {
			params.put("bbh", "1.00");
			params.put("glbm", vo.getSssxbm());
		} else {
			params.put("dzbdbm", String.valueOf(bdinfo.get("DZBDBM")));
			params.put("bbh", String.valueOf(bdinfo.get("BBH")));
		}
		
		try {
			// The temp folder is emptied before each sync, so files from an earlier call,
			// including SBYL.xml, do not remain.
			FileUtil.delFolder(EtpConst._temp);
			int temp = SpringBeanManager.sjtbService.doTbDzbd(params, null);
			
			if(temp==2){
				logger.error("检查电子表单是否需要同步失败!");
			}else{
				// 获取PDF
				dzbdMap = getpdfMb(vo.getSssxbm());
				// The XML is written only after a successful sync. Its path is stored under key
				// "xml", next to the pdf, pzbbh and dzbdbm entries from getpdfMb.
				xmlPath = EtpConst._temp + EtpConst.FILE_SEP + "SBYL.xml";
				// 将字符串保存到文件
				FileUtil.stringToFile(xml, xmlPath, "UTF-8");
				// 保存路径到MAP
				dzbdMap.put("xml", xmlPath);
			}
			
		} catch (Exception e) {
			logger.error("execute 同步电子表单异常："+e.getMessage());
            e.printStackTrace();
		}
		return dzbdMap;
	}

	/**
	 * Entries 0, 1 and 2 of the array from dzbdPdfInit are stored as pdf, pzbbh and dzbdbm. An
	 * empty array yields an empty map.
	 */
	public static Map<String, String> getpdfMb(String glbm) {
		Map<String, String> params = new HashMap<String, String>();
		DzbdGl dzbdGl = new DzbdGl();
		dzbdGl.setGlbm(glbm);
		DzbdFileUtil dzbdFileUtil = new DzbdFileUtil();
		String[] pdfInfo = dzbdFileUtil.dzbdPdfInit(dzbdGl);
		String pdfmodel = "";
		String pzbbh = "";
		String dzbdbm = "";
		if (pdfInfo.length > 0 && pdfInfo != null) {
			pdfmodel = pdfInfo[0];
			pzbbh = pdfInfo[1];
			dzbdbm = pdfInfo[2];
			params.put("pdf", pdfmodel);
			params.put("pzbbh", pzbbh);
			params.put("dzbdbm", dzbdbm);
		}
		return params;
	}
	
	/**
	 * Works like getpdfMb but for a given version. Here dzbdbm comes from the caller, and only
	 * entries 0 and 1 of the array are used.
	 */
	public static Map<String, String> getlspdfMb(String glbm,String bbh,String dzbdbm) {
		Map<String, String> params = new HashMap<String, String>();
		DzbdGl dzbdGl = new DzbdGl();
		dzbdGl.setGlbm(glbm);
		dzbdGl.setBbh(bbh);
		DzbdFileUtil dzbdFileUtil = new DzbdFileUtil();
		String[] pdfInfo = dzbdFileUtil.getLsdzbdPdfInit(dzbdGl);
		String pdfmodel = "";
		String pzbbh = "";
		if (pdfInfo.length > 0 && pdfInfo != null) {
			pdfmodel = pdfInfo[0];
			pzbbh = pdfInfo[1];
			params.put("pdf", pdfmodel);
			params.put("pzbbh", pzbbh);
			params.put("dzbdbm", dzbdbm);
		}
		return params;
	}
	
	/**
	 * An empty or null bbh takes the current-version path, as in the XML variant, but writes no
	 * XML. Any other value requests that historical version, with sfslsbb set to Y.
	 */
	public static Map<String,String> execute(String sssx_dm,String bbh) {

		Map<String, String> dzbdMap = new HashMap<String, String>();

		// 同步申报表单pdf
		Map<String, String> params = new HashMap<String, String>();
		params.put("glbm", sssx_dm);
		
		if("".equals(bbh)||bbh==null){
			Map<String, String> bdinfo = SpringBeanManager.sfzhService
					.queryDzbdinfo(params);
			if (null == bdinfo || bdinfo.isEmpty()) {
				params.put("bbh", "1.00");
				params.put("glbm", sssx_dm);
			} else {
				params.put("dzbdbm", String.valueOf(bdinfo.get("DZBDBM")));
				params.put("bbh", String.valueOf(bdinfo.get("BBH")));
			}
	
			try {
				FileUtil.delFolder(EtpConst._temp);
				
				int temp = SpringBeanManager.sjtbService.doTbDzbd(params, null);
				
				if(temp==2){
					logger.error("检查电子表单是否需要同步失败!");
				}else{
					dzbdMap = getpdfMb(sssx_dm);
				}
			} catch (Exception e) {
				logger.error("execute 同步电子表单异常："+e.getMessage());
	            e.printStackTrace();
			}
		}
		else{
			Map<String, String> bdinfo = SpringBeanManager.sfzhService
			.queryDzbdinfo(params);
		
			// On this path a missing record is not an error. The given version is still used
			// without a form code, and getlspdfMb then receives null for dzbdbm.
			if (null != bdinfo && !bdinfo.isEmpty()) {
				params.put("dzbdbm", String.valueOf(bdinfo.get("DZBDBM")));
				
			}
			
			params.put("bbh", bbh);
			params.put("sfslsbb", "Y");
			
			try {
				FileUtil.delFolder(EtpConst._temp);
				int temp = SpringBeanManager.sjtbService.doTbDzbd(params, null);
				
				if(temp==2){
					logger.error("检查电子表单是否需要同步失败!");
				}else{
					dzbdMap = getlspdfMb(sssx_dm, bbh, params.get("dzbdbm"));
				}
				
				
				
			} catch (Exception e) {
				logger.error("execute 同步电子表单异常："+e.getMessage());
	            e.printStackTrace();
			}
		}
			
		return dzbdMap;
	}
	
}
