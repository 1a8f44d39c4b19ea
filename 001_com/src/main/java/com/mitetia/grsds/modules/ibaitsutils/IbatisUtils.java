/*
 * Builds MyBatis SqlSessionFactory objects from XML config files in the data config directory and
 * keeps them in one static map, keyed "user", "common", or a file's base name. The load methods
 * fill the map and the session getters look up a key and open a session, so a load must run before
 * its matching getter. The user and common getters open default sessions. The per-key getters
 * return null for an unknown key, or else open a batch session with auto-commit off.
 */
package com.mitetia.grsds.modules.ibaitsutils;

import com.mitetia.grsds.common.GrsdsConst;
import com.mitetia.grsds.common.GrsdsCurrentUser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.ibatis.session.ExecutorType;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.apache.log4j.Logger;

public class IbatisUtils {

	private static Logger log = Logger.getLogger(IbatisUtils.class);
	
	public static final String USER = "user";
	
	public static final String COMMON = "common";
	
	/**
	 * Shared by every load and get method; loading a key again replaces its earlier factory.
	 */
	private static Map<String,SqlSessionFactory> sqlSessionFactorys = new HashMap<String,SqlSessionFactory>();
	
	/**
	 * 加载用户表和公共数据表
	 */
	public static void loadBasicXml() {
		InputStream in = null;
		try {
			log.info("开始加载数据文件!");
			//加载用户表
			log.info("加载用户数据!");
			in = new FileInputStream(new File(GrsdsConst.DATA_CONF_DIR
					+ GrsdsConst.FILE_SEP+"user.xml"));
			// If this build or the common.xml load fails, the error is only logged, and whatever
			// entry was already put stays in the map.
			SqlSessionFactory sqlSessionFactory = new SqlSessionFactoryBuilder()
					.build(in);
			sqlSessionFactorys.put(USER, sqlSessionFactory);
			//加载公共数据表
			log.info("加载通用数据!");
			in = new FileInputStream(new File(GrsdsConst.DATA_CONF_DIR
					+ GrsdsConst.FILE_SEP+"common.xml"));
			sqlSessionFactory = new SqlSessionFactoryBuilder()
					.build(in);
			sqlSessionFactorys.put(COMMON, sqlSessionFactory);
			log.info("加载数据文件结束!");
		} catch (Exception e) {
			e.printStackTrace();
			log.error("加载数据文件出错,错误信息:" + e.getMessage());
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * 读取指定目录下的所有xml文件
	 */
	public static void loadAllQyxxXml(){
		InputStream is = null;
		try{
			log.info("开始加载企业数据文件!");
			File conf = new File(GrsdsConst.DATA_CONF_DIR);
			if(!conf.exists()){
				log.info("dataconf文件夹不存在,正在创建!");
				// The new directory is empty, so the method returns with the map unchanged.
				conf.mkdir();
				return;
			}
			File[] files = conf.listFiles();
			for(File file : files){
				// The whole name must end in "xml", so "1001.xml" matches and so does a dot-less
				// name like "axml".
				if(file.getName().matches(".*xml")){
					is = new FileInputStream(file);
					// The key is the name up to the first dot: "1001.xml" gives "1001", "a.b.xml"
					// gives "a"; a name with no dot throws here and the catch ends the loop.
					String fname = file.getName().substring(0,file.getName().indexOf("."));
					SqlSessionFactory sqlSessionFactory = new SqlSessionFactoryBuilder()
							.build(is);
					// user.xml and common.xml in this directory are also stored here, under the
					// USER and COMMON keys.
					sqlSessionFactorys.put(fname,sqlSessionFactory);
					log.info("加载用户:" + fname + " 完成!");
				}
			}
			log.info("加载数据文件结束!");
		}catch(Exception e){
			e.printStackTrace();
			log.error("加载数据文件出错,错误信息:" + e.getMessage());
		}finally{
			if(is != null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * 读取指定的单个xml文件
	 */
	public static void loadQyxxXml(String djxh){
		InputStream is = null;
		try{
			log.info("开始加载企业数据文件!");
			File conf = new File(GrsdsConst.DATA_CONF_DIR);
			if(!conf.exists()){
				log.info("dataconf文件夹不存在,正在创建!");
				conf.mkdir();
				return;
			}
			// A djxh of "1001" opens "1001.xml"; a missing file throws FileNotFoundException,
			// which is logged and leaves the map unchanged.
			File file = new File(GrsdsConst.DATA_CONF_DIR+GrsdsConst.FILE_SEP+djxh+".xml");
			is = new FileInputStream(file);
			SqlSessionFactory sqlSessionFactory = new SqlSessionFactoryBuilder()
							.build(is);
			sqlSessionFactorys.put(djxh,sqlSessionFactory);
			log.info("加载用户:" + djxh + " 完成!");
		}catch(Exception e){
			e.printStackTrace();
			log.error("加载数据文件出错,错误信息:" + e.getMessage());
		}finally{
			if(is != null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * 获得用户配置文件连接
	 */
	public static SqlSession getUserSession(){
		// Throws NullPointerException if loadBasicXml has not stored a USER factory.
		return sqlSessionFactorys.get(USER).openSession();
	}
	/***
	 * 获得公共配置文件连接
	 */
	public static SqlSession getCommonSession(){
		return sqlSessionFactorys.get(COMMON).openSession();
	}
	/***
	 * 获得企业信息连接
	 */
	public static SqlSession getActiveUserSession(){
		// With auto-commit off, the caller must commit the batch for its statements to take
		// effect.
		return sqlSessionFactorys.get(GrsdsCurrentUser.getDjxh())==null?null:sqlSessionFactorys.get(GrsdsCurrentUser.getDjxh()).openSession(ExecutorType.BATCH, false);
	}
	/***
	 * 获得企业信息连接
	 */
	public static SqlSession getUserSession(String djxh){
		return sqlSessionFactorys.get(djxh)==null?null:sqlSessionFactorys.get(djxh).openSession(ExecutorType.BATCH, false);
	}

	/**
	 * The live map itself is returned, so a caller's changes are seen by every getter.
	 */
	public static Map<String, SqlSessionFactory> getSqlSessionFactorys() {
		return sqlSessionFactorys;
	}
	
}
