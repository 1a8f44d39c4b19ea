/*
 * Wraps the injected DbtxDao for two record kinds, Dbtx and Dbtz, with every query driven by a
 * Dbtztxcj criteria object. Each method hands its argument to one DAO method and returns the
 * result. If that call fails, the method logs the failure message and throws a new
 * RuntimeException. The two batch add methods look up each record by its lsh and save it only when
 * the check on the lookup result passes. setDbtxDao must run before any other call, since every
 * method goes through the dao field.
 */
package com.mitetia.etax.bizimpl.dbtx.service;

import com.mitetia.etax.biz.dbtx.dao.DbtxDao;
import com.mitetia.etax.biz.dbtx.service.DbtxService;
import com.mitetia.etax.bizimpl.dbtx.model.Dbtx;
import com.mitetia.etax.bizimpl.dbtx.model.Dbtz;
import com.mitetia.etax.bizimpl.dbtx.model.Dbtztx;
import com.mitetia.etax.bizimpl.dbtx.model.Dbtztxcj;
import com.mitetia.etax.bizimpl.qyxx.util.StringUtil;

import java.util.List;

import org.apache.log4j.Logger;

public class DbtxServiceImpl implements DbtxService{
	
	private static Logger logger = Logger.getLogger(DbtxServiceImpl.class);
	
	/**
	 * Null until setDbtxDao runs. A call made before that raises a NullPointerException inside the
	 * try block, which is then logged and rethrown as the bare RuntimeException.
	 */
	private DbtxDao dbtxDao;
	
	 // 注入dao
    public void setDbtxDao(DbtxDao dbtxDao)
    {
        this.dbtxDao = dbtxDao;
    } 

	@Override
	public List<Dbtztx> querytopDbtxlist(Dbtztxcj dbtztxcj) {
		// Stays null only if the DAO itself returns null, because a failed call throws instead of
		// reaching the return.
		List<Dbtztx> dbtztxlist=null;
		try {
			dbtztxlist=dbtxDao.gettopDbtxlist(dbtztxcj);
		} catch (Exception ce)
        {
            logger.error("类：com.mitetia.biz.dbtx.service.DbtxServiceImpl，方法：querytopDbtxlist，原因："+ce.getMessage());
            // The new exception carries no message and no cause. The text logged just above is the
            // only trace of the original failure.
            throw new RuntimeException();
        }
		return dbtztxlist;
	}
	
	@Override
	public List<Dbtztx> querytopDbtzlist(Dbtztxcj dbtztxcj) {
		List<Dbtztx> dbtztxlist=null;
		try {
			dbtztxlist=dbtxDao.gettopDbtzlist(dbtztxcj);
		} catch (Exception ce)
        {
            logger.error("类：com.mitetia.biz.dbtx.service.DbtxServiceImpl，方法：querytopDbtzlist，原因："+ce.getMessage());
            throw new RuntimeException();
        }
		return dbtztxlist;
	}

	@Override
	public List<Dbtztx> queryDbtxlist(Dbtztxcj dbtztxcj) {
		List<Dbtztx> dbtztxlist=null;
		try {
			dbtztxlist=dbtxDao.getDbtxlist(dbtztxcj);
		} catch (Exception ce)
        {
            logger.error("类：com.mitetia.biz.dbtx.service.DbtxServiceImpl，方法：queryDbtxlist，原因："+ce.getMessage());
            throw new RuntimeException();
        }
		return dbtztxlist;
	}

	@Override
	public List<Dbtztx> queryDbtzlist(Dbtztxcj dbtztxcj) {
		List<Dbtztx> dbtztxlist=null;
		try {
			dbtztxlist=dbtxDao.getDbtzlist(dbtztxcj);
		} catch (Exception ce)
        {
            logger.error("类：com.mitetia.biz.dbtx.service.DbtxServiceImpl，方法：queryDbtzlist，原因："+ce.getMessage());
            throw new RuntimeException();
        }
		return dbtztxlist;
	}


	@Override
	public boolean updateDbtxByid(Dbtztxcj dbtztxcj) {
		boolean flag=false;
		try
		{
			// The flag is the DAO's answer as is; this method adds no check of its own.
			flag=dbtxDao.editDbtxByid(dbtztxcj);		
		}catch (RuntimeException e)
        {
            logger.error("类：com.mitetia.biz.dbtx.service.DbtxServiceImpl 方法：updateDbtxByid 原因："+e.getMessage());
            throw new RuntimeException();
        }
		return flag;
	}
	
	@Override
	public boolean updateDbtzByid(Dbtztxcj dbtztxcj) {
		boolean flag=false;
		try
		{
			flag=dbtxDao.editDbtzByid(dbtztxcj);		
		}catch (RuntimeException e)
        {
            logger.error("类：com.mitetia.biz.dbtx.service.DbtxServiceImpl 方法：updateDbtzByid 原因："+e.getMessage());
            throw new RuntimeException();
        }
		return flag;
	}
	
