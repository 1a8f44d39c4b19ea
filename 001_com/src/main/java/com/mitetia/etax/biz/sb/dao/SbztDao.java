package com.mitetia.etax.biz.sb.dao;

import com.mitetia.etax.bizimpl.sb.model.Nf_sbzt;
import com.mitetia.etax.bizimpl.sb.model.Sbxx_pz;
import com.mitetia.etax.bizimpl.sb.model.Sbzt;
import com.mitetia.etax.bizimpl.ws.model.FpzfyxVo;

import java.util.HashMap;
import java.util.Map;

/**
 * DAO for declaration status and for removing declarations. Removal is spread over deleteSbxx,
 * deleteSbsj and deleteSbpz, all keyed by the same lsh, plus deleteSbsjxx, which returns an int
 * count instead of a boolean. isFphdczkcz and queryfpkc return an empty map when nothing matches,
 * according to their documentation.
 */
public interface SbztDao {

    /**
     * <p>
     * Description:根据登记序号修改先期信息发送数据，向上20个零的流水 数据表(QIXX_DFWMD,QIXX_SENDMESSAGE)
     * </p>
     * @param xqxxHashMap 更新对象
     */
    void updateSbztxxForcancel(HashMap<String, String> xqxxHashMap);
    
    /**
     * <p>
     * Description:根据登记序号来查询先期信息发送，，来判断该单子是不是凭证档首次发送状态 数据表(QIXX_DFWMD)
     * </p>
     * @param djxh 登记序号
     * @return
     */
    String queryDfwmdByDjxh(String djxh);
    /**
     * <p>
     * Description:之前已有表的数据来纠正，会计报表编号
     * </p>
     * @param djxh 参数表，见JWYW
     * @return String
     */
    String queryCwbbBalx(String djxh);
    /**
     * <p>
     * Description: 纠正之前表的数据来查询主表的主键，根据外键联查
     * </p>
     * @param djxh
     * @return String
     */
    String queryCwbbBBH(String djxh);
    /**
     * <p>
     * Description:根据查询流水号来查询申报信息，，通过外键，，然后对信息的关联删除工具-申报表主键(SB_SBZT)
     * </p>
     * @param lsh
     * @return Sbzt
     */
    Sbzt querySbxx(String lsh);
    /**
     * <p>
     * Description:根据登记序号查询申报状态是否都是 已申报，再进行删除操作--表名(SB_SBZT)
     * </p>
     * @param dzsbst
     * @return Sbxx_pz
     */
    Sbxx_pz querySbztxx(Sbzt dzsbst);
    /**
     * <p>
     * Description: 更新增值税信息，，删除数据申报-申报主键表(sb_sbxx)
     * </p>
     * @param lsh
     * @return boolean
     */
    boolean deleteSbxx(String lsh);
    /**
     * <p>
     * Description: 删除数据申报-申报数据配置表（sb_sbsj_pz）
     * </p>
     * @param lsh
     * @return boolean
     */
    boolean deleteSbsj(String lsh);
    /**
     * <p>
     * Description: 删除数据申报-申报配置表(sb_sbxx_pz)
     * </p>
     * @param lsh
     * @return boolean
     */
    boolean deleteSbpz(String lsh);
    /**
     * <p>
     * Description: 更新增值税信息，，修改数据申报状态表(sb_sbzt)
     * </p>
     * @param sb_sbsj_zt_where
     * @return Sbzt
     */
    Sbzt querySbztxxbyWhere(Sbzt sb_sbsj_zt_where);
    /**
     * <p>本条向申报状态表更新数据</p>
     * @param sbztVo
     * @return boolean
     */
    boolean updateSbztxx(Sbzt sbztVo);
    /**
     * <p>
     * Description:本条向申报状态表更新数据，，数据表(SB_SBZT)
     * </p>
     * @param sbztvo
     * @return boolean
     */
    boolean addSbztxx(Sbzt sbztvo);
    /**
     * <p>
     * Description:根据流水号查询申报状态(sb_sbzt)
     * </p>
     * @param lsh
     * @return Sbzt
     */
    Sbzt querySbztBySssqLsh(String lsh);
    /**
     * <p> 合计所有税款</p>
     * @param jsjeSumHashMap
     * @return String
     */
    String queryJsjeSum(HashMap<String, String> jsjeSumHashMap);
    /**
     * <p>
     * Description: 判断是否为自然人企业
     * </p>
     * @param powerCodeStr
     * @return String
     */
    String queryIsOrNotSZSQY(String powerCodeStr);
    /**
     * <p>
     * Description: 校验发票号码和剩余发票数量是否相同
     * </p>
     * @param vo
     * @return String
     */
    String checkFphm(FpzfyxVo vo);
    /**
     * <p>
     * Description: 通过发票种类代码查询发票种类名称
     * </p>
     * @param fpzlDm 发票种类代码
     * @return String 发票种类名称
     */
    String queryFpzlmcByFpzldm(String fpzlDm);
    /**
     * <p>
     * Description: 通过科目项目代码查询发票种类名称
     * </p>
     * @param kmxmDm 科目项目代码
     * @return String 科目项目名称
     */
    String queryKpxmmcByKpxmdm(String kmxmDm);
    /**
     * <p>
     * Description: 通过计量单位代码查询计量单位名称
     * </p>
     * @param jldwDm 计量单位代码
     * @return String 计量单位名称
     */
    String queryJldwmcByJldwdm(String jldwDm);
    /**
     * <p>
     * Description: 判断发票号码是否存在
     * </p>
     * @param maps
     * @return Map 不存在返回空map
     */
    Map isFphdczkcz(HashMap<String, String> maps);
    /**
     * <p>
     * Description: 查询发票库存
     * </p>
     * @param maps
     * @return Map 不存在返回空map
     */
    Map queryfpkc(HashMap maps);
    /**
     * <p>
     * Description: 添加电子申报年报申报状态信息
     * </p>
     * @param sbzt 电子申报年报申报状态信息实体类
     * @return Boolean boolean 执行添加数据是否成功
     */
    boolean insertNf_Sbztxx(Nf_sbzt sbzt);
    /**
     * <p>
     * Description: 删除数据申报-申报数据表
     * </p>
     * @param parms
     * @return int
     */
    int deleteSbsjxx(Map parms);
    
}
