package com.mitetia.etax.biz.sbzfandbsb.dao;

import java.util.Map;

/**
 * Filing void and late filing checks; the count methods return more than 0 when the state holds
 * and 0 otherwise, and the update methods return affected row counts.
 */
public interface SbzfAndBsbDao {
	
	/**
	 * 根据申报流水号查找纳税申报流水号
	 * @param sssqlsh
	 * @return 纳税申报流水号
	 */
	public String queryZgsbxhBySssqlsh(String sssqlsh);
	
	/**
	 * 根据申报流水号查询是否已申报,或是已作废
	 * @param sssqlsh
	 * @return >0已申报
	 */
	public int queryIsSbzfBySssqlsh(String sssqlsh);
	
	/**
	 * 根据申报流水号，查询否已补申报,或是已作废
	 * @return >0已补申报
	 */
	public int queryIsBsbBySssqlsh(String sssqlsh);
	
	/**
	 * 根据纳税申报流水号查找申报流水号
	 * @param zgsbxh
	 * @return 申报流水号
	 */
	public String querySssqlshByZgsbxh(String zgsbxh);
	
	/**
	 * 更新申报状态表状态为已作废
	 * @param sssqlsh
	 * @return 更新成功更数
	 */
	public int updateSbztBySssqlsh(String sssqlsh);
	
	/**
	 * 更新申报状态表状态代码
	 * @param sbztmap
	 * @return
	 */
	public int updateSbztZtdmBySssqlsh(Map<String, String> sbztmap);
	
	/**
	 * 更新申报状态表状态代码--网塘代码
	 * @param sbztmap
	 */
	public int updateWtdzSbztZtdmBySssqlsh(Map<String, String> sbztmap);
}
