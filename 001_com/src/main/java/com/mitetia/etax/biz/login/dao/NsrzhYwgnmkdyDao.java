/*
 * Declares function-module lookups on NsrzhYwgnmkdy: a list keyed by yhbh, one record keyed by
 * glbm, and the full unfiltered list.
 */
package com.mitetia.etax.biz.login.dao;

import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;

import java.util.List;

public interface NsrzhYwgnmkdyDao {

	/**
	 * 根据用户编号查询有权限的功能
	 */
	public List<NsrzhYwgnmkdy> queryNsrzhYwgnListByYhbh(String yhbh);
	public NsrzhYwgnmkdy queryNsrzhYwgnmkdyByGlbm(String glbm);
	public List<NsrzhYwgnmkdy> queryAllYwgnList();
}
