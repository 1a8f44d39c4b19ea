/*
 * Declares one query that returns a single NSRST_ZJGXX, not a list, for a given DJ_NSRJBXX.
 */
package com.mitetia.etax.biz.qyxx.dao;

import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_ZJGXX;

public interface NsrqyZjgxxDao {
	/**
	 * 纳税人总机构信息查询
	 * @param nDJ_NSRJBXX
	 * @return NSRST_ZJGXX
	 */
	public NSRST_ZJGXX getNsrzjgxx(DJ_NSRJBXX nDJ_NSRJBXX);
}
