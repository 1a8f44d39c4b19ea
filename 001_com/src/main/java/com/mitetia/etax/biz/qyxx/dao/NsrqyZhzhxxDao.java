package com.mitetia.etax.biz.qyxx.dao;

import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_ZHZHXX;

import java.util.List;

/**
 * Offers a lookup by taxpayer, a lookup by record key, and a lookup by djxh.
 */
public interface NsrqyZhzhxxDao {
	
	/**
	 * 纳税人注册资本查询
	 * @param djNsrjbxx
	 * @return List<NSRST_ZHZHXX>集合
	 */
	public List<NSRST_ZHZHXX> getNsrzhzhxx(DJ_NSRJBXX djNsrjbxx);
	
	/**
	 * 纳税人注册资本查询
	 * @param nsrzhzhxx
	 * @return NSRST_ZHZHXX
	 */
	public NSRST_ZHZHXX getByIdNsrzhzhxx(NSRST_ZHZHXX nsrzhzhxx);
	
	/**
	 * 纳税人注册资本查询
	 * @param djNsrjbxx
	 * @return List<NSRST_ZHZHXX>集合
	 */
	public List<NSRST_ZHZHXX> getNsrzhzhxxByDjxh(DJ_NSRJBXX djNsrjbxx);
	
}
