/*
 * Exposes the same three function-module queries as NsrzhYwgnmkdyDao: one by yhbh, one by glbm,
 * and one that returns all.
 */
package com.mitetia.etax.biz.login.service;

import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;

import java.util.List;

public interface NsrzhYwgnmkdyService {

	public List<NsrzhYwgnmkdy> queryNsrzhYwgnListByYhbh(String yhbh);
	public NsrzhYwgnmkdy queryNsrzhYwgnmkdyByGlbm(String glbm);
	public List<NsrzhYwgnmkdy> queryAllYwgnList();
}
