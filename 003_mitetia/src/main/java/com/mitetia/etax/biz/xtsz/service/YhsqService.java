package com.mitetia.etax.biz.xtsz.service;

import com.mitetia.etax.bizimpl.login.model.NsrzhYhxx;
import com.mitetia.etax.bizimpl.xtsz.model.XtcsVO;
import com.mitetia.etax.bizimpl.xtsz.model.Yhjs;
import com.mitetia.etax.bizimpl.xtsz.model.Yhsq;
import com.mitetia.etax.bizimpl.xtsz.model.Yhxx;

import java.util.List;

/**
 * 用户授权服务接口
 *
 */
public interface YhsqService {

	/**
	 * 保存用户权限
	 *
	 * @param yhsq
	 *            参数
	 * @return boolean
	 */

	public boolean addyhsq(Yhsq yhsq);

	/**
	 * 查询用户权限
	 *
	 * @param yhsq
	 *            参数
	 * @return boolean
	 */

	public boolean queryyhsq(Yhsq yhsq);

	/**
	 * 删除用户权限
	 *
	 * @param yhsq
	 *            参数
	 * @return boolean
	 */

	public boolean delyhsq(Yhsq yhsq);

	/**
	 * 查询普通权限及以下权限
	 *
	 * @param yhsq
	 *            参数
	 * @return List<Yhjs>
	 */

	public List<Yhjs> queryListqx(Yhsq yhsq);

	/**
	 * 查询菜单权限及以下权限
	 *
	 * @param yhsq
	 *            参数
	 * @return List<Yhjs>
	 */

	public List<Yhjs> queryListjsdyqx(Yhsq yhsq);

	/**
	 * 查询普通权限 不包含本级机构
	 *
	 * @param yhsq
	 *            参数
	 * @return List<Yhjs>
	 */

	public List<Yhjs> queryBYJsbmListqx(Yhsq yhsq);

	/**
	 * 查询角色权限
	 *
	 * @param yhsq
	 *            参数
	 * @return Yhjs
	 */
	public Yhjs queryrootYhsqxx(Yhsq yhsq);

	/**
	 * 查询普通权限及以下权限 (医技角色)
	 *
	 * @param param
	 *            参数
	 * @return List<Yhjs>
	 */

	public List<Yhjs> queryyjListqx(Yhsq param);

	/**
	 * 查询普通权限及以下权限 (财务人员)
	 *
	 * @param yhsq
	 *            参数
	 * @return List<Yhjs>
	 */

	public List<Yhjs> querymjListqx(Yhsq yhsq);

	/**
	 * 查询用户权限列表
	 *
	 * @param yhsq
	 *            参数
	 * @return List<Yhsq>
	 */

	public List<Yhsq> queryyhsqlist(Yhsq yhsq);

	/**
	 * 批量添加用户权限信息
	 *
	 * @param yhsq
	 *            参数
	 */

	public boolean addlistqx(Yhsq yhsq, List<Yhsq> list);

	/**
	 * 更新用户权限信息
	 *
	 * @param yhsq
	 *            参数
	 */

	public boolean updatelistqx(Yhsq yhsq, List<Yhsq> list);

	/**
	 * 查询纳税人信息
	 */

	public Yhxx queryzzhxx(Yhxx yhxx);

	/**
	 * 查询权限系统是否存在纳税人信息
	 */
	public boolean queryzzhxx();

	/**
	 * 删除权限系统纳税人信息
	 */
	public boolean delyhxx();

	/**
	 * 更新X_Xtcs 价格信息
	 */
	public boolean updatecshqyxx(Yhxx yhxx, XtcsVO xtcs, XtcsVO xtcs_A);

	/**
	 * 更新X_Yhxx用户信息
	 */
	public boolean updatecshqyxx(List<Yhxx> yhxxlist, XtcsVO xtcs, XtcsVO xtcs_A);

	/**
	 * 先删除原用户信息，之后添加新用户信息，之后全删全添，多次删除
	 */
	public boolean updatecshqyxx(List<Yhxx> yhxxlist, List<XtcsVO> xtcs);

	/**
	 * 先删除原用户信息，之后添加新用户信息，之后全删全添，一次删除
	 */
	public boolean updatecshqyxx(List<Yhxx> yhxxlist, List<XtcsVO> xtcs, boolean dele);

	/** 查询 X_XtcsVO */
	public XtcsVO queryXtcs(XtcsVO param);

	/** 查询 X_XtcsVO（价格） 00010 */
	public XtcsVO queryXtcs_A(XtcsVO param);

	/** 更新 X_XtcsVO */
	public boolean updateXtcs(XtcsVO param);

	/** 更新 X_XtcsVO（价格） 00010 */
	public boolean updateXtcs_A(XtcsVO param);

	/** 查询 X_XtcsVO **/
	public List<XtcsVO> queryAllXtcs();

	/** 添加 X_XtcsVO **/
	public boolean addXtcs(XtcsVO param);

	/**
	 * FCA 添加 用户数据
	 *
	 */
	public boolean addFcaYhxx(List<Yhxx> yhxxlist);

	/**
	 * 单点登录后 用户token验证成功 更新 X_YHXX 纳税人信息
	 */
	public boolean updateFcayh(NsrzhYhxx yhxx);

}
