/*
 * Exposes at the service layer the same list query as NsrstGljgxxDao.
 */
package com.mitetia.etax.biz.login.service;

import com.mitetia.etax.bizimpl.login.model.NsrstGljgxx;

import java.util.List;

public interface NsrstGljgxxService {

	public List<NsrstGljgxx> queryNsrstGljgxxByBeanClause(NsrstGljgxx nsrstGljgxx);

}
