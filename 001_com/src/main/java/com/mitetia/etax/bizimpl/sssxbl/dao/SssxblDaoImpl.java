/*
 * Reads matter categories and function-module rows through named SQL map statements. Each method
 * passes its argument straight to the template and returns the list it gets back. The Map-based
 * variants let one call carry several named parameters, such as a parent code together with a list
 * of allowed codes.
 */
package com.mitetia.etax.bizimpl.sssxbl.dao;

import com.mitetia.etax.biz.sssxbl.dao.SssxblDao;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwfl;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;

import java.util.List;
import java.util.Map;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class SssxblDaoImpl extends SqlMapClientDaoSupport implements SssxblDao {
	/**
	 * Template taken from the inherited DAO support when the object is constructed; every
	 * statement in this class runs through it.
	 */
	private SqlMapClientTemplate sqlClient = getSqlMapClientTemplate();
	/**
	 * Private, so no other class can create this DAO with new.
	 */
	private SssxblDaoImpl() {
	}
	
	/* 
	 * @see com.mitetia.etax.biz.sssxbl.dao.SssxblDao#querySssxbl(com.mitetia.etax.bizimpl.login.model.NsrzhYwfl)
	 */
	public List<NsrzhYwfl> querySssxbl(NsrzhYwfl ywfl) {
		return sqlClient.queryForList("querySssxbl",ywfl);
	}

	/* 
	 * @see com.mitetia.etax.biz.sssxbl.dao.SssxblDao#querySssxblBySjflbm(java.lang.String)
	 */
	public List<NsrzhYwfl> querySssxblBySjflbm(String ywfl) {
		return sqlClient.queryForList("querySssxblBySjflbm",ywfl);	
	}

	/* 
	 * @see com.mitetia.etax.biz.sssxbl.dao.SssxblDao#queryNsrzhYwgnmkdyByFlbm(java.lang.String)
	 */
	public List<NsrzhYwgnmkdy> queryNsrzhYwgnmkdyByFlbm(String flbm) {
		return sqlClient.queryForList("queryNsrzhYwgnmkdyByFlbm", flbm);
	}

	public List<NsrzhYwfl> querySssxblBySjflbmByMap(Map<String, Object> map) {
		return sqlClient.queryForList("querySssxblBySjflbmByMap", map);
	}
	
	public List<NsrzhYwgnmkdy> queryNsrzhYwgnmkdyByFlbmByMap(Map<String, Object> map){
		return sqlClient.queryForList("queryNsrzhYwgnmkdyByFlbmByMap", map);
	}
}
