package com.mitetia.etax.biz.sb.service;

import com.mitetia.etax.bizimpl.sb.model.Sbxx_pz;

import java.util.List;

/**
 * SB_SBXX_PZ 申报信息配置
 * 
 */
public interface SbxxpzService {
	/**
	 * 根据视图ViewSbxxPz查询申报信息配置
	 * 
	 * @param vo
	 * @return
	 */
	public List<Sbxx_pz> querySbxxPz(Sbxx_pz vo);
	
	/**
	 * 增加申报信息配置
	 * 
	 * @param vo
	 * @return
	 */
	public boolean addSbxxPz(Sbxx_pz vo);
	
	/**
	 * 更新申报信息配置
	 * 
	 * @param vo
	 * @return
	 */
	public boolean updateSbxxPz(Sbxx_pz vo);
}
