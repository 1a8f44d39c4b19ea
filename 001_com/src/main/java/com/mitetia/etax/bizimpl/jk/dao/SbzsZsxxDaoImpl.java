/*
 * Queries, inserts and updates SbzsZsxx rows through named iBATIS statements on a template
 * captured at construction. No method catches exceptions, so failures reach the caller. Both
 * boolean methods return true whenever they return normally.
 */
package com.mitetia.etax.bizimpl.jk.dao;

import com.mitetia.etax.biz.jk.dao.SbzsZsxxDao;
import com.mitetia.etax.bizimpl.jk.model.SbzsZsxx;

import java.util.List;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class SbzsZsxxDaoImpl extends SqlMapClientDaoSupport implements SbzsZsxxDao {

	private SqlMapClientTemplate sqlClient;

	private SbzsZsxxDaoImpl() {
		sqlClient = super.getSqlMapClientTemplate();
	}
	
	/**
	 * 根据条件查询上报征收信息
	 * 
	 * @param sbzsZsxx
	 * @return
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<SbzsZsxx> querySbzsZsxxByClause(SbzsZsxx sbzsZsxx) {
		// The unchecked cast assumes the statement maps rows to SbzsZsxx, and no match gives an
		// empty list.
		return sqlClient.queryForList("querySbzsZsxxByClause", sbzsZsxx);
	}

	/**
	 * 新增上报征收信息
	 * 
	 * @param sbzsZsxx
	 * @return
	 */
	@Override
	public boolean addSbzsZsxx(SbzsZsxx sbzsZsxx) {
		sqlClient.insert("addSbzsZsxx", sbzsZsxx);
		return true;
	}
	
	/**
	 * 更新已缴税费金额
	 * 
	 * @param sbzsZsxx
	 * @return
	 */
	@Override
	public boolean updateSbzsZsxxYjsfJe(SbzsZsxx sbzsZsxx) {
		sqlClient.update("updateSbzsZsxxYjsfJe", sbzsZsxx);
		return true;
	}
}
