/*
 * Returns the single NSRST_RYXX row from the getNsrqyRyxx statement for a DJ_NSRJBXX. A missing
 * row comes back as null; no empty object is substituted.
 */
package com.mitetia.etax.bizimpl.qyxx.dao;

import com.mitetia.etax.biz.qyxx.dao.NsrqyRyxxDao;
import com.mitetia.etax.bizimpl.qyxx.base.BaseDao;
import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_RYXX;

public class NsrqyRyxxDaoImpl extends BaseDao implements NsrqyRyxxDao {

	private static final String SQL_GETFDDBRXX = "getNsrqyRyxx";

	@Override
	public NSRST_RYXX getFrdbxx(DJ_NSRJBXX nsrjbxx)  
	{
		return (NSRST_RYXX) this.getSqlMapClientTemplate().queryForObject(SQL_GETFDDBRXX, nsrjbxx);  
	}

}
