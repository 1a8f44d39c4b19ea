package com.mitetia.etax.bizimpl.ws.service;

import com.mitetia.etax.biz.ws.dao.SsjmbaDao;
import com.mitetia.etax.biz.ws.service.SsjmbaService;
import com.mitetia.etax.bizimpl.ws.model.Ssjmba;

/**
 * 减免税备案Service操作类
 */
public class SsjmbaServiceImpl implements SsjmbaService {

	private SsjmbaDao ssjmbaDao;

	public void setSsjmbaDao(SsjmbaDao ssjmbaDao) {
		this.ssjmbaDao = ssjmbaDao;
	}

	@Override
	public Ssjmba querySsjmbaBySssxDm(String sssxDm) {
		// Delegates straight to the DAO, with no check on sssxDm and no caching here.
		return ssjmbaDao.querySsjmbaBySssxDm(sssxDm);
	}
}
