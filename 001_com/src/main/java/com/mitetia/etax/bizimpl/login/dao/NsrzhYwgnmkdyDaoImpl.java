/*
 * Reads NsrzhYwgnmkdy records through three iBATIS statements: a list keyed by yhbh, a single
 * record keyed by glbm, and a list of all rows its statement returns.
 */
package com.mitetia.etax.bizimpl.login.dao;

import com.mitetia.etax.biz.login.dao.NsrzhYwgnmkdyDao;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;

import java.util.List;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

/**
 * 用户业务功能模块对应数据访问层
 * 
 */
public class NsrzhYwgnmkdyDaoImpl extends SqlMapClientDaoSupport implements NsrzhYwgnmkdyDao {
	private SqlMapClientTemplate sqlClient = getSqlMapClientTemplate();
	
	private NsrzhYwgnmkdyDaoImpl() {
		
	}

	@Override
	public List<NsrzhYwgnmkdy> queryNsrzhYwgnListByYhbh(String yhbh) {
		return sqlClient.queryForList("queryNsrzhYwgnListByYhbh", yhbh);
	}

	/**
	 * queryForObject returns null when the statement yields no row for this glbm.
	 */
	@Override
	public NsrzhYwgnmkdy queryNsrzhYwgnmkdyByGlbm(String glbm) {
		return (NsrzhYwgnmkdy) sqlClient.queryForObject(
				"queryNsrzhYwgnmkdyByGlbm", glbm);
	}
	
	/**
	 * Takes no parameter, so the statement alone decides which rows come back.
	 */
	@Override
	public List<NsrzhYwgnmkdy> queryAllYwgnList() {
		return sqlClient.queryForList("queryAllYwgnList");
	}
	
}
