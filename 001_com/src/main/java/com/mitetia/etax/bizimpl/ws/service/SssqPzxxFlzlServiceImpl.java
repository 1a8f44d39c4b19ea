package com.mitetia.etax.bizimpl.ws.service;

import com.mitetia.etax.biz.ws.dao.SssqPzxxFlzlDao;
import com.mitetia.etax.biz.ws.service.SssqPzxxFlzlService;
import com.mitetia.etax.bizimpl.ws.model.SssqPzxxFlzl;

import java.util.ArrayList;

/**
 * 凭证信息附件资料Service操作类
 */
public class SssqPzxxFlzlServiceImpl implements SssqPzxxFlzlService {

	private SssqPzxxFlzlDao sssqPzxxFlzlDao; // 凭证信息法律资料表

	public void setSssqPzxxFlzlDao(SssqPzxxFlzlDao sssqPzxxFlzlDao) {
		this.sssqPzxxFlzlDao = sssqPzxxFlzlDao;
	}

	@Override
	public ArrayList<SssqPzxxFlzl> queryFlzlByClauseAsList(SssqPzxxFlzl sssqPzxxFlzl) {
		// The DAO's ArrayList is returned as is, so a caller's changes affect that same list
		// object.
		return sssqPzxxFlzlDao.queryFlzlByClauseAsList(sssqPzxxFlzl);
	}

	@Override
	public boolean addSssqPzxxFlzl(SssqPzxxFlzl sssqPzxxFlzl) throws Exception {
		// Only this method and addSssqSj elsewhere declare Exception; a DAO failure reaches
		// callers as a checked exception.
		return sssqPzxxFlzlDao.addSssqPzxxFlzl(sssqPzxxFlzl);
	}

	@Override
	public ArrayList<SssqPzxxFlzl> queryZcFlzlByAsList(String pzxxUuid) {
		return sssqPzxxFlzlDao.queryZcFlzlByAsList(pzxxUuid);
	}

	@Override
	public boolean updateSssqPzxxFlzlWjmByUuid(SssqPzxxFlzl sssqPzxxFlzl) {
		return sssqPzxxFlzlDao.updateSssqPzxxFlzlWjmByUuid(sssqPzxxFlzl);
	}
}
