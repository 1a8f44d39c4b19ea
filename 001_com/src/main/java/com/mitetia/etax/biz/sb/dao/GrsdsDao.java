package com.mitetia.etax.biz.sb.dao;

import com.mitetia.etax.bizimpl.sb.model.GrsdszsxmVO;
import com.mitetia.etax.bizimpl.sb.model.NfSbzsGswj;
import com.mitetia.etax.bizimpl.sb.model.TyDmb;
import com.mitetia.etp.gui.model.YgxxVO;

import java.util.List;
import java.util.Map;

/**
 * 个人所得税dao接口
 */
public interface GrsdsDao {
    
    /*****************个人独资合伙企业个人投资者所得税征收************************/
    /**
     * 
     * <p>Description: 查询个人独资合伙企业个人投资者信息</p>
     * @param djxh 登记序号
     * @return
     */
    public List<Map<String, String>> queryGnRyxx(String djxh);
    /**
     * 
     * <p>Description: 个人投资者信息数量查询</p>
     * @param djxh 登记序号
     * @return
     */
    public int getGnryxxCount(String djxh);
    /**
     * 
     * <p>Description: 分页查询个人投资者信息</p>
     * @param paramMap 
     * @return
     */
    public List<YgxxVO> queryGnYgxxByPage(Map<String, String> paramMap);
    /**
     * 
     * <p>Description: 查询三类管护人信息</p>
     * @param djxh
     * @return
     */
    public List<Map> queryGwRyxx(String djxh);
    /**
     * 
     * <p>Description: 查询三类税种</p>
     * @param djxh
     * @return
     */
    public List<TyDmb> querySlSskcs(String djxh);

    /**
     * 
     * <p>Description: 判断是否存在未交年审账户</p>
     * @param paramMap
     * @return
     */
    public NfSbzsGswj queryExistGswj(Map<String, String> paramMap);
    /**
     * 
     * <p>Description: 根据税票号查询 国税文件信息</p>
     * @param paramMap
     * @return
     */
    public NfSbzsGswj queryGswjBygswjlsh(Map<String, String> paramMap);
    /**
     * 
     * <p>Description: 查询国税文件信息</p>
     * @param paramMap
     * @return
     */
    public List<NfSbzsGswj> queryGswjList(Map<String, String> paramMap);
    /**
     * 
     * <p>Description: 获得征收人员总数</p>
     * @param djxh
     * @return
     */
    public int queryZzryzs(String djxh);
    /**
     * 
     * <p>Description: 根据所属期查询税种税目</p>
     * @param vo
     * @return
     */
    public GrsdszsxmVO queryGsSdxmmc(GrsdszsxmVO vo);
    
    
    /**
     * 
     * <p>Description: 国籍名称</p>
     * @param gjdqdm
     * @return
     */
    public String queryGjdqmc(String gjdqdm);
    
    
    /**
     * 
     * <p>Description: 往征收信息表新增国税数据</p>
     * @param gswj
     * @return
     */
    public boolean insertGswj(NfSbzsGswj gswj);
    
    
    /*****************End 个人独资合伙企业个人投资者所得税征收******************/
}
