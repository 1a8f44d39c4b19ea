package com.mitetia.etax.biz.qyxx.dao;

import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;

/**
 * Each getter fills a DJ_NSRJBXX with one group of the taxpayer's basic information; getNsrjbzgxx
 * is the exception and returns an int.
 */
public interface NsrqyJbxxDao {
	/**
	 * 纳税人基本信息查询
	 * @param nsrqyjbxx
	 * @return DJ_NSRJBXX
	 */
	public DJ_NSRJBXX getNsrjbxx(DJ_NSRJBXX nsrqyjbxx);
	/**
	 * 纳税人基本地址信息查询
	 * @param nsrqyjbxx
	 * @return DJ_NSRJBXX
	 */
	public DJ_NSRJBXX getNsrjbdzxx(DJ_NSRJBXX nsrqyjbxx);
	/**
	 * 纳税人基本代表人信息查询
	 * @param nsrqyjbxx
	 * @return DJ_NSRJBXX
	 */
	public DJ_NSRJBXX getNsrjbfrxx(DJ_NSRJBXX nsrqyjbxx);
	/**
	 * 纳税人基本主管机构信息查询
	 * @param nsrqyjbxx
	 * @return DJ_NSRJBXX
	 */
	public DJ_NSRJBXX getNsrjbzgjgxx(DJ_NSRJBXX nsrqyjbxx);
	/**
	 * 纳税人基本注会计所信息查询
	 * @param nsrqyjbxx
	 * @return DJ_NSRJBXX
	 */
	public DJ_NSRJBXX getNsrjbzhzhxx(DJ_NSRJBXX nsrqyjbxx);
	/**
	 * 纳税人基本开户银行信息查询
	 * @param nsrqyjbxx
	 * @return DJ_NSRJBXX
	 */
	public DJ_NSRJBXX getNsrjbjkzhxx(DJ_NSRJBXX nsrqyjbxx);
	/**
	 * 纳税人基本综管信息查询
	 * @param nsrqyjbxx
	 */
	public int getNsrjbzgxx(DJ_NSRJBXX nsrqyjbxx);
	/**
	 * 税务登记，自然人的数据不符合规则校验
	 * @param nsrqyjbxx
	 * @return DJ_NSRJBXX
	 */
	DJ_NSRJBXX querySzsRdxx(DJ_NSRJBXX nsrqyjbxx);
	/**
	 * 纳税人基本主税收机关信息查询
	 * @param nsrqyjbxx
	 * @return DJ_NSRJBXX
	 */
	public DJ_NSRJBXX getNsrjbzsjgxx(DJ_NSRJBXX nsrqyjbxx);
}
