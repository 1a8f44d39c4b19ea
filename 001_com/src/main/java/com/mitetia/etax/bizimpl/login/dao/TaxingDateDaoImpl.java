/*
 * Reads one TaxingDate record with the iBATIS statement queryTaxingDateByBeanClause, passing the
 * given bean as parameter and returning null when no row matches.
 */
package com.mitetia.etax.bizimpl.login.dao;

import com.mitetia.etax.biz.login.dao.TaxingDateDao;
import com.mitetia.etax.bizimpl.login.model.TaxingDate;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class TaxingDateDaoImpl extends SqlMapClientDaoSupport implements TaxingDateDao {
	private SqlMapClientTemplate sqlClient = getSqlMapClientTemplate();
	
	/**
	 * Private, so only reflection or the class itself can create instances.
	 */
	private TaxingDateDaoImpl() {
		
	}
	
	@Override
	public TaxingDate queryTaxingDateByBeanClause(TaxingDate taxingDate) {
		return (TaxingDate) sqlClient.queryForObject("queryTaxingDateByBeanClause", taxingDate);
	}
	
}
