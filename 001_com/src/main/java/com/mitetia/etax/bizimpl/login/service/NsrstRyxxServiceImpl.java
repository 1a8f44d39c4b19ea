/*
 * Offers three lookups on the person-information DAO: by example bean, a second query on the same
 * bean type, and a name looked up from a certificate type code. Each call forwards its argument to
 * the DAO; on failure it prints the stack trace, logs the message and returns null.
 */
package com.mitetia.etax.bizimpl.login.service;

import com.mitetia.etax.biz.login.dao.NsrstRyxxDao;
import com.mitetia.etax.biz.login.service.NsrstRyxxService;
import com.mitetia.etax.bizimpl.login.model.NsrstRyxx;

import org.apache.log4j.Logger;

/**
 * 纳税人状态基本信息表 nsrstRyxx 服务类
 */
public class NsrstRyxxServiceImpl implements NsrstRyxxService {

	private static Logger logger = Logger.getLogger(NsrstRyxxServiceImpl.class);
	private NsrstRyxxDao nsrstRyxxDao;

	public void setNsrstRyxxDao(NsrstRyxxDao nsrstRyxxDao) {
		this.nsrstRyxxDao = nsrstRyxxDao;
	}

	/**
	 * 按条件查询纳税人状态基本信息表 nsrstRyxx 信息
	 * 
	 * @param nsrstRyxx
	 *            :查询条件
	 * @return 指定纳税人状态基本信息表 nsrstRyxx 信息，出错时为 null
	 */
	@Override
	public NsrstRyxx queryNsrstRyxxByBeanClause(NsrstRyxx nsrstRyxx) {
		NsrstRyxx rst = null;
		try {
			rst = nsrstRyxxDao.queryNsrstRyxxByBeanClause(nsrstRyxx);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("类：com.mitetia.biz.login.service.NsrstRyxxServiceImpl "
					+ "方法：queryNsrstRyxxByBeanClause " + "原因：" + e.getMessage());
		}
		return rst;
	}

	/**
	 * Calls a different DAO query than queryNsrstRyxxByBeanClause; both take and return the same
	 * bean type, and error handling is the same.
	 */
	@Override
	public NsrstRyxx queryNsrstRyxx(NsrstRyxx nsrstRyxx) {
		NsrstRyxx rst = null;
		try {
			rst = nsrstRyxxDao.queryNsrstRyxx(nsrstRyxx);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("类：com.mitetia.biz.login.service.NsrstRyxxServiceImpl "
					+ "方法：queryNsrstRyxx " + "原因：" + e.getMessage());
		}
		return rst;
	}
	
	/**
	 * Returns the name string the DAO finds for the given code, or null if it finds none or
	 * throws.
	 */
	@Override
	public String queryFrsfzjlxMcByZjlxDm(String sfzjlxdm) {
		String rst = null;
		try {
			rst = nsrstRyxxDao.queryFrsfzjlxMcByZjlxDm(sfzjlxdm);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("类：com.mitetia.biz.login.service.NsrstRyxxServiceImpl "
					+ "方法：queryNsrstRyxx " + "原因：" + e.getMessage());
		}
		return rst;
	}

}
