/*
 * Implements the extension lookup with one iBatis statement named querySssxkz, using the template
 * held by the Spring support base class.
 */
package com.mitetia.etax.bizimpl.fcagz.dao.impl;

import com.mitetia.etax.bizimpl.fcagz.dao.DmGySssxKzDao;
import com.mitetia.etax.bizimpl.fcagz.model.DmGySssxKz;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class DmGySssxKzImpl  extends SqlMapClientDaoSupport implements DmGySssxKzDao {

	private SqlMapClientTemplate sqlClient = this.getSqlMapClientTemplate();
	
	private DmGySssxKzImpl (){
	}
	@Override
	public DmGySssxKz querySssxkz(String sssx_dm) {
		// No matching row yields null; the cast assumes the statement's mapped result type.
		return (DmGySssxKz) sqlClient.queryForObject("querySssxkz",sssx_dm);
	}

}
