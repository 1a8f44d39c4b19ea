/*
 * Declares data access for QyfpWbfpgnpzVO configuration lookups and for WlpsDzxx address records,
 * with query, add, update, delete and default-marking operations.
 */
package com.mitetia.etax.biz.qyfp.dao;

import com.mitetia.etax.bizimpl.qyfp.model.QyfpWbfpgnpzVO;
import com.mitetia.etax.bizimpl.qyfp.model.WlpsDzxx;

import java.util.List;

public interface QyfpDao {
	public List<QyfpWbfpgnpzVO> queryQyfpWbfpgnpzxx();
	public List<QyfpWbfpgnpzVO> queryQyfpWbXtUrl(String path);
	public List<QyfpWbfpgnpzVO> queryWbXxcjgnpz();
	/**查询物流配送的地址*/
	public List<WlpsDzxx> queryWlpsDzxx(WlpsDzxx wlpsDzxx);
	/**跟新信息*/
	public boolean updateWlpsDzxxByPrimaryKey(WlpsDzxx wlpsDzxx) ;
	/**添加物流地址信息*/
	public boolean addWlpsDzxx(WlpsDzxx wlpsDzxx) ;
	/**
	 * Like every other method here that takes a WlpsDzxx, except queryWlpsDzxx, it returns a
	 * boolean rather than a count.
	 */
	public boolean deleteWlpsDzxxByPrimaryKey(WlpsDzxx wlpsDzxx);
	/**跟新其他地址为非默认*/
	public boolean updateDefaultWlpsDzxx(WlpsDzxx wlpsDzxx);
	/**按路径查询外部系统地址配置*/
	public QyfpWbfpgnpzVO queryLyxmWbXtUrl(String path);
	/**指定默认地址 */
	public boolean updateDefaultWlpsDzxxBydzlsh(WlpsDzxx wlpsDzxx);
	
}
