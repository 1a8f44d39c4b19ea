/*
 * Forwards the sssx_dm lookup to the injected DAO, logging the request code before the call and
 * the returned row after it, and passes the DAO's result, null included, back unchanged.
 */
package com.mitetia.etax.bizimpl.fcagz.service.impl;

import com.mitetia.etax.bizimpl.fcagz.dao.DmGySssxKzDao;
import com.mitetia.etax.bizimpl.fcagz.model.DmGySssxKz;
import com.mitetia.etax.bizimpl.fcagz.service.DmGySssxKzService;

import org.apache.log4j.Logger;

public class DmGySssxKzServiceImpl implements DmGySssxKzService{
	
	private static Logger logger = Logger.getLogger(DmGySssxKzServiceImpl.class);
	
	@Override
	public DmGySssxKz querySssxkz(String sssx_dm) {
		logger.info("#查询涉税事项扩展表dm_gy_sssx_kz的请求参数sssx_dm为："+sssx_dm);
		DmGySssxKz kz = dmGySssxKzDao.querySssxkz(sssx_dm);
		logger.info("#根据sssx_dm查询到的涉税事项扩展信息为："+kz);
		return kz;
	}
	/**
	 * Must be set through the setter before any query, or the call throws NullPointerException.
	 */
	private DmGySssxKzDao dmGySssxKzDao;
	/**
	 * @param dmGySssxKzDao the dmGySssxKzDao to set
	 */
	public void setDmGySssxKzDao(DmGySssxKzDao dmGySssxKzDao) {
		this.dmGySssxKzDao = dmGySssxKzDao;
	}
	
}
