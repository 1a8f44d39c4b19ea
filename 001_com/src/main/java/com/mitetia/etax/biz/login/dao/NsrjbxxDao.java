/*
 * Declares two lookups that each take a model object as the query input and return a single
 * Nsrjbxx or SjtbMxb result.
 */
package com.mitetia.etax.biz.login.dao;

import com.mitetia.etax.bizimpl.login.model.Nsrjbxx;
import com.mitetia.etax.bizimpl.sjtb.model.SjtbMxb;

public interface NsrjbxxDao {

	/**
	 * 根据条件查询纳税人基本信息
	 */
	public Nsrjbxx queryNsrjbxxByBeanClause(Nsrjbxx nsrjbxx);

	/**
	 * 根据用户信息获取申报数据
	 */
	public SjtbMxb querySjtbMxbByYhxx(SjtbMxb sjtbMxb);

}
