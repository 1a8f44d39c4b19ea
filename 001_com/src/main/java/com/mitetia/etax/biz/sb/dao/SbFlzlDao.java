package com.mitetia.etax.biz.sb.dao;

import com.mitetia.etax.bizimpl.sb.model.Sb_flzl;

import java.util.List;

/**
 * DAO for declaration entry categories. Both deletes and updates exist in a single-record form and
 * in an object-matched form, so callers choose the scope.
 */
public interface SbFlzlDao {

    /**
     * <p>
     * Description:查询申报方通过条件查询返回集合
     * </p>
     * @param sbflzl 申报方实体类
     * @return 申报方List
     */
    List<Sb_flzl> querySbFlzl(Sb_flzl sbflzl);
    /**
     * <p>Description: 通过登记序号查询申报方信息</p>
     * @param sbflzl
     * @return
     */
    List<Sb_flzl> queryFlzlByDjxhAsList(Sb_flzl sbflzl);
    /**
     * 添加申报方
     * @param sbflzl 申报方实体类
     * @return add 执行添加返回结果集
     */
    boolean addSbFlzl(Sb_flzl sbflzl);
    
    /**
     * 修改申报方信息
     * @param sbflzl 申报方实体类
     * @return add 执行修改返回结果集
     */
    boolean updateSbFlzl(Sb_flzl sbflzl);
    
   
    /**
     * 根据流水号修改申报分录种类
     * @param sbflzl
     *  分录种类对象
     * @return boolean
     */
    boolean updateSbFlzlWjmByLsh(Sb_flzl sbflzl);
   /**
    * 根据流水号删除落地，删除单条记录
    * @param lsh
    * @return boolean
    */
   boolean deleteSbFlzl(String lsh);
   /**
    * 根据流水号删除落地，删除多条记录
    * @param sbflzl
    * @return boolean
    */
   boolean deleteSbFlzlByObj(Sb_flzl sbflzl);
   /**
    * 向申报方落地表更新数据
    * @param sbflzl
    *  分录种类对象
    * @return 
    */ 
   boolean updateSbFlzlByLsh(Sb_flzl sbflzl);

}
