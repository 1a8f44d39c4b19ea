/*
 * Reads NSRST_ZHZHXX records through the inherited SQL map template in three ways: two list
 * queries keyed by a DJ_NSRJBXX, and a single-record lookup keyed by an NSRST_ZHZHXX. The single
 * lookup never returns null and substitutes an empty object when nothing matches.
 */
package com.mitetia.etax.bizimpl.qyxx.dao;

import com.mitetia.etax.biz.qyxx.dao.NsrqyZhzhxxDao;
import com.mitetia.etax.bizimpl.qyxx.base.BaseDao;
import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_ZHZHXX;

import java.util.List;

public class NsrqyZhzhxxDaoImpl extends BaseDao implements NsrqyZhzhxxDao {

	private static final String SQL_GETNSRZHZHXX = "getNsrzhzhxx";
	private static final String SQL_GETNSBYIDZHZHXX = "getByIdNsrzhzhxx";
	private static final String SQL_GETNSBYIDZHZHXXBYDJXH = "getNsrzhzhxxByDjxh";
	@Override
	public NSRST_ZHZHXX getByIdNsrzhzhxx(NSRST_ZHZHXX nsrzhzhxx) {
		
		NSRST_ZHZHXX zzhxx =(NSRST_ZHZHXX) this.getSqlMapClientTemplate().queryForObject(SQL_GETNSBYIDZHZHXX, nsrzhzhxx);
		
		// With an empty bean in place of a missing row, callers see null fields rather than a null
		// result, so they need no null check on the return value.
		if(zzhxx == null){
			zzhxx = new NSRST_ZHZHXX();
		}
		return zzhxx;
	}

	@Override
	public List<NSRST_ZHZHXX> getNsrzhzhxx(DJ_NSRJBXX nsrjbxx) {
		return this.getSqlMapClientTemplate().queryForList(SQL_GETNSRZHZHXX, nsrjbxx);
	}

	@Override
	public List<NSRST_ZHZHXX> getNsrzhzhxxByDjxh(DJ_NSRJBXX nsrjbxx) {
		return this.getSqlMapClientTemplate().queryForList(SQL_GETNSBYIDZHZHXXBYDJXH, nsrjbxx);
	}

}
