/*
 * Declares the lookup of one valid extension row by its sssx_dm code.
 */
package com.mitetia.etax.bizimpl.fcagz.dao;

import com.mitetia.etax.bizimpl.fcagz.model.DmGySssxKz;

public interface DmGySssxKzDao {
	
	/**
	 * 查询dm_gy_sssx_kz（有效的）
	 */
	public DmGySssxKz querySssxkz(String sssx_dm);
}
