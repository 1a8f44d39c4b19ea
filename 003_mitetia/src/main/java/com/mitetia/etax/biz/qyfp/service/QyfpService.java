/*
 * Declares the same QyfpWbfpgnpzVO lookups and WlpsDzxx writes as QyfpDao, with matching names and
 * parameter types, and each write returns a boolean.
 */
package com.mitetia.etax.biz.qyfp.service;

import com.mitetia.etax.bizimpl.qyfp.model.QyfpWbfpgnpzVO;
import com.mitetia.etax.bizimpl.qyfp.model.WlpsDzxx;

import java.util.List;

public interface QyfpService {
	/**
	 * 获取企业发票功能入口配置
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
	
	/**
	 * 查询urldb表的信息
	 * @param userSwjgzzjgDm
	 * @return
	 */
	List<QyfpWbfpgnpzVO> queryUrlFromDbByCode(String userSwjgzzjgDm);
	
	/**
	 * Unlike the list lookups, returns a single QyfpWbfpgnpzVO for one lyxm value.
	 */
	QyfpWbfpgnpzVO queryLyxmWbXtUrl(String lyxm);
	
	List<WlpsDzxx> queryWlpsDzxx(WlpsDzxx wlpsDzxxVO);
	
	boolean updateWlpsDzxxByPrimaryKey(WlpsDzxx wlpsDzxxVO);
	
	boolean addWlpsDzxx(WlpsDzxx wlpsDzxxVO);
	
	boolean deleteWlpsDzxxByPrimaryKey(WlpsDzxx wlpsDzxxVO);
	
	boolean updateDefaultWlpsDzxx(WlpsDzxx wlpsDzxxVO);
	
	/**
	 * A second default update; its name ties it to the dzlsh field rather than to the primary key.
	 */
	boolean updateDefaultWlpsDzxxBydzlsh(WlpsDzxx wlpsDzxxVO);
	
}
