/*
 * Returns the NSRST_FPFZHDXX rows produced by the getNsrfphdxx iBATIS list statement, with the
 * given DJ_NSRJBXX as its parameter. The rows are passed back unchanged.
 */
package com.mitetia.etax.bizimpl.qyxx.dao;

import com.mitetia.etax.biz.qyxx.dao.NsrqyFphdxxDao;
import com.mitetia.etax.bizimpl.qyxx.base.BaseDao;
import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_FPFZHDXX;

import java.util.List;

public class NsrqyFphdxxDaoImpl extends BaseDao implements NsrqyFphdxxDao {

	private static final String SQL_GETNSRFPHDXX = "getNsrfphdxx";

	@Override
	public List<NSRST_FPFZHDXX> getNsrfpxx(DJ_NSRJBXX nsrjbxx)  {
		return this.getSqlMapClientTemplate().queryForList(SQL_GETNSRFPHDXX, nsrjbxx);  
	}

}
