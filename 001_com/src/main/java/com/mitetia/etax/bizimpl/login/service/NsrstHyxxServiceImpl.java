/*
 * Looks up one industry record matching an example bean through an injected DAO. Exceptions are
 * caught and only their message is logged, then null is returned, so null means either no match or
 * failure.
 */
package com.mitetia.etax.bizimpl.login.service;

import com.mitetia.etax.biz.login.dao.NsrstHyxxDao;
import com.mitetia.etax.biz.login.service.NsrstHyxxService;
import com.mitetia.etax.bizimpl.login.model.NsrstHyxx;

import org.apache.log4j.Logger;

public class NsrstHyxxServiceImpl implements NsrstHyxxService {

	private static Logger logger = Logger
			.getLogger(NsrstHyxxServiceImpl.class);
	private NsrstHyxxDao nsrstHyxxDao; // 引用行业信息表 NsrstHyxx 模型操作类

	public void setNsrstHyxxDao(NsrstHyxxDao nsrstHyxxDao) {
		this.nsrstHyxxDao = nsrstHyxxDao;
	}

	/**
	 * 按条件查询行业信息表 NsrstHyxx 信息
	 * 
	 * @param nsrstHyxx
	 *            :查询条件
	 * @return 指定行业信息表 NsrstHyxx 信息，出错时为 null
	 */
	@Override
	public NsrstHyxx queryNsrstHyxxByBeanClause(
			NsrstHyxx nsrstHyxx) {
		NsrstHyxx rst = null;
		// An unset DAO causes a NullPointerException that this catch absorbs, yielding null.
		try {
			rst = nsrstHyxxDao.queryNsrstHyxxByBeanClause(nsrstHyxx);
		} catch (Exception e) {
			logger
					.error("类：com.mitetia.biz.login.service.NsrstHyxxServiceImpl "
							+ "方法：queryNsrstHyxxByBeanClause " + "原因："
							+ e.getMessage());
		}
		return rst;
	}

}
