/*
 * Fetches the invoice approval rows for a taxpayer registration record through the injected DAO.
 * The DAO's list is returned as is, including null. Failures are logged with the exception message
 * and rethrown as a bare RuntimeException.
 */
package com.mitetia.etax.bizimpl.qyxx.service;

import com.mitetia.etax.biz.qyxx.dao.NsrqyFphdxxDao;
import com.mitetia.etax.biz.qyxx.service.NsrqyFphdxxService;
import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_FPFZHDXX;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 
 * <p>文件名称: NsrqyFphdxxServiceImpl.java
 */
public class NsrqyFphdxxServiceImpl implements NsrqyFphdxxService {

	private static Logger logger = Logger
			.getLogger(NsrqyFphdxxServiceImpl.class);

	private NsrqyFphdxxDao nsrqyFphdxxDao;

	/**
	 * 查询纳税人发票核定信息
	 * 
	 */
	@Override
	public List<NSRST_FPFZHDXX> queryNsrfpxx(DJ_NSRJBXX nsrjbxx) {
		List<NSRST_FPFZHDXX> nsrfphdxxlist = null;
		try {
			// The DAO must be injected first; otherwise the resulting NullPointerException is
			// logged and rethrown like any other failure.
			nsrfphdxxlist = nsrqyFphdxxDao.getNsrfpxx(nsrjbxx);
			return nsrfphdxxlist;
		} catch (Exception ce) {
			logger.error("类：com.mitetia.biz.qyxx.service.NsrqyFphdxxServiceImpl，方法：queryNsrfpxx，原因："
					+ ce.getMessage());
			// The cause is dropped here, so the stack trace of the DAO error survives only through
			// the logged message.
			throw new RuntimeException();
		}
	}

	/**
	 * 设置注入nsrqyFphdxxDao
	 */
	public void setNsrqyFphdxxDao(NsrqyFphdxxDao nsrqyFphdxxDao) {
		this.nsrqyFphdxxDao = nsrqyFphdxxDao;
	}

}
