/*
 * Declares a single query that takes an NsrstQyglryxx and returns one NsrstQyglryxx.
 */
package com.mitetia.etax.biz.login.dao;

import com.mitetia.etax.bizimpl.login.model.NsrstQyglryxx;

public interface NsrstQyglryxxDao {

	public NsrstQyglryxx queryNsrstQyglryxxByBeanClause(NsrstQyglryxx nsrstQyglryxx);

}
