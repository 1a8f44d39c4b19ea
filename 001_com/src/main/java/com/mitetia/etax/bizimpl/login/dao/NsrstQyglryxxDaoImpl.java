/*
 * Reads one NsrstQyglryxx record through the iBATIS statement named like the method, with the
 * given bean as parameter.
 */
package com.mitetia.etax.bizimpl.login.dao;

import com.mitetia.etax.biz.login.dao.NsrstQyglryxxDao;
import com.mitetia.etax.bizimpl.login.model.NsrstQyglryxx;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class NsrstQyglryxxDaoImpl extends SqlMapClientDaoSupport implements NsrstQyglryxxDao {
	private SqlMapClientTemplate sqlClient = getSqlMapClientTemplate();
	
	private NsrstQyglryxxDaoImpl() {
		
	}
	
	@Override
	public NsrstQyglryxx queryNsrstQyglryxxByBeanClause(NsrstQyglryxx nsrstQyglryxx) {
		// queryForObject yields null for no matching row, and the cast assumes the statement's
		// result maps to NsrstQyglryxx.
		return (NsrstQyglryxx) sqlClient.queryForObject("queryNsrstQyglryxxByBeanClause", nsrstQyglryxx);
	}
	
}
