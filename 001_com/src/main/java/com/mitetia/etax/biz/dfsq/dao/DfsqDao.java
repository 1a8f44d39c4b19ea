/*
 * Declares three queries that return rows as string-keyed maps, and queryQyZfjgxxInfo alone takes
 * no context.
 */
package com.mitetia.etax.biz.dfsq.dao;

import java.util.List;
import java.util.Map;

public interface DfsqDao {
	List<Map<String,String>> queryQyxxInfo(Map<String, Object> context); 
	
	Map<String,String> queryQyHyxxInfo(Map<String, Object> context); 
	
	List<Map<String,String>> queryQyZfjgxxInfo();
}
