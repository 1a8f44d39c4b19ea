package com.mitetia.etax.biz.sb.dao;

import com.mitetia.etax.bizimpl.sb.model.Sbxx_pz;

import java.util.List;

/**
 * DAO for declaration configuration. queryPzbbh returns one configuration version string for a
 * given operation type.
 */
public interface SbxxpzDao{

    /**
     * <p>
     * Description:查询申报信息（配置）通过条件查询返回申报信息集合
     * </p>
     * @param sbxxpz 申报信息（配置）实体类
     * @return 申报信息（配置）List
     */
    List<Sbxx_pz> querySbxxPz(Sbxx_pz sbxxpz);
    /**
     * 
     * <p>Description: 查询配置版本号</p>
     * @param opType
     * @return
     */
    String queryPzbbh(String opType);
    
    /**
     * 添加申报信息配置
     * @param sbxxpz 申报信息（配置）实体类
     * @return Boolean 执行添加返回结果boolean
     */
    boolean addSbxxPz(Sbxx_pz sbxxpz);
    
    /**
     * <p>Description: 修改申报信息配置</p>
     * @param sbxxpz 申报信息（配置）实体类
     * @return boolean
     */
    boolean updateSbxxPz(Sbxx_pz sbxxpz);
    
}
