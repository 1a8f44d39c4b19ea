/*
 * Queries one record matching an example bean through an injected DAO and returns it. Failures
 * inside the DAO call are caught, their message is logged without a stack trace, and null is
 * returned, which also stands for no match.
 */
package com.mitetia.etax.bizimpl.login.service;

import com.mitetia.etax.biz.login.dao.NsrstZhzhxxDao;
import com.mitetia.etax.biz.login.service.NsrstZhzhxxService;
import com.mitetia.etax.bizimpl.login.model.NsrstZhzhxx;

import org.apache.log4j.Logger;

/**
 * 负责人信息表NsrstZhzhxx 服务类
 */
public class NsrstZhzhxxServiceImpl implements NsrstZhzhxxService {

	private static Logger logger = Logger.getLogger(NsrstZhzhxxServiceImpl.class);
	private NsrstZhzhxxDao nsrstZhzhxxDao; // 引用纳税人状态主字头信息表 NsrstZhzhxx 模型操作类

	/**
	 * Without this call the DAO field stays null, and every query logs the failure and returns
	 * null.
	 */
	public void setNsrstZhzhxxDao(NsrstZhzhxxDao nsrstZhzhxxDao) {
		this.nsrstZhzhxxDao = nsrstZhzhxxDao;
	}

	/**
	 * 按条件查询纳税人状态主字头信息表 NsrstZhzhxx 信息
	 * 
	 * @param nsrstZhzhxx
	 *            :查询条件
	 * @return 指定纳税人状态主字头信息表 NsrstZhzhxx 信息，出错时为 null
	 */
	@Override
	public NsrstZhzhxx queryNsrstZhzhxxByBeanClause(NsrstZhzhxx nsrstZhzhxx) {
		NsrstZhzhxx rst = null;
		try {
			rst = nsrstZhzhxxDao.queryNsrstZhzhxxByBeanClause(nsrstZhzhxx);
		} catch (Exception e) {
			logger.error("类：com.mitetia.biz.login.service.NsrstZhzhxxServiceImpl "
					+ "方法：queryNsrstZhzhxxByBeanClause " + "原因：" + e.getMessage());
		}
		return rst;
	}
}
