package com.mitetia.etax.biz.sfzh.service;

import com.mitetia.etax.bizimpl.jk.model.Jksj;
import com.mitetia.etax.bizimpl.jk.model.Jkzt;
import com.mitetia.etax.bizimpl.jk.model.SbzsJkpz;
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
 * 服务接口
 *
 */
public interface SfzhService {

	/**
	 * 按照申报所属期查询相关被申报人的申报状态，判断销项或进项发票是否需要申报
	 *
	 * @return List<SbztVO>
	 */
	List<SbztVO> querySbztBySsq(Map<String, String> param);

	/**
	 * 查询申报状态表中某一个申报状态序列
	 *
	 * @return List<SbztVO>
	 */
	List<SbztVO> querySbztqsBySsq(Map<String, String> param);

	/**
	 * 查询网络共尚数据申报数据
	 *
	 * @return List<SbztVO>
	 */
	List<SbztVO> queryGssbData(Map<String, Object> param);

	/**
	 * 查询网络共尚数据申报数据
	 *
	 * @return List<SbztVO>
	 */
	List<SbztVO> queryNssbData(Map<String, Object> param);

	/**
	 * 查询申报状态表里的数据
	 *
	 * @return List<SbztVO>
	 */
	List<SbztVO> querySbztData(Map<String, Object> param);

	/**
	 * 根据申报所辖区（町数），从综合表获取相关被申报人信息
	 *
	 * @return List<SbztVO>
	 */
	List<SbztVO> querySbfSbzt(Map<String, String> param);

	/**
	 *
	 *
	 * 方法功能描述：查询申报网络数据
	 *
	 * @param param
	 *            swsxdm,pzhm
	 * @return Map<String,String>
	 */
	Map<String, String> querySbgnWebinfo(Map<String, String> param);

	/**
	 *
	 *
	 * 方法功能描述：查询凭证文件信息
	 *
	 * @param pzxh
	 *            凭证序号
	 * @return SbpzwjInfoVO 对象
	 */
	SbpzwjInfoVO querySbpzwjInfo(String pzxh);

	/**
	 * 查询申报状态表流水号
	 * @param zxlx
	 * @param ssq
	 */
	List<String> querySbztLsh(String zxlx, String ssq);

	/**
	 * 保存或更新申报状态表数据
	 * @param sbztList
	 */
	boolean saveOrUpdateSbztData(List<SbztVO> sbztList);

	/**
	 * 更新申报状态表状态
	 * @param list
	 */
	public boolean updateSbztZt(List<Map<String, String>> list);

	/**
	 * 保存或者更新网络稽核数据
	 * @param list
	 */
	boolean saveOrUpdateSbzsSbsj(List<Map<String, String>> list);

	/**
	 * 保存进项数据凭证信息
	 * @param list
	 */
	boolean addJksjpzxx(List<Map<String, String>> list) throws Exception;

	/**
	 * 保存或者更新申报主题数据凭证信息
	 * @param list
	 */
	boolean saveOrUpdateSbxxPz(List<Map<String, String>> list);

	/**
	 * 判断申报状态表是否为空
	 *
	 * @param param
	 */
	public boolean isSbztEmpty(Map<String, String> param);

	/**
	 * 查询所有申报网络状态的数据
	 *
	 * @param sbzt
	 */
	public List<SbztSbsjPzVO> queryForSbztSbsjinfo(SbztSbsjPzVO sbzt);

	/**
	 * 查询申报凭证文件命
	 * @param param
	 */
	public List<Map<String, String>> queryForSBPzwjm(Map<String, String> param);

	/**
	 * 查询申报凭证文件命
	 * @param param
	 */
	public List<Map<String, String>> queryForJKPzwjm(Map<String, String> param);

	/**
	 * 更新申步凭证文件命
	 * @param param
	 */
	public boolean updatePzwjm(Map<String, String> param);
	/**
	 * 更新进项凭证文件命
	 * @param param
	 */
	public boolean updateJKPzwjm(Map<String, String> param);

	/**
	 * 按照知识产权证书号更新申报数据的删除状态
	 * @param param
	 */
	public boolean updateSbztSdzt(Map<String, String> param);

