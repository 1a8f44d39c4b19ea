/*
 * Looks up one NSRST_ZJGXX for a DJ_NSRJBXX through the getNsrzjgxx mapped statement and never
 * returns null.
 */
package com.mitetia.etax.bizimpl.qyxx.dao;

import com.mitetia.etax.biz.qyxx.dao.NsrqyZjgxxDao;
import com.mitetia.etax.bizimpl.qyxx.base.BaseDao;
import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_ZJGXX;

public class NsrqyZjgxxDaoImpl extends BaseDao implements NsrqyZjgxxDao {

	private static final String SQL_GETNSRZJGXX = "getNsrzjgxx";
	@Override
	public NSRST_ZJGXX getNsrzjgxx(DJ_NSRJBXX nsrjbxx) {
		NSRST_ZJGXX zjgxx =(NSRST_ZJGXX) this.getSqlMapClientTemplate().queryForObject(SQL_GETNSRZJGXX, nsrjbxx);
		
		// When no row matches, a new NSRST_ZJGXX is returned with every field unset.
		if(zjgxx == null){
			zjgxx = new NSRST_ZJGXX();
		}
		return zjgxx;
	}


}
