/*
 * Retrieves one record matching an example bean from an injected DAO. A thrown exception is logged
 * by message only and turned into a null result, so callers must check for null and cannot tell a
 * missing record from a failed query.
 */
package com.mitetia.etax.bizimpl.login.service;

import com.mitetia.etax.biz.login.dao.NsrstTdzxxDao;
import com.mitetia.etax.biz.login.service.NsrstTdzxxService;
import com.mitetia.etax.bizimpl.login.model.NsrstTdzxx;

import org.apache.log4j.Logger;

/**
 * 纳税人状态通读表 NsrstTdzxx 服务类
 */
public class NsrstTdzxxServiceImpl implements NsrstTdzxxService {

	private static Logger logger = Logger.getLogger(NsrstTdzxxServiceImpl.class);
	private NsrstTdzxxDao nsrstTdzxxDao; // 引用纳税人状态通读表 NsrstTdzxx 模型操作类

	public void setNsrstTdzxxDao(NsrstTdzxxDao nsrstTdzxxDao) {
		this.nsrstTdzxxDao = nsrstTdzxxDao;
	}

	/**
	 * 按条件查询纳税人状态通读表 NsrstTdzxx 信息
	 * 
	 * @param nsrstTdzxx
	 *            :查询条件
	 * @return 指定纳税人状态通读表 NsrstTdzxx 信息，出错时为 null
	 */
	@Override
	public NsrstTdzxx queryNsrstTdzxxByBeanClause(NsrstTdzxx nsrstTdzxx) {
		NsrstTdzxx rst = null;
		// A null argument is passed to the DAO as is; what that yields depends on the DAO.
		try {
			rst = nsrstTdzxxDao.queryNsrstTdzxxByBeanClause(nsrstTdzxx);
		} catch (Exception e) {
			logger.error("类：com.mitetia.biz.login.service.NsrstTdzxxServiceImpl "
					+ "方法：queryNsrstTdzxxByBeanClause " + "原因：" + e.getMessage());
		}
		return rst;
	}
}
