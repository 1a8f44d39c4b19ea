/*
 * Declares lookups for invoice records that match a JydkfpszpzVO, a chain of region codes, and a
 * delivery address and tax authority lists keyed by djxh.
 */
package com.mitetia.etax.biz.sb.dao;

import com.mitetia.etax.bizimpl.qyfp.model.WlpsDzxx;
import com.mitetia.etax.bizimpl.sb.model.JydkfpszpzVO;
import com.mitetia.etax.bizimpl.sb.model.SbfDmVO;
import com.mitetia.etax.bizimpl.sb.model.TyDmb;

import java.util.List;

public interface DkfpjysqbDao{
	/**
	 * 根据发票代码、发票号码，查询未开票的待抵扣进项税额普通发票信息
	 * @param jydkfpsqbvo
	 * @return
	 */
	List<JydkfpszpzVO> queryJydkfpszpzByKpxm(JydkfpszpzVO jydkfpsqbvo);
	/**
	 * The region lookups chain: queryAllSfData gives the top-level codes, a chosen sfdm feeds
	 * queryCsDataBySfdm, and its csdm feeds queryXqDataByCsdm.
	 */
	List<SbfDmVO> queryAllSfData();
	List<SbfDmVO> queryCsDataBySfdm(String sfdm);
	List<SbfDmVO> queryXqDataByCsdm(String csdm);

	/**
	 * 根据登记序号logicid查询企业最近送达地址
	 * @param djxh
	 * @return
	 */
	WlpsDzxx queryMrWldzByDjxh(String djxh);
	
	/**
	 * 根据登记序号查询企业登记在哪个税务机关
	 * @param djxh
	 * @return
	 */
	List<TyDmb> querySubswjg(String djxh);

	/**
	 * 根据登记序号查询企业登记抵扣在哪个税务机关
	 * @param djxh
	 * @return
	 */
	List<TyDmb> queryDkswjg(String djxh);

}
