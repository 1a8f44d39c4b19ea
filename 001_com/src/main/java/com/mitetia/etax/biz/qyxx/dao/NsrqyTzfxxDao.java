/*
 * Declares two queries that both take a DJ_NSRJBXX and return lists of NSRST_TZFXX records.
 */
package com.mitetia.etax.biz.qyxx.dao;

import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_TZFXX;

import java.util.List;

public interface NsrqyTzfxxDao {
	/**
	 * 纳税人投资方信息查询
	 * @param nsrqyjbxx
	 * @return List<NSRST_TZFXX>集合
	 */
	public List<NSRST_TZFXX> getNsrtzfxx(DJ_NSRJBXX nsrqyjbxx);

	/**
	 * Has the same parameter and return types as getNsrtzfxx.
	 */
	public List<NSRST_TZFXX> getNsrtzfxx2(DJ_NSRJBXX nsrTzfxxVO);
}
