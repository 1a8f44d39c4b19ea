/*
 * Declares a single query that takes an NsrstTdzxx and returns one NsrstTdzxx.
 */
package com.mitetia.etax.biz.login.dao;

import com.mitetia.etax.bizimpl.login.model.NsrstTdzxx;

public interface NsrstTdzxxDao {

	public NsrstTdzxx queryNsrstTdzxxByBeanClause(NsrstTdzxx nsrstTdzxx);

}
