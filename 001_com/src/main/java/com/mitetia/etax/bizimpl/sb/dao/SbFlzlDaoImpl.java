/*
 * Create, read, update and delete for one record type through named iBATIS statements. Each write
 * method returns true once the template call completes and ignores the row count. A write that
 * matches no rows therefore looks the same to callers as one that does.
 */
package com.mitetia.etax.bizimpl.sb.dao;

import com.mitetia.etax.biz.sb.dao.SbFlzlDao;
import com.mitetia.etax.bizimpl.sb.model.Sb_flzl;

import java.util.List;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class SbFlzlDaoImpl extends SqlMapClientDaoSupport implements
		SbFlzlDao {

private SqlMapClientTemplate sqlClient = this.getSqlMapClientTemplate();


	/** 不允许外部模块调用 */
	private SbFlzlDaoImpl() {

	}

	@Override
	public boolean addSbFlzl(Sb_flzl sbxx) {
		sqlClient.insert("addSbFlzl",sbxx);
		return true;
	}

	@Override
	public List<Sb_flzl> querySbFlzl(Sb_flzl sbxx) {
		// iBATIS returns an empty list, not null, when nothing matches.
		return sqlClient.queryForList("querySbFlzl", sbxx);
	}

	@Override
	public boolean updateSbFlzl(Sb_flzl sbxx) {
		sqlClient.update("updateSbFlzl",sbxx);
		return true;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Sb_flzl> queryFlzlByDjxhAsList(Sb_flzl sbxx) {
		return sqlClient.queryForList("queryFlzlByDjxhAsList",sbxx);
	
	}

	@Override
	public boolean deleteSbFlzl(String sbxx) {
		 // Deletes by a single key string; deleteSbFlzlByObj below deletes by the fields of a
		 // whole object instead.
		 sqlClient.delete("deleteSbFlzl",sbxx);
		return true;
	}

	@Override
	public boolean deleteSbFlzlByObj(Sb_flzl sb_flzl) {
		sqlClient.delete("deleteSbFlzlByObj",sb_flzl);
		return true;
	}

	@Override
	public boolean updateSbFlzlByLsh(Sb_flzl sb_flzl) {
		sqlClient.update("updateSbFlzlByLsh",sb_flzl);
		return true;
	}

	@Override
	public boolean updateSbFlzlWjmByLsh(Sb_flzl flzl) {
		sqlClient.update("updateSbFlzlWjmByLsh",flzl);
		return true;
	}



}
