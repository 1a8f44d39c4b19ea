/*
 * Service layer for Sbxx_pz records: each add, query and update goes straight to the injected
 * SbxxpzDao, and its result is returned unchanged, so setSbxxpzDao must run first.
 */
package com.mitetia.etax.bizimpl.sb.service;

import com.mitetia.etax.biz.sb.dao.SbxxpzDao;
import com.mitetia.etax.biz.sb.service.SbxxpzService;
import com.mitetia.etax.bizimpl.sb.model.Sbxx_pz;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置信息（Sbxx_pz） service层实现
 * 
 */

public class SbxxpzServiceImpl implements SbxxpzService{
	private SbxxpzDao sbxxpzDao;

	public void setSbxxpzDao(SbxxpzDao sbxxpzDao) {
		this.sbxxpzDao = sbxxpzDao;
	}

    public boolean addSbxxPz(Sbxx_pz sbxx) {
		return this.sbxxpzDao.addSbxxPz(sbxx);
	}
    
	public List<Sbxx_pz> querySbxxPz(Sbxx_pz sbxx) {
		List<Sbxx_pz> rsList = new ArrayList<Sbxx_pz>();
		// The empty list made above is replaced by whatever the DAO returns, so callers receive
		// the DAO's own list.
		rsList = this.sbxxpzDao.querySbxxPz(sbxx);
		return rsList;
	}

    public boolean updateSbxxPz(Sbxx_pz sbxx) {
    	return this.sbxxpzDao.updateSbxxPz(sbxx);
    }

	
}
