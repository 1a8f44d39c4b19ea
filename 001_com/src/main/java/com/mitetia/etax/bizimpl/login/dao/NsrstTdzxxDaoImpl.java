/*
 * Reads one NsrstTdzxx record through the iBATIS statement queryNsrstTdzxxByBeanClause, using the
 * given bean as parameter.
 */
package com.mitetia.etax.bizimpl.login.dao;

import com.mitetia.etax.biz.login.dao.NsrstTdzxxDao;
import com.mitetia.etax.bizimpl.login.model.NsrstTdzxx;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class NsrstTdzxxDaoImpl extends SqlMapClientDaoSupport implements NsrstTdzxxDao {
	private SqlMapClientTemplate sqlClient = getSqlMapClientTemplate();
	
	private NsrstTdzxxDaoImpl() {
		
	}
	
	@Override
	public NsrstTdzxx queryNsrstTdzxxByBeanClause(NsrstTdzxx nsrstTdzxx) {
		// Returns null when no row matches; the cast relies on the statement's result type.
		return (NsrstTdzxx) sqlClient.queryForObject("queryNsrstTdzxxByBeanClause", nsrstTdzxx);
	}
	
}
