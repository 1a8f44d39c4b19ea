/*
 * Synchronizes the local database with the remote side ("局端") through the Sjtb client, the SjtbDao
 * and the SjtbCommon helpers. doSjtb compares client and remote version rows, runs the structure
 * sync (doSjjgTb) first and then one data sync per table type (doSjwjTb). Each sync downloads a
 * zip payload, writes it under path, unpacks it and imports it. Progress is kept in CurrentUser's
 * shared state: the structure flag, the data flag and a per-table-type result map, which
 * checkVersionByGnbm and chcekTbjgByFldm read to decide whether a function may be used. The class
 * also syncs staff info and e-forms, builds web action URLs and writes declaration status and
 * data.
 */
package com.mitetia.etax.bizimpl.sjtb.service;

import com.mitetia.etax.biz.sjtb.dao.SjtbDao;
import com.mitetia.etax.biz.sjtb.service.SjtbService;
import com.mitetia.etax.bizcall.sjtb.Sjtb;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.Nf_sbzs_sbsj;
import com.mitetia.etax.bizimpl.sb.model.Nf_sbzt;
import com.mitetia.etax.bizimpl.sfzh.model.SbgnWebVO;
import com.mitetia.etax.bizimpl.sjtb.model.JgtbMxb;
import com.mitetia.etax.bizimpl.sjtb.model.SjtbMxb;
import com.mitetia.etax.bizimpl.sjtb.model.SjtbZb;
import com.mitetia.etax.bizimpl.xtsz.model.XtcsVO;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.LoginUtil;

import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.util.Config;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 
 * 数据同步service实现类
 *
 */
public class SjtbServiceImpl implements SjtbService{
	
	private static Logger logger = Logger.getLogger(SjtbServiceImpl.class);
	
	private SjtbDao sjtbDao;
	
	/**
	 * One Sjtb instance handles every remote call made by this service.
	 */
	private final Sjtb sjtb = new Sjtb();
	
	/**
	 * Root folder for downloaded payloads; doSjwjTb and doSjjgTb put each payload in a subfolder
	 * named after its tb_lx, while doYgxxTb and getFile write into this folder directly.
	 */
	private String path = EtpConst.ETP_SJTB;
	
	/**
	 * Base web URL, read from connectWb.properties when the instance is constructed;
	 * getActionByGnid prefixes it to each function's content path.
	 */
	private String conWebUrl = new Config(EtpConst.CONFIG_DIR + "/connectWb.properties").getProperty("conWebUrl");
	
	
	/**
	 * Setter injection; every DAO-backed method needs this set before it is called.
	 */
	public void setSjtbDao(SjtbDao sjtbDao) {
		this.sjtbDao = sjtbDao;
	}

	/***
	 * 功能描述:检验功能是否支持使用
	 * 			结果有三种可能
	 * 			0：结构同步已完成，但是数据同步没完成
	 * 			1：结构、数据同步都已经完成
	 * 			2：结构、数据同步都没完成
	 * @param gnbm	功能编码
	 * @return
	 */
	@Override
	public int checkVersionByGnbm(String gnbm) {
		// Stays 0 if the structure flag is none of "0", "1" or "2". Example: structure flag "1",
		// data flag "0", and gnbm maps to a category whose two types hold "true" and "false", so
		// chcekTbjgByFldm returns 0 and the function is blocked.
		int result = 0;
		// 结构同步未完成，返回 0  则整个系统最顶层功能不可用,登录类菜单除外
		if (CurrentUser.getJgtbJg().equals("2")) {
			result = 2; 
			return result;
		}
		// Login-category ("DL") types gate every function: if any of them is still incomplete, the
		// result is 0 whatever the other flags say.
		if (chcekTbjgByFldm("DL") != 1) {
			result = 0; 
			return result;
		}
		
		if(CurrentUser.getJgtbJg().equals("0")) {
			// 结构同步所有功能不可以使用
			logger.info("checkVersionByGnbm方法 start 结构同步所有功能不可以使用");
			result = 0; 
		} else if (CurrentUser.getJgtbJg().equals("1")) {
			if (CurrentUser.getSjtbJg().equals("0")) {
				String fldm = SjtbCommon.getSjtbFldmByGnbm(gnbm);
				logger.info("getSjtbFldmByGnbm start gnbm 【"+gnbm+"】 对应的 fldm 【"+fldm+"】");
				// A function with no sync category depends on no synced data, so it may be used
				// while the data sync is still running.
				if (fldm == null) {
					logger.info("checkVersionByGnbm方法 该功能不需要同步数据 可以使用");
					result = 1;
				} else {
					result = chcekTbjgByFldm(fldm);
				}
			} else if (CurrentUser.getSjtbJg().equals("1")) {
				// 数据同步所有功能不做检测
				result = 1; 
			} else {
				// 数据同步都没完成 所有功能不可使用
				result = 2; 
			}
		}
		logger.info("checkVersionByGnbm方法 end  result -- "+result);
		return result ;
	}
	
