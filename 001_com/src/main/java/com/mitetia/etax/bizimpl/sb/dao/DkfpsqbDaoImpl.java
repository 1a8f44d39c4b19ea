/*
 * Read-only lookups through named iBATIS statements. Three list queries take the same criteria
 * object and differ only in the statement they run. One query returns a single mapped record. The
 * rest fetch code-table lists by a parent code string. Each method makes one call to the shared
 * template, so all filtering lives in the SQL maps that the statement ids name.
 */
package com.mitetia.etax.bizimpl.sb.dao;

import com.mitetia.etax.biz.sb.dao.DkfpsqbDao;
import com.mitetia.etax.bizimpl.qyfp.model.WlpsDzxx;
import com.mitetia.etax.bizimpl.sb.model.DkfpdzbVO;
import com.mitetia.etax.bizimpl.sb.model.DkfpszpzVO;
import com.mitetia.etax.bizimpl.sb.model.SbfDmVO;
import com.mitetia.etax.bizimpl.sb.model.TyDmb;

import java.util.ArrayList;
import java.util.List;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class DkfpsqbDaoImpl extends SqlMapClientDaoSupport implements
		DkfpsqbDao {
	/**
	 * Captured at construction and reused by every query; nothing else is stored between calls.
	 */
	private SqlMapClientTemplate sqlClient = this.getSqlMapClientTemplate();

	/**
	 * Private, so other classes cannot create it with new; instances must be created reflectively.
	 */
	private DkfpsqbDaoImpl() {
	}

	@Override
	public List<DkfpszpzVO> queryDkfpszpzXqByCause(DkfpszpzVO jydkfpszpzVO) {
		return (ArrayList<DkfpszpzVO>) sqlClient.queryForList(
				"queryDkfpszpzXqByCause", jydkfpszpzVO);
	}

	@Override
	public List<DkfpszpzVO> queryDkfpszpzDsByCause(DkfpszpzVO jydkfpszpzVO) {
		return (ArrayList<DkfpszpzVO>) sqlClient.queryForList(
				"queryDkfpszpzDsByCause", jydkfpszpzVO);
	}

	@Override
	public List<DkfpszpzVO> queryDkfpszpzQsByCause(DkfpszpzVO jydkfpszpzVO) {
		return (ArrayList<DkfpszpzVO>) sqlClient.queryForList(
				"queryDkfpszpzQsByCause", jydkfpszpzVO);
	}

	@Override
	public DkfpdzbVO queryDkfppzByCause(DkfpdzbVO jydkfppzVO) {
		// Gives null when no row matches; more than one matching row makes the call fail instead
		// of returning the first.
		return (DkfpdzbVO) sqlClient.queryForObject("queryDkfppzByCause",
				jydkfppzVO);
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

	/**
	 * The last three lookups share one shape: a code string goes in and a list of code-table rows
	 * comes out, each through its own statement id.
	 */
	@Override
	public List<TyDmb> queryDkxqswjg(String swjgdm) {
		return (ArrayList<TyDmb>) sqlClient.queryForList("queryDkxqswjg",
				swjgdm);
	}

	@Override
	public List<TyDmb> queryDkswjgForFs(String swjgdm) {
		return (ArrayList<TyDmb>) sqlClient.queryForList("queryDkswjgForFs",
				swjgdm);
	}

	@Override
	public List<TyDmb> queryDkswjgForSd(String swjgdm) {
		return (ArrayList<TyDmb>) sqlClient.queryForList("queryDkswjgForSd",
				swjgdm);
	}

}
