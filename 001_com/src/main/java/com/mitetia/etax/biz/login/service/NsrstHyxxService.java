/*
 * Exposes at the service layer the same single-record query as NsrstHyxxDao.
 */
package com.mitetia.etax.biz.login.service;

import com.mitetia.etax.bizimpl.login.model.NsrstHyxx;

public interface NsrstHyxxService {

	public NsrstHyxx queryNsrstHyxxByBeanClause(NsrstHyxx nsrstHyxx);

}
