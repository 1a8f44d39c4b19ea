/*
 * Read-only lookups: each method hands its argument to one named iBATIS statement through the
 * shared template and returns either the mapped rows or a single row. No method writes data, keeps
 * state between calls or depends on the order of calls.
 */
package com.mitetia.etax.bizimpl.sb.dao;

import com.mitetia.etax.biz.sb.dao.DkfpjysqbDao;
import com.mitetia.etax.bizimpl.qyfp.model.WlpsDzxx;
import com.mitetia.etax.bizimpl.sb.model.JydkfpszpzVO;
import com.mitetia.etax.bizimpl.sb.model.SbfDmVO;
import com.mitetia.etax.bizimpl.sb.model.TyDmb;

import java.util.ArrayList;
import java.util.List;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class DkfpjysqbDaoImpl extends SqlMapClientDaoSupport implements
		DkfpjysqbDao {
	/**
	 * Taken once when the object is built; every query below goes through this same reference
	 * instead of calling the superclass getter again.
	 */
	private SqlMapClientTemplate sqlClient = this.getSqlMapClientTemplate();

	private DkfpjysqbDaoImpl() {
	}

	@Override
	public List<JydkfpszpzVO> queryJydkfpszpzByKpxm(JydkfpszpzVO jydkfpszpzVO) {
		return (ArrayList<JydkfpszpzVO>) sqlClient.queryForList(
				"queryJydkfpszpzByKpxm", jydkfpszpzVO);
	}

	@Override
	public List<SbfDmVO> queryAllSfData() {
		return (ArrayList<SbfDmVO>) sqlClient.queryForList("queryAllSfData");
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<SbfDmVO> queryCsDataBySfdm(String sfdm) {
		return (ArrayList<SbfDmVO>) sqlClient.queryForList("queryCsDataBySfdm",
				sfdm);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<SbfDmVO> queryXqDataByCsdm(String csdm) {
		return (ArrayList<SbfDmVO>) sqlClient.queryForList("queryXqDataByCsdm",
				csdm);
	}

	/**
	 * Returns null when no row matches; if more than one row matches, iBATIS fails the call rather
	 * than picking one.
	 */
	@Override
	public WlpsDzxx queryMrWldzByDjxh(String djxh) {
		return (WlpsDzxx) sqlClient.queryForObject("queryMrWldzByDjxh", djxh);
	}

	@Override
	public List<TyDmb> querySubswjg(String swjgdm) {
		return (ArrayList<TyDmb>) sqlClient.queryForList("querySubswjg", swjgdm);
	}

	@Override
	public List<TyDmb> queryDkswjg(String swjgdm) {
		return (ArrayList<TyDmb>) sqlClient.queryForList("queryDkswjg", swjgdm);
	}

}