	/**
	 * 查询进项凭证信息
	 * @param pzxh
	 */
	List<Map<String, Object>> queryForJksjpzxxinfo(String pzxh);


	/**
	 * 获取单一窗口业务代码
	 * @param param
	 */
	List<Map<String,String>> querySwjgByYw(Map<String, String> param);

	/**
	 * 获取业务对应的单一申报服务码
	 * @param param
	 */
	List<Map<String,String>> querySwjgData(Map<String, String> param);

	/**
	 *查询税务机关申报状态
	 * @param param
	 */
	List<NfSbzsGswjgxb> queryNfSbzsGswjzt(Map<String, Object> param);

	/**
	 * 插入税务机关申报数据
	 * @param list
	 */
	boolean insertNfSbzsGswj(List<NfSbzsGswj> list);

	/**
	 * 修改税务机关申报状态
	 * @param list
	 */
	boolean updateNfSbzsGswjNr(List<NfSbzsGswj> list);

	/**
	 * 按照申报流水号、申报内容、审核确认标识删除税务机关信息
	 * @param param
	 */
	boolean deleteNfSbzsGswj(Map<String, String> param);

	/**
	 *更新税务机关申报数据状态
	 * @param list
	 */
	boolean updateNfSbzsGswjzt(List<NfSbzsGswj> list);

	/**
	 *插入申报状态和页面关系表
	 * @param list
	 */
	boolean insertNfsbzsGswjgxb(List<NfSbzsGswjgxb> list);

	/**
	 * 删除申报状态和页面关系表
	 * @param param
	 */
	boolean deleteNfsbzsGswjgxb(NfSbzsGswjgxb param);

	/**
	 * Returns one NfSbzsGswj for the given string parameters, not a list as queryGswjBySdqj does,
	 * so callers get a single record back.
	 */
	NfSbzsGswj queryGswjblzt(Map<String,String> param);

	/**
	 * Returns a single SbztVO built from the string parameters; the same value type as the list
	 * queries above, but only one element.
	 */
	SbztVO queryCwkjzdbabgs(Map<String,String> param);

	/**
	 * Looks up one SbztVO by its flow number; unlike SjtbDao.querySbztByLsh, which returns an int,
	 * this returns the record itself.
	 */
	SbztVO querySbztByLsh(String lsh);

	/**
	 * 保存税务机关征税信息
	 * @param lsh
	 * @param zsxxList
	 * @throws Exception
	 */
	boolean updateSbzsZsxx(String lsh, List<NfSbzsZsxx> zsxxList) throws Exception;

	/**
	 * Returns NfSbzsGswjInfo rows for the string parameters; the element type is the same as in
	 * queryDqGwsjzt, so both results can be handled by the same code.
	 */
	List<NfSbzsGswjInfo> queryAllGswjZt(Map<String, String> param);

	/**
	 * The single String argument is named param, while the method name says the lookup is by Djxh,
	 * so the value passed here is that key.
	 */
	NfSbHdCwbblxba queryCwbblxbaByDjxh(String param);

	/**
	 * 查询税种申报对照关系
	 */
    List<DmSbCwbb2sbbglgz> querySbbglgz();

	/**
	 * 按照所属期查询应申报记录
	 * @param map
	 */
    List<SbztVO> queryYsbjlBySssqz(Map<String, Object> map);

	/**
	 * 按所属期查询财务报表的开始日期
	 * @param map
	 */
    List<SbztVO> queryCwbbSxqsj(Map<String, Object> map);

	/**
	 * 查询申报记录中最小所属期的开始日期
	 * @param sbzt
	 */
    Date queryMinDate(SbztVO sbzt);

	/**
	 * 查询当前公文申报状态
	 * @param p
	 */
    List<NfSbzsGswjInfo> queryDqGwsjzt(Map<String, String> p);

	/**
	 * 通过申报流水号删除申报状态
	 * @param lsh
	 */
	boolean deleteSbztBylsh(Map<String, Object> lsh);

	/**
	 * 保存进项转出状态信息
	 * @param jkztList
	 */
	boolean addNfJkzt(List<Jkzt> jkztList);

