/*
 * Prepares the PDF template of one electronic form in a scratch folder. xyPdfModelFilePath clears
 * the _temp folder and syncs the form for a fixed code through getTBDataResult. It then reads the
 * local form row, recreates the folder and writes the template bytes to a "<dzbdbm>_P.pdf" file.
 * It returns that file's path, or null when no local form row exists.
 */
package com.mitetia.etax.bizimpl.xy.util;

import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 电子表单文件处理工具类
 */
public class XyDzbdFileUtil {

	private final Logger log = Logger.getLogger(XyDzbdFileUtil.class);
	
	/**
	 * PDF模板文件
	 * 
	 * @return 模板文件路径，无模板时为null
	 *
	 * @throws Exception
	 */
	public String xyPdfModelFilePath() throws Exception{
		
		boolean flag = false;
		String strPath = new StringBuilder(String.valueOf(EtpConst.DATA_DIR)).append(EtpConst.FILE_SEP).append("_temp").toString();
		
		// The delete happens outside the try block, so a failure here is not logged by this
		// method.
		flag = FileUtil.getState(strPath);
		if(flag){
			FileUtil.delFolder(strPath);//存在则清除
		}
		try {
			// the agreement's form is taken from the bureau first when the local one is missing or older
			Map<String, String> param = new HashMap<String, String>();
			param.put("glbm", "SXA019900001");
			// The sync's return code is ignored; the local query below decides the result.
			getTBDataResult(param);
			DzbdGl dzbdGl = new DzbdGl();
			dzbdGl.setGlbm("SXA019900001");
			List<DzbdGl> list = SpringBeanManager.dzbdGlService.queryDzbdxx(dzbdGl);
			if(list == null || list.isEmpty()){
				return null;
			}		
		    DzbdGl dzbd = list.get(0);	
		    
		    //新建文件夹
		    if(!FileUtil.createFolder(new StringBuilder(String.valueOf(EtpConst.DATA_DIR)).append(
					EtpConst.FILE_SEP).append("_temp").toString())){
		    	log.info("类：XyDzbdFileUtil "
		    			+ "方法：xyPdfModelFilePath，原因：文件夹"+EtpConst.DATA_DIR +EtpConst.FILE_SEP+"_temp 创建失败！");
		    	throw new Exception();
		    }
		      
		      // The form code is trimmed so that surrounding spaces do not reach the file name.
		      String path=new StringBuilder(String.valueOf(EtpConst._temp)).append(EtpConst.FILE_SEP).append(dzbd.getDzbdbm().trim()).append("_P.pdf").toString();	    
		      FileUtil.byteToFile(dzbd.getPdfmb(), path);
		      
		      return path;		 
	    }catch (Exception e) {
			log.info("类：XyDzbdFileUtil "
					+ "方法：XyPdfModelFilePath，原因："+e.getMessage());
			throw e;
		}
	}
	
	/**
	 * 提交数据并获得返回码
	 * @return 返回码
	 */
	public int getTBDataResult(Map<String,String> param){
		// The "BBH" value from the local form info is sent as "bbh". When the info map is null or
		// empty, or holds no BBH, an empty string is sent instead. The caller's map is changed in
		// place, and the int result comes straight from Ws.tbTableDzbdData.
		Map<String, String> bdinfo = SpringBeanManager.sfzhService.queryDzbdinfo(param);
		String bbh="";
		if(bdinfo!=null&&!bdinfo.isEmpty()){
			bbh=bdinfo.get("BBH")==null?"": String.valueOf(bdinfo.get("BBH"));
		}
		param.put("bbh", bbh);
		Ws wsCll=new Ws();
		return wsCll.tbTableDzbdData(param);
	}
	
}
