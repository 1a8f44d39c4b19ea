/*
 * Exposes at the service layer the same single-record query as TaxingDateDao.
 */
package com.mitetia.etax.biz.login.service;

import com.mitetia.etax.bizimpl.login.model.TaxingDate;

public interface TaxingDateService {

	public TaxingDate queryTaxingDateByBeanClause(TaxingDate taxingDate);

}
