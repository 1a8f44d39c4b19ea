package com.mitetia.etax.biz.qyxx.dao;

import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_SFZRDHZXXB;

import java.util.List;

/**
 * One lookup goes by taxpayer and the other by the key on an identity record; both return lists.
 */
public interface NsrqySfrdxxDao {
	/**
	 * 纳税人身份认定信息查询
	 * @param djNsrjbxx
	 * @return List<NSRST_SFZRDHZXXB>集合
	 */
	public List<NSRST_SFZRDHZXXB> getNsrsfrdxx(DJ_NSRJBXX djNsrjbxx);
	
	/**
	 * 纳税人身份认定信息查询
	 * @param nsrsfrdxx
	 * @return List<NSRST_SFZRDHZXXB>集合
	 */
	public List<NSRST_SFZRDHZXXB> getNsrsByIdfrdxx(NSRST_SFZRDHZXXB nsrsfrdxx);
}
