package com.mitetia.etax.biz.sb.service;

import com.mitetia.etax.bizimpl.sb.model.GrsdszsxmVO;
import com.mitetia.etax.bizimpl.sb.model.NfSbzsGswj;
import com.mitetia.etax.bizimpl.sb.model.TyDmb;
import com.mitetia.etp.gui.model.YgxxVO;

import java.util.List;
import java.util.Map;

/**
 * Individual income tax lookups keyed mostly by taxpayer number; the paged query and the count
 * must use matching criteria for the page totals to agree.
 */
public interface GrsdsService {
	/**
	 * 根据纳税人识别号查询个人所得税投资者或从业者
	 * 
	 * @param nsrsbh
	 * @return
	 */
	public List<Map<String, String>> queryGnRyxx(String nsrsbh);
	
	
	/**
	 * 根据条件分页查询个人所得税核定征收投资者或从业者
	 * 
	 * @param map
	 * @return
	 */
	public List<YgxxVO> queryGnYgxxByPage(Map<String, String> map);
	
	/**
	 * 根据纳税人识别号查询个人所得税分页查询个人投资信息人数
	 * 
	 * @param nsrsbh
	 * @return
	 */
	public int getGnryxxCount(String nsrsbh);
	
	/**
	 * 根据纳税人识别号查询个人所得税核定征收非投资者或从业者
	 * 
	 * @param nsrsbh
	 * @return
	 */
	public List<Map> queryGwRyxx(String nsrsbh);
	
	
	/**
	 * 根据纳税人识别号查询个人所得税税率/所得项目名称
	 * 
	 * @param nsrsbh
	 * @return
	 */
	public List<TyDmb> querySlSskcs(String nsrsbh);
	
	/**
	 * 判断个人所得税当期是否已申报
	 * 
	 * @param map
	 * @return
	 */
	public NfSbzsGswj queryExistGswj(Map<String, String> map);
	
	/**
	 * 根据公税文件流水号查询个人所得税公税文件
	 * 
	 * @param map
	 * @return
	 */
	public NfSbzsGswj queryGswjBygswjlsh(Map<String, String> map);
	
	/**
	 * 根据条件生成个人所得税公税文件集合
	 * 
	 * @param map
	 * @return List
	 */
	public List<NfSbzsGswj> queryGswjList(Map<String, String> map);
	
	/**
	 * 根据VO中实体对象向数据库中插入文件数据
	 * 
	 * @param vo
	 * @return
	 */
	public boolean insertGswj(NfSbzsGswj vo);
	
	
	/**
	 * 纳税人总收入
	 * 
	 * @param nsrsbh
	 * @return
	 */
	public int queryZzryzs(String nsrsbh);
	
	/**
	 * 根据登记序号查询个人所得税免税项目;  
	 * 
	 * @return
	 */
	public GrsdszsxmVO queryGsSdxmmc(GrsdszsxmVO vo);
	
	/**
	 * 通过国家地区代码查询国家地区名称
	 * 
	 * @param dm
	 * @return
	 */
	public String queryGjdqmc(String dm);
}
