/*
 * Declares lookups for one form: transfer records matched against a filled-in example VO,
 * cascading region lists keyed by a parent code, a default delivery address, and tax-office lists,
 * each taking a single argument.
 */
package com.mitetia.etax.biz.sb.service;

import com.mitetia.etax.bizimpl.qyfp.model.WlpsDzxx;
import com.mitetia.etax.bizimpl.sb.model.JydkfpszpzVO;
import com.mitetia.etax.bizimpl.sb.model.SbfDmVO;
import com.mitetia.etax.bizimpl.sb.model.TyDmb;

import java.util.List;

public interface DkfpjysqbService {
	
	//根据查询条件发票转移单
	public List<JydkfpszpzVO> queryJydkfpszpzByKpxm(JydkfpszpzVO vo);
	//查询所有省份数据
	public List<SbfDmVO> queryAllSfData();
	//根据省份代码查询城市
	public List<SbfDmVO> queryCsDataBySfdm(String dm);
	//根据城市代码查询县区
	public List<SbfDmVO> queryXqDataByCsdm(String dm);
	//通过登记序号查询默认物流地址
	public WlpsDzxx queryMrWldzByDjxh(String djxh);
	//根据查询条件查询主管税务所
	public List<TyDmb> querySubswjg(String dm);
	//检索接收方税务所
	public List<TyDmb> queryDkswjg(String dm);
}
