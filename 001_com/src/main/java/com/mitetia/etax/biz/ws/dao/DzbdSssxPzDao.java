/*
 * Declares a single lookup that returns one DzbdSssxPz record, not a list, for a glbm code.
 */
package com.mitetia.etax.biz.ws.dao;

import com.mitetia.etax.bizimpl.ws.model.DzbdSssxPz;

public interface DzbdSssxPzDao {
	
	/**
	 * 根据申报表证件种类明细查询电子表单关键字
	 * @param glbm
	 * @return
	 */
	public DzbdSssxPz queryDzbdSssx(String glbm);

}
