package com.mitetia.etax.biz.sb.dao;

import com.mitetia.etax.bizimpl.sb.model.SbfDmVO;
import com.mitetia.etp.gui.sb.sbf.bean.WbJfdwdjxxVO;
import com.mitetia.etp.gui.sb.sbf.bean.WbJfdwhdxxVO;

import java.util.List;
import java.util.Map;

/**
 * DAO for social insurance fee code lists and payer records. Most code-list lookups take a drCode
 * filter, but the report reason and country lists take none.
 */
public interface SbfDao {
    
    /** 
     * 获取报告遗漏信息
     * @return list<SbfDmVO>
     */
    public List<SbfDmVO> querySbfBgyy();
    /** 
     * 获取国家信息
     * @return list<SbfDmVO>
     */
    public List<SbfDmVO> querySbfGjxx();
    
    /** 
     * 获取证件种类信息
     * @param drCode
     * @return list<SbfDmVO>
     */
    public List<SbfDmVO> querySbfSfzmlb(String drCode);
    /** 
     * 获取户籍类别信息
     * @param drCode
     * @return list<SbfDmVO>
     */
    public List<SbfDmVO> querySbfHjlb(String drCode);
    
    /** 
     * 获取用工形式信息
     * @param drCode
     * @return list<SbfDmVO>
     */
    public List<SbfDmVO> querySbfYgxs(String drCode);
    /** 
     * 获取人员类别信息
     * @param drCode
     * @return list<SbfDmVO>
     */
    public List<SbfDmVO> querySbfRylb(String drCode);
    /** 
     * 获取人员状态信息
     * @param drCode
     * @return list<SbfDmVO>
     */
    public List<SbfDmVO> querySbfRyzt(String drCode);
    /** 
     * 查询所管理税务机关
     * @param condition
     * @return String
     */
    public String querySbfgljgmc(Map<String, String> condition);
    /** 
     * 查询缴费单位登记信息
     * @param condition
     * @return list
     */
    public List<WbJfdwdjxxVO> queryJfdwdjxx(Map<String, String> condition);
    /** 
     * 查询缴费单位核定信息
     * @param condition
     * @return List<WbJfdwhdxxVO>
     */
    public List<WbJfdwhdxxVO> queryJfdwhdxx(Map<String, Object> condition);
    /** 
     * 是否社保自然人委托缴纳政策
     * @param conditions
     * @return WbJfdwdjxxVO(qybh,bgyy)
     */
    public WbJfdwdjxxVO querySbfszsghrd(Map<String, Object> conditions);
    
    /**
     * <p>Description: 查询申报方所管辖地区行政区</p>
     * @param djxh 登记序号
     * 
     */
	public List<String> querySbfgncdqx(String djxh);
    
}
