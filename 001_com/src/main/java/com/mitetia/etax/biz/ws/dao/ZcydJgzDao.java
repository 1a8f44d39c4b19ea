package com.mitetia.etax.biz.ws.dao;

import com.mitetia.etax.bizimpl.ws.model.ZcydJgz;

public interface ZcydJgzDao {
	
	/**
	 * 根据申报日期条件查询
	 * 返回是否需要重新生成
	 * @param date
	 * @return
	 */
	public ZcydJgz queryZcgzClause(String date);
}
