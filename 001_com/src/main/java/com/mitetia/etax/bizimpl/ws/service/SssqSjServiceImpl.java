package com.mitetia.etax.bizimpl.ws.service;

import com.mitetia.etax.biz.ws.dao.SssqSjDao;
import com.mitetia.etax.biz.ws.service.SssqSjService;
import com.mitetia.etax.bizimpl.ws.model.SssqPzxx;
import com.mitetia.etax.bizimpl.ws.model.SssqSj;

/**
 * 申请数据Service操作类
 */
public class SssqSjServiceImpl implements SssqSjService {

	private SssqSjDao sssqSjDao; // 申请受理表

	public void setSssqSjDao(SssqSjDao sssqSjDao) {
		this.sssqSjDao = sssqSjDao;
	}

	@Override
	public boolean addSssqSj(SssqSj sssqSj) throws Exception {
		// Declares Exception, so callers must handle a DAO failure as a checked exception.
		return sssqSjDao.addSssqSj(sssqSj);
	}

	@Override
	public SssqSj querySssqSj(SssqSj sssqSj) {
		return sssqSjDao.querySssqSj(sssqSj);
	}

	@Override
	public SssqSj querySssqSjBySssqUuidAndSjfssj(SssqSj sssqSj) {
		return sssqSjDao.querySssqSjBySssqUuidAndSjfssj(sssqSj);
	}

	@Override
	public SssqPzxx queryBzPzByDzbm(SssqSj sssqSj) {
		// Takes an application record but returns voucher data (SssqPzxx); the cross-table lookup
		// happens in SssqSjDao.
		return sssqSjDao.queryBzPzByDzbm(sssqSj);
	}
}
