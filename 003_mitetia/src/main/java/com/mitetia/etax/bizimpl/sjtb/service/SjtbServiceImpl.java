/*
 * Keeps the client's local tables in step with the remote server through the Sjtb interface, then
 * gates each feature on the recorded results. doSjtb compares client and server version rows and
 * runs structure sync before per-category data sync. Each sync downloads a zip sent as string
 * data, writes and unpacks it, and imports it through SjtbCommon.exportDataByPath. It records the
 * outcome in the CurrentUser flags getJgtbJg and getSjtbJg ("0", "1" or "2") and in the
 * per-category map returned by getSjtbJgMap, which checkVersionByGnbm later reads. Employee-info
 * sync, electronic-form sync, URL building and small DAO wrappers reuse the same download, unpack
 * and import path.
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

public class SjtbServiceImpl implements SjtbService{
	
	/**
	 * Static so the static getTbDzbdRes and getTbLsDzbdRes can log through it too.
	 */
	private static Logger logger=Logger.getLogger(SjtbServiceImpl.class);
	/**
	 * 声明数据同步DAO
	 */
	private SjtbDao sjtbDao;
	/**接口声明 */
	private final Sjtb sjtb = new Sjtb();
	/**同步文件存储路径*/
	private String path = EtpConst.ETP_SJTB;
	/**
	 * Read once when the instance is built; getActionByGnid uses it as the prefix of every URL it
	 * returns.
	 */
	private String conWebUrl=new Config(EtpConst.CONFIG_DIR+"/connectWb.properties").getProperty("conWebUrl");
	/**
	 * 声明该类的依赖注入set方法
	 * 
	 * @param sjtbDao
	 *            传入的数据同步DAO
	 */
	public void setSjtbDao(SjtbDao sjtbDao) {
		this.sjtbDao = sjtbDao;
	}

	/**
	 * 验证同步的必要方法 这里判断是否需要同步, 如果不需要同步就直接返回0 结构同步所有功能都不可以使用
	 */
	@Override
	public int checkVersionByGnbm(String gnbm) {
		// Returns 0 when the feature is unusable, 1 when usable and 2 when a sync error was
		// recorded. CurrentUser.getJgtbJg() and getSjtbJg() must not be null, since equals is
		// called on them. If getJgtbJg holds a value other than "0", "1" or "2", result stays 0.
		int result = 0;
		/** 判断字典是否已完成同步 没有完成直接返回0 结构同步所有功能都不可以使用 */

		// 结构同步异常 直接返回2
		if(CurrentUser.getJgtbJg().equals("2")){
			result = 2 ;
			return result;
		}
		
		// Every category in the DL group must be marked "true" before any other check runs.
		if (checkTbjgByFldm("DL") != 1) {
			result = 0;
			return result;
		} else { // 如果已完成 处理字典数据后 就验证业务数据是否同步完成 只验证结果就可以
					// 先处理结构同步同步结果

			if (CurrentUser.getJgtbJg().equals("0")) {
				logger.info("checkVersionByGnbm方法 start" + " " + "结构同步所有功能不可以使用");
				result = 0;
			} else if (CurrentUser.getJgtbJg().equals("1")) {
				// 结构同步成功后就 根据业务数据同步得结果来设置result值 面板放行只复制上面根据功能编码找到的分类 这样简单
				if (CurrentUser.getSjtbJg().equals("0")) {

					// 上面判断结构同步是正确的后 直接进入判断业务数据同步是否正确

					// 先判断功能编号是否需要同步业务数据才是需要判断的？
					// 判断同步的结果
					String fldm = SjtbCommon.getSjtbFldmByGnbm(gnbm);
					logger.info("getSjtbFldmByGnbm" + " " + "start" + " "
							+ "gnbm 【" + gnbm + "】 对应的 fldm " + "【" + fldm + "】");
					// A null fldm means this gnbm maps to no sync category, so the feature is
					// allowed without looking at the map.
					if (null == fldm) {

						// 如果是空 则该功能不需要同步 不需要验证是否同步完成 直接放行 1
						logger.info("checkVersionByGnbm方法 该功能不需要同步数据 可以使用");
						result = 1;
					} else {
						// Only the categories behind this gnbm decide the result; other categories
						// may still be "false".
						result = checkTbjgByFldm(fldm);
					}

				} else if (CurrentUser.getSjtbJg().equals("1")) {
					// 同步完成 可以使用
					result = 1;
				} else {
					// 全部功能不可用 以便在此处重新同步
					result = 2;
				}
			}
		}
		logger.info("checkVersionByGnbm方法 end " + " " + "result --" + " "
				+ result);
		return result;
	}

	/**
	 * 判断分类同步是否已完成
	 * 
	 * @param fldm
	 * @return
	 */
	private int checkTbjgByFldm(String fldm) {
		// Counts how many categories in the expanded list are marked "true" in the CurrentUser
		// map. A missing entry gives null, and Boolean.parseBoolean(null) is false, so it counts
		// as not done. For example, with [A, B], A="true" and B="false", flag is 1, not 2, so the
		// result is 0. An empty list returns 1.
		List<String> tempArray = SjtbCommon.getFldmArray(fldm);
		int flag = 0;
		for (int i = 0; i < tempArray.size(); i++) {
			String temp = CurrentUser.getSjtbJgMap().get(tempArray.get(i));
			logger.info("checkTbjgByFldm" + " " + "获取【" + tempArray.get(i)
					+ "】分类 同步结果【" + temp + "】");
			if (Boolean.parseBoolean(temp)) {
				flag++;
			}
		}
		if (null != tempArray && tempArray.size() != 0) {
			logger.info("checkTbjgByFldm" + " " + "获取【" + fldm + "】分类 "
					+ ",需要同步【" + tempArray.size() + "】类型" + " " + "其中【"
					+ flag + "】" + "同步完成");
			if (flag == tempArray.size()) {
				return 1;
			} else {
				return 0;
			}
		}
		logger.info("checkTbjgByFldm" + " " + "该功能版本比对一致 " + "不需要同步");
		return 1;
	}

	/**
	 * 客户端数据同步
	 * 
	 * @param param
	 *            传输参数
	 * @param label
	 */
	@Override
	public boolean doSjtb(Map<String, Object> param, JCLabel label) {
		logger.info("doSjtb方法 数据同步 " + "start！");

		// 本地文件路径准备
		SjtbCommon.createFolder(path);

		// 标记同步成功与失败
		boolean res = false;

		// 查询条件：登记序号
		String djxh = (String) param.get("djxh");
		try {
			// Any failure while reading or creating the persisted first-sync flag throws, which
			// sends the whole sync to the outer catch.
			boolean fristTbFlag = getFristTbFlag();
			boolean fristFlag = false;
			// 根据登记序号查询客户端基本信息设为第一次同步标记
			if (sjtbDao.queryNsrjbxxCountByDjxh(djxh) > 0) {
				logger.info("doSjtb方法 基本信息不为空 " + "非第一次同步！");
			} else {
				logger.info("doSjtb方法 基本信息为空 " + "第一次同步！");
				fristFlag = true;
			}

			// 获取服务端数据同步版本信息
			List<SjtbZb> serviceZbList = sjtb.querySjtbzbXx(djxh, fristFlag,
					fristTbFlag);

			// 服务端数据同步版本信息为空
			if (serviceZbList == null || serviceZbList.size() == 0) {
				// No server version rows counts as failure; the outer catch then sets both
				// CurrentUser flags to "2".
				throw new Exception("获取局端数据版本信息异常！");
			}
			List<SjtbZb> clienZbList = null;
			try {
				SjtbZb zb = new SjtbZb();
				// 获取客户端数据同步主表信息
				clienZbList = sjtbDao.querySjtbZbByBeanClause(zb);
			} catch (Exception e) {
				// If the client main table cannot be read, an empty list goes to the comparison,
				// so every server row is treated as missing locally.
				clienZbList = new ArrayList<SjtbZb>();
				logger.info("doSjtb方法 数据同步逻辑修改需要重建数据同步主表，纳税人关闭程序时会造成主表不存在"
						+ " 构造空对象所有数据全部同步");
				e.printStackTrace();
			}

			// 同步信息比对
			Map<String, List<SjtbZb>> tbXxMap = SjtbCommon
					.compareClienAndServiceZb(clienZbList, serviceZbList);

			// 结构同步准备
			List<SjtbZb> jgtbZblist = tbXxMap.get("jgtbZblist");

			// 数据同步准备
			List<SjtbZb> sjtbZblist = tbXxMap.get("sjtbZblist");

			// Structure sync runs first. doSjjgTb throws when its import fails, which skips the
			// data sync and lands in the catch.
			if (null != jgtbZblist && jgtbZblist.size() > 0) {
				// 结构同步
				doSjjgTb(djxh, jgtbZblist, label);
			} else {
				logger.info("doSjtb方法" + " " + "结构版本比对一致不需要同步" + " " + "！");
			}

			// 如果是结构同步比对 则标记结构同步完成
			CurrentUser.setJgtbJg("1");

			// hasDll records whether any pending category ends in "DL". If none does, the main
			// frame is refreshed at once; otherwise it waits until the DL group completes.
			boolean hasDll = false;
			LoginUtil util = new LoginUtil();
			// 数据同步
			if (null != sjtbZblist && sjtbZblist.size() > 0) {
				// Sorted by SjtbZb's natural order, so categories are processed in that order.
				Collections.sort(sjtbZblist);
				Map<String, String> temp = CurrentUser.getSjtbJgMap();
				// Every pending category is set to "false" first. A category whose download throws
				// therefore stays "false", and checkVersionByGnbm keeps it blocked.
				for (int i = 0; i < sjtbZblist.size(); i++) {
					if (sjtbZblist.get(i).getTable_type().endsWith("DL")) {
						hasDll = true;
					}
					temp.put(sjtbZblist.get(i).getTable_type(), "false");
				}
				
				if(!hasDll){
					logger.info("--------登录类不需要同步，刷新主界面一级菜单--------");
					util.setQjblAfterDl();
					EtpApp.etpApp.updateMainFrame();
				}
				logger.info("doSjtb方法" + " " + "需要同步的分类长度为" + " "
						+ "！" + sjtbZblist.size());
				// doSjwjTb writes each category's "true"/"false" result. An exception from it
				// skips the remaining categories and goes to the outer catch.
				for (int i = 0; i < sjtbZblist.size(); i++) {
					
					doSjwjTb(djxh, sjtbZblist.get(i), fristFlag, fristTbFlag,
							label);
					
					//登录类同步完成后执行刷新主界面一级菜单操作
					if(hasDll 
							&& sjtbZblist.get(i).getTable_type().endsWith("DL") 
							&& checkTbjgByFldm("DL") == 1 ){
						// Fires after a DL category is processed, and only once every DL-group
						// category is "true".
						logger.info("--------登录类数据同步完成，刷新主界面一级菜单--------");
						util.setQjblAfterDl();
						EtpApp.etpApp.updateMainFrame();
					}
				}
				res = true;
				// res stays true only if every pending category ended "true". For example, three
				// categories with one "false" give res false and a SjtbJg of "0".
				for (int i = 0; i < sjtbZblist.size(); i++) {
					if (!Boolean.parseBoolean(temp.get(sjtbZblist.get(i).getTable_type()))) {
						res = false;
					}
				}
			} else {
				logger.info("doSjtb方法" + " " + "数据版本比对一致不需要同步" + " "
						+ "！");
				// Nothing pending counts as success, and the menu refresh still runs.
				res = true;
				//执行刷新主界面一级菜单操作
				util.setQjblAfterDl();
				EtpApp.etpApp.updateMainFrame();
			}
			//数据同步完成标记
			CurrentUser.setSjtbJg(res ? "1" : "0");
			//第一次同步标记为false时 同步结束更新标记为true
			if (!fristTbFlag) {
				// Persists csz "true" under csbm "011", so later runs read true from
				// getFristTbFlag.
				logger.info("doSjtb方法 获取纳税人第一次同步标记为false 同步结束更新标记为true");
				XtcsVO xtcs = new XtcsVO();
				xtcs.setCsbm("011");
				xtcs.setCsz("true");
				SpringBeanManager.yhsqService.updateXtcs(xtcs);
			}
		} catch (Exception e) {
			logger.error("doSjtb" + " " + "数据同步异常：" + e.getMessage());
			// Any exception in the sequence sets both flags to "2", which checkVersionByGnbm maps
			// to 2 for every feature.
			res = false;
			// 同步异常进行标记
			CurrentUser.setJgtbJg("2");
			CurrentUser.setSjtbJg("2");
			e.printStackTrace();
		}
		logger.info("doSjtb方法 数据同步 " + "end！");
		return res;
	}

	/**
	 * 获取纳税人是否第一次同步
	 * 
	 * @return
	 * @throws Exception
	 */
	private boolean getFristTbFlag() throws Exception {

		// Reads the xtcs row with csbm "011" and xybz "1". A non-empty csz is parsed as a boolean.
		// Otherwise a row with csz 'false' is inserted over a raw JDBC connection from the Spring
		// JdbcTemplate's data source, and false is returned. queryXtcs must return a non-null
		// object, since getCsz is called on it directly.
		boolean res = false;
		Connection con = null;
		PreparedStatement ps = null;
		try {
			con = SpringBeanManager.jdbctemplate.getDataSource()
					.getConnection();
			XtcsVO param = new XtcsVO();
			param.setCsbm("011");
			param.setXybz("1");
			XtcsVO cs = SpringBeanManager.yhsqService.queryXtcs(param);
			if (null != cs.getCsz() && !cs.getCsz().equals("")) {
				logger.info("getFristTbFlag方法 获取纳税人第一次同步标记 值不为空");
				res = Boolean.parseBoolean(cs.getCsz());
			} else {
				logger.info("getFristTbFlag方法 获取纳税人第一次同步标记 值为空");
				String sql = "INSERT INTO CS_GY_XTCS (XTCSUUID, CSBM, CSMC, CSZ, CSSM, XYBZ, YXBZ) VALUES ('0011','011','纳税人第一次使用数据同步标记', 'false', '纳税人第一次使用数据同步标记', '1', '1')";
				// 插入第一次同步标记
				ps = con.prepareStatement(sql);
				boolean flag = ps.execute();
				logger.info("getFristTbFlag方法 addXtcs" + " " + "flag" + " "
						+ flag);
				// The insert is committed explicitly on this connection before it is closed in the
				// finally block.
				con.commit();
				res = false;
			}
		} catch (Exception e) {
			try {
				if (con != null) {
					// Rolls back the insert on any failure, then rethrows a generic Exception so
					// doSjtb aborts.
					con.rollback();
				}
			} catch (Exception ex) {
				logger.error("getFristTbFlag方法 " + "回滚事物异常："
						+ ex.getMessage());
			}
			logger.info("getFristTbFlag方法 " + "异常" + e.getMessage());
			throw new Exception("数据同步添加系统产生异常！");
		} finally {
			try {
				if (ps != null) {
					ps.close();
				}
				if (null != con) {
					con.close();
				}
			} catch (Exception e) {
				logger.error("getFristTbFlag方法" + " " + "关闭连接异常："
						+ e.getMessage());
				// A return inside finally makes a close failure produce false in place of both the
				// computed value and any exception from the try.
				return false;
			}
		}
		logger.info("getFristTbFlag方法" + " " + "获取纳税人第一次同步标记" + " "
				+ "结果 " + "res" + " " + res);
		return res;
	}

	/**
	 * 数据同步文件同步
	 * 
	 * @param djxh
	 *            登记序号
	 * @param sjtbZb
	 *            需要同步的分类
	 * @param label
	 *            进度条
	 */
	private void doSjwjTb(String djxh, SjtbZb sjtbZb, boolean fristFlag,
			boolean fristTbFlag, JCLabel label) throws Exception {
		// Sends the client's version rows for one category and imports what the server returns.
		// Categories starting with "YWL" also send nsrbm so the server can filter by taxpayer.
		logger.info("doSjwjTb方法 数据同步"+" "+ "start"+ "！" + sjtbZb.getTable_type());

		// 需要同步的数据传输表信息准备
		List<SjtbMxb> sjtbMxList = null;
		List<SjtbMxb> tempSjtbMxbList = null;
		List<String> tableTypeList = new ArrayList<String>();
		Map<String, Object> param = new HashMap<String, Object>();
		tableTypeList.add(sjtbZb.getTable_type());
		param.put("tableTypeList" , tableTypeList);
		// 获取客户端业务概览同步信息
		if (sjtbZb.getTable_type().startsWith("YWL")) {
			param.put("nsrbm", djxh);
		}
		try {
			// On failure tempSjtbMxbList stays null, and newSjtbMxList builds the request from the
			// category list alone.
			tempSjtbMxbList = sjtbDao.querySjtbYwglBbxx(param);
		} catch (Exception e) {
			e.printStackTrace();
			logger.info("doSjwjTb" + " " + "数据同步表异常" + " " + "构造新对象传到局端");
		}

		// 构造 sjtbMxList 新基本信息传到局端
		sjtbMxList = SjtbCommon.newSjtbMxList(tableTypeList, tempSjtbMxbList);

		// Stays false when unpacking fails, so the category is recorded as "false".
		boolean falg = false;
		Map<String, Object> sjjgMap = sjtb.doSjwjTb(djxh, sjtbMxList,
				fristFlag, fristTbFlag, sjtbZb.getVersion());
		String zip_file_data = (String) sjjgMap.get("file_data");

		String tb_lx = (String) sjjgMap.get("tb_lx");
		// The server's tb_lx names the subfolder and the zip. For example, path X and tb_lx ABC
		// give X/ABC/ABC.zip, unpacked into X/ABC.
		String file_path = path + EtpConst.FILE_SEP + tb_lx;
		String zip_file_name = file_path + EtpConst.FILE_SEP + tb_lx
				+ ".zip";
		SjtbCommon.createFolder(file_path);
		SjtbCommon.uploadFile(zip_file_data, zip_file_name);
		// 解压返回的文件
		boolean upPackflag = SjtbCommon.dataUnpack(zip_file_name, file_path,
				null);

		if (upPackflag) {
			Map<String, Object> exportParam = new HashMap<String, Object>();
			exportParam.put("path", file_path);
			exportParam.put("export_type", tb_lx);
			falg = SjtbCommon.exportDataByPath(djxh, exportParam, label);
			logger.info(sjtbZb.getTable_type()+"===============数据同步==============="+falg);
		}
		// Stored as "true" only when unpacking and import both succeed; doSjtb's final check reads
		// this entry.
		CurrentUser.getSjtbJgMap().put(sjtbZb.getTable_type(), String.valueOf(falg));
		logger.info("doSjwjTb方法"+" "+"数据同步"+" "+"end"+"！");

	}

	/**
	 * Builds one structure-sync request. A type of exactly "3" adds the client's JgtbMxb rows, or
	 * a blank placeholder. Types ending in "SJTB" add their version rows. Other types are not
	 * sent.
	 */
	private void doSjjgTb(String djxh, List<SjtbZb> jgtbZblist, JCLabel label)
			throws Exception {
		logger.info("doSjjgTb 数据同步 start"+ " " + "jgtbZblist" + "！" + jgtbZblist.size());
		List<SjtbMxb> sjtbMxList = new ArrayList<SjtbMxb>();
		List<JgtbMxb>jgtbMxList = new ArrayList<JgtbMxb>();
		List<String> tableTypeList = new ArrayList<String>();
		
		for (int i = 0; i < jgtbZblist.size(); i++) {
			String tableType = jgtbZblist.get(i).getTable_type();
			//添加该分类号
			if(tableType.equals("3")){
				//查询客户端结构同步明细
				boolean newJgmx  = false;
				try {
					JgtbMxb jgtbmxb = new JgtbMxb();
					jgtbmxb.setTable_type(tableType);
					List<JgtbMxb> tempJgtbMxbList = sjtbDao.queryJgtbMxbByBeanClause(jgtbmxb);
					// An empty result and a failed query both lead to a placeholder with empty
					// names and version, so the server still receives the type.
					if(tempJgtbMxbList.size() <= 0){
						newJgmx = true;
						logger.info("doSjjgTb" + " " + "客户端未配置类型为3的结构同步信息"  + " " + "构造新对象传到局端");
					}else{
						jgtbMxList.addAll(tempJgtbMxbList);
					}
				} catch (Exception e) {
					newJgmx = true;
					logger.info("doSjjgTb" + " " + "结构同步表不存在"  + " " + "构造新对象传到局端");
				}
				if(newJgmx){
					JgtbMxb tableTypeJgMx = new JgtbMxb();
					tableTypeJgMx.setTable_type(tableType);
					tableTypeJgMx.setTable_name_ser("");
					tableTypeJgMx.setTable_name_cli("");
					tableTypeJgMx.setVersion("");
					jgtbMxList.add(tableTypeJgMx);
				}
			} else if (tableType.endsWith("SJTB")) {
				tableTypeList.add(tableType);
			}
		}

		List<SjtbMxb> tempSjtbMxbList = null;
		// When neither list has entries, no request is sent and nothing is imported.
		if(tableTypeList.size() > 0 || jgtbMxList.size() > 0){
			// 构造 sjtbMxList
			if(tableTypeList.size() > 0){
				Map<String, Object> param = new HashMap<String,Object>();
				param.put("tableTypeList", tableTypeList);
				try {
					tempSjtbMxbList = sjtbDao.querySjtbYwglBbxx(param);
				} catch (Exception e) {
					e.printStackTrace();
					logger.info("doSjjgTb" + " " + "数据同步表异常"  + " " + "构造新对象传到局端");
				}
				sjtbMxList = SjtbCommon.newSjtbMxList(tableTypeList, tempSjtbMxbList);
			}
			// 需要同步的结构表信息准备
			Map<String, Object> sjjgMap = sjtb.doSjJgtb(djxh, sjtbMxList , jgtbMxList);
			
			String zip_file_data = (String) sjjgMap.get("file_data");
			String tb_lx = (String) sjjgMap.get("tb_lx");
			logger.info("doSjjgTb" + " " + "获取局端数据 " + "tb_lx" + "！" + tb_lx);
			String file_path = path + EtpConst.FILE_SEP + tb_lx;
			String zip_file_name = file_path + EtpConst.FILE_SEP + tb_lx
					+ ".zip";
			SjtbCommon.createFolder(file_path);
			SjtbCommon.uploadFile(zip_file_data, zip_file_name);
			// 解压返回的文件
			boolean upPackflag = SjtbCommon.dataUnpack(zip_file_name, file_path,
					label);

			if (upPackflag) {
				Map<String, Object> exportParam = new HashMap<String, Object>();
				exportParam.put("path", file_path);
				exportParam.put("export_type", "sjjg");
				upPackflag = SjtbCommon.exportDataByPath(djxh, exportParam, label);
			}
			// Throwing, not returning, makes doSjtb record "2" for both flags.
			if (!upPackflag) {
				throw new Exception("结构同步数据导入异常！");
			}
		}else{
			logger.info("doSjjgTb 数据同步控制表不需要同步");
		}
	}

	@Override
	public boolean doYgxxTb(Map<String, Object> param, JCMessageBox box,
			JCLabel label) throws Exception {
		// Two download modes, chosen by the server's tb_lx. "ygxxAllData" fetches one file.
		// Otherwise each SjtbMxb in ygxxTbfaList is fetched in getTotalTimes() batches with
		// indexes 0 to totalTimes-1, all unpacked into path. Any failed download returns false
		// before local rows are deleted.
		boolean returnResult = false;
		// 同步时间范围
		String sqsj = (String) param.get("sqsj");
		// 查询条件：登记序号
		String nsrbm = (String) param.get("djxh");

		Map<String, Object> responsMap = sjtb.queryYgxxData(param);

		String tb_lx = (String) responsMap.get("tb_lx");
		String zip_file_name = null;

		SjtbCommon.createFolder(path);

		// 解压结果标记
		boolean upPackflag = false;

		// 全量数据直接获取文件
		if ("ygxxAllData".equals(tb_lx)) {

			// 获取员工信息压缩文件名称
			zip_file_name = (String) responsMap.get("file_name");

			// 获取云端压缩数据并解压
			upPackflag = getFile(nsrbm, path, tb_lx, zip_file_name, label);
			if (!upPackflag) {
				logger.info("clineDataSynchronism" + "  " + "获取 " + tb_lx
						+ " 数据出错");
				return false;
			}
		} else {
			// 根据总次数循环获取员工数据
			List<SjtbMxb> ygxxTbfaList = (ArrayList<SjtbMxb>) responsMap
					.get("ygxxTbfaList");
			for (int i = 0; i < ygxxTbfaList.size(); i++) {
				SjtbMxb tempMxb = ygxxTbfaList.get(i);
				if (null != label) {
					label.setText("由于员工信息数据量较大正在从局端获取员工信息数据,请稍后...");
				}
				int totalTimes = tempMxb.getTotalTimes();
				for (int j = 0; j < totalTimes; j++) {
					Map<String, String> tempMap = sjtb.queryOtherSjtbData(
							nsrbm, tempMxb, j);
					tb_lx = tempMap.get("tb_lx");
					// 员工信息压缩文件名称
					zip_file_name = tempMap.get("file_name");
					// 获取云端压缩数据并解压
					upPackflag = getFile(nsrbm, path, tb_lx, zip_file_name,
							label);
					if (!upPackflag) {
						logger.info("clineDataSynchronism" + "  "
								+ "循环获取剩余 " + tb_lx + " 数据出错");
						return false;
					}
				}
			}
		}

		// Two delete statements are joined by '&' and passed to the import as deleteSql. For sqsj
		// "1", rows whose lr_sj or xg_sj is before midnight of the server date are removed. For
		// any other value, both tables are emptied. sqsj must not be null.
		String deleteSql = "";
		// 日期格式 yyyy-MM-dd
		String rqStr = DateUtil.format(CurrentUser.get_ServerDate(),
				"yyyy-MM-dd");

		// 根据员工同步时间删除客户端员工信息
		if (sqsj.equals("1")) {
			deleteSql = new StringBuilder()
					.append("delete from nf_sbzs_ygxx   y where y.lr_sj < TIMESTAMP('")
					.append(rqStr)
					.append(" 00:00:00') or y.xg_sj < TIMESTAMP('")
					.append(rqStr)
					.append(" 00:00:00')&")
					.append("delete from nf_sbzs_ygrzxx r where r.lr_sj < TIMESTAMP('")
					.append(rqStr)
					.append(" 00:00:00') or r.xg_sj < TIMESTAMP('")
					.append(rqStr)
					.append(" 00:00:00')").toString();
		} else {
			deleteSql = "delete from nf_sbzs_ygxx&delete from nf_sbzs_ygrzxx";
		}

		Map<String, Object> exportParam = new HashMap<String, Object>();
		exportParam.put("path", path);
		exportParam.put("export_type", "ygxx");
		exportParam.put("deleteSql", deleteSql);
		returnResult = SjtbCommon.exportDataByPath(nsrbm, exportParam, label);

		return returnResult;
	}

	/**
	 * 获取云端压缩数据
	 * @param nsrbm
	 * @param path
	 * @param tb_lx
	 * @param zip_file_name
	 * @param label
	 * @return
	 * @throws Exception
	 */
	private boolean getFile(String nsrbm, String path, String tb_lx,
			String zip_file_name, JCLabel label) throws Exception {
		// Writes the downloaded data to path/tb_lx.zip and unpacks it into path. Batches with the
		// same tb_lx overwrite that zip, but each one is unpacked before the next download.
		if (null != label) {
			label.setText("正在获取数据文件,可能需要3到5分钟,请稍后...");
		}
		String zip_file_data = sjtb.getFileData(tb_lx, zip_file_name, nsrbm);
		String zip_file_path = path + EtpConst.FILE_SEP + tb_lx + ".zip";
		SjtbCommon.uploadFile(zip_file_data, zip_file_path);
		// 解压返回的文件
		return SjtbCommon.dataUnpack(zip_file_path, path, label);
	}

	@Override
	public int doTbDzbd(Map<String, String> param, JCLabel label) {
		// Returns 1 on success or when nothing needed syncing, and 2 on any failure. Only the
		// exact value "Y" of sfslsbb selects the lspzmxb import.
		int res = 0;
		String bbh = param.get("bbh");
		String glbm = param.get("glbm");
		String lsbb = param.get("sfslsbb");
		boolean sfslsbb  = false;
		if("Y".equals(lsbb)){
			sfslsbb = true;
		}
		logger.info("doTbDzbd方法 start " + " bbh" +  bbh);
		logger.info("doTbDzbd方法 start " + " glbm" +  glbm);

		try {
			// 从局端获取电子表单文件
			String fileName = sjtb.doTbDzbd(CurrentUser.get_DsdjXh(), bbh, glbm , sfslsbb);
			if(sfslsbb){
				res = getTbLsDzbdRes(fileName, glbm);
			}else{
				res = getTbDzbdRes(fileName, glbm);
			}
		} catch (Exception e) {
			logger.error("doTbDzbd 同步电子表单异常：" + e.getMessage());
			e.printStackTrace();
			res = 2;
		}
		logger.info("doTbDzbd方法 end");
		
		return res;
	}
	
	/**
	 * A blank fileName means the server sent no file and is read as the same version, giving 1.
	 * Otherwise the rows for glbm are deleted and the file imported, giving 1 on success and 2 on
	 * failure or exception. Single quotes are doubled, so glbm a'b becomes 'a''b'.
	 */
	public static  int getTbDzbdRes(String fileName, String glbm) {
		int res = 0;
		try {
			if (StringUtils.isNotBlank(fileName)) {
				logger.info("doTbDzbd方法" + " " + "需要同步" + " " + "获取文件成功" + " " + "开始导入数据! " );
			    // 获取数据导入工具
			    DdlUtilsCline ddlutils = SpringBeanManager.ddlutilsCline;
			    // 拼接删除语句，执行导入操作
			    String deleteSql = "delete  FROM NF_ETP_SYS_DZBDGL G WHERE G.GLBM = '" + StringUtils.replace(glbm, "'", "''") + "'";
			    if (ddlutils.exportDzbdData(null, deleteSql ,fileName)) {
			    	res = 1;
			    	logger.info("doTbDzbd方法" + " " + "需要同步" + " "  + "获取文件成功" + " " +  "导入数据成功! ");
			    }else{
					logger.info("doTbDzbd方法" + " " + "需要同步" + " "  + "获取文件失败" + " " +  "导入文件失败！");
			    	res = 2;
			    }
			}else{
				logger.info("getTbDzbdRes方法 版本号相同 不需要同步！");
				res = 1;
			}
		} catch (Exception e) {
			logger.error("doTbDzbd 同步电子表单异常：" + e.getMessage());
			e.printStackTrace();
			res = 2;
		}
		return res;
	}
	/**
	 * Same flow as getTbDzbdRes, but deletes from and imports into nf_xt_lspzmxb.
	 */
	public static  int getTbLsDzbdRes(String fileName, String glbm) {
		int res = 0;
		try {
			if (StringUtils.isNotBlank(fileName)) {
				logger.info("doTbDzbd方法 需要同步 获取文件成功 开始导入数据! ");
			    // 获取数据导入工具
			    DdlUtilsCline ddlutils = SpringBeanManager.ddlutilsCline;
			    // 拼接删除语句，执行导入操作
			    String deleteSql = "delete  FROM nf_xt_lspzmxb G WHERE G.GLBM = '" + StringUtils.replace(glbm, "'", "''") + "'";
			    if (ddlutils.exportDzbdData( null, deleteSql ,fileName)) {
			    	res = 1;
			    	logger.info("doTbDzbd方法 需要同步 获取文件成功 导入数据成功! ");
			    }else{
					logger.info("doTbDzbd方法 需要同步 获取文件失败 导入文件失败！");
			    	res = 2;
			    }
			}else{
				logger.info("getTbDzbdRes方法" + " " + "版本号相同" + " " + "不需要同步！");
				res = 1;
			}
		} catch (Exception e) {
			logger.error("doTbDzbd 同步电子表单异常：" + e.getMessage());
			e.printStackTrace();
			res = 2;
		}
		return res;
	}
	@Override
	public String getActionByGnid(String gnid) {
		// Returns "" when no row matches or the lookup fails. Only the first row's gnNr is used.
		// The two substrings around the first '?' rejoin to the whole URL, so the net effect is to
		// append the session and djxh parameters after the existing query string.
		String action = "";
		try {
			List<SbgnWebVO> sbgnList = sjtbDao.querySbgnByGnid(gnid);
			if(sbgnList != null && sbgnList.size() > 0){
				action = conWebUrl 
						+ sbgnList.get(0).getGnNr();
				// URLs containing "/tycx/" also carry dlmc, set from CurrentUser.get_Nsrsbh().
				if(action.contains("/tycx/")){
					action = action.substring(0,action.indexOf("?"))
					+ action.substring(action.indexOf("?"))
					+"&from=dzswj"
					+"&DZSWJ_TGC="+CurrentUser.getDzswj_session()
					+"&dlmc="+CurrentUser.get_Nsrsbh()
					+ "&djxh=" + CurrentUser.get_Fdjxh();
				}else{
					action = action.substring(0,action.indexOf("?"))
					+ action.substring(action.indexOf("?"))
					+"&from=dzswj"
					+"&DZSWJ_TGC="+CurrentUser.getDzswj_session()
					+ "&djxh=" + CurrentUser.get_Fdjxh();
				}
			}
		} catch (Exception e) {
			logger.error("getActionByGnid 异常："+ e.getMessage());
			e.printStackTrace();
		}
		return action;
	}

	@Override
	public List<SbgnWebVO> getSbgnByGnid(String gnid) {
		// Returns an empty list when the query throws.
		List<SbgnWebVO> sbgnList = new ArrayList<SbgnWebVO>();
		try {
			sbgnList = sjtbDao.querySbgnByGnid(gnid);
		} catch (Exception e) {
			logger.error("getSbgnByGnid 异常："+ e.getMessage());
			e.printStackTrace();
		}
		return sbgnList;
	}

	@Override
	public void insertSbztByLsh(Nf_sbzt sbzt) {
		try {
			// Inserts only when no row exists for this lsh; an existing row is never updated.
			// Errors are only logged.
			if(sjtbDao.querySbztByLsh(sbzt) == 0){
				sjtbDao.insertSbztByLsh(sbzt);
			}
		} catch (Exception e) {
			logger.error("insertSbztByLsh 异常："+ e.getMessage());
			e.printStackTrace();
		}
	}

	@Override
	public void insertSbsjByLsh(Nf_sbzs_sbsj sbsj) {
		try {
			// The row for this lsh and event type is inserted or updated, so the latest sbsj of a
			// type replaces an earlier one and leaves the filing's other rows (its voucher, 03).
			if(sjtbDao.querySbsjByLsh(sbsj) == 0){
				sjtbDao.insertSbsjByLsh(sbsj);
			}else{
				sjtbDao.updateSbsjByLsh(sbsj);
			}
		} catch (Exception e) {
			// Failures are only logged, so callers cannot tell whether the row was written.
			logger.error("insertSbsjByLsh 异常："+ e.getMessage());
			e.printStackTrace();
		}
	}
	@Override
	public List<SjtbMxb> querySjtbMxbByTableName(List<String> tableList) throws Exception {
		// Unlike its neighbours, this passes DAO exceptions on to the caller.
		return sjtbDao.querySjtbMxbByTableName(tableList);
	}
	
}
