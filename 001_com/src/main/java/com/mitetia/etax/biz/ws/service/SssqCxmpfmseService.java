/*
 * Repeats SssqCxmpfmseDao's three method signatures, including the raw Map parameter that needs
 * the rawtypes suppression.
 */
package com.mitetia.etax.biz.ws.service;

import java.util.List;
import java.util.Map;

/**
 * 申报期限查询匹配识别码Service
 */
@SuppressWarnings("rawtypes")
public interface SssqCxmpfmseService {
	
	public String queryMpfmse(Map map);

	public List<String> queryXzqhxq(String ssxqDm);
	
	public List<String> queryQddzgjg(String djzclxDm);

}
