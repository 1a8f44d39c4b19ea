package com.mitetia.etax.biz.sjtb.dao;

import com.mitetia.etax.bizimpl.sb.model.Nf_sbzs_sbsj;
import com.mitetia.etax.bizimpl.sb.model.Nf_sbzt;
import com.mitetia.etax.bizimpl.sfzh.model.SbgnWebVO;
import com.mitetia.etax.bizimpl.sjtb.model.JgtbMxb;
import com.mitetia.etax.bizimpl.sjtb.model.SjtbMxb;
import com.mitetia.etax.bizimpl.sjtb.model.SjtbZb;

import java.util.List;
import java.util.Map;

/**
 * 数据同步DAO
 */
public interface SjtbDao {

    /**
     * 按实体查询对应的多个实体SjtbZb(同步起始与结束序列)
     *
     * @param sjtbZb
     *            实体SjtbZb
     * @return 实体SjtbZb列表
     */
    List<SjtbZb> querySjtbZbByBeanClause(SjtbZb sjtbZb);

    /**
     * 按实体查询对应的多个实体 (同步中间表)
     *
     * @param sjtbMxb
     *            实体SjtbMxb
     * @return List<SjtbMxb>
     */
    List<SjtbMxb> querySjtbMxbByBeanClause(SjtbMxb sjtbMxb);

    /**
     * 按实体查询对应的实体(同步反馈表)
     *
     * @param jgtbMxb
     *            实体JgtbMxb
     * @return 实体JgtbMxb列表
     */
    List<JgtbMxb> queryJgtbMxbByBeanClause(JgtbMxb jgtbMxb) throws Exception;

    /***
     * 业务管理备案信息查询
     *
     * @param param
     *            djzclx 登记类型 tbfw同步范围(ALL,BBXX,YGXX)
     * @return 返回当前用户名下的备案信息
     */
    List<SjtbMxb> querySjtbYwglBbxx(Map<String, Object> param) throws Exception;

    /**
     * 根据路面中间表名称查询当前待同步路面信息
     *
     * @param tableName
     *            表名列表
     * @return 同步中间实体集
     */
    List<SjtbMxb> querySjtbMxbByTableName(List<String> tableName) throws Exception;

    /**
     * 根据纳税人登记序号查询纳税人登记信息数量
     *
     * @param djxh
     */
    int queryNsrjbxxCountByDjxh(String djxh);

    /**
     * 根据动作编码查询服务
     *
     * @param dzbm
     *            动作编码
     * @return SbgnWebVO列表
     */
    List<SbgnWebVO> querySbgnByGnid(String dzbm);

    /**
     * 根据流水号查询申报状态
     *
     * @param nfsbzt
     *            申报状态实体
     */
    int querySbztByLsh(Nf_sbzt nfsbzt);

    /**
     * 根据流水号查询申报数据
     *
     * @param nfsbsj
     *            申报数据实体
     */
    int querySbsjByLsh(Nf_sbzs_sbsj nfsbsj);

    /**
     * 根据流水号插入申报状态
     *
     * @param nfsbzt
     *            申报状态实体
     */
    void insertSbztByLsh(Nf_sbzt nfsbzt);

    /**
     * 根据流水号插入申报数据
     *
     * @param nfsbsj
     *            申报数据实体
     */
    void insertSbsjByLsh(Nf_sbzs_sbsj nfsbsj);

    /**
     * 根据流水号更新申报数据
     *
     * @param nfsbsj
     *            申报数据实体
     */
    int updateSbsjByLsh(Nf_sbzs_sbsj nfsbsj);
}
