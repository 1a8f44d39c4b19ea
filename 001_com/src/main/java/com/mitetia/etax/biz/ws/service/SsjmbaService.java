/*
 * Declares one lookup returning a single Ssjmba for an sssxDm code.
 */
package com.mitetia.etax.biz.ws.service;

import com.mitetia.etax.bizimpl.ws.model.Ssjmba;

public interface SsjmbaService {
	

	public Ssjmba querySsjmbaBySssxDm(String sssxDm);
		
}
