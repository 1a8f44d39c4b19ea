/*
 * Gives access to NsrzhYhxx records via named iBATIS statements: list queries return every row a
 * statement yields, single lookups return a record or a code string, and two update methods report
 * whether any row changed. Each method passes its argument straight through as the statement
 * parameter.
 */
package com.mitetia.etax.bizimpl.login.dao;

import com.mitetia.etax.biz.login.dao.NsrzhYhxxDao;
import com.mitetia.etax.bizimpl.login.model.NsrzhYhxx;

import java.util.List;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

/**
 * 用户基本信息数据访问层
 * 
 */
public class NsrzhYhxxDaoImpl extends SqlMapClientDaoSupport implements NsrzhYhxxDao {
	private SqlMapClientTemplate sqlClient = getSqlMapClientTemplate();

	private NsrzhYhxxDaoImpl() {

	}

	@Override
	public List<NsrzhYhxx> queryNsrzhYhxx() {
		return sqlClient.queryForList("queryNsrzhYhxx");
	}

	@Override
	public NsrzhYhxx checkNsrzhYhxx(NsrzhYhxx nsrzhYhxx) {
		return (NsrzhYhxx) sqlClient.queryForObject("checkNsrzhYhxx",
				nsrzhYhxx);
	}

	@Override
	public boolean updatePassByName(NsrzhYhxx nsrzhYhxx) {
		// update returns the affected row count, so any nonzero count, for example 1 or 3, gives
		// true and 0 gives false.
		if (sqlClient.update("updatePassByName", nsrzhYhxx) != 0) {
			return true;
		}
		return false;
	}

	@Override
	public boolean updateFcaPassByName(NsrzhYhxx nsrzhYhxx) {
		if (sqlClient.update("updateFcaPassByName", nsrzhYhxx) != 0) {
			return true;
		}
		return false;
	}

	@Override
	public List<NsrzhYhxx> queryCANsrzhYhxx() {
		return sqlClient.queryForList("queryCANsrzhYhxx");
	}

	@Override
	public String querySbfsDm(NsrzhYhxx nsrzhYhxx) {
		return (String) sqlClient.queryForObject("querySbfsDm", nsrzhYhxx);
	}

	@Override
	public String queryNsrztDm(NsrzhYhxx nsrzhYhxx) {
		return (String) sqlClient.queryForObject("queryNsrztDm", nsrzhYhxx);
	}

	/**
	 * Unlike the other lookups, the parameter here is a plain nsrbm string rather than a bean.
	 */
	@Override
	public List<NsrzhYhxx> queryFcaNsrzhYhxx(String nsrbm) {
		return sqlClient.queryForList("queryFcaNsrzhYhxx",
				nsrbm);
	}
}
