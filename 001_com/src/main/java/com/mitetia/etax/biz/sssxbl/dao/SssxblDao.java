/*
 * Declares queries that return lists of NsrzhYwfl or NsrzhYwgnmkdy records. Each code-based lookup
 * has a variant taking a Map of conditions, and querySssxbl takes an NsrzhYwfl as its condition.
 */
package com.mitetia.etax.biz.sssxbl.dao;

import com.mitetia.etax.bizimpl.login.model.NsrzhYwfl;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;

import java.util.List;
import java.util.Map;

public interface SssxblDao {
	public List<NsrzhYwfl> querySssxbl(NsrzhYwfl condition);

	public List<NsrzhYwfl> querySssxblBySjflbm(String sjflbm);
	
	public List<NsrzhYwgnmkdy> queryNsrzhYwgnmkdyByFlbm(String flbm);
	
	public List<NsrzhYwfl> querySssxblBySjflbmByMap(Map<String,Object> condition);
	
	
	public List<NsrzhYwgnmkdy> queryNsrzhYwgnmkdyByFlbmByMap(Map<String,Object> condition);
	
	
	
}
