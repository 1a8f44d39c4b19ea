/*
 * Declares one query that takes a DJ_NSRJBXX and returns a list of NSRST_ZFZCZBXX records.
 */
package com.mitetia.etax.biz.qyxx.dao;

import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_ZFZCZBXX;

import java.util.List;

public interface NsrqyZczbxxDao {
	/**
	 * 纳税人注册资本查询
	 * @param djNsrjbxx
	 * @return List<NSRST_ZFZCZBXX>集合
	 */
	public List<NSRST_ZFZCZBXX> getNsrzczbxx(DJ_NSRJBXX djNsrjbxx);
}
