package com.mitetia.etax.biz.sfzh.dao;

import com.mitetia.etax.bizimpl.sb.model.NfSbzsGswj;
import com.mitetia.etax.bizimpl.sb.model.NfSbzsGswjgxb;
import com.mitetia.etax.bizimpl.sfzh.model.DmSbCwbb2sbbglgz;
import com.mitetia.etax.bizimpl.sfzh.model.NfSbHdCwbblxba;
import com.mitetia.etax.bizimpl.sfzh.model.NfSbzsGswjInfo;
import com.mitetia.etax.bizimpl.sfzh.model.NfSbzsZsxx;
import com.mitetia.etax.bizimpl.sfzh.model.SbpzwjInfoVO;
import com.mitetia.etax.bizimpl.sfzh.model.SbztSbsjPzVO;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Data access for declaration status (Sbzt), voucher file names, and the NfSbzs Gswj file and
 * relation tables.
 */
public interface SfzhDao {
	/**
	 * 查询申报数据的申报状态
	 * @return
	 */
	List<SbztVO> querySbztBySsq(Map<String, String> map);
	
	/**
	 * Status query variant for the qs period; the map carries the period bounds.
	 */
	List<SbztVO> querySbztqsBySsq(Map<String, String> map);
	
	/**
	 * Gs and Ns declaration data queries take Object-valued maps, so the parameters need not all
	 * be strings.
	 */
	List<SbztVO> queryGssbData(Map<String, Object> map);
	
	List<SbztVO> queryNssbData(Map<String, Object> map);
	
	List<SbztVO> querySbztData(Map<String, Object> map);
	
	List<SbztVO> querySbfSbzt(Map<String, String> map);
	
	Map<String, String> querySbgnWebinfo(Map<String, String> map);
	
	/**
	 * Looks up voucher file details by pzxh.
	 */
	SbpzwjInfoVO querySbpzwjInfo(String pzxh);
	/**
	 * 查看重复生成的申报状态流水号
	 * @param qsssq
	 * @param jsssq
	 * @return
	 */
	List<String> querySbztLsh(String qsssq,String jsssq);
	
	/**
	 * Batch write over the whole list; one boolean covers the batch, so it cannot say which item
	 * failed.
	 */
	boolean saveOrUpdateSbztData(List<SbztVO> sbztVOList);
	/**
	 * 更新申报状态凭证号状态
	 * @param map
	 * @return
	 */
	boolean updateSbztZt(List<Map<String, String>> map);
	/**
	 * 保存申报数据并申报并关联正式申报时凭证信息
	 * @param map
	 * @return
	 */
	boolean saveOrUpdateSbzsSbsj(List<Map<String, String>> map);
	/**
	 * 插入信息到笔记表
	 * @param list
	 * @return
	 */
	 
	boolean saveOrUpdateSbxxPz(List<Map<String, String>> list);
	
	/**
	 * True when no status row matches the map.
	 */
	boolean isSbztEmpty(Map<String, String> map);
	/**
	 * 查询需要申报的数据
	 * @return
	 */
	List<SbztSbsjPzVO> queryForSbztSbsjinfo(SbztSbsjPzVO vo);
	/**
	 * 查询金库申报凭证文件名
	 * @param map
	 * @return
	 */
	List<Map<String, String>> queryForJKPzwjm(Map<String, String> map);
	/**
	 * 查询国地申报凭证文件名
	 * @return
	 */
	List<Map<String, String>> queryForSBPzwjm(Map<String,String> map);
	/**
	 * 更新申报凭证文件名
	 * @return
	 */
	boolean updatePzwjm(Map<String, String> map);
	/**
	 * 更新金库申报凭证文件名
	 * @return
	 */
	boolean updateJKPzwjm(Map<String,String> map);
	/**
	 * 更新申报状态申报状态
	 * @return
	 */
	boolean updateSbztSdzt(Map<String,String> map);
	/**
	 * 查询所有报表信息配置
	 * @return List<Map<String,Object>
	 */
	List<Map<String,Object>> queryForJksjpzxxinfo(String qj);
	/**
	 * 获取批量返回接口的税务机关信息
	 * @param map
	 */
	List<Map<String, String>> querySwjgByYw(Map<String,String> map);
	/**
	 * 查询国税税务机关信息
	 * @param map
	 * @return
	 */
	List<Map<String, String>> querySwjgData(Map<String, String> map);
	/**
	 * 查询上解总分国税文件状态
	 * @param map
	 * @return
	 */
	List<NfSbzsGswjgxb> queryNfSbzsGswjzt(Map<String, Object> map);
	/**
	 * 更新上解总分国税文件内容
	 * @param list
	 * @return
	 */
	boolean insertNfSbzsGswj(List<NfSbzsGswj> list);
	/**
	 * Updates contents of rows that already exist; new rows go through insertNfSbzsGswj.
	 */
	boolean updateNfSbzsGswjNr(List<NfSbzsGswj> list);
	/**
	 * 删除相关年分和文件大类的所有数据
	 * @param map
	 * @return
	 */
	boolean deleteNfSbzsGswj(Map<String,String> map);
	/**
	 * Updates only the state of the listed Gswj rows.
	 */
	boolean updateNfSbzsGswjzt(List<NfSbzsGswj> list);
	/**
	 * 国税文件包内文件返回结果查询
	 * @param map
	 * @return
	 */
	NfSbzsGswj queryGswjblzt(Map<String,String> map);
	/**
	 * 账务处理文件返回结果查询
	 * @param map
	 * @return
	 */
	SbztVO queryCwkjzdbabgs(Map<String,String> map);
	/**
	 * 根据流水号查询申报状态信息
	 * @param lsh
	 * @return
	 */
	SbztVO querySbztByLsh(String lsh);
	/**
	 * 获取上解总分国税报表关系
	 */
	boolean insertNfsbzsGswjgxb(List<NfSbzsGswjgxb> gxb);
	/**
	 * 根据国税报表关系表判断是否有重复申报记录
	 * 如果有则删除保存上次申报的情况
	 * @param gxb
	 * @return
	 */
	boolean deleteNfsbzsGswjgxb(NfSbzsGswjgxb gxb);
	/**
	 * Deletes certificate rows matching params, typically before insertSbzsZsxx writes them again.
	 */
	boolean deleteZsxx(Map<String,String> params);
	/**
	 * 上解总分国税总分机构总分机构证书信息
	 * @param list
	 * @return
	 */
	boolean insertSbzsZsxx(List<NfSbzsZsxx> list);
	/**
	 * 获取NF_SBZS_GSWJ所有状态文件
	 * @param params
	 */
	List<NfSbzsGswjInfo> queryAllGswjZt(Map<String, String> params);
	
