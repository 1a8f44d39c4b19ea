/*
 * Declares a single query that takes an NsrstHyxx and returns one NsrstHyxx.
 */
package com.mitetia.etax.biz.login.dao;

import com.mitetia.etax.bizimpl.login.model.NsrstHyxx;

public interface NsrstHyxxDao {

	public NsrstHyxx queryNsrstHyxxByBeanClause(NsrstHyxx nsrstHyxx);

}
