/*
 * Runs two named SQL map queries through the template from the inherited
 * getSqlMapClientTemplate(). Each query takes the whole DJ_NSRJBXX as its parameter object and
 * returns the matching rows as a list of NSRST_TZFXX.
 */
package com.mitetia.etax.bizimpl.qyxx.dao;

import com.mitetia.etax.biz.qyxx.dao.NsrqyTzfxxDao;
import com.mitetia.etax.bizimpl.qyxx.base.BaseDao;
import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_TZFXX;

import java.util.List;

public class NsrqyTzfxxDaoImpl extends BaseDao implements NsrqyTzfxxDao {

	/**
	 * Each id must match a statement id in the SQL map configuration, and the statement decides
	 * which properties of the parameter it reads.
	 */
	private static final String SQL_GETNSRTZFXX = "getNsrtzfxx";
	private static final String SQL_GETNSRTZFXX2 = "getNsrtzfxx2";
	
	@Override
	public List<NSRST_TZFXX> getNsrtzfxx(DJ_NSRJBXX nsrjbxx) {
		return this.getSqlMapClientTemplate().queryForList(SQL_GETNSRTZFXX, nsrjbxx);
	}

	@Override
	public List<NSRST_TZFXX> getNsrtzfxx2(DJ_NSRJBXX nsrjbxx) {
		return this.getSqlMapClientTemplate().queryForList(SQL_GETNSRTZFXX2, nsrjbxx);
	}

}