	/**
	 * 判断功能同步结构结果
	 * @param fldm 同步分类
	 * @return res
	 * 		0：该分类尚有未同步完成的类型
	 * 		1：该分类全部同步完成或不需要同步
	 */
	private int chcekTbjgByFldm(String fldm) {
	    // SjtbCommon expands the category code into the table types it covers; each one must
	    // report success.
	    List<String> tempArray = SjtbCommon.getFldmArray(fldm);
    	int flag = 0;
    	for (int i = 0; i < tempArray.size(); i++) {
    		// The map stores "true"/"false" strings. A type missing from the map gives null, and
    		// Boolean.parseBoolean(null) is false, so such a type counts as incomplete.
    		String temp = CurrentUser.getSjtbJgMap().get(tempArray.get(i));
    		logger.info("chcekTbjgByFldm 获取【"+tempArray.get(i)+"】分类 同步结果【"+temp+"】");
    		if (Boolean.parseBoolean(temp)) {
    			flag++;
    		}
    	}

    	if (tempArray.size() == 0 || tempArray == null) {
    		// 表示该功能版本比对中没有数据则 不需要同步该功能
    		logger.info("chcekTbjgByFldm 该功能版本比对一致 不需要同步");
    		return 1;
    	} else {
    		logger.info("chcekTbjgByFldm 获取【"+fldm+"】分类 ,需要同步【"+tempArray.size()+"】类型 其中【"+flag+"】同步完成");
    		// All types must be "true": with 3 types of which 2 are "true", flag is 2 and the
    		// result is 0.
    		return flag == tempArray.size() ? 1 : 0;
    	}
	} 
	
