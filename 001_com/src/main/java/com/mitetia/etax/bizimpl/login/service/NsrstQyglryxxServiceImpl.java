/*
 * Fetches one record matching an example bean through an injected DAO, passing the bean on
 * unchanged. On any exception it logs the message without the stack trace and returns null, the
 * same value a caller gets when nothing matches.
 */
package com.mitetia.etax.bizimpl.login.service;

import com.mitetia.etax.biz.login.dao.NsrstQyglryxxDao;
import com.mitetia.etax.biz.login.service.NsrstQyglryxxService;
import com.mitetia.etax.bizimpl.login.model.NsrstQyglryxx;

import org.apache.log4j.Logger;

public class NsrstQyglryxxServiceImpl implements NsrstQyglryxxService {

	private static Logger logger = Logger
			.getLogger(NsrstQyglryxxServiceImpl.class);
	private NsrstQyglryxxDao nsrstQyglryxxDao; // 引用基本信息表nsrstQyglryxx 模型操作类

	/**
	 * Must be called before the query; otherwise the query fails inside the try block and returns
	 * null.
	 */
	public void setNsrstQyglryxxDao(NsrstQyglryxxDao nsrstQyglryxxDao) {
		this.nsrstQyglryxxDao = nsrstQyglryxxDao;
	}

	/**
	 * 按条件查询基本信息表nsrstQyglryxx 信息
	 * 
	 * @param nsrstQyglryxx
	 *            :查询条件
	 * @return 指定基本信息表nsrstQyglryxx 信息，出错时为 null
	 */
	@Override
	public NsrstQyglryxx queryNsrstQyglryxxByBeanClause(
			NsrstQyglryxx nsrstQyglryxx) {
		NsrstQyglryxx rst = null;
		try {
			rst = nsrstQyglryxxDao.queryNsrstQyglryxxByBeanClause(nsrstQyglryxx);
		} catch (Exception e) {
			logger
					.error("类：com.mitetia.biz.login.service.NsrstQyglryxxServiceImpl "
							+ "方法：queryNsrstQyglryxxByBeanClause " + "原因："
							+ e.getMessage());
		}
		return rst;
	}

}
