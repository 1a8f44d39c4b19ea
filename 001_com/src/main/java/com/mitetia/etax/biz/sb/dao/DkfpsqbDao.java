package com.mitetia.etax.biz.sb.dao;

import com.mitetia.etax.bizimpl.qyfp.model.WlpsDzxx;
import com.mitetia.etax.bizimpl.sb.model.DkfpdzbVO;
import com.mitetia.etax.bizimpl.sb.model.DkfpszpzVO;
import com.mitetia.etax.bizimpl.sb.model.SbfDmVO;
import com.mitetia.etax.bizimpl.sb.model.TyDmb;

import java.util.List;

/**
 * DAO for deduction invoice applications. The three ByCause queries take the same DkfpszpzVO and
 * return lists, so an empty list means no matching application.
 */
public interface DkfpsqbDao {
    /**
     * 根据提交参数查询符合条件的单子的详情内容 
     * @param vo
     * @return
     */
    List<DkfpszpzVO> queryDkfpszpzXqByCause(DkfpszpzVO vo);
    
    /**
     * 根据提交参数查询符合条件的单子的多少内容 
     * @param vo
     * @return
     */
    List<DkfpszpzVO> queryDkfpszpzDsByCause(DkfpszpzVO vo);
    
    /**
     * 根据提交参数查询符合条件的单子的取消内容 
     * @param vo
     * @return
     */
    List<DkfpszpzVO> queryDkfpszpzQsByCause(DkfpszpzVO vo);
    /**
	 * 根据提交原因代码进行对应查询
	 * @param vo
	 * @return
	 */
    DkfpdzbVO queryDkfppzByCause(DkfpdzbVO vo);
	/**
	 * Cascading region lookups: province list, then cities for an sfdm, then districts for a csdm.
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

	/**
	 * Another tax-office lookup by registration number. It returns a list that may hold several
	 * offices or none.
	 */
	List<TyDmb> queryDkxqswjg(String djxh);
	/**
	 * 根据登记序号查询企业登记抵扣在哪个税务机关
	 * @param djxh
	 * @return
	 */
	List<TyDmb> queryDkswjgForFs(String djxh);
	/**
	 * Companion to queryDkswjgForFs, taking the same registration number and returning the same
	 * list type.
	 */
	List<TyDmb> queryDkswjgForSd(String djxh);
}
