/*
 * Declares one query that takes an NsrzhYwfl and returns a list of NsrzhYwfl records.
 */
package com.mitetia.etax.biz.login.dao;

import com.mitetia.etax.bizimpl.login.model.NsrzhYwfl;

import java.util.List;

public interface NsrzhYwflDao {
	
	public List<NsrzhYwfl> queryNsrzhYwflListByBeanClause(NsrzhYwfl nsrzhYwfl);
}
