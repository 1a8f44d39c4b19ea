package com.mitetia.etax.biz.xtsz.service;

import com.mitetia.etax.bizimpl.xtsz.model.XtcsVO;
import com.mitetia.etax.bizimpl.xtsz.model.Yhjs;
import com.mitetia.etax.bizimpl.xtsz.model.Yhsq;
import com.mitetia.etax.bizimpl.xtsz.model.Yhxx;

import java.util.List;

/**
 * 内容摘要：用户授权Service
 **/
public interface YhsqService{

	/**
	 * 添加用户授权信息
	 * @param paramyhjs
	 */
	boolean addyhsq(Yhsq paramyhjs);
	/**
	 * 查询用户授权信息是否存在
	 * @param paramYhsq
	 * @return
	 */
	boolean queryyhsq(Yhsq paramYhsq);
	
	/**
	 * 删除用户授权信息
	 * @param yhsq
	 * @return
	 */
	boolean delyhsq(Yhsq yhsq);
	/**
	 * 查询权限信息
	 * @param paramYhsq
	 * @return
	 */
	List<Yhjs> queryListqx(Yhsq paramYhsq);
	
	/**
	 * 查询角色对应用户权限
	 * @param paramYhsq
	 * @return
	 */
	List<Yhjs> queryListjsdyqx(Yhsq paramYhsq);
	
	/**
	 * 查询本用户所拥有角色下的其他的权限
	 * @param paramYhsq
	 * @return
	 */
	List<Yhjs> queryBYJsbmListqx(Yhsq paramYhsq);
	
	/**
	 * 查询用户key信息
	 * @param paramYhsq
	 * @return
	 */
	Yhjs queryrootYhsqxx(Yhsq paramYhsq);
	
	/**
	 * 查询已经授权权限信息
	 * @param paramYhsq
	 * @return
	 */
	List<Yhjs> queryyjListqx(Yhsq paramYhsq);
	/**
	 * 查询未授权权限信息
	 * @param paramYhsq
	 * @return
	 */
	List<Yhjs> querymjListqx(Yhsq paramYhsq);
	/**
	 * 查询用户菜单授权信息
	 * @param yhsq
	 * @return
	 */
	List<Yhsq> queryyhsqlist(Yhsq yhsq);
	
	/**
	 * 批量插入用户授权
	 * @param yhjs
	 * @param listqx
	 * @return
	 */
	boolean addlistqx(Yhsq yhjs, List<Yhsq> listqx);
	/**
	 * 更新用户权限
	 * @param yhjs
	 * @param listqx
	 * @return
	 */
	boolean updatelistqx(Yhsq yhjs, List<Yhsq> listqx);
	/**
	 * 查询登录用户信息
	 * @param paramYhxx
	 * @return
	 */
	Yhxx queryzzhxx(Yhxx paramYhxx);
	/**
	 * 查询用户信息表是否存在
	 * @return
	 */
	boolean queryzzhxx();
	
	/**
	 * 删除用户信息
	 * @return
	 */
	boolean delyhxx();
	
	/**
	 * 重置用户信息
	 * @param fcayhxx
	 * @param xsxtcs
	 * @param fxsxtcs
	 * @return
	 */
	boolean updatecshqyxx(Yhxx fcayhxx,XtcsVO xsxtcs,XtcsVO fxsxtcs);
	/**
	 * 重置用户信息
	 * @param fcayhxx
	 * @param xsxtcs
	 * @param fxsxtcs
	 * @return
	 */
	boolean updatecshqyxx(List<Yhxx> fcayhxx,XtcsVO xsxtcs,XtcsVO fxsxtcs);
	/**
	 * 重置用户信息
	 * @param fcayhxx
	 * @param xtcslist
	 * @return
	 */
	boolean updatecshqyxx(List<Yhxx> fcayhxx,List<XtcsVO> xtcslist);
	/**
	 * 重置用户信息
	 * @param fcayhxx
	 * @param xsxtcs
	 * @param clearuser
	 * @return
	 */
	boolean updatecshqyxx(List<Yhxx> fcayhxx,List<XtcsVO> xsxtcs,boolean clearuser);
	/**
	 * 查询参数表某条数据信息
	 * @param _xtcsVO
	 * @return
	 */
	XtcsVO queryXtcs(XtcsVO _xtcsVO);
	
	/**
	 * Variant of queryXtcs, paired with updateXtcs_A, which skips the checks done by updateXtcs.
	 */
	XtcsVO queryXtcs_A(XtcsVO _xtcsVO);
	/**
	 * 更新一条信息
	 * @param xtcsVO
	 * @return
	 */
	boolean updateXtcs(XtcsVO xtcsVO);
	/**
	 * 更新一条信息not check
	 * @param xtcsVO
	 * @return
	 */
	boolean updateXtcs_A(XtcsVO xtcsVO);
	/**
	 * 查询参数表所有信息
	 * @return
	 */
	List<XtcsVO> queryAllXtcs();
	
	/**
	 * 新增参数表某条数据信息
	 * @param xtcsVO
	 * @return
	 */
	boolean addXtcs(XtcsVO xtcsVO);
	/**
	 * 插入用户
	 * @param fcarList
	 * @return
	 */
	boolean addFcaYhxx(List<Yhxx> fcarList);
}