	/**
	 * 功能描述 更新数据同步结构表
	 * @param param
	 * @return
	 */
	@Override
	public boolean doSjtb(Map<String, Object> param,JCLabel label) {
		logger.info("doSjtb方法 数据同步 start！");
		// 创建文件夹
		SjtbCommon.createFolder(path);
		boolean res = false;
		String djxh = (String) param.get("djxh");
		try {
			// 获取首次同步标记  begin
			boolean fristTbFlag = getFristTbFlag();
			// 获取基本信息标记
			boolean fristFlag = false;
		    // No taxpayer basic-info rows for this djxh means this is the first sync, and the
		    // remote side is told so.
		    int nsrjbxxcount  = sjtbDao.queryNsrjbxxCountByDjxh(djxh);
			if (nsrjbxxcount > 0) {
				logger.info("doSjtb方法 基本信息不为空 非第一次同步！");
			} else {
				logger.info("doSjtb方法 基本信息为空 第一次同步！");
				fristFlag = true;
			}
			// end
			
			// 获取基本信息、结构同步版本信息、数据同步版本信息
			List<SjtbZb> serviceZbList = sjtb.querySjtbzbXx(djxh,fristFlag,fristTbFlag);
			// The exception goes to the outer catch, which sets both sync flags to "2".
			if (serviceZbList == null || serviceZbList.size() == 0) {
				throw new Exception("获取局端数据版本信息异常！");
			}
			// 获取客户端数据版本信息
			List<SjtbZb> clienZbList = null;
			// If the client version table cannot be read, an empty list makes every remote version
			// count as new, so everything is synced.
			try {
				SjtbZb zb = new SjtbZb();
				clienZbList = sjtbDao.querySjtbZbByBeanClause(zb);
			}catch (Exception e) {
				clienZbList = new ArrayList<SjtbZb>();
				logger.info("doSjtb方法 数据同步逻辑修改需要重建数据同步主表，纳税人关闭程序时会造成主表不存在 构造空对象所有数据全部同步");
				e.printStackTrace();
			}
			
			// 接受需要同步的基本信息、结构同步表类型、基本信息数据同步表类型
			Map<String,List<SjtbZb>> tbXxMap = SjtbCommon.compareClienAndServiceZb(clienZbList,serviceZbList);
			List<SjtbZb> jgtbZblist = tbXxMap.get("jgtbZblist");
			List<SjtbZb> sjtbZblist = tbXxMap.get("sjtbZblist");
			
			// 结构同步开始
			if (jgtbZblist != null && jgtbZblist.size() > 0) {
				doSjjgTb(djxh, jgtbZblist,label);
			} else {
				logger.info("doSjtb方法 结构版本比对一致不需要同步 ！");
			}
			
			// Reached only if doSjjgTb did not throw, so the structure is marked done even when no
			// structural change was needed.
			CurrentUser.setJgtbJg("1");
			
			// 数据同步开始
			boolean hasDll = false;
			LoginUtil util = new LoginUtil();
			if (sjtbZblist != null && sjtbZblist.size() > 0) {
				// 排序    基本信息表、结构同步信息表
				Collections.sort(sjtbZblist);
				Map<String, String> temp = CurrentUser.getSjtbJgMap();
				// Every pending type is marked "false" before any sync runs, so checks made during
				// the sync treat these types as unavailable. The loop also notes whether any
				// login-category type is pending.
				for (int i = 0; i < sjtbZblist.size(); i++) {
					if (sjtbZblist.get(i).getTable_type().endsWith("DL")) {
						hasDll = true;
					}
					temp.put(sjtbZblist.get(i).getTable_type(), "false");
				}
				// With no login type pending, the menus can be rebuilt at once instead of after
				// the login data arrives.
				if (!hasDll) {
					logger.info("--------登录类不需要同步，刷新主界面一级菜单--------");
					util.setQjblAfterDl();
					EtpApp.etpApp.updateMainFrame();
				}
				logger.info("doSjtb方法 需要同步的分类长度为 ！" + sjtbZblist.size());
				for (int zbIndex = 0; zbIndex < sjtbZblist.size(); zbIndex++) {
					doSjwjTb(djxh, sjtbZblist.get(zbIndex),fristFlag,fristTbFlag,label);
					// After a login type is processed, the menus are refreshed only once every
					// login type reports "true".
					if (hasDll && sjtbZblist.get(zbIndex).getTable_type().endsWith("DL") && chcekTbjgByFldm("DL") == 1) {
						logger.info("--------登录类数据同步完成，刷新主界面一级菜单--------");
						util.setQjblAfterDl();
						EtpApp.etpApp.updateMainFrame();
					}
				}
				// True once the loop finishes; a failed import of a single type shows up only as
				// "false" in the per-type map.
				res = true;
			} else {
				logger.info("doSjtb方法 数据版本比对一致不需要同步 ！");
				res = true;
				util.setQjblAfterDl();
				EtpApp.etpApp.updateMainFrame();
			}
			
			CurrentUser.setSjtbJg("1");
			// 在该状态更新数据同步标记为true
			if (!fristTbFlag) {
				logger.info("doSjtb方法 获取纳税人第一次同步标记为false 同步结束更新标记为true");
				XtcsVO xtcs = new XtcsVO();
				xtcs.setCsbm("011");
				xtcs.setCsz("true");
				SpringBeanManager.yhsqService.updateXtcs(xtcs);
			}
		} catch (Exception e) {
			logger.error("doSjtb 数据同步异常："+e.getMessage());
			res = false;
			// Both flags at "2" make checkVersionByGnbm return 2 for every function.
			CurrentUser.setJgtbJg("2");
			CurrentUser.setSjtbJg("2");
			e.printStackTrace();
		}
		
		logger.info("doSjtb方法 数据同步 end！");
		return res;
	}
	
