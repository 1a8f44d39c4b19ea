/*
 * Declares a batch operation over SbzsZsxx records that may throw Exception, and a Jkzt lookup by
 * example.
 */
package com.mitetia.etax.biz.jk.service;

import com.mitetia.etax.bizimpl.jk.model.Jkzt;
import com.mitetia.etax.bizimpl.jk.model.SbzsZsxx;

import java.util.List;

public interface JkztService {
	
	boolean addSbzsJkData(List<SbzsZsxx> sbzsZsxxList) throws Exception;
	
	Jkzt queryJkxx(Jkzt jkzt);
	
}
