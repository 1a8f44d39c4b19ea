/*
 * Declares one lookup returning a single DzbdSssxPz for a glbm code, shaped like
 * DzbdSssxPzDao.queryDzbdSssx.
 */
package com.mitetia.etax.biz.ws.service;

import com.mitetia.etax.bizimpl.ws.model.DzbdSssxPz;

public interface DzbdSssxPzService {
	
	public DzbdSssxPz queryDzbdSssxPzByGlbm(String glbm);
}
