/*
 * Declares lookups of QyfpWbfpgnpzVO configuration, some filtered by a String code. It also
 * declares query, update, add and delete operations on WlpsDzxx records, each write returning a
 * boolean.
 */
package com.mitetia.etax.biz.qyfp.dao;

import com.mitetia.etax.bizimpl.qyfp.model.QyfpWbfpgnpzVO;
import com.mitetia.etax.bizimpl.qyfp.model.WlpsDzxx;

import java.util.List;

public interface QyfpDao {
	/**
	 * 查询地方配置的入口接口信息
	 * @return
	 */
	List<QyfpWbfpgnpzVO> queryQyfpWbfpgnpzxx();
	
	/**
	 * 查询接口url信息
	 * @return
	 */
	List<QyfpWbfpgnpzVO> queryQyfpWbXtUrl(String userSwjgzzjgDm);
	
	/**
	 * 获取信息采集功能配置
	 */
	List<QyfpWbfpgnpzVO> queryWbXxcjgnpz();
	
	List<WlpsDzxx> queryWlpsDzxx(WlpsDzxx wlpsDzxx);
	
	/**
	 * Writes report only a boolean, not a row count.
	 */
	boolean updateWlpsDzxxByPrimaryKey(WlpsDzxx wlpsDzxxVO);
	
	boolean addWlpsDzxx(WlpsDzxx wlpsDzxx);
	
	boolean deleteWlpsDzxxByPrimaryKey(WlpsDzxx wlpsDzxx);
	
	boolean updateDefaultWlpsDzxx(WlpsDzxx wlpsDzxx);
	
	/**
	 * 查询企业发票模块的接口信息
	 * @param lyxm
	 * @return
	 */
	QyfpWbfpgnpzVO queryLyxmWbXtUrl(String lyxm);
	
	boolean updateDefaultWlpsDzxxBydzlsh(WlpsDzxx wlpsDzxx);
	
	List<QyfpWbfpgnpzVO> queryUrlFromDbByCode(String userSwjgzzjgDm); 
}
