package com.mitetia.etax.biz.sb.service;

import com.mitetia.etax.bizimpl.sb.model.Nf_sbzs_flzl;
import com.mitetia.etax.bizimpl.sb.model.Nf_sbzs_zc;
import com.mitetia.etax.bizimpl.sb.model.Sb_flzl;
import com.mitetia.etax.bizimpl.sb.model.Sbxx_pz;
import com.mitetia.etax.bizimpl.sb.model.Sbxx_pz_flzl;
import com.mitetia.etax.bizimpl.sb.model.Sbzt;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.bizimpl.ws.model.FpzfyxVo;

import java.util.List;
import java.util.Map;

/**
 * Filing record access; several check methods return only a boolean, so callers cannot tell "not
 * found" from other cases by the result alone.
 */
public interface SbxxService {
	/**
	 * 判断是否存在电子完税的电子缴款凭证
	 * 以登记序号进行查询
	 * 
	 * @param djxh，登记序号
	 * @return boolean
	 */
	public boolean queryDfwmdByDjxh(String djxh);
	
	/**
	 * 判断是否存在有补缴批注的财务报表
	 * 以申报流水号进行查询
	 * 
	 * @param lsh，申报流水号
	 * @return boolean
	 */
	public boolean queryCwbbBalx(String lsh);
	
	/**
	 * 判断对账结果
	 * 以申报流水号进行查询
	 * 
	 * @param lsh，申报流水号
	 * @return String
	 */
	public String queryCwbbBBH(String lsh);
	
	/**
	 * 通过申报流水号查询申报状态
	 * 
	 * @param sblsh，申报流水号
	 * @return Sbzt
	 */
	public Sbzt querySbztBySssqLsh(String sblsh);
	
	/**
	 * Takes a Sbzt status VO but returns its Sbxx_pz config record, unlike the other querySbzt
	 * methods, which return Sbzt.
	 */
	public Sbxx_pz querySbzt(Sbzt vo);
	
	/**
	 * 根据申报流水号查询纳税申报信息
	 * 
	 * @param lsh，申报流水号
	 * @return 申报状态VO，Sbzt
	 */
	public Sbzt querySbztXX(String lsh);
	
	/**
	 * 查询申报状态和申报信息的视图
	 * 
	 * @param vo
	 * @return
	 */
	public Sbzt querySbztxxbyWhere(Sbzt vo);
	
	/**
	 * 删除申报信息，包括删除申报表的数据和申报状态表的数据
	 * 
	 * @param sbxxlsh
	 * @return
	 */
	public boolean deleteSbxx(String sbxxlsh);
	
	/**
	 * 删除申报信息，包括删除申报表的数据和申报状态表的数据
	 * 
	 * @param sbxxlsh
	 * @return
	 */
	public boolean deleteZcSbxx(String sbxxlsh);
	
	/**
	 * 根据VO中实体对象录入申报状态基本信息
	 * 
	 * @param vo
	 * @return
	 */
	public boolean addSbztxx(Sbzt vo);
	
	/**
	 * 此方法添加财务报表页面中所填写的表格中的数据
	 * 
	 * @param sbztvo
	 *            申报基本信息
	 * @param flzlList
	 *            申报表信息
	 * @return
	 */
	public boolean addSbxx(SbztVO sbztvo, List<Nf_sbzs_flzl> flzlList);
	
	/**
	 * 根据实体对象列表录入表单附件信息
	 * 
	 * @param list
	 * @return
	 */
	public boolean addSbxxPzFlzl(List<Sbxx_pz_flzl> list);
	
	/**
	 * 根据实体对象列表更新表单附件信息
	 * 
	 * @param list
	 * @return
	 */
	public boolean updateSbxxPzFlzl(List<Sbxx_pz_flzl> list);
	
	/**
	 * 根据纳税人识别号和时间段查询纳税人上个月是否申报附加税
	 */
	public String queryJsjeSum(String nsrsbh, String swjgzzjgdm, String sbsjl);
	
	/**
	 * 查询是否执行委托扣款协议
	 */
	public boolean queryIsOrNotSZSQY(String djxh);
	
	/**
	 * 查看纳税人发票领购明细中的部分明细信息是否一致
	 */
	public boolean checkFphm(FpzfyxVo vo, List<FpzfyxVo> segmentList);
	
	/**
	 * 根据纳税人发票领购明细中的发票种类代码查发票种类名称
	 * 
	 * @param fpzldm 发票种类代码
	 * @return 发票种类名称
	 */
	public String queryFpzlmcByFpzldm(String fpzldm);
	
	/**
	 * 根据开票项目代码查开票项目名称
	 * 
	 * @param kpxmdm 开票项目代码
	 * @return 开票项目名称
	 */
	public String queryKpxmmcByKpxmdm(String kpxmdm);
	
	/**
	 * 根据计量单位代码查询计量单位名称
	 * 
	 * @param jldwdm
	 * @return
	 */
	public String queryJldwmcByJldwdm(String jldwdm);
	
	/**
	 * 向数据库中插入申报流程
	 * 
	 * @param vo
	 * @return
	 */
	public boolean addSbxxFlzl(Sb_flzl vo);
	
	/**
	 * 根据VO中实体对象删除对应数据
	 * 
	 * @param vo
	 * @return
	 */
	public boolean deleteSbFlzlByObj(Sb_flzl vo);
	
	/**
	 * 根据申报信息流水号查找申报信息配置附件流程
	 * 
	 * @param sbxxlsh
	 * @return
	 */
	public List<Sbxx_pz_flzl> queryDzbdflzlgl(String sbxxlsh);
	
	/**
	 * 查询cell格子的值
	 * 
	 * @param vo
	 * @return
	 */
	public Nf_sbzs_zc queryCellZcData(Nf_sbzs_zc vo);
	
	/**
	 * 查询申报查询中cell中是否有数据
	 * 
	 * @param vo
	 * @return
	 */
	public boolean isExistCellZcdata(Nf_sbzs_zc vo);
	
	/**
	 * 向数据库中录入申报查询中cell中数据
	 * 
	 * @param vo
	 */
	public void addCellZcData(Nf_sbzs_zc vo);
	
	/**
	 * 删除数据库中申报查询中cell中数据
	 * 
	 * @param vo
	 * @return
	 */
	public boolean deleteCellZcData(Nf_sbzs_zc vo);
	
	/**
	 * 更新数据库中申报查询中cell中数据
	 * 
	 * @param vo
	 */
	public void updateCellZcData(Nf_sbzs_zc vo);
	
	
	/**
	 * 申报征期资料保存申报信息
	 * @param sbztvo
	 * @param pzbdmap
	 * @return boolean
	 */ 
	public boolean addSbxxForConweb(SbztVO sbztvo,Map<String,String> pzbdmap);
}
