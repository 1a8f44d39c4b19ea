/*
 * Adds, lists and updates one record type through named iBATIS statements, and looks up a single
 * string by code. The add and update methods return true once the template call completes.
 */
package com.mitetia.etax.bizimpl.sb.dao;

import com.mitetia.etax.biz.sb.dao.SbxxpzDao;
import com.mitetia.etax.bizimpl.sb.model.Sbxx_pz;

import java.util.List;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class SbxxpzDaoImpl extends SqlMapClientDaoSupport implements
		SbxxpzDao {

	private SqlMapClientTemplate sqlClient = this.getSqlMapClientTemplate();


	/** 不允许外部模块调用 */
	private SbxxpzDaoImpl() {

	}



	@Override
	public boolean addSbxxPz(Sbxx_pz sbxx) {
		sqlClient.insert("addSbxx_pz",sbxx);
		return true;
	}



	@Override
	public List<Sbxx_pz> querySbxxPz(Sbxx_pz sbxx) {
		// The list comes from the statement queryPzbwByWhere, whose id differs from the method
		// name.
		List<Sbxx_pz> list=sqlClient.queryForList("queryPzbwByWhere",sbxx);
		return list;
	}



	@Override
	public boolean updateSbxxPz(Sbxx_pz sbxx) {
		sqlClient.update("updateSbxx_pz",sbxx);
		return true;
	}



	@Override
	public String queryPzbbh(String dzbdbm) {
		// Null comes back when no row matches the code.
		return (String)sqlClient.queryForObject("queryBBH", dzbdbm);
	}


}