	/**
	 * 功能描述:获取第一次数据同步标记
	 * @return res 是否第一次 true 是
	 */
	private boolean getFristTbFlag() throws Exception {
		// Queries parameter "011" with XYBZ "1". When its value is blank, a row holding "false" is
		// inserted and committed, and false is returned; otherwise the stored value is parsed. Any
		// failure rolls back and is rethrown as a generic Exception, which doSjtb's catch handles.
		boolean res = false;
		Connection con = null;
		PreparedStatement ps = null;
		try{
			con = SpringBeanManager.jdbctemplate.getDataSource().getConnection();
			XtcsVO param = new XtcsVO();
			param.setCsbm("011");
			param.setXybz("1");
			XtcsVO cs = SpringBeanManager.yhsqService.queryXtcs(param);
			if (cs.getCsz() == null || cs.getCsz().equals("")) {
				logger.info("getFristTbFlag方法 获取纳税人第一次同步标记 值为空");
				String sql = "INSERT INTO CS_GY_XTCS (XTCSUUID, CSBM, CSMC, CSZ, CSSM, XYBZ, YXBZ) VALUES ('0011','011','纳税人第一次使用数据同步标记', 'false', '纳税人第一次使用数据同步标记', '1', '1')";
				ps = con.prepareStatement(sql);
				boolean flag = ps.execute();
				logger.info("getFristTbFlag方法 addXtcs flag "+flag);
				// 提交
				con.commit();
				res = false;
			} else {
				logger.info("getFristTbFlag方法 获取纳税人第一次同步标记 值不为空");
				res = Boolean.parseBoolean(cs.getCsz());
			}
		} catch (Exception e) {
			try {
				if(con != null) {
					con.rollback();
				}
			} catch (Exception e2) {
				logger.error("getFristTbFlag方法 回滚事物异常："+e2.getMessage());
			}
			logger.info("getFristTbFlag方法 异常"+e.getMessage());
			throw new Exception("数据同步添加系统产生异常！");
		} finally {
			try {
				if(ps != null){
					ps.close();
				}
				if(con != null){
					con.close();
				}
			} catch (Exception e) {
				logger.error("getFristTbFlag方法 关闭连接异常："+e.getMessage());
				// A failure while closing makes the method return false, whatever value was read.
				return false;
			}
		}
		logger.info("getFristTbFlag方法 获取纳税人第一次同步标记 结果 res "+res);
		return res;
	}
	
