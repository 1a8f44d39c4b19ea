/*
 * Passes each query and the batch insert straight to the ZgyhDao held in its one field, returning
 * the DAO's result unchanged with no checks or conversion of its own; the DAO has to be supplied
 * through setZgyhDao before any service method runs.
 */
package com.mitetia.etax.bizimpl.zgyh.service;

import com.mitetia.etax.biz.zgyh.dao.ZgyhDao;
import com.mitetia.etax.biz.zgyh.service.ZgyhService;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.bizimpl.zgyh.model.XsyhInfoVO;
import com.mitetia.etax.bizimpl.zgyh.model.YhglInfoVO;

import java.util.List;
import java.util.Map;

/** 
 * @Description: 减免手续费
 */
public class ZgyhServiceImpl implements ZgyhService {
	/**
	 * Set only through setZgyhDao; while it is null every service method fails with a
	 * NullPointerException.
	 */
	private ZgyhDao zgyhDao;
	
	/**
	 * 查询银行、户号
	 */
	@Override
	public List<YhglInfoVO> querySzList(Map<String, Object> param) {
		return zgyhDao.querySzList(param);
	}
	
	/**
	 * 查询已下发银行通知,户号
	 */
	@Override
	public List<String> queryYxsyhxx(YhglInfoVO yhglInfoVO){
		return zgyhDao.queryYxsyhxx(yhglInfoVO);
	}
	
	/**
	 * 查询已运行的指导信息
	 */
	@Override
	public List<String> queryYrdzgxx(YhglInfoVO yhglInfoVO){
		return zgyhDao.queryYrdzgxx(yhglInfoVO);
	}

	/**
	 * 判断本期是否有已出指导信息
	 */
	@Override
	public boolean isYhxxEmpty() {
		return zgyhDao.isYhxxEmpty();
	}
	
	/**
	 * 查询已抑制银行希望户号信息
	 */
	@Override
	public List<XsyhInfoVO> queryYxsyhxq(YhglInfoVO yhglInfoVO){
		return zgyhDao.queryYxsyhxq(yhglInfoVO);
		
	}
	
	/**
	 * 插入银行减免商批结果信息
	 */
	@Override
	public boolean insertJmsSpjg(List<Map<String, String>> list) {
		// The boolean is the DAO's own result for the whole list; this method adds no transaction
		// or per-row handling.
		return zgyhDao.insertJmsSpjg(list);
	}

	@Override
	public List<NsrzhYwgnmkdy> queryYbsx(Map<String, String> yhglInfoVOs) {
		return zgyhDao.queryYbsx(yhglInfoVOs);
	}
	
	public ZgyhDao getZgyhDao() {
		return zgyhDao;
	}

	public void setZgyhDao(ZgyhDao zgyhDao) {
		this.zgyhDao = zgyhDao;
	}
}
