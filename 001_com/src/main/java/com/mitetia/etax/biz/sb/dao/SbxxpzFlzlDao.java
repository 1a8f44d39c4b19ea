package com.mitetia.etax.biz.sb.dao;

import com.mitetia.etax.bizimpl.sb.model.Sbxx_pz_flzl;

import java.util.List;

/**
 * DAO for configuration entry categories. The duplicate check queryDzbdflzlgl returns the matching
 * records, so an empty list means no duplicate.
 */
public interface SbxxpzFlzlDao {
    /**
     * <p>
     * Description:通过条件查询申报信息（配置）分录种类信息
     * </p>
     * @param sbxxPzFlzl 申报信息（配置）分录种类实体类
     * @return sbxxPzFlzlReturn
     */
    List<Sbxx_pz_flzl> querySbxxPzFlzl(Sbxx_pz_flzl sbxxPzFlzl);
    /**
     * 添加申报信息（配置）全种类信息
     * @param sbxxPzFlzl  申报信息（配置）分录种类实体类
     * @return Boolean boolean 执行添加数据是否成功
     */
    boolean addSbxxPzFlzl(Sbxx_pz_flzl sbxxPzFlzl);
    
    /**
     * 修改申报信息（配置）分录种类信息
     * @param sbxxPzFlzl 申报信息（配置）分录种类实体类
     * @return boolean 执行修改数据是否成功
     */
    boolean updateSbxxPzFlzl(Sbxx_pz_flzl sbxxPzFlzl);
    
    /**
     * <p>Description: 查询电子数据是否重复</p>
     * @param djxh
     * @return List<Sbxx_pz_flzl>
     * 分录种类对象
     */
    List<Sbxx_pz_flzl> queryDzbdflzlgl(String djxh);
    
    
}
