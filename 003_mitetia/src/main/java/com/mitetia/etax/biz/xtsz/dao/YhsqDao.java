package com.mitetia.etax.biz.xtsz.dao;

import com.mitetia.etax.bizimpl.login.model.NsrzhYhxx;
import com.mitetia.etax.bizimpl.xtsz.model.XtcsVO;
import com.mitetia.etax.bizimpl.xtsz.model.Yhjs;
import com.mitetia.etax.bizimpl.xtsz.model.Yhsq;
import com.mitetia.etax.bizimpl.xtsz.model.Yhxx;

import java.util.List;

/**
 * 用户授权模块
 *
 */
public interface YhsqDao {
	/**
	 * 添加Yhsq
	 *
	 * @param yhsq
	 *            参数
	 */
	public boolean addyhsq(Yhsq yhsq);

	/**
	 * 查询Yhsq
	 *
	 * @param yhsq
	 *            参数
	 */
	public boolean getyhsq(Yhsq yhsq);

	/**
	 * 删除Yhxx
	 */
	public boolean delyhxx();

	/**
	 * 删除Yhsq
	 *
	 * @param yhsq
	 *            参数
	 */
	public boolean delyhsq(Yhsq yhsq);

	/**
	 * 查询 普通用户权限
	 *
	 * @param yhsq
	 *            参数
	 * @return List<Yhjs>
	 */
	public List<Yhjs> getListqx(Yhsq yhsq);

	/** 不包含本级机构的用户权限查询 **/
	public List<Yhjs> getBYJsbmListqx(Yhsq yhsq);

	/**
	 * 查询 菜单权限
	 *
	 * @param yhsq
	 *            参数
	 * @return List<Yhjs>
	 */
	public List<Yhjs> getListjsdyqx(Yhsq yhsq);

	/**
	 * 查询角色权限
	 *
	 * @param param
	 *            参数
	 * @return Yhjs
	 */
	public Yhjs getrootYhsqxx(final Yhsq param);

	/**
	 * 查询 普通用户权限(医技角色)
	 *
	 * @param yhsq
	 *            参数
	 * @return List<Yhjs>
	 */
	public List<Yhjs> getyjListqx(Yhsq yhsq);

	/**
	 * 查询 普通用户权限（财务人员）
	 *
	 * @param yhsq
	 *            参数
	 * @return List<Yhjs>
	 */
	public List<Yhjs> getmjListqx(Yhsq yhsq);

	/**
	 * 查询Yhxx
	 *
	 * @param yhxx
	 *            参数
	 * @return Yhxx
	 */
	public Yhxx getzzhxx(Yhxx yhxx);

	/**
	 * 查询是否存在Yhxx
	 */
	public boolean existzzhxx();

	/**
	 * 添加Yhxx
	 *
	 * @param yhxx
	 *            参数
	 */
	public boolean addyhxx(Yhxx yhxx);

	/**
	 * FCA 添加 用户数据
	 *
	 * @param yhxx
	 */
	public boolean addFcaYhxx(Yhxx yhxx);

	/** 获取用户授权信息 */
	public List<Yhsq> getyhsqlist(Yhsq Param);

	/** 查询 X_XtcsVO **/
	public XtcsVO queryXtcs(XtcsVO param);

	/** 查询 X_XtcsVO（价格） 00010 */
	public XtcsVO queryXtcs_A(XtcsVO param);

	/** 更新 机器信息 **/
	public boolean updateXtcs(XtcsVO param);

	/** 添加 初始化系统参数 **/
	public boolean addXtcs(XtcsVO param);

	/** 更新 X_XtcsVO（价格） 00010 */
	public boolean updateXtcs_A(XtcsVO param);

	/** 查询 X_XtcsVO所有 **/
	public List<XtcsVO> queryAllXtcs();

	/** FCA更新接口 **/
	public boolean updateFcayh(NsrzhYhxx param);
}
