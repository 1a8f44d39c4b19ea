/*
 * Offers three single-result iBATIS lookups: two fetch an NsrstRyxx by bean through different
 * statements, and one returns a String for a given sfzjlxdm.
 */
package com.mitetia.etax.bizimpl.login.dao;

import com.mitetia.etax.biz.login.dao.NsrstRyxxDao;
import com.mitetia.etax.bizimpl.login.model.NsrstRyxx;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class NsrstRyxxDaoImpl extends SqlMapClientDaoSupport implements NsrstRyxxDao {
	private SqlMapClientTemplate sqlClient = getSqlMapClientTemplate();
	
	private NsrstRyxxDaoImpl() {
		
	}
	
	@Override
	public NsrstRyxx queryNsrstRyxxByBeanClause(NsrstRyxx nsrstRyxx) {
		return (NsrstRyxx) sqlClient.queryForObject("queryNsrstRyxxByBeanClause", nsrstRyxx);
	}
	
	@Override
	public NsrstRyxx queryNsrstRyxx(NsrstRyxx nsrstRyxx) {
		return (NsrstRyxx) sqlClient.queryForObject("queryNsrstRyxx", nsrstRyxx);
	}
	
	/**
	 * Passes the raw string as the statement parameter and returns null when no row matches.
	 */
	@Override
	public String queryFrsfzjlxMcByZjlxDm(String sfzjlxdm) {
		return (String) sqlClient.queryForObject("queryFrsfzjlxMcByZjlxDm", sfzjlxdm);
	}
}
