/*
 * Exposes at the service layer the same single-record query as NsrstQyglryxxDao.
 */
package com.mitetia.etax.biz.login.service;

import com.mitetia.etax.bizimpl.login.model.NsrstQyglryxx;

public interface NsrstQyglryxxService {

	public NsrstQyglryxx queryNsrstQyglryxxByBeanClause(NsrstQyglryxx nsrstQyglryxx);

}
