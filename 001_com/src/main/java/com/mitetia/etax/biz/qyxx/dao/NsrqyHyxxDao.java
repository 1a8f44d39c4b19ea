/*
 * Declares one query that takes a DJ_NSRJBXX and returns a list of NSRST_HYXX records.
 */
package com.mitetia.etax.biz.qyxx.dao;

import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_HYXX;

import java.util.List;

public interface NsrqyHyxxDao {
	/**
	 * 纳税人table数据查询
	 * @param nsrqyjbxx
	 * @return List<NSRST_HYXX>集合
	 */
	public List<NSRST_HYXX> getNsrhyxx(DJ_NSRJBXX nsrqyjbxx);
}
