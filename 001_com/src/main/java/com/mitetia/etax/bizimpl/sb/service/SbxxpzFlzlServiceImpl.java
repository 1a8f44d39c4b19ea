/*
 * Persists and reads Sbxx_pz_flzl records by forwarding each add, query and update call to
 * SbxxpzFlzlDao and returning its result unchanged; the DAO must be injected through
 * setSbxxpzFlzlDao before any call.
 */
package com.mitetia.etax.bizimpl.sb.service;

import com.mitetia.etax.biz.sb.dao.SbxxpzFlzlDao;
import com.mitetia.etax.biz.sb.service.SbxxpzFlzlService;
import com.mitetia.etax.bizimpl.sb.model.Sbxx_pz_flzl;

import java.util.List;

public class SbxxpzFlzlServiceImpl implements SbxxpzFlzlService {

	private SbxxpzFlzlDao sbxxpzFlzlDao;

	public void setSbxxpzFlzlDao(SbxxpzFlzlDao sbxxpzFlzlDao) {
		this.sbxxpzFlzlDao = sbxxpzFlzlDao;
	}

	@Override
	public boolean addSbxxPzFlzl(Sbxx_pz_flzl sbxx) {
		return sbxxpzFlzlDao.addSbxxPzFlzl(sbxx);
	}

	@Override
	public List<Sbxx_pz_flzl> querySbxxPzFlzl(Sbxx_pz_flzl sbxx) {
		return sbxxpzFlzlDao.querySbxxPzFlzl(sbxx);
	}

	@Override
	public boolean updateSbxxPzFlzl(Sbxx_pz_flzl sbxx) {
	     return sbxxpzFlzlDao.updateSbxxPzFlzl(sbxx);
	}

}
