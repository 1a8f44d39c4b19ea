package com.mitetia.etax.biz.pzmanage.service;

import com.mitetia.etax.bizimpl.pzmanage.model.Pzxx;
import com.mitetia.etax.bizimpl.pzmanage.model.Pzzlxx;
import com.mitetia.etax.bizimpl.pzmanage.model.Sbzspm;
import com.mitetia.etax.bizimpl.sb.model.TyDmb;
import com.mitetia.etp.gui.pzsc.Pzsc;

import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Service over PzManageDao; most lookups pass straight through to the same-named DAO method.
 */
public interface PzManageService {
	/**
	 * 查询凭证信息
	 * @return
	 */
	List<Pzxx> queryPzxx(Pzxx pzxx, String userSwjgzzjgDm,String pzxh);
	/**
	 * 查询凭证
	 * @param pzxx  查询条件
	 * @param isWs  是否为稳时电子凭证
	 * @return
	 */
	List<Pzzlxx> queryPzzlxx(Pzxx pzxx, String isWs);
	/**
	 * 按凭证类型查询对应申报项
	 * @param flbm
	 * @return
	 */
	public Vector<Object> querySxByFlbm(String flbm);
	/**
	 * 更新凭证信息
	 * @param pzzlxx
	 */
	void doUpdatePzxx(Pzzlxx pzzlxx, String flag);
	
	/**
	 * 查询凭证
	 * @param pzxx  查询条件
	 * @return
	 */
	public Pzxx queryWsPzzlxxByBeanClause(Pzxx pzxx);
	
	/**
	 * The parameter name is spelled ssqqqUuid while the method says Sssquuid; both refer to the
	 * same key.
	 */
	public String querySqtjrBySssquuid(String ssqqqUuid);
	/**
	 * 查询申请税务机关信息
	 * @param swjgzzjgDm
	 * @return
	 */
	public String querySwjgmcByDm(String swjgzzjgDm);
	
	/**
	 * 查询事项功能名称
	 * @param sxdm
	 * @return
	 */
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
	
	/**
	 * Returns the name for the given sfzjlb code.
	 */
	public String querySfzjlbmcByDm(String sfzjlb);
	
	/**
	 * Returns a single row as a column-to-value map for the given filetype.
	 */
	public Map<String, String> queryCwbblxba(String filetype);
	
	public void updatePzwjmByLsh(Map<String, String> pzxx);
	
	public void updateJdljByLsh(Map<String, String> pzxx);

	/**
	 * Same map contract as the DAO method of the same name.
	 */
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

	/**
	 * Sb counterpart of the Ws query above; kept separate because the two read different tables.
	 */
	List<Pzzlxx> querySbPzzlxxByBeanClause(Pzxx pzxx);
	/**
	 * 查询后台接口生成的PZZLXX表信息
	 */
	public List<Pzzlxx> queryCwbbSbPzzlxxByBeanClause(Pzxx pzxx);
}
