package com.mitetia.etax.biz.dfsq.service;

import java.util.List;
import java.util.Map;

/**
 * 代开申请接口
 *
 */
public interface DfsqService {
	/**
	 * 查询代码申请企业信息
	 * 
	 * @return
	 */
	public List<Map<String, String>> queryQyxxInfo(Map<String, Object> context);
	
	/**
	 * 查询企业行业信息
	 * 
	 * @param context
	 * @return
	 */
	public Map<String, String> queryQyHyxxInfo(Map<String,Object> context);
	
	/**
	 * 查询代码申请允许的征收机关信息
	 * 
	 * @return
	 */
	public List<Map<String,String>> queryQyZfjgxxInfo();
}
