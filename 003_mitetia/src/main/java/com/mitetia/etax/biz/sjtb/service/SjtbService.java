package com.mitetia.etax.biz.sjtb.service;

import com.mitetia.etax.bizimpl.sb.model.Nf_sbzs_sbsj;
import com.mitetia.etax.bizimpl.sb.model.Nf_sbzt;
import com.mitetia.etax.bizimpl.sfzh.model.SbgnWebVO;
import com.mitetia.etax.bizimpl.sjtb.model.SjtbMxb;

import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;

import java.util.List;
import java.util.Map;

/**
 * 数据同步
 *
 */
public interface SjtbService {

	/**
	 * 根据版本更新报文执行数据同步
	 *
	 * @param param
	 *            参数Map
	 * @param jl_tbzt
	 * @return boolean 是否同步成功
	 */
	boolean doSjtb(Map<String, Object> param, JCLabel jl_tbzt);

	/**
	 * 按照备案备案类型获取同步中间表信息
	 *
	 * @param list_tablename
	 *            表名列表
	 *
	 * @return 返回同步信息实体集
	 */
	List<SjtbMxb> querySjtbMxbByTableName(List<String> list_tablename) throws Exception;

	/**
	 * 根据版本更新报文执行路面信息同步
	 *
	 * @param param
	 */
	int checkVersionByGnbm(final String param);

	/**
	 * 执行登记信息及证照同步
	 *
	 * @param param
	 *            参数Map
	 * @param jc_zt
	 */
	int doTbDzbd(final Map<String, String> param, final JCLabel jc_zt);

	/**
	 * 承载端指令提交
	 *
	 * @return boolean
	 * @exception Exception
	 */
	boolean doYgxxTb(final Map<String, Object> param, final JCMessageBox jfrm_pd, final JCLabel jl_tbzt)
			throws Exception;

	/**
	 * 按动作代码返回服务名称
	 *
	 * @return String
	 */
	public String getActionByGnid(String dzbm);

	/**
	 * 按照动作代码获取服务
	 *
	 * @return List<SbgnWebVO>
	 */
	public List<SbgnWebVO> getSbgnByGnid(String dzbm);

	/**
	 * 根据流水号申报状态
	 *
	 * @param nfsbzt
	 */
	public void insertSbztByLsh(Nf_sbzt nfsbzt);

	/**
	 * 根据流水号插入申报数据状态
	 *
	 * @param nfsbsj
	 */
	public void insertSbsjByLsh(Nf_sbzs_sbsj nfsbsj);
}
