/*
 * Looks up tax-authority records matching an example bean through an injected DAO and returns them
 * as a list. Any exception from the DAO is caught and its message logged, and the method then
 * returns null, which differs from an empty list the DAO might return when nothing matches.
 */
package com.mitetia.etax.bizimpl.login.service;

import com.mitetia.etax.biz.login.dao.NsrstGljgxxDao;
import com.mitetia.etax.biz.login.service.NsrstGljgxxService;
import com.mitetia.etax.bizimpl.login.model.NsrstGljgxx;

import java.util.List;

import org.apache.log4j.Logger;

public class NsrstGljgxxServiceImpl implements NsrstGljgxxService {

	private static Logger logger = Logger
			.getLogger(NsrstGljgxxServiceImpl.class);
	private NsrstGljgxxDao nsrstGljgxxDao; // 引用管理机关信息表 NsrstGljgxx 模型操作类

	public void setNsrstGljgxxDao(NsrstGljgxxDao nsrstGljgxxDao) {
		this.nsrstGljgxxDao = nsrstGljgxxDao;
	}

	/**
	 * 按条件查询管理机关信息表 NsrstGljgxx 信息
	 * 
	 * @param nsrstGljgxx
	 *            :查询条件
	 * @return 指定管理机关信息表 NsrstGljgxx 信息，出错时为 null
	 */
	@Override
	public List<NsrstGljgxx> queryNsrstGljgxxByBeanClause(
			NsrstGljgxx nsrstGljgxx) {
		List<NsrstGljgxx> rst = null;
		try {
			rst = nsrstGljgxxDao.queryNsrstGljgxxByBeanClause(nsrstGljgxx);
		} catch (Exception e) {
			logger
					.error("类：com.mitetia.biz.login.service.NsrstGljgxxServiceImpl "
							+ "方法：queryNsrstGljgxxByBeanClause " + "原因："
							+ e.getMessage());
		}
		return rst;
	}

}
