/*
 * Returns the NSRST_ZFZCZBXX list that the injected NsrqyZczbxxDao finds for a DJ_NSRJBXX, passing
 * the DAO result through unchanged. Any DAO exception is logged and rethrown as a RuntimeException
 * without the original cause, so the log is the only record of what failed.
 */
package com.mitetia.etax.bizimpl.qyxx.service;

import com.mitetia.etax.biz.qyxx.dao.NsrqyZczbxxDao;
import com.mitetia.etax.biz.qyxx.service.NsrqyZczbxxService;
import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_ZFZCZBXX;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 纳税人注册资本等信息serviceImpl实现类
 * 
 * 
 */
public class NsrqyZczbxxServiceImpl implements NsrqyZczbxxService {

	private static Logger logger = Logger
			.getLogger(NsrqyDzxxServiceImpl.class);

	/**
	 * Dao,注入
	 **/
	private NsrqyZczbxxDao nsrqyZczbxxDao;

	@Override
	public List<NSRST_ZFZCZBXX> queryNsrzczbxx(DJ_NSRJBXX nsrjbxx) {
		List<NSRST_ZFZCZBXX> nsrzczbxxlist = null;
		try {
			nsrzczbxxlist = this.nsrqyZczbxxDao.getNsrzczbxx(nsrjbxx);
		} catch (Exception ce) {
			logger.error("类：com.mitetia.biz.qyxx.service.NsrqyZczbxxServiceImpl，方法：queryNsrzczbxx，原因："
					+ ce.getMessage());
			throw new RuntimeException();
		}
		return nsrzczbxxlist;
	}

	/**
	 * @param nsrqyZczbxxDao
	 *            the nsrqyZczbxxDao to set
	 */
	public void setNsrqyZczbxxDao(NsrqyZczbxxDao nsrqyZczbxxDao) {
		// Has to be called before queryNsrzczbxx; without it, the DAO call fails inside the try
		// block and surfaces as the same RuntimeException.
		this.nsrqyZczbxxDao = nsrqyZczbxxDao;
	}

}
