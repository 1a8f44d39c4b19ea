package com.mitetia.etax.biz.sb.service;

import com.mitetia.etax.bizimpl.sb.model.Sb_flzl;

import java.util.List;

/**
 * Stored attachment records; deleteSbFlzl removes by filing info serial number, not by a whole VO.
 */
public interface SbFlzlService {
	/**
	 * 根据VO中实体对象生成语句
	 * 
	 * @param vo
	 * @return
	 */
	public List<Sb_flzl> querySbFlzl(Sb_flzl vo);
	
	
	/**根据登记序号查询上传的清册表款类型的附件
	 * 
	 * @param vo
	 * @return
	 */
	public List<Sb_flzl> queryFlzlByDjxhAsList(Sb_flzl vo);
	
	
	/**
	 * 根据VO中实体对象增加对应数据
	 * 
	 * @param vo
	 * @return
	 */
	public boolean addSbFlzl(Sb_flzl vo);
	
	
	/**
	 * 根据VO中实体对象更新对应数据
	 * 
	 * @param vo
	 * @return
	 */
	public boolean updateSbFlzl(Sb_flzl vo);
	
	
	/**
	 * 根据VO中实体对象更新对应数据中附件名称字段
	 * 
	 * @param vo
	 * @return
	 */
	public boolean updateSbFlzlWjmByLsh(Sb_flzl vo);
	
	
	/**
	 * 根据申报信息流水号删除对应数据
	 * 
	 * @param sbxxlsh
	 * @return
	 */
	public boolean deleteSbFlzl(String sbxxlsh);
}