	/**
	 * 功能描述:根据分类做数据同步
	 */
	private void doSjwjTb(String djxh, SjtbZb sjtbZb, boolean fristFlag, boolean fristTbFlag,JCLabel label) throws Exception {
		logger.info("doSjwjTb方法 数据同步 start！"+sjtbZb.getTable_type());
		
		List<SjtbMxb> sjtbMxList = null;
		List<SjtbMxb> tempSjtbMxbList = null;
		List<String> tableTypeList = new ArrayList<String>(); 
	
		Map<String, Object> param = new HashMap<String, Object>();
		
		// Sends a single type per call, so each category gets its own remote request and its own
		// result entry.
		tableTypeList.add(sjtbZb.getTable_type());
		param.put("tableTypeList", tableTypeList);
		// 台账需要根据nsrbm查询
		if (sjtbZb.getTable_type().startsWith("YWL")) {
			// Only "YWL" (ledger) types are filtered by taxpayer, using djxh as nsrbm.
			param.put("nsrbm", djxh);
		}
		
		try {
			// 获取客户端纳税人同步信息表
			tempSjtbMxbList = sjtbDao.querySjtbYwglBbxx(param);
		}catch (Exception e) {
			e.printStackTrace();
			logger.info("doSjwjTb 数据同步表异常 构造新对象传到局端");
		}
		
		sjtbMxList = SjtbCommon.newSjtbMxList(tableTypeList, tempSjtbMxbList);
		
		boolean falg = false;
		// The reply map carries the zip contents under "file_data" and the sync type under
		// "tb_lx". For tb_lx "X" the zip is written to path/X/X.zip and unpacked into path/X.
		Map<String, Object> sjjgMap = sjtb.doSjwjTb(djxh, sjtbMxList,fristFlag,fristTbFlag,sjtbZb.getVersion());
		
		String zip_file_data = (String) sjjgMap.get("file_data");
		String tb_lx = (String) sjjgMap.get("tb_lx");
		// 本地存放目录
		String file_path = path + EtpConst.FILE_SEP + tb_lx;
		String zip_file_name = file_path + EtpConst.FILE_SEP + tb_lx +".zip";
		// 创建文件夹
		SjtbCommon.createFolder(file_path);
		// 将局端压缩包数据写入文件
		SjtbCommon.uploadFile(zip_file_data, zip_file_name);
		// 解压缩
		boolean upPackflag  = SjtbCommon.dataUnpack(zip_file_name, file_path,null);
		// If unpacking fails, falg stays false and the type is recorded as not synced.
		if (upPackflag) {
			Map<String, Object> exportParam = new HashMap<String, Object>();
			exportParam.put("path", file_path);
			exportParam.put("export_type", tb_lx);
			falg = SjtbCommon.exportDataByPath(djxh,exportParam,label);
			logger.info(sjtbZb.getTable_type()+"===============数据同步==============="+falg);
		}
		// 根据分类更新同步结果
		CurrentUser.getSjtbJgMap().put(sjtbZb.getTable_type(), String.valueOf(falg));
		logger.info("doSjwjTb方法 数据同步 end！");
	}
	
	/**
	 * 功能描述:底层结构同步方法
	 * @param djxh 登记序号
	 * @param jgtbZblist 需要结构同步的版本数据
 	 */
	private void doSjjgTb(String djxh,List<SjtbZb> jgtbZblist,JCLabel label) throws Exception {
		logger.info("doSjjgTb 数据同步 start jgtbZblist！"+jgtbZblist.size());
		List<SjtbMxb> sjtbMxList = new ArrayList<SjtbMxb>();
		List<JgtbMxb> jgtbMxList = new ArrayList<JgtbMxb>();
		List<String> tableTypeList = new ArrayList<String>(); 
		
		// Type "3" sends the client's structure detail rows, or a placeholder with empty name and
		// version when it has none or its table is missing. Types ending in "SJTB" are collected
		// as control-table types, and any other type is skipped.
		for (int i = 0; i < jgtbZblist.size(); i++) {
			String tableType = jgtbZblist.get(i).getTable_type();
			if (tableType.equals("3")) {
				boolean newJgmx = false;
	    		try {
	    			JgtbMxb jgtbmxb = new JgtbMxb();
					jgtbmxb.setTable_type(tableType);
					List<JgtbMxb> tempJgtbMxbList = sjtbDao.queryJgtbMxbByBeanClause(jgtbmxb);
					if (tempJgtbMxbList.size() <= 0) {
						newJgmx = true;
	    				logger.info("doSjjgTb 客户端未配置类型为3的结构同步信息 构造新对象传到局端");
	    			} else {
	    				jgtbMxList.addAll(tempJgtbMxbList);
	    			}
				} catch (Exception e) {
					newJgmx = true;
					logger.info("doSjjgTb 结构同步表不存在 构造新对象传到局端");
				}
	    		if (newJgmx) {
	    			JgtbMxb tableTypeJgMx = new JgtbMxb();
	    			tableTypeJgMx.setTable_type(tableType);
	    			tableTypeJgMx.setTable_name_ser("");
	    			tableTypeJgMx.setTable_name_cli("");
	    			tableTypeJgMx.setVersion("");
	    			jgtbMxList.add(tableTypeJgMx);
	    		}
    		} else if (tableType.endsWith("SJTB")){
    			// 构建同步控制表返回对象
    			tableTypeList.add(tableType);
    		}
		}
		
		List<SjtbMxb> tempSjtbMxbList = null;
    	Map<String, Object> param = null;
    	
    	// Both lists empty means nothing differs, so no remote call is made.
    	if (tableTypeList.size() <= 0 && jgtbMxList.size() <= 0) {
			// 说明版本比对一致不需要同步
			logger.info("doSjjgTb 数据同步控制表不需要同步");
		} else {
			if (tableTypeList.size() > 0) {
				param = new HashMap<String, Object>();
				param.put("tableTypeList", tableTypeList);
				try {
					// 获取客户端数据单位统计信息
					tempSjtbMxbList = sjtbDao.querySjtbYwglBbxx(param);
				}catch (Exception e) {
					e.printStackTrace();
					logger.info("doSjjgTb 数据同步表异常 构造新对象传到局端");
				}
				
				// Without control-table types, sjtbMxList stays empty but is still sent with the
				// structure rows.
				sjtbMxList = SjtbCommon.newSjtbMxList(tableTypeList, tempSjtbMxbList);
				
			}
			Map<String, Object> sjjgMap =  sjtb.doSjJgtb(djxh, sjtbMxList, jgtbMxList);
			String zip_file_data = (String) sjjgMap.get("file_data");
			String tb_lx = (String) sjjgMap.get("tb_lx");
			logger.info("doSjjgTb 获取局端数据 tb_lx！"+tb_lx);
			
			// 本地存放目录
			String file_path = path + EtpConst.FILE_SEP + tb_lx;
			String zip_file_name = file_path + EtpConst.FILE_SEP + tb_lx +".zip";
			// 创建文件夹
			SjtbCommon.createFolder(file_path);
			// 将局端压缩包数据写入文件
			SjtbCommon.uploadFile(zip_file_data, zip_file_name);
			// 解压缩并导入
			boolean upPackflag = SjtbCommon.dataUnpack(zip_file_name, file_path,label);
			if(upPackflag){
				Map<String, Object> exportParam = new HashMap<String, Object>();
				exportParam.put("path", file_path);
				// Structure payloads always use export type "sjjg"; the import result is not
				// checked here, so only an exception stops doSjtb.
				exportParam.put("export_type", "sjjg");
				SjtbCommon.exportDataByPath(djxh,exportParam,label);
			}
		}
	}

