/*
 * Service-layer counterpart with the same two methods and signatures as NsrjbxxDao, each returning
 * one Nsrjbxx or SjtbMxb.
 */
package com.mitetia.etax.biz.login.service;

import com.mitetia.etax.bizimpl.login.model.Nsrjbxx;
import com.mitetia.etax.bizimpl.sjtb.model.SjtbMxb;

public interface NsrjbxxService {

	/**
	 * 根据条件查询纳税人基本信息
	 */
	public Nsrjbxx queryNsrjbxxByBeanClause(Nsrjbxx nsrjbxx);

	/**
	 * 根据用户信息获取申报数据
	 */
	public SjtbMxb querySjtbMxbByYhxx(SjtbMxb sjtbMxb);

}
