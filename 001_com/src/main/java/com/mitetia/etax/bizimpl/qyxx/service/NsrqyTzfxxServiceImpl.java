/*
 * Hands a DJ_NSRJBXX to the injected NsrqyTzfxxDao and returns the NSRST_TZFXX list produced by
 * one of two DAO queries. Both methods handle errors the same way: any DAO exception is logged
 * with a class and method label and replaced by a RuntimeException with no message or cause.
 */
package com.mitetia.etax.bizimpl.qyxx.service;

import com.mitetia.etax.biz.qyxx.dao.NsrqyTzfxxDao;
import com.mitetia.etax.biz.qyxx.service.NsrqyTzfxxService;
import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_TZFXX;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 纳税人投资方service实现
 * 
 * 
 */
public class NsrqyTzfxxServiceImpl implements NsrqyTzfxxService {

	private static Logger logger = Logger
			.getLogger(NsrqyTzfxxServiceImpl.class);

	/**
	 * Dao,注入
	 **/
	private NsrqyTzfxxDao nsrqyTzfxxDao;

	@Override
	public List<NSRST_TZFXX> queryNsrtzfxx(DJ_NSRJBXX nsrjbxx) {
		List<NSRST_TZFXX> nsrtzfxxlist = null;
		try {
			nsrtzfxxlist = this.nsrqyTzfxxDao.getNsrtzfxx(nsrjbxx);
		} catch (Exception ce) {
			logger.error("类：com.mitetia.biz.qyxx.service.NsrqyTzfxxServiceImpl，方法：queryNsrtzfxx，原因："
					+ ce.getMessage());
			throw new RuntimeException();
		}
		return nsrtzfxxlist;
	}
	
	@Override
	public List<NSRST_TZFXX> queryNsrtzfxx2(DJ_NSRJBXX nsrjbxx) {
		List<NSRST_TZFXX> nsrtzfxxlist = null;
		try {
			// Calls getNsrtzfxx2, a separate DAO query from the one queryNsrtzfxx uses; its
			// result, including null, is returned unchanged.
			nsrtzfxxlist = this.nsrqyTzfxxDao.getNsrtzfxx2(nsrjbxx);
		} catch (Exception ce) {
			logger.error("类：com.mitetia.biz.qyxx.service.NsrqyTzfxxServiceImpl，方法：getNsrtzfxx2，原因："
					+ ce.getMessage());
			throw new RuntimeException();
		}
		return nsrtzfxxlist;
	}

	/**
	 * @param nsrqyTzfxxDao
	 *            the nsrqyTzfxxDao to set
	 */
	public void setNsrqyTzfxxDao(NsrqyTzfxxDao nsrqyTzfxxDao) {
		// Must run before any query, since both queries dereference this field inside their try
		// blocks.
		this.nsrqyTzfxxDao = nsrqyTzfxxDao;
	}

}
