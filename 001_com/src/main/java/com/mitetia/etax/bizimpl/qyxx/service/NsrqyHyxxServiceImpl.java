/*
 * Reads the industry rows for a taxpayer registration record through the injected DAO and returns
 * them unchanged, null included. Any exception is logged with its message and replaced by a
 * RuntimeException that carries no cause, so the log is the only record of why it failed.
 */
package com.mitetia.etax.bizimpl.qyxx.service;

import com.mitetia.etax.biz.qyxx.dao.NsrqyHyxxDao;
import com.mitetia.etax.biz.qyxx.service.NsrqyHyxxService;
import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_HYXX;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 
 * <p>文件名称: NsrqyHyxxServiceImpl.java
 */
public class NsrqyHyxxServiceImpl implements NsrqyHyxxService{
	private static Logger logger = Logger
			.getLogger(NsrqyHyxxServiceImpl.class);

	private NsrqyHyxxDao nsrqyHyxxDao;

	/**
	 * 查询行业信息
	 * 
	 */
	@Override
	public List<NSRST_HYXX> queryNsrhyxx(DJ_NSRJBXX nsrjbxx) {
		List<NSRST_HYXX> nsrhyxxlist = null;
		try {
			// setNsrqyHyxxDao must run before this call; otherwise the NullPointerException takes
			// the same log-and-rethrow path.
			nsrhyxxlist = nsrqyHyxxDao.getNsrhyxx(nsrjbxx);
			return nsrhyxxlist;
		} catch (Exception ce) {
			logger.error("类：com.mitetia.biz.qyxx.service.NsrqyHyxxServiceImpl，方法：queryNsrhyxx，原因："
					+ ce.getMessage());
			throw new RuntimeException();
		}
	}

	/**
	 * 设置注入NsrqyHyxxDao
	 */
	public void setNsrqyHyxxDao(NsrqyHyxxDao nsrqyHyxxDao) {
		this.nsrqyHyxxDao = nsrqyHyxxDao;
	}

}
