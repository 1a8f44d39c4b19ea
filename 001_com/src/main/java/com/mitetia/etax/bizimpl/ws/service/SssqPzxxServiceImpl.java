package com.mitetia.etax.bizimpl.ws.service;

import com.mitetia.etax.biz.ws.dao.SssqPzxxDao;
import com.mitetia.etax.biz.ws.service.SssqPzxxService;
import com.mitetia.etax.bizimpl.ws.model.SssqPzxx;

/**
 * 凭证信息Service操作类
 */
public class SssqPzxxServiceImpl implements SssqPzxxService {

	private SssqPzxxDao sssqPzxxDao; // 凭证信息表

	public void setSssqPzxxDao(SssqPzxxDao sssqPzxxDao) {
		this.sssqPzxxDao = sssqPzxxDao;
	}

	@Override
	public SssqPzxx queryZcByClause(SssqPzxx sssqPzxx) {
		return sssqPzxxDao.queryZcByClause(sssqPzxx);
	}

	@Override
	public boolean addSssqPzxx(SssqPzxx sssqPzxx) {
		// The DAO's boolean is returned as is; a false result is neither retried nor turned into
		// an exception here.
		return sssqPzxxDao.addSssqPzxx(sssqPzxx);
	}

	@Override
	public boolean updateSssqPzxxWjmByUuid(SssqPzxx sssqPzxx) {
		return sssqPzxxDao.updateSssqPzxxWjmByUuid(sssqPzxx);
	}
}
