/*
 * Fetches the NSRST_ZFZCZBXX rows for one DJ_NSRJBXX by passing it unchanged to the getNsrzczbxx
 * mapped statement through the inherited SQL map template; that statement decides which properties
 * filter the rows.
 */
package com.mitetia.etax.bizimpl.qyxx.dao;

import com.mitetia.etax.biz.qyxx.dao.NsrqyZczbxxDao;
import com.mitetia.etax.bizimpl.qyxx.base.BaseDao;
import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_ZFZCZBXX;

import java.util.List;

public class NsrqyZczbxxDaoImpl extends BaseDao implements NsrqyZczbxxDao  {

	private static final String SQL_GETNSRZCZBXX = "getNsrzczbxx";
	
	@Override
	public List<NSRST_ZFZCZBXX> getNsrzczbxx(DJ_NSRJBXX nsrjbxx) {
		
		return this.getSqlMapClientTemplate().queryForList(SQL_GETNSRZCZBXX, nsrjbxx);
	}

}
