/*
 * Declares SbzsZsxx query, insert and update operations, where insert and update may throw
 * Exception. The update takes a whole list, while SbzsZsxxDao updates one record per call.
 */
package com.mitetia.etax.biz.jk.service;

import com.mitetia.etax.bizimpl.jk.model.SbzsZsxx;

import java.util.List;

/**
 * 申报征收系统的征收信息接口
 */
public interface SbzsZsxxService {
	
	List<SbzsZsxx> querySbzsZsxxByClause(SbzsZsxx sbzsZsxx);
	
	boolean addSbzsZsxx(SbzsZsxx sbzsZsxx) throws Exception;
	
	boolean updateSbzsZsxxYjsfJe(List<SbzsZsxx> sbzsZsxxList) throws Exception;
	
}
