/*
 * Declares SbzsJkpz inserts, overloaded for one record or a list, and a delete selected by a
 * string map.
 */
package com.mitetia.etax.biz.jk.dao;

import com.mitetia.etax.bizimpl.jk.model.SbzsJkpz;

import java.util.List;
import java.util.Map;

public interface SbzsJkpzDao {
	
	boolean addSbzsJkpz(SbzsJkpz sbzsJkpz);
	
	boolean addSbzsJkpz(List<SbzsJkpz> sbzsJkpzList);
	
	boolean deleteJkpz(Map<String, String> context);
}
