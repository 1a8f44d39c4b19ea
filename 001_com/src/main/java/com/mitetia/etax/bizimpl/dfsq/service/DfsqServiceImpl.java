/*
 * Passes each query straight to the injected DfsqDao and returns its result unchanged, with no
 * logging or exception handling of its own.
 */
package com.mitetia.etax.bizimpl.dfsq.service;

import com.mitetia.etax.biz.dfsq.dao.DfsqDao;
import com.mitetia.etax.biz.dfsq.service.DfsqService;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class DfsqServiceImpl implements DfsqService {
	private static Logger logger = Logger.getLogger(DfsqServiceImpl.class);
	/**
	 * Must be set through setDfsqDao before any query, or each call throws a NullPointerException.
	 */
	private DfsqDao dfsqDao;
    
	@Override
	public List<Map<String, String>> queryQyxxInfo(
			Map<String, Object> param) {		
		return dfsqDao.queryQyxxInfo(param) ;
	}
	
	@Override
	public Map<String, String> queryQyHyxxInfo(Map<String, Object> param) {
		return dfsqDao.queryQyHyxxInfo(param) ;
	}

	@Override
	public List<Map<String, String>> queryQyZfjgxxInfo() {
		return dfsqDao.queryQyZfjgxxInfo();
	}
	
	public void setDfsqDao(DfsqDao dfsqDao) {
		this.dfsqDao = dfsqDao;
	}

	public DfsqDao getDfsqDao() {
		return dfsqDao;
	}
    
}
