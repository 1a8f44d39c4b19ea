/*
 * Looks up TyDmb rows through an injected TyDmbDAO, which setTyDmbDao must set before any query.
 * Each method logs a failure with log4j and prints its stack trace. After that, queryDmb and
 * queryDmbByjldm return an empty list, while querySskcs and queryQzd pass the exception on to the
 * caller.
 */
package com.mitetia.etax.bizimpl.sb.service;

import com.mitetia.etax.biz.sb.dao.TyDmbDAO;
import com.mitetia.etax.biz.sb.service.TyDmbService;
import com.mitetia.etax.bizimpl.sb.model.TyDmb;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * TY_DMB实现类
 * 
 * 
 */
public class TyDmbServiceImpl implements TyDmbService {
	private static Logger logger = Logger.getLogger(TyDmbServiceImpl.class);
	private TyDmbDAO tyDmbDao;

	public void setTyDmbDao(TyDmbDAO tyDmbDAO) {
		this.tyDmbDao = tyDmbDAO;
	}


	public List<TyDmb> queryDmb(String dmbmc) {
		// The list starts empty so that a failed DAO call gives an empty result rather than null.
		List<TyDmb> rstList = new ArrayList<TyDmb>();
		try {
			rstList = tyDmbDao.queryDmb(dmbmc);
		} catch (Exception e) {
			// Every method in this class logs the name queryDmb, so the log text alone does not
			// show which lookup failed.
			logger.error("类：com.mitetia.biz.login.service.TyDmbServiceImpl "
					+ "方法：queryDmb" + " 原因：" + e.getMessage());
			e.printStackTrace();
		}
		return rstList;
	}

	/**
	 * 根据代码表获得表面的内容
	 * 
	 * @param dmbmc
	 *            代码表名称
	 * @param jldm
	 *            Jldm
	 * 
	 */
	public List<TyDmb> queryDmbByjldm(String dmbmc, String jldm) {
		List<TyDmb> rstList = new ArrayList<TyDmb>();
		try {
			rstList = tyDmbDao.queryDmbByjldm(dmbmc, jldm);
		} catch (Exception e) {
			logger.error("类：com.mitetia.biz.login.service.TyDmbServiceImpl "
					+ "方法：queryDmb" + " 原因：" + e.getMessage());
			e.printStackTrace();
		}
		return rstList;
	}

	/**
	 * The sql string and filter values are handed to the DAO unchanged; a failure is logged and
	 * passed on to the caller.
	 */
	public List<TyDmb> querySskcs(String sql, String gljg, String zsxm,
			String zspm, double jsje) {
		List<TyDmb> rstList = new ArrayList<TyDmb>();
		try {
			rstList = tyDmbDao.querySskcs(sql, gljg, zsxm, zspm, jsje);
		} catch (Exception e) {
			logger.error("类：com.mitetia.biz.login.service.TyDmbServiceImpl "
					+ "方法：queryDmb" + " 原因：" + e.getMessage());
			e.printStackTrace();
			throw e;
		}
		return rstList;
	}
	
	/**
	 * Handled the same way as querySskcs, but without the jsje amount: the DAO result is returned,
	 * and a failure is logged, printed and rethrown.
	 */
	public List<TyDmb> queryQzd(String sql, String gljg, String zsxm,
			String zspm) {
		List<TyDmb> rstList = new ArrayList<TyDmb>();
		try {
			rstList = tyDmbDao.queryQzd(sql, gljg, zsxm, zspm);
		} catch (Exception e) {
			logger.error("类：com.mitetia.biz.login.service.TyDmbServiceImpl "
					+ "方法：queryDmb" + " 原因：" + e.getMessage());
			e.printStackTrace();
			throw e;
		}
		return rstList;
	}
}
