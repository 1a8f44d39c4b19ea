/*
 * Answers several lookups for one taxpayer registration record through a single injected DAO, each
 * returning a DJ_NSRJBXX or a count. Most lookups replace a null DAO result with a newly
 * constructed DJ_NSRJBXX, so callers can read fields without a null check. They also log any
 * exception's message and rethrow a bare RuntimeException. queryNsrjbxx is the exception, with no
 * substitution and no catch.
 */
package com.mitetia.etax.bizimpl.qyxx.service;

import com.mitetia.etax.biz.qyxx.dao.NsrqyJbxxDao;
import com.mitetia.etax.biz.qyxx.service.NsrqyJbxxService;
import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;

import org.apache.log4j.Logger;

/**
 * 
 * <p>文件名称: NsrqyJbxxServiceImpl.java
 */
public class NsrqyJbxxServiceImpl implements NsrqyJbxxService {
	private static Logger logger = Logger.getLogger(NsrqyJbxxServiceImpl.class);

	private NsrqyJbxxDao nsrqyJbxxDao;
	
	
	public void setNsrqyJbxxDao(NsrqyJbxxDao nsrqyJbxxDao) {
		this.nsrqyJbxxDao=nsrqyJbxxDao;
	}
	
	/**
	 * 查询用户登记信息
	 * 
	 */
	@Override
	public DJ_NSRJBXX queryNsrjbxx(DJ_NSRJBXX nsrjbxx) {
		// Unlike the other lookups here, a null from the DAO reaches the caller and DAO exceptions
		// propagate unchanged, not logged and wrapped.
		return nsrqyJbxxDao.getNsrjbxx(nsrjbxx);
	}

	/**
	 * 查询邮箱信息
	 *
	 */
	@Override
	public DJ_NSRJBXX queryNsrjbdzxx(DJ_NSRJBXX nsrjbxx) {
		DJ_NSRJBXX nsrjbdzxx = null;
		try {
			nsrjbdzxx = nsrqyJbxxDao.getNsrjbdzxx(nsrjbxx);
			// A new empty object replaces null, so an empty result looks the same to the caller as
			// a blank record. Callers cannot rely on null to detect "not found".
			if(nsrjbdzxx == null){
				nsrjbdzxx = new DJ_NSRJBXX();
			}
			return nsrjbdzxx;
		} catch (Exception ce) {
			logger.error("类：com.mitetia.biz.qyxx.service.NsrqyJbxxServiceImpl，方法：queryNsrjbdzxx，原因："
					+ ce.getMessage());
			// No message or cause is attached, so the logged message is the only trace of the
			// underlying error; the same holds for every catch block below.
			throw new RuntimeException();
		}
	}

	/**
	 * 查询法人信息
	 *
	 */
	@Override
	public DJ_NSRJBXX queryNsrjbfrxx(DJ_NSRJBXX nsrjbxx) {
		DJ_NSRJBXX nsrjbfrxx = null;
		try {
			nsrjbfrxx = nsrqyJbxxDao.getNsrjbfrxx(nsrjbxx);
			// Same null-to-empty substitution as the address lookup, applied to the DAO's
			// legal-person query result.
			if(nsrjbfrxx == null){
				nsrjbfrxx = new DJ_NSRJBXX();
			}
			return nsrjbfrxx;
			
		} catch (Exception ce) {
			logger.error("类：com.mitetia.biz.qyxx.service.NsrqyJbxxServiceImpl，方法：queryNsrjbfrxx，原因："
					+ ce.getMessage());
			throw new RuntimeException();
		}
	}

	/**
	 * 查询注规机关信息
	 *
	 */
	@Override
	public DJ_NSRJBXX queryNsrjbzgjgxx(DJ_NSRJBXX nsrjbxx) {
		DJ_NSRJBXX nsrjbzgjgxx = null;
		try {
			nsrjbzgjgxx = nsrqyJbxxDao.getNsrjbzgjgxx(nsrjbxx);
			// The DAO result is replaced with a fresh DJ_NSRJBXX when null, keeping the non-null
			// return contract shared by these lookups.
			if(nsrjbzgjgxx == null){
				nsrjbzgjgxx = new DJ_NSRJBXX();
			}
			return nsrjbzgjgxx;
		} catch (Exception ce) {
			logger.error("类：com.mitetia.biz.qyxx.service.NsrqyJbxxServiceImpl，方法：queryNsrjbzgjgxx，原因："
					+ ce.getMessage());
			throw new RuntimeException();
		}
	}
	
