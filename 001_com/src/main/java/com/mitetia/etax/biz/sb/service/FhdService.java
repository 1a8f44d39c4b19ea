/*
 * Declares two lookups that take an untyped Map of query parameters and return lists.
 */
package com.mitetia.etax.biz.sb.service;

import com.mitetia.etax.bizimpl.sb.model.FhdsbVO;
import com.mitetia.etax.bizimpl.sb.model.SwjgVO;

import java.util.List;
import java.util.Map;

public interface FhdService {	
	public List<FhdsbVO> queryfhdsl(Map map);

	public List<SwjgVO> queryswjgdm(Map map);
}