	/**
	 * 根据登记序号查询账务处理文件回写标志和文件类型标识
	 * @param djxh
	 * @return
	 */
	NfSbHdCwbblxba queryCwbblxbaByDjxh(String djxh);
	/**
	 * Loads all mapping rules from financial reports to declaration forms; takes no filter.
	 */
	List<DmSbCwbb2sbbglgz> querySbbglgz();
	/**
	 * 查询所申报数据
	 * @return
	 */
	List<SbztVO> queryYsbjlBySssqz(Map<String, Object> map);
	/**
	 * 查询财务报表所属日起
	 */
	List<SbztVO> queryCwbbSxqsj(Map<String, Object> map);
	/**
	 * 查询最小申报日期
	 */
	Date queryMinDate(SbztVO sbztVO);
	/**
	 * 查询N+1批时需要申报的国税文件记录
	 * @return
	 */
	List<NfSbzsGswjInfo> queryDqGwsjzt(Map<String, String> map);
	
	/**
	 * 删除申报状态汇总数据
	 * @param map
	 * @return
	 */
	boolean deleteSbztBylsh(Map<String, Object> map);
	/**
	 * 查询申报数据current_period 和当前省市局所属快期
	 * @param sbztVO
	 * @return
	 */
	SbztVO querySxdqssq(SbztVO sbztVO);

	/**
	 * Batch status update over the given SbztVO list.
	 */
	boolean updatenoitems(List<SbztVO> list);
	
	/**
	 * Returns a single row as a column-to-value map for the given selection parameters.
	 */
	Map<String, String> queryDzbdinfo(Map<String, String> selParameter);
	/**
	 * 根据事项查询审核操作地市局，省机关，国家机关
	 */
	int queryPzBysx(Map<String,Object> map);
	/**
	 * 根据事项查询机关必改信息
	 * @param map
	 * @return
	 */
	Map<String, String> querySwjgbginfo(Map<String, String> map);
	/**
	 * 根据事项查询财务报表必改信息
	 * @param map
	 * @return
	 */
	Map<String, String> queryCwbbbginfo(Map<String,String> map);
	/**
	 * Row-count queries over the status, Gswj and voucher tables.
	 */
	int querySbztjls();
	int queryGswjjls();
	int queryPzjls();
	/**
	 * Rewrites voucher jdlj values from bdlj in bulk; takes no arguments, so it applies to every
	 * matching row.
	 */
	void updatePzjdljBybdlj();
	/**
	 * 从税种表中查询上解总分申报数据
	 * @param params
	 */
	List<NfSbzsGswj> queryGswjBySdqj(NfSbzsGswj params);
	/**
	 * Sets the zfbz flag on status rows for the given pzxh.
	 */
	boolean updateSbztZfbzByPzxh(String pzxh);
	/**
	 * 查询征收项目名称
	 * @param dm
	 * @return
	 */
	Map<String, String> queryZsxmByZsxmDm(String dm);
	/**
	 * 查询征收品目名称
	 * @param dm
	 * @return
	 */
	Map<String, String> queryZspmByZspmDm(String dm);
	/**
	 * 查询征收子目名称
	 * @param dm
	 * @return
	 */
	Map<String, String> queryZszmByZszmDm(String dm);
	/**
	 * 通过事项代码及流程代码查询事项状态
	 */
	Map<String, String> querySssxWebinfoBySxdm(Map<String,String> map);
	/**
	 * 查询相关流程下面的所有事项webinfo
	 * @param map
	 * @return
	 */
	List<Map<String, String>> queryWebinfoBySxdm(Map<String,String> map);
	/**
	 * Name lookups from a code; each returns the name for the given dm.
	 */
	String querySfzjlxByDm(String dm);
	String queryDjzclxByDm(String dm);
	String queryHyMcByDm(String dm);
	String querySwdjlxMcByDm(String dm);
	String querySblxMcByDm(String dm);
	String queryNsrlxMcByDm(String dm);
	String queryZdytMcByDm(String dm);
	String querySsjmxzMcByDm(String dm);
	String queryZdfsMcByDm(String dm);
	String queryYydjMcByDm(String dm);

}
