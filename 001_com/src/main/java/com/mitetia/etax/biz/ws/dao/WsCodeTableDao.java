package com.mitetia.etax.biz.ws.dao;

import com.mitetia.etax.bizimpl.ws.model.CodeVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface WsCodeTableDao {

	/**
	 * Returns ArrayList, not List; condition is a string-to-string map.
	 */
	public ArrayList<CodeVo> queryZsxmByDjxh(Map<String, String> condition);
	
	/**
	 * 根据街道行政区划码判断主管税务所征管范围归属情况
	 * @param condition
	 * @return
	 */
	public List<CodeVo> queryJdxzByXzqhsz(Map<String, String> condition);
	
	/**
	 * 税务机关，实际行政区划码在街道行政区划表中匹配
	 * 当匹配到多条数据时，若征管范围一致，获取其中任意一条数据
	 * 若征管范围不一致，查询受理类型相同的匹配条件
	 * 根据条件查CODE表返回BJ_JGDM
	 * @param condition
	 * @return
	 */
	public List<CodeVo> queryPzjgListByCityCode(Map<String, String> condition);
	
	/**
	 * 2.	根据地方税务机关主管的上级税务机关代码，确定市级税务机关或确定税务局级机关（同登记命令）
	 * @param condition
	 * @return
	 */
	public List<CodeVo> querySwjgByXzqhsz(Map<String, String> condition);
	
	
	/**
	 * 根据纳税人识别号的后4位与查询出来的税务局数据进行比较， 如果纳税人识别号后4位落在查出来的税务机关范围内，
	 * 返回该税务机关的BJ_JGDM与国税、地税划分码下的相相应数据的BJ_JGDM
	 * @param condition
	 * @return
	 */
	public List<CodeVo> queryZgswjByZgsws(Map<String, String> condition);

}
