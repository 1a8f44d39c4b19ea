/*
 * Declares a single query that takes an NsrstZhzhxx and returns one NsrstZhzhxx.
 */
package com.mitetia.etax.biz.login.dao;

import com.mitetia.etax.bizimpl.login.model.NsrstZhzhxx;

public interface NsrstZhzhxxDao {
	public NsrstZhzhxx queryNsrstZhzhxxByBeanClause(NsrstZhzhxx nsrstZhzhxx);

}
