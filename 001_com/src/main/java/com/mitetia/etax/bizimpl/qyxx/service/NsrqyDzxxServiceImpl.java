/*
 * Looks up the address rows tied to a taxpayer registration record through the injected DAO. A
 * null result from the DAO is returned unchanged. Any exception is logged with its message and
 * replaced by a new RuntimeException with no message or cause.
 */
package com.mitetia.etax.bizimpl.qyxx.service;

import com.mitetia.etax.biz.qyxx.dao.NsrqyDzxxDao;
import com.mitetia.etax.biz.qyxx.service.NsrqyDzxxService;
import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_TDZXX;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 
 * <p>文件名称: NsrqyDzxxServiceImpl.java
 */
public class NsrqyDzxxServiceImpl implements NsrqyDzxxService {
	private static Logger logger = Logger
			.getLogger(NsrqyDzxxServiceImpl.class);

	private NsrqyDzxxDao nsrqyDzxxDao;

	@Override
	public List<NSRST_TDZXX> queryNsrdzxx(DJ_NSRJBXX nsrjbxx) {
		List<NSRST_TDZXX> nsrdzxxlist = null;
		try {
			nsrdzxxlist = nsrqyDzxxDao.getNsrdzxx(nsrjbxx);
			return nsrdzxxlist;
		} catch (Exception ce) {
			logger.error("类：com.mitetia.biz.qyxx.service.NsrqyDzxxServiceImpl，方法：queryNsrdzxx，原因："
					+ ce.getMessage());
			// The original exception is not chained, so callers see only a bare RuntimeException
			// and must rely on the log line for the reason.
			throw new RuntimeException();
		}
	}

	/**
	 * 设置注入nsrqyDzxxDao
	 */
	public void setNsrqyDzxxDao(NsrqyDzxxDao nsrqyDzxxDao) {
		this.nsrqyDzxxDao = nsrqyDzxxDao;
	}

}
