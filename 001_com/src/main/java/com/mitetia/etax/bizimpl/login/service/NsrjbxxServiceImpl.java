/*
 * Wraps the taxpayer basic-information DAO for a lookup by example bean and a lookup of a sync
 * detail record by user data. Each method passes its argument straight to the DAO, catches any
 * exception, logs its message and returns null, so a caller gets the same null for no match and
 * for failure.
 */
package com.mitetia.etax.bizimpl.login.service;

import com.mitetia.etax.biz.login.dao.NsrjbxxDao;
import com.mitetia.etax.biz.login.service.NsrjbxxService;
import com.mitetia.etax.bizimpl.login.model.Nsrjbxx;
import com.mitetia.etax.bizimpl.sjtb.model.SjtbMxb;

import org.apache.log4j.Logger;

/**
 * 纳税人基本信息表 nsrjbxx 服务类
 */
public class NsrjbxxServiceImpl implements NsrjbxxService {

	private static Logger logger = Logger.getLogger(NsrjbxxServiceImpl.class);
	private NsrjbxxDao nsrjbxxDao; // 引用纳税人基本信息表 nsrjbxx 模型操作类

	public void setNsrjbxxDao(NsrjbxxDao nsrjbxxDao) {
		this.nsrjbxxDao = nsrjbxxDao;
	}

	/**
	 * 按条件查询纳税人基本信息表 nsrjbxx 信息
	 * 
	 * @param nsrjbxx
	 *            :查询条件
	 * @return 指定纳税人基本信息表 nsrjbxx 信息，出错时为 null
	 */
	@Override
	public Nsrjbxx queryNsrjbxxByBeanClause(Nsrjbxx nsrjbxx) {
		Nsrjbxx rst = null;
		// If the DAO was never injected, the resulting NullPointerException is caught here as well
		// and the method returns null.
		try {
			rst = nsrjbxxDao.queryNsrjbxxByBeanClause(nsrjbxx);
		} catch (Exception e) {
			logger.error("类：com.mitetia.biz.login.service.NsrjbxxServiceImpl "
					+ "方法：queryNsrjbxxByBeanClause " + "原因：" + e.getMessage());
		}
		return rst;
	}

	@Override
	public SjtbMxb querySjtbMxbByYhxx(SjtbMxb sjtbmx) {
		SjtbMxb rst = null;
		try {
			rst = nsrjbxxDao.querySjtbMxbByYhxx(sjtbmx);
		} catch (Exception e) {
			logger.error("类：com.mitetia.biz.login.service.NsrjbxxServiceImpl "
					+ "方法：querySjtbMxbByYhxx " + "原因：" + e.getMessage());
		}
		return rst;
	}

}
