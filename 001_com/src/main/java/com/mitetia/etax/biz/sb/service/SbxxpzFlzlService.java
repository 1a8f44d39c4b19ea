package com.mitetia.etax.biz.sb.service;

import com.mitetia.etax.bizimpl.sb.model.Sbxx_pz_flzl;

import java.util.List;

/**
 * SB_SBXX_PZ_FLZL 申报信息配置附件种类
 * 
 */
public interface SbxxpzFlzlService {
	/**
	 * 根据视图ViewSbxxPzFlzl查询申报信息配置附件种类
	 * 
	 * @param vo
	 * @return
	 */
	public List<Sbxx_pz_flzl> querySbxxPzFlzl(Sbxx_pz_flzl vo);
	
	/**
	 * 增加申报信息配置附件种类
	 * 
	 * @param vo
	 * @return
	 */
	public boolean addSbxxPzFlzl(Sbxx_pz_flzl vo);
	
	/**
	 * 更新申报信息配置附件种类
	 * 
	 * @param vo
	 * @return
	 */
	public boolean updateSbxxPzFlzl(Sbxx_pz_flzl vo);
}
