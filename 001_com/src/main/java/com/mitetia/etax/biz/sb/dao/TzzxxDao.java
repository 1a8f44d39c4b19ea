package com.mitetia.etax.biz.sb.dao;

import com.mitetia.etax.bizimpl.sb.model.ScjysdTzz;

import java.util.List;

/**
 * DAO for investor records. addTzzXX reports success as a boolean, while updateTzzXX and
 * deleteTzzXX return nothing, so their outcome cannot be checked through this interface.
 */
public interface TzzxxDao {

    /**
     * <p>Description: 根据条件从投资者信息表查询数据</p>
     * @param scjysdTzz 上传投资者信息
     * @return List<ScjysdTzz>
     */
    List<ScjysdTzz> queryTzzXXByWhere(ScjysdTzz scjysdTzz);
    /**
     * <p>Description: 根据条件从综合信息表查询投资者信息</p>
     * @param changeVo 上传投资者信息
     * @return  ScjysdTzz 
     */
    ScjysdTzz queryScjysdSum(ScjysdTzz changeVo);
    /**
     * <p>Description: 根据条件从投资者信息表查询投资者信息</p>
     * @param vo 上传投资者信息
     * @return  ScjysdTzz 
     */
    ScjysdTzz queryTzzVoByWhere(ScjysdTzz vo);
    /**
     * <p>Description: 向投资者信息表添加投资者信息</p>
     * @param scjysdTzz
     */
    boolean addTzzXX(ScjysdTzz scjysdTzz);
    /**
     * <p>Description: 根据条件向投资者信息表更新数据</p>
     * @param scjysdTzz
     */
    void updateTzzXX(ScjysdTzz scjysdTzz);
    /**
     * <p>Description: 根据条件从投资者信息表删除数据</p>
     * @param scjysdTzz
     */
    void deleteTzzXX(ScjysdTzz scjysdTzz);
    
    /**
     * <p>Description: 根据纳税人nbm判断投资者是否存在</p>
     * @param vo
     * @return 
     */
    List<ScjysdTzz> queryTzzXXByNsrnbm(ScjysdTzz vo);
}
