/*
 * Declares Sbxx_pz queries and writes, with add and update returning a boolean. It adds a String
 * lookup by code, a Map lookup by an untyped Map, and a DzbdGl list filtered by a bean.
 */
package com.mitetia.etax.biz.sb.dao;

import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.bizimpl.sb.model.Sbxx_pz;

import java.util.List;
import java.util.Map;

public interface SbxxpzDao {
	public List<Sbxx_pz> querySbxxPz(Sbxx_pz pz);
	
	public String queryPzbbh(String sbbzldm);
	
	public boolean addSbxxPz(Sbxx_pz sbxxPz);
	
	public boolean updateSbxxPz(Sbxx_pz sbxxPz);
	/**
	 * 查询零申报相关信息
	 * @return
	 */
	Map<String, Object> queryLsbbh(Map map);
	/**
	 * 查询零申报的凭证相关信息
	 * @param gl
	 * @return
	 */
	public List<DzbdGl> queryLspzxx(DzbdGl gl);
	/**
	 * 根据电子表单标志查询报表类型代码
	 * @param dzbdbm  电子表单标志
	 * @return
	 */
	public String queryGlbmByDzbdbm(String dzbdbm);
}
