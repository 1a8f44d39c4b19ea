/*
 * Looks up NSRST_ZHZHXX records through the injected NsrqyZhzhxxDao: one record from an example
 * NSRST_ZHZHXX, and lists for a DJ_NSRJBXX through two separate DAO queries. Each method calls one
 * DAO method and returns its result unchanged. An exception from the DAO is logged with a fixed
 * class and method label and replaced by a RuntimeException carrying no cause.
 */
package com.mitetia.etax.bizimpl.qyxx.service;

import com.mitetia.etax.biz.qyxx.dao.NsrqyZhzhxxDao;
import com.mitetia.etax.biz.qyxx.service.NsrqyZhzhxxService;
import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_ZHZHXX;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 纳税人帐户账号信息
 * 
 * 
 */
public class NsrqyZhzhxxServiceImpl implements NsrqyZhzhxxService {

	private static Logger logger = Logger
			.getLogger(NsrqyFzjgxxServiceImpl.class);

	/**
	 * Dao,注入
	 **/
	private NsrqyZhzhxxDao nsrqyZhzhxxDao;

	@Override
	public NSRST_ZHZHXX queryByIdNsrzhzhxx(NSRST_ZHZHXX nsrzhzhxx) {
		NSRST_ZHZHXX zhzhxx = null;
		try {
			// Returns a single record rather than a list; whatever the DAO yields, including null,
			// goes back to the caller.
			zhzhxx = this.nsrqyZhzhxxDao.getByIdNsrzhzhxx(nsrzhzhxx);
		} catch (Exception ce) {
			logger.error("类：com.mitetia.biz.qyxx.service.NsrqyZhzhServiceImpl，方法：queryByIdNsrzhzhxx，原因："
					+ ce.getMessage());
			throw new RuntimeException();
		}
		return zhzhxx;
	}

	@Override
	public List<NSRST_ZHZHXX> queryNsrzhzhxx(DJ_NSRJBXX nsrjbxx) {
		List<NSRST_ZHZHXX> nsrzhzhlist = null;
		try {
			nsrzhzhlist = this.nsrqyZhzhxxDao.getNsrzhzhxx(nsrjbxx);
		} catch (Exception ce) {
			logger.error("类：com.mitetia.biz.qyxx.service.NsrqyZhzhServiceImpl，方法：queryNsrzhzhxx，原因："
					+ ce.getMessage());
			throw new RuntimeException();
		}
		return nsrzhzhlist;
	}
	
	@Override
	public List<NSRST_ZHZHXX> queryNsrzhzhxxByDjxh(DJ_NSRJBXX nsrjbxx) {
		List<NSRST_ZHZHXX> nsrzhzhlist = null;
		try {
			// Takes the same argument as queryNsrzhzhxx but calls getNsrzhzhxxByDjxh instead of
			// getNsrzhzhxx; the two list methods differ only in that DAO call.
			nsrzhzhlist = this.nsrqyZhzhxxDao.getNsrzhzhxxByDjxh(nsrjbxx);
		} catch (Exception ce) {
			logger.error("类：com.mitetia.biz.qyxx.service.NsrqyZhzhServiceImpl，方法：queryNsrzhzhxx，原因："
					+ ce.getMessage());
			throw new RuntimeException();
		}
		return nsrzhzhlist;
	}

	/**
	 * @param nsrqyZhzhxxDao
	 *            the nsrqyZhzhxxDao to set
	 */
	public void setNsrqyZhzhxxDao(NsrqyZhzhxxDao nsrqyZhzhxxDao) {
		this.nsrqyZhzhxxDao = nsrqyZhzhxxDao;
	}

}
