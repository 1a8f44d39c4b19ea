/*
 * Fetches a single NSRST_ZJGXX for a DJ_NSRJBXX from the injected NsrqyZjgxxDao and returns it as
 * it is, null included.
 */
package com.mitetia.etax.bizimpl.qyxx.service;

import com.mitetia.etax.biz.qyxx.dao.NsrqyZjgxxDao;
import com.mitetia.etax.biz.qyxx.service.NsrqyZjgxxService;
import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_ZJGXX;

import org.apache.log4j.Logger;

/**
 * 纳税人总机构信息service实现类
 * 
 * 
 */
public class NsrqyZjgxxServiceImpl implements NsrqyZjgxxService {

	private static Logger logger = Logger.getLogger(NsrqyZjgxxServiceImpl.class);

	/**
	 * Dao,注入
	 **/
	private NsrqyZjgxxDao nsrqyZjgxxDao;

	@Override
	public NSRST_ZJGXX queryNsrzjgxx(DJ_NSRJBXX nsrjbxx) {
		NSRST_ZJGXX zjgxx = null;
		try {
			zjgxx = this.nsrqyZjgxxDao.getNsrzjgxx(nsrjbxx);
		} catch (Exception ce) {
			logger.error("类：com.mitetia.biz.qyxx.service.NsrqyZjgxxServiceImpl，方法：queryNsrzjgxx，原因：" + ce.getMessage());
			// Replaces any DAO failure with a RuntimeException that has no message or cause; the
			// reason is kept only in the error log written just before.
			throw new RuntimeException();
		}
		return zjgxx;
	}

	/**
	 * @param nsrqyZjgxxDao the nsrqyZjgxxDao to set
	 */
	public void setNsrqyZjgxxDao(NsrqyZjgxxDao nsrqyZjgxxDao) {
		this.nsrqyZjgxxDao = nsrqyZjgxxDao;
	}
	

}
