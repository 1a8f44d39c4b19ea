/*
 * Returns the NsrzhYwfl rows matched by the iBATIS statement queryNsrzhYwflListByBeanClause for
 * the given bean; an empty list is possible when nothing matches.
 */
package com.mitetia.etax.bizimpl.login.dao;

import com.mitetia.etax.biz.login.dao.NsrzhYwflDao;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwfl;

import java.util.List;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

/**
 * 用户业务分类数据访问层
 * 
 */
public class NsrzhYwflDaoImpl extends SqlMapClientDaoSupport implements NsrzhYwflDao {
	/**
	 * Fetched once from the superclass at construction and used for the query.
	 */
	private SqlMapClientTemplate sqlClient = getSqlMapClientTemplate();
	
	private NsrzhYwflDaoImpl() {
		
	}

	@Override
	public List<NsrzhYwfl> queryNsrzhYwflListByBeanClause(NsrzhYwfl nsrzhYwfl) {
		return sqlClient.queryForList("queryNsrzhYwflListByBeanClause", nsrzhYwfl);
	}
	
}
