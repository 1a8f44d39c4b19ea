package com.mitetia.etax.bizimpl.ws.service;

import com.mitetia.etax.biz.ws.dao.DzbdSssxPzDao;
import com.mitetia.etax.biz.ws.service.DzbdSssxPzService;
import com.mitetia.etax.bizimpl.ws.model.DzbdSssxPz;

/**
 * 电子表单税收事项配置Service操作类
 */
public class DzbdSssxPzServiceImpl implements DzbdSssxPzService {

	private DzbdSssxPzDao dzbdSssxPzDao;

	public void setDzbdSssxPzDao(DzbdSssxPzDao dzbdSssxPzDao) {
		// Set by injection; until then the field is null and every query throws
		// NullPointerException.
		this.dzbdSssxPzDao = dzbdSssxPzDao;
	}

	@Override
	public DzbdSssxPz queryDzbdSssxPzByGlbm(String glbm) {
		// Passes glbm through unchanged; the DAO decides what a missing or null code returns.
		return dzbdSssxPzDao.queryDzbdSssx(glbm);
	}
}
