/*
 * Backs the 异地代开发票申请 service by passing each call straight to the injected DkfpjysqbDao and
 * returning its result as is: configuration rows matched by a JydkfpszpzVO, SbfDmVO code lists
 * (all, by sfdm, by csdm), the WlpsDzxx for a djxh, and TyDmb tax-office lists keyed by swjgdm. No
 * caching, validation or transaction handling happens at this layer.
 */
package com.mitetia.etax.bizimpl.sb.service;

import com.mitetia.etax.biz.sb.dao.DkfpjysqbDao;
import com.mitetia.etax.biz.sb.service.DkfpjysqbService;
import com.mitetia.etax.bizimpl.qyfp.model.WlpsDzxx;
import com.mitetia.etax.bizimpl.sb.model.JydkfpszpzVO;
import com.mitetia.etax.bizimpl.sb.model.SbfDmVO;
import com.mitetia.etax.bizimpl.sb.model.TyDmb;

import java.util.List;

/**
 * 异地代开发票申请service
 */
public class DkfpjysqbServiceImpl implements DkfpjysqbService {

	/**
	 * 注入的dao对象
	 */
	private DkfpjysqbDao dkfpjysqbDao;

	/**
	 * The DAO arrives only through this setter, so it must be called before any query; otherwise
	 * each method throws NullPointerException on its first line.
	 */
	public void setDkfpjysqbDao(DkfpjysqbDao dkfpjysqbDao) {
		this.dkfpjysqbDao = dkfpjysqbDao;
	}
	 
	@Override
	public List<JydkfpszpzVO> queryJydkfpszpzByKpxm(JydkfpszpzVO jydkfpszpzVO) {
		return dkfpjysqbDao.queryJydkfpszpzByKpxm(jydkfpszpzVO);
	}

	@Override
	public List<SbfDmVO> queryAllSfData() {
		return dkfpjysqbDao.queryAllSfData();
	}

	@Override
	public List<SbfDmVO> queryCsDataBySfdm(String sfdm) {
		return dkfpjysqbDao.queryCsDataBySfdm(sfdm);
	}

	@Override
	public List<SbfDmVO> queryXqDataByCsdm(String csdm) {
		return dkfpjysqbDao.queryXqDataByCsdm(csdm);
	}

	@Override
	public WlpsDzxx queryMrWldzByDjxh(String djxh) {
		return dkfpjysqbDao.queryMrWldzByDjxh(djxh);
	}

	@Override
	public List<TyDmb> querySubswjg(String swjgdm){
		return dkfpjysqbDao.querySubswjg(swjgdm);
	}
	
	@Override
	public List<TyDmb> queryDkswjg(String swjgdm){
		return dkfpjysqbDao.queryDkswjg(swjgdm);
	}
}
