/*
 * Runs three named iBATIS statements: a list query and a single-row query, both with a parameter
 * map, plus a list query with no parameter.
 */
package com.mitetia.etax.bizimpl.dfsq.dao;

import com.mitetia.etax.biz.dfsq.dao.DfsqDao;
import com.mitetia.etax.bizimpl.qyxx.base.BaseDao;

import java.util.List;
import java.util.Map;

import org.springframework.orm.ibatis.SqlMapClientTemplate;

public class DfsqDaoImpl extends BaseDao implements DfsqDao {
	/**
	 * Read once in the field initializer, which runs after BaseDao's constructor.
	 */
	private SqlMapClientTemplate sqlMapClient = getSqlMapClientTemplate();
	
	
	@Override
	public List<Map<String, String>> queryQyxxInfo(Map<String, Object> param) {
		return sqlMapClient.queryForList("queryQyxxInfo", param);
	}
	
	@Override
	public Map<String, String> queryQyHyxxInfo(Map<String, Object> param) {
		Object obj=sqlMapClient.queryForObject("queryQyHyxxInfo", param);
		// No row gives null; any other result is cast unchecked to a string map.
		return obj==null?null:(Map<String, String>)obj;
	}
	
	
	@Override
	public List<Map<String, String>> queryQyZfjgxxInfo() {
		return sqlMapClient.queryForList("queryQyZfjgxxInfo");
	}
}
