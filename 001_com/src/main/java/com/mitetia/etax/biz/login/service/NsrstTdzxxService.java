/*
 * Exposes at the service layer the same single-record query as NsrstTdzxxDao.
 */
package com.mitetia.etax.biz.login.service;

import com.mitetia.etax.bizimpl.login.model.NsrstTdzxx;

public interface NsrstTdzxxService {

	public NsrstTdzxx queryNsrstTdzxxByBeanClause(NsrstTdzxx nsrstTdzxx);

}
