/*
 * Offers two reads of the same record type through one injected DAO: a single-record lookup keyed
 * by fields of a passed-in record, and a list lookup for a taxpayer registration record. Both
 * return DAO results unchanged, null included. Both log any exception's message and rethrow a
 * RuntimeException carrying neither message nor cause.
 */
package com.mitetia.etax.bizimpl.qyxx.service;

import com.mitetia.etax.biz.qyxx.dao.NsrqyFzjgxxDao;
import com.mitetia.etax.biz.qyxx.service.NsrqyFzjgxxService;
import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_FZJGXX;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 
 * <p>文件名称:         NsrqyFzjgxxServiceImpl.java
 */

public class NsrqyFzjgxxServiceImpl implements NsrqyFzjgxxService{
	private static Logger logger = Logger.getLogger(NsrqyFzjgxxServiceImpl.class);

	private NsrqyFzjgxxDao nsrqyFzjgxxDao;
	
	/**
	 * 根据ID查询返征机关信息
	 *
	 */
	@Override
	public NSRST_FZJGXX queryByIdNsrfzjgxx(NSRST_FZJGXX nsrfzjgxx){
		NSRST_FZJGXX fzjgxx = null;
		try{
			// The argument only carries the lookup key to the DAO. A separate object comes back,
			// or null when nothing matches; nothing here substitutes a default.
			fzjgxx=nsrqyFzjgxxDao.getByIdNsrfzjgxx(nsrfzjgxx);  
			return fzjgxx;
		}	
		catch(Exception ce){
			logger.error("类：com.mitetia.biz.qyxx.service.NsrqyFzjgxxServiceImpl，方法：queryByIdNsrfzjgxx，原因："
					+ce.getMessage());
			throw new RuntimeException();
		}
	}
	
	/**
	 * 查询纳税人返征机关信息
	 *
	 */
	@Override
	public List<NSRST_FZJGXX> queryNsrfzjgxx(DJ_NSRJBXX nsrjbxx) {
		List<NSRST_FZJGXX> nsrfzjglist = null;
		try {
			// The list is returned as produced, so callers must handle both an empty list and
			// null.
			nsrfzjglist = nsrqyFzjgxxDao.getNsrfzjgxx(nsrjbxx);
			return nsrfzjglist;
		} catch (Exception ce) {
			logger.error("类：com.mitetia.biz.qyxx.service.NsrqyFzjgxxServiceImpl，方法：queryNsrfzjgxx，原因："
					+ ce.getMessage());
			throw new RuntimeException();
		}
	}
	
	
	public void setNsrqyFzjgxxDao(NsrqyFzjgxxDao nsrqyFzjgxxDao) {
		this.nsrqyFzjgxxDao=nsrqyFzjgxxDao;
	}
	
}
