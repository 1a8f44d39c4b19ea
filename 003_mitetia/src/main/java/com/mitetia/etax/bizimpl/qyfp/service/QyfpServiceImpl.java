/*
 * Implements the service by forwarding each call unchanged to the injected QyfpDao and returning
 * its result, so all data access and its errors come from that DAO. The only instance state is the
 * DAO reference. setQyfpDao must run before any other method, or the first call throws
 * NullPointerException.
 */
package com.mitetia.etax.bizimpl.qyfp.service;

import com.mitetia.etax.biz.qyfp.dao.QyfpDao;
import com.mitetia.etax.biz.qyfp.service.QyfpService;
import com.mitetia.etax.bizimpl.qyfp.model.QyfpWbfpgnpzVO;
import com.mitetia.etax.bizimpl.qyfp.model.WlpsDzxx;

import java.util.List;

import org.apache.log4j.Logger;

public class QyfpServiceImpl implements QyfpService {
	private static Logger logger = Logger.getLogger(QyfpServiceImpl.class);
	private QyfpDao qyfpDao;

	/**
	 * Setter injection point; every method reads this one field, so replacing the DAO affects all
	 * later calls.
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

	public List<WlpsDzxx> queryWlpsDzxx(WlpsDzxx wlpsDzxx) {
		return qyfpDao.queryWlpsDzxx(wlpsDzxx);
	}

	/**
	 * The boolean comes straight from the DAO; with QyfpDaoImpl it is true whenever no exception
	 * is thrown.
	 */
	public boolean updateWlpsDzxxByPrimaryKey(WlpsDzxx wlpsDzxx) {
		return qyfpDao.updateWlpsDzxxByPrimaryKey(wlpsDzxx);
	}

	public boolean addWlpsDzxx(WlpsDzxx wlpsDzxx) {
		return qyfpDao.addWlpsDzxx(wlpsDzxx);
	}

	public boolean deleteWlpsDzxxByPrimaryKey(WlpsDzxx wlpsDzxx) {
		return qyfpDao.deleteWlpsDzxxByPrimaryKey(wlpsDzxx);
	}

	public boolean updateDefaultWlpsDzxx(WlpsDzxx wlpsDzxx) {
		return qyfpDao.updateDefaultWlpsDzxx(wlpsDzxx);
	}

	@Override
	public QyfpWbfpgnpzVO queryLyxmWbXtUrl(String llbz) {
		return qyfpDao.queryLyxmWbXtUrl(llbz);
	}

	public boolean updateDefaultWlpsDzxxBydzlsh(WlpsDzxx wlpsDzxx) {
		return qyfpDao.updateDefaultWlpsDzxxBydzlsh(wlpsDzxx);
	}

	@Override
	public List<QyfpWbfpgnpzVO> queryUrlFromDbByCode(String llbz) {
		// Like every method here, adds no checks, so a null llbz reaches the mapped statement as
		// is.
		return qyfpDao.queryUrlFromDbByCode(llbz);
	}

}
