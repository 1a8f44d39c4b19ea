/*
 * Reads one NsrstHyxx record with the iBATIS statement queryNsrstHyxxByBeanClause, passing the
 * bean as parameter; the result is null when no row matches.
 */
package com.mitetia.etax.bizimpl.login.dao;

import com.mitetia.etax.biz.login.dao.NsrstHyxxDao;
import com.mitetia.etax.bizimpl.login.model.NsrstHyxx;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class NsrstHyxxDaoImpl extends SqlMapClientDaoSupport implements NsrstHyxxDao {
	private SqlMapClientTemplate sqlClient = getSqlMapClientTemplate();
	
	/**
	 * Private, so the class can only be instantiated reflectively.
	 */
	private NsrstHyxxDaoImpl() {
		
	}
	
	@Override
	public NsrstHyxx queryNsrstHyxxByBeanClause(NsrstHyxx nsrstHyxx) {
		return (NsrstHyxx) sqlClient.queryForObject("queryNsrstHyxxByBeanClause", nsrstHyxx);
	}
	
}
