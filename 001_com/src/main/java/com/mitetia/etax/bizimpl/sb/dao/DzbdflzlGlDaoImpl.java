/*
 * Read-only queries over one record type through named iBATIS statements, with results returned as
 * ArrayList. Four methods differ only in statement id and parameter. The last one maps a code
 * string to a single string value.
 */
package com.mitetia.etax.bizimpl.sb.dao;

import com.mitetia.etax.biz.sb.dao.DzbdflzlGlDao;
import com.mitetia.etax.bizimpl.sb.model.DzbdflzlGl;

import java.util.ArrayList;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class DzbdflzlGlDaoImpl extends SqlMapClientDaoSupport implements
		DzbdflzlGlDao {
	private SqlMapClientTemplate sqlClient = this.getSqlMapClientTemplate();

	private DzbdflzlGlDaoImpl() {
	}

	@Override
	@SuppressWarnings("unchecked")
	public ArrayList<DzbdflzlGl> queryDzbdflzlByClauseAsList(
			DzbdflzlGl dzbdflzlGl) {
		return (ArrayList<DzbdflzlGl>) sqlClient.queryForList(
				"queryDzbdflzlByClauseAsList", dzbdflzlGl);
	}

	@Override
	@SuppressWarnings("unchecked")
	public ArrayList<DzbdflzlGl> queryQtflzlByClauseAsList(
			DzbdflzlGl dzbdflzlGl) {
		return (ArrayList<DzbdflzlGl>) sqlClient.queryForList(
				"queryQtflzlByClauseAsList", dzbdflzlGl);
	}

	@Override
	@SuppressWarnings("unchecked")
	public ArrayList<DzbdflzlGl> queryDzbdflzlByJmsx(String jmsx) {
		return (ArrayList<DzbdflzlGl>) sqlClient.queryForList(
				"queryDzbdflzlByJmsx", jmsx);
	}

	@Override
	@SuppressWarnings("unchecked")
	public ArrayList<DzbdflzlGl> queryDzbdflzlForFpsx(DzbdflzlGl dzbdflzlGl) {
		// The statement id is queryFlzlsForFpsx, not the method name, so a rename in the SQL map
		// has to be matched in this string.
		return (ArrayList<DzbdflzlGl>) sqlClient.queryForList(
				"queryFlzlsForFpsx", dzbdflzlGl);
	}

	@Override
	public String querySjswjg(String swjgdm) {
		// Null comes back when no row matches the code; the cast requires the statement to select
		// a single text value.
		return (String) sqlClient.queryForObject("querySjswjg", swjgdm);
	}

}