	/**
	 * 功能描述 员工信息同步
	 * @param param
	 * @return
	 */
	@Override
	public boolean doYgxxTb(Map<String, Object> param,JCMessageBox box,JCLabel label)throws Exception {
		// Requires "sqsj" and "djxh" in param. A tb_lx of "ygxxAllData" means the whole data set
		// arrives as one file. Otherwise each plan row is fetched in getTotalTimes() batches, for
		// batch indexes 0 to totalTimes-1. Any failed download or unpack returns false before the
		// local tables are touched.
		boolean returnResult = false;
		String sqsj = (String) param.get("sqsj");
		String nsrbm =  (String) param.get("djxh");
		// 获取局端数据
		Map<String, Object>	responsMap = sjtb.queryYgxxData(param);
		String tb_lx = (String) responsMap.get("tb_lx");
		String zip_file_name = null;
		// 文件储存路径
		SjtbCommon.createFolder(path);
		boolean upPackflag = false;
		if (!"ygxxAllData".equals(tb_lx)) {
			List<SjtbMxb> ygxxTbfaList = (ArrayList)responsMap.get("ygxxTbfaList");
			for (int i = 0; i < ygxxTbfaList.size(); i++) {
				SjtbMxb tempMxb = ygxxTbfaList.get(i);
				if(label != null){
					label.setText("由于员工信息数据量较大正在从局端获取员工信息数据,请稍后...");
				}
				// 获取 tb_lx file_name total_times
				int totalTimes = tempMxb.getTotalTimes();
				// 分批获取局端数据
				for (int j = 0; j < totalTimes; j++) {
					Map<String,String> tempMap = sjtb.queryOtherSjtbData(nsrbm, tempMxb, j);
					tb_lx = tempMap.get("tb_lx");
					zip_file_name = tempMap.get("file_name");
					// 获取数据文件并写入 解压
					upPackflag = getFile(nsrbm,path, tb_lx, zip_file_name,label);
					if (!upPackflag) {
						logger.info("clineDataSynchronism  循环获取剩余 "+tb_lx+" 数据出错");
						return false;
					}
				}
			}
		} else {
			zip_file_name = (String)responsMap.get("file_name");
			upPackflag = getFile(nsrbm,path,tb_lx, zip_file_name,label);
			if (!upPackflag) {
				logger.info("clineDataSynchronism  获取 "+tb_lx+" 数据出错");
				return false;
			}
		}
		
		// Two delete statements joined by '&' go to exportDataByPath. With sqsj "1" and a server
		// date of 2020-05-01, only rows entered or modified before 2020-05-01 00:00:00 are
		// deleted; otherwise both tables are cleared.
		String deleteSql = "";
		String rqStr = DateUtil.format(CurrentUser.get_ServerDate(),"yyyy-MM-dd");
		if(sqsj.equals("1")) {
			deleteSql =  "delete from nf_sbzs_ygxx   y where y.lr_sj < TIMESTAMP('"+rqStr+" 00:00:00') or y.xg_sj < TIMESTAMP('"+rqStr+" 00:00:00')&delete from nf_sbzs_ygrzxx r where r.lr_sj < TIMESTAMP('"+rqStr+" 00:00:00') or r.xg_sj < TIMESTAMP('"+rqStr+" 00:00:00')";
		} else {
			deleteSql = "delete from nf_sbzs_ygxx&delete from nf_sbzs_ygrzxx";
		}
		Map<String, Object> exportParam = new HashMap<String, Object>();
		exportParam.put("path", path);
		exportParam.put("export_type", "ygxx");
		exportParam.put("deleteSql", deleteSql);
		returnResult = SjtbCommon.exportDataByPath(nsrbm,exportParam,label);
		return returnResult;
	}
	
