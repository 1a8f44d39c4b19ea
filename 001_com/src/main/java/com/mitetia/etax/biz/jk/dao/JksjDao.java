/*
 * Declares Jksj inserts, overloaded for one record or a list, plus a delete selected by a string
 * map.
 */
package com.mitetia.etax.biz.jk.dao;

import com.mitetia.etax.bizimpl.jk.model.Jksj;

import java.util.List;
import java.util.Map;

public interface JksjDao {
	
	boolean addJksj(Jksj jksj);
	
	boolean addJksj(List<Jksj> jksjList);
	
	boolean deleteJksj(Map<String, String> context);
}
