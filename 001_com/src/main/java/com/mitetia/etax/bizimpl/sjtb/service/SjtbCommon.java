/*
 * Compares client and server sync master tables, builds detail rows for the requested table types,
 * unzips downloaded data under a target folder, and imports the unpacked table-definition and data
 * XML files through the DdlUtilsCline bean. The usual data path is dataUnpack into a folder, then
 * exportDataByPath over that folder, which lists the XML files with getFilesBySuffix and hands
 * them to the importer. The remaining methods map function codes to sync codes, filter the current
 * user's sync map by suffix, manage folders and uploads, and read table names from a definition
 * XML. The class holds no state besides its logger.
 */
package com.mitetia.etax.bizimpl.sjtb.service;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sjtb.model.SjtbMxb;
import com.mitetia.etax.bizimpl.sjtb.model.SjtbZb;
import com.mitetia.etax.common.Base64Util;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;

import craky.componentc.JCLabel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SjtbCommon {

	private static Logger logger = Logger.getLogger(SjtbCommon.class);
	
	
	/**
	 *  比对 数据同步主表
	 * @param clienList
	 * @param serviceList
	 * @return
	 */
	public static Map<String,List<SjtbZb>> compareClienAndServiceZb(List<SjtbZb> clienList,List<SjtbZb> serviceList){
		logger.info("compareClienAndServiceZb 比对客户端与局端数据同步主表 start");
		logger.info("compareClienAndServiceZb 比对客户端与局端数据同步主表 clienList"+clienList.size());
		logger.info("compareClienAndServiceZb 比对客户端与局端数据同步主表 serviceList"+serviceList.size());
		// Both keys are put only when serviceList is non-empty, so callers get an empty map when
		// the server list is empty.
		Map<String,List<SjtbZb>> returnMap = new HashMap<String, List<SjtbZb>>();
		List<SjtbZb> sjtbZblist = new ArrayList<SjtbZb>();
		List<SjtbZb> jgtbZblist = new ArrayList<SjtbZb>();
		List<SjtbZb> sjtbList = new ArrayList<SjtbZb>();
		if(serviceList!=null&&serviceList.size()>0){
			SjtbZb clinezb;
			SjtbZb serzb;
			String clien_tableType="";
			String service_tableType="";
			String clien_version="";
			String service_version="";
			// Each client row is matched to the first server row with the same table_type;
			// clienList must not be null, and every table_type and version must be non-null
			// because equals is called on them.
			for(int i=0;i<clienList.size();i++){
				clinezb= clienList.get(i);
				int j=0;
				for(j=0;j<serviceList.size();j++){
					serzb = serviceList.get(j);
					clien_tableType = clinezb.getTable_type();
					service_tableType = serzb.getTable_type();
					if(clien_tableType.equals(service_tableType)){
						//不相同的为需要同步的数据 
						clien_version = clinezb.getVersion();
						service_version = serzb.getVersion();
						// When versions differ, the server's type_sort is copied onto the client
						// row, so the queued row carries the server ordering.
						if(!clien_version.equals(service_version)){
							clinezb.setType_sort(serzb.getType_sort());
							sjtbZblist.add(clinezb);//客户端版本与局端不相同的数据
						}
						// Removing the match shrinks the caller's serviceList, so matched rows are
						// not reused. Example: client types A and B against server types A, B and
						// C leave only C, which is then queued as a new table.
						serviceList.remove(j);//移除已经处理过数据
						break;
				
					}else{
						continue;
					}
				}
			}
			//serviceList剩余的为新增未同步的表
			sjtbZblist.addAll(serviceList);	
			/** 区分数据同步还是机构同步 **/
			for(int i=0;i< sjtbZblist.size();i++){
				String temp = sjtbZblist.get(i).getTable_type();
				if(temp.equals("3")||temp.endsWith("SJTB")){
						jgtbZblist.add(sjtbZblist.get(i));//机构同步
				}
				if(!temp.equals("3")&&!temp.endsWith("SJTB") ){
					sjtbList.add(sjtbZblist.get(i));//数据同步	
				}
			}
			returnMap.put("sjtbZblist",sjtbList);//同步的表的
			returnMap.put("jgtbZblist",jgtbZblist);//同步的表的
		}
		logger.info("compareClienAndServiceZb 比对客户端与局端数据同步主表 end");
		return returnMap;
	}
	
	/**
	 * 保留当前数据同步明细表
	 * @param tableTypeList 表类型
	 * @param sjtbMxList 原同步明细表
	 */
	public static List<SjtbMxb> newSjtbMxList(List<String> tableTypeList,List<SjtbMxb> sjtbMxList){
		List<SjtbMxb> returnList = new ArrayList<SjtbMxb>();
		// Existing detail rows are kept whole, and any table type they already cover is removed
		// from the caller's tableTypeList.
		if(sjtbMxList!=null&&sjtbMxList.size()>0){
				String tempType = "";
				for(int i=0;i<sjtbMxList.size();i++){
					 tempType = sjtbMxList.get(i).getTable_type();
					 for(int j=0;j<tableTypeList.size();j++){
						 if(tempType.equals(tableTypeList.get(j))){
							 tableTypeList.remove(j);
						 }
					 }
				}
				returnList.addAll(sjtbMxList);
		}
		// Each type still left in tableTypeList becomes a new detail row whose server name, client
		// name and version are empty strings.
		for(int i=0;i<tableTypeList.size();i++){
			SjtbMxb tableTypeSjMx = new SjtbMxb();
			tableTypeSjMx.setTable_type(tableTypeList.get(i));
			tableTypeSjMx.setTable_name_ser("");
			tableTypeSjMx.setTable_name_cli("");
			tableTypeSjMx.setVersion("");
			returnList.add(tableTypeSjMx);
		}
		return returnList;
	}
	
	
	
	/**
	 * 解压文件
	 * @param zipFilePath zip文件名
	 * @param path zip解压后存放path
	 */
	public static boolean  dataUnpack(String zipFilePath,String path,JCLabel label) {
		logger.info(" sjtb dataUnpack  start");
		logger.info(" sjtb dataUnpack  zip文件名zipFilePath"+zipFilePath);
		logger.info(" sjtb dataUnpack  zip解压后存放path"+path);
		if(label!=null){
			label.setText("正在解压数据，请稍后...");
		}
		boolean flag = true;
		ZipFile zipFile = null;
		ZipInputStream zis = null;
	    OutputStream os = null;
	    InputStream is =null;
	    ZipEntry entry  = null;
	    try {
	        File file = new File(zipFilePath);
	        zis = new ZipInputStream(new FileInputStream(file));
	        zipFile = new ZipFile(file);
	        // The base path is canonicalized and given a trailing separator, so the prefix test
	        // rejects a sibling such as "/data/outX" when the base is "/data/out/".
	        String basePath = new File(path+EtpConst.FILE_SEP).getCanonicalPath();
	        if(!basePath.endsWith(File.separator)){
	        	basePath = basePath + File.separator;
	        }
	        // Entry order comes from the ZipInputStream, but each entry's bytes are read from the
	        // ZipFile opened on the same file.
	        while((entry = zis.getNextEntry()) != null) {
	        	File temp = new File(path+EtpConst.FILE_SEP+ entry.getName());
	        	// An entry whose canonical target lies outside the base folder raises an
	        	// IOException, which stops the extraction and makes the method return false.
	        	if(!temp.getCanonicalPath().startsWith(basePath)){
	        		throw new IOException("zip entry outside target folder: "+entry.getName());
	        	}
	        	is = zipFile.getInputStream(entry);
	        	os = new FileOutputStream(temp);
	        	byte[] buffer = new byte[1024];
	        	int len = 0;
	        	while((len=is.read(buffer)) != -1) {
	        		os.write(buffer, 0, len);
	        	}
	        	// Streams are closed after each entry so that handles do not pile up across a
	        	// large archive; the finally block closes whatever the last iteration left open.
	        	os.close();
	        	is.close();
	        }
		}catch(Exception e){
			// Any failure is logged and reported only through the false return; files written
			// before the failure stay on disk.
			flag =  false;
			logger.info(" sjtb dataUnpack  错误信息："+e.getMessage());
		}
		finally{
	        try {
	        	if(os!=null){
	        		os.close();
	        	}
	        	if(is!=null){
	        		is.close();
	        	}
	        	if(zis!=null){
	        		zis.close();
	        	}
	        	if(zipFile!=null){
	        		zipFile.close();
	        	}
			} catch (IOException e) {
				logger.info("sjtb dataUnpack 错误信息："+e.getMessage());
			}
	     }
	    logger.info(" sjtb dataUnpack  end");
	    return flag;
	}
	
	/** 
	 * 获取指定文件夹下的.xml文件
	 * @param basePath 父文件路径
	 * @return List<File>
	 */
	public static List<File> getFilesBySuffix(String basePath){
		logger.info(" sjtb getFilesBySuffix 获取指定文件夹下的文件basePath"+basePath);
		// Only regular files whose text from the last dot on equals ".xml" exactly are kept, so
		// "a.XML" and "a.xml.bak" are skipped.
		String suffix = ".xml";
		List<File> container = new ArrayList<File>();
		// A null or empty basePath, or a path that is not a directory, gives an empty list.
		if(basePath!=null&&!"".equals(basePath)&&container!=null){
			File dir = new File(basePath);
			if(dir.isDirectory()){
				
				File[] files = dir.listFiles();
				for(int i=0;i<files.length;i++){
					if(files[i] instanceof File){
						File file = files[i];
						int dotIndex = file.getName().lastIndexOf(".");
						String del = dotIndex >= 0 ? file.getName().substring(dotIndex) : "";
						if(file.isFile() && file.exists() && del.equals(suffix)){
							container.add(file);
						}
					}
				}
			}
		}
		logger.info(" sjtb getFilesBySuffix  end container.size"+container.size());
		return container;
	}
	
	/**
	 * 根据路径导入本地返回文件
	 * @param nsrbm
	 * @param param
	 * @param label
	 * @return
	 * @throws Exception
	 */
	public static boolean exportDataByPath(String nsrbm,Map<String,Object> param,JCLabel label)throws Exception{
		boolean res = false;
		String deleteSql = null;
		// The caller must supply "path" and "export_type" in param; "deleteSql" is read only for
		// the "ygxx" type.
		String path = (String) param.get("path");
		String export_type = (String) param.get("export_type");
		List<Map<String, String>> fileList =new ArrayList<Map<String,String>>();
		List<File> tempList = getFilesBySuffix(path);
		for( File file:tempList){
			Map<String,String> temp = new HashMap<String, String>();
			temp.put("file_name",file.getName());
			temp.put("file_path",file.getPath());
			fileList.add(temp);
		}
		List<Map<String,String>> bjgList = new ArrayList<Map<String,String>>();
		List<String> dataFileList = new ArrayList<String>();
		for(int i=0;i<fileList.size();i++){
			String file_name = fileList.get(i).get("file_name");
			String file_path = fileList.get(i).get("file_path");
			// Files are routed by name prefix: createTable and reCreateTable files define tables,
			// tableData files hold rows, and a deleteSql file supplies the delete statement.
			if( file_name.startsWith("createTable")||file_name.startsWith("reCreateTable")){//建表
				bjgList.add(fileList.get(i));
			}
			if(  file_name.startsWith("tableData")){//表数据
				dataFileList.add(file_path);
			}
			if(file_name.startsWith("deleteSql")){//删除语句
				// If several deleteSql files exist, the last one in directory listing order wins.
				deleteSql =  FileUtil.fileToString(file_path,null);
			}
		}
		// For "ygxx" exports, the deleteSql from param replaces any value read from a file.
		if(export_type.equals("ygxx")){
			deleteSql = (String) param.get("deleteSql");
		}
		DdlUtilsCline ddlutils = SpringBeanManager.ddlutilsCline;
		// Tables are created before data is loaded, and a failed table step returns false at once
		// so no data is imported into missing tables.
		if(bjgList.size()>0){
			res = ddlutils.exportTable(bjgList,false,label);
			if(!res){
				return res;
			}
		}
		if(dataFileList.size()>0){
			res = ddlutils.exportData(nsrbm,deleteSql,dataFileList,label);
		}
		// The result is false when the folder holds no create or data files, and otherwise it is
		// the result of the last importer step that ran.
		logger.info("clineDataSynchronism 导入局端返回数据 end");
		return res;
	}
	

	/**
	 * 创建文件夹，已存在则清空
	 * @param path
	 */
	public static void createFolder(String path){
		// An existing folder is kept but emptied through delAllFile; a missing one is created.
		boolean flag = FileUtil.getState(path);
		if(!flag){
			FileUtil.createFolder(path);
		}else{
			FileUtil.delAllFile(path);
		}
	}
	
	
	/**
	 * 文件上传
	 * @param content 上传文件的base64String
	 * @param name  保存目录
	 */
	public static void uploadFile(String content,String name)throws Exception {
		// The content is Base64-decoded first, and the bytes are then written to the path given as
		// name.
		byte[] decodeBuffer = Base64Util.getFromBase64Str(content);	
		FileUtil.byteToFile(decodeBuffer, name);
	}
	
	/**
	 * 根据gnbm 获取数据同步机构代码
	 * @param gnbm
	 * @return
	 */
	public static String getSjtbFldmByGnbm(String gnbm){
		// Maps a function code to its sync code and returns null for any code not listed; a null
		// gnbm throws NullPointerException.
		if(gnbm.equals("005")){
			return "NSSB";
		}else if(gnbm.equals("012")){
			return "WS";
		}else if(gnbm.equals("007")){
			return "FPZX";
		}else if(gnbm.equals("006")){
			return "QYXX";
		}else if(gnbm.equals("017")){
			return "WDCX";
		}else if(gnbm.equals("008")){
			return "ZLGL";
		}else if(gnbm.equals("gssds")){
			return "GS";
		}else if(gnbm.equals("sbf")){
			return "SBF";
		}else if(gnbm.equals("sscx")){
			return "SSCX";
		}else if(gnbm.equals("xxbs")){
			return "CWBB";
		}
		return null;
	}
	
	
	/**
	 *
	 * 获取指定数据同步机构名List
	 * @param fldm 功能名称缩写
	 * @return
	 */
	public static List<String> getFldmArray(String fldm){
		List<String> temp = new ArrayList<String>();
		// Keeps each key of the current user's sync map that ends with fldm, so "WS" matches every
		// key with that suffix.
		for(Iterator it = CurrentUser.getSjtbJgMap().keySet().iterator();it.hasNext();){
			String key=(String) it.next();
			if(key.endsWith(fldm)){
				temp.add(key);
			}
		}
		return temp;
	}
	
	/**
	 * 根据xml文件获取定义的表名
	 * @param path
	 * @return
	 */
	public static List<String> getTableNameByXml(String path){
		logger.info("getTableNameByXml 根据xml获取建表的表名 start  path "+path);
		List<String> returnList = new ArrayList<String>();
		FileInputStream in =  null;
		try {
			DocumentBuilderFactory dbf =DocumentBuilderFactory.newInstance();
			// The parser neither validates, loads external DTDs, resolves external general or
			// parameter entities, nor expands entity references, so parsing reads only the file
			// itself.
			dbf.setValidating(false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setExpandEntityReferences(false);
			DocumentBuilder builder = dbf.newDocumentBuilder();
			in = new FileInputStream(path);
			Document doc = builder.parse(in);
			Element root = doc.getDocumentElement();
			// getElementsByTagName finds "table" elements at any depth, in document order.
			NodeList list = root.getElementsByTagName("table");
			for(int i=0;i<list.getLength();i++){
				// A table element without a name attribute is skipped.
				Node node = list.item(i).getAttributes().getNamedItem("name");
					if (node!=null) {					
						returnList.add(node.getNodeValue());
					}			
				}
			}catch(Exception e){
				// Parse and read errors are logged and swallowed, so the caller gets the names
				// collected so far, which may be none.
				logger.info("getTableNameByXml 根据xml获取建表的表名异常"+e.getMessage());
				e.printStackTrace();
		}finally{
			try {
				if(in!=null){
					in.close();
				}
			} catch (IOException e) {
				logger.info("getTableNameByXml 文件流关闭异常"+e.getMessage());
				e.printStackTrace();
			}
			
		}
		logger.info("getTableNameByXml 根据xml获取建表的表名 end returnList"+returnList.size());
		return returnList;
	}
}
