/*
 * Records and reads 电子报到 data through DzbdGlDao: queryDzbdxx and addDzbdxx log entry and exit, and
 * they turn any RuntimeException from the DAO into a new RuntimeException after logging its
 * message. The other three methods forward to the DAO without logging. queryDzbdxxBybm is also
 * reached from DzbdflzlGlServiceImpl through SpringBeanManager to look up a record by glbm.
 */
package com.mitetia.etax.bizimpl.sb.service;

import com.mitetia.etax.biz.sb.dao.DzbdGlDao;
import com.mitetia.etax.biz.sb.service.DzbdGlService;
import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.bizimpl.sb.model.DzbdflzlGl;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 电子报到性能采集
 */
public class DzbdGlServiceImpl implements DzbdGlService {

	private static Logger logger = Logger.getLogger(DzbdGlServiceImpl.class);

	private DzbdGlDao dzbdGlDao;

	public void setDzbdGlDao(DzbdGlDao dzbdGl) {
		this.dzbdGlDao = dzbdGl;
	}
	
	@Override
	public List<DzbdGl> queryDzbdxx(DzbdGl dzbdGl) {
		logger.info("DzbdGlServiceImpl类：queryDzbdxx()方法进入");
		// The initial empty list never reaches the caller: the DAO result replaces it, and a
		// failed call throws instead.
		List<DzbdGl> rsList = new ArrayList();
		try {
			
			rsList = dzbdGlDao.queryDzbdxx(dzbdGl);
			
		} catch (RuntimeException e) {
			logger.info("DzbdGlServiceImpl类：queryDzbdxx()方法异常----"+ e.getMessage());
			throw new RuntimeException();
		}
		logger.info("DzbdGlServiceImpl类：queryDzbdxx()方法退出");
		return rsList;
	}
	
	@Override
	public boolean addDzbdxx(DzbdGl dzbdGl) {
		logger.info("DzbdGlServiceImpl类：addDzbdxx()方法进入");
		boolean flag = false;
		try {
			
			flag = dzbdGlDao.addDzbdxx(dzbdGl);
			
		} catch (RuntimeException e) {
			e.printStackTrace();
			logger.info("DzbdGlServiceImpl类：addDzbdxx()方法异常----"+ e.getMessage());
			
			throw new RuntimeException();
		}
		logger.info("DzbdGlServiceImpl类：addDzbdxx()方法退出");
		return flag;
	}


	@Override
	public boolean addDzbdFlzl(DzbdflzlGl dzbdflzl) {
		
		return dzbdGlDao.addDzbdFlzl(dzbdflzl);
	}

	@Override
	public DzbdGl queryDzbdxxBybm(DzbdGl dzbdGl) {
	    
		return dzbdGlDao.queryDzbdxxBybm(dzbdGl);
	}


	@Override
	public DzbdGl queryExcelmbBybm(DzbdGl dzbdGl) {
		return dzbdGlDao.queryExcelmbBybm(dzbdGl);
	}
}
