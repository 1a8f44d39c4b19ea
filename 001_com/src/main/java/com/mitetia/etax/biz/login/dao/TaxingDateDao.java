/*
 * Declares a single query that takes a TaxingDate and returns one TaxingDate.
 */
package com.mitetia.etax.biz.login.dao;

import com.mitetia.etax.bizimpl.login.model.TaxingDate;

public interface TaxingDateDao {

	public TaxingDate queryTaxingDateByBeanClause(TaxingDate taxingDate);

}
