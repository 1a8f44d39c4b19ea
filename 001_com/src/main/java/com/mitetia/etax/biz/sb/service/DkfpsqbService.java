/*
 * Declares lookups for a form built from example VOs and codes: record lists in three variants,
 * one configuration record, cascading region lists, a default delivery address, and several
 * tax-office lists each picked by a code.
 */
package com.mitetia.etax.biz.sb.service;

import com.mitetia.etax.bizimpl.qyfp.model.WlpsDzxx;
import com.mitetia.etax.bizimpl.sb.model.DkfpdzbVO;
import com.mitetia.etax.bizimpl.sb.model.DkfpszpzVO;
import com.mitetia.etax.bizimpl.sb.model.SbfDmVO;
import com.mitetia.etax.bizimpl.sb.model.TyDmb;

import java.util.List;

public interface DkfpsqbService {
	
	/**
	 * Each of these three queries takes the same VO type as its filter and returns a list of that
	 * type.
	 */
	public List<DkfpszpzVO> queryDkfpszpzXqByCause(DkfpszpzVO vo);
	public List<DkfpszpzVO> queryDkfpszpzDsByCause(DkfpszpzVO vo);
	public List<DkfpszpzVO> queryDkfpszpzQsByCause(DkfpszpzVO vo);
	
	public DkfpdzbVO queryDkfppzByCause(DkfpdzbVO vo);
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
	//检索迁入税务所
	public List<TyDmb> queryDkxqswjg(String dm);
	//自动分配检索接收方所节点
	public List<TyDmb> queryDkswjgForFs(String dm);
	//分配所在分支所检索迁入所
	public List<TyDmb> queryDkswjgForSd(String dm);
}
