/*
 * Runs the getNsrhyxx iBATIS list statement with a DJ_NSRJBXX as its parameter. It returns the
 * NSRST_HYXX rows as given, with no filtering or null handling.
 */
package com.mitetia.etax.bizimpl.qyxx.dao;

import com.mitetia.etax.biz.qyxx.dao.NsrqyHyxxDao;
import com.mitetia.etax.bizimpl.qyxx.base.BaseDao;
import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_HYXX;

import java.util.List;

public class NsrqyHyxxDaoImpl extends BaseDao implements NsrqyHyxxDao {

	private static final String SQL_GETNSRHYXX = "getNsrhyxx";

	@Override
	public List<NSRST_HYXX> getNsrhyxx(DJ_NSRJBXX nsrjbxx)  {
		 return this.getSqlMapClientTemplate().queryForList(SQL_GETNSRHYXX, nsrjbxx);  
	}

}
