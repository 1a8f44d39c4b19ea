/*
 * Exposes at the service layer the same three methods as NsrstRyxxDao: two NsrstRyxx lookups and a
 * code-to-name string lookup.
 */
package com.mitetia.etax.biz.login.service;

import com.mitetia.etax.bizimpl.login.model.NsrstRyxx;

public interface NsrstRyxxService {

	public NsrstRyxx queryNsrstRyxxByBeanClause(NsrstRyxx nsrstRyxx);
	
	
	
	public NsrstRyxx queryNsrstRyxx(NsrstRyxx nsrstRyxx);
	
	/**
	 * 根据证件类型代码查询其类型名称
	 */
	public String queryFrsfzjlxMcByZjlxDm(String frzjlxDm);
}
