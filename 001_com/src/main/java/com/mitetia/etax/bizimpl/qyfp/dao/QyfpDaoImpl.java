/*
 * Reads configuration rows and reads and writes WlpsDzxx records by handing one named iBATIS
 * statement, with an optional parameter, to a single SqlMapClientTemplate and returning what it
 * gives back. The SQL lives in the SQL map configuration, so each string id here must match a
 * mapped statement exactly.
 */
package com.mitetia.etax.bizimpl.qyfp.dao;

import com.mitetia.etax.biz.qyfp.dao.QyfpDao;
import com.mitetia.etax.bizimpl.qyfp.model.QyfpWbfpgnpzVO;
import com.mitetia.etax.bizimpl.qyfp.model.WlpsDzxx;

import java.util.List;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

/**
 * 企业发票的Dao
 */
public class QyfpDaoImpl extends SqlMapClientDaoSupport implements QyfpDao {
	/**
	 * Captured once when the object is built, so every method below works through this one
	 * template instance.
	 */
	private SqlMapClientTemplate sqlClient = this.getSqlMapClientTemplate();

	/**
	 * Being private, this constructor is reachable only from inside the class or by reflection, so
	 * instances cannot come from a plain new elsewhere.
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

	@Override
	public List<QyfpWbfpgnpzVO> queryWbXxcjgnpz() {
		return sqlClient.queryForList("queryWbXxcjgnpz");
	}

	@Override
	public List<WlpsDzxx> queryWlpsDzxx(WlpsDzxx wlpsDzxx) {
		return sqlClient.queryForList("queryWlpsDzxx");
	}

	@Override
	public boolean updateWlpsDzxxByPrimaryKey(WlpsDzxx wlpsDzxx) {
		sqlClient.update("updateWlpsDzxxByPrimaryKey", wlpsDzxx);
		// Returns true once the statement has run, whatever the affected row count; a database
		// failure reaches the caller as an exception from the template, not as false.
		return true;
	}

	@Override
	public boolean addWlpsDzxx(WlpsDzxx wlpsDzxx) {
		sqlClient.update("addWlpsDzxx", wlpsDzxx);
		return true;
	}

	@Override
	public boolean deleteWlpsDzxxByPrimaryKey(WlpsDzxx wlpsDzxx) {
		sqlClient.delete("deleteWlpsDzxxByPrimaryKey", wlpsDzxx);
		return true;
	}

	@Override
	public boolean updateDefaultWlpsDzxx(WlpsDzxx wlpsDzxx) {
		sqlClient.update("updateDefaultWlpsDzxx", wlpsDzxx);
		return true;
	}

	@Override
	public QyfpWbfpgnpzVO queryLyxmWbXtUrl(String llbz) {
		// Yields null when the statement finds no row; the cast assumes the mapping produces a
		// QyfpWbfpgnpzVO.
		return (QyfpWbfpgnpzVO) (sqlClient.queryForObject("queryLyxmWbXtUrl",
				llbz));
	}

	@Override
	public boolean updateDefaultWlpsDzxxBydzlsh(WlpsDzxx wlpsDzxx) {
		sqlClient.update("updateDefaultWlpsDzxxBydzlsh", wlpsDzxx);
		return true;
	}

}
