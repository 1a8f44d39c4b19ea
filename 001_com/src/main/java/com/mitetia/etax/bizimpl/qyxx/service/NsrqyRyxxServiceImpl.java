/*
 * Fetches a single person record for a taxpayer registration record through the injected DAO. The
 * DAO result is returned unchanged. Any exception is logged with its message and replaced by a
 * RuntimeException that has no message or cause.
 */
package com.mitetia.etax.bizimpl.qyxx.service;

import com.mitetia.etax.biz.qyxx.dao.NsrqyRyxxDao;
import com.mitetia.etax.biz.qyxx.service.NsrqyRyxxService;
import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_RYXX;

import org.apache.log4j.Logger;

/**
 * 
 * <p>文件名称: NsrqyRyxxServiceImpl.java
 */

public class NsrqyRyxxServiceImpl implements NsrqyRyxxService {

	private static Logger logger = Logger.getLogger(NsrqyRyxxServiceImpl.class);

	private NsrqyRyxxDao nsrqyRyxxDao;

	/**
	 * 查询法人信息
	 * 
	 */
	@Override
	public NSRST_RYXX queryFddbr(DJ_NSRJBXX nsrjbxx) {
		NSRST_RYXX ryxx = null;
		try {
			// Unlike the lookups returning DJ_NSRJBXX, a null from the DAO is not replaced, so
			// callers must check for null.
			ryxx = nsrqyRyxxDao.getFrdbxx(nsrjbxx);
			return ryxx;
		} catch (Exception ce) {
			logger.error("类：com.mitetia.biz.qyxx.service.NsrqyRyxxServiceImpl，方法：queryFddbr，原因："
					+ ce.getMessage());
			throw new RuntimeException();
		}
	}

	public NsrqyRyxxDao getNsrqyRyxxDao() {
		return nsrqyRyxxDao;
	}

	/**
	 * The DAO must be set before queryFddbr is called; a getter is also exposed so the wired
	 * instance can be read back.
	 */
	public void setNsrqyRyxxDao(NsrqyRyxxDao nsrqyRyxxDao) {
		this.nsrqyRyxxDao = nsrqyRyxxDao;
	}
}
