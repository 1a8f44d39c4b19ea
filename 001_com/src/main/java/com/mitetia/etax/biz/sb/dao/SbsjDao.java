package com.mitetia.etax.biz.sb.dao;

import com.mitetia.etax.bizimpl.sb.model.Nf_sbzs_sbsj;
import com.mitetia.etax.bizimpl.sb.model.Sbsj;

import java.util.Map;

/**
 * DAO for declaration data. The add and update methods return a boolean meaning success.
 */
public interface SbsjDao {

    /**
     * <p>
     * Description:申报数据通过条件查询返回单个申报数据
     * </p>
     * @param sbsj 申报数据实体类
     * @return 申报数据
     */
    Sbsj querySbsj(Sbsj sbsj);
    
    /**
     * <p>
     * Description:添加申报数据
     * </p>
     * @param sbsj 申报数据实体类
     * @return add 执行添加返回结果集
     */
    boolean addSbsj(Sbsj sbsj);
    
    /**
     * <p>
     * Description:修改申报数据
     * </p>
     * @param sbsj 申报数据实体类
     * @return boolean 执行修改返回结果集
     */
    boolean updateSbsj(Sbsj sbsj);
    
    /**
     * 添加电子申报年报基本申报信息
     * @param nfSbsj 申报数据实体类
     * @return 
     */
    boolean insertNfSbsj(Nf_sbzs_sbsj nfSbsj);
    
    
    /**
     * Checks for declaration data through an untyped Map. It returns a boolean rather than the
     * data itself, so it serves as an existence test.
     */
    boolean querySbsjxx(Map map);

}
