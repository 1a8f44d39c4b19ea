/*
 * Declares the service-level counterpart of QyfpDao with the same ten method signatures, so an
 * implementation can forward each call to the DAO or add logic around it.
 */
package com.mitetia.etax.biz.qyfp.service;

import com.mitetia.etax.bizimpl.qyfp.model.QyfpWbfpgnpzVO;
import com.mitetia.etax.bizimpl.qyfp.model.WlpsDzxx;

import java.util.List;

public interface QyfpService {
	public List<QyfpWbfpgnpzVO> queryQyfpWbfpgnpzxx();
	/**
	 * Returns a list for a path, while queryLyxmWbXtUrl also takes a path but returns a single
	 * QyfpWbfpgnpzVO.
	 */
	public List<QyfpWbfpgnpzVO> queryQyfpWbXtUrl(String path);
	public List<QyfpWbfpgnpzVO> queryWbXxcjgnpz();
	/**按路径查询外部系统地址配置*/
	public QyfpWbfpgnpzVO queryLyxmWbXtUrl(String path);
	/**查询物流配送的地址*/
	public List<WlpsDzxx> queryWlpsDzxx(WlpsDzxx wlpsDzxx);
	/**跟新信息*/
	public boolean updateWlpsDzxxByPrimaryKey(WlpsDzxx wlpsDzxx) ;
	/**添加物流地址信息*/
	public boolean addWlpsDzxx(WlpsDzxx wlpsDzxx) ;
	public boolean deleteWlpsDzxxByPrimaryKey(WlpsDzxx wlpsDzxx);
	/**跟新其他地址为非默认*/
	public boolean updateDefaultWlpsDzxx(WlpsDzxx wlpsDzxx);
	/**指定默认地址 */
	public boolean updateDefaultWlpsDzxxBydzlsh(WlpsDzxx wlpsDzxx);
}