	/**
	 * 保存进项压缩后数据
	 * @param jksjList
	 */
	boolean addNfJksj(List<Jksj> jksjList);

	/**
	 * 保存进项压缩前凭证信息
	 * @param jkpzList
	 */
	boolean addNfJkpz(List<SbzsJkpz> jkpzList);



	/**
	 * 查询生效的附加税
	 * @param swsxdm
	 */
    SbztVO querySxdqssq(SbztVO swsxdm);


	/**
	 * 回盘后查询没有数据的申报更新为未加载数据
	 * @param list
	 */
    boolean updatenoitems(List<SbztVO> list);



	/**
	 * 查询税务机关的电子认证信息
	 * @param param
	 */
    Map<String, String> queryDzbdinfo(Map<String, String> param);

	/**
	 * 按申报流水号查询有效凭证序号的数量
	 * @param map
	 */
	int queryPzBysx(Map<String, Object> map);

	/**
	 * 查询申报主题下的变更信息
	 * @param p
	 */
    Map<String, String> querySwjgbginfo(Map<String, String> p);
	/**
	 * 查询申报主题下的变更信息
	 * @param p
	 */
    Map<String, String> queryCwbbbginfo(Map<String, String> p);

	/**
	 * 查询申报状态记录数
	 */
    int querySbztjls();

	/**
	 * 查询异步交流记录数
	 */
    int queryGswjjls();

	/**
	 * 查询凭证记录数
	 */
	int queryPzjls();

	/**
	 * 按照动力字段更新凭证表动力机
	 */
	void updatePzjdljBybdlj();

	/**
	 * 按申报流水号和所属期区间查询异步申报记录数
	 * @param param
	 */
    List<NfSbzsGswj> queryGswjBySdqj(NfSbzsGswj param);

	/**
	 * 按照凭证序号的不可用原因作废申报状态
	 * @param pzxh
	 */
    boolean updateSbztZfbzByPzxh(String pzxh);





	/**
	 * 按照项目代码查询项目名称
	 * @param zsxmDm
	 */
    Map<String, String> queryZsxmByZsxmDm(String zsxmDm);

	/**
	 * 按照品目代码查询品目
	 * @param zspmDm
	 */
	Map<String, String> queryZspmByZspmDm(String zspmDm);

	/**
	 * 按照征收代码查询征收名称
	 * @param zszmDm
	 */
	Map<String, String> queryZszmByZszmDm(String zszmDm);




	/**
	 * 按照申报事项大类查询网络信息
	 * @param param
	 */
    Map<String, String> querySssxWebinfoBySxdm(Map<String, String> param);




	/**
	 * 按照申报事项代码查询网络信息
	 * @param param
	 */
    List<Map<String, String>> queryWebinfoBySxdm(Map<String, String> param);


    /**
     * This and the following methods all take one code string dm and return a single String, so
     * each lookup yields at most one value per code.
     */
    String querySfzjlxByDm(String dm);

    /**
     * Same shape as querySfzjlxByDm: one code in, one String out.
     */
    String queryDjzclxByDm(String dm);

    /**
     * Same shape as querySfzjlxByDm: one code in, one String out.
     */
    String queryHyMcByDm(String dm);

    /**
     * Same shape as querySfzjlxByDm: one code in, one String out.
     */
    String querySwdjlxMcByDm(String dm);

    /**
     * Same shape as querySfzjlxByDm: one code in, one String out.
     */
    String querySblxMcByDm(String dm);

    /**
     * Same shape as querySfzjlxByDm: one code in, one String out.
     */
    String queryNsrlxMcByDm(String dm);

    /**
     * Same shape as querySfzjlxByDm: one code in, one String out.
     */
    String queryZdytMcByDm(String dm);

    /**
     * Same shape as querySfzjlxByDm: one code in, one String out.
     */
    String queryZdfsMcByDm(String dm);

    /**
     * Same shape as querySfzjlxByDm: one code in, one String out.
     */
    String querySsjmxzMcByDm(String dm);

    /**
     * Same shape as querySfzjlxByDm: one code in, one String out.
     */
    String queryYydjMcByDm(String dm);
}
