/*
 * Declares the service contract for querying and updating Pzxx and Pzzlxx records, along with
 * several lookups that each take one String or a String map and return a single String, plus list
 * queries for TyDmb and Pzsc.
 */
package com.mitetia.etax.biz.pzmanage.service;

import com.mitetia.etax.bizimpl.pzmanage.model.Pzxx;
import com.mitetia.etax.bizimpl.pzmanage.model.Pzzlxx;
import com.mitetia.etax.bizimpl.sb.model.TyDmb;
import com.mitetia.etp.gui.pzsc.Pzsc;

import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 
 * 凭证管理 接口
 * 
 * 
 */
public interface PzManageService {

	/**
	 * Takes a Pzxx filter and start and end dates passed as plain strings, and returns a list of
	 * matching Pzxx.
	 */
	List<Pzxx> queryPzxx(Pzxx pzxx, String startDate, String endDate);

	/**
	 * 凭证管理专用查询方法
	 * 
	 * @param pzxx
	 * @param jdl
	 * @return
	 */
	List<Pzzlxx> queryPzzlxx(Pzxx pzxx, String jdl);

	Vector<Object> querySxByFlbm(String flbm);

	/**
	 * Takes a Pzzlxx and a separate jylsh string, and returns no status or row count to the
	 * caller.
	 */
	void doUpdatePzxx(Pzzlxx pzxx, String jylsh);

	Pzxx queryWsPzzlxxByBeanClause(Pzxx pzxx);

	String querySqtjrBySssquuid(String sssquuid);

	String querySwjgmcByDm(String swjgzzjgdm);

	String queryGnmcByBm(String spfljc);

	String queryXmmcByDm(String lx_dm);

	String queryPmmcByDm(Map<String, String> paraMap);

	String querySBPmmcByDm(Map<String, String> paraMap);

	String queryZclxmcByDm(String zclxDm);

	String queryGsSdxmzmmc(Map<String, String> paraMap);

	String querySfzjlbmcByDm(String sfzjlxDm);

	Map<String, String> queryCwbblxba(String pzzldm);

	/**
	 * Like updateJdljByLsh, it takes a String-to-String map and returns nothing.
	 */
	void updatePzwjmByLsh(Map<String, String> paraMap);
	
	void updateJdljByLsh(Map<String, String> paraMap);

	List<Pzsc> queryWscpzByDjxh(Map<String, String> paraMap);

	/**
	 * 查询国税版配置信息表TY_DMB中的国税版税目
	 * @return 国税版税目列表
	 */
	List<TyDmb> getGsPmList();
	
	/**
	 * 查询国税版配置信息表TY_DMB中的国税税目子目数据
	 * @return 国税版税目子目列表
	 */
	List<TyDmb> getGsPmZmList(String ssmlDm);
	
	/**
	 * 获取申报资料列表
	 * @param pzxx
	 * @return
	 */
	List<Pzzlxx> querySbPzzlxxByBeanClause(Pzxx pzxx);

	/**
	 * 获取财务报表资料列表
	 * @param pzxx
	 * @return
	 */
	List<Pzzlxx> queryCwbbSbPzzlxxByBeanClause(Pzxx pzxx);
}
