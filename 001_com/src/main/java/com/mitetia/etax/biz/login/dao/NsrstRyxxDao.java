/*
 * Declares two NsrstRyxx lookups that take and return the same model type, plus a code-to-name
 * lookup on plain strings.
 */
package com.mitetia.etax.biz.login.dao;

import com.mitetia.etax.bizimpl.login.model.NsrstRyxx;

public interface NsrstRyxxDao {

	public NsrstRyxx queryNsrstRyxxByBeanClause(NsrstRyxx nsrstRyxx);

	public NsrstRyxx queryNsrstRyxx(NsrstRyxx nsrstRyxx);
	
	/**
	 * 根据证件类型代码查询其类型名称
	 */
	public String queryFrsfzjlxMcByZjlxDm(String frzjlxDm);
}