	@Override
	public Dbtztx queryDbtxByid(Dbtztxcj dbtztxcj) {
		Dbtztx rst = null;
		try
		{
			rst = dbtxDao.getDbtxByid(dbtztxcj);		
		}catch (Exception e)
        {
            logger.error("类：com.mitetia.biz.dbtx.service.DbtxServiceImpl 方法：queryDbtxByid 原因："+e.getMessage());
            throw new RuntimeException();
        }
		return rst;
	}

	@Override
	public Dbtztx queryDbtzByid(Dbtztxcj dbtztxcj) {
		Dbtztx rst = null;
		try
		{
			rst = dbtxDao.getDbtzByid(dbtztxcj);		
		}catch (Exception e)
        {
            logger.error("类：com.mitetia.biz.dbtx.service.DbtxServiceImpl 方法：queryDbtzByid 原因："+e.getMessage());
            throw new RuntimeException();
        }
		return rst;
	}

	@Override
	public boolean queryDbtzcsh(Dbtztxcj dbtztxcj) {
		boolean flag=false;
		try
		{
			flag=dbtxDao.getDbtzcsh(dbtztxcj);		
		}catch (RuntimeException e)
        {
            logger.error("类：com.mitetia.biz.login.service.DbsxServiceImpl 方法：queryDbtzcsh 原因："+e.getMessage());
            throw new RuntimeException();
        }
		return flag;
	}

	@Override
	public String queryDbtztbsj(Dbtztxcj dbtztxcj) {
		// The empty string is overwritten by the DAO's return value, so a null from the DAO
		// reaches the caller as null.
		String rst="";
		try
		{
			rst=dbtxDao.getDbtztbsj(dbtztxcj);		
		}catch (RuntimeException e)
        {
            logger.error("类：com.mitetia.biz.login.service.DbsxServiceImpl 方法：queryDbtztbsj 原因："+e.getMessage());
            throw new RuntimeException();
        }
		return rst;
	}

	@Override
	public boolean addDbtzxx(List<Dbtz> listdbtz) {
		try
		{
			// A null or empty list returns false without touching the DAO. Any non-empty list
			// returns true once the loop ends, however many records were actually saved.
			if(listdbtz!=null&&listdbtz.size()>0)
			{
				for(Dbtz tmpdbtz:listdbtz)
				{
					// A fresh criteria object is built for each record and holds only that
					// record's lsh, so nothing set in an earlier iteration reaches this lookup.
					Dbtztxcj dbtztxcj=new Dbtztxcj();
					dbtztxcj.setLsh(tmpdbtz.getLsh());
					Dbtztx dbtz=dbtxDao.getDbtzByid(dbtztxcj);
					// The lookup result is dereferenced directly, so a null from getDbtzByid
					// throws here and ends the batch. Records saved earlier in the loop are not
					// undone by this method.
					if(StringUtil.toStr(dbtz.getLsh())=="")
					{
						dbtxDao.saveDbtzxx(tmpdbtz);
					}
				}
				return true;
			}
			else
			{
				return false;
			}
		}catch (RuntimeException e)
        {
            logger.error("类：com.mitetia.biz.login.service.DbsxServiceImpl 方法：addDbtzxx 原因："+e.getMessage());
            throw new RuntimeException();
        }
	}
	
	@Override
	public boolean queryDbtxcsh(Dbtztxcj dbtztxcj) {
		boolean flag=false;
		try
		{
			flag=dbtxDao.getDbtxcsh(dbtztxcj);		
		}catch (RuntimeException e)
        {
            logger.error("类：com.mitetia.biz.login.service.DbsxServiceImpl 方法：queryDbtzcsh 原因："+e.getMessage());
            throw new RuntimeException();
        }
		return flag;
	}

	@Override
	public String queryDbtxtbsj(Dbtztxcj dbtztxcj) {
		String rst="";
		try
		{
			rst=dbtxDao.getdbtxtbsj(dbtztxcj);		
		}catch (RuntimeException e)
        {
            logger.error("类：com.mitetia.biz.login.service.DbsxServiceImpl 方法：queryDbtxtbsj 原因："+e.getMessage());
            throw new RuntimeException();
        }
		return rst;
	}
	
	@Override
	public boolean addDbtxxx(List<Dbtx> listdbtx) {
		try
		{
			// Follows the same flow as addDbtzxx, but uses the Dbtx lookup and save methods; any
			// non-empty list gives true.
			if(listdbtx!=null&&listdbtx.size()>0)
			{
				for(Dbtx tmpdbtx:listdbtx)
				{
					Dbtztxcj dbtztxcj=new Dbtztxcj();
					dbtztxcj.setLsh(tmpdbtx.getLsh());
					Dbtztx dbtx=dbtxDao.getDbtxByid(dbtztxcj);
					// A null from getDbtxByid throws here and ends the batch, and earlier saves
					// stay in place.
					if(StringUtil.toStr(dbtx.getLsh())=="")
					{
						dbtxDao.saveDbtxxx(tmpdbtx);
					}
				}
				return true;
			}
			else
			{
				return false;
			}
		}catch (RuntimeException e)
        {
            logger.error("类：com.mitetia.biz.login.service.DbsxServiceImpl 方法：addDbtzxx 原因："+e.getMessage());
            throw new RuntimeException();
        }
	}

	
}
