/*
 * Declares one query that takes a DJ_NSRJBXX and returns a list of NSRST_TDZXX records.
 */
package com.mitetia.etax.biz.qyxx.dao;

import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_TDZXX;

import java.util.List;

public interface NsrqyDzxxDao {
	/**
	 * 纳税人table数据查询
	 * @param nsrqyjbxx
	 * @return List<NSRST_TDZXX>集合
	 */
	public List<NSRST_TDZXX> getNsrdzxx(DJ_NSRJBXX nsrqyjbxx);
}
