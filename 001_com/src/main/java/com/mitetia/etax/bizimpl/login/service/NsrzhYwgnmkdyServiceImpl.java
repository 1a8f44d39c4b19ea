package com.mitetia.etax.bizimpl.login.service;

import com.mitetia.etax.biz.login.dao.NsrzhYwgnmkdyDao;
import com.mitetia.etax.biz.login.service.NsrzhYwgnmkdyService;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 业务功能模块定义 NsrzhYwgnmkdy 服务类
 */
public class NsrzhYwgnmkdyServiceImpl implements NsrzhYwgnmkdyService {

	private static Logger logger = Logger.getLogger(NsrzhYwgnmkdyServiceImpl.class);
	/**
	 * Set by setter injection. Until it is set, every query fails inside its try and returns null.
	 */
	private NsrzhYwgnmkdyDao nsrzhYwgnmkdyDao;

	public void setNsrzhYwgnmkdyDao(NsrzhYwgnmkdyDao nsrzhYwgnmkdyDao) {
		this.nsrzhYwgnmkdyDao = nsrzhYwgnmkdyDao;
	}

	/**
	 * 按用户编号查询其可用的业务功能
	 * 
	 * @return 业务功能列表，出错时为 null
	 */
	@Override
	public List<NsrzhYwgnmkdy> queryNsrzhYwgnListByYhbh(String yhbh) {
		List<NsrzhYwgnmkdy> rst = null;
		try {
			rst = nsrzhYwgnmkdyDao.queryNsrzhYwgnListByYhbh(yhbh);
		} catch (Exception e) {
			logger.error("类：com.mitetia.biz.login.service.NsrzhYwgnmkdyServiceImpl "
					+ "方法：queryNsrzhYwgnListByYhbh " + "原因：" + e.getMessage());
		}
		return rst;
	}

	/**
	 * 按关联编码查询业务功能
	 * 
	 * @return 业务功能，出错时为 null
	 */
	@Override
	public NsrzhYwgnmkdy queryNsrzhYwgnmkdyByGlbm(String glbm) {
		NsrzhYwgnmkdy rst = null;
		try {
			rst = nsrzhYwgnmkdyDao.queryNsrzhYwgnmkdyByGlbm(glbm);
		} catch (Exception e) {
			logger.error("类：com.mitetia.biz.login.service.NsrzhYwgnmkdyServiceImpl "
					+ "方法：queryNsrzhYwgnmkdyByGlbm " + "原因：" + e.getMessage());
		}
		return rst;
	}

	/**
	 * 查询全部业务功能
	 * 
	 * @return 业务功能列表，出错时为 null
	 */
	@Override
	public List<NsrzhYwgnmkdy> queryAllYwgnList() {
		List<NsrzhYwgnmkdy> rst = null;
		try {
			rst = nsrzhYwgnmkdyDao.queryAllYwgnList();
		} catch (Exception e) {
			logger.error("类：com.mitetia.biz.login.service.NsrzhYwgnmkdyServiceImpl "
					+ "方法：queryAllYwgnList " + "原因：" + e.getMessage());
		}
		return rst;
	}

}
