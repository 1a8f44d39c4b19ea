/*
 * Maps each certificate-management data call one-to-one onto an iBatis statement whose id equals
 * the method name, passing the argument unchanged as the statement parameter. List methods return
 * queryForList results typed to the element class, name lookups cast queryForObject to String or
 * Map, and updates return or discard the affected-row count. It holds no state beyond the template
 * taken from the Spring support base class; SQL, result mapping and parameter keys live in the
 * statement definitions.
 */
package com.mitetia.etax.bizimpl.pzmanage.dao;

import com.mitetia.etax.biz.pzmanage.dao.PzManageDao;
import com.mitetia.etax.bizimpl.pzmanage.model.Pzxx;
import com.mitetia.etax.bizimpl.pzmanage.model.Pzzlxx;
import com.mitetia.etax.bizimpl.pzmanage.model.Sbzspm;
import com.mitetia.etax.bizimpl.sb.model.TyDmb;
import com.mitetia.etp.gui.model.LabelValueBean;
import com.mitetia.etp.gui.pzsc.Pzsc;

import java.util.List;
import java.util.Map;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class PzManageDaoImpl extends SqlMapClientDaoSupport implements
		PzManageDao {
	
	/**
	 * Read once at construction; every method below goes through this reference rather than
	 * calling the getter again.
	 */
	private SqlMapClientTemplate sqlClient = this.getSqlMapClientTemplate();

	/**
	 * 私有构造方法
	 */
	private PzManageDaoImpl() {
	}
	
	/**
	 * 根据给定的纳税人识别号查询社保凭证信息
	 * @param pzxx
	 */
	@Override
	public List<Pzxx> querySbPzxxByBeanClause(Pzxx pzxx){
		// Unchecked cast: the element type depends on the statement's result mapping, not on the
		// compiler.
		return (List<Pzxx>)sqlClient.queryForList("querySbPzxxByBeanClause", pzxx);
	}
	
	/**
	 * 根据给定的纳税人识别号查询文书凭证信息
	 * @param pzxx
	 */
	@Override
	public List<Pzxx> queryWsPzxxByBeanClause(Pzxx pzxx){
		return (List<Pzxx>)sqlClient.queryForList("queryWsPzxxByBeanClause", pzxx);
	}
	
	/**
	 * 根据给定的纳税人识别号查询社保凭证正本信息
	 * @param pzxx
	 */
	@Override
	public List<Pzzlxx> querySbPzzlxxByBeanClause(Pzxx pzxx){
		return (List<Pzzlxx>)sqlClient.queryForList("querySbPzzlxxByBeanClause", pzxx);
	}
	
	/**
	 * 根据给定的纳税人识别号查询财务报表凭证正本信息
	 * @param pzxx
	 */
	@Override
	public List<Pzzlxx> queryCwbbSbPzzlxxByBeanClause(Pzxx pzxx){
		return (List<Pzzlxx>)sqlClient.queryForList("queryCwbbSbPzzlxxByBeanClause", pzxx);
	}
	
	/**
	 * 根据给定的纳税人识别号查询文书凭证资料信息
	 * @param pzxx
	 */
	@Override
	public List<Pzzlxx> queryWsPzzlxxByBeanClause(Pzxx pzxx){
		return (List<Pzzlxx>) sqlClient.queryForList("queryWsPzzlxxByBeanClause", pzxx);
	}
	
	/**
	 * 根据税种税目标注查询税目字段
	 */
	@Override
	public List<LabelValueBean> querySxByFlbm(String flbm){
		// Returns the raw list typed as LabelValueBean without a cast, relying on the statement
		// mapping rows to that class.
		return sqlClient.queryForList("querySxByFlbm", flbm);
	}
	
	/**
	 * 根据税种税目标注查询税目字段
	 */
	@Override
	public List<LabelValueBean> queryWsSxByFlbm(Map map){
		return sqlClient.queryForList("queryWsSxByFlbm", map);
	}
	
	/**
	 * 根据税种税目标注查询税目字段
	 */
	@Override
	public List<LabelValueBean> queryYhSxByFlbm(){
		// Uses the parameterless overload, so the statement takes no input.
		return sqlClient.queryForList("queryYhSxByFlbm");
	}
	
	/**
	 * 更新社保凭证附件信息
	 */
	@Override
	public int updateSbPzWjxx(Pzzlxx zlxx){
		// Returns the number of rows the update affected; 0 means nothing matched.
		return sqlClient.update("updateSbPzWjxx", zlxx);
	}
	
	/**
	 * 更新文书情况附件信息
	 */
	@Override
	public int updateWsPzWjxx(Pzzlxx zlxx){
		return sqlClient.update("updateWsPzWjxx", zlxx);
	}
	
	/**
	 * 根据申请流水查询申请提交人
	 */
	@Override
	public String querySqtjrBySssquuid(String sssquuid){
		// Null when no row matches, since queryForObject yields null on an empty result.
		return (String) sqlClient.queryForObject("querySqtjrBySssquuid", sssquuid);
	}
	
	@Override
	public String querySwjgmcByDm(String swjgdm){
		return (String) sqlClient.queryForObject("querySwjgmcByDm", swjgdm);
	}
	
	@Override
	public String queryGnmcByBm(String gnbm) {
		return (String) sqlClient.queryForObject("queryGnmcByBm", gnbm);
	}
	
	@Override
	public String queryXmmcByDm(String xmdm){
		return (String) sqlClient.queryForObject("queryXmmcByDm", xmdm);
	}
	
	@Override
	public String queryPmmcByDm(Map<String, String> map) {
		// Map keys must match the property names the statement references.
		return (String) sqlClient.queryForObject("queryPmmcByDm", map);
	}
	
	// 社保凭证委托代征扣款税收凭证本地化名称
	@Override
	public String querySBPmmcByDm(Map<String, String> map) {
		return (String) sqlClient.queryForObject("querySBPmmcByDm", map);
	}
	
	@Override
	public List<Sbzspm> querySBPmmcbByDm(String sbgljgdm) {
		return sqlClient.queryForList("querySBPmmcbByDm", sbgljgdm);
	}
	
	@Override
	public String queryZclxmcByDm(String lxdm) {
		return (String) sqlClient.queryForObject("queryZclxmcByDm", lxdm);
	}
	
	@Override
	public String querySfzjlbmcByDm(String sfzjlx_dm){
		return (String) sqlClient.queryForObject("querySfzjlbmcByDm", sfzjlx_dm);
	}
	
	@Override
	public Map<String, String> queryCwbblxba(String djxh){
		// The cast assumes the statement returns one row as a map; no row gives null.
		return (Map<String, String>) sqlClient.queryForObject("queryCwbblxba", djxh);
	}
	
	@Override
	public void updatePzwjmByLsh(Map<String, String> params){
		// The affected-row count is discarded, so callers cannot tell whether any row changed.
		sqlClient.update("updatePzwjmByLsh", params);
	}
	
	@Override
	public void updateJdljByLsh(Map<String, String> params){
		sqlClient.update("updateJdljByLsh", params);
	}
	
	@Override
	public List<Pzsc> queryWscpzByDjxh(Map<String, String> param){
		 return sqlClient.queryForList("queryWscpzByDjxh", param);
	}
	
	/**
	 * 根据申请流水或者凭证流水(ssqid)查询国税三定表中的权力编码，然后获取权力名称
	 */
	@Override
	public String queryGsSdxmzmmc(Map<String, String> map){
		return (String) sqlClient.queryForObject("queryGsSdxmzmmc", map);
	}
	
	/**
	 * 查询品目税目明细
	 */
	@Override
	public List<TyDmb> getGsPmList(){
		// A no-parameter query over the whole list; each row becomes a TyDmb through the mapping.
		return sqlClient.queryForList("getGsPmList");
	}
	
	/**
	 * 查询征免方式
	 * @param pmdm
	 */
	@Override
	public List<TyDmb> getGsPmZmList(String pmdm){
		return sqlClient.queryForList("getGsPmZmList", pmdm);
	}
}