	/**
	 * 功能描述:获取局端数据文件并解压
	 * @param nsrbm 纳税人编码
	 * @param path 文件存放目录
	 * @param tb_lx 同步类型
	 * @param zip_file_name 局端文件名称
	 * @return 解压是否成功
	 * @throws Exception
	 */
	private boolean getFile(String nsrbm,String path,String tb_lx,String zip_file_name,JCLabel label) throws Exception {
		// Writes path/tb_lx.zip and unpacks it into path itself, so all batches of a staff-info
		// sync end up in the same folder for the single import in doYgxxTb.
		if(label != null){
			label.setText("正在获取数据文件,可能需要3到5分钟,请稍后...");
		}
		String zip_file_data = sjtb.getFileData(tb_lx, zip_file_name,nsrbm);
		// 数据文件存储路径
		String zip_file_path = path + EtpConst.FILE_SEP + tb_lx + ".zip";
		// 获取压缩包数据并写入文件
		SjtbCommon.uploadFile(zip_file_data, zip_file_path);
		// 解压文件
		boolean upPackflag = SjtbCommon.dataUnpack(zip_file_path, path,label);
		return upPackflag;
	}
	
	/***
	* 功能描述: 电子表单同步
	* @return res
	* 		1：同步完成或不需要同步
	* 		2：同步失败
	*/
	@Override
	public int doTbDzbd(Map<String, String> param,JCLabel label) {
		int res = 0;
		String bbh = param.get("bbh");
		String glbm = param.get("glbm");
		logger.info("doTbDzbd方法 start  bbh"+bbh);
		logger.info("doTbDzbd方法 start  glbm"+glbm);
		try {
			// A blank file name from the remote side means the local e-form version already
			// matches.
			String fileName = sjtb.doTbDzbd(CurrentUser.get_DsdjXh(),bbh,glbm);
			res = getTbDzbdRes(fileName,glbm);
		} catch (Exception e) {
			logger.error("doTbDzbd 同步电子表单异常："+e.getMessage());
			e.printStackTrace();
			res = 2;
		}
		logger.info("doTbDzbd方法 end");
		return res;
	}
	