	/**
	 * 查询注税机关信息
	 *
	 */
	@Override
	public DJ_NSRJBXX queryNsrjbzsjgxx(DJ_NSRJBXX nsrjbxx) {
		DJ_NSRJBXX nsrjbzgjgxx = null;
		try {
			nsrjbzgjgxx = nsrqyJbxxDao.getNsrjbzsjgxx(nsrjbxx);
			// The same variable name as in the previous method is reused, but this value comes
			// from getNsrjbzsjgxx and is returned after the same null check.
			if(nsrjbzgjgxx == null){
				nsrjbzgjgxx = new DJ_NSRJBXX();
			}
			return nsrjbzgjgxx;
		} catch (Exception ce) {
			logger.error("类：com.mitetia.biz.qyxx.service.NsrqyJbxxServiceImpl，方法：queryNsrjbzgjgxx，原因："
					+ ce.getMessage());
			throw new RuntimeException();
		}
	}
	

	/**
	 * 查询执照信息
	 *
	 */
	@Override
	public int queryNsrjbzgxx(DJ_NSRJBXX nsrjbxx) {
		int count = 0;
		try {
			// A primitive int is returned, so there is no null case; the value is whatever count
			// the DAO reports.
			count = nsrqyJbxxDao.getNsrjbzgxx(nsrjbxx);
			return count;
		} catch (Exception ce) {
			logger.error("类：com.mitetia.biz.qyxx.service.NsrqyJbxxServiceImpl，方法：queryNsrjbzgxx，原因："
					+ ce.getMessage());
			throw new RuntimeException();
		}
	}

	/**
	 * 查询账户信息
	 * 
	 */
	@Override
	public DJ_NSRJBXX queryNsrjbzhzhxx(DJ_NSRJBXX nsrjbxx) {
		DJ_NSRJBXX nsrjbzgjgxx = null;
		try {
			nsrjbzgjgxx = nsrqyJbxxDao.getNsrjbzhzhxx(nsrjbxx);
			// Null becomes an empty DJ_NSRJBXX here too, so a missing account row yields a blank
			// object, not null.
			if(nsrjbzgjgxx == null){
				nsrjbzgjgxx = new DJ_NSRJBXX();
			}
			return nsrjbzgjgxx;
		} catch (Exception ce) {
			logger.error("类：com.mitetia.biz.qyxx.service.NsrqyJbxxServiceImpl，方法：queryNsrjbzhzhxx，原因："
					+ ce.getMessage());
			throw new RuntimeException();
		}
	}

	
	   /**
     * 查询缴款账户信息
     */
    @Override
    public DJ_NSRJBXX queryNsrjbjkzhxx(DJ_NSRJBXX nsrjbxx)
    {
    	DJ_NSRJBXX nsrjbzgjgxx = null;
		try {
			nsrjbzgjgxx = nsrqyJbxxDao.getNsrjbjkzhxx(nsrjbxx);
			// This payment-account lookup follows the same contract: non-null on success, bare
			// RuntimeException on failure.
			if(nsrjbzgjgxx == null){
				nsrjbzgjgxx = new DJ_NSRJBXX();
			}
			return nsrjbzgjgxx;
		} catch (Exception ce) {
			logger.error("类：com.mitetia.biz.qyxx.service.NsrqyJbxxServiceImpl，方法：queryNsrjbjkzhxx，原因："
					+ ce.getMessage());
			throw new RuntimeException();
		}
    }
	
    
    @Override
    public DJ_NSRJBXX querySzsRdxx(DJ_NSRJBXX nsrjbxx)
    {
    	DJ_NSRJBXX nsrjbzgjgxx = null;
		try {
			// Same wrapping as the other lookups: a null DAO result becomes a new empty object,
			// and failures are logged, then rethrown without a cause.
			nsrjbzgjgxx = nsrqyJbxxDao.querySzsRdxx(nsrjbxx);
			if(nsrjbzgjgxx == null){
				nsrjbzgjgxx = new DJ_NSRJBXX();
			}
			return nsrjbzgjgxx;
		} catch (Exception ce) {
			logger.error("类：com.mitetia.biz.qyxx.service.NsrqyJbxxServiceImpl，方法：querySzsRdxx，原因："
					+ ce.getMessage());
			throw new RuntimeException();
		}
    }
    
}
