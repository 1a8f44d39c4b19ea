/*
 * Looks up an Nsrjbxx record and an SjtbMxb record through named iBATIS statements, each taking
 * the given bean as its parameter and returning null when no row matches.
 */
package com.mitetia.etax.bizimpl.login.dao;

import com.mitetia.etax.biz.login.dao.NsrjbxxDao;
import com.mitetia.etax.bizimpl.login.model.Nsrjbxx;
import com.mitetia.etax.bizimpl.sjtb.model.SjtbMxb;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class NsrjbxxDaoImpl extends SqlMapClientDaoSupport implements
		NsrjbxxDao {
	/**
	 * Read once when the object is built; every method here goes through it.
	 */
	private SqlMapClientTemplate sqlClient = getSqlMapClientTemplate();

	private NsrjbxxDaoImpl() {

	}

	@Override
	public Nsrjbxx queryNsrjbxxByBeanClause(Nsrjbxx nsrjbxx) {
		return (Nsrjbxx) sqlClient
				.queryForObject("queryNsrjbxxByBeanClause", nsrjbxx);
	}

	@Override
	public SjtbMxb querySjtbMxbByYhxx(SjtbMxb sjtbmx) {
		return (SjtbMxb) sqlClient.queryForObject("querySjtbMxbByYhxx", sjtbmx);
	}

}