	/**
	* 功能描述: 通过文件名称返回同步结果
	* @param fileName	文件名称
	* @param glbm	关联编码
	* @return res
	* 		1：同步完成或不需要同步
	* 		2：同步失败
	*/
	public static int getTbDzbdRes(String fileName,String glbm) {
		int res = 0;
		try {
			if (StringUtils.isNotBlank(fileName)) {// 不相等
				logger.info("doTbDzbd方法 需要同步 获取文件成功 开始导入数据! ");
				DdlUtilsCline ddlutils = SpringBeanManager.ddlutilsCline;
				// Single quotes in glbm are doubled before being placed in the SQL literal: glbm
				// a'b becomes 'a''b'.
				String deleteSql = "delete  FROM NF_ETP_SYS_DZBDGL G WHERE G.GLBM = '" + StringUtils.replace(glbm, "'", "''")+"'";
				// The old e-form rows of this glbm are deleted and the file is imported; only a
				// true result counts as synced.
				if (ddlutils.exportDzbdData(null, deleteSql, fileName)) {
					res = 1;
					logger.info("doTbDzbd方法 需要同步 获取文件成功 导入数据成功! ");
				} else {
					logger.info("doTbDzbd方法 需要同步 获取文件失败 导入文件失败！");
					res = 2;
				}
			} else {
				logger.info("getTbDzbdRes方法 版本号相同 不需要同步！");
				res = 1;
			}
		} catch (Exception e) {
			logger.error("doTbDzbd 同步电子表单异常："+e.getMessage());
			e.printStackTrace();
			res = 2;
		}
		return res;
	}

	/**
	 * 功能描述:根据功能ID获取对应的action 路径
	 * @param gnid	功能ID
	 * @return action 
	 */
	@Override
	public String getActionByGnid(String gnid) {
		
		String action = "";
		try {
			List<SbgnWebVO> sbgnList = sjtbDao.querySbgnByGnid(gnid);
			if (sbgnList != null && sbgnList.size() > 0) {
				// 拼接 action 路径
				action = conWebUrl + sbgnList.get(0).getGnNr();
				// 在问号前拼接jsessionid
				action = action.substring(0,action.indexOf("?")) + ";gt3nf_etax=" + CurrentUser.get_Jsessionid() + action.substring(action.indexOf("?"));
			}
		} catch (Exception e) {
			logger.error("getActionByGnid 异常："+e.getMessage());
			e.printStackTrace();
		}
		
		return action;
	}
	
	/**
	 * Returns the DAO's list, or an empty list when the query throws.
	 */
	@Override
	public List<SbgnWebVO> getSbgnByGnid(String gnid) {
		List<SbgnWebVO> sbgnList = new ArrayList<SbgnWebVO>();
		try {
			sbgnList = sjtbDao.querySbgnByGnid(gnid);
		} catch (Exception e) {
			logger.error("getSbgnByGnid 异常："+e.getMessage());
			e.printStackTrace();
		}
		return sbgnList;
	}
	/**
	 * 功能描述:根据lsh插入状态表信息，已存在则不插入
	 * @param sbzt	申报状态
	 */
	@Override
	public void insertSbztByLsh(Nf_sbzt sbzt) {
		// Inserts only when no row with this lsh exists; errors are logged and not passed to the
		// caller.
		try {
			int queryFlag = sjtbDao.querySbztByLsh(sbzt);
			if (queryFlag == 0) {
				sjtbDao.insertSbztByLsh(sbzt);
			}
		} catch (Exception e) {
			logger.error("insertSbztByLsh 异常："+e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * 功能描述: 根据lsh插入申报数据，已存在则更新
	 * @param sbsj	申报数据
	 */
	@Override
	public void insertSbsjByLsh(Nf_sbzs_sbsj sbsj) {
		// Insert-or-update keyed on lsh: a count of 0 inserts, anything else updates; errors are
		// only logged.
		try {
			int queryFlag = sjtbDao.querySbsjByLsh(sbsj);
			if (queryFlag == 0) {
				sjtbDao.insertSbsjByLsh(sbsj);
			} else {
				sjtbDao.updateSbsjByLsh(sbsj);
			}
		} catch (Exception e) {
			logger.error("insertSbsjByLsh 异常："+e.getMessage());
			e.printStackTrace();
		}
	}
}
