/*
 * Passes every service call straight to the injected QyfpDao and returns its result unchanged. The
 * calls cover lists of QyfpWbfpgnpzVO configuration rows (all rows, or filtered by llbz) and one
 * QyfpWbfpgnpzVO by llbz. They also cover querying, adding, updating, deleting and setting
 * defaults on WlpsDzxx records. setQyfpDao must run before any other method, because each one
 * dereferences qyfpDao directly.
 */
package com.mitetia.etax.bizimpl.qyfp.service;

import com.mitetia.etax.biz.qyfp.dao.QyfpDao;
import com.mitetia.etax.biz.qyfp.service.QyfpService;
import com.mitetia.etax.bizimpl.qyfp.model.QyfpWbfpgnpzVO;
import com.mitetia.etax.bizimpl.qyfp.model.WlpsDzxx;

import java.util.List;

import org.apache.log4j.Logger;

public class QyfpServiceImpl implements QyfpService{
	
	private static Logger logger = Logger.getLogger(QyfpServiceImpl.class);
	
	private QyfpDao qyfpDao;
	
	/**
	 * This is the injection point. If it is never called, qyfpDao stays null and every method
	 * throws NullPointerException.
	 */
	public void setQyfpDao(QyfpDao qyfpDao) {
		this.qyfpDao = qyfpDao;
	}

	@Override
	public List<QyfpWbfpgnpzVO> queryQyfpWbfpgnpzxx() {
		return qyfpDao.queryQyfpWbfpgnpzxx();
	}

	@Override
	public List<QyfpWbfpgnpzVO> queryQyfpWbXtUrl(String llbz) {
		return qyfpDao.queryQyfpWbXtUrl(llbz);
	}

	@Override
	public List<QyfpWbfpgnpzVO> queryWbXxcjgnpz() {
		return qyfpDao.queryWbXxcjgnpz();
	}

	@Override
	public List<WlpsDzxx> queryWlpsDzxx(WlpsDzxx wlpsDzxx) {
		return qyfpDao.queryWlpsDzxx(wlpsDzxx);
	}

	@Override
	public boolean updateWlpsDzxxByPrimaryKey(WlpsDzxx wlpsDzxx) {
		return qyfpDao.updateWlpsDzxxByPrimaryKey(wlpsDzxx);
	}

	@Override
	public boolean addWlpsDzxx(WlpsDzxx wlpsDzxx) {
		return qyfpDao.addWlpsDzxx(wlpsDzxx);
	}

	@Override
	public boolean deleteWlpsDzxxByPrimaryKey(WlpsDzxx wlpsDzxx) {
		return qyfpDao.deleteWlpsDzxxByPrimaryKey(wlpsDzxx);
	}

	@Override
	public boolean updateDefaultWlpsDzxx(WlpsDzxx wlpsDzxx) {
		return qyfpDao.updateDefaultWlpsDzxx(wlpsDzxx);
	}

	/**
	 * It takes the same llbz as queryQyfpWbXtUrl but returns one VO instead of a list.
	 */
	@Override
	public QyfpWbfpgnpzVO queryLyxmWbXtUrl(String llbz) {
		return qyfpDao.queryLyxmWbXtUrl(llbz);
	}

	@Override
	public boolean updateDefaultWlpsDzxxBydzlsh(WlpsDzxx wlpsDzxx) {
		return qyfpDao.updateDefaultWlpsDzxxBydzlsh(wlpsDzxx);
	}
	
	
}
