/*
 * Declares single and list Jkzt inserts, a lookup that takes an example Jkzt, and a delete keyed
 * by a map.
 */
package com.mitetia.etax.biz.jk.dao;

import com.mitetia.etax.bizimpl.jk.model.Jkzt;

import java.util.List;
import java.util.Map;

public interface JkztDao {
	
	boolean addJkztData(Jkzt jkzt);
	
	boolean addJkztData(List<Jkzt> jkztList);
	
	Jkzt queryJkxx(Jkzt jkzt);
	
	boolean deleteJkzt(Map<String, String> context);
}
