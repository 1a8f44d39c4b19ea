/*
 * Loads NSRST_FZJGXX data through two iBATIS statements. One is a list query keyed by a
 * DJ_NSRJBXX. The other is a single-row lookup keyed by an NSRST_FZJGXX, which never returns null.
 */
package com.mitetia.etax.bizimpl.qyxx.dao;

import com.mitetia.etax.biz.qyxx.dao.NsrqyFzjgxxDao;
import com.mitetia.etax.bizimpl.qyxx.base.BaseDao;
import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_FZJGXX;

import java.util.List;

public class NsrqyFzjgxxDaoImpl extends BaseDao implements NsrqyFzjgxxDao {

	private static final String SQL_GETNSRFZJGXX = "getNsrfzjgxx";
	
	private static final String SQL_GETNSBYIDFZJGXX = "getByIdNsrfzjgxx";

	@Override
	public NSRST_FZJGXX getByIdNsrfzjgxx(NSRST_FZJGXX nsrfzjgxx)  
	{
		NSRST_FZJGXX nsrfzjg = (NSRST_FZJGXX) this.getSqlMapClientTemplate().queryForObject(SQL_GETNSBYIDFZJGXX, nsrfzjgxx);
		
		// A missing row yields a new, empty NSRST_FZJGXX, so callers get default field values
		// instead of null.
		if(nsrfzjg == null)
			nsrfzjg = new NSRST_FZJGXX();
		
		return nsrfzjg;
	}

	@Override
	public List<NSRST_FZJGXX> getNsrfzjgxx(DJ_NSRJBXX nsrjbxx)  
	{
		 return this.getSqlMapClientTemplate().queryForList(SQL_GETNSRFZJGXX, nsrjbxx);  
	}

}
