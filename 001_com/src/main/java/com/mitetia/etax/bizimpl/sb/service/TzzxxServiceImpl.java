/*
 * Service layer for ScjysdTzz records that sends queries, inserts, deletes and updates to an
 * injected TzzxxDao, which setTzzxxDao must set before use. Every method logs its entry and exit,
 * catches any exception from the DAO, logs the message and does not rethrow it. After a failure,
 * the queries return null and the write methods return false.
 */
package com.mitetia.etax.bizimpl.sb.service;

import com.mitetia.etax.biz.sb.dao.TzzxxDao;
import com.mitetia.etax.biz.sb.service.TzzxxService;
import com.mitetia.etax.bizimpl.sb.model.ScjysdTzz;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 投资者信息 service层实现
 *
 */

public class TzzxxServiceImpl implements TzzxxService{
	private static Logger logger = Logger.getLogger(TzzxxServiceImpl.class);
	private TzzxxDao tzzxxDao;

	public void setTzzxxDao(TzzxxDao tzzxxDao) {
		this.tzzxxDao = tzzxxDao;
	}

	public List<ScjysdTzz> queryTzzXXByWhere(ScjysdTzz sbxx) {
 		logger.info("TzzxxServiceImpl：queryTzzXXByWhere()方法进入");

 		// The value stays null if the DAO throws, which is the same null returned when the DAO
 		// itself finds nothing.
 		List<ScjysdTzz> tzzxx=null;
 		try {
 			tzzxx = this.tzzxxDao.queryTzzXXByWhere(sbxx);
		}catch (Exception e){
			logger.error("TzzxxServiceImpl：queryTzzXXByWhere()方法异常----"+e.getMessage());
		}

		logger.info("TzzxxServiceImpl：queryTzzXXByWhere()方法退出");

		return tzzxx;
	}

	public ScjysdTzz queryTzzVoByWhere(ScjysdTzz jysdTzz) {
 		logger.info("TzzxxServiceImpl：queryTzzVoByWhere()方法进入");

 		// This is a single matching record, or null if the lookup fails.
 		ScjysdTzz tzzxx=null;
		try {
			tzzxx = this.tzzxxDao.queryTzzVoByWhere(jysdTzz);
		}catch (Exception e){
			logger.error("TzzxxServiceImpl：queryTzzVoByWhere()方法异常----"+e.getMessage());
		}

		logger.info("TzzxxServiceImpl：queryTzzVoByWhere()方法退出");

		return tzzxx;
	}

	public boolean addTzzXX(ScjysdTzz jysdTzz) {
 		logger.info("TzzxxServiceImpl：addTzzXX()方法进入");

 		boolean flag=false;
 		try{
			// The result here is the DAO's own boolean, unlike in deleteTzzXX and updateTzzXX
			// below.
			flag=this.tzzxxDao.addTzzXX(jysdTzz);
		}catch (Exception e){
			logger.error("TzzxxServiceImpl：addTzzXX()方法异常----"+e.getMessage());
		}

		logger.info("TzzxxServiceImpl：addTzzXX()方法退出");

		return flag;
	}

	public boolean deleteTzzXX(ScjysdTzz jysdTzz) {
 		logger.info("TzzxxServiceImpl：deleteTzzXX()方法进入");

 		boolean flag=false;
 		try {
			// The DAO's return value is ignored, and flag becomes true whenever the call finishes
			// without an exception.
			this.tzzxxDao.deleteTzzXX(jysdTzz);
			flag=true;
		}catch (Exception e){
			logger.error("TzzxxServiceImpl：deleteTzzXX()方法异常----"+e.getMessage());
		}

		logger.info("TzzxxServiceImpl：deleteTzzXX()方法退出");

		return flag;
	}

	public boolean updateTzzXX(ScjysdTzz jysdTzz) {
 		logger.info("TzzxxServiceImpl：updateTzzXX()方法进入");

 		boolean flag=false;
 		try {
			// As in deleteTzzXX, success means only that no exception was thrown.
			this.tzzxxDao.updateTzzXX(jysdTzz);
			flag=true;
		}catch (Exception e){
			logger.error("TzzxxServiceImpl：updateTzzXX()方法异常----"+e.getMessage());
		}

		logger.info("TzzxxServiceImpl：updateTzzXX()方法退出");

		return flag;
	}

	public ScjysdTzz queryScjysdSum(ScjysdTzz jysdTzz) {
		logger.info("TzzxxServiceImpl：queryScjysdSum()方法进入");

		ScjysdTzz tzzxx=null;
		try{
			tzzxx= this.tzzxxDao.queryScjysdSum(jysdTzz);
		}catch (Exception e){
			logger.error("TzzxxServiceImpl：queryScjysdSum()方法异常----"+e.getMessage());
		}

		logger.info("TzzxxServiceImpl：queryScjysdSum()方法退出");

		return tzzxx;
	}

	public List<ScjysdTzz> queryTzzXXByNsrnbm(ScjysdTzz jysdTzz) {
		logger.info("queryTzzXXByNsrnbm()方法进入");

		// The value is null on failure, as in the other lookups; the entry log line here has no
		// class prefix, unlike the others.
		List<ScjysdTzz> tzzxx=null;
		try{
			tzzxx= this.tzzxxDao.queryTzzXXByNsrnbm(jysdTzz);
		}catch (Exception e){
			logger.error("TzzxxServiceImpl：queryTzzXXByNsrnbm()方法异常----"+e.getMessage());
		}

		logger.info("TzzxxServiceImpl：queryTzzXXByNsrnbm()方法退出");

		return tzzxx;
	}
}
