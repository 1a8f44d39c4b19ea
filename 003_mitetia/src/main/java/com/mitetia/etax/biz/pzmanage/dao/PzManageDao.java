/*
 * Declares the data operations for Pzxx and Pzzlxx records. List queries take a Pzxx bean as their
 * filter and come in Sb and Ws forms. Code lookups each return one String name. Writes are keyed
 * by a Pzzlxx bean or a String map.
 */
package com.mitetia.etax.biz.pzmanage.dao;

import com.mitetia.etax.bizimpl.pzmanage.model.Pzxx;
import com.mitetia.etax.bizimpl.pzmanage.model.Pzzlxx;
import com.mitetia.etax.bizimpl.pzmanage.model.Sbzspm;
import com.mitetia.etax.bizimpl.sb.model.TyDmb;
import com.mitetia.etp.gui.model.LabelValueBean;
import com.mitetia.etp.gui.pzsc.Pzsc;

import java.util.List;
import java.util.Map;

public interface PzManageDao {
	/**
	 * The Sb and Ws queries share one Pzxx filter bean, so the caller chooses the source by
	 * picking the method, not by setting a field on the bean.
	 */
	public List<Pzxx> querySbPzxxByBeanClause(Pzxx pzxx);
	public List<Pzxx> queryWsPzxxByBeanClause(Pzxx pzxx);
	List<Pzzlxx> querySbPzzlxxByBeanClause(Pzxx pzxx);
	/**
	 * 查询后台接口生成的PZZLXX表信息
	 */
	public List<Pzzlxx> queryCwbbSbPzzlxxByBeanClause(Pzxx pzxx);
	List<Pzzlxx> queryWsPzzlxxByBeanClause(Pzxx pzxx);
	List<LabelValueBean> querySxByFlbm(String flbm);
	/**
	 * Unlike querySxByFlbm, the Ws form takes an untyped Map, so the keys it needs are not fixed
	 * by the signature.
	 */
	public List<LabelValueBean> queryWsSxByFlbm(Map map);
	public List<LabelValueBean> queryYhSxByFlbm();
	
	/**
	 * Returns an int, while updatePzwjmByLsh and updateJdljByLsh return void and give the caller
	 * no result.
	 */
	public int updateWsPzWjxx(Pzzlxx pzzlxx);
	
	public int updateSbPzWjxx(Pzzlxx pzzlxx);
	
	public String querySqtjrBySssquuid(String ssqqqUuid);

	public String querySwjgmcByDm(String swjgzzjgdm);

	public String queryGnmcByBm(String sxdm);
	
	/**
	 * 查询省市局税种序号对应名称
	 * @param xmDm
	 * @return
	 */
	public String queryXmmcByDm(String xmDm);
	
	/**
	 * 查询省市局税目名称
	 * @param map
	 * @return
	 */
	public String queryPmmcByDm(Map<String, String> map);
	
	/**
	 * 查询省市局税目名称(申报表对应)
	 * @param map
	 * @return
	 */
	public String querySBPmmcByDm(Map<String, String> map);
	
	/**
	 * 查询国税申报商品明细表
	 * @param dm
	 * @return
	 */
	public List<Sbzspm> querySBPmmcbByDm(String dm);
	
	/**
	 * 查询证券类型名称
	 * @param dm
	 * @return
	 */
	public String queryZclxmcByDm(String dm);
	
	/**
	 * 查询所得税项目子目名称(国税)
	 * @param map
	 * @return
	 */
	public String queryGsSdxmzmmc(Map<String, String> map);
	
	public String querySfzjlbmcByDm(String sfzjlb);
	
	public Map<String, String> queryCwbblxba(String filetype);
	
	public void updatePzwjmByLsh(Map<String, String> pzxx);
	
	public void updateJdljByLsh(Map<String, String> pzxx);

	public List<Pzsc> queryWscpzByDjxh(Map<String, String> map);
	/**
	 * 获取国税申报`所得税项目子目`
	 * @return
	 */
	public List<TyDmb> getGsPmList();
	/**
	 * 获取国税申报`所得税项目子目`子码
	 * @return
	 */
	public List<TyDmb> getGsPmZmList(String zmdm);
}
