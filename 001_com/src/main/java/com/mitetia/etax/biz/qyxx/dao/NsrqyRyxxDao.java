/*
 * Declares one query that returns a single NSRST_RYXX, not a list, for a given DJ_NSRJBXX.
 */
package com.mitetia.etax.biz.qyxx.dao;

import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_RYXX;

public interface NsrqyRyxxDao {
	/**
	 * 纳税人法定代表人信息查询
	 * @param djNsrjbxx
	 * @return NSRST_RYXX
	 */
	public NSRST_RYXX getFrdbxx(DJ_NSRJBXX djNsrjbxx);
}
