package com.mitetia.etax.bizimpl.ws.service;

import com.mitetia.etax.biz.ws.dao.WsCodeTableDao;
import com.mitetia.etax.biz.ws.service.WsCodeTableService;
import com.mitetia.etax.bizimpl.ws.model.CodeVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 文书代码表Service操作类
 */
public class WsCodeTableServiceImpl implements WsCodeTableService {

	private WsCodeTableDao wsCodeTableDao;

	public void setWsCodeTableDao(WsCodeTableDao wsCodeTableDao) {
		this.wsCodeTableDao = wsCodeTableDao;
	}

	@Override
	public ArrayList<CodeVo> queryZsxmByDjxh(Map<String, String> condition) {
		// Only this query is typed as ArrayList; the others return List, so callers should not
		// assume one concrete list type for all of them.
		return wsCodeTableDao.queryZsxmByDjxh(condition);
	}

	@Override
	public List<CodeVo> queryJdxzByXzqhsz(Map<String, String> condition) {
		// Every query takes a condition map whose keys must match what the matching DAO statement
		// reads.
		return wsCodeTableDao.queryJdxzByXzqhsz(condition);
	}

	@Override
	public List<CodeVo> queryPzjgListByCityCode(Map<String, String> condition) {
		return wsCodeTableDao.queryPzjgListByCityCode(condition);
	}

	@Override
	public List<CodeVo> querySwjgByXzqhsz(Map<String, String> condition) {
		return wsCodeTableDao.querySwjgByXzqhsz(condition);
	}

	@Override
	public List<CodeVo> queryZgswjByZgsws(Map<String, String> condition) {
		return wsCodeTableDao.queryZgswjByZgsws(condition);
	}
}
