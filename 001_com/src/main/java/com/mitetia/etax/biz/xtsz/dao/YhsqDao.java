package com.mitetia.etax.biz.xtsz.dao;

import com.mitetia.etax.bizimpl.xtsz.model.XtcsVO;
import com.mitetia.etax.bizimpl.xtsz.model.Yhjs;
import com.mitetia.etax.bizimpl.xtsz.model.Yhsq;
import com.mitetia.etax.bizimpl.xtsz.model.Yhxx;

import java.util.List;

/**
 * 内容摘要：用户授权Dao
 **/
public interface YhsqDao {

	/**
	 * 批量插入列表
	 * @param paramYhsq
	 * @return
	 */
	boolean addyhsq(Yhsq paramYhsq);
	
	/**
	 * Returns whether a matching authorisation record exists; the service exposes it as queryyhsq.
	 */
	boolean getyhsq(Yhsq paramYhsq);

	/**
	 * 删除用户信息
	 * @return
	 */
	boolean delyhxx();
	/**
	 * 删除用户授权信息
	 * @param yhxx
	 * @return
	 */
	boolean delyhsq(Yhsq yhxx);
	/**
	 * 获取权限信息
	 * @param paramYhsq
	 * @return
	 */
	List<Yhjs> getListqx(Yhsq paramYhsq);
	
	/**
	 * Permissions under roles the user holds, besides those already granted.
	 */
	List<Yhjs> getBYJsbmListqx(Yhsq paramYhsq);
	
	
	/**
	 * Permissions mapped to the user's roles.
	 */
	List<Yhjs> getListjsdyqx(Yhsq paramYhsq);
	/**
	 * 获取用户key信息
	 * @param paramYhsq
	 * @return
	 */
	Yhjs getrootYhsqxx(Yhsq paramYhsq);
	
	/**
	 * 获取已经授权列表
	 * @param paramYhsq
	 * @return
	 */
	List<Yhjs> getyjListqx(Yhsq paramYhsq);
	/**
	 * 获取未授权菜单信息
	 * @param paramYhsq
	 * @return
	 */
	List<Yhjs> getmjListqx(Yhsq paramYhsq);
	
	/**
	 * Looks up the login account matching the given fields.
	 */
	Yhxx getzzhxx(Yhxx yhxxVO);
	/**
	 * 判断用户信息表是否存在数据--自动登录用
	 * @return
	 */
	boolean existzzhxx();
	/**
	 * 插入用户信息表账号信息
	 * @param yhxxVO
	 * @return
	 */
	boolean addyhxx(Yhxx yhxxVO);
	
	/**
	 * 插入或更新Fca用户信息表账号信息
	 * @param yhxxVO
	 * @return
	 */
	boolean addFcaYhxx(Yhxx yhxxVO);
	
	/**
	 * 用户授权列表信息
	 * @param yhsq
	 * @return
	 */
	List<Yhsq> getyhsqlist(Yhsq yhsq);
	
	/**
	 * 查询参数表的信息
	 * @param xtcsVO
	 * @return
	 */
	XtcsVO queryXtcs(XtcsVO xtcsVO);
	
	/**
	 * Variant of queryXtcs; its query conditions differ from queryXtcs but are not visible here.
	 */
	XtcsVO queryXtcs_A(XtcsVO xtcsVO);
	/**
	 * 更新参数表的信息
	 * @param xtcsVO
	 * @return
	 */
	boolean updateXtcs(XtcsVO xtcsVO);
	/**
	 * 新增参数表的信息
	 * @param xtcsVO
	 * @return
	 */
	boolean addXtcs(XtcsVO xtcsVO);
	/**
	 * 更新参数表的信息
	 * @param xtcsVO
	 * @return
	 */
	boolean updateXtcs_A(XtcsVO xtcsVO);
	/**
	 * 查询参数表所有的信息
	 * @return
	 */
	List<XtcsVO> queryAllXtcs();
}
