/*
 * Looks up a single NsrstZhzhxx record by running queryNsrstZhzhxxByBeanClause with the passed
 * bean, returning null when nothing matches.
 */
package com.mitetia.etax.bizimpl.login.dao;

import com.mitetia.etax.biz.login.dao.NsrstZhzhxxDao;
import com.mitetia.etax.bizimpl.login.model.NsrstZhzhxx;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class NsrstZhzhxxDaoImpl extends SqlMapClientDaoSupport implements NsrstZhzhxxDao {
	/**
	 * Taken from the superclass once at construction; the query method uses this reference.
	 */
	private SqlMapClientTemplate sqlClient = getSqlMapClientTemplate();
	
	private NsrstZhzhxxDaoImpl() {
		
	}
	
	@Override
	public NsrstZhzhxx queryNsrstZhzhxxByBeanClause(NsrstZhzhxx nsrstZhzhxx) {
		return (NsrstZhzhxx) sqlClient.queryForObject("queryNsrstZhzhxxByBeanClause", nsrstZhzhxx);
	}
	
}
