/*
 * Declares two NSRST_FZJGXX queries: one returns a list looked up from a DJ_NSRJBXX, the other a
 * single record looked up from an NSRST_FZJGXX.
 */
package com.mitetia.etax.biz.qyxx.dao;

import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_FZJGXX;

import java.util.List;

public interface NsrqyFzjgxxDao {
	/**
	 * 纳税人table数据查询
	 * @param nsrqyjbxx
	 * @return List<NSRST_FZJGXX>集合
	 */
	public List<NSRST_FZJGXX> getNsrfzjgxx(DJ_NSRJBXX nsrqyjbxx);
	
	public NSRST_FZJGXX getByIdNsrfzjgxx(NSRST_FZJGXX nsrqyjbxx);
}
