/*
 * Declares data access for Pzxx and Pzzlxx records, with the list queries split into Sb and Ws
 * variants. It also declares code-to-name lookups that each return one String, LabelValueBean
 * option lists, and updates that take maps of strings. Several methods take Map<String, String>
 * arguments, and this interface does not state which keys they expect.
 */
package com.mitetia.etax.biz.pzmanage.dao;

import com.mitetia.etax.bizimpl.pzmanage.model.Pzxx;
import com.mitetia.etax.bizimpl.pzmanage.model.Pzzlxx;
import com.mitetia.etax.bizimpl.sb.model.TyDmb;
import com.mitetia.etp.gui.model.LabelValueBean;
import com.mitetia.etp.gui.pzsc.Pzsc;

import java.util.List;
import java.util.Map;

public interface PzManageDao {

	/**
	 * 查询凭证报文信息
	 */
	public List<Pzxx> querySbPzxxByBeanClause(Pzxx pzxx);
	/**
	 * 查询凭证报文信息
	 */
	public List<Pzxx> queryWsPzxxByBeanClause(Pzxx pzxx);
    
    /**
	 * 查询凭证正文信息（返回申报通知书信息）
	 */
	public List<Pzzlxx> querySbPzzlxxByBeanClause(Pzxx pzxx);
	/**
	 * 查询财务报表申报票证正文信息
	 */
	public List<Pzzlxx> queryCwbbSbPzzlxxByBeanClause(Pzxx pzxx);
	/**
	 * 查询凭证正文信息
	 */
	public List<Pzzlxx> queryWsPzzlxxByBeanClause(Pzxx pzxx);
	/**
	 * 根据税种方式代码查询税种方式名称
	 */
	public List<LabelValueBean> querySxByFlbm(String fbDm);
	
	/**
	 * Takes a raw Map, so the compiler checks neither its keys nor its value types. Callers must
	 * supply whatever entries the implementing query reads.
	 */
	public List<LabelValueBean> queryWsSxByFlbm(Map map);
	/**
	 * 获取税种方式
	 */
	public List<LabelValueBean> queryYhSxByFlbm();
	/**
	 * 更新网报申报文件
	 */
	public int updateWsPzWjxx(Pzzlxx pzzlxx);
	/**
	 * 更新申报文件
	 */
	public int updateSbPzWjxx(Pzzlxx pzzlxx);
	/**
	 * Keyed by the same sssqUuid string that SssqCllZbService passes to its update and message
	 * methods.
	 */
	public String querySqtjrBySssquuid(String sssqUuid);
	
	/** 根据税务机关组织机构代码查询税务机关名称 */
	public String querySwjgmcByDm(String swjgzzjgDm);
	
	/** 根据功能模块编码查询功能模块名称 */
	public String queryGnmcByBm(String gnmkBm);
	
	/**
	 * 根据项目代码获取项目名称
	 */
	public String queryXmmcByDm(String xmDm);
	
	/**
	 * 根据品目代码获取品目名称
	 */
	public String queryPmmcByDm(Map<String, String> pmMap);
	
	/**
	 * Takes the same Map<String, String> shape as queryPmmcByDm and also returns one name string.
	 */
	public String querySBPmmcByDm(Map<String, String> pmMap);
	
	/**
	 * 根据增量类型代码获取增量类型名称
	 */
	public String queryZclxmcByDm(String zclxDm);
	/**
	 * 根据附送的人员证件类型代码获取名称
	 */
	public String querySfzjlbmcByDm(String zjlxDm);
	
	/**
	 * 根据财务报表代码获取相关信息
	 */
	public Map<String, String> queryCwbblxba(String cwbbDm);
	
	/** 更新申报表上的错误文件名 */
	public void updatePzwjmByLsh(Map<String, String> pzLshMap);
	
	/**  
	 * 修改结算缴款信息
	 */
	public void updateJdljByLsh(Map<String, String> jkMap);
	
	/**  
	 * 根据登记序号查询网报出凭证
	 */
	public List<Pzsc> queryWscpzByDjxh(Map<String, String> pzMap);
	
	/**  
	 * 根据税票流水号查询国税项目名称
	 */
	public String queryGsSdxmzmmc(Map<String, String> pzMap);
	/**
	 * 查询国税品目代码
	 */
	public List<TyDmb> getGsPmList();
	/**
	 * 查询国税品目子目
	 */
	public List<TyDmb> getGsPmZmList(String pmDm);
}
