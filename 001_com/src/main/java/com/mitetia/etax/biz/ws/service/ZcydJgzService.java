/*
 * Declares one lookup that returns a single ZcydJgz for a String parameter.
 */
package com.mitetia.etax.biz.ws.service;

import com.mitetia.etax.bizimpl.ws.model.ZcydJgz;

public interface ZcydJgzService {
	/**
	 * 根据日期查询分环节申报期限
	 * @param parameter
	 * @return
	 */
	public ZcydJgz queryZcgzByClause(String parameter);
}
