package com.mitetia.etax.bizimpl.login.service;

import com.mitetia.etax.biz.login.dao.NsrzhYwflDao;
import com.mitetia.etax.biz.login.service.NsrzhYwflService;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwfl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 账户业务分类 NsrzhYwfl 服务类
 */
public class NsrzhYwflServiceImpl implements NsrzhYwflService {

	private static Logger logger = Logger.getLogger(NsrzhYwflServiceImpl.class);
	/**
	 * Set by setter injection and null until then. A call made earlier fails inside the try and
	 * returns null.
	 */
	private NsrzhYwflDao nsrzhYwflDao;

	public void setNsrzhYwflDao(NsrzhYwflDao nsrzhYwflDao) {
		this.nsrzhYwflDao = nsrzhYwflDao;
	}

	/**
	 * 按条件查询业务分类
	 * 
	 * @param nsrzhYwfl
	 *            :查询条件
	 * @return 业务分类列表，出错时为 null
	 */
	@Override
	public List<NsrzhYwfl> queryNsrzhYwflListByBeanClause(NsrzhYwfl nsrzhYwfl) {
		List<NsrzhYwfl> rst = null;
		try {
			rst = nsrzhYwflDao.queryNsrzhYwflListByBeanClause(nsrzhYwfl);
		} catch (Exception e) {
			logger.error("类：com.mitetia.biz.login.service.NsrzhYwflServiceImpl "
					+ "方法：queryNsrzhYwflListByBeanClause " + "原因：" + e.getMessage());
		}
		return rst;
	}

}
