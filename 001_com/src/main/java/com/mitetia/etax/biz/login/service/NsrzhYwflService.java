/*
 * Exposes at the service layer the same list query as NsrzhYwflDao.
 */
package com.mitetia.etax.biz.login.service;

import com.mitetia.etax.bizimpl.login.model.NsrzhYwfl;

import java.util.List;

public interface NsrzhYwflService {
	
	public List<NsrzhYwfl> queryNsrzhYwflListByBeanClause(NsrzhYwfl nsrzhYwfl);
}
