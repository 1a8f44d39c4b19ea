/*
 * Declares SbzsZsxx access: a list query using a SbzsZsxx as its filter, a single insert, and a
 * single-record update.
 */
package com.mitetia.etax.biz.jk.dao;

import com.mitetia.etax.bizimpl.jk.model.SbzsZsxx;

import java.util.List;

public interface SbzsZsxxDao {
	
	List<SbzsZsxx> querySbzsZsxxByClause(SbzsZsxx sbzsZsxx);
	
	boolean addSbzsZsxx(SbzsZsxx sbzsZsxx);
	
	boolean updateSbzsZsxxYjsfJe(SbzsZsxx sbzsZsxx);
}
