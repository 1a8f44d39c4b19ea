/*
 * Exposes at the service layer the same single-record query as NsrstZhzhxxDao.
 */
package com.mitetia.etax.biz.login.service;

import com.mitetia.etax.bizimpl.login.model.NsrstZhzhxx;

public interface NsrstZhzhxxService {
	public NsrstZhzhxx queryNsrstZhzhxxByBeanClause(NsrstZhzhxx nsrstZhzhxx);

}
