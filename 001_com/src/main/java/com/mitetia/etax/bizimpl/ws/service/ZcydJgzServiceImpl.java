package com.mitetia.etax.bizimpl.ws.service;

import com.mitetia.etax.biz.ws.dao.ZcydJgzDao;
import com.mitetia.etax.biz.ws.service.ZcydJgzService;
import com.mitetia.etax.bizimpl.ws.model.ZcydJgz;

/**
 * 政策引导与办理期限Service操作类
 */
public class ZcydJgzServiceImpl implements ZcydJgzService {

	private ZcydJgzDao zcydJgzDao;

	public void setZcydJgzDao(ZcydJgzDao zcydJgzDao) {
		this.zcydJgzDao = zcydJgzDao;
	}

	@Override
	public ZcydJgz queryZcgzByClause(String parameter) {
		// The DAO method is named queryZcgzClause, without "By"; the parameter passes through
		// unchanged.
		return zcydJgzDao.queryZcgzClause(parameter);
	}
}
