/*
 * Forwards each configuration add, query, update and lookup unchanged to the injected SbxxpzDao,
 * so the DAO's results and exceptions reach callers as they are.
 */
package com.mitetia.etax.bizimpl.sb.service;

import com.mitetia.etax.biz.sb.dao.SbxxpzDao;
import com.mitetia.etax.biz.sb.service.SbxxpzService;
import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.bizimpl.sb.model.Sbxx_pz;

import java.util.List;
import java.util.Map;

public class SbxxpzServiceImpl implements SbxxpzService {

	/**
	 * @设置申报关联信息配置dao
	 * @param sbxxpzDao
	 */
	public void setSbxxpzDao(SbxxpzDao sbxxpzDao) {
		this.sbxxpzDao = sbxxpzDao;
	}

	/**
	 * Must be set through setSbxxpzDao before any service method runs; while it is still null,
	 * each call throws a NullPointerException.
	 */
	private SbxxpzDao sbxxpzDao;

	@Override
	public boolean addSbxxPz(Sbxx_pz sbxx) {
		return this.sbxxpzDao.addSbxxPz(sbxx);
	}

	@Override
	public List<Sbxx_pz> querySbxxPz(Sbxx_pz sbxx) {
		return this.sbxxpzDao.querySbxxPz(sbxx);
	}

	@Override
	public boolean updateSbxxPz(Sbxx_pz sbxx) {
		return sbxxpzDao.updateSbxxPz(sbxx);
	}

	@Override
	public Map<String, Object> queryLsbbh(Map params) {
		return sbxxpzDao.queryLsbbh(params);
	}

	@Override
	public List<DzbdGl> queryLspzxx(DzbdGl dzbdGl) {
		return sbxxpzDao.queryLspzxx(dzbdGl);
	}

	@Override
	public String queryGlbmByDzbdbm(String dzbdbm) {
		return this.sbxxpzDao.queryGlbmByDzbdbm(dzbdbm);
	}

}
