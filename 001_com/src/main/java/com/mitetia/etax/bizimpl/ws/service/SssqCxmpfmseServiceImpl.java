package com.mitetia.etax.bizimpl.ws.service;

import com.mitetia.etax.biz.ws.dao.SssqCxmpfmseDao;
import com.mitetia.etax.biz.ws.service.SssqCxmpfmseService;

import java.util.List;
import java.util.Map;

/**
 * 申报期限查询匹配识别码Service操作类
 */
@SuppressWarnings("rawtypes")
public class SssqCxmpfmseServiceImpl implements SssqCxmpfmseService {

	private SssqCxmpfmseDao sssqCxmpfmseDao;

	public void setSssqCxmpfmseDao(SssqCxmpfmseDao sssqCxmpfmseDao) {
		this.sssqCxmpfmseDao = sssqCxmpfmseDao;
	}

	@Override
	public String queryMpfmse(Map map) {
		// The raw Map is handed over unchanged, so its keys must be the ones the DAO query reads.
		return sssqCxmpfmseDao.queryMpfmse(map);
	}

	@Override
	public List<String> queryXzqhxq(String ssxqDm) {
		// Returns whatever list the DAO builds; nothing here filters or sorts it.
		return sssqCxmpfmseDao.queryXzqhxq(ssxqDm);
	}

	@Override
	public List<String> queryQddzgjg(String djzclxDm) {
		return sssqCxmpfmseDao.queryQddzgjg(djzclxDm);
	}
}
