/*
 * Stores and reads Sb_flzl 申报附列资料 records through SbFlzlDao. addSbFlzl, updateSbFlzl and
 * queryFlzlByDjxhAsList log entry and exit at info level and turn any RuntimeException into a new
 * one after logging its message. querySbFlzl, updateSbFlzlWjmByLsh and deleteSbFlzl forward to the
 * DAO with no logging.
 */
package com.mitetia.etax.bizimpl.sb.service;

import com.mitetia.etax.biz.sb.dao.SbFlzlDao;
import com.mitetia.etax.biz.sb.service.SbFlzlService;
import com.mitetia.etax.bizimpl.sb.model.Sb_flzl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 申报附列资料SbFLzlServiceImpl
 */
public class SbFlzlServiceImpl implements SbFlzlService {

	private static Logger logger = Logger.getLogger(SbFlzlServiceImpl.class);
	
	private SbFlzlDao sbflzlDao;

	public void setSbflzlDao(SbFlzlDao sbFlzlDao) {
		this.sbflzlDao = sbFlzlDao;
	}

	@Override
	public boolean addSbFlzl(Sb_flzl sbxx) {
		logger.info("SbFlzlServiceImpl："+"addSbFlzl()方法进入");
		// The method returns true whenever the DAO call finishes without throwing; any value that
		// call returns is not read, so a failure shows only as an exception.
		try {
			sbflzlDao.addSbFlzl(sbxx);
			
		} catch (RuntimeException e) {
			logger.info("SbFlzlServiceImpl："+"addSbFlzl()方法异常----"+ e.getMessage());
			throw new RuntimeException();
		}
		logger.info("SbFlzlServiceImpl："+"addSbFlzl()方法退出");
		return true;
	}

	@Override
	public List<Sb_flzl> querySbFlzl(Sb_flzl sbxx) {	 
        return sbflzlDao.querySbFlzl(sbxx);
	}

	
	@Override
	public boolean updateSbFlzl(Sb_flzl sbxx) {
		logger.info("SbFlzlServiceImpl："+"updateSbFlzl()方法进入");
		try {
			sbflzlDao.updateSbFlzl(sbxx);
		} catch (RuntimeException e) {
			logger.info("SbFlzlServiceImpl："+"updateSbFlzl()方法异常----"+ e.getMessage());
			throw new RuntimeException();
		}
		logger.info("SbFlzlServiceImpl："+"updateSbFlzl()方法退出");
		return true;
	}

	@Override
	public List<Sb_flzl> queryFlzlByDjxhAsList(Sb_flzl sbxx){
		logger.info("SbFlzlServiceImpl："+"queryFlzlByDjxhAsList()方法进入");
		List<Sb_flzl> list = null;
		try {
			list = sbflzlDao.queryFlzlByDjxhAsList(sbxx);
		} catch (RuntimeException e) {
			logger.info("SbFlzlServiceImpl："+"queryFlzlByDjxhAsList()方法异常----"+ e.getMessage());
			throw new RuntimeException();
		}
		logger.info("SbFlzlServiceImpl："+"queryFlzlByDjxhAsList()方法退出");
		return list;
	}

	@Override
	public boolean updateSbFlzlWjmByLsh(Sb_flzl sbxx) {
       // Unlike updateSbFlzl, this returns the DAO's own boolean, so a false result can reach the
       // caller without an exception.
       return sbflzlDao.updateSbFlzlWjmByLsh(sbxx);
	}

	@Override
	public boolean deleteSbFlzl(String lsh) {
		return sbflzlDao.deleteSbFlzl(lsh);
	}


}
