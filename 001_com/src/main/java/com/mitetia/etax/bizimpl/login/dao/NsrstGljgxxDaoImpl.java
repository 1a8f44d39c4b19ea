/*
 * Fetches NsrstGljgxx rows through the iBATIS statement queryNsrstGljgxxByBeanClause, using the
 * passed bean as the parameter; the result is a list, so several matching rows or none are both
 * allowed.
 */
package com.mitetia.etax.bizimpl.login.dao;

import com.mitetia.etax.biz.login.dao.NsrstGljgxxDao;
import com.mitetia.etax.bizimpl.login.model.NsrstGljgxx;

import java.util.List;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class NsrstGljgxxDaoImpl extends SqlMapClientDaoSupport implements NsrstGljgxxDao {
	private SqlMapClientTemplate sqlClient = getSqlMapClientTemplate();
	
	private NsrstGljgxxDaoImpl() {
		
	}
	
	@Override
	public List<NsrstGljgxx> queryNsrstGljgxxByBeanClause(NsrstGljgxx nsrstGljgxx) {
		return sqlClient.queryForList("queryNsrstGljgxxByBeanClause", nsrstGljgxx);
	}
	
}
