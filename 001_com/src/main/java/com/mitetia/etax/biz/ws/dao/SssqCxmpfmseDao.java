/*
 * Declares lookups with String results; queryMpfmse takes a raw Map, hence the rawtypes
 * suppression.
 */
package com.mitetia.etax.biz.ws.dao;

import java.util.List;
import java.util.Map;

/**
 * 申报期限查询匹配识别码Dao
 */
@SuppressWarnings("rawtypes")
public interface SssqCxmpfmseDao {
	
	public String queryMpfmse(Map map);

	public List<String> queryXzqhxq(String ssxqDm);
	
	public List<String> queryQddzgjg(String djzclxDm);

}
