/*
 * Stores, updates and looks up Sbxx_pz and DzbdGl records through named iBATIS statements on one
 * SqlMapClientTemplate that is captured at construction. The single-value lookups cast the
 * queryForObject result to String or Map. Writes return true whenever the statement completes.
 */
package com.mitetia.etax.bizimpl.sb.dao;

import com.mitetia.etax.biz.sb.dao.SbxxpzDao;
import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.bizimpl.sb.model.Sbxx_pz;

import java.util.List;
import java.util.Map;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class SbxxpzDaoImpl extends SqlMapClientDaoSupport implements
		SbxxpzDao {

	private SqlMapClientTemplate sqlClient = this.getSqlMapClientTemplate();

	private SbxxpzDaoImpl() {

	}

	@Override
	public boolean addSbxxPz(Sbxx_pz sbxx) {

		// The key returned by insert() is ignored; a failure surfaces as an exception, never as
		// false.
		sqlClient.insert("addSbxx_pz", sbxx);

		return true;

	}

	@Override
	public List<Sbxx_pz> querySbxxPz(Sbxx_pz sbxx) {

		return sqlClient.queryForList("queryPzbwByWhere",
				sbxx);
	}

	public boolean updateSbxxPz(Sbxx_pz sbxx) {
		sqlClient.update("updateSbxx_pz", sbxx);
		return true;
	}

	public String queryPzbbh(String dzbdbm) {
		// A mapped result that is not a String makes this cast throw ClassCastException.
		return (String) sqlClient.queryForObject("queryBBH", dzbdbm);
	}

	public Map queryLsbbh(Map params) {
		// Returns a raw Map, so callers must know the column keys the statement produces.
		return (Map) sqlClient.queryForObject("queryLsbbh", params);
	}

	public List<DzbdGl> queryLspzxx(DzbdGl dzbdGl) {
		return sqlClient.queryForList("queryLspzxx", dzbdGl);
	}

	public String queryGlbmByDzbdbm(String dzbdbm) {
		return (String) sqlClient.queryForObject("queryGlbmByDzbdbm", dzbdbm);
	}

}
