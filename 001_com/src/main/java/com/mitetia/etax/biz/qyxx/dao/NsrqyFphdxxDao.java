/*
 * Declares one query that takes a DJ_NSRJBXX and returns a list of NSRST_FPFZHDXX records.
 */
package com.mitetia.etax.biz.qyxx.dao;

import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_FPFZHDXX;

import java.util.List;

public interface NsrqyFphdxxDao {
	/**
	 * 纳税人table数据查询
	 * @param nsrqyjbxx
	 * @return List<NSRST_FPFZHDXX>集合
	 */
	public List<NSRST_FPFZHDXX> getNsrfpxx(DJ_NSRJBXX nsrqyjbxx);
}
