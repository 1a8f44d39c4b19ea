/*
 * Returns the NSRST_TDZXX rows from the getNsrdzxx iBATIS statement, with the DJ_NSRJBXX as its
 * parameter. The list is passed through with no filtering or null handling.
 */
package com.mitetia.etax.bizimpl.qyxx.dao;

import com.mitetia.etax.biz.qyxx.dao.NsrqyDzxxDao;
import com.mitetia.etax.bizimpl.qyxx.base.BaseDao;
import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_TDZXX;

import java.util.List;

public class NsrqyDzxxDaoImpl extends BaseDao implements NsrqyDzxxDao {

	private static final String SQL_GETNSRDZXX = "getNsrdzxx";

	@Override
	public List<NSRST_TDZXX> getNsrdzxx(DJ_NSRJBXX nsrjbxx)  {
		 return this.getSqlMapClientTemplate().queryForList(SQL_GETNSRDZXX, nsrjbxx);  
	}

}
