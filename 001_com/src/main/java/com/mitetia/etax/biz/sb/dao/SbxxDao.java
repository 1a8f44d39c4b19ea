package com.mitetia.etax.biz.sb.dao;

import com.mitetia.etax.bizimpl.sb.model.Nf_sbzs_zc;
import com.mitetia.etax.bizimpl.sb.model.Sbzt;

import java.util.List;

/**
 * DAO for declaration status and per-form cell data. addCellZcData and updateCellZcData return
 * nothing, while the other changes return a boolean, so callers should first decide between them
 * with isExistCellZcdata.
 */
public interface SbxxDao {

    /**
     * <p>
     * Description:申报信息通过条件查询返回
     * </p>
     * @param sbxx 申报信息实体类
     * @return 申报信息
     */
    Sbzt querySbxx(Sbzt sbxx);
    /**
     * <p>Description:申报信息通过条件查询返回多个 </p>
     * @param sbzt 申报信息实体类
     * @return List<Sbzt>
     */
    List<Sbzt> querySbxxbydjxh(Sbzt sbzt);
    /**
     * 
     * <p>Description:添加申报信息表</p>
     * @param sbxx
     * @return
     */
    boolean addSbxx(Sbzt sbxx);
    
    /**
     * <p>Description: 修改申报信息表</p>
     * @param sbxx
     * @return boolean 返回修改结果
     */
    boolean updateSbxx(Sbzt sbxx);
    
    /**
     * 
     * <p>Description: 查询受税申报信息-</p>
     * @param zcdata
     * @return Nf_sbzs_zc
     */
    Nf_sbzs_zc queryCellZcData(Nf_sbzs_zc zcdata);
    
    /**
     * 
     * <p>Description: 判断是否记录是否存在</p>
     * @param zcdata
     * @return boolean
     */
    boolean isExistCellZcdata(Nf_sbzs_zc zcdata);
    
    /**
     * 
     * <p>Description: 添加单张表数据</p>
     * @param zcdata
     */
    void addCellZcData(Nf_sbzs_zc zcdata);
    
    /**
     * 
     * <p>Description: 删除单张表数据</p>
     * @param zcdata
     * @return
     */
    boolean deleteCellZcData(Nf_sbzs_zc zcdata);
    
    /**
     * 
     * <p>Description: 更新单张表数据</p>
     * @param zcdata
     */
    void updateCellZcData(Nf_sbzs_zc zcdata);
    
    
}
