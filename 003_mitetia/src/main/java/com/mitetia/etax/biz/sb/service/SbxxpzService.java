package com.mitetia.etax.biz.sb.service;

import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.bizimpl.sb.model.Sbxx_pz;

import java.util.List;
import java.util.Map;

/**
 * Service over SbxxpzDao with the same method contracts.
 */
public interface SbxxpzService {
	/**
	 * 取申报相关信息
	 * @param pz
	 * @return
	 */
	public List<Sbxx_pz> querySbxxPz(Sbxx_pz pz);
	/**
	 * Returns whether the insert succeeded.
	 */
	public boolean addSbxxPz(Sbxx_pz sbxxPz);
	/**
	 * Returns whether the update succeeded.
	 */
	public boolean updateSbxxPz(Sbxx_pz sbxxPz);
	/**
	 * 查询零申报查询条件
	 * @return
	 */
	Map<String, Object> queryLsbbh(Map map);
	/**
	 * 根据申报编号，表单标志查询凭证相关信息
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
