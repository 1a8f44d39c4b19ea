package com.mitetia.etax.biz.sb.service;

import com.mitetia.etax.bizimpl.sb.model.TyDmb;

import java.util.List;

/**
 * Code table queries; querySskcs takes the year as a double, not a String like its other
 * arguments.
 */
public interface TyDmbService {
	/**
	 * 根据代码查询数据
	 * 
	 * @param dm
	 * @return
	 */
	public List<TyDmb> queryDmb(String dm);
	
	/**
	 * 根据校验代码查询数据
	 * 
	 * @param jldm
	 * @param dmlb
	 * @return
	 */
	public List<TyDmb> queryDmbByjldm(String jldm, String dmlb);
	
	/**
	 * 根据解码查询数据
	 * 
	 * @param swjgzzjgdm  登录人所在的主管税务机关代码
	 * @param dmlb 代码类型
	 * @param jldm 解码1
	 * @param jldm2 解码2
	 * @param nd 年度
	 * @return
	 */
	public List<TyDmb> querySskcs(String swjgzzjgdm, String dmlb, String jldm, String jldm2, double nd);
	
	/**
	 * 根据纳税人识别号、代码类型、解码、解码2查询证据数据
	 *   
	 * @param nsrsbh
	 * @param dmlb
	 * @param jldm
	 * @param jldm2
	 * @return
	 */
	public List<TyDmb> queryQzd(String nsrsbh, String dmlb, String jldm, String jldm2);
}
