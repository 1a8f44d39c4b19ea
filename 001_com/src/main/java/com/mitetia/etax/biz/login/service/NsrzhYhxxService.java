/*
 * Exposes at the service layer the same methods and signatures as NsrzhYhxxDao: account lists, a
 * check that returns a record, two boolean password updates, and string lookups for two codes.
 * Here the queryFcaNsrzhYhxx argument is also a single String code.
 */
package com.mitetia.etax.biz.login.service;

import com.mitetia.etax.bizimpl.login.model.NsrzhYhxx;

import java.util.List;

public interface NsrzhYhxxService {

	/**
	 * 获取账号名称集合
	 */
	public List<NsrzhYhxx> queryNsrzhYhxx();
	/**
	 * 验证登录密码是否正确
	 */
	public NsrzhYhxx checkNsrzhYhxx(NsrzhYhxx nsrzhYhxx);
	/**
	 * 修改密码
	 */
	public boolean updatePassByName(NsrzhYhxx nsrzhYhxx);
	
	public boolean updateFcaPassByName(NsrzhYhxx nsrzhYhxx);
	
	/**
	 * 查询CA账号信息
	 */
	public List<NsrzhYhxx> queryCANsrzhYhxx();
	/**
	 * 查询纳税人的申报方式代码
	 */
	public String querySbfsDm(NsrzhYhxx nsrzhYhxx);
	/**
	 * 查询纳税人状态代码
	 */
	public String queryNsrztDm(NsrzhYhxx nsrzhYhxx);
	
	/**
	 * 查询法人信息表
	 */
	public List<NsrzhYhxx> queryFcaNsrzhYhxx(String nsrztDm);
}
