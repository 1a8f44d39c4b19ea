/*
 * Runs named iBATIS mapped statements, one per method, on a single SqlMapClientTemplate held in a
 * field. The query methods return mapped rows as lists or as one object. The WlpsDzxx write
 * methods pass their argument as the statement parameter and return true whenever the statement
 * completes, because a failing statement throws instead.
 */
package com.mitetia.etax.bizimpl.qyfp.dao;

import com.mitetia.etax.biz.qyfp.dao.QyfpDao;
import com.mitetia.etax.bizimpl.qyfp.model.QyfpWbfpgnpzVO;
import com.mitetia.etax.bizimpl.qyfp.model.WlpsDzxx;

import java.util.List;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class QyfpDaoImpl extends SqlMapClientDaoSupport implements QyfpDao {

	/**
	 * Taken once while the object is constructed; every method uses this reference instead of
	 * calling getSqlMapClientTemplate() again.
	 */
	private SqlMapClientTemplate sqlClient = this.getSqlMapClientTemplate();

	/**
	 * Private, so no other class can create an instance with new.
	 */
	private QyfpDaoImpl() {

	}

	@Override
	public List<QyfpWbfpgnpzVO> queryQyfpWbfpgnpzxx() {

		return sqlClient.queryForList("queryQyfpWbfpgnpzxx");
	}

	@Override
	public List<QyfpWbfpgnpzVO> queryQyfpWbXtUrl(String llbz) {

		return sqlClient.queryForList("queryQyfpWbXtUrl", llbz);
	}

	public List<QyfpWbfpgnpzVO> queryWbXxcjgnpz() {
		return sqlClient.queryForList("queryWbXxcjgnpz");
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<WlpsDzxx> queryWlpsDzxx(WlpsDzxx wlpsDzxx) {
		// No parameter object is passed, so the rows returned do not depend on the fields of
		// wlpsDzxx.
		return sqlClient.queryForList("queryWlpsDzxx");
	}

	public boolean updateWlpsDzxxByPrimaryKey(WlpsDzxx wlpsDzxx) {
		sqlClient.update("updateWlpsDzxxByPrimaryKey", wlpsDzxx);
		return true;
	}

	public boolean addWlpsDzxx(WlpsDzxx wlpsDzxx) {

		// Runs through update() rather than insert(), and the affected row count is discarded.
		sqlClient.update("addWlpsDzxx", wlpsDzxx);
		return true;
	}

	public boolean deleteWlpsDzxxByPrimaryKey(WlpsDzxx wlpsDzxx) {

		sqlClient.delete("deleteWlpsDzxxByPrimaryKey", wlpsDzxx);
		return true;
	}

	public boolean updateDefaultWlpsDzxx(WlpsDzxx wlpsDzxx) {
		sqlClient.update("updateDefaultWlpsDzxx", wlpsDzxx);
		return true;
	}

	@Override
	public QyfpWbfpgnpzVO queryLyxmWbXtUrl(String llbz) {

		// Expects at most one matching row; the cast assumes the statement maps to QyfpWbfpgnpzVO.
		return (QyfpWbfpgnpzVO) sqlClient
				.queryForObject("queryLyxmWbXtUrl", llbz);

	}
	
	public boolean updateDefaultWlpsDzxxBydzlsh(WlpsDzxx wlpsDzxx){
		sqlClient.update("updateDefaultWlpsDzxxBydzlsh", wlpsDzxx);
		return true;
	}

	@Override
	public List<QyfpWbfpgnpzVO> queryUrlFromDbByCode(String llbz) {
		return sqlClient.queryForList("queryUrlFromDbByCode", llbz);
	}
}
