/*
 * Stores and reads two record types through named iBATIS statements. The add methods insert one
 * record of either model type. The query methods read main records back either as a list or as a
 * single match chosen by the object's fields.
 */
package com.mitetia.etax.bizimpl.sb.dao;

import com.mitetia.etax.biz.sb.dao.DzbdGlDao;
import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.bizimpl.sb.model.DzbdflzlGl;

import java.util.List;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class DzbdGlDaoImpl extends SqlMapClientDaoSupport implements DzbdGlDao {
	private SqlMapClientTemplate sqlClient = this.getSqlMapClientTemplate();

	private DzbdGlDaoImpl() {
	}

	@Override
	public boolean addDzbdxx(DzbdGl dzbdGl) {
		sqlClient.insert("insertDzbdxx", dzbdGl);
		// Always reports true; a failed insert shows up as an exception thrown from the template,
		// never as false.
		return true;
	}

	@Override
	public List<DzbdGl> queryDzbdxx(DzbdGl dzbdGl) {
		return (List<DzbdGl>) sqlClient.queryForList("queryDzbdxx", dzbdGl);
	}

	@Override
	public boolean addDzbdFlzl(DzbdflzlGl dzbdflzl) {
		sqlClient.insert("addDzbdFlzl", dzbdflzl);
		return true;
	}

	@Override
	public DzbdGl queryDzbdxxBybm(DzbdGl dzbdGl) {
		// Null comes back when no row matches the passed object.
		return (DzbdGl) sqlClient.queryForObject("queryDzbdxxBybm", dzbdGl);
	}

	@Override
	public DzbdGl queryExcelmbBybm(DzbdGl dzbdGl) {
		return (DzbdGl) sqlClient.queryForObject("queryExcelmbBybm", dzbdGl);
	}
}
