/*
 * Wraps the account DAO for login accounts: password updates, account listings, a key and name
 * check, and two code lookups. Six of the eight DAO-backed methods catch any exception, log it
 * with the method name and return whatever value they held when it hit, so callers see a failure
 * only as false, null or a list. querySbfsDm and queryNsrztDm have no such guard and let
 * exceptions reach the caller. The DAO must be injected through setNsrzhYhxxDao before any call.
 */
package com.mitetia.etax.bizimpl.login.service;

import com.mitetia.etax.biz.login.dao.NsrzhYhxxDao;
import com.mitetia.etax.biz.login.service.NsrzhYhxxService;
import com.mitetia.etax.bizimpl.login.model.NsrzhYhxx;
import com.mitetia.etp.gui.EtpApp;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 纳税人账户密码维护作业处理
 * 
 */
public class NsrzhYhxxServiceImpl implements NsrzhYhxxService { 
	private static Logger logger = Logger.getLogger(NsrzhYhxxServiceImpl.class);
	private NsrzhYhxxDao nsrzhYhxxDao;
	
	/**
	 * 修改在线用户密码
	 * @param nsrzhYhxx
	 * @return boolean
	 */
	@Override
	public boolean updatePassByName(NsrzhYhxx nsrzhYhxx){
		// Stays false when the DAO throws, so false covers both a failed update and an exception.
		boolean flag = false;
		try{
			flag = nsrzhYhxxDao.updatePassByName(nsrzhYhxx);
		}catch (Exception e) {
			e.printStackTrace();
			logger.error("类：" + "com.mitetia.biz.login.service.NsrzhYhxxServiceImpl 方法：" + "updatePassByName 原因：" + e.getMessage());
		}
		return flag;
	}
	
	/**
	 * 修改发城安在线用户密码
	 * @param nsrzhYhxx
	 * @return boolean
	 */
	@Override
	public boolean updateFcaPassByName(NsrzhYhxx nsrzhYhxx){
		boolean flag = false;
		try{
			flag = nsrzhYhxxDao.updateFcaPassByName(nsrzhYhxx);
		}catch (Exception e) {
			e.printStackTrace();
			logger.error("类：" + "com.mitetia.biz.login.service.NsrzhYhxxServiceImpl 方法：" + "updateFcaPassByName 原因：" + e.getMessage());
		}
		return flag;
	}
	
	/**
	 * 查询系统中登录往户信息
	 * @return List
	 */
	@Override
	public List<NsrzhYhxx> queryNsrzhYhxx(){
		// The pre-filled empty list is what the caller gets if the DAO call throws; a null from
		// the DAO is returned as null.
		List<NsrzhYhxx> rstList = new ArrayList<NsrzhYhxx>();
		try {
			rstList = nsrzhYhxxDao.queryNsrzhYhxx();
			//非agent用户时，去掉有gsdj_xh的记录
			if (EtpApp.agent == null && rstList != null) {
				// Walks from the end so remove(i) only shifts entries already checked; for
				// example, with [A blank, B set, C set] it drops C at i=2, drops B at i=1 and
				// keeps A.
				for (int i = rstList.size()-1; i>=0; i--) {
					if (StringUtils.isNotBlank(rstList.get(i).getGsdj_xh()))
						rstList.remove(i);
				}
			}
		}catch (Exception e) {
			// If removal fails part-way, the list returned is the DAO list as far as it was
			// filtered.
			logger.error("类：" + "com.mitetia.biz.login.service.NsrzhYhxxServiceImpl 方法：" + "queryNsrzhYhxx 原因：" + e.getMessage());
		}
		
		return rstList;
	}
	
	/**
	 * 检查用户电子密钥及用户名信息
	 * @param nsrzhYhxx
	 * @return NsrzhYhxx
	 */
	@Override
	public NsrzhYhxx checkNsrzhYhxx(NsrzhYhxx nsrzhYhxx){
		// Null means either no match from the DAO or an exception.
		NsrzhYhxx user = null;
		try {
			user = nsrzhYhxxDao.checkNsrzhYhxx(nsrzhYhxx);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("类：" + "com.mitetia.biz.login.service.NsrzhYhxxServiceImpl 方法：" + "checkNsrzhYhxx 原因：" + e.getMessage());
		}
		return user;
	}

	public void setNsrzhYhxxDao(NsrzhYhxxDao nsrzhYhxxDao) {
		this.nsrzhYhxxDao = nsrzhYhxxDao;
	}

	@Override
	public List<NsrzhYhxx> queryCANsrzhYhxx() {
		List<NsrzhYhxx> rstList = new ArrayList<NsrzhYhxx>();
		try {
			rstList = nsrzhYhxxDao.queryCANsrzhYhxx();			
		}catch (Exception e) {
			logger.error("类：" + "com.mitetia.biz.login.service.NsrzhYhxxServiceImpl 方法：" + "queryNsrzhYhxx 原因：" + e.getMessage());
		}
		
		return rstList;
	}
	@Override
	public String querySbfsDm(NsrzhYhxx nsrzhYhxx) {
		// No try/catch here: DAO exceptions propagate to the caller.
		return nsrzhYhxxDao.querySbfsDm(nsrzhYhxx);
	}
	@Override
	public String queryNsrztDm(NsrzhYhxx nsrzhYhxx) {
		return nsrzhYhxxDao.queryNsrztDm(nsrzhYhxx);
	}
	/**
	 * 查询发城安系统中登录往户信息
	 * @return List
	 */
	@Override
	public List<NsrzhYhxx> queryFcaNsrzhYhxx(String nsrbm){
		List<NsrzhYhxx> rstList = new ArrayList<NsrzhYhxx>();
		try {
			rstList = nsrzhYhxxDao.queryFcaNsrzhYhxx(nsrbm);			
		}catch (Exception e) {
			logger.error("类：" + "com.mitetia.biz.login.service.NsrzhYhxxServiceImpl 方法：" + "queryFcaNsrzhYhxxs 原因：" + e.getMessage());
		}
		
		return rstList;
	}
}
